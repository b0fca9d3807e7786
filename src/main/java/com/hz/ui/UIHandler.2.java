package com.hz.ui;

/**
 * Holds only int event IDs. Every field is a static final compile-time constant, so javac copies
 * the number into each class that reads it. After changing any value, recompile every user, or old
 * code keeps sending and matching the old number. Values are grouped by topic, not sorted, so
 * search the whole file for a number before reusing it. Ranges here: 9xx paging and money, 100xx
 * settings, 110xx to 113xx menus, 136xx to 139xx army screens, 214xx server list, 300xx to 302xx
 * model and war.
 */
public class UIHandler{
	
	/**
	 * This war ID, 11283, lies in the menu range but is declared apart from
	 * EVENT_ALL_MENU_WAR_RANKLIST (11282) and EVENT_ALL_MENU_WORLD_MAP (11281).
	 */
	public static final int EVENT_ALL_MENU_WAR_DECLARE			= 11283;		//宣佚
	//世界地图下
	public static final int EVENT_ALL_MENU_WORLD_CHAT_ROOM 		= 11205;		//聊天室
	public static final int EVENT_ALL_MENU_WORLD_CHAT_INPUT 	= 11206;		//聊天快捷输入
	public static final int EVENT_ALL_MENU_WORLD_CITY			= 11212;		//我的城市
	/**
	 * EVENT_ALL_MY_COUNTRY has the same Chinese label but a different value, 11214. They are
	 * separate IDs, and a handler for one does not catch the other.
	 */
	public static final int EVENT_ALL_MENU_WORLD_COUNTRY		= 11211;		//我的国家
	public static final int EVENT_ALL_MENU_WORLD_MERCENARY 		= 11213;		//佣兵信息
	public static final int EVENT_ALL_MY_COUNTRY				= 11214;		//我的国家
	
	/**
	 * 11234 to 11237 follow straight on from the system button IDs 11228 to 11233.
	 */
	public static final int EVENT_ALL_MENU_STALL_START 			= 11234;		//开始摆摊
	public static final int EVENT_ALL_MENU_STALL_END 			= 11235;		//结束摆摊
	public static final int EVENT_ALL_MENU_STALL_RECORD 		= 11236;		//摆摊记录
	public static final int EVENT_ALL_MENU_SKILL_TAB 			= 11237;		//技能查看标签页
	
	public static final int EVENT_ALL_MENU_WAR_RANKLIST 		= 11282;

	//view环境综合信息
	public static final int EVENT_ALL_MENU_WORLD_MAP 			= 11281;		//地图
	//view宣佚
	public static final int EVENT_ALL_MENU_VIEW_BATTLE 			= 11280;		//查看战斗
	public static final int EVENT_ALL_MENU_RANK 				= 11287;		//国排名
	
	//摆摊+
	public static final int EVENT_ALL_MENU_SHOPING				= 11224;		//购买
	public static final int EVENT_ALL_MENU_TEAM					= 11226;		//组队
	
	public static final int EVENT_ALL_MENU_SYSTEM_PLAYER_LIST	= 11228;		//系统按钮列表
	public static final int EVENT_ALL_MENU_SYSTEM_CHAT_SET		= 11229;		//系统设置
	public static final int EVENT_ALL_MENU_SYSTEM_MOVE			= 11230;		//系统移动
	public static final int EVENT_ALL_MENU_SYSTEM_QUIT			= 11231;		//系统退出游戏
	public static final int EVENT_ALL_MENU_SYSTEM_REFLASH		= 11232;		//系统重加载
	public static final int EVENT_ALL_MENU_SYSTEM_DEBUG_MENU	= 11233;		//系统debug按钮
	//装备信息
	public static final int EVENT_ALL_MENU_WORLD_GRID 			= 11200;		//格子
	public static final int EVENT_ALL_MENU_WORLD_ITEM 			= 11201;		//物品
	public static final int EVENT_ALL_MENU_WORLD_SETTING 		= 11202;		//设置
	public static final int EVENT_ALL_MENU_WORLD_PET 			= 11203;		//宠物
	public static final int EVENT_ALL_MENU_WORLD_MAIL 			= 11204;		//邮件
	public static final int EVENT_ALL_MENU_WORLD_EQUIP 			= 11208;		//装备信息
	//角色信息
	public static final int EVENT_ALL_MENU_WORLD_PLAYER 		= 11209;		//人物属性
	public static final int EVENT_ALL_MENU_WORLD_MISSION 		= 11207;		//当前任务
	
	
	public static final int EVENT_ALL_MENU_WORLD_NEAR			= 11210;		//周边信息
	//角色属性
	public static final int EVENT_ALL_MENU_RELATION				= 11219;		//关系
	
