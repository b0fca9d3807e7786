/*
 * Enters as a tourist without registering, takes mission 1 from the NPC at cell 12,9 and hands it
 * in. Handing it in raises a question asking the tourist to change its account first; the test
 * answers no and still expects the mission to be gone and 100 in field 13.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class TouristMissionTest extends WayIn {
	@Test
	public void aTouristHandingInAMissionIsAskedToKeepItsAccountAndNoStillHandsItIn() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_PLAYER_TRY_PLAYER);
		waitFor(GameCanvas.STAGE_MAIN_MENU, 107);
		tap(UIHandler.EVENT_TOURIST_ENTER);
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD
				&& WorldPanel.gameworldPanelUI != null && !MsgHandler.isRequestWaiting);
		// One second of frames after entering lets the world and its player settle before the NPC
		// is tapped.
		host.loop(1000);
		Player me = GameWorld.myPlayer;
		tapCell(12, 9); // the mission NPC
		choose(1, 0); // 送信
		choose(7, 0); // 接受任务
		waitUntil("the mission held", () -> me.getMissionById((short) 1) != null);
		tapCell(12, 9);
		choose(10, 0); // 完成任务
		waitFor(GameCanvas.STAGE_WORLD, 14);
		assertEquals("游客的经验在账号修改前不会保存，现在修改账号信息吗？", ((GTextArea) top().getGWidgetByEventType(1)).getText());
		tap(3); // no: handed in all the same
		waitUntil("the reward", () -> me.get(13) == 100 && me.getMissionById((short) 1) == null);
	}
}
