/*
 * Shows the arena score-reward tiers and claims one. checkScoreReward parses every tier into a
 * NewArenaReward inside allList on a fresh holder and opens the reward UI. Each tier instance
 * later claims itself with doGetScoreReward, which updates rwState and toggles labels on that
 * tier's row widget. A tier's contents are either an item list or three money amounts.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 新版竞技场奖励
 */
public class NewArenaReward {

    public Vector allList;

    public int rwId;

    public int rwTotalScore;

    public byte rwState;

    public Vector rwItemList;

    public short rwMoney1;

    public short rwMoney2;

    public short rwMoney3;

    public Item item;

    /** 积分不足 不能领取 */
    public static final byte STATUS_CANNOT_GET = 1;

    /** 积分够 已经领取了 */
    public static final byte STATUS_HAS_GET = 2;

    /** 积分够 可以领取了 */
    public static final byte STATUS_CAN_GET = 3;

    /**
     * 获取领取积分奖励
     */
    public static void checkScoreReward(UIHandler ui) {

        Message msg = new Message(12529);
        Message req = null;
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        if ((req = MsgHandler.getReceiveMsg()) == null) {
            return;
        }
        byte status = req.getByte();
        if (status < 0) {
            UIHandler.alertMessage(req.getString());
        } else {
            NewArenaReward newArenaReward = new NewArenaReward();
            newArenaReward.allList = new Vector();
            NewArenaReward j = null;
            byte count = req.getByte();
            for (int i = 0; i < count; i++) {
                j = new NewArenaReward();
                j.rwId = req.getInt();
                j.rwTotalScore = req.getInt();
                j.rwState = req.getByte();
                // Each tier is laid out as id int, score int, state byte and a has-contents flag,
                // then a count byte. When that count is positive, a second byte decides the rest:
                // a positive value gives that many items, each followed by a quantity byte;
                // otherwise three short money amounts follow.
                boolean hasItem = req.getBoolean();
                if (hasItem) {
                    // Any parse exception is swallowed, and the tier is still added with the
                    // fields read so far.
                    try {
                        byte itemCount = req.getByte();
                        if (itemCount > 0) {
                            byte itemCountTemp = req.getByte();
                            if (itemCountTemp > 0) {
                                j.rwItemList = new Vector();
                                Item item = null;
                                for (int k = 0; k < itemCountTemp; k++) {
                                    item = new Item();
                                    Item.fromBytesAtts2(item, req);
                                    item.quantity = req.getByte();
                                    item.durability = item.durMax;
                                    j.rwItemList.addElement(item);
                                }
                            } else {
                                j.rwMoney1 = req.getShort();
                                j.rwMoney2 = req.getShort();
                                j.rwMoney3 = req.getShort();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                newArenaReward.allList.addElement(j);
            }
            UIHandler.createNewArenaRewardUI(newArenaReward);
        }
    }

    /**
     * 领取积分奖励
     */
    public void doGetScoreReward(UIHandler ui, GWidget btn) {
        // btn must be a GLinePanel row, since it is cast to one below to reach its labels.
        if (ui == null || btn == null) return;
        Message msg = new Message(12528);
        Message req = null;
        msg.putInt(rwId);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        if ((req = MsgHandler.getReceiveMsg()) == null) {
            return;
        }
        Player p = GameWorld.myPlayer;
        if (p == null) return;
        byte status = req.getByte();
        if (status < 0) {
            UIHandler.alertMessage(req.getString());
        } else {
            // A successful reply holds a count byte, then a byte that chooses between item data
            // (positive) and three money ints.
            int potionCount = 0;
            potionCount = req.getByte();
            int status1 = req.getByte();
            if (status1 > 0) {
                try {
                    // rwState changes only if the item data is processed without an exception.
                    UIHandler.alertMessage("你获得：" + MsgHandler.processAddItemMsg(req, 2));
                    rwState = STATUS_HAS_GET;
                } catch (Exception ex) {
                }
            } else {
                // These ints replace the player's three money totals. The alert then shows the
                // tier's stored rwMoney amounts, not the difference.
                p.money1 = req.getInt();
                p.money2 = req.getInt();
                p.money3 = req.getInt();
                rwState = STATUS_HAS_GET;
                String[] infos = { PowerString.makeColorString(String.valueOf(rwMoney1), 65280), PowerString.makeColorString(String.valueOf(rwMoney2), 65280), PowerString.makeColorString(String.valueOf(rwMoney3), 65280) };
                UIHandler.alertMessage(Utilities.manageString("恭喜获得：黄金%U,金叶%U,铜币%U", infos));
            }
            // After any successful claim, labels with events 17605 and 17606 are hidden and 17612
            // is shown, even when item processing failed.
            GLabel label = (GLabel) ((GLinePanel) btn).getJavaChildByEvent(17605);
            if (label != null) {
                label.setShow(false);
            }
            label = (GLabel) ((GLinePanel) btn).getJavaChildByEvent(17612);
            if (label != null) {
                label.setShow(true);
            }
            label = (GLabel) ((GLinePanel) btn).getJavaChildByEvent(17606);
            if (label != null) {
                label.setShow(false);
            }
        }
    }

    public NewArenaReward getNewArenaReward(int index) {
        // Returns null for a missing or empty list or an out-of-range index.
        if (allList == null || allList.size() < 1 || Tool.isArrayIndexOutOfBounds(index, allList)) {
            return null;
        }
        return (NewArenaReward) allList.elementAt(index);
    }

}