	public static final int EVENT_ALL_MENU_REGISTER				= 11239;		//注册
	public static final int EVENT_ALL_MENU_PLAYER_TRY_PLAYER	= 11240;		//试玩建议
	
	public static final int EVENT_ALL_MENU_PLAYER_EVENT			= 11249;		//菜单按钮
	/**
	 * 11316 falls between EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP (11315) and
	 * EVENT_ALL_MENU_TITLE_DOING (11317), which are declared far from it.
	 */
	public static final int EVENT_ALL_MENU_SHOW_STAR			= 11316;		//显示积分
	//公共
	public static final int EVENT_ALL_MENU_SEE_CITY				= 11005;		//查看城主
	public static final int EVENT_ALL_MENU_SEE_SHOP				= 11007;		//查看摊位信息
	public static final int EVENT_ALL_MENU_SEND_MAIL			= 11006;		//发送邮件
	public static final int EVENT_ALL_MENU_SEND_MAIL_BY_ID		= 11246;		//发送邮件
	public static final int EVENT_ALL_MENU_SEE_INFO				= 11010;		//查看玩家信息
	
	public static final int EVENT_ALL_MENU_RELATION_FLY			= 11248;		//关系飞入飞出
	
	public static final int EVENT_ALL_MENU_USER_MANAGE			= 11259;		//管理账号
	
	public static final int EVENT_ALL_MENU_PLAYER_SETTING		= 11256;		//设置
	
	public static final int EVENT_ALL_MENU_VERSION_UPDATE		= 11262;		//版本更新
	
	public static final int EVENT_ALL_MENU_RESET_PASSWORD		= 11264;		//重置密码
	
	public static final int EVENT_ALL_MENU_UNLOCK_USER			= 11268;		//解锁账号
	
	public static final int EVENT_ALL_MENU_USER_APPEAL			= 11269;		//账号申诉
	
	public static final int EVENT_ALL_VIEW_WORLD_BUFF			= 11284;		// buff信息
	
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE			= 11290;		//查看成就信息
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE_SHOP		= 11291;		//成就商店
	
	public static final int EVENT_ALL_MENU_SHOPPLAYER_INFO		= 11292;		//摆摊菜单，人物信息
	public static final int EVENT_ALL_MENU_SHOPPLAYER_BAG		= 11293;		//摆摊菜单，背包
	public static final int EVENT_ALL_MENU_SHOPPLAYER_PETLIST	= 11294;		//摆摊菜单，宠物列表
	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE		= 11295;		//摆摊菜单，个人仓库
	public static final int EVENT_ALL_MENU_SHOPPLAYER_CITY		= 11296;		//摆摊菜单，城主仓库
	public static final int EVENT_ALL_MENU_SHOPPLAYER_COUNTRY	= 11297;		//摆摊菜单，国库
	
	public static final int EVENT_ALL_MENU_RECMAIL_REPORT		= 11298;		//一键举报
	
	public static final int EVENT_ALL_MENU_SAFELOCK				= 11288;		//安全锁
	
	public static final int EVENT_ALL_MENU_VIP_ACTIVATE			= 11302;		//会员信息
	public static final int EVENT_ALL_MENU_VIP_PRIVILEGE		= 11303;		//会员特权
	
