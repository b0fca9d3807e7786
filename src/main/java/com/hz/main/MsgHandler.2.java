package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.net.HttpConnector;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import java.util.Enumeration;
import java.util.Vector;

// Static factory methods, each of which builds an outgoing network Message for a game
// feature (albums, goods, mail, mercenaries, photos, pets and similar) and fills it with
// the given arguments.
public class MsgHandler
{
	
	public static HttpConnector httpConn = null;
	
	
	/**
	 * The uid string is written only when lineId is nonzero. A lineId of 0 sends the line byte
	 * followed directly by playerId.
	 */
	public static Message createGetAlbumsListMsg(int lineId, String uid, int clothesType, int playerId, byte sex)
	{
		final Message msg = new Message(11020);
		msg.putByte((byte) lineId);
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
	
	/**
	 * Sends the chapter id followed by every monster-group key and every monster key the client
	 * already holds. Each key is narrowed to a short, and each count is narrowed to a byte, so
	 * more than 127 keys wrap the count.
	 */
	public static Message createGetMissionDataMsg(short chapterId)
	{
		final Message msg = new Message(14501);
		msg.putShort(chapterId);
		final short[] groupMonsterId = new short[GameWorld.monsterGroupList.size()];
		Enumeration enumeration = GameWorld.monsterGroupList.keys();
		// The loop is bounded by the enumeration, while the array was sized from size() before it.
		// This assumes the table is not changed between the two calls.
		for (int i = 0; enumeration.hasMoreElements(); i++)
		{
			groupMonsterId[i] = ((Integer)enumeration.nextElement()).shortValue();
		}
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
		// A null array is sent as a count of 0. Lengths above 127 wrap the count byte, and the
		// same holds for the similar builders below.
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
		// Returns null unless both the item and the time pair are given. endTime must hold at
		// least two entries, start then end.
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
		// Returns null when there is no item to sell.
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
		// Creates the shared connector on first use only. Later calls keep the existing instance.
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
		// The quantity is narrowed to a byte, so values above 127 wrap.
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
		// The three prices are appended only for country shops. The boolean flag written before
		// them tells the reader whether they follow.
		boolean isCountryShop = Define.isCountryShop(shopId);
		final Message msg = new Message(12005);
		msg.putShort(shopId);
		msg.putInt(shopItem.id);
		// The quantity is narrowed to one byte. shopItem must be non-null.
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
		// The map id is narrowed to a short, and the coordinates are single bytes.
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
			// Works the same way as a country shop purchase: the prices follow only when the flag
			// is true. Returns null when skill is null.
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
			msg = new Message(11011);
			msg.putLong(mail.id);
			// The first flag is mail type bit 64. The second flag is always true.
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
		// Id-based sends use type 1. Name-based sends use type 2 with id -1, and UID-based sends
		// use type 3, which is resolved to an id inside createMailSendMsg.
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
			// Null slots in attachItem are skipped and not counted. The count byte always matches
			// the number of item records written after it, even when the array has gaps.
			msg.putByte((byte) numberSend);
			if (numberSend > 0)
			{
				for (int i = 0; i < itemSend.length; i++)
				{
					final Item itemOpt = itemSend[i];
					if (itemOpt != null)
					{
						msg.putShort(itemOpt.slotPos);
						msg.putInt(itemOpt.id);
						// The quantity is narrowed to one byte, so values above 127 wrap.
						msg.putByte((byte) itemOpt.quantity);
					}
				}
			}
			// A UID recipient is turned into a numeric id before the type byte is written, and the
			// type becomes 1. The receiver therefore only ever sees type 1 or 2 from this path.
			if (type == 3)
			{
				type = 1;
				receiveId = Define.getIdByAreaID(receiveUid, GameWorld.getPlayerID());
			}
			msg.putByte(type);
			// Type 1 writes an int id and type 2 writes a nick string. Any other type writes only
			// the type byte, with no recipient after it.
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
		// Prices follow only for a country soldier shop. info must be non-null, because it is read
		// without a check.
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
		// The slot is written before the name, unlike the order of the parameters.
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
		// The payload is always the constant 64.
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
		Message msg;
		if (data == null)
		{
			msg = null;
		}
		else
		{
			msg = new Message(15512);
			msg.putByte((byte)viewType);
			// Each view type reads data with its own layout. Types 1 and 5 use (Integer, Short),
			// type 2 uses (Long) and type 3 uses (Long, Short). Type 4 uses (Integer). A wrong
			// wrapper type throws ClassCastException. An unknown type sends only the type byte.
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
		// The request always ends with a true flag and the constant 340000.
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
	
	/**
	 * Returns null before the local player is loaded. Otherwise the uploader's id, name and sex
	 * are sent along with the photo type, its byte size and the last login line.
	 */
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
		final Message msg = new Message(3);
		msg.putInt(ownId);
		msg.putBoolean(isMine);
		return msg;
	}
	
	/** 玩家包裹[12001] */
	public static Message createPlayerBagMessage(byte bagId, byte verb, Item object, short petPos)
	{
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
		// Returns null when object is null, and callers must handle that.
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
			// The fields after slotPos depend on verb. Verb 1 writes petPos as a byte and verb 4
			// writes the item id. Verb 6 writes petPos as a short. Any other verb writes petPos
			// only when the item is a pet item.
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
			// The count is written only for verb 8, after the lock flag. The shorter overloads
			// pass false and 1.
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
	
	/**
	 * Builds the stall-open request [11522], or returns null when the list is null, no player is
	 * loaded, any element is not a ShopItem or a null entry is met while writing. The total cost
	 * is the sum of powerValue1 times quantity; with two items priced 5 and 3 and quantities 2 and
	 * 4, the cost is 5*2 + 3*4 = 22.
	 */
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
		int sgNeedNum = 0;
		for (int i = 0; i < SGShopItemList.size(); i++)
		{
			final Item item = (Item)SGShopItemList.elementAt(i);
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
		// When the total cost is larger than the player's enchant value, an alert is shown and
		// nothing is sent. A cost equal to the enchant value is allowed.
		if (sgNeedNum > myInfo.getEnchantValue())
		{
			final String content = "摆摊失败！身上附魔值不够。";
			UIHandler.alertMessage(content);
			msg = null;
			return msg;
		}
		msg = new Message(11522);
		msg.putString(shopName);
		// The remaining value (enchant value minus cost) is written, not the cost itself. With an
		// enchant value of 30 and a cost of 22, the message carries 8.
		msg.putInt(myInfo.getEnchantValue() - sgNeedNum);
		// The list size is narrowed to a byte before it is used as the loop bound. A list of 130
		// items gives -126, so no items are written; a list of 256 gives 0.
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
			// Only money1 and money3 are written per item. money2 is not part of this message.
			msg.putInt(item.money3);
		}
		return msg;
	}
	
}
