package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class ActivitiesTest extends WayIn {
	@Test
	public void aPollOfTheActivitiesTakesOneVoteACharacter() throws Exception {
		register("secret");
		enterArea();
		create("投票者");
		vote();
		assertEquals("投票成功：攻城战", alert());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 81);
		vote();
		assertEquals("你已经投过票了", alert());
	}

	/** Opens the activities from the grid menu and votes for the poll's first choice. */
	private void vote() throws Exception {
		if (top() == null) {
			menu(UIHandler.EVENT_ALL_MENU_ACTIVITY_LIST);
		}
		waitFor(GameCanvas.STAGE_WORLD, 81);
		tap(((GWindow) top().getGWidgetByEventType(8102)).getJavaChild(1));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("攻城战");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
