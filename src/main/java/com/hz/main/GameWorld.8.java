package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Item;
import com.hz.core.MarryWish;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.TeamBoss;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.belteria.common.UCGameManager;
import java.util.Vector;

/**
 * Static entry points for world-level player actions; most read the shared myPlayer and block on a
 * server round trip before touching local state.
 */
public class GameWorld {
    public static short CP_ID = 0;
    public static String quitUrl = "";

    public static Player myPlayer = null; //我的玩家

    public static Vector shopList; /// 摆摊物品列表

    /**
     * HP is read from the given player, but items are looked up and used on myPlayer, so the loop
     * only ends at full HP when the two are the same object.
     */
    public static void doQuickAddHP(Player player) {
        try {
            if (player != null) {
                int hp = player.get(2);
                int hpMax = player.get(29);
                if (hp >= hpMax) {
                    WorldMessage.addSystemChat("生命值满,不需要使用恢复物品");
                    return;
                }
                Vector vector = PlayerBag.getQuickHPItemVector(myPlayer);
                if (vector == null || vector.size() <= 0) {
                    WorldMessage.addSystemChat("没有回血的物品");
                    return;
                }
                // Non-zero once an item use fails or HP reaches max; this ends the outer loop too,
                // so no further item types are used.
                int stop = 0;
                StringBuffer sbAddHpMsg = new StringBuffer();
                for (int i = 0; i < vector.size(); i++) {
                    Item item = (Item) vector.elementAt(i);
                    if (item != null) {
                        int useNumber = 0;
                        short q = item.quantity;
                        // The count is copied before the loop because each successful use may
                        // lower item.quantity while the loop runs.
                        for (int k = 0; k < q; k++) {
                            if (!GameWorld.doWorldUseItemAction(myPlayer, item, false)) {
                                stop = 1;
                                break;
                            }
                            // HP is re-read after every use. With max 100, current 60 and two
                            // items of +30, the first use gives 90 and the second gives 120, which
                            // is at least max, so the loop stops after two uses.
                            hp = player.get(2);
                            useNumber++;
                            if (hp >= hpMax) {
                                stop = 1;
                                break;
                            }
                        }
                        // A line is added for each item reached, even if useNumber is 0 because
                        // its first use failed.
                        sbAddHpMsg.append(Utilities.manageString("使用%U", 
                                item.getNameInfo() + GameText.getText(64) + useNumber +"\n"));
                        if (stop != 0) {
                            break;
                        }
                    }
                }
                WorldMessage.addPointMsg(sbAddHpMsg.toString(), 0);
            }
        } catch (Exception ex) {
        }
    }

    //未装备宠物且背包中只有一个宠物蛋时自动装备
    public static boolean doQuickEquipPet(Player player) {
        // Slot 1 is checked for an equipped pet; bag slots 30 through bagEnd inclusive are scanned
        // for type-32 items.
        boolean ret = false;
        if (player != null && player.bag != null) {
            PlayerBag bag = player.bag;
            Item itemPet = bag.getItem(1);
            if (itemPet == null) {
                //检查背包的道具
                Item itemEgg = null;
                int totalEgg = 0;
                for (int i = 30; i <= bag.bagEnd; i++) {
                    Item item = bag.getItem(i);
                    if (item != null && item.type == 32) {
                        totalEgg += 1;
                        itemEgg = item;
                    }
                }
                // Equips only when exactly one egg exists; with zero or several, nothing is
                // equipped and false is returned.
                if (totalEgg == 1) {
                    doEquipAction(player, itemEgg);
                    ret = true;
                }
            }
        }
        return ret;
    }

    public static void doQuitGame() {
    	// When UCGameManager is initialised, exit goes through it directly with no confirmation.
    	if (UCGameManager.isInit == 1) {
            UCGameManager.doExit();
        } else {
            short sel = UIHandler.waitForTwiceSureUI("离开游戏", "您确定要退出游戏吗?", 3);
            System.out.println("login()====doExitn= ");
            // 20 is the cancel result of the confirm dialog; any other choice quits.
            if (sel != 20) {
                UCGameManager.doExit();
                UCGameManager.checkUCLogOut();
                GameCanvas.quitGameAndGoUrl(quitUrl);
            }
        }
    }

