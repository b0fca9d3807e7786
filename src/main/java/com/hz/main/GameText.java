/*
 * Supplies the game client's user-facing text as static constants. Most of it is STR_ strings,
 * many of which hold %U slots filled in order and spans that open with /c plus a six-digit hex
 * code and close with /p. There is also a block of TI_ integer ids. Each id is a position in the
 * GAME_TEXT array, and getText turns an id into its entry; an id outside the table gives a "TX_"
 * or "T_" tag instead of an exception. The static block runs once when the class loads, after
 * GAME_TEXT has been set, and builds the menu and channel arrays by calling getText in a fixed
 * order. So the position of each entry in those arrays is part of its meaning. One mutable tip
 * string is read through getTips and replaced through setTip.
 */
package com.hz.main;

/**
 * Every member is static, and the shown code never creates an instance. The STR_ and TI_ fields
 * are static final with constant initializers, including those joined with + from literals, so
 * Java copies their values into every class that uses them. A changed value reaches those classes
 * only when they are recompiled as well. The arrays and TIP_TEXT are not constants and are read
 * from this class at run time.
 */
public class GameText {
    /**
     * The attribute labels from here to STR_ATTR_BACK have no %U slot and no markup, so they can
     * be shown exactly as stored. Some repeat texts kept under other names further down, such as
     * STR_CHANGE_ATT_DESC_HPMAX and STR_CHANGE_ATT_DESC_MPMAX. Each copy is its own constant, so
     * editing one leaves the others as they are.
     */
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
    /**
     * Unlike the labels above, it ends with a full-width exclamation mark, which is part of the
     * value. Code comparing or trimming text must not expect the ASCII form.
     */
    public static final String STR_ALLODS_GOLD_SUCCESS ="提交任务成功！";
    /**
     * The embedded \n splits the text into two lines. The second line is a heading that ends with
     * no punctuation and no newline, so anything appended after it starts on that same line unless
     * the caller adds its own break first.
     */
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
     * A single %U slot at the end, after the colon. Nothing follows it, so the caller's text
     * completes the line.
     */
    public static final String STR_ASSIGNED_MEMBER = "指派成员:%U";
    public static final String STR_ASSIGNED = "指派";
    public static final String STR_AD_LOAD_FAIL = "广告初始化失败";
    public static final String STR_ACHIEVE = "成就";
    public static final String STR_ACHIEVE_ALL = "所有成就";
    /**
     * This constant and the two below end with \n, so several reward lines can be concatenated
     * into one message without extra separators. Here the slot takes the count of rewards claimed,
     * placed in the middle of the sentence.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_NUM = "你一共领取了%U个成就奖励!\n";
    /**
     * The slot sits between a /c opener with a six-digit hex code and the /p closer, so the value
     * passed in falls inside that span. When editing, keep the opener and closer paired around it.
     * STR_ACHIEVE_GAIN_REWARD_SP below uses the same layout with a different code.
     */
    public static final String STR_ACHIEVE_GAIN_REWARD_TITLE = "获得成就称号:/c00FF00%U/p\n";
    public static final String STR_ACHIEVE_GAIN_REWARD_SP = "获得成就点数/cFFFF00%U/p\n";
    public static final String STR_ACHIEVE_GAIN_REWARD = "成就奖励";
    public static final String STR_ACHIEVE_GAIN_REWARD_BAG_FULL = "你的背包已满,部分奖励无法领取,请重新整理背包再领取!";
    public static final String STR_ACHIEVE_GET_REWARD = "该成就已经领取过奖励!";
    /**
     * A unit label. The one slot comes first, and a fixed unit character follows it, so the caller
     * passes only the number.
     */
    public static final String STR_ACHIEVE_POINT_INFO = "%U点";
    public static final String STR_ACHIEVE_REACH = "已达成";
    /**
     * The 200 is literal text, not a slot. Any change to the rank limit it describes has to be
     * made in this string by hand.
     */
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
    /**
     * A confirmation question with one slot for the title name in the middle of the sentence.
     * STR_ACHIEVE_DEL_TITLE_ASK above is the matching question with no slot.
     */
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
     * Has no slot. The second clause, after the full-width comma, is wrapped in a /c…/p span, and
     * the comma stays outside it as plain text.
     */
    public static final String STR_ACTOR_BUY_PLAYER_SUCCESS = "已成功购买角色，/c00ff00返回角色列表后可使用新角色。/p";
    public static final String STR_ACTOR_HAND_SELL = "挂售角色";
    /**
     * Begins with \n, so it reads as a follow-on line to another message. It has no slot, and its
     * last line is a parenthesised note.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_GET_ASK = "\n是否现在领取？\n（通过任务菜单可随时领取奖励）";
    /**
     * A marked-up word inside parentheses, with no slot, suited to being appended after a reward
     * line.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_HAS_GET = "(/cff0000已领取/p)";
    /**
     * Three slots, filled in order: the required level, then the number of consecutive login days,
     * then the reward on the second line after the \n. Passing them in a different order puts a
     * number where the reward name should be.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_INFO = "达到%U级,连续登录%U天,\n可获得%U";
    /**
     * The day count goes into a slot that sits inside a /c…/p span, between fixed text before and
     * after.
     */
    public static final String STR_ACTOR_LOGIN_REWARD_SUMDAY = "已连续登录/c00FF00%U/p天";
    /**
     * The 4 to 12 character range is text only. Nothing in this class checks the length of what is
     * typed. STR_ACTOR_MODIFY_PASSWORD_INFO below states the same range.
     */
    public static final String STR_ACTOR_MODIFY_NAME_INFO = "请输入用户名(4~12位字母或数字)";
    public static final String STR_ACTOR_MODIFY_PASSWORD_INFO = "请输入密码(4~12位字母或数字)";
    public static final String STR_ACTOR_SELL = "出售角色";
    /**
     * The slot sits inside the parentheses after a currency word, and the text ends with a colon,
     * so it works as an input prompt with the limit filled in.
     */
    public static final String STR_ACTOR_SELL_PRICE_LIMITS = "请输入价格(黄金%U):";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_ASC = "等级低到高";
    public static final String STR_ACTOR_SELL_FIND_LEVEL_DESC = "等级高到低";
    public static final String STR_ACTOR_SELL_FIND_MONEY_ASC = "价格低到高";
    public static final String STR_ACTOR_SELL_FIND_MONEY_DESC = "价格高到低";
    public static final String STR_ACTOR_SELL_FIND_DF = "不限";
    public static final String STR_ACTOR_SELL_ASK_DOWN = "您确定要将该出售中的角色下架吗？";
    public static final String STR_ACTOR_SELL_CANCEL = "角色下架";
    public static final String STR_ACTOR_SELL_BUY = "购买角色";
    /**
     * The price slot comes last, after the question mark and a space. STR_ACTOR_SELL_ASK_UP below
     * puts the price after a colon with no space.
     */
    public static final String STR_ACTOR_SELL_BUY_ASK = "您确定要购买该角色吗? 该角色价格: %U";
    public static final String STR_ACTOR_SELL_ASK_UP = "您确定要出售该角色吗？出售价格:%U";
    public static final String STR_ARENA_IS_MEMBER_MOVE = "只有队长才能进行操作！";
    public static final String STR_ARENA_WAIT_MEMBER = "等待队长操作";
    public static final String STR_ARENA_INIT_FAIL = "竞技场初始化失败！";
    public static final String STR_ARENA_ENTER_FAIL = "进入竞技场初始化失败！";
    /**
     * Three lines joined by \n with no slot. The breaks are part of the value.
     */
    public static final String STR_ARENA_BATTLE_WIN_INFO = "恭喜你在竞技场中获得胜利！\n你可以继续选择对手，或被其他玩家挑战，\n请随时作好战斗准备!";
    public static final String STR_ARENA_IS_OWN = "你已成为竞技场擂主，随时有挑战者企图夺取你的擂主位置，请作好战斗准备！";
    /**
     * Two slots, each in its own /c…/p span: first the arena points earned, then the remaining
     * number of challenges on the third line. The surrounding unit words are fixed, so only
     * numbers are passed.
     */
    public static final String STR_ARENA_BATTLE_FAIL_INFO = "你在竞技场中战斗失败\n本次竞技所获得的竞技场积分为/cff0000%U分/p\n你还有/c00FF00%U次/p挑战机会";
    /**
     * The same two slots in the same order as STR_ARENA_BATTLE_FAIL_INFO, points first and
     * remaining challenges second, each inside a span.
     */
    public static final String STR_ARENA_GET_POINT_INFO = "本场竞技场获得积分为/cFFFF00%U分/p\n你还有/cFFFF00%U次/p挑战机会";
    public static final String STR_ARENA_ALERT_MESSAGE = "欢迎来到竞技场，你可以在竞技场中/cFFFF00挑战对手/p，赢取竞技场积分换取丰富奖品！";
    /**
     * Three lines. The one slot is near the end, inside a span that also holds the closing
     * exclamation mark, so the points figure and that mark share the span.
     */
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
     * STR_ATTACH_ITEM_TITLE1, TITLE2 and TITLE3 read as one sentence only when joined in that
     * order. The gem ordinal goes into the single slot of TITLE2.
     */
    public static final String STR_ATTACH_ITEM_TITLE1 = "恭喜，您成功镶嵌了";
    public static final String STR_ATTACH_ITEM_TITLE2 = "第%U颗";
    public static final String STR_ATTACH_ITEM_TITLE3 = "宝石！";
    public static final String STR_ATTACH_ITEM_FAIL_INFO = "镶嵌失败,镶嵌属性保留，下次镶嵌将重新开始！";
    /**
     * Begins with two newlines, which leave a blank line after whatever comes before it. The spans
     * nest: an outer /cffff00 span contains an inner span around the literal 20, and each closes
     * with its own /p. The 20 is fixed text, not a slot.
     */
    public static final String STR_ATTACH_CAN_REPLACE_INFO = "\n\n/cffff00当装备宝石基础属性超过/c00ff0020/p时，可用其他宝石替换。/p";
    /**
     * Ends with \n, like STR_ATTACH_GEM_VALUE below, so the two lines can be concatenated
     * directly, each with one slot after the colon.
     */
    public static final String STR_ATTACH_GEM_COUNT = "镶嵌宝石:%U\n";
    public static final String STR_ATTACH_GEM_VALUE = "宝石属性:%U\n";
    public static final String STR_ATTACH_MAIL_SUCCESS = "提取附件成功";
    public static final String STR_ATTACH_MAIL_FAIL = "提取附件失败";
    /**
     * Two slots. The player who joined comes first and the team owner second, so swapping the
     * arguments swaps the roles in the sentence. STR_LEAVE_TEAM_INFO further down uses the same
     * order.
     */
    public static final String STR_ADD_TEAM_INFO = "%U已经加入%U的队伍";
    public static final String STR_ADD_PROP = "<添加道具>";
    public static final String STR_ADD_FRIEND_SUCCESS = "添加好友成功";

    /*
     * Holds public static final String constants for game interface and battle text.
     */

    public static final String STR_ATTR_TITLE = "称号";
    /**
     * STR_ATTR_TOUGH and STR_ATTR_WIL repeat STR_CHANGE_ATT_TOUGH and STR_CHANGE_ATT_DESC_WIL word
     * for word. They are independent constants, not references to each other.
     */
    public static final String STR_ATTR_TOUGH = "伤害减免";
    public static final String STR_ATTR_WIL = "状态抵抗";
    public static final String STR_ATTR_WIS = "感知";
    /**
     * This constant and the _KEY variant below hold identical text, including the quoted plus sign
     * and two marked-up spans. They are separate constants, so changing one does not change the
     * other.
     */
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP = "请先点击/c00ff00“+”/p进行/c00ff00加点/p";
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP_KEY = "请先点击/c00ff00“+”/p进行/c00ff00加点/p";
    /**
     * The slot holds the background number or name directly after the word, with no separator.
     */
    public static final String STR_BACKGROUND = "背景%U";
    public static final String STR_BAG = "背包";
    public static final String STR_BATTLE = "战斗";
    public static final String STR_BBS = "社区论坛";
    public static final String STR_BIND_CANCEL = "取消绑定";
    /**
     * A long instruction with no slot. STR_BIND_INFO2 below is the variant that mentions only
     * mailbox delivery.
     */
    public static final String STR_BIND_INFO = "系统将验证账号和密码信息。验证成功后会发送解绑信息到已绑定手机或邮箱上，请根据短信或邮件提示内容进行操作";
    public static final String STR_BIND_INFO2 = "系统将核对账号和密码信息。验证成功后会发送解绑信息到您的邮箱，请根据邮件提示内容进行操作";
    public static final String STR_BIND_PHONE_MENU = "绑定手机";
    /**
     * Ends with \n, so a list of inborn statuses can be appended directly below the heading.
     * STR_BORNSTATUS_INFO_NO is the whole text used when there is nothing to list.
     */
    public static final String STR_BORNSTATUS_INFO_HAVE = "宠物拥有以下天生状态：\n";
    public static final String STR_BORNSTATUS_INFO_NO = "该宠物并不拥有天生状态。";
    /**
     * Same text as STR_ATTR_BORNSTATUS above, kept as a separate constant.
     */
    public static final String STR_BORN_STATUS = "天生状态";
    public static final String STR_BORTHER = "哥哥";
    public static final String STR_BOX_NULL = "真倒霉，箱子里什么都没有！/f01";
    public static final String STR_CARRAY_OUT = "执行";
    public static final String STR_CANNOT_EQUIP_THIS = "无法装备该物品!!!";
    public static final String STR_CANNOT_OPEN = "暂无角色挂售";
    public static final String STR_CANNOT_USE_IN_WORD = "不能在世界中使用！";
    public static final String STR_CLOSE_RECRUIT = "关闭招募";
    public static final String STR_CLOSE_SEARCH = "关闭查询";
    /**
     * Ends with a colon and no space. Condition text added after it is joined directly.
     */
    public static final String STR_CONDITION = "条件:";
    /**
     * The condition templates from here to STR_CONDITION_HAVE_BUFF take one slot each, except
     * STR_CONDITION_CITY_ISMASTER and STR_CONDITION_GET, which have none.
     */
    public static final String STR_CONDITION_AFTER_DATE = "到%U为止";
    public static final String STR_CONDITION_CITY_ISMASTER = "城主";
    public static final String STR_CONDITION_CITY_LEVEL = "城市等级达到%U";
    public static final String STR_CONDITION_CITY_SCALE = "城市规模达到%U";
    /**
     * STR_CONDITION_COUNTRY_RANK states holding an exact rank, while STR_CONDITION_COUNTRY_RANK2
     * states reaching at least a rank. Both take the rank name in their one slot.
     */
    public static final String STR_CONDITION_COUNTRY_RANK = "官阶为%U";
    public static final String STR_CONDITION_COUNTRY_RANK2 = "官阶达到%U";
    public static final String STR_CONDITION_EQUIP_ITEM = "身上装备%U";
    public static final String STR_CONDITION_GET = "获得";
    public static final String STR_CONDITION_HAVE_BUFF = "带有Buf%U";

    //build
    public static final String STR_BUIND_INFO = "建筑信息";
    public static final String STR_BUY = "购买";
    public static final String STR_BUY_OPERATE = "购买操作";
    public static final String STR_CANCEL_BIND = "解除绑定";
    public static final String STR_CANCEL_HANG_SELL = "取消挂售";

    //bag
    public static final String STR_BACK_RECEIPT_EMAIL = "退回/回执邮件";
    public static final String STR_BACK_TO_PRE_PAGE = "返回上一页";
    public static final String STR_BAG_FULL = "背包已满";
    public static final String STR_BAG_HAVE_NULL_CAN_IDENTIFY = "背包中没有可以被鉴定的物品!";
    public static final String STR_BAG_NO_PET = "背包中没有宠物";
    public static final String STR_BAG_NULL = "背包为空";
    public static final String STR_BAG_OPERATE_MAIL_TITLE = "邮件附件选择";
    /**
     * The slot takes the copper cost of the repair, and the unit word follows the slot, so only
     * the number is passed.
     */
    public static final String STR_BAG_REPAIT_ITEM_COST = "共花费%U铜币";
    public static final String STR_BAG_REPAIT_ITEM_SUCCESS = "身上装备全部修理成功!";
    public static final String STR_BAG_WILL_FULL = "背包将满";

    //battle
    public static final String STR_BATTLE_ANI_ENGINE_AREAN_BEGIN = "竞技比赛开始，请专注战斗。";
    public static final String STR_BATTLE_ANI_ENGINE_BATTLE_SEE = "你进入了观看战斗";
    public static final String STR_BATTLE_ARENA_OUT = "竞技战斗时间到";
    /**
     * The slot sits in parentheses at the start, before a fixed remark.
     * STR_BATTLE_BUFFER_INVINCIBLE and the two RESIST messages below follow the same layout.
     */
    public static final String STR_BATTLE_ATKTYPE_MAGIC_INVALID = "(%U)幻影，无效果";
    public static final String STR_BATTLE_ATTACK_CHOICE = "选择攻击";
    public static final String STR_BATTLE_ATTACK_HERE = "点击这里";
    public static final String STR_BATTLE_ATTACK_KEY_SURE = "按5键/中心键";
    public static final String STR_BATTLE_ATTACK_TARGET = "攻击目标";
    public static final String STR_BATTLE_AUTO_CANCEL = "取消自动";
    public static final String STR_BATTLE_BUFFER_INVINCIBLE = "(%U)无敌，不受伤害";
    public static final String STR_BATTLE_BUFFER_RESIST_MAGIC = "(%U)魔攻无效!";
    public static final String STR_BATTLE_BUFFER_RESIST_PHYSIC = "(%U)物攻无效!";
    /**
     * The slot holds the identifier of the monster group that could not be found.
     */
    public static final String STR_BATTLE_GROUP_NULL = "找不到本地怪物组%U";
    public static final String STR_BATTLE_INIT_FAIL = "battle初始化失败";
    public static final String STR_BATTLE_ITEM_PET_CANNOT_USE = "宠物不能使用物品！";
    public static final String STR_BATTLE_ITEM_USE_NULL = "无可用物品";
    public static final String STR_BATTLE_ITEM_USE_NULL_INFO = "没有可以在战斗中使用的物品!!";
    public static final String STR_BATTLE_LEFT_WIN = "左方胜利";
    public static final String STR_BATTLE_PANEL_ORDER_ATTACK = "普通攻击";
    /**
     * A menu label whose slot comes right after the dash. STR_BATTLE_PANEL_ORDER_SKILL below uses
     * the same dash form for skills.
     */
    public static final String STR_BATTLE_PANEL_ORDER_ITEM = "物品-%U";
    public static final String STR_BATTLE_PANEL_ORDER_SKILL = "技能-%U";
    public static final String STR_BATTLE_PET_ESCAPE = "宠物不能主动逃跑！";
    public static final String STR_BATTLE_RIGHT_WIN = "右方胜利";
    /**
     * A round label with the round number in the slot. STR_BATTLE_ROUND_OVER below is the fixed
     * text for running past the round limit.
     */
    public static final String STR_BATTLE_ROUND = "回合%U";
    public static final String STR_BATTLE_ROUND_OVER = "超过最大回合数";
    public static final String STR_BATTLE_SEE = "观战中...";
    public static final String STR_BATTLE_SKIP = "跳过动画";
    public static final String STR_BATTLE_WAR_TIME_OUT = "国战战斗时间到";

    //shop
    public static final String STR_BINDING_NO_SHOP = "绑定物品不能上架！";

    public static final String STR_CANCEL_ORDER = "取消订单";
    public static final String STR_CANCEL_SCREEN = "取消屏蔽";
    public static final String STR_CANCEL_SELECT = "取消选择";
    public static final String STR_CHAGENAME_ACCOUNT_SUCCESS = "修改账号信息成功!";
    public static final String STR_CHALLENGE = "挑战";
    public static final String STR_CHALLENGE_LIST = "切换挑战";
    public static final String STR_CHALLENGE_MISSION = "挑战任务";
    public static final String STR_CHALLENGE_MISSION_CAN_ACCEPT = "挑战任务(可接)";
    public static final String STR_CHALLENGE_MISSION_COOL = "挑战任务(冷却中)";
    /**
     * The slot comes first and a fixed completion mark in parentheses follows, so the mission name
     * is passed in and the mark is appended by the string itself.
     */
    public static final String STR_CHALLENGE_MISSION_FINISH = "%U(完成)";
    /**
     * The slot sits after \n, so whatever is passed appears on its own line or lines below the
     * confirmation question.
     */
    public static final String STR_CHANGE_ATT_ASK = "您确定要这样分配吗?\n%U";
    /**
     * The six attack and defence labels in this run cover three damage kinds (piercing, magic and
     * slashing), each with an attack and a defence label.
     */
    public static final String STR_CHANGE_ATT_DESC_ATK_AGI = "穿刺攻击力";
    public static final String STR_CHANGE_ATT_DESC_ATK_MAGIC = "魔法攻击力";
    public static final String STR_CHANGE_ATT_DESC_ATK_STR = "劈砍攻击力";
    public static final String STR_CHANGE_ATT_DESC_DEF_AGI = "穿刺防御力";
    public static final String STR_CHANGE_ATT_DESC_DEF_MAGIC = "魔法防御力";
    public static final String STR_CHANGE_ATT_DESC_DEF_STR = "劈砍防御力";
    public static final String STR_CHANGE_ATT_DESC_DODGE = "闪避";
    public static final String STR_CHANGE_ATT_DESC_HPMAX = "生命上限";
    /**
     * Ends with \n, so any lines appended after this heading start on their own row.
     */
    public static final String STR_CHANGE_ATT_DESC_INFO = "属性变化如下：\n";
    public static final String STR_CHANGE_ATT_DESC_MPMAX = "法力上限";
    public static final String STR_CHANGE_ATT_DESC_WIL = "状态抵抗";
    /**
     * Same text as STR_ATTR_TOUGH. STR_CHANGE_INSIGHT on the next line likewise repeats
     * STR_ATTR_INSIGHT.
     */
    public static final String STR_CHANGE_ATT_TOUGH = "伤害减免";
    public static final String STR_CHANGE_INSIGHT = "洞察";
    public static final String STR_CHANGE_LEADER_IS_MEMBER = "你不是队长不能提升别人做队长!";
    public static final String STR_CHANGE_NAME = "改名";
    public static final String STR_CHANGE_NAME_NO_SHOP = "上架的宠物不能改名！";
    public static final String STR_CHANGE_PWD_SUCCESS = "密码修改成功！";
    public static final String STR_CHARCTER = "人物";
    public static final String STR_CHAT_INPUT = "聊天输入";
    public static final String STR_CHAT_PRIVATE = "私聊";
    public static final String STR_CHAT_PRIVATE_SIM = "私";
    public static final String STR_CHILDE = "公子";
    public static final String STR_CHOICE = "选择";
    public static final String STR_CHOICE_BACKGROUND = "选择背景";
    public static final String STR_CHOICE_EQUIP_ITEM = "选择装备物品";
    public static final String STR_CIMPOSITE = "综合";
    public static final String STR_CIMPOSITE_SIM = "综";
    public static final String STR_CITY = "城市";
    public static final String STR_CITY_CASTELLAN_SIGN_CHANGE = "修改城主签名";
    public static final String STR_CITY_CHANGE_NAME_TITLE = "修改城市名称";
    public static final String STR_CITY_DO_GET_MONEY_FAIL = "城市金库已经没有金钱可以提现！";
    public static final String STR_CITY_NAME = "城市名";
    public static final String STR_CITY_SIGN_CHANGE_TITLE = "修改城市签名";
    public static final String STR_CITY_SIGN_CON = "签名内容";
    public static final String STR_CLICK_TRANSFER = "点击传送";
    public static final String STR_CMD_ADD_COUNTRY = "插入国家";
    public static final String STR_CMD_ADD_ITEM = "插入背包物品";
    public static final String STR_CMD_ADD_MISSSION = "插入任务";
    public static final String STR_CMD_CANCEL = "取消";
    public static final String STR_CMD_FACE = "插入表情";
    public static final String STR_CMD_MENU = "菜单";
    public static final String STR_CMD_TYPE_ADD_FRIEND = "添加好友";
    /**
     * A prompt ending in a colon. The player may type either a name or an ID, and nothing in the
     * text tells which was entered.
     */
    public static final String STR_CMD_TYPE_ADD_FRIEND_INPUT = "输入好友的名称或ID:";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY = "积分兑换";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY_INPUT = "请输入购买的物品数量：";
    public static final String STR_CMD_UPLOAD = "上传";
    public static final String STR_COLLECT = "搜集";
    public static final String STR_COMBIN = "合成";
    /**
     * Begins with \n and wraps the whole sentence in one /c…/p span. There is no slot.
     */
    public static final String STR_COMBINDESC_INFO = "\n/cff0000强化装备保留宝石、升星和附魔属性。/p";
    public static final String STR_COMBIN_CONTINUE = "继续合成";
    public static final String STR_COMBIN_EQUIP = "合成装备";
    /**
     * Two slots: the item name in the first line, then an extra detail alone on the second line.
     * The confirmation question follows on the third line.
     */
    public static final String STR_COMBIN_EQUIP_ASK = "即将合成 %U ！\n%U\n是否确认合成？";
    /**
     * After the leading line, \n and one space come before the slot, so the value is indented by
     * one character.
     */
    public static final String STR_COMBIN_FOURTH_GET = "合成获得：\n %U";
    /**
     * Begins with \n, so it can be appended to an item description. The slot comes after the
     * colon.
     */
    public static final String STR_COMBIN_GET = "\n合成可获得：%U";
    public static final String STR_COMBIN_NEW_ITEM = "获得新物品%U";
    public static final String STR_COMBIN_REPLACE_ALL = "替换属性与技能";
    public static final String STR_COMBIN_REPLACE_ASK = "（使用替换属性可获得新属性，否则保留原属性）";
    public static final String STR_COMBIN_REPLACE_INFO = "（继续合成可生成新的随机属性和技能）";
    public static final String STR_COMBIN_REPLACE_POWER = "仅替换属性";
    public static final String STR_COMBIN_REPLACE_SKILL = "仅替换技能";
    /**
     * The slot starts the second line, before the parenthesised hint. A warning sentence fills the
     * first line.
     */
    public static final String STR_COMBIN_SELECT_ITEM_INFO = "请选择合成材料，合成后不可恢复！\n%U（再次点击确认选择）";
    public static final String STR_COMBIN_SHOP_DATA_ERROR = "合成商店数据有误！";
    public static final String STR_COMBIN_SURE = "确定合成";
    public static final String STR_COMMAND = "指令%U";
    public static final String STR_COMMENT = "评论";
    public static final String STR_COMMENT_CON = "评论内容";
    public static final String STR_COMMENT_DEL = "删除评论";
    public static final String STR_COMMENT_DEL_ASK = "您确定要删除该评论吗？";
    public static final String STR_COMMON = "普通";
    public static final String STR_COMPOSITE_INFO = "选择合成材料 %U";
    public static final String STR_CONDITION_CITY_BRANCH = "完成城市任务%U";

