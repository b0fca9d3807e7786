package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.CountryWar;
import com.hz.core.Enchant;
import com.hz.core.Furnace;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerCard;
import com.hz.core.WarArmy;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.main.WorldPanel;
import java.util.Vector;

public class UIHandler {

    public static void createCountryWarArmyListUI(CountryWar countryWar, byte armyType, int countryID, int eventType) {
        if (countryWar == null) {
            return;
        }
        UIHandler handler = createUIFromXML(131);
        handler.setDefaultListener();
        handler.show();
        handler.setSubType(armyType);
        UIObject object = UIObject.getUIObj(handler);
        // -1 means no army is selected yet.
        object.intValue1 = -1;
        object.intValue2 = countryID;
        object.setCountryWar(countryWar);

        // Page size is the number of rows the list window holds.
        GWindow w = handler.getGWindowByEventType(13104);
        if (w != null) {
            object.setPageDisplayNum(w.getChildNum());
        }
        GWindow parent = handler.getGWindowByEventType(13110);
        // If the focus window is absent the handler stays shown but is neither filled nor added.
        if (parent == null) {
            return;
        }
        // Focus goes to the child matching eventType, or to the first child when none matches.
        GWidget focus = parent.getJavaChildByEvent(eventType);
        if (focus != null) {
            parent.setFocus(focus);
        } else {
            parent.setFirstFocus();
        }
        UIHandler.updateCountryWarArmyListUI(handler, true);
        addUI(handler);
    }

    public static void createCountryWarCommandListUI(CountryWar countryWar) {
        if (countryWar == null) {
            return;
        }
        // The command list is fetched before any UI is built; on failure only the alert appears.
        boolean result = CountryWar.doCommandList(countryWar);
        if (result == false) {
            alertMessage("获取战场计谋列表出错");
            return;
        }
        UIHandler ui = createUIFromXML(135);
        UIObject.getUIObj(ui).setCountryWar(countryWar);
        ui.setDefaultListener();
        ui.show();
        UIHandler.updateCountryWarCommandListUI(ui);
        addUI(ui);
    }

    public static void createCountryWarOpeBuild(CountryWar countryWar, WarArmy warArmy, UIHandler parent) {
        // The safe lock check runs before the argument checks, so it is asked even when they would
        // fail.
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        if (countryWar == null || warArmy == null) {
            return;
        }
        UIHandler ui = createUIFromXML(132);
        ui.setParent(parent);
        UIObject object = UIObject.getUIObj(ui);
        object.setCountryWar(countryWar);
        object.setWarArmy(warArmy);
        ui.setDefaultListener();
        ui.show();
        GWindow window = ui.getGWindowByEventType(13201);
        if (window != null) {
            window.setFirstFocus();
            window.setXYMove(true);
        }
        addUI(ui);
    }

    public static void createCountryWarStatusUI(CountryWar countryWar) {
        if (countryWar == null) {
            return;
        }
        // Status parameters are cleared first so the update reads fresh state.
        countryWar.clearWarStatusParam();
        UIHandler ui = UIHandler.createUIFromXML(143);
        UIObject object = UIObject.getUIObj(ui);
        object.setCountryWar(countryWar);
        ui.setDefaultListener();
        ui.show();
        updateCountryWarStatusUI(ui);
        addUI(ui);
    }

    public static void createCreateCardUI() {
        Player myplayer = GameWorld.myPlayer;
        if (myplayer == null) {
            return;
        }
        UIHandler ui = createUIFromXML(155);
        PlayerCard card = PlayerCard.doGetPlayerCard(myplayer);
        UIObject object = UIObject.getUIObj(ui);
        object.setPlayerCard(card);
        object.setPlayer(myplayer);
        // This card UI uses the key action listener rather than the default one.
        ui.setListener(KeyUIAction.getUIActionInstance());
        ui.show();
        PlayerInfoUIAction.updatePlayerPhotoUI(ui, myplayer, true);
        addUI(ui);
    }

