/*
 * Describes map NPCs: it reads them from binary records, keeps their visibility, enable and other
 * flags in a bit field, and turns a player's interaction into dialogue menus or actions. loadNPC
 * and fromBytes parse each record, then init records the initial visibility and applies
 * mission-driven visibility. doNpc is the interaction entry point: it may fetch mission or
 * country-building data from the server, then builds a menu of labels and a parallel list of
 * choice records. handlerMissionNPCAction runs the chosen record. logic counts down hidden NPCs
 * until they reappear and queues random wandering moves. Three static slots hold NPCs that can
 * hide the player when the player is near.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.RandomMission;
import com.hz.main.Control;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class NPC extends Model {
	
	/**
	 * Choice types are the first element of each choice record that doMissionNpc and doSpecialNpc
	 * build and handlerMissionNPCAction switches on.
	 */
	public static final byte CHOICE_TYPE_STRING = 0;
	public static final byte CHOICE_TYPE_MISSION = 1;
	public static final byte CHOICE_TYPE_POWERNPC = 2;
	public static final byte CHOICE_TYPE_JUMP_MAP = 3;
	public static final byte CHOICE_TYPE_SHOP = 4;
	public static final byte CHOICE_TYPE_SKILL_SHOP = 5;
	public static final byte CHOICE_TYPE_TRADE = 6;
	public static final byte CHOICE_TYPE_QUIT = 7;
	public static final byte CHOICE_TYPE_TRADE_OLD = 8;
	
	/**
	 * For a CHOICE_TYPE_POWERNPC record, the second element picks which parallel menu arrays the
	 * third element, an index, refers to.
	 */
	public static final byte POWER_NPC_JUMPMAP = 0;
	public static final byte POWER_NPC_BATTLE = 1;
	public static final byte POWER_NPC_SHOP = 2;
	public static final byte POWER_NPC_TEACHER = 3;

	/**
	 * 任务NPC
	 */
	public final static byte NPC_MISSION = 0;

	/**
	 * 怪物NPC
	 */
	public final static byte NPC_MONSTER = 1;

	/**
	 * 商店NPC
	 */
	public final static byte NPC_SHOP = 2;

	/**
	 * 跳转地图NPC
	 */
	public final static byte NPC_JUMP_MAP = 3;

	/**
	 * 标志NPC
	 */
	public final static byte NPC_SIGN = 4;

	/**
	 * 权限NPC
	 */
	public final static byte NPC_POWER = 5;

	/**
	 * 礼包NPC
	 */
	public final static byte NPC_GIFT = 6;

	/**
	 * 导师NPC
	 */
	public final static byte NPC_TEACHER = 7;
	
	/**
	 * 跳转地图区域
	 */
	public static final byte NPC_JUMP_MAP_AREA = 8;
	
	/**
	 * Types from NPC_MISSION to NPC_SIGN are also the only values setSign keeps as the sign.
	 */
	public static final byte NPC_TRADE = 9;
	public static final byte NPC_GUILD = 10;	//公会NPC
	public static final byte NPC_BUILDING = 11;
	public static final byte NPC_PET_RECOVER = 12;
	

	/**
	 * 可见
	 */
	public static final byte STATUS_VISIBLE = 0x0001;

	/**
	 * 可用
	 */
	public static final byte STATUS_ENABLE = 0x0002;

	/**
	 * Bits of status; isVisible, isEnable and the other flag getters test them with a mask.
	 */
	public static final byte STATUS_PASSABLE = 0x0004;

	/**
	 * 特定跳转地图图标地图
	 */
	public static final byte STATUS_JUMP_ICON = 0x0020;

	/**
	 * 使用任务NPC数据
	 */
	public static final byte STATUS_MISSION_DATA_USE = 0x0008;

	/**
	 * When set, doNpc fetches mission data on every interaction instead of only the first time.
	 */
	public static final byte STATUS_MISSION_LOAD_EVERY_TIME = 0x0010;
	
	public static final byte STATUS_HIDE_PLAYER = 0x0040;
	/**
	 * The initial-state flags are above the byte range, so they cannot come from the single status
	 * byte read in fromBytes; init sets them afterwards.
	 */
	public static final short STATUS_GUIDE_NPC = 0x0080;

	/**
	 * 初始可见
	 */
	public static final short STATUS_INIT_VISIBLE = 0x0400;

	/**
	 * 初始可用
	 */
	public static final short STATUS_INIT_ENABLE = 0x0800;

	/**
	 * Distance constant; no method shown in this class reads it.
	 */
	public static final int SHOW_WELCOME_RANGE = 48;

	/**
	 * 移动间隔,单位秒
	 */
	public static final int MOVE_MIN_INTERVAL = 2;
	/**
	 * updateNextMoveTime picks a pause between these bounds in seconds and converts it to
	 * milliseconds.
	 */
	public static final int MOVE_MAX_INTERVAL = 5;
	
	/**
	 * Chooses which per-type block fromBytes reads and which menu doSpecialNpc offers.
	 */
	public byte npcType;

	/** 隐藏时间 */
	private short comeOutTime;

	/** 任务NPC数据 */
	public short[] missionData;

	/**
	 * Read from the record in fromBytes and copied by copyCountryBuildingNPCData.
	 */
	public byte missionGroupID;

	/**
	 * Read from the record right after icon1; no method in this class uses it.
	 */
	public short businessIcon;

	/** 可移动范围 x轴*/
	public byte rangeX = 0;

	/** 可移动范围 y轴*/
	public byte rangeY = 0;

	/** 记录向上一次源位置 x轴 */
	public int sourceGx = 0;

	/** 记录向上一次源位置 y轴*/
	public int sourceGy = 0;

	/**
	 * Holds the Mission objects from the latest doGetMissionData reply; doMissionNpc offers those
	 * the player neither holds nor has finished.
	 */
	public Vector missions = null;

	/**
	 * This and the next five arrays share one index per jump entry: label, target map, target grid
	 * x and y, plus the mission id and state that must hold for the entry to show.
	 */
	public String[] menuJumpMap;

	public short[] jumpMapID;

	public byte[] jumpMapGx;

	public byte[] jumpMapGy;

	public short[] jumpMapReqMissionID;

	public byte[] jumpMapReqMissionState;

	/**
	 * Battle menu arrays share one index: label, battle id, and the required mission id and state;
	 * monster NPCs use only battleID[0].
	 */
	public String[] menuBattle;

	public short[] battleID;

	public short[] battleReqMissionID;

	public byte[] battleReqMissionState;

	/**
	 * Shop menu arrays share one index; a plain shop NPC fills only shopID[0].
	 */
	public String[] menuShop;

	public short[] shopID;

	public short[] shopReqMissionID;

	public byte[] shopReqMissionState;

	/**
	 * Teacher menu arrays share one index; a plain teacher NPC fills only teacherId[0].
	 */
	public String[] menuTeacher;

	public short[] teacherId;

	public short[] teacherReqMissionID;

	public byte[] teacherReqMissionState;

	/**
	 * Shown as the body text of the menus, and its being non-null alone lets doNpc open the
	 * mission menu.
	 */
	public String talkDetail;

	/**
	 * Label of the single main entry that doSpecialNpc offers.
	 */
	public String topic;

	/**
	 * Passed through Mission.convertDesc in init and then wrapped into welcomeFrame.
	 */
	public String welcome;

	/**
	 * Stays null for monsters and for NPCs with empty welcome text.
	 */
	public MessageFrame welcomeFrame;

	/** 主角藏起 */
	public static NPC hideCheckNPC1 = null;
	/**
	 * Together with hideCheckNPC1 these are the three slots checkSetHidePlayer fills in order;
	 * isPlayerSHow tests all three.
	 */
	public static NPC hideCheckNPC2 = null;
	public static NPC hideCheckNPC3 = null;
	/**
	 * Ticks left until a hidden NPC reappears; -1 or 0 means no countdown is running and logic
	 * runs normal behaviour.
	 */
	short comeOutCounter = -1;
	/**
	 * Time in milliseconds after which logic may queue the next wandering move.
	 */
	private long nextMoveTime = 0;
	/**
	 * Maximum pixel distance on each axis at which a hiding NPC hides the player in isNear.
	 */
	private static final byte SHOW_PLAYER_GRID = 72;

	/**
	 * Mission states as returned by Mission.getMissionStatus; doMissionNpc treats NONE entries as
	 * auto-select candidates and filters ACCEPT entries.
	 */
	public final static byte NPC_MSS_NONE = 0;
	public final static byte NPC_MSS_SUBMIT = 1;
	public final static byte NPC_MSS_NOT_SUBMIT = 2;
	public final static byte NPC_MSS_ACCEPT = 3;
	public final static byte NPC_MSS_NOT_ACCEPT = 4;	
	
	public NPC() {
		super((byte) 1);
	}

	/**
	 * Appends the power menus in the order jump, battle, shop, teacher. An entry is added only
	 * when Mission.checkPlayerMissionStatus accepts its required mission id and state. Each kept
	 * entry adds a label to vector and a record {POWERNPC, power kind, index} to vector2, so both
	 * lists grow in step and the stored index addresses the same arrays in
	 * handlerMissionNPCAction.
	 */
	private static void addPowerNPCChoice(Player player, NPC npc, Vector vector, Vector vector2) {
		if (npc == null || vector == null || vector2 == null) {
			return;
		}

		if (npc.menuJumpMap != null && npc.menuJumpMap.length > 0) {
			for (int i = 0; i < npc.menuJumpMap.length; i++) {
				if (!Mission.checkPlayerMissionStatus(player, npc.jumpMapReqMissionID[i], npc.jumpMapReqMissionState[i])) {
					continue;
				}
				vector.addElement(new Object[] { npc.menuJumpMap[i] });
				vector2.addElement(new Object[] { new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_JUMPMAP),
						new Integer((byte) i) });
			}
		}
		if (npc.menuBattle != null && npc.menuBattle.length > 0) {
			for (int i = 0; i < npc.menuBattle.length; i++) {
				if (!Mission.checkPlayerMissionStatus(player, npc.battleReqMissionID[i], npc.battleReqMissionState[i])) {
					continue;
				}
				vector.addElement(new Object[] { npc.menuBattle[i] });
				vector2.addElement(new Object[] { new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_BATTLE),
						new Integer((byte) i) });
			}
		}
		if (npc.menuShop != null && npc.menuShop.length > 0) {
			for (int i = 0; i < npc.menuShop.length; i++) {
				if (!Mission.checkPlayerMissionStatus(player, npc.shopReqMissionID[i], npc.shopReqMissionState[i]))
					continue;
				vector.addElement(new Object[] { npc.menuShop[i] });
				vector2.addElement(new Object[] { new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_SHOP),
						new Integer((byte) i) });
			}
		}
		if (npc.menuTeacher != null && npc.menuTeacher.length > 0) {
			for (int i = 0; i < npc.menuTeacher.length; i++) {
				if (!Mission.checkPlayerMissionStatus(player, npc.teacherReqMissionID[i],
						npc.teacherReqMissionState[i])) {
					continue;
				}
				vector.addElement(new Object[] { npc.menuTeacher[i] });
				vector2.addElement(new Object[] { new Integer(CHOICE_TYPE_POWERNPC), new Integer(POWER_NPC_TEACHER),
						new Integer((byte) i) });
			}
		}
	}

	/**
	 * Called before a new NPC list is set up so that hiders from the last list stop hiding the
	 * player.
	 */
	public static void clearHideNPCs() {
		hideCheckNPC1 = null;
		hideCheckNPC2 = null;
		hideCheckNPC3 = null;
	}

	/**
	 * Queues at most one one-tile move, and only for a visible, enabled, non-area NPC with both
	 * ranges positive. The search starts at a random direction and steps through the next
	 * directions modulo 8. It takes the first tile that is on the map, passable and within range
	 * of the source tile. Example: with sourceGx 10 and rangeX 2, only target columns 8 to 12
	 * qualify.
	 */
	private void createMoveControl() {

		if (!isVisible() || !isEnable()) {
			return;
		}
		if(npcType == NPC_JUMP_MAP_AREA)
			return;
		if (rangeX <= 0 || rangeY <= 0) {
			return;
		}
		GameMap gm = GameWorld.gameMap;
		if (gm == null) {
			return;
		}
		// Set before the search, so the next attempt waits a full interval even when no tile
		// qualifies.
		updateNextMoveTime();
		int ri = Tool.rand(0, 7);

		int gx = getGx();
		int gy = getGy();

		for (int i = 0; i < 7; i++) {
			ri++;
			ri %= 8;
			if (ri == 8)
				continue;
			int p = WorldPanel.getFaceXY(gx, gy, ri);
			int targetx = Tool.getXKey(p);
			int targety = Tool.getYKey(p);
			if (targetx < 0 || targetx >= gm.mapColumns || targety < 0 || targety >= gm.mapRows) {
				continue;
			}
			if (!gm.isCanPass(targetx, targety)) {
				continue;
			}

			if (Math.abs(targetx - sourceGx) > rangeX) {
				continue;
			}
			if (Math.abs(targety - sourceGy) > rangeY) {
				continue;
			}
			// One move control is enough, because logic asks for a new one only when controlList
			// is empty again.
			Control ctrl = Control.createMove(id, (byte) ri, (byte) 2, getType());
			controlList.addElement(ctrl);
			return;
		}

	}

	/**
	 * Runs its body at most once per NPC: tab status 4096 is tested and set before any other
	 * check, so a failed or skipped lookup is not retried.
	 */
	public static void doGetCountryBuildingNPC(NPC model) {
		if (model == null || model.isTabStatus(4096)) {
			return;
		}
		model.setTabStatus(true, 4096);
		if (!Define.isAllocateCountryMap(GameWorld.getCurMapID())) {
			return;
		}
		int id = model.getId();
		// only country building NPC ids are loaded from the server
		if (id < 1) {
			return;
		}
		if (id > 13) {
			return;
		}
		byte[] ids = { (byte) id };
		// Only the first returned NPC is used; a null or empty reply leaves the model unchanged.
		NPC[] npcArray = NPC.doGetNPCData(ids);
		if (npcArray != null && npcArray.length > 0) {
			model.copyCountryBuildingNPCData(npcArray[0]);
		}

	}

	/**
	 * Sends a blocking mission-data request for the NPC and, on success, replaces npc.missions.
	 * The reply holds a count byte and then that many byte blocks, each parsed with
	 * Mission.fromBytes. The rest of the same message is then passed to the monster group, monster
	 * and monster AI handlers in that order, because each one reads on from where the previous one
	 * stopped.
	 */
	private static void doGetMissionData(NPC npc) {
		if (npc == null) {
			return;
		}
		// The NPC id is stored globally before the request is sent.
		GameWorld.npcid = npc.id;

		Message msg = MsgHandler.createGetMissionDataMsg((short) npc.id);
		boolean flag = MsgHandler.waitForRequest(msg);

		if (!flag) {
			return;
		}

		Message rmsg = MsgHandler.getReceiveMsg();
		if (rmsg == null) {
			return;
		}
		byte count = rmsg.getByte();
		// The list is built fully before it is assigned, so a failed request keeps the earlier
		// missions.
		Vector _missions = new Vector();
		for (int i = 0; i < count; i++) {
			byte[] data = rmsg.getBytes();
			Mission m = Mission.fromBytes(data);
			_missions.addElement(m);
		}
		npc.missions = _missions;

		MsgHandler.processDataMonsterGroupMsg(rmsg);
		boolean isbattle = MsgHandler.processDataMonsterMsg(rmsg);
		if (isbattle) {
			MsgHandler.processDataMonsterAIMsg(rmsg);
		}

	}

	/**
	 * 
	 * 向服务端请求对象数据
	 * 
	 * @param npcids
	 *            对象数据
	 * 
	 * @return NPC
	 * 
	 */
	public static NPC[] doGetNPCData(byte[] npcids) {
		// Blocks in waitForRequest; returns null when the request fails or no reply message is
		// available, otherwise whatever parseNPCData makes of the reply's byte block.
		Message msg = MsgHandler.createGetNPCData(npcids);
		Message rmsg = null;
		boolean flag = MsgHandler.waitForRequest(msg);

		if (flag) {
			rmsg = MsgHandler.getReceiveMsg();
		}

		if (rmsg == null) {
			return null;
		}

		byte[] data = rmsg.getBytes();

		NPC[] npcArray = NPC.parseNPCData(data);
		return npcArray;

	}

	public static void doMissionInfoView(Player player, Mission mission, NPC npc, byte choiceMsg) {
		doMissionInfoView(player, mission, npc, choiceMsg, null);
	}

	/**
	 * Builds the mission dialog for one view code. choiceMsg picks the description text and the
	 * buttons: vct holds the button labels and vctID the action id at the same index. Codes 10 and
	 * 8 come from handleChoiceMissionAction for a held mission, and 4, 5 and 7 for one that can be
	 * accepted. A code with no case, or code 14 for a non-random mission, opens the dialog with an
	 * empty description and no buttons.
	 */
	public static void doMissionInfoView(Player player, Mission mission, NPC npc, byte choiceMsg, UIHandler uiHandler) {
		UIObject tmpObject = new UIObject(null);
		tmpObject.setPlayer(player);
		tmpObject.setMission(mission);
		tmpObject.setNpc(npc);
		String desc = "";
		Vector vct = new Vector();
		Vector vctID = new Vector();

		Item[] si = null;

		switch (choiceMsg) {
		case 8: {
			// mission already accepted
			desc = mission.getDoingDesc(false);
			// The extra continue-battle button appears only when the mission has a battle set for
			// acceptance.
			if (mission.acceptBattleID > 0) {
				vct.addElement(new Object[] { "继续挑战" });
				vctID.addElement(new Integer(1000));
			}
			vct.addElement(new Object[] { GameText.getText(65) });
			vctID.addElement(new Integer(11024));

			vct.addElement(new Object[] { GameText.getText(29) });
			vctID.addElement(new Integer(11025));
		}
			break;
		case 9: {
			desc = mission.getDetails(true);
			// For random missions the random-mission status text is put before the details. A
			// status of 1 changes the label of the last button and adds one more button.
			if (mission.isRandomMission()) {
				desc = RandomMission.getRandomMissionDoingDesc((RandomMission) mission) + mission.getDetails(true);

				vct.addElement(new Object[] { GameText.getText(4) });
				vctID.addElement(new Integer(-1));

				byte rstate = ((RandomMission) mission).rmissionStatus;
				String btnstr = GameText.getText(169);
				if (rstate == 1) {
					btnstr = GameText.getText(173);
					vct.addElement(new Object[] { GameText.getText(171) });
					vctID.addElement(new Integer(11026));
				}
				vct.addElement(new Object[] { GameText.getText(29) });
				vctID.addElement(new Integer(11025));
				vct.addElement(new Object[] { btnstr });
				vctID.addElement(new Integer(11030));
			} else {
				vct.addElement(new Object[] { GameText.getText(65) });
				vctID.addElement(new Integer(11024));

				vct.addElement(new Object[] { GameText.getText(29) });
				vctID.addElement(new Integer(11025));
			}
		}
			break;
		case 5: {
			desc = mission.desc;
			// When there is a start-finish dialog, the button leads to view 6, which shows that
			// text next; otherwise the button confirms at once.
			if (!Tool.isNullText(mission.dialogStartFinish)) {
				vct.addElement(new Object[] { "继续" });
				vctID.addElement(new Integer(11095));
			} else {
				vct.addElement(new Object[] { "确认" });
				vctID.addElement(new Integer(11026));
			}
		}
			break;
		case 6: {
			desc = mission.dialogStartFinish;

			vct.addElement(new Object[] { "确认" });
			vctID.addElement(new Integer(11026));
		}
			break;

		case 7: {
			desc = mission.getDetails(false);
			if (mission.isRandomMission()) {
				desc = RandomMission.getRandomMissionDoingDesc((RandomMission) mission) + mission.getDetails(false);
			}

			vct.addElement(new Object[] { GameText.getText(27) });
			vctID.addElement(new Integer(11023));

		}
			break;
		case 4: {
			// escort mission
			desc = mission.getEscortDesc();

			vct.addElement(new Object[] { "交押金执行任务" });
			vctID.addElement(new Integer(11023));
		}
			break;
		case 10: {
			desc = mission.getSubmitDetails();

			vct.addElement(new Object[] { GameText.getText(28) });
			vctID.addElement(new Integer(11026));

			// Only the submit view passes selectable reward items to the dialog.
			si = mission.selectItems;
		}
			break;
		case 3:
			// offline continue
			desc = mission.getOffsetLineDesc();
			vct.addElement(new Object[] { GameText.getText(27) });
			vctID.addElement(new Integer(11094));
			break;
		case 13: {
			desc = Utilities.manageString("你已完成任务<%U>", PowerString.makeColorString(mission.name, 0xffff00));
			desc = desc + "\n" + "是否使用任务导航自动寻路?";

			vct.addElement(new Object[] { GameText.getText(65) });
			vctID.addElement(new Integer(11024));

			vct.addElement(new Object[] { GameText.getText(4) });
			vctID.addElement(new Integer(-1));
		}
			break;

		case 12:
			desc = mission.simpleDesc;
			if (Tool.isNullText(desc)) {
				desc = Utilities.manageString("你已接受任务<%U>", PowerString.makeColorString(mission.name, 0xffff00));
			}
			// The target line is added only when the submit condition produces text.
			String objects = mission.getConditionDesc(mission.submitCondition);
			if (!Tool.isNullText(objects)) {
				desc += "\n" + PowerString.makeColorString("目标：", 0xffff00) + objects;
			}
			desc += "\n是否使用任务导航自动寻路?";

			vct.addElement(new Object[] { GameText.getText(65) });
			vctID.addElement(new Integer(11024));

			vct.addElement(new Object[] { GameText.getText(4) });
			vctID.addElement(new Integer(-1));
			break;
		case 14:
			if (mission.isRandomMission()) {
				desc = ((RandomMission) mission).getRandomMissionTime();

				vct.addElement(new Object[] { GameText.getText(4) });
				vctID.addElement(new Integer(-1));

				vct.addElement(new Object[] { GameText.getText(169) });
				vctID.addElement(new Integer(11030));
			}

			break;
		default:
			break;
		}
		// Every view, even one with no buttons, opens the dialog here with the mission name as
		// title.
		UIHandler.createMissionUI(mission.name, desc, vct, vctID, si, choiceMsg, tmpObject, uiHandler);

	}

	/**
	 * Shows a mail's mission-reward dialog with one button whose label depends on the mail's tab
	 * status 1, and passes the mail's selected item and view code 11.
	 */
	public static void doMissionInfoView(Mail mail) {
		UIObject tmpObject = new UIObject(null);
		tmpObject.setMail(mail);
		String desc = mail.getMissionRewardDesc();

		Vector vct = new Vector();
		Vector vctID = new Vector();

		String caption = GameText.getText(67);
		if (mail.isTabStatus(1)) {
			caption = GameText.getText(4);
		}

		vct.addElement(new Object[] { caption });
		vctID.addElement(new Integer(11083));

		UIHandler.createMissionUI(mail.title, desc, vct, vctID, mail.selectItem, (byte) 11, tmpObject);

	}

	/**
	 * Builds the mission menu for an NPC, skipping monsters and signs. First come the player's
	 * held missions that can be seen or submitted at this NPC on this map. Then come the NPC's
	 * offered missions that the player neither holds nor has finished. dispList gets {name,
	 * state}, sendDataList gets {MISSION, mission} at the same index, and dispList2 collects the
	 * NONE-state records for auto-selection.
	 */
	private static void doMissionNpc(Player player, NPC npc) {
		if (player == null || npc == null) {
			return;
		}
		if (npc.npcType == NPC_MONSTER || npc.npcType == NPC_SIGN) {
			return;
		}
		int mapID = GameWorld.getCurMapID();
		Vector dispList = new Vector();
		Vector sendDataList = new Vector();
		Vector dispList2 = new Vector();

		Mission[] ms = player.missionList;
		if (ms != null && ms.length > 0) {
			for (int i = 0; i < ms.length; i++) {
				Mission m = ms[i];
				if (m == null) {
					continue;
				}
				if (!m.isVisibleAndSubmit(npc, mapID)) {
					continue;
				}
				byte state = m.getMissionStatus(player);
				String tmp = m.name;

				dispList.addElement(new Object[] { tmp, new Integer(state) });
				Object[] choiceID = { new Integer(CHOICE_TYPE_MISSION), m };
				sendDataList.addElement(choiceID);

				if (state == NPC_MSS_NONE) {
					dispList2.addElement(choiceID);
				}
			}
		}
		Vector vct = npc.missions;
		if (vct != null && vct.size() > 0) {
			for (int i = 0; i < vct.size(); i++) {
				Mission m = (Mission) vct.elementAt(i);
				if (m == null) {
					continue;
				}
				if (player.getMissionById(m.getId()) != null || Mission.isMissionFinish(player, m.getId())) {
					continue;
				}
				byte state = m.getMissionStatus(player);
				// An offered mission in ACCEPT state is listed only when isShowNotAcceptMission
				// allows it.
				if (state == NPC_MSS_ACCEPT) {
					if (!m.isShowNotAcceptMission(player)) {
						continue;
					}
				}

				String tmp = m.name;
				dispList.addElement(new Object[] { tmp, new Integer(state) });
				Object[] choiceID = { new Integer(CHOICE_TYPE_MISSION), m };
				sendDataList.addElement(choiceID);

				if (state == NPC_MSS_NONE) {
					dispList2.addElement(choiceID);
				}
			}

		}
		if (npc.npcType == NPC_POWER) {
			addPowerNPCChoice(player, npc, dispList, sendDataList);
		}

		// A single mission entry opens at once without a menu. If the single entry is a power
		// choice, the menu opens instead. With several entries, a mission-type NPC whose entries
		// include exactly one NONE-state mission opens that mission directly.
		if (dispList.size() == 1 && sendDataList.size() == 1) {
			Object[] data = (Object[]) sendDataList.elementAt(0);
			if (data != null && ((Integer) data[0]).intValue() == CHOICE_TYPE_MISSION) {
				handlerMissionNPCAction(npc, data);
				return;
			}
		} else {
			if (dispList2.size() == 1) {
				if (npc.npcType == NPC_MISSION) {
					handlerMissionNPCAction(npc, (Object[]) dispList2.elementAt(0));
					return;
				}
			}
		}

		// The quit entry goes last, so indexes of earlier entries stay as built.
		dispList.addElement(new Object[] { GameText.getText(147) });
		sendDataList.addElement(new Object[] { new Integer(CHOICE_TYPE_QUIT) });

		UIObject tmpObject = new UIObject(null);
		tmpObject.setPlayer(player);
		tmpObject.setNpc(npc);
		String npcTalkDetail = npc.talkDetail;
		UIHandler.createMissionUI(npc.name, npcTalkDetail, dispList, sendDataList, null, (byte) 1,
				tmpObject);

	}

	/**
	 * Returns false only when the NPC is null or disabled or there is no local player; otherwise
	 * it returns true, whether or not a menu opened. The country-building data and the mission
	 * data are loaded before any menu is chosen, because both can change npcType, talkDetail and
	 * missions.
	 */
	public static boolean doNpc(NPC npc) {
		boolean result = true;
		if (npc == null || !npc.isEnable()) {
			return false;
		}

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return false;
		}

		myPlayer.setAnimationByDir(false);

		doGetCountryBuildingNPC(npc);

		if (npc.npcType == NPC_MISSION || npc.npcType == NPC_POWER) {
			// Tab status 4 marks that mission data has been requested once, so after the first
			// time it is refetched only when the load-every-time flag is set.
			if (npc.isMissionLoadEveryTime() || !npc.isTabStatus(4)) {
				doGetMissionData(npc);
				npc.setTabStatus(true, 4);
			}
		}

		// A mission the player can submit here takes priority over the NPC's own function.
		if (Mission.isHaveSubmitMission(myPlayer, npc)) {
			doMissionNpc(myPlayer, npc);
			return result;
		}
		boolean success = doSpecialNpc(myPlayer, npc);
		if (!success) {
			if (npc.talkDetail != null || (npc.missions != null && npc.missions.size() > 0)) {
				doMissionNpc(myPlayer, npc);
				return result;
			}
		}
		return result;
	}

	/**
	 * Maps jump, area jump, teacher, shop and trade NPCs to one main choice plus quit and opens
	 * the menu. It returns false without any UI for other types, which lets doNpc fall back to the
	 * mission menu.
	 */
	private static boolean doSpecialNpc(Player myPlayer, NPC npc) {
		if (npc == null) {
			return false;
		}
		boolean result = true;

		Vector dispList = new Vector();
		Vector sendDataList = new Vector();

		int choiceType = -1;
		if (npc.npcType == NPC_JUMP_MAP || npc.npcType == NPC_JUMP_MAP_AREA) {
			choiceType = CHOICE_TYPE_JUMP_MAP;
		} else if (npc.npcType == NPC_TEACHER) {
			choiceType = CHOICE_TYPE_SKILL_SHOP;
		} else if (npc.npcType == NPC_SHOP) {
			choiceType = CHOICE_TYPE_SHOP;
		} else  if (npc.npcType == NPC_TRADE) {
			choiceType = CHOICE_TYPE_TRADE;
		} 
		if (choiceType < 0) {
			result = false;
		} else {
			dispList.addElement(new Object[] { npc.topic });
			sendDataList.addElement(new Object[] { new Integer(choiceType), npc });
			
			// Trade NPCs get a second entry for the old trade screen, which uses the same topic
			// with a suffix.
			if(npc.npcType == NPC_TRADE ){
				String tmp = npc.topic;
				tmp += "(" + "旧版" + ")";
				dispList.addElement(new Object[] { tmp });
				sendDataList.addElement(new Object[] { new Integer(CHOICE_TYPE_TRADE_OLD), npc });
			}
			
			dispList.addElement(new Object[] { GameText.getText(147) });
			sendDataList.addElement(new Object[] { new Integer(CHOICE_TYPE_QUIT) });

			UIObject tmpObject = new UIObject(null);
			tmpObject.setPlayer(myPlayer);
			tmpObject.setNpc(npc);
			String npcTalkDetail = npc.talkDetail;
			UIHandler.createMissionUI(npc.name, npcTalkDetail, dispList, sendDataList, null,
					(byte) 1, tmpObject);

		}
		return result;
	}

	/**
	 * Reads one NPC record in this order: sign byte, id, mission group, type, two icons, three UTF
	 * strings, status byte, direction, grid x and y, and movement ranges. Optional mission data
	 * and a type-specific block follow. Any read failure or other exception makes it return null,
	 * and the source position is set only after a complete read.
	 */
	public static NPC fromBytes(DataInputStream dis) {
		NPC npc = null;
		try {
			npc = new NPC();
			npc.readNPCSign(dis);
			npc.id = dis.readByte();
			npc.missionGroupID = dis.readByte();
			npc.npcType = dis.readByte();

			npc.icon1 = dis.readShort();
			npc.businessIcon = dis.readShort();

			npc.name = dis.readUTF();
			npc.welcome = dis.readUTF();
			npc.talkDetail = dis.readUTF();

			short st = Tool.byte2short(dis.readByte());

			npc.status = st;
			byte dir = dis.readByte();
			npc.setDir(dir);

			byte gx = dis.readByte();
			byte gy = dis.readByte();
			npc.setPosition(gx, gy);

			npc.rangeX = dis.readByte();
			npc.rangeY = dis.readByte();

			// missionData packs two (mission id, state) pairs: a short and a byte each, widened
			// into one short array.
			if (npc.isUseMissionData()) {
				npc.missionData = new short[4];
				npc.missionData[0] = dis.readShort();
				npc.missionData[1] = dis.readByte();

				npc.missionData[2] = dis.readShort();
				npc.missionData[3] = dis.readByte();
			}

			switch (npc.npcType) {
			case NPC_MISSION:
				NPC.readMissionNPCData(npc, dis);
				break;
			case NPC_MONSTER:
				npc.battleID = new short[1];
				npc.battleID[0] = dis.readShort();
				// Monsters read a battle id and a respawn time; hide multiplies that time by 10 to
				// get a tick count.
				npc.comeOutTime = Tool.byte2short(dis.readByte());
				break;
			case NPC_SHOP:
				npc.topic = dis.readUTF();
				npc.shopID = new short[1];
				npc.shopID[0] = dis.readShort();
				break;
			// Both jump types use the same layout and fill only index 0 of the jump arrays.
			case NPC_JUMP_MAP:
			case NPC_JUMP_MAP_AREA:
				npc.topic = dis.readUTF();
				npc.jumpMapID = new short[1];
				npc.jumpMapID[0] = dis.readShort();

				npc.jumpMapGx = new byte[1];
				npc.jumpMapGx[0] = dis.readByte();

				npc.jumpMapGy = new byte[1];
				npc.jumpMapGy[0] = dis.readByte();
				break;
			case NPC_TEACHER:
				npc.topic = dis.readUTF();
				npc.teacherId = new short[1];
				npc.teacherId[0] = dis.readShort();
				break;
			case NPC_POWER:
				readPowerNPCData(npc, dis);
				break;
			case NPC_TRADE:
				npc.topic = dis.readUTF();
				break;
			}

			npc.sourceGx = gx;
			npc.sourceGy = gy;
		} catch (Exception e) {
			npc = null;
		}

		return npc;
	}

	public static void handleChoiceMissionAction(Mission m, NPC npc) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null || m == null || npc == null) {
			return;
		}

		// Choosing a held mission shows view 10 when it is complete and can be submitted here, and
		// view 8 otherwise. An unheld mission shows view 4 (escort), 5 (direct submit) or 7 when
		// it can be accepted. If it cannot be accepted, an alert shows its not-ready dialog
		// instead.
		Mission lm = myPlayer.getMissionById(m.getId());

		if (lm != null) {

			if (m.isComplete(myPlayer) && m.isVisibleAndSubmit(npc, GameWorld.getCurMapID())) {
				doMissionInfoView(myPlayer, m, npc, (byte) 10);
			} else {
				doMissionInfoView(myPlayer, m, npc, (byte) 8);
			}

		} else {

			if (m.isCanAccept(myPlayer)) {
				int type = 7;

				if (m.isEscort()) {
					type = 4;
				} else if (m.isDirectSubmit()) {
					type = 5;
				}
				doMissionInfoView(myPlayer, m, npc, (byte) type);
			} else {
				String tmp = Utilities.manageString("任务<%U>未达到接受条件。", PowerString.makeColorString(
						m.name, 0xffff00));
				tmp += "\n" + m.dialogNotStartNotReady;
				UIHandler.alertMessage(tmp);
			}

		}

	}

	/**
	 * Runs one choice record. data[0] is the choice type, and the other elements depend on it: a
	 * Mission for MISSION, a String for STRING, and for POWERNPC a power kind and an index into
	 * that kind's arrays. Plain jump, shop and teacher choices always use index 0 of the NPC's
	 * arrays.
	 */
	public static void handlerMissionNPCAction(NPC npc, Object[] data) {
		int choiceType = ((Integer) data[0]).intValue();

		switch (choiceType) {
		case CHOICE_TYPE_MISSION:
			handleChoiceMissionAction((Mission) data[1], npc);
			break;
		case CHOICE_TYPE_JUMP_MAP:
			GameWorld.doJumpMap(npc.jumpMapID[0], npc.jumpMapGx[0], npc.jumpMapGy[0]);

			break;
		case CHOICE_TYPE_STRING:
			UIHandler.alertMessage((String) data[1]);
			break;
		case CHOICE_TYPE_TRADE:
		case CHOICE_TYPE_TRADE_OLD:
			Player myPlayer = GameWorld.myPlayer;
			// Trading is ignored while the player is in shop mode; otherwise all UI is closed
			// first and the goods UI is told whether the new trade entry was chosen.
			if (myPlayer == null || myPlayer.isShopMode()) {
				return;
			}
			UIHandler.closeAllUI();
			UIHandler.createGoodsUI(choiceType == CHOICE_TYPE_TRADE);
			break;
		case CHOICE_TYPE_SHOP:
			GameWorld.doBrowseShop(npc.shopID[0], npc);

			break;
		case CHOICE_TYPE_SKILL_SHOP:
			GameWorld.openShopSkill(npc.teacherId[0]);
			break;
		case CHOICE_TYPE_POWERNPC:
			byte choicePowerID = ((Integer) data[1]).byteValue();
			byte cid = ((Integer) data[2]).byteValue();

			switch (choicePowerID) {
			case POWER_NPC_BATTLE:
				GameWorld.toBattle(npc.battleID[cid]);
				break;
			case POWER_NPC_JUMPMAP:
				GameWorld.doJumpMap(npc.jumpMapID[cid], npc.jumpMapGx[cid], npc.jumpMapGy[cid]);
				break;
			case POWER_NPC_SHOP:
				GameWorld.doBrowseShop(npc.shopID[cid], npc);
				break;
			case POWER_NPC_TEACHER:
				GameWorld.openShopSkill(npc.teacherId[cid]);
				break;

			default:
				break;
			}

			break;
		case CHOICE_TYPE_QUIT:
			UIHandler.closeAllUI();
			break;
		default:
			break;
		}

	}

	/**
	 * The initial-state flags are taken from the status read from the stream before
	 * checkRelaMissionVisible may change visibility, so resetVisibleData can later restore the
	 * values from the record.
	 */
	private void init() {

		talkDetail = Mission.convertDesc(talkDetail);
		welcome = Mission.convertDesc(welcome);

		setInitVisible(isVisible());
		setInitEnable(isEnable());

		initWelcomeFrame();
		checkRelaMissionVisible();
	}

	/**
	 * Prepares a freshly loaded NPC list. It clears the hide slots and login setting 65536,
	 * creates sprites and registers hiders. It switches guide mode on when a non-monster NPC has
	 * the guide flag and sign 3. Processing stops at the first null entry.
	 */
	public static void initNPCListData(NPC[] npcs) {

		clearHideNPCs();
		if (npcs == null) {
			return;
		}
		GameWorld.setLoginSetting(false, 65536);

		for (int i = 0, size = npcs.length; i < size; i++) {
			NPC npc = npcs[i];
			if (npc == null) {
				return;
			}

			npc.initSprite();

			npc.checkSetHidePlayer();
			if (npc.npcType == NPC.NPC_MONSTER) {
				continue;
			}
			if (!npc.isGuide()) {
				continue;
			}

			if (npc.getSign() != 3) {
				continue;
			}

			GameWorld.setGuide(1);
			GameWorld.setLoginSetting(true, 65536);
		}
	}

	/**
	 * Icons that are absent or that FragmentData reports as server sprites get no sprite here; a
	 * created sprite starts with the NPC's current visibility.
	 */
	private void initSprite() {

		if (icon1 <= 0 || FragmentData.isServerSpr(icon1)) {
			return;
		}
		playerSprite = GameSprite.createSprite(icon1);
		if (playerSprite != null) {
			playerSprite.setSpriteVisible(isVisible());
		}
		setAnimationByDir(false);
	}

	/**
	 * The frame is one third of the screen width, for example 80 pixels on a 240-pixel screen. Tab
	 * status 8 is set only when a frame is created.
	 */
	private void initWelcomeFrame() {
		if (Tool.isNullText(welcome) || npcType == NPC_MONSTER) {
			return;
		}
		int frameWidth = GameCanvas.SCREEN_WIDTH / 3;
		welcomeFrame = new MessageFrame(welcome, frameWidth, 1, 1, true);
		setTabStatus(true, 8);
	}

	private boolean isHidePlayer() {
		return (status & STATUS_HIDE_PLAYER) != 0;
	}

	/**
	 * Tests a 36 by 50 box drawn from 6 left of the pixel position and 26 above it (24 minus 50),
	 * shifted by the map offset, against the screen rectangle.
	 */
	private boolean isNPCInScreen(int offsetX, int offsetY) {
		return Tool.isColliding(getPx() + offsetX - 6, getPy() + offsetY + 24 - 50, 36, 50, 0, 0,
				GameMap.screenWidth, GameMap.screenHeight);
	}

	/**
	 * True only for a visible NPC with the hide-player flag whose pixel position lies within
	 * SHOW_PLAYER_GRID of the player on both axes. Example: a distance of 72 on x and 10 on y
	 * counts as near, and 73 on x does not.
	 */
	private static boolean isNear(NPC npc, Model player) {
		if (npc == null || !npc.isVisible() || !npc.isHidePlayer()) {
			return false;
		}

		int dx = Math.abs(npc.getPx() - player.getPx());
		int dy = Math.abs(npc.getPy() - player.getPy());

		if (dx <= SHOW_PLAYER_GRID && dy <= SHOW_PLAYER_GRID) {
			return true;
		}
		return false;
	}

	/**
	 * The player is hidden when any of the three registered hiders is near; an empty slot never
	 * hides.
	 */
	public static boolean isPlayerSHow(Model player) {

		if (player == null) {
			return false;
		}
		if (NPC.isNear(NPC.hideCheckNPC1, player)) {
			return false;
		}
		if (NPC.isNear(NPC.hideCheckNPC2, player)) {
			return false;
		}
		if (NPC.isNear(NPC.hideCheckNPC3, player)) {
			return false;
		}

		return true;
	}

	/**
	 * Reads a one-byte count and then that many consecutive records; each record must be consumed
	 * fully because the next one starts where it ends. Each NPC is initialized right after it is
	 * parsed.
	 */
	public static NPC[] loadNPC(DataInputStream dis) throws Exception {
		short count = Tool.byte2short(dis.readByte());

		NPC[] npcs = new NPC[count];
		for (int i = 0; i < count; i++) {
			NPC npc = NPC.fromBytes(dis);
			npc.init();
			npcs[i] = npc;

		}
		return npcs;
	}

	/**
	 * Returns null for null or empty data. Any exception from loadNPC is swallowed and the result
	 * stays null, so callers get either a full array or null.
	 */
	public static final NPC[] parseNPCData(byte[] data) {
		NPC[] npcs = null;
		if (data == null || data.length <= 0) {
			return npcs;
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		try {
			npcs = loadNPC(dis);
		} catch (Exception e) {

		} finally {
			Tool.safeCloseInputStream(bais);
			Tool.safeCloseInputStream(dis);
		}
		return npcs;
	}

	public static void readMissionNPCData(NPC npc, DataInputStream dis) throws Exception {

	}

	/**
	 * The sign is the first byte of every record and goes through setSign, so out-of-range values
	 * become NPC_MISSION.
	 */
	private final void readNPCSign(DataInputStream dis) throws Exception {

		byte sign = dis.readByte();
		setSign(sign);

	}

	/**
	 * Reads the four power menus in the fixed order jump, battle, shop, teacher, each preceded by
	 * a count byte. A count of zero or less allocates nothing and reads no entries, leaving that
	 * menu's arrays null, which addPowerNPCChoice treats as an empty menu.
	 */
	public static void readPowerNPCData(NPC npc, DataInputStream dis) throws Exception {
		if (npc == null) {
			return;
		}
		NPC.readMissionNPCData(npc, dis);
		byte count = dis.readByte();
		if (count > 0) {
			npc.menuJumpMap = new String[count];
			npc.jumpMapID = new short[count];
			npc.jumpMapGx = new byte[count];
			npc.jumpMapGy = new byte[count];

			npc.jumpMapReqMissionID = new short[count];
			npc.jumpMapReqMissionState = new byte[count];

			for (int i = 0; i < count; i++) {
				npc.menuJumpMap[i] = dis.readUTF();
				npc.jumpMapID[i] = dis.readShort();
				npc.jumpMapGx[i] = dis.readByte();
				npc.jumpMapGy[i] = dis.readByte();
				npc.jumpMapReqMissionID[i] = dis.readShort();
				npc.jumpMapReqMissionState[i] = dis.readByte();
			}
		}
		count = dis.readByte();
		if (count > 0) {
			npc.menuBattle = new String[count];
			npc.battleID = new short[count];
			npc.battleReqMissionID = new short[count];
			npc.battleReqMissionState = new byte[count];

			for (int i = 0; i < count; i++) {
				npc.menuBattle[i] = dis.readUTF();
				npc.battleID[i] = dis.readShort();
				npc.battleReqMissionID[i] = dis.readShort();
				npc.battleReqMissionState[i] = dis.readByte();
			}
		}
		count = dis.readByte();
		if (count > 0) {
			npc.menuShop = new String[count];
			npc.shopID = new short[count];
			npc.shopReqMissionID = new short[count];
			npc.shopReqMissionState = new byte[count];

			for (int i = 0; i < count; i++) {
				npc.menuShop[i] = dis.readUTF();
				npc.shopID[i] = dis.readShort();
				npc.shopReqMissionID[i] = dis.readShort();
				npc.shopReqMissionState[i] = dis.readByte();
			}
		}
		count = dis.readByte();
		if (count > 0) {
			npc.menuTeacher = new String[count];
			npc.teacherId = new short[count];
			npc.teacherReqMissionID = new short[count];
			npc.teacherReqMissionState = new byte[count];

			for (int i = 0; i < count; i++) {
				npc.menuTeacher[i] = dis.readUTF();
				npc.teacherId[i] = dis.readShort();
				npc.teacherReqMissionID[i] = dis.readShort();
				npc.teacherReqMissionState[i] = dis.readByte();
			}
		}

	}

	/**
	 * Example: a pick of 3 sets nextMoveTime to now plus 3000 milliseconds.
	 */
	private void updateNextMoveTime() {
		int interval = Tool.rand(MOVE_MIN_INTERVAL, MOVE_MAX_INTERVAL);
		nextMoveTime = System.currentTimeMillis() + interval * 1000;
	}
	/**
	 * Applies the two mission triggers in missionData. Pair 0 and 1 makes the NPC visible and
	 * enabled, and pair 2 and 3 hides and disables it and cancels any countdown. Each trigger is
	 * guarded and marked by its own tab flag, so it fires at most once until resetVisibleData
	 * clears the flags. A zero or negative mission id turns that trigger off.
	 */
	public void checkRelaMissionVisible() {
		if(missionData == null)
			return;
		
		if(!isTabStatus(STATUS_INIT_VISIBLE) && missionData[0] > 0)
		{
			if(Mission.checkPlayerMissionStatus(GameWorld.myPlayer, missionData[0], (byte)missionData[1])){
					setTabStatus(true, STATUS_INIT_VISIBLE);
					setVisible(true);
					setEnable(true);
			}
		}

		if(!isTabStatus(NPC.STATUS_INIT_ENABLE) && missionData[2] > 0)
		{
			if(Mission.checkPlayerMissionStatus(GameWorld.myPlayer, missionData[2], (byte)missionData[3])){
					setTabStatus(true, NPC.STATUS_INIT_ENABLE);
					setVisible(false);
					setEnable(false);
					comeOutCounter = -1;
				}
		}
		
	}
	/**
	 * Registers this NPC in the first empty hide slot if it is visible and has the hide-player
	 * flag; once all three slots are taken, further hiders are not registered.
	 */
	public void checkSetHidePlayer() {
		if (!isVisible() || !isHidePlayer()) {
			return;
		}
		if (NPC.hideCheckNPC1 == null) {
			NPC.hideCheckNPC1 = this;
		} else if (NPC.hideCheckNPC2 == null) {
			NPC.hideCheckNPC2 = this;
		} else if (NPC.hideCheckNPC3 == null) {
			NPC.hideCheckNPC3 = this;
		}
	}

	public void clearGuide() {
		status &= ~NPC.STATUS_GUIDE_NPC;
	}
	/**
	 * Takes the server's country-building data while keeping this NPC's own position, name and
	 * status. Arrays are assigned by reference, so both NPCs share the same array objects.
	 */
	public void copyCountryBuildingNPCData(NPC countryNPC) {
		if (countryNPC == null) {
			return;
		}
		this.missionData = countryNPC.missionData;
		this.comeOutTime = countryNPC.comeOutTime;

		this.menuJumpMap = countryNPC.menuJumpMap;
		this.jumpMapID = countryNPC.jumpMapID;
		this.jumpMapGx = countryNPC.jumpMapGx;
		this.jumpMapGy = countryNPC.jumpMapGy;

		this.jumpMapReqMissionID = countryNPC.jumpMapReqMissionID;
		this.jumpMapReqMissionState = countryNPC.jumpMapReqMissionState;

		this.menuBattle = countryNPC.menuBattle;
		this.battleID = countryNPC.battleID;

		this.battleReqMissionID = countryNPC.battleReqMissionID;
		this.battleReqMissionState = countryNPC.battleReqMissionState;

		this.menuShop = countryNPC.menuShop;
		this.shopID = countryNPC.shopID;
		this.shopReqMissionID = countryNPC.shopReqMissionID;
		this.shopReqMissionState = countryNPC.shopReqMissionState;

		this.menuTeacher = countryNPC.menuTeacher;
		this.teacherId = countryNPC.teacherId;
		this.teacherReqMissionID = countryNPC.teacherReqMissionID;
		this.teacherReqMissionState = countryNPC.teacherReqMissionState;

		this.missionGroupID = countryNPC.missionGroupID;
		this.npcType = countryNPC.npcType;
		this.talkDetail = countryNPC.talkDetail;
		this.topic = countryNPC.topic;
	}

	/**
	 * Queues up to a random number of one-tile moves in random directions. Each accepted move
	 * advances gx and gy, so the next attempt starts from the tile the previous move reaches. A
	 * rejected direction uses up an attempt without a retry.
	 */
	protected void createMoveControlOld() {

		if (isVisible() && isEnable() && rangeX > 0 && rangeY > 0) {
			GameMap gm = GameWorld.gameMap;
			if (gm != null) {
				updateNextMoveTime();

				int targetx = 0;
				int targety = 0;
				int ri = Tool.rand(1, 3);

				int gx = getGx();
				int gy = getGy();

				for (int i = 0; i < ri; i++) {
					int f = Tool.rand(0, 7);
					if (f == 8) {
						continue;
					}
					int p = WorldPanel.getFaceXY(gx, gy, f);
					targetx = Tool.getXKey(p);
					targety = Tool.getYKey(p);
					if (targetx < 0 || targetx >= gm.mapColumns || targety < 0 || targety >= gm.mapRows) {
						continue;
					}
					if (!gm.isCanPass(targetx, targety)) {
						continue;
					}
					if(Math.abs(targetx - sourceGx) > rangeX){
						continue;
					}
					if(Math.abs(targety - sourceGy) > rangeY){
						continue;
					}
					Control ctrl = Control.createMove(id, (byte) f, (byte) 2, getType());
					controlList.addElement(ctrl);
					gx = targetx;
					gy = targety;
				}
			}
		}

	}

	/**
	 * Linear search of missions; returns the first entry with the id, or null when none matches or
	 * nothing is loaded.
	 */
	public Mission getMissonById(short id) {
		Mission m = null;
		if (missions != null) {
			for (int i = 0; i < missions.size(); i++) {
				Mission tmp = (Mission) missions.elementAt(i);
				if (tmp == null || tmp.getId() != id) {
					continue;
				}
				m = tmp;
				break;
			}
		}
		return m;
	}

	/**
	 * The sign lives in icon2, written by setSign.
	 */
	public int getSign() {
		return icon2;
	}

	/**
	 * Does nothing when the NPC is already hidden, so a running countdown is not restarted.
	 * Example: comeOutTime 3 gives 30 ticks for a teleport; otherwise the countdown is 150 ticks.
	 */
	public void hide(boolean isTeleport) {
		if (isVisible()) {
			setVisible(false);
			setEnable(false);
			if (isTeleport) {
				comeOutCounter = (short) (comeOutTime * 10);
			} else {
				comeOutCounter = 150;
			}
		}
	}

	public boolean isEnable() {
		return (status & STATUS_ENABLE) != 0;
	}

	public boolean isGuide() {
		return (status & STATUS_GUIDE_NPC) != 0;
	}

	/**
	 * 判断当前坐标是否在npc移动范围内
	 * 
	 * @param gx
	 *            地图x坐标
	 * @param gy
	 *            地图y坐标
	 * @return 是否在npc移动范围内
	 */
	public boolean isInJumpMapArea(int gx, int gy) {
		// Inclusive rectangle around the source tile. Example: source (10, 5) with ranges (2, 1)
		// accepts gx 8 to 12 and gy 4 to 6.
		return gx >= sourceGx - rangeX && gx <= sourceGx + rangeX && gy >= sourceGy - rangeY
				&& gy <= sourceGy + rangeY;
	}

	public boolean isInitEnable() {
		return (status & STATUS_INIT_ENABLE) != 0;
	}

	public boolean isInitVisible() {
		return (status & STATUS_INIT_VISIBLE) != 0;
	}

	public boolean isJumpIcon() {
		return (status & STATUS_JUMP_ICON) != 0;
	}

	public boolean isMissionLoadEveryTime() {
		return (status & STATUS_MISSION_LOAD_EVERY_TIME) != 0;
	}

	/**
	 * Returns true, and sets tab status 65536, only for a server sprite id when no sprite is
	 * loaded yet. It also needs either no mission data or a visible NPC, or a hidden monster whose
	 * appear trigger has fired and whose vanish trigger has not.
	 */
	public boolean isNeedLoadFromServer(int spriteId) {
		boolean flag = false;
		if (FragmentData.isServerSpr(spriteId)) {
			if (getPlayerSprite() != null) {

			} else if (missionData != null && !isVisible()) {
				if (npcType != NPC_MONSTER || !isTabStatus(STATUS_INIT_VISIBLE) || isTabStatus(STATUS_INIT_ENABLE)) {

				} else {
					flag = true;
					setTabStatus(true, 65536);
				}
			} else {
				flag = true;
				setTabStatus(true, 65536);
			}
		}
		return flag;
	}

	public boolean isPassble() {
		return (status & STATUS_PASSABLE) != 0;
	}

	public boolean isUseMissionData() {
		return (status & STATUS_MISSION_DATA_USE) != 0;
	}

	public boolean isVisible() {
		return (status & STATUS_VISIBLE) != 0;
	}

	@Override
	public void logic() {
		// While a reappearance countdown runs, the NPC neither runs the base logic nor wanders; it
		// becomes visible and enabled on the tick the counter reaches zero.
		if (comeOutCounter > 0) {
			comeOutCounter--;
			if (comeOutCounter <= 0) {
				setVisible(true);
				setEnable(true);
			}
		} else {
			super.logic();

			// A new wander step is queued only after the last one finished, the pause has passed
			// and the NPC is on screen, so off-screen NPCs stay put.
			if (controlList.isEmpty() && System.currentTimeMillis() > nextMoveTime) {
				if(isNPCInScreen(GameMap.offsetX, GameMap.offsetY)){
					createMoveControl();
				}
			}
		}
	}

	/**
	 * Clears both trigger flags and restores the visibility and enable state recorded in init, so
	 * checkRelaMissionVisible can apply the triggers again.
	 */
	public void resetVisibleData() {
		setTabStatus(false,STATUS_INIT_VISIBLE);
		setTabStatus(false,STATUS_INIT_ENABLE);
		setVisible(isInitVisible());
		setEnable(isInitEnable());
		comeOutCounter = -1;
	}

	public void setEnable(boolean enable) {
		if (enable) {
			status |= STATUS_ENABLE;
		} else {
			status &= ~STATUS_ENABLE;
		}
	}

	public void setInitEnable(boolean isInitEnable) {
		if (isInitEnable) {
			status |= STATUS_INIT_ENABLE;
		} else {
			status &= ~STATUS_INIT_ENABLE;
		}
	}

	public void setInitVisible(boolean isInitVisible) {
		if (isInitVisible) {
			status |= STATUS_INIT_VISIBLE;
		} else {
			status &= ~STATUS_INIT_VISIBLE;
		}
	}

	public void setPassable(boolean t) {
		if (t) {
			status |= STATUS_PASSABLE;
		} else {
			status &= ~STATUS_PASSABLE;
		}
	}

	public void setSign(byte sign) {
		// Values outside NPC_MISSION to NPC_SIGN fall back to NPC_MISSION, for example a sign of 7
		// is stored as 0.
		if (sign < NPC.NPC_MISSION || sign > NPC.NPC_SIGN) {
			icon2 = NPC_MISSION;
		} else {
			icon2 = sign;
		}

	}

	public void setVisible(boolean visible) {
		if (visible) {
			status |= STATUS_VISIBLE;
		} else {
			status &= ~STATUS_VISIBLE;
		}
		// Keeps the sprite's visibility in step with the status bit, so hide and the triggers also
		// hide the drawn sprite.
		if (playerSprite != null) {
			playerSprite.setSpriteVisible(visible);
		}

	}

}
