/*
 * Drives the character information screens for the local player, other players, pets and
 * mercenaries. Static update methods fill tab content (base stats, attributes, skills, society,
 * photos) into a UIHandler's frame container, and processLayerAction routes UI events by UI type
 * to per-tab handlers. An instance also holds a pending allocation of the five base attributes.
 * init snapshots the player's values into baseAtt and buffAtt, isVaileAttBuff applies each +1 or
 * -1 to buffAtt and to the live player, and a confirmation dialog then sends the deltas to the
 * server or restores the snapshot with cancelChangeAttValue. Description popups fill the
 * ATTRIBUTE_TEXT and SOCIETY_EXPLAIN templates with per-player values rebuilt on every request.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;

import java.util.Vector;

/**
 * Listener for the player, raiders, pet/mercenary and confirmation UIs; one instance is bound to
 * one opePlayer plus a pending attribute allocation, so the same object must be set as listener on
 * the confirmation dialog it opens for the pending state to survive.
 */
public class PlayerInfoUIAction implements UIListener {

    /**
     * Row keys stored as each attribute or society row's object. Keys 0 to 31 index ATTRIBUTE_TEXT
     * and the CHANGE_TEXT argument table built by initAttributeText, so a constant, its template
     * and its argument entry must stay aligned when any one of them is edited.
     */
    public static final int ATTR_HP = 0;

    public static final int ATTR_MP = 1;

    public static final int ATTR_LEVEL2 = 2;

    public static final int ATTR_BORNSTATUS = 3;

    public static final int ATTR_SPEED = 4;

    public static final int ATTR_DMG = 5;

    public static final int ATTR_ATK_TIME = 6;

    public static final int ATTR_ATK_STR = 7;

    public static final int ATTR_ATK_AGI = 8;

    public static final int ATTR_ATK_MAGIC = 9;

    public static final int ATTR_DEF_STR = 10;

    public static final int ATTR_DEF_AGI = 11;

    public static final int ATTR_DEF_MAGIC = 12;

    public static final int ATTR_DODGE = 13;

    public static final int ATTR_HIT_RATE = 14;

    public static final int ATTR_HIT_MAGIC = 15;

    public static final int ATTR_CRITICAL = 16;

    public static final int ATTR_WIL = 17;

    public static final int ATTR_TOUGH = 18;

    public static final int ATTR_BLOCK = 19;

    public static final int ATTR_BRK = 20;

    public static final int ATTR_MAGIC_PEN = 21;

    public static final int ATTR_FORCE_HIT = 22;

    public static final int ATTR_AUTO_HP = 23;

    public static final int ATTR_AUTO_MP = 24;

    public static final int ATTR_DEF_FIELD = 25;

    public static final int ATTR_BACK = 26;

    public static final int ATTR_MAGIC_BACK = 27;

    public static final int ATTR_GET_HP = 28;

    public static final int ATTR_GET_MP = 29;

    public static final int ATTR_INSIGHT = 30;

    public static final int ATTR_KEEPOUT_ATK_TIME = 31;

    /**
     * From here on the keys mark society rows rather than description indices;
     * getPlayerAttributeText returns its fallback text for them because CHANGE_TEXT has only 32
     * entries.
     */
    public static final int ATTR_MONEY1 = 32;

    public static final int ATTR_MONEY2 = 33;

    public static final int ATTR_MONEY3 = 34;

    public static final int ATTR_INTEGRAL = 35;

    public static final int ATTR_ARENA = 36;

    public static final int ATTR_SKY_ARENA = 37;

    public static final int ATTR_COMBAT = 38;

    /**
     * Cost parameters for taking points back. Element 0 is passed as the money type, element 1 is
     * multiplied by the number of removed points, and element 2 is shown in the prompt and passed
     * as the last argument of GameWorld.getMoneyArrayValue; removing 3 points gives an amount of 2
     * * 3 = 6.
     */
    public static int[] DEL_ARRTIBUTE = new int[] {
            12, 2, 100 };

    /**
     * Bounds-checked lookup into ATTRIBUTE_TEXT; an index such as -1 or 32 yields an empty
     * template instead of an exception.
     */
    public static String getAttributeText(int type) {
        if (type >= 0 && type < ATTRIBUTE_TEXT.length) {
            return ATTRIBUTE_TEXT[type];
        }
        return "";
    }

    /**
     * Player whose values are shown and edited; processLayerAction ignores every event while this
     * is null.
     */
    Player opePlayer;

    /**
     * Clone taken just before the first pending change, or by init with isInit set;
     * getChangeAttDesc compares its derived stats with opePlayer's to list what the pending points
     * would change.
     */
    Player basePlayer;

    /**
     * Together with baseHP and baseMP, snapshot taken by init and written back by
     * cancelChangeAttValue; baseCP holds get(4), the pool that isVaileAttBuff spends when adding
     * points.
     */
    int baseCP;

    int baseHP;

    int baseMP;

    /**
     * Absolute pending values of str, con, agi, ilt and wis in that order, not deltas; init copies
     * baseAtt into it, so any index where the two differ is a pending change.
     */
    int[] buffAtt;

    /**
     * The five base attribute values captured by init, used as the reference for colours, for the
     * deltas sent to the server and for the guided mode's lower limit.
     */
    short[] baseAtt;

    /**
     * Description templates keyed by the ATTR constants; Utilities.manageString fills each %U
     * marker in order from CHANGE_TEXT[type], so entry 2 needs two values and entry 15 needs
     * three.
     */
    public static final String[] ATTRIBUTE_TEXT = {
            "生命：/c00FF00%U/p",
            "法力：/c00FF00%U/p",
            "生命上限：/c00FF00%U/p\n法力上限：/c00FF00%U/p\n提高掉宝几率（包括怪物掉落、宝箱开启极品）。掉宝几率随传奇等级提高而增加。\n\n降低敌人：格挡、洞察、反击、魔法反馈、劈砍防御、法术防御、穿刺防御、致命率，法术命中。传奇等级越高效果越明显。",
            "%U",
            "出手速度的高低决定了战斗中每回合中行动的顺序。敏捷（大）和感知（小）属性能提高出手速度。",
            "当前伤害/c00FF00%U/p，武器伤害越高，战斗中能造成的伤害越大。",
            "你的一次攻击指令，将对目标进行/c00FF00%U/p 次攻击。每次的命中率、致命率都将独立计算。总攻击力/攻击次数 + 武器伤害 = 每次攻击的攻击力。",
            "使用劈砍类攻击武器、技能时，将以劈砍攻击力计算伤害。目标也以劈砍防御进行防御计算。力量（大）和敏捷（小）属性能提高劈砍攻击力。",
            "使用穿刺类攻击武器、技能时，将以穿刺攻击力计算伤害。目标也以穿刺防御进行防御计算。力量和敏捷属性能提高穿刺攻击力。",
            "使用魔法类攻击武器、技能时，将以魔法攻击力计算伤害。目标也以魔法防御进行防御计算。智力（大）和感知（小）属性能提高魔法攻击力。",
            "在受到同等级（/c00FF00%U级/p）敌人的劈砍攻击时，将减少/c00FF00%U%/p 对你造成的伤害。敌人等级越高，减伤效果越低。反之等级越低，减伤效果越高。体质（大）属性能提高劈砍防御力。",
            "在受到同等级（/c00FF00%U级/p）敌人的穿刺攻击时，将减少/c00FF00%U%/p 对你造成的伤害。敌人等级越高，减伤效果越低。反之等级越低，减伤效果越高。体质（大）属性能提高劈砍防御力。",
            "在受到同等级（/c00FF00%U级/p）敌人的魔法攻击时，将减少/c00FF00%U%/p 对你造成的伤害。敌人等级越高，减伤效果越低。反之等级越低，减伤效果越高。感知（大）和智力（小）能提高魔法防御力。",
            "你的闪避越高，敌人命中你的几率越低。敏捷和感知属性能提高闪避。",
            "物理命中 减去 目标的闪避 等于 命中率。物理命中越高，物理攻击命中敌人的几率越大。",
            "你使用魔法攻击在攻击同等级（/c00FF00%U级/p）敌人时，将有/c00FF00%U%/p 几率命中敌人。并且你的魔法攻击力将获得/c00FF00%U%/p 的增加。",
            "你在攻击同等级（/c00FF00%U级/p）敌人时，将有/c00FF00%U%/p 几率造成2倍的致命伤害。",
            "当你受到负面状态时，有/c00FF00%U%/p 的几率。使该状态无效。每回合结束时，有/c00FF00%U%/p的几率，取消身上一个负面状态。感知（大）和智力（小）能提高状态抵抗。",
            "每次受到伤害时，将减少/c00FF00%U%/p 的伤害。遭受到百分比生命扣减时，将减少/c00FF00%U%/p 的扣减效果。最高70%。",
            "当承受同等级（/c00FF00%U级/p）敌人的物理攻击时，将有/c00FF00%U%/p机会格档对方的攻击，格挡率最高为/c00FF0070%/p。成功格档时，将不受到伤害。如果该次攻击，有多次攻击次数的话，每成功格挡一次将减少10%的格挡几率。",
            "物理攻击时，忽略目标/c00FF00%U/p 点的劈砍和穿刺防御力。",
            "魔法攻击时，忽略目标/c00FF00%U/p 点的魔法防御力。",
            "使用物理攻击时，有/c00FF00%U%/p的几率必然命中。最高上限/c00FF00%U%/p。",
            "每回合开始前自动恢复/c00FF00%U/p点生命。",
            "每回合开始前自动恢复/c00FF00%U/p点法力。",
            "法力护盾可抵消战斗中产生的任何伤害和负面效果。每抵消1点伤害需消耗1点法力护盾和1点法力值。当足够法力不足时，法力护盾无效。",
            "有/c00FF00%U%/p的几率自动反击物理类型攻击，将其攻击伤害的/c00FF00%U%/p反伤攻击者。最高可反击70%伤害。",
            "有/c00FF00%U%/p的几率自动反击魔法类型攻击，将其攻击伤害的/c00FF00%U%/p反伤攻击者。最高可反击70%伤害。",
            "对目标造成伤害时，自身恢复等于伤害/c00FF00%U%/p的生命。",
            "对目标造成伤害时，自身恢复等于伤害/c00FF00%U%/p的法力。",
            "有/c00FF00%U%/p几率使对你产生的魔法、诅咒攻击效果无效化。洞察法术需消耗对方使用魔法的法力值，法力不足则无法启动。",
            "你可以抵消/c00FF00%U/p次攻击伤害。注意，免伤护盾无法抵御伤害以外的其他负面状态。", };

    /**
     * Society descriptions indexed by row position in the full society window, matching the row
     * order built by updatePlayerSocietyUI; entry 9 receives the VIP text and entry 16 the title
     * description from SOCIETY_CHANGE_TEXT.
     */
    public static final String[] SOCIETY_EXPLAIN = {
            "当前数额/cFFFF00%U/p\n黄金可支付所有的增值服务费用，并可替代金叶进行支付。黄金通过充值获得。",
            "当前数额/c9acaff%U/p\n金叶为绑定货币，不可进行交易，可用于购买绑定性的增值道具。金叶通过任务和充值获得。",
            "当前数额/cc45712%U/p\n铜币是游戏流通货币，用于支付各种游戏道具。铜币通过任务、怪物掉落等途径获得。",
            "每天在指定时间内参加团队副本战斗，可获取荣誉积分。",
            "每天在指定时间内加入竞技场与其他玩家共同竞技，胜利则可获取竞技积分。",
            "每天参加天空竞技场挑战守护者，战胜可获得挑战积分。", "当前战力：%U\n战力算法按照玩家属性列表中每一项属性乘以系数后的总和表现。",
            "附魔值：%U/10000\n您可以通过吸收装备获得附魔值,通过消耗附魔值给装备进行附魔，即将指定的附魔属性附加到装备上。同时，附魔需要相应的附魔道具，您可以在附魔商店购买。附魔道具可以自己在背包中使用。被附魔的装备等级不得低于附魔道具的等级。当然，一个装备只允许被附魔一次，新的附魔效果会覆盖已有的效果。",
            "传奇经验：\n%U/%U\n当你的/c00FF00角色满级/p后，你所得到的经验会自动转化成传奇经验。通过获取传奇经验提升传奇等级。传奇等级可/c00FF00提升你的战斗属性/p，让你在战斗时更具优势；增加传奇等级还能/c00FF00提高怪物掉宝率/p，并且让/c00FF00宝箱开出极品的几率更高/p。",
            "%U", "使用仓库扩展道具可增加仓库格数。", "至今击杀的所有怪物总数。", "与其他玩家决斗胜利的次数。",
            "与他人决斗胜利的概率。", "伴侣\n夫妻双方同时在线可获得1.1倍经验\n夫妻之间互相传送无需使用传送石",
            "玩家只可成为徒弟或者师傅（可收5个徒弟）之一的身份。当维持三天以上关系时，师父可获得徒弟充价值金额5%的金叶。徒弟40级或超越师傅等级时，自动脱离师徒关系。",
            "/c00FF00%U/p", "当盟国发生国战时，你可以申请加入援军，协助盟军作战！",
            "查看他人相册时，可以偷偷选择暗恋的对象哦！", };

