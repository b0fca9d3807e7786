/*
 * Builds the key-driven pop-up menus, hot-key menus and message windows of the game UI, and routes
 * the player's choices back to game actions. Most goto methods fill parallel Vectors of labels and
 * event codes (hot menus add a third Vector of hot-key slots) through Tool.addChoiceMenu, convert
 * them to arrays and open the menu through UIHandler with a short sub-type. Many also attach the
 * selected item, model, mail, country or escort to the new menu's UIObject. When the singleton
 * from getUIActionInstance is the listener, processLayerAction switches on the UI type to
 * processObjectChoiceMenuAction, processAreaMessageWinLayer or a per-screen layer handler. Those
 * handlers read the focused entry's event and dispatch on the sub-type to UIAction, ShopItem,
 * Photo, Mail and other handlers, usually acting on the parent UIHandler.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.Mail;
import com.hz.core.NewArenaReward;
import com.hz.core.OnLineReWard;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import java.util.Vector;

public class KeyUIAction implements UIListener {
	/**
	 * Event codes for the actor-buy hot menu built by gotoActorBuyMenu;
	 * processObjectChoiceMenuAction matches them against the focused widget's event type under
	 * sub-type 101. The values overlap with other constant groups (1 to 4), which is safe only
	 * because each group is read under its own sub-type.
	 */
	public static final byte ACTOR_BUY_CHOICE_JOB = 1;
	public static final byte ACTOR_BUY_CHOICE_NAME = 4;
	public static final byte ACTOR_BUY_CHOICE_SEX = 2;
	public static final byte ACTOR_BUY_CHOICE_TYPE = 3;
	/**
	 * Event codes for the master/apprentice hot menu of gotoActorMasterMenu, matched under
	 * sub-type 109 in processObjectChoiceMenuAction.
	 */
	public static final byte ACTOR_MASTER_CHOICE_ACCEPT = 1;
	public static final byte ACTOR_MASTER_CHOICE_JOB = 2;
	public static final byte ACTOR_MASTER_CHOICE_STATUS = 3;
	/**
	 * Event codes of the top-level entries in the left key menu; doHotKeyMainMenu switches on them
	 * to open the matching submenu, and any other code falls through to UIAction.doMenuButton. The
	 * literal 8 that createKeyLeftMenu adds in shop mode equals KEY_SHOP_MENU_POS.
	 */
	private static final int KEY_BAG_MENU_POS = 2;
	private static final int KEY_COUNTRY_MENU_POS = 5;
	private static final int KEY_NOTICE_MENU_POS = 6;
	private static final int KEY_PET_MENU_POS = 4;
	private static final int KEY_PLAYER_MENU_POS = 1;
	private static final int KEY_RELATION_MENU_POS = 3;
	private static final int KEY_SHOP_MENU_POS = 8;
	private static final int KEY_SYSTEM_MENU_POS = 7;
	/**
	 * Event codes for the hot menu of gotoPlayerRaidersMenu, read under sub-type 122.
	 */
	public static final byte PLAYER_RAIDERS_DEFAULT = 2;
	public static final byte PLAYER_RAIDERS_JOB = 1;
	/**
	 * Event codes for the rank hot menu of gotoRankMenu, read under sub-type 99.
	 */
	public static final byte RANK_CHOICE_RANKMY = 3;
	public static final byte RANK_CHOICE_RANKSUBTYPE = 2;
	public static final byte RANK_CHOICE_RANKTYPE = 1;
	/**
	 * Lazily created by getUIActionInstance; every menu that passes it as listener sends its
	 * callbacks into processLayerAction and processLayerClose.
	 */
	private static KeyUIAction instance = null;
	/**
	 * Labels, events and hot slots of each fixed submenu are parallel arrays: index i of the label
	 * array, the event array and the hot array describe one entry, so the three must keep the same
	 * length and order. The arrays are built during static initialization, so GameText must be
	 * able to return texts when this class is first loaded.
	 */
	private static final String[] KEY_PLAYER_MENU = { "属性", "成就",
			"怪物图鉴", "照片", "名片",
			"人气相册", "进入拍照" };
	private static final int[] KEY_PLAYER_EVENT = { 11209, 11220, 11218, 11222,
			11223, 11221, 11245 };
	/**
	 * Spelled with the position constants, but only their numeric values matter here: this array
	 * holds hot slots 0 to 6, one per player menu entry.
	 */
	private static final int[] KEY_PLAYER_HOT = { 0, KEY_PLAYER_MENU_POS,
			KEY_BAG_MENU_POS, KEY_RELATION_MENU_POS, KEY_PET_MENU_POS,
			KEY_COUNTRY_MENU_POS, KEY_NOTICE_MENU_POS };
	private static final String[] KEY_RELATION_MENU = {
			GameText.getText(34),
			GameText.getText(40), "队伍",
			GameText.getText(126), "邮箱" };
	private static final int[] KEY_RELATION_EVENT = { 11205, 11225, 11226,
			11219, 11204 };
	/**
	 * Hot slots 0 to 4 for the five relation entries; like the other hot arrays, it reuses the
	 * position constants only as the numbers 0 to 4.
	 */
	private static final int[] KEY_RELATION_HOT = { 0, KEY_PLAYER_MENU_POS,
			KEY_BAG_MENU_POS, KEY_RELATION_MENU_POS, KEY_PET_MENU_POS };
	/**
	 * KEY_BAG_MENU_POS + 86 is simply the text id 88; the constant is used as a number and has no
	 * link to the bag menu here.
	 */
	private static final String[] KEY_PET_MENU = {
			GameText.getText(77),
			GameText.getText(KEY_BAG_MENU_POS + 86) };
	private static final int[] KEY_PET_EVENT = { 11203, 11213 };
	private static final int[] KEY_PET_HOT = { 0, KEY_PLAYER_MENU_POS };
	private static final String[] KEY_COUNTRY_MENU = { "城市", "国家" };
	private static final int[] KEY_COUNTRY_EVENT = { 11212, 11211 };
	private static final int[] KEY_COUNTRY_HOT = { 0, KEY_PLAYER_MENU_POS };
	private static final String[] KEY_NOTICE_MENU = { "游戏活动", "游戏公告", "游戏攻略" };
	private static final int[] KEY_NOTICE_EVENT = { 11216, 11227, 11217 };
	private static final int[] KEY_NOTICE_HOT = { 0, KEY_PLAYER_MENU_POS,
			KEY_BAG_MENU_POS };
	/**
	 * KEY_BAG_MENU_POS + 82 resolves to text id 84, so the third shop label is GameText text 84.
	 */
	private static final String[] KEY_SHOP_MENU = {
			GameText.getText(137),
			GameText.getText(98),
			GameText.getText(KEY_BAG_MENU_POS + 82) };
	private static final int[] KEY_SHOP_EVENT = { 11224, 11236, 11235 };
	private static final int[] KEY_SHOP_HOT = { 0, KEY_PLAYER_MENU_POS,
			KEY_BAG_MENU_POS };

	/**
	 * The only instance is created by getUIActionInstance.
	 */
	private KeyUIAction() {
	}

	/**
	 * Builds the root hot menu at x 0, y SCREEN_HEIGHT with sub-type 1. Optional entries use hot
	 * slot -1, so they get no hot key, while the fixed entries take slots 0 to 6. The root's
	 * choices come back through processObjectChoiceMenuAction under sub-type 1, which passes the
	 * entry's event to doHotKeyMainMenu. Codes 1 to 8 then open submenus, and codes such as 11207
	 * or 11281 run directly through UIAction.doMenuButton.
	 */
	public static void createKeyLeftMenu() {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Vector hotVec = new Vector();
		Player player = GameWorld.myPlayer;
		// 充值活动
		if (GameWorld.isShowisChargeActivity()) {
			Tool.addChoiceMenu(labelMenuVec, "充值活动", eventMenuVec, 11353,
					hotVec, -1);
		}
		// 在线奖励;
		if (GameWorld.isShowOnLineReward()) {
			Tool.addChoiceMenu(labelMenuVec, "在线奖励", eventMenuVec, 11348, hotVec,
					-1);
		}
		if (GameWorld.isNewPlayerEvent()) {
			Tool.addChoiceMenu(labelMenuVec, "新消息", eventMenuVec, 11249, hotVec,
					-1);
		}
		// 消费累积;
		if (GameWorld.isConsumerAccumulated()) {
			Tool.addChoiceMenu(labelMenuVec, "消费累积", eventMenuVec, 184, hotVec,
					-1);
		}
		// Shop mode adds an entry with event 8, which doHotKeyMainMenu treats as KEY_SHOP_MENU_POS
		// and answers with the shop submenu.
		if (player != null && player.isShopMode()) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(117), eventMenuVec, 8, hotVec, -1);
		}
		Tool.addChoiceMenu(labelMenuVec, GameText
				.getText(KEY_COUNTRY_MENU_POS + 1), eventMenuVec,
				KEY_PLAYER_MENU_POS, hotVec, 0);
		Tool
				.addChoiceMenu(labelMenuVec, "背包", eventMenuVec, KEY_BAG_MENU_POS,
						hotVec, 1);
		Tool.addChoiceMenu(labelMenuVec, GameText
				.getText(87), eventMenuVec,
				KEY_RELATION_MENU_POS, hotVec, 2);
		Tool.addChoiceMenu(labelMenuVec, GameText
				.getText(KEY_PET_MENU_POS + 35), eventMenuVec, 11207, hotVec, 3);
		Tool.addChoiceMenu(labelMenuVec, GameText
				.getText(77), eventMenuVec,
				KEY_PET_MENU_POS, hotVec, 4);
		// The territory and notice submenus appear only once player.get(106) is at least 10; with
		// 9 both are left out, and the menu keeps its other slots.
		if (player.get(106) >= 10) {
			Tool.addChoiceMenu(labelMenuVec, "领地", eventMenuVec,
					KEY_COUNTRY_MENU_POS, hotVec, 5);
		}
		if (player.get(106) >= 10) {
			Tool
					.addChoiceMenu(labelMenuVec, "公告", eventMenuVec,
							KEY_NOTICE_MENU_POS, hotVec, 6);
		}
		Tool
				.addChoiceMenu(labelMenuVec, "地图", eventMenuVec, 11281, hotVec,
						-1);
		if (SpriteGuide.isSpriteGuideReach()) {
			Tool.addChoiceMenu(labelMenuVec, "助手", eventMenuVec, 11318, hotVec, -1);
		}
		Tool.addChoiceMenu(labelMenuVec, "系统", eventMenuVec,
				KEY_SYSTEM_MENU_POS, hotVec, -1);
		// The status entry appears only while isPower() holds or a turn-into-monster model is set
		// on the player.
		if (player != null
				&& (player.isPower() || player.playerTurnMonster != null)) {
			Tool
					.addChoiceMenu(labelMenuVec, "状态", eventMenuVec, 11284, hotVec,
							-1);
		}
		UIHandler.createHotChoiceMenu(Tool
				.getStringArrayByVector(labelMenuVec), Tool
				.getIntArrayByVector(eventMenuVec), Tool
				.getIntArrayByVector(hotVec), 0, GameCanvas.SCREEN_HEIGHT,
				(byte) 1);
	}

	/**
	 * 处理扩充菜单
	 * @param eventType
	 */
	public static boolean doGoodMainMenu(int eventType) {

		// Handles the event codes of the market menu built by gotoGoodMainMenu (sub-type 55). Each
		// market/non-market pair leads to the same screen with a different mode: 11026 and 11086
		// both open the search UI, and the boolean is true only for 11026. With market true, the
		// buy entry carries 11026 and createKeyGoodSearchUI(true) runs. Any unknown code,
		// including -1, does nothing, and the method always returns true.
		switch (eventType) {
		case 11026:
		case 11086:
			UIHandler.createKeyGoodSearchUI(eventType == 11026);
			break;
		case 11027:
			// doGoodsPurchaseTypeListMsg(1) returns an Object array whose element 0 is the Vector
			// of purchase types shown by the type UI.
			Object[] purchaseArrayList = ShopItem
					.doGoodsPurchaseTypeListMsg(1);
			UIHandler.createKeyGoodTypeUI(106,
					(Vector) purchaseArrayList[0], true);
			break;
		case 11028:
			UIHandler.createKeyGoodListUI((byte) 1, 1,
					null, null);
			break;
		case 11087:
			UIHandler.createShopItemUI(ShopItem.doGoodsSellListMsg(), null,
					2);
			break;
		case 11088:
			// Opens the purchase-type picker with sub-type 61 and no parent; 11090 below does the
			// same with sub-type 60. The picker registers UIAction's listener, not this class's.
			KeyUIAction.gotoGoodTypeMenu(null, (byte) 61);
			break;
		case 11089:
			UIHandler.createBagOperateUI((byte) 1, null,
					null);
			break;
		case 11090:
			KeyUIAction.gotoGoodTypeMenu(null, (byte) 60);
			break;
		case 11091:
			UIHandler.createKeyGoodMyUI();
			break;
		default:
			break;
		}

		return true;

	}

	/**
	 * Opens the submenu for a root or submenu event at (x, y). processObjectChoiceMenuAction
	 * passes the root frame's width as x and the focused row's absolute Y, so the submenu appears
	 * beside the row that was chosen. The bag and system menus are rebuilt on every call because
	 * their entries depend on the current game state.
	 */
	public static void doHotKeyMainMenu(int eventType, int x, int y) {
		switch (eventType) {
		case KEY_PLAYER_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_PLAYER_MENU, KEY_PLAYER_EVENT,
					KEY_PLAYER_HOT, x, y, (byte) 1);
			break;
		case KEY_BAG_MENU_POS:
			// getKeyBagMenu returns {String[], int[], int[]}; the casts below depend on that
			// element order.
			Object[] obj = KeyUIAction.getKeyBagMenu();
			UIHandler.createHotChoiceMenu((String[]) obj[0], (int[]) obj[1],
					(int[]) obj[2], x, y, (byte) 1);
			break;
		case KEY_RELATION_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_RELATION_MENU, KEY_RELATION_EVENT,
					KEY_RELATION_HOT, x, y, (byte) 1);
			break;
		case KEY_PET_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_PET_MENU, KEY_PET_EVENT,
					KEY_PET_HOT, x, y, (byte) 1);
			break;
		case KEY_COUNTRY_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_COUNTRY_MENU, KEY_COUNTRY_EVENT,
					KEY_COUNTRY_HOT, x, y, (byte) 1);
			break;
		case KEY_NOTICE_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_NOTICE_MENU, KEY_NOTICE_EVENT,
					KEY_NOTICE_HOT, x, y, (byte) 1);
			break;
		case KEY_SYSTEM_MENU_POS:
			obj = KeyUIAction.getSystemMenu();
			UIHandler.createHotChoiceMenu((String[]) obj[0], (int[]) obj[1],
					(int[]) obj[2], x, y, (byte) 1);
			break;
		case KEY_SHOP_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_SHOP_MENU, KEY_SHOP_EVENT,
					KEY_SHOP_HOT, x, y, (byte) 1);
			break;
		// Codes that are not submenu positions are real actions: every open UI is closed first, so
		// the action starts with no menus left on screen.
		default:
			UIHandler.closeAllUI();
			UIAction.doMenuButton(eventType);
			break;
		}
	}

	/**
	 * Runs a card-menu choice from gotoCreateCardMenu, called for sub-type 89 with the parent UI.
	 * Nothing happens unless that UI's UIObject holds a PlayerCard. For 11037 the card UI is
	 * reopened only when doPlayerCardGenerate returns true, so a failed generation leaves the
	 * current screen as it is. Unknown codes are ignored.
	 */
	public static void doKeyCreateCardEvent(int eventType, UIHandler ui) {
		if (ui == null) {
			return;
		}
		UIObject obj = ui.getUIObject();
		if (obj != null) {
			PlayerCard card = obj.getPlayerCard();
			if (card != null) {
				switch (eventType) {
				case 11036:
					UIAction.doMenuButton(ui, eventType, obj.getPlayer());
					break;
				case 11037:
					if (card.doPlayerCardGenerate()) {
						UIHandler.createPlayerCardUI(obj.getPlayer(), card);
					}
					break;
				case 11170:
					card.doChangeTitle(ui);
					break;
				case 11171:
					card.doChangeBG(ui);
					break;
				case 11172:
					card.doChangeSytle(ui);
					break;
				case 11173:
					card.doEnterSignModify(ui);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 商品搜索 事件
	 * 
	 * @param ui
	 * @param eventType
	 */
	public static void doKeyGoodSearchEvent(UIHandler ui, int eventType) {

		// Runs the action of the focused row in the search screen; processKeyGoodSearchLayer
		// passes the focused widget's event code from window 15001. 15002 runs the search itself.
		// It builds the query from the screen through getGoodsFindDataByUI, passing whether the
		// screen has status flag 1024, and shows the result list in mode 0 with type -1. 15003 to
		// 15006 open the grade, level, type and name pickers for this screen.
		if (ui == null) {
			return;
		}
		switch (eventType) {
		case 15002: {
			UIHandler.createKeyGoodListUI((byte) 0, -1, ShopItem
					.getGoodsFindDataByUI(ui, ui
							.isStatusFlag(1024)), null);
		}
			break;
		case 15003: {
			KeyUIAction.gotoGoodSelectGrade(ui);
		}
			break;
		case 15004: {
			KeyUIAction.gotoGoodSelectLevel(ui);
		}
			break;
		case 15005: {
			KeyUIAction.gotoGoodSelectType(ui);
		}
			break;
		case 15006: {
			gotoGoodSelectName(ui);
		}
			break;
		}

	}

	/**
	 * Builds the bag submenu as a {labels, events, hot slots} triple for doHotKeyMainMenu.
	 * Enchant.isOepn is checked twice, so its two entries land in different places and the hot
	 * slots do not follow list order. With enchant open and the resolve entry shown, the events
	 * are 11208, 11224, 11356, 11285, 11354 and the hot slots are 0, 1, 6, 2, 3.
	 */
	private static final Object[] getKeyBagMenu() {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Vector hotVec = new Vector();

		Tool.addChoiceMenu(labelMenuVec, GameText.getText(0), eventMenuVec,
				11208, hotVec, 0);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(117), eventMenuVec,
				11224, hotVec, 1);
		if (Enchant.isOepn()) {
			Tool.addChoiceMenu(labelMenuVec, "附魔摆摊", eventMenuVec, 11356,
					hotVec, 6);
		}

		if (GameWorld.isShowResolveMenu()) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(159),
					eventMenuVec, 11285, hotVec, 2);
		}
		if (Enchant.isOepn()) {
			Tool
					.addChoiceMenu(labelMenuVec, "附魔", eventMenuVec, 11354, hotVec,
							3);
		}

		return new Object[] { Tool.getStringArrayByVector(labelMenuVec),
				Tool.getIntArrayByVector(eventMenuVec),
				Tool.getIntArrayByVector(hotVec) };
	}

	/**
	 * Builds the system submenu triple. The ranking entry appears only when GameWorld.myPlayer
	 * exists and get(106) is at least 10, and it takes hot slot -1, so the quit entry keeps hot
	 * slot 4 with or without it.
	 */
	private static final Object[] getSystemMenu() {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Vector hotVec = new Vector();
		Tool.addChoiceMenu(labelMenuVec, "角色列表", eventMenuVec, 11228,
				hotVec, 0);
		Tool.addChoiceMenu(labelMenuVec, "系统", eventMenuVec, 11202, hotVec, 1);
		Tool.addChoiceMenu(labelMenuVec, "游戏设置", eventMenuVec, 11256,
				hotVec, 2);
		Tool.addChoiceMenu(labelMenuVec, "脱离卡死", eventMenuVec, 11230,
				hotVec, 3);
		if (GameWorld.myPlayer != null
				&& GameWorld.myPlayer.get(106) >= 10) {
			Tool.addChoiceMenu(labelMenuVec, "排行榜", eventMenuVec, 11287,
					hotVec, -1);
		}
		Tool.addChoiceMenu(labelMenuVec, "离开游戏", eventMenuVec, 11231,
				hotVec, 4);
		return new Object[] { Tool.getStringArrayByVector(labelMenuVec),
				Tool.getIntArrayByVector(eventMenuVec),
				Tool.getIntArrayByVector(hotVec) };
	}

	/**
	 * Created on first call and reused afterwards; no locking is done.
	 */
	public static KeyUIAction getUIActionInstance() {
		if (instance == null) {
			instance = new KeyUIAction();
		}

		return instance;
	}

	/**
	 * Paged achievement menu with sub-type 59, bracketed by the previous-page (902) and next-page
	 * (903) entries. Index 1 adds the claim entries, and the single-claim entry also needs a
	 * selected achievement. The menu is created without a parent and then linked to ui. The
	 * achievement stored on its UIObject is what Achieve.doEventAchieveList receives when the
	 * choice comes back.
	 */
	public static void gotoAchieveListMenu(int index, Achieve achieve,
			UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();

		Tool.addChoiceMenu(labelMenuVec, GameText.getText(178), eventMenuVec,
				902);
		if (achieve != null) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(79), eventMenuVec, 9203);
		}
		if (index == 1) {
			if (achieve != null) {
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(67), eventMenuVec, 9206);
			}
			Tool.addChoiceMenu(labelMenuVec, "领取全部奖励", eventMenuVec, 9202);
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(179), eventMenuVec,
				903);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, KeyUIAction
						.getUIActionInstance(), (short) 59,
				null);
		uiHandler.setParent(ui);
		UIObject obj = UIObject.getUIObj(uiHandler);
		obj.setAchieve(achieve);
	}

	/**
	 * Does nothing for a null entry. Status bit 16 decides whether the same row offers taking the
	 * actor off sale (11191) or putting it on sale (11190). The menu uses sub-type 100, and the
	 * stored ListPlayer is passed to ListPlayer.doActorSellMyMenuAction.
	 */
	public static void gotoAcotrSellListMenu(ListPlayer data, UIHandler ui) {
		if (data != null) {
			Vector labelMenuVec = new Vector();
			Vector eventMenuVec = new Vector();

			Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),
					eventMenuVec, -1);
			if (data.isStatusBit(16)) {
				Tool.addChoiceMenu(labelMenuVec, "角色下架", eventMenuVec, 11191);
			} else {
				Tool.addChoiceMenu(labelMenuVec, "角色挂售", eventMenuVec, 11190);
			}
			String labels[] = Tool.getStringArrayByVector(labelMenuVec);
			UIHandler uiHandler = UIHandler.createChoiceMenu(labels,
					eventMenuVec, Utilities.getMenuWidth(labels) + 40,
					getUIActionInstance(), (short) 100, ui);
			UIObject obj = UIObject.getUIObj(uiHandler);
			obj.setListPlayer(data);
		}
	}

	/**
	 * Hot filter menu with sub-type 101 whose event codes are the ACTOR_BUY constants.
	 * processObjectChoiceMenuAction reads the focused widget's code, not the events Vector: job,
	 * sex and type open filters on the parent's ListPlayer, and name search runs
	 * UIAction.doActorBuyEvent with 20413.
	 */
	public static void gotoActorBuyMenu(UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Vector hotVec = new Vector();

		Tool.addChoiceMenu(labelMenuVec, "职业筛选", eventMenuVec,
				ACTOR_BUY_CHOICE_JOB, hotVec, -1);
		Tool.addChoiceMenu(labelMenuVec, "性别筛选", eventMenuVec,
				ACTOR_BUY_CHOICE_SEX, hotVec, -1);
		Tool.addChoiceMenu(labelMenuVec, "条件筛选", eventMenuVec,
				ACTOR_BUY_CHOICE_TYPE, hotVec, -1);

		Tool.addChoiceMenu(labelMenuVec, "名字搜索", eventMenuVec,
				ACTOR_BUY_CHOICE_NAME, hotVec, -1);

		UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labelMenuVec),
				Tool.getIntArrayByVector(eventMenuVec), Tool
						.getIntArrayByVector(hotVec), 0,
				GameCanvas.SCREEN_HEIGHT, (byte) 101, ui,
				getUIActionInstance(), eventMenuVec);
	}

	/**
	 * Level decides the label of the first entry but not its code: at level 39 and below the first
	 * label is shown, at 40 and above the second, and both send ACTOR_MASTER_CHOICE_ACCEPT.
	 * Without a player no menu opens. The menu uses sub-type 109.
	 */
	public static void gotoActorMasterMenu(UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Vector hotVec = new Vector();
		Player player = GameWorld.myPlayer;
		if (player != null) {
			if (player.getLevel() < 40) {
				Tool.addChoiceMenu(labelMenuVec, "我要拜师", eventMenuVec,
						ACTOR_MASTER_CHOICE_ACCEPT, hotVec, -1);
			} else {
				Tool.addChoiceMenu(labelMenuVec, "我要收徒", eventMenuVec,
						ACTOR_MASTER_CHOICE_ACCEPT, hotVec, -1);
			}
			Tool.addChoiceMenu(labelMenuVec, "职业筛选", eventMenuVec,
					ACTOR_MASTER_CHOICE_JOB, hotVec, -1);
			Tool.addChoiceMenu(labelMenuVec, "状态筛选", eventMenuVec,
					ACTOR_MASTER_CHOICE_STATUS, hotVec, -1);

			UIHandler.createHotChoiceMenu(Tool
					.getStringArrayByVector(labelMenuVec), Tool
					.getIntArrayByVector(eventMenuVec), Tool
					.getIntArrayByVector(hotVec), 0, GameCanvas.SCREEN_HEIGHT,
					(byte) 109, ui, getUIActionInstance(),
					eventMenuVec);
		}
	}

	/**
	 * Arena in-game menu with sub-type 103; every choice is sent to UIAction.doArenaEvent on the
	 * parent.
	 */
	public static void gotoArenaMenu(UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();

		Tool.addChoiceMenu(labelMenuVec, "聊天室", eventMenuVec, 11205);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(34), eventMenuVec, 11206);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(0),
				eventMenuVec, 11208);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(77),
				eventMenuVec, 11203);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(KEY_NOTICE_MENU_POS),
				eventMenuVec, 11209);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(86), eventMenuVec, 11204);

		Tool.addChoiceMenu(labelMenuVec, "积分", eventMenuVec, 20502);
		// 退出竞技
		Tool.addChoiceMenu(labelMenuVec, "退出竞技场", eventMenuVec, 20503);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),
				eventMenuVec, -1);

		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
				.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 103, ui);
	}

	/**
	 * Entries depend on the arena status of the chosen player. STATUS_NONE gives one entry (text
	 * 215, 20513); STATUS_PK gives text 181 with the same 20513 plus text 10 with 20506; any other
	 * status leaves only cancel. The menu uses sub-type 113.
	 */
	public static void gotoArenaSeeMenu(UIHandler ui, Player player) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();

		if (ui == null || player == null) {
			return;
		}

		if (player.arenaStutas == Arena.STATUS_NONE) {
			Tool
					.addChoiceMenu(labelMenuVec, GameText.getText(215),
							eventMenuVec, 20513);
		} else if (player.arenaStutas == Arena.STATUS_PK) {
			Tool
					.addChoiceMenu(labelMenuVec, GameText.getText(181),
							eventMenuVec, 20513);
			Tool
					.addChoiceMenu(labelMenuVec, GameText.getText(10),
							eventMenuVec, 20506);
		}

		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),
				eventMenuVec, -1);

		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
				.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 113, ui);
	}

	/**
	 * 竞技场 担架菜单
	 * @param ui
	 */
	public static void gotoArenaShortCutMenu(UIHandler ui){
		
		UIObject obj =ui.getUIObject();
		if(null != obj){
			Vector labelMenuVec = new Vector();
			Vector eventMenuVec = new Vector();

			Tool.addChoiceMenu(labelMenuVec, "快速挑战", eventMenuVec, 20516);
			Tool.addChoiceMenu(labelMenuVec, "随机观战", eventMenuVec, 20517);
			if(obj.intValue1 == Arena.STATUS_NONE){
				Tool.addChoiceMenu(labelMenuVec, "切换观战", eventMenuVec, 20518);
			}else{
				Tool.addChoiceMenu(labelMenuVec, "切换挑战", eventMenuVec, 20518);
			}
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(169), eventMenuVec, 20515);
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),
					eventMenuVec, -1);

			String labels[] = Tool.getStringArrayByVector(labelMenuVec);
			UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
					.getMenuWidth(labels) + 40, getUIActionInstance(),
					(short) 114, ui);
		}
	}
	// 勾选建筑 担架
	public static void gotoArmyUIBuildMenu(UIHandler ui, WarBuild objbuild) {
		// The upgrade entry (13905) appears only when WarBuild.isCanUpdate holds. Sub-type 96
		// sends choices to UIAction.doWarArmyEvent, the same handler as sub-types 94 and 95.
		if (ui == null || objbuild == null) {
			return;
		}
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		if (objbuild.isCanUpdate()) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(140),
					eventMenuVec, 13905);
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(10), eventMenuVec,
				13904);
		Tool.addChoiceMenu(labelMenuVec,GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, -1,
				getUIActionInstance(), (short) 96, ui);
	}
	// 国家军营担架
	public static void gotoArmyUICampMenu(UIHandler ui) {
		// Camp menu with sub-type 94, also handled by UIAction.doWarArmyEvent.
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		// 申请参战
		Tool.addChoiceMenu(labelMenuVec, "申请参战", eventMenuVec, 13628);
		// 国家宣战
		Tool.addChoiceMenu(labelMenuVec, "国家宣战", eventMenuVec, 13629);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);

		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, -1,
				getUIActionInstance(), (short) 94, ui);
	}

	// 国战界面 申请 担架
	public static void gotoArmyUISoldierMenu(UIHandler ui, Country cou,
			Model aimPlayer) {
		if (ui == null || cou == null) {
			return;
		}
		UIObject objUi = ui.getUIObject();
		if (objUi == null) {
			return;
		}
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		if (objUi.isPrevPage()) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(178), eventMenuVec,
					902);
		}
		Tool.addChoiceMenu(labelMenuVec, "国战成员列表", eventMenuVec, 13810);
		Tool.addChoiceMenu(labelMenuVec, "士兵申请列表", eventMenuVec, 13811);
		Tool.addChoiceMenu(labelMenuVec, "援军申请列表", eventMenuVec, 13812);
		if (cou.soldierType == 1) {
			Tool.addChoiceMenu(labelMenuVec, "筛选", eventMenuVec, 13803);
		} else {
			Tool.addChoiceMenu(labelMenuVec, "全部同意", eventMenuVec, 13805);
			Tool.addChoiceMenu(labelMenuVec, "全部拒绝", eventMenuVec, 13806);
		}
		// 玩家菜单
		if (aimPlayer != null) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(35), eventMenuVec,
					11000);
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(180), eventMenuVec,
					11010);
			if (cou.soldierType == 1) {
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(200),
						eventMenuVec, 30104);
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(42),
						eventMenuVec, 11246);
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(183),
						eventMenuVec, 11001);
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(131),
						eventMenuVec, 11002);
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(135),
						eventMenuVec, 11005);
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(190),
						eventMenuVec, 11038);
			} else {
				Tool.addChoiceMenu(labelMenuVec, "同意", eventMenuVec, 30035);
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(66),
						eventMenuVec, 30036);
			}
		}
		if (objUi.isNextPage()) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(179), eventMenuVec,
					903);
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);

		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, -1,
				getUIActionInstance(), (short) 95, ui);
	}

	/**
	 * The menu opens only while ui has window 16101. Sub-type 125 sends the choice to
	 * UIAction.processChatUpLayer and then closes the menu.
	 */
	public static void gotoChatUpMenu(UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Vector hotVec = new Vector();
		GWindow gw = ui.getGWindowByEventType(16101);
		if (gw != null) {
			Tool.addChoiceMenu(labelMenuVec, "搭讪", eventMenuVec, 16105);
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),eventMenuVec,-1);
			String labels[] = Tool.getStringArrayByVector(labelMenuVec);
			UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
					.getMenuWidth(labels) + 40, getUIActionInstance(),
					(short) 125, ui);
		}
	}

	/**
	 * Cancel carries 998 instead of -1. That still closes the menu, because
	 * processObjectChoiceMenuAction detects cancel by the label text GameText 4, not by the code.
	 * The stored City goes to City.doCityMenuButton under sub-type 66.
	 */
	public static void gotoCityInfoMenu(City city, UIHandler ui) {
		UIHandler parent = ui;
		if (city == null || parent == null) {
			return;
		}
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		// 修改城市名称
		Tool.addChoiceMenu(labelMenuVec, "修改城市名称", eventMenuVec, 11140);
		// 修改城主签名
		Tool.addChoiceMenu(labelMenuVec, "修改城主签名", eventMenuVec, 11141);
		// 兑现金库
		Tool.addChoiceMenu(labelMenuVec, "兑现金库", eventMenuVec, 11142);
		// 进入个人城市
		Tool.addChoiceMenu(labelMenuVec, "进入个人城市", eventMenuVec, 11143);

		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, 998);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 66, parent);

		UIObject obj = UIObject.getUIObj(uiHandler);
		obj.setCity(city);
	}

	/**
	 * Works only when both window 17103 and window 17107 exist, and returns when neither has a
	 * focused widget. The label window wins when both can take keys. The focused widget's event
	 * code is then handed to UIAction.processColorBoxLayer.
	 */
	public static void gotoColorBox(UIHandler ui) {
		GWindow gwLab = ui.getGWindowByEventType(17103);
		GWindow gwEdit = ui.getGWindowByEventType(17107);
		if (gwLab != null && gwEdit != null) {
			if (gwLab.focusWidget == null && gwEdit.focusWidget == null) {
				return;
			}
			GWidget gw = null;
			if (gwLab.canCatchKey()) {
				gw = gwLab.focusWidget;
			} else if (gwEdit.canCatchKey()) {
				gw = gwEdit.focusWidget;
			}
			if (gw != null) {
				UIAction.processColorBoxLayer(ui, gw.getEventType());
			}
		}
	}
	/**
	 * Hands the event code of the focused widget in window 11901 to UIAction.processCopyLayer;
	 * nothing happens without a focused widget.
	 */
	public static void gotoCopy(UIHandler ui) {
		GWindow gw = ui.getGWindowByEventType(11901);
		if(gw != null){
			if(gw.focusWidget == null){
				return ;
			}
			GWidget gwt = gw.focusWidget;
			if(gwt != null) {
				UIAction.processCopyLayer(ui,gwt.getEventType());
			}
		}
	}
	
	/**
	 * When a member is given, the toggle label follows cou.isAssignMem, so cou must not be null in
	 * that case; both labels send 9807. The menu has sub-type 86 and is created without a parent,
	 * then linked to ui.
	 */
	public static void gotoCountryAssignMemberMenu(UIHandler ui, Country cou,
			ListPlayer pl) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		if (pl != null) {
			String str = "指派该成员";
			if (cou.isAssignMem(pl)) {
				str = "取消该成员";
			}
			Tool
					.addChoiceMenu(labelMenuVec, str, eventMenuVec,
							9807);

		}
		// 完成指派
		Tool.addChoiceMenu(labelMenuVec, "完成指派", eventMenuVec,
				9802);
		// 筛选成员
		Tool.addChoiceMenu(labelMenuVec, "筛选成员", eventMenuVec,
				9803);
		// 筛选官阶
		Tool.addChoiceMenu(labelMenuVec, "筛选官阶", eventMenuVec,
				9804);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 86, null);
		uiHandler.setParent(ui);

	}

	/**
	 * Country boss instance menu with sub-type 119, handled by UIAction.doCountryBossEvent.
	 */
	public static void gotoCountryBossMenu(UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Tool.addChoiceMenu(labelMenuVec, "聊天室", eventMenuVec, 11205);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(34),
				eventMenuVec, 11206);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(0),
				eventMenuVec, 11208);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(77),
				eventMenuVec, 11203);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(6),
				eventMenuVec, 11209);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(86),
				eventMenuVec, 11204);
		Tool.addChoiceMenu(labelMenuVec, "战报", eventMenuVec,
				12002);// 战报
		Tool.addChoiceMenu(labelMenuVec, "战场资源", eventMenuVec,
				12014);// 战场资源
		Tool.addChoiceMenu(labelMenuVec, "退出副本", eventMenuVec,
				12003);// 退出副本
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),
				eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
				.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 119, ui);
	}

	/**
	 * GameWorld.myPlayer must exist, since its country id is compared with cou.id: the player's
	 * own country gets the donate entry, any other the join-request entry. Sub-type 80 is handled
	 * by UIAction.doCountryInfoEvent with no selected object.
	 */
	public static void gotoCountryInfoBaseMenu(UIHandler ui, Country cou) {
		if (cou == null) {
			return;
		}
		UIHandler parent = ui;
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		// 进入国家
		Tool.addChoiceMenu(labelMenuVec, "进入国家", eventMenuVec, 7430);
		boolean isMyCou = (cou.id == GameWorld.myPlayer.getCountryId());
		if (isMyCou) {
			Tool.addChoiceMenu(labelMenuVec, "捐献物资", eventMenuVec,
					7447);
		} else {
			Tool.addChoiceMenu(labelMenuVec, "申请入国", eventMenuVec, 7431);// 申请入国
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4),
				eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 80, null);
		uiHandler.setParent(parent);
	}

	/**
	 * The first label is text 140 when lev is above 0 and text 142 at 0; both send 7508. The
	 * demolish entry appears only when Country.isBuildingCanDelete allows it for this building and
	 * level. The menu uses sub-type 81.
	 */
	public static void gotoCountryInfoBulidMenu(UIHandler ui, int bulidID,
			int lev) {
		UIHandler parent = ui;

		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		String str = GameText.getText(142);
		if (lev > 0) {
			str = GameText.getText(140);
		}
		Tool.addChoiceMenu(labelMenuVec, str, eventMenuVec, 7508);
		if (Country.isBuildingCanDelete(bulidID, lev)) {
			Tool.addChoiceMenu(labelMenuVec, "拆除", eventMenuVec, 7507);
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(10), eventMenuVec, 7509);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 81, null);
		uiHandler.setParent(parent);
	}

	/**
	 * Status 3 of the member search selects the voting view, which hides the rank filter and
	 * offers approve/reject on the player's own country. Otherwise rank actions need myRank above
	 * 0 and below the target's rank: 1 to 4 get 11018, 1 to 3 add 11161, only 1 adds 11162. myRank
	 * 2 on rank 5 gives 11018 and 11161; myRank 3 on rank 2 gives none.
	 */
	public static void gotoCountryInfoMemberMenu(UIHandler ui, Country cou,
			ListPlayer pl) {
		UIHandler parent = ui;

		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		boolean isToupiao = (cou.searchMemberStatus == 3);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(178), eventMenuVec,
				902);
		Tool.addChoiceMenu(labelMenuVec, "筛选成员", eventMenuVec, 7714);// 筛选成员
		if (!isToupiao) {
			Tool.addChoiceMenu(labelMenuVec, "筛选官阶", eventMenuVec, 7715);// 筛选官阶
		}
		if (pl != null) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(35), eventMenuVec,
					11000);
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(180), eventMenuVec,
					11010);
			boolean isMyCou = (GameWorld.myPlayer.getCountryId() == cou.id);
			if (isMyCou && isToupiao) {
				Tool.addChoiceMenu(labelMenuVec, "同意申请", eventMenuVec, 30035);
				Tool.addChoiceMenu(labelMenuVec, "拒绝申请", eventMenuVec, 30036);

			} else if (isMyCou && !isToupiao) {
				byte myRank = GameWorld.myPlayer.getCountryRank();

				if (myRank > 0 && myRank < pl.getCountryRank()) {
					if (myRank >= 1 && myRank <= 4) {
						Tool.addChoiceMenu(labelMenuVec, GameText.getText(197),
								eventMenuVec,
								11018);
					}
					if (myRank >= 1 && myRank < 4) {
						Tool.addChoiceMenu(labelMenuVec, GameText.getText(198),
								eventMenuVec,
								11161);
					}
					if (myRank == 1) {
						Tool.addChoiceMenu(labelMenuVec, GameText.getText(199),
								eventMenuVec,
								11162);
					}
				}
			}
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(179), eventMenuVec,
				903);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 82, null);
		uiHandler.setParent(parent);
		UIObject obj = UIObject.getUIObj(uiHandler);
		// Sub-type 82 hands this ListPlayer to UIAction.doCountryInfoEvent as the selected object.
		obj.setListPlayer(pl);
	}

	/**
	 * The publish entry (10508) appears only when a goods array is given. The menu uses sub-type
	 * 83, handled by UIAction.doCountryInfoEvent.
	 */
	public static void gotoCountryInfoMissionMenu(UIHandler ui, int[] goods) {
		UIHandler parent = ui;
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		if (goods != null) {
			// 发布任务
			Tool.addChoiceMenu(labelMenuVec, "发布任务", eventMenuVec,
					10508);
		}
		// 指派任务
		Tool.addChoiceMenu(labelMenuVec, "指派任务", eventMenuVec,
				10503);
		// 明日任务
		Tool.addChoiceMenu(labelMenuVec, "明日任务", eventMenuVec,
				10502);
		// 今日任务
		Tool.addChoiceMenu(labelMenuVec, "今日任务", eventMenuVec,
				10501);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 83, null);
		uiHandler.setParent(parent);
	}

	/**
	 * cou must not be null, since both toggle labels read its flags. Each toggle keeps one event
	 * code (7903 or 8012) whatever its current state. The menu uses sub-type 84.
	 */
	public static void gotoCountryInfoPowerMenu(UIHandler ui, Country cou) {
		UIHandler parent = ui;
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		String str = cou.isOpenRecruit ? "关闭招募" : "开放招募";
		Tool.addChoiceMenu(labelMenuVec, str, eventMenuVec,
				7903);

		String strOnline = cou.onlineNotify ? "关闭国家管理上线通知"
				: "打开国家管理上线通知";

		Tool.addChoiceMenu(labelMenuVec,strOnline,eventMenuVec,8012);

		// 调整税率
		Tool.addChoiceMenu(labelMenuVec, "调整税率", eventMenuVec,
				7905);
		// 调整入境税
		Tool.addChoiceMenu(labelMenuVec, "调整入境税", eventMenuVec,
				7906);
		// 国王让位
		Tool.addChoiceMenu(labelMenuVec, "国王让位", eventMenuVec,
				7904);
		Tool.addChoiceMenu(labelMenuVec, "使用指令书", eventMenuVec,
				7910);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 84, null);
		uiHandler.setParent(parent);
	}

	/**
	 * ui.getSubType() 1 offers assign (9716); any other sub-type offers select (9715) and publish
	 * (9709). The menu uses sub-type 85.
	 */
	public static void gotoCountryMissionMenu(UIHandler ui) {
		UIHandler parent = ui;
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(79), eventMenuVec,
				9714);
		if (ui.getSubType() == 1) {
			// 指派
			Tool.addChoiceMenu(labelMenuVec, "指派", eventMenuVec,
					9716);

		} else {
			// 选择
			Tool.addChoiceMenu(labelMenuVec, "选择", eventMenuVec,
					9715);
			// 发布选中任务
			Tool.addChoiceMenu(labelMenuVec, "发布选中任务", eventMenuVec, 9709);
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 85, null);
		uiHandler.setParent(parent);
	}

	/**
	 * Country list menu with sub-type 70, bracketed by 902/903 paging. The per-country entries
	 * appear only when cou is given. Parent sub-type 1 or 3 offers declaring war (8010), any other
	 * text 157 with 8007. The stored country is passed to UIAction.doCountryStatusEvent.
	 */
	public static void gotoCountryStatusListMenu(UIHandler ui, Country cou) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(178), eventMenuVec, 902);
		Tool.addChoiceMenu(labelMenuVec, "筛选", eventMenuVec,
				8002);
		if (cou != null) {
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(10),
					eventMenuVec, 8006);
			if (ui != null
					&& (ui.getSubType() == 1 || ui
							.getSubType() == 3)) {
				// 宣战
				Tool.addChoiceMenu(labelMenuVec, "宣战", eventMenuVec,
						8010);
			} else {
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(157),
						eventMenuVec, 8007);
			}
		}
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(179), eventMenuVec, 903);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler uiHandler = UIHandler.createChoiceMenu(labels, eventMenuVec,
				Utilities.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 70, null);
		uiHandler.setParent(ui);
		UIObject obj = UIObject.getUIObj(uiHandler);
		obj.setCountry(cou);
	}

	public static void gotoCountryStatusMenu(UIHandler ui, Country cou) {
		UIHandler parent = ui;
		// The menu is skipped when the country is being sold or when no country is given.
		if (cou != null && cou.sellPlayer == null) {
			Vector labelMenuVec = new Vector();
			Vector eventMenuVec = new Vector();
			// Status 2 adds text 212 with 7432 at the top of the menu.
			if (cou.getStatus() == 2) {
				Tool.addChoiceMenu(labelMenuVec, GameText.getText(212), eventMenuVec, 7432);
			}
			Tool.addChoiceMenu(labelMenuVec, "我的国家", eventMenuVec, 11214);
			// 国战
			Tool.addChoiceMenu(labelMenuVec, "国家战争", eventMenuVec, 11215);
			Tool.addChoiceMenu(labelMenuVec, "修改公告", eventMenuVec, 7429);
			Tool.addChoiceMenu(labelMenuVec, "进入国家", eventMenuVec, 11016);
			Tool.addChoiceMenu(labelMenuVec, "退出国家", eventMenuVec, 11018);
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
			String labels[] = Tool.getStringArrayByVector(labelMenuVec);
			// Sub-type 69 shares the UIAction.doCountryStatusEvent handler with 68 and 70.
			UIHandler uiHandler = UIHandler.createChoiceMenu(labels,
					eventMenuVec, Utilities.getMenuWidth(labels) + 40,
					getUIActionInstance(), (short) 69,
					null);
			uiHandler.setParent(parent);
		}
	}

	/**
	 * 国战信息勾选军团 担架
	 * @param uiHandler
	 * @param waData
	 */
	public static void gotoCountryWarArmyMenu(UIHandler uiHandler, WarArmy waData) {
		if (uiHandler == null) {
			return;
		}
		// Two inputs decide the entries. The army status is the event code of the focused widget
		// in window 13110, and stays -1 without one. Only status 13111 adds an entry of its own:
		// join for sub-type 0, filter for sub-type 1. WarArmy.getMenuAndEvent then adds the army's
		// own entries between the paging entries.
		short subType = uiHandler.getSubType();
		UIObject obj = uiHandler.getUIObject();
		if (obj == null) {
			return;
		}
		int armyStatus = -1;
		GWindow gwLab = uiHandler.getGWindowByEventType(13110);
		if (gwLab != null && gwLab.focusWidget != null) {
			armyStatus = gwLab.focusWidget.getEventType();
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		if (armyStatus == 13111) {
			if(subType == 0){
				Tool.addChoiceMenu(labels, "加入军队", events, 30050);
			}else if(subType == 1){
				Tool.addChoiceMenu(labels, "筛选军队",events, 30058);
			}
		}
		if (obj.isPrevPage()) {
			Tool.addChoiceMenu(labels, GameText.getText(178), events, 902);
		}
		WarArmy.getMenuAndEvent(waData, labels, events, armyStatus,true);
		if (obj.isNextPage()) {
			Tool.addChoiceMenu(labels, GameText.getText(179), events, 903);
		}
		// The cancel entry is added and the menu with sub-type 92 opens only when something was
		// added above.
		if (labels.size() > 0) {
			Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),events, -1, getUIActionInstance(),(short) 92, uiHandler);
		}
	}
	/**
	 * Command menu with sub-type 93; nothing opens without a WarCommand.
	 */
	public static void gotoCountryWarCommandMenu(UIHandler ui,WarCommand wData){
		if(wData == null ){
			return ;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels,GameText.getText(10), events, 30067);
		Tool.addChoiceMenu(labels, GameText.getText(8), events, 30066);
		Tool.addChoiceMenu(labels,GameText.getText(4), events, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),events, -1, getUIActionInstance(),(short) 93, ui);
	}
	/**
	 * Needs the parent's CountryWar. The building index comes from the window with event 13001,
	 * and the first label fills %U with that building's info through Utilities.manageString. The
	 * menu uses sub-type 91, handled by UIAction.doCountryWarEvent.
	 */
	public static void gotoCountryWarMenu(UIHandler ui) {
		UIObject obj = ui.getUIObject();
		if(obj == null ){
			return ;
		}
		CountryWar country = obj.getCountryWar();
		if (country == null || country == null) {
			return;
		}
		int index = CountryWar.getWindowBuildPos(ui
				.getGWindowByEventType(13001));
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, Utilities.manageString("%U建筑",
				country.getOpeBuildInfo(index)), events, 30050);
		Tool.addChoiceMenu(labels, "我的军队", events, 30055);
		Tool.addChoiceMenu(labels, GameText.getText(151), events, 11206);
		Tool.addChoiceMenu(labels, "聊天室",events, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(0), events, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(6), events, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(77), events, 11203);
		Tool.addChoiceMenu(labels, "退出战场", events, 30057);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),events, -1, getUIActionInstance(),(short) 91, ui);
	}
	/**
	 * 名片菜单选择
	 * @param ui
	 */
	public static void gotoCreateCardMenu(UIHandler ui) {
		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		// 选择称号
		Tool.addChoiceMenu(labelMenuVec, "选择称号", eventMenuVec, 11170);
		// 选择背景
		Tool.addChoiceMenu(labelMenuVec, "选择背景", eventMenuVec, 11171);
		// 选择风格
		Tool.addChoiceMenu(labelMenuVec, "选择风格", eventMenuVec, 11172);
		//修改签名
		Tool.addChoiceMenu(labelMenuVec, "修改签名", eventMenuVec, 11173);
		// 生成名片
		Tool.addChoiceMenu(labelMenuVec, "生成名片", eventMenuVec, 11037);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(208), eventMenuVec,
				11036);
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, -1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities.getMenuWidth(labels) + 40,
				getUIActionInstance(), (short) 89, ui);
	}
	/**
	 * Shows the selected comment as text: %U is filled with the commenter's name, then a new line
	 * and the comment info. The extra entry 11300 appears only when the album owner's id equals
	 * GameWorld.getPlayerID. The window uses sub-type 108, and processAreaMessageWinLayer passes
	 * the parent's photo and this stored model to Photo.doMenuButton.
	 */
	public static void gotoDeletePhotoSay(UIHandler ui,Model selectedModel){
		Vector labels = new Vector();
		Vector events = new Vector();
		UIObject obj = (UIObject)ui.getObj();
		if(obj != null){
		   Model ownerModel = obj.getModel();
		   if(ownerModel != null){
			   StringBuffer strBuf = new StringBuffer();
			   if(selectedModel != null){
				   strBuf = strBuf.append(Utilities.manageString("%U的评论", selectedModel.getName()+" "))
				   .append("\n")
				   .append(selectedModel.getInfo());
				   if(ownerModel.getId() == GameWorld.getPlayerID()){
					   if(selectedModel != null){
						   Tool.addChoiceMenu(labels,"更多操作",events,11300); 
					   }
				   }
				   Tool.addChoiceMenu(labels,GameText.getText(4), events, -1);
				   UIHandler menu = UIHandler.createAreaMessageWin(strBuf.toString(),Tool.getStringArrayByVector(labels), events,KeyUIAction.getUIActionInstance(),
								(byte) 108,ui);
				   obj = UIObject.getUIObj(menu);
				   obj.setModel(selectedModel);
			   }
		   }
		}
	}
	//护送菜单选择
	public static void gotoEscortMenu(Escort escort) {
		// Hot menu with sub-type 57 and no parent. The hot slots are not in list order (the fifth
		// entry takes 5, the sixth 4), and the chat input entry has no hot key. The stored escort
		// goes to Escort.doEventEscort with -1 as the last argument.
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels,"人物",events, 11209, hots, 0);
		Tool.addChoiceMenu(labels,"装备", events, 11208, hots, 1);
		Tool.addChoiceMenu(labels,"邮件", events, 11204, hots, 2);
		Tool.addChoiceMenu(labels,"宠物", events, 11203, hots, 3);
		Tool.addChoiceMenu(labels,"视察", events, 9005, hots,5);
		Tool.addChoiceMenu(labels,"聊天室", events, 11205, hots,4);
		Tool.addChoiceMenu(labels,"聊天输入", events, 11206, hots, -1);
		Tool.addChoiceMenu(labels,"退出押镖", events, 9003, hots,6);
		UIHandler menu = UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels), events,Tool.getIntArrayByVector(hots),
				(byte) 57, null);
		UIObject uiObject = UIObject.getUIObj(menu);
		uiObject.setEscort(escort);
	}
	//劫镖菜单
	public static void gotoEscortRobListMenu(Escort escort) {
		if(escort == null){
			return ;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels,"任务队伍", events, 8902);
		Tool.addChoiceMenu(labels,"进入攻击", events, 8904);
		UIHandler menu = UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), events,
				Utilities.getMenuWidth(Tool.getStringArrayByVector(labels)) + 40, getUIActionInstance(),(short) 58,
				null);
		UIObject uiObject = UIObject.getUIObj(menu);
		uiObject.setEscort(escort);
	}

	/**
	 * The focused widget of window 12901 is treated as a GLinePanel. Its children with event codes
	 * 12904 to 12907 are scanned, and each that holds an Item becomes an entry named after the
	 * item with the child's code as event. Cancel is added whenever the window exists, so an empty
	 * panel gives a cancel-only menu with sub-type 124.
	 */
	public static void gotoFurnaceItemListsMenu(UIHandler ui){
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		GWindow gw = ui.getGWindowByEventType(12901);
		if(gw != null){
			GLinePanel lp = (GLinePanel)gw.focusWidget;
			if(lp != null ){
				GWidget wg;
				Item item;
				for(int i=12904;i<=12907;i++){
					wg = lp.getJavaChildByEvent(i);
					if(wg != null){
						item = (Item)wg.getObj();
						if(item != null){
							Tool.addChoiceMenu(labels,item.name,events, i, hots, -1);
						}
					}
				}
			}
			Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
			String[] strs = Tool.getStringArrayByVector(labels);
			UIHandler.createChoiceMenu(strs,events,
					Utilities.getMenuWidth(strs)+40,getUIActionInstance(),(short) 124,ui);
		}
	}
	/**
	 * 炼制菜单担架
	 * @param ui
	 */
	public static void gotoFurnaceMenu(UIHandler ui) {
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels,"开始炼制", events, 12807, hots, -1);
		Tool.addChoiceMenu(labels,GameText.getText(185), events, 12809, hots, -1);
		Tool.addChoiceMenu(labels,"档次物品列表", events, 12808, hots, -1);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] strs = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(strs,events,
				Utilities.getMenuWidth(strs)+40,getUIActionInstance(),(short) 123,ui);
	}
	/**
	 * 扩充菜单
	 */
	public static void gotoGoodMainMenu(boolean market) {

		Vector labelMenuVec = new Vector();
		// key
		Vector eventMenuVec = new Vector();
		// 购买操作
		if (market) {
			Tool.addChoiceMenu(labelMenuVec, "购买操作", eventMenuVec,
					11026);
		} else {
			Tool.addChoiceMenu(labelMenuVec, "购买操作", eventMenuVec,
					11086);
		}
		// 挂售操作
		Tool.addChoiceMenu(labelMenuVec, "挂售操作", eventMenuVec,
				11087);
		// 供应列表
		if (market) {
			Tool.addChoiceMenu(labelMenuVec, "供应列表", eventMenuVec,
					11028);
		} else {
			Tool.addChoiceMenu(labelMenuVec, "供应列表", eventMenuVec,
					11088);
		}
		// 我要供应
		Tool.addChoiceMenu(labelMenuVec, "我要供应", eventMenuVec,
				11089);
		// 发布订单
		if (market) {
			Tool.addChoiceMenu(labelMenuVec, "发布订单", eventMenuVec,
					11027);
		} else {
			Tool.addChoiceMenu(labelMenuVec, "发布订单", eventMenuVec,
					11090);
		}
		// 我的订单
		Tool.addChoiceMenu(labelMenuVec, "我的订单", eventMenuVec,
				11091);
		// 离开
		Tool.addChoiceMenu(labelMenuVec, "离开", eventMenuVec,
				-1);
		String labels[] = Tool.getStringArrayByVector(labelMenuVec);
		UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
				.getMenuWidth(labels) + 40, getUIActionInstance(),
				(short) 55, null); // 创建商城主要扩充菜单

	}
	
	// 为单个订单设置 操作菜单担架
	public static void gotoGoodMyMenu(UIHandler fatherUI, Item item) {
		// Order menu with sub-type 63; the stored item goes to ShopItem.doGoodMenuButton. Nothing
		// opens for a null item.
		if(item != null) {
			Vector labelMenuVec = new Vector();
			// key
			Vector eventMenuVec = new Vector();
			// 提取订单
			Tool.addChoiceMenu(labelMenuVec, "提取订单", eventMenuVec,
						11122);

			// 取消订单
			Tool.addChoiceMenu(labelMenuVec, "取消订单", eventMenuVec,
						11123);
			// 离开
			Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec,
					-1);
			String labels[] = Tool.getStringArrayByVector(labelMenuVec);
			UIHandler uiHandler =UIHandler.createChoiceMenu(labels, eventMenuVec, Utilities
					.getMenuWidth(labels) + 40, getUIActionInstance(),
					(short) 63, fatherUI);
			UIObject obj = UIObject.getUIObj(uiHandler);
			obj.setItem(item);
		}
	}
	/**
	 * Grade picker whose events are Byte grades from Define.gradeGoods, one per row, with UIAction
	 * as listener and sub-type 13. The frame is placed at the button's left edge and 5 pixels
	 * above its bottom: a button at y 100 with height 20 puts the menu at y 115.
	 */
	public static void gotoGoodNewSelectGrade(UIHandler fatherUI,GWidget button){
		Vector labelVector = new Vector();
		Vector closeVec = new Vector();
		Vector gradeVec = new Vector();	
		for (int i = 0; i < Define.gradeGoods.length; i++) {
			byte grade = Define.gradeGoods[i];
			gradeVec.addElement(new Byte(grade));
			closeVec.addElement(new Integer(grade));
			labelVector.addElement(Define.getGradeString(grade,false));
		}
		
		
		String labels[]=Tool.getStringArrayByVector(labelVector);	
		UIHandler menu=UIHandler.createChoiceMenu(labels,gradeVec,Utilities.getMenuWidth(labels)+20,
				UIAction.getUIActionInstance(),(short) 13,fatherUI,-1);
		if(menu!=null){
		GContainer gc=menu.getFrameContainer();
		if(gc!=null&&button!=null) { 
		      	gc.setPos(button.getXX(), button.getYY()+button.getH()-5);			    					      
				}
		}
		
	}
	/**
	 * Level picker whose events are Byte indexes 0 to n-1 into Define.goodsLevelText, sub-type 14,
	 * placed under the button the same way as the grade picker.
	 */
	public static void gotoGoodNewSelectLevel(UIHandler fatherUI,GWidget button){
		Vector levelVector=new Vector();		
		Vector t=new Vector();
		String[] levels=Define.goodsLevelText;
		for(int i=0;i<levels.length;i++){
			levelVector.addElement(new Integer(i));
			t.addElement(new Byte((byte)i));
		}
		
		UIHandler menu=UIHandler.createChoiceMenu(levels,t,Utilities.getMenuWidth(levels)+20,
				UIAction.getUIActionInstance(),(short) 14,fatherUI,-1);
		if(menu!=null){
			GContainer gc=menu.getFrameContainer();
			if(gc!=null&&button!=null)
			gc.setPos(button.getXX(), button.getYY()+button.getH()-5);
			}
	}
	/**
	 * Type picker whose events are Byte indexes into Define.goodsTypeText, sub-type 41, placed
	 * under the button.
	 */
	public static void gotoGoodNewSelectType(UIHandler fatherUI,GWidget button){
		Vector typeVector=new Vector();		
		Vector t=new Vector();
		String[] types=Define.goodsTypeText;
		for(int i=0;i<types.length;i++){
			typeVector.addElement(new Integer((byte)i));
			t.addElement(new Byte((byte)i));
		}
		
				
		UIHandler menu=UIHandler.createChoiceMenu(types,t,Utilities.getMenuWidth(types)+20,
				UIAction.getUIActionInstance(),(short) 41,fatherUI,-1);
		if(menu!=null){
			GContainer gc=menu.getFrameContainer();
			if(gc!=null&&button!=null)
			gc.setPos(button.getXX(), button.getYY()+button.getH()-5);
			}
		
	}
	/**
	 * Purchase-type picker over indexes 1 to 4. The events are the Byte values
	 * Define.purchaseType[i]; the integer codes added alongside the labels are not passed on. The
	 * caller passes the sub-type (107 from the list screen, 106 from the type screen), and the
	 * listener is UIAction.
	 */
	public static void gotoGoodNewTypeMenu(UIHandler fatherUI,byte UIType, GWidget button){
		Vector labels = new Vector();
		Vector closeFather = new Vector();
		Vector sortVector = new Vector();
		
		for (int i = 1; i < 5; i++) {
			Tool.addChoiceMenu(labels, Define.getPurchaseTypeText(i),
					closeFather, Define.getPurchaseType(i));
			sortVector.addElement(new Byte(Define.purchaseType[i]));
			
		}
		
		String[] catchs = Tool.getStringArrayByVector(labels);
		UIHandler menu=UIHandler.createChoiceMenu(catchs, sortVector, Utilities
				.getMenuWidth(catchs) + 20, UIAction.getUIActionInstance(), UIType,
				fatherUI);
		if(menu!=null){
			GContainer gc=menu.getFrameContainer();
			if(gc!=null&&button!=null)
				gc.setPos(button.getXX(), button.getYY()+button.getH()-5);
			}
	}
	// 单个物品操作担架
	public static void gotoGoodOpeSellMenu(UIHandler fatherUI, Item item, boolean isSelf){
		Vector labels =new Vector();
		Vector events = new Vector();
		if(isSelf){
			Tool.addChoiceMenu(labels,"取消挂售",events,11093);
		}else{
			Tool.addChoiceMenu(labels,"挂售",events,11092);
		}
		
		 Tool.addChoiceMenu(labels,GameText.getText(4), events, -1);
		 UIHandler menu = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(labels),events, KeyUIAction.getUIActionInstance(),
					(byte)8, fatherUI);
		 UIHandler.deleteUI(menu);
		 
	     String str = item.getItemInfo(menu.getFrameContainer().getW()-14);
		 UIHandler ui = UIHandler.createAreaMessageWin(str, Tool.getStringArrayByVector(labels),events, KeyUIAction.getUIActionInstance(),
					(byte)8, fatherUI);
		 UIObject obj =UIObject.getUIObj(ui);
		 obj.setItem(item);
	}
	
	// 求购订单担架
	public static void gotoGoodOrderMenu(UIHandler fatherUI, Item item){
		Vector labels =new Vector();
		Vector events = new Vector();
		String str = null;
		UIHandler prevUi = null;
		// Status flag 1024 on the parent chooses a message window with the item description.
		// Without it the parent gets a paged choice menu. Both forms use sub-type 62 and store the
		// item, which may be null; without an item the publish entry is left out.
		if(fatherUI.isStatusFlag(1024)){
			if(item!=null){
				Tool.addChoiceMenu(labels,"发布订单",events, 11121);
			}
			Tool.addChoiceMenu(labels,GameText.getText(4), events, -1);
			str = "";
			if(item!=null){
				str=item.getDesc(GameWorld.myPlayer);
			}
			prevUi = UIHandler.createAreaMessageWin(str, Tool.getStringArrayByVector(labels),events, KeyUIAction.getUIActionInstance(),
					(byte) 62, fatherUI);
		}else{
			Tool.addChoiceMenu(labels,GameText.getText(178), events, 902);
			if(item!=null){
				
				Tool.addChoiceMenu(labels,"发布订单",events, 11121);
			}
			Tool.addChoiceMenu(labels,GameText.getText(179), events, 903);
			Tool.addChoiceMenu(labels,GameText.getText(4), events, -1);
			String[] infor = Tool.getStringArrayByVector(labels);
			prevUi = UIHandler.createChoiceMenu(infor, events, Utilities.getMenuWidth(infor) + 40,
					getUIActionInstance(), (short) 62, fatherUI);
		}
		
		UIObject obj =UIObject.getUIObj(prevUi);
		obj.setItem(item);
	}
	
	
	/**
	 * Unpositioned grade picker used from the search screen; same Byte events and sub-type 13 as
	 * gotoGoodNewSelectGrade.
	 */
	public static void gotoGoodSelectGrade(UIHandler fatherUI){
		Vector labelVector = new Vector();
		Vector gradeVec = new Vector();	
		for (int i = 0; i < Define.gradeGoods.length; i++) {
			byte grade = Define.gradeGoods[i];
			gradeVec.addElement(new Byte(grade));
			labelVector.addElement(Define.getGradeString(grade,false));
		}
		
		
		String labels[]=Tool.getStringArrayByVector(labelVector);	
		UIHandler.createChoiceMenu(labels,gradeVec,Utilities.getMenuWidth(labels)+40,
				UIAction.getUIActionInstance(),(short) 13,fatherUI);
		
	}
	/**
	 * Unpositioned level picker, sub-type 14, Byte index events.
	 */
	public static void gotoGoodSelectLevel(UIHandler fatherUI){
		Vector t=new Vector();
		String[] levels=Define.goodsLevelText;
		for(int i=0;i<levels.length;i++){
			t.addElement(new Byte((byte)i));
		}
		
		UIHandler.createChoiceMenu(levels,t,Utilities.getMenuWidth(levels)+40,
				UIAction.getUIActionInstance(),(short) 14,fatherUI);
		
	}
	
	/**
	 * Which widget holds the current name text depends on the parent type: 68 or 207 read widget
	 * 6802, 150 reads 15006, other types use -1. That text seeds the goods-name form, which is
	 * linked back to the parent UI.
	 */
	public static void gotoGoodSelectName(UIHandler fatherUI) {
		String oldContext = "";
		int id = -1;
		if (fatherUI.getType() == 68 || fatherUI.getType() == 207) {
			id = 6802;
		} else if (fatherUI.getType() == 150) {
			id = 15006;
		}
		oldContext = UIHandler.getStringByGWidgetEvent(fatherUI, id, false);
		GameForm gf = GameForm.createGoodsNameForm(oldContext);
		gf.setUI(fatherUI);
	}
	
	/**
	 * Unlike the other pickers it registers this class's listener with sub-type 56. Its Byte
	 * events pass the instanceof Byte check in processObjectChoiceMenuAction, which stores the
	 * value on widget 15005 and refreshes the search screen.
	 */
	public static void gotoGoodSelectType(UIHandler fatherUI){
		Vector t=new Vector();
		String[] types=Define.goodsTypeText;
		for(int i=0;i<types.length;i++){
			t.addElement(new Byte((byte)i));
		}
		
				
		UIHandler.createChoiceMenu(types,t,Utilities.getMenuWidth(types)+40,
				getUIActionInstance(),(short) 56,fatherUI);
		
	}
	
	/**
	 * GameWorld.myPlayer must exist. With a bag, the text starts with the count of this item id in
	 * it. The supply entry carrying subID appears only when that count is above 0, so an item the
	 * player lacks shows only its description and cancel. The window uses sub-type 61.
	 */
	public static void gotoGoodSupplyMenu(UIHandler ui,Item item, int subID) {
		Vector labels =new Vector();
		Vector events = new Vector();
		StringBuffer buffStr = new StringBuffer();
		
		int importCount = 0;
		if (item != null) {
			int itemID = item.id;
			Player player = GameWorld.myPlayer;
			if(null != player.bag) {
				importCount = player.bag.getItemNumByID(itemID);
				buffStr.append("   "+Utilities.manageString("(现有%U个)", importCount+""));
			}
	        buffStr.append("\n");
	        buffStr.append(item.getDesc(GameWorld.myPlayer));	
		}
		if(item!=null&&importCount>0){
		Tool.addChoiceMenu(labels,"供应",events,subID);
		}
        
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] infor=Tool.getStringArrayByVector(labels);
		UIHandler uiHandler =UIHandler.createAreaMessageWin(buffStr.toString(), infor,events, KeyUIAction.getUIActionInstance(),
				(byte)61, ui);
		UIObject obj =UIObject.getUIObj(uiHandler);
		obj.setItem(item);
	}
	
	
	/**
	 * Same purchase-type rows as gotoGoodNewTypeMenu, but the events are the Integer codes from
	 * Define.getPurchaseType plus -1 for cancel, and the width adds 80.
	 */
	public static void gotoGoodTypeMenu(UIHandler fatherUI,byte UIType){
		Vector labels = new Vector();
		Vector closeFather = new Vector();
		for (int i = 1; i < 5; i++) {
			Tool.addChoiceMenu(labels, Define.getPurchaseTypeText(i),
					closeFather, Define.getPurchaseType(i));
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), closeFather, -1);
		String[] catchs = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(catchs, closeFather, Utilities
				.getMenuWidth(catchs) + 80, UIAction.getUIActionInstance(), UIType,
				fatherUI);
	}
	
	/**
	 * Card-type picker over Authentication.identifyCard with Integer index events (not Byte),
	 * sub-type 59, UIAction listener, placed under the button.
	 */
	public static void gotoIdentifySelectType(UIHandler fatherUI,GWidget button){
		if(fatherUI==null) return ;
		Vector typeVector=new Vector();		
		Vector t=new Vector();
		String[] types=Authentication.identifyCard;
		for(int i=0;i<types.length;i++){
			typeVector.addElement(new Integer((byte)i));
			t.addElement(new Byte((byte)i));
		}
		
				
		UIHandler menu=UIHandler.createChoiceMenu(types,typeVector,Utilities.getMenuWidth(types)+20,
				UIAction.getUIActionInstance(),(short) 59,fatherUI,-1);
		if(menu!=null){
			GContainer gc=menu.getFrameContainer();
			if(gc!=null&&button!=null)
			gc.setPos(button.getXX(), button.getYY()+button.getH()-5);
			}
		
	}
	
	/**
	 * Focuses the first entry of window 16001 when nothing is focused, then uses the focused
	 * LoginLotteryDraw for the text. A non-item draw shows desc2, an item draw its name and
	 * description, and anything else an empty text. The draw entry is left out while
	 * LoginLotteryDraw.isRun is set. The window uses sub-type 60 with UIAction as listener.
	 */
	public static void gotoLoginLotteryDrawMenu(UIHandler ui){
		Vector labels =new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		GWindow gw = ui.getGWindowByEventType(16001);
		String value = "";
		if(null != gw) {
			if(null ==gw.focusWidget) {
				gw.setFirstFocus();
			}
			GWidget wg = gw.focusWidget;
			LoginLotteryDraw draw;
			if(null != wg) {
				Object obj = wg.getObj();
				
				if(null != obj && obj instanceof LoginLotteryDraw) {
					draw = (LoginLotteryDraw)wg.getObj();
					if(!draw.isItem) {
						value =draw.desc2;
					}else {
						if(null != draw.item) {
							value = draw.item.name+"\n"+draw.item.getDesc(null);
						}
					}						
				}
				
			}
			if(!LoginLotteryDraw.isRun) {
				Tool.addChoiceMenu(labels,"抽奖",events, 11345);
			}
			Tool.addChoiceMenu(labels,GameText.getText(4), events, -1);
			String[] infor = Tool.getStringArrayByVector(labels);
			UIHandler.createAreaMessageWin(value, Tool.getStringArrayByVector(labels),events, UIAction.getUIActionInstance(),(byte)60, ui);
	
		}
	}
	
	/**
	 * Hot menu with sub-type 110; the focused widget's code goes to UIAction.doLotteryDraw on the
	 * parent.
	 */
	public static void gotoLotteryDrawMenu(UIHandler ui){
		Vector labels =new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Player player= GameWorld.myPlayer;
		if(null != player) {
			Tool.addChoiceMenu(labels,"试试手气",events, 11307, hots, -1);
			Tool.addChoiceMenu(labels,"查看奖励",events, 20905, hots, -1);
			Tool.addChoiceMenu(labels,"昨日奖励",events, 20910, hots, -1);
			UIHandler.createHotChoiceMenu(Tool
					.getStringArrayByVector(labels), Tool
					.getIntArrayByVector(events), Tool
					.getIntArrayByVector(hots), 0, GameCanvas.SCREEN_HEIGHT,
					(byte) 110, ui, getUIActionInstance(), events);
		}
	}
	
	/**
	 * Needs window 5501 with a focused widget. When that widget holds an object, a view entry is
	 * added and the object is kept as the Item for the handler. Mail.getMailOperateMenu appends
	 * the mail's own entries. Sub-type 54 passes the stored mail and item to Mail.doMenuButton.
	 */
	public static void gotoMailReceMenu(UIHandler ui,Mail mail){
		if(mail == null ){
			return ;
		}
		
		GWindow gw = ui.getGWindowByEventType(5501);
		if(gw == null ){
			return ;
		}
		Vector labels =new Vector();
		Vector events = new Vector();
		Item item = null;
		if(gw.focusWidget.getObj() != null){
			Tool.addChoiceMenu(labels, "查看", events, 910);
			item = (Item)gw.focusWidget.getObj();
		}
		Mail.getMailOperateMenu(mail,labels,events);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		UIHandler menu = UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), events,-1, KeyUIAction.getUIActionInstance(), (short) 54, ui);
        UIObject obj = new UIObject(menu);
        obj.setMail(mail);
        obj.setItem(item);
		
	}

	/**
	 * 雇佣兵列表担架
	 * @param ui
	 * @param obj 雇佣兵 仆从 宠物
	 * @param state
	 */
	public static void gotoMercenaryListMenu(UIHandler ui, Object obj,
			short state) {
		if (ui == null || obj == null) {
			return;
		}
		Mercenary unit = null;
		MyPet pet = null;
		Player myPlayer;
		if (obj instanceof Mercenary) {
			unit = (Mercenary) obj;
		}
		if (obj instanceof MyPet) {
			pet = (MyPet) obj;
			if (ui.getType() == 52
					&& (GameWorld.myPlayer != pet.owner)) {
				if (ui.getType() == 52
						&& ui.getSubType() == 4) {
					Vector labelVector = new Vector();
					Vector close = new Vector();
					Tool.addChoiceMenu(labelVector, GameText.getText(4), close,
							998);
					Tool.addChoiceMenu(labelVector, "立即合成", close,
							11327);
					Tool.addChoiceMenu(labelVector, "选择材料", close,
							11328);
					String labels[] = Tool
							.getStringArrayByVector(labelVector);
					UIHandler handler = UIHandler.createChoiceMenu(labels,
							close, -1, getUIActionInstance(),
							(short) 120, ui);
					UIObject uiobj = UIObject.getUIObj(handler);
					uiobj.setModel((Model) obj);
				}
				return;
			}
		}

		Vector labelMenuVec = new Vector();
		Vector eventMenuVec = new Vector();
		Tool.addChoiceMenu(labelMenuVec, GameText.getText(4), eventMenuVec, 998);
		if (ui.getType() == 52
				&& GameWorld.myPlayer == pet.owner
				&& ui.getSubType() == 4) {
			UIHandler handler = UIHandler.createChoiceMenu(Tool
					.getStringArrayByVector(labelMenuVec), eventMenuVec, -1,
					getUIActionInstance(), (short) 120, ui);
			UIObject uiobj = UIObject.getUIObj(handler);
			uiobj.setModel((Model) obj);
		} else {
			// States 0 and 4 get no deploy toggle. A mercenary counts as deployed when the player
			// finds it by groupId, a pet when it is the player's current pet. Deployed shows the
			// rest entry (11132), otherwise the deploy entry (11131).
			if (state != 0 && state != 4) {
				boolean chuzhen = false;
				if (unit != null) {
					myPlayer = GameWorld.myPlayer;
					if (myPlayer.getMercenaryById(unit.groupId) != null) {
						chuzhen = true;
					}
				} else if (pet != null) {
					//宠物出战休息监测
					chuzhen=GameWorld.myPlayer.getPet()==pet;
				}
				Tool.addChoiceMenu(labelMenuVec, (chuzhen ? "休息" : "出战") , eventMenuVec,
						(chuzhen ? 11132
								: 11131));
			}

			if (ui.getType() == 61) {
				// 详细
				Tool.addChoiceMenu(labelMenuVec, "详细", eventMenuVec,
						11133);
			} else if (ui.getType() == 52) {
				Tool.addChoiceMenu(labelMenuVec, "道具", eventMenuVec,
						11135);
				Tool.addChoiceMenu(labelMenuVec, "洗髓石", eventMenuVec,
						11138);
				Tool.addChoiceMenu(labelMenuVec, "重生石", eventMenuVec,
						11137);
				Tool.addChoiceMenu(labelMenuVec, "潜能石", eventMenuVec,
						11139);
				Tool.addChoiceMenu(labelMenuVec, "说明", eventMenuVec,
						11263);
			}

			// States 1 and 2 share event 11134 under different labels, and state 2 also adds
			// rename. A deployed pet in state 2 in a type 52 screen gets cancel, rest, the four
			// type 52 item entries, release and rename.
			if (state == 0) {
				// 雇佣
				Tool.addChoiceMenu(labelMenuVec, "雇佣", eventMenuVec,
						11136);
			} else if (state == 1) {
				// 解雇
				Tool.addChoiceMenu(labelMenuVec, "解雇", eventMenuVec,
						11134);

			} else if (state == 2) {
				// 放生
				Tool.addChoiceMenu(labelMenuVec, "放生", eventMenuVec,
						11134);

			}
			if (state == 2) {
				// 改名
				Tool.addChoiceMenu(labelMenuVec, "改名", eventMenuVec,
						11130);
			}
			if (ui.getType() == 61) {
				// 封印
				Tool.addChoiceMenu(labelMenuVec, "封印", eventMenuVec,
						11365);

			}
			String labels[] = Tool.getStringArrayByVector(labelMenuVec);
			UIHandler handler = UIHandler.createChoiceMenu(labels, eventMenuVec,
					-1, getUIActionInstance(),
					(short) 51, ui);
			UIObject uiobj = UIObject.getUIObj(handler);
			uiobj.setModel((Model) obj);
		}

	}
	
	/**
	 * Auto-sell menu with sub-type 130, handled by UIAction.processAutoSellLayer.
	 */
	public static void gotoOnAutoSellMenu(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "物品信息", events, 16603);
		Tool.addChoiceMenu(labels, "确定出售(全部)", events, 16606);
		Tool.addChoiceMenu(labels, "保留此物品(不出售)", events, 16604);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 130, ui);
		
	}

	/**
	 * Reads the ChargeActivity from the focused widget of window 16701. The view entry needs an
	 * activity with an item, and the claim entry also needs status 1. The recharge entry is always
	 * present. The menu uses sub-type 131.
	 */
	public static void gotoOnChargeMenu(UIHandler ui){
		if(ui == null || ui.getUIObject() == null){
			return ;
		}
		GWindow gw = ui.getGWindowByEventType(16701);
		if(gw != null){
			Vector labels = new Vector();
			Vector events = new Vector();
			if(gw.focusWidget != null){
				ChargeActivity activity = (ChargeActivity)gw.focusWidget.getObj();
				if(activity != null && activity.item != null){
					Tool.addChoiceMenu(labels, "查看物品", events, 16703);
					if(1 == activity.status){
						Tool.addChoiceMenu(labels, "确定领取", events, 16704);
					}
				}
			}
			Tool.addChoiceMenu(labels, "立即充值", events, 16708);
			Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
			String[] str = Tool.getStringArrayByVector(labels);
			UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
					getUIActionInstance(), (short) 131, ui);
		} 
	}
	
	/**
	 * Consumption-reward menu with sub-type 137, handled by UIAction.processCostRewardLayer.
	 */
	public static void gotoOnConsumer(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "领取奖励", events, 18410);
		Tool.addChoiceMenu(labels, "物品信息", events, 18406);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 137, ui);
	}
	
	/**
	 * Opens when window 20102 has no focused widget or the focused widget holds an object. Cancel
	 * uses 998 but still closes through its label. The menu uses sub-type 132.
	 */
	public static void gotoOnEnChantMenu(UIHandler ui){
		if(ui == null || ui.getUIObject() == null){
			return ;
		}
		GWindow gw = ui.getGWindowByEventType(20102);
		if(gw != null){
			if(gw.focusWidget == null  || gw.focusWidget.getObj() != null && (Item)gw.focusWidget.getObj() != null ){
				Vector labels = new Vector();
				Vector events = new Vector();
				Tool.addChoiceMenu(labels, "附魔", events, 20105);
				Tool.addChoiceMenu(labels, "物品信息", events, 20108);
				Tool.addChoiceMenu(labels, GameText.getText(4), events, 998);
				String[] str = Tool.getStringArrayByVector(labels);
				UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
						getUIActionInstance(), (short) 132, ui);
			} 
		}
	}
	
	public static void gotoOnEvolveMenu(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "确定进化", events, 16502);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 129, ui);
	}
	
	/**
	 * Only the label window 17408 is consulted, and only while it can take keys; its focused event
	 * goes to UIAction.processIdentifyLayer.
	 */
	public static void gotoOnIdentifyFocu(UIHandler ui){
		GWindow gwLab = ui.getGWindowByEventType(17408);
		if (gwLab != null && gwLab.focusWidget != null) {
			GWidget gw = null;
			if (gwLab.canCatchKey()) {
				gw = gwLab.focusWidget;
			}
			if (gw != null) {
				UIAction.processIdentifyLayer(ui, gw.getEventType());
			}
			
		}
	}
	public static void gotoOnIdentifyMenu(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "选择证件类型", events, 17407);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 136, ui);
	}
	public static void gotoOnMountGuideMenu(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "确定领取", events, 16402);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 128, ui);
	}
	
	/**
	 * New-arena menu with paging entries and sub-type 133, handled by
	 * UIAction.processNewArenaLayer.
	 */
	public static void gotoOnNewArenaMenu(UIHandler ui){
		if(ui == null ){
			return ;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(178), events, 902);
		Tool.addChoiceMenu(labels, "说明", events, 17323);
		Tool.addChoiceMenu(labels, "挑战", events, 17314);
		Tool.addChoiceMenu(labels, "我的信息", events, 17322);
		Tool.addChoiceMenu(labels,"聊天室",events, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),events, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),events, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),events, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),events, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),events, 11204);
		Tool.addChoiceMenu(labels, "调整", events, 17305);
		Tool.addChoiceMenu(labels, "增加挑战次数", events, 17320);
		Tool.addChoiceMenu(labels, "清除冷却时间", events, 17319);
		Tool.addChoiceMenu(labels, "排行榜", events, 17306);
		Tool.addChoiceMenu(labels, "刷新", events, 17315);
		Tool.addChoiceMenu(labels, GameText.getText(179), events, 903);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 133, ui);
	}
	public static void gotoOnNewArenaRankMenu(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(178), events, 902);
		Tool.addChoiceMenu(labels, "排名筛选", events, 17510);
		Tool.addChoiceMenu(labels, "我的排名", events, 17507);
		Tool.addChoiceMenu(labels, "领取奖励", events, 17508);
		Tool.addChoiceMenu(labels, GameText.getText(179), events, 903);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 134, ui);
		
	}
	/**
	 * The claim entry appears only for rwState 3, the view entry only when the reward lists at
	 * least one item. The menu uses sub-type 135.
	 */
	public static void gotoOnNewArenaRewardMenu(UIHandler ui,NewArenaReward reWard){
		if(ui == null || reWard == null){
			return ;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		if(reWard.rwState == 3){
			Tool.addChoiceMenu(labels, "领取奖励", events, 17606);
		}
		if(reWard.rwItemList != null && reWard.rwItemList.size() > 0){
			Tool.addChoiceMenu(labels, "查看物品", events, 17607);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 135, ui);
	}
	public static void gotoOnPetGuideMenu(UIHandler ui){
		if(ui == null ){
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "确定领取", events, 16302);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 127, ui);
	}
	/**
	 * 在线奖励担架
	 * @param ui
	 */
	public static void gotoOnlineRewardMenu(UIHandler ui){
		if(ui == null){
			return ;
		}
		UIObject obj = ui.getUIObject();
		if(obj == null){
			return ;
		}
		OnLineReWard reward = (OnLineReWard)obj.object;
		if(reward == null){
			return ;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		if (reward.time - System.currentTimeMillis() <= 0) {
			Tool.addChoiceMenu(labels, "领奖", events, 16205);
		}
		if(reward.item != null){
			Tool.addChoiceMenu(labels, "查看物品", events, 16201);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str) + 40,
				getUIActionInstance(), (short) 126, ui);
	}
	/**
	 * 开通VIP 担架
	 * @param ui
	 */
	public static void gotoOpenVipMenu(UIHandler ui){
		// VIP menu with sub-type 118, handled by UIAction.processOpenVipLayer.
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(185), events, 11802, hots, -1);
		Tool.addChoiceMenu(labels, "开通VIP", events, 11805, hots, -1);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		Tool.getStringArrayByVector(labels);
		Tool.getIntArrayByVector(events);
		Tool.getIntArrayByVector(hots);
		String[] strs = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(strs, events,
				Utilities.getMenuWidth(strs) + 40, getUIActionInstance(),
				(short) 118, ui);
	}
	
	/**
	 * Recharge description menu with sub-type 112, handled by UIAction.processPayDescribeLayer.
	 */
	public static void gotoPayDescribe(UIHandler ui) {
		
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "进行充值", events, 11610);
		Tool.addChoiceMenu(labels, "宠物详细", events, 11603);
		Tool.addChoiceMenu(labels, "坐骑详细", events, 11611);
		Tool.addChoiceMenu(labels, "时装详细", events, 11612);
		Tool.addChoiceMenu(labels, "查看", events, 11320);
		Tool.addChoiceMenu(labels, "领奖", events, 11608);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, 998);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events, Utilities.getMenuWidth(str)+40,
				getUIActionInstance(), (short) 112, ui);
	
	}


	/**
	 * Needs a PetComposite on the parent's UIObject. Without petsongData the select entry (12103)
	 * toggles its label on petCom.ischoice. With it, confirm (12106) appears only when the
	 * parent's composite isFullFit, plus a detail entry. The menu uses sub-type 121.
	 */
	public static void gotoPetCompositeDataMenu(UIHandler ui,PetComposite petCom,boolean petsongData){
		if(ui == null || petCom == null || ui.getUIObject() == null){
			return ;
		}
		PetComposite otherpetCom = ui.getUIObject().getPetcomposite();
		if(otherpetCom == null){
			return ;
		}
		
		Vector labels=new Vector();
		Vector close=new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(4), close, 998);
		String value= "设置选择";
		if(petCom.ischoice){
			value="取消选择";
		}
		if(!petsongData){
			Tool.addChoiceMenu(labels, value, close, 12103);
			
		}else{
			if(otherpetCom.isFullFit()){
				Tool.addChoiceMenu(labels, "确认合成", close,12106);
			}

			Tool.addChoiceMenu(labels, "详细", close, 12105);
		}
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), close,
				-1,getUIActionInstance(),(short) 121, ui);
		
	}
	/**
	 * 相册列表担架
	 * @param ui
	 * @param model
	 */
	public static void gotoPhotoAlbumsListMenu(UIHandler ui,Model model){
		Vector labels = new Vector();
		Vector events = new Vector();
		if(model != null){
			Tool.addChoiceMenu(labels, "进入相册",events, 8405);
			Tool.addChoiceMenu(labels, "玩家菜单",events, 8402);
		}
		Tool.addChoiceMenu(labels, "搜索相册",events, 8406);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] strs = Tool.getStringArrayByVector(labels);
		UIHandler uiHandler = UIHandler.createChoiceMenu(strs, events,
				Utilities.getMenuWidth(strs) + 40, getUIActionInstance(),
				(short) 90, ui);
		UIObject obj = UIObject.getUIObj(uiHandler);
		obj.setModel(model);

	}
	/**
	 * 相册担架
	 * @param ui
	 */
	public static void gotoPhotoAlbumsMenu(UIHandler ui){
		// Hot menu with sub-type 104; the focused widget's code goes to
		// Photo.doChangePhotoAlbumList.
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels, "人气", events, 8407, hots, -1);
		Tool.addChoiceMenu(labels, "当前", events, 8408, hots, -1);
		Tool.addChoiceMenu(labels, "最新", events, 8409, hots, -1);
		UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels),
				Tool.getIntArrayByVector(events), Tool.getIntArrayByVector(hots),
				0, GameCanvas.SCREEN_HEIGHT,(byte) 104,
				ui, getUIActionInstance(), events);
	}
	/**
	 * 评论菜单担架
	 * @param model
	 * @param com
	 * @param ui
	 */
	public static void gotoPhotoCommentMenu(Model model,Photo com,UIHandler ui){
		// Opens only for another player's photo, when the model's id differs from
		// GameWorld.getPlayerID. Events are added directly as Integers. The menu uses sub-type 88,
		// which shares the photo handler with sub-type 52.
		if(null != model && (null != com) && model != null && model.getId() != GameWorld.getPlayerID()){
			Vector labels =new Vector();
			Vector events =new Vector();
			labels.addElement("顶");
			events.addElement(new Integer(11031));
			labels.addElement("踩");
			events.addElement(new Integer(11032));
			labels.addElement("暗恋");
			events.addElement(new Integer(11033));
			labels.addElement("评论");
			events.addElement(new Integer(11034));
			labels.addElement(GameText.getText(4));
			events.addElement(new Integer(-1));
			UIHandler uiHandler = UIHandler.createChoiceMenu(Tool
					.getStringArrayByVector(labels), events, -1,
					KeyUIAction.getUIActionInstance(),
					(short) 88, null);
			uiHandler.setParent(ui);
			UIObject uiObj = new UIObject(uiHandler);
			uiObj.setPhoto(com);
			uiObj.setModel(model);
		}
 		
	}
	/**
	 * 照片菜单担架
	 * @param com 照片内容
	 * @param model 人物
	 * @param ui
	 */
	public static void gotoPhotoListMenu(Photo com,Model model,UIHandler ui){
		if(null == com|| model == null){
			return ;
		}
		Vector labels =new Vector();
		Vector events =new Vector();
		if(model != null && (model.getId() == GameWorld.getPlayerID())){
			labels.addElement("删除照片");
			events.addElement(new Integer(11029));
		}
		labels.addElement("顶");
		events.addElement(new Integer(11031));
		labels.addElement("踩");
		events.addElement(new Integer(11032));
		labels.addElement("暗恋");
		events.addElement(new Integer(11033));
		labels.addElement("评论");
		events.addElement(new Integer(11034));
		labels.addElement("更多评论");
		events.addElement(new Integer(11035));
		labels.addElement(GameText.getText(4));
		events.addElement(new Integer(-1));
		UIHandler uiHandler = UIHandler.createChoiceMenu(Tool
				.getStringArrayByVector(labels), events, -1,
				KeyUIAction.getUIActionInstance(),
				(short) 52, null);
		uiHandler.setParent(ui);
		UIObject uiObj = new UIObject(uiHandler);
		uiObj.setPhoto(com);
		uiObj.setModel(model);
	}
	/**
	 * 角色列表 玩家名字菜单
	 * @param fatherUI
	 * @param data
	 */
	public static void gotoPlayerListMenu(UIHandler fatherUI,ListPlayer data) {
		Vector labels = new Vector();
		Vector events = new Vector();
		if(GameCanvas.isHasPrevPage()){
		Tool.addChoiceMenu(labels, GameText.getText(178), events, 902);
		}
		if(GameCanvas.isHasNextPage()){
		Tool.addChoiceMenu(labels, GameText.getText(179), events, 903);
		}
		Tool.addChoiceMenu(labels, "返回主界面", events, 7);
		if(data != null) {
			String value = "删除角色";

			if (data != null && data.isStatusBit(4)) {
				value = "恢复角色";
			}

			Tool.addChoiceMenu(labels, value, events,
					4);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] strs=Tool.getStringArrayByVector(labels);

		UIHandler menu = UIHandler.createChoiceMenu(strs, events,
				Utilities.getMenuWidth(strs)+40, getUIActionInstance(),
				(short) 67, null);
		menu.setParent(fatherUI);
		UIObject obj = UIObject.getUIObj(menu);
		obj.setListPlayer(data);

	}
	/**
	 * Hot menu with sub-type 122 using the PLAYER_RAIDERS codes; it opens only when a player
	 * exists.
	 */
	public static void gotoPlayerRaidersMenu(UIHandler ui){
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		if(GameWorld.myPlayer != null){
			Tool.addChoiceMenu(labels,"职业筛选", events, PLAYER_RAIDERS_JOB, hots, -1);
			Tool.addChoiceMenu(labels,"官方推荐", events, PLAYER_RAIDERS_DEFAULT, hots, -1);
			UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels),
					Tool.getIntArrayByVector(events),
					Tool.getIntArrayByVector(hots), 0,
					GameCanvas.SCREEN_HEIGHT, (byte) 122,
					ui, getUIActionInstance(), events);
		}
	}
	/**
	 * 排行担架
	 * @param ui
	 */
	public static void gotoRankMenu(UIHandler ui){
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels, "其他排行", events, RANK_CHOICE_RANKTYPE, hots, -1);
		Tool.addChoiceMenu(labels, "查看选项", events, RANK_CHOICE_RANKSUBTYPE, hots, -1);
		Tool.addChoiceMenu(labels, "我的排行", events, RANK_CHOICE_RANKMY, hots, -1);
		UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels),
				Tool.getIntArrayByVector(events), Tool.getIntArrayByVector(hots), 0,
				GameCanvas.SCREEN_HEIGHT, (byte) 99, ui, getUIActionInstance(), events);
	}
	/**
	 * Hot menu with sub-type 102; the focused widget's code goes to UIAction.doSeeAchieveEvent.
	 */
	public static void gotoSeeAchieveMenu(UIHandler ui){
		Vector labels = new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels, "所有成就", events,20602,hots, -1);
		Tool.addChoiceMenu(labels, "成就对比", events,20603,hots, -1);
		Tool.addChoiceMenu(labels, "说明", events, 20605, hots, -1);
		UIHandler.createHotChoiceMenu(Tool
				.getStringArrayByVector(labels), Tool
				.getIntArrayByVector(events), Tool
				.getIntArrayByVector(hots), 0, GameCanvas.SCREEN_HEIGHT,
				(byte) 102, ui,
				getUIActionInstance(), events);
	}
	
	/**
	 * 邮件返回菜单
	 * @param ui
	 */
	public static void gotoServiceMailReceKeyMenu(UIHandler ui){
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(56), events, 16);
		Tool.addChoiceMenu(labels, GameText.getText(216), events,10);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] strs = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(strs,events, Utilities.getMenuWidth(strs)+40, getUIActionInstance(), (short) 115, ui);
	}
	/**
	 * Service mail menu with sub-type 111; Mail.doMenuButton gets the stored mail with no item.
	 */
	public static void gotoServiceMailReceMenu(UIHandler fatherUI,Mail mail){
		Vector labels = new Vector();
		Vector events = new Vector();
		labels.addElement(GameText.getText(217));
		events.addElement(new Integer(11403));
		labels.addElement(GameText.getText(52));
		events.addElement(new Integer(11084));
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);

		UIHandler uiHandler = UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), events, -1
				,getUIActionInstance(), (short) 111, fatherUI);
		UIObject obj = new UIObject(uiHandler);
		obj.setMail(mail);
	}
	/**
	 * 游戏设置担架
	 * @param ui
	 */
	public static void gotoSettingMenu(UIHandler ui,int settingValue,int menuIndex) {
		int[][] setting = UIHandler.SETTING_MENU;
		String[] explains = UIHandler.SETTING_EXPLAIN;
		if(menuIndex> -1 && menuIndex< setting.length){
			
			if(menuIndex>= 0 && menuIndex< explains.length){
				
			Vector menuList = new Vector();
			Vector eventList = new Vector();		
			int itemID;
			String str,menuStr;
			boolean isOpen;
			for(int i=0;i<setting[menuIndex].length;i++){
				itemID = setting[menuIndex][i];
				str = UIHandler.getSettingText(itemID, 0);
				if(!UIHandler.isMultiple(menuIndex)){
					menuList.addElement(str+"-"+UIHandler.getSettingText(itemID, 1));
					eventList.addElement(new Integer(itemID));
				}else{
					int index = -1;
					isOpen = UIHandler.getSettingIndex(settingValue, itemID);
					menuList.addElement(str+"-"+"开");
					// getSettingIndex true gives the first entry -1 and the second the item id;
					// false gives the reverse.
					index = (isOpen ? -1 : itemID);
					eventList.addElement(new Integer(index));
					menuList.addElement(str+"-"+"关");
					index = (!isOpen ? -1 : itemID);
					eventList.addElement(new Integer(index));
					break;
				}
			}
			
			menuList.addElement(GameText.getText(4));
			eventList.addElement(new Integer(-1));
			
		    menuStr = explains[menuIndex];
			String[] strs = Tool.getStringArrayByVector(menuList);
			// Sub-type 18 leads processAreaMessageWinLayer to compute setSettingIndex(intValue1,
			// code) for a positive code. It stores the result in the parent's intValue1 and
			// notifies 119; a -1 choice changes nothing.
			UIHandler uiHandler = UIHandler.createAreaMessageWin(menuStr, strs, eventList, getUIActionInstance(), (byte) 18, ui);
			UIObject obj = UIObject.getUIObj(uiHandler);
			obj.intValue1=settingValue;			
			
		}
		}
		
	}
	/**
	 * 商店物品担架
	 * @param item
	 * @param isSelf
	 */
	public static void gotoShopMenu(UIHandler ui,Item item,boolean isSelf){
		Vector labels = new Vector();
		labels.addElement(GameText.getText(4));
		if(isSelf&&item.stackNum>1){
			labels.addElement(GameText.getText(61));
			labels.addElement(GameText.getText(60));
			labels.addElement(GameText.getText(59));
		}else if(isSelf){
			labels.addElement(GameText.getText(62));
		}else if(!isSelf&&item.quantity>1){
			labels.addElement(GameText.getText(36));
			labels.addElement(GameText.getText(38));
			labels.addElement("智能出售");
		}else if(!isSelf){
			labels.addElement(GameText.getText(63));
			labels.addElement("智能出售");
		}
		UIHandler uih = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(labels),item, UIAction.getUIActionInstance(),
				(byte)4, ui);
		String comment = item.getItemInfo(uih.getFrameContainer().getW());
		UIHandler.deleteUI(uih);
		UIHandler.createAreaMessageWin(comment, Tool.getStringArrayByVector(labels),item, UIAction.getUIActionInstance(),
				(byte)4, ui);
	}
	/**
	 * 技能商店担架
	 * @param ui
	 * @param player
	 * @param skill
	 * @param studied
	 */
	public static void gotoSkillShopMenu(UIHandler ui,Player player,Skill skill,boolean studied){
		if(ui == null || player == null || skill == null){
			return ;
		}
		int skillLev = player.getSkillLevelByID(skill.id);
		boolean isMax = (skillLev >= skill.level);
		Vector labels =new Vector();
		Vector events =new Vector();

		if(!isMax){
			byte level = skill.level;
			String text = (level > 1 ?  Utilities.manageString("学习%U级", level+"") : "开始学习");
			labels.addElement(text);
			events.addElement(new Integer(11021));
		}
		labels.addElement(GameText.getText(4));
		events.addElement(new Integer(-1));
		String info=null;
		UIHandler uiHandler = null;
		if(studied){
			uiHandler = UIHandler.createAreaMessageWin("", Tool
					.getStringArrayByVector(labels), events,
					KeyUIAction.getUIActionInstance(),
					(byte) 5, ui);
			 info = skill.getDesc(true,
					uiHandler.getFrameContainer().getW() - 14);
			UIHandler.deleteUI(uiHandler);
			uiHandler = UIHandler.createAreaMessageWin(info, Tool
					.getStringArrayByVector(labels), events,
					KeyUIAction.getUIActionInstance(),
					(byte) 5, ui);
			UIObject obj = new UIObject(uiHandler);
			obj.setPlayer(player);
			obj.setSkill(skill);
			obj.setPageObjList(ui.getUIObject().getPageObjList());
		}else{
			info = skill.getDesc(true,ui.getFrameContainer().getW() - 14);
			UIHandler.updateAreaMessageWindowInfo(ui,info, Tool
					.getStringArrayByVector(labels), events);
			UIObject obj = ui.getUIObject();
			obj.setPlayer(player);
			obj.setSkill(skill);
			GTextArea gwInfo = (GTextArea)ui.getGWidgetByEventType(1);
			if(gwInfo != null){
				StringBuffer buff = new StringBuffer();
				String alertInfo = Utilities.manageString("恭喜您成功学习%U级", skillLev+"");
				// skillLev is decremented before the division, so level 5 shows colour index 1
				// (4/4) and level 1 shows index 0.
				alertInfo = PowerString.makeColorString(alertInfo, 
						Define.getGradeColor(--skillLev/4));
				buff.append(alertInfo).append("\n").append(info);
				gwInfo.setAlertText(buff.toString());
				gwInfo.setAlertCount(30);
			}
			
		}

	}
	/**
	 * 竞技场主界面菜单
	 * @param ui
	 */
	public static void gotoSkyArenaMenu(UIHandler ui){
		// Sky-arena menu with sub-type 116; sub-type 117 from the shortcut menu below uses the
		// same UIAction.doSkyArenaEvent handler.
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "聊天室", events, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),
				events, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),
				events, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),
				events, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),
				events, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),
				events, 11204);
		
	   Tool.addChoiceMenu(labels, "退出竞技场", events, 11713);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events,
				Utilities.getMenuWidth(str) + 40, getUIActionInstance(),
				(short) 116, ui);
	}
	public static void gotoSkyArenaShortCutMenu(UIHandler ui){
		if(null !=ui.getUIObject()){
			Vector labels = new Vector();
			Vector events = new Vector();
			Tool.addChoiceMenu(labels, "进度", events, 11711);
			Tool.addChoiceMenu(labels, "敌情", events, 11710);
			Tool.addChoiceMenu(labels, "挑战", events, 11709);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					events, -1);
			String[] str = Tool.getStringArrayByVector(labels);
			UIHandler.createChoiceMenu(str, events,
					Utilities.getMenuWidth(str) + 40, getUIActionInstance(),
					(short) 117, ui);
		}
	}
	/**
	 * 摆摊购买担架
	 * @param ui
	 * @param item
	 */
	public static void gotoStallBuyMenu(UIHandler ui,Item item){
		if(item == null){
			return;
		}
		Vector labels =new Vector();
		Vector events =new Vector();
		Tool.addChoiceMenu(labels, "购买",events, 11117);
		if(item.isPetType()){
			Tool.addChoiceMenu(labels, "详细",events, 11118);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), events, 998);
	   UIHandler uiHandler = UIHandler.createAreaMessageWin(item.getDesc(GameWorld
				.myPlayer), Tool.getStringArrayByVector(labels), events,
				getUIActionInstance(), (byte) 11, ui);
		UIObject obj = UIObject.getUIObj(uiHandler);
		obj.setItem(item);
	}
	

	/**
	 * Offered by processKeyStallLayer while the player is in shop mode; sub-type 65 hands the
	 * choice to UIAction.doMenuButton on the stall screen.
	 */
	private void gotoStallEndMenu(UIHandler fatherUI){
		Vector labels =new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "结束摆摊",events, 11235);
		Tool.addChoiceMenu(labels, "销售记录", events, 11236);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, 998);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(
				str, events,
				Utilities.getMenuWidth(str) + 40, getUIActionInstance(),
				(short) 65, fatherUI);
	}
	/**
	 * 副本菜单担架
	 * @param ui
	 */
	public static void gotoTeamBossMenu(UIHandler ui){
		// Team boss instance menu with sub-type 98, handled by UIAction.doTeamBossEvent.
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "聊天室", events, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),
				events, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),
				events, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),
				events, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),
				events, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),
				events, 11204);
		
		Tool.addChoiceMenu(labels, "积分", events, 20002);
		Tool.addChoiceMenu(labels, "退出副本", events, 20003);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				events, -1);
		String[] str = Tool.getStringArrayByVector(labels);
		UIHandler.createChoiceMenu(str, events,
				Utilities.getMenuWidth(str) + 40, getUIActionInstance(),
				(short) 98, ui);
	}
	
	/**
	 * GameWorld.myPlayer must exist. A leader gets disband, kick and promote; anyone else only the
	 * leave entry. The menu uses sub-type 64, and the stored model goes to UIAction.doMenuButton.
	 */
	private static void gotoTeamMenu(Model model,UIHandler fatherUI) {
		if (model == null) {
			return;
		}
		boolean isLeader = GameWorld.myPlayer.isLeader();
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "详细", events, 11010);
		if (isLeader) {
			// 解散
			Tool.addChoiceMenu(labels, "解散", events, 11012);
			// 踢人
			Tool.addChoiceMenu(labels, "踢人", events,
					11014);
			// 提升
			Tool.addChoiceMenu(labels, "提升队长", events,
					11015);
		} else {
			// 离开队伍
			Tool.addChoiceMenu(labels, "离开队伍", events, 11013);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), events, 998);
		String str[] = Tool.getStringArrayByVector(labels);
		UIHandler ui = UIHandler.createChoiceMenu(str, events,
				Utilities.getMenuWidth(str) + 40, getUIActionInstance(),
				(short) 64, fatherUI);
		UIObject obj = UIObject.getUIObj(ui);
		obj.setModel(model);
	}
	/**
	 * Alliance list menu with sub-type 97, handled by UIAction.doWarUnionEvent; the parent must
	 * have a UIObject.
	 */
	public static void gotoUnionListMenu(UIHandler fatherUI,Country cou){
		if(fatherUI == null || cou == null ||  fatherUI.getUIObject() == null){
			return ;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(labels, "查看势力", events, 14223);
		Tool.addChoiceMenu(labels, "申请加入势力", events, 14224);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), events, -1,
				getUIActionInstance(), (short) 97, fatherUI);
	}
	/**
	 * Acts only on event 0 for message windows. The Vector on window 2 maps focusIndex to an
	 * Integer command, and a null element closes the window. The sub-type picks the handler: 18
	 * settings, 5 skill learning, 8/12/61/62 goods, 11 stall item, 108 photo comments. The window
	 * then closes, except after a successful skill learn, which refreshes it instead.
	 */
	private final void processAreaMessageWinLayer(UIHandler ui, int eventType) {
		if (ui != null && eventType == 0) {
			UIHandler fatherUI = ui.getParent();
			UIObject obj = ui.getUIObject();
			if (obj == null) {
				return;
			}
			GWindow gw = (GWindow) ui.getGWidgetByEventType(2);
			if(gw != null){
				int index = gw.focusIndex;
				Vector event = (Vector) gw.getObj();
				int commandEvent;
				// An index outside the Vector returns without closing, so the window stays open.
				if (Tool.isArrayIndexOutOfBounds(index, event)) {
					return;
				}
				Object obj2 = event.elementAt(index);
				if (obj2 == null) {
					ui.close();
					return;
				}
				commandEvent = (Integer) obj2;
				short exception = ui.getSubType();
				if (exception == 18) {
					
					if (fatherUI == null || obj == null)
						return;
					int uIndex = obj.intValue1;
					if (commandEvent > 0) 
					{
						int x = UIHandler.setSettingIndex(uIndex, commandEvent);
						fatherUI.getUIObject().intValue1=x;
						fatherUI.notifyLayerAction(119);
					}
				} else if (exception == 5) {
					// When Skill.doMenuButton reports success, the same window is rebuilt with
					// studied false to show the new level; returning here keeps it open.
					if (Skill.doMenuButton(ui, obj.getPlayer(), obj
							.getSkill(), commandEvent)) {
						gotoSkillShopMenu(ui, obj.getPlayer(),
                                obj.getSkill(), false);
						return;
					}
				}else if (exception == 12) {					
					ShopItem.doGoodMenuButton(fatherUI,obj.getItem(), commandEvent);
				}else if(exception == 11){
					UIAction.doItemMenuButton(fatherUI, commandEvent,obj.getItem());
				}else if (exception == 8) {
					ShopItem.doGoodMenuButton(fatherUI, obj.getItem(), commandEvent);
				}else if (exception == 62|| exception==61) {
					if(obj==null||fatherUI==null) return;
					ShopItem.doGoodMenuButton(fatherUI,obj.getItem(), commandEvent);
				} else if (exception == 108) {
					if(obj==null||fatherUI==null) return;
					Photo.doMenuButton(fatherUI, commandEvent, fatherUI.getUIObject().getPhoto(), obj.getModel());
				}
				ui.close();
			}
		}
	}

	private void processKeyCreateCardLayer(UIHandler ui, int eventType) {

	}

	/**
	 * Goods list screen. Event 1 tells the parent to refresh (50) and closes. Event 6 opens the
	 * filter hot menu in buy mode (sub-type 0) or the purchase-type picker in supply mode
	 * (sub-type 1). Event 16 runs the name search. The rest needs a focused row in window 15101.
	 */
	private void processKeyGoodListLayer(UIHandler ui, int eventType) {
		if(ui==null) return ;
		short exception=ui.getSubType();
		UIObject obj=(UIObject)ui.getObj();
		if(obj==null) return;
		if(eventType==1){
			
				UIHandler fatherUI=ui.getParent();
				if(fatherUI!=null)
					fatherUI.notifyLayerAction(50);
				ui.close();
				return;
			 
		}
		if(eventType==6) {
			
			if(exception==0) {
				processKeyGoodNewSearchLayer(ui);
			}else if(exception==1) {
				gotoGoodNewTypeMenu(ui, (byte) 107, null);
			} 
			
		}else if (eventType == 16) {
			UIAction.processGoodsSearchName(ui);
		}
		GWindow gw = ui.getGWindowByEventType(15101);
		if (gw != null && gw.focusWidget != null) {

			
			// 113 asks the UIObject for a page update, paging events are used up by
			// doUpAndDownPageAction, and only event 0 opens a menu for the focused item.
			if(eventType==113){
				obj.doRequestPageUpdate();
			}else if(!obj.doUpAndDownPageAction(eventType)){
				if(eventType == 0){
					Item item = (Item)gw.focusWidget.getObj();
					if(null != item) {
						if(exception==0) {
							Vector labels =new Vector();
							Vector events = new Vector();
							Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
							Tool.addChoiceMenu(labels,"购买",events, 11120);
							if(item.isPetType()){
								Tool.addChoiceMenu(labels, "详情", events, 11105);
							}
							 // Buy mode opens a sub-type 12 window listened to by this instance,
							 // so the purchase (11120) and pet detail (11105) choices come back
							 // through processAreaMessageWinLayer. The first window only measures
							 // the frame width.
							 UIHandler menu = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(labels),events, this,
									(byte) 12, ui);
							 String str = item.getItemInfo(menu.getFrameContainer().getW()-14);
							 UIHandler.deleteUI(menu);

							 UIHandler uii = UIHandler.createAreaMessageWin(str, Tool.getStringArrayByVector(labels),events, this,
										(byte) 12, ui);
							 obj =UIObject.getUIObj(uii);
							 obj.setItem(item);
							
						} else if (exception == 1) {
							// Supply mode shows the supply window, whose supply entry carries
							// 11124.
							gotoGoodSupplyMenu(ui, item, 11124);
						}
						
					}
				}
			}
			

		}
	
	}
	/**
	 * Events 2 and 3 reload the order list. Event 0 opens the order menu for the focused Item in
	 * window 6825, and nothing happens without a focused row.
	 */
	private void processKeyGoodMyLayer(UIHandler ui, int eventType) {
		
		if (ui == null) return;
		if (eventType == 2 || eventType == 3) {
			UIHandler.updateDataToGoodsPurchase(ui, false);
		} else {
			GWindow gw = ui.getGWindowByEventType(6825);
			 if (gw != null) {
					if (gw.focusWidget == null) return;
		    		Item obj = (Item) gw.focusWidget.getObj();
		    	 if (eventType == 0) {
						gotoGoodMyMenu(ui, obj);
						
					}
			 }
			
		}
		
          
	}
	/**
	 * Hot filter menu with sub-type 105. processObjectChoiceMenuAction sends 15003 to 15005 to the
	 * positioned pickers, with the chosen row as anchor, and 15006 to the name form.
	 */
	public static void processKeyGoodNewSearchLayer(UIHandler ui){
		Vector labels =new Vector();
		Vector events = new Vector();
		Vector hots = new Vector();
		Tool.addChoiceMenu(labels, "类型", events, 15005, hots, -1);
		Tool.addChoiceMenu(labels, "品质", events, 15003, hots, -1);
		Tool.addChoiceMenu(labels, "等级", events, 15004, hots, -1);
		Tool.addChoiceMenu(labels, "搜索", events, 15006, hots, -1);
		UIHandler.createHotChoiceMenu(Tool
				.getStringArrayByVector(labels), Tool
				.getIntArrayByVector(events), Tool
				.getIntArrayByVector(hots), 0,
				GameCanvas.SCREEN_HEIGHT, (byte) 105, ui,
				getUIActionInstance(),events);
	}
	
	/**
	 * Event 16 runs the name search. On event 0 the code of the focused row in window 15001 is
	 * passed to doKeyGoodSearchEvent, which opens the matching picker or runs the search.
	 */
	private void processKeyGoodSearchLayer(UIHandler ui, int eventType) {
		if (ui != null) {
			if(eventType==16) {
				UIAction.processGoodsSearchName(ui);
			}
			GWindow gw = ui.getGWindowByEventType(15001);
			if (gw != null) {
	
				int event = gw.focusWidget.getEventType();
				if (eventType == 0) {

					doKeyGoodSearchEvent(ui, event);
				}
			}
	
		}
	}

	/**
	 * Every action here needs window 15301 with a focused row, the back event 1 included. 19
	 * publishes an order for the focused item, 0 opens its order menu and 6 opens the
	 * purchase-type picker with sub-type 106. 2 and 3 page; 1 asks the parent to refresh (50) and
	 * closes.
	 */
	private void processKeyGoodTypeLayer(UIHandler ui, int eventType) {
		if(ui != null) {
			GWindow gw = ui.getGWindowByEventType(15301);
			if(gw != null && gw.focusWidget != null) {
				
				Item item = (Item)gw.focusWidget.getObj();
				if(eventType == 19) {
					ShopItem.doGoodPublishOrder(item,ui);
				}else if(eventType == 0) {
					gotoGoodOrderMenu(ui, item);
				}else if(eventType == 6) {
					gotoGoodNewTypeMenu(ui, (byte) 106, null);
				}else if(eventType == 2 || eventType == 3) {
					UIObject obj = ui.getUIObject();
					obj.doUpAndDownPageAction(eventType);
				}else if(eventType == 1){
					UIHandler fatherUI=ui.getParent();
					if(fatherUI!=null) {
						fatherUI.notifyLayerAction(50);
					}
					
					ui.close();
				}
				
				
			}
		}
		
	}

	/**
	 * Stall screen events. 1 and 14 close it after clearing bag item status 0 and 3 and the
	 * temporary lists; shopList is kept only while a shop runs. 50 and 150 refresh. Event 6 acts
	 * by sub-type: 1 and 4 end the stall or open it, 2 and 3 run their own item actions.
	 */
	private void processKeyStallLayer(UIHandler ui, int eventType) {
		if (ui == null) return;
		short subType = ui.getSubType();
		UIObject obj = ui.getUIObject();
		if(null == obj) {
			return ;
		}
		Player player = obj.getPlayer();
		if (player == null)
			return;
		if (eventType == 1 || eventType == 14) {
			PlayerBag.clearBagAllItemStatus(player,0);
			PlayerBag.clearBagAllItemStatus(player,3);
			if(!player.isShopMode()) {
				GameWorld.shopList = null;
			}
			GameWorld.tempList = null;
			GameWorld.tempEnChantList = null;
			ui.close();
		} else if (eventType == 50 || eventType == 150) {
			UIHandler.updateDataToKeyStallUI(ui, false);
		} else if (eventType == 6) {
			if (subType == 1) {
				if(player.isShopMode()){
					gotoStallEndMenu(ui);
				}else {
					UIAction.doMenuButton(ui, 11234);
					}
			} else if (subType == 2) {
				GameWorld.doItemIntegral_1(ui);
			} else if (subType == 3) {
				Enchant.doItemEnChant(ui,(byte) 1);
			} else if (subType == 4) {
				if(player.isShopMode()){
					gotoStallEndMenu(ui);
				}else {
				UIAction.doMenuButton(ui, 11234);
				}
			}
		}else if(eventType==0) {
			// Windows 41 and 34 are checked in that order and the first that can take keys
			// supplies the focused item. The item's pop-up menu title depends on the sub-type.
			GWindow gw1 = ui.getGWindowByEventType(41);
			GWindow gw2 = ui.getGWindowByEventType(34);
			GWidget wg = null;

			if (gw1.canCatchKey()) {
				wg = gw1.focusWidget;
			} else if (gw2.canCatchKey()) {
				wg = gw2.focusWidget;
			} 
			if (wg != null) {
				Item item = (Item) wg.getObj();
				
				if (item == null) {
					return;
				}
				if (subType == 1) {
					UIAction.createPlayerEquipPopMenu(ui, item, wg
							.getParentWindow().getEventType(), GameText.getText(117));
				} else if (subType == 2) {
					UIAction.createPlayerEquipPopMenu(ui, item, wg
							.getParentWindow().getEventType(), GameText.getText(159));
				} else if (subType == 3) {
					UIAction.createPlayerEquipPopMenu(ui, item, wg
							.getParentWindow().getEventType(),"附魔");
				} else if (subType == 4) {
					UIAction.createPlayerEquipPopMenu(ui, item, wg
							.getParentWindow().getEventType(),GameText.getText(117));
				}
				
				
			}
		}
		
	}

	/**
	 * Event 116 refreshes the team screen and closes it once the player is no longer in a team. 4
	 * and 5 refresh without that check. 0 opens the member menu for the Model on the focused row
	 * of window 15401.
	 */
	private void processKeyTeamLayer(UIHandler fatherUI, int eventType) {
		if (fatherUI == null)
			return;
		if (eventType == 116) {
			UIHandler.updateDataToKeyTeamUI(fatherUI, true);

			if (!GameWorld.myPlayer.isPlayerTeam()) {
				fatherUI.close();
			}

		} else if (eventType == 4 || eventType == 5) {
			UIHandler.updateDataToKeyTeamUI(fatherUI, false);
		} else if (eventType == 0) {
			GWindow gw = fatherUI.getGWindowByEventType(15401);
			if (gw != null && gw.focusWidget != null) {
				gotoTeamMenu((Model) gw.focusWidget.getObj(), fatherUI);
			}
		}
		
	}

	/**
	 * The second argument is the event code of the action. Types 15 and 40 are message windows, 16
	 * is the choice menu, and 150 to 155 and 67 are screens with their own handlers; other types
	 * are ignored.
	 */
	@Override
	public void processLayerAction(UIHandler ui, int subType) {
		switch (ui.getType()) {
		case 15:
		case 40:
			processAreaMessageWinLayer(ui, subType);
			break;
		case 16:
			processObjectChoiceMenuAction(ui, subType);
			break;
		case 154:
			processKeyTeamLayer(ui, subType);
			break;
		case 67:
			processKeyStallLayer(ui, subType);
			break;
		case 155:
			processKeyCreateCardLayer(ui, subType);
			break;
		case 150:
			processKeyGoodSearchLayer(ui, subType);
			break;

		case 151:
			processKeyGoodListLayer(ui, subType);
			break;
		case 152:
			processKeyGoodMyLayer(ui, subType);
			break;
		case 153:
			processKeyGoodTypeLayer(ui, subType);
			break;
		default:
			
			break;
		}
	}

	@Override
	public void processLayerClose(UIHandler ui) {
		ui.close();
	}

	/**
	 * The focused GLabel's text decides closing: a null label or GameText text 4 closes the menu
	 * whatever its code. IntEvent is the Vector element at focusIndex, and a null element closes
	 * the menu.
	 */
	public void processObjectChoiceMenuAction(UIHandler ui, int commandAction) {
		Country cou = null;
		UIHandler fatherUi = ui.getParent();
		UIObject obj = ui.getUIObject();
		GWindow gw = ui.getGWindowByEventType(2);
		if (gw != null) {
			GWidget gd = gw.focusWidget;
			if (gd != null) {
				String str = ((GLabel) gd).getText();

				if (str != null && !str.equals(GameText.getText(4))) {
					Vector event = (Vector) gw.getObj();
					Object IntEvent = null;

					if (event != null && event.size() >= 0) {
						int index = gw.focusIndex;
						if (!Tool.isArrayIndexOutOfBounds(index, event)) {
							IntEvent = event.elementAt(index);
						}
						if (IntEvent == null) {
							ui.close();
							return;
						}
					}
					short exception = ui.getSubType();

					// Sub-type 1 is the root key menu: action 0 or 3 opens the focused entry's
					// submenu beside the root, and action 2 closes it.
					if (exception == 1) {
						if (commandAction == 0 || commandAction == 3) {
							doHotKeyMainMenu(gd.getEventType(), ui.getFrameContainer().getW(), gd.getAbsY());
						} else if (commandAction == 2) {
							ui.close();
						}
						return;
					}
					// Hot menu sub-types (122, 99, 110, 109, 101, 105) read the focused widget's
					// code instead of IntEvent. Action 2 closes them. Cases that return keep the
					// menu open for the filter that replaces it. Cases that only break fall into
					// the action 0 block; no branch there matches, so the menu closes at the end.
					if (exception == 122) {
						if(fatherUi==null) return;
						if (commandAction == 2) {
							ui.close();
							return ;
						}
						switch (gd.getEventType()) {
						case PLAYER_RAIDERS_JOB:
							PlayerRaiders.doPlayerraidersSelectJob(fatherUi, fatherUi.getUIObject().getPlayerraiders(), gd);
							return;
						case PLAYER_RAIDERS_DEFAULT:
							PlayerRaiders.doPlayerraidersKeyMenu(fatherUi, fatherUi.getUIObject().getPlayerraiders(), gd);
							return;
						default:
							break;
						}
					} else if (exception == 99) {
						if(fatherUi==null) return;
						if (commandAction == 2) {
							ui.close();
							return ;
						}
						switch (gd.getEventType()) {
						case RANK_CHOICE_RANKTYPE:
							InfoData.doRankSelectType(fatherUi, fatherUi.getUIObject().getInfoData(), gd);
							return;
						case RANK_CHOICE_RANKSUBTYPE:
							InfoData.doRankSelectSubType(fatherUi, fatherUi.getUIObject().getInfoData(), gd);
							return;
						case RANK_CHOICE_RANKMY:
							UIAction.doRankEvent(fatherUi, 20206);
							break;
						default:
							break;
						}
					}else if(exception==110){
						if(fatherUi==null) {
							return;
						}
						if(commandAction==2){
							ui.close();
							return;
						}
						int eventType = gd.getEventType();
						UIAction.doLotteryDraw(fatherUi,eventType);
					
					} else if (exception == 109) {
						if(fatherUi==null) return;
						if (commandAction == 2) {
							ui.close();
							return ;
						}
						switch (gd.getEventType()) {
						case ACTOR_MASTER_CHOICE_ACCEPT:
							ListPlayer.doMasterListAcceptInfo(fatherUi);
							break;
						case ACTOR_MASTER_CHOICE_JOB:
							ListPlayer.doMasterSelectJob(fatherUi, fatherUi.getUIObject().getListPlayer(), gd);
							return;
						case ACTOR_MASTER_CHOICE_STATUS:
							ListPlayer.doMasterSelectStatus(fatherUi, fatherUi.getUIObject().getListPlayer(), gd);
							return;
						default:
							break;
						}
					} else if (exception == 101) {
						if(fatherUi==null) return;
						if (commandAction == 2) {
							ui.close();
							return ;
						}
						switch (gd.getEventType()) {
						case ACTOR_BUY_CHOICE_JOB:
							ListPlayer.doActorSelectJob(fatherUi, fatherUi.getUIObject().getListPlayer(), gd);
							return;
						case ACTOR_BUY_CHOICE_SEX:
							ListPlayer.doActorSelectSex(fatherUi, fatherUi.getUIObject().getListPlayer(), gd);
							return;
						case ACTOR_BUY_CHOICE_TYPE:
							ListPlayer.doActorSelectSort(fatherUi, fatherUi.getUIObject().getListPlayer(), gd);
							return;
						case ACTOR_BUY_CHOICE_NAME:
							UIAction.doActorBuyEvent(fatherUi, 20413);
							break;
						default:
							break;
						}

					}else if(exception==105) {
						if(fatherUi==null) return;
						if (commandAction == 2) {
							ui.close();
							return ;
						}
						switch(gd.getEventType()) {
						case 15003:
							gotoGoodNewSelectGrade(fatherUi, gd);
							return;
						case 15004:
							gotoGoodNewSelectLevel(fatherUi, gd);
							return;
						case 15005:
							gotoGoodNewSelectType(fatherUi, gd);
							return;
						case 15006:
							gotoGoodSelectName(fatherUi);
							break;
						default:
							break;
						}
						
					}
					// Confirm action: each sub-type checks the type of IntEvent and needed objects
					// and returns silently when they are missing. Sub-type 56 expects a Byte.
					// Sub-type 55 returns without closing. Every other branch that does not return
					// ends in the final close.
					if (commandAction == 0) {
						if (exception == 100) {
							if (!(IntEvent instanceof Integer) || obj == null || obj.getListPlayer() == null || fatherUi == null)
								return;
							ListPlayer.doActorSellMyMenuAction(fatherUi, obj.getListPlayer(), (Integer) (IntEvent));
						} else if (exception == 102) {
							if(fatherUi==null) return;
							UIAction.doSeeAchieveEvent(fatherUi, gd.getEventType());
						} else if (exception == 97) {
							if (!(IntEvent instanceof Integer))
								return;
							UIAction.doWarUnionEvent(fatherUi, (Integer) (IntEvent));
						} else if (exception == 94 || exception == 95 || exception == 96) {
							if (!(IntEvent instanceof Integer))
								return;
							UIAction.doWarArmyEvent(fatherUi, (Integer) (IntEvent));
						} else if (exception == 91) {
							if (!(IntEvent instanceof Integer))
								return;
							UIAction.doCountryWarEvent(fatherUi, (Integer) (IntEvent));
						} else if (exception == 92) {
							if (!(IntEvent instanceof Integer))
								return;
							UIAction.doCountryWarArmyListEvent(fatherUi, (Integer) (IntEvent));
						} else if (exception == 93) {
							if (!(IntEvent instanceof Integer))
								return;
							UIAction.doCountryWarCommandEvent(fatherUi, (Integer) (IntEvent));
						} else if (exception == 90) {
							if (!(IntEvent instanceof Integer) || obj == null)
								return;
							UIAction.doPhotoAlbumsListEvent(fatherUi,(Integer) IntEvent,obj.getModel());
						} else if (exception == 89) {
							if (!(IntEvent instanceof Integer))
								return;
							doKeyCreateCardEvent((Integer)IntEvent, fatherUi);
						} else if (exception == 87) {
							if (!(IntEvent instanceof Integer))
								return;
							ui.close();
							UIAction.doMenuButton(((Integer) IntEvent).intValue());
						} else if (exception == 86) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doCountryAssignMemberEvent((Integer) (IntEvent), fatherUi);
						} else if (exception == 85) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doCountryMissionEvent((Integer) (IntEvent), fatherUi);
						} else if (exception == 80
								|| exception == 81
								|| exception == 82
								|| exception == 83
								|| exception == 84) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							// Only sub-type 82 (the stored ListPlayer) and 83 (the UIObject's
							// object) pass a selected object; 80, 81 and 84 pass null.
							Object celectObj = null;
							if (exception == 82) {
								if (obj != null) {
									celectObj = obj.getListPlayer();
								}
							} else if (exception == 83) {
								if (obj != null) {
									celectObj = obj.object;
								}
							}
							UIAction.doCountryInfoEvent((Integer) (IntEvent), fatherUi, celectObj);
						} else if (exception == 68
								|| exception == 69
								|| exception == 70) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							if (obj != null) {
								cou = obj.getCountry();
							}
							UIAction.doCountryStatusEvent((Integer) (IntEvent), fatherUi, cou);
						} else if (exception == 67) {
							if (!(IntEvent instanceof Integer) || fatherUi == null || obj == null)
								return;
							int command = (Integer) IntEvent;
							// Codes come from gotoPlayerListMenu: 7 changes to stage 5, 4 deletes
							// or restores the stored ListPlayer, and 902/903 page the parent list.
							if (command == 7) {
								GameWorld.changeStage(5);
							} else if (command == 4) {
								UIAction.doPlayerListDelete(fatherUi, obj.getListPlayer());
							} else if (command == 902 || command == 903) {
								UIAction.processPlayerChangePageAction(fatherUi, command);
							}
						} else if (exception == 66) {
							if (!(IntEvent instanceof Integer) || obj == null || fatherUi == null)
								return;
							City.doCityMenuButton((Integer) IntEvent, obj.getCity(), fatherUi);
						} else if (exception == 65) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doMenuButton(fatherUi, ((Integer) IntEvent).intValue());
						} else if (exception == 64) {
							if (!(IntEvent instanceof Integer) || obj == null || fatherUi == null)
								return;
							UIAction.doMenuButton(fatherUi, ((Integer) IntEvent).intValue(), obj.getModel());
						} else if (exception == 63) {
							if (!(IntEvent instanceof Integer) || obj == null)
								return;
							ShopItem.doGoodMenuButton(fatherUi, obj.getItem(), (Integer) IntEvent);
						} else if (exception == 62) {
							if (!(IntEvent instanceof Integer) || obj == null || fatherUi == null)
								return;
							ShopItem.doGoodMenuButton(fatherUi, obj.getItem(), (Integer) IntEvent);
						} else if (exception == 61) {
							if (!(IntEvent instanceof Integer))
								return;
							UIHandler.createKeyGoodListUI((byte) 1, (Integer) IntEvent, null, null);
						} else if (exception == 107) {
							if (!(IntEvent instanceof Integer) && fatherUi != null)
								return;
							UIHandler.updateDataToKeyNewGoodListUI((byte) 1, (Integer) IntEvent, null, fatherUi);
						} else if (exception == 60) {
							if (!(IntEvent instanceof Integer))
								return;
							UIHandler.createKeyGoodTypeUI(60,
									(Vector) ShopItem.doGoodsPurchaseTypeListMsg((Integer) IntEvent)[0], false);
						} else if (exception == 106) {
							if (!(IntEvent instanceof Integer) && fatherUi != null)
								return;
							UIHandler.updateDataToGoodNewTypeUI(fatherUi, 60,
									(Vector) ShopItem.doGoodsPurchaseTypeListMsg((Integer) IntEvent)[0]);
						} else if (exception == 59) {
							if (!(IntEvent instanceof Integer) || fatherUi == null || obj == null)
								return;
							Achieve.doEventAchieveList((Integer) IntEvent, obj.getAchieve(), fatherUi);
						} else if (exception == 58) {
							if (!(IntEvent instanceof Integer) || obj == null || obj.getEscort() == null)
								return;
							Escort.doEventEscortRobList((Integer) IntEvent, obj.getEscort());
						} else if (exception == 57) {
							if (!(IntEvent instanceof Integer) || obj == null || obj.getEscort() == null)
								return;
							Escort.doEventEscort((Integer) IntEvent, obj.getEscort(), -1);
						} else if (exception == 55) {
							if (IntEvent instanceof Integer) {
								doGoodMainMenu((Integer) IntEvent);
							}
							return;
						} else if (exception == 52 || exception == 88) {
							if (!(IntEvent instanceof Integer) || obj == null)
								return;
							Photo photo = obj.getPhoto();
							int command = (Integer) IntEvent;
							// 11029 removes the photo stored on this menu; every other command
							// acts on the photo of the parent UI.
							Photo.doMenuButton(fatherUi, command,
									command != 11029 ? fatherUi.getUIObject().getPhoto() : photo,
									obj.getModel());
						} else if (exception == 51 || exception == 120) {
							if (!(IntEvent instanceof Integer) || obj == null || fatherUi == null)
								return;
							UIAction.doMerPetMenuButton(obj.getModel(), fatherUi, (Integer) IntEvent);
						} else if (exception == 121) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.processPetCompostieDataLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 53) {
							if (fatherUi == null || obj == null || !(IntEvent instanceof Integer))
								return;
							int command = (Integer) IntEvent;
							int uIndex = obj.intValue1;
							// Same settings update as message window sub-type 18: a positive
							// command becomes the new setting value on the parent, which is then
							// notified with 119.
							if (command > 0) {
								int x = UIHandler.setSettingIndex(uIndex, command);
								fatherUi.getUIObject().intValue1 = x;
								fatherUi.notifyLayerAction(119);
							}
						} else if (exception == 54) {
							if (fatherUi == null || obj == null || !(IntEvent instanceof Integer))
								return;
							Mail.doMenuButton(fatherUi, obj.getMail(), obj.getItem(), ((Integer) IntEvent).intValue());
						} else if (exception == 111) {
							if (fatherUi == null || obj == null || !(IntEvent instanceof Integer))
								return;
							Mail.doMenuButton(fatherUi, obj.getMail(), null, ((Integer) IntEvent).intValue());
						} else if (exception == 115) {
							if (fatherUi == null || !(IntEvent instanceof Integer))
								return;
							UIAction.doMailListLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 56) {
							if (!(IntEvent instanceof Byte) || fatherUi == null)
								return;
							// The Byte from gotoGoodSelectType is stored on widget 15005 before
							// the search screen is refreshed, so the refresh sees the new type.
							fatherUi.getGWidgetByEventType(15005).setObj(IntEvent);
							UIHandler.updateDataToKeyGoodSearchUI(fatherUi);
						} else if (exception == 98) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doTeamBossEvent(fatherUi, (Integer) IntEvent);
						} else if (exception == 119) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doCountryBossEvent(fatherUi, (Integer) IntEvent);
						} else if (exception == 116 || exception == 117) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doSkyArenaEvent(fatherUi, (Integer) IntEvent);
						} else if (exception == 103) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doArenaEvent(fatherUi, (Integer) IntEvent);
						} else if (exception == 113 || exception == 114) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.doArenaEvent(fatherUi, (Integer) IntEvent);
						} else if (exception == 104) {
							if (fatherUi == null)
								return;
							Photo.doChangePhotoAlbumList(fatherUi, gd.getEventType());
						} else if (exception == 112) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.processPayDescribeLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 118) {
							if (!(IntEvent instanceof Integer) || fatherUi == null)
								return;
							UIAction.processOpenVipLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 123) {
							if (fatherUi == null)
								return;
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processFurnaceLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 124) {
							if (fatherUi == null)
								return;
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processFurnaceItemListLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 125) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processChatUpLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 126) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processOnLineReWardLayer(fatherUi, (Integer) IntEvent);
						} else if (exception == 127) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processPetGuideLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 128) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processMountGuideLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 129) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processPetEvolveLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 130) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processAutoSellLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 131) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processChangeActivityLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 132) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processEnchantLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 133) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processNewArenaLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 134) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processNewArenaRankLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 135) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processNewArenaRewardLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 136) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processIdentifyLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						} else if (exception == 137) {
							if (fatherUi == null) {
								ui.close();
								return;
							}
							if (commandAction == 2) {
								ui.close();
								return;
							}
							UIAction.processCostRewardLayer(fatherUi, (Integer) IntEvent);
							ui.close();
						}
						// Closes the menu after any confirm branch that did not return.
						ui.close();
					}
				} else {
					ui.close();
				}
			}
		}
	}
}
