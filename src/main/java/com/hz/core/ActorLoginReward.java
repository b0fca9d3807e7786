/*
 * Serves two roles: as a container holding sumDay and actorLoginRewardList, returned by
 * doActorLoginRewardList, and as one reward tier decoded by fromBytes. doActorLoginRewardMenu
 * builds the tier window and offers the claim action 11313 only when isGet is set.
 * doActorLoginRewardGet sends the tier's reqDay, credits the reward, then fetches the whole list
 * again into the UIObject and refreshes the window. Each tier carries either an item list or two
 * currency amounts, never both.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 连续登录奖励
 */
public class ActorLoginReward
{
	public int sumDay;//当前签到总次数

	
	public int reqLevel;//需要达到的等级
	public boolean isGet;//是否可以领取
	public boolean isAcquire;//是否已经领取
	public int reqDay;//签到天数，总天数
	public Vector itemList;
	//金叶，铜子
	public int rewardmoney2,rewardmoney3;
	
	
	public int rewItemSize;
	/**
	 * 登录奖励列表
	 */
	public Vector actorLoginRewardList;
	
	/**
	 * 浏览登录奖励列表
	 */
	public static ActorLoginReward doActorLoginRewardList()
	{
		Message m=new Message(11071);
		ActorLoginReward da = null;
		if(MsgHandler.waitForRequest(m)){
			Message msg=MsgHandler.getReceiveMsg();
			if(msg!=null){
				da=new ActorLoginReward();
				// A negative status short means failure: the message text is shown and null is
				// returned.
				short error=msg.getShort();
				if(error<0){
					da=null;
					String info=msg.getString();
					UIHandler.alertMessage(info);	
				}else{
					// When this int is not positive, the result is a container with sumDay 0 and a
					// null actorLoginRewardList.
					boolean isShow=msg.getInt()>0;
					if(isShow){
						da.sumDay = msg.getInt();
						byte len=msg.getByte(); //签到总数
						da.actorLoginRewardList=new Vector();
						ActorLoginReward d;
						for(int i=0;i<len;i++){
							d=ActorLoginReward.fromBytes(msg);
							// Decoding stops at the first tier that fails, and the tiers read
							// before it are kept.
							if(d!=null){
								da.actorLoginRewardList.addElement(d);
							}else{
								break;
							}
						}
					}
				}
			}	
		}
		return da;
	}
	
	/**
	 * 领取
	 */
	public static void doActorLoginRewardGet(UIHandler hand,ActorLoginReward actorLoginReward)
	{
		if(hand==null)return;
		if(actorLoginReward==null)return;
		Player player=GameWorld.myPlayer;
		if(player==null)return;

		Message m=new Message(11073);
		// The server identifies the tier by its required day count.
		m.putInt(actorLoginReward.reqDay);
		if(MsgHandler.waitForRequest(m)){
			Message msg=MsgHandler.getReceiveMsg();
			if(msg!=null){
				StringBuffer info=new StringBuffer();
				short error=msg.getShort();
				if(error<0){
					String s=msg.getString();
					UIHandler.alertMessage(s);	
				}else{
					boolean isShow=msg.getInt()>0;
					if(isShow){
						byte len=msg.getByte();
						// A positive item count hands the rest of the reply to processAddItemMsg
						// in mode 2. Otherwise two ints follow and are added to player values 12
						// and 13.
						if(len>0){
							info.append(MsgHandler.processAddItemMsg(msg, 2));
						}
						else{
							int rewardmoney2=msg.getInt();
							int rewardmoney3=msg.getInt();
							player.addValue(12, rewardmoney2);
							player.addValue(13, rewardmoney3);
							
							if(rewardmoney2>0){ info.append(rewardmoney2).append("金叶").append("\n");}
							if(rewardmoney3>0){ info.append(rewardmoney3).append("铜币").append("\n");}
						}
					}
					// Refreshing makes a second blocking request through doActorLoginRewardList;
					// the alert appears only if the UIObject exists.
					UIObject obj=hand.getUIObject();
					if(obj!=null){
						obj.setActorloginreward(ActorLoginReward.doActorLoginRewardList());
						UIHandler.updteDataToActorLoginReward(hand);//更新dataToActorLoginReward
						UIHandler.alertMessage(info.toString());
					}
				}
			}	
		}
	}

