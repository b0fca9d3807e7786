package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ActivityData;
import com.hz.core.Advertisement;
import com.hz.core.CostReward;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Static helpers that fill widgets looked up by event type on a handler. Each one swallows any
 * exception, so a missing or mistyped widget can leave a window half filled instead of failing.
 */
public class UIHandler {
    private Object obj;
    short subType = -1;
    
    /**
     * 更新数据到活动列表窗口
     */
    public static void updateDataToActivityListUI(UIHandler ah,Vector dates)
    {
        if (ah==null) {
            return;
        }
        try 
        {
        	// 获得当前对象
        	UIObject obj = (UIObject)ah.getObj();
            if (obj==null) 
            {
                return;
            }
            // 标题
            String menuTitle="";
            // 活动类型
            short activitytype = ah.getSubType();
            // Subtype 1 takes the title from obj.object when it is a non-empty String, and uses
            // the fixed default title otherwise.
            if (activitytype==1) 
            {
                GLabel text = (GLabel) ah.getGWidgetByEventType(8101);
                if (text !=null)
                {
                    if (obj.object==null||!(obj.object instanceof String) || Tool.isNullText((String)obj.object)) 
                    {
                        menuTitle="攻略指南";
                    }
                    else menuTitle=(String)obj.object;
                    text.setText(menuTitle);
                }
            }
            // 列表窗口
            GWindow goodswind = ah.getGWindowByEventType(8102);
            if (goodswind ==null) 
            {
                return;
            }
            // 列表项模板
            GLinePanel goodimgetstr = (GLinePanel) ah.getGWidgetByEventType(8103);
            if (goodimgetstr ==null) 
            {
                return;
            }
            GLinePanel offctr;
            GLabel goodsname;
            ActivityData ad;
            InfoData id;
            Object dd;
            goodswind.clear();
            if (dates!=null&&dates.size() > 0) 
            {
                for (int i = 0; i < dates.size(); i++)
                {
                	// Both are reset on every pass so a previous element's type cannot carry into
                	// this row.
                	ad=null;id=null;
                    if (!Tool.isArrayIndexOutOfBounds(i, dates))
                    {
                        dd = dates.elementAt(i);
                        if (dd!=null&&dd instanceof ActivityData)
                        {
                            ad = (ActivityData)dd;
                        }
                        if (dd!=null&&dd instanceof InfoData)
                        {
                            id = (InfoData)dd;
                        }
                    }else 
                    {
                        dd=null;
                    }
                    // Null entries get no row. Non-null entries that are neither ActivityData nor
                    // InfoData still get a row, with only the touch label hidden.
                    if (dd==null) 
                    {
                        continue;
                    }
                    // 克隆控件
                    offctr = (GLinePanel) goodimgetstr.getClone();
                    offctr.setObj(dd);
                    // 活动时间
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8104);
                    if (goodsname!=null&&ad!=null)
                    {
                         goodsname.setPowerText(ad.dateInfo);
                    }else if (goodsname!=null&&id!=null)
                    {
                         goodsname.setShow(false);
                    }
                    // 活动名称
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8105);
                    if (goodsname !=null&&ad!=null)
                    {
                        // Activities with a map or a shop hide their title here, and show the
                        // touch label below instead.
                        if (ad.isHasMap()||ad.isHasShop()) 
                        {
                            goodsname.setShow(false);
                        }else
                        {
                             goodsname.setShow(true);
                             goodsname.setPowerText(ad.title);
                        }
                    }else if (goodsname!=null&&id!=null)
                    {
                         goodsname.setShow(false);
                    }
                    // 活动点击
                    GLabel gIcon = (GLabel) offctr
                            .getJavaChildByEvent(8108);
                    if (gIcon != null&&ad!=null)
                    {
                        gIcon.setShow(false);
                    }else if (gIcon != null&&id!=null)
                    {
                        gIcon.setPowerText(id.menu);
                    }
                    GLabel touch = (GLabel) offctr
                            .getJavaChildByEvent(8110);
                    if (touch != null)
                    {
                        if (ad!=null&&(ad.isHasMap()||ad.isHasShop()))
                        {
                            touch.setShow(true);
                        }else
                        {
                            touch.setShow(false);
                        }
                    }
                    goodswind.add(offctr);
                }
                // The extra row is added only when the list is non-empty. Its object is the
                // Integer intValue1, and -1 labels it as leaving instead of returning to the
                // previous page.
                if (activitytype==1) 
                {
                    // 返回上一页或离开的选项
                    offctr = (GLinePanel) goodimgetstr.getClone();
                    offctr.setObj(new Integer(obj.intValue1));
                    // 活动时间
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8104);
                    goodsname.setShow(false);
                    // 活动名称
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8105);
                    goodsname.setShow(false);
                    // 活动点击
                    GLabel gIcon = (GLabel) offctr
                            .getJavaChildByEvent(8108);
                    if (gIcon != null)
                    {
                        gIcon.setPowerText((obj.intValue1!=-1)?"返回上一页":"离开");
                    }
                    GLabel touch = (GLabel) offctr
                            .getJavaChildByEvent(8110);
                    if (touch != null)
                    {
                        touch.setShow(false);
                    }
                    goodswind.add(offctr);
                }
            }
            // The window is shown before the first focus is set, and focus is only set when none
            // is held.
            ah.show();
            if (goodswind.focusWidget == null)
            {
                goodswind.setFirstFocus();
            }
        } catch (Exception e) {
        }
    }
    
    // 更新出售精灵图片控件
    public static void updateDataToActorSellBuySprite(UIHandler ah,ListPlayer lm)
    {
        GGameIcon spriteicon;
        if (ah != null) 
        {
        	spriteicon = (GGameIcon) ah.getGWidgetByEventType(30000);
            if (spriteicon != null) 
            {
                if (lm!=null) 
                {
                    spriteicon.setSprite(lm.sellSprite);
                }
                // A null ListPlayer hides the icon and leaves its previous sprite in place.
                spriteicon.setShow( lm!=null);
            }
        }
    }
    
    public static void updateDataToActorSellBuyKeySprite(UIHandler ah)
    {
    }
    
    // 更新出售精灵列表
    public static void updateDataToActorSellList(UIHandler ah)
    {
        // Rebuilds the sell list from a Vector of Model held in the UI object, keeping focus and
        // scroll position across the rebuild.
        GWindow spritelist;
        GContainer spritem;
        GGameIcon spriteicon;
        Vector vSellActor;
        UIObject uio;
        if (ah == null) 
        {
            return;
        }
        try 
        {
            uio = ah.getUIObject();
            if (uio == null) 
            {
                return;
            }
            // A non-Vector object ends the method before the list is cleared. A null object ends
            // it after the clear, leaving an empty list that is not shown.
            vSellActor = (Vector) uio.object;
            // 出售精灵列表控件
            spritelist = (GWindow) ah
                    .getGWindowByEventType(20301);
            if (spritelist == null) 
            {
                return;
            }
            // 出售精灵项控件
            GWindow sprite = (GWindow) ah
                    .getGWindowByEventType(20302);
            if (sprite == null) 
            {
                return;
            }
            // 记录当前焦点和滚动位置
            int focusIndex = spritelist.focusIndex;
            int pos = (spritelist.getScrollBar() != null) ? spritelist
                    .getScrollBar().getScrollPos() : 0;
            spritelist.clear();
            // 显示精灵
            for (int i = 0; i < vSellActor.size(); i++) {
                Model model;
                if (!Tool.isArrayIndexOutOfBounds(i, vSellActor)) 
                {
                    // 精灵
                    model = (Model) vSellActor.elementAt(i);
                } else 
                {
                    model = null;
                }
                spritem = (GContainer) sprite.getClone();
                if (spritem == null) 
                {
                    continue;
                }
                spritelist.add(spritem);
                spritem.setObj(model);
                // 精灵
                spriteicon = (GGameIcon) spritem
                        .getJavaChildByEvent(30000);
                if (spriteicon != null) 
                {
                    spriteicon.isClear = false;
                }
                // 信息
                updateDataToModelInfo(spritem, model,
                                6);
            }
            spritelist.show();
            if (spritelist.focusWidget == null) 
            {
                spritelist.setFirstFocus();
            } 
            else 
            {
                // The saved index and offset are only reapplied when a focus widget survived
                // show(); otherwise the first row takes focus.
                spritelist.setPrevFocus(focusIndex);
                spritelist.setChildrenOffset(0, -pos);
            }
        } catch (Exception e) {
        }
    }
    
    // 更新商店广告图片
    public static void updateDataToAdvertisement(UIHandler ah,
            Advertisement ad) 
            {
        Image image;
        GGameIcon icon;
        if (ah == null)
        {
            return;
        }
        try 
        {
            image = null;
            icon = (GGameIcon) ah
                    .getGWidgetByEventType(12203);
            if (icon != null) 
            {
                // The icon starts hidden and is shown only when a current ad exists. With no ad,
                // it is still given the zoomed result of a null image.
                icon.setShow(false);
                if (ad != null&&ad.adcurrentad != null) 
                {
                    image = Utilities.loadColorImage(
                            ad.adcurrentad.adImgData, null);
                    icon.setShow(true);
                }
                // The image is scaled to the icon's own width and height.
                icon.setImage(Utilities.zoomImage(image, icon.getW(),
                        icon.getH(), true));
            }
            // 设置内容
            GLabel text = (GLabel) ah
                    .getGWidgetByEventType(12204);
            if (text != null) 
            {
                text.setText((ad != null && ad.adcurrentad != null) ? ad.adcurrentad.adDesc
                        : "");
            }
            text = (GLabel) ah.getGWidgetByEventType(12205);
            if (text != null) 
            {
                // This label shows the last login name whether or not there is an ad.
                text.setText(ServerInfo.getLastLoginName());
            }
        } catch (Exception e) 
        {
        }
    }
    
    // 更新操作选项的信息
    public static void updateDataToBagOperateUI(UIHandler ah,boolean update) 
    {
        // 背包窗口
        GWindow bagitem;
        // 物品信息窗口
        GTextArea desc;
        if (ah == null)
        {
            return;
        }
        try 
        {
            bagitem = (GWindow) ah.getGWidgetByEventType(
                            34);
            if (bagitem == null) 
            {
                return;
            }
            // Focus is set before the focused item is read below. If the bag has no row to focus,
            // that read fails and the description is left as it was.
            if (bagitem.focusWidget == null) 
            {
                bagitem.setFirstFocus();
            }
            // When asked, the bag is refreshed after focus is set and before the focused item is
            // read.
            if (update)
            {
                // 更新数据到主角包裹信息
                updateDataToMyPlayerBag(ah, GameWorld.myPlayer);
            }
            // 当前选中的物品
            Item item = (Item) bagitem.focusWidget.getObj();
            // 设置信息
            desc = (GTextArea) ah
                    .getGWidgetByEventType(9602);
            if (desc != null) 
            {
                // The text is laid out for the area width less 14. A focus row with no Item clears
                // the text.
                desc.setText((item != null) ? item.getDesc(GameWorld.myPlayer,desc.getW() -14, true)
                                : "");
                
                GLinePanel bt = (GLinePanel) ah
                        .getGWidgetByEventType(11356);
                if (bt != null)
                {
                    // Panel 11356 is hidden whenever the description area exists.
                    bt.setShow(false);
                }
            }
        } 
        catch (Exception e)
        {
        }
    }
    
    /**
     * 更新聊天频道选择窗口控件
     */
    public static void updateDataToChatMsgChannelUI(UIHandler ah,
            Player player) {
        GWindow chaticonlist;
        if (ah == null || player == null) {
            return;
        }
        try {
            // 显示选择频道
            chaticonlist =  (GWindow) ah
                    .getGWindowByEventType(1);
            if (chaticonlist != null) 
            {
                int chtscount = chaticonlist.getChildNum();
                // The child index i also indexes SELECT_CHANNEL and SELECT_CHANNEL2. Children
                // skipped for the wrong event type still use up an index, and an index past the
                // arrays' end stops the loop through the catch.
                for (int i = 0; i < chtscount; i++) 
                {
                    GWindow item = (GWindow) chaticonlist.getJavaChild(i);
                    if (item == null
                            || item.getEventType() != 2) 
                    {
                        continue;
                    }
                    // 设置名称
                    GLabel text = (GLabel) item.getJavaChildByEvent(3);
                    if (text != null) {
                        text.setText(GameText.SELECT_CHANNEL[i]);
                    }
                    // 设置状态
                    text = (GLabel) item.getJavaChildByEvent(4);
                    if (text != null) {
                        // 设置此项选中
                        if (player.isSettingBit(GameText.SELECT_CHANNEL2[i])) {
                            text.setFocus(false);
                        } else
                        {
                            text.setFocus(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新聊天信息面板数据
     *@param ah 窗口句柄
     *@param channel 需要显示的频道
     */
    public static void updateDataToChatMsgUI(UIHandler ah,int channel) {
        updateDataToChatMsgUI(ah, null,channel);
    }
    /**
     * 更新聊天信息面板数据，msg为空时重建整个消息列表，否则把msg插入到列表顶部
     */
    public static void updateDataToChatMsgUI(UIHandler ah,ChatMsg msg,int channel) {
        if (ah == null) 
        {
            return;
        }
        try
        {
            // 窗口按钮
            GIcon chatBut = (GIcon) ah
                    .getGWidgetByEventType(10);
            Vector textm = new Vector();
            // 1.返回每个分段的名称
            Vector chattype = new Vector();// Integer
            ChatMsg.getChatStr(textm, chattype);
            // The names and channel types are parallel lists. If either is empty or their sizes
            // differ, the method stops before any widget is changed.
            if (textm.size() <= 0 || chattype.size() <= 0
                    || textm.size() != chattype.size()) 
            {
                return;
            }
            // 显示频道窗合模板
            GWindow siwnd = (GWindow) ah
                    .getGWindowByEventType(5);
            if (siwnd == null) 
            {
                return;
            }
            // 设置选择面板选项
            siwnd.setLRContent(Tool.getStringArrayByVector(textm),
                    chattype, channel);
            siwnd.setLRShowArrow(ah);
            if (siwnd.focusWidget == null)
            {
                siwnd.setFirstFocus();
            }
            // 当前选中的频道，没有时为-1
            Object focusObj = siwnd.focusWidget.getObj();
            // A focus object that is not an Integer gives -1, and then the message list is not
            // rebuilt at all.
            int defChannel = (focusObj instanceof Integer)?((Integer)focusObj).intValue():-1;
            if (defChannel!=-1)
            {
                // 隐藏聊天发音
                if (defChannel == 5)
                {
                    chatBut.setShow(false);
                }
                else
                {
                    chatBut.setShow(true);
                }
                siwnd.setObj(new Integer(defChannel));
            }
            else 
            {
                return;
            }
            // 显示消息内容窗合
            GWindow msgiteiwnd = (GWindow) ah
                    .getGWindowByEventType(1);
            if (msgiteiwnd != null) 
            {
                // 特殊聊天IB
                GWidget sIB = ah
                        .getGWidgetByEventType(8);
                if (sIB != null)
                {
                    if (sIB instanceof GLabel) 
                    {
                        ((GLabel) sIB).setNeedExecuteCycle(true);
                        ((GLabel) sIB).setFoucsScroll(true);
                    }
                    if (msg==null)
                    {//显示所有频道信息时设置
                        msgiteiwnd.clear();
                        Vector chatMsgs = ChatMsg.getChatMsgVector(defChannel);
                        GWidget chatItem = null;
                        ChatMsg item = null;
                        for (int i = 0; i < chatMsgs.size(); i++)
                        {
                            item = (ChatMsg) chatMsgs.elementAt(i);
                            //1.判断数据位是否为空
                            if (item==null)
                            {
                                continue;
                            }
                            //2.全部显示时需要全部显示存在的内容，指定显示时指定显示，
                            if (defChannel!=10&&defChannel!=item.channel)
                            {//非全部显示时，需输出指定显示
                                continue;
                            }
                            // Widget 8 acts only as a template: every message row is a clone of it
                            // carrying its ChatMsg as the object.
                            chatItem = sIB.getClone();
                            chatItem.setObj(item);
                            if (chatItem instanceof GLabel) 
                            {
                                ((GLabel) chatItem)
                                        .setPowerText(item
                                                .getChatMsgUIText());
                            } else if (chatItem instanceof GTextArea) 
                            {
                                ((GTextArea) chatItem)
                                .setText(item.getChatMsgUIText());
                            }
                            msgiteiwnd.add(chatItem);
                        }
                        msgiteiwnd.show();
                        // 更新语音按钮显示状态disable chatBut
                        if (defChannel != 5)
                        {
                            // 录音时隐藏语音按钮
                            chatBut.setShow(!UIAction.isRecoeding);
                        }
                        // 默认焦点
                        msgiteiwnd.setFirstFocus();
                    }else if (defChannel==10||defChannel==msg.channel)
                    {//高效显示消息记录  
                        // (滚动栏存在的时候)
                        int position = (msgiteiwnd.getScrollBar() != null) ? msgiteiwnd
                            .getScrollBar().getScrollPos()
                            : 0;
                        // 克隆出对象，加入到主聊天窗口，从0行0列开始加入
                        GWidget chatItem = sIB.getClone();
                        //设置数据
                        chatItem.setObj(msg);
                        //设置显示格式
                        if (chatItem instanceof GLabel) 
                        {
                            ((GLabel) chatItem)
                                    .setPowerText(msg.getChatMsgUIText());
                        } else if (chatItem instanceof GTextArea) 
                        {
                            ( (GTextArea) chatItem).setText(msg
                                    .getChatMsgUIText());
                        }
                        //插入到聊天记录
                        msgiteiwnd.insert(chatItem, 0);
                        // 获取当前IBcount
                        int childCount = msgiteiwnd.getChildNum();
                        // 如果显示的数量超过指定（根据控件的情况而定），则移除以前的
                        int maxcount = 40;
                        // The newest message is inserted at index 0, so the oldest is the last
                        // child. Trimming one per insert keeps the list at 40 when each call adds
                        // one; for example, 41 children drops the child at index 40.
                        if (childCount > maxcount) 
                        {
                            msgiteiwnd.remove(msgiteiwnd.getJavaChild(childCount - 1),false);
                        }
                        // The scroll bar is reset to the top here. When more than one row exists,
                        // the offset read before the insert is put back below.
                        msgiteiwnd.getScrollBar().setScrollPos(0);
                        msgiteiwnd.show();
                        // 更新语音按钮显示状态disable chatBut
                        if (!UIAction.isRecoeding)
                        {
                            chatBut.setShow(true);
                        }
                        else
                        {
                            chatBut.setShow(false);
                        }
                        //设置聊天记录焦点位置当有聊天记录
                        if (childCount>1) 
                        {
                            // The insert at index 0 pushes the focused row down by one, so the
                            // focus index follows it. It is clamped at 39, the last index left
                            // after trimming; focus 5 becomes 6, and 39 stays 39.
                            int focuspoint = msgiteiwnd.focusIndex;
                            // 不超过上限
                            if (focuspoint < maxcount - 1) {
                                focuspoint += 1;
                            } else 
                            {
                                focuspoint = maxcount - 1;
                            }
                            msgiteiwnd.setFocus(focuspoint);
                            msgiteiwnd.setChildrenOffset(0, -position);
                        }else
                        {//设置默认焦点
                            msgiteiwnd.setFirstFocus();
                        }
                    }
                }
            }
        } catch (Exception e) 
        {
        }
    }
    
    /**
     * 更新累计消费奖励界面
     */
    public static void updateDataToCostReward(UIHandler ah)
    {
        if (ah==null) {
            return;
        }
        try 
        {
            UIObject uo = ah.getUIObject();
            if (uo==null) 
            {
                return;
            }
            CostReward cost = uo.getCostReward();
            if (cost!=null)
            {
                // 累计消费金额
                String content = "";
                // All three totals go into one string, which fills the third %U placeholder below.
                content += "黄金"+cost.totalmoney1+"  ";
                content += "金叶"+cost.totalmoney2+"  ";
                content += "铜币"+cost.totalmoney3+"  ";
                GTextArea infotext = (GTextArea) ah.getGWidgetByEventType(18403);
                if (infotext!=null)
                {
                    // The %U placeholders are filled in array order: start time, end time, then
                    // the totals.
                    infotext.setText(Utilities.manageString(
                        "活动时间：%U 到 %U \n 活动期间您在指定商店累计消费总金额：\n%U",
                        new String[]{cost.starttime,cost.endtime,
                                content}));
                }
                GWindow rewardwnd = (GWindow) ah.getGWindowByEventType(18404);
                if (rewardwnd==null)
                {
                    return;
                }
                //模板
                GLinePanel templatewnd = (GLinePanel) ah.getGWidgetByEventType(18405);
                if (rewardwnd==null)
                {
                    return;
                }
                rewardwnd.takeAway();
                // 清除以前的
                rewardwnd.clear();
                if (cost.vCostReward!=null&&cost.vCostReward.size()>0) 
                {
                    GLinePanel rewardctr;
                    CostReward cost2;
                    GIcon icon;
                    for (int i=0; i<cost.vCostReward.size(); i++) 
                    {
                        // 克隆一个
                        rewardctr = (GLinePanel) templatewnd.getClone();
                        if (rewardctr==null)
                        {
                            continue;
                        }
                        cost2 = (CostReward) cost.vCostReward.elementAt(i);
                        if (cost2==null)
                        {
                            continue;
                        }
                        rewardctr.setObj(cost2);
                        //奖励图标
                        icon = (GIcon) rewardctr
                            .getJavaChildByEvent(18406);
                        if (icon!=null) 
                        {
                            // A non-positive reward type, or no item, draws a currency icon at
                            // index -rewardtype-1. So -1 gives 0 and -3 gives 2.
                            if (cost2.rewardtype<=0
                                    ||cost2.rewarItem==null)
                            {//代币
                                icon.setIconData(
                                        GameView.moneySet,
                                        -cost2.rewardtype-1, 0,
                                        3);
                            }
                            else
                            {//物品
                                icon.setIconIndex(
                                        cost2.rewarItem.bagIcon, 
                                        cost2.rewarItem.grade);
                                // Quantities of 1 or less pass 0, so no count is drawn.
                                icon.setNumber(
                                        cost2.rewarItem.quantity>1?
                                            (int) cost2.rewarItem.quantity:0);
                            } 
                        }
                        // 奖励序号
                        GLabel text = (GLabel) rewardctr
                                .getJavaChildByEvent(18411);
                        if (text != null)
                        {
                            // Rows are numbered from 1.
                            text.setText(""+(i+1));
                        }
                        //需求代币图标
                        icon = (GIcon) rewardctr
                            .getJavaChildByEvent(18408);
                        if (icon!=null) 
                        {
                            // This uses the same currency mapping as the reward icon: -1, -2 and
                            // -3 give indexes 0, 1 and 2.
                            icon.setIconData(
                                    GameView.moneySet,
                                    -cost2.needmoneytype-1,0, 
                                    3);
                        }
                        // 需要
						text = (GLabel) rewardctr
								.getJavaChildByEvent(18407);
						if (text != null)
                        {
                            text.setText("需求");
                        }
                        //需要代币数量
                        text = (GLabel) rewardctr
                                .getJavaChildByEvent(18409);
                        if (text!=null)
                        {
                            text.setText(""+cost2.needmoney);
            			}
                        //奖励状态
                        text = (GLabel) rewardctr
                                .getJavaChildByEvent(18410);
                        if (text!=null)
                        {
                        	String status = "未达到";
                            // The byte cast keeps only the low 8 bits of rewardtypeid, so ids
                            // above 127 are passed as negative values.
                            if (cost.getFromTypeArrayIsCanGet((byte)cost2.rewardtypeid))
                            {//是否能领取
                            	status="不可领";
                            }else
                            {
                                // Status 0 shows as claimed only when the total for the required
                                // currency (-1, -2 or -3, matched to total 1, 2 or 3) reaches
                                // needmoney. Status 1 shows as claimable, and any other case keeps
                                // the default text.
                                if (cost2.status==0) 
                                {//已领取
                                    if (cost2.needmoneytype==-1&&cost2.needmoney<=cost2.totalmoney1) 
                                    {
                                        status = "已领取";
                                    }
                                    if (cost2.needmoneytype==-2&&cost2.needmoney<=cost2.totalmoney2)
                                    {
                                        status = "已领取";
                                    }
                                    if (cost2.needmoneytype==-3&&cost2.needmoney<=cost2.totalmoney3)
                                    {
                                    	status = "已领取";
                                    }
                                }else if (cost2.status==1) 
                                {
                                	status="可领取";
                                }
                            }
                            text.setText(status);
                        }
                        rewardwnd.add(rewardctr);
                    }
                }
                rewardwnd.show();
            }
        } catch (Exception e) 
        {
        }
        
    }
    
}
