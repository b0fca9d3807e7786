/*
 * Sets the reborn point at the priest on map 200, moves to map 120, and checks that the 回城 menu
 * entry brings the character back to current map id 2.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class RebornMapTest extends WayIn {
	@Test
	public void thePriestSetsTheRebornMapWhere回城Leads() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		toMap(200); // 沙地
		tapCell(8, 10); // the priest
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 设为重生点
		// The pending request must also clear, so the server has answered before the map changes.
		waitUntil("the talk closed and the reborn map set", () -> top() == null && !MsgHandler.isRequestWaiting);
		toMap(120); // 草地
		menu(UIHandler.EVENT_ALL_MENU_SYSTEM_MOVE); // 回城
		// Leaving map id 1 is not enough on its own: the stage must be back in the world before
		// the id is asserted.
		waitUntil("沙地 again", () -> GameWorld.getCurMapID() != 1 && GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		assertEquals(2, GameWorld.getCurMapID());
	}
}
