/*
 * Opens the first pet's detail and renames it twice through a text form. A name made of one
 * ideographic space gives an alert stating the 1~6 character rule, and 阿黄 then becomes the pet's
 * name. rename() drives the form from the detail screen and leaves the check of the outcome to the
 * caller.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.MyPet;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PetRenameTest extends MercenaryWay {
	@Test
	public void aPetIsRenamedAndABlankNameIsRefused() throws Exception {
		enterWithMercenaries();
		tap(UIHandler.EVENT_ALL_MENU_WORLD_PET); // the list's 宠物 tab
		host.loop(500);
		choose(0, UIHandler.EVENT_ALL_MER_PET_DETAIL);
		waitFor(GameCanvas.STAGE_WORLD, 52);
		rename("\u3000"); // an ideographic space: blank
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("宠物名须为1~6个字", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 52);
		rename("阿黄");
		waitUntil("the new name", () -> "阿黄".equals(((MyPet) top().getObj()).getName()));
	}

	/** 改名, the name typed in place of the pet's, and 确定. */
	private void rename(String name) throws Exception {
		// After the second tap, the wait holds until the activity shows a display other than the
		// game canvas, that is, the native form.
		tap(UIHandler.EVENT_ALL_MER_PET_CHANGE_NAME);
		host.loop(300);
		tap(UIHandler.EVENT_ALL_MER_PET_CHANGE_NAME);
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		focus(0);
		// Two DEL presses remove the two characters of 小狼 before the new name is typed.
		host.command("key DEL");
		host.command("key DEL");
		host.command("text " + name);
		press("确定");
	}
}
