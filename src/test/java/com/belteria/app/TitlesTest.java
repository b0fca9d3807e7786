/*
 * Opens the achievements screen from the world grid menu, opens the title list, picks the title in
 * row 2 and confirms it. It then checks that the player wears that title and that the achievements
 * screen still open beneath shows it.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class TitlesTest extends WayIn {
	@Test
	public void aTitleChosenIsWornAndTheStandInShowsItOnTheAchievements() throws Exception {
		register("secret");
		enterArea();
		create("游侠");
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_ACHIEVE);
		waitFor(GameCanvas.STAGE_WORLD, 91);
		// The achievements UI is kept before the title list covers it, so its label can still be
		// read after the list closes.
		UIHandler achievements = UIHandler.getTopUI();
		tap(UIHandler.EVENT_ACHIEVE_SELECT_TITLE);
		waitFor(GameCanvas.STAGE_WORLD, 16);
		GWindow titles = (GWindow) UIHandler.getTopUI().getGWidgetByEventType(2);
		assertEquals("初出茅庐", ((GLabel) titles.getJavaChild(2)).getText());
		tap(titles.getJavaChild(2));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 91);
		host.loop(500);
		assertEquals("初出茅庐", GameWorld.myPlayer.getTitle());
		assertEquals("初出茅庐", ((GLabel) achievements.getGWidgetByEventType(9101)).getText());
	}
}
