package com.hz.main;

/**
 * Display text only: every constant is a fixed Chinese UI string, and this class enforces none of
 * the limits or ranges its messages state.
 */
public class GameText {

	public static final String STR_TITLE = "标题";

	public static final String STR_TOP = "顶";

	/**
	 * Each "/c" is followed by six hex digits, then the text it wraps, closed by "/p". Keep every
	 * "/c" paired with a "/p" when editing. The " / " between the two wrapped symbols is plain
	 * text.
	 */
	public static final String STR_TOUCH_ADD_SP = "点击/c0000ff“+”/p / /c0000ff“-”/p操作加点";

	public static final String STR_TOUCH_ADD_SP_SURE = "点击/c0000ff这里/p确认加点";

	/**
	 * %U is a slot for a value supplied with the text. When rewording, keep the same number and
	 * order of %U so the slots still line up with the values given.
	 */
	public static final String STR_TOUCH_OPEN = "点击这里打开%U";

	public static final String STR_TOURIST = "游客";

	public static final String STR_TOURIST_CHAGENAME_ACCOUNT = "你好,账号%U,请修改你的账户信息!";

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
	 * Two slots: a label, then the maximum shown in parentheses.
	 */
	public static final String STR_TYPE_COUNTRY_ENTER_RATE_CON = "%U(最多%U):";

	public static final String STR_TYPE_COUNTRY_NAME = "请输入国家名";

	public static final String STR_TYPE_COUNTRY_STORE_CONVERT = "输入兑换贡献值:";

	public static final String STR_TYPE_COUNTRY_STORE_PUT = "放入国家仓库";

	public static final String STR_TYPE_COUNTRY_TAXRATE = "修改税率";

	/**
	 * The 0-100 range appears only in the prompt text.
	 */
	public static final String STR_TYPE_COUNTRY_TAXRATE_NUM = "国家税率(0-100)";

	public static final String STR_TYPE_CREATE_UNION = "创建势力";

	public static final String STR_TYPE_CREATE_UNION_NAME = "创建势力的名称:";

	/**
	 * This form takes a total price, not a unit price. Lines 82 and 86 repeat that, while the
	 * purchase and stall forms ask for a unit price (lines 98 and 178). Keep that difference when
	 * rewording.
	 */
	public static final String STR_TYPE_GOODS_HAND_SELL = "挂售表单(输入总价)";

	public static final String STR_TYPE_GOODS_HAND_SELL_INFO = "注意：挂售价格为道具总价，非单价，请谨慎输入！";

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
	 * The stated limits are only text. Keep them consistent with whatever length check is applied
	 * to the name.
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
	 * Two slots in order: the item name in brackets, then the maximum count.
	 */
	public static final String STR_TYPE_PLAYER_SHOP_BUY_NAME = "请输入购买物品[%U]的数量(最多%U个):";

	public static final String STR_TYPE_PLAYER_SHOP_NAME = "摆摊";

	public static final String STR_TYPE_PLAYER_SHOP_NAME_ENTER = "请输入摆摊名称";

	public static final String STR_TYPE_PLAYER_SHOP_PRICE = "修改单价";

	public static final String STR_TYPE_PLAYER_SHOP_SELL = "摆摊售出表单";

	public static final String STR_TYPE_PLAYER_SHOP_SELL_NUM = "请输入物品数量(最多%U个):";

	public static final String STR_TYPE_PLAYER_SHOP_SELL_PRICE = "请输入物品单价:";

	public static final String STR_TYPE_REGISTER = "注册";

	public static final String STR_TYPE_REGISTER_NAME = "请输入用户名(4～12位字母或数字)";

	public static final String STR_TYPE_REGISTER_PWD = "请输入密码(4～12位字母或数字)";

	public static final String STR_TYPE_SAFELOCK_MODIFY = "修改安全锁";

	public static final String STR_TYPE_SAFELOCK_MODIFY_NEW_PWD = "请设置新的安全锁密码(4~6位数字)";

