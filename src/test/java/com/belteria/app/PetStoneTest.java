/*
 * Uses 潜能石 (item 40020) on 灵蝠 with none in the bag, so the game offers a shop. There the test
 * sells three herbs for 30 copper and buys two stones. The first stone teaches skill 401. The
 * second offers another skill, and confirming replaces 401 with 402, leaving no stones. stones()
 * finds the menu entry by event type, and shopRow() picks a choice from a shop row's menu.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.hz.actor.MyPet;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetStoneTest extends MercenaryWay {
	@Test
	public void theShopOfferedForWantOfStonesSellsTwoAndTheSecondReplacesTheFullPetsSkill() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_PET); // the list on its 宠物 tab
		waitFor(GameCanvas.STAGE_WORLD, 61);
		// The pet rows fill in after the list opens, so row 1 is awaited as a MyPet. bat keeps
		// that same object for the skill checks at the end.
		waitUntil("the pets", () -> row(1) instanceof MyPet);
		MyPet bat = (MyPet) row(1);
		assertEquals("灵蝠", bat.getName());
		choose(1, UIHandler.EVENT_ALL_MER_PET_DETAIL);
		waitFor(GameCanvas.STAGE_WORLD, 52);
		stones(); // none in the bag: the game offers the shop
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 42);
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(1)); // 出售
		host.loop(1000);
		shopRow(3, "卖全部"); // the three 止血草
		waitUntil("the copper", () -> GameWorld.myPlayer.get(13) == 30);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 42);
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(0)); // 购买
		host.loop(1000);
		shopRow(0, "买1个");
		waitUntil("a stone", () -> GameWorld.myPlayer.bag.getItemNumByID(40020) == 1);
		// After a purchase another screen may be on top. BACK is pressed only when the shop (42)
		// is not already there, so the next purchase starts from the same place.
		if (top().getType() != 42) { // what was bought
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 42);
		}
		shopRow(0, "买1个");
		waitUntil("two stones", () -> GameWorld.myPlayer.bag.getItemNumByID(40020) == 2);
		if (top().getType() != 42) {
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 42);
		}
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 52);
		stones();
		waitFor(GameCanvas.STAGE_WORLD, 35);
		tap(((GWindow) top().getGWidgetByEventType(5)).getJavaChild(0));
		// Type 15 with sub type 46 is the menu shown once the skill is learnt; sub type 45 below
		// is the one offering a replacement.
		waitUntil("the skill learnt", () -> top() != null && top().getType() == 15 && top().getSubType() == 46);
		assertNotNull(bat.getSkillByID(401)); // 狂暴
		choose("继续使用潜能石");
		waitUntil("the skill offered", () -> top() != null && top().getType() == 15 && top().getSubType() == 45);
		choose("确认替换"); // 灵蝠 holds one skill: 护主 in 狂暴's place
		waitUntil("the skill replaced", () -> bat.getSkillByID(402) != null);
		assertNull(bat.getSkillByID(401));
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40020));
	}

	/** The pet's 潜能石 (52's menu 59). */
	private void stones() throws Exception {
		GWindow menu = (GWindow) top().getGWidgetByEventType(59);
		// Taps every child of menu 59 whose event is the add-skill one; if none matches, nothing
		// is tapped.
		for (int i = 0; i < menu.getChildNum(); i++) {
			if (menu.getJavaChild(i).getEventType() == UIHandler.EVENT_ALL_MER_PET_ADD_SKILL) {
				tap(menu.getJavaChild(i));
			}
		}
	}

	/** Taps the shop's row and then the choice of its menu with the word. */
	private void shopRow(int index, String word) throws Exception {
		// Rows of list 4212 are indexed from 0, and each row opens a choice menu of type 15.
		tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(index));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
	}
}
