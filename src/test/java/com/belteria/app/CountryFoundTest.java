/*
 * A new character taken to 沙地 founds 星辰 and becomes its rank-1 member. A second founding, of 月影,
 * is refused with an alert naming the country it already belongs to, and the name stays 星辰.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

public class CountryFoundTest extends WayIn {
	@Test
	public void theFounderOn沙地FoundsTheNamedCountryOnceOnly() throws Exception {
		register("secret");
		enterArea();
		create("国王");
		toMap(200); // 沙地
		found("星辰");
		assertEquals("星辰", GameWorld.myPlayer.getCountryName());
		assertEquals(1, GameWorld.myPlayer.getCountryRank());
		found("月影"); // the mistake: a member founds no second country
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("您已经是国家星辰的成员", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		assertEquals("星辰", GameWorld.myPlayer.getCountryName());
	}
}
