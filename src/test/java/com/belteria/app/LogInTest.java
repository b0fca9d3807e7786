package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class LogInTest extends WayIn {
	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
		register("secret");
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_MAIN_MENU, 217);

		tap(UIHandler.EVENT_LOGIN_NAME);
		type(0, ACCOUNT);
		type(1, "x"); // after the password the form remembers: secretx
		press("确定");
		waitFor(GameCanvas.STAGE_MAIN_MENU, 217);
		tap(UIHandler.EVENT_LOGIN_SERVERNAME);
		waitFor(GameCanvas.STAGE_MAIN_MENU, 7);
		assertEquals("密码错误", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());

		host.command("key BACK"); // closes the alert
		waitFor(GameCanvas.STAGE_MAIN_MENU, 217);
		tap(UIHandler.EVENT_LOGIN_NAME);
		focus(1);
		host.command("key DEL");
		press("确定");
		waitFor(GameCanvas.STAGE_MAIN_MENU, 217);
		tap(UIHandler.EVENT_LOGIN_SERVERNAME);
		waitFor(GameCanvas.STAGE_GAME_AREA_LINE, 214);
	}
}
