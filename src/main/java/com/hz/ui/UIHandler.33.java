package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

/**
 * Fills the game's UI windows from player, bag, country and arena data. Widgets are looked up by
 * event type, and a missing widget usually ends the update quietly.
 */
public class UIHandler {
	private Object obj;
	/**
	 * Chooses the variant of a shared window, such as which storage or which item list is shown.
	 * The default of -1 matches no branch below.
	 */
	short subType = -1;

	/**
	 * Rebuilds the skill list. When isNew is false it keeps the previous focus and scroll
	 * position.
	 */
	public static void updateDataToSkillShopUI(UIHandler uiHandler, boolean isNew) {
		if (uiHandler == null)
			return;
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			Player player = uiObject.getPlayer();
			if (player == null)
				return;
			// 主窗口
			GWindow skillWindow = (GWindow) uiHandler.getGWidgetByEventType(3601);
			if (skillWindow == null)
				return;
			// 显示技能点
			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(3602);
			if (label != null)
				label.setText(player.get(5) + "点");
			updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
			// 滚动坐标
			int scrPosY = 0;
			// Focus and scroll are read before takeAway clears the children. Reading them
			// afterwards would lose the position.
			int prevFocus = skillWindow.focusIndex;
			if (skillWindow.getScrollBar() != null)
				scrPosY = skillWindow.getScrollBar().getScrollPos();
			// 清空
			skillWindow.takeAway();
			// 取得子项
			GLinePanel skillListTitle = (GLinePanel) uiHandler.getGWidgetByEventType(3603);
			GLinePanel skillListItem = (GLinePanel) uiHandler.getGWidgetByEventType(3605);
			GLinePanel skillListGroup = (GLinePanel) uiHandler.getGWidgetByEventType(3615);
			if (skillListTitle == null || skillListItem == null || skillListGroup == null)
				return;
			// 生成列表
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 3, "主动技能");
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 1, "被动技能");
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 2, "自动技能");
			updateDataToSkillList(uiObject, skillWindow, skillListTitle, skillListItem, skillListGroup, player, (byte) 4, "遗忘");
			// 更新安装
			uiHandler.show();
			// 更新焦点
			if (isNew)
				skillWindow.setFirstFocus();
			else {
				// Focus and scroll are restored only after show() has laid out the new children.
				skillWindow.setPrevFocus(prevFocus);
				skillWindow.setChildrenOffset(0, -scrPosY);
			}
			// 更新全局数量
			GLabel skillGlobal = (GLabel) uiHandler.getGWidgetByEventType(3614);
			if (skillGlobal != null) {
				int count = 0;
				if (player.skillList != null && player.skillList.size() > 0)
					for (int i = 0; i < player.skillList.size(); i++) {
						Skill skill = (Skill) player.skillList.elementAt(i);
						if (skill != null)
							if (!skill.isAddSkill() && !Define.isPetTalentSkill((short)skill.id))
								count++;
					}
				skillGlobal.setText(count + "/" + GameCanvas.gAction);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The arena's lead player may be null, which leaves the text labels empty and the icon hidden.
	 */
	public static void updateDataToSkyArenaUI(UIHandler uiHandler, boolean isNew) {
		if (uiHandler == null)
			return;
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			SkyArena skyarena = uiObject.getSkyarena();
			if (skyarena == null)
				return;
			Player player = GameWorld.myPlayer;
			if (player == null)
				return;
			GLabel label = (GLabel) uiHandler.getGWidgetByEventType(11701);
			if (label != null)
				label.setText(skyarena.leadPlayer != null? skyarena.leadPlayer.getName() : "");
			GLabel labelJob = (GLabel) uiHandler.getGWidgetByEventType(11702);
			if (labelJob != null)
				labelJob.setText(skyarena.leadPlayer != null? Define.getJobString(skyarena.leadPlayer.getJob()) : "");
			GLabel labelPoint = (GLabel) uiHandler.getGWidgetByEventType(11703);
			if (labelPoint != null)
				labelPoint.setText(skyarena.leadPlayer != null? skyarena.leadPlayer.skyarenaPoint + "" : "");
			GGameIcon icon = (GGameIcon) uiHandler.getGWidgetByEventType(11704);
			if (icon != null) {
				// The sprite is built only when isNew. Members see the lead player and everyone
				// else sees their own sprite.
				if (isNew) 
					if (player.isMember())
						icon.setSprite(skyarena.leadPlayer != null? GameSprite.cloneSprite(skyarena.leadPlayer.createSprite(false)) : null);
					else
						icon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
				icon.setShow(skyarena.leadPlayer != null? true : false);
			}
			GLabel labelArenaName = (GLabel) uiHandler.getGWidgetByEventType(11705);
			if (labelArenaName != null)
				labelArenaName.setText(skyarena.name);
			GLabel labelArenaJob = (GLabel) uiHandler.getGWidgetByEventType(11706);
			if (labelArenaJob != null)
				labelArenaJob.setText(Define.getJobString(skyarena.job));
			GLabel labelArenaKill = (GLabel) uiHandler.getGWidgetByEventType(11707);
			if (labelArenaKill != null)
				labelArenaKill.setText(skyarena.killNumber + "");
			GGameIcon iconChoice = (GGameIcon) uiHandler.getGWidgetByEventType(11708);
			if (iconChoice != null && isNew) {
				// A temporary Player is used only to build a sprite from the arena's three icon
				// ids.
				Player temp = new Player();
				temp.setIcon1(skyarena.icon1);
				temp.setIcon2(skyarena.icon2);
				temp.setIcon3(skyarena.icon3);
				iconChoice.setSprite(GameSprite.cloneSprite(temp.createSprite(false)));
			}
			GLabel labelDragon = (GLabel) uiHandler.getGWidgetByEventType(11712);
			if (labelDragon != null)
				labelDragon.setText(Utilities.manageString("第%U层守护者", skyarena.tier + ""));
		} catch (Exception e) {
		}
	}

	/**
	 * One storage window serves three stores. Tags 0 and 3 read bag slots from 90+i, tags 1 and 2
	 * read country slot i, and tags 4 and 5 read bag slots from 150+i.
	 */
	public static void updateDataToStorageUI(UIHandler uiHandler, boolean isNew) {
		if (uiHandler == null)
			return;
		try {
			short tag = uiHandler.getSubType();
			UIObject uiObject = (UIObject) uiHandler.getObj();
			if (uiObject == null)
				return;
			Player myPlayer = uiObject.getPlayer(); 
			if (myPlayer == null)
				return;
			Country country = uiObject.getCountry(); 
			if (country == null)
				return;
			GWindow storeWindow = (GWindow) uiHandler.getGWidgetByEventType(9502);
			if (storeWindow == null)
				return;
			if (isNew) {
				// 国家仓库超过60格时补充子节点
				if (tag == 1) {
					GIcon storeTemplate = (GIcon) uiHandler.getGWidgetByEventType(9503);
					// The layout holds 60 icons. For example, numStore 75 appends 15 clones of the
					// template.
					if (storeTemplate != null && country.numStore > 60) {
						for (int i = 60; i < country.numStore; i++) {
							GIcon icon = (GIcon) storeTemplate.getClone();
							if (icon == null)
								break;
							storeWindow.add(icon);
						}
						storeWindow.show();
					}
				}
				// vip仓库按VIP等级补充子节点
				if (tag == 4 || tag == 5) {
					GIcon vipStoreTemplate = (GIcon) uiHandler.getGWidgetByEventType(9503);
					if (vipStoreTemplate != null) {
						byte grid = GameWorld.myPlayer.getVipLevel2();
						// The VIP slot count is 90 by default, and 102, 114 or 126 at VIP level 7,
						// 8 or 9. Starting from 60, level 8 appends 54 clones.
						int num = 90;
						if (grid == 7) {
							num = 102;
						} else if (grid == 8) {
							num = 114;
						} else if (grid == 9) {
							num = 126;
						}
						for (int i = 60; i < num; i++) {
							GIcon icon = (GIcon) vipStoreTemplate.getClone();
							if (icon == null)
								break;
							storeWindow.add(icon);
						}
						storeWindow.show();
					}
				}
			}
			// 根据仓库数据设置Winodw子节点
			for (int i = 0; i < storeWindow.getChildNum(); i++) {
				GIcon icon = (GIcon) storeWindow.getJavaChild(i);
				boolean isValid = false;
				Item item = null;
				if (tag == 0 || tag == 3) {
					int index = 90 + i;
					isValid = myPlayer.bag.isValidStoragePos(index);
					item = myPlayer.bag.getItem(index);
				} else if (tag == 1 || tag == 2) {
					isValid = country.isValidStoragePos(i);
					item = country.getStoreItem(i);
				} else if (tag == 4 || tag == 5) {
					int index = 150 + i;
					isValid = myPlayer.bag.isValidVipStoragePos(index);
					item = myPlayer.bag.getItem(index);
				}
				// Invalid slots are masked and their item is never drawn.
				if (!isValid) {
					icon.setMask(true);
				} else {
					updateItemToGIcon(item, icon, uiHandler.isStatusFlag(8192));
				}
			}
			// 初始化
			if (isNew) {
				storeWindow.setFirstFocus();
				storeWindow.setCatchKey(true);
				storeWindow.setKeyValue(true);
				updateItemNameToBagUI(uiHandler, storeWindow.focusWidget);
			}
			// 数据更新
			updateDataToMyPlayerBag(uiHandler, uiObject.getPlayer());
			GLabel queryText = (GLabel) uiHandler.getGWidgetByEventType(11316);
			if (queryText != null) {
				if (uiHandler.isStatusFlag(8192))
					queryText.setText("关闭查询");
				else
					queryText.setText("查询");
			}
			GLinePanel storeBottomPanel = (GLinePanel) uiHandler.getGWidgetByEventType(11356);
			if (storeBottomPanel != null)
				storeBottomPanel.setShow(false);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when there are no menu entries, a widget is missing, or an exception occurs.
	 * When updateTip is false it returns true without doing anything.
	 */
	public static boolean updateDataToSystemSetUI(UIHandler uiHandler, boolean updateTip, boolean updateBegin) {
		if (uiHandler == null)
			return false;
		if (updateTip) {
			try {
				Vector info = new Vector();
				Vector type = new Vector();
				addSystemMenu(uiHandler, info, type);
				String[] infoString = Tool.getStringArrayByVector(info);
				int[] typeInt = Tool.getIntArrayByVector(type);
				if (infoString == null || infoString.length <= 0)
					return false;
				GWidget template = uiHandler.getGWidgetByEventType(8703);
				if (template == null)
					return false;
				GLinePanel menuPanel = (GLinePanel) uiHandler.getGWidgetByEventType(8701);
				if (menuPanel == null)
					return false;
				if (updateBegin) {
					GWindow menuWindow = uiHandler.getGWindowByEventType(8702);
					if (menuWindow == null)
						return false;
					for (int i = 0; i < infoString.length; i++) {
						GLabel gl = (GLabel) template.getClone();
						gl.setText(infoString[i]);
						gl.setObj(infoString[i]);
						menuWindow.add(gl);
					}
					// typeInt is parallel to the labels: entry i is the type of menu label i.
					menuWindow.setObj(typeInt);
					menuWindow.show();
					menuWindow.setFirstFocus();
				}
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * curPage is zero-based, so the label shows curPage+1. A null text area throws, and the catch
	 * ignores the key.
	 */
	public static void updateDataToTipInfoUI(UIHandler uiHandler, int key, int textID, int textLabelID, boolean isFinish) {
		try {
			GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(textID);
			if (key > 0) {
				// With isFinish set, a forward key on the last page notifies layer action 1
				// instead of paging.
				if (isFinish && textArea.curPage + 1 == textArea.totalPage) {
					uiHandler.notifyLayerAction(1);
					return;
				}
				textArea.moveDownPage();
			} else if (key < 0) {
				textArea.moveUpPage();
			}
			GPixelLabel textLabel = (GPixelLabel) uiHandler.getGWidgetByEventType(textLabelID);
			if (textLabel != null)
				textLabel.setText((textArea.curPage + 1) + "/" + textArea.totalPage);
		} catch (Exception e) {
		}
	}

	public static void updateDataToTipInfoUI(UIHandler uiHandler, int key, boolean isFinish) {
		// Uses the default widgets, event type 3 for the text and 7 for the page label.
		updateDataToTipInfoUI(uiHandler, key, 3, 7, isFinish);
	}

	public static void updateDataToTouristUI(UIHandler uiHandler) {
		if (uiHandler == null)
			return;
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			Vector list = (Vector) uiObject.object;
			if (list == null)
				return;
			GWindow touristWindow = uiHandler.getGWindowByEventType(10701);
			if (touristWindow == null)
				return;
			if (touristWindow.focusWidget == null)
				touristWindow.setFirstFocus();
			// Children are paired with list entries by index. If the list is shorter than the
			// child count, elementAt throws and the remaining children keep their old data.
			for (int i = 0; i < touristWindow.getChildNum(); i++) {
				GContainer container = (GContainer) touristWindow.getJavaChild(i);
				if (container != null) {
					ListPlayer listPlayer = (ListPlayer) list.elementAt(i);
					if (listPlayer != null) {
						container.setObj(listPlayer);
						listPlayer.setStyleDataToIcon();
						listPlayer.refreshWorldSprite();
						GGameIcon icon = (GGameIcon) container.getJavaChildByEvent(10703);
						if (icon != null)
							icon.setSprite(GameSprite.cloneSprite(listPlayer.getPlayerSprite()));
						GLabel label = (GLabel) container.getJavaChildByEvent(10704);
						if (label != null)
							label.setText(listPlayer.getName());
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToWorldItemInfo(UIHandler uiHandler, Item item, String dailyUseTimes) {
		if (uiHandler == null)
			return;
		GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(2);
		if (textArea != null) {
			if (item != null) {
				String info = item.getPowerDesc();
				if (Tool.isNullText(info))
					info = item.getInfo();
				// With dailyUseTimes, the text is set as alert text and the method returns here,
				// so the icon keeps its previous index.
				if (dailyUseTimes != null) {
					textArea.setAlertText(dailyUseTimes + "\n" + info);
					return;
				} else {
					textArea.setText(info);
				}
			} else {
				textArea.setText("");
			}
		}
		// 图标
		GIcon icon = (GIcon) uiHandler.getGWidgetByEventType(1);
		if (icon != null) {
			if (item != null) {
				icon.setIconIndex(item.bagIcon, item.grade);
			} else {
				icon.setIconIndex(-1);
			}
		}
	}

	public static void updateDataToWorldItemListUI(UIHandler uiHandler, Player myPlayer) {
		if (uiHandler == null)
			return;
		try {
			short tag = uiHandler.getSubType();
			if (myPlayer == null)
				return;
			PlayerBag bag = myPlayer.bag;
			if (bag == null)
				return;
			Vector list = null;
			if (tag == 0) {
				list = bag.getCanUseItemList(1);
				if (list != null && list.size() > 0) {
					// The one-key quick HP entry is put first only when tag 0 has usable items. An
					// empty list gets no entry.
					list.insertElementAt(Item.getOneKeyQuickHP(), 0);
				}
			} else if (tag == 1) {
				list = bag.getCanUsePetItemList2(); // 宠物经验
			} else if (tag == 2) {
				list = bag.getPetItemReset2(); // 宠物洗点
			} else if (tag == 3) {
				list = bag.getPetItemReset1(); // 宠物天资洗点
			} else if (tag == 4) {
				list = bag.getPetItemAddSkillList(); // 宠物加技能
			} else if (tag == 5) {
				list = bag.getPetAgeItem(); // 宠物寿命道具
			}
			if (list == null || list.size() <= 0)
				list = new Vector();
			GWindow itemWindow = uiHandler.getGWindowByEventType(5);
			if (itemWindow == null)
				return;
			if (itemWindow.focusWidget == null)
				itemWindow.setFirstFocus();
			int prevFocus = itemWindow.focusIndex;
			int scrPosY = 0;
			if (itemWindow.getScrollBar() != null)
				scrPosY = itemWindow.getScrollBar().getScrollPos();
			itemWindow.clear();
			GLinePanel itemLinePanel = (GLinePanel) uiHandler.getGWidgetByEventType(4);
			if (itemLinePanel != null) {
				byte vipGrade = GameWorld.myPlayer.getVipLevel2();
				// VIP可一键使用的宠物经验书排在前面
				{
					// At VIP above 7 and not expired, pet experience books with quantity over 1
					// are listed first and marked for batch use.
					if (vipGrade > 7 && !GameWorld.isVipOverDue(GameWorld.myPlayer)) {
						for (int i = 0; i < list.size(); i++) {
							Item item = (Item) list.elementAt(i);
							if (item != null) {
								if( item.isPetExpBook() && item.quantity > 1){
									GLinePanel itemCell = (GLinePanel) itemLinePanel.getClone();
									itemCell.setIsCanBatchUse((byte) 1);
									itemCell.setObj(item);
									GLabel textLabel = (GLabel) itemCell.getJavaChildByEvent(6);
									if (textLabel != null) {
										String text = item.name;
										if (item.quantity > 0)
											text = text + "(一键)" + GameText.getText(64) + item.quantity;
										textLabel.setText(text);
									}
									itemWindow.add(itemCell);
								}
							}
						}
					}
				}
				for (int i = 0; i < list.size(); i++) {
					Item item = (Item) list.elementAt(i);
					// 其余不满足一键使用条件的道具
						if(item != null && !(vipGrade > 7 && !GameWorld.isVipOverDue(GameWorld.myPlayer) 
								&& item.isPetExpBook() && item.quantity > 1)) {
							GLinePanel itemCell = (GLinePanel) itemLinePanel.getClone();
							itemCell.setObj(item);
							GLabel textLabel = (GLabel) itemCell.getJavaChildByEvent(6);
							if (textLabel != null) {
								String text = item.name;
								if (item.quantity > 0)
									text = text + GameText.getText(64) + item.quantity;
								textLabel.setText(text);
							}
							itemWindow.add(itemCell);
					}
				}
				uiHandler.show();
				// 设置焦点和滚动
				if (prevFocus >= itemWindow.getChildNum()) {
					itemWindow.setPrevFocus(prevFocus);
					itemWindow.setChildrenOffset(0, -scrPosY);
				} else {
					itemWindow.setFocus(prevFocus);
					itemWindow.setChildrenOffset(0, -scrPosY);
				}
				GLinePanel itemCell = (GLinePanel) itemWindow.focusWidget;
				// The info panel follows whatever item holds focus after the rebuild.
				updateDataToWorldItemInfo(uiHandler, itemCell != null ? (Item) itemCell.getObj() : null, null);
			}
		} catch (Exception e) {
		}
	}
}
