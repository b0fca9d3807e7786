package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.core.RandomMission;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

/**
 * Static helpers that refill an existing UIHandler's widgets from game state. Widgets are found by
 * numeric event type, so each number here must match the layout that created the handler.
 */
public class UIHandler {
	
	private Object obj;
	
	/**
	 * Rebuilds the equip and bag frame for the given player according to which tab label is
	 * focused. Every exception is swallowed, so a failure part-way leaves the frame only partly
	 * rebuilt.
	 */
	public static void updateDataToPlayerEquipUI(UIHandler handler,Object obj,boolean resetFromFirst) {
		try
		{
			if(handler != null && obj != null && obj instanceof Player)
			{
				Player ownPlayer = (Player)obj;
				if(ownPlayer.bag == null)
					return;
				Player myPlayer = GameWorld.myPlayer;
				if(myPlayer == null)
					return;
				GContainer gc = handler.getFrameContainer();
				if(gc == null)
					return;
				gc.setObj(ownPlayer);
				GLinePanel foodPanel = (GLinePanel)handler.getGWidgetByEventType(39);
				if(foodPanel == null) {
					// When this handler has no panel 39, it is taken from UI 67 and registered
					// with its children 41 and 43, so later calls find it by event type.
					UIHandler uiHandler = createUIFromXML(67);
					if(uiHandler != null) {
						foodPanel = (GLinePanel)uiHandler.getGWidgetByEventType(39);
						handler.addEventGWidget(foodPanel);
						GWidget gw = foodPanel.getJavaChildByEvent(41);
						handler.addEventGWidget(gw);
						gw = foodPanel.getJavaChildByEvent(43);
						handler.addEventGWidget(gw);
					}
				}
				// These three panels are removed first and re-added per tab, so only the focused
				// tab's panel is in the container. The checkbox panel is always re-added last.
				gc.remove(foodPanel,false);
				GWindow tab = handler.getGWindowByEventType(30);
				gc.remove(tab,false);
				GLinePanel checkboxPanel = (GLinePanel)handler.getGWidgetByEventType(42);
				gc.remove(checkboxPanel,false);
				GWindow gWindow = (GWindow)handler.getGWidgetByEventType(240);
				String focusStr = null;
				if(gWindow != null) {
					gWindow.setFocus(gWindow.focusIndex);
					focusStr = ((GLabel)gWindow.focusWidget).getText();
				}
				// With no tab window or no label text, the GameText 0 tab is assumed.
				if(focusStr == null)
					focusStr = GameText.getText(0);
				GLabel another = (GLabel)handler.getGWidgetByEventType(38);
				GLabel price = (GLabel)handler.getGWidgetByEventType(43);
				if(another != null) {
					another.setShow(true);
				}
				if(price != null) {
					price.setShow(true);
				}
				// The branch is picked by comparing label text with GameText entries and literals,
				// so changing those strings changes which branch runs.
				if(focusStr.equals(GameText.getText(0))) {
					gc.add(tab);
					GGameIcon playerIcon = (GGameIcon)handler.getGWidgetByEventType(33);
					if(playerIcon != null) {
						playerIcon.setSprite(GameSprite.cloneSprite(ownPlayer.getPlayerSprite()));
					}
					updateBagEquipItemToGIcon(handler, ownPlayer.bag);
					if(another != null) {
						another.setText(GameText.getText(82));
						// The GameText 82 action is hidden when another player's equipment is
						// shown.
						if(ownPlayer != GameWorld.myPlayer) {
							another.setShow(false);
						}
					}
				}else if(focusStr.equals(GameText.getText(117))
						|| focusStr.equals(GameText.getText(113))
						|| focusStr.equals(GameText.getText(159))
						|| focusStr.equals("附魔")
						){
					gc.add(foodPanel);
					Vector shopList = GameWorld.shopList;
					if(focusStr.equals(GameText.getText(159)))
						shopList = GameWorld.tempList;
					else if(focusStr.equals("附魔"))
						shopList = GameWorld.tempEnChantList;
					
					GWindow alegis = handler.getGWindowByEventType(41);
					if(alegis != null) {
						int size = alegis.getChildNum();
						// Icon slot i shows entry i of the chosen list. Slots with no matching
						// entry get a null item.
						for(int i=0;i<size;i++) {
							GIcon gicon = (GIcon)alegis.getJavaChild(i);
							if(gicon == null)
								continue;
							Item item = null;
							if(!Tool.isArrayIndexOutOfBounds(i, shopList)) {
								item = (Item)shopList.elementAt(i);
							}
							updateItemToGIcon(item, gicon, handler.isStatusFlag(8192));
						}
					}					
					if(another != null) {
						if(focusStr.equals(GameText.getText(117))) {
							another.setText(GameText.getText(98));
						}else if(focusStr.equals(GameText.getText(113))) {
							another.setText(GameText.getText(113));
						}else if(focusStr.equals(GameText.getText(159)) || focusStr.equals("附魔")) {
							another.setShow(false);
						}
					}					
					if(price != null) {
						if(focusStr.equals(GameText.getText(117))) {
							price.setText(GameText.getText(ownPlayer.isShopMode()?84:83));
						}else if(focusStr.equals(GameText.getText(113))) {
							price.setText(GameText.getText(118));
						}else if(focusStr.equals(GameText.getText(159))) {
							price.setText(GameText.getText(160));
						}else if(focusStr.equals("附魔")) {
							price.setText("吸收装备");
						}
					}
				}else if(focusStr.equals(GameText.getText(114))) {
					if(another != null) {
						another.setText(GameText.getText(114));
					}
				}
				gc.add(checkboxPanel);
				updateDataToMyPlayerBag(handler,ownPlayer);
				GWindow equipUI = (GWindow)handler.getGWidgetByEventType(34);
				if(equipUI != null) {
					// Moves focus back to the first bag slot and refreshes the item name shown for
					// it.
					if(resetFromFirst) {
						equipUI.setFocus(0);
						updateItemNameToBagUI(handler, equipUI.getJavaChild(0));
					}					
					GLabel bagStateLabel = (GLabel)handler.getGWidgetByEventType(11300+16);
					if(bagStateLabel != null){
						if(handler.isStatusFlag(8192)) {
							bagStateLabel.setText("关闭查询");
						}else {
							bagStateLabel.setText("查询");
						}
					}
					// Flag 262144 follows the shop type only while in shop mode. Otherwise it
					// keeps its previous value, which still decides the label text below.
					if(myPlayer.isShopMode()) {
						if(myPlayer.getShoptype() == 0) {
							handler.setStatusFlag(false, 262144);
						}else {
							handler.setStatusFlag(true, 262144);
						}
					}
					// The enchant panel shows only on the GameText 117 tab and only when
					// Enchant.isOepn() is true.
					GLinePanel enct = (GLinePanel)handler.getGWidgetByEventType(11300+56);					
					if(enct != null) {
						if(focusStr.equals(GameText.getText(117)) ) {
							if(Enchant.isOepn()) {
								enct.setShow(true);
							}else {
								enct.setShow(false);
							}
						}else {
							enct.setShow(false);
						}
						GLabel addtext = (GLabel)enct.getJavaChildByEvent(11300+57);
						if(addtext != null) {
							addtext.setShow(true);
							if(handler.isStatusFlag(262144)) {
								addtext.setText("附魔摆摊");
							}else {
								addtext.setText("普通摆摊");
							}
						}
					}
					handler.show();
				}
				
			}
		}catch(Exception e)
		{}
	}
		
