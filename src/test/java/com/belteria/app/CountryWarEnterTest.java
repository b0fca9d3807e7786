/*
 * The king enters a practice war declared on his own country. He is refused at the palace, whose
 * walls still stand, then joins the army at the upper tower. That puts his army in slot 3, and the
 * fight round takes the tower's single hit point to 0.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.CountryWar;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

public class CountryWarEnterTest extends WayIn {
	@Test
	public void aMemberEntersItsWarJoinsAnArmyAtABuildingAndSeesTheFight() throws Exception {
		king();
		try (Peer moon = new Peer("moon", "月王")) {
			assertEquals(0, moon.send(15001, "月影").getByte());
			assertEquals(0, moon.send(15047, GameWorld.myPlayer.getCountryId(), 0, 0, true).getByte()); // a practice war on 星辰
			enterWar(); // the country list's 国家操作 and its 国家战争
			CountryWar war = GameCanvas.countryWar;

			tap(war.countryWarUI.getGWidgetByEventType(1)); // the attacker's palace, behind its walls: the mistake
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 7);
			assertEquals("目前您还没办法进攻皇宫", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			// The battlefield itself is no screen, so top() is null once the alert closes.
			waitUntil("the battlefield", () -> top() == null);
			tap(war.countryWarUI.getGWidgetByEventType(4)); // the attacker's upper tower
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 15);
			choose("进攻上箭塔");
			// Position 3 is the upper tower's slot, the same position whose building is read
			// below.
			waitUntil("the army at the tower", () -> war.mySlotPos == 3);
			assertEquals(1, war.getBuildByPos(3).buildHP);
			waitUntil("the fight round's blow", () -> war.getBuildByPos(3).buildHP == 0);
		}
	}
}