    /**
     * Returns false only when there is no player; true means the request was handled, even when
     * blocked by shop mode or refused by the server.
     */
    public static boolean doRefurseBag(UIHandler uiHandler) {
        if (myPlayer == null) {
        	return false;
        }
                
        if (myPlayer.isShopMode() == true) {
        	UIHandler.alertMessage("摆摊中不能整理背包");
        	return true;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createBagRefreshMsg())) {
        	UIHandler.updateDataToMyPlayerBag(uiHandler, myPlayer);
        }
        return true;
    }

    //注册和修改帐号
    public static void doRegisterFormControl(UIHandler ui) {
        if (!MsgHandler.openLoginServer()) {
            UIHandler.alertMessage("连接失败，请稍候重试！");
            return;
        }
        Message msg = new Message(5015);
        // CP_ID is written with putInt although it is a short, so it is widened to four bytes.
        msg.putInt(CP_ID);
        msg.putInt(340000);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                // Reads must follow the reply's order: an old-user flag, then user and password
                // only if set, then an invite flag, then the inviter name only if set.
                boolean hasOldUser = msg.getBoolean();
                String user = "";
                String psw = "";
                if (hasOldUser) {
                    user = msg.getString();
                    psw = msg.getString();
                }
                boolean hasInvite = msg.getBoolean();
                String nameOfInvite = "";
                if (hasInvite) {
                    nameOfInvite = msg.getString();
                }
                GameForm f;
                if (hasOldUser) {
                    if (hasInvite) {
                        f = GameForm.createRegisterInviteForm2(user, psw, nameOfInvite);
                    } else {
                        f = GameForm.createRegisterForm2(user, psw);
                    }
                } else {
                    if (hasInvite) {
                        f = GameForm.createRegisterInviteForm(nameOfInvite);
                    } else {
                        f = GameForm.createRegisterForm();
                    }
                }
                f.setUI(ui);
            }
        }
    }

    //传送到关系玩家处
    public static void doRelationFlyAction(Model partner) {
        if (partner == null) {
            return;
        }
        Player player = myPlayer;
        if (player == null || player.bag == null) {
            return;
        }
        Message msg;
        // Teleporting to one's own partner goes through doPartnerFly and skips the safe-lock check
        // and the item cost.
        if (player.partnerId == partner.getId()) {
            doPartnerFly();
        } else {
            if (SafeLock.doSafeLockVerify()) {
                msg = MsgHandler.createRelationFly(partner.getId());
                // Uses a longer wait than the default request, since the teleport may load a new
                // map.
                if (MsgHandler.waitForRequest(msg, 90, 180)) {
                    msg = MsgHandler.getReceiveMsg();
                    if (msg == null) {
                        return;
                    }
                    short slot = msg.getShort();
                    // A negative slot means failure, and an error text follows it in the reply
                    // instead of the move data.
                    if (slot < 0) {
                        String text = msg.getString();
                        UIHandler.alertMessage(text);
                        return;
                    }
                    // One item is removed locally from the slot the server reports, to keep the
                    // bag in step without a full refresh.
                    player.bag.removeBagItemByPos(slot, 1);
                    UIHandler.closeAllUI();
                    byte type = msg.getByte();
                    // Type 1 moves the player within the current map to byte coordinates; type 2
                    // carries a map data block to process.
                    if (type == 1) {
                        byte x = msg.getByte();
                        byte y = msg.getByte();
                        player.setPosition(x, y);
                    } else if (type == 2) {
                        MsgHandler.processDataBlockFlagMsg(msg);
                    }
                    GameCanvas.setWorldShowMsg(GameText.getText(15), "传送成功");
                }
            }
        }
    }

    //全身装备修理
    public static void doRepairEquip() {
        if (myPlayer == null) {
        	return;
        }
        
        // The true flag asks only for the cost, shown in the prompt; the repair is applied locally
        // after the server confirms, with false.
        int repairMoneyNum = PlayerBag.repairEquip(myPlayer, (short) -1, true);
        if (UIHandler
                .waitForTwiceSureUI(
                        "修理装备",
                        Utilities
                                .manageString(
                                        "修理所有身上装备需要%U,确认要修理吗？",
                                        PowerString.makeColorString(
                                                repairMoneyNum
                                                        + Model
                                                                .getMoneyText(13),
                                                0xFF0000))) != 20) {
            Message msg = new Message(12019);
            // -1 means all equipped items, matching the slot passed to repairEquip.
            msg.putShort((short) -1);
            if (MsgHandler.waitForRequest(msg)) {
                msg = MsgHandler.getReceiveMsg();
                if (msg == null) {
                    return;
                }
                //修理成功
                int money = msg.getInt();
                // The money returned by the server is the new balance of currency type 13, not the
                // amount spent.
                myPlayer.setMoneyByType(13, money);
                PlayerBag.repairEquip(myPlayer, (short) -1, false);
                UIHandler.updateWorldIconPoint();
                UIHandler.alertMessage("身上装备全部修理成功!");
            }
        }
    }

    //密保忘记密码
    public static boolean doResetPassword() {
        // The login connection is opened only when it is not already open.
        if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
            UIHandler.alertMessage("连接失败，请稍候重试！");
            return false;
        }
        Message msg = new Message(10011);
        msg.putByte((byte) 1);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return false;
            }
            byte flag = msg.getByte();
            String text = "";
            // Only flag 2 carries extra text in the reply.
            if (flag == 2) {
                text = msg.getString();
            }
            GameForm form = GameForm.createResetPassword(flag, text);
            Message msgPop = GameForm.waitForGameForm(form);
            if (msgPop == null) {
                return false;
            }
            String name = msgPop.getString();
            String ID = msgPop.getString();
            msg = MsgHandler.createResetPassword(name, ID);
            if (MsgHandler.waitForRequest(msg)) {
                // The reply is used without a null check here, unlike the earlier read.
                byte result = MsgHandler.getReceiveMsg().getByte();
                if (result == 1) {
                    UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
                } else if (result == 2) {
                    UIHandler.alertMessage("您的申请已提交，请登录邮箱查看信息。");
                }
                // True once the server answers, whatever the result byte; results other than 1 or
                // 2 show no message.
                return true;
            }
        }
        return false;
    }

    public static void doSelectPetAddSkillMenu(Item ownerItem, String menuName, UIHandler ui, MyPet p, Vector vDel, Vector vAdd, Item dumpItem) {
        Player player = myPlayer;
        if (p == null || player == null) {
            return;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return;
        }
        // 40020 is the item id counted here, read before the request so the close check uses the
        // count from before this use.
        int costItemNum = bag.getItemNumByID(40020);
        Message msg = new Message(12022);
        if (menuName.endsWith("确认替换")) {
            // The pet id is narrowed to a byte for the message.
            msg.putByte((byte) p.getId());
            msg.putBoolean(true);
            if (MsgHandler.waitForRequest(msg)) {
                if (costItemNum <= 0) {
                    ui.close();
                }
                StringBuffer sb = new StringBuffer();
                Skill skill;
                // Removed skills are dropped before added ones are appended, so the list never
                // holds both.
                for (int j = 0; j < vDel.size(); j++) {
                    skill = (Skill) vDel.elementAt(j);
                    if (skill != null) {
                        p.removeSkillSure(skill);
                    }
                }
                for (int j = 0; j < vAdd.size(); j++) {
                    skill = (Skill) vAdd.elementAt(j);
                    if (skill != null) {
                        sb.append(skill.getName() + "\n");
                        p.skillList.addElement(skill);
                    }
                }
                ui.close();
                doPetAddSkillMenu2(sb.toString(), p, dumpItem);
                return;
            }
        } else if (menuName.equals("继续使用潜能石")) {
            if (costItemNum > 0) {
                // Takes the first item of getPetItemAddSkillList; this relies on that list holding
                // an item whenever the count of 40020 is above zero.
                Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
                GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true, dumpItem, p);
            }
        } else {
            ui.close();
        }
    }

    public static void doSelectPetAddSkillMenu2(String menuName, MyPet p, Item dumpItem) {
        if (p == null) {
            return;
        }
        Player player = myPlayer;
        if (player == null) {
            return;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return;
        }
        int costItemNum = bag.getItemNumByID(40020);
        if (menuName.equals("继续使用潜能石")) {
            if (costItemNum > 0) {
                Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
                GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true, dumpItem, p);
            }
        }
    }

    public static boolean doSpecialCode(String command) {
        Message resultmsg;
        resultmsg = MsgHandler
                .createSpecialCodeMsg(command);
        if (MsgHandler.waitForRequest(resultmsg)) {
            resultmsg = MsgHandler.getReceiveMsg();
            if (resultmsg != null) {
                boolean isSuccess = resultmsg.getBoolean();
                if (isSuccess) {
                    UIHandler.alertMessage("操作成功，请到邮箱领取奖励！");
                }
                return true;
            }
        }
        return false;
    }

    //npc提供的一些特殊功能
    private static boolean doSpecialShop(short functionID, NPC npc) {
        // Maps an NPC function id to its action. Returns false only for an unknown id or a
        // cancelled country-name form; other branches return true whatever the action does.
        Message msg;
        boolean result = true;
        if (functionID == 10033) {
            Arena.doEnterArena((byte) 1, true);
        } else if (functionID == 10034) {
            Arena.doEnterArena((byte) 2, true);
        } else if (functionID == 10002) {
            msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("创建国家", ""));
            if (msg == null) {
            	result = false;
            } else {
                String countryName = msg.getString();
                Country.doCreateCountry(countryName);
            }
        } else if (functionID == 10001) {
            doRepairEquip();
        } else if (functionID == 10007) {
            if (SafeLock.doSafeLockVerify()) {
                GameForm.createSpecialCodeForm("领取码");
            }
        } else if (functionID == 10004) {
            msg = MsgHandler
                    .createSetRebornMapMsg(getCurMapID());
            MsgHandler.waitForRequest(msg);
        } else if (functionID == 10005) {
            UIHandler.createEscortRobListUI();
        } else if (functionID == 10006) {
            Mission.doOffLineList(npc);
        } else if (functionID == 10037) {
            UIHandler
                    .createStorageUI((byte) 4, myPlayer);
        } else if (functionID == 10008) {
            UIHandler.createStorageUI((byte) 0, myPlayer);
        } else if (functionID == 10009) {
            UIHandler.createStorageUI((byte) 1, myPlayer);
        } else if (functionID == 10010) {
            UIHandler.createStorageUI((byte) 2, myPlayer);
        } else if (functionID == 10011) {
            CountryWar.doEnterWar(true);
        } else if (functionID == 10012) {
            Country.doGetWarDeclareInfo();
        } else if (functionID == 10013) {
            CountryWar.doEnterWar(false);
        } else if (functionID == 10014) {
            UIHandler.createCountryArmyUI();
        } else if (functionID == 10015) {
            UIHandler.createWarUnionUI();
        } else if (functionID == 10016) {
            Country.doWinActionInfo();
        } else if (functionID == 10003) {
            UIHandler.createCountryMemberMission(new Country(-1),
                    (byte) 2);
        } else if (functionID == 10017) {
            doPartnerApply();
        } else if (functionID == 10018) {
            doPartnerDel();
        } else if (functionID == 12000) {
            MarryWish.createWishListUI();
        } else if (functionID == 10019) {
            TeamBoss.doEnterTeamBoss();
        } else if (functionID == 10031) {
            ListPlayer.doActorSellList();
        } else if (functionID == 10032) {
            UIHandler.createActorBuyListUI();
        } else if (functionID == 10035) {
            ListPlayer.doOpenQuestion(false, false);
        } else if (functionID == 10036) {
            ListPlayer.doOpenQuestion(true, false);
        } else if (functionID == 10038) {
            ListPlayer.doOpenQuestion(false, true);
        } else if (functionID == 10039) {
            Country.doCountryGetVipItem();
        } else if ((functionID == 13000) || (functionID >= 11201 && functionID <= 11500)) {
            // Login setting 131072 is turned on only for the menu call and then turned off again,
            // so it does not persist.
            setLoginSetting(true, 131072);
            UIAction.doMenuButton(null, functionID, null);
            setLoginSetting(false, 131072);
        } else if (functionID > 10039 && functionID < 10040) {
            UIHandler
                    .alertMessage("您目前的版本不支持该功能，请在标题画面选择/c00ff00'版本更新'/p更新版本！");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 购买摆摊物品
     */
    public static boolean doStallBuy(Item item, UIHandler u) {
        // Returns false when the safe lock fails, the input is null, the form or confirm is
        // cancelled, money is short, or the purchase is refused.
        boolean result = true;
        if (SafeLock.doSafeLockVerify()) {
        	if (item != null && u != null) {
                int buyNum = 1;
                if (item.quantity > 1) {
                    Message mg = GameForm.waitForGameForm(GameForm.createPlayerShopBuyForm(item.name, item.quantity));
                    if (mg == null) {
                        return false;
                    }
                    buyNum = mg.getInt();
                }

                if (item instanceof ShopItem) {
                    // Each total is unit price times count, for example 3 units at 15 gold give
                    // 45, which asks for confirmation. Very large products can overflow int.
                    int money1 = buyNum * ((ShopItem) item).money1;
                    int money2 = buyNum * ((ShopItem) item).money2;
                    int money3 = buyNum * ((ShopItem) item).money3;
                    
                    if (Model.checkEnoughMoney(money1, money2, money3) == false)  {
                        return false;
                    }
                    // Confirmation depends only on the gold total; purchases in other currencies
                    // alone never prompt.
                    if (money1 >= 40) { //大于一定数目 游戏币确认
                        StringBuffer sb = new StringBuffer();
                        if (money1 > 0) {
                            sb.append("黄金" + money1);
                        }
                        if (money2 > 0) {
                            sb.append(" 金叶" + money2);
                        }
                        if (money3 > 0) {
                            sb.append(" 铜币" + money3);
                        }
                        short sel = UIHandler
                                .waitForTwiceSureUI(
                                        GameText.getText(15),
                                        Utilities
                                                .manageString(
                                                        "购买/cFFFF00%U/p个,需消耗/cff0000%U/p ,是否确定？",
                                                        new String[]{
                                                                item.name
                                                                        + " "
                                                                        + buyNum,
                                                                sb
                                                                        .toString()}),
                                        3);
                        if (sel == 20) {
                            return false;
                        }
                    }
                }
                UIObject uo = (UIObject) u.getObj();
                if (uo == null) {	
                	return false;
                }
                Vector pageList = uo.getPageObjList();
                if (ShopItem.doPlayerShopBuyMsg(uo.getModel(), item, buyNum) == false)  {
                    return false;
                }
                //更新
                item.quantity -= buyNum;
                if (item.quantity <= 0) {
                    pageList.removeElement(item);
                }
                UIHandler.alertMessage(
                                Utilities.manageString(
                                        "成功买进摆摊物品%U",
                                        item.getNameInfo() + GameText.getText(64) + buyNum));
                u.notifyLayerAction(108);
            } else {
                result = false;
            }
        } else {
        	result = false;
    	}
        return result;
    }

    public static boolean doStallChangePrice(Item item) {
        boolean result = true;
        if (item == null) {
            result = false;
        } else if (item instanceof ShopItem == false) {
            result = false;
        } else {
            GameForm f = GameForm.createPlayerShopPriceForm(0 + ((ShopItem) item).getMoneyIconIndex(), ((ShopItem) item).getPrice());
            Message msg = GameForm.waitForGameForm(f);
            if (msg == null) {
            	return false;
            }
            // The form returns the currency type, 11, 12 or 13, then the price. All three prices
            // are cleared first, so only one currency is ever set; an unknown type leaves the item
            // priced at zero. The change is local only.
            int type = msg.getInt();
            int price = msg.getInt();
            ((ShopItem) item).money1 = 0;
            ((ShopItem) item).money2 = 0;
            ((ShopItem) item).money3 = 0;
            switch (type) {
                case 11:  //黄金
                    ((ShopItem) item).money1 = price;
                    break;
                case 12:  //金叶
                    ((ShopItem) item).money2 = price;
                    break;
                case 13:  //铜币
                    ((ShopItem) item).money3 = price;
                    break;
            }
        }
        return result;
    }

    public static boolean doStallDownItem(Item item) {
        boolean result = false;
        if (item != null) {
            if (shopList != null) {
                // The item leaves the stall list, and the bag item in the same slot stops being
                // marked as selling.
                shopList.removeElement(item);
            }
            Item thisitem;
            if (myPlayer != null && myPlayer.bag != null) {
                thisitem = myPlayer.bag.getItem(((Item) item).slotPos);
                if (thisitem != null) {
                    thisitem.setSelling(false);
                }
            }
            result = true;
        }
        return result;
    }

    public static boolean doStallEnd(UIHandler u) {
        Player player = myPlayer;
        if (player != null) {
            Message ms = null;
            // Shop type 0 is a normal stall and 1 an enchant stall; other types send nothing and
            // return false.
            if (player.getShoptype() == 0) {//普通摆摊
                 ms = MsgHandler.createPlayerShopEndMsg();
            } else if (1 == player.getShoptype()) {//附魔摆摊
                 ms = MsgHandler.createPlayerEnchantShopEndMsg();
            } 
            if (ms != null && MsgHandler.waitForRequest(ms)) {
                if(u != null) { 
                    u.notifyLayerAction(50);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean doStallPetDetail(Item pet, UIHandler u) {
        boolean result = false;
        if (pet != null && u != null) {
            UIObject uo = u.getUIObject();
            if (uo != null) {
                Model model = uo.getModel();
                if (model != null) {
                    // A temporary pet wraps the stall item so its info can be fetched by stall
                    // owner id and slot.
                    MyPet mp = new MyPet(null);
                    mp.petItem = pet;
                    if (MyPet.doPetInfoMsg(mp, 1, new Object[]{new Integer(model.getId()), new Short(pet.slotPos)})) {
                        UIHandler.createPetInfoUI(mp, u);
                        result = true;
                    }
                }
            }
        }
        return result;
    }

}
