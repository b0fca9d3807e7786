/*
 * Lays out, animates and draws a turn-based battle of up to 34 slots, then decides where the game
 * goes when it ends. The constructor computes screen coordinates for every slot from each side's
 * row count, attaches sprites to the players already in the Battle, and checks for spectating, the
 * own pet and arena mode. Each logic() call first advances every player's queued plan control,
 * effect sprites and the shared animation list; only when all of them are idle does it take the
 * next plan sequence and turn it into new controls. The TAG_* bits in one int carry this state
 * between logic(), paint() and the panel, and they gate input, server sync, the end countdown and
 * the exit stage.
 */
package com.hz.battle;

import com.hz.actor.Mercenary;
import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.MonsterGroup;
import com.hz.core.NewArena;
import com.hz.image.ImageSet;
import com.hz.main.Control;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps per-battle layout tables and animation queues, and holds the BattlePanel it creates with
 * itself as owner.
 */
public class BattleAniEngine {

	/**
	 * Bits from 0x80 up share tagValue with the byte flags 0x1 to 0x40 declared below, so every
	 * TAG_* must be a distinct power of two for setTag and isTag to stay independent.
	 */
	public static final int TAG_IS_ORDER_POP = 0x80;// 武将宠物是否弹出

	public static final int TAG_IS_WORKER_START = 0x100;// 门客是否系统开启

	protected static final int TAG_IS_GUIDE_ATTACK_MENU = 0x200;// 引导攻击菜单

	protected static final int TAG_IS_GUIDE_ATTACK_TARGET = 0x400;// 引导攻击目标

	protected static final int TAG_IS_BATTLE_SEE = 0x800;// 是否在观战状态

	protected static final int TAG_IS_AUTO_FIGHT = 0x1000;// 是否在自动挂机状态

	protected static final int TAG_WAITING_NEXT_BATTLE = 0x2000;// 等待下一场战斗

	/**
	 * Every TAG_* flag lives here as one bit; setTag is the only writer shown, and isTag returns
	 * true when any bit of its argument is set.
	 */
	private int tagValue;// 标记数值

	protected static final byte TAG_ALL_END = 0x1;

	protected static final byte TAG_PLAYER_PLAN_END = 0x2;

	protected static final byte TAG_MAP_INIT = 0x4;

	protected static final byte TAG_REMOTE_SEND = 0x8;

	protected static final byte TAG_HAVE_MY_PET = 0x10;

	protected static final byte TAG_PET_ORDER = 0x20;

	public static final byte TAG_REMOTE_SEND_WAITING = 0x40;

	/**
	 * Minimum top band; the constructor uses this or GameView.topImgHeight, whichever is larger.
	 */
	public static final int BATTLE_TOP_HEIGHT = 40;

	public static final int BATTLE_HSCREEN_LEFT_MINI = 80; // 左方横屏区域中最小

	/**
	 * Minimum bottom band; the constructor takes the larger of this and GameView.bottomImgHeight.
	 */
	public static final int BATTLE_BOTTOM_HEIGHT = 30;

	public static final byte COORD_X = 0;

	public static final byte COORD_Y = 1;

	public static final byte POS_MIN_WIDTH = 30; // 玩家单位位置

	/**
	 * Vertical room per row in getOffsetY; rows times this value must fit in the plane height
	 * before any extra gap is added.
	 */
	public static final byte POS_MIN_HEIGHT = 40; // 玩家单位位置

	/**
	 * Reserved width subtracted from each half of the screen before column spacing is shared out
	 * in initBattlePosition.
	 */
	private static final byte SIDE_POS_MIN_WIDTH = 60;

	/**
	 * Upper limit for the extra downward shift applied to the middle columns.
	 */
	private static final byte MAX_OFFSET_Y = 12;

	/**
	 * After a won battle that has a follow-up, logic() waits this long (10 s) before it gives up
	 * and exits.
	 */
	private static final long INTERVAL_NEXT_BATTLE_TIME = 10000;

	// ////////////////////////通用参数//////////////////////////
	public static final int DEFAULT_DELAY_TIME = 8;

	public static final int BUFF_ATTR_ADD = 0;

	public static final int BUFF_ATTR_DEL = 1;

	public static final int BUFF_HIDE = 2;// 隐身

	public static final int BUFF_BLEED = 3;// 流血

	public static final int BUFF_NEGATIVE_EFFECT = 4;// 负面效果

	public static final int BUFF_POISON = 5;// 中毒

	public static final int BUFF_FIRE = 6;// 点燃

	public static final int BUFF_INVINCI = 7;// 无敌

	public static final int BUFF_IMMUNE = 8;// 免疫

	/**
	 * Id passed to ImageSet.createImageSet for the buff icons; getBufferImageIndex picks a frame
	 * inside this set.
	 */
	public static final short BUFF_IMAGE_SET = 10;// buff角色头的图片集id

	public BattleAniEngine(Battle battle, GameMap gamemap) {

		map = gamemap;
		this.battle = battle;
		battlePanel = new BattlePanel(this);
		criticalImage = Utilities.readPNGFile("/common/bo.png");
		winImage = Utilities.readPNGFile("/common/bwin.png");
		lostImage = Utilities.readPNGFile("/common/blost.png");
		okImage = Utilities.readPNGFile("/common/ok.png");
		buffSet = ImageSet.createImageSet("/common/",
				BUFF_IMAGE_SET);
		baseCurSprite = GameSprite.createSprite(1207,
				true);
		effHitSprite = GameSprite.createBattleEffSprite(1303);
		effMagicFieldSprite = GameSprite
				.createBattleEffSprite(1225);
		battleX = 0;
		battleY = 0;
		battleWidth = GameCanvas.SCREEN_WIDTH;
		battleHeight = GameCanvas.SCREEN_HEIGHT;
		// Row counts of the left and right sides drive both the vertical gap and the slot ranges
		// filled below.
		int rowLeft = battle.getRowLeft();
		int rowRight = battle.getRowRight();
		// Takes the larger value in both cases; for example topImgHeight 30 gives 40, and
		// bottomImgHeight 20 gives 30, so a 320 px screen leaves a 250 px plane.
		int topHeight = 40 <= GameView.topImgHeight ? GameView.topImgHeight
				: BATTLE_TOP_HEIGHT;
		int bottomHeight = GameView.bottomImgHeight <= BATTLE_BOTTOM_HEIGHT ? BATTLE_BOTTOM_HEIGHT
				: GameView.bottomImgHeight;
		int planeHeight = battleHeight - topHeight - bottomHeight;
		// The left side fills slots from 0 and the right side from 20. With planeHeight 250 and 5
		// rows, getOffsetY returns (250 - 200) / 5 = 10.
		initBattlePosition(battleX, battleY + topHeight, battleWidth, planeHeight,
				getOffsetY(planeHeight, rowLeft), rowLeft, false);
		initBattlePosition(battleX, battleY + topHeight, battleWidth, planeHeight,
				getOffsetY(planeHeight, rowRight), rowRight, true);
		// Positions must be computed before this loop because addBattlePlayer places each sprite
		// at getPosition of its slot.
		for (int pos = 0; pos < 34; pos++)
			addBattlePlayer(getPlayerByPos(pos), pos);

		// Runs only after every slot holds its player, since each check scans the slots.
		check();
	}

