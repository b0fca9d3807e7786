/*
 * Runs a new character's missions at NPC 3, at cell (12,9). It accepts and delivers 送信, then
 * accepts 攒钱 and abandons it from the mission list. It accepts 攒钱 again, gets copper from 礼品使者
 * with a code, and delivers it. Between steps, the NPC's sign is what the test checks: 3 with
 * missions to take, 2 with one under way, 4 once only 历练 is left.
 */
package com.belteria.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Mission;
import com.hz.gui.GContainer;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MissionNpcTest extends WayIn {
	@Test
	public void aMissionAcceptedAtTheNpcIsDeliveredThereWithItsRewardAnotherIsAbandonedFromTheListAndTheLastKeptBackSignsTheNpc() throws Exception {
		register("secret");
		enterArea();
		create("信使");
		Player me = GameWorld.myPlayer;
		// Waits until the NPC exists and shows sign 3 before walking to it.
		waitUntil("the NPC's sign: missions to take", () -> GameWorld.getNpcByID(3) != null && GameWorld.getNpcByID(3).getSign() == 3);
		tapCell(12, 9); // the mission NPC
		choose(1, 0); // 送信
		choose(7, 0); // 接受任务
		waitUntil("the mission held", () -> me.getMissionById((short) 1) != null);
		tapCell(12, 9);
		choose(10, 0); // 完成任务: its condition holds
		// Waits for get(13) to reach exactly 100, the value after the first reward.
		waitUntil("the reward", () -> me.get(13) == 100);
		assertNull(me.getMissionById((short) 1));
		// A delivered mission leaves the held list but counts as finished.
		assertTrue(Mission.isMissionFinish(me, 1));
		tapCell(12, 9);
		choose(7, 0); // 攒钱, the one left: 接受任务
		waitUntil("the second mission held", () -> me.getMissionById((short) 2) != null);
		tap(11200); // the grid menu
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_MISSION);
		waitFor(GameCanvas.STAGE_WORLD, 37);
		// Taps 查看 (event 9) in row 1 of window 1, the one 攒钱 sits on.
		tap(((GContainer) UIHandler.getTopUI().getGWindowByEventType(1).getJavaChild(1)).getJavaChildByEvent(9)); // 查看
		choose(9, 1); // 放弃任务
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		waitUntil("the second mission gone", () -> me.getMissionById((short) 2) == null);
		host.command("key BACK"); // the list
		waitUntil("the world", () -> top() == null);
		tapCell(12, 9);
		choose(7, 0); // 攒钱 again: 接受任务
		// Sign 2 shows before its condition holds, while the copper is still missing.
		waitUntil("the NPC's sign: one under way", () -> GameWorld.getNpcByID(3).getSign() == 2);
		tapCell(18, 4); // up the path, where 礼品使者 shows
		// Tapping a cell only starts the walk, so the test polls getGx until the character
		// arrives.
		waitUntil("the walk", () -> me.getGx() == 18);
		talkTo(20, 4); // 礼品使者: XINSHOU2026 grants 500 copper
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		type(0, "XINSHOU2026");
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		// Walks back to (15,10) first, so the next tap on (12,9) reaches the NPC.
		tapCell(15, 10);
		waitUntil("the walk back", () -> me.getGx() == 15);
		tapCell(12, 9);
		choose(10, 0); // 完成任务
		waitUntil("the NPC's sign: 历练 alone left, kept back until level 10", () -> GameWorld.getNpcByID(3).getSign() == 4);
	}
}
