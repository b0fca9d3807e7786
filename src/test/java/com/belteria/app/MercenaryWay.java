package com.belteria.app;

import com.hz.actor.Model;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import java.util.Vector;

/** The way to a new character's mercenaries (61), and a row's menu. */
public abstract class MercenaryWay extends WayIn {
	protected void enterWithMercenaries() throws Exception {
		register("secret");
		enterArea();
		create("法师");
		menu(UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY);
		waitFor(GameCanvas.STAGE_WORLD, 61);
	}

	protected static Model row(int i) {
		return (Model) ((GWindow) UIHandler.getTopUI().getGWidgetByEventType(6101)).getJavaChild(i).getObj();
	}

	/** Opens the row's menu (16) and taps the entry of the event. */
	protected void choose(int row, int event) throws Exception {
		tap(((GWindow) UIHandler.getTopUI().getGWidgetByEventType(6101)).getJavaChild(row));
		waitFor(GameCanvas.STAGE_WORLD, 16);
		GWindow menu = (GWindow) UIHandler.getTopUI().getGWidgetByEventType(2);
		tap(menu.getJavaChild(((Vector<?>) menu.getObj()).indexOf(Integer.valueOf(event))));
	}
}
