package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.actor.Player;
import com.hz.core.RandomMission;
import com.hz.gui.GContainer;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;


import org.junit.Test;

public class ChallengeMissionTest extends WayIn {
	@Test
	public void atLevel30TheListOffersChallengesTakenDeliveredWithTheGoodsAndGivenUpToCoolDown() throws Exception {
		register("secret");
		enterArea();
		create("挑战者");
		Player me = GameWorld.myPlayer;
		tapCell(9, 8); // 试炼官: its one mission
		choose(7, 0); // 接受任务
		waitUntil("the trial held", () -> me.getMissionById((short) 4) != null);
		tapCell(9, 8);
		choose(10, 0); // 完成任务: 2900 experience
		waitUntil("level 30", () -> me.getLevel() == 30);
		// level 3 and up opens the login lottery once, which leaves on the handset's right soft key
		// (-7) alone. Its leaving clears the screen with the Graphics of the last frame drawn, so a
		// frame is drawn first, as a device's screen is.
		waitFor(GameCanvas.STAGE_LOGIN_LOTTERYDRAW, -1);
		host.loop(1000);
		host.shot();
		host.command("key SOFT_RIGHT");
		waitFor(GameCanvas.STAGE_WORLD, -1);
		host.loop(1000);

		menu(UIHandler.EVENT_ALL_MENU_WORLD_MISSION);
		waitFor(GameCanvas.STAGE_WORLD, 37);
		tap(row(11023)); // 挑战任务(可接)
		choose(7, 0); // 接受任务 (14531): 3 止血草, which the bag holds
		waitUntil("the challenge done", () -> challenge().rmissionStatus == RandomMission.STATUS_START_2);
		tap(row(9));
		choose(9, 1); // 提交 (14532): the herbs go, 200 copper come
		waitUntil("the herbs given", () -> me.bag.getItemNumByID(1101) == 0);
		assertEquals(200, me.get(13));
		waitFor(GameCanvas.STAGE_WORLD, 7); // 提交任务成功！
		for (int i = 0; i < 3 && top().getType() == 7; i++) {
			host.command("key BACK");
			host.loop(1000);
		}
		waitUntil("the next offer", () -> challenge().rmissionStatus == RandomMission.STATUS_END_1 && challenge().myCount == 1);

		tap(row(11023));
		choose(7, 0); // 5 清心露, of which the bag holds 2
		// the reply fills the listed challenge in place, its status first and its copper last
		waitUntil("the second challenge", () -> challenge().rmissionStatus == RandomMission.STATUS_START_1 && challenge().money3 == 300);
		assertEquals(2, challenge().rhaveCount);
		tap(row(9));
		choose(9, 1); // 放弃 (14533)
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定
		waitUntil("the cooling", () -> challenge().rmissionStatus == RandomMission.STATUS_WAIT);
		tap(row(11029));
		choose(14, 1); // 刷新 at once, for 5 gold leaf, which the character lacks
		waitFor(GameCanvas.STAGE_WORLD, 14);
		tap(2); // 确定: the game finds the gold leaf short and asks no more of the server
		host.loop(2000);
		assertEquals(RandomMission.STATUS_WAIT, challenge().rmissionStatus);
		assertEquals(0, me.get(12));
	}

	/** The challenge's row in the mission list on top: its widget of the event type. */
	private com.hz.gui.GWidget row(int event) throws Exception {
		waitFor(GameCanvas.STAGE_WORLD, 37);
		return ((GContainer) UIHandler.getTopUI().getGWindowByEventType(1).getJavaChild(1)).getJavaChildByEvent(event);
	}

	/** The challenge of the mission list, or one of no status while the list is rebuilt. */
	private static RandomMission challenge() {
		UIHandler list = UIHandler.getUIByType(37);
		com.hz.gui.GWidget row = list != null ? list.getGWindowByEventType(1).getJavaChild(1) : null;
		if (row != null && row.getObj() instanceof RandomMission) {
			return (RandomMission) row.getObj();
		}
		RandomMission none = new RandomMission((short) 0);
		none.rmissionStatus = -1;
		return none;
	}
}
