package com.hz.main;

/**
 * UI text for country, alliance and country-war screens. Each %U is a slot filled by the caller,
 * so keep the number of %U slots and their order when translating. A "/c" followed by six hex
 * digits opens a marked span that "/p" closes, so keep each pair intact.
 */
public class GameText {
	public static final String STR_COUNTRY_CREATE_UNION_SUCCESS = "创建势力成功！";
	public static final String STR_COUNTRY_DATE_COOL = "%U天冷却";
	public static final String STR_COUNTRY_DEAL_ALL_APPLY = "全部成功%U申请！";
	public static final String STR_COUNTRY_DEAL_UNION_APPLY = "成功%U申请！";
	public static final String STR_COUNTRY_DEFEND = "(守)";
	public static final String STR_COUNTRY_DEL_BUILD = "拆除建筑";
	public static final String STR_COUNTRY_DEL_BUILD_ASK = "您确定要拆除%U吗？";
	public static final String STR_COUNTRY_DEL_BUILD_RLESSDO = "您没有权限拆除建筑";
	public static final String STR_COUNTRY_DEL_MENBER = "踢除成员";
	/**
	 * The trailing newline leaves room for text placed after the question. STR_COUNTRY_LEAVE_ASK
	 * ends the same way.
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
	public static final String STR_COUNTRY_ENTER_ASK = "%U是否确定？\n/cFFFF00(援军进入盟国不需要缴纳入境费)/p";
	public static final String STR_COUNTRY_ENTER_ONE_NEED_PAY = "进入该国家需要交纳费用\n";
	public static final String STR_COUNTRY_ENTER_PAY = "入境费用";
	public static final String STR_COUNTRY_ENTER_TEAM_NEED_PAY = "队伍进入国家，队长需要为/c00ff00所有队员/p交纳入境费用\n";
	public static final String STR_COUNTRY_ENTER_TWICE_SURE = "该国家入境税已经改为<%U>请您再次确认!";
	public static final String STR_COUNTRY_FIGHT_NOW = "正在开战中";
	public static final String STR_COUNTRY_FIRST_ENTER_INFO = "胜利条件（达到以下条件之一）：\n1. 10回合内攻陷对方皇宫\n2. 10回合内让对方兵力值减少为0\n";
	/**
	 * Continues the numbered list from STR_COUNTRY_FIRST_ENTER_INFO, which ends at item 2 with a
	 * newline. Item 3 here relies on being shown right after it.
	 */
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
	 * The worked example must agree with the formula and the discount table. For instance, 100 +
	 * 100×80%×50% = 140, with the 40 counted as tax. If a rate or discount changes, recompute both
	 * the total and the tax figure.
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
	public static final String STR_COUNTRY_REPORT_LIST_ROUND = "第%U回合：";
	public static final String STR_COUNTRY_RESIDUE = "剩余%U";
	public static final String STR_COUNTRY_RESOUTSE_SUCCESS = "恭喜您兑换资源成功!";
	public static final String STR_COUNTRY_RIGHTLESSDO = "您不是国王没有权利操作!";
	public static final String STR_COUNTRY_ROUND_READY_TO_FIGHT = "进入战斗阶段，可以打开军权->视察战况->观战列表参看他人的战斗情况！";
	/**
	 * The leading spaces and the spacing around ":" line up the attacker and defender columns.
	 * Changing the width shifts the columns.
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
	 * Two %U slots. The first is the required contribution and the second is the player's current
	 * contribution.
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
	 * Two %U slots. The first is the attacker and the second is the defender.
	 */
	public static final String STR_COUNTRY_WAR_ATTACK = "%U(攻)\nvs\n%U(守)\n";
	public static final String STR_COUNTRY_WAR_DECLARE = "国家宣战";
	/**
	 * Four %U slots. The last one completes the question after the country name.
	 */
	public static final String STR_COUNTRY_WAR_DECLARE_INFO = "需要消耗/cFFFF00军力值%U/p\n 需要消耗/cFFFF00指令书%U/p\n您确定向/cFFFF00【%U】/p国家%U吗？";
	/**
	 * Four %U slots here: two before the colon and two inside the marked funds line. Callers
	 * supply them in that order. The penalty list is numbered 1 to 4 inside one string.
	 */
	public static final String STR_COUNTRY_WAR_DEC_INFO = "%U(%U级)对你宣战：\n国战资金：/cFFFF00%U/p  /cc45712%U/p\n你可以选择支付与敌国相同的国战资金，国战胜利方将可以赢取所有国战资金。\n如果你拒绝支付，在国战胜利后仍可赢取对方的国战资金，战争资金由国库扣除。\n但如果国战失败，你的国家将受到以下惩罚：\n1. 任意建筑被降低一个等级\n2. 受到对手警告，持续48小时\n3. 现有军力值减少50%，繁荣度下降当前等级上限的30%\n4. 失去国库15%的资金和材料";
	/**
	 * Same text as STR_COUNTRY_SOLDIER_DEL, but a separate constant, so editing one leaves the
	 * other unchanged.
	 */
	public static final String STR_COUNTRY_WAR_DEL_ARMY = "踢出军队";
	public static final String STR_COUNTRY_WAR_DEL_ARMY_ASK = "您确定要踢出军队【/c00FF00%U/p】吗？";
}
