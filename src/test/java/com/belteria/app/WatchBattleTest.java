/*
 * One player watches another's battle from the nearby-players menu, checks who is fighting, and
 * leaves the battle for the world again. The peer's fight starts with a server request, but the
 * menu only offers watching once a place sync has carried the peer's battle mode. That is why the
 * test waits past the next sync.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WatchBattleTest extends WayIn {
	@Test
	public void theBattleOfAnotherIsWatchedFromItsMenuAndLeft() throws Exception {
		register("secret");
		enterArea();
		create("战士");
		try (Peer other = new Peer("other", "斗士")) {
			// The peer's model must be known in the world before its battle can be seen.
			waitUntil("the other", () -> GameWorld.getModel(other.id) != null);
			assertEquals(0, other.send(12503, (short) 20001).getByte()); // the other fights the bandits
			waitUntil("the other's battle", () -> GameWorld.getModel(other.id).isBattleRemote());
			host.loop(6000); // a sync of the others' places (10505, every 5 s), which carries their mode
			menu(UIHandler.EVENT_ALL_MENU_NEAR); // 附近玩家, the other's row and 观战 on its menu
			waitFor(GameCanvas.STAGE_WORLD, 73);
			// Row 0 of the nearby list, tapped on its 7303 child, opens the menu for that row.
			tap(((GContainer) top().getGWindowByEventType(7302).getJavaChild(0)).getJavaChildByEvent(7303));
			host.loop(1000);
			choose(GameText.getText(181));
			waitFor(GameCanvas.STAGE_BATTLE, -1);
			// Watching is confirmed once the battle animation exists and carries the 0x800 tag.
			waitUntil("watching", () -> GameCanvas.battleAni != null && GameCanvas.battleAni.isTag(0x800));
			// Position 25 of the watched battle holds the peer, by its name.
			assertEquals("斗士", GameCanvas.battle.getPlayerByPos(25).getName());
			host.loop(2000);
			host.command("tap 286 83"); // 退出 (959)
			waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD);
		}
	}
}
