/*
 * Opens a new 学者's information screen (3). The skill tab (31) lists an active-skill header, 火球术 at
 * level 1 and six rows in all. The base tab (29) then spends the free points on strength. Six taps
 * on + leave no free points and str at 10. Confirming through dialog 14 keeps both values, with cp
 * at 0.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PlayerInfoTest extends WayIn {
	@Test
	public void theStandInsSkillsAreListedAndPointsSpentAreKept() throws Exception {
		register("secret");
		enterArea();
		create("学者");
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_PLAYER);
		waitFor(GameCanvas.STAGE_WORLD, 3);
		UIHandler info = UIHandler.getTopUI();
		assertEquals("学者 1级(ID:1000001)", ((GLabel) info.getGWidgetByEventType(1)).getText());
		tap(31);
		host.loop(500);
		GWindow skills = (GWindow) info.getGWidgetByEventType(38);
		assertEquals("主动技能", ((GLabel) skills.getJavaChild(0)).getText());
		assertEquals("火球术(1级)", ((GLabel) ((GContainer) skills.getJavaChild(1)).getJavaChildByEvent(3102)).getText());
		assertEquals(6, skills.getChildNum()); // and the formations, 阵型 and two
		// back on the base tab, five free points on strength, a sixth + finds none left
		tap(29);
		host.loop(500);
		Player me = GameWorld.myPlayer;
		GLinePanel str = (GLinePanel) info.getGWidgetByEventType(24);
		for (int i = 0; i < 6; i++) {
			tap(str.getJavaChildByEvent(18));
		}
		// Player value 4 holds the free points; both values change on the client at once, before
		// the confirmation below.
		assertEquals(0, me.get(4));
		assertEquals(10, me.str);
		host.loop(300);
		tap(44);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		// the question and each change that it lists stand whole in the box, one page
		assertEquals(1, ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(1)).totalPage);
		// Button 2 confirms, and the screen returns to type 3 with the values kept.
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 3);
		host.loop(500);
		assertEquals(10, me.str);
		assertEquals(0, me.cp);
		assertTrue(((GLabel) str.getJavaChildByEvent(41)).getText().startsWith("10"));
	}
}