    /**
     * Calls init without isInit, so basePlayer stays null until isVaileAttBuff clones it on the
     * first change.
     */
    public PlayerInfoUIAction(Player opePlayer) {
        init(opePlayer, false);
    }

    /**
     * Adds one name/value row to a list window by cloning the template container; child 3102 gets
     * the name and child 3103 the value, and nothing is added when the template is null.
     */
    private static final void addPlayerAttributeToWindow(GWindow window,
            GContainer merContiner, Object obj, String name, String value)
            throws Exception {
        if (merContiner != null) {
            GContainer gc = (GContainer) merContiner.getClone();
            GLabel label = (GLabel) gc.getJavaChildByEvent(3102);
            if (label != null) {
                label.setText(name);
                if (obj != null && obj instanceof Integer) {
                    // money rows (ATTR_MONEY1 and after) get a currency icon
                    int start = ((Integer) obj).intValue() - PlayerInfoUIAction.ATTR_MONEY1;
                    // Example: ATTR_MONEY1 (32) gives icon 0 and ATTR_SKY_ARENA (37) gives icon 5,
                    // while ATTR_COMBAT (38) gives 6 and attribute keys such as ATTR_HP give -32,
                    // so neither gets an icon.
                    if (start >= 0 && start <= 5) {
                        label.setIconValue((byte) start, 4096);
                    }
                }
            }
            label = (GLabel) gc.getJavaChildByEvent(3103);
            if (label != null) {
                label.setText(value);
            }
            // The key is kept on the row so processAttributeAction can read it back from the
            // focused row to pick the description.
            gc.setObj(obj);
            window.add(gc);
        }
    }

    /**
     * Rows added through this overload carry a null object; the society handler looks them up by
     * focus index, so they still get a description.
     */
    private static final void addPlayerAttributeToWindow(GWindow window,
            GContainer merContiner, String name, String value) throws Exception {
        addPlayerAttributeToWindow(window, merContiner, null, name, value);
    }

    /**
     * Adds the tab line panel (54) and the tab window (2) after the tab content, focusing the tab
     * whose event type equals type, for example 30 for the attribute tab.
     */
    private static final void addPlayerInfoTabGWidget(UIHandler uih, int type)
            throws Exception {
        GLinePanel bcenterPanle = (GLinePanel) uih.getGWidgetByEventType(54);
        if (bcenterPanle != null) {
            uih.getFrameContainer().add(bcenterPanle);
        }
        GWindow window = (GWindow) uih.getGWidgetByEventType(2);
        if (window != null) {
            window.setFocus(window.getJavaChildByEvent(type));
            uih.getFrameContainer().add(window);
        }
    }

