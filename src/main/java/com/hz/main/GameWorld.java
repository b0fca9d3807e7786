/*
 * Holds the client's world state in static fields and implements most in-world player actions
 * against it: the local player, the current map, other models keyed by id, the NPC array, monster
 * tables, suits, player events, the stall list and login fields. Most actions open a blocking form
 * or dialog, send a Message through MsgHandler.waitForRequest (blocking) or addSyncMessage
 * (queued), then read the reply fields in exactly the server's order and patch bag, player and UI
 * data. A novice-guide state machine (setGuide arms it, doGuide checks input) and a breadth-first
 * path search also live here. Stage switches are queued as Control objects and run one per
 * executeGlobalControlList call.
 */
package com.hz.main;
import com.belteria.common.UCGameManager;
import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.PayInfo;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.WoAdd;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.map.GameMap;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameWorld {
	
	private static final int CHECK_USER_NAME_NO = 2;
	private static final int CHECK_USER_NAME_NONE = 0;
	private static final int CHECK_USER_NAME_YES = 1;
	
	public static final byte COMBIN_NEW_ITEM = 0;
	public static final byte COMBIN_REPLACE = 1;
	
	public static final byte COMBIN_REPLACE_ALL = 0;
	public static final byte COMBIN_REPLACE_ASK = 2;
	public static final byte COMBIN_REPLACE_POWER = 1;
	public static final byte COMBIN_REPLACE_SKILL = 2;
	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;
	public static final byte ERROR_USER_NAME = -4;
	public static final byte FINEMARRY_APPLY = 2;
	/**
	 * Set by doPartnerAdd to {money type, amount} from the marriage-request reply and formatted by
	 * getPartnerAddMoney; it stays null, and formats as an empty string, until the first such
	 * reply arrives.
	 */
	public static int[] PARTNER_ADD_MONEY = null;
	public static final short GAME_ID = 1000;
	public static final byte GAME_WORLD_SHOP_SHOW_LEVEL = 5;
	public static final int GUIDE_ADD_POINT_END = 25;
	public static final int GUIDE_ADD_POINT_MESSAGE_SHOW = 24;
	public static final int GUIDE_ADD_POINT_SURE = 23;
	public static final int GUIDE_ADD_POINT_SURE_SHOW = 22;
	public static final int GUIDE_ADD_POINT_TIPS = 21;
	public static final int GUIDE_ADD_POINT_UI_OPEN = 20;
	public static final int GUIDE_BAG_DO_EQUIP = 9;
	public static final int GUIDE_BAG_END = 11;
	public static final int GUIDE_BAG_EQUIP_SELECT = 8;
	public static final int GUIDE_BAG_MESSAGE_SHOW = 10;
	public static final int GUIDE_BAG_UI_OPEN = 7;
	public static final int GUIDE_BATTLE_ATTACK_MENU = 5;
	public static final int GUIDE_BATTLE_ATTACK_TARGET = 6;
	public static final int GUIDE_MISSION_ACTION = 2;
	public static final int GUIDE_MISSION_DETAIL = 4;
	public static final int GUIDE_MISSION_UI_OPEN = 3;
	public static final int GUIDE_NONE = 0;
	public static final int GUIDE_START_NPC = 1;
	public static final String HOLE_ACCOUNT_NAME = "gd";
	public static final int IS_ACCOST = 256;
	/**
	 * Counts wrong inputs during the current guide step; guideError clears the whole guide when
	 * the count reaches 5, and both cleanGuide and setGuide reset it to 0.
	 */
	private static byte guideErrorCount; 
	/**
	 * Bit flags kept in loginSetting. The guide code passes plain numbers rather than these names:
	 * 2048 equals IS_GUIDE_MISSION_LIST_DOING, 4096 IS_GUIDE_BAG_EQUIP_SELECT, 8192
	 * IS_GUIDE_BAG_DO_EQUIP, 16384 IS_GUIDE_BATTLE_DOING, 32768 IS_GUIDE_ADD_POINT_TIPS and 131072
	 * IS_GUIDE_CITY, so a change to a value here must be matched at those call sites.
	 */
	public static final int IS_GUIDE_ADD_POINT_TIPS = 0x8000;
	public static final int IS_GUIDE_BAG_DO_EQUIP = 0x2000;
	public static final int IS_GUIDE_BAG_EQUIP_SELECT = 0x1000;
	public static final int IS_GUIDE_BATTLE_DOING = 0x4000;
	public static final int IS_GUIDE_CITY = 0x20000;
	public static final int IS_GUIDE_MAP = 0x10000;
	public static final int IS_GUIDE_MISSION_LIST_DOING = 0x800;
	/**
	 * The byte flags from 1 to 64 are distinct powers of two, so any mix of them fits in one value
	 * without overlap.
	 */
	public static final byte IS_HAVA_AD_GAME = 16;
	public static final byte IS_HAVA_AD_LOGIN = 8;
	public static final int IS_INVITE_CODE = 128;
	public static final byte IS_LOCK_OPEN = 4;
	public static final byte IS_LOCK_SET = 2;
	public static final byte IS_NO_ADD_POINT = 32;
	public static final byte IS_OPEN_TRADE = 64;
	public static final byte IS_ZONE = 1;
	public static final byte ITEM_STAR_TYPE1 = 1;
	public static final byte ITEM_STAR_TYPE2 = 2;
	public static final byte ITEM_STAR_TYPE3 = 3;
	public static final boolean isNEW320x480 = true;
	public static final boolean isQQVip = false;
	public static final byte LAST_LOGIN = 2;
	public static final byte LEGENDMARRY_APPLY = 5;
	public static final byte LOGIN = 0;
	public static final byte OPEN_SKILLSHOP_ALERT_LEVEL = 8;
	public static final int PLAYER_EVENT_MAX = 20;
	public static final byte PARTNER_APPLY = 1;
	public static final byte RANK_KING_EQUIP = 1;
	public static final byte RANK_KNIGHT_ABOVE = 2;
	public static final byte RAREMARRY_APPLY = 3;
	public static final byte REGISTER = 1;
	public static final byte RESOLVE_MENU_LEVEL = 20;
	public static final byte SMARRY_APPLY = 4;
	public static final int STORAGE_OPE_GET = 0;
	public static final int STORAGE_OPE_PUT = 1;
	/**
	 * Five seconds in milliseconds; toBattle adds the same 5000 as a literal when it sets
	 * nextBattleTime.
	 */
	public static final long SYNC_BATTLE_INTERVAL = 5000L;
	public static final int TOURIST_MODIFY_LEVEL = 1;// 游客升级提示注册
	public static final boolean useGuide = true;
	/**
	 * doRegisterFormControl sends the literal 340000 rather than reading this constant.
	 */
	public static final int VERSION = 340000;
	/**
	 * Seed for local battles: getBattleByGroupID advances it with Tool.nextSeed before each local
	 * battle and passes the new value to Battle.createLocalBattle.
	 */
	public static int battleSend;
	public static int cityArmy;
	public static int cityDegree;
	public static byte cityLevel;
	public static byte cityScale;
	public static int sessionID;
	public static short orgMapID;
	/**
	 * Account key read from the tourist auto-create reply in doTourist, right before sessionID.
	 */
	public static long ukey;
	/**
	 * Earliest wall-clock time in milliseconds at which toBattle with limit=true starts another
	 * battle; toBattle moves it 5000 ms ahead after each start.
	 */
	public static long nextBattleTime;
	/**
	 * Current novice-guide step, one of the GUIDE_* values; GUIDE_NONE (0) means no guide is
	 * active and doGuide returns at once.
	 */
	public static int guideType = GUIDE_NONE;
	/**
	 * NPCs of the current map. setNPCList replaces the array (an empty array when given null) and
	 * allClear sets it to null, so every reader checks for null first.
	 */
	private static NPC[] npcList;
	public static int npcid;
	/**
	 * Read index (tail) and write index (head) into gameMap.nextSearchPosX/Y, which searchPath
	 * uses as its breadth-first queue; both are reset to 0 at the start of each search.
	 */
	public static int tail;
	public static boolean TAG_IS_AUTO_FIGHT_FLAG = false;
	/**
	 * Notices shown after login, one String[] row each; createLoginNoticeListUI only shows the
	 * first row.
	 */
	public static Vector loginNoticeList;
	public static int head;
	public static int lastPlayerID;
	public static String buildVersion = "";

	public static String handset = "";
	public static String quitUrl = "";

	public static short CP_ID = 0;		//渠道id
	public static String username = "";	//用户名
	public static String password = "";	//密码
	public static String phoneNumber = "";	//手机号码
	public static boolean isSave = true;
	////////////////////////////////////
	//验证码的起始值
	public static String strImgCheck = "abc";
	/**
	 * Image-check codes typed in doImgCheckLogin, one per flow: strImgCheck for login (type 1),
	 * strImgCreate for register (type 2), strImgAutoCheck for tourist (type 3).
	 */
	public static String strImgCreate = "abc";
	public static String strImgAutoCheck = "abc";
	public static String uid = "";
	public static String token = "";

	////////////////////////////////////////////
	//临时记录输入信息
	public static String tempUsername = "", tempPassword = "",
	tempPhoneNumber = "", tempRealName = "", tempIDCard = "";
	/**
	 * The temp* fields buffer what the user typed. doLoginServer reads tempUsername, tempPassword,
	 * tempPhoneNumber, tempRealName, tempIDCard and tempInvite, and copies them into username,
	 * password and phoneNumber only after the server has accepted the request.
	 */
	public static int tempInvite = 0;
	/************************************************/
	public static String tempRegisterInfo = "";
	/**
	 * Extra string the server sends after a -4 result when changing a password or account;
	 * doChangePassword and doModifyPlayerName store it here.
	 */
	public static String tempChangeNameInfo = "";

	public static String REF_TOKEN = "";
	//////////////////////////////////////////////

	public static Vector shopList;

	/**
	 * Shop the player is browsing. doBrowseShop and openShopSkill set it before opening a UI, and
	 * the combine, integral and one-key combine requests read it, so it must be set before those
	 * requests run; -1 until a shop is opened.
	 */
	public static short shopID = -1;

	public static int cityMasterId = -1;

	/**
	 * The local player; null before createMyPlayer and after clearAllData, and most methods here
	 * return early when it is null.
	 */
	public static Player myPlayer = null;
	/**
	 * Items placed in the decomposition column by doItemIntegralOnUI, at most 30; doItemIntegral_2
	 * sends them and then sets the list back to null.
	 */
	public static Vector tempList = null;
	public static Vector tempEnChantList = null;
	public static GameMap gameMap = null;
	// 除自己以外的角色
	public static Hashtable otherModels = new Hashtable();
	/**
	 * Queue of pending Control objects: addGlobelControl appends, executeGlobalControlList only
	 * runs the head, and changeStage first removes controls of type 81 before queuing its own.
	 */
	public static Vector globalControlList = new Vector();

	/**
	 * Suit data keyed by suit id (Integer) to the short[] given to addSuit; doGetItemSuit only
	 * requests ids missing here, and clearAllData empties it.
	 */
	private static Hashtable suitList = new Hashtable();
	/**
	 * Monster groups keyed by groupId and monsters keyed by id; allClear empties both and
	 * recreates them first if they were set to null.
	 */
	public static Hashtable monsterGroupList = new Hashtable();
	public static Hashtable monsterList = new Hashtable();
	
	/**
	 * Actor class and slot chosen for a tourist login, kept so doImgCheckLogin can call doTourist
	 * again after an image check.
	 */
	public static int toursex = -1;
	public static int tourstyle = -1;
	
	/**
	 * 玩家动态信息列表
	 */
	public static Vector playerEventList = new Vector();

	/**
	 * Walking speed of the local player only; getSpeed returns it for myPlayer and 6 for everyone
	 * else, and updateMyMoveSpeed recomputes it from the tool in bag slot 15.
	 */
	private static byte myMoveSpeed = 6;

	/**
	 * NPC that doGuide opens when the bag or add-point guide ends; -1 means none, and doGuide sets
	 * it back to -1 after using it.
	 */
	public static int guideNPCID = -1;

	/**
	 * Bit set of guide progress flags, changed through setLoginSetting and tested by
	 * isLoginSetting.
	 */
	public static int loginSetting = 0;
	/**
	 * {x, y, width, height} of the screen area that accepts pointer input during a guide step;
	 * doGuide counts taps outside it as guide errors.
	 */
	private static int[] guideRect;
	/**
	 * Message frame drawn for the current guide step; the set*Guide helpers create it and
	 * cleanGuide drops it.
	 */
	public static MessageFrame guideFrame;
	
	/**
	 * Cleared by openShopSkill after the first skill-shop hint, so doOpenSkillAlert reports the
	 * hint once per run.
	 */
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;
	
	// 9999 表示接受任意方向键(2、4、6、8)
	private static final boolean checkGuideKeyPress(int guideKey, int confirmKey) {
		// Returns whether the key in GameCanvas.gkey satisfies the current guide step. Key codes
		// are character codes: 50, 52, 54 and 56 are '2', '4', '6' and '8', accepted when guideKey
		// is the wildcard 9999; a guideKey or confirmKey of 0 disables that match. With no key
		// pressed (gkey 0) it returns false and counts nothing.
		boolean clKeyLock = false;
		int currKey = GameCanvas.gkey;
		if (currKey != 0) {
			if (guideKey == 9999
					&& (currKey == 50 || currKey == 52
							|| currKey == 54 || currKey == 56)) {
				clKeyLock = true;
			} else if (guideKey != 0 && guideKey == currKey) {
				clKeyLock = true;
			} else if (confirmKey != 0 && confirmKey == currKey) {
				clKeyLock = true;
			} else {
				// Wrong key: clear it so it does not reach the game, add the hint only when
				// WorldMessage.isPromptEmtry reports true so repeated presses do not stack hints,
				// and count one guide error.
				GameCanvas.cleanKey();
				if (WorldMessage.isPromptEmtry()) {
					WorldMessage.addPromptMsg("请先按指引操作!");
				}
				guideError();
			}
		}
		return clKeyLock;
	}

	public static void cleanGuide() {
		// Ends any guide: clearing guideType stops doGuide, dropping guideRect stops the tap
		// check, and guideErrorCount restarts at 0 for the next guide.
		guideType = GUIDE_NONE;
		guideFrame = null;
		guideRect = null;
		guideErrorCount = 0;
	}

	public static void allClear() {
		// Drops map-scoped state only: the hidden NPC cache, the NPC array, other models, the
		// player's queued moves and both monster tables. The local player and the account fields
		// are kept.
		NPC.clearHideNPCs();
		npcList = null;
		otherModels.clear();
		WorldPanel.myMoveVector.removeAllElements();

		// Recreate the tables if something set them to null, so the clear calls below and later
		// puts never meet null.
		if (monsterGroupList == null) {
			monsterGroupList = new Hashtable();
		}
		if (monsterList == null) {
			monsterList = new Hashtable();
		}
		monsterGroupList.clear();
		monsterList.clear();

	}

	public static void changeStage(int stage) {
		// Queues a stage switch instead of switching now: pending controls of type 81 are removed
		// first, then the control built by Control.createChangeStage is appended and runs when
		// executeGlobalControlList reaches it.
		Control.removeControlByType(globalControlList, 81);
		GameWorld.addGlobelControl(Control.createChangeStage(stage));
	}

	public static void clearAllData() {
		// Full reset when leaving the world: player, map, events, stall list, suits, chat, message
		// handler state, each activity object held on GameCanvas, resources and battle data.
		// GameWorld.allClear runs near the end so the map-scoped tables are emptied as well;
		// System.gc only asks the VM to collect.
		Model.myHeadSprite = null;
		myPlayer = null;
		GameWorld.gameMap = null;
		GameWorld.clearUIData();
		playerEventList = new Vector();
		shopList = null;
		suitList.clear();
		ChatMsg.allChatMsg = new Vector();
		ChatMsg.tempTalkMsgList = new Vector();
		MsgHandler.allClear();
		GameCanvas.clearEscort();
		GameCanvas.countryWar = null;
		GameCanvas.teamBoss = null;
		GameCanvas.arena = null;
		GameCanvas.countryBoss = null;
		GameCanvas.skyarena = null;
		GameCanvas.loginLotteryDraw = null;
		GameCanvas.newArena = null;
		GameCanvas.vNewAreanbattle = null;
		GameCanvas.waterPipeGame = null;
		GameCanvas.guessGame = null;
		GameCanvas.qqPayInfo = null;
		ResourceHandler.allClear();
		GameCanvas.cleanBattleData();
		GameWorld.allClear();
		WorldPanel.gameworldPanelUI = null;
		System.gc();

	}

	public static void clearUIData() {
	}

	public static void clearLoginNoticeList() {
		loginNoticeList = null;
	}

	public static void createLoginNoticeListUI() {
		// Only the first notice is shown. Rows with fewer than 3 fields are skipped, although only
		// field 0 (title) and field 1 (text) are passed on.
		if (loginNoticeList != null && loginNoticeList.size() > 0) {
			String[] notice = (String[]) loginNoticeList.elementAt(0);
			if (notice != null && notice.length >= 3) {
				UIHandler.alertMessage(notice[0], notice[1]);
			}
		}
	}

	// 按第二列的数值把怪物AI数据分组
	public static Hashtable createMonsterAIHash(Vector aiDataList) {
		// Groups AI rows by the integer in column 1, keeping input order inside each group.
		// Example: rows {"a","3"}, {"b","3"}, {"c","5"} give {3: [a-row, b-row], 5: [c-row]}. A
		// null input gives an empty table; null rows and rows with fewer than two columns are
		// skipped.
		Hashtable aiHash = new Hashtable();
		if (aiDataList != null) {
			for (int i = 0; i < aiDataList.size(); i++) {
				String[] aiData = (String[]) aiDataList.elementAt(i);
				if (aiData != null && aiData.length > 1) {
					Integer key = new Integer(Tool.parseInt(aiData[1]));
					Vector group = (Vector) aiHash.get(key);
					if (group == null) {
						group = new Vector();
						aiHash.put(key, group);
					}
					group.addElement(aiData);
				}
			}
		}
		return aiHash;
	}

	public static void createMyPlayer(int playerId) {
		// Replaces any existing local player with a fresh Player that only carries its id;
		// everything else must come from later messages.
		myPlayer = new Player();
		myPlayer.setId(playerId);
	}

	// 只检查起点是否可通过
	private static boolean canSearchCross(int startX, int startY, int endX,
			int endY, boolean isCanSearchCross) {
		// searchPath passes the neighbour tile as startX/startY, so the result is whether that
		// tile is passable on gameMap, which must be non-null.
		if (GameWorld.gameMap.isCanPass(startX, startY)) {
			return true;
		}
		return false;
	}

	public static void addMonster(Monster monster) {
		// Stored by id, so a monster whose id is already present replaces the old one; null is
		// ignored.
		if (monster != null) {
			Integer key = new Integer(monster.getId());
			monsterList.put(key, monster);
		}
	}

	public static void addMonsterGroup(MonsterGroup monsterGroup) {
		// Keyed by groupId; getMonsterGroup looks groups up by the same key, and a repeated
		// groupId replaces the older group.
		if (monsterGroup != null) {
			Integer key = new Integer(monsterGroup.groupId);
			monsterGroupList.put(key, monsterGroup);
		}
	}

	public static void addModel(Model model) {
		// && binds tighter than ||, so this returns for a null table, a null model, or a model
		// whose id equals the local player's; the local player is never stored here, and getModel
		// serves it separately. A repeated id replaces the old model.
		if (otherModels == null || model == null || myPlayer != null
				&& model.getId() == myPlayer.getId()) {
			return;
		}
		Integer key = new Integer(model.getId());
		otherModels.put(key, model);
	}

	public static void addGlobelControl(Control control) {
		// Appends at the end, so the control runs only after every earlier control in the queue
		// has finished.
		if (control != null) {
			globalControlList.addElement(control);
		}
	}

	public static void addPlayerEvent(ObjectData objData) {
		// Keeps playerEventList newest-first with at most PLAYER_EVENT_MAX (20) entries and
		// refreshes the world icons after each insert.
		if (objData != null) {
			if (playerEventList == null) {
				playerEventList = new Vector();
			}
			// Trim before inserting: with 20 entries, index 19 (the oldest) is removed and the new
			// event goes to index 0, so the size stays 20. If the list had grown past 20, index 19
			// is removed repeatedly until 19 remain.
			while (playerEventList.size() >= PLAYER_EVENT_MAX) {
				playerEventList.removeElementAt(PLAYER_EVENT_MAX - 1);
			}
			playerEventList.insertElementAt(objData, 0);
			UIHandler.updateWorldIconPoint();
		}
	}

	/**
	 * 记录套装数据
	 */
	public static void addSuit(int suitId, short[] itemTypeAndNum) {
		// A null array is ignored, so any earlier entry for the same suit stays in place.
		if (itemTypeAndNum != null) {
			suitList.put(new Integer(suitId), itemTypeAndNum);
		}
	}

	public static void checkNPCRelaMissions(boolean isCacheFragment) {
		// Passes its argument through as isJustUpdateGroundTile, with isBuildPoint false.
		checkNPCRelaMissions(false, isCacheFragment);
	}

	public static void checkNPCRelaMissions(boolean isBuildPoint,
			boolean isJustUpdateGroundTile) {
		// Recomputes NPC visibility after mission state changes. The hidden-NPC cache is cleared
		// first so checkSetHidePlayer rebuilds it from scratch. If npcList is null nothing else
		// runs, not even the sprite request at the end.
		NPC.clearHideNPCs();
		if (npcList != null) {
			int length = npcList.length;
			for (int i = 0; i < length; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					// On a full rebuild the visibility data is reset before the mission check, so
					// earlier results do not carry into the new ones.
					if (isBuildPoint) {
						npc.resetVisibleData();
					}
					npc.checkRelaMissionVisible();
					npc.checkSetHidePlayer();
				}
			}
			// Full rebuild only: run hideMonsterNearMyPlayer and drop the map's arrow guides.
			if (isBuildPoint) {
				hideMonsterNearMyPlayer();
				if (gameMap != null) {
					gameMap.arrowGuideList = null;

				}
			}
			// Requests map sprites for the new visibility set; the passed flag chooses whether
			// only ground tiles are refreshed.
			FragmentData.doMapSpriteRequest(isJustUpdateGroundTile, false);

		}
	}

	public static void checkOneKeyMissionFinish(boolean autoFind) {
		// Shows the first completed one-key mission that has not been shown yet, at most one per
		// call. Skipped for team members, during escort, and, when autoFind is true, while the
		// player is auto-moving.
		if (myPlayer != null && !myPlayer.isMember()
				&& (!autoFind || !myPlayer.isAutoMove())
				&& !GameCanvas.isEscortStatus()) {
			Mission[] mList = myPlayer.missionList;
			if (mList != null) {
				for (int i = 0; i < mList.length; i++) {
					Mission mission = mList[i];
					if (mission != null && mission.isOneKeyMission()
							&& !mission.isOneKeyShow()) {
						// setOneKeySHow marks the mission before its view opens so later calls
						// skip it; without autoFind the pending auto-move path is cleared as well,
						// so the player stops walking.
						if (mission.isComplete(myPlayer)) {
							mission.setOneKeySHow();
							UIHandler.closeAllUI();
							if (!autoFind) {
								myPlayer.clearAutoMoveList();
							}
							NPC.doMissionInfoView(myPlayer, mission, null,
									(byte) 13);
							return;
						}
					}
				}
			}
		}

	}

	public static boolean checkTourist() {
		// Returns true for a tourist (after prompting) and false for a registered account, so
		// callers abort on true. 20 is the cancel code: on cancel nothing more is shown, otherwise
		// the tourist modify window opens through doModifyTourist.
		if (GameWorld.doModifyTourist(false, false)) {
			if (UIHandler.waitForTwiceSureUI("游客注册",
					"游客账号不能操作该功能,需要先注册才能执行,是否注册?",
					3) == 20) {
				return true;
			} else {
				GameWorld.doModifyTourist(true, false);
				return true;
			}
		}
		return false;
	}

	public static void doAddFriend(UIHandler parent) {
		// Requires the safe-lock check. The form returns a type byte and the typed text: type 1
		// treats the text as an area-style id, converted by Define.getIdByAreaID with the own
		// player id; type 2 adds by name. On success the parent UI receives action 141. Any
		// exception while reading or converting the input shows a format error instead.
		if (SafeLock.doSafeLockVerify()) {
			try {
				Message msg = GameForm.waitForGameForm(GameForm
						.createAddFriend());
				if (msg != null) {
					Message socketMsg = null;
					byte type = msg.getByte();
					String nameInfo = msg.getString();
					switch (type) {
					case 1:
						socketMsg = MsgHandler.createRelationAddById(
								(byte) 0,
								Define.getIdByAreaID(nameInfo,
										GameWorld.getPlayerID()));
						break;

					case 2:
						socketMsg = MsgHandler.createRelationAddByName(
								(byte) 0, nameInfo);
						break;
					}
					if (MsgHandler.waitForRequest(socketMsg)) {
						UIHandler.alertMessage("添加好友成功");
						if (parent != null) {
							parent.notifyLayerAction(141);
						}
					}
				} // if msg
			} catch (Exception e) {
				UIHandler.alertMessage("输入出错,规格不符");
			}
		}
	}

	public static void doAutoEquipUpdatedata(Message msg) {
		// Applies a full equipment refresh from one message. The read order is fixed: item list,
		// skill list, item-set data, auto-equip skill data, then three icon ints; reading any part
		// out of order shifts every later field.
		if (msg != null) {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				// 更新背包
				PlayerBag playerBag = player.bag;
				// Reuse the existing bag but first empty its equipment and bag items, so items
				// missing from the message disappear; a bag is created only when none exists.
				if (playerBag == null) {
					playerBag = new PlayerBag(player);
					player.setBag(playerBag);
				} else {
					playerBag.clearEquipAndBagItem();
				}
				Vector bagItemList = new Vector();
				bagItemList = MsgHandler.processDataPlayerItemMsg(msg);
				playerBag.initBagItem(bagItemList);

				player.skillList = MsgHandler.processDataPlayerSkillMsg(msg,
						true);
				player.fromItemSetData(msg);
				player.fromAutoEquipSkillData(msg);
				// The icon ids come last, after all equipment data, and refreshWorldSprite below
				// draws with them.
				player.setIcon1(msg.getInt());
				player.setIcon2(msg.getInt());
				player.setIcon3(msg.getInt());
				player.refreshWorldSprite();
				UIHandler.updateWorldPlayerInfoUI();
			}
		}
	}

	public static final void dismissTeam(int playerId) {
		// Handles a team break-up by leader id: every other model whose leader is playerId loses
		// its member list, and the local player does too if it belongs to that team.
		if (otherModels == null || GameWorld.myPlayer == null) {
			return;
		}
		Enumeration em = otherModels.elements();
		while (em.hasMoreElements()) {
			Model m = (Model) em.nextElement();
			if (m != null && m.getLeaderID() == playerId) {
				m.clearMember();
				// Two-person-house models whose sprite name id is 790 are redrawn after their
				// member list is cleared.
				if (m.isTwoPeopleHouse()) {
					if (m.getPlayerSprite() != null
							&& m.getPlayerSprite().getnameID() == 790) {
						m.refreshWorldSprite();
					}
				}
			}
		}
		// Checked after the loop so the local player's own team is cleared once, followed by a
		// world icon refresh.
		if (playerId == GameWorld.myPlayer.getLeaderID()) {
			myPlayer.clearMember();
			if (myPlayer.isTwoPeopleHouse()) {
				myPlayer.refreshWorldSprite();
			}
			UIHandler.updateWorldIconPoint();
		}
	}

	public static void doBattleSeeInter(int id) {
		// The reply, if any, is not read here.
		Message msg = MsgHandler.createFightSeeInterMsg(id);
		MsgHandler.waitForRequest(msg);
	}

	public static void doAutoMove(Message msg) {
		// processDataBlockFlagMsg consumes the leading block of the message first, so the flag
		// byte read next is at the right offset. A negative flag carries an error text; otherwise
		// the rest is the auto-move data, and all UIs close.
		Player player = GameWorld.myPlayer;
		if (player != null) {
			MsgHandler.processDataBlockFlagMsg(msg);
			byte flag = msg.getByte();
			if (flag < 0) {
				UIHandler.alertMessage(msg.getString());
			} else {
				player.fromBytesByAutoMove(msg);
				UIHandler.closeAllUI();
			}
		}

	}

	public static void doBindIDCard() {
		// 需要绑定身份证
		if (SafeLock.doSafeLockVerify()) {
			/* 申请中 */
			Message msg = GameForm.waitForGameForm(GameForm.createBindIDCard());
			if (msg != null) {
				String name = msg.getString();
				String idCard = msg.getString();
				/* 确认绑定 */
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities
						.manageString(
								"真实名称：/c00FF00%U/p\n身份证号：/c00FF00%U/p\n"
										+ "请仔细确认，一旦绑定身份证号，无法解绑。",
								new String[] { name, idCard }),
						6) == 10) {
					// Message 10014 carries the confirmed name and ID number, in that order.
					Message socketMsg = new Message(10014);
					socketMsg.putString(name);
					socketMsg.putString(idCard);
					if (MsgHandler.waitForRequest(socketMsg)) {
						if (MsgHandler.getReceiveMsg() != null) {
							/* 成功信息 */
							UIHandler.alertMessage(Utilities.manageString(
									"绑定成功！您绑定的身份证：%U。", idCard));
						}
					}
				}
			}
		}
	}

	public static boolean doBindTelephone(boolean isBindEmail) {
		// 需要绑定电话
		boolean result = false;
		// Email binding first asks for the current state with message 10011, subtype 4; a reply
		// type of 2 means already bound, so the server's text is shown and true returned without
		// opening the form. A failed request or missing reply returns false.
		if (isBindEmail) {
			// 先查询当前绑定状态
			Message socketMsg = new Message(10011);
			socketMsg.putByte((byte) 4);
			if (MsgHandler.waitForRequest(socketMsg)) {
				Message msgCall = MsgHandler.getReceiveMsg();
				if (msgCall == null) {
					return result;
				}
				byte type = msgCall.getByte();
				if (type == 2) {
					// 已绑定,提示服务器返回的信息
					UIHandler.alertMessage(msgCall.getString());
					return true;
				}
			} else {
				return result;
			}
		}
		// The current account and password are sent along with the new number, so they are
		// captured before the form opens.
		String savedUserName = GameWorld.username;
		String savedPassword = GameWorld.password;
		/* 申请中 */
		Message msg = GameForm.waitForGameForm(GameForm
				.createBindPhone(GameWorld.phoneNumber, isBindEmail));
		if (msg != null) {
			String phoneNumber = msg.getString();
			Message socketMsg = MsgHandler.createBindPhone(phoneNumber,
					savedUserName, savedPassword, isBindEmail);
			if (MsgHandler.waitForRequest(socketMsg)) {
				// Once the server accepts, the number is copied to both phoneNumber and
				// tempPhoneNumber and stored with GameStore.saveSystem.
				GameWorld.phoneNumber = phoneNumber;
				GameWorld.tempPhoneNumber = GameWorld.phoneNumber;
				GameStore.saveSystem();
				/* 成功信息 */
				String mailInfo = !isBindEmail ? "您绑定的邮箱是" : "您绑定的手机号码是";
				String alertStr = isBindEmail ? "您的申请已提交，请耐心等待系统的短信通知。"
						: "您的申请已提交，请在30分钟内登录邮箱进行下一步操作。";
				UIHandler.alertMessage(Utilities
						.manageString(
								"%U请谨记!",
								alertStr
										+ "\n"
										+ PowerString
												.makeColorString(
														mailInfo
																+ GameWorld.phoneNumber
																+ "!",
														65280)
										+ "\n"));
				result = true;
			}
		}
		return result;
	}

    public static void doBrowseShop(short shopID, NPC npc) {
        // NPC functions are tried first; doSpecialShop returns false for ids it does not handle.
        // Remaining ids are routed by the first Define test that matches, so test order decides
        // the UI for an id passing two tests. The parameter shadows the static field, so
        // GameWorld.shopID is written explicitly before each UI opens, because those UIs and the
        // shop requests read the static. Ordinary item shops go to ShopItem.openItemShop without
        // touching GameWorld.shopID.
        if (!doSpecialShop(shopID, npc)) {
            if (Define.isSoldierShop(shopID)) {
                GameWorld.shopID = shopID;
                UIHandler.createMercenaryListUI(myPlayer, (byte) 0);
            } else if (Define.isComposeShop(shopID)) {
                // 合成
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 0);
            } else if (Define.isIntegralShop(shopID)) {
                // 积分
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 1);
            } else if (Define.isArenaShop(shopID)) {
                // 积分
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 2);
            } else if (Define.isSkyArenaShop(shopID)) {
                // 积分
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 3);
            } else if (Define.isPetShop(shopID)) {
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 4);
            } else if (Define.isFurnaceShop(shopID)) {
                // 融炼系统
                GameWorld.shopID = shopID;
                Furnace.doOpenFurnaceShop(shopID);
            } else if (Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID)) {
                // 附魔
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 5);
            } else if (Define.isAdvancedShop(shopID)) {
                // 进阶
                GameWorld.shopID = shopID;
                UIHandler.createShopUI((byte) 6);
            } else if (Define.isGuessGameShop(shopID)) {
                // 猜猜乐
                GameWorld.shopID = shopID;
                GuessGame.doGetSimpleGameInfo(shopID);
            } else {
                ShopItem.openItemShop(shopID);
            }
        }
    }

    public static boolean doCancelBind() {
        // Reuses an open login connection or opens one. Message 10011 with subtype 3 asks how
        // unbinding is confirmed; a reply type of 2 also carries a hint string for the form. The
        // form yields two strings, read in order for createCancelBind. Result 1 shows the
        // text-message wording, 2 the email wording; success is true whenever the second request
        // succeeded, whatever its result value.
        boolean success = false;
        if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
            Message msg = new Message(10011);
            msg.putByte((byte) 3);
            if (MsgHandler.waitForRequest(msg)) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte type = m.getByte();
                    Message input = GameForm.waitForGameForm(GameForm.createCancelBind(type, type == 2 ? m.getString() : ""));
                    if (input != null && MsgHandler.waitForRequest(MsgHandler.createCancelBind(input.getString(), input.getString()))) {
                        byte result = MsgHandler.getReceiveMsg().getByte();
                        if (result == 1) {
                            UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
                        } else if (result == 2) {
                            UIHandler.alertMessage("您的申请已提交，请在30分钟内登录邮箱进行下一步操作。");
                        }
                        success = true;
                    }
                }
            }
        } else {
            UIHandler.alertMessage("连接失败，请稍候重试！");
        }
        return success;
    }

    /**
     * 转职检查
     */
    public static boolean doChangeJobCheck() {
        // Needs the safe lock, then a confirmation form carrying the warning text. Only ok passes:
        // the input is trimmed and lower-cased, so " OK " is accepted and "okay" is not; a
        // cancelled form returns false.
        boolean confirm = false;
        boolean isVerify = SafeLock.doSafeLockVerify();
        if (isVerify) {
            String info = " \u656c\u544a\uff1a\n";
            info += "1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n";
            info += "2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n";
            info += "3.角色背包、仓库及所有装备物品不会发生变更。";
            GameForm form = GameForm.createInputForm(
                    60, GameText.getText(15), "请输入ok确认:", "", 6, 0);
            form.append(info);
            Message m = GameForm.waitForGameForm(form);
            if (m != null && m.getString().trim().toLowerCase().equals("ok")) {
                confirm = true;
            }
        }
        return confirm;
    }

    public static boolean doChangePassword() {
        // Form fields arrive in order: account, old password, new password. The change is sent
        // through createModifyPlayerName with an empty new account name.
        boolean ok = false;
        Message m = GameForm.waitForGameForm(GameForm.createChangePassword());
        if (m != null) {
            String username = m.getString();
            String oldPassword = m.getString();
            String newPassword = m.getString();
            if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
                UIHandler.alertMessage("连接失败，请稍候重试！");
            } else {
                Message resultMsg = MsgHandler.createModifyPlayerName(username, oldPassword, "", newPassword);
                if (MsgHandler.waitForRequest(resultMsg)) {
                    Message r = MsgHandler.getReceiveMsg();
                    if (r != null) {
                        byte ret = r.getByte();
                        // A negative result shows the server's text, and -4 carries one more
                        // string, stored in tempChangeNameInfo.
                        if (ret < 0) {
                            UIHandler.errorMessage(r.getString());
                            if (ret == -4) {
                                String passwordGM = r.getString();
                                tempChangeNameInfo = passwordGM;
                            }
                        } else {
                            // The reply's online flag sets or clears status bit 1048576 on the
                            // local player. The saved password is replaced only when the changed
                            // account is the one logged in, and ok becomes true only when a local
                            // player exists.
                            boolean isonline = r.getBoolean();
                            Player player = myPlayer;
                            if (player != null) {
                                if (isonline) {
                                    player.setStatusBit(1048576);
                                } else {
                                    player.clearStatusBit(1048576);
                                }
                                if (GameWorld.username != null && GameWorld.username.equals(username)) {
                                    GameWorld.password = newPassword;
                                    GameWorld.tempPassword = newPassword;
                                    GameStore.saveSystem();
                                }
                                UIHandler.alertMessage("密码修改成功！");
                                ok = true;
                            }
                        }
                    }
                }
            }
        }
        return ok;
    }

    /**
     * 宝箱使用高级钥匙
     */
    public static void doChestUseHighKey() {
        // Closes UI type 4 before sending message 12039. A non-negative reply carries the key
        // slot, a zone byte, an int, the chest slot and then the added items. The key stack at
        // keySrc is reduced with the zone byte as the second argument, one chest is removed, and
        // the items text is shown.
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer != null && myPlayer.bag != null) {
            PlayerBag playerBag = myPlayer.bag;
            UIHandler ui = UIHandler.getUIByType(4);
            if (ui != null) {
                ui.close();
            }
            if (MsgHandler.waitForRequest(new Message(12039))) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte type = m.getByte();
                    if (type < 0) {
                        UIHandler.alertMessage(m.getString());
                    } else {
                        short keySrc = m.getShort();
                        byte zone = m.getByte();
                        int need = m.getInt();
                        short chestSrc = m.getShort();
                        playerBag.removeBagItemByPos(keySrc, zone);
                        playerBag.removeBagItemByPos(chestSrc, 1);
                        String addItemInfo = MsgHandler.processAddItemMsg(m, 2);
                        UIHandler.alertMessage(addItemInfo);
                        // Open UIs of type 2 (action 150) and type 35 are refreshed so they show
                        // the bag after removal.
                        UIHandler uiCheck = UIHandler.getUIByType(2);
                        if (uiCheck != null) {
                            uiCheck.notifyLayerAction(150);
                        }
                        uiCheck = UIHandler.getUIByType(35);
                        if (uiCheck != null) {
                            UIHandler.updateDataToWorldItemListUI(uiCheck, myPlayer);
                        }
                    }
                }
            }
        }
    }

    public static void doCmccBindAccount() {
    }

    /**
     * 访问论坛
     */
    public static void doCommunityLink() {
        Tool.platformRequest("http://bbs.community.example/mobile/user.html");
    }

    public static final boolean doDelEquipAction(Player player, Item item) {
        // Drops or releases a bag item after the safe lock. Stall items and anything in an
        // equipment slot are refused, with pet wording for a pet. Any dialog answer except 20
        // (cancel) proceeds with bag message action 20, subtype 4; only after the server replies
        // is the item removed locally and HP/MP rechecked.
        boolean success = false;
        if (SafeLock.doSafeLockVerify() && item != null) {
            if (item.isNotOperate()) {
                UIHandler.alertMessage("\u644a\u4f4d\u7269\u54c1\u4e0d\u80fd\u4e22\u5f03");
            } else {
                short src = item.slotPos;
                if (PlayerBag.isValidEquipPos(src)) {
                    // 如果是已装备的物品
                    if (item.isPetType()) {
                        UIHandler.alertMessage("放生宠物", "出战宠物不能放生！");
                    } else {
                        UIHandler.alertMessage("丢弃装备", "已装备物品不能丢弃,请先卸下装备！");
                    }
                } else {
                    int confirm = item.isPetType() ? UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("您确定要放生%U吗?", item.getNameInfo()), 3) : UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("您确定要丢弃%U吗?", item.getNameInfo()), 3);
                    if (confirm != 20) {
                        if (MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 20, (byte) 4, item, (short) -1))) {
                            player.bag.removeItem(src);
                            player.checkHPMP();
                            success = true;
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * 进入(默认)合成商店
     */
    public static Vector doEnterCombinShop() {
        // Loads the combine shop for GameWorld.shopID, which must be set first because the
        // per-item layout depends on the shop kind. Returns null when the request fails or the
        // count byte is 0 (after an alert), otherwise the parsed list.
        Vector allItem = null;
        if (MsgHandler.waitForRequest(MsgHandler.createCombinShop(shopID))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                byte type = m.getByte();
                // A negative count skips the loop and returns an empty list.
                if (type != 0) {
                    allItem = new Vector();
                    // A parse error stops reading silently; the items read so far are still
                    // returned.
                    try {
                        for (int i = 0; i < type; i++) {
                            ShopItem single = new ShopItem();
                            // Per item: base attributes, price type and value, extra materials,
                            // target item id, enchant fields only for enchant shops, the combine
                            // type, and the upgrade flag plus powers 4 to 7 only for advanced
                            // shops. Durability is filled to durMax for display.
                            Item.fromBytesAtts2(single, m);
                            single.durability = single.durMax;
                            byte moneyType = m.getByte();
                            int val = m.getInt();
                            single.setMoney(moneyType, val);
                            single.extraList = new Vector();
                            // Each extra material is a name, a grade, a quantity sent as an int
                            // but stored as a short, and an id.
                            byte extraCount = m.getByte();
                            for (int j = 0; j < extraCount; j++) {
                                Item e = new Item();
                                e.name = m.getString();
                                e.grade = m.getByte();
                                e.quantity = (short) m.getInt();
                                e.id = m.getInt();
                                single.extraList.addElement(e);
                            }
                            single.combinItemID = m.getInt();
                            if (Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID)) {
                                single.enchantType = m.getByte();
                                single.enchantNeed = m.getInt();
                            }
                            single.combintype = m.getByte();
                            // 进阶需要全部属性
                            if (Define.isAdvancedShop(shopID)) {
                                single.isUpgradeItem = m.getBoolean();
                                single.power4 = m.getShort();
                                single.powerValue4 = m.getShort();
                                single.power5 = m.getShort();
                                single.powerValue5 = m.getShort();
                                single.power6 = m.getShort();
                                single.powerValue6 = m.getShort();
                                single.power7 = m.getShort();
                                single.powerValue7 = m.getShort();
                            }
                            allItem.addElement(single);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    UIHandler.alertMessage("\u5408\u6210\u5546\u5e97\u6570\u636e\u6709\u8bef\uff01");
                }
            }
        }
        return allItem;
    }

    /**
     * 使用道具
     */
    public static boolean doEquipAction(Player player, Item item) {
        // Equips with pos -1, letting the bag choose the slot.
        return doEquipAction(player, item, -1);
    }

    public static boolean doEquipAction(Player player, Item item, int pos) {
        // No pet object or UI to update.
        return doEquipAction(player, item, pos, null, null);
    }

    /**
     * 使用装备
     */
    public static boolean doEquipAction(Player player, Item item, int pos, MyPet petObj, UIHandler handler) {
        // Validates the requirements (failure text goes into buf), picks a bag action code, tells
        // the server, then equips locally with PlayerBag.equipItem. Action 0 is queued with
        // addSyncMessage and the local equip happens at once; every other action waits for the
        // reply and returns false if it fails.
        boolean success = false;
        if (player != null && player.bag != null && item != null) {
            StringBuffer buf = new StringBuffer();
            if (Item.isValidEquipRequire(player, item, buf)) {
                int playerAction;
                // Action codes: 2 for pets, 9 for items with a set id or that need skill data
                // back, 20 for timed or VIP items, 0 for all others.
                if (item.isPetType()) {
                    playerAction = 2;
                } else if (item.getItemSetID() != 0 || item.isNeedWaitForSkill()) {
                    // 使用有套装ID的道具, 及需要等待技能的道具
                    playerAction = 9;
                } else if (item.isTimeItem() || item.isVipItem()) {
                    playerAction = 20;
                } else {
                    playerAction = 0;
                }
                Message put = MsgHandler.createPlayerBagMessage((byte) playerAction, (byte) 1, item, (byte) pos);
                boolean updatePet = false;
                int action = playerAction;
                if (playerAction == 0) { // 同步函数
                    MsgHandler.addSyncMessage(put);
                } else { // 异步
                    if (!MsgHandler.waitForRequest(put)) {
                        return success;
                    }
                    Message m = MsgHandler.getReceiveMsg();
                    if (m == null) {
                        return success;
                    }
                    // The server's reply action decides what to read next; for queued action 0 the
                    // local value is kept.
                    action = m.getByte();
                    switch (action) {
                        case 2: {
                            // Pet: record the level of the current battle pet on the item in bag
                            // slot 1, then read the new pet either into petObj or as a new pet of
                            // the player, refresh its sprite and set it.
                            MyPet petSprite = (MyPet) player.getPet();
                            Item petItem = player.bag.getItem(1);
                            if (petSprite != null && petItem != null) {
                                petItem.reqLv = petSprite.getLevel();
                            }
                            if (petObj != null) {
                                MyPet.fromBytesDetail(m, petObj);
                                petSprite = petObj;
                            } else {
                                petSprite = MyPet.fromBytesMyPlayer(m, player);
                            }
                            if (petSprite != null) {
                                petSprite.refreshWorldSprite();
                            }
                            player.setPet(petSprite);
                            updatePet = true;
                            break;
                        }
                        case 9: {
                            player.fromItemSetData(m);
                            player.fromSkillData(m);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // 放入背包
                boolean ret = false;
                // A given pos is wrapped in a one-byte array; otherwise the bag chooses. equipItem
                // returns a negative value on failure.
                if (pos != -1) {
                    ret = player.bag.equipItem(item.slotPos, new byte[]{(byte) pos}) >= 0;
                } else {
                    ret = player.bag.equipItem(item.slotPos) >= 0;
                }
                // Type 24 items get an extra hint that a one-handed weapon must be equipped first.
                if (!ret) {
                    String error = "无法装备该物品!!!";
                    if (item.type == 24) {
                        error += "\n(请先装备1把单手武器，再装备副手)";
                    }
                    UIHandler.alertMessage(GameText.getText(15), error, true);
                } else {
                    // The icon refresh is skipped for the pet action; HP/MP, UI and move speed are
                    // updated for every successful equip.
                    if (action != 2) {
                        player.updateAndRefreshIcon();
                    }
                    // When the handler was showing a pet, it is repointed at petObj after that
                    // pet's item is moved to slot 1.
                    if (handler != null && updatePet) {
                        Object obj = handler.getObj();
                        if (obj != null) {
                            if (obj instanceof MyPet) {
                                if (petObj.petItem != null) {
                                    petObj.petItem.slotPos = 1;
                                    handler.setObj(petObj);
                                }
                            }
                        }
                    }
                    player.checkHPMP();
                    UIHandler.updateWorldPlayerInfoUI();
                    UIHandler.updateWorldIconPoint();
                    updateMyMoveSpeed();
                    success = true;
                }
            } else {
                UIHandler.alertMessage(buf.toString());
            }
        }
        return success;
    }

    public static void doErrorJumpShop(Message m, int trueSrc) {
        // Turns an error reply into a follow-up offer by trueSrc: -100 reads a shop id and offers
        // that shop; -48 and -47 offer opening with the advanced key; -49 reads a slot and offers
        // identification with the advanced key; any other value only shows the text. 10 is the
        // confirm code in each dialog.
        if (m != null) {
            String question = m.getString();
            if (trueSrc == -100) { // 缺少物品
                short shopID = m.getShort();
                int choice = UIHandler.waitForTwiceSureUI("\u7cfb\u7edf", Utilities.manageString("%U是否进入商店购买?", question + "\n"), 3);
                if (choice == 10) {
                    UIHandler.closeAllUI();
                    doBrowseShop(shopID, null);
                }
            } else if (trueSrc == -48) {
                int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15), question, 3);
                if (choice == 10) {
                    // 有高级钥匙时
                    doChestUseHighKey();
                }
            } else if (trueSrc == -47) {
                int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15), question, 3);
                if (choice == 10) {
                    doChestUseHighKey();
                }
            } else if (trueSrc == -49) {
                int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15), question, 3);
                if (choice == 10) {
                    // 有高级鉴定钥匙时
                    doIdentifyUseHighKey(m.getShort());
                }
            } else {
                UIHandler.alertMessage(GameText.getText(14), question, true);
            }
        }
    }

    public static boolean doFindPassword() {
        // Same flow as doCancelBind using message 10011 with subtype 2; the form yields one
        // string. Result 1 uses the text-message wording, 2 the email wording.
        boolean success = false;
        if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
            Message msg = new Message(10011);
            msg.putByte((byte) 2);
            if (MsgHandler.waitForRequest(msg)) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte type = m.getByte();
                    Message input = GameForm.waitForGameForm(GameForm.createFindPassword(type, type == 2 ? m.getString() : ""));
                    if (input != null && MsgHandler.waitForRequest(MsgHandler.createFindPassword(input.getString()))) {
                        byte result = MsgHandler.getReceiveMsg().getByte();
                        if (result == 1) {
                            UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
                        } else if (result == 2) {
                            UIHandler.alertMessage("您的申请已提交，请登录邮箱查看信息。");
                        }
                        success = true;
                    }
                }
            }
        } else {
            UIHandler.alertMessage("连接失败，请稍候重试！");
        }
        return success;
    }

    public static Vector doGetIntegralShopList() {
        // Loads the points shop for GameWorld.shopID. Per item: base attributes, one point price,
        // status, per-player buy limit and total count. A parse error ends reading silently and
        // the partial list is returned; a failed request returns null.
        Vector allItem = null;
        if (MsgHandler.waitForRequest(MsgHandler.createIntegralShop(shopID))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                allItem = new Vector();
                try {
                    byte count = m.getByte();
                    for (int i = 0; i < count; i++) {
                        ShopItem single = new ShopItem();
                        ShopItem.fromBytesAtts2(single, m);
                        single.durability = single.durMax;
                        // Only one point field is read, matching the first Define test that
                        // passes, so the shop kind must match what the server wrote.
                        if (Define.isIntegralShop(shopID)) {
                            single.integral = m.getInt();
                        } else if (Define.isArenaShop(shopID)) {
                            single.arenaPoint = m.getInt();
                        } else if (Define.isSkyArenaShop(shopID)) {
                            single.skyarenaPoint = m.getInt();
                        }
                        single.status = m.getByte();

                        single.maxBuy = m.getShort();
                        single.allCount = m.getShort();
                        allItem.addElement(single);
                    }
                } catch (Exception e) {
                }
            }
        }
        return allItem;
    }

    /**
     * 获取邀请码
     */
    public static void doGetInvite() {
        // Message 16018 returns one text, shown as is.
        if (MsgHandler.waitForRequest(new Message(16018))) {
            Message recv = MsgHandler.getReceiveMsg();
            if (recv != null) {
                String info = recv.getString();
                UIHandler.alertMessage(info);
            }
        }
    }
	/** 
	 * 服务器是否开放该功能
	 * @param param
	 */
	public static void doGetIsOpen(Message param) {
		// Applies a feature switch pushed by the server: a short effect id, then the open flag.
		// Nothing happens without a local player. Closing a feature also closes its window where
		// one exists, and most cases refresh the world icons; ids without a case are ignored.
		final short isopenEffect = param.getShort();//效果ID
		final boolean isOpen = param.getBoolean();//开放状态
		final Player playerT = myPlayer;
		if(playerT == null)
			return;
		final UIHandler ui;
		switch(isopenEffect) {
			case 1:
				OnLineReWard.isShowIcon = isOpen;
				if (!OnLineReWard.isShowIcon) {
					ui = UIHandler.getUIByType(162);
					if (ui != null)
						ui.close();
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 2:
				// Lottery: when closed, its window closes, the cached object on GameCanvas is
				// dropped and changeStage(20) is queued.
				LoginLotteryDraw.isOpen = isOpen;
				if (!LoginLotteryDraw.isOpen) {
					ui = UIHandler.getUIByType(160);
					if (ui != null)
						ui.close();
					GameCanvas.loginLotteryDraw = null;
					changeStage(20);
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 4:
				ChargeActivity.isChargeActivityOpen = isOpen;
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 5:
				Enchant.isOpen = isOpen;
				break;
			case 6:
				// Formation closed: the player's formation list and formation skill are dropped as
				// well.
				Skill.isformationopen = isOpen;
				if (!Skill.isformationopen) {
					playerT.formationList = null;
					playerT.formationSkill = null;
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 7:
				// Effect 7 carries one more boolean after the open flag, so it is read here.
				WoAdd.woAddIsOpen = isOpen;
				WoAdd.woAddIsChargeRewardShow = param.getBoolean();
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 8:
				PayInfo.isMo9AutoPayOpen = isOpen;
				break;
			case 9:
				Authentication.isAuthenticationShow = isOpen;
				break;
			case 10:
				Item.isUpgradeItemOpen = isOpen;
				break;
			case 12:
				CostReward.isCostRewardOPen = isOpen;
				break;
		}
	}
	
	
	/** 
	 * 获取套装信息
	 * @param itemsT
	 */
	public static void doGetItemSuit(Vector itemsT) {
		// Requests suit data for each set id on the given items that is not cached yet. Ids are
		// gathered in a Hashtable to drop duplicates; example: set ids 3, 3 and 7 with 7 cached
		// give one request for {3}. The request is queued and nextSyncTime is set to 0 so the next
		// sync sends it without waiting.
		if (itemsT == null || itemsT.size() <= 0)
			return;
		Item itemT = null;
		Hashtable stSuitT = new Hashtable();
		int setIDT = 0;
		Integer inVal;
		for (int i = 0; i < itemsT.size(); i++) {
			itemT = (Item) itemsT.elementAt(i);
			if (itemT == null)
				continue;
			setIDT = itemT.getItemSetID();
			if(setIDT <= 0)
				continue;
			if (GameWorld.getSuit(setIDT) != null)
				continue;
			inVal = new Integer(setIDT);
			stSuitT.put(inVal, inVal);
		}
		if (stSuitT.size() > 0) {
			int j = 0;
			byte[] setids = new byte[stSuitT.size()];
			for (Enumeration en = stSuitT.elements(); en.hasMoreElements();) {
				inVal = (Integer)en.nextElement();
				setids[j++] = inVal.byteValue();
			}
			MsgHandler.addSyncMessage(MsgHandler.createGetSuitInfoMsg(setids));
			MsgHandler.nextSyncTime = 0;
		}
	}
	
	
	/** 
	 * 根据人物等级，获取对应主将形象套装索引
	 * @param isLevSet 是否指定人物等级
	 * @param curLev 当前等级
	 */
	public static int doGetLevelImageSetIndex(boolean isLevSet, byte curLev) {
		// Maps a level to an image-set index: 0 or below gives 0, 1 to 5 gives 1, and every higher
		// level gives 2 (level 8 or 40 both give 2). Without isLevSet the local player's getLevel2
		// is used, and 1 is returned when there is no player.
		int result = 1;
		if(!isLevSet && myPlayer == null)
			return result;
		if(!isLevSet)
			curLev = myPlayer.getLevel2();
		if (curLev <= 0) {
			result = 0;
		} else if (curLev > 0 && curLev <= 5) {
			result = 1;
		} else if (curLev > 5 && curLev <= 10) {
			result = 2;
		}  else
			result = 2;
		return result;
	}

	
	/**
	 * 获取下一个升星的信息
	 * @param item 激活的装备
	 * @param param 升星信息
	 * @param cost 剩余升星卷轴数量
	 * @param extParam 特殊参数 =1:显示升星信息; =3:直接更新装备升星属性
	 * @param upgradeProp 是否显示进阶属性
	 */
	public static String doGetNextStarInfo(Item item
			, Message param, int cost, byte extParam, boolean upgradeProp) {
		// Builds the star-upgrade preview from a reply and, in mode 3, writes new values into the
		// item. The reply is read in a fixed order whatever is shown: next star, success rate,
		// three armour values, three effects, two bind effects, an attack flag with min and max,
		// four upgrade effects, upgrade ascension star, upgrade star. extParam 1 adds the star
		// line and scroll count; 3 prefixes the bind wording. Returns "" without player or bag.
		if(myPlayer == null)
			return "";
		PlayerBag bagT = myPlayer.bag;
		if (bagT == null)
			return "";
		item.getItemClass();
		
		//具体信息
		StringBuffer infoBuff = new StringBuffer();
		if(extParam == 3)//装备绑定后属性变化
			infoBuff.append("绑定后");
		//装备名称
		String nameT = item.getRewardDesc();
		infoBuff.append(nameT + "\n");
		
		// 下一阶升星属性
		final byte nstarT = param.getByte();
		// 升星成功率
		final byte sucRate = param.getByte();

		// 装备
		final short nDStrT = param.getShort();
		// All eight shorts are read before any text is built, so the later fields stay at the
		// right offsets even when a line is skipped.
		final short nDAgiT = param.getShort();
		final short nDMagT = param.getShort();
		final short npowVT1 = param.getShort();
		final short npowVT2 = param.getShort();
		final short npowVT3 = param.getShort();
		final short nbPowVT1 = param.getShort();
		final short nbPowVT2 = param.getShort();
		// 升星信息
		if(extParam == 1)
			infoBuff.append(Utilities.manageString("升星：%U --> %U \n"
					, new String[]{getStarInfo(item.star, item.ascensionStar)
							, getStarInfo(nstarT, item.ascensionStar)}));
		//绑定物品属性变化
		else if(extParam == 3) {
			// Mode 3 lists the star the item will have after binding.
			infoBuff.append("性质变化如下:\n");
			infoBuff.append(GameText.getText(212) + ": " 
					+ getStarInfo(nstarT, item.ascensionStar) + "\n");
		}

		
		// 劈砍护甲
		if (nDStrT != 0) {
			// Each changed stat is shown as current -> new; getItemStarFontColor makes the new
			// value red when lower and green when higher.
			infoBuff.append(Utilities.manageString("劈砍护甲: %U -> %U \n"
				, new String[]{item.def_str+""
						, PowerString.makeColorString(nDStrT+"", getItemStarFontColor(item.def_str, nDStrT))}));
		}
		// 穿刺护甲
		if (nDAgiT != 0) {
			infoBuff.append(Utilities.manageString("穿刺护甲: %U -> %U \n"
				, new String[]{item.def_agi+"", 
					PowerString.makeColorString(nDAgiT+"", getItemStarFontColor(item.def_agi, nDAgiT))}));
		}
		// 魔法护甲
		if (nDMagT != 0) {
			infoBuff.append(Utilities.manageString("魔法护甲: %U -> %U \n"
				, new String[]{item.def_mag+""
				, PowerString.makeColorString(nDMagT+"", getItemStarFontColor(item.def_mag, nDMagT))}));
		}

		// 特效1
		if (npowVT1 != 0 && item.power1 != 0) {
			// Effects are listed only for powers that can ascend. The current value is
			// recalculated from the base powerValue with Item.getpowerValueAdd, using the current
			// stars and bind state, and compared with the reply's value.
			if(item.isAscension(item.power1)) {
				final short npowVT111 = Item.getpowerValueAdd(item.powerValue1
						, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.power1));
				infoBuff.append(Utilities.manageString("效果1: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power1, npowVT111)
					, PowerString.makeColorString(Define.getPowerDesc(item.power1, npowVT1)
					, getItemStarFontColor(npowVT111, npowVT1))}));
			}
		}
		// 特效2
		if (npowVT2 != 0 && item.power2 != 0) {
			if(item.isAscension(item.power2)) {
				final short npowVT211 = Item.getpowerValueAdd(item.powerValue2
					, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.power2));
				infoBuff.append(Utilities.manageString("效果2: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power2, npowVT211)
					, PowerString.makeColorString(Define.getPowerDesc(item.power2, npowVT2)
					, getItemStarFontColor(npowVT211, npowVT2))}));
			}
		}
		// 特效3
		if (npowVT3 != 0 && item.power3 != 0) {
			if(item.isAscension(item.power3)) {
				final short npowVT311 = Item.getpowerValueAdd(item.powerValue3
					, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.power3));
				infoBuff.append(Utilities.manageString("效果3: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power3, npowVT311)
					, PowerString.makeColorString(Define.getPowerDesc(item.power3, npowVT3)
					, getItemStarFontColor(npowVT311, npowVT3))}));
			}
		}
		// 绑定特效1
		if (nbPowVT1 != 0 && item.bindPower1 != 0) {
			if(item.isAscension(item.bindPower1)) {
				final short npowVT311 = Item.getpowerValueAdd(item.bindPowerValue1
					, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.bindPower1));
				infoBuff.append(Utilities.manageString("绑定效果1: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.bindPower1, npowVT311)
					, PowerString.makeColorString(Define.getPowerDesc(item.bindPower1, nbPowVT1)
					, getItemStarFontColor(npowVT311, nbPowVT1))}));
			}
		}
		// 绑定特效2
		if (nbPowVT2 != 0 && item.bindPower2 != 0) {
			if(item.isAscension(item.bindPower2)) {
				final short npowVT311 = Item.getpowerValueAdd(item.bindPowerValue2
						, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.bindPower2));
				infoBuff.append(Utilities.manageString("绑定效果2: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.bindPower2, npowVT311)
					, PowerString.makeColorString(Define.getPowerDesc(item.bindPower2, nbPowVT2)
					, getItemStarFontColor(npowVT311, nbPowVT2))}));
			}
		}
		
		//直接更新装备显示属性
		if(extParam == 3) {
			// Mode 3 writes the new star and armour values into the item itself, after the text
			// has used the old ones.
			item.star = nstarT;
			item.def_str = nDStrT;
			item.def_agi = nDAgiT;
			item.def_mag = nDMagT;
		}
		
		//有攻击加成
		final boolean hasItemAtk = param.getBoolean();
		// The attack pair is present only when this flag is true; in mode 3 it is copied into the
		// item, stored back into its bag slot and the equipment UI refreshed.
		if (hasItemAtk) {
			final short natkMinT = param.getShort();
			final short natkMaxT = param.getShort();
			if(natkMaxT != 0)
				infoBuff.append(Utilities.manageString("攻击: %U -> %U \n"
					, new String[]{item.atkMin + "~" + item.atkMax
					, PowerString.makeColorString(natkMinT + "~" + natkMaxT
							, getItemStarFontColor(item.atkMax, natkMaxT))}));
			//设置攻击属性
			if(extParam == 3) {
				item.atkMin = natkMinT;
				item.atkMax = natkMaxT;
				if(item != null)
					bagT.setItem(item, item.slotPos);
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2)
						, myPlayer, false);
			}
		}

		// 进阶特效1
		final short npowV41 = param.getShort();
		// 进阶特效2
		final short npowV51 = param.getShort();
		final short npowV61 = param.getShort();
		final short npowV71 = param.getShort();

		// The upgrade star fields are written into the item in every mode, the preview included.
		item.upgradeAscensionStar = param.getByte();
		item.upgradeStar = param.getByte();
		
		if(upgradeProp) {
			// The preview shows one star above the current upgrade star, e.g. 3 becomes 4; the
			// byte sum wraps past 127.
			byte upgradeNextStar = (byte)(item.upgradeStar+1);

			if(extParam == 1)
				infoBuff.append(Utilities.manageString("进阶升星：%U --> %U \n"
					, new String[]{(PowerString.makeColorString(getStarInfo(item.upgradeStar, item.upgradeAscensionStar), 0x3FBCFF))
					, (PowerString.makeColorString(getStarInfo(upgradeNextStar, item.upgradeAscensionStar), 0x3FBCFF))}));
			//绑定物品属性变化
			else if(extParam == 3) {
				infoBuff.append("性质变化如下:\n");
				infoBuff.append(GameText.getText(212) + ": "
				+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar) + "\n");
			}
			// 进阶特效1
			if (npowV41 != 0 && item.power4 != 0) {
				if(item.isAscension(item.power4)) {
					final short npowV4n = Item.getpowerValueAdd(item.powerValue4
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power4));
					infoBuff.append(Utilities.manageString("进阶效果1: %U -> %U \n"
					, new String[]{(PowerString.makeColorString(Define.getPowerDesc(item.power4, npowV4n)
						, 0x3FBCFF)), PowerString.makeColorString(Define.getPowerDesc(item.power4, npowV41)
						, getItemStarFontColor(npowV4n, npowV41))}));
				}
			}
			// 进阶特效2
			if (npowV51 != 0 && item.power5 != 0) {
				if(item.isAscension(item.power5)) {
					final short npowV5n = Item.getpowerValueAdd(item.powerValue5
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power5));
					infoBuff.append(Utilities.manageString("进阶效果2: %U -> %U \n"
					, new String[]{(PowerString.makeColorString(Define.getPowerDesc(item.power5, npowV5n)
					, 0x3FBCFF)), PowerString.makeColorString(Define.getPowerDesc(item.power5, npowV51)
					, getItemStarFontColor(npowV5n, npowV51))}));
				}
			}
			// 进阶特效3
			if (npowV61 != 0 && item.power6 != 0) {
				if(item.isAscension(item.power6)) {
					final short npowV6n = Item.getpowerValueAdd(item.powerValue6
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power6));
					infoBuff.append(Utilities.manageString("进阶效果3: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power6, npowV6n)
					, PowerString.makeColorString(Define.getPowerDesc(item.power6, npowV61)
					, getItemStarFontColor(npowV6n, npowV61))}));
				}
			}
			// 进阶特效4
			if (npowV71 != 0 && item.power7 != 0) {
				if(item.isAscension(item.power7)) {
					final short npowV7n = Item.getpowerValueAdd(item.powerValue7
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power7));
					infoBuff.append(Utilities.manageString("进阶效果4: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power7, npowV7n)
					, PowerString.makeColorString(Define.getPowerDesc(item.power7, npowV71)
					, getItemStarFontColor(npowV7n, npowV71))}));
				}
			}
			
		}
		// 剩余数量
		if(extParam == 1) {
			// Mode 1 ends with the remaining scroll count passed in as cost and the success rate
			// percentage from the reply.
			infoBuff.append(Utilities.manageString("\n剩余装备升星卷轴: /cFFFF00%U/p 个 \n"
					, cost+""));
			
			infoBuff.append(Utilities.manageString("成功率 /cFFFF00%U%/p,升星失败不影响现有属性。"
				, sucRate+""));
		}
		return infoBuff.toString();
	}
	
	
	
	/**
	 * 获取下一个进阶升星的信息
	 * @param item 激活的装备
	 * @param param 升星信息
	 * @param cost 剩余进阶升星卷轴数量
	 * @param extParam 特殊参数 =1:显示升星信息; =3:直接更新装备进阶属性
	 */
	public static String doGetNextUpgradeStarInfo(Item item
			, Message param, int cost, byte extParam) {
		// Reads the same reply layout as doGetNextStarInfo but skips the ordinary star and armour
		// fields and presents only the attack and the upgrade effects 4 to 7. Returns an empty
		// string for a null item or message, or without a player or bag.
		if(item == null || param == null)
			return "";
		if(myPlayer == null)
			return "";
		PlayerBag bagT = myPlayer.bag;
		if (bagT == null)
			return "";
		item.getItemClass();
		
		//具体信息
		StringBuffer infoBuff = new StringBuffer();
		if(extParam == 3)//装备绑定后属性变化
			infoBuff.append("绑定后");
		//装备名称
		String nameT = item.getRewardDesc();
		infoBuff.append(nameT + "\n");

		// 跳过下一阶升星属性
		param.getByte();
		// 升星成功率
		final byte sucRate = param.getByte();

		// 跳过装备护甲及特效属性
		param.getShort();
		// Skip the eight shorts (three armour, three effects, two bind effects) so the attack flag
		// is read at the right offset.
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		//有攻击加成
		final boolean hasItemAtk = param.getBoolean();
		if (hasItemAtk) {
			final short natkMinT = param.getShort();
			final short natkMaxT = param.getShort();
			if(natkMaxT != 0)
				infoBuff.append(Utilities.manageString("攻击: %U -> %U \n"
					, new String[]{item.atkMin + "~" + item.atkMax
					, PowerString.makeColorString(natkMinT + "~" + natkMaxT
							, getItemStarFontColor(item.atkMax, natkMaxT))}));
			//设置攻击属性
			if(extParam == 3) {
				item.atkMin = natkMinT;
				item.atkMax = natkMaxT;
				if(item != null)
					bagT.setItem(item, item.slotPos);
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2)
						, myPlayer, false);
			}
		}

		// 进阶特效1
		final short npowV41 = param.getShort();
		// 进阶特效2
		final short npowV51 = param.getShort();
		final short npowV61 = param.getShort();
		final short npowV71 = param.getShort();

		// Upgrade stars are written into the item before the text is built, so the star line shows
		// the reply's values.
		item.upgradeAscensionStar = param.getByte();
		item.upgradeStar = param.getByte();

		Tool.debug("iiitem.powerValue4="+item.powerValue4+",item.powerValue5="+item.powerValue5
				+",item.powerValue6="+item.powerValue6+",item.powerValue7="+item.powerValue7);

		// In mode 3 the reply's upgrade effect values replace powerValue4 to powerValue7 before
		// the effect lines below are computed from them.
		if(extParam == 3) {
			item.powerValue4 = npowV41;
			item.powerValue5 = npowV51;
			item.powerValue6 = npowV61;
			item.powerValue7 = npowV71;
		}

		// The next upgrade star is one above the current one, e.g. 2 becomes 3.
		byte upgradeNextStar = (byte)(item.upgradeStar+1);

		if(extParam == 1)
			infoBuff.append(Utilities.manageString("进阶升星：%U --> %U \n"
					, new String[]{(PowerString.makeColorString(getStarInfo(item.upgradeStar
					, item.upgradeAscensionStar) + "", 0x3FBCFF))
					, (PowerString.makeColorString(getStarInfo(upgradeNextStar, item.upgradeAscensionStar)
					+ "", 0x3FBCFF))}));
		//绑定物品属性变化
		else if(extParam == 3) {
			infoBuff.append("性质变化如下:\n");
			infoBuff.append(GameText.getText(212) + ": "
					+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar) + "\n");
		}
		// 进阶特效1
		if (npowV41 != 0 && item.power4 != 0) {
			if(item.isAscension(item.power4)) {
				final short npowV4n = Item.getpowerValueAdd(item.powerValue4
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power4));
				infoBuff.append(Utilities.manageString("进阶效果1: %U -> %U \n"
						, new String[]{(Define.getPowerDesc(item.power4, npowV4n))
						, PowerString.makeColorString(Define.getPowerDesc(item.power4, npowV41)
						, getItemStarFontColor(npowV4n, npowV41))}));
			}
		}
		// 进阶特效2
		if (npowV51 != 0 && item.power5 != 0) {
			if(item.isAscension(item.power5)) {
				final short npowV5n = Item.getpowerValueAdd(item.powerValue5
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power5));
				infoBuff.append(Utilities.manageString("进阶效果2: %U -> %U \n"
						, new String[]{(Define.getPowerDesc(item.power5, npowV5n))
						, PowerString.makeColorString(Define.getPowerDesc(item.power5, npowV51)
						, getItemStarFontColor(npowV5n, npowV51))}));
			}
		}
		// 进阶特效3
		if (npowV61 != 0 && item.power6 != 0) {
			if(item.isAscension(item.power6)) {
				final short npowV6n = Item.getpowerValueAdd(item.powerValue6
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power6));
				infoBuff.append(Utilities.manageString("进阶效果3: %U -> %U \n"
						, new String[]{Define.getPowerDesc(item.power6, npowV6n)
						, PowerString.makeColorString(Define.getPowerDesc(item.power6, npowV61)
						, getItemStarFontColor(npowV6n, npowV61))}));
			}
		}
		// 进阶特效4
		if (npowV71 != 0 && item.power7 != 0) {
			if(item.isAscension(item.power7)) {
				final short npowV7n = Item.getpowerValueAdd(item.powerValue7
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power7));
				infoBuff.append(Utilities.manageString("进阶效果4: %U -> %U \n"
						, new String[]{Define.getPowerDesc(item.power7, npowV7n)
						, PowerString.makeColorString(Define.getPowerDesc(item.power7, npowV71)
						, getItemStarFontColor(npowV7n, npowV71))}));
			}
		}

		// 剩余数量
		if(extParam == 1) {
			infoBuff.append(Utilities.manageString("\n剩余进阶升星卷轴: /cFFFF00%U/p 个 \n"
					, cost+""));
			infoBuff.append(Utilities.manageString("成功率 /cFFFF00%U%/p,升星失败不影响现有属性。"
					, sucRate+""));
		}
		return infoBuff.toString();
	}
	/**
	 * 处理指引中的触屏和按键
	 */
	public static void doGuide() {
		// Processes one round of input for the active guide step, returning at once when no guide
		// runs. When a guide rectangle exists, a released pointer is checked first: taps outside
		// the rectangle are swallowed and counted as errors, while taps inside set pointerIn so
		// the step can advance without a key.
		if(guideType == 0) {
			return;
		}
		boolean pointerIn = false;
		if(guideRect != null && guideRect.length >= 4) {
			int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			if(x != -1 && y != -1) {
				// Add-point confirm step (22): in a top UI of type 3, a tap on a widget whose
				// parent window has event type 2 is rejected with a hint even inside the
				// rectangle.
				if(guideType == 22) {
					UIHandler topUI = UIHandler.getTopUI();
					if(topUI != null && topUI.getFrameContainer() != null && topUI.getType() == 3) {
						GWidget widget = topUI.getFrameContainer().searchPressGWidget(x, y);
						if(widget != null) {
							GWindow parentWindow = widget.getParentWindow();
							if(parentWindow != null && parentWindow.getEventType() == 2) {
								GameCanvas.cleanPointerKey();
								if(WorldMessage.isPromptEmtry()) {
									WorldMessage.addPromptMsg("\u8bf7\u5148\u64cd\u4f5c/c00ff00\u52a0\u70b9/p!");
								}
								guideError();
								return;
							}
						}
					}
				}
				if(!Tool.rectIn(guideRect[0], guideRect[1], guideRect[2], guideRect[3], x, y)) {// 点在指引区域外
					GameCanvas.cleanPointerKey();
					if(WorldMessage.isPromptEmtry()) {
						WorldMessage.addPromptMsg("\u8bf7\u5148\u6309\u6307\u5f15\u64cd\u4f5c!");
					}
					guideError();
					return;
				}
				pointerIn = true;
			}
		}
		// Steps advance by a tap inside the rectangle or by the key checkGuideKeyPress expects;
		// key codes are characters, so 53 is '5', 55 '7', 51 '3' and 49 '1'.
		switch(guideType) {
			case 1:
				// GUIDE_START_NPC waits for stage 20, then shows two welcome alerts, draws an
				// arrow to the guide NPC and ends the guide.
				if(GameCanvas.gStage == 20) {
					UIHandler.alertMessage(GameText.getText(107),
							"\u8bd5\u4e0b\u78b0\u4e00\u4e0b\u65c1\u8fb9\u7684/c00ff00npc/p,\u4ed6\u5934\u4e0a\u7684 /i03020 \u8868\u793a\u6709\u4efb\u52a1\u9700\u8981\u4f60\u6765\u5b8c\u6210\u3002"
							+ "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p", 3, (byte)0, false);
					UIHandler.alertMessage(GameText.getText(107),
							"\u6b22\u8fce\u6765\u5230\u82f1\u96c4\u56fd\u5ea6OL" + "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p", 3, (byte)0, false);
					guideToNPC();
					cleanGuide();
				}
				break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 11:
			case 23:
			case 25:
				{
					// These steps share one handler: a tap, '5' or the confirm key -6 ends the
					// step, and the old step number picks the follow-up.
					if(!pointerIn && !checkGuideKeyPress(53, -6)) {
						break;
					}
					// The step is saved before cleanGuide resets guideType, because the follow-up
					// depends on it.
					int oldType = guideType;
					cleanGuide();
					// Bag equip-select step 8 sets flag 8192 (IS_GUIDE_BAG_DO_EQUIP); do-equip
					// step 9 moves to step 10 without clearing keys.
					if(oldType == 8) {
						setLoginSetting(true, 8192);
					} else if(oldType == 9) {
						setGuide(10, false);
					} else if(oldType == 11 || oldType == 25) {
						// Final add-point step: mark guide setting 2 done, save it and pick NPC 8.
						// For both end steps all UIs close and keys clear before the NPC opens,
						// and guideNPCID is reset so the NPC opens once.
						if(oldType == 25) {
							guideNPCID = 8;
							GameStore.setGuideSetting(true, 2);
							GameStore.saveSystem();
						}
						UIHandler.closeAllUI();
						GameCanvas.cleanKey();
						GameCanvas.cleanPointerKey();
						if(guideNPCID > 0) {
							NPC npc = getNpcByID(guideNPCID);
							if(npc != null) {
								NPC.doNpc(npc);
							}
							guideNPCID = -1;
						}
					}
					break;
				}
			case 3:
				// Mission list step: key '7', then flag 2048 (IS_GUIDE_MISSION_LIST_DOING) after
				// all UIs close.
				if(!pointerIn && !checkGuideKeyPress(55, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 2048);
				break;
			case 7:
				// Bag open step: key '3', then flag 4096 (IS_GUIDE_BAG_EQUIP_SELECT).
				if(!pointerIn && !checkGuideKeyPress(51, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 4096);
				break;
			case 10:
				// Equip done: congratulate and move straight on to the bag end step 11.
				UIHandler.alertMessage("\u606d\u559c\u4f60\u88c5\u5907\u6210\u529f" + "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p");
				setGuide(11);
				break;
			case 20:
				// Add-point window step: key '1', then flag 32768 (IS_GUIDE_ADD_POINT_TIPS).
				if(!pointerIn && !checkGuideKeyPress(49, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 32768);
				break;
			case 21:
				// The tips step ends only by a tap inside the rectangle; keys do nothing here.
				if(pointerIn) {
					cleanGuide();
				}
				break;
			case 22:
				// The confirm-show step ends once no UI is open.
				if(!UIHandler.hasUI()) {
					cleanGuide();
				}
				break;
			case 24:
				// Add point done: alert, then move on to the final step 25.
				UIHandler.alertMessage("\u606d\u559c\u4f60/c00ff00\u52a0\u70b9/p\u6210\u529f" + "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p");
				setGuide(25);
				break;
			default:
				cleanGuide();
				break;
		}
	}
	/**
	 * 显示图形验证界面
	 * @param imgCode
	 * @param type 1-登陆 2-注册 3-游客
	 */
	public static void doImgCheckLogin(byte[] imgCode, byte type) {
		// Shows the image check and continues the interrupted flow by type (1 login, 2 register, 3
		// tourist). A cancelled form (null) checks the form status: status 2 calls
		// doLoginServer(2) for login, queues stage 5 for register or reopens the tourist UI;
		// status 4 queues stage 11 for login, calls doLoginServer(1) for register or doTourist
		// again for tourist.
		GameForm form = GameForm.createImgCheckLoginForm(imgCode, type);
		Message message = GameForm.waitForGameForm(form);
		if(message == null) {
			if(form.isStatus(2)) {
				switch(type) {
					case 1:
						doLoginServer((byte)2);
						break;
					case 2:
						changeStage(5);
						break;
					case 3://游客
						UIHandler.createTouristUI();
						break;
				}
			} else if(form.isStatus(4)) {
				switch(type) {
					case 1:
						changeStage(11);
						break;
					case 2:
						doLoginServer((byte)1);
						break;
					case 3://游客
						doTourist(toursex, tourstyle);
						break;
				}
			}
		} else {
			// With a code entered, it is stored in the field for that type and the flow is retried
			// so the next request can send it.
			String imgCheck = message.getString();
			switch(type) {
				case 1:
					strImgCheck = imgCheck;
					changeStage(11);
					break;
				case 2:
					strImgCreate = imgCheck;
					doLoginServer((byte)1);//再次登陆
					break;
				case 3://游客
					strImgAutoCheck = imgCheck;
					doTourist(toursex, tourstyle);
					break;
			}
		}
	}
	/**
	 * 随机奖励领取
	 */
	public static void doGetRandomNpcAward() {
		// Claims the award for the NPC id held in the static npcid, which the caller must set
		// beforehand, and shows the items added.
		Message message = new Message(12030);
		message.putInt(npcid);
		if(MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if(message != null) {
				UIHandler.alertMessage(MsgHandler.processAddItemMsg(message, 2));
			}
		}
	}
	/**
	 * 获取UC账号
	 * @param username 用户名
	 * @param password 密码
	 */
	public static void doGetUCSid(String username, String password) {
		// Sends message 5016 over HTTP instead of the socket: account, password, CP_ID and a 2
		// byte, to port 8079 on MsgHandler.GAME_IP. The typed credentials are kept in tempUsername
		// and tempPassword first.
		Message message = new Message(5016);
		message.putString(username);
		message.putString(password);
		message.putShort(CP_ID);
		tempUsername = username;
		tempPassword = password;
		message.putByte((byte)2);
		HttpRequest request = MsgHandler.getHttpSendURL("http://" + MsgHandler.GAME_IP + ":8079/A?", message);
		if(request != null) {
			HttpConnector.sendHttpRequest(request, false);
			Message[] msgs = request.parse();
			// Only replies of type 5016 are processed and null entries are skipped, so other
			// messages in the same response are ignored.
			for(int i = 0; i < msgs.length; i++) {
				if(msgs[i] == null) {
					continue;
				}
				if(msgs[i].getType() == 5016) {
					MsgHandler.processGetUCSidMsg(msgs[i]);//处理
				}
			}
		}
	}
	/**
	 * 宠物商品详细信息
	 * @param item
	 * @param parent
	 * @return 是否成功显示
	 */
	public static boolean doGoodPetDetail(Item item, UIHandler parent) {
		// Only ShopItem entries qualify, because their goodId is what the pet info request of kind
		// 2 sends. A temporary MyPet wraps the item, and the info UI opens only when the request
		// succeeded.
		if(item == null||!(item instanceof ShopItem)) {
			return false;
		}
		MyPet pet = new MyPet(null);
		pet.petItem = item;
		if(
			MyPet.doPetInfoMsg(pet, 
					2, new Object[]{new Long(((ShopItem)item).goodId)})
		) {
			UIHandler.createPetInfoUI(pet, parent);
			return true;
		}
		return false;
	}
	/**
	 * 领取奖励物品
	 */
	public static void doGetWardItem() {
		// Claims pending reward items with message 12029 and shows what was added.
		Message message = new Message(12029);
		if(MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if(message != null) {
				UIHandler.alertMessage(MsgHandler.processAddItemMsg(message, 2));
			}
		}
	}
	/**
	 * 鉴定装备
	 * @param slot
	 */
	public static void doIdentifyUseHighKey(short slot) {
		// Identifies the item at slot with the advanced key: UI type 4 closes, open UI type 2
		// serves as the message window and UI 15/17 as the parent, and upgrade=true selects
		// message 12040.
		Player player = myPlayer;
		if(player != null) {
			PlayerBag bag = player.bag;
			if(bag != null) {
				Item item = bag.getItem(slot);
				if(item != null) {
					UIHandler iden = UIHandler.getUIByType(2);
					UIHandler store = UIHandler.getUIByType(15, 17);
					UIHandler pack = UIHandler.getUIByType(4);
					if(pack != null) {
						pack.close();
					}
					doWorldIdentifyItemAction(iden, player, item, store, true);
				}
			}
		}
	}
	/**
	 * 积分兑换物品
	 * @param parent
	 * @param item
	 * @return 是否兑换成功
	 */
	public static boolean doIntegralBuy(UIHandler parent, ShopItem item) {
		// Buys a points-shop item for GameWorld.shopID. Stackable items ask for a count, others
		// buy one, and a count of 0 or below is refused. The confirm dialog shows the total for
		// the shop kind, e.g. 50 points × 3 = 150; 20 cancels.
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(item == null) {
			return false;
		}
		Player player = myPlayer;
		if(player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if(bag == null) {
			return false;
		}
		int count = 1;
		if(item.isStackable()) {// 可叠加物品需要输入数量
			Message message = GameForm.waitForGameForm(GameForm.createIntegralBuyForm());
			if(message == null) {
				return false;
			}
			count = message.getInt();
		}
		if(count <= 0) {
			UIHandler.alertMessage("\u7269\u54c1\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1\uff01");
			return false;
		}
		boolean integralShop = Define.isIntegralShop(shopID);
		boolean arenaShop = Define.isArenaShop(shopID);
		boolean skyArenaShop = Define.isSkyArenaShop(shopID);
		String cost = "";
		if(integralShop) {
			cost = PowerString.makeColorString(Utilities.manageString("\u8363\u8a89\u79ef\u5206%U",
					String.valueOf(item.integral * count)), 65280);
		} else if(arenaShop) {
			cost = PowerString.makeColorString(Utilities.manageString("\u7ade\u6280\u79ef\u5206%U",
					String.valueOf(item.arenaPoint * count)), 65280);
		} else if(skyArenaShop) {
			cost = PowerString.makeColorString(Utilities.manageString("\u5929\u7a7a\u6311\u6218\u79ef\u5206%U",
					String.valueOf(item.skyarenaPoint * count)), 65280);
		}
		if(UIHandler.waitForTwiceSureUI("\u79ef\u5206\u5151\u6362",
				Utilities.manageString("\u9700\u8981\u6d88\u8017%U\n\u4f60\u786e\u5b9a\u8981\u5151\u6362\u7269\u54c1%U x %U \u5417\uff1f",
				new String[]{cost, item.getNameInfo(), String.valueOf(count)}),
				3) == 20) {
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createIntegralBuy(shopID, item.id, count))) {
			return false;
		}
		Message message = MsgHandler.getReceiveMsg();
		if(message == null) {
			return false;
		}
		byte result = message.getByte();
		if(result < 0) {
			UIHandler.errorMessage(message.getString());
			return false;
		}
		// Result 2: only the new point balance and limits come back, nothing enters the bag, and
		// the method returns true.
		if(result == 2) {
			int point = message.getInt();
			if(integralShop) {
				player.integral = point;
			} else if(arenaShop) {
				player.arenaPoint = point;
			} else if(skyArenaShop) {
				player.skyarenaPoint = point;
			}
			item.maxBuy = message.getShort();
			item.allCount = message.getShort();
			return true;
		}
		// Any positive result other than 0 and 2 returns false without reading further.
		if(result != 0) {
			return false;
		}
		// Result 0: an int and a short are skipped, then the bag slot and the new point balance
		// are read; the limits follow after the clone below.
		message.getInt();
		message.getShort();
		byte pos = message.getByte();
		int point = message.getInt();
		if(integralShop) {
			player.integral = point;
		} else if(arenaShop) {
			player.arenaPoint = point;
		} else if(skyArenaShop) {
			player.skyarenaPoint = point;
		}
		// The bag receives a clone of the shop item at the slot the server chose, with the status
		// copied and the expiry taken from ownTime; the parent UI receives action 151.
		Item newItem = item.clone();
		newItem.status = item.status;
		newItem.setExpireTime(newItem.ownTime);
		item.maxBuy = message.getShort();
		item.allCount = message.getShort();
		bag.addItem(newItem, (short)pos);
		if(parent != null) {
			parent.notifyLayerAction(151);
		}
		UIHandler.alertMessage("\u79ef\u5206\u5151\u6362\u7269\u54c1\u6210\u529f\uff01");
		return true;
	}
	
	/**
	 * 一键合成装备
	 * @param from
	 * @param to
	 * @param count
	 */
	public static void doItemCombinByOneKey_2(
			UIHandler from, ShopItem to, int count) {
		// No source item is selected; see doItemCombinByOneKey_2_2.
		if(from != null && to != null){
			doItemCombinByOneKey_2_2(from, to, null, count);
		}
	}
	
	/**
	 * 一键合成装备
	 * @param from
	 * @param to
	 * @param item
	 * @param count
	 */
	public static void doItemCombinByOneKey_2_2(
			UIHandler from, ShopItem to, Item item, int count) {
		// Stores target and source in the window's UIObject, where doItemCombinByOneKey_3 reads
		// them.
		if(from != null && to != null){
			UIObject uiObject = from.getUIObject();
			if(uiObject != null) {
				uiObject.setShopItem(to);
				uiObject.setItem(item);
				doItemCombinByOneKey_3(from, null, count);
			}
		}
	}
	
	/**
	 * 一键合成装备
	 * @param from
	 * @param parent
	 * @param count
	 * @return 是否合成成功
	 */
	public static boolean doItemCombinByOneKey_3(UIHandler from, UIHandler parent, int count) {
		// Combines count items in one request after a confirm dialog (20 cancels) and a money
		// check. Message 11529: shop id, target id, source slot and id (both -1 without a source),
		// count, price type and price.
		Player player = myPlayer;
		if(player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if(bag == null) {
			return false;
		}
		if(from == null) {
			return false;
		}
		UIObject uiObject = from.getUIObject();
		if( uiObject == null) {
			return false;
		}
		ShopItem to = uiObject.getShopItem();
		if( to == null) {
			return false;
		}
		if( UIHandler.waitForTwiceSureUI("\u5408\u6210\u88c5\u5907",
				Utilities.manageString("\u5373\u5c06\u5408\u6210 %U \uff01\n%U\n\u662f\u5426\u786e\u8ba4\u5408\u6210\uff1f",
				new String[]{to.getNameInfo() + "X" + count, to.getCombinDesc(player, false, false, count)}),
				6
		) == 20 ){
			return false;
		}
		// getMoneyArrayValue turns {type, price} into the three money slots, e.g. {12, 300} gives
		// {0, 300, 0}, which is the form checkEnoughMoney takes.
		int[] money = getMoneyArrayValue(new int[]{to.getMoneyType(), to.getPrice()});
		if(!Model.checkEnoughMoney(money[0], money[1], money[2])) {
			return false;
		}
		Item fromItem = uiObject.getItem();
		short slot = -1;
		int uniID = -1;
		if(fromItem != null) {
			slot = fromItem.slotPos;
			uniID = fromItem.id;
		}
		Message message = new Message(11529);
		message.putShort(shopID);// 先告诉服务器是哪家商店
		message.putInt(to.id);
		message.putShort(slot);
		message.putInt(uniID);
		message.putInt(count);
		int price = to.getPrice();
		message.putByte((byte)to.getMoneyType());
		message.putInt(price);
		if(!MsgHandler.waitForRequest(message)) {
			return false;
		}
		message = MsgHandler.getReceiveMsg();
		if(message == null) {
			return false;
		}
		// Reply: flag, three money balances, lost items, a skipped byte, the new item count and
		// one item; a negative flag ends with the server's text.
		byte successFlag = message.getByte();
		if( successFlag < 0) {
			UIHandler.errorMessage(message.getString());
			return false;
		}
		int gold = message.getInt();
		int diamond = message.getInt();
		int hongdou = message.getInt();
		Model.setPlayerMoney(gold, diamond, hongdou, null);// 更新金钱
		// Each lost entry is an int (skipped), a slot and a count removed from that slot.
		byte lostItemNum = message.getByte();// 失去物品数量
		for( int i = 0; i < lostItemNum; i++ ){
			message.getInt();
			slot = message.getShort();
			byte num = message.getByte();
			bag.removeBagItemByPos(slot, num);
		}
		message.getByte();
		byte num = message.getByte();
		Item newItem = Item.fromBytes(message);
		// setItem is called count times with the same parsed item.
		for(int i = 0; i < num; i++) {
			bag.setItem(newItem);
		}
		String successDesc1 = GameText.getText(15);
		String successDesc2 = Utilities.manageString("\u83b7\u5f97\u65b0\u7269\u54c1%U", newItem.getNameInfo() + "X" + num + "\n" + newItem.getDesc(player));
		UIHandler.alertMessage(successDesc1, successDesc2, 6, true);
		if(from != null) {
			from.notifyLayerAction(151);
		}
		return true;
	}
    public static boolean doItemCombin_1(final UIHandler uiH, final ShopItem targetShopItem) {
        // Builds menu values 11184 for confirm, 11517 for one-key combine (VIP level above 7 and
        // an active VIP only) and -1 for cancel, then the description. myPlayer must be set.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (targetShopItem == null) {
            return false;
        }
        // sub type 6 is the upgrade (advance) mode of the combine window
        final boolean upgradeable = uiH.getSubType() == 6;

        final Vector items = new Vector();
        final Vector values = new Vector();
        Tool.addChoiceMenu(items, upgradeable ? "确认进阶" : "确定合成", values, 11184);

        if (myPlayer.getVipLevel2() > 7) {
            if (isVip(myPlayer)) {
                Tool.addChoiceMenu(items, "一键合成", values, 11517);
            }
        }
        Tool.addChoiceMenu(items, GameText.getText(4), values, -1);

        // temporary window, only used to measure the text area width
        UIHandler tempUI = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(items), values, UIAction.getUIActionInstance(), (byte) 26, uiH);

        String msg = null;

        // Same-item combines use the short description; otherwise the text adds the result item
        // and its details wrapped to the window width minus 14.
        if (targetShopItem.isCombin_AtoA()) {
            msg = targetShopItem.getCombinDesc(myPlayer, true, upgradeable);
        } else {
            msg = targetShopItem.getCombinDesc(myPlayer, false, upgradeable);
            // Enchant type 121 adds the enchant-point line and, further down, suppresses the note
            // about kept gems and stars.
            if (121 == targetShopItem.enchantType) {
                msg += Utilities.manageString("/cFFFF00附魔点：%U【合成不会消耗附魔点】/p", String.valueOf(targetShopItem.enchantNeed));
            }
            msg += Utilities.manageString("\n合成可获得：%U", "\n" + targetShopItem.getNameInfo() + "\n");
            msg += targetShopItem.getItemDesc(myPlayer, tempUI.getFrameContainer().getW() - 14);
        }
        if (121 != targetShopItem.enchantType) {
            if (upgradeable) {
                msg += "\n/cff0000进阶装备保留宝石、升星和附魔属性。/p";
            } else {
                msg += "\n/cff0000强化装备保留宝石、升星和附魔属性。/p";
            }
        }

        // The measuring window is deleted before the real one is created under the same parent.
        UIHandler.deleteUI(tempUI);
        UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(items), values, UIAction.getUIActionInstance(), (byte) 26, uiH);
        return true;
    }

    public static void doItemCombin_2(final UIHandler uiH, final ShopItem targetShopItem) {
        // Picks the source item for a combine. Upgrade mode looks for the target's own id, normal
        // mode for combinItemID. With no candidate, upgrade stops with an alert while a normal
        // combine goes on without a source.
        if (uiH == null || targetShopItem == null) {
            return;
        }
        final boolean upgradeable = uiH.getSubType() == 6;

        int targetItemID = targetShopItem.combinItemID;
        if (upgradeable) {
            targetItemID = targetShopItem.id;
        }
        final Vector items = PlayerBag.getBagItemByID(myPlayer, targetItemID);
        if (items == null || items.isEmpty()) {
            if (upgradeable) {
                UIHandler.alertMessage("您没有足够的物品进行进阶！");
            } else {
                doItemCombin_2_2(uiH, targetShopItem, null);
            }
            return;
        }

        // Several candidates open a chooser (window type 27) listing the upgrade mark, name and
        // stars of each plus cancel, with the first candidate's details shown; one candidate is
        // used directly.
        if (items.size() != 1) {
            final Vector list = new Vector();
            final Vector items2 = new Vector();
            for (int i = 0; i < items.size(); i++) {
                final Item item = (Item) items.elementAt(i);
                if (item == null) {
                    continue;
                }
                String temp1 = "";
                if (item.isUpgradeItem) {
                    temp1 += "(进阶)";
                }
                String temp2 = getUpgradeStarInfo(item.upgradeStar, item.upgradeAscensionStar);
                list.addElement(temp1 + item.name + "(" + getStarInfo(item.star, item.ascensionStar) + temp2 + ")");
                items2.addElement(item);
            }

            Tool.addChoiceMenu(list, GameText.getText(4), items2, -1);
            UIHandler tempUI = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(list), items2, UIAction.getUIActionInstance(), (byte) 27, uiH);
            UIObject tempObj = UIObject.getUIObj(tempUI);
            tempObj.setShopItem(targetShopItem);
            UIHandler.updateAreaMessageTextAreaInfo(tempUI, getItemCombinSelectItemInfo((Item) items2.elementAt(0), upgradeable));
        } else {
            final Item item = (Item) items.elementAt(0);
            doItemCombin_2_2(uiH, targetShopItem, item);
        }
    }

    /**
     * Stores target and source in uiH's UIObject, then runs doItemCombin_3 without a main UI so a
     * result window is created when needed.
     */
    public static void doItemCombin_2_2(final UIHandler uiH, final ShopItem targetShopItem, final Item item) {
        if (uiH == null || targetShopItem == null) {
            return;
        }
        final UIObject uiObj = uiH.getUIObject();
        if (uiObj != null) {
            uiObj.setShopItem(targetShopItem);
            uiObj.setItem(item);
            doItemCombin_3(uiH, null);
        }
    }

    public static boolean doItemCombin_3(final UIHandler uiH, final UIHandler mainUI) {
        // Performs the combine or upgrade held in uiH's UIObject after confirmation (20 cancels)
        // and a money check. Without a source item, slot and id are sent as -1.
        boolean flag = false;

        PlayerBag myBag;
        ShopItem targetShopItem;
        if ((myPlayer == null) || ((myBag = myPlayer.bag) == null) || (uiH == null)) {
            return false;
        }
        final UIObject uiObj = uiH.getUIObject();
        if (uiObj == null) {
            return false;
        }
        if ((targetShopItem = uiObj.getShopItem()) == null) {
            return false;
        }
        final boolean upgradeable = uiH.getSubType() == 6;

        if (UIHandler.waitForTwiceSureUI(upgradeable ? "进阶装备" : "合成装备", Utilities.manageString(upgradeable ? "即将进阶 %U ！\n%U\n是否确认进阶？" : "即将合成 %U ！\n%U\n是否确认合成？", new String[]{targetShopItem.getNameInfo(), targetShopItem.getCombinDesc(myPlayer, false)}), 6) == 20) {
            return false;
        }
        final int[] buy_money = getMoneyArrayValue(new int[]{targetShopItem.getMoneyType(), targetShopItem.getPrice()});
        if (!Model.checkEnoughMoney(buy_money[0], buy_money[1], buy_money[2])) {
            return false;
        }
        Item targetItem;
        short itemPos;
        int itemID;
        if ((targetItem = uiObj.getItem()) != null) {
            itemPos = targetItem.slotPos;
            itemID = targetItem.id;
        } else {
            itemID = -1;
            itemPos = -1;
        }

        // Upgrade: message 11527 with shop, target, source slot and id and the combine type.
        // Reply: result byte, three money balances, consumed items, then either a text (result 1)
        // or the upgraded item parsed into the source item.
        if (upgradeable) {
            final Message msg = new Message(11527);
            msg.putShort(shopID);
            msg.putInt(targetShopItem.id);
            msg.putShort(itemPos);
            msg.putInt(itemID);
            msg.putByte(targetShopItem.combintype);
            if (MsgHandler.waitForRequest(msg)) {
                final Message receiveMsg = MsgHandler.getReceiveMsg();
                if (receiveMsg != null) {
                    byte b1;
                    if ((b1 = receiveMsg.getByte()) >= 0) {
                        final int newTF_Money = receiveMsg.getInt();
                        final int newUS_Money = receiveMsg.getInt();
                        final int newCoin = receiveMsg.getInt();
                        Model.setPlayerMoney(newTF_Money, newUS_Money, newCoin, null);

                        final byte combinItemCount = receiveMsg.getByte();
                        for (int i = 0; i < combinItemCount; ++i) {
                            receiveMsg.getInt();
                            final short bagPos = receiveMsg.getShort();
                            myBag.removeBagItemByPos(bagPos, receiveMsg.getByte());
                        }
                        if (b1 == 1) {
                            UIHandler.alertMessage(receiveMsg.getString());
                        } else {

                            try {
                                Item.fromBytes(targetItem, receiveMsg);
                            } catch (final Exception e5) {
                                e5.printStackTrace();
                            }

                            final Vector v = new Vector();
                            targetItem.itemUpgradeDesc(v);

                            final StringBuffer sbf = new StringBuffer();
                            final String cvStr = Utilities.composeString(v, -1, 2);
                            sbf.append(cvStr);
                            UIHandler.alertMessage("进阶获得：\n" + targetItem.getRewardDesc() + "\n" + sbf);
                        }
                        if (uiH != null) {
                            uiH.notifyLayerAction(151);
                        }
                        flag = true;
                    } else {
                        UIHandler.alertMessage(receiveMsg.getString());
                    }
                }
            }
            return flag;
        }
        // Combine: a negative byte is an error; 1 means prices changed, so the shop list is
        // reloaded into the page list and the player asked to look again.
        if (MsgHandler.waitForRequest(MsgHandler.createCombinItem(shopID, targetShopItem, itemPos, itemID))) {
            final Message receiveMsg2 = MsgHandler.getReceiveMsg();
            if (receiveMsg2 != null) {
                byte b2 = receiveMsg2.getByte();
                if (b2 < 0) {
                    UIHandler.errorMessage(receiveMsg2.getString());
                } else if (b2 == 1) {
                    // prices changed on the server: reload the shop list
                    uiObj.setPageObjList(doEnterCombinShop());
                    uiH.notifyLayerAction(151);
                    UIHandler.alertMessage("该国家管理员已经调整了税率导致价钱波动,请您重新过目!");
                } else {
                    final int newTF_Money2 = receiveMsg2.getInt();
                    final int newUS_Money2 = receiveMsg2.getInt();
                    final int newCoin2 = receiveMsg2.getInt();
                    Model.setPlayerMoney(newTF_Money2, newUS_Money2, newCoin2, null);
                    final byte b3 = receiveMsg2.getByte();

                    for (int j = 0; j < b3; ++j) {
                        receiveMsg2.getInt();
                        final short bagPos2 = receiveMsg2.getShort();
                        myBag.removeBagItemByPos(bagPos2, receiveMsg2.getByte());
                    }
                    // After money and consumed items comes a mode byte: 0 adds the new item and
                    // shows it; 1 adds it, makes it the source and shows the continue menu; 2
                    // reads combine attributes and skill text for a replace comparison against the
                    // current source.
                    b2 = receiveMsg2.getByte();
                    final Item item2 = Item.fromBytes(receiveMsg2);
                    if (b2 == 0) {
                        myBag.setItem(item2);
                        UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("获得新物品%U", item2.getNameInfo() + "\n" + item2.getDesc(myPlayer)), 6, true);
                    } else if (b2 == 1) {
                        myBag.setItem(item2);
                        uiObj.setItem(item2);
                        doItemCombin_4(uiH, item2, uiObj.getItem(), mainUI, (byte) 1);
                    } else if (b2 == 2) {
                        final boolean temp = receiveMsg2.getBoolean();
                        item2.setCombinAttribute(receiveMsg2, temp);
                        final Item finalItem = uiObj.getItem();
                        if (finalItem != null) {
                            if (temp) {
                                finalItem.setCombinAttribute2(receiveMsg2, temp);
                            }
                        }
                        final String skillDesc = receiveMsg2.getString();
                        item2.skillDesc = skillDesc;
                        doItemCombin_4(uiH, item2, finalItem, mainUI, (byte) 2);
                    }
                    if (uiH != null) {
                        uiH.notifyLayerAction(151);
                    }
                    flag = true;
                }
            }
        }
        return flag;
    }

    public static void doItemCombin_4(final UIHandler uiH, final Item newItem, final Item oldItem, UIHandler mainUI, final byte operationType) {
        // Fills the result window, creating one of type 28 when mainUI is null. Menu values: 11185
        // continue, and in mode 2 also 11186 replace both, 11188 replace attributes only when the
        // new item has powers, 11189 replace skill only when it has skill text; -1 cancels.
        if (newItem == null) {
            return;
        }
        if (mainUI == null) {
            mainUI = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 28, uiH);
        }
        final Vector items = new Vector();
        final Vector values = new Vector();

        String msg = "";
        msg += Utilities.manageString("合成获得：\n %U", newItem.getNameInfo() + "\n");
        Tool.addChoiceMenu(items, "继续合成", values, 11185);

        if (operationType == 1) {
            msg += newItem.getAllPowerDesc();
            msg += "（继续合成可生成新的随机属性和技能）";
        } else if (operationType == 2) {
            msg += Item.getEquipCompareDesc(newItem, oldItem, (byte) 2);
            msg += "\n";
            msg += "（使用替换属性可获得新属性，否则保留原属性）";
            Tool.addChoiceMenu(items, "替换属性与技能", values, 11186);
            if (newItem.isHasPower()) {
                Tool.addChoiceMenu(items, "仅替换属性", values, 11188);
            }
            if (!Tool.isNullText(newItem.skillDesc)) {
                Tool.addChoiceMenu(items, "仅替换技能", values, 11189);
            }
        }

        Tool.addChoiceMenu(items, GameText.getText(4), values, -1);
        UIHandler.updateAreaMessageWindowInfo(mainUI, msg, Tool.getStringArrayByVector(items), values);
    }

    public static void doItemCombin_5(final UIHandler uiH, final UIHandler mainUI, final byte operationType) {
        // Sends the player's choice from the result window via createCombinConfirm; the reply is
        // the resulting item, which replaces the bag entry, becomes the source, and refills the
        // window in mode 1.
        if (uiH == null) {
            return;
        }
        final UIObject uiObj = uiH.getUIObject();
        if (uiObj == null) {
            return;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCombinConfirm(operationType))) {
            final Message receiveMsg = MsgHandler.getReceiveMsg();
            if (receiveMsg == null) {
                return;
            }
            final Item item = Item.fromBytes(receiveMsg);
            if (myPlayer != null) {
                if (myPlayer.bag != null) {
                    myPlayer.bag.setItem(item);
                }
            }
            uiObj.setItem(item);
            doItemCombin_4(uiH, item, uiObj.getItem(), mainUI, (byte) 1);
        }
    }

    public static boolean doItemIntegralOnUI(final UIHandler uiH, final Item item, final boolean select) {
        // Adds the item to or removes it from tempList and flags it with setIntegral. At most 30
        // items, so the 31st is refused; deselecting removes the first equal entry.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (tempList == null) {
            tempList = new Vector();
        }
        if (select) {
            if (tempList.size() >= 30) {
                UIHandler.alertMessage("分解栏物品不能多于30个！");
                return false;
            }
            tempList.addElement(item);
        } else {
            tempList.removeElement(item);
        }
        item.setIntegral(select);
        if (uiH != null) {
            uiH.notifyLayerAction(150);
        }
        return true;
    }

    public static boolean doItemIntegral_1(final UIHandler uiH) {
        // Shows the decomposition confirmation for tempList with the copper fee, half the summed
        // item price with integer division, e.g. prices 15 and 10 give 25 / 2 = 12. Menu value
        // 11182 confirms.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        final Vector items = tempList;
        if (items == null || items.isEmpty()) {
            UIHandler.alertMessage("请先将需要分解的装备放入分解栏！");
            return false;
        }
        String msg = "";
        // Null entries are skipped for both names and sum; a list of only nulls is treated as
        // empty.
        int total = 0;
        for (int i = 0; i < items.size(); ++i) {
            final Item item = (Item) items.elementAt(i);
            if (item == null) {
                continue;
            }
            msg += item.getNameInfo() + "\n";
            total += item.price;
        }
        if (Tool.isNullText(msg)) {
            UIHandler.alertMessage("请先将需要分解的装备放入分解栏！");
            return false;
        }
        // the fee is half of the total item price
        msg = Utilities.manageString("/cFF0000注意装备分解后无法复原！/p\n需要收费：/cc45712%U/p分解装备列表如下:%U", new String[]{"铜币" + total / 2 + "\n", "\n" + msg});
        final Vector v = new Vector();
        final Vector v2 = new Vector();
        Tool.addChoiceMenu(v, "全部分解", v2, 11182);
        Tool.addChoiceMenu(v, GameText.getText(4), v2, -1);
        UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(v), v2, UIAction.getUIActionInstance(), (byte) 25, uiH);
        return true;
    }

    public static boolean doItemIntegral_2(final UIHandler uiH) {
        // Sends tempList for decomposition as message 11502: a count byte, then id and slot per
        // item. Every entry is checked before sending; a null entry or an item whose class is not
        // 1 or 2 aborts with an alert and nothing is sent.
        if (myPlayer == null) {
            return false;
        }
        final PlayerBag bag = myPlayer.bag;
        if (bag == null) {
            return false;
        }
        final Vector items = tempList;
        if (items != null && !items.isEmpty()) {
            int total = 0;
            final byte count = (byte) items.size();
            final Message requestMsg = new Message(11502);
            requestMsg.putByte(count);
            for (int i = 0; i < count; ++i) {
                final Item item = (Item) items.elementAt(i);
                if (item == null) {
                    UIHandler.alertMessage("分解栏物品数据出错！");
                    return false;
                }
                final byte itemClass = item.getItemClass();
                if (itemClass != 1 && itemClass != 2) {
                    UIHandler.alertMessage("分解栏中不能有非装备的物品！");
                    return false;
                }
                requestMsg.putInt(item.id);
                requestMsg.putShort(item.slotPos);
            }
            if (MsgHandler.waitForRequest(requestMsg)) {
                final Message receiveMsg = MsgHandler.getReceiveMsg();
                if (receiveMsg != null) {
                    // On reply each item is removed from the bag, tempList is cleared, and -(total
                    // / 2) goes to addValue with code 13 before the materials are added.
                    for (int j = 0; j < count; ++j) {
                        final Item item2 = (Item) items.elementAt(j);
                        if (item2 != null) {
                            bag.removeItem(item2.slotPos);
                            total += item2.price;
                        }
                    }
                    tempList = null;
                    if (total > 0) {
                        myPlayer.addValue(13, -(total / 2));
                    }
                    MsgHandler.processAddItemMsg(receiveMsg);
                    UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("分解成功，已放入背包。\n获得以下材料：\n%U", receiveMsg.getMsgInfo()), 6, true);
                    if (uiH != null) {
                        uiH.notifyLayerAction(150);
                        return true;
                    }
                    return true;
                }
            }
            return false;
        }
        UIHandler.alertMessage("请先将需要分解的装备放入分解栏！");
        return false;
    }

    public static void doItemStar(final UIHandler uiH, final Item item, final String menuText, final Player player) {
        // Only the '传统升星' entry acts: it runs star action 2 (the upgrade itself) through
        // doItemStarMenu, then closes uiH.
        if (uiH == null || item == null || player == null) {
            return;
        }

        if (menuText.equals("传统升星")) {
            doItemStarMenu(uiH, item, (byte) 2, true, false);
            uiH.close();
        }
    }
	public static String doItemStarMenu(UIHandler ui, Item item, byte star_action, boolean bContinueMenu, boolean isUpgradeStar) {
		// Drives the star upgrade through message 11506 (slot, id, action). star_action 1 shows
		// the preview menu, 2 performs the upgrade and needs the safe lock, 3 only returns the
		// preview text, as doWorldItemBind uses it. Returns that text or an empty string.
		if (item == null)
			return "";
		Player rp = myPlayer;
		if (rp == null)
			return "";
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return "";
		String str = "";
		if (star_action == 2) {
			// 输入安全锁
			if (!SafeLock.doSafeLockVerify())
				return str;
		}
		Message msg_compound = new Message(11506);
		msg_compound.putShort(item.slotPos);
		msg_compound.putInt(item.id);
		msg_compound.putByte(star_action);
		if (!MsgHandler.waitForRequest(msg_compound))
			return str;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return str;
		// Negative reply: -10 offers the shop named in the reply (10 confirms), -7 closes window
		// 15/49 before alerting, other codes only alert.
		byte data_type = msg.getByte();
		if (data_type < 0) {
			if (data_type == -10) {
				String shopName = msg.getString();
				short shopId = msg.getShort();
				int bRet = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("%U\n是否进入商店购买?", shopName), 3);
				if (bRet == 10) {
					UIHandler.closeAllUI();
					doBrowseShop(shopId, null);
				}
			} else if (data_type == -7) {
				UIHandler.closeUIByType(15, 49);
				UIHandler.alertMessage(msg.getString());
			} else {
				UIHandler.alertMessage(msg.getString());
			}
			return str;
		}
		// Perform: remove the consumed scrolls at the given slot, read the success flag, and on
		// success parse the upgraded item into the same object and write it back to its bag slot;
		// then prompt, refresh and call again with action 1 so the next preview appears.
		if (star_action == 2) {
			short slotPos = msg.getShort();
			byte starNum = msg.getByte();
			msg.getInt();
			if (starNum > 0) {
				m_bag.removeBagItemByPos(slotPos, starNum);
			}
			String str_msg = "装备/c00ff00升星成功/p！\n";
			if (msg.getBoolean()) {// 强化成功
				Item.fromBytes(item, msg);
				if (item != null) {
					rp.bag.setItem(item, item.slotPos);
				}
			} else {
				str_msg = "装备/cff0000升星失败/p！\n";
			}

			WorldMessage.delPromptMsg();
			WorldMessage.addPromptMsg(str_msg);
			UIHandler.updateWorldPlayerInfoUI();
			if (ui == null)
				return str;
			UIHandler par_ui = ui.getParent();
			if (par_ui != null) {
				par_ui.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
			doItemStarMenu(ui, item, (byte) 1, true, false);
		} else {
			if (msg.getBoolean()) {// 可以强化
				// Preview: scrolls with id 40021 are counted for the text. With isUpgradeStar the
				// plain item description is used instead of doGetNextStarInfo, so the star fields
				// in the reply stay unread.
				int nNumOne = m_bag.getItemNumByID(40021);
				if (isUpgradeStar) {
					str = item.getRewardDesc() + "\n" + item.getDesc(rp);
				} else {
					str = doGetNextStarInfo(item, msg, nNumOne, star_action, false);
				}
				// Action 1 opens the menu: cancel, '传统升星', and '进阶升星' only in upgrade mode for
				// upgrade items; upgrade mode uses window type 49, otherwise 75.
				if (star_action == 1) {

					Vector v=new Vector();
					String func_menu1 = GameText.getText(4);
					String func_menu2 = "传统升星";
					v.addElement(func_menu1);
					v.addElement(func_menu2);
					if (isUpgradeStar && item.isUpgradeItem) {
						String func_menu3 = "进阶升星";
						v.addElement(func_menu3);
					}
					if (isUpgradeStar) {
						String[] select = Tool.getStringArrayByVector(v);
						UIAction cfa = UIAction.getUIActionInstance();
						UIHandler
								.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 49, ui);
					} else {
						String[] select = Tool.getStringArrayByVector(v);
						UIAction cfa = UIAction.getUIActionInstance();
						UIHandler.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 75,
								ui);
					}
				}
			}
		}

		return str;
	}

	public static void doItemStarMenuSelect(UIHandler ui, Item item, String command, Player rp) {
		// Both entries open the preview (action 1) of their kind, then close the current window;
		// other commands do nothing.
		if (ui == null || item == null || rp == null)
			return;
		String func_menu1 = "传统升星";
		String func_menu2 = "进阶升星";
		if (command.equals(func_menu1)) {
			doItemStarMenu(ui, item, (byte) 1, true, false);
			ui.close();
		} else if (command.equals(func_menu2)) {
			doItemUpgradeStarMenu(ui, item, (byte) 1, true);
			ui.close();
		}
	}

	/**
	 * Builds the same menu as doItemStarMenu without contacting the server. Because no reply
	 * exists, the item's own description is shown instead of the next-star preview.
	 */
	public static String doItemStarSelectMenu(UIHandler ui, Item item, byte star_action, boolean bContinueMenu, boolean isUpgradeStar) {
		if (item == null)
			return "";
		Player rp = myPlayer;
		if (rp == null)
			return "";
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return "";
		String str = "";
		if (star_action == 2) {
			// 输入安全锁
			if (!SafeLock.doSafeLockVerify())
				return str;
		}

		// Action 2 here sends nothing; it refreshes the UIs and opens the server-backed preview
		// through doItemStarMenu.
		if (star_action == 2) {
			UIHandler.updateWorldPlayerInfoUI();
			if (ui == null)
				return str;

			UIHandler par_ui = ui.getParent();
			if (par_ui != null) {
				par_ui.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
			doItemStarMenu(ui, item, (byte) 1, true, false);
		} else {
			str = item.getRewardDesc() + "\n" + item.getDesc(rp);
			if (star_action == 1) {

				Vector v=new Vector();
				String func_menu1 = GameText.getText(4);
				String func_menu2 = "传统升星";
				v.addElement(func_menu1);
				v.addElement(func_menu2);
				if (isUpgradeStar && item.isUpgradeItem) {
					String func_menu3 = "进阶升星";
					v.addElement(func_menu3);
				}
				if (isUpgradeStar) {
					String[] select = Tool.getStringArrayByVector(v);
					UIAction cfa = UIAction.getUIActionInstance();
					UIHandler
							.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 49, ui);
				} else {
					String[] select = Tool.getStringArrayByVector(v);
					UIAction cfa = UIAction.getUIActionInstance();
					UIHandler.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 75, ui);
				}
			}
		}

		return str;
	}

	public static String doItemUpgradeStarMenu(UIHandler ui, Item item, byte star_action, boolean bContinueMenu) {
		// Upgrade-star counterpart of doItemStarMenu using message 11528, window 15/74 for -7 and
		// window type 74 for its menu. A successful result is parsed with
		// Item.fromItemAscensionUpgradeStarInfo, and a parse exception is ignored so the bag is
		// still updated.
		if (item == null)
			return "";
		Player rp = myPlayer;
		if (rp == null)
			return "";
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return "";
		String str = "";
		if (star_action == 2) {
			// 输入安全锁
			if (!SafeLock.doSafeLockVerify())
				return str;
		}
		Message msg_compound = new Message(11528);
        msg_compound.putShort(item.slotPos);
        msg_compound.putInt(item.id);
        msg_compound.putByte(star_action);
        if(!MsgHandler.waitForRequest(msg_compound)) return str;

        Message msg = MsgHandler.getReceiveMsg();
        if(msg == null) return str;

        byte data_type = msg.getByte();
		if (data_type < 0) {
			if (data_type == -10) {
				String tips = msg.getString();
				short shopid = msg.getShort();
				int bRet = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("%U\n是否进入商店购买?", tips), 3);
				if (bRet == 10) {
					UIHandler.closeAllUI();
					doBrowseShop(shopid, null);
				}
			} else if (data_type == -7) {
				UIHandler.closeUIByType(15, 74);
				UIHandler.alertMessage(msg.getString());
			} else {
				UIHandler.alertMessage(msg.getString());
			}
			return str;
		}
		if (star_action == 2) {
			short slotPos = msg.getShort();
			byte starNum = msg.getByte();
			msg.getInt();
			if (starNum > 0) {
				m_bag.removeBagItemByPos(slotPos, starNum);
			}
			String str_msg = "装备/c00ff00进阶升星成功/p！\n";
			if (msg.getBoolean()) {// 强化成功
				try {
					Item.fromItemAscensionUpgradeStarInfo(item, msg);
				} catch (Exception e) {}
				if (item != null) {
					rp.bag.setItem(item, item.slotPos);
				}
			} else {
				str_msg = "装备/cff0000进阶升星失败/p！\n";
			}
			ui.close();
			WorldMessage.delPromptMsg();
			WorldMessage.addPromptMsg(str_msg);
			UIHandler.updateWorldPlayerInfoUI();
			if (ui == null)
				return str;
			UIHandler par_ui = ui.getParent();
			if (par_ui != null) {
				par_ui.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
			doItemUpgradeStarMenu(ui, item, (byte) 1, true);
		} else {
			if (msg.getBoolean()) {// 可以强化
				// The scroll count shown is the sum of ids 40026 and 40027, e.g. 3 + 2 = 5.
				int nNumOne = m_bag.getItemNumByID(40026);
				int nNumStone = m_bag.getItemNumByID(40027);
				nNumStone = nNumOne + nNumStone;
				str = doGetNextUpgradeStarInfo(item, msg, nNumStone, star_action);
				if (star_action == 1) {
					Vector v=new Vector();
					String func_menu1 = GameText.getText(4);
					v.addElement(func_menu1);
					if (item.isUpgradeItem) {
						String func_menu2 = "进阶升星";
						v.addElement(func_menu2); 
					}

					String[] select = Tool.getStringArrayByVector(v);
					UIAction cfa = UIAction.getUIActionInstance();
					UIHandler
							.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 74, ui);
				}
			}
		}
		return str;
	}

	/**
	 * Only '进阶升星' acts, performing the upgrade with action 2.
	 */
	public static void doItemUpgradeStarMenuSelect(UIHandler ui, Item item, String command, Player rp) {
		if (ui == null || item == null || rp == null)
			return;
		String func_menu2 = "进阶升星";
		if (command.equals(func_menu2)) {
			doItemUpgradeStarMenu(ui, item, (byte) 2, true);
		}
	}

	public static final void doJumpMap(int map_id, int tile_x, int tile_y) {
		doJumpMap(map_id, tile_x, tile_y, false);
	}

	public static final void doJumpMap(int map_id, int tile_x, int tile_y, boolean joy_key) {
		// Refused while stalling. For a different map the jump message (tile coordinates cast to
		// bytes) is stored in MsgHandler.jumpMapMsg and stage 12 is queued to carry it out; guide
		// setting 2 is marked done on the first such jump. On the same map the player is moved
		// only when not a team member.
		if (myPlayer == null)
			return;
		if (myPlayer.isShopMode()) {
			UIHandler.alertMessage("摆摊中不能跳图");
			return;
		}
		if (getCurMapID() != map_id) {
			if (!GameStore.isGuideSetting(2)) {
				GameStore.setGuideSetting(true, 2);
				GameStore.saveSystem();
			}
			MsgHandler.jumpMapMsg = MsgHandler
					.createJumpMapMessage(map_id, (byte) tile_x, (byte) tile_y, 64);
			changeStage(12);
		} else {
			if (myPlayer.isMember())
				return;
			myPlayer.setPosition(tile_x, tile_y);
		}
	}

	public static final void doJumpRebornMap() {
		doJumpMap(-1, 0, 0);
	}

	public static boolean doLockUser(boolean isLock) {
		// The form gives account then password; the request uses the login connection, opened if
		// needed. Success means the server accepted the request, and the alert says a text message
		// will follow.
		boolean bOk = false;
		Message msg_form = GameForm.waitForGameForm(GameForm.createLockUser());
		if (msg_form == null)
			return bOk;
		String strName = msg_form.getString();
		String strPwd = msg_form.getString();
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return bOk;
		}
		Message msg = MsgHandler.createLockPlayer(isLock, strName, strPwd);
		if (MsgHandler.waitForRequest(msg)) {
			bOk  = true;
			UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
		}
		return bOk;
	}

	public static void doLogOutMsg(byte step, boolean bnm) {
		// With bnm the logout message for step is sent first: step 1 waits and returns at once,
		// skipping the local handling below, while step 3 waits and continues.
		if (bnm) {
			Message msg = MsgHandler.createPlayerLoginOutMsg(step);
			switch (step) {
			case 1:
				MsgHandler.waitForRequest(msg);
				return;
			case 3:
				MsgHandler.waitForRequest(msg);
				break;
			}
		}
		// Local handling: steps 1 and 4 show the player list; steps 3 and 5 close all UIs and the
		// socket and queue stage 5.
		switch (step) {
		case 1:
		case 4:
			UIAction.doPlayerListUIMsg();
			break;
		case 3:
		case 5:
			UIHandler.closeAllUI();
			MsgHandler.closeSocketConnection();
			changeStage(5);
			break;
		}
	}

	public static void doLoginRewardAsk(String s) {
		// The dialog is tagged with sub type 7 for the code that handles its answer, and status
		// flag 512 is cleared.
		UIHandler ui = UIHandler.createTwiceSureUI(GameText
				.getText(15), s, GameText.getText(23), GameText
				.getText(4), 6);
		ui.setSubType((short) 7);
		ui.setStatusFlag(false, 512);
	}

	public static void doLoginServer(byte nLoginType) {
		// Until UCGameManager reports a login, this only prompts or starts that login and returns,
		// so the caller must call again later: isInit 2 shows the init-failure text, 0 the
		// still-initialising text, anything else starts the login.
		if (!UCGameManager.isLogin()) {
			if (UCGameManager.isInit == 2) {
				WorldMessage.addPromptMsg("初始化失败，请检查网络！");
			} else if (UCGameManager.isInit == 0) {
				WorldMessage.addPromptMsg("正在初始化，请稍候重试！");
			} else {
				UCGameManager.login();
			}
			return;
		}
		// Then: open the login server, check the version, register when nLoginType is 1, log in
		// with the temp credentials, save them, load the area list, and finally enter the last
		// server (type 2) or queue stage 8.
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return;
		}
		MsgHandler.loadingText = "连接服务器...";
		Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
		if (!MsgHandler.waitForRequest(msg))
			return;
		String strName = tempUsername;
		String strPsw = tempPassword;
		String strPhoneNum = tempPhoneNumber;
		String strRealName = tempRealName;
		String strIDCard = tempIDCard;
		int nInvite = tempInvite;
		// Registration saves the new credentials straight away, before the login attempt.
		if (nLoginType == 1) {// 注册
			msg = MsgHandler.createUserRegisterMsg(strName, strPsw, strPhoneNum, strRealName, strIDCard, nInvite);
			if (!MsgHandler.waitForRequest(msg))
				return;
			username = strName;
			password = strPsw;
			phoneNumber = strPhoneNum;
			GameStore.saveSystem();
		}
		MsgHandler.loadingText = "正在登录...";
		msg = MsgHandler.createUserLoginMsg(tempUsername, tempPassword);
		if (!MsgHandler.waitForRequest(msg))
			return;
		// Credentials are committed only after the server accepts the login.
		username = strName;
		password = strPsw;
		phoneNumber = strPhoneNum;
		GameStore.saveSystem();
		AniResourceSave.strAniFilePath = com.belteria.common.Tool.doCheckHasFold(false);
		MsgHandler.loadingText = "加载区列表...";
		msg = MsgHandler.createAreaLineListMsg();
		if (!MsgHandler.waitForRequest(msg))
			return;
		// Type 2 tries the last used server; when that fails, and for the other types, stage 8 is
		// queued.
		if (nLoginType != 2 || !UIAction.doPlayerListMsg(null, ServerInfo.getLastServerInfo(), true)) {
			changeStage(8);
		}
	}

	public static void doMobileTrafficCard(Item item) {
		// Asks for a phone number and sends message 12044 with item id, slot and number. The reply
		// text is shown, and a non-negative result consumes one item from that slot.
		if (item == null)
			return;
		Player rp = myPlayer;
		if (rp == null)
			return;
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return;
		Message msg_form = GameForm.waitForGameForm(GameForm.createInputForm(73, "输入", "请输入手机号码:",
				"", 50, 0));
		if (msg_form == null)
			return;
		String mobile = msg_form.getString();
		if (Tool.isNullText(mobile))
			return;
		Message msg = new Message(12044);
		msg.putInt(item.id);
		msg.putShort(item.slotPos);
		msg.putString(mobile);
		if (!MsgHandler.waitForRequest(msg))
			return;
		msg = MsgHandler.getReceiveMsg();
		if (msg != null) {
			byte ab1 = msg.getByte();
			String s = msg.getString();
			UIHandler.alertMessage(s);
			if (ab1 >= 0)
				m_bag.removeBagItemByPos(item.slotPos, 1);
		}
	}

	public static boolean doModifyActorName() {
		// Renames through the tourist flow; see the overload.
		return doModifyActorName(true, -1);
	}

	public static boolean doModifyActorName(boolean modifyName, int slotPos) {
		// modifyName true renames through the tourist flow and only works for names starting with
		// '游客'; false uses the rename item at slotPos and consumes one on success. A cancelled
		// form or blank name returns false.
		Player rp = myPlayer;
		if (rp == null) {
			UIHandler.alertMessage("请先登录到游戏中!");
			return false;
		}
		String strName = rp.getName();
		if (modifyName && !isTouristActorName(strName)) {
			return false;
		}
		Message msg_form = GameForm.waitForGameForm(GameForm.createModifyActorName(""));
		if (msg_form == null)
			return false;
		String v_strName = msg_form.getString();
		if(Tool.isNullText(v_strName)) return false;
		Message msg = modifyName ? MsgHandler.createModifyActorName(v_strName) : MsgHandler.createModifyActorNameByItem(
				v_strName, slotPos);
		if (!MsgHandler.waitForRequest(msg))
			return false;
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) return false;
		byte ab1 = msg.getByte();
		// Non-negative result: the new name is applied locally. Result 1 in the tourist flow also
		// carries level-up data, and the account prompt follows the success text.
		if (ab1 >= 0) {
			rp.setName(v_strName);
			if (modifyName) {
				StringBuffer sb = new StringBuffer();
				if (ab1 == 1) {
					MsgHandler.processUpLevelMsg(msg, rp, sb);
				}

				String s = "修改角色信息成功!\n" + sb.toString();
				doModifyTourist(true, false);
				UIHandler.alertMessage(s);
			} else {
				if (rp.bag != null) {
					rp.bag.removeBagItemByPos((short) slotPos, 1);
				}
				UIHandler.alertMessage("修改角色信息成功!");
			}
			return true;
		}
		// On failure the error dialog gets sub type 101 in the tourist flow.
		UIHandler ui = UIHandler.errorMessage(msg.getString());
		if (modifyName)
			ui.setSubType((short) 101);

		return false;
	}
	/**
	 * 执行修改游客名字
	 */
	public static void doModifyPlayerName() {
		// Only for tourist accounts (see isTouristPlayerName). Sends old and new account and
		// password; on success the four credential fields are updated and saved. Errors get sub
		// type 102, and -4 also stores an extra string.
		String userName = username;
		String userPwd = password;
		if (isTouristPlayerName(userName)) {
			Message m = GameForm.waitForGameForm(GameForm
					.createModifyPlayerName("", ""));
			if (m != null) {
				String strUser = m.getString();
				String strPwd = m.getString();
				if (!Tool.isNullText(strUser) && !Tool.isNullText(strPwd)) {
					if (MsgHandler.waitForRequest(MsgHandler
							.createModifyPlayerName(userName, userPwd, strUser,
									strPwd))) {
						m = MsgHandler.getReceiveMsg();
						if (m != null) {
							byte result = m.getByte();
							if (result < 0) {
								String strError = m.getString();
								UIHandler.errorMessage(strError).setSubType(
										(short) 102);
								if (result == -4) {
									tempChangeNameInfo = m.getString();
								}
							} else {
								username = strUser;
								password = strPwd;
								tempUsername = username;
								tempPassword = password;
								GameStore.saveSystem();
								UIHandler.alertMessage("修改账号信息成功!");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 提示游客修改信息
	 * 
	 * @param isAlert
	 *            是否弹出提示
	 * @param checkLevel
	 *            等级小于1时不提示
	 * @return 是否为游客
	 */
	public static boolean doModifyTourist(boolean isAlert, boolean checkLevel) {
		// Returns whether the current player is a tourist and, with isAlert, opens the matching
		// prompt. An actor named like '游客…' gets the rename prompt (value 11254, window 15);
		// otherwise a tourist account name gets the account prompt (value 11255, window 16). With
		// checkLevel, a player below level 1 counts as not a tourist.
		String playerName = "";
		Player p = myPlayer;
		if (p != null) {
			playerName = p.getName();
			if (checkLevel && p.getLevel() < 1) {
				return false;
			}
		}
		if (isTouristActorName(playerName)) {
			if (isAlert) {
				UIHandler.closeAllUI();
				String info = Utilities.manageString(
						"%U您好"
								+ ",请/c00ff00修改角色信息并注册账号/p，将可获得丰厚奖品哦。"
								+ "注意：如果您的角色到达5级，请必须修改账号信息，否则将无法获得经验。",
						p.getName());
				Vector back = new Vector();
				Vector p_choice = new Vector();
				Tool.addChoiceMenu(back, "修改角色信息", p_choice,
						11254);
				Tool.addChoiceMenu(back, GameText.getText(4),
						p_choice, -1);
				UIHandler.createAreaMessageWin(info, Tool
						.getStringArrayByVector(back),
						p_choice, UIAction.getUIActionInstance(),
						(byte) 15, null);
			}
			return true;
		}
		String userName = username;
		if (isTouristPlayerName(userName)) {
			// When the account prompt is already open, report tourist without opening a second
			// one.
			if (UIHandler.getUIByType(15, 16) != null) {
				return true;
			}
			if (isAlert) {
				if (GameCanvas.gStage == 20) {
					UIHandler.closeAllUI();
				}
				String info = Utilities.manageString("你好,"
						+ "账号%U,请修改你的账户信息!", userName);
				Vector back = new Vector();
				Vector p_choice = new Vector();
				Tool.addChoiceMenu(back, "修改账号信息", p_choice,
						11255);
				Tool.addChoiceMenu(back, GameText.getText(4),
						p_choice, -1);
				UIHandler.createAreaMessageWin(info,
						Tool.getStringArrayByVector(back),
						p_choice, UIAction.getUIActionInstance(),
						(byte) 16, null);
			}
			return true;
		}
		return false;
	}

	/**
	 * 技能商店-初期提示
	 */
	public static boolean doOpenSkillAlert() {
		return myPlayer != null && myPlayer.getLevel() <= 8
				&& OPEN_SKILLSHOP_ALERT_FIRST;
	}

	/**
	 * 申请结婚
	 * 
	 * @param weddingType
	 *            婚礼类型
	 */
	public static void doPartnerAdd(byte weddingType) {
		// Requires the safe lock and a team with members. Message 13557 with the wedding type
		// returns the price type and amount, the deduction type and amount, and the red packet
		// count; the price is kept in PARTNER_ADD_MONEY for the dialog text.
		if (SafeLock.doSafeLockVerify() && myPlayer != null) {
			if (!myPlayer.isPlayerTeam()) {
				UIHandler.alertMessage("需与结婚对象组成2人队伍才可申请结婚！");
			} else if (myPlayer.getMembers() != null
					&& !myPlayer.getMembers().isEmpty()) {
				Message m = new Message(13557);
				m.putByte(weddingType);
				if (MsgHandler.waitForRequest(m)) {
					m = MsgHandler.getReceiveMsg();
					if (m != null) {
						byte moneyType = m.getByte();
						int money = m.getInt();
						byte deductMoneyType = m.getByte();
						int deductMoney = m.getInt();
						byte redPacketNum = m.getByte();
						PARTNER_ADD_MONEY = new int[] { moneyType, money };
						// 在队伍成员中查找结婚对象
						Model partner = null;
						for (int i = 0; i < myPlayer.getMembers().size(); i++) {
							Model member = (Model) myPlayer.getMembers()
									.elementAt(i);
							// The partner is the first member whose type is 3; without one no
							// dialog appears.
							if (member != null && member.getType() == 3) {
								partner = member;
								break;
							}
						}
						if (partner != null
								&& UIHandler.waitForTwiceSureUI(
										"结婚",
										Utilities.manageString(
												"你是否愿意与/c00FF00%U/p结为伴侣？\n"
														+ "1.伴侣同时在线时，可根据不同级别的婚礼获得不同级别属性的加成，婚礼等级越高增加属性越多。\n"
														+ "2.伴侣间/cFFFF00传送/p无需使用传送石。\n"
														+ "3.结婚队长需提交：/cFFFF00%U/p。\n"
														+ "4.该结婚模式可发放%U红包数量给好友，需要扣除领队方%U。",
												new String[] {
														partner.getName(),
														getPartnerAddMoney(),
														String.valueOf(redPacketNum),
														String.valueOf(deductMoney)
																+ Model.getMoneyText(deductMoneyType) }),
										6) != 20) {
							// Any answer other than 20 sends the marriage request with the wedding
							// type appended.
							Message request = MsgHandler.createPartnerAdd();
							request.putByte(weddingType);
							if (MsgHandler.waitForRequest(request)) {
								UIHandler.alertMessage("申请结婚成功，请耐心等待对方回应！");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 选择婚礼类型
	 */
	public static void doPartnerApply() {
		// Menu values 1 to 5 match PARTNER_APPLY, FINEMARRY_APPLY, RAREMARRY_APPLY, SMARRY_APPLY
		// and LEGENDMARRY_APPLY, and -1 cancels; window type 29 hands the choice on.
		UIHandler.closeAllUI();
		Vector p_choice = new Vector();
		Vector p_id = new Vector();
		Tool.addChoiceMenu(p_choice, "普通式婚礼", p_id, 1);
		Tool.addChoiceMenu(p_choice, "精致式婚礼", p_id, 2);
		Tool.addChoiceMenu(p_choice, "稀有式婚礼", p_id, 3);
		Tool.addChoiceMenu(p_choice, "史诗式婚礼", p_id, 4);
		Tool.addChoiceMenu(p_choice, "传说式婚礼", p_id, 5);
		Tool.addChoiceMenu(p_choice, GameText.getText(4), p_id, -1);
		UIHandler.createAreaMessageWin(
				"/c00FF00申请结婚/p\n"
						+ "1.与结婚对象组成2人队伍后，需达到3000密友度才可以申请结婚。\n"
						+ "2.结婚的双方需等级大于35级，并且均为未婚状态。\n"
						+ "/cFFFF003.每种结婚类型需要扣除不同的黄金数量以及发放红包的金额/p",
				Tool.getStringArrayByVector(p_choice), p_id,
				UIAction.getUIActionInstance(), (byte) 29, null);
	}

	/**
	 * 离婚
	 */
	public static void doPartnerDel() {
		// A partnerId below 0 means not married.
		if (SafeLock.doSafeLockVerify() && myPlayer != null) {
			if (myPlayer.partnerId < 0) {
				UIHandler.alertMessage("你还没有结婚！");
			} else {
				UIHandler.closeAllUI();
				if (UIHandler.waitForTwiceSureUI(
						"离婚",
						Utilities.manageString(
								"你是否决定与/c00FF00%U/p解除伴侣关系？\n"
										+ "解除伴侣后将失去以下效果：\n"
										+ "1.伴侣同时在线时，获得经验/cFFFF001.1/p倍（包括任务所获得经验）。\n"
										+ "2.伴侣间/cFFFF00传送/p无需使用传送石。",
								myPlayer.partnerName), 6) != 20
						&& MsgHandler.waitForRequest(MsgHandler.createPartnerDel())) {
					UIHandler.alertMessage("离婚成功！");
				}
			}
		}
	}

	/**
	 * 传送到伴侣身边
	 */
	public static void doPartnerFly() {
		// The reply's map block is applied with processDataBlockFlagMsg before the success text is
		// shown.
		if (MsgHandler.waitForRequest(MsgHandler.createPartnerFly())) {
			Message m = MsgHandler.getReceiveMsg();
			if (m != null) {
				MsgHandler.processDataBlockFlagMsg(m);
				GameCanvas.setWorldShowMsg(GameText.getText(15),
						"成功传动到伴侣身边！");
			}
		}
	}

	/**
	 * 宠物-升级技能
	 * 
	 * @param player
	 * @param pet
	 * @param doAddSkillData
	 * @param playerItemBag
	 * @param skillPetItem
	 * @param skillPlayerItem
	 * @param targetItem
	 */
	public static void doPetAddSkill(Player player, MyPet pet,
			Message doAddSkillData, PlayerBag playerItemBag,
			Item skillPetItem, Item skillPlayerItem, Item targetItem) {
		// Reads the pet skill reply: a count of old skill ids, then new skills. Any old id other
		// than -1 means existing skills would be replaced; when all are -1, or there are none, the
		// new skills join the pet at once and the plain summary opens, otherwise the comparison
		// menu lets the player choose. Example: old ids [-1, -1] add directly, [12] asks first.
		if (player != null && doAddSkillData != null && pet != null
				&& playerItemBag != null && skillPetItem != null
				&& skillPlayerItem != null) {
			Vector oldSkillList = new Vector();
			Vector newSkillList = new Vector();
			StringBuffer itemInfo = new StringBuffer();
			itemInfo
					.append(Utilities
							.manageString("剩余宠物潜能石%U个\n", String.valueOf(playerItemBag
									.getItemNumByID(skillPetItem.id))));
			itemInfo.append("\n");

			boolean isProbEx = true;
			byte oldSkillCount = doAddSkillData.getByte();
			for (int i = 0; i < oldSkillCount; i++) {
				short idx = doAddSkillData.getShort();
				if (idx != -1) {
					isProbEx = false;
				}
				if (pet.getSkillByID(idx) != null) {
					oldSkillList.addElement(pet.getSkillByID(idx));
				}
			}
			byte newSkillCount = doAddSkillData.getByte();
			for (int i = 0; i < newSkillCount; i++) {
				newSkillList.addElement(Skill.fromBytes(doAddSkillData));
			}
			if (isProbEx) {
				StringBuffer skillInfo = new StringBuffer();
				for (int i = 0; i < newSkillList.size(); i++) {
					Skill tempSkill = (Skill) newSkillList.elementAt(i);
					if (tempSkill != null) {
						skillInfo.append(tempSkill.getName() + "\n");
						pet.skillList.addElement(tempSkill);
					}
				}
				doPetAddSkillMenu2(skillInfo.toString(), pet, targetItem);
			} else {
				doPetAddSkillMenu(skillPlayerItem, itemInfo
						.append(getPetAddSkillInfo(oldSkillList,
								newSkillList, isProbEx)).toString(), player,pet,
						oldSkillList, newSkillList, targetItem);
			}
		}
	}

	/**
	 * 宠物-提升技能
	 * 
	 * @param playerItem
	 * @param info
	 * @param player
	 * @param pet
	 * @param oldSkillList
	 * @param newSkillList
	 * @param targetItem
	 */
	public static void doPetAddSkillMenu(Item playerItem, String info, Player player,
			Player pet, Vector oldSkillList, Vector newSkillList,
			Item targetItem) {
		// Builds the replace or continue menu. The continue entry appears only while potential
		// stones (id 40020) remain. Pet skill windows 35/1 and 35/4 close, and an open 15/45
		// window is updated instead of stacking a new one.
		if (player != null && pet != null && targetItem != null) {
			PlayerBag playerBag = player.bag;
			if (playerBag != null) {
				playerBag.getPetItemAddSkillList();
				int maxNum = playerBag.getItemNumByID(40020);
				Vector choiceMenus = new Vector();
				choiceMenus.addElement(GameText.getText(4));
				if (maxNum > 0) {
					choiceMenus.addElement("继续使用潜能石");
				}
				choiceMenus.addElement("确认替换");
				UIHandler.closeUIByType(35, 1);
				UIHandler.closeUIByType(35, 4);
				UIHandler alert = UIHandler.getUIByType(15, 45);
				String cache = info
						+ "\n"
						+ "/cff0000确认要替换技能吗？/p\n(继续使用宠物潜能石不会替换原有技能。)";
				if (alert != null) {
					// 只更新文字信息
					UIHandler.updateAreaMessageWindowInfo(alert, cache,
							Tool.getStringArrayByVector(choiceMenus),
							new Object[] { playerItem, pet, oldSkillList,
									newSkillList, targetItem });
				} else {
					UIHandler.createAreaMessageWin(cache, Tool
							.getStringArrayByVector(choiceMenus),
							new Object[] { playerItem, pet, oldSkillList,
									newSkillList, targetItem },
							UIAction.getUIActionInstance(),
							(byte) 45, null);
				}
			}
		}
	}

	/**
	 * 宠物-提升技能
	 * 
	 * @param cache
	 * @param pet
	 * @param targetItem
	 */
	public static void doPetAddSkillMenu2(String cache, MyPet pet,
			Item targetItem) {
		// A negative stone count shows nothing; with zero stones only cancel is offered.
		int maxNum = PlayerBag.getMyBagPetItemAddSkillNum();
		Vector choiceMenus = new Vector();
		choiceMenus.addElement(GameText.getText(4));
		if (maxNum >= 0) {
			if (maxNum > 0) {
				choiceMenus.addElement("继续使用潜能石");
			}
			String info = Utilities.manageString("剩余宠物潜能石%U个\n",
					String.valueOf(maxNum))
					+ cache
					+ "\n"
					+ "(继续使用宠物潜能石不会替换原有技能。)";
			Object[] o = { pet, targetItem };
			UIHandler.createAreaMessageWin(info,
					Tool.getStringArrayByVector(choiceMenus), o,
					UIAction.getUIActionInstance(),
					(byte) 46, null);
		}

	}

	/**
	 * 宠物-洗髓石
	 */
	public static void doPetUseResetItemMenu(Player player, MyPet pet,
			Item skillItem, String info) {
		// Same pattern for reset stones (id 40004): window 35/3 closes and an open 15/48 window is
		// updated in place.
		if (player != null && pet != null && skillItem != null) {
			PlayerBag playerBag = player.bag;
			if (playerBag != null) {
				playerBag.getPetItemAddSkillList();
				int maxNum = playerBag
						.getItemNumByID(40004);
				Vector choiceMenus = new Vector();
				choiceMenus.addElement(GameText.getText(4));
				if (maxNum > 0) {
					choiceMenus.addElement("继续使用洗髓石");
				}
				UIHandler.closeUIByType(35, 3);
				UIHandler alert = UIHandler.getUIByType(15, 48);
				if (alert != null) {
					// 只更新文字信息
					UIHandler.updateAreaMessageWindowInfo(alert, info, Tool
							.getStringArrayByVector(choiceMenus), new Object[] {
							pet, skillItem });
				} else {
					UIHandler.createAreaMessageWin(info, Tool
							.getStringArrayByVector(choiceMenus), new Object[] {
							pet, skillItem }, UIAction.getUIActionInstance(),
							(byte) 48, null);
				}
			}
		}

	}

	/**
	 * 宠物-洗髓石
	 * 
	 * @param pet
	 * @param skillItem
	 * @param select
	 */
	public static void doPetUseResetItemMenuSelect(MyPet pet, Item skillItem,
			String select) {
		// Uses the first reset item in the bag on the pet and refreshes window 52 on success; it
		// reads myPlayer's bag, so a local player must exist.
		if (pet != null && skillItem != null) {
			PlayerBag playerBag = myPlayer.bag;
			if (playerBag != null) {
				int maxNum = playerBag
						.getItemNumByID(40004);
				if (select.equals("继续使用洗髓石") && maxNum > 0) {
					Item useItem = (Item) playerBag.getPetItemReset1()
							.elementAt(0);
					if (doWorldUseItemAction(myPlayer, useItem, true,
							skillItem, pet)) {
						UIHandler uiInfo = UIHandler
								.getUIByType(52);
						if (uiInfo != null) {
							PlayerInfoUIAction.updatePlayerBaseUI(uiInfo, pet,
									true, true, false);
						}
					}
				}
			}
		}
	}

	/**
	 * 角色管理
	 */
	public static void doPlayerManage() {
		// Menu values: 11264 reset password, 11265 find account, 11270 change password, 11266
		// unbind, -1 cancel, shown as choice menu 25.
		Vector p_choice = new Vector();
		Vector p_id = new Vector();
		Tool.addChoiceMenu(p_choice, GameText
				.getText(4), p_id, -1);
		Tool.addChoiceMenu(p_choice, "重置密码", p_id,
				11264);
		Tool.addChoiceMenu(p_choice, "寻回账号", p_id,
				11265);
		Tool.addChoiceMenu(p_choice, "修改密码", p_id,
				11270);
		Tool
				.addChoiceMenu(p_choice, "解除绑定", p_id,
						11266);
		UIHandler.createChoiceMenu(Tool
				.getStringArrayByVector(p_choice),
				p_id, -1,
				UIAction.getUIActionInstance(),
				(short) 25,
				null);
	}

	/**
	 * 推送-激活试用玩家
	 */
	public static void doPushFirstInstance() {
		// Sends message 5017 with CP_ID, a 2, the phone status text and device id through
		// sendRequest rather than waitForRequest, then marks the install as activated and saves.
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
		} else {
			Message m2 = new Message(5017);
			String endNumber = com.belteria.common.Tool.getPhoneStatus();
			String deviceId = com.belteria.common.Tool.getgetDeviceId();
			m2.putInt(CP_ID);
			m2.putInt(2);
			m2.putString(endNumber);
			m2.putString(deviceId);
			MsgHandler.sendRequest(m2);
			// 激活试用用户
			GameStore.isFirstInstance = true;
			GameStore.saveSystem();
		}
	}
    public static void doQuickAddHP(Player player) {
        // Uses HP items until HP (stat 2) reaches its maximum (stat 29). Items from
        // getQuickHPItemVector are used one unit at a time up to each stack's quantity, stopping
        // at full HP or the first failed use, and each item gets a 'used xN' line. Any exception
        // ends silently.
        try {
            if (player != null) {
                int hp = player.get(2);
                int hpMax = player.get(29);
                if (hp >= hpMax) {
                    WorldMessage.addSystemChat("生命值满,不需要使用恢复物品");
                    return;
                }
                Vector vector = PlayerBag.getQuickHPItemVector(myPlayer);
                if (vector == null || vector.size() <= 0) {
                    WorldMessage.addSystemChat("没有回血的物品");
                    return;
                }
                int stop = 0;
                StringBuffer sbAddHpMsg = new StringBuffer();
                for (int i = 0; i < vector.size(); i++) {
                    Item item = (Item) vector.elementAt(i);
                    if (item != null) {
                        int useNumber = 0;
                        short q = item.quantity;
                        for (int k = 0; k < q; k++) {
                            if (!GameWorld.doWorldUseItemAction(myPlayer, item, false)) {
                                stop = 1;
                                break;
                            }
                            hp = player.get(2);
                            useNumber++;
                            if (hp >= hpMax) {
                                stop = 1;
                                break;
                            }
                        }
                        sbAddHpMsg.append(Utilities.manageString("使用%U", 
                                item.getNameInfo() + GameText.getText(64) + useNumber +"\n"));
                        if (stop != 0) {
                            break;
                        }
                    }
                }
                WorldMessage.addPointMsg(sbAddHpMsg.toString(), 0);
            }
        } catch (Exception ex) {
        }
    }

    //未装备宠物且背包中只有一个宠物蛋时自动装备
    public static boolean doQuickEquipPet(Player player) {
        // Equips a pet egg only when the pet slot (bag slot 1) is empty and exactly one item of
        // type 32 is carried in slots 30 to bagEnd. Returns true when the equip was attempted,
        // whatever its outcome.
        boolean ret = false;
        if (player != null && player.bag != null) {
            PlayerBag bag = player.bag;
            Item itemPet = bag.getItem(1);
            if (itemPet == null) {
                //检查背包的道具
                Item itemEgg = null;
                int totalEgg = 0;
                for (int i = 30; i <= bag.bagEnd; i++) {
                    Item item = bag.getItem(i);
                    if (item != null && item.type == 32) {
                        totalEgg += 1;
                        itemEgg = item;
                    }
                }
                if (totalEgg == 1) {
                    doEquipAction(player, itemEgg);
                    ret = true;
                }
            }
        }
        return ret;
    }

    public static void doQuitGame() {
    	// With UCGameManager.isInit equal to 1 its exit runs directly; otherwise the player
    	// confirms (20 cancels) before the exit, the log-out check and the quit URL.
    	if (UCGameManager.isInit == 1) {
            UCGameManager.doExit();
        } else {
            short sel = UIHandler.waitForTwiceSureUI("离开游戏", "您确定要退出游戏吗?", 3);
            System.out.println("login()====doExitn= ");
            if (sel != 20) {
                UCGameManager.doExit();
                UCGameManager.checkUCLogOut();
                GameCanvas.quitGameAndGoUrl(quitUrl);
            }
        }
    }

    /**
     * Refused while stalling but still returns true; the bag UI refreshes only after the server
     * answers.
     */
    public static boolean doRefurseBag(UIHandler uiHandler) {
        if (myPlayer == null) {
        	return false;
        }
                
        if (myPlayer.isShopMode() == true) {
        	UIHandler.alertMessage("摆摊中不能整理背包");
        	return true;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createBagRefreshMsg())) {
        	UIHandler.updateDataToMyPlayerBag(uiHandler, myPlayer);
        }
        return true;
    }

    //注册和修改帐号
    public static void doRegisterFormControl(UIHandler ui) {
        // Message 5015 with CP_ID and 340000 returns an optional old account and password and an
        // optional inviter name; which of these are present picks one of four register forms,
        // attached to ui.
        if (!MsgHandler.openLoginServer()) {
            UIHandler.alertMessage("连接失败，请稍候重试！");
            return;
        }
        Message msg = new Message(5015);
        msg.putInt(CP_ID);
        msg.putInt(340000);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                boolean hasOldUser = msg.getBoolean();
                String user = "";
                String psw = "";
                if (hasOldUser) {
                    user = msg.getString();
                    psw = msg.getString();
                }
                boolean hasInvite = msg.getBoolean();
                String nameOfInvite = "";
                if (hasInvite) {
                    nameOfInvite = msg.getString();
                }
                GameForm f;
                if (hasOldUser) {
                    if (hasInvite) {
                        f = GameForm.createRegisterInviteForm2(user, psw, nameOfInvite);
                    } else {
                        f = GameForm.createRegisterForm2(user, psw);
                    }
                } else {
                    if (hasInvite) {
                        f = GameForm.createRegisterInviteForm(nameOfInvite);
                    } else {
                        f = GameForm.createRegisterForm();
                    }
                }
                f.setUI(ui);
            }
        }
    }

    //传送到关系玩家处
    public static void doRelationFlyAction(Model partner) {
        // Teleports to a related player. The partner goes through doPartnerFly; others need the
        // safe lock and a wait with arguments 90 and 180. A negative slot carries an error text;
        // otherwise one item is consumed at that slot.
        if (partner == null) {
            return;
        }
        Player player = myPlayer;
        if (player == null || player.bag == null) {
            return;
        }
        Message msg;
        if (player.partnerId == partner.getId()) {
            doPartnerFly();
        } else {
            if (SafeLock.doSafeLockVerify()) {
                msg = MsgHandler.createRelationFly(partner.getId());
                if (MsgHandler.waitForRequest(msg, 90, 180)) {
                    msg = MsgHandler.getReceiveMsg();
                    if (msg == null) {
                        return;
                    }
                    short slot = msg.getShort();
                    if (slot < 0) {
                        String text = msg.getString();
                        UIHandler.alertMessage(text);
                        return;
                    }
                    player.bag.removeBagItemByPos(slot, 1);
                    UIHandler.closeAllUI();
                    byte type = msg.getByte();
                    // Type 1 moves within the current map to the x, y bytes; type 2 carries a map
                    // block handled by processDataBlockFlagMsg.
                    if (type == 1) {
                        byte x = msg.getByte();
                        byte y = msg.getByte();
                        player.setPosition(x, y);
                    } else if (type == 2) {
                        MsgHandler.processDataBlockFlagMsg(msg);
                    }
                    GameCanvas.setWorldShowMsg(GameText.getText(15), "传送成功");
                }
            }
        }
    }

    //全身装备修理
    public static void doRepairEquip() {
        if (myPlayer == null) {
        	return;
        }
        
        // The first repairEquip call with true only computes the cost for the dialog; after
        // confirmation and message 12019 with -1, money type 13 is set from the reply and the
        // second call with false applies the repair locally.
        int repairMoneyNum = PlayerBag.repairEquip(myPlayer, (short) -1, true);
        if (UIHandler
                .waitForTwiceSureUI(
                        "修理装备",
                        Utilities
                                .manageString(
                                        "修理所有身上装备需要%U,确认要修理吗？",
                                        PowerString.makeColorString(
                                                repairMoneyNum
                                                        + Model
                                                                .getMoneyText(13),
                                                0xFF0000))) != 20) {
            Message msg = new Message(12019);
            msg.putShort((short) -1);
            if (MsgHandler.waitForRequest(msg)) {
                msg = MsgHandler.getReceiveMsg();
                if (msg == null) {
                    return;
                }
                //修理成功
                int money = msg.getInt();
                myPlayer.setMoneyByType(13, money);
                PlayerBag.repairEquip(myPlayer, (short) -1, false);
                UIHandler.updateWorldIconPoint();
                UIHandler.alertMessage("身上装备全部修理成功!");
            }
        }
    }

    //密保忘记密码
    public static boolean doResetPassword() {
        // Same flow as doFindPassword with subtype 1; the form gives a name and an ID string.
        if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
            UIHandler.alertMessage("连接失败，请稍候重试！");
            return false;
        }
        Message msg = new Message(10011);
        msg.putByte((byte) 1);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return false;
            }
            byte flag = msg.getByte();
            String text = "";
            if (flag == 2) {
                text = msg.getString();
            }
            GameForm form = GameForm.createResetPassword(flag, text);
            Message msgPop = GameForm.waitForGameForm(form);
            if (msgPop == null) {
                return false;
            }
            String name = msgPop.getString();
            String ID = msgPop.getString();
            msg = MsgHandler.createResetPassword(name, ID);
            if (MsgHandler.waitForRequest(msg)) {
                byte result = MsgHandler.getReceiveMsg().getByte();
                if (result == 1) {
                    UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
                } else if (result == 2) {
                    UIHandler.alertMessage("您的申请已提交，请登录邮箱查看信息。");
                }
                return true;
            }
        }
        return false;
    }

    public static void doSelectPetAddSkillMenu(Item ownerItem, String menuName, UIHandler ui, MyPet p, Vector vDel, Vector vAdd, Item dumpItem) {
        // Handles the comparison menu. A label ending in '确认替换' sends message 12022 with the pet
        // id as a byte and true, then swaps skills locally: old ones removed, new ones appended,
        // summary window opened. Continue uses the next potential stone on the pet; anything else
        // closes the window.
        Player player = myPlayer;
        if (p == null || player == null) {
            return;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return;
        }
        int costItemNum = bag.getItemNumByID(40020);
        Message msg = new Message(12022);
        if (menuName.endsWith("确认替换")) {
            msg.putByte((byte) p.getId());
            msg.putBoolean(true);
            if (MsgHandler.waitForRequest(msg)) {
                if (costItemNum <= 0) {
                    ui.close();
                }
                StringBuffer sb = new StringBuffer();
                Skill skill;
                for (int j = 0; j < vDel.size(); j++) {
                    skill = (Skill) vDel.elementAt(j);
                    if (skill != null) {
                        p.removeSkillSure(skill);
                    }
                }
                for (int j = 0; j < vAdd.size(); j++) {
                    skill = (Skill) vAdd.elementAt(j);
                    if (skill != null) {
                        sb.append(skill.getName() + "\n");
                        p.skillList.addElement(skill);
                    }
                }
                ui.close();
                doPetAddSkillMenu2(sb.toString(), p, dumpItem);
                return;
            }
        } else if (menuName.equals("继续使用潜能石")) {
            if (costItemNum > 0) {
                Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
                GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true, dumpItem, p);
            }
        } else {
            ui.close();
        }
    }

    /**
     * Only the continue entry acts, using the next potential stone while any remain.
     */
    public static void doSelectPetAddSkillMenu2(String menuName, MyPet p, Item dumpItem) {
        if (p == null) {
            return;
        }
        Player player = myPlayer;
        if (player == null) {
            return;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return;
        }
        int costItemNum = bag.getItemNumByID(40020);
        if (menuName.equals("继续使用潜能石")) {
            if (costItemNum > 0) {
                Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
                GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true, dumpItem, p);
            }
        }
    }

    /**
     * Returns true whenever a reply arrived; the success text appears only when its flag is true.
     */
    public static boolean doSpecialCode(String command) {
        Message resultmsg;
        resultmsg = MsgHandler
                .createSpecialCodeMsg(command);
        if (MsgHandler.waitForRequest(resultmsg)) {
            resultmsg = MsgHandler.getReceiveMsg();
            if (resultmsg != null) {
                boolean isSuccess = resultmsg.getBoolean();
                if (isSuccess) {
                    UIHandler.alertMessage("操作成功，请到邮箱领取奖励！");
                }
                return true;
            }
        }
        return false;
    }

    //npc提供的一些特殊功能
    private static boolean doSpecialShop(short functionID, NPC npc) {
        // Maps NPC function ids to features. Returns false for ids it does not know, which sends
        // doBrowseShop on to its ordinary shop routing; for 10002 a cancelled name form also
        // returns false.
        Message msg;
        boolean result = true;
        if (functionID == 10033) {
            Arena.doEnterArena((byte) 1, true);
        } else if (functionID == 10034) {
            Arena.doEnterArena((byte) 2, true);
        } else if (functionID == 10002) {
            msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("创建国家", ""));
            if (msg == null) {
            	result = false;
            } else {
                String countryName = msg.getString();
                Country.doCreateCountry(countryName);
            }
        } else if (functionID == 10001) {
            doRepairEquip();
        } else if (functionID == 10007) {
            if (SafeLock.doSafeLockVerify()) {
                GameForm.createSpecialCodeForm("领取码");
            }
        } else if (functionID == 10004) {
            msg = MsgHandler
                    .createSetRebornMapMsg(getCurMapID());
            MsgHandler.waitForRequest(msg);
        } else if (functionID == 10005) {
            UIHandler.createEscortRobListUI();
        } else if (functionID == 10006) {
            Mission.doOffLineList(npc);
        } else if (functionID == 10037) {
            UIHandler
                    .createStorageUI((byte) 4, myPlayer);
        } else if (functionID == 10008) {
            UIHandler.createStorageUI((byte) 0, myPlayer);
        } else if (functionID == 10009) {
            UIHandler.createStorageUI((byte) 1, myPlayer);
        } else if (functionID == 10010) {
            UIHandler.createStorageUI((byte) 2, myPlayer);
        } else if (functionID == 10011) {
            CountryWar.doEnterWar(true);
        } else if (functionID == 10012) {
            Country.doGetWarDeclareInfo();
        } else if (functionID == 10013) {
            CountryWar.doEnterWar(false);
        } else if (functionID == 10014) {
            UIHandler.createCountryArmyUI();
        } else if (functionID == 10015) {
            UIHandler.createWarUnionUI();
        } else if (functionID == 10016) {
            Country.doWinActionInfo();
        } else if (functionID == 10003) {
            UIHandler.createCountryMemberMission(new Country(-1),
                    (byte) 2);
            UIHandler.getUIByType(76, 2).getUIObject().setNpc(npc); // whose face the missions' talk shows
        } else if (functionID == 10017) {
            doPartnerApply();
        } else if (functionID == 10018) {
            doPartnerDel();
        } else if (functionID == 12000) {
            MarryWish.createWishListUI();
        } else if (functionID == 10019) {
            TeamBoss.doEnterTeamBoss();
        } else if (functionID == 10031) {
            ListPlayer.doActorSellList();
        } else if (functionID == 10032) {
            UIHandler.createActorBuyListUI();
        } else if (functionID == 10035) {
            ListPlayer.doOpenQuestion(false, false);
        } else if (functionID == 10036) {
            ListPlayer.doOpenQuestion(true, false);
        } else if (functionID == 10038) {
            ListPlayer.doOpenQuestion(false, true);
        } else if (functionID == 10039) {
            Country.doCountryGetVipItem();
        } else if ((functionID == 13000) || (functionID >= 11201 && functionID <= 11500)) {
            // Ids 13000 and 11201 to 11500 run the matching menu button with flag 131072
            // (IS_GUIDE_CITY) set only for the duration of that call.
            setLoginSetting(true, 131072);
            UIAction.doMenuButton(null, functionID, null);
            setLoginSetting(false, 131072);
        } else if (functionID > 10039 && functionID < 10040) {
            UIHandler
                    .alertMessage("您目前的版本不支持该功能，请在标题画面选择/c00ff00'版本更新'/p更新版本！");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 购买摆摊物品
     */
    public static boolean doStallBuy(Item item, UIHandler u) {
        // Buys from another player's stall after the safe lock. Stacks above one ask for a count;
        // costs are per-unit prices times the count, and a gold cost of 40 or more asks for
        // confirmation (20 cancels).
        boolean result = true;
        if (SafeLock.doSafeLockVerify()) {
        	if (item != null && u != null) {
                int buyNum = 1;
                if (item.quantity > 1) {
                    Message mg = GameForm.waitForGameForm(GameForm.createPlayerShopBuyForm(item.name, item.quantity));
                    if (mg == null) {
                        return false;
                    }
                    buyNum = mg.getInt();
                }

                if (item instanceof ShopItem) {
                    int money1 = buyNum * ((ShopItem) item).money1;
                    int money2 = buyNum * ((ShopItem) item).money2;
                    int money3 = buyNum * ((ShopItem) item).money3;
                    
                    if (Model.checkEnoughMoney(money1, money2, money3) == false)  {
                        return false;
                    }
                    if (money1 >= 40) { //大于一定数目 游戏币确认
                        StringBuffer sb = new StringBuffer();
                        if (money1 > 0) {
                            sb.append("黄金" + money1);
                        }
                        if (money2 > 0) {
                            sb.append(" 金叶" + money2);
                        }
                        if (money3 > 0) {
                            sb.append(" 铜币" + money3);
                        }
                        short sel = UIHandler
                                .waitForTwiceSureUI(
                                        GameText.getText(15),
                                        Utilities
                                                .manageString(
                                                        "购买/cFFFF00%U/p个,需消耗/cff0000%U/p ,是否确定？",
                                                        new String[]{
                                                                item.name
                                                                        + " "
                                                                        + buyNum,
                                                                sb
                                                                        .toString()}),
                                        3);
                        if (sel == 20) {
                            return false;
                        }
                    }
                }
                UIObject uo = (UIObject) u.getObj();
                if (uo == null) {	
                	return false;
                }
                Vector pageList = uo.getPageObjList();
                if (ShopItem.doPlayerShopBuyMsg(uo.getModel(), item, buyNum) == false)  {
                    return false;
                }
                //更新
                item.quantity -= buyNum;
                // The local stall copy loses the bought amount and disappears at zero; the window
                // refreshes with action 108.
                if (item.quantity <= 0) {
                    pageList.removeElement(item);
                }
                UIHandler.alertMessage(
                                Utilities.manageString(
                                        "成功买进摆摊物品%U",
                                        item.getNameInfo() + GameText.getText(64) + buyNum));
                u.notifyLayerAction(108);
            } else {
                result = false;
            }
        } else {
        	result = false;
    	}
        return result;
    }

    public static boolean doStallChangePrice(Item item) {
        boolean result = true;
        if (item == null) {
            result = false;
        } else if (item instanceof ShopItem == false) {
            result = false;
        } else {
            // The form gives currency type and price. All three prices are cleared first so only
            // the chosen one remains: 11 sets money1, 12 money2, 13 money3; any other type leaves
            // no price.
            GameForm f = GameForm.createPlayerShopPriceForm(0 + ((ShopItem) item).getMoneyIconIndex(), ((ShopItem) item).getPrice());
            Message msg = GameForm.waitForGameForm(f);
            if (msg == null) {
            	return false;
            }
            int type = msg.getInt();
            int price = msg.getInt();
            ((ShopItem) item).money1 = 0;
            ((ShopItem) item).money2 = 0;
            ((ShopItem) item).money3 = 0;
            switch (type) {
                case 11:  //黄金
                    ((ShopItem) item).money1 = price;
                    break;
                case 12:  //金叶
                    ((ShopItem) item).money2 = price;
                    break;
                case 13:  //铜币
                    ((ShopItem) item).money3 = price;
                    break;
            }
        }
        return result;
    }

    public static boolean doStallDownItem(Item item) {
        // Takes an item off the local stall list and clears the selling mark on the bag item at
        // the same slot; nothing is sent to the server.
        boolean result = false;
        if (item != null) {
            if (shopList != null) {
                shopList.removeElement(item);
            }
            Item thisitem;
            if (myPlayer != null && myPlayer.bag != null) {
                thisitem = myPlayer.bag.getItem(item.slotPos);
                if (thisitem != null) {
                    thisitem.setSelling(false);
                }
            }
            result = true;
        }
        return result;
    }

    public static boolean doStallEnd(UIHandler u) {
        Player player = myPlayer;
        if (player != null) {
            Message ms = null;
            // Other shop types send nothing and return false.
            if (player.getShoptype() == 0) {//普通摆摊
                 ms = MsgHandler.createPlayerShopEndMsg();
            } else if (1 == player.getShoptype()) {//附魔摆摊
                 ms = MsgHandler.createPlayerEnchantShopEndMsg();
            } 
            if (ms != null && MsgHandler.waitForRequest(ms)) {
                if(u != null) { 
                    u.notifyLayerAction(50);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean doStallPetDetail(Item pet, UIHandler u) {
        // Pet info kind 1 is requested with the stall owner's id and the item's slot.
        boolean result = false;
        if (pet != null && u != null) {
            UIObject uo = u.getUIObject();
            if (uo != null) {
                Model model = uo.getModel();
                if (model != null) {
                    MyPet mp = new MyPet(null);
                    mp.petItem = pet;
                    if (MyPet.doPetInfoMsg(mp, 1, new Object[]{new Integer(model.getId()), new Short(pet.slotPos)})) {
                        UIHandler.createPetInfoUI(mp, u);
                        result = true;
                    }
                }
            }
        }
        return result;
    }
	/** 查看摆摊交易记录 */
	public static boolean doStallRecord() {
		boolean result = false;
		if (myPlayer != null) {
			if (!myPlayer.isShopMode()) {
				UIHandler.alertMessage("你不是处于摆摊状态");
			} else {
				Message msg = null;
				if (myPlayer.getShoptype() == 0) {
					msg = MsgHandler.createPlayerShopRecordMsg();
				} else if (1 == myPlayer.getShoptype()) {
					msg = MsgHandler.createPlayerEnchantShopRecordMsg();
				}
				if (msg != null) {
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							String showStr = MsgHandler.showPlayerShopRecordMsg(msg);
							// The enchant stall reply has an extra int after the record, read only
							// for that shop type so the offsets match.
							if (1 == myPlayer.getShoptype()) {
								int enchantValue = msg.getInt();
								if (enchantValue > 0) {
									String temp = Utilities.manageString("消耗附魔值: %U", enchantValue + "");
									showStr += temp;
								}
							}
							if (Tool.isNullText(showStr)) {
								showStr = "你的摆摊物品还没有售出过!";
							}
							UIHandler.alertMessage(GameText.getText(98), showStr, 20, true);
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	/** 开始摆摊 */
	public static boolean doStallStart(UIHandler handler) {
		// Requires the safe lock, no active stall, no escort and a non-empty stall list; the
		// player names the stall and enchant mode comes from handler flag 262144.
		boolean result = false;
		if (SafeLock.doSafeLockVerify()) {
			if (!myPlayer.isShopMode()) { // 摆摊不能做的操作
				if (GameCanvas.isEscortStatus()) {
					UIHandler.alertMessage("押镖中物品不能上架！");
				} else {
					if (null == shopList || shopList.isEmpty()) {
						UIHandler.alertMessage(GameText.getText(83),
						        "请先选择上架物品后再开始摆摊！");
					} else {
						String shopName = Utilities.manageString("%U的摊位",
						                myPlayer.getName());
						Message msg = GameForm.waitForGameForm(GameForm.createPlayerShopNameForm(shopName));
						if (msg != null) {
							shopName = msg.getString();
							boolean isEnchantMode = handler.isStatusFlag(262144);
							result = ShopItem.doPlayerShopStartMsg(shopName, myPlayer, isEnchantMode);
							if (result) {
								if (null != handler) {
									handler.notifyLayerAction(50);
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	
	/** 上架物品 */
	public static boolean doStallUpItem(Item item, UIHandler handler) {
		// Adds a bag item to the local stall list without contacting the server. Refused during
		// escort, for bound items and once 30 items are listed.
		boolean result = false;
		if (SafeLock.doSafeLockVerify() && item != null && handler != null) {
			Player myPlayer = GameWorld.myPlayer;
			if (null != myPlayer) {
				if (GameCanvas.isEscortStatus()) {// 运镖中物品不能上架
					UIHandler.alertMessage("押镖中物品不能上架！");
				} else if (item.isBinded()) {
					UIHandler.alertMessage("绑定物品不能上架！");
				} else {
					// 摆摊格子只有30格
					if (shopList != null && shopList.size() >= 30) {
						UIHandler.alertMessage("摆摊上架物品已满!");
						return false;
					}
					boolean isEnchantMode = handler.isStatusFlag(262144);
					// A price of 0 or below falls back to 1 as the form default.
					int defPrice = item.price > 0 ? item.price : 1;
					Message msg = GameForm.waitForGameForm(GameForm.createPlayerShopSellForm(defPrice, item.quantity, isEnchantMode, item.powerValue1));
					if (msg != null) {
						int type = msg.getInt(); // 货币种类
						int price = msg.getInt();
						int num = msg.getInt();
						// The entered count is clamped to the stack, e.g. 10 entered for a stack
						// of 6 lists 6.
						if (num > item.quantity) {// 上架数量不能超过背包里物品的数量
							num = item.quantity;
						}
						int enchantValue = 0;
						if (isEnchantMode) { // 附魔摆摊检查附魔值
							// Enchant mode needs enough enchant value for every listed item: the
							// sum of max(1, quantity) × powerValue1 over the list plus the new
							// count × powerValue1. Example: a listed stack of 2 at 5 plus 3 new at
							// 4 needs 10 + 12 = 22.
							int itemNum = num > 1 ? num : 1;
							if (null != shopList) {
								for (int i = 0; i < shopList.size(); i++) {
									Item tempItem = (Item) shopList.elementAt(i);
									if (null != tempItem) {
										int count = 1 < tempItem.quantity ? tempItem.quantity : 1;
										enchantValue += count * tempItem.powerValue1;
									}
								}
							}
							if (myPlayer.getEnchantValue() < itemNum * item.powerValue1 + enchantValue) {// 身上附魔值不足
								UIHandler.alertMessage("上架失败！身上附魔值不够。");
								return false;
							}
						}
						if (null == shopList) {
							shopList = new Vector();
						}
						ShopItem shopItem = new ShopItem();
						item.setItemDataTo(shopItem);
						item.setVarItemDataTo(shopItem);// 将物品数据按格式赋值给摆摊物品对象
						shopItem.quantity = (short) num;
						// Only types 11 and 13 set a price; other types list the item at 0.
						if (type == 11) {
							shopItem.money1 = price;
						} else if (type == 13) {
							shopItem.money3 = price;
						}
						shopList.addElement(shopItem);
						item.setSelling(true);
						result = true;
					}
				}
			}
		}
		return result;
	}

	/** 装备仓库列表 */
	public static boolean doStorageListAction(Player player) {
		boolean result = false;
		if (player != null && player.bag != null) {
			// Cached storage items are cleared before the request, so a failed request leaves
			// storage empty locally.
			player.bag.clearStorageItem();
			Message msg = MsgHandler.createStorageListMsg();
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					int storageCount = msg.getByte(); // 仓库物品数量
					Vector itemList = new Vector();
					for (int i = 0; i < storageCount; i++) {
						Item item = Item.fromBytes(msg);
						itemList.addElement(item);
					}
					player.bag.initBagItem(itemList);
					result = true;
				}
			}
		}
		return result;
	}

	/** 装备仓库、拿出仓库操作处理 */
	public static boolean doStorageOpeAction(Player player, Item item, int opType) {
		boolean result = false;
		// opType 拿出仓库、放入仓库操作类型
		if (player != null && player.bag != null && item != null) {
			if (item.isNotOperate()) {
				UIHandler.alertMessage("摆摊中的物品不能使用!");
			} else {
				// opType 0 (STORAGE_OPE_GET) takes from storage and 1 (STORAGE_OPE_PUT) puts in;
				// other values do nothing. The local move happens only after a reply arrives.
				if (opType == 0 || opType == 1) {
					Message msg = MsgHandler.createStorageOperateMsg(opType, item.slotPos);
					if (MsgHandler.waitForRequest(msg)) {
						if (MsgHandler.getReceiveMsg() != null) {
							switch (opType) {
								case 0:
									player.bag.getItemByStorage(item);
									break;
								case 1:
									player.bag.putItemByStorage(item);
									break;
							}
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public static void doTaskGetPet(short slot) {
		Player player = GameWorld.myPlayer;
		if (null != player) {
			PlayerBag bag = player.bag;
			if (null != bag) {
				Item capture = bag.getItem(slot);
				// Only an item whose power1 is 109 qualifies; it is used, all UIs close and menu
				// button 11232 runs.
				if (null != capture && 109 == capture.power1) {
					doWorldUseItemAction(player, capture, false, null, null);
					UIHandler.closeAllUI();
					UIAction.doMenuButton(11232);
				}
			}
		}
	}

	/**
	 * 游客登陆
	 * 
	 * @param actorClass int
	 * @param actorSlot int
	 */
	public static void doTourist(int actorClass, int actorSlot) {
		// Creates and enters a tourist account: version check, auto-create request, then the first
		// line server and actor creation.
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return;
		}
		Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.createAutoCreatePlayer();
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte result = msg.getByte();
				if (result < 0) {
					String reason = msg.getString();
					// -13 is CREATE_ERR_NEED_IMAGE_CHECK: the reply carries image bytes, and the
					// image check with type 3 calls this method again after input.
					if (result == -13) {
						byte[] imageData = msg.getBytes();
						doImgCheckLogin(imageData, (byte) 3);
					} else {
						UIHandler.alertMessage(reason);
					}
					return;
				}
				// Success order: account, password, ukey, session id, picture server address, then
				// the server data; the account is saved only after all of them are read.
				username = msg.getString();
				password = msg.getString();
				tempUsername = username;
				tempPassword = password;
				ukey = msg.getLong();
				sessionID = msg.getInt();
				MsgHandler.PHOTO_IP = msg.getString(); // 获取图片服ip
				ServerInfo server = ServerInfo.fromTouristBytes(msg);
				GameStore.saveSystem(); // 账号有效后保存
				// Enters the first line of the returned server; only when that works is the actor
				// created with the given class and slot and entered.
				if (UIAction.doPlayerListMsg(null,
				        (ServerInfo) server.lineList.elementAt(0), false)) {
					msg = MsgHandler
					        .createAutoCreateActor(actorClass, actorSlot);
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							int playerID = msg.getInt();
							ListPlayer player = new ListPlayer();
							player.setId(playerID);
							UIAction.doPlayerListEnterGame(player);
						}
					}
				}
			}
		}
	}

	/** 打开交易平台链接 */
	public static void doTradePlatSSOLink() {
		// A negative result means the string is an error text; otherwise it is a URL opened
		// through the platform.
		Message msg = new Message(16017);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte ret = msg.getByte();
				String url = msg.getString();
				if (ret < 0) {
					UIHandler.alertMessage(url);
				} else {
					Tool.platformRequest(url);
				}
			}
		}
	}

	/** 请求交易平台单点登录 */
	public static void doTradePlatSSOReq() {
		Message msg = new Message(16017);
		if (MsgHandler.waitForRequest(msg)) {
		}
	}

	/** 卸下装备操作 */
	public static boolean doUnEquipAction(Player player, Item item) {
		return doUnEquipAction(player, item, null, null);
	}

	public static boolean doUnEquipAction(Player player, Item item,
	        MyPet petTarget, UIHandler ui) {
		// Mirror of doEquipAction: pets use action 3, items needing skill data 17, all others 0,
		// which is queued without waiting. After the queue or a reply, the bag move happens
		// locally through unequipItem, which fails when the bag has no room.
		boolean result = false;
		if (player != null && player.bag != null && item != null) {
			if (item.isNotOperate()) {
				return false;
			}
			byte syncMsg = 0;
			if (item.isPetType()) {
				syncMsg = 3;
			} else if (item.isNeedWaitForSkill()) {
				syncMsg = 17;
			}
			Message msg = MsgHandler.createPlayerBagMessage(syncMsg,
			        (byte) 2, item, (short) -1);
			boolean flag = false;
			short slot = 0; // 如果是宠物需卸身则为宠物位置
			if (syncMsg == 0) {
				MsgHandler.addSyncMessage(msg);
			} else if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					syncMsg = msg.getByte();
					// Pet: read the slot the pet item goes to, remove the battle pet and record
					// the target pet's level on the item.
					switch (syncMsg) {
						case 3: // 卸下出击宠
							flag = true;
							slot = msg.getShort();
							player.setPet(null);
							if (petTarget != null) {
								item.reqLv = petTarget.getLevel();
							}
							break;
						case 17: // 卸下天赋装备后更新技能数据
							player.fromSkillData(msg);
							break;
					}
				} else {
					return result;
				}
			} else {
				return result;
			}
			// 注意这里同时做了玩家背包的数据更新操作
			if (player.bag.unequipItem(item) < 0) {
				int textID = 14;
				UIHandler.alertMessage(GameText.getText(textID), "无法卸下该装备，请检查背包空间是否足够!", true);
			} else {
				// Icons are refreshed except for the pet action; a UI showing the pet is repointed
				// at petTarget with its new slot.
				if (syncMsg != 3) {
					player.updateAndRefreshIcon();
				}
				if (ui != null && flag) {
					Object obj = ui.getObj();
					if (obj != null && obj instanceof MyPet) {
						petTarget.petItem.slotPos = slot;
						ui.setObj(petTarget);
					}
				}
				player.checkHPMP();
				UIHandler.updateWorldPlayerInfoUI();
				UIHandler.updateWorldIconPoint();
				updateMyMoveSpeed();
				result = true;
			}
		}
		return result;
	}

	public static final boolean doVIPSellEquipAction(Player player, Item item) {
		// Sells the whole stack.
		return GameWorld.doVIPSellEquipAction(player, item, item.quantity);
	}

	// 出售装备
	public static final boolean doVIPSellEquipAction(Player player, Item item,
	        short number) {
		// Sells from the bag after the safe lock, refusing stall and equipped items. The request
		// carries mode 3 and the count as a byte; after the reply the stack shrinks locally and
		// the gain shown is price × count, e.g. 25 × 4 = 100 copper.
		boolean ret = false;
		if (SafeLock.doSafeLockVerify()) {
			PlayerBag bag = player.bag;
			if (bag != null && item != null) {
				if (item.isNotOperate()) {
					UIHandler.alertMessage("摊位物品不能丢弃");
				} else {
					if (PlayerBag.isValidEquipPos(item.slotPos)) {
						UIHandler.alertMessage("出售装备", "已装备物品不能出售,请先卸下装备！");
					} else {
						String content = Utilities.manageString(
						        "您确定要出售%U吗?", item.getNameInfo());
						int flag = UIHandler.waitForTwiceSureUI(
						        GameText.getText(15), content, 3);
						if (flag == 20) {
							return false;
						}
						Message disSellingMessage = MsgHandler
						        .createItemShopSell((short) 3,
						                item.id, item.slotPos,
						                (byte) (number));
						if (MsgHandler.waitForRequest(disSellingMessage)) {
							// 卖掉了就直接将它从bag中删除
							bag.removeBagItemByPos(item.slotPos, number);
							String sellItem = "成功卖出" + item.getNameInfo() + GameText.getText(64)
							        + number
							        + Utilities.manageString("\n获得%U铜币", String.valueOf(item.price * number));
							UIHandler.alertMessage(sellItem);
							player.checkHPMP();
							ret = true;
						}
					}
				}
			}
		}
		return ret;
	}

	public static boolean doVIPStorageListAction(final Player player) {
		// An empty reply for a player who is not VIP means no access: it offers opening, or
		// renewal when the VIP level is above 0 but expired, through the VIP item in bag slot 17,
		// and returns false. Otherwise the items are loaded.
		boolean result = false;
		if (player != null && player.bag != null) {
			player.bag.clearVipStorageItem();
			Message msg = MsgHandler.createVIPStorageListMsg();
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					int storageCount = msg.getByte(); // 仓库物品数量
					if (storageCount == 0 && !isVip(player)) {
						// 尚未开通vip，或是已过期，提示玩家开通vip
						String alertStr = Utilities.manageString(
						        "您还不是%U，无法打开%U仓库。是否需要开通%U尊贵特权？",
						        new String[] { "VIP", "VIP", "VIP" });
						if (player.getVipLevel() > 0 && isVipOverDue(player)) {
							// vip已过期，提示续期
							alertStr = Utilities.manageString(
							        "您的%U特权已过期，续期后可继续享受%U尊贵特权！是否进行%U续期？",
							        new String[] { "VIP", "VIP", "VIP" });
						}
						int flag = UIHandler.waitForTwiceSureUI(
						        GameText.getText(15), alertStr, 3);
						if (flag != 20) {
							UIHandler.closeAllUI();
							// 调用vip开通
							Item tp = player.bag.getItem(17);
							if (tp != null) {
								ListPlayer.doOpenVIP(tp, null);
							}
						}
					} else {
						Vector itemList = new Vector();
						for (int i = 0; i < storageCount; i++) {
							Item item = Item.fromBytes(msg);
							itemList.addElement(item);
						}
						player.bag.initBagItem(itemList);
						result = true;
					}
				}
			}
		}
		return result;
	}

	/** VIP装备仓库、拿出仓库操作处理 */
	public static boolean doVIPStorageOpeAction(Player player, Item item,
	        int opType) {
		boolean result = false;
		// opType 拿出仓库、放入仓库操作类型
		if (player != null && player.bag != null && item != null) {
			if (item.isNotOperate()) {
				UIHandler.alertMessage("摆摊中的物品不能使用!");
			} else {
				// Same rules as doStorageOpeAction for the VIP storage: 0 takes out, 1 puts in,
				// and the local move waits for the reply.
				if (opType == 0 || opType == 1) {
					Message msg = MsgHandler.createVIPStorageOperateMsg(opType, item.slotPos);
					if (MsgHandler.waitForRequest(msg)) {
						if (MsgHandler.getReceiveMsg() != null) {
							switch (opType) {
								case 0:
									player.bag.getItemByVIPStorage(item);
									break;
								case 1:
									player.bag.putItemByVIPStorage(item);
									break;
							}
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public static void doVesionCheck() {
		// Version check with subtype 1 over the login connection, opened when needed.
		if (!MsgHandler.isOpenLoginConn()) {
			if (!MsgHandler.openLoginServer()) {
				UIHandler.alertMessage("连接失败，请稍候重试！");
				return;
			}
		}
		Message msg = MsgHandler.createCheckEditionMsg((byte) 1);
		MsgHandler.waitForRequest(msg);
	}

	/** 查看角色BUFF信息 */
	public static String doViewMyPlayerBuffInfo() {
		// Lists the country blessing and the player's power buff. When a power buff exists the
		// blessing text is prepended and the whole string is coloured by the power's sign, green
		// for positive and red otherwise, so the blessing line takes that colour too.
		String content = "";
		if (myPlayer == null) {
			return content;
		}
		if (myPlayer.isPower() || myPlayer.isHasCountrypower()) {
			if (myPlayer.isHasCountrypower()) {// 国家祝福加5%基础属性
				String tmp = "/c00FF00国家祝福 (+5%所有基础属性)/p\n";
				// 文本显示为绿色
				content += tmp;
			}
			if (myPlayer.isPower()) {
				short power = myPlayer.power;
				short powerValue = myPlayer.powerValue;
				String powerStr = Define.getPowerDesc(power, powerValue);
				powerStr = content + powerStr;
				if (Tool.isNullText(powerStr)) {
					powerStr = "";
				} else {
					int color = (powerValue > 0 ? 0xFF00 : 0xFF0000);
					// 增幅文本显示为绿色,减幅为红色
					powerStr = PowerString.makeColorString(powerStr, color);
				}
				content = powerStr;
			}
		}
		return content;
	}

	/** 装备、魔品宝石替换 */
	public static void doWorldAttachChangeGemMenu(Item linkItem, UIHandler ui) {
		if (linkItem != null) {
			if (SafeLock.doSafeLockVerify()) {
				Player player = GameWorld.myPlayer;
				if (null == player) {
					return;
				}
				PlayerBag bag = player.bag;
				if (null != bag) {
					Vector vlist = bag.getCanChangeAttachGemItemList(linkItem);
					if (null != vlist && vlist.size() > 0) {
						// A null is inserted at index 0, which getItemNameInfo labels as cancel.
						vlist.insertElementAt(null, 0);
						String[] names = GameWorld.getItemNameInfo(vlist, false);
						String content = linkItem.getRewardDesc() + "\n";
						// The cost line below asks for twice the gems already set, e.g. 3 set gems
						// need 6.
						content += Utilities.manageString("镶嵌宝石:%U\n", linkItem.attachDone + "");
						String powerStr = Define.getPowerDesc(linkItem.attachPower, linkItem.attachValue);
						// 获取已镶嵌宝石的属性描述
						content += PowerString.makeColorString(Utilities.manageString("宝石属性:%U\n", powerStr),
						        0xFF00);
						// 增幅文本显示为绿色
						content += Utilities.manageString("请选择新宝石进行替换，替换需要消耗/cffff00%U颗/p宝石。\n",
						        linkItem.attachDone * 2 + "");
						UIHandler h = UIHandler.createAreaMessageWin(content,
						        names, vlist, UIAction.getUIActionInstance(),
						        (byte) 50,
						        ui);
						if (h != null) {
							h.setObj(linkItem);
						}
					} else {
						UIHandler.alertMessage("背包中没有可替换的宝石！");
					}
				}
			}
		}
	}
	/**
	 * Two-step gem replacement. Message 11507 (son slot and id, related slot) returns the
	 * materials needed; after confirmation (10), message 11508 sends the same slots and counts
	 * plus true. Only a successful reply removes the materials and reloads son.
	 */
	public static void doWorldAttachChangeGemSelect(Item related, Item son, UIHandler uiHandler) {
		if (related == null || uiHandler == null) {
			return;
		}
		Player player = myPlayer;
		if (null == player) {
			return;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag) {
			return;
		}
		Message msg = new Message(11507);
		msg.putShort(son.slotPos);
		msg.putInt(son.id);
		msg.putShort(related.slotPos);
		if (MsgHandler.waitForRequest(msg)) {
			Message recMsg = MsgHandler.getReceiveMsg();
			if (null == recMsg) {
				return;
			}
			// The preview value is related.powerValue1 times the gems set, e.g. 3 × 20 = 60.
			byte matCount = recMsg.getByte();
			StringBuffer desc = new StringBuffer();
			desc.append(son.getRewardDesc() + "\n");
			desc.append(Define.getPowerDesc(son.attachPower, son.attachValue) + " -> "
					+ PowerString.makeColorString(
							Define.getPowerDesc(related.power1, (short) (son.attachDone * related.powerValue1)),
							65280));
			desc.append("\n");
			desc.append(GameText.getText(213) + ": ");
			short[] matPos = new short[matCount];
			byte[] matNums = new byte[matCount];
			int matFontId = 0;
			String matName = "";
			int matFontNum = 0;
			int matExFontNum = 0;
			String matExName = "";
			// the first material's id decides which materials are counted together
			for (int i = 0; i < matCount; i++) {
				short pos = recMsg.getShort();
				byte num = recMsg.getByte();
				Item mat = plBag.getItem(pos);
				matPos[i] = pos;
				matNums[i] = num;
				if (null != mat) {
					if (i == 0) {
						matFontId = mat.id;
						matName = mat.name;
						matFontNum += num;
					} else {
						if (matFontId == mat.id) {
							matFontNum += num;
						} else {
							matExName = mat.name;
							matExFontNum += num;
						}
					}
				}
			}
			// Materials with the first id are summed on one line; all others share a second line
			// named after the last of them.
			if (!Tool.isNullText(matName) && matFontNum > 0) {
				desc.append(matName + "x" + matFontNum + "\n");
			}
			if (!Tool.isNullText(matExName) && matExFontNum > 0) {
				desc.append(matExName + "x" + matExFontNum + "\n");
			}
			desc.append("是否确认替换为新宝石?");
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), desc.toString(), 6) == 10) {
				msg = new Message(11508);
				msg.putShort(son.slotPos);
				msg.putInt(son.id);
				msg.putByte(matCount);
				for (int i = 0; i < matCount; i++) {
					msg.putShort(matPos[i]);
					msg.putByte(matNums[i]);
				}
				msg.putBoolean(true);
				if (MsgHandler.waitForRequest(msg)) {
					Message recMsg2 = MsgHandler.getReceiveMsg();
					if (null != recMsg2) {
						byte ret = recMsg2.getByte();
						if (ret < 0) {
							UIHandler.alertMessage(recMsg2.getString());
							return;
						}
						// Materials are removed only after the server confirms, then son is
						// reloaded from the reply and every equipment view refreshed.
						for (int i = 0; i < matCount; i++) {
							plBag.removeBagItemByPos(matPos[i], matNums[i]);
						}
						Item.fromBytes(son, recMsg2);
						player.bag.setItem(son);
						player.updateIcon();
						player.refreshWorldSprite();
						player.checkHPMP();
						UIHandler.updateWorldPlayerInfoUI();
						UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), myPlayer,
								son, false);
						UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer,
								false);
						UIHandler.alertMessage(
								Utilities.manageString("宝石替换成功!\n%U",
										son.getNameInfo() + "\n"
												+ PowerString.makeColorString(son.getAttackPowerDesc(true),
														65280)));
						uiHandler.close();
					}
				}

			}
		}
	}

	public static boolean doWorldAttachItemAction(Player player, Item son, Item related,
			StringBuffer attachMessageDesc) {
		// Sets gem related into son with bag message 6/6. Returns true whenever a reply message
		// arrived, failed attempt included; the success or failure text goes into
		// attachMessageDesc.
		boolean success = false;
		if (null == player) {
			return false;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag || null == son || null == related || !son.isCanAttach()) {
			return false;
		}
		if (son.isNotOperate()) {
			UIHandler.alertMessage("摆摊中的物品不能使用!");
			return false;
		}
		short pos = son.slotPos;
		Message msg = MsgHandler.createPlayerBagMessage((byte) 6, (byte) 6, son, related.slotPos);
		if (MsgHandler.waitForRequest(msg)) {
			Message backMsg = MsgHandler.getReceiveMsg();
			if (null == backMsg) {
				return false;
			}
			byte action = backMsg.getByte();
			switch (action) {
			case 6:
				boolean isSuccess = backMsg.getBoolean();
				if (isSuccess) {
					success = true;
				}
				// A failed attempt marks the item broken while the server's count, power and value
				// are still copied in.
				son.setAttackBroken(!isSuccess);
				son.attachDone = backMsg.getByte();
				son.attachPower = Tool.byte2short(backMsg.getByte());
				son.attachValue = backMsg.getShort();
				byte num = backMsg.getByte();
				if (num != 0) {
					short usePos = backMsg.getShort();
					backMsg.getInt();
					plBag.removeBagItemByPos(usePos, num);
				}
				break;
			default:
				break;
			}
			// Success colour by gems set: more than 6 uses grade colour 3, 4 to 6 grade colour 4,
			// fewer grade colour 2.
			if (success) {
				int color = Define.getGradeColor(2);
				if (son.attachDone > 6) {
					color = Define.getGradeColor(3);
				} else if (son.attachDone > 3) {
					color = Define.getGradeColor(4);
				}
				if (null != attachMessageDesc) {
					attachMessageDesc.append("恭喜，您成功镶嵌了" + PowerString.makeColorString(
							Utilities.manageString("第%U颗", "" + son.attachDone), color) + "宝石！");
				}
			} else if (null != attachMessageDesc) {
				attachMessageDesc.append(PowerString.makeColorString("镶嵌失败,镶嵌属性保留，下次镶嵌将重新开始！", 16711680));
			}
			
			// Icons are compared before and after updateIcon so the world sprite is rebuilt only
			// when they changed.
			int icon1 = player.getIcon1();
			int icon2 = player.getIcon2();
			int icon3 = player.getIcon3();

			player.updateIcon();
			if (player.getIcon1() != icon1 || player.getIcon2() != icon2 || player.getIcon3() != icon3) {
				player.refreshWorldSprite();
			}
			player.checkHPMP();
			UIHandler.updateWorldPlayerInfoUI();
			return true;
		}
		return false;
	}

	public static void doWorldAttachItemMenu(Player player, Item son, UIHandler uiHandler) {
		// Opens the gem list window (type 1) for son, with son stored as its object.
		if (SafeLock.doSafeLockVerify()) {
			PlayerBag plBag = player.bag;
			if (null != plBag) {
				UIHandler areaHandler = UIHandler.createAreaMessageWin(null, null, plBag.getAttachGemItemList(son),
						UIAction.getUIActionInstance(), (byte) 1, uiHandler);
				if (null != areaHandler) {
					areaHandler.setObj(son);
				}
				UIHandler.updateAttachMessageUI(areaHandler, player, null, true);
			}
		}
	}

	public static boolean doWorldIdentifyItemAction(UIHandler messageWin, Player player, Item item,
			UIHandler uiHandler, boolean upgrade) {
		// Identifies an unequipped, non-stall item after the safe lock. upgrade uses message
		// 12040, whose reply starts with an extra result byte; otherwise bag message 5/5 with
		// bindFlag, taken from flag 524288 of messageWin, which selects advanced identification.
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (null == player) {
			return false;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag) {
			return false;
		}
		if (null == item) {
			return false;
		}
		if (!item.isIdentifyItem()) {
			return false;
		}
		if (item.isEquited()) {
			UIHandler.alertMessage("解除装备后才可进行鉴定!");
			return false;
		}
		if (item.isNotOperate()) {
			UIHandler.alertMessage("摆摊中的物品不能使用!");
			return false;
		}
		short pos = item.slotPos;
		boolean bindFlag = false;
		if (null != messageWin) {
			bindFlag = messageWin.isStatusFlag(524288);
		}
		Message msg = upgrade ? new Message(12040) : MsgHandler
				.createPlayerBagMessage((byte) 5, (byte) 5, item, (short) -1, bindFlag);
		if (null == msg) {
			return false;
		}
		if (MsgHandler.waitForRequest(msg)) {
			Message backMsg = MsgHandler.getReceiveMsg();
			if (null == backMsg) {
				return false;
			}
			if (upgrade) {
				byte result = backMsg.getByte();
				if (result < 0) {
					UIHandler.alertMessage(backMsg.getString());
					return false;
				}
			}
			byte action = backMsg.getByte();
			String groupStr = "";
			String identifyDesc = "";
			Item newItem = null;
			byte identifyFlag = 0;
			switch (action) {
			case 5:
				// Reply: identify mode, consumed scroll count and slot, then mode-specific data.
				// The remaining scroll counts shown are read from the bag after the removal.
				identifyFlag = backMsg.getByte();
				byte num = backMsg.getByte();
				
				if (num != 0) {
					short usePos = backMsg.getShort();
					backMsg.getInt();
					plBag.removeBagItemByPos(usePos, num);
				}

				int common = plBag.getIdentifyScrollNum();
				int advanced = plBag.getHighIdentifyScrollNum();
				int upgradeNum = plBag.getUpgradeIdentifyScrollNum();
				if (bindFlag) {
					identifyDesc = Utilities.manageString("剩余进阶鉴定卷轴/cFFFF00%U个/p\n", "" + upgradeNum);

				} else {
					identifyDesc = Utilities.manageString("剩余普通卷轴/cFFFF00%U个/p\n剩余高级卷轴/cFFFF00%U个/p\n", new String[] {
							"" + common, "" + advanced });
				}
				// Mode 1 sends a whole new item for a replace question; mode 2 applies the result
				// and compares new against old; any other mode compares and asks about replacing.
				if (identifyFlag == 1) {
					newItem = Item.fromBytes(backMsg);
					groupStr = Utilities.manageString(
							"%U/cFF0000确认要替换属性吗？/p(继续鉴定不会替换原有属性)", newItem.getNameInfo(false) + "\n"
									+ newItem.getDesc(player));
					if (bindFlag) {
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.oldFromIdentifyUpgradePowerBytes(newItem, backMsg);
						}
						boolean success1 = backMsg.getBoolean();
						if (success1) {
							Item.fromIdentifyUpgradePowerBytes(item, backMsg);
						}
					} else {
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.fromIdentify1PowerBytes(newItem, backMsg);
							Item.fromIdentify1PowerBytes(item, backMsg);
						}
					}
				}
				else if (identifyFlag == 2) {
					// Mode 2: after a skipped short and int, newItem starts as a clone; the
					// server's flags decide which power blocks go into newItem and which into the
					// original item.
					backMsg.getShort();
					backMsg.getInt();
					newItem = item.clone();
					byte type = 1;
					if (bindFlag) {
						type = 3;
						item.setVarItemDataTo(newItem);
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.oldFromIdentifyUpgradePowerBytes(newItem, backMsg);
						}
						boolean success1 = backMsg.getBoolean();
						if (success1) {
							Item.newFromIdentify2PowerBytes2(item, backMsg);
						}
					} else {

						boolean success2 = backMsg.getBoolean();
						Item.fromIdentify2PowerBytes1(newItem, backMsg, success2);
						item.setVarItemDataTo(newItem);

						boolean success3 = backMsg.getBoolean();
						if (success3) {
							Item.fromIdentify2PowerBytes2(item, backMsg);
							newItem.powerValue3 = item.powerValue3;
							newItem.powerValue3add = item.powerValue3add;
						}
					}
					groupStr = PowerString.makeColorString("鉴定结果", 65280) + "\n"
							+ Item.getEquipCompareDesc(newItem, item, type);
					// Mode 2 ends by copying newItem's powers into the original item.
					newItem.setItemPowerDataTo(item);
				}
				else {
					backMsg.getShort();
					backMsg.getInt();
					newItem = item.clone();
					byte type = 1;
					if (bindFlag) {
						type = 3;
						item.setVarItemDataTo(newItem);
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.oldFromIdentifyUpgradePowerBytes(item, backMsg);
						}
						Item.newFromIdentifyUpgradePowerBytes(newItem, backMsg);
					} else {
						boolean success2 = backMsg.getBoolean();
						Item.fromIdentify3PowerBytes1(newItem, backMsg, success2);
						item.setVarItemDataTo(newItem);
						if (success2) {
							Item.fromIdentify3PowerBytes2(item, backMsg);
							newItem.powerValue3 = item.powerValue3;
							newItem.powerValue3add = item.powerValue3add;
						}
					}
					groupStr = Utilities.manageString(
							"%U/cFF0000确认要替换属性吗？/p(继续鉴定不会替换原有属性)",
							Item.getEquipCompareDesc(newItem, item, type));

				}
				break;
			}
			// The message window gets action 50, then the identify UI shows the text and choices.
			UIHandler.updateWorldPlayerInfoUI();
			
			if (null != messageWin) {
				messageWin.notifyLayerAction(50);
			}
			UIHandler.updateIdentifyMessageUI(messageWin, item, player, uiHandler, newItem, identifyFlag, identifyDesc
					+ groupStr);
			return true;
		}
		return false;
	}

	public static boolean doWorldIdentifyItemSelect(UIHandler inputHandler, Player player, Item item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (null == player) {
			return false;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag) {
			return false;
		}
		if (item == null) {
			return false;
		}
		if (!item.isIdentifyItem()) {
			return false;
		}

		if (item.isEquited()) {
			UIHandler.alertMessage("解除装备后才可进行鉴定!");
			return false;
		}
		if (item.isNotOperate()) {
			UIHandler.alertMessage("摆摊中的物品不能使用!");
			return false;
		}
		// Opens the identify choice window (type 72): cancel, '传统鉴定', and '进阶鉴定' for upgrade
		// items.
		UIHandler areaHandler = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(),
				(byte) 72, inputHandler);
		UIObject uiObj = UIObject.getUIObj(areaHandler);
		uiObj.setItem(item);
		uiObj.setPlayer(player);

		Vector itemList = new Vector();
		itemList.addElement(GameText.getText(4));
		itemList.addElement("传统鉴定");
		if (item.isUpgradeItem) {
			itemList.addElement("进阶鉴定");
		}
		UIHandler.updateAreaMessageWindowInfo(areaHandler, item.getDesc(player), Tool.getStringArrayByVector(itemList),
				item);
		return true;
	}

	public static boolean doWorldItemBind(Player player, Item item) {
		// Binds an item after the safe lock. A full copy is taken first because the star preview
		// (doItemStarMenu action 3) can write into the item; cancelling (20) restores the copy and
		// writes it back to the bag slot.
		if (SafeLock.doSafeLockVerify() && null != player) {
			PlayerBag plBag = player.bag;
			if (null != plBag && item != null) {
				if (item.isNotOperate()) {
					UIHandler.alertMessage("摆摊中的物品不能使用!");
					return false;
				}
				String str = Utilities.manageString("是否绑定物品%U？", item.getNameInfo());
				Item oldItem = item.clone();
				item.setItemDataTo(oldItem);
				item.setItemPowerDataTo(oldItem);
				// Items with ascension stars and stars above 0 use the star preview text as the
				// question.
				if (item.ascensionStar > 0 && item.star > 0) {
					boolean isBind = item.isBinded();
					if (isBind) {
						str = doItemStarMenu(null, item, (byte) 3, false, true);
					} else {
						str = doItemStarMenu(null, item, (byte) 3, false, false);
					}
				}
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 3) == 20) {
					// cancelled: restore the data saved before the prompt
					if (null != oldItem) {
						oldItem.setItemDataTo(item);
						oldItem.setItemPowerDataTo(item);
						if (item != null) {
							plBag.setItem(item, item.slotPos);
						}
						return false;
					}
				} else {
					short pos = item.slotPos;

					Message msg = MsgHandler.createPlayerBagMessage((byte) 7, (byte) 7, item,
							(short) -1);
					if (MsgHandler.waitForRequest(msg)) {
						// Once the server accepts bag message 7/7 the item is marked bound locally
						// and each bind or upgrade power above 0 is listed.
						item.setBinded();
						StringBuffer propStr = new StringBuffer();
						propStr.append(Utilities.manageString("%U已成功绑定！\n获得绑定属性：\n", item.getNameInfo()));
						if (item.bindPower1 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.bindPower1, item.bindPowerValue1), 65280));
							propStr.append("\n");
						}
						if (item.bindPower2 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.bindPower2, item.bindPowerValue2), 65280));
							propStr.append("\n");
						}
						if (item.power4 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power4, item.powerValue4), 65280));
							propStr.append("\n");
						}
						if (item.power5 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power5, item.powerValue5), 65280));
							propStr.append("\n");
						}
						if (item.power6 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power6, item.powerValue6), 65280));
							propStr.append("\n");
						}
						if (item.power7 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power7, item.powerValue7), 65280));
							propStr.append("\n");
						}
						UIHandler.alertMessage(GameText.getText(15), propStr.toString(),
								6, (byte) -1, true);
						return true;
					}
				}
			}
		}
		return false;

	}

	public static void doWorldTouristFiveLevel() {
		// At stage 20, a tourist at exactly level 5 gets the tourist prompt instead of the info
		// window.
		if (GameCanvas.gStage == 20 && null != myPlayer) {
			if (myPlayer.isTourist() && myPlayer.getLevel() == 5) {
				doModifyTourist(true, false);
			} else {
				UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
			}
		} else {
			UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
		}
	}

	public static boolean doWorldUseItemAction(Player player, Item item, boolean useOrIdentify) {
		// useOrIdentify is passed on as isTip, which controls the result alert.
		return doWorldUseItemAction(player, item, useOrIdentify, null, null);
	}

	public static boolean doWorldUseItemAction(Player player, Item item, boolean useOrIdentify, Item relatedItem,
			MyPet mypet) {
		return doWorldUseItemAction(player, item, useOrIdentify, relatedItem, mypet, 1, false);
	}
	public static boolean doWorldUseItemAction(Player player, Item item, boolean isTip, Item selectedPet, MyPet selectedPetModel, int num, boolean isOneKey){
		// Uses a bag item in the world. HP/MP items skip the safe lock. The item must still be in
		// the bag at its slot, meet its requirements and allow use in the world. Rename items hand
		// over to doModifyActorName; job change items need two confirmations.
		if(player == null){
			return false;
		}
		if(!SafeLock.isAbleToAddHPMP(item)&&!SafeLock.doSafeLockVerify()){
			return false;
		}
		PlayerBag pBag = player.bag;
		if (pBag==null) {
			return false;
		}
		if (item==null) {
			return false;
		}else{
			if(item.isNotOperate()){
				UIHandler.alertMessage("摆摊中的物品不能使用!");
				return false;
			}
		}

		short slotPos = item.slotPos;
		Item bagItem = pBag.getBagItemBySlotPos(slotPos);
		if (bagItem==null) {
			return false;
		}
		StringBuffer changeValue =new StringBuffer();
		if (!Item.isValidEquipRequire(player, bagItem, changeValue)) {
			UIHandler.alertMessage(GameText.getText(14), changeValue.toString(), false);
			return false;
		}
		StringBuffer info = new StringBuffer();
		// 1: 在世界中使用
		if (!bagItem.isCanUse(1)){
			UIHandler.alertMessage(GameText.getText(14), "不能在世界中使用！", false);
			return false;
		}
		if (item.isChangeNameItem()) {
			return doModifyActorName(false, slotPos);
		}else if (Define.isChangeJobItem(item.id)) {
			String str = Utilities.manageString("您即将转职为:%U\n敬告：\n1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n3.角色背包、仓库及所有装备物品不会发生变更。", PowerString.makeColorString(item.name, 0xFF0000));
			// 对话框返回10为确定，20为取消
			int result = UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 3);
			if(result!=10){
				return false;
			}
			if(!doChangeJobCheck()){
				UIHandler.alertMessage("输入不正确。");
				return false;
			}
		}
		// 发送给服务器的使用类型
		byte sendType = 0;
		// sendType tells the server how to handle the item, and the first matching test wins.
		// Items matching none get 20 in some stages, during escort or sky arena, or for timed and
		// VIP items, and 0 otherwise.
		if (Define.isChangeJobItem(item.id)) {
			sendType = 18;
		}else if (item.isPetEgg()) {
			sendType = 1;
		} else if (item.isChestItem()) {
			sendType = 4;
		} else if (item.isCountryBook()) {
			sendType = 8;
		} else if (item.isOpenStoreItem()) {
			sendType = 10;
		} else if (item.isPetAddSkill()) {
			sendType = 19;
		} else if (item.isPetAgeItem()) {
			sendType = 14;
		} else if (item.isPetResetItem()) {
			sendType = 13;
		} else if(item.isPetExpItem()){
			sendType = 12;
		} else if(item.isPlayerExpItem()){
			sendType = 11;
		} else if(item.isRepairItem()){
			sendType = 15;
		} else if(item.isTitleItem()){
			sendType = 16;
		} else if(item.isChangeSexItem()){
			sendType = 21;
		} else if(item.isCpPointAddItem()){
			sendType = 22;
		} else if(item.isSpPointAddItem()){
			sendType = 23;
		} else if(item.isProsperityDegreePointAddItem()){
			sendType = 24;
		}else if(item.isSkillPlayerItem()){
			sendType = 25;
		}else if(item.isSkillPetItem()){
			sendType = 26;
		}else {
			if (GameCanvas.gStage == 53
					|| GameCanvas.gStage == 51
					|| GameCanvas.gStage == 62
					|| GameCanvas.isEscortStatus() || item.isTimeItem()
					|| item.isVipItem() || GameCanvas.isSkyArenaStatus()) {
				sendType = 20;
			}
		}
		
		// Pet items default to the battle pet in bag slot 1 when no pet was passed; without a
		// battle pet the use is refused.
		Item petValue = null;
		short petSlotPos = -1;
		if(selectedPet!=null){
			petValue = selectedPet;
			petSlotPos = petValue.slotPos;
		}
		if(item.isPetCanUseItem()&&petSlotPos==-1){
			 petValue= player.bag.getItem(1);
			 selectedPetModel = (MyPet) player.getPet();
			if(petValue==null||selectedPetModel==null){
				UIHandler.alertMessage("你还没有选择出战的宠物!");
				return false;
			}
			petSlotPos = petValue.slotPos;
		}
		if(selectedPetModel != null){
			if(selectedPetModel.getLevel() > 1 && item.isPetResetItem()){
				int dialogSelected = UIHandler.waitForTwiceSureUI("道具提示", Utilities.manageString("您的宠物等级为%U级,该道具会使您的/cff0000宠物变为1级/p,您确定要使用该道具吗?", selectedPetModel.getLevel() + ""), 3);
				if(dialogSelected == 20){
					return false;
				}
			}
		}
		if(item.isChangeSexItem()){
			if(UIHandler.waitForTwiceSureUI("道具提示", "你确定要改变性别？", 3) == 20){
				return false;
			}
		}
		if(item.isChangeSexItem()||item.isCpPointAddItem()||item.isSpPointAddItem()||item.isProsperityDegreePointAddItem()||item.isSkillPlayerItem()||item.isSkillPetItem()){
			if(UIHandler.waitForTwiceSureUI("道具提示", Utilities.manageString("你确定要使用%U吗？", PowerString.makeColorString(item.name, 0xFFFFFF)), 3)==20){
				return false;
			}
		}
		
		Message msg =null;
		// One-key use sends subtype 8 with the count; otherwise subtype 3.
		if (isOneKey) {
			msg = MsgHandler.createPlayerBagMessage(sendType, (byte) 8, item, petSlotPos,false,num);
		}else {
			msg = MsgHandler.createPlayerBagMessage(sendType, (byte) 3, item, petSlotPos);
		}
		int dirTemp = 0;
		String name = "";
		// sendType 0 is queued and the item removed at once; other types wait, remove the item
		// after the reply arrives and read a type byte for the extra data. A removal count other
		// than 1 returns false.
		if (sendType==0) {
			// 无需等待服务器返回
			MsgHandler.addSyncMessage(msg);
			int count = pBag.removeBagItemByPos(slotPos, num);
			if (count!=1) {
				return false;
			}
		}else {
			boolean isWait = MsgHandler.waitForRequest(msg);
			if (isWait) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg==null) {
					return false;
				}else {
					//删除物品
					int count = pBag.removeBagItemByPos(slotPos, num);
					if (count!=1) {
						return false;
					}
					byte type = receiveMsg.getByte();
					switch (type) {
					case 1: // 宠物蛋
					case 4: // 宝箱
					{
						// Pet eggs and chests may also remove another bag item given by count and
						// slot; added items follow, and an egg then tries doQuickEquipPet.
						byte bagType = receiveMsg.getByte();//有时，宝箱和物品一起返回
						if (bagType!=0) {
							short showPos=receiveMsg.getShort(); 
							receiveMsg.getInt();
							pBag.removeBagItemByPos(showPos, bagType);
						}
						MsgHandler.processAddItemMsg(receiveMsg,2);
						info.append(receiveMsg.getMsgInfo());
						if (type == 1) {
							doQuickEquipPet(player);
						}
					}break;
					case 15: // 修理装备
						dirTemp = PlayerBag.repairEquip(myPlayer, (short) -1, false);
						break;
					case 10: // 开店
						byte num2 = receiveMsg.getByte();
						player.numStroe = num2;
						break;
					case 16: // 称号
						name = receiveMsg.getString();
						break;
					case 8: // 国家指令书
						break;
					case 11: // 玩家经验
					{
						MsgHandler.processUpLevelMsg(receiveMsg, player, info);
					}break;
					case 12: // 宠物经验
					{
						MsgHandler.parsePetReward(receiveMsg, selectedPetModel, info);
						Item.fromBytes(petValue, receiveMsg);
					}break;
					case 14: // 恢复宠物寿命
					{
						if(selectedPetModel!=null){
							// The remaining lifetime in milliseconds is turned into an absolute
							// time from now.
							selectedPetModel.ageTime = receiveMsg.getLong() + System.currentTimeMillis();
							UIHandler.alertMessage("宠物寿命已恢复！");
						}
					}break;
					case 13: // 宠物洗髓
					{
						// Growth and comprehension are captured before and after parsing to show
						// the change; the reset menu opens only for item 40004.
						String grow0 = dogetResetItemInfo(selectedPetModel.grow);
						String compre0=dogetResetItemInfo(selectedPetModel.compre);
						Item.fromBytes(petValue, receiveMsg);
						MyPet.fromBytesDetail(receiveMsg, selectedPetModel);
						String grow1 = dogetResetItemInfo(selectedPetModel.grow);
						String compre1=dogetResetItemInfo(selectedPetModel.compre);
						StringBuilder sb = new StringBuilder();
						sb.append(Utilities.manageString("剩余宠物洗髓石%U个", pBag.getItemNumByID(40004)+""));
						sb.append("\n");
						sb.append(Utilities.manageString("成长率: %U", grow0+" --> "+grow1));
						sb.append("\n");
						sb.append(Utilities.manageString("领悟率: %U", compre0+" --> "+compre1));
						sb.append("\n");
						if(item.id==40004){
							doPetUseResetItemMenu(player, selectedPetModel, petValue, sb.toString());
						}
					}break;
					case 25: // 玩家技能道具
					{
						String replyMsg = receiveMsg.getString();
						UIHandler.alertMessage(replyMsg);
					}break;
					case 26: // 宠物技能道具
					{
						String replyMsg = receiveMsg.getString();
						UIHandler.alertMessage(replyMsg);
					}break;
					case 19: // 宠物加技能
					{
						doPetAddSkill(player, selectedPetModel, receiveMsg, pBag, bagItem, item, petValue);
					}break;
					case 18: // 转职
					{
						MsgHandler.processDataPlayerDetail(receiveMsg, player);
						player.skillList = MsgHandler.processDataPlayerSkillMsg(receiveMsg, true);
						setModelSetting(player, 16384, true);
						UIHandler.alertMessage(Utilities.manageString("你的新职业:/cff0000%U/p\n角色已自动洗点并删除技能。\n请注意/c00ff00重新分配属性点和学习新技能/p！", Define.getJobString(player.getJob())));
					}break;
					case 21:{ // 变性
						int icon1=receiveMsg.getInt();
						int icon2=receiveMsg.getInt();
						int icon3=receiveMsg.getInt();
						byte sex = receiveMsg.getByte();
						String msgStr=receiveMsg.getString();
						player.setIcon1(icon1);
						player.setIcon2(icon2);
						player.setIcon3(icon3);
						player.setSex(sex);
						player.refreshPlayerAllSprite();
						UIHandler.alertMessage(msgStr);
					}break;
					case 22:{ // 增加cp
						short cp=receiveMsg.getShort();
						String msgStr=receiveMsg.getString();
						player.cp=cp;
						UIHandler.alertMessage(msgStr);
					}break;
					case 23:{ // 增加sp
						int sp=receiveMsg.getInt();
						String msgStr=receiveMsg.getString();
						player.sp=sp;
						UIHandler.alertMessage(msgStr);
					}break;
					case 24:{ // 增加繁荣度
						receiveMsg.getInt();
						String msgStr=receiveMsg.getString();
						UIHandler.alertMessage(msgStr);
					}break;
					
					default:
						break;
					}
				}
			}else {
				return false;
			}
		}
		// The item's power is applied to the player on every successful path.
		bagItem.usePower(player);
		//是否需要反馈
		if(isTip){
			if (item.isPetEgg()) {
				UIHandler.alertMessage("宠物蛋", info.toString());
			}else if (item.isChestItem()) {
				String str = info.toString();
				if(Tool.isNullText(str)){
					str = "真倒霉，箱子里什么都没有！/f01";
				}
				UIHandler.alertMessage("开启宝箱获得", str);
			}else if (item.isRepairItem()) {
				String str = Utilities.manageString("身上所有装备修理成功%U", dirTemp > 0 ? Utilities.manageString(",节省%U", dirTemp + Model.getMoneyText(13)) : "。");
				UIHandler.alertMessage("修理装备", str);
				UIHandler.updateWorldIconPoint();
			} else if(item.isCountryBook()){
				// Country books: +num books and 100 contribution each, e.g. num 3 shows +3 and
				// +300.
				String str = (num > 0 ? Utilities.manageString("您的国家指令书 +%U。个人贡献度 +%U", new String[]{num +"", (100 * num) + ""}) : "您的国家指令书 +1。个人贡献度 +100");
				UIHandler.alertMessage("使用成功", str);
			}else if(item.isTitleItem()){
				String str = Utilities.manageString("获取新称号/c00FF00%U/p", name);
				UIHandler.alertMessage("使用成功", str);
			}else if(isOneKey&&item.isCanUseByOneKeyItem()){
				UIHandler.alertMessage("使用成功", bagItem.getPowerDesc()+"X"+num,true);
			}else{
				UIHandler.alertMessage("使用成功", bagItem.getPowerDesc(),true);
			}	
		}
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}
	
	public static String dogetResetItemInfo(int get){
		// Halves the value, then maps bands of 5 to stars: below 10 one hollow star, 10–14 one
		// full, each further 5 adds half a star up to five full at 50 or more. Example: 46 → 23 →
		// two full stars; 100 → 50 → five.
		int dir = get / 2;
		String str = "";
		if(dir < 10){
			str = "☆";
		}else if(dir >= 10 && dir < 15){
			str = "★";
		}else if(dir >= 15 && dir < 20){
			str = "★☆";
		}else if(dir >= 20 && dir < 25){
			str = "★★";
		}else if(dir >= 25 && dir < 30){
			str = "★★☆";
		}else if(dir >= 30 && dir < 35){
			str = "★★★";
		}else if(dir >= 35 && dir < 40){
			str = "★★★☆ ";
		}else if(dir >= 40 && dir < 45){
			str = "★★★★ ";
		}else if(dir >= 45 && dir < 50){
			str = "★★★★☆";
		}else if(dir >= 50){
			str = "★★★★★";
		}
		return str;
	}
	public static int executeGlobalControlList(){
		// Runs only the first queued control per call; a finished control (status 2) is removed
		// and its controlStage returned, otherwise 0. Controls behind it wait.
		if(globalControlList != null && globalControlList.size() > 0){
			Control control = (Control)globalControlList.elementAt(0);
			control.execute();
			if(control.isStatus(2)){
				globalControlList.removeElement(control);
				return control.controlStage;
			}
		}
		return 0;
	}
	private static void findPath(int currRow, int currColumn, int column,
			int row, byte step, Vector path) {
		// Walks back from the destination through searchStep: each step looks for a neighbour
		// holding step-1, trying left, right, up, down, and prepends a direction byte (0 left, 1
		// right, 2 up, 3 down, naming where the earlier cell lies). The result runs from start to
		// destination.
		while (step > 0) {
			step--;
			int nextColumn = column;
			int nextRow = row;
			column = nextColumn - 1;
			nextRow = row;
			if (column >= 0
					&& gameMap.searchStep[nextRow][column] == step) {
				path.insertElementAt(new Byte((byte) 0), 0);
				continue;
			}
			column = nextColumn + 1;
			nextRow = row;
			if (column < gameMap.mapColumns
				 && gameMap.searchStep[nextRow][column] == step) {

				path.insertElementAt(new Byte((byte) 1), 0);
				continue;
			}
			column = nextColumn;
			nextRow = row - 1;
			if (nextRow >= 0
					&& gameMap.searchStep[nextRow][column] == step) {
				path.insertElementAt(new Byte((byte) 2), 0);
				row = nextRow;
				continue;
			}
			column = nextColumn;
			nextRow = row + 1;
			if (nextRow < gameMap.mapRows
					&& gameMap.searchStep[nextRow][column] == step) {
				path.insertElementAt(new Byte((byte) 3), 0);
				row = nextRow;
				continue;
			}
		}
	}
	public static Battle getBattleByGroupID(int groupID) {
		// Builds a local battle for a cached monster group, or returns null after a chat message
		// when the group is missing, in which case toBattle falls back to a network battle.
		MonsterGroup group = getMonsterGroup(groupID);
		if (group == null) {
			ChatMsg.addChatSystemMsg(Utilities.manageString("找不到本地怪物组%U", groupID + ""));
			return null;
		}
		Player[] players = MonsterGroup.getLocalBattlePlayerList(myPlayer, group);
		// The seed advances before each local battle.
		battleSend = Tool.nextSeed(battleSend);
		Battle b = Battle.createLocalBattle(battleSend, players, group);
		return b;
	}
	public static Vector getCanEquipListByPos(byte pos) {
		// Returns carried items (bag slots 30 to bagEnd, not on stall) whose type fits the slot
		// and whose requirements are met; null without player, bag or slot types.
		if (myPlayer == null) {
			return null;
		} else {
			PlayerBag bag;
			if ((bag = myPlayer.bag) == null) {
				return null;
			} else {
				Vector types;
				if ((types = PlayerBag.getTypeByEquipPos(pos)) != null
						&& types.size() > 0) {
					int index;
					// For weapon slots the types are first narrowed to those for which
					// isSameWeaponType is not negative.
					if (PlayerBag.isValidWeaponPos(pos)) {
						Vector weaponTypes;
						for (index = 0,
								weaponTypes = new Vector(); index < types.size(); ++index) {
							Byte type;
							if ((type = (Byte) types.elementAt(index)) != null
									&& bag.isSameWeaponType(type
											.byteValue()) >= 0) {
								weaponTypes.addElement(type);
							}
						}

						types = weaponTypes;
					}

					Vector result = new Vector();

					// bag slots from 30 on hold the carried items
					for (index = 30; index <= bag.bagEnd; ++index) {
						Item item;
						if ((item = bag.store[index]) != null
								&& !item.isNotOperate()) {
							for (int typeIndex = 0; typeIndex < types.size(); ++typeIndex) {
								Byte type = (Byte) types.elementAt(typeIndex);
								if (item.type == type.byteValue()
										&& Item.isValidEquipRequire(
												myPlayer, item, null)) {
									result.addElement(item);
								}
							}
						}
					}

					return result;
				} else {
					return null;
				}
			}
		}
	}

	public static int getCurMapID() {
		return gameMap != null ? gameMap.getMapID() : -1;
	}

	public static UIHandler getEscortUI() {
		return gameMap != null ? gameMap.getEscortUI() : null;
	}

	public static String getItemCombinSelectItemInfo(Item item,
			boolean upgrade) {
		if (item == null) {
			return "";
		} else {
			String format = upgrade ? "请选择进阶材料，进阶后不可恢复！\n%U（再次点击确认选择）"
					: "请选择合成材料，合成后不可恢复！\n%U（再次点击确认选择）";
			StringBuffer buffer = new StringBuffer();
			Vector descList = new Vector();
			item.itemUpgradeDesc(descList);
			buffer.append(Utilities.composeString(descList, -1, 2));
			return Utilities.manageString(format, item.getNameInfo() + "\n"
					+ item.getAllPowerDesc() + item.getEnchantInfo() + "\n"
					+ buffer + "\n");
		}
	}

	public static String[] getItemNameInfo(Vector items, boolean showLevel) {
		// Null entries get a label: index 1 the gem replace text, any other index the cancel text.
		// With showLevel the required level follows the name, otherwise the quantity.
		String[] names = new String[items.size()];

		for (int i = 0; i < names.length; ++i) {
			Item item;
			if ((item = (Item) items.elementAt(i)) == null) {
				if (i == 1) {
					names[i] = "宝石替换";
				} else {
					names[i] = GameText.getText(4);
				}
			} else if (showLevel) {
				names[i] = item.name
						+ "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ item.reqLv) + ")";
			} else {
				names[i] = item.name + GameText.getText(64) + item.quantity;
			}
		}

		return names;
	}

	public static int getItemStarFontColor(int current, int target) {
		// Red (0xFF0000) when the new value is lower, green (0x00FF00) when higher, a third colour
		// when equal; e.g. 10 → 12 is green.
		return current > target ? 16711680 : (current < target ? 65280 : 16439945);
	}

	public static Model getModel(int id) {
		// The local player is served first; every other id comes from otherModels.
		if (myPlayer != null && id == myPlayer.getId()) {
			return myPlayer;
		} else {
			return otherModels == null ? null : (Model) otherModels.get(new Integer(id));
		}
	}

	public static int[] getMoneyArrayValue(int[] money) {
		return getMoneyArrayValue(money, Integer.MAX_VALUE);
	}

	public static int[] getMoneyArrayValue(int[] money, int max) {
		// Turns {type, amount} into {money1, money2, money3}: type 11 fills slot 0, 12 slot 1, 13
		// slot 2, through Tool.sumValue with bounds 0 and max. Other types give all zeros; fewer
		// than two values give null. Example: {13, 500} → {0, 0, 500}.
		if (money != null && money.length >= 2) {
			int[] values = new int[3];
			switch (money[0]) {
			case 11:
				values[0] = Tool.sumValue(values[0], money[1], 0, max);
				break;
			case 12:
				values[1] = Tool.sumValue(values[1], money[1], 0, max);
				break;
			case 13:
				values[2] = Tool.sumValue(values[2], money[1], 0, max);
			}

			return values;
		} else {
			return null;
		}
	}

	public static Monster getMonster(int id) {
		return (Monster) monsterList.get(new Integer(id));
	}

	public static MonsterGroup getMonsterGroup(int id) {
		// Ids of 0 or below never match.
		return id <= 0 ? null : (MonsterGroup) monsterGroupList.get(new Integer(id));
	}

	public static NPC getNPC(int gx, int gy) {
		// Finds a visible NPC for a tile. Jump NPCs (type 8) match anywhere in their area and
		// return at once; others must stand exactly on the tile, first in array order.
		NPC found = null;
		if (npcList != null) {
			int length = npcList.length;

			for (int i = 0; i < length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null && npc.isVisible()) {
					if (npc.npcType == 8) {
						if (npc.isInJumpMapArea(gx, gy)) {
							return npc;
						}
					} else if (gx == npc.getGx() && gy == npc.getGy()) {
						found = npc;
						break;
					}
				}
			}
		}

		return found;
	}

	public static NPC[] getNPCList() {
		return npcList;
	}

	public static NPC getNpcByID(int id) {
		return getNpcByID(id, false);
	}

	public static NPC getNpcByID(int id, boolean visibleOnly) {
		NPC found = null;
		if (npcList != null) {
			int length = npcList.length;

			for (int i = 0; i < length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null
						&& (!visibleOnly || npc.isVisible()) && npc.getId() == id) {
					found = npc;
					break;
				}
			}
		}

		return found;
	}

	public static String getPartnerAddMoney() {
		// Formats PARTNER_ADD_MONEY as the money name followed by the amount.
		if (PARTNER_ADD_MONEY == null) {
			return "";
		} else {
			int moneyType = PARTNER_ADD_MONEY[0];
			int amount = PARTNER_ADD_MONEY[1];
			return Model.getMoneyText(moneyType) + amount;
		}
	}

	public static String getPetAddSkillInfo(Vector oldSkills, Vector newSkills,
			boolean onlyNew) {
		// Builds the old → new skill lines. onlyNew lists new names only. Otherwise rows pair by
		// position, so oldSkills must hold at least as many entries as newSkills.
		Skill[] oldList = new Skill[newSkills.size()];
		Skill[] newList = new Skill[newSkills.size()];
		int[] colors = new int[newSkills.size()];
		StringBuffer buffer = new StringBuffer();
		int i;
		Skill skill;
		if (onlyNew) {
			for (i = 0; i < newSkills.size(); ++i) {
				if ((skill = (Skill) newSkills.elementAt(i)) != null) {
					buffer.append(" -  -->" + skill.name + "\n");
				}
			}

			return buffer.toString();
		} else {
			for (i = 0; i < newSkills.size(); ++i) {
				oldList[i] = (Skill) oldSkills.elementAt(i);
				newList[i] = (Skill) newSkills.elementAt(i);
				colors[i] = 16776960;
			}

			int j;
			// line up matching skills and color them by level change
			for (i = 0; i < newSkills.size(); ++i) {
				// For each old skill, a new skill with the same id is swapped into the same row
				// and coloured red for a lower level, green for a higher one; unmatched rows stay
				// yellow (0xFFFF00).
				for (j = 0; j < newSkills.size(); ++j) {
					if (oldList[i].id == newList[j].id) {
						if (oldList[i].level > newList[j].level) {
							colors[i] = 16711680;
						} else if (oldList[i].level < newList[j].level) {
							colors[i] = 65280;
						}

						skill = newList[i];
						newList[i] = newList[j];
						newList[j] = skill;
					}
				}
			}

			// A missing skill on either side prints a dash.
			for (j = 0; j < newSkills.size(); ++j) {
				String oldText = oldList[j] != null ? oldList[j].name + "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ oldList[j].level) + ")" : " - ";
				String newText = newList[j] != null ? newList[j].name + "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ newList[j].level) + ")" : "-";
				buffer.append(oldText + " --> "
						+ PowerString.makeColorString(newText, colors[j]) + "\n");
			}

			return buffer.toString();
		}
	}

	public static int getPlayerID() {
		return myPlayer != null ? myPlayer.getId() : -1;
	}

	public static int getPlayerLevel() {
		return myPlayer != null ? myPlayer.getLevel() : -1;
	}

	public static MyPet getPlayerPet() {
		if (myPlayer == null) {
			return null;
		} else {
			MyPet pet;
			if ((pet = (MyPet) myPlayer.getPet()) == null) {
				return null;
			} else {
				if (pet.petItem == null && myPlayer.bag != null) {
					pet.petItem = myPlayer.bag.getItem(1);
				}

				return pet;
			}
		}
	}

	public static NPC getPointCheckNPC(int x, int y) {
		if (npcList != null) {
			int length = npcList.length;

			for (int i = 0; i < length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null && npc.isVisible()
						&& npc.npcType != 1 && npc.npcType != 4) {
					int width = 24;
					int height = 24;
					GameSprite sprite = npc.getPlayerSprite();
					Image image;
					if (sprite != null) {
						width = sprite.getWidth();
						height = sprite.getHeight();
					} else if (npc.isTabStatus(65536)
							&& (image = GameView.defaultNpcImg) != null) {
						width = image.getWidth();
						height = image.getHeight();
					}

					if (width > 48) {
						width = 48;
					}

					if (height > 100) {
						height = 100;
					}

					int left = npc.getPx();
					int top = npc.getPy();
					left += 12 - width / 2;
					top += 24 - height;
					if (npc.npcType == 8) {
						if (npc.isInJumpMapArea(x / 24, y / 24)) {
							return npc;
						}
					} else if (Tool.rectIn(left, top, width, height, x, y)) {
						if (sprite == null && !npc.isTabStatus(65536)) {
							return npc;
						}

						GameView.setPointerNPC(left, top, width, height);
						return npc;
					}
				}
			}
		}

		return null;
	}

	public static Object[] getShopSkillList(int shopId) {
		Object[] result = null;
		if (MsgHandler.waitForRequest(MsgHandler
				.createBrowseSkillShop((short) shopId))) {
			Message msg;
			byte count;
			if ((msg = MsgHandler.getReceiveMsg()) != null) {
				if (msg.getShort() != shopId) {
					UIHandler.alertMessage("技能商店ID不匹配");
				} else if ((count = msg.getByte()) < 0) {
					UIHandler.errorMessage(msg.getString());
				} else if (count == 0) {
					UIHandler.alertMessage("技能所没有技能可以学习");
				} else {
					GameCanvas.gAction = msg.getByte();
					Vector skills = new Vector();
					Hashtable skillValues = new Hashtable();

					for (int i = 0; i < count; ++i) {
						Skill skill = Skill.fromShopBytes(msg);
						skills.addElement(skill);
						byte value = msg.getByte();
						skillValues.put(new Integer(skill.id), new Integer(value));
					}

					result = new Object[] { skills, skillValues };
				}
			}
		}

		return result;
	}

	public static Skill getSkillById(Vector skills, int id, int level) {
		if (skills == null) {
			return null;
		} else {
			for (int i = 0; i < skills.size(); ++i) {
				Skill skill;
				if ((skill = (Skill) skills.elementAt(i)) != null
						&& skill.id == id && skill.level == level) {
					return skill;
				}
			}

			return null;
		}
	}

	public static byte getSpeed(Model model) {
		return model == myPlayer ? myMoveSpeed : 6;
	}

	public static String getStarInfo(byte star, byte maxStar) {
		if (maxStar <= 0) {
			return "无";
		} else {
			String text = "";
			if (star >= 0) {
				switch (star) {
				case 0:
					text = "\u2606";
					break;
				case 1:
					text = "\u2605";
					break;
				case 2:
					text = "\u2605\u2605";
					break;
				case 3:
					text = "\u2605\u2605\u2605";
					break;
				case 4:
					text = "\u2605\u2605\u2605\u2605";
					break;
				case 5:
					text = "\u2605\u2605\u2605\u2605\u2605";
					break;
				default:
					text = "\u2605\u00d7" + star;
				}
			}

			return text;
		}
	}

	public static short[] getSuit(int id) {
		return (short[]) suitList.get(new Integer(id));
	}

	public static Vector getTypeModel(int type) {
		Vector models = new Vector();
		Enumeration enumeration = otherModels.elements();

		while (true) {
			while (true) {
				while (true) {
					Model model;
					do {
						if (!enumeration.hasMoreElements()) {
							if (type != 7) {
								// shuffle the list before sorting
								Vector shuffled = new Vector();

								for (int i = models.size() - 1; i >= 0; --i) {
									int last;
									if ((last = models.size() - 1) < 0) {
										break;
									}

									int pick = Tool.rand(0, last);
									if (!Tool.isArrayIndexOutOfBounds(pick,
											models)) {
										shuffled
												.addElement(models
														.elementAt(pick));
										models.removeElementAt(pick);
									}
								}

								shuffled = sortVipModelList(shuffled);
								shuffled = robotModelList(shuffled);
								return shuffled;
							}

							return models;
						}
					} while ((model = (Model) enumeration.nextElement()) == null);

					if (type == 7) {
						if (myPlayer.isPlayerTeam()
								&& myPlayer.getLeaderID() == model.getLeaderID()) {
							models.addElement(model);
						}
					} else {
						switch (type) {
						case 1:
							if (model.isShopMode()
									&& (!model.isShopMode() || model.getShoptype() == 0)) {
								break;
							}
							continue;
						case 2:
							if (model.isShopMode()
									&& (!model.isShopMode() || 1 == model
											.getShoptype())) {
								break;
							}
							continue;
						case 3:
							if (!model.isPlayerTeam()) {
								continue;
							}
							break;
						case 4:
							if (!model.isBattleMode()) {
								continue;
							}
							break;
						case 5:
							if (!model.isHasPhoto()) {
								continue;
							}
							break;
						case 6:
							if (model.isPlayerTeam() || model.isShopMode()
									|| model.isBattleMode()) {
								continue;
							}
						}

						models.addElement(model);
					}
				}
			}
		}
	}

	public static String getUpgradeStarInfo(byte star, byte maxStar) {
		if (maxStar > 0 && star >= 0) {
			String text;
			switch (star) {
			case 0:
				text = "\u2606";
				break;
			case 1:
				text = "\u2605";
				break;
			case 2:
				text = "\u2605\u2605";
				break;
			case 3:
				text = "\u2605\u2605\u2605";
				break;
			case 4:
				text = "\u2605\u2605\u2605\u2605";
				break;
			case 5:
				text = "\u2605\u2605\u2605\u2605\u2605";
				break;
			default:
				text = "\u2605x" + star;
			}

			return PowerString.makeColorString(text, 4177151);
		} else {
			return "";
		}
	}

	private static final boolean guideError() {
		++guideErrorCount;
		if (guideErrorCount >= 5) {
			cleanGuide();
			return true;
		} else {
			return false;
		}
	}

	public static void guideToNPC() {
		if (npcList != null) {
			int length = npcList.length;
			Object found = null;

			NPC npc;
			for (int i = 0; i < length; ++i) {
				if ((npc = npcList[i]) != null && npc.isGuide()
						&& npc.npcType != 1) {
					found = npc;
					break;
				}
			}

			npc = (NPC) found;
			if (npc != null && gameMap != null && myPlayer != null) {
				gameMap.makeArrowGuide(myPlayer, myPlayer.getGx(), myPlayer
						.getGy(), npc.getGx(), npc.getGy(), 4);
			}

		}
	}

	public static void handeBattleEndHp(boolean skipRestore) {
		Player player;
		if ((player = myPlayer) != null) {
			if (!skipRestore) {
				int powerValue = player.getBagEquipPowerValue(98);
				if (powerValue > 0) {
					Define.addValuePlayer(player, 2, powerValue, true, 29);
					Define.addValuePlayer(player, 3, powerValue, true, 30);
				}
			}

			if (player.isDead()) {
				hpRecover(player);
			}

			Player pet;
			if ((pet = (Player) player.getPet()) != null && pet.isDead()) {
				hpRecover(pet);
			}

			Model[] merList = player.getMerList();
			if (merList != null) {
				for (int i = 0; i < merList.length; ++i) {
					Mercenary mercenary;
					if ((mercenary = (Mercenary) merList[i]) != null) {
						if (mercenary.isDead()) {
							hpRecover(mercenary);
						}

						Mercenary mercenaryPet;
						if ((mercenaryPet = (Mercenary) mercenary.getPet()) != null
								&& mercenaryPet.isDead()) {
							hpRecover(mercenaryPet);
						}
					}
				}
			}

		}
	}

	public static void handleMyPlayerDurability(boolean durability,
			boolean skipRestore) {
		Player player;
		if ((player = myPlayer) != null) {
			handeBattleEndHp(skipRestore);
			PlayerBag bag;
			if ((bag = player.bag) != null) {
				bag.checkEquipTimeItem();
				bag.handlePlayerDurability(durability);
				player.checkHPMP();
			}
		}
	}

	public static void hideMonsterNearMyPlayer() {
		if (npcList != null && myPlayer != null) {
			int gx = myPlayer.getGx();
			int gy = myPlayer.getGy();

			for (int i = 0; i < npcList.length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null
						&& npc.npcType == 1
						&& Math.abs(gx - npc.sourceGx)
								+ Math.abs(gy - npc.sourceGy) <= 2) {
					npc.hide(false);
				}
			}

		}
	}

	private static void hpRecover(Player player) {
		if (player != null) {
			if (player.get(106) < 10) {
				player.hp = player.get(29);
			} else {
				player.hp = 1;
			}

			if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isEndCounter()
							&& player.battleSprite != null) {
				player.battleSprite.setSpriteVisible(!player
						.isBattleStatus((byte) 1) && !player.isDead());
			}

		}
	}

	public static boolean isConsumerAccumulated() {
		return true;
	}

	public static boolean isHasUserName() {
		return true;
	}

	public static boolean isHasVipItem() {
		Player player;
		if ((player = myPlayer) != null) {
			PlayerBag bag;
			if ((bag = player.bag) != null && bag.getItem(17) != null) {
				return true;
			}
		}

		return false;
	}

	public static boolean isHaveGlobelControl(int type) {
		if (globalControlList == null) {
			return false;
		} else {
			for (int i = 0; i < globalControlList.size(); ++i) {
				Control control;
				if ((control = (Control) globalControlList.elementAt(i)) != null
						&& control.type == type) {
					return true;
				}
			}

			return false;
		}
	}

	public static boolean isHaveGuide() {
		return guideType != 0;
	}

	public static boolean isLoginSetting(int flag) {
		return (loginSetting & flag) != 0;
	}
	/**
	 * 判断玩家自己的国家排名
	 */
	public static boolean isMyPlayerRank(byte rank){
		if(GameWorld.myPlayer!=null){
			byte myRank = GameWorld.myPlayer.getCountryRank();
			
			switch (rank) {
			case 1:	// 第一名
				if(myRank==1){
					return true;
				}
				break;
			case 2:
				if(myRank==1||myRank==2||myRank==3||myRank==4){
					return true;
				}
				break;

			default:
				break;
			}
		}
		return false;
	}
	
	// --------------------------------------------------------
	// 游客事件------------------------------------------------------------------------------------------------------
	// --------------------------------------------------------
	/** 是否有新事件 */
	public static boolean isNewPlayerEvent(){
		return (playerEventList!=null&&!playerEventList.isEmpty());
	}
	/** 是否显示阵形 */
	public static boolean isShowFormation(){
		if (GameWorld.myPlayer != null) {
			if (Skill.isformationopen) {
				if (GameWorld.myPlayer.isPlayerTeam()) {
					if (GameWorld.myPlayer.formationSkill != null) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/** 是否显示登入抽奖 */
	public static boolean isShowLoginLotteryDraw(){
		return LoginLotteryDraw.showInWorld();
	}
	/** 是否显示在线奖励 */
	public static boolean isShowOnLineReward(){
		return OnLineReWard.isShowIcon;
	}
	/** 是否显示在线奖励提示 */
	public static boolean isShowOnLineRewardPro(){
		return OnLineReWard.onLineReWardInit!=null&&OnLineReWard.onLineReWardInit.doShowPrompt();
	}

	/** 是否显示官衔志事件 */
	public static boolean isShowPlayerEvent(){
		boolean list=false;
			if(!doModifyTourist(false, true)){
				if(!isNewPlayerEvent()){
					return false;
				}
				
				ObjectData data = null;
				for(int index=0; index<playerEventList.size(); index++){
					data = (ObjectData) playerEventList.elementAt(index);
					if(data!=null&&data.byte0!=100){
						list = true;
						break;
					}
				}
				return list;
			}
		return true;
	}

	public static boolean isShowResolveMenu(){
		return getPlayerLevel() >=  20;
	}

	public static boolean isShowSrpiteGuide(){

		Player player = GameWorld.myPlayer;
		if (player == null || player.isSettingBit(32768)) {
			return false;
		}
		return SpriteGuide.isSpriteGuideReach();
	}
	/** 是否显示主界面妖王管家闪光 */
	public static boolean isShowSrpiteGuideGlint(){
		return isShowSrpiteGuide()&&ChatUp.isShowGlint;
	}
	/** 是否显示询仙台 */
	public static boolean isShowWorldShop(){
		Player player = GameWorld.myPlayer;
		return player!=null&&player.getLevel()>=5;
	}
	/** 是否显示超值活动 */
	public static boolean isShowisChargeActivity(){
		return ChargeActivity.isChargeActivityOpen ;
	}
	/** 是否显示玩吧点卡活动 */
	public static boolean isShowisWoAddActivity(){
		if (WoAdd.isShowChargeActivity()) {
			
		}
		return false;	
	}
	/** 是否显示玩吧点卡异域神兵 */
	public static boolean isShowisWoAddReward(){
		if (WoAdd.isShowChargeReward()) {
			
		}
		return false;	
	}
	/** 此角色是否是游客角色 */
	public static boolean isTouristActorName(String name){
		return Tool.isNullText(name)?false:name.startsWith("游客");
	}
	/** 此角色是否是游客角色 */
	public static boolean isTouristPlayerName(String name){
		try {
			if (!Tool.isNullText(name)) {
				name = name.toLowerCase();
				String prex = "gd";
				return name.startsWith(prex)&&Tool.isNumberString(name.substring(prex.length()));
			}
		} catch (Exception e) {}
		return false;
	}

	public static boolean isVip(Player player){
		return player!=null&&player.getVipLevel()>=1&&(player!=myPlayer||!isVipOverDue(player));
	}

	public static boolean isVipOverDue(Player player){
		if(player!=null&&player.bag!=null){
			Item item = player.bag.getItem(17);
			if(item!=null&&(item.expireTime-System.currentTimeMillis()>0)){
				return false;
			}
		}
		return true;
	}

	public static boolean logicNPCs() {
		if (npcList != null && GameWorld.myPlayer != null && !UIHandler.hasUI() && !GameCanvas.isEscortStatus()) {
			boolean vip = GameWorld.myPlayer.isMember();
			boolean shop = GameWorld.myPlayer.isShopMode();
			int length = npcList.length;
			for (int i = 0; i < length; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					npc.logic();
					if (npc.isVisible()) {
						if (npc.isEnable()) {
							if (npc.npcType == 1) {
								short monsterID = npc.battleID[0];
								int distance = Math.abs(GameWorld.myPlayer.getPx() - npc.getPx()) + Math.abs(GameWorld.myPlayer.getPy() - npc.getPy());
								if (monsterID > 0 && !vip && !shop && distance <= 24) {
									if (GameWorld.toBattle(monsterID, true)) {
										if (npc.isGuide()) {
											npc.clearGuide();
											if (!GameStore.isGuideSetting(2)) {
												setLoginSetting(true, 16384);
											}
										}
										npc.hide(true);
										return true;
									}
								}
							} else {
								if (npc.welcomeFrame != null) {
									int distance = Math.abs(GameWorld.myPlayer.getPx() - npc.getPx()) + Math.abs(GameWorld.myPlayer.getPy() - npc.getPy());
									if (distance <= 48) {
										if (npc.isTabStatus(8)) {
											npc.setTabStatus(false, 8);
											npc.welcomeFrame.setDrawCount(40);
										}
									} else {
										npc.welcomeFrame.setDrawCount(-1);
										npc.setTabStatus(true, 8);
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
		
	public static void logicOtherModels() {
		if (otherModels != null) {
			Model model;
			for (Enumeration e = otherModels.elements(); e.hasMoreElements();) {
				model = (Model) e.nextElement();
				if (model != null) {
					model.logicPlayer();
				}
			}
		}
	}
	
	public static final void openShopSkill(short shopId) {
		//	1:宠物技能商店
		byte type = Define.getTypeBySkillShopID(shopId);
		if (type == 1 && GameWorld.myPlayer.getPet() == null) {
			UIHandler.alertMessage("请装备上宠物再进宠物技能商店!");
		} else {
			
				Object[] obj = getShopSkillList(shopId);
				if (obj != null) {
					Vector skillList = (Vector) obj[0];
					Hashtable studySkill = (Hashtable) obj[1];
					GameWorld.shopID = shopId;
					UIHandler.createSkillShopUI(shopId, skillList, studySkill);
					if (type == 0) {
						if (GameWorld.doOpenSkillAlert()) {
							UIHandler.alertMessage("你可以通过学习技能，提高角色的战斗力！");
							OPEN_SKILLSHOP_ALERT_FIRST = false;
						}
					}
				}
			 
		}
	}

	public static void refreshPlayerEvent(){
		//自动移除没用的
		removePlayerEvent(-1);
		if(doModifyTourist(false, true)){
			ObjectData logonKeepRights = ObjectData.fromPlayerEventBytes(-1, 0, (byte)101, System.currentTimeMillis()+86400000L, "游客(推荐)", "修改账号信息", "", "");
			addPlayerEvent(logonKeepRights);
		}
		for (int index = playerEventList.size()-1; index >= 0; index--) {
			ObjectData data = (ObjectData) playerEventList.elementAt(index);
			if (data == null) {
				playerEventList.removeElementAt(index);
			} else {
				if(System.currentTimeMillis() > data.long0){
					playerEventList.removeElement(data);
				}else{
					switch (data.byte0) {
					case 1:
					case 2:
					case 3:
						if(getModel(data.int1)==null){
							playerEventList.removeElement(data);
						}	
						break;
					default:
						break;
					}
					
				}
			}
		}
	}

	// ********************************
	// 移除模型
	// ********************************
	public static void removeModel(int id) {
		if (otherModels != null) {
			otherModels.remove(new Integer(id));
		}
	}
	/**
	 *  移除玩家事件
	 */
	public static void removePlayerEvent(int id){
		//遍历找出指定ID数据
		for(int index=0;playerEventList!=null&&index<playerEventList.size();index++){
			ObjectData data = (ObjectData)playerEventList.elementAt(index); 
			if(data!=null&&data.int0==id){
				playerEventList.removeElement(data);
				break;
			}
		}
	}

	/**
	 * 从商店列表中按格子位置扣除数量，数量不足时不扣除
	 */
	public static boolean removeShopListItem(Vector shopList, int slotPos, int count) {
		if (shopList != null) {
			for (int index = 0; index < shopList.size(); index++) {
				ShopItem item = (ShopItem) shopList.elementAt(index);
				if (item != null && item.slotPos == slotPos) {
					if (item.quantity >= count) {
						item.quantity -= count;
						if (item.quantity <= 0) {
							shopList.removeElement(item);
						}
						return true;
					}
					return false;
				}
			}
		}
		return false;
	}

	// 非机器人模型排在前面，机器人模型排在后面
	private static final Vector robotModelList(Vector modellist) {
		if (modellist != null && modellist.size() > 0) {
			Vector list = new Vector();
			Vector iplayerlist = new Vector();
			Vector irobotlist = new Vector();
			Model irobot = null;
			for (int index = 0; index < modellist.size(); index++) {
				irobot = (Model) modellist.elementAt(index);
				if (irobot != null) {
					if (!irobot.isRobot()) {
						iplayerlist.addElement(irobot);
					} else {
						irobotlist.addElement(irobot);
					}
				}
			}

			for (int index = 0; index < iplayerlist.size(); index++) {
				irobot = (Model) iplayerlist.elementAt(index);
				if (irobot != null) {
					list.addElement(irobot);
				}
			}

			for (int index = 0; index < irobotlist.size(); index++) {
				irobot = (Model) irobotlist.elementAt(index);
				if (irobot != null) {
					list.addElement(irobot);
				}
			}
			return list;
		}
		return modellist;
	}

	public static Vector searchPath(int sx, int sy, int dx, int dy, boolean flag) {
		Vector queue = new Vector();
		if (gameMap == null)
			return queue;
		if (sx < 0 || sy < 0) {
			return queue;
		}
		if (sx >= gameMap.mapColumns || sy >= gameMap.mapRows) {
			return queue;
		}
		gameMap.clearSearchTable();
		tail = head = 0;
		gameMap.searchStep[sy][sx] = 0;
		gameMap.nextSearchPosX[head] = (byte) sx;
		gameMap.nextSearchPosY[head++] = (byte) sy;
		int x, y;
		byte nx, ny;
		byte step;
		while (head > tail) {
			nx = gameMap.nextSearchPosX[tail];
			ny = gameMap.nextSearchPosY[tail++];
			step = (byte) (gameMap.searchStep[ny][nx] + 1);

			x = nx - 1;
			y = ny;
			if (x >= 0) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
			x = nx;
			y = ny + 1;
			if (y < gameMap.mapRows) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
			x = nx + 1;
			y = ny;
			if (x < gameMap.mapColumns) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
			x = nx;
			y = ny - 1;
			if (y >= 0) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
		}
		return queue;
	}

	// ---------------------------------------------------------------
	// 开启新手引导(增加加点事件)-------------------------------------------------------------
	private static final void setAddPointSureGuide(int guideType) {
		UIHandler uiPointUp = UIHandler.getTopUI();
		if (uiPointUp != null && uiPointUp.isStatusFlag(256)) {
			GWidget widget = uiPointUp.getGWidgetByEventType(2);
			if (widget != null) {
				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("点击/c0000ff这里/p确认加点", widget.getXX() + widget.getW() / 2, widget.getYY() + widget.getH(), 3);
				setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
				GameWorld.guideType = guideType;
			}
		}
	}

	private static final void setAddPointSureShowGuide(int guideType) {
		UIHandler uiQuest = UIHandler.getUIByType(3);
		if (uiQuest != null) {
			GWindow window = (GWindow) uiQuest.getGWidgetByEventType(4);
			if (window != null) {
				GWidget widget = uiQuest.getGWidgetByEventType(44);

				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("点击/c0000ff这里/p确认加点", widget.getXX() + widget.getW() / 2, widget.getYY(), 4);
				setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				GameWorld.guideType = guideType;
			}
		}
	}

	private static final void setAddPointTipsGuide(int guideType) {
		UIHandler uiQuest = UIHandler.getUIByType(3);
		if (uiQuest != null) {
			GWidget widget = null;
			GWindow window = (GWindow) uiQuest.getGWidgetByEventType(4);
			if (window != null) {
				widget = window.getJavaChild(0);
				if (widget != null && widget instanceof GContainer) {
					widget = ((GContainer) widget).getJavaChildByEvent(18);
				} else {
					widget = window;
				}

				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("点击/c0000ff“+”/p / /c0000ff“-”/p操作加点", widget.getXX() + widget.getW() / 2, widget.getYY(), 4);
				setGuideRect(window.getXX(), window.getYY(), window.getW(), window.getH());
				GameWorld.guideType = guideType;
			}
		}
	}

	// ---------------------------------------------------------------
	// 开启新手引导(开启装备窗口)-------------------------------------------------------------
	private static final void setBagDoEquipGuide(int guideType) {
		UIHandler ui = UIHandler.getUIByType(4);
		if (ui != null) {
			GWindow window = (GWindow) ui.getGWidgetByEventType(4);
			if (window != null) {
				GWidget child = null;
				for (int index = 0; index < window.getChildNum(); index++) {
					child = window.getJavaChild(index);
					if (child != null) {
						if (child.getEventType() == 11096) {
							String tipString = "点击这里" + GameText.getText(0);
							guideFrame = new MessageFrame(1);
							guideFrame.doUpdateGuide(tipString, child.getXX() + child.getW() / 2, child.getYY() + 5, 4);
							setGuideRect(child.getXX(), child.getYY(), child.getW(), child.getH());
							GameWorld.guideType = guideType;
						}
					}
				}
			}
		}
	}

	private static final void setBagEquipSelectGuide(int guideType) {
		UIHandler ui = UIHandler.getUIByType(2);
		if (ui != null) {
			GWindow window = (GWindow) ui.getGWidgetByEventType(34);
			if (window != null) {
				GWidget child = null;
				Object obj = null;
				for (int index = 0; index < window.getChildNum(); index++) {
					child = window.getJavaChild(index);
					if (child != null) {
						obj = child.getObj();
						if (obj != null && obj instanceof Item && ((Item) obj).isCanEquip()) {
							String tipString = "点击这里选择装备物品";
							guideFrame = new MessageFrame(1);
							guideFrame.doUpdateGuide(tipString, child.getXX() + child.getW() / 2, child.getYY() + 5, 4);
							setGuideRect(child.getXX(), child.getYY(), child.getW(), child.getH());
							GameWorld.guideType = guideType;
							window.setFocus(child);
							UIHandler.updateItemNameToBagUI(ui, child);
							return;
						}
					}
				}
			}
		}
	}

	public static void setGuide(int guideType) {
		setGuide(guideType, true);
	}

	// --------------------------------------------------------
	// 开启新手引导------------------------------------------------------------------------------------------------------
	// --------------------------------------------------------
	public static void setGuide(int guideType, boolean isClearKey) {
		guideErrorCount = 0;

		if (GameStore.isGuideSetting(2)) {
			cleanGuide();
		} else {
			switch (guideType) {
			case 2: // 做任务
				setMissionActionGuide(guideType);
				break;

			case 3: // 开启任务列表
				setMissionUIOpenGuide(guideType, 7, 11207, "任务列表");
				break;

			case 4: // 任务详述
				setMissionDetailGuide(guideType);
				break;

			case 7:
				setMissionUIOpenGuide(guideType, 3, 11208, GameText.getText(168));
				break;

			case 8: // 上装备
				setBagEquipSelectGuide(guideType);
				break;

			case 9:
				setBagDoEquipGuide(guideType);
				break;

			case 11:
			case 25:
				setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				GameWorld.guideType = guideType;
				break;

			case 20: // 打开加点窗口
				setMissionUIOpenGuide(guideType, 1, 944, "属性界面");
				break;

			case 21: // 点“+”或“-”键
				setAddPointTipsGuide(guideType);
				break;

			case 22: // 确认加点开启
				setAddPointSureShowGuide(guideType);
				break;

			case 23: // 加点点确定
				setAddPointSureGuide(guideType);
				break;

			default:
				GameWorld.guideType = guideType;
				break;

			}

			if (GameWorld.guideType != 0 && isClearKey) {
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
			}
		}
	}
	public static void setGuideRect(int x, int y, int w, int h) {
		guideRect = new int[] { x, y, w, h };
	}

	public static void setLoginSetting(boolean isTrue, int tab) {
		loginSetting = Tool.setBit(isTrue, tab, loginSetting);
	}

	// ---------------------------------------------------------------
	// 开启新手引导(开启任务界面)-------------------------------------------------------------
	private static final void setMissionActionGuide(int guideType) {
		UIHandler uiQuest = UIHandler.getUIByType(46);
		if (uiQuest != null) {
			UIObject object = uiQuest.getUIObject();
			if (object != null) {
				Mission mission = object.getMission();
				if (mission == null || !mission.isGuideMission()) {
					return;
				}
			} else {
				return;
			}

			GWidget widget = null;
			GWindow window = (GWindow) uiQuest.getGWidgetByEventType(6);
			if (window != null) {
				widget = window.getJavaChild(0);
				if (widget != null) {
					guideFrame = new MessageFrame(1);
					guideFrame.doUpdateGuide("点击这里选择", widget.getXX() + widget.getW() / 2, widget.getYY() + 5, 4);
					setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
					GameWorld.guideType = guideType;
				}
			}
		}
	}
	private static final void setMissionDetailGuide(int guideType) {
		UIHandler handler = UIHandler.getUIByType(37);
		if (handler != null) {
			GWindow w = handler.getGWindowByEventType(1);
			if (w != null) {
				GWidget detailP = null;
				int i = 0;
				for (; i < w.getChildNum(); i++) {
					detailP = w.getJavaChild(i);
					if (detailP != null && detailP instanceof GContainer) {
						break;
					}
				}
				// 没有找到容器时不使用最后一个子控件
				if (i >= w.getChildNum()) {
					detailP = null;
				}
				if (detailP != null) {
					detailP = ((GContainer) detailP).getJavaChildByEvent(9);
				}
				if (detailP != null) {
					guideFrame = new MessageFrame(1);
					guideFrame.doUpdateGuide("\u70b9\u51fb\u8fd9\u91cc\u67e5\u770b\u8be6\u7ec6", detailP.getXX() + detailP.getW() / 2, detailP.getYY() + detailP.getH() - 10,
							3);
					setGuideRect(detailP.getXX(), detailP.getYY(), detailP.getW(), detailP.getH());
					GameWorld.guideType = guideType;
				}
			}
		}
	}

	private static final void setMissionUIOpenGuide(int guideType, int direction, int event, String uiName) {
		UIHandler hander = WorldPanel.gameworldPanelUI;
		if (hander != null) {
			GWidget e = hander.getGWidgetByEventType(event);
			if (e != null) {
				String s = Utilities.manageString("\u70b9\u51fb\u8fd9\u91cc\u6253\u5f00%U", uiName);
				guideFrame = new MessageFrame(1);
				if (direction == 1) {
					guideFrame.doUpdateGuide(s, e.getXX() + e.getW() / 2, e.getYY() + e.getH() - 5,
							3);
				} else {
					guideFrame.doUpdateGuide(s, e.getXX() + e.getW() / 2, e.getYY() + 5,
							4);
				}
				setGuideRect(e.getXX(), e.getYY(), e.getW(), e.getH());
				GameWorld.guideType = guideType;
			}
		}
	}

	public static void setModelSetting(Model m, int setting, boolean added) {
		if (m != null) {
			m.setTabStatus(added, setting);
			if (setting == 8192 || setting == 16384
					|| setting == 32768)
				UIHandler.updateWorldIconPoint();
		}
	}

	/**
	 * 安全地设置 NPC 列表，会先清理隐藏的 NPC，清空引导，重置缓存的 NPC 状态
	 */
	public static void setNPCList(NPC[] list) {
		NPC.clearHideNPCs();
		cleanGuide();
		if (list == null) {
			npcList = new NPC[0];
		} else {
			npcList = list;
			NPC.initNPCListData(list);
		}
	}

	// 按 VIP 等级从高到低排序，等级相同时保持原顺序
	private static final Vector sortVipModelList(Vector list) {
		Vector vip = new Vector(list.size());
		for (int i = 0; i < list.size(); i++) {
			Model m = (Model) list.elementAt(i);
			int j = 0;
			for (; j < vip.size(); j++) {
				Model other = (Model) vip.elementAt(j);
				if (m.getVipLevel() > other.getVipLevel()) {
					vip.insertElementAt(m, j);
					break;
				}
			}
			if (j == vip.size()) {
				vip.addElement(m);
			}
		}
		return vip;
	}

	public static void toBattle(int bid) {
		toBattle(bid, false);
	}

	public static boolean toBattle(int bid, boolean limit) {
		boolean result = false;
		if (!limit || System.currentTimeMillis() >= nextBattleTime) {
			boolean netBattle = false;
			if (myPlayer.isLeader() && myPlayer.isHasPlayerMember()) {
				netBattle = true;
			}
			if (Define.isNetBattleID(bid)) {
				netBattle = true;
			}
			if (GameCanvas.isEscortStatus()) {
				netBattle = true;
			}
			Battle b = null;
			if (!netBattle) {
				b = getBattleByGroupID(bid);
				if (b == null) {
					netBattle = true;
				}
			}
			// 战斗前先请求同步
			MsgHandler.syncMoveTo();
			if (netBattle) {
				MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(bid));
			} else {
				MsgHandler.addSyncMessage(MsgHandler.createEnterLocalBattle());
				MsgHandler.nextSyncTime = 0;
				MsgHandler.doSoftSync();
				// 本地战斗需要自己预备好战斗
				GameCanvas.battle = b;
				changeStage(30);
			}
			nextBattleTime = System.currentTimeMillis() + 5000;
			result = true;
		}
		return result;
	}

	public static void updateMyMoveSpeed() {
		int speed = 24;
		if (myPlayer != null && myPlayer.bag != null) {
			myMoveSpeed = 6;
			Item tool = myPlayer.bag.getItem(15);
			if (tool != null) {
				int power = tool.getPower1AndPower2(111);
				if (power < 24) {
					speed = power;
				}
				if (speed > 0) {
					myMoveSpeed = (byte) speed;
				}
			}
		}
	}

	public static void updatePlayerMoney(Message msg) {
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		Player p = GameWorld.myPlayer;
		if (p != null) {
			p.money1 = money1;
			p.money2 = money2;
			p.money3 = money3;
		}
	}
}
