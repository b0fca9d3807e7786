/*
 * Opens the trade platform twice from the world menu. Each time it checks that the game starts a
 * VIEW intent on the stub server's sign-on address, carrying the account, the character's id and a
 * ticket that counts up from 1 with each opening.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.server.GameServerStub;
import com.hz.ui.UIDefine;

import org.junit.Test;

public class TradePlatformTest extends WayIn {
	@Test
	public void theTradePlatformOpensInTheBrowserSignedOnAsTheCharacter() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		for (int ticket = 1; ticket <= 2; ticket++) {
			tap(11200);
			waitFor(GameCanvas.STAGE_WORLD, 212);
			tap(UIDefine.EVENT_ALL_TRADE_PLAT_SSO_URL_SHOP);
			host.loop(1000);
			Intent view = shadowOf(host.activity.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://localhost:" + GameServerStub.PORT + "/trade/sso?account=" + ACCOUNT + "&actor="
					+ GameWorld.getPlayerID() + "&ticket=" + ticket, view.getDataString());
		}
	}
}
