/*
 * Loads and shows chapter and part progress and their rewards, over blocking request and reply
 * exchanges through MsgHandler.waitForRequest. One class serves as three kinds of node: a root
 * holding the chapter list in vChapterMilestone, chapters holding their parts in vPart, and parts.
 * doMilestoneEnter builds the root and loads the default chapter, doSeeChapter loads another
 * chapter into the tree kept on the UIObject, and the menu methods open windows whose selections
 * come back through UIAction. Replies are read strictly in sequence, so getChapterInfo and
 * getPartDetailInfo must consume fields in exactly the order the server writes them.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Milestone {

	/**
	 * Requests one part's details by chapter and part id; the parsed Milestone is dropped on
	 * return, so the only visible effect is the alert getPartDetailInfo raises when the reply
	 * reports failure.
	 */
	public static void doGetPartDetailInfo(byte chapterId, short partId) {
		Player localPlayer = GameWorld.myPlayer;
		if(localPlayer != null){
			Message localMessage = new Message(14558);
			localMessage.putByte(chapterId);
			localMessage.putShort(partId);
			if (MsgHandler.waitForRequest(localMessage)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if(receiveMsg != null){
					getPartDetailInfo(receiveMsg, new Milestone());
				}
			}
		}
	}
	
//	请求领取奖励
	public static void doGetReWard(Milestone obj,UIHandler uiHandler) {
		// Both arguments are needed: the chapter id comes from obj and the refreshed tree is
		// pushed back through uiHandler.
		if(obj == null || uiHandler == null){
			return;
		}
		Player localPlayer = GameWorld.myPlayer;
		if(localPlayer != null){
			Message localMessage = new Message(14559);
			localMessage.putByte(obj.chapterId);
			if (MsgHandler.waitForRequest(localMessage)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if(receiveMsg != null){
					String mess = null;
//					每次判断都会从消息中读取一个新的字节
					if(receiveMsg.getByte() < 0){
						mess = receiveMsg.getString();
						UIHandler.alertMessage(mess);
						return;
					}else if(receiveMsg.getByte() == 0){
						return;
					}else if(receiveMsg.getByte() > 0){
						mess = MsgHandler.processAddItemMsg(receiveMsg, 2) + "\n";
					}
					// The three ints replace the player's currency totals with the server's values
					// rather than adding to them.
					localPlayer.money1 = receiveMsg.getInt();
					localPlayer.money2 = receiveMsg.getInt();
					localPlayer.money3 = receiveMsg.getInt();
					UIObject object = uiHandler.getUIObject();
					if(object != null){
						// Rebuilds the whole tree with a second blocking request so the reward
						// state shown matches the server.
						object.setMilestone(Milestone.doMilestoneEnter());
						UIHandler.updteDataToMilestone(uiHandler);
					}
					UIHandler.alertMessage("领取奖励成功！");
				}
			}
		}
	}
	
	public static void doMilestAb(Message receiveMsg){
		byte hasMilestone= receiveMsg.getByte();
		byte milestoneId = receiveMsg.getByte();
		String managerName= receiveMsg.getString();
	}
	public static void doMilestOn(Message receiveMsg){
		byte hasMilestone= receiveMsg.getByte();
		byte milestoneId = receiveMsg.getByte();
		String managerName= receiveMsg.getString();
	}
	
//	请求树
	public static Milestone doMilestoneEnter() {
		// Returns null when there is no player, the exchange fails, or the reply's leading boolean
		// is false. The reply holds a chapter count byte, then an id byte and a text string for
		// each chapter, then the default chapter id, then that chapter's details.
		Milestone root = null;
		Player localPlayer = GameWorld.myPlayer;
		if(localPlayer != null){
			Message localMilestone = new Message(14556);
			if (MsgHandler.waitForRequest(localMilestone)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if(receiveMsg != null){
					boolean res = receiveMsg.getBoolean();
					if(res){
						root = new Milestone();
//						章节总数
						byte number = receiveMsg.getByte();
						root.vChapterMilestone = new Vector();
//						章节
						for (int i = 0; i < number; i++) {
							Milestone manager = new Milestone();
//							编号
							manager.chapterId = receiveMsg.getByte();
//							荣耀自述
							manager.chapterCon = receiveMsg.getString();
							root.vChapterMilestone.addElement(manager);
						}
						root.defaultchapterId = receiveMsg.getByte();
						// Only the default chapter receives parts here; the other chapters keep
						// vPart null until doSeeChapter loads them. If the id matches no chapter,
						// the rest of the reply is left unread.
						Milestone curManager = root.doGetChapterById(root.defaultchapterId);
						if(curManager != null){
							getChapterInfo(receiveMsg, curManager);
						}
					}else{
						UIHandler.alertMessage("该功能暂未开放！");
						return root;
					}
					
				}
			}
		}
		return root;
	}
	public static void doSeeChapter(byte chapterId,UIHandler uiHandler) {
		if(uiHandler == null || GameWorld.myPlayer == null){
			return;
		}
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj == null){
			return;
		}
		Milestone obj =uiObj.getMilestone();
		// No request is sent for the chapter already recorded as default, because its parts are
		// already loaded.
		if(obj == null || obj.defaultchapterId == chapterId){
			return;
		}
		Message localMilestone = new Message(14557);
		localMilestone.putByte(chapterId);
		if (MsgHandler.waitForRequest(localMilestone)) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if(receiveMsg != null){
				// The default id changes as soon as any reply arrives, before the chapter lookup
				// and parse.
				obj.defaultchapterId = chapterId;
				Milestone chapter = obj.doGetChapterById(chapterId);
				if(chapter != null){
					getChapterInfo(receiveMsg, chapter);
					uiObj.setMilestone(obj);
					UIHandler.updteDataToMilestone(uiHandler);
				}
			}
		}
	}

