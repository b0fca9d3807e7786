package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.Photo;
import com.hz.core.QQPayInfo;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;

public class UIHandler {

	private GContainer uiFrame;
	private Object obj;

	//更新王者争霸竞技场排行榜
	public static void updateNewArenaRankUI(UIHandler ui) {
		try {
			if (ui != null) {
				UIObject uiob = ui.getUIObject();
				if (uiob != null) {
					NewArenaRank na = uiob.getNewArenaRank();
					if (na != null) {
						GWindow gwindow = ui.getGWindowByEventType(17502);
						if (gwindow != null) {
							if (gwindow.focusWidget == null) {
								gwindow.setFirstFocus();
							}
							GLabel glabel = (GLabel) ui.getGWidgetByEventType(17511);
							if (glabel != null) {
								glabel.setText("\u738b\u8005\u4e89\u9738\u7ade\u6280\u573a\u6392\u884c\u699c");
							}
							GLabel glabel2 = (GLabel) ui.getGWidgetByEventType(17509);
							if (glabel2 != null) {
								glabel2.setText(na.getSearchName());
							}
							GLabel glabeltitle1 = (GLabel) ui.getGWidgetByEventType(17512);
							if (glabeltitle1 != null) {
								glabeltitle1.setText("\u540d\u79f0");
							}
							GLabel glabeltitle2 = (GLabel) ui.getGWidgetByEventType(17513);
							if (glabeltitle2 != null) {
								glabeltitle2.setText(na.valueName);
							}
							// Rows are filled by child position; a null entry blanks the row's
							// text so a row from an earlier fill does not keep old values.
							for (int i = 0; i < gwindow.getChildNum(); i++) {
								GContainer gn = (GContainer) gwindow.getJavaChild(i);
								if (gn != null) {
									NewArenaRank nb = na.getNewArenaActorByIndex(i);
									gn.setObj(nb);
									GLabel name = (GLabel) gn.getJavaChildByEvent(17504);
									if (name != null) {
										name.setText(nb != null ? (nb.rank + "  " + nb.actorname) : "");
										name.setSetting(16384, false);
										if (nb != null) {
											// The icon value is applied only to rows that have an
											// entry.
											name.setIconValue(nb.vipLv, 16384);
										}
									}
									GLabel value = (GLabel) gn.getJavaChildByEvent(17506);
									if (value != null) {
										value.setText(nb != null ? (nb.actorValue + "") : "");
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

	public static void updateNewArenaRewardUI(UIHandler ui) {
		try {
			if (ui != null) {
				// Nothing is drawn until the local player exists.
				if (GameWorld.myPlayer == null) {
					return;
				}
				UIObject uiOb = ui.getUIObject();
				if (uiOb != null) {
					NewArenaReward na = (NewArenaReward) uiOb.object;
					if (na != null) {
						GWindow gwindow = ui.getGWindowByEventType(17602);
						if (gwindow != null) {
							// The window is emptied before clones are added, so each refresh
							// rebuilds the list instead of appending to it.
							gwindow.takeAway();
							gwindow.clear();
							GLabel title = (GLabel) ui.getGWidgetByEventType(17611);
							if (title != null) {
								title.setText("\u79ef\u5206\u5956\u52b1");
							}
							GLinePanel modelPanel = (GLinePanel) ui.getGWidgetByEventType(17603);
							if (modelPanel != null && na.allList != null) {
								for (int i = 0; i < na.allList.size(); i++) {
									// Each reward gets a clone of the template panel; a failed
									// clone ends the update at once, before show() and focus are
									// set.
									GLinePanel panel = (GLinePanel) modelPanel.getClone();
									if (panel == null) {
										return;
									}
									NewArenaReward nr = (NewArenaReward) na.allList.elementAt(i);
									if (nr != null) {
										panel.setObj(nr);
										boolean isItem = false;
										// A reward with items shows only the first item's
										// description and hides the three money labels; a reward
										// without items does the reverse.
										if (nr.rwItemList != null && nr.rwItemList.size() > 0) {
											isItem = true;
										}
										GLabel glabel = (GLabel) panel.getJavaChildByEvent(17607);

										if (glabel != null) {
											Item loot = null;
											if (isItem) {
												loot = (Item) nr.rwItemList.firstElement();
												if (loot != null) {
													glabel.setPowerText(loot != null ? loot.getRewardDesc() : "");
													glabel.setShow(true);
												}
											} else {
												glabel.setShow(false);
											}
											// The label's object is null when the reward has no
											// item.
											glabel.setObj(loot);
										}

										GLabel money1 = (GLabel) panel.getJavaChildByEvent(17613);
										if (money1 != null) {
											if (isItem) {
												money1.setShow(false);
											} else {
												money1.setText(nr.rwMoney1 + "");
												money1.setShow(true);
											}
										}
										GLabel money2 = (GLabel) panel.getJavaChildByEvent(17609);
										if (money2 != null) {
											if (isItem) {
												money2.setShow(false);
											} else {
												money2.setText(nr.rwMoney2 + "");
												money2.setShow(true);
											}
										}
										GLabel money3 = (GLabel) panel.getJavaChildByEvent(17610);
										if (money3 != null) {
											if (isItem) {
												money3.setShow(false);
											} else {
												money3.setText(nr.rwMoney3 + "");
												money3.setShow(true);
											}
										}
										GLabel lingqu = (GLabel) panel.getJavaChildByEvent(17605);
										if (lingqu != null) {
											// rwState picks one of three labels (1, 2 or 3); any
											// other value hides all three.
											if (nr.rwState == 1) {
												lingqu.setShow(true);
											} else {
												lingqu.setShow(false);
											}
										}

										GLabel tip = (GLabel) panel.getJavaChildByEvent(17612);
										if (tip != null) {
											if (nr.rwState == 2) {
												tip.setShow(true);
											} else {
												tip.setShow(false);
											}
										}

										GLabel weilingqu = (GLabel) panel.getJavaChildByEvent(17606);
										if (weilingqu != null) {
											if (nr.rwState == 3) {
												weilingqu.setShow(true);
											} else {
												weilingqu.setShow(false);
											}
										}
										GLabel scroe = (GLabel) panel.getJavaChildByEvent(17604);
										if (scroe != null) {
											scroe.setText(nr.rwTotalScore + "");
										}
										gwindow.add(panel);
									}
								}
								gwindow.show();
								// Focus is set only when none exists, so a refresh keeps the
								// current selection.
								if (gwindow.focusWidget == null) {
									gwindow.setFirstFocus();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * player must not be null; labels that are not found are skipped.
	 */
	private static final void updatePanelPlayerMoney(GContainer ui, Player player, int goldEve, int danbiEve, int gemEve) {
		if (ui != null) {
			GLabel money = (GLabel) ui.getJavaChildByEvent(goldEve);
			if (money != null) {
				money.setText(Tool.getMoneyText(player.get(11), 1));
			}

			money = (GLabel) ui.getJavaChildByEvent(danbiEve);
			if (money != null) {
				money.setText(Tool.getMoneyText(player.get(12), 1));
			}
			money = (GLabel) ui.getJavaChildByEvent(gemEve);
			if (money != null) {
				money.setText(Tool.getMoneyText(player.get(13), 1));
			}
		}
	}

	/*
	 * 更新相册
	 */
	public static void updatePhotoAlbumsUI(UIHandler ui) {
		if (ui != null) {
			UIObject obj = (UIObject) ui.getObj();
			if (obj != null) {
				Photo phone = obj.getPhoto();
				if (phone != null) {
					int countTop = phone.getCountTop();
					int countDown = phone.getCountDown();
					int countLove = phone.getCountLove();
					int countComment = phone.getCountComment();

					GIcon comment = (GIcon) ui.getGWidgetByEventType(11031);
					if (comment != null) {
						comment.setNumber(countTop);
					}

					comment = (GIcon) ui.getGWidgetByEventType(11032);
					if (comment != null) {
						comment.setNumber(countDown);
					}

					comment = (GIcon) ui.getGWidgetByEventType(11033);
					if (comment != null) {
						comment.setNumber(countLove);
					}
					comment = (GIcon) ui.getGWidgetByEventType(11035);
					if (comment != null) {
						comment.setNumber(countComment);
					}

				}
			}
		}
	}

	public static final void updatePlayerListInfo(UIHandler ui, ListPlayer player) {
		try {
			// A null ui throws inside the try and is caught, so the call then changes nothing.
			GTextArea text = (GTextArea) ui.getGWidgetByEventType(5);
			if (text != null) {
				if (player == null) {
					// With no player only the text is cleared; the delete label keeps its previous
					// text.
					text.setText("");
				} else {
					text.setText(ListPlayer.getPlayerListInfo(player));
					GLabel label = (GLabel) ui.getGWidgetByEventType(4);
					if (label != null) {
						//已标记删除的角色显示恢复
						if (player.isStatusBit(4)) {
							label.setText("\u6062\u590d\u5220\u9664");
						} else {
							label.setText("\u5220\u9664\u89d2\u8272");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updatePlayerMissionListUI(UIHandler ui, boolean b) {
		if (ui != null) {
			try {
				GContainer uiFrame = ui.getFrameContainer();
				// All five tab pages are taken off the frame first, so only the page for the
				// current tab is added back below.
				if (b) {
					uiFrame.remove(ui.getGWidgetByEventType(14), false);
					uiFrame.remove(ui.getGWidgetByEventType(8109), false);
					uiFrame.remove(ui.getGWidgetByEventType(16901), false);
					uiFrame.remove(ui.getGWidgetByEventType(11913), false);
					uiFrame.remove(ui.getGWidgetByEventType(17001), false);
				}
				//按当前选中的分页决定显示的内容
				GWindow showwindow = ui.getGWindowByEventType(11);
				// Falls back to tab 12 when the tab window is missing or nothing in it has focus.
				int focusIndex = 12;
				if (showwindow != null && showwindow.focusWidget != null) {
					focusIndex = showwindow.focusWidget.getEventType();
				}
				if (showwindow != null) {
					GWidget gwidget = showwindow.getJavaChildByEvent(focusIndex);
					// Focus is set again so the fallback tab also shows as selected.
					showwindow.setFocus(gwidget);
				}
				if (b) {
					switch (focusIndex) {
						case 12 : {
							uiFrame.add(ui.getGWidgetByEventType(14));
						}
							break;
						case 13: {
							// The page is built from layout on first use and registered, so later
							// calls find it by event type and reuse it.
							GWidget geui = ui.getGWidgetByEventType(8109);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(81));
								geui = ui.getGWidgetByEventType(8109);
							}
							uiFrame.add(geui);
						}
							break;
						case 16 : {
							GWidget geui = ui.getGWidgetByEventType(16901);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(169));
								geui = ui.getGWidgetByEventType(16901);
							}
							uiFrame.add(geui);
						}
							break;
						// Tabs 17 and 18 share one page and one data update.
						case 17:
						case 18: {
							GWidget geui = ui.getGWidgetByEventType(11913);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(119));
								geui = ui.getGWidgetByEventType(11913);
							}
							uiFrame.add(geui);
						}
							break;
						case 19: {
							GWidget geui = ui.getGWidgetByEventType(17001);
							if (geui == null) {
								ui.addEventGWidget(createUIFromXML(170));
								geui = ui.getGWidgetByEventType(17001);
							}
							uiFrame.add(geui);
						}
							break;
						default:
							break;
					}
					uiFrame.show();
				}
				// Data is refreshed on every call; b only decides whether the pages are rebuilt
				// and the frame shown.
				switch (focusIndex) {
					case 12: {
						updateDataToPlayerMissionListUI(ui, b);
					}
						break;
					case 13: {
						updateDataToPlayerActivityUI(ui, b);
					}
						break;
					case 16: {
						updteDataToVitality(ui);
					}
						break;
					case 17:
					case 18: {
						updateDataToGameUpGradeUI(ui);
					}

						break;
					case 19: {
						updteDataToMilestone(ui);
					}
						break;
					default:

						break;
				}
				if (b) {
					ui.show();
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Acts only when the action widget changed since the last action, and only inside window type
	 * 2; isByName chooses the pet/mer view over the player view.
	 */
	private void updatePlayerPetMerInfoUI(int eveTPet, GContainer container, boolean isByName) {
		GWidget gwidget = getActionGWidget();
		if (gwidget != null && getOldActionGWidget() != gwidget) {
			GWindow gwindow = gwidget.getParentWindow();
			if (gwindow != null) {
				switch (gwindow.getEventType()) {
					case 2: {
						if (isByName) {
							PlayerInfoUIAction.updateDataToPetMerInfoUI(this, uiFrame.getObj(), gwidget.getEventType(), true);
						} else {
							PlayerInfoUIAction.updateDataToPlayerInfoUI(this, uiFrame.getObj(), gwidget.getEventType(), true);
						}
					}
						break;
					default:
						break;
				}
			}
		}
	}

	private void updatePlayerRaidersPlayerInfo(int eveTPet, GContainer container) {
	}

	public static void updateQQPayInfoUI(UIHandler ui) {
		try {
			if (ui != null) {
				if (GameWorld.myPlayer == null) {
					return;
				}
				UIObject uiOb = ui.getUIObject();
				if (uiOb != null) {
					QQPayInfo qq = uiOb.getQqPayInfo();
					GTextArea title = (GTextArea) ui.getGWidgetByEventType(18701);
					if (title != null) {
						// With no pay info the title is shown empty.
						title.setText(qq != null ? qq.getTitle() : "");
					}
				}

			}
		} catch (Exception e) {

		}
	}

	public static void updateQQSaFeLoceQuestionUI(UIHandler ui) {
		if (ui != null) {
			try {
				UIObject uiob = ui.getUIObject();
				if (uiob != null) {
					SafeLock safe = (SafeLock) uiob.object;
					if (safe != null) {
						String title = null;
						//子类型1为回答问题，其余为设置问题
						if (1 == ui.getSubType()) {
							title = "\u5b89\u5168\u9501\u95ee\u9898\u56de\u7b54";
						} else {
							title = "\u5b89\u5168\u9501\u95ee\u9898\u8bbe\u7f6e";
						}
						GLabel tip = (GLabel) ui.getGWidgetByEventType(17703);
						if (tip != null) {
							tip.setText(title);
						}
						GLabel tip1 = (GLabel) ui.getGWidgetByEventType(17704);
						if (tip1 != null) {
							tip1.setText(title);
						}
						GWindow gw = ui.getGWindowByEventType(17702);
						if (gw != null) {
							gw.takeAway();
							gw.clear();
							GLinePanel mode = (GLinePanel) ui.getGWidgetByEventType(17705);
							if (mode != null) {
								GLinePanel mode1 = (GLinePanel) ui.getGWidgetByEventType(17709);
								if (mode1 != null) {
									if (safe.vSafeLock != null) {
										// Each question adds two rows, the question panel and then
										// its answer panel, so rows in the window alternate
										// question and answer, two per entry.
										for (int i = 0; i < safe.vSafeLock.size(); i++) {
											GLinePanel pan = (GLinePanel) mode.getClone();
											if (pan == null) {
												return;
											}
											GLinePanel pan1 = (GLinePanel) mode1.getClone();
											if (pan1 == null) {
												return;
											}
											SafeLock s = (SafeLock) safe.vSafeLock.elementAt(i);
											if (s != null) {
												GLabel gtip = (GLabel) pan.getJavaChildByEvent(17706);
												if (gtip != null) {
													// Numbering starts at one: the entry at index 0 is
													// shown with suffix 1.
													gtip.setText("\u95ee\u9898" + (i + 1));
												}
												GLabel gla = (GLabel) pan.getJavaChildByEvent(17708);
												if (gla != null) {
													// Cleared first so an entry with no option list
													// shows a blank question rather than text from the
													// template.
													gla.setText("");
													if (s.vSafeLock != null) {
														// The chosen option's text is copied back into
														// s.strquestion so the stored entry holds the same
														// question the row shows.
														SafeLock s1 = (SafeLock) s.vSafeLock.elementAt(s.selectindex);
														if (s1 != null) {
															s.strquestion = s1.strquestion;
															gla.setText(s1.strquestion);
														}
													}
												}
												gla = (GLabel) pan1.getJavaChildByEvent(17710);
												if (gla != null) {
													gla.setText(s.stranswer);
												}
												pan.setObj(s);
												pan1.setObj(s);
												gw.add(pan);
												gw.add(pan1);
											}
										}
										gw.show();
										// The saved focus index is applied only when the window
										// has no focus yet.
										if (gw.focusWidget == null) {
											gw.setFocus(safe.focusindex);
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

}
