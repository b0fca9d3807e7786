package com.hz.ui;

/**
 * Every field is a static final primitive set by a constant expression, so callers compile its
 * value into their own code; after changing a number, recompile each class that reads it.
 */
public class UIHandler {

	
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
	
}
