/*
 * Opens the sprite guide, has a second character send 11111 for the player, and waits for the
 * guide's glint. It then opens the chat-up list and chats back from the first row. The peer must
 * receive 11110 with true.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.ChatUp;
import com.hz.gui.GContainer;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;

import org.junit.Test;

public class ChatUpTest extends WayIn {
	@Test
	public void oneWhoChattedTheCharacterUpIsListedInTheGuideAndChattedUpBack() throws Exception {
		openSpriteGuide("法师");
		try (Peer friend = new Peer("friend", "友人")) {
			// The server must answer 0 to the peer's chat-up.
			assertEquals(0, friend.send(11111, GameWorld.getPlayerID()).getByte());
			waitUntil("the guide's sign of it", () -> ChatUp.isShowGlint);
			choose(15, 4); // 搭讪, after 去加点, 看看有没别的事情, the advice and 联系客服
			waitFor(GameCanvas.STAGE_WORLD, UIDefine.TYPE_CHAT_UP);
			// Row 0 carries its ChatUp as the row object.
			GContainer row = (GContainer) top().getGWindowByEventType(UIDefine.EVENT_CHAT_UP_WINDOW).getJavaChild(0);
			ChatUp up = (ChatUp) row.getObj();
			assertEquals("友人", up.player.getName());
			assertTrue(up.isNew);
			tap(row.getJavaChildByEvent(UIDefine.EVENT_CHAT_UP_LIB_PLAY)); // 搭讪 back
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertTrue(friend.next(11110).getBoolean()); // an answer to its own
		}
	}
}
