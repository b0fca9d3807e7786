/*
 * Submits an ID number and expiry date with a card photo through the 实名认证 choice menu. It then
 * opens the query entry of the same menu and checks that the alert repeats that number and date as
 * under review.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class IdentityTest extends PhotoWay {
	@Test
	public void theCardSentWithItsPhotoIsWhatTheCheckAnswers() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		menu();
		tap(11362); // 实名认证
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(1); // 身份验证
		waitFor(GameCanvas.STAGE_WORLD, 174);
		tap(17403);
		// The number and date typed into fields 0 and 1 are the ones the final assertion expects,
		// so they must change together.
		type(0, "11010519491231002X");
		type(1, "2030-01-01");
		press("确定");
		tap(17401); // the card's photo
		host.loop(1000);
		press("上传");
		waitFor(GameCanvas.STAGE_WORLD, 7);
		// BACK closes the upload's alert before the menu is opened again.
		host.command("key BACK");
		menu();
		tap(11362);
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		choose(3); // 查询身份验证
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("身份验证审核中：身份证 11010519491231002X，有效期2030-01-01",
				((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
	}
}
