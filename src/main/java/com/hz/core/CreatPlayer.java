/*
 * Drives the character-creation screen by changing a ListPlayer and then redrawing the screen from
 * it. doCreatePlayerAction sets race, sex and job from a selected combination index (event 30001),
 * or clamps and cycles the appearance model (30003 and 30004). It then calls
 * updateDataToCreatePlayerUI, which finds widgets by event type and shows the player's state in
 * them. The refresh runs only when the handler reports an action widget.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

/**
 * 建角色操作
 */
public class CreatPlayer {
	/**
	 * 东男儿战士
	 */
	public static final int EAST_BOY_SOLDIER=0;
	/**
	 * 东男儿魔法师
	 */
	public static final int EAST_BOY_SORCERER=1;
	/**
	 * 东女儿战士
	 */
	public static final int EAST_GIRL_SOLDIER=2;
	/**
	 * 东女儿魔法师
	 */
	public static final int EAST_GIRL_SORCERER=3;
	/**
	 * 西男儿战士
	 */
	public static final int WEST_BOY_SOLDIER=4;
	/**
	 * 西男儿魔法师
	 */
	public static final int WEST_BOY_SORCERER=5;
	/**
	 * 西女儿战士
	 */
	public static final int WEST_GIRL_SOLDIER=6;
	/**
	 * 西女儿魔法师
	 */
	public static final int WEST_GIRL_SORCERER=7;
/**
 * 东大陆人
 */
	public static final int EAST=0;
	/**
	 * 西大陆人
	 */
	public static final int WEST=1;
	/**
	 * 男人
	 */
	public static final int BOY=0;
	/**
	 * 女人
	 */
	public static final int GIRL=1;
	/**
	 * 战士
	 */
	public static final int SOLDIER=0;
	/**
	 * 魔法师
	 */
	public static final int SORCERER=1;
	