	//游戏中文字

	public static final String STR_CONDITION_MISSION = "任务：";
	/**
	 * Lines in this area pad the name with spaces before the = sign to line up the values. The
	 * padding has no effect on the constants.
	 */
	public static final String STR_COUNTRY_CANNOT_DEL_BUILD                = "该建筑不能拆除!";
	public static final String STR_CONNECT_SERVICE_LOAD = "连接服务器...";
	public static final String STR_CONNECT_FAIL_TRY = "连接失败，请稍候重试！";
	public static final String STR_COOL                                    = "冷却中";
	//需求
	public static final String STR_CONDITION_KILL_MONSTER = "消灭";
	public static final String STR_CONDITION_PLAYER_ITL = "智力达到%U";
	public static final String STR_CONDITION_PLAYER_CON = "体质达到%U";
	public static final String STR_CONDITION_PLAYER_AGI = "敏捷达到%U";
	public static final String STR_CONDITION_PLAYER_STR = "力量达到%U";
	public static final String STR_CONDITION_PLAYER_HP = "生命值达到%U";
	public static final String STR_CONDITION_PLAYER_MP = "法力值达到%U";
	public static final String STR_CONDITION_LEVEL = "达到%U级";
	public static final String STR_CONDITION_NEED_CITY_DEGREE = "需求城市繁荣度%U";
	public static final String STR_CONDITION_NEED_CITY_ARMY = "需求城市军力值%U";
	public static final String STR_CONDITION_SCHOOL = "种族%U";
	public static final String STR_CONDITION_JOB = "职业%U";
	public static final String STR_CONDITION_SEX = "男性";
	public static final String STR_CONDITION_NEED = "需求%U";
	public static final String STR_CONDITION_MISSION_DONE = "完成任务<%U>";
	public static final String STR_CONDITION_MISSION_DOING = "接受任务%U";
	public static final String STR_CONDITION_IN_MAP = "到地图%U";
	public static final String STR_CONDITION_IN_GUILD = "加入帮派";
	/**
	 * Two slots: month, then day. STR_CONDITION_HOUR_MINUTE below uses the same order for hour,
	 * then minute.
	 */
	public static final String STR_CONDITION_MONTH_DAY = "%U月%U日";
	public static final String STR_CONDITION_HOUR_MINUTE = "%U时%U分";
	public static final String STR_CONDITION_HONOR                         = "需求贡献值%U";
	public static final String STR_CONGR_ADD_SP_SUCCESS                    = "恭喜你/c00ff00加点/p成功";
	//国家
	public static final String STR_COUNTRY = "国家";
	public static final String STR_COUNTRY_BUILD_RIGHTLESSDO               = "您没有权限建造或升级建筑";
	public static final String STR_COUNTRY_BUILD_NEED                      = "建造需求:";
	public static final String STR_COUNTRY_BUILD_LEVEL_NEED                = "升至%U级需求:";
	public static final String STR_COUNTRY_AFFICHE_RIGHTLESSDO             = "只有国王、宰相才能修改公告!";
	public static final String STR_COUNTRY_AFFICHE_MODIFY                  = "修改国家公告";
	public static final String STR_COUNTRY_AFFICHE_CON                     = "公告内容";
	/**
	 * A generic confirmation. The one slot takes the name of the action being confirmed, set
	 * inside a fixed question.
	 */
	public static final String STR_COUNTRY_ASK                             = "您确定要%U吗？";
	public static final String STR_COUNTRY_ACTIVE                          = "国家激活";
	/**
	 * The slot sits at the very end, after the requirement label on the second line, so the
	 * requirement text closes the message.
	 */
	public static final String STR_COUNTRY_ACTIVE_INFO                     = "只有激活国家后，国家才能招募更多的同伴，并且让你的国家出现在国家列表之中。\n激活需求:%U";
	public static final String STR_COUNTRY_COMMAND_REMAINDER               = "剩余%U";
	public static final String STR_COUNTRY_ATTACK                          = "(攻)";
	public static final String STR_COUNTRY_APPLY_DEAL                      = "申请处理";
	public static final String STR_COUNTRY_APPLY_AGREE                     = "同意";
	public static final String STR_COUNTRY_APPLY_DEAL_LESSDO               = "只有将军或将军以上阶级才能处理申请功能";
	/**
	 * The one slot takes the action applied to all applications. STR_COUNTRY_APPLY_DEAL_INFO below
	 * takes that action first and the player name second.
	 */
	public static final String STR_COUNTRY_APPLY_DEAL_ALL_INFO             = "您已经成功%U全部玩家的申请！";
	public static final String STR_COUNTRY_APPLY_DEAL_ALL                  = "申请全部处理";
	public static final String STR_COUNTRY_APPLY_DEAL_INFO                 = "您已经成功%U玩家%U的申请！";
	public static final String STR_COUNTRY_BOOK_USE                        = "使用指令书";
	public static final String STR_COUNTRY_BOOK_NUM                        = "指令书X%U";
	/**
	 * The cost of one command book is literal text here, not a slot.
	 */
	public static final String STR_COUNTRY_BOOK_USE_ASK                    = "使用该功能需要消耗1个指令书。是否确认？";
	public static final String STR_COUNTRY_BOOK_COOL_WAIT                  = "指令书冷却中,请耐心等待!";
	public static final String STR_COUNTRY_ASSIGN_MEMBER_ERROR             = "服务器指派成员数据出异常!";
	public static final String STR_COUNTRY_ASSIGN_MEMBER_CHOICE           = "已选%U";
	public static final String STR_COUNTRY_ASSIGN_SUCCESS                  = "指派成员任务成功!";
	public static final String STR_COUNTRY_BUILD_UPDATE                    = "%U升级成功！";
	/**
	 * The percent sign in 50% is literal and is not followed by U, so it is not a slot.
	 * STR_COUNTRY_ARMY_USELAND_INFO further down repeats the same rule without the leading clause.
	 */
	public static final String STR_COUNTRY_ADDARMY_USELAND                 = "正确输入后，消耗50%土地数，增加等额军力值。超上限则浪费。";
	public static final String STR_COUNTRY_ADD_ARMY_USELAND                = "增加军力（消耗土地）";
	public static final String STR_COUNTRY_ADD_ARMY                        = "增加军力值";
	/**
	 * The 5% is literal text, and there is no slot.
	 */
	public static final String STR_COUNTRY_ADD_ARMY_ASK                    = "使用指令书，增加当前军力值上限的5%。是否确认？";
	/**
	 * Two slots: the current country level, then the amount of free land the command gives. The
	 * rest of the message is fixed.
	 */
	public static final String STR_COUNTRY_ADD_LAND_INFO                   = "目前国家为%U级，目前使用该项指令可获取%U空余土地。该指令获取量随国家等级提升而增加效果。使用该功能需要消耗1个指令书。是否确认？";
	public static final String STR_COUNTRY_ADD_LAND                        = "增加空余土地";
	public static final String STR_COUNTRY_BECOME_KING                     = "正确输入后，将转让国王。";
	public static final String STR_COUNTRY_BECOME_KILL                     = "国王让位";
	/**
	 * The slot takes the name of the player who would receive the throne.
	 */
	public static final String STR_COUNTRY_BECOME_KILL_ASK                 = "你确定要让位给%U吗？";
	public static final String STR_COUNTRY_BUILD                           = "建筑";
	public static final String STR_CONGR_EQUIP_SUCCESS                     = "恭喜你装备成功";
	public static final String STR_COUNTRY_AGREE_PAY_SUCCESS               = "成功同意支付国战资金";
	public static final String STR_COUNTRY_BOSS_ACTIVITY_INFO              = "国家已经激活国家攻城，所有国民请在系统开启活动后，准时参战。";
	/**
	 * Two slots: the member's name first, then the post being assigned.
	 */
	public static final String STR_COUNTRY_ADJUST_JOB_ASK                  = "您确定将%U任职为%U吗?";
	public static final String STR_COUNTRY_ADJUST_JOB_EMPTY                = "没有可任免的职位!";
	public static final String STR_COUNTRY_CONTRIBUTION                    = "(贡献度%U)";
	public static final String STR_COUNTRY_ASSIGN_RIGHTLESSDO              = "您没有权限指派成员";
	public static final String STR_COUNTRY_ADD_PEOPLE                      = "增加民众数";
	/**
	 * Three slots in order: the dwelling level, the population cap, then the number of people the
	 * command adds. The text itself says that people beyond the cap are wasted.
	 */
	public static final String STR_COUNTRY_ADD_PEOPLE_INOF                 = "目前民居为%U级，民众数上限为%U。目前使用该项指令可获取%U民众数。该指令获取量随国家等级提升而增加效果。请注意：民众总数不会超过上限。超上限的民众数会被浪费。使用该功能需要消耗1个指令书。是否确认？";
	public static final String STR_COUNTRY_ARMY_USELAND_INFO               = "消耗50%土地数，增加等额军力值。超上限则浪费。";
	public static final String STR_COUNTRY_ADD_PROSPERITY                  = "增加繁荣度";
	/**
	 * Three slots: the country level in parentheses, the prosperity needed to level up, then the
	 * prosperity the command grants.
	 */
	public static final String STR_COUNTRY_ADD_PROSPERITY_INFO             = "目前国家为(%U)级,需要%U繁荣度来提升等级。使用该项特殊指令,可以获得增加%U繁荣度。该指令获取量随国家等级提升而减少。请注意：国家提升等级时会清零繁荣度。所以获取超等级需要上限的繁荣度会被浪费。使用该功能需要消耗1个指令书。是否确认？";
	/**
	 * Five lines. The level requirement is literal inside the first span, and the two cost slots
	 * each sit in their own span on the third and fourth lines.
	 */
	public static final String STR_COUNTRY_ADD_UNION_ASK                   = "需求国家/cFFFF005级或以上/p\n消耗/cFFFF00指令书/p\n消耗/cFFFF00%U/p\n消耗/cFFFF00%U/p\n你确定要申请加入势力吗？";
	public static final String STR_COUNTRY_ADD_UNION_WAIT                  = "申请加入势力成功，请耐心等候对方处理申请！";
	
	public static final String STR_COUNTRYBOSS_SELECT_OTHER = "你的军队已经成功攻陷该城池！\n请前往另一个据点继续战斗，你的盟军需要支援！";

	/**
	 * The whole line is one span holding a literal 5% bonus and ending with \n, so it can be put
	 * in front of other lines.
	 */
	public static final String STR_COUNTRYBOSS_POWER_INFO                  = "/c00FF00国家祝福 (+5%所有基础属性)/p\n";
	public static final String STR_COUNTRYBOSS_BATTLE_INFO                 = "战报";
	public static final String STR_COUNTRYBOSS_BATTLE_RESOURCE             = "战场资源";
	public static final String STR_COUNTRYBOSS_FIGHT_CONTINUE              = "继续攻占";
	public static final String STR_COUNTRYBOSS_FIGHT                       = "攻占据点";
	public static final String STR_COUNTRYBOSS_FIRST_INFO                  = "请选择敌军据点进行进攻。战斗胜利可获得国家贡献度。攻陷敌人城池可获得国家资源！";
	/**
	 * Two slots: the resource list on its own line after the first newline, then the count of
	 * remaining defending armies.
	 */
	public static final String STR_COUNTRYBOSS_ASK_INFO                    = "该据点资源:\n%U\n还剩下剩余%U军队驻守";
	public static final String STR_COUNTRYBOSS_FAIL                        = "战斗失败！你被迫撤离敌方据点！请大虾重新再来！";
	public static final String STR_COUNTRYBOSS_QUIT_END                    = "国家攻城已经结束,您的上一场战斗未能获得贡献度，请尽快离开副本！";
	/**
	 * Ten slots in five pairs, one pair per line. Each pair is the current amount, then the
	 * maximum, in the order iron, stone, wood, gold, copper. With 30 of 100 iron, the first two
	 * arguments are 30 and 100; leaving out any value shifts every later one into the wrong line.
	 */
	public static final String STR_COUNTRYBOSS_RESOURCE_INFO               = "战场资源:\n铁矿 %U/%U\n石头 %U/%U\n木材 %U/%U\n黄金 %U/%U\n铜币  %U/%U";
	public static final String STR_COUNTRYBOSS_GET_SCORE                   = "获得%U点国家贡献度。\n";
	/**
	 * Two slots: the stronghold name at the start of the second line, then the number of enemy
	 * armies left, inside a span.
	 */
	public static final String STR_COUNTRYBOSS_BOSS_ASK                    = "你击败了敌人的军队，\n%U据点还剩余/cFFFFFF%U/p 组敌人军队。";
	/**
	 * The one slot precedes the instruction to move to the next stronghold on the second line.
	 */
	public static final String STR_COUNTRYBOSS_BOSS_OVER_ASK               = "你的军队已经成功攻陷敌人城池！\n%U请前往下一个据点继续战斗，你的盟军需要支援！";
	public static final String STR_COUNTRYBOSS_GET_RESOURCE                = "掠夺敌人资源：\n%U\n";
	/**
	 * Three slots on separate lines: the enemy army, then the contribution points, then a third
	 * free-form line.
	 */
	public static final String STR_COUNTRYBOSS_BATTLE_LOG                  = "敌人军队：%U\n获得国家贡献度%U点\n%U";
	public static final String STR_COUNTRYBOSS_QUIT                        = "离开国家攻城";
	public static final String STR_COUNTRYBOSS_QUIT_ASK                    = "你确定要离开国家攻城吗？";
	
	
	public static final String STR_CONG_GET_NEW_PET                        = "恭喜你获得了新宠物";
	public static final String STR_CONGRATULATIONS                         = "恭喜您";
	/**
	 * The level count sits inside the span. STR_CONG_UPDATE_LV2 below has the same layout with a
	 * different wording.
	 */
	public static final String STR_CONG_UPDATE_LV                          = "/c00FF00恭喜你升了%U级/p";
	public static final String STR_CONG_UPDATE_LV2 = "/c00FF00恭喜你升了传奇等级%U级/p";
	
	public static final String STR_CONNECT_START_FAIL = "初始化失败，请检查网络！";
	public static final String STR_CONNECT_START_WAIT = "正在初始化，请稍候重试！";


	public static final String STR_COUNTRY_CREATE_UNION_SUCCESS = "创建势力成功！";
	/**
	 * The slot takes a number of days.
	 */
	public static final String STR_COUNTRY_DATE_COOL = "%U天冷却";
	public static final String STR_COUNTRY_DEAL_ALL_APPLY = "全部成功%U申请！";
	public static final String STR_COUNTRY_DEAL_UNION_APPLY = "成功%U申请！";
	public static final String STR_COUNTRY_DEFEND = "(守)";
	public static final String STR_COUNTRY_DEL_BUILD = "拆除建筑";
	public static final String STR_COUNTRY_DEL_BUILD_ASK = "您确定要拆除%U吗？";
	public static final String STR_COUNTRY_DEL_BUILD_RLESSDO = "您没有权限拆除建筑";
	public static final String STR_COUNTRY_DEL_MENBER = "踢除成员";
	/**
	 * Ends with \n after the question, so anything appended starts on the next line.
	 */
	public static final String STR_COUNTRY_DEL_MENBER_ASK = "您确定要踢除成员%U吗?\n";
	public static final String STR_COUNTRY_DEL_MENBER_SUCCESS = "您已经成功把玩家%U踢出国家！";
	public static final String STR_COUNTRY_DEL_MEN_SUCCESS = "踢出势力成功！";
	public static final String STR_COUNTRY_DONATE_ERROR = "捐赠数据出错";
	public static final String STR_COUNTRY_DONATE_LACK = "捐赠的数量不够，还差%U";
	public static final String STR_COUNTRY_DONATE_MENU = "捐献物资";
	public static final String STR_COUNTRY_DONATE_SUCCESS = "恭喜您捐献成功!当前贡献度为%U";
	public static final String STR_COUNTRY_DOWN_TOWER = "下箭塔";
	public static final String STR_COUNTRY_DOWN_WALL = "下城墙";
	public static final String STR_COUNTRY_DO_MISSION_SUCCESS = "操作任务成功";
	/**
	 * The slot at the start takes the action text. The second line is a fixed span in parentheses.
	 */
	public static final String STR_COUNTRY_ENTER_ASK = "%U是否确定？\n/cFFFF00(援军进入盟国不需要缴纳入境费)/p";
	public static final String STR_COUNTRY_ENTER_ONE_NEED_PAY = "进入该国家需要交纳费用\n";
	public static final String STR_COUNTRY_ENTER_PAY = "入境费用";
	/**
	 * Ends with \n. The words for the team members sit in a span in the middle.
	 */
	public static final String STR_COUNTRY_ENTER_TEAM_NEED_PAY = "队伍进入国家，队长需要为/c00ff00所有队员/p交纳入境费用\n";
	/**
	 * The slot sits inside angle brackets and takes the new tax value.
	 */
	public static final String STR_COUNTRY_ENTER_TWICE_SURE = "该国家入境税已经改为<%U>请您再次确认!";
	public static final String STR_COUNTRY_FIGHT_NOW = "正在开战中";
	/**
	 * Three parts of one message. This constant lists conditions 1 and 2 and ends with \n.
	 * STR_COUNTRY_FIRST_ENTER_INFO2 continues with condition 3 and a blank line, and INFO3
	 * follows. The numbering is literal text spread over the constants, so reordering them breaks
	 * the sequence. The 10-round limit is also literal.
	 */
	public static final String STR_COUNTRY_FIRST_ENTER_INFO = "胜利条件（达到以下条件之一）：\n1. 10回合内攻陷对方皇宫\n2. 10回合内让对方兵力值减少为0\n";
	public static final String STR_COUNTRY_FIRST_ENTER_INFO2 = "3. 10回合内我方皇宫不被攻陷\n\n";
	public static final String STR_COUNTRY_FIRST_ENTER_INFO3 = "你现在的身份是预备军，请先选择可进入的据点。只有正式加入军队后，才能参与国战。将军或将军以上官阶，可通过军权调度军队。";
	public static final String STR_COUNTRY_INSERT_ARMY_SUCCESS = "成功插入军队";
	public static final String STR_COUNTRY_INSUFFICIENT_COND = "条件不足!";
	public static final String STR_COUNTRY_IRON = "铁矿";
	public static final String STR_COUNTRY_ISSIGN_MEM_CHOOSE = "筛选成员";
	public static final String STR_COUNTRY_ISSIGN_MEM_CHOOSE_R = "筛选官阶";
	public static final String STR_COUNTRY_IS_MEMBER = "您已经是该国家的成员!";
	public static final String STR_COUNTRY_LAND = "空余土地";
	public static final String STR_COUNTRY_LEAVE = "离开国家";
	public static final String STR_COUNTRY_LEAVE_ASK = "您确定要离开国家%U吗?\n";
	public static final String STR_COUNTRY_LEAVE_SUCCESS = "您成功离开了国家<%U>";
	public static final String STR_COUNTRY_LEVEL = "国家等级";
	public static final String STR_COUNTRY_MEMBER_MISMATCH = "没有符合条件的成员!";
	public static final String STR_COUNTRY_MEMBER_NUM = "%U人";
	public static final String STR_COUNTRY_MIDDLE_TOWER = "中箭塔";
	public static final String STR_COUNTRY_MISSION_NOT_TO_YOU = "该任务没有指派给您!";
	public static final String STR_COUNTRY_MISSION_POINT = "任务点:%U";
	public static final String STR_COUNTRY_MISSION_PUBLISH = "发布选中任务";
	public static final String STR_COUNTRY_MISSION_RIGHTLESSDO = "您没有权限发布任务";
	public static final String STR_COUNTRY_MONEY1 = "国库黄金";
	public static final String STR_COUNTRY_MONEY3 = "国库铜币";
	public static final String STR_COUNTRY_NOTIFY_ADD = "你成功加入国家%U！";
	public static final String STR_COUNTRY_NOTIFY_QUIT = "你已经被踢出国家！";
	public static final String STR_COUNTRY_NOT_BUILD = "(未建)";
	public static final String STR_COUNTRY_NOW_HAVE = "(现有%U)";
	public static final String STR_COUNTRY_NOW_LEVEL = "(当前%U级)";
	public static final String STR_COUNTRY_OBJ_NULL = "国家对象不存在!";
	public static final String STR_COUNTRY_PALACE = "皇宫";
	public static final String STR_COUNTRY_PRICE_ADUST = "该国家管理员已经调整了税率导致价钱波动,请您重新过目!";
	/**
	 * No slot; the price rule and its example are literal. The example works out as 100 + 100 ×
	 * 80% × 50% = 100 + 40 = 140, and the 40 of tax goes to the treasury. The list gives seven
	 * discount tiers from 100% down to 10%, and the last line says ranks from general upward pay
	 * only the base price.
	 */
	public static final String STR_COUNTRY_PRICE_ADUST_INFO = "国家消费价格：原价+原价×国家税率×折扣=总价\n例：国家税率80%，贵族购买原价100的道具，则 100（原价）+100（原价）×80%（税率）×50%（折扣）=140（总价）其中40作为税收纳入国库\n各阶级折扣：\n非本国民 100%\n普通国民 75%\n本国贵族 50%\n本国领主 20%\n本国子爵 15%\n本国伯爵 10%\n将军以上阶级消费只需支付原价";
	public static final String STR_COUNTRY_PROSPERITY = "国家繁荣度";
	public static final String STR_COUNTRY_QUIT_UNION_ASK = "你确定要退出势力同盟吗？";
	public static final String STR_COUNTRY_QUIT_UNION_SUCCESS = "成功退出势力";
	public static final String STR_COUNTRY_RECALL = "罢免";
	public static final String STR_COUNTRY_RECALL_ASK = "您确定罢免%U吗?";
	public static final String STR_COUNTRY_REFUSE_PAY_SUCCESS = "成功拒绝支付国战资金";
	public static final String STR_COUNTRY_REMAINDER_COOL = "%U冷却";
	public static final String STR_COUNTRY_REMOVE_ARMY_SUCCESS = "成功移出军队";
	/**
	 * A round label with the round number in the slot, ending with a full-width colon.
	 */
	public static final String STR_COUNTRY_REPORT_LIST_ROUND = "第%U回合：";
	public static final String STR_COUNTRY_RESIDUE = "剩余%U";
	public static final String STR_COUNTRY_RESOUTSE_SUCCESS = "恭喜您兑换资源成功!";
	public static final String STR_COUNTRY_RIGHTLESSDO = "您不是国王没有权利操作!";
	public static final String STR_COUNTRY_ROUND_READY_TO_FIGHT = "进入战斗阶段，可以打开军权->视察战况->观战列表参看他人的战斗情况！";
	/**
	 * The spaces line up the attacker and defender columns. Changing the padding moves the header
	 * against any rows printed under it.
	 */
	public static final String STR_COUNTRY_ROUND_TO_FIGHT_INFO = "              攻方   :   守方\n";
	public static final String STR_COUNTRY_SIM = "国";
	public static final String STR_COUNTRY_SOLDIER_APPLY_WAIT = "申请成为士兵成功，请耐心等待处理结果！";
	public static final String STR_COUNTRY_SOLDIER_ATTACK = "兵力值";
	public static final String STR_COUNTRY_SOLDIER_DEL = "踢出军队";
	public static final String STR_COUNTRY_SOLDIER_DEL_ASK = "您确定把玩家%U踢出军队吗？";
	public static final String STR_COUNTRY_SOLDIER_DEL_SUCCESS = "成功把玩家踢出军队！";
	public static final String STR_COUNTRY_STONE = "石材";
	public static final String STR_COUNTRY_STORAGE_GET = "兑换物品";
	/**
	 * Two slots on separate lines: the contribution the item needs, then the player's current
	 * contribution. The question follows on the third line.
	 */
	public static final String STR_COUNTRY_STORAGE_GET_ASK = "该物品需要的贡献度为%U\n你当前拥有的贡献度为%U\n是否继续兑换？";
	public static final String STR_COUNTRY_STORAGE_GET_FAIL = "你的贡献度不够,需要%U贡献度!";
	public static final String STR_COUNTRY_STORAGE_SUPER_LIMIT = "输入的数量大于物品的数量!";
	public static final String STR_COUNTRY_UNION = "盟国";
	public static final String STR_COUNTRY_UNION_APPLY_NOW = "正在申请";
	public static final String STR_COUNTRY_UNION_APPLY_SUCCESS = "申请援军成功，请耐心等候对方处理结果！";
	public static final String STR_COUNTRY_UNION_CHANGE_SUCCESS = "成功转让势力！";
	public static final String STR_COUNTRY_UNION_DEL_MEN_ASK = "你确定要把【%U】踢出势力吗？";
	public static final String STR_COUNTRY_UNION_OWNER = "盟主";
	public static final String STR_COUNTRY_UNION_STATUS_NORMAL = "正常";
	public static final String STR_COUNTRY_UNION_STATUS_PROTECT = "保护";
	public static final String STR_COUNTRY_UNION_STATUS_TEST = "演习";
	public static final String STR_COUNTRY_UNION_STATUS_WAR = "国战";
	public static final String STR_COUNTRY_UP_TOWER = "上箭塔";
	public static final String STR_COUNTRY_UP_WALL = "上城墙";
	public static final String STR_COUNTRY_USE_BOOK_SUCCESS = "使用指令书成功!";
	public static final String STR_COUNTRY_USE_COMMAND_SUCCESS = "使用计谋%U成功";
	public static final String STR_COUNTRY_WAR = "国家战争";
	public static final String STR_COUNTRY_WAR_ADD_ARMY_INFO = "你已成功加入%U的军队，请耐心等候所有军队准备完成，国战即将开始！";
	public static final String STR_COUNTRY_WAR_AGREE_INVITE = "同意邀请";
	public static final String STR_COUNTRY_WAR_AGREE_PAY = "同意支付资金";
	public static final String STR_COUNTRY_WAR_ASSAULT = "进攻";
	/**
	 * Two slots around a literal vs line: attacker first, then defender, and the text ends with
	 * \n.
	 */
	public static final String STR_COUNTRY_WAR_ATTACK = "%U(攻)\nvs\n%U(守)\n";
	public static final String STR_COUNTRY_WAR_DECLARE = "国家宣战";
	/**
	 * Four slots: the army cost and the book cost, each in a span, then the target country name
	 * inside brackets, then the action word at the end.
	 */
	public static final String STR_COUNTRY_WAR_DECLARE_INFO = "需要消耗/cFFFF00军力值%U/p\n 需要消耗/cFFFF00指令书%U/p\n您确定向/cFFFF00【%U】/p国家%U吗？";
	/**
	 * Four slots on the first two lines: the declaring country and its level, then two fund
	 * amounts, each in its own span. Everything after that is fixed, including the 48 hours and
	 * the 50%, 30% and 15% penalties.
	 */
	public static final String STR_COUNTRY_WAR_DEC_INFO = "%U(%U级)对你宣战：\n国战资金：/cFFFF00%U/p  /cc45712%U/p\n你可以选择支付与敌国相同的国战资金，国战胜利方将可以赢取所有国战资金。\n如果你拒绝支付，在国战胜利后仍可赢取对方的国战资金，战争资金由国库扣除。\n但如果国战失败，你的国家将受到以下惩罚：\n1. 任意建筑被降低一个等级\n2. 受到对手警告，持续48小时\n3. 现有军力值减少50%，繁荣度下降当前等级上限的30%\n4. 失去国库15%的资金和材料";
	public static final String STR_COUNTRY_WAR_DEL_ARMY = "踢出军队";
	public static final String STR_COUNTRY_WAR_DEL_ARMY_ASK = "您确定要踢出军队【/c00FF00%U/p】吗？";

