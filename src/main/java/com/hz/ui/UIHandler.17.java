package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIHandler {

	/**
	 * The default of -1 matches neither subtype 0 nor 1, so a full donate refresh loads no list
	 * and returns before rebuilding any items.
	 */
	short subType = -1;

	/**
	 * 调用此方法刷新整个国家捐献界面
	 * 
	 * 界面子类型 0：国家捐献类型 1：国家换取资源类型
	 */
	public static void updateCountryDonateUI(UIHandler uiHandler, boolean isAll) {
		if (uiHandler == null)
			return;
		// Any exception thrown below ends the refresh silently, so labels already set keep their
		// new values and later ones keep their old ones.
		try {

			short type = uiHandler.getSubType();

			Country country = uiHandler.getUIObject().getCountry();
			if (country == null)
				return;

			GWindow window;
			if (isAll) {
				window = uiHandler.getGWindowByEventType(240);
				if (window == null)
					return;

				if (type == 1) {
					window.getJavaChildByEvent(10301).setShow(false);
					window.getJavaChildByEvent(10302).setShow(false);
				}

				if (window.focusWidget == null)
					window.setFirstFocus();

				GLabel labelButton = (GLabel) uiHandler.getGWidgetByEventType(10306);

				// This reads the focused widget's event type and depends on the focus set just
				// above; that event type picks which donate or exchange list the country returns.
				int windowEventType = window.focusWidget.getEventType();
				String[][] donatetext = null;
				int[][] items = null;

				if (type == 0) {
					donatetext = country.getCountryDonateText(windowEventType);
					items = country.getCountryDonateObj(windowEventType);
				} else if (type == 1) {
					donatetext = country.getCountryResourseText(windowEventType);
					items = country.getCountryResourseObj(windowEventType);
					if (labelButton != null)
						labelButton.setText("兑换");
				}

				if (donatetext == null || items == null)
					return;

				GWindow itemWindow = uiHandler.getGWindowByEventType(10307);
				if (itemWindow == null)
					return;

				// Old item widgets are removed first so repeated full refreshes do not stack
				// duplicate rows.
				itemWindow.takeAway();

				GContainer moveItem = (GContainer) uiHandler.getGWidgetByEventType(10308);
				if (moveItem == null)
					return;

				// The loop length comes from the text rows, so items must have at least as many
				// entries; a shorter items array throws mid-loop and leaves the list partly built.
				for (int i = 0; i < donatetext.length; i++) {
					GContainer button = (GContainer) moveItem.getClone();
					button.setObj(items[i]);

					GLabel textLabel = (GLabel) button.getJavaChildByEvent(10309);
					if (textLabel != null)
						textLabel.setText(donatetext[i][0]);

					textLabel = (GLabel) button.getJavaChildByEvent(10310);
					if (textLabel != null)
						textLabel.setText(donatetext[i][1]);

					itemWindow.add(button);
				}

				if (itemWindow.focusWidget == null)
					itemWindow.setFirstFocus();

				itemWindow.show();
			}

			// Resource totals refresh on every call, even when isAll is false and the item list is
			// left untouched.
			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(10311);
			if (label != null)
				label.setText(Tool.getMoneyText(country.money1, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10312);
			if (label != null)
				label.setText(Tool.getMoneyText(country.money3, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10313);
			if (label != null)
				label.setText(Tool.getMoneyText(country.wood, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10314);
			if (label != null)
				label.setText(Tool.getMoneyText(country.stone, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10315);
			if (label != null)
				label.setText(Tool.getMoneyText(country.iron, 1));

		} catch (Exception e) {

		}
	}

	/**
	 * 更新国情基本信息
	 */
	public static void updateCountryInfoBaseUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {

		GLabel label;

		label = (GLabel) uiHandler.getGWidgetByEventType(7408);
		if (label != null)
			label.setText(country.name);

		label = (GLabel) uiHandler.getGWidgetByEventType(7409);
		if (label != null)
			label.setText(Utilities.manageString(GameText.getText(177), String.valueOf(country.scale + 1)));

		label = (GLabel) uiHandler.getGWidgetByEventType(7410);
		if (label != null)
			label.setText(country.kingName);

		label = (GLabel) uiHandler.getGWidgetByEventType(7411);
		if (label != null)
			label.setText(country.getUnionName());

		label = (GLabel) uiHandler.getGWidgetByEventType(7412);
		if (label != null)
			label.setText(country.armyStrength + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7413);
		if (label != null)
			label.setText(country.prosperity + " / " + country.prosperityMax);

		label = (GLabel) uiHandler.getGWidgetByEventType(7435);
		if (label != null)
			label.setText(country.bookNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7414);
		if (label != null)
			label.setText((int) country.warCount + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7415);
		if (label != null)
			label.setText(country.warWinRate + "%");

		label = (GLabel) uiHandler.getGWidgetByEventType(7416);
		if (label != null)
			label.setText(country.populaceNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7417);
		if (label != null)
			label.setText(country.allPeopleNum + "/" + country.maxPeopleNum);

		label = (GLabel) uiHandler.getGWidgetByEventType(7450);
		if (label != null)
			label.setText(country.applyPeopleNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7418);
		if (label != null)
			label.setText(country.freeLand + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7420);
		if (label != null)
			label.setText(country.taxRate + "%");

		label = (GLabel) uiHandler.getGWidgetByEventType(7421);
		if (label != null)
			label.setText(Tool.getMoneyText(country.entryTaxMoney1, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7422);
		if (label != null)
			label.setText(Tool.getMoneyText(country.entryTaxMoney3, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7423);
		if (label != null)
			label.setText(Tool.getMoneyText(country.money1, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7448);
		if (label != null)
			label.setText(Tool.getMoneyText(country.money2, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7424);
		if (label != null)
			label.setText(Tool.getMoneyText(country.money3, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7425);
		if (label != null)
			label.setText(Tool.getMoneyText(country.wood, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7426);
		if (label != null)
			label.setText(Tool.getMoneyText(country.stone, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7427);
		if (label != null)
			label.setText(Tool.getMoneyText(country.iron, 1));

		GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(7428);
		if (textArea != null )
			textArea.setText(country.affiche);

		label = (GLabel) uiHandler.getGWidgetByEventType(7429);
		if (label != null)
			label.setShow(country.isKing(GameWorld.myPlayer));

		label = (GLabel) uiHandler.getGWidgetByEventType(7431);
		if (label != null) {
		
			// For the player's own country this label is renamed and its event type switched to
			// 7447; nothing here switches it back for other countries.
			boolean isCon = country.id == GameWorld.myPlayer.getCountryId();

			if (isCon) {
				label.setText("捐赠物资");
				label.setEventType(7447);
			}
		}
	}
	/**
	 * 更新国情建筑信息
	 */
	public static void updateCountryInfoBuildingUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {

		int build = country.getHaveBuildNum();
		int free = country.freeBuild;
		Player my = GameWorld.myPlayer;

		GWindow window = (GWindow) uiHandler.getGWidgetByEventType(7504);
		GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7505);
		if (window != null && linePanel != null) {
			GLabel button;
			
			// The scroll position is captured before clear() and restored after show() as a
			// negative child offset, e.g. scrollY 40 shifts the rebuilt rows up by 40 so the view
			// does not jump back to the top.
			int scrollY = window.getScrollBar() != null ? window.getScrollBar().getScrollPos() : 0;
			window.clear();
			for (int i = 0; i < country.getBuildingListNum(); i++) {
				int pos = country.getBuildingAttrByIndex(i, 0);
				int type = country.getBuildingAttrByIndex(i, 1);
				boolean isExist = Country.isBuildingCanDelete(pos, type);

				GLinePanel panel = (GLinePanel) linePanel.getClone();
				button = (GLabel) panel.getJavaChildByEvent(7506);
				if (button != null) {
					button.setPowerText(country.getBuildingName(pos, type));
				}

				button = (GLabel) panel.getJavaChildByEvent(7507);
				if (button != null)
					button.setShow(isExist && country.isRemoveBuild(my));

				button = (GLabel) panel.getJavaChildByEvent(7508);
				if (button != null) {
					// Types of zero or below use text 142, all others text 140.
					if (type <= 0) {
						button.setText(GameText.getText(142));
					} else {
						button.setText(GameText.getText(140));
					}
					button.setShow(country.isCreateBuild(my));
				}

				window.add(panel);
			}
			
			window.show();
			if (window.focusWidget == null)
				window.setFirstFocus();
			// 恢复刷新前的滚动位置
			window.setChildrenOffset(0, -scrollY);
		}

		GLabel label = (GLabel) uiHandler.getGWidgetByEventType(7502);
		if (label != null)
			label.setText(country.freeLand + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7503);
		// Shown as built / (free + built), e.g. 3 built and 2 free gives "3/5".
		if (label != null)
			label.setText(build + "/" + (free + build));

	}

	/**
	 * 更新国情成员信息
	 */
	public static void updateCountryInfoMemberUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {
		if (country == null)
			return;

		GLinePanel memberPanel = null;

		// Status 3 swaps the normal member panel for the search result panel.
		boolean searchStatus = country.searchMemberStatus == 3;

		if (isAll) {
			GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7716);
			if (linePanel != null)
				linePanel.setShow(!searchStatus);

			GLinePanel searchPanel = (GLinePanel) uiHandler.getGWidgetByEventType(7717);
			if (searchPanel != null)
				searchPanel.setShow(searchStatus);

			if (searchStatus)
				memberPanel = (GLinePanel) uiHandler.getGWidgetByEventType(7704);
			else
				memberPanel = (GLinePanel) uiHandler.getGWidgetByEventType(7703);
		}
		// When isAll is false memberPanel stays null and the existing page rows are reused.
		GWindow pageWidget = (GWindow) uiHandler.getGWidgetByEventType(7702);

		if (pageWidget == null)
			return;

		pageWidget.updateJavaChild(memberPanel);

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null)
			return;
		// The page size equals the number of row widgets in the page window.
		uiObject.setPageDisplayNum(pageWidget.getChildNum());
		
		uiObject.setStatusBit(false, 4);
		Vector list = country.memberList;
		if (list != null) {
			GContainer button;
			ListPlayer showPlayer;
			// Every row widget is refreshed; rows past the end of the member list, or whose member
			// has tab status 64, are given a null player so they show empty.
			for (int i = 0; i < pageWidget.getChildNum(); i++) {
				showPlayer = null;
				if (!Tool.isArrayIndexOutOfBounds(i, list)) {
					showPlayer = (ListPlayer) list.elementAt(i);
					if (showPlayer.isTabStatus(64))
						showPlayer = null;
				}
				
				button = (GContainer) pageWidget.getJavaChild(i);
				if (button != null) {
					button.setObj(showPlayer);
					updateDataToModelInfo(button, showPlayer);
				}

			}
			if (pageWidget.focusWidget == null)
				pageWidget.setFirstFocus();

			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(7713);
			if (label != null)
				label.setText(Utilities.manageString("%U人", String.valueOf(uiObject.getTotalNum())));

			label = (GLabel) uiHandler.getGWidgetByEventType(7715);
			// An ID of 0 shows the default filter text; any positive ID indexes rankText directly.
			if (label != null)
				label.setText( country.searchRankID > 0 ? Define.rankText[country.searchRankID] : "筛选");

			label = (GLabel) uiHandler.getGWidgetByEventType(7725);
			// A status of 0 shows "所有"; positive values index searchMemText directly.
			if (label != null)
				label.setText(country.searchMemberStatus > 0 ? Define.searchMemText[country.searchMemberStatus] : "所有");

			GWindow window = uiHandler.getGWindowByEventType(7724);
			// Other countries' member windows hide widget 7721.
			if (!country.isMyCountry(GameWorld.myPlayer) && window != null) {
				GWidget widget = window.getJavaChildByEvent(7721);
				if (widget != null)
					widget.setShow(false);

			}
		}
	}

	/**
	 * 更新国情政令信息
	 */
	public static void updateCountryInfoPowerUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {
		GLabel label;

		if (isAll) {
			GWindow powerWindow = (GWindow) uiHandler.getGWidgetByEventType(7907);
			GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7908);
			if (powerWindow != null && linePanel != null) {

				// Unlike the building list, the command list is always scrolled back to the top
				// when rebuilt.
				powerWindow.clear(); if(powerWindow.getScrollBar()!=null) powerWindow.getScrollBar().setScrollPos(0);

				byte[] powerArr = country.getComandList();

				Object[] coolData;
				Integer coolTime;
				boolean isCooling;

				for (int i = 0; i < powerArr.length; i++) {
					GLinePanel panel = (GLinePanel) linePanel.getClone();
					label = (GLabel) panel.getJavaChildByEvent(7909);
					if (label != null)
						label.setText(Define.getCountryBookText(powerArr[i]));

					// Cooldown entries are matched to commands by index; each entry is read as a
					// Boolean cooling flag followed by an Integer minute count, and commands past
					// the end of the list show no timer.
					if (country.commandCoolList != null && i >= 0 && i < country.commandCoolList.length) {
						coolData = (Object[]) country.commandCoolList[i];
						isCooling = ((Boolean) coolData[0]).booleanValue();
					} else {
						coolData = null;
						isCooling = false;
					}

					label = (GLabel) panel.getJavaChildByEvent(7910);
					if (label != null)
						label.setText(isCooling ? "冷却中" : "执行");

					label = (GLabel) panel.getJavaChildByEvent(7911);
					if (label != null) {
						label.setShow(coolData != null);
						if (coolData != null) {
							coolTime = (Integer) coolData[1];
							String timeStr = Utilities.getTimeStrByMin(coolTime.intValue(), true);

							label.setText(isCooling ? Utilities.manageString("剩余%U", timeStr) : Utilities.manageString("%U冷却", timeStr));

						}
					}

					// The row keeps its cooling flag so the row's own object reports whether it is
					// cooling.
					panel.setObj(new Boolean(isCooling));

					powerWindow.add(panel);
				}

				
				powerWindow.show();
				if (powerWindow.focusWidget == null)
					powerWindow.setFirstFocus();
				
			}
		}

		label = (GLabel) uiHandler.getGWidgetByEventType(7912);
		if (label != null)
			label.setText(country.taxRate + "%");

		label = (GLabel) uiHandler.getGWidgetByEventType(7435);
		if (label != null)
			label.setText(country.bookNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7913);
		if (label != null)
			label.setText(country.entryTaxMoney1 + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7914);
		if (label != null)
			label.setText(country.entryTaxMoney3 + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7903);
		if (label != null) {
			// A label with a focus fragment table shows the flag as its focus state; otherwise it
			// shows "X" when GameWorld.isSave is set.
			if(label.getFocusFragmentTable()!=null) label.setFocus(country.isOpenRecruit);
			else label.setText(GameWorld.isSave? "X" : "" );
			}

		label = (GLabel) uiHandler.getGWidgetByEventType(8012);
		if (label != null) {
			if(label.getFocusFragmentTable()!=null) label.setFocus(country.onlineNotify);
			else label.setText( GameWorld.isSave ? "X" : "" );
		}
		label = (GLabel) uiHandler.getGWidgetByEventType(7902);
		if (label != null) {
			// A cooldown of zero or less reads as available; otherwise the remaining days are
			// shown.
			label.setText(country.coolKingChange <= 0 ? "可执行" : Utilities.manageString("%U天冷却",
					country.coolKingChange + ""));
		}

	}

}