	private final void addBattlePlayer(Player player, int pos) {
		if (player == null)
			return;
		// Fresh queues per battle; clear() sets them to null again, and the animation loops read
		// them without null checks.
		player.battlePlanControlList = new Vector();
		player.battleEffectSpriteList = new Vector();
		player.position = (byte) pos;
		setColumnPlayer(player, pos);
		createBattlePlayerSprite(player);
		if (!(player instanceof Monster))
			player.checkHPMP();
		// 记录起始血量
		if (player == GameWorld.myPlayer) {
			// Saved so sendLocalBattleReward can report HP and MP at the start and at the end.
			startHP = player.hp;
			startMP = player.mp;
		}

		// The displayed bars start equal to the real values; closePlayerAnimation snaps them back
		// the same way.
		player.hpDisplay = player.hp;
		player.mpDisplay = player.mp;
		// Each player gets its own death sprite from the shared baseCurSprite, held on animation
		// 2.
		player.dieSprite = GameSprite.cloneSprite(baseCurSprite);
		player.dieSprite.setCurAnimation((byte) 2, -1);
		// Left-side players have their battle sprite rotated, right-side players their death
		// sprite, so the two kinds of sprite are mirrored on opposite sides.
		if (Battle.isLeftSide(pos)) {
			if (player.battleSprite != null) {
				player.battleSprite.setRotate(true);
			}
		} else {
			player.dieSprite.setRotate(true);
		}
		if (player.battleSprite != null) {
			player.battleSprite.setSpritePosition(getPosition(pos, COORD_X),
					getPosition(pos, COORD_Y));
		}
		player.dieSprite.setSpritePosition(getPosition(pos, COORD_X),
				getPosition(pos, COORD_Y));
		// Units in battle status 1 or already dead start hidden; drawPlayer then shows the death
		// sprite only for an invisible dead unit.
		if (player.isBattleStatus(1)
				|| player.isDead()) {
			if (player.battleSprite != null) {
				player.battleSprite.setSpriteVisible(false);
			}
		}

	}

	/**
	 * 进入战斗时的各项检查
	 */
	private final void check() {
		// 解析是否为观战
		checkBattleSee();
		// 是否有宠物
		checkMyPetInBattle();
		// 检查是否为竞技比赛
		checkArenaFight();
	}

	/**
	 * 检查是否为竞技比赛
	 */
	private final void checkArenaFight() {
		// check() calls this after checkBattleSee, which sets the spectating flag tested here, so
		// spectators of an arena get no prompt.
		if (GameCanvas.arena != null && !isTag(TAG_IS_BATTLE_SEE)) {
			WorldMessage.addPromptMsg("竞技比赛开始，请专注战斗。");
		}
	}

	/**
	 * 查看观战状态
	 */
	private final void checkBattleSee() {
		// The spectate widget is hidden first, so a battle that returns early below never shows
		// it.
		if (battlePanel != null) {
			battlePanel.setSeeBattleGwidgetShow(false);
		}
		// Battles of type 0 are never treated as spectated.
		if (battle.getType() == 0)
			return;
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
			return;
		for (int i = 0; i < 34; i++) {
			Player player = getPlayerByPos(i);
			if (player != null && player.getType() == 3
					&& player.getId() == myPlayer.getId())
				return;
		}

		setTag(TAG_IS_BATTLE_SEE, true);
		WorldMessage.addPromptMsg(PowerString.makeColorString("你进入了观看战斗",
				0xff00));
		if (battlePanel != null)
			battlePanel.setSeeBattleGwidgetShow(true);
	}

	/**
	 * 检查宠物是否在战场
	 */
	private final void checkMyPetInBattle() {
		// Cleared first so a previous value cannot survive any of the early returns.
		setTag(TAG_HAVE_MY_PET, false);
		Player petPlayer;
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
			return;
		int myPos = myPlayer.position;
		Player myNearPlayer = getPlayerByPos(myPos);
		// My stored position must still hold my own id; otherwise no pet is looked for.
		if (myNearPlayer == null || myNearPlayer.getId() != myPlayer.getId())
			return;
		// The pet slot is the neighbour on the same side: if slot 4 is a left slot the pet is
		// looked for at 5, while a right-side slot 25 checks 24.
		int petPos = Battle.isLeftSide(myPos) ? myPos + 1 : myPos - 1;
		petPlayer = getPlayerByPos(petPos);
		if (petPlayer == null || petPlayer.getType() != 4)
			return;

		setTag(TAG_HAVE_MY_PET, true);
		if (battlePanel != null) {
			battlePanel.setOrderPet(petPlayer);
			battlePanel.checkPetGWidgetShow();
		}

	}

	private final void createBattlePlayerSprite(Player player) {
		if (player == null)
			return;
		// Type 2 with a server sprite id uses the fragment sprite when it is loaded, or sprite
		// 1232 when it is not; the non-server type-2 path applies no fallback, so battleSprite can
		// stay null, and the draw and animation loops skip such players.
		if (player.getType() == 2) {
			int defaultIcon = player.getIcon1();
			if (!FragmentData.isServerSpr(defaultIcon))
				player.battleSprite = player.createSprite(true);
			else {
				if (FragmentData.getSprByID(defaultIcon) != null)
					player.battleSprite = GameSprite.createWorkerSprite(
							defaultIcon, true);
				else
					player.battleSprite = GameSprite
							.createSprite(1232);
			}
		} else {
			player.battleSprite = player.createSprite(true);
			if (player.battleSprite == null)
				player.battleSprite = GameSprite
						.createSprite(1232);
		}
	}

