/*
 * Walks a new character with no gold through the VIP screens. The activation screen says it is not
 * a VIP, and choosing the 100-gold 30-day option yields a shortage message and leaves the VIP
 * level at 0. Raising the level is refused for a non-VIP, and the privilege screen lists two rows.
 * Moving focus down is checked on the screenshot by counting yellow pixels inside the second row's
 * bounds.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class VipTest extends WayIn {
	@Test
	public void vipAndTheQQPrivilegeShowWhatTheyGiveAndVipIsNeitherOpenedNorRaisedWithoutGold() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		menu(UIDefine.EVENT_ALL_MENU_VIP_ACTIVATE);
		waitFor(GameCanvas.STAGE_WORLD, 118);
		assertTrue(text(11806), text(11806).startsWith("你还不是VIP"));
		GWindow items = (GWindow) top().getGWidgetByEventType(11801);
		assertEquals("VIP精灵", ((GLabel) ((GContainer) items.getJavaChild(1)).getJavaChildByEvent(11804)).getText());
		tap(11805); // 开通: the ways, priced in gold
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("VIP30天(100黄金)");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // pay 100 gold: the game finds none
		// Type 14 alone would also match the confirmation just tapped, so the text is checked as
		// well.
		waitUntil("the shortage", () -> {
			UIHandler t = top();
			return t != null && t.getType() == 14 && ((GTextArea) t.getGWidgetByEventType(1)).getText().startsWith("黄金不够，需求100");
		});
		tap(3);
		host.loop(500);
		assertEquals(0, GameWorld.myPlayer.getVipLevel());
		host.command("key BACK");
		menu(UIDefine.EVENT_ALL_MENU_VIP_LEVELUP);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("只有VIP才能提升VIP等级", text(3));
		host.command("key BACK");
		menu(UIDefine.EVENT_ALL_MENU_QQGAME_PRIVILEGE); // what the QQ game privilege gives
		waitFor(GameCanvas.STAGE_WORLD, UIDefine.TYPE_QQGAME);
		GWindow qq = (GWindow) top().getGWidgetByEventType(22201);
		assertEquals(2, qq.getChildNum());
		assertEquals("QQ特权礼包", ((GLabel) ((GContainer) qq.getJavaChild(0)).getJavaChildByEvent(22204)).getText());
		assertTrue(text(22206), text(22206).startsWith("QQ游戏特权"));
		host.command("key DPAD_DOWN"); // the second row's yellow border shows its focus
		host.loop(300);
		GWidget row = qq.getJavaChild(1);
		// The crop uses the row's screen position and size; more than 400 pure yellow pixels there
		// count as the focus border.
		assertTrue(count(Bitmap.createBitmap(host.shot(), row.getXX(), row.getYY(), row.getW(), row.getH()), 0xffff00) > 400);
	}

	/**
	 * Returns the text of the text area with the given event type in the top UI.
	 */
	private static String text(int eventType) {
		return ((GTextArea) top().getGWidgetByEventType(eventType)).getText();
	}
}
