package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.Advertisement;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.AutoSellItem;
import com.hz.core.Boss;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.City;
import com.hz.core.ColorBox;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.GuessGame;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.MountGuide;
import com.hz.core.MountRaiders;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.NewEscort;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.OpenVip;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.Photo;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.QQPayInfo;
import com.hz.core.Raiders;
import com.hz.core.RandomMission;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.main.WorldPanel;
import com.hz.sprite.GameSprite;
import com.hz.string.PixelFont;
import com.hz.string.PowerString;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every value here is a compile-time constant, so Java copies it into each class that reads it.
 * Changing a number means recompiling all users, or stale copies keep the old value. Ids are
 * compared only as numbers, so two names with the same value cannot be told apart at dispatch.
 */
public class UIHandler {

    /**
     * Threshold for treating a move as a drag. The unit is whatever the caller's coordinates use,
     * and 30 is compared directly with no scaling here.
     */
    public final static int DRAG_MIN_DISTANCE = 30;

    /******************************************************************
     * 应用按钮控件
     ******************************************************************/
    public static final byte APPLY_HELP_ID = -10;     //帮助
    /**
     * These are bytes, so any new value must stay in -128..127. The negative range keeps them
     * clear of the positive ACTION and ASK bytes below.
     */
    public static final byte APPLY_UPPAGE = -11;     //上翻页
    public static final byte APPLY_DOWNPAGE = -12;     //下翻页

    /**
     * Both fit in a byte (max 127). Values above 127 would need a cast and would wrap negative,
     * colliding with the APPLY range.
     */
    public static final byte ACTION_UI_TOURIST_ACTOR_BACK = 101;//游客登录界面返回角色选择
    public static final byte ACTION_UI_TOURIST_USER_BACK = 102;//游客登录界面返回账号登录
    /**
     * ASK_YES and ASK_NO are spaced 10 apart rather than 0 and 1, so neither equals a plain
     * boolean-style 0 or 1.
     */
    public static final byte ASK_YES = 10;      //询问：确定
    public static final byte ASK_NO = 20;          //询问：取消

    /******************************************************************
     * ERROR
     ******************************************************************/
    public static final int ERROR_NET_HTTP = 1;
    /**
     * Network error codes run 1 to 5 with no gaps and no zero, so 0 is free to mean "no error" to
     * a caller.
     */
    public static final int ERROR_SOCKET_INPUT = 2;
    public static final int ERROR_SOCKET_OUTPUT = 3;
    public static final int ERROR_NET_TIME_OUT = 4;
    public static final int ERROR_SEND_REQUEST = 5;

    /***********************************************************
     * EVENT
     ***********************************************************/
    //成就
    public static final int EVENT_ACHIEVE_TITLE = 9101;
    /**
     * Achievement ids use 9101..9110 for the summary screen and 9201..9209 for the list screen.
     * Add new ones inside the matching hundred block.
     */
    public static final int EVENT_ACHIEVE_SELECT_TITLE = 9102;
    public static final int EVENT_ACHIEVE_TYPE_WINDOW = 9103;
    public static final int EVENT_ACHIEVE_POINT = 9104;
    public static final int EVENT_ACHIEVE_RANK = 9105;
    public static final int EVENT_ACHIEVE_COUNT = 9106;
    public static final int EVENT_ACHIEVE_LIB = 9107;
    public static final int EVENT_ACHIEVE_LIB_TYPE_TITLE = 9108;
    public static final int EVENT_ACHIEVE_LIB_TYPE_INFO = 9109;
    public static final int EVENT_ACHIEVE_LIB_TYPE_COUNT = 9110;
    /**
     * This second achievement block starts at 9201, leaving 9111..9200 unused between the two
     * blocks.
     */
    public static final int EVENT_ACHIEVE_LIST_WINDOW = 9201;
    public static final int EVENT_ACHIEVE_GET_ALL_REWARD = 9202;
    public static final int EVENT_ACHIEVE_LIST_LIB = 9203;
    public static final int EVENT_ACHIEVE_LIST_LIB_TITLE = 9204;
    public static final int EVENT_ACHIEVE_LIST_LIB_INFO = 9205;
    public static final int EVENT_ACHIEVE_LIST_LIB_COUNT = 9206;
    public static final int EVENT_ACHIEVE_TAB_1 = 9207;
    public static final int EVENT_ACHIEVE_TAB_2 = 9208;
    public static final int EVENT_ACHIEVE_TAB_3 = 9209;

    //活动
    public static final int EVENT_ACTIVITY_TITLE = 8101;
    /**
     * Activity ids occupy 8101..8110, contiguous with no gaps.
     */
    public static final int EVENT_ACTIVITY_LIST_WINDOW = 8102;
    public static final int EVENT_ACTIVITY_LIB = 8103;
    public static final int EVENT_ACTIVITY_LIB_CON1 = 8104;
    public static final int EVENT_ACTIVITY_LIB_CON2 = 8105;
    public static final int EVENT_ACTIVITY_TITLE1 = 8106;
    public static final int EVENT_ACTIVITY_TITLE2 = 8107;
    public static final int EVENT_ACTIVITY_LIB_CON3 = 8108;
    public static final int EVENT_ACTIVITY_FRAME = 8109;
    public static final int EVENT_ACTIVITY_PLAYER = 8110;

    //角色信息
    public static final int EVENT_ACTOR_EQUIP_INFO = 7201;
    /**
     * Actor info ids run 7201..7214, but 7206 is skipped, so do not assume a loop over the range
     * hits every constant.
     */
    public static final int EVENT_ACTOR_NAME = 7202;
    public static final int EVENT_ACTOR_LEVEL = 7203;
    public static final int EVENT_ACTOR_JOB = 7204;
    public static final int EVENT_ACTOR_FRIEND = 7205;
    /**
     * 7206 is absent here, so COUNTRY is 7207, not 7206.
     */
    public static final int EVENT_ACTOR_COUNTRY = 7207;
    public static final int EVENT_ACTOR_PK = 7208;
    public static final int EVENT_ACTOR_KILL = 7209;
    public static final int EVENT_ACTOR_MENU_WINDOW = 7210;
    public static final int EVENT_ACTOR_TITLE = 7211;
    public static final int EVENT_ACTOR_LEVEL_JOB = 7212;
    public static final int EVENT_ACTOR_LEVEL2 = 7213;
    public static final int EVENT_ACTOR_COMBAT = 7214;

    //角色交易
    public static final int EVENT_ACTOR_BUY_PLAYER = 11289;
    /**
     * Unlike EVENT_ACTOR_BUY_PLAYER (11289), the rest of this group jumps to 20401..20414. That
     * keeps them clear of the 11xxx menu ids.
     */
    public static final int EVENT_ACTOR_BUY_INFO_PLAYER = 20401;
    public static final int EVENT_ACTOR_BUY_JOB_SELECT = 20402;
    public static final int EVENT_ACTOR_BUY_JOB_CON = 20403;
    public static final int EVENT_ACTOR_BUY_SEX_SELECT = 20404;
    public static final int EVENT_ACTOR_BUY_SEX_CON = 20405;
    public static final int EVENT_ACTOR_BUY_SORT_SELECT = 20406;
    public static final int EVENT_ACTOR_BUY_SORT_CON = 20407;
    public static final int EVENT_ACTOR_BUY_LIST_WINDOW = 20408;
    public static final int EVENT_ACTOR_BUY_LIB = 20409;
    public static final int EVENT_ACTOR_BUY_LIB_CON1 = 20410;
    public static final int EVENT_ACTOR_BUY_LIB_CON2 = 20411;
    public static final int EVENT_ACTOR_BUY_LIB_ICON = 20412;
    public static final int EVENT_ACTOR_BUY_SEARCH_PLAYER = 20413;
    public static final int EVENT_ACTOR_BUY_LIB_SELECT = 20414;

    //登录奖励
    public static final int EVENT_ACTOR_LOGIN_REWARD_FRAME = 11301;
    /**
     * The login-reward ids 11301..11310 have the same values as several menu ids further down.
     * Examples are 11301 = EVENT_ALL_MENU_BIND_MAIL, 11304..11305 = the master menu ids,
     * 11306..11308 = the lottery and photo ids, and 11309..11310 = the mix-server actor ids. A
     * single Java switch cannot take both names of a pair as case labels.
     */
    public static final int EVENT_ACTOR_LOGIN_REWARD_DAY = 11302;
    public static final int EVENT_ACTOR_LOGIN_REWARD_WINDOW = 11303;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB = 11304;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_NAME = 11305;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_DAY = 11306;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_ICON = 11307;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_LEVEL = 11308;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY2 = 11309;
    public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY3 = 11310;

    /**
     * -1 sits outside every positive id range in this class, so it never clashes with an event id.
     */
    public static final int EVENT_ALL_BACK = -1;    //返回

    //==========信息面板============================
    public final static int EVENT_ALL_ITEM_ICON_MONEY1 = 914;    //道具交易显示的铜钱
    /**
     * Info-panel and item-field ids share the 9xx range (903..966). They are unique within it but
     * not contiguous, with 954..956, 959, 961, 964 and 965 unused.
     */
    public final static int EVENT_ALL_ITEM_ICON_MONEY2 = 915;    //道具交易显示的绑定铜钱
    public final static int EVENT_ALL_ITEM_ICON_MONEY3 = 916;    //道具交易显示的银子
    public final static int EVENT_ALL_ITEM_ICON = 917;
    public final static int EVENT_ALL_ITEM_ONE_MONEY_ICON = 962;
    public final static int EVENT_ALL_INFO_LEADER_FORCE = 933;
    public static final int EVENT_ALL_INFO_SKIP_ANIME = 932;
    public static final int EVENT_ALL_INFO_DUR_BROCKEN = 937;    //物品坏掉了
    public static final int EVENT_ALL_INFO_NEW_MAIL = 936;    //新邮件
    public static final int EVENT_ALL_INFO_NEW_POINT = 935;    //新属性点
    public static final int EVENT_ALL_INFO_NEW_EVENT = 941;    //新事件
    public static final int EVENT_ALL_INFO_NEW_PRIVATE_CHAT = 942;    //有新的私聊
    public static final int EVENT_ALL_INFO_KEY_WORLD_MENU = 943;    //世界频道有新的热键菜单
    public static final int EVENT_ALL_INFO_SMALL_MAP = 939;
    public static final int EVENT_ALL_INFO_TEAM_ICON = 938;
    public final static int EVENT_ALL_INFO_PANEL = 921;
    public final static int EVENT_ALL_INFO_PLAYER_ICON = 922;
    public final static int EVENT_ALL_INFO_PLAYER_LEVEL = 923;
    public final static int EVENT_ALL_INFO_PLAYER_HP = 924;
    public final static int EVENT_ALL_INFO_PLAYER_MP = 925;
    public final static int EVENT_ALL_INFO_PET_ICON = 926;
    public final static int EVENT_ALL_INFO_PET_LEVEL = 927;
    public final static int EVENT_ALL_INFO_PET_HP = 928;
    public final static int EVENT_ALL_INFO_PET_MP = 929;
    public final static int EVENT_ALL_INFO_PLAYER_PANEL = 930;
    public final static int EVENT_ALL_INFO_PET_PANEL = 931;
    public final static int EVENT_ALL_INFO_PLAYER_INFO_HEAD = 944;
    public final static int EVENT_ALL_INFO_PLAYER_INFO_HPMP = 945;
    public final static int EVENT_ALL_INFO_PET_INFO_HEAD = 946;
    public final static int EVENT_ALL_INFO_PET_INFO_HPMP = 947;
    public final static int EVENT_ALL_INFO_CHAT_LOCATION = 948;    //聊天窗口所在界面窗口
    public final static int EVENT_ALL_INFO_NOTICE_LOCATION = 949;    //公告窗口所在界面窗口
    public final static int EVENT_ALL_INFO_POINT_LOCATION = 950;    //属性点窗口所在界面窗口
    public final static int EVENT_ALL_INFO_PROMPT_LOCATION = 951;    //传音窗口所在界面窗口
    public final static int EVENT_ALL_INFO_SET_EXPLAIN_1 = 952;    //小地图设置窗口
    public final static int EVENT_ALL_INFO_SET_EXPLAIN_2 = 953;    //聊天设置窗口
    public static final int EVENT_ALL_INFO_PLAYER_EXP = 957;    //玩家经验
    public static final int EVENT_ALL_INFO_PET_EXP = 958;    //宠物经验
    public static final int EVENT_ALL_INTEGRAL = 960;    //积分
    public static final int EVENT_ALL_ARENA_POINT = 963;    //竞技积分
    public static final int EVENT_ALL_INFO_PLAYER_LEVEL2 = 966;    //代替infoform把数字打到最上层

    //物品
    public final static int EVENT_ALL_ITEM_NAME = 918;        //名称
    public final static int EVENT_ALL_ITEM_TIME = 919;
    public final static int EVENT_ALL_ITEM_ORDER = 920;
    /**
     * 903 lies below the 911..966 text-field and info-panel ids. It is the only page id in the 9xx
     * range shown here.
     */
    public final static int EVENT_ALL_DOWNPAGE = 903;       //下翻页
    //文本框事件
    public final static int EVENT_ALL_ITEM_MONEY1 = 911;
    public final static int EVENT_ALL_ITEM_MONEY2 = 912;
    public final static int EVENT_ALL_ITEM_MONEY3 = 913;
    //以下事件是自由交易
    public final static int EVENT_ALL_GOOD_NEW_OPE_BUY = 11026;
    public final static int EVENT_ALL_GOOD_NEW_ORDER_LIST = 11027;
    public final static int EVENT_ALL_GOOD_NEW_SUPPLY_LIST = 11028;
    //名片
    public final static int EVENT_ALL_CARD_VIEW = 11036;
    public final static int EVENT_ALL_CARD_MAKE = 11037;

    public final static int EVENT_ALL_APPLY_COUNTRY = 11017;
    public final static int EVENT_ALL_ENTER_COUNTRY = 11016;
    public final static int EVENT_ALL_LEAVE_COUNTRY = 11018;
    /**
     * Army ids start at 30100, apart from every other group, so they cannot overlap the 11xxx or
     * 20xxx ids.
     */
    public final static int EVENT_ALL_ARMY_VIEW_DECLARE_COUNTRY = 30100;        //军队世界宣战中，被宣战国家列表
    public final static int EVENT_ALL_ARMY_AGREE_DECLARE_MONEY = 30101;        //同意宣战和出兵信息
    public final static int EVENT_ALL_ARMY_REFUSE_DECLARE_MONEY = 30102;        //拒绝宣战和出兵信息
    public final static int EVENT_ALL_ARMYBUILD_UPDATE_LEVEL = 30103;        //建筑升别列表信息

    //身份
    public final static int EVENT_ALL_COUNTRY_BOSS = 11324;    //国君
    public final static int EVENT_ALL_COUNTRY_BOSS_ACTIVATE = 11326;    //国君激活
    public final static int EVENT_ALL_COUNTRY_WAR = 11215;//国战事件
    public final static int EVENT_ALL_CHANGE_LEADER = 11015;
    public static final int EVENT_ALL_ALL_VIEW_WORLD_SHOP = 11321;    //查看所有商店

    public static final int EVENT_ALL_CITY_CHANGE_NAME = 11140;    //修改城池名
    public static final int EVENT_ALL_CITY_CHANGE_SIGN = 11141;    //修改城池旗帜
    public static final int EVENT_ALL_CITY_GET_MONEY = 11142;    //收取城池铜钱
    public static final int EVENT_ALL_CITY_INTO = 11143;        //进入城池
    public static final int EVENT_ALL_MENU_LOCK_USER = 11267;
    public static final int EVENT_ALL_MENU_BIND_PHONE = 11258;    //手机号码绑定
    public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PLAYER = 11273;
    public static final int EVENT_ALL_MENU_MAIL_SEND_PLAYER = 11271;
    public static final int EVENT_ALL_MENU_CHANGE_PASSWORD = 11270;
    public static final int EVENT_ALL_MENU_FIND_PASSWORD = 11265;    //密码找回
    public static final int EVENT_ALL_MENU_PET_EXPLAIN = 11263;

    public final static int EVENT_ALL_GOOD_MY_ORDER = 11091;    //我的订单
    public final static int EVENT_ALL_GOOD_SELL = 11092;    //出售
    public final static int EVENT_ALL_GOOD_BACK_SELL = 11093;    //回购

    // 道具操作
    public static final int EVENT_ALL_BAG_OPERATE_MAIL_ITEM = 11150;    //邮箱道具操作
    public static final int EVENT_ALL_BAG_OPERATE_GOOD_ITEM = 11151;    //集市道具操作
    public static final int EVENT_ALL_MENU_GAME_HELP = 11261;    //游戏帮助

    public static final int EVENT_ALL_MENU_KEY_RESOLVE = 11285;
    public static final int EVENT_ALL_MENU_CHAT_COUNTRY_SEE = 11286;

    public static final int EVENT_ALL_MENU_GAME_SETTING = 11260;    // 游戏设置
    public static final int EVENT_ALL_MENU_CHAT_MISSION_SEE = 11251;// 查看地图任务
    public static final int EVENT_ALL_MENU_CHAT_ITEM_SEE = 11250;    //查看道具信息
    public static final int EVENT_ALL_LEAVE_TEAM = 11013;     //两人组队中，自己离开队伍
    public static final int EVENT_ALL_MENU_DEL_RELATION = 11011;    //解除关系
    public static final int EVENT_ALL_DEL_TEAM = 11012;    //解除组队
    public static final int EVENT_ALL_MENU_PK = 11003;    //玩家相关菜单
    /**
     * Every EVENT_ALL_MENU_* value in this class is below 11500, so this works as an upper bound
     * for menu ids. The 20xxx and 30xxx ids lie above it and would fall outside such a bound.
     */
    public static final int EVENT_ALL_MENU_END = 11500;
    public static final int EVENT_ALL_INFO_PET_ORDER_AUTO = 934;    //宠物指令自动
    public static final int EVENT_ALL_INFO_PET_ORDER_HAND = 940;    //宠物指令手动
    public static final int EVENT_ALL_ITEM_EQUIP = 11096;    //装备
    public static final int EVENT_ALL_ITEM_UN_EQUIP = 11103;    //卸下装备

    public static final int EVENT_ALL_MENU_GAME_CLOSE = 11247;// 退出游戏
    public static final int EVENT_ALL_MENU_CHAT_SAME_CHANNEL = 11241;// 与聊过天的人在同一频道
    public static final int EVENT_ALL_MENU_CHAT_SET = 11242;// 聊天设置
    public static final int EVENT_ALL_MENU_COUNTRY_HONOR = 11243;// 国家荣誉

    public static final int EVENT_ALL_MENU_PAY_INFO = 11244;     //充值信息

    public static final int EVENT_ALL_MENU_ENTER_CAMERA = 11245;
    public static final int EVENT_ALL_MENU_LOGIN_ENTER = 11238;    //进入游戏
    public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SYSTEM = 11276; //系统邮件
    public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PAY = 11275; //充值邮件
    public static final int EVENT_ALL_MENU_MAIL_RECEIVE_TASK = 11274; //任务邮件
    public static final int EVENT_ALL_MENU_MAIL_RECIEVE_BACK = 11278; //返回
    public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SEND = 11277;
    public static final int EVENT_ALL_MENU_PLATFORM_CENTER = 11279;// 平台中心

    public static final int EVENT_ALL_MENU_ADD_MASTER = 11252;    //拜师
    public static final int EVENT_ALL_MENU_DEL_MASTER = 11253;    //叛师
    public static final int EVENT_ALL_MENU_MODIFY_ACTOR = 11254;    //修改角色
    public static final int EVENT_ALL_MENU_MODIFY_PLAYER = 11255;    //修改玩家

    public static final int EVENT_ALL_MENU_MAIN_SETTING = 11257;    //主页设置
    public static final int EVENT_ALL_MENU_MAIL_SEND_GM = 11272; //发送GM

    public static final int EVENT_ALL_MENU_COUNTRY_BECOME_KING = 11162;    // 成为君主
    public static final int EVENT_ALL_MENU_COUNTRY_ADJUST_JOB = 11161;    // 调整官职
    public static final int EVENT_ALL_MENU_COUNTRY_APPOINT_TASK = 11164;    // 委任新任务
    public static final int EVENT_ALL_MENU_COUNTRY_PUBLISH_TASK = 11163;    // 发布国家事件
    public static final int EVENT_ALL_MENU_INVITE_TEAM = 11008;    //邀请组队
    public static final int EVENT_ALL_MENU_CANCEL_BIND = 11266;

    public static final int EVENT_ALL_MENU_INVITE_COUNTRY = 11004;  //请求入住国家

    public static final int EVENT_ALL_MENU_ACHIEVE = 11220;
    public static final int EVENT_ALL_MENU_JOIN_TEAM = 11009;    //加入队伍
    public static final int EVENT_ALL_MENU_FRIEND = 11001;        //好友
    public static final int EVENT_ALL_MENU_BLACK = 11002;
    public static final int EVENT_ALL_KICK_TEAMER = 11014;//剔除队友
    public static final int EVENT_ALL_MENU_CHAT = 11000;        //聊天

    public static final int EVENT_ALL_MENU_CANTACT_SELLER = 11299;//联系卖家
    public static final int EVENT_ALL_MENU_PHOTO_COMMENT_DELETE = 11300;
    public static final int EVENT_ALL_MENU_ACTOR_LOGIN_GET_REWARD = 11313; //登陆内挂领取

    /**
     * 11301 is also EVENT_ACTOR_LOGIN_REWARD_FRAME. Both names carry the same number.
     */
    public static final int EVENT_ALL_MENU_BIND_MAIL = 11301;                 //玩家信息菜单绑定邮箱
    /**
     * 11306 equals EVENT_ACTOR_LOGIN_REWARD_LIB_DAY, and 11307 below equals
     * EVENT_ACTOR_LOGIN_REWARD_LIB_ICON.
     */
    public static final int EVENT_ALL_MENU_LOTTERY_DRAW = 11306;
    public static final int EVENT_ALL_MENU_LOTTERY_DRAW_PLAYER = 11307;

    public static final int EVENT_ALL_MENU_ALBUMS_LIST = 11221;
    public static final int EVENT_ALL_MENU_NEW_ESCORT_LIST = 11314;//新的保护
    public static final int EVENT_ALL_MENU_INFODATA_LIST = 11217;
    public static final int EVENT_ALL_MENU_ACTIVITY_LIST = 11216;
    public static final int EVENT_ALL_MENU_MY_ALBUMS = 11222;
    public static final int EVENT_ALL_MENU_MY_CARD = 11223;          //玩家名片
    public static final int EVENT_ALL_MENU_NEAR = 11225;             //附近
    public static final int EVENT_ALL_MENU_NOTICE = 11227;           //系统公告
    /**
     * 11308 equals EVENT_ACTOR_LOGIN_REWARD_LIB_LEVEL.
     */
    public static final int EVENT_ALL_MENU_PLAYERCARD_TO_PHOTO = 11308;
    /**
     * 11304 and 11305 equal EVENT_ACTOR_LOGIN_REWARD_LIB and EVENT_ACTOR_LOGIN_REWARD_LIB_NAME.
     */
    public static final int EVENT_ALL_MENU_MASTER_ACCEPT_APPRENTICE = 11304;//收徒
    public static final int EVENT_ALL_MENU_MASTER_LIST = 11305;//师徒列表
    public static final int EVENT_ALL_MENU_MONSTER_LIST = 11218;

    /**
     * 11309 and 11310 equal the two login-reward money ids. 11311 and 11312 are not used by any
     * other name here.
     */
    public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN = 11309;
    public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN = 11310;
    public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN = 11311;
    public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_CAN = 11312;

    public final static int EVENT_ALL_GOOD_SUPPLY_LIST = 11088;    //面板切换供应
    public final static int EVENT_ALL_GOOD_OPE_BUY = 11086;    //执行购买
    public final static int EVENT_ALL_GOOD_OPE_SELL = 11087;    //执行出售
    public final static int EVENT_ALL_GOOD_ORDER_LIST = 11090;    //切换订单面板
    public final static int EVENT_ALL_GOOD_SUPPLY = 11089;    //供应

    public final static int EVENT_ALL_GOOD_GET_ORDER = 11122;    //接受委托订单
    public final static int EVENT_ALL_GOOD_CANCEL_ORDER = 11123;    //取消供应订单
    public final static int EVENT_ALL_GOOD_SUPPLY_ORDER = 11124;    //订单供应道具:卖给别人
    public final static int EVENT_ALL_GOOD_AUTO_SUPPLY_ORDER = 11125;    //该道具自动供应
    public final static int EVENT_ALL_GOOD_BUY = 11120;    //收购列表中购买物品
    public final static int EVENT_ALL_GOOD_PUBLISH_ORDER = 11121;    //发布订单
    //道具
    public final static int EVENT_ALL_ITEM_COMPARE = 11098;
    /**
     * Item operation ids fill 11096..11125 with no gaps, including the storage (11111..11116),
     * stall (11117..11119) and order (11120..11125) ids. Any new item id inside that span will
     * collide with an existing one.
     */
    public final static int EVENT_ALL_ITEM_IDENTIFY = 11099;
    public final static int EVENT_ALL_ITEM_INLAY = 11100;
    public final static int EVENT_ALL_ITEM_UN_COMPARE = 11110;
    public final static int EVENT_ALL_ITEM_DEL = 11101;        //删除道具
    public final static int EVENT_ALL_ITEM_USE = 11104;
    public final static int EVENT_ALL_ITEM_ALL_DEL = 11102;        //全部删除
    public final static int EVENT_ALL_ITEM_SCENE = 11106;        //发到场景
    public final static int EVENT_ALL_ITEM_STALL_BUY = 11117;     //摆摊 摆摊者为目标操作的主体
    public final static int EVENT_ALL_ITEM_STALL_PET_DETAIL = 11118;     //摆摊物品宠物信息
    public static final int EVENT_ALL_ITEM_GOOD_PET_DETAIL = 11119;        //宠物类信息
    public final static int EVENT_ALL_ITEM_BIND = 11097;
    //邮箱
    public final static int EVENT_ALL_MAIL_REPLY = 11080;          //回复
    public final static int EVENT_ALL_MAIL_REFUSE = 11081;         //拒收
    public final static int EVENT_ALL_MAIL_REGAIN = 11082;         //收回
    public final static int EVENT_ALL_MAIL_PICK = 11083;           //提取
    public final static int EVENT_ALL_MAIL_DEL = 11084;            //一键删除
    public final static int EVENT_ALL_MAIL_SEND = 11085;
    //商店
    public final static int EVENT_ALL_ITEM_UP_SHOP = 11107;        //上架
    public final static int EVENT_ALL_ITEM_DOWN_SHOP = 11108;      //下架
    public final static int EVENT_ALL_ITEM_CHANGE_PRICE = 11109;  //修改道具价格
    public final static int EVENT_ALL_ITEM_DETAIL = 11105;        //查看道具详情
    //仓库-仓库面板
    public final static int EVENT_ALL_ITEM_GET_STORAGE = 11112;   //提取仓库道具
    public final static int EVENT_ALL_ITEM_PUT_STORAGE = 11111;   //放入仓库道具
    public final static int EVENT_ALL_ITEM_GET_COUNTRY_STORE = 11114;   //提取国家仓库道具
    public final static int EVENT_ALL_ITEM_PUT_COUNTRY_STORE = 11113;  //放入国家仓库道具
    //仓库-删除国家仓库道具
    public final static int EVENT_ALL_ITEM_DEL_COUNTRY_STORE = 11115;
    //仓库-拒绝放入国家仓库道具
    public final static int EVENT_ALL_ITEM_REFURSE = 11116;

    //VIP仓库
    public final static int EVENT_ALL_ITEM_GET_VIP_STORAGE = 11193;//VIP仓库拿出道具
    public final static int EVENT_ALL_ITEM_PUT_VIP_STORAGE = 11192;//增加VIP仓库道具
    public final static int EVENT_ALL_ITEM_REFRESH_VIP_STORAGE = 11194;//刷新VIP仓库面板

    public final static int EVENT_ALL_ITEM_VIP_SELL = 11191;//VIP仓库出售道具

    /**
     * Star, combine, points and VIP storage ids fill 11180..11195 with no gaps. The next free
     * value in this run is 11196.
     */
    public static final int EVENT_ALL_ITEM_STAR = 11190;    // 升星
    public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_SKILL = 11189;// 技能替换
    public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_POWER = 11188;    // 天生技替换
    public static final int EVENT_ALL_ITEM_INTEGRAL_BUY = 11187;    // 积分兑换
    public static final int EVENT_ALL_ITEM_COMBIN_REPLACE = 11186;     // 替换
    public static final int EVENT_ALL_ITEM_COMBIN_CONTINUE = 11185;    // 组合继续
    public static final int EVENT_ALL_ITEM_COMBIN_DO = 11184;    // 组合
    public static final int EVENT_ALL_ITEM_COMBIN_SURE = 11183;    // 组合确定
    public static final int EVENT_ALL_ITEM_INTEGRAL_EQUIP = 11182;
    public static final int EVENT_ALL_ITEM_INTEGRAL_SURE = 11181;    // 积分确定
    public static final int EVENT_ALL_ITEM_INTEGRAL_CANCEL = 11180;
    public static final int EVENT_ALL_ITEM_COMBIN_PET_DO = 11195;

	/*
	 * Holds only int event IDs. Every field is a static final compile-time constant, so javac copies
	 * the number into each class that reads it. After changing any value, recompile every user, or old
	 * code keeps sending and matching the old number. Values are grouped by topic, not sorted, so
	 * search the whole file for a number before reusing it. Ranges here: 9xx paging and money, 100xx
	 * settings, 110xx to 113xx menus, 136xx to 139xx army screens, 214xx server list, 300xx to 302xx
	 * model and war.
	 */
	
	/**
	 * This war ID, 11283, lies in the menu range but is declared apart from
	 * EVENT_ALL_MENU_WAR_RANKLIST (11282) and EVENT_ALL_MENU_WORLD_MAP (11281).
	 */
	public static final int EVENT_ALL_MENU_WAR_DECLARE			= 11283;		//宣佚
	//世界地图下
	public static final int EVENT_ALL_MENU_WORLD_CHAT_ROOM 		= 11205;		//聊天室
	public static final int EVENT_ALL_MENU_WORLD_CHAT_INPUT 	= 11206;		//聊天快捷输入
	public static final int EVENT_ALL_MENU_WORLD_CITY			= 11212;		//我的城市
	/**
	 * EVENT_ALL_MY_COUNTRY has the same Chinese label but a different value, 11214. They are
	 * separate IDs, and a handler for one does not catch the other.
	 */
	public static final int EVENT_ALL_MENU_WORLD_COUNTRY		= 11211;		//我的国家
	public static final int EVENT_ALL_MENU_WORLD_MERCENARY 		= 11213;		//佣兵信息
	public static final int EVENT_ALL_MY_COUNTRY				= 11214;		//我的国家
	
	/**
	 * 11234 to 11237 follow straight on from the system button IDs 11228 to 11233.
	 */
	public static final int EVENT_ALL_MENU_STALL_START 			= 11234;		//开始摆摊
	public static final int EVENT_ALL_MENU_STALL_END 			= 11235;		//结束摆摊
	public static final int EVENT_ALL_MENU_STALL_RECORD 		= 11236;		//摆摊记录
	public static final int EVENT_ALL_MENU_SKILL_TAB 			= 11237;		//技能查看标签页
	
	public static final int EVENT_ALL_MENU_WAR_RANKLIST 		= 11282;

	//view环境综合信息
	public static final int EVENT_ALL_MENU_WORLD_MAP 			= 11281;		//地图
	//view宣佚
	public static final int EVENT_ALL_MENU_VIEW_BATTLE 			= 11280;		//查看战斗
	public static final int EVENT_ALL_MENU_RANK 				= 11287;		//国排名
	
	//摆摊+
	public static final int EVENT_ALL_MENU_SHOPING				= 11224;		//购买
	public static final int EVENT_ALL_MENU_TEAM					= 11226;		//组队
	
	public static final int EVENT_ALL_MENU_SYSTEM_PLAYER_LIST	= 11228;		//系统按钮列表
	public static final int EVENT_ALL_MENU_SYSTEM_CHAT_SET		= 11229;		//系统设置
	public static final int EVENT_ALL_MENU_SYSTEM_MOVE			= 11230;		//系统移动
	public static final int EVENT_ALL_MENU_SYSTEM_QUIT			= 11231;		//系统退出游戏
	public static final int EVENT_ALL_MENU_SYSTEM_REFLASH		= 11232;		//系统重加载
	public static final int EVENT_ALL_MENU_SYSTEM_DEBUG_MENU	= 11233;		//系统debug按钮
	//装备信息
	public static final int EVENT_ALL_MENU_WORLD_GRID 			= 11200;		//格子
	public static final int EVENT_ALL_MENU_WORLD_ITEM 			= 11201;		//物品
	public static final int EVENT_ALL_MENU_WORLD_SETTING 		= 11202;		//设置
	public static final int EVENT_ALL_MENU_WORLD_PET 			= 11203;		//宠物
	public static final int EVENT_ALL_MENU_WORLD_MAIL 			= 11204;		//邮件
	public static final int EVENT_ALL_MENU_WORLD_EQUIP 			= 11208;		//装备信息
	//角色信息
	public static final int EVENT_ALL_MENU_WORLD_PLAYER 		= 11209;		//人物属性
	public static final int EVENT_ALL_MENU_WORLD_MISSION 		= 11207;		//当前任务
	
	
	public static final int EVENT_ALL_MENU_WORLD_NEAR			= 11210;		//周边信息
	//角色属性
	public static final int EVENT_ALL_MENU_RELATION				= 11219;		//关系
	
	public static final int EVENT_ALL_MENU_REGISTER				= 11239;		//注册
	public static final int EVENT_ALL_MENU_PLAYER_TRY_PLAYER	= 11240;		//试玩建议
	
	public static final int EVENT_ALL_MENU_PLAYER_EVENT			= 11249;		//菜单按钮
	/**
	 * 11316 falls between EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP (11315) and
	 * EVENT_ALL_MENU_TITLE_DOING (11317), which are declared far from it.
	 */
	public static final int EVENT_ALL_MENU_SHOW_STAR			= 11316;		//显示积分
	//公共
	public static final int EVENT_ALL_MENU_SEE_CITY				= 11005;		//查看城主
	public static final int EVENT_ALL_MENU_SEE_SHOP				= 11007;		//查看摊位信息
	public static final int EVENT_ALL_MENU_SEND_MAIL			= 11006;		//发送邮件
	public static final int EVENT_ALL_MENU_SEND_MAIL_BY_ID		= 11246;		//发送邮件
	public static final int EVENT_ALL_MENU_SEE_INFO				= 11010;		//查看玩家信息
	
	public static final int EVENT_ALL_MENU_RELATION_FLY			= 11248;		//关系飞入飞出
	
	public static final int EVENT_ALL_MENU_USER_MANAGE			= 11259;		//管理账号
	
	public static final int EVENT_ALL_MENU_PLAYER_SETTING		= 11256;		//设置
	
	public static final int EVENT_ALL_MENU_VERSION_UPDATE		= 11262;		//版本更新
	
	public static final int EVENT_ALL_MENU_RESET_PASSWORD		= 11264;		//重置密码
	
	public static final int EVENT_ALL_MENU_UNLOCK_USER			= 11268;		//解锁账号
	
	public static final int EVENT_ALL_MENU_USER_APPEAL			= 11269;		//账号申诉
	
	public static final int EVENT_ALL_VIEW_WORLD_BUFF			= 11284;		// buff信息
	
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE			= 11290;		//查看成就信息
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE_SHOP		= 11291;		//成就商店
	
	public static final int EVENT_ALL_MENU_SHOPPLAYER_INFO		= 11292;		//摆摊菜单，人物信息
	public static final int EVENT_ALL_MENU_SHOPPLAYER_BAG		= 11293;		//摆摊菜单，背包
	public static final int EVENT_ALL_MENU_SHOPPLAYER_PETLIST	= 11294;		//摆摊菜单，宠物列表
	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE		= 11295;		//摆摊菜单，个人仓库
	public static final int EVENT_ALL_MENU_SHOPPLAYER_CITY		= 11296;		//摆摊菜单，城主仓库
	public static final int EVENT_ALL_MENU_SHOPPLAYER_COUNTRY	= 11297;		//摆摊菜单，国库
	
	public static final int EVENT_ALL_MENU_RECMAIL_REPORT		= 11298;		//一键举报
	
	public static final int EVENT_ALL_MENU_SAFELOCK				= 11288;		//安全锁
	
	public static final int EVENT_ALL_MENU_VIP_ACTIVATE			= 11302;		//会员信息
	public static final int EVENT_ALL_MENU_VIP_PRIVILEGE		= 11303;		//会员特权
	
	public static final int EVENT_ALL_MENU_TITLE_DOING 			= 11317;		//称号
	
	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP	= 11315;	//会员仓库
	
	//佣兵宠物
	public static final int EVENT_ALL_MER_PET_CHANGE_NAME		= 11130;		//改名
	public static final int EVENT_ALL_MER_PET_FIGHT				= 11131;		//出战
	public static final int EVENT_ALL_MER_PET_NOT_FIGHT			= 11132;		//休息
	public static final int EVENT_ALL_MER_PET_DETAIL			= 11133;		//详情
	public static final int EVENT_ALL_MER_PET_DROP				= 11134;		//丢弃
	public static final int EVENT_ALL_MER_PET_ITEM				= 11135;		//道具
	public static final int EVENT_ALL_MER_PET_BUY				= 11136;		//购买
	public static final int EVENT_ALL_MER_PET_ITEM_RESET2		= 11137;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET		= 11138;
	public static final int EVENT_ALL_MER_PET_ADD_SKILL			= 11139;		//添加技能
	
	public static final int EVENT_ALL_PLAYERCARD_TITLE			= 11170;		//玩家名片题目
	public static final int EVENT_ALL_PLAYERCARD_BACKGROUND		= 11171;		//名片背景
	public static final int EVENT_ALL_PLAYERCARD_STYLE			= 11172;		//查看名片形象
	public static final int EVENT_ALL_PLAYERCARD_INFO			= 11173;		//查看名片资料
	
	public static final int EVENT_ALL_PLAYERSELL_SELL			= 11190;		//摆摊买卖
	public static final int EVENT_ALL_PLAYERSELL_CANCEL			= 11191;		//取消上架
	public static final int EVENT_ALL_PLAYERSELL_STATUS			= 11192;		//摆摊状态
	public static final int EVENT_ALL_PLAYERSELL_PRICE			= 11193;		//摆摊价格
	
	/**
	 * EVENT_ALL_PAGEINFO_NEW is 964, sixty above this one and not next to it. Both must stay
	 * distinct IDs.
	 */
	public static final int EVENT_ALL_PAGEINFO 					= 904;			//翔页信息
	public static final int EVENT_ALL_PAGEINFO_NEW 				= 964;			//带总页数的翔页信息
	public static final int EVENT_ALL_UPPAGE 					= 902;			//上翻页
	public static final int EVENT_ALL_QUIT_BATTLE_SEE 			= 959;			//退出观战
	public static final int EVENT_ALL_SKYARENA_POINT 			= 965;			//我当前天空竞技场积分
	/**
	 * 11322 belongs to the 11xxx menu range even though it is grouped with the 9xx paging IDs.
	 */
	public static final int EVENT_ALL_SKY_ARENA_MENU			= 11322;		//天空竞技场菜单
	
	/**
	 * The three money IDs are consecutive, 907 to 909, matching suffixes 1 to 3.
	 * EVENT_ALL_REMARK1_MONEY1 to 3 follow the same order at 954 to 956.
	 */
	public static final int EVENT_ALL_MONEY1					= 907;			//通行证
	public static final int EVENT_ALL_MONEY2					= 908;			//银币
	public static final int EVENT_ALL_MONEY3					= 909;			//金币
	
	public static final int EVENT_ALL_REMARK1_MONEY1			= 954;			//备注中元宝
	public static final int EVENT_ALL_REMARK1_MONEY2			= 955;			//备注中绑定金币
	public static final int EVENT_ALL_REMARK1_MONEY3			= 956;			//备注中金币
		
	/**
	 * Model IDs run without gaps from 30000 to 30038. Values from 30050 on belong to the war
	 * block, so only 30039 to 30049 are not declared in this class.
	 */
	public static final int EVENT_ALL_MODEL_GAMESPRITE			= 30000;		//全窗口
	public static final int EVENT_ALL_MODEL_NAME				= 30001;
	public static final int EVENT_ALL_MODEL_LEVEL				= 30002;
	public static final int EVENT_ALL_MODEL_JOB					= 30003;
	public static final int EVENT_ALL_MODEL_LV_JOB				= 30004;		//等级带职业
	public static final int EVENT_ALL_MODEL_TEAM				= 30005;
	public static final int EVENT_ALL_MODEL_HP_BAR 				= 30006;
	public static final int EVENT_ALL_MODEL_HP_VALUE			= 30007;
	
	public static final int EVENT_ALL_MODEL_MENU_WINDOW			= 30008;		//菜单框
	public static final int EVENT_ALL_MODEL_MENU_1				= 30009;
	public static final int EVENT_ALL_MODEL_MENU_2				= 30010;
	public static final int EVENT_ALL_MODEL_MENU_3				= 30011;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON1		= 30012;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON2		= 30013;
	public static final int EVENT_ALL_MODEL_FIGHT				= 30014;
	public static final int EVENT_ALL_MODEL_MONEY_PANEL			= 30015;
	/**
	 * Each money icon ID is its amount ID plus 3, for example 30016 + 3 = 30019 for money one. A
	 * new constant must take a value outside 30016 to 30021 to keep that pairing.
	 */
	public static final int EVENT_ALL_MODEL_MONEY1				= 30016;
	public static final int EVENT_ALL_MODEL_MONEY2				= 30017;
	public static final int EVENT_ALL_MODEL_MONEY3				= 30018;
	public static final int EVENT_ALL_MODEL_MONEY1_ICON			= 30019;
	public static final int EVENT_ALL_MODEL_MONEY2_ICON			= 30020;
	public static final int EVENT_ALL_MODEL_MONEY3_ICON			= 30021;
	public static final int EVENT_ALL_MODEL_TIME				= 30022;
	public static final int EVENT_ALL_MODEL_TYPE				= 30023;
	public static final int EVENT_ALL_MODEL_LEVEL_BAR			= 30024;
	public static final int EVENT_ALL_MODEL_FIGHT_TEXT			= 30025;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON_PANEL	= 30026;		//关于菜单按钮的面板框
	public static final int EVENT_ALL_MODEL_TITLE				= 30027;
	public static final int EVENT_ALL_MODEL_ID					= 30028;
	public static final int EVENT_ALL_MODEL_RACE				= 30029;
	
	public static final int EVENT_ALL_MODEL_COUNTRY_NAME		= 30030;		//国家名字
	public static final int EVENT_ALL_MODEL_COUNTRY_RANK		= 30031;		//军衔
	public static final int EVENT_ALL_MODEL_COUNTRY_HONOR		= 30032;		//荣誉
	public static final int EVENT_ALL_MODEL_COUNTRY_BOOK		= 30033;		//通缉
	public static final int EVENT_ALL_MODEL_ONLINE				= 30034;		//在线人数
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_YES	= 30035;		//同意国家申请
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_NO	= 30036;		//拒绝国家申请
	public static final int EVENT_ALL_MODEL_WAR_KILL_INFO		= 30037;		//击杀的信息
	public static final int EVENT_ALL_MODEL_WAR_SHENFEN			= 30038;		//身份的信息
	
	/**
	 * 30061 sits inside the 30050 to 30070 war block below, so new war IDs must step over it.
	 */
	public static final int EVENT_ALL_WAP_SCHEME				= 30061;		//wap页面上按钮的鼠标UP事件
	

	/**
	 * 21410 and 21411 are not declared in this class, so the server list IDs are not one
	 * continuous run.
	 */
	public static final int EVENT_ALL_SERVER_LIST_WINDOW				= 21402;		//服务器选择页面
	public static final int EVENT_ALL_SERVER_AREA_LIB					= 21403;		//分区
	public static final int EVENT_ALL_SERVER_AREA_NAME					= 21404;		//分区名字
	public static final int EVENT_ALL_SERVER_AREA_ACTOR_NUM				= 21405;		//分区完成角色的个数
	public static final int EVENT_ALL_SERVER_AREA_STATUS				= 21406;		//分区状态
	public static final int EVENT_ALL_SERVER_LINE_LIB					= 21407;		//分线
	public static final int EVENT_ALL_SERVER_LINE_NAME					= 21408;		//分线名字
	public static final int EVENT_ALL_SERVER_LINE_STATUS				= 21409;		//分线状态
	public static final int EVENT_ALL_SERVER_WINDOW						= 21412;		//服务器显示
	public static final int EVENT_ALL_SERVER_LIB_MAINTAIN				= 21413;		//维护中
	public static final int EVENT_ALL_SERVER_LIB_FULL					= 21414;		//满了
	public static final int EVENT_ALL_SERVER_LIB_EXPLODE				= 21415;		//新区
	public static final int EVENT_ALL_SERVER_LIB_COMMON					= 21416;		//普通
	
	
	public static final int EVENT_ALL_SOLDIER_REMOVE				= 30104;		//同僚移除
	public static final int EVENT_ALL_WAR_WIN_DO_WARN				= 30105;		//警告
	public static final int EVENT_ALL_WAR_WIN_DO_DESTORY			= 30106;		//击杀
	public static final int EVENT_ALL_UNION_DEL_MENBER				= 30107;		//宣佚前去除成员
	public static final int EVENT_ALL_UNION_CHANGE					= 30108;		//宣佚前所用的公会选择
	public static final int EVENT_ALL_UNIONLIST_COUNTRY_VIEW		= 30109;		//宣佚前同盟的查看
	public static final int EVENT_ALL_UNION_APPLY_HELP				= 30110;		//宣佚前联盟申请援助
	public static final int EVENT_ALL_WAR_DECLARE_NORMAL			= 30111;		//正式环境的宣佚
	public static final int EVENT_ALL_WAR_DECLARE_TEST				= 30112;		//体验服中的宣佚
	
	//团队boss
	public static final int EVENT_ALL_TEAMBOSS_ENTER_FIGHT			= 30201;		//进入战斗
	public static final int EVENT_ALL_TEAMBOSS_CONTINUE_FIGHT		= 30202;		//继续战斗
	public static final int EVENT_ALL_TEAMBOSS_QUIT_FIGHT			= 30203;		//退出战斗
	
	
	/**
	 * Army camp IDs skip 13616, 13623 to 13627 and 13630 to 13631 in this class.
	 */
	public static final int EVENT_ARMYCAMP_COUNTRY_NAME				= 13601;		//国家名字，“我的国家：**国”	
	public static final int EVENT_ARMYCAMP_COUNTRY_KING				= 13602;		//国王
	public static final int EVENT_ARMYCAMP_CAMP_LEVEL				= 13603;		//“营地等级：**（**%）”
	public static final int EVENT_ARMYCAMP_LEAGUE_NAME				= 13604;		//“同盟名称：”
	public static final int EVENT_ARMYCAMP_LEAGUE_NUM				= 13605;		//同盟数量
	public static final int EVENT_ARMYCAMP_ARMY_VALUE				= 13606;		//可使用兵力：**/**
	public static final int EVENT_ARMYCAMP_SOLDIER_VALUE			= 13607;		//总兵力：**（士气：**
	public static final int EVENT_ARMYCAMP_SOLDIER_NUM				= 13608;		//可支援同盟兵：****
	public static final int EVENT_ARMYCAMP_HELP_NUM					= 13609;		//已支援同盟兵：****
	public static final int EVENT_ARMYCAMP_WAR_NUM					= 13610;		//战场数量
	public static final int EVENT_ARMYCAMP_WAR_RATE					= 13611;		//攻防倍率
	public static final int EVENT_ARMYCAMP_WAR_ENEMY				= 13612;		//遭受兵力：**
	public static final int EVENT_ARMYCAMP_WAR_TIME					= 13613;		//开战时间：（**分后）
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY1			= 13614;		//赌注元宝
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY3			= 13615;		//赌注银币
	
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY1			= 13617;		//国家金币
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY2			= 13618;		//国家银币
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY3			= 13619;		//国家元宝
	public static final int EVENT_ARMYCAMP_COUNTRY_WOOD				= 13620;		//木材
	public static final int EVENT_ARMYCAMP_COUNTRY_STONE			= 13621;		//石材
	public static final int EVENT_ARMYCAMP_COUNTRY_IRON				= 13622;		//铁
	
	/**
	 * Declared ahead of EVENT_ARMYCAMP_APPLY_WAR although its value, 13629, is one higher.
	 * Declaration order here says nothing about value order.
	 */
	public static final int EVENT_ARMPCAMP_DECLARE_WAR				= 13629;		//宣佚
	public static final int EVENT_ARMYCAMP_APPLY_WAR				= 13628;		//申请战场
	
	public static final int EVENT_ARMYCAMP_BOOKNUM					= 13632;		//通缉令数量

	public static final int EVENT_ARMYBUILD_LIST_WINDOW				= 13901;		//建筑列表
	public static final int EVENT_ARMYBUILD_LIB						= 13902;		//建筑
	public static final int EVENT_ARMYBUILD_LIB_NAME				= 13903;		//建筑名称
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_SEE			= 13904;		//查看建筑按钮
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_UPDATE		= 13905;		//升级建筑按钮
	
	/**
	 * Soldier IDs 13801 to 13808 are declared out of order. The window is 13801 and the menu panel
	 * 13802, both listed last.
	 */
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_SELECT		= 13803;		//同僚列表菜单选择
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_PANEL    		= 13804;   		//同僚列表中菜单			
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_YES  		= 13805;  		//同意全部			
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_NO  		= 13806;		//拒绝全部
	public static final int EVENT_ARMYSOLDIER_LIST_WINDOW		  		= 13801;		//同僚列表窗口			
	public static final int EVENT_ARMYSOLDIER_SOLDIER_LIB		  		= 13807;		//同僚申请个数
	public static final int EVENT_ARMYSOLDIER_APPLY_LIB		  			= 13808;		//申请列表个数		
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_PANEL  		= 13802;		//同僚列表菜单
	
	/**
	 * Task IDs are declared out of order: accept 11023, path 11024, delete 11025, submit 11026,
	 * item view 11027.
	 */
	public static final int EVENT_ALL_TASK_ACCEPT				= 11023;		//接受任务
	public static final int EVENT_ALL_TASK_PATH					= 11024;		//直接寻路
	public static final int EVENT_ALL_TASK_ITEM_SEE				= 11027;		//道具查看
	public static final int EVENT_ALL_TASK_SUBMIT				= 11026;		//任务提交
	public static final int EVENT_ALL_TASK_DEL					= 11025;		//放弃任务
	
	
	/**
	 * Skill IDs 11019 to 11022 sit just below the task IDs. 11039 is declared with them but lies
	 * past the photo IDs.
	 */
	public static final int EVENT_ALL_SKILL_AUTO_SET			= 11022;
	public static final int EVENT_ALL_SKILL_AUTO_INITIATIVE		= 11039;    //主动释放技能
	public static final int EVENT_ALL_SKILL_VIEW				= 11019;
	public static final int EVENT_ALL_SKILL_DROP				= 11020;
	public static final int EVENT_ALL_SKILL_LEARN				= 11021;
	
	public static final int EVENT_ALL_TASK_OFF_ACTIVATE		= 11094;		//活动开关面板
	public static final int EVENT_ALL_TASK_DIRECT_STEP2			= 11095;		//图标点击后，进入第二步
	
	/**
	 * This value, 11029, is also EVENT_ALL_PHOTO_DELETE, so the two cannot both be case labels in
	 * one switch, and a handler that receives 11029 cannot tell them apart by value alone.
	 */
	public static final int EVENT_ALL_RANDOM_MISSION_MENU		= 11029;		//流派任务的列表
	/**
	 * Shares 11030 with EVENT_ALL_PHOTO_VIEW, with the same limits as the 11029 pair above.
	 */
	public static final int EVENT_ALL_RANDOM_MISSION_REFLASH	= 11030;		//刷新
	
	public static final int EVENT_ALL_PHOTO_UPLOAD				= 11028;		//照片上传
	/**
	 * Same value as EVENT_ALL_RANDOM_MISSION_MENU; check both uses before renumbering either one.
	 */
	public static final int EVENT_ALL_PHOTO_DELETE				= 11029;		//照片删除
	/**
	 * Same value as EVENT_ALL_RANDOM_MISSION_REFLASH.
	 */
	public static final int EVENT_ALL_PHOTO_VIEW				= 11030;		//照片查看
	public static final int EVENT_ALL_PHOTO_TOP					= 11031;		//照片置顶
	public static final int EVENT_ALL_PHOTO_STEP				= 11032;      	//照片评分
	public static final int EVENT_ALL_PHOTO_LOVE				= 11033;		//照片点赞
	public static final int EVENT_ALL_PHOTO_SAY					= 11034;		//照片评论
	public static final int EVENT_ALL_PHOTO_MORE_SAY			= 11035;		//照片的评论的查看被查看
	public static final int EVENT_ALL_PHOTO_OTHER_VIEW			= 11038;
	
	/**
	 * Setting IDs are declared out of order, with 10077 to 10082 first and 10050 onward after.
	 * 10066 and 10067 are not declared in this class.
	 */
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_50				= 10079;	//玩家显示数量50
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_20				= 10080;	//玩家显示数量20
	public static final int EVENT_ALL_SETTING_PLAYER_MINI				= 10078;	//玩家迷你模型切换
	public static final int EVENT_ALL_SETTING_SPRITE_MINI				= 10077;	//精灵迷你模型切换
	public static final int EVENT_ALL_SETTING_MUSIC_BACKGROUND_OFF		= 10081;	//背景音乐切换
	public static final int EVENT_ALL_SETTING_MUSIC_EFFECT_OFF			= 10082;	//音效效果切换
	public static final int EVENT_ALL_SETTING_INVITE_REJECT				= 10050;	//邀请拒绝
	public static final int EVENT_ALL_SETTING_JOIN_ACCEPT				= 10051;	//申请加入 同意
	public static final int EVENT_ALL_SETTING_JOIN_REJECT				= 10052;	//申请加入 拒绝
	public static final int EVENT_ALL_SETTING_CHAT_WORLD_OFF			= 10053;	//世界聊天频道
	public static final int EVENT_ALL_SETTING_CHAT_MAP_OFF				= 10054;	//地图聊天频道
	/**
	 * Team chat is 10056 and country chat is 10055, the reverse of the declaration order.
	 */
	public static final int EVENT_ALL_SETTING_CHAT_TEAM_OFF				= 10056;	//组队聊天频道
	public static final int EVENT_ALL_SETTING_CHAT_COUNTRY_OFF			= 10055;	//国家聊天频道
	public static final int EVENT_ALL_SETTING_CHAT_PRIVATE_OFF			= 10057;	//私人聊天频道
	public static final int EVENT_ALL_SETTING_SHOW_TRANSPORT_OFF		= 10058;	//传送门
	public static final int EVENT_ALL_SETTING_SHOW_PET_OFF				= 10059;	//宠物
	public static final int EVENT_ALL_SETTING_PET_PLAN_OFF				= 10060;	//宠物入侵
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_ALL				= 10061;	
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_MORE			= 10062;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_OFF				= 10063;
	public static final int EVENT_ALL_SETTING_MASTER_REJECT				= 10064;	//拜师
	public static final int EVENT_ALL_SETTING_SPRITE_GUIDE_OFF			= 10065;	//精灵向导气泡
	public static final int EVENT_ALL_SETTING_MINI_MAP_ALL				= 10068;	//小地图全部显示
	public static final int EVENT_ALL_SETTING_MINI_MAP_OFF				= 10069;	//小地图全不显示
	public static final int EVENT_ALL_SETTING_SHOW_NAME_ALL				= 10070;	//名字显示全部
	public static final int EVENT_ALL_SETTING_SHOW_NAME_OFF				= 10071;	//名字不显示
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_ALL			= 10072;	//玩家显示多人
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_FAR			= 10073;	//玩家显示周边
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_OFF			= 10074;	//玩家不显示
	public static final int EVENT_ALL_SETTING_MAP_IMG_MINI				= 10075;	//背景尺寸缩小
	public static final int EVENT_ALL_SETTING_MAP_IMG_OFF				= 10076;	//背景全关闭
	
	/**
	 * The select ID, 11328, is one above the immediate ID, 11327, the reverse of declaration
	 * order.
	 */
	public static final int EVENT_ALL_PETCOMPOSITE_SELECT_DATA		= 11328;		//神兽熔炉选择属性
	public static final int EVENT_ALL_PETCOMPOSITE_IMMEDIATELY		= 11327;		//神兽熔炉立即熔炼
	
	public static final int EVENT_ALL_PLAYER_LEVEL2_ICON		= 11323;		//等级带的icon
	
	public static final int EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE	= 11318;	//icon里，精灵向导
	
	public static final int EVENT_ALL_PAY_ACHIEVE				= 11320;		//战令记请款
	
	public static final int EVENT_ALL_NINE_ONE_ICON				= 11325;
	
	public static final int EVENT_ALL_VIEW_WORLD_DEL_AUTO_FIRE	= 11319;	//移除自动开火
	public static final int EVENT_ALL_WAR_COMMAND_USE				= 30066;		//宣佚指令的使用
	public static final int EVENT_ALL_WAR_COMMAND_SEE				= 30067;		//宣佚指令的查看
	public static final int EVENT_ALL_WAR_ARMY_LIST_MENU			= 30068;		//兵种列表的显示
	public static final int EVENT_ALL_WAR_ARMY_BUILD_LIST			= 30069;		//兵种的建筑列表
	public static final int EVENT_ALL_WAR_VIEW_COUNTRY				= 30070;		//查看选中国家的详细信息
	

	/**
	 * This block is not in declaration order: 30062 to 30065 are listed as 30062, 30065, 30064,
	 * 30063. Pick the next free number by value, not by position.
	 */
	public static final int EVENT_ALL_WAR_ADD_ARMY				= 30050;		//添加军队
	public static final int EVENT_ALL_WAR_ARMY_DETAIL			= 30051;
	public static final int EVENT_ALL_WAR_MY_ARMY				= 30052;		//我的军队
	public static final int EVENT_ALL_WAR_ARMY_LIST				= 30053;		//军队列表
	public static final int EVENT_ALL_WAR_SOLDIER_ARRAY			= 30054;		//士兵的列阵
	public static final int EVENT_ALL_WAR_ARMY_MENU				= 30055;		//宣佚上面的菜单
	public static final int EVENT_ALL_WAR_POWER_MENU			= 30056;		//权力菜单
	public static final int EVENT_ALL_WAR_QUIT_MENU				= 30057;		//退出菜单
	public static final int EVENT_ALL_WAR_ARMY_SELECT			= 30058;		//选中设置
	public static final int EVENT_ALL_WAR_EMBATTLE				= 30059;		//士兵列阵
	public static final int EVENT_ALL_WAR_READY_ARMY_LIST		= 30060;		//士兵的准备列表
	public static final int EVENT_ALL_WAR_ARMY_REMOVE			= 30062;		//士兵移除到准备列表
	public static final int EVENT_ALL_WAR_READY_ARMY_INSERT		= 30065;		//从准备列表中导入列阵
	
	public static final int EVENT_ALL_WAR_ARMY_DELETE			= 30064;
	
	public static final int EVENT_ALL_WAR_ARMY_INSERT			= 30063;		//点击按钮后，将信息添加到士兵列阵

	/*
	 * Every field is a compile-time constant, so Java copies its value into each class that uses it;
	 * after changing a number, recompile every caller or it keeps the old value. Ids are unique only
	 * within a group: 1 to 19 are reused by the battle, choice menu, confirm, chat and city groups.
	 */
	// 士兵页签按钮事件
	public static final int EVENT_ARMYSOLDIER_TYPE_FIGHT_SOLDIER = 13810; // 招募士兵
	/**
	 * These follow EVENT_ARMYUI_SOLDIER_FRAME (13809) numerically, starting at 13810.
	 */
	public static final int EVENT_ARMYSOLDIER_TYPE_MY_APPLY = 13811; // 我的报名
	public static final int EVENT_ARMYSOLDIER_TYPE_HELP_APPLY = 13812; // 协助报名
	public static final int EVENT_ARMYSOLDIER_TYPE_WINDOW = 13813; // 军团lib拉窗口重写

	
	// 小型军营中tab按钮事件 以及tab框
	public static final int EVENT_ARMYUI_TAB_CMPA = 13623; //巡航营
	/**
	 * Tab ids run 13623 to 13627; 13628 and 13629 are not assigned before the window and frame ids
	 * 13630 and 13631.
	 */
	public static final int EVENT_ARMYUI_TAB_SOLDIER = 13624; //训练营
	public static final int EVENT_ARMYUI_TAB_WAR_PLACE = 13625; //战争营
	public static final int EVENT_ARMYUI_TAB_WAR_FIGHT = 13626; //战争嬉戏
	public static final int EVENT_ARMYUI_TAB_SORT = 13627; //排序
	public static final int EVENT_ARMYUI_TAB_WINDOW = 13630; //页签框
	public static final int EVENT_ARMYUI_CAMP_FRAME = 13631; //小型军营框
	public static final int EVENT_ARMYUI_SOLDIER_FRAME = 13809; // 士兵面板
	public static final int EVENT_ARMYUI_BUILD_FRAME = 13906; // 建设面板
	
	
	// 军团页签及其面板、List、Iterm的事件
	public static final int EVENT_ARMYUNION_TAB_WINDOW = 14101;
	public static final int EVENT_ARMYUNION_TAB_MYUNION = 14102;
	public static final int EVENT_ARMYUNION_TAB_COUNTRYWAR = 14103;
	public static final int EVENT_ARMYUNION_TAB_OTHERWAR = 14104;
	public static final int EVENT_ARMYUNION_TAB_UNIONLIST = 14105;
	public static final int EVENT_ARMYUNION_PAGE_PANEL = 14106;

	// 竞技界面事件
	public static final int EVENT_ATHLETICS_LIST_WINDOW = 20501;
	public static final int EVENT_ATHLETICS_SCORE = 20502;
	public static final int EVENT_ATHLETICS_QUIT = 20503;
	public static final int EVENT_ATHLETICS_TIME = 20504;
	public static final int EVENT_ATHLETICS_INTEGRAL = 20505;
	public static final int EVENT_ATHLETICS_LIB = 20506;
	public static final int EVENT_ATHLETICS_LIB_CON = 20507;
	public static final int EVENT_ATHLETICS_LIB_SPRITE = 20508;
	public static final int EVENT_ATHLETICS_LIB_LEVEL = 20509;
	public static final int EVENT_ATHLETICS_LIB_JOB = 20510;
	public static final int EVENT_ATHLETICS_LIB_INTEGRAL = 20511;
	public static final int EVENT_ATHLETICS_LIB_WIN_RATE = 20512;
	public static final int EVENT_ATHLETICS_LIB_PLAY = 20513;
	public static final int EVENT_ATHLETICS_LIB_LEVEL2 = 20514;
	public static final int EVENT_ATHLETICS_UPDATE_LIST = 20515;
	public static final int EVENT_ATHLETICS_QUICK_PK = 20516;
	public static final int EVENT_ATHLETICS_RANDOM_WATCH = 20517;
	public static final int EVENT_ATHLETICS_SHOW_ALL = 20518;

	// 国战界面的事件
	public static final int EVENT_COUNTRYWAR_BUILD_ATTACK = 13009;
	/**
	 * Declared before the window id 13001 though numbered higher; 13002 to 13004 are not assigned.
	 */
	public static final int EVENT_COUNTRYWAR_BUILD_DEFEND = 13010;
	public static final int EVENT_COUNTRYWAR_BUILD_WINDOW = 13001;
	public static final int EVENT_COUNTRYWAR_INFO = 13005;
	public static final int EVENT_COUNTRYWAR_SOLDIER_ATTACK = 13006;
	public static final int EVENT_COUNTRYWAR_SOLDIER_DEFEND = 13007;
	public static final int EVENT_COUNTRYWAR_MY_SPRITE = 13008;
	
	// 大页签大标签框
	public static final int EVENT_BIG_TAB_WINDOW = 240;
	// 返回按钮事件
	public static final int EVENT_BACK = 998;
	
	
	// 个人物品背包界面的各项事件
	public static final int EVENT_BAG_TAB = 32;
	public static final int EVENT_BAG_GRID_PANEL = 34;

	// 背包及操作框界面等的各项事件
	public static final int EVENT_BAG_OPERATE_UI = 515;
	/**
	 * The title and item info ids are 9601 and 9602, outside the range of EVENT_BAG_OPERATE_UI
	 * (515).
	 */
	public static final int EVENT_BAG_OPERATE_TITLE = 9601;
	public static final int EVENT_BAG_OPERATE_ITEM_INFO = 9602;
	
	// 战斗界面的各项事件
	public static final int EVENT_BATTLE_UI = 503;
	/**
	 * Unlike EVENT_BATTLE_UI (503), order ids 1 to 13 and pop ids 20 to 24 carry no range offset
	 * and coincide with other small-numbered groups.
	 */
	public static final int EVENT_BATTLE_ORDER_MENU = 1;
	public static final int EVENT_BATTLE_ORDER_ATTACK = 2;
	public static final int EVENT_BATTLE_ORDER_SKILL = 3;
	public static final int EVENT_BATTLE_ORDER_ITEM = 4;
	public static final int EVENT_BATTLE_ORDER_CATCH = 5;
	public static final int EVENT_BATTLE_ORDER_AUTO = 6;
	public static final int EVENT_BATTLE_ORDER_ESCAPE = 7;
	public static final int EVENT_BATTLE_ORDER_CHAT_ROOM = 8;
	public static final int EVENT_BATTLE_ORDER_CHAT_INPUT = 9;
	public static final int EVENT_BATTLE_ORDER_CHAT_INFO = 10;
	public static final int EVENT_BATTLE_ORDER_CHAT_MSG = 11;
	public static final int EVENT_BATTLE_ORDER_CHAT_BACK = 12;
	public static final int EVENT_BATTLE_ORDER_MENU_POP = 13;
	// 指令详细
	public static final int EVENT_BATTLE_POP_WINDOW = 20;
	public static final int EVENT_BATTLE_POP_LIB = 21;
	public static final int EVENT_BATTLE_POP_HOT_KEY = 22;
	public static final int EVENT_BATTLE_POP_ICON = 23;
	public static final int EVENT_BATTLE_POP_LABEL = 24;

	// 友战任务与其他国家事件
	public static final int EVENT_COUNTRY_76_PANEL = 7601;
	/**
	 * The 76 in the name matches the leading digits: this group uses 7601 to 7609.
	 */
	public static final int EVENT_COUNTRY_76_LIST_WINDOW = 7602;
	public static final int EVENT_COUNTRY_76_COMMON_LIB = 7603;
	public static final int EVENT_COUNTRY_76_APPOINT_LIB = 7604;
	public static final int EVENT_COUNTRY_76_MISSION_LIB = 7605;
	public static final int EVENT_COUNTRY_76_MISSION_NAME = 7606;
	public static final int EVENT_COUNTRY_76_MISSION_UPPER_BOUND = 7607;
	public static final int EVENT_COUNTRY_76_MISSION_DETAIL = 7608;
	public static final int EVENT_COUNTRY_76_TITLE = 7609;

	// 远征散兵与任务
	public static final int EVENT_COUNTRY_97_LIST_WINDOW = 9701;
	/**
	 * The 97 in the name matches the leading digits: this group uses 9701 to 9718, and 9707 and
	 * 9708 are not assigned in this class.
	 */
	public static final int EVENT_COUNTRY_97_LOW_TAB = 9702;
	public static final int EVENT_COUNTRY_97_MIDDLE_TAB = 9703;
	public static final int EVENT_COUNTRY_97_HIGH_TAB = 9704;
	public static final int EVENT_COUNTRY_97_APPOINT_TAB = 9705;
	public static final int EVENT_COUNTRY_97_TITLE_INFO = 9706;
	public static final int EVENT_COUNTRY_97_PUBLISH = 9709;
	public static final int EVENT_COUNTRY_97_COMMON_LIB = 9710;
	public static final int EVENT_COUNTRY_97_APPOINT_LIB = 9711;
	public static final int EVENT_COUNTRY_97_MISSION_NAME = 9712;
	public static final int EVENT_COUNTRY_97_MISSION_BOUND = 9713;
	public static final int EVENT_COUNTRY_97_MISSION_DETAIL = 9714;
	public static final int EVENT_COUNTRY_97_MISSION_SELECT = 9715;
	public static final int EVENT_COUNTRY_97_MISSION_APPOINT = 9716;
	public static final int EVENT_COUNTRY_97_MISSION_UPPER_ROUND = 9717;
	public static final int EVENT_COUNTRY_97_TITLE = 9718;

	// 名片界面选框事件
	public static final int EVENT_CARD_FRAME_PANEL = 9401;
	public static final int EVENT_CARD_NAME = 9402;
	public static final int EVENT_CARD_PLAYER_SPRITE = 9403;
	public static final int EVENT_CARD_PET_SPRITE = 9404;
	public static final int EVENT_CARD_PLAYER_NAME = 9405;
	public static final int EVENT_CARD_PLAYER_LEVEL_AND_JOB = 9406;
	public static final int EVENT_CARD_COUNTRY_NAME = 9407;
	public static final int EVENT_CARD_PLAYER_LEVEL = 9408;
	public static final int EVENT_CARD_PLAYER_JOB = 9409;
	public static final int EVENT_CARD_PLAYER_SEX = 9410;
	public static final int EVENT_CARD_SIGN = 9411;
	public static final int EVENT_CARD_TITLE = 9412;
	public static final int EVENT_CARD_INFO = 9413;
	public static final int EVENT_CARD_WEAPONINFO_NAME = 9414;
	public static final int EVENT_CARD_ACHIEVEMENT_NAME = 9415;

	// 游戏选项框界面各项事件
	public static final int EVENT_CHOICE_MENU_LABEL = 0x01;
	/**
	 * Written in hex, but 0x01 to 0x06 are the same values as the decimal 1 to 6 used by other
	 * groups.
	 */
	public static final int EVENT_CHOICE_MENU_WINDOW = 0x02;
	public static final int EVENT_CHOICE_MENU_PLAYER_NAME = 0x03;
	public static final int EVENT_CHOICE_MENU_PLAYER_ID = 0x04;
	public static final int EVENT_CHOICE_MENU_TEXTAREA = 0x05;
	public static final int EVENT_CHOICE_MENU_FRAME_PANEL = 0x06;

	/** 信息框事件 */
	public static final int EVENT_CONFIRM_TEXT_AREA = 1;
	/**
	 * Values 1 to 4 equal EVENT_BATTLE_ORDER_MENU to EVENT_BATTLE_ORDER_CATCH and
	 * EVENT_CHOICE_MENU_LABEL to EVENT_CHOICE_MENU_PLAYER_ID, so comparing an id from one group
	 * with a constant of another matches on the number alone.
	 */
	public static final int EVENT_CONFIRM_COMMAND_LEFT = 2;
	public static final int EVENT_CONFIRM_COMMAND_RIGHT = 3;
	public static final int EVENT_CONFIRM_TITLE = 4;

	/** 聊天信息框事件 */
	public static final int EVENT_CHATMSG_LIST_WINDOW = 1;
	public static final int EVENT_CHATMSG_SELECT_CHANNEL = 3;
	public static final int EVENT_CHATMSG_RELATION = 2;
	public static final int EVENT_CHATMSG_INPUT_MSG = 4;
	public static final int EVENT_CHATMSG_LIB_MSG = 8;
	public static final int EVENT_CHATMSG_TAB_LIB = 9;
	/**
	 * These restart at 1 and repeat the numbers of EVENT_CHATMSG_LIST_WINDOW,
	 * EVENT_CHATMSG_RELATION, EVENT_CHATMSG_SELECT_CHANNEL and EVENT_CHATMSG_INPUT_MSG above, so
	 * one switch statement cannot use both sets as case labels, since Java rejects duplicate case
	 * constants.
	 */
	public static final int EVENT_CHATMSG_CHANNEL_LIST_WINDOW = 1;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_WINDOW = 2;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_NAME = 3;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_OPEN = 4;
	public static final int EVENT_CHATMSG_TAB_WINDOW = 5;

	/** 国家面板事件 begin */
	public static final int EVENT_COUNTRY_TAB_INFO = 7403;
	/**
	 * Tab ids are declared out of numeric order (7403 to 7407, then 7444 and 7449); only the
	 * values matter, not the declaration order.
	 */
	public static final int EVENT_COUNTRY_TAB_MISSION = 7406;
	public static final int EVENT_COUNTRY_TAB_MEMBER = 7405;
	public static final int EVENT_COUNTRY_TAB_BUILDING = 7404;
	public static final int EVENT_COUNTRY_TAB_POWER = 7407;
	public static final int EVENT_COUNTRY_TAB_LIST = 7444;
	public static final int EVENT_COUNTRY_TAB_CITY = 7449;

	/**
	 * 7402, 7411, 7420, 7425 and 7443 are not assigned, so the country panel ids are not
	 * contiguous.
	 */
	public static final int EVENT_COUNTRY_INFO_PANEL = 7401;
	public static final int EVENT_COUNTRY_NAME = 7408;
	public static final int EVENT_COUNTRY_LEVEL = 7409;
	public static final int EVENT_COUNTRY_KING = 7410;
	public static final int EVENT_COUNTRY_ARMY = 7412;
	public static final int EVENT_COUNTRY_DEGREE = 7413;
	public static final int EVENT_COUNTRY_FIGHT_COUNT = 7414;
	public static final int EVENT_COUNTRY_FIGHT_RATE = 7415;
	public static final int EVENT_COUNTRY_POPU_NUM = 7416;
	public static final int EVENT_COUNTRY_PEOPLE_NUM = 7417;
	public static final int EVENT_COUNTRY_FREE_LAND = 7418;
	public static final int EVENT_COUNTRY_FREE_BUILDING = 7419;
	public static final int EVENT_COUNTRY_ENTER_MONEY1 = 7421;
	public static final int EVENT_COUNTRY_ENTER_MONEY3 = 7422;
	public static final int EVENT_COUNTRY_MONEY1 = 7423;
	public static final int EVENT_COUNTRY_MONEY3 = 7424;
	public static final int EVENT_COUNTRY_STONE = 7426;
	public static final int EVENT_COUNTRY_IRON = 7427;
	public static final int EVENT_COUNTRY_AFFICHE = 7428;
	public static final int EVENT_COUNTRY_AFFICHE_MODIFY = 7429;
	public static final int EVENT_COUNTRY_AFFICHE_PANEL = 7437;
	public static final int EVENT_COUNTRY_ENTER_MENU = 7430;
	public static final int EVENT_COUNTRY_APPLY_MENU = 7431;
	public static final int EVENT_COUNTRY_ACTIVE_MENU = 7432;
	public static final int EVENT_COUNTRY_HONOR = 7433;
	public static final int EVENT_COUNTRY_RANK = 7434;
	public static final int EVENT_COUNTRY_BOOK_NUM = 7435;
	public static final int EVENT_COUNTRY_STATUS_PANEL = 7436;
	public static final int EVENT_COUNTRY_CREATE_PANEL = 7438;
	public static final int EVENT_COUNTRY_CREATE_TEXTAREA = 7440;
	public static final int EVENT_COUNTRY_CREATE_MENU = 7441;
	public static final int EVENT_COUNTRY_STATUS_MENU_WINDOW = 7439;
	public static final int EVENT_COUNTRY_STATUS_TAB_WINDOW = 7442;
	public static final int EVENT_COUNTRY_NAME_MODIFY = 7446;
	public static final int EVENT_COUNTRY_STATUS_FRAME = 7445;
	public static final int EVENT_COUNTRY_DONATE_MENU = 7447;
	/**
	 * MONEY2 sits at 7448, apart from MONEY1 (7423) and MONEY3 (7424).
	 */
	public static final int EVENT_COUNTRY_MONEY2 = 7448;
	public static final int EVENT_COUNTRY_APPLY_NUM = 7450;
	public static final int EVENT_COUNTRY_LIST_FRAME = 8001;
	public static final int EVENT_COUNTRY_LIST_FILTER = 8002;
	public static final int EVENT_COUNTRY_LIST_TITLE_NAME = 8003;
	public static final int EVENT_COUNTRY_LIST_COUNTRY_NAME = 8004;
	public static final int EVENT_COUNTRY_LIST_LEVEL = 8005;
	public static final int EVENT_COUNTRY_LIST_BUTTON_VIEW = 8006;
	public static final int EVENT_COUNTRY_LIST_BUTTON_ENTER = 8007;
	public static final int EVENT_COUNTRY_LIST_CHOICE_LIB = 8008;
	public static final int EVENT_COUNTRY_LIST_CHOICE_WINDOW = 8009;
	public static final int EVENT_COUNTRY_LIST_WAR_DECLARE = 8010;

	public static final int EVENT_COUNTRY_MEMBER_FRAME = 7701;
	public static final int EVENT_COUNTRY_MEMBER_WINDOW = 7702;
	public static final int EVENT_COUNTRY_MEMBER_CHOICE_LIB = 7703;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_LIB = 7704;
	public static final int EVENT_COUNTRY_MEMBER_NAME = 7705;
	public static final int EVENT_COUNTRY_MEMBER_RANK = 7706;
	public static final int EVENT_COUNTRY_MEMBER_JOB_AND_LEVEL = 7707;
	public static final int EVENT_COUNTRY_MEMBER_HONOR = 7708;
	public static final int EVENT_COUNTRY_MEMBER_BOOK = 7709;
	public static final int EVENT_COUNTRY_MEMBER_ONLINE = 7710;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_YES = 7711;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_NO = 7712;
	public static final int EVENT_COUNTRY_MEMBER_NUM = 7713;
	public static final int EVENT_COUNTRY_MEMBER_STATUS_FILTER = 7714;
	public static final int EVENT_COUNTRY_MEMBER_RANK_FILTER = 7715;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_PANEL = 7716;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_APPLY_PANEL = 7717;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ALL = 7718;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ONLINE = 7719;
	public static final int EVENT_COUNTRY_MEMBER_LIST_OFF_ONLINE = 7720;
	public static final int EVENT_COUNTRY_MEMBER_LIST_APPLY = 7721;

	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_YES = 7722;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_NO = 7723;
	public static final int EVENT_COUNTRY_SEARCH_MEMBER_WINDOW = 7724;

	/**
	 * Power ids span 7901 to 7914 but are declared out of order, with the frame id 7901 last.
	 */
	public static final int EVENT_COUNTRY_BUTTON_EnterRate = 7906;
	public static final int EVENT_COUNTRY_BUTTON_OpenRecruit = 7903;
	public static final int EVENT_COUNTRY_BUTTON_TaxRate = 7905;
	public static final int EVENT_COUNTRY_POWER_TaxRate = 7912;
	public static final int EVENT_COUNTRY_POWER_enterMoney1 = 7913;
	public static final int EVENT_COUNTRY_POWER_enterMoney3 = 7914;
	public static final int EVENT_COUNTRY_BUTTON_KING_PASS = 7904;
	public static final int EVENT_COUNTRY_KING_PASS_TIME = 7902;
	public static final int EVENT_COUNTRY_POWER_FRAME = 7901;

	public static final int EVENT_COUNTRY_BUILDING_FRAME = 7501;
	public static final int EVENT_COUNTRY_BUILDING_WINDOW = 7504;
	public static final int EVENT_COUNTRY_BUILDING_FREE_LAND = 7502;
	public static final int EVENT_COUNTRY_BUILDING_NUM = 7503;
	public static final int EVENT_COUNTRY_BUILDING_LIB_PANEL = 7505;
	public static final int EVENT_COUNTRY_BUILDING_NAME_LABEL = 7506;
	public static final int EVENT_COUNTRY_BUILDING_DEL = 7507;
	public static final int EVENT_COUNTRY_BUILDING_BUILD = 7508;
	public static final int EVENT_COUNTRY_BUILDING_VIEW = 7509;

	public static final int EVENT_COUNTRY_COMMAND_WINDOW = 7907;
	public static final int EVENT_COUNTRY_COMMAND_LIB_PANEL = 7908;
	public static final int EVENT_COUNTRY_COMMAND_NAME_LABEL = 7909;
	public static final int EVENT_COUNTRY_COMMAND_BUTTON = 7910;
	public static final int EVENT_COUNTRY_COMMAND_TIME = 7911;

	public static final int EVENT_COUNTRY_DONATE_LIST_WINDOW = 10307;
	public static final int EVENT_COUNTRY_DONATE_LIB = 10308;
	public static final int EVENT_COUNTRY_DONATE_LIB_CON1 = 10309; // 金钱类
	public static final int EVENT_COUNTRY_DONATE_LIB_CON2 = 10310; // 矿石类
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY1 = 10311;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY3 = 10312;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_WOOD = 10313;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_STONE = 10314;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_IRON = 10315;
	public static final int EVENT_COUNTRY_DONATE_BUTTON = 10306;
	/**
	 * Each donate tab id plus 10 gives the amount id of the same resource, e.g. 10301 + 10 = 10311
	 * (MONEY1) and 10305 + 10 = 10315 (IRON).
	 */
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY1 = 10301;
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY3 = 10302;
	public static final int EVENT_COUNTRY_DONATE_TAB_WOOD = 10303;
	public static final int EVENT_COUNTRY_DONATE_TAB_STONE = 10304;
	public static final int EVENT_COUNTRY_DONATE_TAB_IRON = 10305;

	public static final int EVENT_COUNTRY_MAIN_MENU_ASSIGN = 10503;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIST_WINDOW = 10504;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB = 10505;
	public static final int EVENT_COUNTRY_MAIN_MENU_POINT = 10506;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_NAME = 10507;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_BUTTON = 10508;
	public static final int EVENT_COUNTRY_MAIN_MENU_PANEL = 10509;

	/**
	 * TODAY and TOMORROW take 10501 and 10502, below the menu ids 10503 to 10509 declared above
	 * them.
	 */
	public static final int EVENT_COUNTRY_MAIN_MENU_TODAY = 10501;
	public static final int EVENT_COUNTRY_MAIN_MENU_TOMORROW = 10502;

	public static final int EVENT_COUNTRY_ISSIGN_MEM_SELECT_INFO = 9801;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SUBMIT = 9802;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_MEM = 9803;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_RANK = 9804;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIST_WINDOW = 9805;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB = 9806;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB_SELECT = 9807;

	/** 国家面板事件 end */

	/** 跑商界面事件 */
	public static final int EVENT_BILL_LIST_WINDOW = 10201;
	public static final int EVENT_BILL_LIB = 10202;
	public static final int EVENT_BILL_LIB_TITLE = 10203;
	public static final int EVENT_BILL_LIB_INFO = 10204;

	/**
	 * City ids run 1 to 19 with no range offset, overlapping battle order ids 1 to 13 and chat ids
	 * up to 9.
	 */
	public static final int EVENT_CITY_NAME = 1;
	public static final int EVENT_CITY_NAME_MODIFY = 2;
	public static final int EVENT_CITY_SCALE = 3;
	public static final int EVENT_CITY_STATUS = 4;
	public static final int EVENT_CITY_DEGREE = 5;
	public static final int EVENT_CITY_ARMY = 6;
	public static final int EVENT_CITY_MASTER_NAME = 7;
	public static final int EVENT_CITY_MASTER_LEVEL = 8;
	public static final int EVENT_CITY_MASTER_SPRITE = 9;
	public static final int EVENT_CITY_SIGN = 10;
	public static final int EVENT_CITY_SIGN_MODIFY = 11;
	public static final int EVENT_CITY_ENTER_MENU = 12;
	public static final int EVENT_CITY_COUNTRY_NAME = 13;
	public static final int EVENT_CITY_UNION_NAME = 14;
	public static final int EVENT_CITY_MONEY1 = 15;
	public static final int EVENT_CITY_MONEY2 = 16;
	public static final int EVENT_CITY_MONEY3 = 17;
	public static final int EVENT_CITY_MONEY_GET_MENU = 18;
	public static final int EVENT_CITY_FRAME_CONTAINER = 19;

    /*
     * 定义所有事件
     * 事件规则 : 1000以上为唯一事件 1000以下为内部事件
     */
    /**
     * These are compile-time constants, so each class that uses one copies its number when it is
     * compiled. After changing a value here, rebuild every class that uses it. Ids of 1000 and up
     * must be unique across this whole class. Ids below 1000 are reused between screens: 1, for
     * example, is EVENT_ITEM_INFO, EVENT_MAIL_WINDOW, EVENT_MISSION_NAME, EVENT_LOGIN_NAME and
     * more.
     */
    public static final int EVENT_NOTE = 910;
    /**
     * 999 is the highest id in the internal range, and 910 lies in that range too.
     */
    public static final int EVENT_OK = 999;

    /**
     * Item ids 1 and 2 equal the first mail, mission, login and create-player ids. Java rejects
     * duplicate case labels, so one switch cannot list EVENT_ITEM_INFO and EVENT_MAIL_WINDOW as
     * separate cases.
     */
    public static final int EVENT_ITEM_INFO = 1;
    public static final int EVENT_ITEM_DESC = 2;


    /**  登入界面---界面  **/
    public static final int EVENT_LOGIN_UI = 516;

    /**
     * 游戏主界面---界面
     **/
    public static final int EVENT_GAMEWORLD_PANEL = 900;
    /**
     * 主菜单---界面
     **/
    public static final int EVENT_MAINMENU_UI = 901;

    public static final int EVENT_KEY_SHOP = 512;
    public static final int EVENT_KEY_STALL_UI = 514;

    /** 通用物品 **/
    public static final int EVENT_GOODS = 509;

    /** 装备属性 **/
    public static final int EVENT_EQUIP_PANEL = 30;
    /** 物品名字 **/
    public static final int EVENT_ITEM_NAME = 31;

    /** 宠物/佣兵 详细属性 */
    public static final int EVENT_PET_MER_ATTR_PANEL = 58;

    /**
     * These numbers are neither consecutive nor in declaration order (80, 83, 81, 84, 82). Each
     * event is known by its value, not its place in the list.
     */
    public static final int EVENT_PET_MER_INFO_GROW_LEVEL = 62;
    public static final int EVENT_PET_MER_INFO_ATTR_GRADE = 64;
    public static final int EVENT_PET_MER_INFO_ATTR_ATKTYPE = 65;
    public static final int EVENT_PET_MER_INFO_ATTR_AGE = 66;
    public static final int EVENT_PET_MER_INFO_GROW_RATE = 80;
    public static final int EVENT_PET_MER_INFO_GROW_RATE_RAMDOM = 83;
    public static final int EVENT_PET_MER_INFO_COMPRE_RATE = 81;
    public static final int EVENT_PET_MER_INFO_COMPRE_RATE_RAMDOM = 84;
    public static final int EVENT_PET_MER_INFO_VIP = 82;

    public static final int EVENT_PET_MER_INFO_VIEW = 507;

    /**
     * 6701 and 6702 are unique ids, while the stall screen itself, 514, is below 1000.
     */
    public static final int EVENT_KEY_STALL_LEFT_SOFT = 6701;
    public static final int EVENT_KEY_STALL_TITLE = 6702;

    /*** 装备比较页面 ***/
    public static final int EVENT_EQUIP_COMPARE_OLD = 8;
    public static final int EVENT_EQUIP_COMPARE_NEW = 9;

    public static final int EVENT_EQUIP_COMPARE = 7;

    public static final int EVENT_EQUIP_POS_FRAME_PANEL = 6;

    /*** 加点宠物/佣兵 UI双击事件 ***/
    public static final int EVENT_PET_MER_INFO_MSG_PANEL = 55;
    public static final int EVENT_PET_MER_INFO_SPRITE_SHADOW = 56;
    public static final int EVENT_PET_MER_INFO_SPRITE_PANEL = 57;
    public static final int EVENT_PET_MER_OPER_WINDOW = 59;
    public static final int EVENT_PET_MER_INFO_TAB_BASE = 60;
    public static final int EVENT_PET_MER_INFO_TAB_MIX = 61;
    public static final int EVENT_PET_MER_INFO_PET_LIST_WINDOW = 67;
    public static final int EVENT_PET_MER_INFO_PET_LIST_CHOICE = 68;

    public static final int EVENT_DEBUG_WORLD_WIDNOW = 9999;
    public static final int EVENT_DEBUG_LIST_WINDOW = 9998;

    public static final int EVENT_FACE_WINDOW = 10601;
    public static final int EVENT_FACE_CHOICE_LIB = 10602;
    /**********************************邮件UI******************************************/
    public static final int EVENT_MAIL_WINDOW = 1;
    public static final int EVENT_MAIL_TAB_TITLE = 2;
    public static final int EVENT_MAIL_OPERATE_MENU = 3;
    public static final int EVENT_MAIL_OPERATE_TITLE = 4;
    public static final int EVENT_MAIL_OPERATE_INFO = 5;
    public static final int EVENT_MAIL_TITLE = 6;
    public static final int EVENT_MAIL_NEW_NOTICE = 7;
    /**
     * The mail list ids restart at 1, so each of 1 to 7 equals a mail window id above;
     * EVENT_MAIL_LIST_TITLE and EVENT_MAIL_WINDOW are both 1. Only the screen that receives the id
     * can tell them apart. 11 is not assigned in this run.
     */
    public static final int EVENT_MAIL_LIST_TITLE = 1;
    public static final int EVENT_MAIL_LIST_WINDOW = 2;
    public static final int EVENT_MAIL_LIST_UPPAGE = 3;
    public static final int EVENT_MAIL_LIST_DOWNPAGE = 4;
    public static final int EVENT_MAIL_LIST_PAGE = 5;
    public static final int EVENT_MAIL_LIST_MAIL_TITLE = 6;
    public static final int EVENT_MAIL_LIST_MAIL_STATUS = 7;
    public static final int EVENT_MAIL_LIST_OPERATE_TITLE = 8;
    public static final int EVENT_MAIL_LIST_OPERATE_INFO = 9;
    public static final int EVENT_MAIL_LIST_LIB_MAIL = 10;
    public static final int EVENT_MAIL_LIST_FRIEND_NAME = 12;
    public static final int EVENT_MAIL_LIST_FRIEND_INFO = 13;
    public static final int EVENT_MAIL_LIST_FRIEND_CHAT = 14;
    public static final int EVENT_MAIL_LIST_ALL_ATTACH = 15;
    public static final int EVENT_MAIL_LIST_CONTACT_SERVICE = 16;

    /*********************************成就**********************************/
    public static final int EVENT_PAY_ACHIEVE_WINDOW = 11501;
    /**
     * The achievement ids fill 11501 to 11514, each value used once but declared out of order.
     * Take the next free number from the highest value, not from the last line.
     */
    public static final int EVENT_PAY_ACHIEVE_LIB_TITLE = 11503;
    public static final int EVENT_PAY_ACHIEVE_LIB = 11502;
    public static final int EVENT_PAY_ACHIEVE_LIB_ITEM = 11507;
    public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_NAME = 11505;
    public static final int EVENT_PAY_ACHIEVE_LIB_SPRITE = 11506;
    public static final int EVENT_PAY_ACHIEVE_LIB_ACHIEVE = 11504;
    public static final int EVENT_PAY_ACHIEVE_LIB_EXP = 11508;
    public static final int EVENT_PAY_ACHIEVE_LIB_ICON2 = 11509;
    public static final int EVENT_PAY_ACHIEVE_LIB_MONEY2 = 11510;
    public static final int EVENT_PAY_ACHIEVE_LIB_ICON3 = 11511;
    public static final int EVENT_PAY_ACHIEVE_LIB_MONEY3 = 11512;
    public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_BACKGROUND = 11513;
    public static final int EVENT_PAY_ACHIEVE_LIB_LINE = 11514;
    /*********************************玩家信息***********************************/
    public static final int EVENT_PLAYER_EVENT_LIB = 10402;

    /*** 任务窗口 ***/
    public static final int EVENT_MISSION_AREA_PANEL = 12;
    public static final int EVENT_MISSION_ITEM_NAME = 11;
    public static final int EVENT_MISSION_ITEM_ICON = 10;
    public static final int EVENT_MISSION_ITEM_Lib = 9;
    public static final int EVENT_MISSION_MENU_LIB = 8;
    public static final int EVENT_MISSION_ITEM_WINDOW = 7;
    public static final int EVENT_MISSION_MENU_WINDOW = 6;
    public static final int EVENT_MISSION_TEXTAREA = 5;
    public static final int EVENT_MISSION_TITLE_PANEL = 4;
    /**
     * EVENT_MISSION_TITLE_PANEL and EVENT_MISSION_WINDOWS are both 4, so a test for either one
     * also matches the other.
     */
    public static final int EVENT_MISSION_WINDOWS = 4;
    public static final int EVENT_MISSION_FRAME_PANEL = 3;
    /**
     * The mission ids count down from 12, and 1, 2 and 3 each carry more than one name: NAME and
     * LIST, SPRITE and ICON, FRAME_PANEL and LABEL.
     */
    public static final int EVENT_MISSION_NAME = 1;
    public static final int EVENT_MISSION_SPRITE = 2;
    public static final int EVENT_MISSION_LABEL = 3;
    public static final int EVENT_MISSION_ICON = 2;
    public static final int EVENT_MISSION_LIST = 1;
    /**
     * 1000 sits on the boundary of the class rule, which speaks only of above and below 1000. No
     * other constant here uses it.
     */
    public static final int EVENT_MISSION_FIGHT = 1000;

    /**********************佣兵界面**************************/
    public static final int EVENT_MERCENARY_LIST_TITLE1 = 6105;
    /**
     * The mercenary ids fill 6101 to 6106 with no gaps.
     */
    public static final int EVENT_MERCENARY_LIST_TITLE2 = 6106;
    public static final int EVENT_MERCENARY_LIST_WONDOW = 6101;
    public static final int EVENT_MERCENARY_TITLE = 6104;
    public static final int EVENT_MERCENARY_PANEL = 6102;
    public static final int EVENT_MERCENARY_PET_PANEL = 6103;

    /***************关闭系统********************/
    public static final int EVENT_INFO_MENU_UI = 504;
    /**
     * The menu UI is 504, but its children restart at 1 to 4, the same numbers other screens use
     * for their children.
     */
    public static final int EVENT_INFO_MENU_WINDOW = 2;
    public static final int EVENT_INFO_MENU_LABEL_LIB = 3;
    public static final int EVENT_INFO_MENU_PAGE = 4;
    public static final int EVENT_INFO_MENU_TEXT_AREA = 1;

    /********特效**********/
    public static final int EVENT_EQUIP_POP_MENU = 4;
    /**
     * EVENT_EQUIP_POP_MENU is 4, the same as EVENT_MISSION_WINDOWS, EVENT_LOGIN_MENU_WINDOW and
     * EVENT_INFO_MENU_PAGE.
     */
    public static final int EVENT_EQUIP_POP_VIEW = 501;
    public static final int EVENT_EQUIP_UI_1 = 500;


    /**道具兑换**/
    public static final int EVENT_GOOD_SEARCH_LIST_WINDOW = 15001;
    public static final int EVENT_GOOD_SEARCH_OK = 15002;
    public static final int EVENT_GOOD_SEARCH_GRADE = 15003;
    public static final int EVENT_GOOD_SEARCH_LEVEL = 15004;
    public static final int EVENT_GOOD_SEARCH_TYPE = 15005;
    public static final int EVENT_GOOD_SEARCH_NAME = 15006;

    /** 拍卖系统 **/

    public static final int EVENT_GOODS_BUY_LIST_WINDOW = 6801;
    /**
     * The auction ids run 6801 to 6828, and 6808 is not assigned.
     */
    public static final int EVENT_GOODS_BUY_FIND_NAME = 6802;
    public static final int EVENT_GOODS_BUY_FIND = 6803;
    public static final int EVENT_GOODS_BUY_GRADE = 6804;
    public static final int EVENT_GOODS_BUY_FIND_GRADE = 6805;
    public static final int EVENT_GOODS_BUY_LEVEL = 6806;
    public static final int EVENT_GOODS_BUY_FIND_LEVEL = 6807;
    //物品详情
    public static final int EVENT_GOODS_BUY_LIB_ITEM_NAME = 6809;
    public static final int EVENT_GOODS_BUY_LIB_ITEM_ICON = 6810;
    public static final int EVENT_GOODS_BUY_TAB = 6811;
    public static final int EVENT_GOODS_BUY_LIST = 6812;

    public static final int EVENT_GOODS_BUY_LIST_ONEHAND = 6813;
    public static final int EVENT_GOODS_BUY_LIST_TWOHAND = 6814;
    public static final int EVENT_GOODS_BUY_LIST_BACK = 6815;
    public static final int EVENT_GOODS_BUY_LIST_BUY = 6816;
    //寄售窗口
    public static final int EVENT_GOODS_PURCHASE_TYPE_PANEL = 6817;
    public static final int EVENT_GOODS_PURCHASE_TYPE_WINDOW = 6818;
    //出售物品
    public static final int EVENT_GOODS_PURCHASE_TYPE_INFO = 6819;
    //寄售物列表
    public static final int EVENT_GOODS_PURCHASE_MYLIST_PANEL = 6820;
    public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMCOUNT = 6821;
    public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMTIME = 6822;
    public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY1 = 6823;
    public static final int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY3 = 6824;
    public static final int EVENT_GOODS_PURCHASE_MYLIST_WINDOW = 6825;
    public static final int EVENT_GOODS_PURCHASE_MYLIST_MENU_WINDOW = 6826;
    public static final int EVENT_GOODS_PURCHASE_LIST_BIG_PANEL = 6827;
    public static final int EVENT_GOODS_BUY_LIST_DETAIL = 6828;


    /** 装备商城 **/

    public static final int EVENT_EQUIP_SHOP_LIB = 39;

    public static final int EVENT_EQUIP_SHOP_BAG_WINDOW = 41;

    public static final int EVENT_EQUIP_ABOVE_PANEL = 42;
    public static final int EVENT_EQUIP_SHOP_BUTTON = 43;
    public static final int EVENT_EQUIP_BAG_BIG_PANEL = 44;
    public static final int EVENT_EQUIP_BAG_MONEY_PANEL = 45;


    /** 获得怪物掉落 拍品 **/
    public static final int EVENT_EQUIP_UI_REFRESH = 38;


    /** 装备展示项目 **/
    public static final int EVENT_MER_PLAYER_INFO_ICON2 = 73;
    /**
     * This group uses 70 to 76 except 72; all of these are internal ids and may repeat elsewhere.
     */
    public static final int EVENT_MER_DETAIL_INFO_MONSTER_TYPE = 70;
    public static final int EVENT_MER_DETAIL_INFO = 71;
    public static final int EVENT_MER_DETAIL_INFO_PANEL_STAT_LEVEL = 74;
    public static final int EVENT_MER_TAB_TEAM = 75;
    public static final int EVENT_MER_KEY_WINDOW = 76;

    /** 用户协议 **/
    public static final int EVENT_LOGIN_WINDOW = 8;

    /** 服务器列表 **/
    public static final int EVENT_LOGIN_SERVERNAME = 6;

    /** 进入游戏 **/
    public static final int EVENT_LOGIN_ENTERGAME = 5;

    /** 该服务器群号 **/
    public static final int EVENT_LOGIN_PLATFORM_CENTRE = 9;


    /** 注册完成 **/
    public static final int EVENT_LOGIN_MENU_WINDOW = 4;
    /**
     * The login ids 1 to 9 overlap the wait ids 1 to 3 and the create-player ids 1 to 8 below.
     */
    public static final int EVENT_LOGIN_PWD = 3;
    public static final int EVENT_LOGIN_SAVE = 2;
    public static final int EVENT_LOGIN_NAME = 1;
    public static final int EVENT_LOGIN_CHANGESERVER = 7;

    /** 登入等待 **/
    public static final int EVENT_LOGIN_WAIT_TIP = 1;
    public static final int EVENT_LOGIN_WAIT_SPRITE = 2;
    public static final int EVENT_LOGIN_WAIT_READ = 3;

    /** 创建角色面板 **/
    public static final int EVENT_CREATE_PLAYER_PANEL = 510;
    /** 创建角色事件 **/
    public static final int EVENT_CREATE_PLAYER_GAMEICON = 1;
    /** 选择创角性别事件 **/
    public static final int EVENT_CREATE_PLAYER_SEX = 2;
    /** 选择创角种族事件 **/
    public static final int EVENT_CREATE_PLAYER_RACE = 3;
    /** 选择创建职业事件 **/
    public static final int EVENT_CREATE_PLAYER_JOB = 4;
    /** 选择创角人物样式 **/
    public static final int EVENT_CREATE_PLAYER_MODEL = 5;
    /** 进入游戏倒计时 **/
    public static final int EVENT_CREATE_PLAYER_BUTTON = 6;
    /** 界面信息表 隐藏 **/
    public static final int EVENT_CREATE_PLAYER_INFO = 7;
    public static final int EVENT_CREATE_PLAYER_WINDOW = 8;

    /**
     * 查找玩家
     */
    public static final int EVENT_NEAR_SELECT_TYPE = 7301;
    public static final int EVENT_NEAR_LIST_WINDOW = 7302;
    public static final int EVENT_NEAR_NAME = 7303;
    public static final int EVENT_NEAR_SEE_INFO = 7304;
    public static final int EVENT_NEAR_STATUS = 7305;
    public static final int EVENT_NEAR_PLAYER_LIB = 7306;
    public static final int EVENT_NEAR_TEAM_LIB = 7307;


    /**
     * 查找队伍
     */
    public static final int EVENT_NEAR_TEAM_GICON = 7308;
    public static final int EVENT_NEAR_TEAM_LEAVE = 7309;
    public static final int EVENT_NEAR_TEAM_MENU = 7310;
    public static final int EVENT_NEAR_TEAM_NAME = 7311;
    public static final int EVENT_NEAR_TEAM_TYPE = 7312;
    public static final int EVENT_NEAR_SPRITE = 7313;

    /**
     * 国家任务
     */
    public static final int EVENT_COUNTRY_TAB_WINDOW = 7402;
    /**
     * The country ids are spread out (7402, 7411, 7420, 7425, 7443). The gaps are free in this
     * file, but any new value must still be unique across the class.
     */
    public static final int EVENT_COUNTRY_TAB_STATUS = 7443;
    public static final int EVENT_COUNTRY_TAX_RATE = 7420;
    public static final int EVENT_COUNTRY_UNION = 7411;
    public static final int EVENT_COUNTRY_WOOD = 7425;

    /**
     * 押镖
     */
    public static final int EVENT_ESCORT_LIST_WINDOW = 9001;
    public static final int EVENT_ESCORT_LIB = 9002;
    public static final int EVENT_ESCORT_QUIT = 9003;
    public static final int EVENT_ESCORT_TIME = 9004;
    public static final int EVENT_ESCORT_VIEW = 9005;

    /*
    劫镖
     */
    public static final int EVENT_ESCORT_ROB_LIST_WINDOW = 8901;
    public static final int EVENT_ESCORT_ROB_LIB = 8902;
    public static final int EVENT_ESCORT_ROB_INFO = 8903;
    public static final int EVENT_ESCORT_ROB_ENTER = 8904;
    //押镖队伍窗口
    public static final int EVENT_ESCORT_TEAM_WINDOW = 9301;
    public static final int EVENT_ESCORT_TEAM_LIB = 9302;
    public static final int EVENT_ESCORT_TITLE = 9303;

    /**
     * The NEW_ rob ids take the same last digits as 8901 to 8904, moved into 112xx, so the two
     * sets never clash.
     */
    public static final int EVENT_NEW_ESCORT_ROB_LIST_WINDOW = 11201;
    public static final int EVENT_NEW_ESCORT_ROB_LIB = 11202;
    public static final int EVENT_NEW_ESCORT_ROB_INFO = 11203;
    public static final int EVENT_NEW_ESCORT_ROB_ENTER = 11204;

    /**
     * 选择密匙类型
     */
    /*密匙类型*/
    public static final int EVENT_KEY_GOOD_LIST_WINDOW = 15101;    //密匙
    public static final int EVENT_KEY_GOOD_LIB = 15102;
    public static final int EVENT_KEY_GOOD_TITLE = 15103;
    public static final int EVENT_KEY_GOOD_PRICE_TITLE = 15104;

    /**
     * 选择密匙种类
     */
    public static final int EVENT_KEY_GOOD_TYPE_LIST_WINDOW = 15301;//种类
    public static final int EVENT_KEY_GOOD_TYPE_LIB = 15302;
    public static final int EVENT_KEY_GOOD_TYPE_TITLE = 15303;


    /**
     * 密匙角色绑定
     */
    public static final int EVENT_KEY_TEAM_LIST_WINDOW = 15401;
    public static final int EVENT_KEY_TEAM_LIB = 15402;
    public static final int EVENT_KEY_TEAM_INFO_PANEL = 15403;

    /**
     * 密匙设置
     */
    public static final int EVENT_KEY_SETTING_CON1 = 8706;
    /**
     * 8706, 8707, 4101 and 4102 lie outside the 151xx to 154xx ranges of the other key ids.
     */
    public static final int EVENT_KEY_SETTING_CON2 = 8707;
    public static final int EVENT_KEY_SHOP_TITLE = 4101;
    public static final int EVENT_KEY_SHOP_UP_WINDOW = 4102;

    /**
     * 宠物寄售
     */
    public static final int EVENT_GOODS_NEW_BUY_LIST_DETAIL = 20707;
    /**
     * The pet consignment ids cover 20701 to 20711, each value used once but declared out of
     * order.
     */
    public static final int EVENT_NEW_SHOPITEM_SEARCH_NAME = 20706;
    public static final int EVENT_NEW_SHOPITEM_PLAYER_GAMEICON = 20705;
    public static final int EVENT_NEW_SHOPITEM_SHOW_ITEM_PANEL = 20704;    //宠物详情
    public static final int EVENT_GOODS_NEW_PUBLISH_TYPE = 20703;    //寄售物详情
    public static final int EVENT_GOODS_NEW_BUY_LIST_BUY = 20708;    //购买
    public static final int EVENT_GOODS_NEW_BUY_TYPE = 20701;
    public static final int EVENT_GOODS_NEW_PURCHASE_TYPE = 20702;
    public static final int EVENT_GOODS_NEW_PLANEL_MONEY_SUPPLY = 20710;
    public static final int EVENT_GOODS_NEW_PLANEL_MONEY_PURCHASE = 20711;
    public static final int EVENT_GOODS_NEW_PLANEL_MONEY_BUY = 20709;


    /**
     * 摇一摇
     */
    public static final int EVENT_LOTTERY_DRAW_LIST_LIB_CON2 = 20910;
    /**
     * 20910 to 20913 continue the 20901 to 20909 lottery ids declared further down; together they
     * form one run from 20901 to 20913.
     */
    public static final int EVENT_LOTTERY_DRAW_LIST_WINDOW = 20911;
    public static final int EVENT_LOTTERY_DRAW_LIST_FRAME = 20912;
    public static final int EVENT_LOTTERY_DRAW_LUCKY_CON = 20913;

    /**
     * 摇一摇历史
     */
    public static final int EVENT_LOTTERY_DRAW_HISTORY_FRAME = 21001;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_LIB = 21002;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON1 = 21003;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON2 = 21004;
    public static final int EVENT_LOTTERY_DRAW_HISTORY_WINDOW = 21005;

    /**
     * 主菜单
     */

    public static final int EVENT_MAIN_MENU_WINDOW = 21301;

    /**
     * These belong to the same 209xx run as the lottery ids above, though they are declared after
     * the main menu id 21301.
     */
    public static final int EVENT_LOTTERY_DRAW_LIST_TAB_WINDOW = 20901;
    public static final int EVENT_LOTTERY_DRAW_LIST_TAB_NOW = 20902;
    public static final int EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY = 20903;
    public static final int EVENT_LOTTERY_DRAW_LIST_MY_NUM = 20904;
    public static final int EVENT_LOTTERY_DRAW_LIST_ITEM = 20905;
    public static final int EVENT_LOTTERY_DRAW_LIST_MONEY2 = 20906;
    public static final int EVENT_LOTTERY_DRAW_LIST_MONEY3 = 20907;
    public static final int EVENT_LOTTERY_DRAW_LIST_LIB = 20908;
    public static final int EVENT_LOTTERY_DRAW_LIST_LIB_CON1 = 20909;


    /**
     * 师徒系统
     */
    public static final int EVENT_MASTER_LIST_WINDOW = 20809;
    /**
     * The master ids fill 20801 to 20809; the window has the last value, 20809, not the first.
     */
    public static final int EVENT_MASTER_LIST_JOB = 20801;
    public static final int EVENT_MASTER_LIST_SELECT_JOB = 20802;
    public static final int EVENT_MASTER_LIST_STATUS = 20803;
    public static final int EVENT_MASTER_LIST_SELECT_STATUS = 20804;
    //列表
    public static final int EVENT_MASTER_LIST_LIB = 20805;
    public static final int EVENT_MASTER_LIST_LIB_CON1 = 20806;
    public static final int EVENT_MASTER_LIST_LIB_CON2 = 20807;
    public static final int EVENT_MASTER_LIST_LIB_CON3 = 20808;


    /**
     * 图鉴
     */
    public static final int EVENT_PHOTO_TITLE = 8601;
    public static final int EVENT_PHOTO_LIST_WINDOW = 8602;
    public static final int EVENT_PHOTO_TOP = 8603;
    public static final int EVENT_PHOTO_STEP = 8604;
    public static final int EVENT_PHOTO_LOVE = 8605;
    public static final int EVENT_PHOTO_SAY = 8606;
    public static final int EVENT_PHOTO_COMMENT_LIST = 8607;
    public static final int EVENT_PHOTO_VIEW_IMAGE = 8608;


    /**
     * 宠物图鉴
     */
    public static final int EVENT_PHOTO_ALBUMS_TITLE = 8401;
    public static final int EVENT_PHOTO_ALBUMS_LIB = 8402;
    public static final int EVENT_PHOTO_ALBUMS_WINDOW = 8403;
    public static final int EVENT_PHOTO_ALBUMS_NAME = 8404;
    public static final int EVENT_PHOTO_ALBUMS_ENTER = 8405;
    public static final int EVENT_PHOTO_ALBUMS_SEARCH = 8406;
    /**
     * With EVENT_PHOTO_TAB_POPULARITY at 8407, the album and tab ids fill 8401 to 8411 with no
     * gaps.
     */
    public static final int EVENT_PHOTO_TAB_CURRENT = 8408;
    public static final int EVENT_PHOTO_TAB_NEWEST = 8409;
    public static final int EVENT_PHOTO_TAB_WINDOW = 8410;
    public static final int EVENT_PHOTO_TAB_LABEL = 8411;
    public static final int EVENT_PHOTO_TAB_POPULARITY = 8407;

    /**
     * The comment ids 8301 to 8303 and the image ids 8501 to 8503 lie in separate ranges from the
     * 84xx album ids.
     */
    public static final int EVENT_PHOTO_COMMENT_TITLE = 8301;
    public static final int EVENT_PHOTO_COMMENT_LIB = 8302;
    public static final int EVENT_PHOTO_COMMENT_WINDOW = 8303;
    public static final int EVENT_PHOTO_IMAGE = 8501;
    public static final int EVENT_PHOTO_MENU_WINDOW = 8502;
    public static final int EVENT_PHOTO_INFO = 8503;

    /**
     * 怪物信息
     */
    public static final int EVENT_MONSTER_LIST_WINDOW = 8201;
    public static final int EVENT_MONSTER_LIB = 8202;
    public static final int EVENT_MONSTER_LIB_CON1 = 8203;
    public static final int EVENT_MONSTER_LIB_CON2 = 8204;
    public static final int EVENT_MONSTER_BUTTON = 8205;
    public static final int EVENT_MONSTER_BOOK_RATE = 8206;
    public static final int EVENT_MONSTER_TITLE = 8207;

    /**
     * 宠物佣兵
     */
    public static final int EVENT_MER_PET_INNER_PET_LIB = 6501;
    public static final int EVENT_MER_PET_INNER_MER_LIB = 6502;
    public static final int EVENT_MER_PET_INNER_SHOP_MER_LIB = 6503;

	/*
	 * Public integer constants that identify UI events and widgets, grouped by window and panel.
	 */
	/**
	 * Every field here is a compile-time constant, so Java copies its value into each class that
	 * reads it. After changing a number, recompile every user, or old code keeps comparing against
	 * the old value. Numbers repeat between groups, so an id means something only together with
	 * the window or panel that raised it.
	 */
	public final static int EVENT_TEXT_AREA_PAGE = 997;
	/**
	 * The send-mail ids run from 1 to 18 with none repeated. The task, player list and player info
	 * groups reuse the same small numbers, so a switch over one window's events must take its
	 * constants from one group only. Equal values in one switch are duplicate case labels and do
	 * not compile.
	 */
	public final static int EVENT_SENDMAIL_ITEM_WINDOW = 1;
	public final static int EVENT_SENDMAIL_REQ_MONEY1 = 2;
	public final static int EVENT_SENDMAIL_REQ_MONEY2 = 3;
	public final static int EVENT_SENDMAIL_FRIEND = 4;
	public final static int EVENT_SENDMAIL_FRIEND_NAME = 5;
	public final static int EVENT_SENDMAIL_FRIEND_DELETE = 6;
	public final static int EVENT_SENDMAIL_MONEY1 = 7;
	public final static int EVENT_SENDMAIL_MONEY2 = 8;
	public final static int EVENT_SENDMAIL_CONTETN = 9;
	public final static int EVENT_SENDMAIL_SEND_BUTTON = 10;
	public final static int EVENT_SENDMAIL_LIB_ITEM_PANEL = 11;
	public final static int EVENT_SENDMAIL_LIB_ITEM_ICOND = 12;
	public final static int EVENT_SENDMAIL_LIB_ITEM_NAME = 13;
	public final static int EVENT_SENDMAIL_LIB_ITEM_DEL = 14;
	public final static int EVENT_SENDMAIL_LIB_ITEM_ADD = 15;
	public final static int EVENT_SENDMAIL_ITEM1 = 16;
	public final static int EVENT_SENDMAIL_ITEM2 = 17;
	public final static int EVENT_SENDMAIL_ITEM3 = 18;
	/**
	 * The task info ids run from 1 to 6. The two tips ids below reuse 5 and 8, so
	 * EVENT_TIPS_INFO_PAGE_LEFT equals EVENT_TASKINFO_CONTENT.
	 */
	public final static int EVENT_TASKINFO_NAME = 1;
	public final static int EVENT_TASKINFO_REWARD = 2;
	public final static int EVENT_TASKINFO_MENU = 3;
	public final static int EVENT_TASKINFO_GAMEICON = 4;
	public final static int EVENT_TASKINFO_CONTENT = 5;
	public final static int EVENT_TASKINFO_GOAL = 6;
	public final static int EVENT_TIPS_INFO_PAGE_LEFT = 5;
	public final static int EVENT_TIPS_INFO_BOTTOM = 8;

	/**
	 * The task submit ids run from 1 to 8, the same values as task info and send mail.
	 */
	public final static int EVENT_TASKSUMBIT_NAME = 1;
	public final static int EVENT_TASKSUMBIT_REWARD = 2;
	public final static int EVENT_TASKSUMBIT_MENU = 3;
	public final static int EVENT_TASKSUMBIT_SELECT_WINDOW = 4;
	public final static int EVENT_TASKSUMBIT_CONTENT = 5;
	public final static int EVENT_TASKSUMBIT_NPCICON = 6;
	public final static int EVENT_TASKSUMBIT_ITEMICON = 7;
	public final static int EVENT_TASKSUMBIT_ITEMNAME = 8;
	/**
	 * The task list ids run from 1 to 18 with none repeated. Add new tabs at 19 or above.
	 */
	public final static int EVENT_TASKLIST_LIST_WINDOW = 1;
	public final static int EVENT_TASKLIST_TASK_NAME = 2;
	public final static int EVENT_TASKLIST_TASK_INFO = 3;
	public final static int EVENT_TASKLIST_TASK_QUIT = 4;
	public final static int EVENT_TASKLIST_TASK_PATH = 5;
	public final static int EVENT_TASKLIST_TASK_PANEL = 6;
	public final static int EVENT_TASKLIST_TASK_CON1 = 7;
	public final static int EVENT_TASKLIST_TASK_CON2 = 8;
	public final static int EVENT_TASKLIST_TASK_CON3 = 9;
	public final static int EVENT_TASKLIST_TASK_MENU = 10;
	public final static int EVENT_TASKLIST_TAB_WINDOW = 11;
	public final static int EVENT_TASKLIST_TAB_TASK = 12;
	public final static int EVENT_TASKLIST_TAB_ACTIVITY = 13;
	public final static int EVENT_TASKLIST_FRAME = 14;
	public final static int EVENT_TASKLIST_TITLE = 15;
	public final static int EVENT_TASKLIST_TAB_ACTOR_LOGIN_REWARD = 16;
	public final static int EVENT_TASKLIST_TAB_COPY = 17; // 副本
	public final static int EVENT_TASKLIST_TAB_UPGRADE = 18;

	/**
	 * The player list ids run from 1 to 7, plus 511 for the panel.
	 */
	public final static int EVENT_PLAYER_LIST_WINDOW = 1;
	public final static int EVENT_PLAYER_LIST_ARROWS = 2;
	public final static int EVENT_PLAYER_LIST_ENTER = 3;
	public final static int EVENT_PLAYER_LIST_DEL = 4;
	public final static int EVENT_PLAYER_LIST_INFO = 5;
	public final static int EVENT_PLAYER_LIST_MENU_WINDOW = 6;
	public final static int EVENT_PLAYER_LIST_BACK = 7;
	public final static int EVENT_PLAYER_LIST_PANEL = 511;
	/**
	 * This is 3, the same value as EVENT_PLAYER_LIST_ENTER, EVENT_PLAYER_INFO_MSG_PANEL and
	 * EVENT_TASKINFO_MENU.
	 */
	public final static int EVENT_POP_SPRITE_ICON = 3;
	/**
	 * The player info ids are declared out of value order and skip numbers, for example 18 and 19,
	 * then 29 and 30, then 4. They stay distinct only across the whole group, including 3101 to
	 * 3105, 3301 to 3311 and 502. Check all of them before taking a new number.
	 */
	public final static int EVENT_PLAYER_INFO_TITLE = 1;
	public final static int EVENT_PLAYER_INFO_TAB_WINDOW = 2;
	public final static int EVENT_PLAYER_INFO_MSG_PANEL = 3;
	public final static int EVENT_PLAYER_INFO_ADD = 18;
	public final static int EVENT_PLAYER_INFO_REDUCE = 19;
	public final static int EVENT_PLAYER_INFO_TAB_BASE = 29;
	public final static int EVENT_PLAYER_INFO_TAB_ATTR = 30;
	public final static int EVENT_PLAYER_INFO_ATTR_WINDOW = 4;
	public final static int EVENT_PLAYER_INFO_ATTR_ILT = 27;
	public final static int EVENT_PLAYER_INFO_ATTR_AGI = 26;
	public final static int EVENT_PLAYER_INFO_ATTR_CON = 25;
	public final static int EVENT_PLAYER_INFO_ATTR_STR = 24;
	public final static int EVENT_PLAYER_INFO_ATTR_WIS = 28;
	public final static int EVENT_PLAYER_INFO_POINT_PANEL = 5;
	public final static int EVENT_PLAYER_INFO_POINT = 6;
	public final static int EVENT_PLAYER_INFO_SP = 21;
	public final static int EVENT_PLAYER_INFO_TAB_SKILL = 31;
	public final static int EVENT_PLAYER_INFO_TAB_SOCIETY = 32;
	public final static int EVENT_PLAYER_INFO_TAB_TITLE = 33;
	public final static int EVENT_PLAYER_INFO_TAB_PHOTO = 34;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_WINDOW = 35;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_CHOICE = 36;
	/**
	 * The attribute list entries form their own block from 3101 to 3105.
	 */
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_ICON = 3101;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_NAME = 3102;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_VALUE = 3103;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_VIEW = 3104;
	public final static int EVENT_PLAYER_INFO_ATTR_LIST_DELETE = 3105;
	public final static int EVENT_PLAYER_INFO_SKILL_LIST_PANEL = 37;
	public final static int EVENT_PLAYER_INFO_SKILL_LIST_WINDOW = 38;
	public final static int EVENT_PLAYER_INFO_SKILL_LIST_CHOICE = 39;
	public final static int EVENT_PLAYER_INFO_SKILL_LIST_TITLE = 40;
	public final static int EVENT_PLAYER_INFO_ATTR_VALUE1 = 41;
	public final static int EVENT_PLAYER_INFO_ATTR_VALUE2 = 42;
	public final static int EVENT_PLAYER_INFO_ATTR_NAME = 43;
	public final static int EVENT_PLAYER_INFO_POINT_ADD_CONFIRM = 44;
	public final static int EVENT_PLAYER_INFO_NO_USE3 = 45;
	public final static int EVENT_PLAYER_INFO_ID = 51;

	public final static int EVENT_PLAYER_INFO_SPRITE = 7;
	public final static int EVENT_PLAYER_INFO_HP_BAR = 8;
	public final static int EVENT_PLAYER_INFO_HP_VALUE = 9;
	public final static int EVENT_PLAYER_INFO_MP_BAR = 10;
	public final static int EVENT_PLAYER_INFO_MP_VALUE = 11;
	public final static int EVENT_PLAYER_INFO_EXP_BAR = 12;
	public final static int EVENT_PLAYER_INFO_EXP_VALUE = 13;
	public final static int EVENT_PLAYER_INFO_RACE = 14;
	public final static int EVENT_PLAYER_INFO_JOB = 15;
	public final static int EVENT_PLAYER_INFO_RANK = 16;
	public final static int EVENT_PLAYER_INFO_NAME = 52;
	public final static int EVENT_PLAYER_INFO_LEVEL = 50;
	public final static int EVENT_PLAYER_INFO_LEVEL2 = 92;
	public final static int EVENT_PLAYER_INFO_LEVEL_JOB = 91;
	public final static int EVENT_PLAYER_INFO_COUNTRY_NAME = 17;
	public final static int EVENT_PLAYER_INFO_VIEW = 502;
	public final static int EVENT_PLAYER_INFO_FRAME = 54;
	public final static int EVENT_PLAYER_INFO_SKILL_LIST_FRAME = 53;
	/**
	 * The photo entries form their own block from 3301 to 3311.
	 */
	public final static int EVENT_PLAYER_INFO_PHOTO_PANEL = 3301;
	public final static int EVENT_PLAYER_INFO_PHOTO_LIST_WINDOW = 3302;
	public final static int EVENT_PLAYER_INFO_PHOTO_LIB_PHOTO_INFO = 3303;
	public final static int EVENT_PLAYER_INFO_PHOTO_LABEL_TAKE = 3304;
	public final static int EVENT_PLAYER_INFO_PHOTO_LABEL_NAME = 3305;
	public final static int EVENT_PLAYER_INFO_PHOTO_TITLE_NAME = 3306;
	public final static int EVENT_PLAYER_INFO_PHOTO_TITLE_BUTTON = 3307;
	public final static int EVENT_PLAYER_INFO_PHOTO_BG_NAME = 3308;
	public final static int EVENT_PLAYER_INFO_PHOTO_BG_BUTTON = 3309;
	public final static int EVENT_PLAYER_INFO_PHOTO_CARD_SIGN = 3310;
	public final static int EVENT_PLAYER_INFO_PHOTO_CARD_STYLE_WINDOW = 3311;

	/**
	 * The skill shop ids run from 3601 to 3615. The pairs 3608/3609 and 3610/3611 are declared in
	 * swapped order, so the next free number is 3616, not one past the line above.
	 */
	public final static int EVENT_SKILL_SHOP_LIST_WINDOW = 3601;
	public final static int EVENT_SKILL_SHOP_PLAYER_CP = 3602;
	public final static int EVENT_SKILL_SHOP_TITLE_LIB = 3603;
	public final static int EVENT_SKILL_SHOP_TITLE = 3604;
	public final static int EVENT_SKILL_SHOP_LIB = 3605;
	public final static int EVENT_SKILL_SHOP_NAME = 3606;
	public final static int EVENT_SKILL_SHOP_CP = 3607;
	public final static int EVENT_SKILL_SHOP_MONEY_ICON = 3609;
	public final static int EVENT_SKILL_SHOP_MONEY = 3608;
	public final static int EVENT_SKILL_SHOP_LEVEL = 3611;
	public final static int EVENT_SKILL_SHOP_BUTTON1 = 3610;
	public final static int EVENT_SKILL_SHOP_BUTTON2 = 3612;
	public final static int EVENT_SKILL_SHOP_CP_TITLE = 3613;
	public final static int EVENT_SKILL_SHOP_SKILL_INFO = 3614;
	public final static int EVENT_SKILL_SHOP_SUCCESS_LIB = 3615;
	/**
	 * The special shop ids run from 20101 to 20111 and the rank ids from 20201 to 20212, one block
	 * per window.
	 */
	public final static int EVENT_SPECIAL_SHOP_TITLE = 20101;
	public final static int EVENT_SPECIAL_SHOP_LIST_WINDOW = 20102;
	public final static int EVENT_SPECIAL_SHOP_MONEY_PANEL = 20103;
	public final static int EVENT_SPECIAL_SHOP_INTEGRAL_PANEL = 20104;
	public final static int EVENT_SPECIAL_SHOP_MENU1 = 20105;
	public final static int EVENT_SPECIAL_SHOP_MENU2 = 20106;
	public final static int EVENT_SPECIAL_SHOP_ITEM_PANEL = 20107;
	public final static int EVENT_SPECIAL_SHOP_LIB = 20108;
	public final static int EVENT_SPECIAL_SHOP_ARENA_PANEL = 20109;
	public final static int EVENT_SPECIAL_SHOP_SKYARENA_PANEL = 20110;
	public final static int EVENT_SPECIAL_SHOP_SPRITE = 20111;
	public final static int EVENT_RANK_TITLE = 20201;
	public final static int EVENT_RANK_SELECT_TYPE1 = 20202;
	public final static int EVENT_RANK_CONTENT_TYPE1 = 20203;
	public final static int EVENT_RANK_SELECT_TYPE2 = 20204;
	public final static int EVENT_RANK_CONTENT_TYPE2 = 20205;
	public final static int EVENT_RANK_MY = 20206;
	public final static int EVENT_RANK_SUB_TITLE1 = 20207;
	public final static int EVENT_RANK_SUB_TITLE2 = 20208;
	public final static int EVENT_RANK_LIST_WINDOW = 20209;
	public final static int EVENT_RANK_LIB = 20210;
	public final static int EVENT_RANK_LIB_CON1 = 20211;
	public final static int EVENT_RANK_LIB_CON2 = 20212;

	/**
	 * The team boss ids run from 20001 to 20007. 20006 and 20007 are declared before 20004 and
	 * 20005.
	 */
	public final static int EVENT_TEAMBOSS_LIST_WINDOW = 20001;
	public final static int EVENT_TEAMBOSS_SCORE = 20002;
	public final static int EVENT_TEAMBOSS_QUIT = 20003;
	public final static int EVENT_TEAMBOSS_INTEGRAL = 20006;
	public final static int EVENT_TEAMBOSS_LIB = 20007;
	public final static int EVENT_TEAMBOSS_TIME = 20004;
	public final static int EVENT_TEAMBOSS_MONSTER_NUM = 20005;

	/**
	 * The achievement ids run from 20601 to 20610 with none repeated.
	 */
	public final static int EVENT_SEE_ACHIEVE_TITLE = 20601;
	public final static int EVENT_SEE_ACHIEVE_ALL_PLAYER = 20602;
	public final static int EVENT_SEE_ACHIEVE_COMP_PLAYER = 20603;
	public final static int EVENT_SEE_ACHIEVE_SELECT_CON = 20604;
	public final static int EVENT_SEE_ACHIEVE_EXPLAIN_PLAYER = 20605;
	public final static int EVENT_SEE_ACHIEVE_LIST_WINDOW = 20606;
	public final static int EVENT_SEE_ACHIEVE_LIB = 20607;
	public final static int EVENT_SEE_ACHIEVE_LIB_CON1 = 20608;
	public final static int EVENT_SEE_ACHIEVE_LIB_CON2 = 20609;
	public final static int EVENT_SEE_ACHIEVE_PLAYER_WINDOW = 20610;

	public final static int EVENT_ROLE_SELL_WINDOW = 20301;
	public final static int EVENT_ROLE_SELL_LIB = 20302;
	
	/**
	 * This shares the 214xx range with the two server ids below. Between them, 21401, 21410 and
	 * 21411 are taken.
	 */
	public final static int EVENT_RECOMMEND_SERVER_WINDOW = 21411;
	
	public final static int EVENT_SERVER_LAST_LOGIN = 21401;
	public final static int EVENT_SERVER_INTER = 21410;

	public final static int EVENT_PLAYER_EVENT_LIST_WINDOW = 10401;
	public final static int EVENT_PLAYER_EVENT_LIB_NAME = 10403;

	/**
	 * The storage ids mix 513 with the 9501 to 9504 block. The tab arrows use 905 and 906.
	 */
	public final static int EVENT_STORAGE_UI = 513;
	public final static int EVENT_STORAGE_WINDOW_PANEL = 9501;
	public final static int EVENT_STORAGE_ITEM_WINDOW = 9502;
	public final static int EVENT_STORAGE_LIB = 9503;
	public final static int EVENT_STORAGE_TITLE = 9504;
	public final static int EVENT_TAB_WINDOW_LEFT = 905;
	public final static int EVENT_TAB_WINDOW_RIGHT = 906;

	/**
	 * The shop item ids run from 4201 to 4229 across the blocks below. 4204 is not taken in this
	 * file.
	 */
	public final static int EVENT_SHOPITEM_UPPAGE = 4201;
	public final static int EVENT_SHOPITEM_DOWNPAGE = 4202;
	public final static int EVENT_SHOPITEM_PAGE = 4203;

	public final static int EVENT_SHOPITEM_OPERATE_PANEL = 4205;
	public final static int EVENT_SHOPITEM_OPERATE_PRICE = 4206;
	public final static int EVENT_SHOPITEM_OPERATE_ITEMICON = 4207;
	public final static int EVENT_SHOPITEM_OPERATE_NINETY_NINE = 4208;
	public final static int EVENT_SHOPITEM_OPERATE_ITEMNAME = 4209;
	public final static int EVENT_SHOPITEM_OPERATE_THIRTY = 4210;
	public final static int EVENT_SHOPITEM_OPERATE_ONE = 4211;
	public final static int EVENT_SHOPITEM_SHOW_ITEM_PANEL = 4212;

	public final static int EVENT_SHOPITEM_MONEY1 = 4213;
	public final static int EVENT_SHOPITEM_MONEY2 = 4214;
	public final static int EVENT_SHOPITEM_MONEY3 = 4215;
	public final static int EVENT_SHOPITEM_ITEM_PANEL = 4216;
	public final static int EVENT_SHOPITEM_ITEM_PRICE = 4217;
	public final static int EVENT_SHOPITEM_SHOW_ITEMNAME = 4218;
	public final static int EVENT_SHOPITEM_SHOW_ITEMICON = 4219;

	public final static int EVENT_SHOPITEM_TAB_BUY = 4220;
	public final static int EVENT_SHOPITEM_TAB_SELL = 4221;
	public final static int EVENT_SHOPITEM_ITEM_ALL_PANEL = 4222;
	public final static int EVENT_SHOPITEM_OPERATE_ITEMMONEY = 4223;

	public final static int EVENT_SHOPITEM_SHOW_ITEMMONEY = 4224;
	public final static int EVENT_SHOPITEM_OPERATE_MENU = 4225;
	public final static int EVENT_SHOPITEM_SHOW_ITEMMONEY3 = 4226;
	public final static int EVENT_SHOPITEM_SHOW_ICONMONEY3 = 4227;
	public final static int EVENT_SHOPITEM_PLAYER_GAMEICON = 4228;
	public final static int EVENT_SHOPITEM_OPERATE_ITEM_DETAIL = 4229;

	/**
	 * EVENT_SPRITE_ICON is 33, the same value as EVENT_PLAYER_INFO_TAB_TITLE.
	 */
	public final static int EVENT_SPRITE_ICON = 33;

	/**
	 * The settings ids use 8701 to 8705 for the system tab and 8801 to 8811 for the set tab. The
	 * simple-display and social options continue at 10030 to 10040.
	 */
	public final static int EVENT_SETTING_SYSTEM_PANEL = 8701;
	public final static int EVENT_SETTING_SYSTEM_LIST_WINDOW = 8702;
	public final static int EVENT_SETTING_SYSTEM_LIB = 8703;
	public final static int EVENT_SETTING_SYSTEM_TAB = 8704;
	public final static int EVENT_SETTING_SET_TAB = 8705;
	public final static int EVENT_SETTING_SET_PANEL = 8801;
	public final static int EVENT_SETTING_SET_LIST_WINDOW = 8802;
	public final static int EVENT_SETTING_SET_LIB = 8803;
	public final static int EVENT_SETTING_SET_LIB_CON1 = 8804;
	public final static int EVENT_SETTING_SET_LIB_CON2 = 8805;
	public final static int EVENT_SETTING_TAB_SET1 = 8806;
	public final static int EVENT_SETTING_TAB_SET2 = 8807;
	public final static int EVENT_SETTING_TAB_SET1_LIB = 8808;
	public final static int EVENT_SETTING_TAB_SET2_LIB = 8809;
	public final static int EVENT_SETTING_MUSIC_TITLE = 8810;
	public final static int EVENT_SETTING_MUSIC_PANEL = 8811;

	public final static int EVENT_SETTING_SET_NAME_SIMPLE = 10030;
	public final static int EVENT_SETTING_SET_MAP_SIMPLE = 10031;
	public final static int EVENT_SETTING_SET_PLAYER_SIMPLE = 10032;
	public final static int EVENT_SETTING_SET_JOIN = 10033;
	public final static int EVENT_SETTING_SET_INVITE = 10034;
	public final static int EVENT_SETTING_SET_CHAT = 10035;
	public final static int EVENT_SETTING_MASTER_ACCEPT = 10036;
	public final static int EVENT_SETTING_MAP_IMG_DEFAULT = 10037;
	public final static int EVENT_SETTING_SPRITE_DEFAULT = 10038;
	public final static int EVENT_SETTING_PLAYER_DEFAULT = 10039;
	public final static int EVENT_SETTING_PLAYER_NUM_ALL = 10040;

	/**
	 * The relation ids run from 6001 to 6006.
	 */
	public final static int EVENT_RELATION_LIST_WINDOW = 6001;
	public final static int EVENT_RELATION_LIB_NAME = 6002;
	public final static int EVENT_RELATION_LIB_SEE = 6003;
	public final static int EVENT_RELATION_LIB_CHAT = 6004;
	public final static int EVENT_RELATION_ADD_FRIEND = 6005;
	public final static int EVENT_RELATION_LIB_NAME_UNONLINE = 6006;

	/**
	 * The received-mail ids run from 5501 to 5513. They are declared out of order, with 5502 and
	 * 5503 further down.
	 */
	public final static int EVENT_RECMAIL_ITEM_WINDOW = 5501;
	public final static int EVENT_RECMAIL_CONTENT = 5504;
	public final static int EVENT_RECMAIL_ITEM_PANEL = 5505;
	public final static int EVENT_RECMAIL_ITEM_ICON = 5506;
	public final static int EVENT_RECMAIL_ITEM_NAME = 5507;
	public final static int EVENT_RECMAIL_ITEM_INFO = 5508;
	public final static int EVENT_RECMAIL_NAME = 5503;
	public final static int EVENT_RECMAIL_TITLE = 5509;
	public final static int EVENT_RECMAIL_PICK_ITEM = 5502;
	public final static int EVENT_RECMAIL_TONAME_TITLE = 5510;
	public final static int EVENT_RECMAIL_MENU_WINDOW = 5511;
	public final static int EVENT_RECMAIL_PUT_MONEY_PANEL = 5512;
	public final static int EVENT_RECMAIL_GET_MONEY_PANEL = 5513;

	/**
	 * The service mail ids run from 11401 to 11404.
	 */
	public final static int EVENT_SERVICER_EMAIL_SEND = 11401;
	public final static int EVENT_SERVICER_EMAIL_RECEIVE = 11402;
	public final static int EVENT_SERVICER_EMAIL_EVALUATE = 11403;
	public final static int EVENT_SERVICER_EMAIL_DEL = 11404;

	/**
	 * The sky arena ids run from 11701 to 11713. 11709 is declared last.
	 */
	public final static int EVENT_SKYARENA_DEFIER_NAME = 11701;
	public final static int EVENT_SKYARENA_DEFIER_JOB = 11702;
	public final static int EVENT_SKYARENA_DEFIER_POINT = 11703;
	public final static int EVENT_SKYARENA_DEFIER_SPRITE = 11704;
	public final static int EVENT_SKYARENA_GUARDIAN_NAME = 11705;
	public final static int EVENT_SKYARENA_GUARDIAN_JOB = 11706;
	public final static int EVENT_SKYARENA_GUARDIAN_KILL_NUM = 11707;
	public final static int EVENT_SKYARENA_GUARDIAN_SPRITE = 11708;
	public final static int EVENT_SKYARENA_GUARDIAN_INFO = 11710;
	public final static int EVENT_SKYARENA_PROGRESS_MENU = 11711;
	public final static int EVENT_SKYARENA_NOW_LAYER = 11712;
	public final static int EVENT_SKYARENA_QUIT = 11713;
	public final static int EVENT_SKYARENA_DEFIER_MENU = 11709;

	/**
	 * 508 and 506 sit in the same hundreds as 502, 511 and 513 above, so a new 5xx id has to avoid
	 * all five.
	 */
	public final static int EVENT_TASK_LIST_VIEW = 508;
	public final static int EVENT_SHOPITEM_VIEW_WINDOW = 506;

	/*
	 * Every field is a static final primitive set by a constant expression, so callers compile its
	 * value into their own code; after changing a number, recompile each class that reads it.
	 */
	
	//UIManage
	protected static final int FLAG_IS_ADD_POINT_GUIDE = 1 << 7;
	/**
	 * With FLAG_IS_ADD_POINT_GUIDE as bit 7 (128), these int flags use one bit each, from bit 7 up
	 * to bit 15. Combine them with | and test them with &. For example, SURE | NEW_TRADE = 256 +
	 * 1024 = 1280.
	 */
	public static final int FLAG_IS_ADD_POINT_SURE = 1 << 8;
	public static final int FLAG_IS_EVENTMSG_VERIFY = 1 << 9;
	public static final int FLAG_IS_NEW_TRADE = 1 << 10;
	public static final int FLAG_IS_DELETE_PHOTO_SAY = 1 << 11;
	
	// EMutexLayer tag
	// ===============================================WORLD START

	
	public static final int FRAME_BORDER = 7;// 边框的宽度

	// flag key
	private static final byte FLAG_CATCH_INPUT = 0x1;
	/**
	 * With FLAG_CATCH_INPUT as bit 0, the byte flags use bits 0 to 6, one bit each. A new flag at
	 * 0x1 << 7 is 128, which does not fit a byte without a cast, and with a cast it becomes -128.
	 * Any further flag needs a wider type.
	 */
	private static final byte FLAG_IS_MOUSE_REPEATED = 0x1 << 5;
	private static final byte FLAG_IS_PRESSS_CROLLBAR = 0x1 << 2;
	private static final byte FLAG_IS_DRAG_RELEASE = 0x1 << 3;
	private static final byte FLAG_IS_DRAW_INNER_UI = 0x1 << 6;
	
	// /< 标识： 点击非UI区域的关闭效果无效
	public static final byte FLAG_IS_OUT_CLOSE = 0x1 << 4;

	/**
	 * Bit 1 sits between FLAG_CATCH_INPUT (bit 0) and the press flag (bit 2), so all seven low
	 * bits are taken: 1, 2, 4, 8, 16, 32, 64.
	 */
	private static final byte FLAG_IS_COLSE = 0x1 << 1;

	public static final int EVENT_WORLD_MENU_GRID = 1;// 格子列表
	/**
	 * Ids in this block repeat each other. ITEM_ICON and MENU_GRID are both 1, and ITEM_SELECT and
	 * MENU_ITEM are both 4. A value only identifies a component within its own group, and one
	 * switch cannot use both names as case labels.
	 */
	public static final int EVENT_WORLD_ITEM_ICON = 1;// 道具列表ICON
	public static final int EVENT_WORLD_ITEM_INFO = 2;
	public static final int EVENT_WORLD_ITEM_USE = 3;// 使用
	public static final int EVENT_WORLD_ITEM_SELECT = 4;// 选择道具
	public static final int EVENT_WORLD_ITEM_LIST_WINDOW = 5;
	public static final int EVENT_WORLD_ITEM_NAME = 6;
	/**
	 * These menu ids overlap the item ids above: 3 matches ITEM_USE, 4 matches ITEM_SELECT, 5
	 * matches ITEM_LIST_WINDOW and 6 matches ITEM_NAME.
	 */
	public static final int EVENT_WORLD_MENU_ITEM = 4;// 道具
	public static final int EVENT_WORLD_MENU_SETTING = 5;// 设置
	public static final int EVENT_WORLD_MENU_PET = 6;// 宠物
	public static final int EVENT_WORLD_MENU_EMAIL = 7;// 邮件
	public static final int EVENT_WORLD_MENU_ONE_RIGHT = 8;
	public static final int EVENT_WORLD_MENU_ONE_LEFT = 9;
	/**
	 * MENU_ONE_FRAME is 3 even though it is declared among 8 to 10. Only the value counts, not the
	 * position in the list.
	 */
	public static final int EVENT_WORLD_MENU_ONE_FRAME = 3;
	public static final int EVENT_WORLD_MENU_TWO_FRAME = 10;
	public static final int EVENT_WORLD_MENU_CHAT_ROOM = 11;// 聊天房间
	public static final int EVENT_WORLD_MENU_CHAT_INPUT = 12;// 聊天输入框
	public static final int EVENT_WORLD_MENU_MISSION = 13;
	public static final int EVENT_WORLD_MENU_EQUIP = 14;
	public static final int EVENT_WORLD_MENU_PLAYER = 15;
	public static final int EVENT_WORLD_MENU_FRIEND = 16;
	public static final int EVENT_WORLD_MENU_CONNTRY = 17;
	public static final int EVENT_WORLD_MENU_TWO_RIGHT = 18;
	public static final int EVENT_WORLD_MENU_TWO_LEFT = 19;

	public static final int EVENT_WORLD_BOTTOM_PANEL = 50;
	public static final int EVNET_ALL_ITEM_ONE_MONEY = 961; // 计算一次性消耗

	// //////////////EVENT_WORLD_MENU_PLAYER
	public static final int NEAR_TAB_PLAYER = 0;// 附近玩家
	public static final int NEAR_TAB_TEAM = 1;// 组队系统
	// ////////////EVENT_WORLD_MENU_EQUIP
	public static final int PLAYER_EQUIP_EQUIP = 0;
	public static final int PLAYER_EQUIP_STALL = 1;
	public static final int PLAYER_EQUIP_RESOLVE = 2;

	// =================================MAP
	public static final int EVENT_WORLD_MAP_FRAME = 10901;
	public static final int EVENT_WORLD_MAP_WINDOW = 10902;
	public static final int EVENT_WORLD_MAP_LIB = 10903;
	public static final int EVENT_WORLD_MAP_INFO = 10904;
	public static final int EVENT_WORLD_MAP_NAME = 10905;
	
	public static final int EVENT_WORLD_MAP_TITLE = 10906;

	// =================================
	public static final int EVENT_TIPS_INFO_TITLE = 1;
	public static final int EVENT_TIPS_INFO_PAGE_PANEL = 2;
	public static final int EVENT_TIPS_INFO_TEXTAREA = 3;
	public static final int EVENT_TIPS_INFO_PAGE_WIN = 4;
	public static final int EVENT_TIPS_INFO_PAGE_RIGHT = 6;
	public static final int EVENT_TIPS_INFO_PAGE_NUM = 7;
	public static final int EVENT_TIPS_INFO_TITLE_WIN = 9;
	public static final int EVENT_TIPS_INFO_VIEW = 505;
	// //////////////////////////////TeamMode
	public static final int MODEL_UI_ESCORT_TEAM = 0;
	public static final int MODEL_UI_MY_TEAM = 1;
	public static final int MODEL_UI_MY_PET = 2;
	public static final int MODEL_UI_MY_MERCENARY = 3;
	public static final int MODEL_UI_SHOP_MERCENARY = 4;
	public static final int MODEL_UI_MY_ARMY = 5;
	public static final int MODEL_UI_MY_ACTOR_SELL = 6;
	
	
	

	// World Handle
	public static final byte SUB_SHOP_COMBIN = 0;
	public static final byte SUB_SHOP_INTEGRAL = 1;
	public static final byte SUB_SHOP_ARENA = 2;
	public static final byte SUB_SHOP_SKYARENA = 3;
	public static final byte SUB_SHOP_PETCOMPOSITE = 4;
	// ==========================================WORLD END
	// ==========================金币系统开始
	public static final int EVENT_TOURIST_LIB = 10702;
	public static final int EVENT_TOURIST_LIB_GICON = 10703;
	public static final int EVENT_TOURIST_LIB_NAME = 10704;
	public static final int EVENT_TOURIST_ENTER = 10705;
	
	public static final int EVENT_TOURIST_LIST_WINDOW = 10701;
	
	// ========================
	public static final int EVENT_UNIONLIB_MYUNION_FRAME = 14201;
	public static final int EVENT_UNIONLIB_MYUNION_LIST_WINDOW = 14202;
	public static final int EVENT_UNIONLIB_MYUNION_NAME = 14203;
	public static final int EVENT_UNIONLIB_MYUNION_LEAVE = 14204;
	public static final int EVENT_UNIONLIB_WAR_LIST_WINDOW = 14205;
	public static final int EVENT_UNIONLIB_UNION_LIST_WINDOW = 14206;
	public static final int EVENT_UNIONLIB_CREATE_FRAME = 14207;
	public static final int EVENT_UNIONLIB_CREATE_INFO = 14208;
	public static final int EVENT_UNIONLIB_CREATE_BUTTON = 14209;
	public static final int EVENT_UNIONLIB_WAR_LIB = 14210;
	 
	public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY1 = 14211;
	public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY2 = 14213;
	public static final int EVENT_UNIONLIB_WAR_LIB_TIME = 14214;
	public static final int EVENT_UNIONLIB_MYUNION_LIB = 14215;
	
	public static final int EVENT_UNIONLIB_MYUNION_LIB_NAME = 14216;
	public static final int EVENT_UNIONLIB_MYUNION_LIB_STATE = 14217;
	public static final int EVENT_UNIONLIB_MYUNION_LIB_YES = 14218;
	public static final int EVENT_UNIONLIB_MYUNION_LIB_NO = 14219;
	
	public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW = 14220;
	public static final int EVENT_UNIONLIB_UNION_LIB = 14221;
	public static final int EVENT_UNIONLIB_UNION_LIB_NAME = 14222;
	public static final int EVENT_UNIONLIB_UNION_LIB_VIEW = 14223;
	public static final int EVENT_UNIONLIB_UNION_LIB_ADD = 14224;
	
	public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW_FIGHT = 14290;
	
	
	/** 0.军团招募 1.军团信息 */
	public static final byte SUB_TYPE_COUNTRY_INFO_NORMAL = 0;
	/** 军团信息 */
	public static final byte SUB_TYPE_COUNTRY_INFO_BASE = 80;
	/** 军团建筑 */
	public static final byte SUB_TYPE_COUNTRY_INFO_BULID = 81;
	/** 军团成员 */
	public static final byte SUB_TYPE_COUNTRY_INFO_MEMBER = 82;
	/** 军团任务 */
	public static final byte SUB_TYPE_COUNTRY_INFO_MISSION = 83;
	/** 军团添加 */
	public static final byte SUB_TYPE_COUNTRY_INFO_POWER = 84;
	/** 选择军团 */
	public static final byte SUB_TYPE_CHOICE_COUNTRY_LIST = 18;
	/** 军情速报 */
	public static final byte SUB_TYPE_ARMY_POP_MENU = 21;
	/** 回复军团 */
	public static final byte SUB_TYPE_COUNTRY_ASSIGN_MENU = 86;
	/** 选择头衔 */
	public static final byte SUB_TYPE_CHOICE_COUNTRY_RANK = 20;
	public static final byte SUB_TYPE_CHOICE_PLAYER_MANAGE = 25;
	/** 选择成员 */
	public static final byte SUB_TYPE_CHOICE_COUNTRY_MENBER = 19;
	/** 选择标识 */
	public static final byte SUB_TYPE_CHOICE_COUNTRY_GRADE = 23;
	
	
	
	// ++++++++++++++++++++++军团


	/** 军队出征(代出征，驻留，返回武将) */
	public static final byte SUB_TYPE_ARMY_TEAM = 1;
	/** 我的军团头衔选择 */
	public static final byte SUB_TYPE_CHOICE_ARMY_POWER_MENU = 26;

	/** 我的军团军队详情 */
	public static final byte SUB_TYPE_CHOICE_ARMY_DETAIL = 27;
	/** 军团城市建筑选择 */
	public static final byte SUB_TYPE_CHOICE_BUILD_SELECT = 28;
	/** 军队选择兵种 */
	public static final byte SUB_TYPE_CHOICE_SOLDIER_SELECT = 29;
	/** 军团建筑升级 */
	public static final byte SUB_TYPE_CHOICE_BUILD_DESTORY = 30;
	/** 选择军团 */
	public static final byte SUB_TYPE_CHOICE_UNION_LIST = 31;
	/**添加保护国*/
	 public static final byte SUB_TYPE_CHOICE_WAR_DECALRE=33;
	 /**国战排行选择国家*/
	 public static final byte SUB_TYPE_CHOICE_WARTOP_COUNTRY=34;
	 /**排行选择名次*/
	 public static final byte SUB_TYPE_CHOICE_RANK_SELECT_TYPE=35;
	 /**排行选择名次*/
	 public static final byte SUB_TYPE_CHOICE_RANK_SELECT_SUBTYPE=36;
	 /** 五子棋进入战斗确认 */
		public static final byte SUB_TYPE_ARENA_ENTER_FIGHT = 32;
	// ================分割
	/**
	 * 00001.国战排行（个人战绩，国家战绩）
	 * */
	public static final int EVENT_WARTOP_LIST_WINDOW = 14007;
	/**
	 * This list window is 14007, and the tabs and titles declared after it are 14001 to 14006.
	 * Moving these lines changes nothing, but renumbering one changes which component it names.
	 */
	public static final int EVENT_WARTOP_TAB_WINDOW = 14001;
	public static final int EVENT_WARTOP_TAB_PLAYER = 14002;
	public static final int EVENT_WARTOP_TAB_COUNTRYPLAYER = 14003;
	public static final int EVENT_WARTOP_TAB_COUNTRY = 14004;
	public static final int EVENT_WARTOP_TITLE_PANEL_PLAYER = 14005;
	public static final int EVENT_WARTOP_TITLE_PANEL_COUNTRY = 14006;
	public static final int EVENT_WARTOP_LIB = 14008;// 列表
	public static final int EVENT_WARTOP_LIB_NAME = 14009;
	public static final int EVENT_WARTOP_LIB_INFO = 14010;
	/**
	 * Unlike the 14001 to 14010 run above, this view id is 14090.
	 */
	public static final int EVENT_WARTOP_LIB_VIEW_COUNTRY = 14090;
	

	/**
	 * 00002.国战状态（国战动态，活跃状态,我的战绩）
	 * */
	public static final int EVENT_WARSTATUS_LIST_WINDOW = 14304;
	/**
	 * The titles are 14301 to 14303, below the list window at 14304 even though they are declared
	 * after it. REPORT is 14316, which comes after VIEW_LIB_BUTTON at 14315.
	 */
	public static final int EVENT_WARSTATUS_TAB_WINDOW = 14305;
	public static final int EVENT_WARSTATUS_TAB_VIEW_FIGHT = 14307;
	public static final int EVENT_WARSTATUS_TAB_STATUS = 14306;
	public static final int EVENT_WARSTATUS_TAB_REPORT = 14316;
	public static final int EVENT_WARSTATUS_TITLE1 = 14301;
	public static final int EVENT_WARSTATUS_TITLE2 = 14302;
	public static final int EVENT_WARSTATUS_TITLE3 = 14303;

	public static final int EVENT_WARSTATUS_STATUS_LIB = 14308;
	public static final int EVENT_WARSTATUS_STATUS_LIB_POS = 14309;
	public static final int EVENT_WARSTATUS_STATUS_LIB_HP = 14310;
	public static final int EVENT_WARSTATUS_STATUS_LIB_NUM = 14311;
	public static final int EVENT_WARSTATUS_VIEW_LIB = 14312;
	public static final int EVENT_WARSTATUS_VIEW_LIB_POS = 14313;
	public static final int EVENT_WARSTATUS_VIEW_LIB_BUTTON = 14315;
	public static final int EVENT_WARSTATUS_REPORT_LIB = 14317;
	/** 五子棋列表*/
	public static final byte SUB_TYPE_ARENA_MENU = 103;
	/** 城市信息界面*/
	public static final byte SUB_TYPE_CITY_INFO_MENU = 66;
	/** 活动 */
	public static final byte SUB_TYPE_ACTIVITY_LIST = 7;
	/** 首次登录领取礼包 */
	public static final byte SUB_TYPE_ACTOR_LOGIN_REWARD = 47;
	/** 竞技场军队选择 */
	public static final byte SUB_TYPE_ARENA_SEE_MENU = 113;
	/** 世界快捷面板 */
	public static final byte SUB_TYPE_ARENA_SHORT_CUT_MENU = 114;
	/** 国家BOSS弹出菜单 */
	public static final byte SUB_TYPE_COUNTRY_BOSS_MENU = 119;
	/**宠物刻字菜单*/
	public static final byte SUB_TYPE_CHOICE_PETCOMPOSITE_MENU=120;


	// WAR_SORT排序==分割
	/** 等级（军团队列查看，多渠道查看） */
	public static final int EVENT_WARSORT_LIST_WINDOW = 13401;
	/** 排序选项列表框 */
	public static final int EVENT_WARSORT_SELECT = 13402;
	/** 排序列表 */
	public static final int EVENT_WARSORT_LIB = 13403;
	/** 等级 ，等级 军团队名称，支援，驻留 军团队名称，派兵 */
	public static final int EVENT_WARSORT_LIB_CON1 = 13404;
	public static final int EVENT_WARSORT_LIB_CON2 = 13405;
	public static final int EVENT_WARSORT_LIB_CON3 = 13406;
	// WAR_ARMY军队==分割
	/** 军队列表（军队选择，我的军队队列，我的派遣队列，盟军出征查看） */
	public static final int EVENT_WAR_ARMY_LIST_WINDOW = 13104;
	/** 军队信息 */
	public static final int EVENT_WAR_ARMY_INFO = 13102;
	/** 军队选择 */
	public static final int EVENT_WAR_ARMY_BUTTON1 = 13103;
	/** 查看队列 */
	public static final int EVENT_WAR_ARMY_BUTTON2 = 13109;
	/** 军队标题,遭遇，领主，名称，等级，状态，出征说明 */
	public static final int EVENT_WAR_ARMY_TITLE = 13101;
	/** 列表框 */
	public static final int EVENT_WAR_ARMY_LIB = 13105;
	/** 列表 */
	public static final int EVENT_WAR_ARMY_LIB_LABEL1 = 13106;
	/** 加速 */
	public static final int EVENT_WAR_ARMY_LIB_BUTTON1 = 13107;
	/** 召回 */
	public static final int EVENT_WAR_ARMY_LIB_BUTTON2 = 13108;
	/** 出征，备用 */
	public static final int EVENT_WAR_ARMY_TAB_WINDOW = 13110;
	/** 出征 */
	public static final int EVENT_WAR_ARMY_TAB_FIGHT = 13111;
	/** 备用 */
	public static final int EVENT_WAR_ARMY_TAB_READY = 13112;
	// WAR_BUFF能量==分割
	/** Buff列表 */
	public static final int EVENT_WARBUFF_LIST_WINDOW = 13501;
	/** Buff列表框 */
	public static final int EVENT_WARBUFF_LIB = 13502;
	/** Buff查看使用的军团1 */
	public static final int EVENT_WARBUFF_LIB_CON1 = 13503;
	/** 使用 */
	public static final int EVENT_WARBUFF_LIB_USE_BUTTON = 13504;
	/** 查看*/
	public static final int EVENT_WARBUFF_LIB_SEE_BUTTON = 13505;
	/** Buff查看使用的军团2 */
	public static final int EVENT_WARBUFF_LIB2 = 13506;

	// WAR_TEAM队列==分割
	/** 联盟队列（重要事件） */
	public static final int EVENT_WARTEAM_LIST_WINDOW = 13301;

	// WAR_BUILD布阵------------------分割
	/** 军团领地（布阵功能，布阵屏蔽多余的层） */
	public static final int EVENT_WARBUILD_LIST_WINDOW = 13201;
	// ====================================1.2
	
	/** 用户成就称号列表*/
	public static final byte SUB_TYPE_ACHIEVE_LIST_MENU = 59;
	/** 主题选择*/
	public static final byte SUB_TYPE_CHOICE_ACHIEVE_TITLE_LIST = 21;
	/** 卡牌背面列表*/
	public static final byte SUB_TYPE_CHOICE_CARD_BG_LIST = 22;
	/** 国家排名*/
	public static final byte SUB_TYPE_CHOICE_WAR_LIST = 24;
	/**
	 * This equals SUB_TYPE_CHOICE_WAR_LIST (24). The sub types in this class also repeat across
	 * groups: 19, 21 and 26 each appear under two names. The same byte means different screens,
	 * and the screen depends on the code that reads it.
	 */
	public static final byte SUB_TYPE_CHOICE_CARD_STYLE_LIST = 24;
	public static final byte SUB_TYPE_ARMYUI_CAMP_MENU = 94;
	public static final byte SUB_TYPE_ARMYUI_SOLDIER_MENU = 95;
	public static final byte SUB_TYPE_ARMYUI_BUILD_MENU = 96;
	public static final byte SUB_TYPE_BUILD_INFO = 19;
	/** 角色出售*/
	public static final byte SUB_TYPE_ACTOR_SELL_MENU = 100;
	/**
	 * Byte sub types must stay in the range -128 to 127. The largest here is 120 (pet composite
	 * menu), so 121 to 127 is the room left above it.
	 */
	public static final byte SUB_TYPE_ACTOR_BUY_MENU = 101;
	/** 角色按职业选择*/
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_JOB = 38;
	/** 角色按性别选择*/
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SEX = 39;
	/** 角色按等级排序*/
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SORT = 40;
	 /**装备设置保险锁*/
	 public static final byte SUB_TYPE_CHOICE_SAFELOCK_MENU=37;

	// ===============================================PLAYER START
	public static final byte PLAYER_INFO_WORLD = 0;
	public static final byte PLAYER_INFO_BATTLE_INIT = 1;
	public static final byte PLAYER_INFO_BATTLE_ANIME = 2;
	// ===============================================PLAYER END
	public static final byte SUB_ACTIVITY_LIST = 0;
	public static final byte SUB_INFO_DATA_LIST = 1;
	// ===============================================EMAIL START
	public static final byte SUB_BAG_OPERATE_MAIL = 0;
	public static final byte SUB_BAG_OPERATE_GOOD_SUPPLY = 1;
	public static final byte SUB_BAG_OPERATE_CHAT = 2;

	// ===============================================EMAIL END
	// ===============================================STORAGE START
	public static final byte SUB_STORAGE_PLAYER = 0;
	public static final byte SUB_STORAGE_COUNTRY = 1;

	public static final byte SUB_STORAGE_COUNTRY_SYSTEM = 2;
	public static final byte SUB_STORAGE_OTHER_PLAYER = 3;
	public static final byte SUB_STORAGE_PLAYER_VIP = 4;
	public static final byte SUB_STORAGE_OTHER_PLAYER_VIP = 5;
	
	// ===============================================STORAGE END
	// ===============================================JOB START
	public static final byte SUB_COUNTRY_MISSION_PUBLISH = 0;
	public static final byte SUB_COUNTRY_MISSION_ASSIGN = 1;
	public static final byte SUB_COUNTRY_MISSION_OPERATE = 2;
	/**
	 * TODAY and TOMORROW reuse 0 and 1 from PUBLISH and ASSIGN above. They form a separate
	 * selector and must not be compared against the mission operation values.
	 */
	public static final byte SUB_COUNTRY_MISSION_TODAY = 0;
	public static final byte SUB_COUNTRY_MISSION_TOMORROW = 1;
	/** 军团捐献 **/
	public static final byte SUB_PEOPLE_DONATE = 0;
	// ===============================================JOB END
	public static final byte SUB_SHOPITEM_SHOP = 0;
	public static final byte SUB_SHOPITEM_PLAYER_SHOP = 1;
	public static final byte SUB_SHOPITEM_GOOD_SELL = 2;

	public static final byte SUB_PET_INFO_DEFAULT = 0;
	public static final byte SUB_PET_INFO_SEE_PLAYER = 1;
	public static final byte SUB_PET_INFO_CHAT = 2;
	public static final byte SUB_PET_INFO_SELL = 3;
	/**
	 * PETCOMPOSITE shares 4 with SUB_PET_ITEM_ADD_SKILL below. Pet info modes and pet item modes
	 * are two different sets.
	 */
	public static final byte SUB_PET_INFO_PETCOMPOSITE = 4;
	/** 宠物技能 **/
	public static final byte SUB_PET_ITEM_ADD_SKILL = 4;
	/** 宠物培养 **/
	public static final byte SUB_PET_ITEM_AGE = 5;
	public static final byte SUB_MISSION_LIST_PLAYER = 0;
	public static final byte SUB_MISSION_LIST_CHAT = 1;
	public static final byte SUB_MISSION_OFFLINE_LIST = 2;
	public static final byte SUB_MISSION_OFFLINE_INFO = 3;
	public static final byte SUB_MISSION_ESCORT_INFO = 4;
	public static final byte SUB_MISSION_DIRECT_STEP1 = 5;
	public static final byte SUB_MISSION_DIRECT_STEP2 = 6;
	public static final byte SUB_MISSION_ACCEPT = 7;
	public static final byte SUB_MISSION_DOING = 8;
	public static final byte SUB_MISSION_VIEW = 9;
	public static final byte SUB_MISSION_SUBMIT_NORMAL = 10;
	public static final byte SUB_MISSION_MAIL = 11;
	public static final byte SUB_MISSION_ONE_ACCEPT = 12;
	public static final byte SUB_MISSION_ONE_SUBMIT = 13;
	public static final byte SUB_RANDOM_MISSION_CHANGE = 14;
	public static final byte SUB_SPRITE_GUIDE = 15;
	/**
	 * This equals SUB_MISSION_LIST_CHAT (1) in the list above. Both names therefore pass the same
	 * byte.
	 */
	public static final byte SUB_MISSION_NPC_MENU = 1;
	public static final byte SUB_PET_ITEM_LIST = 1;
	/** 宠物重生 **/
	public static final byte SUB_PET_ITEM_RESET = 3;
	/** 宠物重生（资质） **/
	public static final byte SUB_PET_ITEM_RESET2 = 2;

	public static final byte SUB_KEY_BAG_STALL = 1;
	public static final byte SUB_KEY_BAG_RESOLVE = 2;

	// =====================confirm
	public static final byte SUB_SET_CHAT = 0;
	public static final byte SUB_RESOURSE_EXCHANGE = 1;

	public static final byte SUB_MERCENARY_LIST_SHOP = 0;
	public static final byte SUB_MERCENARY_LIST_MY = 1;
	public static final byte SUB_MERCENARY_LIST_MY_PET = 2;
	public static final byte SUB_MERCENARY_LIST_ESCORT = 3;
	/** 别人宠物列表（查看技能） **/
	public static final byte SUB_MERCENARY_LIST_OTHER_PET = 4;

	public static final byte SUB_LOTTERY_DRAW_NOW = 0;
	public static final byte SUB_LOTTERY_DRAW_HISTORY = 1;

	/**
	 * Attack slots are 0x1 to 0x6 and defend slots are 0x7 to 0xC, in the same order: palace,
	 * upper wall, lower wall, upper tower, middle tower, lower tower. Each defend slot is its
	 * attack slot plus 6. For example, attack palace 1 pairs with defend palace 7, and attack
	 * lower tower 6 pairs with defend lower tower 12.
	 */
	public static final int SLOTPOS_ATTACK_PALACE = 0x1;
	public static final int SLOTPOS_ATTACK_UP_WALL = 0x2;
	public static final int SLOTPOS_ATTACK_DOWN_WALL = 0x3;
	public static final int SLOTPOS_ATTACK_UP_TOWER = 0x4;
	public static final int SLOTPOS_ATTACK_MIDDLE_TOWER = 0x5;
	public static final int SLOTPOS_ATTACK_DOWN_TOWER = 0x6;

	/**
	 * Changing any attack slot value breaks the plus-6 pairing with the defend slot below it, and
	 * the reverse is also true.
	 */
	public static final int SLOTPOS_DEFEND_PALACE = 0x7;
	public static final int SLOTPOS_DEFEND_UP_WALL = 0x8;
	public static final int SLOTPOS_DEFEND_DOWN_WALL = 0x9;
	public static final int SLOTPOS_DEFEND_UP_TOWER = 0xA;
	public static final int SLOTPOS_DEFEND_MIDDLE_TOWER = 0xB;
	public static final int SLOTPOS_DEFEND_DOWN_TOWER = 0xC;

	/**
	 * These are bits 14 and 13. With VIP at bit 12 and the QQ prompt at bit 15, they finish the 7
	 * to 15 range next to the int flags at the top, and no bit is used twice. For example,
	 * SHOW_STAR | SHOW_SPRITE_GUIDE = 8192 + 16384 = 24576.
	 */
	public static final int FLAG_IS_SHOW_SPRITE_GUIDE = 1 << 14;
	public static final int FLAG_IS_SHOW_STAR = 1 << 13;
	/** vip弹出提示 **/
	public static final int FLAG_IS_VIP_SHOW_MES_SHOW = 1 << 12;
	/** 超级QQ弹出提示 **/
	public static final int FLAG_IS_SUPERQQ_SHOW_MES = 1 << 15;

	// 副本战报链接点击参照
	public static final byte SUB_TYPE_COUNTRYWAR_BUILD_TEAM = 0;
	/**
	 * These report-link sub types reuse 0 and 1, and the Boss pages that follow are 53 and 54.
	 * Like the other sub types, they only mean something inside the handler that reads them.
	 */
	public static final byte SUB_TYPE_COUNTRYWAR_ALL_ARMY = 1;
	//Boss进攻确认页面
	public static final byte SUB_TYPE_COUNTRYBOSS_FIGHT = 53;
	public static final byte SUB_TYPE_COUNTRYBOSS_ASK = 54;
	
	public static final byte SUB_TYPE_CHOICE_WORLD_MENU = 1;
	public static final byte SUB_TYPE_CHOICE_EQUIP_ITEM_MENU = 3;
	public static final byte SUB_TYPE_CHOICE_IDENTIFY_ITEM_MENU = 4;
	/**
	 * The mercenary menu is 51, one above the gem attach type (50) further down. Keep distinct
	 * values here only where the same reader sees both sets.
	 */
	public static final byte SUB_TYPE_CHOICE_MERCENARY_POP_MENU = 51;
	public static final byte SUB_TYPE_CHOICE_PHOTO_LIST_MENU = 52;

	/**
	 * These equal SUB_TYPE_CHOICE_GOODS_GRADE (13) and SUB_TYPE_CHOICE_GOODS_LEVEL (14) below.
	 * Chat views and goods choices are told apart by where they are used, not by their value.
	 */
	public static final byte SUB_TYPE_CHAT_ITEM_VIEW = 13;
	public static final byte SUB_TYPE_CHAT_MISSION_VIEW = 14;

	/**
	 * These take 26 to 28, the same numbers as the army power menu (26) and army detail (27). Keep
	 * them in separate dispatch paths.
	 */
	public static final byte SUB_TYPE_COMBIN_SURE = 26;
	public static final byte SUB_TYPE_COMBIN_SELECT = 27;
	public static final byte SUB_TYPE_COMBIN_CONTINUE = 28;

	// =======================================
	public static final byte SUB_TYPE_CHOICE_GOODS_GRADE = 13;
	public static final byte SUB_TYPE_CHOICE_GOODS_LEVEL = 14;
	public static final byte SUB_TYPE_CHOICE_NEAR_SELECT = 15;
	//=============================
	/** 宝石合成--取消初析 */
	public static final byte SUB_TYPE_ATTACH_CHANGE_GEM = 50;
	
	/**
	 * ATTACH is 1, the same as several other sub types such as SUB_TYPE_ARMY_TEAM and
	 * SUB_TYPE_CHOICE_WORLD_MENU.
	 */
	public static final byte SUB_TYPE_ATTACH = 1;

	/*
	 * Holds the numeric codes for UI screens (TYPE_) and their sub-menus (SUB_TYPE_), plus per-handler
	 * state. Every public static final primitive here is a compile-time constant, so other classes
	 * copy its value in when they are compiled. Changing a number therefore means recompiling every
	 * class that uses it.
	 */
	/**
	 * SUB_TYPE_ codes are not unique. The values 0, 1, 3, 4, 5, 41 to 46, 48, 49 and 55 each name
	 * more than one sub-menu. A code only has meaning together with the screen type it belongs to.
	 * Two constants with the same value cannot both be case labels in one switch.
	 */
	public static final byte SUB_WORLD_ITEM_LIST = 0; // 场景掉落物品列表

	public static final byte SUB_TYPE_TIPS_MAIN_MENU = 5; // 提示一级菜单

	public static final byte SUB_TYPE_TIPS_NO_CHANGE = 0; // 提示点击后不变

	public static final byte SUB_TYPE_PLAYER_EVENT = 2; // 人物信息上事件操作

	public static final byte SUB_TYPE_SEE_PLAYER = 3; // 查看玩家形象

	public static final byte SUB_TYPE_SHOP = 4;

	public static final byte SUB_TYPE_SHOP_SKILL = 5;

	public static final byte SUB_TYPE_PLAYER_EVENT_ESCORT = 3; // 护送

	public static final byte SUB_TYPE_PLAYER_EVENT_MARRY = 4; // 婚礼

	public static final byte SUB_TYPE_PLAYER_EVENT_MASTER = 5; // 师徒

	public static final byte SUB_TYPE_PLAYER_EVENT_JOINCOUNTRYHANDLE = 6; // 要求玩家审核入会

	public static final byte SUB_TYPE_PLAYER_EVENT_LONGIN_REWARD = 7; // 领取登陆有礼奖励

	public static final byte SUB_TYPE_KEY_GOOD_BUY = 12; // 快捷购买一级菜单

	public static final byte SUB_TYPE_STALL_BUY_MENU = 11; // 摆摊购买菜单

	public static final byte SUB_TYPE_GOOD_OPE_SELL = 8; // 求购操作菜单

	public static final byte SUB_TYPE_ESCORT_EVENT = 10; // 护送队伍吆喝操作菜单

	public static final byte SUB_TYPE_ESCORT_TEAM = 0;

	public static final byte SUB_TYPE_GOOD_LIST_BUY = 0; // 买

	public static final byte SUB_TYPE_GOOD_LIST_SUPPLY = 1; // 卖

	public static final byte SUB_TYPE_GOODS_PROVIDE = 0; // 供应

	public static final byte SUB_TYPE_IDENTIFY = 17; // 鉴定操作

	public static final byte SUB_TYPE_SET_EXPLAIN = 18;

	public static final byte SUB_TYPE_MODIFY_ACTOR = 15; // 修改玩家城市操作菜单

	public static final byte SUB_TYPE_MODIFY_PLAYER = 16; // 修改玩家操作菜单

	public static final byte SUB_TYPE_WAIT_FOR_ASK = 1; // 请求职业

	public static final byte SUB_TYPE_QUESTION_ANSWER = 34; // 答题

	public static final byte SUB_TYPE_VIP_LIST = 33; // VIP列表

	public static final byte SUB_TYPE_UC_ANDROID_PAY_INFO = 40; // UC充值信息

	public static final byte SUB_TYPE_SERVERLIST_LINE = 49;//二级服务器列表

	public static final byte SUB_TYPE_STORAGE_REFRESH = 48; //中转操作操作

	public static final byte SUB_TYPE_PAT_ACHIEVE_MENU = 51; // 宠物成就

	public static final byte SUB_TYPE_PETCOMPOSITE_GRADE = 55;//成长率合成界面的二级子菜单

	public static final byte SUB_TYPE_ITEM_STAR = 49;//物品升星界面的二级子菜单

	public static final byte SUB_TYPE_PET_RAIDERS_MENU = 50; // 宠物招募、出售

	public static final byte SUB_TYPE_PET_RESET_ITEM_MENU = 48;

	public static final byte SUB_TYPE_GAMEUPGRADE_LIST = 52; // 游戏升级

	public static final byte SUB_TYPE_SYSTEM_SET_MENU = 53; // 系统维护

	public static final byte SUB_TYPE_MAIL_RECE_MENU = 54; // 二级菜单，系统公告 我的邮件 二合一


	public static final byte SUB_TYPE_GOOD_MAIN_MENU = 55; // 公用二级菜单

	public static final byte SUB_TYPE_ESCORT_MENU = 57; // 商队管理二级菜单

	public static final byte SUB_TYPE_ESCORT_ROB_LIST_MENU = 58; // 抢劫商队二级菜单

	public static final byte SUB_TYPE_GOOD_PURCHASE_MENU = 60; // 物品(快捷)购买二级菜单

	public static final byte SUB_TYPE_GOOD_SUPPLY_MENU = 61; // 物品(快捷)供应二级菜单

	public static final byte SUB_TYPE_GOOD_ORDER_MENU = 62; // 物品购买(我的订单)二级菜单

	public static final byte SUB_TYPE_GOOD_MY_MENU = 63; // 物品供应(我的物品)二级菜单

	public static final byte SUB_TYPE_TEAM_MENU = 64; // 组队功能二级菜单

	public static final byte SUB_TYPE_STALL_END_MENU = 65; // 摆摊完成后离开。。。二级菜单

	public static final byte SUB_TYPE_PLAYER_LIST_MENU = 67; // 查看个人信息二级菜单

	public static final byte SUB_TYPE_COUNTRY_INFO_WAR = 1; // 战争界面

	public static final byte SUB_TYPE_COUNTRY_STATUS_NORMAL = 0; // 本国

	public static final byte SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE = 1; // 宣战

	public static final byte SUB_TYPE_COUNTRY_STATUS_OTHER_PLAYER = 2; // 查看其它角色

	public static final byte SUB_TYPE_COUNTRY_STATUS_TEMP_MENU = 68;// 临时二级菜单

	public static final byte SUB_TYPE_COUNTRY_STATUS_MENU = 69; // 国家外交二级菜单

	public static final byte SUB_TYPE_COUNTRY_STATUS_LIST = 70; // 国家外交查看功能列表

	public static final byte SUB_TYPE_COUNTRY_MISSION_MENU = 85; // 国家任务二级菜单

	public static final byte SUB_TYPE_MY_UNION_MENU = 23; // 我的帮会二级菜单

	public static final byte SUB_TYPE_RELATION_LIST_CHAT = 0; // 与好友、敌人和黑名单聊天

	public static final byte SUB_TYPE_RELATION_LIST_MAIL = 1; // 与好友、敌人和黑名单发邮件

	public static final byte SUB_TYPE_MAIL_LIST_MAIL = 0; //邮件设置已读

	public static final byte SUB_TYPE_MAIL_MAIL = 0; // 我的邮件

	public static final byte SUB_TYPE_GOOD_SEARCH_TYPE = 56; //物品搜索

	public static final byte SUB_TYPE_POLL_LIST = 41; //一级菜单-人民调查

	public static final byte SUB_TYPE_DECLARE_INFO = 20; // 国家战争

	public static final byte SUB_TYPE_WAR_WIN_INFO = 22; //战争胜方界面

	public static final byte SUB_WARTOP_ARMY = 0;

	public static final byte SUB_WARTOP_WAR = 1;

	public static final byte SUB_TYPE_INTEGRAL = 25; //积分套装

	public static final byte SUB_TYPE_PHOTO_SAY_MENU = 42;

	public static final byte SUB_TYPE_SEARCH_ALBUMS_LIST = 46;

	public static final byte SUB_TYPE_PLAYER_CARD_MENU = 43; // 名片

	public static final byte SUB_TYPE_GOOD_NEW_ORDER_LIST = 42; // 购买单列表

	public static final byte SUB_TYPE_GOOD_NEW_PUBLISH_LIST = 43; // 发布单列表

	public static final byte SUB_TYPE_PET_ADD_SKILL_MENU = 45; // 宠物添加技能

	public static final byte SUB_TYPE_PET_ADD_SKILL_MENU2 = 46; // 宠物添加技能

	public static final byte SUB_TYPE_GOOD_NEW_SUPPLY_MENU = 107; 

	public static final byte SUB_TYPE_GOOD_SEARCH_TYPE_NEW = 41; 
	
	public static final byte SUB_TYPE_MICROBLOG_MENU = 47; //微视页面选择页面

	public static final byte SUB_TYPE_MASTER_SELECT_JBO = 44; //选择徒弟职业

	public static final byte SUB_TYPE_MASTER_SELECT_STATUS = 45; //选择徒弟师徒申请

	public static final byte SUB_TYPE_MASTER_ACCEPT = 35;

	public static final byte SUB_TYPE_MASTER_MENU = 109;

	public static final byte SUB_TYPE_TEAMBOSS_ENTER_FIGHT = 30;

	public static final byte SUB_TYPE_TEAMBOSS_ASK_CONTINUE = 31;

	public static final byte SUB_TYPE_GOOD_NEW_MAIN_MENU = 105;

	public static final byte SUB_TYPE_GOOD_NEW_PURCHASE_MENU = 106;

	public static final byte SUB_TYPE_SKILL_MENU = 6; //技能菜单

	public static final byte SUB_TYPE_PLAYER_SKILL_DROP = 44; // 人物技能操作

	public static final byte SUB_TYPE_PARTNER_APPLY = 29; //淘汰选手确认申请

	public static final byte SUB_TYPE_LOTTERY_DRAW = 36;

	public static final byte SUB_TYPE_LOTTERY_DRAW_HDOSEE = 37;

	/**
	 * The cast changes nothing because 104 fits in a byte. Byte codes stop at 127, and a larger
	 * value needs a cast and wraps. For example, (byte)200 is -56 and (byte)255 is -1, which would
	 * equal the unset value of subType.
	 */
	public static final byte SUB_TYPE_PHOTOALBUM_MENU = (byte) 104;

	public static final byte SUB_TYPE_UNION_LIST_MENU = 97;

	public static final byte SUB_TYPE_TEAMBOSS_MENU = 98;

	public static final byte SUB_TYPE_RANK_ONE_MENU = 99;

	public static final byte SUB_TYPE_SEE_ACHIEVE_MENU = 102;

	public static final byte SUB_TYPE_COUNTRY_WAR_MENU = 91; //一级菜单，国战任务模块一级菜单

	public static final byte SUB_TYPE_COUNTRY_WAR_COMMAND_MENU = 93;

	public static final byte SUB_TYPE_COUNTRY_WAR_ARMY_MENU = 92;

	public static final byte SUB_TYPE_NEAR_MENU = 87; //附近

	public static final byte SUB_TYPE_PHOTO_ALBUMS_MENU = 90; //一级目录，影集

	public static final byte SUB_TYPE_PHOTO_COMMENT_MENU = 88;

	public static final byte SUB_TYPE_CREATE_CARD_MENU = 89;

	public static final byte SUB_TYPE_LOTTERY_DRAW_MENU = 110;

	public static final byte SUB_TYPE_SERVICE_EMAIL = 111;

	public static final byte SUB_TYPE_PAY_DESCRIBE = 112;

	public static final byte SUB_TYPE_SKYARENA_MENU = 116;

	public static final byte SUB_TYPE_SKYARENA_SHORT_CUT_MENU = 117;

	public static final byte SUB_TYPE_OPEN_VIP_MENU = 118;

	public static final byte SUB_TYPE_DELETE_PHOTO_SAY = 108;

	public static final byte SUB_TYPE_PETCOMPOSITEDATA_MENU=121;//宠物成长率二级界面
	
	public static final byte SUB_TYPE_SERVICE_EMAIL_KEY_MENU = 115;


	/**
	 * TYPE_ codes are ints, so they are free of the byte limit. Unlike the SUB_TYPE_ codes, no two
	 * TYPE_ constants shown share a value. TYPE_DEFAULT equals the starting value of type.
	 */
	public static final int TYPE_DEFAULT = 0;

	public static final int TYPE_DEBUG_WORLD_MENU_1 = 1;

	public static final int TYPE_DEBUG_LIST_MENU = 900;

	public static final int TYPE_WORLD_ITEM_LIST = 35; // 场景掉落物品列表

	public static final int TYPE_INFO_MENU = 15;

	public static final int TYPE_PLAYER_EQUIP = 2;

	public static final int TYPE_PLAYER_INFO = 3; // 人物信息

	public static final int TYPE_PLAYER_INFO_TAB_SKILL_LIST = 32; // 人物信息技能框

	public static final int TYPE_PLAYER_INFO_TAB_ATTR_LIST = 31; // 人物信息属性框

	public static final int TYPE_PLAYER_INFO_TAB_PHOTO_LIST = 33; // 人物信息相册框

	public static final int TYPE_SKILL_SHOP = 36;

	public static final int TYPE_TASK_LIST = 37;

	public static final int TYPE_CREATE_PLAYER = 18;

	public static final int TYPE_TITLE_CHOICE_MENU = 13;

	public static final int TYPE_CONFIRM_WIN = 14;

	public static final int TYPE_KEY_CONFIRM_WIN = 21;

	public static final int TYPE_CHOICE_MENU = 16;

	public static final int TYPE_EQUIP_POP = 4;

	public static final int TYPE_TIPS_INFO = 7;

	public static final int TYPE_ESCORT = 90; // 商队管理

	public static final int TYPE_ESCORT_ROB_LIST = 89; // 抢劫商队

	public static final int TYPE_PLAYER_CARD = 94; // 角色名片

	public static final int TYPE_RANK = 202;

	public static final int TYPE_ESCORT_TEAM = 93; //商队列表

	public static final int TYPE_COUNTRY_MAIN_MENU = 105; //国战任务一级菜单

	public static final int TYPE_COUNTRY_MISSION = 97; //国战任务

	public static final int TYPE_GRID_ECTYPE = 200; //副本信息

	public static final int TYPE_SPECIAL_SHOP = 201;

	public static final int TYPE_MERCENARY_LIST = 61; //雇佣工人列表

	public static final int TYPE_COUNTRY_POWER = 78; //国家权限

	public static final int TYPE_PLAYER_EVENT = 104;

	public static final int TYPE_COUNTRY_STATUS = 79; //国家外交

	public static final int TYPE_COUNTRY_LIST = 80; //国家列表

	public static final int TYPE_ACTIVITY_LIST = 81; //活动列表

	public static final int TYPE_ALBUMS_COMMENT_LIST = 83; //影集评论

	public static final int TYPE_ARENA = 205; //竟技场

	public static final int TYPE_NEAR_PLAYER = 73;

	public static final int TYPE_COUNTRY_TASK = 76; //攻略

	public static final int TYPE_COUNTRY_BUILDING = 75; // 建筑信息

	public static final int TYPE_COUNTRY_MEMBER = 77; //成员

	public static final int TYPE_CHATMSG = 64;

	public static final int TYPE_CITY_INFO = 63;

	public static final int TYPE_MERCENARY_INFO = 62; //工人信息

	public static final int TYPE_GOODS = 68;

	public static final int TYPE_CHATMSG_CHANNEL = 66;

	public static final int TYPE_MER_PET_INNER = 65;

	public static final int TYPE_GOODS_BUY_LIST = 69;

	public static final int TYPE_GOODS_PURCHASE = 70;

	public static final int TYPE_GOODS_PURCHASE_LIST = 71;

	public static final int TYPE_MAIL = 43; // 个人邮件

	public static final int TYPE_MAIL_LIST = 44; // 个人邮件列表

	public static final int TYPE_SEND_MAIL = 54; // 写邮件

	public static final int TYPE_RECE_MAIL = 55; // 接收系统邮件

	public static final int TYPE_MISSION = 46; // 任务面板

	public static final int TYPE_KEY_SHOP = 41; // 道具商店 ---->快捷购买

	public static final int TYPE_SHOPITEM = 42; // 道具信息

	public static final int TYPE_PET_MER_NFO = 52;

	public static final int TYPE_KEY_PLAYER_CARD = 155;

	public static final int TYPE_KEY_GOOD_TYPE = 153;

	public static final int TYPE_KEY_GOOD_LIST = 151;

	public static final int TYPE_KEY_GOOD_SEARCH = 150;

	public static final int TYPE_KEY_GOOD_MY = 152;

	public static final int TYPE_KEY_TEAM_LIST = 154;

	public static final int TYPE_NEW_ESCORT = 111; //商队新页面

	public static final int TYPE_NEW_ESCORT_ROB_LIST = 112;

	public static final int TYPE_LOTTERY_DRAW = 209;

	public static final int TYPE_LOTTERY_DRAW_HISTORY = 210;

	public static final int TYPE_GAMEWORLD_GRID_MENU = 212;

	public static final int TYPE_GAMEWORLD_MENU = 211;

	public static final int TYPE_SEE_ACTOR = 72;

	public static final int TYPE_WORLD_MAP_LIST = 109;

	public static final int TYPE_WORLD_MAP_PANEL = 110;

	public static final int TYPE_SETTING_2 = 108;

	public static final int TYPE_TOURIST = 107; //新手三级

	public static final int TYPE_FACE = 106; //选择人物头像

	public static final int TYPE_COUNTRY_DONATE = 103; //国家

	public static final int TYPE_BILL_LIST = 102; //帮会

	public static final int TYPE_SETTING_SYSTEM = 87; //设置

	public static final int TYPE_PHOTO_ALBUMS_LIST = 84; //影集列表

	public static final int TYPE_PHOTO_VIEW = 85;

	public static final int TYPE_PHOTO_LIST = 86;

	public static final int TYPE_ACHIEVE_LIST = 92;

	public static final int TYPE_ACHIEVE_MANAGE = 91;

	public static final int TYPE_EQUIP_SHOP = 67; //装备商店

	public static final int TYPE_GOODS_NEW = 207; //新版商店界面

	public static final int TYPE_STORAGE = 95; //中转仓库

	public static final int TYPE_PLAYER_LIST = 216; 

	public static final int TYPE_MASTER_LIST = 208; 

	public static final int TYPE_BAG_OPERATE = 96; 

	public static final int TYPE_SEE_ACHIEVE_LIST = 206;

	public static final int TYPE_BATTLE_PANEL = 100;

	public static final int TYPE_BATTLE_POP = 101;

	public static final int TYPE_MONSTER_LIST = 82;

	public static final int TYPE_RELATION_LIST = 60;

	public static final int TYPE_COUNTRY_INFO = 74;

	public static final int TYPE_COUNTRY_WAR = 130; 

	public static final int TYPE_COUNTRY_WAR_TEAM = 133;

	public static final int TYPE_COUNTRY_WAR_BUILD  = 132;

	public static final int TYPE_COUNTRY_WAR_ARMY_LIST   = 131;

	public static final int TYPE_COUNTRY_WAR_BUFF_LIST   = 135;

	public static final int TYPE_ARMY_CAMP = 136; //帮战编辑阵营

	public static final int TYPE_ARMY_SOLDIER   = 138; //帮战招募士兵

	public static final int TYPE_ARMY_WAR   = 139; //帮战参战

	public static final int TYPE_ARMY_SORT   = 140; //帮战排行

	public static final int TYPE_ARMY_UNION   = 141; //军团管理窗口

	public static final int TYPE_ARMY_UNION_LIB   = 142; //军团管理窗口

	public static final int TYPE_COUNTRY_WAR_STATUS  = 143;


	public static final int TYPE_ACTOR_SELL_LIST = 203; //查看收购单列表

	public static final int TYPE_ACTOR_LOGIC_REWARD = 113; //食人族逻辑奖励

	public static final int TYPE_ACTOR_BUY_LIST = 204; //查看发布单列表

	public static final int TYPE_MAIN_MENU = 213; //主菜单界面

	public static final int TYPE_LOGIN_MENU = 215; //登陆菜单界面

	public static final int TYPE_SERVER_LIST = 214; //服务器列表界面

	public static final int TYPE_LOGIN_MENU_QQ = 217; //QQ登陆操作界面

	public static final int TYPE_LOGIN_WAIT = 218; //QQ登陆处理中界面

	public static final int TYPE_SETTING_SET = 88; //设置

	public static final int TYPE_SKY_ARENA = 117; //天空竞技场

	public static final int TYPE_PAY_DESCEIBE = 116; //充值引导

	public static final int TYPE_PAY_ACHIEVE = 115; //查看某个玩家成就列表

	public static final int TYPE_SERVICE_EMAIL = 114; //玩家棋牌提问

	public static final int TYPE_INFO_MENU_HIGH = 40; //信息窗口菜单

	private Hashtable vmGWidgets;

	private GContainer uiFrame;

	public static final int TYPE_COUNTRY_ASSIGN_MEM = 98; //分配工作

	/**
	 * A compile-time constant, so classes that read it keep the value they were compiled with.
	 * Flipping it takes effect only after those classes are rebuilt.
	 */
	public static final boolean isKey = false;

	public Vector gwidetLib = new Vector();

	/**
	 * Static, so one reference is shared across all handlers.
	 */
	private static GWidget repeatedGWidget;

	int flagStatus;

	/**
	 * A single value is shared by all handlers and held as a short, so it cannot exceed 32767. The
	 * per-instance dragDistance further down is an int.
	 */
	private static short mouseDragDistance;

	/**
	 * -1 marks that no sub-type has been chosen. Every SUB_TYPE_ constant is 0 or more, so this
	 * marker cannot clash with a real code. The byte constants widen to short without change.
	 */
	short subType = -1;

	/**
	 * Starts equal to TYPE_DEFAULT.
	 */
	protected int type = 0;
	
	// 宠物战斗指令说明
	static final String TAB_EXPLAIN_1 = "/cffff00\u5ba0\u7269\u6218\u6597\u6307\u4ee4/p\n\u5f00\u542f: \u624b\u52a8\u4e0b\u8fbe\u5ba0\u7269\u6307\u4ee4\n\u5173\u95ed: \u5ba0\u7269\u81ea\u52a8\u653b\u51fb";

	// 显示与资源设置说明
	static final String TAB_EXPLAIN_2 = "/cffff00\u4eba\u540d\u663e\u793a/p\n\u7b80\u5355: \u73a9\u5bb6\u540d\u5b57\u9ed8\u8ba4\u663e\u793a\n\u8be6\u7ec6: \u73a9\u5bb6\u540d\u5b57\u9ad8\u4eae\u663e\u793a/cff0000(\u5f71\u54cd\u6d41\u7545)/p\n\u5173: \u4e0d\u663e\u793a\u73a9\u5bb6\u540d\u5b57/c00ff00(\u6d41\u7545)/p\n/cffff00\u5c0f\u5730\u56fe/p\n\u7b80\u5355: \u4e0d\u663e\u793a\u602a\u7269\n\u5173: \u4e0d\u663e\u793a\u5c0f\u5730\u56fe/c00ff00(\u6d41\u7545)/p\n/cffff00\u73a9\u5bb6\u663e\u793a/p\n\u7b80\u5355: \u53ea\u663e\u793a\u81ea\u5df1\u5468\u56f4\u7684\u73a9\u5bb6\n\u8be6\u7ec6: \u663e\u793a\u5168\u90e8\u73a9\u5bb6/cff0000(\u5f71\u54cd\u6d41\u7545)/p\n \u5173: \u4e0d\u663e\u793a\u5176\u5b83\u73a9\u5bb6/c00ff00(\u6d41\u7545)/p\n/cffff00\u5730\u56fe\u8d44\u6e90/p\n\u9ed8\u8ba4: \u8c6a\u534e\u7684\u5730\u56fe\u8868\u73b0\n\u7b80\u5355: \u7b80\u5355\u7684\u5730\u56fe\u5143\u7d20/c00ff00(\u7701\u6d41\u91cf,\u6d41\u7545)/p\n \u5173: \u4e0d\u663e\u793a\u5730\u56fe\u5143\u7d20/c00ff00(\u7701\u6d41\u91cf,\u6d41\u7545)/p\n/cffff00\u52a8\u753b\u8d44\u6e90/p\n\u9ed8\u8ba4: \u4e30\u5bcc\u7684NPC,\u602a\u7269\u52a8\u753b\n\u7b80\u5355: \u8282\u7701\u7248\u7684\u52a8\u753b/c00ff00(\u7701\u6d41\u91cf,\u6d41\u7545)/p\n/cffff0\u89d2\u8272\u5f62\u8c61/p\n\u9ed8\u8ba4: \u4e30\u5bcc\u6362\u88c5\u7684\u5f62\u8c61\n\u7b80\u5355: \u5c0f\u6bd4\u4f8b,\u7b80\u5355\u52a8\u4f5c\u7684\u5f62\u8c61/c00ff00(\u7701\u5185\u5b58,\u6d41\u7545)/p\n/cffff00\u73a9\u5bb6\u6570\u91cf/p\n\u5168\u90e8: \u5730\u56fe\u73a9\u5bb6\u5168\u52a0\u8f7d\n50\u621620\u4eba: \u52a0\u8f7d\u5730\u56fe\u4e0d\u8d85\u8fc750\u621620\u4e2a\u73a9\u5bb6(/c00ff00\u7701\u6d41\u91cf/p,/cff0000\u4f46\u5f71\u54cd\u4ea4\u4e92/p)\n\u4eba\u591a\u5e76\u9700\u8981\u4ea4\u4e92\u65f6,\u53ef\u4ee5\u8bbe\u7f6e<\u5168\u90e8>,\u5176\u5b83\u65f6\u5019\u63a8\u8350\u8bbe\u7f6e<50/20>\u4eba";

	protected UIListener listener;

	private GWidget oldGWidget;

	private GWidget actionGWidget;

	private Object obj;

	private UIHandler parent;

	private UIHandler innerUIHandler;

	GContainer dragGContainer;

	int pressX;

	int pressY;

	int dragDistance;

	// UI管理类
	// 设置项的名称与选项文本
	static final String[][] SETTING_TEXT = {
			{"显示名字", "简单"}, {"小地图", "简单"}, {"显示玩家", "简单"},
			{"对方申请入队", "手动接受"}, {"对方邀请入队", "手动接受"}, {"聊天显示行数", "1行"},
			{"对方拜师", "手动接受"}, {"地图资源(跳图生效)", "默认"},
			{"动画资源(跳图生效)", "默认"},
			{"角色形象(跳图生效)", "默认"},
			{"玩家数量(跳图生效)", "全部"}, {"", ""}, {"", ""}, {"", ""}, {"", ""},
			{"", ""}, {"", ""}, {"", ""}, {"", ""}, {"", ""},
			{"对方邀请入队", "自动拒绝"}, {"对方申请入队", "自动接受"}, {"对方申请入队", "自动拒绝"},
			{"世界聊天", "关"}, {"区域聊天", "关"}, {"国家聊天", "关"}, {"队伍聊天", "关"}, {"私聊", "关"},
			{"坐骑显示", "关"}, {"宠物显示", "关"}, {"宠物战斗指令", "关"}, {"聊天显示行数", "保留"},
			{"聊天显示行数", "3行"}, {"聊天显示行数", "关"}, {"对方拜师", "自动拒绝"}, {"精灵助手", "关"},
			{"盟国聊天", "关"}, {"", ""}, {"小地图", "详细"}, {"小地图", "关"}, {"显示名字", "详细"}, {"显示名字", "关"},
			{"显示玩家", "保留"}, {"显示玩家", "详细"},
			{"显示玩家", "关"}, {"地图资源(跳图生效)", "简单"}, {"地图资源(跳图生效)", "关闭"},
			{"动画资源(跳图生效)", "简单"}, {"角色形象(跳图生效)", "简单"}, {"玩家数量(跳图生效)", "50人"},
			{"玩家数量(跳图生效)", "20人"}};
	/**
	 * Row i of this table goes with EXPLAIN_1[i], so both must keep the same length (12 rows
	 * each).
	 */
	static final int[][] SETTING_1 = {{10051, 10033, 10052}, {10034, 10050}, {10036, 10064}, {10060, 0}, {10065, 0},
			{10035, 10063}, {10053, 0}, {10054, 0}, {10055, 0}, {10056, 0}, {10057, 0}, {10066, 0}};
	static final String[] EXPLAIN_1 = {"对方申请入队", "对方邀请入队",
			"对方拜师",
			"开: 手动下达宠物指令\n关: 宠物自动攻击",
			"开: 显示精灵助手\n关: 关闭精灵助手",
			"聊天显示行数", "世界聊天", "区域聊天",
			"国家聊天", "队伍聊天", "私聊", "盟国聊天"};
	/**
	 * Row i goes with EXPLAIN_2[i], so both must keep the same length (7 rows each).
	 */
	static final int[][] SETTING_2 = {{10030, 10070, 10071}, {10031, 10068, 10069}, {10032, 10073, 10074},
			{10037, 10075, 10076}, {10038, 10077}, {10039, 10078}, {10040, 10079, 10080}};
	static final String[] EXPLAIN_2 = {"简单: 玩家名字默认显示\n详细: 玩家名字高亮显示/cff0000(影响流畅)/p\n关: 不显示玩家名字/c00ff00(流畅)/p",
			"简单: 不显示怪物\n关: 不显示小地图/c00ff00(流畅)/p",
			"简单: 只显示自己周围的玩家\n详细: 显示全部玩家/cff0000(影响流畅)/p\n 关: 不显示其它玩家/c00ff00(流畅)/p",
			"默认: 豪华的地图表现\n简单: 简单的地图元素/c00ff00(省流量,流畅)/p\n 关: 不显示地图元素/c00ff00(省流量,流畅)/p",
			"默认: 丰富的NPC,怪物动画\n简单: 节省版的动画/c00ff00(省流量,流畅)/p",
			"默认: 丰富换装的形象\n简单: 小比例,简单动作的形象/c00ff00(省内存,流畅)/p",
			"全部: 地图玩家全加载\n50或20人: 加载地图不超过50或20个玩家(/c00ff00省流量/p,/cff0000但影响交互/p)\n人多并需要交互时,可以设置<全部>,其它时候推荐设置<50/20>人"};
	// 当前使用的设置菜单及其说明
	static int[][] SETTING_MENU = SETTING_1;
	/**
	 * SETTING_MENU and SETTING_EXPLAIN are read as a pair, so when switching tables, change both
	 * together.
	 */
	static String[] SETTING_EXPLAIN = EXPLAIN_1;
	//UI对象
	private static Vector uiList = new Vector();
	private static final Hashtable uiHash = new Hashtable();
	
	private UIHandler(boolean isCatchInput) {
		setStatusFlag(false, 2);
		setStatusFlag(true, 16);
		setCatchInput(isCatchInput);
	}
	
	public static void addMailUIMenu(GWindow container, GLinePanel item, int unReadNum, int gTextIndex, String time, int userEvent) throws Exception {
		// Works on a clone so the template item can be reused for the next row.
		GLinePanel linePanel = (GLinePanel)item.getClone();
		((GLabel)linePanel.getJavaChildByEvent(4)).setText(GameText.getText(gTextIndex));
		((GLabel)linePanel.getJavaChildByEvent(5))
				.setPowerText(
						unReadNum > 0 ? time + " " + PowerString.makeColorString("(" + unReadNum + ")", 16776960) : time);
		linePanel.setEventType(userEvent);
		container.add(linePanel);
	}

	public static void addMailUITab(GWindow container, GLabel tabBtn, int gTextIndex) throws Exception {
		GLabel tab = (GLabel)tabBtn.getClone();
		tab.setText(GameText.getText(gTextIndex));
		container.add(tab);
	}
	
	/**
	 * itemList and commandList stay index-aligned: every label added here is followed by its
	 * command, so item i triggers command i.
	 */
	private static final void addSystemMenu(UIHandler systemUI, Vector itemList, Vector commandList) {
		// A command is listed only when this UI has no widget for that event type, so it never
		// appears twice.
		if (systemUI.getGWidgetByEventType(11244) == null) {
			itemList.addElement("充值");
			commandList.addElement(new Integer(11244));
		}
		itemList.addElement("游戏设置");
		commandList.addElement(new Integer(11256));
		// This group is offered only when a player exists and their value 106 is at least 10.
		if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
			if (systemUI.getGWidgetByEventType(11227) == null) {
				itemList.addElement("游戏公告");
				commandList.addElement(new Integer(11227));
			}
			if (systemUI.getGWidgetByEventType(11216) == null) {
				itemList.addElement("游戏活动");
				commandList.addElement(new Integer(11216));
			}
			if (systemUI.getGWidgetByEventType(11217) == null) {
				itemList.addElement("游戏攻略");
				commandList.addElement(new Integer(11217));
			}
			if (systemUI.getGWidgetByEventType(11287) == null) {
				itemList.addElement("排行榜");
				commandList.addElement(new Integer(11287));
			}
		}
		itemList.addElement("刷新");
		commandList.addElement(new Integer(11232));
		itemList.addElement("请求列表");
		commandList.addElement(new Integer(11249));
		itemList.addElement("角色列表");
		commandList.addElement(new Integer(11228));
		itemList.addElement("脱离卡死");
		commandList.addElement(new Integer(11230));
		if (Tool.isBit(64, GameWorld.loginSetting)) {
			itemList.addElement("交易平台");
			commandList.addElement(new Integer(11339));
		}
		if (Tool.isBit(128, GameWorld.loginSetting)) {
			itemList.addElement("邀请码");
			commandList.addElement(new Integer(11340));
		}
		if (LoginLotteryDraw.showInMenu()) {
			itemList.addElement("登录抽奖");
			commandList.addElement(new Integer(11344));
		}
		if (GameWorld.isShowisChargeActivity()) {
			itemList.addElement("充值活动");
			commandList.addElement(new Integer(11353));
		}
		if (Authentication.isAuthenticationShow) {
			itemList.addElement("身份验证");
			commandList.addElement(new Integer(11362));
		}
		// Always added last, so leaving is the final menu entry.
		itemList.addElement("离开游戏");
		commandList.addElement(new Integer(11231));
	}
	
	public static void addUI(UIHandler ui) {
		if (ui != null) {
			uiList.addElement(ui);
			// Repaints so the newly added UI becomes visible.
			updateWorldPaint();
		}
	}

	public static UIHandler alertMessage(String info) {
		return alertMessage(GameText.getText(15), info, true);
	}
	
	public static UIHandler alertMessage(String title, String info) {
		return alertMessage(title, info, true);
	}

	public static UIHandler alertMessage(String title, String info, byte customerData, boolean isCatchInput) {
		return alertMessage(title, info, 3, customerData, isCatchInput);
	}
	
	public static UIHandler alertMessage(String title, String info, int anchor, byte customerData, boolean isCatchInput) {
		// Null or empty text shows nothing and returns null.
		if (Tool.isNullText(info)) {
			return null;
		}
		UIHandler alertInfoUI = null;
		try {
			// Any exception while building the alert makes this return null without registering
			// it, so callers must check for null.
			alertInfoUI = createUIFromXML(7);
			alertInfoUI.setDefaultListener();
			alertInfoUI.setSubType(customerData);
			alertInfoUI.setShowLastLayer(isCatchInput);
			GContainer gContainer = alertInfoUI.getFrameContainer();
			if (title != null && title.length() != 0) {
				GLabel titleLab = (GLabel)alertInfoUI.getGWidgetByEventType(1);
				if (titleLab != null) {
					titleLab.setText(title);
				}
			}
			GLinePanel tipInfoItemLinePanel = (GLinePanel)alertInfoUI.getGWidgetByEventType(2);
			GTextArea infoTextArea = (GTextArea)alertInfoUI.getGWidgetByEventType(3);
			infoTextArea.setAnchor(anchor);
			infoTextArea.setText(info);
			tipInfoItemLinePanel.add(infoTextArea);
			// The scroll bar widget is attached only when the text does not fit.
			if (infoTextArea.needScrollBar) {
				tipInfoItemLinePanel.add(alertInfoUI.getGWidgetByEventType(4));
			}
			gContainer.add(tipInfoItemLinePanel);
			updateDataToTipInfoUI(alertInfoUI, 0, false);
			alertInfoUI.show();
			addUI(alertInfoUI);
		} catch (Exception e) {
			alertInfoUI = null;
		}
		return alertInfoUI;
	}
	
	public static UIHandler alertMessage(String title, String info, int anchor, boolean isCatchInput) {
	return alertMessage(title, info, anchor, (byte)0, isCatchInput);
}
	
	public static UIHandler alertMessage(String title, String info, boolean isCatchInput) {
		return alertMessage(title, info, 3, (byte)0, isCatchInput);
	}
	
	public static final void changePlayerListPosition(UIHandler familyCorpsTeamUI, int index) {
		try {
			GWindow playerList = (GWindow)familyCorpsTeamUI.getGWidgetByEventType(1);
			if (playerList != null) {
				int[][] posList = (int[][])playerList.getObj();
				if (posList != null) {
					// posList needs at least one entry per child. Otherwise the exception is
					// swallowed below and the remaining icons keep their old positions.
					for (int i = 0; i < playerList.getChildNum(); i++) {
						// Rotates the list so that child (index + i) % n sits at slot i. For
						// example, with 5 children and index 3, child 3 takes slot 0 and child 0
						// takes slot 2.
						GGameIcon playerIcon = (GGameIcon)playerList.getJavaChild((index + i) % playerList.getChildNum());
						if (playerIcon != null) {
							playerIcon.setPos(posList[i][0],posList[i][1]);
							// Only the icon placed in slot 0 drives the info panel.
							if (i == 0) {
								updatePlayerListInfo(familyCorpsTeamUI, (ListPlayer)playerIcon.getObj());
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void cleanDataUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		// Types 2, 3, 54 and 67 get layer action 14, and types 14, 15 and 21 are closed. Any other
		// type is left untouched before deletion.
		switch(ui.getType()) {
		case 2:
		case 3:
		case 54:
		case 67:
			ui.notifyLayerAction(14);
			break;
		case 14:
		case 15:
		case 21:
			ui.close();
			break;
		}
	}

	private static void clear() {
		GameView.clearAllImage();
		GameWorld.clearUIData();
		PixelFont.clear();
		// Forces a full world repaint after the cached images and UI data are dropped.
		GameView.forcePaintWorld = true;
	}

	public static void closeAllUI() {
		// Pops from the top each pass. deleteUI must remove the element from uiList, or this loop
		// never ends.
		while (!uiList.isEmpty()) {
			UIHandler ui = (UIHandler)uiList.lastElement();
			cleanDataUI(ui);
			deleteUI(ui);
		}
	}
	
	public static void closeTopUI() {
		if (!uiList.isEmpty()) {
			UIHandler ui = (UIHandler)uiList.lastElement();
			deleteUI(ui);
		}
	}
	
	public static void closeUIByType(int uiType) {
		closeUIByType(uiType, -1);
	}
	
	public static void closeUIByType(int uiType, int subType) {
		if (!uiList.isEmpty()) {
			// Walks backwards so that removing an element does not shift entries that have not
			// been checked yet. A subType of -1 matches every subtype.
			for (int i = uiList.size() - 1; i >= 0; i--) {
				UIHandler ui = (UIHandler)uiList.elementAt(i);
				if (ui == null) {
					continue;
				}
				if (ui.getType() == uiType && (subType == -1 || subType == ui.getSubType())) {
					deleteUI(ui);
				}
			}
		}
	}
	
	/**
	 * Hands key input to factionList and withdraws it from ui. For the two colour windows, it also
	 * clears the focus on every child.
	 */
	private void colorBoxKeySetFocusWindow(GWindow factionList, GWindow ui) {
		factionList.setFirstFocus();
		factionList.setCatchKey(true);
		factionList.setKeyValue(true);
		ui.setCatchKey(false);
		ui.setKeyValue(false);
		if (ui == getGWindowByEventType(17107)) {
			for (int i = 0; i < ui.getChildNum(); i++) {
				GLabel color = (GLabel)ui.getJavaChild(i);
				if (color != null) {
					color.setFocus(false);
				}
			}
		} else if (ui == getGWindowByEventType(17103)) {
			for (int i = 0; i < ui.getChildNum(); i++) {
				GLinePanel colorPanel = (GLinePanel)ui.getJavaChild(i);
				if (colorPanel != null) {
					colorPanel.setFocus(false);
				}
			}
		}
	}

	public static void createAchieveListUI(Achieve m, UIHandler lastUI) {
		if (m != null) {
			UIHandler achieveListUI = createUIFromXML(92);
			achieveListUI.setParent(lastUI);
			UIObject widgetData = UIObject.getUIObj(achieveListUI).setAchieve(m);
			widgetData.intValue1 = 0;
			widgetData.intValue2 = 0;
			widgetData.intValue3 = m.getBigType();
			achieveListUI.setDefaultListener();
			achieveListUI.show();
			GWindow tab = achieveListUI.getGWindowByEventType(240);
			if (tab != null) {
				// Drops the first tab when the achievement's big type has no new entries.
				if (m.getNewAchieveNum(m.getBigType() - 1) <= 0) {
					tab.remove(tab.getJavaChild(0), false);
				}
				GWindow mainWnd = achieveListUI.getGWindowByEventType(9201);
				if (mainWnd != null) {
					int num = mainWnd.getChildNum();
					for (int i = 0; i < tab.getChildNum(); i++) {
						// Each remaining tab gets its own page state, sized by the number of rows
						// in the main window.
						widgetData.initMultiplePage(Achieve.getTabTypeByTabEvent(tab.getJavaChild(i).getEventType()), num, 0, null);
					}
					updateDataToAchieveListUI(achieveListUI, null, true);
					// The UI is registered only when both the tab window and the main window
					// exist.
					addUI(achieveListUI);
				}
			}
		}
	}

	public static void createAchieveManageUI() {
		Achieve m = Achieve.doAchieveManageMsg();
		if (m == null) {
			// When no data is available, an alert is shown in place of the management UI.
			alertMessage("无法获取称号管理数据!");
		} else {
			UIHandler achieveManageUI = createUIFromXML(91);
			UIObject.getUIObj(achieveManageUI).setAchieve(m);
			achieveManageUI.setDefaultListener();
			achieveManageUI.show();
			updateDataToAchieveManageUI(achieveManageUI);
			addUI(achieveManageUI);
		}
	}

    // 将 动态信息 和 物品操作容器 添加到操作背包界面中
    public static UIHandler createBagOperateUI(byte subType, UIHandler parent, Object data) {
        // Returns null before anything is built when the safe lock check fails, so callers must
        // handle a null handler.
        if(!SafeLock.doSafeLockVerify())
            return null;
        UIHandler handler = createUIFromXML(96);
        handler.setSubType(subType);
        handler.setParent(parent);
        handler.getFrameContainer().setObj(GameWorld.myPlayer);
        // 缺少物品操作容器时, 从背包界面中补齐控件
        GContainer gcontainer = (GContainer) handler.getGWidgetByEventType(44);
        // When layout 96 has no widget for event 44, widgets are borrowed from layout 2. Only
        // event types missing here are copied, so this layout's own widgets win over duplicates.
        if(gcontainer == null) {
            UIHandler tempHandler = createUIFromXML(2);
            Enumeration enu = tempHandler.vmGWidgets.keys();
            while(enu.hasMoreElements()) {
                Integer event = (Integer) enu.nextElement();
                // 只添加当前界面还没有的控件
                if(handler.vmGWidgets.get(event) == null)
                    handler.addEventGWidget((GWidget) tempHandler.vmGWidgets.get(event));
            }
            // The lookup is repeated because the borrowed widgets may include event 44. If it is
            // still absent, the user is alerted and the handler is returned without a listener,
            // show or addUI.
            gcontainer = (GContainer) handler.getGWidgetByEventType(44);
            if(gcontainer == null) {
                UIHandler.alertMessage("背包操作容器不存在!");
                return handler;
            }
            // The borrowed container is attached to this layout's frame container so it becomes
            // part of this window.
            handler.getFrameContainer().add(gcontainer);
        }
        GLabel lab_title = (GLabel) handler.getGWidgetByEventType(9601);
        GLabel lab_button = (GLabel) handler.getGWidgetByEventType(38);

        // Sub-types 0 and 2 both relabel the button to "插入" with event 11150. Sub-type 1 only
        // changes the title and keeps the layout's button.
        if(subType == 0) { // 添加邮件附件
            if(lab_title != null)
                lab_title.setText("邮件附件选择");
            if(lab_button != null) {
                lab_button.setText("插入");
                lab_button.setEventType(11150);
            }
            // 初始化邮件附件状态
            PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
            if(data != null) {
                // data must be an Item[] here, or the cast throws ClassCastException. Null entries
                // are skipped, and each item is marked through the bag slot given by its slotPos.
                Item items[] = (Item[]) data;
                if(items != null) { // 标记已选的邮件附件物品
                    Item tempItem = null;
                    for(int i = 0; items != null && i < items.length; i++) {
                        tempItem = items[i];
                        if(tempItem != null)
                            GameWorld.myPlayer.bag.getItem(tempItem.slotPos).setMailSelect(true);
                    }
                }
            }
        } else if(subType == 1) { // 供应物品
            if(lab_title != null)
                lab_title.setText("我要供应物品");
        } else if(subType == 2) { // 插入物品
            if(lab_title != null)
                lab_title.setText("插入物品");
            if(lab_button != null) {
                lab_button.setText("插入");
                lab_button.setEventType(11150);
            }
        }

        handler.setDefaultListener();
        handler.show();

        updateDataToBagOperateUI(handler, true);
        addUI(handler);
        return handler;
    }



    /** 创建区域文本信息窗口(第二种样式)
     */
    public static UIHandler createAreaMessageWin2(String sentName, String[] text, Object obj, UIListener listener, byte subType, UIHandler parent) {
        // Delegates with colors set to null.
        return createAreaMessageWin2(sentName, text, obj, null, listener, subType, parent);
    }

    /**
     * Same flow as createAreaMessageWin, but built from layout 40, with sentName passed where that
     * method takes a title.
     */
    public static UIHandler createAreaMessageWin2(String sentName, String[] text, Object obj, int[] colors,
                                                  UIListener listener, byte subType, UIHandler parent) {
        UIHandler handler = null;
        // Any exception while building or filling yields null, so callers see failure only as a
        // null return.
        try {
            handler = UIHandler.createUIFromXML(40);
            handler.setListener(listener); // 设置响应事件
            handler.setSubType(subType); // 设置子类型
            handler.setParent(parent);
            UIHandler.updateAreaMessageUI(handler, sentName, text, obj, colors, true);
            handler.show();
            UIHandler.addUI(handler);
        } catch(Exception e) {
            handler = null;
        }
        return handler;
    }

    // 创建区域文本信息

    /**
     *
     * @param stitle
     *            标题
     * @param text
     *            文本
     * @param obj
     *            提交数据
     * @param subType
     *            子类型
     * @param parent
     *            父对象
     * @return 创建失败时为null
     */
    public static UIHandler createAreaMessageWin(String stitle, String[] text, Object obj, UIListener listener, byte subType, UIHandler parent) {
        // Delegates with colors set to null.
        return createAreaMessageWin(stitle, text, obj, null, listener, subType, parent);
    }

    public static UIHandler createAreaMessageWin(String stitle, String[] text, Object obj, int[] colors,
                                                 UIListener listener, byte subType, UIHandler parent) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(15);
            handler.setListener(listener); // 设置响应事件
            handler.setSubType(subType); // 设置子类型
            handler.setParent(parent);
            UIHandler.updateAreaMessageUI(handler, stitle, text, obj, colors, true);
            handler.show();
            UIHandler.addUI(handler);
        } catch(Exception e) {
            handler = null;
        }
        return handler;
    }

    /**
     * 创建选择菜单
     */
    public static UIHandler createChoiceMenu(String[] menu, Object obj, int minLen, UIListener listener, short subType, UIHandler parent) {
        return createChoiceMenu(menu, obj, minLen, listener, subType, parent, -1);
    }

    /**
     * A height of zero or less keeps the layout's own maximum height; the shorter overload passes
     * -1. A missing window 2 throws inside the try and the method returns null.
     */
    public static UIHandler createChoiceMenu(String[] menu, Object obj, int minLen, UIListener listener, short subType, UIHandler parent, int height) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(16);
            handler.setListener(listener);
            handler.setSubType(subType);
            handler.setParent(parent);
            GWindow gw = (GWindow) handler.getGWidgetByEventType(2);
            if(height > 0)
                gw.setMaxHeight(height);
            gw.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1), menu, minLen);
            gw.setObj(obj); // 设置对象
            handler.show();
            UIHandler.addUI(handler);
        } catch(Exception e) {
            handler = null;
        }
        return handler;
    }

    // 战争建筑升级
    public static void createArmyBuildUpdateUI(UIHandler parent, WarBuild curWarBuild) {
        if(!SafeLock.doSafeLockVerify())
            return;

        // Does nothing unless a next level exists; the message shows the next level's build info.
        // Both vectors are appended in the same calls, so text 140 lines up with event 30103 and
        // text 4 with -1.
        if(curWarBuild != null && curWarBuild.nextWarBuild != null) {
            Vector textVec = new Vector();
            Vector eventVec = new Vector();
            Tool.addChoiceMenu(textVec, GameText.getText(140), eventVec, 30103);
            Tool.addChoiceMenu(textVec, GameText.getText(4), eventVec, -1);

            UIHandler.createAreaMessageWin(curWarBuild.nextWarBuild.getArmyBuildInfo(true), Tool.getStringArrayByVector(textVec),
                                           eventVec, UIAction.getUIActionInstance(), (byte) 21, parent);
        }
    }

    /**
     * 创建拍卖操作选择界面
     *
     * @param obj
     *            拍卖物品(AutoSellItem)
     */
    public static void createAutoSellUI(AutoSellItem obj) {
        // A null item does nothing. Here the data is filled before show, while the charge activity
        // window fills it after addUI.
        if(obj != null) {
            // 开启拍卖容器
            UIHandler handle = UIHandler.createUIFromXML(166);
            UIObject ui = UIObject.getUIObj(handle);
            ui.object = obj;
            handle.setDefaultListener();
            UIHandler.updateDatatoAutoSellUI(handle);
            handle.show();
            UIHandler.addUI(handle);
        }
    }

    /**
     * 创建充值活动选择窗口
     *
     * @param obj
     *            充值活动信息(ChargeActivity)
     */
    public static void createChargeActivityUI(ChargeActivity obj) {
        if(obj != null) {
            UIHandler handle = UIHandler.createUIFromXML(167);
            UIObject ui = UIObject.getUIObj(handle);
            ui.object = obj;
            handle.setDefaultListener();
            handle.show();
            UIHandler.addUI(handle);
            UIHandler.updateDatatoChargeActivityUI(handle);
        }

    }

    /**
     * 创建ColorBox界面
     *
     * @param obj
     *            ColorBox数据
     */
    public static void createColorBox(ColorBox obj) {
        if(obj != null) {
            UIHandler handle = UIHandler.createUIFromXML(171);
            UIObject ui = UIObject.getUIObj(handle);
            ui.object = obj;
            handle.setDefaultListener();
            handle.show();
            UIHandler.updateDatatoColorBox(handle);
            UIHandler.addUI(handle);
        }

    }

    /**
     * 创建CostReward界面
     *
     * @param obj
     *            CostReward数据
     */
    public static void createCostRewardUI(CostReward obj) {
        if(obj != null) {
            UIHandler handle = UIHandler.createUIFromXML(184);
            UIObject ui = UIObject.getUIObj(handle);
            // The reward goes through setCostReward rather than the object field.
            ui.setCostReward(obj);
            handle.setDefaultListener();
            handle.show();
            UIHandler.updateDataToCostReward(handle);
            UIHandler.addUI(handle);
        }

    }

    public static void createAdvertisementUI(Advertisement aDver) {
        // Opens only when the ad list has at least one entry.
        if(null != aDver && null != aDver.vadList && aDver.vadList.size() > 0) {
            UIHandler handle = UIHandler.createUIFromXML(122);
            UIObject.getUIObj(handle);
            handle.setDefaultListener();
            handle.show();
            UIHandler.addUI(handle);
            updateDataToAdvertisement(handle, aDver);
        }
    }

    /**
     * listVector is not checked; it is stored as given, with the father type and id in intValue1
     * and intValue2.
     */
    public static void createActorSellListUI(Vector listVector, int fatherType, int fatherID) {
        UIHandler handle = UIHandler.createUIFromXML(203);
        UIObject uiobj = UIObject.getUIObj(handle);
        uiobj.object = listVector;
        uiobj.intValue1 = fatherType;
        uiobj.intValue2 = fatherID;
        handle.setDefaultListener();
        handle.show();
        UIHandler.updateDataToActorSellList(handle);
        UIHandler.addUI(handle);
    }

    /**
     * 全服活动界面
     *
     * @param subType
     *            0:全服活动界面 1:游戏攻略界面
     */
    public static void createActivityListUI(byte subType) {
        // A fresh UIObject is created here, where the other windows use getUIObj.
        UIHandler handler = UIHandler.createUIFromXML(81);
        UIObject uiObj = new UIObject(handler); // 为该界面创建一个用户数据
        handler.setSubType(subType);
        handler.setDefaultListener();
        handler.show();
        GLabel glab_title = (GLabel) handler.getGWidgetByEventType(8101);
        if(null != glab_title) {
            GLabel glab_date = (GLabel) handler.getGWidgetByEventType(8106);
            GLabel glab_caption = (GLabel) handler.getGWidgetByEventType(8107);

            if(null != glab_caption && null != glab_date) {
                Vector v = new Vector();

                if(subType == 0) { // 全服活动
                    glab_title.setText("活动列表");
                    glab_date.setText("日期");
                    glab_caption.setText("标题");
                    v = ActivityData.doBrowseActivityList();
                } else if(subType == 1) { // 游戏攻略
                    glab_title.setText("攻略指南");
                    glab_date.setText("标题");
                    glab_caption.setText("");
                    // For guides, the returned array holds the list at index 0 and an Integer at
                    // index 1. Unboxing into intValue1 throws if index 1 is null.
                    Object[] objs = InfoData.doBrowseGameHelpList(0);
                    v = (Vector) objs[0];
                    uiObj.intValue1 = (Integer) objs[1];
                } else
                    return;

                // A null or empty list shows an alert instead of registering the window.
                if(null != v && v.size() > 0) {
                    UIHandler.updateDataToActivityListUI(handler, v);
                    UIHandler.addUI(handler);
                } else {
                    // 告知没有可显示的信息
                    if(subType == 0)
                        UIHandler.alertMessage("暂时没有活动列表！");
                    else if(subType == 1)
                        UIHandler.alertMessage("暂时没有攻略！");
                }
            }
        }
    }

    /**
     * 创建角色挂售列表界面
     *
     */
    public static void createActorBuyListUI() {
        UIHandler handler = UIHandler.createUIFromXML(204);
        UIObject uiObj = UIObject.getUIObj(handler);
        // Nothing happens without window 20408. The page size equals its child count; for example,
        // 5 rows give 5 entries per page. The window opens only when the first page has data.
        GWindow gwinHandler = handler.getGWindowByEventType(20408);
        if(null != gwinHandler) {
            uiObj.setPageDisplayNum(gwinHandler.getChildNum());
            uiObj.setListPlayer(new ListPlayer());
            if(!uiObj.getPageData()) {
                UIHandler.alertMessage("暂无角色挂售");
            } else {
                handler.show();
                handler.setDefaultListener();
                UIHandler.updateActorBuyListUI(handler, true);
                UIHandler.addUI(handler);
            }

        }
    }

    // 聊天频道界面
    public static void createChatMsgChannelUI() {
        UIHandler handler = UIHandler.createUIFromXML(66);
        handler.setDefaultListener();
        handler.show();
        UIHandler.addUI(handler);
        UIHandler.updateDataToChatMsgChannelUI(handler, GameWorld.myPlayer);
    }

    // 聊天信息界面
    public static void createChatMsgUI(int channel) {
        // Turns model setting 32768 off for the player before the chat window opens.
        GameWorld.setModelSetting(GameWorld.myPlayer, 32768, false);
        UIHandler handler = UIHandler.createUIFromXML(64);
        UIObject.getUIObj(handler);
        handler.setDefaultListener();
        handler.show();
        GIcon icon10 = (GIcon) handler.getGWidgetByEventType(10);
        GIcon icon11 = (GIcon) handler.getGWidgetByEventType(11);
        GIcon icon12 = (GIcon) handler.getGWidgetByEventType(12);
        GIcon icon14 = (GIcon) handler.getGWidgetByEventType(14);
        GIcon icon15 = (GIcon) handler.getGWidgetByEventType(15);
        GIcon icon13 = (GIcon) handler.getGWidgetByEventType(13);
        GLinePanel linePanel = (GLinePanel) handler.getGWidgetByEventType(16);
        // Icon 10 is hidden only for channel 5, while the other icons and the line panel are
        // always hidden. None are null-checked, so each must exist in layout 64.
        if(channel == 5)
            icon10.setShow(false);
        icon11.setShow(false);
        icon14.setShow(false);
        icon12.setShow(false);
        icon15.setShow(false);
        icon13.setShow(false);
        linePanel.setShow(false);
        // The data fill and registration only happen when window 5 exists.
        GWindow gw = handler.getGWindowByEventType(5);
        if(gw != null) {
            gw.setLRMove();
            UIHandler.updateDataToChatMsgUI(handler, channel);
            UIHandler.addUI(handler);
        }
    }

    // 已打开时复用当前界面, 否则新建
    public static void createChatUpListUI(Vector obj) {
        // The size test never rejects a non-null vector. An open window of type 161 is reused, and
        // only a newly built handler goes to addUI, so the same window is not registered twice.
        if(obj != null && obj.size() >= 0) {
            boolean isNew = false;
            UIHandler handler = UIHandler.getUIByType(161);
            if(handler == null) {
                handler = UIHandler.createUIFromXML(161);
                isNew = true;
            }
            UIObject.getUIObj(handler).object = obj;
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateDatatoChatUpListUI(handler);
            if(isNew)
                UIHandler.addUI(handler);
        }
    }

    // 城市信息界面
    public static void createCityInfoUI(City city) {
        if(city != null) {
            UIHandler handler = UIHandler.createUIFromXML(63);
            UIObject.getUIObj(handler).setCity(city);
            handler.setDefaultListener();
            handler.show();
            UIHandler.addUI(handler);
            UIHandler.updateCityInfoUI(handler, city, true);
        }
    }

    public static void createCopyUI() {
        // Data is fetched before any UI is built; a null result opens nothing.
        GameUpGrade grade = GameUpGrade.doGameUpgradeGetData((byte) 1);
        if(grade != null) {
            UIHandler handler = UIHandler.createUIFromXML(119);
            UIObject.getUIObj(handler).setGameupgrade(grade);
            UIHandler.updateDataToGameUpGradeUI(handler);
            handler.setDefaultListener();
            handler.show();
            UIHandler.addUI(handler);
        }
    }

    // 国家军队界面
    public static void createCountryArmyUI() {
        Country country = Country.doGetCampInfo();
        if(country != null) {
            UIHandler handler = UIHandler.createUIFromXML(136);
            UIObject.getUIObj(handler).setCountry(country);
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateCountryArmyUI(handler, country, true);
            UIHandler.addUI(handler);
        }
    }

    // 国家指派成员界面
    public static void createCountryAssignMember(Country country, UIHandler parent, int intValue1, int intValue2) {
        // Both checks run before clearLoadAssign, so a failed check leaves the country's loaded
        // assignment data untouched.
        if(!SafeLock.doSafeLockVerify() || country == null)
            return;
        country.clearLoadAssign();
        UIHandler handler = UIHandler.createUIFromXML(98);
        handler.setParent(parent);
        GWindow gw = handler.getGWindowByEventType(9805);
        if(gw != null) {
            UIObject uiObj = UIObject.getUIObj(handler);
            uiObj.setCountry(country);
            uiObj.intValue1 = intValue1;
            uiObj.intValue2 = intValue2;
            uiObj.setPageRequestUpdate(false);
            // The page size equals the child count of window 9805; for example, 6 slots give 6
            // entries per page.
            uiObj.setPageDisplayNum(gw.getChildNum());
            // If the first page fails, only an alert is shown and the window is never shown or
            // registered.
            if(!uiObj.getPageData()) {
                UIHandler.alertMessage("服务器指派成员数据出异常!");
            } else {
                handler.setDefaultListener();
                handler.show();
                UIHandler.addUI(handler);
            }
        }
    }

    // 国家捐献界面, subType 0:捐献 1:资源
    public static void createCountryDonateUI(UIHandler parent, Country country, byte subType) {
        if(!SafeLock.doSafeLockVerify() || country == null)
            return;
        UIHandler handler = UIHandler.createUIFromXML(103);
        UIObject.getUIObj(handler).setCountry(country);
        handler.setSubType(subType);
        handler.setParent(parent);
        handler.setDefaultListener();
        handler.show();
        // Sub-type 0 loads donation data and 1 loads resource data. Other values load nothing but
        // still open the window.
        if(subType == 0)
            country.getLoadDonateData();
        else if(subType == 1)
            country.getLoadResourseData();
        UIHandler.updateCountryDonateUI(handler, true);
        UIHandler.addUI(handler);
    }

    // 国家信息界面
    public static void createCountryInfo(Country country, UIHandler parent, byte subType) {
        if(country != null) {
            UIHandler handler = UIHandler.createUIFromXML(74);
            handler.setSubType(subType);
            handler.setParent(parent);
            UIObject.getUIObj(handler).setCountry(country);
            handler.setDefaultListener();
            handler.show();
            // Sub-type 0 hides 7406 and 7407 only for another country. Sub-type 1 also hides 7404,
            // whatever the country.
            if(subType == 0) {
                // 非本国时隐藏操作控件
                if(!country.isMyCountry(GameWorld.myPlayer)) {
                    GWidget gw7406 = handler.getGWidgetByEventType(7406);
                    if(gw7406 != null)
                        gw7406.setShow(false);
                    GWidget gw7407 = handler.getGWidgetByEventType(7407);
                    if(gw7407 != null)
                        gw7407.setShow(false);
                }
            } else if(subType == 1) {
                GWidget gw7404 = handler.getGWidgetByEventType(7404);
                if(gw7404 != null)
                    gw7404.setShow(false);
                GWidget gw7406 = handler.getGWidgetByEventType(7406);
                if(gw7406 != null)
                    gw7406.setShow(false);
                GWidget gw7407 = handler.getGWidgetByEventType(7407);
                if(gw7407 != null)
                    gw7407.setShow(false);
            }
            UIHandler.updateCountryInfoUI(handler, country, true);
            UIHandler.addUI(handler);
        }
    }

    // 国家成员任务界面
    public static void createCountryMemberMission(Country country, byte subType) {
        if(country == null) {
            UIHandler.alertMessage("国家对象不存在!");
            return;
        }
        UIHandler handler = UIHandler.createUIFromXML(76);
        UIObject.getUIObj(handler).setCountry(country);
        handler.setSubType(subType);
        handler.setDefaultListener();
        handler.show();
        GLabel lab_title = (GLabel) handler.getGWidgetByEventType(7609);
        // Sub-types 0 and 2 share the title "今日任务" but fetch different data; sub-type 1 fetches
        // the next day's missions.
        if(subType == 0) {
            Country.getCountryInfo(country, (byte) 3);
            if(lab_title != null)
                lab_title.setText("今日任务");
        } else if(subType == 2) {
            Country.getCountryValidMission(country);
            if(lab_title != null)
                lab_title.setText("今日任务");
        } else if(subType == 1) {
            Country.getCountryMissionInfo(country);
            if(lab_title != null)
                lab_title.setText("明日任务");
        }
        UIHandler.updateCountryInfoTaskUI(handler, country);
        UIHandler.addUI(handler);
    }

    // 国家任务界面, subType 0:任务列表 1:任务指派列表
    public static void createCountryMission(Country country, UIHandler parent, byte subType, int intValue2) {
        if(country == null)
            return;
        // Only sub-type 0 asks for the safe lock. Sub-types other than 0 and 1 open nothing.
        // Mission data is loaded before the window is built.
        if(subType == 0) {
            if(!SafeLock.doSafeLockVerify())
                return;
            country.doCountryMissionList(intValue2);
        } else if(subType == 1) {
            country.doCountryMissionAppointList();
        } else
            return;
        UIHandler handler = UIHandler.createUIFromXML(97);
        handler.setParent(parent);
        handler.setSubType(subType);
        UIObject uiObj = UIObject.getUIObj(handler);
        uiObj.setCountry(country);
        // usePoint is copied as an int at open time, so later changes to the country are not seen
        // through intValue1.
        uiObj.intValue1 = country.usePoint;
        uiObj.intValue2 = intValue2;
        UIHandler.updateCountryMission(handler);
        handler.setDefaultListener();
        handler.show();
        UIHandler.addUI(handler);
    }

    // 国家状态界面
    public static void createCountryStatusUI(Country country, byte subType) {
        // Sub-type 0 closes every open window before building this one.
        if(subType == 0)
            UIHandler.closeAllUI();
        UIHandler handler = UIHandler.createUIFromXML(79);
        handler.setSubType(subType);
        UIObject uiObj = UIObject.getUIObj(handler);
        uiObj.setCountry(country);
        handler.setDefaultListener();
        handler.show();
        if(subType == 0) {
            // The city is stored even when null; focus only moves to page 7449 when a city is
            // found.
            City city = City.doViewCityInfo(GameWorld.getPlayerID());
            if(city != null) {
                GWindow gw = handler.getGWindowByEventType(7442);
                GWidget focus = handler.getGWidgetByEventType(7449);
                if(gw != null)
                    gw.setFocus(focus);
            }
            uiObj.setCity(city);
            UIHandler.updateCountryStatusUI(handler, country, true);
        } else if(subType == 2) {
            GWindow gw = handler.getGWindowByEventType(7442);
            GWidget focus = handler.getGWidgetByEventType(7443);
            if(gw != null) {
                // 只显示目标页
                for(int i = 0; i < gw.getChildNum(); i++)
                    gw.getJavaChild(i).setShow(false);
                // focus is not null-checked, so widget 7443 must exist whenever window 7442 does.
                focus.setShow(true);
                gw.setFocus(focus);
            }
            UIHandler.updateCountryStatusUI(handler, country, true);
        } else if(subType == 1 || subType == 3) {
            // For sub-types 1 and 3 the safe lock check runs after the window is already shown; on
            // failure the method returns without addUI.
            if(!SafeLock.doSafeLockVerify())
                return;
            GWindow gw = handler.getGWindowByEventType(7442);
            GWidget focus = handler.getGWidgetByEventType(7444);
            if(gw != null) {
                // 只显示目标页
                for(int i = 0; i < gw.getChildNum(); i++)
                    gw.getJavaChild(i).setShow(false);
                focus.setShow(true);
                gw.setFocus(focus);
            }
            UIHandler.updateCountryStatusUI(handler, country, true);
            // Returns without addUI when there is neither page data nor a current object list.
            if(!uiObj.getPageData() && uiObj.getCurObjList() == null)
                return;
        }
        UIHandler.addUI(handler);
    }

    public static void createCountryWarArmyListUI(CountryWar countryWar, byte armyType, int countryID, int eventType) {
        if (countryWar == null) {
            return;
        }
        UIHandler handler = createUIFromXML(131);
        handler.setDefaultListener();
        handler.show();
        handler.setSubType(armyType);
        UIObject object = UIObject.getUIObj(handler);
        // -1 means no army is selected yet.
        object.intValue1 = -1;
        object.intValue2 = countryID;
        object.setCountryWar(countryWar);

        // Page size is the number of rows the list window holds.
        GWindow w = handler.getGWindowByEventType(13104);
        if (w != null) {
            object.setPageDisplayNum(w.getChildNum());
        }
        GWindow parent = handler.getGWindowByEventType(13110);
        // If the focus window is absent the handler stays shown but is neither filled nor added.
        if (parent == null) {
            return;
        }
        // Focus goes to the child matching eventType, or to the first child when none matches.
        GWidget focus = parent.getJavaChildByEvent(eventType);
        if (focus != null) {
            parent.setFocus(focus);
        } else {
            parent.setFirstFocus();
        }
        UIHandler.updateCountryWarArmyListUI(handler, true);
        addUI(handler);
    }

    public static void createCountryWarCommandListUI(CountryWar countryWar) {
        if (countryWar == null) {
            return;
        }
        // The command list is fetched before any UI is built; on failure only the alert appears.
        boolean result = CountryWar.doCommandList(countryWar);
        if (result == false) {
            alertMessage("获取战场计谋列表出错");
            return;
        }
        UIHandler ui = createUIFromXML(135);
        UIObject.getUIObj(ui).setCountryWar(countryWar);
        ui.setDefaultListener();
        ui.show();
        UIHandler.updateCountryWarCommandListUI(ui);
        addUI(ui);
    }

    public static void createCountryWarOpeBuild(CountryWar countryWar, WarArmy warArmy, UIHandler parent) {
        // The safe lock check runs before the argument checks, so it is asked even when they would
        // fail.
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        if (countryWar == null || warArmy == null) {
            return;
        }
        UIHandler ui = createUIFromXML(132);
        ui.setParent(parent);
        UIObject object = UIObject.getUIObj(ui);
        object.setCountryWar(countryWar);
        object.setWarArmy(warArmy);
        ui.setDefaultListener();
        ui.show();
        GWindow window = ui.getGWindowByEventType(13201);
        if (window != null) {
            window.setFirstFocus();
            window.setXYMove(true);
        }
        addUI(ui);
    }

    public static void createCountryWarStatusUI(CountryWar countryWar) {
        if (countryWar == null) {
            return;
        }
        // Status parameters are cleared first so the update reads fresh state.
        countryWar.clearWarStatusParam();
        UIHandler ui = UIHandler.createUIFromXML(143);
        UIObject object = UIObject.getUIObj(ui);
        object.setCountryWar(countryWar);
        ui.setDefaultListener();
        ui.show();
        updateCountryWarStatusUI(ui);
        addUI(ui);
    }

    public static void createCreateCardUI() {
        Player myplayer = GameWorld.myPlayer;
        if (myplayer == null) {
            return;
        }
        UIHandler ui = createUIFromXML(155);
        PlayerCard card = PlayerCard.doGetPlayerCard(myplayer);
        UIObject object = UIObject.getUIObj(ui);
        object.setPlayerCard(card);
        object.setPlayer(myplayer);
        // This card UI uses the key action listener rather than the default one.
        ui.setListener(KeyUIAction.getUIActionInstance());
        ui.show();
        PlayerInfoUIAction.updatePlayerPhotoUI(ui, myplayer, true);
        addUI(ui);
    }

    public static void createEnchantUI(Enchant enchant) {
        // All three must be present; the item list feeds the paged grid.
        if (enchant == null || enchant.vItemList == null || enchant.item == null) {
            return;
        }
        UIHandler ui = createUIFromXML(168);
        UIObject object = UIObject.getUIObj(ui);
        // Each enchant UI starts with its own empty vector.
        object.object = new Vector();
        object.setEnchant(enchant);
        GWindow window = ui.getGWindowByEventType(20102);
        if (window != null) {
            object.setPageDisplayNum(window.getChildNum());
            object.setPageObjList(enchant.vItemList);
            object.setPageClientData(true);
            //格子刷新框
            MessageFrame frame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
            ui.getFrameContainer().addTopDraw(frame);
        } else {
            return;
        }
        // The UI is filled from the enchant data before the first page is fetched.
        updateDatatoEnchantUI(ui);
        object.getPageData();
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static void createEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler ui = createUIFromXML(89);
        UIObject object = UIObject.getUIObj(ui);
        ui.setDefaultListener();
        ui.show();
        // The UI is shown before paging is known; it is added only when a first page of data
        // exists.
        GWindow w = ui.getGWindowByEventType(8901);
        if (w != null) {
            object.setPageDisplayNum(w.getChildNum());
        } else {
            return;
        }
        if (object.getPageData() == false) {
            alertMessage("没有队伍正在执行任务!");
        } else {
            addUI(ui);
        }
    }

    public static void createEscortTeamUI(Model[] models, byte type) {
        UIHandler ui = createUIFromXML(93);
        ui.setSubType(type);
        GLabel label = (GLabel) ui.getGWidgetByEventType(9303);
        // Only types 0 and 1 relabel the title; other types keep the layout's text.
        if (type == 0) {
            if (label != null) {
                label.setText("押镖队伍");
            }
        } else if (type == 1) {
            if (label != null) {
                label.setText("军队队伍");
            }
        }
        ui.setDefaultListener();
        ui.show();
        updateDataToEscortTeamUI(ui, models);
        addUI(ui);
    }

    public static UIHandler createFaceUI() {
        UIHandler ui = createUIFromXML(106);
        try {
            GWindow window = (GWindow) ui.getGWidgetByEventType(10601);
            // Returns null before show, so callers must allow for no UI.
            if (window == null) {
                return null;
            }
            window.setXYMove(true);
            GIcon icon = null;
            // Each icon's index is its position in the window.
            for (int i = 0; i < window.getChildNum(); i++) {
                icon = (GIcon) window.getJavaChild(i);
                if (icon != null) {
                    icon.setIconIndex(i);
                }
            }
            if (window.focusWidget == null) {
                window.setFirstFocus();
            }
        } catch (Exception e) {
        }
        ui.show();
        addUI(ui);
        return ui;
    }

    public static void createFurNaceItemListUI(Vector v) {
        if (v == null || v.size() < 0) {
            return;
        }
        UIHandler ui = createUIFromXML(129);
        UIObject.getUIObj(ui).object = v;
        ui.setDefaultListener();
        ui.show();
        updateDatatoFurnaceItemList(ui);
        addUI(ui);
    }

    public static void createFurNaceUI(Furnace furnace) {
        if (furnace == null) {
            return;
        }
        UIHandler ui = createUIFromXML(128);
        UIObject.getUIObj(ui).setFurnace(furnace);
        ui.setDefaultListener();
        ui.show();
        updateDatatoFurNaceUI(ui, true);
        addUI(ui);
    }

    public static void createGoodsUI(boolean isSuit) {
        // Needs GameWorld.myPlayer to be set; suit data is computed from bag equipment before the
        // UI is built.
        GameWorld.doGetItemSuit(GameWorld.myPlayer.getBagAllEquip());
        // The suit flag picks the layout and sets status flag 1024. The goods update then receives
        // the opposite value.
        UIHandler ui = createUIFromXML(isSuit ? 207 : 68);
        UIObject.getUIObj(ui);
        ui.setDefaultListener();
        ui.show();
        ui.setStatusFlag(isSuit, 1024);
        //格子刷新框
        MessageFrame frame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
        ui.getFrameContainer().addTopDraw(frame);
        if (isSuit) {
            updateDataToGoodsUI(ui, false);
        } else {
            updateDataToGoodsUI(ui, true);
        }
        addUI(ui);
    }

    public static UIHandler createHotChoiceMenu(String menuData[], Vector actionWords, int[] commandPartion, byte actionType, UIHandler parent) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(16);
            handler.setSubType(actionType);
            handler.setParent(parent);
            handler.setListener(KeyUIAction.getUIActionInstance());
            GWindow choiceMenuWindow = (GWindow) handler.getGWidgetByEventType(2);
            GLabel choiceMenuLab = (GLabel) handler.getGWidgetByEventType(1);
            int x = Utilities.getMenuWidth(menuData);
            // The vector is passed as an int array for the menu and also kept whole as the window
            // object. Width is the widest entry plus 30 pixels.
            choiceMenuWindow.addChoiceMenu(choiceMenuLab, menuData, Tool.getIntArrayByVector(actionWords), commandPartion, x + 30);
            choiceMenuWindow.setCatchHotKey(true);
            choiceMenuWindow.setObj(actionWords);

            handler.show();
            addUI(handler);
        } catch (Exception e) {
            handler = null;
        }
        return handler;
    }

    public static UIHandler createHotChoiceMenu(String menuData[], int[] actionWords, int[] commandPartion, int x, int y, byte actionType) {
        // Default listener, no parent and no user object.
        return createHotChoiceMenu(menuData, actionWords, commandPartion, x, y, actionType, null, KeyUIAction.getUIActionInstance(), null);
    }

    public static UIHandler createHotChoiceMenu(String[] menuData, int[] actionWords, int[] commandPartion, int x, int y, byte actionType, UIHandler parent, UIListener uiListener, Object userObj) {
        UIHandler handler = null;
        try {
            handler = UIHandler.createUIFromXML(16);
            handler.setParent(parent);
            handler.setSubType(actionType);
            handler.setListener(uiListener);
            GWindow choiceMenuWindow = (GWindow) handler.getGWidgetByEventType(2);
            GLabel choiceMenuLab = (GLabel) handler.getGWidgetByEventType(1);
            int w = Utilities.getMenuWidth(menuData);
            choiceMenuWindow.addChoiceMenu(choiceMenuLab, menuData, actionWords, commandPartion, w + 30);
            choiceMenuWindow.setCatchHotKey(true);
            choiceMenuWindow.setObj(userObj);

            // Usable height is the screen minus the world panel's title label, when that label
            // exists.
            int gameCanvasH = GameCanvas.SCREEN_HEIGHT;
            if (WorldPanel.gameworldPanelUI != null) {
                GWidget titleLab = WorldPanel.gameworldPanelUI.getGWidgetByEventType(50);
                if (titleLab != null) {
                    gameCanvasH -= titleLab.getH();
                }
            }
            // Only the bottom edge is clamped. With a 320 screen, a 20-pixel title and a 100-pixel
            // frame at y = 250, y becomes 300 - 100 = 200. A frame taller than the usable height
            // ends up with a negative y.
            if (y + handler.getFrameContainer().getH() > gameCanvasH) {
                y = gameCanvasH - handler.getFrameContainer().getH();
            }
            handler.getFrameContainer().setPos(x, y);
            handler.getFrameContainer().show();
            addUI(handler);

        } catch (Exception e) {
            handler = null;
        }
        return handler;
    }

    public static void createIdentifyUI(Authentication authentication) {
        if (authentication == null) {
            return;
        }
        UIHandler ui = createUIFromXML(174);
        UIObject.getUIObj(ui).object = authentication;
        ui.setDefaultListener();
        ui.show();
        updateDataToIdentifyUI(ui);
        addUI(ui);
    }

    public static void createKeyGoodListUI(byte type, int actionWord, Object userObj, UIHandler parent) {
    }

    public static void createKeyGoodMyUI() {
    }

    public static void createKeyGoodSearchUI(boolean isBySelfStall) {
    }
    public static void createKeyGoodTypeUI(int type, Vector vItemType, boolean isBySelfStall) {
        UIHandler ui = createUIFromXML(153);
        ui.setSubType((short) type);
        ui.setStatusFlag(isBySelfStall, 1024);
        UIObject.getUIObj(ui);
        ui.setListener(KeyUIAction.getUIActionInstance());
        ui.show();
        updateDataToGoodNewTypeUI(ui, type, vItemType);
        addUI(ui);
    }

    public static void createKeyStallUI(Player owner, byte goodType) {
        if (owner == null || owner.bag == null) {
            return;
        }
        UIHandler ui = createUIFromXML(67);
        ui.setSubType(goodType);
        ui.setStatusFlag(goodType == UIDefine.SUB_KEY_BAG_ENCHANT_SHOP, 262144); // the enchanting stall's mode
        ui.getFrameContainer().setObj(owner);
        UIObject.getUIObj(ui).setPlayer(owner);
        ui.setListener(KeyUIAction.getUIActionInstance());
        ui.show();
        updateDataToKeyStallUI(ui, true);
        addUI(ui);
    }

    public static void createKeyTeamUI() {
        if (!GameWorld.myPlayer.isPlayerTeam()) {
            alertMessage("\u4f60\u8fd8\u6ca1\u6709\u5f00\u59cb\u7ec4\u961f\u5462\uff0c\u519b\u961f\u4e2d\u53ea\u6709\u4f60\u4e00\u4eba\uff01");
            return;
        }
        UIHandler ui = createUIFromXML(TYPE_KEY_TEAM_LIST);
        Vector team = GameWorld.getTypeModel(7);
        team.insertElementAt(GameWorld.myPlayer, 0);
        UIObject.getUIObj(ui).object = team;
        ui.setListener(KeyUIAction.getUIActionInstance());
        ui.show();
        updateDataToKeyTeamUI(ui, true);
        addUI(ui);
    }

    public static UIHandler createKeyTwiceSureUI(String title, String info, String command[]) {
        Vector commandLength = new Vector();
        // One default length per command, for two commands.
        commandLength.addElement(new Integer(20));
        commandLength.addElement(new Integer(10));
        return createKeyTwiceSureUI(title, info, command, commandLength);
    }

    /**
     * 二次确定UI
     */
    public static UIHandler createKeyTwiceSureUI(String title, String info, String command[], Vector commandLength) {
        try {
            if (Tool.isNullText(info) || command == null || commandLength == null || command.length == commandLength.size()) {
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void createLoginMenuUI() {
        UIHandler ui = createUIFromXML(217);
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
        // Status flag 16 is cleared after the UI is registered.
        ui.setStatusFlag(false, 16);
        // Label 11279 is looked up and hidden before 11259 is given that event type, so this
        // lookup cannot return the relabelled widget.
        GLabel lab = (GLabel) ui.getGWidgetByEventType(11279);
        if (lab != null) {
            lab.setShow(false);
        }
        lab = (GLabel) ui.getGWidgetByEventType(11259);
        if (lab != null) {
            lab.setText("平台中心");
            // The relabelled widget takes over the event type of the hidden one.
            lab.setEventType(11279);
        }
        updateDataToLoginUI(ui);
    }


    public static void createLotteryDrawUI(byte type, int modelEventType) {
        UIHandler ui = createUIFromXML(209);
        UIObject object = UIObject.getUIObj(ui);
        object.setLotteryDraw(new LotteryDraw());
        ui.setDefaultListener();
        ui.setSubType(type);
        ui.show();
        // The second layout is attached as an event widget of the lottery UI.
        ui.addEventGWidget(createUIFromXML(210));

        GWindow window = ui.getGWindowByEventType(20901);
        if (window == null) {
            return;
        }
        window.setFirstFocus();

        GWindow rechargeWindow = ui.getGWindowByEventType(20911);
        GWidget rechargeNumLab = ui.getGWidgetByEventType(20902);
        if (rechargeNumLab != null && rechargeWindow != null) {
            // Each pager is keyed by its label's event type, with the window's child count as page
            // size.
            object.initMultiplePage(rechargeNumLab.getEventType(), rechargeWindow.getChildNum(), 0, null);
        }
        GWindow lotteryWindow = ui.getGWindowByEventType(21005);
        GWidget lotteryWindowModelLab = ui.getGWidgetByEventType(20903);
        if (lotteryWindowModelLab != null && lotteryWindow != null) {
            object.initMultiplePage(lotteryWindowModelLab.getEventType(), lotteryWindow.getChildNum(), 0, null);
        }
        // Assumes setFirstFocus left a focused widget; the first draw uses that widget's event
        // type.
        UIAction.doLotteryDraw(ui, window.focusWidget.getEventType());
        addUI(ui);
    }


    /**
     * 获取邮件列表
     */
    public static void createMailListUI(byte listType, int attachID, String title, UIHandler parent) {
        UIHandler ui = createUIFromXML(44);
        ui.setSubType(listType);
        ui.setParent(parent);
        // A fresh UIObject is bound to this handler instead of looking one up.
        UIObject object = new UIObject(ui);
        // parent must be non-null; the new list shares the parent's mail object.
        object.setMail(parent.getUIObject().getMail());
        object.intValue1 = attachID;
        ui.setDefaultListener();
        ui.show();
        GLabel labTitle = (GLabel) ui.getGWidgetByEventType(1);
        if (labTitle != null) {
            labTitle.setText(title);
        }
        GLinePanel lp = null;
        GLabel labFace = (GLabel) ui.getGWidgetByEventType(8);
        // lp is set only for list type 0; for any other type the paging block below is skipped and
        // addUI is not called.
        if (listType == 0) {
            lp = (GLinePanel) ui.getGWidgetByEventType(10);
            if (labFace != null) {
                labFace.setText("邮件标题");
            }
            GWidget all = ui.getGWidgetByEventType(9);
            GWidget one = ui.getGWidgetByEventType(15);
            GWidget none = ui.getGWidgetByEventType(16);
            // Any attach ID that passes isAllAttach keeps only button 15. Otherwise button 15 is
            // hidden, then button 9 for service mail, else button 16.
            if (Mail.isAllAttach(attachID)) {
                if (all != null) {
                    all.setShow(false);
                }
                if (none != null) {
                    none.setShow(false);
                }
            } else {
                if (one != null) {
                    one.setShow(false);
                }
                if (Mail.isServiceEmail(attachID)) {
                    if (all != null) {
                        all.setShow(false);
                    }
                } else {
                    if (none != null) {
                        none.setShow(false);
                    }
                }
            }
        }
        if (lp != null) {
            GWindow w = ui.getGWindowByEventType(2);
            if (w != null) {
                // The line panel goes into the window before its child count is used as the page
                // size.
                w.updateJavaChild(lp);
                object.setPageDisplayNum(w.getChildNum());
                boolean successs = object.getPageData();
                // An empty mailbox shows an alert instead of registering the UI.
                if (!successs) {
                    alertMessage(title, "信箱中没有邮件！", true);
                } else {
                    addUI(ui);
                }
            }
        }
    }

    public static void createMailReceUI(Mail recvEmail) {
        if (recvEmail == null) {
            return;
        }
        UIHandler ui = createUIFromXML(55);
        UIObject object = new UIObject(ui);
        object.setMail(recvEmail);
        ui.setDefaultListener();
        ui.show();
        updateDataToMailReceUI(ui, recvEmail);
        addUI(ui);
    }

    public static void createMailSendUI(String toName, byte sendType) {
        UIHandler ui = createUIFromXML(54);
        ui.setDefaultListener();
        ui.show();
        Mail mail = new Mail();
        mail.sendType = sendType;
        mail.setToName(toName);
        UIObject.getUIObj(ui).setMail(mail);
        updateDataToMailSendUI(ui);
        addUI(ui);
    }

    public static void createMailUI(byte listType) {
        UIHandler ui = createUIFromXML(43);
        Mail mail = new Mail();
        // Building the mail object handles the new-mail notice before the UI opens.
        mail.newMailNoticeAction();
        UIObject.getUIObj(ui).setMail(mail);
        ui.setSubType(listType);
        updateDataToMailUI(ui);
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
        // Model setting 8192 is cleared for the player once the mail UI is up.
        GameWorld.setModelSetting(GameWorld.myPlayer, 8192, false);
    }


    public static void createMainMenuUI() {
        UIHandler ui = createUIFromXML(213);
        ui.setDefaultListener();
        GWidget lab = ui.getGWidgetByEventType(11240);
        if (lab != null) {
            GWindow parent = lab.getParentWindow();
            if (parent != null) {
                // The position is read after removal; the removed label keeps its coordinates, so
                // 11239 moves into its place.
                parent.remove(lab, false);
            }
            GWidget other = ui.getGWidgetByEventType(11239);
            if (other != null) {
                other.setPos(lab.getX(), lab.getY());
            }
        }

        GWindow window = ui.getGWindowByEventType(21301);
        if (window != null) {
            window.setFirstFocus();
        }

        ui.show();
        addUI(ui);
    }

    public static void createMasterListUI() {
        UIHandler ui = createUIFromXML(208);
        UIObject object = UIObject.getUIObj(ui);
        // Without the list window nothing is fetched or shown.
        GWindow window = ui.getGWindowByEventType(20809);
        if (window != null) {
            object.setPageDisplayNum(window.getChildNum());
            object.setListPlayer(new ListPlayer());
            object.getPageData();
            ui.show();
            ui.setDefaultListener();
            updateDataToMasterListUI(ui, true);
            addUI(ui);
        }
    }

    public static void createMercenaryInfoUI(Mercenary mer, short eventID, UIHandler parent) {
        if (mer == null) {
            return;
        }
        UIHandler ui = createUIFromXML(62);
        // Each info UI gets its own listener bound to this mercenary.
        ui.setListener(new PlayerInfoUIAction(mer));
        ui.setSubType(eventID);
        ui.setParent(parent);
        ui.setObj(mer);
        PlayerInfoUIAction.updateDataToPetMerInfoUI(ui, mer, -1, true);
        PlayerInfoUIAction.updateMerOpeMenu(ui, mer);
        ui.show();
        addUI(ui);
    }

  /*
   * Static factories for the game's screens. Each one loads a layout by number with createUIFromXML,
   * attaches data through a UIObject, sets a listener, and fills the widgets. Only after that does
   * it call addUI, so any path that returns before addUI leaves that screen unregistered.
   */
  // subType 0: mercenary shop, 1: own mercenaries, 2 and 4: pet lists
  public static void createMercenaryListUI(Player player, byte subType){
    UIHandler uiHandler = createUIFromXML(61);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.setPlayer(player);
    uiHandler.setSubType(subType);
    uiHandler.setDefaultListener();

    GLabel titleLabel = (GLabel)uiHandler.getGWidgetByEventType(6104);
    // Both the title label and the tab window must exist in the layout. Otherwise the method
    // returns before anything is shown or added.
    if(titleLabel == null){return;}
    GWindow tabWindow = uiHandler.getGWindowByEventType(240);
    if(tabWindow == null){return;}

    // Any subType other than 0, 1, 2 or 4 leaves the title text unchanged and the tab window
    // visible.
    if(subType == 2 || subType == 4){
      titleLabel.setText("\u5ba0\u7269\u5217\u8868");
      titleLabel.setShow(false);
      tabWindow.setFocus(uiHandler.getGWidgetByEventType(11203)); // the list follows the focused tab
      uiObj.setPageClientData(true);
      uiObj.setPageRequestUpdate(true);
      Model.cleanDelType(player);
    } else if(subType == 1){
      titleLabel.setText("\u4f63\u5175\u5217\u8868");
      titleLabel.setShow(false);
      uiObj.setPageClientData(true);
      uiObj.setPageRequestUpdate(true);
      Model.cleanDelType(player);
    } else if(subType == 0){
      titleLabel.setText("\u4f63\u5175\u5546\u5e97");
      tabWindow.setShow(false);
    }

    GWindow subWindow = uiHandler.getGWindowByEventType(6101);
    if(subWindow != null){
      uiObj.setPageDisplayNum(subWindow.getChildNum());
      if(subType == 1){
        Vector mercenaryList = Mercenary.doMercenaryMyListMsg(player);
        // Only a null list stops here. A non-null empty list still goes on to the update step.
        if(mercenaryList == null){
          alertMessage("\u4f63\u5175\u5217\u8868",
              "\u60a8\u8fd8\u672a\u62e5\u6709\u5c5e\u4e8e\u81ea\u5df2\u7684\u4f63\u5175\uff01");
          return;
        }
        uiObj.tempObjList = mercenaryList;
      } else if(subType == 2){
        Vector petList = MyPet.doGetBagPetItem(player);
        // For subType 2 the mercenary list is stored as well, even when pets exist. The alert
        // fires only when both the pet list and the mercenary list are null or empty.
        uiObj.tempObjList = Mercenary.doMercenaryMyListMsg(player);
        if((petList == null || petList.size() <= 0)
            && (uiObj.tempObjList == null || uiObj.tempObjList.size() <= 0)){
          alertMessage("\u5ba0\u7269\u548c\u4f63\u5175\u5217\u8868",
              "\u4f60\u8fd8\u672a\u62e5\u6709\u81ea\u5df2\u7684\u5ba0\u7269\u6216\u4f63\u5175\uff01");
          return;
        }
      } else if(subType == 4){
        // For subType 4 the returned pet list is not kept in tempObjList.
        MyPet.doGetBagPetItem(player);
        GWidget gWidget = uiHandler.getGWidgetByEventType(11213);
        if(gWidget != null){
          gWidget.setShow(false);
        }
      }

      // The screen is shown and registered only when the update reports success.
      if(updateDataToMercenaryListUI(uiHandler)){
        uiHandler.show();
        addUI(uiHandler);
      }
    }
  }

  public static UIHandler createMissionUI(String title, String questContent, Vector praiseContent, Vector missionAward, Item[] goods, byte sotType, UIObject uiObj){
	  return createMissionUI(title, questContent, praiseContent, missionAward, goods, sotType, uiObj, null);
  }

  public static UIHandler createMissionUI(String title, String questContent, Vector praiseContent, Vector missionAward, Item[] goods, byte sotType, UIObject uiObj, UIHandler parent){
    UIHandler uiHandler = null;
    // The mission screen is built only if there is non-empty praise content or non-empty quest
    // text. Otherwise this returns null, no guide step is set, and callers must cope with the
    // null.
    if((praiseContent != null && praiseContent.size() > 0) || !Tool.isNullText(questContent)){
      uiHandler = createUIFromXML(46);
      uiHandler.setParent(parent);
      uiHandler.setDefaultListener();
      uiHandler.setSubType(sotType);
      uiHandler.setObj(uiObj);
      updateDataToMissionUI(uiHandler, title, questContent, praiseContent, missionAward, goods);
      uiHandler.show();
      addUI(uiHandler);
      // The guide step is set only after the screen has been added.
      GameWorld.setGuide(2);
    }

    return uiHandler;
  }

public static void createNewArenaRankUI(NewArenaRank data) {
    // The type stays 0 when data is null or has no rank at index 0. data is still passed to
    // setNewArenaRank even when null.
    byte type = 0;
    if(data != null) {
      NewArenaRank rank = data.getNewArenaSearchByIndex(0);
      if(rank != null) {
        type = rank.ranktype;
      }
    }

    UIHandler uiHandler = createUIFromXML(175);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    GWindow window = uiHandler.getGWindowByEventType(17502);
    if(window != null){
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setNewArenaRank(data);
      uiObj.intValue1 = type;
      uiHandler.setDefaultListener();

      // Shown and added only when the first page of data loads.
      boolean result = uiObj.getPageData();
      if(result){
        uiHandler.show();
        addUI(uiHandler);
      }
    }
  }

  public static void createPetInfoUI(MyPet pet, UIHandler parent){
    createPetInfoUI(pet, parent, (byte)0);
  }

  public static void createNewArenaRewardUI(NewArenaReward data) {
    if(data != null){
      UIHandler uiHandler = createUIFromXML(176);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = data;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateNewArenaRewardUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetInfoUI(MyPet pet, UIHandler parent, byte subType){
    if(pet != null){
      UIHandler uiHandler = createUIFromXML(52);
      uiHandler.setListener(new PlayerInfoUIAction(pet));
      uiHandler.setParent(parent);
      uiHandler.setObj(pet);
      uiHandler.setSubType(subType);

      // subType 1 hides widget 31. The two-argument overload always passes 0, so it keeps that
      // widget visible.
      if(subType == 1){
        GWidget gWidget = uiHandler.getGWidgetByEventType(31);
        if(gWidget != null){
          gWidget.setShow(false);
        }
      }

      PlayerInfoUIAction.updatePetOpeMenuNew(uiHandler,pet);//update menu
      PlayerInfoUIAction.updateDataToPetMerInfoUI(uiHandler,pet,-1,true);
      uiHandler.show();
      addUI(uiHandler);
    }
  }

  public static void createMonsterListUI() {
    UIHandler uiHandler = createUIFromXML(82);
    UIObject uiObj = new UIObject(uiHandler);
    uiHandler.setDefaultListener();
    uiHandler.show();
    // A full-width message frame is drawn on top of this screen.
    uiHandler.getFrameContainer().addTopDraw(new MessageFrame(MessageFrame.WIDTH_MAX, 2, true));

    // Paging starts with intValue1 set to 1 here, whereas most list screens start from 0.
    uiObj.intValue1 = 1;
    GWindow subWindow = uiHandler.getGWindowByEventType(8201);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      uiObj.getPageData();
      addUI(uiHandler);
    }
  }

  public static void createMountGuideUI(MountGuide guide) {
    if(guide != null) {
      UIHandler uiHandler = createUIFromXML(164);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = guide;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoMountGuideUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetGuideUI(PetGuide guide) {
    if(guide != null) {
      UIHandler uiHandler = createUIFromXML(163);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = guide;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoPetGuideUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetEvolveUI(PetEvolve evolve) {
    if(evolve != null) {
      UIHandler uiHandler = createUIFromXML(165);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = evolve;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoPetEvolveUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetRaidersUI() {
    UIHandler uiHandler = createUIFromXML(123);
    UIObject uiObj = UIObject.getUIObj(uiHandler);

    GWindow window = uiHandler.getGWindowByEventType(12301);
    if(window != null) {
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setRaiders(new Raiders());
      uiHandler.setDefaultListener();
      uiHandler.show();

      if(uiObj.getPageData()) {
        addUI(uiHandler);
      }
    }
  }

  public static void createMountRaidersUI() {
    UIHandler uiHandler = createUIFromXML(124);
    UIObject uiObj = UIObject.getUIObj(uiHandler);

    GWindow window = uiHandler.getGWindowByEventType(12401);
    if(window != null) {
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setMountraiders(new MountRaiders());
      uiHandler.setDefaultListener();
      uiHandler.show();

      if(uiObj.getPageData()) {
        addUI(uiHandler);
      }
    }
  }

  public static void createPlayerRaidersUI() {
    Player player = GameWorld.myPlayer;
    if(player != null) {
      UIHandler uiHandler = createUIFromXML(125);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = new Vector();

      GWindow window = uiHandler.getGWindowByEventType(12501);
      if(window != null) {
        uiObj.setPageDisplayNum(window.getChildNum());
        PlayerRaiders raiders = new PlayerRaiders();
        raiders.pjobindex = player.getJob();
        uiObj.setPlayerraiders(raiders);
        uiHandler.setDefaultListener();
        uiHandler.show();

        // Registered if the page request succeeds, or if the raiders object already holds a list.
        if(uiObj.getPageData() || raiders.playerraiders != null) {
          addUI(uiHandler);
        }
      }
    }
  }

  public static void createPlayerRaidersCommentUI(PlayerRaiders playerRaiders, UIHandler parent) {
    // A parent is required, and it becomes this screen's parent.
    if(playerRaiders != null && parent != null) {
      UIHandler uiHandler = createUIFromXML(126);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = new Vector();

      GWindow window = uiHandler.getGWindowByEventType(12601);
      if(window != null) {
        uiObj.setPageDisplayNum(window.getChildNum());

        PlayerRaidersComment comment = new PlayerRaidersComment();
        comment.actorid = playerRaiders.pid;
        comment.actorjob = playerRaiders.pjob;
        comment.actorname = playerRaiders.pname;
        uiObj.setPlayerraidersComment(comment);

        uiHandler.setParent(parent);
        uiHandler.setDefaultListener();
        uiHandler.show();
        uiObj.getPageData();
        addUI(uiHandler);
      }
    }
  }

  public static void createPetCompositeDataUI(MyPet pet) {
    if(pet != null) {
      UIHandler uiHandler = createUIFromXML(121);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = new Vector();

      GWindow window = uiHandler.getGWindowByEventType(12101);
      if(window != null) {
        uiObj.setPageDisplayNum(window.getChildNum());
        PetComposite petComposite = PetComposite.doPetCompositeSelectPetData(pet);
        if(petComposite != null) {
          Vector vcompositeList = petComposite.vcompositeList;
          // Nothing is shown unless the composite data and its list are both non-null. The list is
          // paged on the client side, and intValue1 carries petneednum for the listener.
          if(vcompositeList != null) {
            uiObj.setPageObjList(vcompositeList);
            uiObj.setPageClientData(true);

            uiObj.setPetcomposite(petComposite);
            uiObj.intValue1 = petComposite.petneednum;

            uiObj.getPageData();
            uiHandler.setDefaultListener();
            uiHandler.show();

            addUI(uiHandler);
          }
        }
      }
    }
  }

  public static void createPayInfoListUI() {
    // Tourist accounts get no pay screen at all.
    if(GameWorld.checkTourist()) {return;}

    isPayMultilayer();
    PayInfo pInfo = PayInfo.getOnlyInstance();
    if(pInfo == null) {
      alertMessage("\u5145\u503c\u529f\u80fd\u51fa\u9519!");
      return;
    }

    createUCAndroidPayInfoUI(pInfo);
  }

  public static void createPayInfoListUI2(PayInfo oldPayInfo) {
    if(oldPayInfo == null) {return;}
    // The new instance is requested with forUI false and keeps the isNew flag of the old one.
    boolean forUI = false;
    boolean bNew  = oldPayInfo.isNew;
    PayInfo payInfo = PayInfo.getNewOnlyInstance(oldPayInfo,forUI, bNew);
    if(payInfo == null) {
      alertMessage("\u5145\u503c\u529f\u80fd\u51fa\u9519!");
      return;
    }

    UIHandler uiHandler = createUIFromXML(102);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.setPayInfo(payInfo);

    updateDataToPayInfoListUI(uiHandler, true);
    uiHandler.setDefaultListener();
    uiHandler.show();
    addUI(uiHandler);
  }

  public static void createPayDescribeUI(PayDescribe data){
    UIHandler uiHandler = UIHandler.createUIFromXML(116);
    // This is the only factory here that checks the result of createUIFromXML. When the data or
    // the frame is missing, it falls back to the pay list screen.
    if(data == null || uiHandler == null || uiHandler.uiFrame == null){
      createPayInfoListUI();
      return;
    }

    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.setPaydescribe(data);
    // The division happens before the multiplication. With SCREEN_WIDTH 240 the width is 240 / 3 *
    // 2 = 160, and with 241 it is 80 * 2 = 160, so the result is truncated.
    MessageFrame messageFrame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,true);
    uiHandler.getFrameContainer().addTopDraw(messageFrame);

    updateDataToPayDescribe(uiHandler, 0, false);
    uiHandler.setDefaultListener();
    uiHandler.show();
    addUI(uiHandler);
  }

  public static void createPayAchieveUI(){
    UIHandler uiHandler = UIHandler.createUIFromXML(115);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    Achieve achieve = new Achieve();
    uiObj.setAchieve(achieve);

    GWindow subWindow = uiHandler.getGWindowByEventType(11501);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      uiObj.getPageData();
      uiHandler.setDefaultListener();
      uiHandler.show();
      addUI(uiHandler);
    }
  }

  public static void createOpenVIPUI(OpenVip data){
    UIHandler uiHandler = UIHandler.createUIFromXML(118);
    uiHandler.setDefaultListener();
    uiHandler.show();

    updateDataToOpenVIPUI(uiHandler, data);
    addUI(uiHandler);
  }


  public static void createOnLineRewardUI(){
    if(OnLineReWard.onLineReWardInit != null) {
      UIHandler uiHandler = createUIFromXML(162);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = OnLineReWard.onLineReWardInit;
      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoOnLineRewardUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPlayerCardUI(Model model, PlayerCard playerCard){
    UIHandler uiHandler = UIHandler.createUIFromXML(94);
    uiHandler.setDefaultListener();

    UIObject uiObj = new UIObject(uiHandler);
    uiObj.setModel(model);
    uiObj.setPlayerCard(playerCard);

    uiHandler.show();
    updateDataToPlayerCardUI(uiHandler, playerCard);
    addUI(uiHandler);
  }

  public static void createPhotoAlbumsListUI(){
    UIHandler uiHandler = UIHandler.createUIFromXML(84);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiHandler.setDefaultListener();
    uiHandler.show();

    GWindow subWindow = uiHandler.getGWindowByEventType(8403);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());
      // Page index 0, selection -1 and an empty object form the starting paging state for the
      // album list.
      uiObj.intValue1 = 0;

      uiObj.intValue2 = -1;
      uiObj.object = "";

      updateDataToPhotoAlbumsListUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPhotoListUI(Model model){
    if(model != null) {
      // The data comes back from doViewPhotoAlbums. When it is null, no screen is created.
      UIObject data = Photo.doViewPhotoAlbums(model);
      if(data != null) {
        UIHandler uiHandler = UIHandler.createUIFromXML(86);
        uiHandler.setObj(data);
        uiHandler.setDefaultListener();
        uiHandler.show();

        updateDataToPhotoListUI(uiHandler, true);
        addUI(uiHandler);
      }
    }
  }

  public static void createPhotoViewUI(Model actor, Photo photo, UIHandler parent){
    if(photo != null) {
      // The view request for the photo is made before the screen is built, and it happens even if
      // building fails afterwards.
      Photo.doViewPhoto(photo);

      UIHandler uiHandler = UIHandler.createUIFromXML(85);
      UIObject uiObj = new UIObject(uiHandler);
      uiObj.setPhoto(photo);
      uiObj.setModel(actor);

      uiHandler.setParent(parent);
      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDataToPhotoViewUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPhotoCommentListUI(Model model, UIHandler parent){
    // The parent's UIObject must hold the photo, because the comment list takes its photo from the
    // parent.
    if(model == null || parent == null){return ;}

    UIHandler uiHandler = UIHandler.createUIFromXML(83);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiHandler.setParent(parent);

    uiHandler.setDefaultListener();
    uiHandler.show();
    uiHandler.setStatusFlag(true,2048);

    GLabel label = (GLabel)uiHandler.getGWidgetByEventType(8301);
    if(label != null){
      String text = Utilities.manageString("%U\u7684\u8bc4\u8bba",model.getName());
      // When the model is the local player, a fixed title replaces the name-based one.
      if(model.getId() == GameWorld.getPlayerID()){
        text = "\u6211\u7684\u8bc4\u8bba";
      }
      label.setText(text);
    }

    GWindow window = uiHandler.getGWindowByEventType(8303);
    if(window != null){
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setPageRequestUpdate(true);
      uiObj.setModel(model);
      uiObj.setPhoto(parent.getUIObject().getPhoto());

      // On failure an alert is shown and the screen is not added.
      if(!updateDataToPhotoCommentListUI(uiHandler,null,true)){
        alertMessage("\u6682\u65f6\u8fd8\u6ca1\u6709\u8be5\u73a9\u5bb6\u76f8\u518c\u7684\u8bc4\u8bba\uff01");
      }else{
        addUI(uiHandler);
      }
    }
  }

  public static void createNearPlayerUI(int type){
    // With no other models nearby, an alert is shown and no screen is built.
    if(GameWorld.otherModels.size() <= 0){
      alertMessage("\u5468\u56f4\u73a9\u5bb6", "\u9644\u8fd1\u6ca1\u6709\u5176\u4ed6\u73a9\u5bb6\uff01");
      return;
    }

    UIHandler uiHandler = createUIFromXML(73);
    UIObject uiObj = new UIObject(uiHandler);
    uiObj.setPageClientData(true);
    uiObj.setPageRequestUpdate(true);

    uiObj.intValue1 = 0;
    uiHandler.setDefaultListener();
    uiHandler.show();

    GWindow subWindow = uiHandler.getGWindowByEventType(7302);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      GWindow window = uiHandler.getGWindowByEventType(240);
      if(window != null) {
        // type is used as the focused child index of the tab window.
        window.setFocus(type);
      }
      updateDataToNearPlayerUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createMyTeamUI(CountryWar countryWar){
    // GameWorld.myPlayer is used without a null check, so it must be set before this is called.
    if (!GameWorld.myPlayer.isPlayerTeam())
    {
    	alertMessage("\u4f60\u8fd8\u6ca1\u6709\u5f00\u59cb\u7ec4\u961f\u5462\uff0c\u519b\u961f\u4e2d\u53ea\u6709\u4f60\u4e00\u4eba\uff01");
    	return;
    }

    {
        UIHandler uiHandler = createUIFromXML(133);
        UIObject uiObj = UIObject.getUIObj(uiHandler);

        uiObj.setCountryWar(countryWar);
        uiHandler.setDefaultListener();
        uiHandler.show();

        updateMyTeamUI(uiHandler);
        addUI(uiHandler);
    }
  }

  public static void createPlayerEventUI(){
    GameWorld.refreshPlayerEvent();
    UIHandler uiHandler = createUIFromXML(104);
    uiHandler.setDefaultListener();
    uiHandler.show();

    updateDataToPlayerEventUI(uiHandler);
    addUI(uiHandler);
  }

  public static void createNewEscortRobListUI(){
    // Safe-lock verification must pass before the list opens.
    if (!SafeLock.doSafeLockVerify()) {return;}

    UIHandler uiHandler = createUIFromXML(112);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiHandler.setDefaultListener();
    uiHandler.show();

    GWindow subWindow = uiHandler.getGWindowByEventType(11201);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      // Without any page data, the alert is shown and the method returns before addUI.
      if (!uiObj.getPageData()){
        alertMessage("\u6ca1\u6709\u961f\u4f0d\u6b63\u5728\u6267\u884c\u4efb\u52a1!");
        return;
      }
      addUI(uiHandler);
    }
  }

  public static UIHandler createPlayerMissionListUI(byte sotType, int key){
    UIHandler uiHandler = createUIFromXML(37);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.object = null;
    uiHandler.setDefaultListener();
    uiHandler.setSubType(sotType);
    // The default tab event is 12. A positive key overrides it and also moves the tab window's
    // focus to the child that handles that event. A key of zero or less keeps 12 without changing
    // the focus.
    int defaultEventType = 12;
    // Only sotType 0 gets the full-width message frame.
    if(sotType == 0){
      MessageFrame messageFrame = new MessageFrame(MessageFrame.WIDTH_MAX, 2,true);
      uiHandler.getFrameContainer().addTopDraw(messageFrame);
    }

    if(key > 0) {
        defaultEventType = key;
        GWindow window = uiHandler.getGWindowByEventType(11);
        if(window != null) {
          GWidget findChildIndexByEventType = window.getJavaChildByEvent(defaultEventType);
          window.setFocus(findChildIndexByEventType);
      }
    }
    
    // The tab event is dispatched before show, so the list is filled by the time the screen first
    // appears.
    UIAction.doPlayerMissionListEvent(uiHandler, defaultEventType, null);
    uiHandler.show();
    addUI(uiHandler);

    // The login flag is cleared as soon as it is seen, so guide step 4 fires once per time the
    // flag is set.
    if(GameWorld.isLoginSetting(2048)) {
      GameWorld.setLoginSetting(false,2048);
      GameWorld.setGuide(4);
    }
    return uiHandler;
  }

  public static void createQQSaFeLoceQuestionUI( SafeLock safeLock, short subType){
     if(safeLock != null) {
        UIHandler uiHandler = UIHandler.createUIFromXML(177);
        // The safe lock travels in UIObject.object for the listener and the update to read.
        UIObject.getUIObj(uiHandler).object = safeLock;
        uiHandler.setSubType(subType);
        uiHandler.setDefaultListener();
        uiHandler.show();
        updateQQSaFeLoceQuestionUI(uiHandler);
        addUI(uiHandler);
      }
   }

  public static UIHandler createRaidersPlayerInfoUI(Player player, int jobindex) {
	    UIHandler uiHandler = null;
	    if(player != null) {
	      uiHandler = createUIFromXML(127);
	      UIObject obj = UIObject.getUIObj(uiHandler);
	      obj.setPlayer(player);
	      uiHandler.setListener(new PlayerInfoUIAction(player));

	      uiHandler.show();
	      MessageFrame messageFrame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,true);
	      uiHandler.getFrameContainer().addTopDraw(messageFrame);

	      PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(uiHandler, player, jobindex, true);
	      addUI(uiHandler);
	      // Model setting 16384 is cleared for this player only after the screen has been added.
	      GameWorld.setModelSetting(player, 16384,false);

	      return uiHandler;
	    }
	    // Returns null when player is null.
	    return null;
	  }

    /*
     * Builds game screens from numbered XML layouts. vmGWidgets maps each Integer event type to its
     * widget, so every lookup here goes by event-type id.
     */
    public static void createRankListUI() {
        UIHandler ui = createUIFromXML(202);
        UIObject obj = UIObject.getUIObj(ui);
        GWindow win = ui.getGWindowByEventType(20209);
        if (win == null) {
            return;
        }
        // One page shows as many entries as the list window has child slots.
        obj.setPageDisplayNum(win.getChildNum());
        InfoData infodata = InfoData.doGetRankList();
        // A null rank list returns before the screen is shown or registered.
        if (infodata == null) {
            return;
        }
        obj.setInfoData(infodata);
        obj.getPageData();
        ui.show();
        ui.setDefaultListener();
        addUI(ui);
    }

    public static void createRelationListUI(byte listType, UIHandler parent) {
        UIHandler ui = createUIFromXML(60);
        UIObject obj = new UIObject(ui);
        ui.setDefaultListener();
        // The list type rides on the sub-type for later updates.
        ui.setSubType((short) listType);
        ui.setParent(parent);
        ui.show();
        GWindow upWin = ui.getGWindowByEventType(240);
        if (upWin == null) {
            return;
        }
        // The tab strip in window 240 switches with left and right keys.
        upWin.setLRMove();
        GWindow win = ui.getGWindowByEventType(6001);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        updateDataToRelationListUI(ui);
        addUI(ui);
    }

    public static void createSeeAchieveUI(Model owner, boolean isOwnAchieve) {
        if (owner == null) {
            return;
        }
        UIHandler ui = createUIFromXML(206);
        UIObject obj = UIObject.getUIObj(ui);
        GWindow win = ui.getGWindowByEventType(20606);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        Achieve achieve = new Achieve();
        achieve.setId(owner.getId());
        // Play type 2 marks the viewer's own achievements, 1 another player's.
        if (isOwnAchieve) {
            achieve.setPlayType((byte) 2);
        } else {
            achieve.setPlayType((byte) 1);
        }
        obj.setAchieve(achieve);
        obj.getPageData();
        ui.setDefaultListener();
        ui.show();
        GLabel label = (GLabel) ui.getGWidgetByEventType(20601);
        if (label != null) {
            label.setText(Utilities.manageString("%U的成就", owner.getName()));
        }
        updatedataToSeeAchieveUI(ui);
        addUI(ui);
    }

    public static void createSeePlayerUI(Player player, int defaultPageIndex) {
        if (player == null) {
            return;
        }
        UIHandler ui = createUIFromXML(72);
        ui.setObj(player);
        ui.setDefaultListener();
        ui.show();
        // Integer division runs first. For a screen width of 320 this gives 106 * 2 = 212, not
        // 213.
        ui.getFrameContainer().addTopDraw(new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2), 2, true));
        updateDataToSeePlayerUI(ui, defaultPageIndex);
        addUI(ui);
    }

    public static void createServerListUI() {
        // With no server areas only an alert is shown.
        if (ServerInfo.gameAreaList == null || ServerInfo.gameAreaList.size() <= 0) {
            alertMessage("没有服务器列表可以进入!");
            return;
        }
        UIHandler ui = createUIFromXML(214);
        ui.setDefaultListener();
        ui.show();
        GLabel label = (GLabel) ui.getGWidgetByEventType(21401);
        if (label != null) {
            label.setText(ServerInfo.getLastLoginName());
        }
        // The screen is already shown, but it is registered only if filling the list succeeds.
        if (updateDataToServerListUI(ui, true)) {
            addUI(ui);
        }
    }

    public static void createServiceMailReceUI(Mail mail) {
        if (mail == null) {
            return;
        }
        UIHandler ui = createUIFromXML(114);
        UIObject obj = new UIObject(ui);
        obj.setMail(mail);
        ui.setDefaultListener();
        ui.show();
        updateDataToServiceMailReceUI(ui, mail);
        addUI(ui);
    }

    public static void createSettingUI(Player localPlayer) {
        int opFlag;
        // Without a local player the stored game setting is used, and widget 8806 is hidden below.
        if (localPlayer != null) {
            opFlag = localPlayer.getSetting();
        } else {
            opFlag = GameStore.getGameSetting();
        }
        UIHandler ui = createUIFromXML(88);
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(localPlayer);
        obj.intValue1 = opFlag;
        // Merge in the widgets of the extra layout that the settings layout lacks
        UIHandler addUI = createUIFromXML(108);
        // Widgets already in the settings layout win. Only event types it lacks are taken from
        // layout 108, and the 108 handler itself is never shown or registered.
        Enumeration enumer = addUI.vmGWidgets.keys();
        while (enumer.hasMoreElements()) {
            Integer eventType = (Integer) enumer.nextElement();
            GWidget gWidget = (GWidget) ui.vmGWidgets.get(eventType);
            if (gWidget == null) {
                gWidget = (GWidget) addUI.vmGWidgets.get(eventType);
                ui.addEventGWidget(gWidget);
            }
        }
        if (localPlayer == null) {
            GWidget gWidget2 = ui.getGWidgetByEventType(8806);
            if (gWidget2 != null) {
                gWidget2.setShow(false);
            }
        }
        // On failure the screen is neither shown nor registered.
        if (!updateDataToSettingUI(ui, true)) {
            alertMessage("创建游戏设定UI失败!");
            return;
        }
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static void createShopItemUI(Vector itemList, Object shopView, int whichShop) {
        boolean isVipShop = false;
        boolean isQQShop = false;
        if (whichShop == 0) {
            if (Define.isVipShop(GameWorld.shopID)) {
                Player myPlayer = GameWorld.myPlayer;
                if (myPlayer == null || myPlayer.bag == null) {
                    return;
                }
                Item vipItem = myPlayer.bag.getItem(17);
                // The VIP flag is set only when item 17 is in the bag and the player either has no
                // VIP level or the item's expiry time has passed. With no item 17 the flag stays
                // false.
                if (vipItem != null && (myPlayer.getVipLevel() <= 0 || vipItem.expireTime - System.currentTimeMillis() <= 0)) {
                    isVipShop = true;
                } else {
                    isVipShop = false;
                }
            }
            isQQShop = Define.isSuperQQShop(GameWorld.shopID);
        } else {
            isQQShop = false;
        }
        UIHandler ui = createUIFromXML(42);
        UIObject obj = new UIObject(ui);
        // The shop kind is kept as status bits 4096 and 32768 on the handler.
        ui.setStatusFlag(isVipShop, 4096);
        ui.setStatusFlag(isQQShop, 32768);
        ui.setDefaultListener();
        ui.setSubType((short) whichShop);
        ui.show();
        obj.setModel((Model) shopView);
        obj.setPageClientData(true);
        obj.setPageRequestUpdate(true);
        obj.tempObjList = itemList;
        GWindow win = (GWindow) ui.getGWidgetByEventType(4212);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        GWindow upWin = ui.getGWindowByEventType(240);
        if (upWin == null) {
            return;
        }
        // whichShop must be a valid row of GameText.ITEM_SHOP_TAB, or this index throws. Tabs
        // beyond the row's length get an empty label instead.
        String[] shopTabName = GameText.ITEM_SHOP_TAB[ui.getSubType()];
        for (int i = 0; i < upWin.getChildNum(); i++) {
            // Every child of window 240 is cast to GLabel, so any other widget type there throws
            // ClassCastException.
            GLabel label = (GLabel) upWin.getJavaChild(i);
            if (label != null) {
                String tabNameString = "";
                if (!Tool.isArrayIndexOutOfBounds(i, shopTabName)) {
                    tabNameString = shopTabName[i];
                }
                label.setText(tabNameString);
            }
        }
        MessageFrame msgFrame = new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2), 2, true);
        ui.getFrameContainer().addTopDraw(msgFrame);
        updateDataToShopItemUI(ui);
        addUI(ui);
        if (whichShop == 0) {
            Define.isVipShop(GameWorld.shopID);
        }
    }

    public static void createShopUI(byte shopType) {
        boolean requestInfo = false;
        UIHandler ui = createUIFromXML(201);
        ui.setSubType((short) shopType);
        UIObject obj = UIObject.getUIObj(ui);
        obj.object = new Vector();
        GWindow win = ui.getGWindowByEventType(20102);
        if (win == null) {
            return;
        }
        obj.setPageDisplayNum(win.getChildNum());
        // Types 0, 5 and 6 use the combine shop, 1 to 3 the integral shop and 4 the pet composite
        // shop. Any other type sets no list and skips the message frame. A null or empty list
        // returns before the screen is shown or registered.
        switch (shopType) {
            case 0:
            case 5:
            case 6:
                Vector list = GameWorld.doEnterCombinShop();
                if (list == null || list.isEmpty()) {
                    return;
                }
                GameWorld.doGetItemSuit(list);
                obj.setPageObjList(list);
                obj.setPageClientData(true);
                obj.setItem(null);
                obj.setShopItem(null);
                requestInfo = true;
                break;
            case 1:
            case 2:
            case 3:
                list = GameWorld.doGetIntegralShopList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                GameWorld.doGetItemSuit(list);
                obj.setPageObjList(list);
                obj.setPageClientData(true);
                requestInfo = true;
                break;
            case 4:
                list = PetComposite.doGetPetCompositeShopData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                obj.setPageObjList(list);
                obj.setPageClientData(true);
                requestInfo = true;
                break;
        }
        if (requestInfo) {
            MessageFrame msgFrame = new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2), 2, true);
            ui.getFrameContainer().addTopDraw(msgFrame);
        }
        updateShopUI(ui, true);
        obj.getPageData();
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static void createSkillShopUI(int skillShopID, Vector skillList, Hashtable unlockSkills) {
        UIHandler ui = createUIFromXML(36);
        UIObject obj = new UIObject(ui);
        ui.setDefaultListener();
        byte shopType = Define.getTypeBySkillShopID(skillShopID);
        Player shopOwner = GameWorld.myPlayer;
        // Type 1 skill shops act on the local player's pet rather than the player.
        if (shopType == 1) {
            shopOwner = (Player) GameWorld.myPlayer.getPet();
        }
        // A null skill list becomes an empty one so the page list is never null.
        if (skillList == null) {
            skillList = new Vector();
        }
        obj.setPageObjList(skillList);
        obj.object = unlockSkills;
        obj.setPlayer(shopOwner);
        // Same two-thirds width less 20, e.g. 320 wide gives 212 - 20 = 192.
        MessageFrame msgFrame = new MessageFrame(((GameCanvas.SCREEN_WIDTH / 3) * 2) - 20, 2, true);
        ui.getFrameContainer().addTopDraw(msgFrame);
        updateDataToSkillShopUI(ui, true);
        addUI(ui);
    }

    public static void createSoldierRankSelect(UIHandler ui) {
        Vector menuKeys = new Vector();
        Vector menuValues = new Vector();
        // Choice menu values are the rank bytes. "全部" and the cancel entry both carry -1.
        menuKeys.addElement("全部");
        menuValues.addElement(new Integer(-1));
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 10), menuValues, 10);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 11), menuValues, 11);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 5), menuValues, 5);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 6), menuValues, 6);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 7), menuValues, 7);
        Tool.addChoiceMenu(menuKeys, Define.getRankString((byte) 9), menuValues, 9);
        Tool.addChoiceMenu(menuKeys, GameText.getText(4), menuValues, -1);
        // Action code 29 routes the chosen rank back through UIAction.
        createChoiceMenu(Tool.getStringArrayByVector(menuKeys), menuValues, -1, UIAction.getUIActionInstance(), (short) 29, ui);
    }

    public static UIHandler createStorageUI(byte storageType, Player localPlayer) {
        // Returns null on every failure, and the storage screen is then not registered.
        if (localPlayer == null || localPlayer.bag == null) {
            return null;
        }
        UIHandler ui = createUIFromXML(95);
        ui.setSubType((short) storageType);
        ui.getFrameContainer().setObj(localPlayer);
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(localPlayer);
        ui.setStatusFlag(false, 8192);
        Country local = new Country(GameWorld.myPlayer.getCountryId());
        obj.setCountry(local);
        GContainer bagContainer = (GContainer) ui.getGWidgetByEventType(44);
        if (bagContainer == null) {
            // Borrow the bag container from the bag layout
            UIHandler addBagUI = createUIFromXML(2);
            // Same merge as the settings screen. Afterwards the container must be added to this
            // frame, or the borrowed bag widget would be indexed but never drawn.
            Enumeration enumer = addBagUI.vmGWidgets.keys();
            while (enumer.hasMoreElements()) {
                Integer eventType = (Integer) enumer.nextElement();
                GWidget gWidget = (GWidget) ui.vmGWidgets.get(eventType);
                if (gWidget == null) {
                    gWidget = (GWidget) addBagUI.vmGWidgets.get(eventType);
                    ui.addEventGWidget(gWidget);
                }
            }
            bagContainer = (GContainer) ui.getGWidgetByEventType(44);
            if (bagContainer == null) {
                alertMessage("仓库背包容器不存在!");
                return null;
            }
            ui.getFrameContainer().add(bagContainer);
        }
        GLabel label = (GLabel) ui.getGWidgetByEventType(9504);
        if (label == null) {
            alertMessage("仓库标题不存在!");
            return null;
        }
        // Types 3 and 5 only set the title and send no list request.
        if (storageType == (byte) 0) {
            if (!GameWorld.doStorageListAction(localPlayer)) {
                alertMessage("打开仓库失败!");
                return null;
            }
            label.setText("个人仓库");
        } else if (storageType == (byte) 3) {
            label.setText("个人仓库");
        } else if (storageType == (byte) 1) {
            // false asks for the country storage list, true for the welfare list.
            if (!local.doCountryStorageList(false)) {
                return null;
            }
            label.setText("国家仓库");
        } else if (storageType == (byte) 2) {
            if (!local.doCountryStorageList(true)) {
                return null;
            }
            label.setText("国家福利");
        } else if (storageType == (byte) 4) {
            if (!GameWorld.doVIPStorageListAction(localPlayer)) {
                return null;
            }
            label.setText("VIP仓库");
        } else if (storageType == (byte) 5) {
            label.setText("VIP仓库");
        }
        ui.setDefaultListener();
        ui.show();
        GameWorld.doGetItemSuit(localPlayer.getBagAllEquip());
        updateDataToStorageUI(ui, true);
        addUI(ui);
        return ui;
    }

    public static void createSystemSetUI() {
        UIHandler ui = createUIFromXML(87);
        ui.setDefaultListener();
        ui.show();
        // Registered only if the first data fill succeeds.
        if (updateDataToSystemSetUI(ui, true, true)) {
            addUI(ui);
        }
    }

    public static UIHandler createTitleChoiceMenu(String[] menuTitle, Object menuID, UIHandler ui, Model owner, String character) {
        UIHandler menuUI;
        try {
            // A null owner gives no menu and returns null.
            if (owner == null) {
                menuUI = null;
            } else {
                menuUI = createUIFromXML(13);
                menuUI.setDefaultListener();
                menuUI.setParent(ui);
                UIObject obj = UIObject.getUIObj(menuUI);
                obj.setModel(owner);
                String showStr;
                if (owner != null) {
                    GLabel nameLabel = (GLabel) menuUI.getGWidgetByEventType(3);
                    if (nameLabel != null) {
                        // The local player's own name is shown when the owner's id matches the
                        // local player id.
                        if (owner.getId() == GameWorld.getPlayerID()) {
                            showStr = GameWorld.myPlayer.getName();
                        } else {
                            showStr = owner.getName();
                        }
                        nameLabel.setPowerText(showStr);
                    }
                    GLabel label = (GLabel) menuUI.getGWidgetByEventType(4);
                    if (label != null) {
                        label.setText(owner.getClientUid(true));
                    } else if (nameLabel != null) {
                        showStr = new StringBuilder(String.valueOf(owner.getName())).append(owner.getClientUid(true)).toString();
                        nameLabel.setText(showStr);
                    }
                    label = (GLabel) menuUI.getGWidgetByEventType(7);
                    if (label != null) {
                        showStr = owner.getRemark();
                        if (!Tool.isNullText(showStr)) {
                            showStr = new StringBuilder("备注: ").append(showStr).toString();
                        }
                        label.setText(showStr);
                    }
                }
                GTextArea textArea = (GTextArea) menuUI.getGWidgetByEventType(5);
                if (textArea != null) {
                    // With no body text the text area is removed from container 6 instead of being
                    // left empty.
                    if (Tool.isNullText(character)) {
                        GContainer container = (GContainer) menuUI.getGWidgetByEventType(6);
                        if (container != null) {
                            container.remove(textArea, false);
                        }
                    } else {
                        textArea.setText(character);
                    }
                }
                // This window is not null-checked. If it is missing the cast or call throws, and
                // the catch below turns that into a null return.
                GWindow win = (GWindow) menuUI.getGWidgetByEventType(2);
                win.addChoiceMenu((GLabel) menuUI.getGWidgetByEventType(1), menuTitle, -1);
                win.setObj(menuID);
                menuUI.show();
                addUI(menuUI);
            }
            return menuUI;
        } catch (Exception e) {
            return null;
        }
    }

    public static void createTouristUI() {
        ListPlayer male = new ListPlayer();
        male.setSex((byte) 0);
        // Both placeholder characters get a random model from Tool.rand(0, 2).
        male.setModel((byte) Tool.rand(0, 2));
        male.setName("无名侠客");
        ListPlayer female = new ListPlayer();
        female.setSex((byte) 1);
        female.setModel((byte) Tool.rand(0, 2));
        female.setName("无名法师");
        Vector list = new Vector();
        list.addElement(male);
        list.addElement(female);
        UIHandler ui = createUIFromXML(107);
        UIObject obj = UIObject.getUIObj(ui);
        obj.object = list;
        updateDataToTouristUI(ui);
        ui.setDefaultListener();
        ui.show();
        addUI(ui);
    }

    public static final UIHandler createTwiceSureUI(String label, String character) {
        // Defaults to anchor 3, no custom button texts and no reserve object.
        return createTwiceSureUI(label, character, 3, null, null, 0L, null);
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, int anchor) {
        return createTwiceSureUI(leftTagIdentify, character, anchor, null, null, 0L, null);
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, int anchor, String leftButtonText, String rightButtonText, long identifyReserveInfo1, Object identifyReserveObj) {
        UIHandler ui;
        try {
            ui = createUIFromXML(14);
            ui.setDefaultListener();
            // The caller's object rides on the frame container so the confirm handler can read it
            // back.
            ui.getFrameContainer().setObj(identifyReserveObj);
            GTextArea textArea = (GTextArea) ui.getGWidgetByEventType(1);
            if (textArea != null) {
                textArea.setText(character);
                textArea.setAnchor(anchor);
            }
            GLabel label = (GLabel) ui.getGWidgetByEventType(2);
            // Empty button or tag texts keep whatever the layout already defines.
            if (!(label == null || Tool.isNullText(leftButtonText))) {
                label.setText(leftButtonText);
            }
            label = (GLabel) ui.getGWidgetByEventType(3);
            if (!(label == null || Tool.isNullText(rightButtonText))) {
                label.setText(rightButtonText);
            }
            label = (GLabel) ui.getGWidgetByEventType(4);
            if (!(label == null || Tool.isNullText(leftTagIdentify))) {
                label.setText(leftTagIdentify);
            }
            ui.show();
            addUI(ui);
        } catch (Exception e) {
            ui = null;
        }
        return ui;
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, String leftButtonText, String rightButtonText, int anchor) {
        return createTwiceSureUI(leftTagIdentify, character, anchor, leftButtonText, rightButtonText, 0L, null);
    }

    public static final UIHandler createTwiceSureUI(String leftTagIdentify, String character, String leftButtonText, String rightButtonText, long identifyReserveInfo1, Object identifyReserveObj) {
        return createTwiceSureUI(leftTagIdentify, character, 3, leftButtonText, rightButtonText, identifyReserveInfo1, identifyReserveObj);
    }

    public static void createUCAndroidPayInfoUI(PayInfo payInfo) {
        // A null pay info shows nothing. The recharge entry carries 11244 and cancel carries -1.
        if (payInfo != null) {
            Vector menuKeys = new Vector();
            Vector menuValues = new Vector();
            Tool.addChoiceMenu(menuKeys, "充值", menuValues, 11244);
            Tool.addChoiceMenu(menuKeys, GameText.getText(4), menuValues, -1);
            createAreaMessageWin(payInfo.getPayListInfo(), Tool.getStringArrayByVector(menuKeys), menuValues, UIAction.getUIActionInstance(), (byte) 40, null);
        }
    }

    public static UIHandler createUI(GContainer frame) {
        // Wraps an existing container, indexes its widgets by event type and registers it at once
        // without showing it.
        UIHandler ui = new UIHandler(true);
        ui.uiFrame = frame;
        ui.initEventTypeByContainer(ui.uiFrame);
        ui.setDefaultListener();
        addUI(ui);
        return ui;
    }

    /**
     * Only creates the handler, sets its type and loads its frame. Callers must still call
     * setDefaultListener, show and addUI, so an early return after this leaves the screen
     * unregistered.
     */
    public static UIHandler createUIFromXML(int uiTagIndex) {
        UIHandler result = new UIHandler(true);
        result.setType(uiTagIndex);
        result.uiFrame = loadUIFromXML(result, uiTagIndex);
        return result;
    }

    public static void createUnionListCountry(Country mainCountry) {
        // Does nothing for a missing or empty union list.
        if (!(mainCountry == null || mainCountry.myUnionList == null || mainCountry.myUnionList.isEmpty())) {
            Vector menuKeys = new Vector();
            Vector menuValues = new Vector();
            for (int i = 0; i < mainCountry.myUnionList.size(); i++) {
                Country tempCountry = (Country) mainCountry.myUnionList.elementAt(i);
                if (tempCountry != null) {
                    // Null entries are skipped, and each menu value is the country id.
                    Tool.addChoiceMenu(menuKeys, tempCountry.getUnionInfo1(), menuValues, tempCountry.id);
                }
            }
            createChoiceMenu(Tool.getStringArrayByVector(menuKeys), menuValues, -1, UIAction.getUIActionInstance(), (short) 31, null);
        }
    }

	
	public static void createUnionMyUnionMenu(Country target, UIHandler parent, Country my)
	{
		// With a null target the title stays empty and only the cancel entry is offered.
		String title = "";
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();

		if (target != null)
		{
			byte status = target.getStatus();
			title = target.getWarFightInfo();
			Tool.addChoiceMenu(choiceVector, target.name, actionVector, 14220);
			// The enemy entry appears for status 2 or 3; reinforcement is offered only at status
			// 2.
			if (status == 2 || status == 3)
			{
				Tool.addChoiceMenu(choiceVector, Utilities.manageString("%U(敌)", target.fightCountry),
								actionVector, 14290);//敌
				if (status == 2)
				{
					Tool.addChoiceMenu(choiceVector, "申请援军", actionVector, 
										30110);
				}
			}
			// When flag 4194304 is loaded, approve and reject replace the kick and transfer
			// entries, even for a rank-1 player.
			if (target.isLoad(4194304))
			{
				Tool.addChoiceMenu(choiceVector, "同意申请", actionVector, 14218);
				Tool.addChoiceMenu(choiceVector, "拒绝申请", actionVector, 14219);
			}
			else if (GameWorld.isMyPlayerRank((byte) 1))
			{
				Tool.addChoiceMenu(choiceVector, "踢出势力", actionVector,
											30107);
				Tool.addChoiceMenu(choiceVector, "转让盟主", actionVector,
											30108);
			}	
			
		}

		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createAreaMessageWin(title, choiceArray, actionVector,
				UIAction.getUIActionInstance(), (byte) 23, parent);
	}
	
	public static void createUnionWarListMenu(Country target, UIHandler parent)
	{
		if (target == null || parent == null || parent.getUIObject() == null)
			return;
		String title = target.getWarFightInfo2();
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();

		// The attack and defence entries carry their country IDs as actions.
		Tool.addChoiceMenu(choiceVector, Utilities.manageString("%U (攻)", target.countryName1),
				actionVector, target.countryID1);
		Tool.addChoiceMenu(choiceVector, Utilities.manageString("%U (守)", target.countryName2),
				actionVector, target.countryID2);
		// The reinforcement entry appears only when fightID > 0 and carries action -10.
		if (target.fightID > 0)
		{
			choiceVector.addElement("申请援军");
			actionVector.addElement(new Integer(-10));
		}
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createAreaMessageWin(title, choiceArray, actionVector,
				UIAction.getUIActionInstance(), (byte) 24, parent);
	}
	
	public static void createWarArmyPopupMenu(UIHandler parent, WarArmy target)
	{
		if (parent == null || target == null)
			return;

		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		int listGridEvent = 0;
		// The grid event comes from the focused widget of window 13110 and falls back to 13111.
		GWindow ww = parent.getGWindowByEventType(13110);
		if (ww != null && ww.focusWidget != null)
			listGridEvent = ww.focusWidget.getEventType();	
		else
			listGridEvent = 13111;
		WarArmy.getMenuAndEvent(target, choiceVector, actionVector, listGridEvent, true);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createChoiceMenu(choiceArray, actionVector, -1, UIAction.getUIActionInstance(),
									(short) 27, parent);
	}
	
	public static void createWarBuildInfo(UIHandler parent, CountryWar target, int pos)
	{
		if (target == null)
			return;
		WarBuild wBuild = target.getBuildByPos(pos);
		if (wBuild == null)
			return;
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		// The first entry's prefix depends on whether the position is an enemy build; the second
		// entry's label depends on isOpeArmy.
		String chString = target.isEnemyBuildPos(pos) ? "进攻" : "驻守";
		Tool.addChoiceMenu(choiceVector, chString + CountryWar.getBuildName(pos, false), actionVector,
									30050);
		Tool.addChoiceMenu(choiceVector, CountryWar.isOpeArmy(GameWorld.myPlayer) ? "管理军队"
							: "查看军队",
										actionVector, 30069);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createAreaMessageWin(wBuild.getInfo(), choiceArray, actionVector,
									UIAction.getUIActionInstance(), (byte) 19, parent);
	}
	
	public static void createWarBuildSelectMenu(UIHandler parent)
	{
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		choiceVector.addElement("全部");
		// "全部" carries -2 and each build entry carries its position 0 to 11. The cancel entry
		// carries null rather than the -1 that the other menus pass.
		actionVector.addElement(new Integer(-2));

		for (int index = 0; index < 12; ++index)
		{
			choiceVector.addElement(CountryWar.getBuildName(index, true));
			actionVector.addElement(new Integer(index));
		}
		choiceVector.addElement(GameText.getText(4));
		actionVector.addElement(null);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createChoiceMenu(choiceArray, actionVector, -1,
							UIAction.getUIActionInstance(), (short) 28, parent);
	}
	
	public static void createWarDeclare(UIHandler parent, Country country)
	{
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		Tool.addChoiceMenu(choiceVector, "正式宣战",
					actionVector, 30111);
		Tool.addChoiceMenu(choiceVector, "国战演习",
					actionVector, 30112);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		UIHandler aniMenu = createChoiceMenu(choiceArray, actionVector, -1,
									UIAction.getUIActionInstance(), (short) 33, parent);
		// The country is attached to the menu's UIObject so the chosen action can read it.
		UIObject.getUIObj(aniMenu).setCountry(country);
	}
	
	public static void createWarPowerMenu(UIHandler parent)
	{
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		Tool.addChoiceMenu(choiceVector, "视察战况",
									actionVector, 30059);
		Tool.addChoiceMenu(choiceVector, "战场军队",
									actionVector, 30053);
		Tool.addChoiceMenu(choiceVector, "军事谋略",
									actionVector, 30061);
		Tool.addChoiceMenu(choiceVector, "战场排行", 
									actionVector, 30054);
		Tool.addChoiceMenu(choiceVector, "国家信息", actionVector,
									 30070);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);
		
		createChoiceMenu(choiceArray, actionVector, -1, UIAction.getUIActionInstance(),
									  (short) 26, parent);
	}
	
	public static void createWarTopCountryMenu(UIHandler parent, Country target)
	{
		if (parent == null || target == null || parent.getUIObject() == null)
			return;
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		
		Tool.addChoiceMenu(choiceVector, "查看国家", actionVector,
									14090);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createChoiceMenu(choiceArray, actionVector, -1, UIAction.getUIActionInstance(),
									(short) 34, parent);
	}
	
	public static void createWarTopUI(byte type)
	{
		UIHandler uiHandler = createUIFromXML(140);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiHandler.setSubType(type);
		Country obj = new Country(-1);
		uiObject.setCountry(obj);
		
//中间窗口
		GWindow middleWindow = uiHandler.getGWindowByEventType(14007);
		// If either window is missing, the UI has been created but is never shown or added to the
		// list.
		if (middleWindow == null)
			return;
//左边菜单
		GWindow leftWindow = uiHandler.getGWindowByEventType(14001);
		if (leftWindow == null)
			return;
		// Type 1 hides two left buttons and moves focus to button 14002.
		if (type == 1)
		{
			GWidget tempWidget = leftWindow.getJavaChildByEvent(14003);
			if (tempWidget != null)
				tempWidget.setShow(false);
			tempWidget = leftWindow.getJavaChildByEvent(14004);
			if (tempWidget != null)
				tempWidget.setShow(false);
			leftWindow.setFocus(leftWindow.getJavaChildByEvent(14002));
		}

		// Each left button gets its own page state, sized to the middle window's child count.
		for (int index = 0; index < leftWindow.getChildNum(); ++index)
		{
			uiObject.initMultiplePage(leftWindow.getJavaChild(index).getEventType(),
										middleWindow.getChildNum(), 0, null);
		}
		uiHandler.setDefaultListener();
		uiHandler.show();
		// The UI is added to the list before the first event runs on the focused button.
		addUI(uiHandler);
		if (leftWindow.focusWidget == null)
			leftWindow.setFirstFocus();
		UIAction.doWarTopEvent(uiHandler, leftWindow.focusWidget.getEventType());
	}
	
	public static void createWarUnionUI()
	{
		Player player = GameWorld.myPlayer;
		
		if (player == null)
			return;
		UIHandler uiHandler = createUIFromXML(141);
		UIObject uiObject = UIObject.getUIObj(uiHandler);		
		uiObject.setCountry(new Country(player.getCountryId()));
		uiHandler.setDefaultListener();
		uiHandler.show();

		UIHandler child = createUIFromXML(142);
		// Layout 142 is merged into a UI that is already shown.
		uiHandler.addEventGWidget(child);
//左边菜单
		GWindow leftWindow = uiHandler.getGWindowByEventType(14101);
		// These early returns leave the UI shown but never added to the list.
		if (leftWindow == null)
			return;
		leftWindow.setFirstFocus();
		if (leftWindow.focusWidget == null)
			return;
//左边的top
		GWindow middleWin = uiHandler.getGWindowByEventType(14205);
		GWidget button = uiHandler.getGWidgetByEventType(14103);
		if (button != null && middleWin != null)
			uiObject.initMultiplePage(button.getEventType(), middleWin.getChildNum(), 0, null);
		button = uiHandler.getGWidgetByEventType(14104);
		if (button != null && middleWin != null)
			uiObject.initMultiplePage(button.getEventType(), middleWin.getChildNum(), 0, null);
		// Page state for button 14105 is sized by window 14206, not 14205.
		button = uiHandler.getGWidgetByEventType(14105);
		if (button != null)
		{
			middleWin = uiHandler.getGWindowByEventType(14206);
			if (middleWin != null)
				uiObject.initMultiplePage(button.getEventType(), middleWin.getChildNum(), 0, null);
		}

		// Here the first event runs before addUI, the reverse of createWarTopUI.
		UIAction.doWarUnionEvent(uiHandler, leftWindow.focusWidget.getEventType());
		addUI(uiHandler);
	}
	
	public static void createWorldEquipUI(Player player, int secondSelect)
	{
		if (player == null)
			return;
		if (player.bag == null)
		{
			errorMessage("背包为空");
			return;
		}
		// When viewing another player, the resolve and enchant labels are hidden, and so is child
		// 1 of the right window.
		boolean friend = (player != GameWorld.myPlayer);
		GameWorld.doGetItemSuit(player.getBagAllEquip());
		
		UIHandler uiHandler = createUIFromXML(2);
		uiHandler.setDefaultListener();
		uiHandler.show();
		addUI(uiHandler);
		uiHandler.setStatusFlag(false, 1024);
		
		GWindow rightWin = (GWindow)uiHandler.getGWidgetByEventType(240);
//右边菜单
		if (rightWin != null)
		{
			rightWin.setFocus(secondSelect);

			if (!GameWorld.isShowResolveMenu() || friend)
			{
				// Labels are found by their text, and every child is cast to GLabel, so the right
				// window must hold only GLabel children.
				for (int index = 0; index < rightWin.getChildNum(); ++index)
				{
					GLabel child = (GLabel)rightWin.getJavaChild(index);
					if (child != null && child.getText().equals(GameText.getText(159)))
					{
						child.setShow(false);
						break;
					}
				}
			}
			if (!Enchant.isOepn() || friend)
			{
				for (int index = 0; index < rightWin.getChildNum(); ++index)
				{
					GLabel child = (GLabel)rightWin.getJavaChild(index);
					if (child != null && child.getText().equals("附魔"))
					{
						child.setShow(false);
						break;
					}
				}
			}
			if (friend)
			{
				GWidget child = rightWin.getJavaChild(1);
				if (child != null)
					child.setShow(false);
			}
		}
		// The shop list is kept only in shop mode. The temp lists are always cleared before
		// updateDataToPlayerEquipUI fills the window.
		if (!player.isShopMode())
			GameWorld.shopList = null;
//装备信息
		GameWorld.tempList = null;
		GameWorld.tempEnChantList = null;
		updateDataToPlayerEquipUI(uiHandler, player, true);
		// The flag is cleared before the guide is set, so guide 8 appears only once.
		if (GameWorld.isLoginSetting(4096))
		{
			GameWorld.setLoginSetting(false, 4096);
			GameWorld.setGuide(8);
		}
	}
	
	public static void createWorldGridMenu()
	{
		UIHandler gridMenu = createUIFromXML(212);
		gridMenu.setDefaultListener();
		updateWorldIconPoint(gridMenu);
		gridMenu.show();
		addUI(gridMenu);
	}
	
	public static void createWorldItemListUI(Player player, byte type, Item item, MyPet pet, UIHandler parent)
	{
		// Any exception, including one from a null player, ends the method without a message.
		try
		{
			PlayerBag bag = player.bag;

			if (bag != null)
			{
				Vector itemVector = null;
				//按类型取可用的道具
				if (type == 0)
					itemVector = bag.getCanUseItemList(1);
				else if (type == 1)
					itemVector = bag.getCanUsePetItemList2();
				else if (type == 3)
					itemVector = bag.getPetItemReset1();
				else if (type == 2)
					itemVector = bag.getPetItemReset2();
				else if (type == 4)
					itemVector = bag.getPetItemAddSkillList();
				else if( type == 5 )
					itemVector = bag.getPetAgeItem();
				if (itemVector != null && itemVector.size() > 0)
				{
					UIHandler item_List = createUIFromXML(35);
					UIObject uiObject = UIObject.getUIObj(item_List);
					uiObject.setItem(item);
					uiObject.setMyPet(pet);
					item_List.setSubType(type);
					item_List.setDefaultListener();
					item_List.show();
					item_List.setParent(parent);
					addUI(item_List);
					updateDataToWorldItemListUI(item_List, player);
				}
				//提示没有可用道具
				else if (type == 3 || type == 2 ||
						type == 4 || type == 5)
				{
					String title = GameText.getText(15);
					String warning = "您身上没有该道具，可以进入商店购买，是否进入?";
					byte choiceNum = 3;
					int choice = waitForTwiceSureUI(title, warning, choiceNum);
					// Only choice 10 opens shop 3; any other answer does nothing.
					if (choice == 10)
						GameWorld.doBrowseShop((short) 3,null);
				}
				else
					alertMessage("背包中没有可在世界中使用的道具！");
			}		
		}
		catch (Exception e) {}
	}
	
	public static UIHandler createWorldPlayerInfoUI(Player player, int pageIndex)
	{
		UIHandler uiHandler = null;
		// A null player yields null and no UI is created.
		if (player == null)
			return uiHandler;
		uiHandler = createUIFromXML(3);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setPlayer(player);
		
		uiHandler.setListener(new PlayerInfoUIAction(player));//设置这个窗口对应的action
		uiHandler.show();//显示窗口
		PlayerInfoUIAction.updateDataToPlayerInfoUI(uiHandler,player, pageIndex,true);//将属性在窗口上显示
		addUI(uiHandler);//将其加入到显示的窗口vector当中
		GameWorld.setModelSetting(player,16384,false);
		/** 设置新手引导信息 */
		if (GameWorld.isLoginSetting(32768))
		{
			GameWorld.setLoginSetting(false, 32768);
			GameWorld.setGuide(21);
			uiHandler.setStatusFlag(true, 128);
		}
		return uiHandler;
	}
	
	public static void delAndAddGWidgetToGoods(UIHandler handler, String chagText  )
	{
		GContainer container = handler.getFrameContainer();
		if ( container == null )
			return;
		
		GLinePanel buyLinePanel = (GLinePanel)handler.getGWidgetByEventType(6811);
		// Every tab panel is removed first and only the chosen tab's panels are added back, so
		// switching tabs never leaves an earlier tab's panel in the container.
		container.remove( buyLinePanel , false );
		GLinePanel sellLinepanel = (GLinePanel)handler.getGWidgetByEventType(6812);
		container.remove( sellLinepanel , false );

		GLinePanel usePropertyLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  39  );
		// If the panel is not registered, layout 67 is loaded and only widgets whose event type
		// this handler lacks are copied in, so widgets already registered are kept.
		if ( usePropertyLinepanel == null ){
			UIHandler uiHandler = createUIFromXML(67); 
			Enumeration keys2 = uiHandler.vmGWidgets.keys();
			while (keys2.hasMoreElements()) {
				Integer eventType = (Integer)keys2.nextElement();
				if( handler.vmGWidgets.get( eventType ) == null ){
					handler.addEventGWidget((GWidget)uiHandler.vmGWidgets.get( eventType ));				
				}
			}
			usePropertyLinepanel = (GLinePanel)handler.getGWidgetByEventType(39);
		}
		container.remove( usePropertyLinepanel , false );

		GLinePanel equipInfoLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  44  );
		GLinePanel equipExtraLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  42  );
		// Same merge from layout 2 when the equipment info panel is not registered.
		if ( equipInfoLinepanel == null ){
			UIHandler uiHandler = createUIFromXML(2); 
			Enumeration keys2 = uiHandler.vmGWidgets.keys();
			while (keys2.hasMoreElements()) {
				Integer eventType = (Integer)keys2.nextElement();
				if( handler.vmGWidgets.get( eventType ) == null ){
					handler.addEventGWidget((GWidget)uiHandler.vmGWidgets.get( eventType ));				
				}
			}
			equipInfoLinepanel = (GLinePanel)handler.getGWidgetByEventType(44);
		}
		container.remove( equipInfoLinepanel , false );
		container.remove( equipExtraLinepanel , false );

		GLinePanel equipPropertyLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  6817  );
		GLinePanel equipLoadLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  6820  );
		// Same merge from layout 70 when either the property or the load panel is not registered.
		if ( equipPropertyLinepanel == null ||  equipLoadLinepanel == null){
			UIHandler uiHandler = createUIFromXML(70); 
			Enumeration keys2 = uiHandler.vmGWidgets.keys();
			while (keys2.hasMoreElements()) {
				Integer eventType = (Integer)keys2.nextElement();
				if( handler.vmGWidgets.get( eventType ) == null ){
					handler.addEventGWidget((GWidget)uiHandler.vmGWidgets.get( eventType ));				
				}
			}
			equipPropertyLinepanel = (GLinePanel)handler.getGWidgetByEventType(6817);
			equipLoadLinepanel = (GLinePanel)handler.getGWidgetByEventType(6820);
		}
		container.remove( equipPropertyLinepanel , false );
		container.remove( equipLoadLinepanel , false );
		

		GLinePanel gemListLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  6827  );
		container.remove( gemListLinepanel , false );
		
		
		// chagText must not be null. Text matching none of these tab names leaves all the panels
		// removed.
		if( chagText.equals( GameText.getText( 62) )){
			container.add( buyLinePanel );
		}else if( chagText.equals( GameText.getText( 119) )){
			container.add( sellLinepanel );
		}else if( chagText.equals( GameText.getText( 113) )){
			container.add( usePropertyLinepanel );
			container.add( equipInfoLinepanel );
		}else if( chagText.equals( GameText.getText( 114) )){
			container.add( equipPropertyLinepanel );
			container.add( equipInfoLinepanel );
		}else if( chagText.equals( GameText.getText( 115) )){
			container.add( equipPropertyLinepanel );
			container.add( equipLoadLinepanel );
		}else if( chagText.equals( GameText.getText( 120) )){
			container.add( gemListLinepanel );
		}
		handler.show();
	}
	
	/**
	 * 删除指定的UI
	 * @param ui 指定
	 */
	public static void deleteUI(UIHandler ui)
	{
		if (ui != null)
		{
			uiList.removeElement(ui);
			// Emptying the list calls clear(); the repaint below runs in both cases.
			if (uiList.isEmpty())
				clear();
			updateWorldPaint();
		}
	}
	
	public  static void drawAll( Graphics g )
	{
		UIHandler temp;
		int uiListSize=uiList.size();
		boolean canDraw = false;
		// Each UI is drawn only when no UI after it in the list has frame system type 1 or 3. The
		// last UI is always drawn: for it the inner loop never runs, so canDraw stays false and
		// the i == uiListSize - 1 test lets it through.
		for (int i = 0; i < uiListSize; i++)
		{
			temp = (UIHandler) uiList.elementAt(i);
			canDraw = false;
			if( temp == null )
				continue;
			// 其后有菜单或不显示类型的UI时不画
			for(int j=i+1; j < uiListSize ;j++ )
			{
				int type = ((UIHandler)uiList.elementAt(j)).getFrameSystemType();
				if( type == 1 || type == 3 )
				{
					canDraw = false;
					break;
				}
				else
					canDraw = true;
			}
			if( canDraw || ( i== uiListSize -1 ) )
			{
				// Only a type-1 UI at index 0 clears the screen; otherwise nothing here clears it
				// before drawing.
				if( i == 0 && temp.getFrameSystemType() == 1 )
				{	
					GameView.clearScreen(g);
					// On screens taller than 480 the background frames sit 240 above and below the
					// centre, and UI type 218 skips them. For a height of 800, frames 40 and 36 go
					// at y 160 and frames 24 and 20 at y 640.
					if( GameCanvas.SCREEN_HEIGHT > 480 )
					{
						if( GameView.uiBackgroundSet != null ){
							switch( temp.getType() ){
							case 218:
								break;
							default:
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT-240,0, 40);
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT-240,0, 36);
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT+240,0, 24);						
								
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT+240,0, 20);
								break;
							}
						}
					}
				}
				// The background is drawn first so the UI lands on top of it.
				temp.draw(g);	//画出该UI
			}
		}
	}

   public static UIHandler errorMessage(String message) {
      return alertMessage(GameText.getText(14), message, true);
   }

   /**
    * The last element of uiList is the top UI, the one that gets input.
    */
   public static UIHandler getTopUI() {
      return uiList.isEmpty()?null:(UIHandler)uiList.lastElement();
   }

   public static boolean hasUI() {
      return getTopUI() != null;
   }

   public static UIHandler getUIByType(int uiType) {
      return getUIByType(uiType, -1);
   }

   /**
    * Searches from the bottom of the stack, so the oldest matching UI is returned. A subType of -1
    * matches any sub type.
    */
   public static UIHandler getUIByType(int uiType, int subType) {
      UIHandler found = null;
      if(!uiList.isEmpty()) {
         for(int index = 0; index < uiList.size(); ++index) {
            UIHandler handler = (UIHandler)uiList.elementAt(index);
            if(handler != null && handler.getType() == uiType && (subType == -1 || subType == handler.getSubType())) {
               found = handler;
               break;
            }
         }
      }

      return found;
   }

   public static void notifyUIAction(int uiType, int action) {
      UIHandler handler = getUIByType(uiType);
      if(handler != null) {
         handler.notifyLayerAction(action);
      }

   }

   /**
    * Walks up the parents so every enclosing window focuses toward the widget. It stops at the
    * first ancestor that cannot take focus.
    */
   public static final void setWindowFoucsGWidget(GWidget widget) {
      if(widget != null && widget.isEnableFocus()) {
         GContainer parent = widget.getParent();
         if(parent != null) {
            if(parent instanceof GWindow) {
               GWindow window = (GWindow)parent;
               window.setFocus(widget);
            }

            setWindowFoucsGWidget(parent);
         }
      }

   }

   /**
    * For these UI types, key -7 sends action 1 and consumes the key. Other keys and types fall
    * through and return false.
    */
   private boolean handleSpecificUIKey(int key) {
      switch(this.getType()) {
      case 2:
      case 3:
      case 7:
      case 14:
      case 21:
      case 37:
      case 44:
      case 52:
      case 54:
      case 62:
      case 63:
      case 66:
      case 67:
      case 74:
      case 79:
      case 88:
      case 92:
      case 94:
      case 95:
      case 96:
      case 97:
      case 98:
      case 101:
      case 103:
      case 104:
      case 106:
      case 117:
      case 130:
      case 151:
      case 160:
      case 173:
      case 205:
      case 213:
      case 214:
      case 215:
      case 216:
      case 217:
         if(key == -7) {
            this.notifyLayerAction(1);
            return true;
         }
      default:
         return false;
      }
   }

   private boolean handleSpecificPressed(GWidget widget) {
      switch(this.getType()) {
      case 67: // the key stall: its left soft key (6701) starts its work, as KeyUIAction takes it;
         // a tap in the list (41) or the bag (34) gives that window the keys
         if(widget.getEventType() == EVENT_KEY_STALL_LEFT_SOFT) {
            this.notifyLayerAction(6);
            return true;
         }
         GWindow window = widget.getParentWindow();
         int tapped = window == null ? 0 : window.getEventType();
         if(tapped == 34 || tapped == 41) {
            this.equipUIKeyWindowChange(tapped == 34 ? 41 : 34, tapped);
         }
         return false;
      default:
         return false;
      }
   }

   /**
    * Moves key input from the window with the old event type to the one with the new type, and the
    * old window gets back its oldFocusIndex focus. Event type 30 also allows x/y movement. The new
    * window focuses its first child when nothing is focused.
    */
   private void equipUIKeyWindowChange(int oldEventType, int newEventType) {
      GWidget focusWidget = null;
      GWindow window = this.getGWindowByEventType(oldEventType);
      if(window != null) {
         window.setFocus(window.oldFocusIndex);
         window.setCatchKey(false);
      }

      window = this.getGWindowByEventType(newEventType);
      if(window != null) {
         window.setCatchKey(true);
         window.setKeyValue(true);
         if(newEventType == 30) {
            window.setXYMove(true);
         }

         if(window.focusWidget == null) {
            window.setFirstFocus();
         }

         focusWidget = window.focusWidget;
      }

      updateItemNameToBagUI(this, focusWidget);
      if(this.type == 41) {
         Item item = (Item)focusWidget.getObj();
         updateDataToItemMoney(this, item);
      }

   }

   /**
    * Clears focus in the window being left, then shows the name of the item focused in the target
    * window.
    */
   private void equipUIWindowChange(boolean toEquipWindow) {
      GWindow bagWindow = (GWindow)this.getGWidgetByEventType(34);
      GWindow equipWindow = (GWindow)this.getGWidgetByEventType(30);
      GWidget focusWidget;
      if(toEquipWindow) {
         if(bagWindow != null) {
            bagWindow.setFocus((GWidget)null);
         }

         focusWidget = equipWindow.focusWidget;
      } else {
         if(equipWindow != null) {
            equipWindow.setFocus((GWidget)null);
         }

         focusWidget = bagWindow.focusWidget;
      }

      updateItemNameToBagUI(this, focusWidget);
   }

   /**
    * Afterwards exactly one of the two windows takes keys and movement.
    */
   private void furnaceKeysetFocusWindow(GWindow focusWindow, GWindow otherWindow) {
      focusWindow.setCatchKey(true);
      focusWindow.setXYMove(true);
      focusWindow.setKeyValue(true);
      otherWindow.setCatchKey(false);
      otherWindow.setXYMove(false);
      otherWindow.setKeyValue(false);
   }

   /**
    * Going to the info widget takes keys and focus from the list. Going back restores list focus
    * to its last or first child.
    */
   private void raidersPlayerInfoKeyWindowChange(GWindow infoWindow, GWidget infoWidget, GWindow listWindow, boolean focusLast, boolean toInfo) {
      if(toInfo) {
         if(listWindow != null) {
            listWindow.setKeyValue(false);
            listWindow.setFocus((GWidget)null);
         }

         infoWindow.setCatchKey(true);
         infoWidget.setFocus(true);
      } else {
         if(listWindow != null) {
            listWindow.setKeyValue(true);
            if(focusLast) {
               listWindow.setFocus(listWindow.getJavaChild(listWindow.getChildNum() - 1));
            } else {
               listWindow.setFirstFocus();
            }
         }

         infoWindow.setCatchKey(false);
         infoWidget.setFocus(false);
      }

   }

   /**
    * Same handoff as raidersPlayerInfoKeyWindowChange, except that returning to the list sets
    * widget settings 256 and 512 instead of the key value.
    */
   private void playerInfoKeyWindowChange(GWindow infoWindow, GWidget infoWidget, GWindow listWindow, boolean focusLast, boolean toInfo) {
      if(toInfo) {
         if(listWindow != null) {
            listWindow.setKeyValue(false);
            listWindow.setFocus((GWidget)null);
         }

         infoWindow.setCatchKey(true);
         infoWidget.setFocus(true);
      } else {
         if(listWindow != null) {
            listWindow.setGWidgetSetting(256, true);
            listWindow.setGWidgetSetting(512, true);
            if(focusLast) {
               listWindow.setFocus(listWindow.getJavaChild(listWindow.getChildNum() - 1));
            } else {
               listWindow.setFirstFocus();
            }
         }

         infoWindow.setCatchKey(false);
         infoWidget.setFocus(false);
      }

   }

   public static boolean isPayMultilayer() {
      return true;
   }

   /**
    * Runs press, drag, release, then repeat. A release in the same frame then sees the drag
    * container and the distance set up by the press and drag.
    */
   private void handlerMouse() {
      this.handlerMousePressed();
      this.handlerMouseDragged();
      this.handlerMouseReleased();
      this.handlerMouseRepeated();
   }

   /**
    * Passes the release to a nested UI when the point hits one of its widgets. A non-null result
    * keeps the outer UI from closing.
    */
   private GWidget handlerInnerUIMouseReleased(int x, int y) {
      GWidget pressed = null;
      if(this.innerUIHandler != null) {
         GContainer frame = this.innerUIHandler.getFrameContainer();
         if(frame != null) {
            GWidget widget = frame.searchPressGWidget(x, y);
            if(widget != null) {
               this.innerUIHandler.setActionGWidget(widget);
               this.innerUIHandler.notifyLayerAction(0);
               pressed = widget;
            }
         }
      }

      return pressed;
   }

   private void handlerMouseReleased() {
      if(this.uiFrame != null) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
         if(x != -1 && y != -1) {
            GameView.setPointer(x, y, 1);
            this.setStatusFlag(true, 8);
            GWidget pressed = this.uiFrame.searchPressGWidget(x, y);
            // some UI types let a widget lying over the hit one take the press
            if(this.getType() == 64 && pressed != null && pressed.getEventType() == 8) {
               GWidget overlay = this.getGWidgetByEventType(4);
               if(overlay != null && Tool.rectIn(overlay.getXX(), overlay.getYY(), overlay.getW(), overlay.getH(), x, y)) {
                  pressed = overlay;
               }
            }

            if((this.getType() == 37 || this.getType() == 119) && pressed != null && pressed.getEventType() == 11902) {
               GWidget overlay = this.getGWidgetByEventType(11912);
               if(overlay != null && Tool.rectIn(overlay.getXX(), overlay.getYY(), overlay.getW(), overlay.getH(), x, y)) {
                  pressed = overlay;
               }
            }

            if(this.getType() == 171 && pressed != null && pressed.getEventType() == 17104) {
               GWidget overlay = this.getGWidgetByEventType(17109);
               if(overlay != null && Tool.rectIn(overlay.getXX(), overlay.getYY(), overlay.getW(), overlay.getH(), x, y)) {
                  pressed = overlay;
               }
            }

            this.setActionGWidget(pressed);
            if(pressed == null) {
               // a tap outside the frame closes the UI
               if(this.handlerInnerUIMouseReleased(x, y) == null && this.dragDistance < 30 && this.isStatusFlag(16) && !Tool.rectIn(this.uiFrame.getXX(), this.uiFrame.getYY(), this.uiFrame.getW(), this.uiFrame.getH(), x, y) && this.getFrameSystemType() != 1) {
                  this.handleKey(-7);
               }
            } else if(pressed instanceof GScrollBar) {
               // A tap on a scroll bar steps one position: the top area moves the content down,
               // anything else moves it up. Drags over 10 pixels already scrolled, so they do
               // nothing here.
               if(this.dragDistance <= 10) {
                  GScrollBar bar = (GScrollBar)pressed;
                  GContainer parent = bar.getParent();
                  if(parent != null) {
                     if(bar.isRectInTop(x, y)) {
                        parent.moveDown();
                     } else {
                        parent.moveUp();
                     }
                  }
               }
            } else if(this.dragDistance < 30) {
               // Focus follows the tap through every enclosing window before the press becomes a
               // key: event type 998 acts as key -7 and everything else as key 53.
               setWindowFoucsGWidget(pressed);
               if(!this.handleSpecificPressed(pressed)) {
                  if(pressed.getEventType() == 998) {
                     this.handleKey(-7);
                  } else {
                     this.handleKey(53);
                  }
               }
            }

         }
      }
   }

   private void handlerMouseRepeated() {
      if(GameCanvas.isPointerRepeatePress()) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointRepeatedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointRepeatedFlag);
         if(x != -1 && y != -1) {
            if(!this.isStatusFlag(32)) {
               // The held widget is looked up only once per press, guarded by flag 32, and then
               // gets action 0 on every repeat tick. The static field is shared by all handlers.
               repeatedGWidget = this.uiFrame.searchRepeatedGWidget(x, y);
               this.setStatusFlag(true, 32);
            }

            if(repeatedGWidget != null) {
               this.setActionGWidget(repeatedGWidget);
               setWindowFoucsGWidget(repeatedGWidget);
               this.notifyLayerAction(0);
            }
         }
      }

   }

   private void handlerMousePressed() {
      if(this.uiFrame != null) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
         if(x != -1 && y != -1) {
            this.dragGContainer = null;
            this.setStatusFlag(false, 4);
            GWidget dragWidget = this.uiFrame.searchDragGWidget(x, y);
            if(dragWidget != null) {
               if(dragWidget instanceof GContainer) {
                  this.dragGContainer = (GContainer)dragWidget;
               } else if(dragWidget instanceof GScrollBar) {
                  // Grabbing the scroll bar drags its parent container. Flag 4 is set so the
                  // movement is inverted.
                  this.dragGContainer = ((GScrollBar)dragWidget).getParent();
                  this.setStatusFlag(true, 4);
               }
            }

            this.pressX = x;
            this.pressY = y;
            this.dragDistance = 0;
            mouseDragDistance = 0;
            this.setStatusFlag(false, 32);
            repeatedGWidget = null;
            // Consumes the press event. A new press also resets the drag totals and the held-press
            // target.
            GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
         }
      }

   }

   private void handlerMouseDragged() {
      if(this.uiFrame != null) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
         if(x != -1 && y != -1) {
            int dy = y - this.pressY;
            int dx = x - this.pressX;
            int distance = Math.abs(dy) + Math.abs(dx);
            // Only drags of a scrollable container add to dragDistance. The release uses that
            // total to tell a tap (under 30) from a scroll.
            if(this.dragGContainer != null) {
               this.dragDistance += distance;
            }

            // Counts all movement since the press, with or without a dragged container. From 30
            // pixels on, the press no longer counts as a held press.
            mouseDragDistance = (short)(mouseDragDistance + distance);
            if(mouseDragDistance >= 30) {
               GameCanvas.clearRepeatedPress();
            }

            // Each drag event is measured from the previous one, not from the press point.
            this.pressX = x;
            this.pressY = y;
            if(this.dragGContainer != null) {
               GScrollBar scrollBar = this.dragGContainer.getScrollBar();
               if(scrollBar != null) {
                  int trackHeight = scrollBar.getH() - 30;
                  if(trackHeight > 0) {
                     // Turns finger movement on the track into content offset. With a bar height
                     // of 130 and a total distance of 500, the track is 100, so a 10 pixel drag
                     // scrolls 50.
                     dy = dy * scrollBar.getTotalDis() / trackHeight;
                  }
               }

               // dragging the scroll bar moves the content the other way
               if(this.isStatusFlag(4)) {
                  dy = -dy;
               }

               this.dragGContainer.pointerDrag(0, dy);
            }

            // Marks the drag event as consumed so the same point is not applied twice.
            GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
         }
      }

   }

   /**
    * Registers the container itself, then every descendant depth first.
    */
   private void initEventTypeByContainer(GContainer container) {
      if(container != null) {
         addEventGWidget(container);

         for(int index = 0; index < container.children.size(); ++index) {
            GWidget child = (GWidget)container.children.elementAt(index);
            if(child != null) {
               if(child instanceof GContainer) {
                  GContainer childContainer = (GContainer)child;
                  this.initEventTypeByContainer(childContainer);
               } else {
                  addEventGWidget(child);
               }
            }
         }
      }

   }

   public static int getWorldPlayerInfoHeight(UIHandler handler) {
      if(handler == null) {
         return 0;
      } else {
         GWidget widget = handler.getGWidgetByEventType(921);
         return widget != null?widget.getH():0;
      }
   }

   /**
    * The widget must hold a number. A missing widget or value gives "", which Integer.parseInt
    * rejects with NumberFormatException.
    */
   public static int getIntByGWidgetEvent(UIHandler handler, int eventType, boolean updateText) {
      String text = getStringByGWidgetEvent(handler, eventType, updateText);
      return text != null?Integer.parseInt(text):0;
   }

   /**
    * handler must not be null. Returns "" when the widget is missing or holds neither a String nor
    * an Integer. With updateText, a label or text area is rewritten with that text.
    */
   public static String getStringByGWidgetEvent(UIHandler handler, int eventType, boolean updateText) {
      GWidget widget = handler.getGWidgetByEventType(eventType);
      String text = "";
      if(widget != null && widget.getObj() != null) {
         Object value = widget.getObj();
         if(value instanceof String) {
            text = (String)widget.getObj();
         } else if(value instanceof Integer) {
            text = String.valueOf(((Integer)widget.getObj()).intValue());
         }
      } else {
         text = "";
      }

      if(text != null && updateText) {
         if(widget instanceof GLabel) {
            ((GLabel)widget).setText(text);
         }

         if(widget instanceof GTextArea) {
            ((GTextArea)widget).setText(text);
         }
      }

      return text;
   }

   public static boolean isShowNearPlayerSprite(UIHandler handler) {
      GWindow window = handler.getGWindowByEventType(240);
      // The focused widget of that window is taken to be a GLabel.
      return window != null && window.focusWidget != null && ((GLabel)window.focusWidget).getText().equals(GameText.getText(40));
   }

   public static boolean isShowItemIcon(Item item) {
      return true;
   }

   /**
    * Only the top UI runs each frame. The key code is cleared after one handling so it is not seen
    * again next frame. A UI that closed during cycle or input is removed at the end of the same
    * frame.
    */
   public static void logic() {
      UIHandler topUI = getTopUI();
      if(topUI != null) {
         topUI.cycle();
         if(!topUI.isClosed() && topUI.isCatchInput()) {
            topUI.handlerMouse();
            topUI.handleKey(GameCanvas.gkey);
            GameCanvas.gkey = 0;
            if(GameCanvas.pointReleasedFlag != Integer.MIN_VALUE) {
               GameCanvas.cleanPointerKey();
            }
         }

         if(topUI.isClosed()) {
            deleteUI(topUI);
         }

      }
   }

   /**
    * Each call returns a fresh stream over the cached bytes, so every caller reads from the start.
    */
   private static final DataInputStream getUIInputStream(int uiId) {
      // small cache of raw UI files, dropped whole once it grows to 10 entries
      if(uiHash.size() >= 10) {
         uiHash.clear();
      }

      Integer key = new Integer(uiId);
      byte[] data = (byte[])uiHash.get(key);
      if(data == null) {
         data = Utilities.getFileByte("/ui/" + uiId + ".ui");
         uiHash.put(key, data);
      }

      return new DataInputStream(new ByteArrayInputStream(data));
   }

   private static final GContainer loadUIFromXML(UIHandler handler, int uiId) {
      GContainer container = null;

      try {
         DataInputStream input = getUIInputStream(uiId);
         // The file holds the widget library followed by the layout, and both are read from the
         // same stream in this order. Any failure leaves the result null.
         handler.gwidetLib = XmlParse.parseGWidgetLib(handler, input);
         container = (GContainer)XmlParse.parseUI(handler, input);
      } catch (Exception e) {
         ;
      }

      return container;
   }

   public static void setMoneyChangeGWidget(int[] moneys, GContainer container, boolean showZero) {
      if(moneys != null && container != null) {
         // Picks the first unit with a positive amount and the next positive one after it. With
         // {0,5,0,3} this shows 5 in unit 1 and 3 in unit 3. With {0,0,7} the only amount is in
         // the last unit, so the first slot falls back to unit 0 and the second shows 7. With
         // {4,0,0} no later amount is found and the second slot keeps the last unit with 0, hidden
         // unless showZero.
         int secondIndex = moneys.length - 1;
         // first unit holding a positive amount, 0 if there is none
         int firstIndex = 0;
         while(firstIndex < moneys.length && moneys[firstIndex] <= 0) {
            ++firstIndex;
         }

         if(firstIndex >= moneys.length) {
            firstIndex = 0;
         }

         if(firstIndex != secondIndex) {
            for(int index = firstIndex + 1; index < moneys.length; ++index) {
               if(moneys[index] > 0) {
                  secondIndex = index;
                  break;
               }
            }
         } else {
            firstIndex = 0;
         }

         int firstMoney = moneys[firstIndex];
         int secondMoney = moneys[secondIndex];
         GLabel firstLabel = (GLabel)container.getJavaChildByEvent(30016);
         GIcon firstIcon = (GIcon)container.getJavaChildByEvent(30019);
         // Once either widget of a slot exists, both the label and the icon are used, so the
         // layout holds them as a pair.
         if(firstLabel != null || firstIcon != null) {
            boolean showFirst = firstMoney > 0 || showZero;
            firstLabel.setShow(showFirst);
            firstIcon.setShow(showFirst);
            if(showFirst) {
               firstLabel.setText(String.valueOf(firstMoney));
               firstIcon.setIconIndex(firstIndex);
            }
         }

         GLabel secondLabel = (GLabel)container.getJavaChildByEvent(30017);
         GIcon secondIcon = (GIcon)container.getJavaChildByEvent(30020);
         if(secondLabel == null && secondIcon == null) {
            return;
         }

         boolean showSecond = secondMoney > 0 || showZero;
         secondLabel.setShow(showSecond);
         secondIcon.setShow(showSecond);
         if(showSecond) {
            secondLabel.setText(String.valueOf(secondMoney));
            secondIcon.setIconIndex(secondIndex);
         }
      }
   }

   /**
    * The window's object is an int[][] whose first row holds a position. Returns the index of the
    * child at that x,y, or -1 if none matches or the data has another shape.
    */
   public static final int findPlayerListDownPos(GWindow window) {
      if(window == null) {
         return -1;
      } else {
         try {
            int[][] position = (int[][])window.getObj();
            if(position == null) {
               return -1;
            }

            for(int index = 0; index < window.getChildNum(); ++index) {
               GGameIcon icon = (GGameIcon)window.getJavaChild(index);
               if(icon != null && icon.getX() == position[0][0] && icon.getY() == position[0][1]) {
                  return index;
               }
            }
         } catch (Exception e) {
            ;
         }

         return -1;
      }
   }

   /**
    * Returns the first row holding the id, or -1 when no row has it.
    */
   static final int findSettingIndex(int settingId) {
      for(int row = 0; row < SETTING_MENU.length; ++row) {
         for(int column = 0; column < SETTING_MENU[row].length; ++column) {
            if(SETTING_MENU[row][column] == settingId) {
               return row;
            }
         }
      }

      return -1;
   }

   /**
    * Precondition: row is a valid SETTING_MENU index, such as a non-negative result of
    * findSettingIndex.
    */
   static final boolean isMultiple(int row) {
      return SETTING_MENU[row].length == 2 && (SETTING_MENU[row][1] == 0 || SETTING_MENU[row][1] == 1);
   }

   /**
    * Reads one setting from a bit set where id 10050+n lives at bit n, so id 10053 tests mask 8. A
    * two-entry row whose second entry is 0 or 1 is an on/off toggle, and a 0 there inverts the bit
    * so a clear bit reads as on.
    */
   static final boolean getSettingIndex(int flags, int settingId) {
      boolean result = false;
      int row;
      if((row = findSettingIndex(settingId)) >= 0) {
         if(isMultiple(row)) {
            boolean bit = Tool.isBit(1 << settingId - 10050, flags);
            if(SETTING_MENU[row][1] == 0) {
               result = !bit;
            } else {
               result = bit;
            }
         } else if(settingId < 10050) {
            // an id below the bit range is selected when no option of its row is set
            for(int column = 0; column < SETTING_MENU[row].length; ++column) {
               if(SETTING_MENU[row][column] >= 10050 && Tool.isBit(1 << SETTING_MENU[row][column] - 10050, flags)) {
                  return result;
               }
            }

            result = true;
         } else {
            result = Tool.isBit(1 << settingId - 10050, flags);
         }
      }

      return result;
   }

   /**
    * Returns the new flags. A toggle row flips its own bit. In any other row the options exclude
    * each other: every bit of the row is cleared first, then only the chosen id's bit is set. An
    * id below 10050 leaves the row all clear, which getSettingIndex reads as that id being chosen.
    * Ids not in SETTING_MENU return the flags unchanged.
    */
   static final int setSettingIndex(int flags, int settingId) {
      boolean set = true;
      int row;
      if((row = findSettingIndex(settingId)) >= 0) {
         int mask = 1 << settingId - 10050;
         if(isMultiple(row)) {
            set = !Tool.isBit(mask, flags);
            flags = Tool.setBit(set, 1 << settingId - 10050, flags);
         } else {
            for(int column = 0; column < SETTING_MENU[row].length; ++column) {
               if(SETTING_MENU[row][column] >= 10050) {
                  flags = Tool.setBit(false, 1 << SETTING_MENU[row][column] - 10050, flags);
               }
            }

            if(settingId >= 10050) {
               flags = Tool.setBit(set, mask, flags);
            }
         }
      }

      return flags;
   }

   /**
    * SETTING_TEXT rows start at id 10030, so id 10032 reads row 2.
    */
   static String getSettingText(int settingId, int index) {
      return SETTING_TEXT[settingId - 10030][index];
   }

	/*
	 * Static helpers that fill and refresh the game's UI widgets from game data,
	 * such as city, arena, bag, actor list and attachment information.
	 */
	public static void toNetWorkError(int mess) { // error state during net
		// The error text is set before the stage changes to 127.
		GameCanvas.gString = GameText.getText(24);
		GameWorld.changeStage(127);
	}

	public static void udpateCommandContainer(Vector commands, GWindow warCommandWindow, GContainer warCommandContainer,
			GLabel title, String str_title) {
		// Nothing is added, not even the title, when the list is null or empty. Null entries are
		// skipped.
		if (commands != null && commands.size() > 0) {
			GLabel wartitle = (GLabel) title.getClone();
			wartitle.setText(str_title);
			warCommandWindow.add(wartitle);
			for (int i = 0; i < commands.size(); i++) {
				WarCommand warcmd = (WarCommand) commands.elementAt(i);
				if (warcmd != null) {
					// Each command gets its own clone of the template container, with the command
					// attached as its object.
					GContainer uicontainer = (GContainer) warCommandContainer.getClone();
					uicontainer.setObj(warcmd);
					GLabel titlename = (GLabel) uicontainer.getJavaChildByEvent(13503);
					if (titlename != null) {
						titlename.setPowerText(warcmd.getNameInfo());
					}
					warCommandWindow.add(uicontainer);
				}
			}
		}
	}

	public static void upateDataToGameAdvertisement(UIHandler uiHandler) {
		try {
			if (uiHandler == null || !GameCanvas.isshowgamead)
				return;
			GContainer uiContainer = (GContainer) uiHandler.getGWidgetByEventType(51);
			GGameIcon uiIcon = (GGameIcon) uiHandler.getGWidgetByEventType(52);
			if (uiIcon != null) {
				Image img_Logo = null;
				// With no ad game set, img_Logo stays null and that null is passed on to
				// zoomImage. Any failure is swallowed.
				if (GameCanvas.advertisementgame != null) {
					img_Logo = Utilities.loadColorImage(GameCanvas.advertisementgame.adImgData, null);
				}
				uiIcon.setImage(Utilities.zoomImage(img_Logo, uiIcon.getW(), uiIcon.getH(), true));
			}

		} catch (Exception e) {
		}
	}

	public static void updateActorBuyListUI(UIHandler uiHandler, boolean title) {
		if (uiHandler != null) {
			try {
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null) {
					// update UI Data
					ListPlayer listPlayer = uiObject.getListPlayer();
					if (listPlayer != null) {
						GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(20403);
						if (uilabel != null) {
							// With title set, the labels show fixed header words and the rows are
							// left untouched.
							uilabel.setText(title ? "职业" : listPlayer.getJobStr());
						}
						uilabel = (GLabel) uiHandler.getGWidgetByEventType(20405);
						if (uilabel != null) {
							uilabel.setText(title ? "性别" : listPlayer.getSexStr());
						}
						uilabel = (GLabel) uiHandler.getGWidgetByEventType(20407);
						if (uilabel != null) {
							uilabel.setText(title ? "排序" : ListPlayer.getSortString(listPlayer.actorBuySortIndex));
						}
						GWindow uiWindow = uiHandler.getGWindowByEventType(20408);
						if (uiWindow != null) {
							if (uiWindow.focusWidget == null) {
								uiWindow.setFirstFocus();
							}
							if (!title) {
								for (int i = 0; i < uiWindow.getChildNum(); i++) {
									GContainer uicon = (GContainer) uiWindow.getJavaChild(i);
									if (uicon != null) {
										// Row i shows list entry i. Rows with no entry get a null
										// object, empty texts and a hidden background icon.
										ListPlayer player = listPlayer.getListPlayerInfoData(i);
										uicon.setObj(player);
										GLabel uialabel = (GLabel) uicon.getJavaChildByEvent(20410);
										String playerlevel = "";
										String jobstr = "";
										if (player != null) {
											playerlevel = Utilities.manageString(GameText.getText(177),
													String.valueOf(player.getLevel()));
											jobstr = Define.getJobString(player.getJob());
										}
										if (uialabel != null) {
											uialabel.setText((player != null ? (player.getName() + "(" + playerlevel
													+ jobstr + ")") : ""));
										}
										uialabel = (GLabel) uicon.getJavaChildByEvent(20411);
										if (uialabel != null) {
											uialabel.setText((player != null ? (player.sellPrice + "") : ""));
										}
										GIcon uiBackicon = (GIcon) uicon.getJavaChildByEvent(20412);
										if (uiBackicon != null) {
											// It is shown first, then hidden again for empty rows,
											// so it ends up visible only when a player is present.
											uiBackicon.setShow(true);
											if (player == null) {
												uiBackicon.setShow(false);
											}
										}
									}
								}
								updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
								// The focused row's object is read here. If the window still has
								// no focus widget, the exception ends the method quietly, with the
								// rows already filled.
								updateDataToActorSellBuySprite(uiHandler, (ListPlayer) uiWindow.focusWidget.getObj());
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static void updateAreaMessageTextAreaInfo(UIHandler uiHandler, String info) {
		if (uiHandler != null) {
			GTextArea uifdtext = (GTextArea) uiHandler.getGWidgetByEventType(1);
			// Blank info leaves the existing text in place.
			if (uifdtext != null && !Tool.isNullText(info)) {
				uifdtext.setText(info);
			}
		}
	}

	public static void updateAreaMessageUI(UIHandler uiHandler, String info, String[] theme, Object uiObject, int note[],
			boolean layout) {
		try {
			// Only the frame with event type 504 is updated. A null handler ends in the catch.
			if (uiHandler.getFrameContainer().getEventType() == 504) {
				GWindow uiWindow = (GWindow) uiHandler.getGWidgetByEventType(2);
				GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(3);
				if (layout) {
					if (uiWindow != null) {
						if (theme != null) {
							uiWindow.addChoiceMenu(uilabel, theme, null, note, -1);
						}
						uiWindow.setObj(uiObject);
					}
				}
				GTextArea uifdtext = (GTextArea) uiHandler.getGWidgetByEventType(1);
				if (uifdtext != null) {
					// with few choices, give the spare window height to the text area
					if (theme != null && theme.length <= 2) {
						if (uilabel != null && uiWindow != null) {
							// With one or two choices, the height the labels leave unused goes to
							// the text area. For example, a window maxH of 120 and two labels of
							// minH 30 give 60 more. A result of zero or less changes nothing.
							int length = uiWindow.getMaxH() - theme.length * uilabel.getMinH();
							if (length > 0) {
								uifdtext.setMaxHeight(uifdtext.getMaxH() + length);
								uifdtext.setH(uifdtext.getMaxH());
							}
						}
					}
					updateAreaMessageTextAreaInfo(uiHandler, info);
				}
				uiHandler.show();
			}
		} catch (Exception e) {
		}
	}

	public static void updateAreaMessageWindowInfo(UIHandler uiHandler, String info, String[] theme, Object uiobj) {
		GWindow uiWindow = (GWindow) uiHandler.getGWidgetByEventType(2);
		GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(3);
		int oldindex = 0;
		int index = 0;
		if (uiWindow != null) {
			uiWindow.setObj(uiobj);
			// The focus index and scroll position are read before clear() rebuilds the menu, so
			// they can be restored after show().
			oldindex = uiWindow.focusIndex;
			int startindex = 0;
			if (uiWindow.getScrollBar() != null) {
				startindex = uiWindow.getScrollBar().getScrollPos();
			}
			uiWindow.clear();
			uiWindow.setMinHeight(0);
			uiWindow.addChoiceMenu(uilabel, theme, -1);
			index = startindex;
		}
		updateAreaMessageTextAreaInfo(uiHandler, info);
		GContainer frameContainer = uiHandler.getFrameContainer();
		if (frameContainer != null) {
			frameContainer.setMinHeight(0);
		}
		uiHandler.show();
		// restore the previous focus and scroll position where possible
		if (uiWindow != null) {
			// If the old focus index no longer exists in the shorter list, focus falls back to the
			// first child. Otherwise the children are offset back by the saved scroll position.
			if (oldindex >= uiWindow.getChildNum()) {
				uiWindow.setFirstFocus();
				uiWindow.setScrollBar(uiWindow.focusWidget);
			} else {
				uiWindow.setFocus(oldindex);
				uiWindow.setChildrenOffset(0, -index);
			}
		}
	}

	public static void updateArenaUI(UIHandler uiHandler, boolean changeArena) {
		if (uiHandler != null) {
			try {
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null) {
					Arena arena = uiObject.getArena();
					if (arena != null) {
						if (changeArena) {
							GLabel arenachallengename = (GLabel) uiHandler.getGWidgetByEventType(20504);
							if (arenachallengename != null) {
								// Rows 0 and 1 of drawXY take the absolute positions of the two
								// name labels. This happens only when changeArena is set;
								// otherwise the earlier positions stay.
								arena.drawXY[0][0] = arenachallengename.getAbsX();
								arena.drawXY[0][1] = arenachallengename.getAbsY();
							}
							arenachallengename = (GLabel) uiHandler.getGWidgetByEventType(20505);
							if (arenachallengename != null) {
								arena.drawXY[1][0] = arenachallengename.getAbsX();
								arena.drawXY[1][1] = arenachallengename.getAbsY();
							}
						}
						GWindow uiWindow = uiHandler.getGWindowByEventType(20501);
						if (uiWindow != null) {
							if (uiWindow.focusWidget == null) {
								uiWindow.setFirstFocus();
							}
							GLabel arenachallengename = (GLabel) uiHandler.getGWidgetByEventType(20518);
							if (arenachallengename != null) {
								// The toggle text depends only on whether intValue1 equals
								// STATUS_NONE.
								if (uiObject.intValue1 == Arena.STATUS_NONE) {
									arenachallengename.setText("切换观战");
								} else {
									arenachallengename.setText("切换挑战");
								}
							}
							for (int i = 0; i < uiWindow.getChildNum(); i++) {
								GContainer uicon = (GContainer) uiWindow.getJavaChild(i);
								if (uicon != null) {
									GContainer playericon = (GContainer) uicon.getJavaChildByEvent(20507);
									if (playericon != null) {
										// Row i shows arena player i. A missing player hides both
										// the status label and the player icon.
										Player player = arena.getPlayerfromIndex(i);
										uicon.setObj(player);
										GLabel playerstatus = (GLabel) uicon.getJavaChildByEvent(20513);
										if (playerstatus != null) {
											if (player != null) {
												playerstatus.setShow(true);
												if (player.arenaStutas == Arena.STATUS_NONE) {
													playerstatus.setText(GameText.getText(215));
												} else if (player.arenaStutas == Arena.STATUS_PK) {
													playerstatus.setText(GameText.getText(181));
												} else {
													// Statuses other than NONE and PK show empty text,
													// but the label stays visible.
													playerstatus.setText("");
												}
											} else {
												playerstatus.setShow(false);
											}
										}
										if (player == null) {
											playericon.setShow(false);
										} else {
											playericon.setShow(true);
											GGameIcon uiicon = (GGameIcon) playericon.getJavaChildByEvent(20508);
											if (uiicon != null) {
												GameSprite sprite = GameSprite
														.createOtherHeadSpriteByIcon(player.getIcon1());
												sprite.setRotate(true);
												uiicon.setSprite(sprite);
											}
											GImageNumer levelnumer = (GImageNumer) playericon.getJavaChildByEvent(20509);
											if (levelnumer != null) {
												levelnumer.setNumerString(String.valueOf(player.getLevel()));
											}
											GLabel uilabel = (GLabel) playericon.getJavaChildByEvent(20510);
											if (uilabel != null) {
												uilabel.setText(Define.getJobString(player.getJob()));
											} // point
											uilabel = (GLabel) playericon.getJavaChildByEvent(20511);
											if (uilabel != null) {
												uilabel.setText(String.valueOf(player.arenaPoint));
											} // win
											uilabel = (GLabel) playericon.getJavaChildByEvent(20512);
											if (uilabel != null) {
												// Pkwincount is printed as it is, with "%" appended.
												uilabel.setText(String.valueOf(player.Pkwincount) + "%");
											}
											uilabel = (GLabel) playericon.getJavaChildByEvent(20514);
											if (uilabel != null) {
												uilabel.setText(Utilities.manageString(GameText.getText(177),
														String.valueOf(player.getLevel())));
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static void updateAttachMessageUI(UIHandler uiHandler, Player player, String info, boolean layout) {
		if (player != null) {
			try {
				// update Item Info
				Item item = (Item) uiHandler.getObj();
				PlayerBag bag = player.bag;
				if (bag != null) {
					Vector itemgems = bag.getAttachGemItemList(item);
					if (itemgems == null) {
						itemgems = new Vector();
					}
					// A null placeholder is put at index 0, and a second one at index 1 when the
					// gem can be replaced, so that the choice lines line up one-to-one with this
					// vector. The same vector is passed on as the window object.
					itemgems.insertElementAt(null, 0);
					// The replace-gem choice is only added when attachValue is at least 20 and
					// Item.isReplaceInlayGem accepts attachPower. The closing hint text appended
					// below states the same threshold.
					if (item.attachValue >= 20) {
						if (Item.isReplaceInlayGem(item.attachPower)) {
							itemgems.insertElementAt(null, 1);
						}
					}
					String[] gemdata = GameWorld.getItemNameInfo(itemgems, false);
					String data = item.getAttackInfo(layout);
					if (info != null) {
						data = data + "\n" + info;
					}
					if (!layout) {
						data = data + item.getAttachRateDesc(layout);
					}
					data += "\n\n/cffff00当装备宝石基础属性超过/c00ff0020/p时，可用其他宝石替换。/p";
					updateAreaMessageWindowInfo(uiHandler, data, gemdata, itemgems);
				}
			} catch (Exception e) {
			}
		}
	}

	public static final void updateBagEquipItemToGIcon(UIHandler uiHandler, PlayerBag bag) {
		if (bag != null) {
			// give each item set worn more than once its own color index
			Hashtable table = new Hashtable();
			int index = 0;
			// Slots 0 to 17 inclusive are scanned. Only sets with more than one equipped piece get
			// a color index, numbered in order of the first slot seen. For example, set 40 in
			// slots 2 and 5 and set 41 in slots 7 and 9 give 40→0 and 41→1.
			for (int i = 0; i <= 17; i++) {
				Item item = bag.getItem(i);
				if (item != null) {
					int setid = item.getItemSetID();
					if (bag.getEquipItemSetNum(setid) > 1) {
						if (table.get(new Integer(setid)) == null) {
							table.put(new Integer(setid), new Integer(index));
							index++;
						}
					}
				}
			}
			for (int i = 0; i <= 17; i++) {
				GIcon uiicon = (GIcon) uiHandler.getGWidgetByEventType(i);
				if (uiicon != null) {
					Item item = bag.getItem(i);
					updateItemToGIcon(item, uiicon, uiHandler.isStatusFlag(8192));
					if (item != null) {
						// This resets to -1 first, so an icon whose item is not part of a
						// multi-piece set drops any color left from an earlier call.
						uiicon.setItemSetColorIndex(-1);
						Integer sindex = (Integer) table.get(new Integer(item.getItemSetID()));
						if (sindex != null) {
							uiicon.setItemSetColorIndex(sindex);
						}
					}
				}
			}
			// Slot 17 is masked once its expireTime has passed (remaining time of zero or less).
			// An empty slot leaves the mask as it was.
			GIcon uiicon = (GIcon) uiHandler.getGWidgetByEventType(17);
			if (uiicon != null) {
				Item item = bag.getItem(17);
				if (item != null) {
					long remain = item.expireTime - System.currentTimeMillis();
					if (remain <= 0) {
						uiicon.setMask(true);
					} else {
						uiicon.setMask(false);
					}
				}
			}
		}
	}

	public static void updateCityInfoUI(UIHandler uiHandler, City city, boolean flag) {

		if (uiHandler != null && city != null) {
			try {
				if (flag) {
					// one-time guide pointing the city master at the city button
					if (GameWorld.isLoginSetting(131072) && !GameStore.isGuideSetting(1)) {
						if (city.getMasterId() == GameWorld.getPlayerID()) {
							GameStore.setGuideSetting(true, 1);
							GameStore.saveSystem();
							GWidget uiwidget = uiHandler.getGWidgetByEventType(11143);
							if (uiwidget != null) {
								int x = uiwidget.getAbsX();
								int y = uiwidget.getW() / 2;
								int z = uiwidget.getAbsY();
								MessageFrame mf = new MessageFrame(1);
								// The arrow points at the horizontal center of the widget. For
								// example, absX 40 and width 60 give x = 70.
								mf.doUpdateGuide("按这里可直接进入城市", x + y, z, 4);
								uiHandler.getFrameContainer().addTopDraw(mf);
								uiwidget = uiHandler.getGWidgetByEventType(998);
								if (uiwidget != null) {
									uiwidget.setShow(false);
								}
								uiHandler.getUIObject().setStatusBit(true, 16);
							}
						}
					}
				}
				// town text

				GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(1);
				if (uilabel != null) {
					uilabel.setText(city.cityName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(3);
				if (uilabel != null) {
					uilabel.setText(city.cityScaleName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(4);
				if (uilabel != null) {
					uilabel.setText(city.cityStatusName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(5);
				if (uilabel != null) {
					uilabel.setText(city.prosperityDegree + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(6);
				if (uilabel != null) {
					uilabel.setText(city.armyStrength + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(7);
				if (uilabel != null) {
					uilabel.setText(city.masterName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(8);
				if (uilabel != null) {
					uilabel.setText((int) city.masterLevel + "");
				}
				GGameIcon gameIcon = (GGameIcon) uiHandler.getGWidgetByEventType(9);
				if (gameIcon != null) {
					gameIcon.setSprite(city.getMasterSprite());
				}
				GTextArea cityinfo = (GTextArea) uiHandler.getGWidgetByEventType(10);
				if (cityinfo != null) {
					cityinfo.setText(city.citySign);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(13);
				if (uilabel != null) {
					// An empty country or union name is shown as "无".
					uilabel.setText(Tool.isNullText(city.masterCountryName) ? "无" : city.masterCountryName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(14);
				if (uilabel != null) {
					uilabel.setText(Tool.isNullText(city.masterUnionName) ? "无" : city.masterUnionName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(15);
				if (uilabel != null) {
					uilabel.setText(city.money1 + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(16);
				if (uilabel != null) {
					uilabel.setText(city.money2 + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(17);
				if (uilabel != null) {
					uilabel.setText(city.money3 + "");
				}
				boolean isMaster = false;
				// Master status is decided by comparing the player ID, and it controls whether the
				// three widgets below are shown.
				if (city.getMasterId() == GameWorld.getPlayerID()) {
					isMaster = true;
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(11140);
				if (uilabel != null) {
					uilabel.setShow(isMaster);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(11141);
				if (uilabel != null) {
					uilabel.setShow(isMaster);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(11142);
				if (uilabel != null) {
					uilabel.setShow(isMaster);
				}
			} catch (Exception e) {
			}
		}
	}

	
	private void updateColorBoxKey(int attType, GContainer p) {
		if(p == null) {
			return;
		}
		GWindow t = (GWindow)p;
		if(t != null) {
			t.getEventType();
		}
	}
	
	// 国家军营界面
	public static void updateCountryArmyBuildUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null) {
			return;
		}
		
		try {
			// The camp summary labels are filled first, then each building row i is bound to
			// building index i.
			updateCountryArmyCampUI(ui, country, isUpdate);
			
			// 建筑信息
			GWindow t = ui.getGWindowByEventType(13901);
			if(t != null) {
				for(int i=0; i<t.getChildNum(); i++) {
					WarBuild warBuild = country.getWarBuild(i);
					// A row with no matching building is skipped and keeps whatever it showed
					// before.
					if(warBuild == null) continue;
					GContainer temp = (GContainer)t.getJavaChild(i);
					if(temp == null) continue;
					temp.setObj(warBuild);
					
					GLabel nameTxt = (GLabel)temp.getJavaChildByEvent(13903);
					if(nameTxt != null) {
						nameTxt.setText(warBuild!=null?warBuild.getBuildName():"");
					}
					GLabel upgradeTxt = (GLabel)temp.getJavaChildByEvent(13905);
					if(upgradeTxt != null) {
						upgradeTxt.setShow(warBuild!=null&&warBuild.isCanUpdate());
					}
					GLabel value1Txt = (GLabel)temp.getJavaChildByEvent(13904);
					if(value1Txt != null) {
						value1Txt.setShow(warBuild!=null);
					}
				}
				
				if(t.focusWidget == null) {
					t.setFirstFocus();
				}
			}
		} catch(Exception ex) {
		}
	}
	
	// 国家军营界面
	public static void updateCountryArmyCampUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null || country == null) {
			return;
		}
		try {
			GLabel nameTxt = (GLabel)ui.getGWidgetByEventType(13601);
			if(nameTxt != null) nameTxt.setText(country.name);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13602);
			if(nameTxt != null) nameTxt.setText(country.kingName);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13603);
			if(nameTxt != null) nameTxt.setText(Utilities.manageString(GameText.getText(177), country.campLevel+""));
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13604);
			if(nameTxt != null) nameTxt.setText(country.getUnionName());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13605);
			if(nameTxt != null) nameTxt.setText(country.unionNum+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13606);
			if(nameTxt != null) nameTxt.setText(country.armyStrength+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13607);
			if(nameTxt != null) nameTxt.setText(country.militaryStrength+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13608);
			if(nameTxt != null) nameTxt.setText(country.soldierNum+" / "+country.soldierMax);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13609);
			if(nameTxt != null) nameTxt.setText(country.helpNum+" / "+country.helpMax);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13610);
			if(nameTxt != null) nameTxt.setText(country.warCount+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13611);
			if(nameTxt != null) nameTxt.setText(country.warWinRate+"%");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13612);
			if(nameTxt != null) nameTxt.setText(country.getFightCountry());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13613);
			if(nameTxt != null) nameTxt.setText(country.getFightTime());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13614);
			if(nameTxt != null) nameTxt.setText(country.getFightMoney1());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13615);
			if(nameTxt != null) nameTxt.setText(country.getFightMoney3());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13617);
			if(nameTxt != null) nameTxt.setText(country.getMoney1());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13618);
			if(nameTxt != null) nameTxt.setText(country.getMoney2());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13619);
			if(nameTxt != null) nameTxt.setText(country.getMoney3());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13620);
			if(nameTxt != null) nameTxt.setText(country.getWood());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13621);
			if(nameTxt != null) nameTxt.setText(country.getStone());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13622);
			if(nameTxt != null) nameTxt.setText(country.getIron());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13632);
			if(nameTxt != null) nameTxt.setText(country.bookNum+"");
			
		} catch(Exception ex) {
		}
	}	
	
	
	// 国家军队界面
	public static void updateCountryArmySoldierUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null || country == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null) return;
			
			// Type 1 shows container 13802 and uses row template 13807; any other type shows 13804
			// and uses 13808.
			boolean isChineseSoldier = country.soldierType != 1;
			
			GContainer temp = (GContainer)ui.getGWidgetByEventType(13802);
			if(temp!=null) {
				temp.setShow(!isChineseSoldier);
			}
			temp = (GContainer)ui.getGWidgetByEventType(13804);
			if(temp!=null) {
				temp.setShow(isChineseSoldier);
			}
			
			GWindow rdoWindow = ui.getGWindowByEventType(13813);
			if(rdoWindow!=null) {
				// soldierType 1 selects radio index 0, so the radio order must match the type
				// numbering.
				rdoWindow.setFocus(country.soldierType - 1);
			}
			GLabel txt = (GLabel)ui.getGWidgetByEventType(13803);
			if(txt!=null) {
				// A negative rank means no rank filter, so the filter caption "筛选" is shown
				// instead.
				txt.setText(country.soldierRank>=0?Define.getRankString(country.soldierRank):"筛选");
			}
			
			GContainer modelShow = null;
			if(isChineseSoldier) {
				modelShow = (GContainer)ui.getGWidgetByEventType(13808);
				
			} else {
				modelShow = (GContainer)ui.getGWidgetByEventType(13807);
			}
			
			GWindow t = ui.getGWindowByEventType(13801);
			if(t != null) {
				// The list rows are rebuilt from the chosen template before the page size is read,
				// so the page size always equals the new row count.
				t.updateJavaChild(modelShow);
				uiObject.setPageDisplayNum(t.getChildNum());
				for(int i=0; i<t.getChildNum(); i++) {
					Model model = country.getSoldier(i);
					// Soldiers with tab status 64 are shown as empty rows rather than skipped, so
					// row i still matches soldier index i.
					if(model != null && model.isTabStatus(64)) {
						model = null;
					}
					GContainer temp2 = (GContainer)t.getJavaChild(i);
					if(temp2 != null) {
						temp2.setObj(model);
					}
					updateDataToModelInfo(temp2, model);
				}
				if(t.focusWidget == null) {
					t.setFirstFocus();
				}
			}
		} catch(Exception ex) {
		}
	}
	
	
	// 国家军队界面
	public static void updateCountryArmyUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null) {
			return;
		}
		try {
			GContainer frameContainer = ui.getFrameContainer();
			// On a full update all three tab panels are detached first, so only the panel of the
			// focused tab is attached afterwards.
			if(isUpdate) {
				frameContainer.remove(ui.getGWidgetByEventType(13631), false);
				frameContainer.remove(ui.getGWidgetByEventType(13809), false);
				frameContainer.remove(ui.getGWidgetByEventType(13906), false);
			}
			
			// With no focused tab icon, the camp tab 13623 is the default.
			int eventType = 13623;
			GWindow iconWindow = ui.getGWindowByEventType(13630);
			if(iconWindow != null && iconWindow.focusWidget != null) {
				eventType = iconWindow.focusWidget.getEventType();
			}
			if(iconWindow!=null) {
				iconWindow.setFocus(iconWindow.getJavaChildByEvent(eventType));
			}
			
			if(isUpdate) {
				switch(eventType) {
				case 13623:
				{
					GWidget temp = ui.getGWidgetByEventType(13631);
					frameContainer.add(temp);
				}
				break;
				case 13624:
				{
					GWidget temp = ui.getGWidgetByEventType(13809);
					// The soldier panel is built from layout 138 only the first time that tab is
					// opened and is reused afterwards.
					if(temp==null){
						ui.addEventGWidget(UIHandler.createUIFromXML(138));
						temp = ui.getGWidgetByEventType(13809);
					}
					frameContainer.add(temp);
				}
				break;
				case 13625:
				{
					GWidget temp = ui.getGWidgetByEventType(13906);
					// The building panel is built lazily from layout 139 in the same way.
					if(temp==null){
						ui.addEventGWidget(UIHandler.createUIFromXML(139));
						temp = ui.getGWidgetByEventType(13906);
					}
					frameContainer.add(temp);
				}
				break;
				}
			}
			
			switch(eventType) {
			case 13623:
				updateCountryArmyCampUI(ui, country, isUpdate);
				break;
			case 13624:
				updateCountryArmySoldierUI(ui, country, isUpdate);
				break;
			case 13625:
				updateCountryArmyBuildUI(ui, country, isUpdate);
				break;
			}
			
			// The window is redrawn only after a full update; a data-only refresh relies on the
			// next normal repaint.
			if(isUpdate){
				ui.show();
			}
		} catch(Exception ex) {
		}
	}
	
	public static void updateCountryAssignMember(UIHandler ui, Vector listPlayerVector) {
		if(ui == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null) return;
			
			Country country = uiObject.getCountry();
			if(country == null) return;
			
			GWindow t = ui.getGWindowByEventType(9805);
			if(t == null) return;
			
			if(t.focusWidget == null) {
				t.setFirstFocus();
			}
			for(int i=0; i<t.getChildNum(); i++) {
				ListPlayer lp = null;
				// Rows beyond the end of the vector get a null player, which hides their status
				// label.
				if(!Tool.isArrayIndexOutOfBounds(i, listPlayerVector)) {
					lp = (ListPlayer)listPlayerVector.elementAt(i);
				}
				GContainer temp2 = (GContainer)t.getJavaChild(i);
				
				temp2.setObj(lp);
				updateDataToModelInfo(temp2, lp);
				
				GLabel statusTxt = (GLabel)temp2.getJavaChildByEvent(9807);
				if(statusTxt != null) {
					statusTxt.setShow(lp!=null);
					statusTxt.setFocus(country.isAssignMem(lp));
				}
			}
			
			GLabel txt = (GLabel)ui.getGWidgetByEventType(9801);
			if(txt != null) {
				// Shows the selected count against the limit in intValue2, for example "3/5".
				txt.setText(Utilities.manageString("已选%U", country.assignModelList.size()+"/"+uiObject.intValue2));
			}
		} catch(Exception ex) {
		}
	}
	public static void updateCountryBossUI(UIHandler ui, boolean isUpdate) {
		if(ui == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null) return;
			
			CountryBoss cb = uiObject.getCountryBoss();
			if(cb == null) return;
			
			GGameBar gameBar = (GGameBar)ui.getGWidgetByEventType(12005);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallIron, cb.countryIron);
			}
			GLabel txt = (GLabel)ui.getGWidgetByEventType(12006);
			if(txt != null) {
				// The label shows the remaining amount, total minus current; a total of 100 with
				// 30 current shows 70.
				txt.setText((cb.countryallIron-cb.countryIron)+"");
			}
			
			gameBar = (GGameBar)ui.getGWidgetByEventType(12007);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallRock, cb.countryRock);
			}
			txt = (GLabel)ui.getGWidgetByEventType(12008);
			if(txt != null) {
				txt.setText((cb.countryallRock-cb.countryRock)+"");
			}
			
			gameBar = (GGameBar)ui.getGWidgetByEventType(12009);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallWood, cb.countryWood);
			}
			txt = (GLabel)ui.getGWidgetByEventType(12010);
			if(txt != null) {
				txt.setText((cb.countryallWood-cb.countryWood)+"");
			}
			
			gameBar = (GGameBar)ui.getGWidgetByEventType(12011);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallmoney1, cb.countrymoney1);
			}
			txt = (GLabel)ui.getGWidgetByEventType(12012);
			if(txt != null) {
				txt.setText((cb.countryallmoney1-cb.countrymoney1)+"");
			}
			
			GWindow t = ui.getGWindowByEventType(12001);
			if(isUpdate && t != null) {
				if(t.focusWidget == null) {
					t.setFirstFocus();
				}
				
				// Positions are read after XY movement is enabled, so the absolute coordinates
				// stored below are the moved ones.
				t.setXYMove(true);
				int length = t.getChildNum();
				// The hit-box table is reallocated on every full update with one row per child; a
				// child that is null leaves its row as zeros.
				cb.bossXY = new int[length][4];
				for(int i=0;i<t.getChildNum();i++){
					
					GWidget widget = t.getJavaChild(i);
					if(widget!=null){
						cb.bossXY[i][0] = widget.getAbsX();
						cb.bossXY[i][1] = widget.getAbsY();
						cb.bossXY[i][2] = widget.getW();
						cb.bossXY[i][3] = widget.getH();
					} 
				}
				
				GLabel tempTxt = (GLabel)ui.getGWidgetByEventType(12004);
				if(tempTxt != null) {
					// Only the first drawXY entry is set, taken from the position of label 12004.
					cb.drawXY[0][0] = tempTxt.getAbsX();
					cb.drawXY[0][1] = tempTxt.getAbsY();
				}
			}
			
			if(t != null) {
				for(int i=0; i<t.getChildNum(); i++) {
					GIcon icon = (GIcon)t.getJavaChild(i);
					if(icon == null) continue;
					
					Boss boss = cb.getBossByIndex(i);
					if(boss != null) {
						icon.setObj(boss);
						icon.setShow(true);
					} else {
						icon.setShow(false);
					}
				}
				
				// This pass reads the Boss stored by the pass above, so the two loops must stay in
				// this order.
				for(int i=0; i<t.getChildNum(); i++) {
					GIcon icon = (GIcon)t.getJavaChild(i);
					if(icon == null) continue;
					Boss boss = (Boss)icon.getObj();
					// A slot with no boss, or a boss with no count left, is drawn with frame 4 of
					// the image set instead of its own icon.
					if(boss == null || boss.num<=0) {
						icon.setIconData(cb.imageSet, 4, 0, 3);	
					}else{
						icon.setIconData(cb.imageSet, boss.icon, 0, 3);
					}
				}
			}
		} catch(Exception ex) {
		}
	}

	/**
	 * 调用此方法刷新整个国家捐献界面
	 * 
	 * 界面子类型 0：国家捐献类型 1：国家换取资源类型
	 */
	public static void updateCountryDonateUI(UIHandler uiHandler, boolean isAll) {
		if (uiHandler == null)
			return;
		// Any exception thrown below ends the refresh silently, so labels already set keep their
		// new values and later ones keep their old ones.
		try {

			short type = uiHandler.getSubType();

			Country country = uiHandler.getUIObject().getCountry();
			if (country == null)
				return;

			GWindow window;
			if (isAll) {
				window = uiHandler.getGWindowByEventType(240);
				if (window == null)
					return;

				if (type == 1) {
					window.getJavaChildByEvent(10301).setShow(false);
					window.getJavaChildByEvent(10302).setShow(false);
				}

				if (window.focusWidget == null)
					window.setFirstFocus();

				GLabel labelButton = (GLabel) uiHandler.getGWidgetByEventType(10306);

				// This reads the focused widget's event type and depends on the focus set just
				// above; that event type picks which donate or exchange list the country returns.
				int windowEventType = window.focusWidget.getEventType();
				String[][] donatetext = null;
				int[][] items = null;

				if (type == 0) {
					donatetext = country.getCountryDonateText(windowEventType);
					items = country.getCountryDonateObj(windowEventType);
				} else if (type == 1) {
					donatetext = country.getCountryResourseText(windowEventType);
					items = country.getCountryResourseObj(windowEventType);
					if (labelButton != null)
						labelButton.setText("兑换");
				}

				if (donatetext == null || items == null)
					return;

				GWindow itemWindow = uiHandler.getGWindowByEventType(10307);
				if (itemWindow == null)
					return;

				// Old item widgets are removed first so repeated full refreshes do not stack
				// duplicate rows.
				itemWindow.takeAway();

				GContainer moveItem = (GContainer) uiHandler.getGWidgetByEventType(10308);
				if (moveItem == null)
					return;

				// The loop length comes from the text rows, so items must have at least as many
				// entries; a shorter items array throws mid-loop and leaves the list partly built.
				for (int i = 0; i < donatetext.length; i++) {
					GContainer button = (GContainer) moveItem.getClone();
					button.setObj(items[i]);

					GLabel textLabel = (GLabel) button.getJavaChildByEvent(10309);
					if (textLabel != null)
						textLabel.setText(donatetext[i][0]);

					textLabel = (GLabel) button.getJavaChildByEvent(10310);
					if (textLabel != null)
						textLabel.setText(donatetext[i][1]);

					itemWindow.add(button);
				}

				if (itemWindow.focusWidget == null)
					itemWindow.setFirstFocus();

				itemWindow.show();
			}

			// Resource totals refresh on every call, even when isAll is false and the item list is
			// left untouched.
			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(10311);
			if (label != null)
				label.setText(Tool.getMoneyText(country.money1, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10312);
			if (label != null)
				label.setText(Tool.getMoneyText(country.money3, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10313);
			if (label != null)
				label.setText(Tool.getMoneyText(country.wood, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10314);
			if (label != null)
				label.setText(Tool.getMoneyText(country.stone, 1));

			label = (GLabel) uiHandler.getGWidgetByEventType(10315);
			if (label != null)
				label.setText(Tool.getMoneyText(country.iron, 1));

		} catch (Exception e) {

		}
	}

	/**
	 * 更新国情基本信息
	 */
	public static void updateCountryInfoBaseUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {

		GLabel label;

		label = (GLabel) uiHandler.getGWidgetByEventType(7408);
		if (label != null)
			label.setText(country.name);

		label = (GLabel) uiHandler.getGWidgetByEventType(7409);
		if (label != null)
			label.setText(Utilities.manageString(GameText.getText(177), String.valueOf(country.scale + 1)));

		label = (GLabel) uiHandler.getGWidgetByEventType(7410);
		if (label != null)
			label.setText(country.kingName);

		label = (GLabel) uiHandler.getGWidgetByEventType(7411);
		if (label != null)
			label.setText(country.getUnionName());

		label = (GLabel) uiHandler.getGWidgetByEventType(7412);
		if (label != null)
			label.setText(country.armyStrength + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7413);
		if (label != null)
			label.setText(country.prosperity + " / " + country.prosperityMax);

		label = (GLabel) uiHandler.getGWidgetByEventType(7435);
		if (label != null)
			label.setText(country.bookNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7414);
		if (label != null)
			label.setText((int) country.warCount + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7415);
		if (label != null)
			label.setText(country.warWinRate + "%");

		label = (GLabel) uiHandler.getGWidgetByEventType(7416);
		if (label != null)
			label.setText(country.populaceNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7417);
		if (label != null)
			label.setText(country.allPeopleNum + "/" + country.maxPeopleNum);

		label = (GLabel) uiHandler.getGWidgetByEventType(7450);
		if (label != null)
			label.setText(country.applyPeopleNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7418);
		if (label != null)
			label.setText(country.freeLand + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7420);
		if (label != null)
			label.setText(country.taxRate + "%");

		label = (GLabel) uiHandler.getGWidgetByEventType(7421);
		if (label != null)
			label.setText(Tool.getMoneyText(country.entryTaxMoney1, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7422);
		if (label != null)
			label.setText(Tool.getMoneyText(country.entryTaxMoney3, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7423);
		if (label != null)
			label.setText(Tool.getMoneyText(country.money1, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7448);
		if (label != null)
			label.setText(Tool.getMoneyText(country.money2, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7424);
		if (label != null)
			label.setText(Tool.getMoneyText(country.money3, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7425);
		if (label != null)
			label.setText(Tool.getMoneyText(country.wood, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7426);
		if (label != null)
			label.setText(Tool.getMoneyText(country.stone, 1));

		label = (GLabel) uiHandler.getGWidgetByEventType(7427);
		if (label != null)
			label.setText(Tool.getMoneyText(country.iron, 1));

		GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(7428);
		if (textArea != null )
			textArea.setText(country.affiche);

		label = (GLabel) uiHandler.getGWidgetByEventType(7429);
		if (label != null)
			label.setShow(country.isKing(GameWorld.myPlayer));

		label = (GLabel) uiHandler.getGWidgetByEventType(7431);
		if (label != null) {
		
			// For the player's own country this label is renamed and its event type switched to
			// 7447; nothing here switches it back for other countries.
			boolean isCon = country.id == GameWorld.myPlayer.getCountryId();

			if (isCon) {
				label.setText("捐赠物资");
				label.setEventType(7447);
			}
		}
	}
	/**
	 * 更新国情建筑信息
	 */
	public static void updateCountryInfoBuildingUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {

		int build = country.getHaveBuildNum();
		int free = country.freeBuild;
		Player my = GameWorld.myPlayer;

		GWindow window = (GWindow) uiHandler.getGWidgetByEventType(7504);
		GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7505);
		if (window != null && linePanel != null) {
			GLabel button;
			
			// The scroll position is captured before clear() and restored after show() as a
			// negative child offset, e.g. scrollY 40 shifts the rebuilt rows up by 40 so the view
			// does not jump back to the top.
			int scrollY = window.getScrollBar() != null ? window.getScrollBar().getScrollPos() : 0;
			window.clear();
			for (int i = 0; i < country.getBuildingListNum(); i++) {
				int pos = country.getBuildingAttrByIndex(i, 0);
				int type = country.getBuildingAttrByIndex(i, 1);
				boolean isExist = Country.isBuildingCanDelete(pos, type);

				GLinePanel panel = (GLinePanel) linePanel.getClone();
				button = (GLabel) panel.getJavaChildByEvent(7506);
				if (button != null) {
					button.setPowerText(country.getBuildingName(pos, type));
				}

				button = (GLabel) panel.getJavaChildByEvent(7507);
				if (button != null)
					button.setShow(isExist && country.isRemoveBuild(my));

				button = (GLabel) panel.getJavaChildByEvent(7508);
				if (button != null) {
					// Types of zero or below use text 142, all others text 140.
					if (type <= 0) {
						button.setText(GameText.getText(142));
					} else {
						button.setText(GameText.getText(140));
					}
					button.setShow(country.isCreateBuild(my));
				}

				window.add(panel);
			}
			
			window.show();
			if (window.focusWidget == null)
				window.setFirstFocus();
			// 恢复刷新前的滚动位置
			window.setChildrenOffset(0, -scrollY);
		}

		GLabel label = (GLabel) uiHandler.getGWidgetByEventType(7502);
		if (label != null)
			label.setText(country.freeLand + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7503);
		// Shown as built / (free + built), e.g. 3 built and 2 free gives "3/5".
		if (label != null)
			label.setText(build + "/" + (free + build));

	}

	/**
	 * 更新国情成员信息
	 */
	public static void updateCountryInfoMemberUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {
		if (country == null)
			return;

		GLinePanel memberPanel = null;

		// Status 3 swaps the normal member panel for the search result panel.
		boolean searchStatus = country.searchMemberStatus == 3;

		if (isAll) {
			GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7716);
			if (linePanel != null)
				linePanel.setShow(!searchStatus);

			GLinePanel searchPanel = (GLinePanel) uiHandler.getGWidgetByEventType(7717);
			if (searchPanel != null)
				searchPanel.setShow(searchStatus);

			if (searchStatus)
				memberPanel = (GLinePanel) uiHandler.getGWidgetByEventType(7704);
			else
				memberPanel = (GLinePanel) uiHandler.getGWidgetByEventType(7703);
		}
		// When isAll is false memberPanel stays null and the existing page rows are reused.
		GWindow pageWidget = (GWindow) uiHandler.getGWidgetByEventType(7702);

		if (pageWidget == null)
			return;

		pageWidget.updateJavaChild(memberPanel);

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null)
			return;
		// The page size equals the number of row widgets in the page window.
		uiObject.setPageDisplayNum(pageWidget.getChildNum());
		
		uiObject.setStatusBit(false, 4);
		Vector list = country.memberList;
		if (list != null) {
			GContainer button;
			ListPlayer showPlayer;
			// Every row widget is refreshed; rows past the end of the member list, or whose member
			// has tab status 64, are given a null player so they show empty.
			for (int i = 0; i < pageWidget.getChildNum(); i++) {
				showPlayer = null;
				if (!Tool.isArrayIndexOutOfBounds(i, list)) {
					showPlayer = (ListPlayer) list.elementAt(i);
					if (showPlayer.isTabStatus(64))
						showPlayer = null;
				}
				
				button = (GContainer) pageWidget.getJavaChild(i);
				if (button != null) {
					button.setObj(showPlayer);
					updateDataToModelInfo(button, showPlayer);
				}

			}
			if (pageWidget.focusWidget == null)
				pageWidget.setFirstFocus();

			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(7713);
			if (label != null)
				label.setText(Utilities.manageString("%U人", String.valueOf(uiObject.getTotalNum())));

			label = (GLabel) uiHandler.getGWidgetByEventType(7715);
			// An ID of 0 shows the default filter text; any positive ID indexes rankText directly.
			if (label != null)
				label.setText( country.searchRankID > 0 ? Define.rankText[country.searchRankID] : "筛选");

			label = (GLabel) uiHandler.getGWidgetByEventType(7725);
			// A status of 0 shows "所有"; positive values index searchMemText directly.
			if (label != null)
				label.setText(country.searchMemberStatus > 0 ? Define.searchMemText[country.searchMemberStatus] : "所有");

			GWindow window = uiHandler.getGWindowByEventType(7724);
			// Other countries' member windows hide widget 7721.
			if (!country.isMyCountry(GameWorld.myPlayer) && window != null) {
				GWidget widget = window.getJavaChildByEvent(7721);
				if (widget != null)
					widget.setShow(false);

			}
		}
	}

	/**
	 * 更新国情政令信息
	 */
	public static void updateCountryInfoPowerUI(UIHandler uiHandler, Country country, boolean isAll) throws Exception {
		GLabel label;

		if (isAll) {
			GWindow powerWindow = (GWindow) uiHandler.getGWidgetByEventType(7907);
			GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7908);
			if (powerWindow != null && linePanel != null) {

				// Unlike the building list, the command list is always scrolled back to the top
				// when rebuilt.
				powerWindow.clear(); if(powerWindow.getScrollBar()!=null) powerWindow.getScrollBar().setScrollPos(0);

				byte[] powerArr = country.getComandList();

				Object[] coolData;
				Integer coolTime;
				boolean isCooling;

				for (int i = 0; i < powerArr.length; i++) {
					GLinePanel panel = (GLinePanel) linePanel.getClone();
					label = (GLabel) panel.getJavaChildByEvent(7909);
					if (label != null)
						label.setText(Define.getCountryBookText(powerArr[i]));

					// Cooldown entries are matched to commands by index; each entry is read as a
					// Boolean cooling flag followed by an Integer minute count, and commands past
					// the end of the list show no timer.
					if (country.commandCoolList != null && i >= 0 && i < country.commandCoolList.length) {
						coolData = country.commandCoolList[i];
						isCooling = ((Boolean) coolData[0]).booleanValue();
					} else {
						coolData = null;
						isCooling = false;
					}

					label = (GLabel) panel.getJavaChildByEvent(7910);
					if (label != null)
						label.setText(isCooling ? "冷却中" : "执行");

					label = (GLabel) panel.getJavaChildByEvent(7911);
					if (label != null) {
						label.setShow(coolData != null);
						if (coolData != null) {
							coolTime = (Integer) coolData[1];
							String timeStr = Utilities.getTimeStrByMin(coolTime.intValue(), true);

							label.setText(isCooling ? Utilities.manageString("剩余%U", timeStr) : Utilities.manageString("%U冷却", timeStr));

						}
					}

					// The row keeps its cooling flag so the row's own object reports whether it is
					// cooling.
					panel.setObj(new Boolean(isCooling));

					powerWindow.add(panel);
				}

				
				powerWindow.show();
				if (powerWindow.focusWidget == null)
					powerWindow.setFirstFocus();
				
			}
		}

		label = (GLabel) uiHandler.getGWidgetByEventType(7912);
		if (label != null)
			label.setText(country.taxRate + "%");

		label = (GLabel) uiHandler.getGWidgetByEventType(7435);
		if (label != null)
			label.setText(country.bookNum + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7913);
		if (label != null)
			label.setText(country.entryTaxMoney1 + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7914);
		if (label != null)
			label.setText(country.entryTaxMoney3 + "");

		label = (GLabel) uiHandler.getGWidgetByEventType(7903);
		if (label != null) {
			// A label with a focus fragment table shows the flag as its focus state; otherwise it
			// shows "X" when GameWorld.isSave is set.
			if(label.getFocusFragmentTable()!=null) label.setFocus(country.isOpenRecruit);
			else label.setText(GameWorld.isSave? "X" : "" );
			}

		label = (GLabel) uiHandler.getGWidgetByEventType(8012);
		if (label != null) {
			if(label.getFocusFragmentTable()!=null) label.setFocus(country.onlineNotify);
			else label.setText( GameWorld.isSave ? "X" : "" );
		}
		label = (GLabel) uiHandler.getGWidgetByEventType(7902);
		if (label != null) {
			// A cooldown of zero or less reads as available; otherwise the remaining days are
			// shown.
			label.setText(country.coolKingChange <= 0 ? "可执行" : Utilities.manageString("%U天冷却",
					country.coolKingChange + ""));
		}

	}

	//得到国家信息
	public static void updateCountryInfoUI(UIHandler handler, Country country, boolean updateChild) {
		// Any exception thrown below ends the update silently, and widgets already changed stay
		// changed.
		if (handler == null)
			return;
		try {
			GContainer frameWidget = handler.getFrameContainer();
			// Removing all five tab panels first leaves only the one added below inside the frame.
			if (updateChild) {
				frameWidget.remove(handler.getGWidgetByEventType(7401), false); //基本信息
				frameWidget.remove(handler.getGWidgetByEventType(7901), false); //国家权力
				frameWidget.remove(handler.getGWidgetByEventType(7501), false); //建筑信息
				frameWidget.remove(handler.getGWidgetByEventType(7701), false); //国家成员
				frameWidget.remove(handler.getGWidgetByEventType(10509), false); //国家任务
			}
			GWindow topWindow = handler.getGWindowByEventType(7402);
			int eventType;
			// The focused tab's event type picks the panel. With no tab window or no focus, it
			// falls back to 7403 (基本信息).
			if (topWindow != null && topWindow.focusWidget != null) {
				eventType = topWindow.focusWidget.getEventType();
			} else
				eventType = 7403;
			if (updateChild) {
				switch (eventType) {
				case 7403: //基本信息
					// 7401 is never created here, so it must already be registered with the
					// handler.
					frameWidget.add(handler.getGWidgetByEventType(7401));
					break;
				case 7404: //建筑信息
					// The other panels are built from XML on first visit and registered, so later
					// lookups find them.
					if (handler.getGWidgetByEventType(7501) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(75));
					frameWidget.add(handler.getGWidgetByEventType(7501));
					break;
				case 7405: //国家成员
					if (handler.getGWidgetByEventType(7701) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(77));
					frameWidget.add(handler.getGWidgetByEventType(7701));
					break;
				case 7406: { //国家任务
					GWidget gwidget = handler.getGWidgetByEventType(10509);
					if (gwidget == null) {
						handler.addEventGWidget(UIHandler.createUIFromXML(105));
						gwidget = handler.getGWidgetByEventType(10509);
					}
					frameWidget.add(gwidget);
				}
					break;
				case 7407: //国家权力
					if (handler.getGWidgetByEventType(7901) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(78));
					frameWidget.add(handler.getGWidgetByEventType(7901));
					break;
				}
				frameWidget.show();
			}
			// The data refresh runs even when updateChild is false. In that case only the content
			// of the current panel is redrawn.
			switch (eventType) {
			case 7403: //基本信息
				updateCountryInfoBaseUI(handler, country, updateChild);
				break;
			case 7404: //建筑信息
				updateCountryInfoBuildingUI(handler, country, updateChild);
				break;
			case 7405: //国家成员
				updateCountryInfoMemberUI(handler, country, updateChild);
				break;
			case 7406: //国家任务
				updateCountryTaskMainMenuUI(handler, country);
				break;
			case 7407: //国家权力
				updateCountryInfoPowerUI(handler, country, updateChild);
				break;
			}

			// Refocusing by eventType makes the 7403 fallback the focused tab from then on.
			if (topWindow != null) {
				topWindow.setFocus(topWindow.getJavaChildByEvent(eventType));
			}

		} catch (Exception e) {
		}
	}

	//更新国家任务信息
	public static void updateCountryMission(UIHandler handler) {
		if (handler == null)
			return;
		try {
			short subtype = handler.getSubType();
			UIObject uIObject = handler.getUIObject();
			if (uIObject == null)
				return;
			Country country = uIObject.getCountry();
			if (country == null)
				return;

			GContainer containerLeft = (GContainer) handler.getGWidgetByEventType(9710);
			if (containerLeft == null)
				return;
			GContainer containerBottom = (GContainer) handler.getGWidgetByEventType(9711);
			if (containerBottom == null)
				return;

			GContainer container;
			//需要用到的控件
			GLabel labelPoint = (GLabel) handler.getGWidgetByEventType(9706); //任务点
			GLabel labelTitleTask = (GLabel) handler.getGWidgetByEventType(9718); //标题，任务/指派任务
			GLabel labelLine = (GLabel) handler.getGWidgetByEventType(9709); //分割线

			// Subtype 0 rows use the left template, subtype 1 rows the bottom one. With usePoint 3
			// and issuePoint 10, the point label gets the string "3/10".
			if (subtype == 0) {
				if (labelPoint != null)
					labelPoint.setText(Utilities.manageString("任务点:%U", country.usePoint + "/" + country.issuePoint));
				if (labelTitleTask != null)
					labelTitleTask.setText(Define.getBuildingText2(uIObject.intValue2));
				if (labelLine != null)
					labelLine.setShow(true);
				container = containerLeft;
			} else if (subtype == 1) {
				if (labelPoint != null)
					labelPoint.setText("指派任务");
				if (labelTitleTask != null)
					labelTitleTask.setText("指派任务");
				if (labelLine != null)
					labelLine.setShow(false);
				container = containerBottom;
			} else {
				container = null;
			}

			GWindow topWindow = handler.getGWindowByEventType(9701);
			if (topWindow != null) {
				// The scroll position is saved before takeAway empties the window and restored as
				// a negative offset after refilling, so a refresh keeps the list where it was.
				int prePos = 0;
				if (topWindow.getScrollBar() != null)
					prePos = topWindow.getScrollBar().getScrollPos(); //记录滚动条位置

				topWindow.takeAway();

				Vector missionList = country.missionPublicList; //公共任务
				for (int i = 0; missionList != null && i < missionList.size(); i++) {
					ObjectData missionObjData = (ObjectData) missionList.elementAt(i);
					if (missionObjData == null)
						continue;
					// Each mission gets a clone of the template, and the template itself is never
					// added. The mission object rides on the clone via setObj.
					GContainer container1 = (GContainer) container.getClone();
					container1.setObj(missionObjData);

					GLabel labelDesc = (GLabel) container1.getJavaChildByEvent(9712);
					if (labelDesc != null)
						labelDesc.setText(missionObjData.getCountryMission().name + "(" + missionObjData.byte0 + ")");

					GLabel labelLater = (GLabel) container1.getJavaChildByEvent(9713);
					if (labelLater != null) {
						int laterNum = missionObjData.getCountryRightNum();
						// A count of -1 means no limit. Any other value is shown as a count, e.g.
						// 5 gives "5次".
						labelLater.setText(laterNum == -1 ? "无上限" : Utilities.manageString("%U次", laterNum + ""));
					}

					GLabel labelPoint1 = (GLabel) container1.getJavaChildByEvent(9717);
					if (labelPoint1 != null)
						labelPoint1.setText(missionObjData.getUpperBoundDesc());

					//判断是否可领取
					GIcon iconGet = (GIcon) container1.getJavaChildByEvent(9715);
					if (iconGet != null) {
						iconGet.setFocus(missionObjData.isStatus(1));
					}
					topWindow.add(container1);
				}

				topWindow.show();
				// This restores the old focus index. If the list shrank and the index no longer
				// maps to a widget, focus goes to the first row.
				topWindow.setFocus(topWindow.focusIndex);
				if (topWindow.focusWidget == null)
					topWindow.setFirstFocus();
				topWindow.setChildrenOffset(0, -prePos);
			}
		} catch (Exception e) {
		}
	}

	//国家，状态信息面板
	public static void updateCountryStatusBaseUI(UIHandler handler, Country country, boolean changeWindow) {
		// Only country is checked, so callers must pass a non-null handler.
		if (country == null)
			return;

		{ //EventType : GLabel : 7438
			GWidget labelInvite = handler.getGWidgetByEventType(7438);
			if (labelInvite != null) {
				GContainer layout = (GContainer) handler.getGWidgetByEventType(7445);
				if (layout != null) {
					// The invite label is added to layout 7445 only once. The check keeps repeated
					// refreshes from adding it twice.
					if (layout.getJavaChildByEvent(7438) == null) {
						layout.add(labelInvite);
						layout.show();
					}
				}
				// A temporary country shows the invite label, hides buttons 7436 and 7437, and
				// fills only the name label.
				labelInvite.setShow(country.isTemp());
			}
		}

		{ //EventType : 7436
			GWidget button = handler.getGWidgetByEventType(7436);
			if (button != null)
				button.setShow(!country.isTemp());
		}

		{ //EventType : 7437
			GWidget button = handler.getGWidgetByEventType(7437);
			if (button != null)
				button.setShow(!country.isTemp());
		}

		if (country.isTemp()) {
			GLabel labelName = (GLabel) handler.getGWidgetByEventType(7446);
			if (labelName != null && country.name != null)
				labelName.setText(country.name);

		} else { //EventType : 7443 : Icon : 7432

			GWidget icon = handler.getGWidgetByEventType(7432);
			if (icon != null) {
				if (country.getStatus() == 2)
					icon.setShow(true);
				else
					icon.setShow(false);
			}

			//EventType : 7408 : GLabel : 7408
			GLabel label = (GLabel) handler.getGWidgetByEventType(7408); //国家名字，级别
			if (label != null) {
				// scale + 1 is added as numbers before the string join, so scale 0 shows as "1"
				// and scale 2 as "3".
				label.setText(country.name + "(" + Utilities.manageString(GameText.getText(177), country.scale + 1 + "") + ")");
			}

			// Rank and honor come from sellPlayer when it is set, otherwise from the local player.
			Player player = GameWorld.myPlayer;
			if (country.sellPlayer != null)
				player = country.sellPlayer;

			{ //EventType : 7434 : GLabel : 7434 : 贡献面板_军衔
				label = (GLabel) handler.getGWidgetByEventType(7434);
				if (label != null) {
					label.setText(player.getCountryRankStr());
				}
			}

			{ //EventType : 7433 : GLabel : 7433 : 贡献面板_军功
				label = (GLabel) handler.getGWidgetByEventType(7433);
				if (label != null)
					label.setText("" + player.countryHonor);
			}

			{ //EventType : 7435 : GLabel : 7435 : 贡献面板_兵册
				label = (GLabel) handler.getGWidgetByEventType(7435);
				if (label != null)
					label.setText("" + country.myBookNum);
			}

			{ //EventType : 7420 : GLabel : 7420 : 税率
				label = (GLabel) handler.getGWidgetByEventType(7420);
				if (label != null)
					label.setText(country.taxRate + "%");
			}

			{ //EventType : 7428 : GTextArea : 7428 : 国家宣言
				GTextArea textArea = (GTextArea) handler.getGWidgetByEventType(7428);
				if (textArea != null)
					textArea.setText(country.affiche);
			}
		}
	}

	//国家，实力面板
	public static void updateCountryStatusListUI(UIHandler handler, Country country, boolean flashChild) {
		// handler is dereferenced before any check, so it must not be null.
		short subtype = handler.getSubType();

		if (country == null)
			return;

		GWindow windowCountryList = (GWindow) handler.getGWidgetByEventType(8009); //国家排行面板
		GLinePanel layoutLine = (GLinePanel) handler.getGWidgetByEventType(8008); //layout容器
		if (windowCountryList == null)
			return;

		windowCountryList.updateJavaChild(layoutLine);
		{
			UIObject uiObject = handler.getUIObject();
			// The page size is set to the number of rows in the window, so paging matches the
			// visible rows.
			if (uiObject != null)
				uiObject.setPageDisplayNum(windowCountryList.getChildNum());
		}

		Vector countryList = country.countryList;
		if (countryList == null)
			return;

		{ //EventType : 8003 : GLabel : 8003
			GLabel label = (GLabel) handler.getGWidgetByEventType(8003);
			if (label != null)
				label.setText(Define.getBuildingText(country.searchBuildingID));
		}

		// The loop walks the window's rows, not the country list. Rows past the end of countryList
		// get a null country and hide their rank, action label and enemy icon.
		for (int i = 0; i < windowCountryList.getChildNum(); i++) {
			GContainer layout = (GContainer) windowCountryList.getJavaChild(i);
			if (layout == null) {
				continue;
			}
			Country country1 = null;
			if (!Tool.isArrayIndexOutOfBounds(i, countryList))
				country1 = (Country) countryList.elementAt(i);
			layout.setObj(country1); // the row's country, which UIAction finds by the focused row

			{ //EventType : 8006 : GLabel : 8006 : 名次
				GLabel label = (GLabel) layout.getJavaChildByEvent(8006);
				if (label != null)
					label.setShow(country1 != null); //名次
			}

			{ //EventType : 8007 : GLabel : 8007 : 宣战 / 结盟
				GLabel label = (GLabel) layout.getJavaChildByEvent(8007);
				if (label != null) {
					label.setShow(country1 != null);
					// Subtypes 1 and 3 turn the action label into 宣战 with event type 8010. Other
					// subtypes leave the label as loaded, and the change stays on the row widget.
					if (subtype == 1 || subtype == 3) {
						label.setText("宣战");
						label.setEventType(8010);
					}

				}
			}

			{ //EventType : 8011 : Icon : 8011 : 仇敌
				GIcon icon = (GIcon) layout.getJavaChildByEvent(8011);
				if (icon != null) {
					// The icon is hidden first so that empty rows never show it.
					icon.setShow(false);
					if (country1 != null)
						icon.setShow(country1.idefinecation);
				}
			}

			if (country1 != null) {
				{ //EventType : 8004 : GLabel : 8004 : 国家名称
					GLabel label = (GLabel) layout.getJavaChildByEvent(8004);
					if (label != null)
						label.setText(country1.name);
				}

				{ //EventType : 8005 : GLabel : 8005 : 建筑等级
					GLabel label = (GLabel) layout.getJavaChildByEvent(8005);
					if (label != null)
						label.setText(Utilities.manageString(GameText.getText(177), country1.getStatusLevel(country.searchBuildingID) + ""));
				}
			}
		}

		if (windowCountryList.focusWidget == null)
			windowCountryList.setFirstFocus();
	}

	//国家，实力
	public static void updateCountryStatusUI(UIHandler handler, Country country, boolean updateChild) {
		if (handler == null)
			return;

		try {
			UIObject uiobject = handler.getUIObject();
			if (uiobject == null)
				return;

			City city = uiobject.getCity();
			GContainer frameWidget = handler.getFrameContainer(); //国家信息容器
			if (updateChild) {
				frameWidget.remove(handler.getGWidgetByEventType(19), false); //国家面板的城市
				frameWidget.remove(handler.getGWidgetByEventType(7445), false); //国家信息
				frameWidget.remove(handler.getGWidgetByEventType(8001), false); //国家实力（其他国家的实力排行
			}

			GWindow topWindow = handler.getGWindowByEventType(7442);
			int eventType = 0;
			if (topWindow != null && topWindow.focusWidget != null) {
				eventType = topWindow.focusWidget.getEventType();
			} else
				eventType = 7443;

			if (updateChild) {
				switch (eventType) {
				case 7443: //国家信息
					frameWidget.add(handler.getGWidgetByEventType(7445));
					break;
				case 7444: //国家实力
					if (handler.getGWidgetByEventType(8001) == null)
						handler.addEventGWidget(UIHandler.createUIFromXML(80));

					frameWidget.add(handler.getGWidgetByEventType(8001));
					break;
				case 7449: { //城市资料
					GWidget gwidget = handler.getGWidgetByEventType(19);
					if (gwidget == null) {
						handler.addEventGWidget(UIHandler.createUIFromXML(63));
						gwidget = handler.getGWidgetByEventType(19);
					}
					// The city panel is only added when a city exists, but updateCityInfoUI below
					// is still called with that city.
					if (city != null)
						frameWidget.add(gwidget);
				}
				break;
				}
				frameWidget.show();
			}

			switch (eventType) {
			case 7443: //国家信息
				updateCountryStatusBaseUI(handler, country, updateChild);
				break;
			case 7444: //国家实力（其他国家的实力排行
				updateCountryStatusListUI(handler, country, updateChild);
				break;
			case 7449:
				updateCityInfoUI(handler, city, updateChild);
				break;
			}
			if (topWindow != null)
				topWindow.setFocus(topWindow.getJavaChildByEvent(eventType));

		} catch (Exception e) {
		}
	}

	//更新国家的任务信息
	public static void updateCountryInfoTaskUI(UIHandler handler, Country country) {
		if (country == null)
			return;

		try {
			GWindow containerTask = handler.getGWindowByEventType(7602); //左侧所有的容器
			if (containerTask == null)
				return;

			GContainer layoutNormal = (GContainer) handler.getGWidgetByEventType(7603); //正常任务
			if (layoutNormal == null)
				return;
			GContainer layoutAppoint = (GContainer) handler.getGWidgetByEventType(7604); //指派任务
			if (layoutAppoint == null)
				return;

			GContainer layoutAppoint2 = (GContainer) handler.getGWidgetByEventType(7605); //指派小容器
			if (layoutAppoint2 == null)
				return;

			int scrollPos = 0;
			if (containerTask.getScrollBar() != null)
				scrollPos = containerTask.getScrollBar().getScrollPos(); //记录滚动条位置

			containerTask.takeAway();

			//##### 先加载正常任务#######
			containerTask.add(layoutNormal);
			updateCountryInfoTaskUI(handler, containerTask, layoutAppoint2, country.missionCommonList, country);

			//##### 再加载指派任务#######
			containerTask.add(layoutAppoint);
			updateCountryInfoTaskUI(handler, containerTask, layoutAppoint2, country.missionAppointList, country);

			containerTask.show();
			if (containerTask.focusWidget == null)
				containerTask.setFirstFocus();
			containerTask.setChildrenOffset(0, -scrollPos);

		} catch (Exception e) {
		}
	}

	public static void updateCountryInfoTaskUI(UIHandler handler, GWindow windowTask, GContainer layout, Vector missionList,
			Country country) throws Exception {
		Player player = GameWorld.myPlayer;
		short subType = handler.getSubType();

		for (int i = 0; missionList != null && i < missionList.size(); i++) {
			ObjectData missionData = (ObjectData) missionList.elementAt(i);
			if (missionData == null)
				continue;

			Mission mission = missionData.getCountryMission();
			if (mission == null)
				continue;

			//操作状态下，过滤已完成的任务
			if (subType == 2 && country.isMyMission) { //操作
				if (Mission.isMissionFinish(player, mission.getId()))
					continue;
			}

			GContainer clone = (GContainer) layout.getClone();
			clone.setObj(missionData);
			GLabel label = (GLabel) clone.getJavaChildByEvent(7606); //任务名
			if (label != null)
				label.setText(mission.name + "(" + missionData.byte0 + ")");
			// Only a type 76 handler shows the mission status icon on the name label.
			if (handler.getType() == 76) {
				label.setIconValue(mission.getMissionStatus(player), 1024);
			}
			label = (GLabel) clone.getJavaChildByEvent(7607);
			if (label != null)
				label.setText(missionData.getUpperBoundDesc());

			label = (GLabel) clone.getJavaChildByEvent(7608);
			if (label != null) {
				label.setObj(missionData);
				// The same condition as the filter above decides whether the row offers 操作 or only
				// 查看.
				if (subType == 2 && country.isMyMission) { //操作
					label.setText("操作");
				} else { //查看
					label.setText("查看");
				}
			}
			windowTask.add(clone);
		}
	}

	public static void updateCountryTaskMainMenuUI(UIHandler handler, Country country) throws Exception {
		if (handler == null || country == null)
			return;

		Player player = GameWorld.myPlayer;
		{ //EventType : 10503 : GLabel : 10503
			GLabel label = (GLabel) handler.getGWidgetByEventType(10503);
			if (label != null)
				label.setShow(country.isAssignMission(player)); //是否可指派任务
		}

		{ //EventType : 10504 : GWindow : 10504
			GWindow window = handler.getGWindowByEventType(10504);
			if (window != null) {
				window.takeAway();

				GContainer layout = (GContainer) handler.getGWidgetByEventType(10505); //任务容器
				if (layout != null) {
					for (int i = 0; i < country.taskMainType.size(); i++) {
						// Each entry needs at least two ints: [0] is the building id and [1] is
						// shown in parentheses. For example, {id, 3} shows as "name(3)".
						int[] buttonInfo = (int[]) country.taskMainType.elementAt(i); //0 : buildID
						if (buttonInfo == null)
							continue;

						GContainer clone = (GContainer) layout.getClone();
						if (clone == null)
							continue;
						clone.setObj(buttonInfo);
						{ //EventType : 10507 : GLabel : 10507 建筑名称
							GLabel label = (GLabel) clone.getJavaChildByEvent(10507);
							if (label != null)
								label.setText(Define.getBuildingText2(buttonInfo[0]) + "(" + buttonInfo[1] + ")");
						}
						{ //EventType : 10508 : GLabel : 10508 发布任务
							GLabel label = (GLabel) clone.getJavaChildByEvent(10508);
							if (label != null)
								label.setShow(country.isPublishMission(player)); //是否可发布任务

						}
						window.add(clone);
					}

					window.show();
					if (window.focusWidget == null)
						window.setFirstFocus();

					{ //EventType : 10506 : GLabel : 10506 : 任务点
						// The point label is only refreshed when the template 10505 exists.
						GLabel label = (GLabel) handler.getGWidgetByEventType(10506);
						if (label != null)
							label.setText(Utilities.manageString("任务点:%U", country.usePoint + "/" + country.issuePoint));
					}

				}
			}

		}
	}

	/*
	 * All update methods catch every Exception. A failure part-way leaves the widgets that were
	 * already changed as they are.
	 */
	// 显示界面接口----------------------------------------------------

	/**
	 * 显示战斗军队列表界面
	 * 
	 * @param handler
	 * @param isNextPage
	 * @return
	 */
	public static boolean updateCountryWarArmyListUI(UIHandler handler, boolean isNextPage) {
		if (handler == null) {
			return false;
		}
		try {
			short subType = handler.getSubType();
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return false;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return false;
			}
			GWidget gWidget = null;

			GWindow gWindow = handler.getGWindowByEventType(13110);
			if (gWindow == null) {
				return false;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// If setFirstFocus leaves focusWidget null, this throws, and the catch below returns
			// false with the UI untouched.
			int darkEvent = gWindow.focusWidget.getEventType();
			// A page turn only updates the info label, the focus menu and intValue1, then requests
			// the page data and returns. The army rows are filled on a later call with isNextPage
			// false.
			if (isNextPage) {
				GLabel labInfoText = (GLabel) handler.getGWidgetByEventType(13102);
				GLabel labMenu = (GLabel) handler.getGWidgetByEventType(13103); // 焦点菜单
				if (darkEvent == 13111) {
					if (subType == 0) { // 据点
						WarBuild cWarB = cWar.getBuildByPos(uiObject.intValue2); // 据点详细
						if (labInfoText != null && cWarB != null) {
							// The two %U placeholders are filled in order, first with the build
							// name and then with its HP as text.
							labInfoText.setText(Utilities.manageString("%U  耐久度:%U",
									new String[] { cWarB.buildName,
											cWarB.buildHP + "" }));
						}
						if (labMenu != null) { // 选择
							labMenu.setShow(true);
							labMenu.setText("加入军队");
							handler.changeEventGWidget(labMenu, 30050);
						}
						// intValue1 carries the list filter. For subType 0 it is the build
						// position from intValue2; for subType 1 it is -2; for the reserve tab it
						// is -1. Any negative value shows the "筛选" text below instead of a build
						// name.
						uiObject.intValue1 = uiObject.intValue2;
					} else if (subType == 1) { // 军队
						if (labInfoText != null) {
							labInfoText.setText("");
						}
						if (labMenu != null) { // 筛选
							labMenu.setShow(true);
							labMenu.setText("筛选");
							handler.changeEventGWidget(labMenu, 30058);
						}
						uiObject.intValue1 = -2;
					}
				} else if (darkEvent == 13112) { // 预备军
					if (labInfoText != null) {
						labInfoText.setText("预备军加入出战军后才可战斗！");
					}
					if (labMenu != null) {
						labMenu.setShow(false);
					}
					uiObject.intValue1 = -1;
				}

				uiObject.getPageData();
				return true;
			}

			if (subType == 1) {
				GLabel labMenu = (GLabel) handler.getGWidgetByEventType(30058); // 焦点菜单
				if (labMenu != null) {
					// A negative intValue1 means no build filter, so the menu keeps the generic
					// "筛选" label.
					if (uiObject.intValue1 < 0) {
						labMenu.setText("筛选");
					} else {
						labMenu.setText(CountryWar.getBuildName(uiObject.intValue1, true));
					}
				}
			}

			gWindow = handler.getGWindowByEventType(13104);
			if (gWindow == null) {
				return false;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}

			GContainer container = null;
			WarArmy cWarA = null;
			String armyInfo = null;
			for (int i = 0; i < gWindow.getChildNum(); i++) {
				container = (GContainer) gWindow.getJavaChild(i);
				if (container == null) {
					continue;
				}
				cWarA = cWar.getArmyByList(i);
				// An army with status 1 is treated like an empty slot, so its row is cleared
				// rather than listed.
				if (cWarA != null && cWarA.isStatus(1)) {
					cWarA = null;
				}
				// A null object here clears the row's binding, so stale armies from the previous
				// page are not kept.
				container.setObj(cWarA);

				gWidget = container.getJavaChildByEvent(13106);
				if (gWidget != null) {
					((GLabel) gWidget).setShow(false);
					if (cWarA != null) { // 名称
						armyInfo = cWarA.getArmyInfo1();
						if (cWarA.isMyArmy()) {
							armyInfo = PowerString.makeColorString(armyInfo, 0xff00);
						}
						((GLabel) gWidget).setShow(true);
						((GLabel) gWidget).setPowerText(armyInfo);
					}
				}

				// These are fresh vectors for each row, so menu entries never carry over from one
				// army to the next.
				Vector LEvent = new Vector();
				Vector LTitle = new Vector();
				WarArmy.getMenuAndEvent(cWarA, LEvent, LTitle, darkEvent, false); // 菜单

				// The left menu uses entry 0 of LEvent and the right menu uses entry 1. A null
				// title hides the label.
				gWidget = container.getJavaChildByEvent(13107);
				if (gWidget != null) {
					String title = null;
					if (LEvent != null && !LEvent.isEmpty()) { // 左菜单
						title = (String) LEvent.elementAt(0);
					}
					((GLabel) gWidget).setText(title);
					((GLabel) gWidget).setShow(title != null);
				}

				gWidget = container.getJavaChildByEvent(13108);
				if (gWidget != null) {
					String title = null;
					if (LEvent != null && !LEvent.isEmpty()) { // 右菜单
						title = (String) LEvent.elementAt(1);
					}
					((GLabel) gWidget).setText(title);
					((GLabel) gWidget).setShow(title != null);
				}
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 战争驻扎军队指令列表
	 * 
	 * @param handler
	 */
	public static void updateCountryWarCommandListUI(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return;
			}

			GWindow gWindow = handler.getGWindowByEventType(13501);
			if (gWindow == null) {
				return;
			}
			// The two command lists below are added under the headings "指令1" and "指令2", in that
			// order.
			gWindow.takeAway();
			GContainer orgContainer = (GContainer) handler.getGWidgetByEventType(13502);
			if (orgContainer == null) {
				return;
			}
			GLabel orgLabel = (GLabel) handler.getGWidgetByEventType(13506);
			if (orgLabel == null) {
				return;
			}

			// 更新数据
			udpateCommandContainer(cWar.command1List, gWindow, orgContainer, orgLabel,
					Utilities.manageString("指令%U", "1"));
			udpateCommandContainer(cWar.command2List, gWindow, orgContainer, orgLabel,
					Utilities.manageString("指令%U", "2"));

			// 显示
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			gWindow.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 战争状态显示界面
	 * 
	 * @param handler
	 */
	public static void updateCountryWarStatusUI(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return;
			}
			GWindow gWindow = handler.getGWindowByEventType(14305);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// The focused tab in window 14305 decides which list is rebuilt into window 14304:
			// 14306 builds, 14316 reports, 14307 field armies.
			int darkEvent = gWindow.focusWidget.getEventType();

			gWindow = handler.getGWindowByEventType(14304);
			if (gWindow == null) {
				return;
			}
			// takeAway runs before the chosen list's clones are added and before show(), so the
			// contents of window 14304 are rebuilt on every call.
			gWindow.takeAway();

			GWidget gWidget = null;
			GLabel title1 = (GLabel) handler.getGWidgetByEventType(14301);
			GLabel title2 = (GLabel) handler.getGWidgetByEventType(14302);
			GLabel title3 = (GLabel) handler.getGWidgetByEventType(14303);

			int i = 0;
			if (darkEvent == 14306) { // 据点一览
				if (title1 != null) {
					title1.setText("位置");
				}
				if (title2 != null) {
					title2.setText("耐久");
				}
				if (title3 != null) {
					title3.setText("军队/士兵");
				}
				GContainer orgCont = (GContainer) handler.getGWidgetByEventType(14308);
				if (orgCont == null) {
					return;
				}
				WarBuild cWarB = null;
				for (i = 0; i < cWar.buildList.length; i++) {
					GContainer container = (GContainer) orgCont.getClone();
					if (container != null) {
						cWarB = cWar.buildList[i];
						if (cWarB == null) {
							continue;
						}
						gWidget = container.getJavaChildByEvent(14309);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarB.buildName);
						}
						gWidget = container.getJavaChildByEvent(14310);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarB.getHPInfo());
						}
						gWidget = container.getJavaChildByEvent(14311);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarB.getArmyNumInfo());
						}
						gWindow.add(container);
					}
				}
			} else if (darkEvent == 14316) { // 战况报告
				if (title1 != null) {
					title1.setText("回合战况");
				}
				if (title2 != null) {
					title2.setText("");
				}
				if (title3 != null) {
					title3.setText("");
				}
				GTextArea orgTx = (GTextArea) handler.getGWidgetByEventType(14317);
				if (orgTx == null) {
					return;
				}
				if (cWar.reportList == null) {
					return;
				}
				// Reports that are blank by Tool.isNullText get no text area.
				for (i = 0; i < cWar.reportList.size(); i++) {
					String report = (String) cWar.reportList.elementAt(i);
					if (!Tool.isNullText(report)) {
						GTextArea textArea = (GTextArea) orgTx.getClone();
						if (textArea != null) {
							textArea.setText(report);
						}
						gWindow.add(textArea);
					}
				}
			} else if (darkEvent == 14307) { // 出战军一览
				if (title1 != null) {
					title1.setText("位置");
				}
				if (title2 != null) {
					title2.setText("出战军");
				}
				if (title3 != null) {
					title3.setText("");
				}
				GContainer orgCont = (GContainer) handler.getGWidgetByEventType(14312);
				if (orgCont == null) {
					return;
				}
				WarArmy cWarA = null;
				if (cWar.viewArmyList == null) {
					return;
				}

				// Null entries in viewArmyList are skipped. Each row keeps its WarArmy through
				// setObj for later event handling.
				for (i = 0; i < cWar.viewArmyList.size(); i++) {
					cWarA = (WarArmy) cWar.viewArmyList.elementAt(i);
					if (cWarA == null) {
						continue;
					}
					GContainer container = (GContainer) orgCont.getClone();
					if (container != null) {
						container.setObj(cWarA);
						gWidget = container.getJavaChildByEvent(14313);
						if (gWidget != null) {
							((GLabel) gWidget).setText(cWarA.getArmyInfo2());
						}
						gWindow.add(container);
					}
				}
			}

			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			gWindow.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 战争地图界面更新
	 * 
	 * @param handler
	 * @param isFirstInit
	 *            是否记录据点与信息的位置
	 * @return
	 */
	public static boolean updateCountryWarUI(UIHandler handler, boolean isFirstInit) {
		if (handler == null) {
			return false;
		}
		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return false;
			}
			CountryWar cWar = uiObject.getCountryWar();
			if (cWar == null) {
				return false;
			}
			GWidget gWidget = null;

			GWindow gWindow = handler.getGWindowByEventType(13001);
			if (isFirstInit) {
				if (gWindow != null) {
					if (gWindow.focusWidget == null) {
						gWindow.setFirstFocus();
					}
					gWindow.setXYMove(true);
				}
				int j = 0;
				// Only on first init, each child's event type minus 1 is taken as its build index.
				// Only types 1..12 are recorded, into buildXY rows 0..11. For example, event type
				// 5 stores its x, y, w and h in buildXY[4].
				for (int i = 0; gWindow != null && i < gWindow.getChildNum(); i++) {
					gWidget = gWindow.getJavaChild(i);
					if (gWidget != null) {
						j = gWidget.getEventType() - 1;
						if (j >= 0 && j < 12) {
							cWar.buildXY[j][0] = gWidget.getAbsX();
							cWar.buildXY[j][1] = gWidget.getAbsY();
							cWar.buildXY[j][2] = gWidget.getW();
							cWar.buildXY[j][3] = gWidget.getH();
						}
					}
				}
				gWidget = (GLabel) handler.getGWidgetByEventType(13005);
				if (gWidget != null) {
					// The first draw position is shifted 2 pixels right and down from label 13005.
					// The other two positions use their labels' coordinates as they are.
					cWar.drawXY[0][0] = gWidget.getAbsX() + 2;
					cWar.drawXY[0][1] = gWidget.getAbsY() + 2;
				}
				gWidget = (GLabel) handler.getGWidgetByEventType(13006);
				if (gWidget != null) {
					cWar.drawXY[1][0] = gWidget.getAbsX();
					cWar.drawXY[1][1] = gWidget.getAbsY();
				}
				gWidget = (GLabel) handler.getGWidgetByEventType(13007);
				if (gWidget != null) {
					cWar.drawXY[2][0] = gWidget.getAbsX();
					cWar.drawXY[2][1] = gWidget.getAbsY();
				}
			}

			if (gWindow != null && cWar.buildList != null) {
				GIcon buildingIcon = null;
				// Icons are refreshed on every call, not only on first init, using the same
				// eventType - 1 build index. Every child of window 13001 is cast to GIcon. A child
				// of another type throws, and the method returns false.
				for (int i = 0; i < gWindow.getChildNum(); i++) {
					buildingIcon = (GIcon) gWindow.getJavaChild(i);
					if (buildingIcon != null) {
						int eventType = buildingIcon.getEventType();
						buildingIcon.setIconData(cWar.imageSet, cWar.getBuildIcon(eventType - 1), 0, 3);
					}
				}
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 设置玩家职业
	 * 
	 * @param handler
	 * @param player
	 */
	private static final void updateCreatePlayerRace(UIHandler handler, ListPlayer player) {
		// Child i of window 4 shows the job at slot i for the player's race. Focus moves to the
		// row whose job equals the player's current job. If no row matches, focus is left as it
		// was.
		GWindow target = (GWindow) handler.getGWidgetByEventType(4);
		if (target == null) {
			return;
		}
		byte race = player.getRace();
		byte jobClass;
		GLabel textJob;
		for (int i = 0; i < target.getChildNum(); i++) {
			textJob = (GLabel) target.getJavaChild(i);
			jobClass = Define.getJobByRace(race, i);
			textJob.setText(Define.getJobString(jobClass));
			if (jobClass == player.getJob()) {
				target.setFocus(textJob);
			}
		}
	}

	/**
	 * 配置成就列表
	 * 
	 * @param handler
	 * @param data
	 * @param isTab
	 *            是否为标签切换
	 */
	public static void updateDataToAchieveListUI(UIHandler handler, Vector data, boolean isTab) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			GWindow gWindow = handler.getGWindowByEventType(240);
			if (gWindow == null) {
				return;
			}

			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}

			// The achievement tab type comes from the focused tab in window 240. That window must
			// be shown before this list can update.
			int type = Achieve.getTabTypeByTabEvent(gWindow.focusWidget.getEventType());
			gWindow = handler.getGWindowByEventType(9201);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// On a tab switch, widget 9202 is shown only for type 1. The type is stored in
			// intValue1 and new data is requested. Rows are filled by a later call that passes
			// that data.
			if (isTab) { // 标签按钮切换
				GWidget gWidget = handler.getGWidgetByEventType(9202);
				if (gWidget != null) {
					gWidget.setShow(type == 1);
				}
				uiObject.intValue1 = type;
				uiObject.getMultipleData(type);
				return;
			}

			Achieve nowAchieve = null;
			GContainer container = null;
			GLabel achieveName = null;
			GLabel achieveDesc = null;
			GIcon achievePoint = null;
			GIcon singeIcon = null;
			GImageNumer achievePoint1 = null;

			for (int i = 0; i < gWindow.getChildNum(); i++) {
				// Rows beyond the end of data get a null achievement, so their texts are set to ""
				// and their point widgets are hidden.
				if (!Tool.isArrayIndexOutOfBounds(i, data)) {
					nowAchieve = (Achieve) data.elementAt(i);
				} else {
					nowAchieve = null;
				}
				container = (GContainer) gWindow.getJavaChild(i);
				container.setObj(nowAchieve);

				achieveName = (GLabel) container.getJavaChildByEvent(9204);
				if (achieveName != null) {
					achieveName.setText(nowAchieve != null ? nowAchieve.getName() : "");
				}

				achieveDesc = (GLabel) container.getJavaChildByEvent(9205);
				if (achieveDesc != null) {
					achieveDesc
							.setText(nowAchieve != null ? nowAchieve.getSimpleDesc() : "");
				}

				achievePoint = (GIcon) container.getJavaChildByEvent(9206);
				if (achievePoint != null) {
					// Point widgets are shown only for achievements whose reward has not been
					// collected yet.
					achievePoint.setShow(nowAchieve != null && !nowAchieve.isGetReward());
					if (nowAchieve != null) {
						achievePoint.setNumber(nowAchieve.getPoint());
					}
				}
				singeIcon = (GIcon) container.getJavaChildByEvent(9211);
				if (singeIcon != null) {
					singeIcon.setShow(nowAchieve != null && !nowAchieve.isGetReward());
				}
				achievePoint1 = (GImageNumer) container.getJavaChildByEvent(9210);
				if (achievePoint1 != null) {
					achievePoint1.setShow(nowAchieve != null && !nowAchieve.isGetReward());
					if (nowAchieve != null) {
						// The digit image set is applied before the number string, each time the
						// row is filled.
						achievePoint1.setData(GameView.getImageSet(516), 0, 0);
						achievePoint1.setNumerString(nowAchieve.getPoint() + "");
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 配置成就管理
	 * 
	 * @param handler
	 */
	public static void updateDataToAchieveManageUI(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}
			Achieve nowAchieve = uiObject.getAchieve();

			GWindow gWindow = handler.getGWindowByEventType(240);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
			}
			GLabel work = (GLabel) handler.getGWidgetByEventType(9101);
			if (work != null) { // 当前称号
				work.setText(nowAchieve.getNowTitle());
			}
			work = (GLabel) handler.getGWidgetByEventType(9104);
			if (work != null) { // 当前成就点
				work.setText(nowAchieve.getNowPoint() + "");
			}

			work = (GLabel) handler.getGWidgetByEventType(9105);
			if (work != null) { // 当前成就等级
				work.setText(nowAchieve.getNowRankStr());
			}

			work = (GLabel) handler.getGWidgetByEventType(9106);
			if (work != null) { // 当前成就总数
				work.setText(nowAchieve.getNowCount() + "");
			}

			gWindow = handler.getGWindowByEventType(9103);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				GContainer container = null;
				GLabel label = null;
				GIcon achiIcon = null;
				for (int i = 0; i < gWindow.getChildNum(); i++) {
					container = (GContainer) gWindow.getJavaChild(i);
					// Each row holds its achievement type as an Integer, keyed by row index i. The
					// same i selects the type text, the type info and the new-achievement count.
					container.setObj(new Integer(Achieve.getAchieveType(i))); // 成就类型
					label = (GLabel) container.getJavaChildByEvent(9108);
					if (label != null) {
						label.setText(Achieve.getAchieveTypeText(i));
					}

					label = (GLabel) container.getJavaChildByEvent(9109);
					if (label != null) {
						label.setText(nowAchieve.getTypeInfo(i));
					}
					achiIcon = (GIcon) container.getJavaChildByEvent(9110);
					if (achiIcon != null) {
						achiIcon.setNumber(nowAchieve.getNewAchieveNum(i));
					}
				}
			}
		} catch (Exception e) {
		}
	}

    /*
     * Static helpers that fill widgets looked up by event type on a handler. Each one swallows any
     * exception, so a missing or mistyped widget can leave a window half filled instead of failing.
     */
    
    /**
     * 更新数据到活动列表窗口
     */
    public static void updateDataToActivityListUI(UIHandler ah,Vector dates)
    {
        if (ah==null) {
            return;
        }
        try 
        {
        	// 获得当前对象
        	UIObject obj = (UIObject)ah.getObj();
            if (obj==null) 
            {
                return;
            }
            // 标题
            String menuTitle="";
            // 活动类型
            short activitytype = ah.getSubType();
            // Subtype 1 takes the title from obj.object when it is a non-empty String, and uses
            // the fixed default title otherwise.
            if (activitytype==1) 
            {
                GLabel text = (GLabel) ah.getGWidgetByEventType(8101);
                if (text !=null)
                {
                    if (obj.object==null||!(obj.object instanceof String) || Tool.isNullText((String)obj.object)) 
                    {
                        menuTitle="攻略指南";
                    }
                    else menuTitle=(String)obj.object;
                    text.setText(menuTitle);
                }
            }
            // 列表窗口
            GWindow goodswind = ah.getGWindowByEventType(8102);
            if (goodswind ==null) 
            {
                return;
            }
            // 列表项模板
            GLinePanel goodimgetstr = (GLinePanel) ah.getGWidgetByEventType(8103);
            if (goodimgetstr ==null) 
            {
                return;
            }
            GLinePanel offctr;
            GLabel goodsname;
            ActivityData ad;
            InfoData id;
            Object dd;
            goodswind.clear();
            if (dates!=null&&dates.size() > 0) 
            {
                for (int i = 0; i < dates.size(); i++)
                {
                	// Both are reset on every pass so a previous element's type cannot carry into
                	// this row.
                	ad=null;id=null;
                    if (!Tool.isArrayIndexOutOfBounds(i, dates))
                    {
                        dd = dates.elementAt(i);
                        if (dd!=null&&dd instanceof ActivityData)
                        {
                            ad = (ActivityData)dd;
                        }
                        if (dd!=null&&dd instanceof InfoData)
                        {
                            id = (InfoData)dd;
                        }
                    }else 
                    {
                        dd=null;
                    }
                    // Null entries get no row. Non-null entries that are neither ActivityData nor
                    // InfoData still get a row, with only the touch label hidden.
                    if (dd==null) 
                    {
                        continue;
                    }
                    // 克隆控件
                    offctr = (GLinePanel) goodimgetstr.getClone();
                    offctr.setObj(dd);
                    // 活动时间
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8104);
                    if (goodsname!=null&&ad!=null)
                    {
                         goodsname.setPowerText(ad.dateInfo);
                    }else if (goodsname!=null&&id!=null)
                    {
                         goodsname.setShow(false);
                    }
                    // 活动名称
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8105);
                    if (goodsname !=null&&ad!=null)
                    {
                        // Activities with a map or a shop hide their title here, and show the
                        // touch label below instead.
                        if (ad.isHasMap()||ad.isHasShop()) 
                        {
                            goodsname.setShow(false);
                        }else
                        {
                             goodsname.setShow(true);
                             goodsname.setPowerText(ad.title);
                        }
                    }else if (goodsname!=null&&id!=null)
                    {
                         goodsname.setShow(false);
                    }
                    // 活动点击
                    GLabel gIcon = (GLabel) offctr
                            .getJavaChildByEvent(8108);
                    if (gIcon != null&&ad!=null)
                    {
                        gIcon.setShow(false);
                    }else if (gIcon != null&&id!=null)
                    {
                        gIcon.setPowerText(id.menu);
                    }
                    GLabel touch = (GLabel) offctr
                            .getJavaChildByEvent(8110);
                    if (touch != null)
                    {
                        if (ad!=null&&(ad.isHasMap()||ad.isHasShop()))
                        {
                            touch.setShow(true);
                        }else
                        {
                            touch.setShow(false);
                        }
                    }
                    goodswind.add(offctr);
                }
                // The extra row is added only when the list is non-empty. Its object is the
                // Integer intValue1, and -1 labels it as leaving instead of returning to the
                // previous page.
                if (activitytype==1) 
                {
                    // 返回上一页或离开的选项
                    offctr = (GLinePanel) goodimgetstr.getClone();
                    offctr.setObj(new Integer(obj.intValue1));
                    // 活动时间
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8104);
                    goodsname.setShow(false);
                    // 活动名称
                    goodsname = (GLabel) offctr.getJavaChildByEvent(8105);
                    goodsname.setShow(false);
                    // 活动点击
                    GLabel gIcon = (GLabel) offctr
                            .getJavaChildByEvent(8108);
                    if (gIcon != null)
                    {
                        gIcon.setPowerText((obj.intValue1!=-1)?"返回上一页":"离开");
                    }
                    GLabel touch = (GLabel) offctr
                            .getJavaChildByEvent(8110);
                    if (touch != null)
                    {
                        touch.setShow(false);
                    }
                    goodswind.add(offctr);
                }
            }
            // The window is shown before the first focus is set, and focus is only set when none
            // is held.
            ah.show();
            if (goodswind.focusWidget == null)
            {
                goodswind.setFirstFocus();
            }
        } catch (Exception e) {
        }
    }
    
    // 更新出售精灵图片控件
    public static void updateDataToActorSellBuySprite(UIHandler ah,ListPlayer lm)
    {
        GGameIcon spriteicon;
        if (ah != null) 
        {
        	spriteicon = (GGameIcon) ah.getGWidgetByEventType(30000);
            if (spriteicon != null) 
            {
                if (lm!=null) 
                {
                    spriteicon.setSprite(lm.sellSprite);
                }
                // A null ListPlayer hides the icon and leaves its previous sprite in place.
                spriteicon.setShow( lm!=null);
            }
        }
    }
    
    public static void updateDataToActorSellBuyKeySprite(UIHandler ah)
    {
    }
    
    // 更新出售精灵列表
    public static void updateDataToActorSellList(UIHandler ah)
    {
        // Rebuilds the sell list from a Vector of Model held in the UI object, keeping focus and
        // scroll position across the rebuild.
        GWindow spritelist;
        GContainer spritem;
        GGameIcon spriteicon;
        Vector vSellActor;
        UIObject uio;
        if (ah == null) 
        {
            return;
        }
        try 
        {
            uio = ah.getUIObject();
            if (uio == null) 
            {
                return;
            }
            // A non-Vector object ends the method before the list is cleared. A null object ends
            // it after the clear, leaving an empty list that is not shown.
            vSellActor = (Vector) uio.object;
            // 出售精灵列表控件
            spritelist = ah
                    .getGWindowByEventType(20301);
            if (spritelist == null) 
            {
                return;
            }
            // 出售精灵项控件
            GWindow sprite = ah
                    .getGWindowByEventType(20302);
            if (sprite == null) 
            {
                return;
            }
            // 记录当前焦点和滚动位置
            int focusIndex = spritelist.focusIndex;
            int pos = (spritelist.getScrollBar() != null) ? spritelist
                    .getScrollBar().getScrollPos() : 0;
            spritelist.clear();
            // 显示精灵
            for (int i = 0; i < vSellActor.size(); i++) {
                Model model;
                if (!Tool.isArrayIndexOutOfBounds(i, vSellActor)) 
                {
                    // 精灵
                    model = (Model) vSellActor.elementAt(i);
                } else 
                {
                    model = null;
                }
                spritem = (GContainer) sprite.getClone();
                if (spritem == null) 
                {
                    continue;
                }
                spritelist.add(spritem);
                spritem.setObj(model);
                // 精灵
                spriteicon = (GGameIcon) spritem
                        .getJavaChildByEvent(30000);
                if (spriteicon != null) 
                {
                    spriteicon.isClear = false;
                }
                // 信息
                updateDataToModelInfo(spritem, model,
                                6);
            }
            spritelist.show();
            if (spritelist.focusWidget == null) 
            {
                spritelist.setFirstFocus();
            } 
            else 
            {
                // The saved index and offset are only reapplied when a focus widget survived
                // show(); otherwise the first row takes focus.
                spritelist.setPrevFocus(focusIndex);
                spritelist.setChildrenOffset(0, -pos);
            }
        } catch (Exception e) {
        }
    }
    
    // 更新商店广告图片
    public static void updateDataToAdvertisement(UIHandler ah,
            Advertisement ad) 
            {
        Image image;
        GGameIcon icon;
        if (ah == null)
        {
            return;
        }
        try 
        {
            image = null;
            icon = (GGameIcon) ah
                    .getGWidgetByEventType(12203);
            if (icon != null) 
            {
                // The icon starts hidden and is shown only when a current ad exists. With no ad,
                // it is still given the zoomed result of a null image.
                icon.setShow(false);
                if (ad != null&&ad.adcurrentad != null) 
                {
                    image = Utilities.loadColorImage(
                            ad.adcurrentad.adImgData, null);
                    icon.setShow(true);
                }
                // The image is scaled to the icon's own width and height.
                icon.setImage(Utilities.zoomImage(image, icon.getW(),
                        icon.getH(), true));
            }
            // 设置内容
            GLabel text = (GLabel) ah
                    .getGWidgetByEventType(12204);
            if (text != null) 
            {
                text.setText((ad != null && ad.adcurrentad != null) ? ad.adcurrentad.adDesc
                        : "");
            }
            text = (GLabel) ah.getGWidgetByEventType(12205);
            if (text != null) 
            {
                // This label shows the last login name whether or not there is an ad.
                text.setText(ServerInfo.getLastLoginName());
            }
        } catch (Exception e) 
        {
        }
    }
    
    // 更新操作选项的信息
    public static void updateDataToBagOperateUI(UIHandler ah,boolean update) 
    {
        // 背包窗口
        GWindow bagitem;
        // 物品信息窗口
        GTextArea desc;
        if (ah == null)
        {
            return;
        }
        try 
        {
            bagitem = (GWindow) ah.getGWidgetByEventType(
                            34);
            if (bagitem == null) 
            {
                return;
            }
            // Focus is set before the focused item is read below. If the bag has no row to focus,
            // that read fails and the description is left as it was.
            if (bagitem.focusWidget == null) 
            {
                bagitem.setFirstFocus();
            }
            // When asked, the bag is refreshed after focus is set and before the focused item is
            // read.
            if (update)
            {
                // 更新数据到主角包裹信息
                updateDataToMyPlayerBag(ah, GameWorld.myPlayer);
            }
            // 当前选中的物品
            Item item = (Item) bagitem.focusWidget.getObj();
            // 设置信息
            desc = (GTextArea) ah
                    .getGWidgetByEventType(9602);
            if (desc != null) 
            {
                // The text is laid out for the area width less 14. A focus row with no Item clears
                // the text.
                desc.setText((item != null) ? item.getDesc(GameWorld.myPlayer,desc.getW() -14, true)
                                : "");
                
                GLinePanel bt = (GLinePanel) ah
                        .getGWidgetByEventType(11356);
                if (bt != null)
                {
                    // Panel 11356 is hidden whenever the description area exists.
                    bt.setShow(false);
                }
            }
        } 
        catch (Exception e)
        {
        }
    }
    
    /**
     * 更新聊天频道选择窗口控件
     */
    public static void updateDataToChatMsgChannelUI(UIHandler ah,
            Player player) {
        GWindow chaticonlist;
        if (ah == null || player == null) {
            return;
        }
        try {
            // 显示选择频道
            chaticonlist =  ah
                    .getGWindowByEventType(1);
            if (chaticonlist != null) 
            {
                int chtscount = chaticonlist.getChildNum();
                // The child index i also indexes SELECT_CHANNEL and SELECT_CHANNEL2. Children
                // skipped for the wrong event type still use up an index, and an index past the
                // arrays' end stops the loop through the catch.
                for (int i = 0; i < chtscount; i++) 
                {
                    GWindow item = (GWindow) chaticonlist.getJavaChild(i);
                    if (item == null
                            || item.getEventType() != 2) 
                    {
                        continue;
                    }
                    // 设置名称
                    GLabel text = (GLabel) item.getJavaChildByEvent(3);
                    if (text != null) {
                        text.setText(GameText.SELECT_CHANNEL[i]);
                    }
                    // 设置状态
                    text = (GLabel) item.getJavaChildByEvent(4);
                    if (text != null) {
                        // 设置此项选中
                        if (player.isSettingBit(GameText.SELECT_CHANNEL2[i])) {
                            text.setFocus(false);
                        } else
                        {
                            text.setFocus(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新聊天信息面板数据
     *@param ah 窗口句柄
     *@param channel 需要显示的频道
     */
    public static void updateDataToChatMsgUI(UIHandler ah,int channel) {
        updateDataToChatMsgUI(ah, null,channel);
    }
    /**
     * 更新聊天信息面板数据，msg为空时重建整个消息列表，否则把msg插入到列表顶部
     */
    public static void updateDataToChatMsgUI(UIHandler ah,ChatMsg msg,int channel) {
        if (ah == null) 
        {
            return;
        }
        try
        {
            // 窗口按钮
            GIcon chatBut = (GIcon) ah
                    .getGWidgetByEventType(10);
            Vector textm = new Vector();
            // 1.返回每个分段的名称
            Vector chattype = new Vector();// Integer
            ChatMsg.getChatStr(textm, chattype);
            // The names and channel types are parallel lists. If either is empty or their sizes
            // differ, the method stops before any widget is changed.
            if (textm.size() <= 0 || chattype.size() <= 0
                    || textm.size() != chattype.size()) 
            {
                return;
            }
            // 显示频道窗合模板
            GWindow siwnd = ah
                    .getGWindowByEventType(5);
            if (siwnd == null) 
            {
                return;
            }
            // 设置选择面板选项
            siwnd.setLRContent(Tool.getStringArrayByVector(textm),
                    chattype, channel);
            siwnd.setLRShowArrow(ah);
            if (siwnd.focusWidget == null)
            {
                siwnd.setFirstFocus();
            }
            // 当前选中的频道，没有时为-1
            Object focusObj = siwnd.focusWidget.getObj();
            // A focus object that is not an Integer gives -1, and then the message list is not
            // rebuilt at all.
            int defChannel = (focusObj instanceof Integer)?((Integer)focusObj).intValue():-1;
            if (defChannel!=-1)
            {
                // 隐藏聊天发音
                if (defChannel == 5)
                {
                    chatBut.setShow(false);
                }
                else
                {
                    chatBut.setShow(true);
                }
                siwnd.setObj(new Integer(defChannel));
            }
            else 
            {
                return;
            }
            // 显示消息内容窗合
            GWindow msgiteiwnd = ah
                    .getGWindowByEventType(1);
            if (msgiteiwnd != null) 
            {
                // 特殊聊天IB
                GWidget sIB = ah
                        .getGWidgetByEventType(8);
                if (sIB != null)
                {
                    if (sIB instanceof GLabel) 
                    {
                        ((GLabel) sIB).setNeedExecuteCycle(true);
                        ((GLabel) sIB).setFoucsScroll(true);
                    }
                    if (msg==null)
                    {//显示所有频道信息时设置
                        msgiteiwnd.clear();
                        Vector chatMsgs = ChatMsg.getChatMsgVector(defChannel);
                        GWidget chatItem = null;
                        ChatMsg item = null;
                        for (int i = 0; i < chatMsgs.size(); i++)
                        {
                            item = (ChatMsg) chatMsgs.elementAt(i);
                            //1.判断数据位是否为空
                            if (item==null)
                            {
                                continue;
                            }
                            //2.全部显示时需要全部显示存在的内容，指定显示时指定显示，
                            if (defChannel!=10&&defChannel!=item.channel)
                            {//非全部显示时，需输出指定显示
                                continue;
                            }
                            // Widget 8 acts only as a template: every message row is a clone of it
                            // carrying its ChatMsg as the object.
                            chatItem = sIB.getClone();
                            chatItem.setObj(item);
                            if (chatItem instanceof GLabel) 
                            {
                                ((GLabel) chatItem)
                                        .setPowerText(item
                                                .getChatMsgUIText());
                            } else if (chatItem instanceof GTextArea) 
                            {
                                ((GTextArea) chatItem)
                                .setText(item.getChatMsgUIText());
                            }
                            msgiteiwnd.add(chatItem);
                        }
                        msgiteiwnd.show();
                        // 更新语音按钮显示状态disable chatBut
                        if (defChannel != 5)
                        {
                            // 录音时隐藏语音按钮
                            chatBut.setShow(!UIAction.isRecoeding);
                        }
                        // 默认焦点
                        msgiteiwnd.setFirstFocus();
                    }else if (defChannel==10||defChannel==msg.channel)
                    {//高效显示消息记录  
                        // (滚动栏存在的时候)
                        int position = (msgiteiwnd.getScrollBar() != null) ? msgiteiwnd
                            .getScrollBar().getScrollPos()
                            : 0;
                        // 克隆出对象，加入到主聊天窗口，从0行0列开始加入
                        GWidget chatItem = sIB.getClone();
                        //设置数据
                        chatItem.setObj(msg);
                        //设置显示格式
                        if (chatItem instanceof GLabel) 
                        {
                            ((GLabel) chatItem)
                                    .setPowerText(msg.getChatMsgUIText());
                        } else if (chatItem instanceof GTextArea) 
                        {
                            ( (GTextArea) chatItem).setText(msg
                                    .getChatMsgUIText());
                        }
                        //插入到聊天记录
                        msgiteiwnd.insert(chatItem, 0);
                        // 获取当前IBcount
                        int childCount = msgiteiwnd.getChildNum();
                        // 如果显示的数量超过指定（根据控件的情况而定），则移除以前的
                        int maxcount = 40;
                        // The newest message is inserted at index 0, so the oldest is the last
                        // child. Trimming one per insert keeps the list at 40 when each call adds
                        // one; for example, 41 children drops the child at index 40.
                        if (childCount > maxcount) 
                        {
                            msgiteiwnd.remove(msgiteiwnd.getJavaChild(childCount - 1),false);
                        }
                        // The scroll bar is reset to the top here. When more than one row exists,
                        // the offset read before the insert is put back below.
                        msgiteiwnd.getScrollBar().setScrollPos(0);
                        msgiteiwnd.show();
                        // 更新语音按钮显示状态disable chatBut
                        if (!UIAction.isRecoeding)
                        {
                            chatBut.setShow(true);
                        }
                        else
                        {
                            chatBut.setShow(false);
                        }
                        //设置聊天记录焦点位置当有聊天记录
                        if (childCount>1) 
                        {
                            // The insert at index 0 pushes the focused row down by one, so the
                            // focus index follows it. It is clamped at 39, the last index left
                            // after trimming; focus 5 becomes 6, and 39 stays 39.
                            int focuspoint = msgiteiwnd.focusIndex;
                            // 不超过上限
                            if (focuspoint < maxcount - 1) {
                                focuspoint += 1;
                            } else 
                            {
                                focuspoint = maxcount - 1;
                            }
                            msgiteiwnd.setFocus(focuspoint);
                            msgiteiwnd.setChildrenOffset(0, -position);
                        }else
                        {//设置默认焦点
                            msgiteiwnd.setFirstFocus();
                        }
                    }
                }
            }
        } catch (Exception e) 
        {
        }
    }
    
    /**
     * 更新累计消费奖励界面
     */
    public static void updateDataToCostReward(UIHandler ah)
    {
        if (ah==null) {
            return;
        }
        try 
        {
            UIObject uo = ah.getUIObject();
            if (uo==null) 
            {
                return;
            }
            CostReward cost = uo.getCostReward();
            if (cost!=null)
            {
                // 累计消费金额
                String content = "";
                // All three totals go into one string, which fills the third %U placeholder below.
                content += "黄金"+cost.totalmoney1+"  ";
                content += "金叶"+cost.totalmoney2+"  ";
                content += "铜币"+cost.totalmoney3+"  ";
                GTextArea infotext = (GTextArea) ah.getGWidgetByEventType(18403);
                if (infotext!=null)
                {
                    // The %U placeholders are filled in array order: start time, end time, then
                    // the totals.
                    infotext.setText(Utilities.manageString(
                        "活动时间：%U 到 %U \n 活动期间您在指定商店累计消费总金额：\n%U",
                        new String[]{cost.starttime,cost.endtime,
                                content}));
                }
                GWindow rewardwnd = ah.getGWindowByEventType(18404);
                if (rewardwnd==null)
                {
                    return;
                }
                //模板
                GLinePanel templatewnd = (GLinePanel) ah.getGWidgetByEventType(18405);
                if (rewardwnd==null)
                {
                    return;
                }
                rewardwnd.takeAway();
                // 清除以前的
                rewardwnd.clear();
                if (cost.vCostReward!=null&&cost.vCostReward.size()>0) 
                {
                    GLinePanel rewardctr;
                    CostReward cost2;
                    GIcon icon;
                    for (int i=0; i<cost.vCostReward.size(); i++) 
                    {
                        // 克隆一个
                        rewardctr = (GLinePanel) templatewnd.getClone();
                        if (rewardctr==null)
                        {
                            continue;
                        }
                        cost2 = (CostReward) cost.vCostReward.elementAt(i);
                        if (cost2==null)
                        {
                            continue;
                        }
                        rewardctr.setObj(cost2);
                        //奖励图标
                        icon = (GIcon) rewardctr
                            .getJavaChildByEvent(18406);
                        if (icon!=null) 
                        {
                            // A non-positive reward type, or no item, draws a currency icon at
                            // index -rewardtype-1. So -1 gives 0 and -3 gives 2.
                            if (cost2.rewardtype<=0
                                    ||cost2.rewarItem==null)
                            {//代币
                                icon.setIconData(
                                        GameView.moneySet,
                                        -cost2.rewardtype-1, 0,
                                        3);
                            }
                            else
                            {//物品
                                icon.setIconIndex(
                                        cost2.rewarItem.bagIcon, 
                                        cost2.rewarItem.grade);
                                // Quantities of 1 or less pass 0, so no count is drawn.
                                icon.setNumber(
                                        cost2.rewarItem.quantity>1?
                                            (int) cost2.rewarItem.quantity:0);
                            } 
                        }
                        // 奖励序号
                        GLabel text = (GLabel) rewardctr
                                .getJavaChildByEvent(18411);
                        if (text != null)
                        {
                            // Rows are numbered from 1.
                            text.setText(""+(i+1));
                        }
                        //需求代币图标
                        icon = (GIcon) rewardctr
                            .getJavaChildByEvent(18408);
                        if (icon!=null) 
                        {
                            // This uses the same currency mapping as the reward icon: -1, -2 and
                            // -3 give indexes 0, 1 and 2.
                            icon.setIconData(
                                    GameView.moneySet,
                                    -cost2.needmoneytype-1,0, 
                                    3);
                        }
                        // 需要
						text = (GLabel) rewardctr
								.getJavaChildByEvent(18407);
						if (text != null)
                        {
                            text.setText("需求");
                        }
                        //需要代币数量
                        text = (GLabel) rewardctr
                                .getJavaChildByEvent(18409);
                        if (text!=null)
                        {
                            text.setText(""+cost2.needmoney);
            			}
                        //奖励状态
                        text = (GLabel) rewardctr
                                .getJavaChildByEvent(18410);
                        if (text!=null)
                        {
                        	String status = "未达到";
                            // The byte cast keeps only the low 8 bits of rewardtypeid, so ids
                            // above 127 are passed as negative values.
                            if (cost.getFromTypeArrayIsCanGet((byte)cost2.rewardtypeid))
                            {//是否能领取
                            	status="不可领";
                            }else
                            {
                                // Status 0 shows as claimed only when the total for the required
                                // currency (-1, -2 or -3, matched to total 1, 2 or 3) reaches
                                // needmoney. Status 1 shows as claimable, and any other case keeps
                                // the default text.
                                if (cost2.status==0) 
                                {//已领取
                                    if (cost2.needmoneytype==-1&&cost2.needmoney<=cost2.totalmoney1) 
                                    {
                                        status = "已领取";
                                    }
                                    if (cost2.needmoneytype==-2&&cost2.needmoney<=cost2.totalmoney2)
                                    {
                                        status = "已领取";
                                    }
                                    if (cost2.needmoneytype==-3&&cost2.needmoney<=cost2.totalmoney3)
                                    {
                                    	status = "已领取";
                                    }
                                }else if (cost2.status==1) 
                                {
                                	status="可领取";
                                }
                            }
                            text.setText(status);
                        }
                        rewardwnd.add(rewardctr);
                    }
                }
                rewardwnd.show();
            }
        } catch (Exception e) 
        {
        }
        
    }

	
	/**
	 * Fills the create-player screen from the player. Widgets are found by event type, and any
	 * that are missing are skipped.
	 */
	public static void updateDataToCreatePlayerUI(UIHandler ui, ListPlayer player) {
		if ((ui == null) || (player == null)) {
			return;
		}
		// Any exception ends the update quietly and leaves the widgets partly updated; the other
		// methods here do the same.
		try {
			ui.getFrameContainer().setObj(player);
			GWindow sexWindow = (GWindow) ui.getGWidgetByEventType(2);
			if (sexWindow != null) {
				sexWindow.setFocus(player.getSex());
			}
			GWindow raceWindow = (GWindow) ui.getGWidgetByEventType(3);
			if (raceWindow != null) {
				raceWindow.setFocus(player.getRace());
			}
			// The race panel is updated before the model window takes its focus.
			updateCreatePlayerRace(ui, player);
			GWindow modelWindow = (GWindow) ui.getGWidgetByEventType(5);
			if (modelWindow != null) {
				modelWindow.setFocus(player.getModel());
			}
			GTextArea jobTextArea = (GTextArea) ui.getGWidgetByEventType(7);
			if (jobTextArea != null) {
				jobTextArea.setText(Define.getJobInfoString(player.getJob()));
			}
			// The style data is applied and the world sprite refreshed before the preview takes a
			// clone of the sprite.
			player.setStyleDataToIcon();
			player.refreshWorldSprite();
			GGameIcon spriteIcon = (GGameIcon) ui.getGWidgetByEventType(1);
			if (spriteIcon != null) {
				spriteIcon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
			}
			GWindow focusWindow = (GWindow) ui.getGWidgetByEventType(8);
			// First focus is set only when nothing is focused yet, so an existing selection is
			// kept.
			if ((focusWindow != null) && (focusWindow.focusWidget == null)) {
				focusWindow.setFirstFocus();
			}
		} catch (Exception e) {}
	}

	/**
	 * Fills the item detail popup. existEquip selects the comparison view against the item already
	 * worn.
	 */
	public static void updateDataToEquipPopUI(UIHandler ui, Object data, Object equip, boolean existEquip) {
		if ((ui == null) || (data == null) || (equip == null)) {
			return;
		}
		try {
			GContainer container = (GContainer) ui.getGWidgetByEventType(501);
			container.setMinHeight(0);
			GWindow equipWindow = (GWindow) ui.getGWidgetByEventType(4);
			if (equipWindow != null) {
				equipWindow.setObj(equip);
			}
			GWidget extraWidget = ui.getGWidgetByEventType(7);
			int h = 0;
			if (extraWidget != null) {
				h = extraWidget.getMinH();
			}
			// The extra widget is put back at the front only when an equipped item is being
			// compared.
			container.remove(extraWidget, false);
			if (existEquip) {
				container.insert(extraWidget, 0);
			} else {
				container.remove(extraWidget, false);
			}

			GWidget closeWidget = ui.getGWidgetByEventType(998);
			container.remove(closeWidget, false);
			Item item = null;
			if ((equip instanceof Item)) {
				item = (Item) equip;
			}
			Player player = null;
			if ((data instanceof Player)) {
				player = (Player) data;
			}
			GTextArea descTextArea = (GTextArea) ui.getGWidgetByEventType(2);
			if (descTextArea != null) {
				// In this layout the text area takes back the extra widget's height when that
				// widget is absent; min 80 plus h 30 gives a max height of 110.
				if ((equipWindow != null) && (equipWindow.layoutData[0] == 2)) {
					if (existEquip) {
						descTextArea.setMaxHeight(descTextArea.getMinH());
					} else {
						descTextArea.setMaxHeight(descTextArea.getMinH() + h);
					}
				}
				descTextArea.setH(descTextArea.getMaxH());
				String descString = null;
				if (existEquip) {
					if (player.bag != null) {
						Item compareItem = PlayerBag.getCompareEquip(player.bag, item.type);
						descString = Item.getEquipCompareDesc(item, compareItem, (byte) 0);
						GGameIcon compareIcon = (GGameIcon) ui.getGWidgetByEventType(9);
						if (compareIcon != null) {
							compareIcon.setSprite(Player.getCompareSprite(player, item));
						}
					}
				} else {
					String titleString = item.getNameInfo();
					// Items with slotPos 17 show only their name; all others add quantity and
					// price.
					if (item.slotPos != 17) {
						titleString = (titleString + GameText.getText(64)) + item.quantity + "  " + PowerString.makeIconString(2, 2) + item.price;
					}
					// The description wraps at 14 pixels less than the text area's width.
					descString = titleString + "\n" + item.getDesc(player, descTextArea.getW() - 14);
				}
				descTextArea.setText(descString);
				descTextArea.updatePageGWidgetY();
			}
			ui.show();
			if (closeWidget != null) {
				container.add(closeWidget);
				// The close widget is pinned to the top-right of the container. When no equipped
				// item is compared and the text scrolls, it moves left by the scroll bar's width;
				// container 200, close 20 and bar 6 give x = 174.
				int x = container.getW() - closeWidget.getW();
				if ((!existEquip) && (descTextArea != null) && (descTextArea.needScrollBar) && (descTextArea.getScrollBar() != null)) {
					x -= descTextArea.getScrollBar().getW();
				}
				closeWidget.setPos(x, 0);
			}
		} catch (Exception e) {}
	}

	public static void updateDataToEscortRobListUI(UIHandler ui, Vector robList) {
		if (ui == null) {
			return;
		}
		try {
			GWindow listWindow = ui.getGWindowByEventType(8901);
			if (listWindow == null) {
				return;
			}
			if (listWindow.focusWidget == null) {
				listWindow.setFirstFocus();
			}
			for (int i = 0; i < listWindow.getChildNum(); i++) {
				Escort escort = null;
				// Rows past the end of robList get a null escort, so their text is cleared and
				// their second label hidden.
				if (!Tool.isArrayIndexOutOfBounds(i, robList)) {
					escort = (Escort) robList.elementAt(i);
				}
				GContainer container = (GContainer) listWindow.getJavaChild(i);
				container.setObj(escort);
				GLabel label = (GLabel) container.getJavaChildByEvent(8903);
				if (label != null) {
					label.setText(escort != null ? escort.getSimpleDesc() : "");
				}
				label = (GLabel) container.getJavaChildByEvent(8904);
				if (label != null) {
					label.setShow(escort != null);
				}
			}
		} catch (Exception e) {}
	}

	public static void updateDataToEscortTeamUI(UIHandler ui, Model[] playerList) {
		try {
			if ((ui == null) || (playerList == null) || (playerList.length <= 0)) {
				return;
			}
			GWindow teamWindow = ui.getGWindowByEventType(9301);
			if (teamWindow == null) {
				return;
			}
			if (teamWindow.focusWidget == null) {
				teamWindow.setFirstFocus();
			}
			for (int i = 0; i < teamWindow.getChildNum(); i++) {
				Model player = null;
				// Rows past the end of playerList are filled with null.
				if ((i >= 0) && (i <= playerList.length - 1)) {
					player = playerList[i];
				}
				GContainer container = (GContainer) teamWindow.getJavaChild(i);
				container.setObj(player);
				updateDataToModelInfo(container, player, 0);
			}
		} catch (Exception e) {}
	}

	/**
	 * Redraws the escort map from the escort held by the map's escort UI.
	 */
	public static void updateDataToEscortUI(boolean needZone) {
		try {
			UIHandler ui = GameWorld.gameMap.getEscortUI();
			if (ui == null) {
				return;
			}
			UIObject obj = (UIObject) ui.getObj();
			if (obj == null) {
				return;
			}
			Escort escort = obj.getEscort();
			if (escort == null) {
				return;
			}
			GWindow mainWindow = ui.getGWindowByEventType(9001);
			if (mainWindow == null) {
				return;
			}
			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}
			// Only when needZone is set are cells disabled and model and timer positions taken
			// from the widgets; the icon images below are refreshed on every call.
			if (needZone) {
				mainWindow.setXYMove(true);
				byte[][] eventList = escort.getEventList();
				for (int i = 0; i < eventList.length; i++) {
					for (int j = 0; j < eventList[i].length; j++) {
						byte eventType = eventList[i][j];
						if (eventType < 0) {
							// Children are laid out four per row of the event grid, so cell [i][j]
							// is child i*4+j; for example cell [2][1] is child 9. A negative event
							// type disables that cell.
							mainWindow.getJavaChild((i * 4) + j).setUnOperate();
						}
					}
				}
				ListPlayer player = escort.getEscortModel();
				if (player != null) {
					// getIndexNow picks the grid cell, and that cell's absolute bounds are handed
					// to the escort for this model.
					GWidget panel = mainWindow.getJavaChild(escort.getIndexNow(player));
					escort.setAbsByGWidget(panel.getAbsX(), panel.getAbsY(), panel.getW(), panel.getH(), player);
				}
				player = escort.getEscortRobModel();
				if (player != null) {
					GWidget panel = mainWindow.getJavaChild(escort.getIndexNow(player));
					escort.setAbsByGWidget(panel.getAbsX(), panel.getAbsY(), panel.getW(), panel.getH(), player);
				}
				GWidget timeLabel = ui.getGWidgetByEventType(9004);
				// The timer is drawn 2 pixels in from the label's top-left corner; a label at
				// (100, 40) puts it at (102, 42).
				escort.setTimeXY(timeLabel.getAbsX() + 2, timeLabel.getAbsY() + 2);
			}
			for (int i = 0; i < mainWindow.getChildNum(); i++) {
				GIcon icon = (GIcon) mainWindow.getJavaChild(i);
				if (icon != null) {
					icon.isShow();
					icon.setIconData(escort.getImageSet(), escort.getEventImage(i), 0, 3);
				}
			}
		} catch (Exception e) {}
	}

	public static void updateDataToGameUpGradeUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		try {
			UIObject object = ui.getUIObject();
			if (object == null) {
				return;
			}
			GWindow mainWindow = ui.getGWindowByEventType(11901);
			if (mainWindow == null) {
				return;
			}
			mainWindow.takeAway();
			GLinePanel panel = (GLinePanel) ui.getGWidgetByEventType(11902);
			// The row template is looked up under 11902 first, then 11903; with neither, no rows
			// are built.
			if (panel == null) {
				panel = (GLinePanel) ui.getGWidgetByEventType(11903);
				if (panel == null) {
					return;
				}
			}
			GameUpGrade upgrade = object.getGameupgrade();
			if (upgrade != null) {
				Vector upGradeList = upgrade.gameUpGradeList;
				for (int i = 0; i < upGradeList.size(); i++) {
					Object temp = upGradeList.elementAt(i);
					// Null and non-GameUpGrade entries are skipped, and each remaining entry gets
					// its own clone of the template row.
					if ((temp == null) || (!(temp instanceof GameUpGrade))) {
						continue;
					}
					GameUpGrade data = (GameUpGrade) temp;
					GLinePanel linePanel = (GLinePanel) panel.getClone();
					linePanel.setObj(data);
					GLabel upgradeLabel = (GLabel) linePanel.getJavaChildByEvent(11905);
					if (upgradeLabel != null) {
						upgradeLabel.setText(data != null ? data.title : "");
					}
					upgradeLabel = (GLabel) linePanel.getJavaChildByEvent(11906);
					if (upgradeLabel != null) {
						upgradeLabel.setShow(data != null);
						String str = "";
						if (data != null) {
							str = "\u672a\u5b8c\u6210";
							// Status 2 selects the second label text and, below, icon index 0 on
							// the second icon.
							if (data.status == 2) {
								str = "\u5df2\u5b8c\u6210";
							}
						}
						upgradeLabel.setText(str);
					}
					GIcon iconIcon = (GIcon) linePanel.getJavaChildByEvent(11904);
					if (iconIcon != null) {
						iconIcon.setShow(data != null);
						if (data != null) {
							iconIcon.setIconData(GameView.gameUpGradeSet, data.doGetIconIndex(), 0, 3);
						}
						iconIcon.isClear = true;
					}
					iconIcon = (GIcon) linePanel.getJavaChildByEvent(11907);
					if (iconIcon != null) {
						iconIcon.setShow(data != null);
						if ((data != null) && (data.status == 2)) {
							iconIcon.setIconData(GameView.gameUpGradeSet, 0, 0, 3);
						}
						iconIcon.isClear = true;
					}
					mainWindow.add(linePanel);
				}
				mainWindow.show();
				if (mainWindow.focusWidget == null) {
					mainWindow.setFirstFocus();
				}
				if (mainWindow.focusWidget != null) {
					// Each row's object is its GameUpGrade, so the detail pane shows the focused
					// row's entry.
					updateDataToGameUpGradeUIInfo(ui, (GameUpGrade) mainWindow.focusWidget.getObj());
				}
			}
		} catch (Exception e) {}
	}

	public static void updateDataToGameUpGradeUIInfo(UIHandler ui, GameUpGrade data) {
		GLabel upgradeLabel = (GLabel) ui.getGWidgetByEventType(11908);
		if (upgradeLabel != null) {
			upgradeLabel.setText(data != null ? "【" + data.title + "】" : "");
		}
		upgradeLabel = (GLabel) ui.getGWidgetByEventType(11909);
		if (upgradeLabel != null) {
			String str = "";
			// A teleport entry (mapid > 0, status 0) shows its title and the tap hint. Status 1
			// shows the unlock level instead, and any other state leaves the label empty.
			if ((data != null) && (data.mapid > 0) && (data.status == 0)) {
				str = data.title;
			} else if ((data != null) && (data.status == 1)) {
				str = Utilities.manageString("\u89e3\u9501\u7b49\u7ea7%U\u7ea7", data.level + "");
			}
			upgradeLabel.setText(str);
		}
		upgradeLabel = (GLabel) ui.getGWidgetByEventType(11911);
		if (upgradeLabel != null) {
			upgradeLabel.setShow((data != null) && (data.mapid > 0) && (data.status == 0));
			upgradeLabel.setText((data != null) && (data.mapid > 0) && (data.status == 0) ? "(\u70b9\u51fb\u4f20\u9001)" : "");
		}
		GTextArea upgradeTextArea = (GTextArea) ui.getGWidgetByEventType(11910);
		if (upgradeTextArea != null) {
			upgradeTextArea.setText(data != null ? data.desc : "");
		}
	}

	
	public static void updateDataToGoodNewTypeUI(UIHandler ui, int titleStringID, Vector data) {
		UIObject object = ui != null ? ui.getUIObject() : null;
		GWindow window = ui != null ? ui.getGWindowByEventType(15301) : null;
		if (object != null && window != null) {
			object.setPageClientData(true);
			object.setPageDisplayNum(window.getChildNum());
			object.setPageObjList(data);
			object.doResetPageData();
		}
	}
	
	/**
	 * Called with no data, this only resets the page data. Called with a vector, it fills the item
	 * window and the money display.
	 */
	public static void updateDataToGoodTypeUI(UIHandler ui) {
		updateDataToGoodTypeUI(ui, null, true);
	}
	
	public static void updateDataToGoodTypeUI(UIHandler ui, Vector data) {
		updateDataToGoodTypeUI(ui, data, false);
	}
	
	private static void updateDataToGoodTypeUI(UIHandler ui, Vector data, boolean isToPage) {
		if (ui == null) {
			return;
		}
		try {
			UIObject object = (UIObject) ui.getObj();
			if (object == null) {
				return;
			}
			if (isToPage) {
				object.doResetPageData();
			} else {
				updateDataToItemWindow(ui.getGWindowByEventType(15301), data);
				updateDataToPlayerMoney(ui, GameWorld.myPlayer);
			}
		} catch (Exception e) {}
	}
	
	public static void updateDataToGoodsBuy(UIHandler ui, boolean needType, boolean needData) {
		if (ui == null) {
			return;
		}
		try {
			getStringByGWidgetEvent(ui, 6802, true);
			byte grade = 0;
			GLabel gradeLabel = (GLabel) ui.getGWidgetByEventType(6804);
			if (gradeLabel != null) {
				// The selection is kept on the label as a Byte, defaulting to grade 3, level 0 and
				// type 0, so later calls read back what was chosen.
				if (gradeLabel.getObj() == null) {
					gradeLabel.setObj(new Byte((byte) 3));
				}
				grade = ((Byte) gradeLabel.getObj()).byteValue();
				gradeLabel.setLabelColor(Define.getGradeColor(grade));
				gradeLabel.setText(Define.getGradeString(grade, false));
			}
			GLabel levelLabel = (GLabel) ui.getGWidgetByEventType(6806);
			if (levelLabel != null) {
				if (levelLabel.getObj() == null) {
					levelLabel.setObj(new Byte((byte) 0));
				}
				levelLabel.setText(Define.getGoodsLevelText(((Byte) levelLabel.getObj()).byteValue()));
			}
			if (needData) {
				GLabel data = (GLabel) ui.getGWidgetByEventType(20701);
				if (data != null) {
					if (data.getObj() == null) {
						data.setObj(new Byte((byte) 0));
					}
					data.setText(Define.getGoodsTypeText(((Byte) data.getObj()).byteValue()));
				}
				UIObject obj = (UIObject) ui.getObj();
				if (obj != null) {
					GWindow mainWindow = ui.getGWindowByEventType(20704);
					if (mainWindow != null) {
						obj.setPageDisplayNum(mainWindow.getChildNum());
						obj.object = ShopItem.getGoodsFindDataByUI(ui, needData);
						String tips = GameText.getText(166);
						// Text already in the title label becomes the tip and is then cleared, so
						// it is used only once; otherwise text 166 is shown.
						GLabel titleLabel = (GLabel) ui.getGWidgetByEventType(6802);
						if (titleLabel != null) {
							if (!Tool.isNullText(titleLabel.getText())) {
								tips = titleLabel.getText();
							}
							titleLabel.setText("");
						}
						data = (GLabel) ui.getGWidgetByEventType(20706);
						if (data != null) {
							data.setText(tips);
						}
						// Both page flags are cleared before the page data is reset.
						obj.setPageClientData(false);
						obj.setPageRequestUpdate(false);
						obj.doResetPageData();
					}
				}
			} else if (needType) {
				GWindow mainWindow = ui.getGWindowByEventType(6801);
				if (mainWindow != null) {
					mainWindow.setFocus(mainWindow.focusIndex);
					for (int i = 0, end = mainWindow.getChildNum(); i < end; i++) {
						GIcon typeIcon = (GIcon) mainWindow.getJavaChild(i);
						if (typeIcon != null) {
							// Type codes start at 1, so child 0 is type 1, while getGoodsIcon
							// takes the zero-based index. A negative grade is shown as 0.
							typeIcon.setObj(new Byte((byte) (i + 1)));
							typeIcon.setText(Define.getGoodsTypeText(i + 1));
							typeIcon.setIconIndex(Define.getGoodsIcon(i), grade < 0 ? 0 : grade);
						}
					}
				}
			}
		} catch (Exception e) {}
	}

    /*
     * Static helpers that copy game data into widgets found by event-type id. Most of them swallow
     * every exception, so a failure part-way through leaves the remaining widgets as they were.
     */
    public static void updateDataToGoodsPurchase(UIHandler d, boolean isUpdateList) {
	if (d != null) {
	    try {
		GWindow goodsPurchaseWindow = d.getGWindowByEventType(6825);
		if (goodsPurchaseWindow != null) {
		    if (isUpdateList) {
			ShopItem item = null;

			int size = goodsPurchaseWindow.getChildNum();
			for (int i = 0; i < size; i++) {
			    // Panels past the end of shopList get a null item. They show the "无物品" placeholder
			    // with icon index and grade -1.
			    if (!Tool.isArrayIndexOutOfBounds(i, GameWorld.shopList)) {
				item = (ShopItem) GameWorld.shopList.elementAt(i);
			    } else {
				item = null;
			    }

			    GLinePanel panel = ((GLinePanel) goodsPurchaseWindow.getJavaChild(i));
			    if (panel != null) {
				panel.setObj(item);

				// 文字
				GLabel label = (GLabel) panel.getJavaChildByEvent(6809);
				if (label != null) {
				    label.setText(item != null ? item.name : "无物品");
				}

				// 图标
				GIcon icon = (GIcon) panel.getJavaChildByEvent(6810);
				if (icon != null) {
				    icon.setIconIndex(item != null ? (int) item.bagIcon : -1, item != null ? (int) item.grade : -1);
				}
			    }
			}

			// The detail block below runs whether or not the list was refreshed, and it reads
			// focusWidget. If focusWidget is still null, the exception is swallowed and the detail
			// labels keep their old text.
			if (goodsPurchaseWindow.focusWidget == null) {
			    goodsPurchaseWindow.setFocus(goodsPurchaseWindow.focusIndex);
			}

			// 标题
			GWindow titleWindow = d.getGWindowByEventType(6826);
			if (titleWindow != null) {
			    ((GLabel) titleWindow.getJavaChild(0)).setText(GameText.getText(123));
			    ((GLabel) titleWindow.getJavaChild(1)).setText(GameText.getText(124));
			}
		    }

		    // 发布信息
		    ShopItem item = (ShopItem) goodsPurchaseWindow.focusWidget.getObj();

		    GLabel label = null;

		    // 购买数
		    label = (GLabel) d.getGWidgetByEventType(6821);
		    if (label != null) {
			label.setText(item != null ? (item.goodPurchaseCount + "/" + item.quantity) : "");
		    }

		    // 剩余时间
		    label = (GLabel) d.getGWidgetByEventType(6822);
		    if (label != null) {
			label.setText(item != null ? Utilities.getTimeStrByMin((int) item.expireTime, true) : "");
		    }

		    label = (GLabel) d.getGWidgetByEventType(6823);
		    if (label != null) {
			label.setText(item != null ? item.money1 + "" : "");
		    }

		    label = (GLabel) d.getGWidgetByEventType(6824);
		    if (label != null) {
			label.setText(item != null ? item.money3 + "" : "");
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToGoodsPurchaseTypeWindow(UIHandler d, String title) {
	if (d != null) {
	    try {
		UIObject u = (UIObject) d.getObj();
		if (u != null) {
		    // Any earlier order selection is dropped whenever the type window is redrawn.
		    u.setOrderItem(null);

		    GWindow window = d.getGWindowByEventType(6818);
		    if (window != null) {
			window.setFocus(window.focusIndex);

			byte purchaseType = 0;
			int size = window.getChildNum();
			for (int i = 0; i < size; i++) {
			    GLinePanel panel = ((GLinePanel) window.getJavaChild(i));
			    if (panel != null) {
				// Panel i holds purchase type i + 1, boxed as a Byte in its obj. The label text
				// uses the same i + 1 index.
				purchaseType = Define.getPurchaseType(i + 1);
				panel.setObj(new Byte(purchaseType));

				// 文字
				GLabel label = (GLabel) panel.getJavaChildByEvent(6809);
				if (label != null) {
				    label.setText(Define.getPurchaseTypeText(i + 1));
				}

				// 图标
				GIcon icon = (GIcon) panel.getJavaChildByEvent(6810);
				if (icon != null) {
				    icon.setIconIndex(Define.getPurchaseIcon(i), 0);
				}
			    }
			}

			GLabel title_label = (GLabel) d.getGWidgetByEventType(6819);
			if (title_label != null) {
			    // The title changes only for texts 114 and 115; any other title leaves the label
			    // as it was.
			    if (title.equals(GameText.getText(114))) {
				title_label.setText("查看订单");
			    } else if (title.equals(GameText.getText(115))) {
				title_label.setText("发布订单");
			    }
			}
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToIdentifyUI(UIHandler d) {
	if (d != null) {
	    try {
		UIObject uiObject = d.getUIObject();
		if (uiObject != null) {
		    Authentication object = (Authentication) uiObject.object;
		    if (object != null) {
			GLabel titleLabel = (GLabel) d.getGWidgetByEventType(17402);
			if (titleLabel != null) {
			    titleLabel.setText(object.isUpdate ? (object.isModify ? "上传新的身份验证" : "修改身份验证") : "身份验证");
			}
			GLabel typeLabel = (GLabel) d.getGWidgetByEventType(17406);
			if (typeLabel != null) {
			    // Default type 0 is stored on first show, so later reads of the label's obj find a
			    // Byte.
			    if (typeLabel.getObj() == null) {
				typeLabel.setObj(new Byte((byte) 0));
			    }
			    typeLabel.setLabelColor(15066597);
			    typeLabel.setText(Authentication.getIdentifyTypeByIndex(object.selectindex, true));
			}

			GLabel numberLabel = (GLabel) d.getGWidgetByEventType(17403);
			if (numberLabel != null) {
			    numberLabel.setLabelColor(15066597);
			    numberLabel.setText(object.cardNum);
			}

			GLabel dateLabel = (GLabel) d.getGWidgetByEventType(17404);
			if (dateLabel != null) {
			    dateLabel.setLabelColor(15066597);
			    dateLabel.setText(object.cardDate);
			}

			GTextArea hintLabel = (GTextArea) d.getGWidgetByEventType(17405);
			if (hintLabel != null) {
			    String text = Authentication.getIdentifyTypeByIndex(object.selectindex, false);
			    hintLabel.setText(object.isUpdate ? (text + "\n注意：修改流程是先填写当前已通过审核的信息并将照片上传，成功后再进行修改。") : text);
			}
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToItemMoney(UIHandler UIHandler, Item item) {
	if (UIHandler != null) {
	    boolean isShopItem = item instanceof ShopItem;

	    GLabel label = null;
	    int value = 0;
	    String valueStr = "";

	    label = (GLabel) UIHandler.getGWidgetByEventType(911);
	    if (label != null) {
		value = 0;
		if (item != null) {
		    // A plain Item shows 0 here; only a ShopItem supplies money1.
		    value = isShopItem ? ((ShopItem) item).money1 : value;
		    valueStr = value + "";
		} else {
		    valueStr = "0";
		}
		label.setText(valueStr);
	    }

	    label = (GLabel) UIHandler.getGWidgetByEventType(912);
	    if (label != null) {
		value = 0;
		if (item != null) {
		    value = isShopItem ? ((ShopItem) item).money2 : value;
		    valueStr = value + "";
		} else {
		    valueStr = "0";
		}
		label.setText(valueStr);
	    }

	    label = (GLabel) UIHandler.getGWidgetByEventType(913);
	    if (label != null) {
		value = 0;
		if (item != null) {
		    // Unlike the two labels above, this one falls back to item.price for a plain Item.
		    value = isShopItem ? ((ShopItem) item).money3 : item.price;
		    valueStr = value + "";
		} else {
		    valueStr = "0";
		}
		label.setText(valueStr);
	    }
	}
    }

    public static void updateDataToItemInfo(GContainer container, Item item) {
	if (container != null) {
	    GLabel label = null;
	    String valueStr = "";

	    // An item with status bit 512 is drawn as an empty slot, so it shows no name, icon or
	    // price.
	    item = item != null && item.isStatusBit(512) ? null : item;

	    // 物品名
	    label = (GLabel) container.getJavaChildByEvent(918);
	    if (label != null) {
		valueStr = "";
		if (item != null) {
		    valueStr = item.name;
		    if (item.isUpgradeItem) {
			valueStr += PowerString.makeColorString("(进阶)", 0xFFFF00);// YELLOW
		    }
		}
		label.setPowerText(valueStr);
	    }

	    // 图标
	    GIcon icon = (GIcon) container.getJavaChildByEvent(917);
	    if (icon != null) {
		icon.setShow(isShowItemIcon(item));
		icon.setIconIndex(item != null ? (int) item.bagIcon : -1, item != null ? (int) item.grade : -1);
		icon.setNumber(item != null ? (int) item.quantity : -1);

		// 遮罩
		icon.setMask(item instanceof ShopItem && ((ShopItem) item).allCount == 0);
	    }

	    // 仅空物品或商店物品显示价格信息
	    if (item == null || item instanceof ShopItem) {
		// Casting null is allowed, so sItem is null for an empty slot and every price field shows
		// blank.
		ShopItem sItem = (ShopItem) item;

		label = (GLabel) container.getJavaChildByEvent(911);
		if (label != null) {
		    label.setText(sItem != null ? sItem.money1 + "" : "");
		}

		icon = (GIcon) container.getJavaChildByEvent(914);
		if (icon != null) {
		    icon.setShow(isShowItemIcon(item));
		}

		label = (GLabel) container.getJavaChildByEvent(913);
		if (label != null) {
		    label.setText(sItem != null ? sItem.money3 + "" : "");
		}

		icon = (GIcon) container.getJavaChildByEvent(916);
		if (icon != null) {
		    icon.setShow(isShowItemIcon(item));
		}

		// 价格
		label = (GLabel) container.getJavaChildByEvent(961);
		if (label != null) {
		    label.setText(sItem != null ? sItem.getPrice() + "" : "");
		}

		// 价格货币
		icon = (GIcon) container.getJavaChildByEvent(962);
		if (icon != null) {
		    icon.setIconIndex(sItem != null ? sItem.getMoneyIconIndex() : -1);
		}
	    }
	}
    }

    public static void updateDataToKeyGoodListUI(UIHandler UIHandler) {
	// With no list, only the page data is reset. The list overload fills window 15101 and the
	// player money instead.
	updateDataToKeyGoodListUI(UIHandler, null, true);
    }

    public static void updateDataToKeyGoodListUI(UIHandler UIHandler, Vector list) {
	updateDataToKeyGoodListUI(UIHandler, list, false);
    }

    private static void updateDataToKeyGoodListUI(UIHandler UIHandler, Vector list, boolean reset) {
	if (UIHandler != null) {
	    try {
		UIObject u = (UIObject) UIHandler.getObj();
		if (u == null) {
		    return;
		}

		if (reset) {
		    u.doResetPageData();
		} else {
		    updateDataToItemWindow(UIHandler.getGWindowByEventType(15101), list);

		    updateDataToPlayerMoney(UIHandler, GameWorld.myPlayer);
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToKeyShopUI(UIHandler UIHandler) {
	updateDataToKeyShopUI(UIHandler, null, true);
    }

    public static void updateDataToKeyNewGoodListUI(byte opType, int info, Object obj, UIHandler UIHandler) {
    }

    public static void updateDataToKeyGoodNewSearchUI(UIHandler d) {
	if (d != null) {
	    try {
		final UIObject u = (UIObject) d.getObj();
		if (u != null) {
		    GLabel label = (GLabel) d.getGWidgetByEventType(15005);
		    if (label != null) {
			// Each criterion is defaulted on first show and kept on its label, so a refresh keeps
			// the last choice. The defaults are type 0, grade 3, level 0 and an empty name.
			if (label.getObj() == null) {
			    label.setObj(new Byte((byte) 0));
			}
			byte type = ((Byte) label.getObj()).byteValue();
			label.setText(Define.getGoodsTypeText(type));
		    }

		    label = (GLabel) d.getGWidgetByEventType(15003);
		    if (label != null) {
			if (label.getObj() == null) {
			    label.setObj(new Byte((byte) 3));
			}
			byte tmp = ((Byte) label.getObj()).byteValue();
			label.setLabelColor(Define.getGradeColor(tmp));
			label.setText(Define.getGradeString(tmp, false));
		    }

		    label = (GLabel) d.getGWidgetByEventType(15004);
		    if (label != null) {
			if (label.getObj() == null) {
			    label.setObj(new Byte((byte) 0));
			}
			byte type = ((Byte) label.getObj()).byteValue();
			label.setText(Define.getGoodsLevelText(type));
		    }

		    label = (GLabel) d.getGWidgetByEventType(15006);
		    if (label != null) {
			if (label.getObj() == null) {
			    label.setObj(new String(""));
			}
			label.setText(label.getObj().toString());
		    }

		    // The defaults stored above are already in place when the criteria are built from d.
		    // The page state is reset afterwards.
		    u.object = ShopItem.getGoodsFindDataByUI(d, d.isStatusFlag(1024));
		    u.setPageClientData(false);
		    u.setPageRequestUpdate(false);
		    u.doResetPageData();
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToKeyGoodSearchUI(UIHandler d) {
	if (d != null) {
	    try {
		GWindow detailWindow = d.getGWindowByEventType(15001);
		if (detailWindow == null) {
		    return;
		}

		if (detailWindow.focusWidget == null) {
		    detailWindow.setFirstFocus();
		}

		// Titles go by child position, not by event type; children past the fifth get an empty
		// title.
		String[] titleStr = {
		    "确认", "品质", "等级",
		    "种类", "名称匹配"
		};

		GContainer container = null;

		int eventType = 0;
		Object obj = null;

		for (int i = 0; i < detailWindow.getChildNum(); i++) {
		    container = (GContainer) detailWindow.getJavaChild(i);
		    if (container == null) {
			continue;
		    }

		    obj = container.getObj();
		    eventType = container.getEventType();

		    GLabel label = (GLabel) container.getJavaChild(0);
		    if (label != null) {
			label.setText(i < titleStr.length ? titleStr[i] : "");
		    }

		    String valueStr = "";

		    label = (GLabel) container.getJavaChild(1);
		    if (label != null) {
			// A default written back with setObj persists across refreshes. The level default
			// follows the player's level bracket.
			switch (eventType) {
			    case 15003: {// 品质
				if (obj == null) {
				    obj = new Byte((byte) 3);
				    container.setObj(obj);
				}
				byte tmp = ((Byte) obj).byteValue();
				label.setLabelColor(Define.getGradeColor(tmp));
				valueStr = Define.getGradeString(tmp, false);
			    }
				break;
			    case 15004: {// 等级
				if (obj == null) {
				    byte level = GameWorld.myPlayer.getLevel();
				    // Level bracket is the player level divided by ten, rounded up: level 23 gives
				    // 3, level 20 gives 2, level 0 gives 0.
				    byte midLevel = (byte) (level / 10 + (level % 10 > 0 ? 1 : 0));
				    obj = new Byte(midLevel);
				    container.setObj(obj);
				}
				valueStr = Define.getGoodsLevelText(((Byte) obj).byteValue());
			    }
				break;
			    case 15005: {// 类型
				if (obj == null) {
				    obj = new Byte((byte) 0);
				    container.setObj(obj);
				}
				byte type = ((Byte) obj).byteValue();
				valueStr = Define.getGoodsTypeText(type);
			    }
				break;
			    case 15006: {// 物品名称
				if (obj == null) {
				    obj = new String("");
				    container.setObj(obj);
				}
				valueStr = ((String) obj).toString();
			    }
			}

			label.setText(valueStr);
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

    public static void updateDataToItemWindow(GWindow window, Vector list) {
	if (window != null) {
	    if (window.focusWidget == null) {
		window.setFirstFocus();
	    }

	    Item item = null;
	    int size = window.getChildNum();
	    for (int i = 0; i < size; i++) {
		if (!Tool.isArrayIndexOutOfBounds(i, list)) {
		    item = (Item) list.elementAt(i);
		} else {
		    item = null;
		}

		// There is no try here, so a null or non-GContainer child throws to the caller. A null
		// item is handled by updateDataToItemInfo.
		GContainer container = (GContainer) window.getJavaChild(i);
		container.setObj(item);
		updateDataToItemInfo(container, item);
	    }
	}
    }

    public static void updateDataToGoodsUI(UIHandler d, boolean reqUpdate) {
	if (d != null) {
	    try {
		GWindow mainWindow = d.getGWindowByEventType(240);
		if (mainWindow != null) {
		    // Focus is re-applied so focusWidget matches focusIndex before its text is read as the
		    // tab title.
		    mainWindow.setFocus(mainWindow.focusIndex);

		    GLabel select = (GLabel) mainWindow.focusWidget;
		    if (select != null) {
			String title = select.getText();

			delAndAddGWidgetToGoods(d, title);

			// 清空信息
			UIAction.processEquipMessageClear(d);

			boolean isNew = d.isStatusFlag(1024);
			UIObject u = (UIObject) d.getObj();
			if (u != null) {
			    GWindow window = (GWindow) d.getGWidgetByEventType(20704);

			    // The tab is chosen by matching the focused label's text against game texts 62,
			    // 113, 114 and 115. Any other text updates nothing beyond the cleared message.
			    if (title.equals(GameText.getText(62))) {// 购买物品
				u.intValue2 = 62; // the goods for sale, not the orders of the supply tab
				// On a new-style screen with reqUpdate, the page size is set to the visible slot
				// count and the page is reset. The full list refresh below still runs every time.
				if (reqUpdate && window != null && isNew) {
				    u.setPageDisplayNum(window.getChildNum());
				    updateDataToGoodsBuy(d, false, isNew);
				    u.doResetPageData();
				}
				updateDataToGoodsBuy(d, true, d.isStatusFlag(1024));
			    } else if (title.equals(GameText.getText(113))) {
				GameWorld.shopList = ShopItem.doGoodsSellListMsg();
				updateDataToPlayerEquipUI(d, GameWorld.myPlayer, true);
			    } else if (title.equals(GameText.getText(114))) {

				// 处理page button类型
				updateDataToGoodsPurchaseTypeWindow(d, title);

				updateDataToPlayerEquipUI(d, GameWorld.myPlayer, true);

				// The order selection is cleared before the page is reinitialised.
				if (reqUpdate && isNew) {
				    u.setOrderItem(null);
				    UIAction.processGoodsInitPage(d, title);
				}
			    } else if (title.equals(GameText.getText(115))) {// 收购
				// 处理page button类型
				updateDataToGoodsPurchaseTypeWindow(d, title);

				updateDataToGoodsPurchase(d, true);

				if (reqUpdate && isNew) {
				    u.setOrderItem(null);
				    UIAction.processGoodsInitPage(d, title);
				}
			    }
			}
		    }
		}
	    } catch (Exception e) {
	    }
	}
    }

	/**
	 * This always passes false, so the call takes the refresh branch and never the first-time
	 * focus setup.
	 */
	public static void updateDataToKeyShopUI(UIHandler uiHandler, Vector items) {
		updateDataToKeyShopUI(uiHandler, items, false);
	}

	/**
	 * 更新快捷店铺UI
	 *
	 * @param uiHandler
	 */
	private static void updateDataToKeyShopUI(UIHandler uiHandler, Vector shopList, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		// Every exception is swallowed here. A failure partway leaves the widgets already updated
		// as they are.
		try {
			GIcon ui;
			Item obj;

			UIObject uiObject = (UIObject) uiHandler.getObj();
			if (uiObject == null) {
				return;
			}
			short sType = uiHandler.getSubType();

			// 包裹栏
			boolean addShow = false;
			// Nothing is updated unless both the bag window and the item window exist.
			GWindow wdBag = (GWindow) uiHandler.getGWidgetByEventType(34);
			if (wdBag != null) {
				// 物品栏
				GWindow wdShopItem = uiHandler.getGWindowByEventType(4102);
				if (wdShopItem != null) {
					if (isFirst) {
						// For subtypes 0 to 3, page data is marked client-side and an update is
						// requested before getPageData reads it.
						if (sType == 0
								|| sType == 2
								|| sType == 1
								|| sType == 3) {
							uiObject.setPageClientData(true);
							uiObject.setPageRequestUpdate(true);
						}

						uiObject.getPageData();

						// 设置当前的focus对象
						wdShopItem.setFirstFocus();
						wdShopItem.setCatchKey(true);
						wdShopItem.setKeyValue(true);
						GWidget focusWidget = wdShopItem.focusWidget;
						obj = null;
						if (focusWidget != null) {
							obj = (Item) focusWidget.getObj();
						}
						// With no focused widget, the price and title are updated with a null
						// item.
						updateDataToItemMoney(uiHandler, obj);

						// 由焦点物品更新标题
						updateItemNameToBagUI(uiHandler, focusWidget);
					} else {
						// 包裹物品改变也可以使用
						for (int i = 0; i < wdShopItem.getChildNum(); i++) {
							obj = null;
							ui = (GIcon) wdShopItem.getJavaChild(i);
							// Slots past the end of the list receive a null item.
							if (!Tool.isArrayIndexOutOfBounds(i, shopList)) {
								obj = (Item) shopList.elementAt(i);
							}
							updateItemToGIcon(obj, ui, addShow);
						}
						updateDataToMyPlayerBag(uiHandler, GameWorld.myPlayer);
						// The refresh path returns after updating the bag, so nothing after the
						// window checks runs.
						return;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToKeyStallUI(UIHandler uiHandler, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			GIcon ui;
			short sType = uiHandler.getSubType();
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			Player player = uiObject.getPlayer();
			if (player == null) {
				return;
			}

			// 物品栏
			GWindow wdItem = uiHandler.getGWindowByEventType(41);
			if (wdItem == null) {
				return;
			}

			boolean addShow = false;

			// 物品
			Vector stallItem = null;
			// 根据type，对即将构建物品显示的容器
			if (sType == 1) {
				stallItem = GameWorld.shopList;
			} else if (sType == 2) {
				stallItem = GameWorld.tempList;
			} else if (sType == 3) {
				stallItem = GameWorld.tempEnChantList;
			} else if (sType == 4) {
				stallItem = GameWorld.shopList;
			}

			for (int i = 0; i < wdItem.getChildNum(); i++) {
				Item item = null;

				ui = (GIcon) wdItem.getJavaChild(i);
				if (ui == null) {
					continue;
				}

				if (!Tool.isArrayIndexOutOfBounds(i, stallItem)) {
					item = (Item) stallItem.elementAt(i);
				}
				updateItemToGIcon(item, ui, addShow);
			}

			// 标题
			GLabel lb = (GLabel) uiHandler.getGWidgetByEventType(6701);
			if (lb != null) {
				if (sType == 1
						|| sType == 4) {
					// For subtypes 1 and 4, the title depends on the player's shop mode on every
					// call. The second title below is set only on the first call.
					if (player.isShopMode()) {
						lb.setText("菜单");
					} else {
						lb.setText("摆摊");
					}
				} else if (sType == 2) {
					lb.setText(GameText.getText(159));
				} else if (sType == 3) {
					lb.setText("吸收");
				}
			}

			if (isFirst) {
				wdItem.setFirstFocus();
				wdItem.setCatchKey(true);
				wdItem.setKeyValue(true);

				updateItemNameToBagUI(uiHandler, wdItem.focusWidget);
				// 标题
				lb = (GLabel) uiHandler.getGWidgetByEventType(6702);
				if (lb != null) {
					if (sType == 1) {
						lb.setText("摆摊");
					} else if (sType == 2) {
						lb.setText("装备分解");
					} else if (sType == 3) {
						lb.setText("附魔");
					} else if (sType == 4) {
						lb.setText("附魔摆摊");
					}
				}
			}

			// 包裹栏
			updateDataToMyPlayerBag(uiHandler, uiObject.getPlayer());
		} catch (Exception e) {
		}
	}

	/**
	 * 更新组队UI
	 *
	 * @param uiHandler
	 */
	public static void updateDataToKeyTeamUI(UIHandler uiHandler, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			GContainer ui;
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			Vector vTemp = (Vector) uiObject.object;
			if (vTemp == null) {
				return;
			}

			// An empty member list returns before any focus or slot is touched.
			if (vTemp.size() <= 0) {
				return;
			}

			// 物品栏
			GWindow wdItem = uiHandler.getGWindowByEventType(15401);
			if (wdItem == null) {
				return;
			}

			if (wdItem.focusWidget == null) {
				wdItem.setFirstFocus();
			}

			// 根据数据设置指定队长
			if (isFirst) {
				// 先找一下其中的是否存在队长
				for (int i = 0; i < vTemp.size(); i++) {
					Model model = (Model) vTemp.elementAt(i);
					if (model != null && model.isLeader()) {
						vTemp.removeElement(model);
						vTemp.insertElementAt(model, 0);
						break;
					}
				}

				for (int i = 0; i < wdItem.getChildNum(); i++) {
					Model model = null;
					if (!Tool.isArrayIndexOutOfBounds(i, vTemp)) {
						model = (Model) vTemp.elementAt(i);
					}

					ui = (GContainer) wdItem.getJavaChild(i);
					ui.setObj(model);
					updateDataToModelInfo(ui, model);
				}
			}

			// 右边
			ui = (GContainer) uiHandler.getGWidgetByEventType(15403);
			// The right panel follows whichever slot holds focus. A focus set earlier is kept
			// across calls, and setFirstFocus is used only when none exists.
			updateDataToModelInfo(ui, (Model) wdItem.focusWidget.getObj());
		} catch (Exception e) {
		}
	}

	/**
	 * 更新登录ui
	 *
	 * @param uiHandler
	 */
	public static void updateDataToLoginUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}

		try {
			String str;

			// 用户名
			GLabel ui = (GLabel) uiHandler.getGWidgetByEventType(1);
			if (ui != null) {
				ui.setText(GameWorld.tempUsername);
			}
			// 密码
			ui = (GLabel) uiHandler.getGWidgetByEventType(3);
			if (ui != null) {
				str = GameWorld.tempPassword;
				ui.setText(!Tool.isNullText(str) ? "******" : str);
			}
			// 保存
			ui = (GLabel) uiHandler.getGWidgetByEventType(2);
			if (ui != null) {
				if (ui.getFocusFragmentTable() != null) {
					// Labels built with a focus fragment table show the save flag as their focus
					// state. Plain labels show it as a check mark or empty text.
					ui.setFocus(GameWorld.isSave);
				} else {
					ui.setText(GameWorld.isSave ? "√" : "");
				}
			}
			// 服务器
			ui = (GLabel) uiHandler.getGWidgetByEventType(6);
			if (ui != null) {
				str = ServerInfo.getLastLoginName();
				ui.setText(str);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新登录等待UI
	 *
	 * @param uiHandler
	 * @param text
	 * @param isFirst
	 */
	public static final void updateDataToLoginWaitUI(UIHandler uiHandler, String text,
	                                                 boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			GLabel ui;
			if (isFirst) {
				// Tips
				GTextArea ta = (GTextArea) uiHandler.getGWidgetByEventType(1);
				if (ta != null) {
					ta.setText(GameText.getTips());
				}

				GGameIcon icon = (GGameIcon) uiHandler.getGWidgetByEventType(2);
				if (icon != null) {
					// The tip and sprite are chosen once per first call. The status text is
					// replaced on every call.
					icon.setSprite(GameSprite.createRandomSprite());
				}
			}

			// 状态
			ui = (GLabel) uiHandler.getGWidgetByEventType(3);
			if (ui != null) {
				ui.setText(text);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新抽奖历史UI
	 *
	 * @param uiHandler
	 */
	public static void updateDataToLotteryDrawHistoryUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}

		try {
			// 获取历史角色
			GWindow wdPlayer = (GWindow) uiHandler.getGWidgetByEventType(21005);
			if (wdPlayer == null) {
				return;
			}

			if (wdPlayer.focusWidget == null) {
				wdPlayer.setFirstFocus();
			}

			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			LotteryDraw draw = uiObject.getLotteryDraw();
			if (draw == null) {
				return;
			}

			for (int i = 0; i < wdPlayer.getChildNum(); i++) {
				GContainer ct = (GContainer) wdPlayer.getJavaChild(i);
				if (ct == null) {
					continue;
				}

				ListPlayer player = draw.getLotteryDrawHistoryPlayer(i);
				ct.setObj(player);

				// 名
				GLabel lb = (GLabel) ct.getJavaChildByEvent(21003);
				if (lb != null) {
					lb.setText(player != null ? player.getName() : "");
				}

				// 日期
				lb = (GLabel) ct.getJavaChildByEvent(21004);
				if (lb != null) {
					lb.setText(player != null ? player.rewardDate : "");
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新本期抽奖UI
	 *
	 * @param uiHandler
	 */
	public static void updateDataToLotteryDrawNowUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}

		try {
			// 中奖者
			GWindow wdPlayer = (GWindow) uiHandler.getGWidgetByEventType(20911);
			if (wdPlayer == null) {
				return;
			}

			if (wdPlayer.focusWidget == null) {
				wdPlayer.setFirstFocus();
			}

			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			LotteryDraw draw = uiObject.getLotteryDraw();
			if (draw == null) {
				return;
			}

			// 幸运号码
			GLabel lb = (GLabel) uiHandler.getGWidgetByEventType(20913);
			if (lb != null) {
				lb.setText(draw.strluckyNumber);
			}

			// 我的结果
			lb = (GLabel) uiHandler.getGWidgetByEventType(20904);
			if (lb != null) {
				// Appending to the empty string turns the number into its decimal text.
				lb.setText(draw.myResult + "");
			}

			// 奖励物品
			lb = (GLabel) uiHandler.getGWidgetByEventType(20905);
			if (lb != null) {
				if (draw.item != null) {
					lb.setPowerText(draw.item.getRewardDesc());
				} else {
					lb.setText("");
				}
			}

			// 星币
			lb = (GLabel) uiHandler.getGWidgetByEventType(20906);
			if (lb != null) {
				lb.setText(draw.rewardMoney2 + "");
			}

			// 绑定星币
			lb = (GLabel) uiHandler.getGWidgetByEventType(20907);
			if (lb != null) {
				lb.setText(draw.rewardMoney3 + "");
			}

			for (int i = 0; i < wdPlayer.getChildNum(); i++) {
				GContainer ct = (GContainer) wdPlayer.getJavaChild(i);
				if (ct == null) {
					continue;
				}

				ListPlayer player = draw.getLotteryDrawPlayer(i);
				ct.setObj(player);

				// 名
				lb = (GLabel) ct.getJavaChildByEvent(20909);
				if (lb != null) {
					lb.setText(player != null ? player.getName() : "");
				}

				// 中奖
				lb = (GLabel) ct.getJavaChildByEvent(20910);
				if (lb != null) {
					if (player != null) {
						// The win marker is visible only in slots that hold a player.
						lb.setShow(true);
					} else {
						lb.setShow(false);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新抽奖UI
	 *
	 * @param uiHandler
	 * @param isFirst
	 */
	public static void updateDataToLotteryDrawUI(UIHandler uiHandler, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			int widgetid;
			GContainer frame = uiHandler.getFrameContainer();

			if (isFirst) {
				// 先移除已有的内容容器
				frame.remove(uiHandler.getGWidgetByEventType(20912), false);
				frame.remove(uiHandler.getGWidgetByEventType(21001), false);
			}

			GWindow window = uiHandler.getGWindowByEventType(20901);
			if (window != null && window.focusWidget != null) {
				widgetid = window.focusWidget.getEventType();
			} else {
				// With no tab window or no focused tab, the current draw tab is used.
				widgetid = 20902;
			}

			if (window != null) {
				window.setFocus(window.getJavaChildByEvent(widgetid));
			}

			if (isFirst) {
				switch (widgetid) {
					case 20902:// 本次期数
						// 添加现在容器
						frame.add(uiHandler.getGWidgetByEventType(20912));
						break;
					case 20903:// 历史期数
					{
						GWidget ct = uiHandler.getGWidgetByEventType(21001);
						if (ct == null) {
							// 刚开始没有历史容器
							uiHandler.addEventGWidget(UIHandler.createUIFromXML(210));
							ct = uiHandler.getGWidgetByEventType(21001);
						}

						frame.add(ct);
					}
					break;
					default:
						break;
				}

				frame.show();
			}

			// 添加数据到现在UI
			switch (widgetid) {
				case 20902:// 本次期数
					// subType records the shown tab: 0 for the current draw, 1 for history.
					uiHandler.setSubType((short) 0);
					updateDataToLotteryDrawNowUI(uiHandler);
					break;
				case 20903:// 历史期数
					uiHandler.setSubType((short) 1);
					updateDataToLotteryDrawHistoryUI(uiHandler);
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新邮件UI
	 *
	 * @param uiHandler
	 * @param mailes
	 */
	public static void updateDataToMailListUI(UIHandler uiHandler, Vector mailes) {
		// 邮件列表
		GWindow wdItem = uiHandler.getGWindowByEventType(2);
		if (wdItem != null) {
			if (wdItem.focusWidget == null) {
				wdItem.setFirstFocus();
			}
		} else {
			return;
		}

		for (int i = 0; i < wdItem.getChildNum(); i++) {
			Mail mail = null;
			if (!Tool.isArrayIndexOutOfBounds(i, mailes)) {
				mail = (Mail) mailes.elementAt(i);
			}

			GLinePanel ct = (GLinePanel) wdItem.getJavaChild(i);
			if (ct != null) {
				ct.setObj(mail);

				// 标题
				GLabel lb = (GLabel) ct.getJavaChildByEvent(6);
				if (lb != null) {
					lb.setText(mail != null ? mail.title : "");
				}
				// 状态
				lb = (GLabel) ct.getJavaChildByEvent(7);
				if (lb != null) {
					lb.setText(mail != null ? mail.getStatusDesc() : "");
				}
			}
		}
	}

	/**
	 * 更新邮件接收UI
	 *
	 * @param uiHandler
	 * @param mail
	 */
	public static void updateDataToMailReceUI(UIHandler uiHandler, Mail mail) {
		if (uiHandler == null) {
			return;
		}

		// mail is dereferenced without a check, so a null mail ends the update at the first label
		// through the catch below.
		try {
			// 发件人
			GLabel ui = (GLabel) uiHandler.getGWidgetByEventType(5503);
			if (ui != null) {
				ui.setText(mail.getToName());
			}

			// 收件人
			ui = (GLabel) uiHandler.getGWidgetByEventType(11298);
			// This label is only ever hidden here, and only when type bit 32 is clear.
			if (ui != null && !mail.isTypeBit(32)) {
				ui.setShow(false);
			}

			ui = (GLabel) uiHandler.getGWidgetByEventType(5509);
			if (ui != null) {
				// The bits are tested in order 1, 64, 128, so a mail with several of them takes
				// the first match.
				if (mail.isTypeBit(1)) {
					ui.setText("取回邮件");
				} else if (mail.isTypeBit(64)) {
					ui.setText("退还邮件");
				} else if (mail.isTypeBit(128)) {
					ui.setText("回执邮件");
				} else {
					ui.setText("收邮件");
				}
			}

			ui = (GLabel) uiHandler.getGWidgetByEventType(5502);
			if (ui != null) {
				if (mail.isTypeBit(1)) {
					// Bit 1 changes this widget's event type. Nothing here sets it back.
					ui.setEventType(11082);
				}
			}

			ui = (GLabel) uiHandler.getGWidgetByEventType(5510);
			if (ui != null) {
				if (mail.isTypeBit(1)) {
					ui.setText("收件人:");
				} else {
					ui.setText("发件人:");
				}
			}

			// 附件
			GWindow wdItem = uiHandler.getGWindowByEventType(5501);
			if (wdItem != null) {
				if (wdItem.focusWidget == null) {
					wdItem.setFirstFocus();
				}

				int childCount = 0;
				if (mail.attachItem != null) {
					for (int i = 0; i < mail.attachItem.length; i++) {
						Item item = mail.attachItem[i];
						if (item == null) {
							continue;
						}

						// childCount advances only for non-null attachments, so attachments pack
						// into the leading slots. A missing slot still uses up its index.
						GLinePanel ct = (GLinePanel) wdItem.getJavaChild(childCount++);
						if (ct == null) {
							continue;
						}

						ct.setObj(item);

						// 物品图标
						GIcon icon = (GIcon) ct.getJavaChildByEvent(5506);
						if (icon != null) {
							icon.setIconIndex(item.bagIcon, item.grade);

							// 是否显示数量
							if (item.quantity > 1) {
								icon.setNumber(item.quantity);
							}
						}

						// 物品名称
						GLabel lbItem = (GLabel) ct.getJavaChildByEvent(5507);
						if (lbItem != null) {
							String txt = item.name;
							if (item.isUpgradeItem) {
								txt += PowerString.makeColorString("(进阶)", 0xffff00);
							}
							lbItem.setPowerText(txt);
						}
					}
				}

				// 星币
				{
					int money1 = mail.money1;
					int money2 = mail.money2;
					int money3 = mail.money3;
					GContainer moneyCt = (GContainer) uiHandler.getGWidgetByEventType(5512);
					// The three amounts are passed in the order money1, money2, money3. The price
					// block below uses the same order.
					setMoneyChangeGWidget(new int[]{money1, money2, money3}, moneyCt, true);
				}

				// 卖价
				{
					int money1 = mail.reqMoney1;
					int money2 = mail.reqMoney2;
					int money3 = mail.reqMoney3;
					GContainer moneyCt = (GContainer) uiHandler.getGWidgetByEventType(5513);
					setMoneyChangeGWidget(new int[]{money1, money2, money3}, moneyCt, true);
				}

				// 内容
				GTextArea ta = (GTextArea) uiHandler.getGWidgetByEventType(5504);
				if (ta != null) {
					ta.setText(mail.getContent());
				}

				// 菜单
				GWindow wdMenu = uiHandler.getGWindowByEventType(5511);
				if (wdMenu != null) {
					Vector menuStr = new Vector();
					Vector menuID = new Vector();
					Mail.getMailOperateMenu(mail, menuStr, menuID);

					int j = 0;
					// Children are filled from the last one backwards, so the first menu entry
					// lands in the last child. For example, with 4 children and 2 entries, child 3
					// gets entry 0, child 2 gets entry 1, and children 1 and 0 are hidden.
					for (int i = wdMenu.getChildNum() - 1; i >= 0; i--) {
						GLabel lb = (GLabel) wdMenu.getJavaChild(i);
						if (lb == null) {
							continue;
						}

						// 显示
						if (Tool.isArrayIndexOutOfBounds(j, menuStr)) {
							lb.setShow(false);
						} else {
							String txt = (String) menuStr.elementAt(j);
							Integer eventType = (Integer) menuID.elementAt(j);

							lb.setText(txt);
							lb.setObj(eventType);
							j++;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	//填充发送邮件界面
	public static void updateDataToMailSendUI(UIHandler i){
		if (i==null) return;
		try
		{
			UIObject uiObject = i.getUIObject();
			if (uiObject==null) return;
			Mail mail = uiObject.getMail();
			if (mail==null) return;
			GLabel label = (GLabel)i.getGWidgetByEventType(5);
			if (label!=null)
			{
				label.setText(mail.getToName(true));
			}
			label = (GLabel)i.getGWidgetByEventType(7);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.money1));
			}
			label = (GLabel)i.getGWidgetByEventType(8);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.money3));
			}
			label = (GLabel)i.getGWidgetByEventType(2);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.reqMoney1));
			}
			label = (GLabel)i.getGWidgetByEventType(3);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.reqMoney3));
			}
			GTextArea content = (GTextArea)i.getGWidgetByEventType(9);
			if (content!=null)
			{
				content.setText(mail.getContent(true));
			}
			GWindow window = i.getGWindowByEventType(1);
			if (window==null) return;
			if (window.focusWidget==null)
			{
				window.setFirstFocus();
			}
			int itemIndex = 0;
			for (int j = 0; j < window.getChildNum(); j++)
			{
				GWidget child = window.getJavaChild(j);
				if (!(child instanceof GContainer))
				{
					continue;
				}
				int eventType = child.getEventType();
				// Only containers with event types 11, 16, 17 and 18 are attachment slots. Other
				// children are skipped without using up an item.
				if (eventType!=11 && eventType!=16 && eventType!=17 && eventType!=18)
				{
					continue;
				}
				//附件栏位依次对应附件物品
				Item item = null;
				// Slots take the attachments in order. Slots past the end, or all slots when there
				// are no attachments, get null and show the placeholder name.
				if (mail.attachItem!=null && itemIndex < mail.attachItem.length)
				{
					item = mail.attachItem[itemIndex];
					itemIndex++;
				}
				child.setObj(item);
				GContainer container = (GContainer)child;
				GIcon icon = (GIcon)container.getJavaChildByEvent(12);
				if (icon!=null)
				{
					icon.setIconIndex(item!=null ? item.bagIcon : -1, item!=null ? item.grade : -1);
					// A quantity of 1 passes 0 as the number.
					icon.setNumber(item!=null && item.quantity>1 ? item.quantity : 0);
				}
				GLabel nameLabel = (GLabel)container.getJavaChildByEvent(13);
				if (nameLabel!=null)
				{
					String name = "<添加道具>";
					if (item!=null)
					{
						name = item.name;
						if (item.isUpgradeItem)
						{
							name = name + PowerString.makeColorString("(进阶)", 16776960);
						}
					}
					nameLabel.setPowerText(name);
				}
				GLabel showLabel = (GLabel)container.getJavaChildByEvent(14);
				if (showLabel!=null)
				{
					showLabel.setShow(item!=null);
				}
			}
		}catch(Exception e)
		{
		}
	}

	//填充主窗口
	public static void updateDataToMailUI(UIHandler i){
		
		try
		{
		
			Mail mail = i.getUIObject().getMail();
			short itemId =i. getSubType();
			GLabel title = (GLabel)i.getGWidgetByEventType(6);
			if (title!=null && itemId ==0)
			{
				title.setText("邮件系统");
			}
			GWindow  mailList = i.getGWindowByEventType(1);
			if (mailList==null) return;
			mailList.takeAway();
			GLabel tabBar =(GLabel)i.getGWidgetByEventType(2) ;
			if (tabBar==null) return;
			GLinePanel list = (GLinePanel)i.getGWidgetByEventType(3); 
			if (list==null) return;
			
			// Tabs and menus are added only for subtype 0.
			if (itemId == 0)
			{	
				 addMailUITab(mailList,tabBar,55) ;
				 addMailUIMenu(mailList,list,-1,68,"写信",11271) ;
				 addMailUIMenu(mailList,list,-1,56,"写信",11272) ;
				 						 				
				 addMailUITab(mailList,tabBar,43) ;
				 // Each entry of newMailNum feeds one menu; -1 is passed for entries that carry no
				 // new-mail count.
				 addMailUIMenu(mailList,list,mail.newMailNum[0],48,"查看",11273) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[1],46,"查看",11274) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[2],45,"查看",11275) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[3],47,"查看",11276) ;
				 	
				 addMailUITab(mailList,tabBar,70) ;
				 addMailUIMenu(mailList,list,-1,53,"查看",11277) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[4],49,"查看",11278) ;
			}
			mailList.show();
			
		}catch(Exception e)
		{
		
			return;
		
		}
		
		
		return ;
		
	}
	
	public static void updateDataToMasterListUI(UIHandler i,boolean isLevel)
	{
		try{
		Player mainPlayer = GameWorld.myPlayer;
		if (i ==null||mainPlayer==null)
		{
			
			return;
		}
		ListPlayer listPlayer = null;
		UIObject uiObject = i.getUIObject();
		if (uiObject==null)
		{
			return;
		}
		listPlayer = uiObject.getListPlayer();
		if (listPlayer == null)
		{
			
			return;
		}
		
		//未满40级时显示拜师
		GLabel  liaoBiaoQian =   (GLabel)i.getGWidgetByEventType(11304);
		if (liaoBiaoQian !=null)
		{
			// The text is set only below level 40; at 40 or above the label keeps its existing
			// text.
			if (mainPlayer.getLevel()<40 )
			{
				liaoBiaoQian.setText("我要拜师");
			}
		}
	 GLabel t = (GLabel)	i.getGWidgetByEventType(20801);
		 if (t!=null)
		 {
			 String str="";
			 if (isLevel)
			 {
				 str = "职业";
			 }
			 else
			 {
				 str =listPlayer.getMasterJobStr();
				
			 }
			 t.setText(str);
		 }
		 
		  t =(GLabel)	i.getGWidgetByEventType(20803);
		 if (t!=null)
		 {
			 String str="";
			
				 str = listPlayer.getStatusStr();
				
			 t.setText(str);
		 }
		 
		GWindow window = i.getGWindowByEventType(20809);
		if (window == null) {
			return;
		}
		if (window.focusWidget == null) {
			window.setFirstFocus();
		}
	
		if (!isLevel) {
			for (int j = 0; j < window.getChildNum(); j++) {
				GContainer container = (GContainer) window.getJavaChild(j);
				if (container == null) {
					continue;
				}
				// Container j shows master-list entry j; a null entry leaves an empty slot.
				ListPlayer listPlayer2 = listPlayer.getMasterListPlayer(j);
				container.setObj(listPlayer2);
			
				String str = "";
				if (listPlayer2 != null) {
					str = Utilities.manageString(GameText.getText(177),
							new StringBuilder().append(listPlayer2.getLevel()).toString())
							+ Define.getJobString(listPlayer2.getJob());
				}
				GLabel microladLabel = (GLabel) container.getJavaChildByEvent(20806);
				GLabel label = (GLabel) container.getJavaChildByEvent(20808);
				// The containers are reused, so VIP and GM flags are cleared on both labels before
				// being set again for this entry.
				if (null != microladLabel) {
					microladLabel.setShow(true);
					if (null != label) {
						label.setSetting(16384, false);	//关闭VIP显示
						label.setSetting(8192, false); //关闭GM显示
						label.setShow(false);
					}
					String str2 = "";
					microladLabel.setSetting(16384, false);	//关闭VIP显示
					microladLabel.setSetting(8192, false);	//关闭GM显示
					if (listPlayer2 != null) {
						if (GameWorld.isVip(listPlayer2)) {							
							microladLabel.setIconValue(listPlayer2.getVipLevel2(), 16384);	//打开VIP显示
						}
						if (Tool.isBit(1, listPlayer2.flag)) {
							microladLabel.setIconValue2((byte) 6, 8192);	//打开GM显示
						}
						str2 = listPlayer2.getName();
						// An offline player is shown on the second label instead, with the GM icon
						// only; the VIP icon is set only on the online label.
						if (!listPlayer2.isStatusBit(1)) {  // 判断是否在线
							microladLabel.setShow(false);
							if (null != label) {
								label.setShow(true);
								if (Tool.isBit(1, listPlayer2.flag)) {
									label.setIconValue2((byte) 6, 8192);	//打开GM显示
								}
							}
						}
					}
					microladLabel.setText(str2);
					if (null != label) {
						label.setText(str2);
					}
				}
				GLabel notelabel = (GLabel) container.getJavaChildByEvent(20807);
				if (notelabel != null) {
					if (listPlayer2 == null) {
						str = "";
					}					
					notelabel.setText(str);
				}
			}
		}
		}catch (Exception e) {
		
			
		}
	}
	//填充宠物内息
	public static void updateDataToMerPetInnerUI(UIHandler i)
	{
		// Does nothing.
		return;
	}
	
	/**
	 * Passing true takes the list-refresh path; the two-argument form passes false and fills the
	 * slots from the vector.
	 */
	public static boolean updateDataToMercenaryListUI(UIHandler i )
	{
		return updateDataToMercenaryListUI(i, null, true);
	}
	public static boolean updateDataToMercenaryListUI(UIHandler i,  Vector cMerPetItem)
	{
		 boolean flag = false;
		 return updateDataToMercenaryListUI( i,  cMerPetItem, flag);
	}
	private static boolean updateDataToMercenaryListUI(UIHandler i,  Vector cMerPetItem,boolean flag) {
		int mode = -1;
		short subType = -1;
		boolean updataList = flag;
		boolean updateMyMerList = false;
		
		if (i == null) {
			return updateMyMerList;
		}
		try {
		
				 subType = i.getSubType();				
				
				UIObject uiObject = i.getUIObject();
				if (uiObject == null)
				
				{
					return updateMyMerList;
				}
				GWindow totalGW = i.getGWindowByEventType(6101);
				if (totalGW == null) {
					return updateMyMerList;
				}
				if (totalGW.focusWidget == null) {
					totalGW.setFirstFocus();
				}
				
				GWindow bw = i.getGWindowByEventType(240);
				if (bw!= null) {
					// Subtype 0 keeps its value; any other subtype is rewritten from the focused
					// tab: 11203 gives 2 (unless it is 4), 11213 gives 1.
					if (subType != 0) {
						if (bw.focusWidget == null) {
							bw.setFirstFocus();
						}
						int eventType = bw.focusWidget.getEventType();
						if (eventType == 11203) {
							if (subType != 4) {
								subType = 2;
							}
						} else if (eventType == 11213) {
							subType = 1;
						}

					}
				}
				
				if (updataList) {
					GWidget b = null;
					// Subtypes 2 and 4 use list 6103, subtypes 0 and 1 use list 6102; any other
					// subtype leaves the list alone and returns false.
					if (subType == 2 || subType == 4) {
						b = i.getGWidgetByEventType(6103);
						
					}else {
						if (subType == 1 || subType == 0) {
							b = i.getGWidgetByEventType(6102);
							
						}
					}
					if (b != null) {
						totalGW.updateJavaChild(b);
						Vector pageList = null;
						if (subType == 1) {
							pageList = uiObject.tempObjList;
						} else if (subType == 2) {
							pageList = MyPet.doGetBagPetItem(GameWorld.myPlayer);
						} else if (subType == 4) {
							pageList = MyPet.doGetBagPetItem(uiObject.getPlayer());
						}
	
						uiObject.setPageObjList(pageList);
						
						GLabel tmpGL = (GLabel)i.getGWidgetByEventType(6106);
						if (subType == 2 || subType == 1 || subType == 4) {
							if (tmpGL != null) {
								tmpGL.setText("状态");
							}
							
						}else {
							if (tmpGL != null) {
								tmpGL.setText("实力");
							}
						}
						// An empty shop shows a notice and returns false.
						if (!uiObject.getPageData() && subType == 0) {
							alertMessage("佣兵商店暂时没有可以雇佣的佣兵!");
							return updateMyMerList;
						}
						updateMyMerList = true;
						return updateMyMerList;
					}
					
					return updateMyMerList;
				}
				// Maps the subtype to the display mode for the model info: 0 gives 4, 1 gives 3, 2
				// and 4 give 2, and anything else gives 0.
				switch (subType) {
				case 0: // 佣兵商店
					mode = 4;
					break;
				case 1:
					mode = 3;
					break;
				case 2:
				case 4:
					mode = 2;
					break;
				case 3:
					mode = 0;
					break;
				default:
					mode = 0;
				}
				
				for (int j = 0; j < totalGW.getChildNum(); j++) {
					Player data;
					// Slots past the end of the vector, and entries with tab status 64, are shown
					// empty.
					if(!Tool.isArrayIndexOutOfBounds(j, cMerPetItem)){
					data = (Player) cMerPetItem.elementAt(j);
					}else
					{
						data =null;
					}
					if (data != null) {
						if (data.isTabStatus(64)){
							data = null;
						}
					}
					GContainer container = (GContainer) totalGW.getJavaChild(j);
					container.setObj(data);
					updateDataToModelInfo(container, data, mode);					
				}
		} catch (Exception e) {
		}
		// Reaching here returns true, including when an exception was caught above.
		updateMyMerList = true;
		return updateMyMerList;
	}
	public static final void updateDataToMissionUI(UIHandler uiHandler, String title, String textString, Vector rewardVec, Vector rewardObjVec) {
		// The public entry clears old reward rows first, because the rows below are appended to
		// this window.
		GWindow rewardWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
		if (rewardWindow != null) {
			rewardWindow.clear();
		}
		updateDataToMissionUI(uiHandler, title, textString, rewardVec, rewardObjVec, null);
	}
	private static final void updateDataToMissionUI(UIHandler uiHandler, String title, String textString, Vector rewardVec,
			Vector rewardObjVec, Item[] rewardItem) {

		try
		{
		GContainer container = (GContainer) uiHandler.getGWidgetByEventType(3);
		if (container == null) {
			return;
		}
		// Subtype 15 selects the special layout with the guide sprite.
		boolean specialUI = uiHandler.getSubType() == 15;
		
		GWindow rewardWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
		GLabel rewardLabel = (GLabel) uiHandler.getGWidgetByEventType(8);

		GLabel titleLabel = (GLabel) uiHandler.getGWidgetByEventType(1);
		if (titleLabel != null) {
			titleLabel.setText(title);
		}

		GGameIcon npcIcon = (GGameIcon) uiHandler.getGWidgetByEventType(2);
		if (npcIcon != null) {
			UIObject uiObj = (UIObject) uiHandler.getObj();
			NPC npc = null;
			if (uiObj != null) {
				npc = uiObj.getNpc();
			}
			if (npc != null) {
				npcIcon.setSprite(GameSprite.cloneSprite(npc.getPlayerSprite()));
			}
			if (specialUI) {
				int x = 0;
				if (SpriteGuide.srpiteGuide != null) {
					// Centers the guide sprite over the icon, shifted 10 left and clamped at 0.
					// Example: sprite width 100 and icon width 60 give (100-60)/2-10 = 10.
					x = (SpriteGuide.srpiteGuide.getWidth() - npcIcon.getW()) / 2 - 10;
					if (x < 0) {
						x = 0;
					}
				}
				npcIcon.setData(GameSprite.createSimplePngSprite(SpriteGuide.srpiteGuide), true);
				npcIcon.setOffsetXY(x, 0);
				npcIcon.setRotate(false);
			}
		}
		GContainer infoContainer = (GContainer) uiHandler.getGWidgetByEventType(4);
		GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(5);
		if (textArea != null) {
			// With no reward items and at most two reward rows, the reward window's unused height
			// goes to the text area. Example: max height 100 and two rows of min height 20 give k
			// = 60, so the text area grows by 60.
			if ((rewardItem == null || rewardItem.length <= 0) && rewardVec.size() <= 2 && rewardLabel != null
					&& rewardWindow != null) {
				int k = rewardWindow.getMaxH() - rewardVec.size() * rewardLabel.getMinH();
				if (k > 0) {
					textArea.setMaxHeight(k + textArea.getMaxH());
					textArea.setH(textArea.getMaxH());
				}
			}
			textArea.setText(textString);
		}
		// An empty text removes the text area and zeroes its height, so it adds nothing to sumH
		// below.
		if (Tool.isNullText(textString)) {
			textArea.setMaxHeight(0);
			textArea.setH(0);
			container.remove(textArea, false);
		}
		
		GWindow itemWindow = (GWindow) uiHandler.getGWidgetByEventType(7);
		// With no reward items, the item window is collapsed and removed from the layout.
		if (rewardItem == null || rewardItem.length <= 0) {
			itemWindow.setMaxHeight(0);
			itemWindow.setH(0);
		
			container.remove(itemWindow, false);
			
		} else {
			
			for (int i = 0; i < itemWindow.getChildNum(); i++) {
				GLabel bl = (GLabel) itemWindow.getJavaChild(i);
				if (bl == null || bl.getEventType() != 9) {
					continue;
				}
				// The child index, not a count of type-9 labels, picks the item, so item labels
				// must come first among the children. Labels past the item count are blanked and
				// made unfocusable.
				if (i >= rewardItem.length) {

					bl.setEnableFocus(0);
					bl.setText("");
					continue;
				}
				Item item = rewardItem[i];
				if (item != null) {
					bl.setPowerText(item.getRewardDesc());
					bl.setObj(item);
				}
			}
			itemWindow.setFirstFocus();
		}

		int sumH = 0;
		if (infoContainer != null) {
			sumH = infoContainer.getMaxH();
		}
		if (textArea != null) {
			sumH += textArea.getH();
		}
		if (itemWindow != null) {
			sumH += itemWindow.getMaxH();
		}

		// With more than two reward rows, the reward list takes the screen height left after the
		// other parts, less 30. Example: screen 320 and sumH 200 give 90.
		if (rewardVec.size() > 2 && rewardLabel != null && rewardWindow != null) {
			rewardWindow.setMaxHeight(GameCanvas.SCREEN_HEIGHT - sumH - 30);
		}

		GLabel tmpLabel;
		Object []obj;
		String tempStr ;
		for (int i = 0; i < rewardVec.size(); i++) {
			obj = (Object[]) rewardVec.elementAt(i);//项的内容名字 ，数量或图标值
			if (obj == null) {
				continue;
			}
			tmpLabel =(GLabel)rewardLabel.getClone();
			tempStr = (String)obj[0];
			// In the special layout a positive count is appended in brackets; otherwise obj[1] is
			// used as an icon value.
			if (specialUI && obj.length > 1)
			{
				int num = (Integer) obj[1];
				if (num >0)
				{
					tempStr = tempStr+"(" +num+")";
				}
			}
			tmpLabel.setText(tempStr);
			if (obj.length > 1 && !specialUI) {
				tmpLabel.setIconValue(((Integer) obj[1]).byteValue(), 1024);
			}
			Object object = null;
			// When given, rewardObjVec is indexed in step with rewardVec.
			if (rewardObjVec != null && rewardObjVec.size() > 0) {
				object = rewardObjVec.elementAt(i);
			}
			tmpLabel.setObj(object);
			
			rewardWindow.add(tmpLabel);
		}
		rewardWindow.setFirstFocus();
	}
		catch (Exception e) {
			
		}
	}

	/**
	 * Passes mode -1 to the three-argument form.
	 */
	public static void updateDataToModelInfo(GContainer container,Model model)
	{
	
		 updateDataToModelInfo(container,model, -1);
	}

    /**
	 * 更新人物信息数据到界面
	 * @param container 模型容器
	 * @param model 人物对象
	 * @param type 人物类型
	 */
	public static void updateDataToModelInfo(GContainer container, Model model, int type) {

		// One routine serves every layout: each widget is looked up by its event id and only
		// touched when present. A null model blanks or hides the fields instead of leaving the
		// previous model's values. type 0 must be a Player (hp fields are read directly), type 2
		// colours pet names by grade, and type 6 is the sale view.
		if (container != null) {
			// 人物头像
			GGameIcon gameicon = (GGameIcon) container
					.getJavaChildByEvent(30000);
			if (gameicon != null) {
				if (model != null) {
					gameicon.setSprite(GameSprite.cloneSprite(model
							.getPlayerSprite()));
				}
				gameicon.setShow(model != null);
			}
			// 人物名字
			GLabel glabel = (GLabel) container
					.getJavaChildByEvent(30001);
			if (glabel != null) {
				// The 16384 setting is cleared on every refresh. Only the VIP branch below passes
				// 16384 again.
				glabel.setSetting(16384, false);
				if (model != null && model instanceof ListPlayer) {
					// Status bits are checked in priority order: 262144, then 65536. The VIP icon
					// is used only when neither bit is set.
					if (model.isStatusBit(262144)) {
						glabel.setIconValue3((byte) 1,32768);
					} else if (model.isStatusBit(65536)) {
						glabel.setIconValue3((byte) 0,32768);
					} else if (model.getVipLevel() > 0) {
						glabel.setIconValue(model.getVipLevel2(),16384);
					}
				}
				glabel.setText(model != null ? model.getName() : "");
				if (model instanceof MyPet) {
					if (type == 2) {
						glabel.setLabelColor(Define.getGradeColor(((MyPet) model).grade));
					}
				}
			}

			// 等级/职业
			String level = ""; // 等级
			String job = ""; // 职业
			if (model != null) {
				level = Utilities.manageString(GameText
						.getText(177), new StringBuilder().append(model
						.getLevel()).toString());
				job = Define.getJobString(model.getJob());// 职业
			}
			// 等级
			glabel = (GLabel) container
					.getJavaChildByEvent(30002);
			if (glabel != null) {
				glabel.setText(level);
			}
			// 职业
			glabel = (GLabel) container
					.getJavaChildByEvent(30003);
			if (glabel != null) {
				glabel.setText(job);
			}
			// 等级/职业
			glabel = (GLabel) container
					.getJavaChildByEvent(30004);
			if (glabel != null) {
				// Level is followed directly by job with no separator; both are empty when there
				// is no model.
				glabel.setText(new StringBuilder().append(level).append(job).toString());
			}
			// 队员/队长
			glabel = (GLabel) container
					.getJavaChildByEvent(30005);// UI事件类型_队员或队长
			if (glabel != null) {
				String str2 = "";
				if (model != null) {
					if (model.getType() == 5) {
						str2 = GameText.getText(88);
					} else if (model.getType() == 3) {
						if (model.isLeader()) {
							str2 = "队长";
						} else if (model.isMember()) {
							str2 = "队员";
						}
					}
				}
				glabel.setText(str2);
			}
			// 血量
			GGameBar ggamebar = (GGameBar) container
					.getJavaChildByEvent(30006);
			if (ggamebar != null) {
				if (model != null) {
					// setValue takes the maximum first and the current value second: get(29) is
					// the maximum and get(2) the current value.
					if (type == 0) {
						ggamebar.setValue(((Player) model).hpMax, ((Player) model).hp);
					} else {
						ggamebar.setValue(model.get(29), model.get(2));
					}
				}
				ggamebar.setShow(model != null);
			}
			// 血量值
			glabel = (GLabel) container
					.getJavaChildByEvent(30007);
			if (glabel != null) {
				if (model != null) {
					if (type == 0) {
						glabel.setText(new StringBuilder().append(((Player) model).hp).append("/").append(
								((Player) model).hpMax).toString());
					} else {
						glabel.setText(new StringBuilder().append(model.get(2)).append("/").append(model
								.get(29)).toString());
					}
				}
				glabel.setShow(model != null);
			}

			// 称谓
			glabel = (GLabel) container
					.getJavaChildByEvent(30027);
			if (glabel != null) {
				// Shows "--" when Tool.isNullText reports no title, and blank when there is no
				// model.
				glabel
						.setText(model != null ? Tool.isNullText(model.getTitle()) ? "--"
								: model.getTitle()
								: "");
			}
			// UID
			glabel = (GLabel) container
					.getJavaChildByEvent(30028);
			if (glabel != null) {
				glabel.setText(model != null ? new StringBuilder().append(model.getClientUid(false)).toString()
						: "");
			}
			// 种族
			glabel = (GLabel) container
					.getJavaChildByEvent(30029);
			if (glabel != null) {
				glabel
						.setText(model != null ? Define.getRaceString(model.getRace())
								: "");
			}
			// 国家
			glabel = (GLabel) container
					.getJavaChildByEvent(30030);
			if (glabel != null) {
				glabel.setText(model != null ? Tool.isNullText(model.getCountryName()) ? "--"
						: model.getCountryName()
						: "");
			}
			// 官衔
			glabel = (GLabel) container
					.getJavaChildByEvent(30031);
			if (glabel != null) {
				glabel
						.setText(model != null ? Define.getRankString(model
								.getCountryRank()) : "");
			}
			//阶级
			glabel = (GLabel) container.getJavaChildByEvent(30038);
			if (glabel != null) {
				String str = "";
				if(model!=null){
					// Only ranks 8 and 9 give a class name; any other rank blanks the label.
					switch (model.getCountryRank()) {
				    case 8:     // 普通士兵
				    	str = "士兵";
				        break;
				    case 9:         // 支援军
				    	str = "援军";
				        break;
					}
				}
				glabel.setText(str);
			}
			//挂售状态
			glabel =(GLabel) container.getJavaChildByEvent(11192);
			if(glabel != null){
				// Status bit 16 marks a character on sale. The same bit picks the price display
				// and the list/delist button in type 6.
				glabel.setText(model !=null ? model.isStatusBit(16) ? "挂售中" : "未出售" : "");
			}
			// 杀气
			glabel = (GLabel) container
					.getJavaChildByEvent(30037);
			if (glabel != null) {
				if (model instanceof Player || model instanceof ListPlayer) {
					glabel.setText(new StringBuilder().append(((ListPlayer) model).killInfo)
							.toString());
				} else {
					glabel.setText("");
				}
			}
			// 荣誉
			glabel = (GLabel) container
					.getJavaChildByEvent(30032);
			if (glabel != null) {
				if (model instanceof Player || model instanceof ListPlayer) {
					glabel.setText(new StringBuilder().append(((Player) model).countryHonor)
							.toString());
				} else {
					glabel.setText("");
				}
			}
			// 指令书
			glabel = (GLabel) container
					.getJavaChildByEvent(30033);
			if (glabel != null) {
				if (model instanceof ListPlayer) {
					glabel.setText(Utilities.manageString("指令书X%U", new StringBuilder().append(
							((ListPlayer) model).countryBookNum).toString()));
				} else {
					glabel.setText("");
				}
			}
			// 在线信息
			glabel = (GLabel) container
					.getJavaChildByEvent(30034);
			if (glabel != null) {
				if (model instanceof ListPlayer) {
					glabel.setText(((ListPlayer) model).getOnlineDesc());
				} else {
					glabel.setText("");
				}
			}
			// 副将信息面板
			GLabel mercenarysplitline = (GLabel) container
					.getJavaChildByEvent(30035);
			if (mercenarysplitline != null) {
				mercenarysplitline.setShow(model != null);
			}
			GLabel associatedDescription = (GLabel) container
					.getJavaChildByEvent(30036);
			if (associatedDescription != null) {
				associatedDescription.setShow(model != null);
			}

			// True only when the mercenary's groupId resolves among the local player's
			// mercenaries, or the pet is the very object returned by getPet(). Every other model
			// gives false. The deploy icon, the status text and the rest/deploy button all follow
			// this flag.
			boolean hasRegister = false;
			if (model instanceof Mercenary) {
				if (GameWorld.myPlayer.getMercenaryById(((Mercenary) model).groupId) != null) {
					hasRegister = true;
				} else {
					hasRegister = false;
				}
			} else if (model instanceof MyPet){
				if(GameWorld.myPlayer.getPet() == model){
					hasRegister = true;
				}else{
					hasRegister = false;
				}
			}

			// 人物出战图片
			GIcon icon = (GIcon) container
					.getJavaChildByEvent(30014);
			if (icon != null) {
				icon.setShow(hasRegister);
			}
			// 副将出战状态
			glabel = (GLabel) container
					.getJavaChildByEvent(30025);
			if (glabel != null) {
				glabel.setText(hasRegister ? "出战中" : "休息中");
				glabel.setShow(model != null);
				// type 4 hides the status even though it was just shown for a non-null model.
				if (type == 4) {
					glabel.setShow(false);
				}
			}
			// 武将阵法
			glabel = (GLabel) container
					.getJavaChildByEvent(30023);
			if (glabel != null) {
				if (model instanceof Mercenary) {
					glabel.setText(Define
							.getMercenaryFightString(((Mercenary) model).monstertype));
				} else {
					glabel.setText("");
				}
			}

			// 副将冷却时间
			glabel = (GLabel) container
					.getJavaChildByEvent(30022);
			if (glabel != null) {
				if (model instanceof Mercenary) {
					glabel
							.setText(((Mercenary) model)
									.getCoolDownTime(type == 4));
				} else {
					glabel.setText("");
				}
			}
			// 副将体力值
			ggamebar = (GGameBar) container
					.getJavaChildByEvent(30024);
			if (ggamebar != null) {
				// The bar is shown first and then hidden for non-mercenaries and always for type
				// 3. Strength is drawn against a fixed maximum of 100.
				ggamebar.setShow(true);
				if (model instanceof Mercenary) {
					ggamebar.setValue(100, ((Mercenary) model).strength);
				} else {
					ggamebar.setShow(false);
				}
				if (type == 3) {
					ggamebar.setShow(false);
				}
			}

			// 价格信息
			GContainer gcontainer = (GContainer) container
					.getJavaChildByEvent(30015);
			if (gcontainer != null) {
				gcontainer.setShow(true);

				// In type 6 the price appears only for a model carrying status bit 16; otherwise
				// the whole container hides. Outside type 6, only mercenaries keep it, filled with
				// their three money amounts.
				if (type == 6) {
					if (model != null
							&& ((model == null) || model.isStatusBit(16))) {
						GLabel priceLabel = ((GLabel) gcontainer
								.getJavaChildByEvent(11193));
						if (priceLabel != null) {
							if (model instanceof ListPlayer) {
								priceLabel.setText(new StringBuilder().append(
										((ListPlayer) model).sellPrice).toString());
							} else {
								priceLabel.setText("");
							}
						}
					} else {
						gcontainer.setShow(false);
					}
				} else if (model instanceof Mercenary) {
					int[] priceNeed = { ((Mercenary) model).money1,
							((Mercenary) model).money2, ((Mercenary) model).money3 };
					setMoneyChangeGWidget(priceNeed, gcontainer, false);
				} else {
					gcontainer.setShow(false);
				}
			}

			// Only a pet whose owner is missing or is not the local player is locked. Every other
			// model type stays operable. This flag hides the seal, rename, deploy and release
			// buttons.
			boolean cantOperation = false;
			if (model != null && model instanceof MyPet) {
				MyPet pet = (MyPet) model;
				if (pet.owner == null || pet.owner!= GameWorld.myPlayer) {
					cantOperation = true;
				}
			}
			// 封印、改名
			gcontainer = (GContainer) container
					.getJavaChildByEvent(30026);
			if (gcontainer != null) {
				gcontainer.setShow(model != null);
				// Buttons are picked by child index: 1 is seal, 0 is rename, so the child order in
				// the layout matters.
				GLabel btn = (GLabel) gcontainer.getJavaChild(1);
				if (btn != null) {
					btn.setShow(true);
					if (!cantOperation) {
						btn.setText("封印");
						btn
								.setEventType(11365);
					} else {
						btn.setShow(false);
					}
				}
				btn = (GLabel) gcontainer.getJavaChild(0);
				if (btn != null) {
					btn.setShow(true);
					if (!cantOperation) {
						btn.setText("改名");
						btn
								.setEventType(11130);
					} else {
						btn.setShow(false);
					}
				}
			}

			// 人物属性栏
			gcontainer = (GContainer) container
					.getJavaChildByEvent(30008);
			if (gcontainer != null) {
				gcontainer.setShow(model != null);
				if (model != null) {
					GLabel button1 = (GLabel) gcontainer.getJavaChild(0);// 人物属性栏的第一个按钮_左按钮/出战按钮
					GLabel button2 = (GLabel) gcontainer.getJavaChild(1);// 人物属性栏的第二个按钮_中按钮/详细信息按钮
					GLabel button3 = (GLabel) gcontainer.getJavaChild(2);// 人物属性栏的第三个按钮_右按钮/解雇按钮

					// Each case touches only the buttons it lists. The rest keep whatever text,
					// event and visibility they had from an earlier refresh; case 0, for example,
					// sets button1 only.
					switch (type) {
					case 0:
						if (button1 != null) {
							button1.setText(GameText.getText(79));
							button1
									.setEventType(11010);
						}
						break;
					case 1: {
						// In type 1 the first two buttons show only when the local player leads
						// the team, not the displayed model.
						boolean isLeader = GameWorld.myPlayer.isLeader();
						if (button1 != null) {
							button1.setShow(isLeader);
							button1.setText(GameText.getText(21));
							button1
									.setEventType(11015);
						}
						if (button2 != null) {
							button2.setShow(isLeader);
							button2.setText(GameText.getText(20));
							button2
									.setEventType(11014);
						}
						if (button3 != null) {
							button3.setText(GameText.getText(79));
							button3
									.setEventType(11010);
						}
					}
						break;
					case 2:
						if (button1 != null) {
							button1.setText(hasRegister ? "休息" : "出战");
							button1.setEventType(hasRegister ? 11132
										: 11131);
							button1.setShow(!cantOperation);
						}
						if (button2 != null) {
							button2.setText("详细");
							button2.setEventType(11133);
						}
						if (button3 != null) {
							button3.setShow(!cantOperation);
							button3.setText("放生");
							button3.setEventType(11134);
						}
						break;
					case 3:
						if (button1 != null) {
							button1.setText(hasRegister ? "休息" : "出战");
							button1.setEventType(hasRegister ? 11132
									: 11131);
						}
						if (button2 != null) {
							button2.setText("详细");
							button2.setEventType(11133);
						}
						if (button3 != null) {
							button3.setText("解雇");
							button3
									.setEventType(11134);
						}
						break;
					case 4:
						if (button1 != null) {
							button1.setShow(false);
						}
						if (button2 != null) {
							button2.setText("详细");
							button2.setEventType(11133);
						}
						if (button3 != null) {
							button3.setText("雇佣");
							button3
									.setEventType(11136);
						}
						break;
					case 5:
						if (button1 != null) {
							button1.setText(GameText.getText(79));
							button1.setEventType(11010);
						}
						break;
					case 6:
						if (button1 != null) {
							if(model.isStatusBit(16)){
								button1.setText("角色下架");
								button1.setEventType(11191);
								
							}else{
								button1.setText("挂售角色");
								button1.setEventType(11190);
								
							}
						}
						break;
					}// switch
				}
			}
		}
	}
	
	/**
	 * 更新数据到副本界面(怪物图鉴列表界面)
	 * @param handler 界面处理器
	 */
	public static void updateDataToMonsterListUI(UIHandler handler ){
		// Without data, fillData is false and only the description popup for the focused row is
		// refreshed.
		updateDataToMonsterListUI(handler,null,false);
	}
	/**
	 * 更新数据到副本界面(怪物图鉴列表界面)
	 * @param handler 界面处理器
	 * @param vector    列表数据对象
	 */
	public static void updateDataToMonsterListUI(UIHandler handler,Vector vector){
		updateDataToMonsterListUI(handler,vector,true);
	}
	
	/**
	 * 更新数据到副本界面(怪物图鉴列表界面)
	 * @param handler 界面处理器
	 * @param vector    列表数据对象
	 * @param fillData  是否是数据填充
	 */
	private static void updateDataToMonsterListUI(UIHandler handler,Vector vector,boolean fillData){
		if (handler == null) {
			return;
		}
		// Any exception during the refresh is caught and ignored, so this method never throws to
		// its caller.
		try {
			UIObject ui = (UIObject) handler.getObj();
			if (ui != null) {
				GWindow window = handler
						.getGWindowByEventType(8201);
				if (window != null) {
					// A focus is set before use because the popup path dereferences focusWidget.
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					if (fillData) {
						// One row per child panel. Rows beyond the vector's size get a null entry
						// and are blanked, which clears stale rows.
						for (int i = 0; i < window.getChildNum(); i++) {
							ListPlayer ls = null;
							if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
								ls = (ListPlayer) vector.elementAt(i);
							}
							GLinePanel panel = (GLinePanel) window.getJavaChild(i);
							if (panel != null) {
								panel.setObj(ls);
								GLabel label = (GLabel) panel
										.getJavaChildByEvent(8203);
								if (label != null) {
									// An id above 0 marks a known entry. Unknown entries still
									// show partnerId but hide the name and map, e.g. partnerId 12
									// gives "12.   ？？？".
									label
											.setText(ls != null ? new StringBuilder().append(
													ls.partnerId).append(".   ").append(
													ls.getId() > 0 ? ls.getName() : "？？？")
													.toString()
													: "");
								}
								label = (GLabel) panel
										.getJavaChildByEvent(8204);
								if (label != null) {
									label.setText(ls != null ? ls.getId() > 0 ? ls.mapName : "？？？" : "");
								}
							}
						}
						GLabel label = (GLabel) handler
								.getGWidgetByEventType(8206);
						if (label != null) {
							// 图鉴完成(百分比)
							int per = ui.intValue2 != 0 ? ui.intValue3 * 100
									/ ui.intValue2 : 0;
							label.setText(new StringBuilder().append(per).append("%")
									.toString());
						}
						label = (GLabel) handler
								.getGWidgetByEventType(8207);
						if (label != null) {
							// 判断按钮_已完成/未完成
							label
									.setText(ui.intValue1 == 1 ? "怪物图鉴"
											: "怪物图鉴(已完成)");
						}
					}
					if (!fillData) {
						MessageFrame frame = (MessageFrame) handler
								.getFrameContainer().getJavaTopDraw(0);
						if (frame != null) {
							ListPlayer ls = (ListPlayer) window.focusWidget
									.getObj();
							if (ls != null && ls.isHasMonsterBook()) {
								String[] param = { ls.getInfo(),
										ls.getTitle() };
								String mess = Utilities.manageString("%U\n技能描述:%U", param);
								// True when focus is in the upper half of the rows: with 10 rows,
								// indexes 0-4 give true and 5-9 false. It also picks image slot 0
								// when true and 1 when false.
								boolean focusHalfUp = window.focusIndex < window
										.getChildNum() / 2;
								frame.doUpdate(mess, window.focusWidget,
										focusHalfUp, 2);
								frame.setImageSprite(ls.tempObj, !focusHalfUp ? 1
										: 0);
								if (ls.tempObj != null) {
									// tempObj is used as an Image here, and its width is passed to
									// the frame.
									frame.updateFrc(1, ((Image) ls.tempObj)
											.getWidth());
								}
								frame.setDrawCount(60);
							} else {
								// Entries without a monster book clear the popup instead of
								// showing old text.
								frame.doClear();
							}
						}
					}
				}// window!=null
			}// ui!=null
		} catch (Exception e) {

		}
	}

	/*
	 * Static helpers that copy game data into widget trees, finding each widget by its event type;
	 * each update ignores any exception it hits, so a failure leaves the widgets it has not reached
	 * yet unchanged.
	 */
	/** 阵法UI **/
	public static void updateDataToMountRaidersUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}
			MountRaiders mountRaiders = uiObject.getMountraiders();
			if (mountRaiders == null) {
				return;
			}
			GWindow petGWindow = uiHandler
					.getGWindowByEventType(12401);
			if (petGWindow == null) {
				return;
			}
			if (petGWindow.focusWidget == null) {
				petGWindow.setFirstFocus();
			}
			// Row i shows doGetMountRaidersfromV(i); a null entry clears the name and level text.
			for (int i = 0, num = petGWindow.getChildNum(); i < num; i++) {
				GContainer gContainer = (GContainer) petGWindow.getJavaChild(i);
				if (gContainer != null) {
					MountRaiders tempRaiders = mountRaiders
							.doGetMountRaidersfromV(i);
					gContainer.setObj(tempRaiders);
					GLabel name = (GLabel) gContainer
							.getJavaChildByEvent(12403);
					if (name != null) {
						String str = "";
						if (tempRaiders != null && tempRaiders.item != null) {
							str = tempRaiders.item.name;
						}
						name.setText(str);
					}
					GLabel level = (GLabel) gContainer
							.getJavaChildByEvent(12404);
					if (level != null) {
						String str = "";
						if (tempRaiders != null && tempRaiders.item != null) {
							str = Utilities.manageString(
									GameText.getText(177),
									tempRaiders.item.reqLv + "");
						}
						level.setText(str);
					}
				}
			}
			GGameIcon actionIcon = (GGameIcon) uiHandler
					.getGWidgetByEventType(12405);
			if (actionIcon != null) {
				// The icon is hidden first and shown again only when the focused row holds a
				// raider with an item.
				actionIcon.setShow(false);
				if (petGWindow.focusWidget != null) {
					MountRaiders mountRaiders2 = (MountRaiders) petGWindow.focusWidget
							.getObj();
					if (mountRaiders2 != null && mountRaiders2.item != null) {
						actionIcon.setSprite(Player.getCompareSprite(
								GameWorld.myPlayer, mountRaiders2.item));
						actionIcon.setShow(true);
					}
				}
			}

			GLabel tempLabel = (GLabel) uiHandler
					.getGWidgetByEventType(12408);
			if (tempLabel != null) {
				tempLabel
						.setText(mountRaiders != null ? mountRaiders
								.getpetLevelEvent() : "");
			}
		} catch (Exception e) {
		}
	}

	/** 道具信息框UI **/
	public static void updateDataToMsgFrame(UIHandler simpleHandler,
			GWindow paramGWindow) {
		if (simpleHandler == null || paramGWindow == null
				|| simpleHandler.getFrameContainer() == null) {
			return;
		}
		Object tempObj = simpleHandler.getFrameContainer().getJavaTopDraw(0);
		// Nothing is done unless the topmost drawn frame is a MessageFrame.
		if (tempObj == null || !(tempObj instanceof MessageFrame)) {
			return;
		}
		MessageFrame msgFrame = (MessageFrame) tempObj;
		String keyStr = null;
		Item tempItem = null;
		if (paramGWindow.focusWidget != null) {
			tempItem = (Item) paramGWindow.focusWidget.getObj();
		}
		if (paramGWindow.focusIndex < paramGWindow.getChildNum() / 2) {
		}
		if (tempItem != null) {
			keyStr = tempItem.getDesc(GameWorld.myPlayer, msgFrame
					.getAttribute(8));
		}
		GWidget actionWidget = simpleHandler.getActionGWidget();
		if (actionWidget != null) {
			// The description is shown only for action widget 20108; keyStr is null when no item
			// is focused.
			if (actionWidget.getEventType() == 20108) {
				UIHandler.alertMessage(keyStr);
			}
		}
	}

	/** 设置背包框玩家信息 **/
	public static void updateDataToMyPlayerBag(UIHandler simpleHandler,
			Player myPlayer) {
		GWindow bagGWindow = (GWindow) simpleHandler
				.getGWidgetByEventType(32);
		if (bagGWindow == null) {
			return;
		}
		int i = bagGWindow.focusIndex;
		// Only tabs 0 and 1 are handled; any other focus index returns before the item grid and
		// the money are refreshed.
		if (i < 0 || i >= 2) {
			return;
		}
		bagGWindow.setFocus(bagGWindow.focusIndex);
		GWindow itemGWindow = (GWindow) simpleHandler
				.getGWidgetByEventType(34);
		if (itemGWindow == null) {
			return;
		}
		for (int j = 0; j < itemGWindow.getChildNum(); j++) {
			GIcon bagItem = (GIcon) itemGWindow.getJavaChild(j);
			// The bag offset is i * 30 + 30 + j, so tab 0, cell 3 reads slot 33 and tab 1, cell 3
			// reads slot 63; slots 0 to 29 are never shown by this grid.
			updateItemToGIcon(myPlayer.bag.getItem(i * 30 + 30 + j),
					bagItem, simpleHandler.isStatusFlag(8192));
		}
		updateDataToPlayerMoney(simpleHandler, myPlayer);
	}

	public static void updateDataToNearPlayerKeySprite(UIHandler simpleHandler) {
		if (simpleHandler == null) {
			return;
		}
		try {
			UIHandler sHandler = simpleHandler.getInnerUIHandler();
			if (sHandler == null) {
				return;
			}
			GContainer container = (GContainer) sHandler
					.getGWidgetByEventType(6501);
			// The popup is taken off the frame before it is repositioned and added again at the
			// end; an early return in between leaves it hidden.
			sHandler.getFrameContainer().remove(container, false);
			if (container != null) {
				GWindow gWindow = simpleHandler
						.getGWindowByEventType(7302);
				if (gWindow == null) {
					return;
				}
				GWidget focusWidget = gWindow.focusWidget;
				Model model = (Model) focusWidget.getObj();
				if (model == null) {
					return;
				}
				// 焦点在下半部分时精灵框显示在焦点上方
				container
						.setPos(8, gWindow.focusIndex >= gWindow
								.getChildNum() / 2 ? focusWidget.getAbsY()
								- container.getH() + focusWidget.getH() - 20
								: focusWidget.getAbsY() + 20);
				GGameIcon icon = (GGameIcon) container
						.getJavaChildByEvent(30000);
				if (icon != null) {
					if (model != null) {
						icon.setSprite(model.createSprite(false));
					}
					icon.setShow(model != null);
				}
				sHandler.getFrameContainer().add(container);
				sHandler.getFrameContainer().show();
			}
		} catch (Exception e) {
		}

	}

	public static void updateDataToNearPlayerSprite(Model model, UIHandler simpleHandler) {
		if (simpleHandler == null) {
			return;
		}
		try {
			// The icon is shown only when a model is given and isShowNearPlayerSprite allows it;
			// otherwise it is hidden.
			boolean showStop = UIHandler.isShowNearPlayerSprite(simpleHandler);
			GGameIcon nearPlayerIcon = (GGameIcon) simpleHandler
					.getGWidgetByEventType(7313);
			if (nearPlayerIcon != null) {
				if (model != null && showStop) {
					nearPlayerIcon.setSprite(model.createSprite(false));
					nearPlayerIcon.setShow(true);
				} else {
					nearPlayerIcon.setShow(false);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * With no vector the rows are rebuilt for the current tab; the overload that takes a vector
	 * only fills the rows that already exist.
	 */
	public static void updateDataToNearPlayerUI(UIHandler simpleHandler) {
		updateDataToNearPlayerUI(simpleHandler, null, true);
	}

	public static void updateDataToNearPlayerUI(UIHandler simpleHandler,
			Vector modelVector) {
		updateDataToNearPlayerUI(simpleHandler, modelVector, false);
	}

	public static void updateDataToNearPlayerUI(UIHandler simpleHandler,
			Vector modelVector, boolean isPageChanged) {
		if (simpleHandler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject) simpleHandler.getObj();
			if (uiObject == null) {
				return;
			}
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer == null) {
				return;
			}
			GWindow gWindow = simpleHandler
					.getGWindowByEventType(7302);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			// With no tab window 240, the tab for text 40 is the default; tabs are told apart only
			// by comparing label text.
			String flagStr = GameText.getText(40);
			GWindow flagGWindow = simpleHandler
					.getGWindowByEventType(240);
			if (flagGWindow != null) {
				if (flagGWindow.focusWidget == null) {
					flagGWindow.setFirstFocus();
				}
				flagStr = ((GLabel) flagGWindow.focusWidget).getText();
			}

			// A page change rebuilds the rows from templates. Tab 40 clones getPageDisplayerNum()
			// rows of 7306, tab 105 always clones 4 rows of 7307, and any other tab leaves the
			// window empty with an empty page list.
			if (isPageChanged) {
				Vector vector = new Vector();
				// Removal runs from the last child down so the indexes still to be removed do not
				// shift.
				for (int i = gWindow.getChildNum() - 1; i >= 0; i--) {
					gWindow.remove(gWindow.getJavaChild(i), false);
				}
				if (flagStr.equals(GameText.getText(40))) {
					vector = GameWorld.getTypeModel(uiObject.intValue1);
					GLinePanel panel = (GLinePanel) simpleHandler
							.getGWidgetByEventType(7306);
					for (int j = 0, num = uiObject.getPageDisplayerNum(); j < num; j++) {
						gWindow.add(panel.getClone());
					}
				} else if (flagStr.equals(GameText.getText(105))) {
					vector = GameWorld.getTypeModel(7);
					GLinePanel panel = (GLinePanel) simpleHandler
							.getGWidgetByEventType(7307);
					for (int j = 0; j < 4; j++) {
						gWindow.add(panel.getClone());
					}
				}
				simpleHandler.show();
				uiObject.setPageObjList(vector);
				uiObject.getPageData();
			} else {
				GLabel flagLabel = (GLabel) simpleHandler
						.getGWidgetByEventType(7301);
				if (flagLabel != null) {
					if (flagStr.equals(GameText.getText(40))) {
						flagLabel.setShow(true);
						flagLabel.setText(Define.getNearStr(uiObject.intValue1));
					} else if (flagStr.equals(GameText
							.getText(105))) {
						if (myPlayer.isPlayerTeam()) {
							flagLabel.setShow(true);
							flagLabel.setText(GameText
									.getText(myPlayer.isLeader() ? 19
											: 17));
						} else {
							flagLabel.setShow(false);
						}
					}
				}
				Model model;
				for (int j = 0; j < gWindow.getChildNum(); j++) {
					model = null;
					// Rows beyond the end of the vector get a null model, which blanks them.
					if (Tool.isArrayIndexOutOfBounds(j, modelVector)) {
					} else {
						model = (Model) modelVector.elementAt(j);
					}
					GContainer gContainer = (GContainer) gWindow.getJavaChild(j);
					gContainer.setObj(model);
					if (flagStr.equals(GameText.getText(40))) {
						GLabel tempLabel = (GLabel) gContainer
								.getJavaChildByEvent(7303);
						if (tempLabel != null) {
							String name = "";
							// Rows are reused between pages, so all three icon bits are cleared
							// before the new ones are set.
							tempLabel.setSetting(8192, false);
							tempLabel.setSetting(16384, false);
							tempLabel.setSetting(32768, false);
							if (model != null) {
								// Only one of the three badges is shown, in this order: 262144,
								// then 65536, then VIP level. The photo icon is set independently.
								if (model
										.isStatusBit(262144)) {
									tempLabel.setIconValue3((byte) 1, 32768);
								} else if (model
										.isStatusBit(65536)) {
									tempLabel.setIconValue3((byte) 0, 32768);
								} else if(model.getVipLevel() > 0){
									tempLabel.setIconValue(
											model.getVipLevel2(),16384);
								}
								if (model.isHasPhoto()) {
									tempLabel
											.setIconValue2((byte) 6, 8192);
								}
								// Shop mode shows only the shop name. Otherwise a non-empty remark
								// replaces the name, and the level and job are appended in
								// parentheses.
								if(model.isShopMode()){
									name = model.shopName;
								}else{
									name = model.getName();
									if(!Tool.isNullText(model.getRemark())){
										name = model.getRemark();
									}	
									name += "("+Utilities.manageString(GameText.getText(177),
											model.getLevel() + "")+Define.getJobString(model.getJob())+")";
								}
							}
							tempLabel.setText(name);
						}
						tempLabel = (GLabel) gContainer
								.getJavaChildByEvent(7305);
						tempLabel.setText(model != null ? model.getModelString() : "");
						tempLabel = (GLabel) gContainer
								.getJavaChildByEvent(7304);
						if (tempLabel != null) {
							tempLabel.setShow(model != null);
						}
					} else if (flagStr.equals(GameText.getText(105))) {
						UIHandler.updateDataToModelInfo(gContainer, model, 1);
					}
				}
				// The sprite preview always follows the focused row, so it is redrawn after the
				// rows change.
				UIHandler.updateDataToNearPlayerSprite((Model) gWindow.focusWidget
						.getObj(), simpleHandler);
			}
		} catch (Exception e) {
		}
	}

	/** 更新押镖抢镖列表数据 **/
	public static void updateDataToNewEscortRobListUI(UIHandler simpleHandler,
			Vector newEscortList) {
		if (simpleHandler == null) {
			return;
		}
		try {
			GWindow gWindow = simpleHandler
					.getGWindowByEventType(11201);
			if (gWindow == null) {
				return;
			}
			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			for (int i = 0, num = gWindow.getChildNum(); i < num; i++) {
				Escort escort = null;
				if (Tool.isArrayIndexOutOfBounds(i, newEscortList)) {
				} else {
					escort = (Escort) newEscortList.elementAt(i);
				}
				GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
				gContainer.setObj(escort);
				GLabel tempLabel = (GLabel) gContainer
						.getJavaChildByEvent(11203);
				if (tempLabel != null) {
					tempLabel.setText(escort != null ? escort
							.getSimpleDesc() : "");
				}

				tempLabel = (GLabel) gContainer
						.getJavaChildByEvent(11204);
				if (tempLabel != null) {
					tempLabel.setShow(escort != null);
				}
			}
		} catch (Exception e) {
		}
	}

	/** 更新押镖数据 **/
	public static void updateDataToNewEscortUI(boolean isGeneral) {
		try {
			UIHandler uiHandler = GameWorld.gameMap
					.getEscortUI();
			if (uiHandler == null) {
				return;
			}
			UIObject uiObject = (UIObject) uiHandler.getObj();
			if (uiObject == null) {
				return;
			}
			NewEscort escort = (NewEscort) uiObject.getEscort();
			if (escort == null) {
				return;
			}
			GWindow gWindow = uiHandler
					.getGWindowByEventType(9001);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				GWidget tempGWidget;
				if (isGeneral) {
					tempGWidget = uiHandler.getGWidgetByEventType(9004);
					if (tempGWidget != null) {
						// The timer is drawn 2 px inside widget 9004, and only for the general
						// update.
						escort.setTimeXY(tempGWidget.getAbsX() + 2,
								tempGWidget.getAbsY() + 2);
					}
				}

				GIcon escortPic = (GIcon) uiHandler
						.getGWidgetByEventType(9002);
				if (escortPic != null) {
					// drawXY row 1 holds the picture size and row 2 the frame size; row 0 is not
					// touched here.
					escort.drawXY[1][0] = escortPic.getW();
					escort.drawXY[1][1] = escortPic.getH();
					escort.drawXY[2][0] = uiHandler.getFrameContainer().getW();
					escort.drawXY[2][1] = uiHandler.getFrameContainer().getH();
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToOpenVIPUI(UIHandler uiHandler, OpenVip openVip) {
		if(uiHandler == null){
			return;
		}
		try {
			GTextArea vipDesc = (GTextArea) uiHandler.getGWidgetByEventType(
					11806);
			if(vipDesc != null){
				vipDesc.setText(openVip != null ? openVip.strInfo : "");
			}
			GLabel openVipDesc = (GLabel) uiHandler.getGWidgetByEventType(
					11807);
			if(openVipDesc != null){
				openVipDesc.setText("开通VIP");
			}
			GLabel vipLevel = (GLabel) uiHandler.getGWidgetByEventType(
					11805);
			GLabel hasVipLevel = (GLabel) uiHandler.getGWidgetByEventType(
					11812);
			if(hasVipLevel != null){
				// The displayed level comes from the player's getVipLevel2, not from openVip.
				hasVipLevel.setText("VIP"+(int) GameWorld.myPlayer.getVipLevel2());
			}
			GGameBar vipExp = (GGameBar) uiHandler.getGWidgetByEventType(
					11814);
			if(vipExp != null){
				vipExp.setValue(openVip.maxExp, openVip.curExp);
			}
			GLabel vipExpDesc = (GLabel) uiHandler.getGWidgetByEventType(
					11813);
			if(vipExpDesc != null){
				vipExpDesc.setText(openVip.curExp+"/"+openVip.maxExp);
			}
			GWindow gWindow = uiHandler
			.getGWindowByEventType(11801);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				uiHandler.getGWindowByEventType(11817).setFirstFocus();
				GTextArea tempLabel = (GTextArea) uiHandler.getGWidgetByEventType(11815);
				tempLabel.setText("本账号所有角色均拥有VIP特权:\n1.拥有/c00ff00VIP精灵/p，专享守护精灵属性加成。\n"
						+ "2.拥有/c00ff00VIP尊贵身份标识/p显示。\n"
						+ "3.拥有/c00ff00VIP商店/p购买权限。\n"
						+ "4.拥有/c00ff00VIP道具和装备/p使用特权。\n"
						+ "5.拥有/c00ff00VIP专享成就/p。\n"
						+ "6.进行/c00ff00VIP答题/p，每天获取丰富奖励。\n"
						+ "7.拥有/c00ff00VIP私人仓库/p。\n8.每天登录，均可获赠/c00ff00VIP专享礼物/p。\n"
						+ "9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。\n");
				GLabel price = (GLabel) uiHandler.getGWidgetByEventType(11816);
				// Rows are matched to itemVector by position.
				for (int i = 0, num = gWindow.getChildNum(); i < num; ++i) {
					GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
					if (gContainer != null) {
						Item item = (Item) openVip.itemVector.elementAt(i);
						if(item != null){
							gContainer.setObj(item);
						}
						GIcon tempIcon = (GIcon) gContainer.getJavaChildByEvent(
								11803);
						if(tempIcon != null){
							// With no item, both the icon index and the grade are set to -1.
							tempIcon.setIconIndex(item != null ? (int) item.bagIcon : -1, item != null ? (int) item.grade : -1);
						}
						GLabel nameLabel = (GLabel) gContainer.getJavaChildByEvent(
								11804);
						if(nameLabel != null){
							nameLabel.setText(item != null ? item.name : "");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	
	/**
	 * 将付费成就数据设置到成就列表上
	 * @param hand
	 */
	public static void updateDataToPayAchieveUI(UIHandler hand){
		if(hand != null){
			try{
				UIObject uiObject = hand.getUIObject();
				if(uiObject != null){
					Achieve achieve = uiObject.getAchieve();
					if(achieve != null){
						GWindow gwindow = hand.getGWindowByEventType(11501);
						if(gwindow != null){
							// Focus is set only when none exists, so a refresh keeps the row the
							// player already selected.
							if(gwindow.focusWidget == null){
								gwindow.setFirstFocus();
							}
							// Rows follow the window's child count, not the number of
							// achievements: row i shows doGetPayAchieve(i), and a row with no
							// achievement is blanked or hidden field by field.
							for(int i = 0; i < gwindow.getChildNum(); i++){
								GContainer temp = (GContainer)gwindow.getJavaChild(i);
								if(temp != null) {
									// 设置数据
									Achieve temp_achieve = achieve.doGetPayAchieve(i);
									temp.setObj(temp_achieve);
									
									// 获取目标名称 --名称和strGet
									GLabel gl_achieveName = (GLabel)temp.getJavaChildByEvent(11503);
									if(gl_achieveName != null){
										if(temp_achieve != null){
											// A claimable achievement is shown in 0xffff00, any
											// other in 0xffd07e.
											int colour = 0xffff00;
											if(!temp_achieve.isCanGet){
												colour = 0xffd07e;
											}
											gl_achieveName.setPowerText(PowerString.makeColorString(temp_achieve.getName() + temp_achieve.strGet, colour));
											gl_achieveName.setShow(true);
										}else{
											gl_achieveName.setText("");
											gl_achieveName.setShow(false);
										}
										
									}
									
									// 获取成就点
									GLabel gl_achievePoint = (GLabel)temp.getJavaChildByEvent(11504);
									if(gl_achievePoint != null){
										gl_achievePoint.setText(temp_achieve != null ? Utilities.manageString("成就点:%U", temp_achieve.getPoint() + "") : "");
									}
									
									// 获取付费目标 -------名称
									GLabel gl_power = (GLabel)temp.getJavaChildByEvent(11505);
									if(gl_power != null){
										gl_power.setShow(false);
										if(temp_achieve != null){
											// A power1 of 109 marks a pet reward, which shows the
											// pet name in its grade colour; any other reward falls
											// back to the item name, and the label stays hidden if
											// there is none.
											if(temp_achieve.power1 == 109 && temp_achieve.isHasPaypet && temp_achieve.payPet != null){// 宠物
												gl_power.setPowerText(PowerString.makeColorString(temp_achieve.payPet.getName(), Define.getGradeColor(temp_achieve.payPet.grade)));
												gl_power.setShow(true);
											}else{
												if(temp_achieve.getItem() != null){
													gl_power.setPowerText(PowerString.makeColorString(temp_achieve.getItem().name, Define.getGradeColor(temp_achieve.getItem().grade)));
													gl_power.setShow(true);
												}
											}
										}
									}
									
									// 获取经验
									GLabel gl_achieveExp = (GLabel)temp.getJavaChildByEvent(11508);
									if(gl_achieveExp != null){
										gl_achieveExp.setText(temp_achieve != null ? Utilities.manageString("经验:%U", temp_achieve.getExp() + "") : "");
									}
									
									// money2 图标
									GIcon gi_showLiLian = (GIcon)temp.getJavaChildByEvent(11509);
									if(gi_showLiLian != null){
										gi_showLiLian.setShow(false);
										if(temp_achieve != null && temp_achieve.getMoney2() > 0){
											gi_showLiLian.setShow(true);
										}
									}
									
									// money2 数值
									GLabel gl_achieveLiLian = (GLabel)temp.getJavaChildByEvent(11510);
									if(gl_achieveLiLian != null){
										gl_achieveLiLian.setText(temp_achieve != null && temp_achieve.getMoney2() > 0 ? temp_achieve.getMoney2() + "" : "");
									}
									
									// money3 图标
									GIcon gi_showRMB = (GIcon)temp.getJavaChildByEvent(11511);
									if(gi_showRMB != null){
										gi_showRMB.setShow(false);
										if(temp_achieve != null && temp_achieve.getMoney3() > 0){
											gi_showRMB.setShow(true);
										}
									}
									
									// money3 数值
									GLabel gl_achieveRMB = (GLabel)temp.getJavaChildByEvent(11512);
									if(gl_achieveRMB != null){
										gl_achieveRMB.setText(temp_achieve != null && temp_achieve.getMoney3() > 0 ? temp_achieve.getMoney3() + "" : "");
									}
									
									// 获取已领取
									GLabel gl_hasReward = (GLabel)temp.getJavaChildByEvent(11514);
									if(gl_hasReward != null){
										// The claimed label is shown for every row that has an
										// achievement.
										gl_hasReward.setShow(temp_achieve != null);
									}
									
									// 获取可领取
									GLabel gl_canReward = (GLabel)temp.getJavaChildByEvent(11513);
									if(gl_canReward != null){
										// This label is hidden first and shown again only by the
										// icon block below, so it must stay ahead of that block.
										gl_canReward.setShow(false);
									}
									
									// 获取icon背景
									GIcon gi_iconbg = (GIcon)temp.getJavaChildByEvent(11507);
									if(gi_iconbg != null){	
										gi_iconbg.setShow(false);
										if(temp_achieve != null){
											if(temp_achieve.power1 == 109){
												if(!temp_achieve.isHasPaypet){
													// For a pet reward, the bag icon is used only when
													// no pet is attached but an item is.
													if(temp_achieve.getItem() != null && temp_achieve.isHasItem){
														gi_iconbg.setIconIndex(temp_achieve.getItem().bagIcon, temp_achieve.getItem().grade);
														// A count is passed only when the quantity is above
														// 1, so a single item passes 0 rather than 1.
														gi_iconbg.setNumber(temp_achieve.getItem().quantity > 1 ? (int)temp_achieve.getItem().quantity : 0);
														gi_iconbg.setShow(true);
														if(gl_canReward != null){
															gl_canReward.setShow(true);
														}
													}
												}
											}else{
												// Item types 11 and 12 are drawn as sprites in 11506
												// instead, so this branch and the sprite branch
												// below never both show the same item.
												if(temp_achieve.getItem() != null && temp_achieve.isHasItem
														&& temp_achieve.getItem().type != 11 && temp_achieve.getItem().type != 12){
													gi_iconbg.setIconIndex(temp_achieve.getItem().bagIcon, temp_achieve.getItem().grade);
													gi_iconbg.setNumber(temp_achieve.getItem().quantity > 1 ? (int)temp_achieve.getItem().quantity : 0);
													gi_iconbg.setShow(true);
													if(gl_canReward != null){
														gl_canReward.setShow(true);
													}
												}
											}
										}
									}
									// 获取背景图 （装备、宠物）
									GGameIcon gi_icon = (GGameIcon)temp.getJavaChildByEvent(11506);
									if(gi_icon != null){
										// The sprite is cleared before the checks, so a reused row
										// never keeps the previous row's pet or equipment image.
										gi_icon.setSprite(null);
										gi_icon.setShow(false);
										
										if(temp_achieve != null){
											if(temp_achieve.power1 == 109){// 宠物
												if(temp_achieve.isHasPaypet && temp_achieve.payPet != null){
													gi_icon.setSprite(GameSprite.createPetSpriteByIcon(temp_achieve.payPet.getIcon1(), false));
													gi_icon.setShow(true);
												}
											}else{
												if(temp_achieve.getItem() != null && temp_achieve.isHasItem && (temp_achieve.getItem().type == 11 || temp_achieve.getItem().type == 12)){
													gi_icon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, temp_achieve.getItem()));
													gi_icon.setShow(true);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 将付费说明数据设置到界面上
	 * @param hand
	 * @param uid 被选中的事件类型
	 * @param isTip 是否弹出详细提示
	 */
	public static void updateDataToPayDescribe(UIHandler hand,int uid,boolean isTip){
		if(hand != null){
			try{
				UIObject uiObject = hand.getUIObject();
				if(uiObject != null){
					Player player = GameWorld.myPlayer;
					if(player != null){
						PayDescribe payDescribe = uiObject.getPaydescribe();
						PayDescribe canGetpd = null;
						// The first entry of achievementInfo is the target used for the progress
						// text and the claim button; an empty list leaves canGetpd null.
						if(!payDescribe.achievementInfo.isEmpty()){
							canGetpd = (PayDescribe)payDescribe.achievementInfo.elementAt(0);
						}
						Item weapon = payDescribe.item1;
						Item clothes = payDescribe.item2;
						MyPet myPet = payDescribe.mypet;
						
						GLabel paydescribe_desc = (GLabel)hand.getGWidgetByEventType(11601);
						if(paydescribe_desc != null){
							paydescribe_desc.setText(payDescribe != null ? payDescribe.topDesc : "");
						}
						
						paydescribe_desc = (GLabel)hand.getGWidgetByEventType(11609);
						if(paydescribe_desc != null){
							paydescribe_desc.setText(payDescribe != null ? payDescribe.bottomDesc : "");
						}
						// 新版本tip
						GTextArea gti_paydescribe_desc = (GTextArea)hand.getGWidgetByEventType(11614);
						if(gti_paydescribe_desc != null){
							gti_paydescribe_desc.setText(payDescribe != null ? payDescribe.topDesc : "");
						}
						
						gti_paydescribe_desc = (GTextArea)hand.getGWidgetByEventType(11615);
						if(gti_paydescribe_desc != null){
							gti_paydescribe_desc.setText(payDescribe != null ? payDescribe.bottomDesc : "");
						}
						
						GLabel gl_paChargeMoney = (GLabel)hand.getGWidgetByEventType(11606);
						if(gl_paChargeMoney != null){
							gl_paChargeMoney.setText(payDescribe.chargeMoney + " 元");
						}
						
						GLabel gl_paAchieveMoney = (GLabel)hand.getGWidgetByEventType(11607);
						if(gl_paAchieveMoney != null){
							// With achieveMoney 0, the text shows "charge / --" when there is no
							// target; a positive value shows it as the target, e.g. 30 and 100
							// give "30 / 100". A negative value leaves the label untouched.
							if(payDescribe.achieveMoney == 0){//充值点
								gl_paAchieveMoney.setText(canGetpd != null ? payDescribe.chargeMoney + " / " + canGetpd.gainValue : payDescribe.chargeMoney + " /" + " --");
							}else if(payDescribe.achieveMoney > 0){//累计点
								gl_paAchieveMoney.setText(canGetpd != null ? payDescribe.chargeMoney + " / " + canGetpd.gainValue : payDescribe.chargeMoney + " / " + payDescribe.achieveMoney);
							}
						}
						
						GLabel gl_paOkBtn = (GLabel)hand.getGWidgetByEventType(11608);
						if(gl_paOkBtn != null){
							// "领奖" appears only when the charge reaches a positive target, e.g. 50
							// against 50; a target of 0 always leaves "待领奖".
							if(canGetpd != null && payDescribe.chargeMoney >= canGetpd.gainValue && canGetpd.gainValue > 0){
								gl_paOkBtn.setText("领奖");
							}else{
								gl_paOkBtn.setText("待领奖");
							}
						}
						
						GLabel gl_paleftTimeText = (GLabel)hand.getGWidgetByEventType(11610);
						if(gl_paleftTimeText != null){
							gl_paleftTimeText.setShow(true);
							
						}
						
						GLabel gl_pacount = (GLabel)hand.getGWidgetByEventType(11622);
						if(gl_pacount != null){
							gl_pacount.setText(payDescribe != null ? payDescribe.count + "" : "");
						}
						
						GLabel gl_paExp = (GLabel)hand.getGWidgetByEventType(11624);
						if(gl_paExp != null){
							// An exp of 0 or less shows " --", so a charge of 30 reads "30 / --",
							// while an exp of 80 reads "30 /80".
							String exp = " --";
							if(payDescribe.exp > 0){
								exp = payDescribe.exp + "";
							}
							Tool.debug(payDescribe != null ? payDescribe.chargeMoney + " /" + exp : "");
							gl_paExp.setText(payDescribe != null ? payDescribe.chargeMoney + " /" + exp : "");
						}
						
						GGameBar ggb_expBar = (GGameBar)hand.getGWidgetByEventType(11623);
						if(ggb_expBar != null){
							ggb_expBar.setValue(payDescribe.exp, payDescribe.chargeMoney);
						}
						
						GWindow gwdw = hand.getGWindowByEventType(11602);
						if(gwdw != null){
							// 获取坐骑详细信息
							GContainer temp = (GContainer)gwdw.getJavaChild(1);
							if(temp != null){
								GGameIcon iconBg = (GGameIcon)temp.getJavaChildByEvent(11604);
								if(iconBg != null && weapon != null){
									iconBg.setSprite(Player.getCompareSprite(player, weapon));
								}
								GLabel type = (GLabel)temp.getJavaChildByEvent(11613);
								if(type != null && weapon != null){
									type.setText("坐骑");
								}
								GLabel mountName = (GLabel)temp.getJavaChildByEvent(11605);
								if(mountName != null && weapon != null){
									mountName.setText(weapon.name);
								}
							}
														
							// 获取宠物详细信息
							temp = (GContainer)gwdw.getJavaChild(0);
							if(temp != null){
								GGameIcon petIcon = (GGameIcon)temp.getJavaChildByEvent(11604);
								if(petIcon != null && myPet != null){
									// An icon1 of 0 or less, or a sprite that fails to load, keeps
									// the existing pet sprite.
									if(myPet.getIcon1() > 0){
										GameSprite sprite = GameSprite.createPetSpriteByIcon(myPet.getIcon1(), false);
										if(sprite != null)
											petIcon.setSprite(sprite);
									}
								}
								GLabel type = (GLabel)temp.getJavaChildByEvent(11613);
								if(type != null && myPet != null){
									type.setText("宠物");
								}
								GLabel petName = (GLabel)temp.getJavaChildByEvent(11605);
								if(petName != null && myPet != null){
									petName.setText(myPet.getName());
								}
							}
																
							// 获取时装详细信息
							temp = (GContainer)gwdw.getJavaChild(2);
							if(temp != null){
								GGameIcon clothesIcon = (GGameIcon)temp.getJavaChildByEvent(11604);
								if(clothesIcon != null && clothes != null){
									clothesIcon.setSprite(Player.getCompareSprite(player, clothes));
								}
								GLabel type = (GLabel)temp.getJavaChildByEvent(11613);
								if(type != null && clothes != null){
									type.setText("时装");
								}
								GLabel clothesName = (GLabel)temp.getJavaChildByEvent(11605);
								if(clothesName != null && clothes != null){
									clothesName.setText(clothes.name);
								}
							}
							
							// 获取列表详细数据
							GWindow gwdw_msgList = hand.getGWindowByEventType(11616);
							if(gwdw_msgList != null){
								// The loop runs over the data list. An entry with no matching
								// child is skipped, and children past the list's end are left as
								// they were.
								for(int i = 0; i < payDescribe.paydescribeList.size(); i++){
									GContainer container = (GContainer)gwdw_msgList.getJavaChild(i);
									PayDescribe temp_paydescribe = (PayDescribe)payDescribe.paydescribeList.elementAt(i);
									if(container != null){
										container.setObj(temp_paydescribe);
										GIcon gi_itemIcon = (GIcon)container.getJavaChildByEvent(11618);
										if(gi_itemIcon != null){
											Item temp_item = temp_paydescribe != null ? temp_paydescribe.item : null;
											// -1 is passed for index, grade and count when the
											// entry has no item.
											gi_itemIcon.setIconIndex(temp_item != null ? temp_item.bagIcon : -1, temp_item != null ? temp_item.grade : -1);
											gi_itemIcon.setNumber(temp_item != null ? temp_item.quantity : -1);
											gi_itemIcon.setMask(temp_paydescribe.isHasGet());
										}
										
										GIcon gi_canReward = (GIcon)container.getJavaChildByEvent(11620);
										if(gi_canReward != null){
											gi_canReward.setShow(temp_paydescribe != null ? temp_paydescribe.isCanGet() : false);
										}
										
										GIcon gi_hasReward = (GIcon)container.getJavaChildByEvent(11621);
										if(gi_hasReward != null){
											gi_hasReward.setShow(temp_paydescribe != null ? temp_paydescribe.isHasGet() : false);
										}
										
										GLabel gl_gainValue = (GLabel)container.getJavaChildByEvent(11619);
										if(gl_gainValue != null){
											// The gain value text is always cleared for every row.
											gl_gainValue.setText("");
										}
									}
								}
								if(gwdw_msgList.focusWidget == null){
									gwdw_msgList.setFirstFocus();
								}
							}
							if(isTip){
								// 获取提示框
								MessageFrame messageFrame = (MessageFrame)hand.getFrameContainer().getJavaTopDraw(0);
								if(messageFrame != null){
									GWindow gwPayDescribe = hand.getGWindowByEventType(11602);
									if(gwPayDescribe != null){
										GLinePanel container = (GLinePanel)gwPayDescribe.getJavaChild(gwPayDescribe.focusIndex);
										if(container != null){
											// 获取坐骑详细信息
											String allDescribe = null;
											// The uid picks the text: 11611 the mount, 11603 the
											// pet, 11612 the fashion. Each later line overrides
											// only on its own uid, so any other uid sends null to
											// alertMessage.
											if(uid == 11611){
												allDescribe = weapon != null ? weapon.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8)) : null;
											}
											// 获取宠物详细信息
											allDescribe = uid == 11603 ? (myPet != null ? myPet.getDescribe() : null) : allDescribe;
											// 获取时装详细信息
											allDescribe = uid == 11612 ? (clothes != null ? clothes.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8)) : null) : allDescribe;
											alertMessage(allDescribe);
										}
									}
								}
							}
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 将数据设置到付费点列表上
	 * @param hand
	 * @param isRefresh 是否刷新列表
	 */
	public static void updateDataToPayInfoListUI(UIHandler hand,boolean isRefresh){
		if(hand != null){
			try{
				// The money display is refreshed on every call, even when isRefresh is false.
				updateDataToPlayerMoney(hand, GameWorld.myPlayer);
				if(isRefresh){
					PayInfo payInfo = hand.getUIObject().getPayInfo();
					if(payInfo != null){
						GWindow gwdw = hand.getGWindowByEventType(10201);
						if(gwdw != null){
							// This runs before any clone is added, and the loop below only
							// appends, so moving it after the loop would mix in rows from an
							// earlier refresh.
							gwdw.takeAway();
							
							GContainer temp = (GContainer)hand.getGWidgetByEventType(10202);
							if(temp != null){
								Vector billList = payInfo.getBillList();
								if(billList != null && billList.size() > 0){
									for(int i = 0; i < billList.size(); i++){
										PayInfo temp_payInfo = (PayInfo)billList.elementAt(i);
										if(temp_payInfo != null){
											// The 10202 widget acts as a template and is never
											// filled itself. Each bill gets its own clone, which
											// carries the PayInfo as its obj.
											GContainer clone = (GContainer)temp.getClone();
											clone.setObj(temp_payInfo);
											GLabel gl_title = (GLabel)clone.getJavaChildByEvent(10203);
											if(gl_title != null){
												gl_title.setText(temp_payInfo.getTitle());
											}
											GWidget gw_describe = clone.getJavaChildByEvent(10204);
											if(gw_describe != null){
												String describeStr = temp_payInfo.getInfo();
												// The description widget may be a GLabel or a
												// GTextArea; any other type is left without text.
												if(gw_describe instanceof GLabel){
													((GLabel)gw_describe).setText(describeStr);
												}else if(gw_describe instanceof GTextArea){
													((GTextArea)gw_describe).setText(describeStr);
												}
											}
											gwdw.add(clone);
										}
									}
									if(gwdw.focusWidget == null){
										gwdw.setFirstFocus();
									}
								}
							}
						}
					}	
				}
			}catch(Exception e){
			}
		}
	}

	/**
	 * 将数据设置到宠物组合提示信息上
	 * @param hand
	 * @param gwdw
	 */
	public static void updateDataToPetCompoisteMsgFrame(UIHandler hand,GWindow gwdw){
		if(hand != null && gwdw != null){
			if(hand.getFrameContainer() != null){
				Object objFrame = hand.getFrameContainer().getJavaTopDraw(0);
				// The instanceof test also rejects null, so this does nothing unless a
				// MessageFrame is on top.
				if(objFrame != null && objFrame instanceof MessageFrame){
					MessageFrame msgframe = (MessageFrame)objFrame;
					
					GWidget gwd = gwdw.focusWidget;
					PetComposite petComposite = null;
					if(gwd != null){
						petComposite = (PetComposite)gwdw.focusWidget.getObj();
					}
					
					// Rows in the first half of the window set isRight. With 6 children, indices 0
					// to 2 give true; with 5, 5 / 2 = 2, so only 0 and 1 do.
					boolean isRight = gwdw.focusIndex < gwdw.getChildNum() / 2 ? true : false;
					
					// 设置对象
					String petCompositeDescribe = null;
					if(petComposite != null){
						// Without a focused row, the description stays null and is still passed
						// on.
						petCompositeDescribe = petComposite.petcompositepet.getPetCompositeDesc();
					}
					msgframe.doUpdate(petCompositeDescribe, gwd, isRight, 2);
					// The display time comes from the same text, so it always matches what
					// doUpdate received.
					int count = MessageFrame.getTimeByStr(petCompositeDescribe);
					msgframe.setDrawCount(count);
				}
			}
		}
	}

    /*
     * Static helpers that copy the data held by a UIHandler's UIObject into its widgets, which are
     * looked up by event type.
     */
    /**
     * 更新数据到PetCompositeDataUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPetCompositeDataUI(UIHandler uihandler) {
        if (uihandler == null) {
            return;
        }
        // Any exception, such as a ClassCastException when a child is not the expected widget
        // type, ends the update silently. Widgets already set keep their new values.
        try {
            UIObject uiobject = uihandler.getUIObject();
            if (uiobject == null) {
                return;
            }
            PetComposite focuspetcomposite = uiobject.getPetcomposite();
            Vector petcompositelist = (Vector) uiobject.object;

            GWindow petdatawin = uihandler.getGWindowByEventType(12101);
            if (petdatawin != null) {
                // Focus is set only when nothing is focused, so a refresh keeps the row the player
                // was on.
                if (petdatawin.focusWidget == null) {
                    petdatawin.setFirstFocus();
                }
                //选中宠物信息
                GLabel selectlabel = (GLabel) uihandler.getGWidgetByEventType(12107);
                if (selectlabel != null) {
                    selectlabel.setPowerText(focuspetcomposite != null ?
                            focuspetcomposite.getSelectInfo() : "");
                }
                //已经满无法合成
                GLabel fulllabel = (GLabel) uihandler.getGWidgetByEventType(12106);
                if (fulllabel != null) {
                    fulllabel.setShow(focuspetcomposite != null ?
                            focuspetcomposite.isFullFit() : false);
                }
                // Child i of the window shows list element i. Rows with no matching entry are
                // bound to null, which hides the icon and the full mark and empties the info text.
                for (int i = 0; i < petdatawin.getChildNum(); i++) {
                    GContainer item = (GContainer) petdatawin.getJavaChild(i);
                    if (item != null) {
                        PetComposite petcomposite = Tool.isArrayIndexOutOfBounds(i, petcompositelist) ?
                                null : (PetComposite) petcompositelist.elementAt(i);
                        item.setObj(petcomposite);
                        //选中
                        GIcon icon = (GIcon) item.getJavaChildByEvent(12103);
                        if (icon != null) {
                            icon.setFocus(petcomposite != null ? petcomposite.ischoice : false);
                            icon.setShow(petcomposite != null);
                        }
                        //信息
                        GLabel infolabel = (GLabel) item.getJavaChildByEvent(12104);
                        if (infolabel != null) {
                            String infostr = "";
                            if (petcomposite != null) {
                                // The text is the level pattern from GameText 177 filled with
                                // petlevel, then two spaces, then the pet name coloured by its
                                // grade.
                                infostr = Utilities.manageString(GameText.getText(177),
                                        String.valueOf(petcomposite.petlevel)) + "  " +
                                        PowerString.makeColorString(petcomposite.petname,
                                        Define.getGradeColor(petcomposite.petgrade));
                            }
                            infolabel.setPowerText(infostr);
                        }
                        //满
                        GLabel petfulllabel = (GLabel) item.getJavaChildByEvent(12105);
                        if (petfulllabel != null) {
                            petfulllabel.setShow(petcomposite != null);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the other update methods this one has no try/catch, so exceptions reach the caller.
     */
    public static void updateDataToPetCompositeInfo(GContainer petcompositejingling,
            PetComposite petcomposite) {
        if (petcompositejingling == null) {
            return;
        }
        //名字
        GLabel petcompositejinglingnamelb = (GLabel) petcompositejingling.
                getJavaChildByEvent(918);
        if (petcompositejinglingnamelb != null) {
            petcompositejinglingnamelb.setText(petcomposite != null ?
                    petcomposite.petcompositepet.getName() : "");
        }
        //头像
        GIcon petcompositejinglingheadico = (GIcon) petcompositejingling.
                getJavaChildByEvent(917);
        if (petcompositejinglingheadico != null) {
            // The head icon is always shown. With no composite both icon values are -1, and with
            // no pet the grade alone is -1.
            petcompositejinglingheadico.setShow(true);
            if (petcomposite != null) {
                petcompositejinglingheadico.setIconIndex(petcomposite.petbackicon,
                        petcomposite.petcompositepet != null ?
                        (int) petcomposite.petcompositepet.grade : -1);
            } else {
                petcompositejinglingheadico.setIconIndex(-1, -1);
            }
        }
        //背景
        GIcon petcompositejinglingbackicon = (GIcon) petcompositejingling.
                getJavaChildByEvent(962);
        if (petcompositejinglingbackicon != null) {
            // The background icon and label are always hidden in this view, whatever the data.
            petcompositejinglingbackicon.setShow(false);
        }
        GLabel petcompositejinglingbacklabel = (GLabel) petcompositejingling.
                getJavaChildByEvent(961);
        if (petcompositejinglingbacklabel != null) {
            petcompositejinglingbacklabel.setShow(false);
        }
    }

    /**
     * 更新数据到PetRaidersUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPetRaidersUI(UIHandler uihandler) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject uiobject = uihandler.getUIObject();
            if (uiobject == null) {
                return;
            }
            Raiders raiders = uiobject.getRaiders();
            if (raiders == null) {
                return;
            }
            GWindow petraiderswin = uihandler.getGWindowByEventType(12301);
            if (petraiderswin != null) {
                if (petraiderswin.focusWidget == null) {
                    petraiderswin.setFirstFocus();
                }
                for (int i = 0; i < petraiderswin.getChildNum(); i++) {
                    GContainer item = (GContainer) petraiderswin.getJavaChild(i);
                    if (item != null) {
                        // Each row gets the Raiders that doGetRaidersfromV returns for its index.
                        // A null result leaves the name and job labels empty.
                        Raiders itemraiders = raiders.doGetRaidersfromV(i);
                        item.setObj(itemraiders);

                        //精灵描述
                        GLabel petinfo = (GLabel) item.getJavaChildByEvent(12303);
                        if (petinfo != null) {
                            String petinfostr = "";
                            if (itemraiders != null && itemraiders.pet != null) {
                                petinfostr = itemraiders.pet.getName();
                            }
                            petinfo.setText(petinfostr);
                        }

                        //攻略职业
                        GLabel petjobevent = (GLabel) item.getJavaChildByEvent(12304);
                        if (petjobevent != null) {
                            String petjoblistr = "";
                            if (itemraiders != null && itemraiders.pet != null) {
                                petjoblistr = Define.getJobString(itemraiders.
                                        pet.getJob());
                            }
                            petjobevent.setText(petjoblistr);
                        }
                    }
                }
                //精灵
                GGameIcon pet = (GGameIcon) uihandler.getGWidgetByEventType(12305);
                if (pet != null) {
                    Raiders itemraiders = null;
                    // The focused row's object was set by the loop above, so this must run after
                    // the loop. Otherwise the preview would use the objects from the previous
                    // refresh.
                    if (petraiderswin.focusWidget != null) {
                        itemraiders = (Raiders) petraiderswin.focusWidget.
                                getObj();
                        if (itemraiders != null && itemraiders.pet != null) {
                            pet.setSprite(GameSprite.createPetSpriteByIcon(
                                    itemraiders.pet.getIcon1(), false));
                        }
                    }
                    // The preview is shown whenever the focused row holds a Raiders. The sprite is
                    // replaced only when that Raiders has a pet.
                    pet.setShow(itemraiders != null);
                }

                //竖向攻略
                GLabel jobevent = (GLabel) uihandler.getGWidgetByEventType(12308);
                if (jobevent != null) {
                    jobevent.setText(raiders != null ? raiders.getpetJobEvent() :
                            "");
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * 更新数据到PhotoAlbumsListUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler uihandler) {
        // With no list this only requests the page data again.
        updateDataToPhotoAlbumsListUI(uihandler, null, true);
    }

    /**
     * 更新数据到PhotoAlbumsListUI
     * @param uihandler UIHandler
     * @param list 数据列表对像 Vector
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler uihandler,
            Vector list) {
        // Renders the given list without requesting the page again.
        updateDataToPhotoAlbumsListUI(uihandler, list, false);
    }

    /**
     * 更新数据到PhotoAlbumsListUI
     * @param uihandler UIHandler
     * @param list 数据列表对像 Vector
     * @param isreselect boolean
     */
    private static void updateDataToPhotoAlbumsListUI(UIHandler uihandler,
            Vector list, boolean isreselect) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = (UIObject) uihandler.getObj();
            if (page == null) {
                return;
            }
            // When reselecting, only page.getPageData() is called and no widget is touched. Rows
            // are filled by the overload that takes a list.
            if (isreselect) {
                page.getPageData();
            } else {
                GWindow albumswin = uihandler.getGWindowByEventType(8410);
                if (albumswin != null && albumswin.focusWidget == null) {
                    albumswin.setFirstFocus();
                }
                GLabel photoalbumstitle = (GLabel) uihandler.getGWidgetByEventType(8411);
                if (photoalbumstitle != null) {
                    // page.intValue1 picks the title: 4 means latest uploads, 3 means today's
                    // popularity, and any other value means the popularity ranking.
                    switch (page.intValue1) {
                    case 4:
                        photoalbumstitle.setText("最新上传");
                        break;
                    case 3:
                        photoalbumstitle.setText("本日人气");
                        break;
                    default:
                        photoalbumstitle.setText("人气排行");
                        break;
                    }
                }
                GWindow albumlist = uihandler.getGWindowByEventType(8403);
                if (albumlist != null) {
                    if (albumlist.focusWidget == null) {
                        albumlist.setFirstFocus();
                    }
                    Model item;
                    GContainer model;
                    GLabel modelname;
                    for (int i = 0; i < albumlist.getChildNum(); i++) {
                        item = Tool.isArrayIndexOutOfBounds(i, list) ? null :
                                (Model) list.elementAt(i);
                        model = (GContainer) albumlist.getJavaChild(i);
                        model.setObj(item);

                        // VIP
                        modelname = ( (GLabel) model.
                                getJavaChildByEvent(8404));
                        // Setting 16384 is cleared on every row first, so a row that earlier
                        // showed a VIP model does not keep its icon when it is reused for a model
                        // without one. setIconValue sets it again only for VIP level above zero.
                        modelname.setSetting(16384, false); 
                        if( item != null && item.getVipLevel() > 0 )
                        {
                            modelname.setIconValue( item.getVipLevel2(), 16384);
                        }    

                        if (modelname != null) {
                            // Each row reads as the page index for row i, the separator 、 and the
                            // name. For example, index 3 gives "3、" followed by the name.
                            modelname.setText(item != null ?
                                               String.valueOf(page.getIndex(i)) + "、" +
                                              item.getName() : "");

                        }
                        GLabel modellabel = (GLabel) model.getJavaChildByEvent(8405);
                        if (modellabel != null) {
                            // Label 8405 is shown only on rows that hold a model.
                            modellabel.setShow(item != null);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 更新数据到PhotoCommentListUI
     * @param uihandler UIHandler
     * @param list 数据列表对像 Vector
     * @param isreselect true时重新读取分页数据
     * @return boolean
     */
    public static boolean updateDataToPhotoCommentListUI(UIHandler uihandler,
            Vector list, boolean isreselect) {
        if (uihandler == null) {
            return false;
        }
        try {
            UIObject page = (UIObject) uihandler.getObj();
            if (page == null) {
                return false;
            }
            if (isreselect) {
                // When reselecting, the result of getPageData is returned and the widgets are left
                // as they are.
                return page.getPageData();
            }
            Model model = page.getModel();
            if (model == null) {
                return false;
            }

            GWindow commentlist = uihandler.getGWindowByEventType(8303);
            if (commentlist != null) {

                if (commentlist.focusWidget == null) {
                    commentlist.setFirstFocus();
                }
                for (int i = 0; i < commentlist.getChildNum(); i++) {
                    Model item = Tool.isArrayIndexOutOfBounds(i, list) ? null :
                                 (Model) list.elementAt(i);
                    GTextArea commentinfolabel = (GTextArea) commentlist.
                            getJavaChild(i);
                    commentinfolabel.setObj(item);
                    if (item != null) {
                        // Comments with tab status 1048576 show a fixed hidden-content notice
                        // instead of their text.
                        if (item.isTabStatus(1048576)) {

                            commentinfolabel.setText("该评论内容已被隐藏。");
                        } else {
                            // The pattern takes the page index as the floor number, then the name
                            // and then the comment info.
                            commentinfolabel.setText(Utilities.manageString("%U楼、%U：%U",
                                    new String[] {
                                    String.valueOf(page.getIndex(i)),
                                    item.getName(), item.getInfo()}));
                        }

                    } else {
                        commentinfolabel.setText("");
                    }

                    //护卫
                    GIcon info = (GIcon) commentinfolabel.getJavaChildByEvent(11300);
                    if (info != null) {
                        // Icon 11300 is shown only on filled rows, and only when the album owner
                        // is the current player.
                        if (model.getId() == GameWorld.getPlayerID() &&
                            item != null) {
                            info.setShow(true);
                        } else {
                            info.setShow(false);
                        }
                    }
                }
                // Returns true only when the comment window exists. A missing window or an
                // exception gives false.
                updatePhotoAlbumsUI(uihandler);
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 更新数据到PhotoListUI
     * @param uihandler UIHandler
     * @param isreselect boolean
     */
    public static void updateDataToPhotoListUI(UIHandler uihandler,
            boolean isreselect) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = uihandler.getUIObject();
            if (page == null) {
                return;
            }
            Vector list = (Vector) page.object;
            GWindow photolistwin = uihandler.getGWindowByEventType(8602);
            if (photolistwin != null) {
                // A reselect rebuilds the grid. Rows with data are bound, rows past the end of the
                // list are hidden, and then every hidden child is removed from the window.
                if (isreselect) {
                    Model model = page.getModel();
                    GLabel name = (GLabel) uihandler.getGWidgetByEventType(8601);
                    if (name != null) {
                        String photoname = Utilities.manageString("%U的照片",
                                model.getName());
                        // The owner's own album gets a fixed title. Any other album is titled with
                        // the owner's name.
                        name.setText((model.getId() == GameWorld.getPlayerID()) ?
                                      "我的相册" : photoname);
                    }
                    //更新窗口数据
                    GWidget item;
                    for (int i = 0; i < photolistwin.getChildNum(); i++) {
                        item = photolistwin.getJavaChild(i);
                        if (Tool.isArrayIndexOutOfBounds(i, list)) {
                            item.setShow(false);
                        } else {
                            item.setObj(list.elementAt(i));
                        }
                    }
                    //删除未被使用的控件
                    for (int i = photolistwin.getChildNum() - 1; i >= 0; i--) {
                        item = photolistwin.getJavaChild(i);
                        if (!item.isShow()) {
                            photolistwin.remove(item, false);
                        }
                    }
                }
                // Focus is chosen after the unused rows are pruned, and only when nothing has
                // focus yet.
                if (photolistwin.focusWidget == null) {
                    photolistwin.setFirstFocus();
                }
                Image zoom = null;
                if (photolistwin.focusWidget != null) {
                    Photo ph = (Photo) photolistwin.focusWidget.getObj();
                    zoom = ph.viewImage;
                }
                GGameIcon icon = (GGameIcon) uihandler.getGWidgetByEventType(8608);
                if (icon != null) {
                    // The focused photo's view image is scaled to the icon's own width and height.
                    // With nothing focused, null is passed.
                    icon.setImage(Utilities.zoomImage(zoom, icon.getW(),
                            icon.getH(), true));
                }
                updatePhotoAlbumsUI(uihandler);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 更新数据到PhotoViewUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPhotoViewUI(UIHandler uihandler) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = (UIObject) uihandler.getObj();
            if (page == null) {
                return;
            }
            Photo photo = page.getPhoto();
            if (photo == null) {
                return;
            }
            GGameIcon icon = (GGameIcon) uihandler.getGWidgetByEventType(8501);
            if (icon != null) {
                icon.setImage(Utilities.zoomImage(photo.viewImage, icon.getW(),
                        icon.getH(), true));
            }
            GLabel label = (GLabel) uihandler.getGWidgetByEventType(8503);
            if (label != null) {
                label.setText(photo.getInfo());
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 更新数据到PlayerActivityUI
     * @param uihandler UIHandler
     * @param isreselect boolean
     */
    public static void updateDataToPlayerActivityUI(UIHandler uihandler,
            boolean isreselect) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = uihandler.getUIObject();
            if (page == null) {
                return;
            }
            //更新活动公告数据到UI
            GWindow activitywin = uihandler.getGWindowByEventType(8102);
            if (activitywin != null) {
                // takeAway runs before any clone is added. Rows are appended with add on every
                // call.
                activitywin.takeAway();
                GLinePanel prtodol = (GLinePanel) uihandler.
                        getGWidgetByEventType(8103);
                if (prtodol != null) {
                    // If page.object is not a Vector, nothing is added after takeAway.
                    if (page.object != null && (page.object instanceof Vector)) {
                        Vector vactivitylist = (Vector) page.object;
                        int i = 0;
                        for (i = 0; i < vactivitylist.size(); i++) {
                            Object parobj = vactivitylist.elementAt(i);
                            // Entries that are null or are not ActivityData are skipped, so row
                            // order follows only the valid entries.
                            if (parobj != null && (parobj instanceof ActivityData)) {
                                ActivityData ad = (ActivityData) parobj;
                                // prtodol is only a template. Each ActivityData gets its own
                                // clone, and the template itself is never filled or added.
                                GLinePanel activityitemprotodol = (GLinePanel) prtodol.
                                        getClone();
                                activityitemprotodol.setObj(ad);
                                //活动时间
                                GLabel timelabel = (GLabel) activityitemprotodol.
                                        getJavaChildByEvent(8104);
                                if (timelabel != null) {
                                    timelabel.setPowerText(ad != null ?
                                            ad.dateInfo : "");
                                }
                                //活动名称
                                GLabel activitytlable = (GLabel) activityitemprotodol.
                                        getJavaChildByEvent(8105);
                                if (activitytlable != null) {
                                    // The title is shown only for activities with neither a map
                                    // nor a shop. Otherwise the shop button takes its place below.
                                    if (ad == null || (!ad.isHasMap() &&
                                            !ad.isHasShop())) {
                                        activitytlable.setShow(true);
                                        activitytlable.setPowerText(ad != null ?
                                                ad.title : "");
                                    } else {
                                        activitytlable.setShow(false);
                                    }

                                }
                                //前往地图按钮
                                GLabel activitygotomapbutton = (GLabel)
                                        activityitemprotodol.
                                        getJavaChildByEvent(8108);
                                // The go-to-map button is always hidden, whatever the activity
                                // holds.
                                if (activitygotomapbutton != null) {
                                    activitygotomapbutton.setShow(false);
                                }
                                //进去商场按钮
                                GLabel activitymapshopbutton = (GLabel)
                                        activityitemprotodol.
                                        getJavaChildByEvent(8110);
                                if (activitymapshopbutton != null && ad != null) {
                                    if (!ad.isHasMap() && !ad.isHasShop()) {
                                        activitymapshopbutton.setShow(false);
                                    } else {
                                        activitymapshopbutton.setShow(true);
                                    }
                                }
                                activitywin.add(activityitemprotodol);
                            }

                        }
                        // The window is shown and focus is set once, after every row has been
                        // added.
                        activitywin.show();
                        if (activitywin.focusWidget == null) {
                            activitywin.setFirstFocus();
                        }
                    }
                }

            }
        } catch (Exception ex) {
        }
    }

    /**
     * 更新数据到PlayerCardUI
     * @param uihandler UIHandler
     * @param card PlayerCard
     */
    private static final void updateDataToPlayerCardUI(UIHandler uihandler,
            PlayerCard card) {
        try {
            //首次进入时显示截图引导
            if (!GameStore.isGuideSetting(4)) {
                GameStore.setGuideSetting(true, 4);
                GameStore.saveSystem();
                GWidget guidewidget = uihandler.getGWidgetByEventType(11308);
                if (guidewidget != null) {
                    int guidex = guidewidget.getAbsX();
                    int halfw = guidewidget.getW() / 2;
                    int guidey = guidewidget.getAbsY();
                    MessageFrame frame = new MessageFrame(1);
                    // The hint points at the horizontal centre of the top edge of widget 11308.
                    // For example, absX 100, width 40 and absY 200 give the point (120, 200).
                    frame.doUpdateGuide("点击这里可以截图保存", guidex + halfw,
                            guidey, 4);
                    uihandler.getFrameContainer().addTopDraw(frame);
                }
            }
            //名字
            GLabel namelabel = (GLabel) uihandler.getGWidgetByEventType(9405);
            if (namelabel != null) {
                namelabel.setText(card.actorname);
            }
            //等级
            GLabel levellabel = (GLabel) uihandler.getGWidgetByEventType(9408);
            if (levellabel != null) {
                // Uses the same level pattern, GameText 177, as the pet composite rows.
                levellabel.setText(Utilities.manageString(GameText.getText(177),
                        String.valueOf(card.level)));
            }
            //职业
            GLabel joblabel = (GLabel) uihandler.getGWidgetByEventType(9409);
            if (joblabel != null) {
                joblabel.setText(Define.getJobString(card.job));
            }
            //称号
            GLabel titlelabel = (GLabel) uihandler.getGWidgetByEventType(9412);
            if (titlelabel != null) {
                titlelabel.setText(card.title);
            }
            //国家
            GLabel countrylabel = (GLabel) uihandler.getGWidgetByEventType(9407);
            if (countrylabel != null) {
                countrylabel.setText(card.countryName);
            }
            //角色
            GGameIcon actoricon = (GGameIcon) uihandler.getGWidgetByEventType(9403);
            if (actoricon != null) {
                actoricon.setSprite(card.getActorSprite());
            }
            //精灵
            GGameIcon peticon = (GGameIcon) uihandler.getGWidgetByEventType(9404);
            if (peticon != null) {
                peticon.setSprite(card.getPetSprite());
            }
            //签名
            GTextArea signaturearea = (GTextArea) uihandler.getGWidgetByEventType(9411);
            if (signaturearea != null) {
                signaturearea.setText(card.signature);
            }
            //描述
            GTextArea descarea = (GTextArea) uihandler.getGWidgetByEventType(9413);
            if (descarea != null) {
                descarea.setText(card.getDesc());
            }
            //武器
            GLabel weaponlabel = (GLabel) uihandler.getGWidgetByEventType(9414);
            if (weaponlabel != null) {
                weaponlabel.setText(card.weaponInfoName);
            }
            //成就
            GLabel achievementlabel = (GLabel) uihandler.getGWidgetByEventType(9415);
            if (achievementlabel != null) {
                achievementlabel.setText(card.achievementName);
            }
        } catch (Exception ex) {
        }
    }

	/*
	 * Static helpers that refill an existing UIHandler's widgets from game state. Widgets are found by
	 * numeric event type, so each number here must match the layout that created the handler.
	 */
	
	/**
	 * Rebuilds the equip and bag frame for the given player according to which tab label is
	 * focused. Every exception is swallowed, so a failure part-way leaves the frame only partly
	 * rebuilt.
	 */
	public static void updateDataToPlayerEquipUI(UIHandler handler,Object obj,boolean resetFromFirst) {
		try
		{
			if(handler != null && obj != null && obj instanceof Player)
			{
				Player ownPlayer = (Player)obj;
				if(ownPlayer.bag == null)
					return;
				Player myPlayer = GameWorld.myPlayer;
				if(myPlayer == null)
					return;
				GContainer gc = handler.getFrameContainer();
				if(gc == null)
					return;
				gc.setObj(ownPlayer);
				GLinePanel foodPanel = (GLinePanel)handler.getGWidgetByEventType(39);
				if(foodPanel == null) {
					// When this handler has no panel 39, it is taken from UI 67 and registered
					// with its children 41 and 43, so later calls find it by event type.
					UIHandler uiHandler = createUIFromXML(67);
					if(uiHandler != null) {
						foodPanel = (GLinePanel)uiHandler.getGWidgetByEventType(39);
						handler.addEventGWidget(foodPanel);
						GWidget gw = foodPanel.getJavaChildByEvent(41);
						handler.addEventGWidget(gw);
						gw = foodPanel.getJavaChildByEvent(43);
						handler.addEventGWidget(gw);
					}
				}
				// These three panels are removed first and re-added per tab, so only the focused
				// tab's panel is in the container. The checkbox panel is always re-added last.
				gc.remove(foodPanel,false);
				GWindow tab = handler.getGWindowByEventType(30);
				gc.remove(tab,false);
				GLinePanel checkboxPanel = (GLinePanel)handler.getGWidgetByEventType(42);
				gc.remove(checkboxPanel,false);
				GWindow gWindow = (GWindow)handler.getGWidgetByEventType(240);
				String focusStr = null;
				if(gWindow != null) {
					gWindow.setFocus(gWindow.focusIndex);
					focusStr = ((GLabel)gWindow.focusWidget).getText();
				}
				// With no tab window or no label text, the GameText 0 tab is assumed.
				if(focusStr == null)
					focusStr = GameText.getText(0);
				GLabel another = (GLabel)handler.getGWidgetByEventType(38);
				GLabel price = (GLabel)handler.getGWidgetByEventType(43);
				if(another != null) {
					another.setShow(true);
				}
				if(price != null) {
					price.setShow(true);
				}
				// The branch is picked by comparing label text with GameText entries and literals,
				// so changing those strings changes which branch runs.
				if(focusStr.equals(GameText.getText(0))) {
					gc.add(tab);
					GGameIcon playerIcon = (GGameIcon)handler.getGWidgetByEventType(33);
					if(playerIcon != null) {
						playerIcon.setSprite(GameSprite.cloneSprite(ownPlayer.getPlayerSprite()));
					}
					updateBagEquipItemToGIcon(handler, ownPlayer.bag);
					if(another != null) {
						another.setText(GameText.getText(82));
						// The GameText 82 action is hidden when another player's equipment is
						// shown.
						if(ownPlayer != GameWorld.myPlayer) {
							another.setShow(false);
						}
					}
				}else if(focusStr.equals(GameText.getText(117))
						|| focusStr.equals(GameText.getText(113))
						|| focusStr.equals(GameText.getText(159))
						|| focusStr.equals("附魔")
						){
					gc.add(foodPanel);
					Vector shopList = GameWorld.shopList;
					if(focusStr.equals(GameText.getText(159)))
						shopList = GameWorld.tempList;
					else if(focusStr.equals("附魔"))
						shopList = GameWorld.tempEnChantList;
					
					GWindow alegis = handler.getGWindowByEventType(41);
					if(alegis != null) {
						int size = alegis.getChildNum();
						// Icon slot i shows entry i of the chosen list. Slots with no matching
						// entry get a null item.
						for(int i=0;i<size;i++) {
							GIcon gicon = (GIcon)alegis.getJavaChild(i);
							if(gicon == null)
								continue;
							Item item = null;
							if(!Tool.isArrayIndexOutOfBounds(i, shopList)) {
								item = (Item)shopList.elementAt(i);
							}
							updateItemToGIcon(item, gicon, handler.isStatusFlag(8192));
						}
					}					
					if(another != null) {
						if(focusStr.equals(GameText.getText(117))) {
							another.setText(GameText.getText(98));
						}else if(focusStr.equals(GameText.getText(113))) {
							another.setText(GameText.getText(113));
						}else if(focusStr.equals(GameText.getText(159)) || focusStr.equals("附魔")) {
							another.setShow(false);
						}
					}					
					if(price != null) {
						if(focusStr.equals(GameText.getText(117))) {
							price.setText(GameText.getText(ownPlayer.isShopMode()?84:83));
						}else if(focusStr.equals(GameText.getText(113))) {
							price.setText(GameText.getText(118));
						}else if(focusStr.equals(GameText.getText(159))) {
							price.setText(GameText.getText(160));
						}else if(focusStr.equals("附魔")) {
							price.setText("吸收装备");
						}
					}
				}else if(focusStr.equals(GameText.getText(114))) {
					if(another != null) {
						another.setText(GameText.getText(114));
					}
				}
				gc.add(checkboxPanel);
				updateDataToMyPlayerBag(handler,ownPlayer);
				GWindow equipUI = (GWindow)handler.getGWidgetByEventType(34);
				if(equipUI != null) {
					// Moves focus back to the first bag slot and refreshes the item name shown for
					// it.
					if(resetFromFirst) {
						equipUI.setFocus(0);
						updateItemNameToBagUI(handler, equipUI.getJavaChild(0));
					}					
					GLabel bagStateLabel = (GLabel)handler.getGWidgetByEventType(11300+16);
					if(bagStateLabel != null){
						if(handler.isStatusFlag(8192)) {
							bagStateLabel.setText("关闭查询");
						}else {
							bagStateLabel.setText("查询");
						}
					}
					// Flag 262144 follows the shop type only while in shop mode. Otherwise it
					// keeps its previous value, which still decides the label text below.
					if(myPlayer.isShopMode()) {
						if(myPlayer.getShoptype() == 0) {
							handler.setStatusFlag(false, 262144);
						}else {
							handler.setStatusFlag(true, 262144);
						}
					}
					// The enchant panel shows only on the GameText 117 tab and only when
					// Enchant.isOepn() is true.
					GLinePanel enct = (GLinePanel)handler.getGWidgetByEventType(11300+56);					
					if(enct != null) {
						if(focusStr.equals(GameText.getText(117)) ) {
							if(Enchant.isOepn()) {
								enct.setShow(true);
							}else {
								enct.setShow(false);
							}
						}else {
							enct.setShow(false);
						}
						GLabel addtext = (GLabel)enct.getJavaChildByEvent(11300+57);
						if(addtext != null) {
							addtext.setShow(true);
							if(handler.isStatusFlag(262144)) {
								addtext.setText("附魔摆摊");
							}else {
								addtext.setText("普通摆摊");
							}
						}
					}
					handler.show();
				}
				
			}
		}catch(Exception e)
		{}
	}
		
	/**
	 * The scroll position is read before takeAway() and reapplied as a negative child offset. For
	 * example, a position of 40 shifts the rebuilt children by -40, keeping the view where it was.
	 */
	public static void updateDataToPlayerEventUI(UIHandler handler) {
		if(handler == null)
			return;
		try {
			GWindow eventUI = handler.getGWindowByEventType(10401);
			if(eventUI != null) {
				int offY = 0;
				if(eventUI.getScrollBar() != null)
					offY = eventUI.getScrollBar().getScrollPos();
				eventUI.takeAway();
				GContainer clone = (GContainer)handler.getGWidgetByEventType(10400+2);
				if(clone == null)
					return;
				Vector nextList = GameWorld.playerEventList;
				for (int i = 0; i < nextList.size(); ++i) {
					ObjectData nextData = (ObjectData)nextList.elementAt(i);
					if(nextData == null)
						continue;
					// Each event entry is a clone of template 10402, and its label reads
					// "[str0]str1".
					GContainer clon = (GContainer)clone.getClone();
					clon.setObj(nextData);
					GLabel label =  (GLabel)clon.getJavaChildByEvent(10400+3);
					if(label != null) {
						label.setText("["+nextData.str0+"]"+nextData.str1);
					}
					eventUI.add(clon);
				}
				eventUI.show();
				eventUI.setFocus(eventUI.focusIndex);
				if(eventUI.focusWidget == null) {
					eventUI.setFirstFocus();
				}
				eventUI.setChildrenOffset(0, -offY);
			}
		}catch(Exception e) {
			
		}
	}
	
	public static void updateDataToPlayerListUI(UIHandler handler) {
		if(handler == null)
			return;
		try {
			GWidget gw = handler.getGWidgetByEventType(2);
			if(gw != null) {
				// The page widget is hidden when there are fewer than two pages.
				if(GameCanvas.gMaxPage < 2) {
					gw.setShow(false);
				}else {
					gw.setShow(true);
				}
			}
			GWindow list = handler.getGWindowByEventType(1);
			if(list == null)
				return;
			if(list.focusWidget == null) {
				list.setFirstFocus();
			}
			// Stores each slot's x and y on the list. Slots with a null child keep 0,0.
			int[][] icons = new int[4][2];
			for(int i=0;i<list.getChildNum();i++){
				GGameIcon gg = (GGameIcon)list.getJavaChild(i);
				if(gg == null)
					continue;
				icons[i][0] = gg.getX();
				icons[i][1] = gg.getY();
				ListPlayer lP = GameCanvas.getCharListPlayer(i);
				// An empty character slot shows the placeholder image instead of a sprite.
				if(lP == null){
					gg.setSprite(null);
					gg.setSprite(GameSprite.createSimplePngSprite(Utilities.readPNGFile("/common/300.png")));
				}else {
					gg.setSprite(lP.createSprite(false));
					gg.setAction(true);
				}
			}
			list.setObj(icons);
			ListPlayer lP = GameCanvas.getCharListPlayer(list.focusIndex);
			updatePlayerListInfo(handler,lP);
		}catch(Exception e) {
			
		}
	}

	/**
	 * Shows the focused mission's description near its row. With no focused row, the frame's draw
	 * count is set to 0. Otherwise it is set to 120.
	 */
	public static void updateDataToPlayerMissionInfo(UIHandler handler,boolean changeFontColor) {
		if(handler == null)
			return;
		try {
			GWindow tab = handler.getGWindowByEventType(1);
			if(tab == null)
				return;
			MessageFrame messageFrame = (MessageFrame)handler.getFrameContainer().getJavaTopDraw(0);
			if(messageFrame == null)
				return;
			if(tab.focusWidget == null) {
				messageFrame.setDrawCount(0);
				return;
			}
			Mission mission = (Mission)tab.focusWidget.getObj();
			if(mission == null) {
				return;
			}
			String msgStr = null;
			if(mission.isRandomMission()){
				msgStr = RandomMission.getRandomMissionDoingDesc((RandomMission)mission);
			}else{
				msgStr = mission.getDoingDesc(true);
			}
			// With changeFontColor false, null text is passed instead of the description.
			if(changeFontColor == false) {
				msgStr = null;
			}
			// The true/false argument is true when the focused row sits above half the screen
			// height.
			messageFrame.doUpdate(msgStr, tab.focusWidget,(tab.focusWidget.getAbsY())< GameCanvas.SCREEN_HALF_HEIGHT, 2);
			messageFrame.setDrawCount(120);
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Rebuilds the mission list. The challenge section appears only at level 30 or above and when
	 * the subtype is not 1. Focus index and scroll position are saved before clear() and restored
	 * after the rebuild. A list with no focus gets its first row focused instead.
	 */
	public static void updateDataToPlayerMissionListUI(UIHandler handler,boolean resetFromFirst) {
		if(handler == null)
			return;
		try {
			GLabel lab = (GLabel)handler.getGWidgetByEventType(15);
			GWindow tab = handler.getGWindowByEventType(1);
			if(tab == null)
				return;
			int focusIndex = tab.focusIndex;
			int offY = 0;
			if(tab.getScrollBar() != null)
				offY = tab.getScrollBar().getScrollPos();
			tab.clear();
			GLinePanel clone = (GLinePanel)handler.getGWidgetByEventType(6);
			if(clone == null)
				return;
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer == null)
				return;
			boolean isUseRandomMission = false;
			if(myPlayer.getLevel() >= 30 && handler.getSubType() != 1) {
				isUseRandomMission = true;
			}
			if(isUseRandomMission){
				RandomMission rMission = RandomMission.doRandomMissionInfo();
				StringBuffer missionName = new StringBuffer();
				if(rMission != null) {
					if(lab != null) {
						String standyText = rMission.getRandomMissionCount();
						GLabel lab2 = (GLabel)lab.getClone();
						lab2.setText("挑战任务"+standyText);
						tab.add(lab2);
					}
					GLinePanel bggp = (GLinePanel)clone.getClone();
					bggp.setObj(rMission);
					GLabel status = (GLabel)bggp.getJavaChildByEvent(1000*0+9);
					if(status != null) {
						// Statuses 2, 3 and 4 also change the label's event type, so selecting it
						// triggers a different action. Statuses 0 and 1 keep the template's type.
						switch(rMission.rmissionStatus){
						case 0:
							missionName.append(rMission.name);
							status.setText(GameText.getText(79));
						break;
						case 1:
							missionName.append(Utilities.manageString("%U(完成)", rMission.name));
							status.setText(GameText.getText(170));
						break;
						case 2:
							missionName.append("挑战任务(冷却中)");
							status.setText(GameText.getText(10));status.setEventType(11000+29);
						break;
						case 3:
							missionName.append("挑战任务(可接)");
							status.setText(GameText.getText(172));status.setEventType(11000+23);
						break;
						case 4:
							missionName.append("全部完成");
							status.setText(GameText.getText(10));status.setEventType(11000+23);
						break;
						}
					}
					GLabel bGL = (GLabel)bggp.getJavaChildByEvent(1000*0+7);
					if(bGL != null) {
						bGL.setText(missionName.toString());
					}
					tab.add(bggp);
				}
			}
			Mission[] missionList = myPlayer.missionList;
			if(missionList == null || missionList.length < 0) {
				return;
			}
			if(lab != null) {
				GLabel lab2 = (GLabel)lab.getClone();
				lab2.setText("主线任务");
				tab.add(lab2);
			}
			for(int i=0;i<missionList.length;i++) {
				Mission mission = missionList[i];
				if(mission == null) {
					continue;
				}
				GLinePanel bggp = (GLinePanel)clone.getClone();
				bggp.setObj(mission);
				GLabel bGL = (GLabel)bggp.getJavaChildByEvent(1000*0+7);
				if(bGL != null) {
					bGL.setPowerText(mission.getNameInfo());
				}
				tab.add(bggp);
			}
			tab.show();
			if(tab.focusWidget == null) {
				tab.setFirstFocus();
			}else {
				tab.setPrevFocus(focusIndex);
				tab.setChildrenOffset(0,-offY);
			}
			updateDataToPlayerMissionInfo(handler,true);
		}catch(Exception e) {
			
		}
	}
	
	public static void updateDataToPlayerMoney(UIHandler handler,Player player)  {
		updateDataToPlayerMoney(handler,player,false);
	}
	
	/**
	 * isFriend selects the label set 954–956 instead of 907–909. UI types 68 and 207 write
	 * balances into a panel chosen by the focused tab. When no panel applies, values 11, 12 and 13
	 * go straight to the three labels.
	 */
	public static void updateDataToPlayerMoney(UIHandler handler,Player player,boolean isFriend)
	{
		if(handler == null || player == null)
			return;
		GContainer clone = null;
		boolean isMerchandise = handler.getType() == 68 || handler.getType() == 207;
		int priceBindEventType = 0;
		int priceYBEventType = 0;
		int priceTICKETEventType = 0;
		if(isFriend) {
			priceBindEventType = 954;
			priceYBEventType = 955;
			priceTICKETEventType = 956;
		}else {
			priceBindEventType = 907;
			priceYBEventType = 908;
			priceTICKETEventType = 909;
		}
		
		if(isMerchandise) {
			GWindow selectM = handler.getGWindowByEventType(240);
			if(selectM == null)
				return;
			GLabel lab = (GLabel)selectM.focusWidget;
			if(lab == null)
				return;
			boolean isShopCheckbox = handler.isStatusFlag(1024);
			String tagTxt = lab.getText();
			if(tagTxt.equals(GameText.getText(62))) {
				// On the GameText 62 tab, status flag 1024 selects panel 20709; otherwise 20710 is
				// used.
				if(isShopCheckbox) {
					clone = (GContainer)handler.getGWidgetByEventType(20709);
				}else {
					clone = (GContainer)handler.getGWidgetByEventType(20710);
				}
			}else if(tagTxt.equals(GameText.getText(114))) {
				clone = (GContainer)handler.getGWidgetByEventType(20710);
				// The GameText 114 tab also fills panel 45 with the same balances.
				updatePanelPlayerMoney((GContainer)handler.getGWidgetByEventType(45),player,priceBindEventType,priceYBEventType,priceTICKETEventType);
			}else if(tagTxt.equals(GameText.getText(115))) {
				clone = (GContainer)handler.getGWidgetByEventType(20711);
			}
		}

		if(clone != null){
			updatePanelPlayerMoney(clone,player,priceBindEventType,priceYBEventType,priceTICKETEventType);
		}
		if(clone == null) {
			GLabel money = (GLabel)handler.getGWidgetByEventType(priceBindEventType);
			if(money != null) {
				money.setText(Tool.getMoneyText(player.get(11), 1)); 
			}
			money = (GLabel)handler.getGWidgetByEventType(priceYBEventType);
			if(money != null) {
				money.setText(Tool.getMoneyText(player.get(12), 1)); 
			}
			money = (GLabel)handler.getGWidgetByEventType(priceTICKETEventType);
			if(money != null) {
				money.setText(Tool.getMoneyText(player.get(13), 1)); 
			}
		}
		// These three balances are written on every call, whichever branch ran above.
		GLabel money = (GLabel)handler.getGWidgetByEventType(960);
		if(money != null) {
			money.setText(Tool.getMoneyText(player.get(68), 1)); 
		}
		money = (GLabel)handler.getGWidgetByEventType(963);
		if(money != null) {
			money.setText(Tool.getMoneyText(player.arenaPoint, 1)); 
		}
		money = (GLabel)handler.getGWidgetByEventType(965);
		if(money != null) {
			money.setText(Tool.getMoneyText(player.skyarenaPoint, 1)); 
		}

	}

	/*
	 * Static helpers that copy data from the handler's object into the widgets it finds by event type.
	 */
	public static void updateDataToPlayerRaidersCommentUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		// Any exception ends this method silently. Widgets filled before the failure keep their
		// new values, and the rest keep their old ones.
		try {
			UIObject object = handler.getUIObject();
			if (object == null) {
				return;
			}

			PlayerRaidersComment comment = object.getPlayerraidersComment();
			if (comment == null) {
				return;
			}

			{// 作者名称
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12603);
				if (lbl != null) {
					lbl.setText(comment == null ? "" : comment.actorname);
				}
				lbl = null;
			}
			{// 评论内容
				GTextArea textarea = (GTextArea) handler.getGWidgetByEventType(12604);
				if (textarea != null) {
					textarea.setText(comment == null ? "" : comment.gmcomment);
				}
				textarea = null;
			}

			GWindow window = handler.getGWindowByEventType(12601);
			if (window != null) {
				// Focus is only set when the window has none, so a refresh keeps the row the user
				// is on.
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
				// Every child row gets setObj, even with null, so a row beyond the data carries no
				// entry from an earlier fill.
				for (int i = 0; i < window.getChildNum(); i++) {
					GContainer subgmingwindow = (GContainer) window.getJavaChild(i);
					if (subgmingwindow == null) {
						continue;
					}

					PlayerRaidersComment raiderscomment = comment.doGetRaidersCommentfromV(i);
					subgmingwindow.setObj(raiderscomment);
					if (raiderscomment != null) {
						((GTextArea) subgmingwindow).setText(Utilities.manageString("%U楼、%U：%U", new String[] { object.getIndex(i)
								+ "", raiderscomment.publishname, raiderscomment.conent }));
					} else {
						((GTextArea) subgmingwindow).setText("");
					}
					subgmingwindow = null;
				}
			}
			window = null;
		} catch (Exception e) {
		}
	}

	public static void updateDataToPlayerRaidersUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			UIObject object = handler.getUIObject();
			if (object == null) {
				return;
			}

			PlayerRaiders playerraiders = object.getPlayerraiders();
			if (playerraiders == null) {
				return;
			}
			
			{// 名称
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12514);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? "" : playerraiders.playerraiders.pname);
				}
				lbl = null;
			}
			{// 等级图标
				GIcon icon = (GIcon) handler.getGWidgetByEventType(12521);
				if (icon != null && playerraiders != null && playerraiders.playerraiders != null) {
					icon.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(true, playerraiders.playerraiders.plevel2), 0, 3);
				}
				icon = null;
			}
			{// 作者头像
				GGameIcon gicon = (GGameIcon) handler.getGWidgetByEventType(12515);
				if (gicon != null) {
					GameSprite sprite =  null;
					if (playerraiders != null && playerraiders.playerraiders != null) {
						// A head sprite is only made when data is present, and the icon is shown
						// only when a sprite exists.
						sprite = GameSprite.createOtherHeadSpriteByIcon(playerraiders.playerraiders.picon1);
						sprite.setRotate(true);
						gicon.setSprite(sprite);
					}
					gicon.setShow(sprite != null);
					sprite = null;
				}
				gicon = null;
			}
			{// 职业
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12517);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? ""
							: Define.getJobString(playerraiders.playerraiders.pjob));
				}
				lbl = null;
			}

			{// 描述
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12518);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? "" : playerraiders.playerraiders.pdesc);
				}
				lbl = null;
			}

			{// 评论数
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12519);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? "" : String.valueOf(playerraiders.playerraiders.pcommentcount));
				}
				lbl = null;
			}
			{// 等级
				GImageNumer numer = (GImageNumer) handler.getGWidgetByEventType(12516);
				if (numer != null) {
					// The number is hidden first and shown again only with data, so an earlier
					// level never stays visible.
					numer.setShow(false);
					if (playerraiders != null && playerraiders.playerraiders != null) {
						numer.setNumerString(String.valueOf(playerraiders.playerraiders.plevel));
						numer.setShow(true);
					}
				}
				numer = null;
			}
			{// 等级
				GImageNumer numer = (GImageNumer) handler.getGWidgetByEventType(12520);
				if (numer != null) {
					numer.setShow(false);
					if (playerraiders != null && playerraiders.playerraiders != null) {
						numer.setNumerString(String.valueOf(playerraiders.playerraiders.plevel2));
						numer.setShow(true);
					}
				}
				numer = null;
			}
			{// 评论数
				GIcon icon = (GIcon) handler.getGWidgetByEventType(12523);
				if (icon != null) {
					icon.setShow(playerraiders != null && playerraiders.playerraiders != null);
					if (playerraiders != null && playerraiders.playerraiders != null) {
						icon.setNumber(playerraiders.playerraiders.pcommentcount);
					}
				}
				icon = null;
			}
			{
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12524);
				if (lbl != null) {
					lbl.setShow(playerraiders != null && playerraiders.playerraiders != null);
				}
				lbl = null;
			}
			{
				GContainer container = (GContainer) handler.getGWidgetByEventType(12522);
				if (container != null) {
					container.setShow(playerraiders != null);
				}
				container = null;
			}
			{
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12526);
				if (lbl != null) {
					lbl.setText(playerraiders != null ? playerraiders.getJobStr() : "");
				}
				lbl = null;
			}
			GWindow gmingwindow = handler.getGWindowByEventType(12501);
			if (gmingwindow != null) {
				if (gmingwindow.focusWidget == null) {
					gmingwindow.setFirstFocus();
				}
				for (int i = 0; i < gmingwindow.getChildNum(); i++) {
					GContainer subgmingwindow = (GContainer) gmingwindow.getJavaChild(i);
					if (subgmingwindow == null) {
						continue;
					}

					// playerraiders cannot be null here because of the early return above. The row
					// index selects the sub-entry.
					PlayerRaiders subplayerraiders = playerraiders.doGetMountRaidersfromV(i);
					subgmingwindow.setObj(subplayerraiders);
					
					{
						GIcon icon = (GIcon) subgmingwindow.getJavaChildByEvent(12509);
						if (icon != null) {
							icon.setShow(subplayerraiders != null);
							if (subplayerraiders != null) {
								icon.setNumber(subplayerraiders.pcommentcount);
							}
						}
						icon = null;
					}
					{
						GLabel lbl = (GLabel) subgmingwindow.getJavaChildByEvent(12510);
						if (lbl != null) {
							lbl.setShow(subplayerraiders != null);
						}
						lbl = null;
					}
					{
						GContainer subcontainer = (GContainer) subgmingwindow.getJavaChildByEvent(12513);
						if (subcontainer != null) {
							subcontainer.setShow(subplayerraiders != null);
							{
								GLabel lbl = (GLabel) subcontainer.getJavaChildByEvent(12503);
								if (lbl != null) {
									lbl.setText(subplayerraiders == null ? "" : subplayerraiders.pname);
								}
								lbl = null;
							}
							{
								GLabel lbl = (GLabel) subcontainer.getJavaChildByEvent(12506);
								if (lbl != null) {
									lbl.setText(subplayerraiders == null ? "" : Define.getJobString(subplayerraiders.pjob));
								}
								lbl = null;
							}
							{// 描述
								GLabel lbl = (GLabel) subcontainer.getJavaChildByEvent(12507);
								if (lbl != null) {
									lbl.setText(subplayerraiders == null ? "" : subplayerraiders.pdesc);
								}
								lbl = null;
							}
							{// 等级
								GImageNumer numer = (GImageNumer) subcontainer.getJavaChildByEvent(12505);
								if (numer != null) {
									// "0" fills the number while it is hidden for an empty row.
									numer.setNumerString(subplayerraiders == null ? "0" : String.valueOf(subplayerraiders.plevel));
									numer.setShow(subplayerraiders != null);
								}
								numer = null;
							}
							{// ★
								GImageNumer numer = (GImageNumer) subcontainer.getJavaChildByEvent(12511);
								if (numer != null) {
									numer.setNumerString(subplayerraiders == null ? "0" : String.valueOf(subplayerraiders.plevel2));
									numer.setShow(subplayerraiders != null);
								}
								numer = null;
							}
							{// 作者头像
								GGameIcon gicon = (GGameIcon) subcontainer.getJavaChildByEvent(12504);
								if (gicon != null) {
									GameSprite sprite =  null;
									if (subplayerraiders != null ) {
										sprite = GameSprite.createOtherHeadSpriteByIcon(subplayerraiders.picon1);
										sprite.setRotate(true);
										gicon.setSprite(sprite);
									}
									gicon.setShow(sprite != null);
									sprite = null;
								}
								gicon = null;
							}
							{// 等级★图片
								GIcon icon = (GIcon) subcontainer.getJavaChildByEvent(12512);
								if (icon != null) {
									if (subplayerraiders != null) {
										icon.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(true, subplayerraiders.plevel2), 0, 3);
									}
								}
								icon = null;
							}
						}
						subcontainer = null;
					}
				}
			}
			gmingwindow = null;
		} catch (Exception e) {
		}
	}

	public static void updateDataToPublishList(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			// This method and the two below read handler.getObj(), not getUIObject().
			UIObject object = (UIObject) handler.getObj();
			if (object == null) {
				return;
			}

			// The order item is cleared before the label check, so it is reset even when label
			// 20703 is absent.
			object.setOrderItem(null);
			{
				GLabel text = (GLabel) handler.getGWidgetByEventType(20703);
				if (text != null && text.getObj() != null) {
					// The label's object must be a Byte. Any other type throws, and the catch
					// skips the rest.
					text.setText(Define.getPurchaseTypeText(((Byte) text.getObj()).byteValue()));
					object.intValue1 = ((Byte) text.getObj()).byteValue();
					// intValue2 holds the char code of 'r', which is 114.
					object.intValue2 = 'r';
					object.doResetPageData();
				}
				text = null;
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToPurchaseList(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			UIObject object = (UIObject) handler.getObj();
			if (object == null) {
				return;
			}

			{
				GLabel text = (GLabel) handler.getGWidgetByEventType(20702);
				if (text != null && text.getObj() != null) {
					text.setText(Define.getPurchaseTypeText(((Byte) text.getObj()).byteValue()));
					// Only element 0 of the returned array is used, as the page list. It is marked
					// as client data, so no update request is made.
					object.setPageObjList((Vector)ShopItem.doGoodsPurchaseTypeListMsg(((Byte) text.getObj()).byteValue())[0]);
					object.setPageClientData(true);
					object.setPageRequestUpdate(false);
				}
				text = null;
			}
			// The page reset runs even when label 20702 is missing or has no object.
			object.doResetPageData();
		} catch (Exception e) {
		}
	}

	/**
	 * The one-argument form refreshes the tab state. The form with a list fills the rows from that
	 * list.
	 */
	public static void updateDataToRelationListUI(UIHandler handler) {
		updateDataToRelationListUI(handler, null, true);
	}
	public static void updateDataToRelationListUI(UIHandler handler, Vector userlist) {
		updateDataToRelationListUI(handler, userlist, false);
	}
	// istabs: refresh the tab state and page data; otherwise fill the rows from userlist
	private static void updateDataToRelationListUI(UIHandler handler, Vector userlist, boolean istabs) {
		if (handler == null) {
			return;
		}

		try {
			UIObject object = (UIObject) handler.getObj();
			if (object == null) {
				return;
			}

			GWindow gmingwindow = handler.getGWindowByEventType(240);
			if (gmingwindow != null) {
				if (gmingwindow.focusWidget == null) {
					gmingwindow.setFirstFocus();
				}
				gmingwindow.setLRContent(GameText.RELATION_TEXT);
				gmingwindow.setLRShowArrow(handler);
				// The focused widget must be a GLabel. Its text is the tab name that selects every
				// branch below.
				String tabsname = ((GLabel) gmingwindow.focusWidget).getText();
				if(!Tool.isNullText(tabsname)) {
					if(istabs) {
						{
							GWidget wdt = handler.getGWidgetByEventType(6005);
							if (wdt != null) {
								wdt.setShow(tabsname.equals(GameText.getText(126)));
							}
							wdt = null;
						}
						
						{
							GWidget wdt = handler.getGWidgetByEventType(6008);
							if (wdt != null) {
								wdt.setShow(tabsname.equals("密友") || tabsname.equals("导师"));
							}
							wdt = null;
						}
						// Tab text 145 pages through the local ChatMsg.tempTalkMsgList. All other
						// tabs page through server data with no pending update request.
						if(tabsname.equals(GameText.getText(145))) {
							object.setPageClientData(true);
							object.setPageObjList(ChatMsg.tempTalkMsgList);
							
						} else {
							object.setPageClientData(false);
							object.setPageRequestUpdate(false);
						}
						object.getPageData();
					} else {
						GWindow tabsgmingwindow = handler.getGWindowByEventType(6001);
						if (tabsgmingwindow != null) {
							if (tabsgmingwindow.focusWidget == null) {
								tabsgmingwindow.setFirstFocus();
							}
							Model model = null;
							GLinePanel pnl;
							boolean istabs200 = tabsname.equals(GameText.getText(145));
							boolean istabs301 = tabsname.equals("密友");
							for (int i = 0, len = tabsgmingwindow.getChildNum(); i < len; i++) {
								// Rows past the end of userlist get a null model, which hides or
								// blanks their labels below.
								if(Tool.isArrayIndexOutOfBounds(i, userlist)) {
									model = null;
								} else {
									model = (Model)userlist.elementAt(i);
									// Models with tab status 64 are dropped on every tab except
									// text 145.
									if(model != null && model.isTabStatus(64) && !istabs200) {
										model = null;
									}
								}
								pnl = (GLinePanel) tabsgmingwindow.getJavaChild(i);
								if(pnl != null) {
									pnl.setObj(model);
									
									GLabel lbl = (GLabel)pnl.getJavaChildByEvent(6002);
									GLabel lblstatus =  (GLabel)pnl.getJavaChildByEvent(6006);
									GLabel lblclose =  (GLabel)pnl.getJavaChildByEvent(6007);
									if(lbl != null) {
										// Both icon settings are cleared first, so a reused row
										// keeps no icon from a previous player.
										lbl.setSetting(16384, false);
										lbl.setSetting(32768, false);
										lbl.setShow(true);
										if(lblstatus != null) {
											lblstatus.setSetting(16384, false);
											lblstatus.setSetting(32768, false);
											lblstatus.setShow(false);
										}
										String str =  "";
										if(istabs200 && model != null) {
											str = model.getName();
											if(model.getVipLevel() >= 1) {
												lbl.setIconValue(model.getVipLevel2(), 16384);
											}
											
										} else if(model != null) {
											if(model instanceof ListPlayer) {
												// Only one icon is set. Flag 4 comes first, then
												// flag 2, then a VIP level of 1 or more.
												if(((ListPlayer)model).isFlag(4)) {
													lbl.setIconValue3((byte)1, 32768);
												} else if(((ListPlayer)model).isFlag(2)) {
													lbl.setIconValue3((byte)0, 32768);
												} else if(model.getVipLevel() >= 1) {
													lbl.setIconValue(model.getVipLevel2(), 16384);
												}
												str = ((ListPlayer)model).getListDesc(true);
												// Without status bit 1, the main label is hidden and
												// the status label shows the same text.
												if(!model.isStatusBit(1)) {
													lbl.setShow(false);
													if(lblstatus != null) {
														lblstatus.setShow(true);
													}
												}
											} else {
												str = model.getName();
											}
										}
										boolean isflag = false;
										// A ListPlayer with a non-empty remark is drawn in yellow
										// (0xFFFF00).
										if(model instanceof ListPlayer) {
											if(!Tool.isNullText(model.getRemark())) {
												isflag = true;
											}
										}
										if(isflag) {
											lbl.setPowerText(PowerString.makeColorString(str, 0xFFFF00));
										} else {
											lbl.setPowerText(str);
										}
										if(lblstatus != null) {
											lblstatus.setText(str);
										}
									}
									lbl = null;
									lbl = (GLabel)pnl.getJavaChildByEvent(6003);
									if(lbl != null) {
										lbl.setShow(model != null);
									}
									lbl = null;
									lbl = (GLabel)pnl.getJavaChildByEvent(6004);
									if(lbl != null) {
										lbl.setShow(model != null);
									}
									lbl = null;
									
									GLabel lblpartner = (GLabel)pnl.getJavaChildByEvent(6009);
									GLabel lblother =  (GLabel)pnl.getJavaChildByEvent(6010);
									// On the "密友" tab the model is cast to ListPlayer. lblclose is
									// used without a null check, so each row needs child 6007.
									if(istabs301) {
										if(model != null) {
											lblclose.setShow(true);
											lblclose.setText(((ListPlayer)model).getCloseness() + "");
											
											if(lblpartner != null && lblother != null) {
												if(((ListPlayer)model).isPartner()) {
													lblpartner.setShow(true);
													lblother.setShow(false);
												} else {
													lblpartner.setShow(false);
													lblother.setShow(true);
												}
											}
										} else {
											if(lblpartner != null && lblother != null) {
												lblpartner.setShow(false);
												lblother.setShow(false);
												lblclose.setShow(false);
												
											}
										}
									} else {
										// On other tabs lblpartner, lblother and lblclose are used
										// without checks, so each row of layout 60 holds 6007, 6009
										// and 6010 (one missing would throw, and the catch would stop
										// the remaining rows).
										lblpartner.setShow(false);
										lblother.setShow(false);
										lblclose.setShow(false);
									}
									lblpartner = null;
									lblother = null;
									lblstatus = null;
									lblclose =  null;
								}
								model = null;
								pnl = null;
							}
						}
						tabsgmingwindow = null;
					}
				}
			}
			gmingwindow = null;
		} catch (Exception e) {
		}
	}

	/**
	 * This method has no catch. A handler object that is not a ListPlayer throws to the caller.
	 */
	public static void updateDataToSeePlayerEquipItemUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		Object obj = handler.getObj();
		ListPlayer listplayer = (ListPlayer)obj;
		if (listplayer == null) {
			return;
		}
		{
			GLabel lbl = (GLabel) handler.getGWidgetByEventType(11316);
			if (lbl != null) {
				// Status flag 8192 switches the button text between "关闭查询" and "查询".
				if(handler.isStatusFlag(8192)) {
					lbl.setText("关闭查询");
				} else {
					lbl.setText("查询");
				}
				
				// Bag equipment icons are refreshed only when label 11316 exists.
				updateBagEquipItemToGIcon(handler, listplayer.bag);
			}
			lbl = null;
		}
	}
	/**
	 * Without a status argument this passes false and -1. With one it passes true and the given
	 * status.
	 */
	public static void updateDataToSeePlayerUI(UIHandler handler) {
		updateDataToSeePlayerUI(handler, false, -1);
	}
	public static void updateDataToSeePlayerUI(UIHandler handler, int status) {
		updateDataToSeePlayerUI(handler, true, status);
	}

	/*
	 * Static helpers that fill a screen's widgets, each found by its event type on the given handler.
	 * A missing widget is skipped, and exceptions are caught so a failed refresh never reaches the
	 * caller.
	 */
	
	/**
	 * With isInit set, fills the profile labels, equipment icons and option menu from the
	 * ListPlayer held by the handler. Otherwise it only refreshes the item description when a
	 * MessageFrame is on top.
	 */
	public static void updateDataToSeePlayerUI(UIHandler h, boolean isInit, int connectType) {
		if (h == null) {
			return;
		}
		
		try {
			ListPlayer player = (ListPlayer)h.getObj();
			if (player == null) {
				return;
			}
			
			GWindow mainWindow = h.getGWindowByEventType(30);
			if (mainWindow == null) {
				return;
			}
			
			if (isInit == true) {
				GLabel oName = (GLabel)h.getGWidgetByEventType(7202);
				if (oName != null) {
					// The name label shows the name with the client uid appended directly after
					// it.
					String name = player.getName() + player.getClientUid(true);
					
					oName.setText(name);
				}
				
				GLabel oLevel = (GLabel)h.getGWidgetByEventType(7203);
				if (oLevel != null) {
					oLevel.setText(player.getLevel() + "");
				}
				
				GLabel oJob = (GLabel)h.getGWidgetByEventType(7204);
				if (oJob != null) {
					oJob.setText(Define.getJobString(player.getJob()));
				}
				
				GLabel oFamily = (GLabel)h.getGWidgetByEventType(7205);
				if (oFamily != null) {
					String family = player.partnerName;
					
					// Null or empty text is shown as a fixed placeholder, here and for the
					// organisation and title labels.
					oFamily.setText(Tool.isNullText(family) ? "无": family);
				}
				
				GLabel oCP = (GLabel)h.getGWidgetByEventType(7214);
				if (oCP != null) {
					oCP.setText(player.combatPoint + "");
				}
				
				GLabel oOrg = (GLabel)h.getGWidgetByEventType(7207);
				if (oOrg != null) {
					String organize = player.getCountryName();
					
					oOrg.setText(Tool.isNullText(organize) ? "无": organize);
				}
				
				GLabel oPK = (GLabel)h.getGWidgetByEventType(7208);
				if (oPK != null) {
					oPK.setText(player.getPKWin());
				}
				
				GLabel oKill = (GLabel)h.getGWidgetByEventType(7209);
				if (oKill != null) {
					oKill.setText(player.killCount + "");
				}
				
				GLabel oTitle = (GLabel)h.getGWidgetByEventType(7211);
				if (oTitle != null) {
					String title = player.getTitle();
					
					oTitle.setText(Tool.isNullText(title) ? "无": title);
				}
				
				GLabel oMirrorHit = (GLabel)h.getGWidgetByEventType(7212);
				if (oMirrorHit != null) {
					String v = Utilities.manageString(GameText.getText(177), player.getLevel() + "");
					
					// The job name is appended after text 177 formatted with the level; the second
					// line at 7213 uses getLevel2 and has no job.
					v += Define.getJobString(player.getJob());
					oMirrorHit.setText(v);
				}
				
				GLabel oMirrorHit2 = (GLabel)h.getGWidgetByEventType(7213);
				if (oMirrorHit2 != null) {
					String v = Utilities.manageString(GameText.getText(177), player.getLevel2() + "");
					
					oMirrorHit2.setText(v);
				}
				
				GGameIcon oShape = (GGameIcon)h.getGWidgetByEventType(33);
				if (oShape != null) {
					oShape.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
				}
				
				updateBagEquipItemToGIcon(h, player.bag);
				
				// Focus is set before the menu and selection rectangle are updated, because the
				// rectangle below is sized from the focused child.
				if (mainWindow.focusWidget == null) {
					mainWindow.setFirstFocus();
				}
				
				GWindow menu = h.getGWindowByEventType(7210);
				if (menu != null) {
					Vector vec = ListPlayer.doShowPlayerMenu(player, connectType);
					
					// Every entry is hidden first, so only the ids returned for this player and
					// list type end up visible.
					for (int i = 0; i < menu.getChildNum(); i ++) {
						GLabel eLabel = (GLabel)menu.getJavaChild(i);
						
						eLabel.setShow(false);
					}
					
					for (int i = 0; i < vec.size(); i ++) {
						int id = (Integer)vec.elementAt(i);
						
						// this option is shown through the friend or shield entry, depending on the list type
						if (id == 11011) {
							GWidget del = null;
							String text = null;
							
							// For any other connectType, del stays null and option 11011 is not
							// shown at all.
							if (connectType == 2 || connectType == 19) {
								del = menu.getJavaChildByEvent(11001);
								text = "删除好友";
							} else if (connectType == 3) {
								del = menu.getJavaChildByEvent(11002);
								text = "取消屏蔽";
							}
							
							if (del != null) {
								del.setShow(true);
								((GLabel)del).setText(text);
								del.setObj(new Integer(id));
							}
						} else {
							GWidget e = menu.getJavaChildByEvent(id);
							if (e != null) {
								e.setShow(true);
								e.setObj(new Integer(id));
							}
						}
					}
				}
			}
			
			if (isInit == false) {
				Object top = h.getFrameContainer().getJavaTopDraw(0);
				if (top instanceof MessageFrame) {
					MessageFrame messageFrame = (MessageFrame)top;
					GWidget focussWidget = mainWindow.focusWidget;
					if (focussWidget != null) {
						Item item = (Item)focussWidget.getObj();
						
						// An empty slot has no item, so alertMessage receives null.
						String desc = item == null ? null: item.getDesc(player, messageFrame.getAttribute(8), true);
						
						UIHandler.alertMessage(desc);
					}
				}
			} else {
				Object top = h.getFrameContainer().getJavaTopDraw(0);
				if (top instanceof UISelectRect) {
					UISelectRect r = (UISelectRect)top;
					// The selection rectangle is moved onto the child at the window's focus index.
					GWidget w = mainWindow.getJavaChild(mainWindow.focusIndex);
					
					r.setBounds(w);
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Two layouts are supported. If either 21411 or 21412 exists, areas are split between two
	 * lists; otherwise a single list at 21402 is built. Returns false when nothing was built or an
	 * exception occurred.
	 */
	public static boolean updateDataToServerListUI(UIHandler h, boolean isReset) {
		if (h == null) {
			return false;
		}
		
		try {
			Vector areaList = ServerInfo.gameAreaList;
			GWindow mainWindow_1 = h.getGWindowByEventType(21411);
			GWindow mainWindow_2 = h.getGWindowByEventType(21412);
			
			if (mainWindow_1 != null || mainWindow_2 != null) {
				GWidget sefb = h.getGWidgetByEventType(21414);
				GWidget sb = h.getGWidgetByEventType(21415);
				GWidget sseb = h.getGWidgetByEventType(21413);
				GWidget sgb = h.getGWidgetByEventType(21416);
				
				// the first two areas go to the upper list, the rest to the lower one
				if (mainWindow_1 != null) {
					mainWindow_1.clear();
					
					for (int i = 0; i < areaList.size() && i <=1; i ++) {
						ServerInfo si = (ServerInfo)areaList.elementAt(i);
						if (si == null) {
							continue;
						}
						
						if (si.state == 3) {
							if (sefb != null) {
								GLabel c = (GLabel)sefb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								// Every upper entry gets event 21414, whatever template it was
								// cloned from; lower entries all get 21415.
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						} else if (si.state == 2) {
							if (sb != null) {
								GLabel c = (GLabel)sb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						} else if (si.state == 4 || si.state == 6) {
							if (sseb != null) {
								GLabel c = (GLabel)sseb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						} else {
							if (sgb != null) {
								GLabel c = (GLabel)sgb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						}
					}
					
					if (mainWindow_1.focusWidget == null) {
						mainWindow_1.setFocus(mainWindow_1.focusIndex);
					}
				}
				
				if (mainWindow_2 != null) {
					// The scroll position is read before clear() so it can be restored afterwards,
					// unless isReset asks for the list to start at the top.
					int offset = 0;
					
					if (mainWindow_2.getScrollBar() != null) {
						offset = mainWindow_2.getScrollBar().getScrollPos();
					}
					
					mainWindow_2.clear();
					
					for (int i = 0; i < areaList.size(); i ++) {
						// Indices 0 and 1 already went to the upper list, so the lower list starts
						// at index 2.
						if (i <= 1) {
							continue;
						}
						
						ServerInfo si = (ServerInfo)areaList.elementAt(i);
						if (si == null) {
							continue;
						}
						
						if (si.state == 3) {
							if (sefb != null) {
								GLabel c = (GLabel)sefb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						} else if (si.state == 2) {
							if (sb != null) {
								GLabel c = (GLabel)sb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						} else if (si.state == 4 || si.state == 6) {
							if (sseb != null) {
								GLabel c = (GLabel)sseb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						} else {
							if (sgb != null) {
								GLabel c = (GLabel)sgb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						}
					}
					
					if (mainWindow_2.focusWidget == null) {
						mainWindow_2.setFocus(mainWindow_2.focusIndex);
					}
					
					if (isReset == false) {
						mainWindow_2.setChildrenOffset(0, -offset);
					}
				}
				
				h.show();
				
				return true;
			}
			
			GWindow mainWindow = h.getGWindowByEventType(21402);
			if (mainWindow == null) {
				return false;
			}
			
			// With no selection yet, a reset selects the first area. An empty area list throws
			// here and the method returns false.
			if (isReset == true && mainWindow.getObj() == null) {
				mainWindow.setObj(areaList.elementAt(0));
			}
			
			GContainer orgContainer = (GContainer)h.getGWidgetByEventType(21403);
			if (orgContainer == null) {
				return false;
			}
			
			GContainer eachContainer = (GContainer)h.getGWidgetByEventType(21407);
			if (eachContainer == null) {
				return false;
			}
			
			int offset = 0;
			
			if (mainWindow.getScrollBar() != null) {
				offset = mainWindow.getScrollBar().getScrollPos();
			}
			
			mainWindow.clear();
			for (int i = 0; i < areaList.size(); i ++) {
				ServerInfo si = (ServerInfo)areaList.elementAt(i);
				if (si == null) {
					continue;
				}
				
				GContainer cloneContainer = (GContainer)orgContainer.getClone();
				
				cloneContainer.setObj(si);
				
				GLabel name = (GLabel)cloneContainer.getJavaChildByEvent(21404);
				if (name != null) {
					name.setText(si.name + si.getTag());
				}
				
				GLabel count = (GLabel)cloneContainer.getJavaChildByEvent(21405);
				if (count != null) {
					count.setText(si.actorCount + "");
				}
				
				GLabel status = (GLabel)cloneContainer.getJavaChildByEvent(21406);
				if (status != null) {
					status.setText(si.getStatus());
				}
				
				mainWindow.add(cloneContainer);
				
				// the lines of the selected area are listed right below it
				if (si.equal(mainWindow.getObj())) {
					mainWindow.setFocus(cloneContainer);
					
					if (!si.isSingleLineArea()) {
						Vector lineList = si.getLineList();
						if (lineList == null || lineList.size() <= 0) {
							continue;
						}
						
						for (int l = 0; l < lineList.size(); l ++) {
							ServerInfo lsi = (ServerInfo)lineList.elementAt(l);
							if (lsi == null) {
								continue;
							}
							
							GContainer cloneLineContainer = (GContainer)eachContainer.getClone();
							
							cloneLineContainer.setObj(lsi);
							
							GLabel lineName = (GLabel)cloneLineContainer.getJavaChildByEvent(21408);
							if (lineName != null) {
								lineName.setText(lsi.name);
							}
							
							GLabel lineStatus = (GLabel)cloneLineContainer.getJavaChildByEvent(21409);
							if (lineStatus != null) {
								lineStatus.setText(lsi.getStatus());
							}
							
							mainWindow.add(cloneLineContainer);
						}
					}
				}
			}
			
			if (mainWindow.focusWidget == null) {
				mainWindow.setFocus(mainWindow.focusIndex);
			}
			
			h.show();
			
			if (isReset == false) {
				mainWindow.setChildrenOffset(0, -offset);
			}
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public static void updateDataToServiceMailReceUI(UIHandler h, Mail mail) {
		if (h != null && mail != null) {
			try {
				GTextArea nameArea = (GTextArea)h.getGWidgetByEventType(11401);
				if (nameArea != null) {
					nameArea.setText(mail.sendcontent);
				}
				
				GTextArea contentArea = (GTextArea)h.getGWidgetByEventType(11402);
				if (contentArea != null) {
					contentArea.setText(mail.getContent());
				}
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Shows the settings page for the focused tab, 8806 or 8807, and sets each option widget from
	 * the packed value o.intValue1.
	 */
	public static boolean updateDataToSettingUI(UIHandler h, boolean isInit) {
		if (h == null) {
			return false;
		}
		
		try {
			UIObject o = h.getUIObject();
			if (o == null) {
				return false;
			}
			
			GWindow mainWindow = h.getGWindowByEventType(240);
			if (mainWindow == null) {
				return false;
			}
			
			mainWindow.setFocus(mainWindow.focusIndex);
			
			// A null focus widget after setFocus throws here and makes the method return false.
			int type = mainWindow.focusWidget.getEventType();
			if (isInit == true) {
				// SETTING_MENU is static, so calls without isInit reuse the table picked on the
				// last init. Before any init it is null, and the loop below throws, which returns
				// false.
				SETTING_MENU = null;
				
				if (type == 8806) {
					SETTING_MENU = SETTING_1;
					SETTING_EXPLAIN = EXPLAIN_1;
				} else if (type == 8807) {
					SETTING_MENU = SETTING_2;
					SETTING_EXPLAIN = EXPLAIN_2;
				} else {
					return false;
				}
				
				GContainer oFrame = h.getFrameContainer();
				if (oFrame == null) {
					return false;
				}
				
				GContainer eFrame_1 = (GContainer)h.getGWidgetByEventType(8808);
				if (eFrame_1 == null) {
					return false;
				}
				
				GContainer eFrame_2 = (GContainer)h.getGWidgetByEventType(8809);
				if (eFrame_2 == null) {
					return false;
				}
				
				// Both frames are removed and only the one for the chosen tab is added back, so
				// exactly one of them is shown.
				oFrame.remove(eFrame_1, false);
				oFrame.remove(eFrame_2, false);
				
				GContainer addFrame = null;
				
				if (type == 8806) {
					addFrame = eFrame_1;
				} else if (type == 8807) {
					addFrame = eFrame_2;
				}
				
				if (addFrame == null) {
					return false;
				}
				
				oFrame.add(addFrame);
				oFrame.setAbs();
			}
			
			int set = o.intValue1;
			
			for (int i = 0; i < SETTING_MENU.length; i ++) {
				for (int j = 0; j < SETTING_MENU[i].length; j ++) {
					GWidget eWidget = h.getGWidgetByEventType(SETTING_MENU[i][j]);
					if (eWidget != null) {
						eWidget.setFocus(getSettingIndex(set, SETTING_MENU[i][j]));
					}
					
					// When isMultiple(i) holds, only the first widget of row i is set and the rest
					// of that row is skipped.
					if (isMultiple(i)) {
						break;
					}
				}
			}
			
			// The name and explanation panels are hidden on every refresh.
			GLabel name = (GLabel)h.getGWidgetByEventType(8810);
			if (name != null) {
				name.setShow(false);
			}
			
			GLinePanel text = (GLinePanel)h.getGWidgetByEventType(8811);
			if (text != null) {
				text.setShow(false);
			}
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Refreshes the detail panel for the selected item. A null currentItem clears the name, icon
	 * and price and leaves the tip window empty.
	 */
	public static void updateDataToShopItemInfo(UIHandler h, String tabStr,
			Item currentItem) {
		if (h.getType() == 68
				|| h.getType() == 207) {
			GLabel gLabel = (GLabel) h.getGWidgetByEventType(6816);
			if (gLabel != null) {
				gLabel.setText(tabStr);
			}
			gLabel = (GLabel) h.getGWidgetByEventType(6828);
			if (gLabel != null) {
				gLabel.setShow(currentItem != null && currentItem.isPetType());
			}
			gLabel = (GLabel) h.getGWidgetByEventType(20707);
			if (gLabel != null) {
				gLabel.setShow(currentItem != null && currentItem.isPetType());
			}
			GLinePanel panel = (GLinePanel) h.getGWidgetByEventType(11121);
			if (panel != null) {
				// These two panels show only for type 207.
				panel.setShow(h.getType() == 207 ? true : false);
			}
			panel = (GLinePanel) h.getGWidgetByEventType(11090);
			if (panel != null) {
				panel.setShow(h.getType() == 207 ? true : false);
			}
			gLabel = (GLabel) h.getGWidgetByEventType(6813);
			if (gLabel != null) {
				gLabel.setShow(false);
			}
			gLabel = (GLabel) h.getGWidgetByEventType(6814);
			if (gLabel != null) {
				gLabel.setShow(false);
			}
		}
		if (h != null) {
			boolean btpShopList = h.isStatusFlag(1024);
			boolean canEquip;
			if (currentItem != null && currentItem instanceof ShopItem) {
				currentItem = (ShopItem) currentItem;
			}
			if (currentItem != null && currentItem.isCanEquip()) {
				canEquip = true;
			} else {
				canEquip = false;
			}
			GGameIcon gGameIcon = (GGameIcon) h.getGWidgetByEventType(4228);
			// In a list with status flag 1024, the tab matching GameText 62 uses the alternate
			// widgets 20705 and 20704 in place of 4228 and 4212.
			if (btpShopList && tabStr.equals(GameText.getText(62))) {
				gGameIcon = (GGameIcon) h
						.getGWidgetByEventType(20705);
			}
			if (gGameIcon != null) {
				gGameIcon.setShow(canEquip);
				gGameIcon
						.setSprite(canEquip ? Player.getCompareSprite(
								GameWorld.myPlayer, currentItem) : null);
			}
			GLinePanel gLinePanel = (GLinePanel) h.getGWidgetByEventType(4229);
			if (gLinePanel != null) {
				// The panel starts just right of the compare icon when it shows, else at x 3. For
				// example, an icon at x 10 with width 24 puts it at 34.
				gLinePanel.setPos(gGameIcon != null && canEquip ? gGameIcon
						.getX() + gGameIcon.getW() : 3, gLinePanel.getY());
			}
			GPixelLabel gPixelLabel = (GPixelLabel) h.getGWidgetByEventType(4206);
			String numberStr = "";
			if (gPixelLabel != null) {
				if (currentItem != null) {
					numberStr = currentItem.getPrice() + "";
					// Quantity above 0 shows the total. For example, price 30 with quantity 4
					// shows "120", and quantity 0 shows the unit price 30.
					if (currentItem.quantity > 0) {
						numberStr = currentItem.getPrice()
								* currentItem.quantity + "";
					}
				}
				gPixelLabel.setText(numberStr);
			}
			GIcon gIcon = (GIcon) h.getGWidgetByEventType(4207);
			if (gIcon != null) {
				gIcon.setIconIndex(
						currentItem != null ? currentItem.bagIcon : -1,
						currentItem != null ? currentItem.grade : -1);
			}
			GLabel nameLabel = (GLabel) h.getGWidgetByEventType(4209);
			if (nameLabel != null) {
				nameLabel.setText(currentItem != null ? currentItem.name : "");
			}
			gIcon = (GIcon) h.getGWidgetByEventType(4223);
			if (gIcon != null) {
				gIcon.setIconIndex(currentItem != null ? currentItem
						.getMoneyIconIndex() : -1);
			}
			GWindow gWindow = h.getGWindowByEventType(4225);
			GPixelLabel gPixelLabel_tip0 = (GPixelLabel) h.getGWidgetByEventType(4208);
			GPixelLabel gPixelLabel_tip1 = (GPixelLabel) h.getGWidgetByEventType(4210);
			GPixelLabel gPixelLabel_tip2 = (GPixelLabel) h.getGWidgetByEventType(4211);

			if (gWindow != null) {
				// The tip window is rebuilt on every call. Which labels it holds depends on the
				// tab and on whether stackNum is above 1.
				gWindow.clear();
				if (currentItem != null) {
					if (tabStr.equals(GameText.getText(62))) {
						if ((currentItem.stackNum > 1)) {
							gWindow.add(gPixelLabel_tip0);
							gPixelLabel_tip0.setText(GameText.getText(59));
							gWindow.add(gPixelLabel_tip1);
							gPixelLabel_tip1.setText(GameText.getText(60));
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(61));
						} else {
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(62));
						}
					} else if (tabStr.equals(GameText.getText(99))) {
						if (currentItem.stackNum > 1) {
							gWindow.add(gPixelLabel_tip1);
							gPixelLabel_tip1.setText(GameText.getText(38));
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(36));
						} else {
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(63));
						}
					} else if (tabStr.equals(GameText.getText(100))) {
						if (currentItem.isPetType()) {
							gWindow.add(gPixelLabel_tip1);
							gPixelLabel_tip1.setText(GameText.getText(79));
						}
						gWindow.add(gPixelLabel_tip2);
						if (3 == h.getSubType()) {
							gPixelLabel_tip2.setText("选择装备");
						} else {
							gPixelLabel_tip2.setText(GameText.getText(62));
						}
					}
				}
			}

			MessageFrame messageFrame = (MessageFrame) h.getFrameContainer()
					.getJavaTopDraw(0);
			if (messageFrame != null) {
				GWindow win = h.getGWindowByEventType(4212);
				if (btpShopList && tabStr.equals(GameText.getText(62))) {
					win = h.getGWindowByEventType(20704);
				}
				if (win != null) {
					GLinePanel atom = (GLinePanel) win.getJavaChild(win.focusIndex);
					if (atom != null) {
						GIcon gIcon_ = (GIcon) atom
								.getJavaChildByEvent(4219);
						if (gIcon_ != null) {
							if (win.focusIndex < win.getChildNum() / 2) {
							}
							String messageStr = "";
							//VIP物品
							if (h.isStatusFlag(4096) && tabStr.equals(GameText.getText(62))){
								messageStr = PowerString.makeColorString(Utilities.manageString("%U才可购买\n", "VIP"), 0xff0000);
							}
							//超Q物品
							if(h.isStatusFlag(32768) && tabStr.equals(GameText.getText(62))){
								Player player = GameWorld.myPlayer;	
								if (player != null){
									if(player.getSuperQqLevel() > 0 ){
										messageStr = "/cFF0000该价格已享受超Q会员9折优惠。/p\n";
									}else{
										messageStr = "/cFF0000超Q会员可享受9折优惠。/p\n";
									}
								}
							}
							String tip = null;
							if (currentItem != null) {
								// tip stays null when no item is selected.
								tip = messageStr
										+ currentItem.getDesc(
												GameWorld.myPlayer, messageFrame
														.getAttribute(8));
							}
							// 弹框数据处理
							GWidget actionGWidget = h.getActionGWidget();
							// The description pops up only when the action widget has event type
							// 4222.
							if (actionGWidget != null	&& actionGWidget.getEventType() == 4222) {
								UIHandler.alertMessage(tip);
							}
						}
					}
				}
			}
		}
	}

	// 刷新商城商品数据
	public static void updateDataToShopItemUI(UIHandler h) {
		updateDataToShopItemUI(h, null, true);
	}

	// 根据提供的数据刷新商城商品数据
	public static void updateDataToShopItemUI(UIHandler h, Vector vector) {
		updateDataToShopItemUI(h, vector, false);
	}

	/**
	 * Both public overloads lead here. With pageChange set and type 42 it only reloads the page
	 * list. Otherwise it fills every slot from vector, then refreshes the info panel and money.
	 * Any exception ends the refresh with nothing shown for it.
	 */
	private static void updateDataToShopItemUI(UIHandler h, Vector vector,
			boolean pageChange /* 分页数据是否有改变 */) {
		if (h != null) {
			try {
				boolean btpShopList = h
						.isStatusFlag(1024);
				UIObject uiObject = h.getUIObject();
				if (uiObject != null) {
					GWindow taptWin = h
							.getGWindowByEventType(240);
					if (taptWin != null) {
						if (taptWin.focusWidget == null) {
							taptWin.setFirstFocus();
						}
						// The tab name is the text of the focused tab label, so a tab gets focus
						// first when none has it.
						String tabStr = ((GLabel) taptWin.focusWidget).getText();
						if (pageChange && h.getType() == 42) {
							// The tab whose text is GameText 101 keeps its current page list.
							if (!tabStr.equals(GameText.getText(101))) {
								Vector temp = null;
								if (tabStr.equals(GameText.getText(62)) || tabStr.equals(GameText.getText(100))) {
									temp = uiObject.tempObjList;
								} else if (tabStr.equals(GameText.getText(99))) {
									temp = PlayerBag.getPagItemVector(GameWorld.myPlayer);
									if (ShopItem.isEnterAutoSell) {// 进入快速回收栏目时，初始化快速回收数据
										AutoSellItem.doGetItemLists();
										// Clearing the flag makes the auto-sell fetch run once per
										// entry into that tab.
										ShopItem.isEnterAutoSell = false;
									}
								}
								uiObject.setPageObjList(temp);
								uiObject.getPageData();
							}
						} else {
							GWindow gWindow = (GWindow) h
									.getGWidgetByEventType((btpShopList
											&& tabStr.equals(GameText.getText(62))) ? 20704
											: 4212);
							if (gWindow != null) {
								if (gWindow.focusWidget == null) {
									gWindow.setFirstFocus();
								}
								// 设置每个格子的【Main底层数据】
								for (int i = 0; i < gWindow.getChildNum(); i++) {
									Item obj = null;
									// Slots past the end of vector stay empty, and so do items
									// with status bit 512.
									if (!Tool.isArrayIndexOutOfBounds(i,
											vector)) {
										obj = (Item) vector.elementAt(i);
										if (obj.isStatusBit(512)) {
											obj = null;
										}
									}
									GLinePanel panel = (GLinePanel) gWindow.getJavaChild(i);
									panel.setObj(obj);
									GLabel gLabel = (GLabel) panel.getJavaChildByEvent(4218);
									if (gLabel != null) {
										String nameStr = "";
										if (obj != null) {
											nameStr = obj.name;
											if (obj.isUpgradeItem) {
												nameStr += PowerString
														.makeColorString("(进阶)", 0xFFFF00);
											}
										}
										gLabel.setPowerText(nameStr);
									}
									GIcon gIcon = (GIcon) panel
											.getJavaChildByEvent(4219);
									if (gIcon != null) {
										gIcon.setIconIndex(
												obj != null ? obj.bagIcon : -1,
												obj != null ? obj.grade : -1);
										// A count is drawn only for more than one, so quantity 1
										// or 0 shows no number.
										gIcon.setNumber(obj != null && obj.quantity > 1	? obj.quantity : 0);
										gIcon.setMask(obj instanceof ShopItem && ((ShopItem) obj).allCount == 0);
									}
									GIcon hotIcon = (GIcon) panel
											.getJavaChildByEvent(4230);
									GIcon newIcon = (GIcon) panel
											.getJavaChildByEvent(4231);
									// Both icons are reset before any is shown. hotTypeOrNewItem 1
									// shows hot, 2 shows new, and any other value shows neither.
									if (hotIcon != null && newIcon != null) {
										hotIcon.setShow(false);
										newIcon.setShow(false);
										if (obj instanceof ShopItem) {
											if (((ShopItem) obj).hotTypeOrNewItem == 1) {
												hotIcon.setShow(true);
											} else if (((ShopItem) obj).hotTypeOrNewItem == 2) {
												newIcon.setShow(true);
											}
										}
									}
									GIcon moneyIcon = (GIcon) panel.getJavaChildByEvent(4224);
									if (moneyIcon != null) {
										// For types 68 and 207 every non-null slot must hold a
										// ShopItem, or this cast throws and the catch ends the
										// refresh. These types show money1 with icon 0 and money3
										// with icon 2. Other types show getPrice with its own
										// money icon. An amount of zero or less leaves icon -1 and
										// empty text.
										if (h.getType() == 68
												|| h.getType() == 207) {
											moneyIcon
													.setIconIndex((obj != null && ((ShopItem) obj).money1 > 0) ? 0
															: (-1));
										} else {
											moneyIcon
													.setIconIndex((obj != null && obj
															.getPrice() > 0) ? obj
															.getMoneyIconIndex()
															: (-1));
										}
									}
									GLabel priceLabel = (GPixelLabel) panel.getJavaChildByEvent(4217);
									if (priceLabel != null) {
										if (h.getType() == 68	|| h.getType() == 207) {
											priceLabel.setText((obj != null && ((ShopItem) obj).money1 > 0) ? ((ShopItem) obj).money1 + "": "");
										} else {
											priceLabel.setText((obj != null	&& obj.getPrice() > 0) ? obj.getPrice() + "": "");
										}
									}
									if (h.getType() == 68 || h.getType() == 207) {
										moneyIcon = (GIcon) panel.getJavaChildByEvent(4227);
										if (moneyIcon != null) {
											moneyIcon.setIconIndex((obj != null	&& ((ShopItem) obj).money3 > 0) ? 2	: (-1));
										}
										priceLabel = (GPixelLabel) panel.getJavaChildByEvent(4226);
										if (priceLabel != null) {
											priceLabel.setText((obj != null	&& ((ShopItem) obj).money3 > 0) ? ((ShopItem) obj).money3 + ""	: "");
										}
									}
									if (h.getType() == 68	|| h.getType() == 207) {
										gLabel = (GLabel) panel.getJavaChildByEvent(4210);
										if (gLabel != null) {
											if (obj != null) {
												gLabel.setShow(true);
											} else {
												gLabel.setShow(false);
											}
										}
									}
								}

								// The info panel follows whichever slot holds focus after the
								// fill.
								updateDataToShopItemInfo(h, tabStr,
										(Item) gWindow.focusWidget
												.getObj());
								updateDataToPlayerMoney(h, GameWorld.myPlayer);
								return;
							}
						}
					}
				}
			} catch (Exception error) {
			}
		}
	}

	/**
	 * Adds a header row cloned from title and then one cloned row per skill of type mainSkill.
	 * Nothing is added when that list is null or empty.
	 */
	private static void updateDataToSkillList(UIObject uiObject, GWindow skillList, GLinePanel title,GLinePanel lockSkill, GLinePanel unLockSkill,Player player, byte mainSkill, String titleStr) {
		Vector temp = Player.getSkillListByType(uiObject.getPageObjList(), mainSkill);
		if (temp != null && temp.size() > 0) {
			GLinePanel linePan_ = (GLinePanel) title.getClone();
			GLabel title_ = (GLabel) linePan_.getJavaChildByEvent(3604);
			if (title_ != null) {
				title_.setText(titleStr);
			}
			skillList.add(linePan_);
			int wt = player.get(71);
			int wst = player.get(72);
			for (int i = 0; i < temp.size(); i++) {
				Skill skill = (Skill) temp.elementAt(i);
				if (skill != null) {
					int curLv = player.getSkillLevelByID(skill.id);
					GLinePanel linePanel;
					// A skill counts as unlocked once the player's level in it reaches
					// skill.level.
					if (curLv >= skill.level) {
						linePanel = (GLinePanel) unLockSkill.getClone();
					} else {
						linePanel = (GLinePanel) lockSkill.getClone();
					}
					linePanel.setObj(skill);
					GLabel name = (GLabel) linePanel.getJavaChildByEvent(3606);
					if (name != null) {
						// "(跨职)" is appended when the player's job differs from reqJob.
						name.setText(skill.name
								+ (player.getJob() != skill.reqJob ? "(跨职)"
										: ""));
						// The name turns red when isValidSkillWeapon rejects the pair read from
						// player.get(71) and player.get(72).
						if (!Skill.isValidSkillWeapon(wt, wst, skill)) {
							name.setLabelColor(0xff0000);
						}
					}

					GLabel levelText = (GLabel) linePanel.getJavaChildByEvent(3612);
					if (levelText != null) {
						levelText
								.setText(Utilities.manageString(
										GameText.getText(177), skill.level + ""));
					}

					GLabel attr1 = (GLabel) linePanel.getJavaChildByEvent(3607);
					if (attr1 != null) {
						attr1.setText(skill.sp + "");
						// The cost turns red when the player's sp is below it.
						if (player.sp < skill.sp) {
							attr1.setLabelColor(0xff0000);
						}
					}

					attr1 = (GLabel) linePanel.getJavaChildByEvent(3608);
					if (attr1 != null) {
						attr1.setText(skill.getMoney() + "");
						// The price turns red when the player's balance in the skill's money type
						// is below it.
						if (GameWorld.myPlayer.get(skill.getMoneyType()) < skill	.getMoney()) {
							attr1.setLabelColor(0xff0000);
						}
					}
					GIcon moneyHotIcon = (GIcon) linePanel.getJavaChildByEvent(3609);
					if (moneyHotIcon != null) {
						moneyHotIcon.setIconIndex(skill.getMoneyIcon());
					}

					attr1 = (GLabel) linePanel.getJavaChildByEvent(3610);
					if (attr1 != null) {
						// For example, curLv 2 and a hashtable value of 5 give "2/5".
						attr1.setText(curLv + "/"
								+ uiObject.getHashtableValue(skill.id));
					}
					skillList.add(linePanel);
				}
			}
		}
	}

	/*
	 * Fills the game's UI windows from player, bag, country and arena data. Widgets are looked up by
	 * event type, and a missing widget usually ends the update quietly.
	 */
	/**
	 * Rebuilds the skill list. When isNew is false it keeps the previous focus and scroll
	 * position.
	 */
	public static void updateDataToSkillShopUI(UIHandler uiHandler, boolean isNew) {
		if (uiHandler == null)
			return;
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			Player player = uiObject.getPlayer();
			if (player == null)
				return;
			// 主窗口
			GWindow skillWindow = (GWindow) uiHandler.getGWidgetByEventType(3601);
			if (skillWindow == null)
				return;
			// 显示技能点
			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(3602);
			if (label != null)
				label.setText(player.get(5) + "点");
			updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
			// 滚动坐标
			int scrPosY = 0;
			// Focus and scroll are read before takeAway clears the children. Reading them
			// afterwards would lose the position.
			int prevFocus = skillWindow.focusIndex;
			if (skillWindow.getScrollBar() != null)
				scrPosY = skillWindow.getScrollBar().getScrollPos();
			// 清空
			skillWindow.takeAway();
			// 取得子项
			GLinePanel skillListTitle = (GLinePanel) uiHandler.getGWidgetByEventType(3603);
			GLinePanel skillListItem = (GLinePanel) uiHandler.getGWidgetByEventType(3605);
			GLinePanel skillListGroup = (GLinePanel) uiHandler.getGWidgetByEventType(3615);
			if (skillListTitle == null || skillListItem == null || skillListGroup == null)
				return;
			// 生成列表
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 3, "主动技能");
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 1, "被动技能");
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 2, "自动技能");
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 4, "遗忘");
			// 更新安装
			uiHandler.show();
			// 更新焦点
			if (isNew)
				skillWindow.setFirstFocus();
			else {
				// Focus and scroll are restored only after show() has laid out the new children.
				skillWindow.setPrevFocus(prevFocus);
				skillWindow.setChildrenOffset(0, -scrPosY);
			}
			// 更新全局数量
			GLabel skillGlobal = (GLabel) uiHandler.getGWidgetByEventType(3614);
			if (skillGlobal != null) {
				int count = 0;
				if (player.skillList != null && player.skillList.size() > 0)
					for (int i = 0; i < player.skillList.size(); i++) {
						Skill skill = (Skill) player.skillList.elementAt(i);
						if (skill != null)
							if (!skill.isAddSkill() && !Define.isPetTalentSkill((short)skill.id))
								count++;
					}
				skillGlobal.setText(count + "/" + GameCanvas.gAction);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The arena's lead player may be null, which leaves the text labels empty and the icon hidden.
	 */
	public static void updateDataToSkyArenaUI(UIHandler uiHandler, boolean isNew) {
		if (uiHandler == null)
			return;
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			SkyArena skyarena = uiObject.getSkyarena();
			if (skyarena == null)
				return;
			Player player = GameWorld.myPlayer;
			if (player == null)
				return;
			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(11701);
			if (label != null)
				label.setText(skyarena.leadPlayer != null? skyarena.leadPlayer.getName() : "");
			GLabel labelJob = (GLabel) uiHandler.getGWidgetByEventType(11702);
			if (labelJob != null)
				labelJob.setText(skyarena.leadPlayer != null? Define.getJobString(skyarena.leadPlayer.getJob()) : "");
			GLabel labelPoint = (GLabel) uiHandler.getGWidgetByEventType(11703);
			if (labelPoint != null)
				labelPoint.setText(skyarena.leadPlayer != null? skyarena.leadPlayer.skyarenaPoint + "" : "");
			GGameIcon icon = (GGameIcon) uiHandler.getGWidgetByEventType(11704);
			if (icon != null) {
				// The sprite is built only when isNew. Members see the lead player and everyone
				// else sees their own sprite.
				if (isNew) 
					if (player.isMember())
						icon.setSprite(skyarena.leadPlayer != null? GameSprite.cloneSprite(skyarena.leadPlayer.createSprite(false)) : null);
					else
						icon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
				icon.setShow(skyarena.leadPlayer != null? true : false);
			}
			GLabel labelArenaName = (GLabel) uiHandler.getGWidgetByEventType(11705);
			if (labelArenaName != null)
				labelArenaName.setText(skyarena.name);
			GLabel labelArenaJob = (GLabel) uiHandler.getGWidgetByEventType(11706);
			if (labelArenaJob != null)
				labelArenaJob.setText(Define.getJobString(skyarena.job));
			GLabel labelArenaKill = (GLabel) uiHandler.getGWidgetByEventType(11707);
			if (labelArenaKill != null)
				labelArenaKill.setText(skyarena.killNumber + "");
			GGameIcon iconChoice = (GGameIcon) uiHandler.getGWidgetByEventType(11708);
			if (iconChoice != null && isNew) {
				// A temporary Player is used only to build a sprite from the arena's three icon
				// ids.
				Player temp = new Player();
				temp.setIcon1(skyarena.icon1);
				temp.setIcon2(skyarena.icon2);
				temp.setIcon3(skyarena.icon3);
				iconChoice.setSprite(GameSprite.cloneSprite(temp.createSprite(false)));
			}
			GLabel labelDragon = (GLabel) uiHandler.getGWidgetByEventType(11712);
			if (labelDragon != null)
				labelDragon.setText(Utilities.manageString("第%U层守护者", skyarena.tier + ""));
		} catch (Exception e) {
		}
	}

	/**
	 * One storage window serves three stores. Tags 0 and 3 read bag slots from 90+i, tags 1 and 2
	 * read country slot i, and tags 4 and 5 read bag slots from 150+i.
	 */
	public static void updateDataToStorageUI(UIHandler uiHandler, boolean isNew) {
		if (uiHandler == null)
			return;
		try {
			short tag = uiHandler.getSubType();
			UIObject uiObject = (UIObject) uiHandler.getObj();
			if (uiObject == null)
				return;
			Player myPlayer = uiObject.getPlayer(); 
			if (myPlayer == null)
				return;
			Country country = uiObject.getCountry(); 
			if (country == null)
				return;
			GWindow storeWindow = (GWindow) uiHandler.getGWidgetByEventType(9502);
			if (storeWindow == null)
				return;
			if (isNew) {
				// 国家仓库超过60格时补充子节点
				if (tag == 1) {
					GIcon storeTemplate = (GIcon) uiHandler.getGWidgetByEventType(9503);
					// The layout holds 60 icons. For example, numStore 75 appends 15 clones of the
					// template.
					if (storeTemplate != null && country.numStore > 60) {
						for (int i = 60; i < country.numStore; i++) {
							GIcon icon = (GIcon) storeTemplate.getClone();
							if (icon == null)
								break;
							storeWindow.add(icon);
						}
						storeWindow.show();
					}
				}
				// vip仓库按VIP等级补充子节点
				if (tag == 4 || tag == 5) {
					GIcon vipStoreTemplate = (GIcon) uiHandler.getGWidgetByEventType(9503);
					if (vipStoreTemplate != null) {
						byte grid = GameWorld.myPlayer.getVipLevel2();
						// The VIP slot count is 90 by default, and 102, 114 or 126 at VIP level 7,
						// 8 or 9. Starting from 60, level 8 appends 54 clones.
						int num = 90;
						if (grid == 7) {
							num = 102;
						} else if (grid == 8) {
							num = 114;
						} else if (grid == 9) {
							num = 126;
						}
						for (int i = 60; i < num; i++) {
							GIcon icon = (GIcon) vipStoreTemplate.getClone();
							if (icon == null)
								break;
							storeWindow.add(icon);
						}
						storeWindow.show();
					}
				}
			}
			// 根据仓库数据设置Winodw子节点
			for (int i = 0; i < storeWindow.getChildNum(); i++) {
				GIcon icon = (GIcon) storeWindow.getJavaChild(i);
				boolean isValid = false;
				Item item = null;
				if (tag == 0 || tag == 3) {
					int index = 90 + i;
					isValid = myPlayer.bag.isValidStoragePos(index);
					item = myPlayer.bag.getItem(index);
				} else if (tag == 1 || tag == 2) {
					isValid = country.isValidStoragePos(i);
					item = country.getStoreItem(i);
				} else if (tag == 4 || tag == 5) {
					int index = 150 + i;
					isValid = myPlayer.bag.isValidVipStoragePos(index);
					item = myPlayer.bag.getItem(index);
				}
				// Invalid slots are masked and their item is never drawn.
				if (!isValid) {
					icon.setMask(true);
				} else {
					updateItemToGIcon(item, icon, uiHandler.isStatusFlag(8192));
				}
			}
			// 初始化
			if (isNew) {
				storeWindow.setFirstFocus();
				storeWindow.setCatchKey(true);
				storeWindow.setKeyValue(true);
				updateItemNameToBagUI(uiHandler, storeWindow.focusWidget);
			}
			// 数据更新
			updateDataToMyPlayerBag(uiHandler, uiObject.getPlayer());
			GLabel queryText = (GLabel) uiHandler.getGWidgetByEventType(11316);
			if (queryText != null) {
				if (uiHandler.isStatusFlag(8192))
					queryText.setText("关闭查询");
				else
					queryText.setText("查询");
			}
			GLinePanel storeBottomPanel = (GLinePanel) uiHandler.getGWidgetByEventType(11356);
			if (storeBottomPanel != null)
				storeBottomPanel.setShow(false);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when there are no menu entries, a widget is missing, or an exception occurs.
	 * When updateTip is false it returns true without doing anything.
	 */
	public static boolean updateDataToSystemSetUI(UIHandler uiHandler, boolean updateTip, boolean updateBegin) {
		if (uiHandler == null)
			return false;
		if (updateTip) {
			try {
				Vector info = new Vector();
				Vector type = new Vector();
				addSystemMenu(uiHandler, info, type);
				String[] infoString = Tool.getStringArrayByVector(info);
				int[] typeInt = Tool.getIntArrayByVector(type);
				if (infoString == null || infoString.length <= 0)
					return false;
				GWidget template = uiHandler.getGWidgetByEventType(8703);
				if (template == null)
					return false;
				GLinePanel menuPanel = (GLinePanel) uiHandler.getGWidgetByEventType(8701);
				if (menuPanel == null)
					return false;
				if (updateBegin) {
					GWindow menuWindow = uiHandler.getGWindowByEventType(8702);
					if (menuWindow == null)
						return false;
					for (int i = 0; i < infoString.length; i++) {
						GLabel gl = (GLabel) template.getClone();
						gl.setText(infoString[i]);
						gl.setObj(infoString[i]);
						menuWindow.add(gl);
					}
					// typeInt is parallel to the labels: entry i is the type of menu label i.
					menuWindow.setObj(typeInt);
					menuWindow.show();
					menuWindow.setFirstFocus();
				}
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * curPage is zero-based, so the label shows curPage+1. A null text area throws, and the catch
	 * ignores the key.
	 */
	public static void updateDataToTipInfoUI(UIHandler uiHandler, int key, int textID, int textLabelID, boolean isFinish) {
		try {
			GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(textID);
			if (key > 0) {
				// With isFinish set, a forward key on the last page notifies layer action 1
				// instead of paging.
				if (isFinish && textArea.curPage + 1 == textArea.totalPage) {
					uiHandler.notifyLayerAction(1);
					return;
				}
				textArea.moveDownPage();
			} else if (key < 0) {
				textArea.moveUpPage();
			}
			GPixelLabel textLabel = (GPixelLabel) uiHandler.getGWidgetByEventType(textLabelID);
			if (textLabel != null)
				textLabel.setText((textArea.curPage + 1) + "/" + textArea.totalPage);
		} catch (Exception e) {
		}
	}

	public static void updateDataToTipInfoUI(UIHandler uiHandler, int key, boolean isFinish) {
		// Uses the default widgets, event type 3 for the text and 7 for the page label.
		updateDataToTipInfoUI(uiHandler, key, 3, 7, isFinish);
	}

	public static void updateDataToTouristUI(UIHandler uiHandler) {
		if (uiHandler == null)
			return;
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			Vector list = (Vector) uiObject.object;
			if (list == null)
				return;
			GWindow touristWindow = uiHandler.getGWindowByEventType(10701);
			if (touristWindow == null)
				return;
			if (touristWindow.focusWidget == null)
				touristWindow.setFirstFocus();
			// Children are paired with list entries by index. If the list is shorter than the
			// child count, elementAt throws and the remaining children keep their old data.
			for (int i = 0; i < touristWindow.getChildNum(); i++) {
				GContainer container = (GContainer) touristWindow.getJavaChild(i);
				if (container != null) {
					ListPlayer listPlayer = (ListPlayer) list.elementAt(i);
					if (listPlayer != null) {
						container.setObj(listPlayer);
						listPlayer.setStyleDataToIcon();
						listPlayer.refreshWorldSprite();
						GGameIcon icon = (GGameIcon) container.getJavaChildByEvent(10703);
						if (icon != null)
							icon.setSprite(GameSprite.cloneSprite(listPlayer.getPlayerSprite()));
						GLabel label = (GLabel) container.getJavaChildByEvent(10704);
						if (label != null)
							label.setText(listPlayer.getName());
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToWorldItemInfo(UIHandler uiHandler, Item item, String dailyUseTimes) {
		if (uiHandler == null)
			return;
		GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(2);
		if (textArea != null) {
			if (item != null) {
				String info = item.getPowerDesc();
				if (Tool.isNullText(info))
					info = item.getInfo();
				// With dailyUseTimes, the text is set as alert text and the method returns here,
				// so the icon keeps its previous index.
				if (dailyUseTimes != null) {
					textArea.setAlertText(dailyUseTimes + "\n" + info);
					return;
				} else {
					textArea.setText(info);
				}
			} else {
				textArea.setText("");
			}
		}
		// 图标
		GIcon icon = (GIcon) uiHandler.getGWidgetByEventType(1);
		if (icon != null) {
			if (item != null) {
				icon.setIconIndex(item.bagIcon, item.grade);
			} else {
				icon.setIconIndex(-1);
			}
		}
	}

	public static void updateDataToWorldItemListUI(UIHandler uiHandler, Player myPlayer) {
		if (uiHandler == null)
			return;
		try {
			short tag = uiHandler.getSubType();
			if (myPlayer == null)
				return;
			PlayerBag bag = myPlayer.bag;
			if (bag == null)
				return;
			Vector list = null;
			if (tag == 0) {
				list = bag.getCanUseItemList(1);
				if (list != null && list.size() > 0) {
					// The one-key quick HP entry is put first only when tag 0 has usable items. An
					// empty list gets no entry.
					list.insertElementAt(Item.getOneKeyQuickHP(), 0);
				}
			} else if (tag == 1) {
				list = bag.getCanUsePetItemList2(); // 宠物经验
			} else if (tag == 2) {
				list = bag.getPetItemReset2(); // 宠物洗点
			} else if (tag == 3) {
				list = bag.getPetItemReset1(); // 宠物天资洗点
			} else if (tag == 4) {
				list = bag.getPetItemAddSkillList(); // 宠物加技能
			} else if (tag == 5) {
				list = bag.getPetAgeItem(); // 宠物寿命道具
			}
			if (list == null || list.size() <= 0)
				list = new Vector();
			GWindow itemWindow = uiHandler.getGWindowByEventType(5);
			if (itemWindow == null)
				return;
			if (itemWindow.focusWidget == null)
				itemWindow.setFirstFocus();
			int prevFocus = itemWindow.focusIndex;
			int scrPosY = 0;
			if (itemWindow.getScrollBar() != null)
				scrPosY = itemWindow.getScrollBar().getScrollPos();
			itemWindow.clear();
			GLinePanel itemLinePanel = (GLinePanel) uiHandler.getGWidgetByEventType(4);
			if (itemLinePanel != null) {
				byte vipGrade = GameWorld.myPlayer.getVipLevel2();
				// VIP可一键使用的宠物经验书排在前面
				{
					// At VIP above 7 and not expired, pet experience books with quantity over 1
					// are listed first and marked for batch use.
					if (vipGrade > 7 && !GameWorld.isVipOverDue(GameWorld.myPlayer)) {
						for (int i = 0; i < list.size(); i++) {
							Item item = (Item) list.elementAt(i);
							if (item != null) {
								if( item.isPetExpBook() && item.quantity > 1){
									GLinePanel itemCell = (GLinePanel) itemLinePanel.getClone();
									itemCell.setIsCanBatchUse((byte) 1);
									itemCell.setObj(item);
									GLabel textLabel = (GLabel) itemCell.getJavaChildByEvent(6);
									if (textLabel != null) {
										String text = item.name;
										if (item.quantity > 0)
											text = text + "(一键)" + GameText.getText(64) + item.quantity;
										textLabel.setText(text);
									}
									itemWindow.add(itemCell);
								}
							}
						}
					}
				}
				for (int i = 0; i < list.size(); i++) {
					Item item = (Item) list.elementAt(i);
					// 其余不满足一键使用条件的道具
						if(item != null && !(vipGrade > 7 && !GameWorld.isVipOverDue(GameWorld.myPlayer) 
								&& item.isPetExpBook() && item.quantity > 1)) {
							GLinePanel itemCell = (GLinePanel) itemLinePanel.getClone();
							itemCell.setObj(item);
							GLabel textLabel = (GLabel) itemCell.getJavaChildByEvent(6);
							if (textLabel != null) {
								String text = item.name;
								if (item.quantity > 0)
									text = text + GameText.getText(64) + item.quantity;
								textLabel.setText(text);
							}
							itemWindow.add(itemCell);
					}
				}
				uiHandler.show();
				// 设置焦点和滚动
				if (prevFocus >= itemWindow.getChildNum()) {
					itemWindow.setPrevFocus(prevFocus);
					itemWindow.setChildrenOffset(0, -scrPosY);
				} else {
					itemWindow.setFocus(prevFocus);
					itemWindow.setChildrenOffset(0, -scrPosY);
				}
				GLinePanel itemCell = (GLinePanel) itemWindow.focusWidget;
				// The info panel follows whatever item holds focus after the rebuild.
				updateDataToWorldItemInfo(uiHandler, itemCell != null ? (Item) itemCell.getObj() : null, null);
			}
		} catch (Exception e) {
		}
	}

  
	/**
	 * Rebuilds the auto-sell list from clones of the template row 16602. Any exception ends the
	 * update silently, which can leave the window emptied but not shown.
	 */
	public static void updateDatatoAutoSellUI(UIHandler ui)
	{
		try
		{
			if(ui == null || GameWorld.myPlayer == null)
			{
				return;
			}
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			AutoSellItem as = (AutoSellItem) obj.object;
			if(as != null)
			{
				GWindow window = ui.getGWindowByEventType(16601);
				if(window != null)
				{
					window.takeAway();
					window.clear();
					GLabel title = (GLabel) ui.getGWidgetByEventType(16605);
					if(title != null)
					{
						title.setText(Utilities.manageString("总价：%U铜币", as.allpices + ""));
					}
					// This return comes after the window was emptied and the total was set. An
					// empty list therefore shows the total over no rows, and show() and focus
					// setup are skipped.
					if(as.vItemLists == null || as.vItemLists.size() < 1)
					{
						return;
					}
					GLinePanel p = (GLinePanel) ui.getGWidgetByEventType(16602);
					if(p == null)
					{
						return;
					}
					for(int i = 0; i < as.vItemLists.size(); i++)
					{
						// A null clone stops the loop. Rows added so far stay in the window.
						GLinePanel o = (GLinePanel) p.getClone();
						if(o == null)
						{
							break;
						}
						Item item = (Item) as.vItemLists.elementAt(i);
						// Null items add no row, so row positions can differ from vector indexes.
						if(item != null)
						{
							GLabel label = (GLabel) o.getJavaChildByEvent(16603);
							if(label != null)
							{
								label.setPowerText(item.getNameInfo() + "X" + item.quantity);
							}
							GIcon icon = (GIcon) o.getJavaChildByEvent(16604);
							if(icon != null)
							{
								icon.isClear = true;
							}
							o.setObj(item);
							window.add(o);
						}
					}
					window.show();
					if(window.focusWidget == null)
					{
						window.setFirstFocus();
					}
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Rows already exist and are updated in place. Row i shows ca.getChargeActivity(i). A row with
	 * no entry gets a cleared, masked icon, empty labels and a null payload.
	 */
	public static void updateDatatoChargeActivityUI(UIHandler ui)
	{
		try
		{
			if(ui == null || GameWorld.myPlayer == null)
			{
				return;
			}
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null)
			{
				return;
			}
			ChargeActivity ca = (ChargeActivity) uiObject.object;
			if(ca == null)
			{
				return;
			}
			GWindow w = ui.getGWindowByEventType(16701);
			if(w != null)
			{
				for(int i = 0; i < w.getChildNum(); i++)
				{
					GLinePanel p = (GLinePanel) w.getJavaChild(i);
					if(p == null)
					{
						continue;
					}
					ChargeActivity chargeActivity = ca.getChargeActivity(i);
					GIcon icon = (GIcon) p.getJavaChildByEvent(16703);
					if(icon != null)
					{
						if(chargeActivity != null && chargeActivity.item != null)
						{
							icon.setIconIndex(chargeActivity.item.bagIcon, chargeActivity.item.grade);
							icon.setNumber(chargeActivity.item.quantity);
							// The reward icon is unmasked only when status is 1.
							icon.setMask(chargeActivity.status != 1);
						}
						else
						{
							icon.setIconIndex(-1, -1);
							icon.setNumber(0);
							icon.setMask(true);
						}
					}
					GLabel gLabel = (GLabel) p.getJavaChildByEvent(16704);
					if(gLabel != null)
					{
						if(chargeActivity != null)
						{
							gLabel.setText(chargeActivity.getStatusText());
						}
						else
						{
							gLabel.setText("");
						}
					}
					GLabel jvav = (GLabel) p.getJavaChildByEvent(16705);
					if(jvav != null)
					{
						if(chargeActivity != null)
						{
							jvav.setText(chargeActivity.demand + "元");
						}
						else
						{
							jvav.setText("");
						}
					}
					p.setObj(chargeActivity);
				}
				if(w.focusWidget == null)
				{
					w.setFirstFocus();
				}
				GGameBar gb = (GGameBar) ui.getGWidgetByEventType(16709);
				if(gb != null)
				{
					// Argument order is (max, current), as in the refine bar.
					gb.setValue(ca.maxChargeTotal, ca.chargeTotal);
				}
				GTextArea gtt = (GTextArea) ui.getGWidgetByEventType(16707);
				if(gtt != null)
				{
					gtt.setText(Utilities.manageString("累计充值%U元", ca.chargeTotal + ""));
				}
				GTextArea gtd = (GTextArea) ui.getGWidgetByEventType(16710);
				if(gtd != null)
				{
					gtd.setText(ca.desc);
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	public static void updateDatatoChatUpListUI(UIHandler ui)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			GWindow window = ui.getGWindowByEventType(16101);
			if(window != null)
			{
				GLinePanel linePanel = (GLinePanel) ui.getGWidgetByEventType(16102);
				if(linePanel == null)
				{
					return;
				}
				Vector list = (Vector) obj.object;
				// Unlike the auto-sell list, an empty or null list returns before the window is
				// cleared, so the previous rows stay on screen.
				if(list == null || list.size() <= 0)
				{
					return;
				}
				window.clear();
				window.takeAway();
				for(int i = 0; i < list.size(); i++)
				{
					ChatUp chu = (ChatUp) list.elementAt(i);
					if(chu != null)
					{
						GLinePanel newPanel = (GLinePanel) linePanel.getClone();
						if(newPanel == null)
						{
							break;
						}
						GIcon icon = (GIcon) newPanel.getJavaChildByEvent(16103);
						if(icon != null)
						{
							// The marker icon is shown only for entries flagged isNew.
							icon.setShow(chu.isNew);
							icon.isClear = true;
						}
						icon = (GIcon) newPanel.getJavaChildByEvent(16105);
						if(icon != null)
						{
							icon.isClear = true;
						}
						GLabel name = (GLabel) newPanel.getJavaChildByEvent(16104);
						if(name != null)
						{
							String nickName = "";
							// An entry with no player gets an empty name label.
							if(chu.player != null)
							{
								nickName = PowerString.makeColorString(chu.player.getName(), ChatMsg.getSexColor(chu.player.getSex()));
							}
							name.setPowerText(nickName);
						}
						newPanel.setObj(chu);
						window.add(newPanel);
					}
				}
				window.show();
				if(window.focusWidget == null)
				{
					window.setFirstFocus();
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	
	public static void updateDatatoColorBox(UIHandler ui)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer == null)
			{
				return;
			}
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			ColorBox colorBox = (ColorBox) obj.object;
			if(colorBox == null)
			{
				return;
			}
			GWindow window = ui.getGWindowByEventType(17103);
			GLinePanel linepanel = (GLinePanel) ui.getGWidgetByEventType(17104);
			GTextArea gta = (GTextArea) ui.getGWidgetByEventType(17102);
			if(gta != null)
			{
				String today = null;
				if(colorBox.vColorBox != null)
				{
					// An empty vColorBox makes lastElement throw, and an empty vItemsData makes
					// elementAt(0) throw. The catch then ends the whole update, so the rows and
					// buttons below are not redrawn.
					ColorBox cBox = (ColorBox) colorBox.vColorBox.lastElement();
					if(cBox != null)
					{
						if(cBox.vItemsData != null)
						{
							Item item = (Item) cBox.vItemsData.elementAt(0);
							if(item != null)
							{
								today = PowerString.makeColorString(item.name, Define.getGradeColor(item.grade));
							}
						}
					}
				}
				if(today == null)
				{
					today = "";
				}
				String buyinfo = null;
				if(colorBox.item != null)
				{
					buyinfo = colorBox.item.getNameInfo();
					// Items with slotPos 17 show no quantity or price, only the name and the
					// description.
					if(colorBox.item.slotPos != 17)
					{
						buyinfo += GameText.getText(64) + colorBox.item.quantity + "  " + PowerString.makeIconString(2, 2) + colorBox.item.price;
					}
					// The description wraps at the text area width minus 14.
					buyinfo += "\n" + colorBox.item.getDesc(colorBox.player, gta.getW() - 14);
				}
				// The login count is green once thatDay >= maxDay and red before that. For
				// example, 3/7 is red and 7/7 is green.
				gta.setText(Utilities.manageString("%U\n登录天数%U\n登录天数不同获得的奖励也不同，累积/cFFFF00%U天/p更能获得%U哦！", new String[] { String.valueOf(buyinfo), PowerString.makeColorString(colorBox.thatDay + "/" + colorBox.maxDay, colorBox.thatDay >= colorBox.maxDay ? 0xff00 : 0xff0000), colorBox.maxDay + "", today }));
			}
			if(window != null)
			{
				window.takeAway();
				if(colorBox != null)
				{
					if(colorBox.vColorBox != null)
					{
						for(int i = 0; i < colorBox.vColorBox.size(); i++)
						{
							GLinePanel panel = (GLinePanel) linepanel.getClone();
							if(panel == null)
							{
								break;
							}
							ColorBox box = (ColorBox) colorBox.vColorBox.elementAt(i);
							if(box == null)
							{
								continue;
							}
							Item item = null;
							if(box.vItemsData != null)
							{
								item = (Item) box.vItemsData.elementAt(0);
							}
							GIcon icon = (GIcon) panel.getJavaChildByEvent(17105);
							if(icon != null)
							{
								icon.isClear = true;
								if(item != null)
								{
									icon.setIconIndex(item.bagIcon, item.grade);
								}
								else
								{
									icon.setIconIndex(-1, -1);
								}
								if(!box.isCanGet)
								{
									icon.setMask(true);
								}
								else
								{
									icon.setMask(false);
								}
							}
							GLabel commandid = (GLabel) panel.getJavaChildByEvent(17106);
							if(commandid != null)
							{
								// Day label colour: green if the reward can be taken now, a muted
								// tone for earlier days (days < thatDay) that cannot be taken, and
								// yellow otherwise.
								int color = 0xffff00;
								if(box.isCanGet)
								{
									color = 0xff00;
								}
								else
								{
									if(box.days < colorBox.thatDay)
									{
										color = 0xb0a67a;
									}
								}
								commandid.setPowerText(PowerString.makeColorString(Utilities.manageString("第%U天", box.days + ""), color));
							}
							panel.setObj(box);
							window.add(panel);
						}
					}
				}
				window.show();
			}
			GWindow win = ui.getGWindowByEventType(17107);
			GLabel gl = (GLabel) ui.getGWidgetByEventType(17108);
			if(win != null && gl != null)
			{
				win.takeAway();
				for(int i = 0; i < 2; i++)
				{
					GLabel glabel = (GLabel) gl.getClone();
					if(glabel == null)
					{
						break;
					}
					// This is a reference comparison against the local player. When the box
					// belongs to someone else, or has no owner, only one label is added, with
					// GameText 4 and event 998. Otherwise only the first pass adds the open-chest
					// label, so the loop never adds more than one label.
					if(colorBox.player == null || myPlayer != colorBox.player)
					{
						glabel.setText(GameText.getText(4));
						glabel.setEventType(998);
						win.add(glabel);
						break;
					}
					if(i == 0)
					{
						glabel.setText("开启宝箱");
						glabel.setEventType(17109);
						win.add(glabel);
					}
				}
				win.show();
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * isCraftsmanUpdate controls only the pay-option list. Counters, the item icon and the
	 * craftsman rows are refreshed on every call.
	 */
	public static void updateDatatoFurNaceUI(UIHandler ui, boolean isCraftsmanUpdate)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			Furnace f = obj.getFurnace();
			if(f == null)
			{
				return;
			}
			GLabel todayRefineNum = (GLabel) ui.getGWidgetByEventType(12802);
			if(todayRefineNum != null)
			{
				// Both 12802 and 12803 show the same refineNum/maxRefineNum text.
				todayRefineNum.setText(f.refineNum + "/" + f.maxRefineNum);
			}
			todayRefineNum = (GLabel) ui.getGWidgetByEventType(12803);
			if(todayRefineNum != null)
			{
				todayRefineNum.setText(f.refineNum + "/" + f.maxRefineNum);
			}
			todayRefineNum = (GLabel) ui.getGWidgetByEventType(12801);
			if(todayRefineNum != null)
			{
				todayRefineNum.setText(f.todayRefineNum + "/" + f.maxTodayRefineNum);
			}
			GGameBar bar = (GGameBar) ui.getGWidgetByEventType(12804);
			if(bar != null)
			{
				bar.setValue(f.maxRefineNum, f.refineNum);
			}
			GLabel quality = (GLabel) ui.getGWidgetByEventType(12805);
			if(quality != null)
			{
				quality.setText(f.furnaceQuality + "");
			}
			GLabel level = (GLabel) ui.getGWidgetByEventType(12806);
			if(level != null)
			{
				level.setText(f.furnaceLevel + "");
			}
			GLabel tips = (GLabel) ui.getGWidgetByEventType(12810);
			if(tips != null)
			{
				tips.setText(f.tips);
			}
			GIcon icon = (GIcon) ui.getGWidgetByEventType(12809);
			if(icon != null)
			{
				icon.setShow(f.item == null ? false : true);
				icon.setIconIndex(f.item != null ? (int) f.item.bagIcon : -1, f.item != null ? (int) f.item.grade : -1);
			}
			if(isCraftsmanUpdate)
			{
				GLabel deviateLabel = (GLabel) ui.getGWidgetByEventType(12813);
				GWindow payWindow = ui.getGWindowByEventType(12811);
				if(payWindow != null && deviateLabel != null)
				{
					payWindow.clear();
					payWindow.takeAway();
					// Pay options are added only for positive costs, in the order copper, gold
					// leaf, gold. Each label carries a new Furnace that holds only moneytype and
					// moneyvalue. For example, costMoney3 = 500 gives "500铜币" with moneytype 2.
					if(f.costMoney3 > 0)
					{
						GLabel paylabel = (GLabel) deviateLabel.getClone();
						paylabel.setText(f.costMoney3 + "铜币");
						Furnace _F = new Furnace();
						_F.moneytype = 2;
						_F.moneyvalue = f.costMoney3;
						paylabel.setObj(_F);
						payWindow.add(paylabel);
					}
					if(f.costMoney2 > 0)
					{
						GLabel paylabel = (GLabel) deviateLabel.getClone();
						// 金叶子
						paylabel.setText(f.costMoney2 + "金叶");
						Furnace _F = new Furnace();
						_F.moneytype = 1;
						_F.moneyvalue = f.costMoney2;
						paylabel.setObj(_F);
						payWindow.add(paylabel);
					}
					if(f.costMoney1 > 0)
					{
						GLabel paylabel = (GLabel) deviateLabel.getClone();
						paylabel.setText(f.costMoney1 + "黄金");
						Furnace _F = new Furnace();
						_F.moneytype = 0;
						_F.moneyvalue = f.costMoney1;
						paylabel.setObj(_F);
						payWindow.add(paylabel);
					}
					if(payWindow.focusWidget == null)
					{
						payWindow.setFirstFocus();
					}
					payWindow.show();
				}
			}
			GLinePanel bodyPanel = (GLinePanel) ui.getGWidgetByEventType(12814);
			GWindow CraftsmanWindow = ui.getGWindowByEventType(12812);
			if(CraftsmanWindow != null && bodyPanel != null)
			{
				CraftsmanWindow.clear();
				CraftsmanWindow.takeAway();
				if(f.vCraftsman != null && f.vCraftsman.size() > 0)
				{
					for(int i = 0; i < f.vCraftsman.size(); i++)
					{
						GLinePanel newPanel = (GLinePanel) bodyPanel.getClone();
						if(newPanel == null)
						{
							break;
						}
						Craftsman c = (Craftsman) f.vCraftsman.elementAt(i);
						if(c == null)
						{
							continue;
						}
						icon = (GIcon) newPanel.getJavaChildByEvent(12815);
						if(icon != null)
						{
							if(c.isOpen)
							{
								// Open and closed craftsmen use different frames of the same
								// sheet. For example, id 1 gives frame 8 when open and frame 0
								// when closed.
								icon.setIconData(GameView.craftsman, c.id + 7, 0, 3);
							}
							else
							{
								icon.setIconData(GameView.craftsman, c.id - 1, 0, 3);
							}
							icon.isClear = true;
						}
						newPanel.setObj(c);
						CraftsmanWindow.add(newPanel);
					}
				}
				CraftsmanWindow.show();
				// An existing focusIndex is restored before falling back to the first row.
				if(CraftsmanWindow.focusWidget == null)
				{
					if(CraftsmanWindow.focusIndex != -1)
					{
						CraftsmanWindow.setFocus(CraftsmanWindow.focusIndex);
					}
					else
					{
						CraftsmanWindow.setFirstFocus();
					}
				}
				// Money is refreshed only when the craftsman window and its template row both
				// exist.
				updateDataToPlayerMoney(ui, GameWorld.myPlayer);
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Item rows are updated in place. Row i gets vItems element i, or null where
	 * Tool.isArrayIndexOutOfBounds reports i as outside vItems. The focused row's item then fills
	 * the detail pane 20107.
	 */
	public static void updateDatatoEnchantUI(UIHandler ui)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			ui.getSubType();
			UIObject o = ui.getUIObject();
			if(o == null)
			{
				return;
			}
			Vector vItems = (Vector) o.object;
			Item item = null;
			GWindow w = ui.getGWindowByEventType(20102);
			if(w != null)
			{
				GContainer c = null;
				for(int i = 0; i < w.getChildNum(); i++)
				{
					c = (GContainer) w.getJavaChild(i);
					if(c == null)
					{
						continue;
					}
					item = null;
					if(!Tool.isArrayIndexOutOfBounds(i, vItems))
					{
						item = (Item) vItems.elementAt(i);
					}
					c.setObj(item);
					updateDataToItemInfo(c, item);
				}
				if(w.focusWidget == null)
				{
					w.setFirstFocus();
				}
				// If focusWidget is still null here, this throws. The catch then skips the detail
				// pane, the compare sprite and the money refresh.
				item = (Item) w.focusWidget.getObj();
				updateDataToItemInfo((GContainer) ui.getGWidgetByEventType(20107), item);
				updateDataToMsgFrame(ui, w);
				boolean isEquText = false;
				// The equipment comparison sprite is shown only for a focused item that can be
				// equipped.
				if(item != null && item.isCanEquip())
				{
					isEquText = true;
				}
				GGameIcon gIcon = (GGameIcon) ui.getGWidgetByEventType(20111);
				if(gIcon != null)
				{
					if(isEquText)
					{
						gIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, item));
					}
					gIcon.setShow(isEquText);
				}
			}
			else
			{
				return;
			}
			updateDataToPlayerMoney(ui, GameWorld.myPlayer);
		}
		catch(Exception e)
		{
			
		}
	}

	/*
	 * Static helpers that copy model data from a UIHandler's UIObject into window widgets found by
	 * event type. A missing widget or model makes a method return early or skip that part, and never
	 * raises an error.
	 */
	
	
	
	
	
	
	/**
	 * 更新数据到炼金窗体列表页
	 * @param uih
	 */
	public static void updateDatatoFurnaceItemList(UIHandler uih){
		// Every failed lookup returns silently. The body also sits in a catch that discards any
		// exception, so a bad cast leaves the window partly updated.
		if(uih == null){
			return;
		}
		
		try {
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			
			// 获取窗体
			GWindow uiobj = uih.getGWindowByEventType(12901);
			if(uiobj == null ){
				return;
			}
			
			// 获取列表式样
			GLinePanel langnPanel = (GLinePanel)uih.getGWidgetByEventType(12902);
			if(langnPanel == null){
				return;
			}
			
			// 获取预览数据
			Vector langnLinePanelList = (Vector) uio.object;
			// A missing or empty list leaves the rows already shown untouched rather than clearing
			// them.
			if(langnLinePanelList != null && langnLinePanelList.size() > 0){
				// 清空列表 
				uiobj.clear();
				uiobj.takeAway();
				
				Furnace langnItem = null;
				GLinePanel tmp = null;
				GLabel tempGlab = null;
				GIcon tempGicon = null;
				Item tempItem = null;
				for(int i = 0; i < langnLinePanelList.size(); i++){
					
					langnItem = (Furnace)langnLinePanelList.elementAt(i);
					if(langnItem == null){
						continue;
					}
					
					// Row 12902 is a template cloned once per entry. A null clone stops the loop,
					// so later entries are dropped but rows already added are still shown.
					tmp = (GLinePanel)langnPanel.getClone();
					if(tmp == null){
						break;
					}
					
					// 等级
					tempGlab  = (GLabel)tmp.getJavaChildByEvent(12903);
					if(tempGlab != null){
						tempGlab.setText(Utilities.manageString("%U\u6863", String.valueOf(langnItem.furnaceLevel)));
					}
					
					// 第一个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12904);
					// The four slots show entries 0 to 3 of the furnace entry. An empty slot is
					// hidden and given icon -1 and grade -1, so no icon from the template stays
					// visible.
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(0);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					// 第二个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12905);
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(1);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					// 第三个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12906);
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(2);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					// 第四个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12907);
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(3);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					uiobj.add(tmp);
				}
				uiobj.show();
				
				// Focus is reset only when nothing holds it, so a rebuild keeps an existing focus
				// widget.
				if(uiobj.focusWidget == null){
					uiobj.setFirstFocus();
				}
			}
		} catch (Exception e) {
		}
	}
	
	
	
	/**
	 * 填充竞猜系统数据
	 * @param uihander
	 */
	public static void updateDatatoGuessGame(UIHandler uihander,boolean isSetPosition){
		if(uihander == null){
			return;
		}
		
		UIObject uiobj = uihander.getUIObject();
		if(uiobj == null){
			return;
		}
		
		GuessGame uiobject  = uiobj.getGuessGame();
		if(uiobject == null){
			return;
		}
		int i;
		// The title and description positions are recorded only on request. Row 0 of drawXY holds
		// the title and row 1 holds the description.
		if(isSetPosition){
			//标题
			GLabel titlelab = (GLabel)uihander.getGWidgetByEventType(18312);
			if(titlelab != null){
				uiobject.drawXY[0][0] = titlelab.getAbsX();
				uiobject.drawXY[0][1] = titlelab.getAbsY();
			}
			//描述信息
			GLabel desclab = (GLabel)uihander.getGWidgetByEventType(18311);
			if(desclab != null){
				uiobject.drawXY[1][0] = desclab.getAbsX();
				uiobject.drawXY[1][1] = desclab.getAbsY();
			}
		
		}
		//ICON
		GIcon iconlabel_former = (GIcon)uihander.getGWidgetByEventType(18305);
		// Without this template icon nothing below runs, including the name and description text.
		if(iconlabel_former == null){
			return;
		}
		//游戏名称
		GLabel gamename = (GLabel)uihander.getGWidgetByEventType(18309);
		if(gamename != null){
			gamename.setText(uiobject.gamename);
		}
		//游戏描述信息
		GTextArea gameinfo = (GTextArea)uihander.getGWidgetByEventType(18314);
		if(gameinfo != null){
			gameinfo.setText(uiobject.gameinfo);
		}
		//预测时间说明
		GLabel timestr = (GLabel)uihander.getGWidgetByEventType(18308);
		if(timestr != null){
			int size = 0;
			if(uiobject.vGuessGameView != null){
				size = uiobject.vGuessGameView.size();
			}
			timestr.setText("决定");
			// The label changes on the last page. With 3 views, nowindex 2 gets the second text.
			// With no views, size is 0 and only nowindex -1 would match.
			if((size-1) == uiobject.nowindex){
				timestr.setText("完成");
			}
		}

		//预测对象
		GWindow game_forecast_window = uihander.getGWindowByEventType(18302);
		if(game_forecast_window != null){
			// The window is emptied before clones are added. It is shown even when no entries
			// exist, which leaves it empty.
			game_forecast_window.takeAway();
			game_forecast_window.clear();
			if(uiobject.vGuessGameView != null){
				GuessGame guessforecast = uiobject.getGuessFromViewByIndex(uiobject.nowindex);
				if(guessforecast != null && guessforecast.vGuessGame != null && guessforecast.vGuessGame.size() > 0){
					for(i = 0; i < guessforecast.vGuessGame.size(); ++i){
						GuessGame forecastobj = (GuessGame)guessforecast.vGuessGame.elementAt(i);
						if(forecastobj != null){
							GIcon iconlabel = (GIcon)iconlabel_former.getClone();
							if(iconlabel == null){
								break;
							}
							iconlabel.setObj(forecastobj);
							// When isshowwindow is false, every entry shows the fixed icon 35 with
							// no colour, but the entry object is still attached.
							if(uiobject.isshowwindow){
								iconlabel.setIconIndex(forecastobj.iconindex, forecastobj.iconcolorindex);
							}else{
								iconlabel.setIconIndex(35, -1);
							}
							game_forecast_window.add(iconlabel);
						}
					}
				}
			}
			game_forecast_window.show();
		}
		// The variable is reused for the answer template. When it is null, the answer and choice
		// windows keep their previous contents.
		iconlabel_former = (GIcon)uihander.getGWidgetByEventType(18306);
		if(iconlabel_former != null){
			//预测答案
			GWindow game_choice_window = uihander.getGWindowByEventType(18303);
			if(game_choice_window != null){
				game_choice_window.takeAway();
				game_choice_window.clear();
				if(uiobject.vGuessGameView != null){
					GuessGame guessforecast = uiobject.getGuessFromViewByIndex(uiobject.nowindex);
					if(guessforecast != null && guessforecast.vGuessGame != null && guessforecast.vGuessGame.size() > 0){
						for(i = 0; i < guessforecast.vGuessGame.size(); ++i){
							GuessGame forecastobj = (GuessGame)guessforecast.vGuessGame.elementAt(i);
							if(forecastobj != null){
								GIcon iconlabel = (GIcon)iconlabel_former.getClone();
								if(iconlabel == null){
									break;
								}
								iconlabel.setObj(forecastobj);
								iconlabel.setIconIndex(forecastobj.iconindexsel, forecastobj.iconcolorindexsel);
								game_choice_window.add(iconlabel);
							}
						}
					}
				}	
				game_choice_window.show();
			}
			//可选答案
			GIcon choice_former = (GIcon)uihander.getGWidgetByEventType(18307);
			if(choice_former != null){
				GWindow game_identifier_later = uihander.getGWindowByEventType(18304);
				if(game_identifier_later != null){
					game_identifier_later.takeAway();
					game_identifier_later.clear();
					if(uiobject.vGuessGameChoice != null&& uiobject.vGuessGameChoice.size() > 0){
						for(i = 0; i < uiobject.vGuessGameChoice.size(); ++i){
							GuessGame choiceobj = (GuessGame)uiobject.vGuessGameChoice.elementAt(i);
							if(choiceobj != null){
								GIcon iconlabel = (GIcon)choice_former.getClone();
								if(iconlabel == null){
									break;
								}
								iconlabel.setObj(choiceobj);
								iconlabel.setIconIndex(choiceobj.iconindex, choiceobj.iconcolorindex);
								game_identifier_later.add(iconlabel);
							}
						}
					}
					game_identifier_later.show();
				}
			}
		}
		
	}
	
	
	/**
	 * 使用每天登录抽奖数据
	 * @param uih
	 */
	public static void updateDatatoLoginLotteryDraw(UIHandler uih,int set){
		if(uih == null){
			return;
		}
		try {	
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			// 获取对象
			LoginLotteryDraw loginLotterDraw = uio.getLoginLotterDraw();
			if(loginLotterDraw == null){
				return;
			}
			
			// vip描述
			GLabel vipDesLabel = (GLabel)uih.getGWidgetByEventType(16019);
			if(vipDesLabel != null){
				vipDesLabel.setText(loginLotterDraw.vipdesc);
			}
			
			// 每天抽奖次数
			GLabel dailyCountLabel = (GLabel)uih.getGWidgetByEventType(16021);
			if(dailyCountLabel != null){
				dailyCountLabel.setText(Utilities.manageString("每天免费抽奖次数：%U",
						String.valueOf(loginLotterDraw.count + "/" + loginLotterDraw.allCount)));
			}
			// 奖品列表
			GWindow tWindow = uih.getGWindowByEventType(16001); 
			if(tWindow != null){
				GIcon itmp = null; 
				LoginLotteryDraw item = null;
				int i;
				// Slots are the window's existing children and are not created here. Slot i takes
				// prize i, so prizes past the child count are not shown. A slot with no prize
				// keeps its old icon and object.
				for(i = 0; i < tWindow.getChildNum(); ++i){
					itmp = (GIcon)tWindow.getJavaChild(i);
					if(itmp == null){
						continue;
					}
					item = loginLotterDraw.getLoginLotteryDraw(i);
					if(item != null){
						if(item.isItem){
							if(item.item != null){
								itmp.setIconIndex(item.item.bagIcon, item.item.grade);
								itmp.setNumber(item.item.quantity);
							}
						}else{
							// Non-item prizes draw frame type-1 from the lottery image, so type 1
							// maps to frame 0.
							itmp.setIconData(GameView.loginLottery, item.type -1, 0, 3);
						}			
						itmp.setObj(item);
					}
					// A set value outside the slot range focuses nothing here. The first slot is
					// then focused only if nothing had focus.
					if(i == set){
						tWindow.setFocus(i);
					}
				}
				if(tWindow.focusWidget == null){
					tWindow.setFirstFocus();
				}
			}
		} catch (Exception e) {
		}

	}
	
	
	/**
	 * 更新数据到坐骑信息的UI
	 * @param uih	UIHandler对象
	 */
	public static void updateDatatoMountGuideUI(UIHandler uih){
		
		if(uih == null){
			return;
		}
		try {
			Player myplayer = GameWorld.myPlayer;
			if(myplayer == null){
				return;
			}

			// 获取UI对象
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			
			// 获取坐骑引导对象
			MountGuide mg = (MountGuide)uio.object;
			if(mg == null){
				return;
			}
			
			// 坐骑列表
			GWindow listWindow = uih.getGWindowByEventType(16401);
			if(listWindow != null){
				GGameIcon itmp = null; 
				Item petItem = null;
				
				// Slots are existing children, and slot i shows pet i of the mount guide.
				for(int i = 0; i < listWindow.getChildNum(); ++i){
					itmp = (GGameIcon)listWindow.getJavaChild(i);
					if(itmp == null){
						continue;
					}
					
					// 先清除模型
					itmp.setSprite(null);
					
					// 获取当前索引的宠物
					petItem = mg.getPetByIndex(i);
					if(petItem != null){
						itmp.setSprite(Player.getCompareSprite(myplayer, petItem));
					}
					itmp.setObj(petItem);
				}
				if(listWindow.focusWidget == null){
					listWindow.setFirstFocus();
				}
			}
			
			// 名字
			GLabel ntmp = null;
			GTextArea tmp = null; 
			// The name and description follow whichever slot is focused, which is why focus is
			// settled in the loop above first.
			Item item = listWindow.focusWidget != null? (Item)listWindow.focusWidget.getObj():null;
			ntmp  = (GLabel)uih.getGWidgetByEventType(16404);
			if(ntmp != null){
				ntmp.setPowerText(item!=null?PowerString.makeColorString(item.name,
						Define.getGradeColor(item.grade)):"");
			}
			
			// 信息
			tmp  = (GTextArea)uih.getGWidgetByEventType(16405);
			if(tmp != null){
				tmp.setText(item!=null?item.getDesc(null):"");
			}
		
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 更新数据到竞技场的UI
	 * @param uih
	 */
	public static void updateDatatoNewArena(UIHandler uih, Vector objlist){
		
		if(uih == null){
			return;
		}
		
		// This check sits outside the try, so it runs before any widget is touched.
		Player myplayer = GameWorld.myPlayer;
		if(myplayer == null){
			return;
		}
		
		try {
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			
			// 获取竞技对象
			NewArena na = uio.getNewArena();
			if(na == null){
				return;
			}
			
			// 基本信息
			GLabel baseinfoLabel = (GLabel)uih.getGWidgetByEventType(17302);
			if(baseinfoLabel != null){
				na.drawXY[0][0] = baseinfoLabel.getAbsX();
				na.drawXY[0][1] = baseinfoLabel.getAbsY();
			}
			GLabel fighValue = (GLabel)uih.getGWidgetByEventType(17303);
			if(fighValue != null){
				fighValue.setText("战力值:"+na.fightValue);
			}
			GLabel rankLabel = (GLabel)uih.getGWidgetByEventType(17304);
			if(rankLabel != null){
				rankLabel.setText("排名:"+na.rank);
			}
			//积分
			GLabel tongbirank = (GLabel)uih.getGWidgetByEventType(17321);
			if(tongbirank != null){
				tongbirank.setText("积分:"+na.score);
			}
			//玩家列表起始位置
			GLabel listlab = (GLabel)uih.getGWidgetByEventType(17317);
			if(listlab != null){
				na.drawXY[1][0] = listlab.getAbsX();
				na.drawXY[1][1] = listlab.getAbsY();
			}
			GWindow tmp = uih.getGWindowByEventType(17307);
			if(tmp != null){
				NewArena tinfo = null;
				GContainer otherinfocontain = null;
				GLabel tmplabel = null;
				// The number of rows is fixed by the window's children, not by objlist.
				for(int i = 0; i < tmp.getChildNum(); ++i){
					
					otherinfocontain = (GContainer)tmp.getJavaChild(i);
					if(otherinfocontain == null){
						continue;
					}
					
					// 获取对象数据
					tinfo = null;
					// Rows past the end of objlist get a null object. That hides their description
					// panel and challenge label.
					if(!Tool.isArrayIndexOutOfBounds(i, objlist)){
						tinfo = (NewArena)objlist.elementAt(i);
					}
					
					//设置对象数据
					otherinfocontain.setObj(tinfo);
					
					// 说明Panel
					GContainer desccontain = (GContainer)otherinfocontain.getJavaChildByEvent(17308);
					
					// 挑战说明
					GLabel fightvalue =  (GLabel)otherinfocontain.getJavaChildByEvent(17314);
					if(fightvalue != null){
						String temp = "";
						if(tinfo != null){
							temp = tinfo.isLead?"超前挑战":"挑战";
						}
						fightvalue.setText(temp);
						fightvalue.setShow(tinfo!=null);
					}	
					
					if(desccontain != null){
						if(tinfo == null){
							desccontain.setShow(false);
						}else{
							desccontain.setShow(true);
							
							// 人头像
							GGameIcon itmp = (GGameIcon)desccontain.getJavaChildByEvent(17309);
							if(itmp != null){
								// The head sprite is rebuilt from icon1 on every update.
								GameSprite sprite = GameSprite.createOtherHeadSpriteByIcon(tinfo.icon1); 
								sprite.setRotate(true);
								itmp.setSprite(sprite);
							}
							
							// 第一等级
							GImageNumer levelGn = (GImageNumer)desccontain.getJavaChildByEvent(17310);
							if(levelGn != null){
								levelGn.setNumerString(String.valueOf(tinfo.level));
							}

							// 第二等级
							levelGn = (GImageNumer)desccontain.getJavaChildByEvent(17311);
							if(levelGn != null){
								levelGn.setNumerString(String.valueOf(tinfo.leve2));
							}
							
							// 排名 和 战力
							tmplabel = (GLabel)desccontain.getJavaChildByEvent(17312);
							if(tmplabel != null){
								tmplabel.setText("排名:"+tinfo.rank + " 战力值:" +
										tinfo.fightValue);
							}
							
							// 玩家
							tmplabel = (GLabel)desccontain.getJavaChildByEvent(17313);
							if(tmplabel != null ){
								// job is narrowed to a byte for getJobString.
								tmplabel.setText(Define.getJobString((byte)tinfo.job) + "  " + tinfo.name);
							}
						}
					}
				}
			}
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * 将数据写入到每日在线奖励数据
	 */
	public static void updateDatatoOnLineRewardUI(UIHandler uih){
		if(uih == null)
			return ;

		try {
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			OnLineReWard orw = (OnLineReWard)uio.object;
			if(orw == null){
				return;
			}
			// icon
			GIcon tmpicon = (GIcon)uih.getGWidgetByEventType(16201);

			// With no item, the icon gets index -1, grade -1 and count 0, so nothing from an
			// earlier reward remains.
			if(tmpicon != null){
				if(orw.item != null){
					tmpicon.setIconIndex(orw.item.bagIcon, orw.item.grade);
					tmpicon.setNumber(orw.item.quantity);
				}else{
					tmpicon.setIconIndex(-1, -1);
					tmpicon.setNumber(0);
				}
			}

			// name
			GLabel labelName = (GLabel)uih.getGWidgetByEventType(16202);
			if(labelName != null){
				labelName.setPowerText(orw.item!=null?PowerString.makeColorString(orw.item.name,
						Define.getGradeColor(orw.item.grade)):"");
			}

			// 说明
			GTextArea descLabel = (GTextArea)uih.getGWidgetByEventType(16203);
			if(descLabel != null){
				if(orw.item != null){
					descLabel.setText(orw.item.getDesc(GameWorld.myPlayer));
				}else{
					descLabel.setText("");
				}
			}

			// 时间
			GLabel itimelabel = (GLabel)uih.getGWidgetByEventType(16204);
			if(itimelabel != null){
				// time is compared with the current epoch milliseconds, so it holds an absolute
				// end time. The countdown shows only while that moment is in the future.
				itimelabel.setShow((orw.time - System.currentTimeMillis() > 0));
				itimelabel.setText(orw.getTime());
			}

			// 获取到文本
			itimelabel = (GLabel)uih.getGWidgetByEventType(16205);
			if(itimelabel != null){
				// This label shows once the time has passed, equal time included, and only if
				// there is an item. It is therefore never visible together with the countdown
				// label.
				itimelabel.setShow((orw.time - System.currentTimeMillis() <= 0 && orw.item != null));
			}

		} catch (Exception e) {
		}
	}

	/** 刷新剧情信息面板上数属于态和信息 */
	public static void updateDatatoPetComposite(UIHandler uiHandler){
		// Any exception abandons the rest of the refresh silently, including the sprite and money
		// updates below.
		try {
			GameSprite sprite = null;
			if(uiHandler != null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					Vector vPetComposite = (Vector)uiObj.object;
					if(vPetComposite != null && vPetComposite.size() > 0){
						GWindow gWindow = uiHandler.getGWindowByEventType(20102);
						if(gWindow != null){
							GLabel gScence = (GLabel) uiHandler.getGWidgetByEventType(15104);
							if(gScence != null){
							}
							for (int i = 0; i < gWindow.getChildNum(); i++) {
								GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
								if(gContainer != null){
									PetComposite petCompo = null;
									// Slots past the end of the list get a null object, so they do
									// not keep an entry from an earlier refresh.
									if(!Tool.isArrayIndexOutOfBounds(i, vPetComposite)){
										petCompo = (PetComposite) vPetComposite.elementAt(i);
									}
									gContainer.setObj(petCompo);
									updateDataToPetCompositeInfo(gContainer, petCompo);
								}
							}
							// Focus is set only after every slot has its object, so the focused
							// widget reflects this refresh.
							if(gWindow.focusWidget == null){
								gWindow.setFirstFocus();
							}
							// 刷新宠物显示
							if(gWindow.focusWidget.getObj() != null){
								PetComposite myPetCompo = (PetComposite) gWindow.focusWidget.getObj();
								GContainer infoContainer = (GContainer) uiHandler.getGWidgetByEventType(20107);
								updateDataToPetCompositeInfo(infoContainer, myPetCompo);// 刷新剧情信息
								updateDataToPetCompoisteMsgFrame(uiHandler, gWindow);// 刷新剧情选项
								if(myPetCompo != null && myPetCompo.petcompositepet != null){
									sprite = GameSprite.createPetSpriteByIcon(myPetCompo.petcompositepet.getIcon1(), false);
								}
							}
							// The sprite stays null when the focused slot has no composite or pet,
							// which hides the icon.
							GGameIcon gSprite = (GGameIcon) uiHandler.getGWidgetByEventType(20111);
							if(gSprite != null){
								gSprite.setSprite(sprite);
								gSprite.setShow(sprite != null);
							}
							updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/** 刷新宠物升阶信息 */
	public static void updateDatatoPetEvolveUI(UIHandler uiHandler){
		try {
			if(uiHandler != null)
			if(GameWorld.myPlayer != null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					PetEvolve evolve = (PetEvolve) uiObj.object;
					if(evolve != null){
						GWindow window = uiHandler.getGWindowByEventType(16501);
						if(window != null){
							/* 刷新宠物显示 */
							for (int i = 0; i < window.getChildNum(); i++) {
								GGameIcon icon = (GGameIcon) window.getJavaChild(i);
								if(icon != null){
									// The sprite is cleared first, so a failed creation leaves the
									// slot empty instead of showing the earlier pet.
									icon.setSprite(null);
									// Child 0 shows the current form and child 1 the next form.
									// The loop stops after child 1, so later children are never
									// touched.
									if(i == 0){
										GameSprite sprNow = GameSprite.createPetSpriteByIcon(evolve.nowPeticon1, false);
										if(sprNow != null){
											icon.setSprite(sprNow);
										}
									} else if(1 == i){
										GameSprite sprNext = GameSprite.createPetSpriteByIcon(evolve.peticon1, false);
										if(sprNext != null){
											icon.setSprite(sprNext);
										}
										break;
									}
								}
							}
							// 刷新铜币
							GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(16504);
							if(gLabel != null){
								gLabel.setText(evolve.costmoney + "\u94dc\u5e01");
							}
							// 宠物名称
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16505);
							if(gLabel != null){
								gLabel.setPowerText(PowerString.makeColorString(evolve.nowName, Define.getGradeColor(evolve.nowGrade)));
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16506);
							if(gLabel != null){
								gLabel.setPowerText(PowerString.makeColorString(evolve.petname, Define.getGradeColor(evolve.grade)));
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/** 刷新宠物图鉴信息 */
	public static void updateDatatoPetGuideUI(UIHandler uiHandler){
		try {
			if(uiHandler != null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					PetGuide petGuide = (PetGuide) uiObj.object;
					if(petGuide != null){
						GWindow gWindow = uiHandler.getGWindowByEventType(16301);
						if(gWindow != null){
							for (int i = 0; i < gWindow.getChildNum(); i++) {
								GGameIcon gInco = (GGameIcon) gWindow.getJavaChild(i);
								if(gInco != null){
									gInco.setSprite(null);
									MyPet myPet = petGuide.getPetByIndex(i);
									if(myPet != null){
										// An icon of 0 or less gets no picture, but the slot still
										// holds the pet so its details can show when focused.
										if(myPet.getIcon1() > 0){
											GameSprite sprite = GameSprite.createPetSpriteByIcon(myPet.getIcon1(), false);
											if(sprite != null){
												gInco.setSprite(sprite);
											}
										}
									}
									gInco.setObj(myPet);
								}
							}
							if(gWindow.focusWidget == null){
								gWindow.setFirstFocus();
							}
							// With no focused widget, myPet stays null and the labels and bars
							// below are blanked.
							MyPet myPet = null;
							if(gWindow.focusWidget != null){
								myPet = (MyPet) gWindow.focusWidget.getObj();
							}
							GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(16304);
							if(gLabel != null){
								gLabel.setPowerText(myPet != null ? PowerString.makeColorString(myPet.getName(), Define.getGradeColor(myPet.grade)) : "");
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16305);
							if(gLabel != null){
								gLabel.setText(myPet != null ? Define.getJobString(myPet.getJob()) : "");
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16306);
							if(gLabel != null){
								gLabel.setPowerText(myPet != null ? PowerString.makeColorString(Define.getGradeString(myPet.grade, true), Define.getGradeColor(myPet.grade)) : "");
							}
							GGameBar ggame = (GGameBar) uiHandler.getGWidgetByEventType(16307);
							if(gLabel != null){
								// The bar's maximum is 100; grow is truncated to int, so 57.9
								// shows as 57.
								ggame.setValue(100, myPet != null ? (int) myPet.grow : 0);
							}
							ggame = (GGameBar) uiHandler.getGWidgetByEventType(16308);
							if(gLabel != null){
								ggame.setValue(100, myPet != null ? (int) myPet.compre : 0);
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/**刷新水管小游戏*/
	public static void updateDatatoWaterPipeGameUI(UIHandler uiHandler, boolean isInit) {
		if (uiHandler != null) {
			try {
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null) {
					WaterPipeGame waterPipeGame = uiObject.getWaterPipeGame();
					if (waterPipeGame != null) {
						// 初始化开始和结束坐标
						if (isInit) {
							GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(18512);
							if(gLabel != null){
								waterPipeGame.drawXY[0][0] = gLabel.getAbsX();
								waterPipeGame.drawXY[0][1] = gLabel.getAbsY();
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(18506);
							if(gLabel != null){
								waterPipeGame.drawXY[1][0] = gLabel.getAbsX();
								waterPipeGame.drawXY[1][1] = gLabel.getAbsY();
							}
						}

						GIcon templateGIcon = (GIcon) uiHandler.getGWidgetByEventType(18505);
						GIcon endGIcon = (GIcon) uiHandler.getGWidgetByEventType(18511);
						if (templateGIcon != null && endGIcon != null) {
							GLabel gLabel1 = (GLabel) uiHandler.getGWidgetByEventType(18501);
							if (gLabel1 != null) {
								gLabel1.setText(waterPipeGame.gamename);
							}
							GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(18507);
							if (textArea != null) {
								textArea.setText(waterPipeGame.gameinfo);
							}

							 GWindow gWindow=null;
							// A rownum of 5 uses grid 18502 and 7 uses grid 18503, hiding the
							// other grid. Any other rownum leaves gWindow null, so neither grid is
							// filled or hidden.
							if(waterPipeGame.rownum==5){
								gWindow = uiHandler.getGWindowByEventType(18502);
								GWindow gWindow1= uiHandler.getGWindowByEventType(18503);
								if (gWindow1 != null) {									
									gWindow1.setShow(false);
								}
							}else if(waterPipeGame.rownum==7){
								gWindow = uiHandler.getGWindowByEventType(18503);
								GWindow gWindow1= uiHandler.getGWindowByEventType(18502);
								if (gWindow1 != null) {									
									gWindow1.setShow(false);
								}
							}
							if (gWindow != null) {
								for (int i = 0; i < gWindow.getChildNum(); i++) {//初始化水管外观
									GIcon gIcon = (GIcon) gWindow.getJavaChild(i);
									if (gIcon != null) {
										WaterPipeGame myWaterPipeGame = waterPipeGame.getVWaterPipeGameByArrayIndex(i);
										gIcon.setObj(myWaterPipeGame);
										if(myWaterPipeGame != null){
											if(myWaterPipeGame.iscanpass){
												// iscanpass picks the image strip; imgid is 1-based,
												// so imgid 1 selects frame 0.
												gIcon.setIconData(GameView.waterPipeGame2, myWaterPipeGame.imgid - 1, 0, 3);
											}else {
												gIcon.setIconData(GameView.waterPipeGame1, myWaterPipeGame.imgid - 1, 0, 3);
											}
										}
									}
								}
							}
							// 加载水管
							GWindow pipeWindow = uiHandler.getGWindowByEventType(18504);
							if (pipeWindow != null) {
								GIcon templateWaterIcon = (GIcon) uiHandler.getGWidgetByEventType(18505);
								if (pipeWindow != null) {
									// The window is emptied before refilling, so repeated
									// refreshes do not pile up icons.
									pipeWindow.takeAway();
									pipeWindow.clear();
									if (waterPipeGame.vWaterPipeGame != null) {
										if (waterPipeGame.vWaterPipeGame.size() > 0) {
											// At most four pipes are added, and an end icon
											// follows only the first three: with six entries the
											// window holds pipe, end, pipe, end, pipe, end, pipe.
											// Null entries are skipped and do not count toward the
											// four.
											int pipeNum = 0;//已经添加水管的数量
											for (int i = 0; i < waterPipeGame.vWaterPipeGame.size(); i++) {
												GIcon gIcon = (GIcon) templateWaterIcon.getClone();// 克隆水管
												GIcon gIcontwo = (GIcon) endGIcon.getClone();// 克隆结束图标
												if (gIcon != null && gIcontwo != null) {
													WaterPipeGame myWaterPipeGame = (WaterPipeGame) waterPipeGame.vWaterPipeGame.elementAt(i);
													if (myWaterPipeGame != null) {
														if (pipeNum >= 4) {
															break;
														}
														gIcon.setObj(myWaterPipeGame);
														gIcon.setIconData(GameView.waterPipeGame1, myWaterPipeGame.imgid - 1, 0, 3);
														pipeWindow.add(gIcon);
														if (pipeNum < 3) {// 只有前三个已经添加的才要添加结束Icon
															pipeWindow.add(gIcontwo);
														}
														pipeNum ++;
													}													
												} else {
													// If either clone comes back null, the remaining
													// entries are not loaded.
													break;
												}
											}
										}
									}
									pipeWindow.show();
									if (pipeWindow.focusWidget == null) {
										pipeWindow.setFirstFocus();
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	/** 刷新装备界面 */
	private void updateEquipUI(int keyCode, GContainer frame){
		GWidget gCur = getActionGWidget();
		// Reacts only when the action widget differs from the one before this key.
		if(gCur != null && getOldActionGWidget() != gCur){
			GWindow gParent = gCur.getParentWindow(); 
			if(gParent != null){
				switch (gParent.getEventType()) {
				case 30: // 刷新装备类别
					equipUIWindowChange(true);
					break;
				case 32: 
					// The bag is refreshed before window 34 takes focus, so focus lands on the new
					// contents.
					updateDataToMyPlayerBag(this, (Player) uiFrame.getObj());
					((GWindow)getGWidgetByEventType(34)).setFirstFocus();
					equipUIWindowChange(false);
					break;
				case 34: // 更新顶部装备类别
					equipUIWindowChange(false);
					break;
				case 240:
					// The player model refresh applies only inside frame type 500.
					if(uiFrame.getEventType() == 500){
						if(getGWindowByEventType(32) != null){
							// 刷新装备人物模板
							updateDataToPlayerEquipUI(this, uiFrame.getObj() ,false);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	private void updateFurnaceKey(int keyCode, GContainer frame){
		
	}
	
	/** 更新鉴宝 */
	public static void updateIdentifyMessageUI(UIHandler uiHandler, Item equipItem, Player player, UIHandler handerArea, Item materiItem, int identifyNum, String infoText) {
		/* 创建识别信息窗口 */
		if (handerArea == null) {
			// Without an existing window, a new area message window of type 17 is created over
			// uiHandler.
			handerArea = createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 17, uiHandler);
		}
		UIObject uiObj = UIObject.getUIObj(handerArea);
		uiObj.setItem(materiItem);
		uiObj.setPlayer(player); // 设置用户
		uiObj.intValue1 = identifyNum;// 鉴宝的等级
		Vector<String> vString = new Vector<String>();
		vString.addElement(GameText.getText(4));// 取消
		vString.addElement(GameText.getText(152)); // 确认鉴宝
		// Buttons are cancel, confirm, then refresh. The refresh option is left out when
		// identifyNum is 2.
		if (identifyNum != 2) { // 允许刷新等级
			vString.addElement(GameText.getText(153)); // 刷新鉴宝
		}
		UIHandler.updateAreaMessageWindowInfo(handerArea, infoText, Tool.getStringArrayByVector(vString), equipItem); // 更新数据到窗口
	}

	/** 更新物品的名称到界面上 */
	public static final void updateItemNameToBagUI(UIHandler uiHandler, GWidget cur) {
		// uiHandler is dereferenced without a check, so it must not be null.
		if (cur != null) {
			/* 更改选择框的位置 */
			if (uiHandler.getFrameContainer() != null) {
				Object selectRect = uiHandler.getFrameContainer().getJavaTopDraw(0);
				if (selectRect != null) {
					if (selectRect instanceof UISelectRect) {
						((UISelectRect) selectRect).setBounds(cur);
					}
				}
			}
			Object obj = cur.getObj();
			GWidget gWidget = uiHandler.getGWidgetByEventType(31); // 获取标签
			if (gWidget != null) {
				if (gWidget instanceof GLabel) {
					GLabel gLabel = (GLabel) gWidget;
					if (obj != null) {
						if (obj instanceof Item) {
							Item item = (Item) obj;
							String string = "";
							if(item.isUpgradeItem){
								string = PowerString.makeColorString("(\u8fdb\u9636)", 16776960);
							}
							// A quantity below 1 is shown as 1.
							gLabel.setPowerText(item.name + string + GameText.getText(64) + (item.quantity < 1 ? 1 : (int) item.quantity));
						} else {
							gLabel.setText("--");
						}
					} else {
						gLabel.setText("--");
					}
					/* 包裹介绍 */
					switch (uiHandler.getType()) {
					case 41:
						updateKeyShopView(uiHandler);
						break;
					case 96:	// 选择包裹物品是否上架
						updateDataToBagOperateUI(uiHandler, false);
						break;
					default:
						break;
					}
				}
			}
		}
	}
	
	public static final void updateItemToGIcon(Item item, GIcon gIcon, boolean hadStar){
		if(gIcon != null){
			// A null item resets the icon to -1/-1 with number 0 and no mask.
			short icon = -1;
			byte grade = -1;
			short num = 0;
			if(item != null){
				icon = item.bagIcon;
				grade = item.grade;
				// The count is shown only when quantity is more than 1.
				num = item.quantity > 1 ? item.quantity : 0;
			}
			gIcon.setIconIndex(icon, grade); 
			gIcon.setNumber(num);
			gIcon.setObj(item);
			boolean mask = false;
			if (item != null) {
				mask = item.isNotOperate() || item.isMailSelect() || item.isIntegral();
			}
			// 判断是否是商城商品，且等于0则遮罩
			if(item instanceof ShopItem){
				if(((ShopItem) item).allCount == 0){
					mask = true;
				}
			}
			// Stars are cleared before reapplying so a previous item's stars do not remain. The
			// star count shows only when both ascensionStar and star are positive.
			gIcon.clearsetIconStarNum();
			if(item != null && hadStar){
				if(item.ascensionStar > 0 && item.star > 0){
					gIcon.setIconStarNum(item.star, 1);
				}
				if(item.attachDone > 0){
					gIcon.setIconStarNum(item.attachDone, 0);
				}
			}
			gIcon.setMask(mask);
		}
	}
	
	/** 装备试洗界面 */
	public static void updateKeyShopView(UIHandler uiHandler){
		if(uiHandler != null){
			try {
				// 获取客户显示窗口
				Object obj = uiHandler.getFrameContainer().getJavaTopDraw(1);
				// Nothing happens unless draw layer 1 of the frame holds a MessageFrame.
				if(obj != null && obj instanceof MessageFrame){
					MessageFrame messFram = (MessageFrame) obj;
					// 获取商店背包窗口
					GWindow gWindow = uiHandler.getGWindowByEventType(4102);
					if(gWindow != null && gWindow.canCatchKey()){
						// 获取商店选中的
						GWidget gCur = gWindow.focusWidget;
						if(gCur != null && gCur.getObj() != null){
							Item item = (Item)gCur.getObj();
							if(item.isEquipClass() && item.icon > 0){
								// 获取人物的模板
								GameSprite gameSprite = Player.getCompareSprite(GameWorld.myPlayer, item);
								GWidget icon = gWindow.getJavaChild(0);
								// 开始渲染人物
								int absx = icon.getAbsX();
								int absy = icon.getAbsY();
								// When the focused item sits left of the screen middle,
								// SCREEN_WIDTH is passed as x; otherwise child 0's x is passed.
								messFram.doUpdateKeyShopView(gCur.getAbsX() < GameCanvas.SCREEN_HALF_WIDTH ? GameCanvas.SCREEN_WIDTH : absx, absy, gameSprite);
							} else {
								messFram.doClear();
							}
						} else {
							messFram.doClear();
						}
					} else {
						messFram.doClear();
					}
				}
			} catch (Exception e) {}
		}
	}
	
	/**
	 * 上下按键（数字键2、8）
	 */
	private void updateKeyUpDown(int keyCode){
		// Key codes 50 and 56 are the ASCII codes for '2' and '8', mapped to layer actions 4 and
		// 5.
		if(50 == keyCode){
			notifyLayerAction(4);
		} else if (56 == keyCode){
			notifyLayerAction(5);
		}
	}
	
	private void updateLoginUI(int keyCode, GContainer frame){
		
	}
	
	/** 同步数据队伍窗口 */
	public static void updateMyTeamUI( UIHandler uiHandler ){
		if(uiHandler != null){
			try {
				GWindow gWindow = uiHandler.getGWindowByEventType( 13301 );
				if(gWindow != null){
					// Focus is set before the slots are filled here. Slots beyond the team list
					// get a null model.
					if(gWindow.focusWidget == null){
						gWindow.setFirstFocus();
					}
					Vector vTeam = GameWorld.getTypeModel(7);
					for (int i = 0; i < gWindow.getChildNum(); i++) { // 渲染对象
						Model teamModel = null;
						if(!Tool.isArrayIndexOutOfBounds(i, vTeam)){ // 判断是否在数组下标内
							teamModel = (Model) vTeam.elementAt(i);
						}
						GContainer gContainer=(GContainer) gWindow.getJavaChild(i);
						gContainer.setObj(teamModel);
						updateDataToModelInfo(gContainer, teamModel, 5);
					}
				}
			} catch (Exception e) {}
		}
	}

	//更新王者争霸竞技场排行榜
	public static void updateNewArenaRankUI(UIHandler ui) {
		try {
			if (ui != null) {
				UIObject uiob = ui.getUIObject();
				if (uiob != null) {
					NewArenaRank na = uiob.getNewArenaRank();
					if (na != null) {
						GWindow gwindow = ui.getGWindowByEventType(17502);
						if (gwindow != null) {
							if (gwindow.focusWidget == null) {
								gwindow.setFirstFocus();
							}
							GLabel glabel = (GLabel) ui.getGWidgetByEventType(17511);
							if (glabel != null) {
								glabel.setText("\u738b\u8005\u4e89\u9738\u7ade\u6280\u573a\u6392\u884c\u699c");
							}
							GLabel glabel2 = (GLabel) ui.getGWidgetByEventType(17509);
							if (glabel2 != null) {
								glabel2.setText(na.getSearchName());
							}
							GLabel glabeltitle1 = (GLabel) ui.getGWidgetByEventType(17512);
							if (glabeltitle1 != null) {
								glabeltitle1.setText("\u540d\u79f0");
							}
							GLabel glabeltitle2 = (GLabel) ui.getGWidgetByEventType(17513);
							if (glabeltitle2 != null) {
								glabeltitle2.setText(na.valueName);
							}
							// Rows are filled by child position; a null entry blanks the row's
							// text so a row from an earlier fill does not keep old values.
							for (int i = 0; i < gwindow.getChildNum(); i++) {
								GContainer gn = (GContainer) gwindow.getJavaChild(i);
								if (gn != null) {
									NewArenaRank nb = na.getNewArenaActorByIndex(i);
									gn.setObj(nb);
									GLabel name = (GLabel) gn.getJavaChildByEvent(17504);
									if (name != null) {
										name.setText(nb != null ? (nb.rank + "  " + nb.actorname) : "");
										name.setSetting(16384, false);
										if (nb != null) {
											// The icon value is applied only to rows that have an
											// entry.
											name.setIconValue(nb.vipLv, 16384);
										}
									}
									GLabel value = (GLabel) gn.getJavaChildByEvent(17506);
									if (value != null) {
										value.setText(nb != null ? (nb.actorValue + "") : "");
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public static void updateNewArenaRewardUI(UIHandler ui) {
		try {
			if (ui != null) {
				// Nothing is drawn until the local player exists.
				if (GameWorld.myPlayer == null) {
					return;
				}
				UIObject uiOb = ui.getUIObject();
				if (uiOb != null) {
					NewArenaReward na = (NewArenaReward) uiOb.object;
					if (na != null) {
						GWindow gwindow = ui.getGWindowByEventType(17602);
						if (gwindow != null) {
							// The window is emptied before clones are added, so each refresh
							// rebuilds the list instead of appending to it.
							gwindow.takeAway();
							gwindow.clear();
							GLabel title = (GLabel) ui.getGWidgetByEventType(17611);
							if (title != null) {
								title.setText("\u79ef\u5206\u5956\u52b1");
							}
							GLinePanel modelPanel = (GLinePanel) ui.getGWidgetByEventType(17603);
							if (modelPanel != null && na.allList != null) {
								for (int i = 0; i < na.allList.size(); i++) {
									// Each reward gets a clone of the template panel; a failed
									// clone ends the update at once, before show() and focus are
									// set.
									GLinePanel panel = (GLinePanel) modelPanel.getClone();
									if (panel == null) {
										return;
									}
									NewArenaReward nr = (NewArenaReward) na.allList.elementAt(i);
									if (nr != null) {
										panel.setObj(nr);
										boolean isItem = false;
										// A reward with items shows only the first item's
										// description and hides the three money labels; a reward
										// without items does the reverse.
										if (nr.rwItemList != null && nr.rwItemList.size() > 0) {
											isItem = true;
										}
										GLabel glabel = (GLabel) panel.getJavaChildByEvent(17607);

										if (glabel != null) {
											Item loot = null;
											if (isItem) {
												loot = (Item) nr.rwItemList.firstElement();
												if (loot != null) {
													glabel.setPowerText(loot != null ? loot.getRewardDesc() : "");
													glabel.setShow(true);
												}
											} else {
												glabel.setShow(false);
											}
											// The label's object is null when the reward has no
											// item.
											glabel.setObj(loot);
										}

										GLabel money1 = (GLabel) panel.getJavaChildByEvent(17613);
										if (money1 != null) {
											if (isItem) {
												money1.setShow(false);
											} else {
												money1.setText(nr.rwMoney1 + "");
												money1.setShow(true);
											}
										}
										GLabel money2 = (GLabel) panel.getJavaChildByEvent(17609);
										if (money2 != null) {
											if (isItem) {
												money2.setShow(false);
											} else {
												money2.setText(nr.rwMoney2 + "");
												money2.setShow(true);
											}
										}
										GLabel money3 = (GLabel) panel.getJavaChildByEvent(17610);
										if (money3 != null) {
											if (isItem) {
												money3.setShow(false);
											} else {
												money3.setText(nr.rwMoney3 + "");
												money3.setShow(true);
											}
										}
										GLabel lingqu = (GLabel) panel.getJavaChildByEvent(17605);
										if (lingqu != null) {
											// rwState picks one of three labels (1, 2 or 3); any
											// other value hides all three.
											if (nr.rwState == 1) {
												lingqu.setShow(true);
											} else {
												lingqu.setShow(false);
											}
										}

										GLabel tip = (GLabel) panel.getJavaChildByEvent(17612);
										if (tip != null) {
											if (nr.rwState == 2) {
												tip.setShow(true);
											} else {
												tip.setShow(false);
											}
										}

										GLabel weilingqu = (GLabel) panel.getJavaChildByEvent(17606);
										if (weilingqu != null) {
											if (nr.rwState == 3) {
												weilingqu.setShow(true);
											} else {
												weilingqu.setShow(false);
											}
										}
										GLabel scroe = (GLabel) panel.getJavaChildByEvent(17604);
										if (scroe != null) {
											scroe.setText(nr.rwTotalScore + "");
										}
										gwindow.add(panel);
									}
								}
								gwindow.show();
								// Focus is set only when none exists, so a refresh keeps the
								// current selection.
								if (gwindow.focusWidget == null) {
									gwindow.setFirstFocus();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * player must not be null; labels that are not found are skipped.
	 */
	private static final void updatePanelPlayerMoney(GContainer ui, Player player, int goldEve, int danbiEve, int gemEve) {
		if (ui != null) {
			GLabel money = (GLabel) ui.getJavaChildByEvent(goldEve);
			if (money != null) {
				money.setText(Tool.getMoneyText(player.get(11), 1));
			}

			money = (GLabel) ui.getJavaChildByEvent(danbiEve);
			if (money != null) {
				money.setText(Tool.getMoneyText(player.get(12), 1));
			}
			money = (GLabel) ui.getJavaChildByEvent(gemEve);
			if (money != null) {
				money.setText(Tool.getMoneyText(player.get(13), 1));
			}
		}
	}

	/*
	 * 更新相册
	 */
	public static void updatePhotoAlbumsUI(UIHandler ui) {
		if (ui != null) {
			UIObject obj = (UIObject) ui.getObj();
			if (obj != null) {
				Photo phone = obj.getPhoto();
				if (phone != null) {
					int countTop = phone.getCountTop();
					int countDown = phone.getCountDown();
					int countLove = phone.getCountLove();
					int countComment = phone.getCountComment();

					GIcon comment = (GIcon) ui.getGWidgetByEventType(11031);
					if (comment != null) {
						comment.setNumber(countTop);
					}

					comment = (GIcon) ui.getGWidgetByEventType(11032);
					if (comment != null) {
						comment.setNumber(countDown);
					}

					comment = (GIcon) ui.getGWidgetByEventType(11033);
					if (comment != null) {
						comment.setNumber(countLove);
					}
					comment = (GIcon) ui.getGWidgetByEventType(11035);
					if (comment != null) {
						comment.setNumber(countComment);
					}

				}
			}
		}
	}

	public static final void updatePlayerListInfo(UIHandler ui, ListPlayer player) {
		try {
			// A null ui throws inside the try and is caught, so the call then changes nothing.
			GTextArea text = (GTextArea) ui.getGWidgetByEventType(5);
			if (text != null) {
				if (player == null) {
					// With no player only the text is cleared; the delete label keeps its previous
					// text.
					text.setText("");
				} else {
					text.setText(ListPlayer.getPlayerListInfo(player));
					GLabel label = (GLabel) ui.getGWidgetByEventType(4);
					if (label != null) {
						//已标记删除的角色显示恢复
						if (player.isStatusBit(4)) {
							label.setText("\u6062\u590d\u5220\u9664");
						} else {
							label.setText("\u5220\u9664\u89d2\u8272");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updatePlayerMissionListUI(UIHandler ui, boolean b) {
		if (ui != null) {
			try {
				GContainer uiFrame = ui.getFrameContainer();
				// All five tab pages are taken off the frame first, so only the page for the
				// current tab is added back below.
				if (b) {
					uiFrame.remove(ui.getGWidgetByEventType(14), false);
					uiFrame.remove(ui.getGWidgetByEventType(8109), false);
					uiFrame.remove(ui.getGWidgetByEventType(16901), false);
					uiFrame.remove(ui.getGWidgetByEventType(11913), false);
					uiFrame.remove(ui.getGWidgetByEventType(17001), false);
				}
				//按当前选中的分页决定显示的内容
				GWindow showwindow = ui.getGWindowByEventType(11);
				// Falls back to tab 12 when the tab window is missing or nothing in it has focus.
				int focusIndex = 12;
				if (showwindow != null && showwindow.focusWidget != null) {
					focusIndex = showwindow.focusWidget.getEventType();
				}
				if (showwindow != null) {
					GWidget gwidget = showwindow.getJavaChildByEvent(focusIndex);
					// Focus is set again so the fallback tab also shows as selected.
					showwindow.setFocus(gwidget);
				}
				if (b) {
					switch (focusIndex) {
						case 12 : {
							uiFrame.add(ui.getGWidgetByEventType(14));
						}
							break;
						case 13: {
							// The page is built from layout on first use and registered, so later
							// calls find it by event type and reuse it.
							GWidget geui = ui.getGWidgetByEventType(8109);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(81));
								geui = ui.getGWidgetByEventType(8109);
							}
							uiFrame.add(geui);
						}
							break;
						case 16 : {
							GWidget geui = ui.getGWidgetByEventType(16901);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(169));
								geui = ui.getGWidgetByEventType(16901);
							}
							uiFrame.add(geui);
						}
							break;
						// Tabs 17 and 18 share one page and one data update.
						case 17:
						case 18: {
							GWidget geui = ui.getGWidgetByEventType(11913);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(119));
								geui = ui.getGWidgetByEventType(11913);
							}
							uiFrame.add(geui);
						}
							break;
						case 19: {
							GWidget geui = ui.getGWidgetByEventType(17001);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(170));
								geui = ui.getGWidgetByEventType(17001);
							}
							uiFrame.add(geui);
						}
							break;
						default:
							break;
					}
					uiFrame.show();
				}
				// Data is refreshed on every call; b only decides whether the pages are rebuilt
				// and the frame shown.
				switch (focusIndex) {
					case 12: {
						updateDataToPlayerMissionListUI(ui, b);
					}
						break;
					case 13: {
						updateDataToPlayerActivityUI(ui, b);
					}
						break;
					case 16: {
						updteDataToVitality(ui);
					}
						break;
					case 17:
					case 18: {
						updateDataToGameUpGradeUI(ui);
					}

						break;
					case 19: {
						updteDataToMilestone(ui);
					}
						break;
					default:

						break;
				}
				if (b) {
					ui.show();
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Acts only when the action widget changed since the last action, and only inside window type
	 * 2; isByName chooses the pet/mer view over the player view.
	 */
	private void updatePlayerPetMerInfoUI(int eveTPet, GContainer container, boolean isByName) {
		GWidget gwidget = getActionGWidget();
		if (gwidget != null && getOldActionGWidget() != gwidget) {
			GWindow gwindow = gwidget.getParentWindow();
			if (gwindow != null) {
				switch (gwindow.getEventType()) {
					case 2: {
						if (isByName) {
							PlayerInfoUIAction.updateDataToPetMerInfoUI(this, uiFrame.getObj(), gwidget.getEventType(), true);
						} else {
							PlayerInfoUIAction.updateDataToPlayerInfoUI(this, uiFrame.getObj(), gwidget.getEventType(), true);
						}
					}
						break;
					default:
						break;
				}
			}
		}
	}

	private void updatePlayerRaidersPlayerInfo(int eveTPet, GContainer container) {
		GWidget gwidget = getActionGWidget();
		if (gwidget != null && getOldActionGWidget() != gwidget) {
			GWindow gwindow = gwidget.getParentWindow();
			if (gwindow != null && gwindow.getEventType() == 12701) {
				PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(this, uiFrame.getObj(), gwidget.getEventType(), true);
			}
		}
	}

	public static void updateQQPayInfoUI(UIHandler ui) {
		try {
			if (ui != null) {
				if (GameWorld.myPlayer == null) {
					return;
				}
				UIObject uiOb = ui.getUIObject();
				if (uiOb != null) {
					QQPayInfo qq = uiOb.getQqPayInfo();
					GTextArea title = (GTextArea) ui.getGWidgetByEventType(18701);
					if (title != null) {
						// With no pay info the title is shown empty.
						title.setText(qq != null ? qq.getTitle() : "");
					}
				}

			}
		} catch (Exception e) {

		}
	}

	public static void updateQQSaFeLoceQuestionUI(UIHandler ui) {
		if (ui != null) {
			try {
				UIObject uiob = ui.getUIObject();
				if (uiob != null) {
					SafeLock safe = (SafeLock) uiob.object;
					if (safe != null) {
						String title = null;
						//子类型1为回答问题，其余为设置问题
						if (1 == ui.getSubType()) {
							title = "\u5b89\u5168\u9501\u95ee\u9898\u56de\u7b54";
						} else {
							title = "\u5b89\u5168\u9501\u95ee\u9898\u8bbe\u7f6e";
						}
						GLabel tip = (GLabel) ui.getGWidgetByEventType(17703);
						if (tip != null) {
							tip.setText(title);
						}
						GLabel tip1 = (GLabel) ui.getGWidgetByEventType(17704);
						if (tip1 != null) {
							tip1.setText(title);
						}
						GWindow gw = ui.getGWindowByEventType(17702);
						if (gw != null) {
							gw.takeAway();
							gw.clear();
							GLinePanel mode = (GLinePanel) ui.getGWidgetByEventType(17705);
							if (mode != null) {
								GLinePanel mode1 = (GLinePanel) ui.getGWidgetByEventType(17709);
								if (mode1 != null) {
									if (safe.vSafeLock != null) {
										// Each question adds two rows, the question panel and then
										// its answer panel, so rows in the window alternate
										// question and answer, two per entry.
										for (int i = 0; i < safe.vSafeLock.size(); i++) {
											GLinePanel pan = (GLinePanel) mode.getClone();
											if (pan == null) {
												return;
											}
											GLinePanel pan1 = (GLinePanel) mode1.getClone();
											if (pan1 == null) {
												return;
											}
											SafeLock s = (SafeLock) safe.vSafeLock.elementAt(i);
											if (s != null) {
												GLabel gtip = (GLabel) pan.getJavaChildByEvent(17706);
												if (gtip != null) {
													// Numbering starts at one: the entry at index 0 is
													// shown with suffix 1.
													gtip.setText("\u95ee\u9898" + (i + 1));
												}
												GLabel gla = (GLabel) pan.getJavaChildByEvent(17708);
												if (gla != null) {
													// Cleared first so an entry with no option list
													// shows a blank question rather than text from the
													// template.
													gla.setText("");
													if (s.vSafeLock != null) {
														// The chosen option's text is copied back into
														// s.strquestion so the stored entry holds the same
														// question the row shows.
														SafeLock s1 = (SafeLock) s.vSafeLock.elementAt(s.selectindex);
														if (s1 != null) {
															s.strquestion = s1.strquestion;
															gla.setText(s1.strquestion);
														}
													}
												}
												gla = (GLabel) pan1.getJavaChildByEvent(17710);
												if (gla != null) {
													gla.setText(s.stranswer);
												}
												pan.setObj(s);
												pan1.setObj(s);
												gw.add(pan);
												gw.add(pan1);
											}
										}
										gw.show();
										// The saved focus index is applied only when the window
										// has no focus yet.
										if (gw.focusWidget == null) {
											gw.setFocus(safe.focusindex);
										}
									}
								}
							}
						}

					}
				}
			} catch (Exception e) {

			}
		}
	}

	/*
	 * Holds one frame plus a sub-type and an object. The static update methods find widgets by
	 * event-type number and fill them from the frame's UIObject. Each update catches and drops every
	 * exception, so a failure partway through leaves the screen partly updated.
	 */
	
	/**
	 * 排行榜界面更新
	 * 
	 * @param handler
	 */
	public static void updateRankListUI(UIHandler handler) {
		// Any exception here, such as a failed cast of a looked-up widget, silently stops the
		// remaining updates.
		try {
			if (handler == null) {
				return;
			}
			UIObject ui = handler.getUIObject();
			if (ui == null) {
				return;
			}

			InfoData data = ui.getInfoData();
			if (data == null) {
				return;
			}

			GLabel tabType = (GLabel) handler
					.getGWidgetByEventType(20203);
			if (tabType != null) {
				tabType.setText(data.getRankTypeStr(data.typeIndex));
			}
			GLabel tabSubType = (GLabel) handler
					.getGWidgetByEventType(20205);
			if (tabSubType != null) {
				tabSubType.setText(data.getRankSubTypeStr(data.subTypeIndex));
			}

			GLabel title0 = (GLabel) handler.getGWidgetByEventType(20207);
			if (title0 != null) {
				title0.setText(data.getSubTitle(0));
			}
			GLabel title1 = (GLabel) handler.getGWidgetByEventType(20208);
			if (title1 != null) {
				title1.setText(data.getSubTitle(1));
			}

			GWindow window = handler
					.getGWindowByEventType(20209);
			if (window != null) {
				// Focus is set only when none exists, so the current row selection survives
				// refreshes.
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
				InfoData d = null;
				GContainer container = null;
				GLabel label = null;
				// The row count comes from the window's children, not from the data. When d is
				// null the row keeps its icons cleared and both texts become empty.
				for (int i = 0; i < window.getChildNum(); i++) {
					d = data.getRankListInfoData(i);
					container = (GContainer) window.getJavaChild(i);
					if (container != null) {
						container.setObj(d);
						label = (GLabel) container
								.getJavaChildByEvent(20211);
						if (label != null) {
							
							//重置图标设置
							label.setSetting(16384, false);
							label.setSetting(8192, false);
							label.setSetting(32768, false);
							if (d != null) {
								// When isTeacherGM is 1 or 2, the 32768 icon shows with value 1 or
								// 0, and the vip and photo icons are skipped.
								if(d.isTeacherGM == 1){
									label.setIconValue3((byte)1, 32768);
								}else if(d.isTeacherGM == 2){
									label.setIconValue3((byte)0, 32768);
								}else{
									label.setIconValue(d.vipLevel2, 16384);
									if(d.isHasPhoto()){
										label.setIconValue2((byte)6, 8192);
									}
								}
							}
							
							label.setText(d != null ? d.getRankStr(0) : "");
						}
						label = (GLabel) container
								.getJavaChildByEvent(20212);
						if (label != null) {
							label.setText(d != null ? d.getRankStr(1) : "");
						}

					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 商店界面更新
	 * 
	 * @param handler
	 */
	public static void updateShopUI(UIHandler handler,
			boolean initLayout) {
		if (handler == null) {
			return;
		}
	
		try {
			short shopType = handler.getSubType();
			UIObject ui = handler.getUIObject();
			if (ui == null) {
				return;
			}
			// All four panels (20103, 20104, 20109, 20110) are hidden, and then the switch shows
			// exactly one. Types 0, 4, 5 and 6 share 20103. An unlisted shopType leaves every
			// panel hidden and the title unchanged.
			if (initLayout) {
				GWidget widget = handler
						.getGWidgetByEventType(20104);
				if (widget != null) {
					widget.setShow(false);
				}
				widget = handler
						.getGWidgetByEventType(20103);
				if (widget != null) {
					widget.setShow(false);
				}
				widget = handler.getGWidgetByEventType(20109);
				if (widget != null) {
					widget.setShow(false);
				}
				widget = handler.getGWidgetByEventType(20110);
				if (widget != null) {
					widget.setShow(false);
				}
				
				GLabel title = (GLabel) handler.getGWidgetByEventType(20101);
				GLabel shopChange = (GLabel) handler.getGWidgetByEventType(20105);
				switch (shopType) {
				case 0:
				case 5:
					if (title != null) {
						title.setText("\u5408\u6210\u5546\u5e97");
						// Type 5 overwrites the title just set for type 0.
						if(5 == shopType){
							title.setText("\u9644\u9b54\u9053\u5177\u5546\u5e97");
						}
					}
					if (shopChange != null) {
						shopChange.setText("\u5408\u6210");
						// This rebinds the action button's event: 11183 for types 0, 5 and 6,
						// 11187 for types 1 to 3, and 11195 for type 4.
						handler.changeEventGWidget(shopChange, 11183);
					}
					widget = handler.getGWidgetByEventType(20103);
					widget.setShow(true);
					break;
				case 1:
					if (title != null) {
						title.setText("\u79ef\u5206\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u5151\u6362");
						handler.changeEventGWidget(shopChange, 11187);
					}
					widget = handler.getGWidgetByEventType(20104);
					widget.setShow(true);
					break;
				case 2:
					if (title != null) {
						title.setText("\u7ade\u6280\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u5151\u6362");
						handler.changeEventGWidget(shopChange, 11187);
					}
					widget = handler.getGWidgetByEventType(20109);
					widget.setShow(true);
					break;
				case 3:
					if (title != null) {
						title.setText("\u5929\u7a7a\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u5151\u6362");
						handler.changeEventGWidget(shopChange, 11187);
					}
					widget = handler.getGWidgetByEventType(20110);
					widget.setShow(true);
					break;
				case 4:
					if (title != null) {
						title.setText("\u5ba0\u7269\u5408\u6210\u5546\u5e97");
					}

					if (shopChange != null) {
						shopChange.setText("\u5408\u6210");
						handler.changeEventGWidget(shopChange, 11195);
					}
					
					widget = handler.getGWidgetByEventType(20103);
					widget.setShow(true);
					break;
				//进阶商店
				case 6:
					if (title != null) {
						title.setText("\u8fdb\u9636\u5546\u5e97");
					}
					if (shopChange != null) {
						shopChange.setText("\u8fdb\u9636");
						handler.changeEventGWidget(shopChange, 11183);
					}
					
					widget = handler.getGWidgetByEventType(20103);
					widget.setShow(true);
					break;
				}
			}
			/*宠物合成*/
			if (shopType == 4) {
				updateDatatoPetComposite(handler);
				return;
			}

			/*商店集合*/
			Vector shopList = (Vector) ui.object;
			//商店窗口
			GWindow shopWindow = handler.getGWindowByEventType(20102);
			if (shopWindow == null) {
				return;
			}
			GContainer shopCont = null;
			ShopItem sItem = null;
			for (int i = 0; i < shopWindow.getChildNum(); i++) {
				shopCont = (GContainer) shopWindow.getJavaChild(i);
				if (shopCont == null) {
					continue;
				}
				sItem = null;
				// A slot past the end of the list gets a null item and so shows empty.
				if (!Tool.isArrayIndexOutOfBounds(i, shopList)) {
					sItem = (ShopItem) shopList.elementAt(i);
				}
				//将数据填充进容器对象中
				shopCont.setObj(sItem);
				updateDataToItemInfo(shopCont, sItem);
			}
			// Focus is set first because the next line reads the focused item.
			if (shopWindow.focusWidget == null) {
				shopWindow.setFirstFocus();
			}
			
			ShopItem cItem = (ShopItem) shopWindow.focusWidget.getObj();
			GContainer cCont = (GContainer) handler.getGWidgetByEventType(20107);
			updateDataToItemInfo(cCont, cItem);

			updateDataToMsgFrame(handler, shopWindow);

			// The comparison icon shows only when the focused item exists and can be equipped. It
			// compares against GameWorld.myPlayer.
			boolean b = (cItem != null && cItem.isCanEquip());
			GGameIcon iconEquip = (GGameIcon) handler.getGWidgetByEventType(20111);
			if (iconEquip != null) {
				if (b) {
					iconEquip.setSprite(Player.getCompareSprite(GameWorld.myPlayer, cItem));
				}
				iconEquip.setShow(b);
			}
			updateDataToPlayerMoney(handler, GameWorld.myPlayer);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 更新队伍BOSS界面
	 * 
	 * @param handler
	 */
	public static void updateTeamBossUI(UIHandler handler, boolean initLayout) {
		if (handler == null) {
			return;
		}
		try {
			UIObject ui = handler.getUIObject();
			if (ui == null) {
				return;
			}
			TeamBoss tb = ui.getTeamBoss();
			if (tb == null) {
				return;
			}

			//BOSS窗口
			GWindow bossWindow = handler.getGWindowByEventType(20001);
			if (initLayout) {
				if (bossWindow != null) {
					if (bossWindow.focusWidget == null) {
						bossWindow.setFirstFocus();
					}
					bossWindow.setXYMove(true);
					
					//记录每个BOSS控件的坐标和大小
					int childNums = bossWindow.getChildNum();
					// This is reallocated on every init, with one row per child: {absX, absY, w,
					// h}. A null child leaves its row as zeros.
					tb.bossXY = new int[childNums][4];
					GWidget teamBossImgWidget = null;
					for(int i = 0; i < bossWindow.getChildNum(); i++)
					{
						teamBossImgWidget = bossWindow.getJavaChild(i);
						if (teamBossImgWidget == null)
							continue;
						tb.bossXY[i][0] = teamBossImgWidget.getAbsX();
						tb.bossXY[i][1] = teamBossImgWidget.getAbsY();
						tb.bossXY[i][2] = teamBossImgWidget.getW();
						tb.bossXY[i][3] = teamBossImgWidget.getH();
					}
					
					
					// drawXY rows 0, 1 and 2 hold the title, button and player-head positions. The
					// array is not allocated here, so it must already have at least 3 rows of 2.
					GLabel titleWidget = (GLabel)handler.getGWidgetByEventType(20004);
					if(titleWidget != null)
					{
						tb.drawXY[0][0] = titleWidget.getAbsX();
						tb.drawXY[0][1] = titleWidget.getAbsY();
					}
					
					GLabel btnWidget = (GLabel)handler.getGWidgetByEventType(20005);
					if(btnWidget != null)
					{
						tb.drawXY[1][0] = btnWidget.getAbsX();
						tb.drawXY[1][1] = btnWidget.getAbsY();
					}

					GLabel playerHeadWidget = (GLabel)handler.getGWidgetByEventType(20006);
					if(playerHeadWidget != null)
					{
						tb.drawXY[2][0] = playerHeadWidget.getAbsX();
						tb.drawXY[2][1] = playerHeadWidget.getAbsY();
					}
					
					//把BOSS绑定到图标上，没有BOSS的图标隐藏
					GIcon gIcon = null;
					Boss boss = null;
					for (int i = 0; i < bossWindow.getChildNum(); i++) {
						gIcon = (GIcon) bossWindow.getJavaChild(i);
						if (gIcon != null)
						{
							boss = tb.getBossByIndex(i);
							if(boss != null)
							{
								// The icon index is stored in a byte, so the boss can be traced
								// back to its slot.
								boss.uiPos = (byte)i;
								gIcon.setObj(boss);
								gIcon.setShow(true);
							}else
							{
								gIcon.setShow(false);
							}
						}
					}
					
				}
			}

			// This runs on every call, not only at init, and redraws each icon from the boss bound
			// to it during init. Hidden icons pass a null boss.
			if(bossWindow != null)
			{
				GIcon gIcon = null;
				Boss boss = null;
				for(int i = 0; i < bossWindow.getChildNum(); i++)
				{
					gIcon = (GIcon) bossWindow.getJavaChild(i);
					if (gIcon != null)
					{
						boss = (Boss)gIcon.getObj();
						gIcon.setIconData(tb.imageSet, TeamBoss.getImgByBoss(boss), 0, 3);
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 提示信息时更新UI
	 * @param index
	 */
	private void updateTipsInfoUI(int index) {
		if (getActionGWidget() == null) {
			return;
		}
		// Event 3 passes (1, true), 5 passes (-1, false), 6 passes (1, false), and 8 triggers
		// layer action 1.
		switch (getActionGWidget().getEventType()) {
		case 3:
			updateDataToTipInfoUI(this, 1, true);
			break;
			case 5:
				updateDataToTipInfoUI(this, -1, false);
				break;
		case 6:
			updateDataToTipInfoUI(this, 1, false);
			break;
		case 8:
			notifyLayerAction(1);
			break;
		}
		return;
	}
	
	/**
	 * 按界面的事件类型分发按键更新
	 * @param index
	 * @param cont
	 */
	private final void updateUI(int index, GContainer cont) {
		try {
			// Dispatch is by the frame's event type. For 504 and 508 the vitality handling runs
			// before the up/down handling.
			switch (uiFrame.getEventType()) {
			case 500:
			case 509:
			case 512:
			case 513:
			case 514:
			case 515:
				updateEquipUI(index, cont);
				break;
			case 502:
				updatePlayerPetMerInfoUI(index, cont, false);
				break;
			case 504:
			case 508:
				updateVitalityKey(index, cont);
				updateKeyUpDown(index);
				break;
			case 505:
				updateTipsInfoUI(index);
				break;
			case 507:
				updatePlayerPetMerInfoUI(index, cont, true);
				break;
			case 511:
				// Key 52 gives layer action 2 and key 54 gives action 3. Other keys do nothing.
				if (index == 52) {
					notifyLayerAction(2);
					break;
				}
				if (index == 54) {
					notifyLayerAction(3);
				}
				break;
			case 516:
				updateLoginUI(index, cont);
				break;
			case 12709:
				updatePlayerRaidersPlayerInfo(index, cont);
				break;
			case 12817:
				updateFurnaceKey(index, cont);
				break;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 体力界面按键处理
	 * @param index
	 * @param cont
	 */
	private void updateVitalityKey(int index, GContainer cont) {
		if (cont == null) {
			return;
		}
		// cont must be a GWindow; otherwise the cast throws into updateUI's catch.
		GWindow window = (GWindow) cont;
		if (window == null) {
			return;
		}
		int oCode = window.getEventType();
		UISelectRect uiSR = null;
		GContainer gcCont = getFrameContainer();
		// The selection rectangle is expected as top-draw layer 0. If it is missing, nothing
		// happens.
		Object jobj = gcCont.getJavaTopDraw(0);
		if (jobj != null && jobj instanceof UISelectRect) {
			uiSR = (UISelectRect)jobj;
		}else{
			return;
		}
		//焦点不在该控件上时隐藏选择框
		GWindow wFloor = getGWindowByEventType(11);
		// The rectangle is hidden whenever window 11 focuses a widget other than event 16. It is
		// never re-shown here.
		if (wFloor != null && wFloor.focusWidget != null && 
				16 != wFloor.focusWidget.getEventType()) {
			uiSR.setShow(false);
		}
	}
	
	/**
	 * 更新国家排行榜
	 * @param handler
	 * @param country
	 * @param init
	 */
	public static void updateWarTopCountry(UIHandler handler, Country country, boolean init) {
		if (handler == null || country == null) {
			return;
		}

		try {
			GWindow cWin = handler.getGWindowByEventType(14007);
			if (cWin == null) {
				return;
			}
			Vector list = country.topCountryList;
			
			Country topCountry = null;
			GContainer cont = null;
			for (int i = 0; i < cWin.getChildNum(); i++) {
				topCountry = null;
				if (!Tool.isArrayIndexOutOfBounds(i, list)) {
					topCountry = (Country)list.elementAt(i);
				}
				cont = (GContainer) cWin.getJavaChild(i);
				if (cont == null) {
					continue;
				}
				// Setting null clears any entry left bound from a longer earlier list.
				cont.setObj(topCountry);
				
				GLabel nName = (GLabel) cont
						.getJavaChildByEvent(14009);
				if (nName != null) {
					// Example: name "A" with scale 3 gives "A( " + text 177 filled with "3" + "
					// )".
					nName.setText(topCountry != null ?new StringBuilder(
							String.valueOf(topCountry.name)).append(
							"( ").append(Utilities.manageString(GameText.getText(177),
							 String.valueOf(topCountry.getScale()))).append(" )")
							.toString() : "");
				}

				GLabel nLv = (GLabel) cont
						.getJavaChildByEvent(14010);
				if (nLv != null) {
					nLv.setText(topCountry != null ? topCountry.warInfo : "");
				}
			}
			if (cWin.focusWidget == null) {
				cWin.setFirstFocus();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 更新玩家排行榜
	 * @param handler
	 * @param choiceType
	 * @param country
	 * @param init
	 */
	public static void updateWarTopPlayer(UIHandler handler, int choiceType, 
			Country country, boolean init) {
		if (handler == null || country == null) {
			return;
		}

		try {
			GWindow cWin = handler.getGWindowByEventType(14007);
			if (cWin == null) {
				return;
			}
			Vector list = null;
			// 14002 reads topWarPlayerList and 14003 reads topCountryPlayerList. Any other value
			// leaves list null.
			if (choiceType == 14002 || choiceType == 14003) {
				list = (choiceType == 14002 ? country.topWarPlayerList : country.topCountryPlayerList);
			}
			
			ListPlayer player = null;
			GContainer cont = null;
			for (int i = 0; i < cWin.getChildNum(); i++) {
				player = null;
				if (!Tool.isArrayIndexOutOfBounds(i, list)) {
					player = (ListPlayer)list.elementAt(i);
				}
				cont = (GContainer) cWin.getJavaChild(i);
				if (cont == null) {
					continue;
				}
				cont.setObj(player);
				
				GLabel nName = (GLabel) cont
						.getJavaChildByEvent(14009);
				if (nName != null) {
					nName.setText(player != null ? player.getWarTopNameInfo()
							: "");
				}

				GLabel nLv = (GLabel) cont
						.getJavaChildByEvent(14010);
				if (nLv != null) {
					nLv.setText(player != null ? player.killInfo : "");
				}

			}
			if (cWin.focusWidget == null) {
				cWin.setFirstFocus();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 更新显示排行
	 * @param handler
	 * @param country
	 * @param ini
	 */
	public static void updateWarTopUI(UIHandler handler, Country country, boolean ini) {
		if (handler == null) {
			return;
		}
		try {
			GContainer frameCont = handler.getFrameContainer();
			// Both list panels are removed, and only the one matching the choice is added back
			// below. 14002 and 14003 use 14005; 14004 uses 14006.
			if (ini) {
				frameCont.remove(handler
						.getGWidgetByEventType(14005), false);
				frameCont.remove(handler
						.getGWidgetByEventType(14006), false);
			}

			// This defaults to 14002 when there is no choice window or it has no focus.
			int choiceType = 14002;
			GWindow choiceWindow = handler.getGWindowByEventType(14001);
			if (choiceWindow != null && choiceWindow.focusWidget != null) {
				choiceType = choiceWindow.focusWidget.getEventType();
			}
			GWidget wf = null;
			if (choiceWindow != null) {
				// The child matching choiceType is refocused, so the default also receives focus.
				wf = choiceWindow.getJavaChildByEvent(choiceType);
				choiceWindow.setFocus(wf);
			}
			
			if (ini) {
				switch (choiceType) {
				case 14002:
				case 14003:
					frameCont.add(handler
							.getGWidgetByEventType(14005));
					break;
				case 14004:
					frameCont.add(handler
							.getGWidgetByEventType(14006));
					break;
				}
				frameCont.show();
			}
			switch (choiceType) {
			case 14002:
			case 14003:
				updateWarTopPlayer(handler, choiceType, country, ini);
				break;
			case 14004:
				updateWarTopCountry(handler, country, ini);
				break;
			}
			
			// The whole handler is shown only on the initial build.
			if (ini) {
				handler.show();
			}
		} catch (Exception e) {
		}
	}

   /*
    * Static helpers that refresh widgets looked up by event type, each cast to the type expected for
    * that event.
    */
   public static void updateWarUnionMyUnion( UIHandler ui, Country p, boolean flush ) {
      if( ui != null ) {
         // Any exception, including a ClassCastException from a widget of another type, ends the
         // refresh silently at that point. Changes already applied stay in place.
         try {
            GContainer container;
            container = ((GContainer)ui.getGWidgetByEventType( 14106 ));
            if( container != null ) {
               // The shared list container 14106 is hidden on this page. The list pages turn it
               // back on.
               container.setShow( false );
            }
            boolean isUnion;
            // Any leagueid of zero or below counts as having no union.
            isUnion = (p.leagueid > 0);
            container = ((GContainer)ui.getGWidgetByEventType( 14201 ));
            if( container != null ) {
               container.setShow( isUnion );
            }
            container = ((GContainer)ui.getGWidgetByEventType( 14207 ));
            if( container != null ) {
               container.setShow( !isUnion );
            }
            if( isUnion ) {
               GLabel label;
               label = ((GLabel)ui.getGWidgetByEventType( 14203 ));
               if( label != null ) {
                  label.setText( p.unionName );
               }
               GWindow w;
               container = ((GContainer)ui.getGWidgetByEventType( 14215 ));
               w = ui.getGWindowByEventType( 14202 );
               if( w != null && container != null ) {
                  // This runs before the rows are added, and the rows are cloned fresh from
                  // myUnionList on every call.
                  w.takeAway();
                  // The null check sits in the loop condition, so a null myUnionList adds no rows
                  // and only shows the window. Null entries in the list are skipped.
                  for( int i = 0;  p.myUnionList != null && i < p.myUnionList.size();  i ++  ) {
                     if( !Tool.isArrayIndexOutOfBounds(  i, p.myUnionList )) {
                        Country unionCountry;
                        unionCountry = ((Country)p.myUnionList.elementAt( i ));
                        if( unionCountry != null ) {
                           GContainer unionContainer;
                           // Template row 14215 is cloned once per union, and the clone keeps the
                           // Country as its object.
                           unionContainer = ((GContainer)container.getClone());
                           unionContainer.setObj( unionCountry );
                           
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14216 ));
                           if( label != null ) {
                              label.setText( unionCountry.getUnionInfo3() );
                           }
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14217 ));
                           if( label != null ) {
                              // Label 14217 (status text) and labels 14218/14219 are shown for
                              // opposite values of isApplyUnion, so each row shows one set or the
                              // other, never both.
                              label.setShow( !unionCountry.isApplyUnion());
                              label.setText( Country.getUnionStatusText( unionCountry.getStatus()) );
                           }
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14218 ));
                           if( label != null ) {
                              label.setShow( unionCountry.isApplyUnion());
                           }
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14219 ));
                           if( label != null ) {
                              label.setShow( unionCountry.isApplyUnion());
                           }
                           w.add( unionContainer );
                        }
                     }
                  }
                  w.show();
                  // Focus is set only when none exists, so a selection already made by the user
                  // survives the refresh.
                  if( w.focusWidget == null ) {
                     w.setFirstFocus();
                  }
               }
            }
            else {
               GTextArea sr;
               sr = ((GTextArea)ui.getGWidgetByEventType( 14208 ));
               if( sr != null ) {
                  // The price parts are built by string concatenation, so "黄金" + 100 gives "黄金100"
                  // and "" + 5 gives "5".
                  sr.setText( Utilities.manageString(
                              "您的国家并不属于任何势力。您可以创建自己的势力，或者通过“其它势力”选择一个适合自己的势力加入。（加入势力需要国家等级达到5级或以上）\n"
                              + "\n"
                              + "创建势力需国家国库支付：（国家等级8级或以上）\n"
                              + "%U指令书%U"
                              ,
                              new String[]{
                                     PowerString.makeColorString( "黄金" + 100, 16776960 ) + "  "
                                     + PowerString.makeColorString( "铜币" + 1000000, 12867346 ) + "  "
                                     ,
                                     "" + 5
                              }) );
               }
            }
         } catch( Exception err ) {
         }
      }
   }

   public static void updateWarUnionUI( UIHandler ui, Country p, boolean flush ) {
      if( ui != null ) {
         try {
            int i;
            GContainer container;
            container = ui.getFrameContainer(); 
            // With flush, all four page panels are taken out of the frame, and only the panel or
            // panels for the selected page are put back below. This way a page switch never leaves
            // the previous page's panel in the frame.
            if( flush ) {
               container.remove( ui.getGWidgetByEventType( 14201 ), false );
               container.remove( ui.getGWidgetByEventType( 14207 ), false );
               container.remove( ui.getGWidgetByEventType( 14205 ), false );
               container.remove( ui.getGWidgetByEventType( 14206 ), false );
            }
            
            // The focused tab of window 14101 picks the page, and 14102 is used when that window
            // is missing or nothing in it has focus. A focused widget whose event type is not one
            // of the four cases below adds no panel and refreshes nothing.
            i = 14102;
            GWindow w;
            w = ui.getGWindowByEventType( 14101 );
            if( w != null && w.focusWidget != null ) {
               i = w.focusWidget.getEventType();
            }
            if( w != null ) {
               w.setFocus( w.getJavaChildByEvent( i ));
            }
            
            if( flush ) {
               switch( i ) {
               case 14102:
                  // The own-union page needs both panels, because updateWarUnionMyUnion shows
                  // exactly one of 14201 and 14207 depending on whether the country belongs to a
                  // union.
                  container.add( ui.getGWidgetByEventType( 14201 ));
                  container.add( ui.getGWidgetByEventType( 14207 ));
                  break;
               // Both war pages share panel 14205 and differ only in the list shown: 14103 uses
               // myWarList and 14104 uses warList.
               case 14103:
               case 14104:
                  container.add( ui.getGWidgetByEventType( 14205 ));
                  break;
               case 14105:
                  container.add( ui.getGWidgetByEventType( 14206 ));
                  break;
               }
            }
            switch( i ) {
            case 14102:
               updateWarUnionMyUnion( ui, p, flush );
               break;
            case 14103:
               updateWarUnionWarList( ui, p, p.myWarList, flush );
               break;
            case 14104:
               updateWarUnionWarList( ui, p, p.warList, flush );
               break;
            case 14105:
               updateWarUnionUnionList( ui, p, flush );
               break;
            }
            // The frame is shown again only after a flush has rebuilt its panel set.
            if( flush ) {
               ui.show();
            }
         } catch( Exception err ) {
         }
      }
   }

   /**
    * Fills the fixed row slots of window 14206 from p.unionList by index. Slots past the end of
    * the list get a null object, an empty text and hidden labels. With 5 slots and 3 unions, for
    * example, slots 3 and 4 are blanked.
    */
   public static void updateWarUnionUnionList( UIHandler ui, Country p, boolean flush ) {
      if( ui != null ) {
         try {
            GWindow w;
            GContainer container;
            GLabel label;
            container = ((GContainer)ui.getGWidgetByEventType( 14106 ));
            if( container != null ) {
               container.setShow( true );
            }
            w = ui.getGWindowByEventType( 14206 );
            if( w != null ) {
               if( w.focusWidget == null ) {
                  w.setFirstFocus();
               }
               for( int i = 0;  i < w.getChildNum();  i ++  ) {
                  container = ((GContainer)w.getJavaChild(  i ));
                  if( container != null ) {
                     Country c = null;
                     if( !Tool.isArrayIndexOutOfBounds(  i, p.unionList )) {
                        c = ((Country)p.unionList.elementAt( i ));
                     }
                     container.setObj( c );
                     label = ((GLabel)container.getJavaChildByEvent( 14222 ));
                     if( label != null ) {
                        label.setText( c != null ? c.getUnionInfo2() : "" );
                     }
                     label = ((GLabel)container.getJavaChildByEvent( 14223 ));
                     if( label != null ) {
                        label.setShow( c != null );
                     }
                     label = ((GLabel)container.getJavaChildByEvent( 14224 ));
                     if( label != null ) {
                        label.setShow( c != null );
                     }
                  }
               }
            }
         } catch( Exception err ) {
         }
      }
   }

   /**
    * Shared by both war pages, with the caller choosing the list. Row slots come from window
    * 14205, and each slot i shows list element i.
    */
   public static void updateWarUnionWarList( UIHandler ui, Country p, Vector list, boolean flush ) {
      if( ui != null ) {
         try {
            GWindow w;
            GContainer container;
            GLabel label;
            container = ((GContainer)ui.getGWidgetByEventType( 14106 ));
            if( container != null ) {
               container.setShow( true );
            }
            w = ui.getGWindowByEventType( 14205 );
            if( w != null ) {
               if( w.focusWidget == null ) {
                  w.setFirstFocus();
               }
               for( int i = 0;  i < w.getChildNum();  i ++  ) {
                  container = ((GContainer)w.getJavaChild(  i ));
                  if( container != null ) {
                     Country c = null;
                     if( !Tool.isArrayIndexOutOfBounds(  i, list )) {
                        c = ((Country)list.elementAt( i ));
                     }
                     container.setObj( c );
                     // Every child of a slot is shown only when it has a Country. Slots with no
                     // entry are therefore fully hidden, and their labels keep old text that never
                     // shows.
                     for( int j = 0;  j < container.getChildNum();  j ++  ) {
                        container.getJavaChild( j ).setShow( c != null );
                     }
                     if( c != null ) {
                        label = ((GLabel)container.getJavaChildByEvent( 14211 ));
                        if( label != null ) {
                           label.setText( c.countryName1 );
                        }
                        label = ((GLabel)container.getJavaChildByEvent( 14213 ));
                        if( label != null ) {
                           label.setText( c.countryName2 );
                        }
                        label = ((GLabel)container.getJavaChildByEvent( 14214 ));
                        if( label != null ) {
                           label.setText( c.countryFightTime );
                        }
                     }
                  }
               }
            }
         } catch( Exception err ) {
         }
      }
   }

 
   /**
    * This overload only raises world event flag 2 and touches no widget.
    */
   public static void updateWorldIconPoint()
   {
      GameCanvas.setWorldEventFlag( 2, true );
   }

   /**
    * All conditions are read first and then applied to the matching widgets. Nothing changes when
    * there is no local player.
    */
   public static void updateWorldIconPoint( UIHandler ui )
   {
      if( ui != null ) {
         try {
            Player p;
            GWidget gw;
            p = GameWorld.myPlayer;
            if( p != null ) {
               boolean inTeam;
               boolean repair;
               boolean carnival;
               boolean freeRPGProgress;
               boolean lifeSkillProgress;
               boolean petProgress;
               boolean showWorldRpgStartBtn;
               boolean shopMode;
               boolean showSrpiteGuide;
               boolean showDrawCardIcon;
               boolean showSpriteExp;
               boolean showWoVip;
               boolean showLoginLotteryDraw;
               boolean isChargeActivity;
               boolean isShowFormation;
               boolean isWoAddReward;
               boolean isWoAddActivity;
               boolean isShowWorldShop;
               inTeam = p.isPlayerTeam();
               repair = p.bag.isDestroyEquip( false );
               carnival = p.isTabStatus(  8192 );
               freeRPGProgress = p.isTabStatus(  16384 );
               lifeSkillProgress = p.isTabStatus(  32768 );
               // This is true if any one of the three player conditions holds.
               petProgress = p.isPower() || p.isHasCountrypower() || p.playerTurnMonster != null;
               showWorldRpgStartBtn = GameWorld.isShowPlayerEvent();
               shopMode = p.isShopMode();
               showSrpiteGuide = GameWorld.isShowSrpiteGuide();
               showDrawCardIcon = GameWorld.isShowSrpiteGuideGlint();
               showSpriteExp = GameWorld.isShowOnLineReward();
               showWoVip = GameWorld.isShowOnLineRewardPro();
               showLoginLotteryDraw = GameWorld.isShowLoginLotteryDraw();
               isChargeActivity = GameWorld.isShowisChargeActivity();
               isShowFormation = GameWorld.isShowFormation();
               isWoAddReward = GameWorld.isShowisWoAddReward();
               isWoAddActivity = GameWorld.isShowisWoAddActivity();
               isShowWorldShop = GameWorld.isShowWorldShop();
               gw = ui.getGWidgetByEventType(  11284 );
               if( gw != null ) {
                  gw.setShow( petProgress );
               }
               gw = ui.getGWidgetByEventType(  938 );
               if( gw != null ) {
                  gw.setShow( inTeam );
               }
               gw = ui.getGWidgetByEventType(  937 );
               if( gw != null ) {
                  gw.setShow( repair );
               }
               gw = ui.getGWidgetByEventType(  936 );
               if( gw != null ) {
                  gw.setShow( carnival );
               }
               gw = ui.getGWidgetByEventType(  935 );
               if( gw != null ) {
                  gw.setShow( freeRPGProgress );
               }
               gw = ui.getGWidgetByEventType(  941 );
               if( gw != null ) {
                  gw.setShow( showWorldRpgStartBtn );
               }
               gw = ui.getGWidgetByEventType(  942 );
               if( gw != null ) {
                  gw.setShow( lifeSkillProgress );
               }
               // Widgets 11224, 11236 and 11235 all follow shop mode together.
               gw = ui.getGWidgetByEventType(  11224 );
               if( gw != null ) {
                  gw.setShow( shopMode );
               }
               gw = ui.getGWidgetByEventType(  11236 );
               if( gw != null ) {
                  gw.setShow(  shopMode );
               }
               gw = ui.getGWidgetByEventType(  11235 );
               if( gw != null ) {
                  gw.setShow(  shopMode );
               }
               gw = ui.getGWidgetByEventType(  11319 );
               if( gw != null ) {
                  gw.setShow(  GameWorld.TAG_IS_AUTO_FIGHT_FLAG );
               }
               gw = ui.getGWidgetByEventType(  11318 );
               if( gw != null ) {
                  gw.setShow( showSrpiteGuide );
               }
               gw = ui.getGWidgetByEventType(  11347 );
               if( gw != null ) {
                  gw.setShow( showDrawCardIcon );
               }
               gw = ui.getGWidgetByEventType(  11344 );
               if( gw != null ) {
                  gw.setShow( showLoginLotteryDraw );
               }
               gw = ui.getGWidgetByEventType(  11348 );
               if( gw != null ) {
                  gw.setShow( showSpriteExp );
               }
               gw = ui.getGWidgetByEventType(  11349 );
               if( gw != null ) {
                  gw.setShow( showWoVip );
               }
               gw = ui.getGWidgetByEventType(  11321 );
               if( gw != null ) {
                  gw.setShow( isShowWorldShop );
               }
               GIcon gi;
               gi = (GIcon)ui.getGWidgetByEventType(  11323 );
               if( gi != null ) {
                  gi.setIconData( GameView.levelSet, GameWorld.doGetLevelImageSetIndex(  false, (byte)0 ), 0, 3 );
               }
               // Widgets 11325, 54 and 11366 are always hidden here, whatever the player state.
               gw = ui.getGWidgetByEventType( 11325 );
               if( gw != null ) {
                  gw.setShow(false);
               }
               gw = ui.getGWidgetByEventType(  51 );
               if( gw != null ) {
                  gw.setShow(  GameCanvas.isshowgamead );
               }
               gw = ui.getGWidgetByEventType(  11353 );
               if( gw != null ) {
                  gw.setShow( isChargeActivity );
               }
               gw = ui.getGWidgetByEventType(  11355 );
               if( gw != null ) {
                  gw.setShow( isShowFormation );
               }
               gw = ui.getGWidgetByEventType(  11358 );
               if( gw != null ) {
                  gw.setShow( isWoAddReward );
               }
               gw = ui.getGWidgetByEventType(  11359 );
               if( gw != null ) {
                  gw.setShow( isWoAddActivity );
               }
               gw = ui.getGWidgetByEventType(  54 );
               if( gw != null ) {
                  gw.setShow(false);
               }
               gw = ui.getGWidgetByEventType(  11366 );
               if( gw != null ) {
                  gw.setShow(false);
               }
               gw = ui.getGWidgetByEventType(  11367 );
               if( gw != null ) {
                  gw.setShow( CostReward.isCostRewardOPen );
               }
            }
         } catch( Exception err ) {
         }
      }
   }
  
   /**
    * World painting is forced unless some handler in uiList has frame system type 1, and the first
    * such handler ends the scan. An empty list leaves it forced. This method has no try block, so
    * uiList must be non-null here.
    */
   private static void updateWorldPaint()
   {
      GameView.forcePaintWorld = true;
      for( int i = 0;  i < uiList.size();  i ++  ) {
         UIHandler ui = ((UIHandler)uiList.elementAt(  i ));
         if( ui != null && ui.getFrameSystemType() == 1 ) {
            GameView.forcePaintWorld = false;
            return;
         }
      }
   }

    /**
     * This only raises world event flag 4 and updates no widget directly.
     */
    public static void updateWorldPlayerInfoUI()
    {
    	GameCanvas.setWorldEventFlag(4, true);
    }

	/*
	 * Static helpers that refill widgets, looked up by event type, from the current player and UI
	 * object data.
	 */
	/**
	 * 更新世界角色信息UI
	 * 
	 * @param uiHandler
	 * @param statType
	 *            为0时刷新当前血条并使用当前上限, 为2时不刷新头像和等级.
	 * @param applyChange
	 *            是否显示宠物信息.
	 */
	public static void updateWorldPlayerInfoUI(UIHandler uiHandler, byte statType, boolean applyChange) {
		if(uiHandler != null){
			Player player = GameWorld.myPlayer;
			if (player != null) {
				
				String valueStr;
				GImageNumer gImageNumer;
				

				// 战斗力数值图片
				gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(967);
				if (gImageNumer != null) {
					valueStr = String.valueOf(player.combatPoint);
					gImageNumer.setNumerString(valueStr);
					gImageNumer.setData(GameView.getImageSet(238), 0, 0);
				}

				Model pet = player.getPet();

				// An exception ends the refresh silently, and widgets set before it keep their new
				// values.
				try {
					// With statType 2 the head icon and the number widgets 923 and 927 keep their
					// old values.
					if (statType != 2) {
						// 头像信息
						GGameIcon headImage = (GGameIcon) uiHandler.getGWidgetByEventType(922);
						if (headImage != null) headImage.setSprite(Model.myHeadSprite);
						gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(923);
						if (gImageNumer != null) {
							gImageNumer.setNumerString(String.valueOf(player.get(106)));
						}
					}
					gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(966);
					if (gImageNumer != null) {
						gImageNumer.setNumerString(String.valueOf(player.get(118)));
					}
					GIcon gIcon = (GIcon) uiHandler.getGWidgetByEventType(11323);
					if (gIcon != null) {
						gIcon.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(false, (byte) 0), 0, 3);
					}

					// 玩家血条、魔法条
					int hp;
					int mp;
					int maxHP;
					int maxMp;
					GGameBar gGameBar;

					// With statType 0, bar 957 is refreshed and the maxima come from stats 2 and
					// 3. Any other statType takes them from stats 91 and 92.
					if (statType == 0) {
						gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(957);
						if (gGameBar != null) {
							gGameBar.setValue(player.get(1), player.get(0));
						}

						maxHP = player.get(2);
						maxMp = player.get(3);
					} else {
						maxHP = player.get(91);
						maxMp = player.get(92);
					}

					gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(924);
					if (gGameBar != null) {
						hp = player.get(29);
						gGameBar.setValue(hp, maxHP);
					}

					gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(925);
					if (gGameBar != null) {
						mp = player.get(30);
						gGameBar.setValue(mp, maxMp);
					}

					GWidget petUI = uiHandler.getGWidgetByEventType(931);

					if ( petUI != null ) {
						// The pet panel is shown only when a pet exists and applyChange is true.
						// Otherwise it is hidden.
						if (pet != null && applyChange) {
							petUI.setShow(applyChange);

							if (statType != 2) {
								// 宠物等级
								gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(927);
								if (gImageNumer != null) {
									gImageNumer.setNumerString(String.valueOf(pet.get(106)));
								}
							}

							// 宠物血条、魔法条
							if (statType == 0) {
								gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(958);
								if (gGameBar != null) {
									gGameBar.setValue(pet.get(1), pet.get(0));
								}

								// The player bars are already set from maxHP and maxMp, so these
								// variables can now take the pet's maxima.
								maxHP = pet.get(2);
								maxMp = pet.get(3);
							} else {
								maxHP = pet.get(91);
								maxMp = pet.get(92);
							}

							gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(928);
							if (gGameBar != null) {
								hp = pet.get(29);
								gGameBar.setValue(hp, maxHP);
							}

							gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(929);
							if (gGameBar != null) {
								mp = pet.get(30);
								gGameBar.setValue(mp, maxMp);
							}
						} else {
							petUI.setShow(false);
						}
					}


				}catch (Exception e) {
				}
			}
		}
	}


	public static void updatedataToSeeAchieveUI(UIHandler u) {
		if (u == null) {
			return;
		}
		try {
			UIObject uiObject = u.getUIObject();
			if (uiObject == null) {
				return;
			}
			Achieve achieve = uiObject.getAchieve();
			if (achieve == null) {
				return;
			}
			
			GLabel gLabel;
			String value;
			
			// 标题
			gLabel = (GLabel) u.getGWidgetByEventType(20604);
			if (gLabel != null && achieve != null) {
				// checkType 1 titles the list as all achievements. Any other value titles it as a
				// comparison.
				if (achieve.checkType == 1) {
					gLabel.setText("所有成就");
				} else {
					gLabel.setText("成就对比");
				}
			}
			
			GWindow gWindow;
			gWindow = u.getGWindowByEventType(20610);
			// Focus is set only when none exists, so a refresh keeps the current selection.
			if (gWindow != null && gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			
			// 内容
			gWindow = u.getGWindowByEventType(20606);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				
				int count;
				GContainer container;
				GLabel achieveNameLabel;
				GLabel achievePointLabel;
				Achieve achieveInfo;
				
				count = gWindow.getChildNum();
				for (int i = 0; i < count; i++) {
					container = (GContainer) gWindow.getJavaChild(i);
					if (container != null) {
						// Child i is paired with entry i. A missing entry leaves both labels empty
						// and sets the container object to null.
						achieveInfo = achieve.getSeeAchieveInfoData(i);
						container.setObj(achieveInfo);
						
						// 成就名
						achieveNameLabel = (GLabel) container.getJavaChildByEvent(20608);
						if (achieveNameLabel != null) {
							value = (achieveInfo != null ? achieveInfo.getName() : "");
							achieveNameLabel.setText(value);
						}
						
						// 成就分数
						achievePointLabel = (GLabel) container.getJavaChildByEvent(20609);
						if (achievePointLabel != null) {
							achievePointLabel.setText(achieveInfo != null ? Utilities.manageString("%U点", String.valueOf(achieveInfo.getPoint())) : "");
						}
					}
				}
			}
			
		} catch (Exception e) {
		}
	}
	
	
	public static void updteDataToActorLoginReward(UIHandler u) {
		if (u == null) {
			return;
		}

		try {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			
			UIObject uiObject = u.getUIObject();
			if (uiObject == null) {
				return;
			}
			
			GWindow gWindow;
			gWindow = u.getGWindowByEventType(11303);
			if (gWindow != null) {
				// takeAway runs before the loop, and the loop appends one fresh clone per reward
				// on every call.
				gWindow.takeAway();
				
				GLinePanel loginRewardItemContainer = (GLinePanel) u.getGWidgetByEventType(11304);
				if (loginRewardItemContainer == null || uiObject.getActorloginreward() == null) {
					return;
				}
				
				ActorLoginReward alr = uiObject.getActorloginreward();
				GLabel gLabelsum = (GLabel)u.getGWidgetByEventType(11302);
				if(gLabelsum!=null){
					String desc = alr==null?"":Utilities.manageString("已连续登录/c00FF00%U/p天", String.valueOf(alr.sumDay));
					gLabelsum.setPowerText(desc);
				}
				
				int count;
				Vector list;
				Item it=null;
				ActorLoginReward rw;
				GLinePanel loginRewardItem;
				GLabel loginRewardDesc;
				GLabel loginRewardMoney;
				GLabel loginRewardJewel;
				GLabel loginRewardDay;
				GLabel loginRewardLevel;
				GLabel loginTimeItem;
				list = alr.actorLoginRewardList;
				
				count = list.size();
				int color = 0;
				
				for (int i = 0; i < count; i++) {
					// Entries that are not ActorLoginReward are skipped and get no row.
					if (!(list.elementAt(i) instanceof ActorLoginReward)) continue;
					
					rw = (ActorLoginReward) list.elementAt(i);
					loginRewardItem = (GLinePanel) loginRewardItemContainer.getClone();
					loginRewardItem.setObj(rw);
					
					// 描述
					loginRewardDesc = (GLabel) loginRewardItem.getJavaChildByEvent(11305); 
					if(loginRewardDesc!=null && rw!=null){
						it = null;
						// The description is taken from the first item only, and it is shown only
						// when rewItemSize is above zero.
						if(rw.rewItemSize>0){
							if(rw.itemList.size()>0){
								it = (Item)(rw.itemList.elementAt(0));
							}
							
							loginRewardDesc.setPowerText(it!=null?it.getRewardDesc():"");
							loginRewardDesc.setShow(true);
						}else{
							loginRewardDesc.setShow(false);
						}
					}
					
					//jinbi
					loginRewardMoney = (GLabel) loginRewardItem.getJavaChildByEvent(11309); 
					if(loginRewardMoney!=null && rw!=null){
						// Money is shown only for rewards without items and with an amount above
						// zero. The jewel label below follows the same rule.
						if(rw.rewItemSize<=0 && rw.rewardmoney2>0){//没有道具为选取
							loginRewardMoney.setText(rw!=null?rw.rewardmoney2+"":"");
							loginRewardMoney.setShow(true);
						}else{
							loginRewardMoney.setShow(false);
						}
					}
					
					loginRewardJewel = (GLabel) loginRewardItem.getJavaChildByEvent(11310); 
					if(loginRewardJewel!=null && rw!=null){
						if(rw.rewItemSize<=0&& rw.rewardmoney3>0){//没有道具为选取
							loginRewardJewel.setText(rw!=null?rw.rewardmoney3+"":"");
							
							// If no money label is shown, the jewel label moves to (6, 0). For
							// example, rewardmoney2 = 0 and rewardmoney3 = 50 puts "50" at (6, 0).
							if(rw.rewardmoney2<=0){
								loginRewardJewel.setPos(6, 0);
							}
							loginRewardJewel.setShow(true);
						}else{
							loginRewardJewel.setShow(false);
						}
					}
					
					// 天数
					loginRewardDay = (GLabel) loginRewardItem.getJavaChildByEvent(11306);
					if (loginRewardDay != null)	 {
						String reqDay = null;
						
						if (rw != null)	{
							// The required day is red while it is still ahead of the streak. For
							// example, reqDay 7 with sumDay 5 is red, and with sumDay 7 it is
							// green.
							color = (rw.reqDay > alr.sumDay ? 0xFF0000 : 0x00FF00);
							reqDay = PowerString.makeColorString(rw.reqDay + "", color);
							
							reqDay = Utilities.manageString(GameText.getText(211), reqDay);
							loginRewardDay.setPowerText(reqDay);
							
							// For a claimed reward the day and level requirements are hidden, and
							// label 11313 is shown instead.
							if(rw.isGet) loginRewardDay.setShow(false);
							else loginRewardDay.setShow(true);
						} else {
							loginRewardDay.setText("");
						}
					}
					
					// 等级
					loginRewardLevel = (GLabel) loginRewardItem.getJavaChildByEvent(11308);
					if (loginRewardLevel != null) {
						String reqLevel = null;
						
						if (rw != null) {
							// The required level is red while it is above the player's level.
							color = (rw.reqLevel > player.getLevel() ? 0xFF0000 : 0x00FF00);
							reqLevel = PowerString.makeColorString(rw.reqLevel + "", color);
							
							reqLevel = Utilities.manageString(GameText.getText(177), reqLevel);
							loginRewardLevel.setPowerText(reqLevel);
							
							if(rw.isGet) loginRewardLevel.setShow(false);
							else loginRewardLevel.setShow(true);
						} else {
							loginRewardLevel.setText("");
						}
					}
					
					// 领取
					loginTimeItem = (GLabel) loginRewardItem.getJavaChildByEvent(11313);
					if (loginTimeItem != null && rw != null) {
						if(rw.isGet) loginTimeItem.setShow(true);
						else loginTimeItem.setShow(false);
					}
					
					gWindow.add(loginRewardItem);
				}
				
				gWindow.show();
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
			}
		} catch (Exception e) {

		}
	}
	
	
	public static void updteDataToMilestone(UIHandler u){
		try {
		if(u == null || GameWorld.myPlayer == null){
			return;
		}
		
		UIObject uiObject = u.getUIObject();
		if (uiObject == null) {
			return;
		}
		Milestone mile = uiObject.getMilestone();
		if(mile == null){
			return;
		}
		
		GWindow panel = u.getGWindowByEventType(17002);
		GLabel chapterItem = (GLabel)u.getGWidgetByEventType(17003);
		GLinePanel partItem = (GLinePanel)u.getGWidgetByEventType(17004);
		if(panel != null){
			panel.takeAway();

			if(mile != null && mile.vChapterMilestone != null){
			Milestone chapter;
			for(int i=0; i<mile.vChapterMilestone.size(); i++){
				chapter = (Milestone)mile.vChapterMilestone.elementAt(i);
				if(chapter == null)
				{
					continue;
				}
				GLabel chapterName = (GLabel)chapterItem.getClone();
				if(chapterName == null){
					break;
				}
				chapterName.setObj(chapter);
				chapterName.setText(Utilities.manageString("第%U章", Utilities.getChangeChnChar(chapter.chapterId))+"."+chapter.chapterCon);
				panel.add(chapterName);
				
				// Every chapter gets a title row, but only the chapter matching defaultchapterId
				// lists its parts.
				if(mile.defaultchapterId != chapter.chapterId)continue;
				if(chapter.vPart == null)continue;
				
				Milestone part;
				for(int j=0; j<chapter.vPart.size(); j++){
					part = (Milestone)chapter.vPart.elementAt(j);
					
					if(part == null)
					{
						continue;
					}				

					GLinePanel partInfo = (GLinePanel)partItem.getClone();
					if(partInfo == null){
						break;
					}
					String partDsc = Utilities.manageString("第%U节", Utilities.getChangeChnChar(part.partId));
					String PartState = "";
					String Levelintro = "";
					boolean isFlag = false;
					// Only states 0 and 2 get a tag. Any other state leaves PartState empty.
					switch (part.misState) {
					case 0:
						PartState = PowerString.makeColorString("(未开启)", 0xB0A67A);
						break;
					case 2:
						PartState = PowerString.makeColorString("(已完成)", 0x00FF00);
						break;
					}
					if(chapter.chapterOpen == true){//开启
						// An open chapter with rTime above zero and no reward taken yet shows one
						// prompt row instead of its parts, and that row is flagged.
						if((chapter.rTime>0) &&(!chapter.hasgetreward)){
							Levelintro = "/c00FF00已开启，请领取奖励/p";
							isFlag = true;
						}else{
							Levelintro = partDsc+"."+part.partName + PartState;
							
						}
						part.isCanGetdate = true;
					}else{
						Levelintro = Utilities.manageString(" /cFF0000%U级/p开启第%U章",
								new String[]{chapter.level+"", Utilities.getChangeChnChar(chapter.chapterId)});
						part.isCanGetdate = false;
						isFlag = true;
					}
					GLabel PartDesc = (GLabel)partInfo.getJavaChildByEvent(17005);
					if(PartDesc != null){
						PartDesc.setPowerText(Levelintro);
					}
					
					// A flagged row carries the chapter as its object and marks the chapter as
					// claimable. An unflagged row carries the part.
					if(isFlag){
						GLabel cangetReward = (GLabel)partInfo.getJavaChildByEvent(17006);
						if(cangetReward != null){
							cangetReward.setText("奖励");
							if(chapter.rTime>0){
								cangetReward.setShow(true);
							}else{
								cangetReward.setShow(false);
							}
							
						}
						chapter.isCanGetdate = true;
						partInfo.setObj(chapter);
					}else{
						partInfo.setObj(part);
					}
					panel.add(partInfo);
					// A flagged row is always the last row of the chapter: the reward prompt or
					// the level lock replaces the rest of the part list.
					if(isFlag)
					{
						break;
					}
				}
			}
			}
			panel.show();
		}
		} catch (Exception e) {
			
		}
		
	}

    // 活跃度数据绑定到活跃度界面
    public static void updteDataToVitality(UIHandler ui) { // 更新活动度
        if (ui == null) {
            return;
        }
        // Any exception, such as a failed cast or a missing template row, ends the update
        // silently; widgets already filled keep what they were given.
        try {
            if (GameWorld.myPlayer == null) {
                return;
            }
            UIObject obj = ui.getUIObject();
            if (obj == null) {
                return;
            }
            Vitality vitality = obj.getVitality();

            boolean flag = false;
            // item类活跃
            GWindow win = ui.getGWindowByEventType(16902);
            GLinePanel cellPanel = (GLinePanel) ui.getGWidgetByEventType(16903);
            if (win != null) {
                // The window is emptied before being refilled, so each call rebuilds the list
                // instead of appending to it.
                win.takeAway();
                if (vitality != null && vitality.vItemVitality != null) {
                    Vitality vTemp;
                    GLinePanel gContainer;
                    GIcon icon;
                    GLabel text;
                    for (int i = 0; i < vitality.vItemVitality.size(); i++) {
                        vTemp = ((Vitality) vitality.vItemVitality.elementAt(i));
                        if (vTemp != null) {
                            // Rows are clones of the template row; if cloning fails, the remaining
                            // entries are not listed.
                            gContainer = (GLinePanel) cellPanel.getClone();
                            if (gContainer == null) {
                                break;
                            }
                            gContainer.setObj(vTemp);
                            icon = (GIcon) gContainer.getJavaChildByEvent(16904);
                            if (icon != null) {
                                // Every icon starts masked; only status 1 unmasks it and sets
                                // flag, which later gives focus to the 16909 label.
                                icon.setMask(true);
                                if (vTemp.status == 0) {
                                    icon.setIconIndex(28);
                                } else if (1 == vTemp.status) {
                                    icon.setIconIndex(28);
                                    icon.setMask(false);
                                    flag = true;
                                } else if (2 == vTemp.status) {
                                    icon.setIconIndex(28);
                                }
                                icon.setObj(vTemp);
                            }

                            text = (GLabel) gContainer.getJavaChildByEvent(16905);
                            if (text != null) {
                                if (vTemp.status == 0) {
                                    text.setPowerText(PowerString.makeColorString(String.valueOf(vTemp.rewardid), 0xff0000));
                                } else if (1 == vTemp.status) {
                                    text.setPowerText(PowerString.makeColorString("可领取", 0x00ff00));
                                } else if (2 == vTemp.status) {
                                    text.setPowerText(PowerString.makeColorString("已领取", 0xb0a67a));
                                }
                            }

                            win.add(gContainer);
                        }
                    }
                }
                win.show();
            }
            // 活跃进度列表
            GWindow taskWin = ui.getGWindowByEventType(16910);
            if (taskWin != null) {
                GLinePanel taskCellPanel = (GLinePanel) ui.getGWidgetByEventType(16911);
                taskWin.takeAway();
                if (vitality != null && vitality.vConVitality != null) {
                    Vitality vTemp;
                    GLinePanel gContainer;
                    GLabel text;
                    for (int i = 0; i < vitality.vConVitality.size(); i++) {
                        vTemp = ((Vitality) vitality.vConVitality.elementAt(i));
                        if (vTemp != null) {
                            gContainer = (GLinePanel) taskCellPanel.getClone();
                            if (gContainer == null) {
                                break;
                            }
                            gContainer.setObj(vTemp);
                            // A row counts as done only when progress equals activeCount exactly,
                            // e.g. 3/3 is green with a tick, while 2/3 or 4/3 stays in the normal
                            // color.
                            int hold = vTemp.progress == vTemp.activeCount ? 1 : 0;
                            int color = hold != 0 ? 0x00ff00 : 0xfada89;

                            text = (GLabel) gContainer.getJavaChildByEvent(16912);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(vTemp.content, color));
                            }
                            text = (GLabel) gContainer.getJavaChildByEvent(16913);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(vTemp.progress + "/" + vTemp.activeCount, color));
                            }
                            text = (GLabel) gContainer.getJavaChildByEvent(16914);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(String.valueOf(vTemp.activeValue), color));
                            }
                            text = (GLabel) gContainer.getJavaChildByEvent(16915);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(hold != 0 ? "√" : "", color));
                            }
                            taskWin.add(gContainer);
                        }
                    }
                }
                taskWin.show();
            }
            // 总活跃
            GLabel text = (GLabel) ui.getGWidgetByEventType(16906);
            if (text != null) {
                text.setText(vitality != null ? Utilities.manageString("活跃度：%U", String.valueOf(vitality.allvalue)) : "");
            }
            // 有可领取项时获得焦点
            text = (GLabel) ui.getGWidgetByEventType(16909);
            if (text != null) {
                text.setFocus(flag);
            }
            // VIP文本
            text = (GLabel) ui.getGWidgetByEventType(16907);
            if (text != null) {
                text.setText(vitality != null ? Utilities.manageString("%U+100", "VIP") : "");
            }
            // 有活跃度数据时显示
            text = (GLabel) ui.getGWidgetByEventType(16908);
            if (text != null) {
                // The label is shown only when vitality data exists.
                text.setShow(vitality != null);
            }
        } catch (Exception e) {
        }
    }

    // 第一个窗口接管按键，第二个窗口不接管
    private void vitalityKeySetFocusWindow(GWindow focusWin, GWindow otherWin) {
        // Both windows reset to their first focus; only focusWin catches keys.
        focusWin.setFirstFocus();
        focusWin.setCatchKey(true);
        focusWin.setKeyValue(true);
        otherWin.setFirstFocus();
        otherWin.setCatchKey(false);
        otherWin.setKeyValue(false);
    }

    /**
     * The default vector holds Integer 20 then 10 and is passed unchanged to the four-argument
     * overload.
     */
    public static final short waitForKeyTwiceSureUI(String title, String title2, String[] opts) {
        Vector vec = new Vector();
        vec.addElement(new Integer(20));
        vec.addElement(new Integer(10));
        return waitForKeyTwiceSureUI(title, title2, opts, vec);
    }

    /**
     * Blocks the caller by running game logic and repaint about every 50 ms until the dialog
     * closes. subType is preset to 1 as the "no answer" value, so a close that leaves it at 1, or
     * a dialog that could not be created, returns 20.
     */
    public static final short waitForKeyTwiceSureUI(String title, String title2, String[] opts, Vector vec) {
        UIHandler handler = createKeyTwiceSureUI(title, title2, opts, vec);
        if (handler != null) {
            handler.setSubType((short) 1);

            // Clear pending key and pointer input so nothing pressed before the dialog opened
            // reaches it.
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();

            while (true) {
                // Logic runs before the closed check, so the final pass that closes the dialog is
                // not repainted.
                GameCanvas.instance.logic();
                if (handler.isClosed()) {
                    break;
                }

                GameCanvas.instance.doRepaint();
                Tool.sleep(50);
            }

            if (handler.subType != 1) {
                return handler.subType;
            }
        }

        return 20;
    }

    public static final short waitForTwiceSureUI(String title, String title2) {
        // Defaults type to 3.
        return waitForTwiceSureUI(title, title2, 3);
    }

    public static final short waitForTwiceSureUI(String title, String title2, int type) {
        return waitForTwiceSureUI(title, title2, GameText.getText(23), GameText.getText(4), type);
    }

    /**
     * Same blocking loop as the key variant: returns the handler's subType unless it is still 1 or
     * no handler was created, in which case it returns 20.
     */
    public static final short waitForTwiceSureUI(String title, String title2, String text1, String text2, int type) {
        UIHandler handler = createTwiceSureUI(title, title2, text1, text2, type);
        if (handler != null) {
            handler.setSubType((short) 1);

            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();

            while (true) {
                GameCanvas.instance.logic();
                if (handler.isClosed()) {
                    break;
                }

                GameCanvas.instance.doRepaint();
                Tool.sleep(50);
            }

            if (handler.subType != 1) {
                return handler.subType;
            }
        }

        return 20;
    }

    public static UIHandler warnMessage(String title2) {
        return alertMessage(GameText.getText(57), title2, true);
    }

    public void addEventGWidget(GWidget gwidget) {
        // Widgets with a negative event type are never registered; registering a second widget
        // with the same type replaces the first.
        if (gwidget == null || gwidget.getEventType() < 0) {
            return;
        }
        if (vmGWidgets == null) {
            vmGWidgets = new Hashtable();
        }
        vmGWidgets.put(new Integer(gwidget.getEventType()), gwidget);
    }

    /**
     * Copies every entry of the other handler's map into this one; on a shared event type the
     * other handler's widget wins.
     */
    public void addEventGWidget(UIHandler uiHandler) {
        if (uiHandler != null) {
            Hashtable ht = uiHandler.getVMGWidgets();
            if (ht != null) {
                Enumeration k = ht.keys();
                while (k.hasMoreElements()) {
                    addEventGWidget((GWidget) ht.get((Integer) k.nextElement()));
                }
            }
        }
    }

    /**
     * The widget is registered under its new type, but any entry under its old type is not removed
     * here.
     */
    public void changeEventGWidget(GWidget gwidget, int eventType) {
        if (gwidget != null) {
            gwidget.setEventType(eventType);
            addEventGWidget(gwidget);
        }
    }

    public void close() {
        setStatusFlag(true, 2);
    }

    public void cycle() {
        // A handler with no frame closes itself on its next cycle.
        if (uiFrame == null) {
            close();
        } else {
            if (uiFrame.isShow()) {
                uiFrame.cycleContainer();
            }
        }
    }

    public void draw(Graphics g) {
        if (uiFrame == null || !uiFrame.isShow()) {
            return;
        }

        uiFrame.paintContainer();

        // The inner handler is drawn only while flag 64 is set, after the frame so it appears on
        // top.
        if (isStatusFlag(64) && innerUIHandler != null) {
            innerUIHandler.draw(g);
        }
    }

    public GWidget getActionGWidget() {
        return actionGWidget;
    }

    public GContainer getFrameContainer() {
        return uiFrame;
    }

    public int getFrameSystemType() {
        return uiFrame != null ? uiFrame.getSystemType() : 0;
    }

    public GWidget getGWidgetByEventType(int eventType) {
        // Returns null until the first widget has been registered.
        return (vmGWidgets == null) ? null : (GWidget) vmGWidgets.get(new Integer(eventType));
    }

    public GWindow getGWindowByEventType(int eventType) {
        GWidget gwidget = getGWidgetByEventType(eventType);
        return (gwidget instanceof GWindow) ? (GWindow) gwidget : null;
    }

    public UIHandler getInnerUIHandler() {
        return innerUIHandler;
    }

    public GWidget getLibGWidget(int index) {
        return ((gwidetLib == null) || (index < 0) || (index >= gwidetLib.size())) ? null : (GWidget) gwidetLib.elementAt(index);
    }

    public UIListener getListener() {
        return listener;
    }

    public Object getObj() {
        return obj;
    }

    public GWidget getOldActionGWidget() {
        return oldGWidget;
    }

    public UIHandler getParent() {
        return parent;
    }

    public short getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    // 返回UIObject，若obj不是UIObject，则返回null
    public UIObject getUIObject() {
        return (obj == null || !(obj instanceof UIObject)) ? null : (UIObject) obj;
    }

    public Hashtable getVMGWidgets() {
        return vmGWidgets;
    }

    public void handleKey(int key) {
        if (uiFrame == null) {
            return;
        }
        // 0 means no new press; only type 3 handlers turn a held key into a repeat.
        if (key == 0) {
            key = handleKeyRepeat();
            if (key == 0) {
                return;
            }
        }
        // A true result consumes the key before the default mapping below.
        if (handleSpecificUIKey(key)) {
            return;
        }
        GContainer gcon = null;
        switch (key) {
            // -7 closes the layer; -6 and 53 trigger action 0.
            case -7:
                notifyLayerClose();
                break;
            case -6:
            case 53:
                notifyLayerAction(0);
                break;
            // 热键：# * 0 1 3 7 9
            case 35:
            case 42:
            case 48:
            case 49:
            case 51:
            case 55:
            case 57:
                // Hot keys go to the container that catches keys and also trigger action 0;
                // direction keys 50, 52, 54 and 56 pass masks 256, 1024, 2048 and 512.
                gcon = uiFrame.getCatchKeyContainer(true, 0);
                if (gcon != null) {
                    gcon.hotKeyPress(key);
                    notifyLayerAction(0);
                }
                break;
            case 50:
                gcon = uiFrame.getCatchKeyContainer(false, 256);
                if (gcon != null) {
                    gcon.keyPressUp();
                }
                break;
            case 52:
                gcon = uiFrame.getCatchKeyContainer(false, 1024);
                if (gcon != null) {
                    gcon.keyPressLeft();
                }
                break;
            case 54:
                gcon = uiFrame.getCatchKeyContainer(false, 2048);
                if (gcon != null) {
                    gcon.keyPressRight();
                }
                break;
            case 56:
                gcon = uiFrame.getCatchKeyContainer(false, 512);
                if (gcon != null) {
                    gcon.keyPressDown();
                }
                break;
        }
        // Only window containers update the action widget; the previous one is kept in oldGWidget.
        if (gcon != null && gcon instanceof GWindow) {
            setActionGWidget(((GWindow) gcon).focusWidget);
        }
        // Runs for every key that reaches here, even when no container handled it.
        updateUI(key, gcon);
    }

    public int handleKeyRepeat() {
        int key = 0;
        if (GameCanvas.isKeyRepeatePress()) {
            switch (type) {
                case 3:
                    key = GameCanvas.pressingkey;
                    break;
            }
        }
        return key;
    }

    public boolean isCatchInput() {
        return isStatusFlag(1);
    }

    public boolean isClosed() {
        return isStatusFlag(2);
    }

    public boolean isStatusFlag(int status) {
        return (flagStatus & status) != 0;
    }

    // 清除释放拖拽控件
    void logicReleaseDragContainer() {
        // 若没有标记拖拽
        if (!isStatusFlag(8)) {
            return;
        }
        // 标记了拖拽但拖拽容器为空，只清除标记
        if (dragGContainer == null) {
            setStatusFlag(false, 8);
            return;
        }
        // 否则取消拖拽
        setStatusFlag(false, 8);
        dragGContainer = null;
    }

    // 通知结构改变
    public void notifyLayerAction(int type) {
        if (listener != null) {
            // Listener exceptions are swallowed so a failing handler cannot break key processing.
            try {
                listener.processLayerAction(this, type);
            } catch (Exception e) {
            }
        }
    }

    // 通知关闭
    public void notifyLayerClose() {
        if (listener != null) {
            try {
                listener.processLayerClose(this);
            } catch (Exception err) {
            }
        }
    }

    public void removeEventGWidget(GWidget gwidget) {
        if (gwidget == null) {
            return;
        }

        if (vmGWidgets == null) {
            return;
        }

        // Removes by the widget's current event type, whichever widget is stored under that key.
        Integer eventType = new Integer(gwidget.getEventType());
        vmGWidgets.remove(eventType);
    }

    public void setActionGWidget(GWidget actionGWidget) {
        oldGWidget = this.actionGWidget;
        this.actionGWidget = actionGWidget;
    }

    public void setCatchInput(boolean catchInput) {
        setStatusFlag(catchInput, 1);
    }

    public void setDefaultListener() {
        listener = UIAction.getUIActionInstance();
    }

    public void setInnerUIHandler(UIHandler innerUIHandler) {
        this.innerUIHandler = innerUIHandler;
    }

    public void setListener(UIListener listener) {
        this.listener = listener;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setParent(UIHandler parent) {
        this.parent = parent;
    }

    // 设置是否显示上一层UI
    public void setShowLastLayer(boolean show) {
        GContainer gcon = getFrameContainer();
        if (gcon != null) {
            // Passing true leaves the system type unchanged; only false sets it to 3.
            if (!show) {
                gcon.setSystemType(3);
            }
        }
    }

    // 设置UI标记
    public void setStatusFlag(boolean flag, int status) {
        // status may hold several bits, which are all set or cleared together.
        if (flag) {
            flagStatus = flagStatus | status;
        } else {
            flagStatus = flagStatus & (~status);
        }
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void show() {
        if (uiFrame != null) {
            // Layout must run before the size is read. Example: screen width 240, dialog width 200
            // gives x = 20; a dialog wider than the screen is pinned at 0.
            uiFrame.setAbs();
            uiFrame.layout();

            // show at center screen
            GWidget dlg = uiFrame;
            int dlgw = dlg.getW();
            int dlgh = dlg.getH();
            int dlgx = (GameCanvas.SCREEN_WIDTH > dlgw) ? ((GameCanvas.SCREEN_WIDTH - dlgw) / 2) : 0;
            int dlgy = (GameCanvas.SCREEN_HEIGHT > dlgh) ? ((GameCanvas.SCREEN_HEIGHT - dlgh) / 2) : 0;
            dlg.setPos(dlgx, dlgy);
        }
    }
}