//	小章节详情菜单
	public static void doSeePartDetailsMenu(Milestone milestone,UIHandler prew) {
		Player localPlayer = GameWorld.myPlayer;
		// Runs only when isCanGetdate is set on the part. The menu always begins with the text-4
		// entry carrying -1; the text-65 entry carrying the part is added only for an open
		// mission, and the window (action 69) opens only when misMinLevel is true.
		if(localPlayer != null && prew != null && milestone!= null && milestone.isCanGetdate){
			Message localMessage = new Message(14558);
			localMessage.putByte(milestone.chapterId);
			localMessage.putShort(milestone.partId);
			if (MsgHandler.waitForRequest(localMessage)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if(receiveMsg != null){
					Milestone mile = new Milestone();
					getPartDetailInfo(receiveMsg, mile);
					Vector label = new Vector();
					Vector object = new Vector();
					Tool.addChoiceMenu(label, GameText.getText(4), object, -1);
					if(mile.misState == Milestone.MILESTONE_MISSION_STATE_OPEN){
						label.addElement(GameText.getText(65));
						object.addElement(mile);
					}
					if(mile.misMinLevel){
						UIHandler.createAreaMessageWin(mile.getPartDetailsInfo(),Tool.getStringArrayByVector(label), object, UIAction.getUIActionInstance(), (byte) 69, prew);
					}
				}
			}
		}
	}
	
	public static void doSeePartDetailsMenuSelect(Milestone mile,UIHandler prew) {
		if(mile != null && prew != null){
			Player localPlayer = GameWorld.myPlayer;
			if(localPlayer != null){
				// The previous window is closed first. Path type 1 moves toward the part's NPC on
				// its map, type 2 uses mission pathing by map alone, and any other value just
				// closes the window.
				prew.close();
				if(Milestone.MILESTONE_PATH_FIND_NPC == mile.findpathtype){
					SpriteGuide.doSpriteGuideAutoMove(mile.mapId, mile.npcId, localPlayer);
				}else if(Milestone.MILESTONE_PATH_FIND_MISSION == mile.findpathtype){
					Mission.doMissionAutoPathMsg(mile.mapId);
				}
			}
		}
	}
	
