package com.hz.ui;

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
}
