package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.core.NewEscort;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.belteria.common.UCGameManager;
import java.util.Vector;

/**
 * Turns incoming server messages into client state: each handler reads fields in the exact order
 * the server wrote them, so reordering or skipping a read shifts every later field.
 */
public class MsgHandler {
	public static byte WORLD_REFLASH_ALL = 1;
	public static byte WORLD_REFLASH_BASE = 2;
	/**
	 * Set by the battle-result handler so a later step can refresh the world view fully (ALL) or
	 * only base data (BASE).
	 */
	public static byte worldReflashType = WORLD_REFLASH_NONE;

	/**
	 * 处理服发送角色详细信息消息
	 */
	public static void processDataPlayerDetail(Message message, Player player)
	{
		// A null player gets a fresh Player, but it is neither returned nor stored, so the parsed
		// data is lost to the caller.
		if (player == null)
		{
			player = new Player();
		}

		// Clears old data first so that mercenaries and other list data from an earlier detail
		// message are not added a second time.
		player.clearData();
		Player.fromBytes(message, player);
		// The pet block directly follows the player block in the stream, so it must be read after
		// Player.fromBytes.
		MyPet pet = MyPet.fromBytesMyPlayer(message, player);
		player.setPet(pet);
		int nCount = message.getByte();
		for (int i = 0; i < nCount; i++)
		{
			player.addMercenary(Mercenary.fromBytesFull(message));
		}

		// A trailing flag; when it is true, tab status bit 8192 is switched on.
		if (message.getBoolean())
		{
			player.setTabStatus(true, 8192);
		}

		// Rebuilds the sprites only after every field has been read, so they reflect the final
		// equipment and pet.
		player.refreshPlayerAllSprite();

		UIHandler.updateWorldPlayerInfoUI();
		GameWorld.updateMyMoveSpeed();
	}

