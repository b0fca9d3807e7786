/*
 * Fights the wolves near the start in auto mode and waits for the battle to end with item 3001 in
 * the bag. Then it opens the monster book and checks four things: the beaten and unbeaten names,
 * the completion rate, the wolf's details, and the filter that shows beaten monsters only. row
 * reads label 8203 of row i in the list window.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.ListPlayer;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MonsterBookTest extends WayIn {
	@Test
	public void theBookNamesTheMonstersBeatenAndShowsTheirDetails() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		host.command("tap 52 258"); // the wolves
		waitFor(GameCanvas.STAGE_BATTLE, -1);
		// The auto button is tapped only once battleAni has tag 1, when the battle takes orders.
		waitUntil("the orders", () -> GameCanvas.battleAni != null && GameCanvas.battleAni.isTag(1));
		host.command("tap 222 450"); // auto
		// Polls every 200 ms for up to 90 s. It stops only when three things hold together: the
		// world stage is back, no request is waiting, and the bag holds item 3001. A timeout fails
		// with the stage in the message.
		for (long end = System.currentTimeMillis() + 90000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
				|| MsgHandler.isRequestWaiting || GameWorld.myPlayer.bag.getItemNumByID(3001) == 0; host.loop(200)) {
			assertTrue("stage " + GameCanvas.gStage, System.currentTimeMillis() < end);
		}
		menu(UIHandler.EVENT_ALL_MENU_MONSTER_LIST);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_MONSTER_LIST);
		assertEquals("1.   野狼", row(0));
		assertEquals("3.   ？？？", row(2)); // the bear, not beaten
		assertEquals("40%", ((GLabel) top().getGWidgetByEventType(UIHandler.EVENT_MONSTER_BOOK_RATE)).getText());
		GContainer wolf = (GContainer) ((GWindow) top().getGWidgetByEventType(UIHandler.EVENT_MONSTER_LIST_WINDOW)).getJavaChild(0);
		tap(wolf);
		// Details come after the tap, so this polls the row's ListPlayer until its info starts
		// with the wolf's name and level.
		waitUntil("the wolf's details", () -> ((ListPlayer) wolf.getObj()).getInfo().startsWith("野狼  等级1"));
		tap(UIHandler.EVENT_MONSTER_BUTTON); // those beaten only
		// With the filter on, rows for unbeaten monsters show empty labels, while the bat stays in
		// row 1.
		waitUntil("the monsters beaten", () -> "".equals(row(2)) && "2.   蝙蝠".equals(row(1)));
	}

	private static String row(int i) {
		GWindow w = (GWindow) top().getGWidgetByEventType(UIHandler.EVENT_MONSTER_LIST_WINDOW);
		return ((GLabel) ((GContainer) w.getJavaChild(i)).getJavaChildByEvent(8203)).getText();
	}
}
