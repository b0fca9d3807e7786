/*
 * Fetches the items a mount egg can turn into, shows them in a selection UI, and sends the chosen
 * one back to the server. doGetMountGuideItemList builds a MountGuide holding the egg's slot, its
 * id and the parsed items. The UI then passes those values plus a chosen item id to
 * doMountGuideSelect, and getPetByIndex maps a list row to its Item.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class MountGuide {
    public int itemid;
    public short itemslotPos;
    public Vector vItemList;

    /**
     * All open UI is closed before the null check, so a null egg still clears the screen but sends
     * nothing.
     */
    public static void doGetMountGuideItemList(Item mountEgg) {
        UIHandler.closeAllUI();
        if (mountEgg == null) {
            return;
        }
        Message msg = new Message(12035);
        msg.putShort(mountEgg.slotPos);
        msg.putInt(mountEgg.id);
        if (MsgHandler.waitForRequest(msg)) {
            Message req = MsgHandler.getReceiveMsg();
            if (req == null) {
                return;
            }
            // A negative status byte means the reply carries only an error text, which is shown
            // instead of a list.
            byte status = req.getByte();
            if (status < 0) {
                UIHandler.alertMessage(req.getString());
                return;
            }
            byte count = req.getByte();
            MountGuide mountGuide = new MountGuide();
            mountGuide.itemid = mountEgg.id;
            mountGuide.itemslotPos = mountEgg.slotPos;
            mountGuide.vItemList = new Vector();
            for (int i = 0; i < count; i++) {
                // The add is inside the try, so an item that fails to parse is dropped and the
                // list can be shorter than count.
                try {
                    Item item = new Item();
                    Item.fromBytesAtts2(item, req);
                    item.durability = item.durMax;
                    mountGuide.vItemList.addElement(item);
                } catch (Exception ex) {
                }
            }
            UIHandler.createMountGuideUI(mountGuide);
        }
    }

    public static void doMountGuideSelect(short mountEggslotPos, int mountEggslotId, int itemslotId) {
        // Nothing is sent unless the safe-lock check passes.
        if (SafeLock.doSafeLockVerify()) {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            PlayerBag bag = player.bag;
            if (bag == null) {
                return;
            }
            Message msg = new Message(12033);
            msg.putShort(mountEggslotPos);
            msg.putInt(mountEggslotId);
            msg.putInt(itemslotId);
            if (MsgHandler.waitForRequest(msg)) {
                Message req = MsgHandler.getReceiveMsg();
                if (req == null) {
                    return;
                }
                byte status = req.getByte();
                if (status < 0) {
                    UIHandler.alertMessage(req.getString());
                } else {
                    // On success the egg slot loses one unit before the reply is read further. The
                    // rest of the reply is read in order: added-item data, then a boolean flag.
                    // The flag read must therefore stay after processAddItemMsg.
                    bag.removeBagItemByPos(mountEggslotPos, 1);
                    try {
                        UIHandler.alertMessage(MsgHandler.processAddItemMsg(req, 2));
                    } catch (Exception ex) {
                    }
                    boolean isOpple = req.getBoolean();
                    UIHandler.updateWorldPlayerInfoUI();
                    if (isOpple) {
                        UIAction.doMenuButton(11232);
                    }
                }
            }
        }
    }

    public Item getPetByIndex(int index) {
        // Returns null for a missing list or an out-of-range index rather than throwing.
        if (vItemList == null || Tool.isArrayIndexOutOfBounds(index, vItemList)) {
            return null;
        }
        return (Item) vItemList.elementAt(index);
    }
}
