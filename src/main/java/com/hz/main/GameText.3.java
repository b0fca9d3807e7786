package com.hz.main;

//游戏中文字
public class GameText {
	/**
	 * Every field is a compile-time String constant, so classes that read one get the text copied
	 * in at build time; after editing a value, recompile those classes too or they keep the old
	 * text.
	 */
	public static final String STR_CONDITION_MISSION = "任务：";
	public static final String STR_COUNTRY_CANNOT_DEL_BUILD                = "该建筑不能拆除!";
	public static final String STR_CONNECT_SERVICE_LOAD = "连接服务器...";
	public static final String STR_CONNECT_FAIL_TRY = "连接失败，请稍候重试！";
	public static final String STR_COOL                                    = "冷却中";
	//需求
	public static final String STR_CONDITION_KILL_MONSTER = "消灭";
	public static final String STR_CONDITION_PLAYER_ITL = "智力达到%U";
	public static final String STR_CONDITION_PLAYER_CON = "体质达到%U";
	public static final String STR_CONDITION_PLAYER_AGI = "敏捷达到%U";
	public static final String STR_CONDITION_PLAYER_STR = "力量达到%U";
	public static final String STR_CONDITION_PLAYER_HP = "生命值达到%U";
	public static final String STR_CONDITION_PLAYER_MP = "法力值达到%U";
	public static final String STR_CONDITION_LEVEL = "达到%U级";
	public static final String STR_CONDITION_NEED_CITY_DEGREE = "需求城市繁荣度%U";
	public static final String STR_CONDITION_NEED_CITY_ARMY = "需求城市军力值%U";
	public static final String STR_CONDITION_SCHOOL = "种族%U";
	public static final String STR_CONDITION_JOB = "职业%U";
	public static final String STR_CONDITION_SEX = "男性";
	public static final String STR_CONDITION_NEED = "需求%U";
	public static final String STR_CONDITION_MISSION_DONE = "完成任务<%U>";
	public static final String STR_CONDITION_MISSION_DOING = "接受任务%U";
	public static final String STR_CONDITION_IN_MAP = "到地图%U";
	public static final String STR_CONDITION_IN_GUILD = "加入帮派";
	/**
	 * The first %U is the month and the second is the day. Keep that order if the wording changes,
	 * since the values fill in by position.
	 */
	public static final String STR_CONDITION_MONTH_DAY = "%U月%U日";
	/**
	 * The first %U is the hour and the second is the minute.
	 */
	public static final String STR_CONDITION_HOUR_MINUTE = "%U时%U分";
	public static final String STR_CONDITION_HONOR                         = "需求贡献值%U";
	/**
	 * Each /c with six hex digits is closed by a /p in this file; keep them paired when editing
	 * the text.
	 */
	public static final String STR_CONGR_ADD_SP_SUCCESS                    = "恭喜你/c00ff00加点/p成功";
	//国家
	public static final String STR_COUNTRY = "国家";
	public static final String STR_COUNTRY_BUILD_RIGHTLESSDO               = "您没有权限建造或升级建筑";
	public static final String STR_COUNTRY_BUILD_NEED                      = "建造需求:";
	public static final String STR_COUNTRY_BUILD_LEVEL_NEED                = "升至%U级需求:";
	public static final String STR_COUNTRY_AFFICHE_RIGHTLESSDO             = "只有国王、宰相才能修改公告!";
	public static final String STR_COUNTRY_AFFICHE_MODIFY                  = "修改国家公告";
	public static final String STR_COUNTRY_AFFICHE_CON                     = "公告内容";
	public static final String STR_COUNTRY_ASK                             = "您确定要%U吗？";
	public static final String STR_COUNTRY_ACTIVE                          = "国家激活";
	/**
	 * The \n splits the explanation from the requirement list that fills %U.
	 */
	public static final String STR_COUNTRY_ACTIVE_INFO                     = "只有激活国家后，国家才能招募更多的同伴，并且让你的国家出现在国家列表之中。\n激活需求:%U";
	public static final String STR_COUNTRY_COMMAND_REMAINDER               = "剩余%U";
	public static final String STR_COUNTRY_ATTACK                          = "(攻)";
	public static final String STR_COUNTRY_APPLY_DEAL                      = "申请处理";
	public static final String STR_COUNTRY_APPLY_AGREE                     = "同意";
	public static final String STR_COUNTRY_APPLY_DEAL_LESSDO               = "只有将军或将军以上阶级才能处理申请功能";
	public static final String STR_COUNTRY_APPLY_DEAL_ALL_INFO             = "您已经成功%U全部玩家的申请！";
	public static final String STR_COUNTRY_APPLY_DEAL_ALL                  = "申请全部处理";
	/**
	 * The first %U is the action word and the second is the player's name.
	 */
	public static final String STR_COUNTRY_APPLY_DEAL_INFO                 = "您已经成功%U玩家%U的申请！";
	public static final String STR_COUNTRY_BOOK_USE                        = "使用指令书";
	public static final String STR_COUNTRY_BOOK_NUM                        = "指令书X%U";
	public static final String STR_COUNTRY_BOOK_USE_ASK                    = "使用该功能需要消耗1个指令书。是否确认？";
	public static final String STR_COUNTRY_BOOK_COOL_WAIT                  = "指令书冷却中,请耐心等待!";
	public static final String STR_COUNTRY_ASSIGN_MEMBER_ERROR             = "服务器指派成员数据出异常!";
	public static final String STR_COUNTRY_ASSIGN_MEMBER_CHOICE           = "已选%U";
	public static final String STR_COUNTRY_ASSIGN_SUCCESS                  = "指派成员任务成功!";
	public static final String STR_COUNTRY_BUILD_UPDATE                    = "%U升级成功！";
	/**
	 * This % is literal text, not a placeholder. Whatever fills %U in this file must leave a bare
	 * % followed by other characters untouched.
	 */
	public static final String STR_COUNTRY_ADDARMY_USELAND                 = "正确输入后，消耗50%土地数，增加等额军力值。超上限则浪费。";
	public static final String STR_COUNTRY_ADD_ARMY_USELAND                = "增加军力（消耗土地）";
	public static final String STR_COUNTRY_ADD_ARMY                        = "增加军力值";
	public static final String STR_COUNTRY_ADD_ARMY_ASK                    = "使用指令书，增加当前军力值上限的5%。是否确认？";
	public static final String STR_COUNTRY_ADD_LAND_INFO                   = "目前国家为%U级，目前使用该项指令可获取%U空余土地。该指令获取量随国家等级提升而增加效果。使用该功能需要消耗1个指令书。是否确认？";
	public static final String STR_COUNTRY_ADD_LAND                        = "增加空余土地";
	public static final String STR_COUNTRY_BECOME_KING                     = "正确输入后，将转让国王。";
	public static final String STR_COUNTRY_BECOME_KILL                     = "国王让位";
	public static final String STR_COUNTRY_BECOME_KILL_ASK                 = "你确定要让位给%U吗？";
	public static final String STR_COUNTRY_BUILD                           = "建筑";
	public static final String STR_CONGR_EQUIP_SUCCESS                     = "恭喜你装备成功";
	public static final String STR_COUNTRY_AGREE_PAY_SUCCESS               = "成功同意支付国战资金";
	public static final String STR_COUNTRY_BOSS_ACTIVITY_INFO              = "国家已经激活国家攻城，所有国民请在系统开启活动后，准时参战。";
	public static final String STR_COUNTRY_ADJUST_JOB_ASK                  = "您确定将%U任职为%U吗?";
	public static final String STR_COUNTRY_ADJUST_JOB_EMPTY                = "没有可任免的职位!";
	public static final String STR_COUNTRY_CONTRIBUTION                    = "(贡献度%U)";
	public static final String STR_COUNTRY_ASSIGN_RIGHTLESSDO              = "您没有权限指派成员";
	public static final String STR_COUNTRY_ADD_PEOPLE                      = "增加民众数";
	/**
	 * Three values in order: house level, population cap, population gained.
	 */
	public static final String STR_COUNTRY_ADD_PEOPLE_INOF                 = "目前民居为%U级，民众数上限为%U。目前使用该项指令可获取%U民众数。该指令获取量随国家等级提升而增加效果。请注意：民众总数不会超过上限。超上限的民众数会被浪费。使用该功能需要消耗1个指令书。是否确认？";
	public static final String STR_COUNTRY_ARMY_USELAND_INFO               = "消耗50%土地数，增加等额军力值。超上限则浪费。";
	public static final String STR_COUNTRY_ADD_PROSPERITY                  = "增加繁荣度";
	/**
	 * Three values in order: country level, prosperity needed, prosperity gained.
	 */
	public static final String STR_COUNTRY_ADD_PROSPERITY_INFO             = "目前国家为(%U)级,需要%U繁荣度来提升等级。使用该项特殊指令,可以获得增加%U繁荣度。该指令获取量随国家等级提升而减少。请注意：国家提升等级时会清零繁荣度。所以获取超等级需要上限的繁荣度会被浪费。使用该功能需要消耗1个指令书。是否确认？";
	/**
	 * The two %U are the two costs shown after the order book; the fixed level line is not filled
	 * in.
	 */
	public static final String STR_COUNTRY_ADD_UNION_ASK                   = "需求国家/cFFFF005级或以上/p\n消耗/cFFFF00指令书/p\n消耗/cFFFF00%U/p\n消耗/cFFFF00%U/p\n你确定要申请加入势力吗？";
	public static final String STR_COUNTRY_ADD_UNION_WAIT                  = "申请加入势力成功，请耐心等候对方处理申请！";
	
