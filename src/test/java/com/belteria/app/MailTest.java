/*
 * Checks mail between the client's 法师 and a Peer, 友人. First, a mail sent from the UI is listed and
 * read by the peer. Then a mail to an unknown name is refused with an alert. Last, the peer sends
 * copper: one mail beyond its means is refused, and the client pages to the oldest mail and takes
 * its copper. write, row and ask walk the send form in a fixed order: open it from the mailbox,
 * fill field 5 (recipient), fill field 9 (text), send.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MailTest extends WayIn {
	@Test
	public void aMailToANameUnknownIsRefusedAndOneToTheOtherIsReadThere() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer friend = new Peer("friend", "友人")) {
			menu(UIHandler.EVENT_ALL_MENU_WORLD_MAIL);
			waitFor(GameCanvas.STAGE_WORLD, 43);
			write("友人", "你好");
			waitFor(GameCanvas.STAGE_WORLD, 7); // 发送邮件成功!
			friend.next(11014);
			// The reply starts with the mail count, 1 here, then a byte that is skipped, then the
			// long id that 11008 asks for.
			Message list = friend.send(11007, (byte) 32, (byte) 5, (short) 1);
			assertEquals(1, list.getShort());
			list.getByte();
			Message read = friend.send(11008, list.getLong());
			// Skips the byte, two ints and boolean that come before the mail's text.
			read.getByte();
			read.getInt();
			read.getInt();
			read.getBoolean();
			assertEquals("你好", read.getString());
			host.command("key BACK"); // closes the alert
			waitFor(GameCanvas.STAGE_WORLD, 43);

			write("无名", "在吗");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("收件人不存在", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			// Two BACKs are needed: the first closes the alert, the second closes the send form
			// (54) and returns to the mailbox (43).
			waitFor(GameCanvas.STAGE_WORLD, 54);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 43);

			friend.send(12006, (short) 1, 1101, (short) (PlayerBag.BAG_START + 3), (byte) 3); // its three 止血草 at the grocer: 30 copper
			// The 10 among the ints is the copper attached, and a 0 first byte means accepted.
			// With 30 copper from the sale, 10 sent leaves 20, so the 30 asked next gets -1 and a
			// reason.
			assertEquals(0, friend.send(11009, "收到了", 0, 0, 10, 0, 0, 0, (byte) 0, (byte) 2, "法师").getByte());
			Message poor = friend.send(11009, "再给", 0, 0, 30, 0, 0, 0, (byte) 0, (byte) 2, "法师"); // 20 left
			assertEquals(-1, poor.getByte());
			assertEquals("金钱不足", poor.getString());
			// Six mails in all reach the client, so the one with copper is no longer on the first
			// page and is reached through 下一页.
			for (String text : new String[] { "二", "三", "四", "五", "六" }) { // the first sent now the sixth
				assertEquals(0, friend.send(11009, text, 0, 0, 0, 0, 0, 0, (byte) 0, (byte) 2, "法师").getByte());
			}
			row(UIHandler.EVENT_MAIL_WINDOW, UIHandler.EVENT_ALL_MENU_MAIL_RECEIVE_PLAYER);
			waitFor(GameCanvas.STAGE_WORLD, 44);
			tap(4); // 下一页
			// Gives the next page time to load before its row 0 is tapped.
			host.loop(1500);
			tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(UIHandler.EVENT_MAIL_LIST_WINDOW)).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 55);
			assertEquals("收到了", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(5504)).getText());
			tap(((GWindow) top().getGWidgetByEventType(5501)).getJavaChild(0)); // the mail's menu
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("提取附件");
			// Waits for exactly 10, the copper the first mail carried.
			waitUntil("the copper taken", () -> GameWorld.myPlayer.money3 == 10);
		}
	}

	/** Taps the row of the event in the list window. */
	private void row(int window, int event) throws Exception {
		// Taps every child with that event. If none matches, nothing is tapped, and the caller's
		// next waitFor fails.
		GWindow w = UIHandler.getTopUI().getGWindowByEventType(window);
		for (int i = 0; i < w.getChildNum(); i++) {
			if (w.getJavaChild(i).getEventType() == event) {
				tap(w.getJavaChild(i));
			}
		}
	}

	/** Writes a mail from the mail box and sends it. */
	private void write(String to, String text) throws Exception {
		// Does not wait for the result. Callers wait for the alert (7) themselves and read its
		// text.
		row(UIHandler.EVENT_MAIL_WINDOW, UIHandler.EVENT_ALL_MENU_MAIL_SEND_PLAYER);
		waitFor(GameCanvas.STAGE_WORLD, 54);
		ask(5, to);
		ask(9, text);
		tap(UIHandler.EVENT_ALL_MAIL_SEND);
	}

	/** Taps a field of the mail and types into the form that asks for it. */
	private void ask(int field, String text) throws Exception {
		// field is the event of the form's entry. The form that opens takes the text in input 0
		// and is confirmed with 确定.
		tap(field);
		type(0, text);
		press("确定");
	}
}
