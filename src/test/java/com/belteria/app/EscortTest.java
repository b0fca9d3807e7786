/*
 * Starts the escort master's escort from cell (21, 10) and moves on the board through move. At
 * cell 1 the value read by get(13) reaches 30, and at cell 6 the 30 is paid to lure off the
 * wolves, leaving 0. The escort is then quit with 退出押镖, after which no escort UI remains.
 */
package com.belteria.app;

import static org.junit.Assert.assertTrue;

import com.hz.core.Escort;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

public class EscortTest extends WayIn {
	@Test
	public void theEscortMastersMissionStartsAnEscortThatFindsCopperLuresTheWolvesOffWithItAndIsGivenUp() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		tapCell(21, 10); // the escort master: walk there and talk
		choose(4, 0); // 交押金执行任务
		waitUntil("the escort", GameCanvas::isEscortStatus);
		Escort e = GameCanvas.getEscort();
		move(e, 1); // a purse lies there
		waitUntil("the copper found", () -> GameWorld.myPlayer.get(13) == 30);
		// The pause gives the note time to open, so that BACK closes it and is not lost.
		host.loop(1000);
		host.command("key BACK"); // the find's note
		move(e, 2);
		waitUntil("the escort's wait", () -> e.isMoveTime() && top() == null);
		// The wolves' cell is tapped directly instead of through move, because the escort reaches
		// cell 6 only after the choice below, and move's wait for arrival would time out.
		tap(GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001).getJavaChild(6)); // the wolves
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("丢下30铜币引开");
		waitUntil("the escort past the wolves", () -> e.getIndexNow(e.getEscortModel()) == 6);
		waitUntil("the copper spent", () -> GameWorld.myPlayer.get(13) == 0);
		host.loop(1000);
		host.command("key BACK"); // the note

		tap(GameWorld.gameMap.getEscortUI().getGWidgetByEventType(9003)); // 退出押镖
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(top().getGWidgetByEventType(2)); // 确定
		waitUntil("the world again", () -> !GameCanvas.isEscortStatus());
		// Leaving the escort must also drop the board's UI.
		assertTrue(GameWorld.gameMap.getEscortUI() == null);
	}

	/** Taps the board's cell once the escort may move, and waits for it there. */
	private void move(Escort e, int cell) throws Exception {
		// Tapping is held back until moving is allowed and nothing covers the board.
		waitUntil("the escort's wait", () -> e.isMoveTime() && top() == null);
		GWindow board = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
		tap(board.getJavaChild(cell));
		waitUntil("the escort at " + cell, () -> e.getIndexNow(e.getEscortModel()) == cell);
	}
}
