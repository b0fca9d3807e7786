/*
 * Drives an in-game helper dialog. It asks the server for a hint about the player's current state
 * or for a list of strategy entries, and stores the answer in a SpriteGuide instance. It then
 * builds a menu whose row IDs are the eventId values that doMenuButton switches on. doMenuButton
 * opens the matching window and, where useful, overlays a pointer animation through
 * doPaintSpriteGuide, which clearSriteGuide later removes by checking the same status flag. Shared
 * static state is the mapped expression HELPER_PHIZ and the helper image srpiteGuide, which is
 * loaded once and then kept.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Image;

// 功能描述: 精灵助手数据类

public class SpriteGuide {

	//精灵助手使用等级
	public static final byte SPRITE_GUIDE_SHOW_LEVEL = 3;
	
	/**
	 * Request type for the state hint: the reply carries one guide type, its parameters, and the
	 * texts and flags used to build the menu.
	 */
	public static final byte SPRITE_GUIDE_TYPE2 = 2;		/** 当前角色状态提示*/
	
	/**
	 * Request type for the strategy list: the reply is a count followed by that many InfoData
	 * records, which are stored in strategyList and not displayed by doSpriteGuide itself.
	 */
	public static final byte SPRITE_GUIDE_TYPE3 = 3;		/**推荐的游戏攻略*/
	
	/** 指引类型-修理所有装备 */
	public static final byte GUIDE_REPAIR_EQUIP = 1;
	
	/** 指引类型-推荐穿戴装备 */
	public static final byte GUIDE_BAG_EQUIP = 2;
	
	/** 指引类型-需自动使用物品 */
	public static final byte GUIDE_AUTO_ACTIVE = 3;
	
	/** 指引类型-需加点 */
	public static final byte GUIDE_ADDATTRIBUTE = 4;
	
	/** 指引类型-宠物死亡 */
	public static final byte GUIDE_PET_DIE = 5;
	
	/** 指引类型-任务等待 */
	public static final byte GUIDE_TASK_PROCEED = 6;
	
	/** 指引类型-接取任务 */
	public static final byte GUIDE_TASK_ACCEPT = 7;
	
	/** 指引类型-学习新技能 */
	public static final byte GUIDE_LEARN_SKILL = 8;
	
	/** 指引类型-新邮件 */
	public static final byte GUIDE_MAIL = 9;
	
	/** 指引类型-新国家状态 */
	public static final byte GUIDE_COUNTRY_LIST = 10;

	/** 指引类型-宠物进化 */
	public static final byte GUIDE_PET_EVOLVE = 11;
	
	/** 指引类型-活力值 */
	public static final byte GUIDE_VITALITY = 12;
	
	/** 指引类型-东山再起 */
	public static final byte GUIDE_MILESTONE = 13;
	
	/** 表情类型-无 */
	public static final byte HELPER_PHIZ_NONE = 3;
	
	/** 表情类型-悔恨 */
	public static final byte HELPER_PHIZ_SAD = 1;
	
	/** 表情类型-愤怒 */
	public static final byte HELPER_PHIZ_ANGRY = 2;
	
	/** 表情类型-开心 */
	public static final byte HELPER_PHIZ_HAPPY = 4;
	
	/** 表情类型-福利 */
	public static final byte HELPER_PHIZ_WELFARE = 5;
	
	/**
	 * Expression code set by doSetHelperPhiz from the server's face type, or -1 when the type has
	 * no case.
	 */
	public static byte HELPER_PHIZ;
	
	/**
	 * Helper image, read on the first successful state-hint reply and reused by every later
	 * dialog.
	 */
	public static Image srpiteGuide;
	
	/** 看看其他事情 */
	public static final int GUIDE_SEE_OTHER = 1000;
	
	/** 方案建议 */
	public static final int GUIDE_STRATEGY = 1001;
	
	/** 联系客服 */
	public static final int GUIDE_SERVICE_EMAIL = 1002;
	
	/** 搭讪 */
	public static final int GUIDE_CHAT_UP = 1003;
	
	/** VIP信息 */
	public static final int GUIDE_QQ_DIAMOND = 1004;
	
	/**
	 * Same number as the file name of the image that doSpriteGuide reads from the common folder.
	 */
	public static final short IMG_SET_SPRITEGUIDE = 209;

	/**
	 * 显示获取到的精灵助手提示数据
	 * @param type 请求类型
	 * @param oldUIHandler 当前的UI，为空时新建UI
	 * @param otherGuid 其他精灵助手信息
	 */
	public static void doSpriteGuide(byte type, UIHandler oldUIHandler, SpriteGuide otherGuid) {
		// With no logged-in player nothing is requested or changed.
		if (GameWorld.myPlayer == null) {
			return;
		}
		// Below the required level no request is sent: any open dialog is closed and the world
		// icons are refreshed instead.
		if (!SpriteGuide.isSpriteGuideReach()) {
			if (oldUIHandler != null) {
				oldUIHandler.close();
			}
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			return;
		}
		// When otherGuid is given, it is reused and overwritten in place, so the caller's object
		// receives the new data.
		SpriteGuide newGuide;
		if (otherGuid == null) {
			newGuide = new SpriteGuide();
		} else {
			newGuide = otherGuid;
		}
		if (oldUIHandler != null) {
			oldUIHandler.getUIObject();
		}
		// The guide type from the previous answer is sent as the second byte; a fresh request
		// sends 0, and doMission sends GUIDE_TASK_ACCEPT.
		byte servernextType = 0;
		if (otherGuid != null) {
			servernextType = otherGuid.guidetype;
		}
		Message msg = new Message(11077);
		msg.putByte(type);
		msg.putByte(servernextType);
		// The reply is read only when waitForRequest returns true; otherwise the method returns
		// with the UI untouched.
		if (MsgHandler.waitForRequest(msg)) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				byte code = receiveMsg.getByte();
				// A non-negative code means success; a negative code is followed by an error
				// string.
				if (code >= 0) {
					if (type == SPRITE_GUIDE_TYPE2) {
						byte drawtype = receiveMsg.getByte();
						newGuide.guidetype = drawtype;
						// Per-type fields are read in the order they appear in the message. Each
						// case must consume exactly what the server wrote for that type, or the
						// shared trailer below will be read from the wrong position. Types without
						// a case here read nothing before the trailer.
						switch (drawtype) {
						case GUIDE_REPAIR_EQUIP:
							newGuide.repairitemslotpos = receiveMsg.getInt();
							break;
						case GUIDE_BAG_EQUIP:
							newGuide.equipslotpos = receiveMsg.getInt();
							break;
						case GUIDE_AUTO_ACTIVE:
							int activeIndex = receiveMsg.getInt();
							break;
						case GUIDE_PET_DIE:
							int reliveItemId = receiveMsg.getInt();
							break;
						case GUIDE_TASK_PROCEED:
							short missionId = receiveMsg.getShort();
							newGuide.missionID = missionId;
							break;
						case GUIDE_TASK_ACCEPT:
							short newmissionId = receiveMsg.getShort();
							newGuide.acceptmissionID = newmissionId;
							int mapid = receiveMsg.getInt();
							newGuide.acceptmapid = mapid;
							int npcId = receiveMsg.getInt();
							newGuide.acceptnpcid = npcId;
							break;
						case GUIDE_LEARN_SKILL:
							int mapId = receiveMsg.getInt();
							int npc1Id = receiveMsg.getInt();
							newGuide.skillmapid = mapId;
							newGuide.skillnpcid = npc1Id;
							break;
						case GUIDE_PET_EVOLVE:
							// PetEvolve parses its own block from the same message, leaving the
							// read position after it.
							PetEvolve pet = PetEvolve.doGetPetEvolveData(receiveMsg, false);
							newGuide.petEvolve = pet;
							break;
						case GUIDE_MILESTONE:
							newGuide.chapterId = receiveMsg.getByte();
							newGuide.partId = receiveMsg.getShort();
							break;
						default:
							break;
						}
						// Trailer common to every guide type: title, confirm text, two flags, two
						// mail counts and the face type.
						String title = receiveMsg.getString();
						String confirmText = receiveMsg.getString();
						boolean hasguidetype = receiveMsg.getBoolean();
						boolean hasStrategy = receiveMsg.getBoolean();
						newGuide.hasguidetype = hasguidetype;
						newGuide.hasStrategy = hasStrategy;
						int serviceEmailnum = receiveMsg.getInt();
						int serviceEmailtotalnum = receiveMsg.getInt();
						newGuide.serviceEmailNum = serviceEmailnum;
						newGuide.serviceEmailSumNum = serviceEmailtotalnum;
						byte phizType = receiveMsg.getByte();
						newGuide.facetype = phizType;
						
						// Maps the face type to HELPER_PHIZ, for example HELPER_PHIZ_HAPPY (4)
						// gives 15.
						doSetHelperPhiz(phizType);

						// contents and contentIDs are parallel lists: entry i of contentIDs is the
						// ID for menu row i.
						final Vector contents = new Vector();
						final Vector contentIDs = new Vector();
						// With a concrete hint, the first row's ID is the guide type itself, so
						// guide type 1 routes to the repair case. A "see other" row follows it.
						if (newGuide.hasguidetype) {
							final Object[] temp1 = { confirmText };
							contents.addElement(temp1);
							contentIDs.addElement(new Integer(newGuide.guidetype));// 前往确定功能
							//看看其他 事件功能
							final Object[] temp2 = { "看看有没别的事情" };
							contents.addElement(temp2);
							contentIDs.addElement(new Integer(GUIDE_SEE_OTHER));// 前往做其他功能
						}
						if (newGuide.hasStrategy) {
							final Object[] temp2 = { "你有什么建议给我吗？" };
							contents.addElement(temp2);
							contentIDs.addElement(new Integer(GUIDE_STRATEGY));// 所有攻略功能
						}
						// The customer-service row is added on every success and carries the
						// service mail count as its second element.
						final Object[] temp3 = { "联系客服", new Integer(newGuide.serviceEmailNum)};
						contents.addElement(temp3);
						contentIDs.addElement(new Integer(GUIDE_SERVICE_EMAIL));// 联系客服
						// The chat-up row is added only when Tool.isBit(256, loginSetting) holds.
						// It is tagged as having new messages when isShowSrpiteGuideGlint returns
						// true.
						if (Tool.isBit(256, GameWorld.loginSetting)) {
							final Object[] temp00 = { "搭讪" + (GameWorld.isShowSrpiteGuideGlint()?" (新消息)":"")};
							contents.addElement(temp00);
							contentIDs.addElement(new Integer(GUIDE_CHAT_UP));//搭讪
						}
						// The guide reaches the mission UI inside a UIObject created with a null
						// argument.
						UIObject tempUI = new UIObject(null);
						tempUI.setSpriteguide(newGuide);
						if (SpriteGuide.srpiteGuide == null) {
							SpriteGuide.srpiteGuide = Utilities.readPNGFile("/common/209.png");
						}
						// With no open dialog a new one is created. Otherwise the existing dialog
						// is refilled and shown again, which is how "see other" replaces the
						// content in place.
						if (oldUIHandler == null) {
							UIHandler.createMissionUI("精灵助手", title, contents, contentIDs, null, (byte) 15, tempUI);
						} else {
							UIHandler.updateDataToMissionUI(oldUIHandler, "精灵助手", title, contents, contentIDs);
							oldUIHandler.show();
						}
					} else if (type == SPRITE_GUIDE_TYPE3) {
						// Only fills newGuide. The GUIDE_STRATEGY case reads strategyList after
						// this call returns.
						int size = receiveMsg.getInt();
						newGuide.strategysize = size;
						newGuide.strategyList = new Vector();
						// A count of zero or less leaves strategyList as a new empty Vector.
						if (newGuide.strategysize > 0) {
							for (int i = 0; i < newGuide.strategysize; i++) {
								final InfoData info = InfoData.fromBytes(receiveMsg);
								newGuide.strategyList.addElement(info);
							}
						}
					}
				} else {
					// On failure the server's message is shown and any open dialog is closed.
					String errorText = receiveMsg.getString();
					UIHandler.alertMessage(errorText);
					if (oldUIHandler != null) {
						oldUIHandler.close();
					}
				}
			}
		}

	}
	
	/**
	 * True only when a player exists at level 3 or higher; a level-2 player gets false.
	 */
	public static boolean isSpriteGuideReach() {
		return GameWorld.myPlayer != null && GameWorld.myPlayer.getLevel() >= SPRITE_GUIDE_SHOW_LEVEL;
	}
	
	/**
	 * Face types outside the five known constants give -1.
	 */
	public static void doSetHelperPhiz(byte phizType) {
		switch(phizType) {
		case HELPER_PHIZ_WELFARE:
			HELPER_PHIZ = 10;
			break;
		case HELPER_PHIZ_SAD:
			HELPER_PHIZ = 23;
			break;
		case HELPER_PHIZ_ANGRY:
			HELPER_PHIZ = 12;
			break;
		case HELPER_PHIZ_NONE:
			HELPER_PHIZ = 14;
			break;
		case HELPER_PHIZ_HAPPY:
			HELPER_PHIZ = 15;
			break;
		default:
			HELPER_PHIZ = -1;
			break;
		}
	}

	/**
	 * Starts from a screen with every UI closed and requests a state hint with GUIDE_TASK_ACCEPT
	 * as the previous type. It always opens a new dialog, because no handler is passed.
	 */
	public static void doMission() {
		UIHandler.closeAllUI();
		SpriteGuide spriteGuide = new SpriteGuide();
		spriteGuide.guidetype = GUIDE_TASK_ACCEPT;
		doSpriteGuide(SPRITE_GUIDE_TYPE2, null, spriteGuide);
	}
	
	/**
	 * Sends an auto-move request for the given map and NPC. On success the player reads its
	 * auto-move data from the reply. On failure the server's message is shown, except for codes
	 * -26 and -27, which stay silent.
	 */
	public static void doSpriteGuideAutoMove(int mapId, int npcId, Player mainPlayer){
		if(mainPlayer == null){
			return;
		}
		if(MsgHandler.waitForRequest(MsgHandler.createAutoMoveMsg(mapId, npcId))){
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte code = msg.getByte();
				if (code >= 0) {
					mainPlayer.fromBytesByAutoMove(msg);
				}else {
					String errorMsg = msg.getString();
		            if (code != -26 && code != -27) {
		                UIHandler.alertMessage(errorMsg);
		            }
				}
			}
		}
	}

	/**
	 * 绘制精灵助手文字动画
	 * @param x
	 * @param y
	 * @param guideText
	 * @param oldUIHandler
	 * @param selectWig
	 * @param autoPaint true：绘制起始位置为传递的 x,y,  false：需要根据所选择的控件确定绘制起始位置
	 */
	public static void doPaintSpriteGuide(int x, int y, String guideText, UIHandler oldUIHandler, GWidget selectWig,
			boolean autoPaint) {
		// Without a target UI there is nowhere to attach the frame, so nothing is drawn.
		if (oldUIHandler != null) {
			int _pointx = x, _pointy = y;
			// In widget mode the pointer anchors at the widget's top centre, so a widget at
			// absolute x 40, width 20 and y 100 gives (50, 100). Without a widget nothing is
			// drawn.
			if (!autoPaint) {
				if (selectWig != null) {
					_pointx = selectWig.getAbsX() + selectWig.getW() / 2;
					_pointy = selectWig.getAbsY();
				} else {
					return;
				}
			}
			// The frame is added as a top draw of the UI, and status flag 16384 is set so that
			// clearSriteGuide knows a guide frame must be removed.
			MessageFrame frame = new MessageFrame(1);
			frame.doUpdateGuide(guideText, _pointx, _pointy, 4);
			oldUIHandler.getFrameContainer().addTopDraw(frame);
			oldUIHandler.setStatusFlag(true, 16384);
		}
	}

	/**
	 * 根据点击精灵助手按钮来处理对应内容 
	 * @param uiHandler
	 * @param selectedGuide 
	 * @param eventId
	 */
	public static boolean doMenuButton(UIHandler uiHandler, SpriteGuide selectedGuide, int eventId) {
		// Returns true once the handler, guide, player and bag all exist and the switch completes,
		// even if no case matched. It returns false otherwise, including the early return in the
		// equipment case.
		boolean isClose = false;
		if (uiHandler != null && selectedGuide != null) {
			final Player mainPlayer = GameWorld.myPlayer;
			if (mainPlayer != null) {
				final PlayerBag playerBag = mainPlayer.bag;
				if (playerBag != null) {
					// Cases 1 to 13 correspond to the guide type constants and 1000 to 1004 to the
					// fixed menu rows. Most cases close the helper dialog after opening their
					// target window.
					switch (eventId) {
					case GUIDE_REPAIR_EQUIP:
						// The slot position from the hint locates the repair item. If there is no
						// item there, or the confirm dialog returns anything other than 10, the
						// player is told to find a city guard instead.
						Item item = playerBag.getItem(selectedGuide.repairitemslotpos);
						if (item != null && UIHandler.waitForTwiceSureUI(GameText.getText(15),
								"修理所有装备需要一个/cff0000野外修理卷/p，确定修理?", 3) == 10) {
							boolean issuc = GameWorld.doWorldUseItemAction(mainPlayer, item, true);
							if (issuc) {
								UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
							}
							uiHandler.close();
						} else {
							UIHandler.alertMessage("你可以进入城市，找到/cff0000城市守卫/p进行修理装备");
							uiHandler.close();
						}
						break;
					case GUIDE_BAG_EQUIP:
						UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
						UIHandler equipUI = UIHandler.getUIByType(2);
						// Positions of 60 or more switch the equipment window to its second page
						// and subtract 30. Position 65 therefore becomes 35, and the child index
						// used below is 5; position 42 stays on the first page and uses child 12.
						if (selectedGuide.equipslotpos >= 60) {
							GWindow window = (GWindow) equipUI.getGWidgetByEventType(32);
							if (window != null) {
								window.setFocus(1);
								UIHandler.updateDataToMyPlayerBag(equipUI, mainPlayer);
								selectedGuide.equipslotpos -= 30;
							}
						}
						if (equipUI != null) {
							GWindow window = (GWindow) equipUI.getGWidgetByEventType(34);
							if (window != null) {
								GWidget orgweget = window.getJavaChild(selectedGuide.equipslotpos - 30);
								if (orgweget != null) {
									Object obj = orgweget.getObj();
									// Returns false without closing the helper when the slot's
									// widget holds no Item.
									if (obj == null || !(obj instanceof Item)) {
										return isClose;
									}
									Item orgitem = (Item) obj;
									if (orgweget != null) {
										doPaintSpriteGuide(0, 0, "点击这里选择装备物品", equipUI, orgweget, false);
									}
									window.setFocus(orgweget);
									UIHandler.updateItemNameToBagUI(uiHandler, orgweget);
								}
							}
						}
						uiHandler.close();
						break;
					case 3:
						UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 31);
						UIHandler playerInfoUI = UIHandler.getUIByType(3);
						GWindow autoWNSkill = (GWindow) playerInfoUI.getGWidgetByEventType(38);
						if (autoWNSkill != null) {
							// zgindex counts the panels skipped so far (missing, unfocusable or
							// hidden), so i - zgindex is the index among usable panels. If panel 0
							// is hidden and panel 2 is the first type-2 skill, focus goes to index
							// 1.
							int zgindex = 0;
							for (int i = 0; i < autoWNSkill.children.size(); i++) {
								GWidget skillpanel = (GWidget) autoWNSkill.children.elementAt(i);
								if (skillpanel == null) {
									zgindex++;// panel不存在
									continue;
								}
								if (!skillpanel.isEnableFocus()) {
									zgindex++;// panel不可点
									continue;
								}
								if (!skillpanel.isShow()) {
									zgindex++;// panel不显示
									continue;
								}
								Skill skill = (Skill) skillpanel.getObj();
								if (skill.type == 2 && i >= zgindex) {
									autoWNSkill.setFocus(i - zgindex);
									int pointx = skillpanel.getAbsX() + skillpanel.getW() / 2;
									int pointy = skillpanel.getAbsY();
									// The pointer prefers the child icon with event 11022 when one
									// exists, otherwise the panel's top centre.
									GIcon autoIcon = (GIcon) ((GContainer) skillpanel)
											.getJavaChildByEvent(11022);
									if (autoIcon != null) {
										pointx = autoIcon.getAbsX() + autoIcon.getW() / 2;
										pointy = autoIcon.getAbsY();
									}
									doPaintSpriteGuide(pointx, pointy, "点击这里设置自动技能", playerInfoUI, null, true);
									break;
								}
							}
						}
						uiHandler.close();
						break;
					case 4:
						UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, -1);
						UIHandler pattrinfoUI = UIHandler.getUIByType(3);
						if (pattrinfoUI != null) {
							GWindow autoPlus = (GWindow) pattrinfoUI.getGWidgetByEventType(4);
							if (autoPlus != null) {
								GWidget plusGrid = autoPlus.getJavaChild(0);
								// Falls back to pointing at the whole window when its first child
								// is not a container or has no event-18 child.
								GWidget plusButton = autoPlus;
								if (plusGrid != null && (plusGrid instanceof GContainer)) {
									plusButton = ((GContainer) plusGrid)
											.getJavaChildByEvent(18);
								}
								if (plusButton != null) {
									doPaintSpriteGuide(0, 0, "点击/c0000ff“+”/p / /c0000ff“-”/p操作加点", pattrinfoUI, plusButton, false);
								}
							}
						}
						uiHandler.close();
						break;
					case 5:

						// Any exception while building the pet windows is caught, so the helper
						// dialog still closes.
						try {
							MyPet myPet = GameWorld.getPlayerPet();
							if (myPet != null) {
								UIHandler.createPetInfoUI(myPet, null);
								UIHandler petUI = UIHandler.getUIByType(52, 0);
								if (petUI != null) {
									GWindow hpEditbtnWin = (GWindow) petUI
											.getGWidgetByEventType(59);
									if (hpEditbtnWin != null) {
										GLabel hpEditbtn = (GLabel) hpEditbtnWin
												.getJavaChildByEvent(11135);
										if (hpEditbtn != null) {
											hpEditbtnWin.setFocus(hpEditbtn);
										}
									}
									UIHandler.createWorldItemListUI(mainPlayer, (byte) 5,
											myPet.petItem, myPet, petUI);
								}
							}
						} catch (Exception e) {
						}
						uiHandler.close();
						break;
					case 6:
						Mission mission = mainPlayer.getMissionById(selectedGuide.missionID);
						if(mission != null) {
							NPC.doMissionInfoView(GameWorld.myPlayer, mission, null, (byte) 9, uiHandler);
						}
						uiHandler.close();
						break;
					case 7:
						// For map id 0 the country status window opens with a pointer on its
						// city-entry widget. A positive id auto-moves to the map and NPC, and a
						// negative id only closes the dialog.
						if( selectedGuide.acceptmapid >= 0){
							if(selectedGuide.acceptmapid == 0){
								Country.doViewCountryStatus(mainPlayer.getCountryId());
								UIHandler cuh = UIHandler.getUIByType(79, 0);
								if(cuh != null){
									GWidget guideGWidget = cuh.getGWidgetByEventType(11143);
									if (guideGWidget != null) {
										doPaintSpriteGuide(0, 0, "点击这里可直接进入城市", cuh, guideGWidget, false);
									}
								}
							} else{
								doSpriteGuideAutoMove(selectedGuide.acceptmapid, selectedGuide.acceptnpcid, mainPlayer);
							}
						}
						uiHandler.close();
						break;
					// Same routing as the task-accept case, using the skill map and NPC.
					case 8:
						int lskillmapId = selectedGuide.skillmapid;
						if( lskillmapId >= 0){
							if(lskillmapId == 0){
								Country.doViewCountryStatus(mainPlayer.getCountryId());
								UIHandler cuh = UIHandler.getUIByType(79, 0);
								if(cuh != null){
									GWidget guideGWidget = cuh.getGWidgetByEventType(11143);
									if (guideGWidget != null) {
										doPaintSpriteGuide(0, 0, "点击这里可直接进入城市", cuh, guideGWidget, false);
									}
								}
							} else{
								doSpriteGuideAutoMove(lskillmapId, selectedGuide.skillnpcid, mainPlayer);
							}
						}

						uiHandler.close();
						break;
					case 9:
						UIAction.doMenuButton(11204);
						uiHandler.close();
						break;
					case 10:
						Country.doViewCountryStatus(GameWorld.myPlayer.getCountryId());
						UIHandler countryStuUI = UIHandler.getUIByType(79, 0);
						if (countryStuUI != null) {
							GWindow window = countryStuUI.getGWindowByEventType(7442);
							if (window != null) {
								GWidget widget = window.getJavaChildByEvent(7444);
								if (widget != null) {
									window.setFocus(widget);
									UIAction.doCountryStatusEvent(7444, countryStuUI,
											null);
								}
							}
						}
						uiHandler.close();
						break;
					case 11:
						UIHandler.createPetEvolveUI(selectedGuide.petEvolve);
						uiHandler.close();
						break;
					case 13:
						UIHandler.createPlayerMissionListUI((byte) 0, 19);
						uiHandler.close();
						// The mission list is looked up after the helper closes, then the chapter
						// from the hint is opened in it.
						UIHandler cuh = UIHandler.getUIByType(37, 0);
						if (cuh != null) {
							Milestone.doSeeChapter(selectedGuide.chapterId, cuh);
						}
						break;
					// Refills the same dialog with another hint, reusing selectedGuide so that its
					// guide type is sent as the previous type. The dialog is left open.
					case GUIDE_SEE_OTHER:
						SpriteGuide.doSpriteGuide(SPRITE_GUIDE_TYPE2, uiHandler, selectedGuide);
						break;
					case GUIDE_STRATEGY:
						// This call fills selectedGuide.strategyList before the checks below. If
						// there are entries, a list window is opened and filled; with exactly one
						// entry, that entry's help content replaces the list straight away.
						SpriteGuide.doSpriteGuide(SPRITE_GUIDE_TYPE3, uiHandler, selectedGuide);
						UIHandler oldUIHandler = null;
						//攻略
						if (selectedGuide.strategysize > 0) {
							UIAction.doMenuButton(11217);
							oldUIHandler = UIHandler.getUIByType(81);
						}
						if (selectedGuide.strategysize > 0 && oldUIHandler != null) {
							UIHandler.updateDataToActivityListUI(oldUIHandler, selectedGuide.strategyList);
							if (selectedGuide.strategysize == 1) {
								GWindow eventWindow = oldUIHandler.getGWindowByEventType(8102);
								if (eventWindow != null) {
									GWidget orgweget = eventWindow.focusWidget;
									if (orgweget != null) {
										Object obj = orgweget.getObj();
										if (obj != null && obj instanceof InfoData) {
											Object[] datas = ((InfoData) obj).doViewGameHelp();
											if (datas != null) {
												final Vector allcontents = (Vector) datas[0];
												if (allcontents != null) {
													UIHandler.updateDataToActivityListUI(oldUIHandler, allcontents);
												}
											}
										}
									}
								}
							}
							oldUIHandler.show();
						}
						uiHandler.close();
						break;
					case GUIDE_SERVICE_EMAIL:
						// If service mail exists, the mail list opens and the helper closes.
						// Otherwise a new mail to service is started and the helper stays open.
						if(selectedGuide.serviceEmailSumNum > 0) {
							UIHandler.createMailListUI((byte) 0, 16, "客服邮件", uiHandler);
							uiHandler.close();
						} else {
							Mail.doMailSendGM();
						}
						break;
					case GUIDE_CHAT_UP:
						ChatUp.doSeeChatUpLists();
						uiHandler.close();
						break;
					case GUIDE_QQ_DIAMOND:
						ListPlayer.getVipInfo();
						uiHandler.close();
						break;
					default:
						break;
					}
					isClose = true;
				}
			}
		}
		return isClose;
	}

	/**
	 * Removes the pointer frame only if this UI carries flag 16384 from doPaintSpriteGuide, then
	 * clears the flag so the removal is not repeated.
	 */
	public static void clearSriteGuide(UIHandler uiHandler) {
		if(uiHandler != null && uiHandler.isStatusFlag(16384)) {
			MessageFrame.clearUIMsgFrame(uiHandler.getFrameContainer());
			uiHandler.setStatusFlag(false, 16384);
		}
	}

	

	/** 攻略列表 */
	public Vector strategyList;
	/**
	 * Count from the strategy reply; after a successful read, strategyList holds that many
	 * entries.
	 */
	public int strategysize;
	/**
	 * Guide type from the last state-hint reply, also used as the row ID of the confirm row and
	 * sent as the previous type on the next request.
	 */
	public byte guidetype;
	public byte type;
	public boolean hasguidetype;
	public boolean hasStrategy;
	/**
	 * Bag slot position of the recommended equipment; doMenuButton lowers values of 60 or more by
	 * 30 in place.
	 */
	public int equipslotpos;
	public int repairitemslotpos;
	public short missionID;//任务ID
	public short acceptmissionID;//未接收任务的ID
	public int acceptmapid; //接取任务精灵助手跳转的地图
	public int acceptnpcid;//接取任务精灵助手跳转的NPCID
	public int skillmapid; //学习技能精灵助手跳转的地图
	public int skillnpcid;//学习技能精灵助手跳转的NPCID
	public int serviceEmailNum; //客服邮件条数
	public int serviceEmailSumNum; //邮件总数
	/**
	 * Raw face type from the server, before it is mapped into HELPER_PHIZ.
	 */
	public byte facetype;
	public PetEvolve petEvolve;
	/**
	 * Chapter and part from a milestone hint; the chapter is passed to Milestone.doSeeChapter.
	 */
	public byte chapterId;
	public short partId;
}
