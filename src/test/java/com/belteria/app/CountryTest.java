package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.core.Define;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.server.GameServerStub;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.Test;

public class CountryTest extends WayIn {
	@Test
	public void aCharacterJoinsAFoundedCountryAndAsItsKingChangesTheNoticeAndTakesInAnApplicant() throws Exception {
		Peer king = new Peer("king", "刘备");
		Message m = king.ask(new Message(15001), "蜀国");
		assertEquals(0, m.getByte());
		int id = m.getInt();
		m = king.ask(new Message(15001), "魏国");
		assertEquals(-1, m.getByte()); // one country a character
		assertEquals("您已经是国家蜀国的成员", m.getString());
		m = new Message(15003);
		m.putInt(id);
		assertEquals(0, king.ask(m, null).getByte()); // activated, so it is listed

		register("secret");
		enterArea();
		create("法师");
		country();
		assertTrue(UIHandler.getTopUI().getGWidgetByEventType(7438).isShow()); // no country yet
		tap(7444);
		host.loop(1000);
		GContainer row = (GContainer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(8009)).getJavaChild(0);
		assertEquals("蜀国", ((GLabel) row.getJavaChildByEvent(8004)).getText());
		see(row);
		assertEquals("刘备", label(7410));
		tap(7431);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("申请入国发送成功，请等待国王确认！", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());

		m = new Message(15012);
		m.putShort((short) 4); // rows, of the first page
		m.putInt(1);
		m = king.ask(m, null);
		assertEquals(1, m.getInt());
		m.getShort();
		m.getByte();
		int applicant = m.getInt();
		assertEquals("法师", m.getString());
		m = new Message(15013);
		m.putInt(applicant);
		m.putBoolean(true);
		assertEquals(0, king.ask(m, null).getByte());
		host.loop(1000); // the push (15035)
		assertEquals(id, GameWorld.myPlayer.getCountryId());
		for (int ui : new int[] { 74, 79 }) { // the alert closes, then 74
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, ui);
		}
		host.command("key BACK");
		host.loop(1000);
		country();
		assertFalse(UIHandler.getTopUI().getGWidgetByEventType(7438).isShow());
		assertTrue(label(7408), label(7408).startsWith("蜀国"));

