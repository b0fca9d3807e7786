/*
 * Holds a lightweight player record for the game's list screens, plus the server requests that
 * fill it and act on it. Static loaders (fromBytesTo*) read Message fields in a fixed order into
 * new instances. List fetchers such as doActorBuy, doMasterList and doRelationListMsg return one
 * page as an Object[] of {Vector of entries, Integer total}. doShowPlayerMenu builds parallel
 * vectors of menu texts and Integer event ids for a player's context menu. Team, relation, VIP,
 * quiz and character-trade actions each block on MsgHandler.waitForRequest, then update
 * GameWorld.myPlayer or the open UI, while the setSex, setJob and setRace overrides keep the
 * packed icon1 appearance bits in step with those fields.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.OpenVip;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * Adds list-screen state to Player: search and filter indexes, the last fetched sale and master
 * pages, sale price and owner, relation rank and time values, alongside the static request
 * helpers.
 */
public class ListPlayer extends Player {

    /**
     * Status filter codes for the master list; statusIDTable stores 1, 2, 3 in this order, so menu
     * position 0 sends ONLINE, 1 OFFLINE and 2 ALL.
     */
    public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_ALL = 3;
    public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_OFFLINE = 2;
    public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_ONLINE = 1;
    /**
     * Ordering codes sent with a default sale search; getSortEvent maps menu position 0 to DF (-1,
     * no ordering) and positions 1 to 4 to the matching code.
     */
    public static final byte ACTOR_SELL_FIND_ORDER_BY_DF = -1;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_LEVEL_ASC = 1;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_LEVEL_DESC = 2;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_MONEY_ASC = 3;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_MONEY_DESC = 4;
    /**
     * Sale search modes written first in the doActorBuy request: DF sends job, sex and order
     * bytes, NAME sends a string, ID sends an int.
     */
    public static final byte ACTOR_SELL_FIND_TYPE_DF = 1;
    public static final byte ACTOR_SELL_FIND_TYPE_ID = 3;
    public static final byte ACTOR_SELL_FIND_TYPE_NAME = 2;
    /**
     * These values match the type argument of doSeeSellActorInfo, whose cases read attributes (1),
     * equipment (2), skills (3), mercenary list (4), one mercenary's detail (5), storage (6), city
     * (7), country (8) and VIP storage (9).
     */
    public static final byte ACTOR_SELL_INFO_TYPE_CITY = 7;
    public static final byte ACTOR_SELL_INFO_TYPE_COUNTRY = 8;
    public static final byte ACTOR_SELL_INFO_TYPE_DETAIL = 1;
    public static final byte ACTOR_SELL_INFO_TYPE_ITEM = 2;
    public static final byte ACTOR_SELL_INFO_TYPE_PET_DATA = 5;
    public static final byte ACTOR_SELL_INFO_TYPE_PET_LIST = 4;
    public static final byte ACTOR_SELL_INFO_TYPE_SKILL = 3;
    public static final byte ACTOR_SELL_INFO_TYPE_STORAGE = 6;
    public static final byte ACTOR_SELL_INFO_TYPE_STORAGE_VIP = 9;
    public static final int MAX_JOB_SELECT = 2;
    /**
     * setStyleDataToIcon handles model values 0, 1 and 2 explicitly and sends every other value to
     * its default branch.
     */
    public static final int MAX_MODEL = 3;
    /**
     * List types for doMonsterBookListMsg; the type decides which header count becomes the page
     * total and whether each entry is preceded by an opened flag.
     */
    public static final int MONSTER_BOOK_ALL_OPEN = 1;
    public static final int MONSTER_BOOK_OPEN = 2;

    /**
     * Position chosen in initJobByRace, stored beside the job that Define.getJobByRace derived
     * from it.
     */
    public byte jobSelectIndex;
    /**
     * Menu labels for sale ordering ("any", level low to high, level high to low, price low to
     * high, price high to low); positions match SortEvent and getSortEvent.
     */
    public static final String[] SortText = {"不限", "等级低到高", "等级高到低", "价格低到高", "价格高到低"};
    /**
     * Grid cell coordinates set by setGridXY; stored as bytes, so values above 127 wrap to
     * negative numbers.
     */
    private byte gridX;
    private byte gridY;
    public String killInfo;
    /**
     * Id of the quiz question last received by doOpenQuestion; answerSelect sends it back, so the
     * two calls must alternate in that order.
     */
    private static short questionId = 0;
    /**
     * Quiz mode flags kept between doOpenQuestion and answerSelect, so the answer request and the
     * follow-up question reuse the mode of the first request.
     */
    private static boolean isVipType = false;
    private static boolean isSuperType = false;
    /**
     * Holds two kinds of value depending on the loader: getOnlineDesc reads it as minutes offline,
     * while getLeaveTime compares it with System.currentTimeMillis as a millisecond deadline.
     */
    public long times;
    /**
     * Labels for the master-list status filter; position 1 is "offline" and position 2 is "all",
     * matching the ONLINE/OFFLINE/ALL codes in statusIDTable.
     */
    public static final String[] StatusText = {
        GameText.getText(174),
        "离线",
        "全部"};
    public Item rewarditem;
    public int rewardMoney2;
    public int rewardMoney3;
    public String rewardDate;
    public String manifesto;
    public short countryBookNum;
    public String winnerList;
    public String mapName;
    public int mapId;
    /**
     * Asking price in money type 11; set by the sale loaders and by doActorSell, then checked with
     * Model.checkEnoughMoney in doActorSellBuy.
     */
    public int sellPrice;
    /**
     * Keeps the sprite built in fromBytesToActorBuyList, so the sale list can draw the character
     * without rebuilding it.
     */
    public GameSprite sellSprite;
    public int ownerId;
    /**
     * Relation rank from doRelationListMsg (getListDesc shows 3 as master and 4 as disciple), or
     * the appearance model that setStyleDataToIcon turns into hand and feet bits.
     */
    public byte model;
    /**
     * Menu positions chosen in the sale filters; getJobEvent, getSexEvent and getSortEvent turn
     * them into request codes, and out-of-range values become -1.
     */
    public byte actorBuyJobIndex;
    public byte actorBuySexIndex;
    public byte actorBuySortIndex;
    /**
     * Menu positions for the master-list job and status filters, translated through jobSortIDTable
     * and statusIDTable in doMasterList.
     */
    public byte actorMasterJobIndex;
    public byte actorMasterStatusIndex;
    /**
     * Only one of these is sent, chosen by actorSearchType: the id parsed by Define.getIdByAreaID
     * or the typed name.
     */
    public int actorSearchValueID;
    public String actorSearchValueName;
    public String disciple;
    /**
     * Bit set read with isFlag; relation lists compare it with the FRIEND_FLAG_* masks, and tutor
     * entries get 4, which equals FRIEND_FLAG_IS_TEACHER.
     */
    public byte flag;
    public int luckNum;
    /**
     * Holds the image loaded by doMonsterBookDetailMsg for a monster book entry.
     */
    public Object tempObj;
    /**
     * Starts at ACTOR_SELL_FIND_TYPE_DF, so a sale search sends the job, sex and order filters
     * until doActorSearchType switches it to name or id.
     */
    public byte actorSearchType = 1;
    /**
     * Replaced with a new Vector on every successful doActorBuy, so indexes given to
     * getListPlayerInfoData always refer to the latest page.
     */
    Vector actorBuyList = new Vector();
    /**
     * Job filter codes by menu position; -1 at position 0 means no job filter and is shown as
     * "all" by getSortJobMenuList, so position 7 sends job 10.
     */
    byte[] jobSortIDTable = {-1, 1, 2, 3, 4, 5, 6, 10};
    /**
     * Sex filter codes by menu position; -1 means no filter ("any"), then 0 and 1 are passed to
     * Define.getSexString for their labels.
     */
    byte[] sexSortIDTable = {-1, 0, 1};
    /**
     * Order codes parallel to SortText; doActorSelectSort puts them into its param vector in the
     * same positions as the labels.
     */
    byte[] SortEvent = {-1, 1, 2, 3, 4};
    /**
     * Replaced on every successful doMasterList; getMasterListPlayer indexes into the latest page.
     */
    Vector masterList = new Vector();
    /**
     * Status codes by menu position, equal to the ACTOR_ACCEPTDISCIPLE_FIND_TYPE_* constants.
     */
    byte[] statusIDTable = {1, 2, 3};

    /**
     * True only when the local player exists and its partnerId equals this entry's id; getListDesc
     * repeats the same test inline.
     */
    public boolean isPartner() {
        return (GameWorld.myPlayer != null && GameWorld.myPlayer.partnerId == this.id);
    }

    /**
     * Keeps the selected position so the creation screen can show it, and derives the job for the
     * current race, so race must be set before this is called.
     */
    public void initJobByRace(int idx) {
        this.jobSelectIndex = (byte) idx;
        this.setJob(Define.getJobByRace(this.race, idx));
    }

    public String getLeaveTime() {
        // The difference is negative once the deadline in times has passed.
        long time = getTimes() - System.currentTimeMillis();
        String result;
        // A deadline that has passed, or equals now, gives an empty string, and callers use the
        // empty text to leave out the remaining-time part.
        if (time <= 0) {
            result = "";
        } else {
            // Rounds any partial minute up: 90,000 ms left gives 1 whole minute plus a 30,000 ms
            // remainder, so 2 minutes are shown.
            int mins = (int) (time / 60000L);
            if (time % 60000L > 0) {
                mins++;
            }
            result = Utilities.getTimeStrByMin(mins, true);
        }
        return result;
    }

    /**
     * Delegates to Utilities.getPlanTime with the same millisecond deadline that getLeaveTime
     * reads.
     */
    public int getLongLeaveTime() {
        return Utilities.getPlanTime(getTimes());
    }

