/*
 * Seals the first pet, 小狼, twice. A seal priced in gold fails for a character with none and leaves
 * both the pet and the 30 copper unchanged. A seal for copper takes 10 copper and removes 小狼. The
 * seal book gained is then used from 灵蝠's item screen and teaches it skill 301. seal() and book()
 * are the shared steps from the list to the confirmation and to the book row.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.actor.MyPet;
import com.hz.core.Item;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetSealTest extends MercenaryWay {
	@Test
	public void aSealForGoldIsRefusedWithoutGoldThenASealForCopperGivesTheBookThatTeachesTheOtherPet() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		sellHerbs(); // 30 copper
		// Two BACK presses and a pause close what the sale left open before the grid menu is
		// opened.
		host.command("key BACK");
		host.command("key BACK");
		host.loop(1000);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_PET);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_PET); // the list's 宠物 tab
		host.loop(500);
		seal("精炼封印"); // five gold: the character has none
		waitUntil("the want of gold", () -> top() != null && top().getType() == 14
				&& ((GTextArea) top().getGWidgetByEventType(1)).getText().startsWith("黄金不够，需求5")); // and whether to charge
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("小狼", row(0).getName());
		// Player value 13 is read as copper here: 30 after the herb sale, then 20 after the copper
		// seal.
		assertEquals(30, GameWorld.myPlayer.get(13));
		seal("普通封印");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(20, GameWorld.myPlayer.get(13));
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		MyPet bat = (MyPet) row(0);
		assertEquals("灵蝠", bat.getName()); // 小狼 is gone
		choose(0, UIHandler.EVENT_ALL_MER_PET_DETAIL);
		waitFor(GameCanvas.STAGE_WORLD, 52);
		GWindow menu = (GWindow) top().getGWidgetByEventType(59);
		// Scans menu 59 for the item entry by event type rather than by fixed position; with no
		// match nothing is tapped and the wait below fails.
		for (int i = 0; i < menu.getChildNum(); i++) {
			if (menu.getJavaChild(i).getEventType() == UIHandler.EVENT_ALL_MER_PET_ITEM) {
				tap(menu.getJavaChild(i)); // 道具: what the pet can use
			}
		}
		waitFor(GameCanvas.STAGE_WORLD, 35);
		tap(book());
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertNotNull(bat.getSkillByID(301));
	}

	/** 小狼's 封印, then the seal of the name and 确定. */
	private void seal(String name) throws Exception {
		choose(0, UIDefine.EVENT_ALL_PET_SEAL);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(name);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
	}

	private static GWidget book() {
		// Returns the first row in list 5 whose object is a pet seal skill book, skipping rows
		// with other items or no Item; no match fails the test.
		GWindow list = (GWindow) top().getGWidgetByEventType(5);
		for (int i = 0; i < list.getChildNum(); i++) {
			Object o = list.getJavaChild(i).getObj();
			if (o instanceof Item && ((Item) o).isPetSealSkillBook()) {
				return list.getJavaChild(i);
			}
		}
		throw new AssertionError("no seal book");
	}
}
