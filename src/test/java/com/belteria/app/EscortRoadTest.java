/*
 * Walks to cell (20, 8), talks to the road master at (23, 4) and pays the deposit to start a
 * five-point road escort. It then taps points 2, 4 and 5 in turn through move. The value read by
 * get(13) is checked along the way: 30 after the purse, 0 after luring off the wolves, and 200
 * once the escort ends.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.NewEscort;
import com.hz.core.NewEscortPoint;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

public class EscortRoadTest extends WayIn {
	@Test
	public void theMountainRoadMastersEscortFindsCopperLuresTheWolvesOffWithItAndArrivesAtTheEnd() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		tapCell(20, 8);
		// Talking only starts after the player stands on the target cell.
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 20 && GameWorld.myPlayer.getGy() == 8);
		talkTo(23, 4); // the mountain-road master
		choose(4, 0); // 交押金执行任务
		waitUntil("the road", GameCanvas::isEscortStatus);
		NewEscort e = (NewEscort) GameCanvas.getEscort();
		assertEquals(5, e.pointList.length);
		move(e, 2); // a purse lies there
		// Both the value and point 2's pass flag must be set, because either one alone could come
		// from an earlier state.
		waitUntil("the copper found", () -> GameWorld.myPlayer.get(13) == 30 && e.getNewEscortPointByID(2).isPass);
		waitUntil("the find's note", () -> top() != null);
		host.command("key BACK");
		move(e, 4); // the wolves
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("丢下30铜币引开");
		waitUntil("the escort past the wolves", () -> e.getNewEscortPointByID(4).isPass);
		waitUntil("the note", () -> top() != null && GameWorld.myPlayer.get(13) == 0);
		host.command("key BACK");
		move(e, 5); // the end
		waitUntil("the end's reward", () -> !GameCanvas.isEscortStatus() && GameWorld.myPlayer.get(13) == 200);
	}

	/** Taps the point once the escort may move. */
	private void move(NewEscort e, int id) throws Exception {
		// The tap is sent only when the escort allows a move and no window covers the board.
		waitUntil("the escort's wait", () -> e.isMoveTime() && top() == null);
		NewEscortPoint p = e.getNewEscortPointByID(id);
		// The screen position comes from the point's absolute pixel position, offset by the board
		// origin stored in drawXY[2].
		host.command("tap " + p.getAbsPx(e.drawXY[2][0]) + " " + p.getAbsPy(e.drawXY[2][1]));
	}
}
