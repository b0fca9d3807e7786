/*
 * Walks a character set up by enterWithMercenaries through its list. The first two rows are the
 * mercenaries 剑客 and 药师, and 剑客's detail shows its name and 140/140. Two BACK presses return to
 * the bare world. The pet list then shows 小狼 and 灵蝠, and 小狼's detail shows level 3级.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GLabel;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetListTest extends MercenaryWay {
	@Test
	public void aNewCharacterListsItsTwoMercenariesAndTwoPetsAndTheirDetails() throws Exception {
		enterWithMercenaries();
		assertEquals("剑客", row(0).getName());
		assertEquals("药师", row(1).getName());
		// A mercenary's detail opens as UI type 62, while the pet's detail further on opens as
		// type 52.
		choose(0, UIHandler.EVENT_ALL_MER_PET_DETAIL);
		waitFor(GameCanvas.STAGE_WORLD, 62);
		assertEquals("剑客", ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(52)).getText());
		assertEquals("140/140", ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(9)).getText());
		// The first BACK returns to the list (61). The second must leave no UI on top before the
		// menu is opened again.
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_PET); // the grid's 宠物: the list on its 宠物 tab
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("小狼", row(0).getName());
		assertEquals("灵蝠", row(1).getName());
		choose(0, UIHandler.EVENT_ALL_MER_PET_DETAIL);
		waitFor(GameCanvas.STAGE_WORLD, 52);
		assertEquals("小狼", ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(52)).getText());
		assertEquals("3级", ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(91)).getText());
	}
}
