package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;

import org.junit.Test;

public class CountryBookTest extends WayIn {
	@Test
	public void theKingRaisesTheProsperityWithABookAndIsRefusedItWhileItCools() throws Exception {
		king();
		ownCountry();
		Country c = top().getUIObject().getCountry();
		tap(7407); // 国家权力
		waitUntil("the commands", () -> rows() == 10 && c.commandCoolList != null);
		assertEquals("20", label(7435));

		use(1); // 增加繁荣度: a book for 90 of the 100
		assertEquals("使用指令书成功!", alert());
		waitUntil("the row cooling", () -> "冷却中".equals(((GLabel) row(1).getJavaChildByEvent(7910)).getText()));
		assertEquals(90, c.prosperity);
		assertEquals(19, c.bookNum);
		assertEquals("19", label(7435));

		use(1); // again while it cools
		assertEquals("该指令正在冷却中", alert());
		assertEquals(90, c.prosperity);
		assertEquals(19, c.bookNum);
	}

	/** A row's 执行, confirmed. */
	private void use(int row) throws Exception {
		tap(row(row).getJavaChildByEvent(7910));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
	}

	/** The alert's text, the alert closed. */
	private String alert() throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String text = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		return text;
	}

	private static GContainer row(int i) {
		return (GContainer) ((GWindow) top().getGWidgetByEventType(7907)).getJavaChild(i);
	}

	private static int rows() {
		GWindow w = (GWindow) top().getGWidgetByEventType(7907);
		return w != null ? w.getChildNum() : -1;
	}

	private static String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}
}