	// User-facing message strings.

	
	public static final String STR_COUNTRY_WAR_ENTER_FAIL = "进入国战初始化失败！";

	public static final String STR_COUNTRY_WAR_LOW = "国战资金不能小于0";
	/**
	 * Three slots: two amounts in spans, then the defender's answer after \n.
	 * STR_COUNTRY_WAR_INFO_APPEND2 below differs only in its leading label.
	 */
	public static final String STR_COUNTRY_WAR_INFO_APPEND = "对赌金：/cFFFF00%U/p  /cc45712%U/p\n防守方应答：%U";

	public static final String STR_COUNTRY_WAR_INFO_APPEND2 = "国战资金：/cFFFF00%U/p  /cc45712%U/p\n防守方应答：%U";
	/**
	 * The status lines here end with \n so they can be stacked. STR_COUNTRY_WAR_TIME below follows
	 * the same rule with one slot.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_WAR = "国战模式：正式\n";
	public static final String STR_COUNTRY_WAR_STATUS_TEST = "国战模式：演习\n";
	public static final String STR_COUNTRY_WAR_TIME = "时间：%U\n";
	public static final String STR_COUNTRY_WAR_STATUS_NORMAL = "并无参与任何国战";
	public static final String STR_COUNTRY_WAR_STATUS_APPLY = "该国家处于申请中状态";
	public static final String STR_COUNTRY_WAR_STATUS_PROTECT = "在国家战争中被击败，处于系统保护状态中，暂时不会受到攻击。";
	/**
	 * The whole sentence is in one span, and the 10-second figure is literal.
	 */
	public static final String STR_COUNTRY_WAR_NOTICE = "/c00FF00距离战斗时间不到10秒，请各位玩家做好准备！/p";
	public static final String STR_COUNTRY_WAR_OPEN_TOUCH_BUILD = "目前您还没办法%U";
	public static final String STR_COUNTRY_WAR_TEST = "国战演习";
	public static final String STR_COUNTRY_WAR_REAL = "正式宣战";
	public static final String STR_COUNTRY_WAR_QUIT = "离开战场";
	public static final String STR_COUNTRY_WAR_PUNISH = "执行惩罚";
	public static final String STR_COUNTRY_WAR_REFUSE_PAY = "拒绝支付资金";
	public static final String STR_COUNTRY_WAR_REFUSE_INVITE = "拒绝邀请";
	/**
	 * Two slots: the name of the inviting country, then its level inside the parentheses.
	 */
	public static final String STR_COUNTRY_WAR_TEST_DEC_INFO = "%U(%U级)邀请你的国家进行国战练习。\n国战练习仅为国家演练使用，不会损耗任何国家资源和建筑。";
	public static final String STR_COUNTRY_WAR_QUIT_ASK = "您确定要离开国战战场吗？";
	public static final String STR_COUNTRY_WAR_TEST_QUIT_ASK = "您确定要离开观看模式吗？";
	/**
	 * Two slots: the target country in brackets near the start, and the remaining time at the very
	 * end. The four punishments, the 48 hours and the 2-hour deadline are literal.
	 */
	public static final String STR_COUNTRY_WAR_PUNISH_INFO = "你可以对 【%U】国 执行以下所有惩罚：\n1.降低对方建筑一个等级\n2.发送警告信息给对方所有国民，信息持续保留48小时\n3.减少敌军军力值50%，降低对方繁荣度上限的30%繁荣值\n4.掠夺对方国库15%的资金和材料\n请在国战结束后2小时内选择惩罚，否则视为放弃。\n(有效剩余时间%U)";
	public static final String STR_COUNTRY_WAR_GARRISON = "驻守";
	public static final String STR_COUNTRY_WAR_REMOVE_ARMY = "移出军队";
	public static final String STR_COUNTRY_WAR_REMOVE_ARMY_ASK = "您确定要移出军队【/c00FF00%U/p】吗？";
	public static final String STR_COUNTRY_WAR_DEL_ARMY_SUCCESS = "成功踢出军队";
	public static final String STR_COUNTRY_WAR_PUNISH_SUCCESS = "执行惩罚成功！";
	public static final String STR_COUNTRY_WAR_VIEW_WAR = "观看模式中";
	public static final String STR_COUNTRY_WAR_REACH_TIME_WAIT = "时间到请等待";
	public static final String STR_COUNTRY_WAR_ROUND_READY = "准备";
	public static final String STR_COUNTRY_WAR_ROUND_FIGHT = "战斗";
	public static final String STR_COUNTRY_WAR_ROUND_NUM = "回合数:%U";
	public static final String STR_COUNTRY_WAR_ROUND_NULL = "未知";
	public static final String STR_COUNTRY_WAR_ROUND_REPORT = "第%U回合战报";
	public static final String STR_COUNTRY_WAR_REAL_SUCCESS = "正式宣战成功";
	public static final String STR_COUNTRY_WAR_TEST_SUCCESS = "演习宣战成功";
	public static final String STR_COUNTRY_WAR_END = "国战已经结束！";
	/**
	 * STR_COUNTRY_WAR_TYEP_MONEY, _BUILD and _XXX are the three answer labels, agreeing to pay,
	 * refusing to pay and not yet deciding, as their texts read.
	 */
	public static final String STR_COUNTRY_WAR_TYEP_MONEY = "同意支付";
	public static final String STR_COUNTRY_WAR_TYEP_BUILD = "拒绝支付";
	public static final String STR_COUNTRY_WAR_TYEP_XXX = "未决定支付";
	public static final String STR_COUNTRY_WOOD = "木材";
	
	public static final String STR_CREATE_FAIL = "创建失败,数组越界";
	public static final String STR_CREATE_GAMEUI_FAIL = "创建游戏设定UI失败!";
	public static final String STR_CREATE_COUNTRY = "创建国家";
	public static final String STR_DONATION = "捐赠物资";
	public static final String STR_ESCORT_MISSION_QUIT = "退出任务";
	public static final String STR_ESCORT_MISSION_QUIT_SUCCESS = "成功退出任务，押金不退还。";
	public static final String STR_ESCORT_MISSION_QUIT_ASK = "您确定要退出任务吗，押金不会退还。";
	public static final String STR_ESCORT_MISSION_TEAM = "任务队伍";
	public static final String STR_ESCORT_MISSION_FAIL = "任务失败!";
	public static final String STR_ESCORT_MISSION_SUCCESS = "任务成功";
	/**
	 * Begins with a comma and ends with \n, so it finishes a sentence started by another string.
	 */
	public static final String STR_ESCORT_MISSION_SUCCESS_INFO = ",请留意任务邮箱的奖励邮件!\n";
	public static final String STR_ESCORT_MISSION_END = "任务结束";
	public static final String STR_ESCORT_MISSION = "押镖任务";
	public static final String STR_ESCORT_ATTACK_MISSION = "攻击任务";
	/**
	 * One slot for the deposit amount, in the middle of the second line. The next sentence follows
	 * it with no separator.
	 */
	public static final String STR_ESCORT_ATTACK_MISSION_INFO = "你确定要攻击这玩家吗？他正在进行副本任务。如果你成功击败他们，你将获得他们任务奖励中的一部分。\n如果确定，需要提交压金：%U如果攻击失败，将扣除所有押金。如果攻击成功，押金将随奖励一同发送至你邮箱。";
	public static final String STR_CUTOFF_PROXY_WAIT = "切换代理(%U),请耐心等候...";
	/**
	 * The last line ends with two slots separated only by a literal noun, so each argument must
	 * carry whatever spacing it needs.
	 */
	public static final String STR_CREATE_UNION_INFO = "您的国家并不属于任何势力。您可以创建自己的势力，或者通过“其它势力”选择一个适合自己的势力加入。（加入势力需要国家等级达到5级或以上）\n\n创建势力需国家国库支付：（国家等级8级或以上）\n%U指令书%U";
	public static final String STR_EQUIP_BAG_BIG_PANEL_NULL = "背包操作容器不存在!";
	public static final String STR_DATE = "日期";
	public static final String STR_DO_OPEN_DIAMOND = "开通蓝钻";
	public static final String STR_DO_OPEN_VIP = "开通VIP";
	public static final String STR_DO_SUCCESS = "操作成功!";
	public static final String STR_EMAIL_TITLE = "邮件标题";
	public static final String STR_EQUIP_IDENTIFY = "装备鉴定";
	public static final String STR_CU = "铜";
	public static final String STR_CP_POINT = "属性点";
	public static final String STR_DEL_ROLE = "删除角色";
	public static final String STR_DEL = "删除";
	public static final String STR_ERROR_JUMP_SHOP_ASK = "%U是否进入商店购买?";
	public static final String STR_ENEMY = "敌方";
	public static final String STR_ENEMY_STATUS = "敌情";
	public static final String STR_EQUIP_COMPARE = "装备比较";
	public static final String STR_EQUIP = "装备";
	/**
	 * Two slots: a message, then an error code after the comma.
	 */
	public static final String STR_ERROR_CODE_INFO = "%U,错误码%U";
	public static final String STR_ERROR_CHAR = "不能输入非法字符";
	public static final String STR_ENTRY_CITY = "进入个人城市";
	public static final String STR_ENTRY_PHOTO = "进入拍照";
	public static final String STR_ENRY_ATTACK = "进入攻击";
	public static final String STR_ENSURE_COMPOSITE = "确认合成";
	/**
	 * Two slots: the list of materials on the second line, then a closing note after a blank line.
	 */
	public static final String STR_ENSURE_COMPOSITE_INFO = "确认使用以下：\n%U\n\n合成后作为材料的宠物将会消失，不可返还。\n%U";
	public static final String STR_ENTER_WORLD_SHOP = "进入商城";
	public static final String STR_ENTER_FIGHT = "进入战斗";
	public static final String STR_ENTER_CITY = "可直接进入城市";
	public static final String STR_ENTER_COUNTRY = "进入国家";
	/**
	 * Two slots: the monster level, then the number of groups left. STR_TEAMBOSS_CONTINUE_ASK_INFO
	 * ends with the same two lines.
	 */
	public static final String STR_DO_FIGHT_INFO = "此处的怪物等级为%U级\n还剩下%U组怪物";
	public static final String STR_DIALOGUE = "对话:";
	public static final String STR_DETAIL = "详细";
	public static final String STR_DEL_FRIEND = "删除好友";
	public static final String STR_DEL_PHOTO = "删除照片";
	public static final String STR_DEL_TEAM_SUCCEE = "成功解散队伍!";
	public static final String STR_DEL_Team_IS_MEMBER = "你不是队长不能解散队伍!";
	public static final String STR_DEL_FRIEND_SUCCEE = "删除好友成功！";
	public static final String STR_DEL_PET = "放生宠物";
	/**
	 * Same text as STR_PHOTO_COMMENT_INFO further down, with one slot for the owner's name.
	 */
	public static final String STR_DEL_PHOTO_SAY_COMMENT_INFO = "%U的评论";
	public static final String STR_DEL_MASTER_SUCCEE = "解除师徒成功";
	public static final String STR_DEL_MASTER_ASK_CON = "您确定和%U解除师徒关系吗？";
	public static final String STR_DEDUCT = "扣除";
	/**
	 * The slot holds the day count. STR_HOUR and STR_MINUTE further down follow the same pattern
	 * with other units.
	 */
	public static final String STR_DAY = "%U天";
	public static final String STR_CROSS_POSITION = "(跨职)";
	public static final String STR_ENTER_USERNAME = "请输入账号";
	public static final String STR_ENTER_PASSWORD = "请输入密码";
	public static final String STR_ENTER_PASSWORD_AGAIN = "请输入新密码";
	public static final String STR_ENTER_NEW_PASSWORD_NULL = "新密码不能为空";
	public static final String STR_ENTER_EMAIL_OR_PHONE = "请输入绑定手机号码或邮箱地址";
	public static final String STR_ENTER_EMAIL = "请输入邮箱地址";
	public static final String STR_EMAIL = "邮件";
	public static final String STR_EMPLOY = "雇佣";
	public static final String STR_DURABLE = "耐久";
	public static final String STR_DROP = "丢弃";
	public static final String STR_DOWN_SHOP = "下架";
	public static final String STR_DO_SEE_PLAYER_NOT_ONLINE = "对方不在线不能查看信息!";
	public static final String STR_DISMISS = "解散";
	public static final String STR_DISAGREE_APPLY = "拒绝申请";
	public static final String STR_DEL_EQUIP = "丢弃装备";
	public static final String STR_DEL_EQUIP_ASK = "您确定要丢弃%U吗?";
	/**
	 * The 15 minutes is literal. The text ends with \n, so a cost line can be appended.
	 */
	public static final String STR_DEL_RANDOM_MISSION_ASK = "放弃挑战任务需要等待15分钟才可重新接收\n(使用金叶可以马上刷新)\n";
	public static final String STR_DEL_PET_ASK = "您确定要放生%U吗?";
	public static final String STR_EQUIP_DEL_EQUIP = "已装备物品不能丢弃,请先卸下装备！";
	public static final String STR_EQUIP_INTEGRAL = "装备分解";
	public static final String STR_EQUIP_INDENTIFY_RESIDUE = "剩余卷轴/cFFFF00%U个/p\n";
	public static final String STR_EQUIP_BIND = "装备绑定";
	/**
	 * Begins with \n and puts the whole hint in parentheses, so it can be appended after an equip
	 * message.
	 */
	public static final String STR_EQUIP_THIS_BEFORE = "\n(请先装备1把单手武器，再装备副手)";
	
	public static final String STR_ESCORT_MOVE_IS_MEMBER = "队员不能操作移动指令!";
	public static final String STR_ESCORT_MOVE_COOL = "移动CD冷却时间中,请耐心等候!";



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
	 * Three literals joined with + still form one compile-time constant. Each part except the last
	 * ends with \n, which gives three lines.
	 */
	public static final String STR_GAME_HELP = "客服联系方式：可通过游戏内－系统－联系客服。与客服进行邮件沟通。客服会在每日工作时间段内，通过客服邮件回答你的问题。\n"
			+ "邮箱:service@mail.example\n" + "客服电话：000-00000000";

	public static final String STR_GAME_INFODATA_LIST = "游戏攻略";

	public static final String STR_GAME_SET = "游戏设置";

	public static final String STR_GAME_SETTING = "游戏设定";

	public static final String STR_GAME_SETTING_ASK = "您确定要这样设置吗?\n";

	/**
	 * The slot for the stone count is inside the first span. The VIP note sits on its own line in
	 * a second span.
	 */
	public static final String STR_GAMEUPGRADE_JUMPMAP_ASK = "传送到该地图需要消耗传送石/cFF0000%U/p个，是否确认?\n/c00ff00(注：VIP不消耗传送石。)/p";

	public static final String STR_GAMEUPGRADE_LOCK_EXP = "解锁等级%U级";

	public static final String STR_GAMEWORLD_BIND_PHONE = "您绑定的手机号码是";

	public static final String STR_GAMEWORLD_BIND_EMAIL = "您绑定的邮箱是";

	/**
	 * The slot comes first and a fixed reminder follows.
	 */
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
	 * Two slots: the quantity supplied, then what was received for it.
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

	/**
	 * The slot takes the stock count, and the unit word follows it. STR_ITEM_MAXBUY_INFO further
	 * down has the same shape for the purchase limit.
	 */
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

	public static final String STR_GUIDE_NPC_TOUCH = "试下碰一下旁边的/c00ff00npc/p,他头上的 /i03020 表示有任务需要你来完成。";

	/**
	 * Begins with \n and puts the whole note in a span, suited to being appended to guide text.
	 */
	public static final String STR_GUIDE_CONTINUE_TOUCH = "\n/cffff00(触屏继续)/p";

	/**
	 * STR_INTEGRAL_INFO, STR_INTEGRAL_SKYARENA_INFO and STR_INTEGRAL_ARENA_INFO each put the score
	 * straight after the label, with no separator.
	 */
	public static final String STR_INTEGRAL_INFO = "荣誉积分%U";

	public static final String STR_INTEGRAL_SKYARENA_INFO = "天空挑战积分%U";

	public static final String STR_INTEGRAL_ARENA_INFO = "竞技积分%U";

	public static final String STR_INTEGRAL_NO_ITEM = "请先将需要分解的装备放入分解栏！";

	public static final String STR_INTEGRAL_BUY_NUM_NULL = "物品数量不能小于1！";

	public static final String STR_INTEGRAL_BUY_SUCCESS = "积分兑换物品成功！";

	/**
	 * Three slots: the cost on the first line, then the item name and the quantity on either side
	 * of the literal x.
	 */
	public static final String STR_INTEGRAL_BUY_ASK = "需要消耗%U\n你确定要兑换物品%U x %U 吗？";

	public static final String STR_FUNCTION_NOT_OPEN = "该功能暂未开放！";

	public static final String STR_EXP = "经验:%U";

	public static final String STR_HOUR = "%U小时";

	/**
	 * Fixed zero text with no slot, unlike STR_MINUTE, which takes a count.
	 */
	public static final String STR_HAVE_NO_TIME = "0分钟";

	/**
	 * A magnitude template: the slot takes a number already divided by 10^8. STR_TEN_THOUSAND and
	 * STR_THOUSAND do the same for 10^4 and 10^3. For example, showing 250,000 with
	 * STR_TEN_THOUSAND puts 25 in the slot.
	 */
	public static final String STR_HUNDRED_MILLION = "%U亿";

	public static final String STR_EXIT_SEE_BATTLE = "退出观战";

	public static final String STR_FIGHTON = "继续战斗";

	public static final String STR_GEM = "宝石";

	public static final String STR_GRADE = "品质";

	public static final String STR_GET_ACHIEVE = "获得成就称号:%U";

	public static final String STR_GET_ACHIEVE_PAY_ASK = "您目前还不可以领取充值成就，是否要进行充值？";

	public static final String STR_GET_ALL_REWARD = "领取全部奖励";

	/**
	 * Ends with \n, so several buff lines can be concatenated.
	 */
	public static final String STR_GET_BUFFER_INFO = "获得BUFF%U\n";

	public static final String STR_HAVE_NOT_BUFFER = "身上没有BUFF效果！";

	public static final String STR_GET_CODE = "领取码";

	/**
	 * Three fixed lines. The double-points rule is literal text.
	 */
	public static final String STR_GET_FIRST_INFO = "请选择进攻怪物军团！\n击败副本内的怪物可获得荣誉积分，荣誉积分可兑换各种道具装备。\n在副本时间结束之前杀死所有怪物，即可获得2倍荣誉积分！";

	/**
	 * Begins with \n, so it is appended after another reward line. The slot takes the copper
	 * amount.
	 */
	public static final String STR_GET_MONEY3 = "\n获得%U铜币";

	/**
	 * Two slots: the remaining wait time, then the refresh price inside a span.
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
	 * The 25% is literal, and there is no slot.
	 */
	public static final String STR_HP_UNDER_QUARTER = "HP低于25%";

	public static final String STR_HTTP_TRY_OPEN_WAIT = "尝试连接2,请耐心等候...";

	public static final String STR_IDENTIFY_RESULT = "鉴定结果";

	/**
	 * The slot comes first, then a marked-up question and a parenthesised note.
	 */
	public static final String STR_INDENTIFY_RESULT_NEW_ASK = "%U/cFF0000确认要替换属性吗？/p(继续鉴定不会替换原有属性)";

	public static final String STR_INDENTIFY_RESULT_RESULT = "鉴定结果";

	public static final String STR_ID_NULL = "没有此ID";

	public static final String STR_IMG_CHECK_LOGIN = "验证码验证";

	public static final String STR_IMG_CHECK_LOGIN_INFO = "请输入上图所示验证码:";

	public static final String STR_INFODATA_RANK_LIST_CLOSE = "排行榜暂时关闭!";

	public static final String STR_INFODATA_RANK_LIST_SUB_NULL = "该排行榜没有子类型可以选择！";

	public static final String STR_INFO_COUNTRY_APPLY = "申请入国发送成功，请等待国王确认！";

	/**
	 * The slot takes the name of the invited player.
	 */
	public static final String STR_INIVITE_TEAM = "你已经向%U发出组队邀请";

	public static final String STR_INIVITE_TEAM_IS_MEMBER = "你不是队长不能邀请别人入队!";

	public static final String STR_INIVITE_TEAM_OTHER_PLAYER = "对方已经有队伍了!";

	public static final String STR_ITEM_ATK_TIME = "攻击次数:%U次";

	public static final String STR_ITEM_ATTACK = "(镶嵌%U)";

	/**
	 * The slot sits after the second newline and takes the current gem attributes.
	 */
	public static final String STR_ITEM_ATTACK_ASK = "您确定要进行镶嵌吗？\n当前宝石属性:\n%U";



	public static final String STR_ITEM_ATTACK_FAIL="镶嵌破损";
	public static final String STR_ITEM_ATTACK_NEXT_RATE="下次镶嵌成功率";
	public static final String STR_ITEM_ATTACK_RATE="成功率";
	public static final String STR_ITEM_AUTO_BIND="自动绑定";
	public static final String STR_ITEM_BIND_ASK="是否绑定物品%U？";
	/**
	 * Two slots: the effect index, then its value after the colon.
	 */
	public static final String STR_ITEM_BIND_POWER="绑定效果%U:%U";
	/**
	 * The slot holds the item name. The text ends with \n, so the bound attributes can be listed
	 * below it.
	 */
	public static final String STR_ITEM_BIND_SUCCESS="%U已成功绑定！\n获得绑定属性：\n";

	public static final String STR_ITEM_CAN_IDENTIFY="可鉴定";
	public static final String STR_ITEM_COMPOSE_SKILL="合成技能";
	/**
	 * The item comparison labels from here to STR_ITEM_COM_REQ_LV each take one value after a
	 * colon. STR_ITEM_COM_ATK_MIN uses a full-width colon.
	 */
	public static final String STR_ITEM_COM_AREA="范围:%U";
	public static final String STR_ITEM_COM_ATK="攻击:%U";
	public static final String STR_ITEM_COM_ATK_MIN="攻击伤害：%U";
	public static final String STR_ITEM_COM_ATK_TIME="攻击次数:%U";
	public static final String STR_ITEM_COM_ATTACK_POWER="镶嵌效果:%U";
	public static final String STR_ITEM_COM_DEF_AGI="穿刺护甲:%U";
	public static final String STR_ITEM_COM_DEF_MAG="魔法护甲:%U";
	public static final String STR_ITEM_COM_DEF_STR="劈砍护甲:%U";
	public static final String STR_ITEM_COM_DURA="耐久:%U";
	public static final String STR_ITEM_COM_HIT_RATE="武器命中率:%U";
	public static final String STR_ITEM_COM_LAST_ROUND="持续回合:%U";
	public static final String STR_ITEM_COM_REQ_LV="等级:%U";
	public static final String STR_ITEM_DEDICATED="专用";
	public static final String STR_ITEM_ENTER_SHOP_ASK="%U\n是否进入商店购买?";
	/**
	 * Ends with a colon and no slot, so whatever follows is joined directly.
	 * STR_ITEM_GET_VIP_AGING has the same form.
	 */
	public static final String STR_ITEM_GET_AGING="时效:";
	public static final String STR_ITEM_GET_ATTACK_INFO1="您当前镶嵌的装备：%U";
	public static final String STR_ITEM_GET_ATTACK_INFO2="\n请选择您要镶嵌的宝石%U";
	public static final String STR_ITEM_GET_DEF_AGI="穿刺%U";
	public static final String STR_ITEM_GET_DEF_ARMOR="护甲:%U";
	public static final String STR_ITEM_GET_DEF_MAG="魔法%U";
	public static final String STR_ITEM_GET_DEF_STR="劈砍%U";
	public static final String STR_ITEM_GET_INACTIVE="未激活";
	public static final String STR_ITEM_GET_LAST_ROUND="持续%U回合";
	public static final String STR_ITEM_GET_PAST_DUE="已过期";
	/**
	 * Requirement labels that put the number before the attribute name, unlike the shortfall lines
	 * further down.
	 */
	public static final String STR_ITEM_GET_REQ_AGI="%U敏捷";
	public static final String STR_ITEM_GET_REQ_CON="%U体质";
	public static final String STR_ITEM_GET_REQ_ILT="%U智力";
	public static final String STR_ITEM_GET_REQ_STR="%U力量";
	public static final String STR_ITEM_GET_REQ_WIS="%U感知";
	public static final String STR_ITEM_GET_VIP_AGING="VIP期限:";
	public static final String STR_ITEM_HAS_BIND="已绑定";
	public static final String STR_ITEM_HIT_RATE="命中:%U";
	public static final String STR_ITEM_INTEGRAL_CANCEL="取下分解";
	public static final String STR_ITEM_INTEGRAL_SURE="放入分解";
	public static final String STR_ITEM_LEVEL="等级%U";
	public static final String STR_ITEM_MAXBUY_INFO="限购：%U个";
	public static final String STR_ITEM_NEED_BIND="(需绑定)";
	public static final String STR_ITEM_NO_BIND="不绑定";
	public static final String STR_ITEM_ONE_KEY_RECOVERY="一键恢复";
	public static final String STR_ITEM_ONE_KEY_RECOVERY_INFO="自动使用背包回复药,回复生命。";
	/**
	 * Two slots: the effect index, then the value, the same layout as STR_ITEM_BIND_POWER.
	 */
	public static final String STR_ITEM_POWER="效果%U:%U";
	/**
	 * Each shortfall line from here to STR_ITEM_REQ_WIS ends with \n, so several can be
	 * concatenated into one notice. The slot takes the missing amount.
	 */
	public static final String STR_ITEM_REQ_AGI="敏捷不够:还差%U点\n";
	public static final String STR_ITEM_REQ_CON="体质不够:还差%U点\n";
	public static final String STR_ITEM_REQ_ILT="智力不够:还差%U点\n";
	public static final String STR_ITEM_REQ_LEVEL="等级不够:还差%U级\n";
	public static final String STR_ITEM_REQ_STR="力量不够:还差%U点\n";
	public static final String STR_ITEM_REQ_WIS="感知不够:还差%U点\n";
	public static final String STR_ITEM_SET_EFFECT="套装效果:";
	/**
	 * Two slots: the piece count, then the set effect for that count.
	 */
	public static final String STR_ITEM_SET_NUM="%U件：%U";
	public static final String STR_ITEM_SHOW="道具提示";
	public static final String STR_ITEM_STAR="传统升星";
	/**
	 * The STR_ITEM_STAR_ before-and-after lines share one layout: old value, arrow, new value,
	 * then a space and \n. Each takes two slots in that order, and the lines can be concatenated
	 * in any sequence.
	 */
	public static final String STR_ITEM_STAR_ATK="攻击: %U -> %U \n";
	public static final String STR_ITEM_STAR_BIND="绑定后";
	public static final String STR_ITEM_STAR_BINDPOWER1="绑定效果1: %U -> %U \n";
	public static final String STR_ITEM_STAR_BINDPOWER2="绑定效果2: %U -> %U \n";
	/**
	 * A leading space and a trailing \n, so it can be appended to a before-and-after line.
	 */
	public static final String STR_ITEM_STAR_BIND_ACTIVATE=" (绑定激活)\n";
	public static final String STR_ITEM_STAR_BIND_ADD=" (绑定升星)\n";
	public static final String STR_ITEM_STAR_CHANGE="性质变化如下:\n";
	/**
	 * The count slot sits inside a span, and the text ends with a space and \n.
	 */
	public static final String STR_ITEM_STAR_COUNT="剩余装备升星卷轴: /cFFFF00%U/p 个 \n";
	public static final String STR_ITEM_STAR_DEF_AGI="穿刺护甲: %U -> %U \n";
	public static final String STR_ITEM_STAR_DEF_MAG="魔法护甲: %U -> %U \n";
	public static final String STR_ITEM_STAR_DEF_STR="劈砍护甲: %U -> %U \n";
	public static final String STR_ITEM_STAR_FAIL="装备/cff0000升星失败/p！\n";
	public static final String STR_ITEM_STAR_NULL="没有升星卷轴";
	/**
	 * Uses a double-dash arrow, unlike the single-dash lines around it. It takes the old and new
	 * star level.
	 */
	public static final String STR_ITEM_STAR_NUM="升星：%U --> %U \n";
	public static final String STR_ITEM_STAR_POWERVALUE1="效果1: %U -> %U \n";
	public static final String STR_ITEM_STAR_POWERVALUE2="效果2: %U -> %U \n";
	public static final String STR_ITEM_STAR_POWERVALUE3="效果3: %U -> %U \n";
	public static final String STR_ITEM_STAR_SUCCEE="装备/c00ff00升星成功/p！\n";
	/**
	 * The slot is followed by a literal % inside the span, so only the number is passed. A 60
	 * percent rate puts 60 in the slot.
	 */
	public static final String STR_ITEM_STAR_USE_INFO="成功率 /cFFFF00%U%/p,升星失败不影响现有属性。";
	/**
	 * Begins with a comma, so it continues an earlier sentence. The slot takes the saved amount.
	 */
	public static final String STR_ITEM_USE_SAVE=",节省%U";
	public static final String STR_ITME_CHANGE_PRICE="调整单价";
	public static final String STR_JOB="职业";

