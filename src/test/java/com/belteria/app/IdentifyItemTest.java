/*
 * Identifies the unidentified ring in the sixth bag slot with the single scroll the new character
 * holds. From the equipment window it opens the ring's menu and scrolls that menu back to its top.
 * It then picks 鉴定 and 传统鉴定, and checks that the scroll count drops to zero, the next slot is
 * empty and the ring has its powers. A second try through 继续鉴定 must show the already-identified
 * alert.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class IdentifyItemTest extends WayIn {
	@Test
	public void aScrollIdentifiesTheRingWhichThenShowsItsPowersAndASecondTryIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("鉴定师");
		Player me = GameWorld.myPlayer;
		menu(UIHandler.EVENT_ALL_MENU_WORLD_EQUIP);
		waitFor(GameCanvas.STAGE_WORLD, 2);
		Item ring = me.bag.getItem(PlayerBag.BAG_START + 5);
		assertEquals("古旧戒指", ring.name);
		assertTrue(ring.isIdentifyItem());
		assertEquals(1, me.bag.getIdentifyScrollNum());
		tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(5));
		host.loop(1500);
		GWindow menu = (GWindow) top().getGWidgetByEventType(2); // 装备 to 返回, 丢弃 and 返回 below the view
		// Up from the first entry moves the focus round to the last one, child 5; the wait below
		// needs it in the menu's frame.
		host.command("key DPAD_UP"); // the focus round to 返回
		waitUntil("返回 in the frame", () -> menu.focusWidget == menu.getJavaChild(5) && inFrame(menu.focusWidget));
		// A 100-pixel drag downward scrolls the menu back until its scroll position is 0, bringing
		// the upper entries into view again.
		host.command("drag 160 230 160 330");
		waitUntil("a drag back to 装备", () -> menu.getScrollBar().getScrollPos() == 0);
		host.loop(500); // the finger lifted
		choose("鉴定");
		host.loop(1500);
		choose("传统鉴定");
		host.loop(2000);
		assertEquals(0, me.bag.getIdentifyScrollNum());
		assertNull(me.bag.getItem(PlayerBag.BAG_START + 6));
		assertEquals(8, ring.power1);
		assertEquals(40, ring.powerValue1);
		assertEquals(15, ring.powerValue2);
		// once more: the stand-in holds it identified and refuses
		choose("继续鉴定");
		host.loop(2000);
		assertEquals("该物品已经鉴定过了", ((GTextArea) top().getGWidgetByEventType(3)).getText());
	}
}