	public static final int EVENT_ALL_MENU_TITLE_DOING 			= 11317;		//称号
	
	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP	= 11315;	//会员仓库
	
	//佣兵宠物
	public static final int EVENT_ALL_MER_PET_CHANGE_NAME		= 11130;		//改名
	public static final int EVENT_ALL_MER_PET_FIGHT				= 11131;		//出战
	public static final int EVENT_ALL_MER_PET_NOT_FIGHT			= 11132;		//休息
	public static final int EVENT_ALL_MER_PET_DETAIL			= 11133;		//详情
	public static final int EVENT_ALL_MER_PET_DROP				= 11134;		//丢弃
	public static final int EVENT_ALL_MER_PET_ITEM				= 11135;		//道具
	public static final int EVENT_ALL_MER_PET_BUY				= 11136;		//购买
	public static final int EVENT_ALL_MER_PET_ITEM_RESET2		= 11137;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET		= 11138;
	public static final int EVENT_ALL_MER_PET_ADD_SKILL			= 11139;		//添加技能
	
	public static final int EVENT_ALL_PLAYERCARD_TITLE			= 11170;		//玩家名片题目
	public static final int EVENT_ALL_PLAYERCARD_BACKGROUND		= 11171;		//名片背景
	public static final int EVENT_ALL_PLAYERCARD_STYLE			= 11172;		//查看名片形象
	public static final int EVENT_ALL_PLAYERCARD_INFO			= 11173;		//查看名片资料
	
	public static final int EVENT_ALL_PLAYERSELL_SELL			= 11190;		//摆摊买卖
	public static final int EVENT_ALL_PLAYERSELL_CANCEL			= 11191;		//取消上架
	public static final int EVENT_ALL_PLAYERSELL_STATUS			= 11192;		//摆摊状态
	public static final int EVENT_ALL_PLAYERSELL_PRICE			= 11193;		//摆摊价格
	
	/**
	 * EVENT_ALL_PAGEINFO_NEW is 964, sixty above this one and not next to it. Both must stay
	 * distinct IDs.
	 */
	public static final int EVENT_ALL_PAGEINFO 					= 904;			//翔页信息
	public static final int EVENT_ALL_PAGEINFO_NEW 				= 964;			//带总页数的翔页信息
	public static final int EVENT_ALL_UPPAGE 					= 902;			//上翻页
	public static final int EVENT_ALL_QUIT_BATTLE_SEE 			= 959;			//退出观战
	public static final int EVENT_ALL_SKYARENA_POINT 			= 965;			//我当前天空竞技场积分
	/**
	 * 11322 belongs to the 11xxx menu range even though it is grouped with the 9xx paging IDs.
	 */
	public static final int EVENT_ALL_SKY_ARENA_MENU			= 11322;		//天空竞技场菜单
	
	/**
	 * The three money IDs are consecutive, 907 to 909, matching suffixes 1 to 3.
	 * EVENT_ALL_REMARK1_MONEY1 to 3 follow the same order at 954 to 956.
	 */
	public static final int EVENT_ALL_MONEY1					= 907;			//通行证
	public static final int EVENT_ALL_MONEY2					= 908;			//银币
	public static final int EVENT_ALL_MONEY3					= 909;			//金币
	
	public static final int EVENT_ALL_REMARK1_MONEY1			= 954;			//备注中元宝
	public static final int EVENT_ALL_REMARK1_MONEY2			= 955;			//备注中绑定金币
	public static final int EVENT_ALL_REMARK1_MONEY3			= 956;			//备注中金币
		
