/*
 * With a peer character connected, the king closes recruiting from the powers' menu, and the
 * peer's application (15011) is refused. It then reopens recruiting, and the application succeeds.
 * After the peer founds 月影, renaming to 月影 is refused as taken and renaming to 星辰海 succeeds. A
 * second rename at once is refused while the command cools, and the basic information still shows
 * 星辰海.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryRecruitTest extends WayIn {
	@Test
	public void theKingClosesRecruitingFromThePowersMenuAndRenamesTheCountryButNotToAnotherCountrysName() throws Exception {
		king();
		int id = GameWorld.myPlayer.getCountryId();
		try (Peer peer = new Peer("peer", "剑客")) {
			Country c = powers();
			powersMenu();
			choose("关闭招募");
			waitUntil("recruiting closed", () -> !c.isOpenRecruit);
			Message m = peer.send(15011, id);
			assertEquals(-1, m.getByte());
			assertEquals("该国家暂停招募", m.getString());
			powersMenu();
			choose("开放招募");
			waitUntil("recruiting open", () -> c.isOpenRecruit);
			assertEquals(0, peer.send(15011, id).getByte());

			assertEquals(0, peer.send(15001, "月影").getByte()); // one who applied founds another
			rename("月影");
			refused("国家名已存在");
			rename("星辰海");
			waitUntil("renamed", () -> "星辰海".equals(c.name));
			rename("星辰");
			refused("该指令正在冷却中");
			tap(7403); // 基本信息
			host.loop(1000);
			assertEquals("星辰海", ((GLabel) top().getGWidgetByEventType(7408)).getText());
		}
	}

	/** A tap on a command's name: the powers' menu. */
	private void powersMenu() throws Exception {
		tap(commandRow(1).getJavaChildByEvent(7909));
		waitUntil("the powers' menu", () -> top() != null && top().getType() == UIHandler.TYPE_CHOICE_MENU && top().getSubType() == 84);
	}

	/** 修改国名's 执行, the name it holds deleted and the new one typed. */
	private void rename(String name) throws Exception {
		tap(commandRow(1).getJavaChildByEvent(7910));
		focus(0);
		// Three DELs clear a held name of up to three characters, which covers both 星辰 and 星辰海.
		for (int i = 0; i < 3; i++) {
			host.command("key DEL");
		}
		host.command("text " + name);
		press("确定");
	}

	/**
	 * Checks the alert's reason and closes it, back to screen 74, so the next command row can be
	 * tapped.
	 */
	private void refused(String why) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(why, ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
	}
}
