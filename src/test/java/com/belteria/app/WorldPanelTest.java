/*
 * The world panel hides the team, broken-equipment and pet signs for a new character. Its key menu
 * opens a choice menu with more than one entry. The grid menu's 系统设置 opens the system screen (87),
 * and no 聊天设置 entry is shown there.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WorldPanelTest extends WayIn {
	@Test
	public void theKeyMenuOpensAChoiceMenuAndTheSignsFollowTheCharactersState() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		UIHandler panel = WorldPanel.gameworldPanelUI;
		// no team, no broken equipment, no pet: their signs and the pet's panel are hidden
		for (int sign : new int[] { UIHandler.EVENT_ALL_INFO_TEAM_ICON, UIHandler.EVENT_ALL_INFO_DUR_BROCKEN,
				UIHandler.EVENT_ALL_INFO_PET_PANEL }) {
			assertFalse("" + sign, panel.getGWidgetByEventType(sign).isShow());
		}
		// No screen is open, so tap(int) finds this widget on the world panel itself.
		tap(UIHandler.EVENT_ALL_INFO_KEY_WORLD_MENU);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		GWindow menu = UIHandler.getTopUI().getGWindowByEventType(2);
		assertEquals(true, menu.getChildNum() > 1);
		host.command("key BACK");
		// The grid is tapped from the world panel, so the choice menu has to be closed first.
		waitUntil("the world", () -> top() == null);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID); // the grid's 系统设置 (11202) opens the system menu
		waitFor(GameCanvas.STAGE_WORLD, 212);
		assertEquals("系统设置", ((GLabel) top().getGWidgetByEventType(UIHandler.EVENT_ALL_MENU_WORLD_SETTING)).getText());
		assertNull(top().getGWidgetByEventType(UIHandler.EVENT_ALL_MENU_SYSTEM_CHAT_SET)); // no 聊天设置 that opens it too
		tap(UIHandler.EVENT_ALL_MENU_WORLD_SETTING);
		// Screen 87 is what 系统设置 opens.
		waitFor(GameCanvas.STAGE_WORLD, 87);
	}
}
