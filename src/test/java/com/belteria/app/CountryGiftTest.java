package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryGiftTest extends WayIn {
	@Test
	public void aMemberTakesTheCountrysGiftOnceADay() throws Exception {
		king();
		toMap(120); // 草地
		int copper = GameWorld.myPlayer.get(13), dew = GameWorld.myPlayer.bag.getItemNumByID(1102);
		take();
		assertEquals(copper + 200, GameWorld.myPlayer.get(13));
		assertEquals(dew + 1, GameWorld.myPlayer.bag.getItemNumByID(1102));
		host.command("key BACK");
		waitUntil("the alert closed", () -> top() == null || top().getType() != 7);

		take(); // again the same day: the mistake
		assertEquals("今天已经领取过奖励了", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		assertEquals(copper + 200, GameWorld.myPlayer.get(13));
		int slot = StorageTest.slot(GameWorld.myPlayer, "清心露"); // the gift on the stack the bag had
		assertEquals(dew + 1, GameWorld.myPlayer.bag.getItem(slot).quantity);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		enterAgain(); // the bag as the stand-in keeps it: the same stack
		assertEquals(dew + 1, GameWorld.myPlayer.bag.getItem(slot).quantity);
	}

	/** 礼官 on 草地 and its 领取奖励 (NPC function 10039). */
	private void take() throws Exception {
		if (top() != null && top().getType() != 46) {
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
		}
		if (top() == null) {
			talkTo(16, 8);
		}
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}
}
