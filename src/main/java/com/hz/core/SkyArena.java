/*
 * Client-side state and control for the sky arena mode, kept as one instance in
 * GameCanvas.skyarena. The static methods send numbered requests through MsgHandler and read a
 * leading flag byte from each reply: a negative flag means an error text follows and is shown,
 * otherwise the arena payload is parsed into the instance. doEnterSkyArena builds the instance and
 * its UI and switches to stage 58. While the arena is active, logic sends a refresh request every
 * five seconds, and doSkyArenaRefresh either clears the arena or reparses the data and updates the
 * UI. doclearSkyArena drops the global instance and leaves the mode.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import javax.microedition.lcdui.Graphics;

/**
 * One arena session; its public fields are overwritten on every successful parse of a server
 * payload by doGetSkyArenaDatafrombyte.
 */
public class SkyArena {
    /**
     * Single-bit tags (1, 2, 4) combined into status through isStatus and setStatus, so several
     * can be set at once.
     */
    public static final byte SKYARENA_STAGE_BATTLE_FAIL = 1;
    public static final byte SKYARENA_STAGE_BATTLE_WIN = 2;
    public static final byte SKYARENA_STAGE_BATTLE_WIN_ALL = 4;

    public static final byte SKYARENA_WATCH_TYPE_DEFIER = 2;
    public static final byte SKYARENA_WATCH_TYPE_PLAN = 1;

    /**
     * Milliseconds logic waits between refresh requests.
     */
    private static final int SYSN_TIME = 5000;
    /**
     * Set on first entry and read by the next logic call, which shows the welcome text once and
     * resets it.
     */
    public static boolean isfirst = false;

    public short challengeNumber;
    public int icon1;
    public int icon2;
    public int icon3;
    public int iconpet1;
    public boolean isPass;
    public boolean isupdatesprite;

    public byte job;
    public Player leadPlayer;
    public byte level;
    public String name;

    /**
     * Absolute System.currentTimeMillis deadline; it starts at 0, so the first logic call sends a
     * refresh at once.
     */
    private long nextSysnTime;
    /**
     * Bit set of the SKYARENA_STAGE_* tags.
     */
    private int status;

    public short tier;
    public UIHandler skyarenaUI = null;

    public short topNumber;
    public short topType;
    public int killNumber;

    /**
     * Counts refresh replies with flag 3 since the last world data refresh.
     */
    int battleStatusCount = 0;

    /**
     * With isFrist, the data is fetched here by doSkyArenaEntry and entry stops if that fails;
     * otherwise the given message is parsed, and a null message stops entry. No player means
     * nothing happens.
     */
    public static void doEnterSkyArena(Message recMsg, boolean isFrist) {
        if (GameWorld.myPlayer != null) {
            SkyArena skyArena = new SkyArena();

            if (isFrist) {
                if (!doSkyArenaEntry(skyArena)) {
                    return;
                }
            }
            else if (recMsg == null) {
                return;
            }
            else {
                skyArena.doGetSkyArenaDatafrombyte(recMsg);
            }

            skyArena.skyarenaUI = skyArena.createSkyArenaUI();
            GameCanvas.skyarena = skyArena;
            GameWorld.changeStage(58);
            UIHandler.updateDataToSkyArenaUI(skyArena.skyarenaUI, true);

            if (isFrist) {
                SkyArena.isfirst = true;
            }
            // Makes the next flag-0 refresh pass isLayer as true, forcing a full UI update.
            GameCanvas.skyarena.isupdatesprite = true;
        }
    }

    /**
     * Returns true only when a reply arrives with a non-negative flag and is parsed. A null
     * argument, a failed request, a missing reply or a negative flag all return false, and a
     * negative flag also shows the server text.
     */
    public static boolean doSkyArenaEntry(SkyArena skyArena) {
        boolean isSuss = false;

        if (skyArena == null) {
            return false;
        }

        Message msg = new Message(12511);
        if (MsgHandler.waitForRequest(msg)) {
            Message recMsg = MsgHandler.getReceiveMsg();
            if (recMsg != null) {
                byte flag = recMsg.getByte();
                if (flag < 0) {
                    UIHandler.alertMessage(recMsg.getString());
                }
                else {
                    skyArena.doGetSkyArenaDatafrombyte(recMsg);
                    isSuss = true;
                }
            }
        }
        return isSuss;
    }

