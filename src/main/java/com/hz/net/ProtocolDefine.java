/*
 * Holds the shared numeric codes of a client–server game protocol: short message ids that tag each
 * request or push, grouped into numeric blocks by feature, plus small byte sub-codes that pick an
 * operation, recipient kind, display style or choice inside a message. There are no methods and no
 * state; other code compares a received id against these constants or writes one into an outgoing
 * message, so both ends must agree on every value. All fields are compile-time constants, so Java
 * copies their values into the code that uses them, and a changed value reaches a caller only when
 * that caller is recompiled.
 */
package com.hz.net;

/**
 * Interface fields are implicitly public, static and final, so the modifiers repeated below add
 * nothing. Any class that implements this interface can use every code without qualification, and
 * these constants then become part of that class's own type.
 */
public interface ProtocolDefine {

	// ----------------------------物品、背包----------------------------
	/** 添加物品--战斗获得 */
	public static final int ADD_ITEM_BATTLE_REWARD = 0;
	/** 添加物品--任务 */
	public static final int ADD_ITEM_MISSION_REWARD = 1;

	/** 添加物品-- 使用物品 */
	public static final int ADD_ITEM_USE_REWARD = 2;
	/** 添加物品-- 邮件 */
	public static final int ADD_ITEM_MAIL_REWARD = 3;

	/** 背包操作，直接进行，不弹等待提示;另：以下1~9 都可理解为弹出等待提示 */
	public static final byte BAG_NO_WAIT = 0;

	/** 背包操作，使用宠物蛋 */
	public static final byte BAG_USE_PET_EGG = 1;

	/** 背包操作，装备宠物 */
	public static final byte BAG_EQUIP_PET = 2;

	/** 背包操作，取消装备宠物 */
	public static final byte BAG_UN_EQUIP_PET = 3;

	/** 背包操作，使用宝箱，主要培养类数字道具 */
	public static final byte BAG_USE_CHEST = 4;

	/** 背包操作，宝箱检查 */
	public static final byte BAG_CHECKUP = 5;

	/** 背包操作，镶嵌 */
	public static final byte BAG_ENCHASE = 6;

	/** 背包操作，清空绑定背包 */
	public static final byte BAG_BIND = 7;

	/** 背包操作，命令书操作 */
	public static final byte BAG_COMMAND_BOOK = 8;

	/** 背包操作，装备物品操作 */
	public static final byte BAG_EQUIP = 9;

	/** 背包操作，扩充背包操作 */
	public static final byte BAG_ADD_STORE_NUM = 10;

	/** 背包操作，增加经验操作 */
	public static final byte BAG_ADD_EXP = 11;

	/** 背包操作，增加宠物经验操作 */
	public static final byte BAG_ADD_PET_EXP = 12;

	/** 背包操作，宠物道具增加技能操作 */
	public static final byte BAG_PET_ITEM_ADD_SKILLS = 19;

	/** 背包操作，洗点操作 */
	public static final byte BAG_PET_RESET = 13;

	/** 背包操作，宠物年限操作 */
	public static final byte BAG_PET_AGE = 14;

	/** 背包操作，背包操作，一些characteristic属性配表的一些统一操作 */
	public static final byte BAG_GET_TITLE = 16;

	/** 背包操作，背包操作，一些characteristic属性配表的一些统一操作 */
	public static final byte BAG_UN_EQUIP = 17;

	/** 背包操作，背包操作，一些characteristic属性配表的一些统一操作 */
	public static final byte BAG_CHANGE_JOB = 18;
	/** 背包操作，背包操作，选择性别 */
	public static final byte BAG_ALERT_SEX = 21;

	/** 背包操作，背包操作，增加CP点数*/
	public static final byte BAG_ADD_CP = 22;

	/** 背包操作，背包操作，增加SP点数*/
	public static final byte BAG_ADD_SP = 23;

	/** 背包操作，背包操作，道具修理 */
	public static final byte BAG_REPAIR = 15;

	/** 背包操作，等待的使用道具操作*/
	public static final byte BAG_WAIT = 20;

	/** 背包操作，增加繁荣度*/
	public static final int BAG_ADD_PROSPERITY_DEGREE = 24;

	/** 背包操作，增加玩家技能 */
	public static final byte BAG_SKILL_SLOT_PALYER = 25;

	/** 背包操作，增加宠物技能 */
	public static final byte BAG_SKILL_SLOT_PET = 26;
	/**
	 * 邮件收件人类型
	 */
	public static final byte MAIL_SEND_ID = 1;
	/**
	 * Recipient kinds are 1 to 3 and there is no zero entry, so a zero in that field matches none
	 * of these three. As bytes, they must stay within -128..127.
	 */
	public static final byte MAIL_SEND_NAME = 2;
	/**
	 * The highest recipient kind is 3. A new kind can take 4 without colliding with the three
	 * defined here.
	 */
	public static final byte MAIL_SEND_UID = 3;

	/**
	 * 玩家背包类型
	 */
	public static final byte PLAYERBAG_EQUIP = 1;
	/**
	 * Player bag codes 5, 6 and 7 have the same numbers as BAG_CHECKUP, BAG_ENCHASE and BAG_BIND
	 * above. Codes 1 to 4 don't match the BAG_ codes with the same numbers (for example, 1 is
	 * equip here but BAG_USE_PET_EGG there), so the two sets can't be swapped for each other.
	 */
	public static final byte PLAYERBAG_UN_EQUIP = 2;
	public static final byte PLAYERBAG_USE = 3;
	public static final byte PLAYERBAG_LOSE = 4;
	public static final byte PLAYERBAG_CHECKUP = 5;
	public static final byte PLAYERBAG_ENCHASE = 6;
	public static final byte PLAYERBAG_BIND = 7;
	/**
	 * With this line the player bag codes form an unbroken run from 1 to 8.
	 */
	public static final byte PLAYERBAG_USE_BY_ONE_KEY = 8;

	// 以下为展示类型，1为错误，2提示，3完全打开，4向上滚动展示，5预留作为提示框
	public static final byte SHOW_TEXT_OPEN = 3;
	/**
	 * The display styles are declared in the order 3, 1, 2, 4, 5. Only the values are compared or
	 * sent, so reordering these lines changes nothing, but renumbering them changes what each side
	 * means.
	 */
	public static final byte SHOW_TEXT_ERROR = 1;
	public static final byte SHOW_TEXT_INFO = 2;
	public static final byte SHOW_TEXT_SCROLL = 4;
	/**
	 * Style 5 also equals CG_ERROR_NOTIFY, which is a short message id. The two live in different
	 * fields, so a value of 5 can only be read correctly against the constant set that belongs to
	 * the field being decoded.
	 */
	public static final byte SHOW_TEXT_PROMPT = 5;
	
	/**选择是**/
	public static final byte PLAYER_EVENT_CHOOSE_YES=1;
	/**选择否**/
	public static final byte PLAYER_EVENT_CHOOSE_NO=2;


	// ----------------------------其他---------------------------
    //队伍设置
	public static final byte TEAM_SET_AUTO_JOIN = 1;
    /**
     * Team setting codes 1 to 4 live in their own byte field. Changing the captain and disbanding
     * also have their own message ids further down (13504 and 13505), which are different numbers
     * from these sub-codes.
     */
    public static final byte TEAM_SET_CHANGE_CAPTAIN = 2;
    public static final byte TEAM_SET_DISBAND = 3;
    public static final byte TEAM_SET_REMOVE_MEMBER = 4;
	/**
	 * Create types reuse 1 and 2 in a separate field. The raw byte alone doesn't tell a create
	 * type from a team setting; only the field it is read from does.
	 */
	public static final byte TEAM_CREATE_TYPE_INVITE = 1;
	public static final byte TEAM_CREATE_TYPE_JOIN = 2;

	/**
	 * The first three login ids are 1 to 3, far below the 10001..10005 run used for the actor
	 * list, create, delete, recover and auto-create. A short holds values up to 32767, so every id
	 * in this interface (the highest is 17505) fits without wrapping.
	 */
	public static final short CG_LOGIN_ACTORENTER = 2;
	public static final short CG_LOGIN_ACTORLEAVE = 3;
	public static final short CG_LOGIN_PLAYERCHECK = 1;
	public static final short CG_LOGIN_CREATEACTOR = 10002;
	/**
	 * The auto-create id 10005 follows delete (10003) and recover (10004), so the create ids 10002
	 * and 10005 are not next to each other.
	 */
	public static final short CG_LOGIN_CREATEACTOR_AUTO = 10005;
	public static final short CG_LOGIN_RECOVERACTOR = 10004;
	public static final short CG_LOGIN_ACTORLIST = 10001;
	public static final short CG_LOGIN_DELETEACTOR = 10003;
	/**
	 * The advert-bar id 10012 comes after a gap. 10006..10011 and 10014 are taken by account, bind
	 * and actor-switch codes declared later in this interface.
	 */
	public static final short CG_LOGIN_AD = 10012;// 是否显示广告栏

