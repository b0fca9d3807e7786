/*
 * UIAction is the one listener behind most of the game's screens. processLayerAction picks a
 * handler by the screen's type; the handler reads the action code (OK, BACK, soft keys, paging and
 * refresh codes) and the event type of the widget acted on, then calls the game's static request
 * methods or opens a KeyUIAction menu. Choice menus and message windows come back through
 * processMenuLayer, which lets the player, item and country helpers claim their subtypes before
 * the rest go to doMenuButton. The small helpers getActionEvent, isActionIn and getFocusObj read
 * the acted widget and the focused row of a list window for all handlers. Many steps block in
 * MsgHandler.waitForRequest or GameForm.waitForGameForm, so local state and redraws come only
 * after the reply.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.Advertisement;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.AutoSellItem;
import com.hz.core.Boss;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.City;
import com.hz.core.ColorBox;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Craftsman;
import com.hz.core.CreatPlayer;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.MountGuide;
import com.hz.core.MountRaiders;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.NewEscort;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.OpenVip;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.PetSeal;
import com.hz.core.Photo;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerCard;
import com.hz.core.GuessGame;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.QQPayInfo;
import com.hz.core.Raiders;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.UseByOneKey;
import com.hz.core.Vitality;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.core.WaterPipeGame;
import com.hz.core.WoAdd;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameStore;
import com.hz.main.GameText2;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.main.WorldMap;
import com.hz.net.Message;
import java.util.Vector;

/**
 * The listener of most of the game's screens, and the static handlers of their buttons and menus.
 */
public class UIAction implements UIListener {
	/**
	 * Created on the first call of getUIActionInstance and then reused. The class keeps no
	 * instance fields, so this one object can serve every screen that sets it as listener.
	 */
	private static UIAction instance = null;

	/**
	 * Private, so getUIActionInstance is the only way to get the listener.
	 */
	private UIAction() {
	}

	public static UIAction getUIActionInstance() {
		// Lazy creation: the first caller builds the object and every later call gets the same
		// one.
		if (instance == null) {
			instance = new UIAction();
		}
		return instance;
	}

	@Override
	public void processLayerAction(UIHandler ui, int subType) {
		// Several screen types share one handler. For example, 13, 15, 16 and 40 all go to
		// processMenuLayer, and nine list types go to processListLayer. A type that is not listed
		// here is ignored, so a new screen does nothing until it gets a case.
		switch (ui.getType()) {
		case 7: processAlertLayer(ui, subType); break;
		case 13: case 15: case 16: case 40: processMenuLayer(ui, subType); break;
		case 14: processConfirmLayer(ui, subType); break;
		case 87: processSystemSetLayer(ui, subType); break;
		case 88: processSettingLayer(ui, subType); break;
		case 107: processTouristLayer(ui, subType); break;
		case 211: case 212: processWorldMenuLayer(ui, subType); break;
		case 213: case 217: processLoginMenuLayer(ui, subType); break;
		case 214: processServerListLayer(ui, subType); break;
		case 216: processPlayerListLayer(ui, subType); break;
		case 300: processCreatePlayerLayer(ui, subType); break;
		case 104: processPlayerEventLayer(ui, subType); break;
		case 122: processAdvertisementLayer(ui, subType); break;
		// These are the nine list screens without a part of their own. processListLayer tells them
		// apart with ui.getType().
		case 60: case 63: case 73: case 83: case 84: case 86: case 94: case 208: case 223: processListLayer(ui, subType); break;
		case 81: processActivityListLayer(ui, subType); break;
		case 82: processMonsterListLayer(ui, subType); break;
		// The form is null here. The chat form calls processBagOperateLayer itself with its form,
		// so a closed picker can hand control back to it.
		case 96: processBagOperateLayer(ui, subType, null); break;
		case 128: processFurnaceScreen(ui, subType); break;
		case 129: processFurnaceItemListScreen(ui, subType); break;
		case 166: processAutoSellScreen(ui, subType); break;
		case 168: processEnchantScreen(ui, subType); break;
		case 171: processColorBoxScreen(ui, subType); break;
		case 174: processIdentifyScreen(ui, subType); break;
		case 203: processActorSellListScreen(ui, subType); break;
		case 204: processActorBuyListScreen(ui, subType); break;
		case 2: processPlayerEquipLayer(ui, subType); break;
		case 35: processWorldItemListLayer(ui, subType); break;
		case 42: processShopItemLayer(ui, subType); break;
		case 36: processSkillShopLayer(ui, subType); break;
		case 95: processStorageLayer(ui, subType); break;
		case 201: processSpecialShopLayer(ui, subType); break;
		case 68: case 207: processGoodsLayer(ui, subType); break;
		// When the screen is opened normally there is no form. The chat form calls
		// processPlayerMissionListLayer with itself, so that a picked mission goes into the
		// message.
		case 37: processPlayerMissionListLayer(ui, subType, null); break;
		case 43: processMailLayer(ui, subType); break;
		case 44: processMailListLayer(ui, subType); break;
		case 46: processMissionLayer(ui, subType); break;
		case 54: processMailSendLayer(ui, subType); break;
		case 55: processMailReceLayer(ui, subType); break;
		case 61: processMercenaryListLayer(ui, subType); break;
		case 64: processChatMsgLayer(ui, subType); break;
		case 66: processChatChannelLayer(ui, subType); break;
		case 91: processAchieveManageLayer(ui, subType); break;
		case 92: processAchieveListLayer(ui, subType); break;
		case 114: processServiceMailReceLayer(ui, subType); break;
		case 119: processCopyAction(ui, subType); break;
		case 121: processPetCompositeDataAction(ui, subType); break;
		case 123: case 124: case 125: case 126: processRaidersAction(ui, subType); break;
		case 160: processLoginLotteryDrawLayer(ui, subType); break;
		case 161: processChatUpAction(ui, subType); break;
		case 163: case 164: case 165: processGuideAction(ui, subType); break;
		case 202: processRankListLayer(ui, subType); break;
		case 206: processSeeAchieveLayer(ui, subType); break;
		case 209: processLotteryDrawLayer(ui, subType); break;
		case 74: processCountryInfoAction(ui, subType); break;
		case 76: processCountryMemberMissionAction(ui, subType); break;
		case 79: processCountryStatusAction(ui, subType); break;
		case 97: processCountryMissionAction(ui, subType); break;
		case 98: processCountryAssignMemberAction(ui, subType); break;
		case 103: processCountryDonateAction(ui, subType); break;
		case 136: processCountryArmyAction(ui, subType); break;
		case 130: processCountryWarAction(ui, subType); break;
		case 131: processCountryWarArmyListAction(ui, subType); break;
		case 132: processCountryWarOpeBuildAction(ui, subType); break;
		case 135: processCountryWarCommandAction(ui, subType); break;
		case 143: processCountryWarStatusAction(ui, subType); break;
		case 140: processWarTopAction(ui, subType); break;
		case 141: processWarUnionAction(ui, subType); break;
		case 200: processTeamBossAction(ui, subType); break;
		case 120: processCountryBossAction(ui, subType); break;
		case 205: processArenaAction(ui, subType); break;
		case 117: processSkyArenaAction(ui, subType); break;
		case 173: processNewArenaAction(ui, subType); break;
		case 175: processNewArenaRankAction(ui, subType); break;
		case 176: processNewArenaRewardAction(ui, subType); break;
		case 89: case 112: processEscortRobListAction(ui, subType); break;
		case 90: case 111: processEscortAction(ui, subType); break;
		case 93: processEscortTeamAction(ui, subType); break;
		case 162: processOnLineRewardAction(ui, subType); break;
		case 184: processCostRewardAction(ui, subType); break;
		case 167: processChangeActivityAction(ui, subType); break;
		case 118: processOpenVipAction(ui, subType); break;
		case 116: processPayDescribeAction(ui, subType); break;
		case 115: processPayAchieveAction(ui, subType); break;
		case 102: processPayInfoListAction(ui, subType); break;
		case 187: processQQPayInfoAction(ui, subType); break;
		case 183: processGuessGameAction(ui, subType); break;
		case 185: processWaterPipeGameAction(ui, subType); break;
		default:
			break;
		}
	}

	@Override
	public void processLayerClose(UIHandler ui) {
		// The two redirect checks run in order and stop at the first that takes the screen. The
		// server list goes back to the title stage, and the boss and escort screens open their
		// menus. Only when neither takes it is the screen closed.
		if (!processLayerCloseToTitle(ui) && !processLayerCloseToMenu(ui)) {
			ui.close();
		}
	}

	// ===================== way in, main menu, system, shared windows =====================

	/** Set while a voice message is being recorded; the chat button is hidden meanwhile. */
	public static boolean isRecoeding = false;

	/** The value behind the focused entry of a choice menu or message window (window 2). */
	private static Object getMenuEntryValue(UIHandler ui) {
		// Event type 2 is the list window of choice menus and message windows. If nothing is
		// focused, the result is null.
		GWindow gw = ui.getGWindowByEventType(2);
		if (gw == null || gw.focusWidget == null) {
			return null;
		}
		Object o = gw.getObj();
		// If the window's object is a Vector, the value is the element at the focused row, with
		// the index bounds-checked first. For example, [11203, 11204] with focusIndex 1 gives
		// 11204. If the object is not a Vector, every row shares that same object.
		if (o instanceof Vector) {
			return Tool.isArrayIndexOutOfBounds(gw.focusIndex, (Vector) o) ? null : ((Vector) o).elementAt(gw.focusIndex);
		}
		return o;
	}

	private static boolean isMenuEvent(int eventType) {
		// Menu values are 11200 to 11519 inclusive, plus 13000, 184 and the VIP activation value.
		// For example, 11300 passes and 11520 does not. Only these values reach doMenuButton from
		// the login, world and system screens.
		return (eventType >= 11200 && eventType <= 11519) || eventType == 13000 || eventType == 184
				|| eventType == UIDefine.EVENT_ALL_MENU_VIP_ACTIVATE;
	}

	/**
	 * Title and login menus (213, 217): account, save, enter the last line or pick a line, and
	 * the menu entries, which go to doMenuButton.
	 */
	private static void processLoginMenuLayer(UIHandler ui, int action) {
		// BACK on the title menu leaves the game instead of closing the screen.
		if (action == UIListener.ACTION_BACK) {
			GameWorld.doQuitGame();
		} else if (action == UIListener.ACTION_FORM_LOGIN) {
			UIHandler.updateDataToLoginUI(ui);
		} else if (action == UIListener.ACTION_FORM_REGISTER) {
			// The byte selects the server path. This method uses 1 for register, 2 to enter the
			// game and 0 to choose a server.
			GameWorld.doLoginServer((byte) 1);
		} else if (action == UIListener.ACTION_OK) {
			int eventType = getActionEvent(ui);
			switch (eventType) {
			case UIHandler.EVENT_LOGIN_NAME:
			case UIHandler.EVENT_LOGIN_PWD:
				// The name row and the password row open the same login form, prefilled with the
				// values typed last and bound to this screen so it can be refreshed.
				GameForm.createLoginForm(GameWorld.tempUsername, GameWorld.tempPassword).setUI(ui);
				break;
			case UIHandler.EVENT_LOGIN_SAVE:
				// The save flag is only toggled here, and the screen is redrawn so its box shows
				// the new state.
				GameWorld.isSave = !GameWorld.isSave;
				UIHandler.updateDataToLoginUI(ui);
				break;
			case UIHandler.EVENT_LOGIN_ENTERGAME:
				GameWorld.doLoginServer((byte) 2);
				break;
			case UIHandler.EVENT_LOGIN_SERVERNAME:
			case UIHandler.EVENT_LOGIN_CHANGESERVER:
				GameWorld.doLoginServer((byte) 0);
				break;
			default:
				// Other widgets go to doMenuButton only if they carry a menu value, so decorative
				// widgets do nothing.
				if (isMenuEvent(eventType)) {
					doMenuButton(ui, eventType);
				}
				break;
			}
		}
	}

	/** Area and line list (214): an area opens its lines, the last line is entered at once. */
	private static void processServerListLayer(UIHandler ui, int action) {
		if (action == UIListener.ACTION_BACK) {
			// BACK from the area list goes to the main menu stage.
			GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
		} else if (action == UIListener.ACTION_OK) {
			GWidget w = ui.getActionGWidget();
			int eventType = getActionEvent(ui);
			// Both area widgets hold a ServerInfo area as their object.
			if (eventType == 21414 || eventType == 21415) {
				ServerInfo area = (ServerInfo) w.getObj();
				if (area != null) {
					// An area with one line joins that line at once (elementAt(0)) and shows the
					// character list. Otherwise the line menu opens. A ServerInfo picked from a
					// choice menu of subtype 49 is joined the same way in processMenuLayer.
					if (area.isSingleLineArea()) {
						doPlayerListMsg(ui, (ServerInfo) area.getLineList().elementAt(0), true);
					} else {
						area.doSelectLineMenu();
					}
				}
			} else if (eventType == UIHandler.EVENT_SERVER_LAST_LOGIN || eventType == UIHandler.EVENT_SERVER_INTER) {
				// The alert appears when there is no last line, and also when any request of the
				// join fails. doPlayerListMsg returns false in both cases.
				if (!doPlayerListMsg(ui, ServerInfo.getLastServerInfo(), true)) {
					UIHandler.alertMessage("请选择服务器!");
				}
			}
		}
	}