	public static final String STR_COUNTRYBOSS_SELECT_OTHER = "你的军队已经成功攻陷该城池！\n请前往另一个据点继续战斗，你的盟军需要支援！"; 
	public static final String STR_COUNTRYBOSS_POWER_INFO                  = "/c00FF00国家祝福 (+5%所有基础属性)/p\n";
	public static final String STR_COUNTRYBOSS_BATTLE_INFO                 = "战报";
	public static final String STR_COUNTRYBOSS_BATTLE_RESOURCE             = "战场资源";
	public static final String STR_COUNTRYBOSS_FIGHT_CONTINUE              = "继续攻占";
	public static final String STR_COUNTRYBOSS_FIGHT                       = "攻占据点";
	public static final String STR_COUNTRYBOSS_FIRST_INFO                  = "请选择敌军据点进行进攻。战斗胜利可获得国家贡献度。攻陷敌人城池可获得国家资源！";
	/**
	 * The resource list goes first, then the number of remaining troops.
	 */
	public static final String STR_COUNTRYBOSS_ASK_INFO                    = "该据点资源:\n%U\n还剩下剩余%U军队驻守";
	public static final String STR_COUNTRYBOSS_FAIL                        = "战斗失败！你被迫撤离敌方据点！请大虾重新再来！";
	public static final String STR_COUNTRYBOSS_QUIT_END                    = "国家攻城已经结束,您的上一场战斗未能获得贡献度，请尽快离开副本！";
	/**
	 * Ten values in five %U/%U pairs, in the listed order: iron, stone, wood, gold, copper.
	 */
	public static final String STR_COUNTRYBOSS_RESOURCE_INFO               = "战场资源:\n铁矿 %U/%U\n石头 %U/%U\n木材 %U/%U\n黄金 %U/%U\n铜币  %U/%U";
	/**
	 * The trailing \n keeps whatever text is appended after this line on its own row.
	 */
	public static final String STR_COUNTRYBOSS_GET_SCORE                   = "获得%U点国家贡献度。\n";
	/**
	 * The stronghold name comes first, then the count of enemy groups left.
	 */
	public static final String STR_COUNTRYBOSS_BOSS_ASK                    = "你击败了敌人的军队，\n%U据点还剩余/cFFFFFF%U/p 组敌人军队。";
	/**
	 * The first %U sits directly before the next sentence with no separator, so the text put there
	 * should end with its own newline.
	 */
	public static final String STR_COUNTRYBOSS_BOSS_OVER_ASK               = "你的军队已经成功攻陷敌人城池！\n%U请前往下一个据点继续战斗，你的盟军需要支援！";
	public static final String STR_COUNTRYBOSS_GET_RESOURCE                = "掠夺敌人资源：\n%U\n";
	/**
	 * Three values: the enemy army, the points gained, then a final block of extra text.
	 */
	public static final String STR_COUNTRYBOSS_BATTLE_LOG                  = "敌人军队：%U\n获得国家贡献度%U点\n%U";
	public static final String STR_COUNTRYBOSS_QUIT                        = "离开国家攻城";
	public static final String STR_COUNTRYBOSS_QUIT_ASK                    = "你确定要离开国家攻城吗？";
	
	
	public static final String STR_CONG_GET_NEW_PET                        = "恭喜你获得了新宠物";
	public static final String STR_CONGRATULATIONS                         = "恭喜您";
	public static final String STR_CONG_UPDATE_LV                          = "/c00FF00恭喜你升了%U级/p";
	public static final String STR_CONG_UPDATE_LV2 = "/c00FF00恭喜你升了传奇等级%U级/p";
	
	public static final String STR_CONNECT_START_FAIL = "初始化失败，请检查网络！";
	public static final String STR_CONNECT_START_WAIT = "正在初始化，请稍候重试！";
	
}
