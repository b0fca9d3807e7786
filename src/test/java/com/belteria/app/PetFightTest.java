package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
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
		}
	}
}
