/*
 * Holds one boss entry parsed from one of three message layouts; each factory reads its fields in
 * a fixed wire order and sets uiPos to -1. Only the arena layout builds a Model, so isHasModel,
 * isHasPlayerWait and isOwnModel are false for country and team bosses. num counts what remains
 * and decides isOver.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.net.Message;

public class Boss {
    public byte icon;
    public byte id;
    public int iron;
    public byte level;
    public Model model;
    public int money1;
    public int money3;
    public short num;
    public int rock;
    public byte uiPos;
    public int wood;

    public static Boss fromBytesByArena(Message msg) {
        Boss boss = new Boss();
        boss.id = msg.getByte();
        boss.model = new Model((byte) 3);
        boss.model.setId(msg.getInt()); //mobid
        boss.num =
                msg.getShort();
        boss.uiPos = -1;
        return boss;
    }

    public static Boss fromBytesByCountryBoss(Message msg) {
        Boss boss = new Boss();
        boss.id = msg.getByte();
        boss.level = msg.getByte();
        boss.num = msg.getShort();
        boss.icon = msg.getByte();
        boss.money1 = msg.getInt();
        boss.money3 = msg.getInt();
        boss.iron = msg.getInt();
        boss.wood = msg.getInt();
        boss.rock = msg.getInt();
        boss.uiPos = -1;
        return boss;
    }

    public static Boss fromBytesByTeamBoss(Message msg) {
        Boss boss = new Boss();
        boss.id = msg.getByte();
        boss.level = msg.getByte();
        boss.num = msg.getShort();
        boss.uiPos = -1;
        return boss;
    }

    public int getModelID() {
        return this.model != null ? this.model.getId() : -1;
    }

    /**
     * Lists positive rewards only, and every part after iron starts with " \n" even when earlier
     * parts were skipped. Iron 10 with wood 3 gives "铁矿10 \n木材3", while iron 0 with rock 5 gives "
     * \n石材5".
     */
    public String getSourceInfo() {
        String info = "";
        if (this.iron > 0) {
            info = info + "铁矿" + this.iron;
        }
        if (this.rock > 0) {
            info = info + " \n石材" + this.rock;
        }
        if (this.wood > 0) {
            info = info + " \n木材" + this.wood;
        }
        if (this.money1 > 0) {
            info = info + " \n黄金" + this.money1;
        }
        if (this.money3 > 0) {
            info = info + " \n铜币" + this.money3;
        }
        return info;
    }

    public boolean isHasModel() {
        return this.model != null && this.model.getId() > 0;
    }

    public boolean isHasPlayerWait() {
        return isHasModel() && this.num > (short) 0;
    }

    public boolean isOver() {
        return this.num <= (short) 0;
    }

    /**
     * Needs an arena and a logged-in player, though the arena is only checked for null. A team
     * member compares the model id with the team leader's id; anyone else compares it with their
     * own player id.
     */
    public boolean isOwnModel(Arena arena) {
        if (arena != null) {
            Player player = GameWorld.myPlayer;
            if (player != null) {
                return player.isMember() ? player.getLeaderID() == getModelID() :
                        getModelID() == GameWorld.getPlayerID();
            }
        }
        return false;
    }

}
