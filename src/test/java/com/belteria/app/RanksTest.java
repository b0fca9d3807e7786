/*
 * Checks the rank list with two characters: the local 法师, created as a man, and a Peer named 友人
 * that lives for the try block. Each row is read through the InfoData it holds. The list is then
 * filtered by the second content type to 女, and at the end the own-rank alert, type 7, is read.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.CreatPlayer;
import com.hz.core.InfoData;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class RanksTest extends WayIn {
	@Test
	public void theCharactersAreRankedAndMyPlaceIsTold() throws Exception {
		register("secret");
		enterArea();
		// Picking WEST_BOY_SORCERER before create makes the local character male, so the 女 filter
		// later leaves only the friend's row.
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(UIDefine.EVENT_NEWCREATPLAYER_EAST))
				.getJavaChild(CreatPlayer.WEST_BOY_SORCERER)); // a man: the friend is the one woman
		create("法师");
		// Try-with-resources closes the peer when the test ends, whether it passes or fails.
		try (Peer friend = new Peer("friend", "友人")) {
			menu(UIHandler.EVENT_ALL_MENU_RANK);
			waitFor(GameCanvas.STAGE_WORLD, 202);
			GWindow rows = UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_RANK_LIST_WINDOW);
			assertEquals("1. 法师", ((InfoData) rows.getJavaChild(0).getObj()).getRankStr(0));
			assertEquals("2. 友人", ((InfoData) rows.getJavaChild(1).getObj()).getRankStr(0));
			tap(UIHandler.EVENT_RANK_CONTENT_TYPE2);
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("女"); // the friend alone, the one woman
			waitFor(GameCanvas.STAGE_WORLD, 202);
			// The filtered list arrives later, so this polls until row 1 holds no object, meaning
			// a single character is left.
			waitUntil("the women", () -> top().getGWindowByEventType(UIHandler.EVENT_RANK_LIST_WINDOW).getJavaChild(1).getObj() == null);
			rows = UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_RANK_LIST_WINDOW);
			assertEquals("1. 友人", ((InfoData) rows.getJavaChild(0).getObj()).getRankStr(0));
			assertEquals("女", ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(UIHandler.EVENT_RANK_CONTENT_TYPE2)).getText());
			tap(UIHandler.EVENT_RANK_MY);
			waitFor(GameCanvas.STAGE_WORLD, 7);
			// The own-rank answer is 第1名 even though the filtered list on screen shows only the
			// friend.
			assertEquals("你的等级排名：第1名", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		}
	}
}
