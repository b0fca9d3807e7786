/*
 * Registers, steps the creation screen's model through all three looks forward and back, and picks
 * the west girl sorcerer. It then creates "法师" and checks the name, race, sex and job, and finally
 * screenshots the world and checks that four colors each cover many pixels.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.core.CreatPlayer;
import com.hz.core.Define;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class EnterWorldTest extends WayIn {
	@Test
	public void theCharacterMadeWithTheLookChosenStandsOnTheStandInsMap() throws Exception {
		register("secret");
		enterArea();
		ListPlayer look = (ListPlayer) top().getFrameContainer().getObj();
		for (int i = 0; i < 6; i++) { // > three times, then < three times: each of the three models in turn
			// Going right adds 1 mod 3 and going left adds 2 mod 3, one step back. Starting from
			// 0, the rights give 1, 2, 0 and the lefts give 2, 1, 0.
			int next = (look.getModel() + (i < 3 ? 1 : 2)) % 3;
			tap(i < 3 ? UIDefine.EVENT_NEWCREATPLAYER_RIGHT : UIDefine.EVENT_NEWCREATPLAYER_LEFT);
			waitUntil("model " + next, () -> look.getModel() == next);
		}
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(UIDefine.EVENT_NEWCREATPLAYER_EAST))
				.getJavaChild(CreatPlayer.WEST_GIRL_SORCERER));
		create("法师");
		Player me = GameWorld.myPlayer;
		assertEquals("法师", me.getName());
		assertEquals(CreatPlayer.WEST, me.getRace());
		assertEquals(CreatPlayer.GIRL, me.getSex());
		// The expected job is derived from race and class through Define.getJobByRace, not written
		// as a fixed number.
		assertEquals(Define.getJobByRace(CreatPlayer.WEST, CreatPlayer.SORCERER), me.getJob());
		Bitmap screen = host.shot();
		// map/100.png's grass and path, ani/ani2/13001.png's coat, the life bar of ui 211
		for (int rgb : new int[] { 0x569646, 0xc8b078, 0x1e5ac8, 0xd32f2f }) {
			// Each color must be counted more than 50 times, and a failure names the missing color
			// in hex.
			assertTrue(Integer.toHexString(rgb), count(screen, rgb) > 50);
		}
	}
}
