package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Model;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class TeamTest extends WayIn {
	@Test
	public void theOneInvitedAcceptsTheTeamListsBothAndLeaving() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer peer = new Peer("friend", "友人")) {
			waitUntil("the other character", () -> GameWorld.getModel(peer.id) != null);
			menu(UIHandler.EVENT_ALL_MENU_TEAM); // no team yet: the game says so
			waitFor(GameCanvas.STAGE_WORLD, 7);
			host.command("key BACK");
			invite(peer);
			tap(UIHandler.EVENT_ALL_INFO_TEAM_ICON);
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_KEY_TEAM_LIST);
			GWindow members = (GWindow) top().getGWidgetByEventType(15401);
			assertEquals("法师", ((Model) members.getJavaChild(0).getObj()).getName());
			assertEquals("友人", ((GLabel) ((GContainer) members.getJavaChild(1)).getJavaChildByEvent(30001)).getText());
			host.command("key BACK");
			tapCell(10, 10); // the wolves: the leader's battle is the server's, its member beside it
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			assertEquals(peer.id, GameCanvas.battle.getPlayerByPos(23).getId());
			peer.next(12504); // the member's, pushed
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 222 450"); // 自动
			Message turn = fight(peer, (byte) 1); // the member attacks
			assertTrue(turn.getBoolean()); // won, and the end is the member's too
			assertEquals(2, turn.getByte());
			assertEquals(8 + 5, turn.getInt()); // the wolves' copper
			waitUntil("the leader's copper", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.myPlayer.money3 == 8 + 5);
			assertTrue(GameWorld.myPlayer.isPlayerLeader()); // the team still, in the world data that follows the battle
			tapCell(15, 11); // above 狼王 (15,13), away from 巨熊 (14,14)
			waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 15 && GameWorld.myPlayer.getGy() == 11);
			tapCell(15, 13); // 狼王: the member escapes and the leader wins alone
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			peer.next(12504); // the leader's 自动 stays from the first
			assertFalse(fight(peer, (byte) 4).getBoolean()); // 逃跑: the team's win is not the member's
			waitUntil("the leader's copper", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.myPlayer.money3 == 8 + 5 + 20);
			assertEquals(0, peer.send(13507).getByte()); // the other leaves
			waitUntil("the team gone", () -> !GameWorld.myPlayer.isPlayerTeam());
			assertTrue(GameWorld.getModel(peer.id).getLeaderID() <= 0);
			assertFalse(peer.send(13507).getByte() == 0); // no team to leave now

			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			invite(peer);
			member(0, "踢人"); // the leader on its own row: refused (13506)
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("队伍中没有此人", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			member(1, "踢人"); // the other sent away, and a team of one breaks up
			Message sent = peer.next(13503); // the leader, then the one who leaves
			assertEquals(GameWorld.getPlayerID(), sent.getInt());
			assertEquals(peer.id, sent.getInt());
			waitUntil("the team gone", () -> !GameWorld.myPlayer.isPlayerTeam());
			host.command("key BACK");
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			invite(peer);
			member(1, "解散");
			assertEquals(GameWorld.getPlayerID(), peer.next(13505).getInt());
			waitUntil("the team gone", () -> !GameWorld.myPlayer.isPlayerTeam());
		}
	}

	/** The member's side of the leader's battle, by the order each turn: the end, at what it has won. */
	private Message fight(Peer peer, byte order) throws Exception {
		Message turn = null;
		for (byte round = 0, result = 0; result == 0; round = turn.getByte()) {
			peer.post(12505, round, new byte[] { order, -1 });
			for (turn = peer.send(12506, round); turn.getByte() == 0; turn = peer.send(12506, round)) {
				host.loop(200);
			}
			result = turn.getByte();
		}
		turn.getInt();
		turn.getInt();
		for (int i = turn.getByte() * 21; i > 0; i--) { // each fighter's place, life and magic
			turn.getByte();
		}
		for (int i = turn.getByte(); i > 0; i--) { // the blows
			turn.getBytes();
		}
		return turn;
	}

	/** Invites the other from 附近玩家 (13501), which it answers with yes, and closes the list. */
	private void invite(Peer peer) throws Exception {
		team(peer);
		host.command("key BACK");
	}

	/** The team's sign, the member's row and the leader's menu entry. */
	private void member(int row, String entry) throws Exception {
		if (top() == null) {
			tap(UIHandler.EVENT_ALL_INFO_TEAM_ICON);
		}
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_KEY_TEAM_LIST);
		tap(((GWindow) top().getGWidgetByEventType(15401)).getJavaChild(row));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(entry);
	}
}
