/*
 * Checks gift codes and the daily random award through the game's screens. code() walks to one
 * cell, opens the first menu entry, types the code, confirms and returns the alert's text. award()
 * talks to another cell, picks its first entry and returns its alert's text. Both helpers first
 * wait until no UI is on top, so a BACK key closes each alert between calls.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class GiftCodeTest extends WayIn {
	@Test
	public void aCodeTheServerHoldsIsGrantedOnceAndAnotherIsRefusedAndTheRandomAwardOnceADay() throws Exception {
		register("secret");
		enterArea();
		create("领码者");
		int leaves = GameWorld.myPlayer.money2;
		assertEquals("操作成功，请到邮箱领取奖励！", code("XINSHOU2026"));
		// Only the accepted code adds 10 to money2; the repeated and unknown codes leave it there,
		// as checked again below.
		assertEquals(leaves + 10, GameWorld.myPlayer.money2);
		host.command("key BACK");
		assertEquals("这个领取码已经领取过了", code("XINSHOU2026"));
		host.command("key BACK");
		assertEquals("领取码无效", code("NOSUCHCODE"));
		assertEquals(leaves + 10, GameWorld.myPlayer.money2);
		host.command("key BACK");
		String award = award(); // 奖励使者, up and right of 礼品使者
		// The award text is the failure message, so a failed check shows what was granted.
		assertTrue(award, award.contains("止血草") || award.contains("清心露"));
		host.command("key BACK");
		assertEquals("今天已经领取过随机奖励了", award());
	}

	/** 奖励使者's 随机奖励 (12030); the alert's text. */
	private String award() throws Exception {
		waitUntil("the world", () -> top() == null);
		talkTo(21, 3);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		// Waiting on the instanceof test keeps the cast on the next line from failing.
		waitUntil("the alert", () -> top() != null && top().getGWidgetByEventType(3) instanceof GTextArea);
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}

	/** Asks 礼品使者 to take the code; the alert's text. */
	private String code(String code) throws Exception {
		waitUntil("the world", () -> top() == null);
		tapCell(20, 4);
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		type(0, code);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
