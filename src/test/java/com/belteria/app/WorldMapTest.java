/*
 * The world map refuses the map the character already stands on and moves it to another. Both
 * tries go through the same path: tap a point, wait for screen 109, pick its first entry, then
 * choose 进入 on menu 15. The first try ends in an alert (7) and the second in the world on map 2.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WorldMapTest extends WayIn {
	@Test
	public void theWorldMapListsTheMapsRefusesTheOneHereAndJumpsToAnother() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MAP);
		waitFor(GameCanvas.STAGE_WORLD_MAP, -1);
		host.command("tap 120 120"); // 草地, where the character stands
		waitFor(GameCanvas.STAGE_WORLD_MAP, 109);
		host.loop(500); // laid out
		tap(top().getGWindowByEventType(10902).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD_MAP, 15);
		host.loop(500);
		tap(top().getGWindowByEventType(2).getJavaChild(1)); // 进入
		// Choosing the current map brings an alert instead of a jump.
		waitFor(GameCanvas.STAGE_WORLD_MAP, 7);
		host.command("key BACK");
		// Two BACK keys close the alert and the screens under it, and the map stage remains with
		// any screen.
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD_MAP, -1);
		host.command("tap 200 120"); // 沙地
		waitFor(GameCanvas.STAGE_WORLD_MAP, 109);
		host.loop(500); // laid out
		tap(top().getGWindowByEventType(10902).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD_MAP, 15);
		host.loop(500);
		tap(top().getGWindowByEventType(2).getJavaChild(1));
		// Map id 2 is 沙地; the jump has finished once the world stage is back on that map.
		waitUntil("沙地", () -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		assertEquals(4, GameWorld.myPlayer.getGx());
	}
}
