/*
 * Creates a character, opens the character list and checks that the info text starts with the new
 * name.
 */
package com.belteria.app;

import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CharacterListTest extends WayIn {
	@Test
	public void aCharacterMadeIsListedWhenTheWorldIsLeft() throws Exception {
		register("secret");
		enterArea();
		create("勇者");
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		GTextArea info = (GTextArea) UIHandler.getTopUI().getGWidgetByEventType(UIHandler.EVENT_PLAYER_LIST_INFO);
		String shown = info.getText();
		assertTrue(shown, shown.startsWith("勇者"));
	}
}
