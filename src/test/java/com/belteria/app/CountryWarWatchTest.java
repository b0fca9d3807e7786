/*
 * A character of no country watches a war at 观战使者 on 草地. With no war running it is refused. Two
 * peers then found 月影 and 日耀, and 月影 declares a practice war on 日耀. Watching opens the country-war
 * stage, and 退出战场 with its 确定 returns to the world with no war held.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hz.core.CountryWar;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryWarWatchTest extends WayIn {
	@Test
	public void anyoneWatchesAWarAtTheNpcAndLeavesIt() throws Exception {
		register("secret");
		enterArea();
		create("看客");
		tapCell(10, 5); // up and left, where 观战使者 shows
		// The walk ends on the exact cell, next to where the NPC stands.
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 10 && GameWorld.myPlayer.getGy() == 5);
		android.graphics.Bitmap b = host.shot();
		watch(); // no war yet: the mistake
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("目前没有进行中的国战", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		try (Peer moon = new Peer("moon", "月王"); Peer sun = new Peer("sun", "日王")) {
			assertEquals(0, moon.send(15001, "月影").getByte());
			// The founding answer carries the result byte and then the new country's id, used as
			// the war's target.
			Message sunny = sun.send(15001, "日耀");
			assertEquals(0, sunny.getByte());
			assertEquals(0, moon.send(15047, sunny.getInt(), 0, 0, true).getByte()); // 月影 on 日耀, a practice war
			watch();
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 7); // the battlefield under its first alert
			CountryWar war = GameCanvas.countryWar;
			// Checks that the war was opened as a watched one.
			assertFalse(war.isNotViewWar());
			host.command("key BACK");
			waitUntil("the battlefield", () -> top() == null);
			tap(war.countryWarUI.getGWidgetByEventType(30057)); // 退出战场
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 14);
			tap(2); // 确定
			// Both the stage and the cleared countryWar are needed: leaving the battlefield ends
			// the war view, not just a screen.
			waitUntil("the world again", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameCanvas.countryWar == null);
		}
	}

	/** 观战使者 (7,4) on 草地 and its 观看国战 (NPC function 10011). */
	private void watch() throws Exception {
		talkTo(7, 4);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
	}
}
