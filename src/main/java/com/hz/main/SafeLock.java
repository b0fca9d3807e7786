/*
 * Drives the client side of the account safe lock. A choice menu routes to set, change, remove or
 * recover actions; each shows a form, sends the entered values to the server in a Message and
 * updates the login-setting flags on success. A second flow builds question-and-answer trees from
 * server replies, shows them in a question UI, then sends the answers back. SafeLock objects act
 * both as the holder of that tree (vSafeLock, resettype) and as single question entries
 * (strquestion, stranswer). Checked replies start with a result byte; a negative value is followed
 * by an error string that is shown to the player.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class SafeLock {
	public static final byte SAFELOCK_RESET_PWD = 0;
	public static final byte SAFELOCK_RESET_QUESTION = 1;

	public static final int EVENT_SAFELOCK_CHOICE_SET = 1;
	public static final int EVENT_SAFELOCK_CHOICE_ALTER = 2;
	public static final int EVENT_SAFELOCK_CHOICE_REMOVE = 3;
	public static final int EVENT_SAFELOCK_CHOICE_RESET = 4;
	public static final int EVENT_SAFELOCK_CHOICE_SET_QQ = 5;
	public static final int EVENT_SAFELOCK_CHOICE_RESET_QQ = 6;
	public int focusindex;// 焦点索引
	public String strquestion;// 安全锁问题
	public String stranswer;// 答案
	public byte resettype;// 重置类型，SAFELOCK_RESET_PWD或SAFELOCK_RESET_QUESTION
	/**
	 * On the root object this holds one group per question slot; on a group it holds that slot's
	 * question entries, each with strquestion and stranswer.
	 */
	public Vector vSafeLock;// 多个安全锁对象集合
	/**
	 * Groups are created with this set to 0; question entries leave it at its default.
	 */
	public byte selectindex;// 选中第几个问题

	/**
	 * 创建安全锁操作选择菜单
	 */
	public static void createSafeLockChooiceMenu() {
		Vector vTitle = new Vector();
		Vector Vevent = new Vector();
		Vector vinfo = new Vector();
		// The text-4 entry with event -1 is always first. The remaining entries depend on
		// isSafeLockSet: alter, remove and reset when a lock exists, otherwise only set. These
		// event ids match the cases in handlerLockMenuAction.
		Tool.addChoiceMenu(vTitle, GameText.getText(4), Vevent, -1);
		if (isSafeLockSet()) {
			Tool.addChoiceMenu(vTitle, GameText.getText(162),
					Vevent, EVENT_SAFELOCK_CHOICE_ALTER, vinfo, -1);
			Tool.addChoiceMenu(vTitle, GameText.getText(163),
					Vevent, EVENT_SAFELOCK_CHOICE_REMOVE, vinfo, -1);
			Tool.addChoiceMenu(vTitle, GameText.getText(164),
					Vevent, EVENT_SAFELOCK_CHOICE_RESET, vinfo, -1);
		} else {
			Tool.addChoiceMenu(vTitle, GameText.getText(161),
					Vevent, EVENT_SAFELOCK_CHOICE_SET, vinfo, -1);
		}
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vTitle), Vevent, -1, UIAction.getUIActionInstance(), (short) 37, null);
	}

	/**
	 * 创建qq安全锁修改问题选择菜单
	 * 
	 * @param lock
	 */
	public static void doCreateQQSafeLockQuestionMenu(SafeLock lock,
			UIHandler uihandler) {
		if (lock == null)
			return;
		Vector vQuestion = new Vector();
		Vector vIndex = new Vector();

		// With fewer than two entries no menu is shown at all.
		if (lock.vSafeLock == null || lock.vSafeLock.size() < 2) // 至少需要2个问题
			return;
		// vIndex stores the original position i, so skipped null entries do not shift the mapping:
		// for entries [A, null, B], the menu items A and B map to 0 and 2.
		for (int i = 0; i < lock.vSafeLock.size(); i++) {
			SafeLock safelock = (SafeLock) lock.vSafeLock.elementAt(i);
			if (safelock == null)
				continue;
			vIndex.addElement(new Integer(i));
			vQuestion.addElement(safelock.strquestion);
		}
		// The text-4 entry is appended after the questions, with index -1.
		Tool.addChoiceMenu(vQuestion, GameText.getText(4), vIndex, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vQuestion), vIndex, -1,
				UIAction.getUIActionInstance(), (short) 61, uihandler);
	}

	/**
	 * 请求安全锁问题列表并打开问题设置界面
	 * 
	 * @param resettype
	 *            请求类型
	 */
	public static void doEnterQQSafeLockSeting(byte resettype) {
		// Reply layout: result byte, group count, then for each group a count byte followed by
		// that many question strings.
		if (MsgHandler.waitForRequest(new Message(11146))) {
			Message msgreply = MsgHandler.getReceiveMsg();
			if (msgreply == null)
				return;
			if (msgreply.getByte() < 0) {
				UIHandler.alertMessage(msgreply.getString());
				return;
			} else {
				byte qestcount = msgreply.getByte(); // 问题数量
				SafeLock lock = new SafeLock();
				lock.resettype = resettype;
				lock.vSafeLock = new Vector();

				// Example: a count of 2 with groups of 3 and 4 questions gives a root holding two
				// groups of 3 and 4 entries, each with an empty answer.
				for (int i = 0; i < qestcount; i++) {

					byte questnum = msgreply.getByte(); // 问题包含的问题数量
					SafeLock inlock = new SafeLock();
					inlock.vSafeLock = new Vector();
					inlock.selectindex = 0;

					for (int j = 0; j < questnum; j++) {
						String str = msgreply.getString(); // 问题
						SafeLock safelock = new SafeLock();
						safelock.strquestion = str;
						safelock.stranswer = "";
						inlock.vSafeLock.addElement(safelock);
					}
					lock.vSafeLock.addElement(inlock);
				}
				// The question UI opens in mode 0, and only when at least one group was read.
				if (qestcount > 0 && lock.vSafeLock.size() > 0)
					UIHandler.createQQSaFeLoceQuestionUI(lock, (short) 0);
			}
		}
	}

	/**
	 * Rejects any entry whose question or answer is empty and lists all pairs in a confirmation
	 * dialog. It then sends the count, the question/answer pairs in order and resettype, and on
	 * success may continue into doSafeLockSetting.
	 */
	public static void doQQSafeLockQuestionAnswer(SafeLock lock,
			UIHandler uihandler) {
		if (uihandler == null || lock == null || lock.vSafeLock == null
				|| lock.vSafeLock.size() < 1)
			return;

		boolean back = false;
		// resettype 1 equals SAFELOCK_RESET_QUESTION; in that case no password form follows a
		// successful send.
		if (lock.resettype == 1)
			back = true;

		// 检查问题和答案，都不能为空
		SafeLock safelock;
		String question;
		String answer;
		String tishi1 = "请记住您设置的安全锁问题，往后找回或更改安全锁需要输入问题及答案进行验证\n";

		// A null entry counts as empty, so the first blank entry stops with an alert before
		// anything is sent.
		for (int i = 0; i < lock.vSafeLock.size(); i++) {
			safelock = (SafeLock) lock.vSafeLock.elementAt(i);
			if (safelock != null) {
				question = safelock.strquestion;
				answer = safelock.stranswer;
			} else {
				question = "";
				answer = "";
			}
			if (Tool.isNullText(question) || Tool.isNullText(answer)) {
				UIHandler.alertMessage("答案不能为空！");
				return;
			}
			tishi1 += "问题" + (i + 1) + ":" + question + "\n" + "答案" + ":"
					+ answer + "\n";
		}

		// Only a return value of 10 from the confirmation dialog sends the request.
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15), tishi1, 6) == 10) {
			Message msg = new Message(11147);
			msg.putByte((byte) lock.vSafeLock.size()); // 放入集合的安全锁问题数量
			for (int i = 0; i < lock.vSafeLock.size(); i++) {
				safelock = (SafeLock) lock.vSafeLock.elementAt(i);
				if (safelock != null) {
					question = safelock.strquestion;
					answer = safelock.stranswer;
				} else {
					question = "";
					answer = "";
				}
				msg.putString(question);
				msg.putString(answer);
			}
			msg.putByte(lock.resettype);
			if (MsgHandler.waitForRequest(msg)) {
				Message msgreply = MsgHandler.getReceiveMsg();
				if (msgreply == null)
					return;
				// 先读取结果
				if (msgreply.getByte() < 0) {
					UIHandler.alertMessage(msgreply.getString());
					return;
				} else {
					// The question UI is closed only on success, so after a failure the entered
					// answers stay open for editing.
					uihandler.close();
					// 成功后如果不是重置问题，还需要进入安全锁设置界面
					if (!back) {
						SafeLock.doSafeLockSetting();
					}
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Reply layout: result byte, count, then one question string per slot. Each slot becomes a
	 * group of two entries carrying the same question: a count of 3 gives 3 groups of 2 entries.
	 * The UI opens in mode 1.
	 */
	public static void doQQSafeLockResetGetQustion(byte resettype) {
		if (MsgHandler.waitForRequest(new Message(11148))) {
			Message msgreply = MsgHandler.getReceiveMsg();
			if (msgreply == null)
				return;
			if (msgreply.getByte() < 0) {
				UIHandler.alertMessage(msgreply.getString());
				return;
			} else {
				byte qestcount = msgreply.getByte(); // 问题数量
				SafeLock lock = new SafeLock();
				lock.resettype = resettype;
				lock.vSafeLock = new Vector();
				for (int i = 0; i < qestcount; i++) {

					String questcontent = msgreply.getString(); // 问题
					SafeLock inlock = new SafeLock();
					inlock.vSafeLock = new Vector();
					inlock.selectindex = 0;
					for (int j = 0; j < 2; j++) {
						SafeLock safelock = new SafeLock();
						safelock.strquestion = questcontent;
						safelock.stranswer = "";
						inlock.vSafeLock.addElement(safelock);
					}
					lock.vSafeLock.addElement(inlock);
				}
				if (qestcount > 0 && lock.vSafeLock.size() > 0)
					UIHandler.createQQSaFeLoceQuestionUI(lock, (short) 1);
			}
		}
	}

	/**
	 * 验证答案处理
	 * 
	 * @param lock
	 * @param uihandler
	 */
	public static void doQQSafeLockResetQuestionAnswer(SafeLock lock, UIHandler uihandler) {
		// Applies the same non-empty check as doQQSafeLockQuestionAnswer but sends only the
		// answers, in entry order, followed by resettype.
		if (uihandler == null || lock == null || lock.vSafeLock == null
				|| lock.vSafeLock.size() < 1)
			return;
		// 检查问题和答案，都不能为空
		SafeLock safelock;
		String question;
		String answer;
		for (int i = 0; i < lock.vSafeLock.size(); i++) {
			safelock = (SafeLock) lock.vSafeLock.elementAt(i);
			if (safelock != null) {
				question = safelock.strquestion;
				answer = safelock.stranswer;
			} else {
				question = "";
				answer = "";
			}

			if (Tool.isNullText(question) || Tool.isNullText(answer)) {
				UIHandler.alertMessage("答案不能为空！");
				return;
			}
		}
		// 编写发送包，等待请求
		Message msg = new Message(11149);
		msg.putByte((byte) lock.vSafeLock.size()); // 放入集合的安全锁问题数量
		String tishi1 = "请记住您设置的安全锁问题，往后找回或更改安全锁需要输入问题及答案进行验证\n";
		for (int i = 0; i < lock.vSafeLock.size(); i++) {
			safelock = (SafeLock) lock.vSafeLock.elementAt(i);
			if (safelock != null) {
				question = safelock.strquestion;
				answer = safelock.stranswer;
			} else {
				question = "";
				answer = "";
			}
			tishi1 += "问题" + (i + 1) + ":" + question + "\n" + "答案" + ":"
					+ answer + "\n";
			msg.putString(answer);
		}
		msg.putByte(lock.resettype);
		if (MsgHandler.waitForRequest(msg)) {
			Message msgreply = MsgHandler.getReceiveMsg();
			if (msgreply == null)
				return;
			// 先读取结果
			if (msgreply.getByte() < 0) {
				UIHandler.alertMessage(msgreply.getString());
				return;
			} else {
				String str = msgreply.getString();
				uihandler.close();
				// For resettype 1, the success text is shown in a confirmation dialog. Any return
				// other than 20 reopens question setup through doEnterQQSafeLockSeting with type
				// 1, whose answers skip the password form. Other types only show the text.
				if (lock.resettype == 1) {
					if (UIHandler.waitForTwiceSureUI(GameText
							.getText(15), str, 6) != 20) {
						SafeLock.doEnterQQSafeLockSeting((byte) 1);
					}
				} else {
					UIHandler.alertMessage(str);
				}
			}
		}
	}

	/**
	 * 处理安全锁修改
	 */
	public static void doSafeLockModify() {
		// The form's message yields the old password, then the new one; they are read in that
		// order.
		Message msg = GameForm.waitForGameForm(GameForm
				.createSafeLockModifForm());
		if (msg == null)
			return;
		String oldPassword = msg.getString();
		String newPassword = msg.getString();

		msg = new Message(11044);
		msg.putString(oldPassword);
		msg.putString(newPassword);
		// On success only flag 4 is raised, so the next doSafeLockVerify prompts again; the reply
		// body is not read.
		if (MsgHandler.waitForRequest(msg)) {
			GameWorld.setLoginSetting(true, 4);
			UIHandler.alertMessage(Utilities.manageString(
					"请谨记安全锁密码：%U", newPassword));
		}
	}

	/**
	 * 处理安全锁解除
	 */
	public static void doSafeLockRemove() {
		Message msg = GameForm.waitForGameForm(GameForm
				.createSafeLockRemoveForm());
		if (msg == null)
			return;
		String password = msg.getString();

		msg = new Message(11045);
		msg.putString(password);
		if (MsgHandler.waitForRequest(msg)) {
			// Clearing both flags makes isSafeLockSet false, so the menu then offers only the set
			// entry.
			GameWorld.setLoginSetting(false, 4);
			GameWorld.setLoginSetting(false, 2);
			UIHandler.alertMessage("解除安全锁成功！");
		}
	}

	/**
	 * 处理安全锁找回密码
	 */
	public static void doSafeLockReset() {
		// No form is shown; the reply's first string is displayed directly, with no result byte
		// read first.
		Message msg = new Message(11047);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String str = msg.getString();
				UIHandler.alertMessage(str);
			}
		}
	}

	/**
	 * 处理安全锁设置
	 */
	public static void doSafeLockSetting() {
		Message msg = GameForm.waitForGameForm(GameForm.createSafeLockSetForm(false));
		if (msg == null)
			return;
		String password = msg.getString();

		msg = new Message(11043);
		msg.putString(password);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// 先读取结果，小于0表示失败
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
					return;
				}
				// Flag 2 marks the lock as set for isSafeLockSet, and flag 4 makes the next
				// doSafeLockVerify prompt for the password.
				GameWorld.setLoginSetting(true, 2);
				GameWorld.setLoginSetting(true, 4);
				UIHandler.alertMessage(Utilities.manageString(
						"请谨记安全锁密码：%U",
						password));
			}
		}
	}

	/**
	 * 检验安全锁
	 * 
	 * @return 是否通过安全锁检验
	 */
	public static boolean doSafeLockVerify() {
		// Returns true immediately unless the lock is set and flag 4 is raised. Otherwise the
		// password must be entered and accepted, and a cancelled form or a failed request returns
		// false.
		if (isSafeLockSet() && GameWorld
				.isLoginSetting(4)) {
			if (GameForm.currentForm != null) {
				// Any open form is left first so the verify form can be shown.
				GameForm.currentForm.backToGame();
			}
			Message msg = GameForm.waitForGameForm(GameForm
					.createSafeLockVerifyForm());
			if (msg == null) {
				return false;
			}
			String password = msg.getString();
			msg = new Message(10009);
			msg.putString(password);
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			// Clearing flag 4 lets later calls pass without a prompt until doSafeLockSetting or
			// doSafeLockModify raises it again.
			GameWorld.setLoginSetting(false, 4);
		}
		return true;
	}

	/**
	 * 处理安全锁菜单选择
	 * 
	 * @param eventId
	 *            事件ID
	 */
	public static void handlerLockMenuAction(int eventId) {
		switch (eventId) {
		case EVENT_SAFELOCK_CHOICE_SET:
			SafeLock.doSafeLockSetting();
			break;
		case EVENT_SAFELOCK_CHOICE_ALTER:
			SafeLock.doSafeLockModify();
			break;
		case EVENT_SAFELOCK_CHOICE_REMOVE:
			SafeLock.doSafeLockRemove();
			break;
		case EVENT_SAFELOCK_CHOICE_RESET:
			SafeLock.doSafeLockReset();
			break;
		}
	}

	/**
	 * 判断物品是否有添加hp或mp的属性
	 * 
	 * @param item
	 *            将要使用的道具，物品
	 * @return 物品是否能添加hp、mp
	 */
	public static boolean isAbleToAddHPMP(Item item) {
		if (item != null) {
			int addHP = item.getPower1AndPower2(50);
			int addMP = item.getPower1AndPower2(49);
			int addConstHP = item.getPower1AndPower2(52);
			int addConstMP = item.getPower1AndPower2(51);
			// True when any of the four lookups is positive; a null item, or all values zero or
			// below, gives false.
			if (addHP > 0 || addMP > 0 || addConstHP > 0 || addConstMP > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断安全锁是否已设置
	 * 
	 * @return 是否已设置
	 */
	public static boolean isSafeLockSet() {
		// Reads flag 2, which doSafeLockSetting raises and doSafeLockRemove clears.
		return GameWorld.isLoginSetting(2);
	}
}
