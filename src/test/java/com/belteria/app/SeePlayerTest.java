/*
 * Has a Peer wear its sword, finds it in the nearby list, and opens 查看资料. The ListPlayer shown is
 * then checked: its name, the 1 in label 7203, and exactly one item among its worn slots.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.ListPlayer;
import com.hz.core.PlayerBag;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SeePlayerTest extends WayIn {
	@Test
	public void thePlayersMenuShowsTheOthersInformationAndWornItems() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer peer = new Peer("friend", "友人")) {
			peer.send(12001, (byte) 1, (byte) 1, (short) PlayerBag.BAG_START, (byte) -1); // wears its sword
			// The peer's model must be in the world before the nearby list opens, so that child 0
			// exists.
			waitUntil("the other character", () -> GameWorld.getModel(peer.id) != null);
			menu(UIHandler.EVENT_ALL_MENU_NEAR);
			waitFor(GameCanvas.STAGE_WORLD, 73);
			tap(((GWindow) top().getGWidgetByEventType(7302)).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			choose("查看资料");
			waitFor(GameCanvas.STAGE_WORLD, 72);
			ListPlayer seen = (ListPlayer) top().getObj();
			assertEquals("友人", seen.getName());
			assertEquals("1", ((GLabel) top().getGWidgetByEventType(7203)).getText());
			int worn = 0;
			// Slots 0 to 17 inclusive are counted; a count of one means only the sword is worn.
			for (int slot = 0; slot <= 17; slot++) {
				worn += seen.bag.getItem(slot) != null ? 1 : 0;
			}
			assertEquals(1, worn);
		}
	}
}
