package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryInviteTest extends WayIn {
	@Test
	public void anInvitationTakenJoinsTheCountryWhichTheMemberLeavesOrTheKingRemovesItFrom() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		int me = GameWorld.getPlayerID();
		try (Peer king = new Peer("king", "刘备")) {
			Message m = king.send(15001, "蜀国");
			assertEquals(0, m.getByte());
			int country = m.getInt();
			assertEquals(0, king.send(15010, me).getByte());
			waitFor(GameCanvas.STAGE_WORLD, 14); // the invitation asks
			tap(2); // 确定
			waitUntil("the country", () -> GameWorld.myPlayer.getCountryId() == country);
			assertEquals("蜀国", GameWorld.myPlayer.getCountryName());
			host.loop(1000);
			if (top() != null) {
				host.command("key BACK"); // the news of the country
				waitUntil("the news closed", () -> top() == null);
			}
			assertEquals(7, GameWorld.myPlayer.getCountryRank()); // 士兵, which the officers' menus act on
			assertEquals(0, king.send(15018, me, (byte) 4).getByte()); // the king makes it 将军, and it hears so
			waitUntil("将军", () -> GameWorld.myPlayer.getCountryRank() == 4);
			m = king.send(15018, me, (byte) 1); // the mistake: the crown is handed on, not given
			assertEquals(-1, m.getByte());
			assertEquals("没有这个职位", m.getString());
			menu(UIHandler.EVENT_ALL_MENU_WORLD_COUNTRY);
			waitFor(GameCanvas.STAGE_WORLD, 79);
			tap(7443); // its information, not its city
			host.loop(1000);
			tap(7436); // the country's menu
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("退出国家");
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2); // 确定
			waitUntil("left", () -> GameWorld.myPlayer.getCountryId() < 0);
			waitFor(GameCanvas.STAGE_WORLD, 7); // 您成功离开了国家
			host.command("key BACK");
			assertEquals(0, king.send(15010, me).getByte()); // invited again
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2);
			waitUntil("the country again", () -> GameWorld.myPlayer.getCountryId() == country);
			m = king.send(15010, me); // the mistake: a member is not invited again
			assertEquals(-1, m.getByte());
			assertEquals("对方已经有国家了", m.getString());
			assertEquals(0, king.send(15014, me).getByte()); // the king removes the member
			waitUntil("no country", () -> GameWorld.myPlayer.getCountryId() < 0);
		}
	}
}
