package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {
	public static int[] PARTNER_ADD_MONEY = null;
	public static short CP_ID = 0;
	public static String username = "";
	public static String password = "";
	public static String tempUsername = "";
	public static String tempPassword = "";
	public static String tempChangeNameInfo = "";
	public static Player myPlayer = null;
	// 第一次打开技能商店界面-提示
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;

	/**
	 * 执行修改游客名字
	 */
	public static void doModifyPlayerName() {
		String userName = username;
		String userPwd = password;
		if (isTouristPlayerName(userName)) {
			Message m = GameForm.waitForGameForm(GameForm
					.createModifyPlayerName("", ""));
			if (m != null) {
				String strUser = m.getString();
				String strPwd = m.getString();
				// If either field is empty, the change is dropped without a message.
				if (!Tool.isNullText(strUser) && !Tool.isNullText(strPwd)) {
					if (MsgHandler.waitForRequest(MsgHandler
							.createModifyPlayerName(userName, userPwd, strUser,
									strPwd))) {
						m = MsgHandler.getReceiveMsg();
						if (m != null) {
							byte result = m.getByte();
							// A negative result is an error and carries a message string. Only -4
							// carries one more string after it.
							if (result < 0) {
								String strError = m.getString();
								UIHandler.errorMessage(strError).setSubType(
										(short) 102);
								if (result == -4) {
									tempChangeNameInfo = m.getString();
								}
							} else {
								// The live and temp credentials are both replaced before saving,
								// so the stored system data holds the new account.
								username = strUser;
								password = strPwd;
								tempUsername = username;
								tempPassword = password;
								GameStore.saveSystem();
								UIHandler.alertMessage("修改账号信息成功!");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 提示游客修改信息
	 * 
	 * @param isAlert
	 *            是否弹出提示
	 * @param checkLevel
	 *            等级小于1时不提示
	 * @return 是否为游客
	 */
	public static boolean doModifyTourist(boolean isAlert, boolean checkLevel) {
		String playerName = "";
		Player p = myPlayer;
		if (p != null) {
			playerName = p.getName();
			// When checkLevel is set, a player below level 1 is never treated as a tourist. This
			// return skips the account-name check too.
			if (checkLevel && p.getLevel() < 1) {
				return false;
			}
		}
		// The character name is checked first. A tourist account name is only considered after the
		// character name passes.
		if (isTouristActorName(playerName)) {
			if (isAlert) {
				UIHandler.closeAllUI();
				String info = Utilities.manageString(
						"%U您好"
								+ ",请/c00ff00修改角色信息并注册账号/p，将可获得丰厚奖品哦。"
								+ "注意：如果您的角色到达5级，请必须修改账号信息，否则将无法获得经验。",
						p.getName());
				Vector back = new Vector();
				Vector p_choice = new Vector();
				Tool.addChoiceMenu(back, "修改角色信息", p_choice,
						11254);
				Tool.addChoiceMenu(back, GameText.getText(4),
						p_choice, -1);
				UIHandler.createAreaMessageWin(info, Tool
						.getStringArrayByVector(back),
						p_choice, UIAction.getUIActionInstance(),
						(byte) 15, null);
			}
			return true;
		}
		String userName = username;
		if (isTouristPlayerName(userName)) {
			// If a window of type 15 or 16 is already open, it still reports tourist but does not
			// open a second prompt.
			if (UIHandler.getUIByType(15, 16) != null) {
				return true;
			}
			if (isAlert) {
				// Other UI is closed only in stage 20. In other stages the prompt opens over the
				// existing UI.
				if (GameCanvas.gStage == 20) {
					UIHandler.closeAllUI();
				}
				String info = Utilities.manageString("你好,"
						+ "账号%U,请修改你的账户信息!", userName);
				Vector back = new Vector();
				Vector p_choice = new Vector();
				Tool.addChoiceMenu(back, "修改账号信息", p_choice,
						11255);
				Tool.addChoiceMenu(back, GameText.getText(4),
						p_choice, -1);
				UIHandler.createAreaMessageWin(info,
						Tool.getStringArrayByVector(back),
						p_choice, UIAction.getUIActionInstance(),
						(byte) 16, null);
			}
			return true;
		}
		return false;
	}

	/**
	 * 技能商店-初期提示
	 */
	public static boolean doOpenSkillAlert() {
		// The alert applies only up to level 8, and only while the first-open flag is still set.
		return myPlayer != null && myPlayer.getLevel() <= 8
				&& OPEN_SKILLSHOP_ALERT_FIRST;
	}

	/**
	 * 申请结婚
	 * 
	 * @param weddingType
	 *            婚礼类型
	 */
	public static void doPartnerAdd(byte weddingType) {
		if (SafeLock.doSafeLockVerify() && myPlayer != null) {
			if (!myPlayer.isPlayerTeam()) {
				UIHandler.alertMessage("需与结婚对象组成2人队伍才可申请结婚！");
			} else if (myPlayer.getMembers() != null
					&& !myPlayer.getMembers().isEmpty()) {
				Message m = new Message(13557);
				m.putByte(weddingType);
				if (MsgHandler.waitForRequest(m)) {
					m = MsgHandler.getReceiveMsg();
					if (m != null) {
						// The five fields must be read in this exact order: money type, amount,
						// deduct type, deduct amount, red-packet count.
						byte moneyType = m.getByte();
						int money = m.getInt();
						byte deductMoneyType = m.getByte();
						int deductMoney = m.getInt();
						byte redPacketNum = m.getByte();
						// This is stored before the dialog is built, because getPartnerAddMoney()
						// is called inside the dialog text below.
						PARTNER_ADD_MONEY = new int[] { moneyType, money };
						// 在队伍成员中查找结婚对象
						Model partner = null;
						// Takes the first team member whose type is 3. If there is none, nothing
						// is sent after the cost query.
						for (int i = 0; i < myPlayer.getMembers().size(); i++) {
							Model member = (Model) myPlayer.getMembers()
									.elementAt(i);
							if (member != null && member.getType() == 3) {
								partner = member;
								break;
							}
						}
						// Any answer other than 20 counts as agreement. The second request goes
						// out only then.
						if (partner != null
								&& UIHandler.waitForTwiceSureUI(
										"结婚",
										Utilities.manageString(
												"你是否愿意与/c00FF00%U/p结为伴侣？\n"
														+ "1.伴侣同时在线时，可根据不同级别的婚礼获得不同级别属性的加成，婚礼等级越高增加属性越多。\n"
														+ "2.伴侣间/cFFFF00传送/p无需使用传送石。\n"
														+ "3.结婚队长需提交：/cFFFF00%U/p。\n"
														+ "4.该结婚模式可发放%U红包数量给好友，需要扣除领队方%U。",
												new String[] {
														partner.getName(),
														getPartnerAddMoney(),
														String.valueOf(redPacketNum),
														String.valueOf(deductMoney)
																+ Model.getMoneyText(deductMoneyType) }),
										6) != 20) {
							Message request = MsgHandler.createPartnerAdd();
							request.putByte(weddingType);
							if (MsgHandler.waitForRequest(request)) {
								UIHandler.alertMessage("申请结婚成功，请耐心等待对方回应！");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 选择婚礼类型
	 */
	public static void doPartnerApply() {
		UIHandler.closeAllUI();
		Vector p_choice = new Vector();
		Vector p_id = new Vector();
		Tool.addChoiceMenu(p_choice, "普通式婚礼", p_id, 1);
		Tool.addChoiceMenu(p_choice, "精致式婚礼", p_id, 2);
		Tool.addChoiceMenu(p_choice, "稀有式婚礼", p_id, 3);
		Tool.addChoiceMenu(p_choice, "史诗式婚礼", p_id, 4);
		Tool.addChoiceMenu(p_choice, "传说式婚礼", p_id, 5);
		Tool.addChoiceMenu(p_choice, GameText.getText(4), p_id, -1);
		UIHandler.createAreaMessageWin(
				"/c00FF00申请结婚/p\n"
						+ "1.与结婚对象组成2人队伍后，需达到3000密友度才可以申请结婚。\n"
						+ "2.结婚的双方需等级大于35级，并且均为未婚状态。\n"
						+ "/cFFFF003.每种结婚类型需要扣除不同的黄金数量以及发放红包的金额/p",
				Tool.getStringArrayByVector(p_choice), p_id,
				UIAction.getUIActionInstance(), (byte) 29, null);
	}

	/**
	 * 离婚
	 */
	public static void doPartnerDel() {
		if (SafeLock.doSafeLockVerify() && myPlayer != null) {
			// A negative partnerId means unmarried, so no request is sent.
			if (myPlayer.partnerId < 0) {
				UIHandler.alertMessage("你还没有结婚！");
			} else {
				UIHandler.closeAllUI();
				// The divorce request is sent only when the confirmation does not return 20,
				// because && short-circuits.
				if (UIHandler.waitForTwiceSureUI(
						"离婚",
						Utilities.manageString(
								"你是否决定与/c00FF00%U/p解除伴侣关系？\n"
										+ "解除伴侣后将失去以下效果：\n"
										+ "1.伴侣同时在线时，获得经验/cFFFF001.1/p倍（包括任务所获得经验）。\n"
										+ "2.伴侣间/cFFFF00传送/p无需使用传送石。",
								myPlayer.partnerName), 6) != 20
						&& MsgHandler.waitForRequest(MsgHandler.createPartnerDel())) {
					UIHandler.alertMessage("离婚成功！");
				}
			}
		}
	}

	/**
	 * 传送到伴侣身边
	 */
	public static void doPartnerFly() {
		if (MsgHandler.waitForRequest(MsgHandler.createPartnerFly())) {
			Message m = MsgHandler.getReceiveMsg();
			if (m != null) {
				// The reply is handed over as a data-block message before the success text is
				// shown.
				MsgHandler.processDataBlockFlagMsg(m);
				GameCanvas.setWorldShowMsg(GameText.getText(15),
						"成功传动到伴侣身边！");
			}
		}
	}

	/**
	 * 宠物-升级技能
	 * 
	 * @param player
	 * @param pet
	 * @param doAddSkillData
	 * @param playerItemBag
	 * @param skillPetItem
	 * @param skillPlayerItem
	 * @param targetItem
	 */
	public static void doPetAddSkill(Player player, MyPet pet,
			Message doAddSkillData, PlayerBag playerItemBag,
			Item skillPetItem, Item skillPlayerItem, Item targetItem) {
		if (player != null && doAddSkillData != null && pet != null
				&& playerItemBag != null && skillPetItem != null
				&& skillPlayerItem != null) {
			Vector oldSkillList = new Vector();
			Vector newSkillList = new Vector();
			StringBuffer itemInfo = new StringBuffer();
			itemInfo
					.append(Utilities
							.manageString("剩余宠物潜能石%U个\n", String.valueOf(playerItemBag
									.getItemNumByID(skillPetItem.id))));
			itemInfo.append("\n");

			// Stays true only when every old index is -1 or the count is zero. In that case the
			// new skills are appended to the pet directly instead of being offered as
			// replacements.
			boolean isProbEx = true;
			// The reply is read strictly in order: a count byte, that many short indices, then a
			// count byte and that many skills. Changing the read order desynchronises every field
			// after it.
			byte oldSkillCount = doAddSkillData.getByte();
			for (int i = 0; i < oldSkillCount; i++) {
				short idx = doAddSkillData.getShort();
				if (idx != -1) {
					isProbEx = false;
				}
				// An index the pet does not know is skipped, so oldSkillList can be shorter than
				// oldSkillCount.
				if (pet.getSkillByID(idx) != null) {
					oldSkillList.addElement(pet.getSkillByID(idx));
				}
			}
			byte newSkillCount = doAddSkillData.getByte();
			for (int i = 0; i < newSkillCount; i++) {
				newSkillList.addElement(Skill.fromBytes(doAddSkillData));
			}
			if (isProbEx) {
				StringBuffer skillInfo = new StringBuffer();
				for (int i = 0; i < newSkillList.size(); i++) {
					Skill tempSkill = (Skill) newSkillList.elementAt(i);
					if (tempSkill != null) {
						skillInfo.append(tempSkill.getName() + "\n");
						// These skills are added to the pet's list before the menu opens, with no
						// confirmation step.
						pet.skillList.addElement(tempSkill);
					}
				}
				doPetAddSkillMenu2(skillInfo.toString(), pet, targetItem);
			} else {
				doPetAddSkillMenu(skillPlayerItem, itemInfo
						.append(getPetAddSkillInfo(oldSkillList,
								newSkillList, isProbEx)).toString(), player,pet,
						oldSkillList, newSkillList, targetItem);
			}
		}
	}

	/**
	 * 宠物-提升技能
	 * 
	 * @param playerItem
	 * @param info
	 * @param player
	 * @param pet
	 * @param oldSkillList
	 * @param newSkillList
	 * @param targetItem
	 */
	public static void doPetAddSkillMenu(Item playerItem, String info, Player player,
			Player pet, Vector oldSkillList, Vector newSkillList,
			Item targetItem) {
		if (player != null && pet != null && targetItem != null) {
			PlayerBag playerBag = player.bag;
			if (playerBag != null) {
				playerBag.getPetItemAddSkillList();
				int maxNum = playerBag.getItemNumByID(40020);
				Vector choiceMenus = new Vector();
				choiceMenus.addElement(GameText.getText(4));
				// The continue option is offered only while item 40020 remains. The cancel and
				// replace options are always present.
				if (maxNum > 0) {
					choiceMenus.addElement("继续使用潜能石");
				}
				choiceMenus.addElement("确认替换");
				UIHandler.closeUIByType(35, 1);
				UIHandler.closeUIByType(35, 4);
				UIHandler alert = UIHandler.getUIByType(15, 45);
				String cache = info
						+ "\n"
						+ "/cff0000确认要替换技能吗？/p\n(继续使用宠物潜能石不会替换原有技能。)";
				// Reusing an open window of type 45 updates its text and data in place instead of
				// stacking a second window.
				if (alert != null) {
					// 只更新文字信息
					UIHandler.updateAreaMessageWindowInfo(alert, cache,
							Tool.getStringArrayByVector(choiceMenus),
							new Object[] { playerItem, pet, oldSkillList,
									newSkillList, targetItem });
				} else {
					UIHandler.createAreaMessageWin(cache, Tool
							.getStringArrayByVector(choiceMenus),
							new Object[] { playerItem, pet, oldSkillList,
									newSkillList, targetItem },
							UIAction.getUIActionInstance(),
							(byte) 45, null);
				}
			}
		}
	}

	/**
	 * 宠物-提升技能
	 * 
	 * @param cache
	 * @param pet
	 * @param targetItem
	 */
	public static void doPetAddSkillMenu2(String cache, MyPet pet,
			Item targetItem) {
		int maxNum = PlayerBag.getMyBagPetItemAddSkillNum();
		Vector choiceMenus = new Vector();
		choiceMenus.addElement(GameText.getText(4));
		// A negative count shows no window at all. Zero still shows the info, with only the cancel
		// option.
		if (maxNum >= 0) {
			if (maxNum > 0) {
				choiceMenus.addElement("继续使用潜能石");
			}
			String info = Utilities.manageString("剩余宠物潜能石%U个\n",
					String.valueOf(maxNum))
					+ cache
					+ "\n"
					+ "(继续使用宠物潜能石不会替换原有技能。)";
			// The window data here holds only the pet and target item, unlike type 45, which
			// carries five objects.
			Object[] o = { pet, targetItem };
			UIHandler.createAreaMessageWin(info,
					Tool.getStringArrayByVector(choiceMenus), o,
					UIAction.getUIActionInstance(),
					(byte) 46, null);
		}

	}

	/**
	 * 宠物-洗髓石
	 */
	public static void doPetUseResetItemMenu(Player player, MyPet pet,
			Item skillItem, String info) {
		if (player != null && pet != null && skillItem != null) {
			PlayerBag playerBag = player.bag;
			if (playerBag != null) {
				playerBag.getPetItemAddSkillList();
				int maxNum = playerBag
						.getItemNumByID(40004);
				Vector choiceMenus = new Vector();
				choiceMenus.addElement(GameText.getText(4));
				if (maxNum > 0) {
					choiceMenus.addElement("继续使用洗髓石");
				}
				// This closes the type 35/3 UI before showing or updating the reset result window.
				UIHandler.closeUIByType(35, 3);
				UIHandler alert = UIHandler.getUIByType(15, 48);
				if (alert != null) {
					// 只更新文字信息
					UIHandler.updateAreaMessageWindowInfo(alert, info, Tool
							.getStringArrayByVector(choiceMenus), new Object[] {
							pet, skillItem });
				} else {
					UIHandler.createAreaMessageWin(info, Tool
							.getStringArrayByVector(choiceMenus), new Object[] {
							pet, skillItem }, UIAction.getUIActionInstance(),
							(byte) 48, null);
				}
			}
		}

	}

	/**
	 * 宠物-洗髓石
	 * 
	 * @param pet
	 * @param skillItem
	 * @param select
	 */
	public static void doPetUseResetItemMenuSelect(MyPet pet, Item skillItem,
			String select) {
		if (pet != null && skillItem != null) {
			PlayerBag playerBag = myPlayer.bag;
			if (playerBag != null) {
				int maxNum = playerBag
						.getItemNumByID(40004);
				// The choice is matched by its label text, so this string must stay identical to
				// the one added in doPetUseResetItemMenu.
				if (select.equals("继续使用洗髓石") && maxNum > 0) {
					// The first element is used, and maxNum > 0 is relied on for that list to be
					// non-empty.
					Item useItem = (Item) playerBag.getPetItemReset1()
							.elementAt(0);
					if (doWorldUseItemAction(myPlayer, useItem, true,
							skillItem, pet)) {
						UIHandler uiInfo = UIHandler
								.getUIByType(52);
						// The info UI of type 52 is refreshed only when it is open and the item
						// use succeeded.
						if (uiInfo != null) {
							PlayerInfoUIAction.updatePlayerBaseUI(uiInfo, pet,
									true, true, false);
						}
					}
				}
			}
		}
	}

	/**
	 * 角色管理
	 */
	public static void doPlayerManage() {
		Vector p_choice = new Vector();
		Vector p_id = new Vector();
		// The order added here sets the order shown. Each label is paired with the id added
		// alongside it.
		Tool.addChoiceMenu(p_choice, GameText
				.getText(4), p_id, -1);
		Tool.addChoiceMenu(p_choice, "重置密码", p_id,
				11264);
		Tool.addChoiceMenu(p_choice, "寻回账号", p_id,
				11265);
		Tool.addChoiceMenu(p_choice, "修改密码", p_id,
				11270);
		Tool
				.addChoiceMenu(p_choice, "解除绑定", p_id,
						11266);
		UIHandler.createChoiceMenu(Tool
				.getStringArrayByVector(p_choice),
				p_id, -1,
				UIAction.getUIActionInstance(),
				(short) 25,
				null);
	}

	/**
	 * 推送-激活试用玩家
	 */
	public static void doPushFirstInstance() {
		// Because of short-circuiting, the login server is opened only when no login connection
		// exists. The error shows only if that open also fails.
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("连接失败，请稍候重试！");
		} else {
			Message m2 = new Message(5017);
			String endNumber = com.belteria.common.Tool.getPhoneStatus();
			String deviceId = com.belteria.common.Tool.getgetDeviceId();
			// CP_ID is a short but is written as an int, so the receiver reads four bytes.
			m2.putInt(CP_ID);
			m2.putInt(2);
			m2.putString(endNumber);
			m2.putString(deviceId);
			MsgHandler.sendRequest(m2);
			// 激活试用用户
			GameStore.isFirstInstance = true;
			GameStore.saveSystem();
		}
	}
}
