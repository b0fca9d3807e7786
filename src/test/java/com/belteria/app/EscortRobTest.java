package com.belteria.app;

import static org.junit.Assert.assertEquals;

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
	public void theRobberListsAnotherPlayersEscortRobsItSeesItsTeamAndGivesUpThenTheMountainRobberRobsARoadOne() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer owner = new Peer("owner", "镖师")) {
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
			Escort e = GameCanvas.getEscort();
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

			owner.send(14509); // the owner gives its escort up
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
}
