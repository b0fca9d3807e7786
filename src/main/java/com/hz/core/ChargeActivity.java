/*
 * Loads and claims recharge milestone rewards. One class serves as both the list holder
 * (chargeTotal, maxChargeTotal, vChangeActivityLists, desc) and each milestone entry (demand,
 * item, status). doGetChargeActivityLists parses request 11120 into a holder and opens the UI with
 * it. doGetChargeActivityItem, called on that holder, claims one milestone through request 11121,
 * marks it claimed and puts the holder back into the UI for a redraw.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ChargeActivity {
    public static final byte STATUS_CANNOT_GET = 0;
    public static final byte STATUS_CAN_GET = 1;
    public static final byte STATUS_HAS_GET = 2;
    public static boolean isChargeActivityOpen = false;
    public int chargeTotal;
    public int demand;
    public String desc;
    public Item item;
    public int maxChargeTotal;
    public byte status;
    public Vector vChangeActivityLists;

    public static void doGetChargeActivityLists() {
        if (MsgHandler.waitForRequest(new Message(11120))) {
            Message retMessage = MsgHandler.getReceiveMsg();
            if (retMessage == null) {
                return;
            } else if (retMessage.getByte() >= 0) { //info
                ChargeActivity data = new ChargeActivity();
                data.chargeTotal = retMessage.getInt(); //chargeTotal
                data.maxChargeTotal =
                        retMessage.getInt(); //maxChargeTotal
                data.vChangeActivityLists = new Vector();
                byte num = retMessage.getByte(); //count
                ChargeActivity actData = null;
                for (int i = 0; i < num; i++) {
                    actData = new ChargeActivity();
                    actData.demand = retMessage.getInt(); //reqChargeTotal
                    actData.item = new Item();
                    try {
                        Item.fromBytesAtts2(actData.item, retMessage);
                        // The reward count arrives as an int and is cut to a short, and durability
                        // is filled to its maximum for display.
                        actData.item.quantity =
                                (short) retMessage.getInt(); //count
                        actData.item.durability = actData.item.durMax;
                    } catch (Exception e) {
                    }

                    // Status values 0, 1 and 2 are the STATUS_ constants that getStatusText turns
                    // into labels.
                    actData.status = retMessage.getByte(); //0:未满足;1:已满足;2:已领取
                    data.vChangeActivityLists.addElement(actData);
                }
                data.desc = retMessage.getString(); //desc
                UIHandler.createChargeActivityUI(data);
                return;
            } else {
                UIHandler.alertMessage(retMessage.getString()); //info
                return;
            }
        }
        return;
    }

    public void doGetChargeActivityItem(UIHandler uiHandler, int reqChargeTotal,
                                        byte index) {
        if (uiHandler != null) {
            Message msg = new Message(11121);
            msg.putInt(reqChargeTotal); //reqChargeTotal
            msg.putByte(index); //index
            if (MsgHandler.waitForRequest(msg)) {
                Message retMessage = MsgHandler.getReceiveMsg();
                if (retMessage == null) {
                    return;
                } else if (retMessage.getByte() < 0) { //info
                    UIHandler.alertMessage(retMessage.getString()); //info
                    return;
                } else {
                    // The success text comes from MsgHandler.processAddItemMsg. index serves as
                    // both the request field and the list position, so the matching entry is
                    // marked STATUS_HAS_GET locally without fetching the list again.
                    UIHandler.alertMessage(MsgHandler.processAddItemMsg(retMessage, (byte) 2));
                    ChargeActivity act = getChargeActivity(index);
                    if (act != null) {
                        act.status = STATUS_HAS_GET;
                        this.vChangeActivityLists.setElementAt(act, index);
                    }
                    UIObject ui = uiHandler.getUIObject();
                    if (ui != null) {
                        ui.object = this;
                        UIHandler.updateDatatoChargeActivityUI(uiHandler);
                        return;
                    }
                    return;
                }
            }
        }
        return;
    }

    /**
     * Returns null for a missing or empty list and for any index that Tool.isArrayIndexOutOfBounds
     * rejects.
     */
    public ChargeActivity getChargeActivity(int index) {
        if (this.vChangeActivityLists == null ||
                this.vChangeActivityLists.size() < 1) {
            return null;
        } else if (!Tool.isArrayIndexOutOfBounds(index,
                this.vChangeActivityLists)) {
            return (ChargeActivity) this.vChangeActivityLists.elementAt(index);
        } else {
            return null;
        }
    }

    /**
     * Any status outside the three constants gives an empty string.
     */
    public String getStatusText() {
        String data = "";
        switch (this.status) {
            case STATUS_CANNOT_GET:
                return "未可领";
            case STATUS_CAN_GET:
                return "可领";
            case STATUS_HAS_GET:
                return "已领";
            default:
                return data;
        }
    }
}
