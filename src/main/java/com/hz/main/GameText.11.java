package com.hz.main;

/**
 * Static display strings of the game.
 */
public class GameText
{
	/**
	 * Four %U slots, and the text ends with a line break, so several of these strings joined
	 * together stay one per line. Keep the number and order of %U slots when editing any string
	 * here.
	 */
	static public final String STR_PLAYER_SHOP_COST = "[%U] %U共花费%U买走你的%U\n";
	static public final String STR_PLAYER_SHOP_OVER = "摆摊结束";
	static public final String STR_PLAYER_SHOP_REPLACE = "摊位物品被购买!";
	static public final String STR_PLAYER_SHOP_SELL_NULL = "摆摊期间没有卖出物品！";
	static public final String STR_PLEASE_WIAT = "请稍候...";
	static public final String STR_POPULARITY_ALBUMS_LIST = "人气相册";
	static public final String STR_POSITION = "位置";
	static public final String STR_PRESS_5KEY = "按5键";
	static public final String STR_PRESS_HERE = "按这里";
	/**
	 * Every /c tag with six hex digits in these strings is closed by a matching /p, and the slot
	 * between them is one %U here. Keep each /c and /p pair balanced when rewording.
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
	/**
	 * One long string with numbered lines split by \n. Adding or removing an item means
	 * renumbering the rest by hand, since the numbers are plain text.
	 */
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
	 * The cost is the only %U and sits inside the /cFF0000 span, so the amount and only the amount
	 * is shown in that span.
	 */
	static public final String STR_REFRESH_RANDOM_MISSION_ASK = "重置任务可以马上获得新的挑战任务，但需要支付/cFF0000%U/p, 是否确认?";
	static public final String STR_REFRESH_STORAGE = "整理仓库";
	static public final String STR_REMEMBER_SAFE_LOCK_PWD = "请谨记安全锁密码：%U";
	static public final String STR_REMOVE = "拆除";
	static public final String STR_REMOVE_EQUIP = "解除装备";
	static public final String STR_REPAIR_EQUIP = "修理装备";
	static public final String STR_REPAIR_EQUIP_ASK = "修理所有装备需要一个/cff0000野外修理卷/p，确定修理?";
	static public final String STR_REPAIR_EQUIP_INFO = "你可以进入城市，找到/cff0000城市守卫/p进行修理装备";
	static public final String STR_REPAIR_EQUIP_SUCCESS = "身上所有装备修理成功%U";
	static public final String STR_REPAIR_EQUIP_SURE = "修理所有身上装备需要%U,确认要修理吗？";
	static public final String STR_REPAIR_EQUIP_SURE_SUCCESS = "身上装备全部修理成功!";
	static public final String STR_REPLACE_INLAY_GEM = "宝石替换";
	static public final String STR_REPLACE_INLAY_GEM_ASK = "是否确认替换为新宝石?";
	static public final String STR_REPLACE_INLAY_GEM_SUCCEE = "宝石替换成功!\n%U";
	/**
	 * Ends with \n, so any text placed right after it starts on a new line.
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
	 * The count 30 is written into the text itself, not passed through a %U slot, so this message
	 * changes only when the string is edited.
	 */
	static public final String STR_RESOLVE_NUM_OVER = "分解栏物品不能多于30个！";
	/**
	 * Two %U slots: the first, inside the /cc45712 span, comes before the list that the second
	 * slot starts.
	 */
	static public final String STR_RESOLVE_OINFO = "/cFF0000注意装备分解后无法复原！/p\n需要收费：/cc45712%U/p分解装备列表如下:%U";
	static public final String STR_RESOLVE_SUCCESS = "分解成功，已放入背包。\n获得以下材料：\n%U";
	static public final String STR_REST = "休息";
	static public final String STR_RETURN_MIAN_VIEW = "返回主界面";
	static public final String STR_REVIEW = "视察";
	static public final String STR_ROLE_LIST = "角色列表";
	static public final String STR_ROUND_SKILL = "自动释放";
	static public final String STR_ROUND_SKILL_TITLE = "自动技能";
	static public final String STR_RUN_ERROR = "运行错误";
	/**
	 * Ends with a trailing \n like STR_REPLACE_INLAY_GEN_NEED, so anything placed right after it
	 * starts on its own line.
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
	 * Four %U slots, three of them inside the parentheses around the ? and : characters. All four
	 * have to stay, in this order.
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
}