//	奖励菜单
	public static void doSeeRewardMenu(Milestone milestone,UIHandler prew) {
		Player localPlayer = GameWorld.myPlayer;
		// The reward window (action 70) opens only while rTime is positive.
		if(localPlayer != null && prew != null && milestone != null && milestone.rTime > 0){
			Vector label = new Vector();
			Vector object = new Vector();
			Tool.addChoiceMenu(label, GameText.getText(4), object, -1);
			label.addElement(GameText.getText(67));
			object.addElement(milestone);
			UIHandler.createAreaMessageWin(milestone.getRewardInfo(),Tool.getStringArrayByVector(label), object, UIAction.getUIActionInstance(), (byte) 70, prew);
		}
	}
	
	public static void getChapterInfo(Message rec,Milestone chapter){
		if(rec == null || chapter == null){
			return;
		}
		// A total of 0 means an error string follows; the chapter then keeps its previous vPart.
		byte total = rec.getByte();
		Milestone curChapter;
		if(total == 0){
			UIHandler.alertMessage(rec.getString());
			return;
		}else {
			chapter.vPart = new Vector();
			for (int i = 0; i < total; i++) {
				curChapter = new Milestone();
//				章节中小章节编号
				curChapter.partId = rec.getShort();
//				小章节名称
				curChapter.partName = rec.getString();
//				任务状态（0：未开启 1：开启 2：完成）
				curChapter.misState = rec.getByte();
				// Each part carries its parent's chapter id so a later detail request can send
				// both ids.
				curChapter.chapterId = chapter.chapterId;
				chapter.vPart.addElement(curChapter);
			}
			chapter.level = rec.getByte();
//			章节状态（ture 可领取 false 不可领取）
			chapter.chapterOpen = rec.getBoolean();
//			 领取奖励剩余时间
			chapter.rTime = rec.getInt();
			// With rTime > 0, the hasgetreward boolean picks the branch. When it is true, the rest
			// is part detail read into the chapter itself. Otherwise a gate boolean follows (false
			// means an error string), then the reward item list and three money shorts. With rTime
			// <= 0, part detail follows directly.
			if(chapter.rTime > 0){
				chapter.hasgetreward = rec.getBoolean();
				if(chapter.hasgetreward){
					getPartDetailInfo(rec, chapter);
				}else{
					if(!rec.getBoolean()){
						UIHandler.alertMessage(rec.getString());
						return;
					}
					chapter.haveReward = rec.getBoolean();
					if(chapter.haveReward){
						int iSize = rec.getByte();
						chapter.vRewardItem = new Vector();
						for (int i = 0; i < iSize; i++) {
							// Each reward entry is prefixed by a presence boolean; absent entries
							// carry no further bytes.
							boolean haveItem = rec.getBoolean();
							if(!haveItem){
								continue;
							}
							Item item = new Item();
							item.id = rec.getShort();
							item.quantity = rec.getByte();
							item.name = rec.getString();
							item.bagIcon = rec.getByte();
							item.grade = rec.getByte();
							chapter.vRewardItem.addElement(item);
						}
					}
					chapter.rewardMoney = rec.getShort();
					chapter.rewardMoney2 = rec.getShort();
					chapter.rewardMoney3 = rec.getShort();
				}
				
				
			}else{
				getPartDetailInfo(rec, chapter);
			}
		}
	}
	
	public static void getPartDetailInfo(Message rec,Milestone chapter){
		if(rec == null || chapter == null){
			return;
		}
		// A false leading boolean means only an error string follows. When misMinLevel is false
		// nothing more is read, and the other fields keep their earlier values.
		if(!rec.getBoolean()){
//			错误信息
			UIHandler.alertMessage(rec.getString());
		}else{
			chapter.misMinLevel = rec.getBoolean();
			if(chapter.misMinLevel){
//				任务状态（0:未开启 1:开启 2:完成）
				chapter.misState = rec.getByte();
				chapter.findpathtype = rec.getByte();
				chapter.mapId = rec.getShort();
				chapter.npcId = rec.getByte();
//				小章节自述
				chapter.misDescri = rec.getString();
//				小章节任务名称
				chapter.missionName = rec.getString();
//				银币奖励
				chapter.missonRewardMoney2 = rec.getShort();
//				军资奖励
				chapter.missonRewardMoney3 = rec.getShort();
//				小章节任务奖励经验
				chapter.missionRewardExp = rec.getInt();
//				是否有物品奖励
				chapter.hasrewardItem = rec.getBoolean();
				if(chapter.hasrewardItem){
					// The count is a signed byte, so a count above 127 reads as negative and the
					// loop reads no items.
					int iSize = rec.getByte();
					chapter.vMissionItem = new Vector();
					for (int i = 0; i < iSize; i++) {
						Item item = new Item();
						item.id = rec.getShort();
//						物品数量
						item.quantity = rec.getByte();
//						物品名称
						item.name = rec.getString();
//						物品图标
						item.bagIcon = rec.getByte();
//						道具品级
						item.grade = rec.getByte();
						chapter.vMissionItem.addElement(item);
					}
				}
			}
		}
		
	}
	
	
	/**
	 * Linear scan; temp is reset after each mismatch so null comes back when no chapter matches.
	 * The byte id is sign-extended before it is compared with the int argument.
	 */
	public Milestone doGetChapterById(int chapterid){
		Milestone temp = null;
		if(vChapterMilestone != null && !vChapterMilestone.isEmpty()){
			for (int i = 0; i < vChapterMilestone.size(); i++) {
				temp = (Milestone)vChapterMilestone.elementAt(i);
				if(temp != null && temp.chapterId == chapterid){
					break;
				}
				temp = null;
			}
		}
		return temp;
	}
	
	public Milestone doGetChapterFromV(int index){
		Milestone temp = null;
		if(vChapterMilestone != null && !vChapterMilestone.isEmpty()){
			// Out-of-range indexes, as judged by Tool.isArrayIndexOutOfBounds, yield null instead
			// of throwing.
			if(!Tool.isArrayIndexOutOfBounds(index, vChapterMilestone)){
				temp = (Milestone)vChapterMilestone.elementAt(index);
			}
		}
		return temp;
	}
	
	public String getPartDetailsInfo(){
		int misStateColor = 0xffff00;
		String misState = "";
		// Open and unknown states keep yellow 0xffff00 with no suffix; not-open gets 0xB0A67A and
		// finished gets 0x00ff00.
		switch (this.misState) {
		case MILESTONE_MISSION_STATE_NOTOPEN:
			misStateColor = 0xB0A67A;
			misState = "[未开启]";
			break;
		case MILESTONE_MISSION_STATE_FINISH:
			misStateColor = 0x00ff00;
			misState = "[已完成]";
			break;	
		default:
			break;
		}
		
		misState = PowerString.makeColorString(this.missionName + misState, misStateColor);
		String info = "";
		if(this.missonRewardMoney2 > 0){
			info += Model.getMoneyText(12) + this.missonRewardMoney2 + "\n";
		}
		if(this.missonRewardMoney3 > 0){
			info += Model.getMoneyText(13) + this.missonRewardMoney3 + "\n";
		}
		if(this.missionRewardExp > 0){
			info += "经验"+this.missionRewardExp+"\n";
		}
		// hasrewardItem is set in the same parse branch that creates vMissionItem, so the list
		// exists whenever the flag is true.
		if(this.hasrewardItem){
			Item item;
			for (int i = 0; i < this.vMissionItem.size(); i++) {
				item = (Item)this.vMissionItem.elementAt(i);
				if(item != null){
					info += item.getNameInfo()+"\n";
				}
			}
		}
		String text = "%U\n相关任务：%U\n任务奖励：%U";
		// The three %U slots are filled in order with the description, the coloured mission name
		// with its state, and the reward lines.
		return Utilities.manageString(text,new String[]{"" + this.misDescri,misState,info});
	}
	
	
	public String getRewardInfo(){
		String info = "";
		// The countdown line appears only while time remains and the chapter is not yet open;
		// rTime goes to Utilities.getTimeStrByMin.
		if(this.rTime > 0 && !this.chapterOpen){
			info += Utilities.manageString("/c00FF00"+"%U内开启将得到额外奖励哦~/p\n", Utilities.getTimeStrByMin(this.rTime, false));
		}
		if(this.rewardMoney > 0){
			info += Model.getMoneyText(11) + this.rewardMoney + "\n";
		}
		if(this.rewardMoney2 > 0){
			info += Model.getMoneyText(12) + this.rewardMoney2 + "\n";
		}
		if(this.rewardMoney3 > 0){
			info += Model.getMoneyText(13) + this.rewardMoney3 + "\n";
		}
		if(this.haveReward){
			Item item;
			for (int i = 0; i < this.vRewardItem.size(); i++) {
				item = (Item)this.vRewardItem.elementAt(i);
				if(item != null){
					info += item.getNameInfo()+"\n";
				}
			}
		}
		return info;
	}

	/**
	 * Both parts must hold: an open chapter with rTime 0 returns false.
	 */
	public boolean isCanGet(){
		return this.chapterOpen && this.rTime > 0;
	}

	/**
	 * Set from the tree reply on chapter nodes and copied from the parent on part nodes.
	 */
	public byte chapterId;
	public String chapterCon;
	public byte level;
	/**
	 * Filled only on the root node.
	 */
	public Vector vChapterMilestone;
	
