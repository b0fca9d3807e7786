package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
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
		waitUntil("the talk closed", () -> top() == null);
		toMap(120); // 草地
		menu(UIHandler.EVENT_ALL_MENU_SYSTEM_MOVE); // 回城
		waitUntil("沙地 again", () -> GameWorld.getCurMapID() != 1 && GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		assertEquals(2, GameWorld.getCurMapID());
	}

	/** Goes to the map whose point on the world map is at x. */
	private void toMap(int x) throws Exception {
		int from = GameWorld.getCurMapID();
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MAP);
		waitFor(GameCanvas.STAGE_WORLD_MAP, -1);
		host.command("tap " + x + " 120");
		waitFor(GameCanvas.STAGE_WORLD_MAP, 109);
		host.loop(500); // laid out
		tap(top().getGWindowByEventType(10902).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD_MAP, 15);
		host.loop(500);
		tap(top().getGWindowByEventType(2).getJavaChild(1)); // 进入
		waitUntil("the other map", () -> GameWorld.getCurMapID() != from && GameCanvas.gStage == GameCanvas.STAGE_WORLD);
	}
}
