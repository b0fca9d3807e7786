/*
 * Models one game mail and handles the client side of each mail action. Each action builds a
 * request through MsgHandler, blocks on waitForRequest, then reads the reply from getReceiveMsg.
 * List replies are parsed with fromBytesSimpleMail and detail replies are filled into the same
 * object by fromBytes. Each mail keeps local flag bits in intValue1, and a set DEL_STATUS bit
 * marks it as gone so later actions skip it. Money and item actions usually pass
 * SafeLock.doSafeLockVerify first, and after success they send UI notification 44/111.
 * doMenuButton maps button ids to these actions and closes the window when one succeeds.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Mail {
	public static final byte		MAIL_GM_BUG							= 0;	//0:报bug 1:报玩家金钱
	public static final byte		MAIL_GM_MONEY						= 1;	//0:报bug 1:报玩家金钱

	//mail::get_list::page_num
	public static final byte		PAGE_NUM_MAX						= 127;// 一页最多显示多少邮件

	//mail::add_attach
	public static final byte		MAIL_MAX_ATTACHMENT					= 3;

	/**
	 * Statuses 1-3 are unread and 4-6 are read. Each read value is its unread value plus 3, which
	 * is the mapping setReadStatus applies: 1 becomes 4, 2 becomes 5, 3 becomes 6.
	 */
	public static final short		MAIL_STATUS_UNREAD_TEXT				= 1;	//未读纯文本邮件
	public static final short		MAIL_STATUS_UNREAD_ITEM				= 2;	//未读带物品邮件
	public static final short		MAIL_STATUS_UNREAD_TRADE			= 3;	//未读交易邮件
	public static final short		MAIL_STATUS_READ_TEXT				= 4;	//已读纯文本邮件
	public static final short		MAIL_STATUS_READ_ITEM				= 5;	//已读带物品邮件
	public static final short		MAIL_STATUS_READ_TRADE				= 6;	//已读交易邮件
	// 分类，按位组合
	public static final int			MAIL_TYPE_SEND						= 1;
	/**
	 * Each type value is a distinct power of two, so tabs can combine them with OR. isTypeBit
	 * tests for any overlap, so type 18 (SERVICE | SYSTEM) answers true for both 16 and 2.
	 */
	public static final int			MAIL_TYPE_SYSTEM					= 2;
	public static final int			MAIL_TYPE_MONEY						= 4;
	public static final int			MAIL_TYPE_TASK						= 8;
	public static final int			MAIL_TYPE_SERVICE					= 16;
	public static final int			MAIL_TYPE_PLAYER					= 32;
	/** 回退邮件 */
	public static final int			MAIL_TYPE_BACK						= 64;
	/** 已收取附件邮件的提示邮件 */
	public static final int			MAIL_TYPE_RECEIPT					= 128;
	/** 充值信息错误 */
	public static final int			MAIL_TYPE_CHARGE_FAIL				= 256;

	/**
	 * Flag value passed to setTabStatus and isTabStatus. Once set, doMailDetailMsg refuses to open
	 * the mail and doAllAttach skips it.
	 */
	public static final int			DEL_STATUS							= 1;

	/**
	 * Filled only from a detail reply in fromBytes, so it stays null for mails that were only
	 * listed.
	 */
	public String					datetime;
	public long						id;										// 邮件 ID
	private String					toName;									// 目标对象
	public String					title;									// 邮件标题
	private String					content;								// 邮件内容描述
	/**
	 * Read from the list row. The client changes it only through setReadStatus.
	 */
	private byte					status;									// 状态 1-3:未读 4-6:已读
	public int						toPID;									// 邮件接收者 PID
	public int						type;									// 分类
	public Item[]					attachItem;								// 邮件内容, 附件列表
	public Item[]					selectItem;								// 可选附件列表
	public int						money1;									// 邮件内容, 金钱,黄金
	public int						money2;									// 邮件内容, 金钱,金叶
	public int						money3;									// 邮件内容, 金钱,铜币
	public int						reqMoney1;								// 邮件内容, 交易时请求金额,黄金
	public int						reqMoney2;								// 邮件内容, 交易时请求金额,金叶
	public int						reqMoney3;								// 邮件内容, 交易时请求金额,铜币
	/**
	 * Local-only flag bits, set through Tool.setBit. They are never sent to the server.
	 */
	private int						intValue1;								// 标记位
	public String					sendcontent;							// 发送邮件内容
	/**
	 * Five unread counters filled by newMailNoticeAction. Judging by removeNewMailNum, slot 0 is
	 * player, 1 task, 2 money, 3 service/system and 4 receipt/back.
	 */
	public int[]					newMailNum				= new int[5];	// 新邮件数
	/**
	 * Selects the request builder in doMailSendMsg: 1 sends by numeric ID, 2 by name, 3 by UID.
	 */
	public byte						sendType;								//发送方式
	/**
	 * Read from the list row. When true, opening the mail requires another safe-lock verification.
	 */
	public boolean					needcheck;								//是否需要密保验证

	/**
	 * Bulk extraction for the task tab or the receipt/back tab. For each mail not yet marked
	 * deleted, it fetches the detail and parses it, and for mails that are safe to take without
	 * prompts it requests attachment 0. The server text is collected and the mail is marked
	 * deleted. Any exception aborts with an alert and a full world refresh. Mails extracted before
	 * the failure keep their deleted mark.
	 */
	public static void doAllAttach(final Vector mails, final int mailType) {
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		//判断是不是一个收取附件的命令
		if (isAllAttach(mailType) && mails != null && mails.size() != 0) {
			final Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				// Snapshot of player fields 11, 12 and 13, which the summary below labels gold,
				// gold leaf and copper. The totals gained are measured against this snapshot after
				// the loop.
				final int curGold = myPlayer.get(11);
				final int curBullion = myPlayer.get(12);
				final int curCopper = myPlayer.get(13);
				final StringBuffer attachMsg = new StringBuffer();
				int i;
				// Starts at 1 so it can be shown as the ordinal in the loading text. If it is
				// still 1 after the loop, nothing was extracted.
				int attachCount = 1;
				try {
					for (i = 0; i < mails.size(); i++) {
						final Mail tmp = (Mail) mails.elementAt(i);
						if (tmp != null && !tmp.isTabStatus(DEL_STATUS)) {
							MsgHandler.loadingText = Utilities.manageString("读取第%U封邮件...", new StringBuilder(String.valueOf(attachCount)).toString());
							// Verification is repeated per mail flagged needcheck. A failed check
							// returns silently, leaving earlier extractions in place.
							if (tmp.needcheck && !SafeLock.doSafeLockVerify()) {
								return;
							}
							if (MsgHandler.waitForRequest(MsgHandler.createMailDetailMsg(tmp.id))) {
								final Message msg = MsgHandler.getReceiveMsg();
								if (msg != null) {
									// The detail must be parsed first, because list rows carry no
									// money or attachment fields for isDirectAttach to test.
									fromBytes(msg, tmp);
									// Mails that ask for payment or offer a choice of item are
									// skipped, so no confirmation dialog interrupts the batch.
									if (tmp.isDirectAttach()) {
										MsgHandler.loadingText = Utilities.manageString("提取第%U封邮件...", new StringBuilder(String.valueOf(attachCount)).toString());
										if (MsgHandler.waitForRequest(MsgHandler.createMailAttachMsg(tmp, 0))) {
											final Message attReceMsg = MsgHandler.getReceiveMsg();
											if (attReceMsg != null) {
												attachMsg.append(attReceMsg.getMsgInfo());
												tmp.setTabStatus(true, DEL_STATUS);
												attachCount++;
											}
										}
									}
								}
							}
						}
					}
				} catch (final Exception e) {
					UIHandler.alertMessage("提取邮件异常");
					MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
					return;
				}

				if (attachCount == 1) {
					if (mails.size() < 1) {
						UIHandler.alertMessage("当前页没有可提取的邮件");
					}
				} else {
					String msgString = "";
					// Each delta compares the live balance with the snapshot. For example, copper
					// rising from 100 to 350 adds "铜币250" to the summary.
					int deltaGold = myPlayer.get(11) - curGold;
					if (deltaGold > 0) {
						msgString += PowerString.makeColorString("黄金" + deltaGold, 0x00ffff00) + " ";
					}
					int deltaBullion = myPlayer.get(12) - curBullion;
					if (deltaBullion > 0) {
						msgString += PowerString.makeColorString("金叶" + deltaBullion, 0x009acaff) + " ";
					}
					int deltaCopper = myPlayer.get(13) - curCopper;
					if (deltaCopper > 0) {
						msgString += PowerString.makeColorString("铜币" + deltaCopper, 0x00c45712) + " ";
					}
					// The "total money" prefix is added only when at least one currency rose.
					msgString = Tool.isNullText(msgString) ? msgString : Utilities.manageString("共提取金钱%U\n", msgString);
					final String alertMsg = msgString + attachMsg.toString();

					UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("成功提取当前页邮件\n%U", alertMsg), 6,
							true);
					UIHandler.notifyUIAction(44, 111);
				}
			}

		}
	}

	/**
	 * Takes one mail's attachments. Back and receipt mails skip the payment step. Other mails that
	 * request money show the pay, give and total breakdown and stop if the user declines or lacks
	 * funds. The item index sent is the id of the chosen selectable item, or 0 when there is none.
	 * A task mail already marked deleted returns true without a request.
	 */
	public static final boolean doAttachItemMsg(final Mail mail, Item tmp) {
		boolean ret = false;
		if (!mail.isTypeBit(Mail.MAIL_TYPE_TASK) && !SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (mail != null) {
			//如果不是提取附件， 而是领取奖励，或者是汇报反馈，那么就不存在花钱这个过程
			if (!mail.isTypeBit(Mail.MAIL_TYPE_BACK) && !mail.isTypeBit(Mail.MAIL_TYPE_RECEIPT)) {
				final StringBuffer requestMsgSb = new StringBuffer();
				//需要付费时先确认，并判断一下金钱是不是够
				if (mail.isHasReqMoney(requestMsgSb)) {
					// A dialog result of 20 is treated as declining here, the same as in the other
					// confirmation prompts in this class.
					if (UIHandler.waitForTwiceSureUI(GameText.getText(51), Utilities.manageString("收取该邮件需要付费\n%U是否继续？", requestMsgSb.toString()),
							6) == 20
							|| !Model.checkEnoughMoney(mail.reqMoney1, mail.reqMoney2, mail.reqMoney3)) {
						return ret;
					}
				}
			}

			if (mail.isHasSelectItem()) {//选择的附件
				if (tmp == null) {
					for (int i = 0; i < mail.selectItem.length; i++) {
						if (mail.selectItem[i] != null) {
							tmp = mail.selectItem[i];
							break;
						}
					}
				}
			} else {
				// A passed item is ignored when the mail has no selectable items, so index becomes
				// 0.
				tmp = null;
			}
			int index = tmp == null ? 0 : tmp.id;

			//如果是一键领取所有的任务奖励的话，如果之前就已经领取过了 ，那么就不走领取这一方法了
			if (mail.isTypeBit(Mail.MAIL_TYPE_TASK) && mail.isTabStatus(Mail.DEL_STATUS)) {
				ret = true;
			} else if (MsgHandler.waitForRequest(MsgHandler.createMailAttachMsg(mail, index))) {
				Message receMsg = MsgHandler.getReceiveMsg();
				if (receMsg != null) {
					UIHandler.alertMessage(GameText.getText(51), receMsg.getTempSb() + receMsg.getMsgInfo());
					mail.setTabStatus(true, Mail.DEL_STATUS);// 设置删除标记
					UIHandler.notifyUIAction(44, 111);
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Asks the server to return the mail to its sender. It returns false on failed verification, a
	 * null mail or a failed request, and on success marks the mail deleted.
	 */
	public static final boolean doBackmailMsg(final Mail mail) {
		boolean ret = true;

		//判断系统是不是安全
		if (SafeLock.doSafeLockVerify() && mail != null) {
			Message msg = MsgHandler.createMailBackMsg(mail.id);
			if (!MsgHandler.waitForRequest(msg)) {
				ret = false;
			} else {
				mail.setTabStatus(true, DEL_STATUS);
				UIHandler.notifyUIAction(44, 111);
				UIHandler.alertMessage("返回邮件成功！");
			}
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Same flow as doBackmailMsg, but with the delete request.
	 */
	public static final boolean doDeleteMailMsg(final Mail mail) {
		boolean ret = true;

		//判断系统是不是安全
		if (SafeLock.doSafeLockVerify() && mail != null) {
			Message msg = MsgHandler.createMailDeleteMsg(mail.id);
			if (!MsgHandler.waitForRequest(msg)) {
				ret = false;
			} else {
				mail.setTabStatus(true, DEL_STATUS);
				UIHandler.notifyUIAction(44, 111);
				UIHandler.alertMessage("删除邮件成功！");
			}
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Pet items are shown through a temporary MyPet whose info is requested with this mail's id
	 * and the item's slot. It returns true for pets even if that request fails. Other items go to
	 * doMailViewItem.
	 */
	private boolean doItemSee(final Item item, final UIHandler mailUIHandler) {
		boolean ret = false;
		if (item != null) {
			if (item.isPetType()) {
				MyPet pet = new MyPet(null);
				pet.petItem = item;
				if (MyPet.doPetInfoMsg(pet, 3, new Object[] { new Long(this.id), new Short(item.slotPos) })) {
					UIHandler.createPetInfoUI(pet, mailUIHandler);
				}
				ret = true;
			} else {
				ret = item.doMailViewItem(this);
			}
		}
		return ret;
	}

	/**
	 * Opens a mail. It refuses mails marked deleted, re-verifies when needcheck is set, then
	 * fetches the detail, parses it and marks it read. It then opens one of three views: mission
	 * info for task mails, the service view for service mails that are not system mails, and the
	 * ordinary reader otherwise.
	 */
	public static final boolean doMailDetailMsg(final Mail mail) {
		boolean ret;
		if (mail != null) {
			boolean ss1 = false;
			if (mail.isTabStatus(DEL_STATUS)) {
				ret = false;
				UIHandler.alertMessage("邮件不存在！");
			} //密保验证
			else if (mail.needcheck && !SafeLock.doSafeLockVerify()) {
				ret = false;
			} else if (!MsgHandler.waitForRequest(MsgHandler.createMailDetailMsg(mail.id))) {
				ret = false;
			} else {
				Message receMsg = MsgHandler.getReceiveMsg();
				if (receMsg == null) {
					ret = false;
				} else {
					// The type bits are captured before fromBytes, because fromBytes may overwrite
					// type with the server's value.
					boolean isTaskMail = mail.isTypeBit(Mail.MAIL_TYPE_TASK);
					//商城邮件，且不是系统消息
					ss1 = mail.isTypeBit(Mail.MAIL_TYPE_SERVICE) && !mail.isTypeBit(Mail.MAIL_TYPE_SYSTEM);
					mail.fromBytes(receMsg, mail);
					// Switches status to its read value so the list shows "[已读]" after the refresh
					// below.
					mail.setReadStatus();

					if (isTaskMail) {
						NPC.doMissionInfoView(mail);
					} else if (ss1) {
						UIHandler.createServiceMailReceUI(mail);
					} else {
						UIHandler.createMailReceUI(mail);
					}
					UIHandler.notifyUIAction(44, 111);
					ret = true;
				}
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Only player mails can be reported. After confirmation it sends message 11051 carrying the
	 * mail id, and returns the request result.
	 */
	public static final boolean doMailInformMsg(final Mail mail) {
		boolean ret;
		if (mail != null && mail.isTypeBit(MAIL_TYPE_PLAYER)) {
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), "举报后邮件将提交到GM审查是否为问题邮件,是否确认举报？") != 20) {
				final Message msg = new Message(11051);
				msg.putLong(mail.id);
				ret = MsgHandler.waitForRequest(msg);
				if (ret) {
					UIHandler.alertMessage("谢谢您的举报!");
				}
			} else {
				ret = false;
			}
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Returns {Vector of Mail, Integer total count}, or null when the request or reply fails. The
	 * page number is cast to byte and the page size to short. The reply starts with a short total
	 * and a byte row count, which is read as a signed byte, so at most 127 rows are parsed. Each
	 * row gets the requested mailType as its type.
	 */
	public static final Object[] doMailListMsg(final int mailType, final int pageNum, final int numPerPage) {
		if (MsgHandler.waitForRequest(MsgHandler.createMailListMsg(mailType, (byte) pageNum, (short) numPerPage))) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				int totalCount = receiveMsg.getShort();
				byte realCount = receiveMsg.getByte();

				Vector vt = new Vector();
				for (int i = 0; i < realCount; i++) {
					Mail tmp = Mail.fromBytesSimpleMail(receiveMsg, mailType);
					if (tmp != null) {
						vt.addElement(tmp);
					}
				}

				return new Object[] { vt, new Integer(totalCount) };
			}
		}

		return null;
	}

	/**
	 * The GM form returns a message holding an error type int and then the content string. Nothing
	 * is sent when the form yields null.
	 */
	public static void doMailSendGM() {
		//得到给GM发送的信息
		final Message msg = GameForm.waitForGameForm(GameForm.createSendGMMail());
		if (msg != null) {
			doMailSendGMMsg(msg.getInt(), msg.getString());
		}
	}

	public static final void doMailSendGMMsg(final int errorType, final String content) {
		Message msg = MsgHandler.createMailSendGMMsg(errorType, content);
		if (MsgHandler.waitForRequest(msg)) {
			UIHandler.alertMessage("客服邮件发送成功!");
		}
	}

	/**
	 * Sends a composed mail. It rejects an empty recipient, and stops quietly when isPayMoneySure
	 * reports that the user declined to gift without charging. An unknown sendType builds no
	 * message and returns false. On success the sent money and items are taken locally, and a
	 * trade hint is added when payment was requested.
	 */
	public static boolean doMailSendMsg(final Mail mail, final int sendType) {
		boolean ret = false;
		//判断系统是不是安全
		if (SafeLock.doSafeLockVerify() && mail != null) {
			if ((Tool.isNullText(mail.toName))) {
				UIHandler.warnMessage("收件人不能为空!");
			} else if (mail.isPayMoneySure()) {
				//用户检查之后，不发送邮件
			} else {
				Message msg = null;
				switch (sendType) {
				case 1:
					// With send type 1 the recipient text is parsed as a numeric ID, falling back
					// to 0 if it is not a number.
					msg = MsgHandler.createMailSendByID(mail, Tool.parseInt(mail.toName, 0));
					break;
				case 2:
					msg = MsgHandler.createMailSendByName(mail, mail.toName);
					break;
				case 3:
					msg = MsgHandler.createMailSendByUID(mail, mail.toName);
					break;
				}

				if (msg != null) {
					ret = MsgHandler.waitForRequest(msg);
					if (ret) {
						doMaildeduct(GameWorld.myPlayer, mail);
						String sucNoticeMsg = "发送邮件成功!";
						if (mail.reqMoney1 > 0 || mail.reqMoney2 > 0 || mail.reqMoney3 > 0) {
							sucNoticeMsg += "\n1)交易成功后，请在/cffff00回执/退回邮件/p里查收\n2)如果对方卡邮，长时间没回复，您可以在/cffff00已发交易邮件/p主动收回邮件";
						}
						UIHandler.alertMessage(sucNoticeMsg);
					}
				} else {
					ret = false;
				}
			}
		} else {
			ret = false;
		}
		return ret;
	}
	/**
	 * Applies the send locally. It subtracts each positive amount from player fields 11 to 13 and
	 * removes each attached item from the bag by slot and quantity. This keeps the client view in
	 * step without refetching.
	 */
	public static void doMaildeduct(Player player, final Mail mail) {
		if (player != null && mail != null) {
			if (mail.money1 > 0) {
				player.addValue(11, -mail.money1);
			}
			if (mail.money2 > 0) {
				player.addValue(12, -mail.money2);
			}
			if (mail.money3 > 0) {
				player.addValue(13, -mail.money3);
			}
			PlayerBag bag = player.bag;
			if (bag != null) {
				if (mail.attachItem != null && mail.attachItem.length > 0) {
					Item tmp = null;
					for (int i = 0; i < mail.attachItem.length; i++) {
						tmp = mail.attachItem[i];
						if (tmp != null) {
							bag.removeBagItemByPos(tmp.slotPos, tmp.quantity);
						}
					}
				}
			}
		}
	}

	public static boolean doMenuButton(final UIHandler handler, final Mail mail, final int buttonId) {
		return doMenuButton(handler, mail, null, buttonId);
	}

	/**
	 * Dispatches a menu button id to its action. The window closes only when the action reports
	 * success.
	 */
	public static boolean doMenuButton(final UIHandler handler, final Mail mail, final Item item, final int buttonId) {
		boolean ret = false;
		if (handler != null && mail != null) {
			switch (buttonId) {
			case 910:
				//查看，其中包括宠物
				mail.doItemSee(item, handler);
				break;
			case 11080:
				//回复邮件
				UIHandler.createMailSendUI(mail.toName, (byte) 2);
				ret = true;
				break;
			case 11081:
			case 11082:
				//返回邮件
				ret = doBackmailMsg(mail);
				break;
			case 11083:
				//提取附件
				ret = doAttachItemMsg(mail, item);
				break;
			case 11085:
				ret = doMailSendMsg(mail, mail.sendType);
				if (ret) {
					// After a successful send, clears item status 1 across the player's bag.
					PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
				}
				break;
			case 11364:
				PayInfo.doMo9Pay(false, "");
				break;
			case 11084:
			case 11404:
				//删除邮件
				ret = doDeleteMailMsg(mail);
				break;
			case 11298:
				//举报邮件
				ret = doMailInformMsg(mail);
				break;
			case 11403:
				UIHandler.alertMessage("该功能暂不支持");
				break;
			}
			//如果执行成功，则关闭当前窗口
			if (ret) {
				handler.close();
			}
		}
		return ret;
	}

	/**
	 * Reads a detail reply into an existing mail, in a fixed wire order. The order is: recipient
	 * PID, type, a flag, content, datetime, three given amounts, three requested amounts,
	 * attachment items, selectable items, then an optional title and an optional send content. Any
	 * change in order misaligns every later field.
	 */
	public static Mail fromBytes(final Message message, final Mail mail) {
		int i = 0;
		mail.toPID = message.getInt();
		// A sent mail keeps type SEND. Its type int is still read and discarded so later fields
		// stay aligned.
		if (mail.isTypeBit(Mail.MAIL_TYPE_SEND)) {
			mail.type = Mail.MAIL_TYPE_SEND;
			message.getInt();
		} else {
			mail.type = message.getInt();
		}
		//删除标记
		boolean isRead = message.getBoolean();
		// A true flag marks the mail deleted locally.
		if (isRead) {
			mail.setTabStatus(true, DEL_STATUS);
		}
		mail.content = message.getString();
		mail.datetime = message.getString();
		mail.money1 = message.getInt();
		mail.money2 = message.getInt();
		mail.money3 = message.getInt();
		mail.reqMoney1 = message.getInt();
		mail.reqMoney2 = message.getInt();
		mail.reqMoney3 = message.getInt();
		byte count = message.getByte();
		// The item arrays are replaced only when the count is positive. A zero count leaves any
		// earlier arrays on this object untouched.
		if (count > 0) {
			mail.attachItem = new Item[count];
			for (i = 0; i < count; i++) {
				//得到普通道具信息
				mail.attachItem[i] = Item.fromMailBytes(message);
			}
		}

		byte select_count = message.getByte();
		if (select_count > 0) {
			mail.selectItem = new Item[select_count];
			for (i = 0; i < select_count; i++) {
				mail.selectItem[i] = Item.fromMailBytes(message);
			}
		}
		// 任务邮件和系统邮件带有标题
		if (mail.type == MAIL_TYPE_TASK || mail.type == MAIL_TYPE_SYSTEM) {
			mail.title = message.getString();
		} else if (Tool.isNullText(mail.title)) {
			mail.title = mail.getTitleDesc();
		}

		// The extra send-content string is present only when the type is exactly SERVICE.
		if (mail.type == MAIL_TYPE_SERVICE) {
			mail.sendcontent = message.getString();
		}

		return mail;
	}

	/**
	 * Parses one list row: id, name, status, a has-title flag with optional title, then needcheck.
	 * toName and status are set before getTitleDesc runs, because the derived title uses both.
	 */
	public static Mail fromBytesSimpleMail(Message message, int _type) {
		Mail mail = new Mail();
		mail.type = _type;
		mail.id = message.getLong();
		mail.toName = message.getString();
		mail.status = message.getByte();

		//是否带有标题
		if (message.getBoolean()) {
			mail.title = message.getString();
		} else {
			mail.title = mail.getTitleDesc();
		}
		mail.needcheck = message.getBoolean();
		return mail;
	}

	/**
	 * Fills two parallel vectors, so text.elementAt(i) labels id.elementAt(i). Money counts as an
	 * attachment through isHasAttachItem. A sent mail with one gets the recall entry 11082, and an
	 * incoming mail gets extract 11083, plus return 11081 for player mails. Mails with neither get
	 * delete 11084.
	 */
	public static void getMailOperateMenu(final Mail mail, final Vector text, final Vector id) {
		if (mail != null) {
			if (mail.isTypeBit(Mail.MAIL_TYPE_PLAYER)) {
				text.addElement(GameText.getText(58));
				id.addElement(new Integer(11080));
			}
			if (mail.isTypeBit(Mail.MAIL_TYPE_CHARGE_FAIL)) {
				if (PayInfo.isMo9AutoPayOpen) {
					text.addElement("继续充值");
					id.addElement(new Integer(11364));
				}
			}

			if (mail.isHasAttachItem()) {
				if (mail.isTypeBit(Mail.MAIL_TYPE_SEND)) {
					text.addElement(GameText.getText(54));
					id.addElement(new Integer(11082));
				} else {
					if (mail.isTypeBit(Mail.MAIL_TYPE_PLAYER)) {
						text.addElement(GameText.getText(76));
						id.addElement(new Integer(11081));
					}
					text.addElement(GameText.getText(51));
					id.addElement(new Integer(11083));
				}
			} else {
				//内容附件都不存在的话
				text.addElement(GameText.getText(52));
				id.addElement(new Integer(11084));
			}
		}
	}
	/**
	 * Matches only the exact tab values: task (8) or receipt plus back (192).
	 */
	public static boolean isAllAttach(final int mailType) {
		return mailType == MAIL_TYPE_TASK || mailType == (MAIL_TYPE_RECEIPT | MAIL_TYPE_BACK);
	}

	/**
	 * True for the service tab alone (16) or combined with system (18).
	 */
	public static boolean isServiceEmail(final int mailType) {
		return (mailType == MAIL_TYPE_SERVICE) || (mailType == (MAIL_TYPE_SERVICE | MAIL_TYPE_SYSTEM));
	}

	private void setTabStatus(final boolean isTrue, final int pos) {
		intValue1 = Tool.setBit(isTrue, pos, intValue1);
	}

	/**
	 * Allocates the three slots on first use and fills the first empty one. It returns false for a
	 * null item or when all slots are taken.
	 */
	public boolean addAttachItem(final Item item) {
		boolean ret = false;
		if (item != null) {
			if (this.attachItem == null) {
				this.attachItem = new Item[MAIL_MAX_ATTACHMENT];
			}
			for (byte i = 0; i < this.attachItem.length; i++) {
				if (this.attachItem[i] == null) {
					this.attachItem[i] = item;
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	public String getContent() {
		return this.content;
	}

	/**
	 * While editing, empty content shows a prompt instead of null or blank text.
	 */
	public String getContent(final boolean isPropInput) {
		if (isPropInput && Tool.isNullText(this.content)) {
			return "<请输入内容>";
		} else {
			return this.content;
		}
	}

	/**
	 * Formats the reward by copying this mail's money and items into a throwaway Mission with id
	 * -1. money1 is passed as a separate argument rather than set on the mission.
	 */
	public String getMissionRewardDesc() {
		StringBuffer sb = new StringBuffer();
		//任务名称
		sb.append(Mission.convertDesc(this.content)).append('\n');
		Mission mission = new Mission((short) -1);
		mission.money2 = this.money2;
		mission.money3 = this.money3;
		mission.rewardItems = this.attachItem;
		sb.append(mission.getMissionRewardString(false, this.money1));
		return sb.toString();
	}

	/**
	 * The deleted mark takes precedence over status. A status outside 1-6 gives an empty string.
	 */
	public String getStatusDesc() {
		String descString = "";
		if (this.isTabStatus(DEL_STATUS)) {
			descString = "[已删除]";
		} else {
			switch (this.status) {
			case MAIL_STATUS_UNREAD_TEXT:
			case MAIL_STATUS_UNREAD_ITEM:
			case MAIL_STATUS_UNREAD_TRADE:
				descString = "(新)";
				break;
			case MAIL_STATUS_READ_TEXT:
			case MAIL_STATUS_READ_ITEM:
			case MAIL_STATUS_READ_TRADE:
				descString = "[已读]";
				break;
			}
		}
		return descString;
	}

	/**
	 * Builds "direction + kind": sent, returned or received, then text/item or trade. Text and
	 * item mails both use text 86, and any other status yields "未知邮件!".
	 */
	public String getTitleDesc() {
		StringBuffer sb = new StringBuffer();
		if (isTypeBit(MAIL_TYPE_SEND)) {
			sb.append(Utilities.manageString("发给[%U]的", this.toName));
		} else if (this.isTypeBit(MAIL_TYPE_BACK)) {
			sb.append(Utilities.manageString("[%U]退回", this.toName));
		} else {
			sb.append(Utilities.manageString("[%U]发给", this.toName));
		}

		switch (this.status) {
		case MAIL_STATUS_UNREAD_TEXT:
		case MAIL_STATUS_READ_TEXT:
			sb.append(GameText.getText(86));
			break;
		case MAIL_STATUS_UNREAD_ITEM:
		case MAIL_STATUS_READ_ITEM:
			sb.append(GameText.getText(86));
			break;
		case MAIL_STATUS_UNREAD_TRADE:
		case MAIL_STATUS_READ_TRADE:
			sb.append("交易邮件");
			break;
		default:
			sb.append("未知邮件!");
			break;
		}
		return sb.toString();
	}

	public String getToName() {
		return this.toName;
	}

	public String getToName(final boolean isPropInput) {
		if (isPropInput && Tool.isNullText(this.toName)) {
			return "<请选择玩家>";
		} else {
			return this.toName;
		}
	}

	/**
	 * True only when taking the mail needs no prompt: nothing requested and no item to choose, but
	 * some money or at least one item given. For example, money3=50 gives true, while adding
	 * reqMoney1=1 makes it false.
	 */
	public boolean isDirectAttach() {
		boolean ret = false;
		if (this.reqMoney1 > 0 || this.reqMoney2 > 0 || this.reqMoney3 > 0) {
			ret = false;
		} else if (this.isHasSelectItem()) {
			ret = false;
		} else if (this.money1 > 0 || this.money2 > 0 || this.money3 > 0) {
			ret = true;
		} else if (attachItem != null && attachItem.length >= 0) {
			for (int i = 0; i < attachItem.length; i++) {
				if (attachItem[i] != null) {
					return true;
				}
			}
		}
		return ret;
	}

	/**
	 * Counts requested money too, so a trade mail asking for payment with nothing attached still
	 * returns true.
	 */
	public boolean isHasAttachItem() {
		boolean ret = false;
		if (attachItem != null && attachItem.length >= 0) {
			for (int i = 0; i < attachItem.length; i++) {
				if (attachItem[i] != null) {
					return true;
				}
			}
		}
		if (money1 > 0 || money2 > 0 || money3 > 0 || reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns true only when some money is requested, and then appends pay, give and net lines to
	 * the buffer. A null buffer is replaced by a local one and the text is lost. Example:
	 * money3=100 and reqMoney3=300 give the net line "铜币 -200" in red.
	 */
	public boolean isHasReqMoney(StringBuffer requestMsgSb) {
		boolean ret = false;
		if (requestMsgSb == null) {
			requestMsgSb = new StringBuffer();
		}
		if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0) {
			String payString = "";
			if (reqMoney1 > 0) {
				payString += PowerString.makeColorString("黄金 -" + reqMoney1, 0x00ff0000) + " ";
			}
			if (reqMoney2 > 0) {
				payString += PowerString.makeColorString("金叶 -" + reqMoney2, 0x00ff0000) + " ";
			}
			if (reqMoney3 > 0) {
				payString += PowerString.makeColorString("铜币 -" + reqMoney3, 0x00ff0000) + " ";
			}
			if (!Tool.isNullText(payString)) {
				requestMsgSb.append(Utilities.manageString("付费：%U\n", payString));
			}

			String giveString = "";
			if (money1 > 0) {
				giveString += "黄金" + " +" + money1 + " ";
			}
			if (money2 > 0) {
				giveString += "金叶" + " +" + money2 + " ";
			}
			if (money3 > 0) {
				giveString += "铜币" + " +" + money3 + " ";
			}
			if (!Tool.isNullText(giveString)) {
				requestMsgSb.append(Utilities.manageString("赠送：%U\n", giveString));
			}
			int deltaGold = money1 - reqMoney1;
			String costString = "";
			if (deltaGold != 0) {
				boolean costGold = deltaGold < 0 ? true : false;
				costString += PowerString.makeColorString("黄金" + (costGold ? " " + deltaGold : " +" + deltaGold) + " ",
						costGold ? 0x00ff0000 : 0x00fada89);
			}
			int deltaSilver = money2 - reqMoney2;
			if (deltaSilver != 0) {
				boolean costSilver = deltaSilver < 0 ? true : false;
				costString += PowerString.makeColorString("金叶" + (costSilver ? " " + deltaSilver : " +" + deltaSilver) + " ",
						costSilver ? 0x00ff0000 : 0x00fada89);
			}
			int deltaCopper = money3 - reqMoney3;
			if (deltaCopper != 0) {
				boolean costCopper = deltaCopper < 0 ? true : false;
				costString += PowerString.makeColorString("铜币" + (costCopper ? " " + deltaCopper : " +" + deltaCopper) + " ",
						costCopper ? 0x00ff0000 : 0x00fada89);
			}

			if (!Tool.isNullText(costString)) {
				requestMsgSb.append(Utilities.manageString("总计：%U\n", costString));
			}

			ret = true;
		}
		return ret;
	}

	public boolean isHasSelectItem() {
		boolean ret = false;
		if (this.selectItem != null && this.selectItem.length >= 0) {
			for (int i = 0; i < this.selectItem.length; i++) {
				if (this.selectItem[i] != null) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns true when the user chose not to send. The prompt appears only if items or money are
	 * being given with no payment requested. A dialog result of 20 means stop, so the send goes
	 * ahead only on the other answer.
	 */
	public boolean isPayMoneySure() {
		boolean ret = false;
		StringBuffer buider = new StringBuffer();
		Item tmp = null;
		String tmpString;
		if (this.attachItem != null && this.attachItem.length >= 0) {
			for (int i = 0; i < this.attachItem.length; i++) {
				tmp = this.attachItem[i];
				if (tmp != null) {
					tmpString = Utilities.manageString("附件: %U\n", tmp.getRewardDesc());
					buider.append(tmpString);
				}
			}
		}

		if (this.money1 > 0) {
			tmpString = Utilities.manageString("赠送：%U\n", "黄金" + this.money1);
			tmpString = PowerString.makeColorString(tmpString, 0x00ffff00);
			buider.append(tmpString);
		}
		if (this.money2 > 0) {
			tmpString = Utilities.manageString("赠送：%U\n", "金叶" + this.money2);
			tmpString = PowerString.makeColorString(tmpString, 0x00ffff00) + "\n";
			buider.append(tmpString);
		}
		if (this.money3 > 0) {
			tmpString = Utilities.manageString("赠送：%U\n", "铜币" + this.money3);
			tmpString = PowerString.makeColorString(tmpString, 0x00ffff00) + "\n";
			buider.append(tmpString);
		}

		if (!Tool.isNullText(buider.toString()) && this.reqMoney1 <= 0 && this.reqMoney2 <= 0 && this.reqMoney3 <= 0) {
			String msgString = buider.toString();
			msgString += "/cFF0000但没有填写收取费用/p，是否继续发送？";
			if (UIHandler.waitForTwiceSureUI(GameText.getText(57), msgString, 3) == 20) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Matches an item by both slot and id, and returns its slot index or -1.
	 */
	public int isSameAttachItem(final Item item) {
		int ret = -1;
		if (item != null && this.attachItem != null) {
			for (int i = 0; i < attachItem.length; i++) {
				if (this.attachItem[i] != null) {
					if (this.attachItem[i].slotPos == item.slotPos && this.attachItem[i].id == item.id) {
						ret = i;
						break;
					}
				}
			}
		}
		return ret;
	}

	public boolean isTabStatus(final int pos) {
		return Tool.isBit(pos, this.intValue1);
	}

	/**
	 * Takes a type value, not a bit position, and is true when any bit overlaps.
	 */
	public boolean isTypeBit(final int bitIndex) {
		return (this.type & bitIndex) != 0;
	}

	/**
	 * Reads five byte counters through Tool.byte2short, in the same slot order that
	 * removeNewMailNum uses.
	 */
	public void newMailNoticeAction() {
		Message requestMsg = MsgHandler.createMailNewNotice();
		if (MsgHandler.waitForRequest(requestMsg)) {
			Message receMsg = MsgHandler.getReceiveMsg();
			if (receMsg != null) {
				newMailNum[0] = Tool.byte2short(receMsg.getByte());
				newMailNum[1] = Tool.byte2short(receMsg.getByte());
				newMailNum[2] = Tool.byte2short(receMsg.getByte());
				newMailNum[3] = Tool.byte2short(receMsg.getByte());
				newMailNum[4] = Tool.byte2short(receMsg.getByte());
			}
		}
	}

	/**
	 * Decrements the counter for the given tab value and returns the new count. Any other value
	 * returns 0 and changes nothing. No floor is applied.
	 */
	public int removeNewMailNum(int type) {
		int result = 0;
		switch (type) {
		case Mail.MAIL_TYPE_MONEY:
			result =--newMailNum[2];
			break;
		case Mail.MAIL_TYPE_TASK:
			result =--newMailNum[1];
			break;
		case Mail.MAIL_TYPE_SERVICE | Mail.MAIL_TYPE_SYSTEM:
			result =--newMailNum[3];
			break;
		case Mail.MAIL_TYPE_PLAYER:
			result =--newMailNum[0];
			break;
		case Mail.MAIL_TYPE_RECEIPT | Mail.MAIL_TYPE_BACK:
		    result =--newMailNum[4];
			break;
		}
		return result;
	}

	/**
	 * Allocates the slots even when the index is rejected. Passing a null item clears a slot.
	 */
	public boolean setAttachItem(final Item item, final int index) {
		if (this.attachItem == null) {
			this.attachItem = new Item[MAIL_MAX_ATTACHMENT];
		}

		boolean ret = true;
		if (index < 0 || index >= this.attachItem.length) {
			ret = false;
		} else {
			this.attachItem[index] = item;
		}

		return ret;
	}

	public void setContent(final String content) {
		this.content = content;
	}

	/**
	 * Only unread statuses move. Read or unknown statuses are left as they are.
	 */
	public void setReadStatus() {
		// 根据状态设置此邮件的已读状态
		switch (this.status) {
		case Mail.MAIL_STATUS_UNREAD_TEXT:
			this.status = Mail.MAIL_STATUS_READ_TEXT;
			break;
		case Mail.MAIL_STATUS_UNREAD_ITEM:
			this.status = Mail.MAIL_STATUS_READ_ITEM;
			break;
		case Mail.MAIL_STATUS_UNREAD_TRADE:
			this.status = Mail.MAIL_STATUS_READ_TRADE;
			break;
		}
	}

	public void setToName(final String name) {
		this.toName = name;
	}
}
