package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class SkillShopTest extends WayIn {
	@Test
	public void theTeacherRefusesASkillUnpaidForAndTeachesAFreeOneThatTheSkillsThenHold() throws Exception {
		register("secret");
		enterArea();
		create("学徒");
		Player me = GameWorld.myPlayer;
		tapCell(17, 6); // the teacher
		waitFor(GameCanvas.STAGE_WORLD, 46);
		tap(top().getGWindowByEventType(UIHandler.EVENT_MISSION_MENU_WINDOW).getJavaChild(0)); // 学习技能
		host.loop(3000);
		closeAlert(); // the hint on learning skills
		learn(1); // 雷击, 100 copper, and none is held
		assertEquals(0, me.getSkillLevelByID(103));
		closeAlert();
		learn(2); // 治愈术
		waitUntil("the skill learned", () -> me.getSkillLevelByID(104) == 1);
	}

	/** Taps the skill's row and 开始学习 in its menu. */
	private void learn(int row) throws Exception {
		tap(((GWindow) top().getGWidgetByEventType(3601)).getJavaChild(row));
		waitFor(GameCanvas.STAGE_WORLD, 15);
		GWidget w = ((GWindow) top().getGWidgetByEventType(2)).getJavaChild(0);
		assertEquals("开始学习", ((GLabel) w).getText());
		tap(w);
		host.loop(1500);
	}

	/** A tap beside the alert closes it. */
	private void closeAlert() throws Exception {
		host.command("tap 160 420");
		waitFor(GameCanvas.STAGE_WORLD, 36);
	}
}