	public static final String STR_JOINCOUNTRYHANDLE="申请入国";

	public static final String STR_JOINTEAM="你已经向%U发出申请入队";

	public static final String STR_JOINTEAM_IS_PLAYER_TEAM="你已经在队伍中!";

	public static final String STR_KEY="按键版";
	public static final String STR_KEY_ADD_SP="按/c0000ff方向键/p操作加点";
	public static final String STR_KEY_ADD_SP_SURE="按/c0000ff5键/中心键/p确认加点";
	public static final String STR_KEY_ADD_SP_SURE_LEFT="按/c0000ff左键/中心键/p确认加点";
	public static final String STR_KEY_SPRITE_GUIDE="助手";
	public static final String STR_KEY_SURE="(按5键/中心键操作)";
	public static final String STR_KICK="踢人";

	public static final String STR_KICK_OUT="解雇";
	public static final String STR_KICK_TEAM_IS_MEMBER="你不是队长不能踢人!";

	public static final String STR_KICK_TEAM_MEMBER_SUCCEE="成功踢除队员";

	public static final String STR_KID="小子";

	public static final String STR_KILL="击杀";
	public static final String STR_KILL_COUNT="杀怪数";

	public static final String STR_KIND="种类";

	/**
	 * The 200% cap and the 24 hours are literal text, and nothing in this class enforces them.
	 */
	public static final String STR_KING_COMMAND_COUNT_EXPLAIN = "国家通过任务获得的繁荣度，会根据您输入的指令书数量获得提升，最多可提升200%。增幅效果维持24小时。";
	public static final String STR_KING_COMMAND_COUNT_INFO = "请输入指令书数量(数字)";
	/**
	 * States the accepted range of 10 to 100 as text. No bounds check is made here.
	 */
	public static final String STR_KING_COMMAND_COUNT_INFO_ER = "请输入 10-100 之间的指令书数量。";
	/**
	 * The slot is followed by a literal % inside the span, so only the number is passed.
	 */
	public static final String STR_KING_COMMAND_USE_SUCCESS = "您已成功使用“繁荣增幅”指令。您的国家通过任务可获得的繁荣度将提高/c00FF00%U%/p。效果维持24小时。";

	public static final String STR_LAND_LOAD="正在登录...";

	public static final String STR_LAST_PAGE="已到尾页！";

	public static final String STR_LEADER="队长";
	public static final String STR_LEARN_BEGIN="开始学习";
	public static final String STR_LEARN_SKILL_LV="学习%U级";
	public static final String STR_LEARN_SKILL_LV_SUCCESS="恭喜您成功学习%U级";

	public static final String STR_LEAVE="离开";
	public static final String STR_LEAVE_TEAM="离开队伍";

	public static final String STR_LEAVE_TEAM_INFO="%U已经离开%U的队伍";

	public static final String STR_LEAVE_TEAM_NOT_ON_TEAM="你不在队伍中无需离开!";

	public static final String STR_LEAVE_TEAM_SUCCEE="成功离开队伍!";
	public static final String STR_LEVEL="等级";
	public static final String STR_LIST_ALL="全部";

	public static final String STR_LIST_DESC_NOT_ONLINE="离线";
	public static final String STR_LIST_DESC_PARTNER="伴侣";
	public static final String STR_LIST_DESC_RELATION_MASTER="师父";
	public static final String STR_LIST_DESC_RELATION_PRENTICE="徒弟";

	public static final String STR_LIST_NULL="无";

	public static final String STR_LOAD="加载中...";

	public static final String STR_LOADING="加载数据...";

	public static final String STR_LOAD_ROLE="加载角色...";

	
	
	public static final String STR_LOTTERY_DRAW_COUNT_OVER = "你今天的试手气次数用完了。";
	/**
	 * Built from four literals joined with +. Five slots in order: two together on the second line
	 * before the parenthesised note, then the gold, gold-leaf and copper amounts on the last line,
	 * each in its own span.
	 */
	public static final String STR_LOTTERY_DRAW_FREE_FIR_INFO = "你可以免费试手气\n"
		+ "%U%U(系统将自动保留中奖号码，试多几次手气，中奖几率更大)\n"
		+ "当日号码最大的玩家和幸运号玩家可各得一份当日大奖，奖金平分。\n\n"
		+ "现有： /cFFFF00黄金%U/p  /c9acaff金叶%U/p  /cc45712铜币%U/p";

	public static final String STR_LOTTERY_DRAW_FREE_NEED = "你可以免费再试试手气";
	public static final String STR_LOTTERY_DRAW_FREE_TITLE = "试试手气";
	public static final String STR_LOTTERY_DRAW_MONEY2_TITLE = "试试手气(使用金叶)";
	public static final String STR_LOTTERY_DRAW_MONEY3_TITLE = "试试手气(使用铜币)";
	/**
	 * Seven slots: the player's number inside a span, three on the second line separated by
	 * spaces, then the three currency amounts on the last line.
	 */
	public static final String STR_LOTTERY_DRAW_MONEY_INFO = 
		"我的号码：/c00ff00%U/p\n"
		+ "%U %U %U\n(系统将自动保留中奖号码，试多几次手气，中奖几率更大)\n"
		+ "当日号码最大的玩家和幸运号玩家可各得一份当日大奖，奖金平分。\n\n"
		+ "现有： /cFFFF00黄金%U/p  /c9acaff金叶%U/p  /cc45712铜币%U/p";

	public static final String STR_LOTTERY_DRAW_MONEY_NEED = "继续试手气需求:%U";
	public static final String STR_LOTTERY_DRAW_NOT_OPEN = "未到达试手气时间";
	public static final String STR_LOTTERY_DRAW_PREMIUMSNUM = "再试手气/c00ff00%U/p次可获得神秘奖品";

	/**
	 * Three slots: the old number, the new number, then the tries so far today. The spaces after
	 * the first two newlines are part of the value and indent the lines that follow.
	 */
	public static final String STR_LOTTERY_DRAW_RESULT_INFO = "原来的号码:%U \n "
		+ "新号码: %U\n  "
		+ "今天你已经试了%U次手气";
	/**
	 * One slot for the winning number. The text ends with a heading and \n, so the prize list can
	 * follow on the next lines.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_HISINFO = "中奖号:%U\n"
		+ "奖品：\n";
	/**
	 * Three slots on separate lines: a heading value, then the prizes, then the winner's name.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_INFO = "%U\n"
		+ "奖品：\n"
		+ "%U\n"
		+ "中奖人:%U";

	/**
	 * Begins with \n and takes the gift name in its slot.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_PIC = "\n获得神秘礼品：%U";

	public static final String STR_LOTTERY_DRAW_TODAY_HISREWARD = "昨日奖励";
	public static final String STR_LOTTERY_DRAW_TODAY_REWARD = "查看奖励";

	public static final String STR_MAIL_AFFIX="附件: %U\n";

	public static final String STR_MAIL_BACK_SUCCESS="返回邮件成功！";
	public static final String STR_MAIL_BOX="邮箱";
	public static final String STR_MAIL_BOX_NO_MAIL="收件箱暂时无邮件";
	public static final String STR_MAIL_CHOICE_PEOPLE="<请选择玩家>";
	public static final String STR_MAIL_DEL_SUCCESS="删除邮件成功！";
	/**
	 * Joining a literal \n with + still gives a compile-time constant. The slot takes the total.
	 * STR_MAIL_PAY and STR_MAIL_PRESENT below are built the same way.
	 */
	public static final String STR_MAIL_GROSS = "总计：%U\n";
	public static final String STR_MAIL_HAS_DEL="已删除";

	public static final String STR_MAIL_HAS_READ="已读";


	public static final String STR_MAIL_INFORM_ASK = "举报后邮件将提交到GM审查是否为问题邮件,是否确认举报？";
	public static final String STR_MAIL_INFORM_SUCCESS = "谢谢您的举报!";

	public static final String STR_MAIL_NEW = "新";
	public static final String STR_MAIL_SYSTEM = "邮件系统";
	public static final String STR_MAIL_INPUT_CON = "<请输入内容>";

	public static final String STR_MAIL_LIST_NOTHING = "信箱中没有邮件！";
	public static final String STR_MAIL_NO_NAME = "收件人不能为空!";
	public static final String STR_MAIL_PAY = "付费：%U"+"\n";
	/**
	 * The slot starts the second line, before the question.
	 */
	public static final String STR_MAIL_PICK_ASK ="收取该邮件需要付费\n%U是否继续？";
	public static final String STR_MAIL_PICK_ERROR = "提取邮件异常";
	/**
	 * A progress text with the ordinal of the mail in the slot. STR_MAIL_PICK_READ_NUM is the
	 * matching text for reading.
	 */
	public static final String STR_MAIL_PICK_GET_NUM = "提取第%U封邮件...";
	/**
	 * Ends with \n. The slot takes the total money collected.
	 */
	public static final String STR_MAIL_PICK_MONEY_INFO =""+"共提取金钱%U"+"\n";
	public static final String STR_MAIL_PICK_NULL = "当前页没有可提取的邮件";
	public static final String STR_MAIL_PICK_READ_NUM = "读取第%U封邮件...";
	/**
	 * The slot follows the first line and takes the collected summary.
	 */
	public static final String STR_MAIL_PICK_SUCCESS_INFO = "成功提取当前页邮件\n%U";

	public static final String STR_MAIL_PRESENT = "赠送：%U"+"\n";
	public static final String STR_MAIL_READ_MAIL = "交易邮件";
	public static final String STR_MAIL_SEND = "发送";
	/**
	 * Concatenated literals: a span opened with /cFF0000 and closed with /p, then a plain
	 * question. It begins mid-sentence, so it completes another message.
	 */
	public static final String STR_MAIL_SEND_ASK = "/cFF0000"+"但没有填写收取费用"+"/p"+"，是否继续发送？";
	public static final String STR_MAIL_SEND_GM_SUCCESS = "客服邮件发送成功!";
	public static final String STR_MAIL_SEND_SUCCESS = "发送邮件成功!";
	/**
	 * Two numbered notes, each on its own line after a leading \n, with spans around the names of
	 * the places mentioned.
	 */
	public static final String STR_MAIL_SEND_SUCCESS_INFO=""+"\n"+"1)交易成功后，请在/cffff00回执/退回邮件/p里查收"+"\n"+"2)如果对方卡邮，长时间没回复，您可以在/cffff00已发交易邮件/p主动收回邮件";

	/**
	 * The three title templates differ in where the slot sits. The first two put the name first in
	 * brackets; the last puts a word first and the bracketed name after it.
	 */
	public static final String STR_MAIL_TITLE_TYPE_BACK = "[%U]退回";
	public static final String STR_MAIL_TITLE_TYPE_OTHER = "[%U]发给";
	public static final String STR_MAIL_TITLE_TYPE_SEND = "发给[%U]的";
	public static final String STR_MAIL_TYPE_BACK = "退还邮件";
	public static final String STR_MAIL_TYPE_RECEIPT = "回执邮件";
	public static final String STR_MAIL_TYPE_SEND = "取回邮件";
	public static final String STR_MAIL_UNKNOWN_MAIL = "未知邮件!";

	public static final String STR_MAIN_LINE_MISSION = "主线任务";
	public static final String STR_MAKE_FRIEND_SUCCEE = "成功加为好友";
	public static final String STR_MANAGER_ARMY = "管理军队";
	public static final String STR_MANOR = "领地";

	public static final String STR_MAP = "地图";
	
	public static final String STR_MASTER_ACCEPT = "我要收徒";
	/**
	 * Four numbered lines. The 1.1 factor, the 5% share, the 3 days and level 40 are literal.
	 */
	public static final String STR_MASTER_ACCEPTDISCIPLE = "1、与师父同时在线，你可以获得1.1倍的经验。\n2、师徒之间互相传送无需使用传送石。\n3、可参加专为师徒设计的师徒副本等相关内容活动。\n4、成为师父的入门弟子后，只要你进行充值，师父就可以得到充值额5%的金叶奖励。（必须入师满3天或者达到40级出师。）";
	public static final String STR_MASTER_ACCEPTDISCIPLE_TI = "我要拜师";
	/**
	 * Five numbered rules. The limits of level 40, 5 apprentices, 48 hours, 3 days and 5% are all
	 * literal text.
	 */
	public static final String STR_MASTER_ACCEPT_INFO = "你可以收取40级以下玩家为徒弟，最多可同时收5个徒弟：\n1、输入收徒宣言后可在师徒列表中挂名收徒，系统将为你保留48小时。其他玩家可以通过师徒列表向你拜师。\n2、收徒宣言不可主动取消。\n3、只要徒弟入门满3天或者满40级自动出师，你将得到徒弟充值额的5%金叶奖励。\n4、师徒之间传送无需使用传送石。\n5、可参加专为师徒设计的师徒副本等相关内容活动。";
	public static final String STR_MASTER_ACCEPT_MANIFESTO = "请输入收徒宣言:";
	public static final String STR_MASTER_ACCEPT_PLAYER = "挂名收徒";
	public static final String STR_MASTER_AND_APPRENTICE = "师徒";

	public static final String STR_MASTER_FIND_JOB = "职业筛选";
	public static final String STR_MASTER_FIND_STATUS = "状态筛选";
	public static final String STR_MASTER_SUCCEE = "挂名成功";
	public static final String STR_MEMBER = "队员";

	public static final String STR_MEMBER_MAIL_TASK = "更多的奖励已发到您的任务邮箱，请及时领取！";
	public static final String STR_MENU_ALL_NO = "全部拒绝";
	public static final String STR_MENU_ALL_YES = "全部同意";
	public static final String STR_MENU_SELECT = "筛选";
	
	public static final String STR_MISSION_ACHIEVE = "任务成就";
	public static final String STR_MISSION_BULLETIN = "简报:%U";
	public static final String STR_MISSION_CAN_SELECT_ITEM = "可选物品";
	
	/**
	 * Each country mission line here ends with \n. STR_MISSION_REWARD_COUNTRY_ARMY and its
	 * neighbours below hold the same kinds of value without the newline.
	 */
	public static final String STR_MISSION_COUNTRY_ARMY = "国家军力%U"+"\n";
	public static final String STR_MISSION_COUNTRY_IRON = "国家铁矿%U"+"\n";
	public static final String STR_MISSION_COUNTRY_PEOPLE= "国家民众数%U"+"\n";
	public static final String STR_MISSION_COUNTRY_PROSPERITY = "国家繁荣度%U"+"\n";
	public static final String STR_MISSION_COUNTRY_STONE = "国家石材%U"+"\n";
	public static final String STR_MISSION_COUNTRY_WOOD = "国家木材%U"+"\n";
	
	/**
	 * The mission name slot sits inside a span, which is itself inside angle brackets.
	 */
	public static final String STR_MISSION_DEL_ASK = "您确定要放弃任务</cff0000%U/p>吗？";
	public static final String STR_MISSION_ESCORT = "任务押金";
	public static final String STR_MISSION_FINISH = "完成";
	public static final String STR_MISSION_LIST = "任务列表";
	public static final String STR_MISSION_OFFSET_LINE = "离线任务";
	public static final String STR_MISSION_OFFSET_LINE_ASK = "接离线任务将会玩家离线，是否继续？";
	public static final String STR_MISSION_OFFSET_LINE_DESC = "任务时间：%U";
	public static final String STR_MISSION_OFFSET_LINE_NULL = "没有可接的离线任务！";
	public static final String STR_MISSION_REWARD = "奖励";
	/**
	 * These reward templates come in pairs. STR_MISSION_REWARD_CITY_ARMY2, _CITY_PRO,
	 * _COUNTRY_LAND2 and _HONOR2 end with \n, while their partners do not, so the choice depends
	 * on whether more lines are joined after it.
	 */
	public static final String STR_MISSION_REWARD_CITY_ARMY = "城市军力值%U";
	public static final String STR_MISSION_REWARD_CITY_ARMY2 = "城市军力%U"+"\n";
	public static final String STR_MISSION_REWARD_CITY_PRO = "城市繁荣度%U"+"\n";
	public static final String STR_MISSION_REWARD_CITY_PROS = "城市繁荣度%U";
	public static final String STR_MISSION_REWARD_COUNTRY_ARMY = "国家军力值%U";
	public static final String STR_MISSION_REWARD_COUNTRY_IRON = "国家铁矿%U";
	public static final String STR_MISSION_REWARD_COUNTRY_LAND = "国家土地%U";
	public static final String STR_MISSION_REWARD_COUNTRY_LAND2 = "国家土地%U"+"\n";
	public static final String STR_MISSION_REWARD_COUNTRY_PEOP = "国家民众数%U";
	public static final String STR_MISSION_REWARD_COUNTRY_PROS = "国家繁荣度%U";
	public static final String STR_MISSION_REWARD_COUNTRY_STONE = "国家石材%U";
	public static final String STR_MISSION_REWARD_COUNTRY_WOOD = "国家木材%U";
	public static final String STR_MISSION_REWARD_EXP = "经验%U";

	public static final String STR_MISSION_REWARD_HONOR = "贡献%U";
	public static final String STR_MISSION_REWARD_HONOR2 = "贡献度%U"+"\n";
	public static final String STR_MISSION_REWARD_TITLE = "任务奖励";

	public static final String STR_MISSION_UNFINISH = "未完成";
	public static final String STR_MIX_SERVER_ACTIVITY_FAIL="取消报名成功！";
	public static final String STR_MIX_SERVER_ACTIVITY_SUCCEE="报名成功！";
	public static final String STR_MIX_SERVER_ACTOR_ASK="是否确认参加个人跨服活动?";
	public static final String STR_MIX_SERVER_ACTOR_CAN_ASK="是否确认取消个人跨服活动报名?";
	public static final String STR_MIX_SERVER_COUNTRY_ASK="是否确认参加国家跨服活动?";
	public static final String STR_MIX_SERVER_COUNTRY_CAN_ASK="是否确认取消国家跨服活动报名?";
	public static final String STR_MERCENARY_BUY = "雇佣佣兵";
	/**
	 * Two slots: the mercenary name, then the cost at the start of the second line, before the
	 * question.
	 */
	public static final String STR_MERCENARY_BUY_ASK = "雇佣%U佣兵需要花费\n%U是否确定？";
	public static final String STR_MERCENARY_BUY_SUCCESS = "雇佣成功";
	public static final String STR_MERCENARY_LIST = "佣兵列表";
	public static final String STR_MERCENARY_LIST_SHOP = "佣兵商店";
	public static final String STR_MERCENARY_NO_BUY_SUCCESS = "佣兵解雇成功";
	public static final String STR_MERCENARY_SHOP_DATA_NULL = "佣兵商店暂时没有可以雇佣的佣兵!";
	public static final String STR_MERCENARY_TIME_OUT = "您的佣兵<%U>雇佣时间已过！";
	public static final String STR_MINUTE = "%U"+"分钟";
	
	public static final String STR_MODEL_BILL_ASK = "是否跳到充值？";

	public static final String STR_MODEL_HELP = "援";
	
	public static final String STR_MODEL_MONEY2_NOT_ENOUGHT = "金叶不够";
	/**
	 * Begins mid-sentence and ends with a question on its own line. There is no slot.
	 */
	public static final String STR_MODEL_MONEY2_REPLACE = "代替\n"+"是否继续？";
	public static final String STR_MODEL_MONEY3_NOT_ENOUGHT = "铜币不够";
	/**
	 * The slot sits inside a span, which is followed by \n.
	 */
	public static final String STR_MODEL_MONEY_HAVE = "/cFF0000(现有%U)/p"+"\n";
	/**
	 * Two slots: the currency name, then the amount needed.
	 */
	public static final String STR_MODEL_MONEY_NOT_ENOUGHT = "%U不够，需求%U";
	public static final String STR_MODEL_MONEY_NOT_ENOUGHT_TI = "金钱不够";
	public static final String STR_MODEL_SOLDIER = "兵";
	public static final String STR_MODIFY_NAME_SUCESS = "修改角色信息成功!";
	
	public static final String STR_MONEY = "世界币";

	public static final String STR_MONEY1 = "黄金";

	public static final String STR_MONEY2 = "金叶";
	public static final String STR_MONEY3 = "铜币";

	
	public static final String STR_MONSTERAI_ID = "怪物ID:%U";
	/**
	 * Three slots: the skill index, the level, then the skill name.
	 */
	public static final String STR_MONSTERAI_SKILL_INFO = "技能%U:等级为%U 的技能%U";

	/**
	 * The monster labels from here on end with a colon and no slot, so the value is appended
	 * directly.
	 */
	public static final String STR_MONSTER_ATK_AGI = "穿刺攻击力:";
	public static final String STR_MONSTER_ATK_DODGE = "闪躲:";

	public static final String STR_MONSTER_ATK_MAGIC = "魔法攻击力:";
	public static final String STR_MONSTER_ATK_MAX = "最大伤害:";
	public static final String STR_MONSTER_ATK_MIN = "最小伤害:";
	public static final String STR_MONSTER_ATK_STR = "劈砍攻击力:";
	public static final String STR_MONSTER_ATK_TYPE = "攻击类型:";

	public static final String STR_MONSTER_BACK = "物理反馈:";
	public static final String STR_MONSTER_BLOCK = "格挡:";
	public static final String STR_MONSTER_BOOK = "怪物图鉴";

	public static final String STR_MONSTER_BOOK_ALL_OPEN = "怪物图鉴(已完成)";
	/**
	 * Two slots on separate lines: the monster text, then the skill description.
	 */
	public static final String STR_MONSTER_BOOK_DESC = "%U"+"\n"+"技能描述:%U";
	public static final String STR_MONSTER_BORN_STATUS="天生免疫技能:";
	public static final String STR_MONSTER_BRKARMOR = "破甲:";

	public static final String STR_MONSTER_CRITICAL = "致命率:";
	public static final String STR_MONSTER_DEF_AGI = "穿刺防御力:";
	public static final String STR_MONSTER_DEF_FIELD = "防御力场:";

	public static final String STR_MONSTER_DEF_MAGIC = "魔法防御力:";
	public static final String STR_MONSTER_DEF_STR = "劈砍防御力:";
	public static final String STR_MONSTER_ESCAPE_RATE = "逃跑成功率:";
	public static final String STR_MONSTER_ESCAPECOND = "逃跑情况:";
	public static final String STR_MONSTER_HITMAGIC = "魔法命中:";
	public static final String STR_MONSTER_HITRATE = "物理命中:";


