/*
 * Runs a login lottery wheel. doEnter makes a blocking request to the server with message 11106.
 * It parses the reply into a new instance, stores that instance in GameCanvas.loginLotteryDraw and
 * changes to stage 66. doPlay asks the server for a draw with message 11107 and loads the static
 * spin state. logic then moves a focus index around a ring of MAXINDEX slots, one step every few
 * frames, until the server's chosen slot comes up on the final lap. At that point it shows the
 * reward text and applies the counts the server sent. The static flags, set through doPushIsOpen
 * and the player's level, decide when the lottery is offered.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 登陆抽奖器
 *
 */
public class LoginLotteryDraw {

	public String desc;// 描述信息 根据服务器来的
	public String desc2;// 物品描述信息
	/**
	 * Each entry is a LoginLotteryDraw of its own: either an item entry (isItem true, item set) or
	 * a reward described by type, value and desc2.
	 */
	public Vector vLoginLotteryDraw;// 抽奖列表
	public Item item;// 物品
	public int type;// 类型
	public int value;// 数值
	public boolean isItem;// 是否是物品
	public String vipdesc;
	public byte vipCount;
	public int allCount;// 总的抽奖次数
	/**
	 * doPlay lowers this as soon as a draw starts, and logic replaces it with the server's count
	 * once the spin ends.
	 */
	public int count;// 当前可抽奖次数
	public String drawDescMsg1;
	public String drawTimeMsg1;
	public String drawDescMsg2;
	public String drawTimeMsg2;
	public String drawDescMsg3;
	public String drawTimeMsg3;

	public final static byte FREE_LOTTERY = 0;// 免费抽奖
	public final static byte USE_GOLD_LOTTERY = 1;// 花费黄金抽奖
	public final static byte LOGIN_LOTTERYDRAY_NEED_LEVEL = 3;// 等级要求

	/**
	 * Equal to three full passes of the MAXINDEX slots, so every spin runs at least three laps
	 * before it stops.
	 */
	public final static int CIRCLE = 48; // 圈大小

	// 点击抽奖的金额
	public static int[] CONTINUE_LOTTERY_MONEY = { 11, 50 };

	public static String reWardDesc = ""; // 中奖后弹出的提示

	public static boolean isEnterHasReWard = false; // 登陆自动抽奖是否中奖
	public static int leftCount = 0; // 剩余抽奖次数
	public static boolean isOpen = true;// 是否开放
	/**
	 * Cleared only by doPushIsOpen; while it is true, neither LoginAlert nor closeGameNotice
	 * returns true.
	 */
	public static boolean isHasOpen = false;// 本次登录已打开
	public static boolean isNeedCheck = false;// 是否需要检查

	public final static int MAXINDEX = 16;

	/**
	 * The slot currently lit, 0 to MAXINDEX-1; logic wraps it back to 0 after it reaches MAXINDEX.
	 */
	public static int index = 0;// 指定焦点位置

	/**
	 * Total number of steps in the current spin; nowfocusIndex counts the steps taken so far.
	 */
	public static int maxfocusIndex = 0;
	public static int nowfocusIndex = 1;
	public static boolean isRun = false;// 是否运行
	public static boolean isLast = false;// 是否快结束
	public static int focusIndex = 0;// 焦点
	/**
	 * speed is the number of frames to wait before the next step; spacecount counts those frames.
	 */
	public static byte speed = 0;
	public static byte spacecount = 0;
	/**
	 * The server's counts are held here until the spin finishes, so the displayed numbers do not
	 * change mid-animation.
	 */
	public static int tempCount = 0;
	public static int tempAllCount = 0;

	/**
	 * Needs a push from doPushIsOpen first, because isNeedCheck starts false and is set only
	 * there.
	 */
	public static boolean LoginAlert() {
		if (GameWorld.myPlayer == null) {
			return false;
		}
		if (isOpen && isNeedCheck && !isHasOpen
				&& GameWorld.myPlayer.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL) {
			return true;
		}
		return false;
	}

	/**
	 * Same as LoginAlert, except it depends on leftCount being positive rather than on
	 * isNeedCheck.
	 */
	public static boolean closeGameNotice() {
		if (GameWorld.myPlayer == null) {
			return false;
		}
		if (isOpen && leftCount > 0 && !isHasOpen
				&& GameWorld.myPlayer.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL) {
			return true;
		}
		return false;
	}

