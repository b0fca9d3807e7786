/*
 * Uploads two photos, opens the album and checks its title, its two photos and grey camera pixels
 * on screen. Entry 1 of the first photo's choice menu adds one top vote. A second try leaves the
 * count at 1, with an alert of type 7 on top.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PhotoTest extends PhotoWay {
	@Test
	public void snapshotsTakenAndUploadedFillOnesAlbumWhichTakesOneVoteAPlayer() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		upload();
		upload();
		openAlbum();
		UIHandler album = UIHandler.getTopUI();
		assertEquals("我的相册", ((GLabel) album.getGWidgetByEventType(8601)).getText());
		assertEquals(2, ((GWindow) album.getGWidgetByEventType(8602)).getChildNum());
		// More than 1000 pixels of 0x888888 in the screenshot show that the first photo is drawn.
		assertTrue("the first photo, the camera's grey", count(host.shot(), 0x888888) > 1000);
		tap(((GWindow) album.getGWidgetByEventType(8602)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(1); // 顶
		host.loop(500);
		assertEquals(1, album.getUIObject().getPhoto().getCountTop());
		tap(((GWindow) album.getGWidgetByEventType(8602)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(1); // 顶 again: refused
		host.loop(500);
		assertEquals(1, album.getUIObject().getPhoto().getCountTop());
		assertEquals(7, UIHandler.getTopUI().getType());
	}
}