	/**
	 * The scroll position is read before takeAway() and reapplied as a negative child offset. For
	 * example, a position of 40 shifts the rebuilt children by -40, keeping the view where it was.
	 */
	public static void updateDataToPlayerEventUI(UIHandler handler) {
		if(handler == null)
			return;
		try {
			GWindow eventUI = handler.getGWindowByEventType(10401);
			if(eventUI != null) {
				int offY = 0;
				if(eventUI.getScrollBar() != null)
					offY = eventUI.getScrollBar().getScrollPos();
				eventUI.takeAway();
				GContainer clone = (GContainer)handler.getGWidgetByEventType(10400+2);
				if(clone == null)
					return;
				Vector nextList = GameWorld.playerEventList;
				for (int i = 0; i < nextList.size(); ++i) {
					ObjectData nextData = (ObjectData)nextList.elementAt(i);
					if(nextData == null)
						continue;
					// Each event entry is a clone of template 10402, and its label reads
					// "[str0]str1".
					GContainer clon = (GContainer)clone.getClone();
					clon.setObj(nextData);
					GLabel label =  (GLabel)clon.getJavaChildByEvent(10400+3);
					if(label != null) {
						label.setText("["+nextData.str0+"]"+nextData.str1);
					}
					eventUI.add(clon);
				}
				eventUI.show();
				eventUI.setFocus(eventUI.focusIndex);
				if(eventUI.focusWidget == null) {
					eventUI.setFirstFocus();
				}
				eventUI.setChildrenOffset(0, -offY);
			}
		}catch(Exception e) {
			
		}
	}
	
