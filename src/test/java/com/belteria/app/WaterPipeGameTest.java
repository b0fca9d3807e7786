package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.WaterPipeGame;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class WaterPipeGameTest extends WayIn {
	@Test
	public void thePipesLaidFromTheEntryCarryTheWaterAndWinThePrize() throws Exception {
		register("secret");
		enterArea();
		create("接管者");
		int copper = GameWorld.myPlayer.money3;
		tapCell(16, 4);
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(UIHandler.getTopUI().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定: play
		waitFor(GameCanvas.STAGE_WATERPIPE_GAME, -1);
		WaterPipeGame game = GameCanvas.waterPipeGame;
		assertEquals(0, lay(game, 2, 0)); // the mistake: the crosswise pipe away from the entry
		assertEquals(1, lay(game, 1, 2)); // under the entry, downwards
		assertEquals(2, lay(game, 1, 7));
		assertEquals(3, lay(game, 1, 12));
		lay(game, 3, 17); // the last pipe: the game ends and the grid goes to the stand-in
		waitUntil("the prize", () -> text().startsWith("恭喜获得"));
		assertTrue(text(), text().contains("小还丹"));
		assertEquals(copper + 200, GameWorld.myPlayer.money3);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, -1);
	}

	/** Chooses a pipe of the image id and lays it on the cell; the pipes the water then passes. */
	private int lay(WaterPipeGame game, int imgid, int cell) throws Exception {
		GWindow pipes = game.waterPipeGameUI.getGWindowByEventType(18504);
		for (int i = 0; i < pipes.getChildNum(); i++) {
			Object pipe = pipes.getJavaChild(i).getObj();
			if (pipe != null && ((WaterPipeGame) pipe).imgid == imgid) {
				tap(pipes.getJavaChild(i));
				int left = game.vWaterPipeGame.size();
				tap(game.waterPipeGameUI.getGWindowByEventType(18502).getJavaChild(cell));
				waitUntil("the pipe laid", () -> game.vWaterPipeGame.size() < left);
				return game.nowpassnum;
			}
		}
		throw new AssertionError("no pipe " + imgid);
	}

	/** The text of the alert on top, or "". */
	private static String text() {
		UIHandler top = top();
		return top != null && top.getType() == 7 ? ((GTextArea) top.getGWidgetByEventType(3)).getText() : "";
	}
}
