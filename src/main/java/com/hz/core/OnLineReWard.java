/*
 * Tracks the countdown to an online reward that can be collected. Server pushes and the reply to
 * request 11109 send the remaining time in milliseconds, which is stored as an absolute deadline
 * by adding System.currentTimeMillis(). The static isShowIcon and the shared instance
 * onLineReWardInit are the state read by the world-map icon and by UI type 162. Whenever they
 * change, the code refreshes the world icon and, if that UI is open, hands it this object. getTime
 * and doShowPrompt compare the deadline with the current clock.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

/**
* <p>Description: 在线领取奖励</p>
*/
public class OnLineReWard {
	public long time;//可以领取奖励的时间点
	public Item item;//奖励物品
	public static boolean isShowIcon = false;//世界地图是否显示奖励图标
	public static OnLineReWard onLineReWardInit;
	
	public static void doPushOnLineReWardInfo(Message msg){
		if(msg!=null){
			isShowIcon = msg.getBoolean();
			if(!isShowIcon){
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				return;
			}
			if(onLineReWardInit==null){
				onLineReWardInit = new OnLineReWard();
			}
			// The order of reads is fixed: flag, remaining time, item flag, quantity, then the
			// item attributes.
			onLineReWardInit.time = msg.getLong()+System.currentTimeMillis();
			if(msg.getBoolean()){
				//有奖励物品
				try {
					onLineReWardInit.item = new Item();
					onLineReWardInit.item.quantity = (short) msg.getInt();
					Item.fromBytesAtts2(onLineReWardInit.item, msg);
					// A reward item is shown at full durability.
					onLineReWardInit.item.durability = onLineReWardInit.item.durMax;
				} catch (Exception e) {
				}
			}
			UIHandler uiHandler = UIHandler.getUIByType(162);
			if(uiHandler!=null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj!=null){
					uiObj.object = onLineReWardInit;
					UIHandler.updateDatatoOnLineRewardUI(uiHandler);
				}
			}
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
	}
	
	/**
	 * 点击领取在线领取奖励
	 */
	public void doGetReward(){
		Message msg = new Message(11109);
		// Only a received reply is processed. If the request fails, time and item stay unchanged.
		if(MsgHandler.waitForRequest(msg)){
			msg = MsgHandler.getReceiveMsg();
			if(msg!=null){
				byte isSuccess = msg.getByte();//小于0领取失败－弹错误提示 1接着计时 其他为领取成功
				if(isSuccess<0){
					String errorMsg = msg.getString();
					UIHandler.alertMessage(errorMsg);
				}else{
					String promotMsg = "";
					if(isSuccess==1){
						time = msg.getLong()+System.currentTimeMillis();
					}else{
						try {
							promotMsg = MsgHandler.processAddItemMsg(msg, 2);
							promotMsg = "你获得："+promotMsg;
						} catch (Exception e) {
						}
						int flag = msg.getInt();//大于0继续计时，否则关闭图标
						if(flag>0){
							time = msg.getLong()+System.currentTimeMillis();
							if(msg.getBoolean()){
								try {
									if(item==null)item = new Item();
									item.quantity = (short) msg.getInt();
									Item.fromBytesAtts2(item, msg);
									item.durability = item.durMax;
								} catch (Exception e) {
								}
							}
						}else{
							//关闭提示图标
							isShowIcon = false;
							UIHandler uiHandler = UIHandler.getUIByType(162);
							if (uiHandler != null) {
								uiHandler.close();
							}
						}
					}
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
					// promotMsg is still "" when the code was 1 or the item message failed to
					// parse.
					UIHandler.alertMessage(promotMsg);
					UIHandler uiHandler = UIHandler.getUIByType(162);
					if(uiHandler!=null){
						UIObject uiObj = uiHandler.getUIObject();
						if(uiObj!=null){
							uiObj.object = this;
							UIHandler.updateDatatoOnLineRewardUI(uiHandler);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 设置在线领取奖励是否显示
	 */
	public static void doPushChange(Message msg){
		isShowIcon = msg.getBoolean();
		if(!isShowIcon){
			UIHandler uiHandler = UIHandler.getUIByType(162);
			if(uiHandler!=null){
				uiHandler.close();
			}
		}
		UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	}
	/**
	 * 判断世界地图上是否显示可领取在线奖品提示
	 */
	public boolean doShowPrompt(){
		// True only when the icon is enabled and the deadline has been reached.
		return isShowIcon&&((time-System.currentTimeMillis())<=0);
	}
	
	public void doUpdateTime(){
		UIHandler uiHandler = UIHandler.getUIByType(162);
		if(uiHandler!=null){
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj!=null){
				uiObj.object = this;
				UIHandler.updateDatatoOnLineRewardUI(uiHandler);
			}
		}
		// Once the deadline passes, the world icon is refreshed so the prompt can appear.
		if((time-System.currentTimeMillis())<=0){
			//刷新提示图标
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
	}
	/**
	 * Splits the remaining time into hours, minutes and seconds and skips zero parts. For example,
	 * 3,725,000 ms gives 1 hour, then 125,000 ms left gives 2 minutes, then 5 seconds, so the text
	 * is "1小时2分钟5秒". The result is "" once the deadline has passed.
	 */
	public String getTime(){
		StringBuffer sbufTime = new StringBuffer();
		long quantity = time-System.currentTimeMillis();
		if(quantity>0){
			int hou = (int) (quantity/3600000L);
			if(hou>0){
				sbufTime.append(Utilities.manageString("%U小时", hou+""));
			}
			int mintue= (int) ((quantity-(hou*3600000L))/60000L);
			if(mintue>0){
				sbufTime.append(Utilities.manageString("%U分钟", mintue+""));
			}
			int second= (int) ((quantity-(hou*3600000L)-(mintue*60000))/1000L);
			if(second>0){
				sbufTime.append(Utilities.manageString("%U秒", second+""));
			}
		}
		return sbufTime.toString();
	}
	
}