    /**
     * final static is the same modifier set as static final; the order has no effect.
     */
    public final static String STR_NAME = "名字";
    public static final String STR_PASSIVE_SKILL = "被动技能";
    public static final String STR_NEW_MESSAGE = "新消息";
    public static final String STR_NO_MAIL = "邮件不存在！";
    public static final String STR_MORE_COMMENT = "更多评论";
    public static final String STR_MORE_OPERATE = "更多操作";
    public static final String STR_NETWORK_BUSY_WAIT = "网络繁忙，请稍候重试!";
    /**
     * The slot takes the key that has not been initialized.
     */
    public static final String STR_MULTIPLEDATA_ERROR = "页缓存错误,key=%U还没有初始化!";
    public static final String STR_NO_ONLINE_SEE_PLAYER = "请等玩家上线之后才能查看！";
    public static final String STR_NAME_NOT_FIT = "角色名输入不符合规则";
    public static final String STR_NAME_MATCH = "名称匹配";
    public static final String STR_ONE_DROP = "放弃一级";
    /**
     * Same text as STR_MONSTER_BOOK, kept as a separate constant.
     */
    public static final String STR_MONSTER_LIST_VIEW = "怪物图鉴";
    public static final String STR_MONSTER_ICON = "图标:";
    public static final String STR_MONSTER_MONSTERTYPE = "怪物类型:";
    public static final String STR_MONSTER_INSIGHT = "洞察:";
    public static final String STR_MONSTER_WIL = "意志:";
    public static final String STR_MONSTER_TOUGH = "强韧:";
    public static final String STR_MONSTER_HP_MAX = "生命上限:";
    public static final String STR_MONSTER_MP_MAX = "法力上限:";
    public static final String STR_MONSTER_REWARD_EXP = "掉落经验:";
    public static final String STR_MONSTER_REWARD_MONEY = "掉落%U";
    public static final String STR_MONSTER_MAGIC_PENT = "法术穿透:";
    public static final String STR_MONSTER_MAGIC_BACK = "魔法反馈:";
    public static final String STR_MONSTER_MANA_ABSP = "法力吸收:";
    public static final String STR_MONSTER_LIFE_ABSR = "生命吸收:";
    public static final String STR_MONSTER_SPEED = "出手速度:";
    public final static String STR_OFF = "关";
    public final static String STR_ON = "开";
    public static final String STR_NO = "否";
    public static final String STR_OR = "或";
    public static final String STR_NULL = "空";
    public static final String STR_NULL_ENTER = "输入内容不能为空";
    public static final String STR_NOTICE = "公告";
    public static final String STR_NOT_EFFECT = "没有效果";
    public static final String STR_NO_ITEM = "无物品";
    public static final String STR_NO_TOP_LIMIT = "无上限";
    public static final String STR_NO_DESC = "尚无描述！";
    public static final String STR_OVER = "结束";
    public static final String STR_OUT_SIDE = "我方";
    public static final String STR_PARTICULARS = "详情";
    public static final String STR_PERSONAL_GROWTH = "个人成长";

    public static final String STR_NO_REPLACE_INLAY_GEM = "背包中没有可替换的宝石！";
    public static final String STR_NO_WORLD_ITEM_ATTACH = "背包中没有可镶嵌的宝石！";
    public static final String STR_NO_WORLD_ITEM_USE = "背包中没有可在世界中使用的道具！";
    public static final String STR_NO_DATA_ACTIVITY_LIST = "暂时没有活动列表！";
    public static final String STR_NO_DATA_INFO_DATA = "暂时没有攻略！";
    public static final String STR_NO_DATA_LIST = "列表中没有数据";
    public static final String STR_NO_TALK_SUCCEE = "成功屏蔽玩家";
    public final static String STR_NOT_OPEN = "该功能暂不支持";
    public static final String STR_OPERATE = "操作";
    /**
     * Same text as STR_OPERATE on the line above. The two are separate constants.
     */
    public static final String STR_OPREATE = "操作";
    public static final String STR_ORDER_RELEASING = "发布订单";
    public final static String STR_NEAR_NO_PLAYER = "附近没有其他玩家！";
    public static final String STR_NEAR_PLAYER = "周围玩家";
    /**
     * Two slots inside one span: the amount deducted, then the cap.
     */
    public static final String STR_NEED_MONEY_ARRAY = "/cFFFF00（需要扣除%U，上限扣%U)/p";

    public final static String STR_OPEN_STORAGE_FAIL = "打开仓库失败!";
    public static final String STR_OPEN_CONNECT_WAIT_LOAD = "连接中,请耐心等候...";
    public final static String STR_OPEN_CONNECT_TIME_OUT = "连接超时%U";
    public static final String STR_OPEN_VIP_STORAGE_FAIL = "打开%U仓库失败!";
    public static final String STR_OPEN_MAIL_LIST_ERROR = "打开邮件列表失败";
    public static final String STR_OPEN_CONNECT_SOCKET_ERROR = "Socket连接中，http为什么还打开??";
    /**
     * Starts a sentence with the membership name in the slot and ends with a comma, so another
     * clause follows it.
     */
    public static final String STR_OPEN_VIP = "开通%U后，";
    public static final String STR_OPEN_AT_ONCE = "立即开通";
    public static final String STR_OPEN_RECRUIT = "开放招募";
    public static final String STR_OPEN_BOX_GET = "开启宝箱获得";
    public static final String STR_NEW_TITLE_INFO = "使用新的称号，可让角色获得称号附带的所有属性。";
    public static final String STR_PARTNERFLY_SUCCESS = "成功传动到伴侣身边！";
    public static final String STR_PARTNER = "结婚";
    public static final String STR_PARTNER_APPLY = "普通式婚礼";
    /**
     * Four lines; the first and last are in spans. The 3000 and the level 35 are literal.
     */
    public static final String STR_PARTNER_APPLY_INFO = "/c00FF00申请结婚/p\n1.与结婚对象组成2人队伍后，需达到3000密友度才可以申请结婚。\n2.结婚的双方需等级大于35级，并且均为未婚状态。\n/cFFFF003.每种结婚类型需要扣除不同的黄金数量以及发放红包的金额/p";
    public static final String STR_PARTNER_APPLY_NEED_TEAM = "需与结婚对象组成2人队伍才可申请结婚！";
    public static final String STR_PARTNER_APPLY_SUCCESS_WAIT = "申请结婚成功，请耐心等待对方回应！";
    /**
     * Four slots: the partner name in a span, the fee in a span in point 3, then the red-packet
     * count and the leader's deduction in point 4.
     */
    public static final String STR_PARTNER_ASK = "你是否愿意与/c00FF00%U/p结为伴侣？\n1.伴侣同时在线时，可根据不同级别的婚礼获得不同级别属性的加成，婚礼等级越高增加属性越多。\n2.伴侣间/cFFFF00传送/p无需使用传送石。\n3.结婚队长需提交：/cFFFF00%U/p。\n4.该结婚模式可发放%U红包数量给好友，需要扣除领队方%U。";
    public static final String STR_PARTNER_DEL = "离婚";
    /**
     * One slot for the partner name. The 1.1 factor is literal text inside a span.
     */
    public static final String STR_PARTNER_DEL_ASK = "你是否决定与/c00FF00%U/p解除伴侣关系？\n解除伴侣后将失去以下效果：\n1.伴侣同时在线时，获得经验/cFFFF001.1/p倍（包括任务所获得经验）。\n2.伴侣间/cFFFF00传送/p无需使用传送石。";
    public static final String STR_PARTNER_DEL_SUCCESS = "离婚成功！";
    public static final String STR_NOT_SELECT_ITEM = "您还没有选择物品操作!";
    public static final String STR_MYPET_CHANGE_NAME_COST = "宠物改名需要花费%U";
    public static final String STR_MYPET_CHANGE_NAME_ASK = "是否继续？";
    /**
     * Three slots, at the three places where the sentence names a membership.
     */
    public static final String STR_OPEN_QUESTION_NOT_VIP = "您还不是%U，无法参与%U答题。是否需要开通%U尊贵特权？";

    public static final String STR_MY_PHOTO_ALBUM = "我的相册";
    public static final String STR_MY_COMMENT = "我的评论";
    public static final String STR_NOT_HAVE_COMMENT = "暂时还没有该玩家相册的评论！";
    public static final String STR_MY_COUNTRY = "我的国家";
    public static final String STR_MY_ORDER = "我的订单";
    public static final String STR_MY_SUPPLY = "我要供应";

    public static final String STR_PAY_MENU = "充值";
    public static final String STR_PAY_EMAIL = "充值邮件";
    public static final String STR_PAY_DESCEIBE_MOUNT_DETAIL = "坐骑详细";
    public static final String STR_PAY_DESCRIBE_PET_DETAIL = "宠物详细";
    public static final String STR_PAY_DESCRIBE_FASHION_DETAIL = "时装详细";
    public static final String STR_PAY_DESCRIBE_LEVEL = "领取奖励需要达到%U级";
    public static final String STR_PAY_DESCRIBE_FOREVER_MOUNT = "坐骑";
    public static final String STR_PAY_DESCRIBE_SUPERSTRONG_PET = "宠物";
    public static final String STR_PAY_DESCRIBE_NEWEST_FASHION = "时装";
    public static final String STR_PAY_DESCRIBE_WAIT_DRAW_AWARD = "待领奖";
    public static final String STR_PAY_DESCRIBE_MONEY = " 元";
    public static final String STR_PAY_DESCRIBE_DRAW_AWARD = "领奖";
    public static final String STR_PAY_DESCRIBE_IN_RECHARGE = "进行充值";
    public static final String STR_PAY_FUNCTION_ERROR = "充值功能出错!";

    public static final String STR_MYPET_CHANGE_NAME = "宠物改名";
    public static final String STR_MYPLAYER_NO_PET = "您还未拥有属于自已的宠物！";
    public static final String STR_MYPLAYER_NO_MERCENARY = "您还未拥有属于自已的佣兵！";
    public static final String STR_MYPLAYER_NO_PET_MER = "你还未拥有自已的宠物或佣兵！";

    public static final String STR_MULTIPLE = "综合";

    /**
     * Ten numbered lines, with a span around each privilege. There is no slot.
     */
    public static final String STR_NO_VIP_INFO = "本账号所有角色均拥有VIP特权:\n1.拥有/c00ff00VIP精灵/p，专享守护精灵属性加成。\n2.拥有/c00ff00VIP尊贵身份标识/p显示。\n3.拥有/c00ff00VIP商店/p购买权限。\n4.拥有/c00ff00VIP道具和装备/p使用特权。\n5.拥有/c00ff00VIP专享成就/p。\n6.进行/c00ff00VIP答题/p，每天获取丰富奖励。\n7.拥有/c00ff00VIP私人仓库/p。\n8.每天登录，均可获赠/c00ff00VIP专享礼物/p。\n9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。";

    //离线任务
    public static final String STR_OFFLINE_MISSION_NOW = "离线任务执行中";
    public static final String STR_OFFLINE_MISSION_DEL_ASK = "离线任务还在继续，继续登录将会取消离线任务，是否继续？";

    public static final String STR_OPERATE_GOOD_SUPPLY_TITLE = "我要供应物品";

    public static final String STR_NPC_MISSION_AUTO_ASK = "是否使用任务导航自动寻路?";
    public static final String STR_NPC_MISSION_ASK = "继续";
    public static final String STR_NPC_MISSION_SURE = "确认";
    /**
     * The slot comes right after the key text.
     */
    public static final String STR_NPC_LEFT_SOFT = "按左软键%U";
    public static final String STR_NPC_MISSION_ACCEPT = "你已接受任务<%U>";
    public static final String STR_NPC_MISSION_CONTINUE = "继续挑战";
    public static final String STR_NPC_MISSION_DEST = "目标：";
    public static final String STR_NPC_MISSION_ESCORT = "交押金执行任务";
    public static final String STR_NPC_MISSION_FINISH = "你已完成任务<%U>";
    public static final String STR_NPC_MISSION_NOT_READY = "任务<%U>未达到接受条件。";
    public static final String STR_NPC_OLD = "旧版";
    public static final String STR_NPC_RANDOM_MISSION_END1 = "你可以在这里接取和提交挑战任务。挑战任务在整点自动重置完成次数。";
    public static final String STR_NPC_RANDOM_MISSION_END2 = "你已完成所有的挑战任务，请等待整点刷新后,重新领取。";

    /**
     * The slot sits in brackets and takes what is being resent.
     */
    public static final String STR_NETWORK_INSTABILITY = "网络不稳定, 重发[%U]";

    public final static String STR_NOT_FINISH = "未完成";


    public static final String STR_PET = "宠物";
    public static final String STR_PETCOMPOSITE_IMMEDIATELY = "立即合成";
    public static final String STR_PETCOMPOSITE_NEED_INFO = "合成不同品质的%U需要以下材料：";
    public static final String STR_PETCOMPOSITE_SELECT_DATA = "选择材料";

    public static final String STR_PET_ADD_SKILL = "潜能石";
    public static final String STR_PET_ADD_SKILL_ASK = "确认替换";
    public static final String STR_PET_ADD_SKILL_INFO = "\n(继续使用宠物潜能石不会替换原有技能。)";
    public static final String STR_PET_ADD_SKILL_INFO_ASK = "\n/cff0000确认要替换技能吗？/p";
    public static final String STR_PET_ADD_SKILL_NUM = "剩余宠物潜能石%U个\n";
    public static final String STR_PET_ADD_SKILL_USE = "继续使用潜能石";
    public static final String STR_PET_AGI = "敏捷:";
    public static final String STR_PET_CON = "体质:";
    public static final String STR_PET_DEL_EQUIP = "出战宠物不能放生！";
    public static final String STR_PET_DESCRIBE = "宠物描述:";
    public static final String STR_PET_EGG = "宠物蛋";
    public static final String STR_PET_ENTER_DETAIL_USE = "请进入宠物详细界面使用!";
    public static final String STR_PET_EXPLAIN = "宠物说明";
    /**
     * Three slots: a prefix at the start, then the growth experience, then the growth level. The
     * 1~3 range is literal.
     */
    public static final String STR_PET_EXPLAIN_INFO = "%U宠物当前成长经验为 %U 点。\n宠物当前成长等级为%U 级。\n成长等级提升会自动增强宠物属性。\n成长影响宠物的成长经验值，每次升级可随机获得1~3点经验值；领悟影响宠物领悟天赋技能的几率，天赋技能无法通过技能所获得。";
    public static final String STR_PET_EXP_ADD = "宠物经验+";
    public static final String STR_PET_GRADE = "品质:";
    public static final String STR_PET_GROW_LV = "宠物成长等级+";
    public static final String STR_PET_ILT = "智力:";
    /**
     * The slot takes the pet's current level. The reset warning sits in a span.
     */
    public static final String STR_PET_ITEM_RESET_ASK = "您的宠物等级为%U级,该道具会使您的/cff0000宠物变为1级/p,您确定要使用该道具吗?";
    public static final String STR_PET_JOB = "类型:";
    public static final String STR_PET_LIST = "宠物列表";
    public static final String STR_PET_MERCENARY_LIST = "宠物和佣兵列表";
    public static final String STR_PET_NAME = "名称:";
    public static final String STR_PET_NOT_SET_FIGHT = "你还没有选择出战的宠物!";

    public static final String STR_PET_NO_ITEM_ASK = "您身上没有该道具，可以进入商店购买，是否进入?";
    public static final String STR_PET_RAIDERS_GRASP = "可领悟技能";
    public static final String STR_PET_RESET = "洗髓石";
    public static final String STR_PET_RESET2 = "重生石";
    public static final String STR_PET_RESET_AGE_INFO = "宠物寿命已恢复！";
    public static final String STR_PET_RESET_ITEM_GROW = "成长率: %U";
    public static final String STR_PET_RESET_ITEM_USE = "继续使用洗髓石";
    public static final String STR_PET_RESET_ITME_COMPRE = "领悟率: %U";
    public static final String STR_PET_RESET_NUM = "剩余宠物洗髓石%U个";

    public static final String STR_PET_SET_FIGHT = "出战";
    /**
     * The slot takes the requirement, and the text ends with \n.
     */
    public static final String STR_PET_SET_FIGHT_NEED_INFO = "需要%U才可让宠物出战。\n";
    public static final String STR_PET_SKILL_NAME = "天赋技能:";
    public static final String STR_PET_STR = "力量:";
    public static final String STR_PET_WIS = "感知:";
    /**
     * STR_PET_compre and STR_PET_grow keep their lowercase suffixes, so they must be referred to
     * in that exact case.
     */
    public static final String STR_PET_compre = "宠物领悟:";
    public static final String STR_PET_grow = "宠物成长:";

    public static final String STR_PHOTO = "照片";
    public static final String STR_PHOTO_ALBUMS_ENTER = "进入相册";
    public static final String STR_PHOTO_ALBUMS_PLAYER = "玩家菜单";
    public static final String STR_PHOTO_CAMERA_UNSUPPORT = "您的手机不支持拍照！";
    /**
     * Two slots: the action word in the second span, then the player name after \n.
     */
    public static final String STR_PHOTO_COMMAND_INFO = "你可以选择/cff0000删除/p或/cff0000%U/p该评论：\n玩家名字：%U";
    /**
     * Three slots: the floor number, the author, then the content.
     */
    public static final String STR_PHOTO_COMMAND_SAY_CON = "%U楼、%U：%U";
    public static final String STR_PHOTO_COMMAND_SAY_DEL_ASK = "您确定要删除该评论吗？";
    public static final String STR_PHOTO_COMMAND_SAY_HIDE = "该评论内容已被隐藏。";
    public static final String STR_PHOTO_COMMENT_INFO = "%U的评论";

    public static final String STR_PHOTO_ENTER_CAMERA_FAIL = "摄像头初始化失败！";

    /**
     * Two slots: the creation value, then the size, with no space between them.
     */
    public static final String STR_PHOTO_GET_INFO = "创建:%U大小:%U";
    public static final String STR_PHOTO_TAB_CURRENT = "当前";
    public static final String STR_PHOTO_TAB_NEWEST = "最新";
    public static final String STR_PHOTO_TAB_POPULARITY = "人气";
    public static final String STR_PHOTO_UPLOAD_SUCCESS = "照片上传成功！";
    public static final String STR_PK_OTHER_WAIT_INFO = "已经向对方发出决斗申请，请耐心等候！";
    public static final String STR_PK_WIN_COUNT = "PK胜利数";
    public static final String STR_PK_WIN_RATE = "PK胜率";
    public static final String STR_PLAYERCARD = "名片";
    public static final String STR_PLAYERCARD_MAKE = "生成名片";
    public static final String STR_PLAYERCARD_SIGN = "修改签名";
    public static final String STR_PLAYERCARD_STYLE = "选择风格";
    public static final String STR_PLAYERLIST_DEL_NULL = "该位置没有角色可以操作!";
    public static final String STR_PLAYERLIST_ENTER_GAME_NULL = "该位置没有角色可以登入!";
    public static final String STR_PLAYER_BIND_EMAIL = "您的申请已提交，请在30分钟内登录邮箱进行下一步操作。";
    public static final String STR_PLAYER_CARD_CREATE = "重新生成名片";
    public static final String STR_PLAYER_CARD_SEE = "查看已有名片";
    public static final String STR_PLAYER_CARD_SEE_OR_CREATE = "/cff0000查看已有名片/p不会改变名片已有内容，你可以查看上次保留的名片效果。\n/cff0000重新生成名片/p则会重新生成名片内容，每次重新生成，名片的内容都可能改变。";
    public static final String STR_PLAYER_CARD_STYLE1 = "风格1";
    public static final String STR_PLAYER_CARD_STYLE2 = "风格2";
    public static final String STR_PLAYER_CARD_STYLE3 = "风格3";

    public static final String STR_PLAYER_CARD_TITLE = "点击这里可以截图保存";

    public static final String STR_PLAYER_CARD_TODO = "你发现这里了？这是个很有趣的名片系统，但很可惜，功能还未开放呢。请期待稍后的更新。";
    /**
     * The slot at the start takes the new job. The warning after it matches
     * STR_PLAYER_CHANGE_JOB_WARN word for word, and that constant instead begins with a space.
     * Both copies have to be edited together to stay alike.
     */
    public static final String STR_PLAYER_CHANGE_JOB_ASK = "您即将转职为:%U\n敬告：\n1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n3.角色背包、仓库及所有装备物品不会发生变更。";
    public static final String STR_PLAYER_CHANGE_JOB_ERROR = "输入不正确。";
    /**
     * The prompt asks the player to type ok. Nothing in this class compares the input with it.
     */
    public static final String STR_PLAYER_CHANGE_JOB_TITLE = "请输入ok确认:";
    public static final String STR_PLAYER_CHANGE_JOB_WARN = " 敬告：\n1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n3.角色背包、仓库及所有装备物品不会发生变更。";
    /**
     * The new job name goes into the slot inside the first span.
     */
    public static final String STR_PLAYER_CHANGE_SUCCEE = "你的新职业:/cff0000%U/p\n角色已自动洗点并删除技能。\n请注意/c00ff00重新分配属性点和学习新技能/p！";
    /**
     * Two slots: the skill name, then a note appended after the question.
     */
    public static final String STR_PLAYER_DROP_SKILL_ONE_ASK = "您确定要放弃技能%U/cff0000一级/p吗?%U";
    public static final String STR_PLAYER_EMAIL = "玩家邮件";
    public static final String STR_PLAYER_EMAIL_SUCCESS = "您的申请已提交，请登录邮箱查看信息。";
    public static final String STR_PLAYER_HANG_SOLD = "角色挂售";
    public static final String STR_PLAYER_HP = "生命:";
    public static final String STR_PLAYER_INFO = "人物信息";
    public static final String STR_PLAYER_INFO_HEAD = "属性界面";
    public static final String STR_PLAYER_LEVEL2 = "传奇经验";
    public static final String STR_PLAYER_LIST_INFO_MAP = "地图:%U\n";
    /**
     * STR_PLAYER_LIST_OFFLINE_TIME below begins with a comma and ends with a space, so it reads as
     * a continuation of this text.
     */
    public static final String STR_PLAYER_LIST_OFFLINE_DOING = "执行离线任务%U";
    public static final String STR_PLAYER_LIST_OFFLINE_TIME = ",剩余%U ";
    /**
     * The status words below end with trailing spaces so several can be concatenated after this
     * label. STR_PLAYER_LIST_STATUS_SELL has two spaces and the others one.
     */
    public static final String STR_PLAYER_LIST_STATUS = "状态:%U";
    public static final String STR_PLAYER_LIST_STATUS_CLOSE = "封号中 ";
    public static final String STR_PLAYER_LIST_STATUS_COMMENTS = "禁止评论(相册)中 ";
    public static final String STR_PLAYER_LIST_STATUS_ENGAGE = "雇佣中 ";
    public static final String STR_PLAYER_LIST_STATUS_FROST = "冻结资产中 ";
    public static final String STR_PLAYER_LIST_STATUS_MOUTH = "禁言中 ";
    public static final String STR_PLAYER_LIST_STATUS_SELL = "出售中  ";
    public static final String STR_PLAYER_LIST_TEMP_DEL = "临时删除剩余%U ";
    public static final String STR_PLAYER_MANAGE_SUCCESS = "您的申请已提交，请耐心等待系统的短信通知。";
    public static final String STR_PLAYER_MP = "法力:";
    public static final String STR_PLAYER_NULL_TITLE = "请先登录到游戏中!";
    public static final String STR_PLAYER_PHOTO = "%U的照片";
    public static final String STR_PLAYER_RAIDERS_APPLY = "职业攻略申请";
    public static final String STR_PLAYER_RAIDERS_APPLY_ENTR = "请输入你角色修炼的方向，例如：暴力出手流（不超过七个中文字）。";
    public static final String STR_PLAYER_RAIDERS_APPLY_INFO = "无论你是门派正统还是剑走偏锋，只要你足够强力并且愿意自荐，你就有机会成为“推荐之星”，成为万人楷模。\n注：GM推荐后，其他玩家均可查看你的加点和技能学习情况。仅限战斗属性历史排行榜前50的玩家自我推荐。";
    public static final String STR_PLAYER_RAIDERS_RECOMMEND = "官方推荐";
    public static final String STR_PLAYER_SHOP_ALL = "总计:%U";

	/*
	 * Static display strings of the game.
	 */

