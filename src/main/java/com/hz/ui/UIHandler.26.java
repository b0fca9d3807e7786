package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.MountRaiders;
import com.hz.core.NewEscort;
import com.hz.core.OpenVip;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

/**
 * Static helpers that copy game data into widget trees, finding each widget by its event type;
 * each update ignores any exception it hits, so a failure leaves the widgets it has not reached
 * yet unchanged.
 */
public class UIHandler {
	private Object obj;
	private GWidget actionGWidget;
	private UIHandler innerUIHandler; // 当前ui内部包含的UIHandler

	/** 阵法UI **/
	public static void updateDataToMountRaidersUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}
			MountRaiders mountRaiders = uiObject.getMountraiders();
			if (mountRaiders == null) {
				return;
			}
			GWindow petGWindow = uiHandler
					.getGWindowByEventType(12401);
			if (petGWindow == null) {
				return;
			}
			if (petGWindow.focusWidget == null) {
				petGWindow.setFirstFocus();
			}
			// Row i shows doGetMountRaidersfromV(i); a null entry clears the name and level text.
			for (int i = 0, num = petGWindow.getChildNum(); i < num; i++) {
				GContainer gContainer = (GContainer) petGWindow.getJavaChild(i);
				if (gContainer != null) {
					MountRaiders tempRaiders = mountRaiders
							.doGetMountRaidersfromV(i);
					gContainer.setObj(tempRaiders);
					GLabel name = (GLabel) gContainer
							.getJavaChildByEvent(12403);
					if (name != null) {
						String str = "";
						if (tempRaiders != null && tempRaiders.item != null) {
							str = tempRaiders.item.name;
						}
						name.setText(str);
					}
					GLabel level = (GLabel) gContainer
							.getJavaChildByEvent(12404);
					if (level != null) {
						String str = "";
						if (tempRaiders != null && tempRaiders.item != null) {
							str = Utilities.manageString(
									GameText.getText(177),
									tempRaiders.item.reqLv + "");
						}
						level.setText(str);
					}
				}
			}
			GGameIcon actionIcon = (GGameIcon) uiHandler
					.getGWidgetByEventType(12405);
			if (actionIcon != null) {
				// The icon is hidden first and shown again only when the focused row holds a
				// raider with an item.
				actionIcon.setShow(false);
				if (petGWindow.focusWidget != null) {
					MountRaiders mountRaiders2 = (MountRaiders) petGWindow.focusWidget
							.getObj();
					if (mountRaiders2 != null && mountRaiders2.item != null) {
						actionIcon.setSprite(Player.getCompareSprite(
								GameWorld.myPlayer, mountRaiders2.item));
						actionIcon.setShow(true);
					}
				}
			}

			GLabel tempLabel = (GLabel) uiHandler
					.getGWidgetByEventType(12408);
			if (tempLabel != null) {
				tempLabel
						.setText(mountRaiders != null ? mountRaiders
								.getpetLevelEvent() : "");
			}
		} catch (Exception e) {
		}
	}

	/** 道具信息框UI **/
	public static void updateDataToMsgFrame(UIHandler simpleHandler,
			GWindow paramGWindow) {
		if (simpleHandler == null || paramGWindow == null
				|| simpleHandler.getFrameContainer() == null) {
			return;
		}
		Object tempObj = simpleHandler.getFrameContainer().getJavaTopDraw(0);
		// Nothing is done unless the topmost drawn frame is a MessageFrame.
		if (tempObj == null || !(tempObj instanceof MessageFrame)) {
			return;
		}
		MessageFrame msgFrame = (MessageFrame) tempObj;
		String keyStr = null;
		Item tempItem = null;
		if (paramGWindow.focusWidget != null) {
			tempItem = (Item) paramGWindow.focusWidget.getObj();
		}
		if (paramGWindow.focusIndex < paramGWindow.getChildNum() / 2) {
		}
		if (tempItem != null) {
			keyStr = tempItem.getDesc(GameWorld.myPlayer, msgFrame
					.getAttribute(8));
		}
		GWidget actionWidget = simpleHandler.getActionGWidget();
		if (actionWidget != null) {
			// The description is shown only for action widget 20108; keyStr is null when no item
			// is focused.
			if (actionWidget.getEventType() == 20108) {
				UIHandler.alertMessage(keyStr);
			}
		}
	}

	/** 设置背包框玩家信息 **/
	public static void updateDataToMyPlayerBag(UIHandler simpleHandler,
			Player myPlayer) {
		GWindow bagGWindow = (GWindow) simpleHandler
				.getGWidgetByEventType(32);
		if (bagGWindow == null) {
			return;
		}
		int i = bagGWindow.focusIndex;
		// Only tabs 0 and 1 are handled; any other focus index returns before the item grid and
		// the money are refreshed.
		if (i < 0 || i >= 2) {
			return;
		}
		bagGWindow.setFocus(bagGWindow.focusIndex);
		GWindow itemGWindow = (GWindow) simpleHandler
				.getGWidgetByEventType(34);
		if (itemGWindow == null) {
			return;
		}
		for (int j = 0; j < itemGWindow.getChildNum(); j++) {
			GIcon bagItem = (GIcon) itemGWindow.getJavaChild(j);
			// The bag offset is i * 30 + 30 + j, so tab 0, cell 3 reads slot 33 and tab 1, cell 3
			// reads slot 63; slots 0 to 29 are never shown by this grid.
			updateItemToGIcon(myPlayer.bag.getItem(i * 30 + 30 + j),
					bagItem, simpleHandler.isStatusFlag(8192));
		}
		updateDataToPlayerMoney(simpleHandler, myPlayer);
	}

	public static void updateDataToNearPlayerKeySprite(UIHandler simpleHandler) {
		if (simpleHandler == null) {
			return;
		}
		try {
			UIHandler sHandler = simpleHandler.getInnerUIHandler();
			if (sHandler == null) {
				return;
			}
			GContainer container = (GContainer) sHandler
					.getGWidgetByEventType(6501);
			// The popup is taken off the frame before it is repositioned and added again at the
			// end; an early return in between leaves it hidden.
			sHandler.getFrameContainer().remove(container, false);
			if (container != null) {
				GWindow gWindow = simpleHandler
						.getGWindowByEventType(7302);
				if (gWindow == null) {
					return;
				}
				GWidget focusWidget = gWindow.focusWidget;
				Model model = (Model) focusWidget.getObj();
				if (model == null) {
					return;
				}
				// 焦点在下半部分时精灵框显示在焦点上方
				container
						.setPos(8, gWindow.focusIndex >= gWindow
								.getChildNum() / 2 ? focusWidget.getAbsY()
								- container.getH() + focusWidget.getH() - 20
								: focusWidget.getAbsY() + 20);
				GGameIcon icon = (GGameIcon) container
						.getJavaChildByEvent(30000);
				if (icon != null) {
					if (model != null) {
						icon.setSprite(model.createSprite(false));
					}
					icon.setShow(model != null);
				}
				sHandler.getFrameContainer().add(container);
				sHandler.getFrameContainer().show();
			}
		} catch (Exception e) {
		}

	}

	public static void updateDataToNearPlayerSprite(Model model, UIHandler simpleHandler) {
		if (simpleHandler == null) {
			return;
		}
		try {
			// The icon is shown only when a model is given and isShowNearPlayerSprite allows it;
			// otherwise it is hidden.
			boolean showStop = UIHandler.isShowNearPlayerSprite(simpleHandler);
			GGameIcon nearPlayerIcon = (GGameIcon) simpleHandler
					.getGWidgetByEventType(7313);
			if (nearPlayerIcon != null) {
				if (model != null && showStop) {
					nearPlayerIcon.setSprite(model.createSprite(false));
					nearPlayerIcon.setShow(true);
				} else {
					nearPlayerIcon.setShow(false);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * With no vector the rows are rebuilt for the current tab; the overload that takes a vector
	 * only fills the rows that already exist.
	 */
	public static void updateDataToNearPlayerUI(UIHandler simpleHandler) {
		updateDataToNearPlayerUI(simpleHandler, null, true);
	}

	public static void updateDataToNearPlayerUI(UIHandler simpleHandler,
			Vector modelVector) {
		updateDataToNearPlayerUI(simpleHandler, modelVector, false);
	}

	public static void updateDataToNearPlayerUI(UIHandler simpleHandler,
			Vector modelVector, boolean isPageChanged) {
		if (simpleHandler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject) simpleHandler.getObj();
			if (uiObject == null) {
				return;
			}
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer == null) {
				return;
			}
			GWindow gWindow = simpleHandler
					.getGWindowByEventType(7302);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// With no tab window 240, the tab for text 40 is the default; tabs are told apart only
			// by comparing label text.
			String flagStr = GameText.getText(40);
			GWindow flagGWindow = simpleHandler
					.getGWindowByEventType(240);
			if (flagGWindow != null) {
				if (flagGWindow.focusWidget == null) {
					flagGWindow.setFirstFocus();
				}
				flagStr = ((GLabel) flagGWindow.focusWidget).getText();
			}

			// A page change rebuilds the rows from templates. Tab 40 clones getPageDisplayerNum()
			// rows of 7306, tab 105 always clones 4 rows of 7307, and any other tab leaves the
			// window empty with an empty page list.
			if (isPageChanged) {
				Vector vector = new Vector();
				// Removal runs from the last child down so the indexes still to be removed do not
				// shift.
				for (int i = gWindow.getChildNum() - 1; i >= 0; i--) {
					gWindow.remove(gWindow.getJavaChild(i), false);
				}
				if (flagStr.equals(GameText.getText(40))) {
					vector = GameWorld.getTypeModel(uiObject.intValue1);
					GLinePanel panel = (GLinePanel) simpleHandler
							.getGWidgetByEventType(7306);
					for (int j = 0, num = uiObject.getPageDisplayerNum(); j < num; j++) {
						gWindow.add(panel.getClone());
					}
				} else if (flagStr.equals(GameText.getText(105))) {
					vector = GameWorld.getTypeModel(7);
					GLinePanel panel = (GLinePanel) simpleHandler
							.getGWidgetByEventType(7307);
					for (int j = 0; j < 4; j++) {
						gWindow.add(panel.getClone());
					}
				}
				simpleHandler.show();
				uiObject.setPageObjList(vector);
				uiObject.getPageData();
			} else {
				GLabel flagLabel = (GLabel) simpleHandler
						.getGWidgetByEventType(7301);
				if (flagLabel != null) {
					if (flagStr.equals(GameText.getText(40))) {
						flagLabel.setShow(true);
						flagLabel.setText(Define.getNearStr(uiObject.intValue1));
					} else if (flagStr.equals(GameText
							.getText(105))) {
						if (myPlayer.isPlayerTeam()) {
							flagLabel.setShow(true);
							flagLabel.setText(GameText
									.getText(myPlayer.isLeader() ? 19
											: 17));
						} else {
							flagLabel.setShow(false);
						}
					}
				}
				Model model;
				for (int j = 0; j < gWindow.getChildNum(); j++) {
					model = null;
					// Rows beyond the end of the vector get a null model, which blanks them.
					if (Tool.isArrayIndexOutOfBounds(j, modelVector)) {
					} else {
						model = (Model) modelVector.elementAt(j);
					}
					GContainer gContainer = (GContainer) gWindow.getJavaChild(j);
					gContainer.setObj(model);
					if (flagStr.equals(GameText.getText(40))) {
						GLabel tempLabel = (GLabel) gContainer
								.getJavaChildByEvent(7303);
						if (tempLabel != null) {
							String name = "";
							// Rows are reused between pages, so all three icon bits are cleared
							// before the new ones are set.
							tempLabel.setSetting(8192, false);
							tempLabel.setSetting(16384, false);
							tempLabel.setSetting(32768, false);
							if (model != null) {
								// Only one of the three badges is shown, in this order: 262144,
								// then 65536, then VIP level. The photo icon is set independently.
								if (model
										.isStatusBit(262144)) {
									tempLabel.setIconValue3((byte) 1, 32768);
								} else if (model
										.isStatusBit(65536)) {
									tempLabel.setIconValue3((byte) 0, 32768);
								} else if(model.getVipLevel() > 0){
									tempLabel.setIconValue(
											model.getVipLevel2(),16384);
								}
								if (model.isHasPhoto()) {
									tempLabel
											.setIconValue2((byte) 6, 8192);
								}
								// Shop mode shows only the shop name. Otherwise a non-empty remark
								// replaces the name, and the level and job are appended in
								// parentheses.
								if(model.isShopMode()){
									name = model.shopName;
								}else{
									name = model.getName();
									if(!Tool.isNullText(model.getRemark())){
										name = model.getRemark();
									}	
									name += "("+Utilities.manageString(GameText.getText(177),
											model.getLevel() + "")+Define.getJobString(model.getJob())+")";
								}
							}
							tempLabel.setText(name);
						}
						tempLabel = (GLabel) gContainer
								.getJavaChildByEvent(7305);
						tempLabel.setText(model != null ? model.getModelString() : "");
						tempLabel = (GLabel) gContainer
								.getJavaChildByEvent(7304);
						if (tempLabel != null) {
							tempLabel.setShow(model != null);
						}
					} else if (flagStr.equals(GameText.getText(105))) {
						UIHandler.updateDataToModelInfo(gContainer, model, 1);
					}
				}
				// The sprite preview always follows the focused row, so it is redrawn after the
				// rows change.
				UIHandler.updateDataToNearPlayerSprite((Model) gWindow.focusWidget
						.getObj(), simpleHandler);
			}
		} catch (Exception e) {
		}
	}

	/** 更新押镖抢镖列表数据 **/
	public static void updateDataToNewEscortRobListUI(UIHandler simpleHandler,
			Vector newEscortList) {
		if (simpleHandler == null) {
			return;
		}
		try {
			GWindow gWindow = simpleHandler
					.getGWindowByEventType(11201);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			for (int i = 0, num = gWindow.getChildNum(); i < num; i++) {
				Escort escort = null;
				if (Tool.isArrayIndexOutOfBounds(i, newEscortList)) {
				} else {
					escort = (Escort) newEscortList.elementAt(i);
				}
				GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
				gContainer.setObj(escort);
				GLabel tempLabel = (GLabel) gContainer
						.getJavaChildByEvent(11203);
				if (tempLabel != null) {
					tempLabel.setText(escort != null ? escort
							.getSimpleDesc() : "");
				}

				tempLabel = (GLabel) gContainer
						.getJavaChildByEvent(11204);
				if (tempLabel != null) {
					tempLabel.setShow(escort != null);
				}
			}
		} catch (Exception e) {
		}
	}

	/** 更新押镖数据 **/
	public static void updateDataToNewEscortUI(boolean isGeneral) {
		try {
			UIHandler uiHandler = GameWorld.gameMap
					.getEscortUI();
			if (uiHandler == null) {
				return;
			}
			UIObject uiObject = (UIObject) uiHandler.getObj();
			if (uiObject == null) {
				return;
			}
			NewEscort escort = (NewEscort) uiObject.getEscort();
			if (escort == null) {
				return;
			}
			GWindow gWindow = uiHandler
					.getGWindowByEventType(9001);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				GWidget tempGWidget;
				if (isGeneral) {
					tempGWidget = uiHandler.getGWidgetByEventType(9004);
					if (tempGWidget != null) {
						// The timer is drawn 2 px inside widget 9004, and only for the general
						// update.
						escort.setTimeXY(tempGWidget.getAbsX() + 2,
								tempGWidget.getAbsY() + 2);
					}
				}

				GIcon escortPic = (GIcon) uiHandler
						.getGWidgetByEventType(9002);
				if (escortPic != null) {
					// drawXY row 1 holds the picture size and row 2 the frame size; row 0 is not
					// touched here.
					escort.drawXY[1][0] = escortPic.getW();
					escort.drawXY[1][1] = escortPic.getH();
					escort.drawXY[2][0] = uiHandler.getFrameContainer().getW();
					escort.drawXY[2][1] = uiHandler.getFrameContainer().getH();
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToOpenVIPUI(UIHandler uiHandler, OpenVip openVip) {
		if(uiHandler == null){
			return;
		}
		try {
			GTextArea vipDesc = (GTextArea) uiHandler.getGWidgetByEventType(
					11806);
			if(vipDesc != null){
				vipDesc.setText(openVip != null ? openVip.strInfo : "");
			}
			GLabel openVipDesc = (GLabel) uiHandler.getGWidgetByEventType(
					11807);
			if(openVipDesc != null){
				openVipDesc.setText("开通VIP");
			}
			GLabel vipLevel = (GLabel) uiHandler.getGWidgetByEventType(
					11805);
			GLabel hasVipLevel = (GLabel) uiHandler.getGWidgetByEventType(
					11812);
			if(hasVipLevel != null){
				// The displayed level comes from the player's getVipLevel2, not from openVip.
				hasVipLevel.setText("VIP"+(int) GameWorld.myPlayer.getVipLevel2());
			}
			GGameBar vipExp = (GGameBar) uiHandler.getGWidgetByEventType(
					11814);
			if(vipExp != null){
				vipExp.setValue(openVip.maxExp, openVip.curExp);
			}
			GLabel vipExpDesc = (GLabel) uiHandler.getGWidgetByEventType(
					11813);
			if(vipExpDesc != null){
				vipExpDesc.setText(openVip.curExp+"/"+openVip.maxExp);
			}
			GWindow gWindow = uiHandler
			.getGWindowByEventType(11801);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				uiHandler.getGWindowByEventType(11817).setFirstFocus();
				GTextArea tempLabel = (GTextArea) uiHandler.getGWidgetByEventType(11815);
				tempLabel.setText("本账号所有角色均拥有VIP特权:\n1.拥有/c00ff00VIP精灵/p，专享守护精灵属性加成。\n"
						+ "2.拥有/c00ff00VIP尊贵身份标识/p显示。\n"
						+ "3.拥有/c00ff00VIP商店/p购买权限。\n"
						+ "4.拥有/c00ff00VIP道具和装备/p使用特权。\n"
						+ "5.拥有/c00ff00VIP专享成就/p。\n"
						+ "6.进行/c00ff00VIP答题/p，每天获取丰富奖励。\n"
						+ "7.拥有/c00ff00VIP私人仓库/p。\n8.每天登录，均可获赠/c00ff00VIP专享礼物/p。\n"
						+ "9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。\n");
				GLabel price = (GLabel) uiHandler.getGWidgetByEventType(11816);
				// Rows are matched to itemVector by position.
				for (int i = 0, num = gWindow.getChildNum(); i < num; ++i) {
					GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
					if (gContainer != null) {
						Item item = (Item) openVip.itemVector.elementAt(i);
						if(item != null){
							gContainer.setObj(item);
						}
						GIcon tempIcon = (GIcon) gContainer.getJavaChildByEvent(
								11803);
						if(tempIcon != null){
							// With no item, both the icon index and the grade are set to -1.
							tempIcon.setIconIndex(item != null ? (int) item.bagIcon : -1, item != null ? (int) item.grade : -1);
						}
						GLabel nameLabel = (GLabel) gContainer.getJavaChildByEvent(
								11804);
						if(nameLabel != null){
							nameLabel.setText(item != null ? item.name : "");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
