/*
 * Holds one activity record decoded from a server message, plus static request helpers that fetch,
 * confirm and display activity actions. doBrowseActivityList decodes each record in turn with
 * fromBytes. doPollList attaches a record to the window's UIObject, and doSelectPollList later
 * reads it back from there to send the chosen poll id. The cross-server join and cancel helpers
 * each run a confirmation dialog, then a safe-lock check, then a blocking request. doJumpMap
 * decides between a VIP prompt, a shop and a map entry from an item's expiry and the record's
 * shopID and mapID.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ActivityData
{
	public String dateInfo="";//数据显示描述主要用于开始结束时间的转换
	public String title="";
	public String detailInfo="";	
	
	// 根不同的情况，复用同一个ID值
	public int id;
	
	// 迁移地图
	public int mapID;
	/**
	 * Read as single bytes right after mapID in fromBytes.
	 */
	public byte gx, gy;	
	public byte reqLevel;
	
	// 投票id列表
	public int[] pollIDList;	
	// 投票显示的选项
	public String[] pollMenuList;
	// 是否投票
	public boolean isHaspoll;
	// 投票结果
	public String pollResult;
	
	/**
	 * A positive value makes isHasShop true, and doJumpMap then opens this shop in place of the
	 * map.
	 */
	public int shopID;
	
	/**
	 * 浏览活动列表
	 */
	public static Vector doBrowseActivityList()
	{
		// Blocks until a reply arrives; the result is null when the request fails or no message is
		// received, and an empty vector when the count is zero.
		Message m=new Message(16004);
		Vector d=null;
		if(MsgHandler.waitForRequest(m)){
			Message msg=MsgHandler.getReceiveMsg();
			if(msg!=null){
			// The count is a signed byte, so a value above 127 reads as negative and the loop adds
			// nothing.
			byte len=msg.getByte(); //活动总数
				 d=new Vector();
				for(int i=0;i<len;i++){
					d.addElement(ActivityData.fromBytes(msg));
				}
			}							
		}	
		return d;
	}
	
	/**
	 * 取消个人跨服活动报名
	 */
	public static void doMixServerActivityActorCancel()
	{
		if(GameWorld.myPlayer==null)return;
		// A dialog result of 20 cancels; any other result goes on to the safe-lock check.
		if(UIHandler.waitForTwiceSureUI(GameText.getText(15),"是否确认取消个人跨服活动报名?",3)==20)return;
		if(!SafeLock.doSafeLockVerify())return;
		// Only a fixed success alert is shown; the reply body is not read.
		if(MsgHandler.waitForRequest(new Message(13545))){
			UIHandler.alertMessage("取消报名成功！");
		}
	}
	
	/**
	 * 参加个人跨服活动
	 */
	public static void doMixServerActivityActorJoin()
	{
		if(GameWorld.myPlayer==null)return;
		if(UIHandler.waitForTwiceSureUI(GameText.getText(15),"是否确认参加个人跨服活动?",3)==20)return;
		if(!SafeLock.doSafeLockVerify())return;
		if(MsgHandler.waitForRequest(new Message(13544))){
			Message msg=MsgHandler.getReceiveMsg();
			if(msg!=null){
				UIHandler.alertMessage(msg.getString());
			}
		}
	}
	
	/**
	 * 取消国家跨服活动报名
	 */
	public static void doMixServerActivityCountryCancel()
	{
		if(GameWorld.myPlayer==null)return;
		if(UIHandler.waitForTwiceSureUI(GameText.getText(15),"是否确认取消国家跨服活动报名?",3)==20)return;
		if(!SafeLock.doSafeLockVerify())return;
		if(MsgHandler.waitForRequest(new Message(13547))){
			UIHandler.alertMessage("取消报名成功！");
		}
	}
	
	/**
	 * 参加国家跨服活动
	 */
	public static void doMixServerActivityCountryJoin()
	{
		if(GameWorld.myPlayer==null)return;
		if(UIHandler.waitForTwiceSureUI(GameText.getText(15),"是否确认参加国家跨服活动?",3)==20)return;
		if(!SafeLock.doSafeLockVerify())return;
		if(MsgHandler.waitForRequest(new Message(13546))){
			Message msg=MsgHandler.getReceiveMsg();
			if(msg!=null){
				UIHandler.alertMessage(msg.getString());
			}
		}
	}
	
	/**
	 * 显示活动的投票选项
	 */
	public static void doPollList(ActivityData data,UIHandler hand)
	{
		if(hand==null||data==null)return;
		UIObject obj=hand.getUIObject();
		if(obj==null)return;
		obj.setActiviteData(data);
		// With no poll options nothing is shown, although the record is already attached to the
		// UIObject.
		if(data.pollIDList.length>=1)
		{
			String info=data.detailInfo;
			if(data.isHaspoll)
				info=info+"\n"+data.pollResult;
			Vector vstr=new Vector();
			Vector v=new Vector();
			for(int i=0;i<data.pollIDList.length;i++)
			{
				vstr.addElement(data.pollMenuList[i]);
				v.addElement(new Integer(data.pollIDList[i]));
			}
			// Adds one extra entry with id -1 after the poll options, so the window lists one more
			// choice than pollIDList holds.
			Tool.addChoiceMenu(vstr, GameText.getText(4), v, -1);
			UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(vstr), v,
					UIAction.getUIActionInstance(), (byte)41, hand);
		}
	}
	
	/**
	 * 选择活动中的选项
	 */
	public static void doSelectPollList(UIHandler hand,int pollid)
	{
		if(hand==null)return;
		UIObject obj=hand.getUIObject();
		if(obj==null) return;
		// Relies on doPollList having stored the record on this same UIObject.
		ActivityData data=obj.getActiviteData();
		if(data!=null)
		{
			Message m=new Message(16007);
			m.putInt(data.id);
			// The poll id goes out as one byte, matching how fromBytes read it.
			m.putByte((byte)pollid);
			if(MsgHandler.waitForRequest(m)){
				Message msg=MsgHandler.getReceiveMsg();
				if(msg!=null){
					String info=msg.getString();
					UIHandler.alertMessage(info);
				}
			}
		}
	}
	
	/**
	 * Field order must follow the stream exactly. For example, plen 2 reads two (byte id, string)
	 * pairs, then a boolean, then a result string only if that boolean is true, then shopID. With
	 * plen 0 no boolean is read and isHaspoll stays false.
	 */
	public static ActivityData fromBytes(Message in)
	{
		ActivityData data = new ActivityData();
		data.id=in.getInt();
		data.dateInfo=in.getString();
		data.title=in.getString();
		data.detailInfo=in.getString();
		data.mapID=in.getShort();
		data.gx=in.getByte();
		data.gy=in.getByte();
		data.reqLevel=in.getByte();
		
		byte plen=in.getByte();
		data.pollIDList=new int[plen];
		data.pollMenuList=new String[plen];
		for(int i=0;i<plen;i++)
		{
			data.pollIDList[i]=in.getByte();
			data.pollMenuList[i]=in.getString();
		}
		if(plen>0)
		{
			data.isHaspoll=in.getBoolean();
			if(data.isHaspoll)
				data.pollResult=in.getString();
		}
		data.shopID=in.getInt();
		return data;
	}

	/**
	 * VIP进入活动商店或地图
	 */
	public void doJumpMap()
	{
		Player player=GameWorld.myPlayer;
		if(player!=null&&player.bag!=null)
		{
			Item item=player.bag.getItem(17);
			if(item!=null)
			{
				String msg=Utilities.manageString("您不是%U,无法执行此操作,是否需要开通%U尊贵特权？", new String[]{"VIP","VIP"});
				// Counts as expired when expireTime is not later than the current time.
				if(item.expireTime-System.currentTimeMillis()<=0){
					if(player.getVipLevel()>0)
					{
						msg=Utilities.manageString("您的%U特权已过期，续期后可继续享受%U尊贵特权！是否进行%U续期？", new String[]{"VIP","VIP","VIP"});
					}
					int flag =UIHandler.waitForTwiceSureUI(GameText.getText(15),msg,3);
					// Only a result of 10 closes all windows and opens the VIP purchase for this
					// item.
					if(flag==10){
						UIHandler.closeAllUI();
						ListPlayer.doOpenVIP(item, null);
					}
				}else{
					// The shop is checked first, so a record with both a shop and a map opens the
					// shop.
					if(this.isHasShop())
					{
						GameWorld.doBrowseShop((short)shopID, null);
						
					}else if(isHasMap()){
					
						
						// The map path sends a VIP enter request keyed by this record's id and
						// hands the reply to the data-block handler.
						Message m=MsgHandler.createWroldMapVIPEnterMsg(id);
						if(MsgHandler.waitForRequest(m))
						{
							Message msg2=MsgHandler.getReceiveMsg();
							if(msg2!=null)
								MsgHandler.processDataBlockFlagMsg(msg2);
						}
						
					}
				}
			}		
		}
	}
	public boolean isHasMap()
	{
		return this.mapID>0;
	}
	public boolean isHasShop()
	{
		return this.shopID>0;
	}
}
