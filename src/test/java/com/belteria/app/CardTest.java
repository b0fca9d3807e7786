/*
 * A second character sets its signature before the tested character exists. The test then reaches
 * the card through the hotkey menu, takes a screenshot, changes the signature and regenerates the
 * card. Finally it opens the other character's card from the nearby list. The peer is closed at
 * the end rather than by try-with-resources.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardTest extends WayIn {
	@Test
	public void theCardShowsTheCharacterIsMadeAgainWithItsSignatureAndAnothersIsOffered() throws Exception {
		Peer other = new Peer("other", "云游"); // its card made before 法师 meets it
		other.send(11021, (short) -1, (byte) 0, (byte) 0, "四海为家");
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
		tap(11308); // 截图
		// String.valueOf turns a missing toast into "null", so the check fails instead of
		// throwing.
		waitUntil("the screenshot saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("截图成功"));
		tap(top().getGWidgetByEventType(11308).getParentWindow().getJavaChild(0)); // 名片
		host.loop(500);
		choose("修改签名");
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "以武会友");
		press("确定");
		tap(top().getGWidgetByEventType(11308).getParentWindow().getJavaChild(0));
		host.loop(500);
		choose("生成名片");
		waitUntil("the card made", () -> top().getType() == 94
				&& "以武会友".equals(((GTextArea) top().getGWidgetByEventType(9411)).getText()));
		// Presses BACK 700 ms apart until no UI is on top, so the nearby menu opens from the
		// world.
		while (top() != null) {
			host.command("key BACK");
			host.loop(700);
		}
		menu(UIHandler.EVENT_ALL_MENU_NEAR); // 云游's menu offers its card
		waitFor(GameCanvas.STAGE_WORLD, 73);
		tap(((GWindow) top().getGWidgetByEventType(7302)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 13);
		GWindow choices = (GWindow) top().getGWidgetByEventType(2); // 查看名片, out of sight: focused by keys
		// Presses DPAD_DOWN once for each label before 查看名片, which moves the focus to its index;
		// the following wait lets it scroll into frame before the center key.
		for (int i = 0; !"查看名片".equals(((GLabel) choices.getJavaChild(i)).getText()); i++) {
			host.command("key DPAD_DOWN");
		}
		waitUntil("the menu scrolled to 查看名片", () -> inFrame(choices.focusWidget));
		host.command("key DPAD_CENTER");
		waitUntil("云游's card", () -> top().getType() == 94
				&& "四海为家".equals(((GTextArea) top().getGWidgetByEventType(9411)).getText()));
		other.close();
	}
}
