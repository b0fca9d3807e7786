/*
 * Runs the game briefly and checks the login screen by counting pixels of given colours: each of
 * the six box colours must cover more than 2000 pixels, one colour must be absent and the title
 * colour must exceed 10000. BACK then opens the quit question, and confirming it must reach the
 * quit stage and finish the activity.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.hz.main.GameCanvas;

import org.junit.Test;

public class StartTest extends WayIn {
	@Test
	public void fromTheLogoToTheMainMenuAndBackToTheGamesExit() throws Exception {
		host.loop(300);
		Bitmap screen = host.shot();
		// the login menu's boxes (src/main/ui/217.txt): name, password, save, server, account, register
		for (int color : new int[] { 0x2e7d32, 0x1565c0, 0x6a1b9a, 0xef6c00, 0xc62828, 0x5d4037 }) {
			assertTrue(Integer.toHexString(color), count(screen, color) > 2000);
		}
		assertEquals("the platform centre the game hides", 0, count(screen, 0x00838f));
		assertTrue("the title image behind it", count(screen, 0x283593) > 10000);

		host.command("key BACK");
		waitFor(GameCanvas.STAGE_MAIN_MENU, 14);
		tap(2); // yes
		host.loop(500);
		assertEquals(GameCanvas.STAGE_QUIT, GameCanvas.gStage);
		assertTrue(host.activity.isFinishing());
	}
}
