/*
 * Renames a new character twice and checks a refusal in between. The first rename goes through the
 * modify-actor menu's form. The second path opens the rename card from the usable items' list, and
 * typing the name the character already holds brings a refusal. A second use of the card succeeds
 * and leaves none of it in the bag. card() and holdsCard() find the card's row in whatever list is
 * on top.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class NamesTest extends WayIn {
	/** The rename card of the stand-in's catalog (改名卡). */
	private static final int RENAME_CARD = 40016;

	@Test
	public void aTouristRenamesByTheFormThenByTheCardAndANameInUseIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("游客一");
		menu(UIHandler.EVENT_ALL_MENU_MODIFY_ACTOR);
		// The form replaces GameCanvas as the current display, so typing into field 0 waits until
		// that display has changed.
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "云游");
		press("确定");
		waitUntil("the new name", () -> "云游".equals(GameWorld.myPlayer.getName()));
		host.loop(500);
		host.command("key BACK"); // closes the alert
		menu(UIHandler.EVENT_ALL_MENU_WORLD_ITEM);
		waitFor(GameCanvas.STAGE_WORLD, 35);
		tap(card());
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "云游");
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		// Reusing the current name is refused: the window of type 7 carries the message in its
		// text area (event 3).
		assertEquals("该角色名已被使用", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.loop(500);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_ITEM);
		waitFor(GameCanvas.STAGE_WORLD, 35);
		tap(card());
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "逍遥");
		press("确定");
		waitUntil("the card's name", () -> "逍遥".equals(GameWorld.myPlayer.getName()));
		// Only the card path ran since the last check, so the bag's count of that id drops to 0.
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(RENAME_CARD)); // used up
	}

	/** The row of the usable items' list (35) that holds the rename card. */
	private static GWidget card() {
		// Tries each child of the list window (event 5) in order and returns the first row that
		// holdsCard finds the card in; with no match it fails with a message instead of tapping
		// null.
		GWindow list = (GWindow) top().getGWidgetByEventType(5);
		for (int i = 0; i < list.getChildNum(); i++) {
			if (holdsCard(list.getJavaChild(i))) {
				return list.getJavaChild(i);
			}
		}
		throw new AssertionError("no rename card listed");
	}

	private static boolean holdsCard(GWidget w) {
		// A widget matches when its object is an Item of the card's id; otherwise the loop
		// searches a container's children depth first, and a non-container runs no pass because of
		// the instanceof check.
		if (w.getObj() instanceof Item && ((Item) w.getObj()).id == RENAME_CARD) {
			return true;
		}
		for (int i = 0; w instanceof GContainer && i < ((GContainer) w).getChildNum(); i++) {
			if (holdsCard(((GContainer) w).getJavaChild(i))) {
				return true;
			}
		}
		return false;
	}
}
