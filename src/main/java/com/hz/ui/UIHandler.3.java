package com.hz.ui;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that uses it;
 * after changing a number, recompile every caller or it keeps the old value. Ids are unique only
 * within a group: 1 to 19 are reused by the battle, choice menu, confirm, chat and city groups.
 */
public class UIHandler {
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
	
}
