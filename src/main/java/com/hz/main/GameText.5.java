package com.hz.main;

// User-facing message strings.
public class GameText {
	
	/**
	 * Strings below use %U for each slot a caller fills. A /c tag followed by six hex digits is
	 * always closed by /p, so edits must keep each pair intact.
	 */
	public static final String STR_COUNTRY_WAR_ENTER_FAIL = "进入国战初始化失败！";			
	public static final String STR_COUNTRY_WAR_LOW = "国战资金不能小于0";
	/**
	 * Three %U slots: two inside /c.../p spans and one after the line break. Keep the count in
	 * step with the values passed for it. The next string has the same layout.
	 */
	public static final String STR_COUNTRY_WAR_INFO_APPEND = "对赌金：/cFFFF00%U/p  /cc45712%U/p\n防守方应答：%U"; 
	public static final String STR_COUNTRY_WAR_INFO_APPEND2 = "国战资金：/cFFFF00%U/p  /cc45712%U/p\n防守方应答：%U";
	/**
	 * Ends with a newline so further lines can follow it. STR_COUNTRY_WAR_STATUS_TEST and
	 * STR_COUNTRY_WAR_TIME do the same.
	 */
	public static final String STR_COUNTRY_WAR_STATUS_WAR = "国战模式：正式\n";
	public static final String STR_COUNTRY_WAR_STATUS_TEST = "国战模式：演习\n";
	public static final String STR_COUNTRY_WAR_TIME = "时间：%U\n";
	public static final String STR_COUNTRY_WAR_STATUS_NORMAL = "并无参与任何国战";
	public static final String STR_COUNTRY_WAR_STATUS_APPLY = "该国家处于申请中状态";
	public static final String STR_COUNTRY_WAR_STATUS_PROTECT = "在国家战争中被击败，处于系统保护状态中，暂时不会受到攻击。";
	/**
	 * The 10-second figure is text only, and nothing here ties it to a timer.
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
	 * Two %U slots: a name, then a number shown before 级.
	 */
	public static final String STR_COUNTRY_WAR_TEST_DEC_INFO = "%U(%U级)邀请你的国家进行国战练习。\n国战练习仅为国家演练使用，不会损耗任何国家资源和建筑。";
	public static final String STR_COUNTRY_WAR_QUIT_ASK = "您确定要离开国战战场吗？";
	public static final String STR_COUNTRY_WAR_TEST_QUIT_ASK = "您确定要离开观看模式吗？";
	/**
	 * The percentages and time limits are display text only, and nothing in this class enforces
	 * them. Two %U slots: the country name, then the remaining time.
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
	 * Starts with a comma and ends with a newline, so it only reads correctly when appended after
	 * another message.
	 */
	public static final String STR_ESCORT_MISSION_SUCCESS_INFO = ",请留意任务邮箱的奖励邮件!\n";
	public static final String STR_ESCORT_MISSION_END = "任务结束";
	public static final String STR_ESCORT_MISSION = "押镖任务";
	public static final String STR_ESCORT_ATTACK_MISSION = "攻击任务";
	/**
	 * One %U slot for the deposit. The sentence after it runs on with no separator, so any
	 * inserted value sits directly against it.
	 */
	public static final String STR_ESCORT_ATTACK_MISSION_INFO = "你确定要攻击这玩家吗？他正在进行副本任务。如果你成功击败他们，你将获得他们任务奖励中的一部分。\n如果确定，需要提交压金：%U如果攻击失败，将扣除所有押金。如果攻击成功，押金将随奖励一同发送至你邮箱。";
	public static final String STR_CUTOFF_PROXY_WAIT = "切换代理(%U),请耐心等候...";
	/**
	 * Both %U slots come after the last line break. The level thresholds 5 and 8 are text only.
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
	public static final String STR_ERROR_CODE_INFO = "%U,错误码%U";
	public static final String STR_ERROR_CHAR = "不能输入非法字符";
	public static final String STR_ENTRY_CITY = "进入个人城市";
	public static final String STR_ENTRY_PHOTO = "进入拍照";
	public static final String STR_ENRY_ATTACK = "进入攻击";
	public static final String STR_ENSURE_COMPOSITE = "确认合成";
	/**
	 * Two %U slots, the second separated from the warning by a line break.
	 */
	public static final String STR_ENSURE_COMPOSITE_INFO = "确认使用以下：\n%U\n\n合成后作为材料的宠物将会消失，不可返还。\n%U";
	public static final String STR_ENTER_WORLD_SHOP = "进入商城";
	public static final String STR_ENTER_FIGHT = "进入战斗";
	public static final String STR_ENTER_CITY = "可直接进入城市";
	public static final String STR_ENTER_COUNTRY = "进入国家";
	public static final String STR_DO_FIGHT_INFO = "此处的怪物等级为%U级\n还剩下%U组怪物";
	public static final String STR_DIALOGUE = "对话:";
	public static final String STR_DETAIL = "详细";
	public static final String STR_DEL_FRIEND = "删除好友";
	public static final String STR_DEL_PHOTO = "删除照片";
	public static final String STR_DEL_TEAM_SUCCEE = "成功解散队伍!";
	public static final String STR_DEL_Team_IS_MEMBER = "你不是队长不能解散队伍!";
	public static final String STR_DEL_FRIEND_SUCCEE = "删除好友成功！";
	public static final String STR_DEL_PET = "放生宠物";
	public static final String STR_DEL_PHOTO_SAY_COMMENT_INFO = "%U的评论";
	public static final String STR_DEL_MASTER_SUCCEE = "解除师徒成功";
	public static final String STR_DEL_MASTER_ASK_CON = "您确定和%U解除师徒关系吗？";
	public static final String STR_DEDUCT = "扣除";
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
	 * Ends with a newline so more text can follow. The 15-minute wait is text only.
	 */
	public static final String STR_DEL_RANDOM_MISSION_ASK = "放弃挑战任务需要等待15分钟才可重新接收\n(使用金叶可以马上刷新)\n";
	public static final String STR_DEL_PET_ASK = "您确定要放生%U吗?";
	public static final String STR_EQUIP_DEL_EQUIP = "已装备物品不能丢弃,请先卸下装备！";
	public static final String STR_EQUIP_INTEGRAL = "装备分解";
	public static final String STR_EQUIP_INDENTIFY_RESIDUE = "剩余卷轴/cFFFF00%U个/p\n";
	public static final String STR_EQUIP_BIND = "装备绑定";
	/**
	 * The leading newline means this text is added after another message rather than shown alone.
	 */
	public static final String STR_EQUIP_THIS_BEFORE = "\n(请先装备1把单手武器，再装备副手)";
	
	public static final String STR_ESCORT_MOVE_IS_MEMBER = "队员不能操作移动指令!";
	public static final String STR_ESCORT_MOVE_COOL = "移动CD冷却时间中,请耐心等候!";
}
