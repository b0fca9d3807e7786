package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GImageNumer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetFightTest extends MercenaryWay {
	@Test
	public void aPetTooHighIsRefusedAndOneThatFightsIsToldToThoseOnTheMap() throws Exception {
		try (Peer peer = new Peer("peer", "旁人")) {
			enterWithMercenaries();
			tap(UIHandler.EVENT_ALL_MENU_WORLD_PET); // the list's 宠物 tab
			host.loop(500);
			choose(0, UIHandler.EVENT_ALL_MER_PET_FIGHT); // 小狼, level 3
			waitFor(GameCanvas.STAGE_WORLD, 7);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 61);
			choose(1, UIHandler.EVENT_ALL_MER_PET_FIGHT); // 灵蝠, level 1
			Message told = peer.next(15501);
			assertEquals(GameWorld.getPlayerID(), told.getInt());
			told.getByte();
			assertEquals("灵蝠", told.getString());
			UIHandler panel = WorldPanel.gameworldPanelUI;
			waitUntil("the pet's panel", () -> panel.getGWidgetByEventType(UIHandler.EVENT_ALL_INFO_PET_PANEL).isShow());
			GWidget level = panel.getGWidgetByEventType(UIHandler.EVENT_ALL_INFO_PET_LEVEL);
			// its digits' pictures widen it once the game sets the level
			assertTrue("the pet's level", level instanceof GImageNumer && level.getMinW() > 0);
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			enterAgain(); // the pet that is out in the character's detail: its panel and the list
			assertEquals("灵蝠", GameWorld.myPlayer.getPet().getName());
			assertTrue("the pet's panel", WorldPanel.gameworldPanelUI.getGWidgetByEventType(UIHandler.EVENT_ALL_INFO_PET_PANEL).isShow());
			menu(UIHandler.EVENT_ALL_MENU_WORLD_PET);
			waitFor(GameCanvas.STAGE_WORLD, 61);
			assertEquals("灵蝠", row(0).getName()); // the one out first, at its slot
			assertEquals("小狼", row(1).getName());
		}
	}
}