	// 地图相关协议
	public static final short CG_SCENE_WORLDDATA = 10503;// 地图世界加载
	public static final short CG_SCENE_LEAVEMAP = 10502;// 离开当前地图
	public static final short CG_SCENE_ENTERMAP = 10501;// 进入地图
	public static final short CG_SCENE_GO_MAP = 10506;// 传送到地图x,y
	public static final short CG_SCENE_PLAYER_ICON = 10507;// 获取头像[隐，密]
	public static final short CG_SCENE_PLAYER_EVENT = 10508;// 系统选择框 后台主动调用[隐，密]
	public static final short CG_SCENE_SHOW_TEXT = 10509;// 同屏显示文字 后台主动调用[隐，密]
	public static final short CG_SCENE_GET_OTHER_PLAYER_STATE = 10505;
	public static final short CG_SCENE_PLAYER_MOVING = 10504;// 玩家移动
	/**
	 * 10516 picks up the scene numbering again after the city requests took 10510..10515.
	 */
	public static final short CG_SCENE_UPDATE = 10516;// 获取周围数据更新数据 （Excute）
	public static final short CG_SCENE_SETREBORNMAP = 10517;// 设置死亡复活地图
	public static final short CG_SCENE_FINDPATH_MISSION = 10518;// 设置寻找任务路径
	public static final short CG_SCENE_GETNPC = 10519;// 获取NPCICON，庙会和新手任务专用(Timeout)
	public static final short CG_SCENE_GETSPR = 10520;// 获取采集SPR资源(Timeout)
	public static final short CG_SCENE_WORLDMAP = 10521;// 世界地图信息
	/**
	 * 10521, 10522 and 10523 carry the same trailing comment but are three distinct ids. Code must
	 * tell them apart by number, not by the comment.
	 */
	public static final short CG_SCENE_WORLDMAP_DATA = 10522;// 世界地图信息
	public static final short CG_SCENE_WORLDMAP_ENTER = 10523;// 世界地图信息
	/**
	 * 10524 and 10525 also share one trailing comment while holding different values. 10526 is
	 * skipped before the repeat path-finding id 10527.
	 */
	public static final short CG_SCENE_GO_MAP_VIP = 10524;// V贵族升级传送
	public static final short CG_SCENE_GO_MAP_UPGRADE = 10525;// V贵族升级传送
	public static final short CG_SCENE_FINDPATH_AGAIN = 10527;// 重新寻路
	/**
	 * The resource-id request (10535) is declared before the resource request (10534) even though
	 * it has the higher number.
	 */
	public static final short CG_SCENE_GET_PET_RESOURCE_ID= 10535;// 获取资源  宠物配置表ID
	public static final short CG_SCENE_GET_PET_RESOURCE = 10534;// 获取资源  （Timeout）

	// 申请国家相关操作
	public static final short CG_SCENE_GO_CITY = 10510;// 到达城市
	public static final short CG_CITY_INFO = 10511;// 申请城市信息
	public static final short CG_CITY_EXTRACT_MONEY = 10512;// 玩家提取国库货币信息
	public static final short CG_CITY_CHANGE_NAME = 10513;// 玩家修改国号
	public static final short CG_CITY_CHANGE_SIGN = 10514;// 玩家修改国旗
	/**
	 * The city map refresh id 10515 is immediately followed by the scene update id 10516.
	 */
	public static final short CG_CITY_MAP_REFRESH = 10515;// 城市地图刷新

	// 聊天栏类型
	public static final short CG_CHAT_SUBMIT = 13509;// 聊天信息上报
	public static final short CG_CHAT_DOWN_WORLD = 13510;// 世界聊天信息
	public static final short CG_CHAT_DOWN_MAP = 13511;// 地图聊天信息
	public static final short CG_CHAT_DOWN_COUNTRY = 13512;// 国家聊天信息
	public static final short CG_CHAT_DOWN_TEAM = 13513;// 组队聊天信息
	public static final short CG_CHAT_DOWN_PRIVATE = 13514;// 私聊天信息
	public static final short CG_CHAT_DOWN_SYSTEM = 13515;// 系统信息
	/**
	 * 13550 comes straight after the remark ids 13548 and 13549. The wedding-card ids 13551 and
	 * 13552 sit between it and the battle channel 13553.
	 */
	public static final short CG_CHAT_DOWN_UNION = 13550;// 工会信息
	public static final short CG_CHAT_DOWN_BATTLE = 13553;// 战斗信息
	public static final short CG_CHAT_DOWN_SERVERS = 13554;// 跨服信息
	

	/**
	 * 13534 and 13535 belong to chat but fall inside the relation run 13529..13540, between
	 * CG_ACTOR_SEE (13532) and the mentor ids.
	 */
	public static final short CG_CHAT_SEE_ITEM = 13534;// 查看物品详细信息
	public static final short CG_CHAT_SEN_MISSION= 13535;// 发送任务

	// 怪物手册(13001~~~~-----------------)
	public static final short CG_MONSTER_BOOK_LIST = 13001;// 怪物手册信息
	public static final short CG_MONSTER_BOOK_DETAIL = 13002;// 单独怪物信息

	// 商城列表
	public static final short CG_ITEMSHOP_LIST = 12004;// 申请道具商店物品信息
	public static final short CG_ITEMSHOP_BUY = 12005;// 购买道具商店物品信息
	public static final short CG_ITEMSHOP_SELL = 12006;// 出售道具商店物品信息
	public static final short CG_ITEMSHOP_LIST_SCORE = 12020;// 申请积分商店物品信息
	public static final short CG_ITEMTYPE_GETINFO = 12016;// 道具类型信息
	
	/**
	 * Player-shop ids run from 12007 to 12014 but skip 12009. The traffic-card notice 12044 that
	 * follows belongs to neither shop group.
	 */
	public static final short CG_PLAYERSHOP_START = 12007;// 开始卖道具
	public static final short CG_PLAYERSHOP_STOP = 12008;// 停止卖道具
	public static final short CG_PLAYERSHOP_LIST_GOODS = 12010;// 查看玩家店铺物品
	public static final short CG_PLAYERSHOP_BUY = 12011;// 购买玩家物品
	public static final short CG_PLAYERSHOP_SELLRECORD = 12012;// 玩家寄售记录
	public static final short CG_PLAYERSHOP_SELL_NOTIFY = 12013;// 物品出售提醒
	public static final short CG_PLAYERSHOP_SHOP_NOTIFY = 12014;// 店铺提成领取提醒
	/**
	 * 12044 comes right after the monster-card notice 12043. It is the highest id in the 120xx
	 * item block defined here.
	 */
	public static final short CG_MOBILE_TRAFFIC_CARD = 12044;// 流量卡提醒
	// 仓库相关 (12001~~~~-----------------)
	public static final short CG_STORAGE_LIST = 12017;// 请求仓库信息
	public static final short CG_STORAGE_OPER = 12018;// 仓库操作
	public static final short CG_STORAGE_CLEAN = 12026;// 整理仓库
	/**
	 * 12001 is the id of the message whose payload uses the PLAYERBAG_ sub-codes declared near the
	 * top.
	 */
	public static final short CG_ACTOR_PLAYERBAG = 12001;// 玩家包操作

	// VIP仓库相关
	public static final short CG_STORAGE_LIST_VIP = 12024;// 请求仓库信息
	public static final short CG_STORAGE_OPER_VIP = 12025;// 仓库操作
	
	// 背包仓库相关(12001~~~~-----------------)
	public static final short CG_BAG_CHECKUP_ASK = 12015;// 道具鉴定询问
	public static final short CG_BAG_REPAIR = 12019;// 装备修理
	/**
	 * The team repair id 12023 has the same trailing comment as CG_BAG_REPAIR (12019), but it is a
	 * separate message.
	 */
	public static final short CG_BAG_REPAIR_BY_TEAM = 12023;// 装备修理
	public static final short CG_BAG_CLEAN = 12003;// 整理背包
	public static final short CG_ITEM_PET_ADD_SKILL = 12022;// 宠物道具增加技能

	// 以下为交易相关
	public static final short CG_EXCHANGE_RETRIEVE_SELLGOODS = 13519;// 撤回交易

	// 玩家寄售
	public static final short CG_ACTOR_SELL_MY_LIST = 11039;// 我的寄售列表
	public static final short CG_ACTOR_SELL_START = 11040;// 开始寄售
	public static final short CG_ACTOR_SELL_CANCEL = 11041;// 取消寄售
	public static final short CG_ACTOR_SELL_LIST = 11042;// 寄售列表
	public static final short CG_ACTOR_SELL_BUY = 11048;// 购买寄售物品
	public static final short CG_ACTOR_SELL_SEE = 11049;// 查看寄售物品

