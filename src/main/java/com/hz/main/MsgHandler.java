/*
 * Acts as the client's network message hub. The create* factories build typed outgoing Message
 * objects, sendRequest sends them over whichever socket or HTTP connection is open, and
 * handleMessages drains replies and dispatches each one by type through handleMessage to a
 * process* method. Most process methods read a leading result code and show the server's error
 * text when it is negative. Otherwise they update game state and record the reply with setMsgTag,
 * which waitForRequest checks to learn whether its request was answered. openConnect races a
 * socket attempt against a delayed HTTP attempt, and in HTTP mode queued sync messages ride along
 * in the next request URL.
 */
package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.core.ShopItem;
import com.hz.net.HttpConnector;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;
import java.util.Vector;
import com.hz.actor.Mercenary;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.Skill;
import java.util.Enumeration;
import com.hz.common.Utilities;
import com.hz.net.HttpRequest;
import com.hz.string.PowerString;
import com.hz.common.Tool;
import com.belteria.common.UCGameManager;
import javax.microedition.lcdui.Graphics;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import com.hz.core.Arena;
import com.hz.core.ChatUp;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.GuideManager;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.NewArena;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.QQPayInfo;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.core.Advertisement;
import com.hz.core.Escort;
import com.hz.core.NewEscort;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.HttpThread;
import com.hz.sprite.GameSprite;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.battle.MonsterAI;
import com.hz.core.MonsterGroup;
import com.hz.core.Mission;
import com.hz.core.Country;
import com.hz.core.ObjectData;
import com.hz.ui.PlayerInfoUIAction;

/**
 * Every member is static, so callers use the class directly. The current connection, the received
 * messages and the last reply tag are process-wide, and both the game loop and the blocking wait
 * loops read them.
 */
public class MsgHandler {
   // 发送类
   public static String GAME_IP = "game.example"; // 连接服务器地址
   public static final String IP = "game.example";

	public static final String IP_TEST = "10.6.8.191";

	public static final String IP_PAY_TEST = "203.0.113.10";

	/**
	 * Filled from the login reply in processUserLoginMsg and not changed anywhere else in this
	 * class.
	 */
	public static String PHOTO_IP;

	public static final byte CHECK_VERSION_NONE = 0;
	public static final byte CHECK_VERSION_LOW = 1;

	// 登录、创建角色的错误码
	public static final byte ACTOR_LOGIN_NEED_IMAGE_CHECK = -13;
	public static final byte ACTOR_LOGIN_VERSIONOLD = -12;
	/**
	 * processUserRegisterMsg tests the same values as literals: -13 passes the returned image data
	 * to GameWorld.doImgCheckLogin, and -16 stores an extra string in GameWorld.tempRegisterInfo
	 * before the error dialog is parented.
	 */
	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;
	public static final byte CREATE_ERR_REGISTER = -16;

	// 需要图片校验的场合
	public static final byte TYPE_LOGIN_ERR_NEED_IMAGE_CHECK = 1;
	/**
	 * The login and registration replies pass the matching values as literals to
	 * GameWorld.doImgCheckLogin: 1 from processPlayerEnterMsg and 2 from processUserRegisterMsg.
	 */
	public static final byte TYPE_CREATE_ERR_NEED_IMAGE_CHECK = 2;
	public static final byte TYPE_AUTO_CREATE_ERR_NEED_IMAGE_CHECK = 3;

	/**
	 * processDataMapImageMsg compares the bytes received in one block against the literal 28 *
	 * 1000, which equals this value.
	 */
	private static final int MAP_IMAGE_MAX = 28000;;
	/**
	 * processOtherMoveTo caps smooth moves per message at the literal 5, the same value. Movers
	 * past that count are placed directly on their cell instead of walking.
	 */
	private static final int MAX_OTHER_MOVE_TO = 5;

	/**
	 * getSocketLoginUrl builds its port as ":" + 30000, which gives the same text as this
	 * constant.
	 */
	public static final String LOGIN_PROT_SOCKET = ":30000";
	/**
	 * openLoginServer appends ":8079/A?" to the host, which uses the same port as this constant.
	 */
	public static final String LOGIN_PROT_HTTP = ":8079";
	public static final String PHOTO_PROT_HTTP = ":28080";

	// 宠物信息来源
	public static final int PET_INFO_PLAYER_SHOP = 1;
	/**
	 * createPetInfoMsg switches on these values. 1 and 5 send an int and a short, 2 sends a long,
	 * 3 sends a long and a short, and 4 sends an int.
	 */
	public static final int PET_INFO_GOODS = 2;
	public static final int PET_INFO_MAIL = 3;
	public static final int PET_INFO_SEE_PLAYER = 4;
	public static final int PET_INFO_CHAT = 5;

	// 国战联盟类型
	public static final byte WAR_UNION_TYPE_UNION = 1;
	public static final byte WAR_UNION_TYPE_OTHER = 2;
	public static final byte WAR_UNION_TYPE_ALL = 3;

	// 时间间隔（毫秒）
	public static final long HEART_BEAT_TIME = 15000L;
	/**
	 * doSoftSync uses 10000L in HTTP mode and 5000L in socket mode, the same values as the HTTP
	 * and socket sync intervals here. doSocketHeart uses 15000L, equal to HEART_BEAT_TIME.
	 */
	public static final long HTTP_SYNC_INTERVAL = 10000L;
	public static final long SYNC_HTTP_INTERVAL = 10000L;
	public static final long SYNC_SOCKET_INTERVAL = 5000L;

	/**
	 * Rotates through 1 to 9 in getHttpSendURL and is sent as the Q parameter. A byte is enough
	 * because the value wraps back to 1 as soon as it reaches 10.
	 */
	private static byte httpRequestSerial;
	/**
	 * Last grid cell that syncMoveTo queued. A move message is built only when the player's cell
	 * differs from it, and initMyPlayerSyncPosition seeds it so the current cell is not sent
	 * again.
	 */
	public static byte lastMoveTOGx;
	public static byte lastMoveTOGy;
	/**
	 * Earliest time for the next socket heartbeat. doSocketHeart moves it 15 seconds ahead,
	 * measured from just after each send.
	 */
	static long nextHeartBeat;
	/**
	 * Earliest time for the next doSoftSync pass. It is set 10 seconds ahead after an HTTP pass
	 * and 5 seconds ahead after a socket pass.
	 */
	public static long nextSyncTime;
	/**
	 * Counts consecutive waitForRequest timeouts. Any answered wait resets it and allClear zeroes
	 * it. checkNetWaitTimeOut closes every connection once it reaches 3.
	 */
	public static byte waitTimeOutCount;
	/**
	 * Start time that drawWaiting measures from. waitForRequest also moves it forward whenever
	 * data arrives, which restarts the on-screen counter without changing the real timeout.
	 */
	public static long waitingStartTime;

	// 世界地图刷新类型

	public static byte WORLD_REFLASH_NONE = 0;
	public static byte WORLD_REFLASH_ALL = 1;
	public static byte WORLD_REFLASH_BASE = 2;
	public static byte worldReflashType = WORLD_REFLASH_NONE;

	// 消息接收类型
	public static byte MSG_RECEIVE_NONE = 0;
	public static byte MSG_RECEIVE_HTTP = 1;
	public static byte MSG_RECEIVE_SOCKET = 2;
	public static byte msgReceiveTag = MSG_RECEIVE_NONE;

	// 网络等待
	public static boolean isRequestWaiting = false;
	public static String loadingText = "请稍候...";

	// /连接模式
	public static final int SOCKET = 1;
	public static final int HTTP = 2;

	public static int connMode = SOCKET;
	/**
	 * Sent unchanged as the T parameter of every HTTP request URL.
	 */
	public static int timeStamp = 0;

	// 地图跳转信息
	public static Message jumpMapMsg = null;

	// 发服务器 消息 子功能选择
	private static int sendMsgType = -1;
	// 接受完整消息
	private static Message receiveMsg = null;

	// 接收数据类
	private static Vector syncList = new Vector(); // 同步数据队列 用户操作后立即发出

	// Http 服务器
	private static String HTTP_SERVER = null;

	// ////////// 网络连接对象
	public static HttpConnector httpConn = null;
	/**
	 * When non-null, socket mode is in use. sendRequest and handleMessages check it before
	 * httpConn, and addSyncMessage sends through it at once instead of queueing.
	 */
	public static SocketServer socketConn = null;

	/**
	 * Received socket messages in arrival order. addMessage appends, handleMessages copies and
	 * empties the vector while holding its lock, and isMessageInResult scans it while a wait is in
	 * progress.
	 */
	public static Vector allMessages = new Vector();

	// 地图资源过大的提示只显示一次
	private static boolean isShowMapImageTag = true;

	/**
	 * Null messages are dropped. Every accepted one also marks msgReceiveTag so a running
	 * waitForRequest knows data is still arriving and extends its receiving display.
	 */
	public static void addMessage(Message m) {
		if (m != null) {

			msgReceiveTag = MsgHandler.MSG_RECEIVE_SOCKET;
			allMessages.addElement(m);
		}
	}

	/**
	 * With a socket the message goes out immediately. Otherwise it waits in syncList until the
	 * next HTTP request, and getHttpSendURL puts every queued message ahead of the main one in
	 * that request's data.
	 */
	public static void addSyncMessage(Message m) {
		if (m != null) {
			if (socketConn != null) {
				// 直接发送
				sendRequest(m);
			} else
				syncList.addElement(m);
		}
	}

	/**
	 * Drops queued sync messages, forgets the last reply tag and resets the timeout counter, so
	 * the next wait starts from a clean state.
	 */
	public static void allClear() {
		syncList.removeAllElements();
		cleanMsgTag();
		waitTimeOutCount = 0;
	}

	/**
	 * Three consecutive timeouts count as a lost network. Both connections are closed, network
	 * error screen 4 is shown, and true tells waitForRequest to report failure.
	 */
	public static boolean checkNetWaitTimeOut() {
		boolean b = false;
		if (waitTimeOutCount < 3) {
			b = false;
		} else {
			closeConnect();
			UIHandler.toNetWorkError(4);
			b = true;
		}
		return b;
	}

	public static void cleanMsgTag() {
		sendMsgType = -1;
		receiveMsg = null;
	}

	public static void closeConnect() {

		closeHttpConnection();
		closeSocketConnection();
	}

	/**
	 * The connector's loop is told to stop by clearing isRunning. notifyMe then wakes it so it
	 * sees the flag instead of staying asleep. The reference is dropped in every case.
	 */
	public static void closeHttpConnection() {
		if (httpConn != null) {
			httpConn.isRunning = false;
			httpConn.notifyMe();
		}
		httpConn = null;
	}

	/**
	 * Errors while stopping the socket are swallowed, so socketConn is always cleared afterwards.
	 * A null socket is left untouched.
	 */
	public static void closeSocketConnection() {
		if (socketConn != null) {
			try {
				socketConn.setSetting(true, (byte) 4);
				socketConn.stopNetwork();
			} catch (Exception e) {
			}

			socketConn = null;
		}
	}

	public static Message create91Pay(int gameId) {
		Message msg = new Message(11033);
		msg.putInt(gameId);

		return msg;
	}

    /**
     *  达成获取状态信息
     */
    public static Message createAchieveGetInfo() {
        // The body is empty. processAchieveGetInfo only tags the 11023 reply for the waiting
        // screen to read.
        Message msg = new Message(11023);
        return msg;
    }

    /**
     *  达成成就领取奖励 {成就ID序号：2    领取类型 ：1}
     */
    public static Message createAchieveGainReward(int achiveID, int getType) {
        Message msg = new Message(11025);
        // The achievement id is narrowed to a short and the claim type to a byte, so an id above
        // 32767 would wrap to a negative value.
        msg.putShort((short) achiveID);
        msg.putByte((byte) getType);
        return msg;
    }
    
	/**
     *  达成成就列表 {全部列表类型：1     领取列表类型：1     分页:4       每页个数:2}
     * @param allListType  全部列表类型
     * @param getListType  领取列表类型
     */
    public static Message createAchieveList(int allListType, int getListType, int page, int pageNum) {
        // Field order is list type byte, claim-list type byte, page int and page size short.
        // processAchieveList checks the reply's leading int for an error.
        Message msg = new Message(11024);
        msg.putByte((byte) allListType);
        msg.putByte((byte) getListType);
        msg.putInt(page);
        msg.putShort((short) pageNum);
        return msg;
    }

    /**
     *  达成成就称号列表 
     */
    public static Message createAchieveTitleList() {
        Message msg = new Message(11026);
        return msg;
    }

    /**
     *  达成成就称号使用 {称号ID：2}
     */
    public static Message createAchieveUseTitle(int titleID) {
        Message msg = new Message(11027);
        msg.putShort((short) titleID);
        return msg;
    }
    

	// 添加玩家
	public static Message createAddPlayerMsg(ListPlayer r) {
		// A null player yields null, so callers must check before passing the result to
		// sendRequest.
		if (r == null)
			return null;

		byte sex = r.getSex();
		byte race = r.getRace();
		byte job = r.getJob();
		int icon1 = r.getIcon1();
		int icon2 = r.getIcon2();
		int icon3 = r.getIcon3();
		String name = r.getName();

		// Field order is sex, race and job as bytes, three icon ints, then the name.
		// processAddPlayerMsg answers with the same type 10002 and stores the parsed character at
		// GameCanvas.gAction.
		Message msg = new Message(10002);
		msg.putByte(sex);
		msg.putByte(race);
		msg.putByte(job);
		msg.putInt(icon1);
		msg.putInt(icon2);
		msg.putInt(icon3);
		msg.putString(name);

		return msg;
	}

	// 安卓 QQ 支付
	public static Message createAndroidQQPay( ) {
		Message msg = new Message(11089);
		return msg;
	}

	public static Message createAreaLineListMsg() {
		// The body is empty. processAreaLineListMsg rebuilds ServerInfo.gameAreaList from the
		// reply.
		Message msg = new Message(5007);
		return msg;
	}

	// /////////////////////////////////////////////////////挑战//////////////////////////////////////////////////

	public static Message createArenaEnter(int choose) {
		// 进入间级{间级类型：1}
		Message msg = new Message(14525);
		// The choice is sent as a single byte, so only values from -128 to 127 survive the cast.
		msg.putByte((byte) choose);
		return msg;
	}

	public static Message createArenaExit() {
		Message msg = new Message(14528);
		return msg;
	}

	// 挑战{对方挑战次序:1}
	public static Message createArenaFight(int index) {
		// The opponent's order in the arena list is sent as one byte.
		Message msg = new Message(14527);
		msg.putByte((byte) index);
		return msg;
	}

	public static Message createArenaRefresh() {
		Message msg = new Message(14526);
		return msg;
	}

	/**
	 * Builds one message for several attribute additions. A null list yields null.
	 */
	public static Message createAttrAddMessage(Vector allList) {
		if (null == allList) {
			return null;
		}
		// 属性点加点{个数:1, [属性类型:2, 加点数:4]}
		Message msg = new Message(11003);
		// The count byte is the vector size, so it stays exact only up to 127 entries.
		msg.putByte((byte) allList.size());
		short[] data = null;
		for (int i = 0; i < allList.size(); i++) {
			// Each element must be a short[] whose [0] is the attribute type, sent as a short, and
			// whose [1] is the amount, widened to an int. For example {3, 5} writes short 3 then
			// int 5. Null elements write nothing.
			data = (short[]) allList.elementAt(i);
			if (null != data) {
				// 2-属性类型
				msg.putShort(data[0]);
				// 4-数值
				msg.putInt(data[1]);
			}
		}
		return msg;
	}

	/**
	 * Sex and job are each sent as one byte. The 10005 reply passes through processMessage, which
	 * checks a result byte.
	 */
	public static Message createAutoCreateActor(int sex, int job) {
		// 自动创建角色{性别：1, 职业：1}
		Message msg = new Message(10005);
		msg.putByte((byte) sex);
		msg.putByte((byte) job);
		return msg;
	}

	/*
	 * 自动创建玩家 {手机, 图片校验码, 空串}
	 */
	public static Message createAutoCreatePlayer() {

		// Sends the device identifier, the image check code entered for automatic creation, and an
		// empty string, in that order.
		Message msg = new Message(5003);
		msg.putString(GameWorld.handset);
		msg.putString(GameWorld.strImgAutoCheck);
		msg.putString("");
		return msg;
	}

	/**
	 * Shares type 10518 with the two-argument form. The leading byte 2 marks the form that carries
	 * only gX. The leading byte 1 marks the form with gX as a short and gY as a byte.
	 */
	public static Message createAutoMoveMsg(int gX) {

		// 移动
		// 1-1 常量类型[2]
		// 2-2 网格宽度 gx:2
		Message msg = new Message(10518);
		msg.putByte((byte) 2);
		msg.putShort((short) gX);

		return msg;
	}

	public static Message createAutoMoveMsg(int gX, int gY) {

		// 移动
		// 1-1 常量类型[1]
		// 2-2 网格宽度 gx:2
		// 1-1 网格高度 gy:1
		Message msg = new Message(10518);
		msg.putByte((byte) 1);
		msg.putShort((short) gX);
		msg.putByte((byte) gY);

		return msg;
	}

	public static Message createAutoSkillMsg(Player target, int skillId,
			boolean isOnceTrain) {
		// One builder serves both modes: the type is 14004 when isOnceTrain is true and is changed
		// to 14005 otherwise. processAutoSkill handles either reply.
		Message msg = new Message(14004);
		if (!isOnceTrain)
			msg.setType((short) 14005);

		byte targetType = 0; // 目标类型为 4 时为 1，否则为 0
		// The target byte is 1 only for a non-null target whose getType() is 4. It is 0 in every
		// other case, including a null target.
		if (target != null && target.getType() == 4)
			targetType = 1;

		msg.putByte(targetType);
		msg.putInt(skillId);

		return msg;
	}

	// 请求整理包裹
	public static Message createBagRefreshMsg() {
		Message msg = new Message(12003);
		// 16 is also the flag bit that processDataBlockFlagMsg parses as the bag item list. The
		// 12003 reply goes through processBagRefreshMsg into that parser.
		msg.putInt(16);
		return msg;
	}

	public static Message createBattlePlan(byte type, byte[] pos, byte[] curWar) {
		// 请求调整部署
		Message msg = new Message(12505);
		msg.putByte(type);
		// The position bytes go through putBytes. The optional curWar array follows a boolean that
		// tells the server whether it is present.
		msg.putBytes(pos);

		if (curWar == null) {
			msg.putBoolean(false);
		} else {

			msg.putBoolean(true);
			msg.putBytes(curWar);
		}
		return msg;
	}

	public static Message createBattleUpdate(byte type) {
		// 请求局部战争状态{状态：1}
		Message msg = new Message(12506);
		msg.putByte(type);

		return msg;
	}

	public static Message createBindPhone(String phone, String account,
			String psw, boolean isSecond) {
		// 添加登录{手机, 帐号名, 密码}
		int type = isSecond ? 10008
				: 10010;
		// The type is 10008 when isSecond is true and 10010 otherwise. Both replies are routed to
		// processMessage.
		Message msg = new Message(type);
		msg.putString(phone);
		msg.putString(account);
		msg.putString(psw);
		return msg;
	}

	// 市坐标 {市ID：4}
	public static Message createBrowseCityInfoMsg(int cityId) {
		Message msg = new Message(10511);
		msg.putInt(cityId);
		return msg;
	}

	// 五州志{国ID：4    州类型 ：1}
	public static Message createBrowseCountryInfoMsg(int countryId, byte type) {
		Message msg = new Message(15002);
		msg.putInt(countryId);
		msg.putByte(type);
		return msg;
	}

	public static Message createBrowseSkillShop(short skillIndex) {// 浏览技能商店
		Message msg = new Message(14001);
		msg.putShort(skillIndex);
		return msg;
	}

	public static Message createCampInfo() {
		Message msg = new Message(15057);
		return msg;
	}

	// 取消绑定
	public static Message createCancelBind(String phone, String account) {
		Message msg = new Message(5011);

		msg.putString(phone);
		msg.putString(account);
		return msg;
	}

	public static Message createCancelDelPlayerMsg(int playerId) {

		Message msg = new Message(10004);
		msg.putInt(playerId);

		return msg;
	}

	public static Message createChangeSettingMessgae(int changeSettingType) {
		Message msg = new Message(11006);
		msg.putInt(changeSettingType);
		return msg;
	}

	public static Message createChatMsg(int type, String message, int partyId) {

		// Delegates with bubble type 0. partyId becomes the int argument that the four-argument
		// form writes only for channel 5.
		return createChatMsg(type, message, partyId, 0);
	}

	// 发送频道{频道类型：1, 聊天内容, 发言气泡类型：1, [派系队伍编号(频道类型 5)：4]}
	public static Message createChatMsg(int type, String name, int msg,
			int cartoonType) {
		// Here the parameter named name carries the chat text and the int named msg carries the
		// team number. The bubble byte always follows the text.
		Message message = new Message(13509);

		// 频道类型：1
		message.putByte((byte) type);
		// 聊天内容
		message.putString(name);

		// 发言气泡类型：1
		message.putByte((byte) cartoonType);

		// Only channel type 5 appends the 4-byte team number, so the receiver reads it only for
		// that channel.
		if (type == 5) {
			// 派系队伍编号
			message.putInt(msg);
		}

		return message;
	}

	// 聊天查看物品 {角色Id:4, 个数:1, [物品ID/编号ID:1]}
	public static Message createChatSeeItem(int roleId, short[] goodsId) {
		// 角色Id:4
		Message msg = new Message(13534);
		// Each goods id is narrowed to one byte, so 200 would be sent as -56. A null array writes
		// a zero count and nothing else.
		msg.putInt(roleId);

		if (goodsId == null) {
			msg.putByte((byte) 0);
		} else {

			msg.putByte((byte) goodsId.length);

			for (int i = 0; i < goodsId.length; i++) {
				// 物品ID/编号ID:1
				msg.putByte((byte) goodsId[i]);

			}
		}

		return msg;
	}

	// 聊天任务查看
	public static Message createChatSeeMission(int sysId, short[] missionId) {
		// 角色Id:4
		Message msg = new Message(13535);
		// Unlike item ids, mission ids are written as full shorts. A null array gives a zero
		// count.
		msg.putInt(sysId);
		if (missionId == null) {
			msg.putByte((byte) 0);
		} else {
			msg.putByte((byte) missionId.length);

			for (int i = 0; i < missionId.length; i++) {
				msg.putShort(missionId[i]);
			}
		}

		return msg;
	}

	// 检查更新版本
	public static Message createCheckEditionMsg(byte isRegist) {
		// Field order is short 1000, int 340000, the channel short, a zero byte, the device id,
		// the registration byte and a trailing byte 2. processCheckEditionMsg reads the reply.
		Message msg = new Message(5000);
		msg.putShort((short) 1000);
		msg.putInt(340000);
		msg.putShort(GameWorld.CP_ID); //渠道号
		msg.putByte((byte) 0);
		msg.putString(GameWorld.handset); // 手机IMEI
		msg.putByte(isRegist);
		msg.putByte((byte) 2);
		return msg;
	}

	public static Message createCheckHttpMsg() {

		// The body is empty. processCheckHttpMsg tags the reply whatever its result byte says.
		Message msg = new Message(5008);

		return msg;
	}

	public static Message createCmccLoginMsg() {
		return new Message(5002);
	}

	public static Message createCombinConfirm(byte allPrice) {
		// 合成确定
		Message msg = new Message(11505);

		msg.putByte(allPrice);

		return msg;
	}

	public static Message createCombinItem(short type, ShopItem item,
			short order, int itemOnlyId) {
		// 洗练 {商店类型：2 物品ID：4 装备栏类型：2 背包格子ID：4
		// 货币类型：1 货币总值：4}

		if (item == null)
			return null;

		// A null item yields null. The price and currency type come from the item itself, not from
		// the caller, and the currency type is narrowed to a byte.
		Message msg = null;
		int myPrice = item.getPrice();

		int price = myPrice;
		int type2 = item.getMoneyType();
		msg = new Message(11504);
		msg.putShort(type);
		msg.putInt(item.id);
		msg.putShort(order);
		msg.putInt(itemOnlyId);
		msg.putByte((byte) type2);
		msg.putInt(price);

		return msg;
	}

	public static Message createCombinShop(short type) {
		// 进入洗练{商店类型：2}
		Message msg = new Message(11503);
		msg.putShort(type);
		return msg;
	}

	// 国战创建宣战列表 {国战列表类型：1    分页:1        每页个数:2}
	public static Message createCommandCreateWarDeclareList(int listType,
			int page, int onePageNum) {
		// The page is narrowed to one byte and the page size to a short.
		Message msg = new Message(15076);
		msg.putByte((byte) listType);
		msg.putByte((byte) page);
		msg.putShort((short) onePageNum);
		return msg;
	}

	// 国活跃度 {国ID：4}
	public static Message createCountryActiveMsg(int countryID) {

		Message msg = new Message(15003);
		msg.putInt(countryID);
		return msg;
	}

	// 调整国家职位 {角色ID:4 职位:1}
	public static Message createCountryAdjustJobMessage(int roleID, int jobID) {

		Message msg = new Message(15018);
		msg.putInt(roleID);
		msg.putByte((byte) jobID);
		return msg;
	}

	// 修改国家公告
	public static Message createCountryAfficheModifyMsg(String affiche) {
		Message msg = new Message(15034);
		msg.putString(affiche);
		return msg;
	}

	// 申请加入国家 {国ID：4}
	public static Message createCountryApply(int countryId) {
		Message msg = new Message(15011);
		msg.putInt(countryId);
		return msg;
	}

	// 处理入国申请 {角色ID：4 是否同意}
	public static Message createCountryApplyDealMsg(int roleId, boolean isAgree) {
		Message msg = new Message(15013);
		msg.putInt(roleId);
		msg.putBoolean(isAgree);
		return msg;
	}

	public static Message createCountryAssignMem(int missionId, int roleId,
			int index, boolean isAssign) {
		// Field order differs from the parameter order: index short, mission id short, role id
		// int, then the assign flag.
		Message msg = new Message(15031);
		msg.putShort((short) index);
		msg.putShort((short) missionId);
		msg.putInt(roleId);
		msg.putBoolean(isAssign);
		return msg;
	}

	public static Message createCountryAssignMission(int missionId, Vector roleList) {
		// Returns null for a null list.
		if (roleList == null) {
			return null;
		}
		Message msg = new Message(15032);
		msg.putShort((short) missionId);
		msg.putByte((byte) roleList.size());
		for (int i = 0; i < roleList.size(); i++) {
			// Every element must be an Integer. The cast and auto-unboxing write it as a 4-byte
			// role id, after the count byte taken from the list size.
			msg.putInt((Integer) roleList.elementAt(i));
		}
		return msg;
	}

	public static Message createCountryAssingMission() {
		Message msg = new Message(15030);
		return msg;
	}

	public static Message createCountryBecomeKingMessage(int roleId) {
		Message msg = new Message(15019);
		msg.putInt(roleId);
		return msg;
	}

	// 国书 {操作类型：1}
	public static Message createCountryBookMsg(byte type) {
		// The single-byte operation code is the only payload. The wrappers below append fields for
		// their own operation after it.
		Message msg = new Message(15022);
		msg.putByte(type);
		return msg;
	}

	/**
	 * Adds one extra byte after the operation code, so values outside -128 to 127 wrap.
	 */
	public static Message createCountryBookMsg(byte type, int value) {
		Message msg = new Message(15022);
		msg.putByte(type);
		msg.putByte((byte) value);
		return msg;
	}

	public static Message createCountryBossFight(int index) {
		Message msg = new Message(14543);
		msg.putByte((byte) index);
		return msg;
	}

	public static Message createCountryBossNotFight() {
		Message msg = new Message(14546);
		return msg;
	}

	public static Message createCountryBossQuit() {
		Message msg = new Message(14544);
		return msg;
	}

	public static Message createCountryBossRefresh() {
		Message msg = new Message(14542);
		return msg;
	}

	public static Message createCountryBuildingRemoveMsg(int buildingType) {
		Message msg = new Message(15021);
		msg.putByte((byte) buildingType);
		return msg;
	}

	public static Message createCountryBuildingUpgradeMsg(int buildingType) {
		Message msg = new Message(15020);
		msg.putByte((byte) buildingType);
		return msg;
	}

	// 国书：改国名
	public static Message createCountryChangeName(String name) {
		// This is operation 1 of message 15022, followed by the new name.
		// createCountryChangeResource, createCountryKingCommand and createCountryCreateWarCommand
		// use operations 3, 9 and 10 on the same message in the same way.
		Message msg = createCountryBookMsg((byte) 1);
		msg.putString(name);
		return msg;
	}

	// 国书：资源交换
	public static Message createCountryChangeResource(int resource1,
			int resource2, int num) {
		// Two resource ints and the amount as a short follow operation code 3.
		Message msg = createCountryBookMsg((byte) 3);
		msg.putInt(resource1);
		msg.putInt(resource2);
		msg.putShort((short) num);
		return msg;
	}

	public static Message createCountryCreateMsg(String name) {
		Message msg = new Message(15001);
		msg.putString(name);
		return msg;
	}

	// 国书：创建国战命令
	public static Message createCountryCreateWarCommand(int value1, int value2,
			int value3, boolean flag) {
		Message msg = createCountryBookMsg((byte) 10);
		msg.putInt(value1);
		msg.putInt(value2);
		msg.putInt(value3);
		msg.putBoolean(flag);
		return msg;
	}

	public static Message createCountryDelMemMsg(int roleId) {
		Message msg = new Message(15014);
		msg.putInt(roleId);
		return msg;
	}

	public static Message createCountryEnterRate(int rate1, int rate2, int rate3) {
		Message msg = new Message(15008);
		msg.putInt(rate1);
		msg.putInt(rate2);
		msg.putInt(rate3);
		return msg;
	}

	public static Message createCountryExchargeData() {
		Message msg = new Message(15038);
		return msg;
	}

