/*
 * Fetches and presents recommended players and their builds. doGetPlayerRaidersData sends the job
 * filter, page and page size, stores the parsed entries on the passed object, and returns them
 * with the total count for paging. The job filter is read from jobSortIDTable at pjobindex, and
 * the same table produces the job menu labels, so menu position, filter id and getJobStr share one
 * index. The other static methods open menus, the application form, and views of a recommended
 * player's details or pet, each waiting on a blocking request.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerRaiders {
	// 16011 推薦列表
	// 16012 推薦申請
	// 16013 編輯評論
	// 16014 查看評論
	// 16015 查看角色
	// 16016 推荐查看宠物

	public String pname;
	public int picon1,pcommentcount,pid; 
	public byte plevel,pjob,plevel2 ;
	public String pdesc;
	public Vector vPraidersList;
	/**
	 * Holds the single record that the list reply sends ahead of the list itself.
	 */
	public PlayerRaiders playerraiders; 
	public byte pjobindex;
	// job filter ids, -1 means all jobs
	byte[] jobSortIDTable = {-1, 1, 2, 3, 4, 5, 6, 10};
	 /**
	  * Blocks on the application form. On submit, sends the trimmed text as request 16012 and
	  * alerts the reply's message after skipping its leading result byte. Cancelling sends
	  * nothing.
	  */
	 public static void doApplyPlayerRaiders(){
		 Message rMsg=null;
			GameForm fEnter3 = GameForm.createInputForm(65,"职业攻略申请", "请输入你角色修炼的方向，例如：暴力出手流（不超过七个中文字）。","",100,0);
			GameForm.appendString(fEnter3,"无论你是门派正统还是剑走偏锋，只要你足够强力并且愿意自荐，你就有机会成为“推荐之星”，成为万人楷模。\n" +
							"注：GM推荐后，其他玩家均可查看你的加点和技能学习情况。仅限战斗属性历史排行榜前50的玩家自我推荐。");  
			rMsg = GameForm.waitForGameForm(fEnter3);
			if (rMsg != null) {
				String content = rMsg.getString();
				Message msg;
				msg = new Message(16012);
				msg.putString(content.trim());
				if (MsgHandler.waitForRequest(msg)) {
					Message rmsg = MsgHandler.getReceiveMsg();
					if (rmsg != null) {
						rmsg.getByte();
						UIHandler.alertMessage(rmsg.getString());
					}
				}
			}
	 }
	 /**
	  * Returns {entries Vector, Integer total} on success. Returns null on a null argument, a
	  * failed request, a missing reply, or a negative total, in which case the reply's error text
	  * is alerted. For example, pjobindex 2 sends job id 2 from jobSortIDTable.
	  */
	 public static Object[] doGetPlayerRaidersData(PlayerRaiders playerraiders,int page, int pageCount){
		 Object[]obj;
		 obj=null;
		 if(playerraiders==null){
			 return null;
		 }
		 Message msg = new Message(16011);
		 msg.putByte(playerraiders.getJobEvent(playerraiders.pjobindex));
		 msg.putShort((short)page);
		 msg.putInt(pageCount);
		 
		 if (MsgHandler.waitForRequest(msg)) {
				Message rmsg = MsgHandler.getReceiveMsg();
				if (rmsg != null) {
					int pageRaiderscount = rmsg.getInt();
					if (pageRaiderscount>=0) {
						
						playerraiders.playerraiders=getPlayerRaidersfromBytes(rmsg);
						playerraiders.vPraidersList=new Vector();
						// The count is a signed byte, so at most 127 entries are read per page,
						// and a negative count reads none.
						byte count=rmsg.getByte();
						for(int i=0;i<count;i++){
							PlayerRaiders item = getPlayerRaidersfromBytes(rmsg);
							if(item!=null){
								playerraiders.vPraidersList.addElement(item);
							}
						}
						obj = new Object[2];
						obj[0] = playerraiders.vPraidersList;
						obj[1] = new Integer(pageRaiderscount);
						return obj;
					}else{
						UIHandler.alertMessage(rmsg.getString());
					}
				}
			}
		 return obj;
	 }
	 
	 /**
	  * Reads one entry; the order of these reads must match the order the sender writes them.
	  */
	 public static PlayerRaiders getPlayerRaidersfromBytes(Message msg){
		 PlayerRaiders playerraiders;
		 if(msg==null){
			 return null;
		 }
		 playerraiders=new PlayerRaiders();
		 playerraiders.plevel=msg.getByte();
		 playerraiders.pcommentcount= msg.getInt();
		 playerraiders.pdesc=(msg.getString());
		 playerraiders.pjob=msg.getByte();
		 playerraiders.picon1=(msg.getInt());
		 playerraiders.plevel2 =msg.getByte();
		 playerraiders.pid=(msg.getInt());//int
		 playerraiders.pname=(msg.getString());
		 return  playerraiders;
		 
	 }
	 /**
	  * With a widget, opens a hot menu anchored at the widget's right edge and top. Without one,
	  * opens a plain choice menu whose first entry carries event -1, followed by the two actions.
	  */
	 public static void doPlayerraidersKeyMenu(UIHandler parent,PlayerRaiders playerraiders,GWidget widget) {
		 Vector vec = new Vector();
		 Vector event=new Vector();
		 Vector hotkeyIndexVec = new Vector();
		 int[] eventArr = Tool.getIntArrayByVector(event);
		 int[] hotkeyIndexArr = Tool.getIntArrayByVector(hotkeyIndexVec);
		 if (widget != null) {
			Tool.addChoiceMenu(vec,"点评",event,12523);
			Tool.addChoiceMenu(vec,"属性",event,12524);
			int x = widget.getAbsX() + widget.getW();
			int y = widget.getAbsY();
			UIAction uiAction = UIAction.getUIActionInstance();
			UIHandler.createHotChoiceMenu(new String[] {"点评", "属性"},eventArr,hotkeyIndexArr,x, y,(byte) 54, parent, uiAction, event);
		} else {
			Tool.addChoiceMenu(vec,GameText.getText(4),event,-1);
			Tool.addChoiceMenu(vec,"点评",event,12509);
			Tool.addChoiceMenu(vec,"属性",event,12510);
			String[] ChoiceStr=Tool.getStringArrayByVector(vec);
			UIHandler.createChoiceMenu(ChoiceStr, event, -1,UIAction.getUIActionInstance(), (short) 53, parent);
		}
		
	 }

	 /**
	  * Lists the labels from getSortJobMenuList, sized to the widest label plus 40.
	  */
	 public static void doPlayerraidersSelectJob(UIHandler parent, PlayerRaiders playerraiders, GWidget widget) {
		 if (playerraiders == null) {
			 return;
		 }
		 Vector jobVec = playerraiders.getSortJobMenuList();
		 Vector eventVec = new Vector();
		 Vector iconVec = new Vector();
		 String[] jobStr = Tool.getStringArrayByVector(jobVec);
		 for (int i = 0; i < playerraiders.jobSortIDTable.length; i++) {
			 eventVec.addElement(new Integer(playerraiders.jobSortIDTable[i]));
			 iconVec.addElement(new Integer(-1));
		 }
		 UIHandler uiH = UIHandler.createChoiceMenu(jobStr, jobVec, Utilities.getMenuWidth(jobStr) + 40,
				 UIAction.getUIActionInstance(), (short) 52, parent, -1);
		 if (uiH != null) {
			 GContainer frame = uiH.getFrameContainer();
			 // place the menu just below the widget
			 if (frame != null && widget != null) {
				 // The -5 makes the menu overlap the widget's bottom edge by five pixels.
				 frame.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
			 }
		 }
	 }

	 /**
	  * Sends request 16015 for one recommended player; a negative leading int means the reply
	  * holds only an error string. Otherwise, details, items and skills are read from the same
	  * reply, in that order, into a fresh Player whose bag is created when absent. The info UI
	  * then opens with the widget for event type 34 hidden.
	  */
	 public static void doSeePlayerInfo(byte job, int actorId) {
		 Message msg = new Message(16015);
		 msg.putByte(job);
		 msg.putInt(actorId);
		 if (MsgHandler.waitForRequest(msg)) {
				Message rmsg = MsgHandler.getReceiveMsg();
				if (rmsg != null) {
					if (rmsg.getInt() < 0) {
						UIHandler.alertMessage(rmsg.getString());
					} else {
						Player player = new Player();
						MsgHandler.processDataPlayerDetail(rmsg, player);
						Vector itemVec = MsgHandler.processDataPlayerItemMsg(rmsg);
						if (player.bag == null) {
							player.bag = new PlayerBag(player);
							player.bag.initBagItem(itemVec);
						} else {
							player.bag.initBagItem(itemVec);
						}
						GameWorld.doGetItemSuit(player.getBagAllEquip());
						player.skillList = MsgHandler.processDataPlayerSkillMsg(rmsg, true);
						UIHandler uiH = UIHandler.createRaidersPlayerInfoUI(player, -1);
						if (uiH != null) {
							GWidget w = uiH.getGWidgetByEventType(34);
							if (w != null) {
								w.setShow(false);
							}
						}
					}
				}
			}
	 }

	 /**
	  * Sends request 16016 for the player's pet. On success, parses a new pet owned by that player
	  * and refreshes its sprite before creating the info UI. Null arguments do nothing.
	  */
	 public static void doSeePlayerRaidersPet(Player player, UIHandler parent) {
		 if (player != null && parent != null) {
			 Message msg = new Message(16016);
			 msg.putByte(player.getJob());
			 msg.putInt(player.getId());
			 if (MsgHandler.waitForRequest(msg)) {
					Message rmsg = MsgHandler.getReceiveMsg();
					if (rmsg != null) {
						if (rmsg.getInt() < 0) {
							UIHandler.alertMessage(rmsg.getString());
						} else {
							MyPet pet = new MyPet(player);
							MyPet.fromBytesDetail(rmsg, pet);
							pet.refreshWorldSprite();
							UIHandler.createPetInfoUI(pet, parent, (byte) 6);
						}
					}
				}
		 }
	 }

	 /**
	  * Returns null for a missing or empty list, or an out-of-range index, instead of throwing.
	  */
	 public PlayerRaiders doGetMountRaidersfromV(int index) {
			if (vPraidersList == null || vPraidersList.isEmpty()
					|| Tool.isArrayIndexOutOfBounds(index, vPraidersList)) {
				return null;
			}
			return ((PlayerRaiders) vPraidersList.elementAt(index));
		}

	 /**
	  * Out-of-range indexes return -1, the same id as the all-jobs slot, so a bad pjobindex
	  * queries all jobs.
	  */
	 public byte getJobEvent(int index) {
		 if (Tool.isArrayIndexOutOfBounds(index, jobSortIDTable)) {
			 return -1;
		 }
		 return jobSortIDTable[index];
	 }

	 /**
	  * Returns the label of the current filter, or an empty string when pjobindex is out of range.
	  */
	 public String getJobStr() {
		 Vector jobVec = getSortJobMenuList();
		 if (Tool.isArrayIndexOutOfBounds(pjobindex, jobVec)) {
			 return "";
		 }
		 return (String) jobVec.elementAt(pjobindex);
	 }

	 /**
	  * Builds one label per table slot, in table order, and labels negative ids as all jobs. A
	  * menu position therefore equals the pjobindex used for filtering.
	  */
	 public Vector getSortJobMenuList() {
		 Vector jobVec = new Vector();
		 for (int i = 0; i < jobSortIDTable.length; i++) {
			 byte jobEvent = getJobEvent(i);
			 if (jobEvent < 0) {
				 jobVec.addElement("全部");
			 } else {
				 jobVec.addElement(Define.getJobString(jobEvent));
			 }
		 }
		 return jobVec;
	 }
			
		}
