/*
 * Defines the integer action codes and the two callbacks a listener implements to react to a
 * UIHandler layer. The codes fall into groups: key and navigation codes 0–14, form submissions
 * 16–36, UI refresh and alert return 50–51, and data-refresh codes from 107 up, with -1 meaning no
 * action. Values are neither contiguous nor declared in numeric order (141 appears after 152, 107
 * after 141), so a new code must be checked against every existing value to avoid a duplicate.
 */
package com.hz.ui;

public interface UIListener {
	/**
	 * Key and navigation codes run 0 to 14 with no gaps; of the number keys only 0, 1, 3, 7 and 9
	 * have codes.
	 */
	public static final int	ACTION_OK					= 0;
	public static final int	ACTION_BACK					= 1;
	public static final int	ACTION_KEY_LEFT				= 2;
	public static final int	ACTION_KEY_RIGHT			= 3;
	public static final int	ACTION_KEY_UP				= 4;
	public static final int	ACTION_KEY_DOWN				= 5;
	public static final int	ACTION_KEY_LEFT_SOFT		= 6;
	public static final int	ACTION_KEY_NUM1				= 7;
	public static final int	ACTION_KEY_NUM3				= 8;
	public static final int	ACTION_KEY_NUM7				= 9;
	public static final int	ACTION_KEY_NUM9				= 10;
	public static final int	ACTION_KEY_STAR				= 11;
	public static final int	ACTION_KEY_NUM0				= 12;
	public static final int	ACTION_KEY_POUND			= 13;
	public static final int	ACTION_CLEAN				= 14;
	/**
	 * Form codes leave gaps (15, 18, 21–28, 33, 34), so these numbers are still free.
	 */
	public static final int	ACTION_FORM_GOODS_NAME		= 16;
	public static final int	ACTION_FORM_GOODS_HAND_SELL	= 17;
	public static final int	ACTION_FORM_GOODS_PURCHASE	= 19;
	public static final int	ACTION_FORM_PET_CHANGE_NAME	= 20;
	public static final int	ACTION_FORM_QUIT			= 29;
	public static final int	ACTION_FORM_OK				= 30;
	public static final int	ACTION_FORM_LOGIN			= 31;
	public static final int	ACTION_FORM_REGISTER		= 32;
	public static final int	ACTION_FORM_SPECIAL_CODE	= 35; // 特殊验证码
	public static final int	ACTION_FORM_IDENTIFY_INPUT	= 36;	// 防沉迷

	/**
	 * Refresh codes from here on have separate client-data and server-data variants for some
	 * screens, such as 121/122 and 133/132.
	 */
	public static final int	ACTION_SHOP_UPDATE			= 108;

	public static final int	ACTION_SKILL_UPDATE			= 109;	// 技能升级

	public static final int	ACTION_TASK_UPDATE			= 110;	// 任务更新

	public static final int	ACTION_MAIL_LIST			= 111;	// 邮件刷新

	public static final int	ACTION_DEL_PET_MER			= 112;	// 删除宠物与弥彦

	public static final int	ACTION_GOOD_PAGE_UPDATE		= 113;	// 失落宝箱接收道具

	public static final int	ACTION_ACHIEVE_TITLE_UPDATE	= 114;	// 成就称号

	public static final int	ACTION_PHOTO_COMMENT_UPDATE	= 115;	// 合影察看评论留言

	public static final int	ACTION_TEAM_UPDATE			= 116;	// 刷新队伍信息

	public static final int	ACTION_FROM_BAG_OPERATE		= 117;	// 从背包返回

	public static final int	ACTION_COUNTRY_UPDATE		= 118;	// 刷新国家系统数据

	public static final int	ACTION_SET_UPDATE			= 119;	// 设置界面更新

	public static final int	ACTION_RELATION_UPDATE		= 120;	// 关系管理界面更新


	public static final int	ACTION_ARMY_LIST_UPDATE_SERVER		= 121;	// 军团列表界面更新（服务器数据）

	public static final int	ACTION_ARMY_LIST_UPDATE_CLIENT		= 122;	// 军团列表界面更新（客户端数据）

	
	public static final int ACTION_ARMYBUILD_LIST_UPDATE_CLIENT  = 131; //军团建筑更新（客户端数据）
	
	public static final int ACTION_ARMYSOLDIER_LIST_UPDATE_CLIENT  = 132; //军团士兵拥有更新（客户端数据）
	
	public static final int ACTION_ARMYSOLDIER_LIST_UPDATE_SERVER  = 133; //军团士兵拥有更新（服务器数据）
	
	public static final int ACTION_UNION_LIST_UPDATE_CLIENT  = 134; //军团联合更新（客户端数据）
	
	public static final int ACTION_EQUIP_UPDATE_CLIENT = 150;				//装备升星整理背包更新数据
	
	public static final int	ACTION_SHOP_UPDATE_CLIENT			= 151;	// 刷新商店界面数据
	
	public static final int	ACTION_COUNTRY_SERACH			= 152;	// 国家 查找 

	//* 关系管理界面更新（服务器数据）
	public static final int	ACTION_RELATION_UPDATE_SERVER		= 141;	

	public static final int	ACTION_UPDATE_PET_MER		= 107;	// 刷新宠物和弥彦项链

	public static final int	ACTION_UI_REFLASH			= 50;	// UI刷新

	public static final int	ACTION_UI_ALERT_BACK		= 51;	// UI提示框返回

	public static final int	ACTION_NONE					= -1;	// 空

	/**
	 * Receives the layer that produced the action together with one of the ACTION_ codes above,
	 * ACTION_NONE included.
	 */
	public abstract void processLayerAction(UIHandler layer, final int action);

	/**
	 * Receives the layer that is closing; no action code is passed.
	 */
	public abstract void processLayerClose(UIHandler layer);
}
