package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

/**
 * Static state for the item combine and decompose screens; every method below reads myPlayer and
 * the shop and selection fields here rather than taking them as arguments.
 */
public class GameWorld {

    /**
     * Shop id sent in every combine request; -1 until a combine shop has been entered.
     */
    public static short shopID = -1;
    public static Player myPlayer = null;

    /**
     * Items picked for decomposition, in the order they were selected. Created on first select and
     * reset to null after a successful decompose, so null and empty both mean nothing is selected.
     */
    public static Vector tempList;

    /**
     * First step of a combine: shows the confirmation window with the recipe description. Returns
     * false without showing anything when the safe lock check fails or there is no target, and
     * true once the window is up.
     */
    public static boolean doItemCombin_1(final UIHandler uiH, final ShopItem targetShopItem) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (targetShopItem == null) {
            return false;
        }
        // sub type 6 is the upgrade (advance) mode of the combine window
        final boolean upgradeable = uiH.getSubType() == 6;

        final Vector items = new Vector();
        final Vector values = new Vector();
        Tool.addChoiceMenu(items, upgradeable ? "确认进阶" : "确定合成", values, 11184);

        // The one-click combine entry needs both a second VIP level above 7 and the VIP check to
        // pass.
        if (myPlayer.getVipLevel2() > 7) {
            if (isVip(myPlayer)) {
                Tool.addChoiceMenu(items, "一键合成", values, 11517);
            }
        }
        // The cancel entry is always added last and carries -1, so it never triggers a combine
        // action.
        Tool.addChoiceMenu(items, GameText.getText(4), values, -1);

