/*
 * Opens the pet raiders list (123) and the mount raiders list (124) from the menu, checks their
 * rows, and opens one pet's detail. It then filters each list by job or by level range. A filter
 * with no match gives alert type 7, and BACK returns to the list. A matching filter leaves only
 * the expected rows. list() picks the list widget by the top UI's type, so row() serves both
 * screens.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.MyPet;
import com.hz.core.MountRaiders;
import com.hz.core.Raiders;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetRaidersTest extends WayIn {
	@Test
	public void thePetAndMountRaidersListByJobAndLevelShowAPetAndAnEmptyChoiceIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		menu(UIDefine.EVENT_ALL_PET_RAIDERS);
		waitFor(GameCanvas.STAGE_WORLD, 123);
		assertEquals("小狼", ((Raiders) row(0)).pet.getName());
		assertEquals("灵蝠", ((Raiders) row(1)).pet.getName());
		// Taps the second row, 灵蝠. Entry 1 of the menu that opens then leads to that pet's detail
		// as type 52.
		tap(list().getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 15); // its way of training
		tap(((GWindow) top().getGWidgetByEventType(2)).getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 52);
		assertEquals("灵蝠", ((MyPet) top().getObj()).getName());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 123);
		filter(UIDefine.EVENT_PET_RAIDERS_SELECT, "穿刺型"); // no pet of that job
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 123);
		filter(UIDefine.EVENT_PET_RAIDERS_SELECT, "魔法型");
		// The filtered rows come back later, so this waits. row(1) being null shows that only one
		// row is filled.
		waitUntil("灵蝠 alone", () -> top().getType() == 123 && ((Raiders) row(0)).pet.getName().equals("灵蝠") && row(1) == null);
		assertTrue(top().getGWidgetByEventType(12305).isShow()); // the first row focused, its figure beside it
		host.command("key BACK");
		// After BACK, a fixed pause lets the list close before the grid menu is used again.
		host.loop(1000);
		menu(UIDefine.EVENT_ALL_MOUNT_RAIDERS);
		waitFor(GameCanvas.STAGE_WORLD, 124);
		assertEquals("小马", ((MountRaiders) row(0)).item.name);
		assertEquals("战马", ((MountRaiders) row(1)).item.name);
		filter(UIDefine.EVENT_MOUNT_RAIDERS_SELECT, "51-60级"); // no mount of those levels
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 124);
		filter(UIDefine.EVENT_MOUNT_RAIDERS_SELECT, "41-50级");
		waitUntil("战马 alone", () -> top().getType() == 124 && row(0) != null && ((MountRaiders) row(0)).item.name.equals("战马"));
		assertNull(row(1));
	}

	/**
	 * Taps the filter button, waits for its choice menu (type 16) and picks the entry with that
	 * text.
	 */
	private void filter(int button, String word) throws Exception {
		tap(button);
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose(word);
	}

	private static GWindow list() {
		// Widget 12301 is the pet list and 12401 the mount list; any top type other than 123
		// selects the mount list.
		return (GWindow) top().getGWidgetByEventType(top().getType() == 123 ? 12301 : 12401);
	}

	/**
	 * Returns the object behind row i, or null for an empty row.
	 */
	private static Object row(int i) {
		return list().getJavaChild(i).getObj();
	}
}
