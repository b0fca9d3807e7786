package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;

import org.junit.Test;

public class LocalBattleTest extends WayIn {
	/** The orders of ui 100 on the screen: attack, skill, item, auto and escape. */
	private static final String ATTACK = "tap 33 450", SKILL = "tap 96 450", ITEM = "tap 159 450", AUTO = "tap 222 450",
			ESCAPE = "tap 286 450";

	@Test
	public void theWolvesMetOnTheMapAreBeatenAndWhatTheyAreWorthIsTheCharacters() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		tapCell(15, 13); // the wolf king, three steps south: escaped from, it is worth nothing (the sums below)
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		turn(SKILL, "tap 160 308", "tap 160 308", "key 5"); // 冰箭, on the king where the cursor stands
		Player king = GameCanvas.battle.getPlayerByPos(0);
		assertEquals(8, king.hp); // born with 幻影, a skill on a row leaves it unhurt
		assertTrue(king.isBattleStatus(Define.getBufferBitValue(14)));
		turn(ITEM, "tap 160 261", "tap 295 255"); // 止血草, on the character: one of its own side, where the cursor stands
		assertEquals(2, GameWorld.myPlayer.bag.getItemNumByID(1101));
		order(ESCAPE);
		waitFor(GameCanvas.STAGE_WORLD, -1);
		tapCell(10, 10); // the wolves, five steps west of the start
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		turn(ATTACK, ATTACK); // attack, and the target
		order(AUTO); // the rest of the turns by auto
		for (long end = System.currentTimeMillis() + 90000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
				|| MsgHandler.isRequestWaiting || GameWorld.myPlayer.bag.getItemNumByID(3001) == 0; host.loop(200)) {
			assertTrue("stage " + GameCanvas.gStage, System.currentTimeMillis() < end);
		}
		Player me = GameWorld.myPlayer;
		assertEquals(12 + 8, me.exp); // a wolf and a bat
		assertEquals(8 + 5, me.money3);
		assertEquals(1, me.bag.getItemNumByID(3001)); // the wolf's pelt
		assertEquals(1, me.bag.getItemNumByID(3002)); // the bat's herb
		enterAgain();
		assertEquals(2, GameWorld.myPlayer.bag.getItemNumByID(1101)); // the stand-in took the 止血草 used
	}

	/** Gives the turn's order and its choices, a second apart, and waits until the turn plays. */
	private void turn(String... taps) throws Exception {
		order(taps[0]);
		for (int i = 1; i < taps.length; i++) {
			host.loop(1000);
			host.command(taps[i]);
		}
		for (long end = System.currentTimeMillis() + 20000; GameCanvas.battleAni.isTag(1); host.loop(100)) {
			assertTrue(System.currentTimeMillis() < end);
		}
	}

	/** Waits for the turn's orders, then gives one. */
	private void order(String tap) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; GameCanvas.battleAni == null
				|| !GameCanvas.battleAni.isTag(1); host.loop(100)) {
			assertTrue(System.currentTimeMillis() < end);
		}
		host.command(tap);
	}
}
