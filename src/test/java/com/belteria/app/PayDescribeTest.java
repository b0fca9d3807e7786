/*
 * Follows the vitality list's fourth way, the recharge one, into the charge description (116) for
 * a character that has never paid. It checks the zero totals and the first reward not reached.
 * Tapping 待领奖 then opens nothing. Through a reward's 查看 the paid achievements show, with none
 * gettable. 进行充值 finally leads to the pay list (15).
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.core.Achieve;
import com.hz.core.PayDescribe;
import com.hz.core.Vitality;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PayDescribeTest extends WayIn {
	@Test
	public void theVitalityChargeWayShowsTheChargeRewardsAndPaidAchievementsNoneReachedAndLeadsToThePayList() throws Exception {
		register("secret");
		enterArea();
		create("充值者");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MISSION);
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(16); // 活跃度
		// The list fills after its window appears, so the wait wants both the window and all four
		// of its rows before child 3 is read.
		waitUntil("the vitality's ways", () -> top().getGWindowByEventType(UIDefine.EVENT_VITALITY_LIST_WINDOW) != null
				&& top().getGWindowByEventType(UIDefine.EVENT_VITALITY_LIST_WINDOW).getChildNum() == 4);
		GWindow ways = top().getGWindowByEventType(UIDefine.EVENT_VITALITY_LIST_WINDOW);
		assertEquals(Vitality.RECHARGE_MONEY, ((Vitality) ways.getJavaChild(3).getObj()).conid);
		// The way isn't done, so the tap asks a question (14) and tap(2) agrees to open the pay.
		tap(ways.getJavaChild(3)); // 充值钱币, not done: open the pay
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitFor(GameCanvas.STAGE_WORLD, 116);
		UIHandler describe = top();
		assertTrue(((GTextArea) describe.getGWidgetByEventType(11614)).getText().startsWith("累计充值"));
		assertEquals("0 元", ((GLabel) describe.getGWidgetByEventType(11606)).getText());
		// The progress label pairs 0 with 10, the amount the first paid achievement below names.
		assertEquals("0 / 10", ((GLabel) describe.getGWidgetByEventType(11607)).getText());
		GWindow rewards = describe.getGWindowByEventType(11616);
		assertTrue(((PayDescribe) rewards.getJavaChild(0).getObj()).isNotReach());
		tap(11608); // 待领奖: the mistake, nothing is reached, and the game asks nothing
		host.loop(1000);
		// The top UI is still the description, so the tap opened no window at all.
		assertEquals(describe, top());
		tap(rewards.getJavaChild(0)); // the menu, and its 查看: the paid achievements, none reached
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose("查看");
		waitFor(GameCanvas.STAGE_WORLD, 115);
		GWindow achieves = top().getGWindowByEventType(11501);
		Achieve first = (Achieve) achieves.getJavaChild(0).getObj();
		assertEquals("累计充值10元", first.getName());
		assertFalse(first.isCanGet);
		assertEquals("累计充值100元", ((Achieve) achieves.getJavaChild(2).getObj()).getName());
		tap(achieves.getJavaChild(0)); // its window offers 进行充值, not 领取
		// The achievement's window is told apart by both its type and its subtype.
		waitUntil("the achievement's window", () -> top().getType() == 15 && top().getSubType() == 51);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 115);
		// The first BACK closed the achievement's window and this one the list, which leaves the
		// description (116) on top for 进行充值.
		host.command("key BACK"); // closes the list
		waitFor(GameCanvas.STAGE_WORLD, 116);
		tap(11610); // 进行充值: the pay list
		waitFor(GameCanvas.STAGE_WORLD, 15);
	}
}
