package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.battle.MonsterAI;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class MsgHandler {
	public static byte WORLD_REFLASH_BASE = 2;
	public static byte worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
	// 地图资源过大的提示只显示一次
	private static boolean isShowMapImageTag = true;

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

		final int cost = msg.getInt();
		// money is the old balance minus the cost, and it is what the prompt shows as spent. The
		// field itself is set to cost. For example, with an old balance of 500 and a cost of 120,
		// the field becomes 120 and the prompt shows 380. No amount is shown when the result is
		// negative.
		final int money = player.money3 - cost;
		player.money3 = cost;
		player.setMoneyByType(13, cost);

		PlayerBag.repairEquip(player, (short) -1, false);
		UIHandler.updateWorldIconPoint();

		String strMsg = "身上装备全部修理成功!";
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
		if (GameCanvas.battle == null || GameCanvas.battleAni == null) {
			return;
		}

		final Battle battle = GameCanvas.battle;
		final BattleAniEngine battleAni = GameCanvas.battleAni;
		// Tag 64 is cleared before the result check, so even an error reply releases that state.
		battleAni.setTag(64, false);

		if (result < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
			return;
		}

		// When result is 0, a second byte follows. Any value other than 4 means only a wait status
		// arrives. A value of 4, or any positive result, continues with the full round data.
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
		battle.roundEndTime = System.currentTimeMillis() + roundEndDelay;
		battle.waitStatus = waitStatus;
		battle.setRemoteWaiting(false);

		// 玩家、武将、召僚信息
		byte len = msg.getByte();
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
		for (byte i = 0; i < len; i++) {
			battle.addAniControl(Control.fromBytes(msg.getBytes()));
		}

		// The animation is built only after all control entries have been added to the battle.
		battleAni.makeBattleAni();

		// Everything from here on is sent only when the battle has a result. The boolean flags
		// that follow must be read in this order: reward present, power kept, country power kept.
		if (battleResult != 0) {
			battleAni.updateMercenaryHpMP();

			boolean isTrue = msg.getBoolean();
			if (isTrue) {
				// Type 4 carries PK win and loss counts in place of the normal reward and mission
				// data.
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
		GameWorld.dismissTeam(oldLeaderID);

		processDataTeamMsg(msg);
	}

	/**
	 * 聊天信息接收
	 * 
	 * @param msg
	 */
	private static final void processChatMessageReceive(Message msg) {
		final byte count = msg.getByte();
		// Masking with 0xff treats count as unsigned, so up to 255 entries are handled.
		for (int i = 0; i < (count & 0xff); i++) {
			int modelID = msg.getInt();
			String modelName = msg.getString();
			byte vip = 0;

			short flag = msg.getShort();
			// The VIP byte is present only when flag bit 256 or bit 4096 is set. Otherwise vip
			// stays 0.
			if (Tool.isBit(256, flag)
					|| Tool.isBit(4096, flag)) {
				vip = msg.getByte();
			}

			String strMsg = msg.getString();
			byte vip2 = msg.getByte();
			String remark = msg.getString();

			int chatType = 1;
			switch (msg.getType()) {
			case 13510:
				if (Tool.isBit(8192, flag)) {
					chatType = 11;
					modelName = "";
				} else {
					chatType = 1;
				}
				break;

			case 13511:
				chatType = 2;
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
				// A private message from the player's own id is still shown, but it does not
				// create a temporary chat contact.
				if (modelID == GameWorld.getPlayerID()) {
					break;
				}

				Model model = new Model(modelID, modelName);
				model.setVipLevel(vip);
				model.setVipLevel2(vip2);
				model.setRemark(remark);

				ChatMsg.addTempTalkModel(model);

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
			// A message beginning with "http" is shown as a voice icon, and the raw text is kept
			// as the record.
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

			// The optional sections are read in bit order 4, 32768, 8, 128, which must match the
			// order the sender uses. Each item id is sent as one byte and widened by
			// Tool.byte2short.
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
		// Only items 40017 and 42016 are consumed. A position holding any other item, or an
		// invalid position, leaves the bag unchanged.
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
		final byte checkType = msg.getByte();

		// 需要强制更新
		if (checkType == 1) {
			final String strTitle = msg.getString();
			final String url = msg.getString();
			final byte result = UIHandler.waitForTwiceSureUI(GameText
					.getText(15), strTitle, 3);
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
		if (result2 == 1) {
			final boolean isTrue = msg.getBoolean();
			if (isTrue) {
				final String title = msg.getString();
				final String content = msg.getString();
				final String downLoadUrl = msg.getString();
				final byte retValue = UIHandler.waitForTwiceSureUI(title,
						content, 3);
				if (retValue == 10) {
					GameCanvas.quitGameAndGoUrl(downLoadUrl);
				}
			} else {
				final String msgText = msg.getString();
				UIHandler.alertMessage(msgText);
			}
		}

		final byte count = msg.getByte();
		final Vector vecNewsNotice = new Vector();
		// Each notice is a triple of strings. An empty list sets loginNoticeList to null, not to
		// an empty Vector.
		for (byte i = 0; i < count; i++) {
			vecNewsNotice.addElement(new String[] { msg.getString(),
					msg.getString(), msg.getString() });
		}

		final String ipAndPort = msg.getString();
		// A server address is saved only when text is present, so an empty string keeps the stored
		// address.
		if (!Tool.isNullText(ipAndPort)) {
			GameStore.newGameIP = ipAndPort;
			GameStore.saveSystem();
		}

		// 新闻公告列表
		if (vecNewsNotice.size() > 0) {
			GameWorld.loginNoticeList = vecNewsNotice;
		} else {
			GameWorld.loginNoticeList = null;
		}

		MsgHandler.setMsgTag(5000, msg);
	}

	private static final void processCheckHttpMsg(Message msg) {
		byte result = msg.getByte();
		MsgHandler.setMsgTag(msg.getType(), msg);
	}

	private static final void processCityCountryReflashMsg(Message msg) {
		int cityId = msg.getInt();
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
		// myPlayer is used without a null check here.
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

		// myPlayer is used without a null check here. A countryID of 0 or less means the player
		// has left the country.
		final Player player = GameWorld.myPlayer;
		player.setCountryId(countryID);
		player.setCountryName(countryName);
		player.setCountryRank(rank);

		String strMessage;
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
			// The items come first in the message, followed by the honor value.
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
		final Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		int gameMapId = msg.getInt();
		boolean isFromReLogin = false;

		// 是不是镜像地图
		final boolean isMirrorTag = Define.isAllocateMirrorMap(gameMapId);
		if (isMirrorTag) {
			GameWorld.orgMapID = (short) msg.getShort();
		} else {
			GameWorld.orgMapID = (short) gameMapId;
		}

		player.setPosition(msg.getByte(), msg.getByte());

		final int flag = msg.getInt();
		// Bit 2 marks a data block sent after a re-login. It also triggers the player-detail
		// section below, and the map section later switches to stage 16 instead of 15 when it is
		// set.
		if ((flag & 2) != 0) {
			isFromReLogin = true;
		}

		// Each set bit of flag, from low to high, selects one data section, and the sections are
		// read from msg in that bit order. A handler that reads too few or too many fields shifts
		// every later section. For example, flag = 2 | 16 | 64 reads the player detail, then the
		// items, then the player list and team data.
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
				// Models are cleared only when the block belongs to a different map than the
				// current one. A refresh of the same map keeps the existing models and adds the
				// received list to them.
				if (GameWorld.getCurMapID() != gameMapId) {
					GameWorld.allClear();
				}

				final short memSize = msg.getShort();
				final Model[] player_list_base = new Model[memSize];
				for (int k = 0; k < memSize; k++) {
					player_list_base[k] = processDataPlayerListBase(msg,
							(new Model((byte) 3)));
				}
				handlePlayerListBase(player_list_base);

				// 清空队伍数据
				player.clearMember();
				processDataTeamMsg(msg);

				// 过图处理队员
				final int leaderID = player.getLeaderID();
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

				// An empty array is passed on without inflating. If inflating fails, the data
				// becomes null, and the NPC list is rebuilt from null rather than from compressed
				// bytes.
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

				final Vector npcList = NPC.parseNPCData(npcData);
				GameWorld.setNPCList(npcList);
				GameWorld.hideMonsterNearMyPlayer();
				FragmentData.doMapSpriteRequest(false, true);
				break;

			case 2048:
				processDataMonsterGroupMsg(msg);
				break;

			case 4096:
				// The AI section follows only when at least one monster was sent, so the two reads
				// have to stay paired.
				boolean isTrue = processDataMonsterMsg(msg);
				if (isTrue) {
					processDataMonsterAIMsg(msg);
				}
				break;

			case 256:
			case 512: {
				final byte[] bytes = msg.getBytes();
				final String resICO = msg.getString();
				final String title = msg.getString();
				final GameMap newGameMap = parseMapData(bytes, resICO, title,
						gameMapId);
				Weather.update(msg.getByte());

				// 数据拷贝
				if (newGameMap != null) {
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
				isTrue = msg.getBoolean();
				if (isTrue) {
					PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				}
				break;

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
		// Entries with null or empty bytes are skipped and do not count toward the size. The image
		// key masks off the sign, so ids range from 0 to 65535.
		for (int i = 0; i < (count & 0xff); i++) {
			final short imageID = msg.getShort();
			final byte[] bytes = msg.getBytes();

			if (bytes != null && bytes.length > 0) {
				dataSize += bytes.length;
				ResourceHandler.mapImage.put(new Integer(imageID & 0xFFFF),
						bytes);
			}
		}

		// The warning about large map resources appears at most once per run. It is shown once a
		// single message carries at least 28,000 bytes of images.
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
		byte count = msg.getByte();
		final Vector allSkill = new Vector();
		for (byte j = 0; j < count; j++) {
			Skill skill = Skill.fromBytes(msg);
			allSkill.addElement(skill);
		}

		count = msg.getByte();
		// AI entries whose monster is not on the current map are parsed and dropped.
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
		// A count of zero or less adds nothing and returns false, and the caller then skips the AI
		// section.
		if (count > 0) {
			for (byte i = 0; i < count; i++) {
				GameWorld.addMonster(Monster.fromBytes(msg));
			}
			return true;
		}
		return false;
	}

}
