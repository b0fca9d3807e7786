package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class NamesTest extends WayIn {
	@Test
	public void aTouristRenamesByTheFormThenByTheCardAndANameInUseIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("游客一");
		menu(UIHandler.EVENT_ALL_MENU_MODIFY_ACTOR);
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "云游");
		press("确定");
		waitUntil("the new name", () -> "云游".equals(GameWorld.myPlayer.getName()));
		host.loop(500);
		host.command("key BACK"); // closes the alert
		menu(UIHandler.EVENT_ALL_MENU_WORLD_ITEM);
		waitFor(GameCanvas.STAGE_WORLD, 35);
		tap(((GWindow) top().getGWidgetByEventType(5)).getJavaChild(3)); // 改名卡
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "云游");
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("该角色名已被使用", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.loop(500);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_ITEM);
		waitFor(GameCanvas.STAGE_WORLD, 35);
		tap(((GWindow) top().getGWidgetByEventType(5)).getJavaChild(3));
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "逍遥");
		press("确定");
		waitUntil("the card's name", () -> "逍遥".equals(GameWorld.myPlayer.getName()));
		assertNull(GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START + 5));
	}
}
