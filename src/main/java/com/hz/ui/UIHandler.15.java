package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.City;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.WarCommand;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Static helpers that fill and refresh the game's UI widgets from game data,
 * such as city, arena, bag, actor list and attachment information.
 */
public class UIHandler {
	private Object obj;

	public static void toNetWorkError(int mess) { // error state during net
		// The error text is set before the stage changes to 127.
		GameCanvas.gString = GameText.getText(24);
		GameWorld.changeStage(127);
	}

	public static void udpateCommandContainer(Vector commands, GWindow warCommandWindow, GContainer warCommandContainer,
			GLabel title, String str_title) {
		// Nothing is added, not even the title, when the list is null or empty. Null entries are
		// skipped.
		if (commands != null && commands.size() > 0) {
			GLabel wartitle = (GLabel) title.getClone();
			wartitle.setText(str_title);
			warCommandWindow.add(wartitle);
			for (int i = 0; i < commands.size(); i++) {
				WarCommand warcmd = (WarCommand) commands.elementAt(i);
				if (warcmd != null) {
					// Each command gets its own clone of the template container, with the command
					// attached as its object.
					GContainer uicontainer = (GContainer) warCommandContainer.getClone();
					uicontainer.setObj(warcmd);
					GLabel titlename = (GLabel) uicontainer.getJavaChildByEvent(13503);
					if (titlename != null) {
						titlename.setPowerText(warcmd.getNameInfo());
					}
					warCommandWindow.add(uicontainer);
				}
			}
		}
	}

	public static void upateDataToGameAdvertisement(UIHandler uiHandler) {
		try {
			if (uiHandler == null || !GameCanvas.isshowgamead)
				return;
			GContainer uiContainer = (GContainer) uiHandler.getGWidgetByEventType(51);
			GGameIcon uiIcon = (GGameIcon) uiHandler.getGWidgetByEventType(52);
			if (uiIcon != null) {
				Image img_Logo = null;
				// With no ad game set, img_Logo stays null and that null is passed on to
				// zoomImage. Any failure is swallowed.
				if (GameCanvas.advertisementgame != null) {
					img_Logo = Utilities.loadColorImage(GameCanvas.advertisementgame.adImgData, null);
				}
				uiIcon.setImage(Utilities.zoomImage(img_Logo, uiIcon.getW(), uiIcon.getH(), true));
			}

		} catch (Exception e) {
		}
	}