	public static Message createCountryGetAllMission() {
		Message msg = new Message(15036);
		return msg;
	}

	public static Message createCountryGetMission(int index) {
		Message msg = new Message(15028);
		msg.putByte((byte) index);
		return msg;
	}

	public static Message createCountryInvite(int roleId) {
		Message msg = new Message(15010);
		msg.putInt(roleId);
		return msg;
	}

	// 国书：国王命令
	public static Message createCountryKingCommand(byte command) {
		Message msg = createCountryBookMsg((byte) 9);
		msg.putByte(command);
		return msg;
	}

	public static Message createCountryLeaveMsg() {
		Message msg = new Message(15015);
		return msg;
	}

	// 国家列表 {列表类型：1 分页：2 国ID：4 搜索名}
	public static Message createCountryListMsg(byte type, short page,
			int countryId, String searchName) {
		Message msg = new Message(15004);
		msg.putByte(type);
		msg.putShort(page);
		msg.putInt(countryId);
		msg.putString(searchName);
		return msg;
	}

	public static Message createCountryMainMenu() {
		Message msg = new Message(15037);
		return msg;
	}

	public static Message createCountryMemberAppleListMsg(short page, int roleId) {
		Message msg = new Message(15012);
		msg.putShort(page);
		msg.putInt(roleId);
		return msg;
	}

	public static Message createCountryMemberListMsg(int countryId, byte type,
			short page, int roleId, byte sortType) {
		Message msg = new Message(15016);
		msg.putInt(countryId);
		msg.putByte(type);
		msg.putShort(page);
		msg.putInt(roleId);
		msg.putByte(sortType);
		return msg;
	}

	// 国民捐献 {捐献类型：1 数量：4}
	public static Message createCountryPeopleDonate(int type, int num) {
		Message msg = new Message(15023);
		msg.putByte((byte) type);
		msg.putInt(num);
		return msg;
	}

	public static Message createCountryPublishMission(int type, Vector missionList) {
		if (missionList == null) {
			return null;
		}
		Message msg = new Message(15029);
		msg.putByte((byte) type);
		msg.putByte((byte) missionList.size());
		for (int i = 0; i < missionList.size(); i++) {
			// Elements must be Integer. Each is sent as a short mission id after the type byte and
			// the count byte.
			msg.putShort(((Integer) missionList.elementAt(i)).shortValue());
		}
		return msg;
	}

	public static Message createCountryRecruitMsg(int roleId, boolean flag) {
		Message msg = new Message(15006);
		// Built as 15006 and switched to 15005 when flag is true. Both replies go to
		// processCountryHandler.
		if (flag)
			msg.setType((short) 15005);
		msg.putInt(roleId);
		return msg;
	}

	// 设置上线通知，只发送开关
	public static Message createCountrySetOnlineNotify(int type, boolean isOpen) {
		// Only the switch state is written after the message type.
		Message msg = new Message(15077);
		msg.putBoolean(isOpen);
		return msg;
	}

	public static Message createCountryStorageDel(long itemId) {
		Message msg = new Message(15025);
		msg.putLong(itemId);
		return msg;
	}

	public static Message createCountryStorageGet(boolean flag, long itemId) {
		Message msg = new Message(15027);
		msg.putBoolean(flag);
		msg.putLong(itemId);
		return msg;
	}

	public static Message createCountryStorageList(boolean flag) {
		Message msg = new Message(15026);
		msg.putBoolean(flag);
		return msg;
	}

	// 存入国库 {2, 1, 4, 4}
	public static Message createCountryStoragePut(int value1, int value2,
			int value3, int value4) {
		Message msg = new Message(15024);
		msg.putShort((short) value1);
		msg.putByte((byte) value2);
		msg.putInt(value3);
		msg.putInt(value4);
		return msg;
	}

	public static Message createCountryTaxRate(int countryId, short rate) {
		Message msg = new Message(15007);
		msg.putInt(countryId);
		msg.putShort(rate);
		return msg;
	}

	public static Message createCountryValidMission() {
		Message msg = new Message(15033);
		return msg;
	}

	public static Message createCountryWarArmyList(int listType, int page,
			int onePageNum) {
		Message msg = new Message(15041);
		msg.putByte((byte) listType);
		msg.putByte((byte) page);
		msg.putShort((short) onePageNum);
		return msg;
	}

	public static Message createCountryWarCommandList() {
		Message msg = new Message(15044);
		return msg;
	}

	public static Message createCountryWarEnter(boolean flag) {
		Message msg = new Message(15039);
		msg.putBoolean(flag);
		return msg;
	}

	public static Message createCountryWarOperArmy(int type, int armyId) {
		Message msg = new Message(15042);
		msg.putByte((byte) type);
		msg.putInt(armyId);
		return msg;
	}

	public static Message createCountryWarUpdate() {
		Message msg = new Message(15040);
		return msg;
	}

	public static Message createCountryWarUseCommand(int commandId) {
		Message msg = new Message(15045);
		msg.putShort((short) commandId);
		return msg;
	}

	public static Message createDelPlayerMsg(int playerId) {
		Message msg = new Message(10003);
		msg.putInt(playerId);
		return msg;
	}

	public static Message createDeleteSoldier(int soldierId) {
		Message msg = new Message(15059);
		msg.putInt(soldierId);
		return msg;
	}

	public static Message createDropSkill(int skillId, byte type) {
		Message msg = new Message(14003);
		msg.putInt(skillId);
		msg.putByte(type);
		return msg;
	}

	public static Message createDropSkillOneLevel(int skillId, byte type) {
		Message msg = new Message(14006);
		msg.putInt(skillId);
		msg.putByte(type);
		return msg;
	}

	public static Message createEnterLocalBattle() {
		Message msg = new Message(12501);
		return msg;
	}

	public static Message createEnterRemoteBattle(int battleId) {
		Message msg = new Message(12503);
		msg.putShort((short) battleId);
		return msg;
	}

	// /////////////////////////////////////////////////////押镖//////////////////////////////////////////////////

	public static Message createEscortEventMsg(int eventId) {
		Message msg = new Message(14514);
		msg.putShort((short) eventId);
		return msg;
	}

	public static Message createEscortListPlayer() {
		Message msg = new Message(14517);
		return msg;
	}

	public static Message createEscortMoveMsg(int gX, int gY) {
		Message msg = new Message(14510);
		msg.putByte((byte) gX);
		msg.putByte((byte) gY);
		return msg;
	}

	public static Message createEscortPostQuit() {
		Message msg = new Message(14509);
		return msg;
	}

	public static Message createEscortRefreshMsg(int value) {
		Message msg = new Message(14511);
		msg.putShort((short) value);
		return msg;
	}

	public static Message createEscortRob(int roleId) {
		Message msg = new Message(14516);
		msg.putInt(roleId);
		return msg;
	}

	public static Message createEscortRobList(int type, int page) {
		Message msg = new Message(14515);
		msg.putByte((byte) type);
		msg.putShort((short) page);
		return msg;
	}

	// 观战
	public static Message createFightSeeInterMsg(int roleId) {
		Message msg = new Message(12508);
		msg.putInt(roleId);
		return msg;
	}

	public static Message createFightSeeQuitMsg() {
		Message msg = new Message(12509);
		return msg;
	}

	public static Message createFindPassword(String account) {
		Message msg = new Message(5010);
		msg.putString(account);
		return msg;
	}

	// 首次连接游戏服务器
	public static Message createFirstGameServerMsg() {
		// ukey and sessionID come from the login reply stored by processUserLoginMsg. An incoming
		// type 1 is routed to processFirstGameServerMsg.
		Message msg = new Message(1);
		msg.putLong(GameWorld.ukey);
		msg.putInt(GameWorld.sessionID);
		msg.putByte((byte) 0);
		msg.putInt(340000);
		msg.putByte((byte) 2);
		return msg;
	}

	public static Message createGameLineMsg(long lineId) {
		Message msg = new Message(5006);
		msg.putLong(lineId);
		return msg;
	}

	// Static factory methods, each of which builds an outgoing network Message for a game
	// feature (albums, goods, mail, mercenaries, photos, pets and similar) and fills it with
	// the given arguments.

	
	
	public static Message createGetAlbumsListMsg(int lineId, String uid, int clothesType, int playerId, byte sex)
	{
		final Message msg = new Message(11020);
		msg.putByte((byte) lineId);
		// The uid string is written only when lineId is non-zero, so the receiver must read the
		// first byte before deciding whether a string follows.
		if (lineId != 0)
		{
			msg.putString(uid);
		}
		msg.putInt(playerId);

		msg.putShort((short) clothesType);
		msg.putByte(sex);
		return msg;
	}
	
	// 获取指定城市的银币的数量
	public static Message createGetCityMoneyMsg(int cityId)
	{
		final Message msg = new Message(10512);
		msg.putInt(cityId);
		return msg;
	}
	
	public static Message createGetMissionDataMsg(short chapterId)
	{
		final Message msg = new Message(14501);
		msg.putShort(chapterId);
		// Sends the chapter plus the keys of the monster groups and monsters already held in
		// GameWorld. Each list is a count byte followed by shorts.
		final short[] groupMonsterId = new short[GameWorld.monsterGroupList.size()];
		Enumeration enumeration = GameWorld.monsterGroupList.keys();
		for (int i = 0; enumeration.hasMoreElements(); i++)
		{
			// Keys come out in the hashtable's enumeration order and must be Integer. Each one is
			// narrowed to a short.
			groupMonsterId[i] = ((Integer)enumeration.nextElement()).shortValue();
		}
		// The count is cast to a byte, so it stays exact only up to 127 keys.
		msg.putByte((byte)groupMonsterId.length);
		for (int i = 0; i < groupMonsterId.length; i++)
		{
			msg.putShort(groupMonsterId[i]);
		}
		final short[] monsterId = new short[GameWorld.monsterList.size()];
		enumeration = GameWorld.monsterList.keys();
		for (int i = 0; enumeration.hasMoreElements(); i++)
		{
			monsterId[i] = ((Integer)enumeration.nextElement()).shortValue();
		}
		msg.putByte((byte)monsterId.length);
		for (int i = 0; i < monsterId.length; i++)
		{
			msg.putShort(monsterId[i]);
		}
		return msg;
	}
	

	
	/** 获取NPC数据 */
	public static Message createGetNPCData(byte[] npcIds)
	{
		final Message msg = new Message(10519);
		// A null array sends a zero count.
		if (npcIds == null)
		{
			msg.putByte((byte) 0);
		}
		else
		{
			msg.putByte((byte) npcIds.length);
			for (int i = 0; i < npcIds.length; i++)
			{
				msg.putByte(npcIds[i]);
			}
		}
		return msg;
	}
	
	/** 获取精灵数据 */
	public static Message createGetSpriteMessage(short[] spriteIds, short[] mapIds)
	{
		// Sends two independent lists, sprite ids then map ids, each as a count byte and shorts.
		// Either may be null and is then sent as an empty list.
		final Message msg = new Message(10520);
		if (spriteIds == null)
		{
			msg.putByte((byte) 0);
		}
		else
		{
			msg.putByte((byte) spriteIds.length);
			for (int i = 0; i < spriteIds.length; i++)
			{
				msg.putShort(spriteIds[i]);
			}
		}
		if (mapIds == null)
		{
			msg.putByte((byte) 0);
		}
		else
		{
			msg.putByte((byte) mapIds.length);
			for (int i = 0; i < mapIds.length; i++)
			{
				msg.putShort(mapIds[i]);
			}
		}
		return msg;
	}
	
	/** 获取套装信息 */
	public static Message createGetSuitInfoMsg(byte[] suitIds)
	{
		final Message msg = new Message(11501);
		if (suitIds == null)
		{
			msg.putByte((byte) 0);
		}
		else
		{
			msg.putByte((byte) suitIds.length);
			for (int i = 0; i < suitIds.length; i++)
			{
				msg.putByte(suitIds[i]);
			}
		}
		return msg;
	}
	

	
	/** [13527]物品自动匹配提供信息 */
	public static Message createGoodsAutoProvide(Item equiment, int petId, int[] endTime)
	{
		Message msg = null;
		// Returns null unless both the equipment and the time pair are given. The slot position,
		// pet id byte and item id precede the two times.
		if (equiment != null && endTime != null)
		{
			msg = new Message(13527);
			msg.putShort(equiment.slotPos);
			msg.putByte((byte)petId);
			msg.putInt(equiment.id);
			msg.putInt(endTime[0]); //开始时间
			msg.putInt(endTime[1]); //结束时间
		}
		return msg;
	}
	
	/** [13526]物品提供回应信息 */
	public static Message createGoodsProvideMsg(long orderID, int isReject)
	{
		final Message msg = new Message(13526);
		msg.putLong(orderID);
		// The reject value is sent as a short.
		msg.putShort((short)isReject);
		return msg;
	}
	
	/** [13522]取消物品采购回应信息 */
	public static Message createGoodsPurchaseCancel(long orderID)
	{
		final Message msg = new Message(13522);
		msg.putLong(orderID);
		return msg;
	}
	
	/** [13523]领取物品信息 */
	public static Message createGoodsPurchaseGet(long orderID)
	{
		final Message msg = new Message(13523);
		msg.putLong(orderID);
		return msg;
	}
	
	/** [13525]物品采购列表信息 */
	public static Message createGoodsPurchaseList(byte petId, int pager, byte displayOpt, byte orderKind, short orderColumn, int catgId)
	{
		final Message msg = new Message(13525);
		msg.putByte(petId);
		msg.putInt(pager);
		msg.putByte(displayOpt);
		msg.putByte(orderKind);
		msg.putShort(orderColumn);
		msg.putInt(catgId);
		return msg;
	}
	
	/** [13524]购买物品列表信息 */
	public static Message createGoodsPurchaseMyList()
	{
		Message msg = new Message(13524);
		return msg;
	}
	
	/** [13521]物品采购发起信息 */
	public static Message createGoodsPurchaseSubmit(int appearId, short number, int entryFee, int priceLimit)
	{
		final Message msg = new Message(13521);
		msg.putInt(appearId);
		msg.putShort(number);
		msg.putInt(entryFee);
		msg.putInt(priceLimit);
		return msg;
	}
	
	/** [13528]物品总类目信息 */
	public static Message createGoodsPurchaseTypeList(int filterType)
	{
		Message msg = new Message(13528);
		msg.putByte((byte)filterType);
		return msg;
	}
	
	/** [13517]物品出售购买信息 */
	public static Message createGoodsSellBuy(long orderID)
	{
		Message msg = new Message(13517);
		msg.putLong(orderID);
		return msg;
	}
	
	/** 物品出售查找[13516] */
	public static Message createGoodsSellFind(byte appearType, byte appearColor, byte appearId, byte targetId, byte orderKind, String key, short pager, int orderColumn)
	{
		// Eight fields go out in fixed order: five bytes, the search key, the page short and the
		// sort column as an int.
		Message msg = new Message(13516);
		msg.putByte(appearType);
		msg.putByte(appearColor);
		msg.putByte(appearId);
		msg.putByte(targetId);
		msg.putByte(orderKind);
		msg.putString(key);
		msg.putShort(pager);
		msg.putInt(orderColumn); //catgId
		return msg;
	}
	
	/** [13520]物品出售列表信息 */
	public static Message createGoodsSellList()
	{
		Message msg = new Message(13520);
		return msg;
	}
	
	/** [13519]取消交易回应信息 */
	public static Message createGoodsSellRetrieve(long orderID)
	{
		final Message msg = new Message(13519);
		msg.putLong(orderID);
		return msg;
	}
	
	/** [13518]物品出售发布信息 */
	public static Message createGoodsSellSubmit(Item equipment, byte payKind, int moneyType, int money)
	{
		// A null equipment yields null.
		Message msg = null;
		if (equipment == null)
		{
			msg = null;
		}
		else
		{
			msg = new Message(13518);
			msg.putShort(equipment.slotPos);
			msg.putByte(payKind);
			msg.putInt(equipment.id);
			msg.putInt(moneyType);
			msg.putInt(money);
		}
		return msg;
	}
	
	/**
	 * 创建HTTP连接
	 */
	public static void createHttpConnection()
	{
		// Keeps an existing connector, so repeated calls create at most one.
		if (httpConn == null)
		{
			httpConn = new HttpConnector();
		}
	}
	
	/** 物品鉴定回应[12015] */
	public static Message createIdentifyAsk(byte petId, short pos, int itemId, boolean useLuckyStone, boolean useProtectStone)
	{
		final Message msg = new Message(12015);
		
		msg.putByte(petId);
		msg.putShort(pos);
		msg.putInt(itemId);
		msg.putBoolean(useLuckyStone);
		msg.putBoolean(useProtectStone);
		
		return msg;
	}
	
	public static Message createIntegralBuy(short shopID, int goodsId, int number)
	{
		final Message msg = new Message(12021);
		msg.putShort(shopID);
		msg.putInt(goodsId);
		// The quantity is a single byte.
		msg.putByte((byte)number);
		return msg;
	}
	
	public static Message createIntegralShop(short shopID)
	{
		final Message msg = new Message(12020);
		msg.putShort(shopID);
		return msg;
	}

	/**
	 * 邀请别人确认回应[13501]
	 * 
	 * @param accepted
	 *            是否同意加入,0：拒绝，1：同意,2:超时
	 * @param playerId
	 *            例如A邀请B，A的ID
	 */
	public static Message createInviteTeamMsg(byte accepted, int playerId)
	{
		final Message msg = new Message(13501);
		// The inviter's id is written before the answer byte, which is the reverse of the
		// parameter order.
		msg.putInt(playerId);
		msg.putByte(accepted);
		return msg;
	}
	
	/** 物品更新[12016] */
	public static Message createItemInfoMsg(int itemId)
	{
		final Message msg = new Message(12016);
		msg.putInt(itemId);
		return msg;
	}
	
	/** 购买道具[12005] */
	public static Message createItemShopBuy(short shopId, ShopItem shopItem, int quantity)
	{
		// shopItem must be non-null. Country shops get a true flag followed by the item's three
		// money amounts, and other shops send false and nothing more.
		boolean isCountryShop = Define.isCountryShop(shopId);
		final Message msg = new Message(12005);
		msg.putShort(shopId);
		msg.putInt(shopItem.id);
		msg.putByte((byte) quantity);
		msg.putBoolean(isCountryShop);
		if (isCountryShop)
		{
			msg.putInt(shopItem.money1);
			msg.putInt(shopItem.money2);
			msg.putInt(shopItem.money3);
		}
		return msg;
	}
	
	/** 所买道具列表[12004] */
	public static Message createItemShopListMsg(short shopId)
	{
		final Message msg = new Message(12004);
		msg.putShort(shopId);
		return msg;
	}
	
	/** 出售物品[12006] */
	public static Message createItemShopSell(short shopId, int itemId, short itemNumber, byte itemPos)
	{
		final Message msg = new Message(12006);
		msg.putShort(shopId);
		msg.putInt(itemId);
		msg.putShort(itemNumber);
		msg.putByte(itemPos);
		return msg;
	}
	
	public static Message createJumpCityMessage(int cityID, int gotoPosID)
	{
		final Message msg = new Message(10510);
		msg.putInt(cityID);
		msg.putInt(gotoPosID);// 山川古玩里面包，包里面建筑ID
		return msg;
	}
	
	public static Message createJumpCountryMessage(int countryID, int cityID, int x, int y)
	{
		final Message msg = new Message(15009);
		msg.putInt(countryID);
		msg.putInt(cityID);
		msg.putInt(x);
		msg.putInt(y);
		return msg;
	}
	
	/** 传送 */
	public static Message createJumpMapMessage(int gotoMapId, byte x, byte y, int gotoPosId)
	{
		final Message msg = new Message(10506);
		msg.putShort((short) gotoMapId);
		msg.putByte(x);
		msg.putByte(y);
		msg.putInt(gotoPosId);// 山川古玩里面包，包里面建筑ID
		return msg;
	}
	
	/** 学习技能[14002] */
	public static Message createLearnSkill(short merchantID, Skill skill)
	{
		Message msg;
		if (skill == null)
		{
			msg = null;
		}
		else
		{
			// A null skill yields null. For country skill shops the skill's three money amounts
			// follow a true flag, as in createItemShopBuy.
			boolean isCountryShop = Define.isCountrySkillShop(merchantID);
			msg = new Message(14002);
			msg.putShort(merchantID);
			msg.putInt(skill.id);
			msg.putByte(skill.level);
			msg.putBoolean(isCountryShop);
			if (isCountryShop)
			{
				msg.putInt(skill.money1);
				msg.putInt(skill.money2);
				msg.putInt(skill.money3);
			}
		}
		return msg;
	}
	/** 锁定其他人Id */
	public static Message createLockPlayer(boolean isLock, String uidPlayer, String playerName)
	{
		final Message msg = new Message(5012);
		msg.putBoolean(isLock);
		msg.putString(uidPlayer);
		msg.putString(playerName);
		return msg;
	}
	
	/**
	 * 回收附件[11011]
	 * 
	 * @param type
	 * 		0：就要道具，1：要钱，2：要积分
	 */
	public static Message createMailAttachMsg(Mail mail, int type)
	{
		Message msg;
		if (mail == null)
		{
			msg = null;
		}
		else
		{
			// Sends the mail id, whether type bit 64 is set on the mail, a constant true, and the
			// requested return type.
			msg = new Message(11011);
			msg.putLong(mail.id);
			msg.putBoolean(mail.isTypeBit(64) );
			msg.putBoolean(true);
			msg.putInt(type);
		}
		return msg;
	}
	
	/** 收回[11012] */
	public static Message createMailBackMsg(long id)
	{
		final Message msg = new Message(11012);
		msg.putLong(id);
		return msg;
	}
	
	/** 删除[11013] */
	public static Message createMailDeleteMsg(long id)
	{
		final Message msg = new Message(11013);
		msg.putLong(id);
		return msg;
	}
	
	/** 邮件详细信息[11008] */
	public static Message createMailDetailMsg(long id)
	{
		final Message msg = new Message(11008);
		msg.putLong(id);
		return msg;
	}
	
	/**
	 * 邮件列表[11007]
	 * 
	 * @param type
	 *            0：普通邮件，1：充值返利邮件
	 */
	public static Message createMailListMsg(int type, byte pageNo, short maxId)
	{
		final Message msg = new Message(11007);
		msg.putByte((byte) type);
		msg.putByte(pageNo);
		msg.putShort(maxId);
		return msg;
	}
	
	/** 新邮件信息通知[11031] */
	public static Message createMailNewNotice()
	{
		final Message msg = new Message(11031);
		return msg;
	}
	
	public static Message createMailSeeItem(long mailid, byte index)
	{
		final Message msg = new Message(11034);
		msg.putLong(mailid);
		msg.putByte(index);
		return msg;
	}
	
	/** 根据ID来发邮件给好友[11009] */
	public static Message createMailSendByID(Mail mail, int receiveId)
	{
		// Passes -1 and nulls for the addressing fields this form does not use.
		return createMailSendMsg(mail, (byte) 1, receiveId, null, null);
	}
	
	/** 根据昵称来发邮件给好友[11009] */
	public static Message createMailSendByName(Mail mail, String receiveNick)
	{
		return createMailSendMsg(mail, (byte) 2, -1, receiveNick, null);
	}
	
	/** 根据UID来发邮件给好友[11009] */
	public static Message createMailSendByUID(Mail mail, String receiveUid)
	{
		return createMailSendMsg(mail, (byte) 3, -1, null, receiveUid);
	}
	
	/** 发送GM邮件 */
	public static Message createMailSendGMMsg(int type, String content)
	{
		final Message msg = new Message(11010);
		msg.putByte((byte) type);
		msg.putString(content);
		return msg;
	}
	
	/**
	 * 发邮件给好友[11009]
	 * 
	 * @param type
	 *            1：根据ID来发邮件给好友，2：根据昵称来发邮件给好友，3：根据UID来发邮件给好友
	 */
	public static Message createMailSendMsg(Mail mail, byte type, int receiveId, String receiveNick, String receiveUid)
	{
		Message msg;
		if (mail == null)
		{
			msg = null;
		}
		else
		{
			msg = new Message(11009);
			msg.putString(mail.getContent());
			msg.putInt(mail.money1);
			msg.putInt(mail.money2);
			msg.putInt(mail.money3);
			msg.putInt(mail.reqMoney1);
			msg.putInt(mail.reqMoney2);
			msg.putInt(mail.reqMoney3);
			// Counts the non-null attachments first so the count byte matches the entries written
			// below. With attachItem {a, null, b} the count is 2 and only a and b follow.
			byte numberSend = 0;
			final Item[] itemSend = mail.attachItem;
			if (itemSend != null && itemSend.length > 0)
			{
				for (int i = 0; i < itemSend.length; i++)
				{
					if (itemSend[i] != null)
					{
						numberSend++;
					}
				}
			}
			msg.putByte(numberSend);
			if (numberSend > 0)
			{
				for (int i = 0; i < itemSend.length; i++)
				{
					final Item itemOpt = itemSend[i];
					if (itemOpt != null)
					{
						msg.putShort(itemOpt.slotPos);
						msg.putInt(itemOpt.id);
						msg.putByte((byte) itemOpt.quantity);
					}
				}
			}
			// A uid address is turned into an id address here with Define.getIdByAreaID and the
			// current player's id. The server therefore only ever receives addressing type 1 or 2.
			if (type == 3)
			{
				type = 1;
				receiveId = Define.getIdByAreaID(receiveUid, GameWorld.getPlayerID());
			}
			msg.putByte(type);
			// Type 1 writes the receiver id and type 2 writes the nickname. Any other value adds
			// nothing after the type byte.
			switch (type)
			{
				case 1:
					msg.putInt(receiveId);
					break;
				case 2:
					msg.putString(receiveNick);
					break;
			}
		}
		return msg;
	}
	
	/**
	 * 获取婚宴宾客列表
	 */
	public static Message createMarryWishList(int op, int page)
	{
		final Message msg = new Message(13555);
		
		msg.putByte((byte)op);
		msg.putShort((short)page);
		
		return msg;
	}
	
	/** 雇佣佣兵[15505] */
	public static Message createMercenaryBuyMsg(short pawnshopID, Mercenary info, boolean isUseRestrict)
	{
		// info must be non-null. The country-shop flag decides whether its three money amounts
		// follow, as in the item and skill shops.
		final boolean isCountryShop = Define.isCountrySoldierShop(pawnshopID);
		final Message msg = new Message(15505);
		msg.putShort(pawnshopID);
		msg.putShort(info.groupId);
		msg.putBoolean(isUseRestrict);
		msg.putBoolean(isCountryShop);
		if (isCountryShop)
		{
			msg.putInt(info.money1);
			msg.putInt(info.money2);
			msg.putInt(info.money3);
		}
		return msg;
	}
	
	/** 佣兵放生[15510] */
	public static Message createMercenaryDelMsg(short soldierId)
	{
		final Message msg = new Message(15510);
		msg.putShort(soldierId);
		return msg;
	}
	
	/** 佣兵详细信息[15504] */
	public static Message createMercenaryInfoMsg(short soldierId)
	{
		final Message msg = new Message(15504);
		msg.putShort(soldierId);
		return msg;
	}
	
	/** 出售佣兵列表[15503] */
	public static Message createMercenaryListMsg(short shopId, byte Sort, short pageID)
	{
		final Message msg = new Message(15503);
		msg.putShort(shopId);
		msg.putByte(Sort);
		msg.putShort(pageID);
		return msg;
	}
	
	/** 玩家雇佣佣兵信息[15507] */
	public static Message createMercenaryMyInfoMsg(int otherPlayerId, short soldierId)
	{
		final Message msg = new Message(15507);
		msg.putInt(otherPlayerId);
		msg.putShort(soldierId);
		return msg;
	}
	
	/** 已雇佣佣兵列表[15506] */
	public static Message createMercenaryMyListMsg()
	{
		final Message msg = new Message(15506);
		return msg;
	}
	
	/** 设置佣兵出战待命[15508] */
	public static Message createMercenarySetStatusMsg(short soldierId, boolean open, byte useStatus)
	{
		final Message msg = new Message(15508);
		msg.putShort(soldierId);
		msg.putBoolean(open);
		msg.putByte(useStatus);
		return msg;
	}

	/** 联通Mogame盒界面的登录信息 */
	public static Message createMoGeLoginMsg()
	{
		final Message msg = new Message(5002);
		return msg;
	}

	/** 创建玩家或宠物改名请求[10007] */
	public static Message createModifyActorName(String newName)
	{
		final Message msg = new Message(10007);
		msg.putString(newName);
		return msg;
	}
	
	/** 使用改名卡[11038] */
	public static Message createModifyActorNameByItem(String newName, int slotPos)
	{
		final Message msg = new Message(11038);
		msg.putShort((short) slotPos);
		msg.putString(newName);
		return msg;
	}
	
	/** 更新城市名称[10513]*/
	public static Message createModifyCityNameMsg(int cityId, String newCityName)
	{
		final Message msg = new Message(10513);
		msg.putInt(cityId);
		msg.putString(newCityName);
		return msg;
	}

	/** 修改城市签名[10514]*/
	public static Message createModifyCitySignMsg(int cityId, String sign)
	{
		final Message msg = new Message(10514);
		msg.putInt(cityId);
		msg.putString(sign);
		return msg;
	}
	
	/** 创建玩家改名请求[10006] */
	public static Message createModifyPlayerName(String uidOld, String nickNew, String uidNew, String nickRetype)
	{
		final Message msg = new Message(10006);
		msg.putString(uidOld);
		msg.putString(nickNew);
		msg.putString(uidNew);
		msg.putString(nickRetype);
		return msg;
	}
	
	/**
	 * 怪物图鉴的具体信息[13002]
	 */
	public static Message createMonsterBookDetail(short monsterId)
	{
		final Message msg = new Message(13002);
		msg.putShort(monsterId);
		return msg;
	}
	
	/**
	 * 怪物图鉴列表[13001]
	 */
	public static Message createMonsterBookList(int indexType, int level, int ownerId)
	{
		final Message msg = new Message(13001);
		msg.putByte((byte) indexType);
		msg.putShort((short) level);
		msg.putInt(ownerId);
		return msg;
	}
	
