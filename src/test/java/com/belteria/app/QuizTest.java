/*
 * Drives the daily quiz at the quiz master on map 200. One right answer is checked to raise
 * get(13) to 10, and one wrong answer is checked to leave it at 10. The answer helper waits for
 * the question window, picks the word and waits for the result alert, which text() reads.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class QuizTest extends WayIn {
	@Test
	public void theQuizMasterPaysARightAnswerAndNotAWrongOne() throws Exception {
		register("secret");
		enterArea();
		create("学者");
		toMap(200); // 沙地
		// Retries the tap on the quiz master up to three times and stops as soon as window 46 is
		// on top.
		for (int i = 0; i < 3 && (top() == null || top().getType() != 46); i++) {
			tapCell(10, 8);
			host.loop(3000);
		}
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 每日答题
		answer("沙地"); // right: 10 copper
		assertTrue(text(), text().startsWith("回答正确"));
		tap(2);
		assertEquals(10, GameWorld.myPlayer.get(13));
		answer("沙地"); // wrong: 村长 stands on 草地
		assertTrue(text(), text().startsWith("回答错误"));
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 15); // the last question
		assertEquals(10, GameWorld.myPlayer.get(13));
	}

	/**
	 * Waits for choice window 15 and pauses 500 ms before choosing, then returns once alert 14
	 * with the result is up.
	 */
	private void answer(String word) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 15);
		host.loop(500);
		choose(word);
		waitFor(GameCanvas.STAGE_WORLD, 14);
	}

	/**
	 * Casts the widget of event type 1 on the top window to GTextArea, so it throws if that widget
	 * is another kind.
	 */
	private static String text() {
		return ((GTextArea) top().getGWidgetByEventType(1)).getText();
	}
}
