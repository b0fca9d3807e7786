package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MarketTest extends WayIn {
	@Test
	public void anothersGoodsAreFoundByTypeAndBoughtForCopperOwnGoodsPutUpAndTakenBack() throws Exception {
		register("secret");
		enterArea();
		create("买家");
		Player me = GameWorld.myPlayer;
		try (Peer seller = new Peer("seller", "卖家")) {
			// its 清心露 for 8 copper, its 止血草 for 1 gold
			assertEquals(0, seller.send(13518, (short) (PlayerBag.BAG_START + 4), (byte) 2, 1102, 0, 8).getByte());
			assertEquals(0, seller.send(13518, (short) (PlayerBag.BAG_START + 3), (byte) 3, 1101, 1, 0).getByte());
		}
		traderWithCopper();
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 68);
		host.loop(1000);
		tap(6803); // 搜索
		host.loop(1500);
		GWindow found = (GWindow) top().getGWidgetByEventType(4212), types = (GWindow) top().getGWidgetByEventType(6801);
		tap(types.getJavaChild(0)); // 战士: neither of the potions
		waitUntil("none of 战士", () -> found.getJavaChild(0).getObj() == null);
		tap(types.getJavaChild(6)); // 其他: both
		waitUntil("both of 其他", () -> found.getJavaChild(1).getObj() != null);
		row(1, "购买"); // 止血草 for 1 gold, which the buyer lacks
		back();
		assertEquals(30, me.get(13));
		row(0, "购买"); // 清心露
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		waitUntil("the copper paid", () -> me.get(13) == 22);
		host.loop(1000);
		back();
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(1)); // 挂售
		host.loop(1500);
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(0)); // 铁剑
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("挂售");
		host.loop(1500);
		type(1, "50"); // copper
		press("确定");
		waitUntil("the sword up for sale", () -> me.bag.getItem(PlayerBag.BAG_START) == null);
		host.loop(1000);
		back();
		tap(((GWindow) top().getGWidgetByEventType(41)).getJavaChild(0)); // the sword for sale
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("取消挂售");
		waitUntil("the sword back", () -> StorageTest.slot(me, "铁剑") >= PlayerBag.BAG_START);
		host.loop(1000);
		back();
		int slot = StorageTest.slot(me, "清心露"); // the two bought on the two the bag held
		assertEquals(4, me.bag.getItem(slot).quantity);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		enterAgain(); // the bag as the stand-in keeps it: the same stack
		assertEquals(4, GameWorld.myPlayer.bag.getItem(slot).quantity);
	}

	/** BACK closes the alerts and menus over the market. */
	private void back() throws Exception {
		for (int i = 0; i < 4 && top().getType() != 68; i++) {
			host.command("key BACK");
			host.loop(700);
		}
		waitFor(GameCanvas.STAGE_WORLD, 68);
	}

	/** Taps the row of the goods found and the choice of its menu. */
	private void row(int index, String word) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(index));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
		host.loop(1500);
	}
}
