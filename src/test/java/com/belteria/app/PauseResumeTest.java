package com.belteria.app;

import static org.junit.Assert.assertSame;

import com.hz.main.GameCanvas;
import com.hz.main.MsgHandler;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PauseResumeTest extends WayIn {
	@Test
	public void theWorldGoesOnOverItsConnectionAfterTheDeviceSwitchesAwayAndBack() throws Exception {
		register("secret");
		enterArea();
		create("旅人");
		SocketServer connection = MsgHandler.socketConn;
		host.command("pause");
		host.loop(2000);
		host.command("resume");
		waitFor(GameCanvas.STAGE_WORLD, -1);
		assertSame(connection, MsgHandler.socketConn);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
	}
}