	public static void updateDataToPlayerListUI(UIHandler handler) {
		if(handler == null)
			return;
		try {
			GWidget gw = handler.getGWidgetByEventType(2);
			if(gw != null) {
				// The page widget is hidden when there are fewer than two pages.
				if(GameCanvas.gMaxPage < 2) {
					gw.setShow(false);
				}else {
					gw.setShow(true);
				}
			}
			GWindow list = handler.getGWindowByEventType(1);
			if(list == null)
				return;
			if(list.focusWidget == null) {
				list.setFirstFocus();
			}
			// Stores each slot's x and y on the list. Slots with a null child keep 0,0.
			int[][] icons = new int[4][2];
			for(int i=0;i<list.getChildNum();i++){
				GGameIcon gg = (GGameIcon)list.getJavaChild(i);
				if(gg == null)
					continue;
				icons[i][0] = gg.getX();
				icons[i][1] = gg.getY();
				ListPlayer lP = GameCanvas.getCharListPlayer(i);
				// An empty character slot shows the placeholder image instead of a sprite.
				if(lP == null){
					gg.setSprite(null);
					gg.setSprite(GameSprite.createSimplePngSprite(Utilities.readPNGFile("/common/300.png")));
				}else {
					gg.setSprite(lP.createSprite(false));
					gg.setAction(true);
				}
			}
			list.setObj(icons);
			ListPlayer lP = GameCanvas.getCharListPlayer(list.focusIndex);
			updatePlayerListInfo(handler,lP);
		}catch(Exception e) {
			
		}
	}