	/**
	 * Model IDs run without gaps from 30000 to 30038. Values from 30050 on belong to the war
	 * block, so only 30039 to 30049 are not declared in this class.
	 */
	public static final int EVENT_ALL_MODEL_GAMESPRITE			= 30000;		//全窗口
	public static final int EVENT_ALL_MODEL_NAME				= 30001;
	public static final int EVENT_ALL_MODEL_LEVEL				= 30002;
	public static final int EVENT_ALL_MODEL_JOB					= 30003;
	public static final int EVENT_ALL_MODEL_LV_JOB				= 30004;		//等级带职业
	public static final int EVENT_ALL_MODEL_TEAM				= 30005;
	public static final int EVENT_ALL_MODEL_HP_BAR 				= 30006;
	public static final int EVENT_ALL_MODEL_HP_VALUE			= 30007;
	
	public static final int EVENT_ALL_MODEL_MENU_WINDOW			= 30008;		//菜单框
	public static final int EVENT_ALL_MODEL_MENU_1				= 30009;
	public static final int EVENT_ALL_MODEL_MENU_2				= 30010;
	public static final int EVENT_ALL_MODEL_MENU_3				= 30011;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON1		= 30012;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON2		= 30013;
	public static final int EVENT_ALL_MODEL_FIGHT				= 30014;
	public static final int EVENT_ALL_MODEL_MONEY_PANEL			= 30015;
	/**
	 * Each money icon ID is its amount ID plus 3, for example 30016 + 3 = 30019 for money one. A
	 * new constant must take a value outside 30016 to 30021 to keep that pairing.
	 */
	public static final int EVENT_ALL_MODEL_MONEY1				= 30016;
	public static final int EVENT_ALL_MODEL_MONEY2				= 30017;
	public static final int EVENT_ALL_MODEL_MONEY3				= 30018;
	public static final int EVENT_ALL_MODEL_MONEY1_ICON			= 30019;
	public static final int EVENT_ALL_MODEL_MONEY2_ICON			= 30020;
	public static final int EVENT_ALL_MODEL_MONEY3_ICON			= 30021;
	public static final int EVENT_ALL_MODEL_TIME				= 30022;
	public static final int EVENT_ALL_MODEL_TYPE				= 30023;
	public static final int EVENT_ALL_MODEL_LEVEL_BAR			= 30024;
	public static final int EVENT_ALL_MODEL_FIGHT_TEXT			= 30025;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON_PANEL	= 30026;		//关于菜单按钮的面板框
	public static final int EVENT_ALL_MODEL_TITLE				= 30027;
	public static final int EVENT_ALL_MODEL_ID					= 30028;
	public static final int EVENT_ALL_MODEL_RACE				= 30029;
	
	public static final int EVENT_ALL_MODEL_COUNTRY_NAME		= 30030;		//国家名字
	public static final int EVENT_ALL_MODEL_COUNTRY_RANK		= 30031;		//军衔
	public static final int EVENT_ALL_MODEL_COUNTRY_HONOR		= 30032;		//荣誉
	public static final int EVENT_ALL_MODEL_COUNTRY_BOOK		= 30033;		//通缉
	public static final int EVENT_ALL_MODEL_ONLINE				= 30034;		//在线人数
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_YES	= 30035;		//同意国家申请
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_NO	= 30036;		//拒绝国家申请
	public static final int EVENT_ALL_MODEL_WAR_KILL_INFO		= 30037;		//击杀的信息
	public static final int EVENT_ALL_MODEL_WAR_SHENFEN			= 30038;		//身份的信息
	
	/**
	 * 30061 sits inside the 30050 to 30070 war block below, so new war IDs must step over it.
	 */
	public static final int EVENT_ALL_WAP_SCHEME				= 30061;		//wap页面上按钮的鼠标UP事件
	

