/*
 * Walks the help list down into 新手入门, back through 返回上一页 and down again, and checks the text of
 * 行走. It then raises the character to level 10 and logs in again, so the notice alert shows, and
 * checks that 游戏公告 in the system menu shows the same text. It also checks that focus moved by keys
 * and drags keeps the focused entry inside the scrolling frame, for both the system menu and the
 * hot-key menu.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.server.Raise;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class GameHelpTest extends WayIn {
	@Test
	public void aHelpEntryOpensItsEntriesWhichLeadBackAndAnEntryShowsItsTextAndTheNoticeShows() throws Exception {
		register("secret");
		enterArea();
		create("求助者");
		menu(UIHandler.EVENT_ALL_MENU_INFODATA_LIST);
		waitFor(GameCanvas.STAGE_WORLD, 81);
		tap(entries().getJavaChild(0)); // 新手入门
		// The header label 8101 names the page shown, so the wait ends only once the new entries
		// have loaded.
		waitUntil("its entries", () -> "新手入门".equals(((GLabel) top().getGWidgetByEventType(8101)).getText()));
		assertEquals(3, entries().getChildNum()); // 行走, 任务, 返回上一页
		// Child 2 is 返回上一页, which leads back to the top entries titled 攻略指南.
		tap(entries().getJavaChild(2));
		waitUntil("the help's first entries", () -> "攻略指南".equals(((GLabel) top().getGWidgetByEventType(8101)).getText()));
		tap(entries().getJavaChild(0));
		waitUntil("its entries again", () -> "新手入门".equals(((GLabel) top().getGWidgetByEventType(8101)).getText()));
		tap(entries().getJavaChild(0)); // 行走
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String text = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		assertTrue(text, text.startsWith("点地图上的格子"));

		Raise.level(server, "求助者", 10); // the level from which the game offers 游戏公告
		// BACK is pressed until no window remains, however many are stacked.
		while (top() != null) {
			host.command("key BACK");
			host.loop(500);
		}
		enterAgain(); // the login's world data brings the notice, which the game shows once
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String notice = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		assertTrue(notice, notice.startsWith("欢迎来到一区"));
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_WORLD_SETTING); // 系统设置: the system menu, its 游戏公告 (11227)
		waitFor(GameCanvas.STAGE_WORLD, 87);
		GWindow system = (GWindow) top().getGWidgetByEventType(8702);
		GWidget last = system.getJavaChild(system.getChildNum() - 1); // 离开游戏, past the frame at first
		// Starting on the first entry, childNum - 1 presses reach the last entry. With 6 entries,
		// 5 presses are needed.
		for (int i = 1; i < system.getChildNum(); i++) {
			host.command("key DPAD_DOWN");
		}
		waitUntil("the focus down to 离开游戏 in the frame", () -> system.focusWidget == last && inFrame(last));
		// A downward drag scrolls the frame back so that the first entry is visible again.
		host.command("drag 160 130 160 330");
		waitUntil("a drag back to the first entries", () -> inFrame(system.getJavaChild(0)));
		for (int i = 0; i < system.getChildNum(); i++) {
			// The entry is matched by its label, not its index, so the test does not depend on
			// where 游戏公告 sits in the list.
			if ("游戏公告".equals(((GLabel) system.getJavaChild(i)).getText())) {
				tap(system.getJavaChild(i));
			}
		}
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("游戏公告", ((GLabel) top().getGWidgetByEventType(1)).getText());
		// The notice reopened from the menu must match the text shown once at login.
		assertEquals(notice, ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		tap(UIHandler.EVENT_ALL_INFO_KEY_WORLD_MENU); // 热键: the key menu, 领地 to 系统 past its frame at first
		waitFor(GameCanvas.STAGE_WORLD, 16);
		GWindow keys = (GWindow) top().getGWidgetByEventType(2);
		host.command("key DPAD_UP"); // the focus round to 系统, the last
		waitUntil("系统 in the frame", () -> keys.focusWidget == keys.getJavaChild(keys.getChildNum() - 1)
				&& inFrame(keys.focusWidget));
	}

	/**
	 * Returns the help list window with event type 8102 on the current top UI, fetched again on
	 * each call because the page changes.
	 */
	private static GWindow entries() {
		return (GWindow) top().getGWidgetByEventType(8102);
	}
}