	// 以下为领取物品、宠物、坐骑通用协议
	public static final short CG_GET_AWARD_ITEM = 12029;// 领取物品
	public static final short CG_EQUIP_TASK_GET_ITEM = 12027;// 装备任务领取物品
	public static final short CG_USE_TASK_GET_PET = 12031;// 领取宠物
	public static final short CG_GET_RANDOM_NPC_AWARD = 12030;// 领取世界地图随机任务
	public static final short CG_GET_PET = 12034;// 领取宠物
	public static final short CG_GET_RIDE = 12035;// 领取坐骑
	/**
	 * The two V2 ids 12032 and 12033 are numbered below the earlier pet and mount ids 12034 and
	 * 12035, so the version order doesn't follow the numbers.
	 */
	public static final short CG_USE_NEW_GET_PET = 12032;// 领取宠物V2
	public static final short CG_USE_NEW_GET_RIDE = 12033;// 领取坐骑V2

	/**
	 * The auto-sell ids 12036 and 12037 come right after the award run ends at 12035.
	 */
	public static final short CG_GET_AUTO_SELL_LIST = 12036;// 自动卖物品限制列表
	public static final short CG_AUTO_SELL = 12037;// 自动卖物品

	// 宝箱相关
	public static final short CG_CHEST_USE_HIGH_KEY = 12039;// 宝箱使用高级钥匙
	public static final short CG_TURN_MONSTER_CARD = 12042;// 拟脸术道具
	public static final short CG_TURN_MONSTER_NOTIFY = 12043;// 拟脸术道具

	// 14001~14050为技能功能 新增功能加在尾部
	public static final short CG_SKILL_SHOP_LIST = 14001;// 技能商店列表
	public static final short CG_SKILL_SHOP_LEARN = 14002;// 技能商店学习
	public static final short CG_SKILL_DELETE = 14003;// 删除技能
	public static final short CG_SKILL_DELETE_BY_LEVEL = 14006;// 按等级删除技能
	public static final short CG_SKILL_SCROLL_LEARN = 14007;// 卷轴学习技能
	public static final short CG_SKILL_SCROLL_LEARN_ASK = 14008;// 卷轴学习技能询问
	public static final short CG_SKILL_INITIATIVE_SET = 14009;// 设置主动技能
	public static final short CG_SKILL_INITIATIVE_CLEAN = 14010;// 清除主动技能
	/**
	 * 14011 is the last skill id before the formation codes take 14012..14015.
	 */
	public static final short CG_SKILL_UPDATE = 14011;// 技能更新
	public static final short CG_SKILL_BOOK_LEARN = 14016;// 技能书学习
	public static final short CG_SKILL_BOOK_LEARN_ASK = 14017;// 技能书学习询问

	// 团队系统
	public static final short CG_TEAM_INVITE = 13501;// 请求加入
	public static final short CG_TEAM_JOIN = 13502;// 同意加入
	public static final short CG_TEAM_LEAVE = 13503;// 离开队伍
	public static final short CG_TEAM_CHANGE_CAPTAIN = 13504;// 更换队长
	public static final short CG_TEAM_DISBAND = 13505;// 解散队伍
	public static final short CG_TEAM_SET = 13506;// 设置玩家状态
	/**
	 * 13507 and 13508 are separate from the explicit leave and invite ids 13503 and 13501.
	 */
	public static final short CG_TEAM_LEAVE_SELF = 13507;// 隐式离开队伍TEAM_INVITE
	public static final short CG_TEAM_NEW = 13508;// 隐式组队

	// Furnace熔炉,精炼小屋
	public static final short CG_FURNACE_OPEN_SHOP = 11514;// 开启小屋
	public static final short CG_FURNACE_REFINE = 11515;// 精炼
	public static final short CG_FURNACE_INC_TOTAL_REFINE_NUM = 11516;// 总累积次数

	/**
	 * 11517 and 11518 complete the furnace run. 11519 starts the enchant codes.
	 */
	public static final short CG_FURNACE_BUY_CRAFTSMAN = 11517;// 购买精理师
	public static final short CG_FURNACE_LIST_ITEMINFO = 11518;// 记录物品属性增益


	// 阵型相关
	public static final short CG_FORMATION = 14014;

	/**
	 * Learning and forgetting are 14012 and 14013. CG_FORMATION itself is 14014, and the default
	 * change is 14015, declared much later.
	 */
	public static final short CG_FORMATION_LEARN = 14012;// 学习阵型
	public static final short CG_FORMATION_FORGET = 14013;// 遗忘阵型

	// 技能相关
	public static final short CG_SKILL_AUTO_ACTIVE = 14004;// 自动激活技能
	public static final short CG_SKILL_AUTO_INVALID = 14005;// 自动失效技能
	

	/**每日登录奖励列表**/
	public final static short CG_ACTOR_LOGIN_REWARDS_LIST= 11071;
	/**领取每日登录奖励,参数为Int,也就是Zip格式中key所使用的参数,也就是对应记录中的下标**/
	public final static short CG_ACTOR_LOGIN_REWARDS_ACQUIRE=11073;
	
	/**领取奖励回调参数String Award结构 item@userDefine&item*/
	public final static short CG_ACTOR_LOGIN_REWARDS=11075;
	
	/**计费描述**/
	public final static short CG_BILL_DESCRIBE=11078;
	
	/**前往新手引导添加需求**/
	public final static short CG_SYSTEM_GUIDE=11077;

	// 关系系统
	public final static short CG_RELATION_LIST = 13529;// 关系数据列表
	/**
	 * The relation list, add and delete are 13529..13531, and flying to the other player is 13533.
	 * 13532 belongs to CG_ACTOR_SEE.
	 */
	public final static short CG_RELATION_ADD = 13530;// 添加关系数据
	public final static short CG_RELATION_DELETE = 13531;// 删除关系数据
	public final static short CG_RELATION_FLY = 13533;// 飞到对方身边
	
	
	/**
	 * Mentor and partner ids are 13536, 13537, 13539 and 13540. 13538 is the partner fly id
	 * declared further down.
	 */
	public final static short CG_RELATION_MASTER_ADD = 13536;// 成为学徒
	public final static short CG_RELATION_MASTER_DELETE = 13537;// 删除师徒关系
	public final static short CG_RELATION_PARTNER_ADD = 13539;// 添加伴侣关系
	public final static short CG_RELATION_PARTNER_DELETE = 13540;// 删除伴侣关系

	/**
	 * Disciple-recruitment ids 11060..11062 sit between the UC-style billing codes 11059 and
	 * 11066. Their numbers don't reflect any grouping by feature.
	 */
	public final static short CG_ACTOR_ACCEPTDISCIPLE_START = 11060;// 开始收徒
	public final static short CG_ACTOR_ACCEPTDISCIPLE_CANCEL = 11061;// 取消收徒
	public final static short CG_ACTOR_ACCEPTDISCIPLE_LIST = 11062;// 收徒列表
	
	/**盛典模块榜单数据**/
	public final static short GC_SYNC_INFO_COMPITION=12532;
	/**1号竞技场数据**/
	public final static short CG_FIGHT_ENTER_LOCALBATTEL=12501;
	/**1 1号竞技场进入房间数据**/
	public final static short CG_FIGHT_ENTER_PLAYER_DATA=12513;
	/**1  竞技场其他玩家离开列表通知**/
	public final static short CG_FIGHT_ENTER_PLAYER_EXIT_NOTIFY=12515;
	/**1 1号竞技场进入房间通知**/
	public final static short CG_FIGHT_ENTER_PLAYER_NOTIFY=12516;

	/**进入战场数据**/
	public final static short CG_FIGHT_ENTER_REMOTEBATTLE=12503;
	/**跨服竞技场进入列表数据**/
	public final static short CG_FIGHT_ENTER_PLAYER_REMOTEBATTLE_LIST=12511;
	/**跨服竞技场进入房间数据**/
	public final static short CG_FIGHT_ENTER_PLAYER_REMOTEBATTLE=12510;
	/**跨服退出玩家通知**/
	public final static short CG_FIGHT_ENTER_PLAYER_REMOTEBATTLE_EXIT=12514;
	/**退出竞技场**/
	public final static short CG_FIGHT_EXIT_BATTLE=14567;

	/** 装备合成 */
	public final static short CG_COMPOSITE_SHOP=11503;
	/**
	 * Equipment composite ids are 11503..11505 plus the multi-stage id 11529, which is the highest
	 * in the 115xx block.
	 */
	public final static short CG_COMPOSITE_DO=11504;//合成时间通报
	public final static short CG_COMPOSITE_CONFIRM=11505;//请求确认合成
	public final static short CG_COMPOSITE_DOS=11529;//合成DO多阶段