        // temporary window, only used to measure the text area width
        UIHandler tempUI = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(items), values, UIAction.getUIActionInstance(), (byte) 26, uiH);

        // The description built below uses the width of the temporary window, so that window must
        // exist until the text is finished and is deleted only afterwards.
        String msg = null;

        if (targetShopItem.isCombin_AtoA()) {
            msg = targetShopItem.getCombinDesc(myPlayer, true, upgradeable);
        } else {
            msg = targetShopItem.getCombinDesc(myPlayer, false, upgradeable);
            // Enchant type 121 gets an extra line about enchant points, and it is also the one
            // type that skips the note about which attributes are kept.
            if (121 == targetShopItem.enchantType) {
                msg += Utilities.manageString("/cFFFF00附魔点：%U【合成不会消耗附魔点】/p", String.valueOf(targetShopItem.enchantNeed));
            }
            msg += Utilities.manageString("\n合成可获得：%U", "\n" + targetShopItem.getNameInfo() + "\n");
            msg += targetShopItem.getItemDesc(myPlayer, tempUI.getFrameContainer().getW() - 14);
        }
        if (121 != targetShopItem.enchantType) {
            if (upgradeable) {
                msg += "\n/cff0000进阶装备保留宝石、升星和附魔属性。/p";
            } else {
                msg += "\n/cff0000强化装备保留宝石、升星和附魔属性。/p";
            }
        }

        UIHandler.deleteUI(tempUI);
        UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(items), values, UIAction.getUIActionInstance(), (byte) 26, uiH);
        return true;
    }

    /**
     * Picks the bag item that the combine or upgrade consumes. Upgrade mode looks for copies of
     * the target itself, while a normal combine looks for the combine source item.
     */
    public static void doItemCombin_2(final UIHandler uiH, final ShopItem targetShopItem) {
        if (uiH == null || targetShopItem == null) {
            return;
        }
        final boolean upgradeable = uiH.getSubType() == 6;

        int targetItemID = targetShopItem.combinItemID;
        if (upgradeable) {
            targetItemID = targetShopItem.id;
        }
        final Vector items = PlayerBag.getBagItemByID(myPlayer, targetItemID);
        // A plain combine can go ahead with no source item and sends -1 for its position and id.
        // An upgrade cannot and stops with an alert.
        if (items == null || items.isEmpty()) {
            if (upgradeable) {
                UIHandler.alertMessage("您没有足够的物品进行进阶！");
            } else {
                doItemCombin_2_2(uiH, targetShopItem, null);
            }
            return;
        }

        // With several matching items the player has to choose one. The list text and the item
        // vector stay index-aligned because null items are skipped in both.
        if (items.size() != 1) {
            final Vector list = new Vector();
            final Vector items2 = new Vector();
            for (int i = 0; i < items.size(); i++) {
                final Item item = (Item) items.elementAt(i);
                if (item == null) {
                    continue;
                }
                String temp1 = "";
                if (item.isUpgradeItem) {
                    temp1 += "(进阶)";
                }
                String temp2 = getUpgradeStarInfo(item.upgradeStar, item.upgradeAscensionStar);
                list.addElement(temp1 + item.name + "(" + getStarInfo(item.star, item.ascensionStar) + temp2 + ")");
                items2.addElement(item);
            }

            Tool.addChoiceMenu(list, GameText.getText(4), items2, -1);
            UIHandler tempUI = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(list), items2, UIAction.getUIActionInstance(), (byte) 27, uiH);
            UIObject tempObj = UIObject.getUIObj(tempUI);
            tempObj.setShopItem(targetShopItem);
            // The info panel starts on the first item to match the first list entry; items2 has at
            // least one element whenever items holds a non-null entry.
            UIHandler.updateAreaMessageTextAreaInfo(tempUI, getItemCombinSelectItemInfo((Item) items2.elementAt(0), upgradeable));
        } else {
            final Item item = (Item) items.elementAt(0);
            doItemCombin_2_2(uiH, targetShopItem, item);
        }
    }

    public static void doItemCombin_2_2(final UIHandler uiH, final ShopItem targetShopItem, final Item item) {
        if (uiH == null || targetShopItem == null) {
            return;
        }
        final UIObject uiObj = uiH.getUIObject();
        if (uiObj != null) {
            uiObj.setShopItem(targetShopItem);
            uiObj.setItem(item);
            doItemCombin_3(uiH, null);
        }
    }

    /**
     * Sends the combine or upgrade request after a second confirmation and a money check. Returns
     * true only when the server reports success and the bag has been updated.
     */
    public static boolean doItemCombin_3(final UIHandler uiH, final UIHandler mainUI) {
        boolean flag = false;

        PlayerBag myBag;
        ShopItem targetShopItem;
        if ((myPlayer == null) || ((myBag = myPlayer.bag) == null) || (uiH == null)) {
            return false;
        }
        final UIObject uiObj = uiH.getUIObject();
        if (uiObj == null) {
            return false;
        }
        if ((targetShopItem = uiObj.getShopItem()) == null) {
            return false;
        }
        final boolean upgradeable = uiH.getSubType() == 6;

        // A result of 20 from the confirmation dialog means the player declined.
        if (UIHandler.waitForTwiceSureUI(upgradeable ? "进阶装备" : "合成装备", Utilities.manageString(upgradeable ? "即将进阶 %U ！\n%U\n是否确认进阶？" : "即将合成 %U ！\n%U\n是否确认合成？", new String[]{targetShopItem.getNameInfo(), targetShopItem.getCombinDesc(myPlayer, false)}), 6) == 20) {
            return false;
        }
        // Price is turned into three currency amounts that are checked in the same order as the
        // later setPlayerMoney call.
        final int[] buy_money = getMoneyArrayValue(new int[]{targetShopItem.getMoneyType(), targetShopItem.getPrice()});
        if (!Model.checkEnoughMoney(buy_money[0], buy_money[1], buy_money[2])) {
            return false;
        }
        Item targetItem;
        short itemPos;
        int itemID;
        if ((targetItem = uiObj.getItem()) != null) {
            itemPos = targetItem.slotPos;
            itemID = targetItem.id;
        } else {
            itemID = -1;
            itemPos = -1;
        }

        // Upgrades use their own message and reply layout and always return here, so the combine
        // reply parsing below never sees an upgrade reply.
        if (upgradeable) {
            final Message msg = new Message(11527);
            msg.putShort(shopID);
            msg.putInt(targetShopItem.id);
            msg.putShort(itemPos);
            msg.putInt(itemID);
            msg.putByte(targetShopItem.combintype);
            if (MsgHandler.waitForRequest(msg)) {
                final Message receiveMsg = MsgHandler.getReceiveMsg();
                if (receiveMsg != null) {
                    byte b1;
                    // A negative status is a failure with a message. A status of 0 or more means
                    // money and consumed items follow, whatever comes after them.
                    if ((b1 = receiveMsg.getByte()) >= 0) {
                        final int newTF_Money = receiveMsg.getInt();
                        final int newUS_Money = receiveMsg.getInt();
                        final int newCoin = receiveMsg.getInt();
                        Model.setPlayerMoney(newTF_Money, newUS_Money, newCoin, null);

                        final byte combinItemCount = receiveMsg.getByte();
                        // Each consumed entry is an int that is read and ignored, then a bag
                        // position and a count. All of them must be read to keep the stream
                        // aligned with the fields that follow.
                        for (int i = 0; i < combinItemCount; ++i) {
                            receiveMsg.getInt();
                            final short bagPos = receiveMsg.getShort();
                            myBag.removeBagItemByPos(bagPos, receiveMsg.getByte());
                        }
                        // Status 1 still succeeds but returns only a message, without new item
                        // data.
                        if (b1 == 1) {
                            UIHandler.alertMessage(receiveMsg.getString());
                        } else {

                            try {
                                // The upgraded data is written into the existing item object, so
                                // the bag entry is updated in place.
                                Item.fromBytes(targetItem, receiveMsg);
                            } catch (final Exception e5) {
                                e5.printStackTrace();
                            }

                            final Vector v = new Vector();
                            targetItem.itemUpgradeDesc(v);

                            final StringBuffer sbf = new StringBuffer();
                            final String cvStr = Utilities.composeString(v, -1, 2);
                            sbf.append(cvStr);
                            UIHandler.alertMessage("进阶获得：\n" + targetItem.getRewardDesc() + "\n" + sbf);
                        }
                        if (uiH != null) {
                            uiH.notifyLayerAction(151);
                        }
                        flag = true;
                    } else {
                        UIHandler.alertMessage(receiveMsg.getString());
                    }
                }
            }
            return flag;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCombinItem(shopID, targetShopItem, itemPos, itemID))) {
            final Message receiveMsg2 = MsgHandler.getReceiveMsg();
            if (receiveMsg2 != null) {
                // Status byte: negative means an error, 1 means prices changed, and anything else
                // means success with a payload.
                byte b2 = receiveMsg2.getByte();
                if (b2 < 0) {
                    UIHandler.errorMessage(receiveMsg2.getString());
                } else if (b2 == 1) {
                    // prices changed on the server: reload the shop list
                    uiObj.setPageObjList(doEnterCombinShop());
                    uiH.notifyLayerAction(151);
                    UIHandler.alertMessage("该国家管理员已经调整了税率导致价钱波动,请您重新过目!");
                } else {
                    final int newTF_Money2 = receiveMsg2.getInt();
                    final int newUS_Money2 = receiveMsg2.getInt();
                    final int newCoin2 = receiveMsg2.getInt();
                    Model.setPlayerMoney(newTF_Money2, newUS_Money2, newCoin2, null);
                    final byte b3 = receiveMsg2.getByte();

                    for (int j = 0; j < b3; ++j) {
                        receiveMsg2.getInt();
                        final short bagPos2 = receiveMsg2.getShort();
                        myBag.removeBagItemByPos(bagPos2, receiveMsg2.getByte());
                    }
                    // The same variable is reused for the result kind: 0 is a new item, 1 is a
                    // rerolled item that is shown for another combine, and 2 is new attributes to
                    // compare before the player accepts.
                    b2 = receiveMsg2.getByte();
                    final Item item2 = Item.fromBytes(receiveMsg2);
                    if (b2 == 0) {
                        myBag.setItem(item2);
                        UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("获得新物品%U", item2.getNameInfo() + "\n" + item2.getDesc(myPlayer)), 6, true);
                    } else if (b2 == 1) {
                        myBag.setItem(item2);
                        uiObj.setItem(item2);
                        doItemCombin_4(uiH, item2, uiObj.getItem(), mainUI, (byte) 1);
                    } else if (b2 == 2) {
                        final boolean temp = receiveMsg2.getBoolean();
                        // The new item is stored first. When the flag is set, the old item also
                        // reads its part, and both reads must come before the skill string that
                        // follows.
                        item2.setCombinAttribute(receiveMsg2, temp);
                        final Item finalItem = uiObj.getItem();
                        if (finalItem != null) {
                            if (temp) {
                                finalItem.setCombinAttribute2(receiveMsg2, temp);
                            }
                        }
                        final String skillDesc = receiveMsg2.getString();
                        item2.skillDesc = skillDesc;
                        doItemCombin_4(uiH, item2, finalItem, mainUI, (byte) 2);
                    }
                    if (uiH != null) {
                        uiH.notifyLayerAction(151);
                    }
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Fills the result window, creating it when none is passed. Type 1 lists all powers; type 2
     * compares new against old and offers ways to replace them.
     */
    public static void doItemCombin_4(final UIHandler uiH, final Item newItem, final Item oldItem, UIHandler mainUI, final byte operationType) {
        if (newItem == null) {
            return;
        }
        if (mainUI == null) {
            mainUI = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 28, uiH);
        }
        final Vector items = new Vector();
        final Vector values = new Vector();

        String msg = "";
        msg += Utilities.manageString("合成获得：\n %U", newItem.getNameInfo() + "\n");
        Tool.addChoiceMenu(items, "继续合成", values, 11185);

        if (operationType == 1) {
            msg += newItem.getAllPowerDesc();
            msg += "（继续合成可生成新的随机属性和技能）";
        } else if (operationType == 2) {
            msg += Item.getEquipCompareDesc(newItem, oldItem, (byte) 2);
            msg += "\n";
            msg += "（使用替换属性可获得新属性，否则保留原属性）";
            Tool.addChoiceMenu(items, "替换属性与技能", values, 11186);
            // Replace-only options appear only when the new item has powers or a skill to take.
            if (newItem.isHasPower()) {
                Tool.addChoiceMenu(items, "仅替换属性", values, 11188);
            }
            if (!Tool.isNullText(newItem.skillDesc)) {
                Tool.addChoiceMenu(items, "仅替换技能", values, 11189);
            }
        }

        Tool.addChoiceMenu(items, GameText.getText(4), values, -1);
        UIHandler.updateAreaMessageWindowInfo(mainUI, msg, Tool.getStringArrayByVector(items), values);
    }

    /**
     * Sends the player's choice for pending attributes. The returned item replaces the bag entry,
     * and the window then switches to the type 1 view.
     */
    public static void doItemCombin_5(final UIHandler uiH, final UIHandler mainUI, final byte operationType) {
        if (uiH == null) {
            return;
        }
        final UIObject uiObj = uiH.getUIObject();
        if (uiObj == null) {
            return;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCombinConfirm(operationType))) {
            final Message receiveMsg = MsgHandler.getReceiveMsg();
            if (receiveMsg == null) {
                return;
            }
            final Item item = Item.fromBytes(receiveMsg);
            if (myPlayer != null) {
                if (myPlayer.bag != null) {
                    myPlayer.bag.setItem(item);
                }
            }
            uiObj.setItem(item);
            doItemCombin_4(uiH, item, uiObj.getItem(), mainUI, (byte) 1);
        }
    }

    /**
     * Adds an item to the decompose selection or removes it. The limit of 30 applies only when
     * adding, and the item's own flag is kept in step with the list.
     */
    public static boolean doItemIntegralOnUI(final UIHandler uiH, final Item item, final boolean select) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (tempList == null) {
            tempList = new Vector();
        }
        if (select) {
            if (tempList.size() >= 30) {
                UIHandler.alertMessage("分解栏物品不能多于30个！");
                return false;
            }
            tempList.addElement(item);
        } else {
            tempList.removeElement(item);
        }
        item.setIntegral(select);
        if (uiH != null) {
            uiH.notifyLayerAction(150);
        }
        return true;
    }

    public static boolean doItemIntegral_1(final UIHandler uiH) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        final Vector items = tempList;
        if (items == null || items.isEmpty()) {
            UIHandler.alertMessage("请先将需要分解的装备放入分解栏！");
            return false;
        }
        String msg = "";
        int total = 0;
        for (int i = 0; i < items.size(); ++i) {
            final Item item = (Item) items.elementAt(i);
            if (item == null) {
                continue;
            }
            msg += item.getNameInfo() + "\n";
            // The fee charged is half of the summed price, using integer division. For example,
            // items priced 100 and 51 total 151, giving a fee of 75.
            total += item.price;
        }
        // If every entry was null, no names were added and this counts as an empty selection.
        if (Tool.isNullText(msg)) {
            UIHandler.alertMessage("请先将需要分解的装备放入分解栏！");
            return false;
        }
        // the fee is half of the total item price
        msg = Utilities.manageString("/cFF0000注意装备分解后无法复原！/p\n需要收费：/cc45712%U/p分解装备列表如下:%U", new String[]{"铜币" + total / 2 + "\n", "\n" + msg});
        final Vector v = new Vector();
        final Vector v2 = new Vector();
        Tool.addChoiceMenu(v, "全部分解", v2, 11182);
        Tool.addChoiceMenu(v, GameText.getText(4), v2, -1);
        UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(v), v2, UIAction.getUIActionInstance(), (byte) 25, uiH);
        return true;
    }

    public static boolean doItemIntegral_2(final UIHandler uiH) {
        if (myPlayer == null) {
            return false;
        }
        final PlayerBag bag = myPlayer.bag;
        if (bag == null) {
            return false;
        }
        final Vector items = tempList;
        if (items != null && !items.isEmpty()) {
            int total = 0;
            // The count goes out as a byte, which stays valid because selection is capped at 30.
            final byte count = (byte) items.size();
            final Message requestMsg = new Message(11502);
            requestMsg.putByte(count);
            // Any null or non-equipment entry stops the whole request before anything is sent.
            // Only item classes 1 and 2 are accepted.
            for (int i = 0; i < count; ++i) {
                final Item item = (Item) items.elementAt(i);
                if (item == null) {
                    UIHandler.alertMessage("分解栏物品数据出错！");
                    return false;
                }
                final byte itemClass = item.getItemClass();
                if (itemClass != 1 && itemClass != 2) {
                    UIHandler.alertMessage("分解栏中不能有非装备的物品！");
                    return false;
                }
                requestMsg.putInt(item.id);
                requestMsg.putShort(item.slotPos);
            }
            if (MsgHandler.waitForRequest(requestMsg)) {
                final Message receiveMsg = MsgHandler.getReceiveMsg();
                if (receiveMsg != null) {
                    // Items are removed from the bag and priced on the client side, using the same
                    // half-price fee that the confirmation window showed.
                    for (int j = 0; j < count; ++j) {
                        final Item item2 = (Item) items.elementAt(j);
                        if (item2 != null) {
                            bag.removeItem(item2.slotPos);
                            total += item2.price;
                        }
                    }
                    // The selection is cleared before materials are added, so the refreshed screen
                    // shows an empty decompose bar.
                    tempList = null;
                    if (total > 0) {
                        myPlayer.addValue(13, -(total / 2));
                    }
                    MsgHandler.processAddItemMsg(receiveMsg);
                    UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("分解成功，已放入背包。\n获得以下材料：\n%U", receiveMsg.getMsgInfo()), 6, true);
                    if (uiH != null) {
                        uiH.notifyLayerAction(150);
                        return true;
                    }
                    return true;
                }
            }
            return false;
        }
        UIHandler.alertMessage("请先将需要分解的装备放入分解栏！");
        return false;
    }

    public static void doItemStar(final UIHandler uiH, final Item item, final String menuText, final Player player) {
        if (uiH == null || item == null || player == null) {
            return;
        }

        // Only the traditional star-up menu entry does anything here. Its menu opens before this
        // window closes.
        if (menuText.equals("传统升星")) {
            doItemStarMenu(uiH, item, (byte) 2, true, false);
            uiH.close();
        }
    }

}
