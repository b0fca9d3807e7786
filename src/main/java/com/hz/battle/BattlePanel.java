/*
 * Runs the player's command input for each battle round. It shows an order panel and, when the
 * layout allows, a pop-up menu. From these the player picks attack, skill, item, info, escape or
 * auto; targets are chosen through a TargetSelectPanel, and each choice is encoded as a small byte
 * plan stored both in Battle and in a local list. logic() is called every frame while orders are
 * open: it initialises the round once (guarded by isOrderInit), forwards mouse and keys, and turns
 * a finished target pick into a plan through doOrderAction. The player and the pet choose in turn;
 * tag 32 on the animation engine marks the pet's turn and selects between the player and pet
 * copies of the order index, skill and item. Once every required plan exists, doPlanData either
 * resolves the round locally (battle type 0) or sets remote waiting, and getSequenceList later
 * groups the round results and resets the input state.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 战斗系统
 */
public class BattlePanel implements UIListener {
	//order definition
	public static final byte	ORDER_NONE						= -1;
	/**
	 * Order codes chosen by the menus; getBattlePlanData adds target bytes only for ATTACK, SKILL
	 * and ITEM, and doOrderAction encodes an escape with the value 4 rather than ORDER_ESCAPE.
	 */
	public static final byte	ORDER_ATTACK					= 1;
	public static final byte	ORDER_SKILL						= 2;
	public static final byte	ORDER_ITEM						= 3;
	public static final byte	ORDER_AUTO						= 4;
	public static final byte	ORDER_INFO						= 5;
	public static final byte	ORDER_ESCAPE					= 6;
	/**
	 * Icon indices used as icon frames in the pop-up menu rows; list rows 0 to 4 also receive them
	 * as their area type in createAreaMessageWin.
	 */
	public static final byte	ICON_ATTACK						= 0;
	public static final byte	ICON_SKILL						= 1;
	public static final byte	ICON_ITEM						= 2;
	public static final byte	ICON_AUTO						= 3;
	public static final byte	ICON_STATUS						= 4;
	public static final byte	ICON_ESCAPE						= 5;
	public static final byte	ICON_SAY						= 6;

	//menu panel 
	UIHandler					orderPopUI						= null;
	/**
	 * The order panel is built from XML layout 100 and shown in the constructor; orderPopUI is
	 * created only when that panel's frame container has event type 13.
	 */
	UIHandler					orderPanelUI					= null;
	//target select panel
	TargetSelectPanel			targetSelectPanel				= null;

	// cursor
	GameSprite					cusorSprite;
	/**
	 * cursor holds the battle position being targeted; getBattlePlanData reads it, so it must be
	 * set before an attack, skill or item plan is encoded.
	 */
	GameSprite					hlightSprite;
	byte						cursor;
	//selection
	Skill						selectSkill;
	/**
	 * The player and the pet keep separate skill and item selections; the getters and setters
	 * choose one by isPetRound, so a choice made during the pet's turn never overwrites the
	 * player's.
	 */
	Skill						petSelectSkill;
	Item						selectItem;
	Item						petSelectItem;
	/**
	 * The cursor sprite is drawn this many pixels above the target's position point.
	 */
	public static final int		CURSOR_OFFSET_Y					= 50;

	//plan
	Vector						planVector						= new Vector();
	//order 
	byte						orderIndex						= -1;
	/**
	 * Both order indexes start at ORDER_NONE (the literal -1 for orderIndex has the same value);
	 * initRoundStartOrder reads the one for the current turn to resume the previous order.
	 */
	byte						petOrderIndex					= ORDER_NONE;
	/**
	 * Set when this round's input has been initialised and cleared by doPlanData and
	 * getSequenceList, so the setup in initRoundStartOrder runs once per input phase.
	 */
	boolean						isOrderInit						= false;

	Battle						battle;
	BattleAniEngine				battleAni;
	boolean						isEnable						= true;
	/**
	 * orderPlayer is the local player fixed in the constructor, while orderPet is supplied
	 * separately through setOrderPet and may stay null.
	 */
	Player						orderPlayer;
	Player						orderPet;

	/**
	 * Builds the cursor and highlight sprites, shows the order panel, creates the pop-up menu when
	 * the layout allows it, and copies the global auto-fight flag into engine tag 4096.
	 */
	public BattlePanel(BattleAniEngine battleAni) {
		this.battleAni = battleAni;
		this.battle = battleAni.getBattle();

		cusorSprite = GameSprite.createBattleEffSprite(1209);
		// This call comes after cusorSprite is created so that the enabled animation is applied to
		// the sprite.
		setCursorEnable(true);
		hlightSprite = GameSprite.createBattleEffSprite(1212);
		orderPanelUI = UIHandler.createUIFromXML(100);
		if (orderPanelUI != null) {
			orderPanelUI.setListener(this);
			orderPanelUI.show();
		}
		WorldMessage.initWorldShowLocation(orderPanelUI, false);

		//create pop menu
		initOrderPopUI();
		//check auto
		if (GameWorld.TAG_IS_AUTO_FIGHT_FLAG) {
			// Tag 4096 mirrors GameWorld.TAG_IS_AUTO_FIGHT_FLAG, and initRoundStartOrder uses it
			// to plan each round automatically.
			battleAni.setTag(4096, true);
			updateAutoFightText(true);
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}

		orderPlayer = GameWorld.myPlayer;
	}

	/**
	 * Clones the template container, fills its background icon (event 22), icon (23) and label
	 * (24), and tags it with eventType so doMenuAction can dispatch it. imageIndex is also
	 * appended to battleIconVector, which gotoBattleMenu turns into the hot-key table in row
	 * order.
	 */
	private final void addBattleMenu(Vector battleIconVector, GWindow mainWindow, GContainer menuContainer,
			int imageIndex, byte iconIndex, int textStringID, int eventType) {

		if (battleIconVector != null) {
			battleIconVector.addElement(new Integer(imageIndex));
		}

		GContainer battleOrderContainer = (GContainer) menuContainer.getClone();

		GIcon bgIcon = (GIcon) battleOrderContainer.getJavaChildByEvent(22);
		if (bgIcon != null) {
			bgIcon.setIconIndex(imageIndex);
		}
		GIcon icon = (GIcon) battleOrderContainer.getJavaChildByEvent(23);
		if (icon != null) {
			icon.setIconIndex(iconIndex);
		}
		GLabel textLabel = (GLabel) battleOrderContainer.getJavaChildByEvent(24);
		if (textLabel != null) {
			// Labels with text IDs 148, 149 and 158 are widened to the full container and centred;
			// other rows keep their template layout.
			switch (textStringID) {
				case 148:
				case 149:
				case 158:
					textLabel.setW(battleOrderContainer.getMinW());
					textLabel.setPos(0, textLabel.getY());
					textLabel.anchor = Graphics.HCENTER | Graphics.VCENTER;
					break;
			}
			textLabel.setText(GameText.getText(textStringID));
		}

		battleOrderContainer.setEventType(eventType);
		mainWindow.add(battleOrderContainer);
	}

	/**
	 * A null plan, for example from a failed encoding, is dropped, so the readiness checks keep
	 * waiting. Otherwise the plan goes to battle at the actor's position and to planVector, whose
	 * size isRomoteReady counts.
	 */
	private void addPlan(byte pos, byte[] data) {
		if (data != null) {
			battle.setPlan(pos, data);
			planVector.addElement(data);
		}
	}

	/**
	 * The widget with event type 12 leads back to gotoBattleMenu; it is shown while a target or
	 * list selection is open and hidden again by cleanTargetSelect.
	 */
	private final void checkBackGWidgetShow(boolean isShow) {
		if (orderPanelUI != null) {
			GWidget backGWidget = orderPanelUI.getGWidgetByEventType(12);
			if (backGWidget != null) {
				backGWidget.setShow(isShow);
			}
		}
	}

	/**
	 * Toggles the skip-animation widget (932); the widget 11319 follows the auto-fight flag,
	 * except under tag 2048, when it stays hidden.
	 */
	private final void checkSkipAnimeGWidgetShow(boolean isShow) {
		if (orderPanelUI != null) {
			GWidget skipGWidget = orderPanelUI.getGWidgetByEventType(932);
			if (skipGWidget != null) {
				skipGWidget.setShow(isShow);
			}

			GWidget autoGWidget = orderPanelUI.getGWidgetByEventType(11319);
			if (autoGWidget != null) {
				if (battleAni.isTag(2048)) {
					autoGWidget.setShow(false);
				} else {
					autoGWidget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
				}
			}
		}
	}

