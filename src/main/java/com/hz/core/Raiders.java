/*
 * Fetches a filtered list of pets from the server and builds the job-filter menu used to choose
 * the filter. One Raiders instance holds the selected filter index in petJobIndex and the last
 * fetched list in petVectorList. Each list element is another Raiders that wraps one pet, with
 * that pet's raider text stored on it. petjobSortIDTable links menu positions to job codes: code
 * -1 gives the "全部" entry, and the other codes are labelled through Define.getJobString. The same
 * table feeds both the menu and the byte sent with the request, so the menu order and the filter
 * sent always agree.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Raiders {
    public MyPet pet;
    public byte petJobIndex;

    public Vector petVectorList;
    public String petinfo;

    byte[] petjobSortIDTable = { -1, 7, 8, 9 };

    /**
     * Returns {list, total count} on success, or null when the request fails, there is no reply,
     * or the server reports an error.
     */
    public static Object[] doPetRaidersGetData(Raiders pr, int level, int needMoney) {
        Object[] re = null;
        Message sendMsg = new Message(16009);
        sendMsg.putShort((short) level);
        sendMsg.putInt(needMoney);
        // Sends the job code for the selected menu position; an index out of range sends -1, the
        // same code as the "全部" entry.
        sendMsg.putByte(pr.getJobEvent(pr.petJobIndex));

        if (MsgHandler.waitForRequest(sendMsg)) {

            Message receiveMsg = MsgHandler.getReceiveMsg();
            if (receiveMsg != null) {
                int totalCount = receiveMsg.getInt();
                // A negative total means the reply holds an error text instead of a list, and that
                // text is shown as an alert.
                if (totalCount >= 0) {
                    byte tempSize = receiveMsg.getByte();
                    pr.petVectorList = new Vector();

                    for (int i = 0; i < tempSize; i++) {
                        Raiders temp = new Raiders();
                        temp.pet = MyPet.fromBytesInfo(receiveMsg, null);

                        // The text is read even when the pet decodes to null, so the next entry
                        // still starts at the right place in the message.
                        String tempString = receiveMsg.getString();
                        if(temp.pet != null)
                            temp.pet.petraidersinfo = tempString;   
                        
                        pr.petVectorList.addElement(temp);
                    }
                    re = new Object[] { pr.petVectorList, new Integer(totalCount) };
                }
                else {
                    UIHandler.alertMessage(receiveMsg.getString());
                }
            }
        }
        return re;
    }

    public static void doPetRaidersSelectJob(UIHandler ui, Raiders pr, GWidget gw) {
        if (pr == null)
            return;
        Vector texts = pr.getSortJobMenuList();

        Vector ids = new Vector();
        Vector args = new Vector();

        String[] menu = Tool.getStringArrayByVector(texts);
        for (int i = 0; i < pr.petjobSortIDTable.length; i++) {
            ids.addElement(new Integer(pr.petjobSortIDTable[i]));
            args.addElement(new Integer(-1));
        }
        UIHandler menuUI = UIHandler.createChoiceMenu(menu, texts, Utilities.getMenuWidth(menu) + 40,
                UIAction.getUIActionInstance(), (short) 50, ui, -1);
        if (menuUI != null) {
            GContainer gc = menuUI.getFrameContainer();
            if (gc != null && gw != null) {
                // Puts the menu just below the widget, moved up by 5 pixels so it overlaps the
                // widget's bottom edge.
                gc.setPos(gw.getXX(), gw.getYY() + gw.getH() - 5);
            }
        }
    }

    public static void doSeePetKeyMenu(UIHandler main, String key) {
        Vector texts = new Vector();
        Vector args = new Vector();

        // The first choice gets argument -1 and the second gets 12306; the args vector passes
        // these to the action handler for type 57.
        Tool.addChoiceMenu(texts, GameText.getText(4), args, -1);
        Tool.addChoiceMenu(texts, GameText.getText(79), args, 12306);

        UIHandler.createAreaMessageWin(key, Tool.getStringArrayByVector(texts), args, UIAction
                .getUIActionInstance(), (byte) 57, main);
    }

    public Raiders doGetRaidersfromV(int i) {
        // Returns null for a missing, empty or out-of-range list instead of throwing.
        if (petVectorList == null || petVectorList.isEmpty() || Tool.isArrayIndexOutOfBounds(i, petVectorList)) {
            return null;
        }
        return (Raiders) petVectorList.elementAt(i);
    }

    public byte getJobEvent(int index) {
        if (Tool.isArrayIndexOutOfBounds(index, petjobSortIDTable))
            return (byte) -1;
        return petjobSortIDTable[index];
    }

    public Vector getSortJobMenuList() {
        Vector re = new Vector();
        for (int i = 0; i < petjobSortIDTable.length; i++) {
            byte event = getJobEvent(i);
            if (event < 0) {
                re.addElement("全部");
            }
            else {
                re.addElement(Define.getJobString(event));
            }
        }
        return re;
    }

    public String getpetJobEvent() {
        Vector menu = getSortJobMenuList();
        // Returns an empty string when petJobIndex is beyond the menu, so callers never get null.
        if (Tool.isArrayIndexOutOfBounds(petJobIndex, menu)) {
            return "";
        }
        return (String) menu.elementAt(petJobIndex);
    }
}
