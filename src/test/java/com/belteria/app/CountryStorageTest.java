package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.core.Country;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryStorageTest extends WayIn {
	@Test
	public void membersStoreGoodsAtAnHonourPriceAndTakeThemAndTheDaysWelfareOnce() throws Exception {
		king();
		Player me = GameWorld.myPlayer;
		open(14, 8); // 国库官: 国家仓库
		waitFor(GameCanvas.STAGE_WORLD, 95);
		Country c = top().getUIObject().getCountry();
		item(34, 3, "存入"); // 止血草, at the honour the form offers, 1
		press("确定");
		waitUntil("stored", () -> c.getStoreItem(0) != null);
		item(34, 4, "存入"); // 清心露, at no honour
		focus(1);
		host.command("key DEL");
		host.command("text 0");
		press("确定");
		waitUntil("the second stored", () -> c.getStoreItem(1) != null);
		assertEquals("止血草(贡献度1)", c.getStoreItem(0).name);
		assertEquals(-1, StorageTest.slot(me, "清心露"));

		item(9502, 0, "取出"); // the mistake: no honour yet, which the game checks
		tap(2); // 确定
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("你的贡献度不够,需要1贡献度!", text());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 95);
		item(9502, 1, "取出"); // 清心露, for nothing
		tap(2);
		waitUntil("the 清心露 back", () -> c.getStoreItem(1) == null && StorageTest.slot(me, "清心露") >= 0);
		item(9502, 0, "删除"); // the king deletes the 止血草 (15025)
		waitUntil("the 止血草 deleted", () -> c.getStoreItem(0) == null);
		tap(998);
		host.loop(1000);

		open(14, 10); // 福利官: 国家福利, which keeps its goods
		waitFor(GameCanvas.STAGE_WORLD, 95);
		item(9502, 0, "取出");
		tap(2);
		waitUntil("the welfare's 止血草", () -> StorageTest.slot(me, "止血草") >= 0);
		item(9502, 0, "取出"); // once a day
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("今天已经领取过止血草了", text());
	}

	private static String text() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}

	/** Talks to the NPC and takes its talk's choice. */
	private void open(int gx, int gy) throws Exception {
		talkTo(gx, gy);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
	}

	/** Taps the item in the window's slot and the choice of its menu. */
	private void item(int window, int slot, String word) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(window)).getJavaChild(slot));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
		host.loop(500);
	}
}
