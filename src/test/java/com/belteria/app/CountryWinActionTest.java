package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.server.Raise;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryWinActionTest extends WayIn {
	@Test
	public void theWinnersKingPunishesTheLoserOnce() throws Exception {
		king();
		toMap(120); // 草地
		try (Peer peer = new Peer("peer", "曹操")) {
			Message m = peer.send(15001, "月影");
			assertEquals(0, m.getByte());
			int loser = m.getInt();
			Raise.building(server, "月影", 3, 2); // its 民居 at level 2
			assertEquals(0, peer.send(15047, GameWorld.myPlayer.getCountryId(), 0, 0, false).getByte());
			long end = System.currentTimeMillis() + 90000; // CountryWars.LENGTH_MS: nobody takes 星辰's palace
			punishment();
			assertEquals("没有可以执行的惩罚", ((GTextArea) top().getGWidgetByEventType(3)).getText()); // the war still on
			waitUntil("the war half over", () -> System.currentTimeMillis() > end - 45000);
			waitUntil("the war over", () -> System.currentTimeMillis() > end);

			punishment();
			assertTrue(((GTextArea) top().getGWidgetByEventType(1)).getText().startsWith("你可以对 【月影】国"));
			choose("执行惩罚");
			push("民居(2)");
			push("速速称臣，免遭灭国之祸！");
			press("确定");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("执行惩罚成功！", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			m = peer.next(13515); // the warning, on the system channel of 月影's members in the world
			m.getByte();
			m.getInt();
			m.getString();
			m.getShort();
			assertEquals("星辰国警告：速速称臣，免遭灭国之祸！", m.getString());
			m = peer.send(15002, loser, (byte) 1); // its buildings: id, level and what the next level needs
			m.getByte();
			m.getByte();
			m.getByte();
			for (int b = 1; b < 3; b++) {
				m.getByte();
				m.getByte();
				for (int i = 0; i < 29; i++) {
					m.getByte();
				}
			}
			assertEquals(3, m.getByte());
			assertEquals(1, m.getByte()); // a level lower

			punishment(); // again: the mistake
			assertEquals("没有可以执行的惩罚", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		}
	}

	/** 惩罚使者 on 草地 and its 国战惩罚 (NPC function 10016): the punishment's text, or the refusal. */
	private void punishment() throws Exception {
		if (top() != null) {
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
		}
		talkTo(21, 8);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitUntil("the punishment or the refusal", () -> top() != null && (top().getType() == 15 || top().getType() == 7));
	}
}
