/*
 * Uploads a photo, opens the album and posts two comments through the photo's menu. It then checks
 * that the comment list (83) shows the newer comment first as floor 1, and that the owner's hide
 * choice replaces that comment's text. photoMenu() opens the first photo's choice menu and picks
 * an entry by index.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PhotoCommentTest extends PhotoWay {
	@Test
	public void commentsOnAnAlbumListNewestFirstAndItsOwnerHidesOne() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		upload();
		openAlbum();
		UIHandler album = UIHandler.getTopUI();
		for (String text : new String[] { "好看", "再来一张" }) {
			photoMenu(album, 4); // 评论
			type(0, text);
			press("确定");
		}
		photoMenu(album, 5); // 更多评论
		waitFor(GameCanvas.STAGE_WORLD, 83);
		GWindow comments = (GWindow) UIHandler.getTopUI().getGWidgetByEventType(8303);
		// 再来一张 was posted second, yet it stands first as 1楼.
		assertEquals("1楼、法师：再来一张", ((GTextArea) comments.getJavaChild(0)).getText());
		assertEquals("2楼、法师：好看", ((GTextArea) comments.getJavaChild(1)).getText());
		tap(comments.getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose(0); // 更多操作
		host.loop(500);
		choose(1); // 隐藏
		host.loop(1000);
		// The same widget object read before hiding now shows the hidden text, so the list updates
		// in place.
		assertEquals("该评论内容已被隐藏。", ((GTextArea) comments.getJavaChild(0)).getText());
	}

	private void photoMenu(UIHandler album, int entry) throws Exception {
		tap(((GWindow) album.getGWidgetByEventType(8602)).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(entry);
		host.loop(500);
	}
}
