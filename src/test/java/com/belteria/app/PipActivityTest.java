package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belteria.android.MidpTestRunner;
import com.hz.core.Photo;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.ui.UIHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipActivityTest {
	private final Launcher host = new Launcher();

	@Test
	public void photoReachesTheGame() throws Exception {
		// the back key's way into the game (GameListener) is StartTest's
		host.start();
		// no server here: the first start's connection gives up after 12 s, then the title shows
		waitFor(40000, GameCanvas.STAGE_TITLE_MOVIE, -1);
		host.command("key DPAD_CENTER");
		waitFor(5000, GameCanvas.STAGE_MAIN_MENU, 217);

		// no external storage here, so the camera hands back its thumbnail in "data"
		Photo.enterCamera((byte) 0);
		ShadowActivity camera = shadowOf(host.activity);
		camera.receiveResult(camera.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		assertEquals(GameForm.TYPE_PHOTO_PREVIEW, GameForm.currentForm.getType());
		assertTrue("the photo's size in the title", shows(GameForm.currentForm.getView(), "40x30"));
	}

	private void waitFor(long ms, int stage, int ui) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; GameCanvas.gStage != stage
				|| ui >= 0 && (UIHandler.getTopUI() == null || UIHandler.getTopUI().getType() != ui);) {
			assertTrue("no stage " + stage + ", ui " + ui, System.currentTimeMillis() < end);
			host.loop(50);
		}
	}

	private static boolean shows(View v, String text) {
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
