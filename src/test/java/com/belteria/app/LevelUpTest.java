/*
 * Fights the wolf king on auto and checks that the win brings level 2 and its combat points. The
 * loop polls until the stage is back to the world, no request is waiting and item 3001 is in the
 * bag. Only then are the level, the leftover experience and the new combatPoint checked.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;

import org.junit.Test;

public class LevelUpTest extends WayIn {
	@Test
	public void aBattleWonWithAFullMeasureOfExperienceBringsALevelAndItsCombatPoints() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		Player me = GameWorld.myPlayer;
		// At level 1 this is 100 + 250 = 350.
		assertEquals(100 + 5 * 5 * 10, me.combatPoint); // level 1, five attributes of 5
		tapCell(15, 13); // the wolf king, three steps south
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		waitUntil("the orders", () -> GameCanvas.battleAni != null && GameCanvas.battleAni.isTag(1));
		host.command("tap 222 450"); // auto
		// Caps the battle at 90 seconds; item 3001 in the bag marks the battle's rewards as
		// received.
		for (long end = System.currentTimeMillis() + 90000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
				|| MsgHandler.isRequestWaiting || me.bag.getItemNumByID(3001) == 0; host.loop(200)) {
			assertTrue("stage " + GameCanvas.gStage, System.currentTimeMillis() < end);
		}
		assertEquals(2, me.getLevel());
		// The battle's 110 experience, less the 100 the level took, leaves 10.
		assertEquals(110 - 100, me.exp); // what is left over the level's 100
		assertEquals(100, me.expMax);
		// Level 2 doubles the first term: 200 + 250 = 450. It is polled rather than asserted,
		// since the points may be updated after the level.
		waitUntil("the combat points of level 2", () -> me.combatPoint == 2 * 100 + 5 * 5 * 10);
	}
}