	/**
	 * 处理服发送玩家物品消息
	 */
	public static Vector processDataPlayerItemMsg(Message message)
	{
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
		if (player != null)
		{
			Model.fromBytes(message, player);
			player.setPet(MyPet.fromBytesOtherPlayer(message, player));

			// The count is a signed byte, so a value above 127 reads as negative and the loop
			// reads no mercenaries.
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
			// Replaces the list with a fresh 10-slot array before adding, so missions from an
			// earlier message never carry over.
			player.missionList = new Mission[10];
			byte nCount = message.getByte();
			for (int i = 0; i < nCount; i++)
			{
				// Each mission comes as its own length-prefixed byte block and is parsed
				// separately.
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
			if (bSkillLevelAdd)
			{
				// The extra level byte is present only when the caller says the message carries
				// it; a wrong flag misaligns every later skill.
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
			byte teamNum = message.getByte();

			for (int j = 0; j < teamNum; j++)
			{
				// The member id is read even when the leader is unknown locally; this keeps the
				// stream aligned for the next team.
				int memberID = message.getInt();
				Model member = GameWorld.getModel(memberID);

				if (player != null)
				{
					player.addMember(member);
					if ((playerID == myID) || (memberID == myID))
					{
						inTeam = true;
					}
				}
			}
		}

		// The team icons are refreshed only when this client's player is a leader or member in the
		// received data.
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
			// Asks again for the character list after a successful delete by sending a new message
			// of the same type carrying the job id.
			int msgType;
			msgType = message.getType();
			Message listMsg = new Message(msgType);
			listMsg.putShort(jobid);
			// Rewinds the new message so its reader starts at the job id that was just written.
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

			// Stage 55 is the arena view; a failed remote battle entry refreshes its list of
			// nearby actors.
			if (GameCanvas.gStage == 55)
			{
				Arena.doUpdateArenaNearActorList();
			}
		}
		else
		{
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

		// Negative means failure; in that case nothing else is read and the message is ignored
		// silently.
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
			if (itemPos >= 0)
			{
				// Skips an int field that sits between position and count.
				message.getInt();
				itemCount = message.getByte();
				bag.removeBagItemByPos((short) itemPos, itemCount);
			}
			// 更新BUFF
			short powerID = message.getShort();
			if (powerID > 0)
			{
				short powerValue = message.getShort();
				// When processWorldPower returns true, the effect is applied to the world state;
				// otherwise the effect is stored as a fight buff.
				if (Define.processWorldPower(player, (short) powerID, (short) powerValue))
				{
					powerDesc = Define.getPowerDesc((short) powerID, (short) powerValue);
					msg.append(powerDesc+"\n");
				}
				else
				{
					player.addFightPower(powerID, powerValue);
					powerDesc = Define.getPowerDesc((short) powerID, (short) powerValue);
					msg.append(Utilities.manageString("获得BUFF%U\n", powerDesc));
				}
			}
			// checkHPMP runs before hp and mp are overwritten with the server's values below.
			player.checkHPMP();
			// HP/MP变化
			addHP = message.getInt();
			addMP = message.getInt();
			// The server sends absolute HP and MP values here, despite the names addHP and addMP.
			player.hp = addHP;
			player.mp = addMP;
			int addMoney;
			addMoney = message.getInt();
			// Money types 11, 12 and 13 are set to absolute values in this fixed order.
			player.setMoneyByType(11, addMoney);
			addMoney = message.getInt();
			player.setMoneyByType(12, addMoney);
			addMoney = message.getInt();
			player.setMoneyByType(13, addMoney);
			// 物品奖励
			if (message.getBoolean())
			{
				processAddItemMsg(message, 0);
				// processAddItemMsg leaves its text in the message's info, which is added to the
				// summary here.
				msg.append(message.getMsgInfo());
			}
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
			// Rewinds the message so the UI handler can read it again from the error byte.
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
		// The tag is set before the escort parses the message; both read from the same message
		// object.
		setMsgTag(14511, message);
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
		moneyNum = message.getInt();
		sender.setMoneyByType(11, moneyNum);
		moneyNum = message.getInt();
		sender.setMoneyByType(12, moneyNum);
		moneyNum = message.getInt();
		sender.setMoneyByType(13, moneyNum);
		byte escort_type = message.getByte();
		Escort.escortType = escort_type;
		GameSprite spr = null;
		// In a team, the escort sprite is cloned from the leader; if the leader is unknown or not
		// in a team, it falls back to the player's own sprite.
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
		// Types other than 0 and 1 leave escort as null, and that null is passed to createEscort.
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
		byte num = message.getByte();
		for (int i = 0; i < num; i++)
		{
			// The id is read as a byte and widened by byte2short, so it is not sign-extended the
			// way a plain cast would be.
			short id = com.hz.common.Tool.byte2short(message.getByte());
			byte partnum = message.getByte();
			// Each part takes five shorts. For example, partnum 2 gives an array of 10 entries.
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
		// Zero means success. On failure, the stored session id is reset to an empty string, yet
		// the tag is still posted so the UI can react.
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
				itemCount = message.getByte();
				itemID = message.getInt();

				// Prefers the id of the item actually in the bag slot over the id sent by the
				// server; the item is looked up before it is removed.
				Item item = bag.getItem(itemPos);
				if (item != null)
				{
					itemID = item.id;
				}
				totalCount += itemCount;
				bag.removeBagItemByPos((short) itemPos, itemCount);
				i++;
			}

			// 货币增加数量
			int addMoney = message.getInt();
			// Currency 11 is added as a change here, while the other handlers set absolute values.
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
		// The first short is both the error flag and, when not negative, the item count shown to
		// the player.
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
			// The two-person-house state is recorded before the icons change, so that member hide
			// status is cleared only when that state flips.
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
			if (leader.addMember(model))
			{
				if (Model.isSameTeam(GameWorld.myPlayer, leader))
				{
					//刷新队伍头像
					int myID = GameWorld.getPlayerID();
					UIHandler.updateWorldIconPoint();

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
		// Any nonzero byte means failure; the block flags are read only on success.
		if (message.getByte() != 0)
		{
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		}
		else
		{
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
		// Team membership is checked before the member is removed; otherwise the local player
		// leaving would not be reported.
		boolean sameTeam = Model.isSameTeam(GameWorld.myPlayer, leader);
		if (leader != null)
		{
			leader.removeMember(playerID);
		}
		if (player != null)
		{
			// The old coordinates are single bytes, which limits the tile positions to the byte
			// range.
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
		// The list is replaced, not added to, each time a character list arrives.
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
			WorldMessage.addSystemChat(Utilities.manageString("%U,错误码%U", new String[]
			{	message.getString(), result + ""}));
			worldReflashType = WORLD_REFLASH_ALL;
		}
		else
		{
			// Only result 2 carries the reward and mission-NPC blocks; other results go straight
			// to the flags below.
			if (result == 2)
			{
				// 处理战斗正常奖励消息
				parseBattleNormalReward(message);
				// 处理任务NPC状态
				processMissionNPCStatus(message);
			}

			// A false flag resets power to -1.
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
			// A false flag clears the country power value.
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

				addXu = message.getInt();
				player.setMoneyByType(11, addXu, msg);

				addXu = message.getInt();
				player.setMoneyByType(12, addXu, msg);

				addCash = message.getInt();
				player.setMoneyByType(13, addCash, msg);

				// The money text is put on the message so processAddItemMsg can include it in its
				// summary.
				message.addTempSb(msg.toString());
				processAddItemMsg(message, 3);
				setMsgTag(11011, message);
			}
		}
	}

}
