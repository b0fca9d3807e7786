package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIHandler {

	short subType = -1;

	//得到国家信息
	public static void updateCountryInfoUI(UIHandler handler, Country country, boolean updateChild) {
		// Any exception thrown below ends the update silently, and widgets already changed stay
		// changed.
		if (handler == null)
			return;
		try {
			GContainer frameWidget = handler.getFrameContainer();
			// Removing all five tab panels first leaves only the one added below inside the frame.
			if (updateChild) {
				frameWidget.remove(handler.getGWidgetByEventType(7401), false); //基本信息
				frameWidget.remove(handler.getGWidgetByEventType(7901), false); //国家权力
				frameWidget.remove(handler.getGWidgetByEventType(7501), false); //建筑信息
				frameWidget.remove(handler.getGWidgetByEventType(7701), false); //国家成员
				frameWidget.remove(handler.getGWidgetByEventType(10509), false); //国家任务
			}
			GWindow topWindow = handler.getGWindowByEventType(7402);
			int eventType;
			// The focused tab's event type picks the panel. With no tab window or no focus, it
			// falls back to 7403 (基本信息).
			if (topWindow != null && topWindow.focusWidget != null) {
				eventType = topWindow.focusWidget.getEventType();
			} else
				eventType = 7403;
			if (updateChild) {
				switch (eventType) {
				case 7403: //基本信息
					// 7401 is never created here, so it must already be registered with the
					// handler.
					frameWidget.add(handler.getGWidgetByEventType(7401));
					break;
				case 7404: //建筑信息
					// The other panels are built from XML on first visit and registered, so later
					// lookups find them.
					if (handler.getGWidgetByEventType(7501) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(75));
					frameWidget.add(handler.getGWidgetByEventType(7501));
					break;
				case 7405: //国家成员
					if (handler.getGWidgetByEventType(7701) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(77));
					frameWidget.add(handler.getGWidgetByEventType(7701));
					break;
				case 7406: { //国家任务
					GWidget gwidget = handler.getGWidgetByEventType(10509);
					if (gwidget == null) {
						handler.addEventGWidget(UIHandler.createUIFromXML(105));
						gwidget = handler.getGWidgetByEventType(10509);
					}
					frameWidget.add(gwidget);
				}
					break;
				case 7407: //国家权力
					if (handler.getGWidgetByEventType(7901) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(78));
					frameWidget.add(handler.getGWidgetByEventType(7901));
					break;
				}
				frameWidget.show();
			}
			// The data refresh runs even when updateChild is false. In that case only the content
			// of the current panel is redrawn.
			switch (eventType) {
			case 7403: //基本信息
				updateCountryInfoBaseUI(handler, country, updateChild);
				break;
			case 7404: //建筑信息
				updateCountryInfoBuildingUI(handler, country, updateChild);
				break;
			case 7405: //国家成员
				updateCountryInfoMemberUI(handler, country, updateChild);
				break;
			case 7406: //国家任务
				updateCountryTaskMainMenuUI(handler, country);
				break;
			case 7407: //国家权力
				updateCountryInfoPowerUI(handler, country, updateChild);
				break;
			}

			// Refocusing by eventType makes the 7403 fallback the focused tab from then on.
			if (topWindow != null) {
				topWindow.setFocus(topWindow.getJavaChildByEvent(eventType));
			}

		} catch (Exception e) {
		}
	}

	//更新国家任务信息
	public static void updateCountryMission(UIHandler handler) {
		if (handler == null)
			return;
		try {
			short subtype = handler.getSubType();
			UIObject uIObject = handler.getUIObject();
			if (uIObject == null)
				return;
			Country country = uIObject.getCountry();
			if (country == null)
				return;

			GContainer containerLeft = (GContainer) handler.getGWidgetByEventType(9710);
			if (containerLeft == null)
				return;
			GContainer containerBottom = (GContainer) handler.getGWidgetByEventType(9711);
			if (containerBottom == null)
				return;

			GContainer container;
			//需要用到的控件
			GLabel labelPoint = (GLabel) handler.getGWidgetByEventType(9706); //任务点
			GLabel labelTitleTask = (GLabel) handler.getGWidgetByEventType(9718); //标题，任务/指派任务
			GLabel labelLine = (GLabel) handler.getGWidgetByEventType(9709); //分割线

			// Subtype 0 rows use the left template, subtype 1 rows the bottom one. With usePoint 3
			// and issuePoint 10, the point label gets the string "3/10".
			if (subtype == 0) {
				if (labelPoint != null)
					labelPoint.setText(Utilities.manageString("任务点:%U", country.usePoint + "/" + country.issuePoint));
				if (labelTitleTask != null)
					labelTitleTask.setText(Define.getBuildingText2(uIObject.intValue2));
				if (labelLine != null)
					labelLine.setShow(true);
				container = containerLeft;
			} else if (subtype == 1) {
				if (labelPoint != null)
					labelPoint.setText("指派任务");
				if (labelTitleTask != null)
					labelTitleTask.setText("指派任务");
				if (labelLine != null)
					labelLine.setShow(false);
				container = containerBottom;
			} else {
				container = null;
			}

			GWindow topWindow = handler.getGWindowByEventType(9701);
			if (topWindow != null) {
				// The scroll position is saved before takeAway empties the window and restored as
				// a negative offset after refilling, so a refresh keeps the list where it was.
				int prePos = 0;
				if (topWindow.getScrollBar() != null)
					prePos = topWindow.getScrollBar().getScrollPos(); //记录滚动条位置

				topWindow.takeAway();

				Vector missionList = country.missionPublicList; //公共任务
				for (int i = 0; missionList != null && i < missionList.size(); i++) {
					ObjectData missionObjData = (ObjectData) missionList.elementAt(i);
					if (missionObjData == null)
						continue;
					// Each mission gets a clone of the template, and the template itself is never
					// added. The mission object rides on the clone via setObj.
					GContainer container1 = (GContainer) container.getClone();
					container1.setObj(missionObjData);

					GLabel labelDesc = (GLabel) container1.getJavaChildByEvent(9712);
					if (labelDesc != null)
						labelDesc.setText(missionObjData.getCountryMission().name + "(" + missionObjData.byte0 + ")");

					GLabel labelLater = (GLabel) container1.getJavaChildByEvent(9713);
					if (labelLater != null) {
						int laterNum = missionObjData.getCountryRightNum();
						// A count of -1 means no limit. Any other value is shown as a count, e.g.
						// 5 gives "5次".
						labelLater.setText(laterNum == -1 ? "无上限" : Utilities.manageString("%U次", laterNum + ""));
					}

					GLabel labelPoint1 = (GLabel) container1.getJavaChildByEvent(9717);
					if (labelPoint1 != null)
						labelPoint1.setText(missionObjData.getUpperBoundDesc());

					//判断是否可领取
					GIcon iconGet = (GIcon) container1.getJavaChildByEvent(9715);
					if (iconGet != null) {
						iconGet.setFocus(missionObjData.isStatus(1));
					}
					topWindow.add(container1);
				}

				topWindow.show();
				// This restores the old focus index. If the list shrank and the index no longer
				// maps to a widget, focus goes to the first row.
				topWindow.setFocus(topWindow.focusIndex);
				if (topWindow.focusWidget == null)
					topWindow.setFirstFocus();
				topWindow.setChildrenOffset(0, -prePos);
			}
		} catch (Exception e) {
		}
	}

	//国家，状态信息面板
	public static void updateCountryStatusBaseUI(UIHandler handler, Country country, boolean changeWindow) {
		// Only country is checked, so callers must pass a non-null handler.
		if (country == null)
			return;

		{ //EventType : GLabel : 7438
			GWidget labelInvite = handler.getGWidgetByEventType(7438);
			if (labelInvite != null) {
				GContainer layout = (GContainer) handler.getGWidgetByEventType(7445);
				if (layout != null) {
					// The invite label is added to layout 7445 only once. The check keeps repeated
					// refreshes from adding it twice.
					if (layout.getJavaChildByEvent(7438) == null) {
						layout.add(labelInvite);
						layout.show();
					}
				}
				// A temporary country shows the invite label, hides buttons 7436 and 7437, and
				// fills only the name label.
				labelInvite.setShow(country.isTemp());
			}
		}

		{ //EventType : 7436
			GWidget button = handler.getGWidgetByEventType(7436);
			if (button != null)
				button.setShow(!country.isTemp());
		}

		{ //EventType : 7437
			GWidget button = handler.getGWidgetByEventType(7437);
			if (button != null)
				button.setShow(!country.isTemp());
		}

		if (country.isTemp()) {
			GLabel labelName = (GLabel) handler.getGWidgetByEventType(7446);
			if (labelName != null && country.name != null)
				labelName.setText(country.name);

		} else { //EventType : 7443 : Icon : 7432

			GWidget icon = handler.getGWidgetByEventType(7432);
			if (icon != null) {
				if (country.getStatus() == 2)
					icon.setShow(true);
				else
					icon.setShow(false);
			}

			//EventType : 7408 : GLabel : 7408
			GLabel label = (GLabel) handler.getGWidgetByEventType(7408); //国家名字，级别
			if (label != null) {
				// scale + 1 is added as numbers before the string join, so scale 0 shows as "1"
				// and scale 2 as "3".
				label.setText(country.name + "(" + Utilities.manageString(GameText.getText(177), country.scale + 1 + "") + ")");
			}

			// Rank and honor come from sellPlayer when it is set, otherwise from the local player.
			Player player = GameWorld.myPlayer;
			if (country.sellPlayer != null)
				player = country.sellPlayer;

			{ //EventType : 7434 : GLabel : 7434 : 贡献面板_军衔
				label = (GLabel) handler.getGWidgetByEventType(7434);
				if (label != null) {
					label.setText(player.getCountryRankStr());
				}
			}

			{ //EventType : 7433 : GLabel : 7433 : 贡献面板_军功
				label = (GLabel) handler.getGWidgetByEventType(7433);
				if (label != null)
					label.setText("" + player.countryHonor);
			}

			{ //EventType : 7435 : GLabel : 7435 : 贡献面板_兵册
				label = (GLabel) handler.getGWidgetByEventType(7435);
				if (label != null)
					label.setText("" + country.myBookNum);
			}

			{ //EventType : 7420 : GLabel : 7420 : 税率
				label = (GLabel) handler.getGWidgetByEventType(7420);
				if (label != null)
					label.setText(country.taxRate + "%");
			}

			{ //EventType : 7428 : GTextArea : 7428 : 国家宣言
				GTextArea textArea = (GTextArea) handler.getGWidgetByEventType(7428);
				if (textArea != null)
					textArea.setText(country.affiche);
			}
		}
	}

	//国家，实力面板
	public static void updateCountryStatusListUI(UIHandler handler, Country country, boolean flashChild) {
		// handler is dereferenced before any check, so it must not be null.
		short subtype = handler.getSubType();

		if (country == null)
			return;

		GWindow windowCountryList = (GWindow) handler.getGWidgetByEventType(8009); //国家排行面板
		GLinePanel layoutLine = (GLinePanel) handler.getGWidgetByEventType(8008); //layout容器
		if (windowCountryList == null)
			return;

		windowCountryList.updateJavaChild(layoutLine);
		{
			UIObject uiObject = handler.getUIObject();
			// The page size is set to the number of rows in the window, so paging matches the
			// visible rows.
			if (uiObject != null)
				uiObject.setPageDisplayNum(windowCountryList.getChildNum());
		}

		Vector countryList = country.countryList;
		if (countryList == null)
			return;

		{ //EventType : 8003 : GLabel : 8003
			GLabel label = (GLabel) handler.getGWidgetByEventType(8003);
			if (label != null)
				label.setText(Define.getBuildingText(country.searchBuildingID));
		}

		// The loop walks the window's rows, not the country list. Rows past the end of countryList
		// get a null country and hide their rank, action label and enemy icon.
		for (int i = 0; i < windowCountryList.getChildNum(); i++) {
			GContainer layout = (GContainer) windowCountryList.getJavaChild(i);
			if (layout == null) {
				continue;
			}
			Country country1 = null;
			if (!Tool.isArrayIndexOutOfBounds(i, countryList))
				country1 = (Country) countryList.elementAt(i);

			{ //EventType : 8006 : GLabel : 8006 : 名次
				GLabel label = (GLabel) layout.getJavaChildByEvent(8006);
				if (label != null)
					label.setShow(country1 != null); //名次
			}

			{ //EventType : 8007 : GLabel : 8007 : 宣战 / 结盟
				GLabel label = (GLabel) layout.getJavaChildByEvent(8007);
				if (label != null) {
					label.setShow(country1 != null);
					// Subtypes 1 and 3 turn the action label into 宣战 with event type 8010. Other
					// subtypes leave the label as loaded, and the change stays on the row widget.
					if (subtype == 1 || subtype == 3) {
						label.setText("宣战");
						label.setEventType(8010);
					}

				}
			}

			{ //EventType : 8011 : Icon : 8011 : 仇敌
				GIcon icon = (GIcon) layout.getJavaChildByEvent(8011);
				if (icon != null) {
					// The icon is hidden first so that empty rows never show it.
					icon.setShow(false);
					if (country1 != null)
						icon.setShow(country1.idefinecation);
				}
			}

			if (country1 != null) {
				{ //EventType : 8004 : GLabel : 8004 : 国家名称
					GLabel label = (GLabel) layout.getJavaChildByEvent(8004);
					if (label != null)
						label.setText(country1.name);
				}

				{ //EventType : 8005 : GLabel : 8005 : 建筑等级
					GLabel label = (GLabel) layout.getJavaChildByEvent(8005);
					if (label != null)
						label.setText(Utilities.manageString(GameText.getText(177), country1.getStatusLevel(country.searchBuildingID) + ""));
				}
			}
		}

		if (windowCountryList.focusWidget == null)
			windowCountryList.setFirstFocus();
	}

	//国家，实力
	public static void updateCountryStatusUI(UIHandler handler, Country country, boolean updateChild) {
		if (handler == null)
			return;

		try {
			UIObject uiobject = handler.getUIObject();
			if (uiobject == null)
				return;

			City city = uiobject.getCity();
			GContainer frameWidget = handler.getFrameContainer(); //国家信息容器
			if (updateChild) {
				frameWidget.remove(handler.getGWidgetByEventType(19), false); //国家面板的城市
				frameWidget.remove(handler.getGWidgetByEventType(7445), false); //国家信息
				frameWidget.remove(handler.getGWidgetByEventType(8001), false); //国家实力（其他国家的实力排行
			}

			GWindow topWindow = handler.getGWindowByEventType(7442);
			int eventType = 0;
			if (topWindow != null && topWindow.focusWidget != null) {
				eventType = topWindow.focusWidget.getEventType();
			} else
				eventType = 7443;

			if (updateChild) {
				switch (eventType) {
				case 7443: //国家信息
					frameWidget.add(handler.getGWidgetByEventType(7445));
					break;
				case 7444: //国家实力
					if (handler.getGWidgetByEventType(8001) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(80));

					frameWidget.add(handler.getGWidgetByEventType(8001));
					break;
				case 7449: { //城市资料
					GWidget gwidget = handler.getGWidgetByEventType(19);
					if (gwidget == null) {
						handler.addEventGWidget(UIHandler.createUIFromXML(63));
						gwidget = handler.getGWidgetByEventType(19);
					}
					// The city panel is only added when a city exists, but updateCityInfoUI below
					// is still called with that city.
					if (city != null)
						frameWidget.add(gwidget);
				}
				break;
				}
				frameWidget.show();
			}

			switch (eventType) {
			case 7443: //国家信息
				updateCountryStatusBaseUI(handler, country, updateChild);
				break;
			case 7444: //国家实力（其他国家的实力排行
				updateCountryStatusListUI(handler, country, updateChild);
				break;
			case 7449:
				updateCityInfoUI(handler, city, updateChild);
				break;
			}
			if (topWindow != null)
				topWindow.setFocus(topWindow.getJavaChildByEvent(eventType));

		} catch (Exception e) {
		}
	}

	//更新国家的任务信息
	public static void updateCountryInfoTaskUI(UIHandler handler, Country country) {
		if (country == null)
			return;

		try {
			GWindow containerTask = handler.getGWindowByEventType(7602); //左侧所有的容器
			if (containerTask == null)
				return;

			GContainer layoutNormal = (GContainer) handler.getGWidgetByEventType(7603); //正常任务
			if (layoutNormal == null)
				return;
			GContainer layoutAppoint = (GContainer) handler.getGWidgetByEventType(7604); //指派任务
			if (layoutAppoint == null)
				return;

			GContainer layoutAppoint2 = (GContainer) handler.getGWidgetByEventType(7605); //指派小容器
			if (layoutAppoint2 == null)
				return;

			int scrollPos = 0;
			if (containerTask.getScrollBar() != null)
				scrollPos = containerTask.getScrollBar().getScrollPos(); //记录滚动条位置

			containerTask.takeAway();

			//##### 先加载正常任务#######
			containerTask.add(layoutNormal);
			updateCountryInfoTaskUI(handler, containerTask, layoutAppoint2, country.missionCommonList, country);

			//##### 再加载指派任务#######
			containerTask.add(layoutAppoint);
			updateCountryInfoTaskUI(handler, containerTask, layoutAppoint2, country.missionAppointList, country);

			containerTask.show();
			if (containerTask.focusWidget == null)
				containerTask.setFirstFocus();
			containerTask.setChildrenOffset(0, -scrollPos);

		} catch (Exception e) {
		}
	}

	public static void updateCountryInfoTaskUI(UIHandler handler, GWindow windowTask, GContainer layout, Vector missionList,
			Country country) throws Exception {
		Player player = GameWorld.myPlayer;
		short subType = handler.getSubType();

		for (int i = 0; missionList != null && i < missionList.size(); i++) {
			ObjectData missionData = (ObjectData) missionList.elementAt(i);
			if (missionData == null)
				continue;

			Mission mission = missionData.getCountryMission();
			if (mission == null)
				continue;

			//操作状态下，过滤已完成的任务
			if (subType == 2 && country.isMyMission) { //操作
				if (Mission.isMissionFinish(player, mission.getId()))
					continue;
			}

			GContainer clone = (GContainer) layout.getClone();
			clone.setObj(missionData);
			GLabel label = (GLabel) clone.getJavaChildByEvent(7606); //任务名
			if (label != null)
				label.setText(mission.name + "(" + missionData.byte0 + ")");
			// Only a type 76 handler shows the mission status icon on the name label.
			if (handler.getType() == 76) {
				label.setIconValue(mission.getMissionStatus(player), 1024);
			}
			label = (GLabel) clone.getJavaChildByEvent(7607);
			if (label != null)
				label.setText(missionData.getUpperBoundDesc());

			label = (GLabel) clone.getJavaChildByEvent(7608);
			if (label != null) {
				label.setObj(missionData);
				// The same condition as the filter above decides whether the row offers 操作 or only
				// 查看.
				if (subType == 2 && country.isMyMission) { //操作
					label.setText("操作");
				} else { //查看
					label.setText("查看");
				}
			}
			windowTask.add(clone);
		}
	}

	public static void updateCountryTaskMainMenuUI(UIHandler handler, Country country) throws Exception {
		if (handler == null || country == null)
			return;

		Player player = GameWorld.myPlayer;
		{ //EventType : 10503 : GLabel : 10503
			GLabel label = (GLabel) handler.getGWidgetByEventType(10503);
			if (label != null)
				label.setShow(country.isAssignMission(player)); //是否可指派任务
		}

		{ //EventType : 10504 : GWindow : 10504
			GWindow window = handler.getGWindowByEventType(10504);
			if (window != null) {
				window.takeAway();

				GContainer layout = (GContainer) handler.getGWidgetByEventType(10505); //任务容器
				if (layout != null) {
					for (int i = 0; i < country.taskMainType.size(); i++) {
						// Each entry needs at least two ints: [0] is the building id and [1] is
						// shown in parentheses. For example, {id, 3} shows as "name(3)".
						int[] buttonInfo = (int[]) country.taskMainType.elementAt(i); //0 : buildID
						if (buttonInfo == null)
							continue;

						GContainer clone = (GContainer) layout.getClone();
						if (clone == null)
							continue;
						clone.setObj(buttonInfo);
						{ //EventType : 10507 : GLabel : 10507 建筑名称
							GLabel label = (GLabel) clone.getJavaChildByEvent(10507);
							if (label != null)
								label.setText(Define.getBuildingText2(buttonInfo[0]) + "(" + buttonInfo[1] + ")");
						}
						{ //EventType : 10508 : GLabel : 10508 发布任务
							GLabel label = (GLabel) clone.getJavaChildByEvent(10508);
							if (label != null)
								label.setShow(country.isPublishMission(player)); //是否可发布任务

						}
						window.add(clone);
					}

					window.show();
					if (window.focusWidget == null)
						window.setFirstFocus();

					{ //EventType : 10506 : GLabel : 10506 : 任务点
						// The point label is only refreshed when the template 10505 exists.
						GLabel label = (GLabel) handler.getGWidgetByEventType(10506);
						if (label != null)
							label.setText(Utilities.manageString("任务点:%U", country.usePoint + "/" + country.issuePoint));
					}

				}
			}

		}
	}

}
