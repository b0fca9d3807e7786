package com.belteria.app;

import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

/**
 * The way to one's album from the world, as the photo tests go it: photos taken with the grid
 * menu's camera entry (the launcher answers with the camera's snapshot) and uploaded, then the
 * album list (84) and the album (86).
 */
public abstract class PhotoWay extends WayIn {
	/** Takes a photo and uploads it from the preview form; the alert that follows is closed. */
	protected void upload() throws Exception {
		menu();
		tap(11245);
		host.loop(1000); // the camera's answer, then the preview form
		press("上传");
		host.loop(500);
		host.command("key BACK");
	}

	/** Opens the grid menu's album list, then the first album's photos. */
	protected void openAlbum() throws Exception {
		menu();
		tap(11221);
		waitFor(GameCanvas.STAGE_WORLD, 84);
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(8403)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(0); // 进入相册
		waitFor(GameCanvas.STAGE_WORLD, 86);
	}

	/** Opens the world's grid menu. */
	protected void menu() throws Exception {
		tap(11200);
		waitFor(GameCanvas.STAGE_WORLD, 212);
	}

	/** Picks the entry of the menu on top. */
	protected void choose(int entry) throws Exception {
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(2)).getJavaChild(entry));
	}
}
