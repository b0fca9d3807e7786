package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.core.Item;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

public class ChatTest extends WayIn {
	@Test
	public void aLineOnTheRegionReachesTheOtherAndAPrivateOneComesBack() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer friend = new Peer("friend", "友人")) {
			menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_INPUT);
			type(0, "大家好");
			press("发送");
			host.loop(1000);
			Message heard = friend.next(13511);
			heard.getByte();
			assertEquals(GameWorld.getPlayerID(), heard.getInt());
			assertEquals("法师", heard.getString());
			heard.getShort();
			assertEquals("大家好", heard.getString());

			friend.send(13509, (byte) 5, "悄悄话", (byte) 0, GameWorld.getPlayerID());
			host.loop(500);
			ChatMsg whisper = (ChatMsg) ChatMsg.getChatMsgVector(5).elementAt(0);
			assertEquals("友人", whisper.getName());
			menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM);
			waitFor(GameCanvas.STAGE_WORLD, 64);
			assertTrue(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_CHATMSG_LIST_WINDOW).getChildNum() >= 2);

			// the other, of a country, shows the sword of its bag's first slot on the world channel
			assertEquals(0, friend.send(15001, "蜀国").getByte());
			friend.post(13509, (byte) 1, "看我的剑/b30", (byte) 0);
			friend.post(13509, (byte) 1, "空的/b99", (byte) 0); // a slot that holds nothing: no goods
			waitUntil("the lines", () -> ChatMsg.getChatMsgVector(1).size() >= 2);
			assertFalse(((ChatMsg) ChatMsg.getChatMsgVector(1).elementAt(0)).isHaveItem());
			host.command("key BACK");
			menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM); // the room again, its lines laid out
			line(1); // the sword's line, below the newer one
			choose(GameText.getText(185)); // 查看物品 (11250): the goods of the line (13534)
			waitFor(GameCanvas.STAGE_WORLD, 15);
			assertEquals("铁剑", ((Item) ((java.util.Vector) top().getGWindowByEventType(2).getObj()).elementAt(0)).name);
			host.command("key BACK");
			line(1);
			choose("查看国家"); // 11286: the speaker's country (15002)
			waitFor(GameCanvas.STAGE_WORLD, 74);
			assertEquals("蜀国", top().getUIObject().getCountry().name);
			host.command("key BACK");
			line(1);
			choose("同频道聊天"); // 11241: the chat form on the line's channel, 世界, not the 区域 said on last
			waitUntil("the chat form", () -> GameForm.currentForm != null);
			assertEquals(0, ((ChoiceGroup) GameForm.currentForm.get(1)).getSelectedIndex());
			press("返回");
			host.loop(500); // the room drawn again
			line(1);
			host.command("key DPAD_UP"); // 频道设置 (11242), the last of the long menu, below its view
			host.command("key DPAD_CENTER"); // the channels (66), whose second row turns the region's channel off
			waitFor(GameCanvas.STAGE_WORLD, 66);
			tap(((GWindow) top().getGWindowByEventType(1).getJavaChild(1)).getJavaChild(0));
			waitUntil("the region's channel off", () -> GameWorld.myPlayer.isSettingBit(16));
			host.command("key DPAD_DOWN"); // the next row, 国家聊天, by the keys
			host.command("key DPAD_CENTER");
			waitUntil("the country's channel off", () -> GameWorld.myPlayer.isSettingBit(32));
			friend.post(13509, (byte) 2, "听不到", (byte) 0); // not heard, the world's line after it is
			friend.post(13509, (byte) 1, "听得到", (byte) 0);
			waitUntil("the world's line", () -> "听得到".equals(((ChatMsg) ChatMsg.getChatMsgVector(1).elementAt(0)).getText()));
			for (Object line : ChatMsg.getChatMsgVector(0)) {
				assertFalse("听不到".equals(((ChatMsg) line).getText()));
			}
			friend.post(13509, (byte) 3, "国民们好", (byte) 0); // the country's line reaches its members: its king
			Message country = friend.next(13512);
			country.getByte();
			assertEquals(friend.id, country.getInt());
			country.getString();
			country.getShort();
			assertEquals("国民们好", country.getString());
		}
	}

	/** Taps the line of the chat room (64) at the index and waits for its speaker's menu. */
	private void line(int index) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 64);
		tap(top().getGWindowByEventType(UIHandler.EVENT_CHATMSG_LIST_WINDOW).getJavaChild(index));
		waitFor(GameCanvas.STAGE_WORLD, 13);
	}
}
