package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static helpers that copy data from the handler's object into the widgets it finds by event type.
 */
public class UIHandler {
	private Object obj;

	public static void updateDataToPlayerRaidersCommentUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		// Any exception ends this method silently. Widgets filled before the failure keep their
		// new values, and the rest keep their old ones.
		try {
			UIObject object = (UIObject) handler.getUIObject();
			if (object == null) {
				return;
			}

			PlayerRaidersComment comment = object.getPlayerraidersComment();
			if (comment == null) {
				return;
			}

			{// 作者名称
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12603);
				if (lbl != null) {
					lbl.setText(comment == null ? "" : comment.actorname);
				}
				lbl = null;
			}
			{// 评论内容
				GTextArea textarea = (GTextArea) handler.getGWidgetByEventType(12604);
				if (textarea != null) {
					textarea.setText(comment == null ? "" : comment.gmcomment);
				}
				textarea = null;
			}

			GWindow window = handler.getGWindowByEventType(12601);
			if (window != null) {
				// Focus is only set when the window has none, so a refresh keeps the row the user
				// is on.
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
				// Every child row gets setObj, even with null, so a row beyond the data carries no
				// entry from an earlier fill.
				for (int i = 0; i < window.getChildNum(); i++) {
					GContainer subgmingwindow = (GContainer) window.getJavaChild(i);
					if (subgmingwindow == null) {
						continue;
					}

					PlayerRaidersComment raiderscomment = comment.doGetRaidersCommentfromV(i);
					subgmingwindow.setObj(raiderscomment);
					if (raiderscomment != null) {
						((GTextArea) subgmingwindow).setText(Utilities.manageString("%U楼、%U：%U", new String[] { object.getIndex(i)
								+ "", raiderscomment.publishname, raiderscomment.conent }));
					} else {
						((GTextArea) subgmingwindow).setText("");
					}
					subgmingwindow = null;
				}
			}
			window = null;
		} catch (Exception e) {
		}
	}

	public static void updateDataToPlayerRaidersUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			UIObject object = (UIObject) handler.getUIObject();
			if (object == null) {
				return;
			}

			PlayerRaiders playerraiders = object.getPlayerraiders();
			if (playerraiders == null) {
				return;
			}
			
			{// 名称
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12514);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? "" : playerraiders.playerraiders.pname);
				}
				lbl = null;
			}
			{// 等级图标
				GIcon icon = (GIcon) handler.getGWidgetByEventType(12521);
				if (icon != null && playerraiders != null && playerraiders.playerraiders != null) {
					icon.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(true, playerraiders.playerraiders.plevel2), 0, 3);
				}
				icon = null;
			}
			{// 作者头像
				GGameIcon gicon = (GGameIcon) handler.getGWidgetByEventType(12515);
				if (gicon != null) {
					GameSprite sprite =  null;
					if (playerraiders != null && playerraiders.playerraiders != null) {
						// A head sprite is only made when data is present, and the icon is shown
						// only when a sprite exists.
						sprite = GameSprite.createOtherHeadSpriteByIcon(playerraiders.playerraiders.picon1);
						sprite.setRotate(true);
						gicon.setSprite(sprite);
					}
					gicon.setShow(sprite != null);
					sprite = null;
				}
				gicon = null;
			}
			{// 职业
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12517);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? ""
							: Define.getJobString(playerraiders.playerraiders.pjob));
				}
				lbl = null;
			}

			{// 描述
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12518);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? "" : playerraiders.playerraiders.pdesc);
				}
				lbl = null;
			}

			{// 评论数
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12519);
				if (lbl != null) {
					lbl.setText(playerraiders == null || playerraiders.playerraiders == null ? "" : String.valueOf(playerraiders.playerraiders.pcommentcount));
				}
				lbl = null;
			}
			{// 等级
				GImageNumer numer = (GImageNumer) handler.getGWidgetByEventType(12516);
				if (numer != null) {
					// The number is hidden first and shown again only with data, so an earlier
					// level never stays visible.
					numer.setShow(false);
					if (playerraiders != null && playerraiders.playerraiders != null) {
						numer.setNumerString(String.valueOf(playerraiders.playerraiders.plevel));
						numer.setShow(true);
					}
				}
				numer = null;
			}
			{// 等级
				GImageNumer numer = (GImageNumer) handler.getGWidgetByEventType(12520);
				if (numer != null) {
					numer.setShow(false);
					if (playerraiders != null && playerraiders.playerraiders != null) {
						numer.setNumerString(String.valueOf(playerraiders.playerraiders.plevel2));
						numer.setShow(true);
					}
				}
				numer = null;
			}
			{// 评论数
				GIcon icon = (GIcon) handler.getGWidgetByEventType(12523);
				if (icon != null) {
					icon.setShow(playerraiders != null && playerraiders.playerraiders != null);
					if (playerraiders != null && playerraiders.playerraiders != null) {
						icon.setNumber(playerraiders.playerraiders.pcommentcount);
					}
				}
				icon = null;
			}
			{
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12524);
				if (lbl != null) {
					lbl.setShow(playerraiders != null && playerraiders.playerraiders != null);
				}
				lbl = null;
			}
			{
				GContainer container = (GContainer) handler.getGWidgetByEventType(12522);
				if (container != null) {
					container.setShow(playerraiders != null);
				}
				container = null;
			}
			{
				GLabel lbl = (GLabel) handler.getGWidgetByEventType(12526);
				if (lbl != null) {
					lbl.setText(playerraiders != null ? playerraiders.getJobStr() : "");
				}
				lbl = null;
			}
			GWindow gmingwindow = handler.getGWindowByEventType(12501);
			if (gmingwindow != null) {
				if (gmingwindow.focusWidget == null) {
					gmingwindow.setFirstFocus();
				}
				for (int i = 0; i < gmingwindow.getChildNum(); i++) {
					GContainer subgmingwindow = (GContainer) gmingwindow.getJavaChild(i);
					if (subgmingwindow == null) {
						continue;
					}

					// playerraiders cannot be null here because of the early return above. The row
					// index selects the sub-entry.
					PlayerRaiders subplayerraiders = playerraiders.doGetMountRaidersfromV(i);
					subgmingwindow.setObj(subplayerraiders);
					
					{
						GIcon icon = (GIcon) subgmingwindow.getJavaChildByEvent(12509);
						if (icon != null) {
							icon.setShow(subplayerraiders != null);
							if (subplayerraiders != null) {
								icon.setNumber(subplayerraiders.pcommentcount);
							}
						}
						icon = null;
					}
					{
						GLabel lbl = (GLabel) subgmingwindow.getJavaChildByEvent(12510);
						if (lbl != null) {
							lbl.setShow(subplayerraiders != null);
						}
						lbl = null;
					}
					{
						GContainer subcontainer = (GContainer) subgmingwindow.getJavaChildByEvent(12513);
						if (subcontainer != null) {
							subcontainer.setShow(subplayerraiders != null);
							{
								GLabel lbl = (GLabel) subcontainer.getJavaChildByEvent(12503);
								if (lbl != null) {
									lbl.setText(subplayerraiders == null ? "" : subplayerraiders.pname);
								}
								lbl = null;
							}
							{
								GLabel lbl = (GLabel) subcontainer.getJavaChildByEvent(12506);
								if (lbl != null) {
									lbl.setText(subplayerraiders == null ? "" : Define.getJobString(subplayerraiders.pjob));
								}
								lbl = null;
							}
							{// 描述
								GLabel lbl = (GLabel) subcontainer.getJavaChildByEvent(12507);
								if (lbl != null) {
									lbl.setText(subplayerraiders == null ? "" : subplayerraiders.pdesc);
								}
								lbl = null;
							}
							{// 等级
								GImageNumer numer = (GImageNumer) subcontainer.getJavaChildByEvent(12505);
								if (numer != null) {
									// "0" fills the number while it is hidden for an empty row.
									numer.setNumerString(subplayerraiders == null ? "0" : String.valueOf(subplayerraiders.plevel));
									numer.setShow(subplayerraiders != null);
								}
								numer = null;
							}
							{// ★
								GImageNumer numer = (GImageNumer) subcontainer.getJavaChildByEvent(12511);
								if (numer != null) {
									numer.setNumerString(subplayerraiders == null ? "0" : String.valueOf(subplayerraiders.plevel2));
									numer.setShow(subplayerraiders != null);
								}
								numer = null;
							}
							{// 作者头像
								GGameIcon gicon = (GGameIcon) subcontainer.getJavaChildByEvent(12504);
								if (gicon != null) {
									GameSprite sprite =  null;
									if (subplayerraiders != null ) {
										sprite = GameSprite.createOtherHeadSpriteByIcon(subplayerraiders.picon1);
										sprite.setRotate(true);
										gicon.setSprite(sprite);
									}
									gicon.setShow(sprite != null);
									sprite = null;
								}
								gicon = null;
							}
							{// 等级★图片
								GIcon icon = (GIcon) subcontainer.getJavaChildByEvent(12512);
								if (icon != null) {
									if (subplayerraiders != null) {
										icon.setIconData(GameView.levelSet, GameWorld.doGetLevelImageSetIndex(true, subplayerraiders.plevel2), 0, 3);
									}
								}
								icon = null;
							}
						}
						subcontainer = null;
					}
				}
			}
			gmingwindow = null;
		} catch (Exception e) {
		}
	}

	public static void updateDataToPublishList(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			// This method and the two below read handler.getObj(), not getUIObject().
			UIObject object = (UIObject) handler.getObj();
			if (object == null) {
				return;
			}

			// The order item is cleared before the label check, so it is reset even when label
			// 20703 is absent.
			object.setOrderItem(null);
			{
				GLabel text = (GLabel) handler.getGWidgetByEventType(20703);
				if (text != null && text.getObj() != null) {
					// The label's object must be a Byte. Any other type throws, and the catch
					// skips the rest.
					text.setText(Define.getPurchaseTypeText(((Byte) text.getObj()).byteValue()));
					object.intValue1 = ((Byte) text.getObj()).byteValue();
					// intValue2 holds the char code of 'r', which is 114.
					object.intValue2 = 'r';
					object.doResetPageData();
				}
				text = null;
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToPurchaseList(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			UIObject object = (UIObject) handler.getObj();
			if (object == null) {
				return;
			}

			{
				GLabel text = (GLabel) handler.getGWidgetByEventType(20702);
				if (text != null && text.getObj() != null) {
					text.setText(Define.getPurchaseTypeText(((Byte) text.getObj()).byteValue()));
					// Only element 0 of the returned array is used, as the page list. It is marked
					// as client data, so no update request is made.
					object.setPageObjList((Vector)ShopItem.doGoodsPurchaseTypeListMsg(((Byte) text.getObj()).byteValue())[0]);
					object.setPageClientData(true);
					object.setPageRequestUpdate(false);
				}
				text = null;
			}
			// The page reset runs even when label 20702 is missing or has no object.
			object.doResetPageData();
		} catch (Exception e) {
		}
	}

	/**
	 * The one-argument form refreshes the tab state. The form with a list fills the rows from that
	 * list.
	 */
	public static void updateDataToRelationListUI(UIHandler handler) {
		updateDataToRelationListUI(handler, null, true);
	}
	public static void updateDataToRelationListUI(UIHandler handler, Vector userlist) {
		updateDataToRelationListUI(handler, userlist, false);
	}
	// istabs: refresh the tab state and page data; otherwise fill the rows from userlist
	private static void updateDataToRelationListUI(UIHandler handler, Vector userlist, boolean istabs) {
		if (handler == null) {
			return;
		}

		try {
			UIObject object = (UIObject) handler.getObj();
			if (object == null) {
				return;
			}

			GWindow gmingwindow = handler.getGWindowByEventType(240);
			if (gmingwindow != null) {
				if (gmingwindow.focusWidget == null) {
					gmingwindow.setFirstFocus();
				}
				gmingwindow.setLRContent(GameText.RELATION_TEXT);
				gmingwindow.setLRShowArrow(handler);
				// The focused widget must be a GLabel. Its text is the tab name that selects every
				// branch below.
				String tabsname = ((GLabel) gmingwindow.focusWidget).getText();
				if(!Tool.isNullText(tabsname)) {
					if(istabs) {
						{
							GWidget wdt = (GWidget) handler.getGWidgetByEventType(6005);
							if (wdt != null) {
								wdt.setShow(tabsname.equals(GameText.getText(126)));
							}
							wdt = null;
						}
						
						{
							GWidget wdt = (GWidget) handler.getGWidgetByEventType(6008);
							if (wdt != null) {
								wdt.setShow(tabsname.equals("密友") || tabsname.equals("导师"));
							}
							wdt = null;
						}
						// Tab text 145 pages through the local ChatMsg.tempTalkMsgList. All other
						// tabs page through server data with no pending update request.
						if(tabsname.equals(GameText.getText(145))) {
							object.setPageClientData(true);
							object.setPageObjList(ChatMsg.tempTalkMsgList);
							
						} else {
							object.setPageClientData(false);
							object.setPageRequestUpdate(false);
						}
						object.getPageData();
					} else {
						GWindow tabsgmingwindow = handler.getGWindowByEventType(6001);
						if (tabsgmingwindow != null) {
							if (tabsgmingwindow.focusWidget == null) {
								tabsgmingwindow.setFirstFocus();
							}
							Model model = null;
							GLinePanel pnl;
							boolean istabs200 = tabsname.equals(GameText.getText(145));
							boolean istabs301 = tabsname.equals("密友");
							for (int i = 0, len = tabsgmingwindow.getChildNum(); i < len; i++) {
								// Rows past the end of userlist get a null model, which hides or
								// blanks their labels below.
								if(Tool.isArrayIndexOutOfBounds(i, userlist)) {
									model = null;
								} else {
									model = (Model)userlist.elementAt(i);
									// Models with tab status 64 are dropped on every tab except
									// text 145.
									if(model != null && model.isTabStatus(64) && !istabs200) {
										model = null;
									}
								}
								pnl = (GLinePanel) tabsgmingwindow.getJavaChild(i);
								if(pnl != null) {
									pnl.setObj(model);
									
									GLabel lbl = (GLabel)pnl.getJavaChildByEvent(6002);
									GLabel lblstatus =  (GLabel)pnl.getJavaChildByEvent(6006);
									GLabel lblclose =  (GLabel)pnl.getJavaChildByEvent(6007);
									if(lbl != null) {
										// Both icon settings are cleared first, so a reused row
										// keeps no icon from a previous player.
										lbl.setSetting(16384, false);
										lbl.setSetting(32768, false);
										lbl.setShow(true);
										if(lblstatus != null) {
											lblstatus.setSetting(16384, false);
											lblstatus.setSetting(32768, false);
											lblstatus.setShow(false);
										}
										String str =  "";
										if(istabs200 && model != null) {
											str = model.getName();
											if(model.getVipLevel() >= 1) {
												lbl.setIconValue(model.getVipLevel2(), 16384);
											}
											
										} else if(model != null) {
											if(model instanceof ListPlayer) {
												// Only one icon is set. Flag 4 comes first, then
												// flag 2, then a VIP level of 1 or more.
												if(((ListPlayer)model).isFlag(4)) {
													lbl.setIconValue3((byte)1, 32768);
												} else if(((ListPlayer)model).isFlag(2)) {
													lbl.setIconValue3((byte)0, 32768);
												} else if(model.getVipLevel() >= 1) {
													lbl.setIconValue(model.getVipLevel2(), 16384);
												}
												str = ((ListPlayer)model).getListDesc(true);
												// Without status bit 1, the main label is hidden and
												// the status label shows the same text.
												if(!model.isStatusBit(1)) {
													lbl.setShow(false);
													if(lblstatus != null) {
														lblstatus.setShow(true);
													}
												}
											} else {
												str = model.getName();
											}
										}
										boolean isflag = false;
										// A ListPlayer with a non-empty remark is drawn in yellow
										// (0xFFFF00).
										if(model instanceof ListPlayer) {
											if(!Tool.isNullText(model.getRemark())) {
												isflag = true;
											}
										}
										if(isflag) {
											lbl.setPowerText(PowerString.makeColorString(str, 0xFFFF00));
										} else {
											lbl.setPowerText(str);
										}
										if(lblstatus != null) {
											lblstatus.setText(str);
										}
									}
									lbl = null;
									lbl = (GLabel)pnl.getJavaChildByEvent(6003);
									if(lbl != null) {
										lbl.setShow(model != null);
									}
									lbl = null;
									lbl = (GLabel)pnl.getJavaChildByEvent(6004);
									if(lbl != null) {
										lbl.setShow(model != null);
									}
									lbl = null;
									
									GLabel lblpartner = (GLabel)pnl.getJavaChildByEvent(6009);
									GLabel lblother =  (GLabel)pnl.getJavaChildByEvent(6010);
									// On the "密友" tab the model is cast to ListPlayer. lblclose is
									// used without a null check, so each row needs child 6007.
									if(istabs301) {
										if(model != null) {
											lblclose.setShow(true);
											lblclose.setText(((ListPlayer)model).getCloseness() + "");
											
											if(lblpartner != null && lblother != null) {
												if(((ListPlayer)model).isPartner()) {
													lblpartner.setShow(true);
													lblother.setShow(false);
												} else {
													lblpartner.setShow(false);
													lblother.setShow(true);
												}
											}
										} else {
											if(lblpartner != null && lblother != null) {
												lblpartner.setShow(false);
												lblother.setShow(false);
												lblclose.setShow(false);
												
											}
										}
									} else {
										// On other tabs lblpartner, lblother and lblclose are used
										// without checks. A row missing 6007, 6009 or 6010 throws,
										// and the catch stops the remaining rows.
										lblpartner.setShow(false);
										lblother.setShow(false);
										lblclose.setShow(false);
									}
									lblpartner = null;
									lblother = null;
									lblstatus = null;
									lblclose =  null;
								}
								model = null;
								pnl = null;
							}
						}
						tabsgmingwindow = null;
					}
				}
			}
			gmingwindow = null;
		} catch (Exception e) {
		}
	}

	/**
	 * This method has no catch. A handler object that is not a ListPlayer throws to the caller.
	 */
	public static void updateDataToSeePlayerEquipItemUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		Object obj = handler.getObj();
		ListPlayer listplayer = (ListPlayer)obj;
		if (listplayer == null) {
			return;
		}
		{
			GLabel lbl = (GLabel) handler.getGWidgetByEventType(11316);
			if (lbl != null) {
				// Status flag 8192 switches the button text between "关闭查询" and "查询".
				if(handler.isStatusFlag(8192)) {
					lbl.setText("关闭查询");
				} else {
					lbl.setText("查询");
				}
				
				// Bag equipment icons are refreshed only when label 11316 exists.
				updateBagEquipItemToGIcon(handler, listplayer.bag);
			}
			lbl = null;
		}
	}
	/**
	 * Without a status argument this passes false and -1. With one it passes true and the given
	 * status.
	 */
	public static void updateDataToSeePlayerUI(UIHandler handler) {
		updateDataToSeePlayerUI(handler, false, -1);
	}
	public static void updateDataToSeePlayerUI(UIHandler handler, int status) {
		updateDataToSeePlayerUI(handler, true, status);
	}
}
