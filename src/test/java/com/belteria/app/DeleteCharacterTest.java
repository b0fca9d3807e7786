/*
 * Checks that deleting a character and restoring it keeps the sex it was made with. The expected
 * line 甲(sex) is built from the character-making screen before creation. The character list (216)
 * must begin with that line before, after the delete and after the restore. The delete button's
 * label alternates between 恢复删除 and 删除角色.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.ListPlayer;
import com.hz.core.Define;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class DeleteCharacterTest extends WayIn {
	@Test
	public void aCharacterKeepsTheSexItWasMadeWithWhenDeletedAndRestored() throws Exception {
		register("secret");
		enterArea();
		host.loop(500); // the look the screen offers
		// Read before create, which leaves this screen; its frame holds the character being made.
		ListPlayer made = (ListPlayer) UIHandler.getTopUI().getFrameContainer().getObj();
		String line = "甲(" + Define.getSexString(made.getSex()) + ")";
		create("甲");
		tap(UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST);
		waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
		waitUntil("the character's line", () -> !info().isEmpty());
		assertTrue(info(), info().startsWith(line));
		// The first press marks the character deleted, so the button offers 恢复删除; the second
		// restores it, giving 删除角色 back.
		for (String button : new String[] { "恢复删除", "删除角色" }) {
			tap(UIHandler.EVENT_PLAYER_LIST_DEL);
			waitFor(GameCanvas.STAGE_CHAR_LIST, 14);
			tap(2); // 确定
			waitFor(GameCanvas.STAGE_CHAR_LIST, 216);
			// Lets the list refresh its button and line after the confirmation.
			host.loop(500);
			assertEquals(button, ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(UIHandler.EVENT_PLAYER_LIST_DEL)).getText());
			assertTrue(info(), info().startsWith(line));
		}
	}

	private static String info() {
		return ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(UIHandler.EVENT_PLAYER_LIST_INFO)).getText();
	}
}