	private final void doAutoFight() {
		// Acts only while tag 1 is set and no remote reply is pending; in a local battle (type 0)
		// the player must also be a valid battle participant.
		if (battleAni.isTag(1) && !battle.isRemoteWaiting()) {
			if (battle.getType() != 0
					|| (battle.getType() == 0 && battle.isValidBattlePlayer(orderPlayer))) {
				//自御者
				if (battle.getPlanData(orderPlayer.position) == null) {
					// A player who cannot act gets a plain action-0 plan. A valid player first
					// tries its initiative skill; failing that, the cursor is aimed at the target
					// from selectAutoFightTarget before encoding, because the attack plan reads
					// the cursor.
					if (!battle.isValidBattlePlayer(orderPlayer)) {
						addPlan(orderPlayer.position, getBattlePlanData((byte) 0));
					} else if (!isUseSkillInitiative(orderPlayer)) {
						setCursor((byte) selectAutoFightTarget(orderPlayer));
						addPlan(orderPlayer.position, getBattlePlanData(BattlePanel.ORDER_ATTACK));
					}
				}
				//宠物
				if (battleAni.isTag(16) && orderPet != null) {
					if (battle.getPlanData(orderPet.position) == null && !isUseSkillInitiative(orderPet)) {
						addPlan(orderPet.position, getBattlePlanData((byte) 0));
					}
				}
				// Display HP/MP are synced before doPlanData, which may start the round at once.
				updatePlayerHpMpInfo();
				doPlanData();
			}
		}
	}


	/**
	 * Returns false when an event is filtered out. Under tag 2048 only events 8, 9, 10, 932 and
	 * 959 pass, and any other event also closes the target selection. Otherwise both limits apply:
	 * while a remote reply is pending only 8, 9 and 933 pass, and with tag 1 clear only 8, 9, 932
	 * and 11319 pass. Every other event is dispatched and returns true, except item and escape
	 * during the pet's turn.
	 */
	private final boolean doMenuAction(UIHandler battlePanelUI, int eventType) {
		boolean isProccessed = false;
		if (battleAni.isTag(2048)) {
			if (!(eventType == 9 || eventType == 8 || eventType == 959 || eventType == 10
					|| eventType == 932)) {
				cleanTargetSelect();
				return isProccessed;
			}
		} else {
			if ((battle.isRemoteWaiting() && (eventType != 9 && eventType != 8 && eventType != 933))
					|| (!battleAni.isTag(1) && eventType != 9 && eventType != 8 && eventType != 932
							&& eventType != 11319)) {
				return isProccessed;
			}
		}
		switch (eventType) {
			case 9:
				doBattleChat();
				break;
			case 12:
				gotoBattleMenu();
				return true;
			case 2:
				// With tag 512 set, the attack press clears 512 and sets 1024, so the
				// setAttackTargetGuide call inside changeOrder shows the target hint exactly once.
				if (battleAni.isTag(512)) {
					battleAni.setTag(512, false);
					battleAni.setTag(1024, true);
					changeOrder(ORDER_ATTACK);
					return true;
				} else {
					// A second attack press while attack targeting is already open confirms the
					// current target instead of restarting the selection.
					if (getOrderIndex() == ORDER_ATTACK && isCursorEnable() && targetSelectPanel != null) {
						targetSelectPanel.setFinshSelect(true);
						return true;
					}
					changeOrder(ORDER_ATTACK);
				}

				break;
			case 3:
				changeOrder(ORDER_SKILL);
				break;
			case 10:
				changeOrder(ORDER_INFO);
				break;
			case 4:
				if (isPetRound()) {
					UIHandler.alertMessage(GameText.getText(15), "宠物不能使用物品！", false);
					return isProccessed;
				} else {
					changeOrder(ORDER_ITEM);
				}
				break;
			case 8:
				doBattleChatRoom();
				break;
			case 934:
			case 940:
				doChangePetAutoHand();
				break;
			case 6:
				// Turning auto on does nothing if it is already on; otherwise it stores the flag
				// globally, updates the widgets and plans the current round at once.
				if (!battleAni.isTag(4096)) {
					GameWorld.TAG_IS_AUTO_FIGHT_FLAG = true;
					battleAni.setTag(4096, true);
					updateAutoFightText(true);
					doAutoFight();
				}
				break;
			case 7:
				if (isPetRound()) {
					UIHandler.alertMessage(GameText.getText(15), "宠物不能主动逃跑！", false);
					return isProccessed;
				} else {
					// The order index is reset after escape is planned, so the next round finds
					// ORDER_NONE and starts from attack.
					doOrderAction(ORDER_ESCAPE, null);
					setOrderIndex(ORDER_NONE);
				}
				break;
			case 932:
				//跳过动画
				battleAni.closePlayerAnimation();
				checkSkipAnimeGWidgetShow(false);
				break;
			case 959:
				//强退
				battleAni.doBattleSeeExit();
				break;
			case 11319:
				// Turning auto off acts only when tag 4096 is set, then clears it together with
				// the global flag.
				if (battleAni.isTag(4096)) {
					battleAni.setTag(4096, false);
					GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
					updateAutoFightText(false);
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}
				break;
		}
		return true;
	}

	/**
	 * Called after plans are added, but the round starts only once isReady() holds. The UI is
	 * closed and isOrderInit cleared even when not ready, so the next logic() call reruns
	 * initRoundStartOrder; this is how the pet's turn gets its menu after the player has chosen.
	 */
	private final void doPlanData() {
		cleanTargetSelect();
		if (isReady()) {
			setPetRound(false);
			// Local battles resolve the round immediately; all other types set remote waiting and
			// wait for results from outside this class.
			switch (battle.getType()) {
				case 0:
					//处理本地脚本
					doBattleRoundLogic();
					break;
				default:
					battle.setRemoteWaiting(true);
					break;
			}
			// The used plans are removed from battle so the next round's readiness checks start
			// empty; planVector is not touched here.
			if (orderPlayer != null) {
				battle.clearPlan(orderPlayer.position);
			}
			if (orderPet != null) {
				battle.clearPlan(orderPet.position);
			}
		}
		UIHandler.closeAllUI();
		setOrderInit(false);
	}

	/**
	 * Draws a 30x7 frame, a 28x5 dark inner box, then a 26x3 track filled in proportion. The fill
	 * is cur_value*26/max_value with integer division, raised to 1 pixel for any positive value: 5
	 * of 300 gives 130/300 = 0, drawn as 1. max_value must be nonzero because it is the divisor.
	 */
	public static void drawBattleBar(Graphics g, int x, int y,
			int color, int cur_value, int max_value) {

		int bar_width = 30;
		g.setColor(0xF2E0E5);
		g.fillRect(x, y, bar_width, 7);
		x += 1;
		y += 1;
		bar_width -= 2;

		g.setColor(0x3E012E);
		g.fillRect(x, y, bar_width, 5);
		x += 1;
		y += 1;
		bar_width -= 2;

		int dtmp = cur_value * bar_width / max_value;
		if (cur_value > 0 && dtmp == 0) {
			dtmp = 1;
		}
		g.setColor(0x91424F);
		g.fillRect(x, y, bar_width, 3);
		g.setColor(color);
		g.fillRect(x, y, dtmp, 3);
	}

