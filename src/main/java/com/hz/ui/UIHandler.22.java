package com.hz.ui;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static helpers that copy game data into widgets found by event-type id. Most of them swallow
 * every exception, so a failure part-way through leaves the remaining widgets as they were.
 */
public class UIHandler {

    // UI控件数据对象
    private Object obj;

    public static void updateDataToGoodsPurchase(UIHandler d, boolean isUpdateList) {
	if (d != null) {
	    try {
		GWindow goodsPurchaseWindow = d.getGWindowByEventType(6825);
		if (goodsPurchaseWindow != null) {
		    if (isUpdateList) {
			ShopItem item = null;

			int size = goodsPurchaseWindow.getChildNum();
			for (int i = 0; i < size; i++) {
			    // Panels past the end of shopList get a null item. They show the "无物品" placeholder
			    // with icon index and grade -1.
			    if (!Tool.isArrayIndexOutOfBounds(i, GameWorld.shopList)) {
				item = (ShopItem) GameWorld.shopList.elementAt(i);
			    } else {
				item = null;
			    }

			    GLinePanel panel = ((GLinePanel) goodsPurchaseWindow.getJavaChild(i));
			    if (panel != null) {
				panel.setObj(item);

				// 文字
				GLabel label = (GLabel) panel.getJavaChildByEvent(6809);
				if (label != null) {
				    label.setText(item != null ? item.name : "无物品");
				}

				// 图标
				GIcon icon = (GIcon) panel.getJavaChildByEvent(6810);
				if (icon != null) {
				    icon.setIconIndex(item != null ? (int) item.bagIcon : -1, item != null ? (int) item.grade : -1);
				}
			    }
			}

			// The detail block below runs whether or not the list was refreshed, and it reads
			// focusWidget. If focusWidget is still null, the exception is swallowed and the detail
			// labels keep their old text.
			if (goodsPurchaseWindow.focusWidget == null) {
			    goodsPurchaseWindow.setFocus(goodsPurchaseWindow.focusIndex);
			}

			// 标题
			GWindow titleWindow = d.getGWindowByEventType(6826);
			if (titleWindow != null) {
			    ((GLabel) titleWindow.getJavaChild(0)).setText(GameText.getText(123));
			    ((GLabel) titleWindow.getJavaChild(1)).setText(GameText.getText(124));
			}
		    }

		    // 发布信息
		    ShopItem item = (ShopItem) goodsPurchaseWindow.focusWidget.getObj();

		    GLabel label = null;

		    // 购买数
		    label = (GLabel) d.getGWidgetByEventType(6821);
		    if (label != null) {
			label.setText(item != null ? (item.goodPurchaseCount + "/" + item.quantity) : "");
		    }

		    // 剩余时间
		    label = (GLabel) d.getGWidgetByEventType(6822);
		    if (label != null) {
			label.setText(item != null ? Utilities.getTimeStrByMin((int) item.expireTime, true) : "");
		    }

		    label = (GLabel) d.getGWidgetByEventType(6823);
		    if (label != null) {
			label.setText(item != null ? item.money1 + "" : "");
		    }

		    label = (GLabel) d.getGWidgetByEventType(6824);
		    if (label != null) {
			label.setText(item != null ? item.money3 + "" : "");
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToGoodsPurchaseTypeWindow(UIHandler d, String title) {
	if (d != null) {
	    try {
		UIObject u = (UIObject) d.getObj();
		if (u != null) {
		    // Any earlier order selection is dropped whenever the type window is redrawn.
		    u.setOrderItem(null);

		    GWindow window = d.getGWindowByEventType(6818);
		    if (window != null) {
			window.setFocus(window.focusIndex);

			byte purchaseType = 0;
			int size = window.getChildNum();
			for (int i = 0; i < size; i++) {
			    GLinePanel panel = ((GLinePanel) window.getJavaChild(i));
			    if (panel != null) {
				// Panel i holds purchase type i + 1, boxed as a Byte in its obj. The label text
				// uses the same i + 1 index.
				purchaseType = Define.getPurchaseType(i + 1);
				panel.setObj(new Byte(purchaseType));

				// 文字
				GLabel label = (GLabel) panel.getJavaChildByEvent(6809);
				if (label != null) {
				    label.setText(Define.getPurchaseTypeText(i + 1));
				}

				// 图标
				GIcon icon = (GIcon) panel.getJavaChildByEvent(6810);
				if (icon != null) {
				    icon.setIconIndex(Define.getPurchaseIcon(i), 0);
				}
			    }
			}

			GLabel title_label = (GLabel) d.getGWidgetByEventType(6819);
			if (title_label != null) {
			    // The title changes only for texts 114 and 115; any other title leaves the label
			    // as it was.
			    if (title.equals(GameText.getText(114))) {
				title_label.setText("查看订单");
			    } else if (title.equals(GameText.getText(115))) {
				title_label.setText("发布订单");
			    }
			}
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToIdentifyUI(UIHandler d) {
	if (d != null) {
	    try {
		UIObject uiObject = d.getUIObject();
		if (uiObject != null) {
		    Authentication object = (Authentication) uiObject.object;
		    if (object != null) {
			GLabel titleLabel = (GLabel) d.getGWidgetByEventType(17402);
			if (titleLabel != null) {
			    titleLabel.setText(object.isUpdate ? (object.isModify ? "上传新的身份验证" : "修改身份验证") : "身份验证");
			}
			GLabel typeLabel = (GLabel) d.getGWidgetByEventType(17406);
			if (typeLabel != null) {
			    // Default type 0 is stored on first show, so later reads of the label's obj find a
			    // Byte.
			    if (typeLabel.getObj() == null) {
				typeLabel.setObj(new Byte((byte) 0));
			    }
			    typeLabel.setLabelColor(15066597);
			    typeLabel.setText(Authentication.getIdentifyTypeByIndex(object.selectindex, true));
			}

			GLabel numberLabel = (GLabel) d.getGWidgetByEventType(17403);
			if (numberLabel != null) {
			    numberLabel.setLabelColor(15066597);
			    numberLabel.setText(object.cardNum);
			}

			GLabel dateLabel = (GLabel) d.getGWidgetByEventType(17404);
			if (dateLabel != null) {
			    dateLabel.setLabelColor(15066597);
			    dateLabel.setText(object.cardDate);
			}

			GTextArea hintLabel = (GTextArea) d.getGWidgetByEventType(17405);
			if (hintLabel != null) {
			    String text = Authentication.getIdentifyTypeByIndex(object.selectindex, false);
			    hintLabel.setText(object.isUpdate ? (text + "\n注意：修改流程是先填写当前已通过审核的信息并将照片上传，成功后再进行修改。") : text);
			}
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToItemMoney(UIHandler UIHandler, Item item) {
	if (UIHandler != null) {
	    boolean isShopItem = item instanceof ShopItem;

	    GLabel label = null;
	    int value = 0;
	    String valueStr = "";

	    label = (GLabel) UIHandler.getGWidgetByEventType(911);
	    if (label != null) {
		value = 0;
		if (item != null) {
		    // A plain Item shows 0 here; only a ShopItem supplies money1.
		    value = isShopItem ? ((ShopItem) item).money1 : value;
		    valueStr = value + "";
		} else {
		    valueStr = "0";
		}
		label.setText(valueStr);
	    }

	    label = (GLabel) UIHandler.getGWidgetByEventType(912);
	    if (label != null) {
		value = 0;
		if (item != null) {
		    value = isShopItem ? ((ShopItem) item).money2 : value;
		    valueStr = value + "";
		} else {
		    valueStr = "0";
		}
		label.setText(valueStr);
	    }

	    label = (GLabel) UIHandler.getGWidgetByEventType(913);
	    if (label != null) {
		value = 0;
		if (item != null) {
		    // Unlike the two labels above, this one falls back to item.price for a plain Item.
		    value = isShopItem ? ((ShopItem) item).money3 : item.price;
		    valueStr = value + "";
		} else {
		    valueStr = "0";
		}
		label.setText(valueStr);
	    }
	}
    }

    public static void updateDataToItemInfo(GContainer container, Item item) {
	if (container != null) {
	    GLabel label = null;
	    String valueStr = "";

	    // An item with status bit 512 is drawn as an empty slot, so it shows no name, icon or
	    // price.
	    item = item != null && item.isStatusBit(512) ? null : item;

	    // 物品名
	    label = (GLabel) container.getJavaChildByEvent(918);
	    if (label != null) {
		valueStr = "";
		if (item != null) {
		    valueStr = item.name;
		    if (item.isUpgradeItem) {
			valueStr += PowerString.makeColorString("(进阶)", 0xFFFF00);// YELLOW
		    }
		}
		label.setPowerText(valueStr);
	    }

	    // 图标
	    GIcon icon = (GIcon) container.getJavaChildByEvent(917);
	    if (icon != null) {
		icon.setShow(isShowItemIcon(item));
		icon.setIconIndex(item != null ? (int) item.bagIcon : -1, item != null ? (int) item.grade : -1);
		icon.setNumber(item != null ? (int) item.quantity : -1);

		// 遮罩
		icon.setMask(item instanceof ShopItem && ((ShopItem) item).allCount == 0);
	    }

	    // 仅空物品或商店物品显示价格信息
	    if (item == null || item instanceof ShopItem) {
		// Casting null is allowed, so sItem is null for an empty slot and every price field shows
		// blank.
		ShopItem sItem = (ShopItem) item;

		label = (GLabel) container.getJavaChildByEvent(911);
		if (label != null) {
		    label.setText(sItem != null ? sItem.money1 + "" : "");
		}

		icon = (GIcon) container.getJavaChildByEvent(914);
		if (icon != null) {
		    icon.setShow(isShowItemIcon(item));
		}

		label = (GLabel) container.getJavaChildByEvent(913);
		if (label != null) {
		    label.setText(sItem != null ? sItem.money3 + "" : "");
		}

		icon = (GIcon) container.getJavaChildByEvent(916);
		if (icon != null) {
		    icon.setShow(isShowItemIcon(item));
		}

		// 价格
		label = (GLabel) container.getJavaChildByEvent(961);
		if (label != null) {
		    label.setText(sItem != null ? sItem.getPrice() + "" : "");
		}

		// 价格货币
		icon = (GIcon) container.getJavaChildByEvent(962);
		if (icon != null) {
		    icon.setIconIndex(sItem != null ? sItem.getMoneyIconIndex() : -1);
		}
	    }
	}
    }

    public static void updateDataToKeyGoodListUI(UIHandler UIHandler) {
	// With no list, only the page data is reset. The list overload fills window 15101 and the
	// player money instead.
	updateDataToKeyGoodListUI(UIHandler, null, true);
    }

    public static void updateDataToKeyGoodListUI(UIHandler UIHandler, Vector list) {
	updateDataToKeyGoodListUI(UIHandler, list, false);
    }

    private static void updateDataToKeyGoodListUI(UIHandler UIHandler, Vector list, boolean reset) {
	if (UIHandler != null) {
	    try {
		UIObject u = (UIObject) UIHandler.getObj();
		if (u == null) {
		    return;
		}

		if (reset) {
		    u.doResetPageData();
		} else {
		    updateDataToItemWindow(UIHandler.getGWindowByEventType(15101), list);

		    updateDataToPlayerMoney(UIHandler, GameWorld.myPlayer);
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToKeyShopUI(UIHandler UIHandler) {
	updateDataToKeyShopUI(UIHandler, null, true);
    }

    public static void updateDataToKeyNewGoodListUI(byte opType, int info, Object obj, UIHandler UIHandler) {
    }

    public static void updateDataToKeyGoodNewSearchUI(UIHandler d) {
	if (d != null) {
	    try {
		final UIObject u = (UIObject) d.getObj();
		if (u != null) {
		    GLabel label = (GLabel) d.getGWidgetByEventType(15005);
		    if (label != null) {
			// Each criterion is defaulted on first show and kept on its label, so a refresh keeps
			// the last choice. The defaults are type 0, grade 3, level 0 and an empty name.
			if (label.getObj() == null) {
			    label.setObj(new Byte((byte) 0));
			}
			byte type = ((Byte) label.getObj()).byteValue();
			label.setText(Define.getGoodsTypeText(type));
		    }

		    label = (GLabel) d.getGWidgetByEventType(15003);
		    if (label != null) {
			if (label.getObj() == null) {
			    label.setObj(new Byte((byte) 3));
			}
			byte tmp = ((Byte) label.getObj()).byteValue();
			label.setLabelColor(Define.getGradeColor(tmp));
			label.setText(Define.getGradeString((byte) tmp, false));
		    }

		    label = (GLabel) d.getGWidgetByEventType(15004);
		    if (label != null) {
			if (label.getObj() == null) {
			    label.setObj(new Byte((byte) 0));
			}
			byte type = ((Byte) label.getObj()).byteValue();
			label.setText(Define.getGoodsLevelText(type));
		    }

		    label = (GLabel) d.getGWidgetByEventType(15006);
		    if (label != null) {
			if (label.getObj() == null) {
			    label.setObj(new String(""));
			}
			label.setText(label.getObj().toString());
		    }

		    // The defaults stored above are already in place when the criteria are built from d.
		    // The page state is reset afterwards.
		    u.object = ShopItem.getGoodsFindDataByUI(d, d.isStatusFlag(1024));
		    u.setPageClientData(false);
		    u.setPageRequestUpdate(false);
		    u.doResetPageData();
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToKeyGoodSearchUI(UIHandler d) {
	if (d != null) {
	    try {
		GWindow detailWindow = d.getGWindowByEventType(15001);
		if (detailWindow == null) {
		    return;
		}

		if (detailWindow.focusWidget == null) {
		    detailWindow.setFirstFocus();
		}

		// Titles go by child position, not by event type; children past the fifth get an empty
		// title.
		String[] titleStr = {
		    "确认", "品质", "等级",
		    "种类", "名称匹配"
		};

		GContainer container = null;

		int eventType = 0;
		Object obj = null;

		for (int i = 0; i < detailWindow.getChildNum(); i++) {
		    container = (GContainer) detailWindow.getJavaChild(i);
		    if (container == null) {
			continue;
		    }

		    obj = container.getObj();
		    eventType = container.getEventType();

		    GLabel label = (GLabel) container.getJavaChild(0);
		    if (label != null) {
			label.setText(i < titleStr.length ? titleStr[i] : "");
		    }

		    String valueStr = "";

		    label = (GLabel) container.getJavaChild(1);
		    if (label != null) {
			// A default written back with setObj persists across refreshes. The level default
			// follows the player's level bracket.
			switch (eventType) {
			    case 15003: {// 品质
				if (obj == null) {
				    obj = new Byte((byte) 3);
				    container.setObj(obj);
				}
				byte tmp = ((Byte) obj).byteValue();
				label.setLabelColor(Define.getGradeColor(tmp));
				valueStr = Define.getGradeString((byte) tmp, false);
			    }
				break;
			    case 15004: {// 等级
				if (obj == null) {
				    byte level = GameWorld.myPlayer.getLevel();
				    // Level bracket is the player level divided by ten, rounded up: level 23 gives
				    // 3, level 20 gives 2, level 0 gives 0.
				    byte midLevel = (byte) (level / 10 + (level % 10 > 0 ? 1 : 0));
				    obj = new Byte(midLevel);
				    container.setObj(obj);
				}
				valueStr = Define.getGoodsLevelText(((Byte) obj).byteValue());
			    }
				break;
			    case 15005: {// 类型
				if (obj == null) {
				    obj = new Byte((byte) 0);
				    container.setObj(obj);
				}
				byte type = ((Byte) obj).byteValue();
				valueStr = Define.getGoodsTypeText(type);
			    }
				break;
			    case 15006: {// 物品名称
				if (obj == null) {
				    obj = new String("");
				    container.setObj(obj);
				}
				valueStr = ((String) obj).toString();
			    }
			}

			label.setText(valueStr);
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToItemWindow(GWindow window, Vector list) {
	if (window != null) {
	    if (window.focusWidget == null) {
		window.setFirstFocus();
	    }

	    Item item = null;
	    int size = window.getChildNum();
	    for (int i = 0; i < size; i++) {
		if (!Tool.isArrayIndexOutOfBounds(i, list)) {
		    item = (Item) list.elementAt(i);
		} else {
		    item = null;
		}

		// There is no try here, so a null or non-GContainer child throws to the caller. A null
		// item is handled by updateDataToItemInfo.
		GContainer container = (GContainer) window.getJavaChild(i);
		container.setObj(item);
		updateDataToItemInfo(container, item);
	    }
	}
    }

    public static void updateDataToGoodsUI(UIHandler d, boolean reqUpdate) {
	if (d != null) {
	    try {
		GWindow mainWindow = d.getGWindowByEventType(240);
		if (mainWindow != null) {
		    // Focus is re-applied so focusWidget matches focusIndex before its text is read as the
		    // tab title.
		    mainWindow.setFocus(mainWindow.focusIndex);

		    GLabel select = (GLabel) mainWindow.focusWidget;
		    if (select != null) {
			String title = select.getText();

			delAndAddGWidgetToGoods(d, title);

			// 清空信息
			UIAction.processEquipMessageClear(d);

			boolean isNew = d.isStatusFlag(1024);
			UIObject u = (UIObject) d.getObj();
			if (u != null) {
			    GWindow window = (GWindow) d.getGWidgetByEventType(20704);

			    // The tab is chosen by matching the focused label's text against game texts 62,
			    // 113, 114 and 115. Any other text updates nothing beyond the cleared message.
			    if (title.equals(GameText.getText(62))) {// 购买物品
				// On a new-style screen with reqUpdate, the page size is set to the visible slot
				// count and the page is reset. The full list refresh below still runs every time.
				if (reqUpdate && window != null && isNew) {
				    u.setPageDisplayNum(window.getChildNum());
				    updateDataToGoodsBuy(d, false, isNew);
				    u.doResetPageData();
				}
				updateDataToGoodsBuy(d, true, d.isStatusFlag(1024));
			    } else if (title.equals(GameText.getText(113))) {
				updateDataToPlayerEquipUI(d, GameWorld.myPlayer, true);
			    } else if (title.equals(GameText.getText(114))) {

				// 处理page button类型
				updateDataToGoodsPurchaseTypeWindow(d, title);

				updateDataToPlayerEquipUI(d, GameWorld.myPlayer, true);

				// The order selection is cleared before the page is reinitialised.
				if (reqUpdate && isNew) {
				    u.setOrderItem(null);
				    UIAction.processGoodsInitPage(d, title);
				}
			    } else if (title.equals(GameText.getText(115))) {// 收购
				// 处理page button类型
				updateDataToGoodsPurchaseTypeWindow(d, title);

				updateDataToGoodsPurchase(d, true);

				if (reqUpdate && isNew) {
				    u.setOrderItem(null);
				    UIAction.processGoodsInitPage(d, title);
				}
			    }
			}
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }
}
