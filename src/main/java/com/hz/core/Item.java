/*
 * Models one game item as the client sees it: its fields are filled from server messages, its
 * status bits are tracked, its stat bonuses are computed and its tooltip and comparison text are
 * built. fromBytes reads a message in two passes. fromBytesAtts1 takes the per-instance state:
 * quantity, durability, attachment, slot, status bits and expiry. fromBytesAtts2 then reads the
 * type and, from the class that type maps to, the class-specific static data. getPowerValue and
 * get feed stat totals and stop counting when the item is broken or timed out. getDesc collects
 * [text, color] pairs in a Vector and hands them to Utilities.composeString. The static
 * isUpgradeItemOpen flag, shared by every instance, decides whether upgrade slots 4–7 count toward
 * stats.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * Mutable holder for one item. Most fields are public and are written directly by the message
 * readers below. A read must set type before any class-dependent field, because getItemClass is
 * derived from type alone.
 */
public class Item
{
    /**
     * Slot index. The default -1 falls outside isEquited's 0..29 range, so a new item counts as
     * not equipped. Slot 17 switches several description and expiry paths to a separate VIP
     * branch.
     */
    public short slotPos = -1;
    /**
     * Bit set tested against the STATUS_* masks. The wire form fills it from a single byte, and
     * the higher bits (256 and up) are set locally through setStatusBit.
     */
    public short status = 0;
    public int attachCount;
    public int autoBinding;
    /**
     * Absolute expiry in epoch milliseconds. The default -1 makes isExpired false, because
     * isExpired requires a positive value.
     */
    public long expireTime = -1L;
    public String name = "";
    public byte type;
    public byte atkType;
    /**
     * Stored attack count minus one: descriptions show atk_time + 1, and a stored 0 suppresses the
     * attack-count line.
     */
    public byte atk_time;
    public short atkMin;
    public short atkMax;
    public short def_str;
    public short def_agi;
    public short def_mag;
    /**
     * Raw signed byte. Read it through getItemHitRate to get the unsigned 0..255 value.
     */
    public byte hitrate;
    public byte area;
    public byte round;
    public byte reqLv;
    public short reqStr;
    public short reqCon;
    public short reqAgi;
    public short reqIlt;
    public short reqWis;
    public short bagIcon;
    public byte grade;
    public int stackNum;
    public short itemSetPower;
    public short itemSetPowerValue;
    public byte ascensionStar;
    public int ownTime;
    public int price;
    public short durability;
    public int id;
    public short icon;
    /**
     * For rewards, getRewardDesc shows this count only when it is above 1.
     */
    public short quantity;
    public int fashIcon1;
    public int fashIcon2;
    public int fashIcon3;
    public short durMax;
    public byte attachDone;
    public short attachPower;
    public short attachValue;
    /**
     * Private so that readers go through getInfo, which maps null, "" and "0" to an empty string.
     */
    private String info = "";
    public String skillDesc = "";
    /**
     * Slots 1–3 pair a power code with a value, and the matching *add field holds the extra amount
     * shown in identify/combine comparisons. A code of 0 means the slot is empty.
     */
    public short power1;
    public short powerValue1;
    public short powerValue1add;
    public short power2;
    public short powerValue2;
    public short powerValue2add;
    public short power3;
    public short powerValue3;
    public short powerValue3add;
    /**
     * Bind slots contribute to getPowerValue only while isBinded() is true.
     */
    public short bindPower1;
    public short bindPowerValue1;
    public short bindPowerValue1add;
    public short bindPower2;
    public short bindPowerValue2;
    public short bindPowerValue2add;
    public boolean isUpgradeItem;
    /**
     * Upgrade slots 4–7 are scaled by upgradeAscensionStar and upgradeStar rather than by
     * ascensionStar and star. They are read only when isUpgradeItem is set.
     */
    public short power4;
    public short powerValue4;
    public short powerValue4add;
    public short power5;
    public short powerValue5;
    public short powerValue5add;
    public short power6;
    public short powerValue6;
    public short powerValue6add;
    public short power7;
    public short powerValue7;
    public short powerValue7add;
    public byte vipLevelReq;
    public short enchantPower1;
    public short enchantPowerValue1;
    public short enchantPower2;
    public short enchantPowerValue2;
    public byte upgradeAscensionStar;
    public byte upgradeStar;
    public byte star;
    /**
     * Raw signed byte. Use getItemSetID to get the unsigned set id, where 0 means no set.
     */
    public byte itemSet;
    /**
     * Keys accepted by get(int). Key 9 is handled before the broken and time-out checks. The other
     * keys return 0 once the item is unusable.
     */
    public static final int EQP_ITEM_SET_ID = 10;
    public static final int EQP_ITEM_TYPE = 9;
    public static final int EQP_ATK_TYPE = 8;
    public static final int EQP_HIT_TIME = 7;
    public static final int EQP_ATK_MAX = 6;
    public static final int EQP_ATK_MIN = 5;
    public static final int EQP_HITRATE = 4;
    public static final int EQP_DEF_MAGIC = 3;
    public static final int EQP_DEF_AGI = 2;
    public static final int EQP_DEF_STR = 1;
    /**
     * Arguments for isCanUse. The value 3 accepts every item.
     */
    public static final int CAN_USE_ALL = 3;
    public static final int CAN_USE_BATTLE = 2;
    public static final int CAN_USE_WORLD = 1;
    /**
     * compareType values for getEquipCompareDesc. 3 compares upgrade slots, 1 and 2 compare
     * identify/combine slots, and 0 runs the full comparison.
     */
    public static final byte COMPARE_ALL = 0;
    public static final byte COMPARE_IDENTIFY = 1;
    public static final byte COMPARE_COMBIN = 2;
    public static final byte COMPARE_IDENTIFY_G = 3;
    /**
     * Masks on status. Several methods test the same bits with literals, for example
     * isAttackBroken uses 0x20 and isTimeItemTimeOut uses 0x8, so a mask value must not change
     * without updating those literals.
     */
    public static final byte STATUS_TIME_ITEM = 1;
    public static final byte STATUS_BINDED = 2;
    public static final byte STATUS_SHOP_LOCKED = 4;
    public static final byte STATUS_CAN_IDENTIFY = 16;
    public static final byte STATUS_VIP_TIME_OUT = 64;
    public static final byte STATUS_ATTACK_BROKEN = 32;
    /**
     * These masks lie above the byte range, so they never arrive from fromBytesAtts1 and are set
     * only through setStatusBit on the client.
     */
    public static final short STATUS_SELLING = 256;
    public static final short STATUS_DEL = 512;
    public static final short STATUS_GET_INFO = 1024;
    public static final short STATUS_MAIL_SELECT = 2048;
    public static final short STATUS_INTEGRAL = 4096;
    public static final int WEAPON_FLASH_GEM_NUM = 7;
    public static final byte STATUS_TIME_OUT = 8;
    public static final short STATUS_ENCHANT = 8192;
    /**
     * The id ranges checked by isVipSignItem (41000..41019) and isVipTimeItem (41000..41008).
     */
    public static final int VIP_ITEM_SIGN_START = 41000;
    public static final int VIP_ITEM_SIGN_END = 41019;
    public static final int VIP_TIEM_ITEM_SIGN_START = 41008;
    public static final int BAG_ICON_VIP = 39;
    /**
     * Negative ids used by the locally built shortcut items. Server-read ids are masked to
     * 0..65535, so they cannot collide with these.
     */
    public static final int ITEM_ID_QUICK_FILL_HP = -10000;
    public static final int ITEM_ID_SPRITE_GUIDE = -10001;
    public static final int ITEM_ID_WORLD_SHOP = -10002;
    /**
     * Values returned by getItemClass. It never returns ITEM_CLASS_ORTHER (7), because unmatched
     * types fall to 2.
     */
    public static final byte ITEM_CLASS_WEAPON = 1;
    public static final byte ITEM_CLASS_ARMOR = 2;
    public static final byte ITEM_CLASS_PET = 3;
    public static final byte ITEM_CLASS_USE_ITEM = 4;
    public static final byte ITEM_CLASS_QUEST = 5;
    public static final byte ITEM_CLASS_GEM = 6;
    public static final byte ITEM_CLASS_ORTHER = 7;
    /**
     * Shared by all instances. While false, getPowerValue ignores upgrade slots 4–7 even on bound
     * upgrade items.
     */
    public static boolean isUpgradeItemOpen = false;
    
    /**
     * Builds a client-only shortcut entry rather than an item parsed from a message. It uses the
     * ITEM_ID_QUICK_FILL_HP id and leaves slotPos at -1 so that it never counts as equipped.
     */
    public static Item getOneKeyQuickHP() {
        final Item item = new Item();
        item.name = "\u4e00\u952e\u6062\u590d";
        item.id = -10000;
        item.bagIcon = 17;
        item.grade = 1;
        item.setInfo("\u81ea\u52a8\u4f7f\u7528\u80cc\u5305\u56de\u590d\u836f,\u56de\u590d\u751f\u547d\u3002");
        return item;
    }
    
    /**
     * Client-only shortcut entry with id ITEM_ID_WORLD_SHOP (-10002). No server data is involved.
     */
    public static Item getOneKeyWorldShop() {
        final Item item = new Item();
        item.name = "\u5546\u57ce";
        item.id = -10002;
        item.bagIcon = 28;
        item.grade = 4;
        item.setInfo("\u8fdb\u5165\u5546\u57ce");
        return item;
    }
    
    /**
     * Client-only shortcut entry with id ITEM_ID_SPRITE_GUIDE (-10001).
     */
    public static Item getOneKeySpriteGuide() {
        final Item item = new Item();
        item.name = "\u7cbe\u7075\u52a9\u624b";
        item.id = -10001;
        item.bagIcon = 36;
        item.grade = 4;
        item.setInfo("\u4f7f\u7528\u7cbe\u7075\u52a9\u624b");
        return item;
    }
    
    /**
     * Maps type to an item class. The checks are tested in order: 32 → pet (3); 30 → gem (6); 25,
     * 29 and 33 → quest (5); 13–24 and 34–36 → weapon (1); 26–28 and 31 → use item (4). Every
     * other type, including 0–12 and negative bytes, falls through to armor (2). For example, type
     * 20 gives 1 and type 5 gives 2.
     */
    public byte getItemClass() {
        if (this.type == 32) {
            return 3;
        }
        if (this.type == 30) {
            return 6;
        }
        if (this.type == 25 || this.type == 29 || this.type == 33) {
            return 5;
        }
        if ((this.type >= 13 && this.type <= 24) || (this.type >= 34 && this.type <= 36)) {
            return 1;
        }
        if (this.type >= 26 && this.type <= 28) {
            return 4;
        }
        if (this.type == 31) {
            return 4;
        }
        return 2;
    }
    
    /**
     * Returns the attachment line: the power text plus a suffix. The suffix is the broken marker
     * when bit 0x20 is set, done/count when isShow is true (for example "3/5"), and done alone
     * otherwise. Returns "" when either the attach power or the attach value is 0.
     */
    public String getAttackPowerDesc(final boolean isShow) {
        if (this.attachPower != 0 && this.attachValue != 0) {
            String powerstr = Define.getPowerDesc(this.attachPower, this.attachValue);
            if (this.isAttackBroken()) {
                powerstr += "(\u9576\u5d4c\u7834\u635f)";
            }
            else if (isShow) {
                powerstr += Utilities.manageString("(\u9576\u5d4c%U)", this.attachDone + "/" + this.attachCount);
            }
            else {
                powerstr += Utilities.manageString("(\u9576\u5d4c%U)", this.attachDone + "");
            }
            return powerstr;
        }
        return "";
    }
    
    /**
     * Builds the attachment prompt: the item name and its current attachment line. When isShow is
     * true, it adds the broken warning (only if the last attachment failed) and the success-rate
     * hint.
     */
    public String getAttackInfo(final boolean isShow) {
        String spInfo = Utilities.manageString("\u60a8\u5f53\u524d\u9576\u5d4c\u7684\u88c5\u5907\uff1a%U", "\n" + this.getNameInfo() + "\n" + PowerString.makeColorString(this.getAttackPowerDesc(true), 65280));
        if (isShow) {
            if (this.isAttackBroken()) {
                spInfo += "\n";
                spInfo += PowerString.makeColorString("\u8be5\u88c5\u5907\u4e0a\u6b21\u9576\u5d4c\u5931\u8d25\uff0c\u5982\u679c\u7ee7\u7eed\u9576\u5d4c\uff0c\u539f\u9576\u5d4c\u5c5e\u6027\u5c06\u6e05\u7a7a\uff0c\u91cd\u65b0\u8ba1\u7b97\uff01", 16711680);
            }
            spInfo += Utilities.manageString("\n\u8bf7\u9009\u62e9\u60a8\u8981\u9576\u5d4c\u7684\u5b9d\u77f3%U", this.getAttachRateDesc(isShow));
        }
        return spInfo;
    }
    
    /**
     * Returns "" when the last attachment broke, so no rate is shown in that state. Otherwise the
     * rate depends only on attachDone: below 3 it gives 100%, and from 3 on it gives 50%. For
     * example, attachDone 2 yields 100% and attachDone 3 yields 50%. isShow only picks which
     * prefix label is used.
     */
    public String getAttachRateDesc(final boolean isShow) {
        if (this.isAttackBroken()) {
            return "";
        }
        String spInfo = "";
        if (isShow) {
            spInfo = "\u6210\u529f\u7387";
        }
        else {
            spInfo = "\u4e0b\u6b21\u9576\u5d4c\u6210\u529f\u7387";
        }
        spInfo += ((this.attachDone < 3) ? "100%" : "50%");
        final String rate = "(" + spInfo + ")";
        return "\n" + PowerString.makeColorString(rate, 16776960);
    }
    