	/**宠物合成*/
	public final static short CG_COMPOSITE_PET_SHOP=11509;
	/**
	 * Pet composite ids 11509..11513 are contiguous and lead straight into the furnace ids at
	 * 11514.
	 */
	public final static short CG_COMPOSITE_PET_GRADE=11510;
	public final static short CG_COMPOSITE_PET_DO=11511;
	public final static short CG_COMPOSITE_PET_CONFIRM=11512;
	public final static short CG_COMPOSITE_PET_PROMPTLY=11513;

	/**拔镶嵌宝石**/
	public final static short CG_REPLACE_INLAY_GEM=11507;//拔出镶嵌宝石请求
	public final static short CG_REPLACE_INLAY_GEM_ASK=11508;//拔出镶嵌宝石界面请求


	/**合服活动报名**/
	public static final short CG_MIX_SERVER_ACTIVITY_ACTOR_JOIN = 13544; //个人报名
	public static final short CG_MIX_SERVER_ACTIVITY_ACTOR_CANCEL= 13545;//个人取消
	public static final short CG_MIX_SERVER_ACTIVITY_COUNTRY_JOIN = 13546;//国家报名
	public static final short CG_MIX_SERVER_ACTIVITY_COUNTRY_CANCEL= 13547;//国家取消

	//战场信息
	/**资源地报名**/
	public static final short CG_BATTLESPACE_APPLY = 14565;
	/**榜单流程**/
    public static final short CG_TOP_TYPE_LIST= 13541;
    /**榜单数据**/
    public static final short CG_TOP_DATA_LIST= 13542;
    /**自己榜单数据**/
    public static final short CG_TOP_ME= 13543;

    /**777小游戏**/
	public static final short  CG_GUESS_INFO= 17501;
	/**777小游戏**/
	public static final short  CG_GUESS_ENTER= 17502;
	/**777小游戏**/
	public static final short  CG_GUESS_FINISH= 17503;
    /**马里奥**/
	public static final short  CG_PLUMBER_ENTER= 17504;
    /**马里奥**/
	public static final short  CG_PLUMBER_FINISH= 17505;
	
	//婚宴 
	/**发起祝福**/
	public static final short CG_WEDDING_BLESSING= 13555;
	/**送红包**/
	public static final short CG_BIG_RED_PACKET= 13558;
	/**祝福**/
	public static final short CG_BLESSING= 13556;
	/**婚礼前**/
	public static final short CG_WEDDING_BEFORE= 13557;
	
	/**请求职业攻略**/
	public static final short CG_SYSTEM_ASK_VOCATION_RAIDERS= 16012;

	/**青春派**/
	public static final short CG_CQVIP_INFO= 11162;
	/**邮件物品详情**/
	public static final short CG_MAIL_GETITEMDETAIL= 11034;
	/**宠物改名*/
	public static final short CG_PET_CHANGE_NAME=15511;
    /**刷新货币**/
	public static final short CG_SYSTEM_REFRESH_MONEY1= 16019;

	/**
	 * 16003 sits between the heartbeat and test ids 16001, 16002 and the activity id 16004 in the
	 * 160xx system block.
	 */
	public static final short CG_SYSTE_TEST_SEND_SYSTEM_MAIL= 16003;
	/**积分购买*/
	public static final short CG_ITEMSHOP_BUY_SCORE= 12021;


	/**设置锁,修改锁,重置锁操作**/
	public final static short CG_ACTOR_SETTING=11006;
	/**查看是否有二级锁**/
	public final static short CG_ACTOR_PROTECT_LOCK_OPEN=10009;
	/**玩家设置二级密码**/
	public final static short CG_ACTOR_PROTECT_LOCK_SET=11043;
	/**玩家修改二级密码**/
	public final static short CG_ACTOR_PROTECT_LOCK_MODIFY=11044;
	/**玩家删除二级密码**/
	public final static short CG_ACTOR_PROTECT_LOCK_CHANCLE=11045;
	/**玩家重置二级密码**/
	public final static short CG_ACTOR_PROTECT_LOCK_RESET=11047;
	/**发起重置问题校验**/
	public final static short CG_ACTOR_PROTECT_RESET_QUESTION_SEND=11148;
	/**重置二级密码,数据,更新==分次发送**/
	public final static short GC_ACTOR_PROTECT_QUESTION_SEND=11146;
	/**设置密码问题**/
	public final static short GC_ACTOR_PROTECT_QUESTION_SET=11147;
	/**通过结果重置密码**/
	public final static short CG_ACTOR_PROTECT_RESET_BY_QUESTION=11149;
	/**修改名字  作为更新协议**/
	public final static short CG_ACTOR_CHANGE_NAME=11038;
	/**注册**/
	public final static short  CG_WO_REGISTRATION= 11125;
	/**选中青春版**/
	public final static short  CG_WO_INTO_NET= 11126;
	
	/**属性枚举排序方式更新，服务器主动推送,让客户端刷新下属性表**/
	public final static short CG_ACTOR_ATTRIBUTE_UPDATE=11004;
	
	 /**点亮彩色标示信息更新**/
	public final static short CG_COLOR_BOX=11130;
	/**套装信息**/
	public final static short CG_SUIT_GETINFO=11501;

	
	/**
	 * 11502 lies between the suit info id 11501 and the composite shop 11503.
	 */
	public final static short CG_ITEM_DECOM=11502;
	
	/*
	 * 强化
	 */
	public final static short CG_ENCHANTS_GETLIST=11521;
	/**
	 * The enchant ids are declared in descending order: 11521, 11520, 11519. 11519 directly
	 * follows the last furnace id, 11518.
	 */
	public static final short CG_ENCHANTS_EQUAL_SELF=11520;
	public static final short CG_ENCHANTS_ADD=11519;
	
	/*
	 * 发送抽奖消息
	 */
	public static final short CG_BILL_SEND_DRAW_MESSAFE = 11152;
    /**直接拉取提款信息**/
	public static final short CG_COST_REWARD_LIST = 11150;
	/**领取提款**/
	public final static short CG_COST_REWARD_GET_REWARD=11151;
	
	/** 强化商店 */
	public static final short CG_ENCHANTSHOP_BUY = 11524;
	/**
	 * Enchant-shop ids 11522..11526 are contiguous. The purchase id 11524 is declared first, but
	 * start and stop have the lower numbers.
	 */
	public static final short CG_ENCHANTSHOP_START = 11522;
	public static final short CG_ENCHANTSHOP_STOP = 11523;
	public static final short CG_ENCHANTSHOP_LIST = 11525;
	public static final short CG_ENCHANTSHOP_SELLRECORD = 11526;
	
	/**支付包**/
	public static final short  CG_BILL_ACHIEVEMENT_GETLIST=11083;
	
	
	/*	成就系统	*/
	public final static short CG_ACHIEVEMENT_GETINFO = 11023;
	/**
	 * Achievement ids 11023..11025 lead directly into the title ids 11026 and 11027, making one
	 * unbroken run from 11023 to 11027.
	 */
	public final static short CG_ACHIEVEMENT_GETLIST = 11024;
	public final static short CG_ACHIEVEMENT_GAINREWARD = 11025;

	/*	称号系统	*/
	public final static short CG_TITLE_GETLIST = 11026;
	public final static short CG_TITLE_USE = 11027;
	
	
	/**
	 * 11528 fills the gap between the equipment upgrade 11527 and the multi-stage composite 11529.
	 */
	public static final short CG_ADVANCE_STAR= 11528;
	
	/**装备升星**/
	public static final short CG_ASCENSION_STAR = 11506;
	
	/*装备升级*/
	public final static short CG_EQUIPMENT_UPGRADE = 11527;
	
	/*充值活动*/
	public final static short CG_CHARGE_ACTIVITY_LIST = 11120;
	/**
	 * The gift id 11121 directly follows the activity list 11120. Neither is part of the billing
	 * ids elsewhere in the 110xx range.
	 */
	public final static short CG_CHARGE_ACTIVITY_GET_GIFT = 11121;
	

	/*合服活动*/
	public final static short CG_TASK_MILESTONE_OPEN = 14556;
	/**
	 * Milestone ids occupy 14556..14561 with no gaps, right after the vitality reminder 14555.
	 */
	public final static short CG_TASK_MILESTONE_SHOW_TYPE = 14557;
	public final static short CG_TASK_MILESTONE_GET_PART = 14558;
	public final static short CG_TASK_MILESTONE_GET_REWARD = 14559;
	public final static short CG_TASK_MILESTONE_ON = 14560;
	public final static short CG_TASK_MILESTONE_AB = 14561;
	