	/**
	 * Joins a line: tells the login server, connects to the line's game server, signs in there and
	 * reads the character list. With showList the character list stage follows.
	 */
	public static boolean doPlayerListMsg(UIHandler ui, ServerInfo line, boolean showList) {
		// A null line returns false without an alert. Each step blocks until the reply comes, and
		// the first failure stops the chain. The order matters: login server, then connection,
		// then the first game-server message, then the character list.
		if (line == null || !MsgHandler.waitForRequest(MsgHandler.createGameLineMsg(line.id))) {
			return false;
		}
		// Of all the failures, only a failed connection shows its own alert here.
		if (!MsgHandler.openConnect(line.httpUrl, line.sockUrl)) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return false;
		}
		// Short-circuit: the character list is not asked for if the first game-server message
		// fails.
		if (!MsgHandler.waitForRequest(MsgHandler.createFirstGameServerMsg())
				|| !MsgHandler.waitForRequest(MsgHandler.createPLayerListMsg())) {
			return false;
		}
		// The line is recorded and the system store saved only after the character list has been
		// read. A line that fails partway is never kept as the last one.
		ServerInfo.setLastLogin(line);
		GameStore.saveSystem();
		// If showList is false, the caller stays on its current stage after a successful join.
		if (showList) {
			GameWorld.changeStage(GameCanvas.STAGE_CHAR_LIST);
		}
		return true;
	}

	/** Back to the character list from the game: the list is read again on the same line. */
	public static void doPlayerListUIMsg() {
		// The stage changes only after a successful reply, so a failed reload leaves the player
		// where they were.
		if (MsgHandler.waitForRequest(MsgHandler.createPLayerListMsg())) {
			GameWorld.changeStage(GameCanvas.STAGE_CHAR_LIST);
		}
	}

	/** Character list (216): turn, enter, create on an empty slot, delete or restore, menu. */
	private static void processPlayerListLayer(UIHandler ui, int action) {
		GWindow list = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_LIST_WINDOW);
		// Without the list window nothing can be resolved, so every action is ignored.
		if (list == null) {
			return;
		}
		int index = list.focusIndex;
		// A null player means the focused slot is empty. Several branches below open character
		// creation in that case.
		ListPlayer player = GameCanvas.getCharListPlayer(index);
		if (action == UIListener.ACTION_BACK) {
			GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
		} else if (action == UIListener.ACTION_KEY_LEFT || action == UIListener.ACTION_KEY_RIGHT) {
			// The focus has already moved with the key. This step places the slots and shows the
			// newly focused character's details.
			UIHandler.changePlayerListPosition(ui, index);
			UIHandler.updatePlayerListInfo(ui, player);
		} else if (action == UIListener.ACTION_OK) {
			GWidget w = ui.getActionGWidget();
			int eventType = getActionEvent(ui);
			// A tap on a slot focuses it. An empty slot also opens character creation at once.
			if (w != null && w.getParentWindow() == list) {
				UIHandler.changePlayerListPosition(ui, index);
				UIHandler.updatePlayerListInfo(ui, player);
				if (player == null) {
					doPlayerListCreate(index);
				}
			} else if (eventType == UIHandler.EVENT_PLAYER_LIST_ENTER) {
				// The enter button creates a character on an empty slot instead of entering.
				if (player == null) {
					doPlayerListCreate(index);
				} else {
					doPlayerListEnterGame(player);
				}
			} else if (eventType == UIHandler.EVENT_PLAYER_LIST_DEL) {
				doPlayerListDelete(ui, player);
			} else if (eventType == UIHandler.EVENT_PLAYER_LIST_BACK) {
				GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
			} else if (eventType == UIHandler.EVENT_PLAYER_LIST_ARROWS || eventType == UIHandler.EVENT_PLAYER_LIST_MENU_WINDOW) {
				// Both the arrow widget and the menu window open the character menu for the
				// focused slot.
				KeyUIAction.gotoPlayerListMenu(ui, player);
			}
		}
	}

	/** Opens character creation for the given slot of the current page. */
	public static void doPlayerListCreate(int slot) {
		// The slot is kept in GameCanvas.gAction. After creation, processCreatePlayerLayer reads
		// the new character back from that same slot.
		GameCanvas.gAction = slot;
		UIHandler ui = UIHandler.createUIFromXML(UIDefine.TYPE_NEW_CREATE_PLAYER);
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);
		// The screen is filled only after it is shown and registered, with a random starting look.
		CreatPlayer.updateDataToCreatePlayerUI(ui, ListPlayer.getRandomCreatePlayer());
	}

	/** Character creation (300): look, model, then name and create; the new character enters. */
	private static void processCreatePlayerLayer(UIHandler ui, int action) {
		// The ListPlayer being built is the object of the frame container.
		ListPlayer player = (ListPlayer) ui.getFrameContainer().getObj();
		GWidget w = ui.getActionGWidget();
		// Only OK with both a character and an acted widget does anything. Other actions, BACK
		// included, are ignored here.
		if (action != UIListener.ACTION_OK || player == null || w == null) {
			return;
		}
		GWindow looks = ui.getGWindowByEventType(UIDefine.EVENT_NEWCREATPLAYER_EAST);
		int eventType = w.getEventType();
		// A tap in the looks window applies that look, passing the window's focused index.
		if (looks != null && w.getParentWindow() == looks) {
			CreatPlayer.doCreatePlayerAction(ui, player, UIDefine.EVENT_NEWCREATPLAYER_EAST, looks.focusIndex);
		} else if (eventType == UIDefine.EVENT_NEWCREATPLAYER_LEFT || eventType == UIDefine.EVENT_NEWCREATPLAYER_RIGHT) {
			// The left and right arrows step through models. The looks index is passed along, or 0
			// if the screen has no looks window.
			CreatPlayer.doCreatePlayerAction(ui, player, eventType, looks != null ? looks.focusIndex : 0);
		} else if (eventType == UIHandler.EVENT_CREATE_PLAYER_BUTTON) {
			// The name form is prefilled with the current name, or "" if there is none. A null
			// reply means the form was cancelled and nothing changes.
			Message msg = GameForm.waitForGameForm(GameForm.createPlayerNameForm(Tool.isNullText(player.getName()) ? "" : player.getName()));
			if (msg == null) {
				return;
			}
			player.setName(msg.getString());
			// After the add succeeds, the screen closes and the character in slot gAction enters
			// the game. If that slot is still empty, doPlayerListEnterGame does nothing.
			if (MsgHandler.waitForRequest(MsgHandler.createAddPlayerMsg(player))) {
				ui.close();
				doPlayerListEnterGame(GameCanvas.getCharListPlayer(GameCanvas.gAction));
			}
		}
	}

	/** Deletes a character, or restores one marked as deleted, after a confirmation. */
	public static void doPlayerListDelete(UIHandler ui, ListPlayer player) {
		// An empty slot has nothing to delete or restore.
		if (player == null) {
			return;
		}
		// Status bit 4 marks a character as deleted. If it is set, this action restores the
		// character; otherwise it deletes it.
		boolean restore = player.isStatusBit(4);
		// waitForTwiceSureUI returns 20 when the player says no, which matches the subtype that
		// processConfirmLayer writes for a refusal (10 yes, 20 no).
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString(restore ? "确定恢复角色%U吗?" : "确定删除角色%U吗?", player.getName())) == 20) {
			return;
		}
		// The local bit changes only after the server agrees, so on failure the list still shows
		// the old state.
		if (MsgHandler.waitForRequest(restore ? MsgHandler.createCancelDelPlayerMsg(player.getId()) : MsgHandler.createDelPlayerMsg(player.getId()))) {
			if (restore) {
				player.clearStatusBit(4);
			} else {
				player.setStatusBit(4);
			}
			UIHandler.updatePlayerListInfo(ui, player);
		}
	}

	/** Enters the game with a character: the player is made and the login wait stage sends it. */
	public static void doPlayerListEnterGame(ListPlayer player) {
		// A null character is ignored. Otherwise the player is built first, so the login wait
		// stage has one to send.
		if (player != null) {
			GameWorld.createMyPlayer(player.getId());
			GameWorld.changeStage(GameCanvas.STAGE_LOGIN_WAIT);
		}
	}

	/** Guest characters (107): the chosen look is made on a guest account and enters. */
	private static void processTouristLayer(UIHandler ui, int action) {
		// Only the enter button acts, and only when a look is focused in the guest list.
		GWindow win = ui.getGWindowByEventType(UIHandler.EVENT_TOURIST_LIST_WINDOW);
		if (action == UIListener.ACTION_OK && win != null && win.focusWidget != null
				&& getActionEvent(ui) == UIHandler.EVENT_TOURIST_ENTER) {
			ListPlayer player = (ListPlayer) win.focusWidget.getObj();
			if (player != null) {
				// Sex and model are stored in GameWorld before doTourist is called with them.
				GameWorld.toursex = player.getSex();
				GameWorld.tourstyle = player.getModel();
				GameWorld.doTourist(GameWorld.toursex, GameWorld.tourstyle);
			}
		}
	}

	/**
	 * Back on this part's screens that must not just close: the line list goes back to the
	 * title. Returns false for the other screens.
	 */
	static boolean processLayerCloseToTitle(UIHandler ui) {
		// Only the server list is redirected, to the main menu stage. Returning true tells
		// processLayerClose not to close it.
		switch (ui.getType()) {
		case UIHandler.TYPE_SERVER_LIST:
			GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
			return true;
		default:
			return false;
		}
	}

	/** Player events (104): an event asks its question again, or opens the screen it points to. */
	private static void processPlayerEventLayer(UIHandler ui, int action) {
		// 10401 is the list of pending events.
		GWindow win = ui.getGWindowByEventType(10401);
		if (action == UIListener.ACTION_BACK) {
			// BACK closes the screen, and the OK check below then returns, because BACK is not OK.
			ui.close();
		}
		if (action != UIListener.ACTION_OK || win == null || win.focusWidget == null) {
			return;
		}
		ObjectData data = (ObjectData) win.focusWidget.getObj();
		if (data == null) {
			return;
		}
		// The event screen closes before acting, so whatever opens next sits directly over the
		// world.
		ui.close();
		// 101 and 102 are local events. Every other kind reopens a confirmation with its texts,
		// and int0 is boxed as the frame object, which processConfirmLayer reads back as the event
		// id.
		if (data.byte0 == 101) {
			GameWorld.doModifyTourist(true, false);
		} else if (data.byte0 == 102) {
			doMenuButton(UIHandler.EVENT_ALL_MENU_ACTIVITY_LIST);
		} else {
			UIHandler sure = UIHandler.createTwiceSureUI(data.str0, data.str1, data.tip, data.desc, data.long0, new Integer(data.int0));
			if (sure != null) {
				// The kind becomes the confirmation's subtype: 8 gives 4, 6 gives 5, and anything
				// else 2. All three lie in the 2 to 5 range that processConfirmLayer answers to
				// the server.
				sure.setSubType((short) (data.byte0 == 8 ? 4 : data.byte0 == 6 ? 5 : 2));
				// Flag 512 marks an event that Define says needs the lock check.
				// processConfirmLayer then asks SafeLock before sending a yes.
				sure.setStatusFlag(Define.isNeedLockVerify(data.byte0), 512);
			}
		}
	}

	/** The game's world panel (211) and its grid menu (212). */
	private static void processWorldMenuLayer(UIHandler ui, int action) {
		// The world panel reacts only to OK.
		if (action != UIListener.ACTION_OK) {
			return;
		}
		int eventType = getActionEvent(ui);
		// The grid menu closes itself before acting, so the screen it opens is not stacked under
		// it.
		if (ui.getType() == UIHandler.TYPE_GAMEWORLD_GRID_MENU) {
			ui.close();
		}
		switch (eventType) {
		case UIHandler.EVENT_ALL_MENU_WORLD_GRID:
			// The grid button opens the grid menu again from the panel.
			UIHandler.createWorldGridMenu();
			break;
		case UIHandler.EVENT_ALL_INFO_KEY_WORLD_MENU:
			KeyUIAction.createKeyLeftMenu();
			break;
		case UIHandler.EVENT_ALL_INFO_NEW_MAIL:
			doMenuButton(UIHandler.EVENT_ALL_MENU_WORLD_MAIL);
			break;
		// The new-point notice and both player widgets open the same player info screen.
		case UIHandler.EVENT_ALL_INFO_NEW_POINT:
		case UIHandler.EVENT_ALL_INFO_PLAYER_ICON:
		case UIHandler.EVENT_ALL_INFO_PLAYER_PANEL:
			doMenuButton(UIHandler.EVENT_ALL_MENU_WORLD_PLAYER);
			break;
		case UIHandler.EVENT_ALL_INFO_PET_ICON:
		case UIHandler.EVENT_ALL_INFO_PET_PANEL:
			doMenuButton(UIHandler.EVENT_ALL_MENU_WORLD_PET);
			break;
		case UIHandler.EVENT_ALL_INFO_NEW_EVENT:
			doMenuButton(UIHandler.EVENT_ALL_MENU_PLAYER_EVENT);
			break;
		case UIHandler.EVENT_ALL_INFO_NEW_PRIVATE_CHAT:
			doMenuButton(UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM);
			break;
		case UIHandler.EVENT_ALL_INFO_DUR_BROCKEN:
			GameWorld.doRepairEquip();
			break;
		case UIHandler.EVENT_ALL_INFO_TEAM_ICON:
			doMenuButton(UIHandler.EVENT_ALL_MENU_TEAM);
			break;
		case UIHandler.EVENT_ALL_INFO_SMALL_MAP:
			doMenuButton(UIHandler.EVENT_ALL_MENU_WORLD_MAP);
			break;
		// The advertisement panel opens only if an advertisement has been loaded.
		case UIDefine.EVENT_WORLD_AD_PANEL:
			if (GameCanvas.advertisementgame != null) {
				GameCanvas.advertisementgame.initUI();
			}
			break;
		default:
			// Remaining widgets count only if they carry a menu value.
			if (isMenuEvent(eventType)) {
				doMenuButton(eventType);
			}
			break;
		}
	}

	/** The advertisement (122): the picture opens its page, any other button goes on into the world. */
	private static void processAdvertisementLayer(UIHandler ui, int action) {
		// The advertisement screen reacts only to OK, and only while an advertisement is loaded.
		Advertisement ad = GameCanvas.advertisement;
		if (action != UIListener.ACTION_OK || ad == null) {
			return;
		}
		// The picture opens its link only if the current advertisement has one. The screen stays,
		// so the player can still go on.
		if (getActionEvent(ui) == UIDefine.EVENT_ADVERTISEMENT_LIB_IMG && ad.adcurrentad != null && !Tool.isNullText(ad.adcurrentad.adUrl)) {
			Tool.platformRequest(ad.adcurrentad.adUrl);
		} else {
			// Any other button drops the advertisement and moves to the world connection check
			// stage.
			GameCanvas.advertisement = null;
			GameWorld.changeStage(GameCanvas.STAGE_CONN_WORLD_CHECK);
		}
	}

	/**
	 * The lists that the menus open and no other part takes: relations (60), city (63), near
	 * players (73), comments (83), albums (84), photos (86), card (94), masters (208) and
	 * wishes (223). A row opens its menu, the left soft key (and masters' 11304) the screen's menu, the card's 11308 its
	 * screenshot (Photo.doMenuButton), 902 and 903 turn the page and the update actions reload it.
	 */
	private static void processListLayer(UIHandler ui, int action) {
		// The list's UIObject holds the page state. Without it, only BACK still works.
		UIObject obj = ui.getUIObject();
		int type = ui.getType();
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (obj == null) {
			return;
		} else if (action == UIListener.ACTION_UI_REFLASH || action == UIListener.ACTION_RELATION_UPDATE
				|| action == UIListener.ACTION_RELATION_UPDATE_SERVER || action == UIListener.ACTION_PHOTO_COMMENT_UPDATE) {
			obj.doRequestPageUpdate();
		} else if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			// Only the city, album, card and masters lists have a soft-key menu. The other list
			// types ignore the left soft key.
			if (type == 63) {
				KeyUIAction.gotoCityInfoMenu(obj.getCity(), ui);
			} else if (type == 84) {
				KeyUIAction.gotoPhotoAlbumsMenu(ui);
			} else if (type == 94) {
				KeyUIAction.gotoCreateCardMenu(ui);
			} else if (type == 208) {
				KeyUIAction.gotoActorMasterMenu(ui);
			}
		} else if (action == UIListener.ACTION_OK) {
			GWidget w = ui.getActionGWidget();
			int eventType = getActionEvent(ui);
			// row is the list window holding the acted widget, and o the object of that window's
			// focused row. rowEvent tells which list the tap was in.
			GWindow row = w != null ? w.getParentWindow() : null;
			Object o = row != null && row.focusWidget != null ? row.focusWidget.getObj() : null;
			int rowEvent = row != null ? row.getEventType() : -1;
			// The paging buttons are checked first, so they work on every list type.
			if (eventType == 902 || eventType == 903) {
				obj.doUpAndDownPageEvent(eventType);
			} else if (rowEvent == 240) {
				if (type == 60) {
					UIHandler.updateDataToRelationListUI(ui);
				} else {
					UIHandler.updateDataToNearPlayerUI(ui);
				}
			} else if (eventType == 6005) {
				GameWorld.doAddFriend(ui);
			} else if ((rowEvent == 6001 || rowEvent == 7302) && o instanceof Model) {
				ListPlayer.doShowPlayerMenu(ui, (Model) o, ListPlayer.getUIIntoType(ui));
			} else if (eventType == 11300 && w.getObj() instanceof Model) {
				KeyUIAction.gotoDeletePhotoSay(ui, (Model) w.getObj());
			} else if (rowEvent == 8403 && o instanceof Model) {
				KeyUIAction.gotoPhotoAlbumsListMenu(ui, (Model) o);
			} else if (rowEvent == 8602 && o instanceof Photo) {
				KeyUIAction.gotoPhotoListMenu((Photo) o, obj.getModel(), ui);
			} else if (rowEvent == 20809) {
				// The masters list passes its ListPlayer and the focused row index.
				ListPlayer.doSeeMasterInfo(ui, obj.getListPlayer(), row.focusIndex);
			} else if (type == 94 && eventType == UIHandler.EVENT_ALL_MENU_PLAYERCARD_TO_PHOTO) {
				Photo.doMenuButton(ui, eventType, null, null);
			} else if (eventType == 22304 && w.getParent() != null && w.getParent().getObj() instanceof MarryWish) {
				MarryWish.doEventMarrayWishList(eventType, (MarryWish) w.getParent().getObj());
			} else if (type == 63 || type == 94 || type == 208 && eventType == UIHandler.EVENT_ALL_MENU_MASTER_ACCEPT_APPRENTICE) {
				// The soft-key branch is reused, so these OKs open the same menu as the left soft
				// key.
				processListLayer(ui, UIListener.ACTION_KEY_LEFT_SOFT);
			}
		}
	}

	/**
	 * The monster book (82): 8205 switches between all the monsters (1) and those met (2), a row
	 * of a monster met shows its details, 902 and 903 turn the page.
	 */
	private static void processMonsterListLayer(UIHandler ui, int action) {
		// The monster book needs its UIObject for both paging and the mode switch.
		UIObject obj = ui.getUIObject();
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action == UIListener.ACTION_OK && obj != null) {
			GWidget w = ui.getActionGWidget();
			int eventType = getActionEvent(ui);
			GWindow row = w != null ? w.getParentWindow() : null;
			if (eventType == 902 || eventType == 903) {
				obj.doUpAndDownPageEvent(eventType);
			} else if (eventType == UIHandler.EVENT_MONSTER_BUTTON) {
				// 3 - intValue1 swaps the modes 1 and 2 (1 becomes 2, 2 becomes 1), and the page
				// data is reset for the new mode.
				obj.intValue1 = 3 - obj.intValue1;
				obj.doResetPageData();
			} else if (row != null && row.getEventType() == UIHandler.EVENT_MONSTER_LIST_WINDOW && row.focusWidget != null
					&& ListPlayer.doMonsterBookDetailMsg((ListPlayer) row.focusWidget.getObj())) {
				UIHandler.updateDataToMonsterListUI(ui);
			}
		}
	}

	/** System menu (87): the listed entries carry their menu values in window 8702. */
	private static void processSystemSetLayer(UIHandler ui, int action) {
		// The system menu reacts only to OK.
		if (action != UIListener.ACTION_OK) {
			return;
		}
		GWidget w = ui.getActionGWidget();
		GWindow menu = ui.getGWindowByEventType(8702);
		int eventType = getActionEvent(ui);
		// A row in window 8702 carries no event of its own. Its menu value is the entry of the
		// window's int[] at the focused index, and it replaces eventType.
		if (menu != null && w != null && w.getParentWindow() == menu) {
			int[] values = (int[]) menu.getObj();
			// A missing array or an out-of-range focus drops the tap.
			if (values == null || menu.focusIndex < 0 || menu.focusIndex >= values.length) {
				return;
			}
			eventType = values[menu.focusIndex];
		}
		// Only real menu values close the system menu and go to doMenuButton.
		if (isMenuEvent(eventType)) {
			ui.close();
			doMenuButton(eventType);
		}
	}

	/** Game settings (88): a tab switches the group, a row opens its choices, 119 applies them. */
	private static void processSettingLayer(UIHandler ui, int action) {
		// The settings screen keeps the bits being edited in obj.intValue1.
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action == UIListener.ACTION_SET_UPDATE) {
			Player player = obj.getPlayer();
			if (player == null) {
				GameStore.setGameSetting(obj.intValue1);
				GameStore.saveSystem();
			} else if (MsgHandler.waitForRequest(MsgHandler.createChangeSettingMessgae(obj.intValue1))) {
				player.setSetting(obj.intValue1);
				GameStore.saveSetting();
			}
			UIHandler.updateDataToSettingUI(ui, false);
		} else if (action == UIListener.ACTION_OK) {
			int eventType = getActionEvent(ui);
			// 8806 and 8807 switch the setting group, which redraws with true.
			if (eventType == 8806 || eventType == 8807) {
				UIHandler.updateDataToSettingUI(ui, true);
				return;
			}
			int[][] menu = UIHandler.SETTING_MENU;
			// SETTING_MENU holds one row of event types per group. The index i of the first row
			// that holds the event is the group passed to gotoSettingMenu.
			for (int i = 0; menu != null && i < menu.length; i++) {
				for (int j = 0; j < menu[i].length; j++) {
					if (menu[i][j] == eventType) {
						KeyUIAction.gotoSettingMenu(ui, obj.intValue1, i);
						return;
					}
				}
			}
		}
	}

	/** Alerts (7): OK and back (action 1) close; some kinds then leave the game, go back or ask again. */
	private static void processAlertLayer(UIHandler ui, int action) {
		// Only action 1 (back) acts on an alert. After it closes, the subtype decides what
		// follows.
		if (action != UIListener.ACTION_BACK) {
			return;
		}
		ui.close();
		switch (ui.getSubType()) {
		case UIDefine.ACTION_UI_QUIT_UC_LOGIN:
			GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
			break;
		case UIDefine.ACTION_UI_QUIT_GAME:
			GameWorld.changeStage(GameCanvas.STAGE_QUIT);
			break;
		// Subtypes 101 and 102 reopen the rename flows after the alert.
		case 101:
			GameWorld.doModifyActorName();
			break;
		case 102:
			GameWorld.doModifyPlayerName();
			break;
		case UIDefine.ACTION_UI_GUESSGAME:
			GuessGame.doGuessGameExit(true);
			break;
		case UIDefine.ACTION_UI_GUESSGAME_SHOW:
			GuessGame.doShowResultInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * Confirmations (14): button 2 agrees and 3 refuses. A waiting caller (subtype 1) reads the
	 * answer from the subtype: 10 yes, 20 no. Event confirmations answer the server.
	 */
	private static void processConfirmLayer(UIHandler ui, int action) {
		// Only button 2 on OK counts as yes.
		int eventType = getActionEvent(ui);
		boolean yes = action == UIListener.ACTION_OK && eventType == 2;
		// An OK on any widget other than 2 or 3 is ignored. BACK and other actions go on as a
		// refusal.
		if (!yes && action == UIListener.ACTION_OK && eventType != 3) {
			return;
		}
		// The subtype is read before close, because for subtype 1 it is then overwritten with the
		// answer.
		short subType = ui.getSubType();
		ui.close();
		if (subType == 1) {
			// A caller blocked on this confirmation reads the result from the subtype after the
			// screen closes: 10 for yes, 20 for no.
			ui.setSubType((short) (yes ? 10 : 20));
		} else if (subType == 7) {
			// Subtype 7 opens the mission list only on yes.
			if (yes) {
				UIHandler.createPlayerMissionListUI((byte) 0, 12);
			}
		} else if (subType >= 2 && subType <= 5 && action == UIListener.ACTION_OK) {
			Object id = ui.getFrameContainer().getObj();
			if (id instanceof Integer && (!yes || !ui.isStatusFlag(512) || SafeLock.doSafeLockVerify())) {
				// The answer is sent as 1 for yes and 0 for no, and the event is then removed from
				// the local list even if the request failed.
				MsgHandler.waitForRequest(MsgHandler.createPlayerEvent(((Integer) id).intValue(), (byte) (yes ? 1 : 0)));
				GameWorld.removePlayerEvent(((Integer) id).intValue());
			}
		}
	}

	/**
	 * Choice menus (16), message windows (15, 40) and title menus (13) with this listener: the
	 * subtypes of the player, item and country parts go to their handlers, the rest to the screen
	 * that opened them, mostly doMenuButton.
	 */
	private static void processMenuLayer(UIHandler ui, int action) {
		// processPlayerMenu is always asked first. Choice menus then try the item helper and then
		// the country helper, and message windows try their area-message versions. A helper that
		// returns true has done everything, closing included.
		if (processPlayerMenu(ui, action) || (ui.getType() == UIHandler.TYPE_CHOICE_MENU
				? processItemChoiceMenu(ui, action) || processCountryChoiceMenu(ui, action)
				: processItemAreaMessage(ui, action) || processCountryAreaMessage(ui, action))) {
			return;
		}
		// Non-OK actions: BACK closes the menu, and anything else is ignored.
		if (action != UIListener.ACTION_OK) {
			if (action == UIListener.ACTION_BACK) {
				ui.close();
			}
			return;
		}
		// The value, parent, object and subtype are all read before close. After that, only these
		// saved values and the type are used.
		Object value = getMenuEntryValue(ui);
		UIHandler parent = ui.getParent();
		UIObject obj = ui.getUIObject();
		short subType = ui.getSubType();
		ui.close();
		// With no focused entry there is nothing to do, though the menu is already closed.
		if (value == null) {
			return;
		}
		// Integer and Byte values become v. Any other type becomes -1, which never reaches
		// doMenuButton at the end.
		int v = value instanceof Integer ? ((Integer) value).intValue() : value instanceof Byte ? ((Byte) value).intValue() : -1;
		if (ui.getType() == UIHandler.TYPE_CHOICE_MENU) {
			switch (subType) {
			case 13:
			case 14:
			case 41:
				if (parent != null) {
					// Choice subtypes 13, 14 and 41 write the picked value into the parent's
					// widget 15003, 15004 or 15005. Goods-market parents never reach here, because
					// processItemChoiceMenu claims 13 and 14 for them.
					parent.getGWidgetByEventType(subType == 13 ? 15003 : subType == 14 ? 15004 : 15005).setObj(value);
					// The old key search screen and the new one each have their own redraw.
					if (parent.getType() == UIHandler.TYPE_KEY_GOOD_SEARCH) {
						UIHandler.updateDataToKeyGoodSearchUI(parent);
					} else {
						UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					}
				}
				return;
			case 37:
				// Subtype 37 passes the picked value to the safe lock menu handler.
				SafeLock.handlerLockMenuAction(v);
				return;
			case 46:
				if (parent != null) {
					Photo.doSearchAlbumsListMenuSelect(parent.getUIObject(), parent, v);
				}
				return;
			case 49:
				// Subtype 49 holds ServerInfo lines. The line is joined with no screen and the
				// character list is shown.
				if (value instanceof ServerInfo) {
					doPlayerListMsg(null, (ServerInfo) value, true);
				}
				return;
			case 56:
				Enchant.doChangeShopType(parent, v);
				return;
			case 22: // the card's background (PlayerCard.doChangeBG) and style (doChangeSytle)
			case 24:
				// The card's screen must have a card. After the background or style is set, action
				// 50 tells it to redraw.
				if (parent != null && parent.getUIObject() != null && parent.getUIObject().getPlayerCard() != null) {
					PlayerCard card = parent.getUIObject().getPlayerCard();
					if (subType == 22) {
						card.background = (byte) v;
					} else {
						card.style = (byte) v;
					}
					parent.notifyLayerAction(50);
				}
				return;
			default:
				break;
			}
		} else if (subType == 34) { // a question's answers (ListPlayer.doOpenQuestion)
			// Only positive answers are taken, so a 0 or -1 entry acts as cancel.
			if (v > 0) {
				ListPlayer.answerSelect(v);
			}
			return;
		} else if (subType == 29) { // the wedding types (GameWorld.doPartnerApply)
			// Only a positive value is a wedding type. Others cancel.
			if (v > 0) {
				GameWorld.doPartnerAdd((byte) v);
			}
			return;
		}
		// Everything left goes to the screen that opened the menu, together with the Model of the
		// menu's object, if it has one.
		if (v > 0) {
			doMenuButton(parent, v, obj != null ? obj.getModel() : null);
		}
	}

	/** A hot key or menu button with no screen behind it. */
	public static void doMenuButton(int eventType) {
		// The cast selects the Model overload, so all these overloads end in one switch.
		doMenuButton(null, eventType, (Model) null);
	}

	/** A menu button of the given screen. */
	public static void doMenuButton(UIHandler ui, int eventType) {
		doMenuButton(ui, eventType, (Model) null);
	}

	/** A menu button about a player; with no player it is about the own one. */
	public static void doMenuButton(UIHandler ui, int eventType, Player player) {
		// Player widens to Model, and a null player falls back to the own one inside the switch.
		doMenuButton(ui, eventType, (Model) player);
	}

	/**
	 * The menu values of KeyUIAction's and UIHandler's menus, the world panel and the player
	 * menus (ListPlayer.doShowPlayerMenu), each sent to the screen or request that serves it.
	 */
	public static void doMenuButton(UIHandler ui, int eventType, Model model) {
		// me can be null before login, and the cases that use it pass it on unchecked.
		Player me = GameWorld.myPlayer;
		// target falls back to the own player for the menus that can show oneself. The other cases
		// use model directly and check it for null where they need an id.
		Model target = model != null ? model : me;
		switch (eventType) {
		// 902 and 903 page the screen's list. Without a screen or UIObject they do nothing.
		case 902:
		case 903:
			if (ui != null && ui.getUIObject() != null) {
				ui.getUIObject().doUpAndDownPageEvent(eventType);
			}
			break;
		// the player menus
		case UIHandler.EVENT_ALL_MENU_CHAT:
		case UIHandler.EVENT_ALL_MENU_CANTACT_SELLER: // 联系卖家 of a character on sale (204)
			// Chat and contact-seller both open the private chat form. The model may be null here.
			GameForm.createPrivateChatForm(model, false);
			break;
		case UIHandler.EVENT_ALL_MENU_FRIEND:
		case UIHandler.EVENT_ALL_MENU_BLACK:
			if (model != null) {
				// The first byte is the relation kind, 0 for friend and 1 for black list. The
				// player's id is sent boxed.
				ListPlayer.doRelationAddMsg((byte) (eventType == UIHandler.EVENT_ALL_MENU_FRIEND ? 0 : 1), (byte) 1, new Integer(model.getId()));
			}
			break;
		case UIHandler.EVENT_ALL_MENU_DEL_RELATION:
			if (model != null && ui != null) {
				// The relation screen's subtype is passed as the kind to delete from, so the same
				// entry serves every relation tab.
				ListPlayer.doRelationDelMsg((byte) ui.getSubType(), model.getId());
			}
			break;
		case UIHandler.EVENT_ALL_MENU_PK:
			if (model != null) {
				MsgHandler.waitForRequest(MsgHandler.createPKAskMsg(model.getId()));
			}
			break;
		case UIHandler.EVENT_ALL_MENU_INVITE_COUNTRY:
			if (model != null) {
				MsgHandler.waitForRequest(MsgHandler.createCountryInvite(model.getId()));
			}
			break;
		case UIHandler.EVENT_ALL_MENU_SEE_SHOP:
			ShopItem.doPlayerShopListMsg(model);
			break;
		case UIHandler.EVENT_ALL_MENU_INVITE_TEAM:
			ListPlayer.doInviteTeamMsg(me, model);
			break;
		case UIHandler.EVENT_ALL_MENU_JOIN_TEAM:
			ListPlayer.doJoinTeamMsg(me, model);
			break;
		case UIHandler.EVENT_ALL_MENU_SEE_INFO:
			// A fresh ListPlayer is filled by the request, and the screen opens only if the
			// request succeeds.
			ListPlayer seen = new ListPlayer();
			if (ListPlayer.doSeePlayerMsg(model, seen)) {
				UIHandler.createSeePlayerUI(seen, 0);
			}
			break;
		case UIHandler.EVENT_ALL_DEL_TEAM:
			ListPlayer.doDelTeamMsg(me);
			break;
		case UIHandler.EVENT_ALL_LEAVE_TEAM:
			ListPlayer.doLeaveTeamMsg(me);
			break;
		case UIHandler.EVENT_ALL_KICK_TEAMER:
			ListPlayer.doKickTeamerMsg(me, model);
			break;
		case UIHandler.EVENT_ALL_CHANGE_LEADER:
			ListPlayer.doChangeLeaderMsg(me, model);
			break;
		case UIHandler.EVENT_ALL_LEAVE_COUNTRY:
			Country.doCountryDelMem(ui, model);
			break;
		case UIHandler.EVENT_ALL_MENU_COUNTRY_ADJUST_JOB:
			Country.doCountryAdjustJob(ui, model);
			break;
		case UIHandler.EVENT_ALL_MENU_COUNTRY_BECOME_KING:
			Country.doCountryBecomeKing(ui, model);
			break;
		case UIHandler.EVENT_ALL_CARD_VIEW:
		case UIHandler.EVENT_ALL_MENU_MY_CARD:
			// The card is fetched for target, so from the world menu this shows one's own card.
			UIHandler.createPlayerCardUI(target, PlayerCard.doGetPlayerCard(target));
			break;
		case UIHandler.EVENT_ALL_PHOTO_OTHER_VIEW:
		case UIHandler.EVENT_ALL_MENU_MY_ALBUMS:
			UIHandler.createPhotoListUI(target);
			break;
		case UIHandler.EVENT_ALL_MENU_SEND_MAIL_BY_ID:
			// With no player the mail form opens with an empty receiver.
			UIHandler.createMailSendUI(model != null ? model.getName() : "", (byte) 0);
			break;
		case UIHandler.EVENT_ALL_MENU_SEE_CITY:
		case UIHandler.EVENT_ALL_MENU_WORLD_CITY:
			// With neither a model nor a logged-in player, -1 is passed as the id.
			City city = City.doViewCityInfo(target != null ? target.getId() : -1);
			if (city != null) {
				UIHandler.createCityInfoUI(city);
			}
			break;
		case UIHandler.EVENT_ALL_MENU_RELATION_FLY:
			GameWorld.doRelationFlyAction(model);
			break;
		case UIHandler.EVENT_ALL_MENU_ADD_MASTER:
			ListPlayer.doRelationAddMaster(model);
			break;
		case UIHandler.EVENT_ALL_MENU_DEL_MASTER:
			ListPlayer.doRelationDelMaster(model);
			break;
		case UIHandler.EVENT_ALL_MENU_MASTER_ACCEPT_APPRENTICE:
			ListPlayer.doMasterListAccept(ui, eventType);
			break;
		case UIHandler.EVENT_ALL_MENU_VIEW_BATTLE:
			if (model != null) {
				GameWorld.doBattleSeeInter(model.getId());
			}
			break;
		case UIHandler.EVENT_ALL_MENU_SEE_ACHIEVE:
		case UIHandler.EVENT_ALL_MENU_SEE_ACHIEVE_SHOP: // 查看成就 (GameText 182) of a character on sale (204)
			// The second argument tells the screen whether the achievements are one's own.
			UIHandler.createSeeAchieveUI(target, target == me);
			break;
		case UIDefine.EVENT_ALL_CHANGE_FRIEND_REMARD:
			ListPlayer.doChangeFriendRemards(model);
			break;
		case UIHandler.EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN:
			ActivityData.doMixServerActivityActorJoin();
			break;
		case UIHandler.EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN:
			ActivityData.doMixServerActivityActorCancel();
			break;
		case UIHandler.EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN:
			ActivityData.doMixServerActivityCountryJoin();
			break;
		case UIHandler.EVENT_ALL_MENU_MIX_SERVER_COUNTRY_CAN:
			ActivityData.doMixServerActivityCountryCancel();
			break;
		case UIHandler.EVENT_ALL_MENU_CHAT_MISSION_SEE: // the missions of the chat line that the menu is about
			// The chat entries work on the message stored on the screen's UIObject;
			// processChatMsgLayer stores it before opening the player menu.
			if (ui != null && ui.getUIObject() != null && ui.getUIObject().getChatMsg() != null && model != null) {
				ui.getUIObject().getChatMsg().doViewChatMission(model);
			}
			break;
		case UIHandler.EVENT_ALL_MENU_CHAT_ITEM_SEE: // the goods that the chat line shows
			if (ui != null && ui.getUIObject() != null && ui.getUIObject().getChatMsg() != null && model != null) {
				ui.getUIObject().getChatMsg().doViewChatItem(model);
			}
			break;
		case UIHandler.EVENT_ALL_MENU_CHAT_SAME_CHANNEL: // the chat form on the line's channel
			if (ui != null && ui.getUIObject() != null && ui.getUIObject().getChatMsg() != null) {
				GameForm.createChatForm(ui.getUIObject().getChatMsg().channel, false);
			}
			break;
		case UIHandler.EVENT_ALL_MENU_CHAT_SET:
			UIHandler.createChatMsgChannelUI();
			break;
		case UIHandler.EVENT_ALL_MENU_CHAT_COUNTRY_SEE: // the country of the line's speaker
			if (ui != null && ui.getUIObject() != null && ui.getUIObject().getChatMsg() != null) {
				Country.doViewCountryInfo(ui.getUIObject().getChatMsg().countryID);
			}
			break;
		case UIHandler.EVENT_ACTOR_BUY_PLAYER: // the row of the characters on sale (204) that the menu is of
			// The character bought is the focused row of window 20408. A successful buy reloads
			// the page.
			if (ui != null && ui.getUIObject() != null && ui.getUIObject().getListPlayer() != null
					&& ui.getUIObject().getListPlayer().doActorSellBuy(ui.getGWindowByEventType(20408).focusIndex)) {
				ui.getUIObject().getPageData();
			}
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_INFO: // 查看属性 and 查看背包 of a character on sale (204)
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_BAG:
			// The byte picks the view: 1 info and 2 bag here, 4 pets, 6 store, 7 city, 8 country
			// and 9 VIP store below. doMerPetMenuButton uses 5 for a single pet.
			ListPlayer.doSeeSellActorInfo(model, (byte) (eventType == UIHandler.EVENT_ALL_MENU_SHOPPLAYER_INFO ? 1 : 2), null);
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_PETLIST: // 查看宠物: its pets (61), each with its 详细
			ListPlayer.doSeeSellActorInfo(model, (byte) 4, null);
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_STORE: // 查看仓库
			ListPlayer.doSeeSellActorInfo(model, (byte) 6, null);
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_CITY: // 参观城市
			ListPlayer.doSeeSellActorInfo(model, (byte) 7, null);
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_COUNTRY: // 查看国家
			ListPlayer.doSeeSellActorInfo(model, (byte) 8, null);
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP: // 查看VIP仓库
			ListPlayer.doSeeSellActorInfo(model, (byte) 9, null);
			break;
		case UIDefine.EVENT_ALL_CHAT_UP:
			if (model != null) {
				ChatUp.doChatUp(model.getId());
			}
			break;
		case UIDefine.EVENT_ALL_GET_LUACKMONEY:
			if (ui != null && ui.getUIObject() != null && ui.getUIObject().getChatMsg() != null) {
				ui.getUIObject().getChatMsg().doGetLuckMoney();
			}
			break;
		// the world and system menus
		case UIHandler.EVENT_ALL_MENU_WORLD_ITEM:
			UIHandler.createWorldItemListUI(me, (byte) 0, null, null, null);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_SETTING:
		case UIHandler.EVENT_ALL_MENU_SYSTEM_CHAT_SET:
			UIHandler.createSystemSetUI();
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_PET:
			UIHandler.createMercenaryListUI(me, (byte) 2);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_MERCENARY:
			UIHandler.createMercenaryListUI(me, (byte) 1);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_MAIL:
			UIHandler.createMailUI((byte) 0);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_CHAT_ROOM:
			// -1 opens the chat room without a set channel.
			UIHandler.createChatMsgUI(-1);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_CHAT_INPUT:
			GameForm.createChatForm(-1, false);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_MISSION:
			// 12 is the mission tab, the same default that processPlayerMissionListLayer uses when
			// no tab is focused.
			UIHandler.createPlayerMissionListUI((byte) 0, 12);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_EQUIP:
			UIHandler.createWorldEquipUI(me, 0);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_PLAYER:
			// -1 opens the info screen on its default page, and 31 opens it on the formations.
			UIHandler.createWorldPlayerInfoUI(me, -1);
			break;
		case UIHandler.EVENT_ALL_MENU_SKILL_TAB: // 阵型设置 (Skill.doWorldSeeFormation): the formations of the 技能 tab
			UIHandler.createWorldPlayerInfoUI(me, 31);
			break;
		case UIHandler.EVENT_ALL_MENU_NOTICE: // 游戏公告: the notice that the world data brought (65536)
			GameCanvas.setWorldShowMsg(GameText.STR_GAME_NOTICE, GameCanvas.gameNotice);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_NEAR:
		case UIHandler.EVENT_ALL_MENU_NEAR:
			UIHandler.createNearPlayerUI(0);
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_COUNTRY:
			if (me != null) {
				Country.doViewCountryStatus(me.getCountryId());
			}
			break;
		case UIHandler.EVENT_ALL_MY_COUNTRY: // the country state's 我的国家: its information
			// A country id below 0 means no country, so nothing opens.
			if (me != null && me.getCountryId() >= 0) {
				Country.doViewCountryInfo(me.getCountryId());
			}
			break;
		case UIHandler.EVENT_ALL_COUNTRY_WAR:
			CountryWar.doEnterWar(false);
			break;
		case UIHandler.EVENT_ALL_MENU_ACTIVITY_LIST:
			// The same screen serves activities (0) and help (1).
			UIHandler.createActivityListUI((byte) 0);
			break;
		case UIHandler.EVENT_ALL_MENU_INFODATA_LIST:
			UIHandler.createActivityListUI((byte) 1);
			break;
		case UIHandler.EVENT_ALL_MENU_MONSTER_LIST:
			UIHandler.createMonsterListUI();
			break;
		case UIHandler.EVENT_ALL_MENU_RELATION:
			UIHandler.createRelationListUI((byte) 0, null);
			break;
		case UIHandler.EVENT_ALL_MENU_ACHIEVE:
			UIHandler.createAchieveManageUI();
			break;
		case UIHandler.EVENT_ALL_MENU_ALBUMS_LIST:
			UIHandler.createPhotoAlbumsListUI();
			break;
		case UIHandler.EVENT_ALL_MENU_SHOPING:
			UIHandler.createKeyStallUI(me, (byte) 1);
			break;
		case UIHandler.EVENT_ALL_MENU_KEY_RESOLVE:
			UIHandler.createKeyStallUI(me, UIDefine.SUB_KEY_BAG_RESOLVE);
			break;
		case UIDefine.EVENT_ALL_ENCHANTING:
			UIHandler.createKeyStallUI(me, UIDefine.SUB_KEY_BAG_ENCHANT);
			break;
		case UIDefine.EVENT_ALL_ENCHANT_SELL:
			UIHandler.createKeyStallUI(me, UIDefine.SUB_KEY_BAG_ENCHANT_SHOP);
			break;
		case UIHandler.EVENT_ALL_MENU_TEAM:
			UIHandler.createKeyTeamUI();
			break;
		case UIHandler.EVENT_ALL_MENU_SYSTEM_PLAYER_LIST:
			// Byte 1 goes back to the character list and byte 3 quits; true is passed in both
			// calls.
			GameWorld.doLogOutMsg((byte) 1, true);
			break;
		case UIHandler.EVENT_ALL_MENU_SYSTEM_MOVE:
			GameWorld.doJumpRebornMap();
			break;
		case UIHandler.EVENT_ALL_MENU_SYSTEM_QUIT:
			GameWorld.doLogOutMsg((byte) 3, true);
			break;
		case UIHandler.EVENT_ALL_MENU_GAME_CLOSE:
			GameWorld.doQuitGame();
			break;
		case UIHandler.EVENT_ALL_MENU_SYSTEM_REFLASH:
			// This only sets the refresh kind on MsgHandler. Nothing is sent from here.
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
			break;
		case UIHandler.EVENT_ALL_MENU_STALL_START:
			GameWorld.doStallStart(ui);
			break;
		case UIHandler.EVENT_ALL_MENU_STALL_END:
			GameWorld.doStallEnd(ui);
			break;
		case UIHandler.EVENT_ALL_MENU_STALL_RECORD:
			GameWorld.doStallRecord();
			break;
		case UIHandler.EVENT_ALL_MENU_LOGIN_ENTER:
			GameWorld.doLoginServer((byte) 2);
			break;
		case UIHandler.EVENT_ALL_MENU_REGISTER:
			GameWorld.doRegisterFormControl(ui);
			break;
		case UIHandler.EVENT_ALL_MENU_PLAYER_TRY_PLAYER:
			UIHandler.createTouristUI();
			break;
		case UIHandler.EVENT_ALL_MENU_PAY_INFO:
			UIHandler.createPayInfoListUI();
			break;
		case UIHandler.EVENT_ALL_MENU_ENTER_CAMERA:
			Photo.enterCamera((byte) 0);
			break;
		case UIHandler.EVENT_ALL_MENU_PLAYER_EVENT:
			UIHandler.createPlayerEventUI();
			break;
		case UIHandler.EVENT_ALL_MENU_MODIFY_ACTOR:
			GameWorld.doModifyActorName();
			break;
		case UIHandler.EVENT_ALL_MENU_MODIFY_PLAYER:
			GameWorld.doModifyPlayerName();
			break;
		case UIHandler.EVENT_ALL_MENU_PLAYER_SETTING:
		case UIHandler.EVENT_ALL_MENU_GAME_SETTING:
			UIHandler.createSettingUI(me);
			break;
		case UIHandler.EVENT_ALL_MENU_BIND_PHONE:
		case UIHandler.EVENT_ALL_MENU_BIND_MAIL:
			GameWorld.doBindTelephone(eventType == UIHandler.EVENT_ALL_MENU_BIND_PHONE);
			break;
		case UIDefine.EVENT_ALL_MENU_BIND_IDCARD:
			GameWorld.doBindIDCard();
			break;
		case UIHandler.EVENT_ALL_MENU_USER_MANAGE:
			GameWorld.doPlayerManage();
			break;
		case UIHandler.EVENT_ALL_MENU_VERSION_UPDATE:
			GameWorld.doVesionCheck();
			break;
		case UIHandler.EVENT_ALL_MENU_RESET_PASSWORD:
			GameWorld.doResetPassword();
			break;
		case UIHandler.EVENT_ALL_MENU_FIND_PASSWORD:
			GameWorld.doFindPassword();
			break;
		case UIHandler.EVENT_ALL_MENU_CANCEL_BIND:
			GameWorld.doCancelBind();
			break;
		case UIHandler.EVENT_ALL_MENU_LOCK_USER:
		case UIHandler.EVENT_ALL_MENU_UNLOCK_USER:
			GameWorld.doLockUser(eventType == UIHandler.EVENT_ALL_MENU_LOCK_USER);
			break;
		case UIHandler.EVENT_ALL_MENU_CHANGE_PASSWORD:
			GameWorld.doChangePassword();
			break;
		case UIHandler.EVENT_ALL_MENU_WORLD_MAP:
			WorldMap.doEnterWorldMap();
			break;
		case UIHandler.EVENT_ALL_VIEW_WORLD_BUFF:
			// While transformed by a card, the buff text opens in the card's info with its cancel
			// choice. Otherwise a plain alert shows it.
			if (me != null && me.playerTurnMonster != null) {
				PlayerTurnMonster.doSeeTurnMonsterInfo(GameWorld.doViewMyPlayerBuffInfo());
			} else {
				UIHandler.alertMessage(GameText.getText(93), GameWorld.doViewMyPlayerBuffInfo());
			}
			break;
		case UIHandler.EVENT_ALL_MENU_RANK:
			UIHandler.createRankListUI();
			break;
		case UIHandler.EVENT_ALL_MENU_SAFELOCK:
			SafeLock.createSafeLockChooiceMenu();
			break;
		case UIHandler.EVENT_ALL_MENU_MASTER_LIST:
			UIHandler.createMasterListUI();
			break;
		case UIHandler.EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE:
			SpriteGuide.doSpriteGuide(SpriteGuide.SPRITE_GUIDE_TYPE2, null, null);
			break;
		case UIDefine.EVENT_ALL_TRADE_PLAT_SSO_URL_SHOP:
			GameWorld.doTradePlatSSOLink();
			break;
		case UIDefine.EVENT_ALL_INVITE_SHOP:
			GameWorld.doGetInvite();
			break;
		case UIDefine.EVENT_ALL_LOGIN_LOTTERYDRAW_SHOP:
			LoginLotteryDraw.doEnter();
			break;
		case UIHandler.EVENT_ALL_MENU_LOTTERY_DRAW:
			UIHandler.createLotteryDrawUI((byte) 0, eventType);
			break;
		case UIDefine.EVENT_ALL_ONLINE_REWARD:
			UIHandler.createOnLineRewardUI();
			break;
		case UIDefine.EVENT_ALL_CRARGE_SHOP:
			ChargeActivity.doGetChargeActivityLists();
			break;
		case UIDefine.EVENT_ALL_SEE_FORMATION:
			Skill.doWorldSeeFormation();
			break;
		case UIDefine.EVENT_ALL_WO_REWARD:
			WoAdd.doRegistration(WoAdd.WOADD_OPEN_TYPE);
			break;
		case UIDefine.EVENT_ALL_ENTER_WO_ACTIVITY:
			WoAdd.doIntoNet(WoAdd.WOADD_OPEN_TYPE);
			break;
		case UIDefine.EVENT_ALL_PLAYER_IDENTIFY:
			Authentication.createIdentifyChooiceMenu();
			break;
		case UIDefine.EVENT_ALL_CONSUMER_SHOP:
		// The cost reward screen type is accepted as a menu value as well.
		case UIDefine.TYPE_COST_REWARD:
			CostReward.getCostRewardLists();
			break;
		case UIDefine.EVENT_ALL_MENU_QQGAME_PRIVILEGE:
			ListPlayer.getQQGameInfo();
			break;
		case UIDefine.EVENT_ALL_MENU_VIP_ACTIVATE:
			ListPlayer.getVipInfo();
			break;
		case UIDefine.EVENT_ALL_MENU_VIP_LEVELUP:
			ListPlayer.doOpenVIPLevelUp(null, ui);
			break;
		case UIDefine.EVENT_ALL_PLAYER_RAIDERS:
			UIHandler.createPlayerRaidersUI();
			break;
		case UIDefine.EVENT_ALL_PLAYER_RAIDERS_APPLY:
			PlayerRaiders.doApplyPlayerRaiders();
			break;
		case UIDefine.EVENT_ALL_PET_RAIDERS:
			UIHandler.createPetRaidersUI();
			break;
		case UIDefine.EVENT_ALL_MOUNT_RAIDERS:
			UIHandler.createMountRaidersUI();
			break;
		case UIDefine.EVENT_ALL_URL_COMMUNITY:
			GameWorld.doCommunityLink();
			break;
		// the NPC functions that are menu values (GameWorld.doSpecialShop)
		case UIHandler.EVENT_ALL_MENU_NEW_ESCORT_LIST:
			UIHandler.createNewEscortRobListUI();
			break;
		case UIHandler.EVENT_ALL_COUNTRY_BOSS:
			CountryBoss.processCountryBoss(true, null);
			break;
		case UIHandler.EVENT_ALL_COUNTRY_BOSS_ACTIVATE:
			CountryBoss.doCountryBossActivity();
			break;
		case UIHandler.EVENT_ALL_SKY_ARENA_MENU:
			SkyArena.doEnterSkyArena(null, true);
			break;
		case UIDefine.EVENT_ALL_ENTER_NEWARENA:
			NewArena.doEnter(false);
			break;
		case UIDefine.EVENT_ALL_ENTER_NEWARENA_SIGN:
			NewArena.doActive();
			break;
		case UIDefine.EVENT_ALL_RANDOM_NPC_AWARD:
			GameWorld.doGetRandomNpcAward();
			break;
		// Unknown values are ignored, so a menu may offer values that have no effect here.
		default:
			break;
		}
	}

	/** The privileges of the QQ game hall (222): the server's text and the items that come with it. */
	public static void createOpenQQGameUI(OpenVip vip) {
		// Without the server's data nothing opens.
		if (vip == null) {
			return;
		}
		UIHandler ui = UIHandler.createUIFromXML(UIDefine.TYPE_QQGAME);
		ui.setDefaultListener();
		GWindow win = ui.getGWindowByEventType(UIDefine.EVENT_OPEN_QQGAME_ITEM_WINDOW);
		GContainer lib = (GContainer) ui.getGWidgetByEventType(UIDefine.EVENT_OPEN_QQGAME_LIB);
		// Rows are built only when the window, the row template and the item list all exist. The
		// text below is set either way.
		if (win != null && lib != null && vip.itemVector != null) {
			win.takeAway(); // the row lib keeps its icon to clone
			for (int i = 0; i < vip.itemVector.size(); i++) {
				Item item = (Item) vip.itemVector.elementAt(i);
				// Each item gets its own clone of the template row, and the clone holds the Item
				// as its object for later taps.
				GContainer row = (GContainer) lib.getClone();
				row.setObj(item);
				GIcon icon = (GIcon) row.getJavaChildByEvent(UIDefine.EVENT_OPEN_QQGAME_LIB_ICON);
				if (icon != null) {
					// The icon is chosen by the item's bag icon and grade.
					icon.setIconIndex(item.bagIcon, item.grade);
				}
				GLabel name = (GLabel) row.getJavaChildByEvent(UIDefine.EVENT_OPEN_QQGAME_LIB_NAME);
				if (name != null) {
					name.setText(item.name);
				}
				win.add(row);
			}
			// The focus is set after all rows are added, so it lands on the first item.
			win.setFirstFocus();
		}
		GTextArea info = (GTextArea) ui.getGWidgetByEventType(UIDefine.EVENT_OPEN_QQGAME_OPEN_INFO);
		if (info != null) {
			info.setText(vip.strInfo);
		}
		ui.show(); // laid out with the items' rows
		// The screen is registered after show.
		UIHandler.addUI(ui);
	}

	/** Shares the screen shot saved under the given path on the micro blog. */
	public static void doMicroBlogShareMenu(UIHandler ui, String imagePath) {
		// An empty or null path shares nothing.
		if (!Tool.isNullText(imagePath)) {
			com.belteria.common.Tool.microBlogShare(0, imagePath);
		}
	}

	/** The photo album menu (KeyUIAction subtype 90): enter the album, player menu, search. */
	public static void doPhotoAlbumsListEvent(UIHandler ui, Integer eventType, Model model) {
		// 8405 opens the owner's photos, 8402 the player menu, and 8406 the album search on the
		// screen's UIObject.
		switch (eventType.intValue()) {
		case 8405:
			UIHandler.createPhotoListUI(model);
			break;
		case 8402:
			ListPlayer.doShowPlayerMenu(ui, model, ListPlayer.getUIIntoType(ui));
			break;
		case 8406:
			if (ui != null) {
				Photo.doSearchAlbumsListMenu(ui.getUIObject(), ui);
			}
			break;
		default:
			break;
		}
	}

	// ---------------------------------------------------------------- bag, items, shop, trade

	/** Clears the message frame over the item grids when the goods screen changes its tab. */
	public static void processEquipMessageClear(UIHandler ui) {
		if (ui != null) {
			// The message frame is the screen's frame container.
			MessageFrame.clearUIMsgFrame(ui.getFrameContainer());
		}
	}

	/**
	 * First page of the order tabs of the goods screen: 114 lists the orders of the focused
	 * purchase type, 115 the own orders.
	 */
	public static void processGoodsInitPage(UIHandler ui, String title) {
		UIObject u = ui.getUIObject();
		GWindow types = ui.getGWindowByEventType(6818);
		// Without a UIObject no paging state exists, so nothing happens.
		if (u == null) {
			return;
		}
		// Any title other than GameText 114 is handled as the own-orders tab (115).
		if (title.equals(GameText.getText(114))) {
			u.intValue2 = 114;
			// The purchase type is the Byte on the focused type widget, or 0 if there is none.
			u.intValue1 = types != null && types.focusWidget != null && types.focusWidget.getObj() instanceof Byte
					? ((Byte) types.focusWidget.getObj()).byteValue() : 0;
			// Paging is switched to server data before the reset, so the first page is requested.
			u.setPageClientData(false);
			u.doResetPageData();
		} else {
			u.intValue2 = 115;
			// The own orders are read in one request into GameWorld.shopList, with no paging.
			GameWorld.shopList = ShopItem.doGoodsPurchaseMyListMsg();
			UIHandler.updateDataToGoodsPurchase(ui, true);
		}
	}

	/** Takes the keyword of the goods name form (action 16) into the screen's name widget. */
	public static void processGoodsSearchName(UIHandler ui) {
		// A null message means the form was not filled in, and nothing changes.
		Message msg = GameForm.getInputMsg(GameForm.TYPE_GOODS_NAME);
		if (msg == null) {
			return;
		}
		int type = ui.getType();
		// The goods market uses widget 6802 and the search screens use 15006.
		GWidget w = ui.getGWidgetByEventType(type == 68 || type == 207 ? 6802 : 15006);
		if (w == null) {
			return;
		}
		// The keyword is the form's first string.
		w.setObj(msg.getString());
		// Type 150 is the old search screen. The goods market only re-reads its widget text, and
		// the rest redraw as the new search screen.
		if (type == 150) {
			UIHandler.updateDataToKeyGoodSearchUI(ui);
		} else if (type == 68 || type == 207) {
			UIHandler.getStringByGWidgetEvent(ui, 6802, true);
		} else {
			UIHandler.updateDataToKeyGoodNewSearchUI(ui);
		}
	}

	/** The search of the actor buy list (20413): a name or ID search, then its first page. */
	public static void doActorBuyEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// Only 20413 searches. The page resets only if a search type was chosen.
		if (eventType == 20413 && obj != null && obj.getListPlayer() != null
				&& obj.getListPlayer().doActorSearchType(ui)) {
			obj.doResetPageData();
		}
	}

	/** Auto sell menu: 16603 shows the item, 16606 sells the list, 16604 keeps the item. */
	public static void processAutoSellLayer(UIHandler ui, Integer event) {
		UIObject obj = ui.getUIObject();
		GWindow gw = ui.getGWindowByEventType(16601);
		// The screen's object must be the AutoSellItem list. Anything else drops the menu value.
		if (obj == null || !(obj.object instanceof AutoSellItem) || gw == null) {
			return;
		}
		AutoSellItem sell = (AutoSellItem) obj.object;
		// A null item is allowed here. The view and keep entries handle it.
		Item item = gw.focusWidget != null ? (Item) gw.focusWidget.getObj() : null;
		switch (event.intValue()) {
		case 16603:
			showItemInfoWithIcon(item);
			break;
		case 16606:
			ui.close();
			sell.doSellItem();
			break;
		case 16604:
			// removeElement is true only when the item was on the list, so the total drops once.
			// If the list becomes empty, the screen closes instead of redrawing.
			if (item != null && sell.vItemLists.removeElement(item)) {
				sell.allpices -= item.price;
				if (sell.vItemLists.isEmpty()) {
					ui.close();
				} else {
					UIHandler.updateDatatoAutoSellUI(ui);
				}
			}
			break;
		}
	}

	/** Colour box: a day row (17104) shows its rewards, 17109 opens the box, 998 closes. */
	public static void processColorBoxLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// The screen's object is cast to ColorBox. A null box ends the call.
		ColorBox box = obj != null ? (ColorBox) obj.object : null;
		if (box == null) {
			return;
		}
		if (eventType == 17104) {
			GWindow gw = ui.getGWindowByEventType(17103);
			// A day row holds its own ColorBox, with that day's items.
			ColorBox day = gw != null && gw.focusWidget != null ? (ColorBox) gw.focusWidget.getObj() : null;
			if (day != null && day.vItemsData != null) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < day.vItemsData.size(); i++) {
					Item item = (Item) day.vItemsData.elementAt(i);
					// Each reward becomes one line: name, a GameText 64 separator, then the
					// quantity.
					sb.append(item.getNameInfo()).append(GameText.getText(64)).append(item.quantity).append('\n');
				}
				UIHandler.alertMessage(Utilities.manageString("第%U天", day.days + ""), sb.toString(), 20, true);
			}
		} else if (eventType == 17109) {
			// The screen closes first, then the box's item is used for its player.
			ui.close();
			GameWorld.doWorldUseItemAction(box.player, box.item, true);
		} else if (eventType == 998) {
			ui.close();
		}
	}

	/** Enchant menu: 20105 enchants the focused equipment with the scroll, 20108 shows it. */
	public static void processEnchantLayer(UIHandler ui, Integer event) {
		UIObject obj = ui.getUIObject();
		GWindow gw = ui.getGWindowByEventType(20102);
		// Both entries need the enchant data and a focused row in window 20102.
		if (obj == null || obj.getEnchant() == null || gw == null || gw.focusWidget == null) {
			return;
		}
		Item item = (Item) gw.focusWidget.getObj();
		if (event.intValue() == 20105) {
			// The enchant pairs the scroll held by the screen's Enchant with the focused
			// equipment.
			Enchant.doEnchantItemUse(obj.getEnchant().item, item, ui);
		} else if (event.intValue() == 20108) {
			showItemInfoWithIcon(item);
		}
	}

	/**
	 * Furnace menu: 12807 refines, paying the focused way of window 12811; 12809 shows the item;
	 * 12808 lists the items of each grade.
	 */
	public static void processFurnaceLayer(UIHandler ui, Integer event) {
		// Every entry needs the screen's Furnace.
		UIObject obj = ui.getUIObject();
		Furnace furnace = obj != null ? obj.getFurnace() : null;
		if (furnace == null) {
			return;
		}
		switch (event.intValue()) {
		case 12807:
			GWindow pay = ui.getGWindowByEventType(12811);
			// The payment way is the focused row of window 12811. Without one, refining does
			// nothing.
			if (pay != null && pay.focusWidget != null) {
				Furnace.doOperateFurnace(ui, (Furnace) pay.focusWidget.getObj());
			}
			break;
		case 12809:
			showItemInfoWithIcon(furnace.item);
			break;
		case 12808:
			Furnace.doSeeFurnaceItemLists();
			break;
		}
	}

	/** Furnace item list menu: 12904 to 12907 are the item slots of the focused row. */
	public static void processFurnaceItemListLayer(UIHandler ui, Integer event) {
		GWindow gw = ui.getGWindowByEventType(12901);
		// The focused row must be a line panel. The menu value is the event of the slot to show
		// inside it.
		if (gw != null && gw.focusWidget instanceof GLinePanel) {
			GWidget w = ((GLinePanel) gw.focusWidget).getJavaChildByEvent(event.intValue());
			if (w != null) {
				showItemInfoWithIcon((Item) w.getObj());
			}
		}
	}

	/** Identify screen menu: 17407 opens the card types. */
	public static void processIdentifyLayer(UIHandler ui, Integer event) {
		// This overload takes menu values, which arrive boxed. The int overload below takes taps
		// on the screen.
		if (event.intValue() == 17407) {
			KeyUIAction.gotoIdentifySelectType(ui, ui.getGWidgetByEventType(17406));
		}
	}

	/** Identify screen: 17406 picks the card type, 17403 and 17404 fill the card number and date. */
	public static void processIdentifyLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		Authentication auth = obj != null ? (Authentication) obj.object : null;
		if (auth == null) {
			return;
		}
		if (eventType == 17406) {
			KeyUIAction.gotoIdentifySelectType(ui, ui.getGWidgetByEventType(17406));
		} else if (eventType == 17403 || eventType == 17404) {
			// The identify form returns two strings in order: the card number, then the date.
			Message msg = GameForm.waitForGameForm(GameForm.createIdentifyForm(auth));
			if (msg != null) {
				auth.cardNum = msg.getString();
				auth.cardDate = msg.getString();
				UIHandler.updateDataToIdentifyUI(ui);
			}
		}
	}

	/** Shows an item's description in an alert. */
	private static void showItemInfoWithIcon(Item item) {
		// The title is the item's name info, the text its description for the own player, with
		// kind 20.
		if (item != null) {
			UIHandler.alertMessage(item.getNameInfo(), item.getDesc(GameWorld.myPlayer), 20, true);
		}
	}

	/**
	 * The pop menu of an item on the bag screens, headed by the item's description. operation is
	 * the screen's tab (GameText 117 stall, 159 resolve, "附魔" enchant absorb, GameText 0 equip);
	 * windowEvent is the window the item sits in: 41 the tab's list, 30 the worn equipment, 34
	 * the bag, 9502 the storage of the storage screen (95, whose subtype picks personal 0, the
	 * country's 1 and its welfare 2, or VIP 4). The chosen value comes back to doItemMenuButton
	 * (KeyUIAction's window 11).
	 */
	public static void createPlayerEquipPopMenu(UIHandler ui, Item item, int windowEvent, String operation) {
		// labels and events grow in step through addChoiceMenu, so entry i of the menu carries
		// value i.
		Vector labels = new Vector();
		Vector events = new Vector();
		boolean inList = windowEvent == 41;
		Object o = ui.getFrameContainer().getObj();
		// The frame container's object is the bag's owner if it is a Player, and the own player
		// otherwise. Another player's bag gets only the cancel entry.
		Player owner = o instanceof Player ? (Player) o : GameWorld.myPlayer;
		if (owner == GameWorld.myPlayer) {
			// The operation text decides the branch before the storage and window checks. On the
			// stall tab, listed items can be taken down or repriced, and other items put up.
			if (operation.equals(GameText.getText(117))) {
				if (inList) {
					Tool.addChoiceMenu(labels, GameText.getText(96), events, 11108);
					Tool.addChoiceMenu(labels, GameText.getText(97), events, 11109);
				} else {
					Tool.addChoiceMenu(labels, GameText.getText(95), events, 11107);
				}
			} else if (operation.equals(GameText.getText(159))) {
				// On the resolve tab, listed items can be taken out and bag items put in.
				Tool.addChoiceMenu(labels, GameText.getText(inList ? 154 : 155), events, inList ? 11180 : 11181);
			} else if (operation.equals("附魔")) {
				Tool.addChoiceMenu(labels, GameText.getText(inList ? 154 : 155), events, inList ? 11197 : 11196);
			} else if (ui.getType() == UIHandler.TYPE_STORAGE) {
				// Storage values depend on the subtype. For example, subtype 4 puts with 11192 and
				// takes with 11193, subtypes 1 and 2 use 11113 and 11114, and others 11111 and
				// 11112. Subtype 2 only allows taking out.
				int sub = ui.getSubType();
				boolean get = windowEvent == 9502;
				int put = sub == 4 ? 11192 : sub == 1 || sub == 2 ? 11113 : 11111;
				if (sub != 2 || get) {
					Tool.addChoiceMenu(labels, get ? "取出" : "存入", events, get ? put + 1 : put);
				}
				if (sub == 1 && get && ui.getUIObject().getCountry().isKing(GameWorld.myPlayer)) { // the king deletes the country's
					Tool.addChoiceMenu(labels, "删除", events, UIHandler.EVENT_ALL_ITEM_DEL_COUNTRY_STORE);
				}
			} else if (windowEvent == 30) {
				// Worn equipment (window 30) only offers taking it off.
				Tool.addChoiceMenu(labels, GameText.getText(5), events, 11103);
			} else {
				// Bag items offer only what the item allows, in a fixed order, and drop (11101) is
				// always last.
				if (item.isCanEquip()) {
					Tool.addChoiceMenu(labels, GameText.getText(0), events, 11096);
				}
				if (item.isCanAttach()) {
					Tool.addChoiceMenu(labels, GameText.getText(1), events, 11100);
				}
				if (item.isCanUse(1)) {
					Tool.addChoiceMenu(labels, GameText.getText(8), events, 11104);
				}
				if (item.isIdentifyItem()) {
					Tool.addChoiceMenu(labels, GameText.getText(128), events, 11099);
				}
				if (item.isEquipClass()) { // the piece's stars and binding, which GameWorld's star code decides
					Tool.addChoiceMenu(labels, "升星", events, 11190);
					Tool.addChoiceMenu(labels, "绑定", events, 11097);
				}
				Tool.addChoiceMenu(labels, GameText.getText(2), events, 11101);
			}
		}
		// Cancel (GameText 4) is always the last entry and carries -1, which doItemMenuButton
		// ignores.
		Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
		String[] menu = Tool.getStringArrayByVector(labels);
		// Measured once to wrap the description to the window's width.
		UIHandler pop = UIHandler.createAreaMessageWin(null, menu, events, KeyUIAction.getUIActionInstance(),
				(byte) 11, ui);
		// The first window is built without text only to learn its frame width, then deleted. The
		// second wraps the description to that width minus 14.
		UIHandler.deleteUI(pop);
		pop = UIHandler.createAreaMessageWin(item.getDesc(owner, pop.getFrameContainer().getW() - 14), menu, events,
				KeyUIAction.getUIActionInstance(), (byte) 11, ui);
		// The item is stored on the pop's UIObject, so the choice can find it.
		UIObject.getUIObj(pop).setItem(item);
	}

	/** The values of createPlayerEquipPopMenu, acting on the item for the screen ui. */
	public static void doItemMenuButton(UIHandler ui, int eventType, Item item) {
		Player me = GameWorld.myPlayer;
		// Without a screen or item nothing acts.
		if (ui == null || item == null) {
			return;
		}
		// done is set only by the entries that change the bag directly. A true value makes the
		// screen redraw through action 50.
		boolean done = false;
		switch (eventType) {
		case 11107:
			done = GameWorld.doStallUpItem(item, ui);
			break;
		case 11108:
			done = GameWorld.doStallDownItem(item);
			break;
		case 11109:
			done = GameWorld.doStallChangePrice(item);
			break;
		case 11180:
		case 11181:
			// 11181 is the bag-side entry, so true means put in.
			GameWorld.doItemIntegralOnUI(ui, item, eventType == 11181);
			break;
		case 11196:
		case 11197:
			// 11196 is the entry for an item that is not on the list, so true means add it.
			Enchant.doItemEnChantOnUI(ui, item, eventType == 11196);
			break;
		case 11096:
			done = GameWorld.doEquipAction(me, item);
			break;
		case 11103:
			done = GameWorld.doUnEquipAction(me, item);
			break;
		case 11104:
			done = GameWorld.doWorldUseItemAction(me, item, true);
			break;
		case 11099:
			GameWorld.doWorldIdentifyItemSelect(ui, me, item);
			break;
		case 11190:
			GameWorld.doItemStarSelectMenu(ui, item, (byte) 1, true, true);
			break;
		case 11097:
			done = GameWorld.doWorldItemBind(me, item);
			break;
		case 11100:
			GameWorld.doWorldAttachItemMenu(me, item, ui);
			break;
		case 11101:
			done = GameWorld.doDelEquipAction(me, item);
			break;
		case 11117:
			done = GameWorld.doStallBuy(item, ui);
			break;
		case 11118:
			GameWorld.doStallPetDetail(item, ui);
			break;
		case 11111:
		case 11112:
			// 11111 stores (1) and 11112 takes out (0). The VIP pair follows the same pattern.
			done = GameWorld.doStorageOpeAction(me, item, eventType == 11111 ? 1 : 0);
			break;
		case 11192:
		case 11193:
			done = GameWorld.doVIPStorageOpeAction(me, item, eventType == 11192 ? 1 : 0);
			break;
		case 11113:
			done = Country.doCountryStoragePut(ui.getUIObject().getCountry(), me, item);
			break;
		case 11114:
			done = Country.doCountryStoreGet(ui.getUIObject().getCountry(), item);
			break;
		case UIHandler.EVENT_ALL_ITEM_DEL_COUNTRY_STORE:
			done = Country.doCountryStoreDel(ui.getUIObject().getCountry(), item);
			break;
		}
		if (done) {
			// Action 50 is the refresh that the bag and storage screens redraw on.
			ui.notifyLayerAction(50);
		}
	}

	/**
	 * The bag picker (96). 1 closes it, back to the waiting chat form or the parent (117). OK on a
	 * bag slot shows the slot's item; OK on the button takes the focused item: subtype 0 as a
	 * mail attachment, 1 to supply the goods market, 2 into the chat form.
	 */
	public static void processBagOperateLayer(UIHandler ui, int eventType, GameForm form) {
		// eventType is the listener's action code here: 1 is back and 0 is OK.
		UIHandler parent = ui.getParent();
		if (eventType == 1) {
			ui.close();
			// A waiting chat form gets control back. Otherwise the parent is told with 117.
			if (form != null) {
				form.setCurrentForm();
			} else if (parent != null) {
				parent.notifyLayerAction(117);
			}
			return;
		}
		GWindow bag = ui.getGWindowByEventType(34);
		GWidget w = ui.getActionGWidget();
		// Only OK on a widget of this screen is handled.
		if (eventType != 0 || bag == null || w == null) {
			return;
		}
		// A tap on a bag slot only shows that slot's item. The button takes it.
		if (w.getParentWindow() == bag) {
			UIHandler.updateDataToBagOperateUI(ui, false);
			return;
		}
		Item item = bag.focusWidget != null ? (Item) bag.focusWidget.getObj() : null;
		switch (ui.getSubType()) {
		case 0:
			// The item is marked and added to the mail only if it is not attached yet
			// (isSameAttachItem < 0). The parent is told with 117 even when it was already
			// attached.
			if (item != null) {
				item.setMailSelect(true);
				ui.close();
				if (parent != null) {
					Mail mail = parent.getUIObject() != null ? parent.getUIObject().getMail() : null;
					if (mail != null && mail.isSameAttachItem(item) < 0) {
						mail.addAttachItem(item); // the mail form's (54) attachment
					}
					parent.notifyLayerAction(117);
				}
			}
			break;
		case 1:
			if (item != null) {
				// Supplying the goods market keeps the picker open.
				ShopItem.getGoodsProvideInfo(ui, item);
			}
			break;
		case 2:
			// The picker closes even with no item, and the form is given whatever is focused, null
			// included.
			ui.close();
			if (form != null) {
				form.doInsertItem(item);
			}
			break;
		}
	}

	/**
	 * Choice menus (16) of this part: the goods market's grade and level (13, 14), the actor buy
	 * list's job, sex and sort filters (38, 39, 40), the identify menu (58) and the identify
	 * screen's card types (59).
	 * Returns whether the menu was one of them.
	 */
	static boolean processItemChoiceMenu(UIHandler ui, int action) {
		short sub = ui.getSubType();
		UIHandler parent = ui.getParent();
		// The grade and level menus belong to this helper only when their parent is a goods market
		// screen.
		boolean goods = parent != null && (parent.getType() == UIHandler.TYPE_GOODS || parent.getType() == UIHandler.TYPE_GOODS_NEW);
		// Any other subtype is left to processCountryChoiceMenu or processMenuLayer.
		if (sub != 38 && sub != 39 && sub != 40 && sub != 58 && sub != 59 && !(goods && (sub == 13 || sub == 14))) {
			return false;
		}
		GWindow gw = ui.getGWindowByEventType(2);
		UIObject obj = parent != null ? parent.getUIObject() : null;
		// The menu closes before acting, whatever the action, so BACK closes it too.
		ui.close();
		// The identify menu's values are Integers, checked against the vector's bounds before use.
		if (action == 0 && sub == 58 && gw != null && gw.getObj() instanceof Vector
				&& !Tool.isArrayIndexOutOfBounds(gw.focusIndex, (Vector) gw.getObj())) {
			Authentication.handlerLockMenuAction(((Integer) ((Vector) gw.getObj()).elementAt(gw.focusIndex)).intValue());
		}
		// Any other action, or a missing window or parent UIObject, stops after the close.
		if (action != 0 || gw == null || obj == null) {
			return true;
		}
		// The focused index is the chosen filter value, as a byte.
		byte index = (byte) gw.focusIndex;
		if (goods) {
			Vector values = (Vector) gw.getObj();
			if (!Tool.isArrayIndexOutOfBounds(index, values)) {
				// 13 writes the picked grade into widget 6804 and 14 the level into 6806. The buy
				// list then redraws.
				parent.getGWidgetByEventType(sub == 13 ? 6804 : 6806).setObj(values.elementAt(index));
				UIHandler.updateDataToGoodsBuy(parent, false, false);
			}
		} else if (sub == 59) {
			Authentication auth = (Authentication) obj.object;
			if (auth != null) {
				auth.selectindex = index;
				UIHandler.updateDataToIdentifyUI(parent);
			}
		} else if (obj.getListPlayer() != null) {
			ListPlayer lp = obj.getListPlayer();
			if (sub == 38) {
				lp.actorBuyJobIndex = index;
			} else if (sub == 39) {
				lp.actorBuySexIndex = index;
			} else {
				lp.actorBuySortIndex = index;
			}
			// The search type goes back to the default, so the next page uses the new filters.
			lp.actorSearchType = ListPlayer.ACTOR_SELL_FIND_TYPE_DF;
			obj.doResetPageData();
		}
		return true;
	}

	/**
	 * Message windows (15, 40) of this part: gems (1 inlay, 50 replace), the item shop's buy and
	 * sell menu (4), identify (72, then 17 to go on), resolve (25), combine (26 confirm, 27 the
	 * source item, 28 the result),
	 * furnace masters (59), enchant absorb (61) and the enchant shop (63). Returns whether the
	 * window was one of them.
	 */
	static boolean processItemAreaMessage(UIHandler ui, int action) {
		short sub = ui.getSubType();
		switch (sub) {
		// The item part's message window subtypes. Any other subtype returns false for the country
		// helper.
		case 1: case 4: case 17: case 25: case 26: case 27: case 28: case 42: case 43: case 44: case 50: case 59: case 61: case 63: case 72:
			break;
		default:
			return false;
		}
		// Non-OK actions: BACK closes the window, and all other actions are consumed.
		if (action != 0) {
			if (action == 1) {
				ui.close();
			}
			return true;
		}
		GWindow gw = ui.getGWindowByEventType(2);
		UIHandler parent = ui.getParent();
		UIObject obj = ui.getUIObject();
		if (gw == null) {
			return true;
		}
		int index = gw.focusIndex;
		// value is the vector entry at the focused row, or null if the window holds no Vector or
		// the index is out of range.
		Object value = gw.getObj() instanceof Vector && !Tool.isArrayIndexOutOfBounds(index, (Vector) gw.getObj())
				? ((Vector) gw.getObj()).elementAt(index) : null;
		// For the card menu, index 0 shows the card and 1 builds it first, then shows it only if
		// the build succeeded.
		if (sub == 43 && gw.getObj() instanceof Object[]) { // the card's menu (PlayerCard.doPlayerCardSeeOrCreate)
			ui.close();
			Object[] of = (Object[]) gw.getObj();
			if (index == 0 || index == 1 && ((PlayerCard) of[1]).doPlayerCardGenerate()) {
				UIHandler.createPlayerCardUI((Model) of[0], (PlayerCard) of[1]);
			}
			return true;
		}
		// For the skill forget menu, the window stays open and the skill code receives it with the
		// chosen label.
		if (sub == 44 && gw.getObj() instanceof Object[] && index > 0) { // a skill's forget menu, 0 is back
			Object[] of = (Object[]) gw.getObj();
			Skill.doPlayerSkillDropSelect((Player) of[0], (Skill) of[1], ui, ((GLabel) gw.focusWidget).getText());
			return true;
		}
		// The enchant shop window stays open. An entry whose item is the shop item only shows the
		// item, and other entries buy.
		if (sub == 63 && value instanceof Enchant) {
			Enchant info = (Enchant) value;
			if (info.item == info.enchantshopitem) {
				showItemInfoWithIcon(info.item);
			} else {
				Enchant.doEnchantShopBuy(info, ui);
			}
			return true;
		}
		// From here on every window closes before its action.
		ui.close();
		// The item shop's window holds the item itself, and the label names the entry.
		if (sub == 4 && gw.getObj() instanceof Item && gw.focusWidget instanceof GLabel) {
			doShopMenuEntry(parent, (Item) gw.getObj(), ((GLabel) gw.focusWidget).getText());
		} else if (sub == 42 && index > 0 && gw.getObj() instanceof Object[]) {
			// a comment on one's album (Photo.doMenuPhotoSay): back, hide or show, delete
			Model say = (Model) ((Object[]) gw.getObj())[0];
			Photo photo = (Photo) ((Object[]) gw.getObj())[1];
			// Index 2 deletes the comment. Index 1 shows it if status 1048576 is set, and hides it
			// otherwise.
			if (index == 2) {
				Photo.doDeletePhotoSay(say, photo, parent);
			} else if (say.isTabStatus(1048576)) {
				Photo.doPhotoSayShow(say, photo, parent);
			} else {
				Photo.doPhotoSayHide(say, photo, parent);
			}
		} else if (sub == 72 && index > 0 && obj != null) {
			// Index 2 passes true, index 1 false, and 0 does nothing.
			GameWorld.doWorldIdentifyItemAction(parent, obj.getPlayer(), obj.getItem(), null, index == 2);
		} else if (sub == 17 && index == 1 && gw.getObj() instanceof Item && obj != null) {
			GameWorld.doWorldIdentifyItemAction(parent, obj.getPlayer(), (Item) gw.getObj(), null, false);
		} else if ((sub == 1 || sub == 50) && ui.getObj() instanceof Item) {
			Item son = (Item) ui.getObj();
			if (value instanceof Item) {
				if (sub == 50) {
					GameWorld.doWorldAttachChangeGemSelect((Item) value, son, parent);
				} else {
					StringBuffer sb = new StringBuffer();
					GameWorld.doWorldAttachItemAction(GameWorld.myPlayer, son, (Item) value, sb);
					UIHandler.alertMessage(sb.toString());
				}
			} else if (sub == 1 && index == 1 && Item.isReplaceInlayGem(son.attachPower) && son.attachValue >= 20) {
				GameWorld.doWorldAttachChangeGemMenu(son, parent);
			}
		} else if (sub == 26 && value instanceof Integer && getFocusObj(parent, 20102) instanceof ShopItem) {
			ShopItem target = (ShopItem) getFocusObj(parent, 20102);
			int count;
			if (((Integer) value).intValue() == 11184) {
				GameWorld.doItemCombin_2(parent, target);
			} else if (((Integer) value).intValue() == 11517 && (count = UseByOneKey.creatInputNumUI()) > 0) {
				GameWorld.doItemCombinByOneKey_2(parent, target, count);
			}
		} else if (sub == 27 && value instanceof Item && obj != null) {
			GameWorld.doItemCombin_2_2(parent, obj.getShopItem(), (Item) value);
		} else if (sub == 28 && value instanceof Integer) {
			int v = ((Integer) value).intValue();
			if (v == 11185) {
				GameWorld.doItemCombin_3(parent, null);
			} else if (v == 11186 || v == 11188 || v == 11189) {
				// 11186 replaces all, 11188 the power and 11189 the skill.
				GameWorld.doItemCombin_5(parent, null, v == 11186 ? GameWorld.COMBIN_REPLACE_ALL
						: v == 11188 ? GameWorld.COMBIN_REPLACE_POWER : GameWorld.COMBIN_REPLACE_SKILL);
			}
		} else if (sub == 25 && Integer.valueOf(11182).equals(value)) {
			GameWorld.doItemIntegral_2(parent);
		} else if (sub == 61 && Integer.valueOf(11198).equals(value)) {
			Enchant.doItemEnChant(parent, Enchant.ENCHANT_TYPE_SURE);
		} else if (sub == 59 && value instanceof Craftsman) {
			Furnace.doOpenCraftsman(parent, (Craftsman) value);
		}
		return true;
	}

	/** Event type of the window holding the widget the action was on, or -1. */
	private static int getActionWindow(UIHandler ui) {
		// Returns -1 if no widget was acted on or the widget has no window.
		GWidget w = ui.getActionGWidget();
		GWindow gw = w != null ? w.getParentWindow() : null;
		return gw != null ? gw.getEventType() : -1;
	}

	/** Auto sell (166): OK opens the menu of the focused item. */
	private static void processAutoSellScreen(UIHandler ui, int action) {
		// Action 1 closes, as does OK on the 998 close button. Any other OK opens the menu.
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			if (getActionEvent(ui) == 998) {
				ui.close();
			} else {
				KeyUIAction.gotoOnAutoSellMenu(ui);
			}
		}
	}

	/** Enchant (168): pages of the equipment that the scroll can enchant; OK opens the menu. */
	private static void processEnchantScreen(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		// && binds first: this closes on back, or on OK on 998.
		if (action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if ((action == 2 || action == 3) && obj != null) {
			// Actions 2 and 3 are the page keys.
			obj.doUpAndDownPageAction(action);
		} else if (action == 0) {
			// A paging button is used first. Any other OK opens the enchant menu.
			if (obj == null || !obj.doUpAndDownPageEvent(getActionEvent(ui))) {
				KeyUIAction.gotoOnEnChantMenu(ui);
			}
		}
	}

	/** Colour box (171): OK acts on the focused day row or button. */
	private static void processColorBoxScreen(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			KeyUIAction.gotoColorBox(ui);
		}
	}

	/** Furnace (128): OK on a master opens its menu, elsewhere the furnace menu. */
	private static void processFurnaceScreen(UIHandler ui, int action) {
		if (action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 0) {
			// A tap in the masters window opens that craftsman's menu.
			Object master = getFocusObj(ui, 12812);
			if (getActionWindow(ui) == 12812 && master instanceof Craftsman) {
				Furnace.doOpenCraftsmanMenu(ui, (Craftsman) master);
			} else if (getActionWindow(ui) != 12811) {
				KeyUIAction.gotoFurnaceMenu(ui);
			}
		}
	}

	/** Furnace item list (129): OK opens the menu of the focused row's items. */
	private static void processFurnaceItemListScreen(UIHandler ui, int action) {
		if (action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 0) {
			KeyUIAction.gotoFurnaceItemListsMenu(ui);
		}
	}

	/**
	 * Identify (174): OK on a field edits it, 17401 takes the card's photo, OK elsewhere opens the
	 * menu; the card photo comes back through Authentication.doUploadIdentify.
	 */
	private static void processIdentifyScreen(UIHandler ui, int action) {
		if (action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 0) {
			// 17401 opens the camera in identify mode. Taps in window 17408 edit fields, and
			// anything else opens the menu.
			if (getActionEvent(ui) == 17401) { // the card's photo: the camera, then the preview form's upload
				Photo.enterCamera(Photo.PHOTO_TYPE_IDENTIFY);
			} else if (getActionWindow(ui) == 17408) {
				KeyUIAction.gotoOnIdentifyFocu(ui);
			} else {
				KeyUIAction.gotoOnIdentifyMenu(ui);
			}
		}
	}

	/** Own characters for sale (203): OK opens the sell menu of the focused one. */
	private static void processActorSellListScreen(UIHandler ui, int action) {
		if (action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 0) {
			// Only a ListPlayer row opens the sell menu.
			Object actor = getFocusObj(ui, 20301);
			if (actor instanceof ListPlayer) {
				KeyUIAction.gotoAcotrSellListMenu((ListPlayer) actor, ui);
			}
		}
	}

	/** Characters on sale (204): pages, the filter menu, and OK on a row shows its menu. */
	private static void processActorBuyListScreen(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		// Without the page state the screen just closes.
		if (obj == null || action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 2 || action == 3) {
			obj.doUpAndDownPageAction(action);
		} else if (action == 6) {
			KeyUIAction.gotoActorBuyMenu(ui);
		} else if (action == 0 && !obj.doUpAndDownPageEvent(getActionEvent(ui))) {
			GWindow gw = ui.getGWindowByEventType(20408);
			if (getActionWindow(ui) == 20408 && gw != null) {
				ListPlayer.doSeeActorSell(ui, obj.getListPlayer(), gw.focusIndex);
			} else {
				KeyUIAction.gotoActorBuyMenu(ui);
			}
		}
	}

	/** Text of the focused tab of window 240, or "". */
	private static String getTabText(UIHandler ui) {
		GWindow tabs = ui.getGWindowByEventType(240);
		// Screens without window 240, or with a non-label focus, give "", which matches no tab
		// text.
		return tabs != null && tabs.focusWidget instanceof GLabel ? ((GLabel) tabs.focusWidget).getText() : "";
	}

	/**
	 * The bag screen (2): tabs equip (GameText 0), stall (117), resolve (159) and enchant absorb.
	 * OK on an item opens its pop menu, or, while the pet or mount guide points the bag at its item
	 * (flags 65536 and 131072), that item's list; 38 tidies the bag or shows the stall record; 43
	 * starts or ends the stall, resolves or absorbs the listed equipment; 11316 turns the star view on
	 * and off; 11357 picks the stall type. 1 clears the lists and closes; 50 and 150 refresh.
	 */
	private static void processPlayerEquipLayer(UIHandler ui, int action) {
		// The bag's owner is the frame container's object. Without one, the screen closes at once.
		Player player = (Player) ui.getFrameContainer().getObj();
		if (player == null) {
			ui.close();
			return;
		}
		// Actions 1 and 14 clear item status marks 0 and 3. They drop the shop list unless the
		// player is stalling, drop the temporary lists, and close.
		if (action == 1 || action == 14) {
			PlayerBag.clearBagAllItemStatus(player, 0);
			PlayerBag.clearBagAllItemStatus(player, 3);
			if (!player.isShopMode()) {
				GameWorld.shopList = null;
			}
			GameWorld.tempList = null;
			GameWorld.tempEnChantList = null;
			ui.close();
			return;
		}
		// Actions 50 and 150 redraw without resetting the tab.
		if (action == 50 || action == 150) {
			UIHandler.updateDataToPlayerEquipUI(ui, player, false);
			return;
		}
		if (action != 0) {
			return;
		}
		String tab = getTabText(ui);
		int window = getActionWindow(ui);
		switch (getActionEvent(ui)) {
		// 38 shows the stall record on the stall tab. Elsewhere it tidies the bag and redraws only
		// if that succeeds.
		case 38:
			if (tab.equals(GameText.getText(117))) {
				GameWorld.doStallRecord();
			} else if (GameWorld.doRefurseBag(ui)) {
				UIHandler.updateDataToPlayerEquipUI(ui, player, false);
			}
			return;
		case 43:
			// The tab is checked before stall mode, so resolve and absorb act on their tabs even
			// while stalling.
			if (tab.equals(GameText.getText(159))) {
				GameWorld.doItemIntegral_1(ui);
			} else if (tab.equals("附魔")) {
				Enchant.doItemEnChant(ui, Enchant.ENCHANT_TYPE_SEE);
			} else if (player.isShopMode()) {
				GameWorld.doStallEnd(ui);
			} else {
				GameWorld.doStallStart(ui);
			}
			return;
		case 11316:
			// Status flag 8192 turns the star view on or off, followed by a redraw.
			ui.setStatusFlag(!ui.isStatusFlag(8192), 8192);
			UIHandler.updateDataToPlayerEquipUI(ui, player, false);
			return;
		case 11357:
			Enchant.doChangeShopTypeMenu(ui, ui.getActionGWidget());
			return;
		}
		// A tab tap redraws with true, switching the screen to the new tab.
		if (window == 240) {
			UIHandler.updateDataToPlayerEquipUI(ui, player, true);
		} else if (window == 30 || window == 34 || window == 41) {
			// The item is the focused row of the window that was tapped, one of 30, 34 or 41.
			Object item = getFocusObj(ui, window);
			if (item instanceof Item && window == 34 && ui.isStatusFlag(65536)) { // the pet guide (GuideManager) points at its item
				PetGuide.doPetGuideList((Item) item);
			} else if (item instanceof Item && window == 34 && ui.isStatusFlag(131072)) { // the mount guide
				MountGuide.doGetMountGuideItemList((Item) item);
			} else if (item instanceof Item) {
				// Worn equipment always gets the equip menu. Other windows pass the tab text,
				// which picks the entries in createPlayerEquipPopMenu.
				createPlayerEquipPopMenu(ui, (Item) item, window, window == 30 ? GameText.getText(0) : tab);
			}
		}
	}

	/** Storage (95): OK on a stored (9502) or carried (34) item opens its pop menu. */
	private static void processStorageLayer(UIHandler ui, int action) {
		if (action == 1 || action == 0 && getActionEvent(ui) == 998) {
			// Status mark 0 is cleared on the frame's player before closing.
			PlayerBag.clearBagAllItemStatus((Player) ui.getFrameContainer().getObj(), 0);
			ui.close();
		} else if (action == 50 || action == 150) {
			UIHandler.updateDataToStorageUI(ui, false);
		} else if (action == 0) {
			int window = getActionWindow(ui);
			Object item = getFocusObj(ui, window);
			if ((window == 9502 || window == 34) && item instanceof Item) {
				// An empty operation text skips the tab branches, so the storage entries are
				// built.
				createPlayerEquipPopMenu(ui, (Item) item, window, "");
			}
		}
	}

	/**
	 * Usable items (35): OK uses the focused item, on the pet of the screen's object for the pet
	 * item lists (subtypes 1 to 5); the parent is told to refresh its pet (107). A skill book is
	 * learnt from (Skill.doUseLearnSkillItem; a pet's seal book, Skill.doUsePetSealItemLearnSkill), and
	 * the list shows what is left.
	 */
	private static void processWorldItemListLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		UIHandler parent = ui.getParent();
		// Without the screen's UIObject the list just closes.
		if (action == 1 || obj == null || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 0) {
			// The item is the focused row of window 5.
			Object item = getFocusObj(ui, 5);
			if (item instanceof Item && ((Item) item).isSkillBook()) {
				// A seal book uses the seal learner and other books the normal one. A nonzero
				// subtype tells them the target is the screen's pet. After a success the list
				// redraws and the screen stays.
				if (((Item) item).isPetSealSkillBook() ? Skill.doUsePetSealItemLearnSkill(ui, (Item) item, ui.getSubType() != 0, obj.getMyPet(), obj.getItem())
						: Skill.doUseLearnSkillItem(ui, (Item) item, ui.getSubType() != 0, obj.getMyPet(), obj.getItem())) {
					UIHandler.updateDataToWorldItemListUI(ui, GameWorld.myPlayer);
				}
			} else if (item instanceof Item) {
				// Other items close the list first. The parent is told with 107 only if the use
				// succeeded.
				ui.close();
				if (GameWorld.doWorldUseItemAction(GameWorld.myPlayer, (Item) item, true, obj.getItem(), obj.getMyPet())
						&& parent != null) {
					parent.notifyLayerAction(107);
				}
			}
		}
	}

	/**
	 * Item shop (42): tabs buy (GameText 62), sell (99) and a player's stall (100); subtype 2 is
	 * the own items for sale in the goods market. OK on an item opens its menu, pages turn with
	 * 2 and 3, and 50, 108 and 151 refresh.
	 */
	private static void processShopItemLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (obj == null || action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 2 || action == 3) {
			obj.doUpAndDownPageAction(action);
		} else if (action == 50 || action == 108 || action == 151) {
			// The refresh codes also redraw the money, since a trade changes it.
			UIHandler.updateDataToShopItemUI(ui);
			UIHandler.updateDataToPlayerMoney(ui, GameWorld.myPlayer, true);
		} else if (action == 0 && !obj.doUpAndDownPageEvent(getActionEvent(ui))) {
			// A tab tap only redraws the list.
			if (getActionWindow(ui) == 240) {
				UIHandler.updateDataToShopItemUI(ui);
				return;
			}
			// The item is the focused row of window 4212.
			Object item = getFocusObj(ui, 4212);
			if (!(item instanceof Item)) {
				return;
			}
			String tab = getTabText(ui);
			// Subtype 2 is checked before the tab, so the own goods always get the sell menu.
			if (ui.getSubType() == 2) {
				KeyUIAction.gotoGoodOpeSellMenu(ui, (Item) item, true);
			} else if (tab.equals(GameText.getText(100))) {
				KeyUIAction.gotoStallBuyMenu(ui, (Item) item);
			} else if (tab.equals(GameText.getText(62)) || tab.equals(GameText.getText(99))) {
				// The buy and sell tabs share one menu, told apart by a boolean that is true for
				// buy.
				KeyUIAction.gotoShopMenu(ui, (Item) item, tab.equals(GameText.getText(62)));
			}
		}
	}

	/**
	 * Combine, points and pet composite shops (201): the shop button combines (11183), exchanges
	 * points (11187) or composes a pet (11195) for the focused entry of window 20102.
	 */
	private static void processSpecialShopLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (obj == null || action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 2 || action == 3) {
			obj.doUpAndDownPageAction(action);
		} else if (action == 50 || action == 151) {
			UIHandler.updateShopUI(ui, false);
		} else if (action == 0 && !obj.doUpAndDownPageEvent(getActionEvent(ui))) {
			// The entry is the focused row of window 20102. Each button checks its type before
			// use.
			Object entry = getFocusObj(ui, 20102);
			switch (getActionEvent(ui)) {
			case 11183:
				if (entry instanceof ShopItem) {
					GameWorld.doItemCombin_1(ui, (ShopItem) entry);
				}
				break;
			case 11187:
				// After an exchange, the shop redraws only if it succeeded.
				if (entry instanceof ShopItem && GameWorld.doIntegralBuy(ui, (ShopItem) entry)) {
					UIHandler.updateShopUI(ui, false);
				}
				break;
			case 11195:
				if (entry instanceof PetComposite) {
					PetComposite.doPetCompositeSelectMenu(ui, (PetComposite) entry);
				}
				break;
			default:
				// Any other OK redraws the shop.
				UIHandler.updateShopUI(ui, false);
				break;
			}
		}
	}

	/** Skill shop (36): a tap on a skill of window 3601 opens its learn menu; 109 refreshes. */
	private static void processSkillShopLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (obj == null || action == 1 || action == 0 && getActionEvent(ui) == 998) {
			ui.close();
		} else if (action == 109) {
			UIHandler.updateDataToSkillShopUI(ui, false);
		} else if (action == 0 && getFocusObj(ui, 3601) instanceof Skill) {
			KeyUIAction.gotoSkillShopMenu(ui, obj.getPlayer(), (Skill) getFocusObj(ui, 3601), true);
		}
	}

	/** An entry of the item shop's menu (KeyUIAction.gotoShopMenu), named by its label. */
	private static void doShopMenuEntry(UIHandler shop, Item item, String label) {
		Player me = GameWorld.myPlayer;
		boolean done = false;
		// The labels are checked in order: auto sell, then the sell labels, then the buy counts.
		if (label.equals(GameText2.STR_AUTO_SELL_MENU)) {
			AutoSellItem.doGetItemLists();
		} else if (label.equals(GameText.getText(36)) || label.equals(GameText.getText(38))
				|| label.equals(GameText.getText(63))) {
			// GameText 38 sells the whole stack, and 36 and 63 sell one.
			done = ShopItem.doItemshopSellMsg(me, item, label.equals(GameText.getText(38)) ? item.quantity : 1);
		} else if (item instanceof ShopItem) {
			// GameText 60 buys 30 and 59 buys 99; any other label buys 1. The cancel label
			// (GameText 4) sends nothing.
			int count = label.equals(GameText.getText(60)) ? 30 : label.equals(GameText.getText(59)) ? 99 : 1;
			done = !label.equals(GameText.getText(4)) && ShopItem.doItemShopBuyMsg(me, (ShopItem) item, count, shop);
		}
		if (done && shop != null) {
			// Action 151 is the refresh the item shop and the special shop handle.
			shop.notifyLayerAction(151);
		}
	}

	/**
	 * The goods market (68, and 207 with the new layout): tabs buy (GameText 62), hand sell (113),
	 * supply (114) and purchase orders (115). OK on the type icons (6801) or the search button
	 * (6803) searches, on the keyword (6802), grade (6804) or level (6806) picks it, on an item
	 * opens its menu; the forms come
	 * back as 16 (keyword), 17 (hand sell) and 19 (purchase order).
	 */
	private static void processGoodsLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		Player me = GameWorld.myPlayer;
		if (obj == null || action == 1 || action == 0 && getActionEvent(ui) == 998) {
			// Status mark 0 is cleared on the own bag on every way out.
			PlayerBag.clearBagAllItemStatus(me, 0);
			ui.close();
			return;
		}
		String tab = getTabText(ui);
		Message msg;
		switch (action) {
		case 2:
		case 3:
			obj.doUpAndDownPageAction(action);
			return;
		case 16:
			processGoodsSearchName(ui);
			return;
		case 17:
			// The hand-sell form gives three ints in order: money1, money3, then a value narrowed
			// to a byte, which is passed before them.
			msg = GameForm.getInputMsg(GameForm.TYPE_GOODS_HAND_SELL);
			if (msg != null && obj.getItem() != null) {
				int money1 = msg.getInt();
				int money3 = msg.getInt();
				ShopItem.doGoodsSellSubmitMsg(me, obj.getItem(), (byte) msg.getInt(), money1, money3);
				UIHandler.updateDataToGoodsUI(ui, false);
			}
			return;
		case 19:
			// The order form's result is read by doGoodPublishOrder from the screen's order item.
			ShopItem.doGoodPublishOrder(obj.getOrderItem(), ui);
			return;
		case 50:
		case 108:
			UIHandler.updateDataToGoodsUI(ui, false);
			return;
		case 113:
			obj.getPageData();
			return;
		case 0:
			break;
		default:
			return;
		}
		int window = getActionWindow(ui);
		int event = getActionEvent(ui);
		Object item = getFocusObj(ui, window);
		// Paging buttons are used first.
		if (obj.doUpAndDownPageEvent(event)) {
			return;
		}
		if (window == 240) {
			UIHandler.updateDataToGoodsUI(ui, true);
		} else if (event == 6802) {
			KeyUIAction.gotoGoodSelectName(ui);
		} else if (event == 6804) {
			KeyUIAction.gotoGoodSelectGrade(ui);
		} else if (event == 6806) {
			KeyUIAction.gotoGoodSelectLevel(ui);
		} else if (event == 6803 || window == 6801) {
			// Status flag 1024 marks the new layout, whose list is 20704 instead of 4212.
			GWindow list = ui.getGWindowByEventType(ui.isStatusFlag(1024) ? 20704 : 4212);
			obj.object = ShopItem.getGoodsFindDataByUI(ui, ui.isStatusFlag(1024));
			if (list != null && obj.object != null) {
				// intValue2 62 marks buy search results. The page size is the number of row slots
				// in the list, and paging then comes from the server.
				obj.intValue2 = 62;
				obj.setPageDisplayNum(list.getChildNum());
				obj.setPageClientData(false);
				obj.doResetPageData();
			}
		} else if (window == 6818) {
			// On the purchase tab a type row opens that type's list. On the other tabs it loads
			// the tab's first page.
			if (tab.equals(GameText.getText(115)) && item instanceof Byte) {
				Object[] types = ShopItem.doGoodsPurchaseTypeListMsg(((Byte) item).byteValue());
				if (types != null) {
					UIHandler.createKeyGoodTypeUI(60, (Vector) types[0], false);
				}
			} else {
				processGoodsInitPage(ui, tab);
			}
		} else if (window == 6825 && item instanceof Item) {
			KeyUIAction.gotoGoodMyMenu(ui, (Item) item);
		} else if (!(item instanceof Item)) {
			return;
		} else if (tab.equals(GameText.getText(113))) {
			KeyUIAction.gotoGoodOpeSellMenu(ui, (Item) item, window == 41);
		} else if (tab.equals(GameText.getText(114))) {
			KeyUIAction.gotoGoodSupplyMenu(ui, (Item) item, 11124);
		} else if (tab.equals(GameText.getText(62))) {
			// The buy menu offers buy (11120), pet view (11105) for pets, and cancel (-1). It is
			// built as subtype 12 for KeyUIAction, with the item kept on the window.
			Vector labels = new Vector();
			Vector events = new Vector();
			Tool.addChoiceMenu(labels, GameText.getText(62), events, 11120);
			if (((Item) item).isPetType()) {
				Tool.addChoiceMenu(labels, GameText.getText(79), events, 11105);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
			UIHandler menu = UIHandler.createAreaMessageWin(((Item) item).getDesc(me),
					Tool.getStringArrayByVector(labels), events, KeyUIAction.getUIActionInstance(), (byte) 12, ui);
			UIObject.getUIObj(menu).setItem((Item) item);
		}
	}

	// ========== player, pets, mercenaries, missions, mail, chat, rank, achievements, lottery ==========

	/**
	 * Choice menus (16) and message windows (15) of this part with this listener; processMenuLayer
	 * asks it before the others. Returns false for the other subtypes.
	 */
	static boolean processPlayerMenu(UIHandler ui, int action) {
		boolean choice = ui.getType() == UIHandler.TYPE_CHOICE_MENU;
		short sub = ui.getSubType();
		// Choice menus are switched on -sub and message windows on sub, so the same number can
		// mean two things without clashing. For example, choice 21 becomes -21, while window 13
		// stays 13.
		switch (choice ? -sub : sub) {
		case -21: case -35: case -36: case -50: case -51: case -52: case -53: case -54: case -55:
		case 13: case 14: case 41: case 45: case 46: case 48: case 51: case 55: case 57: case 58:
		case 60: case 64: case 66: case 67: case 69: case 70: case 73: case 78:
		case 49: case 71: case 74: case 75:
			break;
		default:
			return false;
		}
		// Non-OK actions: BACK closes, and the rest are consumed.
		if (action != UIListener.ACTION_OK) {
			if (action == UIListener.ACTION_BACK) {
				ui.close();
			}
			return true;
		}
		GWindow gw = ui.getGWindowByEventType(2);
		if (gw == null || gw.focusWidget == null) {
			return true;
		}
		Object value = getMenuEntryValue(ui);
		// label is the focused entry's text, used by menus that act on labels. index is the
		// focused row, and v the value if it is an Integer.
		String label = gw.focusWidget instanceof GLabel ? ((GLabel) gw.focusWidget).getText() : "";
		int index = gw.focusIndex;
		int v = value instanceof Integer ? ((Integer) value).intValue() : -1;
		UIHandler parent = ui.getParent();
		UIObject pObj = parent != null ? parent.getUIObject() : null;
		// The pet stone windows keep their data in one Object[] value. Subtype 45 stays open for
		// its next step, and 46 and 48 close first.
		if (sub == 45 || sub == 46 || sub == 48 || sub == 73) {
			// the pet stone windows keep their data as one array; the seal window closes itself
			Object[] o = value instanceof Object[] ? (Object[]) value : null;
			if (sub == 73) {
				if (value instanceof PetSeal) {
					MyPet.doGetPetSealSelect((PetSeal) value, ui, parent);
				} else {
					ui.close();
				}
			} else if (o == null || label.equals(GameText.getText(4))) {
				ui.close();
			} else if (sub == 45) {
				GameWorld.doSelectPetAddSkillMenu((Item) o[0], label, ui, (MyPet) o[1], (Vector) o[2], (Vector) o[3], (Item) o[4]);
			} else {
				ui.close();
				if (sub == 46) {
					GameWorld.doSelectPetAddSkillMenu2(label, (MyPet) o[0], (Item) o[1]);
				} else {
					GameWorld.doPetUseResetItemMenuSelect((MyPet) o[0], (Item) o[1], label);
				}
			}
			return true;
		}
		if (sub == 49 || sub == 74 || sub == 75) {
			// the star windows (GameWorld.doItemStarMenu) hold the piece and the player; the star code closes them
			Object[] o = value instanceof Object[] ? (Object[]) value : null;
			// The star windows stay open for the star code. Only cancel or a missing array closes
			// them here.
			if (o == null || label.equals(GameText.getText(4))) {
				ui.close();
			} else if (sub == 49) {
				GameWorld.doItemStarMenuSelect(ui, (Item) o[0], label, (Player) o[1]);
			} else if (sub == 74) {
				GameWorld.doItemUpgradeStarMenuSelect(ui, (Item) o[0], label, (Player) o[1]);
			} else {
				GameWorld.doItemStar(ui, (Item) o[0], label, (Player) o[1]);
			}
			return true;
		}
		// Every remaining subtype closes before acting.
		ui.close();
		switch (choice ? -sub : sub) {
		case 71: // the card's effect (PlayerTurnMonster.doSeeTurnMonsterInfo): back, or cancel it
			// Index 0 is back and only index 1 cancels the card.
			if (index == 1) {
				PlayerTurnMonster.doCancelTurnMonsterCard();
			}
			break;
		case -21:
			// A title that changed makes the parent re-read the achievements.
			if (value instanceof Object[] && Achieve.doAchieveUseTitleMsg((Object[]) value) && parent != null) {
				parent.notifyLayerAction(UIListener.ACTION_ACHIEVE_TITLE_UPDATE);
			}
			break;
		case -35:
		case -36:
			InfoData data = pObj != null ? pObj.getInfoData() : null;
			if (data != null) {
				// sub is still positive here: 35 sets the type index and 36 the subtype index of
				// the parent's InfoData. The page then resets.
				if (sub == 35) {
					data.setTypeIndex((byte) index);
				} else {
					data.subTypeIndex = (byte) index;
				}
				pObj.doResetPageData();
			}
			break;
		case -50:
		case -51:
		case -52:
			if (pObj != null) {
				// 50, 51 and 52 set the job, mount or player filter of the parent's raiders data
				// from the focused index, then reset the page.
				if (sub == 50 && pObj.getRaiders() != null) {
					pObj.getRaiders().petJobIndex = (byte) index;
					parent.getGWindowByEventType(UIDefine.EVENT_PET_RAIDERS_LIST_WINDOW).setFirstFocus(); // the job's list from its first row
				} else if (sub == 51 && pObj.getMountraiders() != null) {
					pObj.getMountraiders().mountIndex = (byte) index;
				} else if (sub == 52 && pObj.getPlayerraiders() != null) {
					pObj.getPlayerraiders().pjobindex = (byte) index;
				}
				pObj.doResetPageData();
			}
			break;
		case -53:
		case -54:
			// The menu value is passed on as the event of the raiders screen.
			doPlayerRaidersEvent(parent, v);
			break;
		case -55:
			if (v == 12605 && pObj != null && pObj.getPlayerraidersComment() != null) {
				pObj.getPlayerraidersComment().doCommentPlayer(parent);
			} else if (v == 12604 && pObj != null && pObj.getPlayerraidersComment() != null) {
				UIHandler.alertMessage(label, pObj.getPlayerraidersComment().gmcomment);
			}
			break;
		case 13:
			if (value instanceof Item) {
				Item item = (Item) value;
				if (item.isPetType()) {
					// A pet link opens the pet view with the window's intValue1. Other items show
					// their details.
					ChatMsg.doPetSee(item, ui.getUIObject().intValue1);
				} else {
					item.doViewItem();
				}
			}
			break;
		case 14:
			if (value instanceof Mission) {
				UIHandler.alertMessage(((Mission) value).name, ((Mission) value).getDetails(false));
			}
			break;
		case 41:
			if (v > 0) {
				ActivityData.doSelectPollList(parent, v);
			}
			break;
		case 51:
			// the window holds its achievement; the second button takes the reward or pays
			if (index > 0 && value instanceof Achieve) {
				if (((Achieve) value).isCanGet) {
					Achieve.doSeePayAchieveItemSelect(parent, (Achieve) value);
				} else {
					doMenuButton(parent, UIHandler.EVENT_ALL_MENU_PAY_INFO);
				}
			}
			break;
		case 55:
			if (value instanceof PetComposite) {
				PetComposite.doPetCompositeSelect(parent, (PetComposite) value);
			}
			break;
		case 57:
			if (v == 12306) {
				showPetRaiders(parent);
			}
			break;
		case 58:
			// The mount is taken from the parent's focused index in window 12401.
			MountRaiders mr = pObj != null && pObj.getMountraiders() != null ? pObj.getMountraiders().doGetMountRaidersfromV(getFocusIndex(parent, 12401)) : null;
			if (v == 12406 && mr != null && mr.item != null) {
				mr.item.doViewItem();
			}
			break;
		case 60:
			// The free draw starts only when no draw is running.
			if (v == UIDefine.EVENT_ALL_LOGIN_LOTTERYDRAW_PLAY && !LoginLotteryDraw.isRun) {
				LoginLotteryDraw.doPlay(LoginLotteryDraw.FREE_LOTTERY);
			}
			break;
		case 78:
			LoginLotteryDraw.doPlayMenuSelect(ui, label);
			break;
		case 67:
			// Only the second entry registers.
			if (index == 1) {
				WoAdd.doRegistration(WoAdd.WOADD_OPEN_TYPE1);
			}
			break;
		case 64:
			if (v == 16909) {
				// The reward uses both the parent's focused Vitality and its index in window
				// 16902.
				Vitality.doGetReward((Vitality) getFocusObj(parent, 16902), parent, getFocusIndex(parent, 16902));
			}
			break;
		case 66:
			if (v > 0) {
				Vitality.doSeeInfoSelect(v, parent);
			}
			break;
		case 69:
			if (value instanceof Milestone) {
				Milestone.doSeePartDetailsMenuSelect((Milestone) value, ui);
			}
			break;
		case 70:
			if (value instanceof Milestone) {
				Milestone.doGetReWard((Milestone) value, parent);
			}
			break;
		default:
			break;
		}
		return true;
	}

	// ---- pets and mercenaries ----

	/** The list state the pet and mercenary menu is built for: 0 shop, 1 own mercenaries, 2 own pets, 4 another's pets. */
	private static short getMerListState(UIHandler ui, Model model) {
		// A pet gives 4 on subtype 4 (another's pets) and 2 otherwise. A mercenary gives 0 on
		// subtype 0 (the shop) and 1 otherwise.
		short sub = ui.getSubType();
		return model instanceof MyPet ? (short) (sub == 4 ? 4 : 2) : (short) (sub == 0 ? 0 : 1);
	}

	/**
	 * The pet and mercenary menus (list menus 51 and 120, and the buttons of the pet and
	 * mercenary screens): rename, fight or rest, details, release or dismiss, items and stones,
	 * hire, composition, raiders and seal. A changed entry is told with 107, a removed one with 112.
	 */
	public static void doMerPetMenuButton(Model model, UIHandler ui, int eventType) {
		Player me = GameWorld.myPlayer;
		// Every entry needs the model, the screen and a logged-in player.
		if (model == null || ui == null || me == null) {
			return;
		}
		// At most one of pet and mer is set. The entries test which one applies.
		MyPet pet = model instanceof MyPet ? (MyPet) model : null;
		Mercenary mer = model instanceof Mercenary ? (Mercenary) model : null;
		switch (eventType) {
		case UIHandler.EVENT_ALL_MER_PET_CHANGE_NAME:
			if (pet != null && MyPet.doPetChangeNameMsg(pet, ui)) {
				ui.notifyLayerAction(UIListener.ACTION_UPDATE_PET_MER);
			}
			break;
		case UIHandler.EVENT_ALL_MER_PET_FIGHT:
		case UIHandler.EVENT_ALL_MER_PET_NOT_FIGHT:
			boolean fight = eventType == UIHandler.EVENT_ALL_MER_PET_FIGHT;
			// A mercenary changes its fight state by request. A pet fights by equipping its item
			// and rests by unequipping it. The screen redraws only on success.
			if (mer != null ? Mercenary.doMercenarySetStatus(mer, fight ? Mercenary.SOLDIER_STATE_FIGHT : Mercenary.SOLDIER_STATE_SLEEP)
					: pet != null && (fight ? GameWorld.doEquipAction(me, pet.petItem) : GameWorld.doUnEquipAction(me, pet.petItem))) {
				ui.notifyLayerAction(UIListener.ACTION_UPDATE_PET_MER);
			}
			break;
		case UIHandler.EVENT_ALL_MER_PET_DETAIL:
			// state 0 tells the mercenary request that the list is the shop.
			short state = getMerListState(ui, model);
			if (mer != null) {
				if (Mercenary.doMercenaryInfoMsg(mer, GameWorld.getPlayerID(), state == 0)) {
					UIHandler.createMercenaryInfoUI(mer, state, ui);
				}
			} else if (pet != null && state == 4) { // a pet of a character on sale (61's subtype 4, from 查看宠物)
				ListPlayer.doSeeSellActorInfo(pet.owner, (byte) 5, pet);
			} else if (pet != null && pet.petItem != null && (pet.owner == null || pet.owner == me ? MyPet.doPetSeeMsg(pet)
					: MyPet.doPetInfoMsg(pet, 1, new Object[] { new Integer(pet.owner.getId()), new Short(pet.petItem.slotPos) }))) {
				UIHandler.createPetInfoUI(pet, ui);
			}
			break;
		case UIHandler.EVENT_ALL_MER_PET_DROP:
			// After a successful release or dismissal, the model is marked deleted before the
			// screen is told with its removal action.
			if (mer != null ? Mercenary.doMercenaryDelMsg(mer) : pet != null && GameWorld.doDelEquipAction(me, pet.petItem)) {
				model.setTabStatus(true, Model.DEL_STATUS);
				ui.notifyLayerAction(UIListener.ACTION_DEL_PET_MER);
			}
			break;
		case UIHandler.EVENT_ALL_MER_PET_ITEM:
		case UIHandler.EVENT_ALL_MER_PET_ITEM_RESET2:
		case UIHandler.EVENT_ALL_MER_PET_ITEM_RESET:
		case UIHandler.EVENT_ALL_MER_PET_ADD_SKILL:
			if (pet != null) {
				// Each of the four entries opens the usable item list as its own subtype, aimed at
				// this pet.
				byte type = eventType == UIHandler.EVENT_ALL_MER_PET_ITEM ? UIHandler.SUB_PET_ITEM_LIST
						: eventType == UIHandler.EVENT_ALL_MER_PET_ITEM_RESET2 ? UIHandler.SUB_PET_ITEM_RESET2
						: eventType == UIHandler.EVENT_ALL_MER_PET_ITEM_RESET ? UIHandler.SUB_PET_ITEM_RESET : UIHandler.SUB_PET_ITEM_ADD_SKILL;
				UIHandler.createWorldItemListUI(me, type, pet.petItem, pet, ui);
			}
			break;
		case UIHandler.EVENT_ALL_MER_PET_BUY:
			if (mer != null && Mercenary.doMercenaryBuyMsg(mer, ui)) {
				ui.notifyLayerAction(UIListener.ACTION_UPDATE_PET_MER);
			}
			break;
		// 11263 shows the pet's description.
		case 11263:
			if (pet != null) {
				UIHandler.alertMessage(pet.getName(), pet.getDescribe());
			}
			break;
		case 11327:
			PetComposite.doPetCompositeImmediately(ui, pet);
			break;
		case 11328:
			UIHandler.createPetCompositeDataUI(pet);
			break;
		case UIDefine.EVENT_ALL_PETRAIDERS_RAIDERS:
			if (pet != null) {
				UIHandler.alertMessage(pet.getName(), pet.petraidersinfo);
			}
			break;
		case UIDefine.EVENT_ALL_PET_SEAL: // one's own pet alone, as the rows' buttons offer it: the request names the slot alone
			if (pet != null && pet.owner == me) {
				MyPet.doGetPetSealDetails(pet, ui);
			}
			break;
		default:
			break;
		}
	}

	/** Pet and mercenary lists (61): a tab switches the list, a row opens its menu. */
	private static void processMercenaryListLayer(UIHandler ui, int action) {
		// All three actions only redraw the list.
		if (action == UIListener.ACTION_UPDATE_PET_MER || action == UIListener.ACTION_DEL_PET_MER || action == UIListener.ACTION_UI_REFLASH) {
			UIHandler.updateDataToMercenaryListUI(ui);
		} else if (action == UIListener.ACTION_OK) {
			// 240 is the tab window, and a tab tap redraws the list.
			if (isActionIn(ui, 240)) {
				UIHandler.updateDataToMercenaryListUI(ui);
			} else if (isActionIn(ui, UIHandler.EVENT_MERCENARY_LIST_WONDOW)) {
				Object o = getFocusObj(ui, UIHandler.EVENT_MERCENARY_LIST_WONDOW);
				if (o instanceof Model) {
					// A row's menu is built for the list state of that row's model.
					KeyUIAction.gotoMercenaryListMenu(ui, o, getMerListState(ui, (Model) o));
				}
			} else {
				doPageEvent(ui, getActionEvent(ui));
			}
		} else {
			// All other actions are tried as page keys.
			doPageAction(ui, action);
		}
	}

	/** Pet composition material (121): a row's icon selects it, a row opens its menu, BACK closes. */
	private static void processPetCompositeDataAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		int eventType = getActionEvent(ui);
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action == UIListener.ACTION_KEY_LEFT_SOFT && obj != null) {
			// The soft key opens the menu for the screen's main composition.
			KeyUIAction.gotoPetCompositeDataMenu(ui, obj.getPetcomposite(), true);
		} else if (action != UIListener.ACTION_OK) {
			doPageAction(ui, action);
		} else if (eventType == UIDefine.EVENT_PET_COMPOSITEDATA_LIB_ICON || eventType == UIDefine.EVENT_PET_COMPOSITEDATA_LIB_DETAIL
				|| eventType == UIDefine.EVENT_PET_COMPOSITEDATA_ENSURE) {
			// The icon, detail and confirm buttons go to the shared handler, which menus also
			// call.
			processPetCompostieDataLayer(ui, eventType);
		} else if (isActionIn(ui, UIDefine.EVENT_PET_COMPOSITEDATA_LIST_WINDOW)) {
			PetComposite pc = (PetComposite) getFocusObj(ui, UIDefine.EVENT_PET_COMPOSITEDATA_LIST_WINDOW);
			if (pc != null) {
				KeyUIAction.gotoPetCompositeDataMenu(ui, pc, false);
			}
		}
	}

	/** Pet composition: select a material (12103), see its pet (12105), compose (12106). */
	public static void processPetCompostieDataLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		PetComposite main = obj != null ? obj.getPetcomposite() : null;
		// pc is the focused material row and may be null. main is the composition being built.
		PetComposite pc = (PetComposite) getFocusObj(ui, UIDefine.EVENT_PET_COMPOSITEDATA_LIST_WINDOW);
		Player me = GameWorld.myPlayer;
		if (main == null || me == null) {
			return;
		}
		switch (eventType) {
		case UIDefine.EVENT_PET_COMPOSITEDATA_LIB_ICON:
			if (pc != null) {
				// Each tap flips the material's selection, updates the main list, and redraws.
				pc.ischoice = !pc.ischoice;
				main.updateVcompositeList(pc);
				UIHandler.updateDataToPetCompositeDataUI(ui);
			}
			break;
		case UIDefine.EVENT_PET_COMPOSITEDATA_LIB_DETAIL:
			// The material's pet is rebuilt from the item in its bag slot.
			MyPet pet = pc != null ? MyPet.itemChangePet(me.bag.getItem(pc.petslotpos), me) : null;
			if (pet != null && MyPet.doPetSeeMsg(pet)) {
				UIHandler.createPetInfoUI(pet, ui);
			}
			break;
		case UIDefine.EVENT_PET_COMPOSITEDATA_ENSURE:
			// Composing is tried only when the selection fits. The screen closes only on success.
			if (main.isFullFit() && PetComposite.doPetCompositeEnSure(main.pettype, main.petgrade, main.getSelectslotposArray(),
					main.getEnSureSelectInfo(), main.petneedmoney1, main.petneedmoney2, main.petneedmoney3, main.petid)) {
				ui.close();
			}
			break;
		default:
			break;
		}
	}

	/** Pet guide (163), mount guide (164), pet evolution (165): a pick shows it, the button takes it. */
	private static void processGuideAction(UIHandler ui, int action) {
		int type = ui.getType();
		// Each guide screen type has its own soft-key menu, and the evolve screen takes the rest.
		if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			if (type == UIDefine.TYPE_PET_GUIDE) {
				KeyUIAction.gotoOnPetGuideMenu(ui);
			} else if (type == UIDefine.TYPE_MOUNT_GUIDE) {
				KeyUIAction.gotoOnMountGuideMenu(ui);
			} else {
				KeyUIAction.gotoOnEvolveMenu(ui);
			}
		} else if (action == UIListener.ACTION_OK) {
			int eventType = getActionEvent(ui);
			if (type == UIDefine.TYPE_PET_GUIDE) {
				// The enter button takes the choice. Any other tap only redraws the choice shown.
				if (eventType == UIDefine.EVENT_PET_ENTER) {
					processPetGuideLayer(ui, eventType);
				} else {
					UIHandler.updateDatatoPetGuideUI(ui);
				}
			} else if (type == UIDefine.TYPE_MOUNT_GUIDE) {
				if (eventType == UIDefine.EVENT_MOUNT_ENTER) {
					processMountGuideLayer(ui, eventType);
				} else {
					UIHandler.updateDatatoMountGuideUI(ui);
				}
			} else if (eventType == UIDefine.EVENT_EVOLVE_ENTER) {
				processPetEvolveLayer(ui, eventType);
			}
		}
	}

	/** Takes the chosen pet of a pet guide item. */
	public static void processPetGuideLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		MyPet pet = (MyPet) getFocusObj(ui, UIDefine.EVENT_PET_LIST_WINDOW);
		// The guide item's slot and id are sent with the chosen pet's id after the screen closes.
		if (eventType == UIDefine.EVENT_PET_ENTER && obj != null && obj.object instanceof PetGuide && pet != null) {
			PetGuide guide = (PetGuide) obj.object;
			ui.close();
			PetGuide.doPetGuideSelect(guide.itemslotPos, guide.itemid, pet.getId());
		}
	}

	/** Takes the chosen mount of a mount egg. */
	public static void processMountGuideLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		Item item = (Item) getFocusObj(ui, UIDefine.EVENT_MOUNT_LIST_WINDOW);
		// The egg's slot and id are sent with the chosen item's id after the screen closes.
		if (eventType == UIDefine.EVENT_MOUNT_ENTER && obj != null && obj.object instanceof MountGuide && item != null) {
			MountGuide guide = (MountGuide) obj.object;
			ui.close();
			MountGuide.doMountGuideSelect(guide.itemslotPos, guide.itemid, item.id);
		}
	}

	/** Evolves the pet after the confirmation; the screen is closed by the request. */
	public static void processPetEvolveLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// The pet's slot and the cost are passed to the evolution confirmation.
		if (eventType == UIDefine.EVENT_EVOLVE_ENTER && obj != null && obj.object instanceof PetEvolve) {
			PetEvolve evolve = (PetEvolve) obj.object;
			PetEvolve.doGetPetEvolveSure(ui, evolve.petsoltpos, evolve.costmoney);
		}
	}

	// ---- raiders ----

	/** The chosen pet of the pet raiders list, with its raiders text, in the pet screen. */
	private static void showPetRaiders(UIHandler ui) {
		// The raiders text of the list row is copied onto the freshly read pet, and its sprite is
		// refreshed before the pet screen opens.
		Raiders sel = (Raiders) getFocusObj(ui, UIDefine.EVENT_PET_RAIDERS_LIST_WINDOW);
		MyPet pet = sel != null && sel.pet != null ? MyPet.doSeeRaidersPet(sel.pet.getId()) : null;
		if (pet != null) {
			pet.petraidersinfo = sel.pet.petraidersinfo;
			pet.refreshWorldSprite();
			UIHandler.createPetInfoUI(pet, ui, UIDefine.SUB_PET_RAIDERS);
		}
	}

	/** Comments on (12523) or details of (12524) the recommended player, or of a row's (12509, 12510). */
	private static void doPlayerRaidersEvent(UIHandler ui, int eventType) {
		UIObject obj = ui != null ? ui.getUIObject() : null;
		// By default the raider is the screen's recommended player. The row buttons replace it
		// with the focused row.
		PlayerRaiders pr = obj != null && obj.getPlayerraiders() != null ? obj.getPlayerraiders().playerraiders : null;
		if (eventType == UIDefine.EVENT_PLAYER_RAIDERS_LIB_COMMENT || eventType == UIDefine.EVENT_PLAYER_RAIDERS_LIB_DETAIL) {
			pr = (PlayerRaiders) getFocusObj(ui, UIDefine.EVENT_PLAYER_RAIDERS_LIST_WINDOW); // a row's raider
		}
		if (pr == null) {
			return;
		}
		// Comment events open the comment screen, and detail events read the player by job and id.
		if (eventType == UIDefine.EVENT_PLAYER_RAIDERS_COMMENT || eventType == UIDefine.EVENT_PLAYER_RAIDERS_LIB_COMMENT) {
			UIHandler.createPlayerRaidersCommentUI(pr, ui);
		} else if (eventType == UIDefine.EVENT_PLAYER_RAIDERS_DETAIL || eventType == UIDefine.EVENT_PLAYER_RAIDERS_LIB_DETAIL) {
			PlayerRaiders.doSeePlayerInfo(pr.pjob, pr.pid);
		}
	}

	/** Pet (123), mount (124) and player (125) raiders and the player raiders comments (126). */
	private static void processRaidersAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		int type = ui.getType();
		// Every action needs the raiders screen's UIObject.
		if (obj == null) {
			return;
		}
		if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			// Only the player raiders screen and the comments screen have soft-key menus.
			if (type == UIDefine.TYPE_PLAYER_RAIDERS) {
				KeyUIAction.gotoPlayerRaidersMenu(ui);
			} else if (type == UIDefine.TYPE_PLAYER_RAIDERS_COM) {
				PlayerRaidersComment.doCommentKeyMenu(ui);
			}
			return;
		}
		if (action != UIListener.ACTION_OK) {
			doPageAction(ui, action);
			return;
		}
		GWidget w = ui.getActionGWidget();
		int eventType = getActionEvent(ui);
		// Paging buttons are used first on all four screens.
		if (doPageEvent(ui, eventType)) {
			return;
		}
		if (type == UIDefine.TYPE_PET_RAIDERS) {
			if (eventType == UIDefine.EVENT_PET_RAIDERS_SELECT || eventType == UIDefine.EVENT_PET_RAIDERS_SELECT_CON) {
				Raiders.doPetRaidersSelectJob(ui, obj.getRaiders(), w);
			} else if (eventType == UIDefine.EVENT_PET_RAIDERS_DETAILS) {
				// The details button shows the focused pet. A tap elsewhere in the list opens its
				// text menu.
				showPetRaiders(ui);
			} else if (isActionIn(ui, UIDefine.EVENT_PET_RAIDERS_LIST_WINDOW)) {
				Raiders sel = (Raiders) getFocusObj(ui, UIDefine.EVENT_PET_RAIDERS_LIST_WINDOW);
				if (sel != null && sel.pet != null) {
					Raiders.doSeePetKeyMenu(ui, sel.pet.petraidersinfo);
				}
			}
		} else if (type == UIDefine.TYPE_MOUNT_RAIDERS) {
			// The focused mount row is read once for both the details button and the list menu.
			MountRaiders sel = (MountRaiders) getFocusObj(ui, UIDefine.EVENT_MOUNT_RAIDERS_LIST_WINDOW);
			if (eventType == UIDefine.EVENT_MOUNT_RAIDERS_SELECT || eventType == UIDefine.EVENT_MOUNT_RAIDERS_SELECT_CON) {
				MountRaiders.doMountRaidersSelectLevel(ui, obj.getMountraiders(), w);
			} else if (eventType == UIDefine.EVENT_MOUNT_RAIDERS_DETAILS) {
				if (sel != null && sel.item != null) {
					sel.item.doViewItem();
				}
			} else if (sel != null && isActionIn(ui, UIDefine.EVENT_MOUNT_RAIDERS_LIST_WINDOW)) {
				MountRaiders.doSeeMountKeyMenu(ui, sel.strInfo);
			}
		} else if (type == UIDefine.TYPE_PLAYER_RAIDERS) {
			if (eventType == UIDefine.EVENT_PLAYER_RAIDERS_SELECT || eventType == UIDefine.EVENT_PLAYER_RAIDERS_SELECT_CON) {
				PlayerRaiders.doPlayerraidersSelectJob(ui, obj.getPlayerraiders(), w);
			} else if (eventType == UIDefine.EVENT_PLAYER_RAIDERS_PANEL) {
				PlayerRaiders.doPlayerraidersKeyMenu(ui, obj.getPlayerraiders(), w);
			} else {
				doPlayerRaidersEvent(ui, eventType);
			}
		} else if (isActionIn(ui, UIDefine.EVENT_PLAYER_RAIDERS_COM_LIST_WINDOW)) {
			PlayerRaidersComment.doCommentKeyMenu(ui);
		}
	}

	// ---- missions ----

	/**
	 * The mission list (37) and its tabs, also opened from the chat form to insert a mission:
	 * there the form is given and a mission row goes into the message.
	 */
	public static void processPlayerMissionListLayer(UIHandler ui, int action, GameForm form) {
		if (action == UIListener.ACTION_TASK_UPDATE) {
			UIHandler.updatePlayerMissionListUI(ui, false);
			return;
		}
		if (action == UIListener.ACTION_BACK) {
			ui.close();
			return;
		}
		if (action != UIListener.ACTION_OK) {
			return;
		}
		int eventType = getActionEvent(ui);
		// A tab tap loads that tab's data, passing the tab's event as the event type.
		if (isActionIn(ui, 11)) {
			doPlayerMissionListEvent(ui, eventType, null);
			return;
		}
		GWindow tabs = ui.getGWindowByEventType(11);
		// Without a focused tab, the missions tab (12) is assumed.
		int tab = tabs != null && tabs.focusWidget != null ? tabs.focusWidget.getEventType() : 12;
		UIObject obj = ui.getUIObject();
		Object focus;
		switch (tab) {
		case 12:
			focus = getFocusObj(ui, 1);
			// On the missions tab only a Mission row in window 1 acts.
			if (!isActionIn(ui, 1) || !(focus instanceof Mission)) {
				break;
			}
			// From the chat form, the row goes into the message and the list closes.
			if (form != null) {
				ui.close();
				form.doInsertMission((Mission) focus);
			} else if (eventType == 9 || eventType == 11023 || eventType == 11029) {
				doPlayerMissionListEvent(ui, eventType, (Mission) focus);
			} else {
				// Any other tap on a mission only shows its details in the screen.
				UIHandler.updateDataToPlayerMissionInfo(ui, true);
			}
			break;
		case 13:
			ActivityData ad = (ActivityData) getFocusObj(ui, 8102);
			if (ad != null && isActionIn(ui, 8102)) {
				if (eventType == UIHandler.EVENT_ACTIVITY_PLAYER) { // 前往: its shop or map
					ad.doJumpMap();
				} else if (ad.pollIDList != null && ad.pollIDList.length > 0) {
					ActivityData.doPollList(ad, ui);
				} else {
					UIHandler.alertMessage(ad.title, ad.detailInfo);
				}
			}
			break;
		case 16:
			if (isActionIn(ui, UIDefine.EVENT_VITALITY_ITEM_WINDOW)) {
				// On the vitality tab, item rows show their reward and list rows their condition.
				// The three state buttons open the info menu.
				Vitality.doSeeReward((Vitality) getFocusObj(ui, UIDefine.EVENT_VITALITY_ITEM_WINDOW), ui);
			} else if (isActionIn(ui, UIDefine.EVENT_VITALITY_LIST_WINDOW)) {
				Vitality.doSeeCon((Vitality) getFocusObj(ui, UIDefine.EVENT_VITALITY_LIST_WINDOW), ui);
			} else if (eventType == UIDefine.EVENT_VITALITY_VALUE || eventType == UIDefine.EVENT_VITALITY_VIP_ADD || eventType == UIDefine.EVENT_VITALITY_STATE) {
				Vitality.doSeeInfoMenu(ui);
			}
			break;
		case 17:
		case 18:
			// On the upgrade tabs the teleport area is handled directly, and rows open the copy
			// menu.
			if (eventType == UIDefine.EVENT_GAME_UPGRADE_PLAYER_AREA) {
				processCopyLayer(ui, eventType);
			} else if (isActionIn(ui, UIDefine.EVENT_GAME_UPGRADE_WINDOW)) {
				KeyUIAction.gotoCopy(ui);
			}
			break;
		case 19:
			// The milestone comes from the acted widget's own object, or from the focused row of
			// the milestone window.
			focus = ui.getActionGWidget() != null ? ui.getActionGWidget().getObj() : null;
			if (!(focus instanceof Milestone)) {
				focus = getFocusObj(ui, UIDefine.EVENT_MILESTONE_WINDOW);
			}
			if (!(focus instanceof Milestone) || obj == null) {
				break;
			}
			Milestone ms = (Milestone) focus;
			if (eventType == UIDefine.EVENT_MILESTONE_WINDOW_LIST_NAME) {
				Milestone.doSeeChapter(ms.chapterId, ui);
			} else if (eventType == UIDefine.EVENT_MILESTONE_WINDOW_LIB_BUTTON) {
				Milestone.doSeeRewardMenu(ms, ui);
			} else {
				Milestone.doSeePartDetailsMenu(ms, ui);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The activities' and the help's list (81): an activity shows its polls or its text; a help
	 * entry its text, or its own entries in the list, whose last row goes back to the entries above
	 * (their id) or leaves (-1). BACK closes it.
	 */
	private static void processActivityListLayer(UIHandler ui, int action) {
		// BACK closes, and the OK check below then returns.
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		}
		Object focus = getFocusObj(ui, 8102);
		if (action != UIListener.ACTION_OK || !isActionIn(ui, 8102)) {
			return;
		}
		if (focus instanceof ActivityData) {
			ActivityData ad = (ActivityData) focus;
			if (getActionEvent(ui) == UIHandler.EVENT_ACTIVITY_PLAYER) { // 前往: its shop or map
				ad.doJumpMap();
			} else if (ad.pollIDList != null && ad.pollIDList.length > 0) {
				ActivityData.doPollList(ad, ui);
			} else {
				UIHandler.alertMessage(ad.title, ad.detailInfo);
			}
		} else if (focus instanceof Integer && ((Integer) focus).intValue() == -1) {
			ui.close(); // 离开
		} else if (focus instanceof InfoData || focus instanceof Integer) { // an entry, or 返回上一页
			// Help navigation returns three parts: the rows as a Vector, the id to return to as an
			// Integer, and the object the screen keeps.
			Object[] help = focus instanceof InfoData ? ((InfoData) focus).doViewGameHelp()
					: InfoData.doBrowseGameHelpList(((Integer) focus).intValue());
			if (help != null) {
				// Object and intValue1 are set before the redraw, so the new rows' back row finds
				// them.
				ui.getUIObject().object = help[2];
				ui.getUIObject().intValue1 = ((Integer) help[1]).intValue();
				UIHandler.updateDataToActivityListUI(ui, (Vector) help[0]);
			}
		}
	}

	/**
	 * A tab of the mission list (12 missions, 13 activities, 16 vitality, 17 and 18 upgrades, 19
	 * milestones) loads its data and shows its page; 9 shows the focused mission, 11023 a
	 * mission that can be accepted and 11029 a challenge mission that is cooling down.
	 */
	public static void doPlayerMissionListEvent(UIHandler ui, int eventType, Mission mission) {
		UIObject obj = ui != null ? ui.getUIObject() : null;
		if (obj == null) {
			return;
		}
		// Without a mission passed in, the focused row of window 1 is used.
		if (mission == null && getFocusObj(ui, 1) instanceof Mission) {
			mission = (Mission) getFocusObj(ui, 1);
		}
		switch (eventType) {
		case 9:
		case 11023:
		case 11029:
			if (mission != null) {
				// The view byte is 9 for 9, 7 for 11023 and 14 for 11029.
				NPC.doMissionInfoView(GameWorld.myPlayer, mission, null, (byte) (eventType == 9 ? 9 : eventType == 11023 ? 7 : 14), ui);
			}
			return;
		case 13:
			// Each tab loads its data into the screen's UIObject before the shared redraw at the
			// end.
			obj.object = ActivityData.doBrowseActivityList();
			break;
		case 16:
			obj.setVitality(Vitality.doEnter());
			break;
		case 17:
		case 18:
			obj.setGameupgrade(GameUpGrade.doGameUpgradeGetData(eventType == 17 ? GameUpGrade.UPGRADE_ECTYPE : GameUpGrade.UPGRADE_EXALT));
			break;
		case 19:
			obj.setMilestone(Milestone.doMilestoneEnter());
			break;
		// The missions tab only redraws.
		case 12:
			break;
		// Unknown events return without a redraw.
		default:
			return;
		}
		UIHandler.updatePlayerMissionListUI(ui, true);
	}

	/**
	 * The mission dialog (46): NPC talk (1), offline missions (2), mail rewards (11) and the
	 * sprite guide (15) have their own answers; the other kinds are mission actions. A picked
	 * reward item is shown.
	 */
	private static void processMissionLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		// The mission dialog reacts only to OK, and only with its UIObject.
		if (action != UIListener.ACTION_OK || obj == null) {
			return;
		}
		Item item = (Item) getFocusObj(ui, UIHandler.EVENT_MISSION_ITEM_WINDOW);
		// A tap in the reward window only shows that item.
		if (isActionIn(ui, UIHandler.EVENT_MISSION_ITEM_WINDOW)) {
			if (item != null) {
				item.doViewItem();
			}
			return;
		}
		if (!isActionIn(ui, UIHandler.EVENT_MISSION_MENU_WINDOW)) {
			return;
		}
		Object value = getFocusObj(ui, UIHandler.EVENT_MISSION_MENU_WINDOW);
		// Menu rows hold their values. Integer ones become v, and anything else is -1.
		int v = value instanceof Integer ? ((Integer) value).intValue() : -1;
		switch (ui.getSubType()) {
		case 1:
			if (value instanceof Object[]) {
				// NPC talk closes the dialog before the NPC acts on the row's Object[].
				ui.close();
				NPC.handlerMissionNPCAction(obj.getNpc(), (Object[]) value);
			}
			break;
		case 2:
			if (value instanceof Mission) {
				NPC.doMissionInfoView(GameWorld.myPlayer, (Mission) value, obj.getNpc(), (byte) 3, ui);
			}
			break;
		case 11:
			Mail.doMenuButton(ui, obj.getMail(), item, v);
			break;
		case 15:
			SpriteGuide.doMenuButton(ui, obj.getSpriteguide(), v);
			break;
		default:
			// Mission actions close the dialog only when doMenuButton returns true.
			if (Mission.doMenuButton(ui, obj.getNpc(), item, v, null)) {
				ui.close();
			}
			break;
		}
	}

	/**
	 * The upgrade list of the copy screen (119) and of the mission list's upgrade tabs: a row
	 * shows its entry, the teleport area (11912) of an open entry with a map goes there.
	 */
	public static void processCopyLayer(UIHandler ui, int eventType) {
		GameUpGrade data = (GameUpGrade) getFocusObj(ui, UIDefine.EVENT_GAME_UPGRADE_WINDOW);
		if (eventType == UIDefine.EVENT_GAME_UPGRADE_PLAYER_AREA) {
			// Only an entry with a map (mapid above 0) and status UPGRADE_STATUS_NO teleports,
			// passing its stone count.
			if (data != null && data.mapid > 0 && data.status == GameUpGrade.UPGRADE_STATUS_NO) {
				GameUpGrade.doGameUpgradeJumpMap(data.mapid, data.stonenum);
			}
		} else {
			// Any other event shows the focused entry's info.
			UIHandler.updateDataToGameUpGradeUIInfo(ui, data);
		}
	}

	private static void processCopyAction(UIHandler ui, int action) {
		if (action == UIListener.ACTION_OK) {
			if (getActionEvent(ui) == UIDefine.EVENT_GAME_UPGRADE_PLAYER_AREA) {
				processCopyLayer(ui, UIDefine.EVENT_GAME_UPGRADE_PLAYER_AREA);
			} else {
				// Any other OK opens the copy menu.
				KeyUIAction.gotoCopy(ui);
			}
		}
	}

	/**
	 * The guess game (183), once the round shown is hidden: a choice (18307) goes into the round's
	 * first empty pick, a pick (18306) tapped is emptied, 决定 (18308) ends the round (完成 the
	 * last); BACK asks to finish the game.
	 */
	private static void processGuessGameAction(UIHandler ui, int action) {
		GuessGame game = GameCanvas.guessGame;
		// All input is ignored while the game asks something or after it ends.
		if (game == null || game.isInAsk || game.isGameOver) {
			return;
		}
		if (action == UIListener.ACTION_BACK) {
			game.doGuessGameFinish(false, true);
			return;
		}
		GuessGame round = game.getGuessFromViewByIndex(game.nowindex);
		// Picks are taken only after the shown round has timed out.
		if (action != UIListener.ACTION_OK || round == null || !game.getShowTimeOut()) {
			return;
		}
		// Both the choice and the pick widgets hold their GuessGame as their object.
		GuessGame picked = (GuessGame) ui.getActionGWidget().getObj();
		switch (getActionEvent(ui)) {
		case 18306:
			// -1 in both selections marks the pick empty again.
			picked.iconindexsel = -1;
			picked.iconcolorindexsel = -1;
			break;
		case 18307:
			// The choice fills the first empty pick, and the loop stops there. If all picks are
			// full, nothing changes.
			for (int i = 0; i < round.vGuessGame.size(); i++) {
				GuessGame pick = round.getGuessFromVByIndex(i);
				if (pick.isSelectNull()) {
					pick.iconindexsel = picked.iconindex;
					pick.iconcolorindexsel = picked.iconcolorindex;
					break;
				}
			}
			break;
		case 18308:
			// Ending the round returns without the redraw, since doShowResult handles the screen.
			game.doShowResult(false);
			return;
		default:
			return;
		}
		UIHandler.updateDatatoGuessGame(ui, false);
	}

	/**
	 * The water pipe game (185): a pipe of the row (18505) is chosen, and a tap on an empty cell of
	 * the grid (18502) lays the chosen pipe there, or the first; 完成 (18508) and BACK ask to finish.
	 */
	private static void processWaterPipeGameAction(UIHandler ui, int action) {
		WaterPipeGame game = GameCanvas.waterPipeGame;
		// After the game ends, nothing is taken.
		if (game == null || game.isGameOver) {
			return;
		}
		if (action == UIListener.ACTION_BACK || action == UIListener.ACTION_OK && getActionEvent(ui) == 18508) {
			game.doWaterPipeGameExit(true);
			return;
		}
		// A game with 7 rows uses grid 18503, and others 18502.
		GWindow grid = ui.getGWindowByEventType(game.rownum == 7 ? 18503 : 18502);
		GWindow pipes = ui.getGWindowByEventType(18504);
		GWidget cell = ui.getActionGWidget();
		// Only a tap on an empty cell of the grid lays a pipe.
		if (action != UIListener.ACTION_OK || !isActionIn(ui, grid.getEventType()) || cell.getObj() != null) {
			return;
		}
		// The focused pipe of row 18504 is used, or the first pipe in the list if none is focused.
		WaterPipeGame pipe = pipes.focusWidget != null && pipes.focusWidget.getObj() instanceof WaterPipeGame
				? (WaterPipeGame) pipes.focusWidget.getObj() : game.getVWaterPipeGameByIndex(0);
		// The cell's index in the grid is the slot that gets the pipe. The pipe is taken out of
		// the list, so it cannot be laid twice.
		for (int i = 0; pipe != null && i < grid.getChildNum(); i++) {
			if (grid.getJavaChild(i) == cell) {
				game.vWaterPipeGame.removeElement(pipe);
				game.setVWaterPipeGameByArrayIndex(i, pipe);
				UIHandler.updateDatatoWaterPipeGameUI(ui, false);
			}
		}
	}

	/** Character list pages (902 back, 903 on). */
	public static void processPlayerChangePageAction(UIHandler ui, int eventType) {
		// 902 asks for the previous page and 903 the next. The list redraws only if the page
		// changed.
		if (eventType == 902 ? GameCanvas.prevPlayerListPage() : eventType == 903 && GameCanvas.nextPlayerListPage()) {
			UIHandler.updateDataToPlayerListUI(ui);
		}
	}

	// ---- mail ----

	/** The mail box (43): write, contact service, and the folders, each opening its mail list. */
	private static void processMailLayer(UIHandler ui, int action) {
		if (action != UIListener.ACTION_OK) {
			return;
		}
		int type;
		int title;
		GWindow rows = ui.getGWindowByEventType(UIHandler.EVENT_MAIL_WINDOW);
		// A tap in the folder window uses the focused row's event, and other taps their own
		// widget's.
		switch (isActionIn(ui, UIHandler.EVENT_MAIL_WINDOW) && rows.focusWidget != null ? rows.focusWidget.getEventType() : getActionEvent(ui)) {
		case 11271:
			UIHandler.createMailSendUI("", (byte) 2);
			return;
		case UIHandler.EVENT_ALL_MENU_MAIL_SEND_GM:
			Mail.doMailSendGM();
			return;
		case 11273:
			type = Mail.MAIL_TYPE_PLAYER;
			title = 48;
			break;
		case UIHandler.EVENT_ALL_MENU_MAIL_RECEIVE_TASK:
			type = Mail.MAIL_TYPE_TASK;
			title = 46;
			break;
		case UIHandler.EVENT_ALL_MENU_MAIL_RECEIVE_PAY:
			type = Mail.MAIL_TYPE_MONEY;
			title = 45;
			break;
		case UIHandler.EVENT_ALL_MENU_MAIL_RECEIVE_SYSTEM:
			// The system folder shows both service and system mails, combined as one bit mask.
			type = Mail.MAIL_TYPE_SERVICE | Mail.MAIL_TYPE_SYSTEM;
			title = 47;
			break;
		case UIHandler.EVENT_ALL_MENU_MAIL_RECEIVE_SEND:
			type = Mail.MAIL_TYPE_SEND;
			title = 53;
			break;
		case UIHandler.EVENT_ALL_MENU_MAIL_RECIEVE_BACK:
			type = Mail.MAIL_TYPE_RECEIPT | Mail.MAIL_TYPE_BACK;
			title = 49;
			break;
		default:
			return;
		}
		// The folder list opens with its type mask and the GameText title picked above.
		UIHandler.createMailListUI((byte) 0, type, GameText.getText(title), ui);
	}

	/** A mail list (44): pages, collect all, contact service, and a row opens its mail. */
	private static void processMailListLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		if (action == UIListener.ACTION_MAIL_LIST) {
			// This action reloads the current page.
			obj.getPageData();
		} else if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action == UIListener.ACTION_OK) {
			int eventType = getActionEvent(ui);
			// Any tap inside the list opens the focused mail.
			doMailListLayer(ui, isActionIn(ui, UIHandler.EVENT_MAIL_LIST_WINDOW) ? UIHandler.EVENT_MAIL_LIST_LIB_MAIL : eventType);
		} else {
			doPageAction(ui, action);
		}
	}

	/**
	 * The mail list's buttons and its menu (115): 10 opens the focused mail, counting it off the
	 * mail box's new mails, 15 collects the page's attachments, 16 writes to the service, 3 and 4
	 * turn the page.
	 */
	public static void doMailListLayer(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		switch (eventType) {
		case UIHandler.EVENT_MAIL_LIST_LIB_MAIL:
			Mail mail = (Mail) getFocusObj(ui, UIHandler.EVENT_MAIL_LIST_WINDOW);
			// The status text is taken before the detail request, to see whether reading changed
			// it.
			String status = mail != null ? mail.getStatusDesc() : null;
			// Only a mail that changed status after opening is counted off the new mails of folder
			// intValue1, and the mail box above redraws.
			if (Mail.doMailDetailMsg(mail) && !status.equals(mail.getStatusDesc()) && obj.getMail() != null) {
				obj.getMail().removeNewMailNum(obj.intValue1);
				if (ui.getParent() != null) {
					UIHandler.updateDataToMailUI(ui.getParent());
				}
			}
			break;
		case UIHandler.EVENT_MAIL_LIST_ALL_ATTACH:
			// Collecting takes the current page's objects and the folder type.
			Mail.doAllAttach(obj.getCurObjList(), obj.intValue1);
			break;
		case UIHandler.EVENT_MAIL_LIST_CONTACT_SERVICE:
			Mail.doMailSendGM();
			break;
		case UIHandler.EVENT_MAIL_LIST_UPPAGE:
		case UIHandler.EVENT_MAIL_LIST_DOWNPAGE:
			// The mail list's up and down buttons become the shared paging values 902 and 903.
			obj.doUpAndDownPageEvent(eventType == UIHandler.EVENT_MAIL_LIST_UPPAGE ? 902 : 903);
			break;
		default:
			break;
		}
	}

	/**
	 * Writing a mail (54): receiver, money sent and asked, content, an attachment slot (a full one
	 * is emptied, an empty one opens the bag), and the send button.
	 */
	private static void processMailSendLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		// Every action needs the mail being written.
		Mail mail = obj != null ? obj.getMail() : null;
		if (mail == null) {
			return;
		}
		if (action == UIListener.ACTION_BACK) {
			// Status mark 1 is cleared on the bag, so items picked as attachments lose their mark.
			PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
			ui.close();
			return;
		}
		if (action != UIListener.ACTION_OK) {
			if (action == UIListener.ACTION_FROM_BAG_OPERATE || action == UIListener.ACTION_UI_REFLASH) {
				UIHandler.updateDataToMailSendUI(ui);
			}
			return;
		}
		int eventType = getActionEvent(ui);
		Message msg = null;
		switch (eventType) {
		case 5:
			// The receiver form returns the name, then the send type as an int.
			msg = GameForm.waitForGameForm(GameForm.createSendMailName(Tool.isNullText(mail.getToName()) ? "" : mail.getToName(), mail.sendType));
			if (msg != null) {
				mail.setToName(msg.getString());
				mail.sendType = (byte) msg.getInt();
			}
			break;
		case 7:
		case 8:
			// Both money forms return two ints in order, the first and the third money.
			msg = GameForm.waitForGameForm(GameForm.createSendMailMoney(mail.money1, mail.money3));
			if (msg != null) {
				mail.money1 = msg.getInt();
				mail.money3 = msg.getInt();
			}
			break;
		case 2:
		case 3:
			msg = GameForm.waitForGameForm(GameForm.createSendMailReqMoney(mail.reqMoney1, mail.reqMoney3));
			if (msg != null) {
				mail.reqMoney1 = msg.getInt();
				mail.reqMoney3 = msg.getInt();
			}
			break;
		case 9:
			msg = GameForm.waitForGameForm(GameForm.createSendMailContent(Tool.isNullText(mail.getContent()) ? "" : mail.getContent()));
			if (msg != null) {
				mail.setContent(msg.getString());
			}
			break;
		case UIHandler.EVENT_ALL_MAIL_SEND:
			Mail.doMenuButton(ui, mail, eventType);
			return;
		default:
			// In the attachment window, an empty slot opens the bag picker with the current
			// attachment. A full slot empties the attachment at the index isSameAttachItem finds.
			if (isActionIn(ui, 1)) {
				Item item = (Item) getFocusObj(ui, 1);
				if (item == null) {
					UIHandler.createBagOperateUI(UIHandler.SUB_BAG_OPERATE_MAIL, ui, mail.attachItem);
				} else {
					mail.setAttachItem(null, mail.isSameAttachItem(item));
				}
			}
			break;
		}
		// Each field form, and an emptied slot, ends with a redraw.
		UIHandler.updateDataToMailSendUI(ui);
	}

	/** A received mail (55): an attachment opens the mail menu, the buttons act on the mail. */
	private static void processMailReceLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		Mail mail = obj != null ? obj.getMail() : null;
		if (mail == null) {
			return;
		}
		int eventType = getActionEvent(ui);
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action == UIListener.ACTION_KEY_LEFT_SOFT || action == UIListener.ACTION_OK && isActionIn(ui, 5501)) {
			KeyUIAction.gotoMailReceMenu(ui, mail);
		} else if (action == UIListener.ACTION_OK && (eventType >= UIHandler.EVENT_ALL_MAIL_REPLY && eventType <= UIHandler.EVENT_ALL_MAIL_SEND
				|| eventType == UIHandler.EVENT_ALL_MENU_RECMAIL_REPORT || eventType == UIDefine.EVENT_ALL_ENTER_CONTINUE_PAY || eventType == 11404)) {
			Mail.doMenuButton(ui, mail, (Item) getFocusObj(ui, 5501), eventType);
		}
	}

	/** A service mail (114): its tabs, and comment or delete. */
	private static void processServiceMailReceLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		Mail mail = obj != null ? obj.getMail() : null;
		int eventType = getActionEvent(ui);
		if (mail == null) {
			return;
		}
		if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			KeyUIAction.gotoServiceMailReceMenu(ui, mail);
		} else if (action == UIListener.ACTION_OK) {
			// A tab tap redraws the service mail for the new tab.
			if (isActionIn(ui, 240)) {
				UIHandler.updateDataToServiceMailReceUI(ui, mail);
			} else if (eventType == 11403 || eventType == UIHandler.EVENT_ALL_MAIL_DEL) {
				Mail.doMenuButton(ui, mail, eventType);
			}
		}
	}

	// ---- chat ----

	/**
	 * Chat (64): a channel tab shows its messages, a message opens the menu on its sender, and the
	 * buttons open relations (2), channel settings (3) and the input (4).
	 */
	private static void processChatMsgLayer(UIHandler ui, int action) {
		if (action != UIListener.ACTION_OK) {
			return;
		}
		GWindow tabs = ui.getGWindowByEventType(UIHandler.EVENT_CHATMSG_TAB_WINDOW);
		// The tab window's object holds the current channel, or -1 if it is missing.
		int channel = tabs != null && tabs.getObj() instanceof Integer ? ((Integer) tabs.getObj()).intValue() : -1;
		switch (getActionEvent(ui)) {
		case UIHandler.EVENT_CHATMSG_RELATION:
			UIHandler.createRelationListUI(UIHandler.SUB_TYPE_RELATION_LIST_CHAT, ui);
			break;
		case UIHandler.EVENT_CHATMSG_SELECT_CHANNEL:
			UIHandler.createChatMsgChannelUI();
			break;
		case UIHandler.EVENT_CHATMSG_INPUT_MSG:
			GameForm.createChatForm(channel, false);
			break;
		default:
			if (isActionIn(ui, UIHandler.EVENT_CHATMSG_TAB_WINDOW)) {
				// Each tab holds its channel as an Integer.
				Object ch = tabs.focusWidget != null ? tabs.focusWidget.getObj() : null;
				if (ch instanceof Integer) {
					UIHandler.updateDataToChatMsgUI(ui, ((Integer) ch).intValue());
				}
			} else if (isActionIn(ui, UIHandler.EVENT_CHATMSG_LIST_WINDOW)) {
				ChatMsg msg = (ChatMsg) getFocusObj(ui, UIHandler.EVENT_CHATMSG_LIST_WINDOW);
				if (msg != null && ui.getUIObject() != null) {
					// The message is stored first, so the chat entries of doMenuButton can read
					// it.
					ui.getUIObject().setChatMsg(msg);
					// A Player is built from the message's sender id, name and remark to stand for
					// the sender in the player menu.
					Player sender = new Player();
					sender.setId(msg.getSenderId());
					sender.setName(msg.getName());
					sender.setRemark(msg.getRemark());
					ListPlayer.doShowPlayerMenu(ui, sender, ListPlayer.getUIIntoType(ui));
				}
			}
			break;
		}
	}

	/** Chat channels (66): a row turns the channel on or off in the player's settings. */
	private static void processChatChannelLayer(UIHandler ui, int action) {
		Player me = GameWorld.myPlayer;
		GWindow list = ui.getGWindowByEventType(UIHandler.EVENT_CHATMSG_CHANNEL_LIST_WINDOW);
		if (action == UIListener.ACTION_BACK) {
			ui.close();
			return;
		}
		// A tap must be in the channel list or its row panel, with a focus inside SELECT_CHANNEL2.
		if (action != UIListener.ACTION_OK || me == null || list == null
				|| !isActionIn(ui, UIHandler.EVENT_CHATMSG_CHANNEL_LIB_WINDOW) && !isActionIn(ui, UIHandler.EVENT_CHATMSG_CHANNEL_LIST_WINDOW)
				|| Tool.isArrayIndexOutOfBounds(list.focusIndex, GameText.SELECT_CHANNEL2)) {
			return;
		}
		// XOR toggles the channel's bit. For example, setting 0b0101 with mask 0b0100 gives
		// 0b0001.
		int setting = me.getSetting() ^ GameText.SELECT_CHANNEL2[list.focusIndex];
		// The new setting is kept only after the server accepts it, then saved and redrawn.
		if (MsgHandler.waitForRequest(MsgHandler.createChangeSettingMessgae(setting))) {
			me.setSetting(setting);
			GameStore.saveSetting();
			UIHandler.updateDataToChatMsgChannelUI(ui, me);
		}
	}

	/** Chat up list (161): the chat-up button of a row, or the row's menu; BACK closes it. */
	private static void processChatUpAction(UIHandler ui, int action) {
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action == UIListener.ACTION_OK) {
			if (getActionEvent(ui) == UIDefine.EVENT_CHAT_UP_LIB_PLAY) {
				processChatUpLayer(ui, UIDefine.EVENT_CHAT_UP_LIB_PLAY);
			} else if (isActionIn(ui, UIDefine.EVENT_CHAT_UP_WINDOW)) {
				KeyUIAction.gotoChatUpMenu(ui);
			}
		}
	}

	/** Chats up the player of the focused row. */
	public static void processChatUpLayer(UIHandler ui, int eventType) {
		ChatUp chatUp = (ChatUp) getFocusObj(ui, UIDefine.EVENT_CHAT_UP_WINDOW);
		// Only the row's chat-up button acts, and only if the row has a player.
		if (eventType == UIDefine.EVENT_CHAT_UP_LIB_PLAY && chatUp != null && chatUp.player != null) {
			ChatUp.doChatUp(chatUp.player.getId());
		}
	}

	// ---- rank and achievements ----

	/** Rank list (202): type and sub type buttons, my rank, a row's player menu, pages. */
	private static void processRankListLayer(UIHandler ui, int action) {
		if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			KeyUIAction.gotoRankMenu(ui);
		} else if (action == UIListener.ACTION_OK) {
			// Any tap in the rank list becomes the row event, which opens the focused player's
			// menu.
			doRankEvent(ui, isActionIn(ui, UIHandler.EVENT_RANK_LIST_WINDOW) ? UIHandler.EVENT_RANK_LIB : getActionEvent(ui));
		} else {
			doPageAction(ui, action);
		}
	}

	/** The rank list's buttons and menu: pick a type or sub type, see my rank, a player's menu. */
	public static void doRankEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// All rank events work on the screen's InfoData.
		InfoData data = obj != null ? obj.getInfoData() : null;
		if (data == null) {
			return;
		}
		switch (eventType) {
		case UIHandler.EVENT_RANK_SELECT_TYPE1:
		case UIHandler.EVENT_RANK_CONTENT_TYPE1:
			InfoData.doRankSelectType(ui, data, ui.getActionGWidget());
			break;
		case UIHandler.EVENT_RANK_SELECT_TYPE2:
		case UIHandler.EVENT_RANK_CONTENT_TYPE2:
			InfoData.doRankSelectSubType(ui, data, ui.getActionGWidget());
			break;
		case UIHandler.EVENT_RANK_MY:
			InfoData.doSeeMyRank(data);
			break;
		case UIHandler.EVENT_RANK_LIB:
			// The player is looked up by the focused index of the rank list.
			InfoData.doSeeRankPlayer(ui, data, getFocusIndex(ui, UIHandler.EVENT_RANK_LIST_WINDOW));
			break;
		default:
			// Other events are tried as paging.
			doPageEvent(ui, eventType);
			break;
		}
	}

	/** Achievements (91): change the title, open a kind's list; 114 reads them again. */
	private static void processAchieveManageLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		Achieve achieve = obj != null ? obj.getAchieve() : null;
		if (achieve == null) {
			return;
		}
		if (action == UIListener.ACTION_ACHIEVE_TITLE_UPDATE) {
			// A non-null result means the achievements were re-read, and the screen redraws.
			if (Achieve.doAchieveManageMsg(achieve) != null) {
				UIHandler.updateDataToAchieveManageUI(ui);
			}
		} else if (action == UIListener.ACTION_OK) {
			Object type = getFocusObj(ui, UIHandler.EVENT_ACHIEVE_TYPE_WINDOW);
			if (getActionEvent(ui) == UIHandler.EVENT_ACHIEVE_SELECT_TITLE) {
				achieve.doAchieveChangeTitle(ui);
			} else if (type instanceof Integer && isActionIn(ui, UIHandler.EVENT_ACHIEVE_TYPE_WINDOW)) {
				// The focused row's Integer is the kind. It is set before the list opens.
				achieve.setBigType(((Integer) type).intValue());
				UIHandler.createAchieveListUI(achieve, ui);
			}
		}
	}

	/** An achievement list (92): tabs, take all rewards, a row's menu, pages. */
	private static void processAchieveListLayer(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		if (action == UIListener.ACTION_BACK) {
			ui.close();
		} else if (action != UIListener.ACTION_OK) {
			doPageAction(ui, action);
		} else if (isActionIn(ui, 240)) {
			// A tab tap redraws the list for the new tab.
			UIHandler.updateDataToAchieveListUI(ui, null, true);
		} else if (getActionEvent(ui) == UIHandler.EVENT_ACHIEVE_GET_ALL_REWARD) {
			Achieve.doEventAchieveList(UIHandler.EVENT_ACHIEVE_GET_ALL_REWARD, null, ui);
		} else if (isActionIn(ui, UIHandler.EVENT_ACHIEVE_LIST_WINDOW)) {
			// The row menu gets the screen's intValue1 and the focused achievement.
			KeyUIAction.gotoAchieveListMenu(obj.intValue1, (Achieve) getFocusObj(ui, UIHandler.EVENT_ACHIEVE_LIST_WINDOW), ui);
		} else {
			doPageEvent(ui, getActionEvent(ui));
		}
	}

	/** Another player's achievements (206): all or compared, a row's description, pages. */
	private static void processSeeAchieveLayer(UIHandler ui, int action) {
		if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			KeyUIAction.gotoSeeAchieveMenu(ui);
		} else if (action == UIListener.ACTION_OK) {
			// Any tap in list 20606 becomes 20605, which shows that row's description.
			doSeeAchieveEvent(ui, isActionIn(ui, 20606) ? 20605 : getActionEvent(ui));
		} else {
			doPageAction(ui, action);
		}
	}

	/** All achievements (20602), compared with mine (20603), the focused one's description (20605). */
	public static void doSeeAchieveEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		Achieve achieve = obj != null ? obj.getAchieve() : null;
		if (achieve == null) {
			return;
		}
		if (eventType == 20602 || eventType == 20603) {
			// 20602 sets check type 1 (all), 20603 sets 2 (compared), and then the page resets.
			achieve.setCheckType((byte) (eventType == 20602 ? 1 : 2));
			obj.doResetPageData();
		} else if (eventType == 20605) {
			Achieve focus = (Achieve) getFocusObj(ui, 20606);
			if (focus != null) {
				UIHandler.alertMessage(focus.getName(), focus.getSimpleDesc(), 6, true); // a row of 11050 holds its name, points and description
			}
		} else {
			doPageEvent(ui, eventType);
		}
	}

	// ---- lottery ----

	/** The lottery (209): tabs, a winner's player menu, pages. */
	private static void processLotteryDrawLayer(UIHandler ui, int action) {
		if (action == UIListener.ACTION_KEY_LEFT_SOFT) {
			KeyUIAction.gotoLotteryDrawMenu(ui);
		} else if (action != UIListener.ACTION_OK) {
			doPageAction(ui, action);
		} else if (isActionIn(ui, UIHandler.EVENT_LOTTERY_DRAW_LIST_WINDOW) || isActionIn(ui, UIHandler.EVENT_LOTTERY_DRAW_HISTORY_WINDOW)) {
			// Winner rows in both the current and the history list open the player menu, but only
			// for a ListPlayer.
			Object player = getFocusObj(ui, isActionIn(ui, UIHandler.EVENT_LOTTERY_DRAW_LIST_WINDOW) ? UIHandler.EVENT_LOTTERY_DRAW_LIST_WINDOW
					: UIHandler.EVENT_LOTTERY_DRAW_HISTORY_WINDOW);
			if (player instanceof ListPlayer) {
				ListPlayer.doShowPlayerMenu(ui, (ListPlayer) player, ListPlayer.UI_INTO_LOTTERY_DRAW_PLAYER);
			}
		} else {
			doLotteryDraw(ui, getActionEvent(ui));
		}
	}

	/**
	 * The lottery's tabs and menu: the current draw (20902) or past draws (20903, and yesterday's
	 * 20910) are shown and read, 20905 shows the reward item; the menu's draw goes to doMenuButton.
	 */
	public static void doLotteryDraw(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// All lottery events need the screen's draw data.
		LotteryDraw draw = obj != null ? obj.getLotteryDraw() : null;
		if (draw == null) {
			return;
		}
		switch (eventType) {
		case 20910:
			// 20910 focuses the history tab and then falls through with the history tab's event,
			// so both share the load path below.
			eventType = UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY;
			GWindow tabs = ui.getGWindowByEventType(UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_WINDOW);
			if (tabs != null) {
				tabs.setFocus(tabs.getJavaChildByEvent(eventType));
			}
			// yesterday's winners are the past draws
		case UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_NOW:
		case UIHandler.EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY:
			// The tab redraws before its data is read.
			UIHandler.updateDataToLotteryDrawUI(ui, true);
			obj.getMultipleData(eventType);
			break;
		case UIHandler.EVENT_LOTTERY_DRAW_LIST_ITEM:
			if (draw.item != null) {
				draw.item.doViewItem();
			}
			break;
		case UIHandler.EVENT_ALL_MENU_LOTTERY_DRAW_PLAYER:
			doMenuButton(ui, eventType);
			break;
		default:
			doPageEvent(ui, eventType);
			break;
		}
	}

	/** The login lottery (160): a prize opens the draw menu, the button draws, back leaves. */
	private static void processLoginLotteryDrawLayer(UIHandler ui, int action) {
		// All input is ignored while the draw is running.
		if (LoginLotteryDraw.isRun) {
			return;
		}
		if (action == UIListener.ACTION_BACK) {
			// BACK leaves to the world stage instead of closing the screen.
			GameWorld.changeStage(GameCanvas.STAGE_WORLD);
		} else if (action == UIListener.ACTION_OK) {
			if (isActionIn(ui, UIDefine.EVENT_LOGIN_LOTTERYDRAW_ITEM_WINDOWS)) {
				KeyUIAction.gotoLoginLotteryDrawMenu(ui);
			} else if (getActionEvent(ui) == UIDefine.EVENT_LOGIN_LOTTERYDRAW_BUTTON1) {
				LoginLotteryDraw.doPlay(LoginLotteryDraw.FREE_LOTTERY);
			}
		}
	}

	// ---- Country, war, arena, boss, escort, rewards, VIP and pay ----

	/** The event type of the widget acted on (pressed, or reached by the last key), -1 for none. */
	private static int getActionEvent(UIHandler ui) {
		GWidget w = ui.getActionGWidget();
		// The acted widget is the one that was pressed or that the last key reached.
		return w != null ? w.getEventType() : -1;
	}

	/** Whether the widget acted on lies inside the list window with the given event type. */
	private static boolean isActionIn(UIHandler ui, int window) {
		GWidget w = ui.getActionGWidget();
		// Only the widget's direct parent window is compared, so a tap in a nested panel is not
		// inside the outer list.
		GWindow gw = w != null ? w.getParentWindow() : null;
		return gw != null && gw.getEventType() == window;
	}

	/** The object held by the focused row of a list window, or null. */
	private static Object getFocusObj(UIHandler ui, int window) {
		// A null screen or missing window gives null, so callers only need to test the result.
		GWindow gw = ui != null ? ui.getGWindowByEventType(window) : null;
		return gw != null && gw.focusWidget != null ? gw.focusWidget.getObj() : null;
	}

	private static int getFocusIndex(UIHandler ui, int window) {
		GWindow gw = ui.getGWindowByEventType(window);
		// -1 means the window is missing. Rows start at 0.
		return gw != null ? gw.focusIndex : -1;
	}

	private static Country getUICountry(UIHandler ui) {
		// The country comes from the screen's UIObject. A null screen is allowed.
		UIObject obj = ui != null ? ui.getUIObject() : null;
		return obj != null ? obj.getCountry() : null;
	}

	/** Actions 2 and 3 (left and right) turn the page of a paged list. */
	private static boolean doPageAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		// The result tells callers whether the key was used as paging, so they can go on only when
		// it was not.
		return obj != null && obj.doUpAndDownPageAction(action);
	}

	/** 902 and 903 turn the page of the screen's list. */
	private static boolean doPageEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// The result is true only when the event was a paging event of this screen's list.
		return obj != null && obj.doUpAndDownPageEvent(eventType);
	}

	/** The world menu entries (chat room, chat input, equipment, pets, player, mail) the battle menus share. */
	private static boolean doWorldMenuEvent(int eventType) {
		// Only 11203 to 11209 pass, since both bounds are exclusive. The battle screens fall back
		// to this after their own buttons.
		if (eventType > 11202 && eventType < 11210) {
			doMenuButton(eventType);
			return true;
		}
		return false;
	}

	private static void showItemInfo(Item item) {
		if (item != null) {
			// This uses the plain name and kind 6, where showItemInfoWithIcon uses the name info
			// and kind 20.
			UIHandler.alertMessage(item.name, item.getDesc(GameWorld.myPlayer), 6, true);
		}
	}

	/** The value behind the focused entry of a message window's or menu's window 2; null for none or cancel. */
	private static Object getChoiceValue(UIHandler ui) {
		GWindow gw = ui.getGWindowByEventType(2);
		// The cancel entry (GameText 4) gives null, as does a window without a Vector or a focus.
		if (gw == null || gw.focusWidget == null || !(gw.getObj() instanceof Vector)
				|| gw.focusWidget instanceof GLabel && GameText.getText(4).equals(((GLabel) gw.focusWidget).getText())) {
			return null;
		}
		Vector values = (Vector) gw.getObj();
		// The focused index is bounds-checked against the values before use.
		return Tool.isArrayIndexOutOfBounds(gw.focusIndex, values) ? null : values.elementAt(gw.focusIndex);
	}

	/**
	 * Confirm on a message window (type 15) of this part: escort events (10), war build (19, 21),
	 * war declare (20), war punishment (22), union (23, 24), boss fights (30, 31, 53, 54), VIP
	 * (33, 79) and pay (40). Returns false for the other subtypes.
	 */
	static boolean processCountryAreaMessage(UIHandler ui, int action) {
		short sub = ui.getSubType();
		switch (sub) {
		// The country part's message window subtypes. Any other returns false.
		case 10: case 19: case 20: case 21: case 22: case 23: case 24:
		case 30: case 31: case 33: case 40: case 53: case 54: case 79:
			break;
		default:
			return false;
		}
		// Non-OK actions: BACK closes, and the rest are consumed.
		if (action != 0) {
			if (action == 1) {
				ui.close();
			}
			return true;
		}
		Object value = getChoiceValue(ui);
		UIHandler parent = ui.getParent();
		UIObject obj = ui.getUIObject();
		// The VIP windows carry int[] values. Everything else here carries Integers.
		if (value instanceof int[]) {
			if (sub == 33) {
				ListPlayer.vipSelect(ui, (int[]) value);
			} else if (sub == 79) {
				ListPlayer.vipLevelUpSelect(ui, (int[]) value);
			}
		} else if (value instanceof Integer) {
			int event = ((Integer) value).intValue();
			CountryWar cw = GameCanvas.countryWar;
			switch (sub) {
			case 10:
				// -1 is the cancel value of the escort events.
				if (event != -1) {
					Escort.doEscortEventMsg(GameCanvas.getEscort(), event);
				}
				break;
			case 19:
				// The build slot is read from the parent's war map window 13001.
				int pos = CountryWar.getWindowBuildPos(parent != null ? parent.getGWindowByEventType(13001) : null);
				if (event == 30050) {
					CountryWar.doAddArmy(parent, cw, pos);
				} else if (event == 30069) {
					UIHandler.createCountryWarArmyListUI(cw, (byte) 0, pos, 13111);
				}
				break;
			case 20:
				if (event == 30101 || event == 30102) {
					Country.doWarDeclareAsk(event == 30101 ? Country.WAR_DECLARE_ASK_AGREE : Country.WAR_DECLARE_ASK_REFUSE);
				}
				break;
			case 21:
				if (event == 30103) {
					Country.doBuildUpdateLevel(getUICountry(parent), (WarBuild) getFocusObj(parent, 13901), parent);
				}
				break;
			case 22:
				if (event == 30106 && obj != null) {
					Country.doWinActionDo(obj.getCountry());
				}
				break;
			case 23:
				doWarUnionEvent(parent, event);
				break;
			case 24:
				// -10 asks the focused union country for help. Any value other than -1 is a
				// country id to view.
				if (event == -10) {
					Country.doUnionApplyHelp((Country) getFocusObj(parent, 14205));
				} else if (event != -1) {
					Country.doViewCountryInfo(event);
				}
				break;
			case 30:
			case 31:
				// 30201 and 30202 fight the parent's focused boss, and 30203 quits.
				if (event == 30201 || event == 30202) {
					TeamBoss.doFight_2(GameCanvas.teamBoss, (Boss) getFocusObj(parent, 20001));
				} else if (event == 30203) {
					TeamBoss.doQuitFight();
				}
				break;
			case 53:
			case 54:
				if (event == 30201 || event == 30202) {
					CountryBoss.doFight(GameCanvas.countryBoss, (Boss) getFocusObj(parent, 12001));
				} else if (event == 30203) {
					CountryBoss.doQuitFight();
				}
				break;
			case 40:
				if (event == 11244) {
					PayInfo.enterUCPay_Android();
				}
				break;
			}
		}
		// The window closes after every confirmation, also when the value was null.
		ui.close();
		return true;
	}

	/**
	 * Confirm on a choice menu (type 16) of this part: job appointment (23), war menus (26, 27,
	 * 28, 33), soldier rank filter (29), union countries (31), war top country (34) and new arena
	 * rank type (57). Returns false for the other subtypes.
	 */
	static boolean processCountryChoiceMenu(UIHandler ui, int action) {
		short sub = ui.getSubType();
		switch (sub) {
		// The country part's choice menu subtypes. Any other returns false.
		case 23: case 26: case 27: case 28: case 29: case 31: case 33: case 34: case 57:
			break;
		default:
			return false;
		}
		// Non-OK actions: BACK closes, and the rest are consumed.
		if (action != 0) {
			if (action == 1) {
				ui.close();
			}
			return true;
		}
		Object value = getChoiceValue(ui);
		UIHandler parent = ui.getParent();
		UIObject parentObj = parent != null ? parent.getUIObject() : null;
		UIObject obj = ui.getUIObject();
		if (value instanceof Integer) {
			int event = ((Integer) value).intValue();
			switch (sub) {
			case 23:
				// -1 cancels. Otherwise the job is applied to the window's model.
				if (event != -1 && obj != null) {
					Country.doCountryAdjustJob(parent, obj.getModel(), event);
				}
				break;
			case 26:
				doCountryWarEvent(parent, event);
				break;
			case 27:
				doCountryWarArmyListEvent(parent, event);
				break;
			case 28:
				if (parentObj != null) {
					// The picked value becomes the parent's intValue1 filter, and the page resets.
					parentObj.intValue1 = event;
					parentObj.doResetPageData();
				}
				break;
			case 29:
				Country c = getUICountry(parent);
				if (c != null) {
					// On the country info screen a negative value is stored as 0. Other screens
					// store the soldier rank as given.
					if (parent.getType() == UIHandler.TYPE_COUNTRY_INFO) {
						c.searchRankID = (byte) (event < 0 ? 0 : event);
					} else {
						c.soldierRank = (byte) event;
					}
					parentObj.doResetPageData();
				}
				break;
			case 31:
				if (event != -1) {
					Country.doViewCountryInfo(event);
				}
				break;
			case 33:
				// 30112 passes true and 30111 false. Other values do nothing.
				if ((event == 30111 || event == 30112) && obj != null) {
					Country.doWarDeclare(obj.getCountry(), event == 30112);
				}
				break;
			case 34:
				Country target = (Country) getFocusObj(parent, 14007);
				if (event == 14090 && target != null) {
					Country.doViewCountryInfo(target.id);
				}
				break;
			case 57:
				NewArenaRank rank = parentObj != null ? parentObj.getNewArenaRank() : null;
				if (rank != null) {
					// The rank type's index comes from this menu's own window 2.
					rank.searchIndex = getFocusIndex(ui, 2);
					parentObj.intValue1 = event;
					parentObj.doResetPageData();
				}
				break;
			}
		}
		// The menu closes after every choice, including cancel.
		ui.close();
		return true;
	}

	/**
	 * Back on the battle screens that take the keys themselves: it opens their menu instead of
	 * closing them. Returns false for other screens.
	 */
	static boolean processLayerCloseToMenu(UIHandler ui) {
		switch (ui.getType()) {
		case 200:
			// These screens stay open on BACK and show their menu instead.
			KeyUIAction.gotoTeamBossMenu(ui);
			return true;
		case 120:
			KeyUIAction.gotoCountryBossMenu(ui);
			return true;
		case UIHandler.TYPE_ESCORT:
			KeyUIAction.gotoEscortMenu(GameCanvas.getEscort());
			return true;
		default:
			return false;
		}
	}

	// -- boss --

	private static void processTeamBossAction(UIHandler ui, int action) {
		if (action == 0) {
			GWidget w = ui.getActionGWidget();
			// A boss widget asks to fight. Other taps go to the event handler.
			if (w != null && w.getObj() instanceof Boss) {
				TeamBoss.doFight_1(ui, (Boss) w.getObj());
			} else {
				doTeamBossEvent(ui, getActionEvent(ui));
			}
		}
	}

	public static void doTeamBossEvent(UIHandler ui, int eventType) {
		TeamBoss teamBoss = GameCanvas.teamBoss;
		// 20002 shows the points and 20003 leaves. Other events try the world menu.
		if (eventType == 20002) {
			if (teamBoss != null) {
				UIHandler.alertMessage("积分", teamBoss.getIntegralInfo());
			}
		} else if (eventType == 20003) {
			TeamBoss.doTeamBossQuit();
		} else {
			doWorldMenuEvent(eventType);
		}
	}

	private static void processCountryBossAction(UIHandler ui, int action) {
		if (action == 0) {
			GWidget w = ui.getActionGWidget();
			// A boss widget asks whether to fight. Other taps go to the event handler.
			if (w != null && w.getObj() instanceof Boss) {
				CountryBoss.doFightAsk(ui, (Boss) w.getObj());
			} else {
				doCountryBossEvent(ui, getActionEvent(ui));
			}
		}
	}

	public static void doCountryBossEvent(UIHandler ui, int eventType) {
		CountryBoss countryBoss = GameCanvas.countryBoss;
		// 12002 shows the battle log and 12014 the resources, each under its own title.
		if (eventType == 12002 || eventType == 12014) {
			if (countryBoss != null) {
				UIHandler.alertMessage(eventType == 12002 ? "战报" : "战场资源",
						eventType == 12002 ? countryBoss.getBattleLog() : countryBoss.getBattleResource());
			}
		} else if (eventType == 12003) {
			CountryBoss.doCountryBossQuit();
		} else {
			doWorldMenuEvent(eventType);
		}
	}

	// -- arena --

	private static void processArenaAction(UIHandler ui, int action) {
		// BACK opens the arena menu instead of closing.
		if (action == 1) {
			KeyUIAction.gotoArenaMenu(ui);
		} else if (!doPageAction(ui, action) && action == 0) {
			Player player = (Player) getFocusObj(ui, 20501);
			int event = getActionEvent(ui);
			// 20513 inside the list is the challenge button, so it goes to the event handler.
			// Other row taps open the row's menu.
			if (isActionIn(ui, 20501) && event != 20513) {
				if (player != null) {
					KeyUIAction.gotoArenaSeeMenu(ui, player);
				}
			} else {
				doArenaEvent(ui, event);
			}
		}
	}

	public static void doArenaEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		// The focused player of window 20501 is the target of the row events.
		Player player = (Player) getFocusObj(ui, 20501);
		switch (eventType) {
		case 20502:
			Arena.doPointMenu(GameCanvas.arena);
			break;
		case 20503:
			Arena.doArenaExit();
			break;
		case 20513:
			if (player != null) {
				// The challenge needs a focused player.
				Arena.doArenaPK(player, player.getId());
			}
			break;
		case 20506:
			if (player != null) {
				doMenuButton(ui, 11010, (Model) player);
			}
			break;
		case 20516:
			// A null player with id 0 asks for a challenge without choosing an opponent.
			Arena.doArenaPK(null, 0);
			break;
		case 20517:
			Arena.doArenaWatch();
			break;
		case 20518:
			if (obj != null) {
				// The filter toggles between STATUS_NONE and STATUS_PK, and the page resets.
				obj.intValue1 = obj.intValue1 == Arena.STATUS_NONE ? Arena.STATUS_PK : Arena.STATUS_NONE;
				obj.doResetPageData();
			}
			break;
		case 20515:
			Arena.doUpdateArenaNearActorList();
			break;
		default:
			// Unknown events are tried as paging and then as world menu entries.
			if (!doPageEvent(ui, eventType)) {
				doWorldMenuEvent(eventType);
			}
			break;
		}
	}

	private static void processSkyArenaAction(UIHandler ui, int action) {
		if (action == 1) {
			KeyUIAction.gotoSkyArenaMenu(ui);
		} else if (action == 0) {
			int event = getActionEvent(ui);
			// 11709 to 11713, except 11712, are the sky arena's own buttons. Other taps open its
			// shortcut menu.
			if (event >= 11709 && event <= 11713 && event != 11712) {
				doSkyArenaEvent(ui, event);
			} else {
				KeyUIAction.gotoSkyArenaShortCutMenu(ui);
			}
		}
	}

	public static void doSkyArenaEvent(UIHandler ui, int eventType) {
		if (eventType == 11713) {
			SkyArena.doSkyArenaExit();
		} else if (eventType == 11709) {
			SkyArena.doSkyArenaPK();
		} else if (eventType == 11710 || eventType == 11711) {
			// 11710 gives 0 and 11711 gives 1.
			SkyArena.doSkyArenaWatchInfo((byte) (eventType - 11710));
		} else {
			doWorldMenuEvent(eventType);
		}
	}

	private static void processNewArenaAction(UIHandler ui, int action) {
		if (action == 1) {
			KeyUIAction.gotoOnNewArenaMenu(ui);
		} else if (!doPageAction(ui, action) && action == 0) {
			// Row taps other than the challenge button 17314 open the menu.
			if (isActionIn(ui, 17307) && getActionEvent(ui) != 17314) {
				KeyUIAction.gotoOnNewArenaMenu(ui);
			} else {
				processNewArenaLayer(ui, new Integer(getActionEvent(ui)));
			}
		}
	}

	public static void processNewArenaLayer(UIHandler ui, Integer event) {
		int eventType = event.intValue();
		switch (eventType) {
		case 17323:
			NewArena.doSeeState();
			break;
		case 17314:
			NewArena target = (NewArena) getFocusObj(ui, 17307);
			// The challenge needs a focused opponent and the arena data. It passes the first cost.
			if (target != null && GameCanvas.newArena != null) {
				NewArena.doChallenge(target, GameCanvas.newArena.firstCost);
			}
			break;
		case 17322:
			NewArenaRank.doSeeMyRank();
			break;
		case 17305:
			NewArena.doSaveAdjust();
			break;
		case 17320:
			NewArena.doAddSurplus(ui);
			break;
		case 17319:
			NewArena.doClearInterval(ui);
			break;
		case 17306:
			NewArenaRank.doGetRankSearchType();
			break;
		case 17315:
			NewArena.doRefresh(ui);
			break;
		case 17316:
			NewArena.doExit();
			break;
		default:
			if (!doPageEvent(ui, eventType)) {
				doWorldMenuEvent(eventType);
			}
			break;
		}
	}

	private static void processNewArenaRankAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (!doPageAction(ui, action) && action == 0) {
			// Row taps open the rank menu, and buttons go to the handler.
			if (isActionIn(ui, 17502)) {
				KeyUIAction.gotoOnNewArenaRankMenu(ui);
			} else {
				processNewArenaRankLayer(ui, new Integer(getActionEvent(ui)));
			}
		}
	}

	public static void processNewArenaRankLayer(UIHandler ui, Integer event) {
		int eventType = event.intValue();
		UIObject obj = ui.getUIObject();
		if (eventType == 17510 && obj != null) {
			// The type button gets its own widget to show the type menu.
			NewArenaRank.doNewArenaSelectType(ui, obj.getNewArenaRank(), ui.getGWidgetByEventType(17510));
		} else if (eventType == 17507) {
			NewArenaRank.doSeeMyRank();
		} else if (eventType == 17508) {
			NewArenaReward.checkScoreReward(ui);
		} else {
			doPageEvent(ui, eventType);
		}
	}

	private static void processNewArenaRewardAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			// 17606 takes the row's reward and 17607 shows its item. Other row taps open the menu.
			if (event == 17606 || event == 17607) {
				processNewArenaRewardLayer(ui, new Integer(event));
			} else if (isActionIn(ui, 17602)) {
				KeyUIAction.gotoOnNewArenaRewardMenu(ui, (NewArenaReward) getFocusObj(ui, 17602));
			}
		}
	}

	public static void processNewArenaRewardLayer(UIHandler ui, Integer event) {
		GWindow gw = ui.getGWindowByEventType(17602);
		GWidget row = gw != null ? gw.focusWidget : null;
		NewArenaReward reward = row != null ? (NewArenaReward) row.getObj() : null;
		if (reward == null) {
			return;
		}
		if (event.intValue() == 17606) {
			// Only a reward in STATUS_CAN_GET is taken.
			if (reward.rwState == NewArenaReward.STATUS_CAN_GET) {
				reward.doGetScoreReward(ui, row);
				((GContainer) row).show(); // the row laid out again: 已领取 in 领取's place, not over the points
			}
		} else if (event.intValue() == 17607 && reward.rwItemList != null && reward.rwItemList.size() > 0) {
			// The first item of the reward list is shown.
			showItemInfo((Item) reward.rwItemList.firstElement());
		}
	}

	// -- escort --

	private static void processEscortAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		Escort escort = obj != null ? obj.getEscort() : null;
		// The escort screens react only to OK, and only with their escort data.
		if (action != 0 || escort == null) {
			return;
		}
		int event = getActionEvent(ui);
		if (ui.getType() == UIHandler.TYPE_NEW_ESCORT) {
			// The new escort ignores 9002, the row event of the classic one.
			if (event != 9002) {
				NewEscort.doEventNewEscort(event, (NewEscort) escort, null);
			}
		} else if (isActionIn(ui, 9001)) {
			// A row tap on the classic screen sends 9002 with the focused row index. Buttons send
			// their own event with -1.
			Escort.doEventEscort(9002, escort, getFocusIndex(ui, 9001));
		} else {
			Escort.doEventEscort(event, escort, -1);
		}
	}

	private static void processEscortRobListAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (!doPageAction(ui, action) && action == 0) {
			// The two rob lists read their focused escort from their own window.
			if (ui.getType() == UIHandler.TYPE_NEW_ESCORT_ROB_LIST) {
				NewEscort.doEventEscortRobList(getActionEvent(ui), (Escort) getFocusObj(ui, 11201));
			} else {
				Escort.doEventEscortRobList(getActionEvent(ui), (Escort) getFocusObj(ui, 8901));
			}
		}
	}

	private static void processEscortTeamAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			Model model = (Model) getFocusObj(ui, 9301);
			// A team member row opens the 11010 entry for that member.
			if (model != null) {
				doMenuButton(ui, 11010, model);
			}
		}
	}

	// -- rewards, VIP and pay --

	private static void processOnLineRewardAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			// 16205 and 16201 are the claim and item buttons. Other OKs open the menu.
			if (event == 16205 || event == 16201) {
				processOnLineReWardLayer(ui, new Integer(event));
			} else {
				KeyUIAction.gotoOnlineRewardMenu(ui);
			}
		}
	}

	public static void processOnLineReWardLayer(UIHandler ui, Integer event) {
		UIObject obj = ui.getUIObject();
		OnLineReWard reward = obj != null ? (OnLineReWard) obj.object : null;
		if (reward == null) {
			return;
		}
		if (event.intValue() == 16205) {
			// time is a deadline in milliseconds, and the claim is sent only once it has passed.
			// For example, a deadline 5000 ms ahead leaves a positive difference, so nothing
			// happens.
			if (reward.time - System.currentTimeMillis() <= 0) {
				reward.doGetReward();
			}
		} else if (event.intValue() == 16201) {
			showItemInfo(reward.item);
		}
	}

	private static void processCostRewardAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			if (event == 18410 || event == 18406) {
				processCostRewardLayer(ui, new Integer(event));
			} else if (isActionIn(ui, 18404)) {
				KeyUIAction.gotoOnConsumer(ui);
			}
		}
	}

	public static void processCostRewardLayer(UIHandler ui, Integer event) {
		UIObject obj = ui.getUIObject();
		CostReward cost = obj != null ? obj.getCostReward() : null;
		CostReward reward = (CostReward) getFocusObj(ui, 18404);
		if (cost == null || reward == null) {
			return;
		}
		if (event.intValue() == 18410) {
			// After a successful claim the lists are read again from the server.
			if (cost.doGetReward(reward)) {
				CostReward.getCostRewardLists();
			}
		} else if (event.intValue() == 18406) {
			showItemInfo(reward.rewarItem);
		}
	}

	private static void processChangeActivityAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			if (event == 16703 || event == 16704 || event == 16708) {
				processChangeActivityLayer(ui, new Integer(event));
			} else {
				KeyUIAction.gotoOnChargeMenu(ui);
			}
		}
	}

	public static void processChangeActivityLayer(UIHandler ui, Integer event) {
		UIObject obj = ui.getUIObject();
		ChargeActivity data = obj != null ? (ChargeActivity) obj.object : null;
		// The activity is looked up by the focused row index of 16701, and the same index is sent
		// with the claim.
		int index = getFocusIndex(ui, 16701);
		ChargeActivity activity = data != null ? data.getChargeActivity(index) : null;
		switch (event.intValue()) {
		case 16703:
			if (activity != null) {
				showItemInfo(activity.item);
			}
			break;
		case 16704:
			// Only an activity in STATUS_CAN_GET is claimed, with its demand and index.
			if (activity != null && activity.status == ChargeActivity.STATUS_CAN_GET) {
				data.doGetChargeActivityItem(ui, activity.demand, (byte) index);
			}
			break;
		case 16708:
			UIHandler.createPayInfoListUI();
			break;
		}
	}

	private static void processOpenVipAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			// 11805 opens VIP. A row tap in 11801 opens the menu.
			if (event == 11805) {
				processOpenVipLayer(ui, new Integer(event));
			} else if (isActionIn(ui, 11801)) {
				KeyUIAction.gotoOpenVipMenu(ui);
			}
		}
	}

	public static void processOpenVipLayer(UIHandler ui, Integer event) {
		if (event.intValue() == 11802) {
			showItemInfo((Item) getFocusObj(ui, 11801));
		} else if (event.intValue() == 11805) {
			ListPlayer.doOpenVIP(null, ui);
		}
	}

	private static void processPayDescribeAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			switch (event) {
			// These buttons go to the shared handler, which the menu uses too. Other OKs open the
			// menu.
			case 11603: case 11608: case 11610: case 11611: case 11612: case 11320:
				processPayDescribeLayer(ui, new Integer(event));
				break;
			default:
				KeyUIAction.gotoPayDescribe(ui);
				break;
			}
		}
	}

	/** The paid achievements (115): a row's item (its icon) or its window (take the reward or pay), pages. */
	private static void processPayAchieveAction(UIHandler ui, int action) {
		Achieve achieve = (Achieve) getFocusObj(ui, 11501);
		if (action == 1) {
			ui.close();
		} else if (!doPageAction(ui, action) && action == 0 && isActionIn(ui, 11501) && achieve != null) {
			int event = getActionEvent(ui);
			// 11506 and 11507 pass true, and any other tap in the row passes false.
			achieve.doSeePayAchieveItem(ui, event == 11506 || event == 11507);
		}
	}

	public static void processPayDescribeLayer(UIHandler ui, Integer event) {
		int eventType = event.intValue();
		switch (eventType) {
		case 11610:
			UIHandler.createPayInfoListUI();
			break;
		case 11603:
		case 11611:
		case 11612:
			UIHandler.updateDataToPayDescribe(ui, eventType, true);
			break;
		case 11320:
			UIHandler.createPayAchieveUI();
			break;
		case 11608:
			PayDescribe describe = (PayDescribe) getFocusObj(ui, 11616);
			// The reward is claimed only for a claimable row and a successful request. The list is
			// then re-read.
			if (describe != null && describe.isCanGet() && Achieve.doAchieveGainRewardMsg(describe.achieveID, Achieve.ACHIEVE_GET_REWARD)) {
				PayDescribe.doPayDesList(ui);
			}
			break;
		}
	}

	private static void processPayInfoListAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			PayInfo payInfo = (PayInfo) getFocusObj(ui, 10201);
			// The focused pay row handles its own menu.
			if (payInfo != null) {
				payInfo.doMenuAction();
			}
		}
	}

	private static void processQQPayInfoAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		// Only button 18702 pays, with the screen's pay data.
		if (action == 0 && getActionEvent(ui) == 18702 && obj != null) {
			QQPayInfo.doPay(obj.getQqPayInfo(), ui);
		}
	}

	// -- country --

	/** The event type of the focused tab of a tab window, or the given default. */
	private static int getTab(UIHandler ui, int window, int def) {
		GWindow gw = ui.getGWindowByEventType(window);
		// def is returned if the window or its focus is missing.
		return gw != null && gw.focusWidget != null ? gw.focusWidget.getEventType() : def;
	}

	private static void processCountryInfoAction(UIHandler ui, int action) {
		// Every action needs the screen's country.
		Country c = getUICountry(ui);
		if (c == null) {
			return;
		}
		int event = getActionEvent(ui);
		if (action == 1) {
			ui.close();
		} else if (action == 50) {
			UIHandler.updateCountryInfoUI(ui, c, false);
		} else if (doPageAction(ui, action) || action != 0) {
			return;
		} else if (isActionIn(ui, 7702) && event != 7711 && event != 7712) {
			KeyUIAction.gotoCountryInfoMemberMenu(ui, c, (ListPlayer) getFocusObj(ui, 7702));
		} else if (isActionIn(ui, 7504) && (event < 7507 || event > 7509)) {
			int index = getFocusIndex(ui, 7504);
			// The building menu gets the id and level of the focused building.
			KeyUIAction.gotoCountryInfoBulidMenu(ui, c.getBuildingAttrByIndex(index, Country.BUILDING_ID),
					c.getBuildingAttrByIndex(index, Country.BUILDING_LEVEL));
		} else if (isActionIn(ui, 10504) && event != 10508) {
			KeyUIAction.gotoCountryInfoMissionMenu(ui, (int[]) getFocusObj(ui, 10504));
		} else if (isActionIn(ui, 7907) && event != 7910) {
			KeyUIAction.gotoCountryInfoPowerMenu(ui, c);
		} else {
			doCountryInfoEvent(new Integer(event), ui, null);
		}
	}

	public static void doCountryInfoEvent(Integer event, UIHandler ui, Object selectObj) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		if (c == null || obj == null) {
			return;
		}
		int eventType = event.intValue();
		// A member passed from a menu wins over the focused row of 7702.
		ListPlayer member = selectObj instanceof ListPlayer ? (ListPlayer) selectObj : (ListPlayer) getFocusObj(ui, 7702);
		int index = getFocusIndex(ui, 7504);
		boolean update = false;
		switch (eventType) {
		case 7403:
		case 7404:
		case 7405:
		case 7406:
		case 7407:
			// Tabs 7403 to 7407: 7404 reads the buildings, 7406 the main menu, and 7407 the
			// command data only once, marked by LOAD_POWER. The screen then redraws, and 7405 also
			// resets its page.
			if (eventType == 7404) {
				Country.getCountryBuildingInfo(c);
			} else if (eventType == 7406) {
				Country.getCountryMainMenu(c, false);
			} else if (eventType == 7407 && !c.isLoad(Country.LOAD_POWER)) {
				Country.getCountryInfo(c, Country.INFO_COMMAND);
				c.setLoadStatus(true, Country.LOAD_POWER);
			}
			UIHandler.updateCountryInfoUI(ui, c, true);
			if (eventType == 7405) {
				obj.doResetPageData();
			}
			break;
		case 7401:
			KeyUIAction.gotoCountryInfoBaseMenu(ui, c);
			break;
		case 7430:
			Country.doEnterCountry(c, ui);
			break;
		case 7431:
			c.doCountryApply();
			break;
		case 7447:
			UIHandler.createCountryDonateUI(ui, c, (byte) 0);
			break;
		case 7429:
			update = c.doCountryAfficheModify();
			break;
		case 7446:
			update = c.doCountryChangeName((byte) 1);
			break;
		case 7507:
			update = c.doCountryBuildingRemove(index);
			break;
		case 7508:
			update = c.doCountryBuildingUpgrade(index);
			break;
		case 7509:
			UIHandler.alertMessage(c.getBuildingName(c.getBuildingAttrByIndex(index, Country.BUILDING_ID),
					c.getBuildingAttrByIndex(index, Country.BUILDING_LEVEL)), c.getBuildingInfo(index, false));
			break;
		case 7714:
			// The status filter cycles through Define.searchMemText. For example, with 4 texts, 3
			// wraps back to 0.
			c.searchMemberStatus = (byte) ((c.searchMemberStatus + 1) % Define.searchMemText.length);
			obj.doResetPageData();
			break;
		case 7715:
			UIHandler.createSoldierRankSelect(ui);
			break;
		case 7718:
		case 7719:
		case 7720:
		case 7721:
			// 7718 to 7721 set the filter to 0 to 3.
			c.searchMemberStatus = (byte) (eventType - 7718);
			obj.doResetPageData();
			break;
		case 7711:
		case 7712:
		case 30035:
		case 30036:
			// 7711 and 30035 accept the application, and 7712 and 30036 refuse it.
			Country.doCountryApplyDeal(ui, c, member, eventType == 7711 || eventType == 30035);
			break;
		case 7722:
		case 7723:
			Country.doCountryApplyAllDeal(ui, c, eventType == 7722);
			break;
		case 11000:
		case 11010:
			if (member != null) {
				doMenuButton(ui, eventType, (Model) member);
			}
			break;
		case 11018:
			Country.doCountryDelMem(ui, member);
			break;
		case 11161:
			Country.doCountryAdjustJob(ui, member);
			break;
		case 11162:
			Country.doCountryBecomeKing(ui, member);
			break;
		case 10501:
		case 10502:
			// 10501 gives 0 and 10502 gives 1.
			UIHandler.createCountryMemberMission(c, (byte) (eventType - 10501));
			break;
		case 10503:
			UIHandler.createCountryMission(c, ui, (byte) 1, 0);
			break;
		case 10508:
			int[] goods = (int[]) getFocusObj(ui, 10504);
			if (goods != null) {
				UIHandler.createCountryMission(c, ui, (byte) 0, goods[0]);
			}
			break;
		case 7903:
			update = c.doCountryRecruit(!c.isOpenRecruit);
			break;
		case 8012:
			update = c.doCountrySetOnlineNotify(!c.onlineNotify);
			break;
		case 7905:
			update = c.doCountryTaxRateModify();
			break;
		case 7906:
			update = c.doCountryEnterRateModify();
			break;
		case 7904:
			// This focuses tab 7405 and then runs that tab's branch by calling itself.
			GWindow tabs = ui.getGWindowByEventType(7402);
			if (tabs != null) {
				tabs.setFocus(tabs.getJavaChildByEvent(7405));
				doCountryInfoEvent(new Integer(7405), ui, null);
			}
			break;
		case 7910:
			// The focused row of 7907 picks the command type to run.
			update = doCountryCommand(ui, c, c.getCommandType(getFocusIndex(ui, 7907)));
			break;
		default:
			doPageEvent(ui, eventType);
			break;
		}
		// Only requests that report success redraw the screen.
		if (update) {
			UIHandler.updateCountryInfoUI(ui, c, true);
		}
	}

	/** Runs one of the country's command-book orders (Define's country book texts 1 to 10). */
	private static boolean doCountryCommand(UIHandler ui, Country c, byte command) {
		// 1, 9 and 10 have their own requests, and 3 opens the donation screen. Other positive
		// commands use a book, and 0 or less does nothing.
		switch (command) {
		case 1:
			return c.doCountryChangeName(command);
		case 3:
			UIHandler.createCountryDonateUI(ui, c, (byte) 1);
			return false;
		case 9:
			return c.doCountryKingCommand(command);
		case 10:
			return c.doCountryCreateWarCommand(command);
		default:
			return command > 0 && c.doCountryBookUse(command);
		}
	}

	private static void processCountryStatusAction(UIHandler ui, int action) {
		Country c = getUICountry(ui);
		int event = getActionEvent(ui);
		if (action == 1) {
			ui.close();
		} else if (doPageAction(ui, action) || action != 0) {
			return;
		} else if (isActionIn(ui, 8009) && event != 8006 && event != 8007 && event != 8010) {
			KeyUIAction.gotoCountryStatusListMenu(ui, (Country) getFocusObj(ui, 8009));
		} else if (event == 7436 || event == 7437 || event == 7445) {
			KeyUIAction.gotoCountryStatusMenu(ui, c);
		} else if (getTab(ui, 7442, 7443) == 7449 && !isActionIn(ui, 7442)) {
			UIObject obj = ui.getUIObject();
			KeyUIAction.gotoCityInfoMenu(obj != null ? obj.getCity() : null, ui);
		} else {
			doCountryStatusEvent(event, ui, (Country) getFocusObj(ui, 8009));
		}
	}

	public static void doCountryStatusEvent(int eventType, UIHandler ui, Country country) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		if (country == null) {
			// Without a country passed in, the focused row of 8009 is used.
			country = (Country) getFocusObj(ui, 8009);
		}
		switch (eventType) {
		case 7443:
		case 7444:
		case 7449:
			UIHandler.updateCountryStatusUI(ui, c, true);
			// 7444 also resets its page.
			if (eventType == 7444) {
				obj.doResetPageData();
			}
			break;
		case 8002:
		case 8013:
			Message msg = GameForm.waitForGameForm(GameForm.createCountrySearch());
			if (msg != null) {
				// The search text goes into the shared static filter, and the page resets.
				Country.SEARCH_COUNTRY_NAME = msg.getString();
				obj.doResetPageData();
			}
			break;
		case 8006:
			if (country != null) {
				Country.doViewCountryInfo(country.id);
			}
			break;
		case 8007:
			Country.doEnterCountry(country, ui);
			break;
		case 8010:
			// Subtype 3 is the command book's war declaration. Other subtypes open the declare
			// screen.
			if (ui.getSubType() == 3) {
				if (c != null) {
					c.doCommandCreateWarDeclare(country);
				}
			} else if (country != null) {
				UIHandler.createWarDeclare(ui, country);
			}
			break;
		case 7432:
			if (c != null && Country.doCountryActive(c.id, c)) {
				UIHandler.updateCountryStatusUI(ui, c, false);
			}
			break;
		case 7429:
			if (c != null && c.doCountryAfficheModify()) {
				UIHandler.updateCountryStatusUI(ui, c, false);
			}
			break;
		case 7446:
			if (c != null && c.doCountryChangeName((byte) 1)) {
				UIHandler.updateCountryStatusUI(ui, c, false);
			}
			break;
		case 11016:
			Country.doEnterCountry(c, ui);
			break;
		case 11018:
			if (c != null) {
				Country.doLeaveCountry(c);
			}
			break;
		default:
			// Unhandled events are tried as paging, and those above 11000 then go to doMenuButton.
			if (!doPageEvent(ui, eventType) && eventType > 11000) {
				doMenuButton(ui, eventType);
			}
			break;
		}
	}

	private static void processCountryMemberMissionAction(UIHandler ui, int action) {
		Country c = getUICountry(ui);
		GWidget w = ui.getActionGWidget();
		if (action == 1) {
			ui.close();
		} else if (action == 0 && c != null && w != null && w.getEventType() == 7608 && w.getObj() instanceof ObjectData) {
			ObjectData data = (ObjectData) w.getObj();
			Mission mission = data.getCountryMission();
			// On subtype 2, for one's own missions, the mission is handled within the list that
			// holds it. The valid missions are then re-read and the screen redraws. Otherwise only
			// its description shows.
			if (ui.getSubType() == 2 && c.isMyMission) {
				Country.handleCountryMissionAction(mission,
						c.missionCommonList != null && c.missionCommonList.contains(data) ? c.missionCommonList : c.missionAppointList, ui);
				Country.getCountryValidMission(c);
				UIHandler.updateCountryInfoTaskUI(ui, c);
			} else if (mission != null) {
				UIHandler.alertMessage(mission.name, data.getCountryMissionDesc());
			}
		}
	}

	private static void processCountryMissionAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0) {
			int event = getActionEvent(ui);
			// Row buttons 9714 to 9716 go to the handler, and other row taps open the menu.
			if (isActionIn(ui, 9701) && event != 9714 && event != 9715 && event != 9716) {
				KeyUIAction.gotoCountryMissionMenu(ui);
			} else {
				doCountryMissionEvent(new Integer(event), ui);
			}
		}
	}

	public static void doCountryMissionEvent(Integer event, UIHandler ui) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		ObjectData data = (ObjectData) getFocusObj(ui, 9701);
		Mission mission = data != null ? data.getCountryMission() : null;
		if (c == null) {
			return;
		}
		switch (event.intValue()) {
		case 9714:
			if (mission != null) {
				// Subtype 1 shows the country description, and others the mission's details.
				UIHandler.alertMessage(mission.name, ui.getSubType() == 1 ? data.getCountryMissionDesc() : mission.getDetails(false));
			}
			break;
		case 9715:
			if (data != null) {
				// The row's select status is toggled and the list redraws.
				data.setStatus(!data.isStatus(ObjectData.STATUS_IS_SELECT), ObjectData.STATUS_IS_SELECT);
				UIHandler.updateCountryMission(ui);
			}
			break;
		case 9716:
			if (mission != null) {
				UIHandler.createCountryAssignMember(c, ui, mission.getId(), data.getCountryRightNum());
			}
			break;
		case 9709:
			// Publishing is skipped when isSameIdPublicList is true.
			if (!c.isSameIdPublicList() && Country.doCountryPublishMission(obj.intValue2, c)) {
				UIHandler.updateCountryMission(ui);
			}
			break;
		}
	}

	private static void processCountryAssignMemberAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (!doPageAction(ui, action) && action == 0) {
			int event = getActionEvent(ui);
			// A row tap other than 9807 becomes -1, which opens the member menu.
			doCountryAssignMemberEvent(new Integer(isActionIn(ui, 9805) && event != 9807 ? -1 : event), ui);
		}
	}

	public static void doCountryAssignMemberEvent(Integer event, UIHandler ui) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		if (c == null || obj == null) {
			return;
		}
		int eventType = event.intValue();
		if (eventType == -1) {
			KeyUIAction.gotoCountryAssignMemberMenu(ui, c, (ListPlayer) getFocusObj(ui, 9805));
		} else if (eventType == 9807) {
			ListPlayer member = (ListPlayer) getFocusObj(ui, 9805);
			if (member != null && c.assignModelList != null) {
				// Each tap adds or removes the member. A new one is added only below the cap in
				// intValue2; for example, with a cap of 3 and 3 chosen, a fourth tap does nothing.
				if (c.isAssignMem(member)) {
					c.assignModelList.remove(new Integer(member.getId()));
				} else if (c.assignModelList.size() < obj.intValue2) {
					c.assignModelList.put(new Integer(member.getId()), member);
				}
				UIHandler.updateCountryAssignMember(ui, obj.getCurObjList());
			}
		} else if (eventType == 9802) {
			// After assigning, the parent's focused mission takes the chosen members and redraws,
			// and this screen closes.
			if (Country.doCountryAssignMission(obj.intValue1, c)) {
				UIHandler parent = ui.getParent();
				ObjectData data = (ObjectData) getFocusObj(parent, 9701);
				if (data != null) {
					data.setCountryAssignInfo(c.assignModelList);
					UIHandler.updateCountryMission(parent);
				}
				ui.close();
			}
		} else {
			doPageEvent(ui, eventType);
		}
	}

	private static void processCountryDonateAction(UIHandler ui, int action) {
		Country c = getUICountry(ui);
		if (action == 1) {
			ui.close();
		} else if (action == 0 && c != null) {
			int event = getActionEvent(ui);
			// 10301 to 10305 redraw with true.
			if (event >= 10301 && event <= 10305) {
				UIHandler.updateCountryDonateUI(ui, true);
			} else if (event == 10306) {
				int[] typeAndNum = (int[]) getFocusObj(ui, 10307);
				// Subtype 0 donates as the people, and others as resources. A redraw follows
				// success only.
				if (ui.getSubType() == 0 ? Country.doCountryPeopleDonateAction(c, typeAndNum)
						: Country.doCountryResourseAction(c, typeAndNum)) {
					UIHandler.updateCountryDonateUI(ui, false);
				}
			}
		}
	}

	// -- war --

	private static void processCountryArmyAction(UIHandler ui, int action) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		if (c == null) {
			return;
		}
		int event = getActionEvent(ui);
		if (action == 1) {
			ui.close();
		} else if (action == 131) {
			UIHandler.updateCountryArmyBuildUI(ui, c, false);
		} else if (action == 132) {
			UIHandler.updateCountryArmySoldierUI(ui, c, false);
		} else if (action == 133) {
			obj.getPageData();
		} else if (doPageAction(ui, action) || action != 0) {
			return;
		} else if (isActionIn(ui, 13801)) {
			KeyUIAction.gotoArmyUISoldierMenu(ui, c, (Model) getFocusObj(ui, 13801));
		} else if (isActionIn(ui, 13901) && event != 13904 && event != 13905) {
			WarBuild build = (WarBuild) getFocusObj(ui, 13901);
			KeyUIAction.gotoArmyUIBuildMenu(ui, build);
		} else if (event == 13631) {
			KeyUIAction.gotoArmyUICampMenu(ui);
		} else {
			doWarArmyEvent(ui, event);
		}
	}

	public static void doWarArmyEvent(UIHandler ui, int eventType) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		if (c == null || obj == null) {
			return;
		}
		Model model = (Model) getFocusObj(ui, 13801);
		WarBuild build = (WarBuild) getFocusObj(ui, 13901);
		switch (eventType) {
		case 13623:
		case 13624:
		case 13625:
			// 13625 reads the build list before the redraw, and 13624 also resets its page.
			if (eventType == 13625) {
				Country.doGetBuildList(c);
			}
			UIHandler.updateCountryArmyUI(ui, c, true);
			if (eventType == 13624) {
				obj.doResetPageData();
			}
			break;
		case 13628:
			Country.doSoldierApply();
			break;
		case 13629:
			UIHandler.createCountryStatusUI(c, (byte) 1);
			break;
		case 13810:
		case 13811:
		case 13812:
			// 13810 to 13812 set soldier types 1 to 3, and then the page resets.
			c.soldierType = (byte) (eventType - 13809);
			UIHandler.updateCountryArmyUI(ui, c, true);
			obj.doResetPageData();
			break;
		case 13803:
			UIHandler.createSoldierRankSelect(ui);
			break;
		case 13805:
		case 13806:
			Country.doSoldierDealApply(c, eventType == 13805, ui);
			break;
		case 30035:
		case 30036:
			Country.doSoldierDealApply(c, model, eventType == 30035, ui);
			break;
		case 30104:
			Country.doSoldierDelete(model, ui);
			break;
		case 11000:
		case 11001:
		case 11002:
		case 11005:
		case 11010:
		case 11038:
		case 11246:
			// The player menu entries act on the focused soldier.
			if (model != null) {
				doMenuButton(ui, eventType, model);
			}
			break;
		case 13905:
			UIHandler.createArmyBuildUpdateUI(ui, build);
			break;
		case 13904:
			if (build != null) {
				UIHandler.alertMessage(build.getBuildName(), build.getArmyBuildInfo(false));
			}
			break;
		default:
			doPageEvent(ui, eventType);
			break;
		}
	}

	private static void processCountryWarAction(UIHandler ui, int action) {
		if (action == 1) {
			// BACK opens the war menu instead of closing.
			KeyUIAction.gotoCountryWarMenu(ui);
		} else if (action == 0) {
			if (isActionIn(ui, 13001)) {
				// A tap on the war map acts on the build slot it focuses.
				CountryWar.doUIOpeTouchBuild(ui, GameCanvas.countryWar, CountryWar.getWindowBuildPos(ui.getGWindowByEventType(13001)));
			} else {
				doCountryWarEvent(ui, getActionEvent(ui));
			}
		}
	}

	public static void doCountryWarEvent(UIHandler ui, int eventType) {
		CountryWar cw = GameCanvas.countryWar;
		switch (eventType) {
		case 30050:
			// The build position is read from this screen's map window.
			CountryWar.doAddArmy(ui, cw, CountryWar.getWindowBuildPos(ui.getGWindowByEventType(13001)));
			break;
		case 30055:
			UIHandler.createWarPowerMenu(ui);
			break;
		case 30057:
			CountryWar.doQuitCountryWar(cw);
			break;
		case 30059:
			UIHandler.createCountryWarStatusUI(cw);
			break;
		case 30053:
			UIHandler.createCountryWarArmyListUI(cw, (byte) 1, -1, 13111);
			break;
		case 30061:
			UIHandler.createCountryWarCommandListUI(cw);
			break;
		case 30054:
			UIHandler.createWarTopUI((byte) 1);
			break;
		case 30070:
			if (GameWorld.myPlayer != null) {
				Country.doViewWarCountryInfo(GameWorld.myPlayer.getCountryId());
			}
			break;
		default:
			// Other events try the world menu entries.
			doWorldMenuEvent(eventType);
			break;
		}
	}

	private static void processCountryWarArmyListAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		int event = getActionEvent(ui);
		if (action == 1) {
			ui.close();
		} else if (action == 121) {
			obj.getPageData();
		} else if (action == 122) {
			UIHandler.updateCountryWarArmyListUI(ui, false);
		} else if (doPageAction(ui, action) || action != 0) {
			return;
		} else if (event == 13111 || event == 13112) {
			UIHandler.updateCountryWarArmyListUI(ui, true);
		} else if (event == 13107 || event == 13108) {
			Vector texts = new Vector();
			Vector events = new Vector();
			// 13107 and 13108 are the row's buttons. The army's own event list for the current tab
			// decides what they do; for example, 13108 runs entry 1.
			WarArmy.getMenuAndEvent((WarArmy) getFocusObj(ui, 13104), texts, events, getTab(ui, 13110, 13111), false);
			if (!Tool.isArrayIndexOutOfBounds(event - 13107, events)) {
				doCountryWarArmyListEvent(ui, ((Integer) events.elementAt(event - 13107)).intValue());
			}
		} else if (isActionIn(ui, 13104)) {
			KeyUIAction.gotoCountryWarArmyMenu(ui, (WarArmy) getFocusObj(ui, 13104));
		} else {
			doCountryWarArmyListEvent(ui, event);
		}
	}

	public static void doCountryWarArmyListEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		CountryWar cw = obj != null ? obj.getCountryWar() : null;
		WarArmy army = (WarArmy) getFocusObj(ui, 13104);
		switch (eventType) {
		case 30050:
			// Adding an army uses the build position stored in intValue2.
			CountryWar.doAddArmy(ui, cw, obj.intValue2);
			break;
		case 30058:
			UIHandler.createWarBuildSelectMenu(ui);
			break;
		case 30051:
			if (army != null) {
				UIHandler.createEscortTeamUI(army.getModelArray(), (byte) 1);
			}
			break;
		case 30062:
			CountryWar.doRemoveArmy(ui, army);
			break;
		case 30064:
			CountryWar.doDeleteArmy(ui, army);
			break;
		case 30063:
			UIHandler.createCountryWarOpeBuild(cw, army, ui);
			break;
		default:
			doPageEvent(ui, eventType);
			break;
		}
	}

	private static void processCountryWarOpeBuildAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		if (action == 1) {
			ui.close();
		} else if (action == 0 && obj != null && isActionIn(ui, 13201)) {
			// The army goes into the focused slot of the parent's build window, then this screen
			// closes.
			CountryWar.doInsertArmy(ui.getParent(), CountryWar.getWindowBuildPos(ui.getGWindowByEventType(13201)), obj.getWarArmy());
			ui.close();
		}
	}

	private static void processCountryWarCommandAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (action == 0 && isActionIn(ui, 13501)) {
			KeyUIAction.gotoCountryWarCommandMenu(ui, (WarCommand) getFocusObj(ui, 13501));
		}
	}

	public static void doCountryWarCommandEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		WarCommand command = (WarCommand) getFocusObj(ui, 13501);
		if (command == null || obj == null) {
			return;
		}
		if (eventType == 30067) {
			UIHandler.alertMessage(command.getNameInfo(), command.getInfo());
		} else if (eventType == 30066 && CountryWar.doUseCommand(command) && CountryWar.doCommandList(obj.getCountryWar())) {
			UIHandler.updateCountryWarCommandListUI(ui);
		}
	}

	private static void processCountryWarStatusAction(UIHandler ui, int action) {
		UIObject obj = ui.getUIObject();
		int event = getActionEvent(ui);
		if (action == 1) {
			ui.close();
		} else if (action == 0 && obj != null && (event == 14306 || event == 14307 || event == 14316)) {
			// 14316 reads the reports and 14307 the armies. 14306 only redraws.
			if (event == 14316) {
				CountryWar.doGetReportList(obj.getCountryWar());
			} else if (event == 14307) {
				CountryWar.doGetViewArmyList(obj.getCountryWar());
			}
			UIHandler.updateCountryWarStatusUI(ui);
		}
	}

	private static void processWarTopAction(UIHandler ui, int action) {
		if (action == 1) {
			ui.close();
		} else if (!doPageAction(ui, action) && action == 0) {
			Object target = getFocusObj(ui, 14007);
			// Taps outside the list are events. Rows open a country menu or a player's 11010
			// entry, depending on the row's object.
			if (!isActionIn(ui, 14007)) {
				doWarTopEvent(ui, getActionEvent(ui));
			} else if (target instanceof Country) {
				UIHandler.createWarTopCountryMenu(ui, (Country) target);
			} else if (target instanceof Model) {
				doMenuButton(ui, 11010, (Model) target);
			}
		}
	}

	public static void doWarTopEvent(UIHandler ui, int eventType) {
		UIObject obj = ui.getUIObject();
		if (obj == null) {
			return;
		}
		// Tabs 14002 to 14004 redraw and then read their data.
		if (eventType >= 14002 && eventType <= 14004) {
			UIHandler.updateWarTopUI(ui, obj.getCountry(), true);
			obj.getMultipleData(eventType);
		} else {
			doPageEvent(ui, eventType);
		}
	}

	private static void processWarUnionAction(UIHandler ui, int action) {
		Country c = getUICountry(ui);
		int event = getActionEvent(ui);
		if (action == 1) {
			ui.close();
		} else if (action == 134) {
			UIHandler.updateWarUnionUI(ui, c, true);
		} else if (doPageAction(ui, action) || action != 0) {
			return;
		} else if (isActionIn(ui, 14202) && event != 14218 && event != 14219) {
			UIHandler.createUnionMyUnionMenu((Country) getFocusObj(ui, 14202), ui, c);
		} else if (isActionIn(ui, 14205)) {
			UIHandler.createUnionWarListMenu((Country) getFocusObj(ui, 14205), ui);
		} else if (isActionIn(ui, 14206) && event != 14223 && event != 14224) {
			KeyUIAction.gotoUnionListMenu(ui, (Country) getFocusObj(ui, 14206));
		} else {
			doWarUnionEvent(ui, event);
		}
	}

	public static void doWarUnionEvent(UIHandler ui, int eventType) {
		Country c = getUICountry(ui);
		UIObject obj = ui.getUIObject();
		if (c == null || obj == null) {
			return;
		}
		Country target = (Country) getFocusObj(ui, 14202);
		switch (eventType) {
		case 14102:
		case 14103:
		case 14104:
		case 14105:
			// 14102 re-reads one's own union. The other tabs read their data after the redraw.
			if (eventType == 14102) {
				Country.doGetMyUnion(c);
			}
			UIHandler.updateWarUnionUI(ui, c, true);
			if (eventType != 14102) {
				obj.getMultipleData(eventType);
			}
			break;
		case 14209:
			Country.doCreateUnion(c, ui);
			break;
		case 14204:
			Country.doQuitUnion(c, ui);
			break;
		case 14218:
		case 14219:
			Country.doDealApplyUnion(c, target, eventType == 14218, ui);
			break;
		case 14220:
		case 14290:
			if (target != null) {
				// 14220 views the focused country itself, and 14290 the country it fights.
				Country.doViewCountryInfo(eventType == 14220 ? target.id : target.fightID);
			}
			break;
		case 30110:
			Country.doUnionApplyHelp(target);
			break;
		case 30107:
			Country.doUnionDelMember(c, target, ui);
			break;
		case 30108:
			Country.doUnionChange(c, target, ui);
			break;
		case 14223:
			UIHandler.createUnionListCountry((Country) getFocusObj(ui, 14206));
			break;
		case 14224:
			Country.doAddUnion((Country) getFocusObj(ui, 14206), c);
			break;
		default:
			doPageEvent(ui, eventType);
			break;
		}
	}
}
