package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds game screens from numbered XML layouts. vmGWidgets maps each Integer event type to its
 * widget, so every lookup here goes by event-type id.
 */
public class UIHandler {
    private GContainer uiFrame;
    private Hashtable vmGWidgets;

    public static void createRankListUI() {
        UIHandler ui = createUIFromXML(202);
        UIObject obj = UIObject.getUIObj(ui);
        GWindow win = ui.getGWindowByEventType(20209);
        if (win == null) {
            return;
        }
        // One page shows as many entries as the list window has child slots.
        obj.setPageDisplayNum(win.getChildNum());
        InfoData infodata = InfoData.doGetRankList();
        // A null rank list returns before the screen is shown or registered.
        if (infodata == null) {
            return;
        }
        obj.setInfoData(infodata);
        obj.getPageData();
        ui.show();
        ui.setDefaultListener();
        addUI(ui);
    }

    public static void createRelationListUI(byte listType, UIHandler parent) {
        UIHandler ui = createUIFromXML(60);
        UIObject obj = new UIObject(ui);
        ui.setDefaultListener();
        // The list type rides on the sub-type for later updates.
        ui.setSubType((short) listType);
        ui.setParent(parent);
        ui.show();
        GWindow upWin = ui.getGWindowByEventType(240);
        if (upWin == null) {
            return;
        }
        // The tab strip in window 240 switches with left and right keys.
        upWin.setLRMove();
        GWindow win = ui.getGWindowByEventType(6001);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        updateDataToRelationListUI(ui);
        addUI(ui);
    }

    public static void createSeeAchieveUI(Model owner, boolean isOwnAchieve) {
        if (owner == null) {
            return;
        }
        UIHandler ui = createUIFromXML(206);
        UIObject obj = UIObject.getUIObj(ui);
        GWindow win = ui.getGWindowByEventType(20606);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        Achieve achieve = new Achieve();
        achieve.setId(owner.getId());
        // Play type 2 marks the viewer's own achievements, 1 another player's.
        if (isOwnAchieve) {
            achieve.setPlayType((byte) 2);
        } else {
            achieve.setPlayType((byte) 1);
        }
        obj.setAchieve(achieve);
        obj.getPageData();
        ui.setDefaultListener();
        ui.show();
        GLabel label = (GLabel) ui.getGWidgetByEventType(20601);
        if (label != null) {
            label.setText(Utilities.manageString("%U的成就", owner.getName()));
        }
        updatedataToSeeAchieveUI(ui);
        addUI(ui);
    }

