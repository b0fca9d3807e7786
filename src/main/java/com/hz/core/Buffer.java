/*
 * Models a timed battle effect on one attribute id. Attributes 2, 3 and 90 count as permanent:
 * they keep the constructor's oldValue, and destroy never reverses them. Any other attribute takes
 * initEffectVal, which destroy subtracts from the player. Each run call spends one turn of
 * lastTime, and only attributes 2 and 3 do anything per turn.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.battle.Battle;

import java.util.Vector;

public class Buffer {
    public static final int MAX_SIZE = 3;
    Battle battle;
    short attrID;
    int addValue;
    byte statusBit;
    byte lastTime;
    short animeID;

    public Buffer(Battle battle, short attrID, int oldValue, byte bufStatus, byte lastTime,
                  short effectAnimeType, int initEffectVal) {
        this.battle = battle;
        this.attrID = attrID;
        this.addValue = oldValue;
        this.statusBit = bufStatus;
        this.lastTime = lastTime;
        this.animeID = effectAnimeType;
        if (!isPermanentBuffer()) {
            this.addValue = initEffectVal;
        }
    }

    private final void doBuffer(Player player, Vector vData) {
        if (player != null) {
            switch (attrID) {
                case 2:
                case 3:
                    Define.processBattleHpMpPower(player, attrID, addValue,
                            animeID, vData);
                    this.battle.checkDie1Hp(player, vData);
                    return;
                default:
                    return;
            }
        }
    }

    private boolean isPermanentBuffer() {
        switch (attrID) {
            case 2:
            case 3:
            case 90:
                return true;
            default:
                return false;
        }
    }

    public void clearStatus() {
        statusBit = (byte) 0;
    }

    public void destroy(Player player) {
        if (player != null && !isPermanentBuffer()) {
            player.addValue(attrID, -addValue);
        }
    }

    public void finish() {
        lastTime = (byte) 0;
    }

    public int getAddValue() {
        return addValue;
    }

    public int getLastTime() {
        return lastTime;
    }

    public byte getStatus() {
        return statusBit;
    }

    public boolean isCannotReliveStatus() {
        return statusBit == (byte) 30;
    }

    public boolean isClearStatusBitBuffer() {
        return attrID == 90;
    }

    public boolean isDieStatus() {
        return statusBit == (byte) 27 || statusBit == (byte) 28 ||
                statusBit == (byte) 29;
    }

    /**
     * Statuses 25 and 26 match by category: a nonzero statusBit matches when Define.getBufferType
     * maps it to that status. Any other status must equal statusBit exactly.
     */
    public boolean isSameStatusType(byte status) {
        boolean isSameType = false;
        if (status == (byte) 25 || status == (byte) 26) {
            if (statusBit != (byte) 0 &&
                    Define.getBufferType(statusBit) == status) {
                isSameType = true;
            }
        } else if (statusBit == status) {
            isSameType = true;
        }
        return isSameType;
    }

    /**
     * The counter drops before the effect applies, so lastTime 3 gives three applications; after
     * finish sets it to 0, further calls do nothing.
     */
    public void run(Player player, Vector vData) {
        if (lastTime > (byte) 0) {
            lastTime--;
            doBuffer(player, vData);
        }
    }

    /**
     * Only attribute 250 uses addValue as a counter: each successful call spends one, and calls
     * fail once it reaches 0.
     */
    public boolean useKeeAtkTime() {
        boolean isSuccess = false;
        if (attrID == 250 && addValue > 0) {
            addValue--;
            isSuccess = true;
        }
        return isSuccess;
    }
}