	/** 活动活力 */
	public static final short CG_TASK_VITALITY_REMIND = 14555;
	/**
	 * Vitality ids are 14551, 14553, 14554 and 14555. This interface defines no constant for
	 * 14552.
	 */
	public static final short CG_TASK_VITALITY_FIRST_OPEN = 14551;
	public static final short CG_TASK_VITALITY_SHOW_REWARD = 14553;
	public static final short CG_TASK_VITALITY_GET_REWARD = 14554;
	
	
	/**
	 * 11142 falls inside a stretch of the 111xx block that is otherwise only lightly used here.
	 */
	public static final short CG_CHANGE_TURN_MONSTER= 11142;

	
	/**跨服战场通知**/
	public static final short CG_BATTLESPACE_NOTICE= 14572;
	/**跨服防守阵营**/
	public static final short CG_BATTLESPACE_DEFENCE_LIST= 14573;
	/**跨服攻击阵营**/
	public static final short CG_BATTLESPACE_ASSAULT_LIST= 14574;
	
	/**跨服塔防退出**/
	public static final short CG_BATTLESPACE_TOWER_EXET= 14576;
	/**跨服战场主动获取结束数据**/
	public static final short CG_BATTLESPACE_OVER_DATA_INITIATIVE= 14577;
	/**跨服塔防进入堡垒**/
	public static final short CG_BATTLESPACE_FORT_IN= 14578;
	/**跨服塔防失败**/
	public static final short CG_BATTLESPACE_TOWER_LOSER= 14579;
	/**跨服塔防据点数据**/
	public static final short CG_BATTLESPACE_TOWER_POINT_DATA= 14580;
	/**跨服塔防离开堡垒**/
	public static final short CG_BATTLESPACE_FORT_OUT= 14581;
	/**跨服塔防数据**/
	public static final short CG_BATTLESPACE_TOWER_DATE= 14582;
	/**跨服塔防阵型替换**/
	public static final short CG_BATTLESPACE_TOWER_TEAM_REPLACE= 14583;
	/**跨服战场进入**/
	public static final short CG_BATTLESPACE_ENTRY= 14584;
    /**跨服战场耐久值**/
	public static final short CG_BATTLESPACE_FORT_DURABILITY= 14586;
	/**跨服战场阵型替换**/
	public static final short CG_BATTLESPACE_TEAM_REPLACE= 14587;
	/**跨服战场阵营排行榜**/
	public static final short CG_BATTLESPACE_RANKLIST= 14589;
	/**跨服战场荣誉点**/
	public static final short CG_BATTLESPACE_RONGYUDIAN= 14590;
	
	/**
	 * Apart from the low login and identity codes, 5 is one of the few message ids below 5000. The
	 * sub-code SHOW_TEXT_PROMPT has the same value.
	 */
	public static final short CG_ERROR_NOTIFY = 5;

	/**
	 * Core task ids 14501..14507 are contiguous. Abandon (14504) is declared much later, and the
	 * team variants take 14506 and 14507.
	 */
	public static final short CG_TASK_ACCEPT = 14502;
	public static final short CG_TASK_ACCEPT_TEAM = 14506;
	public static final short CG_TASK_DELIVER = 14503;
	public static final short CG_TASK_DELIVER_TEAM = 14507;
	public static final short CG_TASK_GETMISSIONDATA = 14501;
	public static final short CG_TASK_NPC_STATUS = 14505;
	
	/**
	 * The remark ids 13548 and 13549 sit just below the union chat channel 13550.
	 */
	public final static short CG_RELATION_ADD_REMARKS = 13548;//添加备注

	public final static short CG_RELATION_DELETE_REMARKS = 13549;//删除备注

	/**
	 * 11037 sits next to the name-change id 11038, which is described as an update message.
	 */
	public static final short CG_ACTOR_ATTRIBUTE_UPDATE_STRING = 11037;
	

	/**
	 * 17001 and 17002 are the only ids in the 170xx range below the 17006..17009 group.
	 */
	public final static short  CG_NEWBILL_LIST= 17001;
	
	/**
	 * 12049 is the highest id in the 120xx block defined here.
	 */
	public final static short CG_ACTOR_COMBATPOWER=12049;
	
	public final static short CG_NEWBILL_BILL= 17002;

	/**
	 * 10007 sits next to the account page id 10006 and the phone bind id 10008.
	 */
	public static final short CG_CHANGE_ACTOR = 10007;
	/** 绑定邮箱 */
	public static final short CG_BIND_EMAIL = 10010;
	/** 绑定手机 */
	public static final short CG_BIND_PHONE = 10008;
	/**
	 * Unlike the other bind ids in the 100xx range, the phone-clean id is 5011, in the 50xx LC_
	 * range between the password and account codes 5009, 5010 and the lock code 5012.
	 */
	public static final short CG_BIND_PHONE_CLEAN = 5011;
	/**
	 * 10011 completes the 10006..10012 run of account and bind ids.
	 */
	public static final short CG_BIND_SETTING = 10011;



	/**
	 * 13528 is the last exchange id before the relation list at 13529.
	 */
	public static final short CG_EXCHANGE_PURCHASEGOODS_TYPELIST = 13528;
	
	
	/**
	 * 17006..17009 form one group. Two of these names have no CG_ prefix, but their values come
	 * from the same block.
	 */
	public static final short CG_TENCENT_QUERY_BALANCE = 17009;
	public static final short CG_BILL_MO9=17006;
	public static final short ISOPEN_MO9_POP= 17007;
	public static final short EXTRACTIONGOLD_TENCENT= 17008;
	/**
	 * 16007 belongs to the unbroken 16001..16019 system run.
	 */
	public static final short CG_SYSTEM_BALLOT= 16007;


	/**
	 * 13538 fills the gap between mentor deletion (13537) and partner addition (13539).
	 */
	public final static short CG_PARTNER_FLY = 13538;//飞到伴侣身边
	/**
	 * VIP ids are 11053..11058 plus 11080, 11160 and 11161. The VIP-specific purchase at 11080 is
	 * well away from the others.
	 */
	public static final short CG_VIP_LIST = 11053;
	public static final short CG_VIP_BUY = 11054;
	public static final short CG_VIP_BUY_CQ = 11080;

	public static final short CG_VIP_INFO = 11055;
	public static final short CG_VIP_QUESTION_GET = 11056;
	public static final short CG_VIP_QUESTION_SUB = 11057;
	/**
	 * 15517 is the highest id in the pet block 15501..15517, even though its name uses the GC_
	 * prefix.
	 */
	public static final short GC_SEAL_PET_TYPE = 15517;
	/** 调整升级VIP */
	public static final short CG_VIP_UPGRADE = 11160;

	/**
	 * 11160 and 11161 are the two VIP upgrade ids. 11162 and 11163 follow with other features.
	 */
	public static final short CG_VIP_UPGRADE2 = 11161;
	/** 推送信息 */
	public static final short CG_VIP_BUY_NOTIFY = 11058;
	/**
	 * 11050 comes just after the consignment view id 11049 and before mail report 11051.
	 */
	public static final short  CG_ACTOR_SEE_ACHIEVEMENT = 11050;



	/** 心跳 */
	public static final short CG_SYSTEM_HEART = 16001;
	/**
	 * 16001 and 16002 open the system block, which continues without gaps up to 16019.
	 */
	public static final short CG_SYSTEM_TEST_OPER = 16002;
	/**
	 * 15514 lies inside the soldier and pet run between 15513 and the evolve id 15515.
	 */
	public static final short CG_PET_INFO_BYID = 15514;




	/** 法阵系统 */
	public final static short CG_FORMATION_CHANGE_DEFAULT = 14015;
	
	/**密码验证**/
	public final static short PLAYER_IDENTIFY = 7;
	/**扫描密码检查**/
	public final static short PLAYER_IDENTIFY_CHECK = 9;


	/**
	 * 14504 fills the gap between deliver (14503) and NPC status (14505).
	 */
	public static final short CG_TASK_ABANDON = 14504;

	/**
	 * 11021 and 11022 are the card ids just below the achievement run that starts at 11023.
	 */
	public static final short  CG_SYSTEM_UPGRADE= 16008;
	public static final short CG_CARD_GENERATE= 11021;
	public static final short CG_CARD_GET= 11022;

	/**
	 * 11163 is the highest of the 1116x ids here.
	 */
	public static final short CG_LOOKUP_INSTRUCTOR = 11163;
	
	/**
	 * The guide and raiders ids fill 16004..16019 out of numeric order. Together with 16001..16003
	 * they leave no gap in the system block.
	 */
	public static final short CG_SYSTEM_VOCATION_RAIDERS_WORD= 16013;
	public static final short CG_SYSTEM_GET_VOCATION_RAIDERS_WORD= 16014;
	public static final short  CG_SYSTEM_GET_VOCATION_RAIDERS= 16011;
	public static final short  CG_SYSTEM_GET_RAIDERS= 16005;
	public static final short CG_SYSTEM_GET_PET_RAIDERS= 16009;
	public static final short CG_SYSTEM_GET_MOUNT_RAIDERS= 16010;
	public static final short CG_SYSTEM_GET_ACTIVITY= 16004;
	public static final short CG_SYSTEM_GET_RAIDERS_PLAYER= 16015;
	public static final short CG_SYSTEM_GET_RAIDERS_PLAYER_PET= 16016;
	public static final short CG_SYSTEM_SPECIALCODE = 16006;
	public static final short CG_SYSTEM_GET_INVITE_CODE= 16018;
	public static final short CG_GET_TRADE_PLAT_SSO_URL= 16017;
	/**小人宠物信息**/
	public static final short  CG_PET_INFO= 15512;

