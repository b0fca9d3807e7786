/*
 * One test drives the game as an enchanter: it taps the absorb soft key with an empty list and
 * reads the warning, then inserts bag children 1 and 2, absorbs all, and waits until the
 * enchanting value is 14 with both bag slots and the temporary list emptied.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import com.hz.ui.UIDefine;

import org.junit.Test;

public class AbsorbTest extends WayIn {
	@Test
	public void anEmptyListIsCheckedThenTheCoatAndHatAbsorbedGiveTheirEnchantingValue() throws Exception {
		register("secret");
		enterArea();
		create("附魔师");
		Player me = GameWorld.myPlayer;
		menu(UIDefine.EVENT_ALL_ENCHANTING);
		waitFor(GameCanvas.STAGE_WORLD, 67);
		tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT); // nothing in the list yet
		host.loop(1000);
		assertEquals("请先将需要吸收的装备放入吸收栏！", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		host.loop(500);
		for (int slot = 1; slot <= 2; slot++) { // 布衣 and 皮帽
			// Each pass inserts one bag child before the next tap, so the list holds both when the
			// soft key is tapped again.
			tap(((GWindow) top().getGWidgetByEventType(34)).getJavaChild(slot));
			waitFor(GameCanvas.STAGE_WORLD, 15);
			choose("插入");
			host.loop(1000);
		}
		tap(UIHandler.EVENT_KEY_STALL_LEFT_SOFT);
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("全部吸收");
		waitUntil("the value", () -> me.getEnchantValue() == 14);
		assertNull(me.bag.getItem(PlayerBag.BAG_START + 1));
		assertNull(me.bag.getItem(PlayerBag.BAG_START + 2));
		assertNull(GameWorld.tempEnChantList);
	}
}
