package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	/** 游戏对象*/
	private Object obj;
	/** 界面类型*/
	protected int type = 0;
	
	/**
	 * 将付费成就数据设置到成就列表上
	 * @param hand
	 */
	public static void updateDataToPayAchieveUI(UIHandler hand){
		if(hand != null){
			try{
				UIObject uiObject = hand.getUIObject();
				if(uiObject != null){
					Achieve achieve = uiObject.getAchieve();
					if(achieve != null){
						GWindow gwindow = hand.getGWindowByEventType(11501);
						if(gwindow != null){
							// Focus is set only when none exists, so a refresh keeps the row the
							// player already selected.
							if(gwindow.focusWidget == null){
								gwindow.setFirstFocus();
							}
							// Rows follow the window's child count, not the number of
							// achievements: row i shows doGetPayAchieve(i), and a row with no
							// achievement is blanked or hidden field by field.
							for(int i = 0; i < gwindow.getChildNum(); i++){
								GContainer temp = (GContainer)gwindow.getJavaChild(i);
								if(temp != null) {
									// 设置数据
									Achieve temp_achieve = achieve.doGetPayAchieve(i);
									temp.setObj(temp_achieve);
									
									// 获取目标名称 --名称和strGet
									GLabel gl_achieveName = (GLabel)temp.getJavaChildByEvent(11503);
									if(gl_achieveName != null){
										if(temp_achieve != null){
											// A claimable achievement is shown in 0xffff00, any
											// other in 0xffd07e.
											int colour = 0xffff00;
											if(!temp_achieve.isCanGet){
												colour = 0xffd07e;
											}
											gl_achieveName.setPowerText(PowerString.makeColorString(temp_achieve.getName() + temp_achieve.strGet, colour));
											gl_achieveName.setShow(true);
										}else{
											gl_achieveName.setText("");
											gl_achieveName.setShow(false);
										}
										
									}
									
									// 获取成就点
									GLabel gl_achievePoint = (GLabel)temp.getJavaChildByEvent(11504);
									if(gl_achievePoint != null){
										gl_achievePoint.setText(temp_achieve != null ? Utilities.manageString("成就点:%U", temp_achieve.getPoint() + "") : "");
									}
									
									// 获取付费目标 -------名称
									GLabel gl_power = (GLabel)temp.getJavaChildByEvent(11505);
									if(gl_power != null){
										gl_power.setShow(false);
										if(temp_achieve != null){
											// A power1 of 109 marks a pet reward, which shows the
											// pet name in its grade colour; any other reward falls
											// back to the item name, and the label stays hidden if
											// there is none.
											if(temp_achieve.power1 == 109 && temp_achieve.isHasPaypet && temp_achieve.payPet != null){// 宠物
												gl_power.setPowerText(PowerString.makeColorString(temp_achieve.payPet.getName(), Define.getGradeColor(temp_achieve.payPet.grade)));
												gl_power.setShow(true);
											}else{
												if(temp_achieve.getItem() != null){
													gl_power.setPowerText(PowerString.makeColorString(temp_achieve.getItem().name, Define.getGradeColor(temp_achieve.getItem().grade)));
													gl_power.setShow(true);
												}
											}
										}
									}
									
									// 获取经验
									GLabel gl_achieveExp = (GLabel)temp.getJavaChildByEvent(11508);
									if(gl_achieveExp != null){
										gl_achieveExp.setText(temp_achieve != null ? Utilities.manageString("经验:%U", temp_achieve.getExp() + "") : "");
									}
									
									// money2 图标
									GIcon gi_showLiLian = (GIcon)temp.getJavaChildByEvent(11509);
									if(gi_showLiLian != null){
										gi_showLiLian.setShow(false);
										if(temp_achieve != null && temp_achieve.getMoney2() > 0){
											gi_showLiLian.setShow(true);
										}
									}
									
									// money2 数值
									GLabel gl_achieveLiLian = (GLabel)temp.getJavaChildByEvent(11510);
									if(gl_achieveLiLian != null){
										gl_achieveLiLian.setText(temp_achieve != null && temp_achieve.getMoney2() > 0 ? temp_achieve.getMoney2() + "" : "");
									}
									
									// money3 图标
									GIcon gi_showRMB = (GIcon)temp.getJavaChildByEvent(11511);
									if(gi_showRMB != null){
										gi_showRMB.setShow(false);
										if(temp_achieve != null && temp_achieve.getMoney3() > 0){
											gi_showRMB.setShow(true);
										}
									}
									
									// money3 数值
									GLabel gl_achieveRMB = (GLabel)temp.getJavaChildByEvent(11512);
									if(gl_achieveRMB != null){
										gl_achieveRMB.setText(temp_achieve != null && temp_achieve.getMoney3() > 0 ? temp_achieve.getMoney3() + "" : "");
									}
									
									// 获取已领取
									GLabel gl_hasReward = (GLabel)temp.getJavaChildByEvent(11514);
									if(gl_hasReward != null){
										// The claimed label is shown for every row that has an
										// achievement.
										gl_hasReward.setShow(temp_achieve != null);
									}
									
									// 获取可领取
									GLabel gl_canReward = (GLabel)temp.getJavaChildByEvent(11513);
									if(gl_canReward != null){
										// This label is hidden first and shown again only by the
										// icon block below, so it must stay ahead of that block.
										gl_canReward.setShow(false);
									}
									
									// 获取icon背景
									GIcon gi_iconbg = (GIcon)temp.getJavaChildByEvent(11507);
									if(gi_iconbg != null){	
										gi_iconbg.setShow(false);
										if(temp_achieve != null){
											if(temp_achieve.power1 == 109){
												if(!temp_achieve.isHasPaypet){
													// For a pet reward, the bag icon is used only when
													// no pet is attached but an item is.
													if(temp_achieve.getItem() != null && temp_achieve.isHasItem){
														gi_iconbg.setIconIndex(temp_achieve.getItem().bagIcon, temp_achieve.getItem().grade);
														// A count is passed only when the quantity is above
														// 1, so a single item passes 0 rather than 1.
														gi_iconbg.setNumber(temp_achieve.getItem().quantity > 1 ? (int)temp_achieve.getItem().quantity : 0);
														gi_iconbg.setShow(true);
														if(gl_canReward != null){
															gl_canReward.setShow(true);
														}
													}
												}
											}else{
												// Item types 11 and 12 are drawn as sprites in 11506
												// instead, so this branch and the sprite branch
												// below never both show the same item.
												if(temp_achieve.getItem() != null && temp_achieve.isHasItem
														&& temp_achieve.getItem().type != 11 && temp_achieve.getItem().type != 12){
													gi_iconbg.setIconIndex(temp_achieve.getItem().bagIcon, temp_achieve.getItem().grade);
													gi_iconbg.setNumber(temp_achieve.getItem().quantity > 1 ? (int)temp_achieve.getItem().quantity : 0);
													gi_iconbg.setShow(true);
													if(gl_canReward != null){
														gl_canReward.setShow(true);
													}
												}
											}
										}
									}
									// 获取背景图 （装备、宠物）
									GGameIcon gi_icon = (GGameIcon)temp.getJavaChildByEvent(11506);
									if(gi_icon != null){
										// The sprite is cleared before the checks, so a reused row
										// never keeps the previous row's pet or equipment image.
										gi_icon.setSprite(null);
										gi_icon.setShow(false);
										
										if(temp_achieve != null){
											if(temp_achieve.power1 == 109){// 宠物
												if(temp_achieve.isHasPaypet && temp_achieve.payPet != null){
													gi_icon.setSprite(GameSprite.createPetSpriteByIcon(temp_achieve.payPet.getIcon1(), false));
													gi_icon.setShow(true);
												}
											}else{
												if(temp_achieve.getItem() != null && temp_achieve.isHasItem && (temp_achieve.getItem().type == 11 || temp_achieve.getItem().type == 12)){
													gi_icon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, temp_achieve.getItem()));
													gi_icon.setShow(true);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 将付费说明数据设置到界面上
	 * @param hand
	 * @param uid 被选中的事件类型
	 * @param isTip 是否弹出详细提示
	 */
	public static void updateDataToPayDescribe(UIHandler hand,int uid,boolean isTip){
		if(hand != null){
			try{
				UIObject uiObject = hand.getUIObject();
				if(uiObject != null){
					Player player = GameWorld.myPlayer;
					if(player != null){
						PayDescribe payDescribe = uiObject.getPaydescribe();
						PayDescribe canGetpd = null;
						// The first entry of achievementInfo is the target used for the progress
						// text and the claim button; an empty list leaves canGetpd null.
						if(!payDescribe.achievementInfo.isEmpty()){
							canGetpd = (PayDescribe)payDescribe.achievementInfo.elementAt(0);
						}
						Item weapon = payDescribe.item1;
						Item clothes = payDescribe.item2;
						MyPet myPet = payDescribe.mypet;
						
						GLabel paydescribe_desc = (GLabel)hand.getGWidgetByEventType(11601);
						if(paydescribe_desc != null){
							paydescribe_desc.setText(payDescribe != null ? payDescribe.topDesc : "");
						}
						
						paydescribe_desc = (GLabel)hand.getGWidgetByEventType(11609);
						if(paydescribe_desc != null){
							paydescribe_desc.setText(payDescribe != null ? payDescribe.bottomDesc : "");
						}
						// 新版本tip
						GTextArea gti_paydescribe_desc = (GTextArea)hand.getGWidgetByEventType(11614);
						if(gti_paydescribe_desc != null){
							gti_paydescribe_desc.setText(payDescribe != null ? payDescribe.topDesc : "");
						}
						
						gti_paydescribe_desc = (GTextArea)hand.getGWidgetByEventType(11615);
						if(gti_paydescribe_desc != null){
							gti_paydescribe_desc.setText(payDescribe != null ? payDescribe.bottomDesc : "");
						}
						
						GLabel gl_paChargeMoney = (GLabel)hand.getGWidgetByEventType(11606);
						if(gl_paChargeMoney != null){
							gl_paChargeMoney.setText(payDescribe.chargeMoney + " 元");
						}
						
						GLabel gl_paAchieveMoney = (GLabel)hand.getGWidgetByEventType(11607);
						if(gl_paAchieveMoney != null){
							// With achieveMoney 0, the text shows "charge / --" when there is no
							// target; a positive value shows it as the target, e.g. 30 and 100
							// give "30 / 100". A negative value leaves the label untouched.
							if(payDescribe.achieveMoney == 0){//充值点
								gl_paAchieveMoney.setText(canGetpd != null ? payDescribe.chargeMoney + " / " + canGetpd.gainValue : payDescribe.chargeMoney + " /" + " --");
							}else if(payDescribe.achieveMoney > 0){//累计点
								gl_paAchieveMoney.setText(canGetpd != null ? payDescribe.chargeMoney + " / " + canGetpd.gainValue : payDescribe.chargeMoney + " / " + payDescribe.achieveMoney);
							}
						}
						
						GLabel gl_paOkBtn = (GLabel)hand.getGWidgetByEventType(11608);
						if(gl_paOkBtn != null){
							// "领奖" appears only when the charge reaches a positive target, e.g. 50
							// against 50; a target of 0 always leaves "待领奖".
							if(canGetpd != null && payDescribe.chargeMoney >= canGetpd.gainValue && canGetpd.gainValue > 0){
								gl_paOkBtn.setText("领奖");
							}else{
								gl_paOkBtn.setText("待领奖");
							}
						}
						
						GLabel gl_paleftTimeText = (GLabel)hand.getGWidgetByEventType(11610);
						if(gl_paleftTimeText != null){
							gl_paleftTimeText.setShow(true);
							
						}
						
						GLabel gl_pacount = (GLabel)hand.getGWidgetByEventType(11622);
						if(gl_pacount != null){
							gl_pacount.setText(payDescribe != null ? payDescribe.count + "" : "");
						}
						
						GLabel gl_paExp = (GLabel)hand.getGWidgetByEventType(11624);
						if(gl_paExp != null){
							// An exp of 0 or less shows " --", so a charge of 30 reads "30 / --",
							// while an exp of 80 reads "30 /80".
							String exp = " --";
							if(payDescribe.exp > 0){
								exp = payDescribe.exp + "";
							}
							Tool.debug(payDescribe != null ? payDescribe.chargeMoney + " /" + exp : "");
							gl_paExp.setText(payDescribe != null ? payDescribe.chargeMoney + " /" + exp : "");
						}
						
						GGameBar ggb_expBar = (GGameBar)hand.getGWidgetByEventType(11623);
						if(ggb_expBar != null){
							ggb_expBar.setValue(payDescribe.exp, payDescribe.chargeMoney);
						}
						
						GWindow gwdw = (GWindow)hand.getGWindowByEventType(11602);
						if(gwdw != null){
							// 获取坐骑详细信息
							GContainer temp = (GContainer)gwdw.getJavaChild(1);
							if(temp != null){
								GGameIcon iconBg = (GGameIcon)temp.getJavaChildByEvent(11604);
								if(iconBg != null && weapon != null){
									iconBg.setSprite(Player.getCompareSprite(player, weapon));
								}
								GLabel type = (GLabel)temp.getJavaChildByEvent(11613);
								if(type != null && weapon != null){
									type.setText("坐骑");
								}
								GLabel mountName = (GLabel)temp.getJavaChildByEvent(11605);
								if(mountName != null && weapon != null){
									mountName.setText(weapon.name);
								}
							}
														
							// 获取宠物详细信息
							temp = (GContainer)gwdw.getJavaChild(0);
							if(temp != null){
								GGameIcon petIcon = (GGameIcon)temp.getJavaChildByEvent(11604);
								if(petIcon != null && myPet != null){
									// An icon1 of 0 or less, or a sprite that fails to load, keeps
									// the existing pet sprite.
									if(myPet.getIcon1() > 0){
										GameSprite sprite = GameSprite.createPetSpriteByIcon(myPet.getIcon1(), false);
										if(sprite != null)
											petIcon.setSprite(sprite);
									}
								}
								GLabel type = (GLabel)temp.getJavaChildByEvent(11613);
								if(type != null && myPet != null){
									type.setText("宠物");
								}
								GLabel petName = (GLabel)temp.getJavaChildByEvent(11605);
								if(petName != null && myPet != null){
									petName.setText(myPet.getName());
								}
							}
																
							// 获取时装详细信息
							temp = (GContainer)gwdw.getJavaChild(2);
							if(temp != null){
								GGameIcon clothesIcon = (GGameIcon)temp.getJavaChildByEvent(11604);
								if(clothesIcon != null && clothes != null){
									clothesIcon.setSprite(Player.getCompareSprite(player, clothes));
								}
								GLabel type = (GLabel)temp.getJavaChildByEvent(11613);
								if(type != null && clothes != null){
									type.setText("时装");
								}
								GLabel clothesName = (GLabel)temp.getJavaChildByEvent(11605);
								if(clothesName != null && clothes != null){
									clothesName.setText(clothes.name);
								}
							}
							
							// 获取列表详细数据
							GWindow gwdw_msgList = (GWindow)hand.getGWindowByEventType(11616);
							if(gwdw_msgList != null){
								// The loop runs over the data list. An entry with no matching
								// child is skipped, and children past the list's end are left as
								// they were.
								for(int i = 0; i < payDescribe.paydescribeList.size(); i++){
									GContainer container = (GContainer)gwdw_msgList.getJavaChild(i);
									PayDescribe temp_paydescribe = (PayDescribe)payDescribe.paydescribeList.elementAt(i);
									if(container != null){
										container.setObj(temp_paydescribe);
										GIcon gi_itemIcon = (GIcon)container.getJavaChildByEvent(11618);
										if(gi_itemIcon != null){
											Item temp_item = temp_paydescribe != null ? temp_paydescribe.item : null;
											// -1 is passed for index, grade and count when the
											// entry has no item.
											gi_itemIcon.setIconIndex(temp_item != null ? temp_item.bagIcon : -1, temp_item != null ? temp_item.grade : -1);
											gi_itemIcon.setNumber(temp_item != null ? temp_item.quantity : -1);
											gi_itemIcon.setMask(temp_paydescribe.isHasGet());
										}
										
										GIcon gi_canReward = (GIcon)container.getJavaChildByEvent(11620);
										if(gi_canReward != null){
											gi_canReward.setShow(temp_paydescribe != null ? temp_paydescribe.isCanGet() : false);
										}
										
										GIcon gi_hasReward = (GIcon)container.getJavaChildByEvent(11621);
										if(gi_hasReward != null){
											gi_hasReward.setShow(temp_paydescribe != null ? temp_paydescribe.isHasGet() : false);
										}
										
										GLabel gl_gainValue = (GLabel)container.getJavaChildByEvent(11619);
										if(gl_gainValue != null){
											// The gain value text is always cleared for every row.
											gl_gainValue.setText("");
										}
									}
								}
								if(gwdw_msgList.focusWidget == null){
									gwdw_msgList.setFirstFocus();
								}
							}
							if(isTip){
								// 获取提示框
								MessageFrame messageFrame = (MessageFrame)hand.getFrameContainer().getJavaTopDraw(0);
								if(messageFrame != null){
									GWindow gwPayDescribe = (GWindow)hand.getGWindowByEventType(11602);
									if(gwPayDescribe != null){
										GLinePanel container = (GLinePanel)gwPayDescribe.getJavaChild(gwPayDescribe.focusIndex);
										if(container != null){
											// 获取坐骑详细信息
											String allDescribe = null;
											// The uid picks the text: 11611 the mount, 11603 the
											// pet, 11612 the fashion. Each later line overrides
											// only on its own uid, so any other uid sends null to
											// alertMessage.
											if(uid == 11611){
												allDescribe = weapon != null ? weapon.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8)) : null;
											}
											// 获取宠物详细信息
											allDescribe = uid == 11603 ? (myPet != null ? myPet.getDescribe() : null) : allDescribe;
											// 获取时装详细信息
											allDescribe = uid == 11612 ? (clothes != null ? clothes.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8)) : null) : allDescribe;
											alertMessage(allDescribe);
										}
									}
								}
							}
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 将数据设置到付费点列表上
	 * @param hand
	 * @param isRefresh 是否刷新列表
	 */
	public static void updateDataToPayInfoListUI(UIHandler hand,boolean isRefresh){
		if(hand != null){
			try{
				// The money display is refreshed on every call, even when isRefresh is false.
				updateDataToPlayerMoney(hand, GameWorld.myPlayer);
				if(isRefresh){
					PayInfo payInfo = hand.getUIObject().getPayInfo();
					if(payInfo != null){
						GWindow gwdw = (GWindow)hand.getGWindowByEventType(10201);
						if(gwdw != null){
							// This runs before any clone is added, and the loop below only
							// appends, so moving it after the loop would mix in rows from an
							// earlier refresh.
							gwdw.takeAway();
							
							GContainer temp = (GContainer)hand.getGWidgetByEventType(10202);
							if(temp != null){
								Vector billList = payInfo.getBillList();
								if(billList != null && billList.size() > 0){
									for(int i = 0; i < billList.size(); i++){
										PayInfo temp_payInfo = (PayInfo)billList.elementAt(i);
										if(temp_payInfo != null){
											// The 10202 widget acts as a template and is never
											// filled itself. Each bill gets its own clone, which
											// carries the PayInfo as its obj.
											GContainer clone = (GContainer)temp.getClone();
											clone.setObj(temp_payInfo);
											GLabel gl_title = (GLabel)clone.getJavaChildByEvent(10203);
											if(gl_title != null){
												gl_title.setText(temp_payInfo.getTitle());
											}
											GWidget gw_describe = clone.getJavaChildByEvent(10204);
											if(gw_describe != null){
												String describeStr = temp_payInfo.getInfo();
												// The description widget may be a GLabel or a
												// GTextArea; any other type is left without text.
												if(gw_describe instanceof GLabel){
													((GLabel)gw_describe).setText(describeStr);
												}else if(gw_describe instanceof GTextArea){
													((GTextArea)gw_describe).setText(describeStr);
												}
											}
											gwdw.add(clone);
										}
									}
									if(gwdw.focusWidget == null){
										gwdw.setFirstFocus();
									}
								}
							}
						}
					}	
				}
			}catch(Exception e){
			}
		}
	}

	/**
	 * 将数据设置到宠物组合提示信息上
	 * @param hand
	 * @param gwdw
	 */
	public static void updateDataToPetCompoisteMsgFrame(UIHandler hand,GWindow gwdw){
		if(hand != null && gwdw != null){
			if(hand.getFrameContainer() != null){
				Object objFrame = hand.getFrameContainer().getJavaTopDraw(0);
				// The instanceof test also rejects null, so this does nothing unless a
				// MessageFrame is on top.
				if(objFrame != null && objFrame instanceof MessageFrame){
					MessageFrame msgframe = (MessageFrame)objFrame;
					
					GWidget gwd = gwdw.focusWidget;
					PetComposite petComposite = null;
					if(gwd != null){
						petComposite = (PetComposite)gwdw.focusWidget.getObj();
					}
					
					// Rows in the first half of the window set isRight. With 6 children, indices 0
					// to 2 give true; with 5, 5 / 2 = 2, so only 0 and 1 do.
					boolean isRight = gwdw.focusIndex < gwdw.getChildNum() / 2 ? true : false;
					
					// 设置对象
					String petCompositeDescribe = null;
					if(petComposite != null){
						// Without a focused row, the description stays null and is still passed
						// on.
						petCompositeDescribe = petComposite.petcompositepet.getPetCompositeDesc();
					}
					msgframe.doUpdate(petCompositeDescribe, gwd, isRight, 2);
					// The display time comes from the same text, so it always matches what
					// doUpdate received.
					int count = MessageFrame.getTimeByStr(petCompositeDescribe);
					msgframe.setDrawCount(count);
				}
			}
		}
	}

}