//	章节中小章节编号
	public short partId;
//	小章节名称
	public String partName;
//	任务状态（0：未开启 1：开启 2：完成）
	public byte misState;
	/**
	 * Filled only on chapter nodes by getChapterInfo.
	 */
	public Vector vPart;
	
//	章节状态（ture 可领取 false 不可领取）
	public boolean chapterOpen;
	public boolean hasgetreward;
	public String clientdataerror;
	
//	小任务是否达到领取奖励等级
	public boolean misMinLevel;
	public byte findpathtype;
	public short mapId;
	public byte npcId;
	public String misDescri;
	public String missionName;
	
	public int missionRewardExp;
	public boolean hasrewardItem;
	public boolean isCanGetdate;
	public Vector vMissionItem;
	public boolean haveReward;
	public Vector vRewardItem;
	public String serverdataerror;
	public short rewardMoney;
	public short rewardMoney2;
	public short rewardMoney3;
	public short missonRewardMoney2;
	public short missonRewardMoney3;
	/**
	 * Kept on the root: the chapter whose parts are currently loaded.
	 */
	public byte defaultchapterId;
	public boolean milestones;
	public int rewardTime;
	// 领取奖励剩余时间
	public int rTime;
	/**
	 * Values read into misState from the server.
	 */
	public static final byte MILESTONE_MISSION_STATE_NOTOPEN = 0;
	public static final byte MILESTONE_MISSION_STATE_OPEN = 1;
	public static final byte MILESTONE_MISSION_STATE_FINISH = 2;
	/**
	 * Values of findpathtype tested in doSeePartDetailsMenuSelect.
	 */
	public static final byte MILESTONE_PATH_FIND_NPC = 1;
	public static final byte MILESTONE_PATH_FIND_MISSION = 2;
	

}
