/*
 * Places an order from the grid menu's pay list, then opens the list again. The list now ends with
 * order 1 as 未支付, and a second order is refused in the alert's text (event 3). payList() opens the
 * list, choose() taps its rows and text() reads the top UI's text areas.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PayTest extends WayIn {
	@Test
	public void anOrderThroughTheUCChannelStaysUnpaidAndNoSecondOneIsTaken() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		payList();
		// Before any order the list begins with the 10元 tier and names no order.
		assertTrue(text(1), text(1).startsWith("10元：/cffff00100黄金/p\n50元：") && !text(1).contains("订单"));
		choose(0); // 充值: the order goes to the UC channel, which pays nothing
		payList();
		assertTrue(text(1), text(1).endsWith("订单1：/cffff00未支付/p\n"));
		choose(0);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("订单1尚未支付，不能再下单", text(3));
	}

	/** The grid menu's 充值: the UC channel's pay list, an area message (15). */
	private void payList() throws Exception {
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_PAY_INFO);
		waitFor(GameCanvas.STAGE_WORLD, 15);
	}

	/**
	 * Taps the row at the index in the top UI's list window (event 2), then runs the loop a second
	 * so the answer lands.
	 */
	private void choose(int index) throws Exception {
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(2)).getJavaChild(index));
		host.loop(1000);
	}

	/**
	 * Event 1 holds the pay list's text and event 3 the alert's.
	 */
	private static String text(int eventType) {
		return ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(eventType)).getText();
	}
}
