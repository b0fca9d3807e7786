package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.NewArena;
import com.hz.core.SkyArena;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class ArenaTest extends WayIn {
	@Test
	public void theArenasLetInAndChallengesAreFoughtAgainstTheOtherCharacter() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer rival = new Peer("rival", "对手")) {
			assertEquals(0, rival.send(12525).getByte()); // signed up
			menu(11209); // 人物: the five free points on 力量, so that the challenge is won
			waitFor(GameCanvas.STAGE_WORLD, 3);
			for (int i = 0; i < 5; i++) {
				tap(((GContainer) top().getGWindowByEventType(4).getJavaChild(0)).getJavaChildByEvent(18)); // 力量's +
			}
			tap(44); // 确认加点
			waitUntil("its question", () -> top().getType() != 3);
			tap(2); // 确定
			waitUntil("the points kept", () -> GameWorld.myPlayer.str == 10 && top().getType() == 3);
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			talkTo(12, 12); // 争霸使者: 报名争霸
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
			waitUntil("its note", () -> top() != null && top().getType() != 46 && !MsgHandler.isRequestWaiting);
			host.command("key BACK");
			talkTo(13, 11); // 争霸主管: 王者争霸
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
			waitUntil("the new arena", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA_NEW && top() == null);
			NewArena arena = GameCanvas.newArena;
			assertEquals("对手", arena.getNewArenaByIndex(0).name);
			assertEquals(2, arena.getNewArenaByIndex(0).rank);

			tap(((GContainer) arena.newArenaUI.getGWindowByEventType(17307).getJavaChild(0)).getJavaChildByEvent(17314)); // 挑战
			waitFor(GameCanvas.STAGE_ARENA_NEW_BATTLE, -1);
			waitUntil("the points", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA_NEW && arena.competeCount == 4);
			assertEquals(10, arena.score);
			waitUntil("its points' note", () -> top() != null);
			host.command("key BACK");
			waitUntil("the arena's screen", () -> top() == null);
			tap(arena.newArenaUI.getGWidgetByEventType(17306)); // 排行榜
			waitFor(GameCanvas.STAGE_ARENA_NEW, 175);
			tap(17508); // 领取奖励
			waitFor(GameCanvas.STAGE_ARENA_NEW, 176);
			GWidget take = ((GContainer) top().getGWindowByEventType(17602).getJavaChild(0)).getJavaChildByEvent(17606);
			assertTrue(inFrame(take)); // 领取 of the 10 points' 100 copper
			int copper = GameWorld.myPlayer.money3;
			tap(take);
			waitUntil("the copper, and its note", () -> GameWorld.myPlayer.money3 == copper + 100 && top().getType() != 176);
			host.command("key BACK");
			waitUntil("the rewards", () -> top().getType() == 176);
			tap(take); // the row again, 已领取 now: its menu offers no second claim
			waitFor(GameCanvas.STAGE_ARENA_NEW, 16);
			GWindow choices = (GWindow) top().getGWidgetByEventType(2);
			for (int i = 0; i < choices.getChildNum(); i++) {
				assertNotEquals("领取奖励", ((GLabel) choices.getJavaChild(i)).getText());
			}
			for (int ui : new int[] { 176, 175, -1 }) { // the menu, the rewards, the ranks
				host.command("key BACK");
				waitUntil("back to " + ui, () -> ui < 0 ? top() == null : top() != null && top().getType() == ui);
			}
			tap(arena.newArenaUI.getGWidgetByEventType(17316)); // 退出
			host.loop(1500);
			host.command("tap 107 262"); // 确定
			waitFor(GameCanvas.STAGE_WORLD, -1);

			tapCell(12, 8); // the arena's NPC: walk there, then talk
			host.loop(3000);
			tapCell(12, 8);
			host.loop(2000);
			assertEquals("组队竞技场", ((GLabel) top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(1)).getText());
			host.command("tap 160 229"); // 进入竞技场
			waitUntil("the arena's list", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA
					&& GameCanvas.arena.getPlayerfromIndex(0) != null);
			host.loop(2500);
			host.command("tap 160 440"); // the welcome closes
			host.loop(1500);
			assertEquals("对手", GameCanvas.arena.getPlayerfromIndex(0).getName());
			assertEquals(0, rival.send(14536, (byte) 1).getByte());
			assertEquals(-1, rival.send(14539).getByte()); // no challenge is fought yet

			host.command("tap 278 150"); // 挑战 on its row (20513): a battle with it
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			assertEquals(0, rival.send(14539).getByte()); // the rival watches it
			Message seen = rival.next(12504);
			seen.getInt();
			seen.getByte();
			assertEquals(0, seen.getByte()); // not over
			seen.getByte();
			seen.getInt();
			seen.getInt();
			seen.getInt();
			assertEquals(2, seen.getByte()); // the two fighters
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 286 450"); // 逃跑: the challenge lost
			waitFor(GameCanvas.STAGE_ARENA, 7); // its alert, the arena's state pushed before it
			String told = ((GTextArea) top().getGWidgetByEventType(3)).getText();
			assertTrue(told, told.contains("2分") && told.contains("4次"));
			Message list = rival.send(14537, (byte) 0, (byte) 4, (short) 1);
			assertEquals(0, list.getByte());
			list.getInt();
			assertEquals(1, list.getByte());
			list.getInt();
			assertEquals("法师", list.getString());
			list.getInt();
			list.getByte();
			list.getByte();
			int points = list.getInt(), rate = list.getInt();
			assertEquals(2, points); // a loss's points
			assertEquals(0, rate);
			waitUntil("the result's note", () -> top() != null);
			host.command("key BACK");
			waitUntil("the arena", () -> top() == null);
			tap(GameCanvas.arena.arenaUI.getGWidgetByEventType(20503)); // 离开
			host.loop(1500);
			host.command("tap 107 262"); // 确定
			waitFor(GameCanvas.STAGE_WORLD, -1);

			talkTo(12, 11); // 天空使者
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 天空竞技场
			waitUntil("the sky arena", () -> GameCanvas.gStage == GameCanvas.STAGE_SKY_ARENA && top() != null);
			host.command("key BACK"); // the welcome
			SkyArena sky = GameCanvas.skyarena;
			assertEquals("对手", sky.name); // the guardian of the first tier
			assertEquals(1, sky.tier);
			waitUntil("the welcome closed", () -> top() == null);
			tap(sky.skyarenaUI.getGWidgetByEventType(11709)); // 挑战
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 222 450"); // 自动
			waitUntil("the next state", () -> GameCanvas.skyarena != null && GameCanvas.skyarena != sky
					|| sky.tier == 2 || sky.killNumber == 1);
			SkyArena now = GameCanvas.skyarena;
			assertTrue(now.tier + " " + now.killNumber, now.tier == 2 && now.leadPlayer.skyarenaPoint == 1
					|| now.tier == 1 && now.killNumber == 1 && now.challengeNumber == 4);

			try (Peer member = new Peer("member", "队友")) { // the team arena (14536, 2): refused with no team
				Message no = rival.send(14536, (byte) 2);
				assertEquals(-1, no.getByte());
				assertEquals("你没有队伍，不能进入组队竞技场", no.getString());
				rival.send(13501, member.id, (byte) 1); // the rival's team, which the member joins
				member.send(10508, member.next(10508).getInt(), (byte) 1);
				assertEquals(0, rival.send(14536, (byte) 2).getByte()); // a team enters,
				assertEquals(2, member.next(14540).getByte()); // its member pushed in with it
				Message others = rival.send(14537, (byte) 0, (byte) 4, (short) 1);
				others.getByte();
				assertEquals(1, others.getInt()); // 法师 alone: its member is no opponent
			}
		}
	}
}
