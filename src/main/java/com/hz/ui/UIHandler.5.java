package com.hz.ui;

/**
 * Public integer constants that identify UI events and widgets, grouped by window and panel.
 */
public class UIHandler {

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
}
