/*
 * The king publishes the palace's two missions within three mission points. It is refused the
 * barracks' two, since four would pass three. It assigns one published mission to itself and sees
 * both in 今日任务. Through the mission officer on 草地 it then takes the assigned mission and delivers
 * it for 100 copper. row(), rows() and label() read widgets of whatever window is on top, so each
 * is called only after waiting for its screen. rows() returns -1 while its window is absent, which
 * lets the waits poll it.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryMissionTest extends WayIn {
	@Test
	public void theKingPublishesMissionsWithinThePointsAssignsOneAndTheMemberSeesThem() throws Exception {
		king();
		ownCountry();
		tap(7406); // 国家任务
		waitUntil("the buildings", () -> rows(10504) == 2);
		assertEquals("任务点:0/3", label(10506));

		publish(0); // the palace's two
		assertEquals("操作任务成功", alert());
		host.command("key BACK");
		// Two BACKs close the alert and screen 97, returning to the building list on screen 74 for
		// the next publish.
		waitFor(GameCanvas.STAGE_WORLD, 97);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		publish(1); // and the barracks' two: four, of three points
		assertEquals("任务点不足，最多发布3个任务", alert());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 97);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);

		tap(10503); // 指派任务: the published two
		waitFor(GameCanvas.STAGE_WORLD, 97);
		assertEquals(2, rows(9701));
		tap(row(9701, 0).getJavaChildByEvent(9716)); // 巡视国土's 指派
		waitFor(GameCanvas.STAGE_WORLD, 98);
		tap(row(9805, 0).getJavaChildByEvent(9807)); // the king himself
		waitUntil("one chosen", () -> "已选1/3".equals(label(9801)));
		tap(9802); // 完成指派
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("指派成员任务成功!", alert());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 97);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);

		tap(10501); // 今日任务: 筹集军饷 for all, then 巡视国土 assigned
		waitFor(GameCanvas.STAGE_WORLD, 76);
		// Rows 0 and 2 are headings and rows 1 and 3 are the missions, which is why only indexes 1
		// and 3 are read.
		assertEquals(4, rows(7602)); // two heads, two missions
		assertEquals("筹集军饷(1)", ((GLabel) row(7602, 1).getJavaChildByEvent(7606)).getText());
		assertEquals("巡视国土(1)", ((GLabel) row(7602, 3).getJavaChildByEvent(7606)).getText());
		assertEquals("1/3", ((GLabel) row(7602, 3).getJavaChildByEvent(7607)).getText());
		// Each BACK is followed by a wait for the expected screen: 74, then 79, then none, where
		// -1 means an empty top.
		for (int ui : new int[] { 74, 79, -1 }) {
			host.command("key BACK");
			waitUntil("screen " + ui, () -> ui < 0 ? top() == null : top() != null && top().getType() == ui);
		}

		talkTo(16, 8); // 任务官: 国家任务, where the king takes 巡视国土 and delivers it
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0));
		waitFor(GameCanvas.STAGE_WORLD, 76);
		waitUntil("the rows", () -> rows(7602) == 4);
		assertEquals("操作", ((GLabel) row(7602, 3).getJavaChildByEvent(7608)).getText());
		tap(row(7602, 3).getJavaChildByEvent(7608));
		waitFor(GameCanvas.STAGE_WORLD, 46);
		assertNotNull("任务官's face", ((GGameIcon) top().getGWidgetByEventType(2)).getsprite());
		choose(7, 0); // 接受任务
		// Mission 201 shows in the player's list once taken, and only then is the row tapped again
		// to deliver it.
		waitUntil("taken", () -> GameWorld.myPlayer.getMissionById((short) 201) != null);
		waitFor(GameCanvas.STAGE_WORLD, 76);
		// Copper is read after taking the mission, so the wait measures the delivery's +100 on its
		// own.
		int copper = GameWorld.myPlayer.get(13);
		tap(row(7602, 3).getJavaChildByEvent(7608));
		choose(10, 0); // 完成任务
		waitUntil("delivered", () -> GameWorld.myPlayer.get(13) == copper + 100);
	}

	/** A building's 发布任务, its missions all chosen, and 发布选中任务. */
	private void publish(int building) throws Exception {
		tap(row(10504, building).getJavaChildByEvent(10508));
		waitFor(GameCanvas.STAGE_WORLD, 97);
		// Both missions of the building are ticked, with a pause after each tap so the next row's
		// tick lands.
		for (int i = 0; i < 2; i++) {
			tap(row(9701, i).getJavaChildByEvent(9715));
			host.loop(500);
		}
		tap(9709);
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	private static GContainer row(int window, int i) {
		return (GContainer) ((GWindow) top().getGWidgetByEventType(window)).getJavaChild(i);
	}

	private static int rows(int window) {
		GWindow w = (GWindow) top().getGWidgetByEventType(window);
		return w != null ? w.getChildNum() : -1;
	}

	private static String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}

	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
