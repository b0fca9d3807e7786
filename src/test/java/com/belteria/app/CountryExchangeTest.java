/*
 * The king, with ten wood in the treasury, opens the fourth powers command, 资源交换. It trades ten
 * wood for 1000 copper, then that copper for ten stone at once, leaving 18 books. A third trade is
 * refused because the copper is gone, and the stone and book counts stay unchanged. exchange()
 * taps a row of window 10307 and the 10306 button, then waits for the alert that alert() reads.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;

import org.junit.Test;

public class CountryExchangeTest extends WayIn {
	@Test
	public void theKingExchangesTheTreasurysWoodForCopperAndThatForStoneButNotCopperItLacks() throws Exception {
		king();
		woodToTreasury();
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 103);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		Country c = top().getUIObject().getCountry();

		tap(7407); // 国家权力
		waitUntil("the commands", () -> commandRows() == 10);
		assertEquals("资源交换", ((GLabel) commandRow(3).getJavaChildByEvent(7909)).getText());
		tap(commandRow(3).getJavaChildByEvent(7910));
		waitFor(GameCanvas.STAGE_WORLD, 103);
		exchange(1); // ten wood for 1000 copper
		assertEquals("恭喜您兑换资源成功!", alert());
		assertEquals(0, c.wood);
		assertEquals(1000, c.money3);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 103);
		// Switching the kind tab first means row 0 now trades copper into stone rather than the
		// wood row used before.
		tap(10304); // 石材
		host.loop(500);
		exchange(0); // 1000 copper for ten stone, at once: no cool down
		assertEquals("恭喜您兑换资源成功!", alert());
		assertEquals(0, c.money3);
		assertEquals(10, c.stone);
		assertEquals(18, c.bookNum);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 103);
		exchange(0); // the mistake: no copper left
		assertEquals("国库资源不足", alert());
		assertEquals(10, c.stone);
		assertEquals(18, c.bookNum);
	}

	/** Taps the focused kind's row (the donations' amount or the exchange's row) and its button. */
	private void exchange(int row) throws Exception {
		tap(((GContainer) ((GWindow) top().getGWidgetByEventType(10307)).getJavaChild(row)));
		host.loop(500);
		tap(10306);
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
