/*
 * Works on the formation rows of the character screen's skill tab, children 4 (天覆阵) and 5 (地载阵).
 * It sets 天覆阵 in force, tries to forget it and is refused, clears it, forgets 地载阵 and sets 天覆阵
 * again. It checks that the world menu hides 阵法 without a team. Once a peer has joined the team,
 * it opens the leader's 阵型设置 from the world and checks that the skill tab is back.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hz.actor.Player;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class FormationsTest extends WayIn {
	@Test
	public void aFormationSetAsDefaultIsRefusedToForgetThenClearedAndAnotherForgottenAndTheLeaderSetsItFromTheWorld() throws Exception {
		register("secret");
		enterArea();
		create("术士");
		Player me = GameWorld.myPlayer;
		menu(UIHandler.EVENT_ALL_MENU_WORLD_PLAYER);
		waitFor(GameCanvas.STAGE_WORLD, 3);
		tap(31);
		host.loop(500);
		GWindow skills = (GWindow) top().getGWidgetByEventType(38);
		// Both rows are taken from the window before any change, and later steps fetch rows again
		// by index because the list shrinks.
		GContainer first = (GContainer) skills.getJavaChild(4), second = (GContainer) skills.getJavaChild(5);
		assertEquals("地载阵", ((Skill) second.getObj()).name);
		tap(first.getJavaChildByEvent(11039)); // 14015, and the push 14014 of the formation in force
		waitUntil("the formation in force", () -> me.formationSkill != null);
		assertEquals("天覆阵", me.formationSkill.name);
		// 11020 is the forget button. Tapping button 2 on the type-14 confirm window sends the
		// request, and the type-7 alert is the answer.
		tap(((GContainer) skills.getJavaChild(4)).getJavaChildByEvent(11020));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7); // the default one is refused
		assertEquals(2, me.formationList.size());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 3);
		// Tapping 11039 on the formation already in force clears it, which is what allows it to be
		// forgotten later.
		tap(((GContainer) skills.getJavaChild(4)).getJavaChildByEvent(11039)); // cleared
		waitUntil("no formation in force", () -> me.formationSkill == null);
		tap(((GContainer) skills.getJavaChild(5)).getJavaChildByEvent(11020));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		// This time the forget succeeds, leaving one formation.
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(1, me.formationList.size());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 3);
		// The skills window has five children after the forget.
		assertEquals(5, skills.getChildNum());

		tap(((GContainer) skills.getJavaChild(4)).getJavaChildByEvent(11039)); // 天覆阵 in force again
		waitUntil("the formation in force", () -> me.formationSkill != null);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID); // no team: no 阵法, though a formation is in force
		waitFor(GameCanvas.STAGE_WORLD, 212);
		assertFalse(top().getGWidgetByEventType(UIDefine.EVENT_ALL_SEE_FORMATION).isShow());
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		try (Peer peer = new Peer("member", "队员")) {
			// The peer's model must be known in the world before the team invite can reach it.
			waitUntil("the other character", () -> GameWorld.getModel(peer.id) != null);
			team(peer);
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			menu(UIDefine.EVENT_ALL_SEE_FORMATION); // 阵法: the formation in force, and the leader's 阵型设置 (11237)
			waitFor(GameCanvas.STAGE_WORLD, 15);
			choose("阵型设置");
			waitFor(GameCanvas.STAGE_WORLD, 3); // the character's screen on its 技能 tab
			// The skill window shows five children here as well, so 阵型设置 opens the same tab seen
			// above.
			assertEquals(5, ((GWindow) top().getGWidgetByEventType(38)).getChildNum());
		}
	}
}
