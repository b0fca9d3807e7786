package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {

    public static String username = "";

    public static String password = "";

    public static String tempPassword = "";

    public static String tempChangeNameInfo = "";

    public static short shopID = -1;

    public static Player myPlayer;

    /**
     * Every branch stores the id in GameWorld.shopID before opening its UI, because
     * doEnterCombinShop and doGetIntegralShopList read the field, not a parameter. The checks run
     * in order, so the first matching kind wins, and doSpecialShop gets the first chance to handle
     * the id.
     */
    public static void doBrowseShop(short shopID, NPC npc) {
        if (!doSpecialShop(shopID, npc)) {
            if (Define.isSoldierShop(shopID)) {
                GameWorld.shopID = shopID;
                UIHandler.createMercenaryListUI(myPlayer, (byte) 0);
            } else if (Define.isComposeShop(shopID)) {
                // 合成
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 0);
            } else if (Define.isIntegralShop(shopID)) {
                // 积分
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 1);
            } else if (Define.isArenaShop(shopID)) {
                // 积分
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 2);
            } else if (Define.isSkyArenaShop(shopID)) {
                // 积分
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 3);
            } else if (Define.isPetShop(shopID)) {
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 4);
            } else if (Define.isFurnaceShop(shopID)) {
                // 融炼系统
                GameWorld.shopID = shopID;
                Furnace.doOpenFurnaceShop(shopID);
            } else if (Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID)) {
                // 附魔
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 5);
            } else if (Define.isAdvancedShop(shopID)) {
                // 进阶
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 6);
            } else if (Define.isGuessGameShop(shopID)) {
                // 猜猜乐
                GameWorld.shopID = shopID;
                GuessGame.doGetSimpleGameInfo(shopID);
            } else {
                // Any id that matches none of the kinds above opens as a plain item shop, and
                // GameWorld.shopID is left unchanged here.
                ShopItem.openItemShop(shopID);
            }
        }
    }

    public static boolean doCancelBind() {
        boolean success = false;
        // The existing login connection is reused, and a new one is opened only if none is open.
        if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
            Message msg = new Message(10011);
            msg.putByte((byte) 3);
            if (MsgHandler.waitForRequest(msg)) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte type = m.getByte();
                    // A type of 2 carries an extra string that is passed to the form. Other types
                    // pass an empty string and read nothing more.
                    Message input = GameForm.waitForGameForm(GameForm.createCancelBind(type, type == 2 ? m.getString() : ""));
                    // The two form strings are read in the order the form returned them.
                    if (input != null && MsgHandler.waitForRequest(MsgHandler.createCancelBind(input.getString(), input.getString()))) {
                        byte result = MsgHandler.getReceiveMsg().getByte();
                        if (result == 1) {
                            UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
                        } else if (result == 2) {
                            UIHandler.alertMessage("您的申请已提交，请在30分钟内登录邮箱进行下一步操作。");
                        }
                        // Any reply counts as success. Results other than 1 or 2 just show no
                        // message.
                        success = true;
                    }
                }
            }
        } else {
            UIHandler.alertMessage("连接失败，请稍候重试！");
        }
        return success;
    }

    /**
     * 转职检查
     */
    public static boolean doChangeJobCheck() {
        boolean confirm = false;
        // Nothing is asked unless the safe lock check passes, and then false is returned.
        boolean isVerify = SafeLock.doSafeLockVerify();
        if (isVerify) {
            String info = " \u656c\u544a\uff1a\n";
            info += "1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n";
            info += "2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n";
            info += "3.角色背包、仓库及所有装备物品不会发生变更。";
            GameForm form = GameForm.createInputForm(
                    60, GameText.getText(15), "请输入ok确认:", "", 6, 0);
            form.append(info);
            Message m = GameForm.waitForGameForm(form);
            // Only the input "ok", after trimming and ignoring case, confirms. Cancelling or any
            // other text returns false.
            if (m != null && m.getString().trim().toLowerCase().equals("ok")) {
                confirm = true;
            }
        }
        return confirm;
    }

    public static boolean doChangePassword() {
        boolean ok = false;
        Message m = GameForm.waitForGameForm(GameForm.createChangePassword());
        if (m != null) {
            String username = m.getString();
            String oldPassword = m.getString();
            String newPassword = m.getString();
            if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
                UIHandler.alertMessage("连接失败，请稍候重试！");
            } else {
                // The password change goes through the rename request with an empty name field.
                Message resultMsg = MsgHandler.createModifyPlayerName(username, oldPassword, "", newPassword);
                if (MsgHandler.waitForRequest(resultMsg)) {
                    Message r = MsgHandler.getReceiveMsg();
                    if (r != null) {
                        byte ret = r.getByte();
                        // A negative result carries an error text. For -4 only, a second string
                        // follows and is kept in tempChangeNameInfo.
                        if (ret < 0) {
                            UIHandler.errorMessage(r.getString());
                            if (ret == -4) {
                                String passwordGM = r.getString();
                                tempChangeNameInfo = passwordGM;
                            }
                        } else {
                            boolean isonline = r.getBoolean();
                            Player player = myPlayer;
                            // With no current player the call reports failure, even after the
                            // server accepted the change.
                            if (player != null) {
                                if (isonline) {
                                    // This status bit follows the online flag returned by the
                                    // server.
                                    player.setStatusBit(1048576);
                                } else {
                                    player.clearStatusBit(1048576);
                                }
                                // The saved credentials are replaced only when the changed account
                                // is the one stored locally, so changing another account's
                                // password leaves the saved login as it is.
                                if (GameWorld.username != null && GameWorld.username.equals(username)) {
                                    GameWorld.password = newPassword;
                                    GameWorld.tempPassword = newPassword;
                                    GameStore.saveSystem();
                                }
                                UIHandler.alertMessage("密码修改成功！");
                                ok = true;
                            }
                        }
                    }
                }
            }
        }
        return ok;
    }

    /**
     * 宝箱使用高级钥匙
     */
    public static void doChestUseHighKey() {
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer != null && myPlayer.bag != null) {
            PlayerBag playerBag = myPlayer.bag;
            // The UI of type 4 is closed before the request is sent.
            UIHandler ui = UIHandler.getUIByType(4);
            if (ui != null) {
                ui.close();
            }
            if (MsgHandler.waitForRequest(new Message(12039))) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte type = m.getByte();
                    if (type < 0) {
                        UIHandler.alertMessage(m.getString());
                    } else {
                        // The fields must be read in this order, because the rest of the message
                        // is then parsed by processAddItemMsg.
                        short keySrc = m.getShort();
                        byte zone = m.getByte();
                        int need = m.getInt();
                        short chestSrc = m.getShort();
                        playerBag.removeBagItemByPos(keySrc, zone);
                        // The chest is always removed from zone 1, while the key's zone comes from
                        // the reply.
                        playerBag.removeBagItemByPos(chestSrc, 1);
                        String addItemInfo = MsgHandler.processAddItemMsg(m, 2);
                        UIHandler.alertMessage(addItemInfo);
                        // Open bag and world item list UIs are refreshed, so they do not show the
                        // removed key and chest.
                        UIHandler uiCheck = UIHandler.getUIByType(2);
                        if (uiCheck != null) {
                            uiCheck.notifyLayerAction(150);
                        }
                        uiCheck = UIHandler.getUIByType(35);
                        if (uiCheck != null) {
                            UIHandler.updateDataToWorldItemListUI(uiCheck, myPlayer);
                        }
                    }
                }
            }
        }
    }

    public static void doCmccBindAccount() {
    }

    /**
     * 访问论坛
     */
    public static void doCommunityLink() {
        Tool.platformRequest("http://bbs.community.example/mobile/user.html");
    }

    public static final boolean doDelEquipAction(Player player, Item item) {
        boolean success = false;
        if (SafeLock.doSafeLockVerify() && item != null) {
            if (item.isNotOperate()) {
                UIHandler.alertMessage("\u644a\u4f4d\u7269\u54c1\u4e0d\u80fd\u4e22\u5f03");
            } else {
                short src = item.slotPos;
                // Items in an equip slot are refused. The player must unequip first, or for pets
                // recall them, first.
                if (PlayerBag.isValidEquipPos(src)) {
                    // 如果是已装备的物品
                    if (item.isPetType()) {
                        UIHandler.alertMessage("放生宠物", "出战宠物不能放生！");
                    } else {
                        UIHandler.alertMessage("丢弃装备", "已装备物品不能丢弃,请先卸下装备！");
                    }
                } else {
                    // Pets and other items share one confirmation and differ only in wording.
                    int confirm = item.isPetType() ? UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("您确定要放生%U吗?", item.getNameInfo()), 3) : UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("您确定要丢弃%U吗?", item.getNameInfo()), 3);
                    // Every answer except 20 is treated as consent to discard.
                    if (confirm != 20) {
                        if (MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 20, (byte) 4, item, (short) -1))) {
                            // The item is removed locally only after the server answers, and HP/MP
                            // are checked again because limits may have changed.
                            player.bag.removeItem(src);
                            player.checkHPMP();
                            success = true;
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * 进入(默认)合成商店
     */
    public static Vector doEnterCombinShop() {
        Vector allItem = null;
        if (MsgHandler.waitForRequest(MsgHandler.createCombinShop(shopID))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                byte type = m.getByte();
                // A count of 0 shows an error and returns null. A missing reply also returns null,
                // so callers must check for null.
                if (type != 0) {
                    allItem = new Vector();
                    // If reading fails partway, the exception is swallowed and the items read so
                    // far are still returned.
                    try {
                        for (int i = 0; i < type; i++) {
                            ShopItem single = new ShopItem();
                            Item.fromBytesAtts2(single, m);
                            single.durability = single.durMax;
                            byte moneyType = m.getByte();
                            int val = m.getInt();
                            single.setMoney(moneyType, val);
                            single.extraList = new Vector();
                            byte extraCount = m.getByte();
                            for (int j = 0; j < extraCount; j++) {
                                Item e = new Item();
                                e.name = m.getString();
                                e.grade = m.getByte();
                                // The count arrives as an int but is narrowed to short, so values
                                // above 32767 wrap.
                                e.quantity = (short) m.getInt();
                                e.id = m.getInt();
                                single.extraList.addElement(e);
                            }
                            single.combinItemID = m.getInt();
                            // These extra fields exist only for enchant and advanced shops. The
                            // shop-type tests must match the server's layout, or every later field
                            // will be misread.
                            if (Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID)) {
                                single.enchantType = m.getByte();
                                single.enchantNeed = m.getInt();
                            }
                            single.combintype = m.getByte();
                            // 进阶需要全部属性
                            if (Define.isAdvancedShop(shopID)) {
                                single.isUpgradeItem = m.getBoolean();
                                single.power4 = m.getShort();
                                single.powerValue4 = m.getShort();
                                single.power5 = m.getShort();
                                single.powerValue5 = m.getShort();
                                single.power6 = m.getShort();
                                single.powerValue6 = m.getShort();
                                single.power7 = m.getShort();
                                single.powerValue7 = m.getShort();
                            }
                            allItem.addElement(single);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    UIHandler.alertMessage("\u5408\u6210\u5546\u5e97\u6570\u636e\u6709\u8bef\uff01");
                }
            }
        }
        return allItem;
    }

    /**
     * 使用道具
     */
    public static boolean doEquipAction(Player player, Item item) {
        return doEquipAction(player, item, -1);
    }

    public static boolean doEquipAction(Player player, Item item, int pos) {
        return doEquipAction(player, item, pos, null, null);
    }

    /**
     * 使用装备
     */
    public static boolean doEquipAction(Player player, Item item, int pos, MyPet petObj, UIHandler handler) {
        boolean success = false;
        if (player != null && player.bag != null && item != null) {
            StringBuffer buf = new StringBuffer();
            if (Item.isValidEquipRequire(player, item, buf)) {
                int playerAction;
                // The action code depends on the item. Pets use 2, items with a set id or that
                // wait for a skill use 9, timed or VIP items use 20, and everything else uses 0.
                if (item.isPetType()) {
                    playerAction = 2;
                } else if (item.getItemSetID() != 0 || item.isNeedWaitForSkill()) {
                    // 使用有套装ID的道具, 及需要等待技能的道具
                    playerAction = 9;
                } else if (item.isTimeItem() || item.isVipItem()) {
                    playerAction = 20;
                } else {
                    playerAction = 0;
                }
                // A pos of -1 means no target slot was chosen. It is cast to a byte, so values
                // outside -128..127 wrap.
                Message put = MsgHandler.createPlayerBagMessage((byte) playerAction, (byte) 1, item, (byte) pos);
                boolean updatePet = false;
                int action = playerAction;
                // Action 0 is queued without waiting for a reply, so the local bag below is
                // changed before the server confirms it.
                if (playerAction == 0) { // 同步函数
                    MsgHandler.addSyncMessage(put);
                } else { // 异步
                    if (!MsgHandler.waitForRequest(put)) {
                        return success;
                    }
                    Message m = MsgHandler.getReceiveMsg();
                    if (m == null) {
                        return success;
                    }
                    // For asynchronous actions, the action byte in the reply replaces the
                    // requested one. That reply value decides which payload is read next and
                    // whether the icon refresh is skipped.
                    action = m.getByte();
                    // The reads in each case must match the order of the reply fields. Any action
                    // other than 2 or 9 carries no extra payload that is read here.
                    switch (action) {
                        case 2: {
                            MyPet petSprite = (MyPet) player.getPet();
                            // Before the reply is applied, the item in bag slot 1 takes the
                            // current pet's level as its required level.
                            Item petItem = player.bag.getItem(1);
                            if (petSprite != null && petItem != null) {
                                petItem.reqLv = petSprite.getLevel();
                            }
                            if (petObj != null) {
                                MyPet.fromBytesDetail(m, petObj);
                                petSprite = petObj;
                            } else {
                                petSprite = MyPet.fromBytesMyPlayer(m, player);
                            }
                            if (petSprite != null) {
                                petSprite.refreshWorldSprite();
                            }
                            player.setPet(petSprite);
                            updatePet = true;
                            break;
                        }
                        case 9: {
                            player.fromItemSetData(m);
                            player.fromSkillData(m);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // 放入背包
                boolean ret = false;
                // The local equip runs even after a server round trip. A negative result from
                // equipItem counts as failure, and success then stays false.
                if (pos != -1) {
                    ret = player.bag.equipItem(item.slotPos, new byte[]{(byte) pos}) >= 0;
                } else {
                    ret = player.bag.equipItem(item.slotPos) >= 0;
                }
                if (!ret) {
                    String error = "无法装备该物品!!!";
                    if (item.type == 24) {
                        error += "\n(请先装备1把单手武器，再装备副手)";
                    }
                    UIHandler.alertMessage(GameText.getText(15), error, true);
                } else {
                    // Pet equips (action 2) skip the icon refresh, because the pet sprite was
                    // already refreshed when it was read.
                    if (action != 2) {
                        player.updateAndRefreshIcon();
                    }
                    if (handler != null && updatePet) {
                        Object obj = handler.getObj();
                        if (obj != null) {
                            if (obj instanceof MyPet) {
                                if (petObj.petItem != null) {
                                    petObj.petItem.slotPos = 1;
                                    handler.setObj(petObj);
                                }
                            }
                        }
                    }
                    player.checkHPMP();
                    UIHandler.updateWorldPlayerInfoUI();
                    UIHandler.updateWorldIconPoint();
                    updateMyMoveSpeed();
                    success = true;
                }
            } else {
                UIHandler.alertMessage(buf.toString());
            }
        }
        return success;
    }

    public static void doErrorJumpShop(Message m, int trueSrc) {
        if (m != null) {
            String question = m.getString();
            // The code -100 means an item is missing. Its message carries a shop id after the
            // text, and this is read only in this branch.
            if (trueSrc == -100) { // 缺少物品
                short shopID = m.getShort();
                int choice = UIHandler.waitForTwiceSureUI("\u7cfb\u7edf", Utilities.manageString("%U是否进入商店购买?", question + "\n"), 3);
                // A choice of 10 is the confirm answer. All UIs are closed before the shop opens,
                // so it is not stacked over the current screen.
                if (choice == 10) {
                    UIHandler.closeAllUI();
                    doBrowseShop(shopID, null);
                }
            } else if (trueSrc == -48) {
                int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15), question, 3);
                if (choice == 10) {
                    // 有高级钥匙时
                    doChestUseHighKey();
                }
            } else if (trueSrc == -47) {
                int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15), question, 3);
                if (choice == 10) {
                    doChestUseHighKey();
                }
            } else if (trueSrc == -49) {
                int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15), question, 3);
                if (choice == 10) {
                    // 有高级鉴定钥匙时
                    doIdentifyUseHighKey(m.getShort());
                }
            } else {
                // Codes that are not listed only show the message text.
                UIHandler.alertMessage(GameText.getText(14), question, true);
            }
        }
    }

    public static boolean doFindPassword() {
        boolean success = false;
        if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
            Message msg = new Message(10011);
            msg.putByte((byte) 2);
            if (MsgHandler.waitForRequest(msg)) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte type = m.getByte();
                    // A type of 2 is followed by a string. Other types read nothing more.
                    Message input = GameForm.waitForGameForm(GameForm.createFindPassword(type, type == 2 ? m.getString() : ""));
                    if (input != null && MsgHandler.waitForRequest(MsgHandler.createFindPassword(input.getString()))) {
                        byte result = MsgHandler.getReceiveMsg().getByte();
                        if (result == 1) {
                            UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
                        } else if (result == 2) {
                            UIHandler.alertMessage("您的申请已提交，请登录邮箱查看信息。");
                        }
                        // Success follows a reply whatever the result code was.
                        success = true;
                    }
                }
            }
        } else {
            UIHandler.alertMessage("连接失败，请稍候重试！");
        }
        return success;
    }

    public static Vector doGetIntegralShopList() {
        Vector allItem = null;
        if (MsgHandler.waitForRequest(MsgHandler.createIntegralShop(shopID))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                // Unlike the combine shop, a count of 0 here returns an empty Vector. Null is
                // returned only when there is no reply.
                allItem = new Vector();
                try {
                    byte count = m.getByte();
                    for (int i = 0; i < count; i++) {
                        ShopItem single = new ShopItem();
                        ShopItem.fromBytesAtts2(single, m);
                        single.durability = single.durMax;
                        // Only one point field is read, chosen by shop kind. For any other kind
                        // nothing is read before the status byte.
                        if (Define.isIntegralShop(shopID)) {
                            single.integral = m.getInt();
                        } else if (Define.isArenaShop(shopID)) {
                            single.arenaPoint = m.getInt();
                        } else if (Define.isSkyArenaShop(shopID)) {
                            single.skyarenaPoint = m.getInt();
                        }
                        single.status = m.getByte();

                        single.maxBuy = m.getShort();
                        single.allCount = m.getShort();
                        allItem.addElement(single);
                    }
                } catch (Exception e) {
                }
            }
        }
        return allItem;
    }

    /**
     * 获取邀请码
     */
    public static void doGetInvite() {
        if (MsgHandler.waitForRequest(new Message(16018))) {
            Message recv = MsgHandler.getReceiveMsg();
            if (recv != null) {
                String info = recv.getString();
                UIHandler.alertMessage(info);
            }
        }
    }

}
