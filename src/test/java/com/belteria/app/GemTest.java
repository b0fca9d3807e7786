/*
 * Drives the game's screens to set gems into the item in the first bag slot and then replace them.
 * After registering, entering the area, creating a character, buying gems and opening the
 * equipment window, the test runs the private gems helper twice. Each time it opens the item's gem
 * menu, taps the first gem and waits for the item's attachDone count to reach that pass's number.
 * Once the sum is 20 it picks the replace entry and another gem. It then checks the slot's new
 * power, value and count, and that item 40101 is gone from the bag.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class GemTest extends WayIn {
	@Test
	public void twoGemsSetInTheSwordReachTwentyAndFourOfAnotherPowerReplaceThem() throws Exception {
		register("secret");
		enterArea();
		create("镶嵌师");
		buyAtGemMerchant(0, 0, 1, 1, 1, 1); // two 力量宝石 of 10, four 体质宝石 of 12
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		Item sword = GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START);
		for (int i = 1; i <= 2; i++) {
			gems();
			// i changes on each pass, so the lambda below captures this effectively final copy
			// instead.
			int done = i;
			tap(top().getGWindowByEventType(2).getJavaChild(1)); // 力量宝石
			// Waits for the count and also for the type 2 window to close, so the next pass does
			// not tap the old menu.
			waitUntil("the gem set", () -> sword.attachDone == done && top().getType() != 2);
			host.command("key BACK"); // the alert
			waitFor(GameCanvas.STAGE_WORLD, 2);
		}
		// Two gems of 10 each, as bought above: 10 + 10 = 20.
		assertEquals(20, sword.attachValue);
		gems();
		tap(top().getGWindowByEventType(2).getJavaChild(1)); // 替换宝石, past 20
		waitUntil("the gems to replace with", () -> top().getSubType() == 50 && top().getGWindowByEventType(2).getJavaChild(1).getYY() > 0);
		tap(top().getGWindowByEventType(2).getJavaChild(1)); // 体质宝石 (11507)
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定 (11508)
		// The slot is read afresh on each poll, and again on the next line, instead of through the
		// sword reference held above.
		waitUntil("the gems replaced", () -> GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START).attachPower == 3);
		Item replaced = GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START);
		// Two gems of 12 each, from the four bought: 12 + 12 = 24, while attachDone stays at 2.
		assertEquals(24, replaced.attachValue);
		assertEquals(2, replaced.attachDone);
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40101));
	}

	/** The sword's menu and its 宝石镶嵌: the gems that it takes. */
	private void gems() throws Exception {
		// Taps the bag's first slot in the equipment window (event type 34) and waits for the UI
		// of type 15 that lists the item's actions.
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("宝石镶嵌");
		// The list counts as ready only when its first entry exists and has a positive y, so the
		// caller's tap lands on a laid-out entry.
		waitUntil("the gems", () -> top().getSubType() == 1 && top().getGWindowByEventType(2).getJavaChild(1) != null
				&& top().getGWindowByEventType(2).getJavaChild(1).getYY() > 0);
	}
}
