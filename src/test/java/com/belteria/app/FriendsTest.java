package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.ListPlayer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class FriendsTest extends WayIn {
	@Test
	public void aNameUnknownIsRefusedAndTheOtherIsListedAsAFriendInTheWorld() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		try (Peer friend = new Peer("friend", "友人"); Peer other = new Peer("other", "旧友")) {
			menu(UIHandler.EVENT_ALL_MENU_RELATION);
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1)); // 好友
			host.loop(500);
			add("无名");
			assertEquals("玩家不存在", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 60);
			add("友人");
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 60);
			add("旧友");
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1)); // the list again
			host.loop(500);
			ListPlayer row = (ListPlayer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(6001)).getJavaChild(0).getObj();
			assertEquals("友人", row.getName());
			assertTrue(row.isStatusBit(1)); // in the world
			row = (ListPlayer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(6001)).getJavaChild(1).getObj();
			assertEquals("旧友", row.getName()); // each row filled, past the first (6007, 6009, 6010)

			remark("我的好朋友友人君"); // 13548: eight Chinese characters, over the fourteen
			assertEquals("备注不能超过14个字符或7个中文字", alert());
			host.command("key BACK");
			remark("老友");
			host.command("key BACK");
			waitUntil("the remark", () -> "老友".equals(friend().getRemark()));
			friend.post(13509, (byte) 1, "你好", (byte) 0); // the remark in the lines heard from it
			waitUntil("the line", () -> ChatMsg.getChatMsgVector(1).size() > 0);
			assertEquals("老友", ((ChatMsg) ChatMsg.getChatMsgVector(1).elementAt(0)).getRemark());
			host.command("key BACK");
			menu(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM); // and in the menu of its line
			waitFor(GameCanvas.STAGE_WORLD, 64);
			tap(top().getGWindowByEventType(UIHandler.EVENT_CHATMSG_LIST_WINDOW).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			assertEquals("备注: 老友", ((GLabel) top().getGWidgetByEventType(7)).getText());
			host.command("key BACK");
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);

			fly(); // 传送 (13533) takes a teleport stone, which the new character lacks
			assertEquals("没有传送石，杂货商有卖", alert());
			host.command("key BACK");
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			sellHerbs(); // the grocer's fourth goods, 传送石, for 10 of the copper
			host.command("key BACK");
			tap(((GWindow) top().getGWidgetByEventType(240)).getJavaChild(0)); // 购买
			host.loop(1000);
			tap(((GWindow) top().getGWidgetByEventType(4212)).getJavaChild(3));
			waitFor(GameCanvas.STAGE_WORLD, 15);
			choose("买1个");
			waitUntil("the stone", () -> GameWorld.myPlayer.bag.getItemNumByID(40030) == 1);
			host.command("key BACK");
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			friend.post(10504, (byte) 12, (byte) 13);
			fly();
			waitUntil("the friend's place", () -> GameWorld.myPlayer.getGx() == 12 && GameWorld.myPlayer.getGy() == 13);
			assertEquals("老友", GameWorld.getModel(friend.id).getRemark()); // the near players' too
			assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(40030));
			host.command("key BACK");
			friend.close(); // one not in the world is refused
			fly();
			assertEquals("对方不在线", alert());
			host.command("key BACK");
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
			menu(UIDefine.EVENT_ALL_INVITE_SHOP); // 邀请 (16018): the character's code
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("你的邀请码：" + GameWorld.getPlayerID(), alert());
		}
	}

	/** The friend's row of the relations' 好友 tab. */
	private ListPlayer friend() {
		return (ListPlayer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(6001)).getJavaChild(0).getObj();
	}

	/** The friend's menu on the relations' 好友 tab. */
	private void friendMenu() throws Exception {
		if (top() == null || top().getType() != 60) {
			menu(UIHandler.EVENT_ALL_MENU_RELATION);
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1)); // 好友
			host.loop(500);
		}
		tap(((GWindow) top().getGWidgetByEventType(6001)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 13);
	}

	/** The friend's 修改备注 with the remark, and the answer's alert. */
	private void remark(String text) throws Exception {
		friendMenu();
		choose("修改备注");
		type(0, text);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	/** The friend's 传送, and the answer's alert. */
	private void fly() throws Exception {
		friendMenu();
		choose("传送");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	private static String alert() {
		return ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
	}

	/** Adds a friend by name and waits for the answer's alert. */
	private void add(String name) throws Exception {
		tap(6005);
		type(0, name);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}
}
