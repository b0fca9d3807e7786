/*
 * A peer's country 月影 loses one real war to the king's 星辰, then declares a second. Entering it,
 * the king opens 战场排行. Rows show each player's country's wars won and lost: the king 1 / 0 first,
 * 月王 0 / 1 second, and a blank third row.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

public class CountryWarRankTest extends WayIn {
	@Test
	public void thePlayersRankByTheirCountrysWarsWonAndLost() throws Exception {
		king();
		try (Peer moon = new Peer("moon", "月王")) {
			assertEquals(0, moon.send(15001, "月影").getByte());
			int star = GameWorld.myPlayer.getCountryId();
			assertEquals(0, moon.send(15047, star, 0, 0, false).getByte()); // war on 星辰, which the defender wins
			// a second war can be declared once the first is over
			for (long end = System.currentTimeMillis() + 150000; moon.send(15047, star, 0, 0, false).getByte() != 0; host.loop(2000)) {
				assertTrue("the first war over", System.currentTimeMillis() < end);
			}
			enterWar();
			nextReadyPart();
			warMenu("战场排行");
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 140);
			GWindow rows = top().getGWindowByEventType(14007);
			// The ranking rows fill after the screen opens, so the wait is on the first row's
			// counts.
			waitUntil("the players", () -> !"".equals(text(rows, 0, 14010)));
			assertTrue(text(rows, 0, 14009).startsWith("国王 ("));
			assertEquals("1 / 0", text(rows, 0, 14010));
			assertTrue(text(rows, 1, 14009).startsWith("月王 ("));
			assertEquals("0 / 1", text(rows, 1, 14010));
			assertEquals("", text(rows, 2, 14009));
		}
	}

	/**
	 * Reads the label with the given event type in the given row of the ranking window.
	 */
	private static String text(GWindow rows, int row, int eventType) {
		return ((GLabel) ((GContainer) rows.getJavaChild(row)).getJavaChildByEvent(eventType)).getText();
	}
}
