/*
 * Runs a stall both ways against a Peer that speaks the protocol directly. The character puts
 * three 止血草 and a 铁剑 on sale. The peer is told of the stall, lists its wares, is refused the sword
 * for lack of money and buys two herbs; the sales record and the end of the stall are then
 * checked. Afterwards the peer opens its own stall, and the character buys from it through the
 * nearby list.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class StallTest extends WayIn {
	@Test
	public void aStallOfTwoGoodsSellsToAnotherItsRecordAndEndTellTheSaleAndAnothersStallIsSeenAndBoughtFrom()
			throws Exception {
		register("secret");
		enterArea();
		create("摊主");
		Player me = GameWorld.myPlayer;
		try (Peer buyer = new Peer("buyer", "买家")) {
			buyer.send(12006, (short) 1, 1101, (short) (PlayerBag.BAG_START + 3), (byte) 3); // 30 copper
			tap(943); // 热键, 背包 and 摆摊: the grid shows its 摆摊 to a stall keeper alone
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("背包");
			host.loop(500);
			choose("摆摊");
			waitFor(GameCanvas.STAGE_WORLD, 67);
			putUp(3); // the three 止血草 at 10 copper each
			putUp(0); // 铁剑 at 120 copper
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT); // 摆摊
			press("确定"); // the stall's name: 摊主的摊位
			waitUntil("the stall", () -> me.isShopMode());
			// next waits for the buyer's next message of type 12014, whose int is the keeper's id
			// and whose string is the stall name.
			Message told = buyer.next(12014);
			assertEquals(me.getId(), told.getInt());
			assertEquals("摊主的摊位", told.getString());
			// send returns the reply, which holds the stall name and then a count of 2 goods: the
			// herbs and the sword.
			Message wares = buyer.send(12010, me.getId());
			assertEquals("摊主的摊位", wares.getString());
			assertEquals(2, wares.getByte());
			// The sword request is refused with reply byte -1 and the text 金钱不够.
			Message refused = buyer.send(12011, me.getId(), (short) PlayerBag.BAG_START, (byte) 1, 1001);
			assertEquals(-1, refused.getByte());
			assertEquals("金钱不够", refused.getString());
			// Two herbs at 10 each succeed with reply 0, so the keeper's copper goes from 0 to 20
			// and one of the three herbs is left.
			assertEquals(0, buyer.send(12011, me.getId(), (short) (PlayerBag.BAG_START + 3), (byte) 2, 1101).getByte());
			waitUntil("the sale told", () -> me.get(13) == 20 && me.bag.getItem(PlayerBag.BAG_START + 3).quantity == 1);
			host.command("key BACK");
			host.loop(1000);
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT); // 菜单
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("销售记录");
			waitUntil("the record", () -> text().contains("买家"));
			assertTrue(text(), text().contains("止血草 x 2"));
			host.command("key BACK");
			host.loop(1000);
			tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT);
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("结束摆摊");
			waitUntil("the stall's end", () -> !me.isShopMode());
			// Ending the stall sends the buyer message 11005 with the keeper's id and MODE_NORMAL.
			Message mode = buyer.next(11005);
			assertEquals(me.getId(), mode.getInt());
			assertEquals(Model.MODE_NORMAL, mode.getByte());
			host.command("key BACK");
			host.loop(1000);
			host.command("key BACK");
			host.loop(1000);

			// the buyer's stall: its 清心露 at 5 copper each, seen from the player's menu and bought
			assertEquals(0, buyer.send(12007, "买家的摊位", (byte) 1, 1102, (byte) 2, (short) (PlayerBag.BAG_START + 4), 0, 5)
					.getByte());
			// The model in the world must show shop mode before the nearby list can offer 查看摆摊.
			waitUntil("the other's stall", () -> GameWorld.getModel(buyer.id).isShopMode());
			menu(UIHandler.EVENT_ALL_MENU_NEAR);
			waitFor(GameCanvas.STAGE_WORLD, 73);
			tap(((GWindow) top().getGWidgetByEventType(7302)).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			choose("查看摆摊");
			waitFor(GameCanvas.STAGE_WORLD, 42);
			host.loop(1000);
			tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 15);
			choose("购买");
			press("确定"); // both
			// Buying both potions at 5 each costs 10, so 20 − 10 = 10 copper is left and the bag's
			// 清心露 goes from 2 to 4.
			waitUntil("the goods bought", () -> me.get(13) == 10 && me.bag.getItem(PlayerBag.BAG_START + 4).quantity == 4);
			// 12013 tells the seller which of its bag slots was sold from.
			Message sold = buyer.next(12013);
			assertEquals(PlayerBag.BAG_START + 4, sold.getShort());
		}
	}

	/** Puts the bag's slot on the stall, priced in copper at what the form offers. */
	private void putUp(int slot) throws Exception {
		// The bag grid's child index is the slot itself. The copper radio is a native view that
		// shows up after 上架, so it is polled for and then tapped at its centre.
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(slot));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("上架");
		waitUntil("the copper's choice", () -> radio(host.activity.getWindow().getDecorView(), "铜币") != null);
		RadioButton copper = radio(host.activity.getWindow().getDecorView(), "铜币");
		int[] at = new int[2];
		copper.getLocationInWindow(at);
		host.command("tap " + (at[0] + copper.getWidth() / 2) + " " + (at[1] + copper.getHeight() / 2));
		press("确定");
		host.loop(1000);
	}

	/**
	 * The same depth-first search as for buttons, but it returns the first shown RadioButton with
	 * the text.
	 */
	private static RadioButton radio(View v, String text) {
		if (v instanceof RadioButton && v.isShown() && text.equals(((RadioButton) v).getText().toString())) {
			return (RadioButton) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			RadioButton r = radio(((ViewGroup) v).getChildAt(i), text);
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	/** The text of the alert on top, or "". */
	private static String text() {
		// Returns an empty string when no window is on top or widget 3 is not a text area, so
		// polls that call contains on the result do not throw.
		UIHandler top = top();
		Object t = top == null ? null : top.getGWidgetByEventType(3);
		return t instanceof GTextArea ? ((GTextArea) t).getText() : "";
	}
}