	public static void doEnter() {

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		// waitForRequest blocks until a reply arrives; every field after that must be read in
		// exactly the order the server writes it.
		if (MsgHandler.waitForRequest(new Message(11106))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {

				// A negative status byte means the server refused, and the only thing left to read
				// is an error text to alert.
				if (msg.getByte() >= 0) {
					LoginLotteryDraw l = new LoginLotteryDraw();
					l.desc = msg.getString();
					l.vipdesc = msg.getString();
					l.vipCount = msg.getByte();
					l.allCount = msg.getInt();
					l.count = msg.getInt();
					l.drawDescMsg1 = msg.getString();
					l.drawTimeMsg1 = msg.getString();
					l.drawDescMsg2 = msg.getString();
					l.drawTimeMsg2 = msg.getString();
					l.drawDescMsg3 = msg.getString();
					l.drawTimeMsg3 = msg.getString();
					l.vLoginLotteryDraw = new Vector();
					byte length = msg.getByte();
					boolean isEnd;
					for (int i = 0; i < length; i++) {
						isEnd = msg.getBoolean();
						// Entries with the inner flag false read nothing more and are skipped, so
						// later entries move up and the list can be shorter than length.
						if (isEnd) {
							// 只有带物品的条目才加入列表
							if (msg.getBoolean()) {
								LoginLotteryDraw mis = new LoginLotteryDraw();
								mis.isItem = true;
								// If the item fails to parse, the fields that follow cannot be read in
								// place, so the draw is not opened.
								try {
									mis.item = new Item();
									Item.fromBytesAtts2(mis.item, msg);
									mis.item.quantity = msg.getShort();
									// A prize item is shown at full durability.
									mis.item.durability = mis.item.durMax;
								} catch (Exception e) {
									return;
								}
								l.vLoginLotteryDraw.addElement(mis);
							}
						} else {
							LoginLotteryDraw mis = new LoginLotteryDraw();
							mis.isItem = false;
							mis.type = msg.getInt();
							mis.value = msg.getInt();
							mis.desc2 = msg.getString();
							l.vLoginLotteryDraw.addElement(mis);
						}
					}
					// Stored before the login reward is read, so a failed reward parse still
					// leaves the wheel data in place.
					GameCanvas.loginLotteryDraw = l;
					byte lotteryType = msg.getByte();
					String desc = "";
					// A positive value means a reward was already drawn on login; logic shows
					// reWardDesc on its next call through isEnterHasReWard.
					if (lotteryType <= 0) {
						isEnterHasReWard = false;
					} else {
						isEnterHasReWard = true;
						lotteryType = msg.getBoolean()
								? LoginLotteryDraw.USE_GOLD_LOTTERY
								: LoginLotteryDraw.FREE_LOTTERY;
						if (lotteryType == LoginLotteryDraw.USE_GOLD_LOTTERY) {
							try {
								desc = (new StringBuilder("恭喜您，您抽中：").append(MsgHandler
										.processAddItemMsg(msg, 2)))
												.toString();
							} catch (Exception e) {
								isEnterHasReWard = false;
							}
						} else {
							// For this reward kind the server sends the player's new currency and
							// experience totals, which overwrite the local ones.
							player.money1 = msg.getInt();
							player.money2 = msg.getInt();
							player.money3 = msg.getInt();
							player.exp = msg.getInt();
							desc = msg.getString();
						}
						reWardDesc = desc;
					}
					GameWorld.changeStage(66);
				} else {
					UIHandler.alertMessage(msg.getString());
				}
			}
		}
	}

