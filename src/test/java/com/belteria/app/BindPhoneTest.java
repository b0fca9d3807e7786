/*
 * Binds a phone number, then tries to lock the account with a different number, changes the
 * password with a wrong and then the right old one, and finally locks with the bound number. After
 * each step it reads the alert text and tries a login on a separate socket. That login shows the
 * server's account state apart from the game client's own session.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.server.GameServerStub;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.net.Socket;

import org.junit.Test;

public class BindPhoneTest extends WayIn {
	private static final String PHONE = "13800000000";

	@Test
	public void aBoundTelephoneLocksTheAccountAndAWrongOneIsRefusedAndThePasswordChangesWithTheOldOne() throws Exception {
		register("secret");
		enterArea();
		create("行者");
		menu(UIHandler.EVENT_ALL_MENU_BIND_PHONE);
		form(PHONE);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_LOCK_USER);
		form(ACCOUNT, "13900000000");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("与账号绑定的手机或邮箱不符", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		// The refused lock leaves the account usable, so the original password still returns 0.
		assertEquals(0, logIn("secret"));
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_CHANGE_PASSWORD);
		form(ACCOUNT, "wrong", "newpass");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("账号或密码错误", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_CHANGE_PASSWORD);
		form(ACCOUNT, "secret", "newpass");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("密码修改成功！", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		// After the change the old password returns -1 and the new one returns 0.
		assertEquals(-1, logIn("secret"));
		assertEquals(0, logIn("newpass"));
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_LOCK_USER);
		form(ACCOUNT, PHONE);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		// Locking with the bound number makes even the new password fail.
		assertEquals(-1, logIn("newpass"));
	}

	/** Fills the form that the menu entry opens and sends it. */
	private void form(String... fields) throws Exception {
		// The form is up once the activity's display is no longer the game canvas; the fields are
		// typed in order from index 0.
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		for (int i = 0; i < fields.length; i++) {
			type(i, fields[i]);
		}
		press("确定");
	}

	/** The result of logging the account in with the password on a connection of its own. */
	private static int logIn(String password) throws Exception {
		try (Socket s = new Socket(GameServerStub.HOST, GameServerStub.PORT)) {
			// Sends request 5002 with a zero byte, the account, the password and the account
			// again.
			Message q = new Message(5002);
			q.putByte((byte) 0);
			q.putString(ACCOUNT);
			q.putString(password);
			q.putString(ACCOUNT);
			s.getOutputStream().write(q.getDataBytes());
			DataInputStream in = new DataInputStream(s.getInputStream());
			// Skips the reply's unsigned short and short; the byte after them is the returned
			// result.
			in.readUnsignedShort();
			in.readShort();
			return in.readByte();
		}
	}
}
