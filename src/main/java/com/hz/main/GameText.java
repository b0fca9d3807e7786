package com.hz.main;

/**
 * Fixed display texts, grouped by feature. Every field is a public static final String set to a
 * literal, so Java copies each value into every class that reads it at compile time. After
 * changing a text here, recompile the classes that use it, not just this one.
 */
public class GameText {
    public static final String STR_ATTR_STR = "力量";
    public static final String STR_ATTR_ILT = "智力";
    public static final String STR_ATTR_AGI = "敏捷";
    public static final String STR_ATTR_CON = "体质";
    public static final String STR_ATTR_HP = "生命上限";
    public static final String STR_ATTR_MP = "法力上限";
    public static final String STR_ATTR_REINFORCEMENTS = "援军";
    public static final String STR_ATTR_POSITION = "地位";
    public static final String STR_ATTR_INTEGRAL = "荣誉积分";
    public static final String STR_ATTR_ATK = "攻击力";
    public static final String STR_ATTR_DEF_FIELD = "法力护盾";
    public static final String STR_ATTR_AUTO_HP = "自动恢复生命";
    public static final String STR_ATTR_AUTO_MP = "自动恢复法力";
    public static final String STR_ATTR_GET_HP = "生命吸收";
    public static final String STR_ATTR_GET_MP = "法力吸收";
    public static final String STR_ATTR_HIT_MAGIC = "魔法命中";
    public static final String STR_ATTR_SPEED = "出手速度";
    public static final String STR_ATTR_CRITICAL = "致命点";
    public static final String STR_ATTR_BRK = "破甲";
    public static final String STR_ATTR_KEEPOUT_ATK_TIME = "免伤护盾";
    public static final String STR_ATTR_INSIGHT = "洞察";
    public static final String STR_ATTR_ATK_TIME = "攻击次数";
    public static final String STR_ATTR_HIT_RATE = "物理命中";
    public static final String STR_ATTR_BLOCK = "格挡";
    public static final String STR_ATTR_ARENA = "竞技积分";
    public static final String STR_ATTR_EQUIP_ATK = "武器伤害";
    public static final String STR_ATTR_BORNSTATUS = "天生状态";
    public static final String STR_ATTR_LEVEL2 = "传奇等级";
    public static final String STR_ATTR_MAGIC_PEN = "魔法穿透";
    public static final String STR_ATTR_MAGIC_BACK = "魔法反馈";
    public static final String STR_ATTR_FORCE_HIT = "强制命中率";
    public static final String STR_ATTR_BACK = "反击";
    public static final String STR_ADD = "增加";
    public static final String STR_ATTRIBUTE = "属性";
    public static final String STR_ATTRIBUTE_INFO = "属性描述";
    public static final String STR_ADJUST_ENTER_TAX_RATE = "调整入境税";
    public static final String STR_ADJUST_TAX_RATE = "调整税率";
    public static final String STR_AFFICHE_MODIFY = "修改公告";
    public static final String STR_AGAINST_ARMY = "出战军";
    public static final String STR_AGREE_APPLY = "同意申请";
    public static final String STR_ALL_BUILD = "所有建筑";
    public static final String STR_ALL = "所有";
    public static final String STR_ALLODS_GOLD_SUCCESS ="提交任务成功！";
    public static final String STR_ALL_INFO_DUR_BROCKEN = "请尽快到附近的装备店修理装备!\n以下装备损坏";
    public static final String STR_ALL_DROP = "全部放弃";
    public static final String STR_ALL_PEOPLE = "所有人";
    public static final String STR_ANY_KEY = "点击继续";
    public static final String STR_AREA = "区域";
    public static final String STR_AREA_LOAD = "加载区列表...";
    public static final String STR_AREA_SIM = "区";
    public static final String STR_AROUND = "周围";
    public static final String STR_ASCENSION_CAPTAIN = "提升队长";
    public static final String STR_ASSIGNED_MISSION = "指派任务";
    public static final String STR_ASSIGNED_MEMBERS_FINISH = "完成指派";
    public static final String STR_ASSIGNED_MEMBERS_DEL = "取消该成员";
    public static final String STR_ASSIGNED_MEMBERS = "指派该成员";
    /**
     * Each "%U" is an open slot for a value. Keep the number and order of slots when rewording a
     * text, or the values will land in the wrong places.
     */
    public static final String STR_ASSIGNED_MEMBER = "指派成员:%U";
    public static final String STR_ASSIGNED = "指派";
    public static final String STR_AD_LOAD_FAIL = "广告初始化失败";
    public static final String STR_ACHIEVE = "成就";
    public static final String STR_ACHIEVE_ALL = "所有成就";
    /**
     * These reward lines each end with a line break, so joined one after another they stack on
     * separate lines.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_NUM = "你一共领取了%U个成就奖励!\n";
    /**
     * "/c" followed by six hex digits opens a marked run, and "/p" closes it. They come in pairs,
     * so a reworded text must keep every opening matched by exactly one closing.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_TITLE = "获得成就称号:/c00FF00%U/p\n";
    public static final String STR_ACHIEVE_GAIN_REWARD_SP = "获得成就点数/cFFFF00%U/p\n";
    public static final String STR_ACHIEVE_GAIN_REWARD = "成就奖励";
    public static final String STR_ACHIEVE_GAIN_REWARD_BAG_FULL = "你的背包已满,部分奖励无法领取,请重新整理背包再领取!";
    public static final String STR_ACHIEVE_GET_REWARD = "该成就已经领取过奖励!";
    public static final String STR_ACHIEVE_POINT_INFO = "%U点";
    public static final String STR_ACHIEVE_REACH = "已达成";
    public static final String STR_ACHIEVE_NO_RANK = "200以外";
    public static final String STR_ACHIEVE_POINT = "成就点:%U";
    public static final String STR_ACHIEVE_INFO = "成就描述:%U";
    public static final String STR_ACHIEVE_NAME = "成就名:%U";
    public static final String STR_ACHIEVE_COMPARE = "成就对比";
    public static final String STR_ACHIEVE_LIST_TITLE = "成就信息";
    public static final String STR_ACHIEVE_CHOICE_TITLE = "选择称号";
    public static final String STR_ACHIEVE_DEL_TITLE = "取消称号";
    public static final String STR_ACHIEVE_USE_TITLE_TITLE = "使用称号";
    public static final String STR_ACHIEVE_DEL_TITLE_ASK = "你确定要取消称号吗？";
    public static final String STR_ACHIEVE_USE_TITLE_ASK = "你确定要使用称号%U吗？";
    public static final String STR_ACHIEVE_NO_TITLE = "您还没有其它可供切换的称号!";
    public static final String STR_ACHIEVE_DATA_NULL = "无法获取称号管理数据!";
    public static final String STR_ACTIVITYE_DATA_POLL = "投票";
    public static final String STR_ACTIVE_SKILL = "主动技能";
    public static final String STR_ACTIVITY_LIST = "活动列表";
    public static final String STR_ACTIVITY_JUMP_MAP_NOT_VIP = "非VIP玩家无法进入!";
    public static final String STR_ACTOR_BUY_CHOICE_TYPE = "条件筛选";
    public static final String STR_ACTOR_BUY_CHOICE_SEX = "性别筛选";
    public static final String STR_ACTOR_BUY_CHOICE_JOB = "职业筛选";
    public static final String STR_ACTOR_BUY_CHOICE_NAME = "名字搜索";
    /**
     * The marked run covers only the second sentence, and the closing "/p" sits before the final
     * quote.
     */
    public static final String STR_ACTOR_BUY_PLAYER_SUCCESS = "已成功购买角色，/c00ff00返回角色列表后可使用新角色。/p";
    public static final String STR_ACTOR_HAND_SELL = "挂售角色";
    /**
     * Starts with a line break so it begins on a new line after whatever text precedes it.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_GET_ASK = "\n是否现在领取？\n（通过任务菜单可随时领取奖励）";
    public static final String STR_ACTOR_LOGIN_REWARD_HAS_GET = "(/cff0000已领取/p)";
    /**
     * Three slots in fixed order: the level, then the number of days, then the reward.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_INFO = "达到%U级,连续登录%U天,\n可获得%U";
    public static final String STR_ACTOR_LOGIN_REWARD_SUMDAY = "已连续登录/c00FF00%U/p天";
    /**
     * The 4 to 12 range here is only wording. Nothing in this class checks input length, so the
     * text must be kept matching the limit by hand.
     */
    public static final String STR_ACTOR_MODIFY_NAME_INFO = "请输入用户名(4~12位字母或数字)";
    public static final String STR_ACTOR_MODIFY_PASSWORD_INFO = "请输入密码(4~12位字母或数字)";
    public static final String STR_ACTOR_SELL = "出售角色";
    public static final String STR_ACTOR_SELL_PRICE_LIMITS = "请输入价格(黄金%U):";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_ASC = "等级低到高";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_DESC = "等级高到低";
    public static final String STR_ACTOR_SELL_FIND_MONEY_ASC = "价格低到高";
    public static final String STR_ACTOR_SELL_FIND_MONEY_DESC = "价格高到低";
    public static final String STR_ACTOR_SELL_FIND_DF = "不限";
    public static final String STR_ACTOR_SELL_ASK_DOWN = "您确定要将该出售中的角色下架吗？";
    public static final String STR_ACTOR_SELL_CANCEL = "角色下架";
    public static final String STR_ACTOR_SELL_BUY = "购买角色";
    public static final String STR_ACTOR_SELL_BUY_ASK = "您确定要购买该角色吗? 该角色价格: %U";
    public static final String STR_ACTOR_SELL_ASK_UP = "您确定要出售该角色吗？出售价格:%U";
    public static final String STR_ARENA_IS_MEMBER_MOVE = "只有队长才能进行操作！";
    public static final String STR_ARENA_WAIT_MEMBER = "等待队长操作";
    public static final String STR_ARENA_INIT_FAIL = "竞技场初始化失败！";
    public static final String STR_ARENA_ENTER_FAIL = "进入竞技场初始化失败！";
    public static final String STR_ARENA_BATTLE_WIN_INFO = "恭喜你在竞技场中获得胜利！\n你可以继续选择对手，或被其他玩家挑战，\n请随时作好战斗准备!";
    public static final String STR_ARENA_IS_OWN = "你已成为竞技场擂主，随时有挑战者企图夺取你的擂主位置，请作好战斗准备！";
    /**
     * Two slots: the points earned first, then the challenges left. Each sits inside its own
     * marked run.
     */
    public static final String STR_ARENA_BATTLE_FAIL_INFO = "你在竞技场中战斗失败\n本次竞技所获得的竞技场积分为/cff0000%U分/p\n你还有/c00FF00%U次/p挑战机会";
    public static final String STR_ARENA_GET_POINT_INFO = "本场竞技场获得积分为/cFFFF00%U分/p\n你还有/cFFFF00%U次/p挑战机会";
    public static final String STR_ARENA_ALERT_MESSAGE = "欢迎来到竞技场，你可以在竞技场中/cFFFF00挑战对手/p，赢取竞技场积分换取丰富奖品！";
    public static final String STR_ARENA_OVER_NOTICE = "今日竞技场开放时间已经结束；所有玩家可在明天同一时间继续参与竞技。\n竞技场获得的竞技积分可到商店兑换奖励。\n本次竞技场获得积分为/cFFFF00%U分！/p";
    public static final String STR_ARENA_EXIT_ASK = "你确定要离开竞技场吗？";
    public static final String STR_ARENA_EXIT_TITLE = "离开竞技场";
    public static final String STR_ARENA_SELECT_FIGHT = "请选择竞技场进入";
    public static final String STR_ARENA_RANDOM_CHALLENGE = "快速挑战";
    public static final String STR_ARENA_RANDOM_VIEW_BATTLE = "随机观战";
    public static final String STR_ARENA_WAIT_FIGHT = "正在等待战斗，请耐心等候";
    public static final String STR_ARMYCAMP_APPLY_WAR = "申请参战";
    public static final String STR_ARMY_PRIVATES = "军队/士兵";
    public static final String STR_ARMY_TEAM = "军队队伍";
    public static final String STR_ARMYSOLDIER_FIGHT_SOLDIER = "国战成员列表";
    public static final String STR_ARMYSOLDIER_TYPE_MY_APPLY = "士兵申请列表";
    public static final String STR_ARMYSOLDIER_TYPE_HELP_APPLY = "援军申请列表";
    /**
     * The message is split into three constants, and only the middle part has a slot. Changing the
     * wording means keeping all three consistent with each other.
     */
    public static final String STR_ATTACH_ITEM_TITLE1 = "恭喜，您成功镶嵌了";
    public static final String STR_ATTACH_ITEM_TITLE2 = "第%U颗";
    public static final String STR_ATTACH_ITEM_TITLE3 = "宝石！";
    public static final String STR_ATTACH_ITEM_FAIL_INFO = "镶嵌失败,镶嵌属性保留，下次镶嵌将重新开始！";
    /**
     * Runs nest here. An inner run around "20" sits inside the outer one, so there are two
     * openings and two closings.
     */
    public static final String STR_ATTACH_CAN_REPLACE_INFO = "\n\n/cffff00当装备宝石基础属性超过/c00ff0020/p时，可用其他宝石替换。/p";
    public static final String STR_ATTACH_GEM_COUNT = "镶嵌宝石:%U\n";
    public static final String STR_ATTACH_GEM_VALUE = "宝石属性:%U\n";
    public static final String STR_ATTACH_MAIL_SUCCESS = "提取附件成功";
    public static final String STR_ATTACH_MAIL_FAIL = "提取附件失败";
    public static final String STR_ADD_TEAM_INFO = "%U已经加入%U的队伍";
    public static final String STR_ADD_PROP = "<添加道具>";
    public static final String STR_ADD_FRIEND_SUCCESS = "添加好友成功";
}
