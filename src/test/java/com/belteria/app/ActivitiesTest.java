package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.server.Raise;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class ActivitiesTest extends WayIn {
	@Test
	public void aPollOfTheActivitiesTakesOneVoteACharacterAndAVipGoesToAnActivitysShopAndMap() throws Exception {
		register("secret");
		enterArea();
		create("投票者");
		vote();
		assertEquals("投票成功：攻城战", alert());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 81);
		vote();
		assertEquals("你已经投过票了", alert());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 81);
		go(3); // 活动特卖's 前往 (ActivityData.doJumpMap): the VIP sign worn lapsed, so the game offers VIP
		waitFor(GameCanvas.STAGE_WORLD, 14);
		assertEquals("您不是VIP,无法执行此操作,是否需要开通VIP尊贵特权？", ((GTextArea) top().getGWidgetByEventType(1)).getText());
		tap(2); // 确定: the ways to open it (11053)
		waitFor(GameCanvas.STAGE_WORLD, 15);

		Raise.gold(server, "投票者", 100); // the world entered again with it, VIP opened
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		enterAgain();
		host.loop(1000);
		openVip();
		menu(UIHandler.EVENT_ALL_MENU_ACTIVITY_LIST);
		waitFor(GameCanvas.STAGE_WORLD, 81);
		go(3); // its shop, the grocer's (12004)
		waitFor(GameCanvas.STAGE_WORLD, 42);
		assertEquals(1, GameWorld.shopID);
		host.command("key BACK"); // back to the list
		waitFor(GameCanvas.STAGE_WORLD, 81);
		go(2); // 沙地寻宝's map and cell (10524)
		waitUntil("沙地", () -> GameWorld.getCurMapID() == 2 && GameWorld.myPlayer.getGx() == 4 && GameWorld.myPlayer.getGy() == 10);
	}

	/** Taps the 前往 (8110) of the activity's row. */
	private void go(int row) throws Exception {
		tap(((GContainer) ((GWindow) top().getGWidgetByEventType(8102)).getJavaChild(row)).getJavaChildByEvent(UIHandler.EVENT_ACTIVITY_PLAYER));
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
