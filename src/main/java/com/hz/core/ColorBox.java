/*
 * Fetches and holds the daily reward schedule of an item. The top-level instance keeps thatDay,
 * maxDay and vColorBox, a list of per-day ColorBox entries, and each entry holds its rewards in
 * vItemsData. doColorBoxLookUp requests the schedule, decodes it, marks the claimable day through
 * doSetCanGet and then opens the UI.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ColorBox {
	public byte days; //第几天
	public byte thatDay; //当天
	public byte maxDay; //最大天数
	public boolean isCanGet; //是否能取
	
	public Player player; //物品的使用者
	public Item item;
	
	public Vector vColorBox; //可领取物品的信息
	public Vector vItemsData;
	
	public static void doColorBoxLookUp(Item item, Player player){
		if(item == null) return;
		Player myPlayer = GameWorld.myPlayer;
		Message msgSent = new Message(11130);
		msgSent.putShort(item.slotPos);
		// Sends id 0 when the player is the local player.
		msgSent.putInt(player != myPlayer ? player.getId() : 0); //玩家自己可省略
		
		if(MsgHandler.waitForRequest(msgSent)){
			Message msgRecv = MsgHandler.getReceiveMsg();
			if(msgRecv == null) return;
			// A negative status byte means an error string follows.
			if(msgRecv.getByte() >= 0){
				ColorBox colorBox = new ColorBox();
				colorBox.item = item;
				colorBox.player = player;
				colorBox.vColorBox = new Vector();
				colorBox.thatDay = msgRecv.getByte();
				colorBox.maxDay = msgRecv.getByte();
				byte days = msgRecv.getByte();
				// Per day: a day byte, an item count, then for each item a quantity byte followed
				// by its attributes. Durability is set to its maximum, and an item whose decoding
				// throws is left out of the list.
				for (int i = 0; i < days; i++) {
					ColorBox t = new ColorBox();
					t.days = msgRecv.getByte();
					t.isCanGet = false; //默认不可领取
					byte n = msgRecv.getByte();
					//读取被领取物品列表
					t.vItemsData = new Vector();
					for (int j = 0; j < n; j++) {
						try {
							Item item0 = new Item();
							item0.quantity = msgRecv.getByte();
							Item.fromBytesAtts2(item0, msgRecv);
							item0.durability = item0.durMax;
							t.vItemsData.addElement(item0);
						} catch (Exception e) {}
					}
					colorBox.vColorBox.addElement(t);
				}
				colorBox.doSetCanGet();
				UIHandler.createColorBox(colorBox);
			} else
				UIHandler.alertMessage(msgRecv.getString());
		}
	}
	
	/**
	 * Walks from the last day backwards and marks only the first entry whose day is at most
	 * thatDay, then stops. With days 1, 2, 3 and thatDay 2, entry 3 is passed over, entry 2 is
	 * marked and entry 1 stays false.
	 */
	public void doSetCanGet(){
		if(vColorBox != null){
			ColorBox t;
			for (int i = vColorBox.size() - 1; i >= 0; i--) {
				if(Tool.isArrayIndexOutOfBounds(i, vColorBox))
					continue;
				t = (ColorBox)vColorBox.elementAt(i);
				if(t != null && thatDay >= t.days){
					t.isCanGet = true;
					break;
				}	
			}
		}
	}
}
