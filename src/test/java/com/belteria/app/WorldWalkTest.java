/*
 * Walks the client's own character to a cell by a tap, re-enters the world from the character
 * list, and checks that the character stands at the same cell. The checks run through the shared
 * base class's tap and wait helpers and GameWorld's static player.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WorldWalkTest extends WayIn {
	@Test
	public void aTapWalksAndEnteringAgainStandsTheCharacterWhereItStopped() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		tapCell(21, 7); // clear of the monsters, whose touch starts a battle
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 21 && GameWorld.myPlayer.getGy() == 7);
		host.loop(6000); // the next sync sends the place
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		// The character list screen must show before its button 3 can be tapped.
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		tap(3); // 进入游戏
		// The wait also covers an open request, so the position read next comes from the re-entry
		// and not from the first session.
		waitUntil("the world again", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD
				&& WorldPanel.gameworldPanelUI != null && !MsgHandler.isRequestWaiting);
		Player me = GameWorld.myPlayer;
		assertEquals(21, me.getGx());
		assertEquals(7, me.getGy());
	}
}
