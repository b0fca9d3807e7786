package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.server.Raise;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class StorageTest extends WayIn {
	@Test
	public void theHatComesOutPotionsGoInAndStayThereAndTheVipStorageKeepsAVipsGoodsInAllItsSlots() throws Exception {
		register("secret");
		enterArea();
		create("库客");
		Player me = GameWorld.myPlayer;
		open(11, 6); // the storage keeper
		waitFor(GameCanvas.STAGE_WORLD, 95);
		item(9502, 0, "取出"); // the worn hat
		waitUntil("the hat in the bag", () -> slot(me, "旧斗笠") >= PlayerBag.BAG_START);
		assertNull(me.bag.getItem(PlayerBag.STORE_START));
		item(34, 3, "存入"); // 止血草
		waitUntil("the potions stored", () -> me.bag.getItem(PlayerBag.STORE_START) != null);
		item(34, 4, "存入"); // 清心露
		waitUntil("the second stored", () -> me.bag.getItem(PlayerBag.STORE_START + 1) != null);
		tap(998);
		waitFor(GameCanvas.STAGE_WORLD, -1);
		host.loop(1000);
		open(11, 6); // the server kept them
		waitFor(GameCanvas.STAGE_WORLD, 95);
		assertEquals("止血草", me.bag.getItem(PlayerBag.STORE_START).name);
		assertEquals(3, me.bag.getItem(PlayerBag.STORE_START).quantity);
		assertEquals("清心露", me.bag.getItem(PlayerBag.STORE_START + 1).name);
		tap(998);
		host.loop(1000);
		open(9, 6); // the VIP steward: none for one who is not a VIP, which the game takes for its offer
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(3);
		waitUntil("the world", () -> top() == null);
		Raise.gold(server, "库客", 100); // the world entered again with it, VIP opened
		Raise.vipHat(server, "库客", PlayerBag.VIPSTORE_START + 30); // in the fourth row, past the 24 shown
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		tap(3);
		waitFor(GameCanvas.STAGE_WORLD, -1);
		host.loop(1000);
		openVip();
		Player vip = GameWorld.myPlayer;
		open(9, 6);
		waitFor(GameCanvas.STAGE_WORLD, 95);
		item(34, 0, "存入"); // 铁剑
		waitUntil("the sword stored", () -> vip.bag.getItem(PlayerBag.VIPSTORE_START) != null);
		tap(998);
		host.loop(1000);
		open(9, 6); // the server kept it
		waitFor(GameCanvas.STAGE_WORLD, 95);
		assertEquals("铁剑", vip.bag.getItem(PlayerBag.VIPSTORE_START).name);
		GWidget slots = top().getGWidgetByEventType(9502);
		host.command("drag 160 " + (slots.getYY() + 100) + " 160 " + (slots.getYY() + 80)); // to the fourth row
		item(9502, 30, "取出");
		waitUntil("the hat taken out", () -> vip.bag.getItem(PlayerBag.VIPSTORE_START + 30) == null);
	}

	/** The slot of the bag or the storage that holds the item of the name, or -1. */
	static int slot(Player me, String name) {
		for (int i = PlayerBag.BAG_START; i < PlayerBag.STORE_END; i++) {
			if (me.bag.getItem(i) != null && name.equals(me.bag.getItem(i).name)) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the NPC and its talk's first choice. */
	private void open(int gx, int gy) throws Exception {
		tapCell(gx, gy);
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
	}

	/** Taps the item in the window's slot and the choice of its menu. */
	private void item(int window, int slot, String word) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(window)).getJavaChild(slot));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
		waitFor(GameCanvas.STAGE_WORLD, 95);
	}
}
