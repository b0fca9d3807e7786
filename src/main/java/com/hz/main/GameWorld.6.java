package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.belteria.common.UCGameManager;
import java.util.Vector;

/**
 * Static holder for the logged-in account and the current player; every flow here reads myPlayer
 * and returns early when it is null.
 */
public class GameWorld {
	public static String username = "";
	public static String password = "";
	public static String phoneNumber = "";
	/**
	 * The temp* fields hold what the login or register form entered; doLoginServer copies them
	 * into username, password and phoneNumber only after the server accepts the request.
	 */
	public static String tempUsername = "";
	public static String tempPassword = "";
	public static String tempPhoneNumber = "";
	public static String tempRealName = "";
	public static String tempIDCard = "";
	public static int tempInvite = 0;
	public static Player myPlayer = null;

	public static String doItemStarMenu(UIHandler ui, Item item, byte star_action, boolean bContinueMenu, boolean isUpgradeStar) {
		if (item == null)
			return "";
		Player rp = myPlayer;
		if (rp == null)
			return "";
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return "";
		String str = "";
		if (star_action == 2) {
			// 输入安全锁
			if (!SafeLock.doSafeLockVerify())
				return str;
		}
		// The request is slot, item id and action, in that order. Action 1 asks for the star
		// preview, action 2 performs the star-up.
		Message msg_compound = new Message(11506);
		msg_compound.putShort(item.slotPos);
		msg_compound.putInt(item.id);
		msg_compound.putByte(star_action);
		if (!MsgHandler.waitForRequest(msg_compound))
			return str;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return str;
		// A negative first byte is an error code. -10 is followed by a shop name and shop id, and
		// other codes are followed by a message string. The rest of the reply is only read when
		// the byte is zero or above.
		byte data_type = msg.getByte();
		if (data_type < 0) {
			if (data_type == -10) {
				String shopName = msg.getString();
				short shopId = msg.getShort();
				int bRet = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("%U\n是否进入商店购买?", shopName), 3);
				if (bRet == 10) {
					UIHandler.closeAllUI();
					doBrowseShop(shopId, null);
				}
			} else if (data_type == -7) {
				// -7 also closes the open type-49 window before showing the message.
				UIHandler.closeUIByType(15, 49);
				UIHandler.alertMessage(msg.getString());
			} else {
				UIHandler.alertMessage(msg.getString());
			}
			return str;
		}
		if (star_action == 2) {
			// The reply is read in a fixed order: consumed-material slot, count, an int that is
			// read and discarded, then the success flag. Skipping getInt would shift every read
			// after it.
			short slotPos = msg.getShort();
			byte starNum = msg.getByte();
			msg.getInt();
			// The material is removed from the local bag only when the server reports a count
			// above zero, so the bag stays in step with the server.
			if (starNum > 0) {
				m_bag.removeBagItemByPos(slotPos, starNum);
			}
			String str_msg = "装备/c00ff00升星成功/p！\n";
			if (msg.getBoolean()) {// 强化成功
				// The reply refills the existing Item object in place, so the same reference is
				// written back to its own slot.
				Item.fromBytes(item, msg);
				if (item != null) {
					rp.bag.setItem(item, item.slotPos);
				}
			} else {
				str_msg = "装备/cff0000升星失败/p！\n";
			}

			WorldMessage.delPromptMsg();
			WorldMessage.addPromptMsg(str_msg);
			UIHandler.updateWorldPlayerInfoUI();
			if (ui == null)
				return str;
			UIHandler par_ui = ui.getParent();
			if (par_ui != null) {
				par_ui.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
			// After a star-up attempt the preview (action 1) is requested again, so the panel
			// shows the new next-star cost. The ui null check above guarantees the refreshed panel
			// has an owner.
			doItemStarMenu(ui, item, (byte) 1, true, false);
		} else {
			if (msg.getBoolean()) {// 可以强化
				// Item 40021 is counted so the preview text can show how many the bag holds.
				int nNumOne = m_bag.getItemNumByID(40021);
				if (isUpgradeStar) {
					str = item.getRewardDesc() + "\n" + item.getDesc(rp);
				} else {
					str = doGetNextStarInfo(item, msg, nNumOne, star_action, false);
				}
				if (star_action == 1) {

					// The first entry is GameText 4, and "传统升星" always follows it. "进阶升星" is added
					// only when isUpgradeStar is set and the item supports it. The window type is
					// 49 for the upgrade view and 75 otherwise.
					Vector v=new Vector();
					String func_menu1 = GameText.getText(4);
					String func_menu2 = "传统升星";
					v.addElement(func_menu1);
					v.addElement(func_menu2);
					if (isUpgradeStar && item.isUpgradeItem) {
						String func_menu3 = "进阶升星";
						v.addElement(func_menu3);
					}
					if (isUpgradeStar) {
						String[] select = Tool.getStringArrayByVector(v);
						UIAction cfa = UIAction.getUIActionInstance();
						UIHandler
								.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 49, ui);
					} else {
						String[] select = Tool.getStringArrayByVector(v);
						UIAction cfa = UIAction.getUIActionInstance();
						UIHandler.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 75,
								ui);
					}
				}
			}
		}

		return str;
	}

	/**
	 * Routes a menu choice by comparing its label text, so these literals must match the labels
	 * built in doItemStarMenu. Any other command is ignored.
	 */
	public static void doItemStarMenuSelect(UIHandler ui, Item item, String command, Player rp) {
		if (ui == null || item == null || rp == null)
			return;
		String func_menu1 = "传统升星";
		String func_menu2 = "进阶升星";
		if (command.equals(func_menu1)) {
			doItemStarMenu(ui, item, (byte) 1, true, false);
			ui.close();
		} else if (command.equals(func_menu2)) {
			doItemUpgradeStarMenu(ui, item, (byte) 1, true);
			ui.close();
		}
	}

	/**
	 * Builds the same menu as doItemStarMenu without contacting the server. Because no reply
	 * exists, doGetNextStarInfo is given a null message.
	 */
	public static String doItemStarSelectMenu(UIHandler ui, Item item, byte star_action, boolean bContinueMenu, boolean isUpgradeStar) {
		if (item == null)
			return "";
		Player rp = myPlayer;
		if (rp == null)
			return "";
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return "";
		String str = "";
		if (star_action == 2) {
			// 输入安全锁
			if (!SafeLock.doSafeLockVerify())
				return str;
		}

		// For action 2 this only refreshes the UI and then falls into doItemStarMenu, which does
		// the actual server request.
		if (star_action == 2) {
			UIHandler.updateWorldPlayerInfoUI();
			if (ui == null)
				return str;

			UIHandler par_ui = ui.getParent();
			if (par_ui != null) {
				par_ui.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
			doItemStarMenu(ui, item, (byte) 1, true, false);
		} else {
			int nNumOne = m_bag.getItemNumByID(40021);
			if (isUpgradeStar) {
				str = item.getRewardDesc() + "\n" + item.getDesc(rp);
			} else {
				str = doGetNextStarInfo(item, null, nNumOne, star_action, false);
			}
			if (star_action == 1) {

				Vector v=new Vector();
				String func_menu1 = GameText.getText(4);
				String func_menu2 = "传统升星";
				v.addElement(func_menu1);
				v.addElement(func_menu2);
				if (isUpgradeStar && item.isUpgradeItem) {
					String func_menu3 = "进阶升星";
					v.addElement(func_menu3);
				}
				if (isUpgradeStar) {
					String[] select = Tool.getStringArrayByVector(v);
					UIAction cfa = UIAction.getUIActionInstance();
					UIHandler
							.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 49, ui);
				} else {
					String[] select = Tool.getStringArrayByVector(v);
					UIAction cfa = UIAction.getUIActionInstance();
					UIHandler.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 75, ui);
				}
			}
		}

		return str;
	}

	public static String doItemUpgradeStarMenu(UIHandler ui, Item item, byte star_action, boolean bContinueMenu) {
		if (item == null)
			return "";
		Player rp = myPlayer;
		if (rp == null)
			return "";
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return "";
		String str = "";
		if (star_action == 2) {
			// 输入安全锁
			if (!SafeLock.doSafeLockVerify())
				return str;
		}
		// Same wire layout as the plain star request, but with message 11528 and the type-74
		// window.
		Message msg_compound = new Message(11528);
        msg_compound.putShort(item.slotPos);
        msg_compound.putInt(item.id);
        msg_compound.putByte(star_action);
        if(!MsgHandler.waitForRequest(msg_compound)) return str;

        Message msg = MsgHandler.getReceiveMsg();
        if(msg == null) return str;

        byte data_type = msg.getByte();
		if (data_type < 0) {
			if (data_type == -10) {
				String tips = msg.getString();
				short shopid = msg.getShort();
				int bRet = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("%U\n是否进入商店购买?", tips), 3);
				if (bRet == 10) {
					UIHandler.closeAllUI();
					doBrowseShop(shopid, null);
				}
			} else if (data_type == -7) {
				UIHandler.closeUIByType(15, 74);
				UIHandler.alertMessage(msg.getString());
			} else {
				UIHandler.alertMessage(msg.getString());
			}
			return str;
		}
		if (star_action == 2) {
			short slotPos = msg.getShort();
			byte starNum = msg.getByte();
			msg.getInt();
			if (starNum > 0) {
				m_bag.removeBagItemByPos(slotPos, starNum);
			}
			String str_msg = "装备/c00ff00进阶升星成功/p！\n";
			if (msg.getBoolean()) {// 强化成功
				// A parse failure is swallowed, so the slot is still rewritten with whatever the
				// item holds at that point.
				try {
					Item.fromItemAscensionUpgradeStarInfo(item, msg);
				} catch (Exception e) {}
				if (item != null) {
					rp.bag.setItem(item, item.slotPos);
				}
			} else {
				str_msg = "装备/cff0000进阶升星失败/p！\n";
			}
			// ui is dereferenced here before the null check below, so callers must always pass a
			// non-null ui on action 2.
			ui.close();
			WorldMessage.delPromptMsg();
			WorldMessage.addPromptMsg(str_msg);
			UIHandler.updateWorldPlayerInfoUI();
			if (ui == null)
				return str;
			UIHandler par_ui = ui.getParent();
			if (par_ui != null) {
				par_ui.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
			doItemUpgradeStarMenu(ui, item, (byte) 1, true);
		} else {
			if (msg.getBoolean()) {// 可以强化
				// Items 40026 and 40027 are summed, and the preview shows only their combined
				// total.
				int nNumOne = m_bag.getItemNumByID(40026);
				int nNumStone = m_bag.getItemNumByID(40027);
				nNumStone = nNumOne + nNumStone;
				str = doGetNextUpgradeStarInfo(item, msg, nNumStone, star_action);
				if (star_action == 1) {
					Vector v=new Vector();
					String func_menu1 = GameText.getText(4);
					v.addElement(func_menu1);
					if (item.isUpgradeItem) {
						String func_menu2 = "进阶升星";
						v.addElement(func_menu2); 
					}

					String[] select = Tool.getStringArrayByVector(v);
					UIAction cfa = UIAction.getUIActionInstance();
					UIHandler
							.createAreaMessageWin(str, select, new Object[] { item, rp }, cfa, (byte) 74, ui);
				}
			}
		}
		return str;
	}

	public static void doItemUpgradeStarMenuSelect(UIHandler ui, Item item, String command, Player rp) {
		if (ui == null || item == null || rp == null)
			return;
		String func_menu2 = "进阶升星";
		if (command.equals(func_menu2)) {
			// Selecting "进阶升星" performs the upgrade (action 2) directly; this path has no preview
			// step.
			doItemUpgradeStarMenu(ui, item, (byte) 2, true);
		}
	}

	public static final void doJumpMap(int map_id, int tile_x, int tile_y) {
		doJumpMap(map_id, tile_x, tile_y, false);
	}

	public static final void doJumpMap(int map_id, int tile_x, int tile_y, boolean joy_key) {
		if (myPlayer == null)
			return;
		if (myPlayer.isShopMode()) {
			UIHandler.alertMessage("摆摊中不能跳图");
			return;
		}
		// A different map goes through a server jump message and stage 12. The same map just moves
		// the player locally, unless the player is a member, in which case nothing happens.
		if (getCurMapID() != map_id) {
			// Guide flag 2 is set and saved once, on the first cross-map jump.
			if (!GameStore.isGuideSetting(2)) {
				GameStore.setGuideSetting(true, 2);
				GameStore.saveSystem();
			}
			MsgHandler.jumpMapMsg = MsgHandler
					.createJumpMapMessage(map_id, (byte) tile_x, (byte) tile_y, 64);
			changeStage(12);
		} else {
			if (myPlayer.isMember())
				return;
			myPlayer.setPosition(tile_x, tile_y);
		}
	}

	public static final void doJumpRebornMap() {
		// Map id -1 with tile 0,0 requests the reborn map.
		doJumpMap(-1, 0, 0);
	}

	public static boolean doLockUser(boolean isLock) {
		boolean bOk = false;
		Message msg_form = GameForm.waitForGameForm(GameForm.createLockUser());
		if (msg_form == null)
			return bOk;
		String strName = msg_form.getString();
		String strPwd = msg_form.getString();
		// Opens the login connection only when it is not already open.
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return bOk;
		}
		Message msg = MsgHandler.createLockPlayer(isLock, strName, strPwd);
		if (MsgHandler.waitForRequest(msg)) {
			bOk  = true;
			UIHandler.alertMessage("您的申请已提交，请耐心等待系统的短信通知。");
		}
		return bOk;
	}

	/**
	 * Steps 1 and 3 notify the server first when bnm is set. Step 1 then returns without showing
	 * the player list, while step 3 continues to close the socket. Steps 4 and 5 skip the server
	 * entirely.
	 */
	public static void doLogOutMsg(byte step, boolean bnm) {
		if (bnm) {
			Message msg = MsgHandler.createPlayerLoginOutMsg(step);
			switch (step) {
			case 1:
				MsgHandler.waitForRequest(msg);
				return;
			case 3:
				MsgHandler.waitForRequest(msg);
				break;
			}
		}
		switch (step) {
		case 1:
		case 4:
			UIAction.doPlayerListUIMsg();
			break;
		case 3:
		case 5:
			UIHandler.closeAllUI();
			MsgHandler.closeSocketConnection();
			changeStage(5);
			break;
		}
	}

	public static void doLoginRewardAsk(String s) {
		UIHandler ui = UIHandler.createTwiceSureUI(GameText
				.getText(15), s, GameText.getText(23), GameText
				.getText(4), 6);
		ui.setSubType((short) 7);
		ui.setStatusFlag(false, 512);
	}

	public static void doLoginServer(byte nLoginType) {
		// Until the platform login has succeeded, nothing is sent. isInit 2 means init failed and
		// 0 means init is still in progress; any other value starts the platform login.
		if (!UCGameManager.isLogin()) {
			if (UCGameManager.isInit == 2) {
				WorldMessage.addPromptMsg("初始化失败，请检查网络！");
			} else if (UCGameManager.isInit == 0) {
				WorldMessage.addPromptMsg("正在初始化，请稍候重试！");
			} else {
				UCGameManager.login();
			}
			return;
		}
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
			return;
		}
		MsgHandler.loadingText = "连接服务器...";
		Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
		if (!MsgHandler.waitForRequest(msg))
			return;
		String strName = tempUsername;
		String strPsw = tempPassword;
		String strPhoneNum = tempPhoneNumber;
		String strRealName = tempRealName;
		String strIDCard = tempIDCard;
		int nInvite = tempInvite;
		// Login type 1 registers the account first and saves the credentials before the normal
		// login runs.
		if (nLoginType == 1) {// 注册
			msg = MsgHandler.createUserRegisterMsg(strName, strPsw, strPhoneNum, strRealName, strIDCard, nInvite);
			if (!MsgHandler.waitForRequest(msg))
				return;
			username = strName;
			password = strPsw;
			phoneNumber = strPhoneNum;
			GameStore.saveSystem();
		}
		MsgHandler.loadingText = "正在登录...";
		msg = MsgHandler.createUserLoginMsg(tempUsername, tempPassword);
		if (!MsgHandler.waitForRequest(msg))
			return;
		username = strName;
		password = strPsw;
		phoneNumber = strPhoneNum;
		GameStore.saveSystem();
		AniResourceSave.strAniFilePath = com.belteria.common.Tool.doCheckHasFold(false);
		MsgHandler.loadingText = "加载区列表...";
		msg = MsgHandler.createAreaLineListMsg();
		if (!MsgHandler.waitForRequest(msg))
			return;
		// Type 2 tries to jump straight to the last server's player list. Any other type, or a
		// failure of that attempt, opens stage 8.
		if (nLoginType != 2 || !UIAction.doPlayerListMsg(null, ServerInfo.getLastServerInfo(), true)) {
			changeStage(8);
		}
	}

	public static void doMobileTrafficCard(Item item) {
		if (item == null)
			return;
		Player rp = myPlayer;
		if (rp == null)
			return;
		PlayerBag m_bag = rp.bag;
		if (m_bag == null)
			return;
		Message msg_form = GameForm.waitForGameForm(GameForm.createInputForm(73, "输入", "请输入手机号码:",
				"", 50, 0));
		if (msg_form == null)
			return;
		String mobile = msg_form.getString();
		if (Tool.isNullText(mobile))
			return;
		Message msg = new Message(12044);
		msg.putInt(item.id);
		msg.putShort(item.slotPos);
		msg.putString(mobile);
		if (!MsgHandler.waitForRequest(msg))
			return;
		msg = MsgHandler.getReceiveMsg();
		if (msg != null) {
			byte ab1 = msg.getByte();
			String s = msg.getString();
			UIHandler.alertMessage(s);
			// The card is removed only when the status byte is zero or above; the server text is
			// shown either way.
			if (ab1 >= 0)
				m_bag.removeBagItemByPos(item.slotPos, 1);
		}
	}

	public static boolean doModifyActorName() {
		return doModifyActorName(true, -1);
	}

	public static boolean doModifyActorName(boolean modifyName, int slotPos) {
		Player rp = myPlayer;
		if (rp == null) {
			UIHandler.alertMessage("请先登录到游戏中!");
			return false;
		}
		String strName = rp.getName();
		// A rename with modifyName set is only allowed while the name is still a tourist name. The
		// item-based rename skips this check.
		if (modifyName && !isTouristActorName(strName)) {
			return false;
		}
		Message msg_form = GameForm.waitForGameForm(GameForm.createModifyActorName(""));
		if (msg_form == null)
			return false;
		String v_strName = msg_form.getString();
		if(Tool.isNullText(v_strName)) return false;
		Message msg = modifyName ? MsgHandler.createModifyActorName(v_strName) : MsgHandler.createModifyActorNameByItem(
				v_strName, slotPos);
		if (!MsgHandler.waitForRequest(msg))
			return false;
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) return false;
		byte ab1 = msg.getByte();
		if (ab1 >= 0) {
			rp.setName(v_strName);
			if (modifyName) {
				StringBuffer sb = new StringBuffer();
				// Status 1 carries level-up data after the status byte, which is appended to the
				// success text.
				if (ab1 == 1) {
					MsgHandler.processUpLevelMsg(msg, rp, sb);
				}

				String s = "修改角色信息成功!\n" + sb.toString();
				doModifyTourist(true, false);
				UIHandler.alertMessage(s);
			} else {
				if (rp.bag != null) {
					rp.bag.removeBagItemByPos((short) slotPos, 1);
				}
				UIHandler.alertMessage("修改角色信息成功!");
			}
			return true;
		}
		UIHandler ui = UIHandler.errorMessage(msg.getString());
		// Sub type 101 marks an error from the tourist rename so it can be told apart from an
		// item-based rename error.
		if (modifyName)
			ui.setSubType((short) 101);

		return false;
	}

}