		m = new Message(15019); // the king hands the crown to the character
		m.putInt(applicant);
		m = king.ask(m, null);
		assertEquals(0, m.getByte());
		host.loop(1000);
		assertEquals(1, GameWorld.myPlayer.getCountryRank());
		tap(7444);
		host.loop(1000);
		see((GContainer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(8009)).getJavaChild(0));
		assertEquals("捐赠物资", label(7431)); // its own country
		tap(7429);
		type(0, "欢迎加入蜀国");
		press("确定");
		host.loop(1000);
		assertEquals("欢迎加入蜀国", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(7428)).getText());
		tap(7405);
		host.loop(1000);
		assertEquals("2人", label(7713));
		GContainer first = (GContainer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(7702)).getJavaChild(0);
		assertEquals("法师", ((GLabel) first.getJavaChildByEvent(30001)).getText()); // the king first

		Peer other = new Peer("other", "曹操"); // applies; the new king takes him in
		m = new Message(15011);
		m.putInt(id);
		assertEquals(0, other.ask(m, null).getByte());
		tap(7721);
		host.loop(1000);
		GContainer application = (GContainer) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(7702)).getJavaChild(0);
		assertEquals("曹操", ((GLabel) application.getJavaChildByEvent(30001)).getText());
		tap(application.getJavaChildByEvent(7711));
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("您已经成功同意玩家曹操的申请！", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		tap(7718);
		host.loop(1000);
		assertEquals("3人", label(7713));
		member(0, "筛选官阶"); // 士兵: 刘备 and 曹操, not the king
		waitUntil("the ranks", () -> top() != null && top().getSubType() == 29);
		choose("士兵");
		waitUntil("the soldiers", () -> top() != null && top().getType() == 74 && "2人".equals(label(7713)));
		assertEquals("士兵", rank(0));
		assertEquals("士兵", label(7715)); // the filters in force
		member(0, "筛选成员"); // 在线, then 离线: none, all three online
		host.loop(1000);
		assertEquals("2人", label(7713));
		assertEquals("在线", label(7725));
		member(0, "筛选成员");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("没有符合条件的成员!", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		tap(7718);
		host.loop(1000);
		member(0, "筛选官阶");
		waitUntil("the ranks", () -> top() != null && top().getSubType() == 29);
		choose("全部");
		host.loop(1000);
		assertEquals("3人", label(7713));
		assertEquals(0, other.ask(new Message(15074), null).getByte()); // 曹操's daily gift: 200 copper

		assertEquals("士兵", rank(1)); // 刘备, since he handed on the crown
		member(1, GameText.getText(198)); // 任免职位: the offices below the king's
		waitUntil("the offices", () -> top() != null && top().getSubType() == 23);
		choose("将军");
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定 (15018)
		waitUntil("将军", () -> top() != null && top().getType() == 74 && "将军".equals(rank(1)));
		member(2, GameText.getText(197)); // 踢出 曹操
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定 (15014)
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("您已经成功把玩家曹操踢出国家！", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);

		tap(7407); // the powers
		host.loop(1000);
		assertEquals("0%", label(7912));
		taxRate("150"); // too high: the server refuses
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("国家税率只能在0到100之间", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		taxRate("5");
		assertEquals("5%", label(7912));

		fees("150"); // too much gold: the server refuses
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("入境税最多100黄金、100000铜币", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		fees("0");
		assertEquals("50", label(7914));
		m = other.ask(enter(id, 0), null); // 曹操, of no country now, at the fees seen before: changed
		assertEquals(1, m.getByte());
		assertEquals(0, m.getInt());
		assertEquals(50, m.getInt());
		m = other.ask(enter(id, 50), null);
		assertEquals(0, m.getByte()); // in, paying them: his gold and copper left
		assertEquals(0, m.getInt());
		assertEquals(150, m.getInt());

		tap(7403); // the king, a member, enters free (基本信息's menu, 进入国家) and finds 曹操 there
		host.loop(1000);
		tap(7401);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose("进入国家");
		waitUntil("蜀国's map", () -> GameWorld.getCurMapID() == Define.MAP_COUNTRY * Define.MAP_KIND_SIZE + id && "蜀国".equals(GameWorld.gameMap.name)
				&& GameCanvas.gStage == GameCanvas.STAGE_WORLD && top() == null);
		assertTrue(GameWorld.getModel(applicant + 1) != null); // 曹操, made after 法师
	}

	/** 15009: into the country, at the copper fee agreed to. */
	private static Message enter(int id, int copper) {
		Message m = new Message(15009);
		m.putInt(id);
		m.putInt(64);
		m.putInt(0);
		m.putInt(copper);
		return m;
	}

	/** 修改入境税: the gold typed, and 50 copper. */
	private void fees(String gold) throws Exception {
		tap(7906);
		focus(0);
		host.command("key DEL");
		host.command("text " + gold);
		focus(1);
		host.command("key DEL");
		host.command("text 50");
		press("确定");
		host.loop(1000);
	}

	/** A tap on the members' row opens its menu, and the entry is chosen. */
	private void member(int row, String entry) throws Exception {
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(7702)).getJavaChild(row));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(entry);
	}

	/** The rank that the members' row shows. */
	private static String rank(int row) {
		return ((GLabel) ((GContainer) ((GWindow) top().getGWidgetByEventType(7702)).getJavaChild(row)).getJavaChildByEvent(30031)).getText();
	}

	private void taxRate(String typed) throws Exception {
		tap(7905);
		focus(0);
		host.command("key DEL"); // the rate it holds, 0
		host.command("text " + typed);
		press("确定");
		host.loop(1000);
	}

	/** A row's 查看 in the countries by strength: the country's information (74). */
	private void see(GContainer row) throws Exception {
		tap(row.getJavaChildByEvent(8006));
		waitFor(GameCanvas.STAGE_WORLD, 74);
	}

	/** The grid menu's 国家: the country's state (79), on its city; then its information. */
	private void country() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_COUNTRY);
		waitFor(GameCanvas.STAGE_WORLD, 79);
		tap(7443);
		host.loop(1000);
	}

	private static String label(int eventType) {
		return ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(eventType)).getText();
	}

	/** A second character in the world on a connection of its own, speaking Message frames. */
	private static class Peer {
		private final Socket socket = new Socket(GameServerStub.HOST, GameServerStub.PORT);
		private final DataInputStream in = new DataInputStream(socket.getInputStream());

		Peer(String account, String name) throws IOException {
			Message m = new Message(5001);
			m.putString(account);
			ask(m, "secret");
			m = new Message(5002);
			m.putByte((byte) 0);
			m.putString(account);
			m.putString("secret");
			ask(m, "");
			m = new Message(10002);
			m.putByte((byte) 0);
			m.putByte((byte) 0);
			m.putByte((byte) 1);
			for (int i = 0; i < 3; i++) {
				m.putInt(0);
			}
			m = ask(m, name);
			m.getByte();
			int id = m.getInt();
			m = new Message(2);
			m.putInt(id);
			m.putInt(0);
			m.putInt(0);
			ask(m, null);
		}

		/** Sends the request, with the string last if any, and reads frames up to its answer. */
		Message ask(Message q, String last) throws IOException {
			if (last != null) {
				q.putString(last);
			}
			OutputStream out = socket.getOutputStream();
			out.write(q.getDataBytes());
			out.flush();
			while (true) {
				byte[] body = new byte[in.readUnsignedShort() - 4];
				short type = in.readShort();
				in.readFully(body);
				if (type == q.getType()) {
					return new Message(type, body);
				}
			}
		}
	}
}
