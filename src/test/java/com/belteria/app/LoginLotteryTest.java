package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.LoginLotteryDraw;
import com.hz.gui.GContainer;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.server.Raise;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class LoginLotteryTest extends WayIn {
	/** The draw button of the lottery (160) on the screen, and a point beside the lottery. */
	private static final String DRAW = "tap 160 354", BESIDE = "tap 160 440";
	/** The wheel's goods, 小还丹 (also the cost reward's) and 回灵散, which stack in the bag. */
	private static final int PILL = 2601, POWDER = 2602;

	@Test
	public void freeDrawsGivePrizesToTheCharacterUntilTheDaysDrawsAreUsedAndADrawForGoldReachesACostReward() throws Exception {
		register("secret");
		enterArea();
		create("抽奖者");
		Raise.level(server, "抽奖者", 3); // the lottery shows from level 3
		enterAgain();
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, -1); // and opens by itself on entering
		host.shot(); // drawn, as below
		host.command("key SOFT_RIGHT");
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIDefine.EVENT_ALL_LOGIN_LOTTERYDRAW_SHOP);
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, -1);
		LoginLotteryDraw lottery = GameCanvas.loginLotteryDraw;
		assertEquals(2, lottery.count);
		assertEquals(16, lottery.vLoginLotteryDraw.size());
		Player p = GameWorld.myPlayer;
		for (int left = 1; left >= 0; left--) {
			int wealth = p.money1 + p.money2 + p.money3 + p.exp, goods = goods(p);
			draw();
			assertEquals(left, lottery.count);
			assertTrue(p.money1 + p.money2 + p.money3 + p.exp > wealth || goods(p) > goods);
			host.command(BESIDE); // closes the prize's alert
			host.loop(500);
		}
		int wealth = p.money2 + p.money3 + p.exp;
		host.command(DRAW);
		host.loop(1500);
		assertFalse(LoginLotteryDraw.isRun);
		assertEquals(0, lottery.count);
		assertEquals(wealth, p.money2 + p.money3 + p.exp);
		waitUntil("the game's note", () -> top() != null); // the lottery itself is on no screen list
		host.command("tap 212 271"); // 返回 closes it
		waitUntil("the note closed", () -> top() == null);
		host.shot(); // drawn, as a device's screen is: leaving clears the screen that paint last had
		host.command("key SOFT_RIGHT"); // the right soft key (-7) leaves the lottery
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		int free = p.bag.countFreePos();
		Raise.gold(server, "抽奖者", 50); // as no run can have it
		enterAgain(); // the prizes as the stand-in keeps them, the gold with them
		p = GameWorld.myPlayer;
		assertEquals(free, p.bag.countFreePos());
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, -1); // opened by itself again
		host.command(DRAW);
		waitUntil("the menu to draw for gold", () -> top() != null);
		choose("再抽一次（花费50黄金）");
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, 14);
		tap(2); // 确定
		waitUntil("the wheel to stop", () -> LoginLotteryDraw.isRun);
		waitUntil("the wheel to stop", () -> !LoginLotteryDraw.isRun);
		host.command(BESIDE);
		host.loop(500);
		host.shot();
		host.command("key SOFT_RIGHT");
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		int pills = p.bag.getItemNumByID(PILL); // the cost reward of 50 gold spent: its 小还丹 x5 into the bag
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIDefine.EVENT_ALL_CONSUMER_SHOP);
		waitFor(GameCanvas.STAGE_WORLD, 184);
		tap(((GContainer) top().getGWindowByEventType(18404).getJavaChild(0)).getJavaChildByEvent(18410));
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(pills + 5, p.bag.getItemNumByID(PILL));
		host.command("tap 160 455");
		waitFor(GameCanvas.STAGE_WORLD, 184);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		enterAgain();
		assertEquals(pills + 5, GameWorld.myPlayer.bag.getItemNumByID(PILL));
	}

	private static int goods(Player p) {
		return p.bag.getItemNumByID(PILL) + p.bag.getItemNumByID(POWDER);
	}

	private void draw() throws Exception {
		host.command(DRAW);
		waitUntil("the wheel to stop", () -> LoginLotteryDraw.isRun);
		waitUntil("the wheel to stop", () -> !LoginLotteryDraw.isRun);
		host.loop(300);
	}
}
