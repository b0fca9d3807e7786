/*
 * Opens the mission screen's milestone tab as a new character and takes an open chapter's reward.
 * The bag must lose one free slot and copper must rise by 300. It then expands and collapses the
 * chapter rows and taps the locked second chapter to get its level alert. list() looks the window
 * up anew on each call, so the waits see the rows as they change.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MilestoneTest extends WayIn {
	@Test
	public void anOpenChaptersRewardIsTakenOnceAndALockedChapterTellsItsLevel() throws Exception {
		register("secret");
		enterArea();
		create("里程者");
		Player p = GameWorld.myPlayer;
		int free = p.bag.countFreePos(), copper = p.money3;
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MISSION);
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(19); // 里程碑
		// Three rows show first, and the reward button is in row 1's container.
		waitUntil("the chapters", () -> list() != null && list().getChildNum() == 3);
		tap(((GContainer) list().getJavaChild(1)).getJavaChildByEvent(UIDefine.EVENT_MILESTONE_WINDOW_LIB_BUTTON));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("领取奖励");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		// The reward's item fills one new slot, so one free slot fewer.
		assertEquals(free - 1, p.bag.countFreePos());
		assertEquals(copper + 300, p.money3);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 37);
		waitUntil("the sections", () -> list().getChildNum() == 4); // two chapters, two sections
		tap(list().getJavaChild(1)); // 第一节.送信
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("返回");
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(list().getJavaChild(3)); // 第二章
		// Opening 第二章 leaves three rows, and its locked line is the one at index 2.
		waitUntil("its level", () -> list().getChildNum() == 3);
		tap(list().getJavaChild(2)); // 10级开启第二章
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String text = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		// Checks with contains, not equals, so the words around the level may change; on failure
		// the assertion shows the whole text.
		assertTrue(text, text.contains("10级开启"));
	}

	private static GWindow list() {
		return top().getGWindowByEventType(UIDefine.EVENT_MILESTONE_WINDOW);
	}
}
