/*
 * Puts a pet on sale from a second connected client and checks that the buyer's market search
 * shows it. After the seller takes it back, opening the same goods gives an alert instead. The
 * seller talks to the server directly through Peer messages, while the buyer's side is driven by
 * taps and key commands on the game UI. details() is the shared step from the found list through
 * the goods menu to its detail screen.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.MyPet;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetOnSaleTest extends WayIn {
	@Test
	public void aPetOnSaleInTheMarketShowsItsValuesAndOneTakenBackIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("买家");
		try (Peer seller = new Peer("seller", "卖家")) {
			seller.send(10503, (short) 1, false, 2, (byte) 0); // its detail, and with it its pets
			short slot = PlayerBag.BAG_START;
			// Requests each bag slot from BAG_START upward and stops at the first reply whose
			// leading byte is 0 and whose name is 小狼, so slot ends as that pet's slot for the sale
			// request.
			for (Message m = seller.send(15502, slot); m.getByte() != 0 || !"小狼".equals(name(m)); m = seller.send(15502, ++slot)) {
			}
			assertEquals(0, seller.send(13518, slot, (byte) 1, 24, 0, 5).getByte()); // 小狼 for 5 copper; a pet is item 24 to the client
			tapCell(19, 6); // the trader
			waitFor(GameCanvas.STAGE_WORLD, 46);
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(1));
			waitFor(GameCanvas.STAGE_WORLD, 68);
			host.loop(1000);
			tap(6803); // 搜索
			host.loop(1500);
			details();
			waitFor(GameCanvas.STAGE_WORLD, 52);
			MyPet pet = (MyPet) top().getObj();
			assertEquals("小狼", pet.getName());
			assertEquals(3, pet.getLevel());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 68);
			assertEquals(0, seller.send(13519, 1L).getByte()); // the seller takes it back
		}
		// The seller's Peer is closed by now, but the goods row is still on screen; opening its
		// detail gives alert type 7.
		details();
		waitFor(GameCanvas.STAGE_WORLD, 7); // 没有这只宠物
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 68);
	}

	/**
	 * Called after the loop condition has already read the reply's first byte; this skips one more
	 * byte and returns the string that follows it.
	 */
	private static String name(Message m) {
		m.getByte();
		return m.getString();
	}

	/** The first goods found, and its menu's 详情. */
	private void details() throws Exception {
		// The search result arrives after the tap, so this waits until the market page (68) is on
		// top and its first result row carries an object.
		waitUntil("the goods found", () -> top().getType() == 68
				&& ((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(0).getObj() != null);
		tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		tap(((GWindow) top().getGWidgetByEventType(2)).getJavaChild(1));
	}
}
