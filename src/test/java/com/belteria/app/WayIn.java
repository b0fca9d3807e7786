package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belteria.android.MidpTestRunner;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.server.GameServerStub;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way from the start to the login menu and on into the world as a person goes it, against the
 * game's server stand-in: the steps the tests of PipActivity share. Each test starts the game once,
 * so each test class wants a JVM of its own.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class WayIn {
	/** An account registered without a name is the handset's (jad.properties). */
	protected static final String ACCOUNT = "android";

	protected final Launcher host = new Launcher();
	protected GameServerStub server;

	@Before
	public void startAtTheLoginMenu() throws Exception {
		server = GameServerStub.start();
		host.start();
		waitFor(GameCanvas.STAGE_TITLE_MOVIE, -1);
		host.command("key DPAD_CENTER");
		waitFor(GameCanvas.STAGE_MAIN_MENU, 217);
	}

	@After
	public void stopServer() throws Exception {
		server.close();
	}

	/** Registers with the password; the game then logs in and lists the areas. */
	protected void register(String password) throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_REGISTER);
		type(0, password);
		press("确定");
		waitFor(GameCanvas.STAGE_GAME_AREA_LINE, 214);
	}

	/** Joins the first area's line; the new account has no characters, so creation opens. */
	protected void enterArea() throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(21411)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_CHAR_LIST, 300);
	}

	/** Creates a character with the look shown and enters the world with it. */
	protected void create(String name) throws Exception {
		tap(UIHandler.EVENT_CREATE_PLAYER_BUTTON);
		type(0, name);
		press("确定");
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD
				&& WorldPanel.gameworldPanelUI != null && !MsgHandler.isRequestWaiting);
		host.loop(500); // the world's first frames
	}

	/** 角色列表 leaves the world and 进入游戏 enters it again: the character as the stand-in keeps it. */
	protected void enterAgain() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		tap(3); // 进入游戏
		waitUntil("the world again", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD
				&& WorldPanel.gameworldPanelUI != null && !MsgHandler.isRequestWaiting);
	}

	/** Taps a widget of the screen on top, or of the world's panel when none is. */
	protected void tap(int eventType) throws Exception {
		UIHandler ui = top();
		tap((ui != null ? ui : WorldPanel.gameworldPanelUI).getGWidgetByEventType(eventType));
	}

	/** Opens the world's grid menu (212) and taps its entry. */
	protected void menu(int entry) throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(entry);
	}

	/** Taps the middle of a map cell where the world shows it. */
	protected void tapCell(int gx, int gy) throws Exception {
		host.command("tap " + (gx * 24 + 12 + GameMap.offsetLeftX) + " " + (gy * 24 + 12 + GameMap.offsetTopY));
	}

	protected void tap(GWidget w) throws Exception {
		host.command("tap " + (w.getXX() + w.getW() / 2) + " " + (w.getYY() + w.getH() / 2));
	}

	/** Types into a form's text field, after what it holds. */
	protected void type(int field, String text) throws Exception {
		focus(field);
		host.command("text " + text);
	}

	/** Taps a form's text field at its end. */
	protected void focus(int field) throws Exception {
		EditText e = view(EditText.class, field, null);
		tap(e, e.getWidth() - 4);
	}

	/** Presses a form's command that closes it, and waits for the game's screen. */
	protected void press(String label) throws Exception {
		push(label);
		waitUntil("the game's screen", () -> host.activity.curDisplay == GameCanvas.instance);
	}

	/** Taps a form's button or choice by its word. */
	protected void push(String label) throws Exception {
		Button b = view(Button.class, 0, label);
		tap(b, b.getWidth() / 2);
	}

	private void tap(View v, int x) throws Exception {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		host.command("tap " + (at[0] + x) + " " + (at[1] + v.getHeight() / 2));
	}

	/** The index-th shown view of the type (with the text, if any) in the activity's window. */
	private <T extends View> T view(Class<T> type, int index, String text) throws Exception {
		List<View> found = new ArrayList<View>();
		waitUntil("a " + type.getSimpleName() + " " + (text != null ? text : "" + index), () -> {
			found.clear();
			views(host.activity.getWindow().getDecorView(), type, text, found);
			return found.size() > index;
		});
		return type.cast(found.get(index));
	}

	private static void views(View v, Class<?> type, String text, List<View> out) {
		if (type.isInstance(v) && v.isShown() && (text == null || text.equals(((Button) v).getText().toString()))) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), type, text, out);
		}
	}

	/** Waits for the stage, and for the screen on top when ui >= 0. */
	protected void waitFor(int stage, int ui) throws Exception {
		waitUntil("stage " + stage + (ui >= 0 ? " with screen " + ui : ""), () -> {
			UIHandler top = top(); // once: the game's thread changes it
			return GameCanvas.gStage == stage && (ui < 0 || top != null && top.getType() == ui);
		});
	}

	/** The screen on top, or null; the game's thread may empty the list between its two reads. */
	protected static UIHandler top() {
		while (true) {
			try {
				return UIHandler.getTopUI();
			} catch (NoSuchElementException e) {
				// read again
			}
		}
	}

	/** Shown whole within the frame of the screen on top. */
	protected static boolean inFrame(GWidget w) {
		GWidget frame = top().getFrameContainer();
		return !w.isOutView() && w.getYY() >= frame.getYY() && w.getYY() + w.getH() <= frame.getYY() + frame.getH();
	}

	/** Invites the first of 附近玩家 to a team (邀请组队, 13501), which the other, asked by an event, answers with yes. */
	protected void team(Peer peer) throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_NEAR);
		waitFor(GameCanvas.STAGE_WORLD, 73);
		tap(((GWindow) top().getGWidgetByEventType(7302)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 13);
		choose("邀请组队");
		Message invited = peer.next(10508);
		int event = invited.getInt();
		assertEquals(1, invited.getByte());
		assertEquals(GameWorld.getPlayerID(), invited.getInt());
		peer.send(10508, event, (byte) 1);
		waitUntil("the team", () -> GameWorld.myPlayer.isPlayerLeader());
	}

	/** VIP opened for 30 days with the 100 gold that the character holds (118's 开通), the screens closed. */
	protected void openVip() throws Exception {
		menu(UIDefine.EVENT_ALL_MENU_VIP_ACTIVATE);
		waitFor(GameCanvas.STAGE_WORLD, 118);
		tap(11805);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("VIP30天(100黄金)");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitUntil("VIP", () -> GameWorld.myPlayer.getVipLevel() == 1);
		for (int i = 0; i < 3 && top() != null; i++) {
			host.command("key BACK");
			host.loop(700);
		}
	}

	/** The team boss's NPC (17,10) and its 团队副本: the team boss's screen, its first alert closed. */
	protected void enterTeamBoss() throws Exception {
		tapCell(17, 10); // the team boss's NPC: walk there, then talk
		host.loop(3000);
		tapCell(17, 10);
		host.loop(2000);
		host.command("tap 160 243"); // 团队副本
		waitUntil("the team boss", () -> GameCanvas.gStage == GameCanvas.STAGE_TEAM_BOSS && top() != null);
		host.loop(1500);
		host.command("key BACK");
		host.loop(1500);
	}

	/** The grocer (13,6) buys the new character's three 止血草 for 30 copper; its shop stays open. */
	protected void sellHerbs() throws Exception {
		tapCell(13, 6);
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 42);
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(1)); // 出售
		host.loop(1000);
		tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(3));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("卖全部");
		waitUntil("the copper", () -> GameWorld.myPlayer.get(13) == 30);
	}

	/** Goes to the map whose point on the world map is at x. */
	protected void toMap(int x) throws Exception {
		int from = GameWorld.getCurMapID();
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MAP);
		waitFor(GameCanvas.STAGE_WORLD_MAP, -1);
		host.command("tap " + x + " 120");
		waitFor(GameCanvas.STAGE_WORLD_MAP, 109);
		host.loop(500); // laid out
		tap(top().getGWindowByEventType(10902).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD_MAP, 15);
		host.loop(500);
		tap(top().getGWindowByEventType(2).getJavaChild(1)); // 进入
		waitUntil("the other map", () -> GameWorld.getCurMapID() != from && GameCanvas.gStage == GameCanvas.STAGE_WORLD);
	}

	/**
	 * Taps the NPC at the cell until its talk (46) opens: the first tap may only walk beside it. A
	 * slow walk is waited for, so that no second tap falls on the talk's choices.
	 */
	protected void talkTo(int gx, int gy) throws Exception {
		for (int i = 0; i < 3 && (top() == null || top().getType() != 46); i++) {
			tapCell(gx, gy);
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
					&& (top() == null || top().getType() != 46); host.loop(100)) {
				// walking there
			}
		}
		waitFor(GameCanvas.STAGE_WORLD, 46);
	}

	/** At the founder on 沙地: its talk's 创建国家 and the country's name. */
	protected void found(String name) throws Exception {
		talkTo(12, 10);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 创建国家
		type(0, name);
		press("确定");
		host.loop(1500);
	}

	/** Taps a choice of the mission window (46) of the kind. */
	protected void choose(int kind, int index) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 46);
		waitUntil("window 46 of kind " + kind, () -> UIHandler.getTopUI().getSubType() == kind);
		tap(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(index));
	}

	/** Taps the choice of the menu on top with the word. */
	protected void choose(String word) throws Exception {
		GWindow choices = (GWindow) top().getGWidgetByEventType(2);
		for (int i = 0; i < choices.getChildNum(); i++) {
			GWidget w = choices.getJavaChild(i);
			if (word.equals(((GLabel) w).getText())) {
				tap(w);
				return;
			}
		}
		throw new AssertionError("no " + word);
	}

	/** How many of the bitmap's pixels are the colour. */
	protected static int count(Bitmap b, int rgb) {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		int n = 0;
		for (int p : px) {
			n += p == (0xff000000 | rgb) ? 1 : 0;
		}
		return n;
	}

	protected void waitUntil(String what, BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); host.loop(50)) {
			UIHandler top = top();
			assertTrue("no " + what + " (stage " + GameCanvas.gStage + ", screen "
					+ (top != null ? top.getType() : -1) + ")", System.currentTimeMillis() < end);
		}
		host.betweenFrames(); // the frame that did it has ended
	}

	/**
	 * A new character of the name reaches level 30 with 试炼官's trial, leaves the login lottery
	 * that level 3 opens, and opens the sprite guide (46) with the world panel's 助手.
	 */
	protected void openSpriteGuide(String name) throws Exception {
		toLevel30(name);
		tap(UIHandler.EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE);
		waitUntil("the sprite guide", () -> top() != null && top().getType() == 46 && top().getSubType() == 15);
	}

	/** A new character of the name reaches level 30 with 试炼官's trial and leaves the login lottery. */
	protected void toLevel30(String name) throws Exception {
		register("secret");
		enterArea();
		create(name);
		tapCell(9, 8); // 试炼官
		choose(7, 0); // 接受任务
		waitUntil("the trial held", () -> GameWorld.myPlayer.getMissionById((short) 4) != null);
		tapCell(9, 8);
		choose(10, 0); // 完成任务
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, -1);
		host.loop(1000);
		host.shot(); // a frame drawn, which leaving the lottery clears
		host.command("key SOFT_RIGHT");
		waitFor(GameCanvas.STAGE_WORLD, -1);
		waitUntil("助手", () -> WorldPanel.gameworldPanelUI.getGWidgetByEventType(UIHandler.EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE).isShow());
	}

	/**
	 * Sells the herbs for 30 copper, walks west to the gem merchant (5,8) and buys one of the
	 * shop's row for each row given (0 力量宝石, 1 体质宝石, 2 宝箱, 3 高级钥匙); the shop stays open.
	 */
	protected void buyAtGemMerchant(int... rows) throws Exception {
		sellHerbs();
		host.command("key BACK");
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		tapCell(8, 7);
		waitUntil("the walk west", () -> GameWorld.myPlayer.getGx() == 8 && GameWorld.myPlayer.getGy() == 7);
		talkTo(5, 8);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 宝石铺
		waitFor(GameCanvas.STAGE_WORLD, 42);
		for (int row : rows) {
			int copper = GameWorld.myPlayer.get(13);
			tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(row));
			waitFor(GameCanvas.STAGE_WORLD, 15);
			tap(top().getGWindowByEventType(2).getJavaChild(1)); // 买1个, or 购买 for goods that don't stack
			waitUntil("the goods bought", () -> GameWorld.myPlayer.get(13) < copper);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 42);
		}
	}

	/** Sells the herbs for 30 copper at the grocer, then talks to the trader (19,6). */
	protected void traderWithCopper() throws Exception {
		sellHerbs();
		host.command("key BACK");
		host.loop(1000);
		tap(998);
		host.loop(1000);
		tapCell(19, 6); // the trader
		waitFor(GameCanvas.STAGE_WORLD, 46);
	}

	/** On 草地, west along row 7, away from the wolves (10,10), to where 兵部尚书 (3,8) shows. */
	protected void westOnRow7() throws Exception {
		for (int gx : new int[] { 12, 7 }) {
			tapCell(gx, 7);
			waitUntil("the walk west", () -> GameWorld.myPlayer.getGx() == gx && GameWorld.myPlayer.getGy() == 7);
		}
	}

	/** A new character, 国王, founds 星辰 on 沙地 and stands in the world. */
	protected void king() throws Exception {
		register("secret");
		enterArea();
		create("国王");
		toMap(200); // 沙地
		found("星辰");
		host.command("key BACK"); // the founder's talk
		waitUntil("the world", () -> top() == null);
	}

	/** The country list's 国家操作 and its 我的国家: one's own country's page (74). */
	protected void ownCountry() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_WORLD_COUNTRY);
		waitFor(GameCanvas.STAGE_WORLD, 79);
		tap(7443);
		host.loop(1000);
		tap(7436); // 国家操作
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose("我的国家");
		waitFor(GameCanvas.STAGE_WORLD, 74);
	}

	/** At 福利官 (14,10) on 沙地: 国家福利's third goods, ten 木材, taken into the bag. */
	protected void welfareWood() throws Exception {
		talkTo(14, 10); // 福利官: 国家福利, its third goods ten 木材
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 95);
		tap(((GWindow) top().getGWidgetByEventType(9502)).getJavaChild(2));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("取出");
		host.loop(500);
		tap(2);
		waitUntil("the wood", () -> GameWorld.myPlayer.bag.getItemNumByID(1000) == 10);
		tap(998);
		waitUntil("the world", () -> top() == null);
	}

	/** The welfare's ten wood given to the treasury: 捐赠物资 (103) of one's own country, 木材, its ten, 捐赠; its alert open. */
	protected void woodToTreasury() throws Exception {
		welfareWood();
		ownCountry();
		tap(7431); // 捐赠物资
		waitFor(GameCanvas.STAGE_WORLD, 103);
		tap(10303); // 木材
		host.loop(500);
		tap(((GContainer) ((GWindow) top().getGWidgetByEventType(10307)).getJavaChild(0)));
		host.loop(500);
		tap(10306);
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	/** The own country's powers page (74's 国家权力), its ten commands listed; the country. */
	protected Country powers() throws Exception {
		ownCountry();
		tap(7407);
		waitUntil("the commands", () -> commandRows() == 10);
		return top().getUIObject().getCountry();
	}

	/** The powers page's commands listed, or -1 with no page open. */
	protected static int commandRows() {
		GWindow rows = top() != null ? (GWindow) top().getGWidgetByEventType(7907) : null;
		return rows != null ? rows.getChildNum() : -1;
	}

	/** The powers page's row of the command (1 to 10). */
	protected static GContainer commandRow(int command) {
		return (GContainer) ((GWindow) top().getGWidgetByEventType(7907)).getJavaChild(command - 1);
	}

	/** The country list's 国家操作 and its 国家战争: the battlefield (130, drawn under the screens), its first alert closed. */
	protected void enterWar() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_WORLD_COUNTRY);
		waitFor(GameCanvas.STAGE_WORLD, 79);
		tap(7443);
		host.loop(1000);
		tap(7436);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose("国家战争");
		waitFor(GameCanvas.STAGE_COUNTRY_WAR, 7);
		host.command("key BACK");
		waitUntil("the battlefield", () -> top() == null);
	}

	/**
	 * Waits for the war's next ready part, when no round's alert comes for a while, and closes the
	 * alerts that the fight part and the new round brought.
	 */
	protected void nextReadyPart() throws Exception {
		CountryWar war = GameCanvas.countryWar;
		waitUntil("the fight part", () -> !war.isReadyRound());
		waitUntil("the ready part", () -> war.isReadyRound());
		waitFor(GameCanvas.STAGE_COUNTRY_WAR, 7); // the round's report
		while (top() != null) {
			UIHandler alert = top();
			host.command("key BACK");
			waitUntil("the alert closed", () -> top() != alert);
		}
	}

	/** The battlefield's menu (its right soft key), its 我的军队 and that menu's entry. */
	protected void warMenu(String entry) throws Exception {
		host.command("key SOFT_RIGHT");
		waitUntil("the war's menu", () -> top() != null && top().getType() == UIHandler.TYPE_CHOICE_MENU && top().getSubType() == 91);
		choose("我的军队");
		waitUntil("我的军队's menu", () -> top() != null && top().getType() == UIHandler.TYPE_CHOICE_MENU && top().getSubType() == 26);
		choose(entry);
	}

	/** 势力使者 on 草地: its 国家势力 (NPC function 10015) opens the unions (141). */
	protected void unions() throws Exception {
		talkTo(16, 10);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 141);
	}
}
