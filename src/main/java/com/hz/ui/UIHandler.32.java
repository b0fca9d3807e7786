package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AutoSellItem;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	private GWidget actionGWidget;

	/**
	 * Refreshes the detail panel for the selected item. A null currentItem clears the name, icon
	 * and price and leaves the tip window empty.
	 */
	public static void updateDataToShopItemInfo(UIHandler h, String tabStr,
			Item currentItem) {
		if (h.getType() == 68
				|| h.getType() == 207) {
			GLabel gLabel = (GLabel) h.getGWidgetByEventType(6816);
			if (gLabel != null) {
				gLabel.setText(tabStr);
			}
			gLabel = (GLabel) h.getGWidgetByEventType(6828);
			if (gLabel != null) {
				gLabel.setShow(currentItem != null && currentItem.isPetType());
			}
			gLabel = (GLabel) h.getGWidgetByEventType(20707);
			if (gLabel != null) {
				gLabel.setShow(currentItem != null && currentItem.isPetType());
			}
			GLinePanel panel = (GLinePanel) h.getGWidgetByEventType(11121);
			if (panel != null) {
				// These two panels show only for type 207.
				panel.setShow(h.getType() == 207 ? true : false);
			}
			panel = (GLinePanel) h.getGWidgetByEventType(11090);
			if (panel != null) {
				panel.setShow(h.getType() == 207 ? true : false);
			}
			gLabel = (GLabel) h.getGWidgetByEventType(6813);
			if (gLabel != null) {
				gLabel.setShow(false);
			}
			gLabel = (GLabel) h.getGWidgetByEventType(6814);
			if (gLabel != null) {
				gLabel.setShow(false);
			}
		}
		if (h != null) {
			boolean btpShopList = h.isStatusFlag(1024);
			boolean canEquip;
			if (currentItem != null && currentItem instanceof ShopItem) {
				currentItem = (ShopItem) currentItem;
			}
			if (currentItem != null && currentItem.isCanEquip()) {
				canEquip = true;
			} else {
				canEquip = false;
			}
			GGameIcon gGameIcon = (GGameIcon) h.getGWidgetByEventType(4228);
			// In a list with status flag 1024, the tab matching GameText 62 uses the alternate
			// widgets 20705 and 20704 in place of 4228 and 4212.
			if (btpShopList && tabStr.equals(GameText.getText(62))) {
				gGameIcon = (GGameIcon) h
						.getGWidgetByEventType(20705);
			}
			if (gGameIcon != null) {
				gGameIcon.setShow(canEquip);
				gGameIcon
						.setSprite(canEquip ? Player.getCompareSprite(
								GameWorld.myPlayer, currentItem) : null);
			}
			GLinePanel gLinePanel = (GLinePanel) h.getGWidgetByEventType(4229);
			if (gLinePanel != null) {
				// The panel starts just right of the compare icon when it shows, else at x 3. For
				// example, an icon at x 10 with width 24 puts it at 34.
				gLinePanel.setPos(gGameIcon != null && canEquip ? gGameIcon
						.getX() + gGameIcon.getW() : 3, gLinePanel.getY());
			}
			GPixelLabel gPixelLabel = (GPixelLabel) h.getGWidgetByEventType(4206);
			String numberStr = "";
			if (gPixelLabel != null) {
				if (currentItem != null) {
					numberStr = currentItem.getPrice() + "";
					// Quantity above 0 shows the total. For example, price 30 with quantity 4
					// shows "120", and quantity 0 shows the unit price 30.
					if (currentItem.quantity > 0) {
						numberStr = currentItem.getPrice()
								* currentItem.quantity + "";
					}
				}
				gPixelLabel.setText(numberStr);
			}
			GIcon gIcon = (GIcon) h.getGWidgetByEventType(4207);
			if (gIcon != null) {
				gIcon.setIconIndex(
						currentItem != null ? currentItem.bagIcon : -1,
						currentItem != null ? currentItem.grade : -1);
			}
			GLabel nameLabel = (GLabel) h.getGWidgetByEventType(4209);
			if (nameLabel != null) {
				nameLabel.setText(currentItem != null ? currentItem.name : "");
			}
			gIcon = (GIcon) h.getGWidgetByEventType(4223);
			if (gIcon != null) {
				gIcon.setIconIndex(currentItem != null ? currentItem
						.getMoneyIconIndex() : -1);
			}
			GWindow gWindow = h.getGWindowByEventType(4225);
			GPixelLabel gPixelLabel_tip0 = (GPixelLabel) h.getGWidgetByEventType(4208);
			GPixelLabel gPixelLabel_tip1 = (GPixelLabel) h.getGWidgetByEventType(4210);
			GPixelLabel gPixelLabel_tip2 = (GPixelLabel) h.getGWidgetByEventType(4211);

			if (gWindow != null) {
				// The tip window is rebuilt on every call. Which labels it holds depends on the
				// tab and on whether stackNum is above 1.
				gWindow.clear();
				if (currentItem != null) {
					if (tabStr.equals(GameText.getText(62))) {
						if ((currentItem.stackNum > 1)) {
							gWindow.add(gPixelLabel_tip0);
							gPixelLabel_tip0.setText(GameText.getText(59));
							gWindow.add(gPixelLabel_tip1);
							gPixelLabel_tip1.setText(GameText.getText(60));
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(61));
						} else {
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(62));
						}
					} else if (tabStr.equals(GameText.getText(99))) {
						if (currentItem.stackNum > 1) {
							gWindow.add(gPixelLabel_tip1);
							gPixelLabel_tip1.setText(GameText.getText(38));
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(36));
						} else {
							gWindow.add(gPixelLabel_tip2);
							gPixelLabel_tip2.setText(GameText.getText(63));
						}
					} else if (tabStr.equals(GameText.getText(100))) {
						if (currentItem.isPetType()) {
							gWindow.add(gPixelLabel_tip1);
							gPixelLabel_tip1.setText(GameText.getText(79));
						}
						gWindow.add(gPixelLabel_tip2);
						if (3 == h.getSubType()) {
							gPixelLabel_tip2.setText("选择装备");
						} else {
							gPixelLabel_tip2.setText(GameText.getText(62));
						}
					}
				}
			}

			MessageFrame messageFrame = (MessageFrame) h.getFrameContainer()
					.getJavaTopDraw(0);
			if (messageFrame != null) {
				GWindow win = h.getGWindowByEventType(4212);
				if (btpShopList && tabStr.equals(GameText.getText(62))) {
					win = h.getGWindowByEventType(20704);
				}
				if (win != null) {
					GLinePanel atom = (GLinePanel) win.getJavaChild(win.focusIndex);
					if (atom != null) {
						GIcon gIcon_ = (GIcon) atom
								.getJavaChildByEvent(4219);
						if (gIcon_ != null) {
							if (win.focusIndex < win.getChildNum() / 2) {
							}
							String messageStr = "";
							//VIP物品
							if (h.isStatusFlag(4096) && tabStr.equals(GameText.getText(62))){
								messageStr = PowerString.makeColorString(Utilities.manageString("%U才可购买\n", "VIP"), 0xff0000);
							}
							//超Q物品
							if(h.isStatusFlag(32768) && tabStr.equals(GameText.getText(62))){
								Player player = GameWorld.myPlayer;	
								if (player != null){
									if(player.getSuperQqLevel() > 0 ){
										messageStr = "/cFF0000该价格已享受超Q会员9折优惠。/p\n";
									}else{
										messageStr = "/cFF0000超Q会员可享受9折优惠。/p\n";
									}
								}
							}
							String tip = null;
							if (currentItem != null) {
								// tip stays null when no item is selected.
								tip = messageStr
										+ currentItem.getDesc(
												GameWorld.myPlayer, messageFrame
														.getAttribute(8));
							}
							// 弹框数据处理
							GWidget actionGWidget = h.getActionGWidget();
							// The description pops up only when the action widget has event type
							// 4222.
							if (actionGWidget != null	&& actionGWidget.getEventType() == 4222) {
								UIHandler.alertMessage(tip);
							}
						}
					}
				}
			}
		}
	}

	// 刷新商城商品数据
	public static void updateDataToShopItemUI(UIHandler h) {
		updateDataToShopItemUI(h, null, true);
	}

	// 根据提供的数据刷新商城商品数据
	public static void updateDataToShopItemUI(UIHandler h, Vector vector) {
		updateDataToShopItemUI(h, vector, false);
	}

	/**
	 * Both public overloads lead here. With pageChange set and type 42 it only reloads the page
	 * list. Otherwise it fills every slot from vector, then refreshes the info panel and money.
	 * Any exception ends the refresh with nothing shown for it.
	 */
	private static void updateDataToShopItemUI(UIHandler h, Vector vector,
			boolean pageChange /* 分页数据是否有改变 */) {
		if (h != null) {
			try {
				boolean btpShopList = h
						.isStatusFlag(1024);
				UIObject uiObject = h.getUIObject();
				if (uiObject != null) {
					GWindow taptWin = h
							.getGWindowByEventType(240);
					if (taptWin != null) {
						if (taptWin.focusWidget == null) {
							taptWin.setFirstFocus();
						}
						// The tab name is the text of the focused tab label, so a tab gets focus
						// first when none has it.
						String tabStr = ((GLabel) taptWin.focusWidget).getText();
						if (pageChange && h.getType() == 42) {
							// The tab whose text is GameText 101 keeps its current page list.
							if (!tabStr.equals(GameText.getText(101))) {
								Vector temp = null;
								if (tabStr.equals(GameText.getText(62)) || tabStr.equals(GameText.getText(100))) {
									temp = uiObject.tempObjList;
								} else if (tabStr.equals(GameText.getText(99))) {
									temp = PlayerBag.getPagItemVector(GameWorld.myPlayer);
									if (ShopItem.isEnterAutoSell) {// 进入快速回收栏目时，初始化快速回收数据
										AutoSellItem.doGetItemLists();
										// Clearing the flag makes the auto-sell fetch run once per
										// entry into that tab.
										ShopItem.isEnterAutoSell = false;
									}
								}
								uiObject.setPageObjList(temp);
								uiObject.getPageData();
							}
						} else {
							GWindow gWindow = (GWindow) h
									.getGWidgetByEventType((btpShopList
											&& tabStr.equals(GameText.getText(62))) ? 20704
											: 4212);
							if (gWindow != null) {
								if (gWindow.focusWidget == null) {
									gWindow.setFirstFocus();
								}
								// 设置每个格子的【Main底层数据】
								for (int i = 0; i < gWindow.getChildNum(); i++) {
									Item obj = null;
									// Slots past the end of vector stay empty, and so do items
									// with status bit 512.
									if (!Tool.isArrayIndexOutOfBounds(i,
											vector)) {
										obj = (Item) vector.elementAt(i);
										if (obj.isStatusBit(512)) {
											obj = null;
										}
									}
									GLinePanel panel = (GLinePanel) gWindow.getJavaChild(i);
									panel.setObj(obj);
									GLabel gLabel = (GLabel) panel.getJavaChildByEvent(4218);
									if (gLabel != null) {
										String nameStr = "";
										if (obj != null) {
											nameStr = obj.name;
											if (obj.isUpgradeItem) {
												nameStr += PowerString
														.makeColorString("(进阶)", 0xFFFF00);
											}
										}
										gLabel.setPowerText(nameStr);
									}
									GIcon gIcon = (GIcon) panel
											.getJavaChildByEvent(4219);
									if (gIcon != null) {
										gIcon.setIconIndex(
												obj != null ? obj.bagIcon : -1,
												obj != null ? obj.grade : -1);
										// A count is drawn only for more than one, so quantity 1
										// or 0 shows no number.
										gIcon.setNumber(obj != null && obj.quantity > 1	? obj.quantity : 0);
										gIcon.setMask(obj instanceof ShopItem && ((ShopItem) obj).allCount == 0);
									}
									GIcon hotIcon = (GIcon) panel
											.getJavaChildByEvent(4230);
									GIcon newIcon = (GIcon) panel
											.getJavaChildByEvent(4231);
									// Both icons are reset before any is shown. hotTypeOrNewItem 1
									// shows hot, 2 shows new, and any other value shows neither.
									if (hotIcon != null && newIcon != null) {
										hotIcon.setShow(false);
										newIcon.setShow(false);
										if (obj instanceof ShopItem) {
											if (((ShopItem) obj).hotTypeOrNewItem == 1) {
												hotIcon.setShow(true);
											} else if (((ShopItem) obj).hotTypeOrNewItem == 2) {
												newIcon.setShow(true);
											}
										}
									}
									GIcon moneyIcon = (GIcon) panel.getJavaChildByEvent(4224);
									if (moneyIcon != null) {
										// For types 68 and 207 every non-null slot must hold a
										// ShopItem, or this cast throws and the catch ends the
										// refresh. These types show money1 with icon 0 and money3
										// with icon 2. Other types show getPrice with its own
										// money icon. An amount of zero or less leaves icon -1 and
										// empty text.
										if (h.getType() == 68
												|| h.getType() == 207) {
											moneyIcon
													.setIconIndex((obj != null && ((ShopItem) obj).money1 > 0) ? 0
															: (-1));
										} else {
											moneyIcon
													.setIconIndex((obj != null && obj
															.getPrice() > 0) ? obj
															.getMoneyIconIndex()
															: (-1));
										}
									}
									GLabel priceLabel = (GPixelLabel) panel.getJavaChildByEvent(4217);
									if (priceLabel != null) {
										if (h.getType() == 68	|| h.getType() == 207) {
											priceLabel.setText((obj != null && ((ShopItem) obj).money1 > 0) ? ((ShopItem) obj).money1 + "": "");
										} else {
											priceLabel.setText((obj != null	&& obj.getPrice() > 0) ? obj.getPrice() + "": "");
										}
									}
									if (h.getType() == 68 || h.getType() == 207) {
										moneyIcon = (GIcon) panel.getJavaChildByEvent(4227);
										if (moneyIcon != null) {
											moneyIcon.setIconIndex((obj != null	&& ((ShopItem) obj).money3 > 0) ? 2	: (-1));
										}
										priceLabel = (GPixelLabel) panel.getJavaChildByEvent(4226);
										if (priceLabel != null) {
											priceLabel.setText((obj != null	&& ((ShopItem) obj).money3 > 0) ? ((ShopItem) obj).money3 + ""	: "");
										}
									}
									if (h.getType() == 68	|| h.getType() == 207) {
										gLabel = (GLabel) panel.getJavaChildByEvent(4210);
										if (gLabel != null) {
											if (obj != null) {
												gLabel.setShow(true);
											} else {
												gLabel.setShow(false);
											}
										}
									}
								}

								// The info panel follows whichever slot holds focus after the
								// fill.
								updateDataToShopItemInfo(h, tabStr,
										(Item) gWindow.focusWidget
												.getObj());
								updateDataToPlayerMoney(h, GameWorld.myPlayer);
								return;
							}
						}
					}
				}
			} catch (Exception error) {
			}
		}
	}

	/**
	 * Adds a header row cloned from title and then one cloned row per skill of type mainSkill.
	 * Nothing is added when that list is null or empty.
	 */
	private static void updateDataToSkillList(UIObject uiObject, GWindow skillList, GLinePanel title,GLinePanel lockSkill, GLinePanel unLockSkill,Player player, byte mainSkill, String titleStr) {
		Vector temp = Player.getSkillListByType(uiObject.getPageObjList(), mainSkill);
		if (temp != null && temp.size() > 0) {
			GLinePanel linePan_ = (GLinePanel) title.getClone();
			GLabel title_ = (GLabel) linePan_.getJavaChildByEvent(3604);
			if (title_ != null) {
				title_.setText(titleStr);
			}
			skillList.add(linePan_);
			int wt = player.get(71);
			int wst = player.get(72);
			for (int i = 0; i < temp.size(); i++) {
				Skill skill = (Skill) temp.elementAt(i);
				if (skill != null) {
					int curLv = player.getSkillLevelByID(skill.id);
					GLinePanel linePanel;
					// A skill counts as unlocked once the player's level in it reaches
					// skill.level.
					if (curLv >= skill.level) {
						linePanel = (GLinePanel) unLockSkill.getClone();
					} else {
						linePanel = (GLinePanel) lockSkill.getClone();
					}
					linePanel.setObj(skill);
					GLabel name = (GLabel) linePanel.getJavaChildByEvent(3606);
					if (name != null) {
						// "(跨职)" is appended when the player's job differs from reqJob.
						name.setText(skill.name
								+ (player.getJob() != skill.reqJob ? "(跨职)"
										: ""));
						// The name turns red when isValidSkillWeapon rejects the pair read from
						// player.get(71) and player.get(72).
						if (!Skill.isValidSkillWeapon(wt, wst, skill)) {
							name.setLabelColor(0xff0000);
						}
					}

					GLabel levelText = (GLabel) linePanel.getJavaChildByEvent(3612);
					if (levelText != null) {
						levelText
								.setText(Utilities.manageString(
										GameText.getText(177), skill.level + ""));
					}

					GLabel attr1 = (GLabel) linePanel.getJavaChildByEvent(3607);
					if (attr1 != null) {
						attr1.setText(skill.sp + "");
						// The cost turns red when the player's sp is below it.
						if (player.sp < skill.sp) {
							attr1.setLabelColor(0xff0000);
						}
					}

					attr1 = (GLabel) linePanel.getJavaChildByEvent(3608);
					if (attr1 != null) {
						attr1.setText(skill.getMoney() + "");
						// The price turns red when the player's balance in the skill's money type
						// is below it.
						if (GameWorld.myPlayer.get(skill.getMoneyType()) < skill	.getMoney()) {
							attr1.setLabelColor(0xff0000);
						}
					}
					GIcon moneyHotIcon = (GIcon) linePanel.getJavaChildByEvent(3609);
					if (moneyHotIcon != null) {
						moneyHotIcon.setIconIndex(skill.getMoneyIcon());
					}

					attr1 = (GLabel) linePanel.getJavaChildByEvent(3610);
					if (attr1 != null) {
						// For example, curLv 2 and a hashtable value of 5 give "2/5".
						attr1.setText(curLv + "/"
								+ uiObject.getHashtableValue(skill.id));
					}
					skillList.add(linePanel);
				}
			}
		}
	}
}