	/**
	 * Display names indexed directly by the player's model value. The cycling below keeps that
	 * value in 0..2, matching these three entries.
	 */
	public static final String[] MODEL = {
		"造型1", 
		"造型2", 
		"造型3"
		};
	/**
	 * 创建角色的响应
	 * @param uiHandler
	 * @param player
	 * @param eventType 触发事件
	 * @param modelIndex 所选角色类型索引（种族、性别、职业的组合）
	 */
	public static final void doCreatePlayerAction(UIHandler uiHandler,ListPlayer player, int eventType, int modelIndex){
		Tool.debug("doCreatePlayerAction====="+eventType +" ,uiHandler.type= "+uiHandler.getType());
		switch (eventType) {
		case 30001:

			// Race 0 and its job are set before the branches. An index outside 0..7 therefore
			// leaves race 0 with initJobByRace(0) and an unchanged sex.
			player.setRace((byte) 0);
			player.initJobByRace(0);
			if (modelIndex == 0) {
				player.setRace((byte) 0);
				player.setSex((byte) 0);
				player.initJobByRace(0);
				Tool.debug("0********0********0");
			} else if (1 == modelIndex) {
				player.setRace((byte) 0);
				player.setSex((byte) 0);
				player.initJobByRace(1);
			} else if (2 == modelIndex) {
				player.setRace((byte) 0);
				player.setSex((byte) 1);
				player.initJobByRace(0);
			} else if (3 == modelIndex) {
				player.setRace((byte) 0);
				player.setSex((byte) 1);
				player.initJobByRace(1);
			} else if (4 == modelIndex) {
				player.setRace((byte) 1);
				player.setSex((byte) 0);
				player.initJobByRace(0);
			} else if (5 == modelIndex) {
				player.setRace((byte) 1);
				player.setSex((byte) 0);
				player.initJobByRace(1);
			} else if (6 == modelIndex) {
				player.setRace((byte) 1);
				player.setSex((byte) 1);
				player.initJobByRace(0);
			} else if (7 == modelIndex) {
				player.setRace((byte) 1);
				player.setSex((byte) 1);
				player.initJobByRace(1);
			}
			
			Tool.debug(player.getRace()+"********"+player.getSex()+"********"+player.getJob());

			break;
		case 30003:

			byte model = player.getModel();
			// Clamps the model rather than decrementing: a negative value becomes 2 and any other
			// value is kept. The actual step happens in the widget switch below, which also matches 30003
			// when the action widget carries that event type.
			player.setModel((byte) (model >= 0 ? model : 2));

			break;
		case 30004:

			model = player.getModel();
			// Clamps the model rather than incrementing: a negative value becomes 0 and any other
			// value is kept. The real cycling is done by the widget switch below.
			player.setModel((byte) (model >= 0 ? model : 0));

			break;
		}
		// The model step is chosen by the action widget's own event type, not by eventType. Both
		// switches can therefore act on one call: with 30003 the clamp above runs first, then the
		// decrement.
		GWidget gWidget = uiHandler.getActionGWidget();
		if (gWidget != null) {
			// 切换造型：上一个 / 下一个，循环取值 0..2
			switch (gWidget.getEventType()) {
			case 30003:
				byte model = player.getModel();
				// Steps down and wraps: 1 becomes 0, and 0 becomes 2. The step up below turns 2
				// into 0.
				player.setModel((byte) (model != 0 ? model - 1 : 2));
				break;
			case 30004:
				model = player.getModel();
				player.setModel((byte) (model != 2 ? model + 1 : 0));
				break;
			}
			// Without an action widget, none of the player changes above reach the screen.
			updateDataToCreatePlayerUI(uiHandler, player);
		}
	}
	/**
	 * 
	 * @param uiHandler
	 * @param player
	 */
	public static void updateDataToCreatePlayerUI(UIHandler uiHandler,
			ListPlayer player) {
		if (uiHandler == null || player == null)
			return;
		// A failed cast, a missing widget or an out-of-range model index throws here. The stack
		// trace is printed and the rest of the refresh is skipped.
		try {
			uiHandler.getFrameContainer().setObj(player);

			// Window 30001 and icon 30002 are used without null checks, so a screen without them
			// ends the refresh in the catch.
			GWindow gWindow = (GWindow) uiHandler
					.getGWidgetByEventType(30001);
			GIcon gIcon = (GIcon) uiHandler.getGWidgetByEventType(30002);
			Tool.debug(player.getRace()+"********"+player.getSex()+"********"+player.getJob());
			// These branches match job values 1 and 2 for race 0, and 3 and 4 for race 1. If no
			// combination matches, the focus and portrait icon keep their previous state.
			if (player.getRace() == 0 && player.getSex() == 0
					&& 1 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.EAST_BOY_SOLDIER);
				gIcon.setIconData(GameView.newCreatPlayer, 0, 0, 3);
			} else if (player.getRace() == 0 && player.getSex() == 0
					&& 2 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.EAST_BOY_SORCERER);
				gIcon.setIconData(GameView.newCreatPlayer1, 0, 0, 3);
			} else if (player.getRace() == 0 && 1 == player.getSex()
					&& 1 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.EAST_GIRL_SOLDIER);
				gIcon.setIconData(GameView.newCreatPlayer2, 0, 0, 3);
			} else if (player.getRace() == 0 && 1 == player.getSex()
					&& 2 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.EAST_GIRL_SORCERER);
				gIcon.setIconData(GameView.newCreatPlayer3, 0, 0, 3);
			} else if (1 == player.getRace() && player.getSex() == 0
					&& 3 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.WEST_BOY_SOLDIER);
				gIcon.setIconData(GameView.newCreatPlayer4, 0, 0, 3);
			} else if (1 == player.getRace() && player.getSex() == 0
					&& 4 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.WEST_BOY_SORCERER);
				gIcon.setIconData(GameView.newCreatPlayer5, 0, 0, 3);
			} else if (1 == player.getRace() && 1 == player.getSex()
					&& 3 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.WEST_GIRL_SOLDIER);
				gIcon.setIconData(GameView.newCreatPlayer6, 0, 0, 3);
			} else if (1 == player.getRace() && 1 == player.getSex()
					&& 4 == player.getJob()) {
				gWindow.setFocus(CreatPlayer.WEST_GIRL_SORCERER);
				gIcon.setIconData(GameView.newCreatPlayer7, 0, 0, 3);
			}

			GLabel modelL = (GLabel) uiHandler
					.getGWidgetByEventType(30005);

			// Throws for a model outside 0..2, which stops the text, sprite and focus updates that
			// follow.
			modelL
					.setText(CreatPlayer.MODEL[player.getModel()]);
			GTextArea gTArea = (GTextArea) uiHandler
					.getGWidgetByEventType(7);

			// The job description area is optional on this screen.
			if (gTArea != null) {
				gTArea.setText(Define.getJobInfoString(player.getJob()));
			}
			// The player's style data and sprite are refreshed before the preview takes its
			// sprite, so the preview reflects the new choice.
			player.setStyleDataToIcon();

			player.refreshWorldSprite();
			GGameIcon gameIcon=(GGameIcon)uiHandler.getGWidgetByEventType(1);
			if(gameIcon!=null){
				// The preview icon gets a sprite from GameSprite.cloneSprite rather than the
				// player's sprite object itself.
				gameIcon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
			}
			GWindow gWindow0 = (GWindow) uiHandler.getGWidgetByEventType(300);
			if(gWindow0!=null){
				// First focus is set only when nothing is focused, so an existing focus survives
				// repeated refreshes.
				if(gWindow0.focusWidget==null){
					gWindow0.setFirstFocus();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
