package com.hz.main;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.CostReward;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.OnLineReWard;
import com.hz.core.PayInfo;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.core.WoAdd;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {
	public static Player myPlayer = null;

	/** 
	 * 服务器是否开放该功能
	 * @param param
	 */
	public static void doGetIsOpen(Message param) {
		final short isopenEffect = param.getShort();//效果ID
		final boolean isOpen = param.getBoolean();//开放状态
		final Player playerT = myPlayer;
		if(playerT == null)
			return;
		final UIHandler ui;
		switch(isopenEffect) {
			case 1:
				OnLineReWard.isShowIcon = isOpen;
				if (!OnLineReWard.isShowIcon) {
					ui = UIHandler.getUIByType(162);
					if (ui != null)
						ui.close();
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 2:
				LoginLotteryDraw.isOpen = isOpen;
				if (!LoginLotteryDraw.isOpen) {
					ui = UIHandler.getUIByType(160);
					if (ui != null)
						ui.close();
					// Turning lottery off also drops its state and moves to stage 20, so a closed
					// lottery cannot stay on screen.
					GameCanvas.loginLotteryDraw = null;
					changeStage(20);
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 4:
				ChargeActivity.isChargeActivityOpen = isOpen;
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 5:
				Enchant.isOpen = isOpen;
				break;
			case 6:
				Skill.isformationopen = isOpen;
				// Disabling formations clears the player's formation list and skill so stale data
				// is not shown.
				if (!Skill.isformationopen) {
					playerT.formationList = null;
					playerT.formationSkill = null;
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 7:
				WoAdd.woAddIsOpen = isOpen;
				// Id 7 carries a second boolean in the message, so it must be read here to keep
				// the stream in step.
				WoAdd.woAddIsChargeRewardShow = param.getBoolean();
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				break;
			case 8:
				PayInfo.isMo9AutoPayOpen = isOpen;
				break;
			case 9:
				Authentication.isAuthenticationShow = isOpen;
				break;
			case 10:
				Item.isUpgradeItemOpen = isOpen;
				break;
			case 12:
				CostReward.isCostRewardOPen = isOpen;
				break;
		}
	}
	
	
	/** 
	 * 获取套装信息
	 * @param itemsT
	 */
	public static void doGetItemSuit(Vector itemsT) {
		if (itemsT == null || itemsT.size() <= 0)
			return;
		Item itemT = null;
		// The hashtable keys on the set id so each missing suit is requested once, however many
		// items share it.
		Hashtable stSuitT = new Hashtable();
		int setIDT = 0;
		Integer inVal;
		for (int i = 0; i < itemsT.size(); i++) {
			itemT = (Item) itemsT.elementAt(i);
			if (itemT == null)
				continue;
			setIDT = itemT.getItemSetID();
			if(setIDT <= 0)
				continue;
			// Suits already known locally are not requested again.
			if (GameWorld.getSuit(setIDT) != null)
				continue;
			inVal = new Integer(setIDT);
			stSuitT.put(inVal, inVal);
		}
		if (stSuitT.size() > 0) {
			int j = 0;
			// Set ids are narrowed to bytes when sent, so an id above 127 would arrive negative;
			// ids of zero or below are already filtered out.
			byte[] setids = new byte[stSuitT.size()];
			for (Enumeration en = stSuitT.elements(); en.hasMoreElements();) {
				inVal = (Integer)en.nextElement();
				setids[j++] = inVal.byteValue();
			}
			MsgHandler.addSyncMessage(MsgHandler.createGetSuitInfoMsg(setids));
			// Clearing the sync timer makes the queued suit request go out on the next sync pass
			// instead of waiting.
			MsgHandler.nextSyncTime = 0;
		}
	}
	
	
	/** 
	 * 根据人物等级，获取对应主将形象套装索引
	 * @param isLevSet 是否指定人物等级
	 * @param curLev 当前等级
	 */
	public static int doGetLevelImageSetIndex(boolean isLevSet, byte curLev) {
		// Maps player level to an image set: 0 or below gives 0, 1 to 5 gives 1, and anything
		// above 5 gives 2. With no level given and no player yet, the default 1 is returned.
		int result = 1;
		if(!isLevSet && myPlayer == null)
			return result;
		// When isLevSet is false the passed level is ignored and the player's own level is used.
		if(!isLevSet)
			curLev = myPlayer.getLevel2();
		if (curLev <= 0) {
			result = 0;
		} else if (curLev > 0 && curLev <= 5) {
			result = 1;
		} else if (curLev > 5 && curLev <= 10) {
			result = 2;
		}  else
			result = 2;
		return result;
	}

	
	/**
	 * 获取下一个升星的信息
	 * @param item 激活的装备
	 * @param param 升星信息
	 * @param cost 剩余升星卷轴数量
	 * @param extParam 特殊参数 =1:显示升星信息; =3:直接更新装备升星属性
	 * @param upgradeProp 是否显示进阶属性
	 */
	public static String doGetNextStarInfo(Item item
			, Message param, int cost, byte extParam, boolean upgradeProp) {
		// Parses a star-upgrade reply and builds its description text; extParam 1 shows a preview
		// with scroll count and success rate, 3 describes the bound result and writes the new
		// values onto the item. Returns an empty string before a player or bag exists.
		if(myPlayer == null)
			return "";
		PlayerBag bagT = myPlayer.bag;
		if (bagT == null)
			return "";
		item.getItemClass();
		
		//具体信息
		StringBuffer infoBuff = new StringBuffer();
		if(extParam == 3)//装备绑定后属性变化
			infoBuff.append("绑定后");
		//装备名称
		String nameT = item.getRewardDesc();
		infoBuff.append(nameT + "\n");
		
		// 下一阶升星属性
		final byte nstarT = param.getByte();
		// 升星成功率
		final byte sucRate = param.getByte();

		// 装备
		final short nDStrT = param.getShort();
		final short nDAgiT = param.getShort();
		final short nDMagT = param.getShort();
		final short npowVT1 = param.getShort();
		final short npowVT2 = param.getShort();
		final short npowVT3 = param.getShort();
		final short nbPowVT1 = param.getShort();
		final short nbPowVT2 = param.getShort();
		// 升星信息
		if(extParam == 1)
			infoBuff.append(Utilities.manageString("升星：%U --> %U \n"
					, new String[]{getStarInfo(item.star, item.ascensionStar)
							, getStarInfo(nstarT, item.ascensionStar)}));
		//绑定物品属性变化
		else if(extParam == 3) {
			infoBuff.append("性质变化如下:\n");
			infoBuff.append(GameText.getText(212) + ": " 
					+ getStarInfo(nstarT, item.ascensionStar) + "\n");
		}

		
		// 劈砍护甲
		if (nDStrT != 0) {
			infoBuff.append(Utilities.manageString("劈砍护甲: %U -> %U \n"
				, new String[]{item.def_str+""
						, PowerString.makeColorString(nDStrT+"", getItemStarFontColor(item.def_str, nDStrT))}));
		}
		// 穿刺护甲
		if (nDAgiT != 0) {
			infoBuff.append(Utilities.manageString("穿刺护甲: %U -> %U \n"
				, new String[]{item.def_agi+"", 
					PowerString.makeColorString(nDAgiT+"", getItemStarFontColor(item.def_agi, nDAgiT))}));
		}
		// 魔法护甲
		if (nDMagT != 0) {
			infoBuff.append(Utilities.manageString("魔法护甲: %U -> %U \n"
				, new String[]{item.def_mag+""
				, PowerString.makeColorString(nDMagT+"", getItemStarFontColor(item.def_mag, nDMagT))}));
		}

		// 特效1
		if (npowVT1 != 0 && item.power1 != 0) {
			// An effect line appears only when both the new value and the item's effect id are
			// non-zero and the effect is an ascension effect; other effects are silently skipped.
			if(item.isAscension(item.power1)) {
				// The "before" value is recomputed from the base value, ascension star, current
				// star and bind state rather than taken from the item, so it matches what the next
				// star is compared against.
				final short npowVT111 = Item.getpowerValueAdd(item.powerValue1
						, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.power1));
				infoBuff.append(Utilities.manageString("效果1: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power1, npowVT111)
					, PowerString.makeColorString(Define.getPowerDesc(item.power1, npowVT1)
					, getItemStarFontColor(npowVT111, npowVT1))}));
			}
		}
		// 特效2
		if (npowVT2 != 0 && item.power2 != 0) {
			if(item.isAscension(item.power2)) {
				final short npowVT211 = Item.getpowerValueAdd(item.powerValue2
					, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.power2));
				infoBuff.append(Utilities.manageString("效果2: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power2, npowVT211)
					, PowerString.makeColorString(Define.getPowerDesc(item.power2, npowVT2)
					, getItemStarFontColor(npowVT211, npowVT2))}));
			}
		}
		// 特效3
		if (npowVT3 != 0 && item.power3 != 0) {
			if(item.isAscension(item.power3)) {
				final short npowVT311 = Item.getpowerValueAdd(item.powerValue3
					, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.power3));
				infoBuff.append(Utilities.manageString("效果3: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power3, npowVT311)
					, PowerString.makeColorString(Define.getPowerDesc(item.power3, npowVT3)
					, getItemStarFontColor(npowVT311, npowVT3))}));
			}
		}
		// 绑定特效1
		if (nbPowVT1 != 0 && item.bindPower1 != 0) {
			if(item.isAscension(item.bindPower1)) {
				final short npowVT311 = Item.getpowerValueAdd(item.bindPowerValue1
					, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.bindPower1));
				infoBuff.append(Utilities.manageString("绑定效果1: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.bindPower1, npowVT311)
					, PowerString.makeColorString(Define.getPowerDesc(item.bindPower1, nbPowVT1)
					, getItemStarFontColor(npowVT311, nbPowVT1))}));
			}
		}
		// 绑定特效2
		if (nbPowVT2 != 0 && item.bindPower2 != 0) {
			if(item.isAscension(item.bindPower2)) {
				final short npowVT311 = Item.getpowerValueAdd(item.bindPowerValue2
						, item.ascensionStar, item.star, item.isBinded(), item.isAscension(item.bindPower2));
				infoBuff.append(Utilities.manageString("绑定效果2: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.bindPower2, npowVT311)
					, PowerString.makeColorString(Define.getPowerDesc(item.bindPower2, nbPowVT2)
					, getItemStarFontColor(npowVT311, nbPowVT2))}));
			}
		}
		
		//直接更新装备显示属性
		if(extParam == 3) {
			item.star = nstarT;
			item.def_str = nDStrT;
			item.def_agi = nDAgiT;
			item.def_mag = nDMagT;
		}
		
		//有攻击加成
		final boolean hasItemAtk = param.getBoolean();
		if (hasItemAtk) {
			final short natkMinT = param.getShort();
			final short natkMaxT = param.getShort();
			if(natkMaxT != 0)
				infoBuff.append(Utilities.manageString("攻击: %U -> %U \n"
					, new String[]{item.atkMin + "~" + item.atkMax
					, PowerString.makeColorString(natkMinT + "~" + natkMaxT
							, getItemStarFontColor(item.atkMax, natkMaxT))}));
			//设置攻击属性
			if(extParam == 3) {
				item.atkMin = natkMinT;
				item.atkMax = natkMaxT;
				// bagT.setItem runs only when the message says the item carries attack, so
				// armour-only changes in mode 3 are not pushed back into the bag here.
				if(item != null)
					bagT.setItem(item, item.slotPos);
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2)
						, myPlayer, false);
			}
		}

		// 进阶特效1
		final short npowV41 = param.getShort();
		// 进阶特效2
		final short npowV51 = param.getShort();
		final short npowV61 = param.getShort();
		final short npowV71 = param.getShort();

		// The upgrade star fields are written onto the item in every mode, not only when extParam
		// is 3, so merely previewing still updates the item's upgrade star values.
		item.upgradeAscensionStar = param.getByte();
		item.upgradeStar = param.getByte();
		
		if(upgradeProp) {
			// The next upgrade star is the current one plus one, cast back to byte; e.g.
			// upgradeStar 4 shows 4 --> 5, and 127 would wrap to -128.
			byte upgradeNextStar = (byte)(item.upgradeStar+1);

			if(extParam == 1)
				infoBuff.append(Utilities.manageString("进阶升星：%U --> %U \n"
					, new String[]{(PowerString.makeColorString(getStarInfo(item.upgradeStar, item.upgradeAscensionStar), 0x3FBCFF))
					, (PowerString.makeColorString(getStarInfo(upgradeNextStar, item.upgradeAscensionStar), 0x3FBCFF))}));
			//绑定物品属性变化
			else if(extParam == 3) {
				infoBuff.append("性质变化如下:\n");
				infoBuff.append(GameText.getText(212) + ": "
				+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar) + "\n");
			}
			// 进阶特效1
			if (npowV41 != 0 && item.power4 != 0) {
				if(item.isAscension(item.power4)) {
					final short npowV4n = Item.getpowerValueAdd(item.powerValue4
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power4));
					infoBuff.append(Utilities.manageString("进阶效果1: %U -> %U \n"
					, new String[]{(PowerString.makeColorString(Define.getPowerDesc(item.power4, npowV4n)
						, 0x3FBCFF)), PowerString.makeColorString(Define.getPowerDesc(item.power4, npowV41)
						, getItemStarFontColor(npowV4n, npowV41))}));
				}
			}
			// 进阶特效2
			if (npowV51 != 0 && item.power5 != 0) {
				if(item.isAscension(item.power5)) {
					final short npowV5n = Item.getpowerValueAdd(item.powerValue5
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power5));
					infoBuff.append(Utilities.manageString("进阶效果2: %U -> %U \n"
					, new String[]{(PowerString.makeColorString(Define.getPowerDesc(item.power5, npowV5n)
					, 0x3FBCFF)), PowerString.makeColorString(Define.getPowerDesc(item.power5, npowV51)
					, getItemStarFontColor(npowV5n, npowV51))}));
				}
			}
			// 进阶特效3
			if (npowV61 != 0 && item.power6 != 0) {
				if(item.isAscension(item.power6)) {
					final short npowV6n = Item.getpowerValueAdd(item.powerValue6
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power6));
					infoBuff.append(Utilities.manageString("进阶效果3: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power6, npowV6n)
					, PowerString.makeColorString(Define.getPowerDesc(item.power6, npowV61)
					, getItemStarFontColor(npowV6n, npowV61))}));
				}
			}
			// 进阶特效4
			if (npowV71 != 0 && item.power7 != 0) {
				if(item.isAscension(item.power7)) {
					final short npowV7n = Item.getpowerValueAdd(item.powerValue7
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power7));
					infoBuff.append(Utilities.manageString("进阶效果4: %U -> %U \n"
					, new String[]{Define.getPowerDesc(item.power7, npowV7n)
					, PowerString.makeColorString(Define.getPowerDesc(item.power7, npowV71)
					, getItemStarFontColor(npowV7n, npowV71))}));
				}
			}
			
		}
		// 剩余数量
		if(extParam == 1) {
			infoBuff.append(Utilities.manageString("\n剩余装备升星卷轴: /cFFFF00%U/p 个 \n"
					, cost+""));
			
			infoBuff.append(Utilities.manageString("成功率 /cFFFF00%U%/p,升星失败不影响现有属性。"
				, sucRate+""));
		}
		return infoBuff.toString();
	}
	
	
	
	/**
	 * 获取下一个进阶升星的信息
	 * @param item 激活的装备
	 * @param param 升星信息
	 * @param cost 剩余进阶升星卷轴数量
	 * @param extParam 特殊参数 =1:显示升星信息; =3:直接更新装备进阶属性
	 */
	public static String doGetNextUpgradeStarInfo(Item item
			, Message param, int cost, byte extParam) {
		// Upgrade-only variant of the star info: it reads the same message layout but skips the
		// normal star fields and shows only attack and upgrade effects.
		if(item == null || param == null)
			return "";
		if(myPlayer == null)
			return "";
		PlayerBag bagT = myPlayer.bag;
		if (bagT == null)
			return "";
		item.getItemClass();
		
		//具体信息
		StringBuffer infoBuff = new StringBuffer();
		if(extParam == 3)//装备绑定后属性变化
			infoBuff.append("绑定后");
		//装备名称
		String nameT = item.getRewardDesc();
		infoBuff.append(nameT + "\n");

		// 跳过下一阶升星属性
		param.getByte();
		// 升星成功率
		final byte sucRate = param.getByte();

		// 跳过装备护甲及特效属性
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		param.getShort();
		//有攻击加成
		final boolean hasItemAtk = param.getBoolean();
		if (hasItemAtk) {
			final short natkMinT = param.getShort();
			final short natkMaxT = param.getShort();
			if(natkMaxT != 0)
				infoBuff.append(Utilities.manageString("攻击: %U -> %U \n"
					, new String[]{item.atkMin + "~" + item.atkMax
					, PowerString.makeColorString(natkMinT + "~" + natkMaxT
							, getItemStarFontColor(item.atkMax, natkMaxT))}));
			//设置攻击属性
			if(extParam == 3) {
				item.atkMin = natkMinT;
				item.atkMax = natkMaxT;
				if(item != null)
					bagT.setItem(item, item.slotPos);
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2)
						, myPlayer, false);
			}
		}

		// 进阶特效1
		final short npowV41 = param.getShort();
		// 进阶特效2
		final short npowV51 = param.getShort();
		final short npowV61 = param.getShort();
		final short npowV71 = param.getShort();

		item.upgradeAscensionStar = param.getByte();
		item.upgradeStar = param.getByte();

		Tool.debug("iiitem.powerValue4="+item.powerValue4+",item.powerValue5="+item.powerValue5
				+",item.powerValue6="+item.powerValue6+",item.powerValue7="+item.powerValue7);

		// Upgrade effect values are overwritten before the display below, so in mode 3 the
		// "before" value is computed from the new value and the current upgrade star.
		if(extParam == 3) {
			item.powerValue4 = npowV41;
			item.powerValue5 = npowV51;
			item.powerValue6 = npowV61;
			item.powerValue7 = npowV71;
		}

		byte upgradeNextStar = (byte)(item.upgradeStar+1);

		if(extParam == 1)
			infoBuff.append(Utilities.manageString("进阶升星：%U --> %U \n"
					, new String[]{(PowerString.makeColorString(getStarInfo(item.upgradeStar
					, item.upgradeAscensionStar) + "", 0x3FBCFF))
					, (PowerString.makeColorString(getStarInfo(upgradeNextStar, item.upgradeAscensionStar)
					+ "", 0x3FBCFF))}));
		//绑定物品属性变化
		else if(extParam == 3) {
			infoBuff.append("性质变化如下:\n");
			infoBuff.append(GameText.getText(212) + ": "
					+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar) + "\n");
		}
		// 进阶特效1
		if (npowV41 != 0 && item.power4 != 0) {
			if(item.isAscension(item.power4)) {
				final short npowV4n = Item.getpowerValueAdd(item.powerValue4
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power4));
				infoBuff.append(Utilities.manageString("进阶效果1: %U -> %U \n"
						, new String[]{(Define.getPowerDesc(item.power4, npowV4n))
						, PowerString.makeColorString(Define.getPowerDesc(item.power4, npowV41)
						, getItemStarFontColor(npowV4n, npowV41))}));
			}
		}
		// 进阶特效2
		if (npowV51 != 0 && item.power5 != 0) {
			if(item.isAscension(item.power5)) {
				final short npowV5n = Item.getpowerValueAdd(item.powerValue5
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power5));
				infoBuff.append(Utilities.manageString("进阶效果2: %U -> %U \n"
						, new String[]{(Define.getPowerDesc(item.power5, npowV5n))
						, PowerString.makeColorString(Define.getPowerDesc(item.power5, npowV51)
						, getItemStarFontColor(npowV5n, npowV51))}));
			}
		}
		// 进阶特效3
		if (npowV61 != 0 && item.power6 != 0) {
			if(item.isAscension(item.power6)) {
				final short npowV6n = Item.getpowerValueAdd(item.powerValue6
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power6));
				infoBuff.append(Utilities.manageString("进阶效果3: %U -> %U \n"
						, new String[]{Define.getPowerDesc(item.power6, npowV6n)
						, PowerString.makeColorString(Define.getPowerDesc(item.power6, npowV61)
						, getItemStarFontColor(npowV6n, npowV61))}));
			}
		}
		// 进阶特效4
		if (npowV71 != 0 && item.power7 != 0) {
			if(item.isAscension(item.power7)) {
				final short npowV7n = Item.getpowerValueAdd(item.powerValue7
						, item.upgradeAscensionStar, item.upgradeStar, item.isBinded(), item.isAscension(item.power7));
				infoBuff.append(Utilities.manageString("进阶效果4: %U -> %U \n"
						, new String[]{Define.getPowerDesc(item.power7, npowV7n)
						, PowerString.makeColorString(Define.getPowerDesc(item.power7, npowV71)
						, getItemStarFontColor(npowV7n, npowV71))}));
			}
		}

		// 剩余数量
		if(extParam == 1) {
			infoBuff.append(Utilities.manageString("\n剩余进阶升星卷轴: /cFFFF00%U/p 个 \n"
					, cost+""));
			infoBuff.append(Utilities.manageString("成功率 /cFFFF00%U%/p,升星失败不影响现有属性。"
					, sucRate+""));
		}
		return infoBuff.toString();
	}


}
