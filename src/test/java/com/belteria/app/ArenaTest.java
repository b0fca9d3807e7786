package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.net.Message;

import org.junit.Test;

public class ArenaTest extends WayIn {
	@Test
	public void theArenaNpcLetsInAndAChallengeIsFoughtAgainstTheOtherCharacterWhileItWatches() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer rival = new Peer("rival", "对手")) {
			tapCell(12, 8); // the arena's NPC: walk there, then talk
			host.loop(3000);
			tapCell(12, 8);
			host.loop(2000);
			host.command("tap 160 243"); // 进入竞技场
			waitUntil("the arena's list", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA
					&& GameCanvas.arena.getPlayerfromIndex(0) != null);
			host.loop(2500);
			host.command("tap 160 440"); // the welcome closes
			host.loop(1500);
			assertEquals("对手", GameCanvas.arena.getPlayerfromIndex(0).getName());
			assertEquals(0, rival.send(14536, (byte) 1).getByte());
			assertEquals(-1, rival.send(14539).getByte()); // no challenge is fought yet

			host.command("tap 258 167"); // 挑战 on its row (20513): a battle with it
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			assertEquals(0, rival.send(14539).getByte()); // the rival watches it
			Message seen = rival.next(12504);
			seen.getInt();
			seen.getByte();
			assertEquals(0, seen.getByte()); // not over
			seen.getByte();
			seen.getInt();
			seen.getInt();
			seen.getInt();
			assertEquals(2, seen.getByte()); // the two fighters
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 286 450"); // 逃跑: the challenge lost
			waitFor(GameCanvas.STAGE_ARENA, 7); // its alert, the arena's state pushed before it
			String told = ((GTextArea) top().getGWidgetByEventType(3)).getText();
			assertTrue(told, told.contains("2分") && told.contains("4次"));
			Message list = rival.send(14537, (byte) 0, (byte) 4, (short) 1);
			assertEquals(0, list.getByte());
			list.getInt();
			assertEquals(1, list.getByte());
			list.getInt();
			assertEquals("法师", list.getString());
			list.getInt();
			list.getByte();
			list.getByte();
			int points = list.getInt(), rate = list.getInt();
			assertEquals(2, points); // a loss's points
			assertEquals(0, rate);
		}
	}
}
