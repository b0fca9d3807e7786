package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Utilities;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class MsgHandler {
	static public byte MSG_RECEIVE_NONE = 0;
	static public byte msgReceiveTag=MSG_RECEIVE_NONE;
	static public boolean isRequestWaiting = false;
	static public String loadingText = "请稍候...";
	static public String PHOTO_IP;

	public static final void processPlayerShopBuyMsg(Message msg) {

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

				// The sales summary is read after the two money fields. An empty summary falls
				// back to a fixed "nothing sold" text.
				StringBuffer buffer = new StringBuffer();
				String str = showPlayerShopRecordMsg(msg);
				if (com.hz.common.Tool.isNullText(str)) {
					buffer.append("摆摊期间没有卖出物品！");
				} else {
					buffer.append(str);
				}

				// Leaving shop mode clears item marks in bag types 2 and 0 and drops the shop list
				// before the summary alert is shown.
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

	public static final void processPlayerShopNotifyMsg(Message msg) {
		short bagType = msg.getShort();
		// An unused int sits between bag type and index and must be consumed to keep the reads
		// aligned.
		msg.getInt();
		byte bagIndex = msg.getByte();

		int gold = msg.getInt();
		int copper = msg.getInt();
		boolean hasEnchant = msg.getBoolean();
		// The enchant cost is present only when the flag is set, and is subtracted from the
		// player's enchant value, not added.
		int enchantCost = 0;
		if (hasEnchant) {
			enchantCost = msg.getInt();
		}

		Player player = GameWorld.myPlayer;
		if (player != null) {
			PlayerBag bag = player.bag;
			if (bag != null) {
				bag.removeBagItemByPos(bagType, bagIndex);

				GameWorld.removeShopListItem(GameWorld.shopList, bagType,
						bagIndex);

				player.addValue(11, gold);

				player.addValue(13, copper);
				if (hasEnchant) {
					player.setEnchantValue(player.getEnchantValue()
							- enchantCost);
				}

				WorldMessage.addSystemChat("摊位物品被购买!");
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
		msg.getInt();
		byte remoteBattleType = msg.getByte();
		byte battleResult = msg.getByte();
		byte round = msg.getByte();
		int endTime = msg.getInt();
		int waitTime = msg.getInt();
		int battleGID = msg.getInt();

		// Slots are indexed by each parsed model's position field, so a position outside 0..33
		// throws. A null parse leaves its slot empty, and a repeated position overwrites the
		// earlier model.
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

		Battle battle = Battle.createRemoteBattle(0L, models, null);
		battle.setType(remoteBattleType);
		battle.setBattleResult(battleResult);
		battle.round = round;
		// The server sends a relative end time, turned into an absolute local clock value here,
		// e.g. endTime 30000 becomes now plus 30 s.
		battle.roundEndTime = (System.currentTimeMillis() + endTime);
		battle.waitStatus = waitTime;
		battle.nextBattleGroupID = battleGID;
		battle.setRemoteWaiting(false);
		GameCanvas.battle = battle;
		GameWorld.changeStage(30);
	}

	private static final void processReqAskMsg(Message msg) {

		byte flag = msg.getByte();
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
		// The count is read as a signed byte and masked, so 0x80 to 0xFF count as 128 to 255
		// rather than negative.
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
			// A message starting with "http" is shown as an icon plus a voice label, with the text
			// kept as the record link and isRecord set to 1.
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

		msg.getByte();
		// The leading byte is consumed but unused. The message is tagged with its own type so the
		// waiter matches.
		setMsgTag(msg.getType(), msg);
	}

	private static final void processShowTextMsg(Message msg) {
		// -- 显示类型区分文字显示的位置、形式
		byte showType = msg.getByte();
		String showContent = msg.getString();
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
		// The message is tagged even on error, so a waiter sees a type match after the error
		// dialog.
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
		if ((msg == null) || (player == null)) {
			return;
		}

		// Field order is fixed by the wire format: exp, level, then level-only fields; legend exp,
		// legend level, then legend-only fields. Fields under a zero level are absent, so reading
		// them unconditionally would misalign the rest.
		int playerExp = msg.getInt();
		if (playerExp > 0) {
			player.addValue(0, playerExp);
			// infoText is used here without a null check, unlike the later appends, so callers
			// must pass a non-null buffer.
			infoText.append(Utilities.manageString("/cFFFF00经验%U/p\n",
					new StringBuilder().append(playerExp).toString()));
		}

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
				player.setTabStatus(true, 16384);
			}
		}

		playerExp = msg.getInt();
		if (playerExp > 0) {
			player.addValue(119, playerExp);
			infoText.append(Utilities.manageString("/cFFFF00传奇经验%U/p\n",
					new StringBuilder().append(playerExp).toString()));
		}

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

		if ((playerLevel > 0) || (legendLevel > 0)) {
			GameView.setLevelUPEffect();
			player.resumeHPMP();
			UIHandler.updateWorldPlayerInfoUI();
			UIHandler.updateWorldIconPoint();

			// The guide at step 20 starts only for a player of type 3 at level 2 when login
			// setting 65536 is set and 32 is not. That path returns before the world event flag is
			// set.
			if ((player.getType() == 3) && (player.get(106) == 2)) {
				if ((!GameWorld.isLoginSetting(65536))
						|| (GameWorld.isLoginSetting(32))) {
					return;
				}
				GameWorld.setGuide(20);
			} else {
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

			GameWorld.ukey = msg.getLong();

			GameWorld.sessionID = msg.getInt();

			GameWorld.uid = msg.getString();

			GameWorld.token = msg.getString();

			PHOTO_IP = msg.getString();
			// The login setting may be missing from older replies, so a read failure is ignored
			// and the previous value kept.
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
			// Error -13 carries image bytes for a verification step. -16 carries registration data
			// to keep, and the error dialog is attached to UI 213.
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
			// Block flags are parsed only for flag 0. Positive flags skip them but still tag the
			// message.
			if (flag == 0) {
				processDataBlockFlagMsg(msg);
			}

			setMsgTag(msg.getType(), msg);
		}
	}

	public static HttpRequest sendRequest(Message msg) {
		HttpRequest httpRequest = null;
		// Clears the result tag before sending so a stale tag from an earlier reply cannot satisfy
		// the next wait. A null message on a socket is skipped without error, but in HTTP mode it
		// is still passed on to build the request.
		cleanMsgTag();
		if (socketConn != null) {
			// A failed socket send shows network error 5 and returns null, the same as a
			// successful socket send. Only HTTP mode returns a request handle.
			if ((msg != null) && (!socketConn.sendMessage(msg))) {
				UIHandler.toNetWorkError(5);
			}
		} else if (httpConn != null) {
			httpRequest = getHttpSendURL(HTTP_SERVER, msg);

			httpConn.doSend(httpRequest);
		}
		return httpRequest;
	}

	static public void setHttpUrl(String HTTP_SERVER) {
		MsgHandler.HTTP_SERVER = HTTP_SERVER;
	}

	/**
	 * Single slot: each handler overwrites the previous type and message, so only the latest reply
	 * is kept for the waiting caller.
	 */
	public static void setMsgTag(int type, Message receiveMsg) {
		MsgHandler.sendMsgType = type;
		MsgHandler.receiveMsg = receiveMsg;
	}

	public static String showPlayerShopRecordMsg(Message msg) {
		// Gold and copper are summed across all records as int. The totals line is added only when
		// at least one total is positive, e.g. 5 gold and 0 copper gives only the gold part.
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

		if (player.isMember()) {
			return;
		}

		// Grid coordinates are narrowed to byte before comparing and sending, so a cell index
		// above 127 wraps negative. The last-sent values hold the same narrowed form.
		byte gx = (byte) player.getGx();
		byte gy = (byte) player.getGy();
		if ((gx == MsgHandler.lastMoveTOGx) && (gy == MsgHandler.lastMoveTOGy)) {
			return;
		}

		Message msg = createMoveMessage(gx, gy);
		addSyncMessage(msg);
		// The last position is recorded only after the message is queued. An early return leaves
		// it untouched, so the next call retries the same cell.
		MsgHandler.lastMoveTOGx = gx;
		MsgHandler.lastMoveTOGy = gy;
	}

	public static boolean waitForRequest(Message message) {
		return waitForRequest(message, 90, 90);
	}

	/**
	 * Blocks the calling thread, polling every 50 ms and repainting, until a reply, a timeout or a
	 * lost connection. Timeouts are in seconds: the default 90 gives a limit of 90000 ms. Returns
	 * true only when the handled reply's tag matches the request type.
	 */
	public static boolean waitForRequest(Message message, int sTimeOut,
			int hTimeOut) {
		if (message != null) {
			isRequestWaiting = true;
			waitingStartTime = System.currentTimeMillis();
			long sStartTime = waitingStartTime;
			// Multiplication is done in int before widening to long, so a timeout above about
			// 2147483 seconds would overflow.
			long sTimeOutMilliSecond = sTimeOut * 1000;
			long hStartTime = waitingStartTime;
			long hTimeOutMilliSecond = hTimeOut * 1000;
			HttpRequest httpReq = sendRequest(message);
			String loadingText_backUp = loadingText;
			int waitRecCount = 0;
			// Clears the receive marker after sending, so only data that arrives during this wait
			// shows the "receiving" text.
			MsgHandler.msgReceiveTag = MSG_RECEIVE_NONE;
			while (true) {
				// HTTP mode is checked first. The socket branch is used only when no HTTP
				// connector exists, matching the choice made in sendRequest.
				if (httpConn != null) {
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
						// Keeps the "receiving" text for five more polls, about 250 ms, after each
						// receive marker before falling back to the saved text.
						waitRecCount = 5;
						loadingText = "接收数据";
						msgReceiveTag = MSG_RECEIVE_NONE;
						// Resets only the shared start time, not the local start times, so
						// incoming data does not extend the timeout.
						waitingStartTime = System.currentTimeMillis();
					} else if (waitRecCount > 0) {
						--waitRecCount;
					} else {
						loadingText = loadingText_backUp;
					}
				} else if (System.currentTimeMillis() >= (sStartTime + sTimeOutMilliSecond)) {
					waitTimeOutCount++;
					String errMsg = Utilities.manageString("连接超时%U",
							new StringBuilder().append(waitTimeOutCount)
									.toString());
					WorldMessage.addSystemChat(errMsg);
					break;
				} else if ((socketConn == null) || (!socketConn.isNetOk())) {
					break;
				} else if (isMessageInResult(message.getType(), true)) {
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
			// The loading text is restored to the literal default, not the saved copy, so a custom
			// loading text does not outlast one wait.
			isRequestWaiting = false;
			loadingText = "请稍候...";
			// Pending messages are handled before the tag is checked, because handlers set the tag
			// through setMsgTag.
			handleMessages();
			if (checkNetWaitTimeOut()) {
				return false;
			}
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

	public static byte lastMoveTOGx;

	public static byte lastMoveTOGy;

	public static HttpConnector httpConn = null;

	public static SocketServer socketConn = null;

	public static byte waitTimeOutCount = 0;

	private static int sendMsgType = -1;
	private static Message receiveMsg = null;
	private static String HTTP_SERVER = null;
	public static long waitingStartTime ;
}
