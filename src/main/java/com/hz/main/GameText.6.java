package com.hz.main;

/**
 * Holds the client's user-facing text as compile-time String constants, so javac copies each value
 * into every class that reads it. After changing a value, recompile those classes too, or they
 * keep showing the old text.
 */
public class GameText {

	public static final String STR_ESCORT_WAIT = "等待";// 行动列表“状态”:等待

	public static final String STR_ESCORT_TIME = "计时";// 行动列表“状态”:计时

	public static final String STR_FINISH_ALL = "全部完成";// 行动列表“状态”:全部完成

	public static final String STR_ESCORT_TIME_OUT = "超时";// 行动列表“状态”:超时

	public static final String STR_ESCORT_MOVE_TIME_OUT = "移动时间超时,游戏会自动帮你移动!";

	public static final String STR_ESCORT_STATE_FINISH_SYSTEM = "执行者已在任务中阵亡!";

	public static final String STR_ESCORT_STATE_FINISH_CANCEL = "执行者放弃任务!";

	public static final String STR_ESCORT_STATE_FAVOURER_OFFLINE = "对方离线中,请稍候...";

	public static final String STR_ESCORT_STATE_FAVOURER_NORMAL = "对方正在行动,请稍候...";

	public static final String STR_ESCORT_STATE_FAVOURER_BATTLE = "对方战斗中,请稍候...";

	public static final String STR_ESCORT_STATUS_MOVE = "你已经下达移动指令了,请等待服务器刷新!";

	// 护镖系统 移动
	public static final String STR_ESCORT_NEAR_GRIRD = "不能移动跨格的位置,请选择附近一个格子!";

	// 移动到当前位置的提示
	public static final String STR_ESCORT_NOW_GRIRD = "当前格子无需操作!";

	public static final String STR_ESCORT_TEAM = "押镖队伍";// 任务队伍列表:押镖队伍

	public static final String STR_ESCORT_PLAYER_LIST_NULL = "任务队伍暂时还没有数据!";// 任务队伍列表:队伍没数据时

	public static final String STR_ESCORT_ROB_LIST_NULL = "没有队伍正在执行任务!";// 任务队伍列表:点击劫镖没数据

	/**
	 * Two %U slots: the member count inside the brackets first, then the team description.
	 */
	public static final String STR_ESCORT_SIMPLE_DESC = "【%U人】%U"; // 任务队伍列表:队伍简单描述,人数

	public static final String STR_ESCORT_ROB_MOVE = "当前还未轮到您的回合,需要等待对方移动之后才能行动!";// 劫镖列表:车队行动后,劫镖且有轮动时

	public static final String STR_ESCORT_TURN_FAVOURER = "本次类型任务还剩%U次!";// 劫镖列表:本次类型任务.%U次数

	public static final String STR_ESCORT_TURN_FAVOURER_INFO = "押镖视察功能暂时不开放!";// 悬赏列表:提示信息

	public static final String STR_ESCORT_ROB_SUCCESS = "抢劫成功";// 劫镖详情列表:

	public static final String STR_ESCORT_NO_SHOP = "押镖中物品不能上架！";

	public static final String STR_FIRST_ENTER_CITY = "请先进入城市!";

	public static final String STR_FIRST_PAGE = "已到首页！";

	public static final String STR_GAME_MAP_NULL = "gameMap为空！";

	public static final String STR_GAME_AREALIST_NULL = "没有服务器列表可以进入!";

	public static final String STR_GAME_ACTIVITY_LIST = "游戏活动";

	public static final String STR_GAME_NOTICE = "游戏公告";

	/**
	 * The parts are joined with \n, so each contact line shows on its own row.
	 */
	public static final String STR_GAME_HELP = "客服联系方式：可通过游戏内－系统－联系客服。与客服进行邮件沟通。客服会在每日工作时间段内，通过客服邮件回答你的问题。\n"
			+ "邮箱:service@mail.example\n" + "客服电话：000-00000000";

	public static final String STR_GAME_INFODATA_LIST = "游戏攻略";

	public static final String STR_GAME_SET = "游戏设置";

	public static final String STR_GAME_SETTING = "游戏设定";

	/**
	 * The trailing newline lets text appended after the question start on a new line.
	 */
	public static final String STR_GAME_SETTING_ASK = "您确定要这样设置吗?\n";

	/**
	 * /c plus six hex digits opens a coloured span that /p closes. The %U count sits inside the
	 * red span. Keep each /c paired with its /p when editing.
	 */
	public static final String STR_GAMEUPGRADE_JUMPMAP_ASK = "传送到该地图需要消耗传送石/cFF0000%U/p个，是否确认?\n/c00ff00(注：VIP不消耗传送石。)/p";

	public static final String STR_GAMEUPGRADE_LOCK_EXP = "解锁等级%U级";

