/*
 * Buys a chest and a high key from the gem merchant and uses the chest from the equipment screen,
 * confirming the high key. The bag must then hold two of item 40101 and none of 40102 or 40103.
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

public class ChestTest extends WayIn {
	@Test
	public void aChestUsedAsksForTheHighKeyWhichOpensItIntoTheBag() throws Exception {
		register("secret");
		enterArea();
		create("开箱人");
		buyAtGemMerchant(2, 3); // 宝箱 and 高级钥匙
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		PlayerBag bag = GameWorld.myPlayer.bag;
		Item chest = (Item) PlayerBag.getBagItemByID(GameWorld.myPlayer, 40102).elementAt(0);
		// Grid children count from BAG_START, so a chest at BAG_START + 3 is child 3.
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(chest.slotPos - PlayerBag.BAG_START));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("使用"); // refused with -48: use the high key?
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定 (12039)
		// Polled, since the opening follows the confirmation.
		waitUntil("the chest opened", () -> bag.getItemNumByID(40101) == 2);
		assertEquals(0, bag.getItemNumByID(40102));
		assertEquals(0, bag.getItemNumByID(40103));
	}
}
