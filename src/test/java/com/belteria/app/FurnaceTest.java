package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class FurnaceTest extends WayIn {
	@Test
	public void aCraftsmanAndTwoRefiningsForCopperMakeTheGradesItemsThenMoreWantGold() throws Exception {
		register("secret");
		enterArea();
		create("炼器师");
		Player me = GameWorld.myPlayer;
		sellHerbs(); // for copper
		host.command("key BACK");
		host.command("key BACK");
		host.loop(2000);
		tapCell(17, 4); // the smith
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 熔炉
		waitFor(GameCanvas.STAGE_WORLD, 128);
		UIHandler furnace = top();
		tap(((GWindow) furnace.getGWidgetByEventType(12812)).getJavaChild(0)); // 铁匠
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("随机开启大师");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		host.loop(1500);
		host.command("key BACK");
		for (int i = 0; i < 2; i++) {
			refine();
			if (i == 0) {
				waitFor(GameCanvas.STAGE_WORLD, 14); // the first refining asks first
				tap(2);
			}
			int left = 20 - 10 * i;
			waitUntil("the copper paid", () -> me.get(13) == left);
			host.loop(1000);
			host.command("key BACK");
			host.loop(500);
		}
		assertEquals("铁剑", me.bag.getItem(PlayerBag.BAG_START + 3).name);
		assertEquals("皮帽", me.bag.getItem(PlayerBag.BAG_START + 15).name); // the first free place, after the skill books
		assertEquals("60", ((GLabel) furnace.getGWidgetByEventType(12805)).getText()); // 20 and 10 a refining
		assertEquals("2", ((GLabel) furnace.getGWidgetByEventType(12806)).getText());
		assertEquals("2/2", ((GLabel) furnace.getGWidgetByEventType(12801)).getText());
		refine(); // none left today: more cost 10 gold, which the character lacks
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		host.loop(1000);
		waitFor(GameCanvas.STAGE_WORLD, 14); // short of gold: to the pay screen?
		tap(3);
		host.loop(1000);
		assertEquals("2/2", ((GLabel) furnace.getGWidgetByEventType(12801)).getText());
		assertEquals(10, me.get(13));
		menu("档次物品列表");
		waitFor(GameCanvas.STAGE_WORLD, 129);
		assertEquals(2, ((GWindow) top().getGWidgetByEventType(12901)).getChildNum()); // the two grades
	}

	private void refine() throws Exception {
		menu("开始炼制");
	}

	/** The furnace's menu (炼制, left of 返回) and its choice. */
	private void menu(String word) throws Exception {
		GWidget back = top().getGWidgetByEventType(998);
		host.command("tap " + (back.getXX() - 60) + " " + (back.getYY() + back.getH() / 2));
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose(word);
	}
}
