/*
 * Sets a safe lock through the grid menu and checks it. A two-digit password is refused with a 4~6
 * length hint, and a four-digit one is accepted and shown back. A red packet from chat then asks
 * for the lock: a wrong password leaves login setting 4 on, and the right one clears it. Native
 * Android buttons found by button() are tapped at their centre in window coordinates.
 */
package com.belteria.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SafeLockTest extends WayIn {
	@Test
	public void aLockSetIsAskedForByWhatItGuardsAndAWrongOneIsRefused() throws Exception {
		register("secret");
		enterArea();
		create("锁");
		// Two digits fall short of the 4~6 range, so the lock stays unset.
		setLock("12");
		String shown = ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
		assertTrue(shown, shown.contains("4~6"));
		assertFalse(SafeLock.isSafeLockSet());
		closeAlert();
		setLock("1234");
		shown = ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
		assertTrue(shown, shown.contains("1234"));
		assertTrue(SafeLock.isSafeLockSet());
		closeAlert();
		luckMoney("9999"); // the chat's red packet asks for the lock
		waitFor(GameCanvas.STAGE_WORLD, 7);
		shown = ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
		assertTrue(shown, shown.contains("错误"));
		// Login setting 4 is still on after the wrong password; only the right one below clears
		// it.
		assertTrue(GameWorld.isLoginSetting(4));
		closeAlert();
		luckMoney("1234");
		host.loop(1000);
		assertFalse(GameWorld.isLoginSetting(4));
	}

	/** BACK closes the alert; a step along the path, clear of the monsters, readies the menu button. */
	private void closeAlert() throws Exception {
		host.command("key BACK");
		host.loop(500);
		host.command("tap 100 300");
		host.loop(1000);
	}

	/** 聊天 in the grid menu, its 插入红包, and the lock's password. */
	private void luckMoney(String password) throws Exception {
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_INPUT);
		// The 插入红包 button is a native view that may appear late, so it is polled up to 100 times
		// at 100 ms each, about ten seconds.
		for (int i = 0; i < 100 && button(host.activity.getWindow().getDecorView(), "插入红包") == null; i++) {
			host.loop(100);
		}
		Button b = button(host.activity.getWindow().getDecorView(), "插入红包");
		int[] at = new int[2];
		b.getLocationInWindow(at);
		// Taps the centre, the window position plus half the size: a button at (40, 600) sized
		// 120×60 is tapped at 100 630.
		host.command("tap " + (at[0] + b.getWidth() / 2) + " " + (at[1] + b.getHeight() / 2));
		host.loop(1000);
		type(0, password);
		press("确定");
	}

	/**
	 * Searches the view tree depth first for a shown Button whose text equals the given text, and
	 * returns the first match or null.
	 */
	private static Button button(View v, String text) {
		if (v instanceof Button && v.isShown() && text.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		// The instanceof test in the loop condition ends the loop at once for views that are not
		// groups.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Button b = button(((ViewGroup) v).getChildAt(i), text);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** 安全锁 in the grid menu, 设置安全锁, the password and 确定; the answer's alert shows. */
	private void setLock(String password) throws Exception {
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_SAFELOCK);
		waitFor(GameCanvas.STAGE_WORLD, 16);
		// Child 1 of the menu in widget 2 is the entry that sets the lock.
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(2)).getJavaChild(1));
		type(0, password);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}
}
