package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.ListPlayer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class FriendsTest extends WayIn {
	@Test
	public void aNameUnknownIsRefusedAndTheOtherIsListedAsAFriendInTheWorld() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer friend = new Peer("friend", "友人")) {
			menu(UIHandler.EVENT_ALL_MENU_RELATION);
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1)); // 好友
			host.loop(500);
			add("无名");
			assertEquals("玩家不存在", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 60);
			add("友人");
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1)); // the list again
			host.loop(500);
			ListPlayer row = (ListPlayer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(6001)).getJavaChild(0).getObj();
			assertEquals("友人", row.getName());
			assertTrue(row.isStatusBit(1)); // in the world
		}
	}

	/** Adds a friend by name and waits for the answer's alert. */
	private void add(String name) throws Exception {
		tap(6005);
		type(0, name);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}
}
