/*
 * Holds a repeatable challenge mission and the requests that get its details, accept or reset it,
 * give it up and submit it. fromRandomMission decodes the shared mission block, and what it reads
 * depends on the status byte. Statuses 0 and 1 carry a full target-and-reward section, status 2
 * carries only a wait time in milliseconds, and statuses 3 and 4 carry nothing more.
 * doRandomMissionInfo reads the reset price and the daily counts after that block, so fields must
 * be read in the order the server writes them. The text helpers turn the stored fields into
 * target, count and cooldown strings.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class RandomMission extends Mission {
	public static final byte STATUS_END_1 = 3;
	public static final byte STATUS_END_2 = 4;
	public static final byte STATUS_START_1 = 0;
	public static final byte STATUS_START_2 = 1;
	public static final byte STATUS_WAIT = 2;
	public static final byte TYPE_ITEM = 1;
	public static final byte TYPE_MONSTER = 0;
	public byte maxCount;
	public int money;
	public int moneyType;
	public byte myCount;
	public String objName;
	public byte rItemcount;
	public short rhaveCount;
	public byte rmissionStatus;
	public long rmissionTime;
	public byte rmissionType;
	public short rneedCount;

	public RandomMission(short missionID) {
		super(missionID);
	}

	/**
	 * With paramBoolean true, a paid reset is asked for. It goes ahead only after the safe-lock
	 * check, a confirmation answer other than 20, and an enough-money check, in that order, so a
	 * later check is skipped once an earlier one fails.
	 */
	public static boolean doRandomMissionAccept(Mission ms, boolean paramBoolean) {
		boolean re = false;
		RandomMission randomMS = (RandomMission) ms;
		if (randomMS == null) {
			return false;
		}
		if ((paramBoolean) && (
				(!SafeLock.doSafeLockVerify()) || (UIHandler.waitForTwiceSureUI("刷新挑战任务", 
				Utilities.manageString("重置任务可以马上获得新的挑战任务，但需要支付/cFF0000%U/p, 是否确认?", new StringBuilder(String.valueOf(randomMS.money)).append(Player.getMoneyText(randomMS.moneyType)).toString()), 3) == 20)
				|| (!Model.checkEnoughMoney(0,  randomMS.money, 0))))
		{
			return false;
		}
		Message msg = new Message(14531);
		msg.putBoolean(paramBoolean);

		if (MsgHandler.waitForRequest(msg)) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				// The reply first gives the player's two money balances after the charge, then the
				// mission block.
				int rmoney1 = receiveMsg.getInt();
				int rmoney2 = receiveMsg.getInt();
				GameWorld.myPlayer.money1 = rmoney1;
				GameWorld.myPlayer.money2 = rmoney2;

				randomMS.fromRandomMission(receiveMsg);
				re = true;
			}
		}

		return re;
	}
	
	public static boolean doRandomMissionGiveUp(Mission ms) {
		RandomMission tempRandomMiss = (RandomMission)ms;
		boolean re = false;
		if (tempRandomMiss != null) {
			// The request is sent for any answer except 20, and the result is whether the request
			// finished.
			int i = UIHandler.waitForTwiceSureUI(GameText.getText(29), "放弃挑战任务需要等待15分钟才可重新接收\n(使用金叶可以马上刷新)\n", 6);

			if (i != 20) {
				Message msg = new Message(14533);
				re = MsgHandler.waitForRequest(msg);
			}
		}
		return re;
	}
	
	public static RandomMission doRandomMissionInfo() {
		if (MsgHandler.waitForRequest(new Message(14534))) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			RandomMission rm;
			if (receiveMsg != null) {
				rm = new RandomMission((short)0);
				// Sets bit 0x200000 of the inherited setting field before decoding.
				rm.setting |= 0x200000;
				rm.fromRandomMission(receiveMsg);
				
				// These four values follow the mission block directly in the reply.
				rm.moneyType = receiveMsg.getInt();
				rm.money = receiveMsg.getInt();
				rm.myCount = receiveMsg.getByte();
				rm.maxCount = receiveMsg.getByte();
				return rm;
			}
		}
		return null;
	}
	
	public static boolean doRandomMissionSumbit() {
		boolean re = false;
		if (!MsgHandler.waitForRequest(new Message(14532))) {
			return false;
		} else {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				// The reply is passed whole to the shared reward handler before success is
				// reported.
				MsgHandler.processMissionReward(GameWorld.myPlayer, 0, receiveMsg);
				UIHandler.alertMessage("提交任务成功！");
				re = true;
			}
		}
		return re;
	}

	private final void fromRandomMission(Message msg) {
		rmissionStatus = msg.getByte();
		// Only the active statuses 0 and 1 reach the full decode.
		if ((rmissionStatus != STATUS_END_1) && (rmissionStatus != STATUS_END_2) && (rmissionStatus != STATUS_WAIT)) {
			desc = msg.getString();
			rmissionType = msg.getByte();
			objName = msg.getString();
			// Type 0 gives the "击杀" verb and any other type gives "搜集", so the name reads as verb
			// plus target name.
			String temp = rmissionType == TYPE_MONSTER ? "击杀" : "搜集";
			
			name = new StringBuilder(String.valueOf(temp)).append(objName).toString();
			rneedCount = msg.getShort();
			rhaveCount = msg.getShort();
			exp = msg.getInt();
			money2 = msg.getInt();
			money3 = msg.getInt();
			rItemcount = msg.getByte();
			// A count of zero or less leaves no reward items.
			rewardItems = new Item[rItemcount > 0 ? rItemcount : 0];
			if (rItemcount > 0) {
				for (int i = 0; i < rItemcount; i++) {
					Item temp2 = new Item();
					String itemName = msg.getString();
					byte tempCount = msg.getByte();
					byte icon = msg.getByte();
					byte grade = msg.getByte();
					temp2.name = itemName;
					temp2.quantity = tempCount;
					temp2.bagIcon = icon;
					temp2.grade = grade;
					rewardItems[i] = temp2;
				}
			}
		} else {
			// Status 2 reads a remaining wait in milliseconds; statuses 3 and 4 leave every other
			// field unchanged.
			if (rmissionStatus == STATUS_WAIT)
				rmissionTime = msg.getLong();
		}
	}
	
	public static String getRandomMissionDoingDesc(RandomMission rm) {
		String re = "";
		if(rm == null)
			return re;
		
        // Finished or waiting missions have no target to show, so an empty string is returned.
        if(rm.rmissionStatus == STATUS_END_1 || rm.rmissionStatus == STATUS_END_2 || rm.rmissionStatus == STATUS_WAIT)
        {
        }
        else {
        	StringBuffer desc = new StringBuffer();
        	String temp = rm.rmissionType == TYPE_MONSTER ? "击杀" : "搜集";
        	String itemName = rm.objName;
        	if(!Tool.isNullText(itemName))
        	{
        		desc.append(PowerString.makeColorString("目标：", 0xffff00)).append(temp).append(PowerString.makeColorString(itemName, 0xffff00));
        	}
        	String mu = new StringBuilder(String.valueOf(rm.rneedCount)).toString();
        	String de = new StringBuilder(String.valueOf(rm.rhaveCount)).toString();
        	// Progress is shown in red as have/need; for example, 3 collected of 10 gives "3/10".
        	desc.append(PowerString.makeColorString(de, 0xff0000)).append(PowerString.makeColorString("/" + mu, 0xff0000));
        	
            desc.append("\n");
            re = desc.toString();
        }
		return re;
	}

	/**
	 * The isGetDetail flag is not read, and a missing player returns an empty string.
	 */
	public String getDetails(boolean isGetDetail) {
		StringBuffer desc = new StringBuffer();
		if (GameWorld.myPlayer == null) {
			return "";
		}
		// This compares contents, so any desc that is not the empty string is appended.
		if (!"".equals(this.desc)) {
			desc.append(this.desc);
			desc.append("\n");
		}
		String temp = getConditionDesc(submitCondition);
		if (!Tool.isNullText(temp)) {
			desc.append(PowerString.makeColorString("目标：", 0xffff00)).append(temp);
			desc.append("\n");
		}
		desc.append(getMissionRewardString(true, 0));

		return desc.toString();
	}

	public String getRandomMissionCount() {
		// For example, 2 of 5 done gives "(2/5)".
		return "(" + myCount + "/" + maxCount + ")";
	}

	public String getRandomMissionTime() {
		String desc;
		String temp = "0分钟";
		
		if (rmissionTime > 0L) {
			// Rounds the remaining milliseconds up to whole minutes; for example, 90000 gives 1
			// minute with 30000 left over, so it becomes 2. A time of zero or less keeps the "0分钟"
			// text.
			int totalmin = (int)(rmissionTime / 60000);
			if (rmissionTime % 60000 != 0)
				totalmin++;
			temp = Utilities.getTimeStrByMin(totalmin, true);
		}
		
		// Puts the remaining time and the currency label with the reset price into the message
		// template, in that order.
		desc = Utilities.manageString("还剩下%U你才可重新接取挑战任务\n或者你可以支付/cFF0000%U/p马上刷新任务。", new String[] { temp, new StringBuilder(String.valueOf(Player.getMoneyText(moneyType))).append(money).toString() });

		return desc;
	}
}
