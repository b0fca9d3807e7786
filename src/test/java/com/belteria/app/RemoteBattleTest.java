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
	/** The orders of ui 100 on the screen: attack and auto. */
	private static final String ATTACK = "tap 33 450", AUTO = "tap 222 450";

	@Test
	public void theBanditsTurnsAreWorkedOutByTheServerAndTheirWorthIsTheCharacters() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		tapCell(18, 12); // the bandits, a group that the client does not hold
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		Battle battle = GameCanvas.battle;
		assertEquals(Battle.REMOTE, battle.getType());
		waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
		host.command(ATTACK);
		host.command(ATTACK);
		waitUntil("the first turn", () -> GameCanvas.battle.round == 1);
		Player bandit = GameCanvas.battle.getPlayerByPos(0);
		assertTrue(bandit.hp < bandit.hpMax || GameCanvas.battle.getPlayerByPos(1).hp < bandit.hpMax);
		waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
		host.command(AUTO);
		for (long end = System.currentTimeMillis() + 240000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
				|| MsgHandler.isRequestWaiting || GameWorld.myPlayer.bag.getItemNumByID(3002) == 0; host.loop(200)) {
			assertTrue("stage " + GameCanvas.gStage, System.currentTimeMillis() < end);
		}
		Player me = GameWorld.myPlayer;
		assertEquals(30 + 30, me.exp); // two bandits
		assertEquals(15 + 15, me.money3);
		assertEquals(2, me.bag.getItemNumByID(3002)); // their herbs
	}
}
