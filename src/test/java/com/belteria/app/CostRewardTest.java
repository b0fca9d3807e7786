/*
 * Opens two shops from the grid menu for a character that has spent and charged nothing, and
 * checks their models. The consumer shop lists three rewards with a zero total, and claiming the
 * first row is refused with an alert naming the 50 gold still needed. The charge shop lists three
 * activities, the first of them not yet claimable. open() taps the grid entry, waits for screen
 * 212, then taps the shop's entry and waits for that shop's screen type.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.ChargeActivity;
import com.hz.core.CostReward;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CostRewardTest extends WayIn {
	@Test
	public void rewardsNotReachedAreListedAndRefused() throws Exception {
		register("secret");
		enterArea();
		create("消费者");
		open(UIDefine.EVENT_ALL_CONSUMER_SHOP, 184);
		CostReward cost = UIHandler.getTopUI().getUIObject().getCostReward();
		assertEquals(3, cost.vCostReward.size());
		assertEquals(0, cost.totalmoney1);
		GContainer row = (GContainer) UIHandler.getTopUI().getGWindowByEventType(18404).getJavaChild(0);
		tap(row.getJavaChildByEvent(18410));
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("消费金额未达到，还需消费50黄金",
				((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText());
		host.command("tap 160 455"); // beside the alert, which closes it
		waitFor(GameCanvas.STAGE_WORLD, 184);
		host.command("key BACK");
		waitUntil("the world", () -> UIHandler.getTopUI() == null);
		open(UIDefine.EVENT_ALL_CRARGE_SHOP, 167);
		ChargeActivity charge = (ChargeActivity) UIHandler.getTopUI().getUIObject().object;
		assertEquals(0, charge.chargeTotal);
		assertEquals(3, charge.vChangeActivityLists.size());
		assertEquals(ChargeActivity.STATUS_CANNOT_GET, charge.getChargeActivity(0).status);
	}

	private void open(int entry, int ui) throws Exception {
		tap(UIHandler.EVENT_ALL_MENU_WORLD_GRID);
		waitFor(GameCanvas.STAGE_WORLD, 212);
		tap(entry);
		waitFor(GameCanvas.STAGE_WORLD, ui);
	}
}
