package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.ServerInfo;
import com.hz.server.GameServerStub;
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

		// a line whose game server is down: its socket is refused, the HTTP try 24 s on fails too, and the game says so
		ServerInfo area = (ServerInfo) ServerInfo.gameAreaList.elementAt(0);
		((ServerInfo) area.getLineList().elementAt(0)).sockUrl = "socket://" + GameServerStub.HOST.getHostAddress() + ":1";
		tap(((GWindow) top().getGWidgetByEventType(21411)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_GAME_AREA_LINE, 7);
		assertEquals("连接失败，请稍候重试！", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
	}
}