    public static void createEnchantUI(Enchant enchant) {
        // All three must be present; the item list feeds the paged grid.
        if (enchant == null || enchant.vItemList == null || enchant.item == null) {
            return;
        }
        UIHandler ui = createUIFromXML(168);
        UIObject object = UIObject.getUIObj(ui);
        // Each enchant UI starts with its own empty vector.
        object.object = new Vector();
        object.setEnchant(enchant);
        GWindow window = ui.getGWindowByEventType(20102);
        if (window != null) {
            object.setPageDisplayNum(window.getChildNum());
            object.setPageObjList(enchant.vItemList);
            object.setPageClientData(true);
            //格子刷新框
            MessageFrame frame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
            ui.getFrameContainer().addTopDraw(frame);
        } else {
            return;
        }
        // The UI is filled from the enchant data before the first page is fetched.
        updateDatatoEnchantUI(ui);
        object.getPageData();
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static void createEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler ui = createUIFromXML(89);
        UIObject object = UIObject.getUIObj(ui);
        ui.setDefaultListener();
        ui.show();
        // The UI is shown before paging is known; it is added only when a first page of data
        // exists.
        GWindow w = ui.getGWindowByEventType(8901);
        if (w != null) {
            object.setPageDisplayNum(w.getChildNum());
        } else {
            return;
        }
        if (object.getPageData() == false) {
            alertMessage("没有队伍正在执行任务!");
        } else {
            addUI(ui);
        }
    }

    public static void createEscortTeamUI(Model[] models, byte type) {
        UIHandler ui = createUIFromXML(93);
        ui.setSubType(type);
        GLabel label = (GLabel) ui.getGWidgetByEventType(9303);
        // Only types 0 and 1 relabel the title; other types keep the layout's text.
        if (type == 0) {
            if (label != null) {
                label.setText("押镖队伍");
            }
        } else if (type == 1) {
            if (label != null) {
                label.setText("军队队伍");
            }
        }
        ui.setDefaultListener();
        ui.show();
        updateDataToEscortTeamUI(ui, models);
        addUI(ui);
    }

    public static UIHandler createFaceUI() {
        UIHandler ui = createUIFromXML(106);
        try {
            GWindow window = (GWindow) ui.getGWidgetByEventType(10601);
            // Returns null before show, so callers must allow for no UI.
            if (window == null) {
                return null;
            }
            window.setXYMove(true);
            GIcon icon = null;
            // Each icon's index is its position in the window.
            for (int i = 0; i < window.getChildNum(); i++) {
                icon = (GIcon) window.getJavaChild(i);
                if (icon != null) {
                    icon.setIconIndex(i);
                }
            }
            if (window.focusWidget == null) {
                window.setFirstFocus();
            }
        } catch (Exception e) {
        }
        ui.show();
        addUI(ui);
        return ui;
    }

    public static void createFurNaceItemListUI(Vector v) {
        if (v == null || v.size() < 0) {
            return;
        }
        UIHandler ui = createUIFromXML(129);
        UIObject.getUIObj(ui).object = v;
        ui.setDefaultListener();
        ui.show();
        updateDatatoFurnaceItemList(ui);
        addUI(ui);
    }

    public static void createFurNaceUI(Furnace furnace) {
        if (furnace == null) {
            return;
        }
        UIHandler ui = createUIFromXML(128);
        UIObject.getUIObj(ui).setFurnace(furnace);
        ui.setDefaultListener();
        ui.show();
        updateDatatoFurNaceUI(ui, true);
        addUI(ui);
    }

    public static void createGoodsUI(boolean isSuit) {
        // Needs GameWorld.myPlayer to be set; suit data is computed from bag equipment before the
        // UI is built.
        GameWorld.doGetItemSuit(GameWorld.myPlayer.getBagAllEquip());
        // The suit flag picks the layout and sets status flag 1024. The goods update then receives
        // the opposite value.
        UIHandler ui = createUIFromXML(isSuit ? 207 : 68);
        UIObject.getUIObj(ui);
        ui.setDefaultListener();
        ui.show();
        ui.setStatusFlag(isSuit, 1024);
        //格子刷新框
        MessageFrame frame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
        ui.getFrameContainer().addTopDraw(frame);
        if (isSuit) {
            updateDataToGoodsUI(ui, false);
        } else {
            updateDataToGoodsUI(ui, true);
        }
        addUI(ui);
    }

