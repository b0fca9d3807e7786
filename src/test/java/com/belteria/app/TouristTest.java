/*
 * Enters as a tourist and checks that the generated actor and account names are recognised as a
 * tourist's, then binds the account through the change-account form. A 3-letter name is refused by
 * the game with an alert. A name in tourist form is refused by the form's own dialog, whose OK
 * button is checked on the rendered screen and tapped. The name field is then cleared and given a
 * valid name, which becomes the username.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TouristTest extends WayIn {
	@Test
	public void aTouristPlaysWithoutRegisteringThenBindsItsAccountAndATooShortNameIsRefused() throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_PLAYER_TRY_PLAYER);
		waitFor(GameCanvas.STAGE_MAIN_MENU, 107);
		tap(UIHandler.EVENT_TOURIST_ENTER);
		waitUntil("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD
				&& WorldPanel.gameworldPanelUI != null && !MsgHandler.isRequestWaiting);
		host.loop(1000); // the world's first frames
		assertTrue(GameWorld.myPlayer.getName(), GameWorld.isTouristActorName(GameWorld.myPlayer.getName()));
		String tourist = GameWorld.username;
		assertTrue(tourist, GameWorld.isTouristPlayerName(tourist));
		bind("abc");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("账号须4位以上，且不能是游客账号", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		assertEquals(tourist, GameWorld.username);
		host.loop(500);
		host.command("key BACK"); // closing the refusal opens the form again
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, "gd12345"); // a tourist's name, which the form's check refuses in a dialog over it
		type(1, "secret");
		push("确定");
		waitUntil("the check", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
		View window = check.getWindow().getDecorView(), ok = check.getButton(DialogInterface.BUTTON_POSITIVE);
		Bitmap screen = host.shot(), alone = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(alone));
		int[] at = new int[2];
		ok.getLocationInWindow(at);
		int x = at[0] + ok.getWidth() / 2, y = at[1] + ok.getHeight() / 2;
		// The dialog is taken as centred on the screen: dx and dy are half the leftover width and
		// height, mapping a point in the dialog's own window onto the screenshot.
		int dx = (screen.getWidth() - window.getWidth()) / 2, dy = (screen.getHeight() - window.getHeight()) / 2;
		// The pixel at the OK button's centre, drawn alone, must match the screenshot at the same
		// point, so the tap below lands on the visible button.
		assertEquals("its OK on the screen", alone.getPixel(x, y), screen.getPixel(x + dx, y + dy));
		host.command("tap " + (x + dx) + " " + (y + dy));
		assertTrue("the form as typed", !check.isShowing() && host.activity.curDisplay != GameCanvas.instance);
		focus(0);
		// Seven deletes clear gd12345, the seven characters typed into field 0.
		for (int i = 0; i < 7; i++) {
			host.command("key DEL");
		}
		type(0, "wanderer");
		press("确定");
		waitUntil("the bound account", () -> "wanderer".equals(GameWorld.username));
	}

	/** 改账号名, and the form's new name and password. */
	private void bind(String name) throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_MODIFY_PLAYER);
		fill(name);
	}

	/**
	 * Waits until the display is no longer the game canvas, meaning the form is shown, before
	 * typing into it.
	 */
	private void fill(String name) throws Exception {
		waitUntil("the form", () -> host.activity.curDisplay != GameCanvas.instance);
		type(0, name);
		type(1, "secret");
		press("确定");
	}
}
