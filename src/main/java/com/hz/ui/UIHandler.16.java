package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Boss;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.Define;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import java.util.Vector;

public class UIHandler {
	
	private Object obj;	
	
	private void updateColorBoxKey(int attType, GContainer p) {
		if(p == null) {
			return;
		}
		GWindow t = (GWindow)p;
		if(t != null) {
			t.getEventType();
		}
	}
	
	// 国家军营界面
	public static void updateCountryArmyBuildUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null) {
			return;
		}
		
		try {
			// The camp summary labels are filled first, then each building row i is bound to
			// building index i.
			updateCountryArmyCampUI(ui, country, isUpdate);
			
			// 建筑信息
			GWindow t = ui.getGWindowByEventType(13901);
			if(t != null) {
				for(int i=0; i<t.getChildNum(); i++) {
					WarBuild warBuild = country.getWarBuild(i);
					// A row with no matching building is skipped and keeps whatever it showed
					// before.
					if(warBuild == null) continue;
					GContainer temp = (GContainer)t.getJavaChild(i);
					if(temp == null) continue;
					temp.setObj(warBuild);
					
					GLabel nameTxt = (GLabel)temp.getJavaChildByEvent(13903);
					if(nameTxt != null) {
						nameTxt.setText(warBuild!=null?warBuild.getBuildName():"");
					}
					GLabel upgradeTxt = (GLabel)temp.getJavaChildByEvent(13905);
					if(upgradeTxt != null) {
						upgradeTxt.setShow(warBuild!=null&&warBuild.isCanUpdate());
					}
					GLabel value1Txt = (GLabel)temp.getJavaChildByEvent(13904);
					if(value1Txt != null) {
						value1Txt.setShow(warBuild!=null);
					}
				}
				
				if(t.focusWidget == null) {
					t.setFirstFocus();
				}
			}
		} catch(Exception ex) {
		}
	}
	
	// 国家军营界面
	public static void updateCountryArmyCampUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null || country == null) {
			return;
		}
		try {
			GLabel nameTxt = (GLabel)ui.getGWidgetByEventType(13601);
			if(nameTxt != null) nameTxt.setText(country.name);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13602);
			if(nameTxt != null) nameTxt.setText(country.kingName);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13603);
			if(nameTxt != null) nameTxt.setText(Utilities.manageString(GameText.getText(177), country.campLevel+""));
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13604);
			if(nameTxt != null) nameTxt.setText(country.getUnionName());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13605);
			if(nameTxt != null) nameTxt.setText(country.unionNum+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13606);
			if(nameTxt != null) nameTxt.setText(country.armyStrength+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13607);
			if(nameTxt != null) nameTxt.setText(country.militaryStrength+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13608);
			if(nameTxt != null) nameTxt.setText(country.soldierNum+" / "+country.soldierMax);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13609);
			if(nameTxt != null) nameTxt.setText(country.helpNum+" / "+country.helpMax);
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13610);
			if(nameTxt != null) nameTxt.setText(country.warCount+"");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13611);
			if(nameTxt != null) nameTxt.setText(country.warWinRate+"%");
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13612);
			if(nameTxt != null) nameTxt.setText(country.getFightCountry());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13613);
			if(nameTxt != null) nameTxt.setText(country.getFightTime());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13614);
			if(nameTxt != null) nameTxt.setText(country.getFightMoney1());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13615);
			if(nameTxt != null) nameTxt.setText(country.getFightMoney3());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13617);
			if(nameTxt != null) nameTxt.setText(country.getMoney1());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13618);
			if(nameTxt != null) nameTxt.setText(country.getMoney2());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13619);
			if(nameTxt != null) nameTxt.setText(country.getMoney3());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13620);
			if(nameTxt != null) nameTxt.setText(country.getWood());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13621);
			if(nameTxt != null) nameTxt.setText(country.getStone());
			nameTxt = (GLabel)ui.getGWidgetByEventType(13622);
			if(nameTxt != null) nameTxt.setText(country.getIron());
			
			nameTxt = (GLabel)ui.getGWidgetByEventType(13632);
			if(nameTxt != null) nameTxt.setText(country.bookNum+"");
			
		} catch(Exception ex) {
		}
	}	
	
	
	// 国家军队界面
	public static void updateCountryArmySoldierUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null || country == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null) return;
			
			// Type 1 shows container 13802 and uses row template 13807; any other type shows 13804
			// and uses 13808.
			boolean isChineseSoldier = country.soldierType != 1;
			
			GContainer temp = (GContainer)ui.getGWidgetByEventType(13802);
			if(temp!=null) {
				temp.setShow(!isChineseSoldier);
			}
			temp = (GContainer)ui.getGWidgetByEventType(13804);
			if(temp!=null) {
				temp.setShow(isChineseSoldier);
			}
			
			GWindow rdoWindow = ui.getGWindowByEventType(13813);
			if(rdoWindow!=null) {
				// soldierType 1 selects radio index 0, so the radio order must match the type
				// numbering.
				rdoWindow.setFocus(country.soldierType - 1);
			}
			GLabel txt = (GLabel)ui.getGWidgetByEventType(13803);
			if(txt!=null) {
				// A negative rank means no rank filter, so the filter caption "筛选" is shown
				// instead.
				txt.setText(country.soldierRank>=0?Define.getRankString(country.soldierRank):"筛选");
			}
			
			GContainer modelShow = null;
			if(isChineseSoldier) {
				modelShow = (GContainer)ui.getGWidgetByEventType(13808);
				
			} else {
				modelShow = (GContainer)ui.getGWidgetByEventType(13807);
			}
			
			GWindow t = ui.getGWindowByEventType(13801);
			if(t != null) {
				// The list rows are rebuilt from the chosen template before the page size is read,
				// so the page size always equals the new row count.
				t.updateJavaChild(modelShow);
				uiObject.setPageDisplayNum(t.getChildNum());
				for(int i=0; i<t.getChildNum(); i++) {
					Model model = country.getSoldier(i);
					// Soldiers with tab status 64 are shown as empty rows rather than skipped, so
					// row i still matches soldier index i.
					if(model != null && model.isTabStatus(64)) {
						model = null;
					}
					GContainer temp2 = (GContainer)t.getJavaChild(i);
					if(temp2 != null) {
						temp2.setObj(model);
					}
					updateDataToModelInfo(temp2, model);
				}
				if(t.focusWidget == null) {
					t.setFirstFocus();
				}
			}
		} catch(Exception ex) {
		}
	}
	
	
	// 国家军队界面
	public static void updateCountryArmyUI(UIHandler ui, Country country, boolean isUpdate) {
		if(ui == null) {
			return;
		}
		try {
			GContainer frameContainer = ui.getFrameContainer();
			// On a full update all three tab panels are detached first, so only the panel of the
			// focused tab is attached afterwards.
			if(isUpdate) {
				frameContainer.remove(ui.getGWidgetByEventType(13631), false);
				frameContainer.remove(ui.getGWidgetByEventType(13809), false);
				frameContainer.remove(ui.getGWidgetByEventType(13906), false);
			}
			
			// With no focused tab icon, the camp tab 13623 is the default.
			int eventType = 13623;
			GWindow iconWindow = ui.getGWindowByEventType(13630);
			if(iconWindow != null && iconWindow.focusWidget != null) {
				eventType = iconWindow.focusWidget.getEventType();
			}
			if(iconWindow!=null) {
				iconWindow.setFocus(iconWindow.getJavaChildByEvent(eventType));
			}
			
			if(isUpdate) {
				switch(eventType) {
				case 13623:
				{
					GWidget temp = ui.getGWidgetByEventType(13631);
					frameContainer.add(temp);
				}
				break;
				case 13624:
				{
					GWidget temp = ui.getGWidgetByEventType(13809);
					// The soldier panel is built from layout 138 only the first time that tab is
					// opened and is reused afterwards.
					if(temp==null){
						ui.addEventGWidget(UIHandler.createUIFromXML(138));
						temp = ui.getGWidgetByEventType(13809);
					}
					frameContainer.add(temp);
				}
				break;
				case 13625:
				{
					GWidget temp = ui.getGWidgetByEventType(13906);
					// The building panel is built lazily from layout 139 in the same way.
					if(temp==null){
						ui.addEventGWidget(UIHandler.createUIFromXML(139));
						temp = ui.getGWidgetByEventType(13906);
					}
					frameContainer.add(temp);
				}
				break;
				}
			}
			
			switch(eventType) {
			case 13623:
				updateCountryArmyCampUI(ui, country, isUpdate);
				break;
			case 13624:
				updateCountryArmySoldierUI(ui, country, isUpdate);
				break;
			case 13625:
				updateCountryArmyBuildUI(ui, country, isUpdate);
				break;
			}
			
			// The window is redrawn only after a full update; a data-only refresh relies on the
			// next normal repaint.
			if(isUpdate){
				ui.show();
			}
		} catch(Exception ex) {
		}
	}
	
	public static void updateCountryAssignMember(UIHandler ui, Vector listPlayerVector) {
		if(ui == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null) return;
			
			Country country = uiObject.getCountry();
			if(country == null) return;
			
			GWindow t = ui.getGWindowByEventType(9805);
			if(t == null) return;
			
			if(t.focusWidget == null) {
				t.setFirstFocus();
			}
			for(int i=0; i<t.getChildNum(); i++) {
				ListPlayer lp = null;
				// Rows beyond the end of the vector get a null player, which hides their status
				// label.
				if(!Tool.isArrayIndexOutOfBounds(i, listPlayerVector)) {
					lp = (ListPlayer)listPlayerVector.elementAt(i);
				}
				GContainer temp2 = (GContainer)t.getJavaChild(i);
				
				temp2.setObj(lp);
				updateDataToModelInfo(temp2, lp);
				
				GLabel statusTxt = (GLabel)temp2.getJavaChildByEvent(9807);
				if(statusTxt != null) {
					statusTxt.setShow(lp!=null);
					statusTxt.setFocus(country.isAssignMem(lp));
				}
			}
			
			GLabel txt = (GLabel)ui.getGWidgetByEventType(9801);
			if(txt != null) {
				// Shows the selected count against the limit in intValue2, for example "3/5".
				txt.setText(Utilities.manageString("已选%U", country.assignModelList.size()+"/"+uiObject.intValue2));
			}
		} catch(Exception ex) {
		}
	}
	public static void updateCountryBossUI(UIHandler ui, boolean isUpdate) {
		if(ui == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null) return;
			
			CountryBoss cb = uiObject.getCountryBoss();
			if(cb == null) return;
			
			GGameBar gameBar = (GGameBar)ui.getGWidgetByEventType(12005);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallIron, cb.countryIron);
			}
			GLabel txt = (GLabel)ui.getGWidgetByEventType(12006);
			if(txt != null) {
				// The label shows the remaining amount, total minus current; a total of 100 with
				// 30 current shows 70.
				txt.setText((cb.countryallIron-cb.countryIron)+"");
			}
			
			gameBar = (GGameBar)ui.getGWidgetByEventType(12007);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallRock, cb.countryRock);
			}
			txt = (GLabel)ui.getGWidgetByEventType(12008);
			if(txt != null) {
				txt.setText((cb.countryallRock-cb.countryRock)+"");
			}
			
			gameBar = (GGameBar)ui.getGWidgetByEventType(12009);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallWood, cb.countryWood);
			}
			txt = (GLabel)ui.getGWidgetByEventType(12010);
			if(txt != null) {
				txt.setText((cb.countryallWood-cb.countryWood)+"");
			}
			
			gameBar = (GGameBar)ui.getGWidgetByEventType(12011);
			if(gameBar != null) {
				gameBar.setValue(cb.countryallmoney1, cb.countrymoney1);
			}
			txt = (GLabel)ui.getGWidgetByEventType(12012);
			if(txt != null) {
				txt.setText((cb.countryallmoney1-cb.countrymoney1)+"");
			}
			
			GWindow t = ui.getGWindowByEventType(12001);
			if(isUpdate && t != null) {
				if(t.focusWidget == null) {
					t.setFirstFocus();
				}
				
				// Positions are read after XY movement is enabled, so the absolute coordinates
				// stored below are the moved ones.
				t.setXYMove(true);
				int length = t.getChildNum();
				// The hit-box table is reallocated on every full update with one row per child; a
				// child that is null leaves its row as zeros.
				cb.bossXY = new int[length][4];
				for(int i=0;i<t.getChildNum();i++){
					
					GWidget widget = t.getJavaChild(i);
					if(widget!=null){
						cb.bossXY[i][0] = widget.getAbsX();
						cb.bossXY[i][1] = widget.getAbsY();
						cb.bossXY[i][2] = widget.getW();
						cb.bossXY[i][3] = widget.getH();
					} 
				}
				
				GLabel tempTxt = (GLabel)ui.getGWidgetByEventType(12004);
				if(tempTxt != null) {
					// Only the first drawXY entry is set, taken from the position of label 12004.
					cb.drawXY[0][0] = tempTxt.getAbsX();
					cb.drawXY[0][1] = tempTxt.getAbsY();
				}
			}
			
			if(t != null) {
				for(int i=0; i<t.getChildNum(); i++) {
					GIcon icon = (GIcon)t.getJavaChild(i);
					if(icon == null) continue;
					
					Boss boss = cb.getBossByIndex(i);
					if(boss != null) {
						icon.setObj(boss);
						icon.setShow(true);
					} else {
						icon.setShow(false);
					}
				}
				
				// This pass reads the Boss stored by the pass above, so the two loops must stay in
				// this order.
				for(int i=0; i<t.getChildNum(); i++) {
					GIcon icon = (GIcon)t.getJavaChild(i);
					if(icon == null) continue;
					Boss boss = (Boss)icon.getObj();
					// A boss with no count left is drawn with frame 4 of the image set instead of
					// its own icon.
					if(boss.num<=0) {
						icon.setIconData(cb.imageSet, 4, 0, 3);	
					}else{
						icon.setIconData(cb.imageSet, boss.icon, 0, 3);
					}
				}
			}
		} catch(Exception ex) {
		}
	}
}
