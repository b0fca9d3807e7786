package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.Define;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CityTest extends WayIn {
	@Test
	public void theMasterRenamesAndSignsItsCityAndTakesItsTreasuryOnce() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		cityPage();
		assertEquals("法师城", label(1));
		city(11140, "修改城市名称");
		focus(0);
		for (int i = 0; i < 3; i++) {
			host.command("key DEL"); // the name it holds
		}
		host.command("text 长安");
		press("确定");
		waitUntil("the new name", () -> top() != null && top().getType() == 79 && "长安".equals(label(1)));
		city(11141, "修改城主签名");
		type(0, "欢迎");
		press("确定");
		waitUntil("the sign", () -> top() != null && top().getGWidgetByEventType(10) instanceof GTextArea
				&& "欢迎".equals(((GTextArea) top().getGWidgetByEventType(10)).getText()));

		host.loop(7000); // a copper gained, which the page shows once opened again
		host.command("key BACK");
		host.loop(1000);
		cityPage();
		assertEquals("长安", label(1));
		city(11142, "兑现金库");
		waitUntil("the copper taken", () -> GameWorld.myPlayer.get(13) > 0);
		assertEquals("0", label(17));
		city(11142, "兑现金库"); // the mistake: none left, which the game checks
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("城市金库已经没有金钱可以提现！", text());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 79);
		city(11142, "进入个人城市"); // its map, named after it
		waitUntil("the city's map", () -> Define.isAllocateCityMap(GameWorld.getCurMapID()) && "长安".equals(GameWorld.gameMap.name)
				&& GameCanvas.gStage == GameCanvas.STAGE_WORLD && top() == null);
		cityPage();
		city(11142, "进入个人城市"); // the mistake: it stands there already
		waitFor(GameCanvas.STAGE_WORLD, 7);
		assertEquals("你已经在长安里了", text());
		host.command("key BACK");
		waitFor(GameCanvas.STAGE_WORLD, 79);
		host.command("key BACK");
		waitUntil("the world", () -> top() == null);
		toMap(120); // the world map leads out, to 草地
	}

	/** The grid menu's 国家 and the country state's page 城市资料. */
	private void cityPage() throws Exception {
		menu(UIHandler.EVENT_ALL_MENU_WORLD_COUNTRY);
		waitFor(GameCanvas.STAGE_WORLD, 79);
		tap(7449);
		host.loop(1000);
	}

	/** Taps the city page's button and the choice of the city's menu. */
	private void city(int button, String word) throws Exception {
		tap(button);
		waitFor(GameCanvas.STAGE_WORLD, 16);
		choose(word);
	}

	private static String label(int eventType) {
		return ((GLabel) top().getGWidgetByEventType(eventType)).getText();
	}

	private static String text() {
		return ((GTextArea) top().getGWidgetByEventType(3)).getText();
	}
}