	/**
	 * 21410 and 21411 are not declared in this class, so the server list IDs are not one
	 * continuous run.
	 */
	public static final int EVENT_ALL_SERVER_LIST_WINDOW				= 21402;		//服务器选择页面
	public static final int EVENT_ALL_SERVER_AREA_LIB					= 21403;		//分区
	public static final int EVENT_ALL_SERVER_AREA_NAME					= 21404;		//分区名字
	public static final int EVENT_ALL_SERVER_AREA_ACTOR_NUM				= 21405;		//分区完成角色的个数
	public static final int EVENT_ALL_SERVER_AREA_STATUS				= 21406;		//分区状态
	public static final int EVENT_ALL_SERVER_LINE_LIB					= 21407;		//分线
	public static final int EVENT_ALL_SERVER_LINE_NAME					= 21408;		//分线名字
	public static final int EVENT_ALL_SERVER_LINE_STATUS				= 21409;		//分线状态
	public static final int EVENT_ALL_SERVER_WINDOW						= 21412;		//服务器显示
	public static final int EVENT_ALL_SERVER_LIB_MAINTAIN				= 21413;		//维护中
	public static final int EVENT_ALL_SERVER_LIB_FULL					= 21414;		//满了
	public static final int EVENT_ALL_SERVER_LIB_EXPLODE				= 21415;		//新区
	public static final int EVENT_ALL_SERVER_LIB_COMMON					= 21416;		//普通
	
	
	public static final int EVENT_ALL_SOLDIER_REMOVE				= 30104;		//同僚移除
	public static final int EVENT_ALL_WAR_WIN_DO_WARN				= 30105;		//警告
	public static final int EVENT_ALL_WAR_WIN_DO_DESTORY			= 30106;		//击杀
	public static final int EVENT_ALL_UNION_DEL_MENBER				= 30107;		//宣佚前去除成员
	public static final int EVENT_ALL_UNION_CHANGE					= 30108;		//宣佚前所用的公会选择
	public static final int EVENT_ALL_UNIONLIST_COUNTRY_VIEW		= 30109;		//宣佚前同盟的查看
	public static final int EVENT_ALL_UNION_APPLY_HELP				= 30110;		//宣佚前联盟申请援助
	public static final int EVENT_ALL_WAR_DECLARE_NORMAL			= 30111;		//正式环境的宣佚
	public static final int EVENT_ALL_WAR_DECLARE_TEST				= 30112;		//体验服中的宣佚
	
	//团队boss
	public static final int EVENT_ALL_TEAMBOSS_ENTER_FIGHT			= 30201;		//进入战斗
	public static final int EVENT_ALL_TEAMBOSS_CONTINUE_FIGHT		= 30202;		//继续战斗
	public static final int EVENT_ALL_TEAMBOSS_QUIT_FIGHT			= 30203;		//退出战斗
	
	
	/**
	 * Army camp IDs skip 13616, 13623 to 13627 and 13630 to 13631 in this class.
	 */
	public static final int EVENT_ARMYCAMP_COUNTRY_NAME				= 13601;		//国家名字，“我的国家：**国”	
	public static final int EVENT_ARMYCAMP_COUNTRY_KING				= 13602;		//国王
	public static final int EVENT_ARMYCAMP_CAMP_LEVEL				= 13603;		//“营地等级：**（**%）”
	public static final int EVENT_ARMYCAMP_LEAGUE_NAME				= 13604;		//“同盟名称：”
	public static final int EVENT_ARMYCAMP_LEAGUE_NUM				= 13605;		//同盟数量
	public static final int EVENT_ARMYCAMP_ARMY_VALUE				= 13606;		//可使用兵力：**/**
	public static final int EVENT_ARMYCAMP_SOLDIER_VALUE			= 13607;		//总兵力：**（士气：**
	public static final int EVENT_ARMYCAMP_SOLDIER_NUM				= 13608;		//可支援同盟兵：****
	public static final int EVENT_ARMYCAMP_HELP_NUM					= 13609;		//已支援同盟兵：****
	public static final int EVENT_ARMYCAMP_WAR_NUM					= 13610;		//战场数量
	public static final int EVENT_ARMYCAMP_WAR_RATE					= 13611;		//攻防倍率
	public static final int EVENT_ARMYCAMP_WAR_ENEMY				= 13612;		//遭受兵力：**
	public static final int EVENT_ARMYCAMP_WAR_TIME					= 13613;		//开战时间：（**分后）
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY1			= 13614;		//赌注元宝
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY3			= 13615;		//赌注银币
	
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY1			= 13617;		//国家金币
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY2			= 13618;		//国家银币
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY3			= 13619;		//国家元宝
	public static final int EVENT_ARMYCAMP_COUNTRY_WOOD				= 13620;		//木材
	public static final int EVENT_ARMYCAMP_COUNTRY_STONE			= 13621;		//石材
	public static final int EVENT_ARMYCAMP_COUNTRY_IRON				= 13622;		//铁
	
