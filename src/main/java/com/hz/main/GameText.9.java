package com.hz.main;

/**
 * User-facing text kept as compile-time constants. The compiler copies such values into every
 * class that reads them, so after changing a value, recompile the classes that use it, not just
 * this one.
 */
public class GameText {
    public final static String STR_NAME = "名字";
    public static final String STR_PASSIVE_SKILL = "被动技能";
    public static final String STR_NEW_MESSAGE = "新消息";
    public static final String STR_NO_MAIL = "邮件不存在！";
    public static final String STR_MORE_COMMENT = "更多评论";
    public static final String STR_MORE_OPERATE = "更多操作";
    public static final String STR_NETWORK_BUSY_WAIT = "网络繁忙，请稍候重试!";
    /**
     * Each %U is a slot filled in at runtime. When editing wording, keep the number and order of
     * %U markers, because the values are filled in by position.
     */
    public static final String STR_MULTIPLEDATA_ERROR = "页缓存错误,key=%U还没有初始化!";
    public static final String STR_NO_ONLINE_SEE_PLAYER = "请等玩家上线之后才能查看！";
    public static final String STR_NAME_NOT_FIT = "角色名输入不符合规则";
    public static final String STR_NAME_MATCH = "名称匹配";
    public static final String STR_ONE_DROP = "放弃一级";
    public static final String STR_MONSTER_LIST_VIEW = "怪物图鉴";
    public static final String STR_MONSTER_ICON = "图标:";
    public static final String STR_MONSTER_MONSTERTYPE = "怪物类型:";
    public static final String STR_MONSTER_INSIGHT = "洞察:";
    public static final String STR_MONSTER_WIL = "意志:";
    public static final String STR_MONSTER_TOUGH = "强韧:";
    public static final String STR_MONSTER_HP_MAX = "生命上限:";
    public static final String STR_MONSTER_MP_MAX = "法力上限:";
    public static final String STR_MONSTER_REWARD_EXP = "掉落经验:";
    /**
     * The %U here takes the place of the currency or reward name, so no word for it is hard-coded.
     */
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
     * Holds the same text as STR_OPERATE but is a separate constant. Editing one does not change
     * the other.
     */
    public static final String STR_OPREATE = "操作";
    public static final String STR_ORDER_RELEASING = "发布订单";
    public final static String STR_NEAR_NO_PLAYER = "附近没有其他玩家！";
    public static final String STR_NEAR_PLAYER = "周围玩家";
    /**
     * The /c.../p sequences are inline markup, not visible text. Keep them intact and in their
     * current places around the wording. This string has two %U slots, filled in order.
     */
    public static final String STR_NEED_MONEY_ARRAY = "/cFFFF00（需要扣除%U，上限扣%U)/p";