	public static void doActorLoginRewardMenu(
			ActorLoginReward actorloginreward, UIHandler hand)
	{
		if(hand==null)return;
		if(actorloginreward==null)return;
		
       
		Vector vstr=new Vector();
		Vector v=new Vector();
		// The -1 entry is always added first; the claim entry is appended only for claimable
		// tiers.
		Tool.addChoiceMenu(vstr, GameText.getText(4), v, -1);
		if(actorloginreward.isGet)
		{
			Tool.addChoiceMenu(vstr, GameText.getText(67), v, 11313);
		}
		UIHandler.createAreaMessageWin(actorloginreward.getInfo(),
                	Tool.getStringArrayByVector(vstr), v, UIAction.getUIActionInstance(),
			        (byte)47, hand);
		
		
		
	}
	
	
	/**
	 * Reads in a fixed order: level byte, day int, two booleans, an item count, then either the
	 * items or two money ints. Each item slot starts with a boolean, and a false slot carries no
	 * item data. A failed item parse returns null so that doActorLoginRewardList stops.
	 */
	public static ActorLoginReward fromBytes(Message in)
	{
		if (in == null)
			return null;
		
		ActorLoginReward data=new ActorLoginReward();
	
		byte reqLevel=in.getByte();
		int reqDay=in.getInt();
		boolean isGet=in.getBoolean();
		boolean isAcquire=in.getBoolean();
		data.reqLevel = reqLevel;
		data.reqDay = reqDay;
		data.isGet = isGet;
		data.isAcquire = isAcquire;
		
		//道具
		byte rewItemSize=in.getByte();
		data.itemList=new Vector();
		data.rewItemSize = rewItemSize;
		if(rewItemSize>0){
			for(int i=0;i<rewItemSize;i++)//是否有道具数据
			{
				 boolean b=in.getBoolean(); 
				 if(b){
					 Item item=ActorLoginReward.fromBytesLogicRewardItem(in);
					 if(item==null){
							return null;
					 }
					 data.itemList.addElement(item);
				 }
			    
			}							
		}
		else{
			
			int rewardmoney2=in.getInt();//金叶
			int rewardmoney3=in.getInt();//铜子
			data.rewardmoney2 = rewardmoney2;
			data.rewardmoney3 = rewardmoney3;
		}
		return data;
	}
	
	
	
    public static Item fromBytesLogicRewardItem(Message m)
	{
		if (m == null)
			return null;
	
		Item d = new Item();
		
		try
		{
			// A parse failure returns null so that the caller stops reading the stream.
			Item.fromBytesAtts2(d, m);
			// Rewards are shown at full durability.
			d.durability = d.durMax;
		} catch (Exception e)
		{
			return null;
		}

		// The quantity short comes after the item attributes in the stream.
		d.quantity =m. getShort(); // 数量
		
		return d;
	}
	
	
	
	/**
	 * Item descriptions are concatenated first, and the money amounts are used only when there are
	 * no items. The three %U markers then take the level, the days and that reward text; for
	 * example, level 10, day 3 and 50 rewardmoney2 give a line ending in 50金叶. A claimed note is
	 * appended when isAcquire is set.
	 */
	public String getInfo(){
		String info="";
		
		
		for(int i=0;i<itemList.size();i++)
		{
			
			Item d=(Item)itemList.elementAt(i);
			info=new StringBuilder(String.valueOf(info)).append(d.getRewardDesc()).toString();
		}
		if(itemList.size()<=0)
		{
			if(rewardmoney2>0){ info=new StringBuilder(String.valueOf(info)).append(rewardmoney2).append("金叶").toString(); }
			if(rewardmoney3>0){ info=new StringBuilder(String.valueOf(info)).append(rewardmoney3).append("铜币").toString(); }
		}
		
		info=Utilities.manageString("达到%U级,连续登录%U天,\n可获得%U", new String[]{String.valueOf(reqLevel), String.valueOf(reqDay), info});
		
		if(isAcquire){
			info=new StringBuilder(String.valueOf(info)).append("\n").append(Utilities.manageString(GameText.getText(211), String.valueOf(reqDay))).append("(/cff0000已领取/p)").toString();
		}
		
		return info;                                                                                                                                        
	}
	
}
