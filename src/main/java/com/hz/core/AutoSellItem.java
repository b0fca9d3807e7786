/*
 * Fetches the server's auto-sell suggestion, matches it against the player's bag, and sells the
 * listed items once the safe lock is verified. doGetItemLists fills an instance's vItemLists with
 * bag items, overwrites their quantity and price from the reply, sums the prices into allpices and
 * opens the auto-sell UI with it. doSellItem later sends that list back. On success it removes the
 * sold amounts from the bag, updates three money fields and refreshes the shop and player info
 * UIs.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class AutoSellItem {
    /**
     * Sum of the price fields of the matched items, added exactly as received; two matched records
     * priced 30 and 50 give 80.
     */
    public int allpices;
    public Vector vItemLists;

    @SuppressWarnings("unchecked")
    public static void doGetItemLists() {
        Player player = GameWorld.myPlayer;
        if (player != null) {
            PlayerBag itemBag = player.bag;
            if (itemBag != null &&
                    MsgHandler.waitForRequest(new Message(12036))) {
                Message retMessage = MsgHandler.getReceiveMsg();
                if (retMessage != null) {
                    byte count = retMessage.getByte();
                    if (count >= 1) {
                        AutoSellItem sellData = new AutoSellItem();
                        sellData.vItemLists = new Vector();
                        short num = 0;
                        short num2 = 0;
                        int price = 0;
                        Item item = null;
                        // Every field of a record is read even when the bag has no item at that
                        // position, so the next record starts in the right place; unmatched
                        // records are simply dropped.
                        for (int i = 0; i < count; i++) {
                            retMessage.getString(); //name
                            num = retMessage.getShort(); //num
                            retMessage.getByte(); //objtype
                            num2 = retMessage.getShort(); //pos
                            retMessage.getInt(); //id
                            price = retMessage.getInt(); //price
                            item = itemBag.getItem(num2);
                            if (item != null) {
                                item.quantity = num;
                                item.price = price;
                                sellData.allpices += price;
                                sellData.vItemLists.addElement(item);
                            }
                        }
                        // The UI opens only if at least one record matched a bag item.
                        if (sellData.vItemLists.size() > 0) {
                            UIHandler.createAutoSellUI(sellData);
                        }
                    }
                }
            }
        }
    }

    public void doSellItem() {
        Player player = GameWorld.myPlayer;
        if (player != null) {
            PlayerBag itemBag = player.bag;
            if (itemBag != null &&
                    SafeLock.doSafeLockVerify()) {
                Message msg = new Message(12037);
                msg.putByte((byte) this.vItemLists.size());
                for (int i = 0; i < this.vItemLists.size(); i++) {
                    Item item = (Item) this.vItemLists.elementAt(i);
                    if (item != null) {
                        msg.putInt(item.id);
                        msg.putShort(item.slotPos);
                        msg.putShort(item.quantity);
                    }
                }
                if (MsgHandler.waitForRequest(msg)) {
                    Message retMessage = MsgHandler.getReceiveMsg();
                    if (retMessage != null) {
                        byte num = retMessage.getByte();
                        if (num < 0) {
                            UIHandler.alertMessage(retMessage.getString());
                            return;
                        } else {
                            String itemName = "";
                            short num2 = 0;
                            short itemPos = 0;
                            Item item = null;
                            // Each sold record is looked up by slot before removeBagItemByPos
                            // runs, so its name is still there for the summary; every summary line
                            // starts with a newline.
                            for (int i = 0; i < num; i++) {
                                retMessage.getInt(); //id
                                num2 = retMessage.getShort(); //num
                                itemPos = retMessage.getShort(); //pos
                                item = itemBag.getBagItemBySlotPos(itemPos);
                                if (item != null) {
                                    itemName =
                                            itemName + "\n" + item.getNameInfo() + "X" + num2;
                                }
                                itemBag.removeBagItemByPos(itemPos, num2);
                            }
                            // Four totals follow the records: the first three replace the player's
                            // money fields, and the fourth is only shown as the copper gained.
                            int money1 = retMessage.getInt(); //money1
                            int money2 = retMessage.getInt(); //money2
                            int money3 = retMessage.getInt(); //money3
                            int money4 = retMessage.getInt(); //money4
                            player.money1 = money1;
                            player.money2 = money2;
                            player.money3 = money3;
                            UIHandler.alertMessage(Utilities.manageString("成功出售以下道具：%U\n获得：%U铜币",
                                    new String[]{itemName, money4 + ""}));

                            // Refreshes the shop item UI of type 42 if it is open, then the world
                            // player info.
                            UIHandler uiHandler = UIHandler.getUIByType(42, 0);
                            if (uiHandler != null) {
                                UIHandler.updateDataToShopItemUI(uiHandler);
                            }

                            UIHandler.updateWorldPlayerInfoUI();
                        }
                    }
                }
            }
        }
    }
}