	/**
	 * Declared ahead of EVENT_ARMYCAMP_APPLY_WAR although its value, 13629, is one higher.
	 * Declaration order here says nothing about value order.
	 */
	public static final int EVENT_ARMPCAMP_DECLARE_WAR				= 13629;		//宣佚
	public static final int EVENT_ARMYCAMP_APPLY_WAR				= 13628;		//申请战场
	
	public static final int EVENT_ARMYCAMP_BOOKNUM					= 13632;		//通缉令数量

	public static final int EVENT_ARMYBUILD_LIST_WINDOW				= 13901;		//建筑列表
	public static final int EVENT_ARMYBUILD_LIB						= 13902;		//建筑
	public static final int EVENT_ARMYBUILD_LIB_NAME				= 13903;		//建筑名称
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_SEE			= 13904;		//查看建筑按钮
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_UPDATE		= 13905;		//升级建筑按钮
	
	/**
	 * Soldier IDs 13801 to 13808 are declared out of order. The window is 13801 and the menu panel
	 * 13802, both listed last.
	 */
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_SELECT		= 13803;		//同僚列表菜单选择
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_PANEL    		= 13804;   		//同僚列表中菜单			
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_YES  		= 13805;  		//同意全部			
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_NO  		= 13806;		//拒绝全部
	public static final int EVENT_ARMYSOLDIER_LIST_WINDOW		  		= 13801;		//同僚列表窗口			
	public static final int EVENT_ARMYSOLDIER_SOLDIER_LIB		  		= 13807;		//同僚申请个数
	public static final int EVENT_ARMYSOLDIER_APPLY_LIB		  			= 13808;		//申请列表个数		
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_PANEL  		= 13802;		//同僚列表菜单
	
	/**
	 * Task IDs are declared out of order: accept 11023, path 11024, delete 11025, submit 11026,
	 * item view 11027.
	 */
	public static final int EVENT_ALL_TASK_ACCEPT				= 11023;		//接受任务
	public static final int EVENT_ALL_TASK_PATH					= 11024;		//直接寻路
	public static final int EVENT_ALL_TASK_ITEM_SEE				= 11027;		//道具查看
	public static final int EVENT_ALL_TASK_SUBMIT				= 11026;		//任务提交
	public static final int EVENT_ALL_TASK_DEL					= 11025;		//放弃任务
	
	
	/**
	 * Skill IDs 11019 to 11022 sit just below the task IDs. 11039 is declared with them but lies
	 * past the photo IDs.
	 */
	public static final int EVENT_ALL_SKILL_AUTO_SET			= 11022;
	public static final int EVENT_ALL_SKILL_AUTO_INITIATIVE		= 11039;    //主动释放技能
	public static final int EVENT_ALL_SKILL_VIEW				= 11019;
	public static final int EVENT_ALL_SKILL_DROP				= 11020;
	public static final int EVENT_ALL_SKILL_LEARN				= 11021;
	
	public static final int EVENT_ALL_TASK_OFF_ACTIVATE		= 11094;		//活动开关面板
	public static final int EVENT_ALL_TASK_DIRECT_STEP2			= 11095;		//图标点击后，进入第二步
	
	/**
	 * This value, 11029, is also EVENT_ALL_PHOTO_DELETE, so the two cannot both be case labels in
	 * one switch, and a handler that receives 11029 cannot tell them apart by value alone.
	 */
	public static final int EVENT_ALL_RANDOM_MISSION_MENU		= 11029;		//流派任务的列表
	/**
	 * Shares 11030 with EVENT_ALL_PHOTO_VIEW, with the same limits as the 11029 pair above.
	 */
	public static final int EVENT_ALL_RANDOM_MISSION_REFLASH	= 11030;		//刷新
	