	/**
	 * 動畫處理
	 */
	private final void doBattleAnimations() {
		// Both flags start true each frame and are cleared by any control or effect that is still
		// running, so they end up true only when everything is idle.
		setTag(TAG_ALL_END, true);
		setTag(TAG_PLAYER_PLAN_END, true);
		// Rebuilt every frame from sprites that report isFront.
		frontPlayerVector.removeAllElements();
		Player[] playerArr = battle.playerList;
		for (int i = 0; i < 34; i++) {
			Player player = playerArr[i];
			if (player == null)
				continue;
			GameSprite sprite = player.battleSprite;
			if (sprite == null)
				continue;
			sprite.action();
			if (player.dialogAIFrame != null) {
				if (player.dialogAIFrame.logic()) {
					player.dialogAIFrame = null;
				}
			}
			// Only the head of a player's plan queue runs, so one player's controls play one after
			// another, each starting when the previous reports isDone.
			if (player.battlePlanControlList.size() > 0) {
				AnimationControl control = (AnimationControl) player.battlePlanControlList
						.elementAt(0);
				// A null head is dropped so it cannot block the queue.
				if (control == null)
					player.battlePlanControlList.removeElement(control);
				else {
					setTag(TAG_ALL_END, false);
					setTag(TAG_PLAYER_PLAN_END, false);
					control.action();
					if (control.isDone())
						player.battlePlanControlList.removeElement(control);
				}
			}
			if (sprite.isFront())
				frontPlayerVector.addElement(player);
			// Walks backwards so removing a finished effect does not skip the next one.
			for (int j = player.battleEffectSpriteList.size() - 1; j >= 0; j--) {
				GameSprite aniEffect = (GameSprite) player.battleEffectSpriteList
						.elementAt(j);
				if (aniEffect != null) {
					setTag(TAG_ALL_END, false);
					aniEffect.action();
					if (!aniEffect.isMotionAlive()) {
						player.battleEffectSpriteList.removeElement(aniEffect);
						// A finished death sprite is made alive again and moved onto the battle
						// sprite, so drawPlayer can keep drawing it in place.
						if (aniEffect == player.dieSprite) {
							aniEffect.setMotionAlive(true);
							aniEffect.setSpritePosition(sprite.spriteX,
									sprite.spriteY);
						}
					}

				}
			}
		}

		// Shared controls all run in the same frame; type-5 controls also hold back
		// TAG_PLAYER_PLAN_END, which delays the next plan sequence.
		for (int i = animationControlList.size() - 1; i >= 0; i--) {
			AnimationControl control = (AnimationControl) animationControlList
					.elementAt(i);
			if (control != null) {
				if (control.type == 5)
					setTag(TAG_PLAYER_PLAN_END, false);
				setTag(TAG_ALL_END, false);
				control.action();
				if (control.isDone())
					animationControlList.removeElement(control);
			}
		}
		// Placed last so it sees this frame's final flags and only starts a sequence once every
		// player queue is empty.
		makeBattleAnim();// 可能新增动画,所以放在最后面
	}

	private final void drawBattlePlayer(Graphics g) {
		// Front units are sorted by spriteY, so units lower on screen are drawn later and overlap
		// those above.
		frontPlayerVector = sortModelList(frontPlayerVector);
		// Columns are drawn in the order 1, 2, 4, 3; front units are skipped here and drawn
		// afterwards.
		drawColModel(g, playersColumn1);
		drawColModel(g, playersColumn2);
		drawColModel(g, playersColumn4);
		drawColModel(g, playersColumn3);
		for (int i = 0; i < frontPlayerVector.size(); i++)
			drawPlayer(g, (Player) frontPlayerVector.elementAt(i));

	}

	private final void drawColModel(Graphics g, Player modelAry[]) {
		for (int i = 0; i < modelAry.length; i++) {
			Player player = modelAry[i];
			if (player == null || player.battleSprite == null)
				continue;
			if (player.battleSprite.isFront())
				continue;
			drawPlayer(g, player);
		}

	}

