/*
 * Equips the new character's starting sword from the bag, then accepts and completes mission 101
 * at the NPC at cell (11, 4). It checks that completion puts 精钢剑 in the left weapon slot and 皮甲 in
 * the type-1 slot. It also checks that 铁剑 goes back to the first bag place, that get(34) reads 20
 * and that the mission is no longer held.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class EquipMissionTest extends WayIn {
	@Test
	public void theEquipmentMissionDeliveredIsPushedWornInPlaceOfTheSwordWhichGoesBackToTheBag() throws Exception {
		register("secret");
		enterArea();
		create("剑客");
		Player me = GameWorld.myPlayer;
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID); // wear the sword first
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		// Bag child 0 is the sword, the only item equipped here.
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(34)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("装备");
		// Waiting on the slot itself, not on a window, confirms that the server applied the equip.
		waitUntil("the sword worn", () -> me.bag.getItem(PlayerBag.WEAPON_LEFT_POS) != null);
		host.command("key BACK");
		waitUntil("the world", () -> UIHandler.getTopUI() == null);
		talkTo(11, 4); // 装备使者
		choose(7, 0); // 装备任务, the one mission: 接受任务
		waitUntil("the mission held", () -> me.getMissionById((short) 101) != null);
		talkTo(11, 4);
		choose(10, 0); // 完成任务
		waitUntil("the steel sword worn", () -> "精钢剑".equals(me.bag.getItem(PlayerBag.WEAPON_LEFT_POS).name));
		// The first position that getEquipPosByType gives for type 1 must hold 皮甲.
		assertEquals("皮甲", me.bag.getItem(PlayerBag.getEquipPosByType((byte) 1)[0]).name);
		assertEquals("铁剑", me.bag.getItem(PlayerBag.BAG_START).name);
		assertEquals(20, me.get(34));
		assertNull(me.getMissionById((short) 101));
	}
}
