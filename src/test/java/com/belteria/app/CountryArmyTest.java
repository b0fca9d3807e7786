/*
 * The king puts wood into the treasury and walks to the minister on 草地 to open the army screen
 * (136). There it checks the labels, raises the palace and the wall one level each, and is refused
 * a third raise of the palace for want of barracks level 2. Each raise goes through a choice menu
 * and ends in an alert, which is closed before the next step. row() and label() read the current
 * top window, so they hold only while screen 136 is shown.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryArmyTest extends WayIn {
	@Test
	public void theKingSeesTheCampAndRaisesTwoWarBuildingsButNotPastTheBarracksLevel() throws Exception {
		king();
		woodToTreasury();
		// Backs out one window at a time until none is open, whatever stack woodToTreasury left
		// behind, so toMap starts from the bare world.
		while (top() != null) {
			host.command("key BACK");
			host.loop(500);
		}
		toMap(120); // 草地
		westOnRow7();
		talkTo(3, 8); // 兵部尚书
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 国家军队
		waitFor(GameCanvas.STAGE_WORLD, 136);
		Country c = top().getUIObject().getCountry();
		assertEquals("星辰", label(13601));
		assertEquals("国王", label(13602));
		assertEquals("1级", label(13603));
		assertEquals("0 / 10", label(13608));
		assertEquals("10", label(13620));

		tap(13625); // 建筑
		// Both the sixth war building and the first row's object are awaited, so the rows read
		// next are filled in.
		waitUntil("the war buildings", () -> c.getWarBuild(5) != null && row(5).getObj() != null);
		assertEquals("皇宫(1级)", ((GLabel) row(0).getJavaChildByEvent(13903)).getText());
		raise(0); // five wood each
		waitUntil("the palace raised", () -> c.getWarBuild(0).buildLevel == 2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 136);
		raise(1);
		waitUntil("the wall raised", () -> c.getWarBuild(1).buildLevel == 2);
		waitFor(GameCanvas.STAGE_WORLD, 7);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 136);
		// The treasury's 10 wood, less two raises at five each, leaves 0.
		assertEquals("0", label(13620));
		assertEquals("皇宫(2级)", ((GLabel) row(0).getJavaChildByEvent(13903)).getText());

		raise(0); // level 3 wants the barracks at level 2
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("军营等级不足，需要军营2级", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		assertEquals(2, c.getWarBuild(0).buildLevel);
	}

	/** A war building's 升级: what its next level needs, then 升级. */
	private void raise(int i) throws Exception {
		tap(row(i).getJavaChildByEvent(13905));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		choose("升级");
	}

	private static GContainer row(int i) {
		return (GContainer) ((GWindow) top().getGWidgetByEventType(13901)).getJavaChild(i);
	}

	private static String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}
}
