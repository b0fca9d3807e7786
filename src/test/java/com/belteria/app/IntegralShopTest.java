/*
 * Earns team-boss points and spends them in the points shop. Four battles, each started from a
 * group and fought on auto, bring integral to 320. The character then returns to town, talks to
 * the 荣誉官 and buys the helmet for 200 and ten herbs for 50. A last try at the helmet with 70
 * points must leave both the points and the helmet count unchanged. count() tallies items of one
 * name over the bag and store slots.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class IntegralShopTest extends WayIn {
	@Test
	public void theTeamBossPointsBuyAHelmetAndHerbsAndTooFewAreRefused() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		Player me = GameWorld.myPlayer;
		enterTeamBoss();
		for (int legion : new int[] { 0, 1, 1, 2 }) { // all four groups, for twice the score
			GWindow legions = GameCanvas.teamBoss.teamBossUI.getGWindowByEventType(20001);
			tap(legions.getJavaChild(legion));
			waitUntil("its choice", () -> top() != null);
			host.command("tap 160 242"); // 进入战斗
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 222 450"); // 自动
			// Caps each battle at five minutes. The loop also waits out any pending request, so
			// the alert and the next group tap are not sent mid-exchange.
			for (long end = System.currentTimeMillis() + 300000; GameCanvas.gStage == GameCanvas.STAGE_BATTLE
					|| MsgHandler.isRequestWaiting; host.loop(200)) {
				assertTrue(System.currentTimeMillis() < end);
			}
			waitUntil("what the game says", () -> top() != null);
			host.command("key BACK");
			host.loop(1500);
		}
		waitUntil("the points of the end", () -> me.integral == 320);
		waitFor(GameCanvas.STAGE_WORLD, -1);
		// Presses BACK until no UI is on top, however many alerts are left after the battles.
		while (top() != null) {
			host.command("key BACK");
			host.loop(1000);
		}
		menu(11230); // 回城: to the middle of 草地
		host.loop(6000);
		host.command("tap 100 175"); // 荣誉官 (7,6): walk beside it, then talk, as the README's run
		host.loop(5000);
		host.command("tap 52 175");
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 积分商店
		waitFor(GameCanvas.STAGE_WORLD, 201);
		host.loop(1000);
		UIHandler shop = top();
		tap(shop.getGWindowByEventType(20102).getJavaChild(1)); // 荣誉头盔, 200 points
		host.loop(1000);
		tap(11187); // 兑换
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		// 320 − 200 = 120.
		waitUntil("the points paid", () -> me.integral == 120);
		assertTrue(StorageTest.slot(me, "荣誉头盔") >= PlayerBag.BAG_START);
		host.loop(1000);
		host.command("key BACK");
		host.loop(1000);

		tap(shop.getGWindowByEventType(20102).getJavaChild(0)); // 止血草, 5 points each
		host.loop(1000);
		tap(11187);
		// Ten herbs at 5 points each cost 50: 120 − 50 = 70.
		type(0, "0"); // the form's 1 made 10
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitUntil("the points paid", () -> me.integral == 70);
		assertEquals(13, me.bag.getItem(StorageTest.slot(me, "止血草")).quantity); // onto the new character's three
		host.loop(1000);
		host.command("key BACK");
		host.loop(1000);

		tap(shop.getGWindowByEventType(20102).getJavaChild(1)); // the helmet again, with too few points
		host.loop(1000);
		tap(11187);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		// The refusal is any top UI other than the shop and the type 14 confirm dialog, once no
		// request is waiting.
		waitUntil("the refusal", () -> top() != shop && top().getType() != 14 && !MsgHandler.isRequestWaiting);
		// 70 is below the helmet's 200, so nothing is paid and the bag still holds just the first
		// helmet.
		assertEquals(70, me.integral);
		assertEquals(1, count(me, "荣誉头盔"));
	}

	private static int count(Player me, String name) {
		int n = 0;
		// Scans every slot from BAG_START up to STORE_END. A slot adds 1 when its item has the
		// name, whatever its quantity.
		for (int i = PlayerBag.BAG_START; i < PlayerBag.STORE_END; i++) {
			n += me.bag.getItem(i) != null && name.equals(me.bag.getItem(i).name) ? 1 : 0;
		}
		return n;
	}
}
