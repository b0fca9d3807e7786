/*
 * Uses a bag item to let the player pick a pet. doPetGuideList asks the server which pets the item
 * offers and opens a picker over a PetGuide holding them and the item's slot and id.
 * doPetGuideSelect later sends the chosen pet id with that slot and id, removes one of the item on
 * success, and shows any item grant.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 宠物导航
 *
 */

public class PetGuide {
	public Vector vPetList;				//宠物列表
	public int itemid;
	public short itemslotPos;
	public PetGuide(){
		
	}
	/**
	 * All UI closes before the null check, so even a null item clears the screen.
	 */
	public static void doPetGuideList( Item item ){
		UIHandler.closeAllUI();
		
		if (item == null ) {
			return;
		}
		Message msg = new Message(12034);
		msg.putShort(item.slotPos);
		msg.putInt(item.id);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte errCode = msg.getByte();
				if (errCode < 0) {
					UIHandler.alertMessage(msg.getString());
				}else{
					byte count = msg.getByte();
					PetGuide cPetGuide = new PetGuide();
					cPetGuide.itemslotPos = item.slotPos;
					cPetGuide.itemid = item.id;
					cPetGuide.vPetList = new Vector();		//宠物列表
					for (int i = 0; i < count; i++) {
						MyPet pet = new MyPet(null);
						pet.setId(msg.getInt());
						pet.setName(msg.getString());
						// Level, job, compre and grow arrive as ints and are narrowed to bytes, so
						// values above 127 wrap.
						pet.setLevel((byte) msg.getInt());
						pet.setJob((byte) msg.getInt());
						pet.compre = (byte) msg.getInt();
						pet.grow = (byte) msg.getInt();
						pet.setIcon1(msg.getInt());
						pet.grade = msg.getByte();
						cPetGuide.vPetList.addElement(pet);
					}
					UIHandler.createPetGuideUI(cPetGuide);
				}
			}
		}
	}
	
	/**
	 * Returns null when no list was loaded or when Tool.isArrayIndexOutOfBounds rejects the index.
	 */
	public MyPet getPetByIndex(int petIndex) {
		if (vPetList == null || Tool.isArrayIndexOutOfBounds(petIndex, vPetList)) {
			return null;
		}
		return (MyPet) vPetList.elementAt(petIndex);
	}

	public static void doPetGuideSelect(short itemslotPos, int itemid, int petId) {
		if (!SafeLock.doSafeLockVerify()) {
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
		
		Message msg = new Message(12032);
		msg.putShort(itemslotPos);
		msg.putInt(itemid);
		msg.putInt(petId);					//宠物ID
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte errCode = msg.getByte();
				if (errCode < 0) {
					UIHandler.alertMessage(msg.getString());
				}else{
					// One unit of the item is removed locally once the server accepts, before the
					// reply's item grant is read.
					bag.removeBagItemByPos(itemslotPos, 1);
					try {
						// Errors while parsing the grant are swallowed; the boolean after it is
						// still read, and when it is true, menu button 11232 is triggered.
						String addItemMsg = MsgHandler.processAddItemMsg(msg, 2);
						UIHandler.alertMessage(addItemMsg);
					} catch (Exception e) {}
					boolean isAppearPet = msg.getBoolean();
					UIHandler.updateWorldPlayerInfoUI();
					if (isAppearPet) {
						UIAction.doMenuButton(11232);
					}
				}
			}
		}
	}
}
