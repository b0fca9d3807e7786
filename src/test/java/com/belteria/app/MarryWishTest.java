/*
 * Has a new character walk to the matchmaker NPC, open its wedding-blessing list and bless the
 * same wedding twice. The first blessing must raise the count from 0 to 1, and the second must be
 * refused. open() runs before each look at the list, because BACK leaves it. row reads a label by
 * event type from row i of window 22301.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MarryWishTest extends WayIn {
	@Test
	public void theMatchmakersWeddingIsBlessedOnceAndCountsTheBlessing() throws Exception {
		register("secret");
		enterArea();
		create("宾客");
		open();
		// In row 1, label 22303 shows the couple with the count and 22304 is its bless button, so
		// both reads use the same row.
		assertEquals("梁山伯与祝英台（0人祝福）", row(1, 22303).getText());
		tap(row(1, 22304)); // 祝福
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("你祝福了梁山伯与祝英台，是第1位送上祝福的宾客", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		open();
		assertEquals("梁山伯与祝英台（1人祝福）", row(1, 22303).getText());
		tap(row(1, 22304)); // the same wedding again
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("你已经祝福过梁山伯与祝英台了", ((GTextArea) top().getGWidgetByEventType(3)).getText());
	}

	/** Walks to 月老 (5,6), which the first screen doesn't show, and opens its 婚宴祝福. */
	private void open() throws Exception {
		// The first tap walks toward (10,5) to bring the NPC's cell into view. Then up to three
		// taps on (5,6), with a pause after each, until the NPC's menu (46) is on top.
		tapCell(10, 5);
		host.loop(4000);
		for (int i = 0; i < 3 && (top() == null || top().getType() != 46); i++) {
			tapCell(5, 6);
			host.loop(3000);
		}
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 223);
		// The screen (223) opens before its rows are filled, so this waits for text in the label.
		waitUntil("the weddings", () -> row(1, 22303).getText().length() > 0);
	}

	private static GLabel row(int i, int eventType) {
		return (GLabel) ((GContainer) top().getGWindowByEventType(22301).getJavaChild(i)).getJavaChildByEvent(eventType);
	}
}