    public final static String STR_OPEN_STORAGE_FAIL = "打开仓库失败!";
    public static final String STR_OPEN_CONNECT_WAIT_LOAD = "连接中,请耐心等候...";
    public final static String STR_OPEN_CONNECT_TIME_OUT = "连接超时%U";
    public static final String STR_OPEN_VIP_STORAGE_FAIL = "打开%U仓库失败!";
    public static final String STR_OPEN_MAIL_LIST_ERROR = "打开邮件列表失败";
    public static final String STR_OPEN_CONNECT_SOCKET_ERROR = "Socket连接中，http为什么还打开??";
    public static final String STR_OPEN_VIP = "开通%U后，";
    public static final String STR_OPEN_AT_ONCE = "立即开通";
    public static final String STR_OPEN_RECRUIT = "开放招募";
    public static final String STR_OPEN_BOX_GET = "开启宝箱获得";
    public static final String STR_NEW_TITLE_INFO = "使用新的称号，可让角色获得称号附带的所有属性。";
    public static final String STR_PARTNERFLY_SUCCESS = "成功传动到伴侣身边！";
    public static final String STR_PARTNER = "结婚";
    public static final String STR_PARTNER_APPLY = "普通式婚礼";
    /**
     * Lines are split with \n. The level and closeness figures are only display text; nothing in
     * this class enforces them.
     */
    public static final String STR_PARTNER_APPLY_INFO = "/c00FF00申请结婚/p\n1.与结婚对象组成2人队伍后，需达到3000密友度才可以申请结婚。\n2.结婚的双方需等级大于35级，并且均为未婚状态。\n/cFFFF003.每种结婚类型需要扣除不同的黄金数量以及发放红包的金额/p";
    public static final String STR_PARTNER_APPLY_NEED_TEAM = "需与结婚对象组成2人队伍才可申请结婚！";
    public static final String STR_PARTNER_APPLY_SUCCESS_WAIT = "申请结婚成功，请耐心等待对方回应！";
    /**
     * Four %U slots in fixed order: the partner's name, the items to submit, the red-packet count,
     * and the amount deducted. Reordering the sentences would misplace the values.
     */
    public static final String STR_PARTNER_ASK = "你是否愿意与/c00FF00%U/p结为伴侣？\n1.伴侣同时在线时，可根据不同级别的婚礼获得不同级别属性的加成，婚礼等级越高增加属性越多。\n2.伴侣间/cFFFF00传送/p无需使用传送石。\n3.结婚队长需提交：/cFFFF00%U/p。\n4.该结婚模式可发放%U红包数量给好友，需要扣除领队方%U。";
    public static final String STR_PARTNER_DEL = "离婚";
    /**
     * Here the 1.1 multiplier is plain text inside markup, not a value read from elsewhere.
     */
    public static final String STR_PARTNER_DEL_ASK = "你是否决定与/c00FF00%U/p解除伴侣关系？\n解除伴侣后将失去以下效果：\n1.伴侣同时在线时，获得经验/cFFFF001.1/p倍（包括任务所获得经验）。\n2.伴侣间/cFFFF00传送/p无需使用传送石。";
    public static final String STR_PARTNER_DEL_SUCCESS = "离婚成功！";
    public static final String STR_NOT_SELECT_ITEM = "您还没有选择物品操作!";
    public static final String STR_MYPET_CHANGE_NAME_COST = "宠物改名需要花费%U";
    public static final String STR_MYPET_CHANGE_NAME_ASK = "是否继续？";
    /**
     * Three %U slots. The first and third occur in different sentences but are positional like the
     * rest.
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
    /**
     * The leading space is part of the value. Keep it, since the text is appended directly after
     * another value.
     */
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
     * A numbered list joined by \n, with markup around the highlighted phrases. Adding an item
     * means renumbering the later ones by hand.
     */
    public static final String STR_NO_VIP_INFO = "本账号所有角色均拥有VIP特权:\n1.拥有/c00ff00VIP精灵/p，专享守护精灵属性加成。\n2.拥有/c00ff00VIP尊贵身份标识/p显示。\n3.拥有/c00ff00VIP商店/p购买权限。\n4.拥有/c00ff00VIP道具和装备/p使用特权。\n5.拥有/c00ff00VIP专享成就/p。\n6.进行/c00ff00VIP答题/p，每天获取丰富奖励。\n7.拥有/c00ff00VIP私人仓库/p。\n8.每天登录，均可获赠/c00ff00VIP专享礼物/p。\n9.使用熔炉商店时，拥有更多的熔炼次数。\n10.每日活跃度+100。";

    //离线任务
    public static final String STR_OFFLINE_MISSION_NOW = "离线任务执行中";
    public static final String STR_OFFLINE_MISSION_DEL_ASK = "离线任务还在继续，继续登录将会取消离线任务，是否继续？";

    public static final String STR_OPERATE_GOOD_SUPPLY_TITLE = "我要供应物品";

    public static final String STR_NPC_MISSION_AUTO_ASK = "是否使用任务导航自动寻路?";
    public static final String STR_NPC_MISSION_ASK = "继续";
    public static final String STR_NPC_MISSION_SURE = "确认";
    public static final String STR_NPC_LEFT_SOFT = "按左软键%U";
    /**
     * The angle brackets are literal characters around the mission name, not markup.
     */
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
     * The %U inside square brackets is filled at runtime; the brackets themselves are shown as-is.
     */
    public static final String STR_NETWORK_INSTABILITY = "网络不稳定, 重发[%U]";

    public final static String STR_NOT_FINISH = "未完成";
}
