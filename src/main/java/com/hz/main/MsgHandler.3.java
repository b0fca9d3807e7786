package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.string.PowerString;
import com.belteria.common.Tool;
import com.belteria.common.UCGameManager;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MsgHandler {
	public static String GAME_IP = "gameserver.example";

	public static String loadingText = "请稍候...";
	public static int connMode = 1;
	public static int timeStamp = 0;
	static long nextHeartBeat;
	public static long nextSyncTime;
	public static HttpConnector httpConn = null;
	public static SocketServer socketConn = null;

	/** 登录请求 */
	public static Message createUserLoginMsg(String userName, String password) {
		Message localMessage = new Message(5002);
		// When ischecklogin is set, the UC code replaces the user name and the password is sent
		// empty, whatever the caller passed.
		if (UCGameManager.ischecklogin) {
			userName = UCGameManager.getUcCode();
			password = "";
		}
		localMessage.putByte((byte) 2);
		localMessage.putString(userName);
		localMessage.putString(password);
		localMessage.putString(GameWorld.handset);
		localMessage.putString("");
		localMessage.putByte((byte) 0);
		localMessage.putByte((byte) 1);
		return localMessage;
	}

	public static Message createQxzLoginMsg() {
		Message msg = new Message(5002);
		return msg;
	}

	private static Vector syncList = new Vector();
	private static Message receiveMsg = null;
	private static int sendMsgType = -1;

	// 角色进入
	public static Message createPlayerEnterMsg(int actorId, String cpId) {
		// Reading the login setting and clearing qqPayInfo are side effects of building this
		// message, so calling it more than once repeats them.
		int loginData = GameStore.getLoginSetting();
		GameCanvas.qqPayInfo = null;
		Message msg = new Message(2);
		msg.putInt(actorId);
		msg.putInt(5308478);
		msg.putInt(loginData);
		msg.putString("");
		msg.putByte((byte) 0x02);
		msg.putString(cpId);
		Tool.getgetDeviceId();
		msg.putString(Tool.getPhone());
		msg.putString("");
		return msg;
	}

	// 处理玩家信息
	private static ListPlayer getMessagePlayer(Message mgs) {
		ListPlayer listPlayer = new ListPlayer();

		listPlayer.setId(mgs.getInt());
		listPlayer.setName(mgs.getString());
		listPlayer.setSex(mgs.getByte());
		listPlayer.setRace(mgs.getByte());
		listPlayer.setJob(mgs.getByte());
		listPlayer.setLevel(mgs.getByte());
		listPlayer.setVipLevel2(mgs.getByte());
		listPlayer.setMapName(mgs.getString());
		listPlayer.setIcon1(mgs.getInt());
		listPlayer.setIcon2(mgs.getInt());
		listPlayer.setIcon3(mgs.getInt());
		listPlayer.setStatus(mgs.getInt());

		// Optional fields follow the fixed player fields and are read only when their status bit
		// is set, so bits must be tested in wire order: 0x0004 first, then 0x0200. Reordering
		// shifts every later read.
		if (listPlayer.isStatusBit(0x0004)) {
			// The short is a duration in minutes turned into an absolute deadline in milliseconds:
			// a value of 5 gives now + 300000.
			listPlayer.setTimes(System.currentTimeMillis()
					+ mgs.getShort() * 1000 * 60);
		}
		if (listPlayer.isStatusBit(0x0200)) {
			// The extra short and string for bit 0x0200 exist on the wire only when the boolean is
			// false. Reading them when it is true would consume bytes that belong to the next
			// record.
			if (!mgs.getBoolean()) {
				listPlayer.setTabStatus(true, 0x0200);
				listPlayer.setTimes(System.currentTimeMillis()
						+ mgs.getShort() * 1000 * 60);
				listPlayer.setInfo(mgs.getString());
			}
		}
		if (listPlayer.isStatusBit(0x000400)) {
			listPlayer.setVipLevel((byte) 1);
		}

		// 0x08 << 16 is 0x80000, a bit in the third byte of the status int.
		if (listPlayer.isStatusBit(0x08 << 16)) {
			listPlayer.setSuperQqLevel((byte) 1);
		}
		return listPlayer;
	}

	public static Message createPlayerSee(int playerId) {
		Message msg = new Message(13532);
		msg.putInt(playerId);
		return msg;
	}

	public static Message createPlayerShopBuyMsg(int playerId, Item item) {
		if (item == null)
			return null;
		Message msg = new Message(12011);
		msg.putInt(playerId);
		msg.putShort(item.slotPos);
		// The quantity is cast to a byte, so quantities above 127 wrap around on the wire.
		msg.putByte((byte) item.quantity);
		msg.putInt(item.id);
		return msg;
	}

	public static Message createPlayerShopEndMsg() {
		return new Message(12008);
	}

	public static Message createPlayerShopItemListMsg(int playerID) {
		Message msg = new Message(12010);
		msg.putInt(playerID);
		return msg;
	}

	public static Message createPlayerShopRecordMsg() {
		return new Message(12012);
	}

	public static Message createPlayerShopStartMsg(String name, Vector shopItemList) {
		Message msg = null;
		// size() is never negative, so this test only guards against null. An empty list still
		// yields a message with a zero count.
		if ((shopItemList != null) && (shopItemList.size() >= 0)) {
			msg = new Message(12007);
			msg.putString(name);
			// The count is cast to a byte and the loop index is a byte, so the list must hold no
			// more than 127 entries. At 128 the count becomes negative and nothing is written.
			byte len = (byte) shopItemList.size();
			msg.putByte(len);
			for (byte i = 0; i < len; i++) {
				ShopItem item = (ShopItem) shopItemList.elementAt(i);
				// One null element discards the whole message, even when earlier items were
				// already written.
				if (item == null)
					return null;
				msg.putInt(item.id);
				msg.putByte((byte) item.quantity);
				msg.putShort(item.slotPos);
				msg.putInt(item.money1);
				msg.putInt(item.money3);
			}
		}
		return msg;
	}

	public static Message createPlayerLoginOutMsg(byte playerState) {
		Message msg = new Message(3);
		msg.putByte(playerState);
		return msg;
	}

	public static Message createPlayerEvent(int skillId, byte targetType) {
		Message msg = new Message(10508);
		msg.putInt(skillId);
		msg.putByte(targetType);
		return msg;
	}

	public static Message createQQPay(int payId) {
		Message msg = new Message(11032);
		msg.putInt(payId);
		return msg;
	}

	public static Message createQiHooPay(int payId) {
		Message msg = new Message(11090);
		msg.putInt(payId);
		msg.putString(GameWorld.REF_TOKEN);
		msg.putByte((byte) 0);
		return msg;
	}

	public static Message createRelationList(byte relationType, byte index, short number) {
		Message msg = new Message(13529);
		msg.putByte(relationType);
		msg.putByte(index);
		msg.putShort(number);
		return msg;
	}

	public static Message createRelationFly(int playerId) {
		Message msg = new Message(13533);
		msg.putInt(playerId);
		msg.putInt(64);
		return msg;
	}

	public static Message createRelationDel(byte relationType, int playerId) {
		Message msg = new Message(13531);
		msg.putByte(relationType);
		msg.putInt(playerId);
		return msg;
	}

	public static Message createRelationAdd(byte relationType, byte condition, int value, String playerName, String uid) {
		Message msg = new Message(13530);
		msg.putByte(relationType);
		msg.putByte(condition);
		// Exactly one payload follows the condition byte, chosen by that byte. Any condition other
		// than 1, 2 or 3 sends the header alone.
		switch (condition) {
			case 1:
				msg.putInt(value);
				break;
			case 2:
				msg.putString(playerName);
				break;
			case 3:
				msg.putString(uid);
				break;
		}
		return msg;
	}

	public static Message createRelationAddById(byte relationType, int playerId) {
		return createRelationAdd(relationType, (byte) 1, playerId, null, null);
	}

	public static Message createRelationAddByName(byte relationType, String name) {
		return createRelationAdd(relationType, (byte) 2, -1, name, null);
	}

	public static Message createRelationAddByUid(byte relationType, String uid) {
		return createRelationAdd(relationType, (byte) 3, -1, null, uid);
	}

	public static Message createRelationAddMaster(int playerId) {
		Message msg = new Message(13536);
		msg.putInt(playerId);
		return msg;
	}

	public static Message createRelationDelMaster(int playerId) {
		Message msg = new Message(13537);
		msg.putInt(playerId);
		return msg;
	}

	public static Message createRelationTutorList() {
		return new Message(11163);
	}

	public static Message createResetPassword(String name, String password) {
		Message msg = new Message(5009);
		msg.putString(name);
		msg.putString(password);
		return msg;
	}

	public static Message createSamSungPayInfoList() {
		return new Message(11098);
	}

	public static Message createSelfLeaveTeamMsg() {
		return new Message(13507);
	}

	public static Message createSendLuckMoney(int amount, int count, int type, int target, String text) {
		Message msg = new Message(13558);
		msg.putByte((byte) 1);
		// The amount is narrowed to a short and count, type and target to bytes, so larger values
		// are truncated on the wire.
		msg.putShort((short) amount);
		msg.putByte((byte) count);
		msg.putByte((byte) type);
		msg.putByte((byte) target);
		msg.putString(text);
		return msg;
	}

	public static Message createSetRebornMapMsg(int mapId) {
		Message msg = new Message(10517);
		msg.putShort((short) mapId);
		return msg;
	}

	public static Message createSkyArenaRefresh() {
		return new Message(12516);
	}

	public static Message createSoldierApply() {
		return new Message(15054);
	}

	public static Message createSoldierDealApply(int playerId, boolean agree, byte type) {
		Message msg = new Message(15056);
		msg.putInt(playerId);
		msg.putBoolean(agree);
		msg.putByte(type);
		return msg;
	}

	public static Message createSoldierList(int type, int subType, int page, int start) {
		Message msg = new Message(15055);
		msg.putByte((byte) page);
		msg.putShort((short) start);
		msg.putByte((byte) type);
		msg.putByte((byte) subType);
		return msg;
	}

	public static Message createStorageListMsg() {
		return new Message(12017);
	}

	public static Message createStorageOperateMsg(int operate, int playerID) {
		Message msg = new Message(12018);
		msg.putByte((byte) operate);
		msg.putShort((short) playerID);
		return msg;
	}

	public static Message createTaskAbandonMsg(short taskId) {
		Message msg = new Message(14504);
		msg.putShort(taskId);
		return msg;
	}

	public static Message createTaskDeliverMsg(short taskId, short npcId, int value) {
		Message msg = new Message(14503);
		msg.putShort(taskId);
		msg.putShort(npcId);
		msg.putInt(value);
		return msg;
	}

	public static Message createTaskOffLineActivateMsg(int taskId) {
		Message msg = new Message(14513);
		msg.putShort((short) taskId);
		return msg;
	}

	public static Message createTaskOffLineListMsg() {
		return new Message(14512);
	}

	public static Message createTastAcceptMsg(short taskId, short npcId) {
		Message msg = new Message(14502);
		msg.putShort(taskId);
		msg.putShort(npcId);
		return msg;
	}

	public static Message createTeamBossFight(int index) {
		Message msg = new Message(14520);
		msg.putByte((byte) index);
		return msg;
	}

	public static Message createTeamBossNotFight() {
		return new Message(14524);
	}

	public static Message createTeamBossQuit() {
		return new Message(14522);
	}

	public static Message createTeamBossRefresh() {
		return new Message(14519);
	}

	public static Message createTeamBossStart() {
		return new Message(14518);
	}

	public static Message createUCPayInfoList() {
		Message msg = new Message(11067);
		msg.putByte((byte) 2);
		return msg;
	}

	public static Message createUCPay_Android(int payId) {
		Message msg = new Message(11072);
		msg.putInt(payId);
		return msg;
	}

	public static Message createUCPay_Android(int payId, String info, int amount) {
		Message msg = new Message(11066);
		msg.putInt(payId);
		msg.putString(info);
		msg.putInt(amount);
		return msg;
	}

	public static Message createUCPay_Java(int payId) {
		Message msg = new Message(11081);
		msg.putInt(payId);
		return msg;
	}

	public static Message createUserRegisterMsg(String name, String password, String cpId, String sex, String mapname,
			int type) {
		Message msg = new Message(5001);
		msg.putString(name);
		msg.putString(password);
		msg.putString(cpId);
		msg.putString(GameWorld.strImgCreate);
		msg.putString("");
		msg.putString(sex);
		msg.putString(mapname);
		msg.putInt(type);
		return msg;
	}

	public static Message createVIPStorageListMsg() {
		return new Message(12024);
	}

	public static Message createVIPStorageOperateMsg(int operate, int slotPos) {
		Message msg = new Message(12025);
		msg.putByte((byte) operate);
		msg.putShort((short) slotPos);
		return msg;
	}

	public static Message createWarAnswerInfo() {
		return new Message(15051);
	}

	public static Message createWarBattleList() {
		return new Message(15052);
	}

	public static Message createWarBuildLevel(byte buildType) {
		Message msg = new Message(15050);
		msg.putByte(buildType);
		return msg;
	}

	public static Message createWarBuildList() {
		return new Message(15049);
	}

	public static Message createWarDeclare(int countryId, int targetId, int time, boolean confirm) {
		Message msg = new Message(15047);
		msg.putInt(countryId);
		msg.putInt(targetId);
		msg.putInt(time);
		msg.putBoolean(confirm);
		return msg;
	}

	public static Message createWarDeclareAsk(int type) {
		Message msg = new Message(15048);
		msg.putByte((byte) type);
		return msg;
	}

	public static Message createWarDeclareList(int type, int index, int number) {
		Message msg = new Message(15046);
		msg.putByte((byte) type);
		msg.putByte((byte) index);
		msg.putShort((short) number);
		return msg;
	}

	public static Message createWarTextInfo(int type) {
		Message msg = new Message(15053);
		msg.putByte((byte) type);
		return msg;
	}

	public static Message createWarTopCountry(int index, int number) {
		Message msg = new Message(15072);
		msg.putByte((byte) index);
		msg.putShort((short) number);
		return msg;
	}

	public static Message createWarTopCountryPlayer(int index, int number) {
		Message msg = new Message(15073);
		msg.putByte((byte) index);
		msg.putShort((short) number);
		return msg;
	}

	public static Message createWarTopPlayer(int index, int number) {
		Message msg = new Message(15071);
		msg.putByte((byte) index);
		msg.putShort((short) number);
		return msg;
	}

	public static Message createWarUnionApply(int unionId) {
		Message msg = new Message(15065);
		msg.putInt(unionId);
		return msg;
	}

	public static Message createWarUnionApplyHelp(int unionId) {
		Message msg = new Message(15058);
		msg.putInt(unionId);
		return msg;
	}

	public static Message createWarUnionChange(int memberId) {
		Message msg = new Message(15070);
		msg.putInt(memberId);
		return msg;
	}

	public static Message createWarUnionCreate(String name) {
		Message msg = new Message(15062);
		msg.putString(name);
		return msg;
	}

	public static Message createWarUnionDealApply(int applyId, boolean agree) {
		Message msg = new Message(15067);
		msg.putInt(applyId);
		msg.putBoolean(agree);
		return msg;
	}

	public static Message createWarUnionDelMember(int memberId) {
		Message msg = new Message(15068);
		msg.putInt(memberId);
		return msg;
	}

	public static Message createWarUnionList(int index, int number) {
		Message msg = new Message(15063);
		msg.putByte((byte) index);
		msg.putShort((short) number);
		return msg;
	}

	public static Message createWarUnionMy() {
		return new Message(15064);
	}

	public static Message createWarUnionQuit() {
		return new Message(15069);
	}

	public static Message createWarUnionWarList(int type, int index, int number) {
		Message msg = new Message(15066);
		msg.putByte((byte) type);
		msg.putByte((byte) index);
		msg.putShort((short) number);
		return msg;
	}

	public static Message createWinActionDo(int actionId, int type, int value) {
		Message msg = new Message(15061);
		msg.putInt(actionId);
		msg.putByte((byte) type);
		msg.putByte((byte) value);
		return msg;
	}

	public static Message createWinActionInfo() {
		return new Message(15060);
	}

	/** 输入特码指令 */
	public static Message createSpecialCodeMsg(String specialcode) {
		Message msg = new Message(16006);
		msg.putString(specialcode);
		return msg;
	}

	// 设置团队的相关函数
	public static Message createSetTeamMsg(byte teamType, int value) {
		Message msg = new Message(13506);
		msg.putByte(teamType);
		// The value is sent as one byte for type 1 and as an int for types 2 and 4. Other types
		// carry no value.
		switch (teamType) {
			case 1:
				msg.putByte((byte) value);
				break;
			case 2:
				msg.putInt(value);
				break;
			case 4:
				msg.putInt(value);
				break;
		}
		return msg;
	}

	public static Message createWorldDataReflashMsg() {

		boolean isinstance = false;
		if (GameWorld.getNPCList() == null)
			isinstance = true;
		return createWorldDataMessage(isinstance ? 5244030 : 5243006, true);
	}

	public static Message createWorldDataMessage(int flag, boolean attached) {
		Message msg = new Message(10503);
		msg.putShort((short) GameWorld.getCurMapID());
		msg.putBoolean(attached);
		msg.putInt(flag);
		// Both flags above include 0x2000, so a refresh always requests the image list.
		short dotIdList[] = null;
		// the required image list is only sent when flag bit 0x2000 is set
		if ((flag & 0x2000) != 0) {
			dotIdList = ResourceHandler.getRequireMapImageAndPlList();

		}
		if (dotIdList == null) {
			msg.putByte((byte) 0);
		} else {
			// The list length goes out as a byte, so more than 127 entries would be sent as a
			// negative count.
			msg.putByte((byte) dotIdList.length);
			for (int i = 0; i < dotIdList.length; i++)
				msg.putShort(dotIdList[i]);
		}
		msg.putByte((byte) 0);
		return msg;
	}

	public static Message createWorldMapEnterMsg(int worldId) {
		Message msg = new Message(10523);
		msg.putInt(worldId);
		msg.putInt(64);
		return msg;
	}

	public static Message createWroldMapVIPEnterMsg(int worldId) {
		Message msg = new Message(10524);
		msg.putInt(worldId);
		msg.putInt(64);
		return msg;
	}

	public static Message createWorldMapMsg() {
		return new Message(10521);
	}

	// 选择区域
	public static Message createWorldMapListMsg(int WorldId) {
		Message msg = new Message(10522);
		msg.putInt(WorldId);
		return msg;
	}

	public static void drawWaiting(Graphics g) {
		drawWaiting(g, loadingText);
	}

	public static void drawWaiting(Graphics g, String str) {
		// waitingStartTime must be set when waiting begins. Left at 0, the elapsed time is the
		// whole epoch and the seconds counter appears at once.
		long waitTime = System.currentTimeMillis() - waitingStartTime;
		int waitSecond = (int) (waitTime / 1000);
		// After 10 seconds the elapsed seconds are shown in brackets and the progress line is no
		// longer drawn.
		boolean needCancel = waitSecond > 10;
		if (needCancel) {
			str += new StringBuilder().append("(").append(waitSecond)
					.append(")").toString();
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		int left = 0;
		int width = 0;

		width = Utilities.FONT.stringWidth(str) + 10;
		// The box is never narrower than half the screen. Otherwise it is the text width plus 10
		// pixels of padding.
		if (width < GameCanvas.SCREEN_HALF_WIDTH) {
			width = GameCanvas.SCREEN_HALF_WIDTH;
		}
		int top = 0;
		int height = 0;

		height = Utilities.FONT_HEIGHT + 10;

		left = (GameCanvas.SCREEN_WIDTH - width) / 2;
		top = (GameCanvas.SCREEN_HEIGHT - height) / 2;

		GameView.drawFrameBox(g, left, top, width, height, new int[] { 16770981, 5583650 }, null, null,
				null, -1, -1);

		g.setColor(5583650);
		// Anchor 17 is HCENTER | TOP, so the text is centred on the screen's horizontal middle.
		g.drawString(str, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - Utilities.FONT_HEIGHT_HALF, 17);

		// progress line while still within the first ten seconds
		if ((!needCancel) && (waitTime > 0L)) {
			// The line grows by 1 pixel per 100 ms and is capped at the box width: 2.5 s gives 25
			// pixels.
			int lineX = (int) (waitTime / 100L * 1);
			if (lineX >= width) {
				lineX = width;
			}
			g.setColor(5583650);
			g.fillRect(GameCanvas.SCREEN_HALF_WIDTH - lineX / 2,
					GameCanvas.SCREEN_HALF_HEIGHT + Utilities.FONT_HEIGHT_HALF, lineX, 2);
		}
	}

	public static long waitingStartTime = 0L;

	public static String getConnModeStr() {
		String conn = "[Socket]";

		// The label reflects connMode, and each open connection adds its own marker: HTTP mode
		// with both connections open gives "[Http]=H=S".
		if (connMode == 2)
			conn = "[Http]";
		if (httpConn != null)
			conn += "=H";
		if (socketConn != null) {
			conn += "=S";
		}
		return conn;
	}

	public static int getSendMsgType() {
		return sendMsgType;
	}

	public static Message getReceiveMsg() {
		return receiveMsg;
	}

	public static void doSocketHeart() {
		if (socketConn == null)
			return;
		if (System.currentTimeMillis() >= nextHeartBeat) {
			sendRequest(createSystemHeartMsg());
			nextHeartBeat = System.currentTimeMillis() + 15000L;
		}
	}

	private static byte httpRequestSerial = 0;

	public static void doSoftSync() {
		if (System.currentTimeMillis() < nextSyncTime)
			return;
		if (httpConn != null) {
			// A busy connection returns before nextSyncTime moves, so the sync is retried on the
			// next call rather than skipped for a full period.
			if (httpConn.isBusy())
				return;
			syncMoveTo();
			synOtherMoveTo();

			sendRequest(createSystemHeartMsg());
			nextSyncTime = System.currentTimeMillis() + 10000L;
		} else {
			syncMoveTo();
			synOtherMoveTo();
			nextSyncTime = System.currentTimeMillis() + 5000L;
		}
	}

	public static Message createSystemHeartMsg() {
		Message msg = new Message(16001);
		msg.putShort((short) GameWorld.getCurMapID());

		return msg;
	}

	public static String getSocketLoginUrl() {
		String ip = GAME_IP;

		String port = ":" + 30000;
		// A non-empty newGameIP replaces the default host. The port stays 30000 either way.
		if (!com.hz.common.Tool.isNullText(GameStore.newGameIP))
			ip = GameStore.newGameIP;

		return new StringBuilder().append("socket://").append(ip)
				.append(port).toString();
	}

	public static HttpRequest getHttpSendURL(String baseURL, Message msgToSend) {
		// The serial counts 1 to 9 and then wraps back to 1, so Q is always one digit. It only
		// becomes 0 again through its initial value.
		httpRequestSerial++;

		if (httpRequestSerial >= 10)
			httpRequestSerial = 1;

		String url = new StringBuilder().append(baseURL).append("S=")
				.append(GameWorld.sessionID).toString();
		url = new StringBuilder().append(url).append("&T=").append(timeStamp)
				.toString();

		url = new StringBuilder().append(url).append("&Q=")
				.append(httpRequestSerial).toString();
		short msgID = -1;

		if (msgToSend != null)
			msgID = msgToSend.getType();

		int playerID = GameWorld.getPlayerID();

		// With a positive player id, messages 2 and 10001 carry the key P in place of the id A,
		// and message 3 carries both. Without a player id the request carries P together with the
		// fixed fields L, G, C, E and N.
		if (playerID > 0) {
			if ((msgID == 2) || (msgID == 10001)) {
				url = new StringBuilder().append(url).append("&P=")
						.append(GameWorld.ukey).toString();

			} else {
				url = new StringBuilder().append(url).append("&A=")
						.append(playerID).toString();
				if (msgID == 3) {
					url = new StringBuilder().append(url).append("&P=")
							.append(GameWorld.ukey).toString();
				}
			}
		} else {
			url = new StringBuilder().append(url).append("&P=")
					.append(GameWorld.ukey).toString();

			url = new StringBuilder().append(url).append("&L=0")
					.toString();

			url = new StringBuilder().append(url).append("&G=")
					.append(1000).toString();

			url = new StringBuilder().append(url).append("&C=")
					.append(GameWorld.CP_ID).toString();

			url = new StringBuilder().append(url).append("&E=").append(340000).toString();

			url = new StringBuilder().append(url).append("&N=")
					.append(2).toString();
		}

		// M=0 is added only while syncList holds entries.
		if (syncList.size() > 0)
			url = new StringBuilder().append(url).append("&M=").append(0)
					.toString();
		String msgString = getSyncMessageData(msgToSend, true);
		// D is left off when getSyncMessageData returns null.
		if (msgString != null)
			url = new StringBuilder().append(url).append("&D=")
					.append(msgString).toString();
		return new HttpRequest(url);
	}

	public static String getLoginRewardInfo(Message msg) {
		StringBuffer infoString = new StringBuffer();
		// A null message returns an empty string before anything is read.
		if (msg == null)
			return "";
		byte num = msg.getByte();
		// A positive count is followed by that many optional items, each introduced by a presence
		// boolean. Zero or a negative count means the reply instead carries two ints, the amounts
		// for 金叶 and 铜币.
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				boolean isHave = msg.getBoolean();
				if (isHave) {
					Item currentItem = new Item();
					currentItem.name = msg.getString();
					currentItem.bagIcon = msg.getByte();
					currentItem.grade = msg.getByte();
					currentItem.quantity = msg.getShort();
					infoString.append(new StringBuilder().append(
							currentItem.getRewardDesc()).append("\n")
							.toString());

				}
			}

		} else {

			int jinding = msg.getInt();
			int tongqian = msg.getInt();
			// An amount of 0 or less adds no line, so a reply with no rewards gives an empty
			// string.
			if (jinding > 0) {
				infoString
						.append(new StringBuilder()
								.append(jinding)
								.append(PowerString.makeColorString("金叶",
										10144511))
								.append("\n").toString());
			}
			if (tongqian > 0) {
				infoString
						.append(new StringBuilder()
								.append(tongqian)
								.append(PowerString.makeColorString("铜币",
										12867346))
								.append("\n").toString());
			}

		}
		return infoString.toString();
	}

}