	public static void doPlay(byte type) {

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		if (GameCanvas.loginLotteryDraw == null) {
			return;
		}
		Message msg1 = new Message(11107);
		msg1.putByte(type);

		// A negative status means no draw happened; the reply then carries a text that
		// doPlaySelectMenu reads.
		if (MsgHandler.waitForRequest(msg1)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getByte() < 0) {
					doPlaySelectMenu(null, player, msg);
				} else {
					focusIndex = msg.getInt();
					isRun = true;
					isLast = false;
					nowfocusIndex = 0;
					// Example: with focusIndex 5 and index 0 the result is 53 steps. With index 10
					// it is 5+48+6 = 59, because the extra 6 steps bring the pointer from slot 10
					// back to slot 0 before the three laps and the final 5 steps.
					maxfocusIndex = focusIndex + CIRCLE + (index == 0 ? 0 : MAXINDEX - index);
					// Starting at -1 delays the first step by one frame more than speed alone
					// would.
					spacecount = -1;
					String desc = ""; // 界面提示
					if (msg.getBoolean()) {
						try {
							desc = (new StringBuilder("恭喜您，您抽中：").append(MsgHandler
									.processAddItemMsg(msg, 2)))
											.toString();
						} catch (Exception e) {
							isRun = false;
							return;
						}
						tempCount = msg.getInt();
						tempAllCount = msg.getInt();
						leftCount = tempCount;
					} else {
						player.money1 = msg.getInt();
						player.money2 = msg.getInt();
						player.money3 = msg.getInt();
						player.exp = msg.getInt();
						tempCount = msg.getInt();
						tempAllCount = msg.getInt();
						desc = msg.getString();
						leftCount = tempCount;
					}
					// Clamped at zero so the display never shows a negative count while the spin
					// runs.
					GameCanvas.loginLotteryDraw.count--;
					if (GameCanvas.loginLotteryDraw.count < 0) {
						GameCanvas.loginLotteryDraw.count = 0;
					}
					reWardDesc = desc;
				}
			}
		}

	}

	/**
	 * Returns false only when the confirm dialog returns 20, which also skips the draw. Any other
	 * menu text, or an empty cost text, returns true without a draw.
	 */
	public static boolean doPlayMenuSelect(UIHandler win, String mItem) {
		boolean b = true;
		if (mItem.equals("再抽一次（花费50黄金）")) {
			String text = getContinueLotteryText();
			if (!Tool.isNullText(text)) {
				short selIndex = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						(new StringBuilder(String.valueOf(text))).append("是否继续？").toString(),
						3);
				// The window is closed before doPlay, so the new spin is not drawn under the old
				// dialog.
				win.close();
				if (selIndex == 20) {
					b = false;
				} else {
					doPlay(USE_GOLD_LOTTERY);
				}
			}
		}
		return b;
	}

	public static void doPlaySelectMenu(UIHandler win, Player player, Message msg) {
		Player mPlayer = GameWorld.myPlayer;
		Vector v = new Vector();
		v.addElement("再抽一次（花费50黄金）");
		v.addElement(GameText.getText(4));
		int[] result = GameWorld.getMoneyArrayValue(LoginLotteryDraw.CONTINUE_LOTTERY_MONEY);
		// The retry window is built only when the player can afford CONTINUE_LOTTERY_MONEY;
		// otherwise the reply's text is never read.
		if (Model.checkEnoughMoney(result[0], result[1], result[2])) {
			String text = msg.getString();
			String[] array = Tool.getStringArrayByVector(v);
			UIAction lsner = UIAction.getUIActionInstance();
			Object[] ps = new Object[1];
			ps[0] = mPlayer;
			UIHandler.createAreaMessageWin(text, array, ps, lsner, (byte) 78, win);
		}
	}

	/**
	 * 配置开关 抽奖
	 * 
	 * @param msg
	 */
	public static void doPushIsOpen(Message msg) {
		// leftCount is read before the open flag, matching the push layout. Clearing isHasOpen
		// lets the login alert appear again.
		leftCount = msg.getInt();
		isOpen = msg.getBoolean();
		isNeedCheck = true;
		LoginLotteryDraw.isHasOpen = false;
	}

	/**
	 * 获得判断是否还需要显示菜单
	 * 
	 * @return
	 */
	public static boolean showInWorld() {
		if (GameWorld.myPlayer == null) {
			return false;
		}
		// showInMenu applies exactly the same test.
		if (isOpen && GameWorld.myPlayer.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL) {
			return true;
		}
		return false;
	}

	public static boolean showInMenu() {
		if (GameWorld.myPlayer == null)
			return false;
		else if (isOpen && GameWorld.myPlayer.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL)
			return true;
		else
			return false;
	}

	// 获得继续抽奖的文字提示
	public static String getContinueLotteryText() {
		// Element 1 is the amount and element 0 the money kind passed to getMoneyText; an amount
		// of zero or less returns an empty text.
		int len = CONTINUE_LOTTERY_MONEY[1];
		if (len <= 0) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		String manageString = Utilities.manageString("继续抽奖需消耗%U", PowerString
				.makeColorString((new StringBuilder(String.valueOf(len)))
						.append(Model.getMoneyText(CONTINUE_LOTTERY_MONEY[0])).toString(), 0xff0000));
		return buffer.append(manageString).append("\n").toString();
	}

	public LoginLotteryDraw getLoginLotteryDraw(int index2) {
		// Returns null for an empty list or an index out of range, so callers must check the
		// result.
		if (vLoginLotteryDraw == null || vLoginLotteryDraw.size() <= 0) {
			return null;
		}
		if (Tool.isArrayIndexOutOfBounds(index2, vLoginLotteryDraw)) {
			return null;
		}
		return (LoginLotteryDraw) vLoginLotteryDraw.elementAt(index2);
	}

	UIHandler loginLotteryDrawUI;

	public boolean handleKey(int keyCode) {
		boolean flag = true;
		// Returns false only when no UI exists; once it exists, every key counts as handled.
		if (this.loginLotteryDrawUI == null) {
			return false;
		}
		this.loginLotteryDrawUI.handleKey(keyCode);
		return flag;
	}

	/**
	 * 鼠标事件
	 * 
	 * @return 处理标志
	 */
	public boolean handlerMouse() {
		boolean result = false;
		if (loginLotteryDrawUI != null) {
			int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			// -1 for either coordinate means no pointer release this frame.
			if (x != -1 && y != -1) {
				GameView.setPointer(x, y, 1);
				GContainer fc = null;
				GWidget targetGWidget = null;
				fc = this.loginLotteryDrawUI.getFrameContainer();
				if (fc != null) {
					targetGWidget = fc.searchPressGWidget(x, y);
					if (targetGWidget != null) {
						this.loginLotteryDrawUI.setActionGWidget(targetGWidget);
						UIHandler.setWindowFoucsGWidget(targetGWidget);
						// The hit widget becomes the action and focus widget before the layer is
						// notified, so the handler sees the widget that was pressed.
						this.loginLotteryDrawUI.notifyLayerAction(0);
						result = true;
					}
				}
			}
		}
		return result;
	}

	public void initUI() {
		// Registering this instance with the UIObject lets the UI code refer back to the wheel;
		// slot 0 is lit first.
		UIHandler handler = UIHandler.createUIFromXML(160);
		if (handler != null) {
			if (handler.getFrameContainer() != null) {
				UIObject uiobj = UIObject.getUIObj(handler);
				handler.setDefaultListener();
				handler.show();
				uiobj.setLoginLotterDraw(this);
				loginLotteryDrawUI = handler;
				UIHandler.updateDatatoLoginLotteryDraw(loginLotteryDrawUI, 0);
			}
		}
	}

	public void logic(int keyCode) {

		// Input is ignored during a spin, so a new draw cannot start until the current one stops.
		if (!LoginLotteryDraw.isRun) {
			handlerMouse();
			handleKey(keyCode);
		}
		if (LoginLotteryDraw.isRun) {
			// A larger speed means more frames per step, so the pointer moves slowly over the last
			// few steps and runs at one step per frame in between.
			if (nowfocusIndex == 0) {
				speed = 2;
			} else if (nowfocusIndex == maxfocusIndex) {
				speed = 3;
			} else if (nowfocusIndex == 1 || nowfocusIndex == maxfocusIndex - 1) {
				speed = 3;
			} else if (nowfocusIndex == 2 || nowfocusIndex == maxfocusIndex - 2) {
				speed = 2;
			} else if (nowfocusIndex == 3 || nowfocusIndex == maxfocusIndex - 3) {
				speed = 1;
			} else {
				speed = 0;
			}

			// The wrap happens before index is compared with focusIndex or sent to the UI, so 16
			// is never used as a slot.
			if (index == MAXINDEX) {
				index = 0;
			}
			// The spin does not stop the moment the step count is reached; it keeps stepping until
			// index lands on focusIndex.
			if (nowfocusIndex >= maxfocusIndex) {
				LoginLotteryDraw.isLast = true;
			}
			if (nowfocusIndex > maxfocusIndex) {
				nowfocusIndex = 0;
			}
			if (spacecount >= speed) {
				if (LoginLotteryDraw.isLast) {
					if (index == LoginLotteryDraw.focusIndex) {
						// Only at this point are the server's counts copied in and the reward text
						// shown and cleared.
						LoginLotteryDraw.isRun = false;
						UIHandler.alertMessage(LoginLotteryDraw.reWardDesc);
						LoginLotteryDraw.reWardDesc = "";
						GameCanvas.loginLotteryDraw.allCount = tempAllCount;
						GameCanvas.loginLotteryDraw.count = tempCount;
					}
				}
				if (loginLotteryDrawUI != null) {
					UIHandler.updateDatatoLoginLotteryDraw(loginLotteryDrawUI, index);
				}
				index++;
				nowfocusIndex++;
				spacecount = 0;
			}
			spacecount++;
		}

		// Runs on every call, even during a spin, so the login reward alert appears once on the
		// first logic call after doEnter.
		if (LoginLotteryDraw.isEnterHasReWard) {
			UIHandler.alertMessage(LoginLotteryDraw.reWardDesc);
			LoginLotteryDraw.isEnterHasReWard = false;
		}

	}

	public void paint(Graphics g) {
		// Draws nothing until initUI has built the handler.
		if (loginLotteryDrawUI != null) {
			loginLotteryDrawUI.draw(g);
		}
	}
}