    public static void createSeePlayerUI(Player player, int defaultPageIndex) {
        if (player == null) {
            return;
        }
        UIHandler ui = createUIFromXML(72);
        ui.setObj(player);
        ui.setDefaultListener();
        ui.show();
        // Integer division runs first. For a screen width of 320 this gives 106 * 2 = 212, not
        // 213.
        ui.getFrameContainer().addTopDraw(new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2), 2, true));
        updateDataToSeePlayerUI(ui, defaultPageIndex);
        addUI(ui);
    }

    public static void createServerListUI() {
        // With no server areas only an alert is shown.
        if (ServerInfo.gameAreaList == null || ServerInfo.gameAreaList.size() <= 0) {
            alertMessage("没有服务器列表可以进入!");
            return;
        }
        UIHandler ui = createUIFromXML(214);
        ui.setDefaultListener();
        ui.show();
        GLabel label = (GLabel) ui.getGWidgetByEventType(21401);
        if (label != null) {
            label.setText(ServerInfo.getLastLoginName());
        }
        // The screen is already shown, but it is registered only if filling the list succeeds.
        if (updateDataToServerListUI(ui, true)) {
            addUI(ui);
        }
    }

    public static void createServiceMailReceUI(Mail mail) {
        if (mail == null) {
            return;
        }
        UIHandler ui = createUIFromXML(114);
        UIObject obj = new UIObject(ui);
        obj.setMail(mail);
        ui.setDefaultListener();
        ui.show();
        updateDataToServiceMailReceUI(ui, mail);
        addUI(ui);
    }

    public static void createSettingUI(Player localPlayer) {
        int opFlag;
        // Without a local player the stored game setting is used, and widget 8806 is hidden below.
        if (localPlayer != null) {
            opFlag = localPlayer.getSetting();
        } else {
            opFlag = GameStore.getGameSetting();
        }
        UIHandler ui = createUIFromXML(88);
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(localPlayer);
        obj.intValue1 = opFlag;
        // Merge in the widgets of the extra layout that the settings layout lacks
        UIHandler addUI = createUIFromXML(108);
        // Widgets already in the settings layout win. Only event types it lacks are taken from
        // layout 108, and the 108 handler itself is never shown or registered.
        Enumeration enumer = addUI.vmGWidgets.keys();
        while (enumer.hasMoreElements()) {
            Integer eventType = (Integer) enumer.nextElement();
            GWidget gWidget = (GWidget) ui.vmGWidgets.get(eventType);
            if (gWidget == null) {
                gWidget = (GWidget) addUI.vmGWidgets.get(eventType);
                ui.addEventGWidget(gWidget);
            }
        }
        if (localPlayer == null) {
            GWidget gWidget2 = ui.getGWidgetByEventType(8806);
            if (gWidget2 != null) {
                gWidget2.setShow(false);
            }
        }
        // On failure the screen is neither shown nor registered.
        if (!updateDataToSettingUI(ui, true)) {
            alertMessage("创建游戏设定UI失败!");
            return;
        }
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static void createShopItemUI(Vector itemList, Object shopView, int whichShop) {
        boolean isVipShop = false;
        boolean isQQShop = false;
        if (whichShop == 0) {
            if (Define.isVipShop(GameWorld.shopID)) {
                Player myPlayer = GameWorld.myPlayer;
                if (myPlayer == null || myPlayer.bag == null) {
                    return;
                }
                Item vipItem = myPlayer.bag.getItem(17);
                // The VIP flag is set only when item 17 is in the bag and the player either has no
                // VIP level or the item's expiry time has passed. With no item 17 the flag stays
                // false.
                if (vipItem != null && (myPlayer.getVipLevel() <= 0 || vipItem.expireTime - System.currentTimeMillis() <= 0)) {
                    isVipShop = true;
                } else {
                    isVipShop = false;
                }
            }
            isQQShop = Define.isSuperQQShop(GameWorld.shopID);
        } else {
            isQQShop = false;
        }
        UIHandler ui = createUIFromXML(42);
        UIObject obj = new UIObject(ui);
        // The shop kind is kept as status bits 4096 and 32768 on the handler.
        ui.setStatusFlag(isVipShop, 4096);
        ui.setStatusFlag(isQQShop, 32768);
        ui.setDefaultListener();
        ui.setSubType((short) whichShop);
        ui.show();
        obj.setModel((Model) shopView);
        obj.setPageClientData(true);
        obj.setPageRequestUpdate(true);
        obj.tempObjList = itemList;
        GWindow win = (GWindow) ui.getGWidgetByEventType(4212);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        GWindow upWin = ui.getGWindowByEventType(240);
        if (upWin == null) {
            return;
        }
        // whichShop must be a valid row of GameText.ITEM_SHOP_TAB, or this index throws. Tabs
        // beyond the row's length get an empty label instead.
        String[] shopTabName = GameText.ITEM_SHOP_TAB[ui.getSubType()];
        for (int i = 0; i < upWin.getChildNum(); i++) {
            // Every child of window 240 is cast to GLabel, so any other widget type there throws
            // ClassCastException.
            GLabel label = (GLabel) upWin.getJavaChild(i);
            if (label != null) {
                String tabNameString = "";
                if (!Tool.isArrayIndexOutOfBounds(i, shopTabName)) {
                    tabNameString = shopTabName[i];
                }
                label.setText(tabNameString);
            }
        }
        MessageFrame msgFrame = new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2), 2, true);
        ui.getFrameContainer().addTopDraw(msgFrame);
        updateDataToShopItemUI(ui);
        addUI(ui);
        if (whichShop == 0) {
            Define.isVipShop(GameWorld.shopID);
        }
    }

    public static void createShopUI(byte shopType) {
        boolean requestInfo = false;
        UIHandler ui = createUIFromXML(201);
        ui.setSubType((short) shopType);
        UIObject obj = UIObject.getUIObj(ui);
        obj.object = new Vector();
        GWindow win = ui.getGWindowByEventType(20102);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        // Types 0, 5 and 6 use the combine shop, 1 to 3 the integral shop and 4 the pet composite
        // shop. Any other type sets no list and skips the message frame. A null or empty list
        // returns before the screen is shown or registered.
        switch (shopType) {
            case 0:
            case 5:
            case 6:
                Vector list = GameWorld.doEnterCombinShop();
                if (list == null || list.isEmpty()) {
                    return;
                }
                GameWorld.doGetItemSuit(list);
                obj.setPageObjList(list);
                obj.setPageClientData(true);
                obj.setItem(null);
                obj.setShopItem(null);
                requestInfo = true;
                break;
            case 1:
            case 2:
            case 3:
                list = GameWorld.doGetIntegralShopList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                GameWorld.doGetItemSuit(list);
                obj.setPageObjList(list);
                obj.setPageClientData(true);
                requestInfo = true;
                break;
            case 4:
                list = PetComposite.doGetPetCompositeShopData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                obj.setPageObjList(list);
                obj.setPageClientData(true);
                requestInfo = true;
                break;
        }
        if (requestInfo) {
            MessageFrame msgFrame = new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2), 2, true);
            ui.getFrameContainer().addTopDraw(msgFrame);
        }
        updateShopUI(ui, true);
        obj.getPageData();
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static void createSkillShopUI(int skillShopID, Vector skillList, Hashtable unlockSkills) {
        UIHandler ui = createUIFromXML(36);
        UIObject obj = new UIObject(ui);
        ui.setDefaultListener();
        byte shopType = Define.getTypeBySkillShopID(skillShopID);
        Player shopOwner = GameWorld.myPlayer;
        // Type 1 skill shops act on the local player's pet rather than the player.
        if (shopType == 1) {
            shopOwner = (Player) GameWorld.myPlayer.getPet();
        }
        // A null skill list becomes an empty one so the page list is never null.
        if (skillList == null) {
            skillList = new Vector();
        }
        obj.setPageObjList(skillList);
        obj.object = unlockSkills;
        obj.setPlayer(shopOwner);
        // Same two-thirds width less 20, e.g. 320 wide gives 212 - 20 = 192.
        MessageFrame msgFrame = new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2) - 20, 2, true);
        ui.getFrameContainer().addTopDraw(msgFrame);
        updateDataToSkillShopUI(ui, true);
        addUI(ui);
    }

    public static void createSoldierRankSelect(UIHandler ui) {
        Vector menuKeys = new Vector();
        Vector menuValues = new Vector();
        // Choice menu values are the rank bytes. "全部" and the cancel entry both carry -1.
        menuKeys.addElement("全部");
        menuValues.addElement(new Integer(-1));
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 10), menuValues, 10);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 11), menuValues, 11);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 5), menuValues, 5);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 6), menuValues, 6);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 7), menuValues, 7);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 9), menuValues, 9);
        Tool.addChoiceMenu(menuKeys, GameText.getText(4), menuValues, -1);
        // Action code 29 routes the chosen rank back through UIAction.
        createChoiceMenu(Tool.getStringArrayByVector(menuKeys), menuValues, -1, UIAction.getUIActionInstance(), (short) 29, ui);
    }

    public static UIHandler createStorageUI(byte storageType, Player localPlayer) {
        // Returns null on every failure, and the storage screen is then not registered.
        if (localPlayer == null || localPlayer.bag == null) {
            return null;
        }
        UIHandler ui = createUIFromXML(95);
        ui.setSubType((short) storageType);
        ui.getFrameContainer().setObj(localPlayer);
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(localPlayer);
        ui.setStatusFlag(false, 8192);
        Country local = new Country(GameWorld.myPlayer.getCountryId());
        obj.setCountry(local);
        GContainer bagContainer = (GContainer) ui.getGWidgetByEventType(44);
        if (bagContainer == null) {
            // Borrow the bag container from the bag layout
            UIHandler addBagUI = createUIFromXML(2);
            // Same merge as the settings screen. Afterwards the container must be added to this
            // frame, or the borrowed bag widget would be indexed but never drawn.
            Enumeration enumer = addBagUI.vmGWidgets.keys();
            while (enumer.hasMoreElements()) {
                Integer eventType = (Integer) enumer.nextElement();
                GWidget gWidget = (GWidget) ui.vmGWidgets.get(eventType);
                if (gWidget == null) {
                    gWidget = (GWidget) addBagUI.vmGWidgets.get(eventType);
                    ui.addEventGWidget(gWidget);
                }
            }
            bagContainer = (GContainer) ui.getGWidgetByEventType(44);
            if (bagContainer == null) {
                alertMessage("仓库背包容器不存在!");
                return null;
            }
            ui.getFrameContainer().add(bagContainer);
        }
        GLabel label = (GLabel) ui.getGWidgetByEventType(9504);
        if (label == null) {
            alertMessage("仓库标题不存在!");
            return null;
        }
        // Types 3 and 5 only set the title and send no list request.
        if (storageType == (byte) 0) {
            if (!GameWorld.doStorageListAction(localPlayer)) {
                alertMessage("打开仓库失败!");
                return null;
            }
            label.setText("个人仓库");
        } else if (storageType == (byte) 3) {
            label.setText("个人仓库");
        } else if (storageType == (byte) 1) {
            // false asks for the country storage list, true for the welfare list.
            if (!local.doCountryStorageList(false)) {
                return null;
            }
            label.setText("国家仓库");
        } else if (storageType == (byte) 2) {
            if (!local.doCountryStorageList(true)) {
                return null;
            }
            label.setText("国家福利");
        } else if (storageType == (byte) 4) {
            if (!GameWorld.doVIPStorageListAction(localPlayer)) {
                return null;
            }
            label.setText("VIP仓库");
        } else if (storageType == (byte) 5) {
            label.setText("VIP仓库");
        }
        ui.setDefaultListener();
        ui.show();
        GameWorld.doGetItemSuit(localPlayer.getBagAllEquip());
        updateDataToStorageUI(ui, true);
        addUI(ui);
        return ui;
    }

    public static void createSystemSetUI() {
        UIHandler ui = createUIFromXML(87);
        ui.setDefaultListener();
        ui.show();
        // Registered only if the first data fill succeeds.
        if (updateDataToSystemSetUI(ui, true, true)) {
            addUI(ui);
        }
    }

    public static UIHandler createTitleChoiceMenu(String[] menuTitle, Object menuID, UIHandler ui, Model owner, String character) {
        UIHandler menuUI;
        try {
            // A null owner gives no menu and returns null.
            if (owner == null) {
                menuUI = null;
            } else {
                menuUI = createUIFromXML(13);
                menuUI.setDefaultListener();
                menuUI.setParent(ui);
                UIObject obj = UIObject.getUIObj(menuUI);
                obj.setModel(owner);
                String showStr;
                if (owner != null) {
                    GLabel nameLabel = (GLabel) menuUI.getGWidgetByEventType(3);
                    if (nameLabel != null) {
                        // The local player's own name is shown when the owner's id matches the
                        // local player id.
                        if (owner.getId() == GameWorld.getPlayerID()) {
                            showStr = GameWorld.myPlayer.getName();
                        } else {
                            showStr = owner.getName();
                        }
                        nameLabel.setPowerText(showStr);
                    }
                    GLabel label = (GLabel) menuUI.getGWidgetByEventType(4);
                    if (label != null) {
                        label.setText(owner.getClientUid(true));
                    } else if (nameLabel != null) {
                        showStr = new StringBuilder(String.valueOf(owner.getName())).append(owner.getClientUid(true)).toString();
                        nameLabel.setText(showStr);
                    }
                    label = (GLabel) menuUI.getGWidgetByEventType(7);
                    if (label != null) {
                        showStr = owner.getRemark();
                        if (!Tool.isNullText(showStr)) {
                            showStr = new StringBuilder("备注: ").append(showStr).toString();
                        }
                        label.setText(showStr);
                    }
                }
                GTextArea textArea = (GTextArea) menuUI.getGWidgetByEventType(5);
                if (textArea != null) {
                    // With no body text the text area is removed from container 6 instead of being
                    // left empty.
                    if (Tool.isNullText(character)) {
                        GContainer container = (GContainer) menuUI.getGWidgetByEventType(6);
                        if (container != null) {
                            container.remove(textArea, false);
                        }
                    } else {
                        textArea.setText(character);
                    }
                }
                // This window is not null-checked. If it is missing the cast or call throws, and
                // the catch below turns that into a null return.
                GWindow win = (GWindow) menuUI.getGWidgetByEventType(2);
                win.addChoiceMenu((GLabel) menuUI.getGWidgetByEventType(1), menuTitle, -1);
                win.setObj(menuID);
                menuUI.show();
                addUI(menuUI);
            }
            return menuUI;
        } catch (Exception e) {
            return null;
        }
    }

    public static void createTouristUI() {
        ListPlayer male = new ListPlayer();
        male.setSex((byte) 0);
        // Both placeholder characters get a random model from Tool.rand(0, 2).
        male.setModel((byte) Tool.rand(0, 2));
        male.setName("无名侠客");
        ListPlayer female = new ListPlayer();
        female.setSex((byte) 1);
        female.setModel((byte) Tool.rand(0, 2));
        female.setName("无名法师");
        Vector list = new Vector();
        list.addElement(male);
        list.addElement(female);
        UIHandler ui = createUIFromXML(107);
        UIObject obj = UIObject.getUIObj(ui);
        obj.object = list;
        updateDataToTouristUI(ui);
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static final UIHandler createTwiceSureUI(String label, String character) {
        // Defaults to anchor 3, no custom button texts and no reserve object.
        return createTwiceSureUI(label, character, 3, null, null, 0L, null);
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, int anchor) {
        return createTwiceSureUI(leftTagIdentify, character, anchor, null, null, 0L, null);
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, int anchor, String leftButtonText, String rightButtonText, long identifyReserveInfo1, Object identifyReserveObj) {
        UIHandler ui;
        try {
            ui = createUIFromXML(14);
            ui.setDefaultListener();
            // The caller's object rides on the frame container so the confirm handler can read it
            // back.
            ui.getFrameContainer().setObj(identifyReserveObj);
            GTextArea textArea = (GTextArea) ui.getGWidgetByEventType(1);
            if (textArea != null) {
                textArea.setText(character);
                textArea.setAnchor(anchor);
            }
            GLabel label = (GLabel) ui.getGWidgetByEventType(2);
            // Empty button or tag texts keep whatever the layout already defines.
            if (!(label == null || Tool.isNullText(leftButtonText))) {
                label.setText(leftButtonText);
            }
            label = (GLabel) ui.getGWidgetByEventType(3);
            if (!(label == null || Tool.isNullText(rightButtonText))) {
                label.setText(rightButtonText);
            }
            label = (GLabel) ui.getGWidgetByEventType(4);
            if (!(label == null || Tool.isNullText(leftTagIdentify))) {
                label.setText(leftTagIdentify);
            }
            ui.show();
            addUI(ui);
        } catch (Exception e) {
            ui = null;
        }
        return ui;
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, String leftButtonText, String rightButtonText, int anchor) {
        return createTwiceSureUI(leftTagIdentify, character, anchor, leftButtonText, rightButtonText, 0L, null);
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, String leftButtonText, String rightButtonText, long identifyReserveInfo1, Object identifyReserveObj) {
        return createTwiceSureUI(leftTagIdentify, character, 3, leftButtonText, rightButtonText, identifyReserveInfo1, identifyReserveObj);
    }

    public static void createUCAndroidPayInfoUI(PayInfo payInfo) {
        // A null pay info shows nothing. The recharge entry carries 11244 and cancel carries -1.
        if (payInfo != null) {
            Vector menuKeys = new Vector();
            Vector menuValues = new Vector();
            Tool.addChoiceMenu(menuKeys, "充值", menuValues, 11244);
            Tool.addChoiceMenu(menuKeys, GameText.getText(4), menuValues, -1);
            createAreaMessageWin(payInfo.getPayListInfo(), Tool.getStringArrayByVector(menuKeys), menuValues, UIAction.getUIActionInstance(), (byte) 40, null);
        }
    }

    public static UIHandler createUI(GContainer frame) {
        // Wraps an existing container, indexes its widgets by event type and registers it at once
        // without showing it.
        UIHandler ui = new UIHandler(true);
        ui.uiFrame = frame;
        ui.initEventTypeByContainer(ui.uiFrame);
        ui.setDefaultListener();
        addUI(ui);
        return ui;
    }

    /**
     * Only creates the handler, sets its type and loads its frame. Callers must still call
     * setDefaultListener, show and addUI, so an early return after this leaves the screen
     * unregistered.
     */
    public static UIHandler createUIFromXML(int uiTagIndex) {
        UIHandler result = new UIHandler(true);
        result.setType(uiTagIndex);
        result.uiFrame = loadUIFromXML(result, uiTagIndex);
        return result;
    }

    public static void createUnionListCountry(Country mainCountry) {
        // Does nothing for a missing or empty union list.
        if (!(mainCountry == null || mainCountry.myUnionList == null || mainCountry.myUnionList.isEmpty())) {
            Vector menuKeys = new Vector();
            Vector menuValues = new Vector();
            for (int i = 0; i < mainCountry.myUnionList.size(); i++) {
                Country tempCountry = (Country) mainCountry.myUnionList.elementAt(i);
                if (tempCountry != null) {
                    // Null entries are skipped, and each menu value is the country id.
                    Tool.addChoiceMenu(menuKeys, tempCountry.getUnionInfo1(), menuValues, tempCountry.id);
                }
            }
            createChoiceMenu(Tool.getStringArrayByVector(menuKeys), menuValues, -1, UIAction.getUIActionInstance(), (short) 31, null);
        }
    }
}
