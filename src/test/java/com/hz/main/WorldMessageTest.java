/*
 * Checks that queued prompts in WorldMessage show one at a time, each leaving once its time has
 * passed since its first paint. Screen size and layout statics are set first, and the sleeps
 * supply real time between logic calls.
 */
package com.hz.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belteria.android.MidpTestRunner;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class WorldMessageTest {

	@Test
	public void promptGoesAfterItsTime() throws Exception {
		// Screen size must be set before initWorldShowLocation, which positions the messages from
		// it.
		GameCanvas.SCREEN_WIDTH = 240;
		GameCanvas.SCREEN_HEIGHT = 320;
		Graphics g = Image.createImage(240, 320).getGraphics();
		// The test runs this with a null argument and true.
		WorldMessage.initWorldShowLocation(null, true);
		WorldMessage.addPromptMsg("first");
		WorldMessage.addPromptMsg("second");
		// a one-line prompt shows for 3 s from its first paint; the next one waits its turn
		WorldMessage.paintUpUIMsg(g);
		WorldMessage.logic();
		Thread.sleep(3100);
		WorldMessage.logic();
		// After the first prompt expires, the second is still queued because its clock starts only
		// when it is painted.
		assertFalse(WorldMessage.isPromptEmtry());
		WorldMessage.paintUpUIMsg(g);
		Thread.sleep(3100);
		WorldMessage.logic();
		assertTrue(WorldMessage.isPromptEmtry());
	}
}