	private final void drawPlayer(Graphics g, Player player) {
		GameSprite sprite = player.battleSprite;
		if (sprite == null)
			return;

		sprite.draw(g, battleX, battleY);
		if (!sprite.isSpriteVisible() && player.isDead())
			player.dieSprite.draw(g, battleX, battleY);
		for (int i = player.battleEffectSpriteList.size() - 1; i >= 0; i--)
			((GameSprite) player.battleEffectSpriteList.elementAt(i)).draw(g,
					battleX, battleY);

		if (player.dialogAIFrame != null) {

			// Types 4 and 7 get their dialog shifted 30 px toward their own side's facing; the
			// dialog sits 60 px above the sprite and uses direction 3 on the left, 1 on the right.
			int fix = 0;
			if (player.getType() == 4
					|| player.getType() == 7) {
				fix = Battle.isLeftSide(player.position) ? 30 : -30;
			}
			player.dialogAIFrame.doUpdate((fix + battleX + sprite.spriteX),
					battleY + sprite.spriteY - 60,
					Battle.isLeftSide(player.position) ? 3 : 1);
		}

		// 休息状态标记
		if (battle.isWaitStatus(player.position)) {
			// The ok mark is bottom-aligned 10 px above the sprite anchor for a slot in waiting
			// status.
			Utilities.drawGameImage(g, okImage, battleX + sprite.spriteX,
					battleY + sprite.spriteY - 10, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	private final void drawRound(Graphics g) {
		// 绘制战斗回合数
		String bString = Utilities.manageString("回合%U", battle.round + "/"
				+ 30);
		// The round text shows the current round over the fixed 30, right-aligned 14 px from the
		// right edge.
		g.setColor(0xfef8b6);
		g.drawString(bString, GameCanvas.SCREEN_WIDTH - 1 - 13, 9,
				Graphics.TOP | Graphics.RIGHT);
	}

	private final void drawTime(Graphics g) {
		// 绘制时间
		if (isTag(TAG_PLAYER_PLAN_END) && isTag(TAG_ALL_END) && battle != null) {
			// The plan timer is drawn only when nothing is animating, meaning the round is waiting
			// for orders.
			Utilities.drawPlanTime(g, battle.roundEndTime,
					GameCanvas.SCREEN_WIDTH - 40, 35, Graphics.HCENTER | Graphics.TOP);
		}

	}

	private final void drawUIInfo(Graphics g) {
		drawRound(g);
	}

	public Player getPlayerByPos(int pos) {
		if (battle == null)
			return null;

		return battle.getPlayerByPos(pos);
	}

	public int getPosData(int index) {
		// Indexes outside 0 to 3 return 0 instead of throwing.
		if (index < 0 || index >= POS_DATA_SIZE)
			return 0;
		return posData[index];
	}

	public short getPosition(int pos, int coord) {
		// Slots outside 0 to 33 return 0; coord is expected to be COORD_X or COORD_Y and is not
		// checked.
		if (pos < 0 || pos >= 34)
			return 0;
		return battlePosition[coord][pos];
	}

	public void insertAnimationControl(AnimationControl control, int pos) {
		if (control != null)
			animationControlList.insertElementAt(control, pos);
	}

	public boolean isEndCounter() {
		// endCounter is -1 until setEndCounter sets it to 23.
		return endCounter > 0;
	}

	public boolean isTag(int tag) {
		return (tagValue & tag) != 0;
	}

	public void logic(int frame) {
		// 动画控制
		doBattleAnimations();
		// 战斗指令信息
		if (!isTag(TAG_ALL_END)) {
			// While anything animates, the panel only gets its playback logic and none of the end
			// or sync branches below run.
			battlePanel.logicAnimePlaying(frame);
		} else if (isTag(TAG_WAITING_NEXT_BATTLE)) {
			// Nothing in this branch happens while global control 81 exists. Once the deadline
			// passes, exit() runs; members send a soft sync meanwhile, and others request entry to
			// the next battle and reset the deadline to now, so the next frame that reaches this
			// branch exits.
			if (!GameWorld.isHaveGlobelControl(81)) {
				if (System.currentTimeMillis() >= waitNextBattleTime) {
					exit();
				} else {
					if (GameWorld.myPlayer != null
							&& GameWorld.myPlayer.isMember()) {
						// 心跳同步
						if (MsgHandler.httpConn != null) {
							MsgHandler.doSoftSync();
						}
					} else {
						MsgHandler.waitForRequest(MsgHandler
								.createEnterRemoteBattle(getNextBattleID()));
						waitNextBattleTime = System.currentTimeMillis();
					}
				}
			}
		} else if (endCounter > 0) {
			// Counts down once per call from 23 to 1 and then holds at 1, so the result is shown
			// for 22 frames before the decision below.
			if (endCounter > 1)
				endCounter--;
			else if (!GameWorld.isHaveGlobelControl(81)) {

				// Only a won, non-spectated battle with a next group id greater than 0 waits 10 s
				// for the next battle; everything else leaves at once.
				if (getNextBattleID() > 0 && isWin() && !isTag(TAG_IS_BATTLE_SEE)) {
					setTag(TAG_WAITING_NEXT_BATTLE, true);
					waitNextBattleTime = System.currentTimeMillis() + INTERVAL_NEXT_BATTLE_TIME;
				} else {
					exit();
				}
				
			}
		} else {
			// Spectators and participants use different panel logic while the server result is
			// pending.
			if (battle.isRemoteWaiting()) {
				if (isTag(TAG_IS_BATTLE_SEE))
					battlePanel.logicBattleSee(frame);
				else
					battlePanel.logicRemoteWaiting(frame);
			} else if (battle.isBattleFinish()) {
				// A local battle, or a remote one that has already sent an update, finishes at
				// once; otherwise it switches to remote waiting. The return skips the sync below
				// for this frame.
				if (battle.getType() == 0 || isTag(TAG_REMOTE_SEND)) {
					UIHandler.closeAllUI();
					setEndCounter();
					sendLocalBattleReward();
				} else {
					battle.setRemoteWaiting(true);
				}
				return;
			} else {
				if (isTag(TAG_IS_BATTLE_SEE))
					battlePanel.logicBattleSee(frame);
				else
					battlePanel.logic(frame);
			}
			// 局部同步储存数据
			switch (battle.getType()) {
			// Local battles soft-sync every frame; other types send an update unless one is still
			// pending or the game stage is 70.
			case 0:
				MsgHandler.doSoftSync();
				break;
			default:
				if (!isTag(TAG_REMOTE_SEND_WAITING)
						&& GameCanvas.gStage != 70)
					sendRemoteBattleUpdate();
				break;
			}

		}

	}

	public void makeBattleAni() {
		// A spectator who gets a new plan while animations run has every unit snapped to its
		// resting state first.
		if (isTag(TAG_IS_BATTLE_SEE) && !isTag(TAG_ALL_END))
			closePlayerAnimation();
		// The sequence list is replaced only when the panel has entries; an empty result keeps the
		// old list.
		Vector planVector = battlePanel.getSequenceList();
		if (planVector != null && planVector.size() > 0)
			setPlanSequenceList(planVector);
		battle.cleanAniControlList();

	}

	public void paint(Graphics g) {

		GameView.clearScreen(g);
		// /地图绘制
		if (map != null) {
			// The map's battle buffer is built once, on the first paint, and TAG_MAP_INIT stops it
			// from being rebuilt.
			if (!isTag(TAG_MAP_INIT)) {
				map.initBattleBuffer();
				map.setTag((byte) 2, true);
				setTag(TAG_MAP_INIT, true);
			}
			if (map.m_bbImage != null) {
				g.drawImage(map.m_bbImage, 0, GameView.topImgHeight, Graphics.LEFT | Graphics.TOP);
			}
			Utilities.drawGameImage(g, GameView.topViewImg, 0, 0, 0);
			Utilities.drawGameImage(g, GameView.bottomViewImg,
					0, GameCanvas.SCREEN_HEIGHT, Graphics.LEFT | Graphics.BOTTOM);
		}
		Player me = GameWorld.myPlayer;
		if (me != null && !isTag(TAG_IS_BATTLE_SEE)) {
			if (me.formationSkill != null) {
				// Icons 1 to 6 index the first formation set from 0, and higher icons index the
				// second; for example iconIndex 8 draws frame 1 of formation2 and iconIndex 3
				// draws frame 2 of formation.
				if (me.formationSkill.iconIndex > 6) {
					if (GameView.formation2 != null)
						GameView.formation2.draw(g,
								me.formationSkill.iconIndex - 1 - 6,
								GameCanvas.SCREEN_WIDTH / 2,
								GameCanvas.SCREEN_HEIGHT / 2, false, 0,
								Graphics.HCENTER | Graphics.VCENTER);
				} else {
					if (GameView.formation != null)
						GameView.formation.draw(g,
								me.formationSkill.iconIndex - 1,
								GameCanvas.SCREEN_WIDTH / 2,
								GameCanvas.SCREEN_HEIGHT / 2, false, 0,
								Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		if (battlePanel != null)
			battlePanel.drawHLights(g);
		drawBattlePlayer(g);
		if (battlePanel != null)
			battlePanel.paint(g);
		// Shared controls are drawn after the units, so their effects appear on top.
		for (int i = 0; i < animationControlList.size(); i++) {
			AnimationControl ac = (AnimationControl) animationControlList
					.elementAt(i);
			if (ac != null)
				ac.draw(g);
		}
		drawUIInfo(g);

		if (GameCanvas.gStage != 70) {
			drawTime(g);
		}

		if (isTag(TAG_IS_BATTLE_SEE)) {
			if (!battle.isBattleFinish()) {
				GameView.drawBorderString(g, 0,
						0xffffff, "观战中...",
						GameCanvas.SCREEN_HALF_WIDTH,
						GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.HCENTER
								| Graphics.TOP);
			}
		} else if (battle.isRemoteWaiting()) {
			GameView.drawBorderString(g, 0, 0xffffff,
					"等待中...", GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.HCENTER
							| Graphics.TOP);
		} else if (isTag(TAG_WAITING_NEXT_BATTLE)) {
			// 显示等待下一场战斗
			String hintStr = "等待下一场战斗...";
			// The return below leaves out the result banner while the next battle is awaited.
			int passSecude = (int) ((System.currentTimeMillis() - waitNextBattleTime) / 1000);
			hintStr += "(" + passSecude + ")";
			GameView.drawBorderString(g, 0, 0xffffff,
					hintStr, GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.HCENTER
							| Graphics.TOP);
			return;
		}

		// The result banner appears only once setEndCounter has run, judged from my own side.
		if (endCounter >= 0) {
			drawBattleWinOrLostText(g, battle.result, Battle
					.getPositionSide(GameWorld.myPlayer.position), false);
		}

	}

	/**
	 * 发送本地战斗结算信息
	 */
	private void sendLocalBattleReward() {
		// Only local battles (type 0) report a reward.
		if (battle.getType() != 0)
			return;
		// Mercenary data is copied back to the world before the message is built.
		updateMercenaryHpMP();
		// Fields in order: four ints (start HP, start MP, end HP, end MP), the seed as a short,
		// the group id or -1, the pet flag, a count byte, then the plan byte arrays.
		Message msg = new Message(12502);

		msg.putInt(startHP);
		msg.putInt(startMP);
		msg.putInt(GameWorld.myPlayer.hp);
		msg.putInt(GameWorld.myPlayer.mp);
		msg.putShort((short) battle.seed);
		MonsterGroup m = battle.getMonsterGroup();
		msg.putShort((short) (m != null ? m.groupId : -1));
		boolean haveMyPet = isTag(TAG_HAVE_MY_PET);
		msg.putBoolean(haveMyPet);
		Vector panelPlanVector = battlePanel.planVector;
		int size = panelPlanVector.size();
		// With a pet, plans are stored as (player, pet) pairs, so six entries are sent as a count
		// of 3; an odd last entry gets a null pet array.
		msg.putByte((byte) (haveMyPet ? size / 2 : size));
		for (int i = 0; i < panelPlanVector.size(); i++) {
			msg.putBytes((byte[]) panelPlanVector.elementAt(i));
			if (haveMyPet) {
				byte[] bk = null;
				if (i + 1 < panelPlanVector.size()) {
					// The pre-increment consumes the pet plan so the loop's own increment moves to
					// the next pair.
					bk = (byte[]) panelPlanVector.elementAt(++i);
				}
				msg.putBytes(bk);
			}
		}
		MsgHandler.sendRequest(msg);
	}

	/**
	 * 发送远程同步信息
	 */
	private final void sendRemoteBattleUpdate() {
		// Nothing is sent while the HTTP connection is busy.
		if (MsgHandler.httpConn != null && MsgHandler.httpConn.isBusy())
			return;
		boolean haveCurPlanSet = battlePanel.isRomoteReady();
		// Sends on the poll deadline or as soon as the panel has a plan ready; the plan is queued
		// as a sync message ahead of the update, and the panel's plan vector is cleared so it is
		// not sent twice.
		if (System.currentTimeMillis() >= nextPollTime || haveCurPlanSet) {
			byte curRound = battle.round;
			if (haveCurPlanSet) {
				MsgHandler.addSyncMessage(MsgHandler.createBattlePlan(
						curRound, battlePanel
								.getPlanData(0), battlePanel
								.getPlanData(1)));
				battlePanel.cleanPlanVector();
			}
			MsgHandler.sendRequest(MsgHandler.createBattleUpdate(curRound));
			// TAG_REMOTE_SEND lets logic() finish the battle once it ends; TAG_REMOTE_SEND_WAITING
			// stops logic() from calling this again while the flag stays set.
			setTag(TAG_REMOTE_SEND, true);
			setTag(TAG_REMOTE_SEND_WAITING, true);
			// The next poll is due 5 s later unless a plan forces one sooner.
			nextPollTime = System.currentTimeMillis() + POLL_INTERVAL;
		}
	}

	private final void setColumnPlayer(Player player, int pos) {
		// Columns 1 and 2 take slots counted from 0, columns 3 and 4 from 20, two slots per row;
		// for example a column-4 slot 21 lands at (21 - 20 - 1) / 2 = 0.
		int col = Battle.getPositionColumn(pos);
		Player arr[] = null;
		int offset = -1;
		switch (col) {
		case 1:
			arr = playersColumn1;
			offset = pos / 2;
			break;
		case 2:
			arr = playersColumn2;
			offset = (pos - 1) / 2;
			break;
		case 3:
			arr = playersColumn3;
			offset = (pos - 20) / 2;
			break;
		case 4:
			arr = playersColumn4;
			offset = (pos - 20 - 1) / 2;
			break;
		default:
			break;
		}
		// An offset outside the column array is dropped, so the unit is never drawn through the
		// column pass.
		if (arr != null && offset >= 0 && offset < arr.length)
			arr[offset] = player;

	}

	public void setPlanSequenceList(Vector vm) {
		// Keeps the vector passed in; makeBattleAnim and closePlayerAnimation later remove
		// elements from that same object.
		planSequenceList = vm;
	}

	public void setPosition(int pos, int coord, int value) {
		if (pos < 0 || pos >= 34)
			return;
		// Bad slots are ignored, and the value is narrowed to short.
		battlePosition[coord][pos] = (short) value;
	}

	private static final Vector sortModelList(Vector modelVector) {
		// Insertion sort by spriteY ascending; the >= test places equal y values after earlier
		// ones, so y values 50, 30, 50 come out as 30, then the first 50, then the second. Every
		// entry needs a non-null battleSprite.
		Vector sortModelVector = new Vector(modelVector.size());
		for (int i = 0; i < modelVector.size(); i++) {
			Player player = (Player) modelVector.elementAt(i);
			int j = 0;
			for (; j < sortModelVector.size(); j++) {
				Player player2 = (Player) sortModelVector.elementAt(j);
				if (player.battleSprite.spriteY >= player2.battleSprite.spriteY)
					continue;
				sortModelVector.insertElementAt(player, j);
				break;
			}

			if (j == sortModelVector.size())
				sortModelVector.addElement(player);
		}

		return sortModelVector;
	}

	public void addAnimationControl(AnimationControl control) {
		// A null control is ignored; added controls run in parallel with every other shared
		// control.
		if (control != null)
			animationControlList.addElement(control);
	}

	public void addPlayerPlanControl(int pos, AnimationControl control) {
		if (control != null) {
			// The control is appended to that player's queue and waits until every earlier one is
			// done.
			Player player = getPlayerByPos(pos);
			if (player != null)
				player.battlePlanControlList.addElement(control);
		}
	}

	public void clear() {
		// Drops all per-player battle objects; doBattleAnimations and closePlayerAnimation read
		// these lists without null checks, so call this only once the scene no longer runs.
		for (int pos = 0; pos < 34; pos++) {
			Player player = getPlayerByPos(pos);
			if (player == null)
				continue;
			player.battleSprite = null;
			player.dieSprite = null;
			player.dialogAIFrame = null;
			player.battleEffectSpriteList = null;
			player.battlePlanControlList = null;
			player.battleBufferList = null;
		}
	}

	public void closePlayerAnimation() {
		frontPlayerVector.removeAllElements();
		Player[] playerArr = battle.playerList;
		for (int i = 0; i < 34; i++) {
			Player player = playerArr[i];
			if (player == null)
				continue;
			// Skips to the end state: bars equal the real values, both queues are emptied and any
			// dialog is dropped.
			player.hpDisplay = player.hp;
			player.mpDisplay = player.mp;
			player.battleEffectSpriteList.removeAllElements();
			player.battlePlanControlList.removeAllElements();
			player.dialogAIFrame = null;

			GameSprite sprite = player.battleSprite;
			if (sprite == null)
				continue;

			sprite.setFront(false);
			// Each sprite goes back to its home slot on animation 4, visible unless the unit is in
			// status 1 or dead.
			sprite.setCurAnimation((byte) 4, -1);
			sprite.setSpritePosition(getPosition(player.position, COORD_X),
					getPosition(player.position, COORD_Y));
			sprite.setSpriteVisible(true);

			if (player.isBattleStatus(1)
					|| player.isDead())
				sprite.setSpriteVisible(false);

			if (player.dieSprite != null) {
				player.dieSprite.setMotionAlive(true);
				player.dieSprite.setSpritePosition(sprite.spriteX,
						sprite.spriteY);
			}

		}

		// The shared controls and pending sequences are discarded too, the all-end flag is forced
		// on, and the player info UI is refreshed with type 2.
		animationControlList.removeAllElements();
		planSequenceList.removeAllElements();
		System.gc();
		setTag(TAG_ALL_END, true);
		updateBattlePlayerInfo((byte) 2);
	}

	public void doBattleSeeExit() {
		// A finished battle only hides the spectate widget; an unfinished one asks the server to
		// stop spectating.
		if (battle.isBattleFinish()) {
			if (battlePanel != null) {
				battlePanel.setSeeBattleGwidgetShow(false);
			}
		} else {
			MsgHandler.waitForRequest(MsgHandler.createFightSeeQuitMsg());
		}

	}

	public void doExit() {
		// The counter is set before leaving, so isEndCounter reports true from then on.
		setEndCounter();
		exit();
	}

	private final void exit() {
		// The first non-null mode object decides the next stage, in this order: country war, team
		// boss, country boss, arena, new arena, sky arena, then local or escort, otherwise stage
		// 13.
		if (GameCanvas.countryWar != null) {
			// 国战帮派战
			GameWorld.changeStage(51);
		} else if (GameCanvas.teamBoss != null) {
			// Boss status 8 is set on a loss and cleared on a win; status 4 is always set.
			GameCanvas.teamBoss.setStatus(!isWin(), 8);
			GameCanvas.teamBoss.setStatus(true, 4);
			GameWorld.changeStage(53);
		} else if (GameCanvas.countryBoss != null) {
			GameCanvas.countryBoss.setStatus(!isWin(), 8);
			GameCanvas.countryBoss.setStatus(true, 4);
			GameWorld.changeStage(62);
		} else if (GameCanvas.arena != null) {
			// Arena status: 2 for a spectator, 1 for a loss, 4 for a win; the sky arena records 1
			// or 2 only for participants.
			if (isTag(TAG_IS_BATTLE_SEE)) {
				GameCanvas.arena.setStatus(true, 2);
			} else {
				// 检测arena是否结束、是否胜利
				if (!isWin()) {
					GameCanvas.arena.setStatus(true, 1);
				} else {
					GameCanvas.arena.setStatus(true, 4);
				}
			}
			GameWorld.changeStage(55);
		} else if (GameCanvas.newArena != null) {
			isWin();
			GameWorld.changeStage(69);
			GameCanvas.newArena.isAlert = true;
			NewArena.doEnter(true);
		} else if (GameCanvas.skyarena != null) {
			if (!isTag(TAG_IS_BATTLE_SEE)) {
				if (!isWin()) {
					GameCanvas.skyarena.setStatus(true, 1);
				} else {
					GameCanvas.skyarena.setStatus(true, 2);
				}
			}
			GameWorld.changeStage(59);
		} else if (battle.getType() == 0
				|| GameCanvas.getEscort() != null) {
			// The next field battle is pushed to at least 1.2 s from now; a later value already
			// stored is kept.
			long time = System.currentTimeMillis() + 1200;
			if (GameWorld.nextBattleTime < time)
				GameWorld.nextBattleTime = time;
			GameWorld.changeStage(20);
		} else {
			GameWorld.changeStage(13);
		}
	}

	public Battle getBattle() {
		return battle;
	}

	public static int getBufferImageIndex(int buffType) {
		// Maps a buff type to a frame in buffSet; for example type 7 gives 4 and type 21 gives 7,
		// and unlisted types such as 11 or 25 fall back to 0.
		byte index = 0;
		switch (buffType) {
		case 1:
			index = 5;
			break;
		case 2:
			index = 6;
			break;
		case 3:
			index = 3;
			break;
		case 4:
			index = 1;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 30:
			index = 4;
			break;
		case 14:
			index = 2;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 22:
		case 23:
		case 24:
			index = 8;
			break;
		case 21:
			index = 7;
			break;
		}

		return index;
	}

	public void updateMercenaryHpMP() {
		for (int i = 0; i < 34; i++) {
			Player p = getPlayerByPos(i);
			// Each mercenary in the battle pushes its battle state back to the world data.
			if (p != null && p instanceof Mercenary) {
				Mercenary m = (Mercenary) p;
				m.refreshWorldMercenaryData();
			}
		}
	}

	private final int getOffsetY(int battlePlaneH, int row) {
		int topYOffset = 0; // 偏移量
		// 如果在合理范围内
		if (row != 0 && row < 10) {
			// Used only for 1 to 9 rows: the spare height split per row, capped at 12. For example
			// 250 px and 5 rows give (250 - 200) / 5 = 10, while 240 px and 5 rows give 8.
			int dHeight = row * POS_MIN_HEIGHT;
			if (battlePlaneH > dHeight) {
				int d = (battlePlaneH - dHeight) / row;
				if (d >= 0) // 上下间距
					topYOffset = d;
				// 看是否比最大值小
				if (topYOffset >= MAX_OFFSET_Y)
					topYOffset = MAX_OFFSET_Y;
			}
		}
		return topYOffset;

	}

	private final void initBattlePosition(int startX, int startY, int width,
			int height, int offsetY, int row, boolean right) {
		// Row must be positive because it divides the height. For a 240 px width: half 120,
		// surplus 60, margin 6, spare 54, colSpace 16.
		int halfWidth = width / 2;
		int upDownSpace = (height - offsetY) / row;
		// 防止超出范围
		int surplusWidth = halfWidth - SIDE_POS_MIN_WIDTH;
		int windwUnit = surplusWidth / 10;
		// The edge margin is a tenth of the surplus, but never less than 5.
		if (windwUnit < BOREDER_MIN_DIS) {
			windwUnit = BOREDER_MIN_DIS;
		}
		int leftRightSpace = surplusWidth - windwUnit;
		if (leftRightSpace <= 0) {
			leftRightSpace = 0;
		}
		int colSpace = leftRightSpace * 3 / 10;
		int columnX = 0;
		int columnY = 0;
		int i = 0;
		int j;
		int col;
		int pos;
		int xOffset;
		// 整个战区几个player。算出x,y的偏移量
		if (right) {
			// Each side records its row pitch and column spacing in posData for getPosData
			// callers; right slots start at 20.
			posData[POS_RIGHT_HEIGHT] = (short) upDownSpace;
			posData[POS_RIGHT_SPACE] = (short) colSpace;
			columnX = (startX + width) - windwUnit;// 减去战区右侧边缘位移距离
			i = 20;
		} else {
			posData[POS_LEFT_HEIGHT] = (short) upDownSpace;
			posData[POS_LEFT_SPACE] = (short) colSpace;
			columnX = (startX + windwUnit);// 战区左边缘加上战区左侧边缘位移距离
		}

		// Each side covers row * 2 slots, two columns per row, stepping down one row every two
		// slots.
		int jj = (i + row * 2);
		for (j = i;j < jj;j++) {
			col = Battle.getPositionColumn(j);
			pos = (j - i) / 2 + 1;// 结框的纵向个数
			// With upDownSpace 48, row k sits at startY + 48k; columns 2 and 3 get the extra
			// offsetY.
			columnY = startY + pos * upDownSpace;
			if (col == 2 || col == 3) {
				columnY += offsetY;
			}
			// 行数不少于10时，偶数行向内错开
			if (right) {
				// On the right with columnX 234 and colSpace 16: column 4 sits at 219 and column 3
				// at 234 - 61 = 173.
				xOffset = 15;
				if (col == 3) {
					xOffset += colSpace + BattleAniEngine.POS_MIN_WIDTH;
				}
				int offX = columnX - xOffset;
				// With 10 or more rows, even rows move inward by two-thirds of colSpace (16 gives
				// 10), which stands in for the vertical gap that getOffsetY does not give at that
				// size.
				if (row >= 10 && (pos & 1) == 0) {
					offX -= colSpace * 2 / 3;
				}
				setPosition(j, BattleAniEngine.COORD_X, offX);

			} else {
				// On the left with columnX 6: column 1 sits at 21 and column 2 at 6 + 15 + 16 + 30
				// = 67.
				xOffset = 15;
				if (col == 2) {
					xOffset += colSpace + BattleAniEngine.POS_MIN_WIDTH;
				}
				int offX = columnX + xOffset;
				if (row >= 10 && (pos & 1) == 0) {
					offX += colSpace * 2 / 3;
				}
				setPosition(j, BattleAniEngine.COORD_X, offX);
			}
			setPosition(j, BattleAniEngine.COORD_Y, columnY);
		}

	}

	private final void makeBattleAnim() {
		// A sequence starts only after every player's plan queue has finished, and it is removed
		// before the empty check, so an empty sequence is simply dropped.
		if (planSequenceList == null || planSequenceList.size() <= 0
				|| !isTag(TAG_PLAYER_PLAN_END))
			return;

		Vector controlVector = (Vector) planSequenceList.elementAt(0);
		planSequenceList.removeElementAt(0);
		if (controlVector.size() <= 0)
			return;
		// One hpChange array indexed by slot is passed to every effect built from this sequence.
		byte hpChange[] = new byte[34];
		int delayTime = 0;
		for (int i = 0; i < controlVector.size(); i++) {
			Control control = (Control) controlVector.elementAt(i);
			if (control == null)
				continue;
			byte pos = control.byte0;
			switch (control.type) {
			case 31:
				AnimationControl ac1 = AnimationControl
						.createBattleSkill(this, control);
				addPlayerPlanControl(pos, ac1);
				// Skills are staggered: the first starts at delay 0, the next at 8, then 16, and
				// so on; escapes get no delay.
				ac1.setDelay(delayTime);
				delayTime += DEFAULT_DELAY_TIME;
				break;
			case 32:
				AnimationControl ac4 = AnimationControl
						.createBattlePlayerEscape(this, control);
				addPlayerPlanControl(pos, ac4);
				break;
			case 33:
				// Effect controls go to the shared list and so play alongside the per-player
				// queues.
				Vector aniArray = new Vector();
				AnimationControl.getAniEffectByControl(this, control, hpChange,
						aniArray);
				for (int j = 0; j < aniArray.size(); j++)
					addAnimationControl((AnimationControl) aniArray
							.elementAt(j));
				break;
			}
		}
		// Marks the scene busy at once, so the plan timer and end checks wait for the next
		// animation frame.
		setTag(TAG_ALL_END, false);
	}

	protected void updateBattlePlayerInfo(byte type) {
		// Whether my pet is present is passed so the info UI can include it.
		UIHandler.updateWorldPlayerInfoUI(battlePanel.orderPanelUI, type,
				isTag(TAG_HAVE_MY_PET));
	}

	private boolean isWin() {
		if (battle == null || GameWorld.myPlayer == null)
		{
			return false;
		}
		// Side 1 wins on result 1 and the other side on result 2; any other result, and a missing
		// battle or player, counts as not won.
		if (Battle.getPositionSide(GameWorld.myPlayer.position) == 1) {
			return battle.result == 1;
		} else {
			return battle.result == 2;
		}
	}

	public void setEndCounter() {
		// Gives logic() 22 decrementing frames before it decides to exit or wait.
		endCounter = 23;
	}

	public void setGuide() {
		setTag(TAG_IS_GUIDE_ATTACK_MENU, true);
	}

	public void setTag(int tag, boolean set) {
		// Sets or clears exactly the given bits and leaves all others unchanged.
		if (set)
			tagValue |= tag;
		else
			tagValue &= ~tag;
	}

	public void drawBattleWinOrLostText(Graphics g, byte result, int listenSide,
			boolean effect) {
		boolean win = false;
		// Same side rule as isWin, but judged from the side passed in.
		if (listenSide == 1) {
			if (result == 1) {
				win = true;
			}
		} else {
			if (result == 2) {
				win = true;
			}
		}

		Image image = win ? winImage : lostImage;
		if (image == null) {
			return;
		}
		int y = GameCanvas.SCREEN_HALF_HEIGHT - 20;
		// Spectators see a text naming the winning side instead of the image; result 3 and the
		// others name no winner.
		if (isTag(TAG_IS_BATTLE_SEE)) {
			String message = null;
			if (result == 1) {
				message = "左方胜利";
			} else if (result == 2) {
				message = "右方胜利";
			} 
			if (message != null) {
				GameView.drawBorderString(g, 0, 0xffffff,
						message, GameCanvas.SCREEN_HALF_WIDTH, y,
						Graphics.HCENTER | Graphics.BOTTOM);
			}
		} else {
			g.drawImage(image, GameCanvas.SCREEN_HALF_WIDTH, y, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		// The image height positions the extra line even when only text was drawn.
		int bottomY = y + image.getHeight() / 2;
		// Results 3, 8 and 10 add a second line for the round limit, country-war timeout and arena
		// timeout.
		if (result == 3) {
			GameView.drawBorderString(g, 0, 0xffffff,
					"超过最大回合数", GameCanvas.SCREEN_HALF_WIDTH, bottomY,
					Graphics.HCENTER | Graphics.TOP);
		} else if (result == 8) {
			GameView.drawBorderString(g, 0, 0xffffff,
					"国战战斗时间到", GameCanvas.SCREEN_HALF_WIDTH, bottomY,
					Graphics.HCENTER | Graphics.TOP);
		} else if (result == 10) {
			GameView.drawBorderString(g, 0, 0xffffff,
					"竞技战斗时间到", GameCanvas.SCREEN_HALF_WIDTH, bottomY,
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * 下一场战斗的怪物组ID，没有战斗时为-1
	 */
	int getNextBattleID() {
		// Returns -1 without a battle; otherwise whatever nextBattleGroupID holds, and logic()
		// treats only values above 0 as a follow-up.
		Battle battle = getBattle();
		if (battle == null)
			return -1;
		return battle.nextBattleGroupID;
	}

	public int startHP;// 开始战斗时我的血量
	public int startMP;// 开始战斗时我的魔量

	/**
	 * Queue of plan sequences, each a Vector of Control; makeBattleAnim consumes them from the
	 * front.
	 */
	Vector planSequenceList;// 规划序列表

	int endCounter = -1;// 结束计数

	/**
	 * Deadline, in currentTimeMillis terms, for the next-battle wait.
	 */
	long waitNextBattleTime;// 等待下一场战斗的时间节点

	/**
	 * Array lengths 10, 10, 7 and 7 bound the rows each column can hold; setColumnPlayer drops
	 * slots beyond them.
	 */
	Player[] playersColumn1 = new Player[10];
	Player[] playersColumn2 = new Player[10];
	Player[] playersColumn3 = new Player[7];
	Player[] playersColumn4 = new Player[7];

	/**
	 * Indexed [coord][slot], with coord COORD_X or COORD_Y and slot 0 to 33.
	 */
	private short battlePosition[][] = new short[2][34];

	/**
	 * Filled by initBattlePosition: row pitch and column spacing for the left and right sides.
	 */
	short[] posData = new short[POS_DATA_SIZE];// //左边高度，右边高度。。4个数值
	// 动画控制逻辑行动
	private Vector animationControlList = new Vector();

	// 远程时服务器轮询时间间隔
	private static final long POLL_INTERVAL = 5000;

	// 远程时下次轮询时间节点
	long nextPollTime = 0;

	// 战斗元素位置设置
	public static final int POS_LEFT_HEIGHT = 0;
	/**
	 * Index constants into posData; POS_DATA_SIZE is the table length checked by getPosData.
	 */
	public static final int POS_RIGHT_HEIGHT = 1;
	public static final int POS_LEFT_SPACE = 2;
	public static final int POS_RIGHT_SPACE = 3;
	public static final int POS_DATA_SIZE = 4;

	// 位置前后排列排序
	Vector frontPlayerVector = new Vector();// 要在前方显示的单位

	/**
	 * Smallest edge margin initBattlePosition allows.
	 */
	private static final byte BOREDER_MIN_DIS = 5;// 边缘距离最小值

	// 模型
	private GameMap map;

	private Battle battle;

	public BattlePanel battlePanel;

	public Image criticalImage;// 暴击图片

	public Image winImage;

	public Image lostImage;

	Image okImage;

	public ImageSet buffSet;// buff图标

	// 三种战斗特效
	public GameSprite baseCurSprite;

	/**
	 * Hit and field-effect templates built once in the constructor for the animation controls to
	 * use.
	 */
	public GameSprite effHitSprite;// 击中掉血动画

	public GameSprite effMagicFieldSprite;// 技能法场

	/**
	 * Origin added to every sprite draw; the constructor sets it to 0, 0.
	 */
	int battleX;

	int battleY;

	int battleWidth;

	int battleHeight;

	// 结束计数的帧数
	private static final int END_COUNT = 23;

}