	/**
	 * Skips empty positions and players with battle status bit 1. Only living players get an HP
	 * bar, plus status icons when buff is set; the name is drawn when flag is set.
	 */
	private final void drawCurMsg(Graphics g, int i, int posX, int posY, boolean flag, boolean buff) {
		Player p = battle.getPlayerByPos(i);
		if (p == null || p.isBattleStatus(1)) {
			return;
		}
		int x = posX - 15;
		int y = posY - 3;
		int hp = 0;
		if (p.hp > 0) {
			hp = p.get(29);
			drawBattleBar(g, x, y, 0xFFD329, p.hp, hp);
			if (buff) {
				ImageSet buffSet = battleAni.buffSet;
				// Without a buff image set this returns early, so the name is not drawn either.
				if (buffSet == null) {
					return;
				}
				int buffIndex = 0;
				int buffX = x;
				int buffY = y;
				int imgH = buffSet.getFrameHeight(buffIndex);
				// Statuses 25 and 26 are never drawn. Area type 25 icons stack rightward from x,
				// one icon height above the bar; all others stack rightward from the bar position
				// itself.
				for (int j = 1; j <= 30; j++) {
					if (j == 25 || j == 26 || !p.isBattleStatus(Define.getBufferBitValue(j))) {
						continue;
					}
					int imgIndex = BattleAniEngine.getBufferImageIndex(j);
					int buffAreaType = Define.getBufferType(j);
					if (buffAreaType == 25) {
						//person
						buffSet.drawFrame(g, imgIndex, x, y - imgH - 1, 0,
								Graphics.HCENTER | Graphics.BOTTOM);
						x += buffSet.getFrameWidth(imgIndex);
					} else {
						buffSet.drawFrame(g, imgIndex, buffX, buffY, 0, Graphics.HCENTER
								| Graphics.BOTTOM);
						buffX += buffSet.getFrameWidth(imgIndex);
					}
				}
			}
		}
		if (flag) {
			GameView.drawBorderString(g, 0x7670, 0xD1EBD6, p.getName(), posX, y + 5,
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * In info mode every position gets its bar and buffs, but only the cursor's target shows its
	 * name.
	 */
	private final void drawInfoMsg(Graphics g, int index) {
		for (int i = 0; i < battle.playerList.length; i++) {
			drawCurMsg(g, i, battleAni.getPosition(i, 0), battleAni.getPosition(i, 1),
					i == index, true);
		}
	}

	/**
	 * Produces the icon followed by the buff name in parentheses, coloured green for area type 25
	 * and red otherwise.
	 */
	public static String getBufferdescInfo(int imageIndex, int index) {
		String tmp = "";
		tmp += PowerString.makeIconString(10, imageIndex);
		if (Define.getBufferType(index) == 25) {
			tmp += PowerString.makeColorString("(" + Define.getBufferString(index)
					+ ")", 0x00FF00);
		} else {
			tmp += PowerString.makeColorString("(" + Define.getBufferString(index)
					+ ")", 0xFF0000);
		}
		return tmp;
	}

	/**
	 * Sorts active statuses 1 to 30, except 25 and 26, into innate ones and others. Innate ones
	 * are detected only for Monster and MyPet with a non-zero bornStatus. Each group gets a header
	 * line only when it is non-empty, and ordinary statuses come first. A null player yields an
	 * empty string.
	 */
	private final String getPlayerBufferMsg(Player player) {
		if (player != null) {
			String statusStr = "";
			String bornStatusStr = "";
			for (int i = 1; i <= 30; i++) {
				if (i == 25
						|| i == 26
						|| !player.isBattleStatus(Define.getBufferBitValue(i))) {
					continue;
				}
				int imgIndex = BattleAniEngine.getBufferImageIndex(i);
				boolean isBornStatus = false;
				if (player instanceof Monster) {
					if (((Monster) player).bornStatus != 0
							&& ((Monster) player).isBornStatus(Define.getBufferBitValue(i))) {
						isBornStatus = true;
					}
				}
				if (player instanceof MyPet) {
					if (((MyPet) player).bornStatus != 0
							&& ((MyPet) player).isBornStatus(Define.getBufferBitValue(i))) {
						isBornStatus = true;
					}
				}
				if (isBornStatus) {
					bornStatusStr += getBufferdescInfo(imgIndex, i) + "\n";
				} else {
					statusStr += getBufferdescInfo(imgIndex, i) + "\n";
				}
			}
			if (!statusStr.trim().equals("")) {
				statusStr = "状态\n" + statusStr;
			}
			if (!bornStatusStr.trim().equals("")) {
				bornStatusStr = "天生状态\n" + bornStatusStr;
			}
			return statusStr + bornStatusStr;
		}
		return "";
	}

	/**
	 * Builds a selector for the current turn's order: area 0 for info and attack, and the selected
	 * skill's or item's area otherwise. Returns null with no UI change when a skill or item order
	 * has no selection, or when the order has no targeting. On success it shows the back widget
	 * and closes other UI.
	 */
	private TargetSelectPanel getTargetSelectPanel() {
		int order = getOrderIndex();
		TargetSelectPanel targetPanel = null;
		switch (order) {
			case ORDER_INFO:
				targetPanel = new TargetSelectPanel(this, (byte) 0);
				break;
			case ORDER_ATTACK:
				targetPanel = new TargetSelectPanel(this, (byte) 0);
				break;
			case ORDER_SKILL:
				Skill selectSkill = getSelectSkill();
				if (selectSkill == null) {
					return null;
				}
				targetPanel = new TargetSelectPanel(this, selectSkill.area);
				targetPanel.setSelectSkill(selectSkill);
				break;
			case ORDER_ITEM:
				Item selectItem = getSelectItem();
				if (selectItem == null) {
					return null;
				}
				targetPanel = new TargetSelectPanel(this, selectItem.area);
				targetPanel.setSelectItem(selectItem);
				break;
			default:
				return targetPanel;
		}
		if (targetPanel != null) {
			targetPanel.init();
			checkBackGWidgetShow(true);
			UIHandler.closeAllUI();
		}
		return targetPanel;
	}

	/**
	 * An open target selection takes every key; otherwise -6 opens the battle menu and 35 opens
	 * chat.
	 */
	private final void handleKey(int key) {
		if (targetSelectPanel != null) {
			targetSelectPanel.handleKey(key);
		} else {
			switch (key) {
				case -6:
					gotoBattleMenu();
					break;
				case 35:
					doBattleChat();
					break;
			}
		}
	}

	/**
	 * Hit-tests the order panel first. A hit becomes the panel's action widget, is notified as
	 * layer action 0, and returns true so the target selector does not also receive the same tap.
	 */
	private final boolean handleOrderPanelMouse(int mouseX, int mouseY) {
		boolean isPressed = false;
		if (orderPanelUI != null) {
			GContainer frame = orderPanelUI.getFrameContainer();
			if (frame != null) {
				GWidget widget = frame.searchPressGWidget(mouseX, mouseY);
				if (widget != null) {
					orderPanelUI.setActionGWidget(widget);
					orderPanelUI.notifyLayerAction(0);
					isPressed = true;
				}
			}
		}
		return isPressed;
	}

	private void handlerMouseDragged() {
	}

	private void handlerMousePressed() {
	}

	private void handlerMouseReleased() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		// A coordinate of -1 means there is no release to handle this frame.
		if (x != -1 && y != -1) {
			if (handleOrderPanelMouse(x, y)) {

			} else {
				if (targetSelectPanel != null) {
					targetSelectPanel.handlerMouse(x, y);
				}
			}
		}
	}

	private void initAttackOrder() {
		setFoucsGWidgetToOrder(ORDER_ATTACK);
		Player myPlayer = getOrderPlayer();
		if (myPlayer != null) {
			// Aims the cursor at the first slot of the other side: position 0 for an actor at 20
			// or above, otherwise 20.
			byte cursor = (byte) (myPlayer.position >= 20 ? 0 : 20);
			setCursor(cursor);
			changeOrder(ORDER_ATTACK);
		}
	}

	/**
	 * Lists the bag items that getCanUseItemList(2) returns. List rows 0 to 4 get icon area types
	 * and later rows -1, and the first item's description fills the message area. An empty list
	 * shows an alert and opens nothing.
	 */
	private void initItemListPanel() {
		Player player = getMyPlayer();
		if (player == null || player.bag == null) {
			return;
		}
		Vector itemVector = player.bag.getCanUseItemList(2);
		if (itemVector == null || itemVector.size() == 0) {
			UIHandler.alertMessage("无可用物品", "没有可以在战斗中使用的物品!!", false);
			return;
		}
		String[] itemName = GameWorld.getItemNameInfo(itemVector, false);
		int[] itemAreaType = new int[itemVector.size()];
		for (int i = 0; i < itemVector.size(); i++) {
			switch (i) {
				case 0:
					itemAreaType[i] = ICON_ATTACK;
					break;
				case 1:
					itemAreaType[i] = ICON_SKILL;
					break;
				case 2:
					itemAreaType[i] = ICON_ITEM;
					break;
				case 3:
					itemAreaType[i] = ICON_AUTO;
					break;
				case 4:
					itemAreaType[i] = ICON_ESCAPE;
					break;
				default:
					itemAreaType[i] = -1;
					break;
			}
		}
		Item item = (Item) itemVector.elementAt(0);
		String message = null;
		if (item != null) {
			message = item.getDesc(null);
		}
		UIHandler alertUI = UIHandler.createAreaMessageWin(message, itemName, itemVector,
				itemAreaType, this, (byte) -1, null);
		if (alertUI != null) {
			alertUI.setShowLastLayer(false);
			alertUI.setInnerUIHandler(orderPanelUI);
		}
		checkBackGWidgetShow(true);
	}

	/**
	 * The pop-up menu exists only when the panel frame has event type 13. Tag 128 records this,
	 * and drawCursor and setSeeBattleGwidgetShow branch on it.
	 */
	private final void initOrderPopUI() {
		if (orderPanelUI != null) {
			GContainer frameContainer = orderPanelUI.getFrameContainer();
			if (frameContainer != null && frameContainer.getEventType() == 13) {
				//create popUI
				battleAni.setTag(128, true);
				orderPopUI = UIHandler.createUIFromXML(101);
				if (orderPopUI != null) {
					orderPopUI.setListener(this);
					orderPopUI.setInnerUIHandler(orderPanelUI);
				}
			}
		}
	}

	/**
	 * Lists type-3 skills of the current actor, player or pet. Each name carries its level and,
	 * when the skill cannot be used now, the reason from Skill.isCanUse. Unusable skills stay
	 * listed and are refused later in processInfoList. The first non-null skill's description
	 * seeds the message area.
	 */
	private void initSkillListPanel() {
		Player player = getOrderPlayer();
		if (player == null) {
			return;
		}
		Vector skillVector = Player.getSkillListByType(player.skillList, (byte) 3);
		if (skillVector == null || skillVector.size() == 0) {
			UIHandler.alertMessage(GameText.getText(15), GameText.getText(41), false);
			return;
		}
		String[] skillName = new String[skillVector.size()];
		int[] skillAreaType = new int[skillVector.size()];
		String message = null;
		for (int i = 0; i < skillVector.size(); i++) {
			Skill skill = (Skill) skillVector.elementAt(i);
			if (skill != null) {
				skillName[i] = skill.name + "("
						+ Utilities.manageString(GameText.getText(177), skill.level + "") + ")";
				StringBuffer reasonBuffer = new StringBuffer();
				if (!Skill.isCanUse(player, skill, reasonBuffer)) {
					skillName[i] += "(" + reasonBuffer.toString() + ")";
				}
				switch (i) {
					case 0:
						skillAreaType[i] = ICON_ATTACK;
						break;
					case 1:
						skillAreaType[i] = ICON_SKILL;
						break;
					case 2:
						skillAreaType[i] = ICON_ITEM;
						break;
					case 3:
						skillAreaType[i] = ICON_AUTO;
						break;
					case 4:
						skillAreaType[i] = ICON_ESCAPE;
						break;
					default:
						skillAreaType[i] = -1;
				}
				if (message == null) {
					message = skill.getDesc(false);
				}
			}
		}

		UIHandler alertUI = UIHandler.createAreaMessageWin(message, skillName, skillVector,
				skillAreaType, this, (byte) -1, null);
		if (alertUI != null) {
			alertUI.setShowLastLayer(false);
			alertUI.setInnerUIHandler(orderPanelUI);
		}
		checkBackGWidgetShow(true);
	}

	/**
	 * True when the player cannot act and there is no pet, the pet is on auto, or the pet cannot
	 * act either; logic() then only marks waiting and takes no input.
	 */
	private final boolean isRemoteWaitting() {
		if (!battle.isValidBattlePlayer(orderPlayer)) {
			if (orderPet == null) {
				return true;
			} else if (isPetAuto()) {
				return true;
			} else {
				if (!battle.isValidBattlePlayer(orderPet)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * When the actor's autoSkillID_Initiative skill exists and is usable, plans it at an AI-chosen
	 * target and returns true. The shared cursor is saved and restored around the encoding, so the
	 * player's manual target survives.
	 */
	private final boolean isUseSkillInitiative(Player p) {
		if (p != null) {
			//索取 主动技能
			Skill skill = p.getSkillByID(p.autoSkillID_Initiative);
			if (skill != null && Skill.isCanUse(p, skill, null)) {
				//设置技能,相对技能选择
				byte oldCursor = getCursor();
				setCursor((byte) battle.searchAICursor(p, skill.area, true));
				addPlan(p.position, getBattlePlanData(BattlePanel.ORDER_SKILL, (short) skill.id));
				setCursor(oldCursor);
				return true;
			}
		}
		return false;
	}

	/**
	 * Advances the sprite animations and the selector every frame. A finished pick in info mode
	 * shows the target's details and re-arms the selection; any other order becomes a plan through
	 * doOrderAction.
	 */
	private final void logicTargetSelect() {
		if (cusorSprite != null) {
			cusorSprite.action();
		}
		if (hlightSprite != null) {
			hlightSprite.action();
		}
		if (targetSelectPanel != null) {
			targetSelectPanel.logic();
			if (targetSelectPanel.isFinshSelect()) {
				byte[] targetPos = targetSelectPanel.getTargetPos();
				if (getOrderIndex() == ORDER_INFO) {
					doViewPlayerInfo(targetPos);
					targetSelectPanel.setFinshSelect(false);
				} else {
					doOrderAction(getOrderIndex(), targetPos);
				}
			}
		}
	}

	/**
	 * Handles the skill and item list windows (UI type 15). Layer actions 4 and 5 show the focused
	 * row's description and record the row in oldFocusIndex. Action 0 confirms only a row whose
	 * description is already shown; on any other row it first previews that row, so every choice
	 * is previewed before it can be confirmed.
	 */
	private void processInfoList(UIHandler uiHandler, int layerAction) {
		GWindow window = (GWindow) uiHandler.getGWidgetByEventType(2);
		if (window != null) {
			Vector infoVector = (Vector) window.getObj();
			if (infoVector != null) {
				Object obj = infoVector.elementAt(window.focusIndex);
				if (obj != null) {
					switch (layerAction) {
						case 4:
						case 5:
							//update message
							String message = "";
							if (obj instanceof Skill) {
								Skill skill = (Skill) obj;
								message = skill.getDesc(false);
								window.oldFocusIndex = window.focusIndex;
							} else if (obj instanceof Item) {
								Item item = (Item) obj;
								message = item.getDesc(null);
								window.oldFocusIndex = window.focusIndex;
							}
							UIHandler.updateAreaMessageTextAreaInfo(uiHandler, message);
							break;
						case 0:
							if (obj instanceof Skill) {
								Skill skill = (Skill) obj;
								if (window.focusIndex == window.oldFocusIndex) {
									StringBuffer reasonBuffer = new StringBuffer();
									// An unusable skill raises an alert with the reason and leaves
									// the list open.
									if (!Skill.isCanUse(getOrderPlayer(), skill, reasonBuffer)) {
										UIHandler.alertMessage(GameText.getText(14),
												reasonBuffer.toString(), true);
									} else {
										setSelectSkill(skill);
										targetSelectPanel = getTargetSelectPanel();
										uiHandler.close();
									}
								} else {
									uiHandler.notifyLayerAction(4);
								}

							} else if (obj instanceof Item) {
								Item item = (Item) obj;
								if (window.focusIndex == window.oldFocusIndex) {
									setSelectItem(item);
									targetSelectPanel = getTargetSelectPanel();
									uiHandler.close();
								} else {
									uiHandler.notifyLayerAction(4);
								}
							}
							break;
					}
				}
			}
		}
	}

	/**
	 * Focuses the pressed widget in its window, closes all UI unless the event is chat (9), then
	 * runs the menu action.
	 */
	private void processOrderPanel(UIHandler uiHandler, int layerAction) {
		if (layerAction == 0) {
			GWidget actionGWidget = uiHandler.getActionGWidget();
			if (actionGWidget != null) {
				GWindow window = actionGWidget.getParentWindow();
				if (window != null) {
					window.setFocus(actionGWidget);
				}
				int eventType = actionGWidget.getEventType();
				// chat keeps the current UI open
				if (eventType != 9) {
					UIHandler.closeAllUI();
				}
				doMenuAction(uiHandler, eventType);
			}
		}
	}

	/**
	 * In non-local battles one unit of the chosen item is removed from its bag slot when the plan
	 * is made; local battles leave the bag unchanged here.
	 */
	private final void removeBagUseItem(byte type) {
		if (type == ORDER_ITEM) {
			Player player = getMyPlayer();
			if (player != null && battle.getType() != 0) {
				PlayerBag bag = player.bag;
				if (bag != null) {
					Item item = getSelectItem();
					if (item != null) {
						bag.removeBagItemByPos(item.slotPos, 1);
					}
				}
			}
		}
	}

	/**
	 * Acts only under tag 512: points a guide frame and highlight rectangle at the order panel's
	 * attack widget (event 2) and sets guide step 5.
	 */
	private final void setAttackMenuGuide1() {
		if (battleAni == null || orderPanelUI == null
				|| !battleAni.isTag(512)) {
			return;
		}
		GWidget widget = orderPanelUI.getGWidgetByEventType(2);
		if (widget != null) {
			GameWorld.guideFrame = new MessageFrame(1);
			GameWorld.guideFrame.doUpdateGuide("点击这里选择攻击", widget.getXX() + widget.getW() / 2,
					widget.getYY() + 5, 4);
			GameWorld.setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
			GameWorld.setGuide(5);
		}
	}

	/**
	 * Shows the same attack hint on the pop-up menu's attack row, which is found as event 2 inside
	 * window 20.
	 */
	private final void setAttackMenuGuide2() {
		if (battleAni == null || orderPopUI == null
				|| !battleAni.isTag(512)) {
			return;
		}
		GWindow window = (GWindow) orderPopUI.getGWidgetByEventType(20);
		if (window != null) {
			GWidget widget = window.getJavaChildByEvent(2);
			if (widget != null) {
				GameWorld.guideFrame = new MessageFrame(1);
				GameWorld.guideFrame.doUpdateGuide("点击这里选择攻击", widget.getXX() + widget.getW() / 2,
						widget.getYY() + 5, 4);
				GameWorld.setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
				GameWorld.setGuide(5);
			}
		}
	}

	/**
	 * Runs once per tag: 1024 is cleared first. Then the first position from 0 to 33 that holds a
	 * player of type 2 with a battle sprite gets a tap hint. The hint box is 30 plus a
	 * side-specific position datum wide and another datum tall, sitting above the position point.
	 */
	private final void setAttackTargetGuide() {
		if (targetSelectPanel == null || battleAni == null
				|| !battleAni.isTag(1024)) {
			return;
		}
		battleAni.setTag(1024, false);
		for (int i = 0; i < 34; i++) {
			Player player = battle.getPlayerByPos(i);
			if (player == null || player.battleSprite == null
					|| player.getType() != 2) {
				continue;
			}
			short x = battleAni.getPosition(i, 0);
			short y = battleAni.getPosition(i, 1);
			int w = 0;
			int h = 0;
			if (Battle.isLeftSide(i)) {
				w = 30 + battleAni.getPosData(2);
				h = battleAni.getPosData(0);
			} else {
				w = 30 + battleAni.getPosData(3);
				h = battleAni.getPosData(1);
			}

			GameWorld.guideFrame = new MessageFrame(1);
			GameWorld.guideFrame.doUpdateGuide("点击这里攻击目标", x, y - h, 4);
			GameWorld.setGuideRect(x - w / 2, y - h, w, h);
			GameWorld.setGuide(6);
			break;
		}
	}

	/**
	 * Maps attack, skill and item to event types 2, 3 and 4 and focuses that widget. Any other
	 * order resets the current order index to attack and focuses the attack widget.
	 */
	private void setFoucsGWidgetToOrder(int order) {
		if (orderPanelUI != null) {
			int eventType = 2;
			switch (order) {
				case ORDER_ATTACK:
					eventType = 2;
					break;
				case ORDER_SKILL:
					eventType = 3;
					break;
				case ORDER_ITEM:
					eventType = 4;
					break;
				default:
					setOrderIndex(ORDER_ATTACK);
					break;
			}
			if (eventType >= 0) {
				GWidget widget = orderPanelUI.getGWidgetByEventType(eventType);
				if (widget != null) {
					GWindow window = widget.getParentWindow();
					if (window != null) {
						window.setFocus(widget);
					}
				}
			}

		}
	}

	/**
	 * Visibility follows GameWorld.TAG_IS_AUTO_FIGHT_FLAG, so callers set that flag before
	 * calling; nothing changes unless widget 932 exists and is a GLabel.
	 */
	private final void updateAutoFightText(boolean auto) {
		if (orderPanelUI != null) {
			GWidget label = orderPanelUI.getGWidgetByEventType(932);
			if (label != null && label instanceof GLabel) {
				GWidget autoGWidget = orderPanelUI.getGWidgetByEventType(11319);
				if (autoGWidget != null) {
					if (battleAni.isTag(2048)) {
						autoGWidget.setShow(false);
					} else {
						autoGWidget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
					}
				}
			}
		}
	}

	/**
	 * 更新 玩家生命和魔法值
	 */
	private final void updatePlayerHpMpInfo() {
		// Copies the real HP and MP into the display fields, the pet's included, then asks the
		// engine to refresh the info display with mode 1.
		if (orderPlayer != null) {
			orderPlayer.hpDisplay = orderPlayer.hp;
			orderPlayer.mpDisplay = orderPlayer.mp;
			if (orderPet != null) {
				orderPet.hpDisplay = orderPet.hp;
				orderPet.mpDisplay = orderPet.mp;
			}
			battleAni.updateBattlePlayerInfo((byte) 1);
		}
	}

	/**
	 * Stores the order for the current turn and drops any open selection. Attack and info go
	 * straight to target selection; skill and item open a list first, and targeting follows the
	 * list choice in processInfoList.
	 */
	public void changeOrder(byte index) {
		setOrderIndex(index);
		cleanTargetSelect();
		switch (getOrderIndex()) {
			case ORDER_ATTACK:
				targetSelectPanel = getTargetSelectPanel();
				setAttackTargetGuide();
				break;
			case ORDER_SKILL:
				initSkillListPanel();
				break;
			case ORDER_ITEM:
				initItemListPanel();
				break;
			case ORDER_INFO:
				targetSelectPanel = getTargetSelectPanel();
				break;
		}
	}

	/**
	 * With tag 16, widget 934 shows while the pet is manual and 940 while it is on auto, so
	 * exactly one of the pair is visible; without the tag both are hidden.
	 */
	protected void checkPetGWidgetShow() {
		if (battleAni != null && orderPlayer != null && orderPanelUI != null) {
			boolean isPet = battleAni.isTag(16);
			boolean isAuto = isPetAuto();
			GWidget gwidget = orderPanelUI.getGWidgetByEventType(934);
			if (gwidget != null) {
				if (isPet) {
					gwidget.setShow(!isAuto);
				} else {
					gwidget.setShow(false);
				}
			}
			gwidget = orderPanelUI.getGWidgetByEventType(940);
			if (gwidget != null) {
				if (isPet) {
					gwidget.setShow(isAuto);
				} else {
					gwidget.setShow(false);
				}
			}
		}
	}

	public void cleanPlanVector() {
		planVector.removeAllElements();
	}

	/**
	 * Re-enables the cursor, drops the selector and hides the back widget; every new selection
	 * path calls this first so stale targets never carry over.
	 */
	public void cleanTargetSelect() {
		setCursorEnable(true);
		targetSelectPanel = null;
		checkBackGWidgetShow(false);
	}

	/**
	 * Players in a team open the chat form with argument 4, all others with -1.
	 */
	public void doBattleChat() {
		Player player = getMyPlayer();
		if (player != null) {
			if (player.isPlayerTeam()) {
				GameForm.createChatForm(4, false);
			} else {
				GameForm.createChatForm(-1, false);
			}
		}
	}

	public void doBattleChatRoom() {
		Player player = getMyPlayer();
		if (player != null) {
			UIHandler.createChatMsgUI(player.isPlayerTeam() ? 4 : -1);
		}
	}

	/**
	 * Resolves the round in Battle first, then has the animation engine build the playback.
	 */
	public void doBattleRoundLogic() {
		battle.logicRound();
		battleAni.makeBattleAni();
	}

	/**
	 * Flips setting bit 1024 on the player, which isPetAuto reads. If auto is switched on during
	 * the pet's own turn while input is open, the pet is planned at once (initiative skill or
	 * action 0) and the round may start.
	 */
	protected void doChangePetAutoHand() {
		if (orderPlayer != null) {
			int value = isPetAuto() ? 0 : 1;
			orderPlayer.clearSettingBit(1024);
			if (value != 0) {
				orderPlayer.setSettingBit(1024);
			}
			checkPetGWidgetShow();
			if (isPetRound() && isPetAuto() && orderPet != null && !battle.isRemoteWaiting()
					&& battleAni.isTag(1)) {

				if (!isUseSkillInitiative(orderPet)) {
					addPlan(orderPet.position, getBattlePlanData((byte) 0));
				}
				doPlanData();
			}
		}
	}

	/**
	 * Encodes the order for the current actor and stores it. After the player's order the pet gets
	 * its own turn only if the order was not escape, the pet is manual and the pet can act;
	 * otherwise the pet is planned automatically. Example: the player attacks while a healthy
	 * manual pet is present, so the pet's turn begins and its menu appears on the next logic()
	 * call.
	 */
	public void doOrderAction(byte orderAction, byte[] targetPos) {
		Player player = getOrderPlayer();
		if (player == null) {
			return;
		}
		byte[] data = null;
		switch (orderAction) {
			case ORDER_ATTACK:
				data = getBattlePlanData(BattlePanel.ORDER_ATTACK);
				break;
			case ORDER_ESCAPE:
				data = getBattlePlanData((byte) 4);
				break;
			case ORDER_SKILL:
				data = getBattlePlanData(BattlePanel.ORDER_SKILL);
				break;
			case ORDER_ITEM:
				data = getBattlePlanData(BattlePanel.ORDER_ITEM);
				// The item leaves the bag only after its plan was encoded.
				if (data != null) {
					removeBagUseItem(orderAction);
				}
				break;
		}

		addPlan(player.position, data);
		// This block is skipped during the pet's turn, so the pet's own order just adds its plan
		// and checks readiness.
		if (!isPetRound() && orderPet != null) {
			//宠物相关
			if (orderAction != ORDER_ESCAPE && !isPetAuto() && battle.isValidBattlePlayer(orderPet)) {
				setPetRound(true);
				//返回 继续选择
			} else {
				//宠物逻辑
				if (isUseSkillInitiative(orderPet)) {

				} else {
					addPlan(orderPet.position, getBattlePlanData((byte) 0));
				}
			}
		}
		doPlanData();
	}

	/**
	 * Only the first target position is described.
	 */
	public void doViewPlayerInfo(byte[] targetPos) {
		if (targetPos == null || targetPos.length <= 0) {
			return;
		}
		Player player = battle.getPlayerByPos(targetPos[0]);
		if (player != null) {
			UIHandler.alertMessage("人物信息", getPlayerDesc(player), 6, (byte) 0,
					false);
		}
	}

	/**
	 * Draws nothing without an active selector. With the pop-up menu (tag 128) the order label is
	 * centred at the screen bottom. Otherwise it is right-aligned above widget 1, whose height, 60
	 * by default, sets the offset.
	 */
	public void drawCursor(Graphics g) {
		if (targetSelectPanel == null) {
			return;
		}
		byte index = getCursor();
		short x = battleAni.getPosition(index, 0);
		short y = battleAni.getPosition(index, 1);
		cusorSprite.draw(g, x, y - CURSOR_OFFSET_Y);
		if (getOrderIndex() == ORDER_INFO) {
			drawInfoMsg(g, index);
		} else {
			drawCurMsg(g, index, x, y, true, false);
			String message = "";
			int anchor = Graphics.HCENTER | Graphics.BOTTOM;
			int posX;
			int posY;
			if (battleAni.isTag(128)) {
				posX = GameCanvas.SCREEN_HALF_WIDTH;
				posY = GameCanvas.SCREEN_HEIGHT;
			} else {
				int offSetH = 60;
				GWidget widget = orderPanelUI.getGWidgetByEventType(1);
				if (widget != null) {
					offSetH = widget.getH();
				}
				posX = GameCanvas.SCREEN_WIDTH;
				posY = GameCanvas.SCREEN_HEIGHT - offSetH;
				anchor = Graphics.RIGHT | Graphics.BOTTOM;
			}
			switch (getOrderIndex()) {
				case ORDER_ATTACK:
					message = "普通攻击";
					GameView.drawSimpleBorderString(g, 0x2B1906, 0xFCA103, message, posX, posY,
							anchor);
					break;
				case ORDER_SKILL:
					Skill skill = getSelectSkill();
					message = "技能-%U";
					message = Utilities.manageString(message, skill != null ? skill.name : "");
					GameView.drawSimpleBorderString(g, 0x2B1906, 0xFCA103, message, posX, posY,
							anchor);
					break;
				case ORDER_ITEM:
					Item item = getSelectItem();
					message = "物品-%U";
					message = Utilities.manageString(message, item != null ? item.name : "");
					GameView.drawSimpleBorderString(g, 0x2B1906, 0xFCA103, message, posX, posY,
							anchor);
					break;
			}
		}
	}

	/**
	 * Draws the highlight 3 pixels above every position the selector currently covers, so area
	 * skills mark all affected targets.
	 */
	public void drawHLights(Graphics g) {
		if (targetSelectPanel == null) {
			return;
		}
		byte[] targetPos = targetSelectPanel.getTargetPos();
		if (targetPos == null || hlightSprite == null) {
			return;
		}
		int length = targetPos.length;
		for (int i = 0; i < length; i++) {
			byte index = targetPos[i];
			short x = battleAni.getPosition(index, 0);
			short y = battleAni.getPosition(index, 1);

			hlightSprite.draw(g, x, y - 3);
		}
	}

	public byte[] getBattlePlanData(byte action) {
		return getBattlePlanData(action, (short) -1);
	}

	/**
	 * Layout: one action byte. Attack adds the cursor byte. Skill adds the cursor byte and a
	 * 16-bit skill id, taken from value when it is positive and from the selected skill otherwise.
	 * Item adds the cursor byte and the slot byte. Other actions, such as 0 and 4, are a single
	 * byte. Example: skill 12 at position 21 gives bytes 2, 21, 0, 12, since DataOutputStream
	 * writes big-endian. Any exception, including a missing selection, yields null, which addPlan
	 * ignores.
	 */
	public byte[] getBattlePlanData(byte action, short value) {
		byte[] data = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream oos = new DataOutputStream(bos);
		try {
			oos.writeByte(action);
			switch (action) {
				case ORDER_ATTACK:
					oos.writeByte(getCursor());
					break;
				case ORDER_SKILL:
					oos.writeByte(getCursor());
					if (value > 0) {
						oos.writeShort(value);
					} else {
						oos.writeShort(getSelectSkill().id);
					}
					break;
				case ORDER_ITEM:
					oos.writeByte(getCursor());
					oos.writeByte(getSelectItem().slotPos);
					break;
			}
			data = bos.toByteArray();
		} catch (Exception e) {
			data = null;
		} finally {
			Tool.safeCloseOutputStream(bos);
			Tool.safeCloseOutputStream(oos);
		}
		return data;
	}

	public byte getCursor() {
		return cursor;
	}

	protected Player getMyPlayer() {
		return orderPlayer;
	}

	protected byte getOrderIndex() {
		// The pet's copy is returned during the pet's turn and the player's copy otherwise, like
		// the other per-turn getters.
		return isPetRound() ? petOrderIndex : orderIndex;
	}

	protected Player getOrderPlayer() {
		return isPetRound() ? orderPet : orderPlayer;
	}

	/**
	 * Reads planVector in insertion order; an index out of range returns null.
	 */
	public byte[] getPlanData(int index) {
		if (Tool.isArrayIndexOutOfBounds(index, planVector)) {
			return null;
		} else {
			return (byte[]) planVector.elementAt(index);
		}
	}

	/**
	 * Builds these lines: the name with the level; current and maximum life from stats 2 and 29,
	 * and mana from stats 3 and 30; keepout_atk_time; the status list; then formation info when
	 * present.
	 */
	public String getPlayerDesc(Player player) {
		StringBuffer valueBuffer = new StringBuffer();
		valueBuffer.append(player.getName() + "("
				+ Utilities.manageString(GameText.getText(177), player.getLevel() + "") + ")"
				+ "\n");
		valueBuffer.append("生命:" + player.get(2) + "/" + player.get(29)
				+ "  ");
		valueBuffer.append("法力:" + player.get(3) + "/" + player.get(30)
				+ "\n");
		valueBuffer.append("免伤护盾:" + player.keepout_atk_time + "\n");
		//add status
		valueBuffer.append(getPlayerBufferMsg(player));

		//add fromation skill info
		if (player.formationSkill != null) {
			valueBuffer.append(player.formationSkill.getFormationInfo());
		}
		return valueBuffer.toString();
	}

	protected Item getSelectItem() {
		return isPetRound() ? petSelectItem : selectItem;
	}

	protected Skill getSelectSkill() {
		return isPetRound() ? petSelectSkill : selectSkill;
	}

	/**
	 * 获取当前回合序列
	 */
	public Vector getSequenceList() {
		Vector list = null;
		try {
			// Groups resultControlList into consecutive runs. Types 31 and 32 start a new group
			// when their side differs from the previous control's side. Type 33 starts one when
			// its counter carries effect 16 or 512. The first control always opens a group. Any
			// exception makes the result null.
			byte lastSequenceSide = 0;
			list = new Vector();
			if (battle.resultControlList != null) {
				Vector sequenceList = null;
				for (int i = 0; i < battle.resultControlList.size(); i++) {
					Control cmd = (Control) battle.resultControlList.elementAt(i);
					if (cmd != null) {
						byte side = cmd.byte0;
						int counter = cmd.counter;
						switch (cmd.type) {
							case 31:
							case 32:
								if (!Battle.isSameSide(lastSequenceSide, side)) {
									sequenceList = new Vector();
									list.addElement(sequenceList);
								}
								break;
							case 33:
								if (Battle.isEffectStatus(counter, 16)
										|| Battle.isEffectStatus(counter, 512)) {
									sequenceList = new Vector();
									list.addElement(sequenceList);
									break;
								}
								break;
						}
						if (sequenceList == null) {
							sequenceList = new Vector();
							list.addElement(sequenceList);
						}
						sequenceList.addElement(cmd);
						lastSequenceSide = side;
					}
				}
				//重置
				cleanTargetSelect();
				UIHandler.closeAllUI();
				setOrderInit(false);
				setPetRound(false);
				// In non-local battles planVector holds only one round's plans and is emptied
				// here; local battles keep it.
				if (battle.getType() != 0) {
					cleanPlanVector();
				}
				checkSkipAnimeGWidgetShow(true);
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	/**
	 * Rebuilds the pop-up menu rows for the current turn. Pet turns omit item, escape and auto-on.
	 * The pet auto toggle row appears only with tag 16 and is labelled by the current mode. The
	 * row image indices become the hot-key table in row order, and the menu then replaces all open
	 * UI.
	 */
	public void gotoBattleMenu() {
		if (orderPopUI == null) {
			return;
		}
		cleanTargetSelect();
		GWindow window = (GWindow) orderPopUI.getGWidgetByEventType(20);
		if (window == null) {
			return;
		}
		GContainer container = (GContainer) orderPopUI.getGWidgetByEventType(21);
		if (container == null) {
			return;
		}
		window.clear();
		window.setMinHeight(0);
		Vector battleIconVector = new Vector();
		addBattleMenu(battleIconVector, window, container, ICON_ATTACK, ICON_ATTACK, 89,
				2);
		addBattleMenu(battleIconVector, window, container, ICON_SKILL, ICON_SKILL, 90,
				3);
		if (!isPetRound()) {
			addBattleMenu(battleIconVector, window, container, ICON_ITEM, ICON_ITEM, 91,
					4);
		}
		addBattleMenu(battleIconVector, window, container, 3, ICON_STATUS, 93,
				10);
		if (!isPetRound()) {
			addBattleMenu(battleIconVector, window, container, ICON_ESCAPE, ICON_ESCAPE, 94,
					7);
		}
		addBattleMenu(battleIconVector, window, container, 4, (byte) -1, 34, 8);
		addBattleMenu(battleIconVector, window, container, ICON_SAY, ICON_SAY, 151,
				9);
		if (battleAni.isTag(16)) {
			if (isPetAuto()) {
				addBattleMenu(battleIconVector, window, container, -1, (byte) -1, 148,
						940);
			} else {
				addBattleMenu(battleIconVector, window, container, -1, (byte) -1, 149,
						934);
			}
		}
		if (!isPetRound()) {
			addBattleMenu(battleIconVector, window, container, -1, (byte) -1, 158, 6);
		}
		//hot menu key
		int[] hotMenuKeyTable = new int[battleIconVector.size()];
		for (int i = 0; i < battleIconVector.size(); i++) {
			hotMenuKeyTable[i] = ((Integer) battleIconVector.elementAt(i)).intValue();
		}
		window.setHotKeyTable(hotMenuKeyTable);
		window.setCatchHotKey(true);
		window.setFirstFocus();
		orderPopUI.show();
		UIHandler.closeAllUI();
		UIHandler.addUI(orderPopUI);
		setAttackMenuGuide2();
	}

	protected void gotoPopMenu() {
	}

	/**
	 * Only the release handler does work; a pointer release reaches the order panel before the
	 * target selector.
	 */
	public void handlerMouse() {
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
	}

	/**
	 * Runs once per input phase. In auto mode everything is planned at once. Otherwise, unless tag
	 * 2048 is set, a player who cannot act while the pet can gets an action-0 plan and the pet's
	 * turn begins. Then the pop-up menu opens; without one the saved order is resumed, with attack
	 * used for no order, for item, and whenever the cursor ends up disabled after building the
	 * selector.
	 */
	public void initRoundStartOrder() {
		if (!isOrderInit()) {
			setOrderInit(true);
			checkSkipAnimeGWidgetShow(false);
			if (battleAni.isTag(4096)) {
				doAutoFight();
			} else {
				setAttackMenuGuide1();
				updatePlayerHpMpInfo();
				if (battleAni == null || !battleAni.isTag(2048)) {
					if (!battle.isValidBattlePlayer(orderPlayer)
							&& battle.isValidBattlePlayer(orderPet)) {
						//自御者 不能出手
						if (orderPlayer != null && battle.getPlanData(orderPlayer.position) == null) {
							addPlan(orderPlayer.position, getBattlePlanData((byte) 0));
						}
						setPetRound(true);
					}
					if (orderPopUI != null) {
						gotoBattleMenu();
					} else {
						//order index save or defualt
						if (getOrderIndex() == ORDER_NONE) {
							initAttackOrder();
						} else {
							byte index = getOrderIndex();
							if (index == ORDER_ITEM) {
								initAttackOrder();
							} else {
								setFoucsGWidgetToOrder(index);
								targetSelectPanel = getTargetSelectPanel();
								if (!isCursorEnable())
								{
									initAttackOrder();
								}
							}
						}
					}
				} else {
					checkBackGWidgetShow(false);
				}
			}
		}
	}

	public boolean isCursorEnable() {
		return isEnable;
	}

	boolean isOrderInit() {
		return isOrderInit;
	}

	boolean isPetAuto() {
		// The pet's auto mode is stored as setting bit 1024 on the player, not on the pet.
		return orderPlayer == null ? false : orderPlayer.isSettingBit(1024);
	}

	boolean isPetRound() {
		// The pet's turn is engine tag 32, which only setPetRound changes in this class.
		return battleAni.isTag(32);
	}

	/**
	 * Local battles need a plan from the player and, when tag 16 is set, a pet with its own plan;
	 * if battleAni, battle or orderPlayer is null, the local check reports ready. Other battle
	 * types use the plan count from isRomoteReady.
	 */
	boolean isReady() {
		boolean isReady = false;
		if (battle.getType() == 0) {
			isReady = true;
			if (battleAni != null && battle != null && orderPlayer != null) {
				boolean isPet = battleAni.isTag(16);
				if (battle.getPlanData(orderPlayer.position) == null
						|| (isPet && (orderPet == null || battle.getPlanData(orderPet.position) == null))) {
					isReady = false;
				}
			}

		} else {
			isReady = isRomoteReady();
		}
		return isReady;
	}

	/**
	 * Counts entries in planVector: 2 are needed with tag 16, otherwise 1. Any entries count,
	 * whichever actor they came from.
	 */
	public boolean isRomoteReady() {
		boolean isReady = false;
		if (planVector != null && battleAni != null && battle != null && orderPlayer != null) {
			int size = battleAni.isTag(16) ? 2 : 1;
			if (planVector.size() >= size) {
				isReady = true;
			}
		}
		return isReady;
	}

	/**
	 * Per-frame input while orders are open. Local: when the plan time runs out, missing plans are
	 * filled with action 0 and the round starts, so orderPlayer must be set. Remote: if no one on
	 * this side can order, it marks waiting and stops. Otherwise it sets up the round once, then
	 * handles mouse, keys and the selector, in that order.
	 */
	public void logic(int key) {
		if (battle.getType() == 0) {
			if (battle.getPlanTime() <= 0) {
				//add auto fight
				//自御者
				if (battle.getPlanData(orderPlayer.position) == null) {
					addPlan(orderPlayer.position, getBattlePlanData((byte) 0));
				}
				//宠物
				if (battleAni.isTag(16) && orderPet != null) {
					if (battle.getPlanData(orderPet.position) == null) {
						addPlan(orderPet.position, getBattlePlanData((byte) 0));
					}
				}
				updatePlayerHpMpInfo();
				doPlanData();
				return;
			}
		} else if (isRemoteWaitting()) {
			updatePlayerHpMpInfo();
			battle.setRemoteWaiting(true);
			return;
		}
		initRoundStartOrder();
		handlerMouse();
		handleKey(key);
		logicTargetSelect();
	}

	/**
	 * During playback key 53 sends the auto-off event and -7 the skip event, both through the
	 * filter in doMenuAction.
	 */
	public void logicAnimePlaying(int key) {
		handlerMouse();
		switch (key) {
			case -6:
			case 42:
				doBattleChatRoom();
				break;
			case 53:
				doMenuAction(null, 11319);
				break;
			case 35:
				doBattleChat();
				break;
			case -7:
				//跳过动画
				doMenuAction(null, 932);
				break;
		}

	}

	/**
	 * Spectator input: key 0 means no key. With a selector open, nonzero keys go to it; otherwise
	 * chat keys are handled and the selector keeps ticking.
	 */
	public void logicBattleSee(int key) {
		initRoundStartOrder();
		if (targetSelectPanel != null && key != 0) {
			targetSelectPanel.handleKey(key);
		} else {
			switch (key) {
				case 53:
					gotoPopMenu();
					break;
				default:
					logicRemoteWaiting(key);
					logicTargetSelect();
					break;
			}
		}
	}

	public void logicRemoteWaiting(int key) {
		handlerMouse();
		switch (key) {
			case 35:
				doBattleChat();
				break;
			case -6:
			case 42:
				doBattleChatRoom();
				break;
		}
	}

	/**
	 * The panel is drawn first so the cursor and order label appear over it.
	 */
	public void paint(Graphics g) {
		if (orderPanelUI != null) {
			orderPanelUI.draw(g);
		}
		drawCursor(g);
	}

	/**
	 * Dispatches by UI type: 15 for list windows, 16 for the pop menu, 100 for the order panel and
	 * 101 for the pop-up order menu.
	 */
	@Override
	public void processLayerAction(UIHandler uiHandler, int layerAction) {
		if (uiHandler == null) {
			return;
		}
		switch (uiHandler.getType()) {
			case 15:
				processInfoList(uiHandler, layerAction);
				break;
			case 16:
				processPopMenu(uiHandler, layerAction);
				break;
			case 100:
				processOrderPanel(uiHandler, layerAction);
				break;
			case 101:
				processOrderPopPanel(uiHandler, layerAction);
				break;
		}
	}

	@Override
	public void processLayerClose(UIHandler uiHandler) {
		uiHandler.close();
	}

	/**
	 * Runs the focused row's action. Events 934 and 940 both toggle the pet mode, so a toggle row
	 * keeps its event type and only its label is refreshed from the new mode.
	 */
	public void processOrderPopPanel(UIHandler uiHandler, int layerAction) {
		if (layerAction == 0) {
			GWindow window = uiHandler.getGWindowByEventType(20);
			if (window != null) {
				GWidget widget = window.focusWidget;
				if (widget != null) {
					int eventType = widget.getEventType();
					doMenuAction(uiHandler, eventType);
					if ((eventType == 934 || eventType == 940)
							&& widget instanceof GLinePanel) {
						GLabel label = (GLabel) ((GLinePanel) widget).getJavaChildByEvent(24);
						if (label != null) {
							label.setText(isPetAuto() ? GameText.getText(148)
									: GameText.getText(149));
						}
					}
				}
			}
		}
	}

	public void processPopMenu(UIHandler uiHandler, int layerAction) {

	}

	/**
	 * Left-side actors scan positions 20 to 33; others scan from 0 up to getLeftPosNum() minus
	 * one. Returns the first valid player, or the scan start (20 or 0) when none is found.
	 */
	public int selectAutoFightTarget(Player self) {
		int start = 0;
		if (battle != null) {
			int count = battle.getLeftPosNum();
			if (Battle.isLeftSide(self.position)) {
				start = 20;
				count = 34;
			}
			for (int i = start; i < count; i++) {
				Player player = battle.getPlayerByPos(i);
				if (battle.isValidBattlePlayer(player)) {
					return i;
				}
			}
		}
		return start;
	}

	public void setCursor(byte cursor) {
		this.cursor = cursor;
	}

	/**
	 * The cursor sprite plays animation 0 when enabled and 3 when disabled.
	 */
	public void setCursorEnable(boolean isEnable) {
		this.isEnable = isEnable;
		if (cusorSprite != null) {
			if (isEnable) {
				cusorSprite.setCurAnimation(0, -1);
			} else {
				cusorSprite.setCurAnimation(3, -1);
			}
		}
	}

	void setOrderIndex(byte index) {
		if (isPetRound()) {
			petOrderIndex = index;
		} else {
			orderIndex = index;
		}
	}

	void setOrderInit(boolean flag) {
		isOrderInit = flag;
	}

	protected void setOrderPet(Player pet) {
		orderPet = pet;
	}

	/**
	 * During the pet's turn, hides widgets 4, 6 and 7 (item, auto-on and escape in doMenuAction);
	 * they are shown again when the turn flag is cleared.
	 */
	void setPetRound(boolean flag) {
		battleAni.setTag(32, flag);
		if (orderPanelUI != null) {
			boolean isShow = flag ? false : true;
			GWidget widget = orderPanelUI.getGWidgetByEventType(4);
			if (widget != null) {
				widget.setShow(isShow);
			}
			widget = orderPanelUI.getGWidgetByEventType(6);
			if (widget != null) {
				widget.setShow(isShow);
			}
			widget = orderPanelUI.getGWidgetByEventType(7);
			if (widget != null) {
				widget.setShow(isShow);
			}
		}
	}

	/*
	 * 设置观战按钮
	 */
	protected void setSeeBattleGwidgetShow(boolean isShow) {
		// The info widget (event 10) is toggled as well, but only in pop-up menu mode (tag 128).
		if (orderPanelUI != null) {
			GWidget exitGWidget = orderPanelUI.getGWidgetByEventType(959);
			if (exitGWidget != null) {
				exitGWidget.setShow(isShow);
			}
			if (battleAni.isTag(128)) {
				exitGWidget = orderPanelUI.getGWidgetByEventType(10);
				if (exitGWidget != null) {
					exitGWidget.setShow(isShow);
				}
			}
		}
	}

	/**
	 * Stores into the pet's or the player's slot according to the current turn, matching
	 * getSelectItem.
	 */
	protected void setSelectItem(Item item) {
		if (isPetRound()) {
			petSelectItem = item;
		} else {
			selectItem = item;
		}
	}

	/**
	 * Stores into the pet's or the player's slot according to the current turn, matching
	 * getSelectSkill.
	 */
	protected void setSelectSkill(Skill skill) {
		if (isPetRound()) {
			petSelectSkill = skill;
		} else {
			selectSkill = skill;
		}
	}
}
