package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class ShopTest extends WayIn {
	@Test
	public void theSwordIsRefusedForLackOfCopperTillPotionsSoldPayForOneBought() throws Exception {
		register("secret");
		enterArea();
		create("商客");
		Player me = GameWorld.myPlayer;
		tapCell(13, 6); // the grocer
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 杂货铺
		waitFor(GameCanvas.STAGE_WORLD, 42);
		row(2, "购买"); // 铁剑 for 120 copper, and none is held
		assertEquals(0, me.get(13));
		closeAlert();
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(1)); // 出售
		host.loop(1000);
		tap(903); // 下一页: the seventh item first
		host.loop(1000);
		row(0, "卖出"); // 鉴定卷轴
		waitUntil("the copper", () -> me.get(13) == 50);
		assertEquals(-1, StorageTest.slot(me, "鉴定卷轴"));
		closeAlert();
		tap(902); // 上一页
		host.loop(1000);
		row(3, "卖全部"); // the three 止血草
		waitUntil("the copper", () -> me.get(13) == 80);
		assertNull(me.bag.getItem(PlayerBag.BAG_START + 3));
		closeAlert();
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(0)); // 购买
		host.loop(1000);
		row(1, "买1个"); // 清心露
		waitUntil("the copper paid", () -> me.get(13) == 70);
		Item potion = me.bag.getItem(PlayerBag.BAG_START + 4);
		assertEquals("清心露", potion.name);
		assertEquals(3, potion.quantity);
		closeAlert();
		row(4, "购买"); // 狼王变身卡, the fifth goods, used from the bag: the wolf king's form, then cancelled (11142)
		waitUntil("the card paid", () -> me.get(13) == 60);
		closeAlert();
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(3));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("使用");
		waitUntil("the card's form", () -> me.playerTurnMonster != null);
		assertEquals("狼王", me.playerTurnMonster.name);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_VIEW_WORLD_BUFF); // 状态
		waitUntil("the card's window", () -> top() != null && top().getSubType() == 71);
		choose("取消变身卡效果");
		waitUntil("the form cancelled", () -> me.playerTurnMonster == null);
	}

	/** Taps the shop's row and then the choice of its menu with the word. */
	private void row(int index, String word) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(index));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
		host.loop(1500);
	}

	/** A tap beside the alert closes it. */
	private void closeAlert() throws Exception {
		host.command("tap 160 420");
		waitFor(GameCanvas.STAGE_WORLD, 42);
	}
}
