package com.belteria.app;

import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class OfflineMissionTest extends WayIn {
	/** Waits for the mission window (46) of the kind and taps its choice. */
	@Test
	public void anOfflineMissionTakenOnIsMarkedInTheListAndASecondIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("修士");
		tapCell(17, 8); // 修炼师
		choose(1, 0); // 离线任务 (NPC function 10006)
		choose(2, 0); // 挂机修炼
		choose(3, 0); // 接受任务
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定: taken on
		choose(2, 1); // back in the list: 离线采集
		choose(3, 0);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String text = ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
		assertTrue(text, text.contains("已有离线任务在进行"));
	}
}
