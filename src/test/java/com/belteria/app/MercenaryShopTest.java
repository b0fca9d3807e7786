/*
 * Hires mercenaries at the merchant NPC and checks how the character's list orders them. A second
 * hire of the same one is refused. Those sent to fight are listed first. When the short hire of 弓手
 * ends, it leaves the list and all the rest are resting. Each row index refers to the list as it
 * stands after the step before it.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class MercenaryShopTest extends MercenaryWay {
	@Test
	public void oneHiredAtTheMerchantIsListedAndNotHiredTwice() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		// Screen coordinates match the new character's first view; the merchant's menu (46) opens
		// only if the tap lands on it.
		host.command("tap 124 210"); // the merchant, up and left
		waitFor(GameCanvas.STAGE_WORLD, 46);
		host.command("tap 160 256"); // 雇佣佣兵
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("枪兵", row(0).getName());
		choose(0, UIHandler.EVENT_ALL_MER_PET_BUY);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("雇佣成功", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.loop(1000);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		choose(0, UIHandler.EVENT_ALL_MER_PET_BUY);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("已雇佣了枪兵", ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.loop(1000);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		choose(1, UIHandler.EVENT_ALL_MER_PET_BUY); // 弓手, hired for a minute
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.loop(1000);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 61);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		// After the two hires, 枪兵 is the third row and 弓手 the fourth, behind the two the character
		// starts with.
		assertEquals("枪兵", row(2).getName());
		// Sending one to fight reorders the list, so each index in this loop names the row after
		// the previous tap, not in the list shown before it.
		for (int row : new int[] { 3, 0, 1 }) { // 弓手 and 剑客 fight, then 药师 takes the first place, 弓手's
			choose(row, UIHandler.EVENT_ALL_MER_PET_FIGHT);
			waitFor(GameCanvas.STAGE_WORLD, 61);
		}
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("药师 剑客 枪兵 弓手", row(0).getName() + " " + row(1).getName() + " " + row(2).getName() + " " + row(3).getName());
		// The test then waits for the one-minute hire to run out. The client's fighting list is
		// emptied then, which getMerList() returning null shows.
		choose(3, UIHandler.EVENT_ALL_MER_PET_FIGHT); // 弓手 again, until its hire ends: the fighting ones cleared (15513)
		waitFor(GameCanvas.STAGE_WORLD, 61);
		waitUntil("the hire's end", () -> GameWorld.myPlayer.getMerList() == null);
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY);
		waitFor(GameCanvas.STAGE_WORLD, 61);
		assertEquals("剑客 药师 枪兵", row(0).getName() + " " + row(1).getName() + " " + row(2).getName()); // all resting
		// With 弓手's hire over, the list has no fourth row.
		assertNull(row(3));
	}
}
