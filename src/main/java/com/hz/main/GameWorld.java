package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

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
	private static byte guideErrorCount; 
	public static final int IS_GUIDE_ADD_POINT_TIPS = 0x8000;
	public static final int IS_GUIDE_BAG_DO_EQUIP = 0x2000;
	public static final int IS_GUIDE_BAG_EQUIP_SELECT = 0x1000;
	public static final int IS_GUIDE_BATTLE_DOING = 0x4000;
	public static final int IS_GUIDE_CITY = 0x20000;
	public static final int IS_GUIDE_MAP = 0x10000;
	public static final int IS_GUIDE_MISSION_LIST_DOING = 0x800;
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
	public static final long SYNC_BATTLE_INTERVAL = 5000L;
	public static final int TOURIST_MODIFY_LEVEL = 1;// 游客升级提示注册
	public static final boolean useGuide = true;
	public static final int VERSION = 340000;
	public static int battleSend;
	public static int cityArmy;
	public static int cityDegree;
	public static byte cityLevel;
	public static byte cityScale;
	public static int sessionID;
	public static short orgMapID;
	public static long ukey;
	public static long nextBattleTime;
	public static int guideType = GUIDE_NONE;
	private static NPC[] npcList;
	public static int npcid;
	public static int tail;
	public static boolean TAG_IS_AUTO_FIGHT_FLAG = false;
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
	public static String strImgCreate = "abc";
	public static String strImgAutoCheck = "abc";
	public static String uid = "";
	public static String token = "";

	////////////////////////////////////////////
	//临时记录输入信息
	public static String tempUsername = "", tempPassword = "",
	tempPhoneNumber = "", tempRealName = "", tempIDCard = "";
	public static int tempInvite = 0;
	/************************************************/
	public static String tempRegisterInfo = "";
	public static String tempChangeNameInfo = "";

	public static String REF_TOKEN = "";
	//////////////////////////////////////////////

	public static Vector shopList;

	public static short shopID = -1;

	public static int cityMasterId = -1;

	public static Player myPlayer = null;
	public static Vector tempList = null;
	public static Vector tempEnChantList = null;
	public static GameMap gameMap = null;
	// 除自己以外的角色
	public static Hashtable otherModels = new Hashtable();
	public static Vector globalControlList = new Vector();

	private static Hashtable suitList = new Hashtable();
	public static Hashtable monsterGroupList = new Hashtable();
	public static Hashtable monsterList = new Hashtable();
	
	public static int toursex = -1;
	public static int tourstyle = -1;
	
	/**
	 * 玩家动态信息列表
	 */
	public static Vector playerEventList = new Vector();

	private static byte myMoveSpeed = 6;

	public static int guideNPCID = -1;

	public static int loginSetting = 0;
	private static int[] guideRect;
	public static MessageFrame guideFrame;
	
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;
	
	// 9999 表示接受任意方向键(2、4、6、8)
	private static final boolean checkGuideKeyPress(int guideKey, int confirmKey) {
		boolean clKeyLock = false;
		int currKey = GameCanvas.gkey;
		if (currKey != 0) {
			// Key codes 50, 52, 54 and 56 are the characters '2', '4', '6' and '8'.
			if (guideKey == 9999
					&& (currKey == 50 || currKey == 52
							|| currKey == 54 || currKey == 56)) {
				clKeyLock = true;
			} else if (guideKey != 0 && guideKey == currKey) {
				clKeyLock = true;
			} else if (confirmKey != 0 && confirmKey == currKey) {
				clKeyLock = true;
			} else {
				GameCanvas.cleanKey();
				// Shows the prompt only when the prompt queue is empty, so repeated wrong presses
				// do not stack copies of it.
				if (WorldMessage.isPromptEmtry()) {
					WorldMessage.addPromptMsg("请先按指引操作!");
				}
				guideError();
			}
		}
		return clKeyLock;
	}

	public static void cleanGuide() {
		// Resets every piece of guide state together, including the error count, so the next guide
		// starts fresh.
		guideType = GUIDE_NONE;
		guideFrame = null;
		guideRect = null;
		guideErrorCount = 0;
	}

	public static void allClear() {
		NPC.clearHideNPCs();
		npcList = null;
		otherModels.clear();
		WorldPanel.myMoveVector.removeAllElements();

		// These maps are recreated if null before clear(), so later addMonster and addMonsterGroup
		// calls can always put into them.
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
		// Removes any pending control of type 81 before adding a new stage change, so only the
		// latest requested stage stays queued.
		Control.removeControlByType(globalControlList, 81);
		GameWorld.addGlobelControl(Control.createChangeStage(stage));
	}

	public static void clearAllData() {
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
		// allClear runs after the map and player are dropped, and it also resets monster and NPC
		// data.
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
		if (loginNoticeList != null && loginNoticeList.size() > 0) {
			// Only the first notice is shown. It must have at least three fields, even though only
			// the first two are used.
			String[] notice = (String[]) loginNoticeList.elementAt(0);
			if (notice != null && notice.length >= 3) {
				UIHandler.alertMessage(notice[0], notice[1]);
			}
		}
	}

	// 按第二列的数值把怪物AI数据分组
	public static Hashtable createMonsterAIHash(Vector aiDataList) {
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
		myPlayer = new Player();
		myPlayer.setId(playerId);
	}

	// 只检查起点是否可通过
	private static boolean canSearchCross(int startX, int startY, int endX,
			int endY, boolean isCanSearchCross) {
		if (GameWorld.gameMap.isCanPass(startX, startY)) {
			return true;
		}
		return false;
	}

	public static void addMonster(Monster monster) {
		if (monster != null) {
			Integer key = new Integer(monster.getId());
			monsterList.put(key, monster);
		}
	}

	public static void addMonsterGroup(MonsterGroup monsterGroup) {
		if (monsterGroup != null) {
			Integer key = new Integer(monsterGroup.groupId);
			monsterGroupList.put(key, monsterGroup);
		}
	}

	public static void addModel(Model model) {
		// Models with the local player's id are never stored, so otherModels holds only other
		// characters. The && binds tighter than ||, so the id check applies only when myPlayer is
		// not null.
		if (otherModels == null || model == null || myPlayer != null
				&& model.getId() == myPlayer.getId()) {
			return;
		}
		Integer key = new Integer(model.getId());
		otherModels.put(key, model);
	}

	public static void addGlobelControl(Control control) {
		if (control != null) {
			globalControlList.addElement(control);
		}
	}

	public static void addPlayerEvent(ObjectData objData) {
		if (objData != null) {
			if (playerEventList == null) {
				playerEventList = new Vector();
			}
			// Keeps the list below PLAYER_EVENT_MAX entries so that, after the insert at the head,
			// it holds at most PLAYER_EVENT_MAX; the oldest entry is always at the tail. For
			// example, with 20 entries, index 19 is dropped and the new event becomes index 0.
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
		if (itemTypeAndNum != null) {
			suitList.put(new Integer(suitId), itemTypeAndNum);
		}
	}

	public static void checkNPCRelaMissions(boolean isCacheFragment) {
		// The single-argument form never rebuilds visibility data; it passes false as
		// isBuildPoint.
		checkNPCRelaMissions(false, isCacheFragment);
	}

	public static void checkNPCRelaMissions(boolean isBuildPoint,
			boolean isJustUpdateGroundTile) {
		NPC.clearHideNPCs();
		// Hidden NPCs are cleared first, so each NPC can re-register its hidden state from the
		// current missions. The map sprite request runs only when an NPC list exists.
		if (npcList != null) {
			int length = npcList.length;
			for (int i = 0; i < length; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					// Visibility data is reset only when rebuilding. After that, nearby monsters
					// are hidden and arrow guides are dropped so they are rebuilt.
					if (isBuildPoint) {
						npc.resetVisibleData();
					}
					npc.checkRelaMissionVisible();
					npc.checkSetHidePlayer();
				}
			}
			if (isBuildPoint) {
				hideMonsterNearMyPlayer();
				if (gameMap != null) {
					gameMap.arrowGuideList = null;

				}
			}
			FragmentData.doMapSpriteRequest(isJustUpdateGroundTile, false);

		}
	}

	public static void checkOneKeyMissionFinish(boolean autoFind) {
		// Runs only for a player who is not a team member and not escorting. When autoFind is
		// true, it also waits until automatic movement has stopped.
		if (myPlayer != null && !myPlayer.isMember()
				&& (!autoFind || !myPlayer.isAutoMove())
				&& !GameCanvas.isEscortStatus()) {
			Mission[] mList = myPlayer.missionList;
			if (mList != null) {
				for (int i = 0; i < mList.length; i++) {
					Mission mission = mList[i];
					if (mission != null && mission.isOneKeyMission()
							&& !mission.isOneKeyShow()) {
						if (mission.isComplete(myPlayer)) {
							// The mission is marked as shown before the view opens, so it is never
							// offered twice. Only the first completed one-key mission is handled
							// on each call.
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
		// Returns true whenever the account is a tourist, whether or not the user agrees to
		// register; the caller should then abort. A result other than 20 from the dialog triggers
		// the registration flow.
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
		if (SafeLock.doSafeLockVerify()) {
			try {
				Message msg = GameForm.waitForGameForm(GameForm
						.createAddFriend());
				if (msg != null) {
					Message socketMsg = null;
					byte type = msg.getByte();
					String nameInfo = msg.getString();
					// Type 1 adds by id and type 2 adds by name. Any other type leaves socketMsg
					// null for the request.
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
		if (msg != null) {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				// 更新背包
				PlayerBag playerBag = player.bag;
				if (playerBag == null) {
					playerBag = new PlayerBag(player);
					player.setBag(playerBag);
				} else {
					// An existing bag is emptied before it is refilled, so items from the previous
					// state do not linger.
					playerBag.clearEquipAndBagItem();
				}
				Vector bagItemList = new Vector();
				bagItemList = MsgHandler.processDataPlayerItemMsg(msg);
				playerBag.initBagItem(bagItemList);

				player.skillList = MsgHandler.processDataPlayerSkillMsg(msg,
						true);
				// The order of the reads must match the server layout: items, skills, item set,
				// auto-equip skills, then three icon ints.
				player.fromItemSetData(msg);
				player.fromAutoEquipSkillData(msg);
				player.setIcon1(msg.getInt());
				player.setIcon2(msg.getInt());
				player.setIcon3(msg.getInt());
				player.refreshWorldSprite();
				UIHandler.updateWorldPlayerInfoUI();
			}
		}
	}

	public static final void dismissTeam(int playerId) {
		if (otherModels == null || GameWorld.myPlayer == null) {
			return;
		}
		Enumeration em = otherModels.elements();
		while (em.hasMoreElements()) {
			Model m = (Model) em.nextElement();
			// Members of the disbanded team are cleared. In a two-person house, the sprite is
			// refreshed only when the sprite's name id is 790.
			if (m != null && m.getLeaderID() == playerId) {
				m.clearMember();
				if (m.isTwoPeopleHouse()) {
					if (m.getPlayerSprite() != null
							&& m.getPlayerSprite().getnameID() == 790) {
						m.refreshWorldSprite();
					}
				}
			}
		}
		// The local player is handled separately because otherModels never contains them.
		if (playerId == GameWorld.myPlayer.getLeaderID()) {
			myPlayer.clearMember();
			if (myPlayer.isTwoPeopleHouse()) {
				myPlayer.refreshWorldSprite();
			}
			UIHandler.updateWorldIconPoint();
		}
	}

	public static void doBattleSeeInter(int id) {
		Message msg = MsgHandler.createFightSeeInterMsg(id);
		MsgHandler.waitForRequest(msg);
	}

	public static void doAutoMove(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			// The block flag data is consumed first, so the next byte read is the result flag. A
			// negative flag carries an error string instead of movement data.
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
		// The credentials are captured before the form opens and are sent with the bind request.
		String savedUserName = GameWorld.username;
		String savedPassword = GameWorld.password;
		/* 申请中 */
		Message msg = GameForm.waitForGameForm(GameForm
				.createBindPhone(GameWorld.phoneNumber, isBindEmail));
		if (msg != null) {
			String phoneNumber = msg.getString();
			Message socketMsg = MsgHandler.createBindPhone(savedUserName,
					savedPassword, phoneNumber, isBindEmail);
			if (MsgHandler.waitForRequest(socketMsg)) {
				// The number is stored and saved only after the server accepts the request. The
				// temporary input copy is kept in sync.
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

}
