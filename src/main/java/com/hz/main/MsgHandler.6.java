package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.NewEscort;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.HttpConnector;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

public class MsgHandler {
	public static byte lastMoveTOGx;
	public static byte lastMoveTOGy;
	public static long waitingStartTime;
	/*
	 * 游戏服务器默认地址
	 */
	public static String GAME_IP = "server.example";
	public static boolean isRequestWaiting = false;
	public static String loadingText = "请稍候...";
	public static int connMode = 1;
	public static HttpConnector httpConn = null;
	public static SocketServer socketConn = null;
	/*
	 * 在独立进行处理消息之前,临时保存区
	 */
	public static Vector allMessages = new Vector();
	
	/**
	 * 处理玩家列表业务基础
	 */
	private static void handlePlayerListBase(Model[] models) {
		int i;
		if (models != null) {
			Hashtable tb = new Hashtable();
			for (i = 0; i < models.length; ++i) {
				Model mdl = models[i];
				if (mdl != null) {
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
			// The table is installed before any work is queued, so queued jobs see the new models.
			// Ids missing from the list drop out of the world here.
			GameWorld.otherModels = tb;
			for (i = 0; i < models.length; ++i) {
				Model mdl = models[i];
				if (mdl != null) {
					if (mdl.getPet() != null
							&& mdl.getPet().getPlayerSprite() == null) {
						// Jobs 64 and 32 are queued only for models still without a sprite after
						// the reuse pass.
						Worker.addWork(64, mdl);
					}
					if (mdl.getPlayerSprite() == null) {
						Worker.addWork(32, mdl);
					}
				}
			}
		}
	}

	public static void initMyPlayerSyncPosition() {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			MsgHandler.lastMoveTOGx = (byte) player.getGx();
			MsgHandler.lastMoveTOGy = (byte) player.getGy();
		}
	}

	/**
	 * Returns true if a message of the given type is queued. It also returns true when any of the
	 * listed types is queued, whatever the id asked for. With includeAdd, a queued type 5 counts
	 * as well.
	 */
	private static final boolean isMessageInResult(short id, boolean includeAdd) {
		for (int i = 0; i < allMessages.size(); ++i) {
			Message msg = (Message) allMessages.elementAt(i);
			if (msg != null) {
				short type = msg.getType();
				if (type == id) {
					return true;
				}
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
				if (includeAdd && type == 5) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isOpenLoginConn() {
		return MsgHandler.socketConn != null
				&& MsgHandler.socketConn.url != null
				&& MsgHandler.socketConn.url.equals(getSocketLoginUrl());
	}

	/**
	 * Socket is tried first. An HTTP attempt starts only if the socket has not finished 12 s after
	 * the call, or 24 s if a socket connection was already the default mode. This call blocks its
	 * thread until one of them resolves.
	 */
	public static boolean openConnect(String httpUrl, String sockUrl) {
		boolean httpIsDefault = false;
		if (MsgHandler.connMode == 2 && MsgHandler.httpConn != null) {
			httpIsDefault = true;
		}
		boolean sockIsDefault = false;
		if (MsgHandler.connMode == 1 && MsgHandler.socketConn != null) {
			sockIsDefault = true;
		}
		// If HTTP is already the active mode, keep it and only point it at the new URL. No new
		// handshake happens.
		if (httpIsDefault) {
			if (MsgHandler.socketConn != null) {
				ChatMsg.addChatSystemMsg("Socket连接中，http为什么还打开??");
			}
			MsgHandler.closeSocketConnection();
			setHttpUrl(httpUrl);
		} else if (sockIsDefault && MsgHandler.socketConn.url != null
				&& sockUrl != null && MsgHandler.socketConn.url.equals(sockUrl)
				&& !sockUrl.equals(getSocketLoginUrl())) {
			if (MsgHandler.httpConn != null) {
				ChatMsg.addChatSystemMsg("Socket连接中，http为什么还打开??");
			}
			MsgHandler.closeHttpConnection();
		} else {
			ServerInfo connectInfo = ServerInfo.createConnectInfo(httpUrl,
					sockUrl);
			MsgHandler.isRequestWaiting = true;
			MsgHandler.loadingText = "连接中,请耐心等候...";
			MsgHandler.waitingStartTime = System.currentTimeMillis();
			// Both transports are closed before the race so that only the winner is installed
			// afterwards.
			MsgHandler.closeHttpConnection();
			MsgHandler.closeSocketConnection();

			connectInfo.httpConnStartTime = System.currentTimeMillis()
					+ 12000L;
			if (sockIsDefault) {
				connectInfo.httpConnStartTime += 12000L;
			}
			SocketServer sock = SocketServer
					.getSocketServer(connectInfo.sockUrl);
			boolean isStartHttp = false;
			// The loop ends when the socket has finished and is usable, or when the HTTP attempt
			// reports a nonzero connResult. It repaints every 50 ms so the loading text stays
			// visible.
			while (true) {
				if (sock.isConnectEnd() && sock.isNetOk()) {
					break;
				} else if (connectInfo.connResult != 0) {
					break;
				} else {
					// HTTP is started at most once. It is never started when a socket was already
					// the default mode.
					if (!isStartHttp
							&& !sockIsDefault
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
			// A working socket wins even if HTTP also succeeded. Clearing sock.thread hands the
			// object over to socketConn.
			if (sock.isNetOk()) {
				MsgHandler.closeHttpConnection();
				MsgHandler.connMode = 1;
				sock.thread = null;
				MsgHandler.socketConn = sock;
			} else if (connectInfo.connResult == 1) {
				MsgHandler.closeSocketConnection();
				sock.safeCloseThread();
				MsgHandler.connMode = 2;
				HttpConnector.setConnSucess();
				setHttpUrl(connectInfo.httpUrl);
				MsgHandler.createHttpConnection();
			} else {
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
		// The HTTP fallback uses the same host as the socket, on port 8079.
		httpUrl = "http://" + sockUrl + ":8079/A?";
		return openConnect(httpUrl, getSocketLoginUrl());
	}

	/**
	 * Fields must be read in this exact order whatever the model turns out to be, or the rest of
	 * the message is misread. Types 1, 2 and 4 carry one icon; all other types carry three. Only
	 * type 5 carries a mercenary id and an isMain flag.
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
		if (type == 5) {
			mercenaryID = msg.getShort();
			isMain = msg.getBoolean();
		}
		int bornStatus = msg.getInt();
		int keepout_atk_time = msg.getInt();
		Skill formationSkill = null;
		if (msg.getBoolean()) {
			formationSkill = Skill.fromByteFormationSkill(msg);
		}
		short icon_pet = msg.getShort();

		Model msgModel;
		Player myPlayer = GameWorld.myPlayer;
		// An entry with our own id updates the existing world object instead of creating one. Type
		// 4 targets our pet and type 5 targets a mercenary; both return null if that object is
		// missing.
		if (myPlayer != null && myPlayer.getId() == id) {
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
				Mercenary mercenary = (Mercenary) myPlayer
						.getMercenaryById(mercenaryID);
				if (mercenary == null) {
					msgModel = null;
				} else {
					if (!isMain) {
						// A non-main entry refers to the mercenary's pet.
						mercenary = (Mercenary) mercenary.getPet();
						if (mercenary == null) {
							return null;
						}
					}
					// The battle works on a clone and keeps the world mercenary in worldMer, so
					// battle HP and MP do not overwrite the world copy directly.
					Mercenary temp = (Mercenary) mercenary.getClone();
					msgModel = temp;
					temp.worldMer = mercenary;
					((Mercenary) msgModel).position = position;
					((Mercenary) msgModel).bStatus = bStatus;
					((Mercenary) msgModel).hp = hp;
					((Mercenary) msgModel).mp = mp;
				}
			} else {
				msgModel = myPlayer;
				((Player) msgModel).position = position;
				((Player) msgModel).bStatus = bStatus;
				((Player) msgModel).hp = hp;
				((Player) msgModel).mp = mp;
			}
		} else {
			// Any other id becomes a new Monster built entirely from the message.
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
	 * Reads the reward fields in protocol order. The pet block, kill list and escort block are
	 * present only when their preceding flag or count says so.
	 */
	private static final void parseBattleNormalReward(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			StringBuffer buf = new StringBuffer();
			int add = msg.getInt();
			if (add > 0) {
				player.addValue(13, add);
				buf.append(PowerString.makeColorString("铜 ", 16776960)
						+ add + "    ");
			}
			processUpLevelMsg(msg, player, buf);
			boolean bag_full = msg.getBoolean();
			boolean petAddExp = msg.getBoolean();
			if (petAddExp) {
				parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), buf);
			}
			byte count = msg.getByte();
			if (count > 0) {
				int[] ids = new int[count];
				int[] nums = new int[count];
				// numsTotal is the sum of kill counts and is added as value 18 only when positive.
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
			// Items are read after the escort block; their text is then appended via getMsgInfo.
			processAddItemMsg(msg, 0);
			buf.append(msg.getMsgInfo());
			processAfterBattlePoint(player, buf, bag_full);
			GameCanvas.battleRewardMessage = buf.toString();
		}
	}

	/**
	 * Empty or null data yields a blank map with only id and name set. A failed inflate is ignored
	 * and the bytes are parsed as they are. A parse exception returns null.
	 */
	private static final GameMap parseMapData(byte[] data, String mapName,
			String tip, int id) {
		GameText.setTip(tip);
		GameMap map;
		if (data != null && data.length > 0) {
			try {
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
				return null;
			} finally {
				com.hz.common.Tool.safeCloseInputStream(bais);
				com.hz.common.Tool.safeCloseInputStream(dis);
			}
		} else {
			map = new GameMap();
			map.setMapID(id);
			map.name = mapName;
		}
		return map;
	}

	/**
	 * Every field is read even when player or buf is null, so the stream stays aligned for later
	 * readers.
	 */
	public static final void parsePetReward(Message msg, Player player,
			StringBuffer buf) {
		int petAddExp = msg.getInt();
		if (buf != null && petAddExp > 0) {
			buf.append(PowerString.makeColorString("宠物经验+", 16776960)
					+ petAddExp + "\n");
		}
		if (player != null) {
			player.addValue(0, petAddExp);
		}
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
			// The five attribute points are sent only when petLevelAdd is positive.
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
				processAddItemMsg(msg, 0);
				buf.append(msg.getMsgInfo());
				UIHandler.alertMessage("成就奖励", buf.toString());
				UIHandler.updateWorldPlayerInfoUI();
				setMsgTag(11025, msg);
			}
		}
	}

	private static void processAchieveGetInfo(Message msg) {
		setMsgTag(11023, msg);
	}

	public static void processAchieveList(Message msg) {
		if (msg.getInt() < 0) {
			String error = msg.getString();
			UIHandler.alertMessage(error);
		} else {
			// The status int was read only to check for an error. Resetting lets the tagged
			// handler read from the start.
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

	/**
	 * Entry kind 1 adds a new item read from the message. Kind 2 adds num to the existing bag
	 * slot, given as an unsigned byte index. Each entry adds one text line.
	 */
	public static String processAddItemMsg(Message msg, int addMsgType) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return "";
		}
		PlayerBag playerBag = player.bag;
		if (playerBag == null) {
			return "";
		}
		byte length = msg.getByte();
		Item item = null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; ++i) {
			byte mission = msg.getByte();
			byte num = msg.getByte();
			if (mission == 1) {
				msg.getByte();
				item = Item.fromBytes(msg);
				player.bag.addItem(item, num);
			} else if (mission == 2) {
				msg.getInt();
				item = playerBag.getItem(msg.getByte() & 0xff);
				if (item != null) {
					item.quantity += num;
				}
			}
			if (num > 0 && item != null && sb != null) {
				// Wide names are used when either screen side exceeds 320 pixels.
				boolean wide = GameCanvas.SCREEN_WIDTH > 320
						|| GameCanvas.SCREEN_HEIGHT > 320;
				String nameInfo = item.getNameInfo(wide);
				sb.append(nameInfo + GameText.getText(64) + num);
				// Type 0 appends mission progress and type 2 appends a new-pet note. The
				// one-argument overload passes -1, which appends neither.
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
		msg.addMsgInfo(sb.toString());
		return sb.toString();
	}

	public static void processAddItemMsg(Message msg) {
		processAddItemMsg(msg, -1);
	}

	private static final void processAddPlayerMsg(Message msg) {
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
			// gAction selects the role slot; out-of-range values are refused instead of writing
			// past playerlist.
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
			if (bag_full) {
				sb.append(PowerString.makeColorString("背包已满", 16711680)
						+ "\n");
			} else if (p.bag.countFreePos() < 6) {
				sb.append(PowerString.makeColorString("背包将满", 16711680)
						+ "\n");
			}
			int hp = p.get(2);
			// Integer division: with value 29 at 1000, HP 200 gives 5 and warns, while HP 250
			// gives 4 and does not. HP of zero or less always warns and avoids dividing by zero.
			if (hp <= 0 || p.get(29) / hp > 4) {
				sb.append(PowerString.makeColorString("HP低于25%", 16711680)
						+ "\n");
			}
		}
	}

	private static final void processAreaLineListMsg(Message msg) {
		byte areaCount = msg.getByte();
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
		byte count = msg.getByte();
		Player player = GameWorld.myPlayer;
		for (int i = 0; i < count; ++i) {
			short yype = msg.getShort();
			int value = msg.getInt();
			if (player != null) {
				player.addValue(yype, value);
			}
		}
		// After count pairs there is always one more type and value pair.
		short lastYpe = msg.getShort();
		int value = msg.getInt();
		if (player != null) {
			player.addValue(lastYpe, value);
		}
		UIHandler.updateWorldPlayerInfoUI();
	}

	private static final void processAttributeUpdateMsg2(Message msg) {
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
}