	static public final String STR_PLAYER_SHOP_COST = "[%U] %U共花费%U买走你的%U\n";
	/**
	 * static public final is the same modifier set as public static final.
	 */
	static public final String STR_PLAYER_SHOP_OVER = "摆摊结束";
	static public final String STR_PLAYER_SHOP_REPLACE = "摊位物品被购买!";
	static public final String STR_PLAYER_SHOP_SELL_NULL = "摆摊期间没有卖出物品！";
	static public final String STR_PLEASE_WIAT = "请稍候...";
	static public final String STR_POPULARITY_ALBUMS_LIST = "人气相册";
	static public final String STR_POSITION = "位置";
	static public final String STR_PRESS_5KEY = "按5键";
	static public final String STR_PRESS_HERE = "按这里";
	/**
	 * Two slots: the key name inside a span, then the thing it opens.
	 */
	static public final String STR_PRESS_KEY_OPEN = "按/c0000ff%U/p键打开%U";
	static public final String STR_PRINCE = "王子";
	static public final String STR_PRINCESS = "公主";
	static public final String STR_PROP = "道具";
	static public final String STR_PUBLISH_COUNTRY_MISSION_ASK = "您选择的任务与操作前的有所不同，是否发布任务？";
	static public final String STR_PUBLISH_MISSION = "发布任务";
	static public final String STR_PUT_COUNTRY_STORE = "放入国库";
	static public final String STR_PUT_STORAGE = "放入仓库";
	static public final String STR_QQ_DIAMOND = "蓝钻";
	static public final String STR_QQ_DIAMOND_ACTIVATE = "蓝钻激活";
	static public final String STR_QQ_DIAMOND_INFO = "本账号所有角色均拥有蓝钻特权:\n1.拥有/c00ff00蓝钻精灵/p，专享守护精灵属性加成。\n2.拥有/c00ff00蓝钻尊贵身份标识/p显示。\n3.拥有/c00ff00蓝钻商店/p购买权限。\n4.拥有/c00ff00蓝钻道具和装备/p使用特权。\n5.拥有/c00ff00蓝钻专享成就/p。\n6.拥有/c00ff00蓝钻私人仓库/p。\n7.每天登录，均可获赠/c00ff00蓝钻专享礼物/p。\n8.蓝钻国家成员每月可领取一次系统礼物。\n9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。";
	static public final String STR_QQ_DIAMOND_IS_NOT = "开通蓝钻可享受蓝钻尊贵特权！蓝钻特权对账号下所有角色生效。";
	static public final String STR_QQ_DIAMOND_PRIVILEGE = "蓝钻特权";
	static public final String STR_QQ_DIAMOND_RENEWAL = "蓝钻续期";
	static public final String STR_QQ_DIAMOND_STORAGE = "蓝钻仓库";
	static public final String STR_QUICK_ADDHP_FULL = "生命值满,不需要使用恢复物品";
	static public final String STR_QUICK_ADDHP_NO_ITEM = "没有回血的物品";
	static public final String STR_QUICK_ADDHP_USE = "使用%U";
	static public final String STR_QUIT_ARENA = "退出竞技场";
	static public final String STR_QUIT_COUNTRY = "退出国家";
	static public final String STR_QUIT_ESCORT = "退出押镖";
	static public final String STR_QUIT_GAME = "离开游戏";
	static public final String STR_QUIT_GAME_ASK = "您确定要退出游戏吗?";
	static public final String STR_QUIT_TEAMBOSS = "退出副本";
	static public final String STR_RAIDERS = "攻略";
	static public final String STR_RAIDERS_COMMENT = "点评";
	static public final String STR_RAMDOM = "随机";
	static public final String STR_RANK = "排行榜";
	static public final String STR_RANK_CHOICE_RANKMY = "我的排行";
	static public final String STR_RANK_CHOICE_RANKSUBTYPE = "查看选项";
	static public final String STR_RANK_CHOICE_RANKTYPE = "其他排行";
	static public final String STR_RANK_SOLDIER = "士兵";
	static public final String STR_REACH = "达成:";
	static public final String STR_RECEIVE_DATA = "接收数据";
	static public final String STR_RECEIVE_EMAIL = "收邮件";
	static public final String STR_RECOVER = "恢复";
	static public final String STR_RECOVE_DEL = "恢复删除";
	static public final String STR_RECOVE_ROLE = "恢复角色";
	static public final String STR_REDUCE = "减少";
	static public final String STR_REFRESH_BAG = "整理背包";
	static public final String STR_REFRESH_MENU = "刷新";
	static public final String STR_REFRESH_RANDOM_MISSION = "刷新挑战任务";
	/**
	 * The price slot sits in a span before the question.
	 */
	static public final String STR_REFRESH_RANDOM_MISSION_ASK = "重置任务可以马上获得新的挑战任务，但需要支付/cFF0000%U/p, 是否确认?";
	static public final String STR_REFRESH_STORAGE = "整理仓库";
	static public final String STR_REMEMBER_SAFE_LOCK_PWD = "请谨记安全锁密码：%U";
	static public final String STR_REMOVE = "拆除";
	static public final String STR_REMOVE_EQUIP = "解除装备";
	static public final String STR_REPAIR_EQUIP = "修理装备";
	static public final String STR_REPAIR_EQUIP_ASK = "修理所有装备需要一个/cff0000野外修理卷/p，确定修理?";
	static public final String STR_REPAIR_EQUIP_INFO = "你可以进入城市，找到/cff0000城市守卫/p进行修理装备";
	/**
	 * The slot is at the end, after the success sentence.
	 */
	static public final String STR_REPAIR_EQUIP_SUCCESS = "身上所有装备修理成功%U";
	/**
	 * The slot takes the repair cost and comes before the question.
	 */
	static public final String STR_REPAIR_EQUIP_SURE = "修理所有身上装备需要%U,确认要修理吗？";
	static public final String STR_REPAIR_EQUIP_SURE_SUCCESS = "身上装备全部修理成功!";
	static public final String STR_REPLACE_INLAY_GEM = "宝石替换";
	static public final String STR_REPLACE_INLAY_GEM_ASK = "是否确认替换为新宝石?";
	static public final String STR_REPLACE_INLAY_GEM_SUCCEE = "宝石替换成功!\n%U";
	/**
	 * The gem count slot sits in a span, and the text ends with \n.
	 */
	static public final String STR_REPLACE_INLAY_GEN_NEED = "请选择新宝石进行替换，替换需要消耗/cffff00%U颗/p宝石。\n";
	static public final String STR_REQUEST_ADD_MASTER = "成功向对方发送拜师请求,请耐心等候!";
	static public final String STR_REQUEST_LIST_MENU = "请求列表";
	static public final String STR_RESET_PASSWORD = "重置密码";
	static public final String STR_RESET_PSD_INFO = "系统将验证账号信息和绑定手机号或绑定邮箱地址，验证成功后会以短信或邮件方式将新密码发送到手机或邮箱中";
	static public final String STR_RESET_PSD_INFO2 = "系统将核对账号和邮箱地址，正确输入后系统将通过邮件方式发送新密码到邮箱。";
	static public final String STR_RESOLVE_ALL = "全部分解";
	static public final String STR_RESOLVE_ITEM_ERROR = "分解栏物品数据出错！";
	static public final String STR_RESOLVE_ITEM_NOT_EQUIP = "分解栏中不能有非装备的物品！";
	/**
	 * The limit of 30 is text only.
	 */
	static public final String STR_RESOLVE_NUM_OVER = "分解栏物品不能多于30个！";
	/**
	 * Two slots: the fee inside a span on the second line, then the list appended directly after
	 * the colon.
	 */
	static public final String STR_RESOLVE_OINFO = "/cFF0000注意装备分解后无法复原！/p\n需要收费：/cc45712%U/p分解装备列表如下:%U";
	/**
	 * The slot on the third line takes the materials received.
	 */
	static public final String STR_RESOLVE_SUCCESS = "分解成功，已放入背包。\n获得以下材料：\n%U";
	static public final String STR_REST = "休息";
	static public final String STR_RETURN_MIAN_VIEW = "返回主界面";
	static public final String STR_REVIEW = "视察";
	static public final String STR_ROLE_LIST = "角色列表";
	static public final String STR_ROUND_SKILL = "自动释放";
	static public final String STR_ROUND_SKILL_TITLE = "自动技能";
	static public final String STR_RUN_ERROR = "运行错误";
	/**
	 * Ends with \n.
	 */
	static public final String STR_SAFELOCK_EXPLAIN = "安全锁对账号下的所有角色有效。\n账号每次登录后均需输入安全码才可对角色执行与财产相关的重要操作。\n例如：输入安全码之前，无法丢弃装备或使用黄金进行交易买卖。\n";
	static public final String STR_SAFE_LOCK_REMOVE_SUCCESS = "解除安全锁成功！";
	static public final String STR_SALES_RECORD = "销售记录";
	static public final String STR_SCHEDULE = "进度";
	static public final String STR_SEARCH = "查询";
	static public final String STR_SEARCH_ALBUMS_ALL = "查看全部";
	static public final String STR_SEARCH_ALBUMS_CURRENT = "本日人气";
	static public final String STR_SEARCH_ALBUMS_ID = "搜索ID";
	static public final String STR_SEARCH_ALBUMS_MAN = "只看帅哥";
	static public final String STR_SEARCH_ALBUMS_NEW = "最新上传";
	static public final String STR_SEARCH_ALBUMS_NULL = "没有符合条件的数据";
	static public final String STR_SEARCH_ALBUMS_RANK = "人气排行";
	static public final String STR_SEARCH_ALBUMS_RECOMMEND = "查看推荐";
	static public final String STR_SEARCH_ALBUMS_WOMAN = "只看美女";
	static public final String STR_SECRET = "密";
	static public final String STR_SEE = "查看";
	static public final String STR_SEEK = "搜索";
	static public final String STR_SEE_ACHIEVE_ALL = "所有成就";
	static public final String STR_SEE_ACHIEVE_COMP = "成就对比";
	static public final String STR_SEE_ACHIEVE_EXPLAIN = "对比成就：与该玩家对比，你还有以下成就没有达成。";
	static public final String STR_SEE_ACHIEVE_TITLE = "%U的成就";
	static public final String STR_SEE_ARMY = "查看军队";
	static public final String STR_SEE_BATTLE_CONTIUNE = "继续观战";
	/**
	 * Four slots on the last line: one before the parentheses and three inside, separated by a
	 * literal question mark and colon. Those marks are plain text, and nothing here evaluates
	 * them.
	 */
	static public final String STR_SEE_BATTLE_WAITING = "您已经加入挑战擂主的队列，正在等待战斗。\n你可以选择继续观战或者执行其它操作。\n你前面还有%U(%U?%U:%U)正在等待挑战！";
	static public final String STR_SEE_COUNTRY = "查看国家";
	static public final String STR_SEE_DETAIL = "查看详细";
	static public final String STR_SEE_ORDER = "查看订单";
	static public final String STR_SEE_PET_KEY_TIP = "（按5键可查看详细）";
	static public final String STR_SEE_PET_TIP = "（点击选项可查看详细）";
	static public final String STR_SEE_STATUS = "查看状态";
	static public final String STR_SEND_SUCCESS = "传送成功";
	static public final String STR_SEQUENCE = "%U次";
	static public final String STR_SERVER_NULL = "服务器为空！";
	static public final String STR_SERVER_STATE_STOP = "服务器维护中！";
	static public final String STR_SERVICE_EMAIL = "客服邮件";
	static public final String STR_SERVICE_SYSTEM_EMAIL = "客服/系统邮件";
	static public final String STR_SET_AUTO_SKILL = "设置自动技能";
	static public final String STR_SET_FIGHT_NOW = "出战中";
	static public final String STR_SET_REST_NOW = "休息中";
	static public final String STR_SET_SELECT = "设置选择";
	static public final String STR_SEUL = "大侠";
	static public final String STR_SEX = "性别";
	static public final String STR_SEX_FEMALE = "无名法师";
	static public final String STR_SEX_MALE = "无名侠客";
	static public final String STR_SHARE_TO_MICROBLOG = "分享到微博(带图)";
	static public final String STR_SHOPITEM_BUY_SUCCESS = "成功购买";
	static public final String STR_SHOPITEM_GOOD_SELL = "交易所-售出操作";
	static public final String STR_SHOPITEM_NO_SELETE_ITEM = "没有选中物品";
	static public final String STR_SHOPITEM_SELL_SUCCESS = "成功卖出";
	static public final String STR_SHOP_ARENA = "竞技商店";


	/**
	 * The quoted menu path uses single quotes and a span around each step. There is no slot.
	 */
	public static final String STR_SHOW_MAP_SET_GUIDE = "跳图加载资源过大，建议在/cffff00'系统'/p->/cffff00'游戏设置'/p->/cffff00'画面设置'/p里将/cffff00<地图资源>/p设置为/cffff00简单/关闭/p，既省流量又流畅！";
	public static final String STR_SHOP_BACKUP_START = "您目前的版本不支持该功能，请在标题画面选择/c00ff00'版本更新'/p更新版本！";
	public static final String STR_SHOP_COMBIN = "合成商店";
	/**
	 * Two slots: the count supplied, then what was received. Same layout as
	 * STR_GOOD_PROVIDE_SUCCESS_INFO, with a different leading word.
	 */
	public static final String STR_SHOP_ITEM_AUTO_PROVIDE_INFO = "自动供应物品%U个,获得%U";
	public static final String STR_SHOP_ITEM_COMBIN_ALL = "合成后装备强化：";
	public static final String STR_SHOP_ITEM_COMBIN_MATERIAL = "需求材料：";
	public static final String STR_SHOP_ITEM_COMBIN_NOW_HAVA = "(现有%U)";
	public static final String STR_SHOP_ITEM_GOODS_PROVIDE_INFO = "售出:%U 价格: %U";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY = "交易所购买";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY_ASK = "购买该物品需要花费\n%U是否购买？";
	/**
	 * The 10% is literal. STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 repeats the same percentage.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO2 = "商品价格可能有10%的波动,成交价格可能略高或略低上述价格.";
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 = "商品价格波动超过10%,请重新确认成交价格.";
	public static final String STR_SHOP_ITEM_GOOD_BUY_SUCCESS = "交易所物品购买成功!";
	public static final String STR_SHOP_ITEM_GOOD_PUBLISH_ORDER = "发布订单成功!";
	public static final String STR_SHOP_ITEM_PRICE = "价格:%U";
	public static final String STR_SHOP_ITEM_SELL_ASK = "确定要卖出%U吗？";
	public static final String STR_SHOP_ITEM_SHOP_INFO = "摆摊已经开始，别人可以从您的摊位购买到您上架的商品！";
	public static final String STR_SHOP_ITEM_SHOP_NULL = "没有摆摊物品了";
	/**
	 * Two slots: the quantity in one span, then the cost in another.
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
	 * Two slots: the skill name, then a note appended after the question.
	 */
	public static final String STR_SKILL_DROP_ASK = "您确定要放弃技能%U吗?%U";
	/**
	 * Each skill description label takes one value. STR_SKILL_GETD_DESC_JOB and _LEVEL begin with
	 * a space so they can be appended.
	 */
	public static final String STR_SKILL_GETD_DESC_COST = "花费:%U";
	public static final String STR_SKILL_GETD_DESC_EXPEND = "技能消耗:%U";
	public static final String STR_SKILL_GETD_DESC_JOB = " 职业%U";
	public static final String STR_SKILL_GETD_DESC_LEVEL = " 等级%U";
	public static final String STR_SKILL_GETD_DESC_NEED = "需求:%U";
	public static final String STR_SKILL_GETD_DESC_NEED_SP = "消耗技能点:%U点\n";
	public static final String STR_SKILL_GETD_DESC_USE_HP = "%U生命";
	public static final String STR_SKILL_GETD_DESC_USE_MP = "%U法力";
	public static final String STR_SKILL_GETD_DESC_WEAPON = "武器限制:%U";
	public static final String STR_SKILL_INFO = "技能信息";
	public static final String STR_SKILL_INITIATIVE_CANCEL = "关闭自动战斗";
	public static final String STR_SKILL_INITIATIVE_FAIL = "已取消自动战斗技能设置。";
	public static final String STR_SKILL_INITIATIVE_SET = "设置自动战斗";
	/**
	 * The slot takes the skill name inside a span.
	 */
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
	 * Two slots, each in a span: the floor number, then the name of the next guardian.
	 */
	public static final String STR_SKYARENA_BATTLE_WIN_INFO = "恭喜你成功打败了守护者，现在你进入了天空竞技场的/cFFFF00第%U层/p，/cFFFF00%U/p挡在了你的面前，只有击倒他才能够继续前进！";
	public static final String STR_SKYARENA_EXIT_ASK = "你确定要离开天空竞技场吗？";
	public static final String STR_SKYARENA_EXIT_TITLE = "离开天空竞技场";
	/**
	 * One slot for the floor, in a span. The one-point reward is literal.
	 */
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
	public static final String STR_SUPER_QQ_INFO = "本账号所有角色均拥有超Q特权:\n1.拥有/c00ff00超Q尊贵身份标识/p显示。\n2.拥有/c00ff00超Q商店/p购买权限。\n3.每天登录，均可获赠/c00ff00超Q专享礼物/p。\n4.专享/c00ff00超Q答题/p。";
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
	 * Ends with the same two lines as STR_DO_FIGHT_INFO, so it takes the level, then the group
	 * count.
	 */
	public static final String STR_TEAMBOSS_CONTINUE_ASK_INFO = "你与怪物军团战斗获得了胜利！战斗胜利获得的积分将在团队副本结束后进行结算！\n此处的怪物等级为%U级\n还剩下%U组怪物";
	public static final String STR_TEAMBOSS_ENTER = "进入副本";
	public static final String STR_TEAMBOSS_ENTER_FAIL = "进入团队副本初始化失败！";
	public static final String STR_TEAMBOSS_FAIL = "战斗失败。你即将被清退出团队副本，请大虾重新再来！";
	/**
	 * Three slots, each in a span: this battle's points, the armies left, then the total points.
	 */
	public static final String STR_TEAMBOSS_GET_INTEGRAL_INFO = "本场团队副本荣誉积分：/c00FF00%U/p\n怪物军团剩余总数：/c00FF00%U/p\n个人总荣誉积分：/c00FF00%U/p\n荣誉积分将在副本结束后结算。\n副本时间结束前杀死所有怪物可获得2倍积分！";
	public static final String STR_TEAMBOSS_INIT_FAIL = "团队副本初始化失败！";
	/**
	 * One slot for points, inside a span at the end. STR_TEAMBOSS_OVER_NOTICE2 further down has
	 * the same slot layout.
	 */
	public static final String STR_TEAMBOSS_OVER_NOTICE1 = "尽管你在这场战役中有着出彩的表现，但这并不足以影响战局，战斗失败了，怪物大军攻陷了我们的城池。\n本场战役获得/c00FF00荣誉积分%U/p";



	public static final String STR_TITLE = "标题";

	public static final String STR_TOP = "顶";

	/**
	 * Spans wrap the plus and minus signs and the words between them. There is no slot.
	 */
	public static final String STR_TOUCH_ADD_SP = "点击/c0000ff“+”/p / /c0000ff“-”/p操作加点";

	public static final String STR_TOUCH_ADD_SP_SURE = "点击/c0000ff这里/p确认加点";

	public static final String STR_TOUCH_OPEN = "点击这里打开%U";

	public static final String STR_TOURIST = "游客";

	public static final String STR_TOURIST_CHAGENAME_ACCOUNT = "你好,账号%U,请修改你的账户信息!";

	/**
	 * The slot is at the start. The level 5 is literal.
	 */
	public static final String STR_TOURIST_CHAGENAME_INFO = "%U您好,请/c00ff00修改角色信息并注册账号/p，将可获得丰厚奖品哦。注意：如果您的角色到达5级，请必须修改账号信息，否则将无法获得经验。";

	public static final String STR_TOURIST_MODIFY_REC = "游客(推荐)";

	public static final String STR_TOURIST_NAME_NOT_FIT = "游客账号输入不符合规则";

	public static final String STR_TOURIST_REGISTER = "游客注册";

	public static final String STR_TOURIST_REGISTER_ASK = "游客账号不能操作该功能,需要先注册才能执行,是否注册?";

	public static final String STR_TOURST_SUBMIT_MISSION_INFO = "游客账号无法获得经验，是否注册为正式账号？";

	public static final String STR_TREAD = "踩";

	public static final String STR_TYPE = "类型";

	public static final String STR_TYPE_ACTOR_SELL_SEARCH = "搜索出售角色";

	public static final String STR_TYPE_ACTOR_SELL_SEARCH_NAME = "输入角色名称或ID:";

	public static final String STR_TYPE_BILL = "充值%U";

	public static final String STR_TYPE_BILL_NAME = "输入卡号:";

	public static final String STR_TYPE_BILL_PWD = "输入卡密:";

	public static final String STR_TYPE_BIND_EMAIL = "绑定邮箱";

	public static final String STR_TYPE_BIND_EMAIL_INPUT = "请输入邮箱地址";

	public static final String STR_TYPE_BIND_PHONE = "绑定手机号码";

	public static final String STR_TYPE_BIND_PHONE_INPUT = "请输入手机号码";

	public static final String STR_TYPE_CHANGE_PASSWORD = "修改密码";

	public static final String STR_TYPE_CHAT_BEGIN = "发起聊天%U";

	public static final String STR_TYPE_CHAT_CHANNEL_CHOICE = "请选择发送频道:";

	public static final String STR_TYPE_CHAT_PRIVATE_CHOICE = "请选择私聊对象:";

	public static final String STR_TYPE_COUNTRY_ENTER_RATE = "修改入境税";

	/**
	 * Two slots: the label, then the maximum inside parentheses, before the colon.
	 */
	public static final String STR_TYPE_COUNTRY_ENTER_RATE_CON = "%U(最多%U):";

	public static final String STR_TYPE_COUNTRY_NAME = "请输入国家名";

	public static final String STR_TYPE_COUNTRY_STORE_CONVERT = "输入兑换贡献值:";

	public static final String STR_TYPE_COUNTRY_STORE_PUT = "放入国家仓库";

	public static final String STR_TYPE_COUNTRY_TAXRATE = "修改税率";

	/**
	 * The 0 to 100 range is shown as text.
	 */
	public static final String STR_TYPE_COUNTRY_TAXRATE_NUM = "国家税率(0-100)";

	public static final String STR_TYPE_CREATE_UNION = "创建势力";

	public static final String STR_TYPE_CREATE_UNION_NAME = "创建势力的名称:";

	public static final String STR_TYPE_GOODS_HAND_SELL = "挂售表单(输入总价)";

	public static final String STR_TYPE_GOODS_HAND_SELL_INFO = "注意：挂售价格为道具总价，非单价，请谨慎输入！";

	/**
	 * The slot takes the largest count allowed.
	 */
	public static final String STR_TYPE_GOODS_HAND_SELL_NUM = "请输入物品数量(最多%U个):";

	public static final String STR_TYPE_GOODS_HAND_SELL_PRICE = "(输入总价):";

	public static final String STR_TYPE_GOODS_PROVIDE = "交易所";

	public static final String STR_TYPE_GOODS_PROVIDE_SEAR_KEY = "请输入搜索物品的关键字";

	public static final String STR_TYPE_GOODS_PROVIDE_SEAR_NAME = "请输入供应物品的数量(系统会自动匹配最高价钱出售)";

	public static final String STR_TYPE_GOODS_PURCHASE = "收购表单";

	public static final String STR_TYPE_GOODS_PURCHASE_NUM = "请输入收购数量:";

	public static final String STR_TYPE_GOODS_PURCHASE_PRICE = "请输入物品单价:";

	public static final String STR_TYPE_GOOD_LIST_BUY = "交易所-购买列表";

	public static final String STR_TYPE_GOOD_LIST_SUPPLY = "交易所-供应列表";

	public static final String STR_TYPE_GOOD_PURCHASE_MENU = "交易所 - 收购物品列表";

	public static final String STR_TYPE_LOCK_USER = "冻结账号";

	public static final String STR_TYPE_LOCK_USER_INFO1 = "系统将验证账号和绑定号码。验证成功后会发送信息到绑定手机上，请根据短信提示内容进行操作。";

	public static final String STR_TYPE_LOCK_USER_INFO2 = "请先确认账号已绑定手机。";

	public static final String STR_TYPE_LOCK_USER_PHONE = "请输入绑定手机号码";

	public static final String STR_TYPE_LOGIN = "登录";

	public static final String STR_TYPE_LOGIN_NAME = "用户名";

	public static final String STR_TYPE_LOGIN_PWD = "密码";

	public static final String STR_TYPE_MAIL_ATTACH_ITEM = "附件物品数量";

	public static final String STR_TYPE_MAIL_ATTACH_ITEM_NUM = "输入物品数量:";
	
	public static final String STR_TYPE_MAIL_CONTENT = "邮件内容";

	public static final String STR_TYPE_MAIL_CONTENT_ENTER = "请输入内容:";

	public static final String STR_TYPE_MAIL_GM_SEND = "联系客服";

	public static final String STR_TYPE_MAIL_GM_SEND_QUESTION = "问题标签:";

	public static final String STR_TYPE_MAIL_GM_SEND_SUGGEST = "建议";

	public static final String STR_TYPE_MAIL_MONEY = "赠送金钱";

	public static final String STR_TYPE_MAIL_MONEY_ENTER = "请输入%U";

	public static final String STR_TYPE_MAIL_NAME = "收件人";

	public static final String STR_TYPE_MAIL_NAME_ENTER = "请输入收件人:";

	public static final String STR_TYPE_MAIL_REQMONEY = "付费金钱";

	public static final String STR_TYPE_MAIL_SEND = "发件人";

	public static final String STR_TYPE_MODIFY_ACCCOUNT = "修改账号信息";

	public static final String STR_TYPE_MODIFY_NAME = "修改角色信息";

	/**
	 * States 2 to 12 characters with at most 6 Chinese ones. No check is made here.
	 */
	public static final String STR_TYPE_MODIFY_NAME_INFO = "请输入角色名(2~12个字符,中文不超过6个)";

	public static final String STR_TYPE_PET_CHANGE_NAME = "宠物改名";

	public static final String STR_TYPE_PET_NEW_NAME = "请输入宠物的新名字";

	public static final String STR_TYPE_PHOTO_ALBUMS_SEARCH = "搜索相册";

	public static final String STR_TYPE_PHOTO_ALBUMS_SEARCH_N = "请输入相册主人:";

	public static final String STR_TYPE_PHOTO_PREVIEW = "拍照预览(%U)";

	public static final String STR_TYPE_PLAYER_NAME = "创建角色";

	public static final String STR_TYPE_PLAYER_SHOP_BUY = "摊位物品买入表单";

	/**
	 * Two slots: the item name in brackets, then the largest count allowed.
	 */
	public static final String STR_TYPE_PLAYER_SHOP_BUY_NAME = "请输入购买物品[%U]的数量(最多%U个):";

	public static final String STR_TYPE_PLAYER_SHOP_NAME = "摆摊";

	public static final String STR_TYPE_PLAYER_SHOP_NAME_ENTER = "请输入摆摊名称";

	public static final String STR_TYPE_PLAYER_SHOP_PRICE = "修改单价";

	public static final String STR_TYPE_PLAYER_SHOP_SELL = "摆摊售出表单";

	public static final String STR_TYPE_PLAYER_SHOP_SELL_NUM = "请输入物品数量(最多%U个):";

	public static final String STR_TYPE_PLAYER_SHOP_SELL_PRICE = "请输入物品单价:";

	public static final String STR_TYPE_REGISTER = "注册";

	/**
	 * Uses a full-width tilde, unlike STR_ACTOR_MODIFY_NAME_INFO, which states the same 4 to 12
	 * limit with an ASCII tilde.
	 */
	public static final String STR_TYPE_REGISTER_NAME = "请输入用户名(4～12位字母或数字)";

	public static final String STR_TYPE_REGISTER_PWD = "请输入密码(4～12位字母或数字)";

	public static final String STR_TYPE_SAFELOCK_MODIFY = "修改安全锁";

	/**
	 * The 4 to 6 digit rule is text only. STR_TYPE_SAFELOCK_SET_PWD states the same rule.
	 */
	public static final String STR_TYPE_SAFELOCK_MODIFY_NEW_PWD = "请设置新的安全锁密码(4~6位数字)";

	public static final String STR_TYPE_SAFELOCK_MODIFY_OLD_PWD = "请输入旧的安全锁密码";

	public static final String STR_TYPE_SAFELOCK_REMOVE = "解除安全锁";

	public static final String STR_TYPE_SAFELOCK_REMOVE_INFO = "解除安全锁后，所有角色进行任何操作均不会受到安全码限制。";

	public static final String STR_TYPE_SAFELOCK_REMOVE_PWD = "请输入安全锁密码";

	public static final String STR_TYPE_SAFELOCK_SET = "设置安全锁";

	/**
	 * Ends with \n.
	 */
	public static final String STR_TYPE_SAFELOCK_SET_INFO = "设置安全码必须先绑定手机或者邮箱\n";

	public static final String STR_TYPE_SAFELOCK_SET_PWD = "请设置安全锁密码(4~6位数字)";

	public static final String STR_TYPE_SAFELOCK_VERIFY = "安全锁";

	public static final String STR_TYPE_SAFELOCK_VERIFY_INFO = "账号已设置安全锁，必须输入安全码才能继续操作。\n注：账号解除手机或者邮箱绑定后，安全锁会自动解除。";

	public static final String STR_TYPE_WAR_DECLARE = "国战资金";

	public static final String STR_TYPE_WAR_DECLARE_INFO1 = "注意：请输入国战资金，对方必须支付与你对等的国战资金。（如对方拒绝支付，战败后另有惩罚）";

	public static final String STR_TEAMBOSS_OVER_NOTICE2 = "由于你在这场战役中的出彩表现，你们的军队击退了怪物大军！战斗胜利了，所有参战的玩家均获得2倍积分！\n本场战役获得/c00FF00荣誉积分%U/p";

