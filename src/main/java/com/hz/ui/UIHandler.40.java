package com.hz.ui;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActorLoginReward;
import com.hz.core.Item;
import com.hz.core.Milestone;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static helpers that refill widgets, looked up by event type, from the current player and UI
 * object data.
 */
public class UIHandler {

	/**
	 * 更新世界角色信息UI
	 * 
	 * @param uiHandler
	 * @param statType
	 *            为0时刷新当前血条并使用当前上限, 为2时不刷新头像和等级.
	 * @param applyChange
	 *            是否显示宠物信息.
	 */
	public static void updateWorldPlayerInfoUI(UIHandler uiHandler, byte statType, boolean applyChange) {
		if(uiHandler != null){
			Player player = GameWorld.myPlayer;
			if (player != null) {
				
				String valueStr;
				GImageNumer gImageNumer;
				

				// 战斗力数值图片
				gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(967);
				if (gImageNumer != null) {
					valueStr = String.valueOf(player.combatPoint);
					gImageNumer.setNumerString(valueStr);
					gImageNumer.setData(GameView.getImageSet(238), 0, 0);
				}

				Model pet = player.getPet();

				// An exception ends the refresh silently, and widgets set before it keep their new
				// values.
				try {
					// With statType 2 the head icon and the number widgets 923 and 927 keep their
					// old values.
					if (statType != 2) {
						// 头像信息
						GGameIcon headImage = (GGameIcon) uiHandler.getGWidgetByEventType(922);
						if (headImage != null) headImage.setSprite(Model.myHeadSprite);
						gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(923);
						if (gImageNumer != null) {
							gImageNumer.setNumerString(String.valueOf(player.get(106)));
						}
					}
					gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(966);
					if (gImageNumer != null) {
						gImageNumer.setNumerString(String.valueOf(player.get(118)));
					}
					GIcon gIcon = (GIcon) uiHandler.getGWidgetByEventType(11323);
					if (gIcon != null) {
						gIcon.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(false, (byte) 0), 0, 3);
					}

					// 玩家血条、魔法条
					int hp;
					int mp;
					int maxHP;
					int maxMp;
					GGameBar gGameBar;

					// With statType 0, bar 957 is refreshed and the maxima come from stats 2 and
					// 3. Any other statType takes them from stats 91 and 92.
					if (statType == 0) {
						gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(957);
						if (gGameBar != null) {
							gGameBar.setValue(player.get(1), player.get(0));
						}

						maxHP = player.get(2);
						maxMp = player.get(3);
					} else {
						maxHP = player.get(91);
						maxMp = player.get(92);
					}

					gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(924);
					if (gGameBar != null) {
						hp = player.get(29);
						gGameBar.setValue(hp, maxHP);
					}

					gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(925);
					if (gGameBar != null) {
						mp = player.get(30);
						gGameBar.setValue(mp, maxMp);
					}

					GWidget petUI = uiHandler.getGWidgetByEventType(931);

					if ( petUI != null ) {
						// The pet panel is shown only when a pet exists and applyChange is true.
						// Otherwise it is hidden.
						if (pet != null && applyChange) {
							petUI.setShow(applyChange);

							if (statType != 2) {
								// 宠物等级
								gImageNumer = (GImageNumer) uiHandler.getGWidgetByEventType(927);
								if (gImageNumer != null) {
									gImageNumer.setNumerString(String.valueOf(pet.get(106)));
								}
							}

							// 宠物血条、魔法条
							if (statType == 0) {
								gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(958);
								if (gGameBar != null) {
									gGameBar.setValue(pet.get(1), pet.get(0));
								}

								// The player bars are already set from maxHP and maxMp, so these
								// variables can now take the pet's maxima.
								maxHP = pet.get(2);
								maxMp = pet.get(3);
							} else {
								maxHP = pet.get(91);
								maxMp = pet.get(92);
							}

							gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(928);
							if (gGameBar != null) {
								hp = pet.get(29);
								gGameBar.setValue(hp, maxHP);
							}

							gGameBar = (GGameBar) uiHandler.getGWidgetByEventType(929);
							if (gGameBar != null) {
								mp = pet.get(30);
								gGameBar.setValue(mp, maxMp);
							}
						} else {
							petUI.setShow(false);
						}
					}


				}catch (Exception e) {
				}
			}
		}
	}


	public static void updatedataToSeeAchieveUI(UIHandler u) {
		if (u == null) {
			return;
		}
		try {
			UIObject uiObject = u.getUIObject();
			if (uiObject == null) {
				return;
			}
			Achieve achieve = uiObject.getAchieve();
			if (achieve == null) {
				return;
			}
			
			GLabel gLabel;
			String value;
			
			// 标题
			gLabel = (GLabel) u.getGWidgetByEventType(20604);
			if (gLabel != null && achieve != null) {
				// checkType 1 titles the list as all achievements. Any other value titles it as a
				// comparison.
				if (achieve.checkType == 1) {
					gLabel.setText("所有成就");
				} else {
					gLabel.setText("成就对比");
				}
			}
			
			GWindow gWindow;
			gWindow = u.getGWindowByEventType(20610);
			// Focus is set only when none exists, so a refresh keeps the current selection.
			if (gWindow != null && gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}
			
			// 内容
			gWindow = u.getGWindowByEventType(20606);
			if (gWindow != null) {
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
				
				int count;
				GContainer container;
				GLabel achieveNameLabel;
				GLabel achievePointLabel;
				Achieve achieveInfo;
				
				count = gWindow.getChildNum();
				for (int i = 0; i < count; i++) {
					container = (GContainer) gWindow.getJavaChild(i);
					if (container != null) {
						// Child i is paired with entry i. A missing entry leaves both labels empty
						// and sets the container object to null.
						achieveInfo = achieve.getSeeAchieveInfoData(i);
						container.setObj(achieveInfo);
						
						// 成就名
						achieveNameLabel = (GLabel) container.getJavaChildByEvent(20608);
						if (achieveNameLabel != null) {
							value = (achieveInfo != null ? achieveInfo.getName() : "");
							achieveNameLabel.setText(value);
						}
						
						// 成就分数
						achievePointLabel = (GLabel) container.getJavaChildByEvent(20609);
						if (achievePointLabel != null) {
							achievePointLabel.setText(achieveInfo != null ? Utilities.manageString("%U点", String.valueOf(achieveInfo.getPoint())) : "");
						}
					}
				}
			}
			
		} catch (Exception e) {
		}
	}
	
	
	public static void updteDataToActorLoginReward(UIHandler u) {
		if (u == null) {
			return;
		}

		try {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			
			UIObject uiObject = u.getUIObject();
			if (uiObject == null) {
				return;
			}
			
			GWindow gWindow;
			gWindow = u.getGWindowByEventType(11303);
			if (gWindow != null) {
				// takeAway runs before the loop, and the loop appends one fresh clone per reward
				// on every call.
				gWindow.takeAway();
				
				GLinePanel loginRewardItemContainer = (GLinePanel) u.getGWidgetByEventType(11304);
				if (loginRewardItemContainer == null || uiObject.getActorloginreward() == null) {
					return;
				}
				
				ActorLoginReward alr = uiObject.getActorloginreward();
				GLabel gLabelsum = (GLabel)u.getGWidgetByEventType(11302);
				if(gLabelsum!=null){
					String desc = alr==null?"":Utilities.manageString("已连续登录/c00FF00%U/p天", String.valueOf(alr.sumDay));
					gLabelsum.setPowerText(desc);
				}
				
				int count;
				Vector list;
				Item it=null;
				ActorLoginReward rw;
				GLinePanel loginRewardItem;
				GLabel loginRewardDesc;
				GLabel loginRewardMoney;
				GLabel loginRewardJewel;
				GLabel loginRewardDay;
				GLabel loginRewardLevel;
				GLabel loginTimeItem;
				list = alr.actorLoginRewardList;
				
				count = list.size();
				int color = 0;
				
				for (int i = 0; i < count; i++) {
					// Entries that are not ActorLoginReward are skipped and get no row.
					if (!(list.elementAt(i) instanceof ActorLoginReward)) continue;
					
					rw = (ActorLoginReward) list.elementAt(i);
					loginRewardItem = (GLinePanel) loginRewardItemContainer.getClone();
					loginRewardItem.setObj(rw);
					
					// 描述
					loginRewardDesc = (GLabel) loginRewardItem.getJavaChildByEvent(11305); 
					if(loginRewardDesc!=null && rw!=null){
						it = null;
						// The description is taken from the first item only, and it is shown only
						// when rewItemSize is above zero.
						if(rw.rewItemSize>0){
							if(rw.itemList.size()>0){
								it = (Item)(rw.itemList.elementAt(0));
							}
							
							loginRewardDesc.setPowerText(it!=null?it.getRewardDesc():"");
							loginRewardDesc.setShow(true);
						}else{
							loginRewardDesc.setShow(false);
						}
					}
					
					//jinbi
					loginRewardMoney = (GLabel) loginRewardItem.getJavaChildByEvent(11309); 
					if(loginRewardMoney!=null && rw!=null){
						// Money is shown only for rewards without items and with an amount above
						// zero. The jewel label below follows the same rule.
						if(rw.rewItemSize<=0 && rw.rewardmoney2>0){//没有道具为选取
							loginRewardMoney.setText(rw!=null?rw.rewardmoney2+"":"");
							loginRewardMoney.setShow(true);
						}else{
							loginRewardMoney.setShow(false);
						}
					}
					
					loginRewardJewel = (GLabel) loginRewardItem.getJavaChildByEvent(11310); 
					if(loginRewardJewel!=null && rw!=null){
						if(rw.rewItemSize<=0&& rw.rewardmoney3>0){//没有道具为选取
							loginRewardJewel.setText(rw!=null?rw.rewardmoney3+"":"");
							
							// If no money label is shown, the jewel label moves to (6, 0). For
							// example, rewardmoney2 = 0 and rewardmoney3 = 50 puts "50" at (6, 0).
							if(rw.rewardmoney2<=0){
								loginRewardJewel.setPos(6, 0);
							}
							loginRewardJewel.setShow(true);
						}else{
							loginRewardJewel.setShow(false);
						}
					}
					
					// 天数
					loginRewardDay = (GLabel) loginRewardItem.getJavaChildByEvent(11306);
					if (loginRewardDay != null)	 {
						String reqDay = null;
						
						if (rw != null)	{
							// The required day is red while it is still ahead of the streak. For
							// example, reqDay 7 with sumDay 5 is red, and with sumDay 7 it is
							// green.
							color = (rw.reqDay > alr.sumDay ? 0xFF0000 : 0x00FF00);
							reqDay = PowerString.makeColorString(rw.reqDay + "", color);
							
							reqDay = Utilities.manageString(GameText.getText(211), reqDay);
							loginRewardDay.setPowerText(reqDay);
							
							// For a claimed reward the day and level requirements are hidden, and
							// label 11313 is shown instead.
							if(rw.isGet) loginRewardDay.setShow(false);
							else loginRewardDay.setShow(true);
						} else {
							loginRewardDay.setText("");
						}
					}
					
					// 等级
					loginRewardLevel = (GLabel) loginRewardItem.getJavaChildByEvent(11308);
					if (loginRewardLevel != null) {
						String reqLevel = null;
						
						if (rw != null) {
							// The required level is red while it is above the player's level.
							color = (rw.reqLevel > player.getLevel() ? 0xFF0000 : 0x00FF00);
							reqLevel = PowerString.makeColorString(rw.reqLevel + "", color);
							
							reqLevel = Utilities.manageString(GameText.getText(177), reqLevel);
							loginRewardLevel.setPowerText(reqLevel);
							
							if(rw.isGet) loginRewardLevel.setShow(false);
							else loginRewardLevel.setShow(true);
						} else {
							loginRewardLevel.setText("");
						}
					}
					
					// 领取
					loginTimeItem = (GLabel) loginRewardItem.getJavaChildByEvent(11313);
					if (loginTimeItem != null && rw != null) {
						if(rw.isGet) loginTimeItem.setShow(true);
						else loginTimeItem.setShow(false);
					}
					
					gWindow.add(loginRewardItem);
				}
				
				gWindow.show();
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
			}
		} catch (Exception e) {

		}
	}
	
	
	public static void updteDataToMilestone(UIHandler u){
		try {
		if(u == null || GameWorld.myPlayer == null){
			return;
		}
		
		UIObject uiObject = u.getUIObject();
		if (uiObject == null) {
			return;
		}
		Milestone mile = uiObject.getMilestone();
		if(mile == null){
			return;
		}
		
		GWindow panel = u.getGWindowByEventType(17002);
		GLabel chapterItem = (GLabel)u.getGWidgetByEventType(17003);
		GLinePanel partItem = (GLinePanel)u.getGWidgetByEventType(17004);
		if(panel != null){
			panel.takeAway();

			if(mile != null && mile.vChapterMilestone != null){
			Milestone chapter;
			for(int i=0; i<mile.vChapterMilestone.size(); i++){
				chapter = (Milestone)mile.vChapterMilestone.elementAt(i);
				if(chapter == null)
				{
					continue;
				}
				GLabel chapterName = (GLabel)chapterItem.getClone();
				if(chapterName == null){
					break;
				}
				chapterName.setObj(chapter);
				chapterName.setText(Utilities.manageString("第%U章", Utilities.getChangeChnChar(chapter.chapterId))+"."+chapter.chapterCon);
				panel.add(chapterName);
				
				// Every chapter gets a title row, but only the chapter matching defaultchapterId
				// lists its parts.
				if(mile.defaultchapterId != chapter.chapterId)continue;
				if(chapter.vPart == null)continue;
				
				Milestone part;
				for(int j=0; j<chapter.vPart.size(); j++){
					part = (Milestone)chapter.vPart.elementAt(j);
					
					if(part == null)
					{
						continue;
					}				

					GLinePanel partInfo = (GLinePanel)partItem.getClone();
					if(partInfo == null){
						break;
					}
					String partDsc = Utilities.manageString("第%U节", Utilities.getChangeChnChar(part.partId));
					String PartState = "";
					String Levelintro = "";
					boolean isFlag = false;
					// Only states 0 and 2 get a tag. Any other state leaves PartState empty.
					switch (part.misState) {
					case 0:
						PartState = PowerString.makeColorString("(未开启)", 0xB0A67A);
						break;
					case 2:
						PartState = PowerString.makeColorString("(已完成)", 0x00FF00);
						break;
					}
					if(chapter.chapterOpen == true){//开启
						// An open chapter with rTime above zero and no reward taken yet shows one
						// prompt row instead of its parts, and that row is flagged.
						if((chapter.rTime>0) &&(!chapter.hasgetreward)){
							Levelintro = "/c00FF00已开启，请领取奖励/p";
							isFlag = true;
						}else{
							Levelintro = partDsc+"."+part.partName + PartState;
							
						}
						part.isCanGetdate = true;
					}else{
						Levelintro = Utilities.manageString(" /cFF0000%U级/p开启第%U章",
								new String[]{chapter.level+"", Utilities.getChangeChnChar(chapter.chapterId)});
						part.isCanGetdate = false;
						isFlag = true;
					}
					GLabel PartDesc = (GLabel)partInfo.getJavaChildByEvent(17005);
					if(PartDesc != null){
						PartDesc.setPowerText(Levelintro);
					}
					
					// A flagged row carries the chapter as its object and marks the chapter as
					// claimable. An unflagged row carries the part.
					if(isFlag){
						GLabel cangetReward = (GLabel)partInfo.getJavaChildByEvent(17006);
						if(cangetReward != null){
							cangetReward.setText("奖励");
							if(chapter.rTime>0){
								cangetReward.setShow(true);
							}else{
								cangetReward.setShow(false);
							}
							
						}
						chapter.isCanGetdate = true;
						partInfo.setObj(chapter);
					}else{
						partInfo.setObj(part);
					}
					panel.add(partInfo);
					// A flagged row is always the last row of the chapter: the reward prompt or
					// the level lock replaces the rest of the part list.
					if(isFlag)
					{
						break;
					}
				}
			}
			}
			panel.show();
		}
		} catch (Exception e) {
			
		}
		
	}
	
	
	
	
}
