package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld {

	public static Player myPlayer = null;

	public static void doWorldAttachChangeGemSelect(Item related, Item son, UIHandler uiHandler) {
		if (related == null || uiHandler == null) {
			return;
		}
		Player player = myPlayer;
		if (null == player) {
			return;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag) {
			return;
		}
		Message msg = new Message(11507);
		msg.putShort(son.slotPos);
		msg.putInt(son.id);
		msg.putShort(related.slotPos);
		if (MsgHandler.waitForRequest(msg)) {
			Message recMsg = MsgHandler.getReceiveMsg();
			if (null == recMsg) {
				return;
			}
			// The reply lists matCount (position, count) pairs; the same pairs are echoed back
			// unchanged in message 11508 when the player confirms.
			byte matCount = recMsg.getByte();
			StringBuffer desc = new StringBuffer();
			desc.append(son.getRewardDesc() + "\n");
			// The new value shown is related.powerValue1 scaled by son.attachDone, cast to short;
			// for example attachDone 3 and powerValue1 20 shows 60.
			desc.append(Define.getPowerDesc(son.attachPower, son.attachValue) + " -> "
					+ PowerString.makeColorString(
							Define.getPowerDesc(related.power1, (short) (son.attachDone * related.powerValue1)),
							65280));
			desc.append("\n");
			desc.append(GameText.getText(213) + ": ");
			short[] matPos = new short[matCount];
			byte[] matNums = new byte[matCount];
			int matFontId = 0;
			String matName = "";
			int matFontNum = 0;
			int matExFontNum = 0;
			String matExName = "";
			// the first material's id decides which materials are counted together
			for (int i = 0; i < matCount; i++) {
				short pos = recMsg.getShort();
				byte num = recMsg.getByte();
				Item mat = plBag.getItem(pos);
				matPos[i] = pos;
				matNums[i] = num;
				if (null != mat) {
					if (i == 0) {
						matFontId = mat.id;
						matName = mat.name;
						matFontNum += num;
					} else {
						if (matFontId == mat.id) {
							matFontNum += num;
						} else {
							matExName = mat.name;
							matExFontNum += num;
						}
					}
				}
			}
			if (!Tool.isNullText(matName) && matFontNum > 0) {
				desc.append(matName + "x" + matFontNum + "\n");
			}
			if (!Tool.isNullText(matExName) && matExFontNum > 0) {
				desc.append(matExName + "x" + matExFontNum + "\n");
			}
			desc.append("是否确认替换为新宝石?");
			// Result 10 means the player confirmed; any other result drops the replacement without
			// sending anything.
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), desc.toString(), 6) == 10) {
				msg = new Message(11508);
				msg.putShort(son.slotPos);
				msg.putInt(son.id);
				msg.putByte(matCount);
				for (int i = 0; i < matCount; i++) {
					msg.putShort(matPos[i]);
					msg.putByte(matNums[i]);
				}
				msg.putBoolean(true);
				if (MsgHandler.waitForRequest(msg)) {
					Message recMsg2 = MsgHandler.getReceiveMsg();
					if (null != recMsg2) {
						byte ret = recMsg2.getByte();
						// A negative result carries an error string, and the bag is left
						// untouched, so materials are only removed after the server accepts.
						if (ret < 0) {
							UIHandler.alertMessage(recMsg2.getString());
							return;
						}
						// Materials are removed before son is reread from the reply, so the bag
						// reflects the consumed stacks when the equipment UIs refresh.
						for (int i = 0; i < matCount; i++) {
							plBag.removeBagItemByPos(matPos[i], matNums[i]);
						}
						Item.fromBytes(son, recMsg2);
						player.bag.setItem(son);
						player.updateIcon();
						player.refreshWorldSprite();
						player.checkHPMP();
						UIHandler.updateWorldPlayerInfoUI();
						UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), myPlayer,
								son, false);
						UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer,
								false);
						UIHandler.alertMessage(
								Utilities.manageString("宝石替换成功!\n%U",
										son.getNameInfo() + "\n"
												+ PowerString.makeColorString(son.getAttackPowerDesc(true),
														65280)));
						uiHandler.close();
					}
				}

			}
		}
	}

	/**
	 * Returns true whenever a reply arrives, even if the attach failed; the attach outcome itself
	 * is reported only through attachMessageDesc.
	 */
	public static boolean doWorldAttachItemAction(Player player, Item son, Item related,
			StringBuffer attachMessageDesc) {
		boolean success = false;
		if (null == player) {
			return false;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag || null == son || null == related || !son.isCanAttach()) {
			return false;
		}
		if (son.isNotOperate()) {
			UIHandler.alertMessage("摆摊中的物品不能使用!");
			return false;
		}
		short pos = son.slotPos;
		Message msg = MsgHandler.createPlayerBagMessage((byte) 6, (byte) 6, son, related.slotPos);
		if (MsgHandler.waitForRequest(msg)) {
			Message backMsg = MsgHandler.getReceiveMsg();
			if (null == backMsg) {
				return false;
			}
			// Only action 6 carries attach data; any other action leaves son unchanged and is
			// reported as a failure.
			byte action = backMsg.getByte();
			switch (action) {
			case 6:
				boolean isSuccess = backMsg.getBoolean();
				if (isSuccess) {
					success = true;
				}
				// A failed attach marks the item broken but still takes the new attach fields from
				// the reply.
				son.setAttackBroken(!isSuccess);
				son.attachDone = backMsg.getByte();
				son.attachPower = Tool.byte2short(backMsg.getByte());
				son.attachValue = backMsg.getShort();
				// When num is zero the position and int fields are absent from the reply, so they
				// must not be read.
				byte num = backMsg.getByte();
				if (num != 0) {
					short usePos = backMsg.getShort();
					backMsg.getInt();
					plBag.removeBagItemByPos(usePos, num);
				}
				break;
			default:
				break;
			}
			if (success) {
				int color = Define.getGradeColor(2);
				// Colour by stone count: 1-3 uses grade 2, 4-6 grade 4, 7 and above grade 3.
				if (son.attachDone > 6) {
					color = Define.getGradeColor(3);
				} else if (son.attachDone > 3) {
					color = Define.getGradeColor(4);
				}
				if (null != attachMessageDesc) {
					attachMessageDesc.append("恭喜，您成功镶嵌了" + PowerString.makeColorString(
							Utilities.manageString("第%U颗", "" + son.attachDone), color) + "宝石！");
				}
			} else if (null != attachMessageDesc) {
				attachMessageDesc.append(PowerString.makeColorString("镶嵌失败,镶嵌属性保留，下次镶嵌将重新开始！", 16711680));
			}
			
			// Icons are captured before updateIcon so the world sprite is rebuilt only when one
			// actually changed.
			int icon1 = player.getIcon1();
			int icon2 = player.getIcon2();
			int icon3 = player.getIcon3();

			player.updateIcon();
			if (player.getIcon1() != icon1 || player.getIcon2() != icon2 || player.getIcon3() != icon3) {
				player.refreshWorldSprite();
			}
			player.checkHPMP();
			UIHandler.updateWorldPlayerInfoUI();
			return true;
		}
		return false;
	}

	public static void doWorldAttachItemMenu(Player player, Item son, UIHandler uiHandler) {
		if (SafeLock.doSafeLockVerify()) {
			PlayerBag plBag = player.bag;
			if (null != plBag) {
				UIHandler areaHandler = UIHandler.createAreaMessageWin(null, null, plBag.getAttachGemItemList(son),
						UIAction.getUIActionInstance(), (byte) 1, uiHandler);
				if (null != areaHandler) {
					areaHandler.setObj(son);
				}
				UIHandler.updateAttachMessageUI(areaHandler, player, null, true);
			}
		}
	}

	/**
	 * upgrade selects message 12040, whose reply starts with a result byte before the shared
	 * action byte; a negative result ends with the server's message.
	 */
	public static boolean doWorldIdentifyItemAction(UIHandler messageWin, Player player, Item item,
			UIHandler uiHandler, boolean upgrade) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (null == player) {
			return false;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag) {
			return false;
		}
		if (null == item) {
			return false;
		}
		if (!item.isIdentifyItem()) {
			return false;
		}
		if (item.isEquited()) {
			UIHandler.alertMessage("解除装备后才可进行鉴定!");
			return false;
		}
		if (item.isNotOperate()) {
			UIHandler.alertMessage("摆摊中的物品不能使用!");
			return false;
		}
		short pos = item.slotPos;
		boolean bindFlag = false;
		if (null != messageWin) {
			// Flag 524288 on the message window selects the advanced identify path, which changes
			// both the request and how the reply is parsed.
			bindFlag = messageWin.isStatusFlag(524288);
		}
		Message msg = upgrade ? new Message(12040) : MsgHandler
				.createPlayerBagMessage((byte) 5, (byte) 5, item, (short) -1, bindFlag);
		if (null == msg) {
			return false;
		}
		if (MsgHandler.waitForRequest(msg)) {
			Message backMsg = MsgHandler.getReceiveMsg();
			if (null == backMsg) {
				return false;
			}
			if (upgrade) {
				byte result = backMsg.getByte();
				if (result < 0) {
					UIHandler.alertMessage(backMsg.getString());
					return false;
				}
			}
			byte action = backMsg.getByte();
			String groupStr = "";
			String identifyDesc = "";
			Item newItem = null;
			byte identifyFlag = 0;
			switch (action) {
			case 5:
				identifyFlag = backMsg.getByte();
				// As with attaching, the consumed scroll's position and int follow only when num
				// is non-zero.
				byte num = backMsg.getByte();
				
				if (num != 0) {
					short usePos = backMsg.getShort();
					backMsg.getInt();
					plBag.removeBagItemByPos(usePos, num);
				}

				int common = plBag.getIdentifyScrollNum();
				int advanced = plBag.getHighIdentifyScrollNum();
				int upgradeNum = plBag.getUpgradeIdentifyScrollNum();
				if (bindFlag) {
					identifyDesc = Utilities.manageString("剩余进阶鉴定卷轴/cFFFF00%U个/p\n", "" + upgradeNum);

				} else {
					identifyDesc = Utilities.manageString("剩余普通卷轴/cFFFF00%U个/p\n剩余高级卷轴/cFFFF00%U个/p\n", new String[] {
							"" + common, "" + advanced });
				}
				// The field order read from the reply differs per identifyFlag and per bindFlag;
				// reads must stay in exactly this order or every later field is misaligned.
				if (identifyFlag == 1) {
					newItem = Item.fromBytes(backMsg);
					groupStr = Utilities.manageString(
							"%U/cFF0000确认要替换属性吗？/p(继续鉴定不会替换原有属性)", newItem.getNameInfo(false) + "\n"
									+ newItem.getDesc(player));
					if (bindFlag) {
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.oldFromIdentifyUpgradePowerBytes(newItem, backMsg);
						}
						boolean success1 = backMsg.getBoolean();
						if (success1) {
							Item.fromIdentifyUpgradePowerBytes(item, backMsg);
						}
					} else {
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.fromIdentify1PowerBytes(newItem, backMsg);
							Item.fromIdentify1PowerBytes(item, backMsg);
						}
					}
				}
				else if (identifyFlag == 2) {
					backMsg.getShort();
					backMsg.getInt();
					// Flags other than 1 start from a clone of item, so newItem holds the
					// candidate values and item the current ones for the comparison text.
					newItem = item.clone();
					byte type = 1;
					if (bindFlag) {
						type = 3;
						item.setVarItemDataTo(newItem);
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.oldFromIdentifyUpgradePowerBytes(newItem, backMsg);
						}
						boolean success1 = backMsg.getBoolean();
						if (success1) {
							Item.newFromIdentify2PowerBytes2(item, backMsg);
						}
					} else {

						boolean success2 = backMsg.getBoolean();
						Item.fromIdentify2PowerBytes1(newItem, backMsg, success2);
						item.setVarItemDataTo(newItem);

						boolean success3 = backMsg.getBoolean();
						if (success3) {
							Item.fromIdentify2PowerBytes2(item, backMsg);
							// Third power values are copied from item so the comparison does not
							// show a difference in them.
							newItem.powerValue3 = item.powerValue3;
							newItem.powerValue3add = item.powerValue3add;
						}
					}
					groupStr = PowerString.makeColorString("鉴定结果", 65280) + "\n"
							+ Item.getEquipCompareDesc(newItem, item, type);
					// For flag 2 the candidate power data is written back into item right away,
					// unlike flag 1, which only asks for confirmation.
					newItem.setItemPowerDataTo(item);
				}
				else {
					backMsg.getShort();
					backMsg.getInt();
					newItem = item.clone();
					byte type = 1;
					if (bindFlag) {
						type = 3;
						item.setVarItemDataTo(newItem);
						boolean success = backMsg.getBoolean();
						if (success) {
							Item.oldFromIdentifyUpgradePowerBytes(item, backMsg);
						}
						Item.newFromIdentifyUpgradePowerBytes(newItem, backMsg);
					} else {
						boolean success2 = backMsg.getBoolean();
						Item.fromIdentify3PowerBytes1(newItem, backMsg, success2);
						item.setVarItemDataTo(newItem);
						if (success2) {
							Item.fromIdentify3PowerBytes2(item, backMsg);
							newItem.powerValue3 = item.powerValue3;
							newItem.powerValue3add = item.powerValue3add;
						}
					}
					groupStr = Utilities.manageString(
							"%U/cFF0000确认要替换属性吗？/p(继续鉴定不会替换原有属性)",
							Item.getEquipCompareDesc(newItem, item, type));

				}
				break;
			}
			// Reached even when action is not 5; then newItem stays null and identifyFlag 0 is
			// passed to the identify UI.
			UIHandler.updateWorldPlayerInfoUI();
			
			if (null != messageWin) {
				messageWin.notifyLayerAction(50);
			}
			UIHandler.updateIdentifyMessageUI(messageWin, item, player, uiHandler, newItem, identifyFlag, identifyDesc
					+ groupStr);
			return true;
		}
		return false;
	}

	public static boolean doWorldIdentifyItemSelect(UIHandler inputHandler, Player player, Item item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (null == player) {
			return false;
		}
		PlayerBag plBag = player.bag;
		if (null == plBag) {
			return false;
		}
		if (item == null) {
			return false;
		}
		if (!item.isIdentifyItem()) {
			return false;
		}

		if (item.isEquited()) {
			UIHandler.alertMessage("解除装备后才可进行鉴定!");
			return false;
		}
		if (item.isNotOperate()) {
			UIHandler.alertMessage("摆摊中的物品不能使用!");
			return false;
		}
		UIHandler areaHandler = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(),
				(byte) 72, inputHandler);
		UIObject uiObj = UIObject.getUIObj(areaHandler);
		uiObj.setItem(item);
		uiObj.setPlayer(player);

		// Menu order matters to the selection handler: the text entry first, then traditional,
		// then advanced only for upgrade items.
		Vector itemList = new Vector();
		itemList.addElement(GameText.getText(4));
		itemList.addElement("传统鉴定");
		if (item.isUpgradeItem) {
			itemList.addElement("进阶鉴定");
		}
		UIHandler.updateAreaMessageWindowInfo(areaHandler, item.getDesc(player), Tool.getStringArrayByVector(itemList),
				item);
		return true;
	}

	public static boolean doWorldItemBind(Player player, Item item) {
		if (SafeLock.doSafeLockVerify() && null != player) {
			PlayerBag plBag = player.bag;
			if (null != plBag && item != null) {
				if (item.isNotOperate()) {
					UIHandler.alertMessage("摆摊中的物品不能使用!");
					return false;
				}
				String str = Utilities.manageString("是否绑定物品%U？", item.getNameInfo());
				// A full copy is taken before the prompt because doItemStarMenu may change item
				// while building its text.
				Item oldItem = item.clone();
				item.setItemDataTo(oldItem);
				item.setItemPowerDataTo(oldItem);
				if (item.ascensionStar > 0 && item.star > 0) {
					boolean isBind = item.isBinded();
					if (isBind) {
						str = doItemStarMenu(null, item, (byte) 3, false, true);
					} else {
						str = doItemStarMenu(null, item, (byte) 3, false, false);
					}
				}
				// Result 20 means cancel; the saved copy is written back and the slot refreshed so
				// no preview changes remain.
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 3) == 20) {
					// cancelled: restore the data saved before the prompt
					if (null != oldItem) {
						oldItem.setItemDataTo(item);
						oldItem.setItemPowerDataTo(item);
						if (item != null) {
							plBag.setItem(item, item.slotPos);
						}
						return false;
					}
				} else {
					short pos = item.slotPos;

					Message msg = MsgHandler.createPlayerBagMessage((byte) 7, (byte) 7, item,
							(short) -1);
					if (MsgHandler.waitForRequest(msg)) {
						// The bound state is set locally once any reply arrives; the reply
						// contents are not read.
						item.setBinded();
						StringBuffer propStr = new StringBuffer();
						propStr.append(Utilities.manageString("%U已成功绑定！\n获得绑定属性：\n", item.getNameInfo()));
						if (item.bindPower1 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.bindPower1, item.bindPowerValue1), 65280));
							propStr.append("\n");
						}
						if (item.bindPower2 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.bindPower2, item.bindPowerValue2), 65280));
							propStr.append("\n");
						}
						if (item.power4 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power4, item.powerValue4), 65280));
							propStr.append("\n");
						}
						if (item.power5 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power5, item.powerValue5), 65280));
							propStr.append("\n");
						}
						if (item.power6 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power6, item.powerValue6), 65280));
							propStr.append("\n");
						}
						if (item.power7 > 0) {
							propStr.append(PowerString.makeColorString(
									Define.getPowerDesc(item.power7, item.powerValue7), 65280));
							propStr.append("\n");
						}
						UIHandler.alertMessage(GameText.getText(15), propStr.toString(),
								6, (byte) -1, true);
						return true;
					}
				}
			}
		}
		return false;

	}

	public static void doWorldTouristFiveLevel() {
		// Stage 20 with a tourist at exactly level 5 goes to the tourist upgrade instead of the
		// info screen.
		if (GameCanvas.gStage == 20 && null != myPlayer) {
			if (myPlayer.isTourist() && myPlayer.getLevel() == 5) {
				doModifyTourist(true, false);
			} else {
				UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
			}
		} else {
			UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
		}
	}

	/**
	 * Defaults: no related item, no pet, count 1 and the last flag false.
	 */
	public static boolean doWorldUseItemAction(Player player, Item item, boolean useOrIdentify) {
		return doWorldUseItemAction(player, item, useOrIdentify, null, null);
	}

	public static boolean doWorldUseItemAction(Player player, Item item, boolean useOrIdentify, Item relatedItem,
			MyPet mypet) {
		return doWorldUseItemAction(player, item, useOrIdentify, relatedItem, mypet, 1, false);
	}
}
