package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryForcedWarTest extends WayIn {
	@Test
	public void theKingForcesAWarOnceItsArmyIsRaised() throws Exception {
		try (Peer peer = new Peer("peer", "曹操")) {
			assertEquals(0, peer.send(15001, "月影").getByte());
			king();
			powers(); // over the country's state (79), which the declaration's answer updates
			declare(); // the mistake: 星辰's army is 0
			assertEquals("军力值不足", alert());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 79);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 74);
			tap(7407); // 国家权力 again, the list from its top
			inSight(6);
			tap(commandRow(6).getJavaChildByEvent(7910)); // 增加军力值
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2); // 确定
			waitFor(GameCanvas.STAGE_WORLD, 7);
			assertEquals("使用指令书成功!", alert());
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_WORLD, 74);
			declare();
			assertEquals("正式宣战成功", alert());
			Message m = peer.send(15051); // 月影's king sees the war
			assertEquals(0, m.getByte());
			m.getInt();
			assertEquals("星辰", m.getString());
			m = peer.send(15048, Country.WAR_DECLARE_ASK_REFUSE); // and can't refuse paying
			assertEquals(-1, m.getByte());
			assertEquals("已经答复过了", m.getString());
		}
	}

	/** 创建国战命令's 执行, its row scrolled into sight by the bar's taps; its alert closed, 月影's 宣战, 确定 and the stakes' form's 确定 with none. */
	private void declare() throws Exception {
		inSight(10);
		tap(commandRow(10).getJavaChildByEvent(7910));
		waitFor(GameCanvas.STAGE_WORLD, 7); // what a forced war takes
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 79);
		tap(((GContainer) ((GWindow) top().getGWidgetByEventType(8009)).getJavaChild(0)).getJavaChildByEvent(8010));
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		press("确定");
		waitFor(GameCanvas.STAGE_WORLD, 7);
	}

	/** The command's row scrolled into sight from the list's top: 4's row, whose edge shows, focused (its menu opened and closed), then the rows below it. */
	private void inSight(int command) throws Exception {
		host.command("tap 80 " + (commandRow(4).getYY() + 2));
		waitFor(GameCanvas.STAGE_WORLD, UIHandler.TYPE_CHOICE_MENU);
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 74);
		for (int i = 5; i <= command; i++) {
			host.command("key DPAD_DOWN"); // the next row focused, the list scrolled to it
		}
		waitUntil(command + "'s row in sight", () -> !commandRow(command).isOutView());
	}

	private static String alert() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