    public static void doSkyArenaExit() {
        // Only a dialog result of 10 sends exit request 12514; a successful reply clears the arena
        // without a prompt, which switches to stage 13.
        if (UIHandler.waitForTwiceSureUI("离开天空竞技场", "你确定要离开天空竞技场吗？", 3) == 10) {
            Message msg = new Message(12514);
            if (MsgHandler.waitForRequest(msg)) {
                Message recMsg = MsgHandler.getReceiveMsg();
                if (recMsg != null) {
                    byte flag = recMsg.getByte();
                    if (flag < 0) {
                        UIHandler.alertMessage(recMsg.getString());
                    }
                    else {
                        SkyArena.doclearSkyArena(false);
                    }
                }
            }
        }
    }

    /**
     * Only error replies are acted on; a non-negative reply is not read further here.
     */
    public static void doSkyArenaPK() {
        Message msg = new Message(12510);
        if (MsgHandler.waitForRequest(msg)) {
            Message recMsg = MsgHandler.getReceiveMsg();
            if (recMsg != null) {
                byte flag = recMsg.getByte();
                if (flag < 0) {
                    UIHandler.alertMessage(recMsg.getString());
                }
            }
        }
    }

    /**
     * Flags 1 and 2 clear the arena, 3 is counted, and 0 carries new data; any other flag, or no
     * active arena, is ignored.
     */
    public static void doSkyArenaRefresh(Message recMsg) {
        byte flag;
        SkyArena skyArena;
        if ((recMsg != null) && ((skyArena = GameCanvas.skyarena) != null)) {
            flag = recMsg.getByte();
            if (flag == 1) {
                SkyArena.doclearSkyArena(false);
            }
            else if (flag == 2) {
                SkyArena.doclearSkyArena(false);
            }
            else if (flag == 3) {
                // every fourth busy reply forces a world data refresh
                skyArena.battleStatusCount++;
                // Trace: the count goes 1, 2, 3, then reaches 4 on the fourth reply, which resets
                // it to 0 and requests a world data refresh.
                if (skyArena.battleStatusCount > 3) {
                    skyArena.battleStatusCount = 0;
                    MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
                }
            }
            else if (flag == 0) {
                // The old tier and sprite flag are saved before the reparse overwrites them, so a
                // layer change can still be detected.
                short tier = skyArena.tier;
                boolean flag2 = skyArena.isupdatesprite;

                skyArena.doGetSkyArenaDatafrombyte(recMsg);
                // The win bit is set through setStatus; it is reported once and then cleared so
                // later refreshes do not repeat it.
                if (skyArena.isStatus(SKYARENA_STAGE_BATTLE_WIN)) {
                    UIHandler.alertMessage(skyArena.getBattleWinStr());
                    skyArena.setStatus(false, SKYARENA_STAGE_BATTLE_WIN);
                }

                // GameCanvas.skyarena is the same object here, so this compares the saved tier
                // with the new one. Example: tier 3 before and 4 after gives true and a full
                // update; equal tiers with flag2 false give a partial update.
                boolean isLayer = tier != GameCanvas.skyarena.tier || flag2;
                if (flag2) {
                    skyArena.isupdatesprite = false;
                }
                // Rebuilds the UI when an earlier build returned null.
                if (skyArena.skyarenaUI == null) {
                    skyArena.skyarenaUI = skyArena.createSkyArenaUI();
                    UIHandler.updateDataToSkyArenaUI(skyArena.skyarenaUI, true);
                }
                else {
                    UIObject uiObj = skyArena.skyarenaUI.getUIObject();
                    if (uiObj != null) {
                        uiObj.setSkyarena(skyArena);
                        UIHandler.updateDataToSkyArenaUI(skyArena.skyarenaUI, isLayer);
                    }
                }
            }
        }
    }

