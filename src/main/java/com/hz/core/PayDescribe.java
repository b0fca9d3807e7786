/*
 * Builds the recharge reward page from one server reply. The same class serves as the page itself
 * and as each entry in achievementInfo and paydescribeList, and each entry fills only the fields
 * its read loop sets. doPayDesList sends the request. When the reply's first boolean is true, it
 * parses the reply with processPayDes and either refreshes an existing UI or creates a new one.
 * When it is false, it opens the pay info list instead. iscanType is compared with the three
 * PAYDESCRIBE constants.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class PayDescribe {
	public static final byte PAYDESCRIBE_CANGET = 1; // 可领取
	public static final byte PAYDESCRIBE_HASGET = 2; // 已领取
	public static final byte PAYDESCRIBE_NOT_REACH = 3; // 未达成

	public String topDesc;
	public MyPet mypet;
	public String bottomDesc;

	public Item item1;
	public Item item2;
	public Vector achievementInfo;
	public int achieveMoney;
	public byte category;
	public byte reqLevel;
	public int gainValue;
	public int count;// 剩余次数
	public int exp;// 成就的经验

	public Item item;
	public byte iscanType;

	public int achieveID;

	public Vector paydescribeList;
	public Vector itemfalsh;
	public Vector itemType;

	public int chargeMoney;// 已充值的数目

	public static void doPayDesList(UIHandler uiHandler) {
		// Passed as the update command when refreshing an existing UI.
		byte cmd = 0;
		Message msg = MsgHandler.createPayDescribe();
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getBoolean()) {
					PayDescribe payDescribe = processPayDes(msg);
					if (uiHandler != null) {
						UIObject uiObj = UIObject.getUIObj(uiHandler);
						if (uiObj != null) {
							uiObj.setPaydescribe(payDescribe);
							UIHandler.updateDataToPayDescribe(uiHandler, cmd,
									false);
						}
					} else {
						UIHandler.createPayDescribeUI(payDescribe);
					}
				} else {
					UIHandler.createPayInfoListUI();
				}
			}
		}
	}

	/**
	 * Reads in a fixed order: charged money, two descriptions, an optional pet, two optional
	 * items, the achievements, four summary values, then the reward list. If an item fails to
	 * parse, the error is swallowed, the Item object is kept, and reading goes on.
	 */
	public static PayDescribe processPayDes(Message msg) {
		PayDescribe payDescribe = new PayDescribe();
		payDescribe.itemType = new Vector();
		payDescribe.itemfalsh = new Vector();
		payDescribe.achievementInfo = new Vector();

		payDescribe.chargeMoney = msg.getInt();
		payDescribe.topDesc = msg.getString();
		payDescribe.bottomDesc = msg.getString();
		if (msg.getBoolean()) {
			payDescribe.mypet = MyPet.fromBytesInfo(msg,GameWorld.myPlayer);
		}
		if (msg.getBoolean()) {
			try {
				payDescribe.item1 = new Item();
				Item.fromBytesAtts2(payDescribe.item1, msg);
				payDescribe.item1.durability = payDescribe.item1.durMax;
			} catch (Exception e) {
			}
		}

		if (msg.getBoolean()) {
			try {
				payDescribe.item2 = new Item();
				Item.fromBytesAtts2(payDescribe.item2, msg);
				payDescribe.item2.durability = payDescribe.item2.durMax;
			} catch (Exception e) {
			}
		}
		byte achieveNum = msg.getByte();
		if (achieveNum != 0) {
			for (int i = 0; i < achieveNum; i++) {
				// Achievement entries use only achieveID (an int here), category and gainValue.
				PayDescribe taren = new PayDescribe();
				taren.achieveID = msg.getInt();
				taren.category = msg.getByte();
				taren.gainValue = msg.getInt();
				payDescribe.achievementInfo.addElement(taren);
			}
		}
		payDescribe.achieveMoney = msg.getInt();
		payDescribe.reqLevel = msg.getByte();
		payDescribe.count = msg.getInt();
		payDescribe.exp = msg.getInt();
		int paylist = msg.getInt();
		payDescribe.paydescribeList = new Vector();
		for (int i = 0; i < paylist; i++) {
			PayDescribe payDescribe3 = new PayDescribe();
			payDescribe3.iscanType = msg.getByte();
			// In reward-list entries achieveID arrives as a short, unlike the int used for
			// achievement entries.
			payDescribe3.achieveID = msg.getShort();
			payDescribe3.category = msg.getByte();
			if (msg.getBoolean()) {
				payDescribe3.item = new Item();
				// The quantity is read before the attributes. The top-level item1 and item2 carry
				// no quantity.
				payDescribe3.item.quantity = msg.getShort();
				try {
					Item.fromBytesAtts2(payDescribe3.item, msg);
					payDescribe3.item.durability = payDescribe3.item.durMax;
				} catch (Exception e) {
				}
			}
			payDescribe.paydescribeList.addElement(payDescribe3);
		}

		return payDescribe;
	}

	public boolean isCanGet() {
		return iscanType == PAYDESCRIBE_CANGET;
	}

	public boolean isHasGet() {
		return iscanType == PAYDESCRIBE_HASGET;
	}

	public boolean isNotReach() {
		return iscanType == PAYDESCRIBE_NOT_REACH;
	}

}
