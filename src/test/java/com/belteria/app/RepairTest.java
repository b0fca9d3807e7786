/*
 * Takes a worn hat out of storage, wears it, and checks the repair sign, widget 937. Tapping the
 * sign with no copper leaves durability at 8. After sellHerbs, the smith restores durability to 30
 * and leaves get(13) at 8. StorageTest.slot finds the hat by name and turns negative once the hat
 * is worn, and talk opens an NPC's first choice.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class RepairTest extends WayIn {
	@Test
	public void theWornHatIsRefusedForLackOfCopperThenMendedAtTheSmithAndTheSignGoes() throws Exception {
		register("secret");
		enterArea();
		create("修客");
		Player me = GameWorld.myPlayer;
		talk(11, 6); // the storage keeper
		waitFor(GameCanvas.STAGE_WORLD, 95);
		tap(((GWindow) top().getGWidgetByEventType(9502)).getJavaChild(0)); // the worn hat
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("取出");
		waitUntil("the hat in the bag", () -> StorageTest.slot(me, "旧斗笠") > 0);
		waitFor(GameCanvas.STAGE_WORLD, 95);
		tap(998);
		host.loop(1000);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		// The grid's child index is the hat's bag slot minus 30, so slot 31 would be child 1.
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(StorageTest.slot(me, "旧斗笠") - 30));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("装备");
		waitUntil("the hat worn", () -> StorageTest.slot(me, "旧斗笠") < 0);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		tap(998);
		// The sign sits on the world panel, so the check also waits for every window to close.
		waitUntil("the sign", () -> top() == null && WorldPanel.gameworldPanelUI.getGWidgetByEventType(937).isShow());
		// The same Item object is read again later, so its durability shows each change made in
		// place.
		Item hat = me.bag.getItem(7);
		assertEquals(8, hat.durability);
		tap(937); // 22 copper, and none is held
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(8, hat.durability);
		host.command("key BACK");
		host.loop(1000);
		// The herbs sold here pay the smith's fee.
		sellHerbs();
		host.command("key BACK");
		host.loop(1000);
		tap(998);
		host.loop(1000);
		talk(11, 8); // the smith
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitUntil("the hat mended", () -> hat.durability == 30);
		// The copper earned from the herbs, minus the repair fee, leaves 8.
		assertEquals(8, me.get(13));
		host.command("key BACK");
		waitUntil("no sign", () -> !WorldPanel.gameworldPanelUI.getGWidgetByEventType(937).isShow());
	}

	/** Taps the NPC and its talk's first choice. */
	private void talk(int gx, int gy) throws Exception {
		// Relies on the NPC's service being the first entry of the mission menu in talk window 46.
		tapCell(gx, gy);
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
	}
}
