package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.belteria.android.MidpTestRunner;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	private final Launcher host = new Launcher();

	@Test
	public void fromTheLogoToTheMainMenuAndBackToTheGamesExit() throws Exception {
		host.start();
		// no server here: the first start's connection gives up after 12 s, then the logo shows
		waitFor("the title", 40000, GameCanvas.STAGE_TITLE_MOVIE, -1);
		host.command("key DPAD_CENTER");
		waitFor("the main menu", 5000, GameCanvas.STAGE_MAIN_MENU, 217);
		host.loop(300);
		Bitmap screen = host.shot();
		// the login menu's boxes (src/main/ui/217.txt): name, password, save, server, account
		for (int color : new int[] { 0x2e7d32, 0x1565c0, 0x6a1b9a, 0xef6c00, 0xc62828 }) {
			assertTrue(Integer.toHexString(color), count(screen, color) > 2000);
		}
		assertEquals("the platform centre the game hides", 0, count(screen, 0x00838f));
		assertTrue("the title image behind it", count(screen, 0x283593) > 10000);

		host.command("key BACK");
		waitFor("the exit's question", 5000, GameCanvas.STAGE_MAIN_MENU, 14);
		int[] yes = center(UIHandler.getTopUI().getGWidgetByEventType(2));
		host.command("tap " + yes[0] + " " + yes[1]);
		host.loop(500);
		assertEquals(GameCanvas.STAGE_QUIT, GameCanvas.gStage);
		assertTrue(host.activity.isFinishing());
	}

	private void waitFor(String what, long ms, int stage, int ui) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; GameCanvas.gStage != stage
				|| ui >= 0 && (UIHandler.getTopUI() == null || UIHandler.getTopUI().getType() != ui);) {
			assertTrue("no " + what, System.currentTimeMillis() < end);
			host.loop(50);
		}
	}

	private static int[] center(GWidget w) {
		return new int[] { w.getXX() + w.getW() / 2, w.getYY() + w.getH() / 2 };
	}

	private static int count(Bitmap b, int rgb) {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		int n = 0;
		for (int p : px) {
			if (p == (0xff000000 | rgb)) {
				n++;
			}
		}
		return n;
	}
}
