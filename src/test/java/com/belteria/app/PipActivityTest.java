/*
 * Runs the camera path under Robolectric. Photo.enterCamera starts an activity, and the test
 * answers that request with a 40x30 bitmap under the "data" extra. The game must then open its
 * photo preview form with the size in its text. shows() searches the form's view tree for that
 * text.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hz.core.Photo;
import com.hz.main.GameForm;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class PipActivityTest extends WayIn {
	@Test
	public void photoReachesTheGame() throws Exception {
		// the back key's way into the game (GameListener) is StartTest's
		// no memory card here, so the camera hands back its thumbnail in "data"
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Photo.enterCamera((byte) 0);
		ShadowActivity camera = shadowOf(host.activity);
		// getNextStartedActivity returns the intent that enterCamera started, so the result is
		// delivered as the reply to that request.
		camera.receiveResult(camera.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		assertEquals(GameForm.TYPE_PHOTO_PREVIEW, GameForm.currentForm.getType());
		assertTrue("the photo's size in the title", shows(GameForm.currentForm.getView(), "40x30"));
	}

	private static boolean shows(View v, String text) {
		// A TextView ends the search at that node, and a ViewGroup is searched depth first. Any
		// other view yields false.
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString().contains(text);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
