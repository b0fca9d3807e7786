/*
 * In the character's skills tab, sets skill 101 as the automatic initiative skill, then cancels it
 * with the same button. Skill 102 is then forgotten through 全部放弃 and a confirmation. The skills
 * window is fetched once and reused, so the final child count is read after the removal.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SkillsTest extends WayIn {
	@Test
	public void aSkillSetForAutomaticBattleThenCancelledAndAnotherForgottenOnTheStandIn() throws Exception {
		register("secret");
		enterArea();
		create("术士");
		Player me = GameWorld.myPlayer;
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_PLAYER);
		waitFor(GameCanvas.STAGE_WORLD, 3);
		tap(31);
		host.loop(500);
		UIHandler info = UIHandler.getTopUI();
		GWindow skills = (GWindow) info.getGWidgetByEventType(38);
		// Row 1 holds skill 101, and button 11039 toggles it; alert 7 follows each toggle and is
		// closed with BACK.
		tap(((GContainer) skills.getJavaChild(1)).getJavaChildByEvent(11039));
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(101, me.autoSkillID_Initiative);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 3);
		tap(((GContainer) skills.getJavaChild(1)).getJavaChildByEvent(11039)); // cancelled
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(-1, me.autoSkillID_Initiative);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 3);
		tap(((GContainer) skills.getJavaChild(2)).getJavaChildByEvent(11020));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		GWindow choices = (GWindow) UIHandler.getTopUI().getGWidgetByEventType(2);
		// Finds the choice by its label rather than its position; every child is cast to GLabel.
		for (int i = 0; i < choices.getChildNum(); i++) {
			GWidget w = choices.getJavaChild(i);
			if ("全部放弃".equals(((GLabel) w).getText())) {
				tap(w);
			}
		}
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		host.loop(1000);
		assertNull(me.getSkillByID(102));
		assertEquals(5, skills.getChildNum()); // and the formations, 阵型 and two
	}
}
