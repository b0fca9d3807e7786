/*
 * One test checks the achievements list before and after the new character earns more: at first it
 * shows two entries and a blank third. After three items are worn and a Peer is added as a friend,
 * it shows new ones. Collecting all reports 4 rewards and sets stat 13 to 300, and a second
 * collect finds none. fresh opens the list, world backs out to the world, and name reads a row's
 * title.
 */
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
	public void whatTheCharacterHasDoneWaitsAndIsTakenOnceItsMoneyAndItemsComing() throws Exception {
		register("secret");
		enterArea();
		create("勇者");
		GWindow rows = fresh(); // two skills, and first of the rank alone
		assertEquals("初试身手", name(rows, 0));
		assertEquals("名满天下", name(rows, 1));
		assertEquals("", name(rows, 2));
		// fresh leaves the list open, so backing out first lets menu start from the world.
		world();
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP); // three pieces worn
		waitFor(GameCanvas.STAGE_WORLD, 2);
		for (int i = 0; i < 3; i++) {
			tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(i));
			waitFor(GameCanvas.STAGE_WORLD, 15);
			choose("装备");
			waitFor(GameCanvas.STAGE_WORLD, 2);
		}
		world();
		// try-with-resources closes the Peer once the friend request has gone through.
		try (Peer friend = new Peer("friend", "友人")) { // and a friend
			menu(UIHandler.EVENT_ALL_MENU_RELATION);
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(top().getGWindowByEventType(240).getJavaChild(1)); // 好友
			host.loop(500);
			tap(6005);
			type(0, "友人");
			press("确定");
			waitFor(GameCanvas.STAGE_WORLD, 7);
		}
		world();
		rows = fresh();
		assertEquals("小有名气", name(rows, 0));
		assertEquals("小有积蓄", name(rows, 1));
		tap(UIHandler.EVENT_ACHIEVE_GET_ALL_REWARD);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String got = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		assertTrue(got, got.startsWith("你一共领取了4个成就奖励!") && got.contains("止血草"));
		assertEquals(300, GameWorld.myPlayer.get(13));
		host.loop(500);
		host.command("key BACK"); // closes the alert
		// With the alert closed the list screen, 92, is on top again, so its collect control can
		// be tapped a second time.
		waitFor(GameCanvas.STAGE_WORLD, 92);
		tap(UIHandler.EVENT_ACHIEVE_GET_ALL_REWARD);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("没有可以领取的成就奖励", ((GTextArea) top().getGWidgetByEventType(3)).getText());
	}

	/** The achievements' 个人成长, on its 新达成 tab: its rows. */
	private GWindow fresh() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_ACHIEVE);
		waitFor(GameCanvas.STAGE_WORLD, 91);
		tap(((GWindow) top().getGWidgetByEventType(UIHandler.EVENT_ACHIEVE_TYPE_WINDOW)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 92);
		return top().getGWindowByEventType(UIHandler.EVENT_ACHIEVE_LIST_WINDOW);
	}

	/** BACK until the world shows. */
	private void world() throws Exception {
		// Each BACK is followed by a fixed 500 ms loop rather than a wait on a screen, so a slow
		// close only costs another round.
		while (top() != null) {
			host.command("key BACK");
			host.loop(500);
		}
	}

	private static String name(GWindow rows, int i) {
		return ((GLabel) ((GContainer) rows.getJavaChild(i)).getJavaChildByEvent(UIHandler.EVENT_ACHIEVE_LIST_LIB_TITLE)).getText();
	}
}
