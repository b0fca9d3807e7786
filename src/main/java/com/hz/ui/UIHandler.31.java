package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.ServerInfo;
import com.hz.sprite.GameSprite;
import java.util.Vector;

/**
 * Static helpers that fill a screen's widgets, each found by its event type on the given handler.
 * A missing widget is skipped, and exceptions are caught so a failed refresh never reaches the
 * caller.
 */
public class UIHandler {
	private Object obj;
	
	/**
	 * With isInit set, fills the profile labels, equipment icons and option menu from the
	 * ListPlayer held by the handler. Otherwise it only refreshes the item description when a
	 * MessageFrame is on top.
	 */
	public static void updateDataToSeePlayerUI(UIHandler h, boolean isInit, int connectType) {
		if (h == null) {
			return;
		}
		
		try {
			ListPlayer player = (ListPlayer)h.getObj();
			if (player == null) {
				return;
			}
			
			GWindow mainWindow = h.getGWindowByEventType(30);
			if (mainWindow == null) {
				return;
			}
			
			if (isInit == true) {
				GLabel oName = (GLabel)h.getGWidgetByEventType(7202);
				if (oName != null) {
					// The name label shows the name with the client uid appended directly after
					// it.
					String name = player.getName() + player.getClientUid(true);
					
					oName.setText(name);
				}
				
				GLabel oLevel = (GLabel)h.getGWidgetByEventType(7203);
				if (oLevel != null) {
					oLevel.setText(player.getLevel() + "");
				}
				
				GLabel oJob = (GLabel)h.getGWidgetByEventType(7204);
				if (oJob != null) {
					oJob.setText(Define.getJobString(player.getJob()));
				}
				
				GLabel oFamily = (GLabel)h.getGWidgetByEventType(7205);
				if (oFamily != null) {
					String family = player.partnerName;
					
					// Null or empty text is shown as a fixed placeholder, here and for the
					// organisation and title labels.
					oFamily.setText(Tool.isNullText(family) ? "无": family);
				}
				
				GLabel oCP = (GLabel)h.getGWidgetByEventType(7214);
				if (oCP != null) {
					oCP.setText(player.combatPoint + "");
				}
				
				GLabel oOrg = (GLabel)h.getGWidgetByEventType(7207);
				if (oOrg != null) {
					String organize = player.getCountryName();
					
					oOrg.setText(Tool.isNullText(organize) ? "无": organize);
				}
				
				GLabel oPK = (GLabel)h.getGWidgetByEventType(7208);
				if (oPK != null) {
					oPK.setText(player.getPKWin());
				}
				
				GLabel oKill = (GLabel)h.getGWidgetByEventType(7209);
				if (oKill != null) {
					oKill.setText(player.killCount + "");
				}
				
				GLabel oTitle = (GLabel)h.getGWidgetByEventType(7211);
				if (oTitle != null) {
					String title = player.getTitle();
					
					oTitle.setText(Tool.isNullText(title) ? "无": title);
				}
				
				GLabel oMirrorHit = (GLabel)h.getGWidgetByEventType(7212);
				if (oMirrorHit != null) {
					String v = Utilities.manageString(GameText.getText(177), player.getLevel() + "");
					
					// The job name is appended after text 177 formatted with the level; the second
					// line at 7213 uses getLevel2 and has no job.
					v += Define.getJobString(player.getJob());
					oMirrorHit.setText(v);
				}
				
				GLabel oMirrorHit2 = (GLabel)h.getGWidgetByEventType(7213);
				if (oMirrorHit2 != null) {
					String v = Utilities.manageString(GameText.getText(177), player.getLevel2() + "");
					
					oMirrorHit2.setText(v);
				}
				
				GGameIcon oShape = (GGameIcon)h.getGWidgetByEventType(33);
				if (oShape != null) {
					oShape.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
				}
				
				updateBagEquipItemToGIcon(h, player.bag);
				
				// Focus is set before the menu and selection rectangle are updated, because the
				// rectangle below is sized from the focused child.
				if (mainWindow.focusWidget == null) {
					mainWindow.setFirstFocus();
				}
				
				GWindow menu = h.getGWindowByEventType(7210);
				if (menu != null) {
					Vector vec = ListPlayer.doShowPlayerMenu(player, connectType);
					
					// Every entry is hidden first, so only the ids returned for this player and
					// list type end up visible.
					for (int i = 0; i < menu.getChildNum(); i ++) {
						GLabel eLabel = (GLabel)menu.getJavaChild(i);
						
						eLabel.setShow(false);
					}
					
					for (int i = 0; i < vec.size(); i ++) {
						int id = (Integer)vec.elementAt(i);
						
						// this option is shown through the friend or shield entry, depending on the list type
						if (id == 11011) {
							GWidget del = null;
							String text = null;
							
							// For any other connectType, del stays null and option 11011 is not
							// shown at all.
							if (connectType == 2 || connectType == 19) {
								del = menu.getJavaChildByEvent(11001);
								text = "删除好友";
							} else if (connectType == 3) {
								del = menu.getJavaChildByEvent(11002);
								text = "取消屏蔽";
							}
							
							if (del != null) {
								del.setShow(true);
								((GLabel)del).setText(text);
								del.setObj(new Integer(id));
							}
						} else {
							GWidget e = menu.getJavaChildByEvent(id);
							if (e != null) {
								e.setShow(true);
								e.setObj(new Integer(id));
							}
						}
					}
				}
			}
			
			if (isInit == false) {
				Object top = h.getFrameContainer().getJavaTopDraw(0);
				if (top instanceof MessageFrame) {
					MessageFrame messageFrame = (MessageFrame)top;
					GWidget focussWidget = mainWindow.focusWidget;
					if (focussWidget != null) {
						Item item = (Item)focussWidget.getObj();
						
						// An empty slot has no item, so alertMessage receives null.
						String desc = item == null ? null: item.getDesc(player, messageFrame.getAttribute(8), true);
						
						UIHandler.alertMessage(desc);
					}
				}
			} else {
				Object top = h.getFrameContainer().getJavaTopDraw(0);
				if (top instanceof UISelectRect) {
					UISelectRect r = (UISelectRect)top;
					// The selection rectangle is moved onto the child at the window's focus index.
					GWidget w = mainWindow.getJavaChild(mainWindow.focusIndex);
					
					r.setBounds(w);
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Two layouts are supported. If either 21411 or 21412 exists, areas are split between two
	 * lists; otherwise a single list at 21402 is built. Returns false when nothing was built or an
	 * exception occurred.
	 */
	public static boolean updateDataToServerListUI(UIHandler h, boolean isReset) {
		if (h == null) {
			return false;
		}
		
		try {
			Vector areaList = ServerInfo.gameAreaList;
			GWindow mainWindow_1 = h.getGWindowByEventType(21411);
			GWindow mainWindow_2 = h.getGWindowByEventType(21412);
			
			if (mainWindow_1 != null || mainWindow_2 != null) {
				GWidget sefb = h.getGWidgetByEventType(21414);
				GWidget sb = h.getGWidgetByEventType(21415);
				GWidget sseb = h.getGWidgetByEventType(21413);
				GWidget sgb = h.getGWidgetByEventType(21416);
				
				// the first two areas go to the upper list, the rest to the lower one
				if (mainWindow_1 != null) {
					mainWindow_1.clear();
					
					for (int i = 0; i < areaList.size() && i <=1; i ++) {
						ServerInfo si = (ServerInfo)areaList.elementAt(i);
						if (si == null) {
							continue;
						}
						
						if (si.state == 3) {
							if (sefb != null) {
								GLabel c = (GLabel)sefb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								// Every upper entry gets event 21414, whatever template it was
								// cloned from; lower entries all get 21415.
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						} else if (si.state == 2) {
							if (sb != null) {
								GLabel c = (GLabel)sb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						} else if (si.state == 4 || si.state == 6) {
							if (sseb != null) {
								GLabel c = (GLabel)sseb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						} else {
							if (sgb != null) {
								GLabel c = (GLabel)sgb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21414);
								
								mainWindow_1.add(c);
							}
						}
					}
					
					if (mainWindow_1.focusWidget == null) {
						mainWindow_1.setFocus(mainWindow_1.focusIndex);
					}
				}
				
				if (mainWindow_2 != null) {
					// The scroll position is read before clear() so it can be restored afterwards,
					// unless isReset asks for the list to start at the top.
					int offset = 0;
					
					if (mainWindow_2.getScrollBar() != null) {
						offset = mainWindow_2.getScrollBar().getScrollPos();
					}
					
					mainWindow_2.clear();
					
					for (int i = 0; i < areaList.size(); i ++) {
						// Indices 0 and 1 already went to the upper list, so the lower list starts
						// at index 2.
						if (i <= 1) {
							continue;
						}
						
						ServerInfo si = (ServerInfo)areaList.elementAt(i);
						if (si == null) {
							continue;
						}
						
						if (si.state == 3) {
							if (sefb != null) {
								GLabel c = (GLabel)sefb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						} else if (si.state == 2) {
							if (sb != null) {
								GLabel c = (GLabel)sb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						} else if (si.state == 4 || si.state == 6) {
							if (sseb != null) {
								GLabel c = (GLabel)sseb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						} else {
							if (sgb != null) {
								GLabel c = (GLabel)sgb.getClone();
								
								c.setObj(si);
								c.setText(si.name);
								c.setEventType(21415);
								
								mainWindow_2.add(c);
							}
						}
					}
					
					if (mainWindow_2.focusWidget == null) {
						mainWindow_2.setFocus(mainWindow_2.focusIndex);
					}
					
					if (isReset == false) {
						mainWindow_2.setChildrenOffset(0, -offset);
					}
				}
				
				h.show();
				
				return true;
			}
			
			GWindow mainWindow = h.getGWindowByEventType(21402);
			if (mainWindow == null) {
				return false;
			}
			
			// With no selection yet, a reset selects the first area. An empty area list throws
			// here and the method returns false.
			if (isReset == true && mainWindow.getObj() == null) {
				mainWindow.setObj(areaList.elementAt(0));
			}
			
			GContainer orgContainer = (GContainer)h.getGWidgetByEventType(21403);
			if (orgContainer == null) {
				return false;
			}
			
			GContainer eachContainer = (GContainer)h.getGWidgetByEventType(21407);
			if (eachContainer == null) {
				return false;
			}
			
			int offset = 0;
			
			if (mainWindow.getScrollBar() != null) {
				offset = mainWindow.getScrollBar().getScrollPos();
			}
			
			mainWindow.clear();
			for (int i = 0; i < areaList.size(); i ++) {
				ServerInfo si = (ServerInfo)areaList.elementAt(i);
				if (si == null) {
					continue;
				}
				
				GContainer cloneContainer = (GContainer)orgContainer.getClone();
				
				cloneContainer.setObj(si);
				
				GLabel name = (GLabel)cloneContainer.getJavaChildByEvent(21404);
				if (name != null) {
					name.setText(si.name + si.getTag());
				}
				
				GLabel count = (GLabel)cloneContainer.getJavaChildByEvent(21405);
				if (count != null) {
					count.setText(si.actorCount + "");
				}
				
				GLabel status = (GLabel)cloneContainer.getJavaChildByEvent(21406);
				if (status != null) {
					status.setText(si.getStatus());
				}
				
				mainWindow.add(cloneContainer);
				
				// the lines of the selected area are listed right below it
				if (si.equal(mainWindow.getObj())) {
					mainWindow.setFocus(cloneContainer);
					
					if (!si.isSingleLineArea()) {
						Vector lineList = si.getLineList();
						if (lineList == null || lineList.size() <= 0) {
							continue;
						}
						
						for (int l = 0; l < lineList.size(); l ++) {
							ServerInfo lsi = (ServerInfo)lineList.elementAt(l);
							if (lsi == null) {
								continue;
							}
							
							GContainer cloneLineContainer = (GContainer)eachContainer.getClone();
							
							cloneLineContainer.setObj(lsi);
							
							GLabel lineName = (GLabel)cloneLineContainer.getJavaChildByEvent(21408);
							if (lineName != null) {
								lineName.setText(lsi.name);
							}
							
							GLabel lineStatus = (GLabel)cloneLineContainer.getJavaChildByEvent(21409);
							if (lineStatus != null) {
								lineStatus.setText(lsi.getStatus());
							}
							
							mainWindow.add(cloneLineContainer);
						}
					}
				}
			}
			
			if (mainWindow.focusWidget == null) {
				mainWindow.setFocus(mainWindow.focusIndex);
			}
			
			h.show();
			
			if (isReset == false) {
				mainWindow.setChildrenOffset(0, -offset);
			}
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public static void updateDataToServiceMailReceUI(UIHandler h, Mail mail) {
		if (h != null && mail != null) {
			try {
				GTextArea nameArea = (GTextArea)h.getGWidgetByEventType(11401);
				if (nameArea != null) {
					nameArea.setText(mail.sendcontent);
				}
				
				GTextArea contentArea = (GTextArea)h.getGWidgetByEventType(11402);
				if (contentArea != null) {
					contentArea.setText(mail.getContent());
				}
			} catch (Exception e) {
				
			}
		}
	}
	
	final static int[][] SETTING_1;
	
	final static String[] EXPLAIN_1;
	
	final static int[][] SETTING_2;
	
	final static String[] EXPLAIN_2;
	
	static int[][] SETTING_MENU;
	
	static String[] SETTING_EXPLAIN;
	
	/**
	 * Shows the settings page for the focused tab, 8806 or 8807, and sets each option widget from
	 * the packed value o.intValue1.
	 */
	public static boolean updateDataToSettingUI(UIHandler h, boolean isInit) {
		if (h == null) {
			return false;
		}
		
		try {
			UIObject o = h.getUIObject();
			if (o == null) {
				return false;
			}
			
			GWindow mainWindow = h.getGWindowByEventType(240);
			if (mainWindow == null) {
				return false;
			}
			
			mainWindow.setFocus(mainWindow.focusIndex);
			
			// A null focus widget after setFocus throws here and makes the method return false.
			int type = mainWindow.focusWidget.getEventType();
			if (isInit == true) {
				// SETTING_MENU is static, so calls without isInit reuse the table picked on the
				// last init. Before any init it is null, and the loop below throws, which returns
				// false.
				SETTING_MENU = null;
				
				if (type == 8806) {
					SETTING_MENU = SETTING_1;
					SETTING_EXPLAIN = EXPLAIN_1;
				} else if (type == 8807) {
					SETTING_MENU = SETTING_2;
					SETTING_EXPLAIN = EXPLAIN_2;
				} else {
					return false;
				}
				
				GContainer oFrame = h.getFrameContainer();
				if (oFrame == null) {
					return false;
				}
				
				GContainer eFrame_1 = (GContainer)h.getGWidgetByEventType(8808);
				if (eFrame_1 == null) {
					return false;
				}
				
				GContainer eFrame_2 = (GContainer)h.getGWidgetByEventType(8809);
				if (eFrame_2 == null) {
					return false;
				}
				
				// Both frames are removed and only the one for the chosen tab is added back, so
				// exactly one of them is shown.
				oFrame.remove(eFrame_1, false);
				oFrame.remove(eFrame_2, false);
				
				GContainer addFrame = null;
				
				if (type == 8806) {
					addFrame = eFrame_1;
				} else if (type == 8807) {
					addFrame = eFrame_2;
				}
				
				if (addFrame == null) {
					return false;
				}
				
				oFrame.add(addFrame);
				oFrame.setAbs();
			}
			
			int set = o.intValue1;
			
			for (int i = 0; i < SETTING_MENU.length; i ++) {
				for (int j = 0; j < SETTING_MENU[i].length; j ++) {
					GWidget eWidget = (GWidget)h.getGWidgetByEventType(SETTING_MENU[i][j]);
					if (eWidget != null) {
						eWidget.setFocus(getSettingIndex(set, SETTING_MENU[i][j]));
					}
					
					// When isMultiple(i) holds, only the first widget of row i is set and the rest
					// of that row is skipped.
					if (isMultiple(i)) {
						break;
					}
				}
			}
			
			// The name and explanation panels are hidden on every refresh.
			GLabel name = (GLabel)h.getGWidgetByEventType(8810);
			if (name != null) {
				name.setShow(false);
			}
			
			GLinePanel text = (GLinePanel)h.getGWidgetByEventType(8811);
			if (text != null) {
				text.setShow(false);
			}
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
