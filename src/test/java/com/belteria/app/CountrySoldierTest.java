/*
 * Drives the client as a country's king through the army's soldier flow. A second connection joins
 * the king's country and is admitted from the members' applications list, then applies to be a
 * soldier. At the war minister on 草地 the king applies too and is refused a second time. He accepts
 * the peer's application singly and his own with 全部同意, filters the members by rank, and kicks the
 * peer out. The army screen is stored in the field army, which row and name read, so it must be
 * set before they are called.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountrySoldierTest extends WayIn {
	@Test
	public void theKingTakesInTheApplicationsListsTheSoldiersAndDismissesOne() throws Exception {
		king();
		int country = GameWorld.myPlayer.getCountryId();
		try (Peer member = new Peer("soldier", "张飞")) {
			assertEquals(0, member.send(15011, country).getByte()); // joins: the king takes him in
			ownCountry();
			tap(7405);
			host.loop(1000);
			tap(7721);
			host.loop(1000);
			// Taps the accept button (7711) on the first row of the applications window (7702),
			// which holds the peer's application.
			tap(((GContainer) ((GWindow) top().getGWidgetByEventType(7702)).getJavaChild(0)).getJavaChildByEvent(7711));
			waitFor(GameCanvas.STAGE_WORLD, 7);
			// Presses BACK until no screen remains, so the talk with the minister starts from the
			// world.
			while (top() != null) {
				host.command("key BACK");
				host.loop(500);
			}
			assertEquals(0, member.send(15054).getByte()); // applies to be a soldier

			toMap(120); // 草地
			westOnRow7();
			talkTo(3, 8); // 兵部尚书
			tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 国家军队
			waitFor(GameCanvas.STAGE_WORLD, 136);
			// Kept so that row and name, called inside waitUntil lambdas, read the army screen
			// even while an alert is on top.
			army = top();
			tap(13628); // 申请参战: the king applies as well
			alert("申请成为士兵成功，请耐心等待处理结果！");
			tap(13628); // again: the mistake
			alert("您已经申请过了，请耐心等待处理结果");

			tap(13624); // 士兵
			waitUntil("the soldiers' page", () -> top().getGWidgetByEventType(13801) != null);
			tap(13811); // 士兵申请
			// The applications list in order of applying: 张飞 in row 0, the king in row 1; rows
			// fill after the page opens, hence the wait.
			waitUntil("two applications", () -> name(1).equals("国王"));
			assertEquals("张飞", name(0));
			tap(row(0));
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
			choose("同意");
			alert("成功同意张飞申请！");
			waitUntil("taken in", () -> name(0).equals("") && name(1).equals("国王")); // its row emptied
			tap(13805); // 全部同意
			alert("全部成功同意申请！");
			// 全部同意 takes in the one application left, the king's, so row 1 empties too.
			waitUntil("no applications", () -> name(1).equals(""));

			tap(13810); // 国战成员
			waitUntil("two soldiers", () -> name(1).equals("国王"));
			assertEquals("士兵", ((GLabel) row(0).getJavaChildByEvent(30031)).getText());
			tap(13803); // 筛选: 大将军, none
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
			choose("大将军");
			waitUntil("no 大将军", () -> name(0).equals(""));
			tap(13803);
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
			choose("士兵");
			waitUntil("the soldiers again", () -> name(1).equals("国王"));

			tap(row(0)); // 张飞's 踢出军队
			waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
			choose("踢出军队");
			waitFor(GameCanvas.STAGE_WORLD, 14);
			// 2 is the question's 确定, as in the other tests.
			tap(2);
			alert("成功把玩家踢出军队！");
			tap(13810); // the list again: the king alone
			waitUntil("one soldier", () -> name(0).equals("国王") && name(1).equals(""));
		}
	}

	/** The alert's text, then back to the army. */
	private void alert(String text) throws Exception {
		// The alert is screen type 7 and its text is widget 3.
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals(text, ((GTextArea) top().getGWidgetByEventType(3)).getText());
		host.command("key BACK");
		// Waiting for 136 makes the next tap reach the army screen, not the closing alert.
		waitFor(GameCanvas.STAGE_WORLD, 136);
	}

	/** The army's screen (136). */
	private UIHandler army;

	/**
	 * Empty rows stay in the window with blank labels, which is how the waits detect a shortened
	 * list.
	 */
	private GContainer row(int i) {
		return (GContainer) ((GWindow) army.getGWidgetByEventType(13801)).getJavaChild(i);
	}

	private String name(int i) {
		return ((GLabel) row(i).getJavaChildByEvent(30001)).getText();
	}
}
