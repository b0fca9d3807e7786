/*
 * Switches world chat off in the game settings and checks the setting bit. It then leaves for the
 * character list, enters the world again, and checks that the switch is still off.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SettingsTest extends WayIn {
	/** Bit 3 of the settings (10053, the world chat) is set when the chat is off. */
	private static final int WORLD_CHAT_OFF = 1 << 3;

	@Test
	public void aSettingChangedIsSentAndHoldsWhenTheWorldIsEnteredAgain() throws Exception {
		register("secret");
		enterArea();
		create("设置");
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_GAME_SETTING);
		waitFor(GameCanvas.STAGE_WORLD, 88);
		tap(10053);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(2)).getJavaChild(1)); // off
		waitFor(GameCanvas.STAGE_WORLD, 88);
		// Masking with WORLD_CHAT_OFF isolates bit 3: the result is 8 when the bit is set and 0
		// otherwise.
		assertEquals(WORLD_CHAT_OFF, GameWorld.myPlayer.getSetting() & WORLD_CHAT_OFF);
		host.command("key BACK"); // the world, left and entered again
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		// Widget 3 in the character list enters the world again with the same character.
		tap(3);
		waitFor(GameCanvas.STAGE_WORLD, -1);
		host.loop(1000);
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_SETTING);
		waitFor(GameCanvas.STAGE_WORLD, 87);
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(8702)).getJavaChild(1)); // 游戏设置
		waitFor(GameCanvas.STAGE_WORLD, 88);
		// The focus of 10053 is read as the switch's state; false after re-entry means the off
		// choice held.
		assertFalse(UIHandler.getTopUI().getGWidgetByEventType(10053).isFocus());
	}
}
