/*
 * Decodes a pet-evolution offer into a PetEvolve holding the pet's current and evolved name, icon
 * and grade plus the cost, then confirms the evolution with a second request. doGetPetEvolveData
 * opens the evolve UI at once in stage 20 and otherwise queues the data as a guide entry.
 * doGetPetEvolveSure charges the third currency and updates the bag item and pet detail from the
 * reply.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

/**
 * 宠物进化
 */

public class PetEvolve {
	public short petsoltpos;// 原来宠物数据
	public int costmoney;
	public String nowName;
	public int nowPeticon1;
	public byte nowGrade;
	public String petname;// 原来宠物数据
	public int peticon1;
	public byte petlevel;
	public byte grade;

	/**
	 * 宠物进化
	 * 
	 * @param msg
	 * @return
	 */
	public static PetEvolve doGetPetEvolveData(Message msg, boolean isUse) {
		if (msg == null) {
			return null;
		}

		PetEvolve data = null;
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return data;
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return data;
		}
		// All fields are read before the bag check, even when no data is returned; the level byte
		// is present only when isUse is true.
		short petsolt = msg.getShort();
		int cost = msg.getInt();
		String name = msg.getString();
		int peticon1 = msg.getInt();
		byte level = 0;
		if (isUse) {
			level = msg.getByte();
		}
		byte grade = msg.getByte();
		int nowPeticon1 = msg.getInt();
		byte nowGrade = msg.getByte();
		String nowName = msg.getString();
		// No PetEvolve is built when the bag holds no item at that slot.
		if ((bag.getItem(petsolt)) == null) {
			return data;
		}
		data = new PetEvolve();
		data.petsoltpos = petsolt;
		data.costmoney = cost;
		data.grade = grade;
		data.petname = name;
		data.peticon1 = peticon1;
		data.petlevel = level;

		data.nowName = nowName;
		data.nowGrade = nowGrade;
		data.nowPeticon1 = nowPeticon1;
		if (isUse) {
			// In stage 20, menu button 11232 is triggered if no UI of type 35 is open, then all UI
			// closes and the evolve UI opens. In any other stage, a guide entry of type 5 carries
			// the data instead.
			if (GameCanvas.gStage == 20) {
				UIHandler uiByType = UIHandler
						.getUIByType(35);
				if (uiByType == null) {
					UIAction.doMenuButton(11232);

				}
				UIHandler.closeAllUI();
				UIHandler.createPetEvolveUI(data);
			} else {
				GuideManager guide = new GuideManager();
				guide.guideType = 5;
				guide.petEvolve = data;
				GuideManager.doAddGuideManager(guide);
			}
		}

		return data;
	}

	/**
	 * 宠物进化确认
	 */
	public static void doGetPetEvolveSure(UIHandler ui, short petsolt,
			int costmoney) {
		// Returns early unless the safe lock passes, the dialog returns 10 and the player has
		// costmoney in the third currency; the money check runs only after the dialog.
		if (ui == null || !SafeLock.doSafeLockVerify()
				|| !(UIHandler.waitForTwiceSureUI(
						GameText.getText(15), Utilities
								.manageString("继续操作需要支付/cFF0000%U铜币/p,是否确认？",
										costmoney + ""),
						3) == 10 && Model
						.checkEnoughMoney(0, 0, costmoney))) {
			return;
		}

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return;
		}
		Item item = bag.getItem(petsolt);
		if (item == null) {
			return;
		}

		// The UI closes before the request is sent, so it stays closed even if the server rejects
		// the evolution.
		ui.close();

		Message msg = new Message(15515);
		msg.putShort(petsolt);
		msg.putInt(costmoney);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte errCode = msg.getByte();
				if (errCode < 0) {
					UIHandler.alertMessage(msg.getString());

				} else {
					myPlayer.money1 = msg.getInt();
					myPlayer.money2 = msg.getInt();
					myPlayer.money3 = msg.getInt();
					// Any decoding exception is swallowed, so the success alert still shows.
					try {
						Item.fromBytes(item, msg);
						// Slot 1 updates the player's current pet and refreshes its world sprite;
						// other slots decode the detail into a new MyPet instead.
						if (1 == petsolt) {
							MyPet myPet = (MyPet) myPlayer.getPet();
							MyPet.fromBytesDetail(msg, myPet);
							if (myPet != null) {
								myPet.refreshWorldSprite();
							}
						} else {
							MyPet myPet = new MyPet(myPlayer);
							MyPet.fromBytesDetail(msg, myPet);
						}
					} catch (Exception e) {

					}

					UIHandler.alertMessage("恭喜您！宠物进化成功!");
					UIHandler.updateWorldPlayerInfoUI();
				}
			}
		}
	}
}
