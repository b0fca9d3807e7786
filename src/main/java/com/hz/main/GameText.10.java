package com.hz.main;

/**
 * Every field is a compile-time String constant, so Java copies its value into each class that
 * reads it. After editing text here, recompile those classes too.
 */
public class GameText {
    public static final String STR_PET = "宠物";
    public static final String STR_PETCOMPOSITE_IMMEDIATELY = "立即合成";
    public static final String STR_PETCOMPOSITE_NEED_INFO = "合成不同品质的%U需要以下材料：";
    public static final String STR_PETCOMPOSITE_SELECT_DATA = "选择材料";

    public static final String STR_PET_ADD_SKILL = "潜能石";
    public static final String STR_PET_ADD_SKILL_ASK = "确认替换";
    /**
     * The leading newline puts this note on its own line when it is appended after other text.
     * STR_PET_ADD_SKILL_NUM ends with a newline for the same reason.
     */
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
     * Three %U slots in order: a prefix before the word for pet with no space, the growth
     * experience, then the growth level. Callers must supply exactly three values.
     */
    public static final String STR_PET_EXPLAIN_INFO = "%U宠物当前成长经验为 %U 点。\n宠物当前成长等级为%U 级。\n成长等级提升会自动增强宠物属性。\n成长影响宠物的成长经验值，每次升级可随机获得1~3点经验值；领悟影响宠物领悟天赋技能的几率，天赋技能无法通过技能所获得。";
    public static final String STR_PET_EXP_ADD = "宠物经验+";
    public static final String STR_PET_GRADE = "品质:";
    public static final String STR_PET_GROW_LV = "宠物成长等级+";
    public static final String STR_PET_ILT = "智力:";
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
    public static final String STR_PET_SET_FIGHT_NEED_INFO = "需要%U才可让宠物出战。\n";
    public static final String STR_PET_SKILL_NAME = "天赋技能:";
    public static final String STR_PET_STR = "力量:";
    public static final String STR_PET_WIS = "感知:";
    public static final String STR_PET_compre = "宠物领悟:";
    public static final String STR_PET_grow = "宠物成长:";

    public static final String STR_PHOTO = "照片";
    public static final String STR_PHOTO_ALBUMS_ENTER = "进入相册";
    public static final String STR_PHOTO_ALBUMS_PLAYER = "玩家菜单";
    public static final String STR_PHOTO_CAMERA_UNSUPPORT = "您的手机不支持拍照！";
    /**
     * Two %U slots in order: the action word shown in red, then the player name.
     */
    public static final String STR_PHOTO_COMMAND_INFO = "你可以选择/cff0000删除/p或/cff0000%U/p该评论：\n玩家名字：%U";
    /**
     * Three %U slots in order: floor number, commenter name, comment text.
     */
    public static final String STR_PHOTO_COMMAND_SAY_CON = "%U楼、%U：%U";
    public static final String STR_PHOTO_COMMAND_SAY_DEL_ASK = "您确定要删除该评论吗？";
    public static final String STR_PHOTO_COMMAND_SAY_HIDE = "该评论内容已被隐藏。";
    public static final String STR_PHOTO_COMMENT_INFO = "%U的评论";

    public static final String STR_PHOTO_ENTER_CAMERA_FAIL = "摄像头初始化失败！";

    /**
     * There is no separator between the creation value and the size label, so any spacing must
     * come from the first value.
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
     * The warning after the first line repeats STR_PLAYER_CHANGE_JOB_WARN word for word. When
     * editing one, change the other to match.
     */
    public static final String STR_PLAYER_CHANGE_JOB_ASK = "您即将转职为:%U\n敬告：\n1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n3.角色背包、仓库及所有装备物品不会发生变更。";
    public static final String STR_PLAYER_CHANGE_JOB_ERROR = "输入不正确。";
    /**
     * The prompt tells the player to type ok. If the check on that input changes, this text must
     * change with it.
     */
    public static final String STR_PLAYER_CHANGE_JOB_TITLE = "请输入ok确认:";
    public static final String STR_PLAYER_CHANGE_JOB_WARN = " 敬告：\n1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n3.角色背包、仓库及所有装备物品不会发生变更。";
    public static final String STR_PLAYER_CHANGE_SUCCEE = "你的新职业:/cff0000%U/p\n角色已自动洗点并删除技能。\n请注意/c00ff00重新分配属性点和学习新技能/p！";
    public static final String STR_PLAYER_DROP_SKILL_ONE_ASK = "您确定要放弃技能%U/cff0000一级/p吗?%U";
    public static final String STR_PLAYER_EMAIL = "玩家邮件";
    public static final String STR_PLAYER_EMAIL_SUCCESS = "您的申请已提交，请登录邮箱查看信息。";
    public static final String STR_PLAYER_HANG_SOLD = "角色挂售";
    public static final String STR_PLAYER_HP = "生命:";
    public static final String STR_PLAYER_INFO = "人物信息";
    public static final String STR_PLAYER_INFO_HEAD = "属性界面";
    public static final String STR_PLAYER_LEVEL2 = "传奇经验";
    public static final String STR_PLAYER_LIST_INFO_MAP = "地图:%U\n";
    public static final String STR_PLAYER_LIST_OFFLINE_DOING = "执行离线任务%U";
    /**
     * Starts with a comma and ends with a space because it is meant to follow
     * STR_PLAYER_LIST_OFFLINE_DOING on the same line.
     */
    public static final String STR_PLAYER_LIST_OFFLINE_TIME = ",剩余%U ";
    public static final String STR_PLAYER_LIST_STATUS = "状态:%U";
    /**
     * The status words end in spaces so several can be joined after STR_PLAYER_LIST_STATUS without
     * extra separators.
     */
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
    /**
     * The seven-character limit is only stated in this text. Nothing in this class enforces it.
     */
    public static final String STR_PLAYER_RAIDERS_APPLY_ENTR = "请输入你角色修炼的方向，例如：暴力出手流（不超过七个中文字）。";
    public static final String STR_PLAYER_RAIDERS_APPLY_INFO = "无论你是门派正统还是剑走偏锋，只要你足够强力并且愿意自荐，你就有机会成为“推荐之星”，成为万人楷模。\n注：GM推荐后，其他玩家均可查看你的加点和技能学习情况。仅限战斗属性历史排行榜前50的玩家自我推荐。";
    public static final String STR_PLAYER_RAIDERS_RECOMMEND = "官方推荐";
    public static final String STR_PLAYER_SHOP_ALL = "总计:%U";
}
