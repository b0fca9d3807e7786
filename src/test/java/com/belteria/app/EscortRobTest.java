package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Model;
import com.hz.core.Escort;
import com.hz.core.NewEscort;
import com.hz.core.NewEscortPoint;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class EscortRobTest extends WayIn {
	@Test
	public void theRobberListsAnotherPlayersEscortRobsItSeesItsTeamGivesUpThenRobsAgainAndWinsHalfTheRewardThenTheMountainRobberRobsARoadOne() throws Exception {
		toLevel30("法师"); // strong enough to beat the owner, who is of level 1
		tapCell(15, 8);
		host.loop(4000);
		try (Peer owner = new Peer("owner", "镖师")) {
			Escort e = rob(owner);
			assertEquals(2, e.type);
			assertEquals(15, e.getIndexNow(e.getEscortRobModel())); // the robber waits at the end
			assertEquals(0, e.getIndexNow(e.getEscortModel())); // the escort at its start

			tap(GameWorld.gameMap.getEscortUI().getGWidgetByEventType(9005)); // 视察
			waitFor(GameCanvas.STAGE_WORLD, 93);
			GWindow team = top().getGWindowByEventType(9301);
			assertEquals(owner.id, ((com.hz.actor.Model) team.getJavaChild(0).getObj()).getId());
			host.command("key BACK");

			tap(GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001).getJavaChild(14));
			waitUntil("the robber a cell on", () -> e.getIndexNow(e.getEscortRobModel()) == 14);
			tap(GameWorld.gameMap.getEscortUI().getGWidgetByEventType(9003)); // 退出押镖
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(top().getGWidgetByEventType(2)); // 确定
			waitUntil("the world again", () -> !GameCanvas.isEscortStatus());

			waitUntil("the note", () -> top() != null);
			host.command("key BACK"); // 成功退出任务，押金不退还。
			owner.send(14509); // the owner gives its escort up
			Escort again = rob(owner);
			int copper = GameWorld.myPlayer.get(Model.MONEY3), exp = GameWorld.myPlayer.get(Model.EXP);
			GWindow board = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
			for (int cell : new int[] { 14, 10, 9, 8, 4, 0 }) { // round the blocked cells to the escort at its start
				for (int tries = 0; again.getIndexNow(again.getEscortRobModel()) != cell && GameCanvas.gStage != GameCanvas.STAGE_BATTLE; tries++) {
					assertTrue("the robber at " + cell, tries < 30);
					tap(board.getJavaChild(cell));
					host.loop(1000);
					if (top() != null) {
						host.command("key BACK"); // 还没轮到你: the escort's turn, until its wait is over
					}
				}
			}
			waitFor(GameCanvas.STAGE_BATTLE, -1); // the fight against the owner, who fights on its own
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 222 450"); // 自动
			waitUntil("the robbery's reward", () -> GameWorld.myPlayer.get(Model.MONEY3) == copper + 100);
			assertEquals(exp + 50, GameWorld.myPlayer.get(Model.EXP)); // half of each
			waitUntil("the world again", () -> !GameCanvas.isEscortStatus() && top() != null);
			host.command("key BACK"); // the reward's note

			owner.send(14509); // the robbed escort ends
			owner.send(14502, (short) (byte) 132, (short) 132); // the mountain-road master's escort
			talkTo(24, 5); // the mountain robber
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 劫山路镖
			waitFor(GameCanvas.STAGE_WORLD, 112);
			GWindow roadRows = top().getGWindowByEventType(11201);
			assertEquals("【1人】镖师", ((Escort) roadRows.getJavaChild(0).getObj()).getSimpleDesc());
			tap(((com.hz.gui.GContainer) roadRows.getJavaChild(0)).getJavaChildByEvent(11204)); // 攻击
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(top().getGWidgetByEventType(2)); // 确定
			waitUntil("the robber's road", () -> GameCanvas.isEscortStatus() && top() == null);
			NewEscort road = (NewEscort) GameCanvas.getEscort();
			assertEquals(2, road.type);
			int y = road.getHunPosXY(false); // the robber at the end
			NewEscortPoint p = road.getNewEscortPointByID(4);
			host.command("tap " + p.getAbsPx(road.drawXY[2][0]) + " " + p.getAbsPy(road.drawXY[2][1]));
			waitUntil("the robber a point on", () -> road.getHunPosXY(false) < y);
		}
	}

	/** 劫镖 at 绿林好汉 lists the owner's escort alone, and 攻击 robs it: the robber's board. */
	private Escort rob(Peer owner) throws Exception {
		owner.send(14502, (short) (byte) 130, (short) 130); // the escort master's escort
		tapCell(20, 8);
		host.loop(4000);
		tapCell(23, 6); // the robber: walk there and talk
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 劫镖
		waitFor(GameCanvas.STAGE_WORLD, 89);
		GWindow rows = top().getGWindowByEventType(8901);
		assertEquals("【1人】镖师", ((Escort) rows.getJavaChild(0).getObj()).getSimpleDesc());
		assertEquals(null, rows.getJavaChild(1).getObj());
		tap(((com.hz.gui.GContainer) rows.getJavaChild(0)).getJavaChildByEvent(8904)); // 攻击
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(top().getGWidgetByEventType(2)); // 确定
		waitUntil("the robber's board", () -> GameCanvas.isEscortStatus() && top() == null);
		return GameCanvas.getEscort();
	}
}
