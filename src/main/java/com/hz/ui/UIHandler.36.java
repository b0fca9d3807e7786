package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.ShopItem;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	private Object obj;
	private GContainer uiFrame;

	/** 刷新剧情信息面板上数属于态和信息 */
	public static void updateDatatoPetComposite(UIHandler uiHandler){
		// Any exception abandons the rest of the refresh silently, including the sprite and money
		// updates below.
		try {
			GameSprite sprite = null;
			if(uiHandler != null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					Vector vPetComposite = (Vector)uiObj.object;
					if(vPetComposite != null && vPetComposite.size() > 0){
						GWindow gWindow = uiHandler.getGWindowByEventType(20102);
						if(gWindow != null){
							GLabel gScence = (GLabel) uiHandler.getGWidgetByEventType(15104);
							if(gScence != null){
							}
							for (int i = 0; i < gWindow.getChildNum(); i++) {
								GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
								if(gContainer != null){
									PetComposite petCompo = null;
									// Slots past the end of the list get a null object, so they do
									// not keep an entry from an earlier refresh.
									if(!Tool.isArrayIndexOutOfBounds(i, vPetComposite)){
										petCompo = (PetComposite) vPetComposite.elementAt(i);
									}
									gContainer.setObj(petCompo);
									updateDataToPetCompositeInfo(gContainer, petCompo);
								}
							}
							// Focus is set only after every slot has its object, so the focused
							// widget reflects this refresh.
							if(gWindow.focusWidget == null){
								gWindow.setFirstFocus();
							}
							// 刷新宠物显示
							if(gWindow.focusWidget.getObj() != null){
								PetComposite myPetCompo = (PetComposite) gWindow.focusWidget.getObj();
								GContainer infoContainer = (GContainer) uiHandler.getGWidgetByEventType(20107);
								updateDataToPetCompositeInfo(infoContainer, myPetCompo);// 刷新剧情信息
								updateDataToPetCompoisteMsgFrame(uiHandler, gWindow);// 刷新剧情选项
								if(myPetCompo != null && myPetCompo.petcompositepet != null){
									sprite = GameSprite.createPetSpriteByIcon(myPetCompo.petcompositepet.getIcon1(), false);
								}
							}
							// The sprite stays null when the focused slot has no composite or pet,
							// which hides the icon.
							GGameIcon gSprite = (GGameIcon) uiHandler.getGWidgetByEventType(20111);
							if(gSprite != null){
								gSprite.setSprite(sprite);
								gSprite.setShow(sprite != null);
							}
							updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/** 刷新宠物升阶信息 */
	public static void updateDatatoPetEvolveUI(UIHandler uiHandler){
		try {
			if(uiHandler != null)
			if(GameWorld.myPlayer != null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					PetEvolve evolve = (PetEvolve) uiObj.object;
					if(evolve != null){
						GWindow window = uiHandler.getGWindowByEventType(16501);
						if(window != null){
							/* 刷新宠物显示 */
							for (int i = 0; i < window.getChildNum(); i++) {
								GGameIcon icon = (GGameIcon) window.getJavaChild(i);
								if(icon != null){
									// The sprite is cleared first, so a failed creation leaves the
									// slot empty instead of showing the earlier pet.
									icon.setSprite(null);
									// Child 0 shows the current form and child 1 the next form.
									// The loop stops after child 1, so later children are never
									// touched.
									if(i == 0){
										GameSprite sprNow = GameSprite.createPetSpriteByIcon(evolve.nowPeticon1, false);
										if(sprNow != null){
											icon.setSprite(sprNow);
										}
									} else if(1 == i){
										GameSprite sprNext = GameSprite.createPetSpriteByIcon(evolve.peticon1, false);
										if(sprNext != null){
											icon.setSprite(sprNext);
										}
										break;
									}
								}
							}
							// 刷新铜币
							GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(16504);
							if(gLabel != null){
								gLabel.setText(evolve.costmoney + "\u94dc\u5e01");
							}
							// 宠物名称
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16505);
							if(gLabel != null){
								gLabel.setPowerText(PowerString.makeColorString(evolve.nowName, Define.getGradeColor(evolve.nowGrade)));
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16506);
							if(gLabel != null){
								gLabel.setPowerText(PowerString.makeColorString(evolve.petname, Define.getGradeColor(evolve.grade)));
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/** 刷新宠物图鉴信息 */
	public static void updateDatatoPetGuideUI(UIHandler uiHandler){
		try {
			if(uiHandler != null){
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					PetGuide petGuide = (PetGuide) uiObj.object;
					if(petGuide != null){
						GWindow gWindow = uiHandler.getGWindowByEventType(16301);
						if(gWindow != null){
							for (int i = 0; i < gWindow.getChildNum(); i++) {
								GGameIcon gInco = (GGameIcon) gWindow.getJavaChild(i);
								if(gInco != null){
									gInco.setSprite(null);
									MyPet myPet = petGuide.getPetByIndex(i);
									if(myPet != null){
										// An icon of 0 or less gets no picture, but the slot still
										// holds the pet so its details can show when focused.
										if(myPet.getIcon1() > 0){
											GameSprite sprite = GameSprite.createPetSpriteByIcon(myPet.getIcon1(), false);
											if(sprite != null){
												gInco.setSprite(sprite);
											}
										}
									}
									gInco.setObj(myPet);
								}
							}
							if(gWindow.focusWidget == null){
								gWindow.setFirstFocus();
							}
							// With no focused widget, myPet stays null and the labels and bars
							// below are blanked.
							MyPet myPet = null;
							if(gWindow.focusWidget != null){
								myPet = (MyPet) gWindow.focusWidget.getObj();
							}
							GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(16304);
							if(gLabel != null){
								gLabel.setPowerText(myPet != null ? PowerString.makeColorString(myPet.getName(), Define.getGradeColor(myPet.grade)) : "");
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16305);
							if(gLabel != null){
								gLabel.setText(myPet != null ? Define.getJobString(myPet.getJob()) : "");
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(16306);
							if(gLabel != null){
								gLabel.setPowerText(myPet != null ? PowerString.makeColorString(Define.getGradeString(myPet.grade, true), Define.getGradeColor(myPet.grade)) : "");
							}
							GGameBar ggame = (GGameBar) uiHandler.getGWidgetByEventType(16307);
							if(gLabel != null){
								// The bar's maximum is 100; grow is truncated to int, so 57.9
								// shows as 57.
								ggame.setValue(100, myPet != null ? (int) myPet.grow : 0);
							}
							ggame = (GGameBar) uiHandler.getGWidgetByEventType(16308);
							if(gLabel != null){
								ggame.setValue(100, myPet != null ? (int) myPet.compre : 0);
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/**刷新水管小游戏*/
	public static void updateDatatoWaterPipeGameUI(UIHandler uiHandler, boolean isInit) {
		if (uiHandler != null) {
			try {
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null) {
					WaterPipeGame waterPipeGame = uiObject.getWaterPipeGame();
					if (waterPipeGame != null) {
						// 初始化开始和结束坐标
						if (isInit) {
							GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(18512);
							if(gLabel != null){
								waterPipeGame.drawXY[0][0] = gLabel.getAbsX();
								waterPipeGame.drawXY[0][1] = gLabel.getAbsY();
							}
							gLabel = (GLabel) uiHandler.getGWidgetByEventType(18506);
							if(gLabel != null){
								waterPipeGame.drawXY[1][0] = gLabel.getAbsX();
								waterPipeGame.drawXY[1][1] = gLabel.getAbsY();
							}
						}

						GIcon templateGIcon = (GIcon) uiHandler.getGWidgetByEventType(18505);
						GIcon endGIcon = (GIcon) uiHandler.getGWidgetByEventType(18511);
						if (templateGIcon != null && endGIcon != null) {
							GLabel gLabel1 = (GLabel) uiHandler.getGWidgetByEventType(18501);
							if (gLabel1 != null) {
								gLabel1.setText(waterPipeGame.gamename);
							}
							GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(18507);
							if (textArea != null) {
								textArea.setText(waterPipeGame.gameinfo);
							}

							 GWindow gWindow=null;
							// A rownum of 5 uses grid 18502 and 7 uses grid 18503, hiding the
							// other grid. Any other rownum leaves gWindow null, so neither grid is
							// filled or hidden.
							if(waterPipeGame.rownum==5){
								gWindow = (GWindow) uiHandler.getGWindowByEventType(18502);
								GWindow gWindow1= (GWindow) uiHandler.getGWindowByEventType(18503);
								if (gWindow1 != null) {									
									gWindow1.setShow(false);
								}
							}else if(waterPipeGame.rownum==7){
								gWindow = (GWindow) uiHandler.getGWindowByEventType(18503);
								GWindow gWindow1= (GWindow) uiHandler.getGWindowByEventType(18502);
								if (gWindow1 != null) {									
									gWindow1.setShow(false);
								}
							}
							if (gWindow != null) {
								for (int i = 0; i < gWindow.getChildNum(); i++) {//初始化水管外观
									GIcon gIcon = (GIcon) gWindow.getJavaChild(i);
									if (gIcon != null) {
										WaterPipeGame myWaterPipeGame = waterPipeGame.getVWaterPipeGameByArrayIndex(i);
										gIcon.setObj(myWaterPipeGame);
										if(myWaterPipeGame != null){
											if(myWaterPipeGame.iscanpass){
												// iscanpass picks the image strip; imgid is 1-based,
												// so imgid 1 selects frame 0.
												gIcon.setIconData(GameView.waterPipeGame2, myWaterPipeGame.imgid - 1, 0, 3);
											}else {
												gIcon.setIconData(GameView.waterPipeGame1, myWaterPipeGame.imgid - 1, 0, 3);
											}
										}
									}
								}
							}
							// 加载水管
							GWindow pipeWindow = (GWindow) uiHandler.getGWindowByEventType(18504);
							if (pipeWindow != null) {
								GIcon templateWaterIcon = (GIcon) uiHandler.getGWidgetByEventType(18505);
								if (pipeWindow != null) {
									// The window is emptied before refilling, so repeated
									// refreshes do not pile up icons.
									pipeWindow.takeAway();
									pipeWindow.clear();
									if (waterPipeGame.vWaterPipeGame != null) {
										if (waterPipeGame.vWaterPipeGame.size() > 0) {
											// At most four pipes are added, and an end icon
											// follows only the first three: with six entries the
											// window holds pipe, end, pipe, end, pipe, end, pipe.
											// Null entries are skipped and do not count toward the
											// four.
											int pipeNum = 0;//已经添加水管的数量
											for (int i = 0; i < waterPipeGame.vWaterPipeGame.size(); i++) {
												GIcon gIcon = (GIcon) templateWaterIcon.getClone();// 克隆水管
												GIcon gIcontwo = (GIcon) endGIcon.getClone();// 克隆结束图标
												if (gIcon != null && gIcontwo != null) {
													WaterPipeGame myWaterPipeGame = (WaterPipeGame) waterPipeGame.vWaterPipeGame.elementAt(i);
													if (myWaterPipeGame != null) {
														if (pipeNum >= 4) {
															break;
														}
														gIcon.setObj(myWaterPipeGame);
														gIcon.setIconData(GameView.waterPipeGame1, myWaterPipeGame.imgid - 1, 0, 3);
														pipeWindow.add(gIcon);
														if (pipeNum < 3) {// 只有前三个已经添加的才要添加结束Icon
															pipeWindow.add(gIcontwo);
														}
														pipeNum ++;
													}													
												} else {
													// If either clone comes back null, the remaining
													// entries are not loaded.
													break;
												}
											}
										}
									}
									pipeWindow.show();
									if (pipeWindow.focusWidget == null) {
										pipeWindow.setFirstFocus();
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	/** 刷新装备界面 */
	private void updateEquipUI(int keyCode, GContainer frame){
		GWidget gCur = getActionGWidget();
		// Reacts only when the action widget differs from the one before this key.
		if(gCur != null && getOldActionGWidget() != gCur){
			GWindow gParent = gCur.getParentWindow(); 
			if(gParent != null){
				switch (gParent.getEventType()) {
				case 30: // 刷新装备类别
					equipUIWindowChange(true);
					break;
				case 32: 
					// The bag is refreshed before window 34 takes focus, so focus lands on the new
					// contents.
					updateDataToMyPlayerBag(this, (Player) uiFrame.getObj());
					((GWindow)getGWidgetByEventType(34)).setFirstFocus();
					equipUIWindowChange(false);
					break;
				case 34: // 更新顶部装备类别
					equipUIWindowChange(false);
					break;
				case 240:
					// The player model refresh applies only inside frame type 500.
					if(uiFrame.getEventType() == 500){
						if(getGWindowByEventType(32) != null){
							// 刷新装备人物模板
							updateDataToPlayerEquipUI(this, uiFrame.getObj() ,false);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	private void updateFurnaceKey(int keyCode, GContainer frame){
		
	}
	
	/** 更新鉴宝 */
	public static void updateIdentifyMessageUI(UIHandler uiHandler, Item equipItem, Player player, UIHandler handerArea, Item materiItem, int identifyNum, String infoText) {
		/* 创建识别信息窗口 */
		if (handerArea == null) {
			// Without an existing window, a new area message window of type 17 is created over
			// uiHandler.
			handerArea = createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 17, uiHandler);
		}
		UIObject uiObj = UIObject.getUIObj(handerArea);
		uiObj.setItem(materiItem);
		uiObj.setPlayer(player); // 设置用户
		uiObj.intValue1 = identifyNum;// 鉴宝的等级
		Vector<String> vString = new Vector<String>();
		vString.addElement(GameText.getText(4));// 取消
		vString.addElement(GameText.getText(152)); // 确认鉴宝
		// Buttons are cancel, confirm, then refresh. The refresh option is left out when
		// identifyNum is 2.
		if (identifyNum != 2) { // 允许刷新等级
			vString.addElement(GameText.getText(153)); // 刷新鉴宝
		}
		UIHandler.updateAreaMessageWindowInfo(handerArea, infoText, Tool.getStringArrayByVector(vString), equipItem); // 更新数据到窗口
	}

	/** 更新物品的名称到界面上 */
	public static final void updateItemNameToBagUI(UIHandler uiHandler, GWidget cur) {
		// uiHandler is dereferenced without a check, so it must not be null.
		if (cur != null) {
			/* 更改选择框的位置 */
			if (uiHandler.getFrameContainer() != null) {
				Object selectRect = uiHandler.getFrameContainer().getJavaTopDraw(0);
				if (selectRect != null) {
					if (selectRect instanceof UISelectRect) {
						((UISelectRect) selectRect).setBounds(cur);
					}
				}
			}
			Object obj = cur.getObj();
			GWidget gWidget = uiHandler.getGWidgetByEventType(31); // 获取标签
			if (gWidget != null) {
				if (gWidget instanceof GLabel) {
					GLabel gLabel = (GLabel) gWidget;
					if (obj != null) {
						if (obj instanceof Item) {
							Item item = (Item) obj;
							String string = "";
							if(item.isUpgradeItem){
								string = PowerString.makeColorString("(\u8fdb\u9636)", 16776960);
							}
							// A quantity below 1 is shown as 1.
							gLabel.setPowerText(item.name + string + GameText.getText(64) + (item.quantity < 1 ? 1 : (int) item.quantity));
						} else {
							gLabel.setText("--");
						}
					} else {
						gLabel.setText("--");
					}
					/* 包裹介绍 */
					switch (uiHandler.getType()) {
					case 41:
						updateKeyShopView(uiHandler);
						break;
					case 96:	// 选择包裹物品是否上架
						updateDataToBagOperateUI(uiHandler, false);
						break;
					default:
						break;
					}
				}
			}
		}
	}
	
	public static final void updateItemToGIcon(Item item, GIcon gIcon, boolean hadStar){
		if(gIcon != null){
			// A null item resets the icon to -1/-1 with number 0 and no mask.
			short icon = -1;
			byte grade = -1;
			short num = 0;
			if(item != null){
				icon = item.bagIcon;
				grade = item.grade;
				// The count is shown only when quantity is more than 1.
				num = item.quantity > 1 ? item.quantity : 0;
			}
			gIcon.setIconIndex(icon, grade); 
			gIcon.setNumber(num);
			gIcon.setObj(item);
			boolean mask = false;
			if (item != null) {
				mask = item.isNotOperate() || item.isMailSelect() || item.isIntegral();
			}
			// 判断是否是商城商品，且等于0则遮罩
			if(item instanceof ShopItem){
				if(((ShopItem) item).allCount == 0){
					mask = true;
				}
			}
			// Stars are cleared before reapplying so a previous item's stars do not remain. The
			// star count shows only when both ascensionStar and star are positive.
			gIcon.clearsetIconStarNum();
			if(item != null && hadStar){
				if(item.ascensionStar > 0 && item.star > 0){
					gIcon.setIconStarNum(item.star, 1);
				}
				if(item.attachDone > 0){
					gIcon.setIconStarNum(item.attachDone, 0);
				}
			}
			gIcon.setMask(mask);
		}
	}
	
	/** 装备试洗界面 */
	public static void updateKeyShopView(UIHandler uiHandler){
		if(uiHandler != null){
			try {
				// 获取客户显示窗口
				Object obj = uiHandler.getFrameContainer().getJavaTopDraw(1);
				// Nothing happens unless draw layer 1 of the frame holds a MessageFrame.
				if(obj != null && obj instanceof MessageFrame){
					MessageFrame messFram = (MessageFrame) obj;
					// 获取商店背包窗口
					GWindow gWindow = uiHandler.getGWindowByEventType(4102);
					if(gWindow != null && gWindow.canCatchKey()){
						// 获取商店选中的
						GWidget gCur = gWindow.focusWidget;
						if(gCur != null && gCur.getObj() != null){
							Item item = (Item)gCur.getObj();
							if(item.isEquipClass() && item.icon > 0){
								// 获取人物的模板
								GameSprite gameSprite = Player.getCompareSprite(GameWorld.myPlayer, item);
								GWidget icon = gWindow.getJavaChild(0);
								// 开始渲染人物
								int absx = icon.getAbsX();
								int absy = icon.getAbsY();
								// When the focused item sits left of the screen middle,
								// SCREEN_WIDTH is passed as x; otherwise child 0's x is passed.
								messFram.doUpdateKeyShopView(gCur.getAbsX() < GameCanvas.SCREEN_HALF_WIDTH ? GameCanvas.SCREEN_WIDTH : absx, absy, gameSprite);
							} else {
								messFram.doClear();
							}
						} else {
							messFram.doClear();
						}
					} else {
						messFram.doClear();
					}
				}
			} catch (Exception e) {}
		}
	}
	
	/**
	 * 上下按键（数字键2、8）
	 */
	private void updateKeyUpDown(int keyCode){
		// Key codes 50 and 56 are the ASCII codes for '2' and '8', mapped to layer actions 4 and
		// 5.
		if(50 == keyCode){
			notifyLayerAction(4);
		} else if (56 == keyCode){
			notifyLayerAction(5);
		}
	}
	
	private void updateLoginUI(int keyCode, GContainer frame){
		
	}
	
	/** 同步数据队伍窗口 */
	public static void updateMyTeamUI( UIHandler uiHandler ){
		if(uiHandler != null){
			try {
				GWindow gWindow = uiHandler.getGWindowByEventType( 13301 );
				if(gWindow != null){
					// Focus is set before the slots are filled here. Slots beyond the team list
					// get a null model.
					if(gWindow.focusWidget == null){
						gWindow.setFirstFocus();
					}
					Vector vTeam = GameWorld.getTypeModel(7);
					for (int i = 0; i < gWindow.getChildNum(); i++) { // 渲染对象
						Model teamModel = null;
						if(!Tool.isArrayIndexOutOfBounds(i, vTeam)){ // 判断是否在数组下标内
							teamModel = (Model) vTeam.elementAt(i);
						}
						GContainer gContainer=(GContainer) gWindow.getJavaChild(i);
						gContainer.setObj(teamModel);
						updateDataToModelInfo(gContainer, teamModel, 5);
					}
				}
			} catch (Exception e) {}
		}
	}

}