    public static UIHandler createHotChoiceMenu(String menuData[], Vector actionWords, int[] commandPartion, byte actionType, UIHandler parent) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(16);
            handler.setSubType(actionType);
            handler.setParent(parent);
            handler.setListener(KeyUIAction.getUIActionInstance());
            GWindow choiceMenuWindow = (GWindow) handler.getGWidgetByEventType(2);
            GLabel choiceMenuLab = (GLabel) handler.getGWidgetByEventType(1);
            int x = Utilities.getMenuWidth(menuData);
            // The vector is passed as an int array for the menu and also kept whole as the window
            // object. Width is the widest entry plus 30 pixels.
            choiceMenuWindow.addChoiceMenu(choiceMenuLab, menuData, Tool.getIntArrayByVector(actionWords), commandPartion, x + 30);
            choiceMenuWindow.setCatchHotKey(true);
            choiceMenuWindow.setObj(actionWords);

            handler.show();
            addUI(handler);
        } catch (Exception e) {
            handler = null;
        }
        return handler;
    }

    public static UIHandler createHotChoiceMenu(String menuData[], int[] actionWords, int[] commandPartion, int x, int y, byte actionType) {
        // Default listener, no parent and no user object.
        return createHotChoiceMenu(menuData, actionWords, commandPartion, x, y, actionType, null, KeyUIAction.getUIActionInstance(), null);
    }

    public static UIHandler createHotChoiceMenu(String[] menuData, int[] actionWords, int[] commandPartion, int x, int y, byte actionType, UIHandler parent, UIListener uiListener, Object userObj) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(16);
            handler.setParent(parent);
            handler.setSubType(actionType);
            handler.setListener(uiListener);
            GWindow choiceMenuWindow = (GWindow) handler.getGWidgetByEventType(2);
            GLabel choiceMenuLab = (GLabel) handler.getGWidgetByEventType(1);
            int w = Utilities.getMenuWidth(menuData);
            choiceMenuWindow.addChoiceMenu(choiceMenuLab, menuData, actionWords, commandPartion, w + 30);
            choiceMenuWindow.setCatchHotKey(true);
            choiceMenuWindow.setObj(userObj);

            // Usable height is the screen minus the world panel's title label, when that label
            // exists.
            int gameCanvasH = GameCanvas.SCREEN_HEIGHT;
            if (WorldPanel.gameworldPanelUI != null) {
                GWidget titleLab = WorldPanel.gameworldPanelUI.getGWidgetByEventType(50);
                if (titleLab != null) {
                    gameCanvasH -= titleLab.getH();
                }
            }
            // Only the bottom edge is clamped. With a 320 screen, a 20-pixel title and a 100-pixel
            // frame at y = 250, y becomes 300 - 100 = 200. A frame taller than the usable height
            // ends up with a negative y.
            if (y + handler.getFrameContainer().getH() > gameCanvasH) {
                y = gameCanvasH - handler.getFrameContainer().getH();
            }
            handler.getFrameContainer().setPos(x, y);
            handler.getFrameContainer().show();
            addUI(handler);

        } catch (Exception e) {
            handler = null;
        }
        return handler;
    }

    public static void createIdentifyUI(Authentication authentication) {
        if (authentication == null) {
            return;
        }
        UIHandler ui = createUIFromXML(174);
        UIObject.getUIObj(ui).object = authentication;
        ui.setDefaultListener();
        ui.show();
        updateDataToIdentifyUI(ui);
        addUI(ui);
    }

    public static void createKeyGoodListUI(byte type, int actionWord, Object userObj, UIHandler parent) {
    }

    public static void createKeyGoodMyUI() {
    }

    public static void createKeyGoodSearchUI(boolean isBySelfStall) {
    }
    public static void createKeyGoodTypeUI(int type, Vector vItemType, boolean isBySelfStall) {
    }

    public static void createKeyStallUI(Player owner, byte goodType) {
    }

    public static void createKeyTeamUI() {
    }

    public static UIHandler createKeyTwiceSureUI(String title, String info, String command[]) {
        Vector commandLength = new Vector();
        // One default length per command, for two commands.
        commandLength.addElement(new Integer(20));
        commandLength.addElement(new Integer(10));
        return createKeyTwiceSureUI(title, info, command, commandLength);
    }

    /**
     * 二次确定UI
     */
    public static UIHandler createKeyTwiceSureUI(String title, String info, String command[], Vector commandLength) {
        try {
            if (Tool.isNullText(info) || command == null || commandLength == null || command.length == commandLength.size()) {
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void createLoginMenuUI() {
        UIHandler ui = createUIFromXML(217);
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
        // Status flag 16 is cleared after the UI is registered.
        ui.setStatusFlag(false, 16);
        // Label 11279 is looked up and hidden before 11259 is given that event type, so this
        // lookup cannot return the relabelled widget.
        GLabel lab = (GLabel) ui.getGWidgetByEventType(11279);
        if (lab != null) {
            lab.setShow(false);
        }
        lab = (GLabel) ui.getGWidgetByEventType(11259);
        if (lab != null) {
            lab.setText("平台中心");
            // The relabelled widget takes over the event type of the hidden one.
            lab.setEventType(11279);
        }
        updateDataToLoginUI(ui);
    }


    public static void createLotteryDrawUI(byte type, int modelEventType) {
        UIHandler ui = createUIFromXML(209);
        UIObject object = UIObject.getUIObj(ui);
        object.setLotteryDraw(new LotteryDraw());
        ui.setDefaultListener();
        ui.setSubType(type);
        ui.show();
        // The second layout is attached as an event widget of the lottery UI.
        ui.addEventGWidget(createUIFromXML(210));

        GWindow window = ui.getGWindowByEventType(20901);
        if (window == null) {
            return;
        }
        window.setFirstFocus();

        GWindow rechargeWindow = ui.getGWindowByEventType(20911);
        GWidget rechargeNumLab = ui.getGWidgetByEventType(20902);
        if (rechargeNumLab != null && rechargeWindow != null) {
            // Each pager is keyed by its label's event type, with the window's child count as page
            // size.
            object.initMultiplePage(rechargeNumLab.getEventType(), rechargeWindow.getChildNum(), 0, null);
        }
        GWindow lotteryWindow = ui.getGWindowByEventType(21005);
        GWidget lotteryWindowModelLab = ui.getGWidgetByEventType(20903);
        if (lotteryWindowModelLab != null && lotteryWindow != null) {
            object.initMultiplePage(lotteryWindowModelLab.getEventType(), lotteryWindow.getChildNum(), 0, null);
        }
        // Assumes setFirstFocus left a focused widget; the first draw uses that widget's event
        // type.
        UIAction.doLotteryDraw(ui, window.focusWidget.getEventType());
        addUI(ui);
    }


    /**
     * 获取邮件列表
     */
    public static void createMailListUI(byte listType, int attachID, String title, UIHandler parent) {
        UIHandler ui = createUIFromXML(44);
        ui.setSubType(listType);
        ui.setParent(parent);
        // A fresh UIObject is bound to this handler instead of looking one up.
        UIObject object = new UIObject(ui);
        // parent must be non-null; the new list shares the parent's mail object.
        object.setMail(parent.getUIObject().getMail());
        object.intValue1 = attachID;
        ui.setDefaultListener();
        ui.show();
        GLabel labTitle = (GLabel) ui.getGWidgetByEventType(1);
        if (labTitle != null) {
            labTitle.setText(title);
        }
        GLinePanel lp = null;
        GLabel labFace = (GLabel) ui.getGWidgetByEventType(8);
        // lp is set only for list type 0; for any other type the paging block below is skipped and
        // addUI is not called.
        if (listType == 0) {
            lp = (GLinePanel) ui.getGWidgetByEventType(10);
            if (labFace != null) {
                labFace.setText("邮件标题");
            }
            GWidget all = ui.getGWidgetByEventType(9);
            GWidget one = ui.getGWidgetByEventType(15);
            GWidget none = ui.getGWidgetByEventType(16);
            // Any attach ID that passes isAllAttach keeps only button 15. Otherwise button 15 is
            // hidden, then button 9 for service mail, else button 16.
            if (Mail.isAllAttach(attachID)) {
                if (all != null) {
                    all.setShow(false);
                }
                if (none != null) {
                    none.setShow(false);
                }
            } else {
                if (one != null) {
                    one.setShow(false);
                }
                if (Mail.isServiceEmail(attachID)) {
                    if (all != null) {
                        all.setShow(false);
                    }
                } else {
                    if (none != null) {
                        none.setShow(false);
                    }
                }
            }
        }
        if (lp != null) {
            GWindow w = ui.getGWindowByEventType(2);
            if (w != null) {
                // The line panel goes into the window before its child count is used as the page
                // size.
                w.updateJavaChild(lp);
                object.setPageDisplayNum(w.getChildNum());
                boolean successs = object.getPageData();
                // An empty mailbox shows an alert instead of registering the UI.
                if (!successs) {
                    alertMessage(title, "信箱中没有邮件！", true);
                } else {
                    addUI(ui);
                }
            }
        }
    }

    public static void createMailReceUI(Mail recvEmail) {
        if (recvEmail == null) {
            return;
        }
        UIHandler ui = createUIFromXML(55);
        UIObject object = new UIObject(ui);
        object.setMail(recvEmail);
        ui.setDefaultListener();
        ui.show();
        updateDataToMailReceUI(ui, recvEmail);
        addUI(ui);
    }

    public static void createMailSendUI(String toName, byte sendType) {
        UIHandler ui = createUIFromXML(54);
        ui.setDefaultListener();
        ui.show();
        Mail mail = new Mail();
        mail.sendType = sendType;
        mail.setToName(toName);
        UIObject.getUIObj(ui).setMail(mail);
        updateDataToMailSendUI(ui);
        addUI(ui);
    }

    public static void createMailUI(byte listType) {
        UIHandler ui = createUIFromXML(43);
        Mail mail = new Mail();
        // Building the mail object handles the new-mail notice before the UI opens.
        mail.newMailNoticeAction();
        UIObject.getUIObj(ui).setMail(mail);
        ui.setSubType(listType);
        updateDataToMailUI(ui);
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
        // Model setting 8192 is cleared for the player once the mail UI is up.
        GameWorld.setModelSetting(GameWorld.myPlayer, 8192, false);
    }


    public static void createMainMenuUI() {
        UIHandler ui = createUIFromXML(213);
        ui.setDefaultListener();
        GWidget lab = ui.getGWidgetByEventType(11240);
        if (lab != null) {
            GWindow parent = lab.getParentWindow();
            if (parent != null) {
                // The position is read after removal; the removed label keeps its coordinates, so
                // 11239 moves into its place.
                parent.remove(lab, false);
            }
            GWidget other = ui.getGWidgetByEventType(11239);
            if (other != null) {
                other.setPos(lab.getX(), lab.getY());
            }
        }

        GWindow window = ui.getGWindowByEventType(21301);
        if (window != null) {
            window.setFirstFocus();
        }

        ui.show();
        addUI(ui);
    }

    public static void createMasterListUI() {
        UIHandler ui = createUIFromXML(208);
        UIObject object = UIObject.getUIObj(ui);
        // Without the list window nothing is fetched or shown.
        GWindow window = ui.getGWindowByEventType(20809);
        if (window != null) {
            object.setPageDisplayNum(window.getChildNum());
            object.setListPlayer(new ListPlayer());
            object.getPageData();
            ui.show();
            ui.setDefaultListener();
            updateDataToMasterListUI(ui, true);
            addUI(ui);
        }
    }

    public static void createMercenaryInfoUI(Mercenary mer, short eventID, UIHandler parent) {
        if (mer == null) {
            return;
        }
        UIHandler ui = createUIFromXML(62);
        // Each info UI gets its own listener bound to this mercenary.
        ui.setListener(new PlayerInfoUIAction(mer));
        ui.setSubType(eventID);
        ui.setParent(parent);
        ui.setObj(mer);
        PlayerInfoUIAction.updateDataToPetMerInfoUI(ui, mer, -1, true);
        PlayerInfoUIAction.updateMerOpeMenu(ui, mer);
        ui.show();
        addUI(ui);
    }

}
