/*
 * The defending country's king answers a war declaration at the envoy only once. A peer founds 月影
 * and declares war (15047) on the king's country. The king then agrees to pay at the envoy, and a
 * second answer is refused. answer backs out of any open screen before talking, so each call
 * starts from the world.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryWarAnswerTest extends WayIn {
	@Test
	public void theDefendersKingAnswersTheDeclarationOnceAtTheEnvoy() throws Exception {
		king();
		toMap(120); // 草地
		try (Peer peer = new Peer("peer", "曹操")) {
			assertEquals(0, peer.send(15001, "月影").getByte());
			// With false as the last argument, unlike the practice wars of the other tests.
			assertEquals(0, peer.send(15047, GameWorld.myPlayer.getCountryId(), 0, 0, false).getByte());
			answer();
			assertTrue(((GTextArea) top().getGWidgetByEventType(1)).getText().startsWith("月影(1级)对你宣战"));
			choose("同意支付资金");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("成功同意支付国战资金", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			host.command("key BACK");
			// Closing the alert may leave the world or another screen, so either ends the wait.
			waitUntil("the alert closed", () -> top() == null || top().getType() != 7);

			answer(); // again: the mistake
			choose("拒绝支付资金");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("已经答复过了", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		}
	}

	/** 国战使者 on 草地 and its 应战 (NPC function 10012): the declaration's text and choices. */
	private void answer() throws Exception {
		// One BACK is enough here: after the first answer only the alert's screen can be open.
		if (top() != null) {
			host.command("key BACK");
			waitUntil("the world", () -> top() == null);
		}
		talkTo(23, 8);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
	}
}
