package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {

	public static int sessionID = 0;
	public static Vector shopList = null; // 用于摆摊上架界面
	public static long ukey = 0;
	public static String username = "";
	public static String password = "";
	public static String tempUsername = "";
	public static String tempPassword = ""; // 暂时保存玩家的帐号密码

	public static Player myPlayer = null;

	/** 查看摆摊交易记录 */
	public static boolean doStallRecord() {
		boolean result = false;
		if (myPlayer != null) {
			if (!myPlayer.isShopMode()) {
				UIHandler.alertMessage("你不是处于摆摊状态");
			} else {
				Message msg = null;
				if (myPlayer.getShoptype() == 0) {
					msg = MsgHandler.createPlayerShopRecordMsg();
				} else if (1 == myPlayer.getShoptype()) {
					msg = MsgHandler.createPlayerEnchantShopRecordMsg();
				}
				if (msg != null) {
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							String showStr = MsgHandler.showPlayerShopRecordMsg(msg);
							if (1 == myPlayer.getShoptype()) {
								int enchantValue = msg.getInt();
								if (enchantValue > 0) {
									String temp = Utilities.manageString("消耗附魔值: %U", enchantValue + "");
									showStr += temp;
								}
							}
							if (Tool.isNullText(showStr)) {
								showStr = "你的摆摊物品还没有售出过!";
							}
							UIHandler.alertMessage(GameText.getText(98), showStr, 20, true);
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	/** 开始摆摊 */
	public static boolean doStallStart(UIHandler handler) {
		boolean result = false;
		// The safe-lock check runs first so that nothing is asked of the server while the lock is
		// unverified; myPlayer is then used without a null check.
		if (SafeLock.doSafeLockVerify()) {
			if (!myPlayer.isShopMode()) { // 摆摊不能做的操作
				if (GameCanvas.isEscortStatus()) {
					UIHandler.alertMessage("押镖中物品不能上架！");
				} else {
					// Starting a stall needs at least one listed item; shopList is filled by
					// doStallUpItem and may still be null.
					if (null == shopList || shopList.isEmpty()) {
						UIHandler.alertMessage(GameText.getText(83),
						        "请先选择上架物品后再开始摆摊！");
					} else {
						String shopName = Utilities.manageString("%U的摊位",
						                myPlayer.getName());
						Message msg = GameForm.createPlayerShopNameForm(shopName);
						msg = GameForm.waitForGameForm(msg);
						if (msg != null) {
							shopName = msg.getString();
							// Reads the enchant-mode flag (status bit 262144) before the null
							// check below, so a null handler would throw here and the null test
							// around notifyLayerAction never guards this path.
							boolean isEnchantMode = handler.isStatusFlag(262144);
							result = ShopItem.doPlayerShopStartMsg(shopName, myPlayer, isEnchantMode);
							if (result) {
								if (null != handler) {
									handler.notifyLayerAction(50);
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	
	/** 上架物品 */
	public static boolean doStallUpItem(Item item, UIHandler handler) {
		boolean result = false;
		if (SafeLock.doSafeLockVerify() && item != null && handler != null) {
			Player myPlayer = GameWorld.myPlayer;
			if (null != myPlayer) {
				if (GameCanvas.isEscortStatus()) {// 运镖中物品不能上架
					UIHandler.alertMessage("押镖中物品不能上架！");
				} else if (item.isBinded()) {
					UIHandler.alertMessage("绑定物品不能上架！");
				} else {
					// 摆摊格子只有30格
					if (shopList != null && shopList.size() >= 30) {
						UIHandler.alertMessage("摆摊上架物品已满!");
						return false;
					}
					boolean isEnchantMode = handler.isStatusFlag(262144);
					// The form gets a suggested price of at least 1, even when the item's price is
					// zero or negative.
					int defPrice = item.price > 0 ? item.price : 1;
					Message msg = GameForm.createPlayerShopSellForm(defPrice, item.quantity, isEnchantMode, item.powerValue1);
					msg = GameForm.waitForGameForm(msg);
					if (msg != null) {
						int type = msg.getInt(); // 货币种类
						int price = msg.getInt();
						int num = msg.getInt();
						// The requested count is clamped down to what the bag holds; a count of
						// zero or less is passed through unchanged.
						if (num > item.quantity) {// 上架数量不能超过背包里物品的数量
							num = item.quantity;
						}
						int enchantValue = 0;
						if (isEnchantMode) { // 附魔摆摊检查附魔值
							// Enchant cost is charged at a count of at least one per listing. For
							// example, listing 3 items at powerValue1 5 while the list already
							// holds 2 items at 4 needs 3*5 + 2*4 = 23 enchant value.
							int itemNum = num > 1 ? num : 1;
							if (null != shopList) {
								for (int i = 0; i < shopList.size(); i++) {
									Item tempItem = (Item) shopList.elementAt(i);
									if (null != tempItem) {
										// Items already listed are totalled in the same way, with
										// a quantity of 0 still counting as 1.
										int count = 1 < tempItem.quantity ? tempItem.quantity : 1;
										enchantValue += count * tempItem.powerValue1;
									}
								}
							}
							if (myPlayer.getEnchantValue() < itemNum * item.powerValue1 + enchantValue) {// 身上附魔值不足
								UIHandler.alertMessage("上架失败！身上附魔值不够。");
								return false;
							}
						}
						if (null == shopList) {
							shopList = new Vector();
						}
						ShopItem shopItem = new ShopItem();
						item.setItemDataTo(shopItem);
						item.setVarItemDataTo(shopItem);// 将物品数据按格式赋值给摆摊物品对象
						// The quantity is narrowed to short, so the count must fit in that range.
						shopItem.quantity = (short) num;
						// Only currency types 11 and 13 set a price; any other type leaves both
						// money fields at their defaults.
						if (type == 11) {
							shopItem.money1 = price;
						} else if (type == 13) {
							shopItem.money3 = price;
						}
						shopList.addElement(shopItem);
						// The bag item is marked as selling so that the storage, sell and unequip
						// paths refuse it through isNotOperate.
						item.setSelling(true);
						result = true;
					}
				}
			}
		}
		return result;
	}

	/** 装备仓库列表 */
	public static boolean doStorageListAction(Player player) {
		boolean result = false;
		if (player != null && player.bag != null) {
			// The local storage is cleared before the request, so on a failed request the player
			// sees an empty storage, not stale items.
			player.bag.clearStorageItem();
			Message msg = MsgHandler.createStorageListMsg();
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// The count is read as a single signed byte; a negative value skips the loop.
					int storageCount = msg.getByte(); // 仓库物品数量
					Vector itemList = new Vector();
					for (int i = 0; i < storageCount; i++) {
						Item item = Item.fromBytes(msg);
						itemList.addElement(item);
					}
					player.bag.initBagItem(itemList);
					result = true;
				}
			}
		}
		return result;
	}

	/** 装备仓库、拿出仓库操作处理 */
	public static boolean doStorageOpeAction(Player player, Item item, int opType) {
		boolean result = false;
		// opType 拿出仓库、放入仓库操作类型
		if (player != null && player.bag != null && item != null) {
			if (item.isNotOperate()) {
				UIHandler.alertMessage("摆摊中的物品不能使用!");
			} else {
				// Only 0 (take out) and 1 (put in) are sent; any other opType returns false
				// without contacting the server.
				if (opType == 0 || opType == 1) {
					Message msg = MsgHandler.createStorageOperateMsg(opType, item.slotPos);
					if (MsgHandler.waitForRequest(msg)) {
						if (MsgHandler.getReceiveMsg() != null) {
							switch (opType) {
								case 0:
									player.bag.getItemByStorage(item);
									break;
								case 1:
									player.bag.putItemByStorage(item);
									break;
							}
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public static void doTaskGetPet(short slot) {
		Player player = GameWorld.myPlayer;
		if (null != player) {
			PlayerBag bag = player.bag;
			if (null != bag) {
				Item capture = bag.getItem(slot);
				// Only an item whose power1 is 109 is used; any other item in the slot is ignored
				// silently.
				if (null != capture && 109 == capture.power1) {
					doWorldUseItemAction(player, capture, false, null, null);
					UIHandler.closeAllUI();
					UIAction.doMenuButton(11232);
				}
			}
		}
	}

	/**
	 * 游客登陆
	 * 
	 * @param actorClass int
	 * @param actorSlot int
	 */
	public static void doTourist(int actorClass, int actorSlot) {
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return;
		}
		Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.createAutoCreatePlayer();
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte result = msg.getByte();
				// A negative result code ends the guest login. Code -13 carries an image check
				// payload instead of a plain failure.
				if (result < 0) {
					String reason = msg.getString();
					if (result == -13) {
						byte[] imageData = msg.getBytes();
						doImgCheckLogin(imageData, (byte) 3);
					} else {
						UIHandler.alertMessage(reason);
					}
					return;
				}
				// The field order must match the server reply: username, password, ukey, session,
				// image-server address, then server info.
				username = msg.getString();
				password = msg.getString();
				tempUsername = username;
				tempPassword = password;
				ukey = msg.getLong();
				sessionID = msg.getInt();
				MsgHandler.PHOTO_IP = msg.getString(); // 获取图片服ip
				ServerInfo server = ServerInfo.fromTouristBytes(msg);
				// Saving is deferred until the server has issued a valid account, so a failed
				// attempt never overwrites the stored one.
				GameStore.saveSystem(); // 账号有效后保存
				if (UIAction.doPlayerListMsg(null,
				        (ServerInfo) server.lineList.elementAt(0), false)) {
					msg = MsgHandler
					        .createAutoCreateActor(actorClass, actorSlot);
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							int playerID = msg.getInt();
							ListPlayer player = new ListPlayer();
							player.setId(playerID);
							UIAction.doPlayerListEnterGame(player);
						}
					}
				}
			}
		}
	}

	/** 打开交易平台链接 */
	public static void doTradePlatSSOLink() {
		Message msg = new Message(16017);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// A negative code means the string field holds an error message, not a URL.
				byte ret = msg.getByte();
				String url = msg.getString();
				if (ret < 0) {
					UIHandler.alertMessage(url);
				} else {
					Tool.platformRequest(url);
				}
			}
		}
	}

	/** 请求交易平台单点登录 */
	public static void doTradePlatSSOReq() {
		Message msg = new Message(16017);
		if (MsgHandler.waitForRequest(msg)) {
		}
	}

	/** 卸下装备操作 */
	public static boolean doUnEquipAction(Player player, Item item) {
		return doUnEquipAction(player, item, null, null);
	}

	public static boolean doUnEquipAction(Player player, Item item,
	        MyPet petTarget, UIHandler ui) {
		boolean result = false;
		if (player != null && player.bag != null && item != null) {
			if (item.isNotOperate()) {
				return false;
			}
			// Sync type 0 is queued without waiting for a reply; 3 (pet) and 17 (skill gear) block
			// until the server answers, because the reply carries data that is needed below.
			byte syncMsg = 0;
			if (item.isPetType()) {
				syncMsg = 3;
			} else if (item.isNeedWaitForSkill()) {
				syncMsg = 17;
			}
			Message msg = MsgHandler.createPlayerBagMessage(syncMsg,
			        (byte) 2, item, (short) -1);
			boolean flag = false;
			short slot = 0; // 如果是宠物需卸身则为宠物位置
			if (syncMsg == 0) {
				MsgHandler.addSyncMessage(msg);
			} else if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// The reply's own type replaces the requested one and decides which branch
					// runs.
					syncMsg = msg.getByte();
					switch (syncMsg) {
						case 3: // 卸下出击宠
							flag = true;
							slot = msg.getShort();
							player.setPet(null);
							if (petTarget != null) {
								item.reqLv = petTarget.getLevel();
							}
							break;
						case 17: // 卸下天赋装备后更新技能数据
							player.fromSkillData(msg);
							break;
					}
				} else {
					return result;
				}
			} else {
				return result;
			}
			// 注意这里同时做了玩家背包的数据更新操作
			if (player.bag.unequipItem(item) < 0) {
				int textID = 14;
				UIHandler.alertMessage(GameText.getText(textID), "无法卸下该装备，请检查背包空间是否足够!", true);
			} else {
				// The icon refresh is skipped after a pet unequip.
				if (syncMsg != 3) {
					player.updateAndRefreshIcon();
				}
				if (ui != null && flag) {
					Object obj = ui.getObj();
					if (obj != null && obj instanceof MyPet) {
						// petTarget is used without a null check; this assumes that a pet reply
						// with a ui whose object is a MyPet always comes with a pet target.
						petTarget.petItem.slotPos = slot;
						ui.setObj(petTarget);
					}
				}
				player.checkHPMP();
				UIHandler.updateWorldPlayerInfoUI();
				UIHandler.updateWorldIconPoint();
				updateMyMoveSpeed();
				result = true;
			}
		}
		return result;
	}

	public static final boolean doVIPSellEquipAction(Player player, Item item) {
		// Sells the whole stack by default; item is dereferenced before any null check.
		return GameWorld.doVIPSellEquipAction(player, item, item.quantity);
	}

	// 出售装备
	public static final boolean doVIPSellEquipAction(Player player, Item item,
	        short number) {
		boolean ret = false;
		if (SafeLock.doSafeLockVerify()) {
			PlayerBag bag = player.bag;
			if (bag != null && item != null) {
				if (item.isNotOperate()) {
					UIHandler.alertMessage("摊位物品不能丢弃");
				} else {
					// Equipped items must be unequipped first; only bag slots can be sold.
					if (PlayerBag.isValidEquipPos(item.slotPos)) {
						UIHandler.alertMessage("出售装备", "已装备物品不能出售,请先卸下装备！");
					} else {
						String content = Utilities.manageString(
						        "您确定要出售%U吗?", item.getNameInfo());
						int flag = UIHandler.waitForTwiceSureUI(
						        GameText.getText(15), content, 3);
						// 20 is the cancel answer from the confirm dialog, as it is also used in
						// the VIP storage flow.
						if (flag == 20) {
							return false;
						}
						Message disSellingMessage = MsgHandler
						        .createItemShopSell((short) 3,
						                item.id, item.slotPos,
						                (byte) (number));
						if (MsgHandler.waitForRequest(disSellingMessage)) {
							// 卖掉了就直接将它从bag中删除
							bag.removeBagItemByPos(item.slotPos, number);
							String sellItem = "成功卖出" + item.getNameInfo() + GameText.getText(64)
							        + number
							        + Utilities.manageString("\n获得%U铜币", String.valueOf(item.price * number));
							UIHandler.alertMessage(sellItem);
							player.checkHPMP();
							ret = true;
						}
					}
				}
			}
		}
		return ret;
	}

	public static boolean doVIPStorageListAction(final Player player) {
		boolean result = false;
		if (player != null && player.bag != null) {
			player.bag.clearVipStorageItem();
			Message msg = MsgHandler.createVIPStorageListMsg();
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					int storageCount = msg.getByte(); // 仓库物品数量
					// An empty reply from a non-VIP player is taken as a refusal and turns into an
					// offer to open or renew VIP, not an empty storage.
					if (storageCount == 0 && !isVip(player)) {
						// 尚未开通vip，或是已过期，提示玩家开通vip
						String alertStr = Utilities.manageString(
						        "您还不是%U，无法打开%U仓库。是否需要开通%U尊贵特权？",
						        new String[] { "VIP", "VIP", "VIP" });
						if (player.getVipLevel() > 0 && isVipOverDue(player)) {
							// vip已过期，提示续期
							alertStr = Utilities.manageString(
							        "您的%U特权已过期，续期后可继续享受%U尊贵特权！是否进行%U续期？",
							        new String[] { "VIP", "VIP", "VIP" });
						}
						int flag = UIHandler.waitForTwiceSureUI(
						        GameText.getText(15), alertStr, 3);
						if (flag != 20) {
							UIHandler.closeAllUI();
							// 调用vip开通
							Item tp = player.bag.getItem(17);
							if (tp != null) {
								ListPlayer.doOpenVIP(tp, null);
							}
						}
					} else {
						Vector itemList = new Vector();
						for (int i = 0; i < storageCount; i++) {
							Item item = Item.fromBytes(msg);
							itemList.addElement(item);
						}
						player.bag.initBagItem(itemList);
						result = true;
					}
				}
			}
		}
		return result;
	}

	/** VIP装备仓库、拿出仓库操作处理 */
	public static boolean doVIPStorageOpeAction(Player player, Item item,
	        int opType) {
		boolean result = false;
		// opType 拿出仓库、放入仓库操作类型
		if (player != null && player.bag != null && item != null) {
			if (item.isNotOperate()) {
				UIHandler.alertMessage("摆摊中的物品不能使用!");
			} else {
				if (opType == 0 || opType == 1) {
					Message msg = MsgHandler.createVIPStorageOperateMsg(opType, item.slotPos);
					if (MsgHandler.waitForRequest(msg)) {
						if (MsgHandler.getReceiveMsg() != null) {
							switch (opType) {
								case 0:
									player.bag.getItemByVIPStorage(item);
									break;
								case 1:
									player.bag.putItemByVIPStorage(item);
									break;
							}
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public static void doVesionCheck() {
		if (!MsgHandler.isOpenLoginConn()) {
			if (!MsgHandler.openLoginServer()) {
				UIHandler.alertMessage("连接失败，请稍候重试！");
				return;
			}
		}
		Message msg = MsgHandler.createCheckEditionMsg((byte) 1);
		MsgHandler.waitForRequest(msg);
	}

	/** 查看角色BUFF信息 */
	public static String doViewMyPlayerBuffInfo() {
		String content = "";
		if (myPlayer == null) {
			return content;
		}
		if (myPlayer.isPower() || myPlayer.isHasCountrypower()) {
			// The nation blessing line is built first, then put in front of the power description
			// so that both are coloured together.
			if (myPlayer.isHasCountrypower()) {// 国家祝福加5%基础属性
				String tmp = "/c00FF00国家祝福 (+5%所有基础属性)/p\n";
				// 文本显示为绿色
				content += tmp;
			}
			if (myPlayer.isPower()) {
				short power = myPlayer.power;
				short powerValue = myPlayer.powerValue;
				String powerStr = Define.getPowerDesc(power, powerValue);
				powerStr = content + powerStr;
				if (Tool.isNullText(powerStr)) {
					powerStr = "";
				} else {
					// A positive value shows the whole text green and a zero or negative value
					// shows it red, including the blessing line.
					int color = (powerValue > 0 ? 0xFF00 : 0xFF0000);
					// 增幅文本显示为绿色,减幅为红色
					powerStr = PowerString.makeColorString(powerStr, color);
				}
				content = powerStr;
			}
		}
		return content;
	}

	/** 装备、魔品宝石替换 */
	public static void doWorldAttachChangeGemMenu(Item linkItem, UIHandler ui) {
		if (linkItem != null) {
			if (SafeLock.doSafeLockVerify()) {
				Player player = GameWorld.myPlayer;
				if (null == player) {
					return;
				}
				PlayerBag bag = player.bag;
				if (null != bag) {
					Vector vlist = bag.getCanChangeAttachGemItemList(linkItem);
					if (null != vlist && vlist.size() > 0) {
						// A null first entry is inserted ahead of the gem list, so index 0 of
						// names and vlist is not a gem.
						vlist.insertElementAt(null, 0);
						String[] names = GameWorld.getItemNameInfo(vlist, false);
						String content = linkItem.getRewardDesc() + "\n";
						content += Utilities.manageString("镶嵌宝石:%U\n", linkItem.attachDone + "");
						String powerStr = Define.getPowerDesc(linkItem.attachPower, linkItem.attachValue);
						// 获取已镶嵌宝石的属性描述
						content += PowerString.makeColorString(Utilities.manageString("宝石属性:%U\n", powerStr),
						        0xFF00);
						// 增幅文本显示为绿色
						content += Utilities.manageString("请选择新宝石进行替换，替换需要消耗/cffff00%U颗/p宝石。\n",
						        linkItem.attachDone * 2 + "");
						UIHandler h = UIHandler.createAreaMessageWin(content,
						        names, vlist, UIAction.getUIActionInstance(),
						        (byte) 50,
						        ui);
						if (h != null) {
							h.setObj(linkItem);
						}
					} else {
						UIHandler.alertMessage("背包中没有可替换的宝石！");
					}
				}
			}
		}
	}
}