	public static final String STR_GAMEWORLD_BIND_PHONE = "您绑定的手机号码是";

	public static final String STR_GAMEWORLD_BIND_EMAIL = "您绑定的邮箱是";

	public static final String STR_GAMEWORLD_BIND_PHONE_INFO = "%U请谨记!";

	public static final String STR_FIND_PASSWORD = "寻回账号";

	public static final String STR_FIND_PSD_EMAIL_PHONE = "系统将会把账号以短信或邮件方式发送到账号的绑定手机或绑定邮箱中";

	public static final String STR_FIND_PSD_SEND_TO_EMAIL = "系统通过邮箱方式将账号信息发送到您的绑定邮箱中。";

	public static final String STR_HAVE_SEND_EMAIL = "已发邮件";

	public static final String STR_EXPLAIN = "说明";

	public static final String STR_EXCHANGE = "兑换";

	public static final String STR_EXCHANGE_TREASURY = "兑现金库";

	public static final String STR_INTEGRAL = "积分";

	/**
	 * Two %U slots: the number of items supplied first, then what was gained.
	 */
	public static final String STR_GOOD_PROVIDE_SUCCESS_INFO = "成功供应物品%U个,获得%U";

	public static final String STR_GOOD_PURCHASE_GET_INFO = "成功提取收购到的物品%U个";

	public static final String STR_GOOD_SUPPLY_NOW_HAVE_NUM = "(现有%U个)";

	public static final String STR_GOODS_SUPPLY_NO_SELECT = "没有选中供应物品！";

	public static final String STR_GOODS_SELL_NO_SELECT = "没有选中挂售物品！";

	public static final String STR_GOODS_CANCEL_SELL_NO_SELECT = "没有选中取消挂售物品！";

	public static final String STR_GOODS_SELL_SUCCESS = "挂售成功！";

	public static final String STR_GOODS_CANCEL_SELL_SUCCESS = "取消挂售成功！";

	public static final String STR_HANG_SELL = "挂售";

	public static final String STR_HANG_SOLD_OPERATE = "挂售操作";

	public static final String STR_EXTRACTION_ORDER = "提取订单";

	public static final String STR_ITEM_ALLCOUNT_INFO = "库存：%U个";

	public static final String STR_ITEM_ARENA = "物品商店";

	public static final String STR_EVERT_DAY = "日常";

	public static final String STR_EXECUTEABLE = "可执行";

	public static final String STR_IS_FINISH = "已完成";

	public static final String STR_IN_PROCESSING_REVIEW = "审核中";

	public static final String STR_GM_COMMENT = "GM评论";

	public static final String STR_GOOD = "©2011 某某工作室";

	public static final String STR_FREE_PET = "放生";

	public static final String STR_FREE = "空闲";

	public static final String STR_IN_SHOP_NO_USE = "摆摊中的物品不能使用!";
	
	public static final String STR_IN_SHOP_NO_JUMP = "摆摊中不能跳图";
	
	public static final String STR_IN_SHOP_NO_UNEQUIP = "摊位物品不能卸载";
	
	public static final String STR_IN_SHOP_NO_DEL = "摊位物品不能丢弃";

	public static final String STR_INPUT = "输入";

	public static final String STR_INPUT_ERROR = "输入出错,规格不符";

	public static final String STR_INSERT = "插入";

	public static final String STR_INSERT_ITEM = "插入物品";

	public static final String STR_FONT = "字";

	public static final String STR_FONT_HEIGHT = "字体高：%U";

	public static final String STR_GUIDE_SURE = "请先按指引操作!";

	public static final String STR_GUIDE_ADD_POINT_SURE = "请先操作/c00ff00加点/p!";

	/**
	 * The /i token and its digits are left exactly as written.
	 */
	public static final String STR_GUIDE_NPC_TOUCH = "试下碰一下旁边的/c00ff00npc/p,他头上的 /i03020 表示有任务需要你来完成。";

	/**
	 * The leading newline lets this be appended directly after another guide message.
	 */
	public static final String STR_GUIDE_CONTINUE_TOUCH = "\n/cffff00(触屏继续)/p";

	public static final String STR_INTEGRAL_INFO = "荣誉积分%U";

	public static final String STR_INTEGRAL_SKYARENA_INFO = "天空挑战积分%U";

	public static final String STR_INTEGRAL_ARENA_INFO = "竞技积分%U";

	public static final String STR_INTEGRAL_NO_ITEM = "请先将需要分解的装备放入分解栏！";

	public static final String STR_INTEGRAL_BUY_NUM_NULL = "物品数量不能小于1！";

	public static final String STR_INTEGRAL_BUY_SUCCESS = "积分兑换物品成功！";

	/**
	 * Three %U slots, in this order: the cost, the item, then the quantity after "x".
	 */
	public static final String STR_INTEGRAL_BUY_ASK = "需要消耗%U\n你确定要兑换物品%U x %U 吗？";

