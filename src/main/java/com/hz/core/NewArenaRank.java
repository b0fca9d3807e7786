/*
 * Requests and holds arena ranking data: the rank categories the server allows searching, one page
 * of ranked players for a chosen category, and the player's own rank message. One instance acts as
 * the holder shown by the ranking UI. It keeps vNewArenaRankSearch and searchIndex for the
 * category list, and vNewArenaRank plus valueName for the current page. Each list element is
 * itself a NewArenaRank that uses only its entry fields. doGetRankSearchType creates the holder,
 * doNewArenaSelectType offers its categories as a drop-down, and doNewArenaRankActorList fills the
 * page.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class NewArenaRank {

    public byte ranktype;// 排行类型

    public int fightValue;// 战斗力

    public int searchIndex;

    public Vector vNewArenaRank;

    public int rank; // 排名

    public int actorId;

    public int actorValue;

    public Vector vNewArenaRankSearch;

    public String actorname;

    public byte vipLv;

    public String rankName;

    public String valueName;

    /**
     * 获取开启排行搜索
     */
    public static void doGetRankSearchType() {
        Message msg = new Message(12530);
        Message req = null;
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        if ((req = MsgHandler.getReceiveMsg()) == null) {
            return;
        }
        // A negative status carries an error text. Otherwise a byte count follows, then that many
        // pairs of a type byte and a name string.
        byte status = req.getByte();
        if (status < 0) {
            UIHandler.alertMessage(req.getString());
        } else {
            byte count = req.getByte();
            NewArenaRank newArenaRank = new NewArenaRank();
            newArenaRank.vNewArenaRankSearch = new Vector();
            // The first category is preselected.
            newArenaRank.searchIndex = 0;
            NewArenaRank na = null;
            for (int i = 0; i < count; i++) {
                na = new NewArenaRank();
                na.ranktype = req.getByte();
                na.rankName = req.getString();
                newArenaRank.vNewArenaRankSearch.addElement(na);
            }
            UIHandler.createNewArenaRankUI(newArenaRank);
        }
    }

    /**
     * Returns the name of the category at searchIndex, or an empty string when there is no list or
     * searchIndex is out of range.
     */
    public String getSearchName() {
        String name = "";
        if (vNewArenaRankSearch != null) {
            NewArenaRank nr = getNewArenaSearchByIndex(searchIndex);
            if (nr != null) {
                name = nr.rankName;
            }
        }
        return name;
    }

    public static void doSeeMyRank() {
        Message msg = new Message(12527);
        Message req = null;
        if (MsgHandler.waitForRequest(msg)) {
            if ((req = MsgHandler.getReceiveMsg()) == null) {
                return;
            }
            byte status = req.getByte();
            // Both branches show the reply text, so any reply that arrives ends in a message box.
            if (status < 0) {
                UIHandler.alertMessage(req.getString());
            } else {
                UIHandler.alertMessage(req.getString());
            }
        }
    }

    public static void doNewArenaSelectType(UIHandler ui, NewArenaRank n, GWidget pbtn) {
        if (n == null || n.vNewArenaRankSearch == null) {
            return;
        }
        Vector rankTypeName = new Vector();
        Vector rankType = new Vector();
        Vector rankTypeStr = new Vector();
        for (int i = 0; i < n.vNewArenaRankSearch.size(); i++) {
            NewArenaRank na = (NewArenaRank) n.vNewArenaRankSearch.elementAt(i);
            // Null entries are skipped. Menu positions can then differ from list positions, while
            // names and types stay aligned with each other.
            if (na == null) {
                continue;
            }
            rankTypeName.addElement(na.rankName);
            rankType.addElement(new Integer(na.ranktype));
        }
        String[] menus = Tool.getStringArrayByVector(rankTypeName);
        UIHandler p = UIHandler.createChoiceMenu(menus, rankType, Utilities.getMenuWidth(menus) + 40, UIAction.getUIActionInstance(), (short) 57, ui, -1);

        if (p != null) {
            GContainer pg = p.getFrameContainer();
            if (pg != null && pbtn != null) {
                // Drops the menu from the button's left edge, overlapping the button's bottom by 5
                // pixels.
                pg.setPos(pbtn.getXX(), pbtn.getYY() + pbtn.getH() - 5);
            }
        }
    }

    /**
     * Returns {entries Vector, Integer total count} for one page. Returns null when ui or n is
     * null, when no reply arrives, or when the server reports an error. On success, n's page list
     * and valueName are replaced.
     */
    public static Object[] doNewArenaRankActorList(UIHandler ui, NewArenaRank n, int rankType, int page, int searchvalueentity) {
        if (ui == null || n == null) {
            return null;
        }
        Object[] v = null;
        Message msg = new Message(12520);
        msg.putByte((byte) rankType);
        msg.putShort((short) page);
        msg.putInt(searchvalueentity);
        Message req = null;
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        if ((req = MsgHandler.getReceiveMsg()) == null) {
            return null;
        }
        byte status = req.getByte();
        if (status < 0) {
            UIHandler.alertMessage(req.getString());
        } else {
            // The total count is read as a short, but the page count is a signed byte, so a page
            // is read as empty if that byte comes back negative.
            int itemCount = req.getShort();
            n.valueName = req.getString();
            byte count = req.getByte();
            n.vNewArenaRank = new Vector();
            NewArenaRank na = null;
            for (int i = 0; i < count; i++) {
                na = NewArenaRank.getNewArenaRankFromByte(req);
                if (na != null) {
                    n.vNewArenaRank.addElement(na);
                }
            }
            v = new Object[] { n.vNewArenaRank, new Integer(itemCount) };
        }
        return v;
    }

    public NewArenaRank getNewArenaActorByIndex(int ind) {
        if (vNewArenaRank == null || vNewArenaRank.size() < 1 || Tool.isArrayIndexOutOfBounds(ind, vNewArenaRank)) {
            return null;
        }
        return (NewArenaRank) vNewArenaRank.elementAt(ind);
    }

    public NewArenaRank getNewArenaSearchByIndex(int ind) {
        if (vNewArenaRankSearch == null || vNewArenaRankSearch.size() < 1 || Tool.isArrayIndexOutOfBounds(ind, vNewArenaRankSearch)) {
            return null;
        }
        return (NewArenaRank) vNewArenaRankSearch.elementAt(ind);
    }

    /**
     * Reads one entry in a fixed order: vipLv byte, rank int, actorId int, name string, value int.
     * This order must match the reply layout.
     */
    public static NewArenaRank getNewArenaRankFromByte(Message req) {
        if (req == null) {
            return null;
        }
        NewArenaRank nr = new NewArenaRank();
        nr.vipLv = req.getByte();
        nr.rank = req.getInt();
        nr.actorId = req.getInt();
        nr.actorname = req.getString();
        nr.actorValue = req.getInt();
        return nr;
    }
}
