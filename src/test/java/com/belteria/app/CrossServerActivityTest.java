package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CrossServerActivityTest extends WayIn {
	@Test
	public void aCharacterJoinsTheCrossServerActivityOnceAndLeavesItAndAKingItsCountry() throws Exception {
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
		toMap(200); // 沙地: founding 星辰 makes it the king
		found("星辰");
		host.command("key BACK"); // the founder's talk
		toMap(120); // 草地
		tapCell(11, 7);
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 11);
		tapCell(5, 7);
		waitUntil("the walk", () -> GameWorld.myPlayer.getGx() == 5);
		assertEquals("国家报名成功！活动开始时会通知国民。", atNpc(1, 4)); // 跨服使者
		assertEquals("你的国家已经报名了国家跨服活动", atNpc(1, 4));
		assertEquals("取消报名成功！", atNpc(3, 4)); // 跨服撤名使者
	}

	/** The NPC's entry, 确定 on its question (13546 or 13547), and the answer's alert text, closed after. */
	private String atNpc(int gx, int gy) throws Exception {
		talkTo(gx, gy);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		waitFor(GameCanvas.STAGE_WORLD, 7);
		String text = ((GTextArea) top().getGWidgetByEventType(3)).getText();
		host.command("key BACK");
		waitUntil("no screen", () -> top() == null);
		return text;
	}

	/** The grid menu's entry, 确定 on its question (13544 or 13545), and the answer's alert text. */
	private String ask(int entry) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, -1);
		waitUntil("no screen", () -> top() == null);
		menu(entry);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		waitFor(GameCanvas.STAGE_WORLD, 7);
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