    /**
     * Sends the type byte and the current tier with request 12513. A successful reply carries a
     * text, which is shown, and a kill count, which is stored before a full UI update.
     */
    public static void doSkyArenaWatchInfo(byte type) {
        if (GameCanvas.skyarena != null) {
            Message msg = new Message(12513);
            msg.putByte(type);
            msg.putShort(GameCanvas.skyarena.tier);

            if (MsgHandler.waitForRequest(msg)) {
                Message recMsg = MsgHandler.getReceiveMsg();
                if (recMsg != null) {
                    byte flag = recMsg.getByte();
                    if (flag < 0) {
                        UIHandler.alertMessage(recMsg.getString());
                    }
                    else {
                        String str = recMsg.getString();
                        int killNum = recMsg.getInt();

                        UIHandler.alertMessage(str);
                        GameCanvas.skyarena.killNumber = killNum;
                        if (GameCanvas.skyarena.skyarenaUI != null) {
                            UIObject uiObj = GameCanvas.skyarena.skyarenaUI.getUIObject();
                            if (uiObj != null) {
                                uiObj.setSkyarena(GameCanvas.skyarena);
                                UIHandler.updateDataToSkyArenaUI(GameCanvas.skyarena.skyarenaUI, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The global is cleared first in every case. Only when showPrompt is set and the stage is 31
     * is a prompt added and the stage left as it is; otherwise the stage becomes 13.
     */
    public static void doclearSkyArena(boolean showPrompt) {
        GameCanvas.skyarena = null;

        if (showPrompt && GameCanvas.gStage == 31) {
            // 天空竞技场已經結束
            WorldMessage.addPromptMsg("天空竞技场已经结束！");
        }
        else {
            GameWorld.changeStage(13);
        }
    }

    /**
     * tag is a bit mask such as SKYARENA_STAGE_BATTLE_WIN.
     */
    private boolean isStatus(int tag) {
        return Tool.isBit(tag, status);
    }

    /**
     * Returns null when layout 117 cannot be built; the caller stores that null, and key, mouse
     * and paint handling then do nothing until a refresh rebuilds the UI.
     */
    public UIHandler createSkyArenaUI() {
        UIHandler newUI = UIHandler.createUIFromXML(117);
        if (newUI == null) {
            return null;
        }

        UIObject uiObj = UIObject.getUIObj(newUI);
        uiObj.setSkyarena(this);
        newUI.setDefaultListener();
        newUI.show();
        return newUI;
    }

    /**
     * The read order must match the server layout exactly. It is: challenge count; the lead
     * player's name, three icons, job, level and two points; the instance's icons, name, job and
     * level; then tier, kills, top type, top number, pass flag and the pet icon. With no local
     * player nothing is consumed.
     */
    public void doGetSkyArenaDatafrombyte(Message recMsg) {
        if (recMsg == null) {
            return;
        }

        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer != null) {
            this.challengeNumber = recMsg.getShort();
            // A fresh Player replaces the previous lead player on each parse.
            this.leadPlayer = new Player();

            String name = recMsg.getString();
            int icon1 = recMsg.getInt();
            int icon2 = recMsg.getInt();
            int icon3 = recMsg.getInt();
            byte job = recMsg.getByte();
            byte level = recMsg.getByte();
            int tierPoint = recMsg.getInt();
            int rankPoint = recMsg.getInt();

            this.leadPlayer.setName(name);
            this.leadPlayer.setIcon1(icon1);
            this.leadPlayer.setIcon2(icon2);
            this.leadPlayer.setIcon3(icon3);
            this.leadPlayer.setJob(job);
            this.leadPlayer.setLevel(level);
            this.leadPlayer.skyarenaPoint = tierPoint;
            // The second point value goes to the local player, not to the lead player.
            myPlayer.skyarenaPoint = rankPoint;

            this.icon1 = recMsg.getInt();
            this.icon2 = recMsg.getInt();
            this.icon3 = recMsg.getInt();
            this.name = recMsg.getString();
            this.job = recMsg.getByte();
            this.level = recMsg.getByte();

            this.tier = recMsg.getShort();
            this.killNumber = recMsg.getInt();
            this.topType = recMsg.getShort();
            this.topNumber = recMsg.getShort();
            this.isPass = recMsg.getBoolean();
            this.leadPlayer.setIconpet1(recMsg.getShort());
        }
    }

    public String getBattleFailStr() {
        return "挑战失败。挑战守护者失败不会有任何损失，你可以选择继续挑战。";
    }

    /**
     * Returns an empty string with no active arena. A passed arena gives the completion text;
     * otherwise the two %U markers are filled in order with the tier and the name, and /cFFFF00 …
     * /p marks coloured text.
     */
    public String getBattleWinStr() {
        String ret = "";

        if (GameCanvas.skyarena == null) {
            return ret;
        }

        if (GameCanvas.skyarena.isPass) {
            ret = "恭喜你成功打败了天空竞技场的所有挑战者！今天的天空竞技场已经结束请明天再来。";
        }
        else {
            ret = Utilities.manageString("恭喜你成功打败了守护者，现在你进入了天空竞技场的/cFFFF00第%U层/p，/cFFFF00%U/p挡在了你的面前，只有击倒他才能够继续前进！",
                    new String[] {GameCanvas.skyarena.tier + "", GameCanvas.skyarena.name});
        }
        return ret;
    }

    public long getNextSysnTime() {
        return nextSysnTime;
    }

    public String getSkyArenaFirstEnterStr() {
        String ret = "";
        if (GameCanvas.skyarena == null) {
            return ret;
        }
        else {
            ret = Utilities.manageString("欢迎你来到天空竞技场，你正在竞技场中的/cFFFF00第 %U 层/p，只有打败本层的守护者，你才能获得挑战下一层的资格继续前进。\n\n天空竞技场中每获得每一场胜利可获得/cFFFF001点挑战积分/p，使用挑战积分可换取丰富奖励。", GameCanvas.skyarena.tier + "");
        }

        return ret;
    }

    /**
     * Returns true whenever a UI exists, whether or not the key was used.
     */
    public boolean handleKey(int input) {
        if (skyarenaUI == null) {
            return false;
        }

        skyarenaUI.handleKey(input);
        return true;
    }

    /**
     * Reads the release position; a coordinate of -1 means no release this frame. A widget hit
     * becomes the action and focus widget, and layer action 0 is sent.
     */
    public boolean handleMouse() {
        boolean isHandle = false;
        if (skyarenaUI == null) {
            return false;
        }

        int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

        if (x != -1 && y != -1) {
            GameView.setPointer(x, y, 1);

            GContainer uiContainer = skyarenaUI.getFrameContainer();
            if (uiContainer != null) {
                GWidget widget = uiContainer.searchPressGWidget(x, y);
                if (widget != null) {
                    skyarenaUI.setActionGWidget(widget);
                    UIHandler.setWindowFoucsGWidget(widget);
                    skyarenaUI.notifyLayerAction(0);
                    isHandle = true;
                }
            }
        }

        return isHandle;
    }

    /**
     * Order per frame: the fail alert, the welcome alert, pointer and key input, then refresh
     * polling.
     */
    public void logic(int input) {

        Player leader = GameWorld.myPlayer;

        if (isStatus(SKYARENA_STAGE_BATTLE_FAIL)) {
            UIHandler.alertMessage(getBattleFailStr());
            setStatus(false, SKYARENA_STAGE_BATTLE_FAIL);
        }

        if (isfirst) {
            UIHandler.alertMessage(getSkyArenaFirstEnterStr());
            isfirst = false;
        }

        handleMouse();
        handleKey(input);

        // A null connection counts as idle. Example: a refresh sent at 10000 ms sets the next one
        // for 15000 ms or later, later still if the connection is busy then.
        if (MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) {
            if (System.currentTimeMillis() >= nextSysnTime) {
                MsgHandler.sendRequest(MsgHandler.createSkyArenaRefresh());
                nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
            }
        }

    }

    public void paint(Graphics input) {
        if (skyarenaUI != null) {
            skyarenaUI.draw(input);
        }
    }

    public void setNextSysnTime(long nextSysnTime) {
        this.nextSysnTime = nextSysnTime;
    }

    /**
     * setStatus(true, SKYARENA_STAGE_BATTLE_WIN) sets bit 2; passing false clears it and leaves
     * the other bits untouched.
     */
    public void setStatus(boolean isSet, int tag) {
        status = Tool.setBit(isSet, tag, status);
    }
}
