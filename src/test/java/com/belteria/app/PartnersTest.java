package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PartnersTest extends WayIn {
	@Test
	public void aTeamOfTwoWedsWhenTheOtherAgreesFliesToThePartnerAndParts() throws Exception {
		register("secret");
		enterArea();
		create("新郎");
		try (Peer bride = new Peer("bride", "新娘")) {
			waitUntil("the other character", () -> GameWorld.getModel(bride.id) != null);
			tapCell(10, 5);
			host.loop(4000);
			npc(3, 6); // 断缘人 before a wedding
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("你还没有结婚！", text());
			host.command("key BACK");
			team(bride); // a team of two
			while (top() != null) {
				host.command("key BACK");
				host.loop(500);
			}
			wed("精致式婚礼"); // 100 gold and 50 for the packets, which a new character lacks
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("黄金不足", text());
			host.command("key BACK");
			wed("普通式婚礼");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			Message asked = bride.next(10508);
			int event = asked.getInt();
			assertEquals(8, asked.getByte()); // a wedding's event
			bride.send(10508, event, (byte) 1);
			waitUntil("the partner", () -> GameWorld.myPlayer.partnerId == bride.id && "新娘".equals(GameWorld.myPlayer.partnerName));
			host.command("key BACK");
			assertEquals(0, bride.send(13507).getByte()); // she leaves the team and walks off
			bride.post(10504, (byte) 10, (byte) 5);
			menu(UIHandler.EVENT_ALL_MENU_RELATION); // her as a friend, and 飞
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(top().getGWindowByEventType(240).getJavaChild(1)); // 好友
			host.loop(500);
			tap(6005);
			type(0, "新娘");
			press("确定");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(top().getGWindowByEventType(240).getJavaChild(1));
			waitUntil("her row", () -> top().getGWindowByEventType(6001).getJavaChild(0).getObj() != null);
			tap(top().getGWindowByEventType(6001).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			host.loop(500); // laid out
			choose(GameText.getText(195));
			waitUntil("the flight", () -> GameWorld.myPlayer.getGx() == 10 && GameWorld.myPlayer.getGy() == 5);
			while (top() != null) {
				host.command("key BACK");
				host.loop(500);
			}
			npc(3, 6); // 断缘人 parts them
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2);
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("离婚成功！", text());
			assertEquals(-1, GameWorld.myPlayer.partnerId);
			assertEquals(-1, bride.send(13540).getByte()); // and she has none to part from
		}
	}

	/** Chooses the wedding type at 月下老人 and agrees to it. */
	private void wed(String type) throws Exception {
		npc(5, 4);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		host.loop(500);
		choose(type);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
	}

	/** Talks to the NPC at the cell and takes its function. */
	private void npc(int gx, int gy) throws Exception {
		talkTo(gx, gy);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
	}

	private static String text() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
