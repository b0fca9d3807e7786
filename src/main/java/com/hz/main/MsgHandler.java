package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.core.ShopItem;
import com.hz.net.HttpConnector;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class MsgHandler {
   // 发送类
   public static String GAME_IP = "game.example"; // 连接服务器地址
   public static final String IP = "game.example";

	public static final String IP_TEST = "10.6.8.191";

	public static final String IP_PAY_TEST = "203.0.113.10";

	public static String PHOTO_IP;

	public static final byte CHECK_VERSION_NONE = 0;
	public static final byte CHECK_VERSION_LOW = 1;

	// 登录、创建角色的错误码
	public static final byte ACTOR_LOGIN_NEED_IMAGE_CHECK = -13;
	public static final byte ACTOR_LOGIN_VERSIONOLD = -12;
	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;
	public static final byte CREATE_ERR_REGISTER = -16;

	// 需要图片校验的场合
	public static final byte TYPE_LOGIN_ERR_NEED_IMAGE_CHECK = 1;
	public static final byte TYPE_CREATE_ERR_NEED_IMAGE_CHECK = 2;
	public static final byte TYPE_AUTO_CREATE_ERR_NEED_IMAGE_CHECK = 3;

	/**
	 * Declared but not read by any code in this class.
	 */
	private static final int MAP_IMAGE_MAX = 28000;;
	private static final int MAX_OTHER_MOVE_TO = 5;

	public static final String LOGIN_PROT_SOCKET = ":30000";
	public static final String LOGIN_PROT_HTTP = ":8079";
	public static final String PHOTO_PROT_HTTP = ":28080";

	// 宠物信息来源
	public static final int PET_INFO_PLAYER_SHOP = 1;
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
	public static final long HTTP_SYNC_INTERVAL = 10000L;
	public static final long SYNC_HTTP_INTERVAL = 10000L;
	public static final long SYNC_SOCKET_INTERVAL = 5000L;

	/**
	 * Declared here but not changed by any method in this class.
	 */
	private static byte httpRequestSerial;
	public static byte lastMoveTOGx;
	public static byte lastMoveTOGy;
	static long nextHeartBeat;
	public static long nextSyncTime;
	public static byte waitTimeOutCount;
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

	/**
	 * Starts in socket mode; HTTP is the other value.
	 */
	public static int connMode = SOCKET;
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
	public static SocketServer socketConn = null;

	public static Vector allMessages = new Vector();

	private static boolean isShowMapImageTag = true;

	public static void addMessage(Message m) {
		if (m != null) {

			// Any non-null message marks the receive path as socket, even if it was built
			// elsewhere; null input leaves both the tag and the queue untouched.
			msgReceiveTag = MsgHandler.MSG_RECEIVE_SOCKET;
			allMessages.addElement(m);
		}
	}

	public static void addSyncMessage(Message m) {
		if (m != null) {
			// With a live socket the message goes out at once; otherwise it waits in syncList,
			// which allClear empties, so queued messages are lost if allClear runs first.
			if (socketConn != null) {
				// 直接发送
				sendRequest(m);
			} else
				syncList.addElement(m);
		}
	}

	public static void allClear() {
		// Clears the pending sync queue, the current send selector and the partial received
		// message, and resets the time-out counter, so a fresh session starts with no leftover
		// state.
		syncList.removeAllElements();
		cleanMsgTag();
		waitTimeOutCount = 0;
	}

	public static boolean checkNetWaitTimeOut() {
		boolean b = false;
		// Three or more counted wait time-outs close both connections and show network error 4;
		// the caller gets true so it can stop further processing. The counter is reset only by
		// allClear.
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

	public static void closeHttpConnection() {
		if (httpConn != null) {
			// The connector loop is told to stop and then woken, so a thread blocked waiting in it
			// can see isRunning is false and exit. The field is cleared even when it was already
			// null.
			httpConn.isRunning = false;
			httpConn.notifyMe();
		}
		httpConn = null;
	}

	public static void closeSocketConnection() {
		if (socketConn != null) {
			try {
				// Any exception from the settings change or the shutdown is swallowed, so the
				// reference is always dropped and closeConnect still finishes.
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
        Message msg = new Message(11023);
        return msg;
    }

    /**
     *  达成成就领取奖励 {成就ID序号：2    领取类型 ：1}
     */
    public static Message createAchieveGainReward(int achiveID, int getType) {
        Message msg = new Message(11025);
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
		if (r == null)
			return null;

		byte sex = r.getSex();
		byte race = r.getRace();
		byte job = r.getJob();
		int icon1 = r.getIcon1();
		int icon2 = r.getIcon2();
		int icon3 = r.getIcon3();
		String name = r.getName();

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
		Message msg = new Message(5007);
		return msg;
	}

	// /////////////////////////////////////////////////////挑战//////////////////////////////////////////////////

	public static Message createArenaEnter(int choose) {
		// 进入间级{间级类型：1}
		Message msg = new Message(14525);
		msg.putByte((byte) choose);
		return msg;
	}

	public static Message createArenaExit() {
		Message msg = new Message(14528);
		return msg;
	}

	// 挑战{对方挑战次序:1}
	public static Message createArenaFight(int index) {
		Message msg = new Message(14527);
		msg.putByte((byte) index);
		return msg;
	}

	public static Message createArenaRefresh() {
		Message msg = new Message(14526);
		return msg;
	}

	public static Message createAttrAddMessage(Vector allList) {
		if (null == allList) {
			return null;
		}
		// 属性点加点{个数:1, [属性类型:2, 加点数:4]}
		Message msg = new Message(11003);
		// The count is written as one byte from the full list size, but null entries are skipped
		// in the loop, so the count and the number of pairs written differ when the list holds
		// nulls. More than 127 entries also wraps the byte.
		msg.putByte((byte) allList.size());
		short[] data = null;
		for (int i = 0; i < allList.size(); i++) {
			// Each element must be a short array of at least two entries, type then value; the
			// value is widened and written as a 4-byte int.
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

		Message msg = new Message(5003);
		msg.putString(GameWorld.handset);
		msg.putString(GameWorld.strImgAutoCheck);
		msg.putString("");
		return msg;
	}

	public static Message createAutoMoveMsg(int gX) {

		// 移动
		// 1-1 常量类型[2]
		// 2-2 网格宽度 gx:2
		Message msg = new Message(10518);
		// Leading byte 2 means only the x coordinate follows; the two-argument overload writes 1
		// and adds y as one byte, so y must fit in a byte.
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
		Message msg = new Message(14004);
		// One type id is used for a single cast and another for repeated casting; the body is the
		// same for both.
		if (!isOnceTrain)
			msg.setType((short) 14005);

		byte targetType = 0; // 目标类型为 4 时为 1，否则为 0
		// A null target counts as type 0, so the skill is sent with no special target flag.
		if (target != null && target.getType() == 4)
			targetType = 1;

		msg.putByte(targetType);
		msg.putInt(skillId);

		return msg;
	}

	// 请求整理包裹
	public static Message createBagRefreshMsg() {
		Message msg = new Message(12003);
		// The fixed int 16 is the only body of this request.
		msg.putInt(16);
		return msg;
	}

	public static Message createBattlePlan(byte type, byte[] pos, byte[] curWar) {
		// 请求调整部署
		Message msg = new Message(12505);
		msg.putByte(type);
		msg.putBytes(pos);

		// A presence flag comes before the optional war bytes, so the server can tell a missing
		// array from an empty one.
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

		return createChatMsg(type, message, partyId, 0);
	}

	// 发送频道{频道类型：1, 聊天内容, 发言气泡类型：1, [派系队伍编号(频道类型 5)：4]}
	public static Message createChatMsg(int type, String name, int msg,
			int cartoonType) {
		Message message = new Message(13509);

		// 频道类型：1
		message.putByte((byte) type);
		// 聊天内容
		message.putString(name);

		// 发言气泡类型：1
		message.putByte((byte) cartoonType);

		// The party or team number is appended only for channel type 5; for any other channel the
		// parameter is ignored. The parameter names are swapped, so name carries the chat text.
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
		msg.putInt(roleId);

		// A null array is sent as a count of zero. Each id is cut to one byte, so ids above 127
		// wrap.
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
		msg.putInt(sysId);
		// A null array is also sent as count zero, but mission ids are written as two-byte shorts.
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
		Message msg = new Message(5000);
		// The version and platform values match the ones in createFirstGameServerMsg, so change
		// them together.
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
		Message msg = new Message(15031);
		msg.putShort((short) index);
		msg.putShort((short) missionId);
		msg.putInt(roleId);
		msg.putBoolean(isAssign);
		return msg;
	}

	public static Message createCountryAssignMission(int missionId, Vector roleList) {
		// A null list returns null rather than an empty message. Each element must be an Integer
		// or the cast throws, and the count wraps past 127.
		if (roleList == null) {
			return null;
		}
		Message msg = new Message(15032);
		msg.putShort((short) missionId);
		// The member count is one byte, so a list of more than 127 entries is sent with a wrong
		// count.
		msg.putByte((byte) roleList.size());
		for (int i = 0; i < roleList.size(); i++) {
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
		Message msg = new Message(15022);
		msg.putByte(type);
		return msg;
	}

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
		// Country book sub-commands reuse type 15022: the leading byte selects the action (1
		// rename, 3 resource exchange, 9 king command, 10 war command), and the fields that follow
		// depend on it.
		Message msg = createCountryBookMsg((byte) 1);
		msg.putString(name);
		return msg;
	}

	// 国书：资源交换
	public static Message createCountryChangeResource(int resource1,
			int resource2, int num) {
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
			// Mission ids are Integers cut to shorts on the wire.
			msg.putShort(((Integer) missionList.elementAt(i)).shortValue());
		}
		return msg;
	}

	public static Message createCountryRecruitMsg(int roleId, boolean flag) {
		Message msg = new Message(15006);
		// One type id is used when flag is true and another when it is false; the body is just the
		// role id.
		if (flag)
			msg.setType((short) 15005);
		msg.putInt(roleId);
		return msg;
	}

	// 设置上线通知，只发送开关
	public static Message createCountrySetOnlineNotify(int type, boolean isOpen) {
		// The type argument is not written; only the on/off flag is sent.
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
		// Type 1 is the first message on a game server connection. It carries the ukey and session
		// id from an earlier login, so those must be set before it is built.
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
}
