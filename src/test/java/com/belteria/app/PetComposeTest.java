/*
 * Walks a new character to the pet composer (201) and tries two recipes. 火凤 asks for three pets
 * while the bag holds two, 小狼 and 灵蝠, and the refusal leaves both there. 雷狼 then takes exactly
 * those two, chosen in the selection window (121). The confirm question names both pets, and
 * afterwards 雷狼 is the bag's only pet. recipe() opens a recipe's grade window (52), button()
 * presses its buttons by event, and pets() reads the bag after each step.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetComposeTest extends WayIn {
	@Test
	public void aFireBirdWantsThreePetsWhileTheTwoRestingOnesComposeAThunderWolf() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		// The composer is off the screen from the start, so the character walks to (20, 8) first
		// and talkTo reaches the NPC from there.
		tapCell(20, 8); // on the way: the NPC is off the screen
		waitUntil("the way", () -> GameWorld.myPlayer.getGx() == 20 && GameWorld.myPlayer.getGy() == 8);
		talkTo(23, 10); // 宠物合成师
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 201);
		recipe(1); // 火凤
		button(UIHandler.EVENT_ALL_PETCOMPOSITE_IMMEDIATELY);
		// The refusal comes back from a request, so the wait wants the alert and its text
		// together, not just the type.
		waitUntil("the want of pets", () -> top().getType() == 7
				&& ((GTextArea) top().getGWidgetByEventType(3)).getText().contains("需要3只宠物，背包里只有2只"));
		// pets() joins names in slot order, so "小狼灵蝠" shows the failed try took neither pet.
		assertEquals("小狼灵蝠", pets());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 52);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 201);
		recipe(0); // 雷狼
		button(UIHandler.EVENT_ALL_PETCOMPOSITE_SELECT_DATA);
		waitFor(GameCanvas.STAGE_WORLD, 121);
		GWindow pets = top().getGWindowByEventType(12101);
		// Each pet row has its own choose button (12103). The confirm button (12106) shows only
		// once both are chosen.
		tap(((GContainer) pets.getJavaChild(0)).getJavaChildByEvent(12103));
		host.loop(300);
		tap(((GContainer) pets.getJavaChild(1)).getJavaChildByEvent(12103));
		waitUntil("both chosen", () -> top().getGWidgetByEventType(12106).isShow());
		tap(12106); // 确认合成
		waitFor(GameCanvas.STAGE_WORLD, 14);
		// The question wraps each name in its grade's colour codes. Joining the values of
		// PowerString's lines gives the text as drawn, so contains finds the bare names.
		String asked = ""; // the question as drawn: each pet's name in its grade's colour
		for (PowerString line : PowerString.splitPowerString(((GTextArea) top().getGWidgetByEventType(1)).getText(), Utilities.FONT, 1000)) {
			asked += line.getValue();
		}
		assertTrue(asked, asked.contains("小狼") && asked.contains("灵蝠"));
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		// Only 雷狼 is left, so both source pets were taken by the compose.
		assertEquals("雷狼", pets());
		assertTrue(((GTextArea) top().getGWidgetByEventType(3)).getText().contains("恭喜你获得了新宠物"));
	}

	/** The names of the pets in the bag. */
	private static String pets() {
		String names = "";
		// Walks the slots from BAG_START through bagEnd, both ends included, and skips empty slots
		// and non-pet items; an empty string means no pets.
		for (int i = PlayerBag.BAG_START; i <= GameWorld.myPlayer.bag.bagEnd; i++) {
			Item item = GameWorld.myPlayer.bag.getItem(i);
			names += item != null && item.isPetType() ? item.name : "";
		}
		return names;
	}

	/** Taps the button of the pet's menu (52's 59) with the event. */
	private void button(int event) throws Exception {
		// Taps every child of window 59 whose event matches; if none matches nothing is tapped,
		// and the caller's next wait is what fails.
		GWindow menu = (GWindow) top().getGWidgetByEventType(59);
		for (int i = 0; i < menu.getChildNum(); i++) {
			if (menu.getJavaChild(i).getEventType() == event) {
				tap(menu.getJavaChild(i));
			}
		}
	}

	/** Focuses the shop's row, whose pet's figure shows, taps 合成 and the first grade: the pet it makes (52). */
	private void recipe(int row) throws Exception {
		// The pause after focusing a row gives the figure time to load before the assert. 合成
		// (11195) opens a choice (15) whose child 1 is tapped to reach the recipe's window (52).
		tap(((GWindow) top().getGWidgetByEventType(20102)).getJavaChild(row));
		host.loop(300);
		GGameIcon figure = (GGameIcon) top().getGWidgetByEventType(UIHandler.EVENT_SPECIAL_SHOP_SPRITE);
		assertTrue("the focused pet's figure", figure != null && figure.isShow() && figure.getsprite() != null);
		tap(11195);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		tap(((GWindow) top().getGWidgetByEventType(2)).getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 52);
		host.loop(300);
	}
}
