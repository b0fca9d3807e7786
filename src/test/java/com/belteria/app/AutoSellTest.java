/*
 * Fights the wolves by tapping one attack and a target, then lets the remaining turns run on auto.
 * At the grocer it opens the auto sell list, keeps the second listed item and sells the rest, then
 * checks the copper and the bag counts. The order helper polls until the battle animation exists
 * and has tag 1 set before it sends its tap, so each order arrives when turn input is awaited.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class AutoSellTest extends WayIn {
	/**
	 * Screen taps on the battle bar, sent as host commands.
	 */
	private static final String ATTACK = "tap 33 450", AUTO = "tap 222 450";

	@Test
	public void theLootOfABattleIsListedAtTheShopAndWhatIsNotKeptIsSoldAtOnce() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		host.command("tap 52 258"); // the wolves, five steps west
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		order(ATTACK);
		host.command(ATTACK); // the target
		// The first turn's orders are taken once tag 1 clears; failing after 60 seconds keeps a
		// stuck battle from hanging the test.
		for (long end = System.currentTimeMillis() + 60000; GameCanvas.battleAni.isTag(1); host.loop(100)) {
			assertTrue(System.currentTimeMillis() < end);
		}
		order(AUTO); // the rest of the turns
		PlayerBag bag = GameWorld.myPlayer.bag;
		// Polls for up to four minutes until the world stage is back, no request is pending and
		// item 3001 is in the bag, so the loot is present before the shop lists it.
		for (long end = System.currentTimeMillis() + 240000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
				|| MsgHandler.isRequestWaiting || bag.getItemNumByID(3001) == 0; host.loop(200)) {
			assertTrue("stage " + GameCanvas.gStage, System.currentTimeMillis() < end);
		}
		host.loop(1000);
		tapCell(13, 6); // the grocer
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 42);
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(1)); // 出售: the auto sell list
		waitFor(GameCanvas.STAGE_WORLD, 166);
		GWindow rows = top().getGWindowByEventType(16601);
		assertEquals(2, rows.getChildNum()); // the pelt and the herb
		tap(rows.getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose("保留此物品(不出售)");
		waitUntil("one row", () -> top().getType() == 166 && rows.getChildNum() == 1);
		tap(rows.getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose("确定出售(全部)");
		// Selling is expected to bring get(13) to 13 + 5 = 18.
		waitUntil("the copper", () -> GameWorld.myPlayer.get(13) == 13 + 5);
		assertEquals(0, bag.getItemNumByID(3001)); // the pelt sold
		assertEquals(1, bag.getItemNumByID(3002)); // the herb kept
	}

	/** Waits for the turn's orders, then gives one. */
	private void order(String tap) throws Exception {
		// The null check covers the time before the battle animation is created.
		for (long end = System.currentTimeMillis() + 60000; GameCanvas.battleAni == null
				|| !GameCanvas.battleAni.isTag(1); host.loop(100)) {
			assertTrue(System.currentTimeMillis() < end);
		}
		host.command(tap);
	}
}
