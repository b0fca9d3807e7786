/*
 * Talking to two NPCs: the village head's text mentions 沙地, and choosing the guard's first entry
 * moves the character to map 2 at x 4.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WorldNpcTest extends WayIn {
	@Test
	public void theTalkNpcsTextShowsAndTheGuardLeadsToTheSecondMap() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		tapCell(15, 6); // the village head
		waitFor(GameCanvas.STAGE_WORLD, 46);
		// The talk's text sits in the text area with event type 5.
		String talk = ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(5)).getText();
		assertTrue(talk, talk.contains("沙地"));
		tap(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 离开
		// 离开 closes the talk; the guard is tapped only once no screen is left on top.
		waitUntil("the talk closed", () -> UIHandler.getTopUI() == null);
		tapCell(19, 10); // the guard
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitUntil("the second map", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.getCurMapID() == 2);
		// Column 4 is the same arrival column that the world map's jump to 沙地 gives.
		assertEquals(4, GameWorld.myPlayer.getGx());
	}
}
