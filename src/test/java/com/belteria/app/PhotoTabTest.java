/*
 * Uploads two photos and opens the player information screen's photo tab. Each place in window
 * 3302 shows either a photo (child 11030 shown) or an empty mark (3304). Deleting the first photo
 * leaves one, so the second place becomes empty and the first still holds a photo.
 */
package com.belteria.app;

import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PhotoTabTest extends PhotoWay {
	@Test
	public void theInformationsPhotoTabListsOnesPhotosAndDeletesOne() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		upload();
		upload();
		menu();
		tap(UIHandler.EVENT_ALL_MENU_WORLD_PLAYER);
		waitFor(GameCanvas.STAGE_WORLD, 3);
		tap(34); // 照片
		UIHandler info = UIHandler.getTopUI();
		// Waits for the tab's window and for the second place's photo; info stays the same
		// UIHandler across the tab change.
		waitUntil("the photos", () -> info.getGWidgetByEventType(3302) != null && place(info, 1).getJavaChildByEvent(11030).isShow());
		assertTrue(place(info, 2).getJavaChildByEvent(3304).isShow()); // the third place is empty
		tap(place(info, 0).getJavaChildByEvent(11029)); // 删除
		waitUntil("one photo left", () -> place(info, 1).getJavaChildByEvent(3304).isShow());
		assertTrue(place(info, 0).getJavaChildByEvent(11030).isShow());
	}

	private static GContainer place(UIHandler info, int i) {
		return (GContainer) ((GWindow) info.getGWidgetByEventType(3302)).getJavaChild(i);
	}
}
