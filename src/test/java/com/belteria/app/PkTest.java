package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.gui.GContainer;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PkTest extends WayIn {
	@Test
	public void theOtherAskedRefusesThenAcceptsAndTheFightIsCounted() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		try (Peer other = new Peer("other", "对手")) {
			other.post(10504, (byte) 16, (byte) 10);
			waitUntil("the other beside", () -> GameWorld.getModel(other.id) != null
					&& GameWorld.getModel(other.id).getGx() == 16);
			int event = ask(other);
			other.post(10508, event, (byte) 0); // no
			assertEquals(0, other.next(5).getByte()); // told that it refused
			other.next(10508); // the answer: no event left
			event = ask(other);
			other.post(10508, event, (byte) 1); // yes
			other.next(12504);
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			assertEquals(2, GameCanvas.battle.getType());
			waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1));
			host.command("tap 222 450"); // 自动
			for (byte round = 0, result = 0; result == 0; ) { // the other attacks the one that asked, each turn
				other.post(12505, round, new byte[] { 1, 25 }, false);
				Message turn = other.send(12506, round);
				if (turn.getByte() == 1) {
					result = turn.getByte();
					round = turn.getByte();
				}
				host.loop(500);
			}
			for (long end = System.currentTimeMillis() + 60000; GameCanvas.gStage != GameCanvas.STAGE_WORLD
					|| MsgHandler.isRequestWaiting; host.loop(200)) {
				assertTrue(System.currentTimeMillis() < end);
			}
			Player me = GameWorld.myPlayer;
			assertEquals(1, me.Pkwincount + me.Pklosecount);
		}
	}

	/** Asks the other for a fight from its menu on the map; the event that it is asked. */
	private int ask(Peer other) throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_NEAR); // 附近玩家, then the other's row and 切磋 on its menu
		waitFor(GameCanvas.STAGE_WORLD, 73);
		tap(((GContainer) top().getGWindowByEventType(7302).getJavaChild(0)).getJavaChildByEvent(7303));
		host.loop(1000);
		choose(GameText.getText(22));
		Message asked = other.next(10508);
		int event = asked.getInt();
		assertEquals(3, asked.getByte());
		assertEquals(GameWorld.myPlayer.getId(), asked.getInt());
		waitUntil("the answer", () -> !MsgHandler.isRequestWaiting);
		host.loop(500);
		host.command("key BACK"); // the list of players near closes
		waitUntil("the world", () -> top() == null || top().getType() != 73);
		return event;
	}
}
