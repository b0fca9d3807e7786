package com.hz.ui;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the numeric codes for UI screens (TYPE_) and their sub-menus (SUB_TYPE_), plus per-handler
 * state. Every public static final primitive here is a compile-time constant, so other classes
 * copy its value in when they are compiled. Changing a number therefore means recompiling every
 * class that uses it.
 */
public class UIHandler {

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

	
	/**
	 * Static, so one list is shared by every UIHandler instance, unlike gwidetLib, which each
	 * instance holds for itself.
	 */
	private static Vector uiList;

	/**
	 * Being static final with no initializer here, it must be assigned exactly once in a static
	 * initializer. The reference stays fixed afterwards, but the table's contents can still
	 * change.
	 */
	private static final Hashtable uiHash;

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

	/**
	 * SETTING_TEXT, SETTING_1, EXPLAIN_1, SETTING_2 and EXPLAIN_2 are final without initializers.
	 * Each must be given its value exactly once in a static initializer.
	 */
	static final String[][] SETTING_TEXT;

	static final int[][] SETTING_1;

	static final String[] EXPLAIN_1;

	static final int[][] SETTING_2;

	static final String[] EXPLAIN_2;

	/**
	 * SETTING_MENU and SETTING_EXPLAIN are not final, so they can be pointed at other arrays while
	 * running.
	 */
	static int[][] SETTING_MENU;

	static String[] SETTING_EXPLAIN;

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
}