    /**
     * Builds a three-line summary (name, sex and level; race and job; map) and adds a status line
     * only when at least one status flag below is set; a null player gives an empty string.
     */
    public static String getPlayerListInfo(ListPlayer player) {
        if (player == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(player.getName() + "(" + Define.getSexString(player.getSex()) + ")" + " " + Utilities.manageString(GameText.getText(177), "" + player.getLevel()) + "\n");
        buffer.append(Define.getRaceString(player.getRace()) + " " + Define.getJobString(player.getJob()) + "\n");
        buffer.append(Utilities.manageString("地图:%U\n", player.getMapName()));
        // 状态获取
        String status = "";
        // Bit 0x4 marks a temporary deletion; it is shown only while getLeaveTime still reports
        // time left.
        if (player.isStatusBit(0x4)) {
            String temp = player.getLeaveTime();
            if (!Tool.isNullText(temp)) {
                status += Utilities.manageString("临时删除剩余%U ", temp);
            }
        }
        // Bits 0x08 to 0x80 add fixed labels: assets frozen, for sale, hired, account banned,
        // muted; bit 0x10 is the same value 16 that doActorSell sets.
        if (player.isStatusBit(0x08)) {
            status += "冻结资产中 ";
        }
        if (player.isStatusBit(0x10)) {
            status += "出售中  ";
        }
        if (player.isStatusBit(0x20)) {
            status += "雇佣中 ";
        }
        if (player.isStatusBit(0x40)) {
            status += "封号中 ";
        }
        if (player.isStatusBit(0x80)) {
            status += "禁言中 ";
        }
        // Checks tab status 512, not a status bit; it shows the player's info text as the offline
        // task and reuses the same deadline as the deletion countdown.
        if (player.isTabStatus(512)) {
            String temp = player.getLeaveTime();
            if (!Tool.isNullText(temp)) {
                status += Utilities.manageString("执行离线任务%U", player.getInfo());
                status += Utilities.manageString(",剩余%U ", temp);
            }
        }
        // 角色禁止评论(相册)
        if (player.isStatusBit(0x100)) {
            status += "禁止评论(相册)中 ";
        }
        // Omits the status line completely when no flag matched.
        if (!Tool.isNullText(status)) {
            buffer.append(Utilities.manageString("状态:%U", status)); 
        }
        return buffer.toString();
    }

    /**
     * With status bit 0x01 set it shows text 174; otherwise it formats times as minutes offline,
     * and falls back to text 175 when that format gives empty text, else adds suffix text 176.
     */
    public String getOnlineDesc() {
        String result;
        if (isStatusBit(0x01)) {
            result = GameText.getText(174);
        } else {
            String tmp = Utilities.getTimeStrByMin((int) times, false);
            if (Tool.isNullText(tmp)) {
                result = GameText.getText(175);
            } else {
                result = tmp + GameText.getText(176);
            }
        }
        return result;
    }

    /**
     * 列表显示使用 名字(等级 状态 关系)
     */
    public String getListDesc(boolean isShow) {
        // Builds "name(level status [partner] [master|disciple])" for rows; with isShow true a
        // non-empty friend remark replaces the name.
        StringBuffer buffer = new StringBuffer();
        String _name = name;
        if (!Tool.isNullText(remark) && isShow) {
            _name = remark;
        }
        buffer.append(_name + "(" + Utilities.manageString(GameText.getText(177), "" + level));
        // Status bit 0x01 is the online flag set by the loaders when the server reports the player
        // online; without it the row says offline.
        if (isStatusBit(0x01)) {
            buffer.append(" " + GameText.getText(174));
        } else {
            buffer.append(" 离线");
        }
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.partnerId == this.id) {
            buffer.append(" 伴侣");
        }
        // Model 3 adds "master" and 4 adds "disciple"; doRelationListMsg fills model with the
        // relation rank byte for relation lists 3 and 4.
        if (model == 3) {
            buffer.append(" 师父");
        } else if (model == 4) {
            buffer.append(" 徒弟");
        }
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * Out-of-range indexes fall back to text 174, the same text used for position 0.
     */
    public static String getStatusString(byte index) {
        return ((index >= 0 && index < StatusText.length) ? StatusText[index] : GameText.getText(174));
    }

    /**
     * Out-of-range indexes give "sort_" plus the index, e.g. 7 gives "sort_7".
     */
    public static String getSortString(int index) {
        return ((index >= 0 && index < SortText.length) ? SortText[index] : ("sort_" + index));
    }

    /**
     * Same round-up as getLeaveTime but takes a duration: 120,000 ms is exactly 2 minutes, 120,001
     * ms becomes 3; zero or negative gives an empty string.
     */
    public static String getTime(long time) {
        String result = "";

        if (time > 0l) {
            int mins = (int) (time / 60000L);
            result = Utilities.getTimeStrByMin(time % 60000L == 0 ? mins : (mins + 1), true);
        }
        return result;
    }

    /**
     * Asks the server to make info the leader; only the current leader may do this, and the result
     * is true only when the blocking request succeeds.
     */
    public static boolean doChangeLeaderMsg(Player myPlayer, Model info) {
        if (myPlayer == null) {
            return false;
        }
        if (info == null) {
            return false;
        }
        if (!myPlayer.isPlayerLeader()) {
            UIHandler.alertMessage("你不是队长不能提升别人做队长!");
            return false;
        }
        // Team operation 2 with the target id; no local team state is changed here.
        if (MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 2, info.getId()))) {
            return true;
        }
        return false;
    }

    /**
     * Disbands the team; it checks isLeader here, where the other team actions check
     * isPlayerLeader.
     */
    public static boolean doDelTeamMsg(Player _player) {
        if (_player == null) {
            return false;
        }

        if (!_player.isLeader()) {
            UIHandler.alertMessage("你不是队长不能解散队伍!");
            return false;
        }
        // Operation 3 takes no target, so 0 is sent; only after the server accepts is the local
        // team removed through GameWorld.dismissTeam.
        if (MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 3, 0))) {
            GameWorld.dismissTeam(_player.getLeaderID());
            UIHandler.alertMessage("成功解散队伍!");
            return true;
        }
        return false;
    }

    /**
     * Sends an invite without waiting for a reply, so true means only that the request was queued.
     */
    public static boolean doInviteTeamMsg(Player player, Model info) {
        if (player == null) {
            return false;
        }
        if (info == null) {
            return false;
        }
        // Refuses when the target already has a team or the local player is a member who is not
        // the leader.
        if (info.isPlayerTeam()) {
            UIHandler.alertMessage("对方已经有队伍了!");
            return false;
        }
        if (player.isMember()) {
            UIHandler.alertMessage("你不是队长不能邀请别人入队!");
            return false;
        }
        // addSyncMessage queues the message instead of blocking; the chat line confirms sending,
        // not acceptance.
        MsgHandler.addSyncMessage(MsgHandler.createInviteTeamMsg((byte) 1, info.getId()));
        WorldMessage.addSystemChat(Utilities.manageString("你已经向%U发出组队邀请", info.getName()));
        return true;
    }

    /**
     * Queues a request to join info's team; it refuses only when the local player is already in a
     * team.
     */
    public static boolean doJoinTeamMsg(Player player, Model info) {
        if (player == null) {
            return false;
        }
        if (info == null) {
            return false;
        }
        if (player.isPlayerTeam()) {
            UIHandler.alertMessage("你已经在队伍中!");
            return false;
        }
        // Invite message operation 2 is the join request, the counterpart of operation 1 used for
        // inviting.
        MsgHandler.addSyncMessage(MsgHandler.createInviteTeamMsg((byte) 2, info.getId()));
        WorldMessage.addSystemChat(Utilities.manageString("你已经向%U发出申请入队", info.getName()));
        return true;
    }

    /**
     * Kicks info from the team; after the server accepts, the member is also removed from the
     * leader's local list so the UI updates at once.
     */
    public static boolean doKickTeamerMsg(Player myPlayer, Model info) {
        if (myPlayer == null) {
            return false;
        }
        if (info == null) {
            return false;
        }
        if (!myPlayer.isPlayerLeader()) {
            UIHandler.alertMessage("你不是队长不能踢人!");
            return false;
        }
        // Team operation 4 with the target id.
        if (MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 4, info.getId()))) {
            myPlayer.removeMember(info.getId());
            UIHandler.alertMessage("成功踢除队员");
            return true;
        }
        return false;
    }

    /**
     * Leaves the current team; the local player must be in a team, or an alert is shown and false
     * returned.
     */
    public static boolean doLeaveTeamMsg(Player myPlayer) {
        if (myPlayer == null) {
            return false;
        }
        if (!myPlayer.isPlayerTeam()) {
            UIHandler.alertMessage("你不在队伍中无需离开!");
            return false;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createSelfLeaveTeamMsg())) {
            // The leader is looked up after success; if its model is not loaded, only the alert is
            // shown and no local list changes.
            Model leader = GameWorld.getModel(myPlayer.getLeaderID());
            
            if (leader != null) 
            {
                leader.removeMember(myPlayer.getId());
            }
            
            UIHandler.alertMessage("成功离开队伍!");
            return true;
        }
        return false;
    }

    /**
     * Reads one sale-list entry; the read order (id, name, sex, race, job, level, three icons,
     * price, owner) must match the server, since Message reads are sequential.
     */
    public static ListPlayer fromBytesToActorBuyList(Message nr) {
        if (nr == null) {
            return null;
        }
        ListPlayer obj = new ListPlayer();
        obj.id = nr.getInt();
        obj.name = nr.getString();
        obj.sex = nr.getByte();
        obj.race = nr.getByte();
        obj.job = nr.getByte();
        obj.level = nr.getByte();
        obj.icon1 = nr.getInt();
        obj.icon2 = nr.getInt();
        obj.icon3 = nr.getInt();
        // Price and owner come after the icons; reading them earlier would shift every later
        // field.
        obj.sellPrice = nr.getInt();
        obj.ownerId = nr.getInt();
        // The sprite is built from the icons just read and kept in sellSprite as well.
        obj.setPlayerSprite(obj.createSprite(false));
        obj.sellSprite = obj.getPlayerSprite();
        return obj;
    }

    /**
     * Reads one escort team entry; role 3 makes a Player and role 5 a Mercenary, and the mercenary
     * group id sits between the role byte and the icons.
     */
    public static Player fromBytesToEscortTeam(Message nr) {
        Player obj = null;
        if (nr == null) {
            return null;
        }

        int teamID = nr.getInt();
        byte role = nr.getByte();
        switch (role) {
            case 3:
                obj = new Player();
                break;
            case 5:
                obj = new Mercenary();
                ((Mercenary) obj).groupId = nr.getShort();
                break;
        }
        // Common fields follow for both roles: icons, name, level, job, current and max hp.
        obj.id = teamID;
        obj.icon1 = nr.getInt();
        obj.icon2 = nr.getInt();
        obj.icon3 = nr.getInt();
        obj.name = nr.getString();
        obj.level = nr.getByte();
        obj.job = nr.getByte();
        obj.hp = nr.getInt();
        obj.hpMax = nr.getInt();
        obj.setPlayerSprite(obj.createSprite(false));
        return obj;
    }

    /**
     * Reads one master-list entry: id, name, flag, job, manifesto, level, VIP level, then an
     * online boolean that sets status bit 1.
     */
    public static ListPlayer fromBytesToMasterList(Message nr) {
        if (nr == null) {
            return null;
        }
        ListPlayer obj = new ListPlayer();
        obj.id = nr.getInt();
        obj.name = nr.getString();
        obj.flag = nr.getByte();
        obj.job = nr.getByte();
        obj.manifesto = nr.getString();
        obj.level = nr.getByte();
        obj.vipLevel = nr.getByte();
        if (nr.getBoolean()) {
            obj.setStatusBit(1);
        }
        return obj;
    }

    /**
     * Reads one entry of the account's own characters; the price is present only when the
     * preceding boolean is true, and then status bit 16 marks the character as for sale.
     */
    public static Player fromBytesToActorSellList(Message nr) {
        if (nr == null) {
            return null;
        }
        ListPlayer obj = new ListPlayer();
        obj.id = nr.getInt();
        obj.name = nr.getString();
        obj.sex = nr.getByte();
        obj.race = nr.getByte();
        obj.job = nr.getByte();
        obj.level = nr.getByte();
        obj.icon1 = nr.getInt();
        obj.icon2 = nr.getInt();
        obj.icon3 = nr.getInt();
        if (nr.getBoolean()) {
            obj.setStatusBit(16);
            obj.sellPrice = nr.getInt();
        }
        return obj;
    }

    /**
     * Reads one country member row using setters, so the overridden setJob and setSex also update
     * icon1.
     */
    public static ListPlayer fromBytesToCountryAssingMem(Message nr) {
        if (nr == null) {
            return null;
        }
        ListPlayer obj = new ListPlayer();
        obj.setId(nr.getInt());
        obj.setName(nr.getString());
        obj.setLevel(nr.getByte());
        obj.setJob(nr.getByte());
        obj.setSex(nr.getByte());
        obj.setCountryRank(nr.getByte());
        obj.countryHonor = nr.getInt();
        obj.countryBookNum = nr.getShort();
        // The online flag decides the shape: offline rows carry an int stored in times, online
        // rows carry nothing and get status bit 1.
        if (!nr.getBoolean()) {
            obj.times = nr.getInt();
        } else {
            obj.setStatusBit(1);
        }
        // A VIP level byte follows only when Tool.isBit reports 1 or 2 in vipFlag; otherwise the
        // next byte is already the state.
        byte vipFlag = nr.getByte();
        if (Tool.isBit(1, vipFlag) || Tool.isBit(2, vipFlag)) {
            obj.setVipLevel(nr.getByte());
        }
        // State 1 sets status bit 262144 and state 2 sets 65536; any other value sets neither.
        byte state = nr.getByte();
        if (state == 1) {
            obj.setStatusBit(262144);
        } else if (state == 2) {
            obj.setStatusBit(65536);
        }
        return obj;
    }

    /**
     * Starts or continues the daily quiz; the mode flags are saved first because answerSelect
     * resends them and calls back here for the next question.
     */
    public static void doOpenQuestion(boolean isVipType, boolean isSuperType) {
        ListPlayer.isVipType = isVipType;
        ListPlayer.isSuperType = isSuperType;

        Player player = GameWorld.myPlayer;
        if (player != null) {
            // VIP类型要开通VIP
            if (isVipType) {
                // Without a bag or an item in bag slot 17 the method returns silently with no
                // request.
                if (player.bag == null) {
                    return;
                }
                Item vipItem = player.bag.getItem(17);
                if (vipItem == null) {
                    return;
                }
                String msg = Utilities.manageString("您还不是%U，无法参与%U答题。是否需要开通%U尊贵特权？",
                        new String[]{"VIP", "VIP", "VIP"});

                // Milliseconds left on the VIP item; zero or less means expired or never active.
                long expireTime = vipItem.expireTime - System.currentTimeMillis();

                // A VIP level above zero with an expired item switches the prompt to the renewal
                // text.
                if (player.getVipLevel() > 0 && expireTime <= 0) {
                    msg = Utilities.manageString("您的%U特权已过期，续期后可继续享受%U尊贵特权！是否进行%U续期？",
                            new String[]{"VIP", "VIP", "VIP"});
                }

                // 需要开通VIP
                if (expireTime <= 0 && !isSuperType) {
                    // For a plain VIP quiz with an expired item, any reply other than 20 opens the
                    // VIP purchase menu and skips the quiz; a reply of 20 falls through to the
                    // question request.
                    if (UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) != 20) {
                        ListPlayer.doOpenVIP(vipItem, null);
                        return;
                    }
                }
            }
            // 超级QQ游戏尊贵特权
            if (isSuperType) {
                // In super mode a getSuperQqLevel() of zero or less shows the server notice from
                // doSuperQQNotice instead of a question.
                if (player.getSuperQqLevel() <= 0) {
                    doSuperQQNotice();
                    return;
                }
            }
            // 请求接口
            Message send = new Message(11056);
            send.putBoolean(isVipType);
            send.putBoolean(isSuperType);
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    String answer;
                    // No attempts left shows the "come back tomorrow" message and stores no
                    // question.
                    byte cnt = receive.getByte();// 剩余次数
                    if (cnt <= 0) {
                        UIHandler.waitForTwiceSureUI(GameText.getText(15), "您已经答完今天的所有题目，请明天再来。");
                    } else {
                        StringBuffer nrBudder = new StringBuffer();
                        nrBudder.append("请选择正确答案：\n");
                        // The question id is kept in the static field so answerSelect can send it
                        // back.
                        questionId = receive.getShort();
                        answer = receive.getString();
                        nrBudder.append(answer + "\n");
                        byte len = receive.getByte();
                        // 菜单
                        Vector menu = new Vector();
                        Vector param = new Vector();
                        // Each option is a byte value and a text; the value becomes the menu
                        // event, e.g. option 2 with text "A" is shown as "2、A" and sends 2.
                        if (len > 0) {
                            for (int i = 0; i < len; i++) {
                                byte var = receive.getByte();
                                String txt = receive.getString();
                                nrBudder.append(var);
                                nrBudder.append("、");
                                nrBudder.append(txt);
                                nrBudder.append("\n");
                                Tool.addChoiceMenu(menu, txt, param, var);
                            }
                        }

                        // A final entry using text 4 with event -1 is always added after the
                        // options.
                        Tool.addChoiceMenu(menu, GameText.getText(4), param, -1);
                        nrBudder.append(Utilities.manageString("你今天还有%U次答题机会", cnt + ""));

                        // Window type 34 routes the chosen option to UIAction, which is expected
                        // to call answerSelect with the option value.
                        UIHandler.createAreaMessageWin(nrBudder.toString(), Tool.getStringArrayByVector(menu), param, UIAction.getUIActionInstance(), (byte) 34, null);
                    }
                }
            }
        }
    }

    /**
     * Sends the answer for questionId with the saved mode flags, shows the result, then calls
     * doOpenQuestion again, so the quiz repeats until attempts run out.
     */
    public static void answerSelect(int index) {
        Player player = GameWorld.myPlayer;
        if (player != null) {
            // Request 11057: question id as short, chosen option as byte, then the two mode flags.
            Message send = new Message(11057);
            send.putShort(questionId);
            send.putByte((byte) index);
            send.putBoolean(isVipType);
            send.putBoolean(isSuperType);
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    byte cnt = receive.getByte();
                    boolean isRight = receive.getBoolean();
                    boolean superReward = false;
                    short ansCnt = receive.getShort();
                    StringBuffer nrBudder = new StringBuffer();
                    // The reward and the extra-reward boolean appear in the reply only for a
                    // correct answer, so the read order depends on isRight.
                    if (isRight) {
                        superReward = receive.getBoolean();
                        nrBudder.append(Utilities.manageString("回答正确！\n得到 %U\n",
                                MsgHandler.processMissionReward(player, 0, receive, false)));
                    } else {
                        nrBudder.append("回答错误！\n");
                    }
                    // The total of correct answers is shown only when it is above zero.
                    if (ansCnt > 0) {
                        nrBudder.append(Utilities.manageString("你已答中/c00ff00%U/p题", ansCnt + ""));
                        nrBudder.append("\n");
                    }
                    if (cnt > 0) {
                        nrBudder.append(Utilities.manageString("你今天还有%U次答题机会", cnt + ""));
                    } else {
                        nrBudder.append("您已经答完今天的所有题目，请明天再来。");
                    }
                    UIHandler.waitForTwiceSureUI(GameText.getText(15), nrBudder.toString());
                    // The extra-reward notice is shown after the result dialog closes, because
                    // both dialogs wait for the user.
                    if (superReward) {
                        UIHandler.waitForTwiceSureUI(GameText.getText(15), "恭喜您答对今天所有问题，额外奖励将通过邮件下发，请注意查收！");
                    }
                    // The next question is requested even when cnt is zero; doOpenQuestion then
                    // shows the no-attempts message.
                    ListPlayer.doOpenQuestion(isVipType, isSuperType);
                }
            }
        }
    }

    /**
     * Fetches a notice text with request 11080 and shows it as an alert; nothing is shown if the
     * request fails.
     */
    public static void doSuperQQNotice() {
        Message send = new Message(11080);
        if (MsgHandler.waitForRequest(send)) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                String msg = receive.getString();
                UIHandler.alertMessage(msg);
            }
        }
    }

    /**
     * Shortcut that opens the VIP purchase menu with the check byte set to 0.
     */
    public static void doOpenVIP(Item vipItem, UIHandler handler) {
        doOpenVIP(vipItem, handler, false);
    }

    /**
     * Requests VIP purchase options with request 11053; the reply's first byte decides between an
     * error alert, an external request, or a menu of priced options.
     */
    public static void doOpenVIP(Item vipItem, UIHandler handler, boolean chk) {
        Player player = GameWorld.myPlayer;
        if (player != null) {
            Message send = new Message(11053);
            // chk is sent as a byte, 1 for true and 0 for false.
            if (chk) {
                send.putByte((byte) 1);
            } else {
                send.putByte((byte) 0);
            }
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    // The first reply byte is a mode: negative means an error string follows, 1
                    // means a string for Tool.platformRequest follows, and any other value means
                    // an option list follows.
                    byte len = receive.getByte();
                    String nr;
                    // 菜单
                    Vector menu = new Vector();
                    Vector param = new Vector();
                    // The default text depends on vipLevel2: below 1 it says the privilege covers
                    // all roles on the account, otherwise only this role.
                    if (GameWorld.myPlayer.getVipLevel2() < 1) {
                        nr = Utilities.manageString("您的%U特权已过期,续期%U权限，可继续享受%U尊贵特权！%U特权对账号下/c00ff00所有角色/p生效。", new String[]{"VIP", "VIP", "VIP", "VIP"});
                    } else {
                        nr = Utilities.manageString("您的%U特权已过期,续期%U权限，可继续享受%U尊贵特权！%U特权对账号下/c00ff00该角色/p生效。", new String[]{"VIP", "VIP", "VIP", "VIP"});
                    }
                    if (len < 0) {
                        String msg = receive.getString();
                        UIHandler.alertMessage(msg);
                    } else if (len == 1) {
                        String msg = receive.getString();
                        Tool.platformRequest(msg);
                    } else {
                        // Each option carries an index, a label, a money type and a price, stored
                        // as int[]{index, price, moneyType}, which is the layout vipSelect reads
                        // as params[0..2].
                        short menuLen = receive.getShort();
                        if (menuLen > 0) {
                            for (int i = 0; i < menuLen; i++) {
                                short index = receive.getShort();
                                String txt = receive.getString();
                                byte flag = receive.getByte();
                                int param1 = receive.getInt();
                                menu.addElement(txt);
                                // Example: index 5, price 300, type 11 gives {5, 300, 11};
                                // vipSelect then checks checkEnoughMoney(300, 0, 0) and sends 5.
                                int[] params = new int[]{index, param1, flag};
                                param.addElement(params);
                            }
                        }
                        // Every option list ends with the text 4 entry whose event is -1.
                        Tool.addChoiceMenu(menu, GameText.getText(4), param, -1);
                        // An active VIP with time left replaces the text with the remaining time;
                        // when vipItem is null it is looked up in bag slot 17.
                        if (player.getVipLevel() > 0) {
                            vipItem = (vipItem == null) ? player.bag.getItem(17) : vipItem;
                            if (vipItem != null) {
                                long time = vipItem.expireTime - System.currentTimeMillis();
                                if (time > 0) {
                                    nr = Utilities.manageString("您的%U特权还剩下: %U,选择续期可延长%U使用日期。", new String[]{"VIP", getTime(time), "VIP"});
                                }
                            }
                        } else {
                            // A player with no VIP level sees the activation text instead.
                            nr = Utilities.manageString("成为%U可激活%U精灵和享受各种专受特权。%U特权对账号下/c00ff00所有角色/p生效。", new String[]{"VIP", "VIP", "VIP"});
                        }
                        // Window type 33 hands the selected int[] to UIAction, which is expected
                        // to pass it on to vipSelect.
                        UIHandler.createAreaMessageWin(nr + "", Tool.getStringArrayByVector(menu), param, UIAction.getUIActionInstance(), (byte) 33, handler);
                    }
                }
            }
        }
    }
    
    /**
     * Same option-list protocol as doOpenVIP but for request 11160 and window type 79, without the
     * external-request mode and with a fixed confirmation text.
     */
    public static void doOpenVIPLevelUp(Item vipItem, UIHandler handler) {
        Player player = GameWorld.myPlayer;
        
        if (player != null) {
            Message send = new Message(11160);
            
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    byte len = receive.getByte();
                    String nr = "VIP1(不包括VIP1)以上VIP特权只有消耗黄金的角色享有VIP1以上的权限，请确认后再升级VIP";
                    // 菜单
                    Vector menu = new Vector();
                    Vector param = new Vector();
                    // A negative first byte means an error string follows and no menu is built.
                    if (len < 0) {
                        String msg = receive.getString();
                        UIHandler.alertMessage(msg);
                    } else {
                        short menuLen = receive.getShort();
                        if (menuLen > 0) {
                            for (int i = 0; i < menuLen; i++) {
                                short index = receive.getShort();
                                String txt = receive.getString();
                                byte flag = receive.getByte();
                                int param1 = receive.getInt();
                                menu.addElement(txt);
                                int[] params = new int[]{index, param1, flag};
                                param.addElement(params);
                            }
                        }
                        Tool.addChoiceMenu(menu, GameText.getText(4), param, -1);
                        UIHandler.createAreaMessageWin(nr, Tool.getStringArrayByVector(menu), param, UIAction.getUIActionInstance(), (byte) 79,
                                handler);
                    }
                }
            }
        }
    }

    /**
     * Buys or renews VIP with the option chosen in doOpenVIP; params is {index, price, moneyType},
     * and it continues only after the safe lock check and a confirmation reply other than 20.
     */
    public static void vipSelect(UIHandler handler, int[] params) {
        Player player = GameWorld.myPlayer;
        if (player != null && handler != null && SafeLock.doSafeLockVerify()
                && UIHandler.waitForTwiceSureUI(GameText.getText(15),
                Utilities.manageString("继续操作您需要支付%U, 是否确认？",
                PowerString.makeColorString(Model.getMoneyText(params[2]) + params[1], 0xff0000)), 3) != 20) {
            // Money types 11, 12 and 13 each check the price against a different argument of
            // Model.checkEnoughMoney; other types are not checked here.
            switch (params[2]) {
                case 11:
                    if (!Model.checkEnoughMoney(params[1], 0, 0)) {
                        return;
                    }
                    break;
                case 12:
                    if (!Model.checkEnoughMoney(0, params[1], 0)) {
                        return;
                    }
                    break;
                case 13:
                    if (!Model.checkEnoughMoney(0, 0, params[1])) {
                        return;
                    }
                    break;
            }
            // The old level decides afterwards between the activation and the renewal message.
            byte oldVipLevel = player.getVipLevel();
            Message send = new Message(11054);
            send.putShort((short) params[0]);
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    // Reply order: money type, new balance, VIP level, long time, VIP item, item
                    // set data, skill data; all of it must be read in this order.
                    byte moneyType = receive.getByte();
                    int money = receive.getInt();
                    byte vipLevel = receive.getByte();
                    long time = receive.getLong();
                    if (time > 0) {
                        getTime(time);
                    }
                    // The VIP item is placed in bag slot 17, the slot that doOpenQuestion and
                    // doOpenVIP read it from.
                    Item vipItem = Item.fromBytes(receive);
                    player.fromItemSetData(receive);
                    player.fromSkillData(receive);
                    if (vipItem != null) {
                        player.bag.setItem(vipItem, (short) 17);
                    }
                    player.setMoneyByType(moneyType, money);
                    player.vipLevel = vipLevel;
                    // A positive time sets status bit 1024 on the local player.
                    if (time > 0) {
                        player.setStatusBit(1024);
                    }
                    player.refreshWorldSprite();
                    // When the menu has a parent window, that window is closed and the
                    // grandparent's equipment view is refreshed; otherwise an open UI of type 2 is
                    // refreshed.
                    UIHandler parent = handler.getParent();
                    if (parent != null) {
                        parent.close();
                        if (vipItem != null && player.bag != null) {
                            UIHandler.updateDataToPlayerEquipUI(parent.getParent(), player, false);
                        }
                    } else {
                        UIHandler equipUI = UIHandler.getUIByType(2);
                        if (equipUI != null) {
                            UIHandler.updateDataToPlayerEquipUI(equipUI, GameWorld.myPlayer, false);
                        }
                    }
                    // Renewal text depends on vipLevel2 (below 2 means all roles); a player who
                    // had no VIP gets the activation text.
                    if (oldVipLevel > 0) {
                        if (player.getVipLevel2() < 2) {
                            UIHandler.alertMessage("成功续期：您已成功续期VIP权限，可继续享受VIP尊贵特权！VIP特权对账号下/c00ff00所有角色/p生效。");
                        } else {
                            UIHandler.alertMessage("成功续期：您已成功续期VIP权限，可继续享受VIP尊贵特权！VIP特权对账号下/c00ff00该角色/p生效。");
                        }
                    } else {
                        UIHandler.alertMessage("成功激活：您已成功激活VIP，获得VIP专享尊贵特权！");
                    }
                }
            }
        }
    }

    /**
     * Upgrades the VIP tier with an option from doOpenVIPLevelUp; same money checks as vipSelect,
     * but the result updates vipLevel2 and no window is closed.
     */
    public static void vipLevelUpSelect(UIHandler handler, int[] params) {
        Player player = GameWorld.myPlayer;
        if (player != null && handler != null && SafeLock.doSafeLockVerify()
                && UIHandler.waitForTwiceSureUI(GameText.getText(15),
                Utilities.manageString("继续操作您需要支付%U, 是否确认？",
                PowerString.makeColorString(Model.getMoneyText(params[2]) + params[1], 0xff0000)), 3) != 20) {
            switch (params[2]) {
                case 11:
                    if (!Model.checkEnoughMoney(params[1], 0, 0)) {
                        return;
                    }
                    break;
                case 12:
                    if (!Model.checkEnoughMoney(0, params[1], 0)) {
                        return;
                    }
                    break;
                case 13:
                    if (!Model.checkEnoughMoney(0, 0, params[1])) {
                        return;
                    }
                    break;
            }
            Message send = new Message(11161);
            send.putShort((short) params[0]);
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    // A negative first byte shows the error string, and the method keeps reading
                    // the remaining fields afterwards.
                    if (receive.getByte() < 0) {
                        UIHandler.alertMessage(receive.getString());
                    }
                    byte moneyType = receive.getByte();
                    int money = receive.getInt();
                    byte vipLevel2 = receive.getByte();
                    // When isOpenAlert is 1, an extra text follows and is shown; otherwise it is
                    // absent from the reply.
                    byte isOpenAlert = receive.getByte();
                    if (isOpenAlert == 1) {
                        UIHandler.alertMessage(receive.getString());
                    }
                    Tool.debug("moneytype=====" + (int) moneyType + "======money======" + money + "====level2 ===== " + (int) vipLevel2
                            + "===========isopenAlert ======" + (int) isOpenAlert);
                    Item vipItem = Item.fromBytes(receive);
                    player.fromItemSetData(receive);
                    player.fromSkillData(receive);
                    if (vipItem != null) {
                        player.bag.setItem(vipItem, (short) 17);
                    }
                    player.setMoneyByType(moneyType, money);
                    // Only vipLevel2 changes here; vipLevel stays as it was.
                    player.vipLevel2 = vipLevel2;
                    Tool.debug("player.vipLevel2======" + (int) player.vipLevel2);
                    player.refreshWorldSprite();
                    // Refreshes the grandparent's equipment view when there is a parent and a new
                    // item, otherwise an open UI of type 2.
                    UIHandler parent = handler.getParent();
                    if (parent != null) {
                        if (vipItem != null && player.bag != null) {
                            UIHandler.updateDataToPlayerEquipUI(parent.getParent(), player, false);
                        }
                    } else {
                        UIHandler equipUI = UIHandler.getUIByType(2);
                        if (equipUI != null) {
                            UIHandler.updateDataToPlayerEquipUI(equipUI, GameWorld.myPlayer, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the sale search form and stores the chosen mode and value; it returns false only when
     * the form is dismissed, and true otherwise, including when parsing throws.
     */
    public boolean doActorSearchType(UIHandler _handler) {
        boolean result = true;
        try {
            Message nr = GameForm.waitForGameForm(GameForm.createActorSellSearch());
            if (nr == null) {
                return false;
            }
            // The form result starts with the search mode byte and then the typed value as a
            // string.
            byte sortType = nr.getByte();
            String value = nr.getString();
            switch (sortType) {
                case ACTOR_SELL_FIND_TYPE_NAME:
                    actorSearchType = ACTOR_SELL_FIND_TYPE_NAME;
                    actorSearchValueName = value;
                    break;
                case ACTOR_SELL_FIND_TYPE_ID:
                    actorSearchType = ACTOR_SELL_FIND_TYPE_ID;
                    // The typed text is turned into a numeric id by Define.getIdByAreaID, relative
                    // to the local player's id.
                    actorSearchValueID = Define.getIdByAreaID(value, GameWorld.getPlayerID());
                    break;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Shows the menu for a screen type with no title.
     */
    public static void doShowPlayerMenu(UIHandler _handler, Model model, int type) {
        doShowPlayerMenu(_handler, model, type, false, null);
    }

    /**
     * Shows the menu using str as the title, as doSeeMasterInfo does with a manifesto.
     */
    public static void doShowPlayerMenu(UIHandler _handler, Model model, int type, String str) {
        doShowPlayerMenu(_handler, model, type, false, str);
    }

    /**
     * Builds the menu without showing it and returns only the event ids, for chat screens that
     * show their own menu.
     */
    public static Vector doShowPlayerMenu(Model model, int type) {
        return doShowPlayerMenu(null, model, type, true, null);
    }
    
    /**
     * @param title  标题用于弹出指定菜单
     */
    private static Vector doShowPlayerMenu(UIHandler _handler, Model model, int type, boolean isChat, String title) {
        
        // Builds the context menu for model: texts go into menu and Integer event ids into param
        // at the same positions, chosen by type (the UI_INTO_* values). Null model, tab status 64
        // or no local player gives null.
        if (model == null) {
            return null;
        }

        if (model.isTabStatus(64)) {
            return null;
        }

        Player _player = GameWorld.myPlayer;
        if (_player == null) {
            return null;
        }

        UIObject uiObject = null;
        ChatMsg msg = null;
        if (_handler != null) {
            uiObject = _handler.getUIObject();
        }

        if (uiObject != null) {
            msg = uiObject.getChatMsg();
        }
        boolean isBuy = model.isShopMode();
        boolean isRemoteBattle = model.isBattleRemote();
        Vector menu = new Vector();
        Vector param = new Vector();
        // On chat screens a message on channel 8 gets only the play-voice entry (when recorded),
        // without any other options.
        if ((type == 1) && (msg != null) && (msg.channel == 8)) {
            if (!isChat && _handler != null) { // 非聊天界面
                if (msg.isRecord()) {
                    addChoiceMenu(menu, "播放语音", param, 11329);
                }
                
                UIHandler.createTitleChoiceMenu(Tool.getStringArrayByVector(menu), param, _handler, model, title);
            }
            return param;      
        }
        boolean isFriend = false;
        // Ids below 10 and the local player's own id are not treated as other players, so they get
        // no friend and whisper entries.
        if (model.getId() != GameWorld.getPlayerID() && model.getId() >= 10) {
            isFriend = true;
        }
        // Every type except 15 starts with entries 11000 and 11010; types with no case below (such
        // as 6 and 11) end up with only these two.
        if (isFriend && type != 15) {
            addChoiceMenu(menu, GameText.getText(106), param, 11000);
            addChoiceMenu(menu, GameText.getText(180), param, 11010);
        }
        // Each case appends a fixed list; addPlayerMenu types map to MENU_VIEW_PHOTO (0),
        // MENU_VIEW_CARD (1), MENU_INVITE_COUNTRY (3) and MENU_ADD_MASTER (4) and add an entry
        // only when their condition holds.
        switch (type) {
            case 0: // 普通菜单
                if (isRemoteBattle) {
                    addChoiceMenu(menu, GameText.getText(181), param, 11280);
                }
                if (isBuy) { // 摆摊
                    addChoiceMenu(menu, GameText.getText(137), param, 11007);
                }
                if (!isBuy) {
                    // The team invite is offered only when the local player is not a plain member,
                    // the target has no team, and the target is not already in the local member
                    // list.
                    if (!_player.isMember() && !model.isPlayerTeam()
                            && !_player.getMemberById(model.id)) {
                        addChoiceMenu(menu, GameText.getText(184), param, 11008);
                    }
                    if (!_player.isPlayerTeam()) {
                        addChoiceMenu(menu, GameText.getText(16), param, 11009);
                    }
                    // Entry 11003 is skipped for someone in the same team or for any member who is
                    // not a leader.
                    if (!Model.isSameTeam(_player, model) && !model.isMember()) {
                        addChoiceMenu(menu, GameText.getText(22), param, 11003);
                    }
                }
                
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                
                addPlayerMenu(menu, param, 4, model);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);
                addPlayerMenu(menu, param, 3, model);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addPlayerMenu(menu, param, 0, model);
                // Entries 11290 and 11346 are added only when bit 256 of the login settings is
                // set.
                if (Tool.isBit(256, GameWorld.loginSetting)) {
                    addChoiceMenu(menu, GameText.getText(182), param, 11290);
                    addChoiceMenu(menu, "表达好感", param, 11346);
                }

                break;
            case 1: // 聊天界面
                if (msg != null) {
                    if (msg.isHaveItem()) {
                        addChoiceMenu(menu, GameText.getText(185), param, 11250);
                    }
                    // 录音
                    if (msg.isRecord()) {
                        addChoiceMenu(menu, "播放语音", param, 11329);
                    }
                    if (msg.isLuckMoney()) {
                        addChoiceMenu(menu, "抢红包", param, 11041);
                    }
                    if (msg.isHaveMission()) {
                        addChoiceMenu(menu, GameText.getText(186), param, 11251);
                    }
                    if (msg.isCountry()) {
                        addChoiceMenu(menu, GameText.getText(187), param, 11286);
                    }
                    if (Tool.isBit(32, msg.flag)) {
                        addChoiceMenu(menu, GameText.getText(188), param, 11258);
                        addChoiceMenu(menu, GameText.getText(189), param, 11301);
                    }
                    // 查看头像
                    if (Tool.isBit(1, msg.flag)) {
                        addChoiceMenu(menu, GameText.getText(190), param, 11038);
                    }
                    if (Tool.isBit(512, msg.flag)) {
                        addChoiceMenu(menu, GameText.getText(191), param, 11302);
                    }

                }
                if (isFriend) {
                    addChoiceMenu(menu, GameText.getText(183), param, 11001);
                    addChoiceMenu(menu, GameText.getText(131), param, 11002);
                    addChoiceMenu(menu, GameText.getText(42), param, 11246);
                    // Team entries appear in chat only for messages on channels 2 and 5.
                    if (msg != null && (msg.channel == 2
                            || msg.channel == 5)) {
                        addChoiceMenu(menu, GameText.getText(184), param, 11008);
                        addChoiceMenu(menu, GameText.getText(16), param, 11009);
                    }
                    addChoiceMenu(menu, GameText.getText(135), param, 11005);

                    addPlayerMenu(menu, param, 1, model);
                }
                // Entry 11241 is hidden for channel 6 and for red-packet messages; entry 11242
                // only for red packets.
                if (msg != null && msg.channel != 6
                        && !msg.isLuckMoney()) {
                    addChoiceMenu(menu, GameText.getText(192), param, 11241);
                }
                if (msg != null && !msg.isLuckMoney()) {
                    addChoiceMenu(menu, GameText.getText(193), param, 11242);
                }

                break;
            case 2: // 好友
                addChoiceMenu(menu, "修改备注", param, 11336);
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(194), param, 11011);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);

                addChoiceMenu(menu, GameText.getText(195), param, 11248);
                addPlayerMenu(menu, param, 4, model);
                addChoiceMenu(menu, GameText.getText(184), param, 11008);
                addChoiceMenu(menu, GameText.getText(16), param, 11009);
                addPlayerMenu(menu, param, 3, model);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
            case 3: // 黑名单
                addChoiceMenu(menu, "修改备注", param, 11336);
                addChoiceMenu(menu, GameText.getText(138), param, 11011);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
            case 4:
            case 14:
            case 16:
            case 17:
            case 18:
                addPlayerMenu(menu, param, 4, model);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);
                addChoiceMenu(menu, GameText.getText(42), param, 11246);

                addPlayerMenu(menu, param, 3, model);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                addChoiceMenu(menu, GameText.getText(182), param, 11290);
                break;
            case 5: // 国家
                byte myCountryRank = _player.getCountryRank();
                // A lower rank number is a higher rank: with my rank 2 and the target's rank 5,
                // entries 11018 and 11161 are added but 11162 needs rank 1.
                if (myCountryRank > 0 && myCountryRank < model.getCountryRank()) {
                    if (myCountryRank >= 1 && myCountryRank <= 4) {
                        addChoiceMenu(menu, GameText.getText(197), param, 11018);
                    }
                    if (myCountryRank >= 1 && myCountryRank < 4) {
                        addChoiceMenu(menu, GameText.getText(198), param, 11161);
                    }
                    if (myCountryRank == 1) {
                        addChoiceMenu(menu, GameText.getText(199), param, 11162);
                    }
                }
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
            case 7:
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                break;
            case 8: // 其他国家队员信息
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
            case 9:
                addChoiceMenu(menu, "修改备注", param, 11336);
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(195), param, 11248);
                addChoiceMenu(menu, GameText.getText(196), param, 11253);
                addPlayerMenu(menu, param, 3, model);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
            case 10:
                addChoiceMenu(menu, GameText.getText(200), param, 30104);
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
            case 12:
                addChoiceMenu(menu, GameText.getText(42), param, 11246);

                break;
            case 13:
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                addChoiceMenu(menu, GameText.getText(183), param, 11001);
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                break;
            case 15:
                addChoiceMenu(menu, GameText.getText(201), param, 11289);
                addChoiceMenu(menu, GameText.getText(202), param, 11292);
                addChoiceMenu(menu, GameText.getText(203), param, 11293);
                addChoiceMenu(menu, GameText.getText(187), param, 11297);

                addChoiceMenu(menu, GameText.getText(135), param, 11296);
                addChoiceMenu(menu, GameText.getText(204), param, 11294);
                addChoiceMenu(menu, GameText.getText(205), param, 11295);
                addChoiceMenu(menu, Utilities.manageString("查看%U仓库", "VIP"), param, 11315); // VIP仓库
                addChoiceMenu(menu, GameText.getText(182), param, 11291);
                addChoiceMenu(menu, GameText.getText(206), param, 11299);
                break;
            case 19:
                addChoiceMenu(menu, "修改备注", param, 11336);
                addChoiceMenu(menu, GameText.getText(42), param, 11246);
                addChoiceMenu(menu, GameText.getText(194), param, 11011);
                addChoiceMenu(menu, GameText.getText(131), param, 11002);

                addChoiceMenu(menu, GameText.getText(195), param, 11248);
                addPlayerMenu(menu, param, 4, model);
                addChoiceMenu(menu, GameText.getText(184), param, 11008);
                addChoiceMenu(menu, GameText.getText(16), param, 11009);
                addPlayerMenu(menu, param, 3, model);
                addChoiceMenu(menu, GameText.getText(135), param, 11005);
                addPlayerMenu(menu, param, 1, model);
                addChoiceMenu(menu, GameText.getText(190), param, 11038);
                break;
                
        }
        // The chosen menu is shown only when not in chat mode and a handler exists; the event ids
        // are returned either way.
        if (!isChat && _handler != null) { // 非聊天界面
            UIHandler.createTitleChoiceMenu(Tool.getStringArrayByVector(menu), param, _handler, model, title);
        }
        
        return param;
    }

    /**
     * Wraps the event id in an Integer so param stays parallel to menu.
     */
    private static void addChoiceMenu(Vector menu, String text, Vector id, int event) {
        menu.addElement(text);
        id.addElement(new Integer(event));
    }

    /**
     * Adds at most one conditional entry; a null model adds nothing.
     */
    private static void addPlayerMenu(Vector menu, Vector id, int type, Model _model) {
        if (_model == null) {
            return;
        }
        Player _player = GameWorld.myPlayer;
        switch (type) {
            case MENU_VIEW_PHOTO:
                if (_model.isHasPhoto()) {
                    addChoiceMenu(menu, GameText.getText(190), id, 11038);
                }
                break;
            case MENU_VIEW_CARD:
                if (_model.isHasCard()) {
                    addChoiceMenu(menu, GameText.getText(208), id, 11036);
                }
                break;
            case MENU_VIEW_CITY:
                if (_model.isHasCity()) {
                    addChoiceMenu(menu, GameText.getText(135), id, 11005);
                }
                break;
            // Country invite needs the local player in a country with rank 1 to 4.
            case MENU_INVITE_COUNTRY: // 国家选项
                if (_player != null) {
                    if (_player.getCountryId() > 0
                            && (_player.getCountryRank() >= 1 && _player.getCountryRank() <= 4)) {
                        addChoiceMenu(menu, GameText.getText(134), id, 11004);
                    }
                }
                break;
            case MENU_ADD_MASTER:
                if (_player != null) {
                	// The apprentice entry appears only for a player who is not a master and is
                	// level 40 or lower, the same limit doMasterListAcceptInfo describes.
                	if(!_player.isMaster() && _player.getLevel()<= 40) {               		
                		addChoiceMenu(menu, GameText.getText(207), id, 11252); // 拜师                		
                	}
                }
                break;
        }
    }

    /**
     * Opens the order drop-down with one label per SortText entry under the widget child; choices
     * arrive at UIAction as event type 40.
     */
    public static void doActorSelectSort(UIHandler _handler, ListPlayer obj, GWidget child) {
        Vector PKList = new Vector();
        Vector param = new Vector();
        Vector choiceText = new Vector();

        for (int i = 0; i < SortText.length; i++) {
            PKList.addElement(getSortString(i));
            param.addElement(new Integer(obj.SortEvent[i]));
            choiceText.addElement(new Integer(-1));
        }
        String[] items = Tool.getStringArrayByVector(PKList);
        // The label vector is passed as the data next to the item array, so a selection identifies
        // a position in SortText.
        UIHandler handler = UIHandler.createChoiceMenu(items, PKList, Utilities.getMenuWidth(items), UIAction.getUIActionInstance(),
                (short) 40, _handler, -1);
        if (handler != null) {
            GContainer _frame = handler.getFrameContainer();
            if (_frame != null && child != null) {
                // Places the drop-down at the widget's left edge, 5 pixels above its bottom, so it
                // overlaps the widget slightly.
                _frame.setPos(child.getXX(), child.getYY() + child.getH() - 5);
            }
        }

    }

    /**
     * Opens the job filter drop-down for the sale list (event type 38), with labels from
     * getSortJobMenuList, 20 pixels wider than the measured text.
     */
    public static void doActorSelectJob(UIHandler _handler, ListPlayer obj, GWidget child) {
        Vector JobList = obj.getSortJobMenuList();
        Vector param = new Vector();
        Vector choiceText = new Vector();
        String[] items = Tool.getStringArrayByVector(JobList);
        for (int i = 0; i < obj.jobSortIDTable.length; i++) {
            param.addElement(new Integer(obj.jobSortIDTable[i]));
            choiceText.addElement(new Integer(-1));
        }

        UIHandler handler = UIHandler.createChoiceMenu(items, JobList, Utilities.getMenuWidth(items) + 20, UIAction.getUIActionInstance(),
                (short) 38, _handler, -1);
        if (handler != null) {
            GContainer _frame = handler.getFrameContainer();
            if (_frame != null && child != null) {
                _frame.setPos(child.getXX(), child.getYY() + child.getH() - 5);
            }
        }

    }

    /**
     * Opens the sex filter drop-down for the sale list (event type 39), laid out the same way as
     * the job menu.
     */
    public static void doActorSelectSex(UIHandler _handler, ListPlayer obj, GWidget child) {
        Vector SexList = obj.getSortSexMenuList();
        Vector param = new Vector();
        Vector choiceText = new Vector();
        String[] items = Tool.getStringArrayByVector(SexList);
        for (int i = 0; i < obj.sexSortIDTable.length; i++) {
            param.addElement(new Integer(obj.sexSortIDTable[i]));
            choiceText.addElement(new Integer(-1));
        }

        UIHandler handler = UIHandler.createChoiceMenu(items, SexList, Utilities.getMenuWidth(items) + 20, UIAction.getUIActionInstance(),
                (short) 39, _handler, -1);
        if (handler != null) {
            GContainer _frame = handler.getFrameContainer();
            if (_frame != null && child != null) {
                _frame.setPos(child.getXX(), child.getYY() + child.getH() - 5);
            }
        }
    }

    /**
     * Same job drop-down as doActorSelectJob, but with event type 44 so UIAction can treat the
     * choice as the master-list job filter.
     */
    public static void doMasterSelectJob(UIHandler _handler, ListPlayer obj, GWidget child) {
        Vector JobList = obj.getSortJobMenuList();
        Vector param = new Vector();
        Vector choiceText = new Vector();
        String[] items = Tool.getStringArrayByVector(JobList);
        for (int i = 0; i < obj.jobSortIDTable.length; i++) {
            param.addElement(new Integer(obj.jobSortIDTable[i]));
            choiceText.addElement(new Integer(-1));
        }

        UIHandler handler = UIHandler.createChoiceMenu(items, JobList, Utilities.getMenuWidth(items) + 20, UIAction.getUIActionInstance(),
                (short) 44, _handler, -1);
        if (handler != null) {
            GContainer _frame = handler.getFrameContainer();
            if (_frame != null && child != null) {
                _frame.setPos(child.getXX(), child.getYY() + child.getH() - 5);
            }
        }
    }

    /**
     * Opens the master-list status drop-down (event type 45) with the labels from
     * getStatusMenuList.
     */
    public static void doMasterSelectStatus(UIHandler _handler, ListPlayer obj, GWidget child) {
        Vector StatusList = obj.getStatusMenuList();
        Vector param = new Vector();
        Vector choiceText = new Vector();
        String[] items = Tool.getStringArrayByVector(StatusList);
        for (int i = 0; i < obj.statusIDTable.length; i++) {
            param.addElement(new Integer(obj.statusIDTable[i]));
            choiceText.addElement(new Integer(-1));
        }

        UIHandler handler = UIHandler.createChoiceMenu(items, StatusList, Utilities.getMenuWidth(items) + 20, UIAction.getUIActionInstance(),
                (short) 45, _handler, -1);
        if (handler != null) {
            GContainer _frame = handler.getFrameContainer();
            if (_frame != null && child != null) {
                _frame.setPos(child.getXX(), child.getYY() + child.getH() - 5);
            }
        }
    }

    /**
     * Fetches one page of characters for sale with request 11042 using the current filters; it
     * returns {actorBuyList, Integer total} or null on failure or a negative total.
     */
    public static Object[] doActorBuy(ListPlayer obj, int page, int size) {
        Message send = new Message(11042);
        // All three filter codes are computed here, but only the DF search mode sends them.
        byte jobEvent = obj.getJobEvent(obj.actorBuyJobIndex);
        byte sexEvent = obj.getSexEvent(obj.actorBuySexIndex);
        byte sortEvent = obj.getSortEvent(obj.actorBuySortIndex);
        send.putByte(obj.actorSearchType);
        switch (obj.actorSearchType) {
            case ACTOR_SELL_FIND_TYPE_NAME:
                send.putString(obj.actorSearchValueName);
                break;
            case ACTOR_SELL_FIND_TYPE_ID:
                send.putInt(obj.actorSearchValueID);
                break;
            default:
                send.putByte(jobEvent);
                send.putByte(sexEvent);
                send.putByte(sortEvent);
                break;
        }
        // Page goes out as a byte and size as a short, so a page of 128 would be sent as -128.
        send.putByte((byte) page);
        send.putShort((short) size);
        if (MsgHandler.waitForRequest(send)) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                short count = receive.getShort();
                // A negative total leaves actorBuyList unchanged and returns null.
                if (count >= 0) {
                    byte len = receive.getByte();
                    // The list is replaced, not appended, and entries that fail to load are
                    // skipped, so row indexes match only the current page.
                    obj.actorBuyList = new Vector();
                    for (int i = 0; i < len; i++) {
                        ListPlayer player = fromBytesToActorBuyList(receive);
                        if (player != null) {
                            obj.actorBuyList.addElement(player);
                        }
                    }
                    return new Object[]{obj.actorBuyList, new Integer(count)};
                }
            }
        }
        return null;
    }

    /**
     * Fetches one page of masters with request 11062, filtered by status and job codes; a negative
     * total shows the server's text and returns null.
     */
    public static Object[] doMasterList(ListPlayer obj, int page, int size) {
        Object[] objs = null;
        Message send = new Message(11062);
        byte statusEvent = obj.getStatusEvent(obj.actorMasterStatusIndex);
        byte jobEvent = obj.getJobEvent(obj.actorMasterJobIndex);
        send.putByte(statusEvent);
        send.putByte(jobEvent);
        send.putByte((byte) page);
        send.putShort((short) size);
        if (MsgHandler.waitForRequest(send)) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                short count = receive.getShort();
                if (count >= 0) {
                    byte len = receive.getByte();
                    obj.masterList = new Vector();
                    for (int i = 0; i < len; i++) {
                        ListPlayer player = fromBytesToMasterList(receive);
                        if (player != null) {
                            obj.masterList.addElement(player);
                        }
                    }
                    return new Object[]{obj.masterList, new Integer(count)};
                }
                // This text is read only when the total was negative; it is the error message.
                UIHandler.alertMessage(receive.getString());
            }
        }
        return objs;
    }

    /**
     * Handles only event 11304: after the safe lock check it asks for a recruitment manifesto of
     * up to 100 characters and registers it with request 11060.
     */
    public static void doMasterListAccept(UIHandler handler, int eventId) {
        if (handler != null && eventId == 11304 && SafeLock.doSafeLockVerify()) {
            Message form = GameForm.waitForGameForm(GameForm.createInputForm(59, "我要收徒",
                    "请输入收徒宣言:", "", 100, 0));
            if (form != null) {
                String manifesto = form.getString();
                Message send = new Message(11060);
                send.putString(manifesto);
                if (MsgHandler.waitForRequest(send)) {
                    UIHandler.alertMessage("挂名成功");
                    UIObject uiObject = handler.getUIObject();
                    if (uiObject != null) {
                        // Reloads the page data before redrawing the master list, so the new entry
                        // appears.
                        uiObject.getPageData();
                        UIHandler.updateDataToMasterListUI(handler, false);
                    }
                }
            }
        }
    }

    /**
     * Shows the master-list rules in window 35; players at level 40 or above also get the 11304
     * entry that leads to doMasterListAccept.
     */
    public static void doMasterListAcceptInfo(UIHandler handler) {
        Player player = GameWorld.myPlayer;
        if (player != null) {
            Vector menu = new Vector();
            Vector param = new Vector();
            String nr = "你可以收取40级以下玩家为徒弟，最多可同时收5个徒弟：\n1、输入收徒宣言后可在师徒列表中挂名收徒，系统将为你保留48小时。其他玩家可以通过师徒列表向你拜师。\n2、收徒宣言不可主动取消。\n3、只要徒弟入门满3天或者满40级自动出师，你将得到徒弟充值额的5%金叶奖励。\n4、师徒之间传送无需使用传送石。\n5、可参加专为师徒设计的师徒副本等相关内容活动。";
            // Below level 40 the text is replaced with the apprentice benefits and only the
            // closing entry remains.
            if (player.getLevel() >= 40) {
                Tool.addChoiceMenu(menu, "挂名收徒", param, 11304);
            } else {
                nr = "1、与师父同时在线，你可以获得1.1倍的经验。\n2、师徒之间互相传送无需使用传送石。\n3、可参加专为师徒设计的师徒副本等相关内容活动。\n4、成为师父的入门弟子后，只要你进行充值，师父就可以得到充值额5%的金叶奖励。（必须入师满3天或者达到40级出师。）";
            }
            Tool.addChoiceMenu(menu, GameText.getText(4), param, -1);
            UIHandler.createAreaMessageWin(nr, Tool.getStringArrayByVector(menu), param,
                    UIAction.getUIActionInstance(), (byte) 35, handler);
        }
    }

    /**
     * Loads the monster book details once per entry; tab status 128 marks it as loaded, so later
     * calls return true with no request.
     */
    public static boolean doMonsterBookDetailMsg(ListPlayer player) {
        if (player != null && player.isHasMonsterBook()) {
            if (player.isTabStatus(128)) {
                return true;
            }
            // The id is cast to short for the request, so ids above 32767 wrap.
            if (MsgHandler.waitForRequest(MsgHandler.createMonsterBookDetail((short) player.id))) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    player.info = receive.getString();
                    player.title = receive.getString();
                    player.tempObj = Utilities.loadColorImage(receive.getBytes(), null);
                    player.setTabStatus(true, 128);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches a page of monster book entries; uiObject must not be null, since both header counts
     * are written to it; returns {Vector, Integer total} or null.
     */
    public static Object[] doMonsterBookListMsg(UIObject uiObject, int type, int page, int size) {
        Object[] objs = null;
        if (MsgHandler.waitForRequest(MsgHandler.createMonsterBookList(type, page, size))) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                short value2;
                short value3;
                short total;
                // Both types read two counts, but the all-entries type uses the first as the total
                // and the opened-only type uses the second; e.g. counts 30 and 12 give 30 or 12.
                if (type == MONSTER_BOOK_ALL_OPEN) {
                    value2 = receive.getShort();
                    value3 = receive.getShort();
                    total = value2;
                } else if (type == MONSTER_BOOK_OPEN) {
                    value2 = receive.getShort();
                    value3 = receive.getShort();
                    total = value3;
                } else {
                    value3 = 0;
                    value2 = 0;
                    total = 0;
                }
                short len = receive.getShort();
                // Any other type reads no header, so both counts and the total become 0 before the
                // entry count is read.
                uiObject.intValue2 = value2;
                uiObject.intValue3 = value3;
                Vector result = new Vector();
                for (int i = 0; i < len; i++) {
                    // In the all-entries list each entry starts with an opened boolean, and an
                    // unopened one carries only its number; fields are reused: partnerId holds the
                    // number and id the detail key used by doMonsterBookDetailMsg.
                    ListPlayer player = new ListPlayer();
                    // 全部列表时每条先带是否已开启
                    if (type != MONSTER_BOOK_ALL_OPEN || receive.getBoolean()) {
                        player.partnerId = receive.getShort();
                        player.id = receive.getShort();
                        player.name = receive.getString();
                        player.mapName = receive.getString();
                    } else {
                        player.partnerId = receive.getShort();
                    }
                    result.addElement(player);
                }
                return new Object[]{result, new Integer(total)};
            }
        }
        return objs;
    }

    /**
     * Buys the character at index in the current sale page after the safe lock check, a
     * confirmation and a money check; true only when the server returns the new balance.
     */
    public boolean doActorSellBuy(int index) {
        boolean result = false;
        if (!SafeLock.doSafeLockVerify()) {
            return result;
        }
        ListPlayer player = getListPlayerInfoData(index);
        if (player == null) {
            return false;
        }
        // Reply 20 is treated as declining everywhere in this class; any other reply continues.
        if (UIHandler.waitForTwiceSureUI("购买角色", Utilities.manageString("您确定要购买该角色吗? 该角色价格: %U", player.sellPrice + Player.getMoneyText(11)), 3) != 20) {
            if (Model.checkEnoughMoney(player.sellPrice, 0, 0)) {
                Message send = new Message(11048);
                send.putInt(player.id);
                if (MsgHandler.waitForRequest(send)) {
                    Message receive = MsgHandler.getReceiveMsg();
                    if (receive != null) {
                        // The reply's int is the buyer's new balance of money type 11, the type
                        // the price is quoted in.
                        int money = receive.getInt();
                        Player _player = GameWorld.myPlayer;
                        if (_player != null) {
                            _player.setMoneyByType(11, money);
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Turns a job menu position into a request code; out-of-range positions give -1, the same as
     * "all".
     */
    public byte getJobEvent(int index) {
        byte result;
        if (Tool.isArrayIndexOutOfBounds(index, jobSortIDTable)) {
            result = (byte) (-1);
        } else {
            result = jobSortIDTable[index];
        }
        return result;
    }

    /**
     * Turns a sex menu position into a code: 0 gives -1 (any), 1 gives 0, 2 gives 1; out of range
     * gives -1.
     */
    public byte getSexEvent(int index) {
        byte result;
        if (Tool.isArrayIndexOutOfBounds(index, sexSortIDTable)) {
            result = (byte) (-1);
        } else {
            result = sexSortIDTable[index];
        }
        return result;
    }

    /**
     * Turns a status menu position into 1, 2 or 3; out of range gives -1.
     */
    public byte getStatusEvent(int index) {
        byte result;
        if (Tool.isArrayIndexOutOfBounds(index, statusIDTable)) {
            result = (byte) (-1);
        } else {
            result = statusIDTable[index];
        }
        return result;
    }

    /**
     * Positions 1 to 4 return the order constant of the same value; position 0 and any other value
     * return -1, the DF code.
     */
    public byte getSortEvent(int index) {
        byte result = -1;

        switch (index) {
            case 0:// 不限
                break;
            case 1:// 等级升
                result = ACTOR_SELL_FIND_ORDER_BY_LEVEL_ASC;
                break;
            case 2:// 等级降
                result = ACTOR_SELL_FIND_ORDER_BY_LEVEL_DESC;
                break;
            case 3:// 价格升
                result = ACTOR_SELL_FIND_ORDER_BY_MONEY_ASC;
                break;
            case 4:// 价格降
                result = ACTOR_SELL_FIND_ORDER_BY_MONEY_DESC;
                break;
        }
        return result;
    }

    /**
     * Labels follow jobSortIDTable position by position, so a menu position can be used directly
     * with getJobEvent.
     */
    public Vector getSortJobMenuList() {
        Vector list = new Vector();
        for (int i = 0; i < jobSortIDTable.length; i++) {
            byte jobEvent = getJobEvent(i);
            if (jobEvent < 0) {
                list.addElement("全部");
            } else {
                list.addElement(Define.getJobString(jobEvent));
            }
        }
        return list;
    }

    /**
     * Labels follow sexSortIDTable; the -1 entry is shown as "any".
     */
    public Vector getSortSexMenuList() {
        Vector list = new Vector();
        for (int i = 0; i < sexSortIDTable.length; i++) {
            byte sexEvent = getSexEvent(i);
            if (sexEvent < 0) {
                list.addElement("不限");
            } else {
                list.addElement(Define.getSexString(sexEvent));
            }
        }
        return list;
    }

    /**
     * One label per statusIDTable entry, taken from StatusText by position.
     */
    public Vector getStatusMenuList() {
        Vector list = new Vector();
        for (int i = 0; i < statusIDTable.length; i++) {
            list.addElement(getStatusString((byte) i));
        }
        return list;
    }

    /**
     * Label for the current sale job filter; rebuilds the label list each call and returns an
     * empty string for an out-of-range index.
     */
    public String getJobStr() {
        Vector list = getSortJobMenuList();
        return Tool.isArrayIndexOutOfBounds(actorBuyJobIndex, list) ? "" : (String) list.elementAt(actorBuyJobIndex);
    }

    /**
     * Label for the current sale sex filter, or an empty string when the index is out of range.
     */
    public String getSexStr() {
        Vector list = getSortSexMenuList();
        return Tool.isArrayIndexOutOfBounds(actorBuySexIndex, list) ? "" : (String) list.elementAt(actorBuySexIndex);
    }

    /**
     * Label for the current master-list job filter, built from the same job labels as the sale
     * screen.
     */
    public String getMasterJobStr() {
        Vector list = getSortJobMenuList();
        return Tool.isArrayIndexOutOfBounds(actorMasterJobIndex, list) ? "" : (String) list.elementAt(actorMasterJobIndex);
    }

    /**
     * Label for the current master-list status filter, or an empty string when out of range.
     */
    public String getStatusStr() {
        Vector list = getStatusMenuList();
        return Tool.isArrayIndexOutOfBounds(actorMasterStatusIndex, list) ? "" : (String) list.elementAt(actorMasterStatusIndex);
    }

    /**
     * Returns the entry at index in the last fetched sale page, or null for an empty list or a bad
     * index.
     */
    public ListPlayer getListPlayerInfoData(int index) {
        return (actorBuyList != null && !actorBuyList.isEmpty() && !Tool.isArrayIndexOutOfBounds(index, actorBuyList))
                ? (ListPlayer) actorBuyList.elementAt(index) : null;
    }

    /**
     * Returns the entry at index in the last fetched master page, or null for an empty list or a
     * bad index.
     */
    public ListPlayer getMasterListPlayer(int index) {
        return (masterList != null && !masterList.isEmpty() && !Tool.isArrayIndexOutOfBounds(index, masterList))
                ? (ListPlayer) masterList.elementAt(index) : null;
    }

    /**
     * Formats "name (level job)" for ranking rows; the level text is text 177 with the level
     * filled in.
     */
    public String getWarTopNameInfo() {
        return getName() + " (" + Utilities.manageString(GameText.getText(177), "" + getLevel()) + Define.getJobString(getJob()) + ")";
    }

    /**
     * True when any bit of mask is set in flag; a mask with several bits matches on any one of
     * them.
     */
    public boolean isFlag(int mask) {
        return (flag & mask) != 0;
    }

    /**
     * Only entries with a positive id have a monster book detail to load.
     */
    public boolean isHasMonsterBook() {
        return getId() > 0;
    }

    /**
     * Selectors for addPlayerMenu; doShowPlayerMenu passes them as the plain numbers 0 to 4.
     */
    private static final int MENU_VIEW_PHOTO = 0;
    private static final int MENU_VIEW_CARD = 1;
    private static final int MENU_VIEW_CITY = 2;
    private static final int MENU_INVITE_COUNTRY = 3;
    private static final int MENU_ADD_MASTER = 4;

    /******************* 关系操作***********************/
    
    public static final int UI_INTO_NEAR_LIST = 0;
    /**
     * Screen types passed as the type argument of doShowPlayerMenu; the numbers match its switch
     * cases.
     */
    public static final int UI_INTO_TYPE_CHAT = 1;
    public static final int UI_INTO_FRIEND_LIST = 2;
    public static final int UI_INTO_BLACK_LIST = 3;
    public static final int UI_INTO_TEMP_TALK = 4;
    public static final int UI_INTO_COUNTRY_MEM = 5;
    public static final int UI_INTO_COUNTRY_APPLY = 6;
    public static final int UI_INTO_ESCORT_TEAM = 7;
    public static final int UI_INTO_COUNTRY_OTHER_MEM = 8;
    public static final int UI_INTO_MASTER_LIST = 9;
    public static final int UI_INTO_SOLDIER_LIST = 10;
    public static final int UI_INTO_SOLDIER_APPLY = 11;
    public static final int UI_INTO_WARTOP_LIST = 12;
    public static final int UI_INTO_PHOTO_LIST = 13;
    public static final int UI_INTO_RANK_LIST = 14;
    public static final int UI_INTO_ACTOR_SELL_LIST = 15;
    public static final int UI_INTO_MASTER_SHOP_LIST = 16;
    public static final int UI_INTO_LOTTERY_DRAW_PLAYER = 17;
    public static final int UI_INTO_ARENA_SEE_OTHER = 18;
    public static final int UI_INTO_CLOSEFRIEND_LIST = 19;
    
    /**
     * Stores the grid cell; both coordinates are cast to byte.
     */
    public void setGridXY(int rx,int ry){
        this.gridX=(byte)rx;
        this.gridY=(byte)ry;
    }
    
    public byte getGridX(){
        return this.gridX;
    }
    
    public byte getGridY(){
        return this.gridY;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
    
    /**
     * Works out which screen a handler belongs to: null gives -1, UI type 64 chat, 93 escort team,
     * 60 the tab named by its focused label, and any other type the nearby list.
     */
    public static int getUIIntoType(UIHandler handler) {
        int result = ListPlayer.UI_INTO_NEAR_LIST;
        if (handler == null) {
            result = -1;
        } else {
            switch (handler.getType()) {
                case 60: // 我的好友
                    GWindow window = handler.getGWindowByEventType(240);
                    if (window != null) {
                        // The focused widget of the window with event type 240 is assumed to be a
                        // GLabel; the cast fails otherwise.
                        GLabel _label = (GLabel) window.focusWidget;
                        String label = _label.getText();
                        // Tabs are matched by their label text; the "tutor" tab that
                        // doRelationListMsg handles has no branch here, so it keeps
                        // UI_INTO_NEAR_LIST.
                        if (label.equals(GameText.getText(126))) {
                            result = ListPlayer.UI_INTO_FRIEND_LIST;
                        } else if (label.equals(GameText.getText(131))) {
                            result = ListPlayer.UI_INTO_BLACK_LIST;
                        } else if (label.equals(GameText.getText(145))) {
                            result = ListPlayer.UI_INTO_TEMP_TALK;
                        }else if(label.equals(GameText.getText(150))){
                            result=ListPlayer.UI_INTO_MASTER_LIST;
                        } else if (label.equals("密友")) {
                            result = ListPlayer.UI_INTO_CLOSEFRIEND_LIST;
                        }
                    }
                    break;
                case 64:
                    result = ListPlayer.UI_INTO_TYPE_CHAT;
                    break;
                case 93:
                    result = ListPlayer.UI_INTO_ESCORT_TEAM;
                    break;
            }
        }
        return result;
    }

    /**
     * Asks for a new friend remark and sends it with request 13548, remark first then friend id; a
     * dismissed form sends nothing.
     */
    public static void doChangeFriendRemards(Model m) {
        if (m != null) {
            Message form = GameForm.waitForGameForm(GameForm.createFriendsRemards());
            if (form == null) {
                return;
            }
            String remards = form.getString();
            Message send = new Message(13548);
            send.putString(remards);
            send.putInt(m.id);
            if (MsgHandler.waitForRequest(send)) {
                Message msg = MsgHandler.getReceiveMsg();
                if (msg != null) {
                    byte flag = msg.getByte();
                    // A negative flag means an error string follows; otherwise the open friend
                    // screen (UI type 60) reloads its page data so the new remark appears.
                    if (flag < 0) {
                        UIHandler.alertMessage(msg.getString());
                    } else {
                        UIHandler handler = UIHandler.getUIByType(60);
                        if (handler != null) {
                            UIObject actorObj = handler.getUIObject();
                            if (actorObj != null) {
                                actorObj.getPageData();
                            }
                        }
                        UIHandler.alertMessage("修改备注成功");
                    }

                }
            }
        }
    }

    /**
     * Routes event 11190 to doActorSell and 11191 to doCancelActorSell, then refreshes the sale
     * list only when the action succeeded.
     */
    public static void doActorSellMyMenuAction(UIHandler _handler, Player myPlayer, int eventId) {
        boolean isOK = false;
        switch (eventId) {
            case 11190:
                isOK = ListPlayer.doActorSell(_handler, myPlayer);
                break;
            case 11191:
                isOK = ListPlayer.doCancelActorSell(myPlayer);
                break;
        }
        if (isOK && _handler != null) {
            UIHandler.updateDataToActorSellList(_handler);
        }
    }

    /******************** 师徒命令区 **************************/
    /**
     * 拜师学艺
     */
    public static boolean doRelationAddMaster(Model other) {
        // Sends an apprentice request to other after the safe lock check; true means the request
        // was sent, not that the master accepted.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (other == null) {
            return false;
        }

        Message reqMsg = MsgHandler.createRelationAddMaster(other.getId());
        if (MsgHandler.waitForRequest(reqMsg)) {
            UIHandler.alertMessage("成功向对方发送拜师请求,请耐心等待!");
            return true;
        }
        return false;
    }

    /**
     * Ends a master relationship after the safe lock check and a confirmation; other must be a
     * ListPlayer because its row text is used in the prompt.
     */
    public static boolean doRelationDelMaster(Model other) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (other == null) {
            return false;
        }

        // Reply 20 cancels before any request is sent.
        if (UIHandler.waitForTwiceSureUI(GameText.getText(196), Utilities.manageString("您确定和%U解除师徒关系吗？", PowerString.makeColorString(((ListPlayer) other).getListDesc(false), 0xff00)), 3) == 20) {
            return false;
        }

        Message reqMsg = MsgHandler.createRelationDelMaster(other.getId());
        if (MsgHandler.waitForRequest(reqMsg) && (reqMsg = MsgHandler.getReceiveMsg()) != null) {
            // A negative byte means an error string follows; otherwise the byte is added to value
            // 65 of the local player.
            byte resMoney = reqMsg.getByte();
            if (resMoney < 0) {
                UIHandler.errorMessage(reqMsg.getString());
                return false;
            }

            Player myPlayer = GameWorld.myPlayer;
            if (myPlayer != null) {
                myPlayer.addValue(65, resMoney);
            }
            
            UIHandler.alertMessage("解除师徒成功");
            return true;
        }
        return false;
    }

    /******************* 请求操作 *********************/
    public static Object[] doRelationFriendListMsg(int page, int size) {
        // Relation codes used by the list requests: 0 friends, 1 blocked, 3 masters, 7 close
        // friends, 8 tutors.
        return doRelationListMsg(0, page, size);
    }

    public static Object[] doRelationBlackListMsg(int page, int size) {
        return doRelationListMsg(1, page, size);
    }

    public static Object[] doRelationMasterListMsg(int page, int size) {
        return doRelationListMsg(3, page, size);
    }

    public static Object[] doRelationTutorListMsg(int page, int size) {
        return doRelationListMsg(8, page, size);
    }

    public static Object[] doRelationCloseFriendListMsg(int page, int size) {
        return doRelationListMsg(7, page, size);
    }

    /**
     * Picks the relation list by the label of the focused tab in the window with event type 240;
     * an unknown label, a null handler or a missing label returns null.
     */
    public static Object[] doRelationListMsg(UIHandler handler, int page, int size) {
        Object[] objs = null;
        if (handler != null) {
            GWindow window = handler.getGWindowByEventType(240);
            if (window != null) {
                GLabel label = (GLabel) window.focusWidget;
                if (label != null) {
                    String text = label.getText();
                    if (text != null) {
                        if (text.equals(GameText.getText(126))) {
                            objs = doRelationFriendListMsg(page, size);
                        } else if (text.equals(GameText.getText(131))) {
                            objs = doRelationBlackListMsg(page, size);
                        } else if (text.equals(GameText.getText(150))) {
                            objs = doRelationMasterListMsg(page, size);
                        } else if (text.equals("密友")) {
                            objs = doRelationCloseFriendListMsg(page, size);
                        } else if (text.equals("导师")) {
                            objs = doRelationTutorListMsg(page, size);
                        }
                    }
                }
            }
        }
        return objs;
    }

    /**
     * Fetches one page of a relation list; the result is {Vector of ListPlayer, Integer total} or
     * null when the request fails.
     */
    public static Object[] doRelationListMsg(int relation, int page, int size) {
        Object[] objs = null;
        Vector result = new Vector();
        // Tutors use their own request with no paging and a different reply shape, so this branch
        // returns before the general request.
        if (relation == 8) {
            Message requestMsg = MsgHandler.createRelationTutorList();
            if (MsgHandler.waitForRequest(requestMsg)) {
                Message request = MsgHandler.getReceiveMsg();
                if (request != null) {
                    // Entries follow only when the first int is 0; any other value leaves the list
                    // empty and is returned as the total.
                    int size1 = request.getInt();
                    byte playerSize=0;
                    if (size1 == 0) {
                         playerSize = request.getByte();
                    }
                    for (int i = 0; i < playerSize; i++) {
                        ListPlayer player = new ListPlayer();
                        player.setId(request.getInt());
                        player.setName(request.getString());
                        player.setInfo(request.getString());
                        player.setTitle(request.getString());
                        byte sex = request.getByte();
                        byte race = request.getByte();
                        byte job = request.getByte();
                        byte level = request.getByte();
                        
                        player.setSex(sex);
                        player.setRace(race);
                        player.setJob(job);
                        player.setLevel(level);
                        player.setStatusBit(1);
                        // Tutor rows are always marked online, get flag 4 (FRIEND_FLAG_IS_TEACHER)
                        // and model 0, so getListDesc shows no master or disciple label.
                        player.flag = 4;
                        player.model = 0;
                        result.addElement(player);
                    }
                    objs = new Object[]{result, new Integer(size1)};
                }
            }
            return objs;
        }
        // Page is cast to byte and size to short for the request.
        if (MsgHandler.waitForRequest(MsgHandler.createRelationList((byte) relation, (byte) page, (short) size))) {
            Message nr = MsgHandler.getReceiveMsg();
            if (nr != null) {
                short count = nr.getShort();
                byte relationRank = 0;
                // A total of zero or less returns an empty list with that total and reads nothing
                // more.
                if (count > 0) {
                    byte playerSize = nr.getByte(); // 数量
                    // Master lists (3) and list 4 carry one rank byte for the whole page; it
                    // becomes the model of every row, so a rank of 3 or 4 shows as master or
                    // disciple.
                    if (relation == 3 || relation == 4) {
                        relationRank=nr.getByte();
                    }
                    for (int i = 0; i < playerSize; i++) {
                        ListPlayer player = new ListPlayer();
                        player.setId(nr.getInt());
                        player.setName(nr.getString());

                        player.setLevel(nr.getByte());
                        
                        player.setVipLevel2(nr.getByte());
                        // Only close-friend rows (relation 7) carry a closeness int after the VIP
                        // tier byte.
                        if (7 == relation) {
                            player.setCloseness(nr.getInt());
                        }
                        // Online rows carry a map name; offline rows do not, and their online bit
                        // is cleared.
                        if (nr.getBoolean()) {
                            player.setStatusBit(1);
                            player.setMapName(nr.getString());
                            
                        } else {
                            player.clearStatusBit(1);
                        }
                        player.flag = nr.getByte();
                        // A VIP level byte follows only when the flag has bit 1 or bit 8; e.g.
                        // flag 9 reads it, flag 4 does not.
                        if(player.isFlag(ListPlayer.FRIEND_FLAG_IS_VIP)||player.isFlag(ListPlayer.FRIEND_FLAG_IS_VIP_CQ)){
                        	player.setVipLevel(nr.getByte());
                        }
                        player.setRemark(nr.getString());
                        player.model=relationRank;
                        result.addElement(player);

                    }
                }
                // The total is the count read at the start of the reply, not the number of rows
                // read.
                objs = new Object[]{result, new Integer(count)};
            }
        }
        return objs;
    }
    /**
     * Flag masks for relation rows; FRIEND_FLAG_IS_VIP and FRIEND_FLAG_IS_VIP_CQ decide whether a
     * VIP level byte is present.
     */
    public static final short FAG_IS_PHOTO=1;
    public static final short FAG_IS_VIP=2;
    public static final byte FRIEND_FLAG_IS_VIP=1;
    public static final byte FRIEND_FLAG_IS_GM=2;
    public static final byte FRIEND_FLAG_IS_TEACHER=4;
    public static final byte FRIEND_FLAG_IS_VIP_CQ = 8;

    /**
     * Removes listID from relation type after the safe lock check; types 0 and 7 show the
     * deleted-friend alert, type 1 the unblocked alert, other types no alert.
     */
    public static boolean doRelationDelMsg(byte type, int listID) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createRelationDel(type, listID))) {
            if (type == 0 || type == 7) {
                UIHandler.alertMessage("删除好友成功！");
            } else if (type == 1) {
                UIHandler.alertMessage("取消屏蔽成功！");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds a relation by id (type 1, obj an Integer), by name (type 2) or by uid (type 3, both
     * Strings); obj must match the type or the cast fails.
     */
    public static boolean doRelationAddMsg(byte relation, byte type, Object obj) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (obj == null) {
            return false;
        }
        Message send = null;
        switch (type) {
            case 1:
                send = MsgHandler.createRelationAddById(relation, (Integer) obj);
                break;
            case 2:
                send = MsgHandler.createRelationAddByName(relation, (String) obj);
                break;
            case 3:
                send = MsgHandler.createRelationAddByUid(relation, (String) obj);
                break;
        }
        if (MsgHandler.waitForRequest(send)) {
            String text = "操作成功！";
            // Relation 0 shows "added as friend", 1 "player blocked", and any other relation a
            // generic success text.
            if (relation == 0) {
                text = "成功加为好友";
            } else if (relation == 1) {
                text = "成功屏蔽玩家";
            }
            UIHandler.alertMessage(text);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the context menu for the sale entry at index using the sale-list screen type (15).
     */
    public static void doSeeActorSell(UIHandler _handler, ListPlayer info, int index) {
        if (info == null) {
            return;
        }
        ListPlayer player = info.getListPlayerInfoData(index);
        if (player != null) {
            doShowPlayerMenu(_handler, player, UI_INTO_ACTOR_SELL_LIST);
        }
    }

    /**
     * 查看玩家信息
     */
    public static void doSeeMasterInfo(UIHandler _handler, ListPlayer obj, int rowIndex) {
        // Opens the menu for a master-list row with that master's manifesto as the menu title.
        if (obj == null) {
            return;
        }
        ListPlayer player = obj.getMasterListPlayer(rowIndex);
        if (player == null) {
            return;
        }
        String info = player.manifesto;
        doShowPlayerMenu(_handler, player, UI_INTO_MASTER_SHOP_LIST, info);
    }

    /**
     * 查看玩家信息的API
     */
    public static boolean doSeePlayerMsg(Model info, ListPlayer player) {
        // Loads the full public profile of info into player; false when either is null, the
        // request fails, or the target is offline.
        if (info == null) {
            return false;
        }
        if (player == null) {
            return false;
        }
        Message reqMsg = MsgHandler.createPlayerSee(info.getId());
        if (MsgHandler.waitForRequest(reqMsg)) {
            Message retVal = MsgHandler.getReceiveMsg();
            if (retVal != null) {
                // The leading boolean says whether the target is online; offline clears the online
                // bit and shows an alert.
                if (retVal.getBoolean()) {
                    player.setStatusBit(1);
                    int id = retVal.getInt();
                    player.setId(id);
                    String name = retVal.getString();
                    player.setName(name);
                    byte level = retVal.getByte();
                    byte level2 = retVal.getByte();
                    player.setLevel(level);
                    player.setLevel2(level2);
                    byte job = retVal.getByte();
                    player.setJob(job);
                    player.setIcon1(retVal.getInt());
                    player.setIcon2(retVal.getInt());
                    player.setIcon3(retVal.getInt());

                    player.partnerName = retVal.getString();
                    player.combatPoint = retVal.getInt();
                    player.killCount = retVal.getInt();
                    player.Pkwincount = retVal.getInt();
                    player.Pklosecount = retVal.getInt();
                    player.countryName = retVal.getString();
                    String title = retVal.getString();
                    player.setVipLevel(retVal.getByte());
                    player.fromItemSetData(retVal);
                    // The equipment count follows the item set data; a bag is created only when
                    // there is at least one item, so player.bag may stay null.
                    byte size = retVal.getByte();

                    if (size > 0) {
                        player.setBag(new PlayerBag(player));
                    }
                    for (int i = 0; i < size; i++) {
                        Item temp = Item.fromBytes(retVal);
                        if (temp != null) {
                            player.bag.setItem(temp);
                        }
                    }
                    player.setEnchantValue(retVal.getInt());

                    player.setIconpet1(retVal.getShort());

                    // An empty title from the server falls back to the title already known on
                    // info.
                    if (Tool.isNullText(title)) {
                        player.setTitle(info.getTitle());
                    } else {
                        player.setTitle(title);
                    }
                    // Mode, leader and member list are copied from info, since the reply does not
                    // carry team data.
                    player.setMode(info.getMode());
                    player.setLeaderID(info.getLeaderID());
                    player.members = info.members;
                    player.setPlayerSprite(player.createSprite(false));
                    // Runs after all items are in the bag, so the set data covers all of them.
                    GameWorld.doGetItemSuit(player.getBagAllEquip()); // 全部物品信息处理

                } else {
                    player.clearStatusBit(1);
                    UIHandler.alertMessage("对方不在线不能查看信息!");
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reuses the player's pet object or makes one, loads its data with request mode 4 for the
     * player's id, and attaches it and opens the pet UI only on success.
     */
    public static void doSeePlayerPet(Player player, Item petItem, UIHandler handler) {
        MyPet pet = (MyPet) player.getPet();
        if (pet == null) {
            pet = new MyPet(player);
        }
        pet.petItem = petItem;
        if (MyPet.doPetInfoMsg(pet, 4, new Object[]{new Integer(player.getId())})) {
            player.setPet(pet);
            UIHandler.createPetInfoUI(pet, handler, (byte) 1);
        }
    }

    /**
     * Shows one info page of a character for sale, requesting it with request 11049 unless it is
     * cached; obj must be a ListPlayer, otherwise nothing happens.
     */
    public static void doSeeSellActorInfo(Model obj, byte type, MyPet myPet) {
        if (obj == null) {
            return;
        }
        if (!(obj instanceof ListPlayer)) {
            return;
        }
        ListPlayer player = (ListPlayer) obj;

        // Types 1 to 4 share one cache bit (131072), storage uses 262144 and VIP storage 2097152;
        // types 5, 7 and 8 always send a request.
        boolean isReqMsg = true;
        switch (type) {
            case 1: // 属性
            case 2: // 装备
            case 3: // 技能
            case 4: // 佣兵
                if (player.isTabStatus(131072)) {
                    isReqMsg = false;
                }
                break;
            case 5: // 佣兵详细信息
                break;
            case 6: // 仓库
                if (player.isTabStatus(262144)) {
                    isReqMsg = false;
                }
                break;
            case 7: // 查看城池
                break;
            case 8: // 查看国家
                break;

            case 9: // vip仓库
                if (player.isTabStatus(2097152)) {
                    isReqMsg = false;
                }
                break;
        }
        if (isReqMsg) {
            Message send = new Message(11049);
            send.putInt(player.id);
            send.putByte(type);
            // The mercenary detail request carries the pet's slot, or -1 when no pet item is
            // known.
            if (type == 5) {
                short slotPos = -1;
                if (myPet != null && myPet.petItem != null) {
                    slotPos = myPet.petItem.slotPos;
                }
                send.putShort(slotPos);
            }
            if (MsgHandler.waitForRequest(send)) {
                Message retValue = MsgHandler.getReceiveMsg();
                if (retValue != null) {
                    switch (type) {
                        case 1:   // 属性
                        case 2:    // 装备
                        case 3:    // 技能
                        case 4:    // 佣兵
                            MsgHandler.processDataPlayerDetail(retValue, player);

                            Vector itemVector = MsgHandler.processDataPlayerItemMsg(retValue);
                            // Types 1-4 share one load. The item list is added to the bag, which
                            // is created first if none exists yet.
                            if (player.bag == null) {
                                player.bag = new PlayerBag(player);
                            }
                            player.bag.initBagItem(itemVector);
                            player.skillList = MsgHandler.processDataPlayerSkillMsg(retValue, true);

                            player.formationList = Skill.doGetFormation(retValue);

                            
                            player.setTabStatus(true, 131072);
                            break;
                        case 5:
                            // Tab status 32 on the pet stops the detail from being applied twice;
                            // myPet must not be null for this type.
                            if (!myPet.isTabStatus(32)) {
                                myPet.setTabStatus(true, 32);
                                MyPet.fromBytesDetail(retValue, myPet);
                                if (myPet != null) {
                                    myPet.refreshWorldSprite();
                                }
                            }
                            UIHandler.createPetInfoUI(myPet, null, (byte) 3);
                            break;
                        case 6: // 仓库
                            // The storage reply starts with the storage count, then the item list.
                            player.numStroe = retValue.getByte();
                            Vector items = MsgHandler.processDataPlayerItemMsg(retValue);
                            if (player.bag == null) {
                                player.bag = new PlayerBag(player);
                            }
                            player.bag.initBagItem(items);
                            player.setTabStatus(true, 262144);
                            break;
                        case 7: // 城池
                            City city = City.fromBytes(retValue);
                            city.isOtherPlayer = true;
                            UIHandler.createCityInfoUI(city);
                            break;
                        case 8: // 国家
                            player.countryHonor = retValue.getInt();
                            player.countryRank = retValue.getByte();
                            player.status = retValue.getInt();
                            Country country = new Country(-1);
                            Country.fromBytes(country, retValue);
                            country.sellPlayer = player;
                            UIHandler.createCountryStatusUI(country, (byte) 2);
                            break;
                        case 9: // vip仓库
                            // The VIP storage reply starts with a byte that is read and dropped so
                            // the item list can be parsed.
                            retValue.getByte();
                            Vector vipItems = MsgHandler.processDataPlayerItemMsg(retValue);
                            if (player.bag == null) {
                                player.bag = new PlayerBag(player);
                            }
                            player.bag.initBagItem(vipItems);
                            player.setTabStatus(true, 2097152);
                            break;
                    }
                }
            }
        }

        // Opens the view after loading; cached types reach this point without a request, while
        // types 5, 7 and 8 already opened their UI above.
        switch (type) {
            case 1: // 属性
            case 3: // 技能
                // Attributes and skills share the player info window; widget event 34 is hidden
                // there.
                UIHandler handler = UIHandler.createWorldPlayerInfoUI(player, -1);
                if (handler != null) {
                    GWidget w = handler.getGWidgetByEventType(34);
                    if (w != null) {
                        w.setShow(false);
                    }
                }
                break;
            case 2:
                UIHandler.createWorldEquipUI(player, 0);
                break;
            case 4:
                UIHandler.createMercenaryListUI(player, (byte) 4);
                break;
            case 6: // 仓库
                // Storage is opened read-only by hiding the widgets with events 38 and 11356; VIP
                // storage below does the same with storage mode 5.
                UIHandler handler2 = UIHandler.createStorageUI((byte) 3, player);
                if (handler2 != null) {
                    GWidget w = handler2.getGWidgetByEventType(38);
                    if (w != null) {
                        w.setShow(false);
                    }
                    w = handler2.getGWidgetByEventType(11356);
                    if (w != null) {
                        w.setShow(false);
                    }
                }
                break;
            case 9: // VIP仓库
                UIHandler handler9 = UIHandler.createStorageUI((byte) 5, player);
                if (handler9 != null) {
                    GWidget w = handler9.getGWidgetByEventType(38);
                    if (w != null) {
                        w.setShow(false);
                    }
                    w = handler9.getGWidgetByEventType(11356);
                    if (w != null) {
                        w.setShow(false);
                    }
                }
                break;
        }


    }

    /**
     * Lists the account's own characters with request 11039 and opens the sale list UI; a negative
     * flag shows the server's text instead.
     */
    public static void doActorSellList() {
        Message send = new Message(11039);
        if (MsgHandler.waitForRequest(send)) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                // The flag byte is widened to short; only its sign is used.
                short flag = receive.getByte();
                if (flag >= 0) {
                    byte len = receive.getByte();
                    Vector list = new Vector();
                    for (int i = 0; i < len; i++) {
                        Player info = ListPlayer.fromBytesToActorSellList(receive);
                        if (info != null) {
                            info.setPlayerSprite(info.createSprite(false));
                            list.addElement(info);
                        }
                    }
                    // Last page and total count follow the entries, so every entry must be read
                    // before them.
                    int lastPage = receive.getInt();
                    int count = receive.getInt();
                    UIHandler.createActorSellListUI(list, lastPage, count);
                } else {
                    UIHandler.alertMessage(receive.getString());
                }

            }
        }

    }

    /**
     * Puts _player up for sale after the safe lock check; the price limits shown come from
     * intValue1 and intValue2 of the handler's UI object, and _handler must not be null.
     */
    public static boolean doActorSell(UIHandler _handler, Player _player) {
        int lv0 = 0;
        int lv1 = 0;
        boolean isOK = false;
        if (SafeLock.doSafeLockVerify() && (_player != null)) {
            ListPlayer sellPlayer = (ListPlayer) _player;
            UIObject obj = _handler.getUIObject();
            if (obj != null) {
                lv0 = obj.intValue1;
                lv1 = obj.intValue2;
            }
            // Input form 51 asks for a price of at most 6 characters, and its result is read as an
            // int.
            Message msg = GameForm.waitForGameForm(GameForm.createInputForm(
                    51, "出售角色",
                    Utilities.manageString("请输入价格(黄金%U):",lv0+"~"+lv1),
                    "", 6, 2));
            if (msg != null) {
                int sellPrice = msg.getInt();
                if (UIHandler.waitForTwiceSureUI(
                        "出售角色",
                        Utilities.manageString("您确定要出售该角色吗？出售价格:%U", sellPrice
                                + "黄金"), 3) != 20) {
                    Message msg1 = new Message(11040);
                    msg1.putInt(sellPlayer.id);
                    msg1.putInt(sellPrice);
                    if (MsgHandler.waitForRequest(msg1)) {
                        // After the server accepts, the price and status bit 16 (shown as "for
                        // sale" by getPlayerListInfo) are set locally, so the list can refresh
                        // without a new request.
                        sellPlayer.sellPrice = sellPrice;
                        sellPlayer.setStatusBit(16);
                        isOK = true;
                    }
                }
            }
        }
        return isOK;
    }

    /**
     * Takes _player off sale with request 11041 after the safe lock check and a confirmation, then
     * clears status bit 16 locally.
     */
    public static boolean doCancelActorSell(Player _player) {
        boolean isOK = false;
        if (SafeLock.doSafeLockVerify() && (_player != null)) {
            if (UIHandler.waitForTwiceSureUI("角色下架", "您确定要将该出售中的角色下架吗？",
                    3) != 20) {
                Message msg = new Message(11041);
                msg.putInt(_player.id);
                if (MsgHandler.waitForRequest(msg)) {
                    _player.clearStatusBit(16);
                    isOK = true;
                }
            }
        }
        return isOK;
    }

    /**
     * Loads the promotion text and item list with request 11162; an item whose parse throws is
     * left out, and every kept item starts at full durability.
     */
    public static OpenVip getOpenQQGameByMSg() {
        OpenVip vip = null;
        Message send = new Message(11162);
        if (MsgHandler.waitForRequest(send)) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                String str = receive.getString();
                byte len = receive.getByte();
                vip = new OpenVip();
                vip.strInfo = str;
                vip.itemVector = new Vector();
                for (int i = 0; i < len; i++) {
                    Item item = new Item();
                    try {
                        Item.fromBytesAtts2(item, receive);
                        vip.itemVector.addElement(item);
                        item.durability = item.durMax;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return vip;
    }

    /**
     * Loads VIP info with request 11055: text, current and max experience, then items; VIP time
     * items carry an extra expiry int after their attributes.
     */
    private static OpenVip getOpenVipByMSg() {
        OpenVip vip = null;
        Message send = new Message(11055);
        if (MsgHandler.waitForRequest(send)) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null) {
                String str = receive.getString();
                int curExp = receive.getInt();
                int maxExp = receive.getInt();
                Tool.debug("exp=======" + curExp + "=============" + maxExp);
                byte len = receive.getByte();
                vip = new OpenVip();
                vip.strInfo = str;
                vip.curExp = curExp;
                vip.maxExp = maxExp;
                vip.itemVector = new Vector();
                for (int i = 0; i < len; i++) {
                    Item item = new Item();
                    try {
                        Item.fromBytesAtts2(item, receive);
                        // The expiry int exists only for VIP time items, so it must be read right
                        // after that item's attributes and before the next item.
                        if (item.isVipTimeItem()) {
                            item.setExpireTime(receive.getInt());
                        }
                        vip.itemVector.addElement(item);
                        item.durability = item.durMax;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return vip;
    }

    /**
     * Opens the VIP screen with the loaded data, which is null when the request fails.
     */
    public static void getVipInfo() {
        OpenVip vip = new OpenVip();
        UIHandler.createOpenVIPUI(getOpenVipByMSg());
    }

    /**
     * Opens the promotion screen with the result of getOpenQQGameByMSg, which may be null.
     */
    public static void getQQGameInfo() {
        OpenVip vip = new OpenVip();
        vip = getOpenQQGameByMSg();
        UIAction.createOpenQQGameUI(vip);
    }

    /**
     * Builds a random character for the creation screen; setters are used so icon1 carries the
     * sex, race and job bits, and the job comes from race position 0.
     */
    public static ListPlayer getRandomCreatePlayer() {
        ListPlayer player = new ListPlayer();
        player.setSex((byte) Tool.rand(0, 1));
        player.setRace((byte) Tool.rand(0, 1));
        player.initJobByRace(0);
        player.setModel((byte) Tool.rand(3));
        return player;
    }

    /**
     * Packs appearance into icon1: bit 0 sex, bits 1-2 race, bits 3-6 job, then hand bits from 7
     * and feet bits from 13, ORed onto the value setHandAndFeet returns.
     */
    public void setStyleDataToIcon() {
        int res = 0;
        // Example: sex 1, race 1, job 2 gives 1 | 2 | 16 = 19 before the hand and feet bits.
        res = res | ((getSex() & 0x01) << 0);
        res = res | ((getRace() & 0x03) << 1);
        res = res | ((getJob() & 0x0F) << 3);
        res = setHandAndFeet(res);
        int hand = 1;
        int feet = 2;

        // Model 0 gives hand 1 feet 1, model 1 hand 2 feet 1, model 2 hand 3 feet 2, and any other
        // model hand 1 feet 1.
        switch (model) {
            case 0:
                feet = 1;
                break;
            case 1:
                feet = 1;
                hand = 2;
                break;
            case 2:
                hand = 3;
                break;
            default:
                feet = 1;
                break;
        }
        // For model 1, hand 2 adds 256 and feet 1 adds 8192, so the example above becomes 8467 on
        // top of the setHandAndFeet bits.
        res = res | ((hand & 0x0F) << 7);
        res = res | ((feet & 0x0F) << 13);

        setIcon1(res);
    }
    
    /**
     * Keeps bit 0 of icon1 equal to the sex, so a sprite built from icon1 matches the field.
     */
    @Override
    public void setSex(byte sex) {
        super.setSex(sex);
        // Only bit 0 is cleared and rewritten; the other appearance bits are kept.
        icon1 = icon1 & (~0x01);
        icon1 = icon1 | ((sex & 0x01) << 0);
    }

    @Override
    public void setJob(byte job) {
        super.setJob(job);
        // Mask 0x78 clears bits 3 to 6 before the new job is written there; e.g. job 5 writes 40,
        // and jobs above 15 keep only their low four bits.
        icon1 = icon1 & (~0x78);
        icon1 = icon1 | ((job & 0x0F) << 3);
    }

    @Override
    public void setRace(byte race) {
        super.setRace(race);
        // Mask 0x06 clears bits 1 and 2, so only the low two bits of race are kept.
        icon1 = icon1 & (~0x06);
        icon1 = icon1 | ((race & 0x03) << 1);
    }
    
    /**
     * Returns times as stored; see the field for its two meanings.
     */
    public long getTimes() {
        return times;
    }
        
    public void setTimes(long times) {
        this.times = times;
    }
    
    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
    
    /**
     * Relation rank or appearance model, depending on which loader or setter filled it.
     */
    public byte getModel() {
        return model;
    }

    public void setModel(byte model) {
        this.model = model;
    }
}
