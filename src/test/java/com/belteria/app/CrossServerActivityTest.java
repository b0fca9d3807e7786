/*
 * A character uses the grid menu's cross-server entries. It joins the personal activity and is
 * refused a second join, cancels it and is refused a second cancel. It is refused the country
 * entry while it has no country. Once it founds 星辰 on 沙地, the country joins, is refused a second
 * join and cancels. ask returns each alert's text, and BACK closes the alert before the next call.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CrossServerActivityTest extends WayIn {
	@Test
	public void aCharacterAndItsCountryJoinTheCrossServerActivityOnceAndLeaveIt() throws Exception {
		register("secret");
		enterArea();
		create("报名者");
		assertEquals("报名成功！活动开始时会通知你。", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN));
		host.command("key BACK");
		assertEquals("你已经报名了个人跨服活动", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN));
		host.command("key BACK");
		assertEquals("取消报名成功！", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN));
		host.command("key BACK");
		assertEquals("你还没有报名个人跨服活动", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN));
		host.command("key BACK");
		assertEquals("你还没有加入国家", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN));
		host.command("key BACK");
		toMap(200); // 沙地
		found("星辰");
		// found leaves the founder's talk open, which ask would otherwise find on top.
		host.command("key BACK"); // the founder's talk
		assertEquals("星辰报名成功！活动开始时会通知国家的成员。", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN));
		host.command("key BACK");
		assertEquals("星辰已经报名了国家跨服活动", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN));
		host.command("key BACK");
		assertEquals("取消报名成功！", ask(UIHandler.EVENT_ALL_MENU_MIX_SERVER_COUNTRY_CAN));
	}

	/** The grid menu's entry, 确定 on its question (13544 to 13547), and the answer's alert text. */
	private String ask(int entry) throws Exception {
		// ask needs the world stage with no screen open, so menu starts from the world.
		waitFor(GameCanvas.STAGE_WORLD, -1);
		waitUntil("no screen", () -> top() == null);
		menu(entry);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		waitFor(GameCanvas.STAGE_WORLD, 7);
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