	/**
	 * LC_ ids 5004..5010 are contiguous, 5011 is the phone-clean code, and 5012 locks actors.
	 */
	public static final short LC_GAME_AREALIST = 5004;
	public static final short LC_GAME_LINELIST = 5005;
	public static final short LC_GAME_JOINLINE = 5006;
	public static final short LC_GAME_GET_AREA_AND_LINE = 5007;
	public static final short LC_GAME_CHECKHTTP = 5008;
	public static final short LC_PASSWORD_RESET = 5009;
	public static final short LC_FIND_ACCOUNT = 5010;
	public static final short LC_LOCK_ACTORS = 5012;

	/**
	 * 5015..5018 follow the LC_ run, with first start at 5017 and card bind at 10014. This
	 * interface defines no constants for 5013 or 5014.
	 */
	public static final short CG_IS_BIND_CARD = 5015;
	public static final short CG_BIND_OLD_ACCOUNT = 5018;
	public static final short CG_PLAYER_GETUCSID= 5016;
	public static final short CG_BIND_CARD= 10014;

	/** 系统 **/
	public static final short LC_UNCATCHEXCEPITION = 0;

	/** 登陆 **/
	public static final short LC_CHECKEDITION = 5000;
	/**
	 * Login ids 5000..5003 begin the 50xx block. The system exception code 0 is the lowest short
	 * id in this interface.
	 */
	public static final short LC_PLAYER_CREATE = 5001;
	public static final short LC_PLAYER_LOGIN = 5002;
	public static final short LC_PLAYER_CREATE_AUTO = 5003;
	public static final short CG_FIRST_TIME_START = 5017;
	/**
	 * The wedding-card ids 13551 and 13552 sit between the union channel 13550 and the battle
	 * channel 13553.
	 */
	public static final short CG_WEDDING_CARD_CONSULT= 13551;
	public static final short CG_WEDDING_CARD_SEND= 13552;



	/**
	 * Fight ids 12501..12532 make one unbroken run. Their declarations are spread across this
	 * interface, with the arena-room and competition codes taking the upper half.
	 */
	public static final short CG_FIGHT_ENTER_BATTLE_NOTIFY = 12504;
	public static final short CG_FIGHT_RUN_LOCALBATTLE = 12502;
	public static final short CG_FIGHT_BATTLE_DOPLAN = 12505;
	public static final short CG_FIGHT_BATTLE_UPDATE = 12506;
	public static final short CG_FIGHT_PK_ASK = 12507;
	
	/**
	 * 11033 is a billing id declared in the middle of the fight codes. Its number places it with
	 * the 110xx billing ids, not with the fight ids.
	 */
	public static final short CG_BILL_NINEONE = 11033;
	public static final short CG_FIGHT_SEE_IN = 12508;
	public static final short CG_FIGHT_SEE_OUT = 12509;

	//竞技台
	public static final short CG_FIGHT_ADD_FIGHT_COUNT = 12521;
	/**
	 * Competition ids run from 12517 to 12525, and GC_ push ids from 12526 to 12532. All of them
	 * are declared out of numeric order.
	 */
	public static final short CG_FIGHT_CLEAR_INTERVAL = 12523;
	public static final short CG_FIGHT_CREATE_COMPITION = 12522;
	public static final short CG_FIGHT_ENTER_COMPTITION = 12517;
	public static final short CG_FIGHT_EXIT_COMPTITION = 12518;
	public static final short CG_FIGHT_SAVE_ADJUST = 12519;
	public static final short CG_FIGHT_SHOW_RANK = 12520;
	public static final short CG_FIGHT_REFRESH_COMPITION = 12524;
	public static final short CG_FIGHT_ACTIVE_COMPITION = 12525;
	public static final short GC_SYNC_NOTICE_COMPTITION = 12526;
	public static final short GC_SYNC_REFRESH_COMPITION = 12531;

	//竞技台结束

	public static final short GC_SYNC_MY_COMPITION_RANK = 12527;
	public static final short GC_SYNC_MY_SCORE_REWARD = 12528;
	public static final short GC_SYNC_MY_COMPITION_REWARD= 12529;
	public static final short GC_SYNC_MY_COMPITION_RANKLIST= 12530;
	/**
	 * 13532 sits in the relation run and is the reason that run skips from 13531 to 13533.
	 */
	public static final short CG_ACTOR_SEE= 13532;
	/**
	 * Battlespace ids span 14565..14590, but 14567 is CG_FIGHT_EXIT_BATTLE. This interface defines
	 * nothing for 14585 or 14588.
	 */
	public static final short CG_BATTLESPACE_TOWER_ASSAULT= 14569;
	public static final short CG_BATTLESPACE_TOWER_DEFENCE= 14568;
	public static final short CG_BATTLESPACE_ESCORT_DATA= 14571;
	public static final short CG_BATTLESPACE_TEAM_LOOK= 14570;
	public static final short CG_BATTLESPACE_OVER_DATA= 14575;

	public static final short CG_BATTLESPACE_SET_IN= 14566;




	/**
	 * Team boss ids are 14518..14524 without 14521, and they are declared out of order.
	 */
	public static final short CG_TASK_TEAM_BOSS_JOIN = 14518;
	public static final short CG_TASK_TEAM_BOSS_FIGHT = 14520;
	public static final short CG_TASK_TEAM_BOSS_UPDATE = 14519;
	public static final short CG_TASK_TEAM_BOSS_END= 14523;
	public static final short CG_TASK_TEAM_BOSS_EXIT= 14522;
	public static final short CG_TASK_TEAM_BOSS_LEAVE_GRID= 14524;

	/**
	 * Country ids start at 15001 and reach 15077. Creation, checking, activation and listing take
	 * the first four.
	 */
	public static final short CG_COUNTRY_CREATE = 15001;
	public static final short CG_COUNTRY_CHECK= 15002;
	public static final short CG_COUNTRY_ACTIVATE= 15003;
	public static final short CG_COUNTRY_LIST= 15004;

	/**
	 * 15032 sits in the mission sub-range 15028..15037 along with assignment, issue and query ids.
	 */
	public static final short CG_COUNTRY_ASSIGN_MISSION= 15032;

	/** 跨服战区竞技 */
	public static final short CG_TASK_ARENA_JOIN = 14525; //进入
	/**
	 * Arena ids use 14525..14530 and 14536..14540. The second join id, 14536, is in the later run.
	 */
	public static final short CG_TASK_ARENA_JOIN_NEW = 14536; //进入
	public static final short CG_TASK_ARENA_FIGHT= 14527;//挑战
	public static final short CG_TASK_ARENA_UPDATE= 14526;//更新
	public static final short CG_TASK_ARENA_EXIT= 14528;//离开
	public static final short CG_TASK_ARENA_END= 14529;//结束
	public static final short CG_TASK_ARENA_LEAVE_GRID= 14530;//离开格子
	public static final short CG_TASK_ARENA_ACTOR_LIST= 14537;//玩家列表
	public static final short CG_TASK_ARENA_PK= 14538;//pk
	public static final short CG_TASK_ARENA_SEE_RANDOM= 14539;//随机查看
	public static final short CG_TASK_ARENA_START= 14540;//开始

	//国家boss
	public static final short CG_TASK_COUNTRY_BOSS_ACTIVATE= 14549;
	public static final short CG_TASK_COUNTRY_BOSS_ACTIVATE_DATA= 14550;
	public static final short CG_TASK_COUNTRY_BOSS_END= 14545;
	public static final short CG_TASK_COUNTRY_BOSS_EXIT= 14544;
	public static final short CG_TASK_COUNTRY_BOSS_FIGHT= 14543;
	public static final short CG_TASK_COUNTRY_BOSS_GET_SCORE= 14548;
	public static final short CG_TASK_COUNTRY_BOSS_JOIN= 14541;
	public static final short CG_TASK_COUNTRY_BOSS_JOIN_PUSH= 14547;


	public static final short CG_TASK_COUNTRY_BOSS_LEAVE_GRID= 14546;
	public static final short CG_TASK_COUNTRY_BOSS_UPDATE= 14542;

