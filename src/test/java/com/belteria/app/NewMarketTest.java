/*
 * A second connection lists 清心露 at 8 and a plain 铁剑 at 50, then closes before the buyer searches,
 * so the goods must stay listed without it. The buyer opens the market (207) from a trader's menu.
 * Row 0 of the results shows 清心露 and row 1 stays empty under the starting colour. Picking 普通
 * brings the sword in, and picking 11-20级 drops it again while 清心露 stays. Buying 清心露 is the last
 * step.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class NewMarketTest extends WayIn {
	@Test
	public void theNewerMarketFindsAnothersGoodsByColourAndLevelAndBuysOne() throws Exception {
		register("secret");
		enterArea();
		create("买家");
		Player me = GameWorld.myPlayer;
		try (Peer seller = new Peer("seller", "卖家")) { // its 清心露 for 8 copper, its 铁剑 (普通) for 50
			// Each sale (13518) answers with a byte; 0 is taken as success for both.
			assertEquals(0, seller.send(13518, (short) (PlayerBag.BAG_START + 4), (byte) 2, 1102, 0, 8).getByte());
			assertEquals(0, seller.send(13518, (short) PlayerBag.BAG_START, (byte) 1, 1001, 0, 50).getByte());
		}
		traderWithCopper();
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 交易所
		waitFor(GameCanvas.STAGE_WORLD, 207);
		GWindow found = (GWindow) top().getGWidgetByEventType(20704);
		// The results window fills after it opens, so row 0 is read only once it holds an object.
		waitUntil("the goods found", () -> found.getJavaChild(0).getObj() != null);
		assertEquals("清心露", ((Item) found.getJavaChild(0).getObj()).name);
		assertNull(found.getJavaChild(1).getObj()); // the colour 史诗 at first: equipment of it or better
		pick(6804, "普通");
		waitUntil("the sword found", () -> found.getJavaChild(1).getObj() != null);
		pick(6806, "11-20级");
		waitUntil("the sword's level left out", () -> found.getJavaChild(1).getObj() == null);
		assertEquals("清心露", ((Item) found.getJavaChild(0).getObj()).name);
		tap(found.getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("购买");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		// Buying at 8 copper brings attribute 13 to 22, so the buyer held 30 before: 30 - 8 = 22.
		waitUntil("the copper paid", () -> me.get(13) == 22);
	}

	/** Picks the colour (6804) or level (6806) to find and searches (搜索). */
	private void pick(int filter, String word) throws Exception {
		// Opens the filter's choice menu, takes the word and, back in the market, taps 6803 to
		// search with it.
		tap(filter);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(word);
		waitFor(GameCanvas.STAGE_WORLD, 207);
		tap(6803);
	}
}
