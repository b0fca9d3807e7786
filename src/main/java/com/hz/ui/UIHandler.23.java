package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	private Object obj;
	/**
	 * -1 matches none of the subtypes tested below, so no subtype branch applies until setSubType
	 * is called.
	 */
	short subType = -1;


	/**
	 * This always passes false, so the call takes the refresh branch and never the first-time
	 * focus setup.
	 */
	public static void updateDataToKeyShopUI(UIHandler uiHandler, Vector items) {
		updateDataToKeyShopUI(uiHandler, items, false);
	}

	/**
	 * 更新快捷店铺UI
	 *
	 * @param uiHandler
	 */
	private static void updateDataToKeyShopUI(UIHandler uiHandler, Vector shopList, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		// Every exception is swallowed here. A failure partway leaves the widgets already updated
		// as they are.
		try {
			GIcon ui;
			Item obj;

			UIObject uiObject = (UIObject) uiHandler.getObj();
			if (uiObject == null) {
				return;
			}
			short sType = uiHandler.getSubType();

			// 包裹栏
			boolean addShow = false;
			// Nothing is updated unless both the bag window and the item window exist.
			GWindow wdBag = (GWindow) uiHandler.getGWidgetByEventType(34);
			if (wdBag != null) {
				// 物品栏
				GWindow wdShopItem = uiHandler.getGWindowByEventType(4102);
				if (wdShopItem != null) {
					if (isFirst) {
						// For subtypes 0 to 3, page data is marked client-side and an update is
						// requested before getPageData reads it.
						if (sType == 0
								|| sType == 2
								|| sType == 1
								|| sType == 3) {
							uiObject.setPageClientData(true);
							uiObject.setPageRequestUpdate(true);
						}

						uiObject.getPageData();

						// 设置当前的focus对象
						wdShopItem.setFirstFocus();
						wdShopItem.setCatchKey(true);
						wdShopItem.setKeyValue(true);
						GWidget focusWidget = wdShopItem.focusWidget;
						obj = null;
						if (focusWidget != null) {
							obj = (Item) focusWidget.getObj();
						}
						// With no focused widget, the price and title are updated with a null
						// item.
						updateDataToItemMoney(uiHandler, obj);

						// 由焦点物品更新标题
						updateItemNameToBagUI(uiHandler, focusWidget);
					} else {
						// 包裹物品改变也可以使用
						for (int i = 0; i < wdShopItem.getChildNum(); i++) {
							obj = null;
							ui = (GIcon) wdShopItem.getJavaChild(i);
							// Slots past the end of the list receive a null item.
							if (!Tool.isArrayIndexOutOfBounds(i, shopList)) {
								obj = (Item) shopList.elementAt(i);
							}
							updateItemToGIcon(obj, ui, addShow);
						}
						updateDataToMyPlayerBag(uiHandler, GameWorld.myPlayer);
						// The refresh path returns after updating the bag, so nothing after the
						// window checks runs.
						return;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToKeyStallUI(UIHandler uiHandler, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			GIcon ui;
			short sType = uiHandler.getSubType();
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			Player player = uiObject.getPlayer();
			if (player == null) {
				return;
			}

			// 物品栏
			GWindow wdItem = uiHandler.getGWindowByEventType(41);
			if (wdItem == null) {
				return;
			}

			boolean addShow = false;

			// 物品
			Vector stallItem = null;
			// 根据type，对即将构建物品显示的容器
			if (sType == 1) {
				stallItem = GameWorld.shopList;
			} else if (sType == 2) {
				stallItem = GameWorld.tempList;
			} else if (sType == 3) {
				stallItem = GameWorld.tempEnChantList;
			} else if (sType == 4) {
				stallItem = GameWorld.shopList;
			}

			for (int i = 0; i < wdItem.getChildNum(); i++) {
				Item item = null;

				ui = (GIcon) wdItem.getJavaChild(i);
				if (ui == null) {
					continue;
				}

				if (!Tool.isArrayIndexOutOfBounds(i, stallItem)) {
					item = (Item) stallItem.elementAt(i);
				}
				updateItemToGIcon(item, ui, addShow);
			}

			// 标题
			GLabel lb = (GLabel) uiHandler.getGWidgetByEventType(6701);
			if (lb != null) {
				if (sType == 1
						|| sType == 4) {
					// For subtypes 1 and 4, the title depends on the player's shop mode on every
					// call. The second title below is set only on the first call.
					if (player.isShopMode()) {
						lb.setText("菜单");
					} else {
						lb.setText("摆摊");
					}
				} else if (sType == 2) {
					lb.setText(GameText.getText(159));
				} else if (sType == 3) {
					lb.setText("吸收");
				}
			}

			if (isFirst) {
				wdItem.setFirstFocus();
				wdItem.setCatchKey(true);
				wdItem.setKeyValue(true);

				updateItemNameToBagUI(uiHandler, wdItem.focusWidget);
				// 标题
				lb = (GLabel) uiHandler.getGWidgetByEventType(6702);
				if (lb != null) {
					if (sType == 1) {
						lb.setText("摆摊");
					} else if (sType == 2) {
						lb.setText("装备分解");
					} else if (sType == 3) {
						lb.setText("附魔");
					} else if (sType == 4) {
						lb.setText("附魔摆摊");
					}
				}
			}

			// 包裹栏
			updateDataToMyPlayerBag(uiHandler, uiObject.getPlayer());
		} catch (Exception e) {
		}
	}

	/**
	 * 更新组队UI
	 *
	 * @param uiHandler
	 */
	public static void updateDataToKeyTeamUI(UIHandler uiHandler, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			GContainer ui;
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			Vector vTemp = (Vector) uiObject.object;
			if (vTemp == null) {
				return;
			}

			// An empty member list returns before any focus or slot is touched.
			if (vTemp.size() <= 0) {
				return;
			}

			// 物品栏
			GWindow wdItem = uiHandler.getGWindowByEventType(15401);
			if (wdItem == null) {
				return;
			}

			if (wdItem.focusWidget == null) {
				wdItem.setFirstFocus();
			}

			// 根据数据设置指定队长
			if (isFirst) {
				// 先找一下其中的是否存在队长
				for (int i = 0; i < vTemp.size(); i++) {
					Model model = (Model) vTemp.elementAt(i);
					if (model != null && model.isLeader()) {
						vTemp.removeElement(model);
						vTemp.insertElementAt(model, 0);
						break;
					}
				}

				for (int i = 0; i < wdItem.getChildNum(); i++) {
					Model model = null;
					if (!Tool.isArrayIndexOutOfBounds(i, vTemp)) {
						model = (Model) vTemp.elementAt(i);
					}

					ui = (GContainer) wdItem.getJavaChild(i);
					ui.setObj(model);
					updateDataToModelInfo(ui, model);
				}
			}

			// 右边
			ui = (GContainer) uiHandler.getGWidgetByEventType(15403);
			// The right panel follows whichever slot holds focus. A focus set earlier is kept
			// across calls, and setFirstFocus is used only when none exists.
			updateDataToModelInfo(ui, (Model) wdItem.focusWidget.getObj());
		} catch (Exception e) {
		}
	}

	/**
	 * 更新登录ui
	 *
	 * @param uiHandler
	 */
	public static void updateDataToLoginUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}

		try {
			String str;

			// 用户名
			GLabel ui = (GLabel) uiHandler.getGWidgetByEventType(1);
			if (ui != null) {
				ui.setText(GameWorld.tempUsername);
			}
			// 密码
			ui = (GLabel) uiHandler.getGWidgetByEventType(3);
			if (ui != null) {
				str = GameWorld.tempPassword;
				ui.setText(!Tool.isNullText(str) ? "******" : str);
			}
			// 保存
			ui = (GLabel) uiHandler.getGWidgetByEventType(2);
			if (ui != null) {
				if (ui.getFocusFragmentTable() != null) {
					// Labels built with a focus fragment table show the save flag as their focus
					// state. Plain labels show it as a check mark or empty text.
					ui.setFocus(GameWorld.isSave);
				} else {
					ui.setText(GameWorld.isSave ? "√" : "");
				}
			}
			// 服务器
			ui = (GLabel) uiHandler.getGWidgetByEventType(6);
			if (ui != null) {
				str = ServerInfo.getLastLoginName();
				ui.setText(str);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新登录等待UI
	 *
	 * @param uiHandler
	 * @param text
	 * @param isFirst
	 */
	public static final void updateDataToLoginWaitUI(UIHandler uiHandler, String text,
	                                                 boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			GLabel ui;
			if (isFirst) {
				// Tips
				GTextArea ta = (GTextArea) uiHandler.getGWidgetByEventType(1);
				if (ta != null) {
					ta.setText(GameText.getTips());
				}

				GGameIcon icon = (GGameIcon) uiHandler.getGWidgetByEventType(2);
				if (icon != null) {
					// The tip and sprite are chosen once per first call. The status text is
					// replaced on every call.
					icon.setSprite(GameSprite.createRandomSprite());
				}
			}

			// 状态
			ui = (GLabel) uiHandler.getGWidgetByEventType(3);
			if (ui != null) {
				ui.setText(text);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新抽奖历史UI
	 *
	 * @param uiHandler
	 */
	public static void updateDataToLotteryDrawHistoryUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}

		try {
			// 获取历史角色
			GWindow wdPlayer = (GWindow) uiHandler.getGWidgetByEventType(21005);
			if (wdPlayer == null) {
				return;
			}

			if (wdPlayer.focusWidget == null) {
				wdPlayer.setFirstFocus();
			}

			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			LotteryDraw draw = uiObject.getLotteryDraw();
			if (draw == null) {
				return;
			}

			for (int i = 0; i < wdPlayer.getChildNum(); i++) {
				GContainer ct = (GContainer) wdPlayer.getJavaChild(i);
				if (ct == null) {
					continue;
				}

				ListPlayer player = draw.getLotteryDrawHistoryPlayer(i);
				ct.setObj(player);

				// 名
				GLabel lb = (GLabel) ct.getJavaChildByEvent(21003);
				if (lb != null) {
					lb.setText(player != null ? player.getName() : "");
				}

				// 日期
				lb = (GLabel) ct.getJavaChildByEvent(21004);
				if (lb != null) {
					lb.setText(player != null ? player.rewardDate : "");
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新本期抽奖UI
	 *
	 * @param uiHandler
	 */
	public static void updateDataToLotteryDrawNowUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}

		try {
			// 中奖者
			GWindow wdPlayer = (GWindow) uiHandler.getGWidgetByEventType(20911);
			if (wdPlayer == null) {
				return;
			}

			if (wdPlayer.focusWidget == null) {
				wdPlayer.setFirstFocus();
			}

			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}

			LotteryDraw draw = uiObject.getLotteryDraw();
			if (draw == null) {
				return;
			}

			// 幸运号码
			GLabel lb = (GLabel) uiHandler.getGWidgetByEventType(20913);
			if (lb != null) {
				lb.setText(draw.strluckyNumber);
			}

			// 我的结果
			lb = (GLabel) uiHandler.getGWidgetByEventType(20904);
			if (lb != null) {
				// Appending to the empty string turns the number into its decimal text.
				lb.setText(draw.myResult + "");
			}

			// 奖励物品
			lb = (GLabel) uiHandler.getGWidgetByEventType(20905);
			if (lb != null) {
				if (draw.item != null) {
					lb.setPowerText(draw.item.getRewardDesc());
				} else {
					lb.setText("");
				}
			}

			// 星币
			lb = (GLabel) uiHandler.getGWidgetByEventType(20906);
			if (lb != null) {
				lb.setText(draw.rewardMoney2 + "");
			}

			// 绑定星币
			lb = (GLabel) uiHandler.getGWidgetByEventType(20907);
			if (lb != null) {
				lb.setText(draw.rewardMoney3 + "");
			}

			for (int i = 0; i < wdPlayer.getChildNum(); i++) {
				GContainer ct = (GContainer) wdPlayer.getJavaChild(i);
				if (ct == null) {
					continue;
				}

				ListPlayer player = draw.getLotteryDrawPlayer(i);
				ct.setObj(player);

				// 名
				lb = (GLabel) ct.getJavaChildByEvent(20909);
				if (lb != null) {
					lb.setText(player != null ? player.getName() : "");
				}

				// 中奖
				lb = (GLabel) ct.getJavaChildByEvent(20910);
				if (lb != null) {
					if (player != null) {
						// The win marker is visible only in slots that hold a player.
						lb.setShow(true);
					} else {
						lb.setShow(false);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新抽奖UI
	 *
	 * @param uiHandler
	 * @param isFirst
	 */
	public static void updateDataToLotteryDrawUI(UIHandler uiHandler, boolean isFirst) {
		if (uiHandler == null) {
			return;
		}

		try {
			int widgetid;
			GContainer frame = uiHandler.getFrameContainer();

			if (isFirst) {
				// 先移除已有的内容容器
				frame.remove(uiHandler.getGWidgetByEventType(20912), false);
				frame.remove(uiHandler.getGWidgetByEventType(21001), false);
			}

			GWindow window = uiHandler.getGWindowByEventType(20901);
			if (window != null && window.focusWidget != null) {
				widgetid = window.focusWidget.getEventType();
			} else {
				// With no tab window or no focused tab, the current draw tab is used.
				widgetid = 20902;
			}

			if (window != null) {
				window.setFocus(window.getJavaChildByEvent(widgetid));
			}

			if (isFirst) {
				switch (widgetid) {
					case 20902:// 本次期数
						// 添加现在容器
						frame.add(uiHandler.getGWidgetByEventType(20912));
						break;
					case 20903:// 历史期数
					{
						GWidget ct = uiHandler.getGWidgetByEventType(21001);
						if (ct == null) {
							// 刚开始没有历史容器
							uiHandler.addEventGWidget(UIHandler.createUIFromXML(210));
							ct = uiHandler.getGWidgetByEventType(21001);
						}

						frame.add(ct);
					}
					break;
					default:
						break;
				}

				frame.show();
			}

			// 添加数据到现在UI
			switch (widgetid) {
				case 20902:// 本次期数
					// subType records the shown tab: 0 for the current draw, 1 for history.
					uiHandler.setSubType((short) 0);
					updateDataToLotteryDrawNowUI(uiHandler);
					break;
				case 20903:// 历史期数
					uiHandler.setSubType((short) 1);
					updateDataToLotteryDrawHistoryUI(uiHandler);
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新邮件UI
	 *
	 * @param uiHandler
	 * @param mailes
	 */
	public static void updateDataToMailListUI(UIHandler uiHandler, Vector mailes) {
		// 邮件列表
		GWindow wdItem = uiHandler.getGWindowByEventType(2);
		if (wdItem != null) {
			if (wdItem.focusWidget == null) {
				wdItem.setFirstFocus();
			}
		} else {
			return;
		}

		for (int i = 0; i < wdItem.getChildNum(); i++) {
			Mail mail = null;
			if (!Tool.isArrayIndexOutOfBounds(i, mailes)) {
				mail = (Mail) mailes.elementAt(i);
			}

			GLinePanel ct = (GLinePanel) wdItem.getJavaChild(i);
			if (ct != null) {
				ct.setObj(mail);

				// 标题
				GLabel lb = (GLabel) ct.getJavaChildByEvent(6);
				if (lb != null) {
					lb.setText(mail != null ? mail.title : "");
				}
				// 状态
				lb = (GLabel) ct.getJavaChildByEvent(7);
				if (lb != null) {
					lb.setText(mail != null ? mail.getStatusDesc() : "");
				}
			}
		}
	}

	/**
	 * 更新邮件接收UI
	 *
	 * @param uiHandler
	 * @param mail
	 */
	public static void updateDataToMailReceUI(UIHandler uiHandler, Mail mail) {
		if (uiHandler == null) {
			return;
		}

		// mail is dereferenced without a check, so a null mail ends the update at the first label
		// through the catch below.
		try {
			// 发件人
			GLabel ui = (GLabel) uiHandler.getGWidgetByEventType(5503);
			if (ui != null) {
				ui.setText(mail.getToName());
			}

			// 收件人
			ui = (GLabel) uiHandler.getGWidgetByEventType(11298);
			// This label is only ever hidden here, and only when type bit 32 is clear.
			if (ui != null && !mail.isTypeBit(32)) {
				ui.setShow(false);
			}

			ui = (GLabel) uiHandler.getGWidgetByEventType(5509);
			if (ui != null) {
				// The bits are tested in order 1, 64, 128, so a mail with several of them takes
				// the first match.
				if (mail.isTypeBit(1)) {
					ui.setText("取回邮件");
				} else if (mail.isTypeBit(64)) {
					ui.setText("退还邮件");
				} else if (mail.isTypeBit(128)) {
					ui.setText("回执邮件");
				} else {
					ui.setText("收邮件");
				}
			}

			ui = (GLabel) uiHandler.getGWidgetByEventType(5502);
			if (ui != null) {
				if (mail.isTypeBit(1)) {
					// Bit 1 changes this widget's event type. Nothing here sets it back.
					ui.setEventType(11082);
				}
			}

			ui = (GLabel) uiHandler.getGWidgetByEventType(5510);
			if (ui != null) {
				if (mail.isTypeBit(1)) {
					ui.setText("收件人:");
				} else {
					ui.setText("发件人:");
				}
			}

			// 附件
			GWindow wdItem = uiHandler.getGWindowByEventType(5501);
			if (wdItem != null) {
				if (wdItem.focusWidget == null) {
					wdItem.setFirstFocus();
				}

				int childCount = 0;
				if (mail.attachItem != null) {
					for (int i = 0; i < mail.attachItem.length; i++) {
						Item item = mail.attachItem[i];
						if (item == null) {
							continue;
						}

						// childCount advances only for non-null attachments, so attachments pack
						// into the leading slots. A missing slot still uses up its index.
						GLinePanel ct = (GLinePanel) wdItem.getJavaChild(childCount++);
						if (ct == null) {
							continue;
						}

						ct.setObj(item);

						// 物品图标
						GIcon icon = (GIcon) ct.getJavaChildByEvent(5506);
						if (icon != null) {
							icon.setIconIndex(item.bagIcon, item.grade);

							// 是否显示数量
							if (item.quantity > 1) {
								icon.setNumber(item.quantity);
							}
						}

						// 物品名称
						GLabel lbItem = (GLabel) ct.getJavaChildByEvent(5507);
						if (lbItem != null) {
							String txt = item.name;
							if (item.isUpgradeItem) {
								txt += PowerString.makeColorString("(进阶)", 0xffff00);
							}
							lbItem.setPowerText(txt);
						}
					}
				}

				// 星币
				{
					int money1 = mail.money1;
					int money2 = mail.money2;
					int money3 = mail.money3;
					GContainer moneyCt = (GContainer) uiHandler.getGWidgetByEventType(5512);
					// The three amounts are passed in the order money1, money2, money3. The price
					// block below uses the same order.
					setMoneyChangeGWidget(new int[]{money1, money2, money3}, moneyCt, true);
				}

				// 卖价
				{
					int money1 = mail.reqMoney1;
					int money2 = mail.reqMoney2;
					int money3 = mail.reqMoney3;
					GContainer moneyCt = (GContainer) uiHandler.getGWidgetByEventType(5513);
					setMoneyChangeGWidget(new int[]{money1, money2, money3}, moneyCt, true);
				}

				// 内容
				GTextArea ta = (GTextArea) uiHandler.getGWidgetByEventType(5504);
				if (ta != null) {
					ta.setText(mail.getContent());
				}

				// 菜单
				GWindow wdMenu = uiHandler.getGWindowByEventType(5511);
				if (wdMenu != null) {
					Vector menuStr = new Vector();
					Vector menuID = new Vector();
					Mail.getMailOperateMenu(mail, menuStr, menuID);

					int j = 0;
					// Children are filled from the last one backwards, so the first menu entry
					// lands in the last child. For example, with 4 children and 2 entries, child 3
					// gets entry 0, child 2 gets entry 1, and children 1 and 0 are hidden.
					for (int i = wdMenu.getChildNum() - 1; i >= 0; i--) {
						GLabel lb = (GLabel) wdMenu.getJavaChild(i);
						if (lb == null) {
							continue;
						}

						// 显示
						if (Tool.isArrayIndexOutOfBounds(j, menuStr)) {
							lb.setShow(false);
						} else {
							String txt = (String) menuStr.elementAt(j);
							Integer eventType = (Integer) menuID.elementAt(j);

							lb.setText(txt);
							lb.setObj(eventType);
							j++;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
