/*
 * Tests unions from the king's side, with two peer clients. The king of 星辰 applies to the union
 * one peer founded, is accepted and handed its lead, and then the other peer declares war on 星辰.
 * The king asks for reinforcements and sees the war listed. It is refused leaving while it leads
 * another country, removes that country, and then leaves, after which the peer finds no union
 * left. The helpers find rows by window event type in the top UI and read the alert text.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hz.core.Country;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WarUnionLeadTest extends WayIn {
	@Test
	public void aKingJoinsAUnionLeadsItAsksHelpInAWarRemovesAMemberAndQuits() throws Exception {
		king();
		toMap(120); // 草地
		// The king's country id is what the peers send when accepting, handing over the lead and
		// declaring war.
		int star = GameWorld.myPlayer.getCountryId();
		try (Peer moon = new Peer("moon", "月王"); Peer sun = new Peer("sun", "日王")) {
			assertEquals(0, moon.send(15001, "月影").getByte());
			assertEquals(0, moon.send(15062, "月盟").getByte());
			unions();
			tap(14105); // 其它势力
			waitUntil("the unions", () -> "【1】月盟".equals(((GLabel) row(14206, 0).getJavaChildByEvent(14222)).getText()));
			tap(row(14206, 0).getJavaChildByEvent(14224)); // 加入
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2); // 确定
			assertEquals("申请加入势力成功，请耐心等候对方处理申请！", alert());
			host.command("key BACK");
			assertEquals(0, moon.send(15067, star, true).getByte()); // taken in
			assertEquals(0, moon.send(15070, star).getByte()); // and handed the lead
			assertEquals(0, sun.send(15001, "日照").getByte());
			assertEquals(0, sun.send(15047, star, 0, 0, false).getByte()); // war on 星辰

			waitUntil("the unions' screen", () -> top().getType() == 141);
			tap(14102); // 我的势力
			// Two rows, the first being 星辰 as union owner and marked at war, show that the lead
			// and the war took effect.
			waitUntil("星辰 leading, at war", () -> rows(14202) == 2 && ((Country) row(14202, 0).getObj()).isUnionOwner()
					&& "国战".equals(((GLabel) row(14202, 0).getJavaChildByEvent(14217)).getText()));
			menu(0, "申请援军");
			assertEquals("申请援军成功，请耐心等候对方处理结果！", alert());
			host.command("key BACK");
			waitUntil("the alert closed", () -> top().getType() == 141);
			tap(14103); // 势力国战
			waitUntil("the war", () -> "星辰".equals(((GLabel) row(14205, 0).getJavaChildByEvent(14213)).getText()));
			assertEquals("日照", ((GLabel) row(14205, 0).getJavaChildByEvent(14211)).getText());

			tap(14102);
			waitUntil("my union's page", () -> top().getGWidgetByEventType(14201).getParent() != null);
			tap(14204); // 退出势力, while leading another: the mistake
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2);
			assertEquals("盟主不能退出势力，请先转让盟主", alert());
			host.command("key BACK");
			waitUntil("the alert closed", () -> top().getType() == 141);
			// Row 1 is the other country, removed while the king stays the leader; once only one
			// row is left, leaving succeeds.
			menu(1, "踢出势力");
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2);
			assertEquals("踢出势力成功！", alert());
			host.command("key BACK");
			waitUntil("one member", () -> top().getType() == 141 && rows(14202) == 1);
			tap(14204); // 退出势力
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2);
			assertEquals("成功退出势力", alert());
			assertEquals(0, moon.send(15063, (byte) 4, (short) 1).getInt()); // no union left
			Message m = moon.send(15064);
			assertEquals(0, m.getByte());
			assertFalse(m.getBoolean()); // 月影 removed
		}
	}

	/** Taps the name of the row of one's union and the choice of its menu. */
	private void menu(int row, String choice) throws Exception {
		tap(row(14202, row).getJavaChildByEvent(14216));
		// The menu counts as open once the top UI's type is no longer the unions screen, 141.
		waitUntil("the row's menu", () -> top().getType() != 141);
		choose(choice);
	}

	private int rows(int window) {
		return ((GWindow) top().getGWidgetByEventType(window)).getChildNum();
	}

	private com.hz.gui.GContainer row(int window, int i) {
		return (com.hz.gui.GContainer) ((GWindow) top().getGWidgetByEventType(window)).getJavaChild(i);
	}

	/**
	 * Waits for the alert, type 7, and returns the text of its text area, event type 3.
	 */
	private String alert() throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 7);
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
