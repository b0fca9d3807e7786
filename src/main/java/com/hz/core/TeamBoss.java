/*
 * Runs the client side of a team dungeon against monster armies. The static handlers send requests
 * and process server messages. processTeamBoss builds an instance with fromBytes and then init,
 * publishes it as GameCanvas.teamBoss and switches stage; doRefresh and doFight_2 later update
 * that shared instance. Each frame, logic drives the first-entry prompt and the after-fight prompt
 * from the status bits, forwards input to the UI and polls the server for a refresh when the
 * connection is idle and the next poll time has passed. paint draws the UI, the player's sprite at
 * the attacked army, the countdown, the remaining monster count and the score.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TeamBoss {
	/**
	 * Bit flags kept together in status through Tool.setBit/isBit: FIRST_ENTER is 1, FIGHT_START
	 * 2, FIGHT_EXIT 4 and FIGHT_FAIL 8.
	 */
	public static final int STATUS_FIGHT_EXIT = 1 << 2;
	public static final int STATUS_FIGHT_FAIL = 1 << 3;
	public static final int STATUS_FIGHT_START = 1 << 1;
	private static final int STATUS_FIRST_ENTER = 1;
	private static final int SYSN_TIME = 5000;
	/**
	 * Image indices returned by getImgByBoss.
	 */
	private static final byte IMG_BOSS_LEVEL1 = 0;
	private static final byte IMG_BOSS_LEVEL2 = 1;
	private static final byte IMG_BOSS_LEVEL3 = 2;
	private static final byte IMG_BOSS_LEVEL4 = 3;
	private static final byte IMG_BOSS_NONE = 4;
	private static final byte IMG_BOSS_NUM = 5;
	private Boss[] bossList;
	/**
	 * Indexed by a boss's uiPos; paint reads entries 0 to 3 of a row as a box's x, y, width and
	 * height.
	 */
	public int[][] bossXY;
	/**
	 * Absolute end time in milliseconds, made from the remaining time sent by the server.
	 */
	private long endTime;
	/**
	 * Three anchor points used by paint: countdown, remaining monster count, and score.
	 */
	public int[][] drawXY;
	public ImageSet imageSet;
	public ImageSet numSet;
	private Model spriteModel;
	public UIHandler teamBossUI;
	/**
	 * uiPos of the army the player is attacking, or -1 when none is chosen.
	 */
	private byte myPos;
	/**
	 * Starts at 0, so the first logic call polls at once.
	 */
	private long nextSysnTime;
	private int scoreSum;
	private int status;

	/**
	 * Drops the shared instance and resets the weather. The "dungeon ended" prompt appears only
	 * when isNeedNotice is true and the stage is 31; every other case changes to stage 13.
	 */
	public static void clearTeamBoss(boolean isNeedNotice) {
		GameCanvas.teamBoss = null;
		Weather.update((byte) 0);
		if (isNeedNotice && (GameCanvas.gStage == 31))
			WorldMessage.addPromptMsg("团队副本已经结束！");
		else
			GameWorld.changeStage(13);

	}

	/**
	 * Blocks until the start request completes; this method does not read the reply.
	 */
	public static void doEnterTeamBoss() {
		Message data = MsgHandler.createTeamBossStart();
		MsgHandler.waitForRequest(data);
	}

	/**
	 * A null boss does nothing. A defeated army gives an alert. Otherwise a window shows the
	 * army's level and remaining groups, with an "enter battle" choice (action 30201) and a second
	 * choice with action -1.
	 */
	public static void doFight_1(UIHandler fatherUI, Boss boss) {
		if (boss != null)
			if (boss.isOver())
				UIHandler.alertMessage("该怪物军团已经全部消灭，请选择攻打其它怪物军团！");
			else {
				String info = Utilities.manageString("此处的怪物等级为%U级\n还剩下%U组怪物",
						new String[] { new StringBuilder(String.valueOf(boss.level)).toString(),
								new StringBuilder(String.valueOf(boss.num)).toString() });
				Vector allInfoList = new Vector();
				Vector actionIDList = new Vector();
				Tool.addChoiceMenu(allInfoList, "进入战斗", actionIDList, 30201);
				Tool.addChoiceMenu(allInfoList, GameText.getText(147), actionIDList, -1);
				String[] strArray = Tool.getStringArrayByVector(allInfoList);
				UIHandler
						.createAreaMessageWin(info, strArray, actionIDList, UIAction.getUIActionInstance(), (byte) 30, fatherUI);
			}

	}

	/**
	 * A successful reply goes to processRemoteBattleNotify. The boss's uiPos becomes myPos and
	 * FIGHT_START is set; logicOther waits for FIGHT_EXIT as well before it asks whether to
	 * continue.
	 */
	public static void doFight_2(TeamBoss teamBoss, Boss boss) {
		if (teamBoss.isStatus(STATUS_FIGHT_FAIL))
			UIHandler.alertMessage("战斗失败。你即将被清退出团队副本，请大虾重新再来！");
		else if ((teamBoss != null) && (boss != null)) {
			Message data = MsgHandler.createTeamBossFight(boss.id);
			if (MsgHandler.waitForRequest(data)) {
				Message msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					MsgHandler.processRemoteBattleNotify(msg);
					teamBoss.myPos = boss.uiPos;
					teamBoss.setStatus(true, STATUS_FIGHT_START);
				}
			}
		}

	}

	/**
	 * Message layout: a win flag, then the points earned, which are added to the player's integral
	 * at once.
	 */
	public static void doOverNotice(Message msg) {
		if (msg != null) {
			boolean isWin = msg.getBoolean();
			int integral = msg.getInt();
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null)
				myPlayer.integral += integral;
			String info = "";
			if (isWin)
				info = Utilities.manageString(
						"由于你在这场战役中的出彩表现，你们的军队击退了怪物大军！战斗胜利了，所有参战的玩家均获得2倍积分！\n本场战役获得/c00FF00荣誉积分%U/p",
						new StringBuilder(String.valueOf(integral)).toString());
			else
				info = Utilities.manageString(
						"尽管你在这场战役中有着出彩的表现，但这并不足以影响战局，战斗失败了，怪物大军攻陷了我们的城池。\n本场战役获得/c00FF00荣誉积分%U/p",
						new StringBuilder(String.valueOf(integral)).toString());
			GameCanvas.setWorldShowMsg(GameText.getText(15), info);
		}

	}

	public static void doQuitFight() {
		Message data = MsgHandler.createTeamBossNotFight();
		MsgHandler.waitForRequest(data);
	}

	/**
	 * The first byte is a type. Types 1 and 2 end the dungeon without a notice, which changes to
	 * stage 13. Type 0 carries the remaining ms, the score, the current boss id, a count, and then
	 * pairs of (byte id, short num).
	 */
	public static void doRefresh(Message msg) {
		if (msg != null) {
			byte type = msg.getByte();
			if (type == 1)
				clearTeamBoss(false);
			else if (type == 2)
				clearTeamBoss(false);
			else if (type == 0) {
				TeamBoss teamBoss = GameCanvas.teamBoss;
				if (teamBoss != null) {
					teamBoss.endTime = (msg.getInt() + System.currentTimeMillis());
					teamBoss.scoreSum = msg.getInt();
					Boss boss = teamBoss.getBossByID(msg.getByte());
					teamBoss.myPos = (boss != null ? boss.uiPos : -1);
					byte len = msg.getByte();
					for (int i = 0; i < len; i++) {
						// Both fields are read even when the id is unknown, so the stream stays
						// aligned for the pairs that follow.
						byte id = msg.getByte();
						short num = msg.getShort();
						boss = teamBoss.getBossByID(id);
						if (boss != null) {
							boss.num = num;
						}
					}

					UIHandler.updateTeamBossUI(teamBoss.teamBossUI, false);
				}
			}
		}

	}

	/**
	 * The quit request is sent unless the confirm window returns 20. The dungeon is cleared only
	 * when that request succeeds.
	 */
	public static void doTeamBossQuit() {
		int rspSure = UIHandler.waitForTwiceSureUI("离开副本", "你确定要离开团队副本吗？", 3);
		if (rspSure != 20) {
			Message data = MsgHandler.createTeamBossQuit();
			if (MsgHandler.waitForRequest(data))
				clearTeamBoss(false);
		}
	}

	/**
	 * Null or emptied armies map to IMG_BOSS_NONE. Lower levels give higher index constants: level
	 * 25 gives LEVEL4 (3), level 35 gives LEVEL3 (2), and level 60 gives 0 (LEVEL1).
	 */
	public static byte getImgByBoss(Boss boss) {
		byte res = 0;
		if ((boss == null) || (boss.num <= 0)) {
			res = IMG_BOSS_NONE;
		} else {
			if (boss.level <= 30)
				res = IMG_BOSS_LEVEL4;
			else if (boss.level <= 40)
				res = IMG_BOSS_LEVEL3;
			else if (boss.level <= 50)
				res = IMG_BOSS_LEVEL2;
			else
				res = 0;
		}
		return res;
	}

	/**
	 * Prefers the sprite of the leader's model and falls back to the player's own sprite. A clone
	 * is placed in a fresh Model facing direction 1. An exception leaves spriteModel null, and
	 * paint then skips the sprite.
	 */
	private void initSprite() {
		try {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				GameSprite sprite = null;
				Model model = GameWorld.getModel(myPlayer.getLeaderID());
				if (model != null)
					sprite = model.getPlayerSprite();
				if (sprite == null)
					sprite = myPlayer.getPlayerSprite();
				this.spriteModel = new Model((byte) 3);
				this.spriteModel.setDir((byte) 1);
				this.spriteModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
				this.spriteModel.setAnimationByDir(false);
			}
		} catch (Exception localException) {
		}
	}

	/**
	 * Builds UI layout 200 and links it back to this instance before showing it, then loads the
	 * images and updates the player info. Any exception is swallowed; if teamBossUI stays null,
	 * handleKey and handleMouse return false.
	 */
	private void initUI() {
		try {
			this.teamBossUI = UIHandler.createUIFromXML(200);
			UIObject.getUIObj(this.teamBossUI).setTeamBoss(this);
			this.teamBossUI.setDefaultListener();
			this.teamBossUI.show();
			this.imageSet = ImageSet.createImageSet("/common/", (short) 15);
			this.numSet = GameView.getImageSet(2001);
			UIHandler.updateWorldPlayerInfoUI();
			WorldMessage.initWorldShowLocation(this.teamBossUI, false);
			UIHandler.updateTeamBossUI(this.teamBossUI, true);
		} catch (Exception localException) {
		}
	}

	private boolean isStatus(int bit) {
		return Tool.isBit(bit, this.status);
	}

	/**
	 * A negative code shows the server's error string. On success, init runs before the instance
	 * is published and the stage changes to 52, so the UI exists before the stage uses it.
	 */
	public static void processTeamBoss(Message msg) {
		if (msg != null) {
			int errCode = msg.getByte();
			if (errCode < 0)
				UIHandler.errorMessage(msg.getString());
			else {
				TeamBoss teamBoss = new TeamBoss();
				if (!teamBoss.fromBytes(msg))
					UIHandler.alertMessage("进入团队副本初始化失败！");
				else {
					teamBoss.init();
					GameCanvas.teamBoss = teamBoss;
					GameWorld.changeStage(52);
				}
			}
		}

	}

	public TeamBoss() {
		this.bossList = null;
		this.teamBossUI = null;
		this.imageSet = null;
		this.numSet = null;
		this.spriteModel = null;
		this.bossXY = null;
		// Same shape as new int[3][2], three rows of x and y.
		this.drawXY = ((int[][]) Array.newInstance(Integer.TYPE, new int[] { 3, 2 }));
	}

	/**
	 * Runs from logicOther after a fight ends. It lowers the local count at myPos by one, but not
	 * below 0, until the next refresh brings the server's count. Continuing uses action 30202 and
	 * the second choice uses 30203. Status flag 16 is cleared on the window that opens.
	 */
	public void doAskContinue() {
		if (isStatus(STATUS_FIGHT_FAIL))
			UIHandler.alertMessage("战斗失败。你即将被清退出团队副本，请大虾重新再来！");
		else {
			Boss myPosBoss = getBossByPos(this.myPos);
			if (myPosBoss != null) {
				if (myPosBoss.num > 0)
					myPosBoss.num -= 1;
				if (myPosBoss.isOver())
					UIHandler.alertMessage("该怪物军团已经全部消灭，请选择攻打其它怪物军团！");
				else {
					String info = Utilities
							.manageString(
									"你与怪物军团战斗获得了胜利！战斗胜利获得的积分将在团队副本结束后进行结算！\n此处的怪物等级为%U级\n"
											+ "还剩下%U组怪物",
									new String[] { new StringBuilder(String.valueOf(myPosBoss.level)).toString(),
											new StringBuilder(String.valueOf(myPosBoss.num)).toString() });
					Vector allInfoList = new Vector();
					Vector actionIDList = new Vector();
					Tool.addChoiceMenu(allInfoList, "继续战斗", actionIDList, 30202);
					Tool.addChoiceMenu(allInfoList, GameText.getText(147), actionIDList, 30203);
					String[] strArray = Tool.getStringArrayByVector(allInfoList);
					UIHandler msgWin = UIHandler
							.createAreaMessageWin(info, strArray, actionIDList, UIAction.getUIActionInstance(), (byte) 31,
									this.teamBossUI);
					if (msgWin != null)
						msgWin.setStatusFlag(false, 16);
				}
			}
		}

	}

	/**
	 * Layout: remaining ms, score, one byte read and discarded (the same position holds the
	 * current boss id in a refresh), a count byte, then that many bosses. Any exception, including
	 * a negative count, returns false and may leave bossList partly filled.
	 */
	public boolean fromBytes(Message msg) {
		boolean res = false;
		try {
			this.endTime = (msg.getInt() + System.currentTimeMillis());
			this.scoreSum = msg.getInt();
			// No army is chosen yet on entry.
			this.myPos = -1;
			msg.getByte();
			byte len = msg.getByte();
			this.bossList = new Boss[len];
			for (int i = 0; i < len; i++)
				this.bossList[i] = Boss.fromBytesByTeamBoss(msg);
			return true;
		} catch (Exception localException) {
		}
		return res;
	}

	/**
	 * Sums num over the non-null armies. Emptied armies add 0, so a total of 0 means every army is
	 * cleared.
	 */
	public int getAllBossNum() {
		int num = 0;
		if (this.bossList != null) {
			for (int i = 0; i < this.bossList.length; i++) {
				Boss tmpBoss = this.bossList[i];
				if (tmpBoss != null)
					num += tmpBoss.num;
			}

		}

		return num;
	}

	/**
	 * Returns the first match, or null when there is no list or no match.
	 */
	public Boss getBossByID(int id) {
		Boss res = null;
		if (this.bossList != null) {
			for (int i = 0; i < this.bossList.length; i++) {
				Boss tmpBoss = this.bossList[i];
				if ((tmpBoss != null) && (tmpBoss.id == id)) {
					res = tmpBoss;
					break;
				}
			}

		}

		return res;
	}

	public Boss getBossByIndex(int index) {
		return (this.bossList == null) || (index < 0) || (index >= this.bossList.length) ? null : this.bossList[index];
	}

	/**
	 * Same linear search as getBossByID, but it matches uiPos.
	 */
	public Boss getBossByPos(int pos) {
		Boss res = null;
		if (this.bossList != null) {
			for (int i = 0; i < this.bossList.length; i++) {
				Boss tmpBoss = this.bossList[i];
				if ((tmpBoss != null) && (tmpBoss.uiPos == pos)) {
					res = tmpBoss;
					break;
				}
			}

		}

		return res;
	}

	public String getFirstInfo() {
		String info = "";
		info = "请选择进攻怪物军团！\n";
		info = info + "击败副本内的怪物可获得荣誉积分，荣誉积分可兑换各种道具装备。\n";
		info = info + "在副本时间结束之前杀死所有怪物，即可获得2倍荣誉积分！";
		return info;
	}

	/**
	 * The personal total adds this dungeon's score to stat 68, because the score is settled only
	 * after the dungeon ends. For example, stat 100 plus score 20 shows 120.
	 */
	public String getIntegralInfo() {
		String info = "";
		Player myPlayer = GameWorld.myPlayer;
		int integral = myPlayer != null ? myPlayer.get(68) : 0;
		String format = "本场团队副本荣誉积分：/c00FF00%U/p\n怪物军团剩余总数：/c00FF00%U/p\n个人总荣誉积分：/c00FF00%U/p\n荣誉积分将在副本结束后结算。\n副本时间结束前杀死所有怪物可获得2倍积分！";
		info = Utilities.manageString(format, new String[] { new StringBuilder(String.valueOf(this.scoreSum)).toString(),
				new StringBuilder(String.valueOf(getAllBossNum())).toString(),
				new StringBuilder(String.valueOf(integral + this.scoreSum)).toString() });
		return info;
	}

	public boolean handleKey(int key) {
		if (this.teamBossUI == null)
			return false;
		this.teamBossUI.handleKey(key);
		return true;
	}

	/**
	 * Uses the pointer release position, where -1 means there was no release. A hit widget becomes
	 * the action and focus widget and gets layer action 0.
	 */
	public boolean handleMouse() {
		boolean isMouseCanHandle = false;
		if (this.teamBossUI == null)
			return false;
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if ((x != -1) && (y != -1)) {
			GameView.setPointer(x, y, 1);
			GContainer mainFrame = this.teamBossUI.getFrameContainer();
			GWidget gWidget = null;
			if (mainFrame != null) {
				gWidget = mainFrame.searchPressGWidget(x, y);
				if (gWidget != null) {
					this.teamBossUI.setActionGWidget(gWidget);
					UIHandler.setWindowFoucsGWidget(gWidget);
					this.teamBossUI.notifyLayerAction(0);
					isMouseCanHandle = true;
				}
			}
		}

		return isMouseCanHandle;
	}

	/**
	 * Sets a random weather from Tool.rand(1, 5). The UI is built before the sprite.
	 */
	public void init() {
		Weather.update((byte) Tool.rand(1, 5));
		initUI();
		initSprite();
	}

	public boolean isTimeOut() {
		return System.currentTimeMillis() > this.endTime;
	}

	/**
	 * Order within a frame: sprite animation, status prompts, mouse, keys, and then the periodic
	 * refresh poll.
	 */
	public void logic(int key) {
		if (this.spriteModel != null)
			this.spriteModel.logic();
		logicOther();
		handleMouse();
		handleKey(key);
		// Polls only when no connection exists or it is idle, and the 5000 ms interval has passed
		// since the last poll.
		if (((MsgHandler.httpConn == null) || (!MsgHandler.httpConn.isBusy()))
				&& (System.currentTimeMillis() >= this.nextSysnTime)) {
			Message data = MsgHandler.createTeamBossRefresh();
			MsgHandler.sendRequest(data);
			this.nextSysnTime = (System.currentTimeMillis() + 5000L);
		}

	}

	public void logicOther() {
		// The intro prompt appears once; the FIRST_ENTER bit keeps it from showing again.
		if (!isStatus(STATUS_FIRST_ENTER)) {
			UIHandler.alertMessage("进入副本", getFirstInfo());
			setStatus(true, STATUS_FIRST_ENTER);
		}
		// Both bits must be set. They are cleared together afterwards, so the prompt shows once
		// per fight.
		if (isStatus(STATUS_FIGHT_START) && isStatus(STATUS_FIGHT_EXIT)) {
			doAskContinue();
			setStatus(false, STATUS_FIGHT_START);
			setStatus(false, STATUS_FIGHT_EXIT);
		}
	}

	public void paint(Graphics g) {
		if (this.teamBossUI != null)
			this.teamBossUI.draw(g);
		if ((this.spriteModel != null) && (this.spriteModel.getPlayerSprite() != null)) {
			// Draws the sprite at the horizontal centre of the bottom edge of the army's box. For
			// example, the box {10, 20, 40, 30} gives x = 30 and y = 50.
			if ((this.myPos >= 0) && (this.bossXY != null) && (this.myPos < this.bossXY.length)) {
				int x = this.bossXY[this.myPos][0] + this.bossXY[this.myPos][2] / 2;
				int y = this.bossXY[this.myPos][1] + this.bossXY[this.myPos][3];
				this.spriteModel.getPlayerSprite().draw(g, x, y);
			}
		}
		int x = this.drawXY[0][0];
		int y = this.drawXY[0][1];
		// After the end time this shows "ended" in white; before it, the remaining time.
		if (isTimeOut())
			GameView.drawBorderString(g, 0, 16777215, "结束", x, y, 20);
		else
			Utilities.drawPlanTime(g, this.endTime, x, y, 20, true);
		x = this.drawXY[1][0];
		y = this.drawXY[1][1];
		GameView.drawImageNumber(g, this.numSet, 0, new StringBuilder(String.valueOf(getAllBossNum())).toString(), x, y, 0, 20);
		x = this.drawXY[2][0];
		y = this.drawXY[2][1];
		GameView.drawImageNumber(g, this.numSet, 0, new StringBuilder(String.valueOf(this.scoreSum)).toString(), x, y, 0, 20);
		// When no army is chosen, a yellow prompt is centred on the screen.
		if (this.myPos < 0)
			GameView.drawBorderString(g, 0, 16776960, "请选择攻打怪物军团", GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT, 17);
	}

	public void setStatus(boolean value, int bit) {
		this.status = Tool.setBit(value, bit, this.status);
	}
}
