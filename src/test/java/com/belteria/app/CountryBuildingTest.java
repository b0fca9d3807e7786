/*
 * The king, with ten wood in the treasury, opens the nine-row building list and builds 民居 and 城墙.
 * It is then refused 仓库 because the wood is spent, and removes 城墙. Label 7503 counts used land out
 * of 5, and label 7502 is 5 minus that count. They read 2/5 and 3 at first, 4/5 and 1 after the
 * two builds, and 3/5 and 2 after the removal. rows() returns -1 until the list window exists, so
 * the wait can poll it safely.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;

import org.junit.Test;

public class CountryBuildingTest extends WayIn {
	@Test
	public void theKingBuildsTwoOfTheTreasurysWoodIsRefusedAThirdAndRemovesOne() throws Exception {
		king();
		woodToTreasury();
		// Two BACKs unwind the donation screen (103) to screen 74, whose UI object supplies the
		// Country that the asserts read.
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 103);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		Country c = top().getUIObject().getCountry();

		tap(7404); // 建筑信息
		waitUntil("the buildings", () -> rows() == 9);
		assertEquals("2/5", label(7503));
		assertEquals("3", label(7502));

		for (int row : new int[] { 2, 3 }) { // 民居, five wood and a land; 城墙, the other five
			build(row);
			waitUntil("built", () -> c.getBuildingAttrByIndex(row, Country.BUILDING_LEVEL) == 1);
		}
		assertEquals("4/5", label(7503));
		assertEquals("1", label(7502));
		build(4); // 仓库: no wood left
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("国库资源不足", ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		assertEquals(0, c.getBuildingAttrByIndex(4, Country.BUILDING_LEVEL));

		tap(row(3).getJavaChildByEvent(7507)); // 城墙's 拆除, its land back
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
		waitUntil("removed", () -> c.getBuildingAttrByIndex(3, Country.BUILDING_LEVEL) == 0);
		waitFor(GameCanvas.STAGE_WORLD, 74);
		assertEquals("3/5", label(7503));
		assertEquals("2", label(7502));
	}

	/** A building's 建造 or 升级, confirmed. */
	private void build(int row) throws Exception {
		tap(row(row).getJavaChildByEvent(7508));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2);
	}

	private static GContainer row(int i) {
		return (GContainer) ((GWindow) top().getGWidgetByEventType(7504)).getJavaChild(i);
	}

	private static int rows() {
		GWindow w = (GWindow) top().getGWidgetByEventType(7504);
		return w != null ? w.getChildNum() : -1;
	}

	private static String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}
}
