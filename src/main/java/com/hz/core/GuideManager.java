/*
 * Queues guided-tutorial steps pushed by the server and starts them one at a time, all through
 * static state: the vGuideManagerLists queue, the active nowGuideManager, and the isPetGuide and
 * isMountGuide booleans. doGuidePush reads an item-use push and either starts the bag equip guide
 * at once or queues a GuideManager entry with doAddGuideManager. doCheckGuide keeps the active
 * guide while its UI is open, then starts the next queued pet-evolve or item-use entry.
 * doPetGuideBagEquipSelectGuide opens the equip UI, sets one of two status flags, focuses the
 * target slot and draws the hint bubble that clearGuide later clears.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class GuideManager {
	public byte guideType;
	public static final byte GUIDE_TYPE_CP = 1;	//成长计划
	public static final byte GUIDE_TYPE_MAIL = 2;	//邮件
	public static final byte GUIDE_TYPE_COUNTRY = 3; //国家
	public static final byte GUIDE_TYPE_MAP = 4; //地图
	public static final byte GUIDE_TYPE_PET_EVOLVE = 5; //宠物进化
	public static final byte GUIDE_TYPE_LEARN_SKILL = 6; //领悟技能
	public static final byte GUIDE_TYPE_LOTTERY_DRAW = 7; //抽奖
	public static final byte GUIDE_TYPE_ITEM_USE = 8; //使用道具
	public static final byte GUIDE_TYPE_EQUIP = 9; //穿戴装备
	public static final byte GUIDE_TYPE_LEVEL15_ASS = 10; //15级助理
	public static final byte GUIDE_TYPE_SHOP = 11; //商店
	public static final byte GUIDE_TYPE_MOSAIC = 12; //镶嵌
	public static final byte GUIDE_TYPE_NEW_LEARN_SKILL = 13; //新手学习技能
	public static final byte GUIDE_TYPE_PET_LEARN_SKILL = 14; //宠物学习技能
	public static final byte GUIDE_TYPE_IDENTIFY = 15; //鉴定
	public static final byte GUIDE_TYPE_SYNTHIS = 16; //合成
	/**
	 * For item-use entries this holds the bag slot position from the push message, and guidePower1
	 * holds the item type (179 or 180).
	 */
	public short guideSlotPos;
	public short guidePower1;
	public PetEvolve petEvolve;
	/**
	 * Null until the first doAddGuideManager call, and set back to null by doClearGuideManager;
	 * entries are appended in push order.
	 */
	public static Vector vGuideManagerLists = null;	
	public static GuideManager nowGuideManager = null;
	public static boolean isPetGuide=false;//宠物当前引导
	public static boolean isMountGuide=false;//坐骑当前引导
	public static void clearGuide(UIHandler uip) {
		if (uip != null) {
			//兼容其他需要 装备指引流程
			//保存流程
			boolean tempPetGuide = uip.isStatusFlag(65536);
			boolean tempMountGuide = uip.isStatusFlag(131072);
			if (uip.isStatusFlag(65536) || isPetGuide ||
					uip.isStatusFlag(131072) || isMountGuide) {
				MessageFrame.clearUIMsgFrame(uip.getFrameContainer());
				if (uip.isStatusFlag(65536)) {
					uip.setStatusFlag(false, 65536);
				}
				if (uip.isStatusFlag(131072)) {
					uip.setStatusFlag(false, 131072);
				}
				if (isPetGuide) {
					isPetGuide = false;
				}
				if (isMountGuide) {
					isMountGuide = false;
				}
			}
			//恢复流程
			isPetGuide = tempPetGuide;
			isMountGuide = tempMountGuide;
		}
	}

	
	public static void doAddGuideManager(GuideManager g){
		if(vGuideManagerLists==null){
			vGuideManagerLists = new Vector();
		}
		vGuideManagerLists.addElement(g);
	}
	
	public static void doCheckGuide(){
		if(nowGuideManager!=null){
			// The active guide blocks the queue while its UI is open (type 165 for pet evolve,
			// type 2 or 4 for item use). Any other guide type leaves nowGuideManager as it is and
			// the queue is still scanned.
			switch(nowGuideManager.guideType){
				case GUIDE_TYPE_PET_EVOLVE:
					if(UIHandler.getUIByType(165)==null){
						nowGuideManager = null;
					}else{
						return;
					}
					break;
				case GUIDE_TYPE_ITEM_USE:
					UIHandler u = UIHandler.getUIByType(2);
					UIHandler u2 = UIHandler.getUIByType(4);
					if(u==null&&u2==null){
						nowGuideManager = null;
					}else{
						return;
					}
					break;
			}
		}
		// The first pet-evolve or item-use entry found is removed and started, and the method
		// then returns. Later entries wait for a later call.
		if(vGuideManagerLists!=null&&vGuideManagerLists.size()>=1){
			// Null entries and entries of other types are skipped and stay in the list. Removing
			// at i is safe because the method returns straight after.
			for(int i=0;i<vGuideManagerLists.size();i++){
				GuideManager g = (GuideManager)vGuideManagerLists.elementAt(i);
				if(g!=null){
					switch(g.guideType){
						case GUIDE_TYPE_PET_EVOLVE:
							nowGuideManager = (GuideManager)vGuideManagerLists.elementAt(i);
							vGuideManagerLists.removeElementAt(i);
							if(nowGuideManager!=null&&nowGuideManager.petEvolve!=null){
								// The menu action and closeAllUI run before the evolve UI is
								// created, so it opens with nothing else on screen.
								UIAction.doMenuButton(11232);
								UIHandler.closeAllUI();
								if(nowGuideManager!=null&&nowGuideManager.petEvolve!=null){
									UIHandler.createPetEvolveUI(nowGuideManager.petEvolve);
								}
							}
							return;
						case GUIDE_TYPE_ITEM_USE:
							nowGuideManager = (GuideManager)vGuideManagerLists.elementAt(i);
							vGuideManagerLists.removeElementAt(i);
							// Queued item-use entries built in doGuidePush carry the slot position
							// and type, which start the bag guide.
							if(nowGuideManager!=null){
								doPetGuideBagEquipSelectGuide(nowGuideManager.guideSlotPos,nowGuideManager.guidePower1);
							}
							return;
					}
				}
			}
		}
	}
	
	public static void doClearGuideManager(){
		// The list is dropped, not just emptied; doAddGuideManager recreates it on demand.
		// nowGuideManager is not reset here.
		if(vGuideManagerLists!=null){
			vGuideManagerLists.removeAllElements();
			vGuideManagerLists = null;
		}
	}
	
	public static void doGuidePush(Message msg) {
		// Only the item-use subtype reads more: two shorts, the slot position and then the item
		// type. Item types other than 179 and 180 only fire menu action 11232.
		byte subType = msg.getByte();
		switch(subType){
			case GUIDE_TYPE_PET_EVOLVE:
				PetEvolve.doGetPetEvolveData(msg, true);
				break;
			case GUIDE_TYPE_ITEM_USE:
				short pos = msg.getShort();
				short itemTypeOneLevel = msg.getShort();
				UIAction.doMenuButton(11232);
				if (179 == itemTypeOneLevel)
				{
					// Runs at once only when GameWorld.guideType is not item-use and
					// GameCanvas.gStage is 20; otherwise the step is queued for doCheckGuide. The
					// 180 branch below has the same effect, using break instead of else.
					if (GameWorld.guideType != GuideManager.GUIDE_TYPE_ITEM_USE && GameCanvas.gStage == 20) {
						doPetGuideBagEquipSelectGuide(pos, itemTypeOneLevel);
					} else {
						GuideManager g = new GuideManager();
						g.guideType = GuideManager.GUIDE_TYPE_ITEM_USE;
						g.guideSlotPos = pos;
						g.guidePower1  = itemTypeOneLevel;
						doAddGuideManager(g);
					}
				}
				if (180 == itemTypeOneLevel)
				{
					if (GameWorld.guideType != GuideManager.GUIDE_TYPE_ITEM_USE && GameCanvas.gStage == 20) {
						doPetGuideBagEquipSelectGuide(pos, itemTypeOneLevel);
						break;
					}
					GuideManager g = new GuideManager();
					g.guideType = GuideManager.GUIDE_TYPE_ITEM_USE;
					g.guideSlotPos = pos;
					g.guidePower1  = itemTypeOneLevel;
					doAddGuideManager(g);
				}
				break;
		}
	}
	
	public static final void doPetGuideBagEquipSelectGuide(short pos,short itemTypeOneLevel) {
		// Item type 179 sets status flag 65536 and 180 sets 131072, each clearing the other; these
		// are the flags clearGuide reads.
		UIHandler.closeAllUI();
		Player p = GameWorld.myPlayer;
		
		if (p != null) {
			UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
			UIHandler u = (UIHandler) UIHandler.getUIByType(2);
			if (u != null) {
				if(179 == itemTypeOneLevel){
					u.setStatusFlag(true, 65536);
					u.setStatusFlag(false, 131072);
				}
				if(180 == itemTypeOneLevel){
					//设置坐骑引导
					u.setStatusFlag(false, 65536);
					u.setStatusFlag(true, 131072);
				}
				// The slot widget is child pos - 30 of window 34. When pos is 60 or more and the
				// tab window exists, tab 1 is focused and pos drops by 30 first. Example: pos 65
				// gives child 5 on tab 1; pos 42 gives child 12; pos 65 with no tab window gives
				// child 35.
				if(pos>=60){
					GWindow pageTabWin = (GWindow)u.getGWidgetByEventType(32);
					if(pageTabWin!=null){
						pageTabWin.setFocus(1);
						UIHandler.updateDataToMyPlayerBag(u, p);
						pos = (short)(pos - 30);
					}
				}
				GWindow wnd = (GWindow)u.getGWidgetByEventType(34);
				if(wnd != null){
					if (wnd != null) {
						GWidget gw = wnd.getJavaChild(pos - 30);
						if (gw != null){
							Object obj = gw.getObj();
							boolean isItem = obj instanceof Item;
							Item item = (Item) obj;
	
							//装备就引导：点击这里选择装备物品
							MessageFrame msgFrame = new MessageFrame(1);
							String message ="点击这里选择装备物品";
							// The bubble is centred on the slot's width, 5 px below its top, and
							// the guide rect matches the slot bounds.
							msgFrame.doUpdateGuide(message, gw.getXX() + gw.getW()/2, gw.getYY() + 5, 4);
							GameWorld.setGuideRect(gw.getXX(), gw.getYY(), gw.getW(), gw.getH());
							u.getFrameContainer().addTopDraw(msgFrame);
							wnd.setFocus(gw);
							UIHandler.updateItemNameToBagUI(u,gw); //单独刷新一次装备信息
						}
					}
				}
			}
		}
	}

	public static Vector getvGuideManager() {
		return vGuideManagerLists;
	}

	/**
	 * Replaces the shared queue that doCheckGuide and doAddGuideManager use.
	 */
	public static void setvGuideManager(Vector vGuideManager) {
		GuideManager.vGuideManagerLists = vGuideManager;
	}
}
