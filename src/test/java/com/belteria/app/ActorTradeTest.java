package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.ListPlayer;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

public class ActorTradeTest extends WayIn {
	@Test
	public void aCharacterOnSaleIsSeenItsSellerContactedAndBoughtIntoTheAccountAndOneDearerThanTheGoldIsNot() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer seller = new Peer("peer", "甲")) {
			int yi = made(seller, "乙"), bing = made(seller, "丙");
			assertEquals("甲 plays", -1, seller.send(11040, seller.id, 0).getByte());
			assertEquals(0, seller.send(2, seller.id, 2, 0).getByte()); // 甲 anew with its detail, which brings its pets
			assertEquals(0, seller.send(15001, "甲国").getByte()); // 甲 founds a country, then 乙 plays
			assertEquals(0, seller.send(2, yi, 0, 0).getByte());
			assertEquals(0, seller.send(11040, seller.id, 100).getByte());
			assertEquals(0, seller.send(11040, bing, 0).getByte());
			tapCell(19, 8); // 角色商人: walk beside it, then talk
			host.loop(5000);
			if (top() == null) {
				tapCell(19, 8);
			}
			waitFor(GameCanvas.STAGE_WORLD, 46);
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 角色市场
			waitFor(GameCanvas.STAGE_WORLD, 204);
			assertTrue(row(0, 20410), row(0, 20410).startsWith("甲(1级"));
			assertEquals("100", row(0, 20411));
			assertEquals("0", row(1, 20411));
			buy(0); // 甲 for 100 gold: the game finds none
			waitUntil("the shortage", () -> top() != null && top().getType() == 14
					&& ((GTextArea) top().getGWidgetByEventType(1)).getText().startsWith("黄金不够，需求100"));
			tap(3);
			host.loop(1000);
			see(0, "查看国家", 79);
			assertTrue(((GLabel) top().getGWidgetByEventType(7408)).getText().startsWith("甲国("));
			host.command("key BACK");
			see(0, "查看成就", 206); // 11291, as 11290 for another player
			assertEquals("甲的成就", ((GLabel) top().getGWidgetByEventType(20601)).getText());
			host.command("key BACK");
			tap(((GWindow) top().getGWidgetByEventType(20408)).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			host.command("key DPAD_UP"); // 联系卖家 (11299), the last of the long menu, below its view
			host.command("key DPAD_CENTER"); // a private chat with it
			waitUntil("the chat form", () -> GameForm.currentForm != null);
			ChoiceGroup to = (ChoiceGroup) GameForm.currentForm.get(1);
			assertEquals("甲", to.getString(to.getSelectedIndex()));
			press("返回");
			see(0, "查看宠物", 61); // its pets, and the first's 详细
			GWindow pets = (GWindow) top().getGWidgetByEventType(UIHandler.EVENT_MERCENARY_LIST_WONDOW);
			waitUntil("its pets", () -> pets.getJavaChild(0).getObj() != null);
			tap(pets.getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("详细");
			waitFor(GameCanvas.STAGE_WORLD, 52);
			assertEquals("小狼", ((GLabel) top().getGWidgetByEventType(52)).getText());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 61);
			host.command("key BACK");
			see(1, "查看仓库", 95); // 丙's storage first, then its detail, which brings its bag too
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 204);
			ListPlayer sold = (ListPlayer) ((GWindow) top().getGWidgetByEventType(20408)).getJavaChild(1).getObj();
			see(1, "查看属性", 3); // 丙 seen before it is bought
			assertTrue(((GLabel) top().getGWidgetByEventType(1)).getText().startsWith("丙 1级"));
			assertEquals(1, sold.bag.getItemNumByID(1001)); // the sword a new character holds
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 204);
			buy(1); // 丙 for nothing
			waitUntil("the list without 丙", () -> top() != null && top().getType() == 204 && !MsgHandler.isRequestWaiting
					&& row(1, 20410).isEmpty());
			assertTrue(row(0, 20410).startsWith("甲"));
			Message list = seller.send(10001);
			assertEquals("甲 and 乙 are left", 2, list.getByte());
		}
		host.command("key BACK");
		host.loop(1000);
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		tap(((GWindow) top().getGWidgetByEventType(1)).getJavaChild(1)); // the account's second slot
		waitUntil("丙 in the account", () -> ((GTextArea) top().getGWidgetByEventType(UIHandler.EVENT_PLAYER_LIST_INFO))
				.getText().startsWith("丙"));
	}

	/** A character the peer makes beside the one it plays. */
	private static int made(Peer p, String name) throws Exception {
		Message m = p.send(10002, (byte) 1, (byte) 0, (byte) 1, 0, 0, 0, name);
		assertEquals(0, m.getByte());
		return m.getInt();
	}

	private String row(int i, int event) {
		GContainer r = (GContainer) ((GWindow) top().getGWidgetByEventType(20408)).getJavaChild(i);
		return ((GLabel) r.getJavaChildByEvent(event)).getText();
	}

	/** The row's menu and its entry, which opens the screen. */
	private void see(int i, String entry, int ui) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 204);
		tap(((GWindow) top().getGWidgetByEventType(20408)).getJavaChild(i));
		waitFor(GameCanvas.STAGE_WORLD, 13);
		choose(entry);
		waitFor(GameCanvas.STAGE_WORLD, ui);
	}

	/** The row's menu, its 购买角色 and 确定. */
	private void buy(int i) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(20408)).getJavaChild(i));
		waitFor(GameCanvas.STAGE_WORLD, 13);
		choose("购买角色");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
	}
}
