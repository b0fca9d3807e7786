package com.hz.ui;

/**
 * 定义所有事件
 * 事件规则 : 1000以上为唯一事件 1000以下为内部事件
 */
public class UIHandler {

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


}
