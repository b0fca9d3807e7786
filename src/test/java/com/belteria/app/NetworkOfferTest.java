package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class NetworkOfferTest extends WayIn {
	@Test
	public void theDailySignInGiftIsTakenOnceADay() throws Exception {
		register("secret");
		enterArea();
		create("签到者");
		Player p = GameWorld.myPlayer;
		int free = p.bag.countFreePos();
		take();
		assertEquals(free - 1, p.bag.countFreePos());
		host.command("tap 160 455"); // beside the alert, which closes it
		waitUntil("the world", () -> UIHandler.getTopUI() == null);
		take();
		assertEquals("今天已经签到领取过了，明天再来",
				((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		assertEquals(free - 1, p.bag.countFreePos());
		host.command("tap 160 455");
		waitUntil("the world", () -> UIHandler.getTopUI() == null);
		enterAgain(); // the bag as the stand-in keeps it
		assertEquals(free - 1, GameWorld.myPlayer.bag.countFreePos());
	}

	/** Opens the gift of the day from the grid menu and takes it; an alert tells what came of it. */
	private void take() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIDefine.EVENT_ALL_WO_REWARD);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		tap(UIHandler.getTopUI().getGWindowByEventType(2).getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}
}
