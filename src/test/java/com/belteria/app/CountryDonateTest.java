/*
 * A king holding the welfare's ten wood opens its own country's donation screen. It first tries
 * the copper kind's first amount, which it cannot afford. It then switches to wood and donates all
 * ten, leaving the bag with none and the country with 10 wood.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

public class CountryDonateTest extends WayIn {
	@Test
	public void aMemberDonatesTheWelfaresWoodForHonourButNotCopperItLacks() throws Exception {
		king();
		welfareWood();

		ownCountry();
		tap(7431); // 捐赠物资 (its event now 7447)
		waitFor(GameCanvas.STAGE_WORLD, 103);
		Country c = top().getUIObject().getCountry();

		donate(0); // 10000 copper: the mistake, which the game checks
		assertEquals("捐赠的数量不够，还差10000铜币", alert());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 103);
		tap(10303); // 木材
		host.loop(500);
		donate(0); // ten
		assertEquals("恭喜您捐献成功!当前贡献度为10", alert());
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(1000));
		assertEquals(10, c.wood);
	}

	/** Taps the amount of the focused kind and 捐赠. */
	private void donate(int amount) throws Exception {
		tap(((GContainer) ((GWindow) top().getGWidgetByEventType(10307)).getJavaChild(amount)));
		host.loop(500);
		tap(10306);
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	/**
	 * Removes the /c colour codes with six hex digits and the /p markers, so the asserts compare
	 * plain words.
	 */
	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText().replaceAll("/c[0-9a-fA-F]{6}|/p", "");
	}
}
