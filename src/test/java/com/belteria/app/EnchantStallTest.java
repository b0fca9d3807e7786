/*
 * Registers, builds a character, buys gems and absorbs the enchanting value of two bag items until
 * that value reaches 14, then opens an enchanting stall. A second client acting as buyer reads the
 * stall's push and goods list and buys the 12-value gem. The test then checks the value left over,
 * the sale record and the alert shown when the stall ends. The helpers slotOf, putUp and text work
 * on whichever window is on top, so the steps must run in the order written.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.server.Raise;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class EnchantStallTest extends WayIn {
	@Test
	public void anEnchantingStallListsWhatTheValueCoversAndASaleUsesItAsItsRecordAndEndTell() throws Exception {
		register("secret");
		enterArea();
		create("附魔摊主");
		Player me = GameWorld.myPlayer;
		try (Peer buyer = new Peer("buyer", "买家")) {
			buyAtGemMerchant(0, 0, 1); // two 力量宝石 of 10 and a 体质宝石 of 12
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			menu(UIDefine.EVENT_ALL_ENCHANTING);
			waitFor(GameCanvas.STAGE_WORLD, 67);
			// Bag children 1 and 2 are inserted one after the other, and each returns to the
			// enchanting screen before the next tap.
			for (int slot = 1; slot <= 2; slot++) { // 布衣 and 皮帽: 14 enchanting value
				tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(slot));
				waitFor(GameCanvas.STAGE_WORLD, 15);
				choose("插入");
				waitFor(GameCanvas.STAGE_WORLD, 67);
			}
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT);
			waitFor(GameCanvas.STAGE_WORLD, 15);
			choose("全部吸收");
			// The absorb step finishes only once the player's value reads 14, which is the sum the
			// gem checks below are measured against.
			waitUntil("the value", () -> me.getEnchantValue() == 14);
			host.command("key BACK");
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);

			menu(UIDefine.EVENT_ALL_ENCHANT_SELL);
			waitFor(GameCanvas.STAGE_WORLD, 67);
			Item str = slotOf(40100), con = slotOf(40101);
			putUp(str); // 2 x 10 is more than 14: refused
			// A refused listing leaves an alert on top, so the BACK that follows is needed to
			// reach the sell screen again.
			assertEquals("上架失败！身上附魔值不够。", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 67);
			putUp(con); // 12
			// Only the 体质宝石 gets onto the list, because the 力量宝石 was refused.
			waitUntil("the gem listed", () -> GameWorld.shopList != null && GameWorld.shopList.size() == 1);
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT); // 摆摊
			press("确定");
			waitUntil("the enchanting stall", () -> me.isShopMode() && me.getShoptype() == 1);
			// The pushed message is read field by field in order: the seller id, a string that is
			// skipped only to reach the next field, then a byte that must be 1.
			Message told = buyer.next(12014);
			assertEquals(me.getId(), told.getInt());
			told.getString();
			assertEquals(1, told.getByte());
			// The goods reply is read the same way, and its byte counts the single gem on sale.
			Message wares = buyer.send(11525, me.getId());
			wares.getString();
			assertEquals(1, wares.getByte());
			Raise.gold(server, "买家", 100);
			// The buy request carries the seller id, the gem's bag slot, a count of 1 and the item
			// id, and a reply byte of 0 is expected.
			assertEquals(0, buyer.send(12011, me.getId(), con.slotPos, (byte) 1, 40101).getByte());
			// The value drops from 14 to 2 after the 12-value gem is sold, and get(11) must read
			// 12 at the same moment.
			waitUntil("the sale told", () -> me.getEnchantValue() == 2 && me.get(11) == 12);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 67);
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT); // 菜单
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("销售记录");
			waitUntil("the record", () -> text().contains("买家"));
			assertTrue(text(), text().contains("消耗附魔值: 12"));
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 67);
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT);
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("结束摆摊");
			waitUntil("the stall's end", () -> !me.isShopMode());
			assertTrue(text(), text().contains("消耗附魔值: 12"));
			// Subtracting the seller id from the int in the buyer's 11005 message gives 0 only
			// when the two ids match.
			assertEquals(0, buyer.next(11005).getInt() - me.getId());
		}
	}

	/**
	 * Returns the first bag item with this id, which the steps above use for its slotPos.
	 */
	private static Item slotOf(int id) {
		return (Item) com.hz.core.PlayerBag.getBagItemByID(GameWorld.myPlayer, id).elementAt(0);
	}

	/** Puts the gems on the stall at the form's price in gold and all their count. */
	private void putUp(Item gem) throws Exception {
		GWindow bag = (GWindow) top().getGWidgetByEventType(34);
		// Bag widget children count from BAG_START, so an item at slotPos BAG_START + 3 is child
		// 3.
		tap(bag.getJavaChild(gem.slotPos - com.hz.core.PlayerBag.BAG_START));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("上架");
		press("确定");
		// Once 确定 is pressed, the type-15 choice window must be gone and some window must be on
		// top, either the stall screen or a refusal alert.
		waitUntil("the stall's screen or an alert", () -> top() != null && top().getType() != 15);
	}

	/** The text of the alert on top, or "". */
	private static String text() {
		UIHandler top = top();
		Object t = top == null ? null : top.getGWidgetByEventType(3);
		// A null top or a widget of another type yields "", so callers can call contains() without
		// a null check.
		return t instanceof GTextArea ? ((GTextArea) t).getText() : "";
	}
}
