/*
 * From the rank list, opens the friend Peer's achievements in window 206 and checks the title, the
 * first achievement and that the list stops there. It then switches to comparison with 20603,
 * opens an entry, and reads the description alert that 20605 brings up.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.core.Achieve;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SeeAchievementsTest extends WayIn {
	@Test
	public void anotherCharactersAchievementsFromItsRankRowAllComparedAndDescribed() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer friend = new Peer("friend", "友人")) {
			menu(UIHandler.EVENT_ALL_MENU_RANK);
			waitFor(GameCanvas.STAGE_WORLD, 202);
			tap(top().getGWindowByEventType(UIHandler.EVENT_RANK_LIST_WINDOW).getJavaChild(1));
			// The player's menu replaces the rank window, so waiting for the type change keeps
			// choose from acting too early.
			waitUntil("the player's menu", () -> top().getType() != 202);
			choose("查看成就");
			waitFor(GameCanvas.STAGE_WORLD, 206);
			UIHandler seen = top();
			assertEquals("友人的成就", ((GLabel) seen.getGWidgetByEventType(20601)).getText());
			GWindow rows = seen.getGWindowByEventType(20606);
			assertEquals("初试身手", ((Achieve) rows.getJavaChild(1).getObj()).getName());
			// An empty row 2 shows that the friend holds a single achievement.
			assertNull(rows.getJavaChild(2).getObj()); // second of the rank, not 名满天下
			tap(20603);
			// Label 20604 changes its text when comparison is on, and that change is what is
			// polled here.
			waitUntil("compared", () -> "成就对比".equals(((GLabel) seen.getGWidgetByEventType(20604)).getText()));
			tap(rows.getJavaChild(1));
			waitFor(GameCanvas.STAGE_WORLD, 7);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 206);
			tap(20605);
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("学会两个技能", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		}
	}
}
