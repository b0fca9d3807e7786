package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryWarDeclareTest extends WayIn {
	@Test
	public void theKingDeclaresWarWithStakesTheTreasuryHolds() throws Exception {
		try (Peer peer = new Peer("peer", "曹操")) {
			assertEquals(0, peer.send(15001, "月影").getByte());
			king();
			toMap(120); // 草地
			tapCell(10, 8); // west, where 兵部尚书 shows
			waitUntil("the walk west", () -> GameWorld.myPlayer.getGx() <= 10);
			talkTo(3, 8); // 兵部尚书: 国家军队, the country's army (136)
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 136);
			tap(13629); // 国家宣战: the countries to declare war on (79, 15046)
			waitFor(GameCanvas.STAGE_WORLD, 79);
			tap(((GContainer) ((GWindow) top().getGWidgetByEventType(8009)).getJavaChild(0)).getJavaChildByEvent(8010)); // 月影's 宣战
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
			declare("100"); // the mistake: 星辰's treasury holds no copper
			assertEquals("国库资金不足", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 79);
			tap(((GContainer) ((GWindow) top().getGWidgetByEventType(8009)).getJavaChild(0)).getJavaChildByEvent(8010));
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
			declare("");
			assertEquals("正式宣战成功", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			Message m = peer.send(15051); // 月影's king sees the declaration
			assertEquals(0, m.getByte());
			m.getInt();
			assertEquals("星辰", m.getString());
		}
	}

	/** 正式宣战, its question's 确定, the stakes' form with the copper after the 0 given, and 确定. */
	private void declare(String copper) throws Exception {
		choose("正式宣战");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		if (copper.length() > 0) {
			type(1, copper);
		}
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}
}
