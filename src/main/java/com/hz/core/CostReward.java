/*
 * Fetches the list of spending rewards from the server and claims one reward from it.
 * getCostRewardLists sends request 11150 only while the static open flag is set. It reads the
 * spent totals, the two period strings, each entry and the already-claimed type bytes into one
 * container instance, whose vCostReward holds one CostReward per entry. It then refreshes UI type
 * 184 if that UI exists, or creates it. doGetReward is called on that container: it checks the
 * player and safe lock, sends request 11151 with the entry id, and applies the granted item or
 * currency to the player.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * One class plays two roles: a container that holds the totals, period and vCostReward, and a list
 * entry that holds the id, cost, reward and status.
 */
public class CostReward {
	public final static byte COSTREWARD_STATUS_0 = 0;//0 ：不可领取
	public final static byte COSTREWARD_STATUS_1 = 1;//1：可领取
	public final static byte COSTREWARD_STATUS_2 = 2;//2 ：已领取
	
	/**
	 * Gate for getCostRewardLists; while false, no request is sent and no UI is touched.
	 */
	public static boolean isCostRewardOPen;

	public int id;
	public byte needmoneytype;
	public int needmoney;
	
	/**
	 * 种类 1道具 -1黄金 -2金叶 -3游戏币
	 */
	public int rewardtype;
	public int count;
	
	/**
	 * 种类 道具则是道具Id 否则为0
	 */
	public int rewardtypeid;
	public byte status; // 0 ：不可领取 1：可领取  2 ：已领取

	public Item rewarItem;
	/**
	 * 已消费的黄金
	 */
	public int totalmoney1;
	/**
	 * 已消费的金叶
	 */
	public int totalmoney2;
	/**
	 * 已消费的游戏币
	 */
	public int totalmoney3;
	
	/**
	 * 活动开始时间
	 */
	public String starttime;
	
	/**
	 * 活动结束时间
	 */
	public String endtime;
	
	/**
	 * 已领取的Id
	 */
	public byte[] typearray;
	/**
	 * 消费列表
	 */
	public Vector vCostReward;

	/**
	 * 获得消费系统列表
	 */
	public static void getCostRewardLists(){
		if(!isCostRewardOPen)return;
		UIHandler uiHandler = UIHandler.getUIByType(184);
		Message msg = new Message(11150);
		if(!MsgHandler.waitForRequest(msg))return;
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg==null)return;
		byte isSuccess=receiveMsg.getByte();
		// A negative status byte is followed by an error string; any open reward UI is closed
		// before the alert.
		if(isSuccess < 0){
			if(uiHandler != null)
				uiHandler.close();
			UIHandler.alertMessage(receiveMsg.getString());
			return;
		}
		CostReward costreward = new CostReward();
		costreward.vCostReward = new Vector();
		int totalmoney1 = receiveMsg.getInt();
		int totalmoney2 = receiveMsg.getInt();
		int totalmoney3 = receiveMsg.getInt();
		
