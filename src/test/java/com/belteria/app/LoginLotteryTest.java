package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.LoginLotteryDraw;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class LoginLotteryTest extends WayIn {
	/** The draw button of the lottery (160) on the screen, and a point beside the lottery. */
	private static final String DRAW = "tap 160 354", BESIDE = "tap 160 440";

	@Test
	public void freeDrawsGivePrizesToTheCharacterUntilTheDaysDrawsAreUsed() throws Exception {
		register("secret");
		enterArea();
		create("抽奖者");
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIDefine.EVENT_ALL_LOGIN_LOTTERYDRAW_SHOP);
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, -1);
		LoginLotteryDraw lottery = GameCanvas.loginLotteryDraw;
		assertEquals(2, lottery.count);
		assertEquals(16, lottery.vLoginLotteryDraw.size());
		Player p = GameWorld.myPlayer;
		for (int left = 1; left >= 0; left--) {
			int wealth = p.money1 + p.money2 + p.money3 + p.exp, free = p.bag.countFreePos();
			draw();
			assertEquals(left, lottery.count);
			assertTrue(p.money1 + p.money2 + p.money3 + p.exp > wealth || p.bag.countFreePos() < free);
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
	}

	private void draw() throws Exception {
		host.command(DRAW);
		waitUntil("the wheel to stop", () -> LoginLotteryDraw.isRun);
		waitUntil("the wheel to stop", () -> !LoginLotteryDraw.isRun);
		host.loop(300);
	}
}
