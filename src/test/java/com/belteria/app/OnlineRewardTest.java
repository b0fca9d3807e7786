package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class OnlineRewardTest extends WayIn {
	@Test
	public void eachOnlineRewardIsTakenOnceWhenDueAndThenNoLongerOffered() throws Exception {
		register("secret");
		enterArea();
		create("在线者");
		Player p = GameWorld.myPlayer;
		int free = p.bag.countFreePos();
		open();
		assertTrue(UIHandler.getTopUI().getGWidgetByEventType(16204).isShow()); // the time left
		due(); // the first, twenty seconds online
		take();
		host.command("tap 160 440"); // beside the alert, which closes it
		host.loop(500);
		assertEquals(free - 1, p.bag.countFreePos());
		due(); // the second, ten more
		take();
		host.command("tap 160 440");
		host.loop(500);
		assertEquals(free - 2, p.bag.countFreePos());
		assertNull(UIHandler.getUIByType(162)); // none is left, so the window has closed
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID); // and the grid offers 在线奖励 no more
		waitFor(GameCanvas.STAGE_WORLD, 212);
		assertFalse(top().getGWidgetByEventType(UIDefine.EVENT_ALL_ONLINE_REWARD).isShow());
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		enterAgain(); // the bag as the stand-in keeps it
		assertEquals(free - 2, GameWorld.myPlayer.bag.countFreePos());
	}

	/** Waits until the reward shown is due: 领取 shows. */
	private void due() throws Exception {
		waitUntil("领取", () -> UIHandler.getTopUI().getGWidgetByEventType(16205).isShow());
	}

	private void open() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIDefine.EVENT_ALL_ONLINE_REWARD);
		waitFor(GameCanvas.STAGE_WORLD, 162);
	}

	/** Takes the reward; an alert names it or the refusal. */
	private void take() throws Exception {
		tap(16205);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.loop(300);
	}
}