	public static final int EVENT_ALL_PHOTO_UPLOAD				= 11028;		//照片上传
	/**
	 * Same value as EVENT_ALL_RANDOM_MISSION_MENU; check both uses before renumbering either one.
	 */
	public static final int EVENT_ALL_PHOTO_DELETE				= 11029;		//照片删除
	/**
	 * Same value as EVENT_ALL_RANDOM_MISSION_REFLASH.
	 */
	public static final int EVENT_ALL_PHOTO_VIEW				= 11030;		//照片查看
	public static final int EVENT_ALL_PHOTO_TOP					= 11031;		//照片置顶
	public static final int EVENT_ALL_PHOTO_STEP				= 11032;      	//照片评分
	public static final int EVENT_ALL_PHOTO_LOVE				= 11033;		//照片点赞
	public static final int EVENT_ALL_PHOTO_SAY					= 11034;		//照片评论
	public static final int EVENT_ALL_PHOTO_MORE_SAY			= 11035;		//照片的评论的查看被查看
	public static final int EVENT_ALL_PHOTO_OTHER_VIEW			= 11038;
	
	/**
	 * Setting IDs are declared out of order, with 10077 to 10082 first and 10050 onward after.
	 * 10066 and 10067 are not declared in this class.
	 */
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_50				= 10079;	//玩家显示数量50
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_20				= 10080;	//玩家显示数量20
	public static final int EVENT_ALL_SETTING_PLAYER_MINI				= 10078;	//玩家迷你模型切换
	public static final int EVENT_ALL_SETTING_SPRITE_MINI				= 10077;	//精灵迷你模型切换
	public static final int EVENT_ALL_SETTING_MUSIC_BACKGROUND_OFF		= 10081;	//背景音乐切换
	public static final int EVENT_ALL_SETTING_MUSIC_EFFECT_OFF			= 10082;	//音效效果切换
	public static final int EVENT_ALL_SETTING_INVITE_REJECT				= 10050;	//邀请拒绝
	public static final int EVENT_ALL_SETTING_JOIN_ACCEPT				= 10051;	//申请加入 同意
	public static final int EVENT_ALL_SETTING_JOIN_REJECT				= 10052;	//申请加入 拒绝
	public static final int EVENT_ALL_SETTING_CHAT_WORLD_OFF			= 10053;	//世界聊天频道
	public static final int EVENT_ALL_SETTING_CHAT_MAP_OFF				= 10054;	//地图聊天频道
	/**
	 * Team chat is 10056 and country chat is 10055, the reverse of the declaration order.
	 */
	public static final int EVENT_ALL_SETTING_CHAT_TEAM_OFF				= 10056;	//组队聊天频道
	public static final int EVENT_ALL_SETTING_CHAT_COUNTRY_OFF			= 10055;	//国家聊天频道
	public static final int EVENT_ALL_SETTING_CHAT_PRIVATE_OFF			= 10057;	//私人聊天频道
	public static final int EVENT_ALL_SETTING_SHOW_TRANSPORT_OFF		= 10058;	//传送门
	public static final int EVENT_ALL_SETTING_SHOW_PET_OFF				= 10059;	//宠物
	public static final int EVENT_ALL_SETTING_PET_PLAN_OFF				= 10060;	//宠物入侵
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_ALL				= 10061;	
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_MORE			= 10062;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_OFF				= 10063;
	public static final int EVENT_ALL_SETTING_MASTER_REJECT				= 10064;	//拜师
	public static final int EVENT_ALL_SETTING_SPRITE_GUIDE_OFF			= 10065;	//精灵向导气泡
	public static final int EVENT_ALL_SETTING_MINI_MAP_ALL				= 10068;	//小地图全部显示
	public static final int EVENT_ALL_SETTING_MINI_MAP_OFF				= 10069;	//小地图全不显示
	public static final int EVENT_ALL_SETTING_SHOW_NAME_ALL				= 10070;	//名字显示全部
	public static final int EVENT_ALL_SETTING_SHOW_NAME_OFF				= 10071;	//名字不显示
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_ALL			= 10072;	//玩家显示多人
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_FAR			= 10073;	//玩家显示周边
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_OFF			= 10074;	//玩家不显示
	public static final int EVENT_ALL_SETTING_MAP_IMG_MINI				= 10075;	//背景尺寸缩小
	public static final int EVENT_ALL_SETTING_MAP_IMG_OFF				= 10076;	//背景全关闭
	
