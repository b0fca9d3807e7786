package com.belteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class PlayerRaidersTest extends MercenaryWay {
	@Test
	public void raidersApplyOnceAreListedAndTheirInformationPetAndCommentsAreSeen() throws Exception {
		enterWithMercenaries();
		tap(UIHandler.EVENT_ALL_MENU_WORLD_PET); // the list's 宠物 tab
		host.loop(500);
		choose(1, UIHandler.EVENT_ALL_MER_PET_FIGHT); // 灵蝠 to fight: to the worn pet's place
		host.loop(1500);
		host.command("key BACK");
		try (Peer peer = new Peer("peer", "剑客")) {
			apply("法术输出");
			assertTrue(alert(), alert().startsWith("申请成功"));
			host.command("key BACK");
			assertEquals(0, peer.send(16012, "以力破巧").getByte());
			apply("再来一次");
			assertEquals("你已在职业攻略中，不能再申请", alert());
			host.command("key BACK");
			menu(UIDefine.EVENT_ALL_PLAYER_RAIDERS); // the own job's raiders: 法师, who applied first, recommended
			waitFor(GameCanvas.STAGE_WORLD, 125);
			assertEquals("法师", label(top().getGWidgetByEventType(12514), 0));
			GLabel job = (GLabel) top().getGWidgetByEventType(12517);
			assertTrue(job.getText(), job.font.stringWidth(job.getText()) <= job.getW()); // the whole job
			tap(12526);
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("全部"); // all jobs: both
			host.loop(1000);
			GWindow rows = (GWindow) top().getGWidgetByEventType(12501);
			assertEquals("法术输出", label(rows.getJavaChild(0), 12507));
			assertEquals("剑客", label(rows.getJavaChild(1), 12503));
			tap(((GContainer) rows.getJavaChild(0)).getJavaChildByEvent(12510)); // 法师's 属性
			waitFor(GameCanvas.STAGE_WORLD, 127);
			assertTrue(label(top().getGWidgetByEventType(12707), 0).startsWith("法师"));
			tap(((GContainer) top().getGWidgetByEventType(30)).getJavaChildByEvent(1)); // its pet
			waitFor(GameCanvas.STAGE_WORLD, 52);
			assertEquals("灵蝠", label(top().getGWidgetByEventType(52), 0));
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 127);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 125);
			tap(((GContainer) rows.getJavaChild(1)).getJavaChildByEvent(12509)); // 剑客's comments
			waitFor(GameCanvas.STAGE_WORLD, 126);
			tap(((GWindow) top().getGWidgetByEventType(12601)).getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 16);
			choose("评论");
			type(0, "好攻略");
			press("确定");
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("评论成功", alert());
			host.command("key BACK");
			host.loop(1500);
			host.command("key BACK"); // again: the first can come before the game takes keys after the form
			waitFor(GameCanvas.STAGE_WORLD, 126);
			assertEquals("1楼、法师：好攻略", ((GTextArea) ((GWindow) top().getGWidgetByEventType(12601)).getJavaChild(0)).getText());
		}
	}

	/** The grid menu's 攻略申请 with the way of training typed in. */
	private void apply(String way) throws Exception {
		menu(UIDefine.EVENT_ALL_PLAYER_RAIDERS_APPLY);
		type(0, way);
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}

	/** The label of the event type in the widget, or the widget itself with 0. */
	private static String label(Object w, int eventType) {
		return ((GLabel) (eventType == 0 ? w : ((GContainer) w).getJavaChildByEvent(eventType))).getText();
	}
}
