/*
 * Holds one character's persistent and battle state and computes its effective stats when asked.
 * get and addValue both dispatch on integer attribute indices. Most derived stats start from the
 * base attributes, then add flat bonuses from skills, buffers, bag equipment, item sets,
 * formationSkill and playerTurnMonster, scale them by the matching percentage bonuses, add the
 * battle offset field and clamp the result. Battle buffers live in battleBufferList and are
 * mirrored as bits in bStatus, and the paths that add or remove buffers keep those bits in step.
 * The from* readers must consume message fields in exactly the order they arrive, and updateIcon
 * packs equipped and fashion items into the icon1, icon2 and icon3 bit words before sprites are
 * built.
 */
package com.hz.actor;

import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.core.Buffer;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Player extends Model {
    public static final int MAX_LEARN_SKILL_SIZE = 20;
    public static final int MAX_AUTO_SKILL_COUNT = 4;
    /**
     * Equals the slot count that addMission allocates for missionList, which uses the literal 10
     * rather than this constant.
     */
    public static final int MAX_MISSION_SIZE = 10;
    public static final int BSTATUS_ESCAPE = 1;
    public PlayerBag bag;
    /**
     * Filled by fromBytesByAutoMove and consumed by excuteControlList inside logic. While it is
     * non-empty, isAutoMove is true and logic skips the normal Model logic.
     */
    public Vector autoMoveControlList = new Vector();
    public GameSprite battleSprite;
    public GameSprite dieSprite;
    public MessageFrame dialogAIFrame;
    /**
     * Each entry is a short[2] of {power index, value}, summed by getPowerValueByBuffer.
     * copyBattleData and clonePlayer assign the same Vector instance, so clearFightPower on one
     * player also empties it for every player sharing it.
     */
    private Vector fightPowerList = new Vector();
    public Vector skillList = new Vector();
    /**
     * Created with ten slots on the first addMission. A null slot is free; deleteMission nulls a
     * slot and the next addMission reuses it.
     */
    public Mission[] missionList;
    public byte[] missionStatus;
    /**
     * Null whenever the player has no buffers. addBuffer creates it, and clearBufferList sets it
     * back to null once it is empty; the status bits of its buffers are mirrored in bStatus.
     */
    public Vector battleBufferList;
    public Vector battleEffectSpriteList;
    public Vector battlePlanControlList;
    public Vector formationList = new Vector();
    public byte position;
    /**
     * Bit set of battle statuses. Each buffer status maps to a mask through
     * Define.getBufferBitValue, and setBattleStatus, clearBattleStatus and isBattleStatus apply
     * that mask with OR, AND-NOT and AND.
     */
    public int bStatus;
    public int argo;
    /**
     * hpMax, mpMax and the combat fields down to keepout_atk_time are battle offsets, not totals.
     * get adds each one after the percentage step and then clamps, addValue moves them inside
     * their own clamps, and resetBattleBuffer zeroes them. The real HP cap is get(29), in which
     * hpMax is only one addend.
     */
    public int hpMax;
    public int mpMax;
    public int speed;
    public int atk_str;
    public int atk_agi;
    public int atk_magic;
    public byte atk_time;
    public int atkMax;
    public int atkMin;
    public int def_str;
    public int def_agi;
    public int def_magic;
    public int dodge;
    public int hitrate;
    public int hitMagic;
    public int forceHit;
    public int wil;
    public int tough;
    public short critical;
    public int block;
    public int brkArmor;
    public int insight;
    public int def_field;
    public int back;
    public int magic_back;
    public int life_absorption;
    public int mana_absorption;
    public int magic_penetration;
    public int heal_recovery;
    public int mana_recovery;
    public int recovery;
    /**
     * addValue(250) keeps this within 0..100, and get(250) reads it back together with power index
     * 178. doKeepAtkTime lowers it by one per call.
     */
    public int keepout_atk_time;
    /**
     * Delta recorded by the last addValue(int, int). For plain counters it is the requested
     * amount; for the battle offset fields it is the change actually applied after clamping.
     */
    public int readAddValue;
    public int hp;
    public int mp;
    /**
     * Kept apart from hp and mp. addValue(91/92) moves these within 0..get(29) and 0..get(30)
     * without touching the real values.
     */
    public int hpDisplay;
    public int mpDisplay;
    public int sp;
    public int skyarenaPoint;
    public int combatPoint;
    public byte numBag;
    public byte numStroe;
    public int killCount;
    public int Pkwincount;
    public int Pklosecount;
    public int exp;
    public int expMax;
    public int exp2;
    public int expMax2;
    public int exp_up;
    public long expExpireTime;
    public int money1;
    public int money2;
    public int money3;
    public int countryHonor;
    public int integral;
    public int arenaPoint;
    public int cityId;
    public int totalOnline;
    public int partnerId;
    public String partnerName;
    public String helpCountry;
    public String lovePlayer;
    public byte masterFlag;
    /**
     * Array supplied by the server. A zero entry is a free slot that setAutoSkillActive fills, and
     * setAutoSkillInvalid shifts the remaining ids toward the front.
     */
    public short[] autoSkillID;
    public long powerExpireTime;
    public byte arenaStutas;
    public short str;
    public short con;
    public short agi;
    public short ilt;
    public short wis;
    public short cp;
    /**
     * Flat triples read by getBagEquipPowerValue: an item-set key (see setItemSetDataKey), a power
     * index, and the bonus granted once enough pieces of that set are equipped.
     */
    public short[] itemSetData;
    public PlayerTurnMonster playerTurnMonster;
    /**
     * power and the two title pairs each name one power index. getPowerValueByBuffer adds the
     * paired value only when it is asked for that exact index.
     */
    public short power;
    public short powerValue;
    public short titlePower1;
    public short titlePowerValue1;
    public short titlePower2;
    public short titlePowerValue2;
    /**
     * getCountryBuffer adds this to indices 2, 4, 6, 8 and 10. Those are the percentage indices
     * getBaseValue uses for the five base attributes, so this value scales those attributes.
     */
    public byte countrypowerValue;
    /**
     * Optional. When set, getPowerValue and getBaseValue add its flat and percentage values to the
     * stat being computed.
     */
    public Skill formationSkill = null;
    /**
     * Stays -1 until a message supplies it. fromBytes, fromAutoEquipSkillData and fromSkillData
     * read it right after the autoSkillID array.
     */
    public int autoSkillID_Initiative = -1;
    public Player() {
        super((byte)3);
    }
    /**
     * Copies the combat fields so this player carries pl's battle state. battleBufferList and
     * fightPowerList are assigned as references, so buffers and fight powers added through either
     * player are seen by both. A null pl leaves everything unchanged.
     */
    public void copyBattleData(final Player pl) {
        if (pl != null) {
            hp = pl.hp;
            mp = pl.mp;
            position = pl.position;
            bStatus = pl.bStatus;
            battleBufferList = pl.battleBufferList;
            argo = pl.argo;
            hpMax = pl.hpMax;
            mpMax = pl.mpMax;
            speed = pl.speed;
            atk_str = pl.atk_str;
            atk_agi = pl.atk_agi;
            atk_magic = pl.atk_magic;
            atk_time = pl.atk_time;
            def_str = pl.def_str;
            def_agi = pl.def_agi;
            def_magic = pl.def_magic;
            dodge = pl.dodge;
            hitrate = pl.hitrate;
            hitMagic = pl.hitMagic;
            critical = pl.critical;
            forceHit = pl.forceHit;
            wil = pl.wil;
            tough = pl.tough;
            block = pl.block;
            brkArmor = pl.brkArmor;
            insight = pl.insight;
            def_field = pl.def_field;
            
            back = pl.back;
            magic_back = pl.magic_back;
            life_absorption = pl.life_absorption;
            mana_absorption = pl.mana_absorption;
            magic_penetration = pl.magic_penetration;
            heal_recovery = pl.heal_recovery;
            mana_recovery = pl.mana_recovery;
            recovery = pl.recovery;
            fightPowerList = pl.fightPowerList;
            keepout_atk_time = pl.keepout_atk_time;
        }
    }
    /**
     * Empties the list in place. Because copyBattleData and clonePlayer share this Vector, every
     * player holding it loses the entries as well.
     */
    public void clearFightPower() {
        fightPowerList.removeAllElements();
    }
    /**
     * Both arguments are narrowed to short, so values outside -32768..32767 keep only their low 16
     * bits.
     */
    public void addFightPower(final int paramIndex, final int value) {
        final short[] ss = { (short)paramIndex, (short)value };
        fightPowerList.addElement(ss);
    }
    /**
     * Drops the buffer list reference without calling destroy on the buffers, unlike
     * clearBufferList. It also zeroes bStatus and every battle offset. hp, mp and fightPowerList
     * are left as they are.
     */
    public void resetBattleBuffer() {
        bStatus = 0;
        battleBufferList = null;
        argo = 0;
        hpMax = 0;
        mpMax = 0;
        speed = 0;
        atk_str = 0;
        atk_agi = 0;
        atk_magic = 0;
        atk_time = 0;
        def_str = 0;
        def_agi = 0;
        def_magic = 0;
        dodge = 0;
        hitrate = 0;
        hitMagic = 0;
        critical = 0;
        forceHit = 0;
        wil = 0;
        tough = 0;
        block = 0;
        brkArmor = 0;
        insight = 0;
        def_field = 0;
        
        back = 0;
        magic_back = 0;
        life_absorption = 0;
        mana_absorption = 0;
        magic_penetration = 0;
        heal_recovery = 0;
        mana_recovery = 0;
        recovery = 0;
        keepout_atk_time = 0;
        setTabStatus(false, 134217728);
        setTabStatus(false, 268435456);
        setTabStatus(false, 536870912);
    }
    /**
     * Refills hp and mp to the caps from get(29) and get(30), so equipment, skill and buffer
     * bonuses all count toward the new values.
     */
    public void resumeHPMP() {
        hp = get(29);
        mp = get(30);
    }
    /**
     * Only lowers hp and mp to the current caps, for use after a cap has dropped. It never raises
     * them.
     */
    public void checkHPMP() {
        final int maxHp = this.get(29);
        if (this.hp > maxHp) {
            this.hp = maxHp;
        }
        final int maxMp = this.get(30);
        if (this.mp > maxMp) {
            this.mp = maxMp;
        }
    }
    /**
     * Null or blank text keeps the previous dialogAIFrame. Any other text replaces it with a new
     * frame a third of the screen wide and a draw count of 20.
     */
    public void checkBattleMsg(final String s) {
        if (s != null && s.trim().length() > 0) {
            this.dialogAIFrame = new MessageFrame(s, GameCanvas.SCREEN_WIDTH / 3, 1, 1, false);
            this.dialogAIFrame.setDrawCount(20);
        }
    }
    /**
     * The argument is a mask from Define.getBufferBitValue, so one call can set several bits;
     * clearBattleStatus and isBattleStatus take the same kind of mask.
     */
    public boolean setBattleStatus(final int paramInt) {
        boolean flag = true;
        bStatus |= paramInt;
        return flag;
    }
    public void clearBattleStatus(final int paramInt) {
        bStatus &= ~paramInt;
    }
    public boolean isBattleStatus(final int paramInt) {
        return (bStatus & paramInt) != 0;
    }
    /**
     * Clear-status buffers go to the front of the list, so runBufferList reaches them before the
     * buffers they cancel. Any other buffer sets its status bit, trims older buffers of the same
     * kind through checkBufferSize, and is then appended. A null buffer is ignored.
     */
    public void addBuffer(final Buffer buffer) {
        if (buffer != null) {
            if (battleBufferList == null) {
                battleBufferList = new Vector();
            }
            if (buffer.isClearStatusBitBuffer()) {
                battleBufferList.insertElementAt(buffer, 0);
            }
            else {
                final boolean setBattleStatus = setBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                if (!setBattleStatus) {
                    buffer.clearStatus();
                }
                else {
                    // Runs before the append, so the new buffer is not counted among the existing
                    // ones it is compared with.
                    checkBufferSize(buffer);
                }
                battleBufferList.addElement(buffer);
                // When checkBufferSize drops an older buffer with the same status, it may clear
                // the very bit the new buffer needs. Setting the bit again after the append
                // restores it.
                if (setBattleStatus) {
                    setBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                }
            }
        }
    }
    /**
     * Makes room for buffer among the existing buffers with a nonzero status, scanning from newest
     * to oldest. If the new buffer is die-status, every existing die-status buffer is destroyed.
     * Otherwise the second match of the same Define.getBufferType is destroyed and the scan stops.
     * Example: with A and B of type T listed and C of type T incoming, B counts one, A counts two
     * and is removed, leaving B and C.
     */
    private final void checkBufferSize(final Buffer buffer) {
        byte b = 0;
        if (buffer.getStatus() != 0) {
            int n = 0;
            for (int i = battleBufferList.size() - 1; i >= 0; --i) {
                final Buffer buffer2 = (Buffer)battleBufferList.elementAt(i);
                if (buffer2 != null && buffer2.getStatus() != 0) {
                    if (buffer.isDieStatus() && buffer2.isDieStatus()) {
                        this.clearBattleStatus(Define.getBufferBitValue(buffer2.getStatus()));
                        buffer2.destroy(this);
                        battleBufferList.removeElement(buffer2);
                    }
                    else if (Define.getBufferType(buffer2.getStatus()) == Define.getBufferType(buffer.getStatus()) && ++n >= 2) {
                        b = buffer2.getStatus();
                        buffer2.destroy(this);
                        battleBufferList.removeElement(buffer2);
                        break;
                    }
                }
            }
            // The removed buffer's bit is cleared only when no remaining buffer has exactly the
            // same status value.
            if (b != 0) {
                boolean b2 = false;
                for (int j = 0; j < battleBufferList.size(); ++j) {
                    final Buffer buffer3 = (Buffer)battleBufferList.elementAt(j);
                    if (buffer3 != null && buffer3.getStatus() == b) {
                        b2 = true;
                        break;
                    }
                }
                if (!b2) {
                    this.clearBattleStatus(Define.getBufferBitValue(b));
                }
            }
        }
    }
    /**
     * With b true every buffer is destroyed; with b false, buffers with cannot-relive status are
     * kept. Walking backwards lets elements be removed during the loop. The list becomes null when
     * nothing is left.
     */
    public void clearBufferList(final boolean b) {
        if (battleBufferList != null) {
            for (int i = battleBufferList.size() - 1; i >= 0; --i) {
                final Buffer buffer = (Buffer)battleBufferList.elementAt(i);
                if (buffer != null && (b || !buffer.isCannotReliveStatus())) {
                    buffer.destroy(this);
                    battleBufferList.removeElement(buffer);
                    this.clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                }
            }
            if (battleBufferList.size() <= 0) {
                battleBufferList = null;
            }
        }
    }
    /**
     * Destroys every buffer whose status has the same type as b and clears each one's bit. The
     * list is kept even if it ends up empty.
     */
    public void removeBufferByStatus(final byte b) {
        if (battleBufferList != null) {
            for (int i = battleBufferList.size() - 1; i >= 0; --i) {
                final Buffer buffer = (Buffer)battleBufferList.elementAt(i);
                if (buffer != null && buffer.isSameStatusType(b)) {
                    buffer.destroy(this);
                    battleBufferList.removeElement(buffer);
                    this.clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                }
            }
        }
    }
    /**
     * With b true, each buffer runs once and adds its results to the returned vector. Any later
     * buffer cancelled by a clear-status buffer is finished and queued for removal. With b false
     * nothing runs, and only buffers whose last time has reached zero or below are queued. Queued
     * buffers are then destroyed and removed. The method returns null when there is no list;
     * otherwise it returns the result vector, which is empty when b is false.
     */
    public Vector runBufferList(final boolean b) {
        if (battleBufferList != null) {
            final Vector vector = new Vector();
            final Vector vector2 = new Vector();
            for (int i = 0; i < battleBufferList.size(); ++i) {
                final Buffer buffer = (Buffer)battleBufferList.elementAt(i);
                if (buffer != null) {
                    if (b) {
                        buffer.run(this, vector);
                        // A run can leave battleBufferList null. Returning at once stops the loop
                        // from reading a list that no longer exists, and it also skips the cleanup
                        // below.
                        if (battleBufferList == null) {
                            return vector;
                        }
                        // For a clear-status buffer, getAddValue holds the status type to cancel.
                        // Only buffers after it in the list are checked, which is why addBuffer
                        // puts such buffers at the front.
                        if (buffer.isClearStatusBitBuffer()) {
                            for (int j = i + 1; j < battleBufferList.size(); ++j) {
                                final Buffer buffer2 = (Buffer)battleBufferList.elementAt(j);
                                if (buffer2 != null && buffer2.isSameStatusType((byte)buffer.getAddValue())) {
                                    buffer2.finish();
                                    vector2.addElement(buffer2);
                                }
                            }
                        }
                    }
                    else {
                        if (buffer.getLastTime() > 0) {
                            continue;
                        }
                        vector2.addElement(buffer);
                    }
                }
            }
            // Removal waits until iteration is finished, so indexes stay valid while buffers run.
            final int size = vector2.size();
            if (size > 0) {
                for (int k = 0; k < size; ++k) {
                    final Buffer buffer3 = (Buffer)vector2.elementAt(k);
                    buffer3.destroy(this);
                    battleBufferList.removeElement(buffer3);
                    this.clearBattleStatus(Define.getBufferBitValue(buffer3.getStatus()));
                }
                // Clearing a removed buffer's bit can also clear a bit that a surviving buffer
                // with the same mask still needs. All survivors therefore set their bits again.
                for (int l = 0; l < battleBufferList.size(); ++l) {
                    final Buffer buffer4 = (Buffer)battleBufferList.elementAt(l);
                    if (buffer4 != null) {
                        this.setBattleStatus(Define.getBufferBitValue(buffer4.getStatus()));
                    }
                }
                return vector;
            }
            return vector;
        }
        return null;
    }
    /**
     * Zero or negative hp counts as dead.
     */
    public boolean isDead() {
        return this.hp <= 0;
    }
    public boolean isDeadNoWithDelay() {
        return this.isDead() && !this.isDeadDelay();
    }
    /**
     * True when the battle bit for buffer status 29 is set and tab status 536870912 is clear.
     * isDeadNoWithDelay is true only when hp is at or below zero and this state is absent.
     */
    public boolean isDeadDelay() {
        return this.isBattleStatus(Define.getBufferBitValue(29)) && !isTabStatus(536870912);
    }
    /**
     * Uses the same HP and MP formulas as get(29) and get(30), but without the get(118) term.
     * Every other index goes straight to Model.get and bypasses this class's get, so
     * Player-specific indices such as 6 or 31 are not handled here.
     */
    public int getOld(final int n) {
        int value = 0;
        switch (n) {
            case 29: {
                final int value2 = this.get(106);
                // Example: get(7)=20, get(6)=10 and get(106)=10 give 20*65/10 + 30 + 100 + 9*40 =
                // 620 before bonuses, and the result is clamped to at least 1.
                value = this.getPowerValue((this.get(7) * 65 / 10 + this.get(6) * 3 + 100 + (value2 - 1) * 40), this.hpMax, 11, 12, (byte)1, 1, 9999999);
                break;
            }
            case 30: {
                final int value4 = this.get(106);
                value = this.getPowerValue((this.get(9) * 75 / 10 + this.get(10) * 35 / 10 + 50 + (value4 - 1) * 10), this.mpMax, 13, 14, (byte)1, 1, 9999999);
                break;
            }
            default: {
                value = super.get(n);
                break;
            }
        }
        return value;
    }
    /**
     * Answers attribute indices. Stored counters come back unchanged. Derived stats are built by
     * getBaseValue or getPowerValue from other indices, so one call can pass through several
     * nested get calls. Indices not listed here fall through to Model.get.
     */
    @Override
    public int get(final int n) {
        int value = 0;
        switch (n) {
            case 0: {
                value = this.exp;
                break;
            }
            case 1: {
                value = this.expMax;
                break;
            }
            case 2: {
                value = this.hp;
                break;
            }
            case 3: {
                value = this.mp;
                break;
            }
            case 4: {
                value = this.cp;
                break;
            }
            case 5: {
                value = this.sp;
                break;
            }
            case 6: {
                // getBaseValue takes a flat index and a percentage index for each attribute: 1/2
                // for str, 3/4 for con, 5/6 for agi, 7/8 for ilt and 9/10 for wis. Each result is
                // clamped to 0..32767.
                value = this.getBaseValue(this.str, 1, 2, (byte)1, 0, 32767);
                break;
            }
            case 7: {
                value = this.getBaseValue(this.con, 3, 4, (byte)1, 0, 32767);
                break;
            }
            case 8: {
                value = this.getBaseValue(this.agi, 5, 6, (byte)1, 0, 32767);
                break;
            }
            case 9: {
                value = this.getBaseValue(this.ilt, 7, 8, (byte)1, 0, 32767);
                break;
            }
            case 10: {
                value = this.getBaseValue(this.wis, 9, 10, (byte)1, 0, 32767);
                break;
            }
            case 11: {
                value = this.money1;
                break;
            }
            case 12: {
                value = this.money2;
                break;
            }
            case 13: {
                value = this.money3;
                break;
            }
            case 15: {
                value = this.numStroe;
                break;
            }
            case 16: {
                value = this.countryHonor;
                break;
            }
            case 17: {
                value = this.cityId;
                break;
            }
            case 18: {
                value = this.killCount;
                break;
            }
            case 19: {
                value = this.Pkwincount;
                break;
            }
            case 20: {
                value = this.Pklosecount;
                break;
            }
            case 21: {
                value = this.totalOnline;
                break;
            }
            case 22: {
                value = this.partnerId;
                break;
            }
            // HP cap, also used by addValue(2) and resumeHPMP. Example with get(7)=20, get(6)=10,
            // get(106)=10 and get(118)=0: 130 + 30 + 100 + 360 = 620. getPowerValue then applies
            // flat index 11 and percentage index 12, adds hpMax and clamps to 1..9999999.
            case 29: {
                final int value2 = this.get(106);
                final int value3 = this.get(118);
                value = this.getPowerValue((this.get(7) * 65 / 10 + this.get(6) * 3 + 100 + (value2 + value3 - 1) * 40), this.hpMax, 11, 12, (byte)1, 1, 9999999);
                break;
            }
            // MP cap. With get(9)=20, get(10)=10 and get(106)+get(118)=10, the base is 150 + 35 +
            // 50 + 90 = 325. Flat index 13, percentage index 14 and mpMax are then applied.
            case 30: {
                final int value4 = this.get(106);
                final int value5 = this.get(118);
                value = this.getPowerValue((this.get(9) * 75 / 10 + this.get(10) * 35 / 10 + 50 + (value4 + value5 - 1) * 10), this.mpMax, 13, 14, (byte)1, 1, 9999999);
                break;
            }
            // Example: get(8)=40 and get(10)=20 give a base speed of 120 + 30 = 150.
            case 31: {
                value = this.getPowerValue(this.get(8) * 3 + this.get(10) * 15 / 10, this.speed, 53, 23, (byte)1, 0, 1000000);
                break;
            }
            case 32: {
                // Without a bag the attack type is 0.
                if (this.bag == null) {
                    value = 0;
                    break;
                }
                value = this.bag.get(8);
                break;
            }
            // Takes the larger of the two weapon slot values: get(73) comes from bag slot 8 and
            // get(75) from slot 10.
            case 33: {
                final int get = this.get(73);
                final int get2 = this.get(75);
                value = ((get2 > get) ? get2 : get);
                break;
            }
            case 34: {
                final int get3 = this.get(74);
                final int get4 = this.get(76);
                value = ((get4 > get3) ? get4 : get3);
                break;
            }
            // Unarmed (type -401), the count starts at skill and bag power 127 plus 1; armed, it
            // starts at get(77)+get(78). addWeaponSkillAtkTime then adds the weapon-specific and
            // general bonuses, and atk_time is added with the result kept in 1..99. Example,
            // unarmed with no bonuses: 0 + 1 + 0 = 1.
            case 35: {
                final int equipWeaponType = this.getEquipWeaponType();
                final int sum = this.addWeaponSkillAtkTime((equipWeaponType == -401) ? (this.getSkillPowerValue(1, 127) + 1 + this.getBagEquipPowerValue(127, true)) : (this.get(77) + this.get(78)), equipWeaponType);
                value = Tool.sumValue(sum, this.atk_time, 1, 99);
                break;
            }
            // The trailing true makes getPowerValue add power 138 to the percentage when no weapon
            // is equipped.
            case 36: {
                value = this.getPowerValue(this.get(8) * 3 + this.get(6) * 5, this.atk_str, 58, 28, (byte)1, 0, 1000000, true);
                break;
            }
            case 37: {
                value = this.getPowerValue(this.get(6) * 5 + this.get(8) * 5, this.atk_agi, 59, 29, (byte)1, 0, 1000000, true);
                break;
            }
            // The base is scaled by (get(44)+900)/1000. get(44)=100 leaves it unchanged, while the
            // minimum get(44) of 20 scales it by 920/1000, so a base of 200 becomes 184.
            case 38: {
                final int n2 = (this.get(9) * 3 + this.get(10) * 2) * (this.get(44) + 900) / 1000;
                value = this.getPowerValue(n2, this.atk_magic, 60, 30, (byte)1, 0, 1000000);
                break;
            }
            case 39: {
                // The physical defence bases start at eight times get(7), while magic defence uses
                // get(9) and get(10). When a bag exists, the bag's value for that defence is
                // added.
                int n3 = this.get(7) * 8;
                if (this.bag != null) {
                    n3 += this.bag.get(1);
                }
                value = this.getPowerValue(n3, this.def_str, 61, 31, (byte)1, 0, 65535);
                break;
            }
            case 40: {
                int n4 = this.get(7) * 8;
                if (this.bag != null) {
                    n4 += this.bag.get(2);
                }
                value = this.getPowerValue(n4, this.def_agi, 62, 32, (byte)1, 0, 65535);
                break;
            }
            case 41: {
                int n5 = (this.get(10) * 2 + this.get(9)) * 2;
                if (this.bag != null) {
                    n5 += this.bag.get(3);
                }
                value = this.getPowerValue(n5, this.def_magic, 63, 33, (byte)1, 0, 65535);
                break;
            }
            case 42: {
                value = this.getPowerValue((this.get(8) + this.get(10)) * 10 / 25, this.dodge, 55, 25, (byte)1, 0, 32767);
                break;
            }
            // Reads bag field 4 from slot 8 (a negative value counts as 0) and from slot 10. When
            // both are positive the smaller wins; when only slot 10 is positive, it is used.
            // Example: 15 and 12 give 12, and get(8)=40 adds 8, for a base of 20. With no bag the
            // base is 0.
            case 43: {
                int n6 = 0;
                if (this.bag != null) {
                    int n7 = this.bag.get(4, (short)8);
                    if (n7 < 0) {
                        n7 = 0;
                    }
                    final int value6 = this.bag.get(4, (short)10);
                    if (value6 > 0) {
                        if (n7 > 0) {
                            n7 = ((value6 < n7) ? value6 : n7);
                        }
                        else {
                            n7 = value6;
                        }
                    }
                    n6 = this.get(8) / 5 + n7;
                }
                value = this.getPowerValue(n6, this.hitrate, 54, 24, (byte)1, 0, 32767);
                break;
            }
            case 44: {
                // Fixed base of 100 and a floor of 20, so bonuses can never push this below 20.
                value = this.getPowerValue(100, this.hitMagic, 56, 26, (byte)1, 20, 32767);
                break;
            }
            case 45: {
                value = this.getPowerValue(0, this.critical, 57, 27, (byte)1, 0, 32767);
                break;
            }
            case 46: {
                // Base of 30 with a hard cap of 70, whatever the bonuses.
                value = this.getPowerValue(30, this.forceHit, 76, 46, (byte)1, 0, 70);
                break;
            }
            case 47: {
                value = this.exp_up;
                break;
            }
            case 48: {
                value = this.getPowerValue((this.get(10) * 3 + this.get(9)) / 10, this.wil, 64, 34, (byte)1, 0, 1000000);
                break;
            }
            case 49: {
                value = this.getPowerValue((this.get(7) * 2 + this.get(6)) / 10, this.tough, 65, 35, (byte)1, 0, 1000000);
                break;
            }
            case 51: {
                value = this.getPowerValue(this.get(8) / 5, this.block, 67, 37, (byte)1, 0, 32767);
                break;
            }
            case 52: {
                final int get5 = this.get(8);
                value = this.getPowerValue(get5 + this.get(6) * 3, this.brkArmor, 69, 39, (byte)1, 0, 32767);
                break;
            }
            case 53: {
                value = this.getPowerValue((this.get(10) * 2 + this.get(9)) / 10, this.insight, 68, 38, (byte)1, 0, 32767);
                break;
            }
            case 54: {
                final int get6 = this.get(9) * 2;
                value = this.getPowerValue(get6 + this.get(10) * 3, this.def_field, 70, 40, (byte)1, 0, 32767);
                break;
            }
            case 55: {
                value = this.getPowerValue(0, this.back, 71, 41, (byte)1, 0, 32767);
                break;
            }
            case 56: {
                value = this.getPowerValue(0, this.magic_back, 72, 42, (byte)1, 0, 32767);
                break;
            }
            case 57: {
                value = this.getPowerValue(0, this.life_absorption, 73, 43, (byte)1, 0, 1000);
                break;
            }
            case 58: {
                value = this.getPowerValue(0, this.mana_absorption, 74, 44, (byte)1, 0, 1000);
                break;
            }
            case 59: {
                final int get7 = this.get(10);
                value = this.getPowerValue(get7 + this.get(9) * 2, this.magic_penetration, 75, 45, (byte)1, 0, 32767);
                break;
            }
            case 60: {
                value = this.getPowerValue(0, this.heal_recovery, 77, 47, (byte)1, 0, 32767);
                break;
            }
            case 61: {
                value = this.getPowerValue(0, this.mana_recovery, 78, 48, (byte)1, 0, 32767);
                break;
            }
            case 62: {
                value = this.recovery;
                break;
            }
            case 63: {
                value = this.argo;
                break;
            }
            case 64: {
                // Constant; nothing in this class changes it.
                value = 70;
                break;
            }
            case 200: {
                // Indices 200 to 205 have no base and no offset. The value is only the bonus
                // stored under power indices 168 to 173.
                value = this.getPowerValue(0, 0, 168, 0, (byte)1, 0, 32767);
                break;
            }
            case 201: {
                value = this.getPowerValue(0, 0, 169, 0, (byte)1, 0, 32767);
                break;
            }
            case 202: {
                value = this.getPowerValue(0, 0, 170, 0, (byte)1, 0, 32767);
                break;
            }
            case 203: {
                value = this.getPowerValue(0, 0, 171, 0, (byte)1, 0, 32767);
                break;
            }
            case 204: {
                value = this.getPowerValue(0, 0, 172, 0, (byte)1, 0, 32767);
                break;
            }
            case 205: {
                value = this.getPowerValue(0, 0, 173, 0, (byte)1, 0, 32767);
                break;
            }
            case 119: {
                value = this.exp2;
                break;
            }
            case 120: {
                value = this.expMax2;
                break;
            }
            case 122: {
                value = this.combatPoint;
                break;
            }
            case 68: {
                value = this.integral;
                break;
            }
            case 250: {
                // Adds the bonus under power index 178 to keepout_atk_time and caps the result at
                // 100.
                value = this.getPowerValue(0, this.keepout_atk_time, 178, 0, (byte)1, 0, 100);
                break;
            }
            case 71: {
                // Returns -1 rather than 0 when there is no bag.
                if (this.bag == null) {
                    value = -1;
                    break;
                }
                value = this.bag.get(9, (short)8);
                break;
            }
            case 72: {
                if (this.bag == null) {
                    value = -1;
                    break;
                }
                value = this.bag.get(9, (short)10);
                break;
            }
            case 75: {
                // Cases 73 to 76 read bag field 5 or 6 from slot 8 or slot 10 and treat negatives
                // as 0. addWeaponSkillDamageOrDur then scales the amount using the item in that
                // slot. get(33) and get(34) pick the larger slot.
                int n8 = 0;
                if (this.bag != null) {
                    int n9 = this.bag.get(5, (short)10);
                    if (n9 < 0) {
                        n9 = 0;
                    }
                    n8 = this.addWeaponSkillDamageOrDur(n9, 10);
                }
                value = Tool.sumValue(n8, 0, 0, 99999999);
                break;
            }
            case 74: {
                int n10 = 0;
                if (this.bag != null) {
                    int n11 = this.bag.get(6, (short)8);
                    if (n11 < 0) {
                        n11 = 0;
                    }
                    n10 = this.addWeaponSkillDamageOrDur(n11, 8);
                }
                value = Tool.sumValue(n10, 0, 0, 99999999);
                break;
            }
            case 73: {
                int n12 = 0;
                if (this.bag != null) {
                    int n13 = this.bag.get(5, (short)8);
                    if (n13 < 0) {
                        n13 = 0;
                    }
                    n12 = this.addWeaponSkillDamageOrDur(n13, 8);
                }
                value = Tool.sumValue(n12, 0, 0, 99999999);
                break;
            }
            case 76: {
                int n14 = 0;
                if (this.bag != null) {
                    int n15 = this.bag.get(6, (short)10);
                    if (n15 < 0) {
                        n15 = 0;
                    }
                    n14 = this.addWeaponSkillDamageOrDur(n15, 10);
                }
                value = Tool.sumValue(n14, 0, 0, 99999999);
                break;
            }
            case 77: {
                // With no bag the result is 1. A negative bag value gives 0 directly. Otherwise
                // the result is the bag value plus one, kept in 1..99.
                int n16 = 0;
                if (this.bag != null) {
                    n16 = this.bag.get(7, (short)8);
                    if (n16 < 0) {
                        value = 0;
                        break;
                    }
                }
                value = Tool.sumValue(n16 + 1, 0, 1, 99);
                break;
            }
            case 78: {
                int n17 = 0;
                if (this.bag != null) {
                    n17 = this.bag.get(7, (short)10);
                    if (n17 < 0) {
                        value = 0;
                        break;
                    }
                }
                value = Tool.sumValue(n17 + 1, 0, 1, 99);
                break;
            }
            case 91: {
                value = this.hpDisplay;
                break;
            }
            case 92: {
                value = this.mpDisplay;
                break;
            }
            default: {
                value = super.get(n);
                break;
            }
        }
        return value;
    }
    /**
     * Spends one point of keepout_atk_time, never going below 0. It then offers the use to buffers
     * from newest to oldest and stops at the first whose useKeeAtkTime returns true.
     */
    public void doKeepAtkTime(final Battle battle) {
        this.addValue(250, -1);
        if (battleBufferList != null) {
            for (int i = battleBufferList.size() - 1; i >= 0; --i) {
                final Buffer buffer = (Buffer)battleBufferList.elementAt(i);
                if (buffer != null && buffer.useKeeAtkTime()) {
                    break;
                }
            }
        }
    }
    /**
     * sum2 is the base value plus the flat bonuses under addValue from skills of type b, buffers,
     * the bag, formationSkill and playerTurnMonster. n5 is the matching percentage under n2. The
     * result is sum2 raised by n5 percent, plus the battle offset n, clamped to sum..n3.
     */
    private int getPowerValue(final int value, final int n, final int addValue, final int n2, final byte b, final int sum, final int n3, final boolean b2) {
        final int get = this.getSkillPowerValue(b, addValue);
        final int value2 = this.getSkillPowerValue(b, n2);
        int sum2 = get + value + this.getPowerValueByBuffer(addValue);
        int n5 = value2 + this.getPowerValueByBuffer(n2);
        if (this.bag != null) {
            sum2 += this.getBagEquipPowerValue(addValue);
            n5 += this.getBagEquipPowerValue(n2);
        }
        if (this.formationSkill != null) {
            sum2 += this.formationSkill.getPowerValue(addValue);
            n5 += this.formationSkill.getPowerValue(n2);
        }
        if (this.playerTurnMonster != null) {
            sum2 += this.playerTurnMonster.getPowerValue(addValue);
            n5 += this.playerTurnMonster.getPowerValue(n2);
        }
        // Only when b2 is set and no weapon is equipped: bag and skill power 138 raise the
        // percentage.
        if (b2 && this.getEquipWeaponType() == -401) {
            if (this.bag != null) {
                n5 += this.getBagEquipPowerValue(138);
            }
            n5 += this.getSkillPowerValue(1, 138);
        }
        // Example: base 100, skill flat 20, percentage 10 and offset 5 give 10*120/100 + 120 =
        // 132, then 137 after the offset, before clamping. Integer division drops fractions.
        return Tool.sumValue(n5 * sum2 / 100 + sum2, n, sum, n3);
    }
    private int getPowerValue(final int n, final int n2, final int n3, final int n4, final byte b, final int n5, final int n6) {
        return this.getPowerValue(n, n2, n3, n4, b, n5, n6, false);
    }
    /**
     * Sums the power, the two title powers and every fightPowerList entry whose index equals n,
     * then adds the country value. Duplicate entries all count.
     */
    public int getPowerValueByBuffer(final int n) {
        int powerValue = 0;
        if (this.power == n) {
            powerValue += this.powerValue;
        }
        if (this.titlePower1 == n) {
            powerValue += this.titlePowerValue1;
        }
        if (this.titlePower2 == n) {
            powerValue += this.titlePowerValue2;
        }
        for (int i = 0; i < this.fightPowerList.size(); ++i) {
            final short[] array = (short[])this.fightPowerList.elementAt(i);
            if (array[0] == n) {
                powerValue += array[1];
            }
        }
        return powerValue + this.getCountryBuffer(n);
    }
    /**
     * Only the five base-attribute percentage indices receive countrypowerValue; every other index
     * gets 0.
     */
    public int getCountryBuffer(final int n) {
        switch (n) {
            case 2:
            case 4:
            case 6:
            case 8:
            case 10: {
                return this.countrypowerValue;
            }
            default: {
                return 0;
            }
        }
    }
    /**
     * Weapon types 21 and 22 use range anime 1301. Every other type, unarmed included, returns 0.
     */
    public int getAttackRangeAnime() {
        final int equipWeaponType = this.getEquipWeaponType();
        return (equipWeaponType == 21 || equipWeaponType == 22) ? 1301 : 0;
    }
    /**
     * Returns 0 for weapon types 19, 21, 22, 23, 34, 35 and 36, and 1 for every other type,
     * unarmed included.
     */
    public byte getAttakAnimePos() {
        final int equipWeaponType = this.getEquipWeaponType();
        if (equipWeaponType == 21 || equipWeaponType == 22 || equipWeaponType == 23 || equipWeaponType == 19 || equipWeaponType == 34 || equipWeaponType == 35 || equipWeaponType == 36) {
            return 0;
        }
        return 1;
    }
    /**
     * Reads a full player record into player. Fields are read strictly in sequence, so any change
     * here must match the message writer. countryName and countryRank are present only when the
     * country id is zero or more, and partnerName only when partnerId is zero or more.
     */
    public static void fromBytes(final Message message, final Player player) {
        final int int1 = message.getInt();
        player.setId(int1);
        String s = null;
        s = message.getString();
        player.setName(s);
        s = message.getString();
        player.setInfo(s);
        s = message.getString();
        player.setTitle(s);
        player.setSex(message.getByte());
        player.setRace(message.getByte());
        player.setJob(message.getByte());
        player.setLevel(message.getByte());
        player.setLevel2(message.getByte());
        player.exp2 = message.getInt();
        player.expMax2 = message.getInt();
        player.setIcon1(message.getInt());
        player.setIcon2(message.getInt());
        player.setIcon3(message.getInt());
        player.setSetting(message.getInt());
        player.setStatus(message.getInt());
        player.setMode(message.getByte());
        final int int2 = message.getInt();
        player.setCountryId(int2);
        if (int2 >= 0) {
            s = message.getString();
            player.setCountryName(s);
            player.setCountryRank(message.getByte());
        }
        player.exp = message.getInt();
        player.expMax = message.getInt();
        player.hp = message.getInt();
        player.mp = message.getInt();
        player.cp = message.getShort();
        player.sp = message.getInt();
        player.str = message.getShort();
        player.con = message.getShort();
        player.agi = message.getShort();
        player.ilt = message.getShort();
        player.wis = message.getShort();
        player.money1 = message.getInt();
        player.money2 = message.getInt();
        player.money3 = message.getInt();
        player.numBag = message.getByte();
        player.numStroe = message.getByte();
        player.countryHonor = message.getInt();
        player.cityId = message.getInt();
        player.killCount = message.getInt();
        player.Pkwincount = message.getInt();
        player.Pklosecount = message.getInt();
        player.masterFlag = message.getByte();
        player.partnerId = message.getInt();
        if (player.partnerId >= 0) {
            player.partnerName = message.getString();
        }
        player.helpCountry = message.getString();
        player.lovePlayer = message.getString();
        player.integral = message.getInt();
        player.arenaPoint = message.getInt();
        player.skyarenaPoint = message.getInt();
        player.combatPoint = message.getInt();
        player.vipLevel = message.getByte();
        player.vipLevel2 = message.getByte();
        player.superQqLevel = message.getByte();
        // The count byte sizes autoSkillID, which is replaced rather than merged. The initiative
        // id follows the array.
        final int n = message.getByte();
        player.autoSkillID = new short[n];
        for (int i = 0; i < n; ++i) {
            player.autoSkillID[i] = message.getShort();
        }
        player.autoSkillID_Initiative = message.getShort();
        player.fromItemSetData(message);
        // The power index and the two title power indices arrive as bytes converted by
        // Tool.byte2short; their values arrive as shorts.
        player.power = Tool.byte2short(message.getByte());
        player.powerValue = message.getShort();
        player.titlePower1 = Tool.byte2short(message.getByte());
        player.titlePowerValue1 = message.getShort();
        player.titlePower2 = Tool.byte2short(message.getByte());
        player.titlePowerValue2 = message.getShort();
        player.countrypowerValue = message.getByte();
        player.setEnchantValue(message.getInt());
    }
    /**
     * Builds a new Player holding this one's level, hp, mp, base attributes and power data. bag,
     * skillList, fightPowerList, formationList and itemSetData are the same objects, not copies,
     * so equipping or learning through the clone changes this player too. Battle offsets other
     * than hpMax, mpMax and keepout_atk_time are not copied, and neither are icon1 to icon3.
     */
    public Player clonePlayer() {
        final Player player = new Player();
        player.level = this.level;
        player.hp = this.hp;
        player.mp = this.mp;
        player.hpMax = this.hpMax;
        player.mpMax = this.mpMax;
        player.cp = this.cp;
        player.str = this.str;
        player.con = this.con;
        player.agi = this.agi;
        player.ilt = this.ilt;
        player.wis = this.wis;
        player.itemSetData = this.itemSetData;
        player.titlePower1 = this.titlePower1;
        player.titlePowerValue1 = this.titlePowerValue1;
        player.titlePower2 = this.titlePower2;
        player.titlePowerValue2 = this.titlePowerValue2;
        player.power = this.power;
        player.powerValue = this.powerValue;
        player.powerExpireTime = this.powerExpireTime;
        player.fightPowerList = this.fightPowerList;
        player.skillList = this.skillList;
        player.bag = this.bag;
        player.level2 = this.level2;
        player.countrypowerValue = this.countrypowerValue;
        player.keepout_atk_time = this.keepout_atk_time;
        player.formationList = this.formationList;
        player.formationSkill = this.formationSkill;
        player.iconpet1 = this.iconpet1;
        return player;
    }
    public void setBag(final PlayerBag bag) {
        this.bag = bag;
    }
    /**
     * Returns 0 when there is no bag.
     */
    public int getItemNumByIdInBag(final int value) {
        return (this.bag == null) ? 0 : this.bag.getItemNumByID(value);
    }
    /**
     * Applies a change to an attribute index. Most cases add n2 and clamp into a fixed range.
     * Cases 22, 65, 122 and 5001 to 5004 overwrite the value with n2 instead. Unhandled indices
     * fall through to Model.addValue.
     */
    @Override
    public void addValue(final int n, final int n2) {
        this.readAddValue = n2;
        switch (n) {
            case 0: {
                // exp cannot exceed expMax, so expMax (index 1 or 5002) must be raised before exp
                // can be added beyond the old cap.
                this.exp = Tool.sumValue(this.exp, n2, 0, this.expMax);
                break;
            }
            case 1: {
                this.expMax = Tool.sumValue(this.expMax, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 2: {
                // hp stays in 0..get(29), and the cap is evaluated at call time with all bonuses
                // included.
                this.hp = Tool.sumValue(this.hp, n2, 0, this.get(29));
                break;
            }
            case 3: {
                this.mp = Tool.sumValue(this.mp, n2, 0, this.get(30));
                break;
            }
            case 4: {
                this.cp = (short)Tool.sumValue(this.cp, n2, 0, 32767);
                break;
            }
            case 5: {
                this.sp = Tool.sumValue(this.sp, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 6: {
                // Changing str or con can lower get(29), so hp is pulled down to the new cap. ilt
                // and wis do the same for mp, and agi affects nothing else here.
                this.str = (short)Tool.sumValue(this.str, n2, 0, 32767);
                final int get = this.get(29);
                if (this.hp > get) {
                    this.hp = get;
                    break;
                }
                break;
            }
            case 7: {
                this.con = (short)Tool.sumValue(this.con, n2, 0, 32767);
                final int get2 = this.get(29);
                if (this.hp > get2) {
                    this.hp = get2;
                    break;
                }
                break;
            }
            case 8: {
                this.agi = (short)Tool.sumValue(this.agi, n2, 0, 32767);
                break;
            }
            case 9: {
                this.ilt = (short)Tool.sumValue(this.ilt, n2, 0, 32767);
                final int get3 = this.get(30);
                if (this.mp > get3) {
                    this.mp = get3;
                    break;
                }
                break;
            }
            case 10: {
                this.wis = (short)Tool.sumValue(this.wis, n2, 0, 32767);
                final int get4 = this.get(30);
                if (this.mp > get4) {
                    this.mp = get4;
                    break;
                }
                break;
            }
            case 11: {
                this.money1 = Tool.sumValue(this.money1, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 12: {
                this.money2 = Tool.sumValue(this.money2, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 13: {
                // money3 is handled by hand. If adding a positive amount to a positive balance
                // wraps past Integer.MAX_VALUE, the balance saturates at that value; otherwise the
                // sum is floored at 0. Example: MAX_VALUE - 5 plus 10 wraps negative and so
                // becomes MAX_VALUE.
                if (this.money3 > 0 && n2 > 0 && this.money3 + n2 < 0) {
                    this.money3 = Integer.MAX_VALUE;
                    break;
                }
                this.money3 += n2;
                if (this.money3 < 0) {
                    this.money3 = 0;
                }
                break;
            }
            case 15: {
                // numStroe is a byte capped at 60.
                this.numStroe = (byte)Tool.sumValue(this.numStroe, n2, 0, 60);
                break;
            }
            case 16: {
                this.countryHonor = Tool.sumValue(this.countryHonor, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 18: {
                this.killCount = Tool.sumValue(this.killCount, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 19: {
                this.Pkwincount = Tool.sumValue(this.Pkwincount, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 20: {
                this.Pklosecount = Tool.sumValue(this.Pklosecount, n2, 0, Integer.MAX_VALUE);
                break;
            }
            case 22: {
                this.partnerId = n2;
                break;
            }
            case 31: {
                // Pattern shared by the battle offsets: remember the old value, add with clamping,
                // then store the real change in readAddValue. Example: atk_str 5 with n2 = -10
                // clamps to 0, so readAddValue is -5.
                final int speed = this.speed;
                this.speed = Tool.sumValue(this.speed, n2, 0, 1000000);
                this.readAddValue = this.speed - speed;
                break;
            }
            case 35: {
                final byte atk_time = this.atk_time;
                this.atk_time = (byte)Tool.sumValue(this.atk_time, n2, 0, 99);
                this.readAddValue = this.atk_time - atk_time;
                break;
            }
            case 36: {
                final int atk_str = this.atk_str;
                this.atk_str = Tool.sumValue(this.atk_str, n2, 0, 1000000);
                this.readAddValue = this.atk_str - atk_str;
                break;
            }
            case 37: {
                final int atk_agi = this.atk_agi;
                this.atk_agi = Tool.sumValue(this.atk_agi, n2, 0, 1000000);
                this.readAddValue = this.atk_agi - atk_agi;
                break;
            }
            case 38: {
                final int atk_magic = this.atk_magic;
                this.atk_magic = Tool.sumValue(this.atk_magic, n2, 0, 1000000);
                this.readAddValue = this.atk_magic - atk_magic;
                break;
            }
            case 39: {
                final int def_str = this.def_str;
                this.def_str = Tool.sumValue(this.def_str, n2, 0, 1000000);
                this.readAddValue = this.def_str - def_str;
                break;
            }
            case 40: {
                final int def_agi = this.def_agi;
                this.def_agi = Tool.sumValue(this.def_agi, n2, 0, 1000000);
                this.readAddValue = this.def_agi - def_agi;
                break;
            }
            case 41: {
                final int def_magic = this.def_magic;
                this.def_magic = Tool.sumValue(this.def_magic, n2, 0, 1000000);
                this.readAddValue = this.def_magic - def_magic;
                break;
            }
            case 42: {
                final int dodge = this.dodge;
                this.dodge = Tool.sumValue(this.dodge, n2, 0, 1000000);
                this.readAddValue = this.dodge - dodge;
                break;
            }
            case 43: {
                final int hitrate = this.hitrate;
                this.hitrate = Tool.sumValue(this.hitrate, n2, 0, 1000000);
                this.readAddValue = this.hitrate - hitrate;
                break;
            }
            case 44: {
                final int hitMagic = this.hitMagic;
                this.hitMagic = Tool.sumValue(this.hitMagic, n2, 0, 1000000);
                this.readAddValue = this.hitMagic - hitMagic;
                break;
            }
            case 45: {
                final short critical = this.critical;
                this.critical = (short)Tool.sumValue(this.critical, n2, 0, 1000000);
                this.readAddValue = this.critical - critical;
                break;
            }
            case 46: {
                final int forceHit = this.forceHit;
                this.forceHit = Tool.sumValue(this.forceHit, n2, 0, 1000000);
                this.readAddValue = this.forceHit - forceHit;
                break;
            }
            case 48: {
                final int wil = this.wil;
                this.wil = Tool.sumValue(this.wil, n2, 0, 1000000);
                this.readAddValue = this.wil - wil;
                break;
            }
            case 49: {
                final int tough = this.tough;
                this.tough = Tool.sumValue(this.tough, n2, 0, 1000000);
                this.readAddValue = this.tough - tough;
                break;
            }
            case 51: {
                final int block = this.block;
                this.block = Tool.sumValue(this.block, n2, 0, 1000000);
                this.readAddValue = this.block - block;
                break;
            }
            case 52: {
                final int brkArmor = this.brkArmor;
                this.brkArmor = Tool.sumValue(this.brkArmor, n2, 0, 1000000);
                this.readAddValue = this.brkArmor - brkArmor;
                break;
            }
            case 53: {
                final int insight = this.insight;
                this.insight = Tool.sumValue(this.insight, n2, 0, 1000000);
                this.readAddValue = this.insight - insight;
                break;
            }
            case 54: {
                final int def_field = this.def_field;
                // def_field, heal_recovery and mana_recovery may go as low as -999999, unlike the
                // other offsets, which stop at 0.
                this.def_field = Tool.sumValue(this.def_field, n2, -999999, 1000000);
                this.readAddValue = this.def_field - def_field;
                break;
            }
            
            case 55: {
                final int back = this.back;
                this.back = Tool.sumValue(this.back, n2, 0, 1000000);
                this.readAddValue = this.back - back;
                break;
            }
            case 56: {
                final int magic_back = this.magic_back;
                this.magic_back = Tool.sumValue(this.magic_back, n2, 0, 1000000);
                this.readAddValue = this.magic_back - magic_back;
                break;
            }
            case 57: {
                final int life_absorption = this.life_absorption;
                this.life_absorption = Tool.sumValue(this.life_absorption, n2, 0, 1000000);
                this.readAddValue = this.life_absorption - life_absorption;
                break;
            }
            case 58: {
                final int mana_absorption = this.mana_absorption;
                this.mana_absorption = Tool.sumValue(this.mana_absorption, n2, 0, 1000000);
                this.readAddValue = this.mana_absorption - mana_absorption;
                break;
            }
            case 59: {
                final int magic_penetration = this.magic_penetration;
                this.magic_penetration = Tool.sumValue(this.magic_penetration, n2, 0, 1000000);
                this.readAddValue = this.magic_penetration - magic_penetration;
                break;
            }
            case 60: {
                final int heal_recovery = this.heal_recovery;
                this.heal_recovery = Tool.sumValue(this.heal_recovery, n2, -999999, 1000000);
                this.readAddValue = this.heal_recovery - heal_recovery;
                break;
            }
            case 61: {
                final int mana_recovery = this.mana_recovery;
                this.mana_recovery = Tool.sumValue(this.mana_recovery, n2, -999999, 1000000);
                this.readAddValue = this.mana_recovery - mana_recovery;
                break;
            }
            case 63: {
                // argo is kept in -100000..100000, and readAddValue keeps the requested amount.
                this.argo = Tool.sumValue(this.argo, n2, -100000, 100000);
                break;
            }
            case 119: {
                this.exp2 = Tool.sumValue(this.exp2, n2, 0, this.expMax2);
                break;
            }
            case 122: {
                this.combatPoint = n2;
                break;
            }
            case 91: {
                this.hpDisplay = Tool.sumValue(this.hpDisplay, n2, 0, this.get(29));
                break;
            }
            case 92: {
                this.mpDisplay = Tool.sumValue(this.mpDisplay, n2, 0, this.get(30));
                break;
            }
            case 65: {
                this.masterFlag = (byte)n2;
                break;
            }
            // Cases 5001 to 5004 set the experience values directly, with no clamp against the
            // maximums.
            case 5001: {
                this.exp = n2;
                break;
            }
            case 5002: {
                this.expMax = n2;
                break;
            }
            case 5003: {
                this.exp2 = n2;
                break;
            }
            case 5004: {
                this.expMax2 = n2;
                break;
            }
            case 250: {
                final int keepout_atk_time = this.keepout_atk_time;
                this.keepout_atk_time = Tool.sumValue(this.keepout_atk_time, n2, 0, 100);
                this.readAddValue = this.keepout_atk_time - keepout_atk_time;
                break;
            }
            default: {
                super.addValue(n, n2);
                break;
            }
        }
    }
    /**
     * Sets string attributes: 66 is helpCountry, 67 is lovePlayer and 69 is partnerName. Other
     * indices are ignored.
     */
    public void addValue(final int n, final String helpCountry) {
        switch (n) {
            case 67: {
                this.lovePlayer = helpCountry;
                break;
            }
            case 66: {
                this.helpCountry = helpCountry;
                break;
            }
            case 69: {
                this.partnerName = helpCountry;
                break;
            }
        }
    }
    /**
     * Returns -1 for a null skill or list, and -3 when getFreeSkillIndex rejects the id, which
     * here means an id of zero or less. A skill whose id is already listed replaces the old entry
     * at the same index, so order is kept; a new id is appended. Both of these return 1.
     */
    public int learnSkill(final Skill skill) {
        int n = 1;
        if (skill != null && this.skillList != null) {
            if (this.getFreeSkillIndex(skill.id) < 0) {
                n = -3;
                return n;
            }
            if (this.skillList.size() != 0) {
                for (int i = 0; i < this.skillList.size(); ++i) {
                    final Skill skill2 = (Skill)this.skillList.elementAt(i);
                    if (skill2 != null && skill2.id == skill.id) {
                        this.skillList.removeElementAt(i);
                        this.skillList.insertElementAt(skill, i);
                        return 1;
                    }
                }
                this.skillList.addElement(skill);
                return n;
            }
            this.skillList.addElement(skill);
            return n;
        }
        n = -1;
        return n;
    }
    /**
     * Removes the first entry matching both id and level. Before removal, any auto-skill slot it
     * holds is cleared and the slots are compacted.
     */
    public void removeSkill(final Skill skill) {
        if (skill != null && this.skillList != null && this.skillList.size() > 0) {
            for (int i = 0; i < this.skillList.size(); ++i) {
                final Skill skill2 = (Skill)this.skillList.elementAt(i);
                if (skill2 != null && skill2.id == skill.id && skill2.level == skill.level) {
                    if (this.isAutoSkill(skill2.id) >= 0) {
                        this.setAutoSkillInvalid(skill2.id);
                    }
                    this.skillList.removeElementAt(i);
                    break;
                }
            }
        }
    }
    /**
     * Same as removeSkill but matches on id alone, so the skill is removed at any level.
     */
    public void removeSkillSure(final Skill skill) {
        if (skill != null && this.skillList != null && this.skillList.size() > 0) {
            for (int i = 0; i < this.skillList.size(); ++i) {
                final Skill skill2 = (Skill)this.skillList.elementAt(i);
                if (skill2 != null && skill2.id == skill.id) {
                    if (this.isAutoSkill(skill2.id) >= 0) {
                        this.setAutoSkillInvalid(skill2.id);
                    }
                    this.skillList.removeElementAt(i);
                    break;
                }
            }
        }
    }
    /**
     * The flat part n4 is the raw value plus the skill, buffer, formation and playerTurnMonster
     * flat bonuses. The percentage n5 also includes the bag's percentage. The bag's flat bonus is
     * added after scaling, so it is not multiplied. Example: str 50, skill flat 10, percentage 20
     * and bag flat 15 give 60 + 12 + 15 = 87.
     */
    private int getBaseValue(final int sum, final int n, final int addValue, final byte b, final int n2, final int n3) {
        final int value = this.getSkillPowerValue(b, n);
        final int value2 = this.getSkillPowerValue(b, addValue);
        final int magicValue = this.getBagEquipPowerValue(addValue);
        int n4 = value + sum + this.getPowerValueByBuffer(n);
        int n5 = value2 + magicValue + this.getPowerValueByBuffer(addValue);
        if (this.formationSkill != null) {
            n4 += this.formationSkill.getPowerValue(n);
            n5 += this.formationSkill.getPowerValue(addValue);
        }
        if (this.playerTurnMonster != null) {
            n4 += this.playerTurnMonster.getPowerValue(n);
            n5 += this.playerTurnMonster.getPowerValue(addValue);
        }
        return Tool.sumValue(n4 + n5 * n4 / 100 + this.getBagEquipPowerValue(n), 0, n2, n3);
    }
    public boolean isAutoMove() {
        return !this.autoMoveControlList.isEmpty();
    }
    /**
     * A null mission returns false; otherwise the mission is deleted by id.
     */
    public boolean deleteMission(final Mission mission) {
        return (mission == null) ? false : this.deleteMission(mission.getId());
    }
    /**
     * Clears the mission's kill tracking and radar before freeing its slot. Returns true on the
     * first id match, and false when the id is absent or there is no list.
     */
    public boolean deleteMission(final short n) {
        boolean b = false;
        if (this.missionList != null) {
            for (int i = 0; i < this.missionList.length; ++i) {
                final Mission mission = this.missionList[i];
                if (mission != null && mission.getId() == n) {
                    mission.cleanKillMission();
                    Mission.clearNewRadar(mission);
                    this.missionList[i] = null;
                    return true;
                }
            }
        }
        return b;
    }
    /**
     * Sums skill.getPowerValue(n2) over every skill whose type equals n. An index of zero or less,
     * or an empty skill list, yields 0.
     */
    public int getSkillPowerValue(final int n, final int n2) {
        int n3 = 0;
        if (n2 <= 0 || this.skillList == null || this.skillList.size() == 0) {
            return n3;
        }
        n3 = 0;
        for (int i = 0; i < this.skillList.size(); ++i) {
            final Skill skill = (Skill)this.skillList.elementAt(i);
            if (skill != null) {
                if (skill.type != n) {
                    continue;
                }
                n3 += skill.getPowerValue(n2);
            }
        }
        return n3;
    }
    /**
     * Reports level minus addLevel, so levels granted through addLevel are excluded. Returns 0
     * when the skill is not learned.
     */
    public int getSkillLevelByID(final int n) {
        final Skill skillByID = this.getSkillByID(n);
        return (skillByID == null) ? 0 : (skillByID.level - skillByID.addLevel);
    }
    /**
     * Returns -1 when no skill has the id or there is no list. Only the first match is reported.
     */
    public int getSkillIndexByID(final int n) {
        if (this.skillList != null) {
            for (int i = 0; i < this.skillList.size(); ++i) {
                final Skill skill = (Skill)this.skillList.elementAt(i);
                if (skill != null && skill.id == n) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
    public Skill getSkillByID(final int n) {
        if (this.skillList != null) {
            for (int i = 0; i < this.skillList.size(); ++i) {
                final Skill skill = (Skill)this.skillList.elementAt(i);
                if (skill != null && skill.id == n) {
                    return skill;
                }
            }
            return null;
        }
        return null;
    }
    /**
     * Returns -1 when there is no skill list or the id is zero or less, and 1 otherwise, whether
     * or not the skill is already known. learnSkill only tests the sign.
     */
    public int getFreeSkillIndex(final int n) {
        boolean b = true;
        if (this.skillList == null) {
            b = false;
        }
        else if (n <= 0) {
            b = false;
        }
        else if (this.getSkillByID(n) != null) {
            b = true;
        }
        return b ? 1 : -1;
    }
    /**
     * Both this list and Model's list are cleared only when autoMoveControlList exists.
     */
    @Override
    public void clearAutoMoveList() {
        if (this.autoMoveControlList != null) {
            this.autoMoveControlList.removeAllElements();
            super.clearAutoMoveList();
        }
    }
    /**
     * Integer percentage, truncated: 2 wins and 1 loss give 66%, and no games give 0%.
     */
    public String getPKWin() {
        if (this.Pkwincount + this.Pklosecount <= 0) {
            return "0%";
        }
        return this.Pkwincount * 100 / (this.Pkwincount + this.Pklosecount) + "%";
    }
    /**
     * While an auto-move route is pending, the sprite animates and the route advances only when no
     * UI is open. Model.logic is skipped until the list is empty.
     */
    @Override
    public void logic() {
        if (this.autoMoveControlList.size() > 0) {
            if (this.playerSprite != null) {
                this.playerSprite.action();
            }
            if (!UIHandler.hasUI()) {
                this.excuteControlList(this.autoMoveControlList);
            }
            return;
        }
        super.logic();
    }
    /**
     * Replaces any current movement with a route from the server. The position is reset from getGx
     * and getGy, and pending world and control moves are cleared. Each hop then adds a move-to
     * followed by a map jump, and a final move-to is marked as the end step. Returns true on
     * success. An exception while reading returns false and leaves whatever hops were already
     * added.
     */
    public boolean fromBytesByAutoMove(final Message message) {
        boolean b = false;
        if (message != null) {
            try {
                this.setPosition(this.getGx(), this.getGy());
                WorldPanel.clearMyMove();
                this.controlList.removeAllElements();
                this.autoMoveControlList.removeAllElements();
                // Each hop carries two bytes for the move-to target, then a short and two bytes
                // for the map jump that follows.
                for (int byte1 = message.getByte(), i = 0; i < byte1; ++i) {
                    final byte byte2 = message.getByte();
                    final byte byte3 = message.getByte();
                    final short short1 = message.getShort();
                    final byte byte4 = message.getByte();
                    final byte byte5 = message.getByte();
                    this.autoMoveControlList.addElement(Control.createMoveTo(this.id, byte2, byte3));
                    this.autoMoveControlList.addElement(Control.createJumpMap(short1, byte4, byte5));
                }
                // The last leg has no jump, only a destination on the final map.
                final byte byte6 = message.getByte();
                final byte byte7 = message.getByte();
                final Control moveTo = Control.createMoveTo(this.id, byte6, byte7);
                moveTo.setAutoMoveEndStep();
                this.autoMoveControlList.addElement(moveTo);
                return true;
            }
            catch (Exception ex) {
                b = false;
            }
        }
        return b;
    }
    /**
     * Replaces itemSetData with a count-prefixed list of shorts; getBagEquipPowerValue reads it
     * three at a time.
     */
    public void fromItemSetData(final Message message) {
        final byte byte1 = message.getByte();
        this.itemSetData = new short[byte1];
        for (int i = 0; i < byte1; ++i) {
            this.itemSetData[i] = message.getShort();
        }
    }
    /**
     * Replaces autoSkillID, then reads autoSkillID_Initiative. A null message changes nothing.
     */
    public void fromAutoEquipSkillData(final Message message) {
        if (message != null) {
            final byte byte1 = message.getByte();
            this.autoSkillID = new short[byte1];
            for (int i = 0; i < byte1; ++i) {
                this.autoSkillID[i] = message.getShort();
            }
            this.autoSkillID_Initiative = message.getShort();
        }
    }
    /**
     * Each record starts with an operation byte. Operations 1 and 2 both read a skill and its
     * addLevel and learn it. Operation 3 reads an int id and removes the matching skill, and does
     * nothing when that skill is not learned. The auto-skill array and the initiative id follow
     * the records.
     */
    public void fromSkillData(final Message message) {
        if (message != null) {
            for (int byte1 = message.getByte(), i = 0; i < byte1; ++i) {
                final byte byte2 = message.getByte();
                if (byte2 == 1) {
                    final Skill fromBytes = Skill.fromBytes(message);
                    fromBytes.addLevel = message.getByte();
                    this.learnSkill(fromBytes);
                }
                else if (byte2 == 2) {
                    final Skill fromBytes2 = Skill.fromBytes(message);
                    fromBytes2.addLevel = message.getByte();
                    this.learnSkill(fromBytes2);
                }
                else if (byte2 == 3) {
                    // getSkillByID returns the stored object itself, so removeSkill's id-and-level
                    // match succeeds whenever the skill exists.
                    this.removeSkill(this.getSkillByID(message.getInt()));
                }
            }
            final byte byte3 = message.getByte();
            this.autoSkillID = new short[byte3];
            for (int j = 0; j < byte3; ++j) {
                this.autoSkillID[j] = message.getShort();
            }
            this.autoSkillID_Initiative = message.getShort();
        }
    }
    /**
     * Counts slots holding a positive id; zeros and negatives count as empty.
     */
    public int getAutoSkillCount() {
        int n = 0;
        for (int i = 0; i < this.autoSkillID.length; ++i) {
            if (this.autoSkillID[i] > 0) {
                ++n;
            }
        }
        return n;
    }
    /**
     * Returns the slot index of id n, or -1. Passing 0 finds the first free slot.
     */
    public int isAutoSkill(final int n) {
        for (int i = 0; i < this.autoSkillID.length; ++i) {
            if (this.autoSkillID[i] == n) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Puts n into the first zero slot and returns its index. Returns -1 when every slot is taken
     * and -2 when there is no array.
     */
    public int setAutoSkillActive(final int n) {
        if (this.autoSkillID != null) {
            for (int i = 0; i < this.autoSkillID.length; ++i) {
                if (this.autoSkillID[i] == 0) {
                    this.autoSkillID[i] = (short)n;
                    return i;
                }
            }
            return -1;
        }
        return -2;
    }
    /**
     * Zeroes the slot holding n, shifts the later ids down one place, fills the end with 0 and
     * returns the slot index. Returns -1 if n is absent and -2 when there is no array. Example:
     * removing 7 from {5, 7, 9, 0} gives {5, 9, 0, 0} and returns 1.
     */
    public int setAutoSkillInvalid(final int n) {
        int n2 = -1;
        if (this.autoSkillID == null) {
            n2 = -2;
        }
        else {
            boolean b = false;
            for (int i = 0; i < this.autoSkillID.length; ++i) {
                if (this.autoSkillID[i] == n) {
                    n2 = i;
                    b = true;
                    this.autoSkillID[i] = 0;
                }
                // shift the following entries down over the removed one
                if (b) {
                    if (i < this.autoSkillID.length - 1) {
                        this.autoSkillID[i] = this.autoSkillID[i + 1];
                    }
                    else {
                        this.autoSkillID[i] = 0;
                    }
                }
            }
        }
        return n2;
    }
    /**
     * With no skill, or with Skill.DUMMY_SKILL, the type comes from get(32), which reads bag field
     * 8. Otherwise it comes from skill.get(1).
     */
    public byte getAttackType(final Skill skill) {
        return (byte)((skill == null || skill == Skill.DUMMY_SKILL) ? this.get(32) : skill.get(1));
    }
    /**
     * Adds to n the attack-time bonus for the given weapon type: skill and bag power 122 to 129,
     * 174 or 190 depending on the type, plus power 130 for every type, unarmed included. The bag
     * values here include buffer bonuses because true is passed.
     */
    public int addWeaponSkillAtkTime(final int n, final int n2) {
        int n3 = 0;
        switch (n2) {
            case 19: {
                n3 = this.getSkillPowerValue(1, 126) + this.getBagEquipPowerValue(126, true);
                break;
            }
            case 20: {
                n3 = this.getSkillPowerValue(1, 125) + this.getBagEquipPowerValue(125, true);
                break;
            }
            case 13:
            case 14: {
                n3 = this.getSkillPowerValue(1, 122) + this.getBagEquipPowerValue(122, true);
                break;
            }
            case 15:
            case 16: {
                n3 = this.getSkillPowerValue(1, 123) + this.getBagEquipPowerValue(123, true);
                break;
            }
            case 17:
            case 18: {
                n3 = this.getSkillPowerValue(1, 124) + this.getBagEquipPowerValue(124, true);
                break;
            }
            case 21:
            case 22:
            case 23: {
                n3 = this.getSkillPowerValue(1, 128) + this.getBagEquipPowerValue(128, true);
                break;
            }
            case 24: {
                n3 = this.getSkillPowerValue(1, 129) + this.getBagEquipPowerValue(129, true);
                break;
            }
            case 35:
            case 36: {
                n3 = this.getSkillPowerValue(1, 190) + this.getBagEquipPowerValue(190, true);
                break;
            }
            case 34: {
                n3 = this.getSkillPowerValue(1, 174) + this.getBagEquipPowerValue(174, true);
                break;
            }
        }
        // The general power 130 and the incoming n are added whatever the weapon type, so unknown
        // types still get them.
        return n3 + this.getSkillPowerValue(1, 130) + this.getBagEquipPowerValue(130, true) + n;
    }
    /**
     * Scales amount n by a percentage taken from the item in bag slot n2: the weapon-type power
     * (133 to 140, 175 or 191) plus the general power 141. Example: n=200 with a total of 15 gives
     * 200 + 30 = 230. An n of 0 always gives 0, and with no item in the slot n is returned
     * unchanged.
     */
    public int addWeaponSkillDamageOrDur(final int n, final int n2) {
        int sum = n;
        if (n != 0) {
            Item item = null;
            if (this.bag != null) {
                item = this.bag.getItem(n2);
            }
            if (item != null) {
                int n3 = 0;
                switch (item.type) {
                    case 19: {
                        n3 = this.getSkillPowerValue(1, 137) + this.getBagEquipPowerValue(137);
                        break;
                    }
                    case 20: {
                        n3 = this.getSkillPowerValue(1, 136) + this.getBagEquipPowerValue(136);
                        break;
                    }
                    case 13:
                    case 14: {
                        n3 = this.getSkillPowerValue(1, 133) + this.getBagEquipPowerValue(133);
                        break;
                    }
                    case 15:
                    case 16: {
                        n3 = this.getSkillPowerValue(1, 134) + this.getBagEquipPowerValue(134);
                        break;
                    }
                    case 17:
                    case 18: {
                        n3 = this.getSkillPowerValue(1, 135) + this.getBagEquipPowerValue(135);
                        break;
                    }
                    case 21:
                    case 22:
                    case 23: {
                        n3 = this.getSkillPowerValue(1, 139) + this.getBagEquipPowerValue(139);
                        break;
                    }
                    case 24: {
                        n3 = this.getSkillPowerValue(1, 140) + this.getBagEquipPowerValue(140);
                        break;
                    }
                    case 35:
                    case 36: {
                        n3 = this.getSkillPowerValue(1, 191) + this.getBagEquipPowerValue(191);
                        break;
                    }
                    case 34: {
                        n3 = this.getSkillPowerValue(1, 175) + this.getBagEquipPowerValue(175);
                        break;
                    }
                }
                n3 += this.getSkillPowerValue(1, 141) + this.getBagEquipPowerValue(141);
                if (n3 != 0) {
                    sum += n3 * n / 100;
                }
            }
        }
        else {
            sum = 0;
        }
        return sum;
    }
    /**
     * Does nothing when sb is null; otherwise each stored mission may append to sb for n.
     */
    public void getMissionHaveItemDesc(final int n, final StringBuffer sb) {
        if (sb != null) {
            for (int i = 0; i < this.missionList.length; ++i) {
                final Mission mission = this.missionList[i];
                if (mission != null) {
                    mission.updateHaveItemDesc(n, sb);
                }
            }
        }
    }
    /**
     * Checks bag slot 8, then slot 10, and returns the type of the first item that has durability
     * left and whose type is not 24. -401 is returned when neither qualifies, and callers test for
     * that value.
     */
    public int getEquipWeaponType() {
        if (this.bag != null) {
            final byte[] array = { 8, 10 };
            for (int i = 0; i < array.length; ++i) {
                final Item item = this.bag.getItem(array[i]);
                if (item != null && item.durability > 0 && item.type != 24) {
                    return item.type;
                }
            }
        }
        return -401;
    }
    /**
     * Rebuilds the equipment parts of the three icon words from the bag. For each slot, the bits
     * it owns are cleared first, so an empty slot leaves them zero. The item's icon minus a
     * per-slot offset is then split into a group number (the index divided by 4 or 8, plus one)
     * and a variant (the remainder, kept to two bits). Fashion overrides are applied last.
     */
    public void updateIcon() {
        if (this.bag != null) {
            // Clears icon1 bits 17 to 24 before setHandAndFeet writes them.
            this.icon1 &= 0xFFF9FFFF;
            this.icon1 &= 0xFFE7FFFF;
            this.icon1 &= 0xFF9FFFFF;
            this.icon1 &= 0xFE7FFFFF;
            this.icon1 = this.setHandAndFeet(this.icon1);
            // Bits 25 to 29 hold the group for slot 7 and bits 30 to 31 hold its variant.
            this.icon1 &= 0xC1FFFFFF;
            this.icon1 &= 0x3FFFFFFF;
            int n = 0;
            Item item = this.bag.getItem(7);
            if (item != null && item.icon > 0) {
                // Example: icon 10006 gives n=6, group 5/4+1=2 and variant 5%4=1.
                n = item.icon - 10000;
                if (n > 0) {
                    this.icon1 = (((n - 1) / 4 + 1 & 0x1F) << 25 | this.icon1);
                    this.icon1 = (((n - 1) % 4 & 0x3) << 30 | this.icon1);
                }
            }
            // Slot 13 owns icon2 bits 0 to 3, bits 4 to 5 and bit 31.
            this.icon2 &= 0xFFFFFFF0;
            this.icon2 &= 0xFFFFFFCF;
            this.icon2 &= 0x7FFFFFFF;
            item = this.bag.getItem(13);
            if (item != null && item.icon > 0 && (n = item.icon - 4000) > 0) {
                final int n2 = (n - 1) / 8 + 1;
                this.icon2 |= (n2 & 0xF) << 0;
                this.icon2 |= ((n - 1) % 8 & 0x3) << 4;
                // Bit 31 receives one further bit of the group number, taken after shifting it
                // right by Tool.getBitNum(15).
                this.icon2 |= (n2 >> Tool.getBitNum(15) & 0x1) << 31;
            }
            // Clears the weapon flash bits 28 to 30 and the slot 8 fields in bits 6 to 13 and 14
            // to 15.
            this.icon2 &= 0x8FFFFFFF;
            this.icon2 &= 0xFFFFC03F;
            this.icon2 &= 0xFFFF3FFF;
            int n3 = 0;
            item = this.bag.getItem(8);
            // Example: icon 8010 gives n=10, group 9/4+1=3 in bits 6 to 13 and variant 1 in bits
            // 14 to 15.
            if (item != null && item.icon > 0 && (n = item.icon - 8000) > 0) {
                this.icon2 = (((n - 1) / 4 + 1 & 0xFF) << 6 | this.icon2);
                this.icon2 = (((n - 1) % 4 & 0x3) << 14 | this.icon2);
                n3 = item.getWeaponFlashType();
            }
            // Slot 10 uses bits 16 to 23 and 24 to 25, with the same offset of 8000.
            this.icon2 &= 0xFF00FFFF;
            this.icon2 &= 0xFCFFFFFF;
            item = this.bag.getItem(10);
            if (item != null && item.icon > 0 && (n = item.icon - 8000) > 0) {
                this.icon2 = (((n - 1) / 4 + 1 & 0xFF) << 16 | this.icon2);
                this.icon2 = (((n - 1) % 4 & 0x3) << 24 | this.icon2);
                final int weaponFlashType = item.getWeaponFlashType();
                // The higher flash type of the two weapons wins and goes into bits 28 to 30.
                if (weaponFlashType > 0 && weaponFlashType > n3) {
                    n3 = weaponFlashType;
                }
            }
            if (n3 > 0) {
                this.icon2 |= (n3 & 0x7) << 28;
            }
            // Slot 4 owns icon3 bits 0 to 3, bits 4 to 5 and bit 28. It is packed like slot 13 but
            // groups by 4.
            this.icon3 &= 0xFFFFFFF0;
            this.icon3 &= 0xFFFFFFCF;
            this.icon3 &= 0xEFFFFFFF;
            item = this.bag.getItem(4);
            if (item != null && item.icon > 0 && (n = item.icon - 5000) > 0) {
                final int n4 = (n - 1) / 4 + 1;
                this.icon3 |= (n4 & 0xF) << 0;
                this.icon3 |= ((n - 1) % 4 & 0x3) << 4;
                this.icon3 |= (n4 >> Tool.getBitNum(15) & 0x1) << 28;
            }
            // Slot 5 uses bits 6 to 11 for the group and bits 12 to 13 for the variant, grouping
            // by 8.
            this.icon3 &= 0xFFFFF03F;
            this.icon3 &= 0xFFFFCFFF;
            item = this.bag.getItem(5);
            if (item != null && item.icon > 0) {
                n = item.icon - 6000;
                if (n > 0) {
                    this.icon3 = (((n - 1) / 8 + 1 & 0x3F) << 6 | this.icon3);
                    this.icon3 = (((n - 1) % 8 & 0x3) << 12 | this.icon3);
                }
            }
            // Slot 12 uses bits 14 to 19 and 20 to 21, grouping by 8.
            this.icon3 &= 0xFFF03FFF;
            this.icon3 &= 0xFFCFFFFF;
            item = this.bag.getItem(12);
            if (item != null && item.icon > 0) {
                n = item.icon - 7000;
                if (n > 0) {
                    this.icon3 = (((n - 1) / 8 + 1 & 0x3F) << 14 | this.icon3);
                    this.icon3 = (((n - 1) % 8 & 0x3) << 20 | this.icon3);
                }
            }
            // Slot 15 owns bits 22 to 27, bit 29 and bit 31. A time-limited item that has expired
            // counts as empty.
            this.icon3 &= 0xFC3FFFFF;
            this.icon3 &= 0xF3FFFFFF;
            this.icon3 &= 0xDFFFFFFF;
            this.icon3 &= 0x7FFFFFFF;
            item = this.bag.getItem(15);
            boolean b2 = false;
            if (item != null && item.icon > 0) {
                boolean b3 = true;
                if (item.isTimeItem() && item.isExpired()) {
                    b3 = false;
                }
                b2 = b3;
            }
            if (b2) {
                n = item.icon - 14000;
                if (n > 0) {
                    final int n5 = (n - 1) / 4 + 1;
                    this.icon3 |= (n5 & 0xF) << 22;
                    this.icon3 |= ((n - 1) % 4 & 0x3) << 26;
                    // Bits 29 and 31 hold two successive further bits of the group, taken after
                    // shifting by Tool.getBitNum(15) and by one more.
                    this.icon3 |= (n5 >> Tool.getBitNum(15) & 0x1) << 29;
                    this.icon3 |= (n5 >> Tool.getBitNum(15) + 1 & 0x1) << 31;
                }
            }
            // Runs last so a fashion item can overwrite the fields just written from equipment.
            this.updateIconByFashion();
        }
    }
    /**
     * Applies the item in bag slot 3 unless it is an expired time item. Each nonzero fash word is
     * copied field by field with setIconValue, over the same fields that updateIcon, updateHair
     * and updateFace write. Only fields that are nonzero in the fashion word replace the current
     * ones.
     */
    private final void updateIconByFashion() {
        if (this.bag != null) {
            Item item = this.bag.getItem(3);
            boolean b = false;
            if (item != null) {
                b = true;
                if (item.isTimeItem() && item.isExpired()) {
                    b = false;
                }
            }
            if (b) {
                final int fashIcon1 = item.fashIcon1;
                final int fashIcon2 = item.fashIcon2;
                final int fashIcon3 = item.fashIcon3;
                if (fashIcon1 != 0) {
                    // icon1 fields copied: bits 7 to 10 with 11 to 12 (as written by updateHair),
                    // bits 13 to 16 (as written by updateFace), 17 to 18 with 19 to 20, 21 to 22
                    // with 23 to 24, and 25 to 29 with 30 to 31.
                    this.icon1 = setIconValue(this.icon1, fashIcon1, 7, 15, 11, 3);
                    this.icon1 = setIconValue(this.icon1, fashIcon1, 13, 15, -1, -1);
                    this.icon1 = setIconValue(this.icon1, fashIcon1, 17, 3, 19, 3);
                    this.icon1 = setIconValue(this.icon1, fashIcon1, 21, 3, 23, 3);
                    this.icon1 = setIconValue(this.icon1, fashIcon1, 25, 31, 30, 3);
                }
                if (fashIcon2 != 0) {
                    // If the fashion supplies the slot 13 group or its high bit, those equipment
                    // fields are wiped first, so a high bit left from equipment cannot mix with
                    // the fashion value.
                    if ((fashIcon2 >> 0 & 0xF) > 0 || (fashIcon2 >> 31 & 0x1) > 0) {
                        this.icon2 &= 0xFFFFFFF0;
                        this.icon2 &= 0xFFFFFFCF;
                        this.icon2 &= 0x7FFFFFFF;
                    }
                    this.icon2 = setIconValue(this.icon2, fashIcon2, 0, 15, 4, 3);
                    this.icon2 = setIconValue(this.icon2, fashIcon2, 31, 1, -1, -1);
                    // A fashion weapon in either hand wipes both equipment weapon fields, so the
                    // other hand shows empty unless the fashion supplies it too.
                    if ((fashIcon2 >> 6 & 0xFF) > 0 || (fashIcon2 >> 16 & 0xFF) > 0) {
                        this.icon2 &= 0xFFFFC03F;
                        this.icon2 &= 0xFFFF3FFF;
                        this.icon2 &= 0xFF00FFFF;
                        this.icon2 &= 0xFCFFFFFF;
                    }
                    this.icon2 = setIconValue(this.icon2, fashIcon2, 6, 255, 14, 3);
                    this.icon2 = setIconValue(this.icon2, fashIcon2, 16, 255, 24, 3);
                    // The flash bits are overwritten only when the fashion gives a nonzero flash
                    // type.
                    this.icon2 = setIconValue(this.icon2, fashIcon2, 28, 7, -1, -1);
                }
                if (fashIcon3 != 0) {
                    if ((fashIcon3 >> 0 & 0xF) > 0 || (fashIcon3 >> 28 & 0x1) > 0) {
                        this.icon3 &= 0xFFFFFFF0;
                        this.icon3 &= 0xFFFFFFCF;
                        this.icon3 &= 0xEFFFFFFF;
                    }
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 0, 15, 4, 3);
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 28, 1, -1, -1);
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 6, 63, 12, 3);
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 14, 63, 20, 3);
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 22, 15, 26, 3);
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 29, 1, -1, -1);
                    this.icon3 = setIconValue(this.icon3, fashIcon3, 31, 1, -1, -1);
                }
                // Bit 30 of icon3 marks that a fashion word was applied. It is cleared first, so a
                // fashion item whose three words are all zero leaves it unset.
                this.icon3 &= 0xBFFFFFFF;
                if (fashIcon1 != 0 || fashIcon2 != 0 || fashIcon3 != 0) {
                    this.icon3 |= 0x40000000;
                }
            }
        }
    }
    // Copies a bit field (and an optional second field) from the source word into the target when the source field is set.
    private static final int setIconValue(int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        // field is the source value at n3, masked by n4, and nothing changes when it is zero.
        // Otherwise the target field is replaced, and when n5 is not negative the second field at
        // n5 is copied too, even if it is zero. Example: a target with 5 in bits 7 to 10 and 3 in
        // bits 11 to 12, given a source with 2 and 0 there, ends with 2 and 0.
        final int field = n2 >> n3 & n4;
        if (field > 0) {
            n &= ~(n4 << n3);
            n = (n | (field & n4) << n3);
            if (n5 >= 0) {
                n &= ~(n6 << n5);
                n = (n | (n2 >> n5 & n6 & n6) << n5);
            }
        }
        return n;
    }
    /**
     * True if any buffer has cannot-relive status; these are the buffers that
     * clearBufferList(false) keeps.
     */
    public boolean isHaveCanNotReliveBuffer() {
        if (this.battleBufferList != null) {
            for (int i = this.battleBufferList.size() - 1; i >= 0; --i) {
                final Buffer buffer = (Buffer)this.battleBufferList.elementAt(i);
                if (buffer != null && buffer.isCannotReliveStatus()) {
                    return true;
                }
            }
        }
        return false;
    }
    public Vector getBagAllEquip() {
        return (this.bag == null) ? null : this.bag.getAllEquip();
    }
    public void setMoneyByType(final int n, final int value) {
        this.setMoneyByType(n, value, null);
    }
    /**
     * Sets the absolute amount for money type 11, 12 or 13. When the value changes and sb is
     * given, it appends a coloured line with a label and the signed difference. Other types are
     * ignored.
     */
    public void setMoneyByType(final int n, final int n2, final StringBuffer sb) {
        switch (n) {
            case 11: {
                if (this.money1 != n2 && sb != null) {
                    sb.append(PowerString.makeColorString("\u9ec4\u91d1" + (n2 - this.money1), 16776960) + "\n");
                }
                this.money1 = n2;
                break;
            }
            case 12: {
                if (this.money2 != n2 && sb != null) {
                    sb.append(PowerString.makeColorString("\u91d1\u53f6" + (n2 - this.money2), 10144511) + "\n");
                }
                this.money2 = n2;
                break;
            }
            case 13: {
                if (this.money3 != n2 && sb != null) {
                    sb.append(PowerString.makeColorString("\u94dc\u5e01" + (n2 - this.money3), 12867346) + "\n");
                }
                this.money3 = n2;
                break;
            }
        }
    }
    /**
     * Submitting a mission only removes it from missionList here.
     */
    public void submitMission(final Mission mission) {
        if (mission != null) {
            this.deleteMission(mission);
        }
    }
    /**
     * Returns false for 0, for negatives and for 255, and true for any other power index.
     */
    public boolean isPower() {
        return this.power != 255 && this.power > 0;
    }
    public boolean isHasCountrypower() {
        return this.countrypowerValue > 0;
    }
    public Mission getMissionById(final short n) {
        if (this.missionList == null) {
            return null;
        }
        for (int i = 0; i < this.missionList.length; ++i) {
            final Mission mission = this.missionList[i];
            if (mission != null && mission.getId() == n) {
                return mission;
            }
        }
        return null;
    }
    /**
     * Escort missions are reported as added without being stored. Any other mission goes into the
     * first free slot of a ten-slot array created on demand, but only if its id is not already
     * present, and it gets a new radar marker. A duplicate id or a full array returns false.
     */
    public boolean addMission(final Mission mission) {
        boolean b = false;
        if (mission != null) {
            if (mission.isEscort()) {
                b = true;
            }
            else {
                if (this.missionList == null) {
                    this.missionList = new Mission[10];
                }
                if (this.getMissionById(mission.getId()) == null) {
                    for (int i = 0; i < this.missionList.length; ++i) {
                        if (this.missionList[i] == null) {
                            this.missionList[i] = mission;
                            Mission.setNewRadar(mission);
                            return true;
                        }
                    }
                }
            }
        }
        return b;
    }
    /**
     * array and array2 are parallel arrays of equal length. Every stored mission is offered every
     * pair, and arrays of mismatched lengths do nothing.
     */
    public void updateAllKillMission(final int[] array, final int[] array2, final StringBuffer sb) {
        if (array != null && array2 != null && array.length == array2.length) {
            for (int i = 0; i < array.length; ++i) {
                for (int n = array[i], j = 0; j < this.missionList.length; ++j) {
                    final Mission mission = this.missionList[j];
                    if (mission != null) {
                        mission.updateKillMission(n, array2[i], sb);
                    }
                }
            }
        }
    }
    /**
     * masterFlag 1 counts as master. getMasterFlag maps 1 and 2 to their labels and anything else
     * to a default label.
     */
    public boolean isMaster() {
        return this.masterFlag == 1;
    }
    public String getMasterFlag() {
        final String s = "\u65e0";
        return (this.masterFlag == 1) ? "\u5e08\u7236" : ((this.masterFlag == 2) ? "\u5f92\u5f1f" : s);
    }
    /**
     * Writes icon1 bits 13 to 16 from the item's icon minus 1000: icon 1010 gives 9/8+1=2. Icons
     * from 1 to 1000 just clear the field, and zero or negative icons change nothing.
     */
    public void updateFace(final Item item) {
        if (item != null) {
            final int icon = item.icon;
            if (icon > 0) {
                this.icon1 &= 0xFFFE1FFF;
                int n = icon - 1000;
                if (n > 0) {
                    --n;
                    this.icon1 |= (n / 8 + 1 & 0xF) << 13;
                }
            }
        }
    }
    /**
     * Writes icon1 bits 7 to 10 (group) and 11 to 12 (variant) from the raw icon, with no offset:
     * icon 10 gives n=9, group 2 and variant 1.
     */
    public void updateHair(final Item item) {
        if (item != null) {
            final int icon = item.icon;
            if (icon > 0) {
                this.icon1 &= 0xFFFFF87F;
                this.icon1 &= 0xFFFFE7FF;
                int n = icon;
                if (n > 0) {
                    --n;
                    this.icon1 |= (n / 8 + 1 & 0xF) << 7;
                    this.icon1 |= (n % 8 & 0x3) << 11;
                }
            }
        }
    }
    /**
     * Order matters: the hide status is cleared and the icons are recomputed before the world
     * sprite is refreshed from them.
     */
    public void updateAndRefreshIcon() {
        this.clearMemberHideStatus();
        this.updateIcon();
        this.refreshWorldSprite();
    }
    /**
     * Shows the base value n and the signed difference to n2: (100, 120) gives "100(+20)", (100,
     * 90) gives "100(-10)", and equal values give "100".
     */
    public static String getAttDesc(final int n, final int n2) {
        final StringBuffer sb = new StringBuffer();
        sb.append(n);
        final int n3 = n2 - n;
        if (n3 > 0) {
            sb.append("(+" + n3 + ")");
        }
        else if (n3 < 0) {
            sb.append("(" + n3 + ")");
        }
        return sb.toString();
    }
    // Item set key: set id in bits 4-15, required piece count in bits 0-3.
    public static int getItemSetID(final int n) {
        return n >> 4 & 0xFFF;
    }
    public static int getItemSetNum(final int n) {
        return n & 0xF;
    }
    /**
     * Inverse of getItemSetID and getItemSetNum: set 5 needing 3 pieces gives 5<<4|3 = 83. Values
     * wider than 12 and 4 bits are cut to those widths.
     */
    public static short setItemSetDataKey(final int value, final int value2) {
        return (short)((value & 0xFFF) << 4 | (value2 & 0xF));
    }
    public int getBagEquipPowerValue(final int n) {
        return this.getBagEquipPowerValue(n, false);
    }
    /**
     * Equipment bonus for power index n: the bag's own value, plus the value of every item-set
     * triple for n whose set has at least the required pieces equipped. With b true, buffer
     * bonuses are added too. With no bag the result is 0, buffers included. Example: the triple
     * {83, n, 50} adds 50 once three pieces of set 5 are worn.
     */
    public int getBagEquipPowerValue(final int n, final boolean b) {
        int n2 = 0;
        if (this.bag != null) {
            n2 = this.bag.getEquipPowerValue(n);
            if (this.itemSetData != null) {
                int i = 0;
                while (i < this.itemSetData.length) {
                    final short n3 = this.itemSetData[i++];
                    final short n4 = this.itemSetData[i++];
                    final short n5 = this.itemSetData[i++];
                    if (n4 == n) {
                        final int itemSetID = getItemSetID(n3);
                        final int itemSetNum = getItemSetNum(n3);
                        if (this.bag.getEquipItemSetNum(itemSetID) >= itemSetNum) {
                            n2 += n5;
                        }
                    }
                }
            }
            if (b) {
                n2 += this.getPowerValueByBuffer(n);
            }
        }
        return n2;
    }
    public boolean isEquipItemByIdInEquip(final int n) {
        return this.bag != null && this.bag.isEquipItemByIdInEquip(n);
    }
    /**
     * Builds a preview sprite of player wearing item, without changing player. Pet items give a
     * MyPet sprite with that icon. For other items, a scratch Player copies player's icon words
     * and takes a clone of the bag tied to itself. Face and hair items set icon bits directly; any
     * other item is cloned, placed at bag position 30 and equipped, and updateIcon recomputes the
     * words.
     */
    public static GameSprite getCompareSprite(final Player player, final Item item) {
        GameSprite sprite = null;
        if (player != null && item != null) {
            if (item.isPetType()) {
                final MyPet pet = new MyPet(player);
                pet.icon1 = item.icon;
                sprite = pet.createSprite(false);
            }
            else {
                final Player player2 = new Player();
                player2.icon1 = player.icon1;
                player2.icon2 = player.icon2;
                player2.icon3 = player.icon3;
                if (player.bag != null) {
                    player2.setBag(player.bag.getClone(player2));
                    if (Define.isFaceItem(item.id)) {
                        player2.updateFace(item);
                    }
                    else if (Define.isHairItem(item.id)) {
                        player2.updateHair(item);
                    }
                    else {
                        final Item value = item.clone();
                        item.setVarItemDataTo(value);
                        player2.bag.setItem(value, (short)30);
                        player2.bag.equipItem(value.slotPos);
                    }
                }
                player2.updateIcon();
                sprite = player2.createSprite(false);
            }
        }
        return sprite;
    }
    /**
     * Returns a new Vector of the skills whose type equals b, or null when the input is null or
     * empty.
     */
    public static Vector getSkillListByType(final Vector vector, final byte b) {
        if (vector != null && vector.size() > 0) {
            final Vector<Skill> vector2 = new Vector<Skill>();
            for (int i = 0; i < vector.size(); ++i) {
                final Skill skill = (Skill)vector.elementAt(i);
                if (skill != null && skill.type == b) {
                    vector2.addElement(skill);
                }
            }
            return vector2;
        }
        return null;
    }
}
