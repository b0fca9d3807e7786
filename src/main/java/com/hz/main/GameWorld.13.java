package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.WoAdd;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {
	public static int guideType = 0;// 新手引导类型
    public static int loginSetting = 0;// 登陆操作
	private static int[] guideRect;
	public static MessageFrame guideFrame;
	private static NPC[] npcList;
	
	public static short shopID = -1;

	public static Player myPlayer = null;
	public static GameMap gameMap = null;
	public static Hashtable otherModels = new Hashtable();
	public static Vector playerEventList = new Vector();
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;
	/**
	 * 判断玩家自己的国家排名
	 */
	public static boolean isMyPlayerRank(byte rank){
		if(GameWorld.myPlayer!=null){
			byte myRank = GameWorld.myPlayer.getCountryRank();
			
			switch (rank) {
			case 1:	// 第一名
				if(myRank==1){
					return true;
				}
				break;
			case 2:
				// Rank case 2 accepts any of the top four country ranks. Any value other than 1 or
				// 2 always returns false.
				if(myRank==1||myRank==2||myRank==3||myRank==4){
					return true;
				}
				break;

			default:
				break;
			}
		}
		return false;
	}
	
	// --------------------------------------------------------
	// 游客事件------------------------------------------------------------------------------------------------------
	// --------------------------------------------------------
	/** 是否有新事件 */
	public static boolean isNewPlayerEvent(){
		return (playerEventList!=null&&!playerEventList.isEmpty());
	}
	/** 是否显示阵形 */
	public static boolean isShowFormation(){
		if (GameWorld.myPlayer != null) {
			if (Skill.isformationopen) {
				if (GameWorld.myPlayer.isPlayerTeam()) {
					if (GameWorld.myPlayer.formationSkill != null) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/** 是否显示登入抽奖 */
	public static boolean isShowLoginLotteryDraw(){
		return LoginLotteryDraw.showInWorld();
	}
	/** 是否显示在线奖励 */
	public static boolean isShowOnLineReward(){
		return OnLineReWard.isShowIcon;
	}
	/** 是否显示在线奖励提示 */
	public static boolean isShowOnLineRewardPro(){
		return OnLineReWard.onLineReWardInit!=null&&OnLineReWard.onLineReWardInit.doShowPrompt();
	}

	/** 是否显示官衔志事件 */
	public static boolean isShowPlayerEvent(){
		// Returns true straight away when doModifyTourist reports a tourist account. Otherwise it
		// looks for any queued event whose byte0 is not 100.
		boolean list=false;
			if(!doModifyTourist(false, true)){
				if(!isNewPlayerEvent()){
					return false;
				}
				
				ObjectData data = null;
				for(int index=0; index<playerEventList.size(); index++){
					data = (ObjectData) playerEventList.elementAt(index);
					if(data!=null&&data.byte0!=100){
						list = true;
						break;
					}
				}
				return list;
			}
		return true;
	}

	public static boolean isShowResolveMenu(){
		return getPlayerLevel() >=  20;
	}

	public static boolean isShowSrpiteGuide(){

		Player player = GameWorld.myPlayer;
		if (player == null || player.isSettingBit(32768)) {
			return false;
		}
		return SpriteGuide.isSpriteGuideReach();
	}
	/** 是否显示主界面妖王管家闪光 */
	public static boolean isShowSrpiteGuideGlint(){
		return isShowSrpiteGuide()&&ChatUp.isShowGlint;
	}
	/** 是否显示询仙台 */
	public static boolean isShowWorldShop(){
		Player player = GameWorld.myPlayer;
		return player!=null&&player.getLevel()>=5;
	}
	/** 是否显示超值活动 */
	public static boolean isShowisChargeActivity(){
		return ChargeActivity.isChargeActivityOpen ;
	}
	/** 是否显示玩吧点卡活动 */
	public static boolean isShowisWoAddActivity(){
		if (WoAdd.isShowChargeActivity()) {
			
		}
		return false;	
	}
	/** 是否显示玩吧点卡异域神兵 */
	public static boolean isShowisWoAddReward(){
		if (WoAdd.isShowChargeReward()) {
			
		}
		return false;	
	}
	/** 此角色是否是游客角色 */
	public static boolean isTouristActorName(String name){
		// Names starting with "游客" are tourist actor names; null or empty text is not.
		return Tool.isNullText(name)?false:name.startsWith("游客");
	}
	/** 此角色是否是游客角色 */
	public static boolean isTouristPlayerName(String name){
		try {
			if (!Tool.isNullText(name)) {
				name = name.toLowerCase();
				String prex = "gd";
				// A tourist player name is "gd" followed by digits, compared without regard to
				// case. For example, "GD123" matches. Any exception counts as no match.
				return name.startsWith(prex)&&Tool.isNumberString(name.substring(prex.length()));
			}
		} catch (Exception e) {}
		return false;
	}

	public static boolean isVip(Player player){
		// Only the local player's VIP status is checked for expiry; other players count as VIP
		// from their level alone.
		return player!=null&&player.getVipLevel()>=1&&(player!=myPlayer||!isVipOverDue(player));
	}

	public static boolean isVipOverDue(Player player){
		if(player!=null&&player.bag!=null){
			Item item = player.bag.getItem(17);
			// The player counts as lapsed unless bag slot 17 holds an item whose expireTime is
			// still in the future. A missing bag or item also counts as overdue.
			if(item!=null&&(item.expireTime-System.currentTimeMillis()>0)){
				return false;
			}
		}
		return true;
	}

	public static boolean logicNPCs() {
		if (npcList != null && GameWorld.myPlayer != null && !UIHandler.hasUI() && !GameCanvas.isEscortStatus()) {
			boolean vip = GameWorld.myPlayer.isMember();
			boolean shop = GameWorld.myPlayer.isShopMode();
			int length = npcList.length;
			for (int i = 0; i < length; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					npc.logic();
					if (npc.isVisible()) {
						if (npc.isEnable()) {
							if (npc.npcType == 1) {
								short monsterID = npc.battleID[0];
								// Manhattan distance in pixels between player and NPC. For
								// example, offsets of 10 and 14 give 24, which is still close
								// enough to start the battle.
								int distance = Math.abs(GameWorld.myPlayer.getPx() - npc.getPx()) + Math.abs(GameWorld.myPlayer.getPy() - npc.getPy());
								// Members and players in shop mode never trigger monster battles
								// by touch, and neither do NPCs without a positive first battle
								// ID.
								if (monsterID > 0 && !vip && !shop && distance <= 24) {
									if (GameWorld.toBattle(monsterID, true)) {
										if (npc.isGuide()) {
											npc.clearGuide();
											if (!GameStore.isGuideSetting(2)) {
												setLoginSetting(true, 16384);
											}
										}
										npc.hide(true);
										// Returns after the first battle starts, so the remaining
										// NPCs get no logic this frame.
										return true;
									}
								}
							} else {
								if (npc.welcomeFrame != null) {
									int distance = Math.abs(GameWorld.myPlayer.getPx() - npc.getPx()) + Math.abs(GameWorld.myPlayer.getPy() - npc.getPy());
									// Within 48 pixels the welcome frame is shown for 40 draws,
									// once per approach. Bit 8 is set again only after the player
									// moves away, and that re-arms the greeting.
									if (distance <= 48) {
										if (npc.isTabStatus(8)) {
											npc.setTabStatus(false, 8);
											npc.welcomeFrame.setDrawCount(40);
										}
									} else {
										npc.welcomeFrame.setDrawCount(-1);
										npc.setTabStatus(true, 8);
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
		
	public static void logicOtherModels() {
		if (otherModels != null) {
			Model model;
			for (Enumeration e = otherModels.elements(); e.hasMoreElements();) {
				model = (Model) e.nextElement();
				if (model != null) {
					model.logicPlayer();
				}
			}
		}
	}
	
	public static final void openShopSkill(short shopId) {
		//	1:宠物技能商店
		byte type = Define.getTypeBySkillShopID(shopId);
		// Pet skill shops, type 1, need an equipped pet.
		if (type == 1 && GameWorld.myPlayer.getPet() == null) {
			UIHandler.alertMessage("请装备上宠物再进宠物技能商店!");
		} else {
			
				Object[] obj = getShopSkillList(shopId);
				if (obj != null) {
					Vector skillList = (Vector) obj[0];
					Hashtable studySkill = (Hashtable) obj[1];
					GameWorld.shopID = shopId;
					UIHandler.createSkillShopUI(shopId, skillList, studySkill);
					if (type == 0) {
						if (GameWorld.doOpenSkillAlert()) {
							UIHandler.alertMessage("你可以通过学习技能，提高角色的战斗力！");
							// The skill-learning hint is shown only for shop type 0, and only
							// while doOpenSkillAlert allows it.
							OPEN_SKILLSHOP_ALERT_FIRST = false;
						}
					}
				}
			 
		}
	}

	public static void refreshPlayerEvent(){
		//自动移除没用的
		removePlayerEvent(-1);
		if(doModifyTourist(false, true)){
			// Adds a tourist reminder event that expires 86400000 ms (24 hours) from now, under id
			// -1, so the removePlayerEvent(-1) call above replaces the old one instead of stacking
			// a copy.
			ObjectData logonKeepRights = ObjectData.fromPlayerEventBytes(-1, 0, (byte)101, System.currentTimeMillis()+86400000L, "游客(推荐)", "修改账号信息", "", "");
			addPlayerEvent(logonKeepRights);
		}
		// Walks backwards so that removing an element does not skip the next one. Events that are
		// null, past their long0 expiry, or of types 1 to 3 whose model int1 is gone are all
		// dropped.
		for (int index = playerEventList.size()-1; index >= 0; index--) {
			ObjectData data = (ObjectData) playerEventList.elementAt(index);
			if (data == null) {
				playerEventList.removeElementAt(index);
			} else {
				if(System.currentTimeMillis() > data.long0){
					playerEventList.removeElement(data);
				}else{
					switch (data.byte0) {
					case 1:
					case 2:
					case 3:
						if(getModel(data.int1)==null){
							playerEventList.removeElement(data);
						}	
						break;
					default:
						break;
					}
					
				}
			}
		}
	}

	// ********************************
	// 移除模型
	// ********************************
	public static void removeModel(int id) {
		if (otherModels != null) {
			otherModels.remove(new Integer(id));
		}
	}
	/**
	 *  移除玩家事件
	 */
	public static void removePlayerEvent(int id){
		//遍历找出指定ID数据
		for(int index=0;playerEventList!=null&&index<playerEventList.size();index++){
			ObjectData data = (ObjectData)playerEventList.elementAt(index); 
			if(data!=null&&data.int0==id){
				playerEventList.removeElement(data);
				break;
			}
		}
	}

	/**
	 * 从商店列表中按格子位置扣除数量，数量不足时不扣除
	 */
	public static boolean removeShopListItem(Vector shopList, int slotPos, int count) {
		if (shopList != null) {
			for (int index = 0; index < shopList.size(); index++) {
				ShopItem item = (ShopItem) shopList.elementAt(index);
				if (item != null && item.slotPos == slotPos) {
					if (item.quantity >= count) {
						item.quantity -= count;
						if (item.quantity <= 0) {
							shopList.removeElement(item);
						}
						return true;
					}
					return false;
				}
			}
		}
		return false;
	}

	// 非机器人模型排在前面，机器人模型排在后面
	private static final Vector robotModelList(Vector modellist) {
		if (modellist != null && modellist.size() > 0) {
			Vector list = new Vector();
			Vector iplayerlist = new Vector();
			Vector irobotlist = new Vector();
			Model irobot = null;
			for (int index = 0; index < modellist.size(); index++) {
				irobot = (Model) modellist.elementAt(index);
				if (irobot != null) {
					if (!irobot.isRobot()) {
						iplayerlist.addElement(irobot);
					} else {
						irobotlist.addElement(irobot);
					}
				}
			}

			for (int index = 0; index < iplayerlist.size(); index++) {
				irobot = (Model) iplayerlist.elementAt(index);
				if (irobot != null) {
					list.addElement(irobot);
				}
			}

			for (int index = 0; index < irobotlist.size(); index++) {
				irobot = (Model) irobotlist.elementAt(index);
				if (irobot != null) {
					list.addElement(irobot);
				}
			}
			return list;
		}
		return modellist;
	}

	public static int head = 0;
	public static int tail = 0;

	/**
	 * Breadth-first search over map cells from (sx, sy) to (dx, dy), using gameMap's shared queue
	 * arrays with head and tail as the write and read cursors. Returns an empty Vector when there
	 * is no map, the start lies outside the map, or the target is never reached; otherwise
	 * findPath fills it.
	 */
	public static Vector searchPath(int sx, int sy, int dx, int dy, boolean flag) {
		Vector queue = new Vector();
		if (gameMap == null)
			return queue;
		if (sx < 0 || sy < 0) {
			return queue;
		}
		if (sx >= gameMap.mapColumns || sy >= gameMap.mapRows) {
			return queue;
		}
		gameMap.clearSearchTable();
		tail = head = 0;
		// The start cell gets step 0 and every newly reached cell gets its parent's step plus one,
		// so a cell's step is its distance from the start. A cell still at -1 has not been
		// visited, which depends on clearSearchTable running first.
		gameMap.searchStep[sy][sx] = 0;
		gameMap.nextSearchPosX[head] = (byte) sx;
		// Coordinates are stored as bytes in the queue and step counts are bytes too, so the
		// search only holds for maps whose columns and rows fit in a byte and whose paths stay
		// under 128 steps.
		gameMap.nextSearchPosY[head++] = (byte) sy;
		int x, y;
		byte nx, ny;
		byte step;
		while (head > tail) {
			nx = gameMap.nextSearchPosX[tail];
			ny = gameMap.nextSearchPosY[tail++];
			step = (byte) (gameMap.searchStep[ny][nx] + 1);

			// Neighbours are tried in the order left, down, right, up. Changing the order can
			// change which of several equally short paths is returned.
			x = nx - 1;
			y = ny;
			if (x >= 0) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						// The search stops as soon as the target is first reached. Under
						// breadth-first order that first visit already carries the shortest step
						// count.
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
			x = nx;
			y = ny + 1;
			if (y < gameMap.mapRows) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
			x = nx + 1;
			y = ny;
			if (x < gameMap.mapColumns) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
			x = nx;
			y = ny - 1;
			if (y >= 0) {
				if (canSearchCross(x, y, dx, dy, flag)) {
					if (gameMap.searchStep[y][x] == -1) {
						gameMap.nextSearchPosX[head] = (byte) x;
						gameMap.nextSearchPosY[head++] = (byte) y;
						gameMap.searchStep[y][x] = step;
						if (x == dx && y == dy) {
							findPath(sx, sy, dx, dy, gameMap.searchStep[dy][dx], queue);
							return queue;
						}
					}
				}
			}
		}
		return queue;
	}
	private static byte guideErrorCount;

	// ---------------------------------------------------------------
	// 开启新手引导(增加加点事件)-------------------------------------------------------------
	private static final void setAddPointSureGuide(int guideType) {
		UIHandler uiPointUp = UIHandler.getTopUI();
		if (uiPointUp != null && uiPointUp.isStatusFlag(256)) {
			GWidget widget = uiPointUp.getGWidgetByEventType(2);
			if (widget != null) {
				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("点击/c0000ff这里/p确认加点", widget.getXX() + widget.getW() / 2, widget.getYY() + widget.getH(), 3);
				setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
				GameWorld.guideType = guideType;
			}
		}
	}

	private static final void setAddPointSureShowGuide(int guideType) {
		UIHandler uiQuest = UIHandler.getUIByType(3);
		if (uiQuest != null) {
			GWindow window = (GWindow) uiQuest.getGWidgetByEventType(4);
			if (window != null) {
				// The widget is not null-checked here.
				GWidget widget = uiQuest.getGWidgetByEventType(44);

				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("点击/c0000ff这里/p确认加点", widget.getXX() + widget.getW() / 2, widget.getYY(), 4);
				setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				GameWorld.guideType = guideType;
			}
		}
	}

	private static final void setAddPointTipsGuide(int guideType) {
		UIHandler uiQuest = UIHandler.getUIByType(3);
		if (uiQuest != null) {
			GWidget widget = null;
			GWindow window = (GWindow) uiQuest.getGWidgetByEventType(4);
			if (window != null) {
				widget = window.getJavaChild(0);
				if (widget != null && widget instanceof GContainer) {
					widget = ((GContainer) widget).getJavaChildByEvent(18);
				} else {
					// When the first child is not a container, the prompt points at the window
					// itself.
					widget = window;
				}

				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("点击/c0000ff“+”/p / /c0000ff“-”/p操作加点", widget.getXX() + widget.getW() / 2, widget.getYY(), 4);
				setGuideRect(window.getXX(), window.getYY(), window.getW(), window.getH());
				GameWorld.guideType = guideType;
			}
		}
	}

	// ---------------------------------------------------------------
	// 开启新手引导(开启装备窗口)-------------------------------------------------------------
	private static final void setBagDoEquipGuide(int guideType) {
		UIHandler ui = UIHandler.getUIByType(4);
		if (ui != null) {
			GWindow window = (GWindow) ui.getGWidgetByEventType(4);
			if (window != null) {
				GWidget child = null;
				for (int index = 0; index < window.getChildNum(); index++) {
					child = window.getJavaChild(index);
					if (child != null) {
						// Every matching child overwrites the frame and rect, so the last match
						// wins.
						if (child.getEventType() == 11096) {
							String tipString = "点击这里" + GameText.getText(0);
							guideFrame = new MessageFrame(1);
							guideFrame.doUpdateGuide(tipString, child.getXX() + child.getW() / 2, child.getYY() + 5, 4);
							setGuideRect(child.getXX(), child.getYY(), child.getW(), child.getH());
							GameWorld.guideType = guideType;
						}
					}
				}
			}
		}
	}

	private static final void setBagEquipSelectGuide(int guideType) {
		UIHandler ui = UIHandler.getUIByType(2);
		if (ui != null) {
			GWindow window = (GWindow) ui.getGWidgetByEventType(34);
			if (window != null) {
				GWidget child = null;
				Object obj = null;
				for (int index = 0; index < window.getChildNum(); index++) {
					child = window.getJavaChild(index);
					if (child != null) {
						obj = child.getObj();
						// Guides to the first equippable item and focuses it.
						if (obj != null && obj instanceof Item && ((Item) obj).isCanEquip()) {
							String tipString = "点击这里选择装备物品";
							guideFrame = new MessageFrame(1);
							guideFrame.doUpdateGuide(tipString, child.getXX() + child.getW() / 2, child.getYY() + 5, 4);
							setGuideRect(child.getXX(), child.getYY(), child.getW(), child.getH());
							GameWorld.guideType = guideType;
							window.setFocus(child);
							UIHandler.updateItemNameToBagUI(ui, child);
							return;
						}
					}
				}
			}
		}
	}

	public static void setGuide(int guideType) {
		setGuide(guideType, true);
	}

	// --------------------------------------------------------
	// 开启新手引导------------------------------------------------------------------------------------------------------
	// --------------------------------------------------------
	public static void setGuide(int guideType, boolean isClearKey) {
		// Resets the error count each time a guide step begins.
		guideErrorCount = 0;

		// Once guide setting 2 is stored, every guide request clears the guide instead.
		if (GameStore.isGuideSetting(2)) {
			cleanGuide();
		} else {
			switch (guideType) {
			case 2: // 做任务
				setMissionActionGuide(guideType);
				break;

			case 3: // 开启任务列表
				setMissionUIOpenGuide(guideType, 7, 11207, "任务列表");
				break;

			case 4: // 任务详述
				setMissionDetailGuide(guideType);
				break;

			case 7:
				setMissionUIOpenGuide(guideType, 3, 11208, GameText.getText(168));
				break;

			case 8: // 上装备
				setBagEquipSelectGuide(guideType);
				break;

			case 9:
				setBagDoEquipGuide(guideType);
				break;

			// Types 11 and 25 cover the whole screen, with no prompt frame.
			case 11:
			case 25:
				setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				GameWorld.guideType = guideType;
				break;

			case 20: // 打开加点窗口
				setMissionUIOpenGuide(guideType, 1, 944, "属性界面");
				break;

			case 21: // 点“+”或“-”键
				setAddPointTipsGuide(guideType);
				break;

			case 22: // 确认加点开启
				setAddPointSureShowGuide(guideType);
				break;

			case 23: // 加点点确定
				setAddPointSureGuide(guideType);
				break;

			default:
				GameWorld.guideType = guideType;
				break;

			}

			// Clears pending key and pointer input when a guide becomes active, so input from
			// before the guide does not act on it.
			if (GameWorld.guideType != 0 && isClearKey) {
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
			}
		}
	}
	public static void setGuideRect(int x, int y, int w, int h) {
		guideRect = new int[] { x, y, w, h };
	}

	public static void setLoginSetting(boolean isTrue, int tab) {
		loginSetting = Tool.setBit(isTrue, tab, loginSetting);
	}

	// ---------------------------------------------------------------
	// 开启新手引导(开启任务界面)-------------------------------------------------------------
	private static final void setMissionActionGuide(int guideType) {
		UIHandler uiQuest = UIHandler.getUIByType(46);
		if (uiQuest != null) {
			UIObject object = uiQuest.getUIObject();
			if (object != null) {
				Mission mission = object.getMission();
				// Only guide missions get the action prompt.
				if (mission == null || !mission.isGuideMission()) {
					return;
				}
			} else {
				return;
			}

			GWidget widget = null;
			GWindow window = (GWindow) uiQuest.getGWidgetByEventType(6);
			if (window != null) {
				widget = window.getJavaChild(0);
				if (widget != null) {
					guideFrame = new MessageFrame(1);
					guideFrame.doUpdateGuide("点击这里选择", widget.getXX() + widget.getW() / 2, widget.getYY() + 5, 4);
					setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
					GameWorld.guideType = guideType;
				}
			}
		}
	}

}
