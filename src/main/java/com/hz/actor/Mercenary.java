/*
 * Mercenary is a Monster subtype that adds a group id, strength, expiry time and an optional world
 * copy. Its static helpers decode it from server Messages in several layouts. Each request helper
 * sends through MsgHandler.waitForRequest and reads the reply from MsgHandler.getReceiveMsg, then
 * updates GameWorld.myPlayer. Message reads are positional, so each decoder's read order must
 * match the reply exactly. Tab status 16 is set once full details have been read. The detail call
 * returns early when it is set, and the buy and status calls ask the server for full data only
 * when it is not.
 */
package com.hz.actor;

import com.hz.battle.MonsterAI;
import com.hz.common.Utilities;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Mercenary extends Monster{
    /**佣兵组id*/
    public short groupId;
    public byte strength;
    /**过期时间*/
    public long expireTime1;
    /**需要同步hp/mp的世界佣兵对象*/
    public Mercenary worldMer;

    /** 佣兵状态: 休闲*/
    public static final byte SOLDIER_STATE_SLEEP = 1;
    /** 佣兵状态: 出征*/
    public static final byte SOLDIER_STATE_FIGHT = 2;
    /** 佣兵状态: 背包*/
    public static final byte SOLDIER_STATE_SACK = 3;

    public Mercenary()
    {
        super();
        this.setType((byte) 5);
    }

    @Override
    public Monster getClone()
    {
        Mercenary clone=new Mercenary();
        // setMonsterData fills in the base Monster data. The lines below then copy this subclass's
        // fields plus hp, mp, job and info; info is the same String reference.
        super.setMonsterData(clone);

        clone.groupId = groupId;
        clone.strength = strength;
        clone.hp = hp;
        clone.mp = mp;
        clone.expireTime1 = expireTime1;
        clone.job = job;
        clone.info = info;
        return clone;
    }

    /**
     * 佣兵更新对象刷新数值
     */
    public void refreshWorldMercenaryData(){
        if(this.worldMer != null){
            this.worldMer.hp = this.hp;
            this.worldMer.mp = this.mp;
        }
    }

    /**
     * 返回佣兵的冷却时间
     * @param isLeft true 表示expireTime1本身即为分钟数，false 按剩余分钟数计算
     */
    public String getCoolDownTime(boolean isLeft){
        String timeStr = null;
        // A negative expiry prints as zero minutes before any conversion.
        if (expireTime1 < 0) {
            timeStr = "0分钟";
        } else {
            if (isLeft) {
                timeStr = Utilities.getTimeStrByMin((int)expireTime1,true);
            } else {
                // Integer division truncates. A deadline 150000 ms away gives 2 minutes, and a
                // deadline already passed gives a negative count.
                int min = (int) ((expireTime1 - System.currentTimeMillis()) / (1000 * 60));
                timeStr = Utilities.getTimeStrByMin(min, true);
            }
        }
        return timeStr;
    }
    /**
     * Layout: a short group id, an int millisecond offset added to now, this mercenary's record,
     * then the pet's record, decoded into a fresh Mercenary.
     */
    public static Mercenary fromBytesFull(Message msg){
        Mercenary mer = new Mercenary();
        mer.groupId = msg.getShort();
        mer.expireTime1 = System.currentTimeMillis() + msg.getInt();

        fromBytesMercenary(mer, msg);
        Mercenary pet = fromBytesMercenary(new Mercenary(), msg);
        mer.setPet(pet);
        return mer;
    }

    /**
     * 读取佣兵详细数据及技能AI
     * @param mer 为null时直接返回null
     * @param msg
     */
    public static Mercenary fromBytesMercenary(Mercenary mer, Message msg){
        if(mer == null){
            return null;
        }
        // If Monster.fromBytes returns null, the method returns null without reading the rest of
        // this record.
        if(Monster.fromBytes(mer, msg) == null){
            return null;
        }
        mer.info = msg.getString();
        mer.job = msg.getByte();
        mer.strength = msg.getByte();
        mer.hp = msg.getInt();
        mer.mp = msg.getInt();
        mer.icon2 = msg.getInt();
        mer.icon3 = msg.getInt();

        // The AI block is a boolean flag, a byte skill count, that many Skill records, and then
        // the MonsterAI data, which is built against the collected skills.
        if(msg.getBoolean())//AI
        {
            // The count is a signed byte, so a negative value reads no skills.
            int skillNum = msg.getByte();
            Vector skills = new Vector();
            for (int i = 0; i < skillNum; i++) {
                skills.addElement(Skill.fromBytes(msg));
            }
            MonsterAI ai = MonsterAI.fromBytes(msg, skills);
            mer.setAI(ai);
        }
        return mer;
    }

    public static Mercenary fromBytesList(Message msg, boolean fromShop){
        Mercenary mer = new Mercenary();
        mer.groupId = msg.getShort();
        // Only shop entries carry the three price ints here. Shop entries also store expiry as a
        // raw short, while owned entries store an int offset added to now.
        if(fromShop){
            mer.money1 = (msg.getInt());
            mer.money2 = (msg.getInt());
            mer.money3 = (msg.getInt());
        }
        mer.level = msg.getByte();
        mer.job = msg.getByte();
        mer.icon1 = msg.getInt();
        mer.icon2 = msg.getInt();
        mer.icon3 = msg.getInt();
        mer.strength = msg.getByte();
        mer.name = msg.getString();
        mer.monstertype = msg.getByte();
        if(fromShop){
            mer.expireTime1 = msg.getShort();
        }else{
            mer.expireTime1 = System.currentTimeMillis() + msg.getInt();
        }
        // The sprite is built last, after the icon fields are set.
        mer.playerSprite = mer.createSprite(false);
        return mer;
    }

    public static Mercenary fromBytesSimple(Message msg){
        Mercenary mer = new Mercenary();
        mer.groupId= msg.getShort();
        fromBytesSimpleData(msg,mer);
        Mercenary pet = fromBytesSimpleData(msg,new Mercenary());
        mer.setPet(pet);
        return mer;
    }

    public static Mercenary fromBytesSimpleData(Message msg,Mercenary mer)
    {
        if (mer == null) {
            return null;
        }
        int id = msg.getInt();
        // A negative id returns null right after the id, so the three icon ints are read only when
        // the id is non-negative.
        if(id < 0){
            return null;
        }
        mer.id = id;
        mer.icon1 = msg.getInt();
        mer.icon2 = msg.getInt();
        mer.icon3 = msg.getInt();
        return mer;
    }

    /**
     * 佣兵列表
     * 
     * @param page
     * @param pageSize
     */
    public static Object[] doMercenaryListMsg(int page, int pageSize) {
        Object[] res = null;
        // Page and pageSize are narrowed to byte and short, so out-of-range values wrap; for
        // example, page 200 becomes -56. The method returns null if the request or reply fails;
        // otherwise it returns {Vector of entries, Integer total}.
        if(MsgHandler.waitForRequest(MsgHandler.createMercenaryListMsg(GameWorld.shopID,(byte)page,(short)pageSize)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if(msg != null)
            {
                Vector list = new Vector();
                int totalCount = msg.getShort();
                // The entry count byte is read only when the total is positive, so a zero total
                // yields an empty list.
                if(totalCount > 0){
                    int num = msg.getByte();
                    for (int i = 0; i < num; i++) {
                        list.addElement(Mercenary.fromBytesList(msg,true));
                    }
                }
                res = new Object[]{list,new Integer(totalCount)};
            }
        }
        return res;
    }

    /**
     * 佣兵雇佣
     */
    public static boolean doMercenaryBuyMsg(Mercenary merBuy,UIHandler tmu){
        // The safe-lock check comes before the null check, so a failed verify returns false even
        // for a null argument.
        if(!SafeLock.doSafeLockVerify()){
            return false;
        }

        boolean res = false;
        if (merBuy == null) {
            return res;
        }
        // Confirmation is asked only when some price is positive; a dialog result of 20 abandons
        // the purchase.
        if (merBuy.money1 > 0 || merBuy.money2 > 0 || merBuy.money3 > 0) {
            String s = Utilities.manageString("雇佣%U佣兵需要花费\n%U是否确定？"
                    , new String[]{merBuy.name, PowerString.makeColorString((merBuy.money1 > 0 ? "黄金" + merBuy.money1 + "\n" : ""), 0xffff00) +
                            PowerString.makeColorString((merBuy.money2 > 0 ? "金叶" + merBuy.money2 + "\n" : ""), 0x9ACAFF) +
                            PowerString.makeColorString((merBuy.money3 > 0 ? "铜币" + merBuy.money3 + "\n" : ""), 0xC45712)});
            if (UIHandler.waitForTwiceSureUI("雇佣佣兵", s, 3
            ) == 20) {
                return res;
            }
        }
        if (Model.checkEnoughMoney(merBuy.money1, merBuy.money2, merBuy.money3)) {
            // 尚未获取详情时需服务端一并返回佣兵数据
            boolean needInfo = !merBuy.isTabStatus(16);
            if (MsgHandler.waitForRequest(MsgHandler.createMercenaryBuyMsg(GameWorld.shopID,
                    merBuy, needInfo)
            )) {
                Message msg = MsgHandler.getReceiveMsg();
                if (msg != null) {
                    byte canBuy = msg.getByte();
                    // The reply starts with a status byte. A negative value shows the server's
                    // error text. A value of 1 refreshes the page data, notifies layer 107 and
                    // reports a price change. A value of 0 is a purchase. In all but the last case
                    // the result stays false.
                    if (canBuy < 0) {
                        UIHandler.errorMessage(msg.getString());
                    }else if(canBuy == 1){
                        //monster info change
                        if(tmu != null){
                            if(tmu.getUIObject() != null){
                                tmu.getUIObject().getPageData();
                            }
                            tmu.notifyLayerAction(107);
                        }
                        UIHandler.alertMessage("该国家管理员已经调整了税率导致价钱波动,请您重新过目!");
                    }
                    else if (canBuy == 0) {
                        // The success layout is a short group id, an int expiry offset, a byte
                        // state and three money ints, all read even when no player exists.
                        merBuy.groupId = msg.getShort();
                        merBuy.expireTime1 = System.currentTimeMillis() + msg.getInt();
                        byte playerMerState = msg.getByte();
                        Model.setPlayerMoney(msg.getInt(), msg.getInt(), msg.getInt(), null);
                        Player player = GameWorld.myPlayer;
                        if (player != null) {
                            // Only a mercenary sent out to fight is decoded further and added to
                            // the player. Other states still report success and return true.
                            if(playerMerState == SOLDIER_STATE_FIGHT){
                                // Full mercenary and pet records follow only when needInfo was
                                // sent as true, and they are decoded into merBuy itself.
                                if(needInfo){
                                    Mercenary mer = fromBytesMercenary(merBuy,msg);
                                    Mercenary pet = fromBytesMercenary(new Mercenary(), msg);
                                    mer.setPet(pet);
                                    merBuy = mer;
                                }
                                merBuy.money1 = 0;
                                merBuy.money2 = 0;
                                merBuy.money3 = 0;
                                player.addMercenary(merBuy);
                            }
                            UIHandler.alertMessage("雇佣成功");
                            res = true;
                        }
                    }

                }
            }
        }
        return res;
    }

    /**返回值：佣兵列表数据*/
    public static Vector doMercenaryMyListMsg(final Player player){
        Vector list = null;
        // The nested if has no braces: the list stays null when there is no player, the request
        // fails, or no reply arrives.
        if(player != null)
        if(MsgHandler.waitForRequest(MsgHandler.createMercenaryMyListMsg()))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if(msg != null){
                list = new Vector();
                // The player's non-null local mercenaries come first, then the server's entries in
                // reply order, so the Vector mixes Model and Mercenary elements.
                final Model[] merListLocal = player.getMerList();
                if(merListLocal != null && merListLocal.length > 0){
                    for (int i = 0; i < merListLocal.length; i++) {
                        if(merListLocal[i] != null){
                            list.addElement(merListLocal[i]);
                        }
                    }
                }
                int length = msg.getByte();
                for (int i = 0; i < length; i++) {
                    list.addElement(Mercenary.fromBytesList(msg, false));
                }
            }
        }
        return list;
    }

    /**
     * 设置佣兵状态,出战时一并读取佣兵身上的宝宝
     * @param mer
     * @param state
     */
    public static boolean doMercenarySetStatus( Mercenary mer, byte state){
        boolean res = false;
        if(mer == null){
            return res;
        }
        // Full records are requested only when details have not been loaded yet.
        boolean flag = !mer.isTabStatus(16);
        if(MsgHandler.waitForRequest(MsgHandler.createMercenarySetStatusMsg(mer.groupId,flag,state))){
            Message msg = MsgHandler.getReceiveMsg();
            if(msg != null){
                Player player = GameWorld.myPlayer;
                if(player != null){
                    // The fight state decodes the optional records and adds the mercenary; any
                    // other state removes it. Either way the result is true once a player exists.
                    if(state == SOLDIER_STATE_FIGHT){
                        if(flag){
                            Mercenary mer1 = Mercenary.fromBytesMercenary(mer,msg);
                            Mercenary pet = Mercenary.fromBytesMercenary(new Mercenary(), msg);
                            mer1.setPet(pet);
                            mer = mer1;
                        }
                        player.addMercenary(mer);
                    }else{
                        player.removeMercenary(mer);
                    }
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * 清除当前玩家的活动佣兵列表
     */
    public static void doClearMyActivityMercenary(Message msg)
    {
        Player player = GameWorld.myPlayer;
        if(player != null){
            // The boolean is consumed only when a player exists; when true, the player's whole
            // merList is dropped.
            if(msg.getBoolean()){
                Model[] merList = player.merList;
                if(merList != null && merList.length > 0){
                    player.merList = null;
                }
            }
        }
    }

    /**
     * 删除佣兵
     */
    public static boolean doMercenaryDelMsg(Mercenary mer){
        if(!SafeLock.doSafeLockVerify()){
            return false;
        }

        boolean res = false;
        if(mer == null){
            return res;
        }
        // The reply is not read. The local copy found by group id is removed if present, and true
        // is returned whenever a player exists, even with no local copy.
        if(MsgHandler.waitForRequest(MsgHandler.createMercenaryDelMsg(mer.groupId))){
            Player player = GameWorld.myPlayer;
            if(player != null){
                Model owned = player.getMercenaryById(mer.groupId);
                if(owned != null){
                    player.removeMercenary(owned);
                }
                return true;
            }
        }
        return res;
    }

    /**
     * 佣兵详情
     * @param mer
     * @param fromSkill
     * @param isWorldMer  true 请求佣兵信息，false 请求自己的佣兵信息(已拥有时不再请求)
     */
    public static boolean doMercenaryInfoMsg(Mercenary mer,int fromSkill,boolean isWorldMer){
        boolean res = false;
        if(mer == null){
            return res;
        }
        //存在佣兵
        if(!isWorldMer && GameWorld.myPlayer != null && GameWorld.myPlayer.getMercenaryById(mer.groupId) != null){
            return true;
        }
        if (mer.isTabStatus(16)) {
            return true;
        }


        // A world mercenary is fetched by group id alone. An own mercenary passes fromSkill too,
        // and its reply is prefixed by a short group id and an int expiry offset.
        if(MsgHandler.waitForRequest(
                isWorldMer ? MsgHandler.createMercenaryInfoMsg(mer.groupId)
                        :MsgHandler.createMercenaryMyInfoMsg(fromSkill,mer.groupId))){
            Message msg = MsgHandler.getReceiveMsg();
            if(msg != null){
                if(!isWorldMer){
                    mer.groupId = msg.getShort();
                    mer.expireTime1 = System.currentTimeMillis() + msg.getInt();
                }
                Mercenary mer1 = fromBytesMercenary(mer, msg);
                Mercenary pet = fromBytesMercenary(new Mercenary(), msg);
                if(pet != null){
                    // The pet gets a sprite only when it has none yet.
                    if (pet.getPlayerSprite() == null) {
                        pet.setPlayerSprite(pet.createSprite(false));
                    }
                }
                mer1.setPet(pet);
                // Marking tab status 16 makes later detail, buy and status calls skip requesting
                // full data again.
                mer1.setTabStatus(true, 16);
                return true;

            }
        }
        return res;
    }
}
