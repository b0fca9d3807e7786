/*
 * A Peer plays the master. Listing at level 1 is refused. After the server raises it to 40,
 * listing is accepted. The client character then finds it in the master list, asks to be its
 * apprentice, and the peer answers the request; the relations screen's 师徒 tab must then list the
 * master.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.ListPlayer;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.server.Raise;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MastersTest extends WayIn {
	@Test
	public void aMasterOfLevelFortyListedTakesTheApprenticeWhoAsks() throws Exception {
		register("secret");
		enterArea();
		create("徒弟");
		try (Peer peer = new Peer("teacher", "师父")) {
			assertEquals(-1, peer.send(11060, "收徒啦").getByte()); // level 1 lists no apprentices
			Raise.level(server, "师父", 40);
			assertEquals(0, peer.send(11060, "传授武艺").getByte());
			menu(UIHandler.EVENT_ALL_MENU_MASTER_LIST);
			waitFor(GameCanvas.STAGE_WORLD, 208);
			GWindow masters = top().getGWindowByEventType(20809);
			// Waits on row 0's label 20806, because the list loads after its screen (208) shows.
			waitUntil("the master", () -> "师父".equals(((GLabel) ((GContainer) masters.getJavaChild(0)).getJavaChildByEvent(20806)).getText()));
			tap(masters.getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 13);
			host.loop(500); // laid out
			choose(GameText.getText(207)); // 拜师
			waitFor(GameCanvas.STAGE_WORLD, 7);
			// The peer receives the request as 10508. It sends back the request's int with byte 1,
			// and that reply is taken as acceptance, as the final check bears out.
			Message asked = peer.next(10508);
			peer.send(10508, asked.getInt(), (byte) 1);
			// BACK until nothing is on top, so the next menu opens from the world.
			while (top() != null) {
				host.command("key BACK");
				host.loop(500);
			}
			menu(UIHandler.EVENT_ALL_MENU_RELATION);
			waitFor(GameCanvas.STAGE_WORLD, 60);
			tap(top().getGWindowByEventType(240).getJavaChild(4)); // 师徒
			// The tab's rows fill in later, so this waits until row 0 carries a ListPlayer before
			// casting it.
			waitUntil("the master listed", () -> top().getGWindowByEventType(6001).getJavaChild(0).getObj() instanceof ListPlayer);
			ListPlayer master = (ListPlayer) top().getGWindowByEventType(6001).getJavaChild(0).getObj();
			assertEquals("师父", master.getName());
		}
	}
}