    /**
     * Sums the scaled values of slots 1, 2 and 3 whose code equals power. Each slot is checked
     * separately, so two slots sharing a code add together. Bind, attach, enchant and upgrade
     * slots are handled in getPowerValue.
     */
    public int getPower1AndPower2(final int power) {
        int value = 0;
        if (this.power1 == power) {
            value += getpowerValueAdd(this.powerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power1));
        }
        if (this.power2 == power) {
            value += getpowerValueAdd(this.powerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power2));
        }
        if (this.power3 == power) {
            value += getpowerValueAdd(this.powerValue3, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power3));
        }
        return value;
    }
    
    /**
     * Applies the star bonus only when all four conditions hold: the item is bound, the power is
     * eligible per isAscension, and both star counts are positive. Otherwise the value is returned
     * unchanged. The bonus is |v|·asc·star/100, rounded half up, and it is added to the signed
     * value, so negative values move toward zero. For example, v=40, asc=5, star=3 gives
     * (600+50)/100=6, so the result is 46. With v=-40 the bonus is also 6, so the result is -34.
     * Only the upper bound is clamped, to 32767.
     */
    public static short getpowerValueAdd(final short powerValue, final byte ascensionStar, final byte star, final boolean isBinded, final boolean isAscension) {
        if (isBinded && isAscension && ascensionStar > 0 && star > 0) {
            short powerValueAdd = powerValue;
            if (powerValue < 0) {
                // The cast to short negates the value before multiplying. This makes the rounding
                // act on the magnitude, so a negative value gets the same bonus as its positive
                // counterpart.
                powerValueAdd = (short)(((short)-powerValue * ascensionStar * star + 50) / 100);
                // The sum is computed in int, so this check sees the true total before narrowing
                // back to short.
                if (powerValueAdd + powerValue > 32767) {
                    return 32767;
                }
                return (short)(powerValueAdd + powerValue);
            }
            else {
                powerValueAdd = (short)((powerValue * ascensionStar * star + 50) / 100);
                if (powerValueAdd + powerValue > 32767) {
                    return 32767;
                }
                return (short)(powerValueAdd + powerValue);
            }
        }
        else {
            return powerValue;
        }
    }
    
    /**
     * Total contribution of this item to one power code, used for stat totals. It returns 0 for
     * broken items, for time items flagged timed out and for VIP items flagged timed out. These
     * checks read status bits, not the clock, so an item that has expired but has not gone through
     * checkTimeItem still counts. The total adds: slots 1–3; the bind slots when bound; attach and
     * enchant values unscaled; and the upgrade slots 4–7 scaled by upgrade stars, but only when
     * bound and isUpgradeItemOpen.
     */
    public int getPowerValue(final int power) {
        if (this.durability <= 0) {
            return 0;
        }
        if ((!this.isTimeItem() || !this.isTimeItemTimeOut()) && (!this.isVipItem() || !this.isVipItemTimeOut())) {
            int powerValue = 0;
            powerValue += this.getPower1AndPower2(power);
            if (this.isBinded()) {
                if (this.bindPower1 == power) {
                    powerValue += getpowerValueAdd(this.bindPowerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower1));
                }
                if (this.bindPower2 == power) {
                    powerValue += getpowerValueAdd(this.bindPowerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower2));
                }
            }
            if (this.attachPower == power) {
                powerValue += this.attachValue;
            }
            if (this.enchantPower1 == power) {
                powerValue += this.enchantPowerValue1;
            }
            if (this.enchantPower2 == power) {
                powerValue += this.enchantPowerValue2;
            }
            // Upgrade slots use upgradeAscensionStar and upgradeStar, not the main star fields, so
            // the two star tracks scale independently.
            if (this.isBinded() && Item.isUpgradeItemOpen) {
                if (this.power4 == power) {
                    powerValue += getpowerValueAdd(this.powerValue4, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power4));
                }
                if (this.power5 == power) {
                    powerValue += getpowerValueAdd(this.powerValue5, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power5));
                }
                if (this.power6 == power) {
                    powerValue += getpowerValueAdd(this.powerValue6, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power6));
                }
                if (this.power7 == power) {
                    powerValue += getpowerValueAdd(this.powerValue7, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power7));
                }
            }
            return powerValue;
        }
        return 0;
    }
    
    /**
     * Returns false for the listed power codes, which then skip star scaling in getpowerValueAdd.
     * Any code not listed, including 0, is treated as eligible.
     */
    public boolean isAscension(final short power) {
        return power != 80 && power != 81 && power != 82 && power != 84 && power != 85 && power != 86 && power != 87 && power != 88 && power != 89 && power != 90 && power != 91 && power != 92 && power != 93 && power != 94 && power != 95 && power != 96 && power != 97 && power != 99 && power != 100 && power != 101 && power != 102 && power != 103 && power != 104 && power != 105 && power != 106 && power != 107 && power != 108 && power != 109 && power != 110 && power != 111 && power != 112 && power != 113 && power != 114 && power != 115 && power != 116 && power != 117 && power != 118 && power != 119 && power != 121 && power != 131 && power != 145 && power != 146 && power != 147 && power != 148 && power != 149 && power != 150 && power != 151 && power != 152 && power != 153 && power != 154 && power != 155 && power != 156 && power != 157 && power != 158 && power != 159 && power != 160 && power != 161 && power != 162 && power != 163 && power != 164 && power != 165 && power != 166 && power != 176 && power != 177 && power != 179 && power != 180 && power != 181 && power != 182 && power != 183 && power != 184 && power != 185 && power != 186;
    }
    
    public boolean isAttackBroken() {
        return (this.status & 0x20) > 0;
    }
    
    public boolean isDestroy() {
        return this.durability <= 0;
    }
    
    public boolean isWillDestroy() {
        // Warning threshold: durability 0..9 reports true. Because isDestroy is durability <= 0, a
        // destroyed item also satisfies this.
        return this.durability < 10;
    }
    
    public boolean isRebornItem() {
        return this.power1 == 80 || this.power1 == 97 || this.power2 == 80 || this.power2 == 97;
    }
    
    public boolean isCanEquip() {
        // Equippable types are 0–24, the pet type 32 and 34–36. Types 25–31 and 33 (quest, use and
        // gem types) cannot be equipped.
        return (this.type >= 0 && this.type <= 24) || this.type == 32 || (this.type >= 34 && this.type <= 36);
    }
    
    /**
     * The pet type (32) is excluded even though it is equippable. The maximum is taken through
     * getDurMax(player), so skill bonuses raise the repair target. A zero maximum, which means no
     * durability, is never repairable.
     */
    public boolean isCanRepair(final Player player) {
        if (this.isCanEquip() && this.type != 32) {
            final int durMax = this.getDurMax(player);
            if (durMax > 0 && this.durability < durMax) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isSkillBook() {
        return this.type == 31;
    }
    
    /**
     * The next few checks test fixed item ids or power1 codes. The ids come from server data and
     * are compared as unsigned values, because fromBytesAtts2 masks them with 0xFFFF.
     */
    public boolean isSkillPlayerItem() {
        return this.id == 42004 || 42006 == this.id || 42017 == this.id;
    }
    
    public boolean isSkillPetItem() {
        return this.id == 42005 || 42007 == this.id || 42018 == this.id;
    }
    
    public boolean isCpPointAddItem() {
        return this.id == 42001;
    }
    
    public boolean isSpPointAddItem() {
        return this.id == 42002;
    }
    
    public boolean isChangeSexItem() {
        return this.id == 42000;
    }
    
    public boolean isIdentifyScrollItem() {
        return this.id == 40000 || this.id == 40001;
    }
    
    public boolean isHighIdentifyScrollItem() {
        return this.id == 40022 || this.id == 40023;
    }
    
    public boolean isUpgradeIdentifyScrollItem() {
        return this.id == 40024 || this.id == 40025;
    }
    
    public boolean isUpgradeIntensifyScroll() {
        return this.id == 40026 || this.id == 40027;
    }
    
    public boolean isChestItem() {
        return this.power1 == 100 || this.power1 == 101 || this.power1 == 102 || this.power1 == 183 || this.power1 == 184;
    }
    
    public boolean isColorBox() {
        return this.power1 == 184;
    }
    
    public boolean isOpenStoreItem() {
        return this.power1 == 99;
    }
    
    /**
     * True if any bit of the mask is set, so a multi-bit mask matches when at least one of its
     * bits is present.
     */
    public boolean isStatusBit(final int bit) {
        return (this.status & bit) != 0x0;
    }
    
    /**
     * The compound assignments narrow back to short implicitly, so only the low 16 bits of bit
     * have any effect.
     */
    public void setStatusBit(final boolean isSet, final int bit) {
        if (isSet) {
            this.status |= bit;
        }
        else {
            this.status &= ~bit;
        }
    }
    
    /**
     * Returns true for: useType 1 (CAN_USE_WORLD) with types 27, 28 and 31; useType 2
     * (CAN_USE_BATTLE) with types 27 and 26; and useType 3 with any type. Any other useType
     * returns false.
     */
    public boolean isCanUse(final int useType) {
        switch (useType) {
            case 1: {
                return this.type == 27 || this.type == 28 || this.type == 31;
            }
            case 2: {
                return this.type == 27 || this.type == 26;
            }
            case 3: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    public boolean isTimeItem() {
        return (this.status & 0x1) > 0;
    }
    
    public boolean isTimeItemTimeOut() {
        return (this.status & 0x8) > 0;
    }
    
    /**
     * Syncs the time-out bit (8) with the clock. getPowerValue and get read only this bit, so this
     * must run for expiry to remove the item's stats.
     */
    public void checkTimeItem() {
        if (this.isExpired()) {
            this.status |= 8;
        }
        else {
            this.status &= ~8;
        }
    }
    
    public boolean isVipItemTimeOut() {
        return (this.status & 0x40) > 0;
    }
    
    /**
     * A non-zero autoBinding counts as bound even when bit 2 is clear. Clearing bit 2 therefore
     * cannot unbind an auto-binding item.
     */
    public boolean isBinded() {
        return this.isAutoBinding() || (this.status & 0x2) > 0;
    }
    
    public void setBinded() {
        this.status |= 2;
    }
    
    public boolean isAutoBinding() {
        return this.autoBinding != 0;
    }
    
    public boolean isExpired() {
        // Requires a positive expiry, so the default -1 never expires. The comparison is <= 0, so
        // an item is expired from its expiry instant onward.
        return this.expireTime > 0L && this.expireTime - System.currentTimeMillis() <= 0L;
    }
    
    /**
     * Counts from the current time, not from any previous expiry. The 1L factor forces long
     * arithmetic before the multiply, so large minute counts do not overflow int. For example, 90
     * minutes is now + 5,400,000 ms.
     */
    public void setExpireTime(final int minutes) {
        this.expireTime = System.currentTimeMillis() + 1L * minutes * 60000L;
    }
    
    /**
     * Matches pet experience items (power1 118), player experience items (power1 119) and the
     * country book id 40002.
     */
    public boolean isCanUseByOneKeyItem() {
        return this.isPetExpItem() || this.isCountryBook() || this.isPlayerExpItem();
    }
    
    public boolean isChangeNameItem() {
        return this.id == 40016;
    }
    
    public boolean isIntegral() {
        return (this.status & 0x1000) > 0;
    }
    
    public boolean isMailSelect() {
        return (this.status & 0x800) > 0;
    }
    
    public boolean isStackable() {
        // Time items and shop-locked items never stack, whatever their stackNum. A stackNum of 0
        // or 1 also makes the item non-stackable.
        return !this.isTimeItem() && !this.isShopLocked() && this.stackNum > 1;
    }
    
    public boolean isEnchant() {
        return (this.status & 0x2000) > 0;
    }
    
    public void setInfo(final String info) {
        this.info = info;
    }
    
    public String getInfo() {
        // The literal "0" is treated as empty alongside null and "".
        return (this.info == null || this.info.equals("") || this.info.equals("0")) ? "" : this.info;
    }
    
    public String getItemInfo(final int max_char) {
        // Reserves 14 characters of the width budget: getDesc receives max_char - 14 for the
        // current player.
        return this.getNameInfo() + "\n" + this.getDesc(GameWorld.myPlayer, max_char - 14);
    }
    
    public int getMoneyIconIndex() {
        return 2;
    }
    
    public boolean isHasSkill() {
        return !Tool.isNullText(this.skillDesc);
    }
    
    /**
     * Returns true if this item has a skill, or if any item in the equip positions returned for
     * this type has one. That covers equipping over a skill item as well as equipping a skill
     * item. A missing player or bag skips the second check.
     */
    public boolean isNeedWaitForSkill() {
        if (this.isHasSkill()) {
            return true;
        }
        final byte[] equipPos = PlayerBag.getEquipPosByType(this.type);
        if (equipPos != null && equipPos.length > 0) {
            final Player myPlayer = GameWorld.myPlayer;
            if (myPlayer != null && myPlayer.bag != null) {
                for (int i = 0; i < equipPos.length; ++i) {
                    final Item item = myPlayer.bag.getItem(equipPos[i]);
                    if (item != null && item.isHasSkill()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public String getSkillDesc() {
        // Falls back to a fixed label when skillDesc is null-text, so callers always get
        // displayable text.
        return Tool.isNullText(this.skillDesc) ? "\u6ca1\u6709\u6548\u679c" : this.skillDesc;
    }
    
    /**
     * One line per slot 1–3 and per bind slot 1–2, using star-scaled values. A slot is skipped
     * when its code is 0, when its scaled value is 0, or when its text is empty; the text is empty
     * for code 131 because of getPowerDesc. The skill text follows in its own color. Bind lines
     * appear here whether or not the item is bound, but their values are only scaled when it is.
     */
    public String getAllPowerDesc() {
        final StringBuffer sb = new StringBuffer();
        String color = "";
        short powerValue = getpowerValueAdd(this.powerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power1));
        color = getPowerDesc(this.power1, powerValue);
        if (this.power1 != 0 && powerValue != 0 && !Tool.isNullText(color)) {
            sb.append(PowerString.makeColorString(color, 65280));
            sb.append("\n");
        }
        powerValue = getpowerValueAdd(this.powerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power2));
        color = getPowerDesc(this.power2, powerValue);
        if (this.power2 != 0 && powerValue != 0 && !Tool.isNullText(color)) {
            sb.append(PowerString.makeColorString(color, 65280));
            sb.append("\n");
        }
        powerValue = getpowerValueAdd(this.powerValue3, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power3));
        color = getPowerDesc(this.power3, powerValue);
        if (this.power3 != 0 && powerValue != 0 && !Tool.isNullText(color)) {
            sb.append(PowerString.makeColorString(color, 65280));
            sb.append("\n");
        }
        powerValue = getpowerValueAdd(this.bindPowerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower1));
        color = getPowerDesc(this.bindPower1, powerValue);
        if (this.bindPower1 != 0 && powerValue != 0 && !Tool.isNullText(color)) {
            sb.append(PowerString.makeColorString(color, 65280));
            sb.append("\n");
        }
        powerValue = getpowerValueAdd(this.bindPowerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower2));
        color = getPowerDesc(this.bindPower2, powerValue);
        if (this.bindPower2 != 0 && powerValue != 0 && !Tool.isNullText(color)) {
            sb.append(PowerString.makeColorString(color, 65280));
            sb.append("\n");
        }
        if (!Tool.isNullText(this.skillDesc)) {
            sb.append(PowerString.makeColorString(this.skillDesc, 16776960));
            sb.append("\n");
        }
        return sb.toString();
    }
    
    public String getDesc(final Player me) {
        // A max_char of -1 is passed on to composeString. Neither overload writes the name line.
        return this.getDesc(me, -1, false);
    }
    
    public String getDesc(final Player me, final int max_char) {
        return this.getDesc(me, max_char, false);
    }
    
    public int getItemHitRate() {
        // Masks the signed byte: a stored -56 reads as 200.
        return this.hitrate & 0xFF;
    }
    
    /**
     * Builds the full tooltip. The header is written straight into desc: optional name, star line
     * and the binding/type/grade line. Pets stop after level and VIP. For other items the
     * attribute, requirement, range, durability and time lines are collected as [text, color]
     * pairs in allInfo, where a null color means default. They are laid out together by
     * composeString. The free-text info and the set bonuses come after.
     */
    public String getDesc(final Player me, final int max_char, final boolean isWriteName) {
        final StringBuffer desc = new StringBuffer();
        final Vector allInfo = new Vector();
        final byte item_class = this.getItemClass();
        if (isWriteName) {
            desc.append(this.getNameInfo(false));
            desc.append("\n");
        }
        // Three star-line variants. A bound item shows the stars plainly. An unbound item is drawn
        // in color 11576954 with a suffix label: with no star and no upgrade star one label is
        // used, otherwise the other label. The stars are only active once the item is bound.
        if (this.ascensionStar > 0) {
            if (this.isBinded()) {
                desc.append(GameWorld.getStarInfo(this.star, this.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(this.upgradeStar, this.upgradeAscensionStar) + "\n");
            }
            else if (this.star <= 0) {
                if (this.upgradeStar > 0) {
                    desc.append(PowerString.makeColorString(GameWorld.getStarInfo((byte)0, this.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(this.upgradeStar, this.upgradeAscensionStar) + " (\u7ed1\u5b9a\u6fc0\u6d3b)" + "\n", 11576954));
                }
                else {
                    desc.append(PowerString.makeColorString(GameWorld.getStarInfo((byte)0, this.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(this.upgradeStar, this.upgradeAscensionStar) + " (\u7ed1\u5b9a\u5347\u661f)" + "\n", 11576954));
                }
            }
            else {
                desc.append(PowerString.makeColorString(GameWorld.getStarInfo(this.star, this.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(this.upgradeStar, this.upgradeAscensionStar) + " (\u7ed1\u5b9a\u6fc0\u6d3b)" + "\n", 11576954));
            }
        }
        // Slot 17 skips the binding/type/grade header. The same check is repeated for the bind
        // suffix, the VIP requirement and durability below.
        if (this.slotPos != 17) {
            String bindString = "\u4e0d\u7ed1\u5b9a";
            // Priority: auto-binding first, then bound, then the default label. An auto-binding
            // item shows the auto label even though isBinded is also true for it.
            if (this.isAutoBinding()) {
                bindString = "\u81ea\u52a8\u7ed1\u5b9a";
            }
            else if (this.isBinded()) {
                bindString = "\u5df2\u7ed1\u5b9a";
            }
            desc.append(bindString);
            if (this.isIdentifyItem()) {
                desc.append(" \u53ef\u9274\u5b9a");
            }
            desc.append("    " + Define.getItemTypeString(this.type));
            if (this.isCanEquip()) {
                desc.append("    " + PowerString.makeColorString(Define.getGradeString(this.grade, this.isPetType()), Define.getGradeColor(this.grade)));
            }
            desc.append("\n");
        }
        // Pets show only their level and optional VIP requirement and return early. Nothing from
        // allInfo, info or the set description is appended for them.
        if (this.isPetType()) {
            desc.append(Utilities.manageString("\u7b49\u7ea7%U", this.reqLv + ""));
            if (this.vipLevelReq != 0) {
                desc.append(this.getVipDesc(me));
            }
            return desc.toString();
        }
        if (item_class == 1) {
            if (this.atkMin != 0 && this.atkMax != 0) {
                allInfo.addElement(new Object[] { Utilities.manageString("\u653b\u51fb:%U", this.atkMin + "~" + this.atkMax), null });
            }
            if (this.getItemHitRate() != 0) {
                allInfo.addElement(new Object[] { Utilities.manageString("\u547d\u4e2d:%U", this.getItemHitRate() + ""), null });
            }
            if (this.atk_time != 0) {
                // Shows atk_time + 1: a stored 2 displays 3. A stored 0 skips the line.
                allInfo.addElement(new Object[] { Utilities.manageString("\u653b\u51fb\u6b21\u6570:%U\u6b21", this.atk_time + 1 + ""), null });
            }
            // Type 24 has no attack-type line, matching get(EQP_ATK_TYPE) returning -1 for it.
            if (this.type != 24) {
                allInfo.addElement(new Object[] { Define.getAtkTypeString(this.atkType), null });
            }
        }
        if (this.power1 != 0 && this.powerValue1 != 0) {
            int color = 65280;
            // Codes 121 and 131 always use color 11576954. Code 131 also yields empty text through
            // getPowerDesc.
            if (isNotOKPower(this.power1)) {
                color = 11576954;
            }
            final short powerValue = getpowerValueAdd(this.powerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power1));
            allInfo.addElement(new Object[] { getPowerDesc(this.power1, powerValue), new Integer(color) });
        }
        if (this.power2 != 0 && this.powerValue2 != 0) {
            int color = 65280;
            if (isNotOKPower(this.power2)) {
                color = 11576954;
            }
            final short powerValue = getpowerValueAdd(this.powerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power2));
            allInfo.addElement(new Object[] { getPowerDesc(this.power2, powerValue), new Integer(color) });
        }
        if (this.power3 != 0 && this.powerValue3 != 0) {
            int color = 65280;
            if (isNotOKPower(this.power3)) {
                color = 11576954;
            }
            final short powerValue = getpowerValueAdd(this.powerValue3, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power3));
            allInfo.addElement(new Object[] { getPowerDesc(this.power3, powerValue), new Integer(color) });
        }
        // These apply to both bind slots. When the item is not bound they get color 11576954 and a
        // suffix label, and once it is bound they get a GameText label. Slot 17 gets no suffix and
        // keeps the default color.
        int color = 65280;
        String color_string = "";
        if (this.slotPos != 17) {
            if (!this.isBinded()) {
                color = 11576954;
                color_string = "(\u9700\u7ed1\u5b9a)";
            }
            else {
                color_string = "(" + GameText.getText(132) + ")";
            }
        }
        if (this.bindPower1 != 0 && this.bindPowerValue1 != 0) {
            final short powerValue2 = getpowerValueAdd(this.bindPowerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower1));
            String desc2 = getPowerDesc(this.bindPower1, powerValue2);
            int color2 = 0;
            if (isNotOKPower(this.bindPower1)) {
                color2 = 11576954;
            }
            else {
                // Codes 121 and 131 keep their own color and never receive the binding suffix.
                desc2 += color_string;
                color2 = color;
            }
            if (!Tool.isNullText(desc2)) {
                allInfo.addElement(new Object[] { desc2, new Integer(color2) });
            }
        }
        if (this.bindPower2 != 0 && this.bindPowerValue2 != 0) {
            final short powerValue2 = getpowerValueAdd(this.bindPowerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower2));
            String desc2 = getPowerDesc(this.bindPower2, powerValue2);
            int color2 = 0;
            if (isNotOKPower(this.bindPower2)) {
                color2 = 11576954;
            }
            else {
                desc2 += color_string;
                color2 = color;
            }
            if (!Tool.isNullText(desc2)) {
                allInfo.addElement(new Object[] { desc2, new Integer(color2) });
            }
        }
        // The attachment and enchant lines are added unconditionally, even when their text is
        // empty.
        allInfo.addElement(new Object[] { this.getAttackPowerDesc(false), new Integer(65280) });
        allInfo.addElement(new Object[] { this.getEnchantInfo(), new Integer(65280) });
        if (this.isUpgradeItem) {
            this.itemUpgradeDesc(allInfo);
        }
        if (!Tool.isNullText(this.skillDesc)) {
            allInfo.addElement(new Object[] { this.skillDesc, new Integer(16776960) });
        }
        String defencestr = "";
        if (this.def_str != 0) {
            defencestr = defencestr + "  " + Utilities.manageString("\u5288\u780d%U", this.def_str + "");
        }
        if (this.def_agi != 0) {
            defencestr = defencestr + "  " + Utilities.manageString("\u7a7f\u523a%U", this.def_agi + "");
        }
        if (this.def_mag != 0) {
            defencestr = defencestr + "  " + Utilities.manageString("\u9b54\u6cd5%U", this.def_mag + "");
        }
        if (!Tool.isNullText(defencestr)) {
            allInfo.addElement(new Object[] { Utilities.manageString("\u62a4\u7532:%U", defencestr), null });
        }
        String requirestr = "";
        if (this.reqLv != 0) {
            // Each requirement turns red (16711680) only when a player is given and the matching
            // stat is lower. Key 106 is compared with reqLv, and keys 6–10 with reqStr, reqCon,
            // reqAgi, reqIlt and reqWis. A null player shows every requirement uncolored.
            boolean flag = me != null && me.get(106) < this.reqLv;
            String sLevel = Utilities.manageString(GameText.getText(177), "" + this.reqLv);
            if (flag) {
                sLevel = PowerString.makeColorString(sLevel, 16711680);
            }
            requirestr += sLevel;
        }
        if (this.vipLevelReq != 0 && this.slotPos != 17) {
            requirestr += this.getVipDesc(me);
        }
        if (this.reqStr != 0) {
            boolean flag = me != null && me.get(6) < this.reqStr;
            String sLevel = Utilities.manageString("%U\u529b\u91cf", "  " + this.reqStr);
            if (flag) {
                sLevel = PowerString.makeColorString(sLevel, 16711680);
            }
            requirestr += sLevel;
        }
        if (this.reqCon != 0) {
            boolean flag = me != null && me.get(7) < this.reqCon;
            String sLevel = Utilities.manageString("%U\u4f53\u8d28", "  " + this.reqCon);
            if (flag) {
                sLevel = PowerString.makeColorString(sLevel, 16711680);
            }
            requirestr += sLevel;
        }
        if (this.reqAgi != 0) {
            boolean flag = me != null && me.get(8) < this.reqAgi;
            String sLevel = Utilities.manageString("%U\u654f\u6377", "  " + this.reqAgi);
            if (flag) {
                sLevel = PowerString.makeColorString(sLevel, 16711680);
            }
            requirestr += sLevel;
        }
        if (this.reqIlt != 0) {
            boolean flag = me != null && me.get(9) < this.reqIlt;
            String sLevel = Utilities.manageString("%U\u667a\u529b", "  " + this.reqIlt);
            if (flag) {
                sLevel = PowerString.makeColorString(sLevel, 16711680);
            }
            requirestr += sLevel;
        }
        if (this.reqWis != 0) {
            boolean flag = me != null && me.get(10) < this.reqWis;
            String sLevel = Utilities.manageString("%U\u611f\u77e5", "  " + this.reqWis);
            if (flag) {
                sLevel = PowerString.makeColorString(sLevel, 16711680);
            }
            requirestr += sLevel;
        }
        if (!Tool.isNullText(requirestr)) {
            allInfo.addElement(new Object[] { Utilities.manageString("\u9700\u6c42%U", requirestr), null });
        }
        // Range and duration lines apply only to use items (class 4). An area of 0 still shows,
        // while a round count of 1 or less is hidden.
        if (item_class == 4) {
            if (this.area >= 0) {
                allInfo.addElement(new Object[] { Utilities.manageString("\u8303\u56f4:%U", Define.getSkillAreaString(this.area)), null });
            }
            if (this.round > 1) {
                allInfo.addElement(new Object[] { Utilities.manageString("\u6301\u7eed%U\u56de\u5408", this.round + ""), null });
            }
        }
        if (this.slotPos != 17) {
            // Uses the bonus-adjusted maximum, so the line reads current/adjusted (for example
            // 80/115). A zero maximum hides the line.
            final int var_dur_max = this.getDurMax(me);
            if (var_dur_max != 0) {
                String durstr = Utilities.manageString("\u8010\u4e45:%U", this.durability + "/" + var_dur_max);
                if (this.durability <= 0) {
                    color = 16711680;
                    allInfo.addElement(new Object[] { durstr, new Integer(color) });
                }
                else {
                    allInfo.addElement(new Object[] { durstr, null });
                }
            }
        }
        // Time items use the status bit, not isExpired, to decide whether this line appears, and
        // isExpired to pick between the expired label and the remaining time. Slot 17 uses its own
        // prefix, and for it the expired label depends on the player's VIP level being below 1.
        if (this.isTimeItem()) {
            String timestr = "\u65f6\u6548:";
            if (this.slotPos == 17) {
                timestr = "VIP\u671f\u9650:";
            }
            if (this.isExpired()) {
                if (this.slotPos == 17 && me.getVipLevel() < 1) {
                    timestr += "\u672a\u6fc0\u6d3b";
                }
                else {
                    timestr += "\u5df2\u8fc7\u671f";
                }
                color = 16711680;
            }
            else {
                timestr += this.getTimeStr();
                color = 65280;
            }
            allInfo.addElement(new Object[] { timestr, new Integer(color) });
        }
        // allInfo entries are laid out by composeString within max_char. Free-text info and the
        // set bonuses come after, so they are not subject to that layout.
        desc.append(Utilities.composeString(allInfo, max_char, 2));
        final String info_str = this.getInfo();
        if (!Tool.isNullText(info_str)) {
            desc.append(info_str);
            desc.append("\n");
        }
        desc.append(this.getItemSetDesc(me));
        return desc.toString();
    }
    
    /**
     * Power codes 121 and 131 are the ones this class draws in color 11576954 and never gives the
     * binding suffix.
     */
    private static boolean isNotOKPower(final int power) {
        return power == 121 || power == 131;
    }
    
    /**
     * Appends one pair for each upgrade slot 4–7 that has both a code and a value. The values are
     * scaled by the upgrade stars. The color is 4177151 only when the item is bound and the code
     * is not 121/131, and 7039851 otherwise. The binding suffix follows the same slot-17 rule as
     * getDesc.
     */
    public void itemUpgradeDesc(Vector allInfo) {
        if (allInfo == null) {
            allInfo = new Vector();
        }
        String color_string = "";
        if (this.slotPos != 17) {
            if (!this.isBinded()) {
                color_string = "(\u9700\u7ed1\u5b9a)";
            }
            else {
                color_string = "(" + GameText.getText(132) + ")";
            }
        }
        if (this.power4 != 0 && this.powerValue4 != 0) {
            final int color = (this.isBinded() && !isNotOKPower(this.power4)) ? 4177151 : 7039851;
            final short powerValue = getpowerValueAdd(this.powerValue4, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power4));
            String desc = getPowerDesc(this.power4, powerValue);
            if (!isNotOKPower(this.power4)) {
                desc += color_string;
            }
            allInfo.addElement(new Object[] { desc, new Integer(color) });
        }
        if (this.power5 != 0 && this.powerValue5 != 0) {
            final int color = (this.isBinded() && !isNotOKPower(this.power5)) ? 4177151 : 7039851;
            final short powerValue = getpowerValueAdd(this.powerValue5, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power5));
            String desc = getPowerDesc(this.power5, powerValue);
            if (!isNotOKPower(this.power5)) {
                desc += color_string;
            }
            allInfo.addElement(new Object[] { desc, new Integer(color) });
        }
        if (this.power6 != 0 && this.powerValue6 != 0) {
            final int color = (this.isBinded() && !isNotOKPower(this.power6)) ? 4177151 : 7039851;
            final short powerValue = getpowerValueAdd(this.powerValue6, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power6));
            String desc = getPowerDesc(this.power6, powerValue);
            if (!isNotOKPower(this.power6)) {
                desc += color_string;
            }
            allInfo.addElement(new Object[] { desc, new Integer(color) });
        }
        if (this.power7 != 0 && this.powerValue7 != 0) {
            final int color = (this.isBinded() && !isNotOKPower(this.power7)) ? 4177151 : 7039851;
            final short powerValue = getpowerValueAdd(this.powerValue7, this.upgradeAscensionStar, this.upgradeStar, this.isBinded(), this.isAscension(this.power7));
            String desc = getPowerDesc(this.power7, powerValue);
            if (!isNotOKPower(this.power7)) {
                desc += color_string;
            }
            allInfo.addElement(new Object[] { desc, new Integer(color) });
        }
    }
    
    public String getNameInfo() {
        return this.getNameInfo(true);
    }
    
    /**
     * The name is colored by grade. Upgrade items get a tag in color 16776960. The icon prefix is
     * drawn with quantity 0, so no count is shown.
     */
    public String getNameInfo(final boolean isShowItemIcon) {
        final int color = Define.getGradeColor(this.grade);
        final String name = PowerString.makeColorString(this.name, color);
        String upgradestr = "";
        if (this.isUpgradeItem) {
            upgradestr = PowerString.makeColorString("(\u8fdb\u9636)", 16776960);
        }
        if (!isShowItemIcon) {
            return name + upgradestr;
        }
        return this.getIconString(0) + name + upgradestr;
    }
    
    /**
     * Quantities of 0 or 1 are passed as 0, so the icon only shows a count for stacks above 1.
     */
    public String getRewardDesc() {
        short _q;
        if (this.quantity > 1) {
            _q = this.quantity;
        }
        else {
            _q = 0;
        }
        return this.getIconString(_q) + this.getNameInfo(false);
    }
    
    /**
     * The suit array is read in groups of five shorts: required count, power, value, VIP level and
     * VIP-active flag. Its length must be a multiple of five, or the inner reads run past the end.
     * For example, {2,p,v,0,1} yields one line that is active once two set pieces are equipped and
     * the flag is positive. The equipped-piece count is taken only when this item is itself
     * equipped, so for an unequipped item every line stays inactive.
     */
    public String getItemSetDesc(final Player player) {
        final StringBuffer sb = new StringBuffer();
        final int setID = this.getItemSetID();
        if (setID <= 0) {
            return "";
        }
        final short[] suit = GameWorld.getSuit(setID);
        if (suit == null || suit.length <= 0) {
            return "";
        }
        int num = 0;
        if (this.isEquited() && player != null && player.bag != null) {
            num = player.bag.getEquipItemSetNum(setID);
        }
        sb.append(PowerString.makeColorString("\u5957\u88c5\u6548\u679c:", 16776960));
        for (int i = 0; i < suit.length; ++i) {
            // The four post-increments plus the loop's own ++i advance i by five per entry.
            final short requireNum = suit[i++];
            final short power = suit[i++];
            final short value = suit[i++];
            final byte vipLevel = (byte)suit[i++];
            final byte isVipActive = (byte)suit[i];
            boolean isOk = false;
            int color = 11576954;
            int sColor = 11576954;
            // For the local player the server-sent active flag decides. For another player the VIP
            // level is compared with getVipLevel2 instead.
            if (player == GameWorld.myPlayer) {
                if (num >= requireNum && isVipActive > 0) {
                    isOk = true;
                }
            }
            else if (num >= requireNum && player.getVipLevel2() >= vipLevel) {
                isOk = true;
            }
            if (isOk) {
                color = 65280;
                sColor = 16777215;
            }
            String vip_desc = "";
            if (vipLevel > 0) {
                vip_desc = "(" + Utilities.manageString("\u53ea\u5bf9VIP%U\u4ee5\u4e0a\u6709\u6548", new StringBuilder(String.valueOf(vipLevel)).toString()) + ")";
            }
            sb.append("\n");
            sb.append(PowerString.makeColorString(Utilities.manageString("%U\u4ef6\uff1a%U", new String[] { requireNum + "", Define.getPowerDesc(power, value) }), color));
            sb.append(PowerString.makeColorString(vip_desc, sColor));
        }
        return sb.toString();
    }
    
    /**
     * Reads the per-instance part of the item. The field order must match the sender exactly,
     * because Message is read sequentially. Expiry minutes follow only for time items: slot 17
     * reads an int, and other slots read an unsigned short, so 0xFFFF means 65535 minutes. The
     * expiry is stored relative to the current clock, not to the moment the message was sent.
     */
    protected static void fromBytesAtts1(final Item item, final Message msg) throws Exception {
        if (item != null) {
            item.quantity = msg.getShort();
            item.durability = msg.getShort();
            item.attachDone = msg.getByte();
            item.attachPower = Tool.byte2short(msg.getByte());
            item.attachValue = msg.getShort();
            item.slotPos = msg.getShort();
            // Status arrives as one byte, so only the bits below 256 come from this message. The
            // higher status bits are set locally.
            item.status = msg.getByte();
            Tool.debug("item.quantity:" + item.quantity + "item.durability:" + item.durability + "item.attachDone :" + item.attachDone + "item.attachPower:" + item.attachPower + "item.attachValue:" + item.attachValue + "item.slotPos:" + item.slotPos + "item.status:" + item.status);
            if (item.isTimeItem()) {
                if (item.slotPos == 17) {
                    item.setExpireTime(msg.getInt());
                }
                else {
                    item.setExpireTime(msg.getShort() & 0xFFFF);
                }
            }
        }
    }
    
    /**
     * Reads the static definition. type comes first, and getItemClass then picks the layout. Pets
     * have no id or stackNum on the wire and get the fixed id 24. Other classes read an unsigned
     * id, common fields, then class-specific fields. A class with no matching case, such as
     * pet-like types not listed, reads nothing further.
     */
    public static void fromBytesAtts2(final Item item, final Message msg) throws Exception {
        if (item == null) {
            return;
        }
        item.type = msg.getByte();
        final byte item_class = item.getItemClass();
        if (item_class == 3) {
            item.id = 24;
            item.name = msg.getString();
            item.bagIcon = Tool.byte2short(msg.getByte());
            item.info = msg.getString();
            item.grade = msg.getByte();
            item.autoBinding = msg.getByte();
            item.icon = msg.getShort();
            item.reqLv = msg.getByte();
            item.vipLevelReq = msg.getByte();
        }
        else {
            item.id = (msg.getShort() & 0xFFFF);
            item.name = msg.getString();
            item.bagIcon = Tool.byte2short(msg.getByte());
            item.info = msg.getString();
            item.grade = msg.getByte();
            item.autoBinding = msg.getByte();
            item.stackNum = msg.getByte();
            switch (item_class) {
                // Weapons and armor share this layout except for hitrate, which appears only for
                // weapons after the star info, and the three fashion icon ints, which appear only
                // for type 12 in the armor branch.
                case 1: {
                    item.icon = msg.getShort();
                    item.ownTime = (msg.getShort() & 0xFFFF);
                    item.durMax = Tool.byte2short(msg.getByte());
                    item.price = msg.getInt();
                    item.attachCount = msg.getByte();
                    item.itemSet = msg.getByte();
                    item.reqLv = msg.getByte();
                    item.reqStr = msg.getShort();
                    item.reqCon = msg.getShort();
                    item.reqAgi = msg.getShort();
                    item.reqIlt = msg.getShort();
                    item.reqWis = msg.getShort();
                    // Must run after type is set: it reads the attack fields only when the class
                    // is weapon.
                    fromItemAscensionStarInfo(item, msg);
                    item.hitrate = msg.getByte();
                    item.vipLevelReq = msg.getByte();
                    item.enchantPower1 = msg.getShort();
                    item.enchantPowerValue1 = msg.getShort();
                    item.enchantPower2 = msg.getShort();
                    item.enchantPowerValue2 = msg.getShort();
                    item.isUpgradeItem = msg.getBoolean();
                    if (item.isUpgradeItem) {
                        item.power4 = msg.getShort();
                        item.powerValue4 = msg.getShort();
                        item.power5 = msg.getShort();
                        item.powerValue5 = msg.getShort();
                        item.power6 = msg.getShort();
                        item.powerValue6 = msg.getShort();
                        item.power7 = msg.getShort();
                        item.powerValue7 = msg.getShort();
                    }
                    item.upgradeAscensionStar = msg.getByte();
                    item.upgradeStar = msg.getByte();
                    break;
                }
                case 2: {
                    item.icon = msg.getShort();
                    item.ownTime = (msg.getShort() & 0xFFFF);
                    item.durMax = Tool.byte2short(msg.getByte());
                    item.price = msg.getInt();
                    item.attachCount = msg.getByte();
                    item.itemSet = msg.getByte();
                    item.reqLv = msg.getByte();
                    item.reqStr = msg.getShort();
                    item.reqCon = msg.getShort();
                    item.reqAgi = msg.getShort();
                    item.reqIlt = msg.getShort();
                    item.reqWis = msg.getShort();
                    fromItemAscensionStarInfo(item, msg);
                    if (item.type == 12) {
                        item.fashIcon1 = msg.getInt();
                        item.fashIcon2 = msg.getInt();
                        item.fashIcon3 = msg.getInt();
                    }
                    item.vipLevelReq = msg.getByte();
                    item.enchantPower1 = msg.getShort();
                    item.enchantPowerValue1 = msg.getShort();
                    item.enchantPower2 = msg.getShort();
                    item.enchantPowerValue2 = msg.getShort();
                    item.isUpgradeItem = msg.getBoolean();
                    if (item.isUpgradeItem) {
                        item.power4 = msg.getShort();
                        item.powerValue4 = msg.getShort();
                        item.power5 = msg.getShort();
                        item.powerValue5 = msg.getShort();
                        item.power6 = msg.getShort();
                        item.powerValue6 = msg.getShort();
                        item.power7 = msg.getShort();
                        item.powerValue7 = msg.getShort();
                    }
                    item.upgradeAscensionStar = msg.getByte();
                    item.upgradeStar = msg.getByte();
                    break;
                }
                case 6: {
                    item.price = msg.getInt();
                    item.power1 = Tool.byte2short(msg.getByte());
                    item.powerValue1 = msg.getShort();
                    break;
                }
                case 4: {
                    item.reqLv = msg.getByte();
                    item.ownTime = (msg.getShort() & 0xFFFF);
                    item.durMax = Tool.byte2short(msg.getByte());
                    item.price = msg.getInt();
                    item.round = msg.getByte();
                    item.area = msg.getByte();
                    item.power1 = Tool.byte2short(msg.getByte());
                    item.powerValue1 = msg.getShort();
                    item.power2 = Tool.byte2short(msg.getByte());
                    item.powerValue2 = msg.getShort();
                    item.vipLevelReq = msg.getByte();
                    // A third power slot is present only when power1 is 181. Any other value
                    // leaves slot 3 unread, so the next field starts right after vipLevelReq.
                    if (181 == item.power1) {
                        item.power3 = Tool.byte2short(msg.getByte());
                        item.powerValue3 = msg.getShort();
                    }
                    break;
                }
                case 5:
                case 7: {
                    item.price = msg.getInt();
                    break;
                }
            }
        }
    }
    
    /**
     * Layout: value then add for each upgrade slot 4–7. The codes are not read, so they must
     * already be set.
     */
    public static void newFromIdentify2PowerBytes2(final Item item, final Message msg) {
        item.powerValue4 = msg.getShort();
        item.powerValue4add = msg.getShort();
        item.powerValue5 = msg.getShort();
        item.powerValue5add = msg.getShort();
        item.powerValue6 = msg.getShort();
        item.powerValue6add = msg.getShort();
        item.powerValue7 = msg.getShort();
        item.powerValue7add = msg.getShort();
    }
    
    /**
     * Layout: code, value and add for each upgrade slot, interleaved slot by slot.
     */
    public static void newFromIdentifyUpgradePowerBytes(final Item item, final Message msg) {
        item.power4 = msg.getShort();
        item.powerValue4 = msg.getShort();
        item.powerValue4add = msg.getShort();
        item.power5 = msg.getShort();
        item.powerValue5 = msg.getShort();
        item.powerValue5add = msg.getShort();
        item.power6 = msg.getShort();
        item.powerValue6 = msg.getShort();
        item.powerValue6add = msg.getShort();
        item.power7 = msg.getShort();
        item.powerValue7 = msg.getShort();
        item.powerValue7add = msg.getShort();
    }
    
    /**
     * Same fields as the method above but in a different order: all four code/value pairs first,
     * then the four add values. Use the variant that matches the sender's order.
     */
    public static void oldFromIdentifyUpgradePowerBytes(final Item item, final Message msg) {
        item.power4 = msg.getShort();
        item.powerValue4 = msg.getShort();
        item.power5 = msg.getShort();
        item.powerValue5 = msg.getShort();
        item.power6 = msg.getShort();
        item.powerValue6 = msg.getShort();
        item.power7 = msg.getShort();
        item.powerValue7 = msg.getShort();
        item.powerValue4add = msg.getShort();
        item.powerValue5add = msg.getShort();
        item.powerValue6add = msg.getShort();
        item.powerValue7add = msg.getShort();
        Tool.debug("----===item.powerValue4add=" + item.powerValue4add + ",----===item.powerValue4=" + item.powerValue4);
    }
    
    /**
     * Layout: value then add for slots 1–3 and both bind slots. The codes are kept from an earlier
     * read. The next two readers of this shape use the identical order.
     */
    public static void fromIdentify1PowerBytes(final Item item, final Message msg) {
        item.powerValue1 = msg.getShort();
        item.powerValue1add = msg.getShort();
        item.powerValue2 = msg.getShort();
        item.powerValue2add = msg.getShort();
        item.powerValue3 = msg.getShort();
        item.powerValue3add = msg.getShort();
        item.bindPowerValue1 = msg.getShort();
        item.bindPowerValue1add = msg.getShort();
        item.bindPowerValue2 = msg.getShort();
        item.bindPowerValue2add = msg.getShort();
    }
    
    /**
     * Reads code and value for slots 1, 2 and both bind slots. The add values follow only when
     * isShow is true. Slot 3 is not part of this layout.
     */
    public static void fromIdentify2PowerBytes1(final Item item, final Message msg, final boolean isShow) {
        item.power1 = Tool.byte2short(msg.getByte());
        item.powerValue1 = msg.getShort();
        if (isShow) {
            item.powerValue1add = msg.getShort();
        }
        item.power2 = Tool.byte2short(msg.getByte());
        item.powerValue2 = msg.getShort();
        if (isShow) {
            item.powerValue2add = msg.getShort();
        }
        item.bindPower1 = Tool.byte2short(msg.getByte());
        item.bindPowerValue1 = msg.getShort();
        if (isShow) {
            item.bindPowerValue1add = msg.getShort();
        }
        item.bindPower2 = Tool.byte2short(msg.getByte());
        item.bindPowerValue2 = msg.getShort();
        if (isShow) {
            item.bindPowerValue2add = msg.getShort();
        }
    }
    
    public static void fromIdentify2PowerBytes2(final Item item, final Message msg) {
        item.powerValue1 = msg.getShort();
        item.powerValue1add = msg.getShort();
        item.powerValue2 = msg.getShort();
        item.powerValue2add = msg.getShort();
        item.powerValue3 = msg.getShort();
        item.powerValue3add = msg.getShort();
        item.bindPowerValue1 = msg.getShort();
        item.bindPowerValue1add = msg.getShort();
        item.bindPowerValue2 = msg.getShort();
        item.bindPowerValue2add = msg.getShort();
    }
    
    /**
     * Same layout as fromIdentify2PowerBytes1: slot 3 is skipped, and the add values are present
     * only when isShow is true.
     */
    public static void fromIdentify3PowerBytes1(final Item item, final Message msg, final boolean isShow) {
        item.power1 = Tool.byte2short(msg.getByte());
        item.powerValue1 = msg.getShort();
        if (isShow) {
            item.powerValue1add = msg.getShort();
        }
        item.power2 = Tool.byte2short(msg.getByte());
        item.powerValue2 = msg.getShort();
        if (isShow) {
            item.powerValue2add = msg.getShort();
        }
        item.bindPower1 = Tool.byte2short(msg.getByte());
        item.bindPowerValue1 = msg.getShort();
        if (isShow) {
            item.bindPowerValue1add = msg.getShort();
        }
        item.bindPower2 = Tool.byte2short(msg.getByte());
        item.bindPowerValue2 = msg.getShort();
        if (isShow) {
            item.bindPowerValue2add = msg.getShort();
        }
    }
    
    public static void fromIdentify3PowerBytes2(final Item item, final Message msg) {
        item.powerValue1 = msg.getShort();
        item.powerValue1add = msg.getShort();
        item.powerValue2 = msg.getShort();
        item.powerValue2add = msg.getShort();
        item.powerValue3 = msg.getShort();
        item.powerValue3add = msg.getShort();
        item.bindPowerValue1 = msg.getShort();
        item.bindPowerValue1add = msg.getShort();
        item.bindPowerValue2 = msg.getShort();
        item.bindPowerValue2add = msg.getShort();
    }
    
    /**
     * Layout: code then value for upgrade slots 4–7 with no add values. The codes are full shorts
     * here, while slots 1–3 read their codes as a single byte.
     */
    public static void fromIdentifyUpgradePowerBytes(final Item item, final Message msg) {
        item.power4 = msg.getShort();
        item.powerValue4 = msg.getShort();
        item.power5 = msg.getShort();
        item.powerValue5 = msg.getShort();
        item.power6 = msg.getShort();
        item.powerValue6 = msg.getShort();
        item.power7 = msg.getShort();
        item.powerValue7 = msg.getShort();
    }
    
    /**
     * Called from fromBytesAtts2 mid-stream. It reads defences, slots 1–3 with byte codes, the
     * skill text and the bind slots, then for weapons only the attack fields, and finally
     * ascensionStar and star. Because the attack fields are conditional, item.type must already
     * hold the right value.
     */
    public static void fromItemAscensionStarInfo(final Item item, final Message msg) {
        final byte item_class = item.getItemClass();
        item.def_str = msg.getShort();
        item.def_agi = msg.getShort();
        item.def_mag = msg.getShort();
        item.power1 = Tool.byte2short(msg.getByte());
        item.powerValue1 = msg.getShort();
        item.power2 = Tool.byte2short(msg.getByte());
        item.powerValue2 = msg.getShort();
        item.power3 = Tool.byte2short(msg.getByte());
        item.powerValue3 = msg.getShort();
        item.skillDesc = msg.getString();
        item.bindPower1 = Tool.byte2short(msg.getByte());
        item.bindPowerValue1 = msg.getShort();
        item.bindPower2 = Tool.byte2short(msg.getByte());
        item.bindPowerValue2 = msg.getShort();
        if (item_class == 1) {
            item.atkType = msg.getByte();
            item.atk_time = msg.getByte();
            item.atkMin = msg.getShort();
            item.atkMax = msg.getShort();
        }
        item.ascensionStar = msg.getByte();
        item.star = msg.getByte();
    }
    
    /**
     * Reads the four upgrade slots with short codes, then the upgrade star pair, in this order.
     */
    public static void fromItemAscensionUpgradeStarInfo(final Item item, final Message msg) {
        item.power4 = msg.getShort();
        item.powerValue4 = msg.getShort();
        item.power5 = msg.getShort();
        item.powerValue5 = msg.getShort();
        item.power6 = msg.getShort();
        item.powerValue6 = msg.getShort();
        item.power7 = msg.getShort();
        item.powerValue7 = msg.getShort();
        item.upgradeAscensionStar = msg.getByte();
        item.upgradeStar = msg.getByte();
    }
    
    /**
     * Short mail summary: quantity is a single byte here, and no durability, status or power data
     * is read. doMailViewItem fetches the full data later.
     */
    public static Item fromMailBytes(final Message msg) {
        final Item item = new Item();
        item.id = (msg.getShort() & 0xFFFF);
        item.quantity = msg.getByte();
        item.name = msg.getString();
        item.bagIcon = Tool.byte2short(msg.getByte());
        item.grade = msg.getByte();
        item.type = msg.getByte();
        item.slotPos = msg.getShort();
        item.isUpgradeItem = msg.getBoolean();
        return item;
    }
    
    /**
     * Reads from a plain DataInputStream, with the name in modified UTF-8 via readUTF. Only id,
     * quantity, name, icon and grade are set.
     */
    public static Item fromMissionBytes(final DataInputStream dis) throws Exception {
        final Item item = new Item();
        item.id = (dis.readShort() & 0xFFFF);
        item.quantity = dis.readByte();
        item.name = dis.readUTF();
        item.bagIcon = Tool.byte2short(dis.readByte());
        item.grade = dis.readByte();
        return item;
    }
    
    public static Item fromBytes(final Message msg) {
        final Item item = new Item();
        fromBytes(item, msg);
        return item;
    }
    
    /**
     * Exceptions from either pass are swallowed. A truncated message leaves the item partly
     * filled, with the unread fields at their defaults, rather than failing.
     */
    public static void fromBytes(final Item item, final Message msg) {
        try {
            fromBytesAtts1(item, msg);
            fromBytesAtts2(item, msg);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public Item clone() {
        final Item clone = new Item();
        this.setItemDataTo(clone);
        return clone;
    }
    
    public void setItemDataTo(final Item dest) {
        // Durability is set from durMax rather than copied, so the destination starts at full
        // durability. setVarItemDataTo copies the live value.
        dest.durability = this.durMax;
        dest.attachDone = this.attachDone;
        dest.attachPower = this.attachPower;
        dest.attachValue = this.attachValue;
        dest.id = this.id;
        dest.name = this.name;
        dest.icon = this.icon;
        dest.bagIcon = this.bagIcon;
        dest.info = this.info;
        dest.type = this.type;
        dest.grade = this.grade;
        dest.reqLv = this.reqLv;
        dest.reqStr = this.reqStr;
        dest.reqCon = this.reqCon;
        dest.reqAgi = this.reqAgi;
        dest.reqIlt = this.reqIlt;
        dest.reqWis = this.reqWis;
        dest.atkType = this.atkType;
        dest.atk_time = this.atk_time;
        dest.atkMin = this.atkMin;
        dest.atkMax = this.atkMax;
        dest.def_str = this.def_str;
        dest.def_agi = this.def_agi;
        dest.def_mag = this.def_mag;
        dest.hitrate = this.hitrate;
        dest.round = this.round;
        dest.area = this.area;
        this.setItemPowerDataTo(dest);
        dest.skillDesc = this.skillDesc;
        dest.ownTime = this.ownTime;
        dest.durMax = this.durMax;
        dest.price = this.price;
        dest.autoBinding = this.autoBinding;
        dest.stackNum = this.stackNum;
        dest.attachCount = this.attachCount;
        dest.itemSet = this.itemSet;
        dest.itemSetPower = this.itemSetPower;
        dest.itemSetPowerValue = this.itemSetPowerValue;
        dest.fashIcon1 = this.fashIcon1;
        dest.fashIcon2 = this.fashIcon2;
        dest.fashIcon3 = this.fashIcon3;
        dest.vipLevelReq = this.vipLevelReq;
        dest.ascensionStar = this.ascensionStar;
        dest.upgradeAscensionStar = this.upgradeAscensionStar;
        dest.upgradeStar = this.upgradeStar;
        dest.star = this.star;
        dest.enchantPower1 = this.enchantPower1;
        dest.enchantPowerValue1 = this.enchantPowerValue1;
        dest.enchantPower2 = this.enchantPower2;
        dest.enchantPowerValue2 = this.enchantPowerValue2;
    }
    
    /**
     * Copies every power slot with its add value, together with isUpgradeItem. Star fields are
     * copied by setItemDataTo.
     */
    public void setItemPowerDataTo(final Item dest) {
        dest.power1 = this.power1;
        dest.powerValue1 = this.powerValue1;
        dest.powerValue1add = this.powerValue1add;
        dest.power2 = this.power2;
        dest.powerValue2 = this.powerValue2;
        dest.powerValue2add = this.powerValue2add;
        dest.power3 = this.power3;
        dest.powerValue3 = this.powerValue3;
        dest.powerValue3add = this.powerValue3add;
        dest.bindPower1 = this.bindPower1;
        dest.bindPowerValue1 = this.bindPowerValue1;
        dest.bindPowerValue1add = this.bindPowerValue1add;
        dest.bindPower2 = this.bindPower2;
        dest.bindPowerValue2 = this.bindPowerValue2;
        dest.bindPowerValue2add = this.bindPowerValue2add;
        dest.isUpgradeItem = this.isUpgradeItem;
        dest.power4 = this.power4;
        dest.powerValue4 = this.powerValue4;
        dest.powerValue4add = this.powerValue4add;
        dest.power5 = this.power5;
        dest.powerValue5 = this.powerValue5;
        dest.powerValue5add = this.powerValue5add;
        dest.power6 = this.power6;
        dest.powerValue6 = this.powerValue6;
        dest.powerValue6add = this.powerValue6add;
        dest.power7 = this.power7;
        dest.powerValue7 = this.powerValue7;
        dest.powerValue7add = this.powerValue7add;
    }
    
    /**
     * Copies the per-instance state: the fields fromBytesAtts1 reads plus expireTime. Together
     * with setItemDataTo this gives a full copy. A null destination is ignored.
     */
    public void setVarItemDataTo(final Item dest) {
        if (dest != null) {
            dest.quantity = this.quantity;
            dest.durability = this.durability;
            dest.attachDone = this.attachDone;
            dest.attachPower = this.attachPower;
            dest.attachValue = this.attachValue;
            dest.slotPos = this.slotPos;
            dest.status = this.status;
            dest.expireTime = this.expireTime;
        }
    }
    
    /**
     * Reads slots 1–3 and both bind slots with byte codes. The slot-2 add value is read when
     * ascensionStar is positive rather than when hasAddValue is set, so ascensionStar must be
     * current before the call or the stream falls out of step.
     */
    public void setCombinAttribute(final Message msg, final boolean hasAddValue) {
        this.power1 = Tool.byte2short(msg.getByte());
        this.powerValue1 = msg.getShort();
        if (hasAddValue) {
            this.powerValue1add = msg.getShort();
        }
        this.power2 = Tool.byte2short(msg.getByte());
        this.powerValue2 = msg.getShort();
        if (this.ascensionStar > 0) {
            this.powerValue2add = msg.getShort();
        }
        this.power3 = Tool.byte2short(msg.getByte());
        this.powerValue3 = msg.getShort();
        if (hasAddValue) {
            this.powerValue3add = msg.getShort();
        }
        this.bindPower1 = Tool.byte2short(msg.getByte());
        this.bindPowerValue1 = msg.getShort();
        if (hasAddValue) {
            this.bindPowerValue1add = msg.getShort();
        }
        this.bindPower2 = Tool.byte2short(msg.getByte());
        this.bindPowerValue2 = msg.getShort();
        if (hasAddValue) {
            this.bindPowerValue2add = msg.getShort();
        }
    }
    
    /**
     * Reads values only, keeping the existing codes. Every add value depends on hasAddValue.
     */
    public void setCombinAttribute2(final Message msg, final boolean hasAddValue) {
        this.powerValue1 = msg.getShort();
        if (hasAddValue) {
            this.powerValue1add = msg.getShort();
        }
        this.powerValue2 = msg.getShort();
        if (hasAddValue) {
            this.powerValue2add = msg.getShort();
        }
        this.powerValue3 = msg.getShort();
        if (hasAddValue) {
            this.powerValue3add = msg.getShort();
        }
        this.bindPowerValue1 = msg.getShort();
        if (hasAddValue) {
            this.bindPowerValue1add = msg.getShort();
        }
        this.bindPowerValue2 = msg.getShort();
        if (hasAddValue) {
            this.bindPowerValue2add = msg.getShort();
        }
    }
    
    /**
     * Hides code 131 by returning "". The display methods use this to drop those lines, while the
     * comparison helpers call Define directly.
     */
    protected String getPowerDesc(final int power, final short value) {
        if (power == 131) {
            return "";
        }
        return Define.getPowerDesc(power, value);
    }
    
    /**
     * When slot 2 has code 106 with a positive value, slot 1 is copied onto the player as the
     * active power, except for codes 120 and 167, and the world icon is refreshed in either case.
     * Otherwise both slots are applied through Define.processWorldPower, slot 1 first.
     */
    public void usePower(final Player me) {
        if (this.power2 == 106 && this.powerValue2 > 0) {
            if (this.power1 != 120 && this.power1 != 167) {
                me.power = this.power1;
                me.powerValue = this.powerValue1;
            }
            UIHandler.updateWorldIconPoint();
        }
        else {
            Define.processWorldPower(me, this.power1, this.powerValue1);
            Define.processWorldPower(me, this.power2, this.powerValue2);
        }
    }
    
    /**
     * Stat lookup by EQP_* key. Key 9 returns the type, or -400 for a broken item, and ignores
     * time-outs. Every other key returns 0 when the item is broken or timed out. Type 24 reports
     * -1 for hit time and attack type. Unknown keys return 0.
     */
    public int get(final int key) {
        int value = 0;
        if (key == 9) {
            if (this.durability > 0) {
                value = this.type;
            }
            else {
                value = -400;
            }
        }
        else if (this.durability > 0 && (!this.isTimeItem() || !this.isTimeItemTimeOut()) && (!this.isVipItem() || !this.isVipItemTimeOut())) {
            switch (key) {
                case 1: {
                    value = this.def_str;
                    break;
                }
                case 2: {
                    value = this.def_agi;
                    break;
                }
                case 3: {
                    value = this.def_mag;
                    break;
                }
                case 4: {
                    value = this.getItemHitRate();
                    break;
                }
                case 5: {
                    value = this.atkMin;
                    break;
                }
                case 6: {
                    value = this.atkMax;
                    break;
                }
                case 7: {
                    if (this.type == 24) {
                        value = -1;
                        break;
                    }
                    value = this.atk_time;
                    break;
                }
                case 8: {
                    if (this.type == 24) {
                        value = -1;
                    }
                    else {
                        value = this.atkType;
                    }
                    break;
                }
                case 10: {
                    value = this.getItemSetID();
                    break;
                }
            }
        }
        return value;
    }
    
    /**
     * The prefix label is written once: before enchant 1 if that slot is set, otherwise before
     * enchant 2. Returns "" when neither slot has both a code and a value.
     */
    public String getEnchantInfo() {
        String enchantInfo = "";
        if (this.enchantPower1 != 0 && this.enchantPowerValue1 != 0) {
            enchantInfo += "\u9644\u9b54\u5c5e\u6027: ";
            enchantInfo += Define.getPowerDesc(this.enchantPower1, this.enchantPowerValue1);
        }
        if (this.enchantPower2 != 0 && this.enchantPowerValue2 != 0) {
            if (this.enchantPower1 == 0 || this.enchantPowerValue1 == 0) {
                enchantInfo += "\u9644\u9b54\u5c5e\u6027: ";
            }
            enchantInfo = enchantInfo + " " + Define.getPowerDesc(this.enchantPower2, this.enchantPowerValue2);
        }
        return enchantInfo;
    }
    
    public int getItemSetID() {
        return this.itemSet & 0xFF;
    }
    
    public void setAttackBroken(final boolean isBroken) {
        // 0xFFFFFFDF is ~0x20, so the broken bit is cleared first and set again only when
        // requested.
        this.status &= 0xFFFFFFDF;
        if (isBroken) {
            this.status |= 0x20;
        }
    }
    
    public int getPrice() {
        return this.price;
    }
    
    public void setIntegral(final boolean isIntegral) {
        this.setStatusBit(isIntegral, 4096);
    }
    
    public void setMailSelect(final boolean isSelect) {
        this.setStatusBit(isSelect, 2048);
    }
    
    public void setEnchant(final boolean isEnchant) {
        this.setStatusBit(isEnchant, 8192);
    }
    
    public void setSelling(final boolean isSelling) {
        this.setStatusBit(isSelling, 256);
    }
    
    public void setShopLocked(final boolean isLocked) {
        this.setStatusBit(isLocked, 4);
    }
    
    /**
     * With no player, no skill bonus applies, so this returns the raw durMax.
     */
    public short getDurMax() {
        return (short)this.getDurMax(null);
    }
    
    /**
     * Bonuses apply only when a player is given and this item is equipped. Slots 8 and 10 delegate
     * to the player's weapon-skill adjustment. Other slots add a percentage from skill power 142
     * plus the bag equipment's power 142, truncated. For example, durMax 150 with 15% gives 150 +
     * 22 = 172.
     */
    public int getDurMax(final Player player) {
        int durablity = this.durMax;
        if (player != null && this.isEquited()) {
            if (this.slotPos == 8 || this.slotPos == 10) {
                durablity = player.addWeaponSkillDamageOrDur(durablity, this.slotPos);
            }
            else {
                final int perc = player.getSkillPowerValue(1, 142) + player.getBagEquipPowerValue(142);
                if (perc > 0) {
                    durablity += perc * durablity / 100;
                }
            }
        }
        return durablity;
    }
    
    public boolean isShopLocked() {
        return (this.status & 0x4) > 0;
    }
    
    public boolean isSelling() {
        return (this.status & 0x100) > 0;
    }
    
    public boolean isNotOperate() {
        return this.isShopLocked() || this.isSelling();
    }
    
    public String getIconString(final int quantity) {
        return PowerString.makeItemIconString(this.bagIcon, this.grade, quantity);
    }
    
    /**
     * Rounds the remaining time up to whole minutes. For example, 61,000 ms left becomes 2
     * minutes. Returns "" once expired.
     */
    protected String getTimeStr() {
        final long diff = this.expireTime - System.currentTimeMillis();
        if (diff <= 0L) {
            return "";
        }
        int timeSec = (int)(diff / 60000L);
        if (diff % 60000L > 0L) {
            ++timeSec;
        }
        return Utilities.getTimeStrByMin(timeSec, true);
    }
    
    /**
     * Fetches the full definition from the server only once: bit 1024 (STATUS_GET_INFO) is set
     * after a successful read, and later calls reuse it. Only the static part is read, and
     * durability is reset to durMax. The suit info is read from the same message after the item
     * fields, so the order matters. Any failure returns false before the dialog is shown.
     */
    public boolean doViewItem() {
        if (!this.isStatusBit(1024)) {
            if (!MsgHandler.waitForRequest(MsgHandler.createItemInfoMsg(this.id))) {
                return false;
            }
            final Message rcvMsg = MsgHandler.getReceiveMsg();
            if (rcvMsg == null) {
                return false;
            }
            try {
                fromBytesAtts2(this, rcvMsg);
                this.durability = this.durMax;
                MsgHandler.processGetSuitInfoMsg(rcvMsg);
                this.setStatusBit(true, 1024);
            }
            catch (Exception ee) {
                return false;
            }
        }
        UIHandler.alertMessage(this.name, this.getDesc(GameWorld.myPlayer), 6, true);
        return true;
    }
    
    /**
     * Mail variant: the request uses the mail id and slotPos narrowed to a byte. Both passes are
     * read, so durability and status come from the message rather than being reset.
     */
    public boolean doMailViewItem(final Mail mail) {
        if (mail == null) {
            return false;
        }
        if (!this.isStatusBit(1024)) {
            if (!MsgHandler.waitForRequest(MsgHandler.createMailSeeItem(mail.id, (byte)this.slotPos))) {
                return false;
            }
            final Message rcvMsg = MsgHandler.getReceiveMsg();
            if (rcvMsg == null) {
                return false;
            }
            try {
                fromBytesAtts1(this, rcvMsg);
                fromBytesAtts2(this, rcvMsg);
                MsgHandler.processGetSuitInfoMsg(rcvMsg);
                this.setStatusBit(true, 1024);
            }
            catch (Exception ee) {
                return false;
            }
        }
        UIHandler.alertMessage(this.name, this.getDesc(GameWorld.myPlayer), 6, true);
        return true;
    }
    
    /**
     * Builds comparison text for old → new. Returns null if either item is missing, or for type 0
     * if either cannot be equipped. Type 3 compares upgrade slots 4–7. Types 1 and 2 compare slots
     * 1–3 and the bind slots, and type 2 adds star and skill lines. Any other type, including 0,
     * runs the full comparison, and only type 0 adds the star line there.
     */
    public static String getEquipCompareDesc(final Item _newItem, final Item _oldItem, final byte compareType) {
        if (_oldItem == null || _newItem == null) {
            return null;
        }
        if (compareType == 0 && (!_oldItem.isCanEquip() || !_newItem.isCanEquip())) {
            return null;
        }
        final boolean oldIsBinded = _oldItem.isBinded();
        final boolean newIsBinded = _newItem.isBinded();
        final StringBuffer sb = new StringBuffer();
        if (compareType == 3) {
            String const_str = null;
            // The add-value form is used only when both items have upgrade stars. Otherwise the
            // plain form compares the raw values.
            if (_oldItem.upgradeAscensionStar > 0 && _newItem.upgradeAscensionStar > 0) {
                const_str = getIdentifyString(_oldItem.power4, _oldItem.powerValue4, _oldItem.powerValue4add, oldIsBinded, _newItem.power4, _newItem.powerValue4, _newItem.powerValue4add, newIsBinded);
            }
            else {
                const_str = getIdentifyString(_oldItem.power4, _oldItem.powerValue4, _newItem.power4, _newItem.powerValue4);
            }
            // A line is dropped when both sides have code 131.
            if (!Tool.isNullText(const_str) && (_oldItem.power4 != 131 || _newItem.power4 != 131)) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "1", const_str }));
                sb.append("\n");
            }
            if (_oldItem.upgradeAscensionStar > 0 && _newItem.upgradeAscensionStar > 0) {
                const_str = getIdentifyString(_oldItem.power5, _oldItem.powerValue5, _oldItem.powerValue5add, oldIsBinded, _newItem.power5, _newItem.powerValue5, _newItem.powerValue5add, newIsBinded);
            }
            else {
                const_str = getIdentifyString(_oldItem.power5, _oldItem.powerValue5, _newItem.power5, _newItem.powerValue5);
            }
            if (!Tool.isNullText(const_str) && (_oldItem.power5 != 131 || _newItem.power5 != 131)) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "2", const_str }));
                sb.append("\n");
            }
            if (_oldItem.upgradeAscensionStar > 0 && _newItem.upgradeAscensionStar > 0) {
                const_str = getIdentifyString(_oldItem.power6, _oldItem.powerValue6, _oldItem.powerValue6add, oldIsBinded, _newItem.power6, _newItem.powerValue6, _newItem.powerValue6add, newIsBinded);
            }
            else {
                const_str = getIdentifyString(_oldItem.power6, _oldItem.powerValue6, _newItem.power6, _newItem.powerValue6);
            }
            if (!Tool.isNullText(const_str) && (_oldItem.power6 != 131 || _newItem.power6 != 131)) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "3", const_str }));
                sb.append("\n");
            }
            if (_oldItem.upgradeAscensionStar > 0 && _newItem.upgradeAscensionStar > 0) {
                const_str = getIdentifyString(_oldItem.power7, _oldItem.powerValue7, _oldItem.powerValue7add, oldIsBinded, _newItem.power7, _newItem.powerValue7, _newItem.powerValue7add, newIsBinded);
            }
            else {
                const_str = getIdentifyString(_oldItem.power7, _oldItem.powerValue7, _newItem.power7, _newItem.powerValue7);
            }
            if (!Tool.isNullText(const_str) && (_oldItem.power7 != 131 || _newItem.power7 != 131)) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "4", const_str }));
                sb.append("\n");
            }
        }
        else if (compareType == 1 || compareType == 2) {
            if (compareType == 2) {
                sb.append(Utilities.manageString("\u5347\u661f\uff1a%U --> %U \n", new String[] { GameWorld.getStarInfo(_oldItem.star, _oldItem.ascensionStar), GameWorld.getStarInfo(_newItem.star, _newItem.ascensionStar) }));
            }
            String const_str2 = null;
            if (_oldItem.ascensionStar > 0 && _newItem.ascensionStar > 0) {
                const_str2 = getIdentifyString(_oldItem.power1, _oldItem.powerValue1, _oldItem.powerValue1add, oldIsBinded, _newItem.power1, _newItem.powerValue1, _newItem.powerValue1add, newIsBinded);
            }
            else {
                const_str2 = getIdentifyString(_oldItem.power1, _oldItem.powerValue1, _newItem.power1, _newItem.powerValue1);
            }
            if (!Tool.isNullText(const_str2) && (_oldItem.power1 != 131 || _newItem.power1 != 131)) {
                sb.append(Utilities.manageString("\u6548\u679c%U:%U", new String[] { "1", const_str2 }));
                sb.append("\n");
            }
            if (_oldItem.ascensionStar > 0 && _newItem.ascensionStar > 0) {
                const_str2 = getIdentifyString(_oldItem.power2, _oldItem.powerValue2, _oldItem.powerValue2add, oldIsBinded, _newItem.power2, _newItem.powerValue2, _newItem.powerValue2add, newIsBinded);
            }
            else {
                const_str2 = getIdentifyString(_oldItem.power2, _oldItem.powerValue2, _newItem.power2, _newItem.powerValue2);
            }
            if (!Tool.isNullText(const_str2) && (_oldItem.power2 != 131 || _newItem.power2 != 131)) {
                sb.append(Utilities.manageString("\u6548\u679c%U:%U", new String[] { "2", const_str2 }));
                sb.append("\n");
            }
            if (_oldItem.ascensionStar > 0 && _newItem.ascensionStar > 0) {
                const_str2 = getIdentifyString(_oldItem.power3, _oldItem.powerValue3, _oldItem.powerValue3add, oldIsBinded, _newItem.power3, _newItem.powerValue3, _newItem.powerValue3add, newIsBinded);
            }
            else {
                const_str2 = getIdentifyString(_oldItem.power3, _oldItem.powerValue3, _newItem.power3, _newItem.powerValue3);
            }
            if (!Tool.isNullText(const_str2) && (_oldItem.power3 != 131 || _newItem.power3 != 131)) {
                sb.append(Utilities.manageString("\u6548\u679c%U:%U", new String[] { "3", const_str2 }));
                sb.append("\n");
            }
            if (_oldItem.ascensionStar > 0 && _newItem.ascensionStar > 0) {
                const_str2 = getIdentifyString(_oldItem.bindPower1, _oldItem.bindPowerValue1, _oldItem.bindPowerValue1add, oldIsBinded, _newItem.bindPower1, _newItem.bindPowerValue1, _newItem.bindPowerValue1add, newIsBinded);
            }
            else {
                const_str2 = getIdentifyString(_oldItem.bindPower1, _oldItem.bindPowerValue1, _newItem.bindPower1, _newItem.bindPowerValue1);
            }
            if (!Tool.isNullText(const_str2) && (_oldItem.bindPower1 != 131 || _newItem.bindPower1 != 131)) {
                sb.append(Utilities.manageString("\u7ed1\u5b9a\u6548\u679c%U:%U", new String[] { "1", const_str2 }));
                sb.append("\n");
            }
            if (_oldItem.ascensionStar > 0 && _newItem.ascensionStar > 0) {
                const_str2 = getIdentifyString(_oldItem.bindPower2, _oldItem.bindPowerValue2, _oldItem.bindPowerValue2add, oldIsBinded, _newItem.bindPower2, _newItem.bindPowerValue2, _newItem.bindPowerValue2add, newIsBinded);
            }
            else {
                const_str2 = getIdentifyString(_oldItem.bindPower2, _oldItem.bindPowerValue2, _newItem.bindPower2, _newItem.bindPowerValue2);
            }
            if (!Tool.isNullText(const_str2) && (_oldItem.bindPower2 != 131 || _newItem.bindPower2 != 131)) {
                sb.append(Utilities.manageString("\u7ed1\u5b9a\u6548\u679c%U:%U", new String[] { "2", const_str2 }));
                sb.append("\n");
            }
            if (compareType == 2 && (!Tool.isNullText(_oldItem.skillDesc) || !Tool.isNullText(_newItem.skillDesc))) {
                sb.append("\u5408\u6210\u6280\u80fd:" + (Tool.isNullText(_oldItem.skillDesc) ? "\u6ca1\u6709\u6548\u679c" : PowerString.makeColorString(_oldItem.skillDesc, 16776960)) + "->" + (Tool.isNullText(_newItem.skillDesc) ? "\u6ca1\u6709\u6548\u679c" : PowerString.makeColorString(_newItem.skillDesc, 16776960)));
                sb.append("\n");
            }
        }
        else {
            // Full comparison: level and attack are always shown. Durability, attack count,
            // defences, hit, rounds and area appear only when they differ and the new value is
            // positive. Power slots appear when the code or the star-scaled value differs.
            sb.append(_oldItem.getNameInfo() + " -> " + _newItem.getNameInfo() + "\n");
            if (compareType == 0) {
                sb.append(Utilities.manageString("\u5347\u661f\uff1a%U --> %U \n", new String[] { GameWorld.getStarInfo(_oldItem.star, _oldItem.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(_oldItem.upgradeStar, _oldItem.upgradeAscensionStar), GameWorld.getStarInfo(_newItem.star, _newItem.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(_newItem.upgradeStar, _newItem.upgradeAscensionStar) }));
            }
            sb.append(Utilities.manageString("\u7b49\u7ea7:%U", Utilities.compareColorText(_oldItem.reqLv, _newItem.reqLv) + "\n"));
            if (_oldItem.durability != _newItem.durability && _newItem.durability > 0) {
                sb.append(Utilities.manageString("\u8010\u4e45:%U", Utilities.compareColorText(_oldItem.durability, _newItem.durability) + "\n"));
            }
            if (_oldItem.atk_time != _newItem.atk_time && _newItem.atk_time != 0) {
                sb.append(Utilities.manageString("\u653b\u51fb\u6b21\u6570:%U", Utilities.compareColorText(_oldItem.atk_time + 1, _newItem.atk_time + 1) + "\n"));
            }
            sb.append(Utilities.manageString("\u653b\u51fb\u4f24\u5bb3\uff1a%U", Utilities.compareColorText(_oldItem.atkMin, _oldItem.atkMax, _newItem.atkMin, _newItem.atkMax, "~") + "\n"));
            if (_oldItem.def_str != _newItem.def_str && _newItem.def_str > 0) {
                sb.append(Utilities.manageString("\u5288\u780d\u62a4\u7532:%U", Utilities.compareColorText(_oldItem.def_str, _newItem.def_str) + "\n"));
            }
            if (_oldItem.def_agi != _newItem.def_agi && _newItem.def_agi > 0) {
                sb.append(Utilities.manageString("\u7a7f\u523a\u62a4\u7532:%U", Utilities.compareColorText(_oldItem.def_agi, _newItem.def_agi) + "\n"));
            }
            if (_oldItem.def_mag != _newItem.def_mag && _newItem.def_mag > 0) {
                sb.append(Utilities.manageString("\u9b54\u6cd5\u62a4\u7532:%U", Utilities.compareColorText(_oldItem.def_mag, _newItem.def_mag) + "\n"));
            }
            if (_oldItem.getItemHitRate() != _newItem.getItemHitRate() && _newItem.getItemHitRate() > 0) {
                sb.append(Utilities.manageString("\u6b66\u5668\u547d\u4e2d\u7387:%U", Utilities.compareColorText(_oldItem.getItemHitRate(), _newItem.getItemHitRate()) + "\n"));
            }
            if (_oldItem.round != _newItem.round && _newItem.round > 0) {
                sb.append(Utilities.manageString("\u6301\u7eed\u56de\u5408:%U", Utilities.compareColorText(_oldItem.round, _newItem.round) + "\n"));
            }
            if (_oldItem.area != _newItem.area && _newItem.area > 0) {
                sb.append(Utilities.manageString("\u8303\u56f4:%U", Define.getSkillAreaString(_oldItem.area) + " -> " + Define.getSkillAreaString(_newItem.area) + "\n"));
            }
            if (_oldItem.attachPower != _newItem.attachPower || _oldItem.attachValue != _newItem.attachValue) {
                sb.append(Utilities.manageString("\u9576\u5d4c\u6548\u679c:%U", Utilities.comparePower(_oldItem.attachPower, _oldItem.attachValue, _newItem.attachPower, _newItem.attachValue) + "\n"));
            }
            // The comparison uses scaled values, so binding the new item alone can make a slot
            // line appear even when the raw values match.
            final short old_power1_valueadd = getpowerValueAdd(_oldItem.powerValue1, _oldItem.ascensionStar, _oldItem.star, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power1));
            final short new_power1_valueadd = getpowerValueAdd(_newItem.powerValue1, _newItem.ascensionStar, _newItem.star, _newItem.isBinded(), _newItem.isAscension(_newItem.power1));
            if (_oldItem.power1 != _newItem.power1 || old_power1_valueadd != new_power1_valueadd) {
                sb.append(Utilities.manageString("\u6548\u679c%U:%U", new String[] { "1", Utilities.comparePower(_oldItem.power1, old_power1_valueadd, _newItem.power1, new_power1_valueadd) + "\n" }));
            }
            final short old_power2_valueadd = getpowerValueAdd(_oldItem.powerValue2, _oldItem.ascensionStar, _oldItem.star, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power2));
            final short new_power2_valueadd = getpowerValueAdd(_newItem.powerValue2, _newItem.ascensionStar, _newItem.star, _newItem.isBinded(), _newItem.isAscension(_newItem.power2));
            if (_oldItem.power2 != _newItem.power2 || old_power2_valueadd != new_power2_valueadd) {
                sb.append(Utilities.manageString("\u6548\u679c%U:%U", new String[] { "2", Utilities.comparePower(_oldItem.power2, old_power2_valueadd, _newItem.power2, new_power2_valueadd) + "\n" }));
            }
            final short old_power3_valueadd = getpowerValueAdd(_oldItem.powerValue3, _oldItem.ascensionStar, _oldItem.star, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power3));
            final short new_power3_valueadd = getpowerValueAdd(_newItem.powerValue3, _newItem.ascensionStar, _newItem.star, _newItem.isBinded(), _newItem.isAscension(_newItem.power3));
            if (_oldItem.power3 != _newItem.power3 || old_power3_valueadd != new_power3_valueadd) {
                sb.append(Utilities.manageString("\u6548\u679c%U:%U", new String[] { "3", Utilities.comparePower(_oldItem.power3, old_power3_valueadd, _newItem.power3, new_power3_valueadd) + "\n" }));
            }
            final short old_power4_valueadd = getpowerValueAdd(_oldItem.bindPowerValue1, _oldItem.ascensionStar, _oldItem.star, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.bindPower1));
            final short new_power4_valueadd = getpowerValueAdd(_newItem.bindPowerValue1, _newItem.ascensionStar, _newItem.star, _newItem.isBinded(), _newItem.isAscension(_newItem.bindPower1));
            if (_oldItem.bindPower1 != _newItem.bindPower1 || old_power4_valueadd != new_power4_valueadd) {
                sb.append(Utilities.manageString("\u7ed1\u5b9a\u6548\u679c%U:%U", new String[] { "1", Utilities.comparePower(_oldItem.bindPower1, old_power4_valueadd, _newItem.bindPower1, new_power4_valueadd) + "\n" }));
            }
            final short old_power5_valueadd = getpowerValueAdd(_oldItem.bindPowerValue2, _oldItem.ascensionStar, _oldItem.star, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.bindPower2));
            final short new_power5_valueadd = getpowerValueAdd(_newItem.bindPowerValue2, _newItem.ascensionStar, _newItem.star, _newItem.isBinded(), _newItem.isAscension(_newItem.bindPower2));
            if (_oldItem.bindPower2 != _newItem.bindPower2 || old_power5_valueadd != new_power5_valueadd) {
                sb.append(Utilities.manageString("\u7ed1\u5b9a\u6548\u679c%U:%U", new String[] { "2", Utilities.comparePower(_oldItem.bindPower2, old_power5_valueadd, _newItem.bindPower2, new_power5_valueadd) + "\n" }));
            }
            final short old_power4_valueadd2 = getpowerValueAdd(_oldItem.powerValue4, _oldItem.upgradeAscensionStar, _oldItem.upgradeStar, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power4));
            final short new_power4_valueadd2 = getpowerValueAdd(_newItem.powerValue4, _newItem.upgradeAscensionStar, _newItem.upgradeStar, _newItem.isBinded(), _newItem.isAscension(_newItem.power4));
            if (_oldItem.power4 != _newItem.power4 || old_power4_valueadd2 != new_power4_valueadd2) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "1", Utilities.comparePower(_oldItem.power4, old_power4_valueadd2, _newItem.power4, new_power4_valueadd2) + "\n" }));
            }
            final short old_power5_valueadd2 = getpowerValueAdd(_oldItem.powerValue5, _oldItem.upgradeAscensionStar, _oldItem.upgradeStar, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power5));
            final short new_power5_valueadd2 = getpowerValueAdd(_newItem.powerValue5, _newItem.upgradeAscensionStar, _newItem.upgradeStar, _newItem.isBinded(), _newItem.isAscension(_newItem.power5));
            if (_oldItem.power5 != _newItem.power5 || old_power5_valueadd2 != new_power5_valueadd2) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "2", Utilities.comparePower(_oldItem.power5, old_power5_valueadd2, _newItem.power5, new_power5_valueadd2) + "\n" }));
            }
            final short old_power6_valueadd2 = getpowerValueAdd(_oldItem.powerValue6, _oldItem.upgradeAscensionStar, _oldItem.upgradeStar, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power6));
            final short new_power6_valueadd2 = getpowerValueAdd(_newItem.powerValue6, _newItem.upgradeAscensionStar, _newItem.upgradeStar, _newItem.isBinded(), _newItem.isAscension(_newItem.power6));
            if (_oldItem.power6 != _newItem.power6 || old_power6_valueadd2 != new_power6_valueadd2) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "3", Utilities.comparePower(_oldItem.power6, old_power6_valueadd2, _newItem.power6, new_power6_valueadd2) + "\n" }));
            }
            final short old_power7_valueadd2 = getpowerValueAdd(_oldItem.powerValue7, _oldItem.upgradeAscensionStar, _oldItem.upgradeStar, _oldItem.isBinded(), _oldItem.isAscension(_oldItem.power7));
            final short new_power7_valueadd2 = getpowerValueAdd(_newItem.powerValue7, _newItem.upgradeAscensionStar, _newItem.upgradeStar, _newItem.isBinded(), _newItem.isAscension(_newItem.power7));
            if (_oldItem.power7 != _newItem.power7 || old_power7_valueadd2 != new_power7_valueadd2) {
                sb.append(Utilities.manageString("\u8fdb\u9636\u6548\u679c%U:%U", new String[] { "4", Utilities.comparePower(_oldItem.power7, old_power7_valueadd2, _newItem.power7, new_power7_valueadd2) + "\n" }));
            }
            if (_oldItem.isHasSkill() || _newItem.isHasSkill()) {
                sb.append("\u5408\u6210\u6280\u80fd" + PowerString.makeColorString(_oldItem.getSkillDesc(), _oldItem.isHasSkill() ? 65280 : 16439945) + " -> " + PowerString.makeColorString(_newItem.getSkillDesc(), _newItem.isHasSkill() ? 65280 : 16439945) + "\n");
            }
        }
        return sb.toString();
    }
    
    /**
     * Callers pass the old code and value, then the new code as newValue and the new value as
     * addValue. Returns "" when both codes are <= 0. When the texts differ, code 121 is drawn in
     * 11576954, and an unchanged code leaves the old side uncolored. The new side turns 16711680
     * when the code is the same and the value dropped. For example, code 5 going from 10 to 8
     * gives an uncolored old text and a 16711680 new text.
     */
    private static final String getIdentifyString(final short power, final short oldValue, final short newValue, final short addValue) {
        if (power <= 0 && newValue <= 0) {
            return "";
        }
        String oldStr = Define.getPowerDesc(power, oldValue);
        if (power <= 0 || Tool.isNullText(oldStr)) {
            oldStr = "\u6ca1\u6709\u6548\u679c";
        }
        String addStr = Define.getPowerDesc(newValue, addValue);
        if (newValue <= 0 || Tool.isNullText(addStr)) {
            addStr = "\u6ca1\u6709\u6548\u679c";
        }
        int color1 = -1;
        int color2 = -1;
        if (!oldStr.equals(addStr)) {
            if (power == 121) {
                color1 = 11576954;
            }
            else if (power == newValue) {
                color1 = -1;
            }
            else {
                color1 = 65280;
            }
            if (newValue == 121) {
                color2 = 11576954;
            }
            else if (newValue == power && addValue < oldValue) {
                color2 = 16711680;
            }
            else {
                color2 = 65280;
            }
            if (color1 >= 0) {
                oldStr = PowerString.makeColorString(oldStr, color1);
            }
            if (color2 >= 0) {
                addStr = PowerString.makeColorString(addStr, color2);
            }
        }
        return oldStr + "->" + addStr;
    }
    
    /**
     * Same coloring rules as the four-argument form. Here addValue is the new code and addValue2
     * the new value, and both sides are described through the Define overload that also takes the
     * add amount and binding state.
     */
    private static final String getIdentifyString(final short power, final short oldValue, final short oldAddValue, final boolean oldIsBinded, final short addValue, final short addValue2, final short newAddValue, final boolean newIsBinded) {
        if (power <= 0 && addValue <= 0) {
            return "";
        }
        String oldStr = Define.getPowerDesc(power, oldValue, oldAddValue, oldIsBinded);
        if (power <= 0 || Tool.isNullText(oldStr)) {
            oldStr = "\u6ca1\u6709\u6548\u679c";
        }
        String addStr = Define.getPowerDesc(addValue, addValue2, newAddValue, newIsBinded);
        if (addValue <= 0 || Tool.isNullText(addStr)) {
            addStr = "\u6ca1\u6709\u6548\u679c";
        }
        int color1 = -1;
        int color2 = -1;
        if (!oldStr.equals(addStr)) {
            if (power == 121) {
                color1 = 11576954;
            }
            else if (power == addValue) {
                color1 = -1;
            }
            else {
                color1 = 65280;
            }
            if (addValue == 121) {
                color2 = 11576954;
            }
            else if (addValue == power && addValue2 < oldValue) {
                color2 = 16711680;
            }
            else {
                color2 = 65280;
            }
            if (color1 >= 0) {
                oldStr = PowerString.makeColorString(oldStr, color1);
            }
            if (color2 >= 0) {
                addStr = PowerString.makeColorString(addStr, color2);
            }
        }
        return oldStr + "->" + addStr;
    }
    
    /**
     * Checks the level for every item and checks the five stat requirements for everything except
     * use items (class 4). Each shortfall appends a line with the gap when sb is given. For
     * example, reqLv 30 at level 25 reports 5. All checks run, so sb lists every deficit. Returns
     * false for a null player or item.
     */
    public static boolean isValidEquipRequire(final Player player, final Item item, final StringBuffer sb) {
        if (item == null || player == null) {
            return false;
        }
        boolean isValid = true;
        final int level = player.get(106);
        if (level < item.reqLv) {
            if (sb != null) {
                sb.append(Utilities.manageString("\u7b49\u7ea7\u4e0d\u591f:\u8fd8\u5dee%U\u7ea7\n", (item.reqLv - level) + ""));
            }
            isValid = false;
        }
        if (item.getItemClass() != 4) {
            final int str = player.get(6);
            if (str < item.reqStr) {
                if (sb != null) {
                    sb.append(Utilities.manageString("\u529b\u91cf\u4e0d\u591f:\u8fd8\u5dee%U\u70b9\n", (item.reqStr - str) + ""));
                }
                isValid = false;
            }
            final int con = player.get(7);
            if (con < item.reqCon) {
                if (sb != null) {
                    sb.append(Utilities.manageString("\u4f53\u8d28\u4e0d\u591f:\u8fd8\u5dee%U\u70b9\n", (item.reqCon - con) + ""));
                }
                isValid = false;
            }
            final int agi = player.get(8);
            if (agi < item.reqAgi) {
                if (sb != null) {
                    sb.append(Utilities.manageString("\u654f\u6377\u4e0d\u591f:\u8fd8\u5dee%U\u70b9\n", (item.reqAgi - agi) + ""));
                }
                isValid = false;
            }
            final int ilt = player.get(9);
            if (ilt < item.reqIlt) {
                if (sb != null) {
                    sb.append(Utilities.manageString("\u667a\u529b\u4e0d\u591f:\u8fd8\u5dee%U\u70b9\n", (item.reqIlt - ilt) + ""));
                }
                isValid = false;
            }
            final int wis = player.get(10);
            if (wis < item.reqWis) {
                if (sb != null) {
                    sb.append(Utilities.manageString("\u611f\u77e5\u4e0d\u591f:\u8fd8\u5dee%U\u70b9\n", (item.reqWis - wis) + ""));
                }
                isValid = false;
            }
        }
        return isValid;
    }
    
    public boolean isPetEquip() {
        return this.slotPos == 1;
    }
    
    public boolean isCountryBook() {
        return this.id == 40002;
    }
    
    public boolean isRepairItem() {
        return this.id == 40008;
    }
    
    public boolean isTitleItem() {
        return this.power1 == 112;
    }
    
    public boolean isPlayerExpItem() {
        return this.power1 == 119;
    }
    
    public boolean isPetExpItem() {
        return this.power1 == 118;
    }
    
    public boolean isPetReset1() {
        return this.id == 40004;
    }
    
    public boolean isPetReset2() {
        return this.id == 40015;
    }
    
    public boolean isPetResetItem() {
        return this.id == 40004 || this.id == 40015;
    }
    
    public boolean isPetSkillBook() {
        return this.type == 31 && this.power1 == 177;
    }
    
    public boolean isPetSealSkillBook() {
        return this.power1 == 186;
    }
    
    public boolean isIdentifyItem() {
        return (this.status & 0x10) > 0;
    }
    
    public boolean isEquipClass() {
        return this.getItemClass() == 2 || this.getItemClass() == 1;
    }
    
    public boolean isHasPower() {
        return (this.power1 != 0 && this.powerValue1 != 0) || (this.power2 != 0 && this.powerValue2 != 0) || (this.power3 != 0 && this.powerValue3 != 0) || (this.bindPower1 != 0 && this.bindPowerValue1 != 0) || (this.bindPower2 != 0 && this.bindPowerValue2 != 0);
    }
    
    public boolean isPetType() {
        return this.type == 32;
    }
    
    public boolean isEquited() {
        // Slots 0–29 count as equipped. The default -1 and any higher slot do not.
        return this.slotPos >= 0 && this.slotPos < 30;
    }
    
    public boolean isPetAgeItem() {
        return this.id == 40005;
    }
    
    public boolean isPetExpBook() {
        // Logs the id on every call before testing the three pet experience-book ids.
        Tool.debug("id:" + this.id);
        return this.id == 40047 || this.id == 40043 || this.id == 40006;
    }
    
    public boolean isPetCanUseItem() {
        // The broader pet-usable test. The second variant leaves out the reset items (40004,
        // 40015) and the add-skill item (40020).
        return this.isPetAgeItem() || this.isPetResetItem() || this.isPetExpItem() || this.isPetAddSkill() || this.isPetSkillBook() || this.isSkillPetItem() || this.isPetSealSkillBook();
    }
    
    public boolean isPetCanUseItem2() {
        return this.isPetAgeItem() || this.isPetExpItem() || this.isPetSkillBook() || this.isSkillPetItem() || this.isPetSealSkillBook();
    }
    
    public boolean isPetAddSkill() {
        return this.id == 40020;
    }
    
    public boolean isPetEgg() {
        return this.power1 == 109;
    }
    
    public boolean isVipItem() {
        // Any positive VIP level requirement makes this a VIP item. getPowerValue and get then
        // also respect bit 64.
        return this.vipLevelReq > 0;
    }
    
    public boolean isVipSignItem() {
        return 41000 <= this.id && this.id <= 41019;
    }
    
    /**
     * Text-only summary for VIP sign items. Slots follow the same color and 131-hiding rules as
     * getDesc, but the text is concatenated directly rather than laid out by composeString. The
     * raw info field is appended last without getInfo's "0" filtering.
     */
    public String getVipSignItemInfo(final boolean isShowTime) {
        String const_str = "";
        int color2 = -1;
        if (this.power1 != 0 && this.powerValue1 != 0) {
            int color = 65280;
            if (isNotOKPower(this.power1)) {
                color = 11576954;
            }
            final short powerValue = getpowerValueAdd(this.powerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power1));
            final String desc = getPowerDesc(this.power1, powerValue);
            if (!Tool.isNullText(desc)) {
                const_str = const_str + PowerString.makeColorString(desc, color) + "\n";
            }
        }
        if (this.power2 != 0 && this.powerValue2 != 0) {
            int color = 65280;
            if (isNotOKPower(this.power2)) {
                color = 11576954;
            }
            final short powerValue = getpowerValueAdd(this.powerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power2));
            final String desc = getPowerDesc(this.power2, powerValue);
            if (!Tool.isNullText(desc)) {
                const_str = const_str + PowerString.makeColorString(desc, color) + "\n";
            }
        }
        if (this.power3 != 0 && this.powerValue3 != 0) {
            int color = 65280;
            if (isNotOKPower(this.power3)) {
                color = 11576954;
            }
            final short powerValue = getpowerValueAdd(this.powerValue3, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.power3));
            final String desc = getPowerDesc(this.power3, powerValue);
            if (!Tool.isNullText(desc)) {
                const_str = const_str + PowerString.makeColorString(desc, color) + "\n";
            }
        }
        color2 = 65280;
        String color_string = "";
        if (this.slotPos != 17) {
            if (!this.isBinded()) {
                color_string = "(\u9700\u7ed1\u5b9a)";
                color2 = 11576954;
            }
            else {
                color_string = "(" + GameText.getText(132) + ")";
                color2 = 65280;
            }
        }
        int color = 65280;
        if (this.bindPower1 != 0 && this.bindPowerValue1 != 0) {
            final short powerValue = getpowerValueAdd(this.bindPowerValue1, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower1));
            String desc = getPowerDesc(this.bindPower1, powerValue);
            if (isNotOKPower(this.bindPower1)) {
                color = 11576954;
            }
            else {
                desc += color_string;
                color = color2;
            }
            if (!Tool.isNullText(desc)) {
                const_str = const_str + PowerString.makeColorString(desc, color) + "\n";
            }
        }
        // The second bind slot draws with color2 itself, and a 121/131 code overwrites color2 with
        // 11576954.
        if (this.bindPower2 != 0 && this.bindPowerValue2 != 0) {
            final short powerValue = getpowerValueAdd(this.bindPowerValue2, this.ascensionStar, this.star, this.isBinded(), this.isAscension(this.bindPower2));
            String desc = getPowerDesc(this.bindPower2, powerValue);
            if (isNotOKPower(this.bindPower2)) {
                color2 = 11576954;
            }
            else {
                desc += color_string;
            }
            if (!Tool.isNullText(desc)) {
                const_str = const_str + PowerString.makeColorString(desc, color2) + "\n";
            }
        }
        // When isShowTime is false the label is blanked, but an empty colored string and a newline
        // are still appended.
        if (this.isVipTimeItem()) {
            String timeStr = "";
            timeStr = ((this.slotPos == 17) ? "VIP\u671f\u9650:" : "\u65f6\u6548:");
            timeStr += this.getTimeStr();
            if (!isShowTime) {
                timeStr = "";
            }
            const_str = const_str + PowerString.makeColorString(timeStr, 65280) + "\n";
        }
        const_str += this.info;
        return const_str;
    }
    
    public boolean isVipTimeItem() {
        return 41000 <= this.id && this.id <= 41008;
    }
    
    /**
     * Level 1 uses a fixed label instead of the GameText level text. The result turns red when the
     * player's VIP level is below the requirement, or when the player's VIP is overdue per
     * GameWorld.isVipOverDue. A null player never turns red.
     */
    private String getVipDesc(final Player me) {
        boolean useGray = false;
        String vipLvStr = Utilities.manageString(GameText.getText(177), this.vipLevelReq + "");
        if (this.vipLevelReq == 1) {
            vipLvStr = "\u4e13\u7528";
        }
        useGray = (me != null && me.getVipLevel() < this.vipLevelReq);
        if (!useGray) {
            useGray = (me != null && GameWorld.isVipOverDue(me));
        }
        String vipStr = "";
        vipStr += "VIP";
        vipStr += vipLvStr;
        if (useGray) {
            vipStr = PowerString.makeColorString(vipStr, 16711680);
        }
        return vipStr;
    }
    
    /**
     * Only ids 1, 3, 5, 7 and 9 return true.
     */
    public static boolean isReplaceInlayGem(final short item_id) {
        switch (item_id) {
            case 1: {
                return true;
            }
            case 3: {
                return true;
            }
            case 5: {
                return true;
            }
            case 7: {
                return true;
            }
            case 9: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Maps attachDone to an effect tier by thresholds 7, 10, 15 and 19, giving tiers 1–4. For
     * example, 12 gives 2 and 6 gives 0.
     */
    public int getWeaponFlashType() {
        if (this.attachDone >= 19) {
            return 4;
        }
        if (this.attachDone >= 15) {
            return 3;
        }
        if (this.attachDone >= 10) {
            return 2;
        }
        if (this.attachDone >= 7) {
            return 1;
        }
        return 0;
    }
    
    public boolean isCanAttach() {
        return this.attachCount > 0;
    }
    
    /**
     * Unscaled text for slots 1–3 with positive codes only. Unlike getAllPowerDesc, it ignores
     * stars and binding and does not skip code 131 or zero values.
     */
    public String getPowerDesc() {
        final StringBuffer sb = new StringBuffer();
        if (this.power1 > 0) {
            sb.append(Define.getPowerDesc(this.power1, this.powerValue1) + "\n");
        }
        if (this.power2 > 0) {
            sb.append(Define.getPowerDesc(this.power2, this.powerValue2) + "\n");
        }
        if (this.power3 > 0) {
            sb.append(Define.getPowerDesc(this.power3, this.powerValue3) + "\n");
        }
        return sb.toString();
    }
    
    public boolean isProsperityDegreePointAddItem() {
        return this.id == 42003;
    }
    
    /**
     * Cost = missing durability × (grade + 1) × (reqLv/10 + 1), using integer division. Math.pow
     * with exponent 1.0 leaves the base unchanged. For example, max 100, durability 60, grade 2
     * and reqLv 35 give 40 × 3 × 4 = 480. Durability above the maximum counts as 0 missing.
     */
    public int getRepairCost(final Player player) {
        final int var_dur_max = this.getDurMax(player);
        int need_relife = var_dur_max - this.durability;
        if (need_relife < 0) {
            need_relife = 0;
        }
        final int const_str = this.reqLv / 10;
        return need_relife * (this.grade + 1) * (int)Math.pow(const_str + 1, 1.0);
    }
    
    /**
     * Lays out rewards two per row: even array indices are followed by spaces and odd indices by a
     * newline. The parity comes from the array position, so a null entry shifts where later rows
     * break.
     */
    public static String getRewardItemListDesc(final Item[] items) {
        if (items != null) {
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < items.length; ++i) {
                final Item item = items[i];
                if (item != null) {
                    sb.append(item.getRewardDesc());
                    if ((i & 0x1) == 0x0) {
                        sb.append("    ");
                    }
                    else {
                        sb.append("\n");
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }
    
    /**
     * Confirmation text for attaching again after a failure. It shows the current attachment line
     * and the same warning text that getAttackInfo uses for a broken attachment.
     */
    public String getAttackTwoSureInfo() {
        return Utilities.manageString("\u60a8\u786e\u5b9a\u8981\u8fdb\u884c\u9576\u5d4c\u5417\uff1f\n\u5f53\u524d\u5b9d\u77f3\u5c5e\u6027:\n%U", new StringBuilder(String.valueOf(PowerString.makeColorString(this.getAttackPowerDesc(true), 65280))).append("\n").append(PowerString.makeColorString("\u8be5\u88c5\u5907\u4e0a\u6b21\u9576\u5d4c\u5931\u8d25\uff0c\u5982\u679c\u7ee7\u7eed\u9576\u5d4c\uff0c\u539f\u9576\u5d4c\u5c5e\u6027\u5c06\u6e05\u7a7a\uff0c\u91cd\u65b0\u8ba1\u7b97\uff01", 16711680)).toString());
    }
}
