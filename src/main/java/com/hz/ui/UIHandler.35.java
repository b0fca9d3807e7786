package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MountGuide;
import com.hz.core.NewArena;
import com.hz.core.OnLineReWard;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static helpers that copy model data from a UIHandler's UIObject into window widgets found by
 * event type. A missing widget or model makes a method return early or skip that part, and never
 * raises an error.
 */
public class UIHandler  {
	
	/** 任意类型的对象，在操作中使用 */
	private Object obj;
	
	protected int type = 0;

	
	
	
	
	
	
	/**
	 * 更新数据到炼金窗体列表页
	 * @param uih
	 */
	public static void updateDatatoFurnaceItemList(UIHandler uih){
		// Every failed lookup returns silently. The body also sits in a catch that discards any
		// exception, so a bad cast leaves the window partly updated.
		if(uih == null){
			return;
		}
		
		try {
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			
			// 获取窗体
			GWindow uiobj = uih.getGWindowByEventType(12901);
			if(uiobj == null ){
				return;
			}
			
			// 获取列表式样
			GLinePanel langnPanel = (GLinePanel)uih.getGWidgetByEventType(12902);
			if(langnPanel == null){
				return;
			}
			
			// 获取预览数据
			Vector langnLinePanelList = (Vector) uio.object;
			// A missing or empty list leaves the rows already shown untouched rather than clearing
			// them.
			if(langnLinePanelList != null && langnLinePanelList.size() > 0){
				// 清空列表 
				uiobj.clear();
				uiobj.takeAway();
				
				Furnace langnItem = null;
				GLinePanel tmp = null;
				GLabel tempGlab = null;
				GIcon tempGicon = null;
				Item tempItem = null;
				for(int i = 0; i < langnLinePanelList.size(); i++){
					
					langnItem = (Furnace)langnLinePanelList.elementAt(i);
					if(langnItem == null){
						continue;
					}
					
					// Row 12902 is a template cloned once per entry. A null clone stops the loop,
					// so later entries are dropped but rows already added are still shown.
					tmp = (GLinePanel)langnPanel.getClone();
					if(tmp == null){
						break;
					}
					
					// 等级
					tempGlab  = (GLabel)tmp.getJavaChildByEvent(12903);
					if(tempGlab != null){
						tempGlab.setText(Utilities.manageString("%U\u6863", String.valueOf(langnItem.furnaceLevel)));
					}
					
					// 第一个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12904);
					// The four slots show entries 0 to 3 of the furnace entry. An empty slot is
					// hidden and given icon -1 and grade -1, so no icon from the template stays
					// visible.
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(0);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					// 第二个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12905);
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(1);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					// 第三个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12906);
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(2);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					// 第四个物品
					tempGicon  = (GIcon)tmp.getJavaChildByEvent(12907);
					if(tempGicon != null){
						tempItem = null;
						if(langnItem.vItem != null) {
							tempItem = langnItem.doGetFurnaceItemFromV(3);
						}
						tempGicon.setShow(tempItem != null);
						tempGicon.setObj(tempItem);
						tempGicon.setIconIndex(
								tempItem!=null?tempItem.bagIcon:-1,
										tempItem!=null?tempItem.grade:-1);
						tempGicon.isClear = true;
					}
					
					uiobj.add(tmp);
				}
				uiobj.show();
				
				// Focus is reset only when nothing holds it, so a rebuild keeps an existing focus
				// widget.
				if(uiobj.focusWidget == null){
					uiobj.setFirstFocus();
				}
			}
		} catch (Exception e) {
		}
	}
	
	
	
