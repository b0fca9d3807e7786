/*
 * Resolves bag items for copper. With 布衣 and 皮帽 both put in, the fee is more than sellHerbs
 * earned, and an alert refuses it. With 布衣 moved out, the hat alone is resolved: it spends all the
 * copper and leaves one 精铁 in the hat's former slot. The put helper inserts a bag slot through its
 * menu.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class ResolveTest extends WayIn {
	@Test
	public void twoPiecesAreRefusedForTheirFeeTheHatAloneGivesIronForHalfItsPrice() throws Exception {
		register("secret");
		enterArea();
		create("分解师");
		Player me = GameWorld.myPlayer;
		sellHerbs(); // for copper
		host.command("key BACK");
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_KEY_RESOLVE);
		waitFor(GameCanvas.STAGE_WORLD, 67);
		put(1, "插入"); // 布衣, 80 copper
		put(2, "插入"); // 皮帽, 60 copper
		tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("全部分解");
		host.loop(2000);
		// The fee is half the combined price: (80 + 60) / 2 = 70, which is more than the copper
		// held.
		assertEquals("铜币不足，分解需要70铜币", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		host.loop(500);
		// Widget 41 lists the items chosen for resolving, and child 0 is 布衣, the first one
		// inserted.
		tap(((GWindow) top().getGWidgetByEventType(41)).getJavaChild(0)); // 布衣 out of the list
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("移出");
		host.loop(1000);
		tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("全部分解");
		// The hat alone costs half of 60, which is 30, so get(13) reaching 0 means the herbs
		// earned exactly 30.
		waitUntil("the hat resolved", () -> me.get(13) == 0);
		assertEquals("布衣", me.bag.getItem(PlayerBag.BAG_START + 1).name);
		Item iron = me.bag.getItem(PlayerBag.BAG_START + 2); // in the hat's place, the first free one
		assertEquals("精铁", iron.name);
		assertEquals(1, iron.quantity);
		// The temporary list is expected to be cleared once resolving ends.
		assertNull(GameWorld.tempList);
	}

	/** Taps the bag's slot and the choice of its menu. */
	private void put(int slot, String word) throws Exception {
		// The one-second pause lets the insert apply before the next tap.
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(slot));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(word);
		host.loop(1000);
	}
}
