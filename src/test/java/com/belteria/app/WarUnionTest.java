/*
 * A king founds a union after a name clash and accepts a peer's country applying to it; the
 * server's replies and the unions screen (141) should both show the union with two members. The
 * peer's 15062 with 月盟 takes that name first, as its later refusal shows, so the first try must
 * fail. Each alert is closed with BACK, and the test waits for the unions screen to be on top
 * again before the next tap.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hz.core.Country;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WarUnionTest extends WayIn {
	@Test
	public void aKingFoundsAUnionTakesInACountryApplyingAndSeesItInTheList() throws Exception {
		king();
		toMap(120); // 草地
		try (Peer moon = new Peer("moon", "月王")) {
			assertEquals(0, moon.send(15001, "月影").getByte());
			assertEquals(0, moon.send(15062, "月盟").getByte());
			// The king travels to 草地 before the peer acts, since the unions' NPC stands on that
			// map.
			unions();
			tap(14209); // 创建势力
			type(0, "月盟");
			press("确定");
			assertEquals("势力名已存在", alert()); // the mistake
			host.command("key BACK");
			waitUntil("the alert closed", () -> top().getType() == 141);
			tap(14209);
			type(0, "星盟");
			press("确定");
			assertEquals("创建势力成功！", alert());
			host.command("key BACK");
			waitUntil("the alert closed", () -> top().getType() == 141);
			assertEquals("星盟", label(14203));
			// The founded union's id is read from the country shown on the screen; the peer sends
			// it back to apply and expects it in 15064's reply.
			int union = (int) country().leagueid;

			Message m = moon.send(15065, union); // one union only
			assertEquals(-1, m.getByte());
			assertEquals("你的国家已经属于势力月盟", m.getString());
			// The peer's country has to leave 月盟 first; the same 15065 is refused just above while
			// it still belongs to a union.
			assertEquals(0, moon.send(15069).getByte()); // 月盟 ends
			assertEquals(0, moon.send(15065, union).getByte());
			tap(14102); // 我的势力, again
			// Tapping the tab again refreshes the list, which then holds two rows: row 0 and the
			// applying country at row 1.
			waitUntil("the country applying", () -> rows(14202) == 2);
			tap(row(14202, 1).getJavaChildByEvent(14218)); // 同意
			assertEquals("成功同意申请！", alert());
			host.command("key BACK");
			waitUntil("the alert closed", () -> top().getType() == 141);
			// Agreeing clears the applying flag on the country that row 1 holds.
			assertFalse(((Country) row(14202, 1).getObj()).isApplyUnion());
			m = moon.send(15064);
			assertEquals(0, m.getByte());
			assertEquals(true, m.getBoolean());
			assertEquals(union, m.getInt());
			assertEquals("星盟", m.getString());
			assertEquals(2, m.getByte()); // members

			tap(14105); // 其它势力
			// Each row's label puts the member count in brackets before the name, so 【2】 means
			// both countries are in.
			waitUntil("the unions", () -> "【2】星盟".equals(((GLabel) row(14206, 0).getJavaChildByEvent(14222)).getText()));
		}
	}

	/**
	 * Text of the label with this event type on the top screen.
	 */
	private String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}

	private Country country() {
		return top().getUIObject().getCountry();
	}

	/**
	 * Number of rows in the list window with this event type.
	 */
	private int rows(int window) {
		return ((GWindow) top().getGWidgetByEventType(window)).getChildNum();
	}

	private com.hz.gui.GContainer row(int window, int i) {
		return (com.hz.gui.GContainer) ((GWindow) top().getGWidgetByEventType(window)).getJavaChild(i);
	}

	/**
	 * Waits for an alert (screen 7) over the world, then reads its text area (event 3).
	 */
	private String alert() throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 7);
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
