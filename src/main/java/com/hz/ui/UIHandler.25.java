package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class UIHandler {

	private Object obj;

    /**
	 * 更新人物信息数据到界面
	 * @param container 模型容器
	 * @param model 人物对象
	 * @param type 人物类型
	 */
	public static void updateDataToModelInfo(GContainer container, Model model, int type) {

		// One routine serves every layout: each widget is looked up by its event id and only
		// touched when present. A null model blanks or hides the fields instead of leaving the
		// previous model's values. type 0 must be a Player (hp fields are read directly), type 2
		// colours pet names by grade, and type 6 is the sale view.
		if (container != null) {
			// 人物头像
			GGameIcon gameicon = (GGameIcon) container
					.getJavaChildByEvent(30000);
			if (gameicon != null) {
				if (model != null) {
					gameicon.setSprite(GameSprite.cloneSprite(model
							.getPlayerSprite()));
				}
				gameicon.setShow(model != null);
			}
			// 人物名字
			GLabel glabel = (GLabel) container
					.getJavaChildByEvent(30001);
			if (glabel != null) {
				// The 16384 setting is cleared on every refresh. Only the VIP branch below passes
				// 16384 again.
				glabel.setSetting(16384, false);
				if (model != null && model instanceof ListPlayer) {
					// Status bits are checked in priority order: 262144, then 65536. The VIP icon
					// is used only when neither bit is set.
					if (model.isStatusBit(262144)) {
						glabel.setIconValue3((byte) 1,32768);
					} else if (model.isStatusBit(65536)) {
						glabel.setIconValue3((byte) 0,32768);
					} else if (model.getVipLevel() > 0) {
						glabel.setIconValue(model.getVipLevel2(),16384);
					}
				}
				glabel.setText(model != null ? model.getName() : "");
				if (model instanceof MyPet) {
					if (type == 2) {
						glabel.setLabelColor(Define.getGradeColor(((MyPet) model).grade));
					}
				}
			}

			// 等级/职业
			String level = ""; // 等级
			String job = ""; // 职业
			if (model != null) {
				level = Utilities.manageString(GameText
						.getText(177), new StringBuilder().append(model
						.getLevel()).toString());
				job = Define.getJobString(model.getJob());// 职业
			}
			// 等级
			glabel = (GLabel) container
					.getJavaChildByEvent(30002);
			if (glabel != null) {
				glabel.setText(level);
			}
			// 职业
			glabel = (GLabel) container
					.getJavaChildByEvent(30003);
			if (glabel != null) {
				glabel.setText(job);
			}
			// 等级/职业
			glabel = (GLabel) container
					.getJavaChildByEvent(30004);
			if (glabel != null) {
				// Level is followed directly by job with no separator; both are empty when there
				// is no model.
				glabel.setText(new StringBuilder().append(level).append(job).toString());
			}
			// 队员/队长
			glabel = (GLabel) container
					.getJavaChildByEvent(30005);// UI事件类型_队员或队长
			if (glabel != null) {
				String str2 = "";
				if (model != null) {
					if (model.getType() == 5) {
						str2 = GameText.getText(88);
					} else if (model.getType() == 3) {
						if (model.isLeader()) {
							str2 = "队长";
						} else if (model.isMember()) {
							str2 = "队员";
						}
					}
				}
				glabel.setText(str2);
			}
			// 血量
			GGameBar ggamebar = (GGameBar) container
					.getJavaChildByEvent(30006);
			if (ggamebar != null) {
				if (model != null) {
					// setValue takes the maximum first and the current value second: get(29) is
					// the maximum and get(2) the current value.
					if (type == 0) {
						ggamebar.setValue(((Player) model).hpMax, ((Player) model).hp);
					} else {
						ggamebar.setValue(model.get(29), model.get(2));
					}
				}
				ggamebar.setShow(model != null);
			}
			// 血量值
			glabel = (GLabel) container
					.getJavaChildByEvent(30007);
			if (glabel != null) {
				if (model != null) {
					if (type == 0) {
						glabel.setText(new StringBuilder().append(((Player) model).hp).append("/").append(
								((Player) model).hpMax).toString());
					} else {
						glabel.setText(new StringBuilder().append(model.get(2)).append("/").append(model
								.get(29)).toString());
					}
				}
				glabel.setShow(model != null);
			}

			// 称谓
			glabel = (GLabel) container
					.getJavaChildByEvent(30027);
			if (glabel != null) {
				// Shows "--" when Tool.isNullText reports no title, and blank when there is no
				// model.
				glabel
						.setText(model != null ? Tool.isNullText(model.getTitle()) ? "--"
								: model.getTitle()
								: "");
			}
			// UID
			glabel = (GLabel) container
					.getJavaChildByEvent(30028);
			if (glabel != null) {
				glabel.setText(model != null ? new StringBuilder().append(model.getClientUid(false)).toString()
						: "");
			}
			// 种族
			glabel = (GLabel) container
					.getJavaChildByEvent(30029);
			if (glabel != null) {
				glabel
						.setText(model != null ? Define.getRaceString(model.getRace())
								: "");
			}
			// 国家
			glabel = (GLabel) container
					.getJavaChildByEvent(30030);
			if (glabel != null) {
				glabel.setText(model != null ? Tool.isNullText(model.getCountryName()) ? "--"
						: model.getCountryName()
						: "");
			}
			// 官衔
			glabel = (GLabel) container
					.getJavaChildByEvent(30031);
			if (glabel != null) {
				glabel
						.setText(model != null ? Define.getRankString(model
								.getCountryRank()) : "");
			}
			//阶级
			glabel = (GLabel) container.getJavaChildByEvent(30038);
			if (glabel != null) {
				String str = "";
				if(model!=null){
					// Only ranks 8 and 9 give a class name; any other rank blanks the label.
					switch (model.getCountryRank()) {
				    case 8:     // 普通士兵
				    	str = "士兵";
				        break;
				    case 9:         // 支援军
				    	str = "援军";
				        break;
					}
				}
				glabel.setText(str);
			}
			//挂售状态
			glabel =(GLabel) container.getJavaChildByEvent(11192);
			if(glabel != null){
				// Status bit 16 marks a character on sale. The same bit picks the price display
				// and the list/delist button in type 6.
				glabel.setText(model !=null ? model.isStatusBit(16) ? "挂售中" : "未出售" : "");
			}
			// 杀气
			glabel = (GLabel) container
					.getJavaChildByEvent(30037);
			if (glabel != null) {
				if (model instanceof Player || model instanceof ListPlayer) {
					glabel.setText(new StringBuilder().append(((ListPlayer) model).killInfo)
							.toString());
				} else {
					glabel.setText("");
				}
			}
			// 荣誉
			glabel = (GLabel) container
					.getJavaChildByEvent(30032);
			if (glabel != null) {
				if (model instanceof Player || model instanceof ListPlayer) {
					glabel.setText(new StringBuilder().append(((Player) model).countryHonor)
							.toString());
				} else {
					glabel.setText("");
				}
			}
			// 指令书
			glabel = (GLabel) container
					.getJavaChildByEvent(30033);
			if (glabel != null) {
				if (model instanceof ListPlayer) {
					glabel.setText(Utilities.manageString("指令书X%U", new StringBuilder().append(
							((ListPlayer) model).countryBookNum).toString()));
				} else {
					glabel.setText("");
				}
			}
			// 在线信息
			glabel = (GLabel) container
					.getJavaChildByEvent(30034);
			if (glabel != null) {
				if (model instanceof ListPlayer) {
					glabel.setText(((ListPlayer) model).getOnlineDesc());
				} else {
					glabel.setText("");
				}
			}
			// 副将信息面板
			GLabel mercenarysplitline = (GLabel) container
					.getJavaChildByEvent(30035);
			if (mercenarysplitline != null) {
				mercenarysplitline.setShow(model != null);
			}
			GLabel associatedDescription = (GLabel) container
					.getJavaChildByEvent(30036);
			if (associatedDescription != null) {
				associatedDescription.setShow(model != null);
			}

			// True only when the mercenary's groupId resolves among the local player's
			// mercenaries, or the pet is the very object returned by getPet(). Every other model
			// gives false. The deploy icon, the status text and the rest/deploy button all follow
			// this flag.
			boolean hasRegister = false;
			if (model instanceof Mercenary) {
				if (GameWorld.myPlayer.getMercenaryById(((Mercenary) model).groupId) != null) {
					hasRegister = true;
				} else {
					hasRegister = false;
				}
			} else if (model instanceof MyPet){
				if(GameWorld.myPlayer.getPet() == model){
					hasRegister = true;
				}else{
					hasRegister = false;
				}
			}

			// 人物出战图片
			GIcon icon = (GIcon) container
					.getJavaChildByEvent(30014);
			if (icon != null) {
				icon.setShow(hasRegister);
			}
			// 副将出战状态
			glabel = (GLabel) container
					.getJavaChildByEvent(30025);
			if (glabel != null) {
				glabel.setText(hasRegister ? "出战中" : "休息中");
				glabel.setShow(model != null);
				// type 4 hides the status even though it was just shown for a non-null model.
				if (type == 4) {
					glabel.setShow(false);
				}
			}
			// 武将阵法
			glabel = (GLabel) container
					.getJavaChildByEvent(30023);
			if (glabel != null) {
				if (model instanceof Mercenary) {
					glabel.setText(Define
							.getMercenaryFightString(((Mercenary) model).monstertype));
				} else {
					glabel.setText("");
				}
			}

			// 副将冷却时间
			glabel = (GLabel) container
					.getJavaChildByEvent(30022);
			if (glabel != null) {
				if (model instanceof Mercenary) {
					glabel
							.setText(((Mercenary) model)
									.getCoolDownTime(type == 4));
				} else {
					glabel.setText("");
				}
			}
			// 副将体力值
			ggamebar = (GGameBar) container
					.getJavaChildByEvent(30024);
			if (ggamebar != null) {
				// The bar is shown first and then hidden for non-mercenaries and always for type
				// 3. Strength is drawn against a fixed maximum of 100.
				ggamebar.setShow(true);
				if (model instanceof Mercenary) {
					ggamebar.setValue(100, ((Mercenary) model).strength);
				} else {
					ggamebar.setShow(false);
				}
				if (type == 3) {
					ggamebar.setShow(false);
				}
			}

			// 价格信息
			GContainer gcontainer = (GContainer) container
					.getJavaChildByEvent(30015);
			if (gcontainer != null) {
				gcontainer.setShow(true);

				// In type 6 the price appears only for a model carrying status bit 16; otherwise
				// the whole container hides. Outside type 6, only mercenaries keep it, filled with
				// their three money amounts.
				if (type == 6) {
					if (model != null
							&& ((model == null) || model.isStatusBit(16))) {
						GLabel priceLabel = ((GLabel) gcontainer
								.getJavaChildByEvent(11193));
						if (priceLabel != null) {
							if (model instanceof ListPlayer) {
								priceLabel.setText(new StringBuilder().append(
										((ListPlayer) model).sellPrice).toString());
							} else {
								priceLabel.setText("");
							}
						}
					} else {
						gcontainer.setShow(false);
					}
				} else if (model instanceof Mercenary) {
					int[] priceNeed = { ((Mercenary) model).money1,
							((Mercenary) model).money2, ((Mercenary) model).money3 };
					setMoneyChangeGWidget(priceNeed, gcontainer, false);
				} else {
					gcontainer.setShow(false);
				}
			}

			// Only a pet whose owner is missing or is not the local player is locked. Every other
			// model type stays operable. This flag hides the seal, rename, deploy and release
			// buttons.
			boolean cantOperation = false;
			if (model != null && model instanceof MyPet) {
				MyPet pet = (MyPet) model;
				if (pet.owner == null || pet.owner!= GameWorld.myPlayer) {
					cantOperation = true;
				}
			}
			// 封印、改名
			gcontainer = (GContainer) container
					.getJavaChildByEvent(30026);
			if (gcontainer != null) {
				gcontainer.setShow(model != null);
				// Buttons are picked by child index: 1 is seal, 0 is rename, so the child order in
				// the layout matters.
				GLabel btn = (GLabel) gcontainer.getJavaChild(1);
				if (btn != null) {
					btn.setShow(true);
					if (!cantOperation) {
						btn.setText("封印");
						btn
								.setEventType(11365);
					} else {
						btn.setShow(false);
					}
				}
				btn = (GLabel) gcontainer.getJavaChild(0);
				if (btn != null) {
					btn.setShow(true);
					if (!cantOperation) {
						btn.setText("改名");
						btn
								.setEventType(11130);
					} else {
						btn.setShow(false);
					}
				}
			}

			// 人物属性栏
			gcontainer = (GContainer) container
					.getJavaChildByEvent(30008);
			if (gcontainer != null) {
				gcontainer.setShow(model != null);
				if (model != null) {
					GLabel button1 = (GLabel) gcontainer.getJavaChild(0);// 人物属性栏的第一个按钮_左按钮/出战按钮
					GLabel button2 = (GLabel) gcontainer.getJavaChild(1);// 人物属性栏的第二个按钮_中按钮/详细信息按钮
					GLabel button3 = (GLabel) gcontainer.getJavaChild(2);// 人物属性栏的第三个按钮_右按钮/解雇按钮

					// Each case touches only the buttons it lists. The rest keep whatever text,
					// event and visibility they had from an earlier refresh; case 0, for example,
					// sets button1 only.
					switch (type) {
					case 0:
						if (button1 != null) {
							button1.setText(GameText.getText(79));
							button1
									.setEventType(11010);
						}
						break;
					case 1: {
						// In type 1 the first two buttons show only when the local player leads
						// the team, not the displayed model.
						boolean isLeader = GameWorld.myPlayer.isLeader();
						if (button1 != null) {
							button1.setShow(isLeader);
							button1.setText(GameText.getText(21));
							button1
									.setEventType(11015);
						}
						if (button2 != null) {
							button2.setShow(isLeader);
							button2.setText(GameText.getText(20));
							button2
									.setEventType(11014);
						}
						if (button3 != null) {
							button3.setText(GameText.getText(79));
							button3
									.setEventType(11010);
						}
					}
						break;
					case 2:
						if (button1 != null) {
							button1.setText(hasRegister ? "休息" : "出战");
							button1.setEventType(hasRegister ? 11132
										: 11131);
							button1.setShow(!cantOperation);
						}
						if (button2 != null) {
							button2.setText("详细");
							button2.setEventType(11133);
						}
						if (button3 != null) {
							button3.setShow(!cantOperation);
							button3.setText("放生");
							button3.setEventType(11134);
						}
						break;
					case 3:
						if (button1 != null) {
							button1.setText(hasRegister ? "休息" : "出战");
							button1.setEventType(hasRegister ? 11132
									: 11131);
						}
						if (button2 != null) {
							button2.setText("详细");
							button2.setEventType(11133);
						}
						if (button3 != null) {
							button3.setText("解雇");
							button3
									.setEventType(11134);
						}
						break;
					case 4:
						if (button1 != null) {
							button1.setShow(false);
						}
						if (button2 != null) {
							button2.setText("详细");
							button2.setEventType(11133);
						}
						if (button3 != null) {
							button3.setText("雇佣");
							button3
									.setEventType(11136);
						}
						break;
					case 5:
						if (button1 != null) {
							button1.setText(GameText.getText(79));
							button1.setEventType(11010);
						}
						break;
					case 6:
						if (button1 != null) {
							if(model.isStatusBit(16)){
								button1.setText("角色下架");
								button1.setEventType(11191);
								
							}else{
								button1.setText("挂售角色");
								button1.setEventType(11190);
								
							}
						}
						break;
					}// switch
				}
			}
		}
	}
	
	/**
	 * 更新数据到副本界面(怪物图鉴列表界面)
	 * @param handler 界面处理器
	 */
	public static void updateDataToMonsterListUI(UIHandler handler ){
		// Without data, fillData is false and only the description popup for the focused row is
		// refreshed.
		updateDataToMonsterListUI(handler,null,false);
	}
	/**
	 * 更新数据到副本界面(怪物图鉴列表界面)
	 * @param handler 界面处理器
	 * @param vector    列表数据对象
	 */
	public static void updateDataToMonsterListUI(UIHandler handler,Vector vector){
		updateDataToMonsterListUI(handler,vector,true);
	}
	
	/**
	 * 更新数据到副本界面(怪物图鉴列表界面)
	 * @param handler 界面处理器
	 * @param vector    列表数据对象
	 * @param fillData  是否是数据填充
	 */
	private static void updateDataToMonsterListUI(UIHandler handler,Vector vector,boolean fillData){
		if (handler == null) {
			return;
		}
		// Any exception during the refresh is caught and ignored, so this method never throws to
		// its caller.
		try {
			UIObject ui = (UIObject) handler.getObj();
			if (ui != null) {
				GWindow window = handler
						.getGWindowByEventType(8201);
				if (window != null) {
					// A focus is set before use because the popup path dereferences focusWidget.
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					if (fillData) {
						// One row per child panel. Rows beyond the vector's size get a null entry
						// and are blanked, which clears stale rows.
						for (int i = 0; i < window.getChildNum(); i++) {
							ListPlayer ls = null;
							if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
								ls = (ListPlayer) vector.elementAt(i);
							}
							GLinePanel panel = (GLinePanel) window.getJavaChild(i);
							if (panel != null) {
								panel.setObj(ls);
								GLabel label = (GLabel) panel
										.getJavaChildByEvent(8203);
								if (label != null) {
									// An id above 0 marks a known entry. Unknown entries still
									// show partnerId but hide the name and map, e.g. partnerId 12
									// gives "12.   ？？？".
									label
											.setText(ls != null ? new StringBuilder().append(
													ls.partnerId).append(".   ").append(
													ls.getId() > 0 ? ls.getName() : "？？？")
													.toString()
													: "");
								}
								label = (GLabel) panel
										.getJavaChildByEvent(8204);
								if (label != null) {
									label.setText(ls != null ? ls.getId() > 0 ? ls.mapName : "？？？" : "");
								}
							}
						}
						GLabel label = (GLabel) handler
								.getGWidgetByEventType(8206);
						if (label != null) {
							// 图鉴完成(百分比)
							int per = ui.intValue2 != 0 ? ui.intValue3 * 100
									/ ui.intValue2 : 0;
							label.setText(new StringBuilder().append(per).append("%")
									.toString());
						}
						label = (GLabel) handler
								.getGWidgetByEventType(8207);
						if (label != null) {
							// 判断按钮_已完成/未完成
							label
									.setText(ui.intValue1 == 1 ? "怪物图鉴"
											: "怪物图鉴(已完成)");
						}
					}
					if (!fillData) {
						MessageFrame frame = (MessageFrame) handler
								.getFrameContainer().getJavaTopDraw(0);
						if (frame != null) {
							ListPlayer ls = (ListPlayer) window.focusWidget
									.getObj();
							if (ls != null && ls.isHasMonsterBook()) {
								String[] param = { ls.getInfo(),
										ls.getTitle() };
								String mess = Utilities.manageString("%U\n技能描述:%U", param);
								// True when focus is in the upper half of the rows: with 10 rows,
								// indexes 0-4 give true and 5-9 false. It also picks image slot 0
								// when true and 1 when false.
								boolean focusHalfUp = window.focusIndex < window
										.getChildNum() / 2;
								frame.doUpdate(mess, window.focusWidget,
										focusHalfUp, 2);
								frame.setImageSprite(ls.tempObj, !focusHalfUp ? 1
										: 0);
								if (ls.tempObj != null) {
									// tempObj is used as an Image here, and its width is passed to
									// the frame.
									frame.updateFrc(1, ((Image) ls.tempObj)
											.getWidth());
								}
								frame.setDrawCount(60);
							} else {
								// Entries without a monster book clear the popup instead of
								// showing old text.
								frame.doClear();
							}
						}
					}
				}// window!=null
			}// ui!=null
		} catch (Exception e) {

		}
	}
	
}