	public static void updateActorBuyListUI(UIHandler uiHandler, boolean title) {
		if (uiHandler != null) {
			try {
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null) {
					// update UI Data
					ListPlayer listPlayer = uiObject.getListPlayer();
					if (listPlayer != null) {
						GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(20403);
						if (uilabel != null) {
							// With title set, the labels show fixed header words and the rows are
							// left untouched.
							uilabel.setText(title ? "职业" : listPlayer.getJobStr());
						}
						uilabel = (GLabel) uiHandler.getGWidgetByEventType(20405);
						if (uilabel != null) {
							uilabel.setText(title ? "性别" : listPlayer.getSexStr());
						}
						uilabel = (GLabel) uiHandler.getGWidgetByEventType(20407);
						if (uilabel != null) {
							uilabel.setText(title ? "排序" : ListPlayer.getSortString(listPlayer.actorBuySortIndex));
						}
						GWindow uiWindow = uiHandler.getGWindowByEventType(20408);
						if (uiWindow != null) {
							if (uiWindow.focusWidget == null) {
								uiWindow.setFirstFocus();
							}
							if (!title) {
								for (int i = 0; i < uiWindow.getChildNum(); i++) {
									GContainer uicon = (GContainer) uiWindow.getJavaChild(i);
									if (uicon != null) {
										// Row i shows list entry i. Rows with no entry get a null
										// object, empty texts and a hidden background icon.
										ListPlayer player = listPlayer.getListPlayerInfoData(i);
										uicon.setObj(player);
										GLabel uialabel = (GLabel) uicon.getJavaChildByEvent(20410);
										String playerlevel = "";
										String jobstr = "";
										if (player != null) {
											playerlevel = Utilities.manageString(GameText.getText(177),
													String.valueOf(player.getLevel()));
											jobstr = Define.getJobString(player.getJob());
										}
										if (uialabel != null) {
											uialabel.setText((player != null ? (player.getName() + "(" + playerlevel
													+ jobstr + ")") : ""));
										}
										uialabel = (GLabel) uicon.getJavaChildByEvent(20411);
										if (uialabel != null) {
											uialabel.setText((player != null ? (player.sellPrice + "") : ""));
										}
										GIcon uiBackicon = (GIcon) uicon.getJavaChildByEvent(20412);
										if (uiBackicon != null) {
											// It is shown first, then hidden again for empty rows,
											// so it ends up visible only when a player is present.
											uiBackicon.setShow(true);
											if (player == null) {
												uiBackicon.setShow(false);
											}
										}
									}
								}
								updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
								// The focused row's object is read here. If the window still has
								// no focus widget, the exception ends the method quietly, with the
								// rows already filled.
								updateDataToActorSellBuySprite(uiHandler, (ListPlayer) uiWindow.focusWidget.getObj());
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static void updateAreaMessageTextAreaInfo(UIHandler uiHandler, String info) {
		if (uiHandler != null) {
			GTextArea uifdtext = (GTextArea) uiHandler.getGWidgetByEventType(1);
			// Blank info leaves the existing text in place.
			if (uifdtext != null && !Tool.isNullText(info)) {
				uifdtext.setText(info);
			}
		}
	}

	public static void updateAreaMessageUI(UIHandler uiHandler, String info, String[] theme, Object uiObject, int note[],
			boolean layout) {
		try {
			// Only the frame with event type 504 is updated. A null handler ends in the catch.
			if (uiHandler.getFrameContainer().getEventType() == 504) {
				GWindow uiWindow = (GWindow) uiHandler.getGWidgetByEventType(2);
				GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(3);
				if (layout) {
					if (uiWindow != null) {
						if (theme != null) {
							uiWindow.addChoiceMenu(uilabel, theme, null, note, -1);
						}
						uiWindow.setObj(uiObject);
					}
				}
				GTextArea uifdtext = (GTextArea) uiHandler.getGWidgetByEventType(1);
				if (uifdtext != null) {
					// with few choices, give the spare window height to the text area
					if (theme != null && theme.length <= 2) {
						if (uilabel != null && uiWindow != null) {
							// With one or two choices, the height the labels leave unused goes to
							// the text area. For example, a window maxH of 120 and two labels of
							// minH 30 give 60 more. A result of zero or less changes nothing.
							int length = uiWindow.getMaxH() - theme.length * uilabel.getMinH();
							if (length > 0) {
								uifdtext.setMaxHeight(uifdtext.getMaxH() + length);
								uifdtext.setH(uifdtext.getMaxH());
							}
						}
					}
					updateAreaMessageTextAreaInfo(uiHandler, info);
				}
				uiHandler.show();
			}
		} catch (Exception e) {
		}
	}

	public static void updateAreaMessageWindowInfo(UIHandler uiHandler, String info, String[] theme, Object uiobj) {
		GWindow uiWindow = (GWindow) uiHandler.getGWidgetByEventType(2);
		GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(3);
		int oldindex = 0;
		int index = 0;
		if (uiWindow != null) {
			uiWindow.setObj(uiobj);
			// The focus index and scroll position are read before clear() rebuilds the menu, so
			// they can be restored after show().
			oldindex = uiWindow.focusIndex;
			int startindex = 0;
			if (uiWindow.getScrollBar() != null) {
				startindex = uiWindow.getScrollBar().getScrollPos();
			}
			uiWindow.clear();
			uiWindow.setMinHeight(0);
			uiWindow.addChoiceMenu(uilabel, theme, -1);
			index = startindex;
		}
		updateAreaMessageTextAreaInfo(uiHandler, info);
		GContainer frameContainer = uiHandler.getFrameContainer();
		if (frameContainer != null) {
			frameContainer.setMinHeight(0);
		}
		uiHandler.show();
		// restore the previous focus and scroll position where possible
		if (uiWindow != null) {
			// If the old focus index no longer exists in the shorter list, focus falls back to the
			// first child. Otherwise the children are offset back by the saved scroll position.
			if (oldindex >= uiWindow.getChildNum()) {
				uiWindow.setFirstFocus();
				uiWindow.setScrollBar(uiWindow.focusWidget);
			} else {
				uiWindow.setFocus(oldindex);
				uiWindow.setChildrenOffset(0, -index);
			}
		}
	}

	public static void updateArenaUI(UIHandler uiHandler, boolean changeArena) {
		if (uiHandler != null) {
			try {
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null) {
					Arena arena = uiObject.getArena();
					if (arena != null) {
						if (changeArena) {
							GLabel arenachallengename = (GLabel) uiHandler.getGWidgetByEventType(20504);
							if (arenachallengename != null) {
								// Rows 0 and 1 of drawXY take the absolute positions of the two
								// name labels. This happens only when changeArena is set;
								// otherwise the earlier positions stay.
								arena.drawXY[0][0] = arenachallengename.getAbsX();
								arena.drawXY[0][1] = arenachallengename.getAbsY();
							}
							arenachallengename = (GLabel) uiHandler.getGWidgetByEventType(20505);
							if (arenachallengename != null) {
								arena.drawXY[1][0] = arenachallengename.getAbsX();
								arena.drawXY[1][1] = arenachallengename.getAbsY();
							}
						}
						GWindow uiWindow = uiHandler.getGWindowByEventType(20501);
						if (uiWindow != null) {
							if (uiWindow.focusWidget == null) {
								uiWindow.setFirstFocus();
							}
							GLabel arenachallengename = (GLabel) uiHandler.getGWidgetByEventType(20518);
							if (arenachallengename != null) {
								// The toggle text depends only on whether intValue1 equals
								// STATUS_NONE.
								if (uiObject.intValue1 == Arena.STATUS_NONE) {
									arenachallengename.setText("切换观战");
								} else {
									arenachallengename.setText("切换挑战");
								}
							}
							for (int i = 0; i < uiWindow.getChildNum(); i++) {
								GContainer uicon = (GContainer) uiWindow.getJavaChild(i);
								if (uicon != null) {
									GContainer playericon = (GContainer) uicon.getJavaChildByEvent(20507);
									if (playericon != null) {
										// Row i shows arena player i. A missing player hides both
										// the status label and the player icon.
										Player player = arena.getPlayerfromIndex(i);
										uicon.setObj(player);
										GLabel playerstatus = (GLabel) uicon.getJavaChildByEvent(20513);
										if (playerstatus != null) {
											if (player != null) {
												playerstatus.setShow(true);
												if (player.arenaStutas == Arena.STATUS_NONE) {
													playerstatus.setText(GameText.getText(215));
												} else if (player.arenaStutas == Arena.STATUS_PK) {
													playerstatus.setText(GameText.getText(181));
												} else {
													// Statuses other than NONE and PK show empty text,
													// but the label stays visible.
													playerstatus.setText("");
												}
											} else {
												playerstatus.setShow(false);
											}
										}
										if (player == null) {
											playericon.setShow(false);
										} else {
											playericon.setShow(true);
											GGameIcon uiicon = (GGameIcon) playericon.getJavaChildByEvent(20508);
											if (uiicon != null) {
												GameSprite sprite = GameSprite
														.createOtherHeadSpriteByIcon(player.getIcon1());
												sprite.setRotate(true);
												uiicon.setSprite(sprite);
											}
											GImageNumer levelnumer = (GImageNumer) playericon.getJavaChildByEvent(20509);
											if (levelnumer != null) {
												levelnumer.setNumerString(String.valueOf(player.getLevel()));
											}
											GLabel uilabel = (GLabel) playericon.getJavaChildByEvent(20510);
											if (uilabel != null) {
												uilabel.setText(Define.getJobString(player.getJob()));
											} // point
											uilabel = (GLabel) playericon.getJavaChildByEvent(20511);
											if (uilabel != null) {
												uilabel.setText(String.valueOf(player.arenaPoint));
											} // win
											uilabel = (GLabel) playericon.getJavaChildByEvent(20512);
											if (uilabel != null) {
												// Pkwincount is printed as it is, with "%" appended.
												uilabel.setText(String.valueOf(player.Pkwincount) + "%");
											}
											uilabel = (GLabel) playericon.getJavaChildByEvent(20514);
											if (uilabel != null) {
												uilabel.setText(Utilities.manageString(GameText.getText(177),
														String.valueOf(player.getLevel())));
											}
										}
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

	public static void updateAttachMessageUI(UIHandler uiHandler, Player player, String info, boolean layout) {
		if (player != null) {
			try {
				// update Item Info
				Item item = (Item) uiHandler.getObj();
				PlayerBag bag = player.bag;
				if (bag != null) {
					Vector itemgems = bag.getAttachGemItemList(item);
					if (itemgems == null) {
						itemgems = new Vector();
					}
					// A null placeholder is put at index 0, and a second one at index 1 when the
					// gem can be replaced, so that the choice lines line up one-to-one with this
					// vector. The same vector is passed on as the window object.
					itemgems.insertElementAt(null, 0);
					// The replace-gem choice is only added when attachValue is at least 20 and
					// Item.isReplaceInlayGem accepts attachPower. The closing hint text appended
					// below states the same threshold.
					if (item.attachValue >= 20) {
						if (Item.isReplaceInlayGem(item.attachPower)) {
							itemgems.insertElementAt(null, 1);
						}
					}
					String[] gemdata = GameWorld.getItemNameInfo(itemgems, false);
					String data = item.getAttackInfo(layout);
					if (info != null) {
						data = data + "\n" + info;
					}
					if (!layout) {
						data = data + item.getAttachRateDesc(layout);
					}
					data += "\n\n/cffff00当装备宝石基础属性超过/c00ff0020/p时，可用其他宝石替换。/p";
					updateAreaMessageWindowInfo(uiHandler, data, gemdata, itemgems);
				}
			} catch (Exception e) {
			}
		}
	}

	public static final void updateBagEquipItemToGIcon(UIHandler uiHandler, PlayerBag bag) {
		if (bag != null) {
			// give each item set worn more than once its own color index
			Hashtable table = new Hashtable();
			int index = 0;
			// Slots 0 to 17 inclusive are scanned. Only sets with more than one equipped piece get
			// a color index, numbered in order of the first slot seen. For example, set 40 in
			// slots 2 and 5 and set 41 in slots 7 and 9 give 40→0 and 41→1.
			for (int i = 0; i <= 17; i++) {
				Item item = bag.getItem(i);
				if (item != null) {
					int setid = item.getItemSetID();
					if (bag.getEquipItemSetNum(setid) > 1) {
						if (table.get(new Integer(setid)) == null) {
							table.put(new Integer(setid), new Integer(index));
							index++;
						}
					}
				}
			}
			for (int i = 0; i <= 17; i++) {
				GIcon uiicon = (GIcon) uiHandler.getGWidgetByEventType(i);
				if (uiicon != null) {
					Item item = bag.getItem(i);
					updateItemToGIcon(item, uiicon, uiHandler.isStatusFlag(8192));
					if (item != null) {
						// This resets to -1 first, so an icon whose item is not part of a
						// multi-piece set drops any color left from an earlier call.
						uiicon.setItemSetColorIndex(-1);
						Integer sindex = (Integer) table.get(new Integer(item.getItemSetID()));
						if (sindex != null) {
							uiicon.setItemSetColorIndex((Integer) sindex);
						}
					}
				}
			}
			// Slot 17 is masked once its expireTime has passed (remaining time of zero or less).
			// An empty slot leaves the mask as it was.
			GIcon uiicon = (GIcon) uiHandler.getGWidgetByEventType(17);
			if (uiicon != null) {
				Item item = bag.getItem(17);
				if (item != null) {
					long remain = item.expireTime - System.currentTimeMillis();
					if (remain <= 0) {
						uiicon.setMask(true);
					} else {
						uiicon.setMask(false);
					}
				}
			}
		}
	}

	public static void updateCityInfoUI(UIHandler uiHandler, City city, boolean flag) {

		if (uiHandler != null && city != null) {
			try {
				if (flag) {
					// one-time guide pointing the city master at the city button
					if (GameWorld.isLoginSetting(131072) && !GameStore.isGuideSetting(1)) {
						if (city.getMasterId() == GameWorld.getPlayerID()) {
							GameStore.setGuideSetting(true, 1);
							GameStore.saveSystem();
							GWidget uiwidget = uiHandler.getGWidgetByEventType(11143);
							if (uiwidget != null) {
								int x = uiwidget.getAbsX();
								int y = uiwidget.getW() / 2;
								int z = uiwidget.getAbsY();
								MessageFrame mf = new MessageFrame(1);
								// The arrow points at the horizontal center of the widget. For
								// example, absX 40 and width 60 give x = 70.
								mf.doUpdateGuide("按这里可直接进入城市", x + y, z, 4);
								uiHandler.getFrameContainer().addTopDraw(mf);
								uiwidget = uiHandler.getGWidgetByEventType(998);
								if (uiwidget != null) {
									uiwidget.setShow(false);
								}
								uiHandler.getUIObject().setStatusBit(true, 16);
							}
						}
					}
				}
				// town text

				GLabel uilabel = (GLabel) uiHandler.getGWidgetByEventType(1);
				if (uilabel != null) {
					uilabel.setText(city.cityName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(3);
				if (uilabel != null) {
					uilabel.setText(city.cityScaleName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(4);
				if (uilabel != null) {
					uilabel.setText(city.cityStatusName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(5);
				if (uilabel != null) {
					uilabel.setText(city.prosperityDegree + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(6);
				if (uilabel != null) {
					uilabel.setText(city.armyStrength + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(7);
				if (uilabel != null) {
					uilabel.setText(city.masterName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(8);
				if (uilabel != null) {
					uilabel.setText((int) city.masterLevel + "");
				}
				GGameIcon gameIcon = (GGameIcon) uiHandler.getGWidgetByEventType(9);
				if (gameIcon != null) {
					gameIcon.setSprite(city.getMasterSprite());
				}
				GTextArea cityinfo = (GTextArea) uiHandler.getGWidgetByEventType(10);
				if (cityinfo != null) {
					cityinfo.setText(city.citySign);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(13);
				if (uilabel != null) {
					// An empty country or union name is shown as "无".
					uilabel.setText(Tool.isNullText(city.masterCountryName) ? "无" : city.masterCountryName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(14);
				if (uilabel != null) {
					uilabel.setText(Tool.isNullText(city.masterUnionName) ? "无" : city.masterUnionName);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(15);
				if (uilabel != null) {
					uilabel.setText(city.money1 + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(16);
				if (uilabel != null) {
					uilabel.setText(city.money2 + "");
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(17);
				if (uilabel != null) {
					uilabel.setText(city.money3 + "");
				}
				boolean isMaster = false;
				// Master status is decided by comparing the player ID, and it controls whether the
				// three widgets below are shown.
				if (city.getMasterId() == GameWorld.getPlayerID()) {
					isMaster = true;
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(11140);
				if (uilabel != null) {
					uilabel.setShow(isMaster);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(11141);
				if (uilabel != null) {
					uilabel.setShow(isMaster);
				}
				uilabel = (GLabel) uiHandler.getGWidgetByEventType(11142);
				if (uilabel != null) {
					uilabel.setShow(isMaster);
				}
			} catch (Exception e) {
			}
		}
	}

}
