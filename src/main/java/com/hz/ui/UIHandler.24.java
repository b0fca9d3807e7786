package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.SpriteGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {

	private Object obj;
	short subType=-1;

	//填充发送邮件界面
	public static void updateDataToMailSendUI(UIHandler i){
		if (i==null) return;
		try
		{
			UIObject uiObject = i.getUIObject();
			if (uiObject==null) return;
			Mail mail = uiObject.getMail();
			if (mail==null) return;
			GLabel label = (GLabel)i.getGWidgetByEventType(5);
			if (label!=null)
			{
				label.setText(mail.getToName(true));
			}
			label = (GLabel)i.getGWidgetByEventType(7);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.money1));
			}
			label = (GLabel)i.getGWidgetByEventType(8);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.money3));
			}
			label = (GLabel)i.getGWidgetByEventType(2);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.reqMoney1));
			}
			label = (GLabel)i.getGWidgetByEventType(3);
			if (label!=null)
			{
				label.setText(String.valueOf(mail.reqMoney3));
			}
			GTextArea content = (GTextArea)i.getGWidgetByEventType(9);
			if (content!=null)
			{
				content.setText(mail.getContent(true));
			}
			GWindow window = i.getGWindowByEventType(1);
			if (window==null) return;
			if (window.focusWidget==null)
			{
				window.setFirstFocus();
			}
			int itemIndex = 0;
			for (int j = 0; j < window.getChildNum(); j++)
			{
				GWidget child = window.getJavaChild(j);
				if (!(child instanceof GContainer))
				{
					continue;
				}
				int eventType = child.getEventType();
				// Only containers with event types 11, 16, 17 and 18 are attachment slots. Other
				// children are skipped without using up an item.
				if (eventType!=11 && eventType!=16 && eventType!=17 && eventType!=18)
				{
					continue;
				}
				//附件栏位依次对应附件物品
				Item item = null;
				// Slots take the attachments in order. Slots past the end, or all slots when there
				// are no attachments, get null and show the placeholder name.
				if (mail.attachItem!=null && itemIndex < mail.attachItem.length)
				{
					item = mail.attachItem[itemIndex];
					itemIndex++;
				}
				child.setObj(item);
				GContainer container = (GContainer)child;
				GIcon icon = (GIcon)container.getJavaChildByEvent(12);
				if (icon!=null)
				{
					icon.setIconIndex(item!=null ? item.bagIcon : -1, item!=null ? item.grade : -1);
					// A quantity of 1 passes 0 as the number.
					icon.setNumber(item!=null && item.quantity>1 ? item.quantity : 0);
				}
				GLabel nameLabel = (GLabel)container.getJavaChildByEvent(13);
				if (nameLabel!=null)
				{
					String name = "<添加道具>";
					if (item!=null)
					{
						name = item.name;
						if (item.isUpgradeItem)
						{
							name = name + PowerString.makeColorString("(进阶)", 16776960);
						}
					}
					nameLabel.setPowerText(name);
				}
				GLabel showLabel = (GLabel)container.getJavaChildByEvent(14);
				if (showLabel!=null)
				{
					showLabel.setShow(item!=null);
				}
			}
		}catch(Exception e)
		{
		}
	}

	//填充主窗口
	public static void updateDataToMailUI(UIHandler i){
		
		try
		{
		
			Mail mail = i.getUIObject().getMail();
			short itemId =i. getSubType();
			GLabel title = (GLabel)i.getGWidgetByEventType(6);
			if (title!=null && itemId ==0)
			{
				title.setText("邮件系统");
			}
			GWindow  mailList = i.getGWindowByEventType(1);
			if (mailList==null) return;
			mailList.takeAway();
			GLabel tabBar =(GLabel)i.getGWidgetByEventType(2) ;
			if (tabBar==null) return;
			GLinePanel list = (GLinePanel)i.getGWidgetByEventType(3); 
			if (list==null) return;
			
			// Tabs and menus are added only for subtype 0.
			if (itemId == 0)
			{	
				 addMailUITab(mailList,tabBar,55) ;
				 addMailUIMenu(mailList,list,-1,68,"写信",11271) ;
				 addMailUIMenu(mailList,list,-1,56,"写信",11272) ;
				 						 				
				 addMailUITab(mailList,tabBar,43) ;
				 // Each entry of newMailNum feeds one menu; -1 is passed for entries that carry no
				 // new-mail count.
				 addMailUIMenu(mailList,list,mail.newMailNum[0],48,"查看",11273) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[1],46,"查看",11274) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[2],45,"查看",11275) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[3],47,"查看",11276) ;
				 	
				 addMailUITab(mailList,tabBar,70) ;
				 addMailUIMenu(mailList,list,-1,53,"查看",11277) ;
				 addMailUIMenu(mailList,list,mail.newMailNum[4],49,"查看",11278) ;
			}
			mailList.show();
			
		}catch(Exception e)
		{
		
			return;
		
		}
		
		
		return ;
		
	}
	
	public static void updateDataToMasterListUI(UIHandler i,boolean isLevel)
	{
		try{
		Player mainPlayer = GameWorld.myPlayer;
		if (i ==null||mainPlayer==null)
		{
			
			return;
		}
		ListPlayer listPlayer = null;
		UIObject uiObject = i.getUIObject();
		if (uiObject==null)
		{
			return;
		}
		listPlayer = uiObject.getListPlayer();
		if (listPlayer == null)
		{
			
			return;
		}
		
		//未满40级时显示拜师
		GLabel  liaoBiaoQian =   (GLabel)i.getGWidgetByEventType(11304);
		if (liaoBiaoQian !=null)
		{
			// The text is set only below level 40; at 40 or above the label keeps its existing
			// text.
			if (mainPlayer.getLevel()<40 )
			{
				liaoBiaoQian.setText("我要拜师");
			}
		}
	 GLabel t = (GLabel)	i.getGWidgetByEventType(20801);
		 if (t!=null)
		 {
			 String str="";
			 if (isLevel)
			 {
				 str = "职业";
			 }
			 else
			 {
				 str =listPlayer.getMasterJobStr();
				
			 }
			 t.setText(str);
		 }
		 
		  t =(GLabel)	i.getGWidgetByEventType(20803);
		 if (t!=null)
		 {
			 String str="";
			
				 str = listPlayer.getStatusStr();
				
			 t.setText(str);
		 }
		 
		GWindow window = i.getGWindowByEventType(20809);
		if (window == null) {
			return;
		}
		if (window.focusWidget == null) {
			window.setFirstFocus();
		}
	
		if (!isLevel) {
			for (int j = 0; j < window.getChildNum(); j++) {
				GContainer container = (GContainer) window.getJavaChild(j);
				if (container == null) {
					continue;
				}
				// Container j shows master-list entry j; a null entry leaves an empty slot.
				ListPlayer listPlayer2 = listPlayer.getMasterListPlayer(j);
				container.setObj(listPlayer2);
			
				String str = "";
				if (listPlayer2 != null) {
					str = Utilities.manageString(GameText.getText(177),
							new StringBuilder().append(listPlayer2.getLevel()).toString())
							+ Define.getJobString(listPlayer2.getJob());
				}
				GLabel microladLabel = (GLabel) container.getJavaChildByEvent(20806);
				GLabel label = (GLabel) container.getJavaChildByEvent(20808);
				// The containers are reused, so VIP and GM flags are cleared on both labels before
				// being set again for this entry.
				if (null != microladLabel) {
					microladLabel.setShow(true);
					if (null != label) {
						label.setSetting(16384, false);	//关闭VIP显示
						label.setSetting(8192, false); //关闭GM显示
						label.setShow(false);
					}
					String str2 = "";
					microladLabel.setSetting(16384, false);	//关闭VIP显示
					microladLabel.setSetting(8192, false);	//关闭GM显示
					if (listPlayer2 != null) {
						if (GameWorld.isVip(listPlayer2)) {							
							microladLabel.setIconValue(listPlayer2.getVipLevel2(), 16384);	//打开VIP显示
						}
						if (Tool.isBit(1, listPlayer2.flag)) {
							microladLabel.setIconValue2((byte) 6, 8192);	//打开GM显示
						}
						str2 = listPlayer2.getName();
						// An offline player is shown on the second label instead, with the GM icon
						// only; the VIP icon is set only on the online label.
						if (!listPlayer2.isStatusBit(1)) {  // 判断是否在线
							microladLabel.setShow(false);
							if (null != label) {
								label.setShow(true);
								if (Tool.isBit(1, listPlayer2.flag)) {
									label.setIconValue2((byte) 6, 8192);	//打开GM显示
								}
							}
						}
					}
					microladLabel.setText(str2);
					if (null != label) {
						label.setText(str2);
					}
				}
				GLabel notelabel = (GLabel) container.getJavaChildByEvent(20807);
				if (notelabel != null) {
					if (listPlayer2 == null) {
						str = "";
					}					
					notelabel.setText(str);
				}
			}
		}
		}catch (Exception e) {
		
			
		}
	}
	//填充宠物内息
	public static void updateDataToMerPetInnerUI(UIHandler i)
	{
		// Does nothing.
		return;
	}
	
	/**
	 * Passing true takes the list-refresh path; the two-argument form passes false and fills the
	 * slots from the vector.
	 */
	public static boolean updateDataToMercenaryListUI(UIHandler i )
	{
		return updateDataToMercenaryListUI(i, null, true);
	}
	public static boolean updateDataToMercenaryListUI(UIHandler i,  Vector cMerPetItem)
	{
		 boolean flag = false;
		 return updateDataToMercenaryListUI( i,  cMerPetItem, flag);
	}
	private static boolean updateDataToMercenaryListUI(UIHandler i,  Vector cMerPetItem,boolean flag) {
		int mode = -1;
		short subType = -1;
		boolean updataList = flag;
		boolean updateMyMerList = false;
		
		if (i == null) {
			return updateMyMerList;
		}
		try {
		
				 subType = i.getSubType();				
				
				UIObject uiObject = i.getUIObject();
				if (uiObject == null)
				
				{
					return updateMyMerList;
				}
				GWindow totalGW = i.getGWindowByEventType(6101);
				if (totalGW == null) {
					return updateMyMerList;
				}
				if (totalGW.focusWidget == null) {
					totalGW.setFirstFocus();
				}
				
				GWindow bw = i.getGWindowByEventType(240);
				if (bw!= null) {
					// Subtype 0 keeps its value; any other subtype is rewritten from the focused
					// tab: 11203 gives 2 (unless it is 4), 11213 gives 1.
					if (subType != 0) {
						if (bw.focusWidget == null) {
							bw.setFirstFocus();
						}
						int eventType = bw.focusWidget.getEventType();
						if (eventType == 11203) {
							if (subType != 4) {
								subType = 2;
							}
						} else if (eventType == 11213) {
							subType = 1;
						}

					}
				}
				
				if (updataList) {
					GWidget b = null;
					// Subtypes 2 and 4 use list 6103, subtypes 0 and 1 use list 6102; any other
					// subtype leaves the list alone and returns false.
					if (subType == 2 || subType == 4) {
						b = i.getGWidgetByEventType(6103);
						
					}else {
						if (subType == 1 || subType == 0) {
							b = i.getGWidgetByEventType(6102);
							
						}
					}
					if (b != null) {
						totalGW.updateJavaChild(b);
						Vector pageList = null;
						if (subType == 1) {
							pageList = uiObject.tempObjList;
						} else if (subType == 2) {
							pageList = MyPet.doGetBagPetItem(GameWorld.myPlayer);
						} else if (subType == 4) {
							pageList = MyPet.doGetBagPetItem(uiObject.getPlayer());
						}
	
						uiObject.setPageObjList(pageList);
						
						GLabel tmpGL = (GLabel)i.getGWidgetByEventType(6106);
						if (subType == 2 || subType == 1 || subType == 4) {
							if (tmpGL != null) {
								tmpGL.setText("状态");
							}
							
						}else {
							if (tmpGL != null) {
								tmpGL.setText("实力");
							}
						}
						// An empty shop shows a notice and returns false.
						if (!uiObject.getPageData() && subType == 0) {
							alertMessage("佣兵商店暂时没有可以雇佣的佣兵!");
							return updateMyMerList;
						}
						updateMyMerList = true;
						return updateMyMerList;
					}
					
					return updateMyMerList;
				}
				// Maps the subtype to the display mode for the model info: 0 gives 4, 1 gives 3, 2
				// and 4 give 2, and anything else gives 0.
				switch (subType) {
				case 0: // 佣兵商店
					mode = 4;
					break;
				case 1:
					mode = 3;
					break;
				case 2:
				case 4:
					mode = 2;
					break;
				case 3:
					mode = 0;
					break;
				default:
					mode = 0;
				}
				
				for (int j = 0; j < totalGW.getChildNum(); j++) {
					Player data;
					// Slots past the end of the vector, and entries with tab status 64, are shown
					// empty.
					if(!Tool.isArrayIndexOutOfBounds(j, cMerPetItem)){
					data = (Player) cMerPetItem.elementAt(j);
					}else
					{
						data =null;
					}
					if (data != null) {
						if (data.isTabStatus(64)){
							data = null;
						}
					}
					GContainer container = (GContainer) totalGW.getJavaChild(j);
					container.setObj(data);
					updateDataToModelInfo(container, data, mode);					
				}
		} catch (Exception e) {
		}
		// Reaching here returns true, including when an exception was caught above.
		updateMyMerList = true;
		return updateMyMerList;
	}
	public static final void updateDataToMissionUI(UIHandler uiHandler, String title, String textString, Vector rewardVec, Vector rewardObjVec) {
		// The public entry clears old reward rows first, because the rows below are appended to
		// this window.
		GWindow rewardWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
		if (rewardWindow != null) {
			rewardWindow.clear();
		}
		updateDataToMissionUI(uiHandler, title, textString, rewardVec, rewardObjVec, null);
	}
	private static final void updateDataToMissionUI(UIHandler uiHandler, String title, String textString, Vector rewardVec,
			Vector rewardObjVec, Item[] rewardItem) {

		try
		{
		GContainer container = (GContainer) uiHandler.getGWidgetByEventType(3);
		if (container == null) {
			return;
		}
		// Subtype 15 selects the special layout with the guide sprite.
		boolean specialUI = uiHandler.getSubType() == 15;
		
		GWindow rewardWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
		GLabel rewardLabel = (GLabel) uiHandler.getGWidgetByEventType(8);

		GLabel titleLabel = (GLabel) uiHandler.getGWidgetByEventType(1);
		if (titleLabel != null) {
			titleLabel.setText(title);
		}

		GGameIcon npcIcon = (GGameIcon) uiHandler.getGWidgetByEventType(2);
		if (npcIcon != null) {
			UIObject uiObj = (UIObject) uiHandler.getObj();
			NPC npc = null;
			if (uiObj != null) {
				npc = uiObj.getNpc();
			}
			if (npc != null) {
				npcIcon.setSprite(GameSprite.cloneSprite(npc.getPlayerSprite()));
			}
			if (specialUI) {
				int x = 0;
				if (SpriteGuide.srpiteGuide != null) {
					// Centers the guide sprite over the icon, shifted 10 left and clamped at 0.
					// Example: sprite width 100 and icon width 60 give (100-60)/2-10 = 10.
					x = (SpriteGuide.srpiteGuide.getWidth() - npcIcon.getW()) / 2 - 10;
					if (x < 0) {
						x = 0;
					}
				}
				npcIcon.setData(GameSprite.createSimplePngSprite(SpriteGuide.srpiteGuide), true);
				npcIcon.setOffsetXY(x, 0);
				npcIcon.setRotate(false);
			}
		}
		GContainer infoContainer = (GContainer) uiHandler.getGWidgetByEventType(4);
		GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(5);
		if (textArea != null) {
			// With no reward items and at most two reward rows, the reward window's unused height
			// goes to the text area. Example: max height 100 and two rows of min height 20 give k
			// = 60, so the text area grows by 60.
			if ((rewardItem == null || rewardItem.length <= 0) && rewardVec.size() <= 2 && rewardLabel != null
					&& rewardWindow != null) {
				int k = rewardWindow.getMaxH() - rewardVec.size() * rewardLabel.getMinH();
				if (k > 0) {
					textArea.setMaxHeight(k + textArea.getMaxH());
					textArea.setH(textArea.getMaxH());
				}
			}
			textArea.setText(textString);
		}
		// An empty text removes the text area and zeroes its height, so it adds nothing to sumH
		// below.
		if (Tool.isNullText(textString)) {
			textArea.setMaxHeight(0);
			textArea.setH(0);
			container.remove(textArea, false);
		}
		
		GWindow itemWindow = (GWindow) uiHandler.getGWidgetByEventType(7);
		// With no reward items, the item window is collapsed and removed from the layout.
		if (rewardItem == null || rewardItem.length <= 0) {
			itemWindow.setMaxHeight(0);
			itemWindow.setH(0);
		
			container.remove(itemWindow, false);
			
		} else {
			
			for (int i = 0; i < itemWindow.getChildNum(); i++) {
				GLabel bl = (GLabel) itemWindow.getJavaChild(i);
				if (bl == null || bl.getEventType() != 9) {
					continue;
				}
				// The child index, not a count of type-9 labels, picks the item, so item labels
				// must come first among the children. Labels past the item count are blanked and
				// made unfocusable.
				if (i >= rewardItem.length) {

					bl.setEnableFocus(0);
					bl.setText("");
					continue;
				}
				Item item = rewardItem[i];
				if (item != null) {
					bl.setPowerText(item.getRewardDesc());
					bl.setObj(item);
				}
			}
			itemWindow.setFirstFocus();
		}

		int sumH = 0;
		if (infoContainer != null) {
			sumH = infoContainer.getMaxH();
		}
		if (textArea != null) {
			sumH += textArea.getH();
		}
		if (itemWindow != null) {
			sumH += itemWindow.getMaxH();
		}

		// With more than two reward rows, the reward list takes the screen height left after the
		// other parts, less 30. Example: screen 320 and sumH 200 give 90.
		if (rewardVec.size() > 2 && rewardLabel != null && rewardWindow != null) {
			rewardWindow.setMaxHeight(GameCanvas.SCREEN_HEIGHT - sumH - 30);
		}

		GLabel tmpLabel;
		Object []obj;
		String tempStr ;
		for (int i = 0; i < rewardVec.size(); i++) {
			obj = (Object[]) rewardVec.elementAt(i);//项的内容名字 ，数量或图标值
			if (obj == null) {
				continue;
			}
			tmpLabel =(GLabel)rewardLabel.getClone();
			tempStr = (String)obj[0];
			// In the special layout a positive count is appended in brackets; otherwise obj[1] is
			// used as an icon value.
			if (specialUI && obj.length > 1)
			{
				int num = (Integer) obj[1];
				if (num >0)
				{
					tempStr = tempStr+"(" +num+")";
				}
			}
			tmpLabel.setText(tempStr);
			if (obj.length > 1 && !specialUI) {
				tmpLabel.setIconValue(((Integer) obj[1]).byteValue(), 1024);
			}
			Object object = null;
			// When given, rewardObjVec is indexed in step with rewardVec.
			if (rewardObjVec != null && rewardObjVec.size() > 0) {
				object = rewardObjVec.elementAt(i);
			}
			tmpLabel.setObj(object);
			
			rewardWindow.add(tmpLabel);
		}
		rewardWindow.setFirstFocus();
	}
		catch (Exception e) {
			
		}
	}

	/**
	 * Passes mode -1 to the three-argument form.
	 */
	public static void updateDataToModelInfo(GContainer container,Model model)
	{
	
		 updateDataToModelInfo(container,model, -1);
	}
}
