package com.belteria.app;

import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class BindIDCardTest extends WayIn {
	@Test
	public void aCardIsBoundOnceAndASecondIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("绑定");
		assertTrue(bind("张三", "11010119900101123X").contains("11010119900101123X"));
		host.command("tap 160 420"); // closes the alert
		host.loop(500);
		host.command("tap 100 300"); // a step on the map
		host.loop(1000);
		assertTrue(bind("李四", "110101199001011234").contains("已绑定"));
	}

	/** 绑身份证 in the grid menu, the form, its confirmation; the answer's alert text. */
	private String bind(String name, String card) throws Exception {
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIDefine.EVENT_ALL_MENU_BIND_IDCARD);
		type(0, name);
		type(1, card);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		return ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
	}
}
