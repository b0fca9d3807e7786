package com.hz.main;

/**
 * Holds public static final String constants for game interface and battle text.
 */
public class GameText {
    /**
     * Every field here is a compile-time constant, so javac copies its value into each class that
     * reads it. After changing a text, recompile those classes as well, or they keep showing the
     * old value.
     */
    public static final String STR_ATTR_TITLE = "称号";
    public static final String STR_ATTR_TOUGH = "伤害减免";
    public static final String STR_ATTR_WIL = "状态抵抗";
    public static final String STR_ATTR_WIS = "感知";
    /**
     * The /c00ff00 … /p sequences are stored in the text as markup. When rewording, keep each
     * opening sequence and its /p around the same words.
     */
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP = "请先点击/c00ff00“+”/p进行/c00ff00加点/p";
    /**
     * This is the same text as STR_ATT_BUFF_GUIDE_ADD_SP, but it is a separate constant. Editing
     * one leaves the other unchanged.
     */
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP_KEY = "请先点击/c00ff00“+”/p进行/c00ff00加点/p";
    /**
     * %U is not a java.util.Formatter conversion. Passing any text that holds it to String.format
     * throws UnknownFormatConversionException, so these slots must be filled some other way.
     */
    public static final String STR_BACKGROUND = "背景%U";
    public static final String STR_BAG = "背包";
    public static final String STR_BATTLE = "战斗";
    public static final String STR_BBS = "社区论坛";
    public static final String STR_BIND_CANCEL = "取消绑定";
    public static final String STR_BIND_INFO = "系统将验证账号和密码信息。验证成功后会发送解绑信息到已绑定手机或邮箱上，请根据短信或邮件提示内容进行操作";
    public static final String STR_BIND_INFO2 = "系统将核对账号和密码信息。验证成功后会发送解绑信息到您的邮箱，请根据邮件提示内容进行操作";
    public static final String STR_BIND_PHONE_MENU = "绑定手机";
    /**
     * Ends with \n, so whatever is appended after it starts on a new line.
     */
    public static final String STR_BORNSTATUS_INFO_HAVE = "宠物拥有以下天生状态：\n";
    public static final String STR_BORNSTATUS_INFO_NO = "该宠物并不拥有天生状态。";
    public static final String STR_BORN_STATUS = "天生状态";
    public static final String STR_BORTHER = "哥哥";
    /**
     * The trailing /f01 is part of the stored text and must stay at the end when the wording
     * changes.
     */
    public static final String STR_BOX_NULL = "真倒霉，箱子里什么都没有！/f01";
    public static final String STR_CARRAY_OUT = "执行";
    public static final String STR_CANNOT_EQUIP_THIS = "无法装备该物品!!!";
    public static final String STR_CANNOT_OPEN = "暂无角色挂售";
    public static final String STR_CANNOT_USE_IN_WORD = "不能在世界中使用！";
    public static final String STR_CLOSE_RECRUIT = "关闭招募";
    public static final String STR_CLOSE_SEARCH = "关闭查询";
    public static final String STR_CONDITION = "条件:";
    public static final String STR_CONDITION_AFTER_DATE = "到%U为止";
    public static final String STR_CONDITION_CITY_ISMASTER = "城主";
    public static final String STR_CONDITION_CITY_LEVEL = "城市等级达到%U";
    public static final String STR_CONDITION_CITY_SCALE = "城市规模达到%U";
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
    public static final String STR_BAG_REPAIT_ITEM_COST = "共花费%U铜币";
    public static final String STR_BAG_REPAIT_ITEM_SUCCESS = "身上装备全部修理成功!";
    public static final String STR_BAG_WILL_FULL = "背包将满";