	/**
	 * These country operations fall between 15005 and 15077 and are listed in no numeric order, so
	 * checking for a free value means scanning every country constant here.
	 */
	public static final short CG_COUNTRY_BUILDING_REMOVE= 15021;
	public static final short CG_COUNTRY_COMMAND_EXCUTE= 15022;
	public static final short CG_COUNTRY_DONATE_ITEM= 15024;
	public static final short CG_COUNTRY_MODIFY_NOTICE = 15034;
	public static final short CG_COUNTRY_GET_MISSION= 15028;
	public static final short CG_COUNTRY_GET_ISSUE_MISSION= 15036;
	public static final short CG_COUNTRY_GET_MISSION_MAIN= 15037;
	public static final short CG_COUNTRY_GET_VALID_MISSION= 15033;
	public static final short CG_COUNTRY_JOIN_NOTIFY= 15035;
	public static final short CG_COUNTRY_ISSUE_MISSION= 15029;
	public static final short CG_COUNTRY_DELETE_STORAGE_ITEM= 15025;
	public static final short CG_COUNTRY_GET_ASSIGN_MISSION= 15030;
	public static final short CG_COUNTRY_GET_ASSIGN_PEOPLE= 15031;
	public static final short CG_COUNTRY_GET_EXCHARGE_LIST= 15038;
	public static final short CG_COUNTRY_GET_STORAGE_ITEM= 15026;
	public static final short CG_COUNTRY_GET_STORAGE_PET= 15075;
	public static final short CG_COUNTRY_GET_VIP_ITEM= 15074;
	public static final short CG_COUNTRY_EXCHAGE_STORAGE_ITEM= 15027;
	public static final short CG_COUNTRY_BUILD_CAMP= 15057;
	public static final short CG_COUNTRY_GET_COMMAND_INFO_CREATE_WAR= 15076;
	/**
	 * Recruit close is 15006 and recruit open is 15005, even though close is declared first.
	 */
	public static final short CG_COUNTRY_RECRUIT_CLOSE= 15006;
	public static final short CG_COUNTRY_RECRUIT_OPEN= 15005;
	//国战
	public static final short CG_COUNTRY_WAR_ANSWER= 15048;
	/**
	 * Country war ids fill 15039..15073, shared with the union and ranking sub-features listed
	 * alphabetically here rather than by number.
	 */
	public static final short CG_COUNTRY_WAR_ANSWER_GET_INFO= 15051;
	public static final short CG_COUNTRY_WAR_ARMY_LIST= 15041;
	public static final short CG_COUNTRY_WAR_BUILD_LIST= 15049;
	public static final short CG_COUNTRY_WAR_BUILD_UPDATE= 15050;
	public static final short CG_COUNTRY_WAR_COMMAND_LIST= 15044;
	public static final short CG_COUNTRY_WAR_COMMAND_USE= 15045;
	public static final short CG_COUNTRY_WAR_COUNTYR_LIST= 15046;
	public static final short CG_COUNTRY_WAR_CREATE= 15047;
	public static final short CG_COUNTRY_WAR_GOTO_CELL= 15042;
	public static final short CG_COUNTRY_WAR_NOTICE= 15043;
	public static final short CG_COUNTRY_WAR_SEE_LIST = 15052;
	public static final short CG_COUNTRY_WAR_START = 15039;
	public static final short CG_COUNTRY_WAR_TEXT_LIST= 15053;
	public static final short CG_COUNTRY_WAR_TOP_COUNTRY_LIST= 15072;
	public static final short CG_COUNTRY_WAR_TOP_PEOPLE_COUNTRY_LIST= 15073;
	public static final short CG_COUNTRY_WAR_TOP_PLAYER_LIST= 15071;
	public static final short CG_COUNTRY_WAR_TO_ARMY= 15054;
	public static final short CG_COUNTRY_WAR_TO_ARMY_ANSWER= 15056;
	public static final short CG_COUNTRY_WAR_TO_ARMY_LIST= 15055;
	public static final short CG_COUNTRY_WAR_TO_FOREIGN= 15058;
	public static final short CG_COUNTRY_WAR_UNION_CREATE= 15062;
	public static final short CG_COUNTRY_WAR_UNION_HEAD_CHANGE= 15070;
	public static final short CG_COUNTRY_WAR_UNION_LIST= 15063;
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_APPLY= 15065;
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_APPLY_DEAL= 15067;
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_APPLY_LIST= 15066;
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_DELETE= 15068;
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_EXIT= 15069;
	public static final short CG_COUNTRY_WAR_UNION_MY= 15064;
	public static final short CG_COUNTRY_WAR_UPDATE= 15040;
	public static final short CG_COUNTRY_WAR_WIN_ACTION_DO= 15061;
	public static final short CG_COUNTRY_WAR_WIN_ACTION_INFO= 15060;
	public static final short CG_COUNTRY_WAR_DELETE_ARMY= 15059;



	/**
	 * Country membership ids 15007..15023 are spread over this and the following group.
	 */
	public static final short CG_COUNTRY_APOINT_PEOPLE= 15018;
	public static final short CG_COUNTRY_APPLY = 15011;
	public static final short CG_COUNTRY_APPLY_HANDLE = 15013;
	public static final short CG_COUNTRY_APPLY_LIST = 15012;

	public static final short CG_COUNTRY_BUILDING_UPGRADE= 15020;
	public static final short CG_COUNTRY_ENTER = 15009;
	public static final short CG_COUNTRY_INVITE = 15010;
	public static final short CG_COUNTRY_KING_TRANSFER= 15019;
	public static final short CG_COUNTRY_MAP_CHANGE= 15017;
	public static final short CG_COUNTRY_PEOPLE_DONATE= 15023;
	public static final short CG_COUNTRY_PEOPLE_LEAVE = 15015;
	public static final short CG_COUNTRY_PEOPLE_LIST = 15016;
	public static final short CG_COUNTRY_PEOPLE_REMOVE = 15014;
	public static final short CG_COUNTRY_SET_ENTRYTAX= 15008;
	public static final short CG_COUNTRY_SET_ONLINE_NOTIFY = 15077;
	public static final short CG_COUNTRY_SET_TAX= 15007;
	/**
	 * Exchange ids run 13516..13528. Retrieve (13519) and the type list (13528) are declared
	 * elsewhere, so the exchange codes are spread out in the source.
	 */
	public static final short CG_EXCHANGE_FIND_SELLGOODS = 13516;
	public static final short CG_EXCHANGE_MY_SELLGOODS = 13520;
	public static final short CG_EXCHANGE_SUBMIT_PURCHASEGOODS = 13521;
	public static final short CG_EXCHANGE_BUY_SELLGOODS = 13517;
	public static final short CG_EXCHANGE_CANCEL_PURCHASEGOODS = 13522;
	public static final short CG_EXCHANGE_EXTRACT_PURCHASEGOODS = 13523;
	public static final short CG_EXCHANGE_FIND_PURCHASEGOODS = 13525;
	public static final short CG_EXCHANGE_MY_PURCHASEGOODS = 13524;
	public static final short CG_EXCHANGE_PROVIDE_PURCHASEGOODS = 13526;
	public static final short CG_EXCHANGE_AUTOPROVIDE_PURCHASEGOODS = 13527;

	public static final short CG_EXCHANGE_SUBMIT_SELLGOODS = 13518;

	//宠物系统
	public static final short CG_PET_CHANGE_NOTIFY= 15501;
	public static final short CG_PET_SEE= 15502;
	public static final short CG_SOLDIER_GROUP_BUY= 15505;
	public static final short CG_PET_EVOLVE= 15515;
	public static final short CG_SOLDIER_STATE_SET= 15508;

	public static final short CG_SOLDIER_STATE_NOTIFY= 15509;
	public static final short CG_GET_SEAL_PET_SKILL= 15516;


	/**
	 * Soldier group ids are 15503..15507 plus 15513, with 15508..15510 used for state and
	 * deletion.
	 */
	public static final short CG_SOLDIER_GROUP_LIST= 15503;
	public static final short CG_SOLDIER_GROUP_INFO = 15504;
	public static final short CG_SOLDIER_GROUP_MY_INFO= 15507;
	public static final short CG_SOLDIER_GROUP_MY_LIST_CHANGE_CAPTAIN= 15513;
	public static final short CG_SOLDIER_GROUP_MY_LIST_SLEEP= 15506;
	public static final short CG_SOLDIER_DELETE = 15510;
	/** 抽奖 */
	public static final short CG_ACTOR_LOTTERY_DRAW = 11063;

	/**
	 * The lottery list and winner ids 11064 and 11065 directly follow the draw id 11063.
	 */
	public static final short CG_ACTOR_LOTTERY_DRAW_LIST = 11064;
	public static final short CG_ACTOR_LOTTERY_DRAW_WINNING_LIST = 11065;



	
	/**充值活动**/
	public static final short CG_ACTOR_LOGIN_LOTTERY_DRAW_NEW = 11115;
	
