/*
 * Models one shop or exchange listing (prices in three currencies, purchase limits, stock and
 * crafting costs) and runs the blocking client-server exchanges for the system item shop, player
 * stalls, the exchange's sell listings, purchase orders and automatic supply. Most static methods
 * follow one pattern: send a message built by MsgHandler with waitForRequest, read the reply from
 * MsgHandler.getReceiveMsg in a fixed field order, then update the local player, bag or
 * GameWorld.shopList and tell the UI. The fromBytes parsers must read fields in exactly the order
 * the server writes them, because every later read depends on the stream position. openItemShop
 * stores GameWorld.shopID, which doItemShopBuyMsg and doItemshopSellMsg later send back.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ShopItem extends Item {
	
	/**
	 * Set to true by openItemShop once a shop list has loaded; nothing in this class sets it back
	 * to false.
	 */
	public static boolean isEnterAutoSell = false; // 打开系统商店后置为true

	/**
	 * Appends a confirmation prompt to sb and returns true when any amount is positive; with all
	 * amounts zero or negative it returns false and leaves sb untouched. For example, yuanbao=5,
	 * money=0, tongqian=0 gives a single yellow line.
	 */
	public static boolean checkTwiceMoney(int yuanbao, int money, int tongqian, StringBuffer sb) {
		String twiceTextMsg = "";
		if (yuanbao > 0) {
			twiceTextMsg += PowerString.makeColorString("黄金" + yuanbao, 0xffff00) + "\n";
		}
		if (money > 0) {
			twiceTextMsg += PowerString.makeColorString("金叶" + money, 0x9ACAFF) + "\n";
		}
		if (tongqian > 0) {
			twiceTextMsg += PowerString.makeColorString("铜币" + tongqian, 0xC45712) + "\n";
		}
		if (!Tool.isNullText(twiceTextMsg)) {
			sb.append(Utilities.manageString("购买该物品需要花费\n%U是否购买？", twiceTextMsg));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 点击一级菜单按钮
	 * 
	 * @param ui
	 * @param item
	 * @param eventType
	 */
	public static boolean doGoodMenuButton(UIHandler ui, Item item, int eventType) {
		// Every case returns true, including unhandled event types, so the caller always redraws.
		boolean redraw = true;
		UIObject uiObj = ui.getUIObject();

		switch (eventType) {

		case 11120: // 购买
			// Marks the bought listing with status bit 512 (the same bit doGoodsProvideMsg sets
			// when a stack is used up) before the layer is notified.
			if (doGoodsSellBuyMsg((ShopItem) item)) {
				item.setStatusBit(true, 512);
				ui.notifyLayerAction(113);
				UIHandler.alertMessage("恭喜您", "交易所物品购买成功!");
			}
			break;

		case 11121:// 我要收购
			if (item != null) {
				GameForm.createGoodsPurchaseForm().setUI(ui);
			}
			break;

		case 11122:// 结算
			if (doGoodsPurchaseGetMsg((ShopItem) item)) {
				UIHandler.updateDataToGoodsPurchase(ui, true);
			}
			break;

		case 11123:// 取消
			// Cancelling and settling both reload the purchase view only when the server accepted
			// the request.
			if (doGoodsPurchaseCancelMsg((ShopItem) item)) {
				UIHandler.updateDataToGoodsPurchase(ui, true);
			}
			break;

		case 11124: // 供应
			doGoodsProvideMsg(ui, (ShopItem) item, 0);
			break;

		// Both close event types go to the shared menu handler.
		case 903:// 关闭
		case 902:
			UIAction.doMenuButton(ui, eventType, null);
			break;

		case 11092:// 挂售
			if (item != null) {
				GameForm.createGoodsHandSellForm(item.quantity).setUI(ui).setItem(item);
			}
			break;

		case 11093:// 取消挂售
			// After a successful withdrawal the listing is removed from the visible page as well
			// as from GameWorld.shopList.
			if (doGoodsSellRetrieveMsg((ShopItem) item)) {
				uiObj.removePageObj(item);
				ui.notifyLayerAction(108);
			}
			break;

		case 11105: // 查看宠物
			GameWorld.doGoodPetDetail(item, ui);
			break;
		}
		return redraw;
	}

	/**
	 * 发布求购订单
	 * 
	 * @param item
	 * @param ui
	 */
	public static boolean doGoodPublishOrder(Object item, UIHandler ui) {
		boolean isPublish = false;
		// Reads three ints from input form 20 in a fixed order (unit price in currency 11, unit
		// price in currency 13, then quantity); the order is only submitted when at least one
		// price is positive and the quantity is positive.
		Message msg = GameForm.getInputMsg(20);
		if (msg != null) {
			int price1 = msg.getInt(); // 单价
			int price3 = msg.getInt(); // 单价
			int quantity = msg.getInt(); //数量
			if ((price1 > 0 || price3 > 0) && quantity > 0 && item != null && (item instanceof Item)) {
				isPublish = doGoodsPurchaseSubmitMsg((Item) item, price1, price3, quantity);
				if (isPublish) {
					// The player's money display is refreshed only after doGoodsPurchaseSubmitMsg
					// has already deducted price times quantity locally.
					UIHandler.updateDataToPlayerMoney(ui, GameWorld.myPlayer, true);
					UIHandler.alertMessage("发布订单成功!");
				}
			}
		}
		return isPublish;
	}

	/**
	 * 自动售出
	 * 
	 * @param item
	 * @param quantity
	 * @param price
	 *            上次运出的价格
	 */
	public static int doGoodsAutoProvideMsg(Item item, int quantity, int[] price) {
		// Returns -1 when item is null, the request fails or no reply arrives; otherwise it
		// returns the server's result byte. The reply is read as byte result, short sellCount, int
		// money1, int money3.
		int status = -1;
		if (item != null && MsgHandler.waitForRequest(MsgHandler.createGoodsAutoProvide(item, quantity, price))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte result = msg.getByte();
				short sellCount = msg.getShort();
				int money1 = msg.getInt();
				int money3 = msg.getInt();
				// On result 0 the sold count leaves the bag slot and both currencies are credited,
				// but status only becomes 0 when the player and bag exist; otherwise -1 is
				// returned.
				if (result == 0) { // 完全成功
					Player player = GameWorld.myPlayer;
					if (player != null) {
						PlayerBag b = player.bag;
						if (b != null) {
							b.removeBagItemByPos(item.slotPos, sellCount);
							player.addValue(11, money1);
							player.addValue(13, money3);

							String val = "";
							if (money1 > 0) {
								val += (Model.getMoneyText(11) + money1) + " ";
							}
							if (money3 > 0) {
								val += (Model.getMoneyText(13) + money3) + " ";
							}
							UIHandler.alertMessage(Utilities.manageString("自动供应物品%U个,获得%U", new String[] {
									sellCount + "", val }));
							status = result;
						}
					}
				} else {
					switch (result) {
					case 2: // 供应总额触发商品自动锁定
					case 1: // 完全成功（超限）
						// Writes the quote into price as [money1, money3, sellCount];
						// getGoodsProvideInfo shows these values in its confirm window. For
						// results other than 0, 1 or 2, price is left unchanged.
						price[0] = money1;
						price[2] = sellCount;
						price[1] = money3;						
						break;
					}
					status = result;
				}
			}
		}
		return status;
	}

	/**
	 * 供应
	 * 
	 * @param item
	 * @param quantity
	 */
	public static boolean doGoodsProvideMsg(UIHandler ui, ShopItem item, int quantity) {
		boolean acceptSell = true;
		if (SafeLock.doSafeLockVerify() && item != null) {
			// The quantity form is shown only when no quantity was given and the stack holds more
			// than one; a null form reply aborts with false before anything is sent.
			if (quantity <= 0 && item.quantity > 1) {
				Message msg = GameForm.waitForGameForm(GameForm.createGoodsProvideForm(quantity, 26, 4));
				if (msg == null) {
					return false;
				} else {
					quantity = (int) msg.getInt();
				}
			}
			// Any quantity that is still zero or negative becomes 1. For example, a stack of 1
			// with quantity 0 sends 1.
			quantity = (quantity > 0 ? quantity : 1);
			if (MsgHandler.waitForRequest(MsgHandler.createGoodsProvideMsg(item.goodId, quantity))) {

				// A stack that is fully supplied is marked with status bit 512 instead of being
				// reduced. A stack of 5 supplying 2 keeps the item with quantity 3.
				if (item.quantity <= quantity) {
					item.setStatusBit(true, 512);
				} else {
					item.quantity -= quantity;
				}
				if (ui != null) {
					ui.notifyLayerAction(113);
				}
			} else {
				acceptSell = false;
			}
		} else {
			acceptSell = false;
		}
		return acceptSell;
	}

	/**
	 * 取消收购
	 * 
	 * @param item
	 */
	public static boolean doGoodsPurchaseCancelMsg(ShopItem item) {
		boolean iscancel = false;

		if (SafeLock.doSafeLockVerify() && item != null
				&& MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseCancel(item.goodId))) {
			// The order leaves GameWorld.shopList only after the server confirms the cancel.
			GameWorld.shopList.removeElement(item);
			iscancel = true;
		}
		return iscancel;
	}

	/**
	 * 完成收购
	 * 
	 * @param item
	 */
	public static boolean doGoodsPurchaseGetMsg(ShopItem item) {
		boolean isget = false;
		if (SafeLock.doSafeLockVerify() && item != null
				&& MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseGet(item.goodId))) {
			// In the my-orders list, quantity holds demand plus goods already bought (see
			// fromBytesGoodsPurchaseItem). If everything has been bought, the order is dropped.
			// Otherwise, for example with quantity 10 and goodPurchaseCount 3, settling leaves
			// quantity 7 and the count at 0.
			if (item.goodPurchaseCount >= item.quantity) {
				GameWorld.shopList.removeElement(item);
			} else {
				item.quantity -= item.goodPurchaseCount;
				item.goodPurchaseCount = 0;
			}
			isget = true;
		}
		return isget;
	}

	/**
	 * 获取"正在热卖"商品列表
	 * 
	 * @param page
	 */
	public static Object[] doGoodsPurchaseListMsg(int type, Item item, int page, int id) {
		Object[] radio = null;
		// Sends the item's id, or 0 when no item is given, along with the fixed bytes 1 and 1, the
		// page and id. The reply is an int total, a short count, and then count records parsed
		// without the purchased-count field.
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseList((byte) type, (item != null ? item.id
				: 0), (byte) 1, (byte) 1, (short) page, id))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Vector item_itemSuit = new Vector();
				int totalItem = msg.getInt();
				short count = msg.getShort();
				for (int i = 0; i < count; i++) {
					item_itemSuit.addElement(fromBytesGoodsPurchaseItem(msg, false));
				}
				// 套装
				GameWorld.doGetItemSuit(item_itemSuit);
				// Returns { Vector of ShopItem, Integer total records } or null when the request
				// or reply fails.
				radio = new Object[] { item_itemSuit, new Integer(totalItem) };
			}
		}
		return radio;
	}

	/**
	 * 获取"我要收购"，"我的收购"
	 */
	public static Vector doGoodsPurchaseMyListMsg() {
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseMyList())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Vector item_itemSuit = new Vector();
				// In this reply the record count is a single byte, and each record includes the
				// purchased count (get=true).
				short count = msg.getByte();
				for (int i = 0; i < count; i++) {
					item_itemSuit.addElement(fromBytesGoodsPurchaseItem(msg, true));
				}
				// 套装
				GameWorld.doGetItemSuit(item_itemSuit);
				return item_itemSuit;
			}
		}
		return null;
	}

	/**
	 * 我要收购
	 */
	public static boolean doGoodsPurchaseSubmitMsg(Item item, int money1, int money3, int count) {
		if (item != null && (money1 > 0 || money3 > 0) && count > 0) {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseSubmit(item.id, (short) count, money1,
						money3))) {
					// Money is deducted locally as unit price times count for both currencies;
					// money1=10 with count=4 subtracts 40 of value type 11.
					player.addValue(11, -(money1 * count));
					player.addValue(13, -(money3 * count));
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * @param type
	 * @return { Vector[ShopItem], 数量 }
	 */
	public static Object[] doGoodsPurchaseTypeListMsg(int type) {
		Object[] radio = null;
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseTypeList(type))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				short count = 0;
				Vector item_itemSuit = new Vector();
				try {
					// A parse failure partway through ends the loop quietly, so the vector can
					// hold fewer items than the count returned alongside it.
					count = msg.getShort();
					for (int i = 0; i < count; i++) {
						ShopItem item = new ShopItem();
						fromBytesAtts2(item, msg);
						item_itemSuit.addElement(item);
					}
				} catch (Exception e) {

				}
				radio = new Object[] { item_itemSuit, new Integer(count) };
			}
		}
		return radio;
	}

	public static boolean doGoodsSellBuyMsg(ShopItem item) {
		if (SafeLock.doSafeLockVerify() && item != null) {
			long id = item.goodId;
			// Only listings with a positive goodId are bought; the money check runs before the
			// confirmation dialog, and a dialog reply of 20 returns false without sending the
			// request.
			if (id > 0) {
				int yuanbao = item.money1;
				int money = item.money2;
				int tongqian = item.money3;
				if (Model.checkEnoughMoney(yuanbao, money, tongqian)) {
					StringBuffer sb = new StringBuffer();
					if (checkTwiceMoney(yuanbao, money, tongqian, sb)) {
						int twiceSure = UIHandler.waitForTwiceSureUI("交易所购买", sb.toString(), 3);
						if (twiceSure == 20) {
							return false;
						}
					}
					if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellBuy(id))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * @param find
	 *            { GoodsSellType; ShopItem; uid_des; levelStart; levelEnd;
	 *            string; }
	 * @param page
	 *            总页数
	 * @return { Vector[ShopItem], 总记录数 }
	 */
	public static Object[] doGoodsSellFindMsg(Object[] find, int page,
			int totalPage) {
		Object[] radio = null;
		// A null array or one whose length is not 6 leaves the result null without any request.
		// Elements 0 to 4 are cast to Byte and element 5 to String, and element 0 is mapped
		// through Define.getGoodsType first.
		if (find == null) {

		} else if (find.length != 6) {

		} else if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellFind(Define.getGoodsType(((Byte) find[0])
				.byteValue()), ((Byte) find[1]).byteValue(), ((Byte) find[2]).byteValue(), ((Byte) find[3])
				.byteValue(), ((Byte) find[4]).byteValue(), (String) find[5], (short) page, totalPage))) {
			/**
			 * byte/* goodsType; 0.获取所有商品，1.战士，2.法师，3.弓箭手，4.表情，5.坐骑，6. byte
			 * attrUID; 属性值 0全部 1~7 byte subType; 类型值 0: 全部 1: 装备 2: byte
			 * star; 星级 0, 1~5 short attrLevel; 属性星级 0, 1~10 String Cond; 查询条件
			 * short page; 页
			 */
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// Reply layout is an int total record count, a short item count, then that many
				// full exchange records.
				int totalItem = msg.getInt(); // 总记录数
				Vector item_itemSuit = new Vector();
				short count = msg.getShort();
				for (int i = 0; i < count; i++) {
					item_itemSuit.addElement(fromBytesGoodsItem(msg));
				}
				// 套装
				GameWorld.doGetItemSuit(item_itemSuit);
				radio = new Object[] { item_itemSuit, new Integer(totalItem) };
			}
		}
		return radio;
	}

	/**
	 * 点击“我的挂售”
	 */
	public static Vector doGoodsSellListMsg() {
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellList())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Vector item_itemSuit = new Vector();
				// The my-listings reply carries its record count as one byte, unlike the search
				// reply.
				short count = msg.getByte();
				for (int i = 0; i < count; i++) {
					item_itemSuit.addElement(fromBytesGoodsItem(msg));
				}
				// 套装
				GameWorld.doGetItemSuit(item_itemSuit);
				return item_itemSuit;
			}
		}
		return null;
	}

	public static boolean doGoodsSellRetrieveMsg(ShopItem item) {
		if (SafeLock.doSafeLockVerify() && item != null) {
			long id = item.goodId;
			// A listing without a positive goodId is never sent; the shopList null check lets this
			// run when no list is loaded.
			if (id > 0) {
				if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellRetrieve(id))) {
					if (GameWorld.shopList != null) {
						GameWorld.shopList.removeElement(item);
					}
					UIHandler.alertMessage("取消挂售成功！");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * @param player
	 * @param item
	 * @param count
	 *            how many of the item's stack are put up, the hand-sell form's count
	 * @param yuanbao
	 * @param money
	 */
	public static boolean doGoodsSellSubmitMsg(Player player, Item item,
			byte count, int yuanbao, int money) {
		if (player != null) {
			PlayerBag b = player.bag;
			if (b != null && item != null) {
				if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellSubmit(item, count, yuanbao, money))) {
					// The count is removed from the bag slot only after the server accepts the
					// listing.
					b.removeBagItemByPos(item.slotPos, count);
					UIHandler.alertMessage("挂售成功！");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 传入商品，购物，数量
	 * 
	 * @param player
	 * @param item
	 * @param count
	 * @param uiHandler
	 */
	public static final boolean doItemShopBuyMsg(Player player, ShopItem item,
			int count, UIHandler uiHandler) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		if (player == null || item == null) {
			return false;
		}
		if (!(item instanceof ShopItem)) {
			return false;
		}
		short shopID = GameWorld.shopID;
		// Totals are unit price times count. A confirmation is required when more than one item is
		// bought with any gold, when gold reaches 40, or when currency 12 reaches 100. For
		// example, money1=20 and count=2 gives 40 and asks; copper alone never asks.
		int yuanbao = item.money1 * count;
		int money = item.money2 * count;
		int tongqian = item.money3 * count;
		if ((count > 1 && yuanbao > 0) || (yuanbao >= 40)
				|| money >= 100) {
			String askbuy = "";
			StringBuffer sb = new StringBuffer();
			if (yuanbao > 0) {
				sb.append("黄金" + yuanbao);
			}
			if (money > 0) {
				sb.append(" 金叶" + money);
			}
			if (tongqian > 0) {
				sb.append(" 铜币" + tongqian);
			}
			askbuy = Utilities
					.manageString("购买/cFFFF00%U/p个,需消耗/cff0000%U/p ,是否确定？", new String[] {
							item.name + " " + count, sb.toString() });
			int twiceSure = UIHandler.waitForTwiceSureUI(
					GameText.getText(15), askbuy,
					3);
			if (twiceSure == 20) {
				return false;
			}
		}

		// The money check runs after the confirmation, so a player can confirm and still be
		// stopped here without any request.
		if (!Model.checkEnoughMoney(yuanbao, money, tongqian)) {
			return false;
		}

		PlayerBag bag = player.bag;
		if (bag == null) {
			return false;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createItemShopBuy(shopID, item, count))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			// The first reply byte selects the outcome. Negative values carry an error string, 1
			// means prices changed, and 2 and 0 are two success layouts; any other value returns
			// false.
			byte ret = msg.getByte();
			if (ret < 0) {
				String text = msg.getString();
				if (ret == -14) {
					String alert = Utilities.manageString("您还不是%U，"
							+ "无法购买%U商品。是否需要开通%U尊贵特权？", new String[] {
							"VIP", "VIP", "VIP" });
					if (player.bag == null)
						return false;
					// Bag item 17 supplies the expiry time. The prompt appears only once that time
					// has passed, and it switches to renewal wording when the player still has a
					// VIP level. If the time has not passed, nothing is shown and the method still
					// returns false.
					Item moneyItem = player.bag.getItem(17);
					if (moneyItem == null)
						return false;
					long passTime = moneyItem.expireTime
							- System.currentTimeMillis();
					if (player.getVipLevel() > 0 && passTime <= 0) {
						alert = Utilities.manageString(
								"您的%U特权已过期，续期后可继续享受%U尊贵特权！是否进行%U续期？",
								new String[] { "VIP", "VIP", "VIP" });
					}
					if (passTime <= 0) {
						int twiceSure = UIHandler.waitForTwiceSureUI(
								GameText.getText(15),
								alert, 3);
						if (twiceSure == 20) {
							return false;
						}
						// 打开VIP
						UIHandler.closeAllUI();
						// All windows are closed before the VIP screen opens with the bag item.
						ListPlayer.doOpenVIP(moneyItem, null);
					}
				} else if (ret == -19) {
					ListPlayer.doSuperQQNotice();
				} else {
					UIHandler.errorMessage(text);
				}
				return false;
			} else if (ret == 1) {
				// 刷新列表
				if (uiHandler != null) {
					if (uiHandler.getUIObject() != null) {
						// The list is fetched again with GameWorld.shopID so the open shop shows
						// the new prices; the purchase itself is not retried.
						uiHandler.getUIObject().tempObjList = getShopItemList(GameWorld.shopID);
					}
					uiHandler.notifyLayerAction(108);
				}
				// 显示信息
				String alert = "该国家管理员已经调整了税率导致价钱波动,请您重新过目!";
				UIHandler.alertMessage(alert);
				return false;
			} else if (ret == 2) {
				// Hair and face items change the player's look directly and are not added to the
				// bag in this branch.
				if (Define.isHairItem(item.id)) {
					player.updateHair(item);
					player.refreshWorldSprite();
				} else if (Define.isFaceItem(item.id)) {
					player.updateFace(item);
					player.refreshWorldSprite();
				}
				StringBuffer sb = new StringBuffer();
				// The three ints are read in order and handed to Model.setPlayerMoney, which fills
				// sb with the text used in the alert.
				Model.setPlayerMoney(msg.getInt(), msg.getInt(), msg.getInt(),
						sb);
				item.maxBuy = msg.getShort();
				item.allCount = msg.getShort();
				UIHandler.alertMessage("成功购买" + item.getNameInfo() + "\n"
						+ sb.toString());
				return true;
			} else if (ret == 0) {
				int itemID = msg.getInt();
				// This short must still be read so the following fields line up with the stream.
				msg.getShort(); // 未使用字段
				byte c = msg.getByte();
				int mon1 = msg.getInt();
				int mon2 = msg.getInt();
				int mon3 = msg.getInt();
				item.maxBuy = msg.getShort();
				item.allCount = msg.getShort();
				// maxBuy and allCount are already updated from the reply, but a mismatched item id
				// or count returns false without adding anything to the bag.
				if (itemID != item.id || c != count) {
					return false;
				}
				// A clone goes into the bag so the shop's listing object stays as it is; its
				// expiry is set from ownTime.
				Item downLoadItem = item.clone();
				downLoadItem.status = item.status;
				downLoadItem.setExpireTime(downLoadItem.ownTime);
				bag.addItem(downLoadItem, (short) count);
				StringBuffer sb = new StringBuffer();
				Model.setPlayerMoney(mon1, mon2, mon3, sb);
				UIHandler.alertMessage("成功购买" + item.getNameInfo()
						+ GameText.getText(64) + count
						+ "\n" + sb.toString());
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public static final boolean doItemshopSellMsg(Player p, Item item, int count) {
		if (SafeLock.doSafeLockVerify()){
			if(item == null){
				return false;
			}
			final PlayerBag bag = p.bag;
			// The conditions short-circuit in order. A missing bag stops before any dialog; grade
			// below 3 sells without asking, and otherwise a dialog reply of 20 stops before the
			// request. count is narrowed to a byte for the message.
			if (bag != null && (item.grade < 3 || UIHandler.waitForTwiceSureUI(GameText.getText(15),
					Utilities.manageString("确定要卖出%U吗？", item.getNameInfo()), 3) != 20) && MsgHandler.waitForRequest(MsgHandler.createItemShopSell(GameWorld.shopID, item.id, item.slotPos, (byte) count))) {
				bag.removeBagItemByPos(item.slotPos, count);
				UIHandler.alertMessage("成功卖出" + item.getNameInfo() + GameText.getText(64) + count);
				return true;
			}
		}
		return false;
	}

	public static boolean doPlayerShopBuyMsg(Model shop, Item item, int count) {
		if (shop != null && item != null) {
			Player p = GameWorld.myPlayer;
			if (p != null) {
				PlayerBag b = p.bag;
				if (b != null) {
					// The bought copy takes the listing's variable data, is unlocked and gets the
					// requested count; it is added to the bag only on success.
					Item temp = item.clone();
					item.setVarItemDataTo(temp);
					temp.setShopLocked(false);
					temp.quantity = (short) count;
					if (MsgHandler.waitForRequest(MsgHandler.createPlayerShopBuyMsg(shop.getId(), temp))) {
						b.addItem(temp);
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean doPlayerShopListMsg(Model shop) {
		if (shop == null) {
			return false;
		}
		Message messege = null;
		// Shop type 0 uses the normal stall list and type 1 the enchant stall list; any other type
		// leaves the message null, and the method returns false without a request.
		if (shop.getShoptype() == 0) {
			messege = MsgHandler.createPlayerShopItemListMsg(shop.getId());
		} else if (1 == shop.getShoptype()) {
			messege = MsgHandler.createPlayerEnchantShopItemListMsg(shop.getId());
		}
		if (messege != null && MsgHandler.waitForRequest(messege)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// The leading string in the reply is read and discarded to reach the item count.
				msg.getString();
				// Zero or negative counts return false without opening any UI.
				int count = msg.getByte();
				if (count > 0) {
					Vector items = new Vector();
					for (int i = 0; i < count; i++) {
						ShopItem item = fromBytesPlayerShopItem(msg);
						item.setShopLocked(false);
						items.addElement(item);
					}
					if (items != null && items.size() > 0) {
						GameWorld.doGetItemSuit(items);
						if (shop.getShoptype() == 0) {
							// The UI mode follows the shop type: 1 for a normal stall, 3 for an
							// enchant stall.
							UIHandler.createShopItemUI(items, shop, 1);
						} else if (1 == shop.getShoptype()) {
							UIHandler.createShopItemUI(items, shop, 3);
						} else {
							return false;
						}
						return true;
					} else {
						UIHandler.alertMessage("没有摆摊物品了");
					}
				}
			}
		}
		return false;
	}

	public static boolean doPlayerShopStartMsg(String shopName, Player player,
			boolean isEnchant) {
		// The items put on the stall are whatever GameWorld.shopList holds; an empty or missing
		// list returns false before anything is sent.
		Vector items = GameWorld.shopList;
		if (items == null || items.size() <= 0 || player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return false;
		}
		Message messege = null;
		if (isEnchant) {
			messege = MsgHandler.createPlayerEnchantShopStartMsg(shopName,
					items);
		} else {
			messege = MsgHandler.createPlayerShopStartMsg(shopName, items);
		}
		if (messege == null) {
			return false;
		}
		if (MsgHandler.waitForRequest(messege)) {
			player.setShopMode(true);
			player.shopName = shopName;
			// After the server accepts, each listed item's bag slot is looked up by slotPos and
			// its bag item is locked. Entries or slots that are missing are skipped.
			for (int i = 0; i < items.size(); i++) {
				Item item = (Item) items.elementAt(i);
				if (item == null) {
					continue;
				}
				Item bagItem = bag.getItem(item.slotPos);
				if (bagItem == null) {
					continue;
				}
				bagItem.setShopLocked(true);
			}
			if (isEnchant) {
				player.setShoptype((byte) 1);
				UIHandler.alertMessage("附魔摆摊成功！别人可以通过你的摊位进行附魔操作。");
			} else {
				player.setShoptype((byte) 0);
				UIHandler.alertMessage(GameText
						.getText(83),
						"摆摊已经开始，别人可以从您的摊位购买到您上架的商品！");
			}
			UIHandler.updateWorldIconPoint();
			return true;
		}
		return false;
	}

	/**
	 * 读取国家商店物品
	 * 
	 * @param msg
	 */
	public static ShopItem fromBytesCountryStoreItem(Message msg) {
		// Reads uid and honor before the two shared attribute blocks and forces slotPos to -1; any
		// read failure returns null instead of a partial item.
		ShopItem s = null;
		try {
			s = new ShopItem();
			s.uid = msg.getLong();
			s.honor = msg.getInt();
			fromBytesAtts1(s, msg);
			fromBytesAtts2(s, msg);
			s.slotPos = -1;
		} catch (Exception e2) {
			s = null;
		}
		return s;
	}

	/**
	 * Parse failures are swallowed, so a partially filled item is still returned.
	 */
	public static ShopItem fromBytesGoodsItem(Message msg) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			item.goodId = msg.getLong();
			item.quantity = msg.getByte(); // 数量
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
			item.expireTime = msg.getLong();
		} catch (Exception e2) {

		}
		return item;
	}

	/**
	 * With get true the purchased count follows the demand and is added into quantity; for
	 * example, demand 7 and purchased 3 give quantity 10. expireTime is read as a short here.
	 */
	public static ShopItem fromBytesGoodsPurchaseItem(Message msg, boolean get) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts2(item, msg);
			item.goodId = msg.getLong();
			item.quantity = msg.getShort(); // 需求数量
			if (get) {
				item.goodPurchaseCount = msg.getShort(); // 已收购数量
				item.quantity += item.goodPurchaseCount;
			}
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
			item.expireTime = msg.getShort();
		} catch (Exception e2) {

		}
		return item;
	}

	/**
	 * A stall record carries both attribute blocks, then a byte quantity and two ints for
	 * currencies 11 and 13.
	 */
	public static ShopItem fromBytesPlayerShopItem(Message msg) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			item.quantity = msg.getByte(); // 数量
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
		} catch (Exception e2) {

		}
		return item;
	}

	/**
	 * Marking the item as a system shop item makes getTimeStr format ownTime in minutes.
	 * Durability starts at its maximum.
	 */
	public static ShopItem fromBytesShopItem(Message msg, short id) {
		ShopItem item = new ShopItem();
		item.isSystemShopItem = true;
		try {
			fromBytesAtts2(item, msg);
			item.money1 = msg.getInt();
			item.money2 = msg.getInt();
			item.money3 = msg.getInt();
			item.status = msg.getByte();
			item.maxBuy = msg.getShort();
			item.allCount = msg.getShort();
			item.hotTypeOrNewItem = msg.getByte();
			item.durability = item.durMax;
		} catch (Exception e2) {

		}
		return item;
	}

	/**
	 * 
	 * @param ui
	 * @param onlyBuyUI
	 *            true求购， false 交易所搜索//8000-8001交易所物品， 20700-20701求购物品，
	 */
	public static Object[] getGoodsFindDataByUI(UIHandler ui, boolean onlyBuyUI) {
		/**
		 * byte goodsType; 0.获取所有商品，1.战士，2.法师，3.弓箭手，4.表情，5.坐骑，6.宝石，
		 * byte attrUID; 属性值 0全部 1~7 byte subType; 类型值 0: 全部 1: 装备 2: byte star;
		 * 星级 0, 1~5 short attrLevel; 属性星级 0, 1~10 String Cond; 查询条件 short page; 页
		 */
		if (ui != null) {
			// Builds the 6-element search array that doGoodsSellFindMsg expects: goods type,
			// equipment type, grade, the fixed Byte 1 at indexes 3 and 4, and the keyword object.
			GWidget w;
			Object goodsType = new Byte((byte) 0);
			if (onlyBuyUI) {
				w = ui.getGWidgetByEventType(15005); // 选择物品类型
				if (w != null) {
					goodsType = w.getObj();
				}
			} else {
				// For the exchange search, event type 6803 on the action widget keeps goods type
				// Byte 0; otherwise the type comes from the focused widget of window 6801, and the
				// method returns null when that is missing.
				if (ui.getActionGWidget().getEventType() == 6803) {
					// 按了搜索
				} else {
					GWindow win = ui.getGWindowByEventType(6801); // 装备属性随机
					if (win == null) {
						return null;
					}
					w = win.focusWidget;
					if (w == null || w.getObj() == null) {
						return null;
					}
					goodsType = w.getObj();
				}
			}

			// For purchase searches, widget 20701 is required and overrides any type read from
			// widget 15005 above.
			if (onlyBuyUI) {
				w = ui.getGWidgetByEventType(20701); // 求购物品类型
				if (w == null || w.getObj() == null) {
					return null;
				}
				goodsType = w.getObj();
			}

			w = ui.getGWidgetByEventType(6804); // 装备类型
			if (w == null || w.getObj() == null) {
				return null;
			}
			Object equipmentType = w.getObj();

			w = ui.getGWidgetByEventType(6806); // 装备品质类型
			if (w == null || w.getObj() == null) {
				return null;
			}
			Object grade = w.getObj();

			// The keyword widget must exist, but its object may be null and is passed on as it is.
			w = ui.getGWidgetByEventType(6802); // 关键字查询
			if (w == null) {
				return null;
			}
			Object queryStr = w.getObj();
			Object[] find = new Object[] { goodsType,// 0, 1, 2, 3, 4, 5, 6, 7
					equipmentType,// 0为全部, 1为真实装备
					grade, new Byte((byte) 1), // 装备星级
					new Byte((byte) 1), // 宠物星级
					queryStr };
			return find;
		}
		return null;
	}

	/**
	 * 供应物品，数量大于1时先选择数量
	 * 
	 * @param ui
	 * @param item
	 */
	public static void getGoodsProvideInfo(UIHandler ui, Item item) {
		// Runs only after the safe-lock check. A stack of one skips the quantity form, and a null
		// form reply ends without a request; the price array starts as three zeros for the
		// server's quote.
		if (SafeLock.doSafeLockVerify()) {
			int quantity = item.quantity;
			if (quantity > 1) { // 发送请求
				Message msg = GameForm.waitForGameForm(GameForm.createGoodsProvideForm(quantity, 19, 2));
				if (msg == null) {
					return;
				} else {
					quantity = msg.getInt();
				}
			}
			int[] price = new int[3];
			getGoodsProvideInfo(ui, item, quantity, price);
		}
	}

	/**
	 * 直接获取信息
	 * 
	 * @param ui
	 * @param item
	 * @param quantity
	 * @param price
	 *            [tongqian, tuogong, count]
	 */
	public static void getGoodsProvideInfo(UIHandler ui, Item item, int quantity, int[] price) {
		// Only UI types 68, 207 and 96 continue. A state of 0 or below (success or failure)
		// refreshes the equipment or bag view; a positive state shows the quote from price with
		// confirm, cancel and close buttons.
		if (item != null && price != null) {
			if (ui.getType() != 68 && ui.getType() != 207 && ui.getType() != 96) {
				return;
			}
			int state = doGoodsAutoProvideMsg(item, quantity, price);
			if (state <= 0) {
				if (ui.getType() == 68 || ui.getType() == 207) {
					UIHandler.updateDataToPlayerEquipUI(ui, GameWorld.myPlayer, false);
				} else if (ui.getType() == 96) {
					UIHandler.updateDataToMyPlayerBag(ui, GameWorld.myPlayer);
				}
			} else {
				// With price {120, 30, 5} the text shows the item name with count 5, then 120 of
				// currency 11 and 30 of currency 13.
				String info = Utilities.manageString("售出:%U " + "价格: %U", new String[] {
						item.name + GameText.getText(64) + price[2] + "\n",
						price[0] + Model.getMoneyText(11) + "," + price[1] +
								Model.getMoneyText(13) + "\n" });
				if (state == 1) {
					info += "商品价格可能有10%的波动,成交价格可能略高或略低上述价格.";
				} else if (state == 2) {
					info += "商品价格波动超过10%,请重新确认成交价格.";
				}
				String confirmStr = GameText.getText(23);
				String cancelStr = GameText.getText(125);
				String close2 = GameText.getText(4);

				UIAction action = UIAction.getUIActionInstance();
				UIHandler.createAreaMessageWin(
						info,
						new String[] { confirmStr, cancelStr, close2 },
						new Object[] { item, price }, action,
						(byte) 0, ui);
			}

		}
	}

	private static Vector getShopItemList(short id) {
		if (MsgHandler.waitForRequest(MsgHandler.createItemShopListMsg(id))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return null;
			// The count is masked to an unsigned byte, so it ranges from 0 to 255; zero returns
			// null.
			int count = msg.getByte() & 0xff;
			if (count <= 0) {
				return null;
			}
			Vector items = new Vector();
			for (int i = 0; i < count; i++) {
				items.addElement(fromBytesShopItem(msg, id));
			}
			return items;
		}
		return null;
	}

	/**
	 * GameWorld.shopID and isEnterAutoSell change only when the list loaded, so a failed open
	 * leaves the previous shop id in place.
	 */
	public static final void openItemShop(short shopID) {
		Vector items = getShopItemList(shopID);

		if (items != null) {
			GameWorld.shopID = shopID;
			GameWorld.doGetItemSuit(items);
			UIHandler.createShopItemUI(items, null, 0);
			 
		    isEnterAutoSell = true;
		}
	}

	/**
	 * The values are added as given for value types 11, 12 and 13, so a reduction needs negative
	 * arguments.
	 */
	public static void reduceMoney(Player p, int val1, int val2, int val3) {
		if (p != null) {
			p.addValue(11, val1);
			p.addValue(12, val2);
			p.addValue(13, val3);
		}
	}

	/**
	 * 交易所商品UID
	 */
	public long goodId;

	/**
	 * 已收购数量
	 */
	public short goodPurchaseCount;

	/**
	 * Prices for value types 11, 12 and 13 in that order; setMoney, getMoneyType and getDesc all
	 * use this mapping.
	 */
	public int money1;
	public int money2;
	public int money3;

	public long uid;

	/**
	 * Negative values hide the purchase-limit and stock lines in getDesc.
	 */
	public short maxBuy = -1;
	public short allCount = -1;

	/**
	 * Material items listed by getCombinDesc, each with the quantity needed for one unit.
	 */
	public Vector extraList;

	public byte enchantType;// 符文类型 属性：（0:随机 1:物理攻击 2:法术攻击 3:物理防御 4:法术防御 5:最大HP 6:最大MP）*-1表示无

	/**
	 * UID;
	 * 道具兑换图纸条件
	 */
	public int combinItemID;

	public int enchantNeed;// 花费升阶石数量*-1表示无

	public byte combintype;// 合成需求4种:
							// 宠物大阵:N个相同g组成
							// 宠物成长：N：宠物名，W0
							// 宠物转生：+ N：宠物名， W0
							// 装备强化 +N .强化等级，W0
							// 0为不能兑换

	// -- 其它
	public byte hotTypeOrNewItem;// 0
									// 默认，1替换上方价钱显示位置的图片（NEW）2替换上方价钱显示位置的图片（热卖），3替换上方价钱显示位置的图片（新宠物）<<有购买会消失,4促销，5pk场，6竞技场
									// 证明币，7天竞技币，,9自动添加的新物品图标。没有购买会消失
	boolean isSystemShopItem = false;

	/**
	 * 花费的竞技币
	 */
	public int arenaPoint;

	/**
	 * 花费的荣耀
	 */
	public int honor;

	/**
	 * 天竞技币
	 */
	public int skyarenaPoint;

	/**
	 * 购买该商品所需要的积分（帮贡）
	 */
	public int integral;

	public ShopItem() {
		super();
	}

	public String getCombinDesc(Player p, boolean hasPower) {
		return getCombinDesc(p, hasPower, false);
	}

	public String getCombinDesc(Player p, boolean hasPower, boolean isUpgrade) {
		return getCombinDesc(p, hasPower, isUpgrade, 1);
	}

	/**
	 * arg scales both the money line and each material requirement. A material needing 2 with arg
	 * 3 shows x 6, and if the bag holds only 5 the "(现有5)" note turns red.
	 */
	public String getCombinDesc(Player p, boolean hasPower, boolean isUpgrade, int arg) {
		if (p == null || p.bag == null) {
			return "";
		}
		String info = "需求材料：" + "\n";
		String money = getMoneyStringByQuantity(arg);
		if (!Tool.isNullText(money)) {
			info += money + "\n";
		}
		// Null entries in the material list are skipped.
		if (extraList != null && !extraList.isEmpty()) {
			for (int i = 0; i < extraList.size(); i++) {
				Item item = (Item) extraList.elementAt(i);
				if (item == null) {
					continue;
				}
				int num = p.bag.getItemNumByID(item.id);
				info += PowerString.makeColorString(item.name + " x "
						+ item.quantity * arg, Define.getGradeColor(item.grade));
				if (item.quantity * arg > num) {
					info += PowerString.makeColorString(" " + Utilities.manageString("(现有%U)", num + ""), 0xff0000);
				} else {
					info += " " + Utilities.manageString("(现有%U)", num + "");
				}
				info += "\n";
			}
		}

		if (hasPower) {
			String s = isUpgrade ? "进阶后装备强化：" : "合成后装备强化：";
			info += "\n" + s + "\n" + getNameInfo();
			if (isUpgrade) {
				// 首次进阶是必得，后续进阶50%机率
				info += "\n首次进阶必得进阶属性，后续进阶50%几率获得新进阶属性";
			}
		}
		return info;
	}

	@Override
	public String getDesc(Player p, int type) {
		return getDesc(p, type, false);
	}

	@Override
	public String getDesc(Player p, int type, boolean onlyDesc) {
		String info = "";
		String sub;
		// Each positive currency adds a colored amount; the price prefix is added only when at
		// least one amount is shown.
		if (money1 > 0) {
			sub = " " + Model.getMoneyText(11) + money1;
			info += PowerString.makeColorString(sub, 0xffff00);
		}

		if (money2 > 0) {
			sub = " " + Model.getMoneyText(12) + money2;
			info += PowerString.makeColorString(sub, 0x9acaff);
		}

		if (money3 > 0) {
			sub = " " + Model.getMoneyText(13) + money3;
			info += PowerString.makeColorString(sub, 0xc45712);
		}

		if (!Tool.isNullText(info)) {
			info = Utilities.manageString("价格:%U", info + "\n");
		}

		// The limit and stock numbers are red at 0 and green otherwise; the base item description
		// follows them.
		if (maxBuy >= 0) {
			info += Utilities.manageString(
					"限购：%U个",
					PowerString.makeColorString(maxBuy + "",
							((maxBuy == 0) ? 0xff0000 : 0x00ff00))) + "  ";
		}

		if (allCount >= 0) {
			info += Utilities.manageString(
					"库存：%U个",
					PowerString.makeColorString(allCount + "",
							((allCount == 0) ? 0xff0000 : 0x00ff00))) + "\n";
		}
		info = info + super.getDesc(p, type, onlyDesc);
		return info;
	}

	public String getItemDesc(Player p, int type) {
		return super.getDesc(p, type, false);
	}

	@Override
	public int getMoneyIconIndex() {
		// The first positive cost in priority order picks the icon; an item with no positive cost
		// gets icon 2, the same as copper.
		int icon = 2;
		if (money1 > 0) {
			icon = 0;
		} else if (money2 > 0) {
			icon = 1;
		} else if (money3 > 0) {
			icon = 2;
		} else if (integral > 0) {
			icon = 3;
		} else if (arenaPoint > 0) {
			icon = 4;
		} else if (skyarenaPoint > 0) {
			icon = 5;
		}
		return icon;
	}

	public String getMoneyString() {
		StringBuffer sb = new StringBuffer();
		if (money1 > 0) {
			sb.append(
					PowerString.makeColorString("黄金" + money1,
							0xffff00));
		}
		if (money2 > 0) {
			sb.append(
					PowerString.makeColorString("金叶" + money2,
							0x9acaff));
		}
		if (money3 > 0) {
			sb.append(
					PowerString.makeColorString("铜币" + money3,
							0xc45712));
		}
		return sb.toString();
	}

	public String getMoneyStringByQuantity(int quantity) {
		StringBuffer sb = new StringBuffer();
		if (money1 > 0) {
			sb.append(
					PowerString.makeColorString("黄金" + money1 * quantity,
							0xffff00));
		}
		if (money2 > 0) {
			sb.append(
					PowerString.makeColorString("金叶" + money2 * quantity,
							0x9acaff));
		}
		if (money3 > 0) {
			sb.append(
					PowerString.makeColorString("铜币" + money3 * quantity,
							0xc45712));
		}
		return sb.toString();
	}

	/**
	 * Returns the value type of the first positive currency, 68 for integral, or 2 when nothing is
	 * set.
	 */
	public int getMoneyType() {
		if (money1 > 0) {
			return 11;
		} else if (money2 > 0) {
			return 12;
		} else if (money3 > 0) {
			return 13;
		} else if (integral > 0) {
			return 68;
		}
		return 2;
	}

	@Override
	protected String getPowerDesc(int displayIndex, short power) {
		return Define.getPowerDesc(displayIndex, power);
	}

	/**
	 * Returns the first positive cost in the same priority order as getMoneyIconIndex, or 0 when
	 * none is set.
	 */
	@Override
	public int getPrice() {
		int price = 0;
		if (money1 > 0) {
			return money1;
		} else if (money2 > 0) {
			return money2;
		} else if (money3 > 0) {
			return money3;
		} else if (integral > 0) {
			return integral;
		} else if (arenaPoint > 0) {
			return arenaPoint;
		} else if (skyarenaPoint > 0) {
			return skyarenaPoint;
		}
		return price;
	}

	@Override
	protected String getTimeStr() {
		// System shop items show ownTime in minutes; all others use the base time text.
		if (isSystemShopItem) {
			return Utilities.getTimeStrByMin(ownTime, true);
		}
		return super.getTimeStr();
	}

	public boolean isCombin_AtoA() {
		return combinItemID == id;
	}

	/**
	 * Only value types 11, 12 and 13 set a price; any other type is ignored.
	 */
	public void setMoney(byte moneyType, int price) {
		switch (moneyType) {
		case 11:
			money1 = price;
			break;
		case 12:
			money2 = price;
			break;
		case 13:
			money3 = price;
			break;
		}
	}
}
