package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;

import org.junit.Test;

public class RemoteBattleTest extends WayIn {
	/** The orders of ui 100 on the screen: skill, item and auto. */
	private static final String SKILL = "tap 96 450", ITEM = "tap 159 450", AUTO = "tap 222 450";

	@Test
	public void theBanditsTurnsAreWorkedOutByTheServerAndTheirWorthIsTheCharacters() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		tapCell(18, 12); // the bandits, a group that the client does not hold
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		Battle battle = GameCanvas.battle;
		assertEquals(Battle.REMOTE, battle.getType());
		turn(1, SKILL, "tap 160 281", "tap 160 281", "key 5"); // 火球术, 10 magic
		Player bandit = GameCanvas.battle.getPlayerByPos(0);
		assertTrue(bandit.hp < bandit.hpMax || GameCanvas.battle.getPlayerByPos(1).hp < bandit.hpMax);
		assertEquals(40, GameCanvas.battle.getPlayerByPos(25).mp);
		turn(2, ITEM, "tap 160 290", "tap 160 290", "tap 295 255"); // 清心露 (magic 51) on the character
		assertEquals(70, GameCanvas.battle.getPlayerByPos(25).mp); // its 30, past the 50 it came in with, to 104 at most
		host.command(AUTO);
		for (long end = System.currentTimeMillis() + 240000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
				|| MsgHandler.isRequestWaiting || GameWorld.myPlayer.bag.getItemNumByID(3002) == 0; host.loop(200)) {
			assertTrue("stage " + GameCanvas.gStage, System.currentTimeMillis() < end);
		}
		Player me = GameWorld.myPlayer;
		assertEquals(30 + 30, me.exp); // two bandits
		assertEquals(15 + 15, me.money3);
		assertEquals(2, me.bag.getItemNumByID(3002)); // their herbs
		enterAgain();
		assertEquals(1, GameWorld.myPlayer.bag.getItemNumByID(1102)); // the stand-in took the 清心露 used
	}

	/** Waits for the orders, gives them two seconds apart and waits until the turn has played. */
	private void turn(int round, String... taps) throws Exception {
		waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
		for (String tap : taps) {
			host.command(tap);
			host.loop(2000);
		}
		waitUntil("the turn", () -> GameCanvas.battle.round == round);
		waitUntil("the orders again", () -> GameCanvas.battleAni.isTag(1));
	}
}
