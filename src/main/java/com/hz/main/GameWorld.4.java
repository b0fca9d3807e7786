package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

/**
 * Holds the client-side state of the step-by-step guide. guideType selects the current step and 0
 * means no guide is running. guideRect is the screen area the player is expected to touch.
 */
public class GameWorld {
	/** 指引类型 */
	public static int guideType = 0;
	/** 指引坐标 */
	private static int[] guideRect;
	// rect[0]=x
	// rect[1]=y
	// rect[2]=w
	// rect[3]=h
	/** 指引NPC */
	public static int guideNPCID = -1;
	public static short CP_ID = 0;
	
	/**
	 * 处理指引中的触屏和按键
	 */
	public static void doGuide() {
		// When no guide is active, all input is left untouched.
		if(guideType == 0) {
			return;
		}
		boolean pointerIn = false;
		// A rect with fewer than four entries is treated as having no touch area. The step can
		// then only advance through its key check or its own condition.
		if(guideRect != null && guideRect.length >= 4) {
			int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			// -1 for either coordinate means no pointer release happened this frame.
			if(x != -1 && y != -1) {
				// Step 22 rejects a touch on any widget whose parent window has event type 2
				// inside a type-3 top UI. This check runs before the rect test, so a touch there
				// fails even when it lands inside guideRect.
				if(guideType == 22) {
					UIHandler topUI = UIHandler.getTopUI();
					if(topUI != null && topUI.getFrameContainer() != null && topUI.getType() == 3) {
						GWidget widget = topUI.getFrameContainer().searchPressGWidget(x, y);
						if(widget != null) {
							GWindow parentWindow = widget.getParentWindow();
							if(parentWindow != null && parentWindow.getEventType() == 2) {
								// The pointer event is cleared before returning so that the touch
								// is not handled again by the UI underneath.
								GameCanvas.cleanPointerKey();
								// The hint is only added while the prompt queue is empty, so
								// repeated wrong touches do not stack up copies of it.
								if(WorldMessage.isPromptEmtry()) {
									WorldMessage.addPromptMsg("\u8bf7\u5148\u64cd\u4f5c/c00ff00\u52a0\u70b9/p!");
								}
								guideError();
								return;
							}
						}
					}
				}
				// A release outside guideRect is swallowed and counted as a guide error. From this
				// point pointerIn is true only when the release landed inside the rect.
				if(!Tool.rectIn(guideRect[0], guideRect[1], guideRect[2], guideRect[3], x, y)) {// 点在指引区域外
					GameCanvas.cleanPointerKey();
					if(WorldMessage.isPromptEmtry()) {
						WorldMessage.addPromptMsg("\u8bf7\u5148\u6309\u6307\u5f15\u64cd\u4f5c!");
					}
					guideError();
					return;
				}
				pointerIn = true;
			}
		}
		switch(guideType) {
			case 1:
				if(GameCanvas.gStage == 20) {
					UIHandler.alertMessage(GameText.getText(107),
							"\u8bd5\u4e0b\u78b0\u4e00\u4e0b\u65c1\u8fb9\u7684/c00ff00npc/p,\u4ed6\u5934\u4e0a\u7684 /i03020 \u8868\u793a\u6709\u4efb\u52a1\u9700\u8981\u4f60\u6765\u5b8c\u6210\u3002"
							+ "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p", 3, (byte)0, false);
					// This alert is queued after the one above. Both are added in a row before the
					// guide moves on to the NPC.
					UIHandler.alertMessage(GameText.getText(107),
							"\u6b22\u8fce\u6765\u5230\u82f1\u96c4\u56fd\u5ea6OL" + "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p", 3, (byte)0, false);
					guideToNPC();
					cleanGuide();
				}
				break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 11:
			case 23:
			case 25:
				{
					// These steps advance on a touch inside the rect or on the key pair passed to
					// checkGuideKeyPress. Otherwise they wait for a later frame.
					if(!pointerIn && !checkGuideKeyPress(53, -6)) {
						break;
					}
					// The type is saved before cleanGuide() because the follow-up action below
					// depends on which step just finished.
					int oldType = guideType;
					cleanGuide();
					if(oldType == 8) {
						setLoginSetting(true, 8192);
					} else if(oldType == 9) {
						setGuide(10, false);
					} else if(oldType == 11 || oldType == 25) {
						if(oldType == 25) {
							// Finishing step 25 stores guide setting 2 and saves it, then points
							// guideNPCID at NPC 8 so that NPC is opened right away below.
							guideNPCID = 8;
							GameStore.setGuideSetting(true, 2);
							GameStore.saveSystem();
						}
						// All UI and pending keys and pointer events are cleared before opening
						// the NPC, so no leftover input acts on the new dialog.
						UIHandler.closeAllUI();
						GameCanvas.cleanKey();
						GameCanvas.cleanPointerKey();
						if(guideNPCID > 0) {
							NPC npc = getNpcByID(guideNPCID);
							if(npc != null) {
								NPC.doNpc(npc);
							}
							// guideNPCID is reset after use. The NPC is opened at most once per
							// completed step, even when it was not found.
							guideNPCID = -1;
						}
					}
					break;
				}
			case 3:
				if(!pointerIn && !checkGuideKeyPress(55, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 2048);
				break;
			case 7:
				if(!pointerIn && !checkGuideKeyPress(51, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 4096);
				break;
			case 10:
				UIHandler.alertMessage("\u606d\u559c\u4f60\u88c5\u5907\u6210\u529f" + "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p");
				// Steps 10 and 24 advance immediately without waiting for input. They only show a
				// success alert and chain into step 11 or step 25.
				setGuide(11);
				break;
			case 20:
				if(!pointerIn && !checkGuideKeyPress(49, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 32768);
				break;
			case 21:
				if(pointerIn) {
					cleanGuide();
				}
				break;
			case 22:
				// Step 22 ends once every UI is closed.
				if(!UIHandler.hasUI()) {
					cleanGuide();
				}
				break;
			case 24:
				UIHandler.alertMessage("\u606d\u559c\u4f60/c00ff00\u52a0\u70b9/p\u6210\u529f" + "\n/cffff00(\u89e6\u5c4f\u7ee7\u7eed)/p");
				setGuide(25);
				break;
			// An unknown guide type ends the guide instead of leaving input blocked.
			default:
				cleanGuide();
				break;
		}
	}
	
	public static String strImgCheck = "abc";
	public static String strImgCreate = "abc";
	public static String strImgAutoCheck = "abc";
	public static String tempUsername = "";
	public static String tempPassword = "";
	public static short shopID = -1;
	public static Player myPlayer = null;
	public static int toursex = -1;
	public static int tourstyle = -1;
	/**
	 * 显示图形验证界面
	 * @param imgCode
	 * @param type 1-登陆 2-注册 3-游客
	 */
	public static void doImgCheckLogin(byte[] imgCode, byte type) {
		// The form blocks until it returns. A null message means no code was entered, and the form
		// status then decides the action. Status 2 goes back to the previous stage for the type,
		// and status 4 resubmits without a new code.
		GameForm form = GameForm.createImgCheckLoginForm(imgCode, type);
		Message message = GameForm.waitForGameForm(form);
		if(message == null) {
			if(form.isStatus(2)) {
				switch(type) {
					case 1:
						doLoginServer((byte)2);
						break;
					case 2:
						changeStage(5);
						break;
					case 3://游客
						UIHandler.createTouristUI();
						break;
				}
			} else if(form.isStatus(4)) {
				switch(type) {
					case 1:
						changeStage(11);
						break;
					case 2:
						doLoginServer((byte)1);
						break;
					case 3://游客
						doTourist(toursex, tourstyle);
						break;
				}
			}
		} else {
			// The entered code is stored per type, in strImgCheck, strImgCreate or
			// strImgAutoCheck, and the matching request is sent again.
			String imgCheck = message.getString();
			switch(type) {
				case 1:
					strImgCheck = imgCheck;
					changeStage(11);
					break;
				case 2:
					strImgCreate = imgCheck;
					doLoginServer((byte)1);//再次登陆
					break;
				case 3://游客
					strImgAutoCheck = imgCheck;
					doTourist(toursex, tourstyle);
					break;
			}
		}
	}
	public static int npcid;
	/**
	 * 随机奖励领取
	 */
	public static void doGetRandomNpcAward() {
		Message message = new Message(12030);
		message.putInt(npcid);
		if(MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if(message != null) {
				UIHandler.alertMessage(MsgHandler.processAddItemMsg(message, 2));
			}
		}
	}
	/**
	 * 获取UC账号
	 * @param username 用户名
	 * @param password 密码
	 */
	public static void doGetUCSid(String username, String password) {
		// This request goes over HTTP to port 8079 on GAME_IP, not through the usual
		// MsgHandler.waitForRequest path. The credentials are kept in tempUsername and
		// tempPassword for use after the reply arrives.
		Message message = new Message(5016);
		message.putString(username);
		message.putString(password);
		message.putShort(CP_ID);
		tempUsername = username;
		tempPassword = password;
		message.putByte((byte)2);
		HttpRequest request = MsgHandler.getHttpSendURL("http://" + MsgHandler.GAME_IP + ":8079/A?", message);
		if(request != null) {
			HttpConnector.sendHttpRequest(request, false);
			Message[] msgs = request.parse();
			// The reply can hold several messages. Only type 5016 is handled, and null entries are
			// skipped.
			for(int i = 0; i < msgs.length; i++) {
				if(msgs[i] == null) {
					continue;
				}
				if(msgs[i].getType() == 5016) {
					MsgHandler.processGetUCSidMsg(msgs[i]);//处理
				}
			}
		}
	}
	/**
	 * 宠物商品详细信息
	 * @param item
	 * @param parent
	 * @return 是否成功显示
	 */
	public static boolean doGoodPetDetail(Item item, UIHandler parent) {
		if(item == null||!(item instanceof ShopItem)) {
			return false;
		}
		// A temporary pet is built from the shop item's goodId and shown only when the info
		// request succeeds.
		MyPet pet = new MyPet(null);
		pet.petItem = item;
		if(
			MyPet.doPetInfoMsg(pet, 
					2, new Object[]{new Long(((ShopItem)item).goodId)})
		) {
			UIHandler.createPetInfoUI(pet, parent);
			return true;
		}
		return false;
	}
	/**
	 * 领取奖励物品
	 */
	public static void doGetWardItem() {
		Message message = new Message(12029);
		if(MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if(message != null) {
				UIHandler.alertMessage(MsgHandler.processAddItemMsg(message, 2));
			}
		}
	}
	/**
	 * 鉴定装备
	 * @param slot
	 */
	public static void doIdentifyUseHighKey(short slot) {
		Player player = myPlayer;
		if(player != null) {
			PlayerBag bag = player.bag;
			if(bag != null) {
				Item item = bag.getItem(slot);
				if(item != null) {
					UIHandler iden = UIHandler.getUIByType(2);
					UIHandler store = UIHandler.getUIByType(15, 17);
					UIHandler pack = UIHandler.getUIByType(4);
					if(pack != null) {
						pack.close();
					}
					doWorldIdentifyItemAction(iden, player, item, store, true);
				}
			}
		}
	}
	/**
	 * 积分兑换物品
	 * @param parent
	 * @param item
	 * @return 是否兑换成功
	 */
	public static boolean doIntegralBuy(UIHandler parent, ShopItem item) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(item == null) {
			return false;
		}
		Player player = myPlayer;
		if(player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if(bag == null) {
			return false;
		}
		int count = 1;
		// Only stackable items ask for a quantity. Everything else is bought one at a time, and a
		// cancelled form aborts the purchase.
		if(item.isStackable()) {// 可叠加物品需要输入数量
			Message message = GameForm.waitForGameForm(GameForm.createIntegralBuyForm());
			if(message == null) {
				return false;
			}
			count = message.getInt();
		}
		if(count <= 0) {
			UIHandler.alertMessage("\u7269\u54c1\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1\uff01");
			return false;
		}
		// Which point balance is charged and updated depends on shopID. When no shop kind matches,
		// the cost text stays empty and no balance is updated.
		boolean integralShop = Define.isIntegralShop(shopID);
		boolean arenaShop = Define.isArenaShop(shopID);
		boolean skyArenaShop = Define.isSkyArenaShop(shopID);
		String cost = "";
		if(integralShop) {
			cost = PowerString.makeColorString(Utilities.manageString("\u8363\u8a89\u79ef\u5206%U",
					String.valueOf(item.integral * count)), 65280);
		} else if(arenaShop) {
			cost = PowerString.makeColorString(Utilities.manageString("\u7ade\u6280\u79ef\u5206%U",
					String.valueOf(item.arenaPoint * count)), 65280);
		} else if(skyArenaShop) {
			cost = PowerString.makeColorString(Utilities.manageString("\u5929\u7a7a\u6311\u6218\u79ef\u5206%U",
					String.valueOf(item.skyarenaPoint * count)), 65280);
		}
		// A return value of 20 from the confirm dialog means the player declined.
		if(UIHandler.waitForTwiceSureUI("\u79ef\u5206\u5151\u6362",
				Utilities.manageString("\u9700\u8981\u6d88\u8017%U\n\u4f60\u786e\u5b9a\u8981\u5151\u6362\u7269\u54c1%U x %U \u5417\uff1f",
				new String[]{cost, item.getNameInfo(), String.valueOf(count)}),
				3) == 20) {
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createIntegralBuy(shopID, item.id, count))) {
			return false;
		}
		Message message = MsgHandler.getReceiveMsg();
		if(message == null) {
			return false;
		}
		byte result = message.getByte();
		if(result < 0) {
			UIHandler.errorMessage(message.getString());
			return false;
		}
		// Result 2 only updates the point balance and the purchase limits. No item is added to the
		// bag.
		if(result == 2) {
			int point = message.getInt();
			if(integralShop) {
				player.integral = point;
			} else if(arenaShop) {
				player.arenaPoint = point;
			} else if(skyArenaShop) {
				player.skyarenaPoint = point;
			}
			item.maxBuy = message.getShort();
			item.allCount = message.getShort();
			return true;
		}
		if(result != 0) {
			return false;
		}
		// The int and short are read and discarded to keep the message aligned. Fields must be
		// read in exactly this order.
		message.getInt();
		message.getShort();
		byte pos = message.getByte();
		int point = message.getInt();
		if(integralShop) {
			player.integral = point;
		} else if(arenaShop) {
			player.arenaPoint = point;
		} else if(skyArenaShop) {
			player.skyarenaPoint = point;
		}
		// The bag gets a clone of the shop item, placed at the slot the server returned. The shop
		// entry itself is kept for display.
		Item newItem = item.clone();
		newItem.status = item.status;
		newItem.setExpireTime(newItem.ownTime);
		item.maxBuy = message.getShort();
		item.allCount = message.getShort();
		bag.addItem(newItem, (short)pos);
		if(parent != null) {
			parent.notifyLayerAction(151);
		}
		UIHandler.alertMessage("\u79ef\u5206\u5151\u6362\u7269\u54c1\u6210\u529f\uff01");
		return true;
	}
	
	/**
	 * 一键合成装备
	 * @param from
	 * @param to
	 * @param count
	 */
	public static void doItemCombinByOneKey_2(
			UIHandler from, ShopItem to, int count) {
		if(from != null && to != null){
			doItemCombinByOneKey_2_2(from, to, null, count);
		}
	}
	
	/**
	 * 一键合成装备
	 * @param from
	 * @param to
	 * @param item
	 * @param count
	 */
	public static void doItemCombinByOneKey_2_2(
			UIHandler from, ShopItem to, Item item, int count) {
		if(from != null && to != null){
			UIObject uiObject = from.getUIObject();
			if(uiObject != null) {
				uiObject.setShopItem(to);
				uiObject.setItem(item);
				doItemCombinByOneKey_3(from, null, count);
			}
		}
	}
	
	/**
	 * 一键合成装备
	 * @param from
	 * @param parent
	 * @param count
	 * @return 是否合成成功
	 */
	public static boolean doItemCombinByOneKey_3(UIHandler from, UIHandler parent, int count) {
		Player player = myPlayer;
		if(player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if(bag == null) {
			return false;
		}
		if(from == null) {
			return false;
		}
		UIObject uiObject = from.getUIObject();
		if( uiObject == null) {
			return false;
		}
		ShopItem to = uiObject.getShopItem();
		if( to == null) {
			return false;
		}
		if( UIHandler.waitForTwiceSureUI("\u5408\u6210\u88c5\u5907",
				Utilities.manageString("\u5373\u5c06\u5408\u6210 %U \uff01\n%U\n\u662f\u5426\u786e\u8ba4\u5408\u6210\uff1f",
				new String[]{to.getNameInfo() + "X" + count, to.getCombinDesc(player, false, false, count)}),
				6
		) == 20 ){
			return false;
		}
		// The money check runs after the player confirms, so a player who lacks funds still sees
		// the dialog first.
		int[] money = getMoneyArrayValue(new int[]{to.getMoneyType(), to.getPrice()});
		if(!Model.checkEnoughMoney(money[0], money[1], money[2])) {
			return false;
		}
		Item fromItem = uiObject.getItem();
		// -1 for both slot and uniID tells the server there is no source item.
		short slot = -1;
		int uniID = -1;
		if(fromItem != null) {
			slot = fromItem.slotPos;
			uniID = fromItem.id;
		}
		Message message = new Message(11529);
		message.putShort(shopID);// 先告诉服务器是哪家商店
		message.putInt(to.id);
		message.putShort(slot);
		message.putInt(uniID);
		message.putInt(count);
		int price = to.getPrice();
		message.putByte((byte)to.getMoneyType());
		message.putInt(price);
		if(!MsgHandler.waitForRequest(message)) {
			return false;
		}
		message = MsgHandler.getReceiveMsg();
		if(message == null) {
			return false;
		}
		byte successFlag = message.getByte();
		if( successFlag < 0) {
			UIHandler.errorMessage(message.getString());
			return false;
		}
		int gold = message.getInt();
		int diamond = message.getInt();
		int hongdou = message.getInt();
		Model.setPlayerMoney(gold, diamond, hongdou, null);// 更新金钱
		byte lostItemNum = message.getByte();// 失去物品数量
		// Each lost entry is read as an int (discarded), then a slot short, then a count byte, and
		// removed from the bag in that order.
		for( int i = 0; i < lostItemNum; i++ ){
			message.getInt();
			slot = message.getShort();
			byte num = message.getByte();
			bag.removeBagItemByPos(slot, num);
		}
		message.getByte();
		byte num = message.getByte();
		Item newItem = Item.fromBytes(message);
		// The same Item instance is passed to setItem num times.
		for(int i = 0; i < num; i++) {
			bag.setItem(newItem);
		}
		String successDesc1 = GameText.getText(15);
		String successDesc2 = Utilities.manageString("\u83b7\u5f97\u65b0\u7269\u54c1%U", newItem.getNameInfo() + "X" + num + "\n" + newItem.getDesc(player));
		UIHandler.alertMessage(successDesc1, successDesc2, 6, true);
		if(from != null) {
			from.notifyLayerAction(151);
		}
		return true;
	}
}
