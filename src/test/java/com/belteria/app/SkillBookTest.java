/*
 * Uses skill books from the usable items. 火球术秘籍 raises skill 101 to level 2, 冰箭秘籍 is refused
 * because that level is already held, and 风刃秘籍 teaches skill 103 and disappears from the list. In
 * the skills tab, the automatic switch 11022 of 风刃 is then tapped on and off. book() finds a row
 * by item name, and learn confirms the book and closes the note.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SkillBookTest extends WayIn {
	@Test
	public void booksRaiseASkillAndTeachAnAutomaticOneSwitchedOnAndOffAndALevelHeldIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		Player me = GameWorld.myPlayer;
		menu(UIHandler.EVENT_ALL_MENU_WORLD_ITEM);
		waitFor(GameCanvas.STAGE_WORLD, 35);
		learn("火球术秘籍");
		assertEquals(2, me.getSkillByID(101).level);
		// 冰箭 gets no confirmation window: alert 7 comes straight away.
		tap(book("冰箭秘籍"));
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("你已学会冰箭1级", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 35);
		learn("风刃秘籍");
		assertEquals("风刃", me.getSkillByID(103).name);
		assertNull(book("风刃秘籍")); // used up, and the list shows so
		host.command("key BACK");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_PLAYER);
		waitFor(GameCanvas.STAGE_WORLD, 3);
		tap(31); // 技能
		host.loop(500);
		GWindow skills = (GWindow) top().getGWidgetByEventType(38);
		// The 风刃 row is counted from the end, fourth from last, ahead of the three formation rows.
		GWidget auto = ((GContainer) skills.getJavaChild(skills.getChildNum() - 4)).getJavaChildByEvent(11022); // before the formations
		tap(auto); // 风刃, the automatic skill the book taught, switched on
		// isAutoSkill is non-negative while the skill is automatic and negative once it is off.
		waitUntil("风刃 on", () -> me.isAutoSkill(103) >= 0);
		host.loop(500);
		tap(auto);
		waitUntil("风刃 off", () -> me.isAutoSkill(103) < 0);
	}

	/** Taps the book in the usable items (35), confirms, and closes the skill's note. */
	private void learn(String name) throws Exception {
		tap(book(name));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 35);
	}

	/**
	 * Scans the rows of widget 5 for an Item with the name and skips rows holding anything else.
	 * It returns null when none matches, which is how the test shows a book is used up.
	 */
	private static GWidget book(String name) {
		GWindow list = (GWindow) top().getGWidgetByEventType(5);
		for (int i = 0; i < list.getChildNum(); i++) {
			Object o = list.getJavaChild(i).getObj();
			if (o instanceof Item && name.equals(((Item) o).name)) {
				return list.getJavaChild(i);
			}
		}
		return null;
	}
}
