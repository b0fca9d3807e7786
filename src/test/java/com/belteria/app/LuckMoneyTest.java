package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.server.Raise;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class LuckMoneyTest extends WayIn {
	@Test
	public void goldHandedOutInTheChatIsTakenOnceAndRefusedWithoutGold() throws Exception {
		register("secret");
		enterArea();
		create("财主");
		give();
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("黄金不足", alert());
		close();
		Raise.gold(server, "财主", 100);
		give();
		waitUntil("the line", () -> ChatMsg.getChatMsgVector(2).size() > 0);
		take();
		assertEquals("恭喜获得黄金红包：50", alert());
		assertEquals(50, GameWorld.myPlayer.money1);
		close();
		take();
		assertEquals("你已经抢过这个红包了", alert());
	}

	/** Hands out 100 gold in two even shares on the chat form's channel, 区域. */
	private void give() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_INPUT);
		push("插入红包");
		push("平均分"); // once the luck money's form shows
		type(0, "100");
		type(1, "2");
		press("确定");
	}

	/** The luck money's line in the chat room, and its 抢红包. */
	private void take() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM);
		waitFor(GameCanvas.STAGE_WORLD, 64);
		host.loop(500);
		GWindow lines = top().getGWindowByEventType(UIHandler.EVENT_CHATMSG_LIST_WINDOW);
		for (int i = 0; i < lines.getChildNum(); i++) {
			GWidget w = lines.getJavaChild(i);
			if (w.getObj() instanceof ChatMsg && ((ChatMsg) w.getObj()).isLuckMoney()) {
				tap(w);
			}
		}
		waitFor(GameCanvas.STAGE_WORLD, 13);
		host.loop(500); // laid out
		choose("抢红包");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	/** Closes the alert, and the chat room behind it. */
	private void close() throws Exception {
		while (top() != null) {
			host.command("key BACK");
			host.loop(500);
		}
	}

	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
