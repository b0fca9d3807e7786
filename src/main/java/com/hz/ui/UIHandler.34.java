package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AutoSellItem;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.ColorBox;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
  
	/**
	 * Rebuilds the auto-sell list from clones of the template row 16602. Any exception ends the
	 * update silently, which can leave the window emptied but not shown.
	 */
	public static void updateDatatoAutoSellUI(UIHandler ui)
	{
		try
		{
			if(ui == null || GameWorld.myPlayer == null)
			{
				return;
			}
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			AutoSellItem as = (AutoSellItem) obj.object;
			if(as != null)
			{
				GWindow window = ui.getGWindowByEventType(16601);
				if(window != null)
				{
					window.takeAway();
					window.clear();
					GLabel title = (GLabel) ui.getGWidgetByEventType(16605);
					if(title != null)
					{
						title.setText(Utilities.manageString("总价：%U铜币", as.allpices + ""));
					}
					// This return comes after the window was emptied and the total was set. An
					// empty list therefore shows the total over no rows, and show() and focus
					// setup are skipped.
					if(as.vItemLists == null || as.vItemLists.size() < 1)
					{
						return;
					}
					GLinePanel p = (GLinePanel) ui.getGWidgetByEventType(16602);
					if(p == null)
					{
						return;
					}
					for(int i = 0; i < as.vItemLists.size(); i++)
					{
						// A null clone stops the loop. Rows added so far stay in the window.
						GLinePanel o = (GLinePanel) p.getClone();
						if(o == null)
						{
							break;
						}
						Item item = (Item) as.vItemLists.elementAt(i);
						// Null items add no row, so row positions can differ from vector indexes.
						if(item != null)
						{
							GLabel label = (GLabel) o.getJavaChildByEvent(16603);
							if(label != null)
							{
								label.setPowerText(item.getNameInfo() + "X" + item.quantity);
							}
							GIcon icon = (GIcon) o.getJavaChildByEvent(16604);
							if(icon != null)
							{
								icon.isClear = true;
							}
							o.setObj(item);
							window.add(o);
						}
					}
					window.show();
					if(window.focusWidget == null)
					{
						window.setFirstFocus();
					}
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Rows already exist and are updated in place. Row i shows ca.getChargeActivity(i). A row with
	 * no entry gets a cleared, masked icon, empty labels and a null payload.
	 */
	public static void updateDatatoChargeActivityUI(UIHandler ui)
	{
		try
		{
			if(ui == null || GameWorld.myPlayer == null)
			{
				return;
			}
			UIObject uiObject = ui.getUIObject();
			if(uiObject == null)
			{
				return;
			}
			ChargeActivity ca = (ChargeActivity) uiObject.object;
			if(ca == null)
			{
				return;
			}
			GWindow w = ui.getGWindowByEventType(16701);
			if(w != null)
			{
				for(int i = 0; i < w.getChildNum(); i++)
				{
					GLinePanel p = (GLinePanel) w.getJavaChild(i);
					if(p == null)
					{
						continue;
					}
					ChargeActivity chargeActivity = ca.getChargeActivity(i);
					GIcon icon = (GIcon) p.getJavaChildByEvent(16703);
					if(icon != null)
					{
						if(chargeActivity != null && chargeActivity.item != null)
						{
							icon.setIconIndex(chargeActivity.item.bagIcon, chargeActivity.item.grade);
							icon.setNumber(chargeActivity.item.quantity);
							// The reward icon is unmasked only when status is 1.
							icon.setMask(chargeActivity.status != 1);
						}
						else
						{
							icon.setIconIndex(-1, -1);
							icon.setNumber(0);
							icon.setMask(true);
						}
					}
					GLabel gLabel = (GLabel) p.getJavaChildByEvent(16704);
					if(gLabel != null)
					{
						if(chargeActivity != null)
						{
							gLabel.setText(chargeActivity.getStatusText());
						}
						else
						{
							gLabel.setText("");
						}
					}
					GLabel jvav = (GLabel) p.getJavaChildByEvent(16705);
					if(jvav != null)
					{
						if(chargeActivity != null)
						{
							jvav.setText(chargeActivity.demand + "元");
						}
						else
						{
							jvav.setText("");
						}
					}
					p.setObj(chargeActivity);
				}
				if(w.focusWidget == null)
				{
					w.setFirstFocus();
				}
				GGameBar gb = (GGameBar) ui.getGWidgetByEventType(16709);
				if(gb != null)
				{
					// Argument order is (max, current), as in the refine bar.
					gb.setValue(ca.maxChargeTotal, ca.chargeTotal);
				}
				GTextArea gtt = (GTextArea) ui.getGWidgetByEventType(16707);
				if(gtt != null)
				{
					gtt.setText(Utilities.manageString("累计充值%U元", ca.chargeTotal + ""));
				}
				GTextArea gtd = (GTextArea) ui.getGWidgetByEventType(16710);
				if(gtd != null)
				{
					gtd.setText(ca.desc);
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	public static void updateDatatoChatUpListUI(UIHandler ui)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			GWindow window = ui.getGWindowByEventType(16101);
			if(window != null)
			{
				GLinePanel linePanel = (GLinePanel) ui.getGWidgetByEventType(16102);
				if(linePanel == null)
				{
					return;
				}
				Vector list = (Vector) obj.object;
				// Unlike the auto-sell list, an empty or null list returns before the window is
				// cleared, so the previous rows stay on screen.
				if(list == null || list.size() <= 0)
				{
					return;
				}
				window.clear();
				window.takeAway();
				for(int i = 0; i < list.size(); i++)
				{
					ChatUp chu = (ChatUp) list.elementAt(i);
					if(chu != null)
					{
						GLinePanel newPanel = (GLinePanel) linePanel.getClone();
						if(newPanel == null)
						{
							break;
						}
						GIcon icon = (GIcon) newPanel.getJavaChildByEvent(16103);
						if(icon != null)
						{
							// The marker icon is shown only for entries flagged isNew.
							icon.setShow(chu.isNew);
							icon.isClear = true;
						}
						icon = (GIcon) newPanel.getJavaChildByEvent(16105);
						if(icon != null)
						{
							icon.isClear = true;
						}
						GLabel name = (GLabel) newPanel.getJavaChildByEvent(16104);
						if(name != null)
						{
							String nickName = "";
							// An entry with no player gets an empty name label.
							if(chu.player != null)
							{
								nickName = PowerString.makeColorString(chu.player.getName(), ChatMsg.getSexColor(chu.player.getSex()));
							}
							name.setPowerText(nickName);
						}
						newPanel.setObj(chu);
						window.add(newPanel);
					}
				}
				window.show();
				if(window.focusWidget == null)
				{
					window.setFirstFocus();
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	
	public static void updateDatatoColorBox(UIHandler ui)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer == null)
			{
				return;
			}
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			ColorBox colorBox = (ColorBox) obj.object;
			if(colorBox == null)
			{
				return;
			}
			GWindow window = ui.getGWindowByEventType(17103);
			GLinePanel linepanel = (GLinePanel) ui.getGWidgetByEventType(17104);
			GTextArea gta = (GTextArea) ui.getGWidgetByEventType(17102);
			if(gta != null)
			{
				String today = null;
				if(colorBox.vColorBox != null)
				{
					// An empty vColorBox makes lastElement throw, and an empty vItemsData makes
					// elementAt(0) throw. The catch then ends the whole update, so the rows and
					// buttons below are not redrawn.
					ColorBox cBox = (ColorBox) colorBox.vColorBox.lastElement();
					if(cBox != null)
					{
						if(cBox.vItemsData != null)
						{
							Item item = (Item) cBox.vItemsData.elementAt(0);
							if(item != null)
							{
								today = PowerString.makeColorString(item.name, Define.getGradeColor(item.grade));
							}
						}
					}
				}
				if(today == null)
				{
					today = "";
				}
				String buyinfo = null;
				if(colorBox.item != null)
				{
					buyinfo = colorBox.item.getNameInfo();
					// Items with slotPos 17 show no quantity or price, only the name and the
					// description.
					if(colorBox.item.slotPos != 17)
					{
						buyinfo += GameText.getText(64) + colorBox.item.quantity + "  " + PowerString.makeIconString(2, 2) + colorBox.item.price;
					}
					// The description wraps at the text area width minus 14.
					buyinfo += "\n" + colorBox.item.getDesc(colorBox.player, gta.getW() - 14);
				}
				// The login count is green once thatDay >= maxDay and red before that. For
				// example, 3/7 is red and 7/7 is green.
				gta.setText(Utilities.manageString("%U\n登录天数%U\n登录天数不同获得的奖励也不同，累积/cFFFF00%U天/p更能获得%U哦！", new String[] { String.valueOf(buyinfo), PowerString.makeColorString(colorBox.thatDay + "/" + colorBox.maxDay, colorBox.thatDay >= colorBox.maxDay ? 0xff00 : 0xff0000), colorBox.maxDay + "", today }));
			}
			if(window != null)
			{
				window.takeAway();
				if(colorBox != null)
				{
					if(colorBox.vColorBox != null)
					{
						for(int i = 0; i < colorBox.vColorBox.size(); i++)
						{
							GLinePanel panel = (GLinePanel) linepanel.getClone();
							if(panel == null)
							{
								break;
							}
							ColorBox box = (ColorBox) colorBox.vColorBox.elementAt(i);
							if(box == null)
							{
								continue;
							}
							Item item = null;
							if(box.vItemsData != null)
							{
								item = (Item) box.vItemsData.elementAt(0);
							}
							GIcon icon = (GIcon) panel.getJavaChildByEvent(17105);
							if(icon != null)
							{
								icon.isClear = true;
								if(item != null)
								{
									icon.setIconIndex(item.bagIcon, item.grade);
								}
								else
								{
									icon.setIconIndex(-1, -1);
								}
								if(!box.isCanGet)
								{
									icon.setMask(true);
								}
								else
								{
									icon.setMask(false);
								}
							}
							GLabel commandid = (GLabel) panel.getJavaChildByEvent(17106);
							if(commandid != null)
							{
								// Day label colour: green if the reward can be taken now, a muted
								// tone for earlier days (days < thatDay) that cannot be taken, and
								// yellow otherwise.
								int color = 0xffff00;
								if(box.isCanGet)
								{
									color = 0xff00;
								}
								else
								{
									if(box.days < colorBox.thatDay)
									{
										color = 0xb0a67a;
									}
								}
								commandid.setPowerText(PowerString.makeColorString(Utilities.manageString("第%U天", box.days + ""), color));
							}
							panel.setObj(box);
							window.add(panel);
						}
					}
				}
				window.show();
			}
			GWindow win = ui.getGWindowByEventType(17107);
			GLabel gl = (GLabel) ui.getGWidgetByEventType(17108);
			if(win != null && gl != null)
			{
				win.takeAway();
				for(int i = 0; i < 2; i++)
				{
					GLabel glabel = (GLabel) gl.getClone();
					if(glabel == null)
					{
						break;
					}
					// This is a reference comparison against the local player. When the box
					// belongs to someone else, or has no owner, only one label is added, with
					// GameText 4 and event 998. Otherwise only the first pass adds the open-chest
					// label, so the loop never adds more than one label.
					if(colorBox.player == null || myPlayer != colorBox.player)
					{
						glabel.setText(GameText.getText(4));
						glabel.setEventType(998);
						win.add(glabel);
						break;
					}
					if(i == 0)
					{
						glabel.setText("开启宝箱");
						glabel.setEventType(17109);
						win.add(glabel);
					}
				}
				win.show();
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * isCraftsmanUpdate controls only the pay-option list. Counters, the item icon and the
	 * craftsman rows are refreshed on every call.
	 */
	public static void updateDatatoFurNaceUI(UIHandler ui, boolean isCraftsmanUpdate)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			UIObject obj = ui.getUIObject();
			if(obj == null)
			{
				return;
			}
			Furnace f = obj.getFurnace();
			if(f == null)
			{
				return;
			}
			GLabel todayRefineNum = (GLabel) ui.getGWidgetByEventType(12802);
			if(todayRefineNum != null)
			{
				// Both 12802 and 12803 show the same refineNum/maxRefineNum text.
				todayRefineNum.setText(f.refineNum + "/" + f.maxRefineNum);
			}
			todayRefineNum = (GLabel) ui.getGWidgetByEventType(12803);
			if(todayRefineNum != null)
			{
				todayRefineNum.setText(f.refineNum + "/" + f.maxRefineNum);
			}
			todayRefineNum = (GLabel) ui.getGWidgetByEventType(12801);
			if(todayRefineNum != null)
			{
				todayRefineNum.setText(f.todayRefineNum + "/" + f.maxTodayRefineNum);
			}
			GGameBar bar = (GGameBar) ui.getGWidgetByEventType(12804);
			if(bar != null)
			{
				bar.setValue(f.maxRefineNum, f.refineNum);
			}
			GLabel quality = (GLabel) ui.getGWidgetByEventType(12805);
			if(quality != null)
			{
				quality.setText(f.furnaceQuality + "");
			}
			GLabel level = (GLabel) ui.getGWidgetByEventType(12806);
			if(level != null)
			{
				level.setText(f.furnaceLevel + "");
			}
			GLabel tips = (GLabel) ui.getGWidgetByEventType(12810);
			if(tips != null)
			{
				tips.setText(f.tips);
			}
			GIcon icon = (GIcon) ui.getGWidgetByEventType(12809);
			if(icon != null)
			{
				icon.setShow(f.item == null ? false : true);
				icon.setIconIndex(f.item != null ? (int) f.item.bagIcon : -1, f.item != null ? (int) f.item.grade : -1);
			}
			if(isCraftsmanUpdate)
			{
				GLabel deviateLabel = (GLabel) ui.getGWidgetByEventType(12813);
				GWindow payWindow = ui.getGWindowByEventType(12811);
				if(payWindow != null && deviateLabel != null)
				{
					payWindow.clear();
					payWindow.takeAway();
					// Pay options are added only for positive costs, in the order copper, gold
					// leaf, gold. Each label carries a new Furnace that holds only moneytype and
					// moneyvalue. For example, costMoney3 = 500 gives "500铜币" with moneytype 2.
					if(f.costMoney3 > 0)
					{
						GLabel paylabel = (GLabel) deviateLabel.getClone();
						paylabel.setText(f.costMoney3 + "铜币");
						Furnace _F = new Furnace();
						_F.moneytype = 2;
						_F.moneyvalue = f.costMoney3;
						paylabel.setObj(_F);
						payWindow.add(paylabel);
					}
					if(f.costMoney2 > 0)
					{
						GLabel paylabel = (GLabel) deviateLabel.getClone();
						// 金叶子
						paylabel.setText(f.costMoney2 + "金叶");
						Furnace _F = new Furnace();
						_F.moneytype = 1;
						_F.moneyvalue = f.costMoney2;
						paylabel.setObj(_F);
						payWindow.add(paylabel);
					}
					if(f.costMoney1 > 0)
					{
						GLabel paylabel = (GLabel) deviateLabel.getClone();
						paylabel.setText(f.costMoney1 + "黄金");
						Furnace _F = new Furnace();
						_F.moneytype = 0;
						_F.moneyvalue = f.costMoney1;
						paylabel.setObj(_F);
						payWindow.add(paylabel);
					}
					if(payWindow.focusWidget == null)
					{
						payWindow.setFirstFocus();
					}
					payWindow.show();
				}
			}
			GLinePanel bodyPanel = (GLinePanel) ui.getGWidgetByEventType(12814);
			GWindow CraftsmanWindow = ui.getGWindowByEventType(12812);
			if(CraftsmanWindow != null && bodyPanel != null)
			{
				CraftsmanWindow.clear();
				CraftsmanWindow.takeAway();
				if(f.vCraftsman != null && f.vCraftsman.size() > 0)
				{
					for(int i = 0; i < f.vCraftsman.size(); i++)
					{
						GLinePanel newPanel = (GLinePanel) bodyPanel.getClone();
						if(newPanel == null)
						{
							break;
						}
						Craftsman c = (Craftsman) f.vCraftsman.elementAt(i);
						if(c == null)
						{
							continue;
						}
						icon = (GIcon) newPanel.getJavaChildByEvent(12815);
						if(icon != null)
						{
							if(c.isOpen)
							{
								// Open and closed craftsmen use different frames of the same
								// sheet. For example, id 1 gives frame 8 when open and frame 0
								// when closed.
								icon.setIconData(GameView.craftsman, c.id + 7, 0, 3);
							}
							else
							{
								icon.setIconData(GameView.craftsman, c.id - 1, 0, 3);
							}
							icon.isClear = true;
						}
						newPanel.setObj(c);
						CraftsmanWindow.add(newPanel);
					}
				}
				CraftsmanWindow.show();
				// An existing focusIndex is restored before falling back to the first row.
				if(CraftsmanWindow.focusWidget == null)
				{
					if(CraftsmanWindow.focusIndex != -1)
					{
						CraftsmanWindow.setFocus(CraftsmanWindow.focusIndex);
					}
					else
					{
						CraftsmanWindow.setFirstFocus();
					}
				}
				// Money is refreshed only when the craftsman window and its template row both
				// exist.
				updateDataToPlayerMoney(ui, GameWorld.myPlayer);
			}
		}
		catch(Exception e)
		{
		}
	}
	
	private Object obj;
	
	/**
	 * Item rows are updated in place. Row i gets vItems element i, or null where
	 * Tool.isArrayIndexOutOfBounds reports i as outside vItems. The focused row's item then fills
	 * the detail pane 20107.
	 */
	public static void updateDatatoEnchantUI(UIHandler ui)
	{
		if(ui == null)
		{
			return;
		}
		try
		{
			ui.getSubType();
			UIObject o = ui.getUIObject();
			if(o == null)
			{
				return;
			}
			Vector vItems = (Vector) o.object;
			Item item = null;
			GWindow w = ui.getGWindowByEventType(20102);
			if(w != null)
			{
				GContainer c = null;
				for(int i = 0; i < w.getChildNum(); i++)
				{
					c = (GContainer) w.getJavaChild(i);
					if(c == null)
					{
						continue;
					}
					item = null;
					if(!Tool.isArrayIndexOutOfBounds(i, vItems))
					{
						item = (Item) vItems.elementAt(i);
					}
					c.setObj(item);
					updateDataToItemInfo(c, item);
				}
				if(w.focusWidget == null)
				{
					w.setFirstFocus();
				}
				// If focusWidget is still null here, this throws. The catch then skips the detail
				// pane, the compare sprite and the money refresh.
				item = (Item) w.focusWidget.getObj();
				updateDataToItemInfo((GContainer) ui.getGWidgetByEventType(20107), item);
				updateDataToMsgFrame(ui, w);
				boolean isEquText = false;
				// The equipment comparison sprite is shown only for a focused item that can be
				// equipped.
				if(item != null && item.isCanEquip())
				{
					isEquText = true;
				}
				GGameIcon gIcon = (GGameIcon) ui.getGWidgetByEventType(20111);
				if(gIcon != null)
				{
					if(isEquText)
					{
						gIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, item));
					}
					gIcon.setShow(isEquText);
				}
			}
			else
			{
				return;
			}
			updateDataToPlayerMoney(ui, GameWorld.myPlayer);
		}
		catch(Exception e)
		{
			
		}
	}

}
