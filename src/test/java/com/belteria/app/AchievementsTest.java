package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class AchievementsTest extends WayIn {
	@Test
	public void theRewardsWaitingAreTakenOnceAndTheirMoneyAndItemsCome() throws Exception {
		register("secret");
		enterArea();
		create("勇者");
		menu(UIHandler.EVENT_ALL_MENU_ACHIEVE);
		waitFor(GameCanvas.STAGE_WORLD, 91);
		tap(((GWindow) top().getGWidgetByEventType(UIHandler.EVENT_ACHIEVE_TYPE_WINDOW)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 92);
		GWindow rows = top().getGWindowByEventType(UIHandler.EVENT_ACHIEVE_LIST_WINDOW);
		assertEquals("初试身手", name(rows, 1));
		assertEquals("", name(rows, 2));
		tap(UIHandler.EVENT_ACHIEVE_GET_ALL_REWARD);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String got = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		assertTrue(got, got.startsWith("你一共领取了2个成就奖励!") && got.contains("止血草"));
		assertEquals(300, GameWorld.myPlayer.get(13));
		host.loop(500);
		host.command("key BACK"); // closes the alert
		waitFor(GameCanvas.STAGE_WORLD, 92);
		tap(UIHandler.EVENT_ACHIEVE_GET_ALL_REWARD);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("没有可以领取的成就奖励", ((GTextArea) top().getGWidgetByEventType(3)).getText());
	}

	private static String name(GWindow rows, int i) {
		return ((GLabel) ((GContainer) rows.getJavaChild(i)).getJavaChildByEvent(UIHandler.EVENT_ACHIEVE_LIST_LIB_TITLE)).getText();
	}
}
