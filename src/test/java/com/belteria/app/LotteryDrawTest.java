/*
 * Drives the lottery screen as a new character and checks it through widgets and the player's
 * money fields. The current tab must list this character with a two-digit lucky number and pay the
 * prize. The history tab must show no past winner, and switching back must not pay again. The
 * WayIn steps run in a fixed order: register, enter the area, create, then open the menu.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class LotteryDrawTest extends WayIn {
	@Test
	public void theDrawShowsTheNumbersAndItsWinnerWhoGetsThePrizeOnceAndNoPastDrawHasACharacterMadeToday() throws Exception {
		register("secret");
		enterArea();
		create("抽奖者");
		menu(UIHandler.EVENT_ALL_MENU_LOTTERY_DRAW);
		waitFor(GameCanvas.STAGE_WORLD, 209);
		// Polls rather than asserts, because the list fills in after the screen (209) opens: row
		// 0's label 20909 must read the character's name.
		waitUntil("the winners", () -> "抽奖者".equals(name(UIHandler.EVENT_LOTTERY_DRAW_LIST_WINDOW, 0, 20909)));
		assertTrue(((GLabel) top().getGWidgetByEventType(UIHandler.EVENT_LOTTERY_DRAW_LUCKY_CON)).getText().matches("\\d\\d"));
		Player p = GameWorld.myPlayer; // the winner's prize: its money pushed, its item in a mail
		// Also polled, because the money arrives by its own push after the list shows.
		waitUntil("the prize", () -> p.money2 == 20 && p.money3 == 1000);
		tap(UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY);
		waitUntil("the past winners", () -> top().getGWidgetByEventType(UIHandler.EVENT_LOTTERY_DRAW_HISTORY_WINDOW) != null);
		host.loop(500);
		assertNull(top().getUIObject().getLotteryDraw().getLotteryDrawHistoryPlayer(0)); // none: the character was made today
		tap(UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_NOW);
		host.loop(500);
		// money3 is still 1000 after the tab is shown again, so showing the current draw again
		// does not pay the prize a second time.
		assertEquals(1000, p.money3); // once a draw
	}

	/** A label of the list's row. */
	private static String name(int list, int row, int label) {
		// The casts need the list widget to be a GWindow whose rows are GContainers. A missing row
		// or label throws here, not a clean assertion failure.
		GContainer c = (GContainer) ((GWindow) top().getGWidgetByEventType(list)).getJavaChild(row);
		return ((GLabel) c.getJavaChildByEvent(label)).getText();
	}
}
