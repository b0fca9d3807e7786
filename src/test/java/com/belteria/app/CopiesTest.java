/*
 * Walks a new character through the mission list's 副本 tab. The first copy's button teleports it to
 * map 2. It then selects the second copy, which shows level 20, and switches back to the first. A
 * second teleport to the first copy is answered with an alert that it already stands on that map.
 * open() is called twice, and each time it waits until the copies window holds both rows, so the
 * taps that follow find them.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CopiesTest extends WayIn {
	@Test
	public void anOpenCopyJumpsToItsMapOnceThereItIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("闯关者");
		open();
		tap(UIDefine.EVENT_GAME_UPGRADE_PLAYER_AREA); // 沙地副本 (点击传送)
		// Map 2, the world stage and an empty top window are all awaited, so the teleport is
		// finished before the list is opened again.
		waitUntil("沙地", () -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == GameCanvas.STAGE_WORLD && top() == null);
		host.loop(500);
		open();
		tap(((GWindow) top().getGWidgetByEventType(UIDefine.EVENT_GAME_UPGRADE_WINDOW)).getJavaChild(1)); // 荒原副本
		// The detail label must show 20 before row 0 is chosen again, which proves the selection
		// really moved to the second copy.
		waitUntil("its level", () -> ((GLabel) top().getGWidgetByEventType(UIDefine.EVENT_GAME_UPGRADE_PLAYER)).getText().contains("20"));
		tap(((GWindow) top().getGWidgetByEventType(UIDefine.EVENT_GAME_UPGRADE_WINDOW)).getJavaChild(0));
		tap(UIDefine.EVENT_GAME_UPGRADE_PLAYER_AREA); // 沙地 again, where it stands
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("你已经在这张地图上", ((GTextArea) top().getGWidgetByEventType(3)).getText());
	}

	/** The mission list's 副本 tab. */
	private void open() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MISSION);
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(17);
		waitUntil("the copies", () -> top().getGWidgetByEventType(UIDefine.EVENT_GAME_UPGRADE_WINDOW) != null
				&& ((GWindow) top().getGWidgetByEventType(UIDefine.EVENT_GAME_UPGRADE_WINDOW)).getChildNum() == 2);
	}
}
