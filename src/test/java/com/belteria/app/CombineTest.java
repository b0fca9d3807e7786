package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CombineTest extends WayIn {
	@Test
	public void theCombiningMasterMakesAPieceFromTheBagAndMaterialsRefusesWithoutThemAndDrawsNewPowers() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		sellHerbs(); // 30 copper
		host.command("key BACK");
		host.command("key BACK");
		host.loop(2000);
		tapCell(20, 10); // on the path, near the combining master
		host.loop(6000);
		tapCell(21, 6); // the combining master
		host.loop(6000);
		if (top() == null) {
			tapCell(21, 6);
		}
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 合成装备
		waitFor(GameCanvas.STAGE_WORLD, 201);
		GWindow rows = top().getGWindowByEventType(20102);
		combine(rows, 0); // 精钢剑, from the sword and two 精铁, which the bag lacks
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 201);
		combine(rows, 2); // 皮甲 into its own kind, which the bag lacks
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("缺少合成所需的皮甲", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 201);
		combine(rows, 1); // 皮甲, from the coat and the hat
		PlayerBag bag = GameWorld.myPlayer.bag;
		waitUntil("the armour", () -> bag.getItemNumByID(1221) == 1);
		assertEquals(0, bag.getItemNumByID(1002));
		assertEquals(0, bag.getItemNumByID(1003));
		assertEquals(1, bag.getItemNumByID(1001)); // the sword kept
		assertEquals(10, GameWorld.myPlayer.get(13));
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 201);
		combine(rows, 2); // the armour into its own kind: new powers drawn
		waitUntil("the drawn powers' window", () -> top() != null && top().getType() == 15 && top().getSubType() == 28);
		host.loop(500);
		choose("替换属性与技能");
		waitUntil("the drawn powers", () -> {
			Item armour = (Item) PlayerBag.getBagItemByID(GameWorld.myPlayer, 1221).elementAt(0);
			return armour.power1 == 9 && armour.powerValue1 == 25;
		});
		assertEquals(5, GameWorld.myPlayer.get(13));
	}

	private void combine(GWindow rows, int row) throws Exception {
		tap(rows.getJavaChild(row));
		host.loop(500);
		tap(20105); // 合成
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("确定合成");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
	}
}
