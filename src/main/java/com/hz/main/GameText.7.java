package com.hz.main;

/**
 * Display strings for the game's UI. Each is a compile-time constant, so classes that use it
 * compile its value in, and an edit only shows up once those classes are rebuilt too. Each %U
 * marks one value slot, so changing how many slots a string has, or their order, changes what
 * every use of it must supply. A /c followed by six hex digits opens a coloured span that /p
 * closes, and each /c needs its /p.
 */
public class GameText 
{

	public static final String STR_ITEM_ATTACK_FAIL="镶嵌破损";
	public static final String STR_ITEM_ATTACK_NEXT_RATE="下次镶嵌成功率";
	public static final String STR_ITEM_ATTACK_RATE="成功率";
	public static final String STR_ITEM_AUTO_BIND="自动绑定";
	public static final String STR_ITEM_BIND_ASK="是否绑定物品%U？";
	public static final String STR_ITEM_BIND_POWER="绑定效果%U:%U";
	/**
	 * Ends with a newline so the bound attributes can be listed straight after it.
	 */
	public static final String STR_ITEM_BIND_SUCCESS="%U已成功绑定！\n获得绑定属性：\n"; 	
	public static final String STR_ITEM_CAN_IDENTIFY="可鉴定";
	public static final String STR_ITEM_COMPOSE_SKILL="合成技能";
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
	 * No slot here. The text ends with a colon so the time value can be appended after it.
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
	public static final String STR_ITEM_POWER="效果%U:%U";
	/**
	 * Each requirement message ends in a newline so several unmet requirements can be joined into
	 * one block, one per line.
	 */
	public static final String STR_ITEM_REQ_AGI="敏捷不够:还差%U点\n";
	public static final String STR_ITEM_REQ_CON="体质不够:还差%U点\n";
	public static final String STR_ITEM_REQ_ILT="智力不够:还差%U点\n";
	public static final String STR_ITEM_REQ_LEVEL="等级不够:还差%U级\n";
	public static final String STR_ITEM_REQ_STR="力量不够:还差%U点\n";
	public static final String STR_ITEM_REQ_WIS="感知不够:还差%U点\n";
	public static final String STR_ITEM_SET_EFFECT="套装效果:";
	/**
	 * The piece count fills the first slot and the set effect the second.
	 */
	public static final String STR_ITEM_SET_NUM="%U件：%U";
	public static final String STR_ITEM_SHOW="道具提示";
	public static final String STR_ITEM_STAR="传统升星";
	/**
	 * Like the other star-upgrade lines, this ends with a newline so the before-and-after lines
	 * stack into one change report. The first slot is the old value, the second the new.
	 */
	public static final String STR_ITEM_STAR_ATK="攻击: %U -> %U \n";
	public static final String STR_ITEM_STAR_BIND="绑定后";
	public static final String STR_ITEM_STAR_BINDPOWER1="绑定效果1: %U -> %U \n";
	public static final String STR_ITEM_STAR_BINDPOWER2="绑定效果2: %U -> %U \n";
	public static final String STR_ITEM_STAR_BIND_ACTIVATE=" (绑定激活)\n";
	public static final String STR_ITEM_STAR_BIND_ADD=" (绑定升星)\n";
	public static final String STR_ITEM_STAR_CHANGE="性质变化如下:\n";
	/**
	 * The slot sits inside the coloured span, so only the count is coloured.
	 */
	public static final String STR_ITEM_STAR_COUNT="剩余装备升星卷轴: /cFFFF00%U/p 个 \n";
	public static final String STR_ITEM_STAR_DEF_AGI="穿刺护甲: %U -> %U \n";
	public static final String STR_ITEM_STAR_DEF_MAG="魔法护甲: %U -> %U \n";
	public static final String STR_ITEM_STAR_DEF_STR="劈砍护甲: %U -> %U \n";
	public static final String STR_ITEM_STAR_FAIL="装备/cff0000升星失败/p！\n";
	public static final String STR_ITEM_STAR_NULL="没有升星卷轴";
	public static final String STR_ITEM_STAR_NUM="升星：%U --> %U \n";
	public static final String STR_ITEM_STAR_POWERVALUE1="效果1: %U -> %U \n";
	public static final String STR_ITEM_STAR_POWERVALUE2="效果2: %U -> %U \n";
	public static final String STR_ITEM_STAR_POWERVALUE3="效果3: %U -> %U \n";
	public static final String STR_ITEM_STAR_SUCCEE="装备/c00ff00升星成功/p！\n";
	/**
	 * The % after the slot is literal text inside the colour span, so a value of 30 shows as a
	 * coloured "30%".
	 */
	public static final String STR_ITEM_STAR_USE_INFO="成功率 /cFFFF00%U%/p,升星失败不影响现有属性。";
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
	public static final String STR_KING_COMMAND_COUNT_EXPLAIN = "国家通过任务获得的繁荣度，会根据您输入的指令书数量获得提升，最多可提升200%。增幅效果维持24小时。";
	public static final String STR_KING_COMMAND_COUNT_INFO = "请输入指令书数量(数字)";
	/**
	 * The 10-100 range is only message text and nothing in this class checks it, so if the
	 * accepted range changes this wording must change by hand.
	 */
	public static final String STR_KING_COMMAND_COUNT_INFO_ER = "请输入 10-100 之间的指令书数量。";
	/**
	 * The % after the slot is literal text here too, so a value of 200 reads "200%".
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
	 * Five slots. Two run together on the second line, then come the three currency amounts in the
	 * order gold, gold leaf, copper.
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
	 * Seven slots. The player's number comes first, then three on the next line, then the three
	 * currency amounts in the same order as the free-draw text.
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
	 * The spaces after the first two newlines are part of the text and indent the lines that
	 * follow.
	 */
	public static final String STR_LOTTERY_DRAW_RESULT_INFO = "原来的号码:%U \n "
		+ "新号码: %U\n  "
		+ "今天你已经试了%U次手气";
	/**
	 * Ends with a newline after the prize label so the prize list can be appended directly.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_HISINFO = "中奖号:%U\n"
		+ "奖品：\n";
	public static final String STR_LOTTERY_DRAW_REWARD_INFO = "%U\n"
		+ "奖品：\n"
		+ "%U\n"
		+ "中奖人:%U";

	public static final String STR_LOTTERY_DRAW_REWARD_PIC = "\n获得神秘礼品：%U";

	public static final String STR_LOTTERY_DRAW_TODAY_HISREWARD = "昨日奖励";
	public static final String STR_LOTTERY_DRAW_TODAY_REWARD = "查看奖励";

	public static final String STR_MAIL_AFFIX="附件: %U\n";	
	public static final String STR_MAIL_BACK_SUCCESS="返回邮件成功！";
	public static final String STR_MAIL_BOX="邮箱";
	public static final String STR_MAIL_BOX_NO_MAIL="收件箱暂时无邮件";
	public static final String STR_MAIL_CHOICE_PEOPLE="<请选择玩家>";
	public static final String STR_MAIL_DEL_SUCCESS="删除邮件成功！";
	public static final String STR_MAIL_GROSS = "总计：%U\n";
	public static final String STR_MAIL_HAS_DEL="已删除";	
	public static final String STR_MAIL_HAS_READ="已读";
}