	/** 角色移动 */
	public static Message createMoveMessage(byte targetX, byte targetY)
	{
		final Message msg = new Message(10504);
		msg.putByte(targetX);
		msg.putByte(targetY);
		return msg;
	}
	
	public static Message createNewCmccLoginMsg()
	{
		// Several login builders produce this same empty type 5002. createUserLoginMsg sends that
		// type with credentials instead.
		final Message msg = new Message(5002);
		return msg;
	}
	
	/**
	 * 新竞技场的对手列表[14535]
	 */
	public static Message createNewEscortRobList(int pagerNo, int clickType)
	{
		final Message msg = new Message(14535);
		msg.putByte((byte) pagerNo);
		msg.putShort((short) clickType);
		return msg;
	}
	
	public static Message createOPPOLoginMsg()
	{
		final Message msg = new Message(5002);
		return msg;
	}
	
	/**
	 * 同步其他人位置[10505]
	 */
	public static Message createOtherMoveMessage()
	{
		// The body is empty. synOtherMoveTo queues it, and processOtherMoveTo parses the 10505
		// reply.
		final Message msg = new Message(10505);
		return msg;
	}
	
	/** 发出切磋邀请信息[12507] */
	public static Message createPKAskMsg(int defenderID)
	{
		final Message msg = new Message(12507);
		msg.putInt(defenderID);
		return msg;
	}
	
	/** 战斗[10001] */
	public static Message createPLayerListMsg()
	{
		// The 10001 reply is parsed by processListPlayerMsg. getHttpSendURL adds the P=ukey
		// parameter for this type even when a player id is known.
		final Message msg = new Message(10001);
		return msg;
	}

	/** 添加同伴 */
	public static Message createPartnerAdd()
	{
		final Message msg = new Message(13539);
		return msg;
	}
	
	/** 解散同伴 */
	public static Message createPartnerDel()
	{
		final Message msg = new Message(13540);
		return msg;
	}
	
	/** 同伴飞行 */
	public static Message createPartnerFly()
	{
		final Message msg = new Message(13538);
		// createRelationFly and the two world map enter builders send the same constant int 64.
		msg.putInt(64);
		return msg;
	}
	
	/** 玩家点开充值界面请求充值说明、范例、充值信息[11078] */
	public static Message createPayDescribe()
	{
		final Message msg = new Message(11078);
		return msg;
	}
	
	public static Message createPayInfoBill(int payKind, String pinKey, String pinValue)
	{
		final Message msg = new Message(11029);
		msg.putInt(payKind);
		msg.putString(pinKey);
		msg.putString(pinValue);
		return msg;
	}
	
	public static Message createPayInfoList()
	{
		final Message msg = new Message(11028);
		return msg;
	}
	
	public static Message createPayInfoZhiFuBao(int pinKey)
	{
		final Message msg = new Message(11030);
		msg.putInt(pinKey);
		return msg;
	}
	
	/** 改宠物名称[15511] */
	public static Message createPetChangeName(short petId, String NewName)
	{
		final Message msg = new Message(15511);
		msg.putShort(petId);
		msg.putString(NewName);
		return msg;
	}
	
	/** 宠物的其他信息 */
	public static Message createPetInfoMsg(int viewType, Object[] data)
	{
		// A null data array yields null.
		Message msg;
		if (data == null)
		{
			msg = null;
		}
		else
		{
			msg = new Message(15512);
			msg.putByte((byte)viewType);
			// Each case casts data elements to a fixed wrapper type, so the array contents must
			// match viewType or a ClassCastException results. An unknown viewType sends only the
			// type byte.
			switch (viewType)
			{
				case 1:
				case 5: {
					final Integer accountIdInt = (Integer)data[0];
					msg.putInt(accountIdInt.intValue());
					final Short petPos = (Short)data[1];
					msg.putShort(petPos.shortValue());
					break;
				}
				case 2: {
					final Long petIdLong = (Long)data[0];
					msg.putLong(petIdLong.longValue());
					break;
				}
				case 3: {
					final Long petIdLong = (Long)data[0];
					msg.putLong(petIdLong.longValue());
					final Short layerId = (Short)data[1];
					msg.putShort(layerId.shortValue());
					break;
				}
				case 4: {
					final Integer idInt = (Integer)data[0];
					msg.putInt(idInt.intValue());
					break;
				}
			}
		}
		return msg;
	}
	
	/** 出售宠物[15502] */
	public static Message createPetSeeMsg(short petId)
	{
		final Message msg = new Message(15502);
		msg.putShort(petId);
		return msg;
	}
	
	/** pok相册[11019] */
	public static Message createPhotoAlbumsMsg(int areaId)
	{
		final Message msg = new Message(11019);
		msg.putInt(areaId);
		return msg;
	}
	
	/** 照片评论列表[5] */
	public static Message createPhotoCommentListMsg(int photoId, int pageNo, int ownId)
	{
		// Uses message type 5, the same number that handleMessage routes to
		// processGameServerErrorNotify and that isMessageInResult counts as an answer when
		// includeAdd is true.
		final Message msg = new Message(5);
		msg.putInt(photoId);
		msg.putInt(ownId); // playerId,这个字没用处
		msg.putShort((short) pageNo);
		msg.putBoolean(true);
		msg.putInt(340000);
		return msg;
	}
	
	/** 修改照片说明[11017] */
	public static Message createPhotoContentMsg(int pictureId, String name)
	{
		final Message msg = new Message(11017);
		msg.putInt(pictureId);
		msg.putString(name);
		return msg;
	}
	
	/**
	 * 删除照片[11015]
	 * 
	 * @param pictureId
	 *            照片ID，根部返回
	 */
	public static Message createPhotoDel(int pictureId)
	{
		final Message msg = new Message(11015);
		msg.putInt(pictureId);
		return msg;
	}
	
	/** 照片喜爱操作[11018] */
	public static Message createPhotoLoveMsg(int pictureId, boolean setLove)
	{
		final Message msg = new Message(11018);
		msg.putInt(pictureId);
		msg.putBoolean(setLove);
		return msg;
	}
	
	/** 照片顶踩[11016] */
	public static Message createPhotoUpDownMsg(int pictureId, byte updown)
	{
		final Message msg = new Message(11016);
		msg.putInt(pictureId);
		msg.putByte(updown);
		return msg;
	}
	
	public static Message createPhotoUpLoad(byte photoType, int photoSize)
	{
		final Player mine = GameWorld.myPlayer;
		Message msg;
		if (mine == null)
		{
			msg = null;
		}
		else
		{
			// Uses type 1, the same number as createFirstGameServerMsg, and yields null when no
			// own player exists. The trailing line id comes from ServerInfo.lastLoginLineId.
			msg = new Message(1);
			msg.putInt(mine.getId());
			msg.putString(mine.getName());
			msg.putByte(mine.getSex());
			msg.putByte(photoType);
			msg.putInt(photoSize);// 文件字节数
			msg.putShort(ServerInfo.lastLoginLineId);
		}
		return msg;
	}
	
	/**
	 * 查看照片信息[4]
	 */
	public static Message createPhotoView(int picId)
	{
		final Message msg = new Message(4);
		msg.putInt(picId);
		return msg;
	}
	
	/**
	 * 查看照片[3]
	 * 
	 * @param ownId
	 *            照片所有者的id
	 */
	public static Message createPhotoViewList(int ownId, boolean isMine)
	{
		// Uses type 3, the same number as createPlayerLoginOutMsg, so getHttpSendURL also adds the
		// key parameter for it when a player id is known.
		final Message msg = new Message(3);
		msg.putInt(ownId);
		msg.putBoolean(isMine);
		return msg;
	}
	
	/** 玩家包裹[12001] */
	public static Message createPlayerBagMessage(byte bagId, byte verb, Item object, short petPos)
	{
		// Defaults to an unlocked operation on one unit. The overload chain ends in the
		// six-argument version.
		return createPlayerBagMessage(bagId, verb, object, petPos, false);
	}
	
	/** 玩家包裹[12001] */
	public static Message createPlayerBagMessage(byte bagId, byte verb, Item object, short petPos, boolean isLock)
	{
		return createPlayerBagMessage(bagId, verb, object, petPos, isLock, 1);
	}

	/** 玩家包裹[12001] */
	public static Message createPlayerBagMessage(byte bagId, byte verb, Item object, short petPos, boolean isLock, int count)
	{
		// A null item yields null.
		Message msg;
		if (object == null)
		{
			msg = null;
		}
		else
		{
			msg = new Message(12001);
			msg.putByte(bagId);
			msg.putByte(verb);
			msg.putShort(object.slotPos);
			// The slot position is always sent, and the next field depends on the verb. Verb 1
			// adds a pet position byte, 4 adds the item id, and 6 adds the pet position as a
			// short. Any other verb adds that short only for items a pet can use.
			if (verb == 1)
			{// 租赁装备
				msg.putByte((byte) petPos);
			}
			else if (verb == 4)
			{// 物品转赠包儿
				msg.putInt(object.id);
			}
			else if (verb == 6)
			{// 喂宠物
				msg.putShort(petPos);
			}
			else
			{
				if (object.isPetCanUseItem())
				{// 宠物道具
					msg.putShort(petPos);
				}
			}
			msg.putBoolean(isLock);
			// Only verb 8 carries a unit count after the lock flag.
			if (verb == 8)
			{
				msg.putInt(count);
			}
		}
		return msg;
	}
	
	/**
	 * 生成名片[11021]
	 */
	public static Message createPlayerCardGenerateMsg(short imageId, byte type, byte charges, String rankOrMaxPower)
	{
		final Message msg = new Message(11021);
		msg.putShort(imageId);
		msg.putByte(type);
		msg.putByte(charges);
		msg.putString(rankOrMaxPower);
		return msg;
	}
	
	/** 查看名片[11022] */
	public static Message createPlayerCardViewMsg(int cardId)
	{
		final Message msg = new Message(11022);
		msg.putInt(cardId);
		return msg;
	}
	
	public static Message createPlayerEnchantShopEndMsg()
	{
		final Message msg = new Message(11523);
		return msg;
	}
	
	/**
	 * 摆摊物品列表[11525]
	 */
	public static Message createPlayerEnchantShopItemListMsg(int shopID)
	{
		final Message msg = new Message(11525);
		msg.putInt(shopID);
		return msg;
	}
	
	/**
	 * 可查询摆摊信息的店铺记录列表[11526]
	 */
	public static Message createPlayerEnchantShopRecordMsg()
	{
		final Message msg = new Message(11526);
		return msg;
	}
	
	public static Message createPlayerEnchantShopStartMsg(String shopName, Vector SGShopItemList)
	{
		Message msg = null;
		if (SGShopItemList == null || SGShopItemList.size() < 0)
		{
			msg = null;
			return msg;
		}
		final Player myInfo = GameWorld.myPlayer;
		if (myInfo == null)
		{
			msg = null;
			return msg;
		}
		// Sums powerValue1 times quantity over all items. Two items with 5 x 3 and 10 x 1 need 25,
		// and with an enchant value of 40 the message carries the remaining 15.
		int sgNeedNum = 0;
		for (int i = 0; i < SGShopItemList.size(); i++)
		{
			final Item item = (Item)SGShopItemList.elementAt(i);
			// Any element that is not a ShopItem, including null, aborts with null before any
			// message is built.
			if (!(item instanceof ShopItem))
			{
				msg = null;
				return msg;
			}
			else
			{
				final ShopItem sgItem = (ShopItem) item;
				if (sgItem != null)
				{
					final short sgPrice = sgItem.powerValue1;
					sgNeedNum += (sgPrice * sgItem.quantity);
				}
			}
		}
		// When the total exceeds the player's enchant value, this method shows the alert itself
		// and returns null.
		if (sgNeedNum > myInfo.getEnchantValue())
		{
			final String content = "摆摊失败！身上附魔值不够。";
			UIHandler.alertMessage(content);
			msg = null;
			return msg;
		}
		msg = new Message(11522);
		msg.putString(shopName);
		// The value sent is what remains after the stall's cost, not the cost itself.
		msg.putInt(myInfo.getEnchantValue() - sgNeedNum);
		final int itemListSize = (byte) SGShopItemList.size();
		msg.putByte((byte) itemListSize);
		for (int i = 0; i < itemListSize; i++)
		{
			final ShopItem item = (ShopItem) SGShopItemList.elementAt(i);
			if (item == null)
			{
				msg = null;
				return msg;
			}
			msg.putInt(item.id);
			msg.putByte((byte) item.quantity);
			msg.putShort(item.slotPos);
			msg.putInt(item.money1);
			msg.putInt(item.money3);
		}
		return msg;
	}


