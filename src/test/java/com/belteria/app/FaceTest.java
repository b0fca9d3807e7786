/*
 * Opens the chat input and finds the Android button "插入表情" in the activity's view tree, then taps
 * its center. It picks face child 2 from the face window and checks that the chat text now ends
 * with "/f02". The find helper searches the native views, since the chat form is made of Android
 * widgets and not game widgets.
 */
package com.belteria.app;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class FaceTest extends WayIn {
	@Test
	public void theFaceChosenGoesIntoTheChat() throws Exception {
		register("secret");
		enterArea();
		create("表情");
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_INPUT);
		View root = host.activity.getWindow().getDecorView();
		waitUntil("the chat form", () -> find(root, Button.class, "插入表情") != null);
		Button b = find(root, Button.class, "插入表情");
		int[] at = new int[2];
		b.getLocationInWindow(at);
		// The tap goes to the button's center. For example, a button at (100, 400) that is 80 by
		// 40 is tapped at 140 420.
		host.command("tap " + (at[0] + b.getWidth() / 2) + " " + (at[1] + b.getHeight() / 2));
		waitFor(GameCanvas.STAGE_WORLD, 106);
		// The pause lets the face window lay out its children before one of them is tapped.
		host.loop(500); // laid out
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(10601)).getJavaChild(2));
		waitUntil("the chat form again", () -> find(root, EditText.class, null) != null);
		String text = find(root, EditText.class, null).getText().toString();
		assertTrue(text, text.endsWith("/f02"));
	}

	/**
	 * Does a depth-first, pre-order search and returns the first shown view of the given type
	 * whose text matches. A non-null text is compared by casting to Button, so it must only be
	 * passed with Button or one of its subclasses.
	 */
	private static <T extends View> T find(View v, Class<T> type, String text) {
		if (type.isInstance(v) && v.isShown() && (text == null || text.equals(((Button) v).getText().toString()))) {
			return type.cast(v);
		}
		// The instanceof check in the loop condition ends the loop at once for leaf views.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
