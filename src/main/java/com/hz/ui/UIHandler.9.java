package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.core.ActivityData;
import com.hz.core.Advertisement;
import com.hz.core.AutoSellItem;
import com.hz.core.ChargeActivity;
import com.hz.core.City;
import com.hz.core.ColorBox;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.GameUpGrade;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {
    private Hashtable vmGWidgets;

    // 将 动态信息 和 物品操作容器 添加到操作背包界面中
    public static UIHandler createBagOperateUI(byte subType, UIHandler parent, Object data) {
        // Returns null before anything is built when the safe lock check fails, so callers must
        // handle a null handler.
        if(!SafeLock.doSafeLockVerify())
            return null;
        UIHandler handler = createUIFromXML(96);
        handler.setSubType(subType);
        handler.setParent(parent);
        handler.getFrameContainer().setObj(GameWorld.myPlayer);
        // 缺少物品操作容器时, 从背包界面中补齐控件
        GContainer gcontainer = (GContainer) handler.getGWidgetByEventType(44);
        // When layout 96 has no widget for event 44, widgets are borrowed from layout 2. Only
        // event types missing here are copied, so this layout's own widgets win over duplicates.
        if(gcontainer == null) {
            UIHandler tempHandler = createUIFromXML(2);
            Enumeration enu = tempHandler.vmGWidgets.keys();
            while(enu.hasMoreElements()) {
                Integer event = (Integer) enu.nextElement();
                // 只添加当前界面还没有的控件
                if(handler.vmGWidgets.get(event) == null)
                    handler.addEventGWidget((GWidget) tempHandler.vmGWidgets.get(event));
            }
            // The lookup is repeated because the borrowed widgets may include event 44. If it is
            // still absent, the user is alerted and the handler is returned without a listener,
            // show or addUI.
            gcontainer = (GContainer) handler.getGWidgetByEventType(44);
            if(gcontainer == null) {
                UIHandler.alertMessage("背包操作容器不存在!");
                return handler;
            }
            // The borrowed container is attached to this layout's frame container so it becomes
            // part of this window.
            handler.getFrameContainer().add(gcontainer);
        }
        GLabel lab_title = (GLabel) handler.getGWidgetByEventType(9601);
        GLabel lab_button = (GLabel) handler.getGWidgetByEventType(38);

        // Sub-types 0 and 2 both relabel the button to "插入" with event 11150. Sub-type 1 only
        // changes the title and keeps the layout's button.
        if(subType == 0) { // 添加邮件附件
            if(lab_title != null)
                lab_title.setText("邮件附件选择");
            if(lab_button != null) {
                lab_button.setText("插入");
                lab_button.setEventType(11150);
            }
            // 初始化邮件附件状态
            PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
            if(data != null) {
                // data must be an Item[] here, or the cast throws ClassCastException. Null entries
                // are skipped, and each item is marked through the bag slot given by its slotPos.
                Item items[] = (Item[]) data;
                if(items != null) { // 标记已选的邮件附件物品
                    Item tempItem = null;
                    for(int i = 0; items != null && i < items.length; i++) {
                        tempItem = items[i];
                        if(tempItem != null)
                            GameWorld.myPlayer.bag.getItem(tempItem.slotPos).setMailSelect(true);
                    }
                }
            }
        } else if(subType == 1) { // 供应物品
            if(lab_title != null)
                lab_title.setText("我要供应物品");
        } else if(subType == 2) { // 插入物品
            if(lab_title != null)
                lab_title.setText("插入物品");
            if(lab_button != null) {
                lab_button.setText("插入");
                lab_button.setEventType(11150);
            }
        }

        handler.setDefaultListener();
        handler.show();

        updateDataToBagOperateUI(handler, true);
        addUI(handler);
        return handler;
    }



    /** 创建区域文本信息窗口(第二种样式)
     */
    public static UIHandler createAreaMessageWin2(String sentName, String[] text, Object obj, UIListener listener, byte subType, UIHandler parent) {
        // Delegates with colors set to null.
        return createAreaMessageWin2(sentName, text, obj, null, listener, subType, parent);
    }

    /**
     * Same flow as createAreaMessageWin, but built from layout 40, with sentName passed where that
     * method takes a title.
     */
    public static UIHandler createAreaMessageWin2(String sentName, String[] text, Object obj, int[] colors,
                                                  UIListener listener, byte subType, UIHandler parent) {
        UIHandler handler = null;
        // Any exception while building or filling yields null, so callers see failure only as a
        // null return.
        try {
            handler = UIHandler.createUIFromXML(40);
            handler.setListener(listener); // 设置响应事件
            handler.setSubType(subType); // 设置子类型
            handler.setParent(parent);
            UIHandler.updateAreaMessageUI(handler, sentName, text, obj, colors, true);
            handler.show();
            UIHandler.addUI(handler);
        } catch(Exception e) {
            handler = null;
        }
        return handler;
    }

    // 创建区域文本信息

    /**
     *
     * @param stitle
     *            标题
     * @param text
     *            文本
     * @param obj
     *            提交数据
     * @param subType
     *            子类型
     * @param parent
     *            父对象
     * @return 创建失败时为null
     */
    public static UIHandler createAreaMessageWin(String stitle, String[] text, Object obj, UIListener listener, byte subType, UIHandler parent) {
        // Delegates with colors set to null.
        return createAreaMessageWin(stitle, text, obj, null, listener, subType, parent);
    }

    public static UIHandler createAreaMessageWin(String stitle, String[] text, Object obj, int[] colors,
                                                 UIListener listener, byte subType, UIHandler parent) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(15);
            handler.setListener(listener); // 设置响应事件
            handler.setSubType(subType); // 设置子类型
            handler.setParent(parent);
            UIHandler.updateAreaMessageUI(handler, stitle, text, obj, colors, true);
            handler.show();
            UIHandler.addUI(handler);
        } catch(Exception e) {
            handler = null;
        }
        return handler;
    }

    /**
     * 创建选择菜单
     */
    public static UIHandler createChoiceMenu(String[] menu, Object obj, int minLen, UIListener listener, short subType, UIHandler parent) {
        return createChoiceMenu(menu, obj, minLen, listener, subType, parent, -1);
    }

    /**
     * A height of zero or less keeps the layout's own maximum height; the shorter overload passes
     * -1. A missing window 2 throws inside the try and the method returns null.
     */
    public static UIHandler createChoiceMenu(String[] menu, Object obj, int minLen, UIListener listener, short subType, UIHandler parent, int height) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(16);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            GWindow gw = (GWindow) handler.getGWidgetByEventType(2);
            if(height > 0)
                gw.setMaxHeight(height);
            gw.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), menu, minLen);
            gw.setObj(obj); // 设置对象
            handler.show();
            UIHandler.addUI(handler);
        } catch(Exception e) {
            handler = null;
        }
        return handler;
    }

    // 战争建筑升级
    public static void createArmyBuildUpdateUI(UIHandler parent, WarBuild curWarBuild) {
        if(!SafeLock.doSafeLockVerify())
            return;

        // Does nothing unless a next level exists; the message shows the next level's build info.
        // Both vectors are appended in the same calls, so text 140 lines up with event 30103 and
        // text 4 with -1.
        if(curWarBuild != null && curWarBuild.nextWarBuild != null) {
            Vector textVec = new Vector();
            Vector eventVec = new Vector();
            Tool.addChoiceMenu(textVec, GameText.getText(140), eventVec, 30103);
            Tool.addChoiceMenu(textVec, GameText.getText(4), eventVec, -1);

            UIHandler.createAreaMessageWin(curWarBuild.nextWarBuild.getArmyBuildInfo(true), Tool.getStringArrayByVector(textVec),
                                           eventVec, UIAction.getUIActionInstance(), (byte) 21, parent);
        }
    }

    /**
     * 创建拍卖操作选择界面
     *
     * @param obj
     *            拍卖物品(AutoSellItem)
     */
    public static void createAutoSellUI(AutoSellItem obj) {
        // A null item does nothing. Here the data is filled before show, while the charge activity
        // window fills it after addUI.
        if(obj != null) {
            // 开启拍卖容器
            UIHandler handle = UIHandler.createUIFromXML(166);
            UIObject ui = UIObject.getUIObj(handle);
            ui.object = obj;
            handle.setDefaultListener();
            UIHandler.updateDatatoAutoSellUI(handle);
            handle.show();
            UIHandler.addUI(handle);
        }
    }

    /**
     * 创建充值活动选择窗口
     *
     * @param obj
     *            充值活动信息(ChargeActivity)
     */
    public static void createChargeActivityUI(ChargeActivity obj) {
        if(obj != null) {
            UIHandler handle = UIHandler.createUIFromXML(167);
            UIObject ui = UIObject.getUIObj(handle);
            ui.object = obj;
            handle.setDefaultListener();
            handle.show();
            UIHandler.addUI(handle);
            UIHandler.updateDatatoChargeActivityUI(handle);
        }

    }

    /**
     * 创建ColorBox界面
     *
     * @param obj
     *            ColorBox数据
     */
    public static void createColorBox(ColorBox obj) {
        if(obj != null) {
            UIHandler handle = UIHandler.createUIFromXML(171);
            UIObject ui = UIObject.getUIObj(handle);
            ui.object = obj;
            handle.setDefaultListener();
            handle.show();
            UIHandler.updateDatatoColorBox(handle);
            UIHandler.addUI(handle);
        }

    }

    /**
     * 创建CostReward界面
     *
     * @param obj
     *            CostReward数据
     */
    public static void createCostRewardUI(CostReward obj) {
        if(obj != null) {
            UIHandler handle = UIHandler.createUIFromXML(184);
            UIObject ui = UIObject.getUIObj(handle);
            // The reward goes through setCostReward rather than the object field.
            ui.setCostReward(obj);
            handle.setDefaultListener();
            handle.show();
            UIHandler.updateDataToCostReward(handle);
            UIHandler.addUI(handle);
        }

    }

    public static void createAdvertisementUI(Advertisement aDver) {
        // Opens only when the ad list has at least one entry.
        if(null != aDver && null != aDver.vadList && aDver.vadList.size() > 0) {
            UIHandler handle = UIHandler.createUIFromXML(122);
            UIObject.getUIObj(handle);
            handle.setDefaultListener();
            handle.show();
            UIHandler.addUI(handle);
            updateDataToAdvertisement(handle, aDver);
        }
    }

    /**
     * listVector is not checked; it is stored as given, with the father type and id in intValue1
     * and intValue2.
     */
    public static void createActorSellListUI(Vector listVector, int fatherType, int fatherID) {
        UIHandler handle = UIHandler.createUIFromXML(203);
        UIObject uiobj = UIObject.getUIObj(handle);
        uiobj.object = listVector;
        uiobj.intValue1 = fatherType;
        uiobj.intValue2 = fatherID;
        handle.setDefaultListener();
        handle.show();
        UIHandler.updateDataToActorSellList(handle);
        UIHandler.addUI(handle);
    }

    /**
     * 全服活动界面
     *
     * @param subType
     *            0:全服活动界面 1:游戏攻略界面
     */
    public static void createActivityListUI(byte subType) {
        // A fresh UIObject is created here, where the other windows use getUIObj.
        UIHandler handler = UIHandler.createUIFromXML(81);
        UIObject uiObj = new UIObject(handler); // 为该界面创建一个用户数据
        handler.setSubType(subType);
        handler.setDefaultListener();
        handler.show();
        GLabel glab_title = (GLabel) handler.getGWidgetByEventType(8101);
        if(null != glab_title) {
            GLabel glab_date = (GLabel) handler.getGWidgetByEventType(8106);
            GLabel glab_caption = (GLabel) handler.getGWidgetByEventType(8107);

            if(null != glab_caption && null != glab_date) {
                Vector v = new Vector();

                if(subType == 0) { // 全服活动
                    glab_title.setText("活动列表");
                    glab_date.setText("日期");
                    glab_caption.setText("标题");
                    v = ActivityData.doBrowseActivityList();
                } else if(subType == 1) { // 游戏攻略
                    glab_title.setText("攻略指南");
                    glab_date.setText("标题");
                    glab_caption.setText("");
                    // For guides, the returned array holds the list at index 0 and an Integer at
                    // index 1. Unboxing into intValue1 throws if index 1 is null.
                    Object[] objs = InfoData.doBrowseGameHelpList(0);
                    v = (Vector) objs[0];
                    uiObj.intValue1 = (Integer) objs[1];
                } else
                    return;

                // A null or empty list shows an alert instead of registering the window.
                if(null != v && v.size() > 0) {
                    UIHandler.updateDataToActivityListUI(handler, v);
                    UIHandler.addUI(handler);
                } else {
                    // 告知没有可显示的信息
                    if(subType == 0)
                        UIHandler.alertMessage("暂时没有活动列表！");
                    else if(subType == 1)
                        UIHandler.alertMessage("暂时没有攻略！");
                }
            }
        }
    }

    /**
     * 创建角色挂售列表界面
     *
     */
    public static void createActorBuyListUI() {
        UIHandler handler = UIHandler.createUIFromXML(204);
        UIObject uiObj = UIObject.getUIObj(handler);
        // Nothing happens without window 20408. The page size equals its child count; for example,
        // 5 rows give 5 entries per page. The window opens only when the first page has data.
        GWindow gwinHandler = handler.getGWindowByEventType(20408);
        if(null != gwinHandler) {
            uiObj.setPageDisplayNum(gwinHandler.getChildNum());
            uiObj.setListPlayer(new ListPlayer());
            if(!uiObj.getPageData()) {
                UIHandler.alertMessage("暂无角色挂售");
            } else {
                handler.show();
                handler.setDefaultListener();
                UIHandler.updateActorBuyListUI(handler, true);
                UIHandler.addUI(handler);
            }

        }
    }

    // 聊天频道界面
    public static void createChatMsgChannelUI() {
        UIHandler handler = UIHandler.createUIFromXML(66);
        handler.setDefaultListener();
        handler.show();
        UIHandler.addUI(handler);
        UIHandler.updateDataToChatMsgChannelUI(handler, GameWorld.myPlayer);
    }

    // 聊天信息界面
    public static void createChatMsgUI(int channel) {
        // Turns model setting 32768 off for the player before the chat window opens.
        GameWorld.setModelSetting(GameWorld.myPlayer, 32768, false);
        UIHandler handler = UIHandler.createUIFromXML(64);
        UIObject.getUIObj(handler);
        handler.setDefaultListener();
        handler.show();
        GIcon icon10 = (GIcon) handler.getGWidgetByEventType(10);
        GIcon icon11 = (GIcon) handler.getGWidgetByEventType(11);
        GIcon icon12 = (GIcon) handler.getGWidgetByEventType(12);
        GIcon icon14 = (GIcon) handler.getGWidgetByEventType(14);
        GIcon icon15 = (GIcon) handler.getGWidgetByEventType(15);
        GIcon icon13 = (GIcon) handler.getGWidgetByEventType(13);
        GLinePanel linePanel = (GLinePanel) handler.getGWidgetByEventType(16);
        // Icon 10 is hidden only for channel 5, while the other icons and the line panel are
        // always hidden. None are null-checked, so each must exist in layout 64.
        if(channel == 5)
            icon10.setShow(false);
        icon11.setShow(false);
        icon14.setShow(false);
        icon12.setShow(false);
        icon15.setShow(false);
        icon13.setShow(false);
        linePanel.setShow(false);
        // The data fill and registration only happen when window 5 exists.
        GWindow gw = handler.getGWindowByEventType(5);
        if(gw != null) {
            gw.setLRMove();
            UIHandler.updateDataToChatMsgUI(handler, channel);
            UIHandler.addUI(handler);
        }
    }

    // 已打开时复用当前界面, 否则新建
    public static void createChatUpListUI(Vector obj) {
        // The size test never rejects a non-null vector. An open window of type 161 is reused, and
        // only a newly built handler goes to addUI, so the same window is not registered twice.
        if(obj != null && obj.size() >= 0) {
            boolean isNew = false;
            UIHandler handler = UIHandler.getUIByType(161);
            if(handler == null) {
                handler = UIHandler.createUIFromXML(161);
                isNew = true;
            }
            UIObject.getUIObj(handler).object = obj;
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateDatatoChatUpListUI(handler);
            if(isNew)
                UIHandler.addUI(handler);
        }
    }

    // 城市信息界面
    public static void createCityInfoUI(City city) {
        if(city != null) {
            UIHandler handler = UIHandler.createUIFromXML(63);
            UIObject.getUIObj(handler).setCity(city);
            handler.setDefaultListener();
            handler.show();
            UIHandler.addUI(handler);
            UIHandler.updateCityInfoUI(handler, city, true);
        }
    }

    public static void createCopyUI() {
        // Data is fetched before any UI is built; a null result opens nothing.
        GameUpGrade grade = GameUpGrade.doGameUpgradeGetData((byte) 1);
        if(grade != null) {
            UIHandler handler = UIHandler.createUIFromXML(119);
            UIObject.getUIObj(handler).setGameupgrade(grade);
            UIHandler.updateDataToGameUpGradeUI(handler);
            handler.setDefaultListener();
            handler.show();
            UIHandler.addUI(handler);
        }
    }

    // 国家军队界面
    public static void createCountryArmyUI() {
        Country country = Country.doGetCampInfo();
        if(country != null) {
            UIHandler handler = UIHandler.createUIFromXML(136);
            UIObject.getUIObj(handler).setCountry(country);
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateCountryArmyUI(handler, country, true);
            UIHandler.addUI(handler);
        }
    }

    // 国家指派成员界面
    public static void createCountryAssignMember(Country country, UIHandler parent, int intValue1, int intValue2) {
        // Both checks run before clearLoadAssign, so a failed check leaves the country's loaded
        // assignment data untouched.
        if(!SafeLock.doSafeLockVerify() || country == null)
            return;
        country.clearLoadAssign();
        UIHandler handler = UIHandler.createUIFromXML(98);
        handler.setParent(parent);
        GWindow gw = handler.getGWindowByEventType(9805);
        if(gw != null) {
            UIObject uiObj = UIObject.getUIObj(handler);
            uiObj.setCountry(country);
            uiObj.intValue1 = intValue1;
            uiObj.intValue2 = intValue2;
            uiObj.setPageRequestUpdate(false);
            // The page size equals the child count of window 9805; for example, 6 slots give 6
            // entries per page.
            uiObj.setPageDisplayNum(gw.getChildNum());
            // If the first page fails, only an alert is shown and the window is never shown or
            // registered.
            if(!uiObj.getPageData()) {
                UIHandler.alertMessage("服务器指派成员数据出异常!");
            } else {
                handler.setDefaultListener();
                handler.show();
                UIHandler.addUI(handler);
            }
        }
    }

    // 国家捐献界面, subType 0:捐献 1:资源
    public static void createCountryDonateUI(UIHandler parent, Country country, byte subType) {
        if(!SafeLock.doSafeLockVerify() || country == null)
            return;
        UIHandler handler = UIHandler.createUIFromXML(103);
        UIObject.getUIObj(handler).setCountry(country);
        handler.setSubType(subType);
        handler.setParent(parent);
        handler.setDefaultListener();
        handler.show();
        // Sub-type 0 loads donation data and 1 loads resource data. Other values load nothing but
        // still open the window.
        if(subType == 0)
            country.getLoadDonateData();
        else if(subType == 1)
            country.getLoadResourseData();
        UIHandler.updateCountryDonateUI(handler, true);
        UIHandler.addUI(handler);
    }

    // 国家信息界面
    public static void createCountryInfo(Country country, UIHandler parent, byte subType) {
        if(country != null) {
            UIHandler handler = UIHandler.createUIFromXML(74);
            handler.setSubType(subType);
            handler.setParent(parent);
            UIObject.getUIObj(handler).setCountry(country);
            handler.setDefaultListener();
            handler.show();
            // Sub-type 0 hides 7406 and 7407 only for another country. Sub-type 1 also hides 7404,
            // whatever the country.
            if(subType == 0) {
                // 非本国时隐藏操作控件
                if(!country.isMyCountry(GameWorld.myPlayer)) {
                    GWidget gw7406 = handler.getGWidgetByEventType(7406);
                    if(gw7406 != null)
                        gw7406.setShow(false);
                    GWidget gw7407 = handler.getGWidgetByEventType(7407);
                    if(gw7407 != null)
                        gw7407.setShow(false);
                }
            } else if(subType == 1) {
                GWidget gw7404 = handler.getGWidgetByEventType(7404);
                if(gw7404 != null)
                    gw7404.setShow(false);
                GWidget gw7406 = handler.getGWidgetByEventType(7406);
                if(gw7406 != null)
                    gw7406.setShow(false);
                GWidget gw7407 = handler.getGWidgetByEventType(7407);
                if(gw7407 != null)
                    gw7407.setShow(false);
            }
            UIHandler.updateCountryInfoUI(handler, country, true);
            UIHandler.addUI(handler);
        }
    }

    // 国家成员任务界面
    public static void createCountryMemberMission(Country country, byte subType) {
        if(country == null) {
            UIHandler.alertMessage("国家对象不存在!");
            return;
        }
        UIHandler handler = UIHandler.createUIFromXML(76);
        UIObject.getUIObj(handler).setCountry(country);
        handler.setSubType(subType);
        handler.setDefaultListener();
        handler.show();
        GLabel lab_title = (GLabel) handler.getGWidgetByEventType(7609);
        // Sub-types 0 and 2 share the title "今日任务" but fetch different data; sub-type 1 fetches
        // the next day's missions.
        if(subType == 0) {
            Country.getCountryInfo(country, (byte) 3);
            if(lab_title != null)
                lab_title.setText("今日任务");
        } else if(subType == 2) {
            Country.getCountryValidMission(country);
            if(lab_title != null)
                lab_title.setText("今日任务");
        } else if(subType == 1) {
            Country.getCountryMissionInfo(country);
            if(lab_title != null)
                lab_title.setText("明日任务");
        }
        UIHandler.updateCountryInfoTaskUI(handler, country);
        UIHandler.addUI(handler);
    }

    // 国家任务界面, subType 0:任务列表 1:任务指派列表
    public static void createCountryMission(Country country, UIHandler parent, byte subType, int intValue2) {
        if(country == null)
            return;
        // Only sub-type 0 asks for the safe lock. Sub-types other than 0 and 1 open nothing.
        // Mission data is loaded before the window is built.
        if(subType == 0) {
            if(!SafeLock.doSafeLockVerify())
                return;
            country.doCountryMissionList(intValue2);
        } else if(subType == 1) {
            country.doCountryMissionAppointList();
        } else
            return;
        UIHandler handler = UIHandler.createUIFromXML(97);
        handler.setParent(parent);
        handler.setSubType(subType);
        UIObject uiObj = UIObject.getUIObj(handler);
        uiObj.setCountry(country);
        // usePoint is copied as an int at open time, so later changes to the country are not seen
        // through intValue1.
        uiObj.intValue1 = country.usePoint;
        uiObj.intValue2 = intValue2;
        UIHandler.updateCountryMission(handler);
        handler.setDefaultListener();
        handler.show();
        UIHandler.addUI(handler);
    }

    // 国家状态界面
    public static void createCountryStatusUI(Country country, byte subType) {
        // Sub-type 0 closes every open window before building this one.
        if(subType == 0)
            UIHandler.closeAllUI();
        UIHandler handler = UIHandler.createUIFromXML(79);
        handler.setSubType(subType);
        UIObject uiObj = UIObject.getUIObj(handler);
        uiObj.setCountry(country);
        handler.setDefaultListener();
        handler.show();
        if(subType == 0) {
            // The city is stored even when null; focus only moves to page 7449 when a city is
            // found.
            City city = City.doViewCityInfo(GameWorld.getPlayerID());
            if(city != null) {
                GWindow gw = handler.getGWindowByEventType(7442);
                GWidget focus = handler.getGWidgetByEventType(7449);
                if(gw != null)
                    gw.setFocus(focus);
            }
            uiObj.setCity(city);
            UIHandler.updateCountryStatusUI(handler, country, true);
        } else if(subType == 2) {
            GWindow gw = handler.getGWindowByEventType(7442);
            GWidget focus = handler.getGWidgetByEventType(7443);
            if(gw != null) {
                // 只显示目标页
                for(int i = 0; i < gw.getChildNum(); i++)
                    gw.getJavaChild(i).setShow(false);
                // focus is not null-checked, so widget 7443 must exist whenever window 7442 does.
                focus.setShow(true);
                gw.setFocus(focus);
            }
            UIHandler.updateCountryStatusUI(handler, country, true);
        } else if(subType == 1 || subType == 3) {
            // For sub-types 1 and 3 the safe lock check runs after the window is already shown; on
            // failure the method returns without addUI.
            if(!SafeLock.doSafeLockVerify())
                return;
            GWindow gw = handler.getGWindowByEventType(7442);
            GWidget focus = handler.getGWidgetByEventType(7444);
            if(gw != null) {
                // 只显示目标页
                for(int i = 0; i < gw.getChildNum(); i++)
                    gw.getJavaChild(i).setShow(false);
                focus.setShow(true);
                gw.setFocus(focus);
            }
            UIHandler.updateCountryStatusUI(handler, country, true);
            // Returns without addUI when there is neither page data nor a current object list.
            if(!uiObj.getPageData() && uiObj.getCurObjList() == null)
                return;
        }
        UIHandler.addUI(handler);
    }
}
