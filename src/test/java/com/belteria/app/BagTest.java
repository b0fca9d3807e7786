package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class BagTest extends WayIn {
	@Test
	public void theSwordWornStaysOnAfterTheStandInTidiesTheBagAPotionHealsAndTheCoatIsDropped() throws Exception {
		register("secret");
		enterArea();
		create("剑客");
		Player me = GameWorld.myPlayer;
		assertEquals(0, me.get(34));
		open(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP, 2);
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(34)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("装备");
		waitFor(GameCanvas.STAGE_WORLD, 2);
		Item sword = me.bag.getItem(PlayerBag.WEAPON_LEFT_POS);
		assertEquals("铁剑", sword.name);
		assertNull(me.bag.getItem(PlayerBag.BAG_START));
		// Equipping empties BAG_START into WEAPON_LEFT_POS and raises get(34) from 0 to 12.
		assertEquals(12, me.get(34));
		// tidying takes the stand-in's bag: the sword is worn there too
		tap(38);
		host.loop(1500);
		assertEquals("铁剑", me.bag.getItem(PlayerBag.WEAPON_LEFT_POS).name);
		assertEquals("布衣", me.bag.getItem(PlayerBag.BAG_START).name);
		host.command("key BACK");
		int hp = me.get(2);
		open(UIHandler.EVENT_ALL_MENU_WORLD_ITEM, 35);
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(5)).getJavaChild(1));
		host.loop(1000);
		// The potion heals 50 capped at get(29): for example, hp 40 with a cap of 60 gives min(90,
		// 60) = 60.
		assertEquals(Math.min(hp + 50, me.get(29)), me.get(2));
		// Ensures the potion had room to heal, or the check above would pass trivially.
		assertTrue(hp < me.get(29));
		host.command("key BACK");
		open(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP, 2);
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(34)).getJavaChild(0)); // 布衣
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("丢弃");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定: the stand-in drops it from the bag, and so does the game
		// Polls until no item 1002 is left, since the drop completes after the confirmation.
		waitUntil("the coat dropped", () -> me.bag.getItemNumByID(1002) == 0);
	}

	/** Opens the grid menu's entry and waits for its screen. */
	private void open(int entry, int ui) throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(entry);
		waitFor(GameCanvas.STAGE_WORLD, ui);
	}
}
