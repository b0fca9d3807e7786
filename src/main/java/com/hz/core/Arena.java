/*
 * Runs the client side of an arena session. Static methods exchange request/reply messages with
 * the server through MsgHandler, while an instance holds the session's end time, score, remaining
 * fights, status bits and the nearby-player list. The active session lives in GameCanvas.arena.
 * doArenaRefurbish fills timing and score from a reply, parking a fresh instance in pendingArena
 * when none is active, and doEnterArena adopts that instance, builds its UI and installs it. Once
 * installed, logic is called each frame to show status alerts, route input and poll the server,
 * while paint draws the UI, countdown and score.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Arena {
	/**
	 * Values 1 and 2 double as refresh codes in doArenaRefresh and as the argument to the status
	 * bit tests in logic.
	 */
	public static final byte STAGE_BATTLE_FAIL = 1;
	public static final byte STAGE_BATTLE_VIEW_EXIT = 1 << 1;
	public static final byte STAGE_BATTLE_WIN = 1 << 2;

	public static final byte ARENA_TYPE_SINGLE = 1;
	public static final byte ARENA_TYPE_TEAM = 1 << 1;

	public static byte STATUS_ALL = (byte) 0xff;
	public static byte STATUS_NONE = 0;
	public static byte STATUS_PK = 1;
	public static byte STATUS_OB = 1 << 1;
	public static byte STATUS_EXIT = 3;

	/**
	 * Milliseconds between refresh requests sent from logic (5 s) and between list reloads (300000
	 * ms, which is 5 minutes).
	 */
	private final static int SYSN_TIME = 5000;
	private final static int SYSN_UPDATE_TIME = 300000;

	/**
	 * Both start at 0, so the first logic call sends a refresh and reloads the list at once.
	 */
	private long nextSysnTime;
	private long nextupdateListTime;
	/**
	 * An absolute time in milliseconds; it is 0 until a reply is applied, so isTimeOut reports
	 * true before then.
	 */
	private long endTime;
	private short scoreSum;
	private byte fightCount;
	private int status;
	Vector playerList = new Vector();
	boolean isfirstLogin = false;
	/**
	 * Holds an instance created by doArenaRefurbish while no arena is active, until doEnterArena
	 * takes it and resets this field to null.
	 */
	private static Arena pendingArena = null;

	public UIHandler arenaUI = null;
	public ImageSet numSet = null;
	/**
	 * Row 0 is the top-left of the countdown text and row 1 the top-left of the score digits, both
	 * used by paint.
	 */
	public int[][] drawXY = new int[2][2];
	public String info = "";
	/**
	 * Counts consecutive refresh replies with code 3; any other code except 1 and 2 resets it.
	 */
	int battleStatusCount = 0;

	/**
	 * The session is dropped in both cases; stage 31 with a prompt only shows a message, and every
	 * other case switches the stage to 13.
	 */
	public static void clearArena(boolean isPromptMsg) {

		GameCanvas.arena = null;

		if (isPromptMsg && GameCanvas.gStage == 31) {
			WorldMessage.addPromptMsg("竞技场已经结束！");
		} else {
			GameWorld.changeStage(13);
		}

	}

	/**
	 * The reply begins with a status byte. A negative value carries an error text to alert;
	 * otherwise the rest is timing data applied by doArenaRefurbish, which may park a new instance
	 * for doEnterArena.
	 */
	public static boolean doArenaEntryRequest(byte type) {

		boolean result = false;
		Message msg = new Message(14536);
		msg.putByte(type);

		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {

					Arena.doArenaRefurbish(msg);

					result = true;
				}
			}
		}

		return result;
	}

	public static void doArenaExit() {
		// A dialog result of 20 aborts before any request is sent.
		if (UIHandler.waitForTwiceSureUI("离开竞技场", "你确定要离开竞技场吗？",
				3) == 20) {
			return;
		}
		Message msg = MsgHandler
				.createArenaExit();

		boolean result = MsgHandler.waitForRequest(msg);

		// Only a successful reply updates the player's points and ends the session; a failed
		// request leaves the arena active.
		if (result) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int arenaPoint = msg.getInt();

				Player player = GameWorld.myPlayer;
				if (player != null) {
					player.arenaPoint = arenaPoint;
				}

				Arena.clearArena(false);

				return;
			}
		}
	}

	/**
	 * Sends i and j as bytes and k as a short. On success, replaces arena.playerList and returns
	 * it with the total count, for example {list of 5 players, Integer(40)}. A null argument,
	 * failed request or error status returns null and keeps the old list.
	 */
	public static Object[] doArenaNearActorList(UIHandler ui, Arena arena,
			int i, int j, int k) {
		Object[] obj = null;
		if (ui == null) {
			return obj;
		}
		if (arena == null) {
			return obj;
		}
		Message msg = new Message(14537);
		msg.putByte((byte) i);
		msg.putByte((byte) j);
		msg.putShort((short) k);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					int maxnum = msg.getInt();

					byte num = msg.getByte();

					arena.playerList = new Vector();
					for (int ii = 0; ii < num; ii++) {
						Player player = getPlayerFromMsg(msg);
						if (player != null) {
							arena.playerList.addElement(player);
						}

					}

					obj = new Object[] { arena.playerList,
							new Integer(maxnum) };
					return obj;
				}
			}

		}
		return obj;
	}

	/**
	 * Reads fields in a fixed order that must match the server's layout: id, name, icon, job,
	 * level, arena points, win count and status. Every read advances msg, so callers invoke this
	 * once per player.
	 */
	public static Player getPlayerFromMsg(Message msg) {

		if(msg==null){
			return null;
		}
		
		Player player = new Player();
		
		player.setId(msg.getInt());
		player.setName(msg.getString());
		player.setIcon1(msg.getInt());
		player.setJob(msg.getByte());
		
		player.setLevel(msg.getByte());
		
		player.arenaPoint = msg.getInt();
		player.Pkwincount = msg.getInt();
		player.arenaStutas = msg.getByte();

		return player;
	}

	/**
	 * A negative status alerts the error. For a positive type, the reply also carries the player's
	 * new status, which is stored before the list is reloaded; non-negative replies need no
	 * handling here.
	 */
	public static void doArenaPK(Player player, int type) {

		Message msg = new Message(14538);
		msg.putInt(type);

		boolean result = MsgHandler.waitForRequest(msg);

		if (result) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte b = msg.getByte();
				if (b < 0) {
					UIHandler.alertMessage(msg.getString());
					if (type > 0) {
						byte status = msg.getByte();
						if (player != null) {
							player.arenaStutas = status;
							Arena.doUpdateArenaNearActorList();
						}
					}
					return;
				}
			}
		}

	}

	/**
	 * Ignored while no arena is active. Code 1 or 2 ends the session, code 0 applies new timing,
	 * and the counter resets on every code except 1, 2 and 3. After four code-3 replies in a row
	 * (count 4 > 3), the counter resets and a world data refresh is sent.
	 */
	public static void doArenaRefresh(Message msg) {

		if (msg != null) {

			Arena arena = GameCanvas.arena;

			if (arena != null) {

				byte b = msg.getByte();

				if (b == STAGE_BATTLE_FAIL) {

					Arena.clearArena(false);

				} else if (b == STAGE_BATTLE_VIEW_EXIT) {

					Arena.clearArena(false);

				} else if (b == 3) {

					arena.battleStatusCount++;

					if (arena.battleStatusCount > 3) {
						arena.battleStatusCount = 0;
						Message msg1 = MsgHandler
								.createWorldDataReflashMsg();
						MsgHandler.waitForRequest(msg1);
					}

				} else {

					arena.battleStatusCount = 0;

					if (b == 0) {
						Arena.doArenaRefurbish(msg);
					}

				}
			}
		}
	}

	/**
	 * Reads a relative duration in milliseconds and stores now plus that duration, so 60000 read
	 * at time T gives endTime T+60000. It then reads the score sum and the remaining fight count.
	 */
	public static void doArenaRefurbish(Message msg) {

		Arena arena = GameCanvas.arena;

		if (msg == null) {
			return;
		}

		if (arena == null) {
			arena = new Arena();
			pendingArena = arena;
		}

		arena.endTime = msg.getInt() + System.currentTimeMillis();

		arena.scoreSum = msg.getShort();
		arena.fightCount = msg.getByte();

	}

	public static void doArenaWatch() {

		Message msg = new Message(14539);

		boolean result = MsgHandler.waitForRequest(msg);

		if (result) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte b = msg.getByte();
				if (b < 0) {
					UIHandler.alertMessage(msg.getString());
					return;
				}

			}
		}

	}

	/**
	 * When isOk is true, the entry request is sent first and the method stops if it fails; false
	 * means doprocessEnteryArena already applied the reply. The arena is installed only when UI
	 * window 20501 exists. isfirstLogin is set only on the request path, so the welcome alert
	 * shows on the next list update.
	 */
	public static void doEnterArena(byte type, boolean isOk) {
		
		if (isOk) {
			isOk = Arena.doArenaEntryRequest(type);
			if(!isOk){
				return;
			}
		}

		// Adopts the parked instance so the timing read by doArenaRefurbish is kept; clearing
		// pendingArena stops a later entry from reusing it.
		Arena arena = pendingArena != null ? pendingArena : new  Arena();
		pendingArena = null;
				
		arena.arenaUI = UIHandler.createUIFromXML(205);
		
		UIObject uiObj = UIObject.getUIObj(arena.arenaUI);

		uiObj.setArena(arena);
		
		uiObj.intValue1 = STATUS_NONE;

		GWindow win = arena.arenaUI.getGWindowByEventType(20501);

		if (win != null) {

			uiObj.setPageDisplayNum(win.getChildNum());

			arena.arenaUI.setDefaultListener();
			arena.init();
			
			// arenaUI is assigned before the arena becomes active, which
			// doUpdateArenaNearActorList relies on when it dereferences arenaUI without a check.
			GameCanvas.arena = arena;
			GameWorld.changeStage(54);
			arena.arenaUI.show();

			UIHandler.updateArenaUI(arena.arenaUI, true);

			if(isOk){
				arena.isfirstLogin = true;
			}
		}

	}

	/**
	 * Reads score, total points and an over flag in that order; the points always update the
	 * player, and the closing notice appears only when over.
	 */
	public static void doOverNotice(Message msg) {

		if (msg != null) {
			int score = msg.getInt();
			int point = msg.getInt();
			boolean isOver = msg.getBoolean();

			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.arenaPoint = point;
			}

			if (isOver) {
				String desp = Utilities
						.manageString(
								"今日竞技场开放时间已经结束；所有玩家可在明天同一时间继续参与竞技。\n竞技场获得的竞技积分可到商店兑换奖励。\n本次竞技场获得积分为/cFFFF00%U分！/p",
								score + "");

				GameCanvas.setWorldShowMsg(GameText.getText(15), desp);
			}

		}

	}

	/**
	 * Shows scoreSum and fightCount as set by the last applied reply.
	 */
	public static void doPointMenu(Arena arena) {

		if (arena == null) {
			return;
		}

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		
		short arenaIntoal = arena.scoreSum;
		
		byte times = arena.fightCount;
		

		int point = player.arenaPoint - arena.scoreSum;

		String desp = "";
		desp += Utilities
				.manageString("本场竞技场获得积分为/cFFFF00%U分/p\n你还有/cFFFF00%U次/p挑战机会",
						new String[] { "" + arenaIntoal, times + "" });

		UIHandler.alertMessage(desp);

	}

 
	/**
	 * Reloads the list through the UI's page data; the one-time welcome alert follows the first
	 * reload after an entry request.
	 */
	public static void doUpdateArenaNearActorList() {

		 Arena arena = GameCanvas.arena;

		if(arena==null){
			return;
		}
		
		UIObject uiObj = arena.arenaUI.getUIObject();
		if (uiObj != null) {
			uiObj.getPageData();

			if (arena.isfirstLogin) {
				arena.isfirstLogin = false;

				UIHandler
						.alertMessage("欢迎来到竞技场，你可以在竞技场中/cFFFF00挑战对手/p，赢取竞技场积分换取丰富奖品！");
			}

		}

	}

	/**
	 * The message layout is a type byte, the timing fields read by doArenaRefurbish, then an int
	 * skipped here, before entering without a new request.
	 */
	public static void doprocessEnteryArena(Message msg) {

		if (msg != null) {

			byte type = msg.getByte();

			doArenaRefurbish(msg);
			msg.getInt();
			Arena.doEnterArena(type, false);

		}

	}

	private void initUI() {
		try {

			UIHandler.updateWorldPlayerInfoUI();

		} catch (Exception e) {

		}
	}

	/**
	 * 判断指定状态
	 */
	private boolean isStatus(int index) {
		return Tool.isBit(index, status);
	}

	/**
	 * Shows fightCount minus one as the remaining chances, so a fightCount of 3 gives 2.
	 */
	public String getBattleFailStr() {

		String desp = "";
		desp += Utilities
				.manageString(
						"你在竞技场中战斗失败\n本次竞技所获得的竞技场积分为/cff0000%U分/p\n你还有/c00FF00%U次/p挑战机会",
						new String[] { scoreSum + "", (fightCount - 1) + "" });

		return desp;
	}

	public String getBattleWinStr() {

		String desp = "";
		desp = "恭喜你在竞技场中获得胜利！\n你可以继续选择对手，或被其他玩家挑战，\n请随时作好战斗准备!";

		return desp;

	}

	/**
	 * Returns null for an empty list or for an index that Tool.isArrayIndexOutOfBounds rejects.
	 */
	public Player getPlayerfromIndex(int index) {
		
		if (playerList == null || playerList.isEmpty()
				|| Tool.isArrayIndexOutOfBounds(index, playerList)) {
			return null;
		}

		return (Player) playerList.elementAt(index);

	}

	public boolean handleKey(int key) {

		if (arenaUI == null) {
			return false;
		}

		arenaUI.handleKey(key);
		return true;
	}

	public boolean handleMouse() {

		if (arenaUI == null) {
			return false;
		}

		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

		// A coordinate of -1 means there is no release position, so nothing is dispatched.
		if (x == -1 || y == -1) {
			return false;
		}

		GameView.setPointer(x, y, 1);

		GContainer c = arenaUI.getFrameContainer();

		if (c == null) {

			return false;
		}

		// 搜寻可用组件

		GWidget widget = c.searchPressGWidget(x, y);

		// The widget under the pointer becomes both the action widget and the focus widget before
		// the layer action fires.
		if (null != widget) {
			arenaUI.setActionGWidget(widget);
			UIHandler.setWindowFoucsGWidget(widget);
			arenaUI.notifyLayerAction(0);
			return true;
		}
		return false;

	}

	public void init() {
		numSet = GameView.getImageSet(2001);
		initUI();
	}

	public boolean isTimeOut() {
		return System.currentTimeMillis() > endTime;
	}

	public void logic(int key) {

		Player player = GameWorld.myPlayer;

		// Each status bit shows its alert and is then cleared, so one set bit produces one alert.
		if (isStatus(STAGE_BATTLE_FAIL)) {

			UIHandler.alertMessage(getBattleFailStr());

			setStatus(false, STAGE_BATTLE_FAIL);

		}

		if (isStatus(STAGE_BATTLE_WIN)) {

			UIHandler.alertMessage(getBattleWinStr());

			setStatus(false, STAGE_BATTLE_WIN);

		}

		handleMouse();
		handleKey(key);

		// Network polling is skipped while a request is in flight; the timers stay due and fire on
		// the next free frame.
		if (MsgHandler.httpConn != null && MsgHandler.httpConn.isBusy()) {
			return;
		}

		if (System.currentTimeMillis() >= nextSysnTime) {
			Message msg = MsgHandler.createArenaRefresh();
			MsgHandler.sendRequest(msg);
			nextSysnTime = System.currentTimeMillis() + SYSN_TIME;

			// Nested in the refresh branch, so a list reload happens only on a refresh tick and at
			// most every 5 minutes.
			if (System.currentTimeMillis() >= nextupdateListTime) {
				nextupdateListTime = System.currentTimeMillis()
						+ SYSN_UPDATE_TIME;
				Arena.doUpdateArenaNearActorList();
			}
		}

	}

	public void paint(Graphics g) {
		int x0;
		int y0;

		if (arenaUI != null) {
			arenaUI.draw(g);
		}

		x0 = drawXY[0][0];
		y0 = drawXY[0][1];

		// After endTime, the countdown is replaced by a fixed label.
		if (isTimeOut()) {
			GameView.drawBorderString(g, 0, 0xffffff, "结束", x0, y0,
					Graphics.TOP | Graphics.LEFT);
		} else {

			Utilities.drawPlanTime(g, endTime, x0, y0, Graphics.TOP
					| Graphics.LEFT, true);

		}

		x0 = drawXY[1][0];
		y0 = drawXY[1][1];
		GameView.drawImageNumber(g, numSet, 0, scoreSum + "", x0, y0, 0,
				Graphics.TOP | Graphics.LEFT);

	}

	public void setStatus(boolean isActive, int index) {
		status = Tool.setBit(isActive, index, status);
	}

}
