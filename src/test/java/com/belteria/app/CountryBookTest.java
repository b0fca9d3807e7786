/*
 * The king opens the powers list and uses command 2, which raises prosperity, with a book.
 * Prosperity reaches 90, the book count falls from 20 to 19 and the row shows 冷却中. A second use at
 * once is refused, and both values stay. use() confirms the command's 执行 dialog, and alert() reads
 * the resulting alert, then closes it back to screen 74.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;

import org.junit.Test;

public class CountryBookTest extends WayIn {
	@Test
	public void theKingRaisesTheProsperityWithABookAndIsRefusedItWhileItCools() throws Exception {
		king();
		Country c = powers();
		waitUntil("the cool downs", () -> c.commandCoolList != null);
		assertEquals("20", label(7435));

		use(2); // 增加繁荣度: a book for 90 of the 100
		assertEquals("使用指令书成功!", alert());
		waitUntil("the row cooling", () -> "冷却中".equals(((GLabel) commandRow(2).getJavaChildByEvent(7910)).getText()));
		assertEquals(90, c.prosperity);
		assertEquals(19, c.bookNum);
		// The label read as 20 before the use now shows 20 − 1 = 19.
		assertEquals("19", label(7435));

		use(2); // again while it cools
		assertEquals("该指令正在冷却中", alert());
		assertEquals(90, c.prosperity);
		assertEquals(19, c.bookNum);
	}

	/** A command's 执行, confirmed. */
	private void use(int command) throws Exception {
		tap(commandRow(command).getJavaChildByEvent(7910));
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

	private static String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}
}
