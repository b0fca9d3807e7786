/*
 * Opens the vitality page of the mission screen and waits until its three boxes and its value are
 * loaded. It takes the first box's reward and checks that it used one bag slot for two of item
 * 2601. The second box, at 30 and not yet reached, offers a menu of only one choice.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class VitalityTest extends WayIn {
	@Test
	public void aBoxReachedIsTakenOnceAndOneNotReachedOffersNoTaking() throws Exception {
		register("secret");
		enterArea();
		create("活跃者");
		Player p = GameWorld.myPlayer;
		// Free slots are counted beforehand, so the reward's single stack shows up as exactly one
		// fewer.
		int free = p.bag.countFreePos();
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MISSION);
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(16); // 活跃度
		// Waiting for the window alone could read the boxes or the value before they are filled,
		// so all three conditions are required.
		waitUntil("the vitality", () -> top().getGWindowByEventType(UIDefine.EVENT_VITALITY_ITEM_WINDOW) != null
				&& top().getGWindowByEventType(UIDefine.EVENT_VITALITY_ITEM_WINDOW).getChildNum() == 3
				&& !((GLabel) top().getGWidgetByEventType(UIDefine.EVENT_VITALITY_VALUE)).getText().isEmpty());
		assertEquals("活跃度：10", ((GLabel) top().getGWidgetByEventType(UIDefine.EVENT_VITALITY_VALUE)).getText());
		tap(box(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("领取奖励");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(free - 1, p.bag.countFreePos());
		assertEquals(2, p.bag.getItemNumByID(2601)); // 小还丹, the two on one stack
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(box(1)); // 30 not reached: its reward, and no taking
		waitFor(GameCanvas.STAGE_WORLD, 15);
		GWindow choices = (GWindow) top().getGWidgetByEventType(2);
		assertEquals(1, choices.getChildNum());
	}

	private static GWidget box(int i) {
		return top().getGWindowByEventType(UIDefine.EVENT_VITALITY_ITEM_WINDOW).getJavaChild(i);
	}
}
