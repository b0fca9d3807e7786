/*
 * Creates a character, opens its equipment screen and waits for suit 1's data to arrive. It then
 * equips two bag slots through each item's menu and checks that both count toward suit 1, that
 * power value 8 rises from 0 to 20, and that value 9 stays 0.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SuitTest extends WayIn {
	@Test
	public void theSuitsPartHoldsOnceBothPiecesAreWorn() throws Exception {
		register("secret");
		enterArea();
		create("套装");
		Player me = GameWorld.myPlayer;
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		waitUntil("the suit's information", () -> GameWorld.getSuit(1) != null);
		assertEquals("青铜头盔", me.bag.getItem(PlayerBag.BAG_START + 7).name);
		assertEquals(0, me.getBagEquipPowerValue(8));
		// Each pass taps a slot, waits 1.5 s for its menu, picks 装备 and waits 1.5 s more so the
		// equip is applied before the next slot.
		for (int piece : new int[] { 7, 8 }) {
			tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(piece));
			host.loop(1500);
			choose("装备");
			host.loop(1500);
		}
		assertNotNull(me.itemSetData);
		assertEquals(2, me.bag.getEquipItemSetNum(1));
		assertEquals(20, me.getBagEquipPowerValue(8)); // the VIP part, power 9, doesn't hold
		assertEquals(0, me.getBagEquipPowerValue(9));
	}
}