	public static final String STR_FUNCTION_NOT_OPEN = "该功能暂未开放！";

	public static final String STR_EXP = "经验:%U";

	public static final String STR_HOUR = "%U小时";

	/**
	 * Used as a fixed literal rather than a %U template, so a zero duration needs no formatting.
	 */
	public static final String STR_HAVE_NO_TIME = "0分钟";

	public static final String STR_HUNDRED_MILLION = "%U亿";

	public static final String STR_EXIT_SEE_BATTLE = "退出观战";

	public static final String STR_FIGHTON = "继续战斗";

	public static final String STR_GEM = "宝石";

	public static final String STR_GRADE = "品质";

	public static final String STR_GET_ACHIEVE = "获得成就称号:%U";

	public static final String STR_GET_ACHIEVE_PAY_ASK = "您目前还不可以领取充值成就，是否要进行充值？";

	public static final String STR_GET_ALL_REWARD = "领取全部奖励";

	/**
	 * Ends with \n so several of these can be concatenated one per line.
	 */
	public static final String STR_GET_BUFFER_INFO = "获得BUFF%U\n";

	public static final String STR_HAVE_NOT_BUFFER = "身上没有BUFF效果！";

	public static final String STR_GET_CODE = "领取码";

	public static final String STR_GET_FIRST_INFO = "请选择进攻怪物军团！\n击败副本内的怪物可获得荣誉积分，荣誉积分可兑换各种道具装备。\n在副本时间结束之前杀死所有怪物，即可获得2倍荣誉积分！";

	/**
	 * Starts with \n so it can follow another message on a new line.
	 */
	public static final String STR_GET_MONEY3 = "\n获得%U铜币";

	/**
	 * Two %U slots: the remaining wait first, then the refresh cost inside the red span.
	 */
	public static final String STR_GET_RANDOM_MISSION_INFO = "还剩下%U你才可重新接取挑战任务\n或者你可以支付/cFF0000%U/p马上刷新任务。";

	public static final String STR_GET_STORAGE = "取出";

	public static final String STR_GET_WAR_COMMAND_ERROR = "获取战场计谋列表出错";

	public static final String STR_GIRL = "姑娘";

	public static final String STR_HEROINE = "女侠";

	public static final String STR_HIDDEN_LOVE = "暗恋";

	public static final String STR_HIDDEN_LOVE_TEL_OTHER_ASK = "是否告诉对方？";

	public static final String STR_HONOUR = "荣耀";

	public static final String STR_GIVE_UP_PATHFINDING = "放弃寻路";

	public static final String STR_GIVE_UP_PATHFINDING_ASK = "是否放弃自动寻路？";

	public static final String STR_IN_AUTO_RUN = "自动寻路中...";

	public static final String STR_IN_CREATE_SCREEN = "创建场景中...";

	public static final String STR_HELP_DATA_LIST = "攻略指南";

	/**
	 * The % here is not followed by U, so it is plain text and not a slot.
	 */
	public static final String STR_HP_UNDER_QUARTER = "HP低于25%";

	public static final String STR_HTTP_TRY_OPEN_WAIT = "尝试连接2,请耐心等候...";

	public static final String STR_IDENTIFY_RESULT = "鉴定结果";

	/**
	 * The single %U comes before the red confirmation question.
	 */
	public static final String STR_INDENTIFY_RESULT_NEW_ASK = "%U/cFF0000确认要替换属性吗？/p(继续鉴定不会替换原有属性)";

	public static final String STR_INDENTIFY_RESULT_RESULT = "鉴定结果";

	public static final String STR_ID_NULL = "没有此ID";

	public static final String STR_IMG_CHECK_LOGIN = "验证码验证";

	public static final String STR_IMG_CHECK_LOGIN_INFO = "请输入上图所示验证码:";

	public static final String STR_INFODATA_RANK_LIST_CLOSE = "排行榜暂时关闭!";

	public static final String STR_INFODATA_RANK_LIST_SUB_NULL = "该排行榜没有子类型可以选择！";

	public static final String STR_INFO_COUNTRY_APPLY = "申请入国发送成功，请等待国王确认！";

	public static final String STR_INIVITE_TEAM = "你已经向%U发出组队邀请";

	public static final String STR_INIVITE_TEAM_IS_MEMBER = "你不是队长不能邀请别人入队!";

	public static final String STR_INIVITE_TEAM_OTHER_PLAYER = "对方已经有队伍了!";

	public static final String STR_ITEM_ATK_TIME = "攻击次数:%U次";

	public static final String STR_ITEM_ATTACK = "(镶嵌%U)";

	/**
	 * The gem attributes fill the %U after the last newline, so they begin on their own line.
	 */
	public static final String STR_ITEM_ATTACK_ASK = "您确定要进行镶嵌吗？\n当前宝石属性:\n%U";

}