	/**
	 * The select ID, 11328, is one above the immediate ID, 11327, the reverse of declaration
	 * order.
	 */
	public static final int EVENT_ALL_PETCOMPOSITE_SELECT_DATA		= 11328;		//神兽熔炉选择属性
	public static final int EVENT_ALL_PETCOMPOSITE_IMMEDIATELY		= 11327;		//神兽熔炉立即熔炼
	
	public static final int EVENT_ALL_PLAYER_LEVEL2_ICON		= 11323;		//等级带的icon
	
	public static final int EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE	= 11318;	//icon里，精灵向导
	
	public static final int EVENT_ALL_PAY_ACHIEVE				= 11320;		//战令记请款
	
	public static final int EVENT_ALL_NINE_ONE_ICON				= 11325;
	
	public static final int EVENT_ALL_VIEW_WORLD_DEL_AUTO_FIRE	= 11319;	//移除自动开火
	public static final int EVENT_ALL_WAR_COMMAND_USE				= 30066;		//宣佚指令的使用
	public static final int EVENT_ALL_WAR_COMMAND_SEE				= 30067;		//宣佚指令的查看
	public static final int EVENT_ALL_WAR_ARMY_LIST_MENU			= 30068;		//兵种列表的显示
	public static final int EVENT_ALL_WAR_ARMY_BUILD_LIST			= 30069;		//兵种的建筑列表
	public static final int EVENT_ALL_WAR_VIEW_COUNTRY				= 30070;		//查看选中国家的详细信息
	

	/**
	 * This block is not in declaration order: 30062 to 30065 are listed as 30062, 30065, 30064,
	 * 30063. Pick the next free number by value, not by position.
	 */
	public static final int EVENT_ALL_WAR_ADD_ARMY				= 30050;		//添加军队
	public static final int EVENT_ALL_WAR_ARMY_DETAIL			= 30051;
	public static final int EVENT_ALL_WAR_MY_ARMY				= 30052;		//我的军队
	public static final int EVENT_ALL_WAR_ARMY_LIST				= 30053;		//军队列表
	public static final int EVENT_ALL_WAR_SOLDIER_ARRAY			= 30054;		//士兵的列阵
	public static final int EVENT_ALL_WAR_ARMY_MENU				= 30055;		//宣佚上面的菜单
	public static final int EVENT_ALL_WAR_POWER_MENU			= 30056;		//权力菜单
	public static final int EVENT_ALL_WAR_QUIT_MENU				= 30057;		//退出菜单
	public static final int EVENT_ALL_WAR_ARMY_SELECT			= 30058;		//选中设置
	public static final int EVENT_ALL_WAR_EMBATTLE				= 30059;		//士兵列阵
	public static final int EVENT_ALL_WAR_READY_ARMY_LIST		= 30060;		//士兵的准备列表
	public static final int EVENT_ALL_WAR_ARMY_REMOVE			= 30062;		//士兵移除到准备列表
	public static final int EVENT_ALL_WAR_READY_ARMY_INSERT		= 30065;		//从准备列表中导入列阵
	
	public static final int EVENT_ALL_WAR_ARMY_DELETE			= 30064;
	
	public static final int EVENT_ALL_WAR_ARMY_INSERT			= 30063;		//点击按钮后，将信息添加到士兵列阵
	
}
