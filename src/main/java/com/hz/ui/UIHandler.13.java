package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class UIHandler
{
	/** 存储UI的列表 */
	private static Vector  uiList;
	/** gui控件列表 */
	private Hashtable vmGWidgets;
	
	public static void createUnionMyUnionMenu(Country target, UIHandler parent, Country my)
	{
		// With a null target the title stays empty and only the cancel entry is offered.
		String title = "";
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();

		if (target != null)
		{
			byte status = target.getStatus();
			title = target.getWarFightInfo();
			Tool.addChoiceMenu(choiceVector, target.name, actionVector, 14220);
			// The enemy entry appears for status 2 or 3; reinforcement is offered only at status
			// 2.
			if (status == 2 || status == 3)
			{
				Tool.addChoiceMenu(choiceVector, Utilities.manageString("%U(敌)", target.fightCountry),
								actionVector, 14290);//敌
				if (status == 2)
				{
					Tool.addChoiceMenu(choiceVector, "申请援军", actionVector, 
										30110);
				}
			}
			// When flag 4194304 is loaded, approve and reject replace the kick and transfer
			// entries, even for a rank-1 player.
			if (target.isLoad(4194304))
			{
				Tool.addChoiceMenu(choiceVector, "同意申请", actionVector, 14218);
				Tool.addChoiceMenu(choiceVector, "拒绝申请", actionVector, 14219);
			}
			else if (GameWorld.isMyPlayerRank((byte) 1))
			{
				Tool.addChoiceMenu(choiceVector, "踢出势力", actionVector,
											30107);
				Tool.addChoiceMenu(choiceVector, "转让盟主", actionVector,
											30108);
			}	
			
		}

		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createAreaMessageWin(title, choiceArray, actionVector,
				UIAction.getUIActionInstance(), (byte) 23, parent);
	}
	
	public static void createUnionWarListMenu(Country target, UIHandler parent)
	{
		if (target == null || parent == null || parent.getUIObject() == null)
			return;
		String title = target.getWarFightInfo2();
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();

		// The attack and defence entries carry their country IDs as actions.
		Tool.addChoiceMenu(choiceVector, Utilities.manageString("%U (攻)", target.countryName1),
				actionVector, target.countryID1);
		Tool.addChoiceMenu(choiceVector, Utilities.manageString("%U (守)", target.countryName2),
				actionVector, target.countryID2);
		// The reinforcement entry appears only when fightID > 0 and carries action -10.
		if (target.fightID > 0)
		{
			choiceVector.addElement("申请援军");
			actionVector.addElement(new Integer(-10));
		}
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createAreaMessageWin(title, choiceArray, actionVector,
				UIAction.getUIActionInstance(), (byte) 24, parent);
	}
	
	public static void createWarArmyPopupMenu(UIHandler parent, WarArmy target)
	{
		if (parent == null || target == null)
			return;

		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		int listGridEvent = 0;
		// The grid event comes from the focused widget of window 13110 and falls back to 13111.
		GWindow ww = parent.getGWindowByEventType(13110);
		if (ww != null && ww.focusWidget != null)
			listGridEvent = ww.focusWidget.getEventType();	
		else
			listGridEvent = 13111;
		WarArmy.getMenuAndEvent(target, choiceVector, actionVector, listGridEvent, true);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createChoiceMenu(choiceArray, actionVector, -1, UIAction.getUIActionInstance(),
									(short) 27, parent);
	}
	
	public static void createWarBuildInfo(UIHandler parent, CountryWar target, int pos)
	{
		if (target == null)
			return;
		WarBuild wBuild = target.getBuildByPos(pos);
		if (wBuild == null)
			return;
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		// The first entry's prefix depends on whether the position is an enemy build; the second
		// entry's label depends on isOpeArmy.
		String chString = target.isEnemyBuildPos(pos) ? "进攻" : "驻守";
		Tool.addChoiceMenu(choiceVector, chString + CountryWar.getBuildName(pos, false), actionVector,
									30050);
		Tool.addChoiceMenu(choiceVector, CountryWar.isOpeArmy(GameWorld.myPlayer) ? "管理军队"
							: "查看军队",
										actionVector, 30069);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createAreaMessageWin(wBuild.getInfo(), choiceArray, actionVector,
									UIAction.getUIActionInstance(), (byte) 19, parent);
	}
	
	public static void createWarBuildSelectMenu(UIHandler parent)
	{
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		choiceVector.addElement("全部");
		// "全部" carries -2 and each build entry carries its position 0 to 11. The cancel entry
		// carries null rather than the -1 that the other menus pass.
		actionVector.addElement(new Integer(-2));

		for (int index = 0; index < 12; ++index)
		{
			choiceVector.addElement(CountryWar.getBuildName(index, true));
			actionVector.addElement(new Integer(index));
		}
		choiceVector.addElement(GameText.getText(4));
		actionVector.addElement(null);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createChoiceMenu(choiceArray, actionVector, -1,
							UIAction.getUIActionInstance(), (short) 28, parent);
	}
	
	public static void createWarDeclare(UIHandler parent, Country country)
	{
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		Tool.addChoiceMenu(choiceVector, "正式宣战",
					actionVector, 30111);
		Tool.addChoiceMenu(choiceVector, "国战演习",
					actionVector, 30112);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		UIHandler aniMenu = createChoiceMenu(choiceArray, actionVector, -1,
									UIAction.getUIActionInstance(), (short) 33, parent);
		// The country is attached to the menu's UIObject so the chosen action can read it.
		UIObject.getUIObj(aniMenu).setCountry(country);
	}
	
	public static void createWarPowerMenu(UIHandler parent)
	{
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		Tool.addChoiceMenu(choiceVector, "视察战况",
									actionVector, 30059);
		Tool.addChoiceMenu(choiceVector, "战场军队",
									actionVector, 30053);
		Tool.addChoiceMenu(choiceVector, "军事谋略",
									actionVector, 30061);
		Tool.addChoiceMenu(choiceVector, "战场排行", 
									actionVector, 30054);
		Tool.addChoiceMenu(choiceVector, "国家信息", actionVector,
									 30070);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);
		
		createChoiceMenu(choiceArray, actionVector, -1, UIAction.getUIActionInstance(),
									  (short) 26, parent);
	}
	
	public static void createWarTopCountryMenu(UIHandler parent, Country target)
	{
		if (parent == null || target == null || parent.getUIObject() == null)
			return;
		Vector choiceVector = new Vector();
		Vector actionVector = new Vector();
		
		Tool.addChoiceMenu(choiceVector, "查看国家", actionVector,
									14090);
		Tool.addChoiceMenu(choiceVector, GameText.getText(4), actionVector, -1);
		String[] choiceArray = Tool.getStringArrayByVector(choiceVector);

		createChoiceMenu(choiceArray, actionVector, -1, UIAction.getUIActionInstance(),
									(short) 34, parent);
	}
	
	public static void createWarTopUI(byte type)
	{
		UIHandler uiHandler = createUIFromXML(140);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiHandler.setSubType(type);
		Country obj = new Country(-1);
		uiObject.setCountry(obj);
		
//中间窗口
		GWindow middleWindow = uiHandler.getGWindowByEventType(14007);
		// If either window is missing, the UI has been created but is never shown or added to the
		// list.
		if (middleWindow == null)
			return;
//左边菜单
		GWindow leftWindow = uiHandler.getGWindowByEventType(14001);
		if (leftWindow == null)
			return;
		// Type 1 hides two left buttons and moves focus to button 14002.
		if (type == 1)
		{
			GWidget tempWidget = leftWindow.getJavaChildByEvent(14003);
			if (tempWidget != null)
				tempWidget.setShow(false);
			tempWidget = leftWindow.getJavaChildByEvent(14004);
			if (tempWidget != null)
				tempWidget.setShow(false);
			leftWindow.setFocus(leftWindow.getJavaChildByEvent(14002));
		}

		// Each left button gets its own page state, sized to the middle window's child count.
		for (int index = 0; index < leftWindow.getChildNum(); ++index)
		{
			uiObject.initMultiplePage(leftWindow.getJavaChild(index).getEventType(),
										middleWindow.getChildNum(), 0, null);
		}
		uiHandler.setDefaultListener();
		uiHandler.show();
		// The UI is added to the list before the first event runs on the focused button.
		addUI(uiHandler);
		if (leftWindow.focusWidget == null)
			leftWindow.setFirstFocus();
		UIAction.doWarTopEvent(uiHandler, leftWindow.focusWidget.getEventType());
	}
	
	public static void createWarUnionUI()
	{
		Player player = GameWorld.myPlayer;
		
		if (player == null)
			return;
		UIHandler uiHandler = createUIFromXML(141);
		UIObject uiObject = UIObject.getUIObj(uiHandler);		
		uiObject.setCountry(new Country(player.getCountryId()));
		uiHandler.setDefaultListener();
		uiHandler.show();

		UIHandler child = createUIFromXML(142);
		// Layout 142 is merged into a UI that is already shown.
		uiHandler.addEventGWidget(child);
//左边菜单
		GWindow leftWindow = uiHandler.getGWindowByEventType(14101);
		// These early returns leave the UI shown but never added to the list.
		if (leftWindow == null)
			return;
		leftWindow.setFirstFocus();
		if (leftWindow.focusWidget == null)
			return;
//左边的top
		GWindow middleWin = uiHandler.getGWindowByEventType(14205);
		GWidget button = uiHandler.getGWidgetByEventType(14103);
		if (button != null && middleWin != null)
			uiObject.initMultiplePage(button.getEventType(), middleWin.getChildNum(), 0, null);
		button = uiHandler.getGWidgetByEventType(14104);
		if (button != null && middleWin != null)
			uiObject.initMultiplePage(button.getEventType(), middleWin.getChildNum(), 0, null);
		// Page state for button 14105 is sized by window 14206, not 14205.
		button = uiHandler.getGWidgetByEventType(14105);
		if (button != null)
		{
			middleWin = uiHandler.getGWindowByEventType(14206);
			if (middleWin != null)
				uiObject.initMultiplePage(button.getEventType(), middleWin.getChildNum(), 0, null);
		}

		// Here the first event runs before addUI, the reverse of createWarTopUI.
		UIAction.doWarUnionEvent(uiHandler, leftWindow.focusWidget.getEventType());
		addUI(uiHandler);
	}
	
	public static void createWorldEquipUI(Player player, int secondSelect)
	{
		if (player == null)
			return;
		if (player.bag == null)
		{
			errorMessage("背包为空");
			return;
		}
		// When viewing another player, the resolve and enchant labels are hidden, and so is child
		// 1 of the right window.
		boolean friend = (player != GameWorld.myPlayer);
		GameWorld.doGetItemSuit(player.getBagAllEquip());
		
		UIHandler uiHandler = createUIFromXML(2);
		uiHandler.setDefaultListener();
		uiHandler.show();
		addUI(uiHandler);
		uiHandler.setStatusFlag(false, 1024);
		
		GWindow rightWin = (GWindow)uiHandler.getGWidgetByEventType(240);
//右边菜单
		if (rightWin != null)
		{
			rightWin.setFocus(secondSelect);

			if (!GameWorld.isShowResolveMenu() || friend)
			{
				// Labels are found by their text, and every child is cast to GLabel, so the right
				// window must hold only GLabel children.
				for (int index = 0; index < rightWin.getChildNum(); ++index)
				{
					GLabel child = (GLabel)rightWin.getJavaChild(index);
					if (child != null && child.getText().equals(GameText.getText(159)))
					{
						child.setShow(false);
						break;
					}
				}
			}
			if (!Enchant.isOepn() || friend)
			{
				for (int index = 0; index < rightWin.getChildNum(); ++index)
				{
					GLabel child = (GLabel)rightWin.getJavaChild(index);
					if (child != null && child.getText().equals("附魔"))
					{
						child.setShow(false);
						break;
					}
				}
			}
			if (friend)
			{
				GWidget child = rightWin.getJavaChild(1);
				if (child != null)
					child.setShow(false);
			}
		}
		// The shop list is kept only in shop mode. The temp lists are always cleared before
		// updateDataToPlayerEquipUI fills the window.
		if (!player.isShopMode())
			GameWorld.shopList = null;
//装备信息
		GameWorld.tempList = null;
		GameWorld.tempEnChantList = null;
		updateDataToPlayerEquipUI(uiHandler, player, true);
		// The flag is cleared before the guide is set, so guide 8 appears only once.
		if (GameWorld.isLoginSetting(4096))
		{
			GameWorld.setLoginSetting(false, 4096);
			GameWorld.setGuide(8);
		}
	}
	
	public static void createWorldGridMenu()
	{
		UIHandler gridMenu = createUIFromXML(212);
		gridMenu.setDefaultListener();
		gridMenu.show();
		addUI(gridMenu);
	}
	
	public static void createWorldItemListUI(Player player, byte type, Item item, MyPet pet, UIHandler parent)
	{
		// Any exception, including one from a null player, ends the method without a message.
		try
		{
			PlayerBag bag = player.bag;

			if (bag != null)
			{
				Vector itemVector = null;
				//按类型取可用的道具
				if (type == 0)
					itemVector = bag.getCanUseItemList(1);
				else if (type == 1)
					itemVector = bag.getCanUsePetItemList2();
				else if (type == 3)
					itemVector = bag.getPetItemReset1();
				else if (type == 2)
					itemVector = bag.getPetItemReset2();
				else if (type == 4)
					itemVector = bag.getPetItemAddSkillList();
				else if( type == 5 )
					itemVector = bag.getPetAgeItem();
				if (itemVector != null && itemVector.size() > 0)
				{
					UIHandler item_List = createUIFromXML(35);
					UIObject uiObject = UIObject.getUIObj(item_List);
					uiObject.setItem(item);
					uiObject.setMyPet(pet);
					item_List.setSubType(type);
					item_List.setDefaultListener();
					item_List.show();
					item_List.setParent(parent);
					addUI(item_List);
					updateDataToWorldItemListUI(item_List, player);
				}
				//提示没有可用道具
				else if (type == 3 || type == 2 ||
						type == 4 || type == 5)
				{
					String title = GameText.getText(15);
					String warning = "您身上没有该道具，可以进入商店购买，是否进入?";
					byte choiceNum = 3;
					int choice = waitForTwiceSureUI(title, warning, choiceNum);
					// Only choice 10 opens shop 3; any other answer does nothing.
					if (choice == 10)
						GameWorld.doBrowseShop((short) 3,null);
				}
				else
					alertMessage("背包中没有可在世界中使用的道具！");
			}		
		}
		catch (Exception e) {}
	}
	
	public static UIHandler createWorldPlayerInfoUI(Player player, int pageIndex)
	{
		UIHandler uiHandler = null;
		// A null player yields null and no UI is created.
		if (player == null)
			return uiHandler;
		uiHandler = createUIFromXML(3);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setPlayer(player);
		
		uiHandler.setListener(new PlayerInfoUIAction(player));//设置这个窗口对应的action
		uiHandler.show();//显示窗口
		PlayerInfoUIAction.updateDataToPlayerInfoUI(uiHandler,player, pageIndex,true);//将属性在窗口上显示
		addUI(uiHandler);//将其加入到显示的窗口vector当中
		GameWorld.setModelSetting(player,16384,false);
		/** 设置新手引导信息 */
		if (GameWorld.isLoginSetting(32768))
		{
			GameWorld.setLoginSetting(false, 32768);
			GameWorld.setGuide(21);
			uiHandler.setStatusFlag(true, 128);
		}
		return uiHandler;
	}
	
	public static void delAndAddGWidgetToGoods(UIHandler handler, String chagText  )
	{
		GContainer container = handler.getFrameContainer();
		if ( container == null )
			return;
		
		GLinePanel buyLinePanel = (GLinePanel)handler.getGWidgetByEventType(6811);
		// Every tab panel is removed first and only the chosen tab's panels are added back, so
		// switching tabs never leaves an earlier tab's panel in the container.
		container.remove( buyLinePanel , false );
		GLinePanel sellLinepanel = (GLinePanel)handler.getGWidgetByEventType(6812);
		container.remove( sellLinepanel , false );

		GLinePanel usePropertyLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  39  );
		// If the panel is not registered, layout 67 is loaded and only widgets whose event type
		// this handler lacks are copied in, so widgets already registered are kept.
		if ( usePropertyLinepanel == null ){
			UIHandler uiHandler = createUIFromXML(67); 
			Enumeration keys2 = uiHandler.vmGWidgets.keys();
			while (keys2.hasMoreElements()) {
				Integer eventType = (Integer)keys2.nextElement();
				if( handler.vmGWidgets.get( eventType ) == null ){
					handler.addEventGWidget((GWidget)uiHandler.vmGWidgets.get( eventType ));				
				}
			}
		}
		container.remove( usePropertyLinepanel , false );

		GLinePanel equipInfoLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  44  );
		GLinePanel equipExtraLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  42  );
		// Same merge from layout 2 when the equipment info panel is not registered.
		if ( equipInfoLinepanel == null ){
			UIHandler uiHandler = createUIFromXML(2); 
			Enumeration keys2 = uiHandler.vmGWidgets.keys();
			while (keys2.hasMoreElements()) {
				Integer eventType = (Integer)keys2.nextElement();
				if( handler.vmGWidgets.get( eventType ) == null ){
					handler.addEventGWidget((GWidget)uiHandler.vmGWidgets.get( eventType ));				
				}
			}
		}
		container.remove( equipInfoLinepanel , false );
		container.remove( equipExtraLinepanel , false );

		GLinePanel equipPropertyLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  6817  );
		GLinePanel equipLoadLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  6820  );
		// Same merge from layout 70 when either the property or the load panel is not registered.
		if ( equipPropertyLinepanel == null ||  equipLoadLinepanel == null){
			UIHandler uiHandler = createUIFromXML(70); 
			Enumeration keys2 = uiHandler.vmGWidgets.keys();
			while (keys2.hasMoreElements()) {
				Integer eventType = (Integer)keys2.nextElement();
				if( handler.vmGWidgets.get( eventType ) == null ){
					handler.addEventGWidget((GWidget)uiHandler.vmGWidgets.get( eventType ));				
				}
			}
		}
		container.remove( equipPropertyLinepanel , false );
		container.remove( equipLoadLinepanel , false );
		

		GLinePanel gemListLinepanel = (GLinePanel)handler.getGWidgetByEventType(
				  6827  );
		container.remove( gemListLinepanel , false );
		
		
		// chagText must not be null. Text matching none of these tab names leaves all the panels
		// removed.
		if( chagText.equals( GameText.getText( 62) )){
			container.add( buyLinePanel );
		}else if( chagText.equals( GameText.getText( 119) )){
			container.add( sellLinepanel );
		}else if( chagText.equals( GameText.getText( 113) )){
			container.add( usePropertyLinepanel );
			container.add( equipInfoLinepanel );
		}else if( chagText.equals( GameText.getText( 114) )){
			container.add( equipPropertyLinepanel );
			container.add( equipInfoLinepanel );
		}else if( chagText.equals( GameText.getText( 115) )){
			container.add( equipPropertyLinepanel );
			container.add( equipLoadLinepanel );
		}else if( chagText.equals( GameText.getText( 120) )){
			container.add( gemListLinepanel );
		}
		handler.show();
	}
	
	/**
	 * 删除指定的UI
	 * @param ui 指定
	 */
	public static void deleteUI(UIHandler ui)
	{
		if (ui != null)
		{
			uiList.removeElement(ui);
			// Emptying the list calls clear(); the repaint below runs in both cases.
			if (uiList.isEmpty())
				clear();
			updateWorldPaint();
		}
	}
	
	public  static void drawAll( Graphics g )
	{
		UIHandler temp;
		int uiListSize=uiList.size();
		boolean canDraw = false;
		// Each UI is drawn only when no UI after it in the list has frame system type 1 or 3. The
		// last UI is always drawn: for it the inner loop never runs, so canDraw stays false and
		// the i == uiListSize - 1 test lets it through.
		for (int i = 0; i < uiListSize; i++)
		{
			temp = (UIHandler) uiList.elementAt(i);
			canDraw = false;
			if( temp == null )
				continue;
			// 其后有菜单或不显示类型的UI时不画
			for(int j=i+1; j < uiListSize ;j++ )
			{
				int type = ((UIHandler)uiList.elementAt(j)).getFrameSystemType();
				if( type == 1 || type == 3 )
				{
					canDraw = false;
					break;
				}
				else
					canDraw = true;
			}
			if( canDraw || ( i== uiListSize -1 ) )
			{
				// Only a type-1 UI at index 0 clears the screen; otherwise nothing here clears it
				// before drawing.
				if( i == 0 && temp.getFrameSystemType() == 1 )
				{	
					GameView.clearScreen(g);
					// On screens taller than 480 the background frames sit 240 above and below the
					// centre, and UI type 218 skips them. For a height of 800, frames 40 and 36 go
					// at y 160 and frames 24 and 20 at y 640.
					if( GameCanvas.SCREEN_HEIGHT > 480 )
					{
						if( GameView.uiBackgroundSet != null ){
							switch( temp.getType() ){
							case 218:
								break;
							default:
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT-240,0, 40);
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT-240,0, 36);
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT+240,0, 24);						
								
								GameView.uiBackgroundSet.drawFrame(g, 0,
										GameCanvas.SCREEN_HALF_WIDTH,
										GameCanvas.SCREEN_HALF_HEIGHT+240,0, 20);
								break;
							}
						}
					}
				}
				// The background is drawn first so the UI lands on top of it.
				temp.draw(g);	//画出该UI
			}
		}
	}
}
