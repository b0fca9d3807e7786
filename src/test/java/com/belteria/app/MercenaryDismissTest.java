/*
 * Sends the first mercenary of a new character's list to fight and checks that dismissing it is
 * refused with an alert. Then it dismisses the second, resting one. Reopening the list must show
 * only the first. The steps rely on MercenaryWay's enterWithMercenaries, row and choose.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MercenaryDismissTest extends MercenaryWay {
	@Test
	public void oneFightingIsNotDismissedButOneRestingIs() throws Exception {
		enterWithMercenaries();
		choose(0, UIHandler.EVENT_ALL_MER_PET_FIGHT);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		choose(0, UIHandler.EVENT_ALL_MER_PET_DROP);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("出战中的佣兵不能解雇，请先让它休息", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		// Dismissing a resting mercenary brings no alert; the list (61) comes back at once.
		choose(1, UIHandler.EVENT_ALL_MER_PET_DROP);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		host.loop(500);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("剑客", row(0).getName()); // the fighting one, which the character holds
		// A null here means the list's second row carries no mercenary any more.
		assertNull(row(1));
	}
}