	/** 登录请求 */
	public static Message createUserLoginMsg(String userName, String password) {
		Message localMessage = new Message(5002);
		// When the external login manager's ischecklogin flag is set, its code replaces the user
		// name and the password is sent empty.
		if (UCGameManager.ischecklogin) {
			userName = UCGameManager.getUcCode();
			password = "";
		}
		// Field order is a leading byte 2, user name, password, device id, an empty string, then
		// bytes 0 and 1. processUserLoginMsg stores ukey, session id, uid and token from the
		// reply.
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

	// 角色进入
	public static Message createPlayerEnterMsg(int actorId, String cpId) {
		// The login setting is read from GameStore first, and the cached pay info on GameCanvas is
		// cleared as part of entering.
		int loginData = GameStore.getLoginSetting();
		GameCanvas.qqPayInfo = null;
		Message msg = new Message(2);
		msg.putInt(actorId);
		// Layout is actor id, a fixed int, the login setting, an empty string, byte 2, the channel
		// id string, the phone string and another empty string. processPlayerEnterMsg reads the
		// type 2 reply.
		msg.putInt(5308478);
		msg.putInt(loginData);
		msg.putString("");
		msg.putByte((byte) 0x02);
		msg.putString(cpId);
		com.belteria.common.Tool.getgetDeviceId();
		msg.putString(com.belteria.common.Tool.getPhone());
		msg.putString("");
		return msg;
	}

	// 处理玩家信息
	private static ListPlayer getMessagePlayer(Message mgs) {
		// Reads the fixed part in order: id, name, sex, race, job, level, second VIP level, map
		// name, three icons and a status int. The rest depends on status bits.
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

		// Status bit 0x0004 carries a minute count, so 30 becomes now + 1,800,000 ms. A short
		// times 60,000 stays under the int limit, since 32767 minutes is 1,966,020,000 ms.
		if (listPlayer.isStatusBit(0x0004)) {
			listPlayer.setTimes(System.currentTimeMillis()
					+ mgs.getShort() * 1000 * 60);
		}
		// For bit 0x0200 a boolean follows. Only when it is false do the minute count and the info
		// string follow, so the boolean must be read first to stay aligned.
		if (listPlayer.isStatusBit(0x0200)) {
			if (!mgs.getBoolean()) {
				listPlayer.setTabStatus(true, 0x0200);
				listPlayer.setTimes(System.currentTimeMillis()
						+ mgs.getShort() * 1000 * 60);
				listPlayer.setInfo(mgs.getString());
			}
		}
		// Bits 0x400 and 0x80000 only set level-1 flags and read nothing more from the message.
		if (listPlayer.isStatusBit(0x000400)) {
			listPlayer.setVipLevel((byte) 1);
		}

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

	/**
	 * A null element aborts with null. Otherwise each item is written as id, quantity byte, slot
	 * short and two money ints, the same layout as the enchant stall.
	 */
	public static Message createPlayerShopStartMsg(String name, Vector shopItemList) {
		Message msg = null;
		if ((shopItemList != null) && (shopItemList.size() >= 0)) {
			msg = new Message(12007);
			msg.putString(name);
			byte len = (byte) shopItemList.size();
			msg.putByte(len);
			for (byte i = 0; i < len; i++) {
				ShopItem item = (ShopItem) shopItemList.elementAt(i);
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

	/**
	 * Type 3 is one of the types for which getHttpSendURL adds P=ukey next to the player id.
	 */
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

	/**
	 * The condition byte selects the identifying field: 1 writes the int id, 2 the name, 3 the
	 * uid. The three wrappers below pass -1 or null for the fields they do not use.
	 */
	public static Message createRelationAdd(byte relationType, byte condition, int value, String playerName, String uid) {
		Message msg = new Message(13530);
		msg.putByte(relationType);
		msg.putByte(condition);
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
		// A constant byte 1 leads. The amount goes out as a short, and the count, type and target
		// as single bytes.
		msg.putByte((byte) 1);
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
		// Field order is page byte, start short, type byte, sub-type byte, which differs from the
		// parameter order.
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
		// The id is sent as a short.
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
		// A constant byte 2 is the only payload.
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
		// The image check code entered at creation is inserted between the channel id and an empty
		// string.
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
		// teamType 1 writes the value as a byte, and types 2 and 4 write it as an int. Any other
		// type sends only the type byte.
		Message msg = new Message(13506);
		msg.putByte(teamType);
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

		// When no NPC list is loaded, the flag also asks for NPC data.
		boolean isinstance = false;
		if (GameWorld.getNPCList() == null)
			isinstance = true;
		// 5244030 and 5243006 differ by exactly 1024, the bit processDataBlockFlagMsg parses as
		// NPC data. Both set bits 2, 4, 8, 16, 32, 64, 0x100000 and 0x400000, and that parser has
		// a case for each. Neither sets 0x2000, so no image list is attached.
		return createWorldDataMessage(isinstance ? 5244030 : 5243006, true);
	}

	public static Message createWorldDataMessage(int flag, boolean attached) {
		// Sends the current map id, the attached flag and the flag bits, then an image id list and
		// a trailing zero byte.
		Message msg = new Message(10503);
		msg.putShort((short) GameWorld.getCurMapID());
		msg.putBoolean(attached);
		msg.putInt(flag);
		short dotIdList[] = null;
		// the required image list is only sent when flag bit 0x2000 is set
		if ((flag & 0x2000) != 0) {
			dotIdList = ResourceHandler.getRequireMapImageAndPlList();

		}
		// With no list the count byte is 0.
		if (dotIdList == null) {
			msg.putByte((byte) 0);
		} else {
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

	/**
	 * The elapsed time decides the look. Until waitSecond passes 10, a progress bar grows under
	 * the text. After that the elapsed seconds are appended to the text instead, for example
	 * "(12)".
	 */
	public static void drawWaiting(Graphics g, String str) {
		long waitTime = System.currentTimeMillis() - waitingStartTime;
		int waitSecond = (int) (waitTime / 1000);
		// needCancel becomes true from 11 seconds on, because waitSecond is truncated and must
		// exceed 10.
		boolean needCancel = waitSecond > 10;
		if (needCancel) {
			str += new StringBuilder().append("(").append(waitSecond)
					.append(")").toString();
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		int left = 0;
		int width = 0;

		// The box is the text width plus 10 pixels, but never narrower than half the screen. It is
		// one font line plus 10 pixels high and centred on the screen.
		width = Utilities.FONT.stringWidth(str) + 10;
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
		// Anchor 17 is HCENTER | TOP in the MIDP Graphics constants, so the text is centred
		// horizontally on the screen.
		g.drawString(str, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - Utilities.FONT_HEIGHT_HALF, 17);

		// progress line while still within the first ten seconds
		if ((!needCancel) && (waitTime > 0L)) {
			// The bar grows by one pixel per 100 ms, so after 3.5 seconds it is 35 pixels wide. It
			// is capped at the box width and centred below the text.
			int lineX = (int) (waitTime / 100L * 1);
			if (lineX >= width) {
				lineX = width;
			}
			g.setColor(5583650);
			g.fillRect(GameCanvas.SCREEN_HALF_WIDTH - lineX / 2,
					GameCanvas.SCREEN_HALF_HEIGHT + Utilities.FONT_HEIGHT_HALF, lineX, 2);
		}
	}

	/**
	 * For example, socket mode with both connectors present gives "[Socket]=H=S", and HTTP mode
	 * with only the HTTP connector gives "[Http]=H".
	 */
	public static String getConnModeStr() {
		String conn = "[Socket]";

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

	/**
	 * Does nothing without a socket.
	 */
	public static void doSocketHeart() {
		if (socketConn == null)
			return;
		// Sends at most one heartbeat per 15 seconds, measuring the next time from after the send.
		if (System.currentTimeMillis() >= nextHeartBeat) {
			sendRequest(createSystemHeartMsg());
			nextHeartBeat = System.currentTimeMillis() + 15000L;
		}
	}

	/**
	 * Called repeatedly. It returns early until nextSyncTime, so most calls cost only one clock
	 * read.
	 */
	public static void doSoftSync() {
		if (System.currentTimeMillis() < nextSyncTime)
			return;
		// In HTTP mode a busy connector skips this pass without moving nextSyncTime, so the pass
		// is tried again on the next call.
		if (httpConn != null) {
			if (httpConn.isBusy())
				return;
			syncMoveTo();
			synOtherMoveTo();

			// Without a socket, addSyncMessage only queued the two move messages above. This
			// heartbeat's URL carries them, because getHttpSendURL flushes the queue.
			sendRequest(createSystemHeartMsg());
			nextSyncTime = System.currentTimeMillis() + 10000L;
		} else {
			// With a socket, addSyncMessage sends each move message at once. With no connection at
			// all they stay queued.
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

		// The port text is ":30000".
		String port = ":" + 30000;
		// A non-empty GameStore.newGameIP, saved from the version check reply, replaces GAME_IP.
		if (!com.hz.common.Tool.isNullText(GameStore.newGameIP))
			ip = GameStore.newGameIP;

		return new StringBuilder().append("socket://").append(ip)
				.append(port).toString();
	}

	public static HttpRequest getHttpSendURL(String baseURL, Message msgToSend) {
		// Starting from 0, the serial goes 1, 2, ... 9. On reaching 10 it is reset to 1.
		httpRequestSerial++;

		if (httpRequestSerial >= 10)
			httpRequestSerial = 1;

		// The URL begins with the session id, the time stamp and the serial, for example baseURL +
		// "S=77&T=0&Q=3" for session 77, stamp 0 and serial 3.
		String url = new StringBuilder().append(baseURL).append("S=")
				.append(GameWorld.sessionID).toString();
		url = new StringBuilder().append(url).append("&T=").append(timeStamp)
				.toString();

		url = new StringBuilder().append(url).append("&Q=")
				.append(httpRequestSerial).toString();
		// -1 stands for a missing message and matches none of the special types below.
		short msgID = -1;

		if (msgToSend != null)
			msgID = msgToSend.getType();

		int playerID = GameWorld.getPlayerID();

		// After login, most messages identify themselves with A=player id. Types 2 and 10001 send
		// P=ukey instead, and type 3 sends both.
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
			// Before login the URL carries the key together with fixed L, G, C, E and N values. G
			// and E are the same 1000 and 340000 that createCheckEditionMsg sends.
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

		// Must run before getSyncMessageData, which empties syncList. M=0 marks that queued
		// messages are included.
		if (syncList.size() > 0)
			url = new StringBuilder().append(url).append("&M=").append(0)
					.toString();
		// Queued sync messages come first and the main message last in the D payload. A null
		// result from an encoding failure leaves D out of the URL.
		String msgString = getSyncMessageData(msgToSend, true);
		if (msgString != null)
			url = new StringBuilder().append(url).append("&D=")
					.append(msgString).toString();
		return new HttpRequest(url);
	}

	/**
	 * A positive count lists items. A zero or negative count is followed instead by two money
	 * amounts, each shown only when positive: 0 then 50 and 0 gives one line with 50 and the first
	 * label.
	 */
	public static String getLoginRewardInfo(Message msg) {
		StringBuffer infoString = new StringBuffer();
		if (msg == null)
			return "";
		byte num = msg.getByte();
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				// Each slot starts with a boolean. Only present slots carry name, icon, grade and
				// quantity, so an absent slot takes just that one byte.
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

	
	// Concatenates the queued sync messages (if requested) and the given message, then encodes the bytes
	public static String getSyncMessageData(Message msg, boolean isNeedSync)
	{
		// Writes each queued message's data bytes in queue order, then the main message's bytes,
		// and passes the whole buffer through Tool.encode.
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		
		try
		{
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			
			if (isNeedSync)
			{
				Message msgTemp;
				byte[] datas;
				for (int i = 0; i < syncList.size(); i++)
				{
					msgTemp = (Message)syncList.elementAt(i);
					if (msgTemp != null)
					{
						datas = msgTemp.getDataBytes();
						if (datas != null)
							dos.write(datas);
					}
				}
				// Reached only after every queued message was written. On a write failure the
				// queue survives for the next request, and on success each queued message is sent
				// once.
				syncList.removeAllElements();
			}
			
			if (msg != null)
			{
				byte[] datas = msg.getDataBytes();
				if (datas != null)
					dos.write(datas);
			}
			
			return com.hz.common.Tool.encode(baos.toByteArray());
		}
		catch (Exception ex)
		{
			// Any failure yields null, which getHttpSendURL treats as no data.
			return null;
		}
		finally
		{
			// Both streams are closed on every path through Tool.safeCloseOutputStream.
			com.hz.common.Tool.safeCloseOutputStream(baos);
			com.hz.common.Tool.safeCloseOutputStream(dos);
		}
	}

	/*
	 * Routes incoming messages by type to their handler methods and pulls
	 * queued messages from the socket or HTTP connection.
	 */


	private static final void handleMessage(Message msg){
			// A null message is ignored. Every exception thrown while a handler parses lands in
			// the single catch at the end.
			if (msg != null)
			try{
			switch(msg.getType()){

				// Login and connection replies go to dedicated handlers, most of which read a
				// result code first.
				case 1:{
				processFirstGameServerMsg(msg);
				break;
				}

				case 2:{
				processPlayerEnterMsg(msg);
				break;
				}

				case 3:{
				processPlayerLogoutMsg(msg);
				break;
				}

				case 5:{
				processGameServerErrorNotify(msg);
				break;
				}
			
				case 5000:{
				processCheckEditionMsg(msg);
				break;
				}

				case 5001:{
				processUserRegisterMsg(msg);
				break;
				}

				case 5002:{
				processUserLoginMsg(msg);
				break;
				}

				case 5006:{
				processGameJoinMsg(msg);
				break;
				}

				case 5007:{
				processAreaLineListMsg(msg);
				break;
				}
				case 5008:{
				processCheckHttpMsg(msg);
				break;
				}
				case 5016:{
				processGetUCSidMsg(msg);
				break;
				}
				
				case 10001:{
				processListPlayerMsg(msg);
				break;
				}
				
				case 10002:{
				processAddPlayerMsg(msg);
				break;
				}
				
				case 10003:{
				processDelPlayerMsg(msg);
				break;
				}
				
				case 10004:{
				processCancelDelPlayerMsg(msg);
				break;
				}

				// These replies need no parsing here. processNoHandlerMesssgae only records them
				// with setMsgTag, leaving the UI code that waits on them to read the body.
				case 5003:
				case 5015:
				case 5017:
				case 5018:
				case 10006:
				case 10007:
				case 10011:
				case 10519:
				case 10521:
				case 10534:
				case 10535:
				case 11028:
				case 11038:
				case 11039:
				case 11042:
				case 11043:
				case 11050:
				case 11053:
				case 11055:
				case 11062:
				case 11063:
				case 11064:
				case 11065:
				case 11067:
				case 11071:
				case 11073:
				case 11077:
				case 11080:
				case 11083:
				case 11097:
				case 11098:
				case 11099:
				case 11102:
				case 11103:
				case 11106:
				case 11107:
				case 11109:
				case 11111:
				case 11113:
				case 11120:
				case 11121:
				case 11125:
				case 11126:
				case 11130:
				case 11146:
				case 11147:
				case 11148:
				case 11149:
				case 11150:
				case 11151:
				case 11160:
				case 11161:
				case 11162:
				case 11506:
				case 11508:
				case 11509:
				case 11519:
				case 11520:
				case 11521:
				case 11524:
				case 11527:
				case 11528:
				case 12005:
				case 12026:
				case 12032:
				case 12033:
				case 12034:
				case 12035:
				case 12036:
				case 12037:
				case 12039:
				case 12040:
				case 12041:
				case 12042:
				case 12044:
				case 12510:
				case 12511:
				case 12513:
				case 12514:
				case 12517:
				case 12518:
				case 12519:
				case 12520:
				case 12521:
				case 12522:
				case 12523:
				case 12524:
				case 12525:
				case 12527:
				case 12528:
				case 12529:
				case 12530:
				case 12532:
				case 13001:
				case 13533:
				case 13537:
				case 13548:
				case 13551:
				case 13552:
				case 14001:
				case 14002:
				case 14012:
				case 14013:
				case 14015:
				case 14534:
				case 14551:
				case 14553:
				case 14554:
				case 14556:
				case 14557:
				case 14558:
				case 14559:
				case 14565:
				case 14566:
				case 14567:
				case 14568:
				case 14569:
				case 14570:
				case 14571:
				case 14572:
				case 14573:
				case 14574:
				case 14576:
				case 14577:
				case 14578:
				case 14582:
				case 14583:
				case 14586:
				case 15009:
				case 15012:
				case 15016:
				case 15031:
				case 15038:
				case 15505:
				case 15514:
				case 15515:
				case 15516:
				case 15517:
				case 16008:
				case 16009:
				case 16010:
				case 16011:
				case 16012:
				case 16013:
				case 16014:
				case 16015:
				case 16016:
				case 16017:
				case 17001:
				case 17002:
				case 17006:
				case 17007:
				case 17008:
				case 17501:
				case 17502:
				case 17503:
				case 17504:
				case 17505:{
				processNoHandlerMesssgae(msg);
				break;
				}

				// A second group handled the same way: the message is tagged with its read
				// position untouched.
				case 10518:
				case 10525:
				case 11504:
				case 11529:
				case 12021:
				case 14527:
				case 14536:
				case 14537:
				case 14538:
				case 14539:
				case 14541:
				case 14549:
				case 14550:
				case 15041:
				case 15044:
				case 15045:
				case 15046:
				case 15055:
				case 15063:
				case 15064:
				case 15066:
				case 15071:
				case 15072:
				case 15073:
				case 15074:
				case 15075:
				case 15076:{
				processNoHandlerMesssgae(msg);
				break;
				}

				// These replies start with a result byte. processMessage shows the error text that
				// follows when it is negative, and otherwise tags the message positioned after
				// that byte.
				case 5009:
				case 5010:
				case 5011:
				case 5012:
				case 10005:
				case 10008:
				case 10010:
				case 10014:
				case 11029:
				case 11030:
				case 11031:
				case 11033:
				case 11059:
				case 11066:
				case 11068:
				case 11069:
				case 11072:
				case 11081:
				case 11090:
				case 11092:
				case 11105:
				case 11510:
				case 11511:
				case 11512:
				case 11513:
				case 11514:
				case 11515:
				case 11516:
				case 11517:
				case 11518:
				case 12017:
				case 12018:
				case 12019:
				case 12024:
				case 12025:
				case 12029:
				case 12030:
				case 13534:
				case 13535:
				case 13536:
				case 13544:
				case 13545:
				case 13546:
				case 13547:
				case 14007:
				case 14008:
				case 14009:
				case 14010:
				case 14016:
				case 14017:
				case 15018:
				case 15019:
				case 15023:
				case 15024:
				case 15025:
				case 15026:
				case 15028:
				case 15029:
				case 15030:
				case 15032:
				case 15033:
				case 15036:
				case 15037:
				case 16006:
				case 16007:
				case 16018:{
				processMessage(msg);
				break;
				}

				// Same result-byte handling as the group above.
				case 10009:
				case 10522:
				case 10523:
				case 10524:
				case 11034:
				case 11040:
				case 11041:
				case 11044:
				case 11045:
				case 11048:
				case 11049:
				case 11051:
				case 11052:
				case 11054:
				case 11056:
				case 11057:
				case 11060:
				case 11078:
				case 11502:
				case 11503:
				case 11505:
				case 11507:
				case 12020:
				case 12022:
				case 13538:
				case 13539:
				case 13540:
				case 14520:
				case 14522:
				case 14524:
				case 14528:
				case 14531:
				case 14532:
				case 14533:
				case 14543:
				case 14544:
				case 14546:
				case 15042:
				case 15047:
				case 15048:
				case 15049:
				case 15050:
				case 15051:
				case 15052:
				case 15053:
				case 15054:
				case 15056:
				case 15057:
				case 15058:
				case 15059:
				case 15060:
				case 15061:
				case 15062:
				case 15065:
				case 15067:
				case 15068:
				case 15069:
				case 15070:{
				processMessage(msg);
				break;
				}

				case 10012:{ //广播消息
				processAdvertisement(msg);
				break;
				}

				case 10501:{
				processSendEnterMap(msg);
				break;
				}

				case 10502:{
				processSendLeaveMap(msg);
				break;
				}

				case 10503:{
				processWorldDataMsg(msg);
				break;
				}

				case 10505:{
				processOtherMoveTo(msg);
				break;
				}

				case 10506:{
				processJumpMapMsg(msg);
				break;
				}

				case 10507:{
				processIconChangeMessage(msg);
				break;
				}

				case 10508:{
				processPlayerEventMsg(msg);
				break;
				}

				case 10509:{
				processShowTextMsg(msg);
				break;
				}

				case 10510:{
				processJumpCityMsg(msg);
				break;
				}

				case 10511:{
				processBrowseCityInfoMsg(msg);
				break;
				}

				// City replies share one handler that reads a result byte and tags on success.
				case 10512:
				case 10513:
				case 10514:{
				processCityHandlerMsg(msg);
				break;
				}

				// Both types carry only a city id. A match with the current map triggers a base
				// world reload.
				case 10515:
				case 15017:{
				processCityCountryReflashMsg(msg);
				break;
				}

				case 10516:{
				processMapUpdateMsg(msg);
				break;
				}

				case 10517:{
				processSetRebornMapMsg(msg);
				break;
				}
				
				case 10520:{
				processGetSpriteMessage(msg);
				break;
				}
				
				// Parsed directly by GameWorld, without tagging.
				case 10527:{ //自动寻路
				GameWorld.doAutoMove(msg);
				break;
				}
				
				case 11003:{
				processAttributeAddMsg(msg);
				break;
				}
				
				case 11004:{
				processAttributeUpdateMsg(msg);
				break;
				}
								
				case 11005:{
				processModeChangeMessage(msg);
				break;
				}
				
				case 11006:{
				processSettingChangeMessage(msg);
				break;
				}
				
				case 11007:{
				processMailListMsg(msg);
				break;
				}
				
				case 11008:{
				processMailDetailMsg(msg);
				break;
				}

				case 11009:{
				processMailSendMsg(msg);
				break;
				}
				
				case 11010:{
				processMailSendGMMsg(msg);
				break;
				}
				
				case 11011:{
				processMailAttachMsg(msg);
				break;
				}

				case 11012:{
				processMailBackMsg(msg);
				break;
				}
				
				case 11013:{
				processMailDeleteMsg(msg);
				break;
				}
				
				case 11014:{
				processMailNotifyMsg(msg);
				break;
				}

				// Photo replies share processPhotoHandler, which tags on a non-negative result.
				case 11015:
				case 11016:
				case 11017:
				case 11018:
				case 11019:
				case 11021:
				case 11022:{
				processPhotoHandler(msg);
				break;
				}

				case 11020:{
				processGetAlbumsListMsg(msg);
				break;
				}

				case 11023:{
				processAchieveGetInfo(msg);
				break;
				}

				case 11024:{
				processAchieveList(msg);
				break;
				}

				case 11025:{
				processAchieveGainReward(msg);
				break;
				}

				case 11026:{
				processAchieveTitleList(msg);
				break;
				}

				case 11027:{
				processAchieveUseTitle(msg);
				break;
				}

				case 11037:{
				processAttributeUpdateMsg2(msg);
				break;
				}
				
				// Tagged without reading anything, so the full body is left for the waiting code.
				case 11047:
				case 13541:
				case 13542:
				case 13543:
				case 16004:
				case 16005:{
				setMsgTag(msg.getType(),msg);
				break;
				}
				
				case 11058:{
				processVipChangeMessage(msg);
				break;
				}

				case 11075:{
				processLoginRewardMsg(msg);
				break;
				}
				
				case 11108:{ //在线奖励信息
				OnLineReWard.doPushOnLineReWardInfo(msg);
				break;
				}
				
				// Both types refresh the same chat-up state.
				case 11110:
				case 11112:{
				ChatUp.doChatUpRefresh(msg);
				break;
				}
              
				case 11114:{ //新手指引是否完成
				GuideManager.doGuidePush(msg);
				break;
				}
				
				case 11115:{ //登陆抽奖是否开启
				LoginLotteryDraw.doPushIsOpen(msg);
				break;
				}
				
				case 11116:{
				GameWorld.doGetIsOpen(msg);
				break;
				}
				
				case 11142:{ //玩家翻牌推送
				PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				break;
				}
				
				case 11152:{ //充值推送信息
				QQPayInfo.doPushPayInfo(msg);
				break;
				}

				case 11163:{
				processRelationTutorList(msg);
				break;
				}
				
				case 11501:{
				processGetSuitInfoMsg(msg);
				break;
				}

				case 11522:{
				processPlayerEnchantShopStartMsg(msg);
				break;
				}

				case 11523:{
				processPlayerEnchantShopEndMsg(msg);
				break;
				}

				case 11525:{
				processPlayerEnchantShopItemListMsg(msg);
				break;
				}

				case 11526:{
				processPlayerEnchantShopRecordMsg(msg);
				break;
				}
				
// 背包操作消息号
// ///////////////////////////////				
				case 12001:{ //获取背包物品列表
				processPlayerBagMsg(msg);
				break;
				}
				
				case 12003:{ //更新背包中的某样物品信息
				processBagRefreshMsg(msg);
				break;
				}
				
				case 12004:{
				processItemShopListMsg(msg);
				break;
				}
				
				case 12006:{ //商会出售返回
				processItemShopSell(msg);
				break;
				}
				
				case 12007:{ //开店时，获取商会所有信息
				processPlayerShopStartMsg(msg);
				break;
				}
				
				case 12008:{ //店铺关闭
				processPlayerShopEndMsg(msg);
				break;
				}
				
				case 12010:{ //商会不同类型物品信息
				processPlayerShopItemListMsg(msg);
				break;
				}
				
				case 12011:{ //商会购买
				processPlayerShopBuyMsg(msg);
				break;
				}
				
				case 12012:{
				processPlayerShopRecordMsg(msg);
				break;
				}
				
				case 12013:{
				processPlayerShopNotifyMsg(msg);
				break;
				}
				
				case 12014:{
				processPlayerShopHasNotifyMsg(msg);
				break;
				}
				
				case 12015:{//当前物品鉴定信息查询
				processIdentifyAsk(msg);
				break;
				}

				case 12016:{//物品详细信息查看
				processItemInfoMsg(msg);
				break;
				}
				
				case 12023:{ //一键修理
					processBagRepaitByTeam(msg);
					break;
				}
				
				case 12027:{ //自动穿戴信息
				GameWorld.doAutoEquipUpdatedata(msg);
				break;
				}
				
				case 12031:{ //获得精灵相关信息
				processTaskGetPetMessage(msg);
				break;
				}
				
				case 12043:{ //玩家翻牌通知
				processPlayerTrunMonsterNotifyMsg(msg);
				break;
				}
				
				case 12049:{ //战斗力提升消息
				processCombatPointMsg(msg);
				break;
				}

				case 12502:{
				processLocalBattleReward(msg);
				break;
				}
				
				// 12508 is the reply to createFightSeeInterMsg. Both types carry remote battle
				// data after a result byte.
				case 12503:
				case 12508:{
				processEnterRemoteBattle(msg);
				break;
				}
				
				case 12504:{
				processRemoteBattleNotify(msg);
				break;
				}
				
				case 12506:{ //攻击广播回合
				processBattleUpdate(msg);
				break;
				}
				
				// Requests and invitations share processReqAskMsg, which only prints a message
				// when its flag is non-zero.
				case 12507:
				case 13501:
				case 15010:{
				processReqAskMsg(msg);
				break;
				}
				
				case 12509:{  //收到退出观察的消息
				processBattleSeeExit(msg);
				break;
				}
				
				case 12512:{//进入天空竞技场
				SkyArena.doEnterSkyArena(msg,false);
				break;
				}
				
				case 12515:{//清理天空竞技场排行榜
				SkyArena.doclearSkyArena(false);
				break;
				}
				
				case 12516:{//天空竞技场排名刷新
				SkyArena.doSkyArenaRefresh(msg);
				break;
				}
                
				case 12531:{
				NewArena.doPushRefresh(msg);
				break;
				}

				case 13002:{ //查看图鉴详细
				processMonsterBookDetailMsg(msg);
				break;
				}
                
			////////////////////组队相关////////////////				
				case 13502:{ //队员请求加入到队伍（广播）
				processJoinTeamMsg(msg);
				break;
				}      
				case 13503:{ //离开队伍（队长通知）
				processLeaveTeamMsg(msg);
				break;
				}
				case 13504:{//队长换人
				processChangeLeaderMsg(msg);
				break;
				}
				case 13505:{//队伍解散
				processDismissTeamMsg(msg);
				break;
				}
				case 13506:{
				processTeamSetMsg(msg);
				break;
				}
				case 13507:{//自行离开队伍
				processSelfLeaveTeamMsg(msg);
				break;
				}
				case 13508:{//处理队伍改变信息
				processDataTeamMsg(msg);
				break;
				}
				
			////////////聊天相关/////////////////	
				case 13509:{//发送消息  
				processChatSubmit(msg);
				break;
				}
				// All chat channels share one parser, and the channel is derived from the message
				// type inside it.
				case 13510:
				case 13511:
				case 13512:
				case 13513:
				case 13514:
				case 13515:
				case 13550:{//接收消息  
				processChatMessageReceive(msg);
				break;
				}
				
			////////////寄售相关/////////////////	
				case 13516:{ //搜索物品
				processGoodsSellFind(msg);
				break;
				}
				case 13517:{ //购买物品
				processGoodsSellBuy(msg);
				break;
				}
				case 13518:{ //寄售物品
				processGoodsSellSubmit(msg);
				break;
				}
				case 13519:{ //取回物品
				processGoodsSellRetrieve(msg);
				break;
				}
				case 13520:{//寄售物品列表
				processGoodsSellList(msg);
				break;
				}
			////////////求购相关/////////////////	
				case 13521:{//发布求购信息
				processGoodsPurchaseSubmit(msg);
				break;
				}
				case 13522:{//求购信息取消
				processGoodsPurchaseCancel(msg);
				break;
				}
				case 13523:{//获取单个求购信息
				processGoodsPurchaseGet(msg);
				break;
				}
				case 13524:{//我的求购列表
				processGoodsPurchaseMyList(msg);
				break;
				}
				case 13525:{//其他玩家求购列表
				processGoodsPurchaseList(msg);
				break;
				}
				case 13526:{//提供物品列表
				processGoodsProvideMsg(msg);
				break;
				}
				case 13527:{//自动搜索物品
				processGoodsAutoProvide(msg);
				break;
				}
				case 13528:{//某种类型的求购列表
				processGoodsPurchaseTypeList(msg);
				break;
				}
			////////////好友相关/////////////////	
				case 13529:{//获取好友列表
				processRelationList(msg);
				break;
				}
				case 13530:{//好友添加消息
				processRelationAdd(msg);
				break;
				}
				case 13531:{//删除好友消息
				processRelationDel(msg);
				break;
				}
				case 13532:{//查看玩家信息
				processPlayerSee(msg);
				break;
				}
				case 13554:{//服务器广播消息
				processServerChatMessageReceive(msg);
				break;
				}
			
			////////////婚宴相关/////////////////	
				case 13555:{//婚宴祝福返回列表
				processMarryWishList(msg);
				break;
				}
				case 13556:{//婚宴祝福列表
				processWishList(msg);
				break;
				}
				case 13557:{//婚宴人员列表
				processMarryList(msg);
				break;
				}
				case 13558:{//发放红包
				processRedPacket(msg);
				break;
				}				
//////////////////////////////////////////////////////////////////////////				
				case 14003:
				case 14006:{
				processDropSkill(msg);
				break;
				}
				
				case 14004:
				case 14005:{ //自动技能
				processAutoSkill(msg);
				break;
				}
				case 14011:{
				Skill.updatePlayerSkill(msg);
				break;
				}
				case 14014:{//阵型变化
				Skill.doUpdateFormation(msg);
				break;
				}
			//////////////任务（客户端任务）相关//////////////
				case 14501:{ //获得一堆任务数据
				processGetMissionDataMsg(msg);
				break;
				}				
				case 14502:{ //接任务
				processTastAcceptMsg(msg);
				break;
				}
				case 14503:{//完成任务
				processTaskDeliverMsg(msg);
				break;
				}			
				case 14504:{//放弃任务
				processTaskAbandonMsg(msg);
				break;
				}				
				case 14505:{ //npc状态变化
				processMissionNPCStatus(msg);
				break;
				}
				case 14506:{ //队友接任务
				processMissionTeamMemberAccept(msg);
				break;
				}				
				case 14507:{//队友完成任务
				processMissionTeamDeliver(msg);
				break;
				}

			//////////////运镖相关////////////////				
				case 14508:{//开始运镖
				processEscortStartMsg(msg);
				break;
				}
				case 14509:{//主动退出运镖任务
				processEscortPostQuit(msg);
				break;
				}
				case 14510:{ //运镖移动
				processEscortMoveMsg(msg);
				break;
				}
				case 14511:{ //运镖刷新
				processEscortRefreshMsg(msg);
				break;
				}
				case 14512:{
				processTaskOffLineListMsg(msg);
				break;
				}
				case 14513:{ //离线任务激活
				processTaskOffLineActivateMsg(msg);
				break;
				}
				case 14514:{
				processEscortEventMsg(msg);
				break;
				}
				case 14515:{
				processEscortRobList(msg);
				break;
				}
				case 14516:{//劫镖
				processEscortRob(msg);
				break;
				}
				case 14517:{//镖车信息
				processEscortListPlayer(msg);
				break;
				}
				case 14518:{
				TeamBoss.processTeamBoss(msg);
				break;
				}
				case 14519:{
				TeamBoss.doRefresh(msg);
				break;
				}
				case 14523:{
				TeamBoss.doOverNotice(msg);
				break;
				}
				case 14526:{//角斗场刷新
				Arena.doArenaRefresh(msg);
				break;
				}
				case 14529:{//角斗场通知
				Arena.doOverNotice(msg);
				break;
				}
				case 14535:{
				processNewEscortRobList(msg);
				break;
				}	
				case 14540:{//进入角斗场
				Arena.doprocessEnteryArena(msg);
				break;
				}
				case 14542:{//国家boss刷新
				CountryBoss.doRefresh(msg);
				break;
				}
				case 14545:{//国家Boss结束
				CountryBoss.doCountryBossEnd(msg);
				break;
				}
				case 14547:{//进入国家boss场
				CountryBoss.processCountryBoss(false,msg);
				break;
				}
				case 14548:{//获得国家Boss积分
				CountryBoss.doCountryBossGetScore(msg);
				break;
				}
				case 14555:{//体力信息推送
				Vitality.doGetPush(msg);
				break;
				}

			///////////////////国家相关/////////////////	
				case 15001:{
				processCountryHandler(msg);
				break;
				}
				case 15002:{
				processCountryHandler(msg);
				break;
				}
				case 15003:{
				processCountryHandler(msg);
				break;
				}
				case 15004:{//国家列表中的玩家列表
				processCountryListHandler(msg);
				break;
				}
				case 15005:{
				processCountryHandler(msg);
				break;
				}
				case 15006:{
				processCountryHandler(msg);
				break;
				}
				case 15007:{
				processCountryHandler(msg);
				break;
				}
				case 15008:{
				processCountryHandler(msg);
				break;
				}
				
				case 15011:{
				processCountryHandler(msg);
				break;
				}
				case 15013:{
				processCountryHandler(msg);
				break;
				}
				case 15014:{
				processCountryHandler(msg);
				break;
				}
				case 15015:{
				processCountryHandler(msg);
				break;
				}
				case 15020:{
				processCountryHandler(msg);
				break;
				}
				case 15021:{
				processCountryHandler(msg);
				break;
				}
				case 15022:{
				processCountryHandler(msg);
				break;
				}
				case 15034:{
				processCountryHandler(msg);
				break;
				}
		
				 case 15077:{
				processCountryHandler(msg);
				 break;
				}
			////////////////国库相关//////////////////////
				case 15027:{//国库
				processCountryStorageGet(msg);
				break;
				}
				
				case 15035:{//通知国家
				processCountryNotify(msg);
				break;
				}
				case 15039:{
				processCountryWarEnter(msg);
				break;
				}
				case 15040:{ //国家战争刷新
				CountryWar.doRefresh(msg);
				break;
				}
				case 15043:{
				CountryWar.doRoundNotice(msg);
				break;
				}
				
		//佣兵相关
				case 15501:{
				processPetChangeNotifyMsg(msg);
				break;
				}
				case 15502:{//普通佣兵详情
				processPetSeeMsg(msg);
				break;
				}
				case 15503:{//活跃佣兵列表
				processMercenaryListMsg(msg);
				break;
				}
				case 15504:{//活跃佣兵详情
				processMercenaryInfoMsg(msg);
				break;
				}
				case 15506:{//我的活跃佣兵列表
				processMercenaryMyListMsg(msg);
				break;
				}
				case 15507:{//我的活跃佣兵详情
				processMercenaryMyInfoMsg(msg);
				break;
				}
				case 15508:{//修改我的活跃佣兵状态
				processMercenarySetStatusMsg(msg);
				break;
				}
				case 15509:{//我的活跃佣兵通知
				processMercenaryNotifyMsg(msg);
				break;
				}
				case 15510:{//删除我的佣兵
				processMercenaryDelMsg(msg);
				break;
				}
				case 15511:{//修改我的活跃佣兵名字
				processPetChangeName(msg);
				break;
				}
				case 15512:{//普通佣兵信息更新
				processPetInfoMsg(msg);
				break;
				}
				case 15513:{
				Mercenary.doClearMyActivityMercenary(msg);
				break;
				}
				case 16019:{
				GameWorld.updatePlayerMoney(msg);
				break;
				}
		
				// Unknown types are dropped silently.
				default:{
				break;
				}
			}
			}catch(Exception ex){
				// Any exception thrown by a handler ends here in one generic alert, and the rest
				// of that message is discarded.
				UIHandler.alertMessage("请检查版本是否最新或者联系客服！\n客服电话：000-00000000\n邮箱:service@support.example");
			}
      
		}


	/**
	 * Called from the game loop and at the end of waitForRequest. It handles every pending reply
	 * on the caller's thread.
	 */
	public static void handleMessages(){
	Message[] msg = null;
		if(socketConn != null){
		   // The copy and clear happen while holding the vector's lock. Handling runs after the
		   // lock is released, so messages appended during handling wait for the next call.
		   synchronized(allMessages){
			   if(!allMessages.isEmpty()){
					msg = new Message[allMessages.size()];
					for(int i=0;i<msg.length;i++){
						msg[i] = (Message)allMessages.elementAt(i);
					}

					allMessages.removeAllElements();

			   }else{
					msg = null;
			   }
		   }
		}else if(httpConn != null){
			// In HTTP mode the connector hands over its completed responses as an array.
			msg = httpConn.getResponses();
		}else{
			msg = null;
		}
		// Null slots in either array are skipped.
		if(msg != null){
		for(int i=0;i < msg.length;i++)
		if(msg[i]!=null)handleMessage(msg[i]);
		}
	}

	
	/**
	 * 处理玩家列表业务基础
	 */
	private static void handlePlayerListBase(Model[] models) {
		// Replaces the table of other players with the given models. Sprites of models already
		// known by id are kept so they are not loaded again.
		int i;
		if (models != null) {
			Hashtable tb = new Hashtable();
			for (i = 0; i < models.length; ++i) {
				Model mdl = models[i];
				if (mdl != null) {
					// The old model with the same id supplies its sprite. Its pet sprite is reused
					// only when both pets exist and the pet's icon1 is unchanged, and the sprite
					// is then turned to match the direction.
					Model old = GameWorld.getModel(mdl.getId());
					if (old != null) {
						mdl.setPlayerSprite(old.getPlayerSprite());
						if (old.getPet() != null && mdl.getPet() != null) {
							GameSprite sp = old.getPet().getPlayerSprite();
							if (sp != null
									&& old.getPet().getIcon1() == mdl.getPet()
											.getIcon1()) {
								mdl.getPet().setPlayerSprite(sp);
								mdl.getPet().setSpriteRotateByDir();
							}
						}
					}
					tb.put(new Integer(mdl.getId()), mdl);
				}
			}
			// The whole table is swapped, so any model missing from the new list disappears from
			// GameWorld.otherModels.
			GameWorld.otherModels = tb;
			// A second pass queues sprite loads: work code 64 for a pet still without a sprite and
			// 32 for a model without one, the same codes processSendEnterMap uses.
			for (i = 0; i < models.length; ++i) {
				Model mdl = models[i];
				if (mdl != null) {
					if (mdl.getPet() != null
							&& mdl.getPet().getPlayerSprite() == null) {
						Worker.addWork(64, mdl);
					}
					if (mdl.getPlayerSprite() == null) {
						Worker.addWork(32, mdl);
					}
				}
			}
		}
	}

	/**
	 * Seeds the last synced cell from the player's current cell, so syncMoveTo sends nothing until
	 * the player actually moves.
	 */
	public static void initMyPlayerSyncPosition() {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			MsgHandler.lastMoveTOGx = (byte) player.getGx();
			MsgHandler.lastMoveTOGy = (byte) player.getGy();
		}
	}

	/**
	 * Scans only allMessages, which is filled in socket mode.
	 */
	private static final boolean isMessageInResult(short id, boolean includeAdd) {
		for (int i = 0; i < allMessages.size(); ++i) {
			Message msg = (Message) allMessages.elementAt(i);
			if (msg != null) {
				short type = msg.getType();
				// A match on the awaited id ends the wait.
				if (type == id) {
					return true;
				}
				// These nine types end any wait, whatever was requested.
				if (type == 12504 || type == 14508
						|| type == 15039
						|| type == 14518
						|| type == 14525
						|| type == 14540
						|| type == 14547
						|| type == 12512
						|| type == 10503) {
					return true;
				}
				// With includeAdd, type 5, which handleMessage shows as a server error notice,
				// also ends the wait.
				if (includeAdd && type == 5) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only when the socket is open on exactly the login server URL built by
	 * getSocketLoginUrl.
	 */
	public static boolean isOpenLoginConn() {
		return MsgHandler.socketConn != null
				&& MsgHandler.socketConn.url != null
				&& MsgHandler.socketConn.url.equals(getSocketLoginUrl());
	}

	/**
	 * Socket is tried first. An HTTP attempt starts only if the socket has not connected 12 s after
	 * the call, or 24 s if a socket connection was already the default mode. This call blocks its
	 * thread until one of them resolves.
	 */
	public static boolean openConnect(String httpUrl, String sockUrl) {
		// httpIsDefault and sockIsDefault record which connection was already open and in use
		// before anything changes.
		boolean httpIsDefault = false;
		if (MsgHandler.connMode == 2 && MsgHandler.httpConn != null) {
			httpIsDefault = true;
		}
		boolean sockIsDefault = false;
		if (MsgHandler.connMode == 1 && MsgHandler.socketConn != null) {
			sockIsDefault = true;
		}
		// With HTTP already active, any socket is closed and the HTTP server URL is switched
		// without reconnecting. This branch always returns true.
		if (httpIsDefault) {
			if (MsgHandler.socketConn != null) {
				ChatMsg.addChatSystemMsg("Socket连接中，http为什么还打开??");
			}
			MsgHandler.closeSocketConnection();
			setHttpUrl(httpUrl);
		} else if (sockIsDefault && MsgHandler.socketConn.url != null
				&& sockUrl != null && MsgHandler.socketConn.url.equals(sockUrl)
				&& !sockUrl.equals(getSocketLoginUrl())) {
			// An open socket to the same non-login URL is kept as it is. Only a leftover HTTP
			// connector is closed.
			if (MsgHandler.httpConn != null) {
				ChatMsg.addChatSystemMsg("Socket连接中，http为什么还打开??");
			}
			MsgHandler.closeHttpConnection();
		} else {
			// Otherwise both connections are closed and a fresh attempt starts. The wait flags are
			// set so drawWaiting shows the connecting text.
			ServerInfo connectInfo = ServerInfo.createConnectInfo(httpUrl,
					sockUrl);
			MsgHandler.isRequestWaiting = true;
			MsgHandler.loadingText = "连接中,请耐心等候...";
			MsgHandler.waitingStartTime = System.currentTimeMillis();
			MsgHandler.closeHttpConnection();
			MsgHandler.closeSocketConnection();

			connectInfo.httpConnStartTime = System.currentTimeMillis()
					+ 12000L;
			if (sockIsDefault) {
				connectInfo.httpConnStartTime += 12000L;
			}
			// The socket attempt is obtained for the socket URL. This thread only polls its state.
			SocketServer sock = SocketServer
					.getSocketServer(connectInfo.sockUrl);
			boolean isStartHttp = false;
			// Polls every 50 ms and repaints so the waiting box updates. The loop ends when the
			// socket has finished and is working, or when connResult becomes non-zero. A failed
			// socket alone does not end it, so the loop continues until connResult changes.
			while (true) {
				if (sock.isConnectEnd() && sock.isNetOk()) {
					break;
				} else if (connectInfo.connResult != 0) {
					break;
				} else {
					// HTTP is started at most once.
					if (!isStartHttp
							&& System.currentTimeMillis() >= connectInfo.httpConnStartTime) {
						isStartHttp = true;
						HttpThread.addOpenConnect(connectInfo);
					}
					GameCanvas.instance.doRepaint();
					com.hz.common.Tool.sleep(50L);
				}
			}
			MsgHandler.isRequestWaiting = false;
			MsgHandler.loadingText = "请稍候...";
			// A working socket wins even if HTTP also succeeded. The HTTP connector is closed and
			// socket mode is set.
			if (sock.isNetOk()) {
				MsgHandler.closeHttpConnection();
				MsgHandler.connMode = 1;
				sock.thread = null;
				MsgHandler.socketConn = sock;
			} else if (connectInfo.connResult == 1) {
				// connResult 1 counts as HTTP success. The socket attempt is shut down, HTTP mode
				// is set, and a connector is created for the reported URL.
				MsgHandler.closeSocketConnection();
				sock.safeCloseThread();
				MsgHandler.connMode = 2;
				HttpConnector.setConnSucess();
				setHttpUrl(connectInfo.httpUrl);
				MsgHandler.createHttpConnection();
			} else {
				// Any other outcome closes the socket attempt and reports failure.
				sock.safeCloseThread();
				return false;
			}
		}
		return true;
	}

	public static boolean openLoginServer() {
		String sockUrl = MsgHandler.GAME_IP;
		String httpUrl = null;
		if (!com.hz.common.Tool.isNullText(GameStore.newGameIP)) {
			sockUrl = GameStore.newGameIP;
		}
		httpUrl = "http://" + sockUrl + ":8079/A?";
		return openConnect(httpUrl, getSocketLoginUrl());
	}

	/**
	 * Parses one combatant from a battle message. Every field is read before any lookup, so the
	 * stream stays aligned for the next combatant even when null is returned.
	 */
	public static final Player parseBattleModel(Message msg) {
		int id = msg.getInt();
		byte type = msg.getByte();
		String name = msg.getString();
		byte position = msg.getByte();
		int hp = msg.getInt();
		int hpMax = msg.getInt();
		int mp = msg.getInt();
		int mpMax = msg.getInt();
		int bStatus = msg.getInt();
		int icon1 = 0;
		int icon2 = 0;
		int icon3 = 0;
		// Types 1, 2 and 4 carry one icon, and every other type carries three.
		switch (type) {
		case 1:
		case 2:
		case 4:
			icon1 = msg.getInt();
			break;
		default:
			icon1 = msg.getInt();
			icon2 = msg.getInt();
			icon3 = msg.getInt();
			break;
		}
		short mercenaryID = -1;
		boolean isMain = false;
		// Only type 5 carries a mercenary id and a flag telling whether the entry is the mercenary
		// itself or its pet.
		if (type == 5) {
			mercenaryID = msg.getShort();
			isMain = msg.getBoolean();
		}
		int bornStatus = msg.getInt();
		int keepout_atk_time = msg.getInt();
		Skill formationSkill = null;
		// The formation skill is present only when this boolean is true.
		if (msg.getBoolean()) {
			formationSkill = Skill.fromByteFormationSkill(msg);
		}
		short icon_pet = msg.getShort();

		Model msgModel;
		Player myPlayer = GameWorld.myPlayer;
		// Entries with the own player's id update existing objects rather than creating monsters.
		if (myPlayer != null && myPlayer.getId() == id) {
			// Type 4 is the own pet, updated in place. A missing pet gives null.
			if (type == 4) {
				Player pet = (Player) myPlayer.getPet();
				if (pet == null) {
					msgModel = null;
				} else {
					msgModel = pet;
					((Player) msgModel).position = position;
					((Player) msgModel).bStatus = bStatus;
					((Player) msgModel).hp = hp;
					((Player) msgModel).mp = mp;
				}
			} else if (type == 5) {
				// Type 5 looks up the own mercenary by id and, when isMain is false, moves on to
				// that mercenary's pet. A missing one gives null.
				Mercenary mercenary = (Mercenary) myPlayer
						.getMercenaryById(mercenaryID);
				if (mercenary == null) {
					msgModel = null;
				} else {
					if (!isMain) {
						mercenary = (Mercenary) mercenary.getPet();
						if (mercenary == null) {
							return null;
						}
					}
					// The battle works on a clone, so hp and mp writes do not touch the world
					// mercenary, which stays reachable through worldMer.
					Mercenary temp = (Mercenary) mercenary.getClone();
					msgModel = temp;
					temp.worldMer = mercenary;
					((Mercenary) msgModel).position = position;
					((Mercenary) msgModel).bStatus = bStatus;
					((Mercenary) msgModel).hp = hp;
					((Mercenary) msgModel).mp = mp;
				}
			} else {
				// Any other type with the own id is the own player, updated in place. hpMax, the
				// icons and the later fields read above are not applied to it.
				msgModel = myPlayer;
				((Player) msgModel).position = position;
				((Player) msgModel).bStatus = bStatus;
				((Player) msgModel).hp = hp;
				((Player) msgModel).mp = mp;
			}
		} else {
			// Entries with any other id become a new Monster that carries every parsed field.
			Monster mst = new Monster();
			msgModel = mst;
			((Monster) msgModel).setType(type);
			((Monster) msgModel).setId(id);
			((Monster) msgModel).setName(name);
			((Monster) msgModel).position = position;
			((Monster) msgModel).hp = hp;
			((Monster) msgModel).hpMax = hpMax;
			((Monster) msgModel).mp = mp;
			((Monster) msgModel).mpMax = mpMax;
			((Monster) msgModel).bStatus = bStatus;
			((Monster) msgModel).setIcon1(icon1);
			((Monster) msgModel).setIcon2(icon2);
			((Monster) msgModel).setIcon3(icon3);
			((Monster) msgModel).bornStatus = bornStatus;
			((Monster) msgModel).keepout_atk_time = keepout_atk_time;
			((Monster) msgModel).formationSkill = formationSkill;
			((Monster) msgModel).setIconpet1(icon_pet);
		}
		return (Player) msgModel;
	}

	/**
	 * Reads a normal battle reward in fixed order and stores the combined text in
	 * GameCanvas.battleRewardMessage. Nothing is read when there is no own player.
	 */
	private static final void parseBattleNormalReward(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			StringBuffer buf = new StringBuffer();
			// The first int is shown with the copper label and applied with addValue code 13, but
			// only when positive.
			int add = msg.getInt();
			if (add > 0) {
				player.addValue(13, add);
				buf.append(PowerString.makeColorString("铜 ", 16776960)
						+ add + "    ");
			}
			// Experience and level-up data come next, appended to the same text.
			processUpLevelMsg(msg, player, buf);
			boolean bag_full = msg.getBoolean();
			boolean petAddExp = msg.getBoolean();
			// Pet rewards follow only when this flag is true, and are applied to the own player's
			// pet.
			if (petAddExp) {
				parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), buf);
			}
			// Kill counts per monster id update the kill missions, and their sum is applied with
			// addValue code 18.
			byte count = msg.getByte();
			if (count > 0) {
				int[] ids = new int[count];
				int[] nums = new int[count];
				byte numsTotal = 0;
				for (int i = 0; i < ids.length; ++i) {
					ids[i] = msg.getShort();
					nums[i] = msg.getByte();
					numsTotal += nums[i];
				}
				StringBuffer sb = new StringBuffer();
				player.updateAllKillMission(ids, nums, sb);
				if (sb.toString().trim().length() > 0) {
					buf.append(sb.toString());
				}
				if (numsTotal > 0) {
					player.addValue(18, numsTotal);
				}
			}
			// An escort section follows only when this flag is true. Its type byte picks the new
			// or old escort parser, which runs before the escort reward block.
			boolean addUI = msg.getBoolean();
			if (addUI) {
				Escort escort = GameCanvas.getEscort();
				byte escrot_type = msg.getByte();
				if (escrot_type == 1) {
					NewEscort.processEscrotRefreshPosMsg(msg,
							(NewEscort) escort);
				} else if (escrot_type == 0) {
					Escort.processEscrotRefreshPosMsg(msg, escort);
				}
				processEscortEventReword(msg);
			}
			// Items are added with type 0, and their text is stored on the message that getMsgInfo
			// returns on the next line.
			processAddItemMsg(msg, 0);
			buf.append(msg.getMsgInfo());
			processAfterBattlePoint(player, buf, bag_full);
			GameCanvas.battleRewardMessage = buf.toString();
		}
	}

	private static final GameMap parseMapData(byte[] data, String mapName,
			String tip, int id) {
		// The tip text is set even if the map later fails to parse.
		GameText.setTip(tip);
		GameMap map;
		if (data != null && data.length > 0) {
			try {
				// Inflation failures are ignored, and the bytes are parsed as they are.
				data = GZIP.inflate(data);
			} catch (Exception ex) {
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			try {
				map = GameMap.loadMap(dis);
				if (map != null) {
					map.setMapID(id);
					map.name = mapName;
				}
			} catch (Exception ex1) {
				// A map that fails to load gives null, and processDataBlockFlagMsg then stores
				// that null as the current map.
				return null;
			} finally {
				com.hz.common.Tool.safeCloseInputStream(bais);
				com.hz.common.Tool.safeCloseInputStream(dis);
			}
		} else {
			// Empty or null data gives a blank map that carries only the id and the name.
			map = new GameMap();
			map.setMapID(id);
			map.name = mapName;
		}
		return map;
	}

	/**
	 * Applies a pet reward to player, which callers pass as the pet. The message is read fully
	 * even when player is null.
	 */
	public static final void parsePetReward(Message msg, Player player,
			StringBuffer buf) {
		// The experience int is always present and applied even when zero. The text line appears
		// only when it is positive and a buffer is given.
		int petAddExp = msg.getInt();
		if (buf != null && petAddExp > 0) {
			buf.append(PowerString.makeColorString("宠物经验+", 16776960)
					+ petAddExp + "\n");
		}
		if (player != null) {
			player.addValue(0, petAddExp);
		}
		// The rest of the reward is present only when this byte is positive.
		byte petAddSlevelUp = msg.getByte();
		if (petAddSlevelUp > 0) {
			short petIdUp = msg.getShort();
			byte petLevelAdd = msg.getByte();
			if (buf != null && petLevelAdd > 0) {
				buf.append(PowerString.makeColorString("宠物成长等级+", 16776960)
						+ petLevelAdd + "\n");
			}
			short petPointStr = 0;
			short petPointCon = 0;
			short petPointAgi = 0;
			short petPointIli = 0;
			short petPointWis = 0;
			// Five attribute shorts follow only when the level gain is positive. Otherwise they
			// stay 0 and are applied as 0.
			if (petLevelAdd > 0) {
				petPointStr = msg.getShort();
				petPointCon = msg.getShort();
				petPointAgi = msg.getShort();
				petPointIli = msg.getShort();
				petPointWis = msg.getShort();
			}
			int petHpMax = msg.getInt();
			int petMpMax = msg.getInt();
			byte cpSkillAdd = msg.getByte();
			byte count = msg.getByte();
			Vector addedSkill = new Vector();
			for (int i = 0; i < count; ++i) {
				addedSkill.addElement(Skill.fromBytes(msg));
			}

			// The skill point value is assigned to cp rather than added, and HP and MP are
			// refilled after all changes.
			if (player != null) {
				player.addValue(106, petAddSlevelUp);
				player.addValue(5, petIdUp);
				player.addValue(83, petLevelAdd);
				player.addValue(6, petPointStr);
				player.addValue(7, petPointCon);
				player.addValue(8, petPointAgi);
				player.addValue(9, petPointIli);
				player.addValue(10, petPointWis);
				player.addValue(5001, petHpMax);
				player.addValue(5002, petMpMax);
				player.cp = cpSkillAdd;
				for (int i = 0; i < addedSkill.size(); ++i) {
					Skill skill = (Skill) addedSkill.elementAt(i);
					if (skill != null) {
						player.learnSkill(skill);
					}
				}
				player.resumeHPMP();
			}
		}
	}

	public static void processAchieveGainReward(Message msg) {
		// A negative count means failure and is followed by an error string. Otherwise the reward
		// details follow.
		byte badgeCount = msg.getByte();
		Player p;
		if (badgeCount < 0) {
			String error = msg.getString();
			UIHandler.alertMessage(error);
		} else {
			p = GameWorld.myPlayer;
			if (p != null) {
				StringBuffer buf = new StringBuffer();
				buf
						.append(Utilities.manageString("你一共领取了%U个成就奖励!\n",
								String.valueOf(badgeCount)));
				// The three amounts are applied with codes 11, 12 and 13, the same codes used to
				// look up their currency labels.
				int m1 = msg.getInt();
				if (m1 > 0) {
					p.addValue(11, m1);
					buf.append(Model.getMoneyText(11) + m1
							+ "\n");
				}
				int m2 = msg.getInt();
				if (m2 > 0) {
					p.addValue(12, m2);
					buf.append(Model.getMoneyText(12) + m2
							+ "\n");
				}
				int m3 = msg.getInt();
				if (m3 > 0) {
					p.addValue(13, m3);
					buf.append(Model.getMoneyText(13) + m3
							+ "\n");
				}
				// Player experience and level-up data sit between the money values and the
				// achievement points.
				processUpLevelMsg(msg, p, buf);
				int addAchPoint = msg.getInt();
				if (addAchPoint > 0) {
					buf.append(Utilities.manageString("获得成就点数/cFFFF00%U/p\n",
							String.valueOf(addAchPoint)));
				}
				byte addAchTitleCount = msg.getByte();
				for (int i = 0; i < addAchTitleCount; ++i) {
					buf.append(Utilities.manageString("获得成就称号:/c00FF00%U/p\n",
							msg.getString()));
				}
				boolean bagfullAddNotice = msg.getBoolean();
				if (bagfullAddNotice) {
					buf.append("你的背包已满,部分奖励无法领取,请重新整理背包再领取!");
				}
				// Item additions are read last, and their text is appended right after.
				processAddItemMsg(msg, 0);
				buf.append(msg.getMsgInfo());
				UIHandler.alertMessage("成就奖励", buf.toString());
				UIHandler.updateWorldPlayerInfoUI();
				// Tagging happens only inside the player check. With no own player the reply is
				// never tagged, and a waiting request reports failure.
				setMsgTag(11025, msg);
			}
		}
	}

	private static void processAchieveGetInfo(Message msg) {
		setMsgTag(11023, msg);
	}

	public static void processAchieveList(Message msg) {
		// Peeks at the leading int only to detect an error, then rewinds with reset so the UI
		// reads the whole reply from the start.
		if (msg.getInt() < 0) {
			String error = msg.getString();
			UIHandler.alertMessage(error);
		} else {
			msg.reset();
			setMsgTag(11024, msg);
		}
	}

	public static void processAchieveTitleList(Message msg) {
		setMsgTag(11026, msg);
	}

	public static void processAchieveUseTitle(Message msg) {
		if (msg.getByte() < 0) {
			String error = msg.getString();
			UIHandler.alertMessage(error);
		} else {
			setMsgTag(11027, msg);
		}
	}

	public static String processAddItemMsg(Message msg, int addMsgType) {
		// Reads an item list, applies it to the own bag and collects one text line per received
		// item. Without a player or bag it returns "" and reads nothing.
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return "";
		}
		PlayerBag playerBag = player.bag;
		if (playerBag == null) {
			return "";
		}
		// Each entry starts with a mode byte and a unit count byte.
		byte length = msg.getByte();
		Item item = null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; ++i) {
			byte mission = msg.getByte();
			byte num = msg.getByte();
			// Mode 1 skips one byte, parses a full item and adds num units of it to the bag.
			if (mission == 1) {
				msg.getByte();
				item = Item.fromBytes(msg);
				player.bag.addItem(item, num);
			} else if (mission == 2) {
				// Mode 2 skips an int and raises the quantity of the item in the given slot. The
				// slot byte is masked with 0xff, so -56 means slot 200.
				msg.getInt();
				item = playerBag.getItem(msg.getByte() & 0xff);
				if (item != null) {
					item.quantity += num;
				}
			}
			if (num > 0 && item != null && sb != null) {
				// Screens wider or taller than 320 pixels get the wide form of the item name.
				boolean wide = GameCanvas.SCREEN_WIDTH > 320
						|| GameCanvas.SCREEN_HEIGHT > 320;
				String nameInfo = item.getNameInfo(wide);
				sb.append(nameInfo + GameText.getText(64) + num);
				// addMsgType 0 appends mission item details, and 2 adds a new-pet note for pet
				// items.
				if (addMsgType == 0) {
					player.getMissionHaveItemDesc(item.id, sb);
				}
				if (addMsgType == 2) {
					if (item.isPetType()) {
						sb.append("\n恭喜你获得了新宠物");
					}
				}
				sb.append("\n");
			}
		}
		// The text is stored on the message so callers can append msg.getMsgInfo() later.
		msg.addMsgInfo(sb.toString());
		return sb.toString();
	}

	public static void processAddItemMsg(Message msg) {
		// -1 skips the extra mission and pet notes.
		processAddItemMsg(msg, -1);
	}

	private static final void processAddPlayerMsg(Message msg) {
		// On failure the alert is parented to the role selection UI of type 300 when that UI is
		// open.
		if (msg.getByte() != 0) {
			UIHandler ui = UIHandler.alertMessage(GameText
					.getText(14),
					msg.getString(), true);
			UIHandler roleSelect = UIHandler
					.getUIByType(300);
			if (roleSelect != null) {
				ui.setParent(roleSelect);
			}
		} else {
			// gAction must index the player list slot being filled. An out-of-range value aborts
			// with an alert and leaves the reply untagged.
			if (GameCanvas.gAction < 0
					|| GameCanvas.gAction >= GameCanvas.playerlist.length) {
				UIHandler.alertMessage(GameText
						.getText(14), "创建失败,数组越界",
						true);
				return;
			}
			GameCanvas.playerlist[GameCanvas.gAction] = getMessagePlayer(msg);
			setMsgTag(10002, msg);
		}
	}

	public static void processAdvertisement(Message msg) {
		Advertisement.doAdvertisementGetData(msg);
		setMsgTag(10012, msg);
	}

	public static void processAfterBattlePoint(Player p, StringBuffer sb,
			boolean bag_full) {
		if (p != null && sb != null) {
			// Bag warnings come first: full when the reply says so, otherwise nearly full when
			// fewer than 6 free positions remain.
			if (bag_full) {
				sb.append(PowerString.makeColorString("背包已满", 16711680)
						+ "\n");
			} else if (p.bag.countFreePos() < 6) {
				sb.append(PowerString.makeColorString("背包将满", 16711680)
						+ "\n");
			}
			int hp = p.get(2);
			// Integer division decides the HP warning. With value 1000 under code 29, hp 200 gives
			// 5 and warns, while hp 250 gives 4 and does not. hp 0 or below always warns and never
			// reaches the division.
			if (hp <= 0 || p.get(29) / hp > 4) {
				sb.append(PowerString.makeColorString("HP低于25%", 16711680)
						+ "\n");
			}
		}
	}

	private static final void processAreaLineListMsg(Message msg) {
		byte areaCount = msg.getByte();
		// The area list is replaced, not merged. Each area is followed by its line count and
		// lines.
		ServerInfo.gameAreaList = new Vector();
		for (int i = 0; i < areaCount; ++i) {
			ServerInfo area = ServerInfo.fromAreaBytes(msg);
			byte lineCount = msg.getByte();
			for (int j = 0; j < lineCount; ++j) {
				area.addLine(ServerInfo.fromLineBytes(msg));
			}
			ServerInfo.gameAreaList.addElement(area);
		}
		setMsgTag(5007, msg);
	}

	private static final void processAttributeAddMsg(Message msg) {
		// On success the own player's points, HP, MP, five attributes, three money fields and
		// combat point are overwritten in this exact order.
		if (msg.getByte() != 0) {
			UIHandler.alertMessage(GameText
					.getText(14),
					msg.getString(), true);
		} else {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				myPlayer.cp = msg.getShort();
				myPlayer.hp = msg.getInt();
				myPlayer.mp = msg.getInt();
				myPlayer.str = msg.getShort();
				myPlayer.con = msg.getShort();
				myPlayer.agi = msg.getShort();
				myPlayer.ilt = msg.getShort();
				myPlayer.wis = msg.getShort();
				myPlayer.money1 = msg.getInt();
				myPlayer.money2 = msg.getInt();
				myPlayer.money3 = msg.getInt();
				myPlayer.combatPoint = msg.getInt();
				UIHandler.updateWorldPlayerInfoUI();
				setMsgTag(11003, msg);
			}
		}
	}

	private static final void processAttributeUpdateMsg(Message msg) {
		// The count pairs are followed by one more pair that is always present, so a count of 2
		// applies three updates.
		byte count = msg.getByte();
		Player player = GameWorld.myPlayer;
		for (int i = 0; i < count; ++i) {
			short yype = msg.getShort();
			int value = msg.getInt();
			if (player != null) {
				player.addValue(yype, value);
			}
		}
		short lastYpe = msg.getShort();
		int value = msg.getInt();
		if (player != null) {
			player.addValue(lastYpe, value);
		}
		UIHandler.updateWorldPlayerInfoUI();
	}

	private static final void processAttributeUpdateMsg2(Message msg) {
		// Same layout as processAttributeUpdateMsg, but with string values and no trailing extra
		// pair.
		byte count = msg.getByte();
		Player player = GameWorld.myPlayer;
		for (int i = 0; i < count; ++i) {
			short yype = msg.getShort();
			String name = msg.getString();
			if (player != null) {
				player.addValue(yype, name);
			}
		}
	}


	/**
	 * 武将传技能信息
	 * @param msg
	 */
	private static final void processAutoSkill(Message msg) {
		final byte result = msg.getByte();
		if (result < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			MsgHandler.setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * 整理背包
	 * 
	 * @param msg
	 */
	public static final void processBagRefreshMsg(Message msg) {
		// A success body has the same layout as a map data block and is parsed by
		// processDataBlockFlagMsg before tagging.
		final byte result = msg.getByte();
		if (result != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
			return;
		}

		processDataBlockFlagMsg(msg);
		MsgHandler.setMsgTag(12003, msg);
	}

	/**
	 * 修理全部队伍装备
	 * 
	 * @param msg
	 */
	public static final void processBagRepaitByTeam(Message msg) {
		final Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		// The single int is assigned to money3 and also passed to setMoneyByType with type 13. All
		// equipment is then repaired locally with PlayerBag.repairEquip.
		final int cost = msg.getInt();
		final int money = player.money3 - cost;
		player.money3 = cost;
		player.setMoneyByType(13, cost);

		PlayerBag.repairEquip(player, (short) -1, false);
		UIHandler.updateWorldIconPoint();

		String strMsg = "身上装备全部修理成功!";
		// The spending text is added only when the difference computed above is non-negative.
		if (money >= 0) {
			strMsg += Utilities.manageString("共花费%U铜币", "" + money);
		}

		WorldMessage.addPromptMsg(strMsg);
	}

	/**
	 * 退出武将观战场景
	 * 
	 * @param msg
	 */
	public static void processBattleSeeExit(Message msg) {
		// Acts only while a battle animation exists.
		if (msg != null && GameCanvas.battleAni != null) {
			GameCanvas.battleAni.doExit();
		}
	}

	/**
	 * 战斗裁决
	 * 
	 * @param msg
	 */
	private static final void processBattleUpdate(Message msg) {
		final byte result = msg.getByte();
		// The result byte is consumed before this check, so with no battle the rest of the message
		// is simply ignored.
		if (GameCanvas.battle == null || GameCanvas.battleAni == null) {
			return;
		}

		final Battle battle = GameCanvas.battle;
		final BattleAniEngine battleAni = GameCanvas.battleAni;
		// Tag 64 is cleared on the animation engine before anything else, even when the result is
		// an error.
		battleAni.setTag(64, false);

		if (result < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
			return;
		}

		// The extra byte exists only for result 0, because short-circuit evaluation skips it for
		// positive results. For result 0, any value except 4 only updates the wait status.
		if (result == 0 && msg.getByte() != 4) {
			battle.waitStatus = msg.getInt();
			return;
		}

		final byte battleResult = msg.getByte();
		final byte round = msg.getByte();
		final int roundEndDelay = msg.getInt();
		final int waitStatus = msg.getInt();
		battle.setBattleResult(battleResult);
		battle.round = round;
		// The server sends a delay, which is turned into an absolute end time here.
		battle.roundEndTime = System.currentTimeMillis() + roundEndDelay;
		battle.waitStatus = waitStatus;
		battle.setRemoteWaiting(false);

		// 玩家、武将、召僚信息
		byte len = msg.getByte();
		// Every entry is read even when no combatant stands at that position, which keeps the
		// stream aligned.
		for (byte i = 0; i < len; i++) {
			final byte pos = msg.getByte();
			final int hp = msg.getInt();
			final int mp = msg.getInt();
			final int bStatus = msg.getInt();
			final int value = msg.getInt();
			final int atkTime = msg.getInt();

			final Player player = battle.getPlayerByPos(pos);
			if (player != null) {
				player.hp = hp;
				player.mp = mp;
				player.bStatus = bStatus;
				player.setBattleIntValue(value);
				player.keepout_atk_time = atkTime;
			}
		}

		// 战斗动画控制参数
		len = msg.getByte();
		// Each control entry is a length-prefixed byte array parsed by Control.fromBytes.
		for (byte i = 0; i < len; i++) {
			battle.addAniControl(Control.fromBytes(msg.getBytes()));
		}

		// The animation is built only after all combatants and controls are updated.
		battleAni.makeBattleAni();

		// A non-zero battle result means the battle ended and an end section follows.
		if (battleResult != 0) {
			battleAni.updateMercenaryHpMP();

			boolean isTrue = msg.getBoolean();
			if (isTrue) {
				// Type 4 carries PK win and loss counts. Any other type carries the normal reward
				// followed by NPC status.
				if (msg.getByte() == 4) {
					final int winCount = msg.getInt();
					final int loseCount = msg.getInt();

					final Player player = GameWorld.myPlayer;
					if (player != null) {
						player.Pkwincount = winCount;
						player.Pklosecount = loseCount;
					}
				} else {
					// 解析战斗奖励
					parseBattleNormalReward(msg);
					processMissionNPCStatus(msg);
				}
			}

			// A false value resets the player's power to -1, and the next false resets the country
			// power value to 0.
			isTrue = msg.getBoolean();
			if (isTrue == false) {
				final Player player = GameWorld.myPlayer;
				if (player != null) {
					player.power = -1;
				}
			}

			isTrue = msg.getBoolean();
			if (isTrue == false) {
				final Player player = GameWorld.myPlayer;
				if (player != null) {
					player.countrypowerValue = 0;
				}
			}

			// “寻访”和“我的寻访”自己武将
			processMyMercenaryCheck(msg);

			// 我的装备耐久度处理
			GameWorld.handleMyPlayerDurability(false, true);

			UIHandler.updateWorldIconPoint();
			UIHandler.updateWorldPlayerInfoUI();
		}
	}

	/**
	 * 浏览城市信息返回
	 * 
	 * @param msg
	 */
	private static final void processBrowseCityInfoMsg(Message msg) {
		// Errors here go to the world prompt in red instead of an alert.
		final byte result = msg.getByte();
		if (result < 0) {
			final String[] text = new String[] { msg.getString() };
			final String strMsg = PowerString.makeColorString(text[0], 0xFF0000);
			WorldMessage.addPromptMsg(strMsg);
		} else {
			MsgHandler.setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * 执行-取消删除玩家角色
	 * 
	 * @param msg
	 */
	private static final void processCancelDelPlayerMsg(Message msg) {
		final byte result = msg.getByte();
		if (result != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			MsgHandler.setMsgTag(10004, msg);
		}
	}

	/**
	 * 换队长
	 * 
	 * @param msg
	 */
	private static final void processChangeLeaderMsg(Message msg) {
		final int oldLeaderID = msg.getInt();
		// The old leader's team is dismissed first, then the team block that follows rebuilds
		// membership.
		GameWorld.dismissTeam(oldLeaderID);

		processDataTeamMsg(msg);
	}

	/**
	 * 聊天信息接收
	 * 
	 * @param msg
	 */
	private static final void processChatMessageReceive(Message msg) {
		// The count byte is read as unsigned, so up to 255 entries.
		final byte count = msg.getByte();
		for (int i = 0; i < (count & 0xff); i++) {
			int modelID = msg.getInt();
			String modelName = msg.getString();
			byte vip = 0;

			// The flag short decides which optional fields exist. Bit 256 or 4096 adds the VIP
			// byte here, and bits 4, 32768, 8 and 128 add trailing sections below.
			short flag = msg.getShort();
			if (Tool.isBit(256, flag)
					|| Tool.isBit(4096, flag)) {
				vip = msg.getByte();
			}

			String strMsg = msg.getString();
			byte vip2 = msg.getByte();
			String remark = msg.getString();

			int chatType = 1;
			// The channel number is derived from the message type.
			switch (msg.getType()) {
			case 13510:
				// On the first channel, flag bit 8192 gives chat type 11 and blanks the sender
				// name.
				if (Tool.isBit(8192, flag)) {
					chatType = 11;
					modelName = "";
				} else {
					chatType = 1;
				}
				break;

			case 13511:
				chatType = 2;
				// On this channel and on 13513, the local model's name replaces the sent name when
				// that model is known.
				Model team = GameWorld.getModel(modelID);
				if (team != null) {
					modelName = team.getName();
				}
				break;

			case 13512:
				chatType = 3;
				break;

			case 13513:
				chatType = 4;
				Model luan = GameWorld.getModel(modelID);
				if (luan != null) {
					modelName = luan.getName();
				}
				break;

			case 13514:
				chatType = 5;
				// A private message from the own player stops here, so it is not added as a
				// temporary contact.
				if (modelID == GameWorld.getPlayerID()) {
					break;
				}

				// Other private senders are registered as temporary talk partners, with their VIP
				// levels and remark.
				Model model = new Model(modelID, modelName);
				model.setVipLevel(vip);
				model.setVipLevel2(vip2);
				model.setRemark(remark);

				ChatMsg.addTempTalkModel(model);

				// Without flag bit 2, the own player's setting 32768 is switched on.
				if (!Tool.isBit(2, flag)) {
					GameWorld.setModelSetting(GameWorld.myPlayer,
							32768, true);
				}
				break;

			case 13515:
				chatType = 6;
				break;

			case 13550:
				chatType = 7;
				break;

			case 13554:
				chatType = 8;
				break;
			}

			Tool.debug("flag:" + flag);

			ChatMsg chatMsg;
			String temp = strMsg;
			// Text starting with "http" is shown as an icon plus a label, while the original text
			// is kept in the message object and isRecord is set.
			if (temp.startsWith("http")) {
				temp = PowerString.makeIconString(1, 45) + "语音";
				chatMsg = new ChatMsg(chatType, modelID, modelName, temp, vip,
						strMsg);
				chatMsg.isRecord = 1;
			} else {
				chatMsg = new ChatMsg(chatType, modelID, modelName, strMsg, vip);
			}

			chatMsg.flag = flag;
			chatMsg.VIPLevel2 = vip2;
			chatMsg.setRemark(remark);

			// Optional sections must be read in this order: item ids, one byte each converted by
			// Tool.byte2short, then the red packet id, the mission ids and the country id.
			if (Tool.isBit(4, flag)) {
				chatMsg.itemIDList = new short[msg.getByte()];
				for (int j = 0; j < chatMsg.itemIDList.length; j++) {
					chatMsg.itemIDList[j] = Tool.byte2short(msg.getByte());
				}
			}

			// 红包
			if (Tool.isBit(32768, flag)) {
				chatMsg.luckMoneyID = msg.getLong();
			}

			if (Tool.isBit(8, flag)) {
				chatMsg.missionIDList = new short[msg.getByte()];
				for (int j = 0; j < chatMsg.missionIDList.length; j++) {
					chatMsg.missionIDList[j] = msg.getShort();
				}
			}

			// 玩家国家
			if (Tool.isBit(128, flag)) {
				chatMsg.countryID = msg.getInt();
			}

			// 键盘最下面变色更新公告
			if (Tool.isBit(64, flag)) {
				// Flag bit 64 also shows the text as a notice, and private and 13513 messages also
				// go to the prompt line. Both of these use addChatMsg with false, and other
				// messages use the one-argument form.
				WorldMessage.addNoticeMsg(chatMsg.getFullText());
				ChatMsg.addChatMsg(chatMsg, false);
			} else if (msg.getType() == 13514
					|| msg.getType() == 13513) {
				WorldMessage.addPromptMsg(chatMsg.getFullText());
				ChatMsg.addChatMsg(chatMsg, false);
			} else {
				ChatMsg.addChatMsg(chatMsg);
			}
		}
	}

	private static final void processChatSubmit(Message msg) {
		// Removes one unit from the given bag slot only when it holds item 40017 or 42016. Each
		// failed check returns silently.
		final short pos = msg.getShort();

		final Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		final PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}

		if (!bag.isValidBagPos(pos)) {
			return;
		}

		final Item item = bag.getItem(pos);
		if (item == null) {
			return;
		}
		if (item.id != 40017 && item.id != 42016) {
			return;
		}

		bag.removeBagItemByPos(pos, 1);
	}

	/**
	 * 版本检测返回
	 * 
	 * @param msg
	 */
	private static final void processCheckEditionMsg(Message msg) {
		// The check type decides how much follows. Types 1 and 2 return early without tagging, so
		// a caller waiting for 5000 sees failure in those cases.
		final byte checkType = msg.getByte();

		// 需要强制更新
		if (checkType == 1) {
			final String strTitle = msg.getString();
			final String url = msg.getString();
			final short result = UIHandler.waitForTwiceSureUI(GameText
					.getText(15), strTitle, 3);
			// 10 is the return value treated as confirmation. The game then quits and opens the
			// address from the message.
			if (result == 10) {
				GameCanvas.quitGameAndGoUrl(url);
			}
			return;
		}

		// 提示新版本
		if (checkType == 2) {
			UIHandler.alertMessage(msg.getString());
			return;
		}

		// 新闻
		final byte result2 = msg.getByte();
		// In the news section, a boolean picks between a confirm dialog with title, content and
		// address, or a plain message.
		if (result2 == 1) {
			final boolean isTrue = msg.getBoolean();
			if (isTrue) {
				final String title = msg.getString();
				final String content = msg.getString();
				final String downLoadUrl = msg.getString();
				final short retValue = UIHandler.waitForTwiceSureUI(title,
						content, 3);
				if (retValue == 10) {
					GameCanvas.quitGameAndGoUrl(downLoadUrl);
				}
			} else {
				final String msgText = msg.getString();
				UIHandler.alertMessage(msgText);
			}
		}

		// Notice entries are triples of strings.
		final byte count = msg.getByte();
		final Vector vecNewsNotice = new Vector();
		for (byte i = 0; i < count; i++) {
			vecNewsNotice.addElement(new String[] { msg.getString(),
					msg.getString(), msg.getString() });
		}

		// A non-empty server address is saved, and getSocketLoginUrl and openLoginServer use it on
		// the next connection.
		final String ipAndPort = msg.getString();
		if (!Tool.isNullText(ipAndPort)) {
			GameStore.newGameIP = ipAndPort;
			GameStore.saveSystem();
		}

		// 新闻公告列表
		if (vecNewsNotice.size() > 0) {
			// An empty list clears the notices rather than keeping the old ones.
			GameWorld.loginNoticeList = vecNewsNotice;
		} else {
			GameWorld.loginNoticeList = null;
		}

		MsgHandler.setMsgTag(5000, msg);
	}

	private static final void processCheckHttpMsg(Message msg) {
		// The result byte is read and ignored, and the reply is tagged in every case.
		byte result = msg.getByte();
		MsgHandler.setMsgTag(msg.getType(), msg);
	}

	private static final void processCityCountryReflashMsg(Message msg) {
		int cityId = msg.getInt();
		// Only a city matching the current map asks for a base world reload.
		if (GameWorld.getCurMapID() == cityId) {
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}

	/**
	 * 国家城市操作
	 * 
	 * @param msg
	 */
	private static final void processCityHandlerMsg(Message msg) {
		final byte result = msg.getByte();
		if (result < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			MsgHandler.setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * 处理战斗力值更新
	 */
	private static final void processCombatPointMsg(Message msg) {
		Player player = GameWorld.myPlayer;
		player.combatPoint = msg.getInt();
		Tool.debug("MsgHandler.processCombatPointMsg():" + player.combatPoint);

		UIHandler.updateWorldPlayerInfoUI();
	}

	/**
	 * 国家接口处理(基本国家接口)
	 * 
	 * @param msg
	 */
	public static final void processCountryHandler(Message msg) {
		final byte result = msg.getByte();
		if (result < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			MsgHandler.setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * 国家接口处理(国家列表接口)
	 * 
	 * @param msg
	 */
	public static final void processCountryListHandler(Message msg) {
		// Unlike processCountryHandler, the leading result here is an int.
		final int result = msg.getInt();
		if (result < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			MsgHandler.setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * 国家通知
	 * 
	 * @param msg
	 */
	public static final void processCountryNotify(Message msg) {
		final int countryID = msg.getInt();
		final String countryName = msg.getString();
		final byte rank = msg.getByte();

		final Player player = GameWorld.myPlayer;
		player.setCountryId(countryID);
		player.setCountryName(countryName);
		player.setCountryRank(rank);

		String strMessage;
		// A positive id means the player joined that country. Zero or negative means removal,
		// shown in red.
		if (countryID > 0) {
			strMessage = Utilities.manageString("你成功加入国家%U！",
					countryName);
			strMessage = PowerString.makeColorString(strMessage, 0xFF00);
		} else {
			strMessage = "你已经被踢出国家！";
			strMessage = PowerString.makeColorString(strMessage, 0xFF0000);
		}

		ChatMsg.addChatSystemMsg(strMessage, true);
	}

	/**
	 * 国家仓库信息返回处理(RECEIVE_COUNTRY_STORAGE_GET)
	 * 
	 * @param msg
	 */
	private static void processCountryStorageGet(Message msg) {
		final byte result = msg.getByte();
		if (result < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			// Items come first, then the updated country honor int.
			processAddItemMsg(msg);
			final int value = msg.getInt();

			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.countryHonor = value;
			}

			MsgHandler.setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * 进入国战返回处理
	 * 
	 * @param msg
	 */
	public static void processCountryWarEnter(Message msg) {
		final byte result = msg.getByte();
		if (result < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			final CountryWar countryWar = new CountryWar();
			// A war object that fails to parse leaves the current state and shows an error.
			// Success switches to stage 50.
			if (!countryWar.fromMsg(msg)) {
				UIHandler.errorMessage("进入国战初始化失败！");
			} else {
				GameCanvas.countryWar = countryWar;
				GameWorld.changeStage(50);
			}
		}
	}

	/**
	 * 处理区块基本数据
	 * 
	 * @param msg
	 */
	public static void processDataBlockFlagMsg(Message msg) {
		// Parses a map data block: a header with map id, position and flag bits, followed by one
		// section per set bit.
		final Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		int gameMapId = msg.getInt();
		boolean isFromReLogin = false;

		// 是不是镜像地图
		final boolean isMirrorTag = Define.isAllocateMirrorMap(gameMapId);
		// Mirror map ids carry the original map id as an extra short. Other ids serve as their own
		// original.
		if (isMirrorTag) {
			GameWorld.orgMapID = msg.getShort();
		} else {
			GameWorld.orgMapID = (short) gameMapId;
		}

		// The two position bytes are read in argument order, x first, then y.
		player.setPosition(msg.getByte(), msg.getByte());

		final int flag = msg.getInt();
		// Bit 2 also marks the block as coming from a re-login, which later selects stage 16
		// instead of 15 for a new map.
		if ((flag & 2) != 0) {
			isFromReLogin = true;
		}

		// Bits are visited from lowest to highest, so sections must appear in ascending bit order.
		// A flag of 0x2012 means player detail, then items, then map images.
		for (int i = 0; i < 32; i++) {
			final int j = (1 << i) & flag;
			if (j == 0) {
				continue;
			}

			switch (j) {
			case 8192:
				// 地图IMAGE
				processDataMapImageMsg(msg);
				break;

			case 2:
				processDataPlayerDetail(msg, player);
				break;

			case 4:
				player.missionStatus = msg.getBytes();
				break;

			case 16:
				final Vector items = processDataPlayerItemMsg(msg);
				PlayerBag bag = player.bag;
				if (bag == null) {
					bag = new PlayerBag(player);
					player.setBag(bag);
				} else {
					bag.clearEquipAndBagItem();
				}
				bag.initBagItem(items);
				GameWorld.updateMyMoveSpeed();
				break;

			case 8:
				processDataPlayerMission(msg, player);
				break;

			case 64:
				// Entering a different map clears the world before the new player list is loaded.
				if (GameWorld.getCurMapID() != gameMapId) {
					GameWorld.allClear();
				}

				// The player list count is a short, and each entry is parsed into a new Model of
				// type 3.
				final short memSize = msg.getShort();
				final Model[] player_list_base = new Model[memSize];
				for (int k = 0; k < memSize; k++) {
					player_list_base[k] = processDataPlayerListBase(msg,
							(new Model((byte) 3)));
				}
				handlePlayerListBase(player_list_base);

				// 清空队伍数据
				player.clearMember();
				// Team membership is rebuilt after clearing, because the team block follows the
				// player list.
				processDataTeamMsg(msg);

				// 过图处理队员
				final int leaderID = player.getLeaderID();
				// For a two-person house, the leader's sprite is refreshed directly when the
				// leader is the own player. Otherwise a sprite load is queued.
				if (leaderID > 0) {
					final Model leader = GameWorld.getModel(leaderID);
					if (leader != null && leader.isTwoPeopleHouse()) {
						if (leader.getId() == GameWorld.getPlayerID()) {
							leader.refreshWorldSprite();
						} else {
							Worker.addWork(32, leader);
						}
					}
				} else if (player.isTwoPeopleHouse()) {
					player.refreshWorldSprite();
				}
				break;

			case 1024:
				byte[] npcData = msg.getBytes();

				// Non-empty NPC data is inflated. An inflate failure turns it into null, which is
				// still passed to NPC.parseNPCData.
				if (npcData != null) {
					try {
						if (npcData.length > 0) {
							final int oldLen = npcData.length;
							npcData = GZIP.inflate(npcData);
						}
					} catch (Exception ex) {
						npcData = null;
					}
				}

				final NPC[] npcList = NPC.parseNPCData(npcData);
				GameWorld.setNPCList(npcList);
				GameWorld.hideMonsterNearMyPlayer();
				// After the NPC list changes, monsters near the player are hidden and map sprites
				// are requested.
				FragmentData.doMapSpriteRequest(false, true);
				break;

			case 2048:
				processDataMonsterGroupMsg(msg);
				break;

			case 4096:
				// AI data follows only when at least one monster was sent, as
				// processDataMonsterMsg reports.
				boolean isTrue = processDataMonsterMsg(msg);
				if (isTrue) {
					processDataMonsterAIMsg(msg);
				}
				break;

			case 256:
			// Bits 256 and 512 share one parser. If both are set, the map section is read twice.
			case 512: {
				final byte[] bytes = msg.getBytes();
				final String resICO = msg.getString();
				final String title = msg.getString();
				final GameMap newGameMap = parseMapData(bytes, resICO, title,
						gameMapId);
				Weather.update(msg.getByte());

				// 数据拷贝
				if (newGameMap != null) {
					// Images already loaded are carried over to the new map before it replaces the
					// old one.
					newGameMap.copyOldImage(GameWorld.gameMap);
				}

				// 地图
				GameWorld.gameMap = newGameMap;

				if (isFromReLogin) {
					GameWorld.changeStage(16);
				} else {
					GameWorld.changeStage(15);
				}
				break;
			}

			case 65536:
				GameCanvas.gameNotice = msg.getString();
				GameCanvas.setWorldShowMsg("游戏公告", GameCanvas.gameNotice);
				break;

			// Bits 16384 and 32768 both set city degree and army. When both are set, 32768 is
			// parsed later and its values win.
			case 16384:
				final String name = msg.getString();
				if (GameWorld.gameMap != null && name != null) {
					GameWorld.gameMap.name = name;
				}

				GameWorld.cityDegree = msg.getInt();
				GameWorld.cityArmy = msg.getInt();
				break;

			case 32768:
				// 国家和其它信息
				GameWorld.cityMasterId = msg.getInt();

				final String cityName = msg.getString();
				GameWorld.cityDegree = msg.getInt();
				GameWorld.cityArmy = msg.getInt();
				GameWorld.cityScale = msg.getByte();
				GameWorld.cityLevel = msg.getByte();
				if (GameWorld.gameMap != null && cityName != null) {
					GameWorld.gameMap.name = cityName;
				}
				break;

			case 1048576:
				final Vector formationVec = Skill.doGetFormation(msg);

				// The formation list is read before the flag that tells whether an active
				// formation skill follows. The pet gets the same formation skill as the player, or
				// null.
				final boolean isFormation = msg.getBoolean();
				final MyPet pet = (MyPet) player.getPet();
				if (isFormation) {
					player.formationSkill = Skill.fromByteFormationSkill(msg);
					if (pet != null) {
						pet.formationSkill = player.formationSkill;
					}
				} else {
					player.formationSkill = null;
					if (pet != null) {
						pet.formationSkill = null;
					}
				}

				player.formationList = formationVec;
				break;

			case 4194304:
				// The turn-monster data is present only when this boolean is true.
				isTrue = msg.getBoolean();
				if (isTrue) {
					PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				}
				break;

			// Skills in this section carry an extra level byte each.
			case 32:
				player.skillList = processDataPlayerSkillMsg(msg, true);
				break;
			}
		}
	}

	/**
	 * 处理地图IMAGE数据
	 * 
	 * @param msg
	 */
	private static final void processDataMapImageMsg(Message msg) {
		final byte count = msg.getByte();
		int dataSize = 0;
		// The count is unsigned, and each image id is stored as an unsigned key, so -1 becomes
		// 65535.
		for (int i = 0; i < (count & 0xff); i++) {
			final short imageID = msg.getShort();
			final byte[] bytes = msg.getBytes();

			if (bytes != null && bytes.length > 0) {
				dataSize += bytes.length;
				ResourceHandler.mapImage.put(new Integer(imageID & 0xFFFF),
						bytes);
			}
		}

		// The warning appears at most once per run, the first time a single block brings 28,000 or
		// more image bytes.
		if (isShowMapImageTag) {
			if (dataSize >= 28 * 1000) {
				isShowMapImageTag = false;

				GameCanvas.setWorldShowMsg(null,
						"跳图加载资源过大，建议在/cffff00'系统'/p->/cffff00'游戏设置'/p->/cffff00'画面设置'/p里将/cffff00<地图资源>/p设置为/cffff00简单/关闭/p，既省流量又流畅！");
			}
		}
	}

	/**
	 * 处理怪物AI信息
	 * 
	 * @param msg
	 */
	public static void processDataMonsterAIMsg(Message msg) {
		// All skills come first. Each AI entry then refers to that shared skill list, and AI for a
		// monster not in GameWorld is dropped.
		byte count = msg.getByte();
		final Vector allSkill = new Vector();
		for (byte j = 0; j < count; j++) {
			Skill skill = Skill.fromBytes(msg);
			allSkill.addElement(skill);
		}

		count = msg.getByte();
		for (byte i = 0; i < count; i++) {
			MonsterAI ai = MonsterAI.fromBytes(msg, allSkill);
			if (ai != null) {
				Monster monster = GameWorld.getMonster(ai.id);
				if (monster != null) {
					monster.setAI(ai);
				}
			}
		}
	}

	/**
	 * 处理地图怪物群数据
	 * 
	 * @param msg
	 */
	public static void processDataMonsterGroupMsg(Message msg) {
		final byte count = msg.getByte();
		for (byte i = 0; i < count; i++) {
			MonsterGroup group = MonsterGroup.fromBytes(msg);
			if (group != null) {
				GameWorld.addMonsterGroup(group);
			}
		}
	}

	/**
	 * 处理怪物基本信息
	 * 
	 * @param msg
	 */
	public static boolean processDataMonsterMsg(Message msg) {
		final byte count = msg.getByte();
		// The return value tells the caller whether an AI section follows.
		if (count > 0) {
			for (byte i = 0; i < count; i++) {
				GameWorld.addMonster(Monster.fromBytes(msg));
			}
			return true;
		}
		return false;
	}



	/**
	 * 处理服发送角色详细信息消息
	 */
	public static void processDataPlayerDetail(Message message, Player player)
	{
		if (player == null)
		{
			player = new Player();
		}

		// Clears the player before parsing, so fields missing from the message do not keep old
		// values.
		player.clearData();
		Player.fromBytes(message, player);
		// The pet follows the player, then a mercenary count with full records, then a boolean
		// that sets tab status 8192.
		MyPet pet = MyPet.fromBytesMyPlayer(message, player);
		player.setPet(pet);
		int nCount = message.getByte();
		for (int i = 0; i < nCount; i++)
		{
			player.addMercenary(Mercenary.fromBytesFull(message));
		}

		if (message.getBoolean())
		{
			player.setTabStatus(true, 8192);
		}

		player.refreshPlayerAllSprite();

		UIHandler.updateWorldPlayerInfoUI();
		GameWorld.updateMyMoveSpeed();
	}

	/**
	 * 处理服发送玩家物品消息
	 */
	public static Vector processDataPlayerItemMsg(Message message)
	{
		// The count is a short, so up to 32767 items.
		short itemCount = message.getShort();
		Vector itemList = new Vector();
		for (int i = 0; i < itemCount; i++)
		{
			itemList.addElement(Item.fromBytes(message));
		}

		return itemList;
	}

	/**
	 * 处理服发送玩家基本信息消息
	 */
	public static final Model processDataPlayerListBase(Message message, Model player)
	{
		// The layout per player is base model, pet, mercenary count with simple records, remark,
		// enchant value and pet icon. A null model reads nothing and returns null.
		if (player != null)
		{
			Model.fromBytes(message, player);
			player.setPet(MyPet.fromBytesOtherPlayer(message, player));

			byte nCount = message.getByte();
			for (int i = 0; i < nCount; i++)
			{
				player.addMercenary(Mercenary.fromBytesSimple(message));
			}

			player.setRemark(message.getString());
			player.setEnchantValue(message.getInt());
			player.setIconpet1(message.getShort());
			return player;
		}

		return null;
	}

	/**
	 * 处理服发送玩家任务信息消息
	 */
	private static final void processDataPlayerMission(Message message, Player player)
	{
		if (player != null)
		{
			// The mission list is replaced with 10 empty slots before the parsed missions are
			// added.
			player.missionList = new Mission[10];
			byte nCount = message.getByte();
			for (int i = 0; i < nCount; i++)
			{
				player.addMission(Mission.fromBytes(message.getBytes()));
			}
		}
	}

	/**
	 * 处理服发送玩家技能信息消息
	 */
	public static Vector processDataPlayerSkillMsg(Message message, boolean bSkillLevelAdd)
	{
		short nCount = message.getShort();
		Vector skillList = new Vector();

		for (int i = 0; i < nCount; ++i)
		{
			Skill skill = Skill.fromBytes(message);
			// Only when bSkillLevelAdd is true does each skill carry the extra level byte.
			if (bSkillLevelAdd)
			{
				skill.addLevel = message.getByte();
			}
			skillList.addElement(skill);
		}

		return skillList;
	}

	/**
	 * 处理服发送组队信息消息
	 */
	private static final void processDataTeamMsg(Message message)
	{
		short size = message.getShort();
		int myID = GameWorld.getPlayerID();
		boolean inTeam = false;
		for (int i = 0; i < size; i++)
		{
			int playerID = message.getInt();
			Model player = GameWorld.getModel(playerID);
			// Each entry is a leader id followed by a member count and member ids.
			byte teamNum = message.getByte();

			for (int j = 0; j < teamNum; j++)
			{
				int memberID = message.getInt();
				Model member = GameWorld.getModel(memberID);

				// Members are added only when the leader is known, but member ids are consumed
				// either way.
				if (player != null)
				{
					player.addMember(member);
					// If the own player leads or belongs to any listed team, the icons are
					// refreshed.
					if ((playerID == myID) || (memberID == myID))
					{
						inTeam = true;
					}
				}
			}
		}

		if (inTeam)
		{
			UIHandler.updateWorldIconPoint();
		}
	}

	private static final void processDelPlayerMsg(Message message)
	{
		byte result = message.getByte();
		if (result != 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			//删除成功，重新为获取角色列表
			short jobid = message.getShort();
			int msgType;
			msgType = message.getType();
			// Builds a fresh message of the same type that holds only the returned short, and
			// rewinds it so the UI reads that short first from the tag.
			Message listMsg = new Message(msgType);
			listMsg.putShort(jobid);
			listMsg.reset();
			setMsgTag(10003, listMsg);
		}
	}

	/**
	 * 处理服解散队伍
	 */
	private static final void processDismissTeamMsg(Message message)
	{
		GameWorld.dismissTeam(message.getInt());
	}

	/**
	 * 处理服发送角色技能删除消息
	 */
	private static final void processDropSkill(Message message)
	{
		byte res = message.getByte();
		if (res < 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * 进入服部远程战斗通知
	 */
	private static final void processEnterRemoteBattle(Message message)
	{
		if (message.getByte() < 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);

			// In stage 55, a failed entry also refreshes the arena's nearby list.
			if (GameCanvas.gStage == 55)
			{
				Arena.doUpdateArenaNearActorList();
			}
		}
		else
		{
			// On success the remaining bytes have the same layout as a remote battle notice.
			processRemoteBattleNotify(message);
		}
	}

	private static final void processEscortEventMsg(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(14514, message);
		}
	}

	public static final void processEscortEventReword(Message message)
	{
		Player player = GameWorld.myPlayer;
		if (player == null)
		{
			return;
		}

		PlayerBag bag = player.bag;
		if (bag == null)
		{
			return;
		}

		// A negative result reads nothing further.
		byte byteRet = message.getByte();
		if (byteRet >= 0)
		{
			StringBuffer msg = new StringBuffer();
			String powerDesc;
			String strMsg;
			byte itemCount;
			int addHP,
			addMP;
			strMsg= message.getString();
			if(!com.hz.common.Tool.isNullText(strMsg))
				msg.append(strMsg+"\n");
			short itemPos;
			// 扣除物品
			itemPos = message.getShort();
			// A non-negative slot is followed by a skipped int and a count that is removed from
			// that slot.
			if (itemPos >= 0)
			{
				message.getInt();
				itemCount = message.getByte();
				bag.removeBagItemByPos(itemPos, itemCount);
			}
			// 更新BUFF
			short powerID = message.getShort();
			// A positive effect id is followed by its value. World effects are described as they
			// are, and others are added as fight power and described as a buff.
			if (powerID > 0)
			{
				short powerValue = message.getShort();
				if (Define.processWorldPower(player, powerID, powerValue))
				{
					powerDesc = Define.getPowerDesc(powerID, powerValue);
					msg.append(powerDesc+"\n");
				}
				else
				{
					player.addFightPower(powerID, powerValue);
					powerDesc = Define.getPowerDesc(powerID, powerValue);
					msg.append(Utilities.manageString("获得BUFF%U\n", powerDesc));
				}
			}
			// Limits are checked before the new HP and MP are stored.
			player.checkHPMP();
			// HP/MP变化
			addHP = message.getInt();
			addMP = message.getInt();
			// The HP and MP values are assigned, not added. The three money values that follow are
			// passed to setMoneyByType under types 11, 12 and 13.
			player.hp = addHP;
			player.mp = addMP;
			int addMoney;
			addMoney = message.getInt();
			player.setMoneyByType(11, addMoney);
			addMoney = message.getInt();
			player.setMoneyByType(12, addMoney);
			addMoney = message.getInt();
			player.setMoneyByType(13, addMoney);
			// 物品奖励
			if (message.getBoolean())
			{
				// Item rewards follow only when the flag is true.
				processAddItemMsg(message, 0);
				msg.append(message.getMsgInfo());
			}
			// The text reaches the escort screen only when it is non-empty and an escort exists.
			if (!com.hz.common.Tool.isNullText(msg.toString()) && GameCanvas.getEscort() != null)
			{
				GameCanvas.getEscort().setBattleMsg(msg.toString());
			}
		}
	}

	public static void processEscortListPlayer(Message message)
	{

		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.alertMessage(message.getString());
		}
		else
		{
			// The result byte is peeked and the message rewound, so the escort UI reads it from
			// the start.
			message.reset();
			setMsgTag(14517, message);
		}

	}

	private static final void processEscortMoveMsg(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			message.reset();
			setMsgTag(14510, message);
		}
	}

	private static final void processEscortPostQuit(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(14509, message);
		}
	}

	private static final void processEscortRefreshMsg(Message message)
	{
		setMsgTag(14511, message);
		// The same message object that was just tagged is parsed here by
		// Escort.processEscortRefreshMsg.
		Escort.processEscortRefreshMsg(message, GameCanvas.getEscort());
	}

	private static void processEscortRob(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(14516, message);
		}
	}

	private static void processEscortRobList(Message message)
	{
		setMsgTag(14515, message);
	}

	/**
	 * 处理服押运开始通知
	 */
	public static final void processEscortStartMsg(Message message)
	{

		Escort escort = null;
		Player sender = GameWorld.myPlayer;
		if (sender == null)
		{
			return;
		}

		if (GameWorld.gameMap == null)
		{
			GameWorld.gameMap = new GameMap();
		}

		int moneyNum;
		// Three money values are passed to setMoneyByType under types 11, 12 and 13 before the
		// escort data.
		moneyNum = message.getInt();
		sender.setMoneyByType(11, moneyNum);
		moneyNum = message.getInt();
		sender.setMoneyByType(12, moneyNum);
		moneyNum = message.getInt();
		sender.setMoneyByType(13, moneyNum);
		byte escort_type = message.getByte();
		// The escort type is kept in the static Escort.escortType.
		Escort.escortType = escort_type;
		GameSprite spr = null;
		// A team member uses a clone of the leader's sprite when one exists. Otherwise the own
		// sprite is cloned.
		if (sender.isInTeam())
		{
			Model leader = GameWorld.getModel(sender.getLeaderID());
			if (leader != null)
			{
				spr = GameSprite.cloneSprite(leader.getPlayerSprite());
			}
		}
		if (spr == null)
		{
			spr = GameSprite.cloneSprite(sender.getPlayerSprite());
		}
		// Type 0 builds the old escort and type 1 the new one. Any other type passes null to
		// createEscort.
		if (escort_type == 0)
		{
			escort = Escort.fromBytes(message, spr);
		}
		else if (escort_type == 1)
		{
			escort = NewEscort.fromBytes(message, spr);
		}

		GameCanvas.createEscort(escort, escort_type);
	}

	/**
	 * 处理第一次连接服结果消息
	 */
	private static final void processFirstGameServerMsg(Message message)
	{
		byte result = message.getByte();
		if (result != 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			setMsgTag(1, message);
		}
	}

	private static final void processGameJoinMsg(Message message)
	{
		byte result = message.getByte();
		if (result != 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			setMsgTag(5006, message);
		}
	}

	/**
	 * 处理游戏数据连接错误消息
	 */
	private static final void processGameServerErrorNotify(Message message)
	{
		message.getByte();
		String info = message.getString();

		// Style 5 is the same one processPlayerLogoutMsg uses for its error.
		UIHandler.alertMessage(GameText.getText(14), info, (byte) 5, true);
	}

	/**
	 * 处理服返回获取图册列表消息
	 */
	private static final void processGetAlbumsListMsg(Message message)
	{
		int msgType;
		msgType = message.getType();
		setMsgTag(msgType, message);
	}

	/**
	 * 处理服发送任务数据消息
	 */
	private static final void processGetMissionDataMsg(Message message)
	{
		byte result = message.getByte();
		if (result < 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			int msgType;
			message.reset();
			msgType = message.getType(); //获取消息类型
			setMsgTag(msgType, message);
		}
	}

	/**
	 * 处理服发送精灵信息
	 */
	private static final void processGetSpriteMessage(Message message)
	{
		boolean result = message.getBoolean();
		if (result)
		{
			FragmentData.fromSimpleData(message);
		}
		else
		{
			FragmentData.fromNormalData(message);
		}
	}

	/**
	 * 处理服发送套装信息消息
	 */
	public static final void processGetSuitInfoMsg(Message message)
	{
		// Each suit lists its parts as five shorts per part in a flat array, so 2 parts fill 10
		// entries.
		byte num = message.getByte();
		for (int i = 0; i < num; i++)
		{
			// The suit id and the second part field are single bytes widened by Tool.byte2short.
			short id = com.hz.common.Tool.byte2short(message.getByte());
			byte partnum = message.getByte();
			short[] parts = new short[partnum * 5];
			int index = 0;
			for (int j = 0; j < partnum; j++)
			{
				parts[index++] = message.getByte();
				parts[index++] = com.hz.common.Tool.byte2short(message.getByte());
				parts[index++] = message.getShort();
				parts[index++] = (short) message.getByte();
				parts[index++] = (short) message.getByte();
			}
			GameWorld.addSuit(id, parts);
		}
	}

	//接收line返回的uSID
	public static void processGetUCSidMsg(Message message)
	{
		byte isLoginSuccess = message.getByte();
		String sid = message.getString();
		// Result 0 means success, and the returned session id is stored in the login manager and
		// GameWorld.uid. Any other value clears both to empty strings.
		if (isLoginSuccess == 0)
		{
			UCGameManager.isLineLoginSuccess = true;
			UCGameManager.isOpenFunction = true;
			UCGameManager.ucsid = sid;
			GameWorld.uid = sid;
		}
		else
		{
			UCGameManager.isLineLoginSuccess = false;
			UCGameManager.ucsid = "";
			GameWorld.uid = "";
		}
		setMsgTag(5016, message);
	}

	/**
	 * 处理服返回商品拍卖购买提供消息
	 */
	public static final void processGoodsAutoProvide(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			message.reset();
			setMsgTag(13527, message);
		}
	}

	/**
	 * 处理服返回商品拍卖提供消息
	 */
	public static final void processGoodsProvideMsg(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			Player player = GameWorld.myPlayer;
			if (player == null)
			{
				return;
			}

			PlayerBag bag = player.bag;
			if (bag == null)
			{
				return;
			}

			StringBuffer msg = new StringBuffer();
			short itemPos;
			int itemID;
			byte itemCount;
			int totalCount = 0;
			// 扣除物品个数
			byte itemNum = message.getByte();
			// 扣除到的物品及数量
			for (int i = 0; i < itemNum;)
			{
				// 扣除物品
				itemPos = message.getShort();
				// Each provided stack is a slot, a count and an id. The count is added to the
				// total and the stack is removed from the bag.
				itemCount = message.getByte();
				itemID = message.getInt();

				Item item = bag.getItem(itemPos);
				if (item != null)
				{
					itemID = item.id;
				}
				totalCount += itemCount;
				bag.removeBagItemByPos(itemPos, itemCount);
				i++;
			}

			// 货币增加数量
			int addMoney = message.getInt();
			// The two currency amounts are applied with codes 11 and 13, and each is listed only
			// when positive.
			player.addValue(11, addMoney);
			if (addMoney > 0)
			{
				String moneyStr = Model.getMoneyText(11);
				msg.append(moneyStr + addMoney + " ");
			}
			addMoney = message.getInt();
			player.addValue(13, addMoney);
			if (addMoney > 0)
			{
				String moneyStr = Model.getMoneyText(13);
				msg.append(moneyStr + addMoney + " ");
			}

			String[] strs =
			{
			totalCount + "", msg.toString()
			};
			UIHandler.alertMessage(Utilities.manageString("成功供应物品%U个,获得%U", strs));

			setMsgTag(13526, message);
		}
	}

	/**
	 * 处理服返回商品拍卖购买取消消息
	 */
	public static final void processGoodsPurchaseCancel(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(13522, message);
		}
	}

	/**
	 * 处理服返回商品拍卖购买提取消息
	 */
	public static final void processGoodsPurchaseGet(Message message)
	{
		// 首先识别错误信息
		short itemid = message.getShort();
		// The leading short is an error marker when negative. Otherwise it is the number of items
		// taken, shown in the success alert.
		if (itemid < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			processAddItemMsg(message);
			UIHandler.alertMessage(Utilities.manageString("成功提取收购到的物品%U个", itemid + ""));
			setMsgTag(13523, message);
		}
	}

	/**
	 * 处理服返回商品拍卖购买列表消息
	 */
	public static final void processGoodsPurchaseList(Message message)
	{
		// Peeks the leading int and rewinds, the same pattern processGoodsSellFind uses.
		int error_code = message.getInt();
		if (error_code < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			message.reset();
			setMsgTag(13525, message);
		}
	}

	/**
	 * 处理服返回商品拍卖我的购买列表消息
	 */
	public static final void processGoodsPurchaseMyList(Message message)
	{
		setMsgTag(13524, message);
	}

	/**
	 * 处理服返回商品拍卖购买提交消息
	 */
	public static final void processGoodsPurchaseSubmit(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(13521, message);
		}
	}

	/**
	 * 处理服返回商品拍卖购买类型列表消息
	 */
	public static final void processGoodsPurchaseTypeList(Message message)
	{
		setMsgTag(13528, message);
	}

	/**
	 * 处理服返回商品交易买入消息
	 */
	public static final void processGoodsSellBuy(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.alertMessage(message.getString());
		}
		else
		{
			Player player = GameWorld.myPlayer;
			if (player == null)
			{
				return;
			}

			// 添加物品
			processAddItemMsg(message);
			// 货币
			int moneyNum = 0;
			// The two currency values are passed to setMoneyByType under types 11 and 13 after the
			// item list.
			moneyNum = message.getInt();
			player.setMoneyByType(11, moneyNum);
			moneyNum = message.getInt();
			player.setMoneyByType(13, moneyNum);
			setMsgTag(13517, message);
		}
	}

	/**
	 * 处理服返回商品交易寻找消息
	 */
	public static final void processGoodsSellFind(Message message)
	{
		int error_code = message.getInt();
		if (error_code < 0)
		{
			UIHandler.alertMessage(message.getString());
		}
		else
		{
			message.reset();
			setMsgTag(13516, message);
		}
	}

	/**
	 * 处理服返回商品交易列表消息
	 */
	public static final void processGoodsSellList(Message message)
	{
		setMsgTag(13520, message);
	}

	/**
	 * 处理服返回商品交易收回消息
	 */
	public static final void processGoodsSellRetrieve(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.alertMessage(message.getString());
		}
		else
		{
			// 物品
			processAddItemMsg(message);
			setMsgTag(13519, message);
		}
	}

	/**
	 * 处理服返回商品交易出售提交消息
	 */
	public static final void processGoodsSellSubmit(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.alertMessage(message.getString());
		}
		else
		{
			setMsgTag(13518, message);
		}
	}

	/**
	 * 处理服发送模型图形变化消息
	 */
	private static final void processIconChangeMessage(Message message)
	{
		// 获取模型
		Model model = GameWorld.getModel(message.getInt());
		if (model != null)
		{
			// A change in two-person house state clears the members' hidden state before the
			// sprite is refreshed.
			boolean bHouse = model.isTwoPeopleHouse();
			model.setIcon1(message.getInt());
			model.setIcon2(message.getInt());
			model.setIcon3(message.getInt());
			if (bHouse != model.isTwoPeopleHouse())
			{
				model.clearMemberHideStatus();
			}
			model.refreshWorldSprite();
		}
	}

	/**
	 * 处理服返回鉴定询问消息
	 */
	private static final void processIdentifyAsk(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * 处理服返回查看物品信息消息
	 */
	public static final void processItemInfoMsg(Message message)
	{
		byte byteError = message.getByte();
		if (byteError < 0)
		{
			UIHandler.errorMessage(message.getString());
		}
		else
		{
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * 处理服返回商店列表消息
	 */
	public static final void processItemShopListMsg(Message message)
	{
		byte result = message.getByte();
		if (result != 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			setMsgTag(12004, message);
		}
	}

	/**
	 * 处理服发送商店出售消息
	 */
	public static final void processItemShopSell(Message message)
	{
		byte result = message.getByte();
		if (result < 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			// The money value is passed to setMoneyByType under type 13, and the tag is set only
			// when an own player exists.
			int nGold = message.getInt();
			Player player = GameWorld.myPlayer;
			if (player != null)
			{
				player.setMoneyByType(13, nGold);
				setMsgTag(12006, message);
			}
		}
	}

	/**
	 * 处理服发送加入队伍消息
	 */
	private static final void processJoinTeamMsg(Message message)
	{
		int playerID = message.getInt();
		int leaderID = message.getInt();
		Model leader = GameWorld.getModel(leaderID);

		if (leader != null)
		{
			Model model = GameWorld.getModel(playerID);
			// The chat notice is shown only when adding succeeds and the own player is on that
			// team.
			if (leader.addMember(model))
			{
				if (Model.isSameTeam(GameWorld.myPlayer, leader))
				{
					//刷新队伍头像
					int myID = GameWorld.getPlayerID();
					UIHandler.updateWorldIconPoint();

					// The own player's name is replaced with GameText 214, and other names are
					// shown in green.
					ChatMsg.addChatSystemMsg(Utilities.manageString("%U已经加入%U的队伍", new String[]
					{
							model == null ? "队员" : (playerID == myID ? GameText.getText(214) : PowerString.makeColorString(model.getName(), 65280)),
							leader == null ? "队长" : (leaderID == myID ? GameText.getText(214) : PowerString.makeColorString(leader.getName(), 65280)),
					}), true);

				}
			}
		}
	}

	/**
	 * 处理跳转城市消息
	 */
	private static final void processJumpCityMsg(Message message)
	{
		if (message.getByte() != 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			// A successful city jump carries a full map data block.
			processDataBlockFlagMsg(message);
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * 处理跳转地图消息
	 */
	private static final void processJumpMapMsg(Message message)
	{
		if (message.getByte() != 0)
		{
			ChatMsg.addChatSystemMsg(message.getString());

			Player player = GameWorld.myPlayer;
			if (player != null)
			{
				// A failed map jump also clears the player's auto-move list.
				player.clearAutoMoveList();
			}

		}
		else
		{
			processDataBlockFlagMsg(message);
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * 处理服发送离开队伍消息
	 */
	private static final void processLeaveTeamMsg(Message message)
	{
		int leaderID = message.getInt();
		int playerID = message.getInt();
		byte oldX = message.getByte();
		byte oldY = message.getByte();

		Model leader = GameWorld.getModel(leaderID);
		Model player = GameWorld.getModel(playerID);
		// Team membership is checked before the member is removed, so a departing member still
		// sees the notice.
		boolean sameTeam = Model.isSameTeam(GameWorld.myPlayer, leader);
		if (leader != null)
		{
			leader.removeMember(playerID);
		}
		if (player != null)
		{
			// The leaving player is moved back to the given cell.
			player.setPosition(oldX, oldY);
		}

		if (sameTeam)
		{
			//刷新队伍头像
			int myID = GameWorld.getPlayerID();
			UIHandler.updateWorldIconPoint();

			ChatMsg.addChatSystemMsg(Utilities.manageString("%U已经离开%U的队伍", new String[]
			{
					player == null ? "队员" : (playerID == myID ? GameText.getText(214) : PowerString.makeColorString(player.getName(), 65280)),
					leader == null ? "队长" : (leaderID == myID ? GameText.getText(214) : PowerString.makeColorString(leader.getName(), 65280)),
			}), true);

		}

	}

	/**
	 * 处理服发送角色列表消息
	 */
	private static final void processListPlayerMsg(Message message)
	{
		int nCount = message.getByte();
		// The list is replaced and filled with entries parsed by getMessagePlayer.
		GameCanvas.allPlayerList = new Vector();

		for (int i = 0; i < nCount; i++)
		{
			ListPlayer listPlayer = getMessagePlayer(message);

			GameCanvas.allPlayerList.addElement(listPlayer);
		}

		setMsgTag(10001, message);
	}

	/**
	 * 处理服本地战斗结果通知
	 */
	private static final void processLocalBattleReward(Message message)
	{
		byte result = message.getByte();
		if (result < 0)
		{
			// An error is printed with its code and triggers a full world reload.
			WorldMessage.addSystemChat(Utilities.manageString("%U,错误码%U", new String[]
			{	message.getString(), result + ""}));
			worldReflashType = WORLD_REFLASH_ALL;
		}
		else
		{
			// Result 2 carries the battle reward and NPC status. Other non-negative results skip
			// them.
			if (result == 2)
			{
				// 处理战斗正常奖励消息
				parseBattleNormalReward(message);
				// 处理任务NPC状态
				processMissionNPCStatus(message);
			}

			// The following fields are read in fixed order: power kept, the mercenary expiry list,
			// the world reload flag, and country power kept.
			if (!message.getBoolean())
			{
				Player player = GameWorld.myPlayer;
				if (player != null)
				{
					player.power = -1;

				}

			}

			// 雇佣军判断
			processMyMercenaryCheck(message);
			// 刷新玩家数据
			if (message.getBoolean())
			{
				worldReflashType = WORLD_REFLASH_BASE;
			}
			if (!message.getBoolean())
			{
				Player player = GameWorld.myPlayer;
				if (player != null)
				{
					player.countrypowerValue = 0;
				}
			}
			GameWorld.handleMyPlayerDurability(false, false);
			UIHandler.updateWorldIconPoint();
			UIHandler.updateWorldPlayerInfoUI();
		}
	}

	/**
	 * 处理服登陆奖励消息
	 */
	public static final void processLoginRewardMsg(Message message)
	{
		// Only a true flag carries the reward text and list, and the prompt offers to claim the
		// reward now.
		if (message.getBoolean())
		{
			//页面提示有签到奖励，可随时领取
			GameCanvas.setWorldShowLoginRewardMsg(message.getString() + "\n" + getLoginRewardInfo(message) + "\n是否现在领取？\n（通过任务菜单可随时领取奖励）");
		}
	}

	/**
	 * 处理服邮件附件领取消息
	 */
	public static final void processMailAttachMsg(Message message)
	{
		byte nError = message.getByte();
		if (nError < 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
			Player player = GameWorld.myPlayer;
			if (player != null)
			{
				StringBuffer msg = new StringBuffer();
				int addXu, addCash;

				// Three currency values are passed to setMoneyByType under types 11, 12 and 13,
				// together with the buffer that collects their text.
				addXu = message.getInt();
				player.setMoneyByType(11, addXu, msg);

				addXu = message.getInt();
				player.setMoneyByType(12, addXu, msg);

				addCash = message.getInt();
				player.setMoneyByType(13, addCash, msg);

				// The money text is stored on the message before the item text added with type 3.
				message.addTempSb(msg.toString());
				processAddItemMsg(message, 3);
				setMsgTag(11011, message);
			}
		}
	}


    /** 邮件 */

    /** 邮件返回 */
    public static final void processMailBackMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11012, msg);
        }
    }
 
    /** 删除邮件反馈 */
    public static final void processMailDeleteMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11013, msg);
        }
    }
 
    /** 邮件详细内容 */
    public static final void processMailDetailMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 获取邮件详细内容失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11008, msg);
        }
    }
 
    /** 邮件列表 */
    public static final void processMailListMsg(Message msg) {
        // Peeks the total to catch an error, then rewinds for the UI.
        short total = msg.getShort();
        if (total < 0) {
            // 获取邮件列表失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            msg.reset();
            setMsgTag(11007, msg);
        }
    }
 
    /** 邮件通知 */
    public static final void processMailNotifyMsg(Message msg) {
        long mailId = msg.getLong();
        String title = msg.getString();
        GameWorld.setModelSetting(GameWorld.myPlayer, 8192, true);
        // Adds a new-mail event that lasts 120,000 ms, which is two minutes, with type 100 and the
        // mail id truncated to an int.
        GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes((int) mailId, 0, (byte) 100,
            (System.currentTimeMillis() + 120000L), GameText.getText(86), title, "", ""));
        // 收到新的邮件
    }
 
    /** 给GM发送邮件反馈 */
    public static final void processMailSendGMMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 给GM发送邮件失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11010, msg);
        }
    }
 
    /** 发送邮件反馈 */
    public static final void processMailSendMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 发送邮件失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11009, msg);
        }
    }
 
    /** 更新单位信息 */
    private static final void processMapUpdateMsg(Message msg) {
        int MapID = msg.getInt();
        byte gX = msg.getByte();
        byte gY = msg.getByte();
        // On the current map the own player moves to the cell. Another map id asks for a base
        // world reload.
        if (GameWorld.getCurMapID() == MapID) {
            Player p = GameWorld.myPlayer;
            if (p != null)
                p.setPosition(gX, gY);
        } else {
            worldReflashType = WORLD_REFLASH_BASE;
        }
    }
 
    private static void processMarryList(Message msg) {
        com.hz.common.Tool.debug("MsgHandler.processMarryList() !!!");
        
        // 结婚列表
        setMsgTag(13557, msg);
    }
  
    /** 结婚 */
    private static void processMarryWishList(Message msg) {  
        setMsgTag(13555, msg);

    }
 
    /** 解雇佣兵反馈 */
    public static final void processMercenaryDelMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 解雇佣兵失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15510, msg);
        }
    }
 
    /** 佣兵信息反馈 */
    public static final void processMercenaryInfoMsg(Message msg) {
        // Peeks the leading id to detect an error, then rewinds.
        int id = msg.getInt();
        if (id < 0) {
            // 获取佣兵信息失败
            UIHandler.errorMessage(msg.getString());
        } else {
            msg.reset();
            setMsgTag(15504, msg);
        }
    }
 
    /** 佣兵列表反馈 */
    public static final void processMercenaryListMsg(Message msg) {
        setMsgTag(15503, msg);
    }
 
    /** 获取我的佣兵信息反馈 */
    public static final void processMercenaryMyInfoMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 获取我的所有佣兵信息失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15507, msg);
        }
    }
 
    /** 获取我的所有佣兵列表反馈 */
    public static final void processMercenaryMyListMsg(Message msg) {
        // The expired-mercenary list at the front is consumed before tagging, so the UI reads from
        // after it.
        processMyMercenaryCheck(msg);
        setMsgTag(15506, msg);
    }
 
    /** 佣兵雇佣通知 */
    public static final void processMercenaryNotifyMsg(Message msg) {
        int playerId = msg.getInt();
        // Notices about the own player are ignored.
        if (playerId != GameWorld.getPlayerID()) {
            Model p = GameWorld.getModel(playerId);
            if (p != null) {
                Model oldmercenary = null;
                int groupId = msg.getInt();
                // Action 2 adds a mercenary built from the simple data that follows. Any other
                // action removes the one with the given group id.
                if (msg.getByte() == 2) {
                    Mercenary mercenary = new Mercenary();
                    mercenary.groupId = (short) groupId;
                    Mercenary.fromBytesSimpleData(msg, mercenary);
                    mercenary.setPlayerSprite(mercenary.createSprite(false));
                    p.addMercenary(mercenary);
                } else {
                    oldmercenary = p.getMercenaryById(groupId);
                    p.removeMercenary(oldmercenary);
                }
            }
        }
    }
 
    /** 设置佣兵行为反馈 */
    public static final void processMercenarySetStatusMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 设置佣兵行为失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15508, msg);
        }
    }
 
    // 处理错误信息
    private static final void processMessage(Message msg) {
        // Shared result-byte handler for the large groups in handleMessage.
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }
 
    private static final void processMissionNPCStatus(Message msg) {
        byte num = msg.getByte();
        for (int i = 0; i < num; i++) {
            byte npcIndex = msg.getByte();
            byte searchStatus = msg.getByte();
            // Each entry is an NPC index and a new sign status. Unknown NPCs are skipped.
            NPC n = GameWorld.getNpcByID(npcIndex, false);
            if (n != null) {
                n.setSign(searchStatus);
            }
        }
    }
 
    /**
     * Defaults to posting the reward text to the world messages.
     */
    public static final String processMissionReward(Player p, int playerMissionId, Message msg) {
        return processMissionReward(p, playerMissionId, msg, true);
    }
 
    public static final String processMissionReward(Player p, int playerMissionId, Message msg, boolean setMessage) {
        if (p == null)
            return "";
 
        // A leading true marks the mission finished for this player.
        if (msg.getBoolean()) {
            Mission.finishMission(p, (short) playerMissionId);
        }
 
        PlayerBag bag = p.bag;
        if (bag == null)
            return "";
        StringBuffer infoMsg = new StringBuffer();
        // Three values are passed negated to addValue under codes 11, 12 and 13 when positive. Two
        // positive additions then follow under codes 12 and 13, shown with their currency labels.
        short addReputed = msg.getShort();
        int addExp = msg.getInt();
        int addMoney = msg.getInt();
        if (addReputed > 0) {
            p.addValue(11, -addReputed);
        }
        if (addExp > 0) {
            p.addValue(12, -addExp);
        }
        if (addMoney > 0) {
            p.addValue(13, -addMoney);
        }
 
        addMoney = msg.getInt();
        if (addMoney > 0) {
            p.addValue(12, addMoney);
            infoMsg.append(PowerString.makeColorString(Model.getMoneyText(12) + addMoney + " ",
                16776960));
        }
        
        addMoney = msg.getInt();
        if (addMoney > 0) {
            p.addValue(13, addMoney);
            infoMsg.append(PowerString.makeColorString(Model.getMoneyText(13) + addMoney + " ",
                16776960));
        }
        
        // 检测是否需要提示升级
        processUpLevelMsg(msg, p, infoMsg);
 
        boolean petUpLevel = msg.getBoolean();
        if (petUpLevel) {
            parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), infoMsg);
        }
 
        // Each removed item is an ignored int, a slot byte converted by Tool.byte2short and a
        // count byte, read in argument order.
        byte delCount = msg.getByte();
        for (int j = 0; j < delCount; j++) {
            msg.getInt();
            bag.removeBagItemByPos(com.hz.common.Tool.byte2short(msg.getByte()), msg.getByte());
 
        }
        // Added items use type 1, which adds no mission notes or pet notes.
        processAddItemMsg(msg, 1);
 
        infoMsg.append(msg.getMsgInfo());
 
        // A true flag asks for a base world reload, but only when the own player is the city
        // master.
        if (msg.getBoolean()) {
            if (p.getId() == GameWorld.cityMasterId) {
                worldReflashType = WORLD_REFLASH_BASE;
            }
        }
 
        // A country section follows only when true, with every listed value shown only when
        // positive.
        if (msg.getBoolean()) {
            int devoteValue = msg.getInt();// 贡献度
            if (devoteValue > 0)
                infoMsg.append(Utilities.manageString("\u8d21\u732e\u5ea6%U\n", devoteValue + ""));
 
            short prosperity = msg.getShort();// 城市繁荣度
            if (prosperity > 0)
                infoMsg.append(Utilities.manageString("\u57ce\u5e02\u7e41\u8363\u5ea6%U\n", prosperity + ""));
 
            short military = msg.getShort();// 城市军力
            if (military > 0)
                infoMsg.append(Utilities.manageString("\u57ce\u5e02\u519b\u529b%U\n", military + ""));
 
            short land = msg.getShort();// 国家土地
            if (land > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u571f\u5730%U\n", land + ""));
 
            short prosperityCity = msg.getShort();// 国家繁荣度
            short prosperityAdd = msg.getShort();// 繁荣度增量
            if (prosperityCity > 0) {
                String addString = "";
                if (prosperityAdd > 0) {
                    addString = PowerString.makeColorString("+" + prosperityAdd, 65280);
                }
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u7e41\u8363\u5ea6%U\n", prosperityCity + addString));
            }
 
            short people = msg.getShort();// 民众数
            if (people > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u6c11\u4f17\u6570%U\n", people + ""));
 
            short wood = msg.getShort();// 木材
            if (wood > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u6728\u6750%U\n", wood + ""));
 
            short mine = msg.getShort();// 石材
            if (mine > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u77f3\u6750%U\n", mine + ""));
 
            short iron = msg.getShort();// 铁矿
            if (iron > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u94c1\u77ff%U\n", iron + ""));
 
            short army = msg.getShort();// 军力
            if (army > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u519b\u529b%U\n", army + ""));
        }
 
        // setMessage decides whether the text is posted, and the text is returned either way.
        String m = infoMsg.toString();
        if (setMessage) {
            WorldMessage.addPointMsg(m, 0);
        }
        UIHandler.updateWorldPlayerInfoUI();
        return m;
    }
 
    /** 队伍任务交付 */
    private static final void processMissionTeamDeliver(Message msg) {
        Player p = GameWorld.myPlayer;
        if (p == null)
            return;
        // A negative mission id stops parsing at once.
        short playerMissionId = msg.getShort();
        if (playerMissionId < 0)
            return;
        processMissionNPCStatus(msg);
        processMissionReward(p, playerMissionId, msg);
        // 把任务相关信息传递
        Mission pm = p.getMissionById(playerMissionId);
        if (pm != null) {
            // The system chat line is limited to two screen widths of characters. With a 240-pixel
            // screen and a 12-pixel font, texts over 40 characters are cut to 40 plus "...", and
            // shorter texts add no system line.
            int wDchar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String info = Utilities.manageString("\u3010\u5b8c\u6210\u4efb\u52a1/c00ff00%U/p\u3011%U", new String[] {
                    pm.name, pm.dialogStartFinish });
            if (info.length() > wDchar * 2) {
                WorldMessage.addSystemChat(info.substring(0, wDchar * 2) + "...");
            }
            // The full text always goes to the chat log as a type 6 message.
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "",
                info, (byte) 0), false);
            p.deleteMission(pm);
        }
        GameWorld.checkNPCRelaMissions(false);
        // Team members are also told that further rewards went to their mission mail.
        if (p.isMember()) {
            UIHandler.alertMessage("更多的奖励已发到您的任务邮箱，请及时领取！");
        }
    }
 
    /** 接收任务 */
    private static final void processMissionTeamMemberAccept(Message msg) {
        Player p = GameWorld.myPlayer;
        if (p == null)
            return;
        processMissionNPCStatus(msg);
 
        // A true flag means the teammate's acceptance carried a reward. False means a mission
        // record follows and is added to the player.
        boolean missionStatus = msg.getBoolean();
        if (missionStatus) {
            short playerMissionId = msg.getShort();
            if (playerMissionId < 0) {
                return;
            }
            processMissionReward(p, playerMissionId, msg);
        } else {
            // 把任务相关信息传递
            Mission pm = Mission.fromBytes(msg.getBytes());
            p.addMission(pm);
            int wDchar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String info = Utilities.manageString("\u3010\u63a5\u53d6\u4efb\u52a1/c00ff00%U/p\u3011%U", new String[] {
                    pm.name, pm.desc });
            if (info.length() > wDchar * 2) {
                WorldMessage.addSystemChat(info.substring(0, wDchar * 2) + "...");
            }
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "",
                info, (byte) 0), false);
        }
        GameWorld.checkNPCRelaMissions(false);
    }
 
    /** 玩家改变状态的包 */
    private static final void processModeChangeMessage(Message msg) {
        int playerID = msg.getInt();
        byte mode = msg.getByte();
        Model p = GameWorld.getModel(playerID);
        if (p != null) {
            p.setMode(mode);
        }
    }
 
    /** 图鉴进度 */
    public static final void processMonsterBookDetailMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }
 
    /** 检查我的佣兵是否在雇佣期 */
    public static final void processMyMercenaryCheck(Message msg) {
        Player p = GameWorld.myPlayer;
        // Every entry is consumed even when there is no own player.
        byte num = msg.getByte();
        for (int i = 0; i < num; i++) {
            /* boolean highGood = */msg.getBoolean();
            short mercenaryId = msg.getShort();
            String name = msg.getString();
            if (p != null) {
                Model license = p.getMercenaryById(mercenaryId);
                if (license != null) {
                    p.removeMercenary(license);
                    WorldMessage.addSystemChat(Utilities.manageString("\u60a8\u7684\u4f63\u5175<%U>\u96c7\u4f63\u65f6\u95f4\u5df2\u8fc7\uff01", name));
                }
            }
        }
    }
 
    /**
     * 新押镖打劫列表
     * @param msg
     */
    private static void processNewEscortRobList(Message msg) {
        setMsgTag(14535, msg);
    }
 
    /** 不用执行任何操作的消息 */
    private static final void processNoHandlerMesssgae(Message msg) {
        setMsgTag(msg.getType(), msg);
    }
 
    /** 角色的移动消息 */
    private static final void processOtherMoveTo(Message msg) {
        // Applies other players' positions, and at most 5 of them get smooth moves per message.
        int moveCount = 0;
        short other = msg.getShort();
        // Stage 31 places everyone directly.
        boolean fastMove = (GameCanvas.gStage == 31);
        int myId = GameWorld.getPlayerID();
        for (int i = 0; i < other; i++) {
            int id = msg.getInt();
            byte gx = msg.getByte();
            byte gy = msg.getByte();
            byte mode = msg.getByte();
            if (id != myId) {
                Model p = GameWorld.getModel(id);
                if (p != null) {
                    p.setMode(mode);
                    // Team members are skipped, and only non-members are moved.
                    if (p.isMember() == false) {
                        // After five smooth moves, later movers are placed directly. A
                        // non-teammate more than 6 cells away on either axis also jumps: gx 10 to
                        // 18 is 8 cells.
                        if (moveCount >= 5) {
                            p.setPosition(gx, gy);
                        } else if (fastMove) {
                            p.setPosition(gx, gy);
                        } else if (!Model.isSameTeam(GameWorld.myPlayer, p) && (Math.abs(p.getGx() - gx) > 6 || Math.abs(p.getGy() - gy) > 6)) {
                            p.setPosition(gx, gy);
                        } else {
                            moveCount++;
                            // The rest walk there through a queued move control, and each one
                            // counts toward the limit.
                            p.addControl(Control.createMoveTo(id, gx, gy));
                        }
                    }
                }
            }
        }
    }
 
    /** 宠物改名反馈 */
    public static final void processPetChangeName(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15511, msg);
        }
    }
 
    /** 宠物信息变化 */
    public static final void processPetChangeNotifyMsg(Message msg) {
        int playerId = msg.getInt();
        Model p = GameWorld.getModel(playerId);
        // Changes for the own player are ignored here.
        if (p != null && p.getId() != GameWorld.getPlayerID()) {
            // 宠物信息变化
            Model petInfo = MyPet.fromBytesOtherPlayer(msg, p);
            if (petInfo != null) {
                petInfo.refreshWorldSprite();
            }
            p.setPet(petInfo);
        }
    }
 
    /** 宠物信息反馈 */
    public static final void processPetInfoMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 获取宠物信息失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15512, msg);
        }
    }
 
    public static void processPetSeeMsg(Message msg) {
        byte total = msg.getByte();
 
        if (total < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(15502, msg);
        }
    }
 
    /** 照相相关 */
    public static final void processPhotoHandler(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }
 
    /** 背包相关反馈 */
    private static final void processPlayerBagMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // Negative results go to GameWorld.doErrorJumpShop together with the code.
            GameWorld.doErrorJumpShop(msg, result);
        } else {
            msg.reset();
            setMsgTag(msg.getType(), msg);
        }
    }
 
    /** 结束附魔结果通知 */
    public static final void processPlayerEnchantShopEndMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player p = GameWorld.myPlayer;
            if (p != null) {
                p.setMoneyByType(11, msg.getInt());
                p.setMoneyByType(13, msg.getInt());
                StringBuffer out = new StringBuffer();
                // The sale record list must be read before the consume int that follows it.
                String str = showPlayerShopRecordMsg(msg);
                int consume = msg.getInt();
                if (com.hz.common.Tool.isNullText(str)) {
                    out.append("\u6446\u644a\u671f\u95f4\u6ca1\u6709\u5356\u51fa\u7269\u54c1\uff01");
                } else {
                    out.append(str);
                }
                if (consume > 0) {
                    out.append(Utilities.manageString("\u6d88\u8017\u9644\u9b54\u503c: %U", consume + ""));
                }
                // 附魔摊结束后
                p.setShopMode(false);
 
                // Bag item statuses 2 and 0 are cleared and the shop list is dropped, as in
                // processPlayerShopEndMsg.
                PlayerBag.clearBagAllItemStatus(p, 2);
                PlayerBag.clearBagAllItemStatus(p, 0);
                GameWorld.shopList = null;
 
                UIHandler.alertMessage("\u6446\u644a\u7ed3\u675f", out.toString());
                UIHandler.updateWorldIconPoint();
                setMsgTag(11523, msg);
            }
        }
    }
 
    /** 查看附魔方列表 */
    public static final void processPlayerEnchantShopItemListMsg(Message msg) {
        setMsgTag(11525, msg);
    }
 
    /** 查看附魔结果 */
    public static final void processPlayerEnchantShopRecordMsg(Message msg) {
        setMsgTag(11526, msg);
    }
 
    /** 开启附魔摊结果通知 */
    public static final void processPlayerEnchantShopStartMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 开启附魔摊失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(11522, msg);
        }
    }
 
    /** 进入游戏的通知 */
    private static final void processPlayerEnterMsg(Message msg) {
        byte result = msg.getByte();
        if (result != 0) {
            GameCanvas.gString = msg.getString();
            // -13 means an image check is needed, so stage 65 is entered and the image data handed
            // over. Any other failure goes to stage 127 with the error text in GameCanvas.gString.
            if (result == -13) {
                // 需要图片验证后登录
                GameWorld.changeStage(65);
                GameWorld.doImgCheckLogin(msg.getBytes(), (byte) 1);
            } else {
                GameWorld.changeStage(127);
            }
        } else {
            GameWorld.loginSetting = msg.getInt();
            
            // Each cost table is a byte followed by one or two numbers, read in this fixed order
            // before the map data block.
            Skill.DELETE_SKILL_MONEY = new int[] { msg.getByte(), msg.getInt() };
            PlayerInfoUIAction.DEL_ARRTIBUTE = new int[] { msg.getByte(), msg.getInt(), msg.getInt() };
 
            Country.ACTIVATE_MONEY = new int[] { msg.getByte(), msg.getInt() };
            MyPet.PET_CHANGE_NAME_MONEY = new int[] { msg.getByte(), msg.getShort() };
            GameWorld.PARTNER_ADD_MONEY = new int[] { msg.getByte(), msg.getInt() };
            processDataBlockFlagMsg(msg);
 
            // At 10 or more under code 106, a 24-hour daily event with id -2 and type 102 is
            // added.
            if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
                GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(-2, 0, (byte) 102,
                    (System.currentTimeMillis() + 86400000L), "\u65e5\u5e38", "\u6d3b\u52a8\u5217\u8868", "",
                    ""));
            }
            GuideManager.doClearGuideManager();
            setMsgTag(2, msg);
            // GameWorld.myPlayer is used here without a null check, so entering requires an own
            // player to exist by this point.
            UCGameManager.doSubmitExtendData(GameWorld.myPlayer.getId() + "",
                    GameWorld.myPlayer.getName(), GameWorld.myPlayer.getLevel()
                            + "", ServerInfo.lastLoginAreaId + "",
                    ServerInfo.lastLoginAreaName);
        }
    }
 
    /** 玩家事件通知 */
    private static final void processPlayerEventMsg(Message msg) {
        int id = msg.getInt();
        byte eventType = msg.getByte();
        int srcId = msg.getInt();
        String title = msg.getString();
        String message = msg.getString();
        String buttonMessage = msg.getString();
        // The server sends a lifetime in ms, which becomes an absolute end time.
        long endTime = System.currentTimeMillis() + msg.getInt();
        String eventName = "\u6807\u9898";
        Model mm = GameWorld.getModel(srcId);
        // Types 1 to 3 need a known source model, and without one the event is dropped.
        switch (eventType) {
            case 1:
                eventName = GameText.getText(18);
                if (mm == null) {
                    return;
                }
                break;
            case 2:
                eventName = GameText.getText(16);
                if (mm == null) {
                    return;
                }
                break;
            case 3:
                eventName = GameText.getText(22);
                if (mm == null) {
                    return;
                }
                break;
            case 4:
                eventName = GameText.getText(134);
                break;
            case 5:
                eventName = "押镖任务";
                break;
            case 6:
                eventName = GameText.getText(207);
                break;
            case 7:
                eventName = "申请入国";
                break;
            case 8:
                eventName = "结婚";
                break;
        }
        // Type 5 is only shown as a dialog and never stored as an event.
        if (eventType != 5) {
            GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(id, srcId, eventType, endTime, eventName,
                title, message, buttonMessage));
        }
 
        // Type 7 is only stored. The others also open a confirm dialog, after closing any open UI
        // of type 14 and subtype 2.
        if (eventType != 7) {
            UIHandler.closeUIByType(14, 2);
            // The subtype records the kind of event: 3 for escort, 4 for marriage, 5 for type 6,
            // and 2 for the rest. Some types also require lock verification.
            UIHandler sureUI = UIHandler.createTwiceSureUI(eventName, title, message, buttonMessage, endTime, new Integer(
                id));
            if (sureUI != null) {
                if (eventType == 5) {
                    sureUI.setSubType((short) 3);// 押镖任务
                    sureUI.setStatusFlag(false, 16);
                } else if (eventType == 8) {
                    sureUI.setSubType((short) 4);// 结婚
                } else if (eventType == 6) {
                    sureUI.setSubType((short) 5);
                } else {
                    sureUI.setSubType((short) 2);
                }
                
                if (Define.isNeedLockVerify(eventType)) {
                    sureUI.setStatusFlag(true, 512);
                }
                
            }
        }
    }
 
    /** 离开游戏的通知 */
    private static final void processPlayerLogoutMsg(Message msg) {
        byte type = msg.getByte();
        // The first byte is the logout type and the second is the result.
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), (byte) 5,
                true);
        } else {
            setMsgTag(3, msg);
            GameWorld.doLogOutMsg(type, false);
        }
    }
 
    /** 玩家看其它人的信息 */
    public static final void processPlayerSee(Message msg) {
        setMsgTag(13532, msg);
    }


	public static final void processPlayerShopBuyMsg(Message msg) {

		byte resultFlag = msg.getByte();
		if (resultFlag < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {

			// Gold and copper values go to setMoneyByType under types 11 and 13, and the tag is
			// set only when an own player exists.
			Player player = GameWorld.myPlayer;
			if (player != null) {
				int gold = msg.getInt();
				player.setMoneyByType(11, gold);

				int copper = msg.getInt();
				player.setMoneyByType(13, copper);
				setMsgTag(12011, msg);
			}
		}
	}

	public static final void processPlayerShopEndMsg(Message msg) {

		byte resultFlag = msg.getByte();
		if (resultFlag < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {

			Player player = GameWorld.myPlayer;
			if (player != null) {
				int gold = msg.getInt();
				player.setMoneyByType(11, gold);

				int copper = msg.getInt();
				player.setMoneyByType(13, copper);

				StringBuffer buffer = new StringBuffer();
				// The sale record text is read after the two money values, and an empty record
				// gets a default line.
				String str = showPlayerShopRecordMsg(msg);
				if (com.hz.common.Tool.isNullText(str)) {
					buffer.append("摆摊期间没有卖出物品！");
				} else {
					buffer.append(str);
				}

				player.setShopMode(false);

				PlayerBag.clearBagAllItemStatus(player, 2);

				PlayerBag.clearBagAllItemStatus(player, 0);

				GameWorld.shopList = null;

				UIHandler.alertMessage("摆摊结束", buffer.toString());

				UIHandler.updateWorldIconPoint();
				setMsgTag(12008, msg);
			}
		}
	}

	public static final void processPlayerShopHasNotifyMsg(Message msg) {
		int entityID = msg.getInt();
		String shopName = msg.getString();
		byte shopType = msg.getByte();

		// Unknown models are ignored.
		Model model = GameWorld.getModel(entityID);
		if (model != null) {
			model.shopName = shopName;
			model.setShoptype(shopType);
			model.setShopMode(true);
		}
	}

	public static final void processPlayerShopItemListMsg(Message msg) {
		setMsgTag(12010, msg);
	}

	/**
	 * Read order is container short, an ignored int, slot byte, gold, copper, then an optional
	 * enchant cost behind a boolean.
	 */
	public static final void processPlayerShopNotifyMsg(Message msg) {
		short bagType = msg.getShort();
		msg.getInt();
		byte bagIndex = msg.getByte();

		int gold = msg.getInt();
		int copper = msg.getInt();
		boolean hasEnchant = msg.getBoolean();
		int enchantCost = 0;
		if (hasEnchant) {
			enchantCost = msg.getInt();
		}

		Player player = GameWorld.myPlayer;
		if (player != null) {
			PlayerBag bag = player.bag;
			if (bag != null) {
				// The sold item leaves both the bag and the open shop list, and the proceeds are
				// applied with codes 11 and 13.
				bag.removeBagItemByPos(bagType, bagIndex);

				GameWorld.removeShopListItem(GameWorld.shopList, bagType,
						bagIndex);

				player.addValue(11, gold);

				player.addValue(13, copper);
				// The enchant cost is subtracted only when present.
				if (hasEnchant) {
					player.setEnchantValue(player.getEnchantValue()
							- enchantCost);
				}

				WorldMessage.addSystemChat("摊位物品被购买!");
				UIHandler.notifyUIAction(67, 50); // the open stall's screen drawn anew
			}
		}
	}

	public static final void processPlayerShopRecordMsg(Message msg) {
		setMsgTag(12012, msg);
	}

	public static final void processPlayerShopStartMsg(Message msg) {

		byte resultFlag = msg.getByte();
		if (resultFlag < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(12007, msg);
		}
	}

	public static final void processPlayerTrunMonsterNotifyMsg(Message msg) {
		int modelID = msg.getInt();
		short iconID = msg.getShort();
		Model model = GameWorld.getModel(modelID);
		if (model != null) {
			model.setIconpet1(iconID);
			model.refreshWorldSprite();
		}
	}

	private static void processRedPacket(Message msg) {
		setMsgTag(13558, msg);
	}

	public static final void processRelationAdd(Message msg) {

		byte isSuccess = msg.getByte();
		if (isSuccess < 0) {
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg);
		} else {
			setMsgTag(13530, msg);
		}
	}

	public static final void processRelationDel(Message msg) {

		byte flag = msg.getByte();
		if (flag < 0) {
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg);
		} else {
			setMsgTag(13531, msg);
		}
	}

	public static final void processRelationList(Message msg) {
		setMsgTag(13529, msg);
	}

	public static final void processRelationTutorList(Message msg) {
		setMsgTag(11163, msg);
	}

	public static final void processRemoteBattleNotify(Message msg) {
		// The leading int is skipped.
		msg.getInt();
		byte remoteBattleType = msg.getByte();
		byte battleResult = msg.getByte();
		byte round = msg.getByte();
		int endTime = msg.getInt();
		int waitTime = msg.getInt();
		int battleGID = msg.getInt();

		// Combatants are placed by their position field, so positions must lie between 0 and 33.
		Player[] models = new Player[34];
		byte num = msg.getByte();
		int i = 0;
		while (i < num) {
			Player m = parseBattleModel(msg);
			if (m != null) {
				models[m.position] = m;
			}
			i++;
		}

		// The new battle replaces GameCanvas.battle, and the game switches to stage 30.
		Battle battle = Battle.createRemoteBattle(0L, models, null);
		battle.setType(remoteBattleType);
		battle.setBattleResult(battleResult);
		battle.round = round;
		battle.roundEndTime = (System.currentTimeMillis() + endTime);
		battle.waitStatus = waitTime;
		battle.nextBattleGroupID = battleGID;
		battle.setRemoteWaiting(false);
		GameCanvas.battle = battle;
		GameWorld.changeStage(30);
	}

	private static final void processReqAskMsg(Message msg) {

		byte flag = msg.getByte();
		// Only a non-zero flag carries text.
		if (flag != 0) {
			String message = msg.getString();
			ChatMsg.addChatSystemMsg(message, true);
		}
	}

	private static final void processSelfLeaveTeamMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			setMsgTag(13507, msg);
		}
	}

	private static final void processSendEnterMap(Message msg) {

		Model model = new Model((byte) 3);
		// The entering model is added to the world. Its pet sprite is queued with work code 64
		// when it has a pet, and its body sprite always with 32.
		model = processDataPlayerListBase(msg, model);
		GameWorld.addModel(model);
		if (model.getPet() != null) {
			Worker.addWork(64, model);
		}
		Worker.addWork(32, model);
	}

	private static final void processSendLeaveMap(Message msg) {
		int uid = msg.getInt();
		Model model = GameWorld.getModel(uid);
		if (model != null) {
			GameWorld.removeModel(uid);
		}
	}

	private static final void processServerChatMessageReceive(Message msg) {
		int size = msg.getByte();
		int i = 0;
		// The count is unsigned. Each entry holds server name, sender id, sender, text, VIP byte,
		// remark, flag short and type byte.
		while (i < (size & 0xFF)) {
			ChatMsg chatMsg;
			String serverName = msg.getString();
			int senderUID = msg.getInt();
			String sender = msg.getString();
			String chatMessage = msg.getString();
			byte VIPLevel = msg.getByte();
			String sgName = msg.getString();

			short flag = msg.getShort();

			byte chat_type = msg.getByte();
			// Voice texts are shown as an icon plus a label, as in processChatMessageReceive.
			if (chatMessage.startsWith("http")) {
				chatMsg = new ChatMsg((byte) 8, senderUID, sender, new StringBuilder(
						String.valueOf(PowerString.makeIconString(1, 45)))
						.append("语音").toString(), chat_type, chatMessage);
				chatMsg.isRecord = 1;
			} else {
				chatMsg = new ChatMsg((byte) 8, senderUID, sender, chatMessage,
						chat_type);
			}
			chatMsg.flag = flag;
			chatMsg.setRemark(sgName);
			chatMsg.serverName = serverName;
			chatMsg.VIPLevel2 = VIPLevel;
			ChatMsg.addChatMsg(chatMsg);
			i++;
		}
	}

	private static final void processSetRebornMapMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag < 0) {
			UIHandler.errorMessage(msg.getString());
		}
	}

	private static final void processSettingChangeMessage(Message msg) {

		// The result byte is skipped before tagging.
		msg.getByte();
		setMsgTag(msg.getType(), msg);
	}

	private static final void processShowTextMsg(Message msg) {
		// -- 显示类型区分文字显示的位置、形式
		byte showType = msg.getByte();
		String showContent = msg.getString();
		// Type 3 is an alert, 4 a notice, and 5 a system chat with the extra flag. Anything else
		// is a plain system chat.
		if (showType == 3) {
			UIHandler.alertMessage(showContent);
		} else if (showType == 4) {
			WorldMessage.addNoticeMsg(showContent);
		} else if (showType == 5) {
			ChatMsg.addChatSystemMsg(showContent, true);
		} else {
			ChatMsg.addChatSystemMsg(showContent);
		}
	}

	private static final void processTaskAbandonMsg(Message msg) {
		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(),
					true);
		} else {
			processMissionNPCStatus(msg);
			setMsgTag(14504, msg);
		}
	}

	private static final void processTaskDeliverMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(),
					true);
		} else {
			processMissionNPCStatus(msg);

			Player player = GameWorld.myPlayer;
			// The mission id comes from Mission.doingMissionID, not from the message.
			processMissionReward(player, Mission.doingMissionID, msg);

			setMsgTag(14503, msg);
		}
	}

	private static final void processTaskGetPetMessage(Message msg) {

		short monsterID = msg.getShort();
		GameWorld.doTaskGetPet(monsterID);
	}

	public static final void processTaskOffLineActivateMsg(Message msg) {

		byte resultFlag = msg.getByte();
		if (resultFlag < 0) {
			UIHandler.errorMessage(msg.getString());
		}
		// The tag is set even after an error.
		setMsgTag(msg.getType(), msg);
	}

	public static final void processTaskOffLineListMsg(Message msg) {
		setMsgTag(msg.getType(), msg);
	}

	private static final void processTastAcceptMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(),
					true);
		} else {
			processMissionNPCStatus(msg);
			setMsgTag(14502, msg);
		}
	}

	private static final void processTeamSetMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(),
					true);
		} else {
			setMsgTag(13506, msg);
		}
	}

	public static void processUpLevelMsg(Message msg, Player player,
			StringBuffer infoText) {
		// Reads, in order: experience, level gain with its stats, legend experience, and legend
		// level gain with its stats.
		if ((msg == null) || (player == null)) {
			return;
		}

		int playerExp = msg.getInt();
		if (playerExp > 0) {
			player.addValue(0, playerExp);
			infoText.append(Utilities.manageString("/cFFFF00经验%U/p\n",
					new StringBuilder().append(playerExp).toString()));
		}

		// A positive level gain is followed by two ints, a skill point short and an attribute
		// point byte.
		byte playerLevel = msg.getByte();
		if (playerLevel > 0) {
			int i = 0;

			infoText.append(Utilities.manageString("/c00FF00恭喜你升了%U级/p",
					new StringBuilder().append(playerLevel).toString()));

			player.addValue(106, playerLevel);
			i = msg.getInt();
			int attrLit = msg.getInt();
			player.addValue(5001, i);
			player.addValue(5002, attrLit);

			short skillPoint = msg.getShort();
			if (skillPoint > 0) {
				player.addValue(5, skillPoint);
				if (infoText != null) {
					infoText.append(new StringBuilder().append(
							PowerString.makeColorString("技能点", 16776960))
							.append(skillPoint).append("\n").toString());
				}
			}

			byte attrPoint = msg.getByte();
			if (attrPoint > 0) {
				player.addValue(4, attrPoint);
				if (infoText != null) {
					infoText.append(new StringBuilder().append(
							PowerString.makeColorString("属性点", 16776960))
							.append(attrPoint).append("\n").toString());
				}
				// Attribute points also set tab status 16384.
				player.setTabStatus(true, 16384);
			}
		}

		playerExp = msg.getInt();
		if (playerExp > 0) {
			player.addValue(119, playerExp);
			infoText.append(Utilities.manageString("/cFFFF00传奇经验%U/p\n",
					new StringBuilder().append(playerExp).toString()));
		}

		// A positive legend gain is followed by two ints applied under codes 5003 and 5004.
		byte legendLevel = msg.getByte();
		if (legendLevel > 0) {
			int i = 0;
			infoText.append(Utilities
					.manageString("/c00FF00恭喜你升了传奇等级%U级/p",
							new StringBuilder().append(legendLevel).toString()));

			player.addValue(118, legendLevel);
			i = msg.getInt();
			int attrLit = msg.getInt();
			player.addValue(5003, i);
			player.addValue(5004, attrLit);
		}

		// Any level gain plays the effect, refills HP and MP and refreshes the UI.
		if ((playerLevel > 0) || (legendLevel > 0)) {
			GameView.setLevelUPEffect();
			player.resumeHPMP();
			UIHandler.updateWorldPlayerInfoUI();
			UIHandler.updateWorldIconPoint();

			// A type 3 player reaching 2 under code 106 gets guide 20, unless login setting 65536
			// is off or 32 is on.
			if ((player.getType() == 3) && (player.get(106) == 2)) {
				if ((!GameWorld.isLoginSetting(65536))
						|| (GameWorld.isLoginSetting(32))) {
					return;
				}
				GameWorld.setGuide(20);
			} else {
				// Other cases set world event flag 1, and levels 3 and 5 also refresh the world
				// panel icons.
				GameCanvas.setWorldEventFlag(1, true);
				if ((player.getLevel() == 3) || (player.getLevel() == 5)) {
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}

			}

		}

	}

	private static final void processUserLoginMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(),
					true);
		} else {

			// ukey and sessionID are later sent by createFirstGameServerMsg and in HTTP URLs.
			GameWorld.ukey = msg.getLong();

			GameWorld.sessionID = msg.getInt();

			GameWorld.uid = msg.getString();

			GameWorld.token = msg.getString();

			PHOTO_IP = msg.getString();
			// The trailing login setting is read inside a try, so a failure there still lets the
			// tag be set.
			try {

				GameWorld.loginSetting = msg.getInt();
			} catch (Exception e) {
			}
			setMsgTag(5002, msg);
		}
	}

	private static final void processUserRegisterMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag != 0) {
			UIHandler uiHandler = UIHandler.errorMessage(msg.getString());
			// -13 hands the image data to the image check with type 2. -16 stores a string, and it
			// and other errors parent the error dialog to UI type 213.
			if (flag == -13) {
				byte[] data = msg.getBytes();
				GameWorld.doImgCheckLogin(data, (byte) 2);
			} else {
				if (flag == -16) {
					GameWorld.tempRegisterInfo = msg.getString();
				}
				if (uiHandler != null) {
					uiHandler.setParent(UIHandler
							.getUIByType(213));
				}
			}
		} else {
			setMsgTag(5001, msg);
		}
	}

	private static final void processVipChangeMessage(Message msg) {
		int modelID = msg.getInt();
		Model model = GameWorld.getModel(modelID);
		if (model != null) {
			byte vipLevel = msg.getByte();
			model.setVipLevel(vipLevel);
			model.refreshWorldSprite();
		}
	}

	private static void processWishList(Message msg) {
		setMsgTag(13556, msg);
	}

	private static final void processWorldDataMsg(Message msg) {

		byte flag = msg.getByte();
		if (flag < 0) {
			ChatMsg.addChatSystemMsg(msg.getString());
		} else {
			// Flag 0 carries a map data block. Positive flags are tagged without parsing.
			if (flag == 0) {
				processDataBlockFlagMsg(msg);
			}

			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * Sends on the socket when present, otherwise through the HTTP connector. With neither,
	 * nothing is sent and null is returned.
	 */
	public static HttpRequest sendRequest(Message msg) {
		HttpRequest httpRequest = null;
		// Clearing the tag first means a reply tagged before this send cannot satisfy the check in
		// waitForRequest.
		cleanMsgTag();
		if (socketConn != null) {
			// A failed socket send shows network error 5. A null message sends nothing on the
			// socket.
			if ((msg != null) && (!socketConn.sendMessage(msg))) {
				UIHandler.toNetWorkError(5);
			}
		} else if (httpConn != null) {
			// The HTTP request also carries all queued sync messages. It is returned so
			// waitForRequest can ask the connector whether its result arrived.
			httpRequest = getHttpSendURL(HTTP_SERVER, msg);

			httpConn.doSend(httpRequest);
		}
		return httpRequest;
	}

	static public void setHttpUrl(String HTTP_SERVER) {
		MsgHandler.HTTP_SERVER = HTTP_SERVER;
	}

	/**
	 * Stores the last handled reply. waitForRequest compares getSendMsgType with the request type,
	 * and the UI reads the body through getReceiveMsg.
	 */
	public static void setMsgTag(int type, Message receiveMsg) {
		MsgHandler.sendMsgType = type;
		MsgHandler.receiveMsg = receiveMsg;
	}

	/**
	 * Builds the sales report. Each record gives item name, count, gold, copper, buyer and server
	 * name, and a total line is added when anything was earned.
	 */
	public static String showPlayerShopRecordMsg(Message msg) {
		int num = msg.getShort();
		StringBuffer buffer = new StringBuffer();
		int totalGold = 0;
		int totalCopper = 0;
		int i = 0;
		while (i < num) {

			String itemName = msg.getString();

			byte itemNum = msg.getByte();

			int gold = msg.getInt();
			totalGold += gold;

			int copper = msg.getInt();
			totalCopper += copper;

			String userName = msg.getString();

			String serverName = msg.getString();

			String userStr = new StringBuilder(String.valueOf(userName))
					.toString();
			String goldStr = gold > 0 ? PowerString.makeColorString("黄金" + gold,
					16776960) : "";
			String copperStr = copper > 0 ? PowerString.makeColorString("铜币"
					+ copper, 12867346) : "";
			String itemStr = new StringBuilder(String.valueOf(itemName))
					.append(" x ").append(itemNum).toString();

			buffer.append(Utilities.manageString(
					"[%U] %U共花费%U买走你的%U\n", new String[] { userStr, serverName,
							new StringBuilder(String.valueOf(goldStr)).append(
									copperStr).toString(), itemStr }));
			i++;
		}
		// Records with 10 and 5 gold and no copper give a total of gold 15 and no copper part.
		if ((totalGold > 0) || (totalCopper > 0)) {
			String totalGoldStr = totalGold > 0 ? new StringBuilder(String
					.valueOf(PowerString.makeColorString("黄金" + totalGold,
							16776960))).append(" ").toString() : "";
			totalGoldStr = new StringBuilder(String.valueOf(totalGoldStr))
					.append(totalCopper > 0 ? new StringBuilder(String
							.valueOf(PowerString.makeColorString("铜币"
									+ totalCopper, 12867346))).append(" ")
							.toString() : "").toString();

			buffer.append(Utilities.manageString("总计:%U",
					totalGoldStr));
		}
		return buffer.toString();
	}

	public static void synOtherMoveTo() {
		// Stage 31 skips the request.
		if (GameCanvas.gStage == 31) {
			return;
		}
		Message msg = createOtherMoveMessage();
		addSyncMessage(msg);
	}

	public static void syncMoveTo() {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		if (GameCanvas.gStage == 31) {
			return;
		}

		// Team members do not send their own moves.
		if (player.isMember()) {
			return;
		}

		byte gx = (byte) player.getGx();
		byte gy = (byte) player.getGy();
		// An unchanged cell sends nothing.
		if ((gx == MsgHandler.lastMoveTOGx) && (gy == MsgHandler.lastMoveTOGy)) {
			return;
		}

		Message msg = createMoveMessage(gx, gy);
		addSyncMessage(msg);
		MsgHandler.lastMoveTOGx = gx;
		MsgHandler.lastMoveTOGy = gy;
	}

	/**
	 * Waits up to 90 seconds on either connection.
	 */
	public static boolean waitForRequest(Message message) {
		return waitForRequest(message, 90, 90);
	}

	public static boolean waitForRequest(Message message, int sTimeOut,
			int hTimeOut) {
		// A null message returns false at once.
		if (message != null) {
			isRequestWaiting = true;
			waitingStartTime = System.currentTimeMillis();
			long sStartTime = waitingStartTime;
			// Deadlines are fixed from the start. Resetting waitingStartTime below only restarts
			// the on-screen counter.
			long sTimeOutMilliSecond = sTimeOut * 1000;
			long hStartTime = waitingStartTime;
			long hTimeOutMilliSecond = hTimeOut * 1000;
			// Sending clears the tag, so only a reply handled after this send can make the call
			// succeed.
			HttpRequest httpReq = sendRequest(message);
			String loadingText_backUp = loadingText;
			int waitRecCount = 0;
			// Cleared so that only data arriving during this wait is noticed.
			MsgHandler.msgReceiveTag = MSG_RECEIVE_NONE;
			// Polls every 50 ms and repaints each time. With a 90-second limit that is about 1,800
			// polls.
			while (true) {
				if (httpConn != null) {
					// On HTTP, a timeout raises the counter and posts a chat line. An idle
					// connector, or the request's result being in hand, ends the wait and resets
					// the counter.
					if (System.currentTimeMillis() >= (hStartTime + hTimeOutMilliSecond)) {
						waitTimeOutCount++;
						String errMsg = Utilities.manageString("连接超时%U",
								new StringBuilder().append(waitTimeOutCount)
										.toString());
						WorldMessage.addSystemChat(errMsg);
						break;
					} else if (httpConn.isBusy() == false) {
						waitTimeOutCount = 0;
						break;
					} else if (httpConn.isInResult(httpReq)) {
						waitTimeOutCount = 0;
						break;
					} else if (msgReceiveTag != MSG_RECEIVE_NONE) {
						waitRecCount = 5;
						loadingText = "接收数据";
						msgReceiveTag = MSG_RECEIVE_NONE;
						waitingStartTime = System.currentTimeMillis();
					} else if (waitRecCount > 0) {
						--waitRecCount;
					} else {
						loadingText = loadingText_backUp;
					}
				} else if (System.currentTimeMillis() >= (sStartTime + sTimeOutMilliSecond)) {
					// On a socket, a timeout raises the counter and posts a chat line. A missing
					// or failed socket ends the wait at once.
					waitTimeOutCount++;
					String errMsg = Utilities.manageString("连接超时%U",
							new StringBuilder().append(waitTimeOutCount)
									.toString());
					WorldMessage.addSystemChat(errMsg);
					break;
				} else if ((socketConn == null) || (!socketConn.isNetOk())) {
					break;
				} else if (isMessageInResult(message.getType(), true)) {
					// A matching message, or one of the types isMessageInResult always accepts,
					// ends the wait and resets the counter.
					waitTimeOutCount = 0;
					break;
				} else if (msgReceiveTag != MSG_RECEIVE_NONE) {
					waitRecCount = 5;
					loadingText = "接收数据";
					msgReceiveTag = MSG_RECEIVE_NONE;
					waitingStartTime = System.currentTimeMillis();
				} else if (waitRecCount > 0) {
					--waitRecCount;
				} else {
					loadingText = loadingText_backUp;
				}
				GameCanvas.instance.doRepaint();
				com.hz.common.Tool.sleep(50L);
			}
			isRequestWaiting = false;
			loadingText = "请稍候...";
			// Replies are processed here, and that processing is what sets the tag checked below.
			handleMessages();
			// Three timeouts in a row close the connections and report failure.
			if (checkNetWaitTimeOut()) {
				return false;
			}
			// Success means the last handled reply had the request's type. A request of type 12016
			// succeeds when processItemInfoMsg tagged 12016 after a non-negative result.
			if (getSendMsgType() == message.getType()) {
				return true;
			}
		}
		return false;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
