/*
 * Plays the card-guessing game from an NPC's menu through to its prize. round() waits until the
 * cards are hidden and matches each card of the current round to a choice by iconindex. It taps
 * that choice, confirms, and returns the text of the result alert. The first round is picked right
 * and the second with its first card wrong. After the next BACK the test waits for the prize alert
 * and checks it and the 200 added to money3. text() reads whatever alert is on top.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.GuessGame;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class GuessGameTest extends WayIn {
	@Test
	public void theRoundsPickedRightWinThePrizeAndAWrongPickIsCounted() throws Exception {
		register("secret");
		enterArea();
		create("猜牌者");
		int copper = GameWorld.myPlayer.money3;
		tapCell(14, 4);
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定: play
		waitFor(GameCanvas.STAGE_GUESS_GAME, -1);
		GuessGame game = GameCanvas.guessGame;
		// A round picked right gives 3/3; the wrong first pick below gives 2/3.
		assertEquals("本局:3/3", round(game, false));
		host.command("key BACK");
		assertEquals("本局:2/3", round(game, true)); // the first pick wrong
		host.command("key BACK"); // the last round: the picks go to the stand-in
		waitUntil("the prize", () -> text().startsWith("恭喜获得"));
		assertTrue(text(), text().contains("小还丹"));
		assertEquals(copper + 200, GameWorld.myPlayer.money3);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, -1);
	}

	/** Picks the round's cards once they are hidden, the first one wrong if asked, and ends it: the result's text. */
	private String round(GuessGame game, boolean wrong) throws Exception {
		waitUntil("the cards hidden", () -> game.getShowTimeOut() && !game.isInAsk);
		GuessGame round = game.getGuessFromViewByIndex(game.nowindex);
		GWindow choices = game.guessGameUI.getGWindowByEventType(18304);
		for (int i = 0; i < round.vGuessGame.size(); i++) {
			GuessGame card = round.getGuessFromVByIndex(i);
			for (int j = 0; j < choices.getChildNum(); j++) {
				GuessGame choice = (GuessGame) choices.getJavaChild(j).getObj();
				// The != acts as an exclusive or. Normally the choice whose icon matches is
				// tapped. For the first card with wrong set, the test flips: a match gives true !=
				// true, which is skipped, and a mismatch gives false != true, which is tapped.
				if ((choice.iconindex == card.iconindex) != (wrong && i == 0)) {
					tap(choices.getJavaChild(j));
					// Stops at the first hit, so each card gets exactly one tap.
					break;
				}
			}
		}
		tap(game.guessGameUI.getGWidgetByEventType(18308));
		waitUntil("the round's result", () -> text().startsWith("本局"));
		return text();
	}

	/** The text of the alert on top, or "". */
	private static String text() {
		UIHandler top = top();
		// Only a top UI of type 7 counts as an alert. Any other UI, or none, gives "", so the
		// startsWith checks in waitUntil keep polling.
		return top != null && top.getType() == 7 ? ((GTextArea) top.getGWidgetByEventType(3)).getText() : "";
	}
}
