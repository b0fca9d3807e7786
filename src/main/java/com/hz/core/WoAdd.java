/*
 * Handles a traffic-reward activity that is reached from the world panel. doIntoNet asks the
 * server for the account balance and sign-in state, shows them in a two-button window and, unless
 * the type is WOADD_OPEN_TYPE, opens the link the server returned. doRegistration claims the
 * reward of a given type: for WOADD_OPEN_TYPE it reads an item and shows it with the traffic
 * amount, otherwise it alerts the added items and hides the charge reward marker. The static flags
 * decide which entries are shown.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class WoAdd {
	/**WO+活动入口打开*/
	public static final byte WOADD_OPEN_TYPE = 0;
	/**WO+活动入口打开*/
	public static final byte WOADD_OPEN_TYPE1 = 1;

	public static boolean woAddIsOpen = false;
	
	/**
	 * Only counts when woAddIsOpen is also true; doRegistration clears it after a non-open claim.
	 */
	public static boolean woAddIsChargeRewardShow = false;
	
	/**
	 * Sign-in text kept between calls; if a reply is negative it is not updated, and the last text
	 * is shown.
	 */
	public static String mge = "";

	
	public static boolean isShowChargeActivity(){
		return woAddIsOpen;
	}
	
	public static boolean isShowChargeReward(){
		if(woAddIsOpen && woAddIsChargeRewardShow){
			return true;
		}
		return false;
	}

	public static void doIntoNet(byte type) {
		if(GameWorld.myPlayer == null){
			return;
		}
		Message message = new Message(11126);
		if(MsgHandler.waitForRequest(message)){
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if(receiveMsg != null){
				byte state = receiveMsg.getByte();
				String url = receiveMsg.getString();
				int flow = 0;
				// Balance and sign-in state are only present in a non-negative reply; otherwise
				// the window shows a balance of 0.
				if(state >= 0){
					flow = receiveMsg.getInt();
					boolean hasFrom = receiveMsg.getBoolean();
					if(hasFrom){
						mge = "已经签到";
					}else{
						mge = "可签到";
					}
				}
				try{
					Vector vButton = new Vector();
					Vector vEvent = new Vector();
					Tool.addChoiceMenu(vButton, GameText.getText(4),	vEvent, -1);
					Tool.addChoiceMenu(vButton,"WO+中心" ,vEvent, -1);
					String msg = "您目前的流量账户余额：" +flow +"M" + "\n" +mge;
					msg +="\n广东联通携手世界OL回馈广大游戏玩家流量大礼包，每天点击礼包获赠流量奖励后可前往广东联通WO+账户中心查看或领取流量。";
					UIHandler.createAreaMessageWin(msg,Tool.getStringArrayByVector(vButton), vEvent,
							UIAction.getUIActionInstance(), (byte)68, null);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				// The link is opened after the window is built, and only for types other than
				// WOADD_OPEN_TYPE.
				if(type != WOADD_OPEN_TYPE){
					Tool.platformRequest(url);
				}
				
			}
		}
		
	}
	
	public static void doRegistration(byte type) {
		if(GameWorld.myPlayer == null){
			return;
		}
		Message message = new Message(11125);
		message.putByte(type);
		if(MsgHandler.waitForRequest(message)){
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if(receiveMsg != null){
				byte state = receiveMsg.getByte();
				byte quality = 0;
				if(state >= 0){
					Item i = null;
					// For the open type the reply holds a count byte and the item's attributes;
					// the item gets that count and full durability for display.
					if(type == WOADD_OPEN_TYPE){
						quality = receiveMsg.getByte();
						i = new Item();
						try{
							Item.fromBytesAtts2(i,receiveMsg);
							i.quantity = quality;
							i.durability = i.durMax;
						}catch(Exception e){
							e.printStackTrace();
							return;
						}
					}else{
						String strTip = MsgHandler.processAddItemMsg(receiveMsg, 2);
						UIHandler.alertMessage(strTip);
						woAddIsChargeRewardShow = false;
						UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
					}
					// These three values follow the item data in every successful reply and must
					// be read in this order.
					int flow = receiveMsg.getInt();
					boolean isCharge = receiveMsg.getBoolean();
					byte todayState = receiveMsg.getByte();
					// If parsing the item throws, the method returns before these fields are read,
					// and no reward window is shown.
					if(type == WOADD_OPEN_TYPE && i != null){
						Vector vButton = new Vector();
						Vector vEvent = new Vector();
						Tool.addChoiceMenu(vButton, GameText.getText(4),	vEvent, -1);
						Tool.addChoiceMenu(vButton, GameText.getText(67),	vEvent, -1);
						String msg = flow +"M" +"流量奖励" +"\n";
						msg +=i.name +"*" +quality +"\n";
						msg += i.getDesc(null);
						UIHandler.createAreaMessageWin(msg,Tool.getStringArrayByVector(vButton), vEvent,
								UIAction.getUIActionInstance(), (byte)67, null);
					}
				}else{
					UIHandler.alertMessage(receiveMsg.getString());
				}
			}
		}
	}

}
