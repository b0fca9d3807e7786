/*
 * Checks that the grid menu (212) keeps its WO reward and WO activity entries hidden even once the
 * server has opened the offer.
 */
package com.belteria.app;

import static org.junit.Assert.assertFalse;

import com.hz.core.WoAdd;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class NetworkOfferTest extends WayIn {
	@Test
	public void theGridMenuOffersNeitherTheGiftNorTheCentreThoughTheServerOpensTheOffer() throws Exception {
		register("secret");
		enterArea();
		create("签到者");
		// Waiting for the flag first means the hidden entries can't be put down to the offer still
		// being closed.
		waitUntil("the offer opened", () -> WoAdd.woAddIsOpen); // the push 11116, effect 7
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		assertFalse(top().getGWidgetByEventType(UIDefine.EVENT_ALL_WO_REWARD).isShow()); // GameWorld.isShowisWoAddReward
		assertFalse(top().getGWidgetByEventType(UIDefine.EVENT_ALL_ENTER_WO_ACTIVITY).isShow());
	}
}
