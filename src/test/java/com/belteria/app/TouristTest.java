package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class TouristTest extends WayIn {
	@Test
	public void aTouristPlaysWithoutRegisteringThenBindsItsAccountAndATooShortNameIsRefused() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_PLAYER_TRY_PLAYER);
		waitFor(GameCanvas.STAGE_MAIN_MENU, 107);
		tap(UIHandler.EVENT_TOURIST_ENTER);
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD
				&& WorldPanel.gameworldPanelUI != null && !MsgHandler.isRequestWaiting);
		host.loop(1000); // the world's first frames
		assertTrue(GameWorld.myPlayer.getName(), GameWorld.isTouristActorName(GameWorld.myPlayer.getName()));
		String tourist = GameWorld.username;
		assertTrue(tourist, GameWorld.isTouristPlayerName(tourist));
		bind("abc");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("账号须4位以上，且不能是游客账号", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		assertEquals(tourist, GameWorld.username);
		host.loop(500);
		host.command("key BACK"); // closing the refusal opens the form again
		fill("wanderer");
		waitUntil("the bound account", () -> "wanderer".equals(GameWorld.username));
	}

	/** 改账号名, and the form's new name and password. */
	private void bind(String name) throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_MODIFY_PLAYER);
		fill(name);
	}

	private void fill(String name) throws Exception {
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, name);
		type(1, "secret");
		press("确定");
	}
}
