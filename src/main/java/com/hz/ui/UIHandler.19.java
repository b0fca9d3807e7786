package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * All update methods catch every Exception. A failure part-way leaves the widgets that were
 * already changed as they are.
 */
public class UIHandler {
	/**
	 * The default of -1 matches neither the build (0) nor the army (1) branch of the army list
	 * update.
	 */
	short subType = -1;

	// 显示界面接口----------------------------------------------------

	/**
	 * 显示战斗军队列表界面
	 * 
	 * @param handler
	 * @param isNextPage
	 * @return
	 */
	public static boolean updateCountryWarArmyListUI(UIHandler handler, boolean isNextPage) {
		if (handler == null) {
			return false;
		}
		try {
			short subType = handler.getSubType();
			UIObject uiObject = (UIObject) handler.getUIObject();
			if (uiObject == null) {
				return false;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return false;
			}
			GWidget gWidget = null;

			GWindow gWindow = handler.getGWindowByEventType(13110);
			if (gWindow == null) {
				return false;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// If setFirstFocus leaves focusWidget null, this throws, and the catch below returns
			// false with the UI untouched.
			int darkEvent = gWindow.focusWidget.getEventType();
			// A page turn only updates the info label, the focus menu and intValue1, then requests
			// the page data and returns. The army rows are filled on a later call with isNextPage
			// false.
			if (isNextPage) {
				GLabel labInfoText = (GLabel) handler.getGWidgetByEventType(13102);
				GLabel labMenu = (GLabel) handler.getGWidgetByEventType(13103); // 焦点菜单
				if (darkEvent == 13111) {
					if (subType == 0) { // 据点
						WarBuild cWarB = cWar.getBuildByPos(uiObject.intValue2); // 据点详细
						if (labInfoText != null && cWarB != null) {
							// The two %U placeholders are filled in order, first with the build
							// name and then with its HP as text.
							labInfoText.setText(Utilities.manageString("%U  耐久度:%U",
									new String[] { cWarB.buildName,
											cWarB.buildHP + "" }));
						}
						if (labMenu != null) { // 选择
							labMenu.setShow(true);
							labMenu.setText("加入军队");
							handler.changeEventGWidget(labMenu, 30050);
						}
						// intValue1 carries the list filter. For subType 0 it is the build
						// position from intValue2; for subType 1 it is -2; for the reserve tab it
						// is -1. Any negative value shows the "筛选" text below instead of a build
						// name.
						uiObject.intValue1 = uiObject.intValue2;
					} else if (subType == 1) { // 军队
						if (labInfoText != null) {
							labInfoText.setText("");
						}
						if (labMenu != null) { // 筛选
							labMenu.setShow(true);
							labMenu.setText("筛选");
							handler.changeEventGWidget(labMenu, 30058);
						}
						uiObject.intValue1 = -2;
					}
				} else if (darkEvent == 13112) { // 预备军
					if (labInfoText != null) {
						labInfoText.setText("预备军加入出战军后才可战斗！");
					}
					if (labMenu != null) {
						labMenu.setShow(false);
					}
					uiObject.intValue1 = -1;
				}

				uiObject.getPageData();
				return true;
			}

			if (subType == 1) {
				GLabel labMenu = (GLabel) handler.getGWidgetByEventType(30058); // 焦点菜单
				if (labMenu != null) {
					// A negative intValue1 means no build filter, so the menu keeps the generic
					// "筛选" label.
					if (uiObject.intValue1 < 0) {
						labMenu.setText("筛选");
					} else {
						labMenu.setText(CountryWar.getBuildName(uiObject.intValue1, true));
					}
				}
			}

			gWindow = handler.getGWindowByEventType(13104);
			if (gWindow == null) {
				return false;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}

			GContainer container = null;
			WarArmy cWarA = null;
			String armyInfo = null;
			for (int i = 0; i < gWindow.getChildNum(); i++) {
				container = (GContainer) gWindow.getJavaChild(i);
				if (container == null) {
					continue;
				}
				cWarA = cWar.getArmyByList(i);
				// An army with status 1 is treated like an empty slot, so its row is cleared
				// rather than listed.
				if (cWarA != null && cWarA.isStatus(1)) {
					cWarA = null;
				}
				// A null object here clears the row's binding, so stale armies from the previous
				// page are not kept.
				container.setObj(cWarA);

				gWidget = container.getJavaChildByEvent(13106);
				if (gWidget != null) {
					((GLabel) gWidget).setShow(false);
					if (cWarA != null) { // 名称
						armyInfo = cWarA.getArmyInfo1();
						if (cWarA.isMyArmy()) {
							armyInfo = PowerString.makeColorString(armyInfo, 0xff00);
						}
						((GLabel) gWidget).setShow(true);
						((GLabel) gWidget).setPowerText(armyInfo);
					}
				}

				// These are fresh vectors for each row, so menu entries never carry over from one
				// army to the next.
				Vector LEvent = new Vector();
				Vector LTitle = new Vector();
				WarArmy.getMenuAndEvent(cWarA, LEvent, LTitle, darkEvent, false); // 菜单

				// The left menu uses entry 0 of LEvent and the right menu uses entry 1. A null
				// title hides the label.
				gWidget = container.getJavaChildByEvent(13107);
				if (gWidget != null) {
					String title = null;
					if (LEvent != null && !LEvent.isEmpty()) { // 左菜单
						title = (String) LEvent.elementAt(0);
					}
					((GLabel) gWidget).setText(title);
					((GLabel) gWidget).setShow(title != null);
				}

				gWidget = container.getJavaChildByEvent(13108);
				if (gWidget != null) {
					String title = null;
					if (LEvent != null && !LEvent.isEmpty()) { // 右菜单
						title = (String) LEvent.elementAt(1);
					}
					((GLabel) gWidget).setText(title);
					((GLabel) gWidget).setShow(title != null);
				}
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 战争驻扎军队指令列表
	 * 
	 * @param handler
	 */
	public static void updateCountryWarCommandListUI(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject) handler.getUIObject();
			if (uiObject == null) {
				return;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return;
			}

			GWindow gWindow = handler.getGWindowByEventType(13501);
			if (gWindow == null) {
				return;
			}
			// The two command lists below are added under the headings "指令1" and "指令2", in that
			// order.
			gWindow.takeAway();
			GContainer orgContainer = (GContainer) handler.getGWidgetByEventType(13502);
			if (orgContainer == null) {
				return;
			}
			GLabel orgLabel = (GLabel) handler.getGWidgetByEventType(13506);
			if (orgLabel == null) {
				return;
			}

			// 更新数据
			udpateCommandContainer(cWar.command1List, gWindow, orgContainer, orgLabel,
					Utilities.manageString("指令%U", "1"));
			udpateCommandContainer(cWar.command2List, gWindow, orgContainer, orgLabel,
					Utilities.manageString("指令%U", "2"));

			// 显示
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			gWindow.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 战争状态显示界面
	 * 
	 * @param handler
	 */
	public static void updateCountryWarStatusUI(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject) handler.getUIObject();
			if (uiObject == null) {
				return;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return;
			}
			GWindow gWindow = handler.getGWindowByEventType(14305);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// The focused tab in window 14305 decides which list is rebuilt into window 14304:
			// 14306 builds, 14316 reports, 14307 field armies.
			int darkEvent = gWindow.focusWidget.getEventType();

			gWindow = handler.getGWindowByEventType(14304);
			if (gWindow == null) {
				return;
			}
			// takeAway runs before the chosen list's clones are added and before show(), so the
			// contents of window 14304 are rebuilt on every call.
			gWindow.takeAway();

			GWidget gWidget = null;
			GLabel title1 = (GLabel) handler.getGWidgetByEventType(14301);
			GLabel title2 = (GLabel) handler.getGWidgetByEventType(14302);
			GLabel title3 = (GLabel) handler.getGWidgetByEventType(14303);

			int i = 0;
			if (darkEvent == 14306) { // 据点一览
				if (title1 != null) {
					title1.setText("位置");
				}
				if (title2 != null) {
					title2.setText("耐久");
				}
				if (title3 != null) {
					title3.setText("军队/士兵");
				}
				GContainer orgCont = (GContainer) handler.getGWidgetByEventType(14308);
				if (orgCont == null) {
					return;
				}
				WarBuild cWarB = null;
				for (i = 0; i < cWar.buildList.length; i++) {
					GContainer container = (GContainer) orgCont.getClone();
					if (container != null) {
						cWarB = cWar.buildList[i];
						if (cWarB == null) {
							continue;
						}
						gWidget = container.getJavaChildByEvent(14309);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarB.buildName);
						}
						gWidget = container.getJavaChildByEvent(14310);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarB.getHPInfo());
						}
						gWidget = container.getJavaChildByEvent(14311);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarB.getArmyNumInfo());
						}
						gWindow.add(container);
					}
				}
			} else if (darkEvent == 14316) { // 战况报告
				if (title1 != null) {
					title1.setText("回合战况");
				}
				if (title2 != null) {
					title2.setText("");
				}
				if (title3 != null) {
					title3.setText("");
				}
				GTextArea orgTx = (GTextArea) handler.getGWidgetByEventType(14317);
				if (orgTx == null) {
					return;
				}
				if (cWar.reportList == null) {
					return;
				}
				// Reports that are blank by Tool.isNullText get no text area.
				for (i = 0; i < cWar.reportList.size(); i++) {
					String report = (String) cWar.reportList.elementAt(i);
					if (!Tool.isNullText(report)) {
						GTextArea textArea = (GTextArea) orgTx.getClone();
						if (textArea != null) {
							textArea.setText(report);
						}
						gWindow.add(textArea);
					}
				}
			} else if (darkEvent == 14307) { // 出战军一览
				if (title1 != null) {
					title1.setText("位置");
				}
				if (title2 != null) {
					title2.setText("出战军");
				}
				if (title3 != null) {
					title3.setText("");
				}
				GContainer orgCont = (GContainer) handler.getGWidgetByEventType(14312);
				if (orgCont == null) {
					return;
				}
				WarArmy cWarA = null;
				if (cWar.viewArmyList == null) {
					return;
				}

				// Null entries in viewArmyList are skipped. Each row keeps its WarArmy through
				// setObj for later event handling.
				for (i = 0; i < cWar.viewArmyList.size(); i++) {
					cWarA = (WarArmy) cWar.viewArmyList.elementAt(i);
					if (cWarA == null) {
						continue;
					}
					GContainer container = (GContainer) orgCont.getClone();
					if (container != null) {
						container.setObj(cWarA);
						gWidget = container.getJavaChildByEvent(14313);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarA.getArmyInfo2());
						}
						gWindow.add(container);
					}
				}
			}

			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			gWindow.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 战争地图界面更新
	 * 
	 * @param handler
	 * @param isFirstInit
	 *            是否记录据点与信息的位置
	 * @return
	 */
	public static boolean updateCountryWarUI(UIHandler handler, boolean isFirstInit) {
		if (handler == null) {
			return false;
		}
		try {
			UIObject uiObject = (UIObject) handler.getUIObject();
			if (uiObject == null) {
				return false;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return false;
			}
			GWidget gWidget = null;

			GWindow gWindow = handler.getGWindowByEventType(13001);
			if (isFirstInit) {
				if (gWindow != null) {
					if (gWindow.focusWidget == null) {
						gWindow.setFirstFocus();
					}
					gWindow.setXYMove(true);
				}
				int j = 0;
				// Only on first init, each child's event type minus 1 is taken as its build index.
				// Only types 1..12 are recorded, into buildXY rows 0..11. For example, event type
				// 5 stores its x, y, w and h in buildXY[4].
				for (int i = 0; gWindow != null && i < gWindow.getChildNum(); i++) {
					gWidget = (GWidget) gWindow.getJavaChild(i);
					if (gWidget != null) {
						j = gWidget.getEventType() - 1;
						if (j >= 0 && j < 12) {
							cWar.buildXY[j][0] = gWidget.getAbsX();
							cWar.buildXY[j][1] = gWidget.getAbsY();
							cWar.buildXY[j][2] = gWidget.getW();
							cWar.buildXY[j][3] = gWidget.getH();
						}
					}
				}
				gWidget = (GLabel) handler.getGWidgetByEventType(13005);
				if (gWidget != null) {
					// The first draw position is shifted 2 pixels right and down from label 13005.
					// The other two positions use their labels' coordinates as they are.
					cWar.drawXY[0][0] = gWidget.getAbsX() + 2;
					cWar.drawXY[0][1] = gWidget.getAbsY() + 2;
				}
				gWidget = (GLabel) handler.getGWidgetByEventType(13006);
				if (gWidget != null) {
					cWar.drawXY[1][0] = gWidget.getAbsX();
					cWar.drawXY[1][1] = gWidget.getAbsY();
				}
				gWidget = (GLabel) handler.getGWidgetByEventType(13007);
				if (gWidget != null) {
					cWar.drawXY[2][0] = gWidget.getAbsX();
					cWar.drawXY[2][1] = gWidget.getAbsY();
				}
			}

			if (gWindow != null && cWar.buildList != null) {
				GIcon buildingIcon = null;
				// Icons are refreshed on every call, not only on first init, using the same
				// eventType - 1 build index. Every child of window 13001 is cast to GIcon. A child
				// of another type throws, and the method returns false.
				for (int i = 0; i < gWindow.getChildNum(); i++) {
					buildingIcon = (GIcon) gWindow.getJavaChild(i);
					if (buildingIcon != null) {
						int eventType = buildingIcon.getEventType();
						buildingIcon.setIconData(cWar.imageSet, cWar.getBuildIcon(eventType - 1), 0, 3);
					}
				}
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 设置玩家职业
	 * 
	 * @param handler
	 * @param player
	 */
	private static final void updateCreatePlayerRace(UIHandler handler, ListPlayer player) {
		// Child i of window 4 shows the job at slot i for the player's race. Focus moves to the
		// row whose job equals the player's current job. If no row matches, focus is left as it
		// was.
		GWindow target = (GWindow) handler.getGWidgetByEventType(4);
		if (target == null) {
			return;
		}
		byte race = player.getRace();
		byte jobClass;
		GLabel textJob;
		for (int i = 0; i < target.getChildNum(); i++) {
			textJob = (GLabel) target.getJavaChild(i);
			jobClass = Define.getJobByRace(race, i);
			textJob.setText(Define.getJobString(jobClass));
			if (jobClass == player.getJob()) {
				target.setFocus(textJob);
			}
		}
	}

	/**
	 * 配置成就列表
	 * 
	 * @param handler
	 * @param data
	 * @param isTab
	 *            是否为标签切换
	 */
	public static void updateDataToAchieveListUI(UIHandler handler, Vector data, boolean isTab) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject) handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			GWindow gWindow = handler.getGWindowByEventType(240);
			if (gWindow == null) {
				return;
			}

			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}

			// The achievement tab type comes from the focused tab in window 240. That window must
			// be shown before this list can update.
			int type = Achieve.getTabTypeByTabEvent(gWindow.focusWidget.getEventType());
			gWindow = handler.getGWindowByEventType(9201);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// On a tab switch, widget 9202 is shown only for type 1. The type is stored in
			// intValue1 and new data is requested. Rows are filled by a later call that passes
			// that data.
			if (isTab) { // 标签按钮切换
				GWidget gWidget = handler.getGWidgetByEventType(9202);
				if (gWidget != null) {
					gWidget.setShow(type == 1);
				}
				uiObject.intValue1 = type;
				uiObject.getMultipleData(type);
				return;
			}

			Achieve nowAchieve = null;
			GContainer container = null;
			GLabel achieveName = null;
			GLabel achieveDesc = null;
			GIcon achievePoint = null;
			GIcon singeIcon = null;
			GImageNumer achievePoint1 = null;

			for (int i = 0; i < gWindow.getChildNum(); i++) {
				// Rows beyond the end of data get a null achievement, so their texts are set to ""
				// and their point widgets are hidden.
				if (!Tool.isArrayIndexOutOfBounds(i, data)) {
					nowAchieve = (Achieve) data.elementAt(i);
				} else {
					nowAchieve = null;
				}
				container = (GContainer) gWindow.getJavaChild(i);
				container.setObj(nowAchieve);

				achieveName = (GLabel) container.getJavaChildByEvent(9204);
				if (achieveName != null) {
					achieveName.setText(nowAchieve != null ? nowAchieve.getName() : "");
				}

				achieveDesc = (GLabel) container.getJavaChildByEvent(9205);
				if (achieveDesc != null) {
					achieveDesc
							.setText(nowAchieve != null ? nowAchieve.getSimpleDesc() : "");
				}

				achievePoint = (GIcon) container.getJavaChildByEvent(9206);
				if (achievePoint != null) {
					// Point widgets are shown only for achievements whose reward has not been
					// collected yet.
					achievePoint.setShow(nowAchieve != null && !nowAchieve.isGetReward());
					if (nowAchieve != null) {
						achievePoint.setNumber(nowAchieve.getPoint());
					}
				}
				singeIcon = (GIcon) container.getJavaChildByEvent(9211);
				if (singeIcon != null) {
					singeIcon.setShow(nowAchieve != null && !nowAchieve.isGetReward());
				}
				achievePoint1 = (GImageNumer) container.getJavaChildByEvent(9210);
				if (achievePoint1 != null) {
					achievePoint1.setShow(nowAchieve != null && !nowAchieve.isGetReward());
					if (nowAchieve != null) {
						// The digit image set is applied before the number string, each time the
						// row is filled.
						achievePoint1.setData(GameView.getImageSet(516), 0, 0);
						achievePoint1.setNumerString(nowAchieve.getPoint() + "");
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 配置成就管理
	 * 
	 * @param handler
	 */
	public static void updateDataToAchieveManageUI(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject) handler.getUIObject();
			if (uiObject == null) {
				return;
			}
			Achieve nowAchieve = (Achieve) uiObject.getAchieve();

			GWindow gWindow = handler.getGWindowByEventType(240);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
			}
			GLabel work = (GLabel) handler.getGWidgetByEventType(9101);
			if (work != null) { // 当前称号
				work.setText(nowAchieve.getNowTitle());
			}
			work = (GLabel) handler.getGWidgetByEventType(9104);
			if (work != null) { // 当前成就点
				work.setText(nowAchieve.getNowPoint() + "");
			}

			work = (GLabel) handler.getGWidgetByEventType(9105);
			if (work != null) { // 当前成就等级
				work.setText(nowAchieve.getNowRankStr());
			}

			work = (GLabel) handler.getGWidgetByEventType(9106);
			if (work != null) { // 当前成就总数
				work.setText(nowAchieve.getNowCount() + "");
			}

			gWindow = handler.getGWindowByEventType(9103);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				GContainer container = null;
				GLabel label = null;
				GIcon achiIcon = null;
				for (int i = 0; i < gWindow.getChildNum(); i++) {
					container = (GContainer) gWindow.getJavaChild(i);
					// Each row holds its achievement type as an Integer, keyed by row index i. The
					// same i selects the type text, the type info and the new-achievement count.
					container.setObj(new Integer(Achieve.getAchieveType(i))); // 成就类型
					label = (GLabel) container.getJavaChildByEvent(9108);
					if (label != null) {
						label.setText(Achieve.getAchieveTypeText(i));
					}

					label = (GLabel) container.getJavaChildByEvent(9109);
					if (label != null) {
						label.setText(nowAchieve.getTypeInfo(i));
					}
					achiIcon = (GIcon) container.getJavaChildByEvent(9110);
					if (achiIcon != null) {
						achiIcon.setNumber(nowAchieve.getNewAchieveNum(i));
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