	public static final String STR_TEAMBOSS_QUIT = "离开副本";

	public static final String STR_TEAMBOSS_QUIT_ASK = "你确定要离开团队副本吗？";

	public static final String STR_TEAMBOSS_QUIT_END = "团队副本已经结束！";

	public static final String STR_TEAMBOSS_SELECT = "请选择攻打怪物军团";

	public static final String STR_TEAMBOSS_SELECT_OTHER = "该怪物军队已经全部消灭，请选择攻打其它怪物军团！";

	/**
	 * Two slots: the mission name in a span inside brackets, then a trailing value.
	 * STR_TEAM_MISSION_TO_MEM below has the same layout.
	 */
	public static final String STR_TEAM_ACCEPT_MISSION_TO_MEM = "【接取任务/c00ff00%U/p】%U";

	public static final String STR_TEAM_MISSION_TO_MEM = "【完成任务/c00ff00%U/p】%U";

	public static final String STR_TEAM_NULL = "你还没有开始组队!";

	public static final String STR_TEAM_SIM = "队";

	public static final String STR_TEL_PHONE_ERROR = "手机号码输入不正确";

	public static final String STR_TEL_PHONE_NUM_ERROR = "手机号码位数不符";

	public static final String STR_TEL_PHONE_TYPE_ERROR = "手机号码输入格式有误";

	/**
	 * Like STR_HUNDRED_MILLION, the slot takes a number already divided by 10^4; STR_THOUSAND uses
	 * 10^3.
	 */
	public static final String STR_TEN_THOUSAND = "%U万";

	public static final String STR_THOUSAND = "%U千";


	public static final String STR_TI_DEL_RELATION_SUCCEE = "取消屏蔽成功！";

	public static final String STR_TODAY_MISSION = "今日任务";

	public static final String STR_TODO = "功能尚在开发中！";

	public static final String STR_TOMORROW_MISSION = "明日任务";

    /*
     * Constants for game text strings, covering war, union, VIP and world messages,
     * plus integer text identifiers.
     */

    public static final String STR_TYPE_WAR_DECLARE_INFO2="\u56fd\u6218\u8d44\u91d1\u7531\u7cfb\u7edf\u6682\u65f6\u6263\u9664\uff0c\u5728\u56fd\u6218\u7ed3\u675f\u540e\uff0c\u7531\u6218\u80dc\u56fd\u83b7\u5f97\u5168\u90e8\u56fd\u6218\u8d44\u91d1\u3002";
    public static final String STR_TYPE_WIN_ACTION_DO="\u6267\u884c\u60e9\u7f5a";
    public static final String STR_TYPE_WIN_ACTION_DO_ERROR="\u9009\u62e9\u8b66\u544a\u5bf9\u65b9\u4e00\u53e5\u8bdd\uff1a";
    public static final String STR_TYPE_WIN_ACTION_DO_LEVEL="\u9009\u62e9\u964d\u4f4e\u5efa\u7b51\u4e00\u4e2a\u7b49\u7ea7\uff1a";
    public static final String STR_TYPE_WIN_ACTION_WARN="\u56fd\u6218\u60e9\u7f5a-\u8b66\u544a";
    public static final String STR_TYPE_WIN_ACTION_WARN_TO="\u5411\u5bf9\u65b9\u53d1\u51fa\u8b66\u544a:";
    public static final String STR_UNEQUIP_BAG_NULL_ENG="\u65e0\u6cd5\u5378\u4e0b\u8be5\u88c5\u5907\uff0c\u8bf7\u68c0\u67e5\u80cc\u5305\u7a7a\u95f4\u662f\u5426\u8db3\u591f!";
    public static final String STR_UNEQUIP_INDENTIFY="\u89e3\u9664\u88c5\u5907\u540e\u624d\u53ef\u8fdb\u884c\u9274\u5b9a!";
    /**
     * The slot comes first, then a parenthesised word.
     */
    public static final String STR_UNIONLIB_MYUNION_LIB_VIEW="%U(\u654c)";
    public static final String STR_UNIONLIB_UNION_LIB_ADD_APPLY="\u7533\u8bf7\u52a0\u5165\u52bf\u529b";
    public static final String STR_UNIONLIB_UNION_LIB_VIEW="\u67e5\u770b\u52bf\u529b";
    public static final String STR_UNION_APPLY_HELP_APPLY="\u7533\u8bf7\u63f4\u519b";
    public static final String STR_UNION_CHANGE="\u8f6c\u8ba9\u76df\u4e3b";
    /**
     * The slot comes first, then a space and a parenthesised word. STR_UNION_COUNTRY_GARRISON has
     * the same layout.
     */
    public static final String STR_UNION_COUNTRY_ASSAULT="%U (\u653b)";
    public static final String STR_UNION_COUNTRY_GARRISON="%U (\u5b88)";
    public static final String STR_UNION_KICK_OUT_MENBER="\u8e22\u51fa\u52bf\u529b";
    public static final String STR_UNION_LEAVE="\u79bb\u5f00\u52bf\u529b";
    public static final String STR_UNIT_PRICE="\u5355\u4ef7";
    public static final String STR_UNLIMITED="\u65e0\u9650\u5236";
    public static final String STR_UNPARTNER="\u4f60\u8fd8\u6ca1\u6709\u7ed3\u5a5a\uff01";
    /**
     * The slot sits inside a span that closes before \n. STR_UPDATE_LV_EXP2 has the same layout.
     */
    public static final String STR_UPDATE_LV_EXP="/cFFFF00\u7ecf\u9a8c%U/p\n";
    public static final String STR_UPDATE_LV_EXP2="/cFFFF00\u4f20\u5947\u7ecf\u9a8c%U/p\n";
    public static final String STR_UP_SHOP="\u4e0a\u67b6";
    public static final String STR_USE = "\u4f7f\u7528";
    /**
     * The +1 and +100 are literal text, not slots.
     */
    public static final String STR_USE_ITEM_COUNTRY_BOOK="\u60a8\u7684\u56fd\u5bb6\u6307\u4ee4\u4e66 +1\u3002\u4e2a\u4eba\u8d21\u732e\u5ea6 +100";
    public static final String STR_USE_ITEM_TITLE_INFO="\u83b7\u53d6\u65b0\u79f0\u53f7/c00FF00%U/p";
    /**
     * Four slots, followed by \n: one at the start, the second and third each inside a /cffff00
     * span, and the fourth right before the literal sp.
     */
    public static final String STR_USE_LEARN_SKILL_ITEM_ADD="%U\u7684/cffff00%U/p\u7b49\u7ea7\u63d0\u5347\u81f3/cffff00%U/p\u7ea7,\u9700\u8981\u6d88\u8017%Usp,\u662f\u5426\u7ee7\u7eed?\n";
    /**
     * Three slots: one at the start, one in a span, and one right before the literal sp. Ends with
     * \n.
     */
    public static final String STR_USE_LEARN_SKILL_ITEM_NEW="%U\u5c06\u4e60\u5f97\u65b0\u7684\u6280\u80fd/cffff00%U/p,\u9700\u8981\u6d88\u8017%Usp,\u662f\u5426\u7ee7\u7eed?\n";
    public static final String STR_USE_SUCCESS="\u4f7f\u7528\u6210\u529f";
    public static final String STR_VERIIFICATION_CODE="\u9a8c\u8bc1\u7801";
    public static final String STR_VERSION_CHECK="\u7248\u672c\u6821\u9a8c...";
    public static final String STR_VIEW_BATTLE_LIST="\u5207\u6362\u89c2\u6218";
    public static final String STR_VIEW_MAP_NEED_PORTAL_STONE="/cFFFF00(\u9700\u8981\u4f20\u9001\u77f3\u5934)/p";
    public static final String STR_VIP="VIP";
    public static final String STR_VIP_ACTIVATE="VIP\u6fc0\u6d3b";
    /**
     * Three slots, none of them in a span. A separate span near the end holds fixed text.
     */
    public static final String STR_VIP_ACTIVATE_INFO="\u6210\u4e3a%U\u53ef\u6fc0\u6d3b%U\u7cbe\u7075\u548c\u4eab\u53d7\u5404\u79cd\u4e13\u53d7\u7279\u6743\u3002%U\u7279\u6743\u5bf9\u8d26\u53f7\u4e0b/c00ff00\u6240\u6709\u89d2\u8272/p\u751f\u6548\u3002";
    public static final String STR_VIP_ACTIVATE_SUCCEE="\u6210\u529f\u6fc0\u6d3b\uff1a\u60a8\u5df2\u6210\u529f\u6fc0\u6d3bVIP\uff0c\u83b7\u5f97VIP\u4e13\u4eab\u5c0a\u8d35\u7279\u6743\uff01";
    /**
     * Two slots.
     */
    public static final String STR_VIP_ACTIVITYDATA_NOTVIP="\u60a8\u4e0d\u662f%U,\u65e0\u6cd5\u6267\u884c\u6b64\u64cd\u4f5c,\u662f\u5426\u9700\u8981\u5f00\u901a%U\u5c0a\u8d35\u7279\u6743\uff1f";
    public static final String STR_VIP_CAN_BUY="%U\u624d\u53ef\u8d2d\u4e70\n";
    public static final String STR_VIP_ITEM_INFO="\u53ea\u5bf9VIP\u6709\u6548";
    /**
     * Four slots, then a fixed span near the end.
     */
    public static final String STR_VIP_PAST_DUE_INFO="\u60a8\u7684%U\u7279\u6743\u5df2\u8fc7\u671f,\u7eed\u671f%U\u6743\u9650\uff0c\u53ef\u7ee7\u7eed\u4eab\u53d7%U\u5c0a\u8d35\u7279\u6743\uff01%U\u7279\u6743\u5bf9\u8d26\u53f7\u4e0b/c00ff00\u6240\u6709\u89d2\u8272/p\u751f\u6548\u3002";
    public static final String STR_VIP_PAY_ASK="\u7ee7\u7eed\u64cd\u4f5c\u60a8\u9700\u8981\u652f\u4ed8%U, \u662f\u5426\u786e\u8ba4\uff1f";
    public static final String STR_VIP_PRIVILEGE="VIP\u7279\u6743";
    /**
     * One slot, inside a span.
     */
    public static final String STR_VIP_QUESTION_ANSWER_RIGHT="\u4f60\u5df2\u7b54\u4e2d/c00ff00%U/p\u9898";
    public static final String STR_VIP_QUESTION_ERROR="\u56de\u7b54\u9519\u8bef\uff01\n";
    public static final String STR_VIP_QUESTION_FINISH="\u60a8\u5df2\u7ecf\u7b54\u5b8c\u4eca\u5929\u7684\u6240\u6709\u9898\u76ee\uff0c\u8bf7\u660e\u5929\u518d\u6765\u3002";
    public static final String STR_VIP_QUESTION_MY_COUNT="\u4f60\u4eca\u5929\u8fd8\u6709%U\u6b21\u7b54\u9898\u673a\u4f1a";
    public static final String STR_VIP_QUESTION_PASS_ALL="\u606d\u559c\u60a8\u7b54\u5bf9\u4eca\u5929\u6240\u6709\u95ee\u9898\uff0c\u989d\u5916\u5956\u52b1\u5c06\u901a\u8fc7\u90ae\u4ef6\u4e0b\u53d1\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\uff01";
    /**
     * One slot on the second line after a space, followed by \n.
     */
    public static final String STR_VIP_QUESTION_RIGHT="\u56de\u7b54\u6b63\u786e\uff01\n\u5f97\u5230 %U\n";
    public static final String STR_VIP_QUESTION_TITLE="\u8bf7\u9009\u62e9\u6b63\u786e\u7b54\u6848\uff1a\n";
    public static final String STR_VIP_RENEWAL="VIP\u7eed\u671f";
    /**
     * Three slots.
     */
    public static final String STR_VIP_RENEWAL_ASK="\u60a8\u7684%U\u7279\u6743\u5df2\u8fc7\u671f\uff0c\u7eed\u671f\u540e\u53ef\u7ee7\u7eed\u4eab\u53d7%U\u5c0a\u8d35\u7279\u6743\uff01\u662f\u5426\u8fdb\u884c%U\u7eed\u671f\uff1f";
    public static final String STR_VIP_RENEWAL_SUCCEE="\u6210\u529f\u7eed\u671f\uff1a\u60a8\u5df2\u6210\u529f\u7eed\u671fVIP\u6743\u9650\uff0c\u53ef\u7ee7\u7eed\u4eab\u53d7VIP\u5c0a\u8d35\u7279\u6743\uff01VIP\u7279\u6743\u5bf9\u8d26\u53f7\u4e0b/c00ff00\u6240\u6709\u89d2\u8272/p\u751f\u6548\u3002";
    public static final String STR_VIP_SELL_EQUIP="\u51fa\u552e\u88c5\u5907";
    public static final String STR_VIP_SELL_EQUIP_ASK="\u60a8\u786e\u5b9a\u8981\u51fa\u552e%U\u5417?";
    public static final String STR_VIP_SELL_EQUIP_INFO="\u5df2\u88c5\u5907\u7269\u54c1\u4e0d\u80fd\u51fa\u552e,\u8bf7\u5148\u5378\u4e0b\u88c5\u5907\uff01";
    public static final String STR_VIP_SELL_FAIL="\u51fa\u552e\u5931\u8d25";
    /**
     * Three slots. STR_VIP_STOREAGE_CNNONT_OPEN has the same count.
     */
    public static final String STR_VIP_SHOP_NOT_VIP="\u60a8\u8fd8\u4e0d\u662f%U\uff0c\u65e0\u6cd5\u8d2d\u4e70%U\u5546\u54c1\u3002\u662f\u5426\u9700\u8981\u5f00\u901a%U\u5c0a\u8d35\u7279\u6743\uff1f";
    public static final String STR_VIP_SHOP_RENEWAL="\u60a8\u7684%U\u7279\u6743\u5df2\u8fc7\u671f\uff0c\u7eed\u671f\u540e\u53ef\u7ee7\u7eed\u4eab\u53d7%U\u5c0a\u8d35\u7279\u6743\uff01\u662f\u5426\u8fdb\u884c%U\u7eed\u671f\uff1f";
    public static final String STR_VIP_STORAGE="VIP\u4ed3\u5e93";
    public static final String STR_VIP_STORAGE_SEE="\u67e5\u770b%U\u4ed3\u5e93";
    public static final String STR_VIP_STOREAGE_CNNONT_OPEN="\u60a8\u8fd8\u4e0d\u662f%U\uff0c\u65e0\u6cd5\u6253\u5f00%U\u4ed3\u5e93\u3002\u662f\u5426\u9700\u8981\u5f00\u901a%U\u5c0a\u8d35\u7279\u6743\uff1f";
    /**
     * Two slots.
     */
    public static final String STR_VIP_TIME="\u60a8\u7684%U\u671f\u9650\u8fd8\u5269\u4e0b:%U";
    /**
     * Three slots.
     */
    public static final String STR_VIP_TIME_INFO="\u60a8\u7684%U\u7279\u6743\u8fd8\u5269\u4e0b: %U,\u9009\u62e9\u7eed\u671f\u53ef\u5ef6\u957f%U\u4f7f\u7528\u65e5\u671f\u3002";
    public static final String STR_WAITING="\u7b49\u5f85\u4e2d...";
    public static final String STR_WAIT_NEXT_BATTLE="\u7b49\u5f85\u4e0b\u4e00\u573a\u6218\u6597...";
    public static final String STR_WAP_SCHEME="\u519b\u4e8b\u8c0b\u7565";
    public static final String STR_WARBUILD_DESTROY="\u5df2\u6467\u6bc1";
    /**
     * Four slots: the first inside the opening parenthesis, then one on each later line. Ends with
     * \n, so more lines can follow.
     */
    public static final String STR_WARBUILD_GET_INFO="(%U\u7ea7)\n\u8010\u4e45\u5ea6\uff1a%U\n\u519b\u961f\uff1a%U\n\u58eb\u5175\uff1a%U\n";
    /**
     * Three slots.
     */
    public static final String STR_WARBUILD_GET_POWER_DESC="\u5728%U\u7684%U\u4e0b\uff0c\u4f60\u7684%U";
    public static final String STR_WARBUILD_INFO="\u63cf\u8ff0:%U";
    /**
     * Two slots, separated by two spaces and a label.
     */
    public static final String STR_WARBUILD_INFO_DUR="%U  \u8010\u4e45\u5ea6:%U";
    /**
     * This string has nine %U slots. The first comes before the first
     * resource label with no line break. Each of the other eight follows a label and ends with \n,
     * so adding or removing a label changes how many values fill the remaining slots.
     */
    public static final String STR_WARBUILD_INFO_NEED="\u5347\u7ea7\u9700\u6c42:\n%U\u94c1\u77ff:%U\n\u6728\u6750:%U\n\u77f3\u6750:%U\n\u6307\u4ee4\u4e66:%U\n\u519b\u529b\u503c:%U\n\u7e41\u8363\u5ea6:%U\n\u519b\u8425\u7b49\u7ea7:%U\n\u571f\u5730:%U\n";
    /**
     * The four effect labels each take one value after a colon.
     */
    public static final String STR_WARBUILD_TO_OTHER_ARMY_EFF="\u5bf9\u654c\u519b\u6548\u679c:%U";
    public static final String STR_WARBUILD_TO_OTHER_EFF="\u5bf9\u654c\u65b9\u6548\u679c:%U";
    public static final String STR_WARBUILD_TO_OUR_ARMY_EFF="\u5bf9\u6211\u519b\u6548\u679c:%U";
    public static final String STR_WARBUILD_TO_OUR_EFF="\u5bf9\u6211\u65b9\u6548\u679c:%U";
    public static final String STR_WARSTATUS_TAB_REPORT="\u56de\u5408\u6218\u51b5";
    public static final String STR_WAR_ADD_ARMY="\u52a0\u5165\u519b\u961f";
    public static final String STR_WAR_ARMY_LIST="\u6218\u573a\u519b\u961f";
    public static final String STR_WAR_ARMY_MENU="\u6211\u7684\u519b\u961f";
    public static final String STR_WAR_ARMY_SELECT="\u7b5b\u9009\u519b\u961f";
    public static final String STR_WAR_ARMY_TAB_READY_FAIL="\u9884\u5907\u519b\u52a0\u5165\u51fa\u6218\u519b\u540e\u624d\u53ef\u6218\u6597\uff01";
    public static final String STR_WAR_BUILD="%U\u5efa\u7b51";
    /**
     * These shortfall lines each hold one slot inside a /cFF0000 span and end with \n, so any of
     * them can be stacked.
     */
    public static final String STR_WAR_COMMAND_CAN_REQ_ARMY="\u519b\u529b\u503c\u8fd8\u5dee/cFF0000%U\u70b9/p\n";
    public static final String STR_WAR_COMMAND_CAN_REQ_BOOK="\u6307\u4ee4\u4e66\u8fd8\u5dee/cFF0000%U\u672c/p\n";
    public static final String STR_WAR_COMMAND_CAN_REQ_CAMP="\u519b\u8425\u7b49\u7ea7\u8fd8\u5dee/cFF0000%U\u7ea7/p\n";
    public static final String STR_WAR_COMMAND_DUR="\u8010\u4e45\u5ea6%U\u70b9";
    public static final String STR_WAR_COMMAND_GET_INFO_ROUND="\u6709\u6548\u56de\u5408\u6570:%U";
    /**
     * Ends with two spaces, so another requirement can follow on the same line.
     * STR_WAR_COMMAND_INFO_REQ_BOOK does the same.
     */
    public static final String STR_WAR_COMMAND_INFO_REQ_ARMY="\u519b\u529b\u503c%U  ";
    /**
     * Two slots. The second is followed by a literal % before the closing parenthesis, so it takes
     * a bare number, for example 20 for twenty percent.
     */
    public static final String STR_WAR_COMMAND_INFO_REQ_ARMY_RT="\u519b\u529b\u503c%U(\u519b\u529b\u503c\u4e0a\u9650%U%)";
    public static final String STR_WAR_COMMAND_INFO_REQ_BOOK="\u6307\u4ee4\u4e66%U  ";
    public static final String STR_WAR_COMMAND_INFO_REQ_CAMP="\u519b\u8425%U\u7ea7";
    public static final String STR_WAR_COMMAND_LEVEL_INFO="%U(%U\u7ea7)";
    public static final String STR_WAR_DECLARE="\u5ba3\u6218";
    public static final String STR_WAR_EMBATTLE="\u89c6\u5bdf\u6218\u51b5";
    public static final String STR_WAR_INIT_FAIL="War\u521d\u59cb\u5316\u5931\u8d25";
    public static final String STR_WAR_MY_ARMY_NO_PLAYER="\u4f60\u8fd8\u6ca1\u6709\u5f00\u59cb\u7ec4\u961f\u5462\uff0c\u519b\u961f\u4e2d\u53ea\u6709\u4f60\u4e00\u4eba\uff01";
    public static final String STR_WAR_OPE_ARMY="\u53ea\u6709\u5c06\u519b\u6216\u5c06\u519b\u4ee5\u4e0a\u9636\u5c42\u624d\u80fd\u64cd\u4f5c\u519b\u961f";
    public static final String STR_WAR_OPE_COMMAND="\u53ea\u6709\u56fd\u738b\u8ddf\u5143\u5e05\u624d\u80fd\u4f7f\u7528\u8ba1\u8c0b";
    public static final String STR_WAR_QUIT_MENU="\u9000\u51fa\u6218\u573a";
    public static final String STR_WAR_SOLDIER_ARRAY="\u6218\u573a\u6392\u884c";
    public static final String STR_WAR_VIEW_COUNTRY_INFO="\u56fd\u5bb6\u4fe1\u606f";
    /**
     * STR_WEL_WORLD_OL and STR_WEL_WORLD_OL_UC are two separate welcome constants.
     */
    public static final String STR_WEL_WORLD_OL="\u6b22\u8fce\u6765\u5230\u4e16\u754cOL";
    public static final String STR_WEL_WORLD_OL_UC="\u6b22\u8fce\u6765\u5230\u82f1\u96c4\u56fd\u5ea6OL";
    public static final String STR_WORLD="\u4e16\u754c";
    public static final String STR_WORLD_CHAT_ROOM="\u804a\u5929\u5ba4";
    public static final String STR_WORLD_ITEM_ATTACH_WARN="\u8be5\u88c5\u5907\u4e0a\u6b21\u9576\u5d4c\u5931\u8d25\uff0c\u5982\u679c\u7ee7\u7eed\u9576\u5d4c\uff0c\u539f\u9576\u5d4c\u5c5e\u6027\u5c06\u6e05\u7a7a\uff0c\u91cd\u65b0\u8ba1\u7b97\uff01";
    public static final String STR_WORLD_SHOP="\u5546\u57ce";
    public static final String STR_WORLD_SIM="\u4e16";
    /**
     * The slot sits inside parentheses, inside a span.
     */
    public static final String STR_WORLD_USE_ITEM_INFO="/cFF0000\u5df2\u4f7f\u7528(\u5269%U)/p";
    public static final String STR_WRITE="\u5199\u4fe1";
    public static final String STR_YES="\u662f";

    /**
     * Each TI_ value is an index into GAME_TEXT, and getText(id) returns the entry at that
     * position. This first group is sorted by name, so its values are scattered. The group after
     * it lists the rest in rising value. The largest id, TI_COMMENTS, is 217, the last index of
     * the 218-entry array.
     */
    public static final int TI_ACCEPT = 172;
    public static final int TI_ACCEPT_MISSION = 27;
    public static final int TI_ACTIVATE = 212;
    /**
     * 127 is also written as a bare literal in the static block when PLAYER_LIST_POP_MENU is
     * built. Changing this value does not update that call.
     */
    public static final int TI_ADD_BLACK = 127;
    public static final int TI_ADJUST_JOB = 198;
    public static final int TI_ADUST_PRICE = 97;
    public static final int TI_APPRENTICE = 207;
    public static final int TI_ARMY_DELETE = 200;
    public static final int TI_ATTACK = 89;
    public static final int TI_ATTR_SET = 139;
    public static final int TI_AUTO = 92;
    public static final int TI_AUTO_FIGHT = 158;
    public static final int TI_AUTO_RELEASE = 11;
    /**
     * The value 4 is passed as a bare literal in the static block for the back entries of
     * MAIL_MENU, MAIL_BOX_MENU and PLAYER_LIST_POP_MENU. Renumbering this constant leaves those
     * calls on index 4.
     */
    public static final int TI_BACK = 4;
    public static final int TI_BACK_COMPARE = 9;
    public static final int TI_BACK_SELECT = 122;
    public static final int TI_BAG = 168;
    public static final int TI_BAG_FULL = 33;
    public static final int TI_BATTLE_NO_SKILL = 41;
    public static final int TI_BECOME_KING = 199;
    public static final int TI_BEFORE = 176;
    public static final int TI_BIND = 132;
    public static final int TI_BIND_EMAIL = 189;
    public static final int TI_BIND_PHONE = 188;
    public static final int TI_BLACK_LIST = 130;
    public static final int TI_BUILD = 142;
    public static final int TI_BUY_LIST = 119;
    public static final int TI_BUY_MERCENARY = 80;
    public static final int TI_BUY_PLAYER = 201;
    public static final int TI_CANCEL_HANG_SELL = 118;
    public static final int TI_CANCEL_ORDER = 124;
    public static final int TI_CANTACT_SELLER = 206;
    public static final int TI_CARD_VIEW = 208;
    public static final int TI_CHALLENGE = 215;
    public static final int TI_CHANGE_ATTRIBUTE = 153;
    /**
     * 21 is used as a literal in PLAYER_LIST_POP_MENU instead of this name.
     */
    public static final int TI_CHANGE_LEADER = 21;
    public static final int TI_CHANGE_NAME = 133;
    /**
     * The five TI_CHANNEL_ ids, 108 to 112, are passed to getText as bare literals when
     * SELECT_CHANNEL is built. By value their order is world, map, country, team, player.
     */
    public static final int TI_CHANNEL_COUNTRY = 110;
    public static final int TI_CHANNEL_MAP = 109;
    public static final int TI_CHANNEL_PLAYER = 112;
    public static final int TI_CHANNEL_TEAM = 111;
    public static final int TI_CHANNEL_WORLD = 108;
    public static final int TI_CHAT = 34;
    /**
     * 104 is passed as a literal for the third CHAT_CHANNEL entry.
     */
    public static final int TI_CHATMSG_COUNTRY = 104;