	/**
	 * Shows the focused mission's description near its row. With no focused row, the frame's draw
	 * count is set to 0. Otherwise it is set to 120.
	 */
	public static void updateDataToPlayerMissionInfo(UIHandler handler,boolean changeFontColor) {
		if(handler == null)
			return;
		try {
			GWindow tab = handler.getGWindowByEventType(1);
			if(tab == null)
				return;
			MessageFrame messageFrame = (MessageFrame)handler.getFrameContainer().getJavaTopDraw(0);
			if(messageFrame == null)
				return;
			if(tab.focusWidget == null) {
				messageFrame.setDrawCount(0);
				return;
			}
			Mission mission = (Mission)tab.focusWidget.getObj();
			if(mission == null) {
				return;
			}
			String msgStr = null;
			if(mission.isRandomMission()){
				msgStr = RandomMission.getRandomMissionDoingDesc((RandomMission)mission);
			}else{
				msgStr = mission.getDoingDesc(true);
			}
			// With changeFontColor false, null text is passed instead of the description.
			if(changeFontColor == false) {
				msgStr = null;
			}
			// The true/false argument is true when the focused row sits above half the screen
			// height.
			messageFrame.doUpdate(msgStr, tab.focusWidget,(tab.focusWidget.getAbsY())< GameCanvas.SCREEN_HALF_HEIGHT, 2);
			messageFrame.setDrawCount(120);
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Rebuilds the mission list. The challenge section appears only at level 30 or above and when
	 * the subtype is not 1. Focus index and scroll position are saved before clear() and restored
	 * after the rebuild. A list with no focus gets its first row focused instead.
	 */
	public static void updateDataToPlayerMissionListUI(UIHandler handler,boolean resetFromFirst) {
		if(handler == null)
			return;
		try {
			GLabel lab = (GLabel)handler.getGWidgetByEventType(15);
			GWindow tab = handler.getGWindowByEventType(1);
			if(tab == null)
				return;
			int focusIndex = tab.focusIndex;
			int offY = 0;
			if(tab.getScrollBar() != null)
				offY = tab.getScrollBar().getScrollPos();
			tab.clear();
			GLinePanel clone = (GLinePanel)handler.getGWidgetByEventType(6);
			if(clone == null)
				return;
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer == null)
				return;
			boolean isUseRandomMission = false;
			if(myPlayer.getLevel() >= 30 && handler.getSubType() != 1) {
				isUseRandomMission = true;
			}
			if(isUseRandomMission){
				RandomMission rMission = RandomMission.doRandomMissionInfo();
				StringBuffer missionName = new StringBuffer();
				if(rMission != null) {
					if(lab != null) {
						String standyText = rMission.getRandomMissionCount();
						GLabel lab2 = (GLabel)lab.getClone();
						lab2.setText("挑战任务"+standyText);
						tab.add(lab2);
					}
					GLinePanel bggp = (GLinePanel)clone.getClone();
					bggp.setObj(rMission);
					GLabel status = (GLabel)bggp.getJavaChildByEvent(1000*0+9);
					if(status != null) {
						// Statuses 2, 3 and 4 also change the label's event type, so selecting it
						// triggers a different action. Statuses 0 and 1 keep the template's type.
						switch(rMission.rmissionStatus){
						case 0:
							missionName.append(rMission.name);
							status.setText(GameText.getText(79));
						break;
						case 1:
							missionName.append(Utilities.manageString("%U(完成)", rMission.name));
							status.setText(GameText.getText(170));
						break;
						case 2:
							missionName.append("挑战任务(冷却中)");
							status.setText(GameText.getText(10));status.setEventType(11000+29);
						break;
						case 3:
							missionName.append("挑战任务(可接)");
							status.setText(GameText.getText(172));status.setEventType(11000+23);
						break;
						case 4:
							missionName.append("全部完成");
							status.setText(GameText.getText(10));status.setEventType(11000+23);
						break;
						}
					}
					GLabel bGL = (GLabel)bggp.getJavaChildByEvent(1000*0+7);
					if(bGL != null) {
						bGL.setText(missionName.toString());
					}
					tab.add(bggp);
				}
			}
			Mission[] missionList = myPlayer.missionList;
			if(missionList == null || missionList.length < 0) {
				return;
			}
			if(lab != null) {
				GLabel lab2 = (GLabel)lab.getClone();
				lab2.setText("主线任务");
				tab.add(lab2);
			}
			for(int i=0;i<missionList.length;i++) {
				Mission mission = missionList[i];
				if(mission == null) {
					continue;
				}
				GLinePanel bggp = (GLinePanel)clone.getClone();
				bggp.setObj(mission);
				GLabel bGL = (GLabel)bggp.getJavaChildByEvent(1000*0+7);
				if(bGL != null) {
					bGL.setPowerText(mission.getNameInfo());
				}
				tab.add(bggp);
			}
			tab.show();
			if(tab.focusWidget == null) {
				tab.setFirstFocus();
			}else {
				tab.setPrevFocus(focusIndex);
				tab.setChildrenOffset(0,-offY);
			}
			updateDataToPlayerMissionInfo(handler,true);
		}catch(Exception e) {
			
		}
	}
	
	public static void updateDataToPlayerMoney(UIHandler handler,Player player)  {
		updateDataToPlayerMoney(handler,player,false);
	}
	
	/**
	 * isFriend selects the label set 954–956 instead of 907–909. UI types 68 and 207 write
	 * balances into a panel chosen by the focused tab. When no panel applies, values 11, 12 and 13
	 * go straight to the three labels.
	 */
	public static void updateDataToPlayerMoney(UIHandler handler,Player player,boolean isFriend)
	{
		if(handler == null || player == null)
			return;
		GContainer clone = null;
		boolean isMerchandise = handler.getType() == 68 || handler.getType() == 207;
		int priceBindEventType = 0;
		int priceYBEventType = 0;
		int priceTICKETEventType = 0;
		if(isFriend) {
			priceBindEventType = 954;
			priceYBEventType = 955;
			priceTICKETEventType = 956;
		}else {
			priceBindEventType = 907;
			priceYBEventType = 908;
			priceTICKETEventType = 909;
		}
		
		if(isMerchandise) {
			GWindow selectM = handler.getGWindowByEventType(240);
			if(selectM == null)
				return;
			GLabel lab = (GLabel)selectM.focusWidget;
			if(lab == null)
				return;
			boolean isShopCheckbox = handler.isStatusFlag(1024);
			String tagTxt = lab.getText();
			if(tagTxt.equals(GameText.getText(62))) {
				// On the GameText 62 tab, status flag 1024 selects panel 20709; otherwise 20710 is
				// used.
				if(isShopCheckbox) {
					clone = (GContainer)handler.getGWidgetByEventType(20709);
				}else {
					clone = (GContainer)handler.getGWidgetByEventType(20710);
				}
			}else if(tagTxt.equals(GameText.getText(114))) {
				clone = (GContainer)handler.getGWidgetByEventType(20710);
				// The GameText 114 tab also fills panel 45 with the same balances.
				updatePanelPlayerMoney((GContainer)handler.getGWidgetByEventType(45),player,priceBindEventType,priceYBEventType,priceTICKETEventType);
			}else if(tagTxt.equals(GameText.getText(115))) {
				clone = (GContainer)handler.getGWidgetByEventType(20711);
			}
		}

		if(clone != null){
			updatePanelPlayerMoney(clone,player,priceBindEventType,priceYBEventType,priceTICKETEventType);
		}
		if(clone == null) {
			GLabel money = (GLabel)handler.getGWidgetByEventType(priceBindEventType);
			if(money != null) {
				money.setText(Tool.getMoneyText(player.get(11), 1)); 
			}
			money = (GLabel)handler.getGWidgetByEventType(priceYBEventType);
			if(money != null) {
				money.setText(Tool.getMoneyText(player.get(12), 1)); 
			}
			money = (GLabel)handler.getGWidgetByEventType(priceTICKETEventType);
			if(money != null) {
				money.setText(Tool.getMoneyText(player.get(13), 1)); 
			}
		}
		// These three balances are written on every call, whichever branch ran above.
		GLabel money = (GLabel)handler.getGWidgetByEventType(960);
		if(money != null) {
			money.setText(Tool.getMoneyText(player.get(68), 1)); 
		}
		money = (GLabel)handler.getGWidgetByEventType(963);
		if(money != null) {
			money.setText(Tool.getMoneyText(player.arenaPoint, 1)); 
		}
		money = (GLabel)handler.getGWidgetByEventType(965);
		if(money != null) {
			money.setText(Tool.getMoneyText(player.skyarenaPoint, 1)); 
		}

	}
	
}
