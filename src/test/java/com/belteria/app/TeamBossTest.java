/*
 * Plays one character through the team boss instance and the country boss siege. It enters the
 * team boss, fights the second group in an automatic battle, declines to fight on, and checks that
 * the group total drops from 4 to 3 and that the score mentions 40. It then leaves, founds a
 * country on map 200 so the character is its king, activates the country boss from an NPC on map
 * 120, wins one hold and leaves. Finally it re-enters the running siege through another NPC.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.core.Boss;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class TeamBossTest extends WayIn {
	@Test
	public void theTeamBossNpcStartsItAGroupBeatenScoresAndLeavingEndsItAndAKingActivatesTheCountryBoss() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		enterTeamBoss();
		// Child 1 of this window is the second group; its boss object is kept so that its count
		// can be read again after the battle.
		GWindow legions = GameCanvas.teamBoss.teamBossUI.getGWindowByEventType(20001);
		Boss second = (Boss) legions.getJavaChild(1).getObj();
		assertEquals(40, second.level);
		assertEquals(4, GameCanvas.teamBoss.getAllBossNum()); // 1 + 2 + 1 groups

		tap(legions.getJavaChild(1));
		waitUntil("its choice", () -> top() != null);
		host.command("tap 160 242"); // 进入战斗
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
		host.command("tap 222 450"); // 自动
		// The loop ends only when the stage is back to the team boss and no request is pending;
		// each pass runs 200 ms of game loop and fails once 90 seconds have passed.
		for (long end = System.currentTimeMillis() + 90000; GameCanvas.gStage != GameCanvas.STAGE_TEAM_BOSS
				|| MsgHandler.isRequestWaiting; host.loop(200)) {
			assertTrue(System.currentTimeMillis() < end);
		}
		waitUntil("the question to fight on", () -> top() != null);
		host.command("tap 160 308"); // 离开: not fighting on (14524)
		host.loop(6000); // the next refresh
		assertNull(top()); // no refusal
		// The second group held 2 of the 4 (1 + 2 + 1); beating one leaves it at 1 and the total
		// at 3.
		assertEquals(1, second.num);
		assertEquals(3, GameCanvas.teamBoss.getAllBossNum());
		assertTrue(GameCanvas.teamBoss.getIntegralInfo(), GameCanvas.teamBoss.getIntegralInfo().contains("40"));

		tap(GameCanvas.teamBoss.teamBossUI.getGWidgetByEventType(20003)); // 退出副本
		host.loop(1500);
		host.command("tap 107 262"); // 确定
		waitFor(GameCanvas.STAGE_WORLD, -1);
		assertNull(GameCanvas.teamBoss);

		toMap(200); // 沙地: founding 星辰 makes 法师 its king, for the country boss
		found("星辰");
		host.command("key BACK"); // the founder's talk
		waitUntil("the world", () -> top() == null);
		toMap(120); // 草地
		tapCell(11, 7);
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 11);
		tapCell(5, 7);
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 5);
		talkTo(1, 8); // 攻城令官: 国君激活
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(top().getGWidgetByEventType(2)); // 确定: the push 14547 opens it
		waitUntil("the country boss", () -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_BOSS && top() != null);
		host.command("key BACK"); // its first note
		GWindow holds = GameCanvas.countryBoss.countryBossUI.getGWindowByEventType(12001);
		assertEquals(5, GameCanvas.countryBoss.getAllBossNum()); // 2 + 2 + 1 armies
		tap(holds.getJavaChild(0));
		waitUntil("its choice", () -> top() != null);
		choose("攻占据点");
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
		host.command("tap 222 450"); // 自动
		// Also waiting for no pending request keeps the log and the count below from being read
		// before the battle's result is applied.
		waitUntil("the question to fight on", () -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_BOSS && top() != null
				&& !MsgHandler.isRequestWaiting);
		assertTrue(GameCanvas.countryBoss.getBattleLog(), GameCanvas.countryBoss.getBattleLog().contains("30"));
		// One army beaten brings the total from 5 (2 + 2 + 1) down to 4, which is the count the
		// re-entry at the end waits for.
		assertEquals(4, GameCanvas.countryBoss.getAllBossNum());
		choose(com.hz.main.GameText.getText(147)); // not fighting on (14546)

		waitUntil("the siege's screen", () -> top() == null && !MsgHandler.isRequestWaiting);
		tap(GameCanvas.countryBoss.countryBossUI.getGWidgetByEventType(12003)); // 离开
		waitUntil("the question to leave", () -> top() != null);
		host.command("tap 107 262"); // 确定
		waitFor(GameCanvas.STAGE_WORLD, -1);
		waitUntil("the world", () -> top() == null && !MsgHandler.isRequestWaiting);
		host.loop(1000); // the map set about the character
		tapCell(5, 7); // the world puts it back at 10,7: toward 攻城将军
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 5);
		talkTo(1, 6); // 攻城将军: 国家攻城 enters the siege that runs
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitUntil("the country boss again", () -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_BOSS
				&& GameCanvas.countryBoss.getAllBossNum() == 4);
	}
}