    /**
     * Ids from here rise from 0. The gaps in this run, such as 4, 9 and 11, belong to the
     * constants in the group above, like TI_BACK and TI_BACK_COMPARE.
     */
    public static final int TI_EQUIP = 0;
    public static final int TI_GEM = 1;
    public static final int TI_DROP = 2;
    public static final int TI_COMPARE_EQUIP = 3;
    public static final int TI_UN_EQUIP = 5;
    public static final int TI_PLAYER_INFO = 6;
    public static final int TI_TEST = 7;
    public static final int TI_USE = 8;
    public static final int TI_SEE_INFO = 10;
    public static final int TI_UN_RELEASE = 12;
    public static final int TI_UN_SKILL = 13;
    public static final int TI_ERROR = 14;
    public static final int TI_WARM_SHOW = 15;
    public static final int TI_JOIN_TEAM = 16;
    public static final int TI_LEAVE_TEAM = 17;
    public static final int TI_INVITE_TEAM = 18;
    public static final int TI_DISMISS_TEAM = 19;
    public static final int TI_KICK_TEAMER = 20;
    public static final int TI_PK = 22;
    public static final int TI_OK = 23;
    public static final int TI_NETWORK_ERROR = 24;
    public static final int TI_LOADING = 25;
    public static final int TI_MAP_CREATEING = 26;
    public static final int TI_SUBMIT_MISSION = 28;
    public static final int TI_DELECT_MISSION = 29;
    public static final int TI_NOT_ACCEPT_MISSION = 30;
    public static final int TI_LEARN = 31;
    public static final int TI_MISSION_REWARD = 32;
    public static final int TI_PRIVATE_CHAT = 35;
    public static final int TI_SELL_ONE = 36;
    public static final int TI_SELL_TEN = 37;
    public static final int TI_SELL_ALL = 38;
    public static final int TI_MISSION = 39;
    public static final int TI_NEAR_PLAYER = 40;
    public static final int TI_SEND_MAIL = 42;
    public static final int TI_MAIL_BOX = 43;
    public static final int TI_MAIL_TYPE_SYSTEM = 44;
    public static final int TI_MAIL_TYPE_MONEY = 45;
    public static final int TI_MAIL_TYPE_TASK = 46;
    public static final int TI_MAIL_TYPE_SERVICE = 47;
    public static final int TI_MAIL_TYPE_PLAYER = 48;
    public static final int TI_MAIL_TYPE_BACK = 49;
    public static final int TI_MAIL_TYPE_RECEIPT = 50;
    public static final int TI_MAIL_PICK_ITEM = 51;
    public static final int TI_DELETE = 52;
    public static final int TI_MAIL_TYPE_SEND = 53;
    public static final int TI_MAIL_REGAIN = 54;
    public static final int TI_SEND_MAIL_BOX = 55;
    public static final int TI_SEND_GM_MAIL = 56;
    public static final int TI_WARN = 57;
    public static final int TI_MAIL_REPLY = 58;
    public static final int TI_SHOP_BUY_NINETY_NINE = 59;
    public static final int TI_SHOP_BUY_THIRTY = 60;
    public static final int TI_SHOP_BUY_ONE = 61;
    public static final int TI_SHOP_BUY = 62;
    public static final int TI_SHOP_SELL = 63;
    /**
     * Entry 64 is a short separator with a space on each side, unlike the labels around it, so it
     * fits between a name and a count.
     */
    public static final int TI_ITEM_X = 64;
    public static final int TI_TASK_PATH = 65;
    public static final int TI_MISSION_REFUSE = 66;
    public static final int TI_GET_MISSION = 67;
    public static final int TI_MAIL_PLAYER = 68;
    public static final int TI_MAIL_WRITE = 69;
    public static final int TI_OTHER = 70;
    public static final int TI_PET_LIST = 71;
    public static final int TI_PET_EQUIP = 72;
    public static final int TI_PET_UP_EQUIP = 73;
    public static final int TI_PET_DROP = 74;
    public static final int TI_PET_ITEM = 75;
    public static final int TI_MAIL_REFUSE = 76;
    public static final int TI_PET_INFO = 77;
    public static final int TI_CITY_INFO = 78;
    public static final int TI_DETAIL = 79;
    public static final int TI_NO_BUY_MER = 81;
    public static final int TI_EQUIP_REFRESH = 82;
    public static final int TI_SHOP_START = 83;
    public static final int TI_SHOP_END = 84;
    public static final int TI_IN_SHOP = 85;
    public static final int TI_MAIL = 86;
    public static final int TI_RELATION = 87;
    public static final int TI_MERCENARY = 88;
    public static final int TI_SKILL = 90;
    public static final int TI_ITEM = 91;
    public static final int TI_STATUS = 93;
    public static final int TI_ESCAPE = 94;
    public static final int TI_UP_SHOP = 95;
    public static final int TI_DOWN_SHOP = 96;
    public static final int TI_PLAYER_SHOP_RECORD = 98;
    public static final int TI_SHOP_TAB_SELL = 99;
    public static final int TI_PLAYER_SHOP = 100;
    public static final int TI_PLAYER_SHOP_OWNER = 101;
    public static final int TI_CHATMSG_WORLD = 102;
    public static final int TI_CHATMSG_MAP = 103;
    public static final int TI_CHATMSG_TEAM = 105;
    public static final int TI_CHATMSG_PLAYER = 106;
    public static final int TI_CHATMSG_SYSTEM = 107;
    public static final int TI_HANG_SELL = 113;
    public static final int TI_SUPPLY = 114;
    public static final int TI_PURCHASE = 115;
    public static final int TI_STORAGE = 116;
    public static final int TI_PUT_SHOP = 117;
    public static final int TI_PURCHASE_LIST = 120;
    public static final int TI_PUBLISH_ORDER = 121;
    public static final int TI_GET_ORDER = 123;
    public static final int TI_SEE_ORDER = 125;
    public static final int TI_FRIEND = 126;
    public static final int TI_IDENTIFY = 128;
    public static final int TI_FRIEND_LIST = 129;
    public static final int TI_NO_TALK = 131;
    public static final int TI_INVITE_COUNTRY = 134;
    public static final int TI_SEE_CITY = 135;
    public static final int TI_COUNTRY_INFO = 136;
    public static final int TI_SEE_PLAYER_SHOP = 137;
    public static final int TI_DEL_RELATION = 138;
    public static final int TI_UP_LEVEL = 140;
    public static final int TI_UP_LEARN = 141;
    public static final int TI_GENERAL = 143;
    public static final int TI_VICE_GENERAL = 144;
    public static final int TI_TEMP_TALK = 145;
    public static final int TI_INTO_ACTIVITY_MAP = 146;
    public static final int TI_QUIT = 147;
    public static final int TI_PET_HAND = 148;
    public static final int TI_PET_AUTO = 149;
    public static final int TI_MASTER = 150;
    public static final int TI_TO_SAY = 151;
    public static final int TI_CONTINUE_IDNITIFY = 152;
    public static final int TI_REMOVE_ARMY = 154;
    public static final int TI_INSERT_ARMY = 155;
    public static final int TI_DELETE_ARMY = 156;
    public static final int TI_ENTER = 157;
    public static final int TI_INTEGRAL = 159;
    public static final int TI_INTEGRAL_EQUIP = 160;
    public static final int TI_SOFELOCK_SET = 161;
    public static final int TI_SOFELOCK_ALTER = 162;
    public static final int TI_SOFELOCK_REMOVE = 163;
    public static final int TI_SOFELOCK_RESET = 164;
    public static final int TI_MAIL_REPORT = 165;
    public static final int TI_SEARCH_NAME = 166;
    public static final int TI_ORDER = 167;
    public static final int TI_MISSION_REFLASH = 169;
    public static final int TI_SUBMIT = 170;
    public static final int TI_MISSION_SUBMIT = 171;
    public static final int TI_MISSION_RESET = 173;
    public static final int TI_ON_LINE = 174;
    public static final int TI_UNKNOWN_STATUS = 175;
    /**
     * Entry 177 holds a %U slot, so getText(TI_LEVEL) returns a template rather than finished
     * text. Entry 211, for TI_DAY, does the same.
     */
    public static final int TI_LEVEL = 177;
    public static final int TI_PREVIOUS_PAGE = 178;
    public static final int TI_NEXT_PAGE = 179;
    public static final int TI_SEE_DETAILS = 180;
    public static final int TI_VIEW_BATTLE = 181;
    public static final int TI_SEE_ACHIEVE = 182;
    public static final int TI_MAKE_FRIEND = 183;
    public static final int TI_TEAM_INVITE = 184;
    public static final int TI_SEE_ITEM = 185;
    public static final int TI_SEE_MISSION = 186;
    public static final int TI_SEE_COUNTRY = 187;
    public static final int TI_SEE_PHOTO = 190;
    public static final int TI_VIP_ACTIVATE = 191;
    public static final int TI_CHAT_SAME_CHANNEL = 192;
    public static final int TI_SYSTEM_CHAT_SET = 193;
    public static final int TI_DELETE_FRIEND = 194;
    public static final int TI_RELATION_FLY = 195;
    public static final int TI_DEL_MASTER = 196;
    public static final int TI_LEAVE_COUNTRY = 197;
    public static final int TI_SHOPPLAYER_INFO = 202;
    public static final int TI_SHOPPLAYER_BAG = 203;
    public static final int TI_SEE_PET = 204;
    public static final int TI_SEE_STORE = 205;
    public static final int TI_SHOW = 209;
    public static final int TI_HIDE = 210;
    public static final int TI_DAY = 211;
    public static final int TI_CONSUME = 213;
    public static final int TI_YOU = 214;
    public static final int TI_VIEW_EMAIL = 216;
    public static final int TI_COMMENTS = 217;
    /**
     * The position of each entry is its id: entry n answers getText(n), so the TI_ constants must
     * match this order. The array has 218 entries, indexes 0 to 217, and inserting or removing one
     * shifts every later id by one. Unlike the other tables, it is package-private and not final.
     * It is declared above the static block, and Java runs static initializers in source order, so
     * it is already filled when the block calls getText.
     */
    static String[] GAME_TEXT = {"\u88c5\u5907", "\u5b9d\u77f3\u9576\u5d4c", "\u4e22\u5f03", "\u88c5\u5907\u6bd4\u8f83",
            "\u8fd4\u56de", "\u89e3\u9664\u88c5\u5907", "\u4eba\u7269", "\u6d4b\u8bd5", "\u4f7f\u7528",
            "\u8fd4\u56de\u6bd4\u8f83", "\u67e5\u770b", "\u8bbe\u4e3a\u6709\u6548", "\u53d6\u6d88\u6709\u6548",
            "\u653e\u5f03\u6280\u80fd", "\u9519\u8bef", "\u6e29\u99a8\u63d0\u793a", "\u7533\u8bf7\u5165\u961f",
            "\u79bb\u5f00\u961f\u4f0d", "\u7ec4\u961f\u9080\u8bf7", "\u89e3\u6563", "\u8e22\u4eba",
            "\u63d0\u5347\u961f\u957f", "\u51b3\u6597", "\u786e\u5b9a",
            "\u6389\u7ebf\u4e86\uff0c\u786e\u8ba4\u8fd4\u56de\u4e3b\u754c\u9762\uff01",
            "\u6b63\u5728\u8bfb\u53d6\u4e2d...", "\u6b63\u5728\u52a0\u8f7d\u5730\u56fe...", "\u63a5\u53d7\u4efb\u52a1",
            "\u5b8c\u6210\u4efb\u52a1", "\u653e\u5f03\u4efb\u52a1", "\u4e0d\u53ef\u63a5", "\u5347\u7ea7/\u5b66\u4e60",
            "\u4efb\u52a1\u5956\u52b1", "\u80cc\u5305\u5df2\u6ee1", "\u804a\u5929", "\u79c1\u804a", "\u53561\u4e2a",
            "\u535610\u4e2a", "\u5356\u5168\u90e8", "\u4efb\u52a1", "\u5468\u56f4",
            "\u6ca1\u6709\u4e3b\u52a8\u6280\u80fd", "\u53d1\u9001\u90ae\u4ef6", "\u6536\u4ef6\u7bb1",
            "\u7cfb\u7edf\u90ae\u4ef6", "\u5145\u503c\u90ae\u4ef6", "\u4efb\u52a1\u5956\u52b1\u90ae\u4ef6",
            "\u5ba2\u670d/\u7cfb\u7edf\u90ae\u4ef6", "\u73a9\u5bb6\u90ae\u4ef6",
            "\u56de\u6267/\u9000\u56de\u90ae\u4ef6", "\u56de\u6267\u90ae\u4ef6", "\u63d0\u53d6\u9644\u4ef6",
            "\u5220\u9664", "\u5df2\u53d1\u4ea4\u6613\u90ae\u4ef6", "\u6536\u56de\u90ae\u4ef6", "\u53d1\u4ef6\u7bb1",
            "\u8054\u7cfb\u5ba2\u670d", "\u8b66\u544a", "\u56de\u590d", "\u4e7099\u4e2a", "\u4e7030\u4e2a",
            "\u4e701\u4e2a", "\u8d2d\u4e70", "\u5356\u51fa", " x ", "\u4efb\u52a1\u5bfb\u8def", "\u62d2\u7edd",
            "\u9886\u53d6\u5956\u52b1", "\u8054\u7cfb\u73a9\u5bb6", "\u5199\u4fe1", "\u5176\u5b83",
            "\u5ba0\u7269\u5217\u8868", "\u51fa\u6218", "\u4f11\u606f", "\u653e\u751f", "\u9053\u5177",
            "\u62d2\u6536\u90ae\u4ef6", "\u5ba0\u7269", "\u4e2a\u4eba\u57ce\u5e02", "\u8be6\u7ec6", "\u96c7\u4f63",
            "\u89e3\u96c7", "\u6574\u7406", "\u5f00\u59cb\u6446\u644a", "\u7ed3\u675f\u6446\u644a",
            "\u8fdb\u5165\u644a\u4f4d", "\u90ae\u4ef6", "\u793e\u4ea4", "\u4f63\u5175", "\u653b\u51fb", "\u6280\u80fd",
            "\u7269\u54c1", "\u81ea\u52a8", "\u72b6\u6001", "\u9003\u8dd1", "\u4e0a\u67b6", "\u4e0b\u67b6",
            "\u4fee\u6539\u5355\u4ef7", "\u9500\u552e\u8bb0\u5f55", "\u51fa\u552e", "\u644a\u4f4d", "\u644a\u4e3b",
            "\u4e16\u754c", "\u533a\u57df", "\u56fd\u5bb6", "\u961f\u4f0d", "\u79c1\u804a", "\u7cfb\u7edf",
            "\u4e16\u754c\u804a\u5929", "\u533a\u57df\u804a\u5929", "\u56fd\u5bb6\u804a\u5929",
            "\u961f\u4f0d\u804a\u5929", "\u79c1\u804a", "\u6302\u552e", "\u4f9b\u5e94", "\u6536\u8d2d", "\u4ed3\u5e93",
            "\u6446\u644a", "\u53d6\u6d88\u6302\u552e", "\u8d2d\u4e70\u5217\u8868", "\u6536\u8d2d\u5217\u8868",
            "\u53d1\u5e03\u8ba2\u5355", "\u91cd\u9009", "\u63d0\u53d6\u8ba2\u5355", "\u53d6\u6d88\u8ba2\u5355",
            "\u6d4f\u89c8\u8ba2\u5355", "\u597d\u53cb", "\u52a0\u4e3a\u9ed1\u540d\u5355", "\u9274\u5b9a",
            "\u597d\u53cb\u5217\u8868", "\u9ed1\u540d\u5355\u5217\u8868", "\u5c4f\u853d", "\u7ed1\u5b9a",
            "\u6539\u540d", "\u9080\u8bf7\u5165\u56fd", "\u53c2\u89c2\u57ce\u5e02", "\u56fd\u5bb6",
            "\u67e5\u770b\u6446\u644a", "\u53d6\u6d88\u5c4f\u853d", "\u5c5e\u6027\u5206\u914d", "\u5347\u7ea7",
            "\u5b66\u4e60", "\u5efa\u9020", "\u4e3b\u5c06", "\u526f\u5c06", "\u4e34\u65f6",
            "\u8fdb\u5165\u6d3b\u52a8\u5730\u56fe", "\u79bb\u5f00", "\u63a7\u5236\u5ba0\u7269",
            "\u5ba0\u7269\u81ea\u52a8", "\u5e08\u5f92", "\u53d1\u8a00", "\u7ee7\u7eed\u9274\u5b9a",
            "\u66ff\u6362\u5c5e\u6027", "\u79fb\u51fa", "\u63d2\u5165", "\u8e22\u51fa", "\u8fdb\u5165",
            "\u81ea\u52a8\u6218\u6597", "\u5206\u89e3", "\u5206\u89e3\u88c5\u5907", "\u8bbe\u7f6e\u5b89\u5168\u9501",
            "\u4fee\u6539\u5b89\u5168\u9501", "\u89e3\u9664\u5b89\u5168\u9501", "\u91cd\u7f6e\u5b89\u5168\u9501",
            "\u4e3e\u62a5", "\u5173\u952e\u5b57", "\u8ba2\u5355", "\u80cc\u5305", "\u9a6c\u4e0a\u5237\u65b0",
            "\u63d0\u4ea4", "\u63d0\u4ea4\u4efb\u52a1", "\u63a5\u53d7", "\u91cd\u7f6e\u4efb\u52a1", "\u5728\u7ebf",
            "--", "\u524d", "%U\u7ea7", "\u4e0a\u4e00\u9875", "\u4e0b\u4e00\u9875", "\u67e5\u770b\u8d44\u6599",
            "\u89c2\u6218", "\u67e5\u770b\u6210\u5c31", "\u52a0\u4e3a\u597d\u53cb", "\u9080\u8bf7\u7ec4\u961f",
            "\u67e5\u770b\u7269\u54c1", "\u67e5\u770b\u4efb\u52a1", "\u67e5\u770b\u56fd\u5bb6",
            "\u7ed1\u5b9a\u624b\u673a", "\u7ed1\u5b9a\u90ae\u7bb1", "\u67e5\u770b\u7167\u7247", "VIP\u7eed\u671f",
            "\u540c\u9891\u9053\u804a\u5929", "\u9891\u9053\u8bbe\u7f6e", "\u5220\u9664\u597d\u53cb", "\u4f20\u9001",
            "\u89e3\u9664\u5e08\u5f92", "\u8e22\u51fa\u56fd\u5bb6", "\u4efb\u514d\u804c\u4f4d",
            "\u8f6c\u8ba9\u56fd\u738b", "\u8e22\u51fa\u519b\u961f", "\u8d2d\u4e70\u89d2\u8272",
            "\u67e5\u770b\u5c5e\u6027", "\u67e5\u770b\u80cc\u5305", "\u67e5\u770b\u5ba0\u7269",
            "\u67e5\u770b\u4ed3\u5e93", "\u8054\u7cfb\u5356\u5bb6", "\u62dc\u5e08", "\u67e5\u770b\u540d\u7247",
            "\u663e\u793a", "\u9690\u85cf", "%U\u5929", "\u6fc0\u6d3b", "\u6d88\u8017", "\u4f60", "\u6311\u6218",
            "\u67e5\u770b\u90ae\u4ef6", "\u8bc4\u8bba"};
    /**
     * These are blank finals: each must be assigned exactly once, and that happens in the static
     * block below. final fixes only the reference, so any code that can reach one of these arrays
     * can still overwrite its elements.
     */
    public static final String[][] ITEM_SHOP_TAB;
    public static final String[] RELATION_TEXT;
    public static final String[] CHAT_CHANNEL;
    public static final String[] SELECT_CHANNEL;
    /**
     * Holds the channel flag bits. The static block explains their values.
     */
    public static final int[] SELECT_CHANNEL2;
    public static final String[] MAIL_MENU;
    public static final String[] MAIL_BOX_MENU;
    public static final String[] PLAYER_LIST_POP_MENU;
    /**
     * The only mutable text in the class. It gets a default in the static block and is replaced
     * through setTip.
     */
    private static String TIP_TEXT;

    static {
        // Eight labels for the four tab rows. Rows 1 to 3 all use the TI_PLAYER_SHOP and
        // TI_PLAYER_SHOP_OWNER pair, so they read alike. Row 0 pairs TI_SHOP_BUY with
        // TI_SHOP_TAB_SELL.
        String tab0 = getText(TI_SHOP_BUY);
        String tab1 = getText(TI_SHOP_TAB_SELL);
        String tab2 = getText(TI_PLAYER_SHOP);
        String tab3 = getText(TI_PLAYER_SHOP_OWNER);
        String tab4 = getText(TI_PLAYER_SHOP);
        String tab5 = getText(TI_PLAYER_SHOP_OWNER);
        String tab6 = getText(TI_PLAYER_SHOP);
        String tab7 = getText(TI_PLAYER_SHOP_OWNER);
        
        // Four rows of two entries, indexed by row first, then by position within the row.
        ITEM_SHOP_TAB = new String[][]{
            {tab0,tab1}, {tab2,tab3}, {tab4,tab5}, {tab6,tab7}
        };

        // RELATION_TEXT has six entries: literal text at indexes 0 and 2, and looked-up labels at
        // 1 (TI_FRIEND), 3 (TI_NO_TALK), 4 (TI_MASTER) and 5 (TI_TEMP_TALK). Any index into it
        // must follow this mixed order.
        String relation0 = getText(TI_FRIEND);
        String relation1 = getText(TI_NO_TALK);
        String relation2 = getText(TI_MASTER);
        String relation3 = getText(TI_TEMP_TALK);
        
        RELATION_TEXT = new String[]{"密友", relation0, "导师", relation1, relation2, relation3};

        // CHAT_CHANNEL holds the labels for ids 102 to 107 in order, one per consecutive id from
        // TI_CHATMSG_WORLD to TI_CHATMSG_SYSTEM. The literal 104 is TI_CHATMSG_COUNTRY.
        String channel0 = getText(TI_CHATMSG_WORLD);
        String channel1 = getText(TI_CHATMSG_MAP);
        String channel2 = getText(104);
        String channel3 = getText(TI_CHATMSG_TEAM);
        String channel4 = getText(TI_CHATMSG_PLAYER);
        String channel5 = getText(TI_CHATMSG_SYSTEM);

        CHAT_CHANNEL = new String[]{ channel0, channel1, channel2, channel3, channel4, channel5 };

        // Seven entries: the looked-up labels for ids 108 to 112 at indexes 0 to 4, then two
        // literal labels. SELECT_CHANNEL2 holds one flag for each at the same index: 8, 16, 32, 64
        // and 128 are bits 3 to 7, 65536 is bit 16, and Integer.MIN_VALUE is bit 31, the sign bit.
        // Because that flag is negative, a test of the form (mask & flag) > 0 is false for it, so
        // compare with != 0. The two arrays must grow or shrink together.
        SELECT_CHANNEL = new String[]{
            getText(108), getText(109), getText(110), getText(111), getText(112), "盟国", "跨服"
        };

        // Channel flag bits, parallel to SELECT_CHANNEL
        SELECT_CHANNEL2 = new int[]{8, 16, 32, 64, 128, 65536, Integer.MIN_VALUE};

        // Three entries: send box, inbox, then back through the literal 4, which is TI_BACK.
        String mailSendBox = getText(TI_SEND_MAIL_BOX);
        String mailInBox = getText(TI_MAIL_BOX);
        String mailBack = getText(4);

        MAIL_MENU = new String[]{ mailSendBox, mailInBox, mailBack };

        // Nine entries in this order: the sent, system, money, task, service, player, returned and
        // receipt mail types, then back (literal 4, TI_BACK) last. The ids do not rise:
        // TI_MAIL_TYPE_SEND is 53, after the others' 44 to 50.
        String mailType0 = getText(TI_MAIL_TYPE_SEND);
        String mailType1 = getText(TI_MAIL_TYPE_SYSTEM);
        String mailType2 = getText(TI_MAIL_TYPE_MONEY);
        String mailType3 = getText(TI_MAIL_TYPE_TASK);
        String mailType4 = getText(TI_MAIL_TYPE_SERVICE);
        String mailType5 = getText(TI_MAIL_TYPE_PLAYER);
        String mailType6 = getText(TI_MAIL_TYPE_BACK);
        String mailType7 = getText(TI_MAIL_TYPE_RECEIPT);
        String mailType8 = getText(4);

        MAIL_BOX_MENU = new String[]{ mailType0, mailType1, mailType2, mailType3, mailType4, mailType5, mailType6, mailType7, mailType8 };

        // Thirteen entries, starting with back (literal 4). The literals 21 and 127 are
        // TI_CHANGE_LEADER and TI_ADD_BLACK; the other ids are named.
        String popItem0 = getText(4);
        String popItem1 = getText(TI_JOIN_TEAM);
        String popItem2 = getText(TI_INVITE_TEAM);
        String popItem3 = getText(TI_LEAVE_TEAM);
        String popItem4 = getText(TI_KICK_TEAMER);
        String popItem5 = getText(TI_DISMISS_TEAM);
        String popItem6 = getText(21);
        String popItem7 = getText(TI_PK);
        String popItem8 = getText(TI_PRIVATE_CHAT);
        String popItem9 = getText(TI_CITY_INFO);
        String popItem10 = getText(TI_IN_SHOP);
        String popItem11 = getText(TI_FRIEND);
        String popItem12 = getText(127);

        PLAYER_LIST_POP_MENU = new String[]{ popItem0, popItem1, popItem2, popItem3, popItem4, popItem5, popItem6, popItem7, popItem8, popItem9, popItem10, popItem11, popItem12 };

        // The default tip, returned by getTips until setTip replaces it.
        TIP_TEXT = "欢迎进入游戏";
    }

    /**
     * Maps a TI_ id to its text by a plain array lookup, with no copying or filling of slots, so
     * %U slots come back unfilled. The static block relies on this method, so it must work during
     * class initialization, when GAME_TEXT and the constants are already set.
     */
    public static String getText(int id) {
        // Reached only if GAME_TEXT has been set to null later, because its initializer runs
        // before the static block. The T_ tag keeps the result non-null instead of throwing.
        if (GAME_TEXT == null) {
            return "T_" + id;
        }
        // Out-of-range ids do not throw: getText(-1) returns "TX_-1" and getText(218) returns
        // "TX_218", so a bad id shows up as a visible tag in the text.
        if (id < 0 || id >= GAME_TEXT.length) {
            return "TX_" + id;
        }
        // Returns the entry from the shared array. Strings are immutable, so a caller cannot
        // change the table through the returned value.
        return GAME_TEXT[id];
    }

    /**
     * Returns whatever setTip stored last, or the default from the static block. It is null if
     * setTip(null) was called.
     */
    public static String getTips() {
        return TIP_TEXT;
    }

    /**
     * Replaces the shared tip for every caller, with no null check. The field is neither volatile
     * nor guarded by a lock, so under the Java memory model a write from one thread is not
     * guaranteed to be seen by another.
     */
    public static void setTip(String text) {
        TIP_TEXT = text;
    }
}
