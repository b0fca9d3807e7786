package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class AdvanceTest extends WayIn {
	@Test
	public void theAdvancedSwordTakesStarsForScrollsAndIsBoundOnceAndAKeyIdentifiesTheAdvancedRing() throws Exception {
		register("secret");
		enterArea();
		create("进阶者");
		buyAtGemMerchant(0, 3, 4, 5); // a 力量宝石, a 高级钥匙, a 升星卷轴 and a 进阶强化卷轴, 13 copper left
		advance(0); // 铁剑 for the gem and 10 copper
		Item sword = GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START);
		waitUntil("the sword advanced", () -> sword.isUpgradeItem);
		assertEquals(1, sword.power4);
		assertEquals(5, sword.powerValue4);
		assertEquals(3, GameWorld.myPlayer.get(13));
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40100));
		bag();
		itemMenu(0, "升星");
		waitUntil("升星's choice", () -> top().getSubType() == 49);
		choose("传统升星"); // what the star gives (11506)
		waitUntil("the star's window", () -> top().getSubType() == 75);
		UIHandler first = top();
		choose("传统升星");
		waitUntil("the star", () -> sword.star == 1);
		assertEquals(10, sword.atkMin);
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40021));
		assertEquals(2, GameWorld.myPlayer.get(13)); // a copper for the star
		// no scroll left: the stand-in names the shop that sells it
		waitUntil("the next star's window", () -> top() != first && top().getSubType() == 75);
		choose("传统升星");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		assertTrue(((GTextArea) top().getGWidgetByEventType(1)).getText().startsWith("缺少升星卷轴"));
		tap(2); // 确定
		waitFor(GameCanvas.STAGE_WORLD, 42);
		bag();
		itemMenu(0, "升星");
		waitUntil("升星's choice", () -> top().getSubType() == 49);
		choose("进阶升星"); // (11528)
		waitUntil("the advanced star's window", () -> top().getSubType() == 74);
		UIHandler advanced = top();
		choose("进阶升星");
		waitUntil("the next advanced star's window", () -> top() != advanced && top().getSubType() == 74);
		assertEquals(1, sword.upgradeStar);
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40026));
		host.command("key BACK");
		itemMenu(0, "绑定");
		waitFor(GameCanvas.STAGE_WORLD, 14); // what binding gives (11506)
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertTrue(sword.isBinded());
		host.command("key BACK");
		itemMenu(0, "绑定"); // bound already: the stand-in refuses
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("铁剑已经绑定了", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		advance(2); // 古旧戒指 for the last copper: advanced and not yet identified
		Item ring = GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START + 5);
		waitUntil("the ring advanced", () -> ring.isUpgradeItem);
		bag();
		itemMenu(5, "鉴定");
		waitUntil("the ways", () -> top().getSubType() == 72);
		choose("进阶鉴定"); // with the key (12040)
		waitUntil("the ring identified", () -> ring.power1 == 8);
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40103));
		assertEquals(1, GameWorld.myPlayer.bag.getIdentifyScrollNum());
	}

	/** The advancer's shop (7,8) and the row's 进阶, 确认进阶 and 确定 (11527). */
	private void advance(int row) throws Exception {
		world();
		talkTo(7, 8); // the advancer
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 进阶装备
		waitFor(GameCanvas.STAGE_WORLD, 201);
		assertEquals(6, top().getSubType());
		tap(((GWindow) top().getGWidgetByEventType(20102)).getJavaChild(row));
		host.loop(500);
		tap(20105); // 进阶
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("确认进阶");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定 (11527)
	}

	/** The world's bag (菜单 and 装备), the screens open closed. */
	private void bag() throws Exception {
		world();
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
	}

	/** BACK until no screen is open. */
	private void world() throws Exception {
		while (top() != null) {
			UIHandler open = top();
			host.command("key BACK");
			waitUntil("a screen closed", () -> top() != open);
		}
	}

	/** The bag's item at the place and its menu's entry. */
	private void itemMenu(int place, String entry) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 2);
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(place));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(entry);
	}
}
