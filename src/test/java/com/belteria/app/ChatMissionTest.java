/*
 * A second character posts a world-channel line carrying a mission link. The test opens the chat
 * room, taps a line and chooses the mission view, then checks the detail window names 送信 and holds
 * a Vector.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class ChatMissionTest extends WayIn {
	@Test
	public void aMissionSentInChatOpensItsDetails() throws Exception {
		register("secret");
		enterArea();
		create("读者");
		try (Peer peer = new Peer("friend", "信使")) {
			// Waits until the peer's model is in the world.
			waitUntil("the other character", () -> GameWorld.getModel(peer.id) != null);
			peer.post(13509, (byte) 1, "帮我送封信/m0001", (byte) 0); // on the world channel, with 送信
			// Reads the peer's 13510 reply before the room is opened.
			peer.next(13510);
			host.loop(1000);
			menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM);
			waitFor(GameCanvas.STAGE_WORLD, 64);
			GWindow lines = UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_CHATMSG_LIST_WINDOW);
			waitUntil("the line", () -> lines.getChildNum() >= 1);
			// Taps the last line in the list.
			tap(lines.getJavaChild(lines.getChildNum() - 1));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			choose(GameText.getText(186)); // 查看任务 (11251): the server sends the mission (13535)
			waitFor(GameCanvas.STAGE_WORLD, 15);
			GWindow names = UIHandler.getTopUI().getGWindowByEventType(2);
			assertEquals("送信", ((GLabel) names.getJavaChild(0)).getText());
			assertTrue(names.getObj() instanceof java.util.Vector);
		}
	}
}