	/**
	 * 填充竞猜系统数据
	 * @param uihander
	 */
	public static void updateDatatoGuessGame(UIHandler uihander,boolean isSetPosition){
		if(uihander == null){
			return;
		}
		
		UIObject uiobj = uihander.getUIObject();
		if(uiobj == null){
			return;
		}
		
		GuessGame uiobject  = uiobj.getGuessGame();
		if(uiobject == null){
			return;
		}
		int i;
		// The title and description positions are recorded only on request. Row 0 of drawXY holds
		// the title and row 1 holds the description.
		if(isSetPosition){
			//标题
			GLabel titlelab = (GLabel)uihander.getGWidgetByEventType(18312);
			if(titlelab != null){
				uiobject.drawXY[0][0] = titlelab.getAbsX();
				uiobject.drawXY[0][1] = titlelab.getAbsY();
			}
			//描述信息
			GLabel desclab = (GLabel)uihander.getGWidgetByEventType(18311);
			if(desclab != null){
				uiobject.drawXY[1][0] = desclab.getAbsX();
				uiobject.drawXY[1][1] = desclab.getAbsY();
			}
		
		}
		//ICON
		GIcon iconlabel_former = (GIcon)uihander.getGWidgetByEventType(18305);
		// Without this template icon nothing below runs, including the name and description text.
		if(iconlabel_former == null){
			return;
		}
		//游戏名称
		GLabel gamename = (GLabel)uihander.getGWidgetByEventType(18309);
		if(gamename != null){
			gamename.setText(uiobject.gamename);
		}
		//游戏描述信息
		GTextArea gameinfo = (GTextArea)uihander.getGWidgetByEventType(18314);
		if(gameinfo != null){
			gameinfo.setText(uiobject.gameinfo);
		}
		//预测时间说明
		GLabel timestr = (GLabel)uihander.getGWidgetByEventType(18308);
		if(timestr != null){
			int size = 0;
			if(uiobject.vGuessGameView != null){
				size = uiobject.vGuessGameView.size();
			}
			timestr.setText("决定");
			// The label changes on the last page. With 3 views, nowindex 2 gets the second text.
			// With no views, size is 0 and only nowindex -1 would match.
			if((size-1) == uiobject.nowindex){
				timestr.setText("完成");
			}
		}

		//预测对象
		GWindow game_forecast_window = (GWindow)uihander.getGWindowByEventType(18302);
		if(game_forecast_window != null){
			// The window is emptied before clones are added. It is shown even when no entries
			// exist, which leaves it empty.
			game_forecast_window.takeAway();
			game_forecast_window.clear();
			if(uiobject.vGuessGameView != null){
				GuessGame guessforecast = uiobject.getGuessFromViewByIndex(uiobject.nowindex);
				if(guessforecast != null && guessforecast.vGuessGame != null && guessforecast.vGuessGame.size() > 0){
					for(i = 0; i < guessforecast.vGuessGame.size(); ++i){
						GuessGame forecastobj = (GuessGame)guessforecast.vGuessGame.elementAt(i);
						if(forecastobj != null){
							GIcon iconlabel = (GIcon)iconlabel_former.getClone();
							if(iconlabel == null){
								break;
							}
							iconlabel.setObj(forecastobj);
							// When isshowwindow is false, every entry shows the fixed icon 35 with
							// no colour, but the entry object is still attached.
							if(uiobject.isshowwindow){
								iconlabel.setIconIndex(forecastobj.iconindex, forecastobj.iconcolorindex);
							}else{
								iconlabel.setIconIndex(35, -1);
							}
							game_forecast_window.add(iconlabel);
						}
					}
				}
			}
			game_forecast_window.show();
		}
		// The variable is reused for the answer template. When it is null, the answer and choice
		// windows keep their previous contents.
		iconlabel_former = (GIcon)uihander.getGWidgetByEventType(18306);
		if(iconlabel_former != null){
			//预测答案
			GWindow game_choice_window = (GWindow)uihander.getGWindowByEventType(18303);
			if(game_choice_window != null){
				game_choice_window.takeAway();
				game_choice_window.clear();
				if(uiobject.vGuessGameView != null){
					GuessGame guessforecast = uiobject.getGuessFromViewByIndex(uiobject.nowindex);
					if(guessforecast != null && guessforecast.vGuessGame != null && guessforecast.vGuessGame.size() > 0){
						for(i = 0; i < guessforecast.vGuessGame.size(); ++i){
							GuessGame forecastobj = (GuessGame)guessforecast.vGuessGame.elementAt(i);
							if(forecastobj != null){
								GIcon iconlabel = (GIcon)iconlabel_former.getClone();
								if(iconlabel == null){
									break;
								}
								iconlabel.setObj(forecastobj);
								iconlabel.setIconIndex(forecastobj.iconindexsel, forecastobj.iconcolorindexsel);
								game_choice_window.add(iconlabel);
							}
						}
					}
				}	
				game_choice_window.show();
			}
			//可选答案
			GIcon choice_former = (GIcon)uihander.getGWidgetByEventType(18307);
			if(choice_former != null){
				GWindow game_identifier_later = (GWindow)uihander.getGWindowByEventType(18304);
				if(game_identifier_later != null){
					game_identifier_later.takeAway();
					game_identifier_later.clear();
					if(uiobject.vGuessGameChoice != null&& uiobject.vGuessGameChoice.size() > 0){
						for(i = 0; i < uiobject.vGuessGameChoice.size(); ++i){
							GuessGame choiceobj = (GuessGame)uiobject.vGuessGameChoice.elementAt(i);
							if(choiceobj != null){
								GIcon iconlabel = (GIcon)choice_former.getClone();
								if(iconlabel == null){
									break;
								}
								iconlabel.setObj(choiceobj);
								iconlabel.setIconIndex(choiceobj.iconindex, choiceobj.iconcolorindex);
								game_identifier_later.add(iconlabel);
							}
						}
					}
					game_identifier_later.show();
				}
			}
		}
		
	}
	
	
	/**
	 * 使用每天登录抽奖数据
	 * @param uih
	 */
	public static void updateDatatoLoginLotteryDraw(UIHandler uih,int set){
		if(uih == null){
			return;
		}
		try {	
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			// 获取对象
			LoginLotteryDraw loginLotterDraw = uio.getLoginLotterDraw();
			if(loginLotterDraw == null){
				return;
			}
			
			// vip描述
			GLabel vipDesLabel = (GLabel)uih.getGWidgetByEventType(16019);
			if(vipDesLabel != null){
				vipDesLabel.setText(loginLotterDraw.vipdesc);
			}
			
			// 每天抽奖次数
			GLabel dailyCountLabel = (GLabel)uih.getGWidgetByEventType(16021);
			if(dailyCountLabel != null){
				dailyCountLabel.setText(Utilities.manageString("每天免费抽奖次数：%U",
						String.valueOf(loginLotterDraw.count + "/" + loginLotterDraw.allCount)));
			}
			// 奖品列表
			GWindow tWindow = (GWindow)uih.getGWindowByEventType(16001); 
			if(tWindow != null){
				GIcon itmp = null; 
				LoginLotteryDraw item = null;
				int i;
				// Slots are the window's existing children and are not created here. Slot i takes
				// prize i, so prizes past the child count are not shown. A slot with no prize
				// keeps its old icon and object.
				for(i = 0; i < tWindow.getChildNum(); ++i){
					itmp = (GIcon)tWindow.getJavaChild(i);
					if(itmp == null){
						continue;
					}
					item = loginLotterDraw.getLoginLotteryDraw(i);
					if(item != null){
						if(item.isItem){
							if(item.item != null){
								itmp.setIconIndex(item.item.bagIcon, item.item.grade);
								itmp.setNumber(item.item.quantity);
							}
						}else{
							// Non-item prizes draw frame type-1 from the lottery image, so type 1
							// maps to frame 0.
							itmp.setIconData(GameView.loginLottery, item.type -1, 0, 3);
						}			
						itmp.setObj(item);
					}
					// A set value outside the slot range focuses nothing here. The first slot is
					// then focused only if nothing had focus.
					if(i == set){
						tWindow.setFocus(i);
					}
				}
				if(tWindow.focusWidget == null){
					tWindow.setFirstFocus();
				}
			}
		} catch (Exception e) {
		}

	}
	
	
	/**
	 * 更新数据到坐骑信息的UI
	 * @param uih	UIHandler对象
	 */
	public static void updateDatatoMountGuideUI(UIHandler uih){
		
		if(uih == null){
			return;
		}
		try {
			Player myplayer = GameWorld.myPlayer;
			if(myplayer == null){
				return;
			}

			// 获取UI对象
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			
			// 获取坐骑引导对象
			MountGuide mg = (MountGuide)uio.object;
			if(mg == null){
				return;
			}
			
			// 坐骑列表
			GWindow listWindow = (GWindow)uih.getGWindowByEventType(16401);
			if(listWindow != null){
				GGameIcon itmp = null; 
				Item petItem = null;
				
				// Slots are existing children, and slot i shows pet i of the mount guide.
				for(int i = 0; i < listWindow.getChildNum(); ++i){
					itmp = (GGameIcon)listWindow.getJavaChild(i);
					if(itmp == null){
						continue;
					}
					
					// 先清除模型
					itmp.setSprite(null);
					
					// 获取当前索引的宠物
					petItem = mg.getPetByIndex(i);
					if(petItem != null){
						itmp.setSprite(Player.getCompareSprite(myplayer, petItem));
					}
					itmp.setObj(petItem);
				}
				if(listWindow.focusWidget == null){
					listWindow.setFirstFocus();
				}
			}
			
			// 名字
			GLabel ntmp = null;
			GTextArea tmp = null; 
			// The name and description follow whichever slot is focused, which is why focus is
			// settled in the loop above first.
			Item item = listWindow.focusWidget != null? (Item)listWindow.focusWidget.getObj():null;
			ntmp  = (GLabel)uih.getGWidgetByEventType(16404);
			if(ntmp != null){
				ntmp.setPowerText(item!=null?PowerString.makeColorString(item.name,
						Define.getGradeColor(item.grade)):"");
			}
			
			// 信息
			tmp  = (GTextArea)uih.getGWidgetByEventType(16405);
			if(tmp != null){
				tmp.setText(item!=null?item.getDesc(null):"");
			}
		
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 更新数据到竞技场的UI
	 * @param uih
	 */
	public static void updateDatatoNewArena(UIHandler uih, Vector objlist){
		
		if(uih == null){
			return;
		}
		
		// This check sits outside the try, so it runs before any widget is touched.
		Player myplayer = GameWorld.myPlayer;
		if(myplayer == null){
			return;
		}
		
		try {
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			
			// 获取竞技对象
			NewArena na = uio.getNewArena();
			if(na == null){
				return;
			}
			
			// 基本信息
			GLabel baseinfoLabel = (GLabel)uih.getGWidgetByEventType(17302);
			if(baseinfoLabel != null){
				na.drawXY[0][0] = baseinfoLabel.getAbsX();
				na.drawXY[0][1] = baseinfoLabel.getAbsY();
			}
			GLabel fighValue = (GLabel)uih.getGWidgetByEventType(17303);
			if(fighValue != null){
				fighValue.setText("战力值:"+na.fightValue);
			}
			GLabel rankLabel = (GLabel)uih.getGWidgetByEventType(17304);
			if(rankLabel != null){
				rankLabel.setText("排名:"+na.rank);
			}
			//积分
			GLabel tongbirank = (GLabel)uih.getGWidgetByEventType(17321);
			if(tongbirank != null){
				tongbirank.setText("积分:"+na.score);
			}
			//玩家列表起始位置
			GLabel listlab = (GLabel)uih.getGWidgetByEventType(17317);
			if(listlab != null){
				na.drawXY[1][0] = listlab.getAbsX();
				na.drawXY[1][1] = listlab.getAbsY();
			}
			GWindow tmp = (GWindow)uih.getGWindowByEventType(17307);
			if(tmp != null){
				NewArena tinfo = null;
				GContainer otherinfocontain = null;
				GLabel tmplabel = null;
				// The number of rows is fixed by the window's children, not by objlist.
				for(int i = 0; i < tmp.getChildNum(); ++i){
					
					otherinfocontain = (GContainer)tmp.getJavaChild(i);
					if(otherinfocontain == null){
						continue;
					}
					
					// 获取对象数据
					tinfo = null;
					// Rows past the end of objlist get a null object. That hides their description
					// panel and challenge label.
					if(!Tool.isArrayIndexOutOfBounds(i, objlist)){
						tinfo = (NewArena)objlist.elementAt(i);
					}
					
					//设置对象数据
					otherinfocontain.setObj(tinfo);
					
					// 说明Panel
					GContainer desccontain = (GContainer)otherinfocontain.getJavaChildByEvent(17308);
					
					// 挑战说明
					GLabel fightvalue =  (GLabel)otherinfocontain.getJavaChildByEvent(17314);
					if(fightvalue != null){
						String temp = "";
						if(tinfo != null){
							temp = tinfo.isLead?"超前挑战":"挑战";
						}
						fightvalue.setText(temp);
						fightvalue.setShow(tinfo!=null);
					}	
					
					if(desccontain != null){
						if(tinfo == null){
							desccontain.setShow(false);
						}else{
							desccontain.setShow(true);
							
							// 人头像
							GGameIcon itmp = (GGameIcon)desccontain.getJavaChildByEvent(17309);
							if(itmp != null){
								// The head sprite is rebuilt from icon1 on every update.
								GameSprite sprite = GameSprite.createOtherHeadSpriteByIcon(tinfo.icon1); 
								sprite.setRotate(true);
								itmp.setSprite(sprite);
							}
							
							// 第一等级
							GImageNumer levelGn = (GImageNumer)desccontain.getJavaChildByEvent(17310);
							if(levelGn != null){
								levelGn.setNumerString(String.valueOf(tinfo.level));
							}

							// 第二等级
							levelGn = (GImageNumer)desccontain.getJavaChildByEvent(17311);
							if(levelGn != null){
								levelGn.setNumerString(String.valueOf(tinfo.leve2));
							}
							
							// 排名 和 战力
							tmplabel = (GLabel)desccontain.getJavaChildByEvent(17312);
							if(tmplabel != null){
								tmplabel.setText("排名:"+tinfo.rank + " 战力值:" +
										tinfo.fightValue);
							}
							
							// 玩家
							tmplabel = (GLabel)desccontain.getJavaChildByEvent(17313);
							if(tmplabel != null ){
								// job is narrowed to a byte for getJobString.
								tmplabel.setText(Define.getJobString((byte)tinfo.job) + "  " + tinfo.name);
							}
						}
					}
				}
			}
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * 将数据写入到每日在线奖励数据
	 */
	public static void updateDatatoOnLineRewardUI(UIHandler uih){
		if(uih == null)
			return ;

		try {
			UIObject uio = uih.getUIObject();
			if(uio == null){
				return;
			}
			OnLineReWard orw = (OnLineReWard)uio.object;
			if(orw == null){
				return;
			}
			// icon
			GIcon tmpicon = (GIcon)uih.getGWidgetByEventType(16201);

			// With no item, the icon gets index -1, grade -1 and count 0, so nothing from an
			// earlier reward remains.
			if(tmpicon != null){
				if(orw.item != null){
					tmpicon.setIconIndex(orw.item.bagIcon, orw.item.grade);
					tmpicon.setNumber(orw.item.quantity);
				}else{
					tmpicon.setIconIndex(-1, -1);
					tmpicon.setNumber(0);
				}
			}

			// name
			GLabel labelName = (GLabel)uih.getGWidgetByEventType(16202);
			if(labelName != null){
				labelName.setPowerText(orw.item!=null?PowerString.makeColorString(orw.item.name,
						Define.getGradeColor(orw.item.grade)):"");
			}

			// 说明
			GTextArea descLabel = (GTextArea)uih.getGWidgetByEventType(16203);
			if(labelName != null){
				if(orw.item != null){
					labelName.setText(orw.item.name);
				}else{
					labelName.setText("");
				}
			}

			// 时间
			GLabel itimelabel = (GLabel)uih.getGWidgetByEventType(16204);
			if(itimelabel != null){
				// time is compared with the current epoch milliseconds, so it holds an absolute
				// end time. The countdown shows only while that moment is in the future.
				itimelabel.setShow((orw.time - System.currentTimeMillis() > 0));
				itimelabel.setText(orw.getTime());
			}

			// 获取到文本
			itimelabel = (GLabel)uih.getGWidgetByEventType(16205);
			if(itimelabel != null){
				// This label shows once the time has passed, equal time included, and only if
				// there is an item. It is therefore never visible together with the countdown
				// label.
				itimelabel.setShow((orw.time - System.currentTimeMillis() <= 0 && orw.item != null));
			}

		} catch (Exception e) {
		}
	}

}
