package com.hz.main;

/**
 * Text shown to the player, kept as compile-time String constants. The Java compiler copies their
 * values into every class that reads them, so after editing one, recompile those classes too or
 * they keep the old text.
 */
public class GameText {
	public static final String STR_MAIL_INFORM_ASK = "举报后邮件将提交到GM审查是否为问题邮件,是否确认举报？";
	public static final String STR_MAIL_INFORM_SUCCESS = "谢谢您的举报!";	
	public static final String STR_MAIL_NEW = "新";
	public static final String STR_MAIL_SYSTEM = "邮件系统";
	public static final String STR_MAIL_INPUT_CON = "<请输入内容>";	
	public static final String STR_MAIL_LIST_NOTHING = "信箱中没有邮件！";
	public static final String STR_MAIL_NO_NAME = "收件人不能为空!";
	/**
	 * %U marks a slot for a runtime value. Keep the count and order of %U when rewording. Most
	 * entries here have one, line 118 has two and line 129 has three.
	 */
	public static final String STR_MAIL_PAY = "付费：%U"+"\n";
	public static final String STR_MAIL_PICK_ASK ="收取该邮件需要付费\n%U是否继续？";
	public static final String STR_MAIL_PICK_ERROR = "提取邮件异常";
	public static final String STR_MAIL_PICK_GET_NUM = "提取第%U封邮件...";
	/**
	 * The empty "" prefix and the split "\n" join at compile time, so this is still a single
	 * constant ending in a newline.
	 */
	public static final String STR_MAIL_PICK_MONEY_INFO =""+"共提取金钱%U"+"\n";
	public static final String STR_MAIL_PICK_NULL = "当前页没有可提取的邮件";
	public static final String STR_MAIL_PICK_READ_NUM = "读取第%U封邮件...";
	public static final String STR_MAIL_PICK_SUCCESS_INFO = "成功提取当前页邮件\n%U";	
	public static final String STR_MAIL_PRESENT = "赠送：%U"+"\n";
	public static final String STR_MAIL_READ_MAIL = "交易邮件";
	public static final String STR_MAIL_SEND = "发送";
	/**
	 * Each /c marker with a hex value in these strings is paired with a later /p. Keep the pairs
	 * balanced when rewording, here and on lines 26, 69 and 117.
	 */
	public static final String STR_MAIL_SEND_ASK = "/cFF0000"+"但没有填写收取费用"+"/p"+"，是否继续发送？";
	public static final String STR_MAIL_SEND_GM_SUCCESS = "客服邮件发送成功!";
	public static final String STR_MAIL_SEND_SUCCESS = "发送邮件成功!";
	/**
	 * The leading newline puts this text on a new line below whatever it is appended to.
	 */
	public static final String STR_MAIL_SEND_SUCCESS_INFO=""+"\n"+"1)交易成功后，请在/cffff00回执/退回邮件/p里查收"+"\n"+"2)如果对方卡邮，长时间没回复，您可以在/cffff00已发交易邮件/p主动收回邮件";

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
	 * The 5% here is literal text and there is no %U in this entry.
	 */
	public static final String STR_MASTER_ACCEPTDISCIPLE = "1、与师父同时在线，你可以获得1.1倍的经验。\n2、师徒之间互相传送无需使用传送石。\n3、可参加专为师徒设计的师徒副本等相关内容活动。\n4、成为师父的入门弟子后，只要你进行充值，师父就可以得到充值额5%的金叶奖励。（必须入师满3天或者达到40级出师。）";
	public static final String STR_MASTER_ACCEPTDISCIPLE_TI = "我要拜师";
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
	 * These end in a newline so that several can be appended into a list with one per line.
	 */
	public static final String STR_MISSION_COUNTRY_ARMY = "国家军力%U"+"\n";
	public static final String STR_MISSION_COUNTRY_IRON = "国家铁矿%U"+"\n";
	public static final String STR_MISSION_COUNTRY_PEOPLE= "国家民众数%U"+"\n";
	public static final String STR_MISSION_COUNTRY_PROSPERITY = "国家繁荣度%U"+"\n";
	public static final String STR_MISSION_COUNTRY_STONE = "国家石材%U"+"\n";
	public static final String STR_MISSION_COUNTRY_WOOD = "国家木材%U"+"\n";
	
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
	 * Near-identical names differ in their endings. The entries with a 2 or a longer suffix end in
	 * a newline and the others do not, so they cannot be swapped freely.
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
	public static final String STR_MERCENARY_BUY_ASK = "雇佣%U佣兵需要花费\n%U是否确定？";
	public static final String STR_MERCENARY_BUY_SUCCESS = "雇佣成功";
	public static final String STR_MERCENARY_LIST = "佣兵列表";
	public static final String STR_MERCENARY_LIST_SHOP = "佣兵商店";
	public static final String STR_MERCENARY_NO_BUY_SUCCESS = "佣兵解雇成功";
	public static final String STR_MERCENARY_SHOP_DATA_NULL = "佣兵商店暂时没有可以雇佣的佣兵!";
	public static final String STR_MERCENARY_TIME_OUT = "您的佣兵<%U>雇佣时间已过！";
	/**
	 * %U stands before the unit here, so the value is followed directly by the unit text.
	 */
	public static final String STR_MINUTE = "%U"+"分钟";
	
	public static final String STR_MODEL_BILL_ASK = "是否跳到充值？";	
	public static final String STR_MODEL_HELP = "援";
	
	public static final String STR_MODEL_MONEY2_NOT_ENOUGHT = "金叶不够";
	public static final String STR_MODEL_MONEY2_REPLACE = "代替\n"+"是否继续？";
	public static final String STR_MODEL_MONEY3_NOT_ENOUGHT = "铜币不够";
	public static final String STR_MODEL_MONEY_HAVE = "/cFF0000(现有%U)/p"+"\n";
	public static final String STR_MODEL_MONEY_NOT_ENOUGHT = "%U不够，需求%U";
	public static final String STR_MODEL_MONEY_NOT_ENOUGHT_TI = "金钱不够";
	public static final String STR_MODEL_SOLDIER = "兵";
	public static final String STR_MODIFY_NAME_SUCESS = "修改角色信息成功!";
	
	public static final String STR_MONEY = "世界币";	
	public static final String STR_MONEY1 = "黄金";	
	public static final String STR_MONEY2 = "金叶";
	public static final String STR_MONEY3 = "铜币";	
	
	public static final String STR_MONSTERAI_ID = "怪物ID:%U";
	public static final String STR_MONSTERAI_SKILL_INFO = "技能%U:等级为%U 的技能%U";	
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
}
