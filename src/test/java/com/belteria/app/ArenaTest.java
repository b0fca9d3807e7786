package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.main.GameCanvas;
import com.hz.net.Message;

import org.junit.Test;

public class ArenaTest extends WayIn {
	@Test
	public void theArenaNpcLetsInAndAChallengeIsWonAgainstTheOtherCharacter() throws Exception {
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
			host.command("tap 258 167"); // 挑战 on its row (20513)
			host.loop(2500);

			assertEquals(0, rival.send(14536, (byte) 1).getByte());
			Message list = rival.send(14537, (byte) 0, (byte) 4, (short) 1);
			assertEquals(0, list.getByte());
			list.getInt();
			assertEquals(1, list.getByte());
			list.getInt();
			assertEquals("法师", list.getString());
			list.getInt();
			list.getByte();
			list.getByte();
			assertEquals(10, list.getInt()); // a win's points
			assertEquals(100, list.getInt()); // one won of one
			Message watch = rival.send(14539);
			assertEquals(-1, watch.getByte()); // no battle runs to watch

			host.command("tap 231 330"); // 离开 (20503), then 确定
			host.loop(1000);
			host.command("tap 107 262");
			waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameCanvas.arena == null);
		}
	}
}
