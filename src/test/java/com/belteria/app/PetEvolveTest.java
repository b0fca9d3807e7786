/*
 * Takes a character to level 30 and moves it to map 200, where the evolve window (165) for 小狼 at
 * level 3 opens unasked. The first evolve is refused for want of copper. Selling herbs on map 120
 * earns 30 copper. The sprite guide's pet branch then reopens the window, and the second evolve
 * makes 战狼 and costs 20. evolveIt() is the shared confirm sequence.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.Item;
import com.hz.core.PetEvolve;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetEvolveTest extends WayIn {
	@Test
	public void thePushOpensTheEvolvingWhichWantsCopperAndTheGuideLeadsThereAgainToEvolveOnce() throws Exception {
		toLevel30("驯兽师");
		toMap(200); // 沙地: its world data brings the push (11114) of 小狼's evolving
		waitFor(GameCanvas.STAGE_WORLD, 165);
		// The window can appear before the world's refresh ends, so the wait also wants no refresh
		// and no request pending, with 165 still on top.
		waitUntil("the world refreshed", () -> MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_NONE
				&& !MsgHandler.isRequestWaiting && top() != null && top().getType() == 165);
		// This object is kept for the end, where its petsoltpos finds the evolved pet's slot.
		PetEvolve evolve = (PetEvolve) top().getUIObject().object;
		assertEquals("小狼", evolve.nowName);
		assertEquals(3, evolve.petlevel);
		evolveIt(); // the mistake: no copper
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertTrue(((GTextArea) top().getGWidgetByEventType(3)).getText().startsWith("铜币不够"));
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 165);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		toMap(120); // 草地, told once
		sellHerbs(); // 30 copper
		// Up to three BACKs close the shop's layers, stopping early once nothing is on top.
		for (int i = 0; i < 3 && top() != null; i++) {
			host.command("key BACK"); // the shop's tab, then the shop
			host.loop(1000);
		}
		waitUntil("the world", () -> top() == null);

		tap(UIHandler.EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE);
		waitUntil("the sprite guide", () -> top() != null && top().getType() == 46 && top().getSubType() == 15);
		choose(15, 1); // 看看有没别的事情: the pet
		// The guide's pet choice fills petEvolve after an answer, and option 0 leads to the
		// evolving only once it is set.
		waitUntil("the pet's guide", () -> top().getUIObject().getSpriteguide().petEvolve != null);
		choose(15, 0); // 去进化宠物
		waitFor(GameCanvas.STAGE_WORLD, 165);
		evolveIt();
		waitFor(GameCanvas.STAGE_WORLD, 7); // 恭喜您！宠物进化成功!
		Item pet = GameWorld.myPlayer.bag.getItem(evolve.petsoltpos);
		assertEquals("战狼", pet.name);
		// 30 copper from the herbs, less the 20 the evolve took, leaves 10.
		assertEquals(10, GameWorld.myPlayer.get(13)); // 30 copper less 20
		// No request is pending and the world panel exists again, so the game has gone back to the
		// world after the evolve.
		assertTrue(!MsgHandler.isRequestWaiting && WorldPanel.gameworldPanelUI != null);
	}

	/** 确定进化 and the game's 确定. */
	private void evolveIt() throws Exception {
		// 确定进化 (16502) asks a question (14), and tap(2) agrees.
		tap(16502);
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
	}
}
