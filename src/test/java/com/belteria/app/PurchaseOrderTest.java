/*
 * Places a purchase order for 清心露 in the market and follows it through. The buyer sets 2 copper
 * each, and a quantity field holding 1 becomes 12; after paying, the copper reads 6. A second
 * client finds the order through a market query and provides two. The buyer then takes them, so
 * the bag holds 4, and cancels the rest, which empties the shop list. tab(), settled() and mine()
 * are the buyer's shared screen steps.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PurchaseOrderTest extends WayIn {
	@Test
	public void anOrderIsPaidProvidedByAnotherTakenAndItsRestCancelled() throws Exception {
		register("secret");
		enterArea();
		create("收购者");
		Player me = GameWorld.myPlayer;
		traderWithCopper();
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 交易所
		waitFor(GameCanvas.STAGE_WORLD, 207);
		tab(3); // 收购
		settled(((GWindow) top().getGWidgetByEventType(6818)).getJavaChild(3)); // 道具
		waitFor(GameCanvas.STAGE_WORLD, 153);
		GWindow kinds = (GWindow) top().getGWidgetByEventType(15301);
		String first = ((Item) kinds.getJavaChild(0).getObj()).name;
		// The kinds list is checked to change its first item after key 6 and to get the same first
		// item back after key 4, which proves the paging works.
		host.command("key 6"); // the next page, through the frame's 511
		host.loop(300);
		assertNotEquals(first, ((Item) kinds.getJavaChild(0).getObj()).name);
		host.command("key 4");
		host.loop(300);
		assertEquals(first, ((Item) kinds.getJavaChild(0).getObj()).name);
		int row = 0;
		// Stops at the first row on this page holding 清心露.
		while (!"清心露".equals(((Item) kinds.getJavaChild(row).getObj()).name)) {
			row++;
		}
		int id = ((Item) kinds.getJavaChild(row).getObj()).id;
		tap(kinds.getJavaChild(row));
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose("发布订单");
		waitUntil("the order form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(1, "2"); // copper each
		type(2, "2"); // after its 1: twelve
		press("确定");
		waitUntil("the order paid", () -> me.get(13) == 6);
		try (Peer provider = new Peer("provider", "供应者")) {
			// The reply starts with a count that must be 1, then a short that is skipped, then the
			// order itself, read by fromBytesGoodsPurchaseItem.
			Message orders = provider.send(13525, (byte) 4, 0, (byte) 1, (byte) 1, (short) 5, 1);
			assertEquals(1, orders.getInt());
			orders.getShort();
			long order = ShopItem.fromBytesGoodsPurchaseItem(orders, false).goodId;
			assertEquals(0, provider.send(13526, order, (short) 2).getByte()); // its two
		}
		host.command("key BACK"); // the alert
		host.loop(700);
		host.command("key BACK"); // the kinds
		waitFor(GameCanvas.STAGE_WORLD, 207);
		tab(3);
		mine("提取订单");
		// The bag holds 4 of the item once the two provided are taken.
		waitUntil("the two taken", () -> me.bag.getItemNumByID(id) == 4);
		host.command("key BACK"); // the alert
		waitFor(GameCanvas.STAGE_WORLD, 207);
		mine("取消订单");
		waitUntil("the order gone", () -> GameWorld.shopList.isEmpty());
	}

	/** Taps a tab of the market and waits for its page. */
	private void tab(int index) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(index));
		// Waits until the top UI's intValue2 reads 115 after the tab tap.
		waitUntil("the tab", () -> top().getUIObject().intValue2 == 115);
	}

	/** Taps the widget once the screen's new layout has placed it. */
	private void settled(GWidget w) throws Exception {
		// at[0] holds the last y seen and at[1] how many checks in a row it stayed the same; the
		// tap waits for a count of 4. For example, y readings 120,130,130,130,130,130 give counts
		// 0,0,1,2,3,4.
		int[] at = { -1, 0 };
		waitUntil("the layout", () -> {
			at[1] = at[0] == w.getYY() ? at[1] + 1 : 0;
			at[0] = w.getYY();
			return at[1] == 4;
		});
		tap(w);
	}

	/** Taps one's first order and the choice of its menu. */
	private void mine(String word) throws Exception {
		// The first row of list 6825 is the player's own order; its menu (16) holds the choice.
		settled(((GWindow) top().getGWidgetByEventType(6825)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose(word);
	}
}
