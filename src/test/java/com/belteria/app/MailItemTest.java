/*
 * Sends a mail with a bag item attached, from the client's UI to a scripted second client, then
 * checks as the receiver that the item came with it and can be taken. The sender's side is taps,
 * form typing and waits on UI types (43, 54, 96, 14, 7). The receiver's side reads raw replies
 * field by field, so its reads must keep the exact order the reply carries them in.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.core.Item;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MailItemTest extends WayIn {
	@Test
	public void anItemPickedFromTheBagGoesWithTheMailAndTheReceiverTakesIt() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer friend = new Peer("friend", "友人")) {
			menu(UIHandler.EVENT_ALL_MENU_WORLD_MAIL);
			waitFor(GameCanvas.STAGE_WORLD, 43);
			GWindow box = top().getGWindowByEventType(UIHandler.EVENT_MAIL_WINDOW);
			// Finds the send entry by its event type rather than its position, so the mailbox's
			// layout can change. Each matching child is tapped.
			for (int i = 0; i < box.getChildNum(); i++) {
				if (box.getJavaChild(i).getEventType() == UIHandler.EVENT_ALL_MENU_MAIL_SEND_PLAYER) {
					tap(box.getJavaChild(i));
				}
			}
			waitFor(GameCanvas.STAGE_WORLD, 54);
			tap(5);
			type(0, "友人");
			press("确定");
			tap(top().getGWindowByEventType(1).getJavaChild(0)); // the first attachment's slot
			waitFor(GameCanvas.STAGE_WORLD, 96);
			GWindow bag = top().getGWindowByEventType(34);
			tap(bag.getJavaChild(3)); // the bag's fourth slot
			// Waits for focus on slot 3, because the Item read next is the one under that slot and
			// the insert button acts on the focused one.
			waitUntil("the item shown", () -> bag.focusIndex == 3);
			Item potion = (Item) bag.getJavaChild(3).getObj();
			tap(38); // 插入 (the code has it as 11150 now)
			waitFor(GameCanvas.STAGE_WORLD, 54);
			tap(UIHandler.EVENT_ALL_MAIL_SEND);
			waitFor(GameCanvas.STAGE_WORLD, 14); // no price asked: send it all the same?
			tap(2);
			waitFor(GameCanvas.STAGE_WORLD, 7); // 发送邮件成功!
			assertNull(GameWorld.myPlayer.bag.getItem(potion.slotPos));

			// Blocks until the receiver gets message 11014. Its first long is the mail's id, which
			// both later requests take.
			Message sign = friend.next(11014);
			long id = sign.getLong();
			Message read = friend.send(11008, id);
			// Skips the fields before the attachment: a byte, two ints, a boolean, two strings and
			// six ints. A change to that reply's layout must change these reads too.
			read.getByte();
			read.getInt();
			read.getInt();
			read.getBoolean();
			read.getString();
			read.getString();
			for (int i = 0; i < 6; i++) {
				read.getInt();
			}
			assertEquals(1, read.getByte());
			// getShort is signed, so the mask turns it into 0..65535 before it is compared with
			// potion.id.
			assertEquals(potion.id, read.getShort() & 0xffff);
			Message take = friend.send(11011, id, false, true, 0);
			assertEquals(0, take.getByte());
			take.getInt();
			take.getInt();
			take.getInt();
			assertEquals(1, take.getByte()); // the potion, into the receiver's bag
		}
	}
}
