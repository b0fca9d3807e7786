/*
 * Checks that mission progress is shared within a team. After the peer character joins the
 * leader's team, the peer accepts and delivers mission 1 with raw messages. The test waits for the
 * leader's own client to hold the mission, then to lose it with 100 in field 13 and the mission
 * marked finished. A second accept must then be refused.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Mission;
import com.hz.main.GameWorld;

import org.junit.Test;

public class TeamMissionTest extends WayIn {
	@Test
	public void whatATeamMemberAcceptsAndDeliversReachesTheOther() throws Exception {
		register("secret");
		enterArea();
		create("队长");
		Player me = GameWorld.myPlayer;
		try (Peer peer = new Peer("friend", "队友")) {
			waitUntil("the other character", () -> GameWorld.getModel(peer.id) != null);
			team(peer);
			host.command("key BACK");

			assertEquals(0, peer.send(14502, (short) 3, (short) 1).getByte()); // the other takes 送信
			waitUntil("送信 in the leader's missions too (14506)", () -> me.getMissionById((short) 1) != null);
			assertEquals(0, peer.send(14503, (short) 3, (short) 1, (short) -1).getByte()); // and delivers it
			waitUntil("its reward here too (14507)", () -> me.get(13) == 100);
			assertNull(me.getMissionById((short) 1));
			assertTrue(Mission.isMissionFinish(me, 1));
			assertTrue(peer.send(14502, (short) 3, (short) 1).getByte() != 0); // done, not taken again
		}
	}
}
