package com.hz.main;

/**
 * Fixed display strings for shop, skill, stall, storage, sky arena and team dungeon messages. %U
 * marks a slot for a runtime value. /c plus six hex digits opens a coloured span that /p closes,
 * so keep each pair balanced when editing.
 */
public class GameText {
	public static final String STR_SHOW_MAP_SET_GUIDE = "跳图加载资源过大，建议在/cffff00'系统'/p->/cffff00'游戏设置'/p->/cffff00'画面设置'/p里将/cffff00<地图资源>/p设置为/cffff00简单/关闭/p，既省流量又流畅！";
	public static final String STR_SHOP_BACKUP_START = "您目前的版本不支持该功能，请在标题画面选择/c00ff00'版本更新'/p更新版本！";
	public static final String STR_SHOP_COMBIN = "合成商店";
	public static final String STR_SHOP_ITEM_AUTO_PROVIDE_INFO = "自动供应物品%U个,获得%U";
	public static final String STR_SHOP_ITEM_COMBIN_ALL = "合成后装备强化：";
	public static final String STR_SHOP_ITEM_COMBIN_MATERIAL = "需求材料：";
	public static final String STR_SHOP_ITEM_COMBIN_NOW_HAVA = "(现有%U)";
	/**
	 * Two slots: the amount sold, then the price.
	 */
	public static final String STR_SHOP_ITEM_GOODS_PROVIDE_INFO = "售出:%U 价格: %U";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY = "交易所购买";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY_ASK = "购买该物品需要花费\n%U是否购买？";
	/**
	 * The 10% here is part of the wording, not a %U slot.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO2 = "商品价格可能有10%的波动,成交价格可能略高或略低上述价格.";
	/**
	 * The 10% here is also literal text, not a slot.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 = "商品价格波动超过10%,请重新确认成交价格.";
	public static final String STR_SHOP_ITEM_GOOD_BUY_SUCCESS = "交易所物品购买成功!";
	public static final String STR_SHOP_ITEM_GOOD_PUBLISH_ORDER = "发布订单成功!";
	public static final String STR_SHOP_ITEM_PRICE = "价格:%U";
	public static final String STR_SHOP_ITEM_SELL_ASK = "确定要卖出%U吗？";
	public static final String STR_SHOP_ITEM_SHOP_INFO = "摆摊已经开始，别人可以从您的摊位购买到您上架的商品！";
	public static final String STR_SHOP_ITEM_SHOP_NULL = "没有摆摊物品了";
	/**
	 * Two slots: the count to buy, then the cost. Each sits inside its own colour span.
	 */
	public static final String STR_SHOP_ITEM_USE_MONEY_BUY_ASK = "购买/cFFFF00%U/p个,需消耗/cff0000%U/p ,是否确定？";
	public static final String STR_SHOP_INTEGRAL = "积分商店";
	public static final String STR_SHOP_PETCOMPOSITE = "宠物合成商店";
	public static final String STR_SHOP_REFRESH_BAG = "摆摊中不能整理背包";
	public static final String STR_SHOP_CANNOT_MOVE = "摆摊中不能行走";
	public static final String STR_SHOP_SKYARENA = "天空商店";
	public static final String STR_SIGNATURE_CARD = "名片签名";
	public static final String STR_SISTER = "姐姐";
	/**
	 * Two slots: the skill name inside the question, then a second value placed after the question
	 * mark.
	 */
	public static final String STR_SKILL_DROP_ASK = "您确定要放弃技能%U吗?%U";
	public static final String STR_SKILL_GETD_DESC_COST = "花费:%U";
	public static final String STR_SKILL_GETD_DESC_EXPEND = "技能消耗:%U";
	/**
	 * The leading space separates this piece from the text in front of it when the pieces are
	 * joined.
	 */
	public static final String STR_SKILL_GETD_DESC_JOB = " 职业%U";
	/**
	 * The leading space keeps the level apart from the text in front of it.
	 */
	public static final String STR_SKILL_GETD_DESC_LEVEL = " 等级%U";
	public static final String STR_SKILL_GETD_DESC_NEED = "需求:%U";
	/**
	 * The trailing newline belongs to the constant, so anything that follows it in a composed
	 * message starts on a new line.
	 */
	public static final String STR_SKILL_GETD_DESC_NEED_SP = "消耗技能点:%U点\n";
	public static final String STR_SKILL_GETD_DESC_USE_HP = "%U生命";
	public static final String STR_SKILL_GETD_DESC_USE_MP = "%U法力";
	public static final String STR_SKILL_GETD_DESC_WEAPON = "武器限制:%U";
	public static final String STR_SKILL_INFO = "技能信息";
	public static final String STR_SKILL_INITIATIVE_CANCEL = "关闭自动战斗";
	public static final String STR_SKILL_INITIATIVE_FAIL = "已取消自动战斗技能设置。";
	public static final String STR_SKILL_INITIATIVE_SET = "设置自动战斗";
	public static final String STR_SKILL_INITIATIVE_SUCCESS = "你已将/cffff00%U/p设置为自动战斗技能，在战斗中使用自动战斗时会自动使用该技能。";
	public static final String STR_SKILL_LACK_HP = "HP不足";
	public static final String STR_SKILL_LACK_MP = "MP不足";
	public static final String STR_SKILL_ORDER = "(顺序%U)";
	public static final String STR_SKILL_SHOP_ID_ERROR = "技能商店ID不匹配";
	public static final String STR_SKILL_SHOP_SKILL_NULL = "技能所没有技能可以学习";
	public static final String STR_SKILL_TYPE_PET_NULL = "请装备上宠物再进宠物技能商店!";
	public static final String STR_SKILL_WEAPON_DESTROY = "武器损坏";
	public static final String STR_SKILL_WEAPON_DISCREPANCIES = "武器不符";
	public static final String STR_SKYARENA_BATTLE_FAIL_INFO = "挑战失败。挑战守护者失败不会有任何损失，你可以选择继续挑战。";
	public static final String STR_SKYARENA_BATTLE_WIN_ALL_INFO = "恭喜你成功打败了天空竞技场的所有挑战者！今天的天空竞技场已经结束请明天再来。";
	/**
	 * Two slots: the floor number first, then the name of whoever blocks the way, as the wording
	 * reads.
	 */
	public static final String STR_SKYARENA_BATTLE_WIN_INFO = "恭喜你成功打败了守护者，现在你进入了天空竞技场的/cFFFF00第%U层/p，/cFFFF00%U/p挡在了你的面前，只有击倒他才能够继续前进！";
	public static final String STR_SKYARENA_EXIT_ASK = "你确定要离开天空竞技场吗？";
	public static final String STR_SKYARENA_EXIT_TITLE = "离开天空竞技场";
	public static final String STR_SKYARENA_FIRST_ENTER_INFO = "欢迎你来到天空竞技场，你正在竞技场中的/cFFFF00第 %U 层/p，只有打败本层的守护者，你才能获得挑战下一层的资格继续前进。\n\n天空竞技场中每获得每一场胜利可获得/cFFFF001点挑战积分/p，使用挑战积分可换取丰富奖励。";
	public static final String STR_SKYARENA_END = "天空竞技场已经结束！";
	public static final String STR_SKYARENA_INIT_FAIL = "天空竞技场初始化失败！";
	public static final String STR_SKYARENA_NOW_LAYER_INFO = "第%U层守护者";
	public static final String STR_SKY_ATTR_ARENA = "天空挑战积分";
	public static final String STR_SLAVE_GIRL = "丫头";
	public static final String STR_SORT = "排序";
	public static final String STR_SPECIALCODE_SUCCESS = "操作成功，请到邮箱领取奖励！";
	public static final String STR_SPEED = "速度";
	public static final String STR_SPRITE_GUIDE = "精灵助手";
	public static final String STR_SPRITE_GUIDE_EMAIL = "联系客服";
	public static final String STR_SPRITE_GUIDE_INFO = "使用精灵助手";
	public static final String STR_SPRITE_GUIDE_OTHER = "看看有没别的事情";
	public static final String STR_SPRITE_GUIDE_STRATEGY = "你有什么建议给我吗？";
	public static final String STR_SP_POINT = "技能点";
	public static final String STR_STAGE_BATTLE = "竞技场已经结束！";
	public static final String STR_STALL_BUY = "成功买进摆摊物品%U";
	public static final String STR_STALL_END = "结束摆摊";
	public static final String STR_STALL_NOT_IN = "你不是处于摆摊状态";
	public static final String STR_STALL_PLACE = "%U的摊位";
	public static final String STR_STALL_SELL_NULL = "你的摆摊物品还没有售出过!";
	public static final String STR_STALL_UPITEM_FULL = "摆摊上架物品已满!";
	public static final String STR_START_SHOP_NO_ITEM = "请先选择上架物品后再开始摆摊！";
	public static final String STR_STATUS = "状态";
	public static final String STR_STATUS_NUSELL = "未出售";
	public static final String STR_STATUS_SELL = "挂售中";
	public static final String STR_STATUS_TEMP_DEL = "该角色处于临时删除状态，需要先恢复删除!";
	public static final String STR_STEP = "级";
	public static final String STR_STORAGE_BAG_BIG_PANEL_NULL = "仓库背包容器不存在!";
	public static final String STR_STORAGE_COUNTRY = "国家仓库";
	public static final String STR_STORAGE_COUNTRY_SYSTEM = "国家福利";
	public static final String STR_STORAGE_PLAYER = "个人仓库";
	public static final String STR_STORAGE_TITLE_TITLE_NULL = "仓库标题不存在!";
	public static final String STR_STORE_NUM = "仓库格数";
	public static final String STR_STRENGTH = "实力";
	public static final String STR_SUCCEE = "操作成功！";
	public static final String STR_SUPER_QQ = "超Q";
	/**
	 * The privileges are a numbered list split by newlines. Each highlighted term is wrapped in
	 * its own colour span.
	 */
	public static final String STR_SUPER_QQ_INFO = "本账号所有角色均拥有超Q特权:\n1.拥有/c00ff00超Q尊贵身份标识/p显示。\n2.拥有/c00ff00超Q商店/p购买权限。\n3.每天登录，均可获赠/c00ff00超Q专享礼物/p。\n4.专享/c00ff00超Q答题/p。";
	/**
	 * The text ends with a newline after the closing /p, so the next text starts on its own line.
	 */
	public static final String STR_SUPER_QQ_SHOP_MSG = "/cFF0000该价格已享受超Q会员9折优惠。/p\n";
	public static final String STR_SUPER_QQ_SHOP_MSG2 = "/cFF0000超Q会员可享受9折优惠。/p\n";
	public static final String STR_SUPPLY = "供应";
	public static final String STR_SUPPLY_LIST = "供应列表";
	public static final String STR_SURE_BIND_EMAIL_PHONE = "请先确认账号已绑定手机或邮箱";
	public static final String STR_SYSTEM = "系统";
	public static final String STR_SYSTEM_MOVE = "脱离卡死";
	public static final String STR_SYSTEM_SIM = "系";
	public static final String STR_TEAM = "队伍";
	/**
	 * Two slots: the monster level first, then the number of groups left.
	 */
	public static final String STR_TEAMBOSS_CONTINUE_ASK_INFO = "你与怪物军团战斗获得了胜利！战斗胜利获得的积分将在团队副本结束后进行结算！\n此处的怪物等级为%U级\n还剩下%U组怪物";
	public static final String STR_TEAMBOSS_ENTER = "进入副本";
	public static final String STR_TEAMBOSS_ENTER_FAIL = "进入团队副本初始化失败！";
	public static final String STR_TEAMBOSS_FAIL = "战斗失败。你即将被清退出团队副本，请大虾重新再来！";
	/**
	 * Three slots: this run's honour points, monsters left in the army, then the player's total
	 * honour points.
	 */
	public static final String STR_TEAMBOSS_GET_INTEGRAL_INFO = "本场团队副本荣誉积分：/c00FF00%U/p\n怪物军团剩余总数：/c00FF00%U/p\n个人总荣誉积分：/c00FF00%U/p\n荣誉积分将在副本结束后结算。\n副本时间结束前杀死所有怪物可获得2倍积分！";
	public static final String STR_TEAMBOSS_INIT_FAIL = "团队副本初始化失败！";
	public static final String STR_TEAMBOSS_OVER_NOTICE1 = "尽管你在这场战役中有着出彩的表现，但这并不足以影响战局，战斗失败了，怪物大军攻陷了我们的城池。\n本场战役获得/c00FF00荣誉积分%U/p";
}