	public static final String STR_TYPE_SAFELOCK_MODIFY_OLD_PWD = "请输入旧的安全锁密码";

	public static final String STR_TYPE_SAFELOCK_REMOVE = "解除安全锁";

	public static final String STR_TYPE_SAFELOCK_REMOVE_INFO = "解除安全锁后，所有角色进行任何操作均不会受到安全码限制。";

	public static final String STR_TYPE_SAFELOCK_REMOVE_PWD = "请输入安全锁密码";

	public static final String STR_TYPE_SAFELOCK_SET = "设置安全锁";

	/**
	 * The trailing "\n" leaves a line break after this notice.
	 */
	public static final String STR_TYPE_SAFELOCK_SET_INFO = "设置安全码必须先绑定手机或者邮箱\n";

	public static final String STR_TYPE_SAFELOCK_SET_PWD = "请设置安全锁密码(4~6位数字)";

	public static final String STR_TYPE_SAFELOCK_VERIFY = "安全锁";

	public static final String STR_TYPE_SAFELOCK_VERIFY_INFO = "账号已设置安全锁，必须输入安全码才能继续操作。\n注：账号解除手机或者邮箱绑定后，安全锁会自动解除。";

	public static final String STR_TYPE_WAR_DECLARE = "国战资金";

	public static final String STR_TYPE_WAR_DECLARE_INFO1 = "注意：请输入国战资金，对方必须支付与你对等的国战资金。（如对方拒绝支付，战败后另有惩罚）";

	/**
	 * Hex digits after "/c" appear in both upper and lower case in this class ("00FF00" here,
	 * "00ff00" elsewhere). "\n" breaks the line before the colored score, which has one %U slot.
	 */
	public static final String STR_TEAMBOSS_OVER_NOTICE2 = "由于你在这场战役中的出彩表现，你们的军队击退了怪物大军！战斗胜利了，所有参战的玩家均获得2倍积分！\n本场战役获得/c00FF00荣誉积分%U/p";

	public static final String STR_TEAMBOSS_QUIT = "离开副本";

	public static final String STR_TEAMBOSS_QUIT_ASK = "你确定要离开团队副本吗？";

	public static final String STR_TEAMBOSS_QUIT_END = "团队副本已经结束！";

	public static final String STR_TEAMBOSS_SELECT = "请选择攻打怪物军团";

	public static final String STR_TEAMBOSS_SELECT_OTHER = "该怪物军队已经全部消灭，请选择攻打其它怪物军团！";

	/**
	 * The first slot is wrapped in color markup and the second is plain, so the two values must
	 * stay in this order.
	 */
	public static final String STR_TEAM_ACCEPT_MISSION_TO_MEM = "【接取任务/c00ff00%U/p】%U";

	public static final String STR_TEAM_MISSION_TO_MEM = "【完成任务/c00ff00%U/p】%U";

	public static final String STR_TEAM_NULL = "你还没有开始组队!";

	public static final String STR_TEAM_SIM = "队";

	public static final String STR_TEL_PHONE_ERROR = "手机号码输入不正确";

	public static final String STR_TEL_PHONE_NUM_ERROR = "手机号码位数不符";

	public static final String STR_TEL_PHONE_TYPE_ERROR = "手机号码输入格式有误";

	/**
	 * 万 means ten thousand, so a slot value of 3 reads as 30,000. In line 240, 千 means thousand,
	 * so 3 reads as 3,000.
	 */
	public static final String STR_TEN_THOUSAND = "%U万";

	public static final String STR_THOUSAND = "%U千";


	public static final String STR_TI_DEL_RELATION_SUCCEE = "取消屏蔽成功！";

	public static final String STR_TODAY_MISSION = "今日任务";

	public static final String STR_TODO = "功能尚在开发中！";

	public static final String STR_TOMORROW_MISSION = "明日任务";

}