    //battle
    public static final String STR_BATTLE_ANI_ENGINE_AREAN_BEGIN = "竞技比赛开始，请专注战斗。";
    public static final String STR_BATTLE_ANI_ENGINE_BATTLE_SEE = "你进入了观看战斗";
    public static final String STR_BATTLE_ARENA_OUT = "竞技战斗时间到";
    public static final String STR_BATTLE_ATKTYPE_MAGIC_INVALID = "(%U)幻影，无效果";
    public static final String STR_BATTLE_ATTACK_CHOICE = "选择攻击";
    public static final String STR_BATTLE_ATTACK_HERE = "点击这里";
    public static final String STR_BATTLE_ATTACK_KEY_SURE = "按5键/中心键";
    public static final String STR_BATTLE_ATTACK_TARGET = "攻击目标";
    public static final String STR_BATTLE_AUTO_CANCEL = "取消自动";
    public static final String STR_BATTLE_BUFFER_INVINCIBLE = "(%U)无敌，不受伤害";
    public static final String STR_BATTLE_BUFFER_RESIST_MAGIC = "(%U)魔攻无效!";
    public static final String STR_BATTLE_BUFFER_RESIST_PHYSIC = "(%U)物攻无效!";
    public static final String STR_BATTLE_GROUP_NULL = "找不到本地怪物组%U";
    public static final String STR_BATTLE_INIT_FAIL = "battle初始化失败";
    public static final String STR_BATTLE_ITEM_PET_CANNOT_USE = "宠物不能使用物品！";
    public static final String STR_BATTLE_ITEM_USE_NULL = "无可用物品";
    public static final String STR_BATTLE_ITEM_USE_NULL_INFO = "没有可以在战斗中使用的物品!!";
    public static final String STR_BATTLE_LEFT_WIN = "左方胜利";
    public static final String STR_BATTLE_PANEL_ORDER_ATTACK = "普通攻击";
    public static final String STR_BATTLE_PANEL_ORDER_ITEM = "物品-%U";
    public static final String STR_BATTLE_PANEL_ORDER_SKILL = "技能-%U";
    public static final String STR_BATTLE_PET_ESCAPE = "宠物不能主动逃跑！";
    public static final String STR_BATTLE_RIGHT_WIN = "右方胜利";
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
    public static final String STR_CHALLENGE_MISSION_FINISH = "%U(完成)";
    /**
     * The newline comes before %U, so the filled-in text always appears on a line of its own under
     * the question.
     */
    public static final String STR_CHANGE_ATT_ASK = "您确定要这样分配吗?\n%U";
    public static final String STR_CHANGE_ATT_DESC_ATK_AGI = "穿刺攻击力";
    public static final String STR_CHANGE_ATT_DESC_ATK_MAGIC = "魔法攻击力";
    public static final String STR_CHANGE_ATT_DESC_ATK_STR = "劈砍攻击力";
    public static final String STR_CHANGE_ATT_DESC_DEF_AGI = "穿刺防御力";
    public static final String STR_CHANGE_ATT_DESC_DEF_MAGIC = "魔法防御力";
    public static final String STR_CHANGE_ATT_DESC_DEF_STR = "劈砍防御力";
    public static final String STR_CHANGE_ATT_DESC_DODGE = "闪避";
    public static final String STR_CHANGE_ATT_DESC_HPMAX = "生命上限";
    /**
     * Ends with \n, so the list of changes that follows starts on its own line.
     */
    public static final String STR_CHANGE_ATT_DESC_INFO = "属性变化如下：\n";
    public static final String STR_CHANGE_ATT_DESC_MPMAX = "法力上限";
    /**
     * Same text as STR_ATTR_WIL. The two must be edited separately to stay alike.
     */
    public static final String STR_CHANGE_ATT_DESC_WIL = "状态抵抗";
    /**
     * Same text as STR_ATTR_TOUGH. The two must be edited separately to stay alike.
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
    public static final String STR_CMD_TYPE_ADD_FRIEND_INPUT = "输入好友的名称或ID:";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY = "积分兑换";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY_INPUT = "请输入购买的物品数量：";
    public static final String STR_CMD_UPLOAD = "上传";
    public static final String STR_COLLECT = "搜集";
    public static final String STR_COMBIN = "合成";
    /**
     * Begins with \n, so when appended to other text it starts on a new line.
     */
    public static final String STR_COMBINDESC_INFO = "\n/cff0000强化装备保留宝石、升星和附魔属性。/p";
    public static final String STR_COMBIN_CONTINUE = "继续合成";
    public static final String STR_COMBIN_EQUIP = "合成装备";
    /**
     * Holds two %U slots. The first follows the opening words, and the second sits on its own line
     * between the two newlines, so values must be supplied in that order.
     */
    public static final String STR_COMBIN_EQUIP_ASK = "即将合成 %U ！\n%U\n是否确认合成？";
    public static final String STR_COMBIN_FOURTH_GET = "合成获得：\n %U";
    /**
     * Begins with \n, so it drops to a new line when appended after other text.
     */
    public static final String STR_COMBIN_GET = "\n合成可获得：%U";
    public static final String STR_COMBIN_NEW_ITEM = "获得新物品%U";
    public static final String STR_COMBIN_REPLACE_ALL = "替换属性与技能";
    public static final String STR_COMBIN_REPLACE_ASK = "（使用替换属性可获得新属性，否则保留原属性）";
    public static final String STR_COMBIN_REPLACE_INFO = "（继续合成可生成新的随机属性和技能）";
    public static final String STR_COMBIN_REPLACE_POWER = "仅替换属性";
    public static final String STR_COMBIN_REPLACE_SKILL = "仅替换技能";
    /**
     * The first sentence ends in \n. %U is followed directly by the bracketed hint, with no space
     * or line break.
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
    
}
