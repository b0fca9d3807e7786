package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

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
		}
	}
}
