package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CardTest extends WayIn {
	@Test
	public void theCardShowsTheCharacterAndIsMadeAgainWithItsSignature() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		tap(943); // 热键
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose("人物");
		host.loop(500);
		choose("名片");
		waitFor(GameCanvas.STAGE_WORLD, 94);
		assertEquals("法师", ((GLabel) top().getGWidgetByEventType(9405)).getText());
		tap(11308);
		host.loop(500);
		choose("修改签名");
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "以武会友");
		press("确定");
		tap(11308);
		host.loop(500);
		choose("生成名片");
		waitUntil("the card made", () -> top().getType() == 94
				&& "以武会友".equals(((GTextArea) top().getGWidgetByEventType(9411)).getText()));
	}
}
