package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.core.Achieve;
import com.hz.core.Authentication;
import com.hz.core.LoginLotteryDraw;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PixelFont;
import com.hz.string.PowerString;
import java.util.Hashtable;
import java.util.Vector;

// UI管理类
public class UIHandler {
	// 设置项的名称与选项文本
	static final String[][] SETTING_TEXT = {
			{"显示名字", "简单"}, {"小地图", "简单"}, {"显示玩家", "简单"},
			{"对方申请入队", "手动接受"}, {"对方邀请入队", "手动接受"}, {"聊天显示行数", "1行"},
			{"对方拜师", "手动接受"}, {"地图资源(跳图生效)", "默认"},
			{"动画资源(跳图生效)", "默认"},
			{"角色形象(跳图生效)", "默认"},
			{"玩家数量(跳图生效)", "全部"}, {"", ""}, {"", ""}, {"", ""}, {"", ""},
			{"", ""}, {"", ""}, {"", ""}, {"", ""}, {"", ""},
			{"对方邀请入队", "自动拒绝"}, {"对方申请入队", "自动接受"}, {"对方申请入队", "自动拒绝"},
			{"世界聊天", "关"}, {"区域聊天", "关"}, {"国家聊天", "关"}, {"队伍聊天", "关"}, {"私聊", "关"},
			{"坐骑显示", "关"}, {"宠物显示", "关"}, {"宠物战斗指令", "关"}, {"聊天显示行数", "保留"},
			{"聊天显示行数", "3行"}, {"聊天显示行数", "关"}, {"对方拜师", "自动拒绝"}, {"精灵助手", "关"},
			{"盟国聊天", "关"}, {"", ""}, {"小地图", "详细"}, {"小地图", "关"}, {"显示名字", "详细"}, {"显示名字", "关"},
			{"显示玩家", "保留"}, {"显示玩家", "详细"},
			{"显示玩家", "关"}, {"地图资源(跳图生效)", "简单"}, {"地图资源(跳图生效)", "关闭"},
			{"动画资源(跳图生效)", "简单"}, {"角色形象(跳图生效)", "简单"}, {"玩家数量(跳图生效)", "50人"},
			{"玩家数量(跳图生效)", "20人"}};
	/**
	 * Row i of this table goes with EXPLAIN_1[i], so both must keep the same length (12 rows
	 * each).
	 */
	static final int[][] SETTING_1 = {{10051, 10033, 10052}, {10034, 10050}, {10036, 10064}, {10060, 0}, {10065, 0},
			{10035, 10063}, {10053, 0}, {10054, 0}, {10055, 0}, {10056, 0}, {10057, 0}, {10066, 0}};
	static final String[] EXPLAIN_1 = {"对方申请入队", "对方邀请入队",
			"对方拜师",
			"开: 手动下达宠物指令\n关: 宠物自动攻击",
			"开: 显示精灵助手\n关: 关闭精灵助手",
			"聊天显示行数", "世界聊天", "区域聊天",
			"国家聊天", "队伍聊天", "私聊", "盟国聊天"};
	/**
	 * Row i goes with EXPLAIN_2[i], so both must keep the same length (7 rows each).
	 */
	static final int[][] SETTING_2 = {{10030, 10070, 10071}, {10031, 10068, 10069}, {10032, 10073, 10074},
			{10037, 10075, 10076}, {10038, 10077}, {10039, 10078}, {10040, 10079, 10080}};
	static final String[] EXPLAIN_2 = {"简单: 玩家名字默认显示\n详细: 玩家名字高亮显示/cff0000(影响流畅)/p\n关: 不显示玩家名字/c00ff00(流畅)/p",
			"简单: 不显示怪物\n关: 不显示小地图/c00ff00(流畅)/p",
			"简单: 只显示自己周围的玩家\n详细: 显示全部玩家/cff0000(影响流畅)/p\n 关: 不显示其它玩家/c00ff00(流畅)/p",
			"默认: 豪华的地图表现\n简单: 简单的地图元素/c00ff00(省流量,流畅)/p\n 关: 不显示地图元素/c00ff00(省流量,流畅)/p",
			"默认: 丰富的NPC,怪物动画\n简单: 节省版的动画/c00ff00(省流量,流畅)/p",
			"默认: 丰富换装的形象\n简单: 小比例,简单动作的形象/c00ff00(省内存,流畅)/p",
			"全部: 地图玩家全加载\n50或20人: 加载地图不超过50或20个玩家(/c00ff00省流量/p,/cff0000但影响交互/p)\n人多并需要交互时,可以设置<全部>,其它时候推荐设置<50/20>人"};
	// 当前使用的设置菜单及其说明
	static int[][] SETTING_MENU = SETTING_1;
	/**
	 * SETTING_MENU and SETTING_EXPLAIN are read as a pair, so when switching tables, change both
	 * together.
	 */
	static String[] SETTING_EXPLAIN = EXPLAIN_1;
	//UI对象
	private static Vector uiList = new Vector();
	private static final Hashtable uiHash = new Hashtable();
	private static GWidget repeatedGWidget = null;
	private static short mouseDragDistance = 0;
	private Object obj;
	
