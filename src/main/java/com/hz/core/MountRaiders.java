/*
 * Pages through a server list of mounts filtered by level band, and builds the drop-down used to
 * pick that band. mountIndex selects a row of mountLevelSortIDTable. getLevelEvent turns that row
 * into the band code sent with each page request, and getLevelMenuList and getpetLevelEvent turn
 * the same index into display text. doGetMountRaidersData stores a page on the passed instance and
 * returns it with the total count; doGetMountRaidersfromV reads rows back out.
 */
package com.hz.core;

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

public class MountRaiders {

    public byte mountIndex;

    public Vector vmountList;

    public Item item;

    public String strInfo;

    public static final byte SEARCH_LEVEL_ALL = -1;

    public static final byte SEARCH_LEVEL_1_40 = 1;

    public static final byte SEARCH_LEVEL_41_50 = 2;

    public static final byte SEARCH_LEVEL_51_60 = 3;

    public static final byte SEARCH_LEVEL_61_70 = 4;

    public static final byte SEARCH_LEVEL_71_80 = 5;

    public static final byte SEARCH_LEVEL_71_90 = 6;

    /**
     * The row index is the menu position and mountIndex; the value is the band code. Row 0 holds
     * -1 for all levels, and rows 1 to 6 hold codes 1 to 6, which also index mountLevelText.
     */
    byte[] mountLevelSortIDTable = { SEARCH_LEVEL_ALL, SEARCH_LEVEL_1_40, SEARCH_LEVEL_41_50, SEARCH_LEVEL_51_60, SEARCH_LEVEL_61_70, SEARCH_LEVEL_71_80, SEARCH_LEVEL_71_90 };

    // 0 表示全部
    public static final String[] mountLevelText = { "无限制", "1-40级", "41-50级", "51-60级", "61-70级", "71-80级", "81-90级" };

    /**
     * Sends the page, the level value and the band code for mountIndex. Returns {list Vector,
     * Integer total}, or null when no reply arrives or the server reports an error. A null holder
     * is replaced by a fresh one, which the caller reaches only through the returned array.
     */
    public static Object[] doGetMountRaidersData(MountRaiders mounHuang, int page, int mountHuanglevel) {
        if (mounHuang == null) {
            mounHuang = new MountRaiders();
        }
        Object[] v = null;
        // 获取数据
        Message msg = new Message(16010);
        msg.putShort((short) page);
        msg.putInt(mountHuanglevel);
        msg.putByte(mounHuang.getLevelEvent(mounHuang.mountIndex));
        if (MsgHandler.waitForRequest(msg)) {
            Message req = MsgHandler.getReceiveMsg();
            if (req == null) {
                return null;
            }
            int totalCount = req.getInt();
            // A negative total count signals an error, and an error text follows.
            if (totalCount >= 0) {
                // 请求成功 获取
                mounHuang.vmountList = new Vector();
                byte count = req.getByte();
                for (int i = 0; i < count; i++) {
                    MountRaiders raiders = new MountRaiders();
                    try {
                        raiders.item = new Item();
                        Item.fromBytesAtts2(raiders.item, req);
                        raiders.item.durability = raiders.item.durMax;
                        raiders.strInfo = req.getString();
                    } catch (Exception ex) {
                    }
                    // The add is outside the try, so a row that fails mid-parse still appears with
                    // whatever of item and strInfo was filled.
                    mounHuang.vmountList.addElement(raiders);
                }
                v = new Object[] { mounHuang.vmountList, new Integer(totalCount) };
            } else {
                UIHandler.alertMessage(req.getString());
            }
        }
        return v;
    }

    public static void doMountRaidersSelectLevel(UIHandler ui, MountRaiders mountHuang, GWidget pbtn) {
        if (mountHuang == null) {
            return;
        }
        Vector guideSkillNames = mountHuang.getLevelMenuList();
        Vector guideSkillIDs = new Vector();
        Vector guideSkillValueStr = new Vector();
        String[] menus = Tool.getStringArrayByVector(guideSkillNames);
        for (int i = 0; i < mountHuang.mountLevelSortIDTable.length; i++) {
            guideSkillIDs.addElement(new Integer((mountHuang.mountLevelSortIDTable[i])));
            guideSkillValueStr.addElement(new Integer(-1));
        }
        // Menu labels come from getLevelMenuList, so choice positions match mountLevelSortIDTable
        // rows.
        UIHandler p = UIHandler.createChoiceMenu(menus, guideSkillNames, Utilities.getMenuWidth(menus) + 40, UIAction.getUIActionInstance(), (short) 51, ui, -1);

        if (p != null) {
            GContainer pg = p.getFrameContainer();
            if (pg != null && pbtn != null) {
                // Places the menu at the button's left edge, 5 pixels above the button's bottom so
                // the two overlap slightly.
                pg.setPos(pbtn.getXX(), pbtn.getYY() + pbtn.getH() - 5);
            }
        }
    }

    public MountRaiders doGetMountRaidersfromV(int listIndex) {
        if (vmountList == null || vmountList.isEmpty() || Tool.isArrayIndexOutOfBounds(listIndex, vmountList)) {
            return null;
        }
        return (MountRaiders) vmountList.elementAt(listIndex);
    }

    /**
     * 获取坐骑等级
     */
    public byte getLevelEvent(int sel) {
        // Any index outside the table falls back to -1, the same code as the all-levels row.
        if (Tool.isArrayIndexOutOfBounds(sel, mountLevelSortIDTable)) {
            return (byte) -1;
        }
        return mountLevelSortIDTable[sel];
    }

    public Vector getLevelMenuList() {
        Vector mountkeylaby = new Vector();
        for (int index = 0; index < mountLevelSortIDTable.length; index++) {
            byte event = getLevelEvent(index);
            // Codes below zero get their own label. Other codes index the text table directly;
            // e.g. row 3 yields code 3 and mountLevelText[3], "51-60级".
            if (event < 0) {
                mountkeylaby.addElement("全部");
            } else {
                mountkeylaby.addElement(mountLevelText[event]);
            }
        }
        return mountkeylaby;
    }

    /**
     * 获取坐骑等级 名字
     */
    public String getpetLevelEvent() {
        Vector mountList = getLevelMenuList();
        // Returns an empty string when mountIndex does not match a menu row.
        if (Tool.isArrayIndexOutOfBounds(mountIndex, mountList)) {
            return "";
        }
        return (String) mountList.elementAt(mountIndex);
    }

    public static void doSeeMountKeyMenu(UIHandler iui, String title) {
        Vector content = new Vector();
        Vector vevent = new Vector();
        Tool.addChoiceMenu(content, GameText.getText(4), vevent, -1);
        Tool.addChoiceMenu(content, GameText.getText(79), vevent, 12406);
        UIHandler.createAreaMessageWin(title, Tool.getStringArrayByVector(content), vevent, UIAction.getUIActionInstance(), (byte) 58, iui);
    }
}
