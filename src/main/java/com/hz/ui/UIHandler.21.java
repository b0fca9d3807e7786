package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler

{

	private Object obj;

	protected int type = 0;
	
	/**
	 * Fills the create-player screen from the player. Widgets are found by event type, and any
	 * that are missing are skipped.
	 */
	public static void updateDataToCreatePlayerUI(UIHandler ui, ListPlayer player) {
		if ((ui == null) || (player == null)) {
			return;
		}
		// Any exception ends the update quietly and leaves the widgets partly updated; the other
		// methods here do the same.
		try {
			ui.getFrameContainer().setObj(player);
			GWindow sexWindow = (GWindow) ui.getGWidgetByEventType(2);
			if (sexWindow != null) {
				sexWindow.setFocus(player.getSex());
			}
			GWindow raceWindow = (GWindow) ui.getGWidgetByEventType(3);
			if (raceWindow != null) {
				raceWindow.setFocus(player.getRace());
			}
			// The race panel is updated before the model window takes its focus.
			updateCreatePlayerRace(ui, player);
			GWindow modelWindow = (GWindow) ui.getGWidgetByEventType(5);
			if (modelWindow != null) {
				modelWindow.setFocus(player.getModel());
			}
			GTextArea jobTextArea = (GTextArea) ui.getGWidgetByEventType(7);
			if (jobTextArea != null) {
				jobTextArea.setText(Define.getJobInfoString(player.getJob()));
			}
			// The style data is applied and the world sprite refreshed before the preview takes a
			// clone of the sprite.
			player.setStyleDataToIcon();
			player.refreshWorldSprite();
			GGameIcon spriteIcon = (GGameIcon) ui.getGWidgetByEventType(1);
			if (spriteIcon != null) {
				spriteIcon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
			}
			GWindow focusWindow = (GWindow) ui.getGWidgetByEventType(8);
			// First focus is set only when nothing is focused yet, so an existing selection is
			// kept.
			if ((focusWindow != null) && (focusWindow.focusWidget == null)) {
				focusWindow.setFirstFocus();
			}
		} catch (Exception e) {}
	}

	/**
	 * Fills the item detail popup. existEquip selects the comparison view against the item already
	 * worn.
	 */
	public static void updateDataToEquipPopUI(UIHandler ui, Object data, Object equip, boolean existEquip) {
		if ((ui == null) || (data == null) || (equip == null)) {
			return;
		}
		try {
			GContainer container = (GContainer) ui.getGWidgetByEventType(501);
			container.setMinHeight(0);
			GWindow equipWindow = (GWindow) ui.getGWidgetByEventType(4);
			if (equipWindow != null) {
				equipWindow.setObj(equip);
			}
			GWidget extraWidget = ui.getGWidgetByEventType(7);
			int h = 0;
			if (extraWidget != null) {
				h = extraWidget.getMinH();
			}
			// The extra widget is put back at the front only when an equipped item is being
			// compared.
			container.remove(extraWidget, false);
			if (existEquip) {
				container.insert(extraWidget, 0);
			} else {
				container.remove(extraWidget, false);
			}

			GWidget closeWidget = ui.getGWidgetByEventType(998);
			container.remove(closeWidget, false);
			Item item = null;
			if ((equip instanceof Item)) {
				item = (Item) equip;
			}
			Player player = null;
			if ((data instanceof Player)) {
				player = (Player) data;
			}
			GTextArea descTextArea = (GTextArea) ui.getGWidgetByEventType(2);
			if (descTextArea != null) {
				// In this layout the text area takes back the extra widget's height when that
				// widget is absent; min 80 plus h 30 gives a max height of 110.
				if ((equipWindow != null) && (equipWindow.layoutData[0] == 2)) {
					if (existEquip) {
						descTextArea.setMaxHeight(descTextArea.getMinH());
					} else {
						descTextArea.setMaxHeight(descTextArea.getMinH() + h);
					}
				}
				descTextArea.setH(descTextArea.getMaxH());
				String descString = null;
				if (existEquip) {
					if (player.bag != null) {
						Item compareItem = PlayerBag.getCompareEquip(player.bag, item.type);
						descString = Item.getEquipCompareDesc(item, compareItem, (byte) 0);
						GGameIcon compareIcon = (GGameIcon) ui.getGWidgetByEventType(9);
						if (compareIcon != null) {
							compareIcon.setSprite(Player.getCompareSprite(player, item));
						}
					}
				} else {
					String titleString = item.getNameInfo();
					// Items with slotPos 17 show only their name; all others add quantity and
					// price.
					if (item.slotPos != 17) {
						titleString = (titleString + GameText.getText(64)) + item.quantity + "  " + PowerString.makeIconString(2, 2) + item.price;
					}
					// The description wraps at 14 pixels less than the text area's width.
					descString = titleString + "\n" + item.getDesc(player, descTextArea.getW() - 14);
				}
				descTextArea.setText(descString);
				descTextArea.updatePageGWidgetY();
			}
			ui.show();
			if (closeWidget != null) {
				container.add(closeWidget);
				// The close widget is pinned to the top-right of the container. When no equipped
				// item is compared and the text scrolls, it moves left by the scroll bar's width;
				// container 200, close 20 and bar 6 give x = 174.
				int x = container.getW() - closeWidget.getW();
				if ((!existEquip) && (descTextArea != null) && (descTextArea.needScrollBar) && (descTextArea.getScrollBar() != null)) {
					x -= descTextArea.getScrollBar().getW();
				}
				closeWidget.setPos(x, 0);
			}
		} catch (Exception e) {}
	}

	public static void updateDataToEscortRobListUI(UIHandler ui, Vector robList) {
		if (ui == null) {
			return;
		}
		try {
			GWindow listWindow = ui.getGWindowByEventType(8901);
			if (listWindow == null) {
				return;
			}
			if (listWindow.focusWidget == null) {
				listWindow.setFirstFocus();
			}
			for (int i = 0; i < listWindow.getChildNum(); i++) {
				Escort escort = null;
				// Rows past the end of robList get a null escort, so their text is cleared and
				// their second label hidden.
				if (!Tool.isArrayIndexOutOfBounds(i, robList)) {
					escort = (Escort) robList.elementAt(i);
				}
				GContainer container = (GContainer) listWindow.getJavaChild(i);
				container.setObj(escort);
				GLabel label = (GLabel) container.getJavaChildByEvent(8903);
				if (label != null) {
					label.setText(escort != null ? escort.getSimpleDesc() : "");
				}
				label = (GLabel) container.getJavaChildByEvent(8904);
				if (label != null) {
					label.setShow(escort != null);
				}
			}
		} catch (Exception e) {}
	}

	public static void updateDataToEscortTeamUI(UIHandler ui, Model[] playerList) {
		try {
			if ((ui == null) || (playerList == null) || (playerList.length <= 0)) {
				return;
			}
			GWindow teamWindow = ui.getGWindowByEventType(9301);
			if (teamWindow == null) {
				return;
			}
			if (teamWindow.focusWidget == null) {
				teamWindow.setFirstFocus();
			}
			for (int i = 0; i < teamWindow.getChildNum(); i++) {
				Model player = null;
				// Rows past the end of playerList are filled with null.
				if ((i >= 0) && (i <= playerList.length - 1)) {
					player = playerList[i];
				}
				GContainer container = (GContainer) teamWindow.getJavaChild(i);
				container.setObj(player);
				updateDataToModelInfo(container, player, 0);
			}
		} catch (Exception e) {}
	}

	/**
	 * Redraws the escort map from the escort held by the map's escort UI.
	 */
	public static void updateDataToEscortUI(boolean needZone) {
		try {
			UIHandler ui = GameWorld.gameMap.getEscortUI();
			if (ui == null) {
				return;
			}
			UIObject obj = (UIObject) ui.getObj();
			if (obj == null) {
				return;
			}
			Escort escort = obj.getEscort();
			if (escort == null) {
				return;
			}
			GWindow mainWindow = ui.getGWindowByEventType(9001);
			if (mainWindow == null) {
				return;
			}
			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}
			// Only when needZone is set are cells disabled and model and timer positions taken
			// from the widgets; the icon images below are refreshed on every call.
			if (needZone) {
				mainWindow.setXYMove(true);
				byte[][] eventList = escort.getEventList();
				for (int i = 0; i < eventList.length; i++) {
					for (int j = 0; j < eventList[i].length; j++) {
						byte eventType = eventList[i][j];
						if (eventType < 0) {
							// Children are laid out four per row of the event grid, so cell [i][j]
							// is child i*4+j; for example cell [2][1] is child 9. A negative event
							// type disables that cell.
							mainWindow.getJavaChild((i * 4) + j).setUnOperate();
						}
					}
				}
				ListPlayer player = escort.getEscortModel();
				if (player != null) {
					// getIndexNow picks the grid cell, and that cell's absolute bounds are handed
					// to the escort for this model.
					GWidget panel = mainWindow.getJavaChild(escort.getIndexNow(player));
					escort.setAbsByGWidget(panel.getAbsX(), panel.getAbsY(), panel.getW(), panel.getH(), player);
				}
				player = escort.getEscortRobModel();
				if (player != null) {
					GWidget panel = mainWindow.getJavaChild(escort.getIndexNow(player));
					escort.setAbsByGWidget(panel.getAbsX(), panel.getAbsY(), panel.getW(), panel.getH(), player);
				}
				GWidget timeLabel = ui.getGWidgetByEventType(9004);
				// The timer is drawn 2 pixels in from the label's top-left corner; a label at
				// (100, 40) puts it at (102, 42).
				escort.setTimeXY(timeLabel.getAbsX() + 2, timeLabel.getAbsY() + 2);
			}
			for (int i = 0; i < mainWindow.getChildNum(); i++) {
				GIcon icon = (GIcon) mainWindow.getJavaChild(i);
				if (icon != null) {
					icon.isShow();
					icon.setIconData(escort.getImageSet(), escort.getEventImage(i), 0, 3);
				}
			}
		} catch (Exception e) {}
	}

	public static void updateDataToGameUpGradeUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		try {
			UIObject object = ui.getUIObject();
			if (object == null) {
				return;
			}
			GWindow mainWindow = ui.getGWindowByEventType(11901);
			if (mainWindow == null) {
				return;
			}
			mainWindow.takeAway();
			GLinePanel panel = (GLinePanel) ui.getGWidgetByEventType(11902);
			// The row template is looked up under 11902 first, then 11903; with neither, no rows
			// are built.
			if (panel == null) {
				panel = (GLinePanel) ui.getGWidgetByEventType(11903);
				if (panel == null) {
					return;
				}
			}
			GameUpGrade upgrade = object.getGameupgrade();
			if (upgrade != null) {
				Vector upGradeList = upgrade.gameUpGradeList;
				for (int i = 0; i < upGradeList.size(); i++) {
					Object temp = upGradeList.elementAt(i);
					// Null and non-GameUpGrade entries are skipped, and each remaining entry gets
					// its own clone of the template row.
					if ((temp == null) || (!(temp instanceof GameUpGrade))) {
						continue;
					}
					GameUpGrade data = (GameUpGrade) temp;
					GLinePanel linePanel = (GLinePanel) panel.getClone();
					linePanel.setObj(data);
					GLabel upgradeLabel = (GLabel) linePanel.getJavaChildByEvent(11905);
					if (upgradeLabel != null) {
						upgradeLabel.setText(data != null ? data.title : "");
					}
					upgradeLabel = (GLabel) linePanel.getJavaChildByEvent(11906);
					if (upgradeLabel != null) {
						upgradeLabel.setShow(data != null);
						String str = "";
						if (data != null) {
							str = "\u672a\u5b8c\u6210";
							// Status 2 selects the second label text and, below, icon index 0 on
							// the second icon.
							if (data.status == 2) {
								str = "\u5df2\u5b8c\u6210";
							}
						}
						upgradeLabel.setText(str);
					}
					GIcon iconIcon = (GIcon) linePanel.getJavaChildByEvent(11904);
					if (iconIcon != null) {
						iconIcon.setShow(data != null);
						if (data != null) {
							iconIcon.setIconData(GameView.gameUpGradeSet, data.doGetIconIndex(), 0, 3);
						}
						iconIcon.isClear = true;
					}
					iconIcon = (GIcon) linePanel.getJavaChildByEvent(11907);
					if (iconIcon != null) {
						iconIcon.setShow(data != null);
						if ((data != null) && (data.status == 2)) {
							iconIcon.setIconData(GameView.gameUpGradeSet, 0, 0, 3);
						}
						iconIcon.isClear = true;
					}
					mainWindow.add(linePanel);
				}
				mainWindow.show();
				if (mainWindow.focusWidget == null) {
					mainWindow.setFirstFocus();
				}
				if (mainWindow.focusWidget != null) {
					// Each row's object is its GameUpGrade, so the detail pane shows the focused
					// row's entry.
					updateDataToGameUpGradeUIInfo(ui, (GameUpGrade) mainWindow.focusWidget.getObj());
				}
			}
		} catch (Exception e) {}
	}

	public static void updateDataToGameUpGradeUIInfo(UIHandler ui, GameUpGrade data) {
		GLabel upgradeLabel = (GLabel) ui.getGWidgetByEventType(11908);
		if (upgradeLabel != null) {
			upgradeLabel.setText(data != null ? "【" + data.title + "】" : "");
		}
		upgradeLabel = (GLabel) ui.getGWidgetByEventType(11909);
		if (upgradeLabel != null) {
			String str = "";
			// A teleport entry (mapid > 0, status 0) shows its title and the tap hint. Status 1
			// shows the unlock level instead, and any other state leaves the label empty.
			if ((data != null) && (data.mapid > 0) && (data.status == 0)) {
				str = data.title;
			} else if ((data != null) && (data.status == 1)) {
				str = Utilities.manageString("\u89e3\u9501\u7b49\u7ea7%U\u7ea7", data.level + "");
			}
			upgradeLabel.setText(str);
		}
		upgradeLabel = (GLabel) ui.getGWidgetByEventType(11911);
		if (upgradeLabel != null) {
			upgradeLabel.setShow((data != null) && (data.mapid > 0) && (data.status == 0));
			upgradeLabel.setText((data != null) && (data.mapid > 0) && (data.status == 0) ? "(\u70b9\u51fb\u4f20\u9001)" : "");
		}
		GTextArea upgradeTextArea = (GTextArea) ui.getGWidgetByEventType(11910);
		if (upgradeTextArea != null) {
			upgradeTextArea.setText(data != null ? data.desc : "");
		}
	}

	
	public static void updateDataToGoodNewTypeUI(UIHandler ui, int titleStringID, Vector data) {
		
	}
	
	/**
	 * Called with no data, this only resets the page data. Called with a vector, it fills the item
	 * window and the money display.
	 */
	public static void updateDataToGoodTypeUI(UIHandler ui) {
		updateDataToGoodTypeUI(ui, null, true);
	}
	
	public static void updateDataToGoodTypeUI(UIHandler ui, Vector data) {
		updateDataToGoodTypeUI(ui, data, false);
	}
	
	private static void updateDataToGoodTypeUI(UIHandler ui, Vector data, boolean isToPage) {
		if (ui == null) {
			return;
		}
		try {
			UIObject object = (UIObject) ui.getObj();
			if (object == null) {
				return;
			}
			if (isToPage) {
				object.doResetPageData();
			} else {
				updateDataToItemWindow(ui.getGWindowByEventType(15301), data);
				updateDataToPlayerMoney(ui, GameWorld.myPlayer);
			}
		} catch (Exception e) {}
	}
	
	public static void updateDataToGoodsBuy(UIHandler ui, boolean needType, boolean needData) {
		if (ui == null) {
			return;
		}
		try {
			getStringByGWidgetEvent(ui, 6802, true);
			byte grade = 0;
			GLabel gradeLabel = (GLabel) ui.getGWidgetByEventType(6804);
			if (gradeLabel != null) {
				// The selection is kept on the label as a Byte, defaulting to grade 3, level 0 and
				// type 0, so later calls read back what was chosen.
				if (gradeLabel.getObj() == null) {
					gradeLabel.setObj(new Byte((byte) 3));
				}
				grade = ((Byte) gradeLabel.getObj()).byteValue();
				gradeLabel.setLabelColor(Define.getGradeColor(grade));
				gradeLabel.setText(Define.getGradeString(grade, false));
			}
			GLabel levelLabel = (GLabel) ui.getGWidgetByEventType(6806);
			if (levelLabel != null) {
				if (levelLabel.getObj() == null) {
					levelLabel.setObj(new Byte((byte) 0));
				}
				levelLabel.setText(Define.getGoodsLevelText(((Byte) levelLabel.getObj()).byteValue()));
			}
			if (needData) {
				GLabel data = (GLabel) ui.getGWidgetByEventType(20701);
				if (data != null) {
					if (data.getObj() == null) {
						data.setObj(new Byte((byte) 0));
					}
					data.setText(Define.getGoodsTypeText(((Byte) data.getObj()).byteValue()));
				}
				UIObject obj = (UIObject) ui.getObj();
				if (obj != null) {
					GWindow mainWindow = ui.getGWindowByEventType(20704);
					if (mainWindow != null) {
						obj.setPageDisplayNum(mainWindow.getChildNum());
						obj.object = ShopItem.getGoodsFindDataByUI(ui, needData);
						String tips = GameText.getText(166);
						// Text already in the title label becomes the tip and is then cleared, so
						// it is used only once; otherwise text 166 is shown.
						GLabel titleLabel = (GLabel) ui.getGWidgetByEventType(6802);
						if (titleLabel != null) {
							if (!Tool.isNullText(titleLabel.getText())) {
								tips = titleLabel.getText();
							}
							titleLabel.setText("");
						}
						data = (GLabel) ui.getGWidgetByEventType(20706);
						if (data != null) {
							data.setText(tips);
						}
						// Both page flags are cleared before the page data is reset.
						obj.setPageClientData(false);
						obj.setPageRequestUpdate(false);
						obj.doResetPageData();
					}
				}
			} else if (needType) {
				GWindow mainWindow = ui.getGWindowByEventType(6801);
				if (mainWindow != null) {
					mainWindow.setFocus(mainWindow.focusIndex);
					for (int i = 0, end = mainWindow.getChildNum(); i < end; i++) {
						GIcon typeIcon = (GIcon) mainWindow.getJavaChild(i);
						if (typeIcon != null) {
							// Type codes start at 1, so child 0 is type 1, while getGoodsIcon
							// takes the zero-based index. A negative grade is shown as 0.
							typeIcon.setObj(new Byte((byte) (i + 1)));
							typeIcon.setText(Define.getGoodsTypeText(i + 1));
							typeIcon.setIconIndex(Define.getGoodsIcon(i), grade < 0 ? 0 : grade);
						}
					}
				}
			}
		} catch (Exception e) {}
	}

}
