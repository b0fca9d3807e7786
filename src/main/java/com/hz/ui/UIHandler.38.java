package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Boss;
import com.hz.core.Country;
import com.hz.core.InfoData;
import com.hz.core.ShopItem;
import com.hz.core.TeamBoss;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

/**
 * Holds one frame plus a sub-type and an object. The static update methods find widgets by
 * event-type number and fill them from the frame's UIObject. Each update catches and drops every
 * exception, so a failure partway through leaves the screen partly updated.
 */
public class UIHandler {
	
	private GContainer	uiFrame		= null;
	
	short			subType		= -1;
	
	private Object		obj			= null;

	
	/**
	 * 排行榜界面更新
	 * 
	 * @param handler
	 */
	public static void updateRankListUI(UIHandler handler) {
		// Any exception here, such as a failed cast of a looked-up widget, silently stops the
		// remaining updates.
		try {
			if (handler == null) {
				return;
			}
			UIObject ui = handler.getUIObject();
			if (ui == null) {
				return;
			}

			InfoData data = ui.getInfoData();
			if (data == null) {
				return;
			}

			GLabel tabType = (GLabel) handler
					.getGWidgetByEventType(20203);
			if (tabType != null) {
				tabType.setText(data.getRankTypeStr(data.typeIndex));
			}
			GLabel tabSubType = (GLabel) handler
					.getGWidgetByEventType(20205);
			if (tabSubType != null) {
				tabSubType.setText(data.getRankSubTypeStr(data.subTypeIndex));
			}

			GLabel title0 = (GLabel) handler.getGWidgetByEventType(20207);
			if (title0 != null) {
				title0.setText(data.getSubTitle(0));
			}
			GLabel title1 = (GLabel) handler.getGWidgetByEventType(20208);
			if (title1 != null) {
				title1.setText(data.getSubTitle(1));
			}

			GWindow window = handler
					.getGWindowByEventType(20209);
			if (window != null) {
				// Focus is set only when none exists, so the current row selection survives
				// refreshes.
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
				InfoData d = null;
				GContainer container = null;
				GLabel label = null;
				// The row count comes from the window's children, not from the data. When d is
				// null the row keeps its icons cleared and both texts become empty.
				for (int i = 0; i < window.getChildNum(); i++) {
					d = data.getRankListInfoData(i);
					container = (GContainer) window.getJavaChild(i);
					if (container != null) {
						container.setObj(d);
						label = (GLabel) container
								.getJavaChildByEvent(20211);
						if (label != null) {
							
							//重置图标设置
							label.setSetting(16384, false);
							label.setSetting(8192, false);
							label.setSetting(32768, false);
							if (d != null) {
								// When isTeacherGM is 1 or 2, the 32768 icon shows with value 1 or
								// 0, and the vip and photo icons are skipped.
								if(d.isTeacherGM == 1){
									label.setIconValue3((byte)1, 32768);
								}else if(d.isTeacherGM == 2){
									label.setIconValue3((byte)0, 32768);
								}else{
									label.setIconValue(d.vipLevel2, 16384);
									if(d.isHasPhoto()){
										label.setIconValue2((byte)6, 8192);
									}
								}
							}
							
							label.setText(d != null ? d.getRankStr(0) : "");
						}
						label = (GLabel) container
								.getJavaChildByEvent(20212);
						if (label != null) {
							label.setText(d != null ? d.getRankStr(1) : "");
						}

					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 商店界面更新
	 * 
	 * @param handler
	 */
	public static void updateShopUI(UIHandler handler,
			boolean initLayout) {
		if (handler == null) {
			return;
		}
	
		try {
			short shopType = handler.getSubType();
			UIObject ui = handler.getUIObject();
			if (ui == null) {
				return;
			}
			// All four panels (20103, 20104, 20109, 20110) are hidden, and then the switch shows
			// exactly one. Types 0, 4, 5 and 6 share 20103. An unlisted shopType leaves every
			// panel hidden and the title unchanged.
			if (initLayout) {
				GWidget widget = handler
						.getGWidgetByEventType(20104);
				if (widget != null) {
					widget.setShow(false);
				}
				widget = handler
						.getGWidgetByEventType(20103);
				if (widget != null) {
					widget.setShow(false);
				}
				widget = handler.getGWidgetByEventType(20109);
				if (widget != null) {
					widget.setShow(false);
				}
				widget = handler.getGWidgetByEventType(20110);
				if (widget != null) {
					widget.setShow(false);
				}
				
				GLabel title = (GLabel) handler.getGWidgetByEventType(20101);
				GLabel shopChange = (GLabel) handler.getGWidgetByEventType(20105);
				switch (shopType) {
				case 0:
				case 5:
					if (title != null) {
						title.setText("\u5408\u6210\u5546\u5e97");
						// Type 5 overwrites the title just set for type 0.
						if(5 == shopType){
							title.setText("\u9644\u9b54\u9053\u5177\u5546\u5e97");
						}
					}
					if (shopChange != null) {
						shopChange.setText("\u5408\u6210");
						// This rebinds the action button's event: 11183 for types 0, 5 and 6,
						// 11187 for types 1 to 3, and 11195 for type 4.
						handler.changeEventGWidget(shopChange, 11183);
					}
					widget = handler.getGWidgetByEventType(20103);
					widget.setShow(true);
					break;
				case 1:
					if (title != null) {
						title.setText("\u79ef\u5206\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u5151\u6362");
						handler.changeEventGWidget(shopChange, 11187);
					}
					widget = handler.getGWidgetByEventType(20104);
					widget.setShow(true);
					break;
				case 2:
					if (title != null) {
						title.setText("\u7ade\u6280\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u5151\u6362");
						handler.changeEventGWidget(shopChange, 11187);
					}
					widget = handler.getGWidgetByEventType(20109);
					widget.setShow(true);
					break;
				case 3:
					if (title != null) {
						title.setText("\u5929\u7a7a\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u5151\u6362");
						handler.changeEventGWidget(shopChange, 11187);
					}
					widget = handler.getGWidgetByEventType(20110);
					widget.setShow(true);
					break;
				case 4:
					if (title != null) {
						title.setText("\u5ba0\u7269\u5408\u6210\u5546\u5e97");
					}

					if (shopChange != null) {
						shopChange.setText("\u5408\u6210");
						handler.changeEventGWidget(shopChange, 11195);
					}
					
					widget = handler.getGWidgetByEventType(20103);
					widget.setShow(true);
					break;
				//进阶商店
				case 6:
					if (title != null) {
						title.setText("\u8fdb\u9636\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u8fdb\u9636");
						handler.changeEventGWidget(shopChange, 11183);
					}
					
					widget = handler.getGWidgetByEventType(20103);
					widget.setShow(true);
					break;
				}
			}
			/*宠物合成*/
			if (shopType == 4) {
				updateDatatoPetComposite(handler);
				return;
			}

			/*商店集合*/
			Vector shopList = (Vector) ui.object;
			//商店窗口
			GWindow shopWindow = handler.getGWindowByEventType(20102);
			if (shopWindow == null) {
				return;
			}
			GContainer shopCont = null;
			ShopItem sItem = null;
			for (int i = 0; i < shopWindow.getChildNum(); i++) {
				shopCont = (GContainer) shopWindow.getJavaChild(i);
				if (shopCont == null) {
					continue;
				}
				sItem = null;
				// A slot past the end of the list gets a null item and so shows empty.
				if (!Tool.isArrayIndexOutOfBounds(i, shopList)) {
					sItem = (ShopItem) shopList.elementAt(i);
				}
				//将数据填充进容器对象中
				shopCont.setObj(sItem);
				updateDataToItemInfo(shopCont, sItem);
			}
			// Focus is set first because the next line reads the focused item.
			if (shopWindow.focusWidget == null) {
				shopWindow.setFirstFocus();
			}
			
			ShopItem cItem = (ShopItem) shopWindow.focusWidget.getObj();
			GContainer cCont = (GContainer) handler.getGWidgetByEventType(20107);
			updateDataToItemInfo(cCont, cItem);

			updateDataToMsgFrame(handler, shopWindow);

			// The comparison icon shows only when the focused item exists and can be equipped. It
			// compares against GameWorld.myPlayer.
			boolean b = (cItem != null && cItem.isCanEquip());
			GGameIcon iconEquip = (GGameIcon) handler.getGWidgetByEventType(20111);
			if (iconEquip != null) {
				if (b) {
					iconEquip.setSprite(Player.getCompareSprite(GameWorld.myPlayer, cItem));
				}
				iconEquip.setShow(b);
			}
			updateDataToPlayerMoney(handler, GameWorld.myPlayer);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 更新队伍BOSS界面
	 * 
	 * @param handler
	 */
	public static void updateTeamBossUI(UIHandler handler, boolean initLayout) {
		if (handler == null) {
			return;
		}
		try {
			UIObject ui = handler.getUIObject();
			if (ui == null) {
				return;
			}
			TeamBoss tb = ui.getTeamBoss();
			if (tb == null) {
				return;
			}

			//BOSS窗口
			GWindow bossWindow = handler.getGWindowByEventType(20001);
			if (initLayout) {
				if (bossWindow != null) {
					if (bossWindow.focusWidget == null) {
						bossWindow.setFirstFocus();
					}
					bossWindow.setXYMove(true);
					
					//记录每个BOSS控件的坐标和大小
					int childNums = bossWindow.getChildNum();
					// This is reallocated on every init, with one row per child: {absX, absY, w,
					// h}. A null child leaves its row as zeros.
					tb.bossXY = new int[childNums][4];
					GWidget teamBossImgWidget = null;
					for(int i = 0; i < bossWindow.getChildNum(); i++)
					{
						teamBossImgWidget = bossWindow.getJavaChild(i);
						if (teamBossImgWidget == null)
							continue;
						tb.bossXY[i][0] = teamBossImgWidget.getAbsX();
						tb.bossXY[i][1] = teamBossImgWidget.getAbsY();
						tb.bossXY[i][2] = teamBossImgWidget.getW();
						tb.bossXY[i][3] = teamBossImgWidget.getH();
					}
					
					
					// drawXY rows 0, 1 and 2 hold the title, button and player-head positions. The
					// array is not allocated here, so it must already have at least 3 rows of 2.
					GLabel titleWidget = (GLabel)handler.getGWidgetByEventType(20004);
					if(titleWidget != null)
					{
						tb.drawXY[0][0] = titleWidget.getAbsX();
						tb.drawXY[0][1] = titleWidget.getAbsY();
					}
					
					GLabel btnWidget = (GLabel)handler.getGWidgetByEventType(20005);
					if(btnWidget != null)
					{
						tb.drawXY[1][0] = btnWidget.getAbsX();
						tb.drawXY[1][1] = btnWidget.getAbsY();
					}

					GLabel playerHeadWidget = (GLabel)handler.getGWidgetByEventType(20006);
					if(playerHeadWidget != null)
					{
						tb.drawXY[2][0] = playerHeadWidget.getAbsX();
						tb.drawXY[2][1] = playerHeadWidget.getAbsY();
					}
					
					//把BOSS绑定到图标上，没有BOSS的图标隐藏
					GIcon gIcon = null;
					Boss boss = null;
					for (int i = 0; i < bossWindow.getChildNum(); i++) {
						gIcon = (GIcon) bossWindow.getJavaChild(i);
						if (gIcon != null)
						{
							boss = tb.getBossByIndex(i);
							if(boss != null)
							{
								// The icon index is stored in a byte, so the boss can be traced
								// back to its slot.
								boss.uiPos = (byte)i;
								gIcon.setObj(boss);
								gIcon.setShow(true);
							}else
							{
								gIcon.setShow(false);
							}
						}
					}
					
				}
			}

			// This runs on every call, not only at init, and redraws each icon from the boss bound
			// to it during init. Hidden icons pass a null boss.
			if(bossWindow != null)
			{
				GIcon gIcon = null;
				Boss boss = null;
				for(int i = 0; i < bossWindow.getChildNum(); i++)
				{
					gIcon = (GIcon) bossWindow.getJavaChild(i);
					if (gIcon != null)
					{
						boss = (Boss)gIcon.getObj();
						gIcon.setIconData(tb.imageSet, TeamBoss.getImgByBoss(boss), 0, 3);
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 提示信息时更新UI
	 * @param index
	 */
	private void updateTipsInfoUI(int index) {
		if (getActionGWidget() == null) {
			return;
		}
		// Event 3 passes (1, true), 5 passes (-1, false), 6 passes (1, false), and 8 triggers
		// layer action 1.
		switch (getActionGWidget().getEventType()) {
		case 3:
			updateDataToTipInfoUI(this, 1, true);
			break;
			case 5:
				updateDataToTipInfoUI(this, -1, false);
				break;
		case 6:
			updateDataToTipInfoUI(this, 1, false);
			break;
		case 8:
			notifyLayerAction(1);
			break;
		}
		return;
	}
	
	/**
	 * 按界面的事件类型分发按键更新
	 * @param index
	 * @param cont
	 */
	private final void updateUI(int index, GContainer cont) {
		try {
			// Dispatch is by the frame's event type. For 504 and 508 the vitality handling runs
			// before the up/down handling.
			switch (uiFrame.getEventType()) {
			case 500:
			case 509:
			case 512:
			case 513:
			case 514:
			case 515:
				updateEquipUI(index, cont);
				break;
			case 502:
				updatePlayerPetMerInfoUI(index, cont, false);
				break;
			case 504:
			case 508:
				updateVitalityKey(index, cont);
				updateKeyUpDown(index);
				break;
			case 505:
				updateTipsInfoUI(index);
				break;
			case 507:
				updatePlayerPetMerInfoUI(index, cont, true);
				break;
			case 511:
				// Key 52 gives layer action 2 and key 54 gives action 3. Other keys do nothing.
				if (index == 52) {
					notifyLayerAction(2);
					break;
				}
				if (index == 54) {
					notifyLayerAction(3);
				}
				break;
			case 516:
				updateLoginUI(index, cont);
				break;
			case 12709:
				updatePlayerRaidersPlayerInfo(index, cont);
				break;
			case 12817:
				updateFurnaceKey(index, cont);
				break;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 体力界面按键处理
	 * @param index
	 * @param cont
	 */
	private void updateVitalityKey(int index, GContainer cont) {
		if (cont == null) {
			return;
		}
		// cont must be a GWindow; otherwise the cast throws into updateUI's catch.
		GWindow window = (GWindow) cont;
		if (window == null) {
			return;
		}
		int oCode = window.getEventType();
		UISelectRect uiSR = null;
		GContainer gcCont = getFrameContainer();
		// The selection rectangle is expected as top-draw layer 0. If it is missing, nothing
		// happens.
		Object jobj = gcCont.getJavaTopDraw(0);
		if (jobj != null && jobj instanceof UISelectRect) {
			uiSR = (UISelectRect)jobj;
		}else{
			return;
		}
		//焦点不在该控件上时隐藏选择框
		GWindow wFloor = getGWindowByEventType(11);
		// The rectangle is hidden whenever window 11 focuses a widget other than event 16. It is
		// never re-shown here.
		if (wFloor != null && wFloor.focusWidget != null && 
				16 != wFloor.focusWidget.getEventType()) {
			uiSR.setShow(false);
		}
	}
	
	/**
	 * 更新国家排行榜
	 * @param handler
	 * @param country
	 * @param init
	 */
	public static void updateWarTopCountry(UIHandler handler, Country country, boolean init) {
		if (handler == null || country == null) {
			return;
		}

		try {
			GWindow cWin = handler.getGWindowByEventType(14007);
			if (cWin == null) {
				return;
			}
			Vector list = country.topCountryList;
			
			Country topCountry = null;
			GContainer cont = null;
			for (int i = 0; i < cWin.getChildNum(); i++) {
				topCountry = null;
				if (!Tool.isArrayIndexOutOfBounds(i, list)) {
					topCountry = (Country)list.elementAt(i);
				}
				cont = (GContainer) cWin.getJavaChild(i);
				if (cont == null) {
					continue;
				}
				// Setting null clears any entry left bound from a longer earlier list.
				cont.setObj(topCountry);
				
				GLabel nName = (GLabel) cont
						.getJavaChildByEvent(14009);
				if (nName != null) {
					// Example: name "A" with scale 3 gives "A( " + text 177 filled with "3" + "
					// )".
					nName.setText(topCountry != null ?new StringBuilder(
							String.valueOf(topCountry.name)).append(
							"( ").append(Utilities.manageString(GameText.getText(177),
							 String.valueOf(topCountry.getScale()))).append(" )")
							.toString() : "");
				}

				GLabel nLv = (GLabel) cont
						.getJavaChildByEvent(14010);
				if (nLv != null) {
					nLv.setText(topCountry != null ? topCountry.warInfo : "");
				}
			}
			if (cWin.focusWidget == null) {
				cWin.setFirstFocus();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 更新玩家排行榜
	 * @param handler
	 * @param choiceType
	 * @param country
	 * @param init
	 */
	public static void updateWarTopPlayer(UIHandler handler, int choiceType, 
			Country country, boolean init) {
		if (handler == null || country == null) {
			return;
		}

		try {
			GWindow cWin = handler.getGWindowByEventType(14007);
			if (cWin == null) {
				return;
			}
			Vector list = null;
			// 14002 reads topWarPlayerList and 14003 reads topCountryPlayerList. Any other value
			// leaves list null.
			if (choiceType == 14002 || choiceType == 14003) {
				list = (choiceType == 14002 ? country.topWarPlayerList : country.topCountryPlayerList);
			}
			
			ListPlayer player = null;
			GContainer cont = null;
			for (int i = 0; i < cWin.getChildNum(); i++) {
				player = null;
				if (!Tool.isArrayIndexOutOfBounds(i, list)) {
					player = (ListPlayer)list.elementAt(i);
				}
				cont = (GContainer) cWin.getJavaChild(i);
				if (cont == null) {
					continue;
				}
				cont.setObj(player);
				
				GLabel nName = (GLabel) cont
						.getJavaChildByEvent(14009);
				if (nName != null) {
					nName.setText(player != null ? player.getWarTopNameInfo()
							: "");
				}

				GLabel nLv = (GLabel) cont
						.getJavaChildByEvent(14010);
				if (nLv != null) {
					nLv.setText(player != null ? player.killInfo : "");
				}

			}
			if (cWin.focusWidget == null) {
				cWin.setFirstFocus();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 更新显示排行
	 * @param handler
	 * @param country
	 * @param ini
	 */
	public static void updateWarTopUI(UIHandler handler, Country country, boolean ini) {
		if (handler == null) {
			return;
		}
		try {
			GContainer frameCont = handler.getFrameContainer();
			// Both list panels are removed, and only the one matching the choice is added back
			// below. 14002 and 14003 use 14005; 14004 uses 14006.
			if (ini) {
				frameCont.remove(handler
						.getGWidgetByEventType(14005), false);
				frameCont.remove(handler
						.getGWidgetByEventType(14006), false);
			}

			// This defaults to 14002 when there is no choice window or it has no focus.
			int choiceType = 14002;
			GWindow choiceWindow = handler.getGWindowByEventType(14001);
			if (choiceWindow != null && choiceWindow.focusWidget != null) {
				choiceType = choiceWindow.focusWidget.getEventType();
			}
			GWidget wf = null;
			if (choiceWindow != null) {
				// The child matching choiceType is refocused, so the default also receives focus.
				wf = choiceWindow.getJavaChildByEvent(choiceType);
				choiceWindow.setFocus(wf);
			}
			
			if (ini) {
				switch (choiceType) {
				case 14002:
				case 14003:
					frameCont.add(handler
							.getGWidgetByEventType(14005));
					break;
				case 14004:
					frameCont.add(handler
							.getGWidgetByEventType(14006));
					break;
				}
				frameCont.show();
			}
			switch (choiceType) {
			case 14002:
			case 14003:
				updateWarTopPlayer(handler, choiceType, country, ini);
				break;
			case 14004:
				updateWarTopCountry(handler, country, ini);
				break;
			}
			
			// The whole handler is shown only on the initial build.
			if (ini) {
				handler.show();
			}
		} catch (Exception e) {
		}
	}
}
