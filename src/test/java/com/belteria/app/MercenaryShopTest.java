package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MercenaryShopTest extends MercenaryWay {
	@Test
	public void oneHiredAtTheMerchantIsListedAndNotHiredTwice() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		host.command("tap 124 210"); // the merchant, up and left
		waitFor(GameCanvas.STAGE_WORLD, 46);
		host.command("tap 160 256"); // 雇佣佣兵
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("枪兵", row(0).getName());
		choose(0, UIHandler.EVENT_ALL_MER_PET_BUY);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("雇佣成功", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.loop(1000);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		choose(0, UIHandler.EVENT_ALL_MER_PET_BUY);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("已雇佣了枪兵", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.loop(1000);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("枪兵", row(2).getName());
	}
}