	private UIHandler(boolean isCatchInput) {
		setStatusFlag(false, 2);
		setStatusFlag(true, 16);
		setCatchInput(isCatchInput);
	}
	
	public static void addMailUIMenu(GWindow container, GLinePanel item, int unReadNum, int gTextIndex, String time, int userEvent) throws Exception {
		// Works on a clone so the template item can be reused for the next row.
		GLinePanel linePanel = (GLinePanel)item.getClone();
		((GLabel)linePanel.getJavaChildByEvent(4)).setText(GameText.getText(gTextIndex));
		((GLabel)linePanel.getJavaChildByEvent(5))
				.setPowerText(
						unReadNum > 0 ? time + " " + PowerString.makeColorString("(" + unReadNum + ")", 16776960) : time);
		linePanel.setEventType(userEvent);
		container.add(linePanel);
	}

	public static void addMailUITab(GWindow container, GLabel tabBtn, int gTextIndex) throws Exception {
		GLabel tab = (GLabel)tabBtn.getClone();
		tab.setText(GameText.getText(gTextIndex));
		container.add(tab);
	}
	
	/**
	 * itemList and commandList stay index-aligned: every label added here is followed by its
	 * command, so item i triggers command i.
	 */
	private static final void addSystemMenu(UIHandler systemUI, Vector itemList, Vector commandList) {
		// A command is listed only when this UI has no widget for that event type, so it never
		// appears twice.
		if (systemUI.getGWidgetByEventType(11244) == null) {
			itemList.addElement("充值");
			commandList.addElement(new Integer(11244));
		}
		itemList.addElement("游戏设置");
		commandList.addElement(new Integer(11256));
		// This group is offered only when a player exists and their value 106 is at least 10.
		if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
			if (systemUI.getGWidgetByEventType(11227) == null) {
				itemList.addElement("游戏公告");
				commandList.addElement(new Integer(11227));
			}
			if (systemUI.getGWidgetByEventType(11216) == null) {
				itemList.addElement("游戏活动");
				commandList.addElement(new Integer(11216));
			}
			if (systemUI.getGWidgetByEventType(11217) == null) {
				itemList.addElement("游戏攻略");
				commandList.addElement(new Integer(11217));
			}
			if (systemUI.getGWidgetByEventType(11287) == null) {
				itemList.addElement("排行榜");
				commandList.addElement(new Integer(11287));
			}
		}
		itemList.addElement("刷新");
		commandList.addElement(new Integer(11232));
		itemList.addElement("请求列表");
		commandList.addElement(new Integer(11249));
		itemList.addElement("角色列表");
		commandList.addElement(new Integer(11228));
		itemList.addElement("脱离卡死");
		commandList.addElement(new Integer(11230));
		if (Tool.isBit(64, GameWorld.loginSetting)) {
			itemList.addElement("交易平台");
			commandList.addElement(new Integer(11339));
		}
		if (Tool.isBit(128, GameWorld.loginSetting)) {
			itemList.addElement("邀请码");
			commandList.addElement(new Integer(11340));
		}
		if (LoginLotteryDraw.showInMenu()) {
			itemList.addElement("登录抽奖");
			commandList.addElement(new Integer(11344));
		}
		if (GameWorld.isShowisChargeActivity()) {
			itemList.addElement("充值活动");
			commandList.addElement(new Integer(11353));
		}
		if (Authentication.isAuthenticationShow) {
			itemList.addElement("身份验证");
			commandList.addElement(new Integer(11362));
		}
		// Always added last, so leaving is the final menu entry.
		itemList.addElement("离开游戏");
		commandList.addElement(new Integer(11231));
	}
	
	public static void addUI(UIHandler ui) {
		if (ui != null) {
			uiList.addElement(ui);
			// Repaints so the newly added UI becomes visible.
			updateWorldPaint();
		}
	}

	public static UIHandler alertMessage(String info) {
		return alertMessage(GameText.getText(15), info, true);
	}
	
	public static UIHandler alertMessage(String title, String info) {
		return alertMessage(title, info, true);
	}

	public static UIHandler alertMessage(String title, String info, byte customerData, boolean isCatchInput) {
		return alertMessage(title, info, 3, customerData, isCatchInput);
	}
	
	public static UIHandler alertMessage(String title, String info, int anchor, byte customerData, boolean isCatchInput) {
		// Null or empty text shows nothing and returns null.
		if (Tool.isNullText(info)) {
			return null;
		}
		UIHandler alertInfoUI = null;
		try {
			// Any exception while building the alert makes this return null without registering
			// it, so callers must check for null.
			alertInfoUI = createUIFromXML(7);
			alertInfoUI.setDefaultListener();
			alertInfoUI.setSubType(customerData);
			alertInfoUI.setShowLastLayer(isCatchInput);
			GContainer gContainer = alertInfoUI.getFrameContainer();
			if (title != null && title.length() != 0) {
				GLabel titleLab = (GLabel)alertInfoUI.getGWidgetByEventType(1);
				if (titleLab != null) {
					titleLab.setText(title);
				}
			}
			GLinePanel tipInfoItemLinePanel = (GLinePanel)alertInfoUI.getGWidgetByEventType(2);
			GTextArea infoTextArea = (GTextArea)alertInfoUI.getGWidgetByEventType(3);
			infoTextArea.setAnchor(anchor);
			infoTextArea.setText(info);
			tipInfoItemLinePanel.add(infoTextArea);
			// The scroll bar widget is attached only when the text does not fit.
			if (infoTextArea.needScrollBar) {
				tipInfoItemLinePanel.add(alertInfoUI.getGWidgetByEventType(4));
			}
			gContainer.add(tipInfoItemLinePanel);
			updateDataToTipInfoUI(alertInfoUI, 0, false);
			alertInfoUI.show();
			addUI(alertInfoUI);
		} catch (Exception e) {
			alertInfoUI = null;
		}
		return alertInfoUI;
	}
	
	public static UIHandler alertMessage(String title, String info, int anchor, boolean isCatchInput) {
	return alertMessage(title, info, anchor, (byte)0, isCatchInput);
}
	
	public static UIHandler alertMessage(String title, String info, boolean isCatchInput) {
		return alertMessage(title, info, 3, (byte)0, isCatchInput);
	}
	
	public static final void changePlayerListPosition(UIHandler familyCorpsTeamUI, int index) {
		try {
			GWindow playerList = (GWindow)familyCorpsTeamUI.getGWidgetByEventType(1);
			if (playerList != null) {
				int[][] posList = (int[][])playerList.getObj();
				if (posList != null) {
					// posList needs at least one entry per child. Otherwise the exception is
					// swallowed below and the remaining icons keep their old positions.
					for (int i = 0; i < playerList.getChildNum(); i++) {
						// Rotates the list so that child (index + i) % n sits at slot i. For
						// example, with 5 children and index 3, child 3 takes slot 0 and child 0
						// takes slot 2.
						GGameIcon playerIcon = (GGameIcon)playerList.getJavaChild((index + i) % playerList.getChildNum());
						if (playerIcon != null) {
							playerIcon.setPos(posList[i][0],posList[i][1]);
							// Only the icon placed in slot 0 drives the info panel.
							if (i == 0) {
								updatePlayerListInfo(familyCorpsTeamUI, (ListPlayer)playerIcon.getObj());
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void cleanDataUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		// Types 2, 3, 54 and 67 get layer action 14, and types 14, 15 and 21 are closed. Any other
		// type is left untouched before deletion.
		switch(ui.getType()) {
		case 2:
		case 3:
		case 54:
		case 67:
			ui.notifyLayerAction(14);
			break;
		case 14:
		case 15:
		case 21:
			ui.close();
			break;
		}
	}

	private static void clear() {
		GameView.clearAllImage();
		GameWorld.clearUIData();
		PixelFont.clear();
		// Forces a full world repaint after the cached images and UI data are dropped.
		GameView.forcePaintWorld = true;
	}

	public static void closeAllUI() {
		// Pops from the top each pass. deleteUI must remove the element from uiList, or this loop
		// never ends.
		while (!uiList.isEmpty()) {
			UIHandler ui = (UIHandler)uiList.lastElement();
			cleanDataUI(ui);
			deleteUI(ui);
		}
	}
	
	public static void closeTopUI() {
		if (!uiList.isEmpty()) {
			UIHandler ui = (UIHandler)uiList.lastElement();
			deleteUI(ui);
		}
	}
	
	public static void closeUIByType(int uiType) {
		closeUIByType(uiType, -1);
	}
	
	public static void closeUIByType(int uiType, int subType) {
		if (!uiList.isEmpty()) {
			// Walks backwards so that removing an element does not shift entries that have not
			// been checked yet. A subType of -1 matches every subtype.
			for (int i = uiList.size() - 1; i >= 0; i--) {
				UIHandler ui = (UIHandler)uiList.elementAt(i);
				if (ui == null) {
					continue;
				}
				if (ui.getType() == uiType && (subType == -1 || subType == ui.getSubType())) {
					deleteUI(ui);
				}
			}
		}
	}
	
	/**
	 * Hands key input to factionList and withdraws it from ui. For the two colour windows, it also
	 * clears the focus on every child.
	 */
	private void colorBoxKeySetFocusWindow(GWindow factionList, GWindow ui) {
		factionList.setFirstFocus();
		factionList.setCatchKey(true);
		factionList.setKeyValue(true);
		ui.setCatchKey(false);
		ui.setKeyValue(false);
		if (ui == getGWindowByEventType(17107)) {
			for (int i = 0; i < ui.getChildNum(); i++) {
				GLabel color = (GLabel)ui.getJavaChild(i);
				if (color != null) {
					color.setFocus(false);
				}
			}
		} else if (ui == getGWindowByEventType(17103)) {
			for (int i = 0; i < ui.getChildNum(); i++) {
				GLinePanel colorPanel = (GLinePanel)ui.getJavaChild(i);
				if (colorPanel != null) {
					colorPanel.setFocus(false);
				}
			}
		}
	}

	public static void createAchieveListUI(Achieve m, UIHandler lastUI) {
		if (m != null) {
			UIHandler achieveListUI = createUIFromXML(92);
			achieveListUI.setParent(lastUI);
			UIObject widgetData = UIObject.getUIObj(achieveListUI).setAchieve(m);
			widgetData.intValue1 = 0;
			widgetData.intValue2 = 0;
			widgetData.intValue3 = m.getBigType();
			achieveListUI.setDefaultListener();
			achieveListUI.show();
			GWindow tab = achieveListUI.getGWindowByEventType(240);
			if (tab != null) {
				// Drops the first tab when the achievement's big type has no new entries.
				if (m.getNewAchieveNum(m.getBigType() - 1) <= 0) {
					tab.remove(tab.getJavaChild(0), false);
				}
				GWindow mainWnd = achieveListUI.getGWindowByEventType(9201);
				if (mainWnd != null) {
					int num = mainWnd.getChildNum();
					for (int i = 0; i < tab.getChildNum(); i++) {
						// Each remaining tab gets its own page state, sized by the number of rows
						// in the main window.
						widgetData.initMultiplePage(Achieve.getTabTypeByTabEvent(tab.getJavaChild(i).getEventType()), num, 0, null);
					}
					updateDataToAchieveListUI(achieveListUI, null, true);
					// The UI is registered only when both the tab window and the main window
					// exist.
					addUI(achieveListUI);
				}
			}
		}
	}

	public static void createAchieveManageUI() {
		Achieve m = Achieve.doAchieveManageMsg();
		if (m == null) {
			// When no data is available, an alert is shown in place of the management UI.
			alertMessage("无法获取称号管理数据!");
		} else {
			UIHandler achieveManageUI = createUIFromXML(91);
			UIObject.getUIObj(achieveManageUI).setAchieve(m);
			achieveManageUI.setDefaultListener();
			achieveManageUI.show();
			updateDataToAchieveManageUI(achieveManageUI);
			addUI(achieveManageUI);
		}
	}
}
