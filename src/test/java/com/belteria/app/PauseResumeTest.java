package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.hz.main.GameCanvas;
import com.hz.main.MsgHandler;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

		// the process ended in the background, and the activity comes back from its saved state on a
		// slow device (its MIDlet's loading waits at the system properties): switched away and back,
		// then turned and switched again, while the MIDlet loads
		Bundle saved = new Bundle();
		host.activity.onSaveInstanceState(saved);
		ActivityController<PipActivity> back = Robolectric.buildActivity(PipActivity.class);
		synchronized (System.getProperties()) {
			back.setup(saved);
			back.pause().stop().restart().resume();
			host.loop(500);
			assertEquals("threads creating a MIDlet", 1, creating());
			back.get().onConfigurationChanged(back.get().getResources().getConfiguration());
			back.pause().stop().restart().resume();
		}
		waitUntil("the MIDlet", () -> back.get().getMIDlet() != null && creating() == 0);
	}

	private static int creating() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				n += e.getMethodName().equals("createMIDlet") ? 1 : 0;
			}
		}
		return n;
	}
}
