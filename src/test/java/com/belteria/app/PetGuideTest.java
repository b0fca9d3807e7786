package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.PlayerBag;
import com.hz.gui.GGameIcon;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetGuideTest extends WayIn {
	@Test
	public void theRefreshedWorldGuidesTheBoxToItsPetsAgainAfterAStepAsideAndThenTheEggToItsMounts() throws Exception {
		register("secret");
		enterArea();
		create("驯兽师");
		tapCell(20, 8);
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 20 && GameWorld.myPlayer.getGy() == 8);
		talkTo(22, 4); // 宠物商人
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 宠物道具
		waitFor(GameCanvas.STAGE_WORLD, 42);
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(1)); // 出售
		host.loop(1000);
		buy(3, "卖全部"); // the three 止血草
		tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(0)); // 购买
		host.loop(1000);
		buy(1, "购买"); // 宠物礼盒
		buy(2, "购买"); // 坐骑蛋
		assertEquals(20, GameWorld.myPlayer.get(13));
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_SYSTEM_REFLASH); // 刷新: the guides' push points the bag at the box
		waitUntil("the pet guide", () -> top() != null && top().getType() == 2 && top().isStatusFlag(65536));
		settle();
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(0)); // 铁剑, a step aside: no pets for it, the guide closed
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		menu(UIHandler.EVENT_ALL_MENU_SYSTEM_REFLASH); // the box, unused, is pointed at again
		waitUntil("the pet guide again", () -> top() != null && top().getType() == 2 && top().isStatusFlag(65536));
		settle();
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(3));
		waitFor(GameCanvas.STAGE_WORLD, 163); // 12034
		waitUntil("雷狼's figure, the pets' look (GameSprite.createPetSpriteByIcon)",
				() -> ((GGameIcon) top().getGWindowByEventType(16301).getJavaChild(0)).getsprite() != null);
		tap(16302); // 确定领取 the first, 雷狼 (12032)
		waitUntil("the mount guide", () -> top() != null && top().getType() == 2 && top().isStatusFlag(131072));
		assertEquals("雷狼", GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START + 3).name);
		settle();
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(15));
		waitFor(GameCanvas.STAGE_WORLD, 164); // 12035
		tap(16402); // 小马 (12033)
		waitUntil("the mount", () -> GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START + 15) != null
				&& "小马".equals(GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START + 15).name));
	}

	/** The world's refresh that the guide's push asks for (11232) done. */
	private void settle() throws Exception {
		host.loop(1000);
		waitUntil("the refresh", () -> !MsgHandler.isRequestWaiting && MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_NONE);
	}

	/** The shop's row and its menu's choice, its alert closed. */
	private void buy(int row, String word) throws Exception {
		int copper = GameWorld.myPlayer.get(13);
		tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(row));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
		waitUntil("the copper", () -> GameWorld.myPlayer.get(13) != copper);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 42);
	}
}
