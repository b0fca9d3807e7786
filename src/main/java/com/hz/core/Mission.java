/*
 * Client-side model of a game mission (quest): it decodes each mission's definition from a binary
 * stream, tracks which missions a player has finished in a per-player bit array, and drives the
 * network exchanges for accepting, submitting, abandoning, auto-pathing to and offline-activating
 * missions. The server replies are read synchronously: each request goes through
 * MsgHandler.waitForRequest and the answer is then taken from MsgHandler.getReceiveMsg. After an
 * accept or submit succeeds, doAcceptEndCheck or doSubmitEndCheck runs the follow-up the mission's
 * setting bits and jump or battle fields call for. The text getters build the strings the mission
 * dialogs show from the decoded fields and from the accept and submit conditions.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class Mission {
	/**
	 * Holds the id of the mission last passed to doSubmitMissionMsg; it is assigned there before
	 * any check, so it changes even when the submit is refused.
	 */
	public static int doingMissionID;
	
	/**自动寻路返回的错误码，不弹出提示 **/
	public static final byte AUTO_MOVE_ERROR26 = -26;
	/**
	 * doMissionAutoPathMsg returns false for both -26 and -27 like any other negative code, but
	 * shows no alert for either.
	 */
	public static final byte AUTO_MOVE_ERROR27 = -27;
	
	/**任务状态：已提交 **/
	public static final byte MISSION_STATUS_SUBMIT = 1;
	/**任务状态：已接受未完成 **/
	public static final byte MISSION_STATUS_ACCEPT = 2;
	/**任务状态：已完成未提交 **/
	public static final byte MISSION_STATUS_NOT_SUBMIT = 4;
	/**任务状态：未接任务 **/
	public static final byte MISSION_STATUS_NOT_ACCEPT = 8;
	
	/**直接提交**/ 
	public static final byte MISSION_SET_SUBMIT = 1;
	/**日常任务**/
	public static final byte MISSION_SET_DAILY = 2;
	/**周常任务**/	
	public static final byte MISSION_SET_WEEKLY = 4;
	/**无数量限制**/
	public static final byte MISSION_SET_UNLIMITED = 8;
	/**不能删除**/
	public static final byte MISSION_SET_UNDELETABLE = 16;

	/**城市或国家任务 **/
	public static final byte MISSION_IS_CITY_OR_COUNTRY = 32;
	/**护送任务**/
	public static final byte MISSION_IS_ESCORT = 64;
	/**组队护送**/
	public static final short MISSION_IS_ESTEAM = 128;
	/**是否需要显示指引**/
	public static final short MISSION_SHOW_GUIDE = 256;
	
	/**是否有需要特殊奖励**/
	public static final short MISSION_HAVE_SPECAIL_REWARD = 512;
	
	/**是否有需要特殊奖励**/
	public static final int MISSION_HAVE_SPECAIL_REWARD2 = (1 << 15);
	
	/**是否有需要特殊执行**/
	public static final short MISSION_HAVE_SPECAIL_EXECTUE = 1024;
	
	/**是否是国家任务**/
	public static final short MISSION_IS_COUNTRY_TASK = 2048;
	
	/**是否一键任务**/
	public static final short MISSION_IS_ONE_KEY = 4096;
	
	/**是否是引导任务**/
	public static final short MISSION_IS_GUIDE_MISSION = 8192;
	
	/**是否是引导背包**/
	public static final short MISSION_IS_GUIDE_BAG = 16384;
	
	/**是否一键任务显示**/
	public static final int MISSION_IS_ONE_KEY_SHOW = (1 << 20);
	
	/**是否是随机任务**/
	public static final int MISSION_IS_RANDOM = (1 << 21);
	
	/**
	 * Set only by the constructor, so a mission keeps the same id for its whole life; getId
	 * exposes it.
	 */
	private short id;
	
	/**新的指引雷达位置**/
	public static short newRadarMapID;
	/**
	 * Together with newRadarMapID these static cells hold one shared guide target. setNewRadar
	 * fills them and clearNewRadar zeroes them again, and both use the same three radar values of
	 * a mission.
	 */
	public static byte newRadarGx;
	public static byte newRadarGy;
	
	
	
	public String name;
	/**接任务时的等级要求**/
	public byte level;
	/**在ｕｉ里的简单介绍**/
	public String simpleDesc;
	/**任务描述**/
	public String desc;
	/**任务属性，设置直接提交、是否日常任务、无数量限制、不能删除**/
	public int setting;
	/**任务所在的地图**/
	public short mapId;
	/**任务对应的NPCid**/
	public byte npcId;
	
	/**
	 * fromBytes reads radarGx and radarGy only when this id is positive; otherwise both stay zero.
	 */
	public short radarMapID;
	public byte radarGx;
	public byte radarGy;
	/**未达到接任务等级且任务未接的对话**/
	public String dialogNotStartNotReady;
	
	/**达到了接等级任务但没有完成任务的对话**/
	public String dialogStartNotFinish;
	/**完成任务的对话**/
	public String dialogStartFinish;
	/**任务完成奖励**/
	public Item[] rewardItems = null;
	/**可选物品**/
	public Item[] selectItems = null;
	/**接任务时满足的条件**/
	public Condition[] acceptCondition = null;
	/**任务完成条件**/
	public Condition[] submitCondition = null;
	/**任务金钱奖励**/
	public int money2;
	/**
	 * Like money2, this is read from a signed short, so it lies between -32768 and 32767.
	 */
	public int money3;
	
	/**任务经验奖励**/
	public int exp;
	
	/**
	 * Read from the stream only when the special-reward flag is set. For missions built by
	 * doOffLineList it holds the mission time in minutes, which getOffsetLineDesc formats.
	 */
	public short honor;
	
	/**国家土地奖励**/
	public short countryLand; 
	/**繁荣度**/
	public short countryProsperity;
	/**
	 * This field and the country and city fields after it are read only when isHaveSpecailReward
	 * is true; countryArmy needs isHaveSpecailReward2 instead.
	 */
	public short countryPeople; 
	public short countryWood;
	public short countryStone;
	public short countryIron;
	/**军事力**/
	public short countryArmy;
	
	/**城市军事力**/
	public short cityArmy;
	
	/** 繁荣度提升度**/
	public short promoteProsperity;
	/** 城市繁荣度**/
	public short cityProsperity;
	
	/**接任务后跳转到的地图*/
	public short acceptJumpMapID;
	/**
	 * The accept jump coordinates are read only for a positive acceptJumpMapID, and the submit
	 * jump coordinates likewise need a positive submitJumpMapID.
	 */
	public byte acceptJumpMapGx;
	public byte acceptJumpMapGy;
	/**接任务后直接进行的战斗*/
	public short acceptBattleID;
	/**提交任务后跳转到的地图*/
	public short submitJumpMapID;
	public byte submitJumpMapGx;
	public byte submitJumpMapGy;
	/**提交任务后直接进行的战斗*/
	public short submitBattleID;
	/**提交任务后接着进行的任务*/
	public short submitNextMissionID;
	
	/**
	 * Three deposit amounts, filled only for escort missions, in the order passed to
	 * Model.checkEnoughMoney and shown by getEscortDesc with money texts 11, 12 and 13.
	 */
	public int[] escortCost = null;
	
	
	/**
	 * missionStatus is an OR of the MISSION_STATUS_* bits, and the method tests whether the
	 * player's state for mission id is one of them. For example, ACCEPT|NOT_SUBMIT (6) passes a
	 * mission the player holds whether or not its submit conditions are met. With id <= 0 or a
	 * null player it returns true without any check.
	 */
	public static boolean checkPlayerMissionStatus(Player p, int id, byte missionStatus) {
		boolean bRet = true;
		
		if (id > 0 && p != null) {
			// A mission already marked finished in the bit array passes at once when SUBMIT is
			// asked for, before the held-mission list is looked at.
			if ((missionStatus & MISSION_STATUS_SUBMIT) != 0) {
				if (isMissionFinish(p, id))
					return true;
			}
			Mission mission = p.getMissionById((short)id);
			if (mission != null) {
				if (mission.isComplete(p)) {
					if ((missionStatus & MISSION_STATUS_NOT_SUBMIT) == 0)
						return false;
				} else {
					if ((missionStatus & MISSION_STATUS_ACCEPT) == 0)
						return false;
				}
			} else {
				/**not accepted**/
				if ((missionStatus & MISSION_STATUS_NOT_ACCEPT) == 0 || isMissionFinish(p, id)) {
					return false;
				}
			}
			bRet = true;
		}
		
		return bRet;
	}
	
	public Mission(short id) {
		this.id = id;
	}

	/**
	 * Clears the shared guide target only if it still points to this mission's radar cell, so
	 * clearing an old mission cannot wipe a newer target set for a different mission.
	 */
	public static void clearNewRadar(Mission ms) {
		if (ms != null && ms.radarMapID == newRadarMapID &&
				ms.radarGx == newRadarGx &&
				ms.radarGy == newRadarGy) {
			newRadarMapID = 0;
			newRadarGx = 0;
			newRadarGy = 0;
		}
	}
	
	/**
	 * Missions without a radar map (radarMapID <= 0) leave the current target unchanged.
	 */
	public static void setNewRadar(Mission ms) {
		if (ms != null && ms.radarMapID > 0) {
			newRadarMapID = ms.radarMapID;
			newRadarGx = ms.radarGx;
			newRadarGy = ms.radarGy;
		}
	}
	
	/**
	 * Fills the placeholders {1} to {6} with the local player's name and with forms of address
	 * chosen by getSex() == 0 or not. Null or empty text, or no local player yet, returns the
	 * input unchanged.
	 */
	public static String convertDesc(String desc) {
		if (!Tool.isNullText(desc)) {
			Player p = GameWorld.myPlayer;
			if (p != null) {
				desc = Utilities.manageString(desc, "{1}", p.getName(), true);
				desc = Utilities.manageString(desc, "{2}", (p.getSex() == 0)? "大侠":"女侠", true);
				desc = Utilities.manageString(desc, "{3}", (p.getSex() == 0)? "公子":"姑娘", true);
				desc = Utilities.manageString(desc, "{4}", (p.getSex() == 0)? "哥哥":"姐姐", true);
				desc = Utilities.manageString(desc, "{5}", (p.getSex() == 0)? "小子":"丫头", true);
				desc = Utilities.manageString(desc, "{6}", (p.getSex() == 0)? "王子":"公主", true);
			}
		}
		
		return desc;
	}
	
	/**
	 * Runs the placeholder fill once on every text field shown to the player; fromBytes calls it
	 * last, after all strings are read.
	 */
	public void init() {
		this.simpleDesc = convertDesc(this.simpleDesc);
		this.desc = convertDesc(this.desc);
		this.dialogNotStartNotReady = convertDesc(this.dialogNotStartNotReady);
		this.dialogStartNotFinish = convertDesc(this.dialogStartNotFinish);
		this.dialogStartFinish = convertDesc(this.dialogStartFinish);
	}

	/**
	 * Reads one mission record in a fixed order, and later fields appear only when earlier ones
	 * call for them: the radar cell needs a positive radar map id, and the reward, special-execute
	 * and escort blocks need their setting bits. The record ends with four lists: reward items,
	 * selectable items, accept conditions and submit conditions. Each list starts with a signed
	 * count byte, so a count of 0 or above 127 (read as negative) leaves that array null.
	 */
	public static Mission fromBytes(DataInputStream in) throws Exception {
		short misssionID = in.readShort();
		Mission mission = new Mission(misssionID);
		mission.name = in.readUTF();
		mission.level = in.readByte();
		
		mission.simpleDesc = in.readUTF();
		mission.desc = in.readUTF();
		// The mask keeps the 16 setting bits unsigned. Without it, a set bit 15
		// (MISSION_HAVE_SPECAIL_REWARD2) would sign-extend into bits 16 to 31 and also turn on
		// MISSION_IS_ONE_KEY_SHOW and MISSION_IS_RANDOM. Those two flags lie above these 16 bits,
		// so this read never sets them.
		mission.setting = in.readShort() & 0xFFFF;
		
		mission.mapId = in.readShort();
		mission.npcId = in.readByte();
		mission.radarMapID = in.readShort();
		if (mission.radarMapID > 0) {
			mission.radarGx = in.readByte();
			mission.radarGy = in.readByte();
		}
		mission.dialogNotStartNotReady = in.readUTF();
		mission.dialogStartNotFinish = in.readUTF();
		mission.dialogStartFinish = in.readUTF();
		mission.exp = in.readInt();
		mission.money2 = in.readShort();
		mission.money3 = in.readShort();
		
		// Setting must be assigned before these flag tests, since each one decides whether more
		// bytes belong to this record. Reading a block that the flags do not announce would shift
		// every field after it.
		if (mission.isHaveSpecailReward()) {
			mission.honor = in.readShort();
			mission.countryLand = in.readShort();
			mission.countryProsperity = in.readShort();
			mission.countryPeople = in.readShort();
			mission.countryWood = in.readShort();
			mission.countryStone = in.readShort();
			mission.countryIron = in.readShort();
			mission.cityArmy = in.readShort();
			mission.cityProsperity = in.readShort();
			mission.promoteProsperity = in.readShort();
		}
		
		if (mission.isHaveSpecailReward2()) {
			mission.countryArmy = in.readShort();
		}
		
		if (mission.isHaveSpecailExecute()) {
			/** 接/提交任务立刻跳转地图**/
			mission.acceptJumpMapID = in.readShort();
			if( mission.acceptJumpMapID > 0 ){
				mission.acceptJumpMapGx = in.readByte();
				mission.acceptJumpMapGy = in.readByte();
			}
			mission.submitJumpMapID = in.readShort();
			if( mission.submitJumpMapID > 0 ){
				mission.submitJumpMapGx = in.readByte();
				mission.submitJumpMapGy = in.readByte();
			}

			/** 接/提交任务后直接战斗**/
			mission.acceptBattleID = in.readShort();
			mission.submitBattleID = in.readShort();
			
			/**提交后接着进行的任务**/
			mission.submitNextMissionID = in.readShort();
		}
		
		// Escort records carry three 4-byte deposit amounts, then two bytes that are read and
		// dropped so the next count byte lines up.
		if (mission.isEscort()) {
			mission.escortCost = new int[3];
			mission.escortCost[0] = in.readInt();
			mission.escortCost[1] = in.readInt();
			mission.escortCost[2] = in.readInt();
			
			/**跳过两个字节**/
			in.readByte();
			in.readByte();
		}
		
		// The count is a signed byte, so at most 127 entries per list; each entry is decoded by
		// Item.fromMissionBytes or Condition.fromBytes, in turn.
		byte len = in.readByte();
		if (len > 0) {
			mission.rewardItems = new Item[len];
			for(int i = 0; i < len; i++) {
				Item item = Item.fromMissionBytes(in);
				mission.rewardItems[i] = item;
			}
		}
		
		len = in.readByte();
		if (len > 0) {
			mission.selectItems = new Item[len];
			for(int i = 0; i < len; i++) {
				Item item = Item.fromMissionBytes(in);
				mission.selectItems[i] = item;
			}
		}
		
		len = in.readByte();
		if (len > 0) {
			mission.acceptCondition = new Condition[len];
			for(int i = 0; i < len; i++) {
				Condition condition = Condition.fromBytes(in);
				mission.acceptCondition[i] = condition;
			}
		}
		
		len = in.readByte();
		if (len > 0) {
			mission.submitCondition = new Condition[len];
			for(int i = 0; i < len; i++) {
				Condition condition = Condition.fromBytes(in);
				mission.submitCondition[i] = condition;
			}
		}
		
		// Placeholders are replaced only after every string field has been read.
		mission.init();
		
		return mission;
	}
	
	/**
	 * Wraps the stream parser for a whole byte array. It returns null when fb is null or when
	 * parsing throws, for example on a truncated record, so callers must check for null.
	 */
	public static Mission fromBytes(byte[] fb) {
		Mission mission = null;
		if (fb != null) {
			ByteArrayInputStream istream = new ByteArrayInputStream(fb);
			DataInputStream in = new DataInputStream(istream);
			try {
				mission = fromBytes(in);
			} catch (Exception e) {
				// 解析失败时返回null
			} finally {
				// Both streams are closed in the finally block, so they are closed on the failure
				// path as well.
				Tool.safeCloseInputStream(istream);
				Tool.safeCloseInputStream(in);
			}
		}
		
		return mission;
	}
	
	/**
	 * A false first boolean in the reply means the mission was added to the player; after a true
	 * one, a non-zero byte is an error message and zero means the server finished it on accept and
	 * sent the reward in the same message.
	 */
	public static final boolean doAcceptMissionMsg(Player p, NPC npc, Mission mission) {
		if (p == null || npc == null || mission == null)
			return false;
		
		/**护送任务需要先检查押金是否足够**/
		if (mission.isEscort() && mission.escortCost != null && mission.escortCost.length == 3
				&& !Model.checkEnoughMoney(mission.escortCost[0], mission.escortCost[1], mission.escortCost[2]))
			return false;
		
		// Blocks until the server answers; a failed request leaves the player's mission list
		// untouched.
		if (!MsgHandler.waitForRequest(MsgHandler.createTastAcceptMsg((short) npc.getId(), mission.getId())))
			return false;
		
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		
		if (!msg.getBoolean()) {
			// The mission is added locally only after the server accepts it. The NPC mission marks
			// are then refreshed before the accept follow-ups run.
			p.addMission(mission);
			if (!Tool.isNullText(mission.simpleDesc)) {
				WorldMessage.addPromptMsg(Utilities.manageString("简报:%U", mission.simpleDesc));
			}
			GameWorld.checkNPCRelaMissions(true);
			mission.doAcceptEndCheck(npc);
			return true;
		}
		
		if (msg.getByte() != 0) {
			UIHandler.errorMessage(msg.getString());
			return false;
		}
		
		/**服务器直接发放任务奖励**/
		MsgHandler.processMissionReward(p, mission.id, msg);
		// On this path the mission is never added to the player; the reward is applied from the
		// rest of msg, and then the submit follow-ups run instead of the accept ones.
		GameWorld.checkNPCRelaMissions(true);
		mission.doSubmitEndCheck(npc);
		return true;
	}
	
	/**
	 * Removes the mission locally only after the abandon request succeeds, and only if the player
	 * holds it. The second argument in the refresh call differs from the accept and submit paths.
	 */
	public static final boolean doDeleteMissionMsg(Player p, Mission mission) {
		if (mission == null || p.getMissionById(mission.id) == null
				|| !MsgHandler.waitForRequest(MsgHandler.createTaskAbandonMsg(mission.getId())))
			return false;
		
		p.deleteMission(mission);
		GameWorld.checkNPCRelaMissions(true, true);
		return true;
	}
	
	/**
	 * Dispatches a mission dialog button by its action code. When mission is null, the one stored
	 * in the handler's UI object is used, and the player always comes from that UI object. Only
	 * the accept, abandon, random-accept and submit branches reach the tail that tells the parent
	 * layer to refresh (action 110) on success. The auto-path branch returns directly.
	 */
	public static boolean doMenuButton(UIHandler handler, NPC npc, Item item, int action, Mission mission) {
		boolean bRet = false;
		
		UIObject uiObject = handler.getUIObject();
		Player p = null;
		if (uiObject != null) {
			p = uiObject.getPlayer();
			if (mission == null)
				mission = uiObject.getMission();
		}
		
		// Action -1 only reports success; no request is sent.
		if (action == -1) {
			bRet = true;
		} else if (action == 11095) {
			NPC.doMissionInfoView(p, mission, npc, (byte) 6, handler.getParent());
			bRet = true;
		} else if (action == 11094) {
			bRet = doOffLineActivate(mission);
		} else if (action == 11027) {
			if (item != null)
				item.doViewItem();
		} else if (action == 1000) {
			mission.doAcceptEndCheck(npc);
			bRet = true;
		} else {
			if (action == 11023) {
				if (mission.isRandomMission())
					bRet = RandomMission.doRandomMissionAccept(mission, false);
				else
					bRet = doAcceptMissionMsg(p, npc, mission);
			} else if (action == 11024) {
				UIHandler parent = handler.getParent();
				/**特定界面中的城市或国家任务直接进入城市**/
				if (parent != null && parent.getType() == 46 && parent.getSubType() == 15
						&& mission.isCityOrCountry()) {
					City city = City.doViewCityInfo(GameWorld.getPlayerID());
					if (city != null)
						City.doEnterCity(city.getMasterId());
					return true;
				}
				return doMissionAutoPathMsg(mission.id);
			} else if (action == 11025) {
				if (mission.isRandomMission()) {
					bRet = RandomMission.doRandomMissionGiveUp(mission);
				} else {
					// A dialog result of 20 stops the abandon and returns false before any message
					// is sent.
					if (UIHandler.waitForTwiceSureUI(GameText.getText(29),
							Utilities.manageString("您确定要放弃任务</cff0000%U/p>吗？", mission.name), 6) == 20)
						return false;
					bRet = doDeleteMissionMsg(p, mission);
				}
			} else if (action == 11030) {
				bRet = RandomMission.doRandomMissionAccept(mission, true);
			} else if (action == 11026) {
				if (mission.isRandomMission()) {
					bRet = RandomMission.doRandomMissionSumbit();
				} else {
					/**没有选择可选物品时取第一个**/
					if (mission.isHasSelectItem() && item == null) {
						for (int i = 0; i < mission.selectItems.length; ++i) {
							if (mission.selectItems[i] != null) {
								item = mission.selectItems[i];
								break;
							}
						}
					}
					bRet = doSubmitMissionMsg(p, npc, mission, item);
					// Only these two mission ids trigger SpriteGuide.doMission after a successful
					// submit.
					if (bRet && (mission.id == 2510 || mission.id == 2211))
						SpriteGuide.doMission();
				}
			}
			
			if (bRet) {
				UIHandler parent = handler.getParent();
				if (parent != null)
					parent.notifyLayerAction(110);
				// Only the random-mission accept with true, action 11030, also reopens the
				// player's mission list.
				if (action == 11030)
					UIAction.doPlayerMissionListEvent(parent, 9, null);
			}
		}
		
		return bRet;
	}
	
	/**
	 * Asks the server for an auto-move toward the mission. A negative reply code means failure and
	 * is followed by a text, which is shown for every code but -26 and -27. On success the rest of
	 * the message goes to the local player's fromBytesByAutoMove, and all open UI is closed.
	 */
	public static boolean doMissionAutoPathMsg(int missionID) {
		if (!MsgHandler.waitForRequest(MsgHandler.createAutoMoveMsg(missionID)))
			return false;
		
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		
		Player me = GameWorld.myPlayer;
		if (me == null)
			return false;
		
		byte code = msg.getByte();
		if (code < 0) {
			String text = msg.getString();
			if (code != AUTO_MOVE_ERROR26 && code != AUTO_MOVE_ERROR27)
				UIHandler.alertMessage(text);
			return false;
		}
		
		me.fromBytesByAutoMove(msg);
		UIHandler.closeAllUI();
		return true;
	}
	
	/**
	 * Needs a non-null mission, a dialog result other than 20 and a successful activate request,
	 * in that order. The player list UI is refreshed only when MsgHandler.httpConn is set.
	 */
	public static boolean doOffLineActivate(Mission mission) {
		if (mission == null || UIHandler.waitForTwiceSureUI("离线任务",
				"接离线任务将会玩家离线，是否继续？", 3) == 20
				|| !MsgHandler.waitForRequest(MsgHandler.createTaskOffLineActivateMsg(mission.id)))
			return false;
		
		if (MsgHandler.httpConn != null)
			UIAction.doPlayerListUIMsg();
		return true;
	}
	
	/**
	 * Reads a count byte and then, for each entry, a short id, a name, a description and a short
	 * time in minutes stored in honor. These partial missions feed createMissionUI with a list of
	 * one-element name rows. A count of zero or below shows an alert and opens no UI.
	 */
	public static void doOffLineList(NPC npc) {
		if (!MsgHandler.waitForRequest(MsgHandler.createTaskOffLineListMsg()))
			return;
		
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return;
		
		byte count = msg.getByte();
		if (count <= 0) {
			UIHandler.alertMessage("没有可接的离线任务！");
			return;
		}
		
		Vector missions = new Vector();
		for (int i = 0; i < count; ++i) {
			Mission mission = new Mission(msg.getShort());
			mission.name = msg.getString();
			mission.desc = msg.getString();
			/**离线任务的honor保存任务时间(分钟)**/
			mission.honor = msg.getShort();
			missions.addElement(mission);
		}
		
		Vector names = new Vector();
		for (int i = 0; i < missions.size(); ++i) {
			names.addElement(new Object[]{((Mission) missions.elementAt(i)).name});
		}
		
		String npcName = "";
		String talk = "";
		if (npc != null) {
			npcName = npc.getName();
			talk = npc.talkDetail;
		}
		
		UIObject obj = new UIObject(null);
		obj.setNpc(npc);
		UIHandler.createMissionUI(npcName, talk, names, missions, null, (byte) 2, obj);
	}
	
	/**
	 * Draws the arrow only when the player stands on the mission's radar map. On a mirror map
	 * GameWorld.orgMapID is compared instead, so a mirrored copy of the radar map also gets the
	 * arrow.
	 */
	private final void doShowGuide(Model model) {
		if (model == null)
			return;
		
		int curMapID = GameWorld.getCurMapID();
		int mapID = Define.isAllocateMirrorMap(curMapID) ? (int) GameWorld.orgMapID : curMapID;
		if (mapID == this.radarMapID) {
			GameMap gameMap = GameWorld.gameMap;
			if (gameMap != null)
				gameMap.makeArrowGuide(model, model.getGx(), model.getGy(), this.radarGx, this.radarGy, 6);
		}
	}
	
	/**
	 * Returns false without any request for null arguments, or when a tourist submitting an
	 * exp-rewarding mission goes through doTouristSubmitMission and it returns true. The chosen
	 * item's id, or -1 when none, goes with the deliver request. The local submit and the
	 * follow-ups run only after the server accepts it.
	 */
	public static boolean doSubmitMissionMsg(Player p, NPC npc, Mission mission, Item item) {
		if (p == null || npc == null || mission == null)
			return false;
		
		doingMissionID = mission.id;
		/**游客提交有经验奖励的任务时需要先确认**/
		if (mission.exp > 0 && p.isTourist() && doTouristSubmitMission())
			return false;
		
		if (!MsgHandler.waitForRequest(MsgHandler.createTaskDeliverMsg((short) npc.getId(), mission.id,
				item != null ? item.id : -1)))
			return false;
		
		p.submitMission(mission);
		GameWorld.checkNPCRelaMissions(true);
		mission.doSubmitEndCheck(npc);
		return true;
	}
	
	/**
	 * Returns true only when the server reply carries a true flag and the user answers the dialog
	 * with 10; GameWorld.doModifyTourist runs in that case. A true result makes doSubmitMissionMsg
	 * stop without submitting.
	 */
	public static boolean doTouristSubmitMission() {
		if (!MsgHandler.waitForRequest(new Message(11097)))
			return false;
		
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null || !msg.getBoolean())
			return false;
		
		String text = msg.getString();
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15), text, 3) == 10) {
			GameWorld.doModifyTourist(true, false);
			return true;
		}
		
		return false;
	}
	
	/**
	 * The guide arrow is drawn first, whatever else happens. After it only one follow-up runs,
	 * chosen in this order: the accept battle, then the accept jump, then the guide and one-key
	 * handling. A guide mission that leaves an active guide (GameWorld.isHaveGuide) skips the
	 * one-key info view.
	 */
	public void doAcceptEndCheck(NPC npc) {
		if (isShowGuide())
			doShowGuide(GameWorld.myPlayer);
		
		if (this.acceptBattleID > 0) {
			GameWorld.toBattle(this.acceptBattleID);
		} else if (this.acceptJumpMapID > 0) {
			GameWorld.doJumpMap(this.acceptJumpMapID, this.acceptJumpMapGx, this.acceptJumpMapGy);
		} else {
			if (isGuideMission()) {
				GameWorld.setGuide(3);
				if (GameWorld.isHaveGuide())
					return;
			}
			if (isOneKeyMission())
				NPC.doMissionInfoView(GameWorld.myPlayer, this, npc, (byte) 12);
		}
	}
	
	/**
	 * A guide-bag mission sets guide 7 and records the NPC id, or -1 without an NPC, and stops
	 * here if a guide is then active. Otherwise the first match among battle, jump and next
	 * mission runs; when none applies, the one-key finish check runs.
	 */
	public void doSubmitEndCheck(NPC npc) {
		if (isGuideBag()) {
			GameWorld.setGuide(7);
			if (npc != null)
				GameWorld.guideNPCID = npc.getId();
			else
				GameWorld.guideNPCID = -1;
			if (GameWorld.isHaveGuide())
				return;
		}
		
		if (this.submitBattleID > 0) {
			GameWorld.toBattle(this.submitBattleID);
		} else if (this.submitJumpMapID > 0) {
			GameWorld.doJumpMap(this.submitJumpMapID, this.submitJumpMapGx, this.submitJumpMapGy);
		} else if (this.submitNextMissionID > 0) {
			// The next mission is looked up on the same NPC, and when found all UI is closed
			// before its choice action opens.
			Mission next = npc.getMissonById(this.submitNextMissionID);
			if (next != null) {
				UIHandler.closeAllUI();
				NPC.handleChoiceMissionAction(next, npc);
			}
		} else {
			GameWorld.checkOneKeyMissionFinish(true);
		}
	}
	
	/**
	 * True when any held, non-null mission is both handed in at this NPC on the current map
	 * (isVisibleAndSubmit) and complete.
	 */
	public static boolean isHaveSubmitMission(Player p, NPC npc) {		
		Mission[] ms = p.missionList;
		if (ms != null && ms.length >= 0) {
			int mapid = GameWorld.getCurMapID();
			for (int i = 0; i < ms.length; ++i) {
				Mission data = ms[i];
				if (data != null && data.isVisibleAndSubmit(npc, mapid) && data.isComplete(p)) {
					return true;
				}
			}		
		}
		
		return false;
	}

	/**
	 * City or country missions match when npcId equals the NPC's missionGroupID, on any map. Other
	 * missions never match on city or country maps. A mirror map is first mapped back to
	 * GameWorld.orgMapID, and on a common map both mapId and npcId must match. Any other map type
	 * accepts the mission for any NPC.
	 */
	public boolean isVisibleAndSubmit(NPC npc, int mapID) {
		if (npc == null)
			return false;
		
		if (isCityOrCountry()) {
			if (this.npcId == npc.missionGroupID)
				return true;
		} else if (!Define.isAllocateCityMap(mapID) && !Define.isAllocateCountryMap(mapID)) {
			if (Define.isAllocateMirrorMap(mapID)) {
				mapID = (int)GameWorld.orgMapID;
			}
			/**普通地图需要判断mapid和npcid**/
			if (Define.isCommonMap(mapID) && this.mapId != mapID)
				return false;
			
			if (Define.isCommonMap(mapID) && this.npcId != npc.getId())
				return false;
			
			return true;
		}
			
		return false;
	}
	
	public static void finishMission(Player p, short missonId) {
		setMissionStatus(p, missonId, true);
	}
	
	/**
	 * Finished missions are one bit each in p.missionStatus, eight per byte. For example, id 21
	 * reads byte 21 / 8 = 2, bit 1 << (21 % 8) = 32. Negative ids, a null array or an index past
	 * its end give false.
	 */
	public static boolean isMissionFinish(Player p, int missionID) {
		boolean bRet = true;
		
		if (p == null)
			return false;
		
		byte[] missionFlag = p.missionStatus;
		if (missionID < 0 || missionFlag == null)
			return false;
		
		int baseIndex = missionID / 8;
		if (baseIndex < 0 || baseIndex >= missionFlag.length)
			return false;
		
		if ((missionFlag[baseIndex] & (1 << (missionID % 8))) == 0)
			bRet = false;
		
		
		return bRet;
	}
	
	/**
	 * Uses the same bit layout as isMissionFinish, setting the bit when finish is true and
	 * clearing it otherwise. Ids out of range are ignored without error.
	 */
	public static void setMissionStatus(Player p, short missionID, boolean finish) {
		if (p == null)
			return;
		
		byte[] missionFlag = p.missionStatus;
		if (missionID < 0 || missionFlag == null)
			return;
		
		int baseIndex = missionID / 8;
		int offset = missionID % 8;
		if (baseIndex < 0 || baseIndex >= missionFlag.length)
			return;
		
		if (finish)
			missionFlag[baseIndex] = (byte) (missionFlag[baseIndex] | (1 << offset));
		else 
			missionFlag[baseIndex] = (byte) (missionFlag[baseIndex] & (~(1 << offset)));
	}
	
	/**
	 * Without a player or bag it reports full, so callers treat missing data as no room.
	 */
	public boolean isBagFullByRewardItem(Player p, Item selectdorDroppedItem) {
		if (p != null && p.bag != null) 
			return p.bag.isBagFull(rewardItems, selectdorDroppedItem);
		
		return true;
	}

	/**
	 * Requires the player's level to be at least level and every accept condition to hold. Each
	 * entry must be non-null, as the loop does not skip nulls. A null accept list needs only the
	 * level.
	 */
	public boolean isCanAccept(Player p) {
		boolean bRet = false;
		
		if (p != null && this.level <= p.getLevel()) {
			bRet = true;
			if (this.acceptCondition != null) {
				for (int i = 0; i < acceptCondition.length; ++i) {
					if (!acceptCondition[i].isConditionOfSatisfy(p)) {
						bRet = false;
						break;
					}
				}
			}
		}
		
		return bRet;
	}
	
	public boolean isDirectSubmit() {
		return (this.setting & MISSION_SET_SUBMIT) > 0 ;
	}
	
	public boolean couldNotDel() {
		return (this.setting & MISSION_SET_UNDELETABLE) > 0; 
	}
	
	public boolean isUnLimitSubmit() {
		return (this.setting & MISSION_SET_UNLIMITED) > 0;
	}
	
	public boolean isCityOrCountry() {
		return (this.setting & MISSION_IS_CITY_OR_COUNTRY) > 0;
	}
	
	public boolean isEscort() {
		return (this.setting & MISSION_IS_ESCORT) > 0;
	}
	
	public boolean isEscortTeam() {
		return (this.setting & MISSION_IS_ESTEAM) > 0;
	}
	
	public boolean isShowGuide() {
		return (this.setting & MISSION_SHOW_GUIDE) != 0;
	}
	
	public boolean isCountryAssignTask() {
		return (this.setting & MISSION_IS_COUNTRY_TASK) != 0;
	}
	
	public boolean isGuideMission() {
		// Escort missions never count as guide missions, even with the guide bit set; isGuideBag
		// below follows the same rule.
		return !isEscort() && (this.setting & MISSION_IS_GUIDE_MISSION) != 0;
	}
	
	public boolean isGuideBag() {
		return !isEscort() && (this.setting & MISSION_IS_GUIDE_BAG) != 0;
	}
	
	
	public boolean isOneKeyMission() {
		return (this.setting & MISSION_IS_ONE_KEY) != 0;
	}
	
	public boolean isOneKeyShow() {
		return (this.setting & MISSION_IS_ONE_KEY_SHOW) != 0;
	}
	
	/**
	 * Sets a flag that lies above the 16 bits fromBytes reads, so it is turned on only here.
	 */
	public void setOneKeySHow() {
		this.setting |= MISSION_IS_ONE_KEY_SHOW;
	}
	
	public boolean isRandomMission() {
		return (this.setting & MISSION_IS_RANDOM) > 0;
	}
	
	public boolean isHaveSpecailReward() {
		return (this.setting & MISSION_HAVE_SPECAIL_REWARD) != 0;
	}
	
	public boolean isHaveSpecailReward2() {
		return (this.setting & MISSION_HAVE_SPECAIL_REWARD2) != 0;
	}
	
	public boolean isHaveSpecailExecute() {
		return (this.setting & MISSION_HAVE_SPECAIL_EXECTUE) != 0;
	}
	
	/**
	 * An array made only of null entries counts as having no selectable item.
	 */
	public boolean isHasSelectItem() {
		boolean bRet = false;
		
		if (this.selectItems != null && selectItems.length > 0) {
			for (int i = 0; i < this.selectItems.length; ++i) {
				if (selectItems[i] != null)
					return true;
			}
		}
		
		return bRet; 
	}
	
	public short getId() {
		return this.id;
	}
	
	/**
	 * The goal lines come first when there are any, followed by either the short description for
	 * one-key views or the in-progress dialog.
	 */
	public String getDoingDesc(boolean isOnekey) {
		StringBuffer doingDesc = new StringBuffer();
		
		String conditionDesc = getConditionDesc(submitCondition);
		
		if (!Tool.isNullText(conditionDesc)) {
			doingDesc.append(PowerString.makeColorString("目标：", 16776960) + conditionDesc);
			doingDesc.append("\n");
		}
		
		if (isOnekey) {
			doingDesc.append(this.simpleDesc + "\n");
		} else {
			doingDesc.append(this.dialogStartNotFinish + "\n");
		}
		
		return doingDesc.toString();
	}

	public String getSubmitDetails() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.dialogStartFinish + "\n");
		//目标
		String conditionDesc = getConditionDesc(submitCondition);
		if (!Tool.isNullText(conditionDesc)) {
			sb.append(PowerString.makeColorString("完成：", 16776960) + conditionDesc);
			sb.append("\n");
		}
		
		sb.append(getMissionRewardString(false, 0));
		
		return sb.toString();
	}
	
	public String getEscortDesc() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.desc);
		sb.append("\n");
		sb.append("\n");
		
		if (this.isEscort() && escortCost != null && escortCost.length >= 3) {
			sb.append(PowerString.makeColorString("任务押金：", 16776960));
			sb.append("\n");
			
			if (escortCost[0] > 0)
				sb.append(escortCost[0] + Model.getMoneyText(11));
			if (escortCost[1] > 0)
				sb.append(escortCost[1] + Model.getMoneyText(12));
			if (escortCost[2] > 0)
				sb.append(escortCost[2] + Model.getMoneyText(13));
			sb.append("\n");
		}
		
		sb.append(getMissionRewardString(true, 0));
		
		return sb.toString();
	}
	
	public String getDetails(boolean isOneKey) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.desc);
		sb.append("\n");
		if (isOneKey && !Tool.isNullText(this.simpleDesc)) {
			sb.append("(" + PowerString.makeColorString(this.simpleDesc, 16776960) + ")");
			sb.append("\n");
		}
		sb.append("\n");
		
		String conditionDesc = getConditionDesc(submitCondition);
		if (!Tool.isNullText(conditionDesc)) {
			sb.append(PowerString.makeColorString("目标：", 16776960) + conditionDesc);
			sb.append("\n");
		}
		
		sb.append(getMissionRewardString(true, 0));
		
		return sb.toString();
	}

	public String getOffsetLineDesc() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.desc);
		sb.append("\n");
		sb.append("\n");
		
		sb.append(Utilities.manageString("任务时间：%U", PowerString.makeColorString(Utilities.getTimeStrByMin(honor, false), 65280)));
		
		return sb.toString();
	}
	
	/**
	 * money is shown as gold and comes from the caller, while money2 and money3 come from the
	 * mission, and an escort mission hides money2's amount. A newline goes after the numeric
	 * rewards only when there is at least one, and the item list follows. Selectable items are
	 * added only when isDetails is true and the array is non-null.
	 */
	public String getMissionRewardString(boolean isDetails, int money) {
		StringBuffer sb = new StringBuffer();
		
		String detailsStr = "";
		if (this.exp > 0)
			detailsStr += Utilities.manageString("经验%U", this.exp + "  ");
		if (money > 0)
			detailsStr += "黄金" + money + "  ";
		if (this.money2 > 0)
			detailsStr += "金叶" + (isEscort()? "(未知)":this.money2) + "  ";
		if (this.money3 > 0)
			detailsStr += "铜币" + this.money3 + "  ";
		if (honor > 0)
			detailsStr += Utilities.manageString("贡献%U", honor + "  ");
		
		if (this.cityProsperity > 0)
			detailsStr += Utilities.manageString("城市繁荣度%U", cityProsperity + "  ");
		
		if (this.cityArmy > 0)
			detailsStr += Utilities.manageString("城市军力值%U", cityArmy + "  ");
		
		if (this.countryArmy > 0)
			detailsStr += Utilities.manageString("国家军力值%U", countryArmy + "  ");
		
		if (this.countryLand > 0)
			detailsStr += Utilities.manageString("国家土地%U", countryLand + "  ");
		// The prosperity boost is appended in colour right after the base value, so 20 with a
		// boost of 5 shows as 20 then a green +5.
		if (this.countryProsperity > 0) {
			String addProsStr = "";
			if (promoteProsperity > 0) {
				addProsStr = PowerString.makeColorString("+" + promoteProsperity, 65280);
			}
			detailsStr += Utilities.manageString("国家繁荣度%U", countryProsperity + addProsStr + "  ");
		}
		if (this.countryPeople > 0)
			detailsStr += Utilities.manageString("国家民众数%U", countryPeople + "  ");
		if (this.countryWood > 0)
			detailsStr += Utilities.manageString("国家木材%U", countryWood + "  ");
		if (this.countryStone > 0)
			detailsStr += Utilities.manageString("国家石材%U", countryStone + "  ");
		if (this.countryIron > 0)
			detailsStr += Utilities.manageString("国家铁矿%U", countryIron + "  ");
		
		if (!Tool.isNullText(detailsStr))
			detailsStr += "\n";
		
		detailsStr += Item.getRewardItemListDesc(this.rewardItems);
		
		if (!Tool.isNullText(detailsStr)) {
			sb.append(PowerString.makeColorString("奖励：", 16776960) + detailsStr);
		}
		
		if (isDetails) {
			if (this.selectItems != null) {
				sb.append(PowerString.makeColorString("可选物品：", 16776960));
				sb.append("\n");
				sb.append(Item.getRewardItemListDesc(this.selectItems));
			}
		}
		return sb.toString();
	}
	
	public byte getMissionStatus(Player p) {
		return getMissionStatus(p, null);
	}
	
	/**
	 * Returns 0 when the mission is held and complete, and 1 when held but not complete. For a
	 * mission not held it returns 2 if it can be accepted, otherwise 3. A non-empty
	 * acceptedPlayerIDs further limits 2 to players whose id appears in it.
	 */
	public byte getMissionStatus(Player p, Vector acceptedPlayerIDs) {
		byte bRet = 0;

		if (p.getMissionById(this.id) != null) {
			if (!isComplete(p))
				bRet = 1;
		} else {
			boolean canGetMission = true;
			
			if (acceptedPlayerIDs != null && acceptedPlayerIDs.size() > 0) {
				canGetMission = false;
				for (int i = 0; i < acceptedPlayerIDs.size(); ++i) {
					Integer k = (Integer)acceptedPlayerIDs.elementAt(i);
					if (k != null && k.intValue() == p.getId()) {
						canGetMission = true;
						break;
					}
				}
			}
			
			bRet = (isCanAccept(p) && canGetMission) ? (byte) 2 : (byte) 3;
		}
		
		return bRet;
	}
	
	public String getNameInfo() {
		String str = "";
		str += this.name;
		str += getPlayerMissionName(GameWorld.myPlayer);
		
		return str;
	}
	
	/**
	 * Only a list of two or more accept conditions is looked at, and only its first condition
	 * decides, and only when its type is non-zero; any other case returns false.
	 */
	public boolean isShowNotAcceptMission(Player p) {
		boolean key = false;
		
		if (p != null && acceptCondition != null && acceptCondition.length > 1) {
			Condition cd = acceptCondition[0];
			if (cd.getType() != 0) {
				key = cd.isConditionOfSatisfy(p);
			}
		}
		
		return key;
	}
	
	public String getPlayerMissionName(Player p) {
		String missionName = "";
		if (isComplete(p)) {
			missionName = PowerString.makeColorString("[完成]", 65280);
		}
		
		return missionName;
	}
	
	/**
	 * Complete means every submit condition holds, so a mission with no submit conditions counts
	 * as complete at once.
	 */
	public boolean isComplete(Player p) {
		boolean complete = true;
		
		if (submitCondition != null) {
			for (int i = 0; i < submitCondition.length; ++i) {
				if (!submitCondition[i].isConditionOfSatisfy(p)) {
					complete = false;
					break;
				}
			}
		}
		
		return complete;
	}

	/**
	 * Returns null for a null array and an empty string when no condition has text. A newline goes
	 * before every non-empty text after index 0, so with descriptions {"", "a"} the result still
	 * starts with a newline.
	 */
	public String getConditionDesc(Condition[] conditions) {
		if (conditions != null) {
			StringBuffer sb = new StringBuffer();
			
			for (int i = 0; i < conditions.length; ++i) {
				Condition cd = conditions[i];
				if (cd != null) {
					String desc = cd.getConditionDesc();
					if (!Tool.isNullText(desc)) {
						if (i > 0)
							sb.append("\n");
						sb.append(desc);
					}
				}
			}
			
			return sb.toString();
		}
		
		return null;
	}

	/**
	 * This and the two methods below pass progress updates to every non-null submit condition,
	 * which keeps its own counts and appends any text to texts.
	 */
	public void updateHaveItemDesc(int haveItemID, StringBuffer texts) {
		if (submitCondition != null) {
			for (int i = 0; i < submitCondition.length; ++i) {
				if (submitCondition[i] == null)
					continue;
				
				submitCondition[i].updateHaveItemNum(haveItemID, texts);
			}
		}
	}

	public void cleanKillMission() {
		if (submitCondition != null && submitCondition.length > 0) {
			for (int i = 0; i < submitCondition.length; ++i) {
				if (submitCondition[i] == null)
					continue;
				
				submitCondition[i].cleanKillMonster();
			}
		}
	}
	
	public void updateKillMission(int monsterID, int killNum, StringBuffer texts) {
		if (submitCondition != null) {
			for (int i = 0; i < submitCondition.length; ++i) {
				if (submitCondition[i] == null)
					continue;
				
				submitCondition[i].updateKilledMonsterNum(monsterID, killNum, texts);
			}
		}
	}
}