		costreward.totalmoney1 = totalmoney1;
		costreward.totalmoney2 = totalmoney2;
		costreward.totalmoney3 = totalmoney3;
		costreward.starttime=receiveMsg.getString();
		costreward.endtime=receiveMsg.getString();
		// The entry fields below must be read in exactly the server's order, because each read
		// advances the message.
		byte len = receiveMsg.getByte();
		for(int i = 0; i < len; i++){
			CostReward reward = new CostReward();
			int id = receiveMsg.getInt();

			byte needmoneytype = receiveMsg.getByte();
			
			int needmoney = receiveMsg.getInt();
			
			int rewardtype = receiveMsg.getInt();
			
			
			// Item attributes are present only for positive reward types, between rewardtype and
			// count. Durability is set to durMax so the item displays as full.
			if(rewardtype > 0){
				try {
					reward.rewarItem = new Item();
					Item.fromBytesAtts2(reward.rewarItem,receiveMsg);
					reward.rewarItem.durability=reward.rewarItem.durMax;
				} catch (Exception e) {
				}
			}
			 
			
			int count = receiveMsg.getInt();
			int rewardtypeid = receiveMsg.getInt();
			byte status = receiveMsg.getByte();
			// The stack quantity comes from count cast to short.
			if(rewardtype > 0 && reward.rewarItem!=null){
				reward.rewarItem.quantity=(short)count;
			}
			reward.id = id;
			reward.needmoneytype = needmoneytype;
			reward.needmoney = needmoney;
			reward.rewardtype = rewardtype;
			reward.count = count;
			reward.rewardtypeid = rewardtypeid;
			reward.status = status;	
			costreward.vCostReward.addElement(reward);
		}
		byte type=receiveMsg.getByte();
		// One byte per already-claimed type follows; getFromTypeArrayIsCanGet searches these
		// bytes.
		costreward.typearray=new byte[type];
		for(int i = 0; i < type; i++){
			byte typeid=receiveMsg.getByte();
			costreward.typearray[i]=typeid;
		}
		if(uiHandler != null){//刷新界面
			UIObject uiobj = uiHandler.getUIObject();
			if(uiobj != null){
				uiobj.setCostReward(costreward);
				UIHandler.updateDataToCostReward(uiHandler);
			}
		}else{//创建界面
			UIHandler.createCostRewardUI(costreward);
		}
		
	}
	/**
	 * typearray中是否包含指定类型
	 * @param type
	 */
	public boolean getFromTypeArrayIsCanGet(byte type){
		// Returns true only when the byte is present; a null or empty array gives false.
		if(typearray==null||typearray.length<=0){
			return false;
		}else{
			for(int i=0;i<typearray.length;i++){//for循环，如果找到一样的那么返回这个消费领取列表已经领取
				if(typearray[i]==type){
					return true;
				}
			}
		}
		
		return false;
	}
	
	public CostReward getVCostRewardByIndex(int index)
	{
		// Returns null for an empty list or an index that Tool reports out of range.
		if(vCostReward == null || vCostReward.size() <1){
			return null;
		}
		if(Tool.isArrayIndexOutOfBounds(index,vCostReward)){
			return null;
		}
		return (CostReward)vCostReward.elementAt(index);
	}


	/**
	 * 领取消费奖励
	 * @param curCheckReward
	 * @return 领取是否成功
	 */
	public boolean doGetReward(CostReward curCheckReward){
		boolean bol = false;
		int  flag =  0;
		String str = "";
		CostReward costr = null;
		for(int i = 0; i < vCostReward.size(); i++){
			costr = (CostReward)vCostReward.elementAt(i);
			// Entries sharing the checked reward type id are counted, and their 1-based positions
			// are joined with "、". For example, matches at indexes 0 and 2 give flag 2 and str
			// "1、3".
			if(costr == null || curCheckReward.rewardtypeid != costr.rewardtypeid)continue;
			flag++;
			if(Tool.isNullText(str)){
				str += ""+(i+1);
			}else{
				str += "、"+(i+1);
			}	
		}
		
		// Two or more matches open a confirmation dialog; any result other than 10 cancels the
		// claim.
		if(flag >= 2){
				int i = UIHandler.waitForTwiceSureUI(GameText.getText(15),Utilities.manageString("编号%U的奖励在活动期间不能同时领取，只可领取其中一个，确定领取奖励？",str),3);
				if(i != 10)return bol;
		}

		Player myPlayer = GameWorld.myPlayer;
        if (myPlayer == null)return bol;
        if(!SafeLock.doSafeLockVerify()){
        	return bol;
        }
		
		Message msg = new Message(11151);
		msg.putInt(curCheckReward.id);
		if(!MsgHandler.waitForRequest(msg))return bol;
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg==null)return bol;
		if(receiveMsg.getByte() < 0){
			UIHandler.alertMessage(receiveMsg.getString());
			return bol;
		}
		// A positive kind is an item, and the rest is parsed by processAddItemMsg. Otherwise a
		// count follows, and kinds -1, -2 and -3 add it to money1, money2 or money3. Any other
		// kind reads the count but grants nothing and leaves giftstr empty.
		int kind = receiveMsg.getInt();
		String giftstr = "";
		if(kind > 0){
			giftstr += MsgHandler.processAddItemMsg(receiveMsg, 2);
		}else {
			int count = receiveMsg.getInt();
			if (-1 == kind) {
				giftstr+= "黄金" + count;
				myPlayer.money1 += count;
			} else if (-2 == kind) {
				giftstr+= "金叶" + count;
				myPlayer.money2 += count;
			} else if (-3 == kind) {
				giftstr+= "铜币" + count;
				myPlayer.money3 += count;
			}
		}
		// Success is reported only after a non-negative status, even when giftstr is empty.
		UIHandler.alertMessage(Utilities.manageString("恭喜获得：\n%U",giftstr));
		bol = true;
		return bol;
	}

}