    /**
     * Raiders variant of the tab setup: the tab window 12701 and, for tab 12702, the widget 12708
     * are removed and then re-added, so each is present once and sits last in the container; any
     * exception is caught and ignored.
     */
    private static final void addRaidersPlayerInfoTabGWidget(UIHandler uih,
            int type) throws Exception {
        if (uih != null) {
            try {
                GWindow window = (GWindow) uih.getGWidgetByEventType(12701);
                if (window != null) {
                    if (window.focusWidget == null) {
                        window.setFirstFocus();
                    }
                    GContainer con = uih.getFrameContainer();
                    switch (type) {
                    case 12702:
                        GWidget crownStyle = uih.getGWidgetByEventType(12708);
                        if (crownStyle == null) {
                            // Widget 12708 is created from XML layout 127 on first use and
                            // registered with the handler, so later calls find it through
                            // getGWidgetByEventType.
                            uih.addEventGWidget(UIHandler.createUIFromXML(127));
                            crownStyle = uih.getGWidgetByEventType(12708);
                        }
                        con.remove(crownStyle, false);
                        con.add(crownStyle);
                        break;
                    }
                    con.remove(window, false);
                    con.add(window);
                    con.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the skill tab from XML layout 32 on first use and registers the widgets that
     * updatePlayerSkillUI reads later: the list window 38, row template 39, group title 40 and
     * labels 21, 3201 and 3202.
     */
    private static final void addSkillPanelTab(UIHandler uih) throws Exception {
        if (uih != null) {
            GWidget skillPanel = uih.getGWidgetByEventType(37);
            if (skillPanel == null) {
                UIHandler src = UIHandler.createUIFromXML(32);
                if (src != null) {
                    skillPanel = src.getGWidgetByEventType(37);
                    uih.addEventGWidget(skillPanel);
                    uih.addEventGWidget(src.getGWidgetByEventType(38));
                    uih.addEventGWidget(src.getGWidgetByEventType(39));
                    uih.addEventGWidget(src.getGWidgetByEventType(40));
                    uih.addEventGWidget(src.getGWidgetByEventType(21));
                    uih.addEventGWidget(src.getGWidgetByEventType(3201));
                    uih.addEventGWidget(src.getGWidgetByEventType(3202));
                }
            }
            uih.getFrameContainer().add(skillPanel);
        }
    }

    /**
     * Writes the snapshot from init back onto the live player, undoing every addValue made by
     * isVaileAttBuff; buffAtt and basePlayer are left as they are until init runs again.
     */
    private void cancelChangeAttValue() {
        opePlayer.str = baseAtt[0];
        opePlayer.con = baseAtt[1];
        opePlayer.agi = baseAtt[2];
        opePlayer.ilt = baseAtt[3];
        opePlayer.wis = baseAtt[4];
        opePlayer.cp = (short) baseCP;
        opePlayer.hp = baseHP;
        opePlayer.mp = baseMP;
    }

    /**
     * Removes the widgets a previous tab may have added: the pet/mercenary panels 55, 58 and 59 or
     * the player panels 3, 5, 4 and the photo frame 3301, then the shared skill, list and tab
     * widgets, so a rebuilt tab starts empty.
     */
    private static final void cleanPlayerInfoTabGWidget(UIHandler uih,
            boolean isPetMer) throws Exception {
        GContainer con = uih.getFrameContainer();
        if (isPetMer) {
            con.remove(uih.getGWidgetByEventType(55), false);
            con.remove(uih.getGWidgetByEventType(58), false);
            con.remove(uih.getGWidgetByEventType(59), false);
        } else {
            con.remove(uih.getGWidgetByEventType(3), false);
            con.remove(uih.getGWidgetByEventType(5), false);
            con.remove(uih.getGWidgetByEventType(4), false);
            con.remove(uih.getGWidgetByEventType(3301), false);
        }
        con.remove(uih.getGWidgetByEventType(37), false);
        con.remove(uih.getGWidgetByEventType(35), false);
        con.remove((GLinePanel) uih.getGWidgetByEventType(54), false);
        con.remove((GWindow) uih.getGWidgetByEventType(2), false);
    }

    /**
     * Raiders counterpart of cleanPlayerInfoTabGWidget, removing the 12708 widget, the skill panel
     * and the list window before a tab is rebuilt.
     */
    private static final void cleanRadiersPlayerInfoTabGWidget(UIHandler uih)
            throws Exception {
        GContainer con = uih.getFrameContainer();
        con.remove(uih.getGWidgetByEventType(12708), false);
        con.remove(uih.getGWidgetByEventType(37), false);
        con.remove(uih.getGWidgetByEventType(35), false);
    }

    /**
     * Returns false when no attribute differs from the snapshot; otherwise opens a confirmation
     * dialog listing the cost and the derived stat changes and returns true, leaving the final
     * step to doSureAddValue.
     */
    private final boolean doChangeAttAction(UIHandler uih,
            boolean isTopStatusFlag) {
        boolean re = true;
        if (!isChangeAttValue()) {
            re = false;
        } else {
            StringBuffer sb = new StringBuffer();
            getNeedMoneyArray(sb);
            // The message joins the cost line from getNeedMoneyArray, which is empty when no
            // points are removed, with the change list from getChangeAttDesc.
            UIHandler auh = UIHandler.createTwiceSureUI(
                    GameText.getText(139), Utilities
                            .manageString("您确定要这样分配吗?\n%U",
                                    sb.toString() + "\n" + getChangeAttDesc()),
                    6);
            // Making this object the dialog's listener routes its buttons back through
            // processLayerAction to processTwiceSureAction, and the parent link lets
            // doSureAddValue refresh the screen that opened it.
            auh.setListener(this);
            auh.setParent(uih);
            // In guided mode the dialog is marked with flag 256 so that doSureAddValue can close
            // every UI and move the guide on once the dialog is answered.
            if (isTopStatusFlag) {
                auh.setStatusFlag(true, 256);
                GameWorld.setGuide(23);
            }
        }
        return re;
    }

    /**
     * Asks the server to drop a skill and waits for the reply; the pet flag is 1 when the owner is
     * type 4, which updateSkillList also treats as a pet.
     */
    public static void doDropSkill(final Player opePlayer, final Skill drop) {
        byte pet = 0;
        if (opePlayer.getType() == 4) {
            pet = 1;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createDropSkill(drop.id, pet))) {
            Message msg = MsgHandler.getReceiveMsg();
            // The reply is read in a fixed order: dropped skill id, new skill points, money type
            // and money value, so this order must match the server message.
            int dropId = msg.getInt();
            int sp = msg.getInt();
            byte type = msg.getByte();
            int value = msg.getInt();
            Skill skill = opePlayer.getSkillByID(dropId);
            // Local state changes only when the returned id names a skill the player still has;
            // otherwise the reply is read and discarded.
            if (skill != null) {
                opePlayer.removeSkill(skill);
                opePlayer.sp = sp;
                GameWorld.myPlayer.setMoneyByType(type, value);
            }
        }
    }

    /**
     * Applies a +1 or -1 step to the focused attribute row of window 4, only for the local player
     * and only after the safe-lock check passes, then redraws the base tab.
     */
    private final void doPlayerInfoAttrChange(UIHandler uih, int delta) {
        if (opePlayer == GameWorld.myPlayer && SafeLock.doSafeLockVerify()) {
            GWindow windowTable = uih.getGWindowByEventType(4);
            if (windowTable != null) {
                boolean isTopStatus = uih.isStatusFlag(128);
                // Adding needs at least one point left in get(4); removing is always passed on to
                // isVaileAttBuff, which enforces the lower limits.
                if (delta <= 0 || opePlayer.get(4) > 0) {
                    GWidget focusWidget = windowTable.focusWidget;
                    // The row object is the attribute id (6 to 10) set by updatePlayerBaseUI
                    // during init, so a row without one is ignored.
                    if (focusWidget != null && focusWidget.getObj() != null
                            && isVaileAttBuff((Integer) focusWidget.getObj(),
                                    delta, isTopStatus)) {
                        try {
                            updatePlayerBaseUI(uih, opePlayer, false, false, false);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the dialog answer. On confirm it checks the money for any removed points and sends
     * the deltas; a failed send restores the snapshot. On cancel it restores the snapshot.
     */
    private void doSureAddValue(UIHandler uih, boolean is) {
        if (is) {
            int needMoneyArray[] = getNeedMoneyArray(null);
            // Not enough money returns at once, leaving the dialog open and the pending values in
            // place so the user can still cancel.
            if (!Model.checkEnoughMoney(needMoneyArray[0], needMoneyArray[1],
                    needMoneyArray[2], false)) {
                return;
            } else if (!MsgHandler
                    .waitForRequest(MsgHandler
                            .createAttrAddMessage(getChangeAttVector()))) {
                cancelChangeAttValue();
            }
        } else {
            cancelChangeAttValue();
        }
        // After the answer init takes the current values as the new snapshot, so a successful send
        // becomes the new baseline; with no parent every UI is closed, otherwise only the dialog
        // closes and the parent's base tab is redrawn.
        UIHandler parent = uih.getParent();
        if (parent == null) {
            init(opePlayer, true);
            UIHandler.closeAllUI();
        } else {
            uih.close();
            init(opePlayer, true);
            try {
                updatePlayerBaseUI(parent, opePlayer, true, false, false);
            } catch (Exception e) {
            }
        }
        // Flag 256 is set by doChangeAttAction in guided mode; it closes everything and advances
        // the guide.
        if (uih.isStatusFlag(256)) {
            UIHandler.closeAllUI();
            GameWorld.setGuide(24);
        }
    }

    /**
     * Builds the list of derived stats that differ between basePlayer and opePlayer; ids 29 to 53
     * are the stat keys read through get, and only changed lines are appended.
     */
    private String getChangeAttDesc() {
        StringBuffer sb = new StringBuffer();
        if (basePlayer != null) {
            sb.append("属性变化如下：\n");
            getChangeAttDesc(sb, 29, "生命上限");
            getChangeAttDesc(sb, 30, "法力上限");
            getChangeAttDesc(sb, 31, "速度");
            getChangeAttDesc(sb, 36, "劈砍攻击力");
            getChangeAttDesc(sb, 37, "穿刺攻击力");
            getChangeAttDesc(sb, 38, "魔法攻击力");
            getChangeAttDesc(sb, 39, "劈砍防御力");
            getChangeAttDesc(sb, 40, "穿刺防御力");
            getChangeAttDesc(sb, 41, "魔法防御力");
            getChangeAttDesc(sb, 42, "闪避");
            getChangeAttDesc(sb, 48, "状态抵抗");
            getChangeAttDesc(sb, 49, "伤害减免");
            getChangeAttDesc(sb, 53, "洞察");
        }
        return sb.toString();
    }

    /**
     * Converts pending values into server deltas of {attribute id, change}; index i maps to id i +
     * 6, so str moving from 10 to 13 gives {6, 3}, and unchanged attributes are left out.
     */
    private Vector getChangeAttVector() {
        Vector attvec = new Vector();
        for (int i = 0; i < baseAtt.length; i++) {
            if (baseAtt[i] != buffAtt[i]) {
                attvec.addElement(new short[] {
                        (short) (i + 6),
                        (short) (buffAtt[i] - baseAtt[i]) });
            }
        }
        return attvec;
    }

    /**
     * Sums the points removed across all attributes and turns that count into the money array
     * charged for the change; when sb is given, a cost line is also appended to it for the dialog.
     */
    private int[] getNeedMoneyArray(StringBuffer sb) {
        if (sb == null) {
            sb = new StringBuffer();
        }
        int re[] = null;
        Vector attvec = getChangeAttVector();
        int lastNum = 0;
        // Only negative deltas count: a change of {6, 2} and {8, -3} gives lastNum 3, because
        // adding points is free here.
        for (int i = 0; i < attvec.size(); i++) {
            short attvalue[] = (short[]) attvec.elementAt(i);
            if (attvalue != null) {
                if (attvalue[1] < 0) {
                    lastNum += -attvalue[1];
                }
            }
        }
        // The amount is appended to the money text by string concatenation after the
        // multiplication, so 3 removed points shows the text followed by 6.
        if (lastNum > 0) {
            sb
                    .append(Utilities
                            .manageString(
                                    "/cFFFF00（需要扣除%U，上限扣%U)/p",
                                    new String[] {
                                            Model
                                                    .getMoneyText(DEL_ARRTIBUTE[0])
                                                    + DEL_ARRTIBUTE[1]
                                                    * lastNum,
                                            DEL_ARRTIBUTE[2] + "" }));
        }
        // This runs even when lastNum is 0, giving an array with a zero amount that
        // checkEnoughMoney in doSureAddValue can still be passed.
        re = GameWorld.getMoneyArrayValue(new int[] { DEL_ARRTIBUTE[0],
                DEL_ARRTIBUTE[1] * lastNum }, DEL_ARRTIBUTE[2]);
        return re;
    }

    /**
     * Rebuilds CHANGE_TEXT, the argument table for ATTRIBUTE_TEXT, from the player's current
     * values, so descriptions reflect pending points as soon as they are applied.
     */
    private void initAttributeText(Player p) {
        // A fresh Player at the same level serves as the opponent for Battle.calc, giving the
        // same-level figures that the templates describe.
        Player ardd = new Player();
        ardd.setLevel(p.getLevel());
        Battle atkb = new Battle();
        String levText = p.getLevel() + "";
        String baseDmg = p.get(33) + "";
        String sfDmg = p.get(34) + "";
        String atkTimesText = p.get(35) + "";
        String defStrText = atkb.calc(8, p, ardd, null) + "";
        String defAgiText = atkb.calc(9, p, ardd, null) + "";
        String defMagicText = atkb.calc(10, p, ardd, null) + "";
        int cp = atkb.calc(3, p, ardd, null);
        // The rate from calc(3) is shown as at most 100; for example 130 becomes 100.
        cp = cp > 100 ? 100 : cp;
        String cpRText = cp + "";
        String cpText = Tool.getPointValue(p.get(44), 1);
        String hitText = atkb.calc(14, p, ardd, null) + "";
        int stateNum = p.get(48);
        // The value from get(48) is capped at 700 before formatting, so 850 is shown as the figure
        // for 700.
        stateNum = stateNum > 700 ? 700 : stateNum;
        String stateText = Tool.getPointValue(stateNum, 1);
        String deValue = Tool.getPointValue(p.get(49), 1);
        String blockText = atkb.calc(21, p, ardd, null) + "";
        String brkText = p.get(52) + "";
        String magicPenText = p.get(59) + "";
        String forceText = p.get(46) + "";
        String autoHPText = p.get(60) + "";
        String autoMPText = p.get(61) + "";
        String backText = atkb.calc(23, p, ardd, null) + "";
        String magicBackText = atkb.calc(24, p, ardd, null) + "";
        String stealHpText = Tool.getPointValue(p.get(57), 1) + "";
        String stealMpText = Tool.getPointValue(p.get(58), 1) + "";
        String insightText = atkb.calc(22, p, ardd, null) + "";
        String level2Text = Utilities.manageString(GameText.getText(177),
                p.getLevel2() + "");
        // Difference between current and previous maximum HP, signed for display: 520 against 500
        // gives "+20", 495 gives "-5", and no change gives "0".
        int balHP = p.get(29) - p.getOld(29);
        String balHPText = balHP > 0 ? "+" + balHP : balHP + "";
        int balMP = p.get(30) - p.getOld(30);
        String balMPText = balMP > 0 ? "+" + balMP : balMP + "";
        String stText = p.get(2) + "/" + p.get(29);
        String ltText = p.get(3) + "/" + p.get(30);
        String petBornText = "";
        // Types 4 and 7 are cast to MyPet; other types get an empty born-status text.
        if (p.getType() == 4 || p.getType() == 7) {
            MyPet mp = (MyPet) p;
            String tempText = mp.getPetBornStatusInfo(false, 0, true);
            petBornText = Tool.isNullText(tempText) ? "该宠物并不拥有天生状态。"
                    : "宠物拥有以下天生状态：\n" + tempText;
        }
        String keepOutText = p.get(250) + "";

        // Entries follow ATTRIBUTE_TEXT order 0 to 31; an empty array belongs to a template
        // without %U, and entry 2 carries the HP and MP differences for the two markers.
        CHANGE_TEXT = new String[][] { new String[] { stText },
                new String[] { ltText },
                new String[] { balHPText, balMPText },
                new String[] { petBornText }, new String[0],
                new String[] { baseDmg + "~" + sfDmg },
                new String[] { atkTimesText }, new String[0],
                new String[0], new String[0],
                new String[] { levText, defStrText },
                new String[] { levText, defAgiText },
                new String[] { levText, defMagicText }, new String[0],
                new String[0],
                new String[] { levText, cpRText, cpText },
                new String[] { levText, hitText },
                new String[] { stateText, stateText },
                new String[] { deValue, deValue },
                new String[] { levText, blockText },
                new String[] { brkText }, new String[] { magicPenText },
                new String[] { forceText, "70" },
                new String[] { autoHPText }, new String[] { autoMPText },
                new String[0], new String[] { backText, backText },
                new String[] { magicBackText, magicBackText },
                new String[] { stealHpText }, new String[] { stealMpText },
                new String[] { insightText }, new String[] { keepOutText } };
    }

    /**
     * Rebuilds SOCIETY_CHANGE_TEXT for the society descriptions, including the up to two title
     * bonus descriptions and the VIP text.
     */
    private void initSocietyText(Player p) {
        if (p != null) {
            String moneyTxt1 = p.get(11) + "";
            String moneyTxt2 = p.get(12) + "";
            String moneyTxt3 = p.get(13) + "";
            String titleDesc = "";
            if (p.titlePower1 > 0) {
                titleDesc += Define.getPowerDesc(p.titlePower1,
                        p.titlePowerValue1);
            }
            if (p.titlePower2 > 0) {
                titleDesc += Define.getPowerDesc(p.titlePower2,
                        p.titlePowerValue2);
            }
            if (Tool.isNullText(titleDesc)) {
                titleDesc = "使用新的称号，可让角色获得称号附带的所有属性。";
            }
            // The VIP text is picked by the local player's getVipLevel2, whichever player is
            // shown; the table has ten entries, indices 0 to 9.
            byte ves2 = GameWorld.myPlayer.getVipLevel2();
            String VIPDesc = new String[] {
                            "本账号所有角色均拥有VIP特权:\n1.拥有/c00ff00VIP精灵/p，专享守护精灵属性加成。\n2.拥有/c00ff00VIP尊贵身份标识/p显示。\n3.拥有/c00ff00VIP商店/p购买权限。\n4.拥有/c00ff00VIP道具和装备/p使用特权。\n5.拥有/c00ff00VIP专享成就/p。\n6.进行/c00ff00VIP答题/p，每天获取丰富奖励。\n7.拥有/c00ff00VIP私人仓库/p。\n8.每天登录，均可获赠/c00ff00VIP专享礼物/p。\n9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。",
                            "本账号所有角色均拥有VIP特权:\n1.拥有/c00ff00VIP精灵/p，专享守护精灵属性加成。\n2.拥有/c00ff00VIP尊贵身份标识/p显示。\n3.拥有/c00ff00VIP商店/p购买权限。\n4.拥有/c00ff00VIP道具和装备/p使用特权。\n5.拥有/c00ff00VIP专享成就/p。\n6.进行/c00ff00VIP答题/p，每天获取丰富奖励。\n7.拥有/c00ff00VIP私人仓库/p。\n8.每天登录，均可获赠/c00ff00VIP专享礼物/p。\n9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。\n",
                            "VIP2特权（仅限本角色）:\n1.拥有/c00ff00VIP1/p所有特权。\n2.在VIP1原有基础上/c00ff00增加VIP答题次数/p。\n3.拥有/c00ff00VIP2每日登陆礼包/p。\n4.在VIP1原有基础上/c00ff00增加VIP熔炼次数/p。\n5.拥有/c00ff00专属VIP商店/p。\n6.提升好友、屏蔽名单上限。\n",
                            "VIP3特权（仅限本角色）:\n1.拥有/c00ff00VIP2/p所有特权。\n2.在VIP2原有基础上/c00ff00增加VIP答题次数/p。\n3.拥有/c00ff00VIP3每日登陆礼包/p。\n4.在VIP2原有基础上/c00ff00增加VIP熔炼次数/p。\n",
                            "VIP4特权（仅限本角色）:\n1.拥有/c00ff00VIP3/p所有特权。\n2.拥有/c00ff00VIP4专享称号成就/p。\n",
                            "VIP5特权（仅限本角色）:\n1.拥有/c00ff00VIP4/p所有特权。\n2.拥有/c00ff00VIP5专享称号成就/p。\n3.拥有/c00ff00VIP5专享VIP钻石颜色识别/p。\n4.拥有/c00ff00专属VIP商店/p。\n5.提升好友、屏蔽名单上限。\n",
                            "VIP6特权（仅限本角色）:\n1.拥有/c00ff00VIP5/p所有特权。\n2.拥有/c00ff00VIP6专享称号成就/p。\n3.拥有/c00ff00VIP6专享VIP钻石颜色识别/p。\n4.拥有/c00ff00交易所税率减免/p。\n5./c00ff00聊天免除小喇叭/p。\n6.缩短/c00ff00世界频道/p每次聊天时间间隔。\n",
                            "VIP7特权（仅限本角色）:\n1.拥有/c00ff00VIP6/p所有特权。\n2.拥有/c00ff00VIP7专享称号成就/p。\n3.拥有/c00ff00VIP7专享VIP钻石颜色识别/p。\n4.在原有VIP权限VIP仓库基础上/c00ff00增加仓库格数（12格）/p。\n",
                            "VIP8特权（仅限本角色）:\n1.拥有/c00ff00VIP7/p所有特权。\n2.拥有/c00ff00VIP8专享称号成就/p。\n3.拥有/c00ff00VIP8专享VIP钻石颜色识别/p。\n4.拥有/c00ff00一键道具使用、合成、出售功能/p。\n5.拥有专属/c00ff00VIP商店/p。\n6.拥有/c00ff00VIP商店道具价格优惠/p。\n7.提升好友、屏蔽名单上限。\n",
                            "VIP9特权（仅限本角色）:\n1.拥有/c00ff00VIP8/p所有特权。\n2.拥有/c00ff00VIP9专享称号成就/p。\n3.拥有/c00ff00VIP9专享VIP钻石颜色识别/p。\n4.拥有/c00ff00频道聊天字体变色/p。\n", }[ves2];
            String tmpTxt = Utilities.manageString("开通%U后，", "VIP") + VIPDesc;
            // For the local player with VIP, the text is prefixed with the time left, computed as
            // the expiry of bag item 17 minus the current time in milliseconds; without that item
            // the time is 0.
            if (p == GameWorld.myPlayer) {
                long vtime = 0L;
                if (GameWorld.isVip(p)) {
                    if (p.bag != null) {
                        Item item = p.bag.getItem(17);
                        if (item != null) {
                            vtime = item.expireTime - System.currentTimeMillis();
                        }
                    }
                    tmpTxt = Utilities
                            .manageString(
                                    "您的%U期限还剩下:%U",
                                    new String[] {
                                            "VIP",
                                            ListPlayer
                                                            .getTime(vtime)
                                                    + "\n" + VIPDesc });
                }
            }
            // Entries follow SOCIETY_EXPLAIN order 0 to 18; index 9 holds the VIP text and index
            // 16 the title text, and entries for templates without %U are empty.
            SOCIETY_CHANGE_TEXT = new String[][] { new String[] { moneyTxt1 },
                    new String[] { moneyTxt2 }, new String[] { moneyTxt3 },
                    new String[0], new String[0], new String[0],
                    new String[] { p.combatPoint + "" },
                    new String[] { p.getEnchantValue() + "" },
                    new String[] { p.exp2 + "", p.expMax2 + "" },
                    new String[] { tmpTxt }, new String[0], new String[0],
                    new String[0], new String[0], new String[0],
                    new String[0], new String[] { titleDesc },
                    new String[0], new String[0] };
        }
    }

    /**
     * True while any of the five attributes differs from the snapshot.
     */
    private boolean isChangeAttValue() {
        return isChangeAttValue(buffAtt, baseAtt);
    }

    /**
     * Static form used by the update methods, which get the arrays from the handler's listener;
     * null arrays count as unchanged.
     */
    private static boolean isChangeAttValue(int[] buff, short[] base) {
        boolean re = false;
        if (buff != null && base != null) {
            for (int i = 0; i < buff.length; i++) {
                if (buff[i] != base[i]) {
                    re = true;
                    break;
                }
            }
        }
        return re;
    }

    /**
     * Applies one step to attribute id att (6 to 10). The step must keep the pending value at or
     * above 0 and the point pool get(4) at or above 0. On success buffAtt and the live player
     * change together and the pool moves the opposite way.
     */
    private boolean isVaileAttBuff(int att, int buff, boolean isTopStatusFlag) {
        boolean re = false;
        // Maps attribute ids to array indices: 6 is str at index 0 and 10 is wis at index 4.
        att -= 6;
        if (att >= 0 && att < buffAtt.length
                && (buffAtt[att] + buff) >= 0
                && (opePlayer.get(4) - buff) >= 0) {
            // In guided mode values may not fall below the snapshot; with base 10 and pending 10,
            // a -1 step is refused and a prompt is shown if none is pending.
            if (isTopStatusFlag) {
                if (!Tool.isArrayIndexOutOfBounds(att, baseAtt)) {
                    if (buffAtt[att] + buff < baseAtt[att]) {
                        if (WorldMessage.isPromptEmtry()) {
                            WorldMessage
                                    .addPromptMsg("请先点击/c00ff00“+”/p进行/c00ff00加点/p");
                        }
                        return false;
                    }
                }
                if (basePlayer == null) {
                    GameWorld.setGuide(22);
                }
            }
            // Example: pending str 10, pool 2, step +1 gives pending 11, live str 11 and pool 1.
            buffAtt[att] += buff;
            if (basePlayer == null) {
                // The clone is taken before the first addValue, so basePlayer keeps the stats from
                // before any pending change.
                basePlayer = opePlayer.clonePlayer();
            }
            opePlayer.addValue(att + 6, buff);
            opePlayer.addValue(4, -buff);
            re = true;
        }
        return re;
    }

    /**
     * Shows the description of the focused row in list window 35, whose object is the ATTR key;
     * for click events only a click on widget 3104 opens it.
     */
    private final void processAttributeAction(UIHandler uih, int type) {
        GWindow gw = uih.getGWindowByEventType(35);
        if (gw != null) {
            GWidget window = gw.focusWidget;
            if (window != null) {
                Object obj = window.getObj();
                if (type == 0) {
                    GWidget gwidget = uih.getActionGWidget();
                    if (gwidget == null || gwidget.getEventType() != 3104) {
                        return;
                    }
                }
                UIHandler.alertMessage("属性描述", getPlayerAttributeText(((Integer) obj)
                        .intValue()), 20, true);
            }
        }
    }

    /**
     * Base-tab clicks: 18 adds a point, 19 removes one, and 44 (the confirm button shown only
     * while changes are pending) opens the confirmation.
     */
    private final void processBaseAction(UIHandler uih, int type) {
        if (type == 0) {
            GWidget winBase = uih.getActionGWidget();
            if (winBase != null) {
                switch (winBase.getEventType()) {
                case 18:
                    doPlayerInfoAttrChange(uih, 1);
                    break;
                case 19:
                    doPlayerInfoAttrChange(uih, -1);
                    break;
                case 44:
                    doChangeAttAction(uih, uih.isStatusFlag(128));
                    break;
                }
            }
        }
    }

    /**
     * Redraws the base tab for another model and stores it as the frame's object, so the same
     * screen can switch between a mercenary and its pet.
     */
    public static void processMerIconAction(UIHandler uih, Model pg) {
        if (pg != null) {
            updatePlayerBaseUI(uih, (Player) pg, true, true, false);
            uih.getFrameContainer().setObj(pg);
        }
    }

    /**
     * Pet/mercenary base-tab events. Actions 107 and 50 redraw the tab and the menu, using the
     * mercenary menu for UI type 62 and the pet menu otherwise.
     */
    private void processMerPetAction(UIHandler uih, int type) {
        if (type == 107 || type == 50) {
            updatePlayerBaseUI(uih, opePlayer, true, true, false);
            if (uih.getType() == 62) {
                updateMerOpeMenu(uih, (Mercenary) uih.getObj());
            } else {
                updatePetOpeMenuNew(uih, (MyPet) uih.getObj());
            }
        } else if (type == 112) {
            UIHandler pare = uih.getParent();
            if (pare != null) {
                pare.notifyLayerAction(112);
            }
            uih.notifyLayerAction(1);
        } else if (type == 0) {
            GWidget menuP = uih.getActionGWidget();
            if (menuP != null) {
                int menuType = menuP.getEventType();
                switch (menuType) {
                case 7:
                    processMerIconAction(uih, opePlayer);
                    break;
                case 73:
                    processMerIconAction(uih, opePlayer.getPet());
                    break;
                }
                // Any clicked label is treated as a menu entry whose event type selects the
                // command.
                if (menuP instanceof GLabel) {
                    UIAction.doMerPetMenuButton(opePlayer, uih, menuType);
                    return;
                }
            }
        }
    }

    /**
     * Action 1 closes this UI after telling the parent with 107, which the parent's
     * processMerPetAction answers by redrawing; other actions go to the focused tab: 30
     * attributes, 31 skills, 60 base.
     */
    private void processPetMerInfoAction(UIHandler uih, int type) {
        if (type == 1) {
            UIHandler pare = uih.getParent();
            if (pare != null) {
                pare.notifyLayerAction(107);
            }
            uih.close();
        } else {
            GWindow leftW = (GWindow) uih.getGWidgetByEventType(2);
            if (leftW != null && leftW.focusWidget != null) {
                switch (leftW.focusWidget.getEventType()) {
                case 30:
                    processAttributeAction(uih, type);
                    break;
                case 31:
                    processSkillListAction(uih, type);
                    break;
                case 60:
                    processMerPetAction(uih, type);
                    break;
                }
            }
        }
    }

    /**
     * Photo-tab events need the UIObject holding the player card; action 50 redraws, and clicks
     * act on the card or on the focused photo slot.
     */
    private final void processPhotoAction(UIHandler uih, int type) {
        UIObject uiObj = uih.getUIObject();
        if (uiObj != null) {
            PlayerCard pcard = uiObj.getPlayerCard();
            if (type == 50) {
                updatePlayerPhotoUI(uih, opePlayer, false);
            } else if (type == 0) {
                GWindow listWindow = uih.getGWindowByEventType(3302);
                if (listWindow != null) {
                    Photo photo = null;
                    if (listWindow.focusWidget != null) {
                        photo = (Photo) listWindow.focusWidget.getObj();
                    }
                    GWidget clickW = uih.getActionGWidget();
                    if (clickW != null) {
                        GWindow cw = clickW.getParentWindow();
                        // A click inside style window 3311 stores focus index + 1 as the card
                        // style, so index 2 becomes style 3; updatePlayerPhotoUI maps it back to
                        // index 2, and style 0 means no style chosen.
                        if (cw != null && cw.getEventType() == 3311) {
                            pcard.style = (byte) (cw.focusIndex + 1);
                        } else {
                            int type_ = clickW.getEventType();
                            switch (type_) {
                            case 3303:
                                // Clicking an empty slot closes all UI and enters camera mode 0;
                                // on a filled slot the click does nothing.
                                if (photo == null) {
                                    UIHandler.closeAllUI();
                                    Photo.enterCamera((byte) 0);
                                }
                                break;
                            case 3307:
                                pcard.doChangeTitle(uih);
                                break;
                            case 3309:
                                pcard.doChangeBG(uih);
                                break;
                            case 3310:
                                pcard.doEnterSignModify(uih);
                                break;
                            case 11029:
                            case 11030:
                                Photo.doMenuButton(uih, type_, photo,
                                        opePlayer);
                                break;
                            case 11037:
                                PlayerCard.doPlayerCardSeeOrCreate(
                                        opePlayer, pcard, uih);
                                break;
                            case 11221:
                            case 11222:
                                UIAction.doMenuButton(uih, type_, opePlayer);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Player-screen events. Action 14 restores the snapshot and action 1 tries to finish the
     * allocation; other actions go to the focused tab, with the base tab (29) used when no tab has
     * focus.
     */
    private void processPlayerInfoAction(UIHandler uih, int type) {
        if (type == 14) {
            cancelChangeAttValue();
        } else if (type == 1) {
            // With no pending change the top UI closes at once; otherwise a dialog without parent
            // opens, and answering it closes every UI through doSureAddValue.
            if (!doChangeAttAction(null, uih.isStatusFlag(128))) {
                UIHandler.closeTopUI();
            }
        } else {
            GWindow leftW = (GWindow) uih.getGWidgetByEventType(2);
            if (leftW != null) {
                int eventType = 29;
                GWidget focusW = leftW.focusWidget;
                if (focusW != null) {
                    eventType = focusW.getEventType();
                }
                switch (eventType) {
                case 29:
                    processBaseAction(uih, type);
                    break;
                case 30:
                    processAttributeAction(uih, type);
                    break;
                case 31:
                    processSkillListAction(uih, type);
                    break;
                case 32:
                    processSocietyAction(uih, type);
                    break;
                case 34:
                    processPhotoAction(uih, type);
                    break;
                }
            }
        }
    }

    /**
     * Raiders base-tab clicks: 11316 toggles flag 8192 and redraws the equipment, event types 0 to
     * 29 show a pet or refresh the view depending on the focused item, and entries of menu window
     * 7210 run the command stored on the focused entry.
     */
    private final void processRaidersBaseAction(UIHandler uih, int type) {
        GWindow raidersWindow = uih.getGWindowByEventType(30);
        if (raidersWindow != null && raidersWindow.focusWidget != null) {
            Item item = (Item) raidersWindow.focusWidget.getObj();
            Player p = (Player) uih.getFrameContainer().getObj();
            if (p != null) {
                if (type == 0) {
                    GWidget clickW = uih.getActionGWidget();
                    if (clickW != null) {
                        if (clickW.getEventType() == 11316) {
                            if (uih.isStatusFlag(8192)) {
                                uih.setStatusFlag(false, 8192);
                            } else {
                                uih.setStatusFlag(true, 8192);
                            }
                            UIHandler.updateDataToSeePlayerEquipItemUI(uih);
                        }
                        // A pet item opens the pet view; any other item, including none, redraws
                        // this view without rebuilding its widgets.
                        if (clickW.getEventType() >= 0
                                && clickW.getEventType() < 30) {
                            if (item != null && item.isPetType()) {
                                PlayerRaiders.doSeePlayerRaidersPet(opePlayer,
                                        uih);
                            } else {
                                updateDataToRadiersPlayerInfoUI(uih,
                                        opePlayer, -1, false);
                            }
                        } else {
                            GWindow tempW = clickW.getParentWindow();
                            if (tempW != null && tempW.getEventType() == 7210) {
                                UIAction.doMenuButton(uih,
                                        ((Integer) tempW.focusWidget.getObj())
                                                .intValue(), opePlayer);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Raiders events go to the focused tab, using 12702 when none has focus; a click on a tab
     * header (12702 to 12705) then rebuilds that tab with isInit set and clears any message frame.
     */
    private void processRaidersPlayerInfoAction(UIHandler uih, int type) {
        GWindow leftW = (GWindow) uih.getGWidgetByEventType(12701);
        if (leftW != null) {
            if (leftW.focusWidget == null) {
                leftW.setFirstFocus();
            }
            int eventType = 12702;
            GWidget focusW = leftW.focusWidget;
            if (focusW != null) {
                eventType = focusW.getEventType();
            }
            switch (eventType) {
            case 12702:
                processRaidersBaseAction(uih, type);
                break;
            case 12703:
                processAttributeAction(uih, type);
                break;
            case 12704:
                processSkillListAction(uih, type);
                break;
            case 12705:
                processSocietyAction(uih, type);
                break;
            }
            // The rebuild uses eventType from the focus taken before this click's dispatch.
            GWidget actionGWidget = uih.getActionGWidget();
            if (actionGWidget != null) {
                switch (actionGWidget.getEventType()) {
                case 12702:
                case 12703:
                case 12704:
                case 12705:
                    updateDataToRadiersPlayerInfoUI(uih, opePlayer,
                            eventType, true);
                    MessageFrame.clearUIMsgFrame(uih.getFrameContainer());
                    break;
                }
            }
        }
    }

    /**
     * Action 109 redraws the skill list; clicks pass the focused skill and the clicked menu's
     * event type to Skill.doMenuButton, and nothing happens with no skill focused.
     */
    private final void processSkillListAction(UIHandler uih, int type) {
        if (type == 109) {
            updatePlayerSkillUI(uih, opePlayer, false);
        } else {
            GWindow skillW = uih.getGWindowByEventType(38);
            if (skillW != null) {
                GWidget clickW = skillW.focusWidget;
                if (clickW != null) {
                    Skill skill = (Skill) clickW.getObj();
                    if (skill != null) {
                        if (type == 0) {
                            GWidget menu = uih.getActionGWidget();
                            if (menu != null) {
                                int menuEvent = menu.getEventType();
                                Skill.doMenuButton(uih, opePlayer, skill,
                                        menuEvent);
                            }
                        }
                    }
                }
            }
        }
    }

    private final void processSocietyAction(UIHandler uih, int type) {
        GWindow leftW = (GWindow) uih.getGWidgetByEventType(35);
        if (leftW != null && leftW.focusWidget != null) {
            int index = leftW.getFocusIndex();
            if (type == 0) {
                GWidget gwidget = uih.getActionGWidget();
                if (gwidget == null || gwidget.getEventType() != 3104) {
                    return;
                }
            }
            // the raiders view has no money rows, so its list starts at entry 3
            int i = 127 == uih.getType() ? index + 3 : index;
            // Example: focus index 0 in the raiders view gives entry 3, the honour-points text,
            // because the three money rows are missing.
            UIHandler.alertMessage(GameText.getText(15),
                    getSocietyExplain(i), 6, true);
        }
    }

    /**
     * Confirmation dialog events: button 2 confirms, button 3 cancels, and action 1 also cancels.
     */
    private void processTwiceSureAction(UIHandler uih, int type) {
        if (type == 0) {
            GWidget click = uih.getActionGWidget();
            if (click != null) {
                int eventType = click.getEventType();
                if (eventType == 2) {
                    doSureAddValue(uih, true);
                } else if (eventType == 3) {
                    doSureAddValue(uih, false);
                }
            }
        } else if (type == 1) {
            doSureAddValue(uih, false);
        }
    }

    /**
     * Shows a pending value coloured against its snapshot: 12 against 10 is green, 8 against 10
     * red, and 10 against 10 uses the default colour.
     */
    private static void setText(GLabel label, int tempv, int maxv,
            int defaultcolor) {
        if (tempv > maxv) {
            label.setLabelColor(0x00FF00);
        } else if (tempv < maxv) {
            label.setLabelColor(0xFF0000);
        } else {
            label.setLabelColor(defaultcolor);
        }
        label.setText("" + tempv);
    }

    /**
     * Entry point for pet and mercenary screens; the shared builder uses the pet tab set and
     * default tab 60.
     */
    public static void updateDataToPetMerInfoUI(UIHandler uih, Object obj,
            int type, boolean isInit) {
        updateDataToPlayerPetMerInfoUI(uih, obj, type, isInit, true);
    }

    /**
     * Entry point for player screens; the shared builder uses the player tab set and default tab
     * 29.
     */
    public static void updateDataToPlayerInfoUI(UIHandler uih, Object obj,
            int type, boolean isInit) {
        updateDataToPlayerPetMerInfoUI(uih, obj, type, isInit, false);
    }

    /**
     * Fills one tab for a player, pet or mercenary. When isInit is set, the previous tab's widgets
     * are removed first and the tab bar is re-added after the content; any exception is caught and
     * ends the update.
     */
    private static final void updateDataToPlayerPetMerInfoUI(UIHandler uih,
            Object obj, int type, boolean isInit, boolean isPetMer) {
        if (uih != null && obj != null) {
            try {
                Player p = (Player) obj;
                uih.getFrameContainer().setObj(p);
                // type -1 selects the default tab: 60 for pets and mercenaries, 29 for players.
                if (type == -1) {
                    type = isPetMer ? 60 : 29;
                }
                // The player card and photo list are fetched only once, on the first initial photo
                // tab, and kept on the UIObject for later redraws.
                if (type == 34) {
                    UIObject uio = (UIObject) uih.getObj();
                    if (isInit) {
                        if (uio.getPlayerCard() == null) {
                            uio.setPlayerCard(PlayerCard
                                    .doGetPlayerCard(p));
                            uio.object = Photo.doViewMyPhotoList();
                        }
                    }
                }
                if (isInit) {
                    cleanPlayerInfoTabGWidget(uih, isPetMer);
                }
                switch (type) {
                case 29:
                    updatePlayerBaseUI(uih, p, isInit, false, true);
                    break;
                case 60:
                    updatePlayerBaseUI(uih, p, isInit, true, true);
                    break;
                case 30:
                    updatePlayerAttributeUI(uih, p, isInit);
                    break;
                case 31:
                    addSkillPanelTab(uih);
                    updatePlayerSkillUI(uih, p, true);
                    break;
                case 32:
                    updatePlayerSocietyUI(uih, p, isInit);
                    break;
                case 34:
                    // The photo frame 3301 is created from XML layout 33 on first use and then
                    // reused.
                    if (isInit) {
                        GContainer photof = (GContainer) uih
                                .getGWidgetByEventType(3301);
                        if (photof == null) {
                            uih.addEventGWidget(UIHandler.createUIFromXML(33));
                            photof = (GContainer) uih
                                    .getGWidgetByEventType(3301);
                        }
                        uih.getFrameContainer().add(photof);
                        photof.show();
                    }
                    updatePlayerPhotoUI(uih, p, isInit);
                    break;
                }
                if (isInit) {
                    addPlayerInfoTabGWidget(uih, type);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Raiders counterpart of the builder with default tab 12702; unlike the player builder it
     * re-adds the tab widgets on every call, which addRaidersPlayerInfoTabGWidget handles by
     * removing them first.
     */
    public static final void updateDataToRadiersPlayerInfoUI(UIHandler uih,
            Object obj, int type, boolean isInit) {
        if (uih != null && obj != null) {
            try {
                Player p = (Player) obj;
                uih.getFrameContainer().setObj(p);
                if (type == -1) {
                    type = 12702;
                }
                if (isInit) {
                    cleanRadiersPlayerInfoTabGWidget(uih);
                }
                switch (type) {
                case 12702:
                    GGameIcon merIcon = (GGameIcon) uih
                            .getGWidgetByEventType(33);
                    if (merIcon != null) {
                        merIcon.setSprite(GameSprite.cloneSprite(p
                                .getPlayerSprite()));
                    }
                    UIHandler.updateBagEquipItemToGIcon(uih, p.bag);
                    updateRaidersPlayerBaseUI(uih, p, isInit, true);
                    break;
                case 12703:
                    updatePlayerAttributeUI(uih, p, isInit);
                    break;
                case 12704:
                    addSkillPanelTab(uih);
                    updatePlayerSkillUI(uih, p, true);
                    break;
                case 12705:
                    updatePlayerSocietyUI(uih, p, isInit);
                    break;
                }
                addRaidersPlayerInfoTabGWidget(uih, type);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds the mercenary command menu in window 59 from the label template 1. Subtype 3 leaves
     * it empty, subtype 0 offers hire, and other subtypes offer rest or fight plus dismiss.
     */
    public static void updateMerOpeMenu(UIHandler uih, Mercenary mp) {
        if (uih != null && mp != null) {
            GWindow window = (GWindow) uih.getGWidgetByEventType(59);
            if (window != null) {
                window.clear();
                GWidget libGWidget = uih.getLibGWidget(1);
                if (libGWidget != null) {
                    short subType = uih.getSubType();
                    if (subType != 3) {
                        if (subType == 0) {
                            GLabel menu = (GLabel) libGWidget.getClone();
                            menu.setText("雇佣");
                            menu.setEventType(11136);
                            window.add(menu);
                        } else {
                            Player player = GameWorld.myPlayer;
                            if (player != null) {
                                GLabel menu = (GLabel) libGWidget.getClone();
                                // The toggle shows rest when the local player already has a
                                // mercenary with this group id and fight otherwise.
                                boolean f = player.getMercenaryById(mp.groupId) != null;
                                menu.setText(f ? "休息" : "出战");
                                menu.setEventType(f ? 11132 : 11131);
                                window.add(menu);
                            }
                            GLabel menu = (GLabel) libGWidget.getClone();
                            menu.setText("解雇");
                            menu.setEventType(11134);
                            window.add(menu);
                        }
                    }
                    uih.show();
                }
            }
        }
    }

    /**
     * Rebuilds the pet command menu in window 59 for a pet with an item or for subtypes 4 to 7.
     * Pets the local player owns get a full menu; other pets get entry 998 plus extra entries for
     * subtypes 4 and 5.
     */
    public static void updatePetOpeMenuNew(UIHandler uih, final MyPet pp) {
        boolean subtype = uih.getSubType() == 4;
        boolean bag100 = uih.getSubType() == 5;
        boolean petCommon = uih.getSubType() == 6;
        boolean petComposite = uih.getSubType() == 7;
        if (uih != null && pp != null && (pp.petItem != null || subtype || bag100 || petCommon || petComposite)) {
            GWindow window = (GWindow) uih.getGWidgetByEventType(59);
            if (window != null) {
                window.clear();
                GWidget libGWidget = (GLabel) uih.getLibGWidget(4);
                if (libGWidget != null) {
                    UIHandler pui = uih.getParent();
                    if (pui != null) {
                        pui.getType();
                    }
                    if (pp.owner != null && pp.owner == GameWorld.myPlayer) {
                        // For an owned pet in subtype 4 only entry 998 is offered and the method
                        // returns before the full menu is built.
                        if (subtype) {
                            GLabel label = (GLabel) uih
                                    .getGWidgetByEventType(11130);
                            if (label != null) {
                                label.setShow(false);
                            }
                            GLabel menu = (GLabel) libGWidget.getClone();
                            menu.setText(GameText.getText(4));
                            menu.setEventType(998);
                            window.add(menu);
                            uih.show();
                            return;
                        }
                        // The first entry toggles: rest for the pet that is currently the local
                        // player's active pet, fight for any other.
                        if (pp == GameWorld.myPlayer.getPet()) {
                            GLabel menu = (GLabel) libGWidget.getClone();
                            menu.setText("休息");
                            menu.setEventType(11132);
                            window.add(menu);
                        } else {
                            GLabel menu = (GLabel) libGWidget.getClone();
                            menu.setText("出战");
                            menu.setEventType(11131);
                            window.add(menu);
                        }
                        GLabel menu = (GLabel) libGWidget.getClone();
                        menu.setText("放生");
                        menu.setEventType(11134);
                        window.add(menu);
                        GLabel menu2 = (GLabel) libGWidget.getClone();
                        menu2.setText("道具");
                        menu2.setEventType(11135);
                        window.add(menu2);
                        GLabel menu3 = (GLabel) libGWidget.getClone();
                        menu3.setText("重生石");
                        menu3.setEventType(11137);
                        window.add(menu3);
                        GLabel menu4 = (GLabel) libGWidget.getClone();
                        menu4.setText("洗髓石");
                        menu4.setEventType(11138);
                        window.add(menu4);
                        GLabel menu5 = (GLabel) libGWidget.getClone();
                        menu5.setText("潜能石");
                        menu5.setEventType(11139);
                        window.add(menu5);
                    } else {
                        // For pets the local player does not own, label 11130 is hidden and entry
                        // 998 is offered.
                        GLabel label = (GLabel) uih
                                .getGWidgetByEventType(11130);
                        if (label != null) {
                            label.setShow(false);
                        }
                        GLabel menu = (GLabel) libGWidget.getClone();
                        menu.setText(GameText.getText(4));
                        menu.setEventType(998);
                        window.add(menu);
                        if (subtype) {
                            GLabel menu1 = (GLabel) libGWidget.getClone();
                            menu1.setText("立即合成");
                            menu1.setEventType(11327);
                            window.add(menu1);

                            GLabel menu2 = (GLabel) libGWidget.getClone();
                            menu2.setText("选择材料");
                            menu2.setEventType(11328);
                            window.add(menu2);
                        }

                        if (bag100) {
                            GLabel menu1 = (GLabel) libGWidget.getClone();
                            menu1.setText("攻略");
                            menu1.setEventType(11329);
                            window.add(menu1);
                        }

                    }
                    uih.show();
                }
            }
        }
    }

    /**
     * Fills list window 35 with attribute rows, loading it and template 36 from XML layout 31 on
     * first use. Some rows depend on the screen or model type, and the optional rows appear only
     * when nonzero or when get(106) exceeds 10.
     */
    private static final void updatePlayerAttributeUI(UIHandler uih, Player p,
            boolean isInit) throws Exception {
        GWindow gw = (GWindow) uih.getGWidgetByEventType(35);
        if (gw == null) {
            UIHandler src = UIHandler.createUIFromXML(31);
            if (src != null) {
                gw = (GWindow) src.getGWidgetByEventType(35);
                uih.addEventGWidget(gw);
                uih.addEventGWidget(src.getGWidgetByEventType(36));
            }
        }
        uih.getFrameContainer().add(gw);
        gw.clear();
        GWidget merGCW = uih.getGWidgetByEventType(36);
        // Only the raiders screen (type 127) lists maximum HP and MP here.
        if (uih.getType() == 127) {
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_HP), "生命上限", p.get(29) + "");
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_MP), "法力上限", p.get(30) + "");
        }
        if (p.getType() == 3) {
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_LEVEL2), "传奇等级", Utilities
                    .manageString(GameText.getText(177), p.get(118) + ""));
        }
        if (p.getType() == 4 || p.getType() == 7) {
            MyPet pet = (MyPet) p;
            String tempText = pet.getPetBornStatusInfo(true, 3, false);
            tempText = Tool.isNullText(tempText) ? "无" : tempText;
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_BORNSTATUS), "天生状态", tempText);
        }
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_SPEED), "出手速度", p.get(31) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_DMG), p.isPlayerType() ? "武器伤害" : "攻击力",
                p.get(33) + "~" + p.get(34));
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_ATK_TIME), "攻击次数", p.get(35) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_ATK_STR), "劈砍攻击力", p.get(36) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_ATK_AGI), "穿刺攻击力", p.get(37) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_ATK_MAGIC), "魔法攻击力", p.get(38) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_DEF_STR), "劈砍防御力", p.get(39) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_DEF_AGI), "穿刺防御力", p.get(40) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_DEF_MAGIC), "魔法防御力", p.get(41) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_DODGE), "闪避", p.get(42) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_HIT_RATE), "物理命中", p.get(43) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_HIT_MAGIC), "魔法命中", p.get(44) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_CRITICAL), "致命点", p.get(45) + "");
        // For example, with get(106) at 5, a block value of 0 hides the block row and a value of 3
        // shows it.
        boolean isVip = p.get(106) > 10 ? true : false;
        int num1 = p.get(48);
        if (isVip || num1 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_WIL), "状态抵抗", num1 + "");
        int num3 = p.get(49);
        if (isVip || num3 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_TOUGH), "伤害减免", num3 + "");
        int num5 = p.get(51);
        if (isVip || num5 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_BLOCK), "格挡", num5 + "");
        int num7 = p.get(52);
        if (isVip || num7 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_BRK), "破甲", num7 + "");
        int num8 = p.get(53);
        if (isVip || num8 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_INSIGHT), "洞察", num8 + "");
        int num9 = p.get(54);
        if (isVip || num9 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_DEF_FIELD), "法力护盾", num9 + "");
        int num10 = p.get(55);
        if (isVip || num10 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_BACK), "反击", num10 + "");
        int num11 = p.get(56);
        if (isVip || num11 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_MAGIC_BACK), "魔法反馈", (num11)
                    + "");
        int num12 = p.get(57);
        if (isVip || num12 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_GET_HP), "生命吸收", (num12)
                    + "");
        int num13 = p.get(58);
        if (isVip || num13 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_GET_MP), "法力吸收", (num13)
                    + "");
        int num14 = p.get(59);
        if (isVip || num14 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_MAGIC_PEN), "魔法穿透", (num14)
                    + "");
        int num15 = p.get(46);
        if (isVip || num15 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_FORCE_HIT), "强制命中率", num15
                    + "%");
        int num16 = p.get(60);
        if (isVip || num16 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_AUTO_HP), "自动恢复生命", num16 + "");
        int num17 = p.get(61);
        if (isVip || num17 > 0)
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_AUTO_MP), "自动恢复法力", num17 + "");
        // The shield row is added unconditionally and is the last row.
        int num18 = p.get(250);
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_KEEPOUT_ATK_TIME),
                "免伤护盾", num18 + "");
        // Focus goes to the first row so processAttributeAction always has a focused row after a
        // rebuild.
        gw.setFirstFocus();
        uih.show();
    }

    /**
     * Redraws the base tab. Labels that rarely change are set only with isInit; HP, MP, name,
     * points and attribute rows are set on every call. Pending values come from the handler's
     * listener when it is a PlayerInfoUIAction.
     */
    public static final void updatePlayerBaseUI(final UIHandler uih, Player p,
            boolean isInit, boolean isPetMer, boolean containAndShow) {
        try {
            UIListener listener = uih.getListener();
            int buffAtt[] = null;
            short baseAtt[] = null;
            if (listener != null && listener instanceof PlayerInfoUIAction) {
                buffAtt = ((PlayerInfoUIAction) listener).buffAtt;
                baseAtt = ((PlayerInfoUIAction) listener).baseAtt;
            }
            MyPet pet = null;
            Mercenary mer = null;
            GLabel label = null;
            if (p instanceof MyPet) {
                pet = (MyPet) p;
            } else if (p instanceof Mercenary) {
                mer = (Mercenary) p;
            }
            // containAndShow adds the tab's panels, 55, 58 and 59 for pets and mercenaries or 3, 5
            // and 4 for players, which cleanPlayerInfoTabGWidget removes again.
            if (containAndShow) {
                GContainer con = uih.getFrameContainer();
                if (isPetMer) {
                    con.add(uih.getGWidgetByEventType(55));
                    con.add(uih.getGWidgetByEventType(58));
                    con.add(uih.getGWidgetByEventType(59));
                } else {
                    con.add(uih.getGWidgetByEventType(3));
                    con.add(uih.getGWidgetByEventType(5));
                    con.add(uih.getGWidgetByEventType(4));
                }
                uih.show();
            }
            if (isInit) {
                label = (GLabel) uih.getGWidgetByEventType(50);
                if (label != null) {
                    label.setText(p.getLevel() + "");
                }
                label = (GLabel) uih.getGWidgetByEventType(51);
                if (label != null) {
                    label.setText(p.getClientUid(false));
                }
                label = (GLabel) uih.getGWidgetByEventType(1);
                if (label != null) {
                    label.setText(p.getName()
                            + " "
                            + Utilities.manageString(GameText.getText(177),
                                    p.getLevel() + "")
                            + "(ID:" + p.getClientUid(false) + ")");
                }
                label = (GLabel) uih.getGWidgetByEventType(91);
                if (label != null) {
                    label.setText(Utilities.manageString(GameText
                            .getText(177), p.getLevel()
                            + "")
                            + Define.getJobString(p.getJob()));
                }
                label = (GLabel) uih.getGWidgetByEventType(92);
                if (label != null) {
                    label.setText(Utilities.manageString(GameText
                            .getText(177), p.getLevel2()
                            + ""));
                }
            }
            label = (GLabel) uih.getGWidgetByEventType(52);
            if (label != null) {
                label.setText(p.getName());
            }
            label = (GLabel) uih.getGWidgetByEventType(9);
            if (label != null) {
                label.setText(p.get(2) + "/" + p.get(29));
            }
            GGameBar gb = (GGameBar) uih.getGWidgetByEventType(8);
            if (gb != null) {
                gb.setValue(p.get(29), p.get(2));
            }
            label = (GLabel) uih.getGWidgetByEventType(11);
            if (label != null) {
                label.setText(p.get(3) + "/" + p.get(30));
            }
            gb = (GGameBar) uih.getGWidgetByEventType(10);
            if (gb != null) {
                gb.setValue(p.get(30), p.get(3));
            }
            if (isInit) {
                label = (GLabel) uih.getGWidgetByEventType(13);
                if (label != null) {
                    label.setText(p.get(0) + "/" + p.get(1));
                }
                gb = (GGameBar) uih.getGWidgetByEventType(12);
                if (gb != null) {
                    gb.setValue(p.get(1), p.get(0));
                }
            }
            if (isInit) {
                label = (GLabel) uih.getGWidgetByEventType(15);
                if (label != null) {
                    label.setText(Define.getJobString(p.getJob()));
                }
                if (isPetMer) {
                    if (pet != null) {
                        // Subtype 4 combined with a pet the local player does not own shows the
                        // pet's maximum age and the random markers instead of its own values.
                        boolean f = uih.getSubType() == 4;
                        label = (GLabel) uih.getGWidgetByEventType(62);
                        if (label != null) {
                            label.setText(pet.get(83) + "");
                        }
                        label = (GLabel) uih.getGWidgetByEventType(64);
                        if (label != null) {
                            label.setText(Define.getGradeString(
                                    (byte) pet.get(82), true));
                        }
                        label = (GLabel) uih.getGWidgetByEventType(66);
                        if (label != null) {
                            if (f
                                    && (pet.owner == null || pet.owner != GameWorld.myPlayer)) {
                                label.setText(pet.petmaxage + "");
                            } else {
                                label.setText(pet.getPetAge() + "");
                            }
                        }
                        gb = (GGameBar) uih.getGWidgetByEventType(6);
                        if (gb != null) {
                            gb.setValue(10, pet.cp);
                        }
                        gb = (GGameBar) uih.getGWidgetByEventType(80);
                        if (gb != null) {
                            gb.setValue(100, pet.grow);
                        }
                        gb = (GGameBar) uih.getGWidgetByEventType(81);
                        if (gb != null) {
                            gb.setValue(100, pet.compre);
                        }
                        label = (GLabel) uih.getGWidgetByEventType(83);
                        if (label != null) {
                            // A grow or compre value of -1 in subtype 4 shows the random marker;
                            // otherwise the marker is hidden.
                            if (pet.grow == -1 && f) {
                                label.setShow(true);
                                label.setText("随机");
                            } else {
                                label.setShow(false);
                            }
                        }
                        label = (GLabel) uih.getGWidgetByEventType(84);
                        if (label != null) {
                            if (pet.compre == -1 && f) {
                                label.setShow(true);
                                label.setText("随机");
                            } else {
                                label.setShow(false);
                            }
                        }
                        label = (GLabel) uih.getGWidgetByEventType(82);
                        if (label != null) {
                            if (pet.getVipLevel() > 0) {
                                label.setIconValue(pet.getVipLevel2(), 16384);
                            } else {
                                label.setSetting(16384, false);
                            }
                        }
                    }
                    if (mer != null) {
                        GTextArea ta = (GTextArea) uih.getGWidgetByEventType(71);
                        if (ta != null) {
                            ta.setText(mer.getInfo());
                        }
                        gb = (GGameBar) uih.getGWidgetByEventType(74);
                        if (gb != null) {
                            gb.setValue(100, mer.strength);
                        }
                        label = (GLabel) uih.getGWidgetByEventType(70);
                        if (label != null) {
                            label.setText(Define
                                    .getMercenaryFightString(mer.monstertype));
                        }
                        label = (GLabel) uih.getGWidgetByEventType(65);
                        if (label != null) {
                            label.setText(Define.getAtkTypeString(mer.atkType));
                        }
                        label = (GLabel) uih.getGWidgetByEventType(66);
                        if (label != null && !mer.isFollower()) {
                            // The cooldown text's flag is true only when the parent UI exists and
                            // has subtype 0.
                            label
                                    .setText(mer
                                            .getCoolDownTime((uih
                                                    .getParent() != null ? uih
                                                    .getParent().getSubType()
                                                    : -1) == 0));
                        }
                        GGameIcon merIcon = (GGameIcon) uih.getGWidgetByEventType(73);
                        if (merIcon != null && !mer.isFollower()) {
                            Model mm = mer.getPet();
                            merIcon
                                    .setSprite(mm != null ? mm
                                            .createSprite(false) : null);
                        }
                        if (merIcon != null) {
                            GWindow window = merIcon.getParentWindow();
                            if (window != null) {
                                if (window.focusWidget == null) {
                                    window.setFirstFocus();
                                }
                            }
                        }
                    }
                } else {
                    label = (GLabel) uih.getGWidgetByEventType(14);
                    if (label != null) {
                        label.setText(Define.getRaceString(p.getRace()));
                    }
                    label = (GLabel) uih.getGWidgetByEventType(16);
                    if (label != null) {
                        label.setText(p.getCountryRankStr());
                    }
                    label = (GLabel) uih.getGWidgetByEventType(17);
                    if (label != null) {
                        label.setText(p.getCountryName());
                    }
                }
            }
            // The point pool get(4) is only shown on player screens; pets and mercenaries show
            // read-only attribute descriptions.
            if(!isPetMer){
                label = (GLabel) uih.getGWidgetByEventType(6);
                if (label != null) {
                    label.setText(p.get(4) + "");
                }
            }
            if (isPetMer) {
                label = (GLabel)uih.getGWidgetByEventType(24);
                if(label != null){
                    label.setText(Player.getAttDesc(p.str,p.get(6)));
                }
                label = (GLabel)uih.getGWidgetByEventType(25);
                if(label != null){
                    label.setText(Player.getAttDesc(p.con,p.get(7)));
                }
                label = (GLabel)uih.getGWidgetByEventType(26);
                if(label != null){
                    label.setText(Player.getAttDesc(p.agi,p.get(8)));
                }
                label = (GLabel)uih.getGWidgetByEventType(27);
                if(label != null){
                    label.setText(Player.getAttDesc(p.ilt,p.get(9)));
                }
                label = (GLabel)uih.getGWidgetByEventType(28);
                if(label != null){
                    label.setText(Player.getAttDesc(p.wis,p.get(10)));
                }
            } else {
                // The confirm label 44 is visible only while a change is pending, matching the
                // guard in doChangeAttAction.
                label = (GLabel) uih.getGWidgetByEventType(44);
                if (label != null) {
                    label.setShow(isChangeAttValue(buffAtt, baseAtt));
                }
                GWindow w = (GWindow) uih.getGWidgetByEventType(4);
                GLabel curvl, subvl;
                GLinePanel curGm = null;
                int defaultcolor = -1;
                int temp;
                // Walks the line panels of window 4, matching event types 24 to 28 to str, con,
                // agi, ilt and wis; other children are skipped.
                for (int i = 0; i < w.getChildNum(); i++) {
                    GWidget gw = w.getJavaChild(i);
                    if(gw == null){
                        continue;
                    }
                    if (!(gw instanceof GLinePanel)) {
                        continue;
                    }
                    curGm = (GLinePanel) gw;
                    int eventType = gw.getEventType();
                    short tempv;
                    int buffv;
                    String title;
                    int attType;
                    switch (eventType) {
                    case 24:
                        tempv = p.str;
                        temp = baseAtt[0];
                        buffv = buffAtt[0];
                        title = "力量";
                        attType = 6;
                        break;
                    case 25:
                        tempv = p.con;
                        temp = baseAtt[1];
                        buffv = buffAtt[1];
                        attType = 7;
                        title = "体质";
                        break;
                    case 26:
                        tempv = p.agi;
                        temp = baseAtt[2];
                        buffv = buffAtt[2];
                        title = "敏捷";
                        attType = 8;
                        break;
                    case 27:
                        title = "智力";
                        tempv = p.ilt;
                        temp = baseAtt[3];
                        buffv = buffAtt[3];
                        attType = 9;
                        break;
                    case 28:
                        title = "感知";
                        tempv = p.wis;
                        temp = baseAtt[4];
                        buffv = buffAtt[4];
                        attType = 10;
                        break;
                    default:
                        continue;
                    }
                    if (isInit) {
                        label = (GLabel) curGm.getJavaChildByEvent(43);
                        if (label != null) {
                            label.setText(title);
                        }
                        label = (GLabel) curGm.getJavaChildByEvent(41);
                        if (label != null) {
                            label.setText(Player.getAttDesc(tempv, p
                                    .get(attType)));
                        }
                        // The attribute id (6 to 10) is stored on the row for
                        // doPlayerInfoAttrChange to read back.
                        curGm.setObj(new Integer(attType));
                    }
                    // The default colour is taken from child 41 of the first child only if it is a
                    // matching panel; otherwise it stays -1.
                    if (i == 0) {
                        curvl = (GLabel) curGm.getJavaChildByEvent(41);
                        if (curvl != null) {
                            defaultcolor = curvl.getLabelColor();
                        }
                    }
                    subvl = (GLabel) curGm.getJavaChildByEvent(42);
                    // Child 42 shows the pending value coloured against the snapshot through
                    // setText.
                    setText(subvl, buffv, temp, defaultcolor);
                }
            }
            if (isInit) {
                GGameIcon headIcon = (GGameIcon) uih.getGWidgetByEventType(7);
                if (headIcon != null) {
                    // A mercenary that is a follower keeps its current head sprite.
                    if ((mer == null || !mer.isFollower())) {
                        headIcon.setSprite(GameSprite
                                .cloneSprite(p.getPlayerSprite()));
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Redraws the photo tab from the player card and photo list held on the UIObject; any
     * exception ends the redraw.
     */
    public static final void updatePlayerPhotoUI(UIHandler uih, Player p,
            boolean isInit) {
        try {
            UIObject uio = (UIObject) uih.getObj();
            PlayerCard pcard = uio.getPlayerCard();
            Vector list = (Vector) uio.object;
            GWindow window = (GWindow) uih.getGWidgetByEventType(3302);
            GContainer gw = null;
            if (window != null) {
                for (int i = 0; i < window.getChildNum(); i++) {
                    gw = (GContainer) window.getJavaChild(i);
                    if (gw != null) {
                        Photo photo = null;
                        // Slot i shows photo i when the list has one; extra slots show the add
                        // label and hide the info and menu labels.
                        if (list != null && i < list.size()) {
                            photo = (Photo) list.elementAt(i);
                        }
                        gw.setObj(photo);
                        GLabel infoLabel = (GLabel) gw.getJavaChildByEvent(3305);
                        GLabel addLabel = (GLabel) gw.getJavaChildByEvent(3304);
                        GLabel menuChange = (GLabel) gw.getJavaChildByEvent(11030);
                        GLabel menuDiyHead = (GLabel) gw.getJavaChildByEvent(11029);
                        if (photo != null) {
                            if (addLabel != null) {
                                addLabel.setShow(false);
                            }
                            if (infoLabel != null) {
                                infoLabel.setText((i + 1) + "  "
                                        + Photo.getListInfo(photo));
                                infoLabel.setShow(true);
                            }
                            // Photos for which isUnCheck is true hide their change and head menus.
                            boolean state = photo.isUnCheck();
                            if (menuChange != null) {
                                menuChange.setShow(!state);
                            }
                            if (menuDiyHead != null) {
                                menuDiyHead.setShow(!state);
                            }
                        } else {
                            if (addLabel != null) {
                                addLabel.setShow(true);
                            }
                            if (infoLabel != null) {
                                infoLabel.setShow(false);
                            }
                            if (menuChange != null) {
                                menuChange.setShow(false);
                            }
                            if (menuDiyHead != null) {
                                menuDiyHead.setShow(false);
                            }
                        }
                    }
                }
                if (window.focusWidget == null) {
                    window.setFirstFocus();
                }
            }
            GTextArea gta = (GTextArea) uih.getGWidgetByEventType(3310);
            if (gta != null && !Tool.isNullText(pcard.signature)) {
                gta.setText(pcard.signature);
            }
            // The style window focuses style - 1, or its first entry when no style is set.
            window = (GWindow) uih.getGWidgetByEventType(3311);
            if (window != null) {
                if (pcard.style > 0) {
                    window.setFocus(pcard.style - 1);
                } else {
                    window.setFirstFocus();
                }
            }
            GLabel label = (GLabel) uih.getGWidgetByEventType(3306);
            if (label != null) {
                label.setText(pcard.title);
            }
            label = (GLabel) uih.getGWidgetByEventType(3308);
            if (label != null) {
                label.setText(PlayerCard.getBgText(pcard.background));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Rebuilds the skill list while keeping the user's place: the focus index and scroll position
     * are read before clearing and restored afterwards, except on init or when the player has
     * exactly one skill.
     */
    public static void updatePlayerSkillUI(UIHandler uih, Player p,
            boolean isInit) {
        if (uih != null) {
            try {
                GWindow windowM = (GWindow) uih.getGWidgetByEventType(38);
                int lastindex = windowM.focusIndex;
                int lastcorner = windowM.getScrollBar() != null ? windowM
                        .getScrollBar().getScrollPos() : 0;
                windowM.clear();
                if (p != null) {
                    // A pet in subtype 5 hides labels 3201 and 21 and shows label 3202 instead.
                    boolean isPet = p instanceof MyPet
                            && uih.getSubType() == 5;
                    GLabel label = (GLabel) uih.getGWidgetByEventType(3201);
                    if (label != null) {
                        label.setShow(!isPet);
                    }
                    label = (GLabel) uih.getGWidgetByEventType(21);
                    if (label != null) {
                        label.setShow(!isPet);
                    }
                    label = (GLabel) uih.getGWidgetByEventType(3202);
                    if (label != null) {
                        if (isPet) {
                            label.setShow(true);
                            label.setText("可领悟技能");
                        } else {
                            label.setShow(false);
                        }
                    }
                    GLabel skillTitle = (GLabel) uih.getGWidgetByEventType(40);
                    GContainer merCon = (GContainer) uih.getGWidgetByEventType(39);
                    // Groups are added in the order passive (1), active (3), auto (2) and
                    // formation (4); empty groups add no title.
                    updateSkillList(skillTitle, merCon, windowM, p, "被动技能",
                            (byte) 1);
                    updateSkillList(skillTitle, merCon, windowM, p, "主动技能",
                            (byte) 3);
                    updateSkillList(skillTitle, merCon, windowM, p, "自动释放",
                            (byte) 2);
                    updateSkillList(skillTitle, merCon, windowM, p, "阵型",
                            (byte) 4);
                    uih.show();
                    if (isInit || p.skillList.size() == 1) {
                        windowM.setFirstFocus();
                    } else {
                        windowM.setPrevFocus(lastindex);
                        windowM.setChildrenOffset(0, -lastcorner);
                    }
                    label = (GLabel) uih.getGWidgetByEventType(21);
                    label.setText(p.get(5) + "");
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Fills list window 35 with society rows, sharing the widgets and lazy loading of
     * updatePlayerAttributeUI; the row order must match SOCIETY_EXPLAIN.
     */
    private static final void updatePlayerSocietyUI(UIHandler uih, Player p,
            boolean isInit) throws Exception {
        GWindow gw = (GWindow) uih.getGWidgetByEventType(35);
        if (gw == null) {
            UIHandler src = UIHandler.createUIFromXML(31);
            if (src != null) {
                gw = (GWindow) src.getGWidgetByEventType(35);
                uih.addEventGWidget(gw);
                uih.addEventGWidget(src.getGWidgetByEventType(36));
            }
        }
        uih.getFrameContainer().add(gw);
        gw.clear();
        // The raiders screen skips the three money rows, which processSocietyAction offsets by 3.
        boolean isRaiders = 127 == uih.getType();
        GWidget merGCW = uih.getGWidgetByEventType(36);
        if (!isRaiders) {
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_MONEY1), Player.getMoneyText(11),
                    p.get(11) + "");
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_MONEY2), Player.getMoneyText(12),
                    p.get(12) + "");
            addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                    PlayerInfoUIAction.ATTR_MONEY3), Player.getMoneyText(13),
                    p.get(13) + "");
        }
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_INTEGRAL), "荣誉积分", p.get(68) + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_ARENA), "竞技积分", p.arenaPoint + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_SKY_ARENA), "天空挑战积分", p.skyarenaPoint
                + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, new Integer(
                PlayerInfoUIAction.ATTR_COMBAT), "战斗力", p.combatPoint + "");
        p.getLevel();
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "附魔值", p
                .getEnchantValue()
                + "/10000");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "传奇经验", Tool
                .getMoneyText(p.exp2, 1)
                + "/" + Tool.getMoneyText(p.expMax2, 1));
        // Example: getVipLevel 3 shows "VIP" followed by text 177 filled with 3, while level 1
        // shows plain "VIP".
        String descText = "普通";
        if (GameWorld.isVip(p)) {
            String tempText = p.getVipLevel() > 1 ? Utilities.manageString(
                    GameText.getText(177), p.getVipLevel() + "")
                    : "";
            descText = "VIP" + tempText;
        }
        // This row uses the local player's VIP level, not p's, whenever that level is above 0 and
        // the local player has VIP.
        addPlayerAttributeToWindow(
                gw,
                (GContainer) merGCW,
                "地位",
                GameWorld.myPlayer.getVipLevel2() > 0
                        && GameWorld.isVip(GameWorld.myPlayer) ? "VIP"
                        + (int) GameWorld.myPlayer.getVipLevel2() : descText);

        addPlayerAttributeToWindow(gw, (GContainer) merGCW,
                "仓库格数", p.get(15) + "/60");

        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "杀怪数", p
                .get(18)
                + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "PK胜利数", p
                .get(19)
                + "");
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "PK胜率", (p
                .getPKWin() + ""));
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "伴侣",
                (Tool.isNullText(p.partnerName) ? "无" : p.partnerName));
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "师徒", (p
                .getMasterFlag()));
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "称号",
                Tool.isNullText(p.getTitle()) ? "无" : p.getTitle());
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "援军",
                Tool.isNullText(p.helpCountry) ? "无" : p.helpCountry);
        addPlayerAttributeToWindow(gw, (GContainer) merGCW, "暗恋",
                Tool.isNullText(p.lovePlayer) ? "无" : p.lovePlayer);
        gw.setFirstFocus();
        uih.show();
    }

    /**
     * Redraws the raiders base tab: the name line, the five attribute rows of window 12706
     * coloured as in updatePlayerBaseUI, and, on a non-initial redraw, the tooltip of the focused
     * equipment slot.
     */
    public static final void updateRaidersPlayerBaseUI(UIHandler uih, Player p,
            boolean isInit, boolean containAndShow) {
        try {
            GLabel label = (GLabel) uih.getGWidgetByEventType(12707);
            if (label != null) {
                label.setText(p != null ? (p.getName() + p.getClientUid(true))
                        : "");
            }
            UIListener listener = uih.getListener();
            int buffAtt[] = null;
            short baseAtt[] = null;
            if (listener != null && listener instanceof PlayerInfoUIAction) {
                buffAtt = ((PlayerInfoUIAction) listener).buffAtt;
                baseAtt = ((PlayerInfoUIAction) listener).baseAtt;
            }
            label = (GLabel) uih.getGWidgetByEventType(44);
            if (label != null) {
                label.setShow(isChangeAttValue(buffAtt, baseAtt));
            }
            GWindow w = (GWindow) uih.getGWidgetByEventType(12706);
            GLabel curvl, subvl;
            GLinePanel curGm = null;
            int defaultcolor = -1;
            for (int i = 0; i < w.getChildNum(); i++) {
                GWidget gw = w.getJavaChild(i);
                if (gw == null) {
                    continue;
                }
                if (!(gw instanceof GLinePanel)) {
                    continue;
                }
                curGm = (GLinePanel) gw;
                String title;
                short tempv;
                int temp, buffv, attType;
                switch (gw.getEventType()) {
                case 24:
                    tempv = p.str;
                    temp = baseAtt[0];
                    buffv = buffAtt[0];
                    title = "力量";
                    attType = 6;
                    break;
                case 25:
                    tempv = p.con;
                    temp = baseAtt[1];
                    buffv = buffAtt[1];
                    attType = 7;
                    title = "体质";
                    break;
                case 26:
                    tempv = p.agi;
                    temp = baseAtt[2];
                    buffv = buffAtt[2];
                    title = "敏捷";
                    attType = 8;
                    break;
                case 27:
                    title = "智力";
                    tempv = p.ilt;
                    temp = baseAtt[3];
                    buffv = buffAtt[3];
                    attType = 9;
                    break;
                case 28:
                    title = "感知";
                    tempv = p.wis;
                    temp = baseAtt[4];
                    buffv = buffAtt[4];
                    attType = 10;
                    break;
                default:
                    continue;
                }
                if (isInit) {
                    label = (GLabel) curGm.getJavaChildByEvent(43);
                    if (label != null) {
                        label.setText(title);
                    }
                    label = (GLabel) curGm.getJavaChildByEvent(41);
                    if (label != null) {
                        label.setText(Player.getAttDesc(tempv, p
                                .get(attType)));
                    }
                    curGm.setObj(new Integer(attType));
                }
                if (i == 0) {
                    curvl = (GLabel) curGm.getJavaChildByEvent(41);
                    if (curvl != null) {
                        defaultcolor = curvl.getLabelColor();
                    }
                }
                subvl = (GLabel) curGm.getJavaChildByEvent(42);
                setText(subvl, buffv, temp, defaultcolor);
            }
            // The tooltip is refreshed only when the item window exists, this is not an init call,
            // and the top drawn object is a MessageFrame.
            GWindow itemWindow = uih.getGWindowByEventType(30);
            if (itemWindow == null || isInit) {
                return;
            }
            Object topDraw = uih.getFrameContainer().getJavaTopDraw(0);
            if (!(topDraw instanceof MessageFrame)) {
                return;
            }
            MessageFrame frame = (MessageFrame) topDraw;
            GWidget focusWidget = itemWindow.focusWidget;
            if (focusWidget == null) {
                return;
            }
            Item item = (Item) focusWidget.getObj();
            int focusIndex = itemWindow.focusIndex;
            // Focus indices 3, 8, 9, 10 and 17 pass false as the display flag to doUpdate; every
            // other slot passes true.
            boolean showFlag = focusIndex != 3 && focusIndex != 8
                    && focusIndex != 9 && focusIndex != 10 && focusIndex != 17;
            String desc = item == null ? null : item.getDesc(p,
                    frame.getAttribute(8), true);
            frame.doUpdate(desc, focusWidget, showFlag, 2);
            frame.setDrawCount(MessageFrame.getTimeByStr(desc));
        } catch (Exception ex) {
        }
    }

    /**
     * Adds one titled group of skill rows to the list window. Icons and labels on each row depend
     * on the group type and on whether the skill owner is the local player or the local player's
     * pet.
     */
    private static final void updateSkillList(GLabel groupName,
            GContainer template, GWindow mw, Player p, String group, byte type)
            throws Exception {
        if (groupName == null || template == null || mw == null || p == null) {
            return;
        }
        // isOther marks a pet that is not the local player's current pet, and isOtherPlayer a
        // player other than the local one; both hide the controls used to change skills.
        boolean isOther = p.getType() == 4
                && p != GameWorld.myPlayer.getPet();
        boolean isOtherPlayer = p.getType() == 3
                && p != GameWorld.myPlayer;
        Vector skillList = Player.getSkillListByType(p.skillList, type);
        // The formation group reads formationList instead of filtering skillList.
        if (4 == type) {
            skillList = p.formationList;
        }
        if (skillList == null || skillList.size() <= 0) {
            return;
        }
        GLabel label = (GLabel) groupName.getClone();
        label.setText(group);
        mw.add(label);
        for (int i = 0; i < skillList.size(); i++) {
            Skill skill = (Skill) skillList.elementAt(i);
            if (skill == null) {
                continue;
            }
            GContainer mergc = (GContainer) template.getClone();
            mergc.setObj(skill);
            int autoSkill = p.isAutoSkill(skill.id);
            label = (GLabel) mergc.getJavaChildByEvent(3102);
            if (label != null) {
                String skText = "";
                if (p.autoSkillID_Initiative == skill.id) {
                    skText = "(" + GameText.getText(158) + ")";
                } else {
                    skText = "";
                }
                // The label shows the skill name with its level info in parentheses, with a star
                // before it for skills learned from a book.
                skText = skill.name + "(" + skill.getRealLevelInfo() + ")";
                if (skill.isLearnByBook) {
                    skText = "\u2605" + skText;
                }
                label.setText(skText);
            }
            label = (GLabel) mergc.getJavaChildByEvent(3103);
            GIcon icon = (GIcon) mergc.getJavaChildByEvent(11022);
            if (icon != null) {
                icon.setShow(!isOther && type == 2);
                icon.setFocus(autoSkill >= 0);
                // The auto icon shows position + 1 when isAutoSkill returns a position, so
                // position 0 shows 1; -1 removes the focus and shows 0.
                icon.setNumber(autoSkill + 1);
                if (isOtherPlayer) {
                    icon.setShow(false);
                }
            }
            // For formations icon 11039 marks the default formation; for active skills it marks
            // the skill set as autoSkillID_Initiative.
            icon = (GIcon) mergc.getJavaChildByEvent(11039);
            if (icon != null) {
                if (type == 4) {
                    icon.setShow(true);
                    icon.setFocus(skill.isDefault);
                } else {
                    icon.setShow(!isOther && type == 3);
                    icon.setFocus(p.autoSkillID_Initiative == skill.id);
                }
                if (isOtherPlayer) {
                    icon.setShow(false);
                }
            }
            // Label 11020 is hidden for other players and pets; for formations its text is set to
            // the forget command.
            label = (GLabel) mergc.getJavaChildByEvent(11020);
            if (label != null) {
                label.setShow(isOther ? false : true);
                if (isOtherPlayer) {
                    label.setShow(false);
                }
                if (type == 4) {
                    label.setText("遗忘");
                }
            }
            mw.add(mergc);
        }
    }

    /**
     * Appends one line when a derived stat differs between basePlayer and opePlayer; basePlayer
     * must not be null, which getChangeAttDesc() checks first.
     */
    public void getChangeAttDesc(StringBuffer sb, int type, String title) {
        int old = basePlayer.get(type);
        int cur = opePlayer.get(type);
        if (old != cur) {
            sb.append(title + "："
                    + Utilities.compareColorText(old, cur) + "\n");
        }
    }

    /**
     * Rebuilds CHANGE_TEXT from opePlayer on each call, then fills the template; keys outside 0 to
     * 31 get the fallback text.
     */
    public String getPlayerAttributeText(int type) {
        initAttributeText(opePlayer);
        String re;
        if (type >= 0 && type < CHANGE_TEXT.length){
            re=Utilities.manageString(getAttributeText(type),CHANGE_TEXT[type]);
        }else{
            re="尚无描述！";
        }
        return re;
    }

    /**
     * Rebuilds SOCIETY_CHANGE_TEXT from opePlayer on each call; indices outside 0 to 18 get the
     * fallback text.
     */
    public String getSocietyExplain(int type) {
        initSocietyText(opePlayer);
        String re;
        if (type >= 0 && type < SOCIETY_EXPLAIN.length){
            re=Utilities.manageString(SOCIETY_EXPLAIN[type],SOCIETY_CHANGE_TEXT[type]);
        }else{
            re="尚无描述！";
        }
        return re;
    }

    /**
     * Stays null until initAttributeText builds it; entry i holds the %U values for
     * ATTRIBUTE_TEXT[i].
     */
    private String CHANGE_TEXT[][] = null;

    /**
     * Stays null until initSocietyText builds it; a null player leaves it null, and
     * getSocietyExplain would then fail on it.
     */
    private String SOCIETY_CHANGE_TEXT[][] = null;

    /**
     * Takes a new snapshot of the player and resets the pending values to it; the previous arrays
     * are replaced, not reused.
     */
    void init(Player p, boolean isInit) {
        opePlayer = p;
        baseAtt = new short[5];
        buffAtt = new int[5];
        if (opePlayer != null) {
            baseAtt[0] = opePlayer.str;
            baseAtt[1] = opePlayer.con;
            baseAtt[2] = opePlayer.agi;
            baseAtt[3] = opePlayer.ilt;
            baseAtt[4] = opePlayer.wis;
            for (int i = 0; i < buffAtt.length; i++) {
                buffAtt[i] = baseAtt[i];
            }
            baseCP = opePlayer.get(4);
            baseHP = opePlayer.hp;
            baseMP = opePlayer.mp;
            // With isInit the clone is taken now; without it basePlayer keeps its previous value,
            // null for a new instance.
            if (isInit) {
                basePlayer = opePlayer.clonePlayer();
            }
        }
    }

    /**
     * Routes by UI type: 3 player screen, 127 raiders screen, 52 and 62 pet and mercenary screens,
     * 14 confirmation dialog; the sprite guide is cleared after each handled event.
     */
    @Override
    public void processLayerAction(UIHandler uih, int action) {
        if (opePlayer != null) {
            switch (uih.getType()) {
            case 3:
                processPlayerInfoAction(uih, action);
                break;
            case 127:
                processRaidersPlayerInfoAction(uih, action);
                break;
            case 52:
            case 62:
                processPetMerInfoAction(uih, action);
                break;
            case 14:
                processTwiceSureAction(uih, action);
                break;
            }
            SpriteGuide.clearSriteGuide(uih);
        }
    }

    /**
     * Closing only closes the handler; pending values are left on the player unless a handler
     * restored them earlier.
     */
    @Override
    public void processLayerClose(UIHandler uih) {
        uih.close();
    }

    /**
     * Replaces the player without a new snapshot, so baseAtt and buffAtt still describe the
     * previous player until init runs.
     */
    void setPlayer(Player p) {
        opePlayer = p;
    }
}