	/**充值活动列表**/
	public static final short CG_ACTOR_LOTTERY_DRAW_LIST_NEW = 11106;
	/**充值活动抽奖开始**/
	public static final short CG_ACTOR_LOTTERY_DRAW_START_NEW = 11107;
	/**注册抽奖**/
	public static final short CG_SEND_INITIATIVE_ACCOST = 11112;
	/**注册抽奖**/
	public static final short CG_GET_ACCOST_MY_LIST = 11113;
	/**注册抽奖**/
	public static final short CG_INITIATIVE_ACCOST = 11111;
	/**注册抽奖,刷新时间用**/
	public static final short CG_SEND_ACCOST = 11110;
	/**完成任务学习技能**/
	public static final short CG_SEND_FINISH_MISSION_LEARN_SKILL = 11114;
	
	/**
	 * 11106..11116 cover the newer draw, accost and online-reward codes. 11108 is the online
	 * reward id inside that run.
	 */
	public static final short CG_ACTOR_LOGIN_ONLINE_REWARD = 11108;
	
	/**在线奖励新**/
	/**直接拉取在线时间**/
	public static final short CG_SEND_IS_OPEN= 11116;
	/**无限周次**/
	public static final short CG_SEND_IS_OPEN_WO= 11116;
	/**第一次领取**/
	public static final short CG_ACTOR_RECEIVE_ONLINE_REWARD = 11109;

	/**通用点击日常伟业**/
	public final static short CG_TASK_OFFLINE_LIST=14512;//进入
	/**
	 * 14512 and 14513 sit inside the escort run, which spans 14508..14517 around them.
	 */
	public final static short CG_TASK_OFFLINE_ACTIVATE=14513;//激活

	/** 日常任务-蚂蚁大战 ***/
	public final static short CG_TASK_ESCORT_SEE=14517;//查看波数
	public final static short CG_TASK_ESCORT_ROB=14516;//抢夺
	public final static short CG_TASK_ESCORT_LIST=14515;//列表
	public final static short CG_TASK_ESCORT_NEW_LIST=14535;//新列表
	public final static short CG_TASK_ESCORT_CHOICE_EVENT=14514;//选择事件 不可以用用户选项
	public final static short CG_TASK_ESCORT_REFURBISH=14511;//刷新
	public final static short CG_TASK_ESCORT_MOVE=14510;//移动
	public final static short CG_TASK_ESCORT_CANCEL=14509;//放弃
	public final static short CG_TASK_ESCORT_START=14508;//激活

	/** 日常任务-野趣奇谈 ***/
	public final static short CG_TASK_RANDOM_INFO=14534;//请求随机任务信息
	public final static short CG_TASK_RANDOM_CANCEL=14533;//放弃
	public final static short CG_TASK_RANDOM_FINISH=14532;//完成
	public final static short CG_TASK_RANDOM_GET=14531;//接受

	/** 竞技场玩家战斗通知列表 ***/
    public final static short CG_FIGHT_ENTER_PLAYER_BATTLE_NOTIFY_LIST=12512;
	/** 玩家密码验证 ***/
	public final static short PLAYER_IDENTIFY_CHANGE= 8;//密码修改

	/**
	 * These actor ids use 11003, 11005 and 11097. 11004 is the attribute push declared earlier.
	 */
	public static final short CG_ACTOR_STATUS_CHANGE = 11005;
	public static final short CG_ACTOR_IS_TOURIST = 11097;
	public static final short CG_ACTOR_ADDATTRIBUTE =11003;

	/**
	 * Album ids are 11015..11020 with no gaps, declared in small groups.
	 */
	public static final short CG_ALBUMS_PHOTO_DELETE = 11015;

	public static final short CG_ALBUMS_COMMENT_SIMPLE = 11016;
	public static final short CG_ALBUMS_COMMENT_WORD = 11017;

	public static final short CG_ALBUMS_LOVE = 11018;
	public static final short CG_ALBUMS_CHECK = 11019;

	public static final short CG_ALBUMS_LIST = 11020;

	// 照片
	public static final short PHOTO_UPLOAD = 1;
	public static final short PHOTO_DELETE = 2;
	public static final short PHOTO_LIST = 3;
	public static final short PHOTO_DETAIL = 4;
	public static final short PHOTO_COMMENT_LIST = 5;
	public static final short PHOTO_COMMENT_DELETE = 11052;
	public static final short PHOTO_COMMENT_CONCEANL_ADD = 11068;
	public static final short PHOTO_COMMENT_CONCEANL_REMOVE = 11069;

	/**
	 * 10006 opens the account and bind run that continues to 10012.
	 */
	public static final short CG_CHANGE_ACCOUNT= 10006;//玩家选择帐号页面
	/**
	 * The identify list id 12041 and the high-key id 12040 sit between the chest key id 12039 and
	 * the monster-card ids 12042 and 12043.
	 */
	public static final short CG_IDENTIFY_GET_LIST= 12041;//鉴定列表获取

	public static final short CG_IDENTIFY_USE_HIGH_KEY= 12040;//鉴定使用高级钥匙

	/**
	 * Payment ids are spread over 11028..11105 without their own block. They are interleaved with
	 * the mail, consignment, VIP and lottery ids, so a new payment code has to be checked against
	 * all the 110xx and 111xx constants.
	 */
	public static final short CG_BILL_SAMSUNG_UNIONPAY_GETBILLDEFINE = 11098;//三星联盟申请订单

	public static final short CG_BILL_SAMSUNG_UNIONPAY_BILLING = 11099;//三星联盟请求充值

	/**
	 * 11102 and 11103 come right after 11101 and before the link statistics id 11105.
	 */
	public static final short CG_BILL_TELECOM = 11102;//电信爱贝充值

	public static final short CG_BILL_UNICOM = 11103;//联通爱贝充值

	public static final short CG_BILL_CMCC_MM__BILLING = 11101;//移动MM爱贝充值

	/**
	 * 11092 sits among the 11089..11099 payment ids.
	 */
	public static final short CG_BILL_CMCC =  11092;//移动爱贝充值

	/** UC计费 ***/
	public static final short CG_BILL_UC_JAVA = 11059;

	/**
	 * These four ids (11066, 11067, 11072 and 11081) are spread out rather than contiguous.
	 */
	public static final short CG_BILL_UC_ANDRIOD = 11066;

	public static final short CG_BILL_UC_DEFINE = 11067;

	public static final short CG_BILL_UC_ANDRIOD_NEW = 11072;

	public static final short CG_BILL_UC_NEW_JAVA = 11081;

	/** 计费**/
	public static final short CG_BILL_GFAN = 11035;//盖饭计费

	/**
	 * 11090 directly follows 11089.
	 */
	public static final short CG_BILL_QIHOO = 11090;//奇虎计费

	/**
	 * 11036 directly follows 11035 and comes just before the name-update id 11037.
	 */
	public static final short CG_BILL_GFAN_CONFIRM = 11036;//盖饭支付回调

	/** 腾讯计费 **/
	public static final short CG_BILL_TENCENT = 11032;//腾讯购买物品

	public static final short CG_BILL_TENCENT_NEW = 11089;//腾讯购买物品
	
	/**
	 * 11105 is the highest payment id here. 11106 starts the newer draw codes.
	 */
	public static final short CG_BILL_LINK_ONLINE = 11105;//链接统计


	/** 支付宝计费**/
	public static final short CG_BILL_DOALIPAY = 11030;//支付宝计费

	/** 充值点卡接口 ***/
	public static final short CG_BILL_DOCARDPAY = 11029;//充值点卡接口

	/**
	 * 11028 is the lowest payment id. 11029 and 11030 directly follow it.
	 */
	public static final short CG_BILL_GETLIST = 11028;//计费列表

	/** 运营平台交互***/
	public final static short CG_MAIL_SEND_SERVICE=11010;

	/** 邮件 **/
	public final static short CG_MAIL_SEND=11009;
	/**
	 * Mail ids are 11007..11014 in descending declaration, plus open at 11031, item detail at
	 * 11034 and report at 11051.
	 */
	public final static short CG_MAIL_DETAIL=11008;
	/**
	 * 11007 is the lowest mail id. It directly follows the actor setting id 11006.
	 */
	public final static short CG_MAIL_LIST=11007;

	/** 邮件通知 **/
	public final static short CG_MAIL_NOTIFY=11014;
	/** 删除邮件 **/
	public final static short CG_MAIL_DELETE=11013;
	/** 退回邮件 **/
	public final static short CG_MAIL_TURNBACK=11012;
	/** 提取邮件附件 **/
	public final static short CG_MAIL_EXTRACT_ATTACHMENT=11011;
	/** 打开邮件 **/
	public final static short CG_MAIL_OPEN=11031;
	/** 举报邮件 **/
	public final static short CG_MAIL_REPORT=11051;
}
