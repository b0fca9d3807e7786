package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class AdvanceTest extends WayIn {
	@Test
	public void theAdvancerAdvancesTheSwordForCopperAndAGemGivingItFourMorePowers() throws Exception {
		register("secret");
		enterArea();
		create("进阶者");
		buyAtGemMerchant(0); // a 力量宝石, 28 copper left
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		talkTo(7, 8); // the advancer
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 进阶装备
		waitFor(GameCanvas.STAGE_WORLD, 201);
		assertEquals(6, top().getSubType());
		tap(((GWindow) top().getGWidgetByEventType(20102)).getJavaChild(0)); // 铁剑
		host.loop(500);
		tap(20105); // 进阶
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("确认进阶");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定 (11527)
		Item sword = GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START);
		waitUntil("the sword advanced", () -> sword.isUpgradeItem);
		assertEquals(1, sword.power4);
		assertEquals(5, sword.powerValue4);
		assertEquals(18, GameWorld.myPlayer.get(13));
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40100));
	}
}
