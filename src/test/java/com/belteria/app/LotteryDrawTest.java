package com.belteria.app;

import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class LotteryDrawTest extends WayIn {
	@Test
	public void theDrawShowsTheNumbersAndItsWinnersAndThePastDrawsTheirs() throws Exception {
		register("secret");
		enterArea();
		create("抽奖者");
		menu(UIHandler.EVENT_ALL_MENU_LOTTERY_DRAW);
		waitFor(GameCanvas.STAGE_WORLD, 209);
		waitUntil("the winners", () -> "抽奖者".equals(name(UIHandler.EVENT_LOTTERY_DRAW_LIST_WINDOW, 0, 20909)));
		assertTrue(((GLabel) top().getGWidgetByEventType(UIHandler.EVENT_LOTTERY_DRAW_LUCKY_CON)).getText().matches("\\d\\d"));
		tap(UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY);
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
		waitUntil("the past winners", () -> top().getGWidgetByEventType(UIHandler.EVENT_LOTTERY_DRAW_HISTORY_WINDOW) != null
				&& yesterday.equals(name(UIHandler.EVENT_LOTTERY_DRAW_HISTORY_WINDOW, 0, 21004)));
		waitUntil("the past winner", () -> "抽奖者".equals(name(UIHandler.EVENT_LOTTERY_DRAW_HISTORY_WINDOW, 2, 21003))); // the only character wins each day
	}

	/** A label of the list's row. */
	private static String name(int list, int row, int label) {
		GContainer c = (GContainer) ((GWindow) top().getGWidgetByEventType(list)).getJavaChild(row);
		return ((GLabel) c.getJavaChildByEvent(label)).getText();
	}
}
