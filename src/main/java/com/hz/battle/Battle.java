/*
 * Resolves a turn-based battle between two sides whose combatants occupy a 34-slot array:
 * positions 0–19 form the left side and 20–33 the right. Each call to logicRound clears the
 * round's guard table and animation list, ticks buffers, then walks combatants in falling speed
 * order for HP/MP regeneration, auto skills, and finally stored plans or AI actions (attack,
 * skill, item, escape). Attacks pass through area selection, pet or guard redirection and
 * calDamage, which rolls hit, critical, block, reflection, touch and field reduction and records
 * Control objects in resultControlList. Most rolls come from the seeded random field, so the order
 * in which methods are called changes outcomes. After acting, the round counter and deadline
 * advance and updateBattleResult sets the result once a side has no active members or MAX_ROUND is
 * reached.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Buffer;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.Control;
import com.hz.main.WorldMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class Battle {
	/**
	 * Side codes returned by getPositionSide; positions below LEFT_MAX_POS are left, all others
	 * right.
	 */
	public static final int LEFT_SIDE = 1;
	public static final int RIGHT_SIDE = 2;
	/**
	 * First index of the right side, so the left side spans positions 0 to 19 and rows are pairs
	 * of adjacent even/odd positions.
	 */
	public static final int LEFT_MAX_POS = 20;
	/**
	 * Number of right-side slots, equal to MAX_POS minus LEFT_MAX_POS.
	 */
	private static final int RIGHT_MAX_POS = 14;

	/**
	 * Effect flags OR-ed into the DMG_EFFECT word and handed to Control.createBattleTargetEffect;
	 * the short and byte constants share one bit space, so each value is a distinct bit.
	 */
	public static final short EFFECT_TOUCH = 0x100;
	public static final short EFFECT_DEF_FIELD = 0x80;
	public static final short EFFECT_HAS_ANIME = 0x400;
	public static final short EFFECT_KEEPOUT = 0x4000;

	public static final short EFFECT_SHORT_VALUE = 0x1000;
	public static final short EFFECT_BYTE_VALUE = 0x800;
	public static final short EFFECT_INT_VALUE = 0x2000;
	public static final short EFFECT_DIE_DELAY = 0x200;
	public static final byte EFFECT_REBORN = 0x10;
	public static final byte EFFECT_MP_CHANGE = 0x40;
	public static final byte EFFECT_BLOCK = 0x1;
	public static final byte EFFECT_HIT = 0x2;
	public static final byte EFFECT_CRITICAL = 0x4;
	public static final byte EFFECT_STUN = 0x20;
	public static final byte EFFECT_DIE = 0x8;

	// 战斗类型
	public static final int LOCAL = 0;
	/**
	 * Battle type codes stored by the constructor through setType; PK battles are built without a
	 * monster group.
	 */
	public static final int REMOTE = 2;
	public static final int PK = 4;

	public static final int MAX_ROW_NUM = 10;
	/**
	 * Length of playerList and playerPlanData; positions 0 to 33 are the only ones isValidPos
	 * accepts.
	 */
	public static final int MAX_POS = 34;
	public static final int LOCAL_BATTLE_MY_POS = 25;

	// 回合行动方式
	public static final byte PLAN_NONE = 0;
	/**
	 * Opcode held in the first byte of a plan buffer and dispatched by doPlayerPlan.
	 */
	public static final byte PLAN_ATTACK = 1;
	public static final byte PLAN_USE_SKILL = 2;
	public static final byte PLAN_USE_ITEM = 3;
	public static final byte PLAN_ESCAPE = 4;

	/**
	 * Values returned by isEscapeSuccess and passed to the escape animation.
	 */
	public static final byte ESCAPE_SUCCESS = 1;
	public static final byte ESCAPE_FAILED = 0;
	/**
	 * Escape chances in percent, picked by isEscapeSuccess from the level gap and compared with
	 * randInt(100).
	 */
	private static final byte ESCAPE_RATE_HIGH = 95;
	private static final byte ESCAPE_RATE_LOW = 40;
	private static final byte ESCAPE_RATE_MID = 75;

	// 最大回合数
	public static final int MAX_ROUND = 30;
	/**
	 * Planning deadlines in milliseconds: 60 s before the first round, 40 s before later ones,
	 * applied by updateRoundEndTime.
	 */
	private static final int FIRST_ROUND_PLAN_TIME = 1000 * 60;
	private static final int NORMAL_ROUND_PLAN_TIME = 1000 * 40;

	/**
	 * Per-mille cap on the WIL chance; isWilSuccess rolls randInt(1000), so 700 means at most 70%.
	 */
	public static final int MAX_RATE_WIL = 700;
	/**
	 * Per-mille cap on the share of damage removed by touch in calTouchDmg.
	 */
	public static final int MAX_RATE_TOUCH = 700;
	/**
	 * Per-mille cap on the leech rate per target in calHPMPGetValue, i.e. at most the full damage.
	 */
	public static final int MAX_RATE_HPMP_GET = 1000;

	/**
	 * Percent cap on block chance; calc also uses it to cap stat 46 when building the minimum
	 * physical hit rate.
	 */
	public static final int MAX_BLOCK_TOUCH = 70;
	/**
	 * Percent cap on the insight chance computed in calc.
	 */
	public static final int MAX_INSIGHT_TOUCH = 100;

	/**
	 * Points taken off the block chance for each swing of calDamage's hit loop once any hit has
	 * landed.
	 */
	public static final int BLOCK_HIT_REDUCE = 10;

	// 伤害返回
	public static final int BATTLE_BACK = 23;
	/**
	 * Selector codes for calc; the reflection pair returns a percentage used as both chance and
	 * share of damage.
	 */
	public static final int BATTLE_MAGIC_BACK = 24;

	// 战斗命中率
	public static final int BATTLE_BLOCK = 21;
	/**
	 * Hit-rate selectors for calc, chosen by calcWithType from the attack type (0/1 strength, 2/3
	 * agility, 4/5 magic).
	 */
	public static final int BATTLE_AGI_HITRATE = 2;
	public static final int BATTLE_STR_HITRATE = 1;
	public static final int BATTLE_MAGIC_HITRATE = 3;
	public static final int BATTLE_RAND_ATC = 20;

	public static final int BATTLE_INSIGHT = 22;

	/**
	 * Selectors that make calc look up the attacker's own attack type and delegate to
	 * calcWithType.
	 */
	public static final int BATTLE_DAMAGE = 30;
	public static final int BATTLE_HITRATE = 31;

	/**
	 * Attack-power selectors; each divides the stat part by totalHitTime so a multi-hit attack
	 * spreads its power.
	 */
	public static final int BATTLE_AP_AGI = 12;
	public static final int BATTLE_AP_STR = 11;
	public static final int BATTLE_AP_MAGIC = 13;

	/**
	 * Selector for critical chance in percent; a critical multiplies damage by 1.5 in
	 * calcDirectDamage.
	 */
	public static final int BATTLE_CRI_RATE = 14;

	/**
	 * Column numbers from getPositionColumn: even left positions are column 1, odd left 2, even
	 * right 3, odd right 4.
	 */
	public static final byte POSITION_COLUMN_1 = 1;
	public static final byte POSITION_COLUMN_2 = 2;
	public static final byte POSITION_COLUMN_3 = 3;
	public static final byte POSITION_COLUMN_4 = 4;

	/**
	 * calDamage merges the per-hit controls once their count reaches 5 for skills covering more
	 * than two targets, or 10 otherwise.
	 */
	private static final int MAX_SHOW_HIT = 5;// 最多分5跳显示
	private static final int MAX_SHOW_HIT_2 = 10;// 打10次分别显示

	/**
	 * Battle status codes; the shown methods neither read nor set them.
	 */
	public static final byte BATTLE_STATUS_NOTSTART = 1;
	public static final byte BATTLE_STATUS_NOTREADY = 2;
	public static final byte BATTLE_STATUS_READY = 3;
	public static final byte BATTLE_STATUS_FINISH = 4;

	// 战斗结果
	public static final byte RESULT_NONE = 0;
	/**
	 * Result codes; updateBattleResult sets 1 to 4 and isBattleFinish treats any non-zero result
	 * as finished.
	 */
	public static final byte RESULT_LEFT_WIN = 1;
	public static final byte RESULT_RIGHT_WIN = 2;
	public static final byte RESULT_ROUND_OVER = 3;
	public static final byte RESULT_BOTH_LOSE = 4;
	public static final byte RESULT_WAR_TIME_OUT = 8;
	public static final byte RESULT_ARENA_OUT = 10;

	// 伤害浮动范围
	public static final int BATTLE_DMG_MIN = 95;
	/**
	 * Damage is multiplied by a random percentage from 95 to 105 inclusive in the calc damage
	 * formulas.
	 */
	public static final int BATTLE_DMG_MAX = 105;

	/**
	 * Damage selectors for calc, one per attack family.
	 */
	public static final int BATTLE_DMG_STR = 5;
	public static final int BATTLE_DMG_AGI = 6;
	public static final int BATTLE_DMG_MAGIC = 7;

	// 回避
	public static final int BATTLE_RD_MAX = 75;
	public static final int BATTLE_RD_STR = 8;
	public static final int BATTLE_RD_MAGIC = 10;
	public static final int BATTLE_RD_AGI = 9;

	/**
	 * Indices into the int[DMG_DATA_SIZE] built by calcDirectDamage and consumed by
	 * delDamageEffect.
	 */
	public static final int DMG_VALUE = 0;
	public static final int DMG_EFFECT = 1;
	public static final int DMG_BACK_VALUE = 2;
	public static final int DMG_HP_GET_VALUE = 3;
	public static final int DMG_MP_GET_VALUE = 4;
	public static final int DMG_DATA_SIZE = 5;

	// 每一排的列数
	public static final int NUM_COLUMN_1 = 10;
	public static final int NUM_COLUMN_2 = 10;
	public static final int NUM_COLUMN_3 = 7;
	public static final int NUM_COLUMN_4 = 7;

	/**
	 * Set in the constructor when a side holds at least one type-3 combatant; updateBattleResult
	 * then counts only type-3 members for that side.
	 */
	boolean isLeftHavePlayer = false;
	boolean isRightHavePlayer = false;

	/**
	 * Plain flag exposed through isRemoteWaiting and setRemoteWaiting; nothing else in this class
	 * reads it.
	 */
	private boolean isRemoteWaiting = false;

	/**
	 * Bitmask with bit pos set by setWaitStatus and cleared by clearWaitStatus; logicRound resets
	 * the whole mask to 0.
	 */
	public int waitStatus;
	/**
	 * Round counter, raised by one at the end of logicRound; it selects the auto-skill slot and,
	 * at 0, the longer first deadline.
	 */
	public byte round = 0;
	/**
	 * Absolute time in milliseconds by which plans for the next round are due.
	 */
	public long roundEndTime = 0;
	/**
	 * Public values with no reads or writes inside this class.
	 */
	public int battleSeq;
	public int nextBattleGroupID;

	/**
	 * Monster group passed to the factories; PK battles store null.
	 */
	private MonsterGroup monsterGroup;

	/**
	 * One of LOCAL, REMOTE or PK, set at construction.
	 */
	private int type = LOCAL; // 战斗类型
	/**
	 * RESULT_NONE until updateBattleResult or setBattleResult stores an outcome.
	 */
	byte result = 0; // 战斗结果
	/**
	 * Seeded in the constructor; randInt, randRange and every roll built on them draw from this
	 * generator in call order.
	 */
	Random random = new Random();
	long seed = 0;

	/**
	 * Combatants indexed by position; null slots are empty and skipped by the loops below.
	 */
	public Player playerList[] = new Player[MAX_POS];

	/**
	 * Maps a key packing (guarded position, guard power code 113–117) to a value packing (guard
	 * position, chance in percent); filled by skills and cleared each round.
	 */
	Hashtable guardHash = new Hashtable();

	/**
	 * Raw plan bytes per position; logicRound reads them but does not clear them, so a stored plan
	 * is run again in later rounds until clearPlan or setPlan replaces it.
	 */
	byte playerPlanData[][] = new byte[MAX_POS][];

	/**
	 * Animation commands of the current round in order of occurrence; cleaned at the start of
	 * logicRound.
	 */
	public Vector resultControlList = new Vector();

	/**
	 * Occupied row counts per side, between 5 and 10, each row holding two positions.
	 */
	int rowLeft;
	int rowRight;

	/**
	 * Scratch state for the attack being resolved: calDamage sets totalHitTime and block, calc
	 * divides attack power by totalHitTime, and atkType is set by doAttak or doUseSkill before
	 * calDamage, calInsight and calBackValue read it.
	 */
	int totalHitTime = 1;
	boolean isLeftHand = true;
	byte atkType;
	int block;

	/**
	 * Leaves the defaults: all positions empty, rows 0 and an unseeded generator.
	 */
	public Battle() {

	}

	/**
	 * The generator is seeded first so that every later roll follows the seed; rows are derived
	 * before the battle starts, and round is reset before updateRoundEndTime so the first deadline
	 * uses the 60 s window.
	 */
	private Battle(long seed, Player playerList[], int type, MonsterGroup mg) {
		setType(type);
		this.seed = seed;
		this.random.setSeed(this.seed);
		this.playerList = playerList;
		setMonsterGroup(mg);
		initBattleRowNum();
		isLeftHavePlayer = isHavePlayer(0, LEFT_MAX_POS);
		isRightHavePlayer = isHavePlayer(LEFT_MAX_POS, MAX_POS);
		round = 0;
		updateRoundEndTime();
		initKeepoutatktime(playerList);
	}

	/**
	 * Copies stat 250 into keepout_atk_time for each present combatant; while that counter is
	 * positive, calcDirectDamage zeroes landing hits and guard redirection is skipped.
	 */
	private void initKeepoutatktime(Player[] playerList2) {
		if (playerList2 != null && playerList2.length > 0) {
			for (int i = 0; i < playerList2.length; i++) {
				Player player = playerList2[i];
				if (player != null) {
					player.keepout_atk_time = player.get(250);
				}
			}
		}

	}

	/** 添加守护数据 */
	private final void addGuardData(byte sp, int spPower, byte gp, int gpPower) {
		// Positions outside 0..33 are ignored; a second entry for the same target and power code
		// replaces the first.
		if (sp < 0 || sp >= MAX_POS) {
			return;
		} // 战斗对象，因保护数据
		// Key and value are packed with Tool.setKeyXY and later unpacked by getGuardPos with
		// Tool.getXKey and Tool.getYKey.
		int key_target = Tool.setKeyXY(sp, spPower);
		int key_protect = Tool.setKeyXY(gp, gpPower);
		guardHash.put(new Integer(key_target), new Integer(key_protect));
	}

	// 技能震触
	public static int calTouch(Player attackTarget) {
		// Touch value is stat 49, halved once for buffer status 3 and once more for buffer status
		// 10; for example 400 with both becomes 100. Zero or negative results and a null target
		// give 0.
		int backValue = 0;
		if (attackTarget == null) {
			// pass
		} else {
			int value = attackTarget.get(49);
			if (attackTarget.isBattleStatus(Define.getBufferBitValue(3)))
				value = value / 2;
			if (attackTarget.isBattleStatus(Define.getBufferBitValue(10)))
				value = value / 2;
			if (value > 0) {
				backValue = value;
			}
		}
		return backValue;
	}

	/** 清除守护数据表 */
	private final void cleanGuardData() {
		guardHash.clear();
	}

	/**
	 * Builds a battle of type LOCAL around the given roster and monster group.
	 */
	public static Battle createLocalBattle(long seed, Player[] list,
			MonsterGroup mg) {
		return new Battle(seed, list, LOCAL, mg);
	}

	/**
	 * Builds a PK battle with no monster group.
	 */
	public static Battle createPKBattle(long seed, Player[] list) {
		return new Battle(seed, list, PK, null);
	}

	/**
	 * Builds a REMOTE battle around the given roster and monster group.
	 */
	public static Battle createRemoteBattle(long seed, Player[] list,
			MonsterGroup mg) {
		return new Battle(seed, list, REMOTE, mg);
	}

	/** 普通攻击 */
	private final void doAttak(Player model, int targetPos) {
		// 状态1为已逃跑
		if (model == null || model.isDeadNoWithDelay()
				|| model.isBattleStatus(1)
				|| model.isBattleStatus(Define.getBufferBitValue(8))) {
			// An attacker that is dead (death delay ignored), has escaped (battle status 1) or
			// carries buffer status 8 does nothing and emits no animation.
			return;
		}

		// 混乱状态,随机选择
		if (model.isBattleStatus(Define.getBufferBitValue(9))) {
			// Under buffer status 9 the chosen target is replaced by a random active combatant
			// picked by MonsterAI.
			targetPos = MonsterAI.selectRandActivePlayer(this, model);
		}

		if (!isValidPos(targetPos)) {
			return;
		}
		Player targetModel = getPlayerByPos(targetPos);
		if (targetModel == null) {
			return;
		}
		// A dead or escaped target is swapped for a random target from MonsterAI; if none is found
		// the attack is dropped.
		if (targetModel.isDeadNoWithDelay() || targetModel.isBattleStatus(1)) {
			// 目标已死或已逃跑，随机选择一个目标
			targetPos = MonsterAI.selectRandTarget(this, model, true);
			targetModel = getPlayerByPos(targetPos);
			if (targetModel == null)
				return;
		}

		Control rootAniControl;
		Player rootAniTarget;

		// Stored in the field because calDamage, calc, calInsight and calBackValue read the
		// current attack type from it; a null skill selects the basic attack type.
		atkType = model.getAttackType(null);
		// Redirection order: the target's neighbouring pet may intercept first; otherwise a guard
		// from guardHash may step in, unless the target still has keepout hits left, in which case
		// it takes the blow itself.
		rootAniTarget = getGrardPet(targetModel, atkType, true);

		if (rootAniTarget == null) {
			int tp = getGuardPos(targetModel.position, atkType);
			if (targetModel != null && targetModel.keepout_atk_time > 0) {
				tp = -1;
			}
			if (tp >= 0) {
				rootAniTarget = getPlayerByPos(tp);
				if (!isValidBattlePlayer(rootAniTarget))
					rootAniTarget = targetModel;
			} else {
				rootAniTarget = targetModel;
			}
		}

		// The animation names the originally chosen position even when another combatant absorbs
		// the hit; it is queued now and its sub-controls are attached after damage is resolved.
		rootAniControl = Control.createBattleUseSkillControl(
				model.position, targetPos, (byte) -1,
				model.getAttakAnimePos(), 0, model.getAttackRangeAnime(),
				0, null);
		addAniControl(rootAniControl);

		// Collects the per-hit effect controls produced by calDamage.
		Vector eftCache = new Vector();

		// If the absorbing combatant has escaped or died, the root animation keeps no sub-controls
		// and no damage is rolled.
		if (!rootAniTarget.isBattleStatus(1)
				&& !rootAniTarget.isDeadNoWithDelay()) {
			if (rootAniTarget != null) {
				// Tab bit 30 is cleared before damage; calcDirectDamage sets it when keepout
				// swallows a hit, and if it is still set afterwards doKeepAtkTime runs once for
				// this action no matter how many hits were swallowed.
				rootAniTarget.setTabStatus(false, 1073741824);
			}
			calDamage(model, rootAniTarget, null, eftCache, 1);

			if (rootAniTarget != null
					&& rootAniTarget.isTabStatus(1073741824)) {
				rootAniTarget.doKeepAtkTime(this);
				rootAniTarget.setTabStatus(false, 1073741824);
			}

			Control[] list = new Control[eftCache.size()];
			for (int i = 0; i < eftCache.size(); i++) {
				list[i] = (Control) eftCache.elementAt(i);
			}
			rootAniControl.setSubControlList(list);
		}
	}

	/** 自动技能 */
	private final void doAutoSkill(Player model) {
		// Monsters ask getSkillByAI with true; other combatants cycle through their auto-skill
		// list by round. Targets come from searchAICursor for the skill's area, and negative ids
		// from getAutoSkillIDByRound mean nothing is cast.
		if (model != null) {
			if (model instanceof Monster) {
				Skill skill = ((Monster) model).getSkillByAI(this, true);
				if (skill != null) {
					doUseSkill(model, skill, searchAICursor(model, (skill.area)));
				}
			} else {
				int skillID = getAutoSkillIDByRound(model);
				if (skillID >= 0) {
					Skill skill = model.getSkillByID(skillID);
					if (skill != null) {
						doUseSkill(model, skillID,
								searchAICursor(model, (skill.area)));
					}
				}
			}
		}
	}

	/** 回合结束检测Buffer */
	private final void doEndRoundCheckBuffer() {
		// Animations are gathered locally and queued only after all positions are processed, so
		// they appear in position order after the loop.
		Vector rootAniList = new Vector();
		for (int i = 0; i < playerList.length; i++) {
			Player tempModel = playerList[i];
			if (tempModel != null) {
				boolean keepBuff = tempModel.isHaveCanNotReliveBuffer();
				// Dead combatants are handled first; anything that continues below is either
				// alive, escaped, or dead without a rebirth or die-delay branch.
				if (tempModel.isDead()) {
					// Self-rebirth: a dead combatant with buffer status 28 and without tab bit 28
					// is reborn through processBattleReborn using stat 29; the tab bit keeps this
					// to once per battle. A cannot-relive buffer skips this and falls to the
					// generic dead handling.
					if (!tempModel.isTabStatus(268435456)
							&& tempModel.isBattleStatus(Define.getBufferBitValue(28))) {
						// 自复活
						if (!keepBuff) {
							tempModel.setTabStatus(true, 268435456);
							Define.processBattleReborn(tempModel,
									tempModel.get(29), 0, 1215, rootAniList);
							continue;
						}
					} else {
						// A combatant still in death delay gets tab bit 29, a die-delay effect and
						// a cleared buffer list; its buffers keep ticking only if it holds a
						// cannot-relive buffer.
						if (tempModel.isDeadDelay()) {
							tempModel.setTabStatus(true, 536870912);
							rootAniList
									.addElement(Control
											.createBattleTargetEffect(
													tempModel.position,
													0,
													EFFECT_DIE_DELAY,
													0));
							tempModel.clearBufferList(false);
							if (keepBuff) {
								tempModel.runBufferList(false);
							}

							continue;
						}
					}
				}
				// Dead or escaped combatants lose their buffers (kept ticking only with a
				// cannot-relive buffer); living ones tick theirs and may shed one WIL-type buffer.
				if (tempModel.isDead()
						|| tempModel.isBattleStatus(1)) {
					tempModel.clearBufferList(false);
					if (keepBuff)
						tempModel.runBufferList(false);

				} else {
					tempModel.runBufferList(false);
					doCheckWilBufferRemove(tempModel);
				}
			}
		}

		// Queues the collected rebirth and die-delay animations into resultControlList.
		for (int i = 0; i < rootAniList.size(); i++) {
			Control object = (Control) rootAniList
					.elementAt(i);
			addAniControl(object);
		}
	}

	/** 逃跑 */
	private final void doEscape(Player model, boolean isForce) {
		// Uses isDead rather than isDeadNoWithDelay, and buffer status 8 also blocks escaping.
		if (model == null
				|| model.isDead()
				|| model.isBattleStatus(Define.getBufferBitValue(8))) {
			return;
		}
		// A forced escape (AI code 100) skips the roll; otherwise isEscapeSuccess decides.
		byte escapeResult = isForce ? ESCAPE_SUCCESS : isEscapeSuccess(model);
		if (escapeResult == ESCAPE_SUCCESS) {
			model.setBattleStatus(1);
		}
		// The escape animation is queued on failure too, carrying the result; only success sets
		// battle status 1, which the other action paths treat as gone.
		Control rootContol = Control.createBattleEscape(model.position,
				escapeResult);
		addAniControl(rootContol);
	}

	/** 操作怪物 **/
	private final void doMonsterAI(Monster model) {
		// The AI skill is fetched before the escape check; an AI target of 100 means flee, an
		// invalid target drops the action, and no skill means a basic attack.
		if (isValidBattlePlayer(model)) {
			Skill skill = model.getSkillByAI(this, false);

			int aiTargetPos = model.getAITargetPos();
			if (aiTargetPos == 100) {// 逃跑
				doEscape(model, true);
				return;
			} else {
				byte targetPos = model.getAttackTarget(this);
				if (isValidPos(targetPos) == false) {
					return;
				}
				if (skill == null) {
					doAttak(model, targetPos);
				} else {
					doUseSkill(model, skill, targetPos);
				}
			}
		}
	}

	private final void doPetAI(Player model) {
		if (isValidBattlePlayer(model)) {
			// AI-controlled pets only ever perform a basic attack, on the target
			// MonsterAI.selectValueTarget returns for mode 2.
			doAttak(model, MonsterAI.selectValueTarget(this, model, 2, true));
		}
	}

	/** 操作玩家 */
	private final boolean doPlayerPlan(Player model, byte[] plan) {
		// Plan layout, read with DataInputStream: byte opcode; attack adds byte target; skill adds
		// byte target and big-endian short skill id; item adds byte target and byte bag slot;
		// escape adds nothing. For example {2, 21, 0, 5} casts skill 5 on position 21.
		if (model == null || plan == null)
			return false;

		// All fields are read before the action runs, so a truncated plan throws before anything
		// happens and the method returns false.
		ByteArrayInputStream bi = new ByteArrayInputStream(plan);
		DataInputStream di = new DataInputStream(bi);

		boolean isTrueDo = false;

		try {
			// Returns true once an action is dispatched; false lets logicRound fall back to AI for
			// non-player combatants.
			byte operationType = di.readByte();
			switch (operationType) {
			case PLAN_ATTACK: {
				byte targetPos = di.readByte();
				doAttak(model, targetPos);
				isTrueDo = true;
				break;
			}
			case PLAN_USE_SKILL: {
				byte targetPos = di.readByte();
				short skillID = di.readShort();
				doUseSkill(model, skillID, targetPos);
				isTrueDo = true;
				break;
			}
			case PLAN_USE_ITEM: {
				byte targetPos = di.readByte();
				byte itemPos = di.readByte();

				doUseItem(model, itemPos, targetPos);
				isTrueDo = true;
				break;
			}
			case PLAN_ESCAPE: {
				doEscape(model, false);
				isTrueDo = true;
				break;
			}
			// PLAN_NONE returns false, so a pet or monster with an empty plan is still driven by
			// AI.
			case PLAN_NONE: {
				break;
			}
			// Unknown opcodes count as done, which stops the AI fallback for that combatant this
			// round.
			default: {
				isTrueDo = true;
				break;
			}
			}
		} catch (Exception e) {
			// Any read failure is reported as no action taken.
			isTrueDo = false;
		} finally {
			Tool.safeCloseInputStream(di);
			Tool.safeCloseInputStream(bi);
		}

		return isTrueDo;
	}

	/** 每回合BUF 处理 */
	private final void doRoundBuffer() {
		// Start-of-round tick with runBufferList(true); the end-of-round pass in
		// doEndRoundCheckBuffer uses false.
		Player model;
		for (int i = 0; i < playerList.length; i++) {
			model = playerList[i];
			if (model == null) {
				continue;
			}
			// A dead combatant (death delay ignored) ticks only if it holds a cannot-relive
			// buffer, and those animations are discarded; escaped ones are skipped.
			if (model.isDeadNoWithDelay()) {
				if (model.isHaveCanNotReliveBuffer()) {
					model.runBufferList(true);
				}
				continue;
			}
			if (model.isBattleStatus(1)) {
				continue;
			}
			// Merges controls on the same int1 value before queuing; with true, controls carrying
			// the reborn flag are not folded into earlier ones.
			Vector rootAniList = model.runBufferList(true);
			rootAniList = mergeControlList(rootAniList, true);

			if (rootAniList != null) {
				for (int k = 0; k < rootAniList.size(); k++) {
					Control control = (Control) rootAniList
							.elementAt(k);
					addAniControl(control);
				}
			}
		}
	}

	/** 每回合HP、MP 处理 */
	private final void doRoundHpMp(Player model) {
		// Regen per round from stat 60 for HP and stat 61 for MP; buffer statuses 2 or 3 block HP
		// gain and status 1 blocks MP gain. Codes 2 and 3 are the same attributes delDamageEffect
		// changes for HP and MP.
		int hpGet = model.get(60);
		boolean canAddHp = hpGet > 0
				&& !model.isBattleStatus(Define.getBufferBitValue(2))
				&& !model.isBattleStatus(Define.getBufferBitValue(3));

		// Only positive regen values are applied.
		int mpGet = model.get(61);
		boolean canAddMp = mpGet > 0
				&& !model.isBattleStatus(Define.getBufferBitValue(1));
		Vector result = new Vector();

		if (canAddHp) {
			Define.processBattleHpMpPower(model, 2, hpGet, 0, result);
		}

		if (canAddMp) {
			Define.processBattleHpMpPower(model, 3, mpGet, 0, result);
		}

		for (int i = 0; i < result.size(); i++) {
			addAniControl((Control) result.elementAt(i));
		}
	}

	/** 使用道具 */
	private final void doUseItem(Player model, int itemPos, int targetPos) {
		// Users that are dead, escaped or without a bag do nothing; the item must pass the equip
		// requirement, be usable in context 2, and the user must not carry buffer status 8.
		if (model == null || model.isDeadNoWithDelay()
				|| model.isBattleStatus(1)) {
			return;
		}
		PlayerBag bag = model.bag;
		if (bag == null)
			return;
		// Items are addressed by bag slot, as sent in the plan.
		Item item = bag.getBagItemBySlotPos((short) itemPos);
		// 判断是否有效
		if (item == null || !Item.isValidEquipRequire(model, item, null)
				|| !item.isCanUse(2)
				|| model.isBattleStatus(Define.getBufferBitValue(8)))
			return;

		// 混乱状态,随机选择
		if (model.isBattleStatus(Define.getBufferBitValue(9))) {
			// A confused user (buffer status 9) has its target replaced at random.
			targetPos = MonsterAI.selectRandActivePlayer(this, model);
		}
		// Item area gives the affected positions; a null area ends the action before any animation
		// or consumption.
		byte areaType = item.area;
		byte[] targetPosArray = getSelectArea(model.position, targetPos,
				areaType);
		if (targetPosArray == null)
			return;

		// Only type-3 users show the item's name in the animation.
		String attack_use_item_name = null;
		if (model.getType() == 3) {
			attack_use_item_name = item.name;
		}

		// The use animation is queued before effects, which become its sub-controls below.
		Control rootAniControl = Control.createBattleUseSkillControl(
				model.position, targetPos, areaType, (byte) 0, 2,
				1215, 0, attack_use_item_name);
		addAniControl(rootAniControl);

		Vector result = new Vector();

		Player targetModel;
		// Targets are skipped when out of range, escaped, in death delay, or dead when the item is
		// not a rebirth item.
		for (int i = 0; i < targetPosArray.length; i++) {
			int tartPos = targetPosArray[i];
			if (tartPos < 0 || tartPos >= MAX_POS) {
				continue;
			}
			targetModel = getPlayerByPos(tartPos);
			if (targetModel != null
					&& targetModel.isBattleStatus(1)) {
				continue;
			}
			if (targetModel != null) {
				// Dead targets are accepted only for rebirth items and only once their death delay
				// is over.
				if (targetModel.isDead()) {
					if (targetModel.isDeadDelay()) {
						continue;
					} else if (!item.isRebornItem()) {
						continue;
					}
				}

				if (targetModel != null) {
					targetModel.setTabStatus(false, 1073741824);
				}
				processItemPower(targetModel, item, result);
			}
		}
		// After the loop one unit is removed from the slot, even when no target was affected.
		Control[] rootList = new Control[result.size()];
		for (int i = 0; i < result.size(); i++) {
			rootList[i] = (Control) result.elementAt(i);
		}
		rootAniControl.setSubControlList(rootList);

		// 使用道具
		bag.removeBagItemByPos((short) itemPos, 1);

	}

	/** 使用技能 */
	private final void doUseSkill(Player model, int skillID, int targetPos) {
		// An unknown skill id for this user is silently ignored.
		if (model != null) {
			Skill skill = model.getSkillByID(skillID);
			if (skill != null) {
				doUseSkill(model, skill, targetPos);
			}
		}
		return;
	}

	/** 使用技能 */
	private final void doUseSkill(Player model, Skill skill, int targetPos) {
		// Gates in order: valid position, live and present user, skill type 1 never cast,
		// Skill.isCanUse, then buffer status 8.
		if (!isValidPos(targetPos) || model == null
				|| model.isDeadNoWithDelay()
				|| model.isBattleStatus(1)) {
			return;
		}

		if (skill.type == 1)
			return;

		if (Skill.isCanUse(model, skill, null) == false) {
			return;
		}

		if (model.isBattleStatus(Define.getBufferBitValue(8))) {
			return;
		}

		// 混乱状态,随机选择目标
		if (model.isBattleStatus(Define.getBufferBitValue(9))) {
			// Confused users cannot cast type-2 skills at all; other skills get a random target.
			if (skill.type == 2) {
				return;
			}
			targetPos = MonsterAI.selectRandActivePlayer(this, model);
		} else {
			// 封魔，只能普攻
			if (model.isBattleStatus(Define.getBufferBitValue(7))) {
				// Seal (buffer status 7): a non-type-2 skill aimed at the other side becomes a
				// basic attack on that target; aimed at the own side, nothing happens.
				if (skill.type != 2 && !isSameSide(model.position, targetPos)) {
					doAttak(model, targetPos);
				}
				return;
			}
			// Physical skills are blocked by buffer status 6 and the rest by status 5, with the
			// same basic-attack fallback as above.
			if (Define.isPhysicalAtkType(skill.skillAtkType)) {
				// 禁止物攻
				if (model.isBattleStatus(Define.getBufferBitValue(6))) {
					if (skill.type != 2 && !isSameSide(model.position, targetPos)) {
						doAttak(model, targetPos);
					}
					return;
				}
			} else {
				// 禁止法术
				if (model.isBattleStatus(Define.getBufferBitValue(5))) {
					if (skill.type != 2 && !isSameSide(model.position, targetPos)) {
						doAttak(model, targetPos);
					}
					return;
				}
			}
		}

		// 按技能的范围选择目标。
		byte[] targetPosArray = getSelectArea(model.position, targetPos,
				skill.area);
		// An area that rejects the target (for example an enemy-only area on an ally) ends the
		// cast before any cost is paid.
		if (targetPosArray == null)
			return;

		// Stored in the field so calDamage and its helpers see this skill's attack type.
		atkType = model.getAttackType(skill);

		// Skill names are shown only for combatant types 3 and 4.
		String attack_use_skill_name = null;
		if (model.getType() == 3 || model.getType() == 4) {
			attack_use_skill_name = skill.name;
		}

		Skill currSkill = skill;

		// The cast animation is queued before costs; all effects, including costs, become its
		// sub-controls.
		Control rootAniControl = Control.createBattleUseSkillControl(
				model.position, targetPos, skill.area, skill.position,
				skill.anime1, skill.anime2, skill.anime3,
				attack_use_skill_name);
		addAniControl(rootAniControl);

		Vector eftControlList = new Vector();

		// MP and HP costs are charged before targets are checked, so a cast whose targets are all
		// invalid still costs.
		if (currSkill.useMP > 0) {
			int expendValue = -currSkill.useMP;
			Define.processBattleHpMpPower(model, 3, expendValue, 0,
					eftControlList, true);
		}
		if (currSkill.useHP > 0) {
			int expendValue = -currSkill.useHP;
			Define.processBattleHpMpPower(model, 2, expendValue, 0,
					eftControlList, true);
		}

		// Guard data registered here is visible to getGuardPos for the rest of this round, until
		// cleanGuardData at the next logicRound.
		setSkillGuardData(currSkill, model.position, targetPosArray);
		// 移除指定状态的Buffer
		if (currSkill.type == 3) {
			// Type-3 skills with power code 88 strip buffers of the status given by that power's
			// value from the caster.
			if (currSkill.power1 == 88) {
				model.removeBufferByStatus((byte) currSkill.powerValue1);
			}
			if (currSkill.power2 == 88) {
				model.removeBufferByStatus((byte) currSkill.powerValue2);
			}
			if (currSkill.power3 == 88) {
				model.removeBufferByStatus((byte) currSkill.powerValue3);
			}
		}
		// Set once any target is hit, to grant the caster's post-cast HP/MP gains only once.
		Player targetModel;
		boolean isSkillHited = false;

		// 有效目标
		Vector availTartgetList = new Vector();
		// Valid targets are collected first so their count can be passed as howManyPlayer, which
		// divides the leech rate. Escaped targets, targets in death delay and dead targets for
		// non-rebirth skills are dropped.
		for (int i = 0; i < targetPosArray.length; i++) {
			int tartPos = targetPosArray[i];
			if ((isValidPos(tartPos)) == false) {
				continue;
			}
			targetModel = getPlayerByPos(tartPos);
			if (targetModel == null
					|| targetModel.isBattleStatus(1)
					|| (targetModel.isDead() && (targetModel.isDeadDelay() || (!currSkill
							.isRebornSkill())))) {
				continue;
			}

			availTartgetList.addElement(targetModel);
		}

		// When false, keepout on the target no longer suppresses pet or guard redirection for this
		// cast.
		boolean isExpK = isExpendHp(currSkill, atkType);
		int size = availTartgetList.size();
		for (int i = 0; i < size; i++) {
			targetModel = (Player) availTartgetList
					.elementAt(i);
			// Redirection per target follows the same order as in doAttak: pet, then guard table,
			// then the target itself.
			Player rootAniTarget = getGrardPet(targetModel, atkType, isExpK);

			if (rootAniTarget == null) {
				int tp = getGuardPos(targetModel.position, atkType);
				if (targetModel != null && targetModel.keepout_atk_time > 0
						&& isExpK)
					tp = -1;
				if (tp >= 0) {
					rootAniTarget = getPlayerByPos(tp);
					if (!isValidBattlePlayer(rootAniTarget))
						rootAniTarget = targetModel;
				} else {
					rootAniTarget = targetModel;
				}
			}
			if (rootAniTarget != null) {
				rootAniTarget.setTabStatus(false, 1073741824);
			}
			// Each target is rolled independently and damage lands on the absorbing combatant.
			boolean isHit = calDamage(model, rootAniTarget, currSkill,
					eftControlList, size);

			// 技能命中,处理附加效果
			if (isHit) {
				// Extra skill powers apply only to hit targets, and to the absorber rather than
				// the original target; keepout accounting then runs once per target.
				processSkillPower(rootAniTarget, model, currSkill,
						eftControlList);
				isSkillHited = true;
				if ((rootAniTarget != null)
						&& rootAniTarget.isTabStatus(1073741824)) {
					rootAniTarget.doKeepAtkTime(this);
					rootAniTarget.setTabStatus(false, 1073741824);
				}

			}
		}

		// After at least one hit the caster gains flat HP from power 145 (negatives count as 0)
		// plus power 146 percent of stat 29; for example 50 + 10% of 2000 = 250. MP works alike
		// with powers 147, 148 and stat 30.
		if (isSkillHited && currSkill != null) {
			int hpGet = currSkill.getPowerValue(145);
			if (hpGet < 0)
				hpGet = 0;

			int mult = currSkill.getPowerValue(146);
			if (mult > 0) {
				hpGet += mult * (model.get(29)) / 100;
			}
			if (hpGet > 0) {
				Define.processBattleHpMpPower(model, 2, hpGet, 0,
						eftControlList);
			}
			int mpget = currSkill.getPowerValue(147);
			if (mpget < 0)
				mpget = 0;

			mult = currSkill.getPowerValue(148);
			if (mult > 0) {
				mpget += mult * (model.get(30)) / 100;
			}
			if (mpget > 0) {
				Define.processBattleHpMpPower(model, 3, mpget, 0,
						eftControlList);
			}
		}

		// Copies the collected effects into the cast animation.
		Control[] eftList = new Control[eftControlList.size()];
		for (int i = 0; i < eftControlList.size(); i++) {
			eftList[i] = (Control) eftControlList.elementAt(i);
		}
		rootAniControl.setSubControlList(eftList);
	}

	private int getAutoSkillIDByRound(Player model) {
		if (model != null) {
			// -2 means no list, -3 a zero count, -1 a count larger than the list; otherwise the
			// slot is round modulo the count, e.g. count 3 in round 4 gives slot 1.
			if (model.autoSkillID == null) {
				return -2; // 没有设置自动技能
			}

			int size = model.getAutoSkillCount();

			if (size <= 0) {
				return -3; // 没有有效的自动技能
			}
			// Uses the current round before logicRound increments it, so round 0 picks slot 0.
			int pos = round;

			pos %= size;

			if (pos >= 0 && pos < model.autoSkillID.length) {
				return model.autoSkillID[pos];
			}
		}
		return -1; // 未知错误
	}

	/** 守护宠物获取 */
	private final Player getGrardPet(Player targetModel, byte type, boolean isExpK) {
		// Only type-3 targets have a guarding pet, attack type 6 is never intercepted, and keepout
		// on the target prevents interception when isExpK is true.
		if (targetModel == null || targetModel.getType() != 3) {
			return null;
		}
		// Dead or escaped targets are not guarded.
		if (type == 6
				|| !isValidBattlePlayer(targetModel)
				|| (targetModel != null && targetModel.keepout_atk_time > 0 && isExpK))
			return null;

		// The pet must be the type-4 neighbour, active, and free of buffer statuses 8 and 9.
		Player petModel = getPlayerPet(targetModel.position);
		if (petModel == null || !isValidBattlePlayer(petModel)
				|| petModel.isBattleStatus(Define.getBufferBitValue(8))
				|| petModel.isBattleStatus(Define.getBufferBitValue(9))) {
			return null;
		}
		boolean isFlag = false;
		// Each attack family pairs an owner power code with a pet power code: 0/1 use 162/157, 2/3
		// use 163/158, 4 uses 164/159, 5 uses 165/160; other types are never guarded.
		switch (type) {
		case 0:
		case 1: {
			isFlag = isPetSucessGrard(targetModel, petModel, 162, 157);
			break;
		}
		case 2:
		case 3: {
			isFlag = isPetSucessGrard(targetModel, petModel, 163, 158);
			break;
		}
		case 4: {
			isFlag = isPetSucessGrard(targetModel, petModel, 164, 159);
			break;
		}
		case 5: {
			isFlag = isPetSucessGrard(targetModel, petModel, 165, 160);
			break;
		}
		default: {
			break;
		}
		}

		if (!isFlag) {
			return null;
		} else {
			return petModel;
		}
	}

	/** 守护生效概率表 */
	private final byte getGuardPos(byte targetPos, byte type) {
		// Returns -1 when the table is empty, the position is invalid or the attack type is 6.
		if (guardHash.size() > 0 && targetPos >= 0 && targetPos < MAX_POS
				&& type != 6) {
			Integer commonGuard;
			Integer integer1 = null;
			int guardPos = 0;
			int randPossitive = 0;

			// 对所有攻击类型有效的守护
			commonGuard = (Integer) guardHash
					.get(new Integer(Tool.setKeyXY(targetPos, 117)));
			// Power code 117 is a guard against all attack types; 113–116 cover single attack
			// families.
			if (commonGuard != null)
				guardPos = commonGuard.intValue();
			// Same family mapping as getGrardPet: 0/1 use 113, 2/3 use 114, 4 uses 115 and 5 uses
			// 116.
			switch (type) {
			case 0:
			case 1: {
				integer1 = (Integer) guardHash
						.get(new Integer(Tool.setKeyXY(targetPos, 113)));
				break;
			}
			case 2:
			case 3: {
				integer1 = (Integer) guardHash
						.get(new Integer(Tool.setKeyXY(targetPos, 114)));
				break;
			}
			case 4: {
				integer1 = (Integer) guardHash
						.get(new Integer(Tool.setKeyXY(targetPos, 115)));
				break;
			}
			case 5: {
				integer1 = (Integer) guardHash
						.get(new Integer(Tool.setKeyXY(targetPos, 116)));
				break;
			}
			default: {
				break;
			}
			}
			// Of the common and type-specific entries, the one with the higher chance wins and a
			// tie goes to the specific one; e.g. (pos 3, 30) against (pos 5, 30) gives position 5
			// with a 30% chance.
			if (commonGuard != null || integer1 != null) {
				if (integer1 != null) {
					randPossitive = integer1.intValue();
				}
				int guardPos1 = Tool.getXKey(guardPos);
				int possitive1 = Tool.getYKey(guardPos);
				int guardPos2 = Tool.getXKey(randPossitive);
				int possitive2 = Tool.getYKey(randPossitive);
				if (possitive1 <= possitive2) {
					guardPos1 = guardPos2;
					possitive1 = possitive2;
				}
				// The roll is made only when the chance is positive.
				if (possitive1 > 0) {
					int rand = randInt(100);
					if (rand < possitive1) {
						return (byte) guardPos1;
					}
				}
			}
		}
		return -1;
	}

	/** 获取主目标和副目标 */
	public static void getLeftRightTypeTarget(Vector result, int pos) {
		// Adds the position and its row partner: even positions pair with the next one and odd
		// with the previous, e.g. 6 gives 6 and 7, 7 gives 7 and 6.
		result.addElement(new Integer(pos));
		int minor = pos;
		if (pos % 2 == 0) {
			minor = pos + 1;
		} else {
			minor = pos - 1;
		}
		result.addElement(new Integer(minor));
	}

	/** 获取主人 */
	public static int getPetOwnerPos(Player model) {
		// Returns -1 for null, the owner's position for a MyPet with an owner, and the combatant's
		// own position otherwise.
		int targetPos = -1;
		if (model == null) {

		} else {
			targetPos = model.position;
			if (model instanceof MyPet) {
				MyPet pet = (MyPet) model;
				if (pet.owner != null) {
					targetPos = pet.owner.position;
				}
			}
		}
		return targetPos;
	}

	/** 获取列号 */
	public static int getPositionColumn(int pos) {
		// Column comes from side and parity; e.g. 25 is an odd right position and gives column 4.
		if (isLeftSide(pos)) {
			if ((pos & 0x1) == 0) {
				return POSITION_COLUMN_1;
			} else {
				return POSITION_COLUMN_2;
			}
		} else {
			if ((pos & 0x1) == 0) {
				return POSITION_COLUMN_3;
			} else {
				return POSITION_COLUMN_4;
			}
		}
	}

	/** 获取位置 */
	public static int getPositionSide(int pos) {
		if (pos < LEFT_MAX_POS) {
			return LEFT_SIDE;
		} else {
			return RIGHT_SIDE;
		}
	}

	/** 形成目标对象列表 */
	public static byte[] getTarget(Vector tartgetPosList) {
		// Converts Integers to bytes in order; an empty or null list gives null, and a null
		// element leaves 0 in its slot.
		byte[] returnValue = null;
		if (tartgetPosList != null && tartgetPosList.size() > 0) {
			returnValue = new byte[tartgetPosList.size()];
			for (int i = 0; i < tartgetPosList.size(); i++) {
				Integer integer = (Integer) tartgetPosList
						.elementAt(i);
				if (integer != null) {
					returnValue[i] = integer.byteValue();
				}
			}
		}
		return returnValue;
	}

	/** 初始化战斗行数 */
	private final void initBattleRowNum() {
		// Rows default to 5 and grow to the highest occupied row on each side, capped at 10; e.g.
		// a left combatant at 13 gives row 13/2+1 = 7, and a right one at 31 gives (31-20)/2+1 =
		// 6.
		rowLeft = 5;
		rowRight = 5;
		for (int i = 0; i < MAX_POS; i++) {
			Player model = getPlayerByPos(i);
			if (model != null) {
				if (isLeftSide(i)) {
					int arg0 = i / 2 + 1;
					if (arg0 > rowLeft) {
						rowLeft = arg0;
					}
				} else {
					int arg1 = (i - LEFT_MAX_POS) / 2 + 1;
					if (arg1 > rowRight) {
						rowRight = arg1;
					}
				}
			}
		}
		if (rowLeft >= 10)
			rowLeft = 10;
		if (rowRight >= 10)
			rowRight = 10;
	}

	public static boolean isEffectStatus(int effectStatus, int status) {
		if ((effectStatus & status) != 0) {
			return true;
		}
		return false;
	}

	/** 逃跑是否成功 */
	private final byte isEscapeSuccess(Player model) {
		// Compares own level (stat 106) with the highest level found among present combatants on
		// the other side, dead ones included.
		int startPos;
		int endPos;
		byte ratio;
		if (model == null)
			return 0;

		if (isLeftSide(model.position)) {
			startPos = LEFT_MAX_POS;
			endPos = MAX_POS;
		} else {
			startPos = 0;
			endPos = LEFT_MAX_POS;
		}
		// Stays -1 if the other side is empty, which makes a high escape chance likely.
		int otherMaxLevel = -1;
		for (int i = startPos; i < endPos; i++) {
			Player otherPlayer = getPlayerByPos(i);
			if (otherPlayer == null)
				continue;

			int level = otherPlayer.get(106);
			if (level > otherMaxLevel) {
				otherMaxLevel = level;
			}
		}
		int myLevel = model.get(106);

		// A gap of -7 or less gives 40%, +7 or more 95%, otherwise 75%; e.g. level 20 against 28
		// is -8, so 40%.
		if (myLevel - otherMaxLevel <= -7) {
			ratio = ESCAPE_RATE_LOW;
		} else if (myLevel - otherMaxLevel >= 7) {
			ratio = ESCAPE_RATE_HIGH;
		} else {
			ratio = ESCAPE_RATE_MID;
		}
		int rand = randInt(100);
		if (rand < ratio) {
			return ESCAPE_SUCCESS;
		} else
			return ESCAPE_FAILED;
	}

	private boolean isExpendHp(Skill currSkill, byte type) {
		// Reads as (no skill or type not 5/6) ? true : ..., so the result is false only for a
		// skill of type 5 or 6 whose powers 49 and 50 are both non-negative.
		return currSkill == null
				|| (type != 5 && type != 6) ? true
				: !(currSkill.getPowerValue(49) >= 0 && currSkill
						.getPowerValue(50) >= 0);
	}

	/** 是否左方位置 */
	public static boolean isLeftSide(int pos) {
		return (getPositionSide(pos) == LEFT_SIDE);
	}

	/** 宠物守护是否成功 */
	private final boolean isPetSucessGrard(Player model, Player petModel, int playerSkillType, int petSkillType) {
		if (model == null || petModel == null)
			return false;

		// The owner's chance is the larger of its type-specific power and power 166; the pet's is
		// the larger of its type-specific power and power 161.
		int lastRate = model.getSkillPowerValue(1, 166);
		int petRate = petModel.getSkillPowerValue(1, 161);

		int rate = model.getSkillPowerValue(1, playerSkillType);
		if (rate <= lastRate)
			rate = lastRate;
		if (rate > 0) {
			int rd = randInt(100);
			if (rd < rate) {
				return true;
			}
		}

		// The pet rolls only if the owner's roll failed, so owner 20% and pet 30% give 20 + 0.8 ×
		// 30 = 44% overall.
		rate = petModel.getSkillPowerValue(1, petSkillType);
		if (rate <= petRate)
			rate = petRate;
		if (rate > 0) {
			int rd = randInt(100);
			if (rd < rate) {
				return true;
			}
		}
		return false;
	}

	/** 同一方 */
	public static boolean isSameSide(int src, int target) {
		return getPositionSide(src) == getPositionSide(target);
	}

	private static final Vector mergeControlList(
			Vector list, boolean isCheckDbh) {
		// Folds later controls into earlier ones with the same int1 value, in place, and returns
		// the same list; null in gives null out.
		if (list == null) {
			return null;
		}

		int counter1;
		int extra1;
		int i, j;
		// The inner loop walks from the end down to i+1, so removing a merged element does not
		// skip any unvisited one.
		for (i = 0; i < list.size(); i++) {
			Control ctrl = (Control) list.elementAt(i);
			if (ctrl == null) {
				continue;
			}

			counter1 = ctrl.counter;
			extra1 = ctrl.int1;
			// For example two hits of -30 and -45 with matching flags become one control of -75
			// whose flags are the OR of both.
			for (j = list.size() - 1; j > i; j--) {
				Control ctrl2 = (Control) list.elementAt(j);
				if (ctrl2 == null) {
					continue;
				}

				int value1 = ctrl.int0;

				int counter2 = ctrl2.counter;
				int value2 = ctrl2.int0;
				int extra2 = ctrl2.int1;

				// Controls with different int1 values are never merged.
				if (extra1 != extra2) {
					continue;
				}

				// With isCheckDbh, a later control carrying the reborn flag is never folded away.
				if (isCheckDbh) {
					if (isEffectStatus(counter2, EFFECT_REBORN)) {
						continue;
					}
				}
				// MP and HP changes stay separate.
				if (isEffectStatus(counter1, EFFECT_MP_CHANGE)
						!= isEffectStatus(counter2, EFFECT_MP_CHANGE)) {
					continue;
				}

				// 正负值不同的不合并
				if ((value1 < 0 && value2 >= 0) || (value1 >= 0 && value2 < 0)) {
					// Gains and losses are kept apart.
					continue;
				}
				// Hits merge only with hits; among misses, blocked and unblocked ones stay
				// separate.
				boolean updateStatus1 = isEffectStatus(counter1, EFFECT_HIT);
				boolean updateStatus2 = isEffectStatus(counter2, EFFECT_HIT);
				if (updateStatus1 != updateStatus2) {
					continue;
				}
				if (updateStatus1) {
					// nothing
				} else {
					boolean isMerge1 = isEffectStatus(counter1, EFFECT_BLOCK);
					boolean isMerge2 = isEffectStatus(counter2, EFFECT_BLOCK);
					if (isMerge1 != isMerge2) {
						continue;
					}
				}
				// Flags are OR-ed and values summed into the earlier control.
				ctrl.counter |= counter2;
				ctrl.int0 += value2;
				list.removeElement(ctrl2);
			}
		}
		return list;
	}

	/** 处理道具附加效果 */
	private final void processItemPower(Player targetModel, Item atom,
			Vector aniControlList) {
		// Items carry up to two powers; codes of zero or less are skipped, and no source combatant
		// or skill is passed.
		if (targetModel == null || atom == null) {
			return;
		}
		// Both powers share the item's round count.
		if (atom.power1 > 0) {
			Define.processBattlePower(this, targetModel, null, null,
					atom.power1, atom.powerValue1, 0, atom.round, 0,
					aniControlList);
		}
		if (atom.power2 > 0) {
			Define.processBattlePower(this, targetModel, null, null,
					atom.power2, atom.powerValue2, 0, atom.round, 0,
					aniControlList);
		}
	}

	/** 处理技能附加效果 */
	private final void processSkillPower(Player targetModel, Player model,
			Skill skill, Vector aniControlList) {
		// Skills carry up to three powers, each with its own status bit, applied in order with the
		// caster as source.
		if (targetModel == null || skill == null) {
			return;
		}

		if (skill.power1 > 0) {
			Define.processBattlePower(this, targetModel, model, skill,
					skill.power1, skill.powerValue1, skill.statusBit1, skill.round,
					skill.anime3, aniControlList);
		}
		if (skill.power2 > 0) {
			Define.processBattlePower(this, targetModel, model, skill,
					skill.power2, skill.powerValue2, skill.statusBit2, skill.round,
					skill.anime3, aniControlList);
		}
		if (skill.power3 > 0) {
			Define.processBattlePower(this, targetModel, model, skill,
					skill.power3, skill.powerValue3, skill.statusBit3, skill.round,
					skill.anime3, aniControlList);
		}
	}

	/** 设置守护技能的作用 */
	private final void setSkillGuardData(Skill skill, byte pos,
			byte[] targetPosList) {
		// Only power1 is examined, and only codes 113–117 with a positive value register guards.
		if (skill == null || targetPosList == null || targetPosList.length <= 0) {
			return;
		}
		// Each target in the area is then guarded by the caster's position with powerValue1 as its
		// percent chance.
		int type = skill.power1;
		if (type >= 113 && type <= 117) {
			int power = skill.powerValue1;
			if (power > 0) {
				for (int i = 0; i < targetPosList.length; i++) {
					addGuardData(targetPosList[i], type, pos, power);
				}
			}
		}
	}

	/** 根据速度分排列 */
	private final Vector sortModelListBySpeed() {
		// Insertion sort on stat 31, fastest first; a combatant is inserted only before a strictly
		// slower one, so ties keep position order. Dead and escaped combatants are included, and
		// the action methods filter them.
		Vector rootList = new Vector();
		if (playerList != null) {
			for (int i = 0; i < playerList.length; i++) {
				Player model = playerList[i];
				if (model != null) {
					Player insertModel;
					int j;
					for (j = 0; j < rootList.size(); j++) {
						insertModel = (Player) rootList
								.elementAt(j);
						// For speeds 50, 80, 50 at positions 0, 1, 2 the order becomes 1, 0, 2.
						if (model.get(31) > insertModel.get(31)) {
							rootList.insertElementAt(model, j);
							break;
						}
					}
					if (j == rootList.size()) {
						rootList.addElement(model);
					}
				}
			}
		}
		return rootList;
	}

	public final void addAniControl(Control control) {
		if (control != null) {
			resultControlList.addElement(control);
		}
	}

	public int calBackValue(Player srcModel, Player tartgetModel,
			Skill currSkill, int damageValue) {
		// No reflection when the target carries buffer status 8 or the attacker status 21.
		if (tartgetModel.isBattleStatus(Define.getBufferBitValue(8))
				|| srcModel.isBattleStatus(Define.getBufferBitValue(21))) {
			return 0; // 无返伤害
		}
		int ratio = 0;
		// Magic (type 4) uses the target's magic reflection, voided by attacker status 15;
		// physical types use plain reflection, voided by status 16; other types reflect nothing.
		if (atkType == 4) {
			if (srcModel.isBattleStatus(Define.getBufferBitValue(15))) {
				return 0; // 反法术无效
			}
			ratio = calc(Battle.BATTLE_MAGIC_BACK, tartgetModel, srcModel,
					currSkill);
		} else if (Define.isPhysicalAtkType(atkType)) {
			if (srcModel.isBattleStatus(Define.getBufferBitValue(16))) {
				return 0; // 反物理无效
			}
			ratio = calc(Battle.BATTLE_BACK, tartgetModel, srcModel, currSkill);
		}

		// The same percentage is the chance and the returned share: ratio 20 on 500 damage returns
		// 100 with a 20% chance.
		if (ratio > 0) {
			int randValue = randInt(100);
			if (randValue < ratio) {
				return damageValue * ratio / 100;
			}
		}

		return 0;
	}

	/** 计算伤害，返回是否命中 */
	public boolean calDamage(Player srcModel, Player targetModel,
			Skill currSkill, Vector eftControlList, int howManyPlayer) {
		// Returns whether any swing landed; effect controls for the target and the attacker's
		// gains or reflections are appended to eftControlList.
		if (srcModel == null) {
			return false;
		}
		if (targetModel == null) {
			return false;
		}

		// Skills whose area does not report exactly one target, with a non-magic attack type, are
		// voided by the target's buffer status 14.
		boolean isNormalSkill = currSkill != null
				&& Define.getSkillAreaPlayerNum(currSkill.area) != 1;
		if (isNormalSkill
				&& atkType != 4
				&& atkType != 5) {
			if (targetModel.isBattleStatus(Define.getBufferBitValue(14))) {
				WorldMessage.addSystemChat(Utilities.manageString(
						"(%U)幻影，无效果", targetModel.getName()));
				return false;
			}
		}

		// Attack type 6 skips every defence: one zero-damage hit is recorded and reported as a
		// hit, so skill powers still apply.
		if (this.atkType == 6) {
			// 偷袭
			int[] tmp = new int[DMG_DATA_SIZE];
			tmp[DMG_EFFECT] |= EFFECT_HIT;

			delDamageEffect(tmp, srcModel, targetModel, currSkill,
					eftControlList, eftControlList);
			return true;
		} else {
			// 无敌
			if (targetModel.isBattleStatus(Define.getBufferBitValue(21))) {
				// Target buffer status 21 voids everything, 15 voids non-physical and 16 physical
				// attacks, each posting a system chat line.
				WorldMessage.addSystemChat(Utilities.manageString(
						"(%U)无敌，不受伤害", targetModel.getName()));
				return false;
			}
			// 反法术
			if (targetModel.isBattleStatus(Define.getBufferBitValue(15))
					&& !Define.isPhysicalAtkType(atkType)) {
				WorldMessage.addSystemChat(Utilities
						.manageString("(%U)魔攻无效!", targetModel.getName()));
				return false;
			}
			// 反物理
			if (targetModel.isBattleStatus(Define.getBufferBitValue(16))
					&& Define.isPhysicalAtkType(atkType)) {
				WorldMessage.addSystemChat(Utilities
						.manageString("(%U)物攻无效!", targetModel.getName()));
				return false;
			}
		}

		// Insight may cancel a magic-family attack before any swing is rolled.
		if (calInsight(srcModel, targetModel, currSkill, eftControlList)) {
			return false;
		}

		// Resets the shared per-attack state: swings come from stat 35 plus the skill's atk_time,
		// passed through Tool.sumValue with bounds 1 and 99 before serving as loop count and AP
		// divisor.
		this.isLeftHand = true;
		this.block = 0;
		this.totalHitTime = srcModel.get(35);
		if (currSkill != null) {
			totalHitTime += currSkill.atk_time;
		}
		this.totalHitTime = Tool.sumValue(totalHitTime, 0, 1, 99);

		// Block chance applies only to physical attack types.
		if (Define.isPhysicalAtkType(atkType)) {
			block = calc(BATTLE_BLOCK, targetModel, srcModel, currSkill);
		}

		boolean isAtkHit = false;

		// Stats 77 and 78 mark the two hands; with both set the hand flips after each swing, and
		// with only 78 set swings start on the right.
		boolean tmpIsLeftHand = srcModel.get(77) > 0;
		boolean tmpIhLeftHand2 = srcModel.get(78) > 0;
		boolean isHaveTwoWeapon = tmpIsLeftHand && tmpIhLeftHand2;
		if (tmpIhLeftHand2 && !tmpIsLeftHand) {
			isLeftHand = false;
		}

		Vector resultCtrl = new Vector();
		Vector rootAppendCtrl = new Vector();

		// Each swing is computed and applied at once, so later swings see the reduced HP; the loop
		// stops when the target dies, after a possible auto-revive.
		for (int i = 0; i < totalHitTime; i++) {
			int[] dmgResult = calcDirectDamage(srcModel, targetModel,
					currSkill, howManyPlayer);// 先进行伤害计算
			if (isHaveTwoWeapon) {
				isLeftHand = !isLeftHand;
			}
			if (dmgResult != null) {
				if (isEffectStatus(dmgResult[DMG_EFFECT], Battle.EFFECT_HIT)) {
					isAtkHit = true;
				}
			}
			// Once any swing has landed, block drops by 10 after each swing, that one included;
			// e.g. block 40 with a first-swing hit gives 30 on swing two and 20 on swing three.
			if (isAtkHit) {
				block = block - BLOCK_HIT_REDUCE;
			}
			delDamageEffect(dmgResult, srcModel, targetModel, currSkill,
					resultCtrl, rootAppendCtrl);
			if (targetModel.isDead()) {
				checkDie1Hp(targetModel, null);
				break;
			}
		}

		// Skills covering more than two targets merge the target's controls from 5 upward, others
		// from 10; attacker-side controls are merged regardless.
		int maxShowHit = currSkill != null
				&& (Define.getSkillAreaPlayerNum(currSkill.area) > 2) ? MAX_SHOW_HIT
				: MAX_SHOW_HIT_2;
		if (resultCtrl.size() >= maxShowHit) {
			resultCtrl = mergeControlList(resultCtrl, false);
		}
		Vector rootAppendCtrl2 = mergeControlList(rootAppendCtrl, false);

		for (int i = 0; i < resultCtrl.size(); i++) {
			eftControlList.addElement(resultCtrl.elementAt(i));
		}
		for (int i = 0; i < rootAppendCtrl2.size(); i++) {
			eftControlList.addElement(rootAppendCtrl2.elementAt(i));
		}

		return isAtkHit;
	}

	/** 计算“真气”抵消后的伤害 */
	public int calDefFieldDmg(Player model, int dmgValue) {
		// Field capacity (stat 54) absorbs damage up to current MP (stat 3); each absorbed point
		// costs one MP and one capacity. E.g. capacity 300, MP 200, damage 500 leaves 300 damage,
		// MP 0, capacity 100.
		if (model == null || dmgValue == 0) {
			return dmgValue;
		}
		int maxField = model.get(54);
		if (maxField > 0) {
			int currMp = model.get(3);
			if (currMp > 0) {
				if (currMp > maxField) {
					currMp = maxField;
				}
				int reduce = Math.min(dmgValue, currMp);
				model.addValue(3, -reduce);
				model.addValue(54, -reduce);
				dmgValue -= reduce;
			}
		}
		return dmgValue;
	}

	/** 计算百分比的HPMP */
	public int calHPMPGetValue(Player model, Skill skill, int totalTimes,
			boolean isHpGet, int hittime) {
		// Leech in per mille: stat 57 (HP) or 58 (MP) plus skill power 149 or 150, divided by the
		// target count and capped at 1000, applied to the damage; e.g. 300 over 3 targets gives
		// 100‰, so 600 damage returns 60.
		int rate;
		if (model == null || model.isDead()) {
			return 0;
		}
		// A count of zero or less is treated as one target.
		if (hittime <= 0)
			hittime = 1;
		// Buffer status 2 blocks HP leech and status 1 blocks MP leech; a dead attacker gains
		// nothing.
		if (isHpGet) {
			if (model.isBattleStatus(Define.getBufferBitValue(2))) {
				return 0; // 无效状态
			}
			rate = model.get(57);
			if (skill != null) {
				rate += skill.getPowerValue(149);
			}
			int temp1 = rate / hittime;
			if (temp1 > 0) {
				if (temp1 > MAX_RATE_HPMP_GET) {
					temp1 = MAX_RATE_HPMP_GET;
				}
				return temp1 * totalTimes / 1000;
			}
		} else {
			if (model.isBattleStatus(Define.getBufferBitValue(1))) {
				return 0; // 无效状态
			}
			rate = model.get(58);
			if (skill != null) {
				rate += skill.getPowerValue(150);
			}
			int temp1 = rate / hittime;
			if (temp1 > 0) {
				if (temp1 > MAX_RATE_HPMP_GET) {
					temp1 = MAX_RATE_HPMP_GET;
				}
				return temp1 * totalTimes / 1000;
			}
		}
		return 0;
	}

	public boolean calInsight(Player src, Player dst, Skill skill,
			Vector eftControlList) {
		// Only magic-family types 4 and 5 can be seen through.
		boolean isInsight = false;
		if (atkType != 4 && atkType != 5) {
			return false;
		}
		// The target must hold at least the skill's MP cost (0 for a basic attack) to attempt
		// insight.
		int useMP = skill != null && skill.useMP > 0 ? skill.useMP : 0;
		if (dst.get(3) >= useMP) {
			// Chance in percent from calc BATTLE_INSIGHT with the target as source.
			int ratio = calc(BATTLE_INSIGHT, dst, src, skill);
			if (ratio > 0) {
				int randValue = randInt(100);
				if (randValue < ratio) {
					isInsight = true;
				} else {
					isInsight = false;
				}
				// On success the target pays that MP and a zero-value, non-hit control is recorded
				// on it; true tells calDamage to stop.
				if (isInsight) {
					dst.addValue(3, -useMP);
					int[] dmgResult = new int[DMG_DATA_SIZE];
					delDamageEffect(dmgResult, src, dst, skill,
							eftControlList, eftControlList);
				}
			}
		}
		return isInsight;
	}

	/** 计算震触后的伤害 */
	public int calTouchDmg(Player srcModel, Player targetModel,
			Skill currSkill, int dmgValue) {
		// The first argument is the combatant whose touch is used; calcDirectDamage passes the
		// defender there.
		if (srcModel == null) {
			return dmgValue;
		}
		// Reduction per mille is touch minus skill power 156 minus the other side's stat 205,
		// capped at 700.
		int maxTouch = calTouch(srcModel);
		if (currSkill != null) {
			maxTouch -= currSkill.getPowerValue(156);
		}
		if (targetModel != null && srcModel != targetModel) {
			maxTouch -= targetModel.get(205);
		}
		if (maxTouch > MAX_RATE_TOUCH) {
			maxTouch = MAX_RATE_TOUCH;
		}
		if (maxTouch > 0) {
			// E.g. touch 150‰ on 1000 damage leaves 850; results below 0 are raised to 0.
			int val = dmgValue - maxTouch * dmgValue / 1000;
			if (val < 0)
				val = 0;
			return val;
		}

		return dmgValue;
	}

	/** 计算震触后的伤害(旧的) */
	public int calTouchDmgOld(Player model, Skill currSkill, int dmgValue) {
		// Older flat form: subtracts stat 49, less skill power 156, directly from the damage,
		// floored at 0.
		if (model != null) {
			int value = model.get(49);
			if (currSkill != null) {
				value -= currSkill.getPowerValue(156);
			}
			if (value > 0) {
				int val = dmgValue - value;
				if (val < 0)
					val = 0;
				return val;
			}
		}

		return dmgValue;
	}

	/** 根据公式计算相应的数值 */
	public int calc(int type, Player src, Player dst, Skill skill) {
		// A null skill is replaced by Skill.DUMMY_SKILL so each formula can read skill powers
		// without null checks.
		Skill skillCache;
		skillCache = skill;
		if (skillCache == null) {
			skillCache = Skill.DUMMY_SKILL;
		}
		// Several formulas call back into calc with source and destination swapped, so a reduction
		// or block figure is computed with the defender as src.
		switch (type) {
		// Physical hit rate in percent: src stat 43 + power 82 − dst stat 42, floored at min(src
		// stat 46, 70) + power 85; e.g. 60 − 80 = −20 is raised to 30 when stat 46 is 30.
		case BATTLE_STR_HITRATE: {
			int cacheValue = src.get(43) + skillCache.getPowerValue(82)
					- dst.get(42);
			int minValue = src.get(46);
			if (minValue > MAX_BLOCK_TOUCH)
				minValue = MAX_BLOCK_TOUCH;
			minValue += skillCache.getPowerValue(85);
			if (cacheValue < minValue) {
				cacheValue = minValue;
			}
			return cacheValue;
		}
		// Agility hit rate uses the same formula as strength.
		case BATTLE_AGI_HITRATE: {
			int cacheValue = src.get(43) + skillCache.getPowerValue(82)
					- dst.get(42);
			int minValue = src.get(46);
			if (minValue > MAX_BLOCK_TOUCH)
				minValue = MAX_BLOCK_TOUCH;
			minValue += skillCache.getPowerValue(85);
			if (cacheValue < minValue) {
				cacheValue = minValue;
			}
			return cacheValue;
		}
		// Magic hit rate: (stat 44 + power 82) × 10 / target level, level 0 or below counted as 1;
		// e.g. 300 at level 40 gives 75.
		case BATTLE_MAGIC_HITRATE: {
			int hitValue = src.get(44);
			int adjust = skillCache.getPowerValue(82);
			int dstLevel = getLevelIncludeLevel2(dst);
			return (hitValue + adjust) * 10 / (dstLevel <= 0 ? 1 : dstLevel);
		}
		case BATTLE_DMG_STR: {
			int rd = calc(BATTLE_RD_STR, dst, src, skillCache);
			int ap = calc(BATTLE_AP_STR, src, dst, skillCache);
			int rand = randRange(BATTLE_DMG_MIN, BATTLE_DMG_MAX);
			// Damage = (100 − reduction) × power × random(95..105) / 10000, at least 1; e.g. 20,
			// 500 and 100 give 400. A positive product that overflows to a negative int is
			// replaced by Integer.MAX_VALUE.
			int temp1 = (100 - rd) * ap * rand;
			// 溢出时取最大值
			int cacheValue = (ap > 0 && rand > 0 && 100 - rd > 0 && temp1 < 0 ? Integer.MAX_VALUE
					: temp1) / 10000;
			return cacheValue > 0 ? cacheValue : 1;
		}
		// Agility damage repeats the strength formula with agility reduction and power.
		case BATTLE_DMG_AGI: {
			int rd = calc(BATTLE_RD_AGI, dst, src, skillCache);
			int ap = calc(BATTLE_AP_AGI, src, dst, skillCache);
			int rand = randRange(BATTLE_DMG_MIN, BATTLE_DMG_MAX);
			int temp1 = (100 - rd) * ap * rand;
			int cacheValue = (100 - rd > 0 && ap > 0 && rand > 0 && temp1 < 0 ? Integer.MAX_VALUE
					: temp1) / 10000;
			return cacheValue > 0 ? cacheValue : 1;
		}
		case BATTLE_DMG_MAGIC: {
			int rd = calc(BATTLE_RD_MAGIC, dst, src, skillCache);
			int ap = calc(BATTLE_AP_MAGIC, src, dst, skillCache);
			int rand = randRange(BATTLE_DMG_MIN, BATTLE_DMG_MAX);
			int temp1 = (100 - rd) * ap * rand;
			int cacheValue = (100 - rd > 0 && ap > 0 && rand > 0 && temp1 < 0 ? Integer.MAX_VALUE
					: temp1) / 10000;
			return cacheValue > 0 ? cacheValue : 1;
		}
		// Reduction: (defender stat 39 − attacker stat 52 − power 87) × 80/100 divided by attacker
		// level + 12, clamped to 0..75; e.g. (400 − 100) × 0.8 = 240 over level 48 + 12 gives 4.
		case BATTLE_RD_STR: {
			int cacheValue = (src.get(39) - dst.get(52) - skillCache
					.getPowerValue(87)) * 80 / 100;
			int dstLevel = getLevelIncludeLevel2(dst) + 12;
			cacheValue = cacheValue / (dstLevel > 0 ? dstLevel : 1);
			if (cacheValue > BATTLE_RD_MAX) {
				return BATTLE_RD_MAX;
			}
			if (cacheValue < 0) {
				cacheValue = 0;
			}
			return cacheValue;
		}
		// Agility reduction uses stat 40 in place of 39.
		case BATTLE_RD_AGI: {
			int cacheValue = (src.get(40) - dst.get(52) - skillCache
					.getPowerValue(87)) * 80 / 100;
			int dstLevel = getLevelIncludeLevel2(dst) + 12;
			cacheValue = cacheValue / (dstLevel > 0 ? dstLevel : 1);
			if (cacheValue > BATTLE_RD_MAX) {
				return BATTLE_RD_MAX;
			}
			if (cacheValue < 0) {
				cacheValue = 0;
			}
			return cacheValue;
		}
		// Magic reduction uses stats 41 and 59 and power 86.
		case BATTLE_RD_MAGIC: {
			int cacheValue = (src.get(41) - dst.get(59) - skillCache
					.getPowerValue(86)) * 80 / 100;
			int dstLevel = getLevelIncludeLevel2(dst) + 12;
			cacheValue = cacheValue / (dstLevel > 0 ? dstLevel : 1);
			if (cacheValue > BATTLE_RD_MAX) {
				return BATTLE_RD_MAX;
			}
			if (cacheValue < 0) {
				cacheValue = 0;
			}
			return cacheValue;
		}
		// Attack power: a random roll between stats 33 and 34 plus stat 36 and power 81, each
		// divided by the swing count; e.g. roll 100, stat 600 and 3 swings give 300 per swing.
		case BATTLE_AP_STR:
			/* 物攻按命中次数做属性分配 */
			return calc(BATTLE_RAND_ATC, src, dst, skillCache)
					+ src.get(36) / this.totalHitTime
					+ skillCache.getPowerValue(81) / this.totalHitTime;
		case BATTLE_AP_AGI:
			/* 物攻按命中次数做属性分配 */
			return calc(BATTLE_RAND_ATC, src, dst, skillCache)
					+ src.get(37) / this.totalHitTime
					+ skillCache.getPowerValue(81) / this.totalHitTime;
		// Magic power divides stat 38 and power 81 by the swing count.
		case BATTLE_AP_MAGIC: {
			int randAtc = calc(BATTLE_RAND_ATC, src, dst, skillCache);
			int cacheValue = 0;
			int type2;
			// 没有背包或武器类型为19、34时才叠加随机攻击
			if (src.bag == null || (type2 = src.getEquipWeaponType()) == 19
					|| type2 == 34) {
				// The random roll is added only when the user has no bag or wields weapon type 19
				// or 34.
				cacheValue = randAtc;
			}
			return src.get(38) / this.totalHitTime + cacheValue
					+ skillCache.getPowerValue(81) / this.totalHitTime;
		}
		// Critical chance: (stat 45 + power 84) × 15 / target level.
		case BATTLE_CRI_RATE: // 致命几率
		{
			int criValue = src.get(45);
			int adjust = skillCache.getPowerValue(84);
			int dstLevel = getLevelIncludeLevel2(dst);
			return (criValue + adjust) * 15 / (dstLevel > 0 ? dstLevel : 1);
		}
		// Inclusive roll between stats 33 and 34.
		case BATTLE_RAND_ATC:
			return randRange(src.get(33), src.get(34));
		// Block: (defender stat 51 − power 153 − attacker stat 202) × 7 / attacker level, clamped
		// to 0..70.
		case BATTLE_BLOCK: {
			int blockValue = src.get(51);
			int adjust = skillCache.getPowerValue(153);
			int skip = dst.get(202);
			int dstLevel = getLevelIncludeLevel2(dst);
			int cacheValue = (blockValue - adjust - skip) * 7
					/ (dstLevel > 0 ? dstLevel : 1);
			if (cacheValue < 0) {
				cacheValue = 0;
			}
			if (cacheValue > MAX_BLOCK_TOUCH) {
				cacheValue = MAX_BLOCK_TOUCH;
			}
			return cacheValue;
		}
		// Insight follows the block shape with stats 53, 154 and 203, capped at 100.
		case BATTLE_INSIGHT: {
			int insightValue = src.get(53);
			int adjust = skillCache.getPowerValue(154);
			int skip = dst.get(203);
			int dstLevel = getLevelIncludeLevel2(dst);
			int cacheValue = (insightValue - adjust - skip) * 7
					/ (dstLevel > 0 ? dstLevel : 1);
			if (cacheValue < 0) {
				cacheValue = 0;
			}
			if (cacheValue > MAX_INSIGHT_TOUCH) {
				cacheValue = MAX_INSIGHT_TOUCH;
			}
			return cacheValue;
		}
		// Reflection: (stat 55 − power 151 − attacker stat 200) × 7 / attacker level, floored at 0
		// and capped by the defender's stat 64.
		case BATTLE_BACK: {
			int backValue = src.get(55);
			int adjust = skillCache.getPowerValue(151);
			int skip = dst.get(200);
			int dstLevel = getLevelIncludeLevel2(dst);
			int temp1 = (backValue - adjust - skip) * 7
					/ (dstLevel > 0 ? dstLevel : 1);
			if (temp1 < 0) {
				temp1 = 0;
			}
			return temp1 > src.get(64) ? src.get(64) : temp1;
		}
		// Magic reflection uses stats 56, 152 and 201 with the same stat 64 cap.
		case BATTLE_MAGIC_BACK: {
			int backValue = src.get(56);
			int adjust = skillCache.getPowerValue(152);
			int skip = dst.get(201);
			int dstLevel = getLevelIncludeLevel2(dst);
			int temp1 = (backValue - adjust - skip) * 7
					/ (dstLevel > 0 ? dstLevel : 1);
			if (temp1 < 0) {
				temp1 = 0;
			}
			return temp1 > src.get(64) ? src.get(64) : temp1;
		}
		// Resolves the family from src.getAttackType rather than the atkType field.
		case BATTLE_DAMAGE:
			return calcWithType(BATTLE_DAMAGE, src.getAttackType(skillCache),
					src, dst, skillCache);
		case BATTLE_HITRATE:
			return calcWithType(BATTLE_HITRATE, src.getAttackType(skillCache),
					src, dst, skillCache);
		default:
			return 0;
		}
	}

	/** 计算一次攻击的直接伤害 */
	public int[] calcDirectDamage(Player src, Player dst, Skill skill,
			int howManyPlayer) {

		// Rolls happen in a fixed order (hit, damage, critical, then block only when hit and block
		// is positive), so with a seeded generator changing this order changes every later result.
		int[] result = new int[DMG_DATA_SIZE];
		if (src == null) {
			return result;
		}
		if (dst == null) {
			return result;
		}

		// Hit chance is a percentage compared with randInt(100).
		int ratio = calc(BATTLE_HITRATE, src, dst, skill);
		boolean isHit = randInt(100) < ratio;
		int dmg = calc(BATTLE_DAMAGE, src, dst, skill);

		// 目标处于特定状态时受到的伤害增加
		int criRateAdd = 0;
		// Target buffer status 10 adds 20% and status 3 adds 10%; e.g. 200 with both becomes 260,
		// and a critical then makes it 390.
		if (dst.isBattleStatus(Define.getBufferBitValue(10))) {
			criRateAdd = 20;
		}
		if (dst.isBattleStatus(Define.getBufferBitValue(3))) {
			criRateAdd += 10;
		}
		if (criRateAdd > 0) {
			dmg = criRateAdd * dmg / 100 + dmg;
		}

		// A critical is rolled even on a miss and flags the result either way.
		ratio = calc(BATTLE_CRI_RATE, src, dst, skill);

		int rand = randInt(100);
		if (rand < ratio) {
			dmg = dmg * 15 / 10;
			// 会心一击
			result[DMG_EFFECT] |= EFFECT_CRITICAL;
		}

		// The block flag is set whenever a block is rolled, even if the hit survives; a successful
		// block turns the hit into a miss.
		if (isHit && block > 0) {
			rand = randInt(100);
			if (rand < block) {
				isHit = false;
			}
			result[DMG_EFFECT] |= EFFECT_BLOCK;
		}

		// The landing-hit chain: keepout, then reflection, touch and field, each on the value left
		// by the step before.
		if (isHit) {
			// Keepout zeroes the hit and sets tab bit 30; only the first swallowed hit of an
			// action carries the keepout flag. Reflection below therefore sees 0.
			if (dmg > 0 && dst.keepout_atk_time > 0) {
				if (!dst.isTabStatus(1073741824)) {
					result[DMG_EFFECT] |= EFFECT_KEEPOUT;
				}
				dst.setTabStatus(true, 1073741824);
				dmg = 0;
			}
			// 计算返伤
			result[DMG_BACK_VALUE] = calBackValue(src, dst, skill, dmg);

			// Touch is measured on the defender against this attacker.
			int val = calTouchDmg(dst, src, skill, dmg);
			if (val != dmg) {
				result[DMG_EFFECT] |= EFFECT_TOUCH;
			}

			// 计算真气
			dmg = calDefFieldDmg(dst, val);
			// Flags the field absorption when it changed the value.
			if (val != dmg) {
				result[DMG_EFFECT] |= EFFECT_DEF_FIELD;
			}
		}

		// On a miss the rolled damage is still stored, but delDamageEffect applies values only for
		// hits.
		result[DMG_VALUE] = dmg;

		// Leech is computed on the final damage after all reductions.
		if (isHit) {
			result[DMG_EFFECT] |= EFFECT_HIT;
			// 计算HP回复
			result[DMG_HP_GET_VALUE] = calHPMPGetValue(src, skill, dmg,
					true, howManyPlayer);
			// 计算MP回复
			result[DMG_MP_GET_VALUE] = calHPMPGetValue(src, skill, dmg,
					false, howManyPlayer);
		}
		return result;

	}

	/** 计算不同种类的攻击值 */
	public int calcWithType(int type, byte atkType, Player src, Player dst,
			Skill skill) {
		// Types 5 and 6 yield no damage; 6 hits at 100, 5 uses magic hit rate, and unknown
		// combinations give 0.
		int cacheValue = 0;
		switch (type) {
		case BATTLE_DAMAGE: {
			switch (atkType) {
			case 0:
			case 1:
				cacheValue = calc(BATTLE_DMG_STR, src, dst, skill);
				break;
			case 2:
			case 3:
				cacheValue = calc(BATTLE_DMG_AGI, src, dst, skill);
				break;
			case 4:
				cacheValue = calc(BATTLE_DMG_MAGIC, src, dst, skill);
				break;
			default: {
				break;
			}
			}
			break;
		}
		case BATTLE_HITRATE: {
			switch (atkType) {
			case 0:
			case 1:
				cacheValue = calc(BATTLE_STR_HITRATE, src, dst, skill);
				break;
			case 2:
			case 3:
				cacheValue = calc(BATTLE_AGI_HITRATE, src, dst, skill);
				break;
			case 4:
			case 5:
				cacheValue = calc(BATTLE_MAGIC_HITRATE, src, dst, skill);
				break;
			case 6:
				cacheValue = 100;
				break;
			default: {
				break;
			}
			}
			break;
		}
		default:
			break;
		}
		return cacheValue;
	}

	/** 检测死亡后处理 */
	public void checkDie1Hp(Player model, Vector result) {
		// Auto-revive with buffer status 27 happens at most once per battle (tab bit 27) and never
		// with a cannot-relive buffer; the combatant returns with amount 1.
		if (model == null || !model.isDead())
			return;
		Vector rootAniList = new Vector();

		// 没有已经复活的标示，并且有自动复活，更没有不能复活的BUF
		if (!model.isTabStatus(134217728))
			if (model.isBattleStatus(Define.getBufferBitValue(27)))
				if (!model.isHaveCanNotReliveBuffer()) {
					// Marks the revive before it is processed, so a later death does not revive
					// again.
					model.setTabStatus(true, 134217728);
					if (result != null) {
						Define.processBattleReborn(model, 1, 0, 1215, result);
					} else {
						Define.processBattleReborn(model, 1, 0, 1215, rootAniList);

					}

				}

		// With a null list the revive animation goes straight to resultControlList instead of the
		// caller's list.
		if (result == null) {
			for (int i = 0; i < rootAniList.size(); i++) {
				Control object = (Control) rootAniList
						.elementAt(i);
				addAniControl(object);
			}
		}

	}

	/** 清除所有命令 */
	public final void cleanAniControlList() {
		resultControlList.removeAllElements();
	}

	public void clearPlan(int pos) {
		// Out-of-range positions are ignored.
		if (playerPlanData == null || pos < 0 || pos >= playerPlanData.length)
			return;

		playerPlanData[pos] = null;
	}

	public void clearWaitStatus(int pos) {
		// Clears the bit for pos and leaves the others.
		int mask = (1 << pos);
		mask = ~mask;
		waitStatus = waitStatus & mask;
	}

	/**
	 * 计算list 中正常人的人数
	 * 
	 * @param ps
	 * @return
	 */
	public int countNotNullPlayerPos(byte[] ps) {
		// Counts positions holding an active combatant; searchAICursor uses it to score candidate
		// areas.
		int count = 0;

		if (ps == null || ps.length <= 0)
			return count;

		for (int i = 0; i < ps.length; i++) {
			Player model = getPlayerByPos(ps[i]);
			if (!isValidBattlePlayer(model))
				continue;
			count++;
		}
		return count;
	}

	/** 攻击结果，检测死亡 */
	public void delDamageEffect(int[] dmgResult, Player src, Player dst,
			Skill skill, Vector eftControlList, Vector rootAppendCtrl) {
		// Target-side controls go to eftControlList and attacker-side ones (leech, reflection) to
		// rootAppendCtrl; callers may pass the same list for both.
		if (dmgResult == null)
			return;
		boolean isAtkHit = isEffectStatus(dmgResult[DMG_EFFECT],
				EFFECT_HIT);
		// Stored negated, so the control shows damage as a negative change.
		int dmgValue = -dmgResult[DMG_VALUE];
		// Only hits change HP (attribute 2); the attacker's attribute 63 is credited with the same
		// amount.
		if (isAtkHit) {
			dst.addValue(2, dmgValue);
			src.addValue(63, -dmgValue);
		}

		// The die flag is added when the target is dead once death delay is ignored.
		if (dst.isDeadNoWithDelay()) {
			dmgResult[DMG_EFFECT] |= EFFECT_DIE;
		}

		Control control = Control.createBattleTargetEffect(dst.position,
				dmgValue, dmgResult[DMG_EFFECT], 0);
		eftControlList.addElement(control);

		// Leech and reflection apply only to hits, each with its own control on the attacker.
		if (isAtkHit) {
			int tmpValue;
			tmpValue = dmgResult[DMG_HP_GET_VALUE];
			if (tmpValue > 0) {
				src.addValue(2, tmpValue);
				control = Control.createBattleTargetEffect(src.position,
						tmpValue, EFFECT_HIT, 0);
				rootAppendCtrl.addElement(control);
			}

			tmpValue = dmgResult[DMG_MP_GET_VALUE];
			if (tmpValue > 0) {
				src.addValue(3, tmpValue);
				control = Control.createBattleTargetEffect(src.position,
						tmpValue, EFFECT_MP_CHANGE | EFFECT_HIT, 0);
				rootAppendCtrl.addElement(control);
			}
			// 计算返伤扣除
			tmpValue = -dmgResult[DMG_BACK_VALUE];
			// Reflection lowers the attacker's HP and credits the target's attribute 63.
			if (tmpValue != 0) {
				int backEffect = EFFECT_HIT;
				src.addValue(2, tmpValue);
				dst.addValue(63, -tmpValue);

				// 扣除反击伤害后，检测死亡
				if (src.isDeadNoWithDelay()) {
					// If reflection kills the attacker, the die flag is shown and auto-revive is
					// tried, its animation going straight to resultControlList.
					backEffect = EFFECT_HIT | EFFECT_DIE;
					checkDie1Hp(src, null);
				}
				control = Control.createBattleTargetEffect(src.position,
						tmpValue, backEffect, 0);
				rootAppendCtrl.addElement(control);
			}
		}

	}

	/** 按WIL几率移除一个WIL类Buf */
	public void doCheckWilBufferRemove(Player model) {
		// Runs at round end for living combatants: gathers buffers of type 26, rolls isWilSuccess
		// on the combatant alone, then destroys one at random.
		if (model == null)
			return;
		Vector bufferList = model.battleBufferList;

		if (bufferList == null || bufferList.size() <= 0)
			return;

		// 拿到所有“wil”类型的buf
		Vector wilBufList = new Vector();
		// Buffers with status 0 are skipped.
		for (int i = 0; i < bufferList.size(); i++) {
			Buffer b = (Buffer) bufferList.elementAt(i);
			if (b == null || b.getStatus() == 0)
				continue;

			if (Define.getBufferType(b.getStatus()) != 26)
				continue;
			wilBufList.addElement(b);
		}

		if (wilBufList.size() <= 0)
			return;

		// With no skill and no other combatant, the chance is stat 48 per mille, capped at 70%.
		boolean isSuccess = isWilSuccess(model, null, null);

		if (!isSuccess)
			return;

		// 从已有的wil类buf里选择一个清楚掉。
		int index = randRange(0, wilBufList.size() - 1);
		// randRange gives an index from 0 to size−1 inclusive.
		if (index < 0 || index >= wilBufList.size()) {
			return;
		}

		Buffer ab = (Buffer) wilBufList.elementAt(index);
		if (ab == null)
			return;
		ab.destroy(model);
		bufferList.removeElement(ab);
		wilBufList.removeElement(ab);

		// The battle status bit is cleared only when no remaining WIL buffer shares the removed
		// status.
		boolean success = true;
		for (int j = 0; j < wilBufList.size(); j++) {
			Buffer jj = (Buffer) wilBufList.elementAt(j);
			if (jj == null)
				continue;
			if (jj.getStatus() == ab.getStatus()) {
				success = false;
				break;
			}
		}
		if (success) {
			model.clearBattleStatus(Define
					.getBufferBitValue(ab.getStatus()));
		}
	}

	/** 计算玩家当前位置的活动人数(正常的，没逃跑的，没死亡的) */
	public byte getActivePlayerNum(int startPos, int endPos, boolean bool) {
		// Counts active combatants in [startPos, endPos); with bool set only type-3 ones count.
		byte count = 0;
		for (int i = startPos; i < endPos; i++) {
			Player model = getPlayerByPos(i);
			if (model == null || (bool && model.getType() != 3)
					|| !isValidBattlePlayer(model)) {
				continue;
			} else {
				count++;
			}
		}
		return count;
	}

	/** 获取一方(或全部)的所有目标 */
	public byte[] getAllTypeTarget(int side, int srcPos, int skillAreaType) {
		// Side 1 covers 0 up to the occupied left positions, side 2 starts at 20 for the occupied
		// right positions, and any other value covers all 34. Empty positions are included;
		// callers filter them.
		byte[] result;
		int start, end;
		int size;
		if (side == LEFT_SIDE) {
			start = 0;
			end = getLeftPosNum();
		} else if (side == RIGHT_SIDE) {
			start = LEFT_MAX_POS;
			end = getRightPosNum() + LEFT_MAX_POS;
		} else {
			start = 0;
			end = MAX_POS;
		}

		size = end - start;

		if (size > 0) {
			result = new byte[size];
			int pos = 0;
			boolean isContainSrcPos = true;
			// Areas 36 and 37 leave out the caster's own position when srcPos is given.
			if (srcPos >= 0) {
				if (skillAreaType == 36
						|| skillAreaType == 37) {
					isContainSrcPos = false;
				}
			}
			for (int i = start; i < end; i++) {
				if (isContainSrcPos || i != srcPos) {
					result[pos++] = (byte) i;
				}
			}
			// Returns a copy trimmed to the positions actually written.
			if (pos <= size) {
				byte[] tmp = new byte[pos];
				System.arraycopy(result, 0, tmp, 0, pos);
				return tmp;
			}
		}

		return null;
	}


	/** 按列获取副目标 */
	public Vector getColumnTypeTarget(int mainTartgetPos,
			int targetNum, boolean isAllNear) {
		// Walks outward from the target in steps of 2, keeping the same column: offsets 0, +2, −2,
		// +4, −4; e.g. target 6 with 3 targets gives 6, 8, 4.
		Vector resultList = new Vector();
		for (int i = 0; i < targetNum; i++) {
			int temp1;
			// With isAllNear, the first step adds the target and its row partner instead of the
			// target alone.
			if (i % 2 == 0) {
				if (isAllNear && i == 0) {
					getLeftRightTypeTarget(resultList, mainTartgetPos);
					continue;
				} else {
					temp1 = mainTartgetPos - i / 2 * 2;
				}
			} else {
				temp1 = mainTartgetPos + (i / 2 + 1) * 2;
			}

			// Positions outside the target's own side are dropped, so edge targets yield fewer
			// entries.
			if (isValidPos(mainTartgetPos, temp1)) {
				resultList.addElement(new Integer(temp1));
			}
		}
		return resultList;
	}

	/**
	 * Two positions per occupied left row.
	 */
	public int getLeftPosNum() {
		return getRowLeft() * 2;
	}

	/**
	 * Combined level from stats 106 and 118; formulas using it as divisor treat 0 or below as 1.
	 */
	public int getLevelIncludeLevel2(Player model) {
		return model.get(106) + model.get(118);
	}

	public MonsterGroup getMonsterGroup() {
		return monsterGroup;
	}

	/** 获取行动命令 */
	public byte[] getPlanData(int pos) {
		// Returns null for an out-of-range position or when no plan is stored.
		if (playerPlanData == null || pos < 0 || pos >= playerPlanData.length)
			return null;

		return playerPlanData[pos];
	}

	/**
	 * Delegates to Utilities.getPlanTime with the current deadline.
	 */
	public int getPlanTime() {
		return Utilities.getPlanTime(roundEndTime);
	}

	/**
	 * Returns null for positions outside 0..33.
	 */
	public Player getPlayerByPos(int pos) {
		if (playerList != null && isValidPos(pos))
			return playerList[pos];
		return null;
	}

	public Player getPlayerPet(int pos) {
		// The owner must be type 3; its pet sits one slot further on the left and one slot back on
		// the right, e.g. 4 pairs with 5 and 25 with 24, and must be type 4.
		Player playerModel;
		Player rootAniTarget = null;
		playerModel = getPlayerByPos(pos);
		if (playerModel == null || playerModel.getType() != 3) {
			return null;
		}
		pos = isLeftSide(pos) ? (pos + 1) : (pos - 1);
		rootAniTarget = getPlayerByPos(pos);
		if (rootAniTarget == null || rootAniTarget.getType() != 4) {
			return null;
		}
		return rootAniTarget;
	}

	public int getRightPosNum() {
		return getRowRight() * 2;
	}

	/**
	 * @return the rowLeft
	 */
	public int getRowLeft() {

		return rowLeft;
	}

	/**
	 * @return the rowRight
	 */
	public int getRowRight() {
		return rowRight;
	}

	/** 按行获取副目标 */
	public Vector getRowTypeTarget(int mainTatgetPos, int targetNum) {
		// Uses the same outward walk as getColumnTypeTarget but adds both members of each row;
		// e.g. target 6 with 2 gives 6, 7, 8, 9.
		Vector resultList = new Vector();
		for (int i = 0; i < targetNum; i++) {
			int temp1;
			if (i % 2 == 0) {
				temp1 = mainTatgetPos - i / 2 * 2;
			} else {
				temp1 = mainTatgetPos + (i / 2 + 1) * 2;
			}

			// Rows outside the target's side are skipped.
			if (!isValidPos(mainTatgetPos, temp1)) {
				continue;
			} else {
				getLeftRightTypeTarget(resultList, temp1);
			}
		}
		return resultList;
	}

	/** 选择人物区域 */
	public byte[] getSelectArea(int src, int mainTargetPos, byte areaType) {
		// First validates the target by the area's search type, then expands the shape from the
		// area code; null means the action is invalid.
		byte[] resultList = null;

		// Search type 1 requires an enemy target and 2 an ally; 3 returns the caster only when it
		// is the target, otherwise null; 4 returns the target alone.
		switch (Define.getSearchTypeByArea(areaType)) {
		case 1: {
			// 敌方
			if (isSameSide(src, mainTargetPos)) {
				return null;
			}
			break;
		}
		case 2: {
			// 友方
			if (!isSameSide(src, mainTargetPos)) {
				return null;
			}
			break;
		}
		case 3: {
			// 自己
			if (src == mainTargetPos) {
				resultList = new byte[1];
				resultList[0] = (byte) mainTargetPos;
			}
			return resultList;
		}
		case 4: {
			resultList = new byte[1];
			resultList[0] = (byte) mainTargetPos;
			return resultList;
		}
		default:
			break;
		}
		// Area codes come in groups of ten sharing a shape: single, row, column runs of 2 to 5,
		// cross, two or three rows, whole side.
		Vector resultCache = new Vector();
		switch (areaType) {
		case 0:
		case 10:
		case 20: {
			resultCache = getColumnTypeTarget(mainTargetPos, 1, false);
			break;
		}
		case 1:
		case 11:
		case 21:
		case 38: {
			resultCache = getRowTypeTarget(mainTargetPos, 1);
			break;
		}
		case 2:
		case 12:
		case 22: {
			resultCache = getColumnTypeTarget(mainTargetPos, 2, false);
			break;
		}
		case 3:
		case 13:
		case 23: {
			resultCache = getColumnTypeTarget(mainTargetPos, 3, false);
			break;
		}
		case 4:
		case 14:
		case 24: {
			resultCache = getColumnTypeTarget(mainTargetPos, 4, false);
			break;
		}
		case 5:
		case 15:
		case 25: {
			resultCache = getColumnTypeTarget(mainTargetPos, 5, false);
			break;
		}
		case 6:
		case 16:
		case 26: {
			resultCache = getColumnTypeTarget(mainTargetPos, 3, true);
			break;
		}
		case 7:
		case 17:
		case 27: {
			resultCache = getRowTypeTarget(mainTargetPos, 2);
			break;
		}
		case 8:
		case 18:
		case 28: {
			resultCache = getRowTypeTarget(mainTargetPos, 3);
			break;
		}
		// Areas 30 and 35 build no shape and end up returning null.
		case 30:
		case 35:
			break;
		// Areas 31–34 hit only the chosen position.
		case 31:
		case 32:
		case 33:
		case 34:
			return new byte[] { (byte) mainTargetPos };
		case 9:
		case 19:
		case 29:
		case 36:
		case 37: {
			// Whole-side areas cover the target's side; areas 9 and 37 cover the whole field.
			int his = getPositionSide(mainTargetPos);
			if (areaType == 9 || areaType == 37) {
				his = -1;
			}
			return getAllTypeTarget(his, src, areaType);
		}
		default:
			break;
		}

		// An empty shape returns null.
		if (resultCache == null || resultCache.size() <= 0)
			return resultList;
		resultList = getTarget(resultCache);
		// Area 38 is valid only when the row around the target includes the caster itself.
		if (areaType == 38) {
			boolean have = false;
			if (resultList != null && resultList.length > 0) {
				for (int j = 0; j < resultList.length; j++) {
					byte bb = resultList[j];
					if (bb == src) {
						have = true;
					}
				}
			}
			if (!have) {
				resultList = null;
			}
		}
		return resultList;
	}

	public int getType() {
		return type;
	}

	public boolean isBattleFinish() {
		if (result == 0) {
			return false;
		}
		return true;
	}

	/** 位置范围中是否有玩家 */
	public boolean isHavePlayer(int pos, int count) {
		// The second argument is an exclusive end index; returns true at the first type-3
		// combatant found.
		for (int i = pos; i < count; i++) {
			Player model = getPlayerByPos(i);
			if (model == null || model.getType() != 3) {
				continue;
			} else {
				return true;
			}
		}
		return false;
	}

	public boolean isRemoteWaiting() {
		return isRemoteWaiting;
	}

	public boolean isValidBattlePlayer(Player model) {
		// Active means present, alive once death delay is ignored, and not escaped.
		if (model != null && !model.isDeadNoWithDelay()
				&& !model.isBattleStatus(1)) {
			return true;
		}
		return false;
	}

	/** 获取位置是否有效 */
	public boolean isValidPos(int pos) {
		return pos >= 0 && pos < MAX_POS;
	}

	/** 获取位置是否有效 */
	public boolean isValidPos(int pos, int targetPos) {
		// Checks that targetPos lies on pos's side: left positions 0 to rowLeft × 2 − 1 (0..9 with
		// 5 rows), right positions 20..33.
		boolean isSuccess = false;
		int startPos = 0;
		int endPos = rowLeft * 2;

		int inputPos = targetPos;

		if (isLeftSide(pos)) {
			// 左方: 0 到左排数*2
		} else {
			// 右方
			startPos = LEFT_MAX_POS;
			endPos = MAX_POS;
		}

		if (inputPos >= startPos && inputPos < endPos) {
			isSuccess = true;
		}
		return isSuccess;
	}

	/** 战斗开关是否开启 */
	public boolean isWaitStatus(int pos) {
		// Tests the bit for pos set by setWaitStatus.
		int mask = (1 << pos);
		return (waitStatus & mask) != 0;
	}

	/**
	 * 检测WIL类BUF 是否能发动
	 */
	public boolean isWilSuccess(Player srcModel,
			Player tartgetModel, Skill currSkill) {
		// Rate in per mille: stat 48 minus skill power 155, minus the other combatant's stat 204
		// when it differs.
		int ratio, rate;

		rate = srcModel.get(48);
		if (currSkill != null) {
			rate -= currSkill.getPowerValue(155);
		}
		if (tartgetModel != null && srcModel != tartgetModel) {
			rate -= tartgetModel.get(204);
		}

		// Capped at 700 and rolled against randInt(1000); e.g. 300 gives 30%.
		if (rate > 0) {
			ratio = MAX_RATE_WIL;
			if (rate <= MAX_RATE_WIL) {
				ratio = rate;
			}

			int rand = randInt(1000);
			if (rand < ratio) {
				return true;
			}
		}
		return false;
	}

	/** 逻辑回合 */
	public void logicRound() {
		// Runs one round; plans must be stored with setPlan before the call, and resultControlList
		// afterwards holds the round's animations.
		byte[] plan;
		Vector resultList;
		Player model;
		Vector rootList;

		// 第一步:清楚缓存对象
		cleanGuardData();
		// Guards from the last round expire and last round's animations are dropped before buffers
		// tick.
		cleanAniControlList();
		// 每回合的Buffer
		doRoundBuffer();

		// Combatants act in speed order, fastest first.
		rootList = sortModelListBySpeed();

		// 第二部:回合Hp,Mp恢复
		for (int i = 0; i < rootList.size(); i++) {
			// Regeneration before any action, for every listed combatant.
			model = (Player) rootList.elementAt(i);
			if (model != null) {
				doRoundHpMp(model);
			}
		}

		// 第三部:处理自动技能
		for (int i = 0; i < rootList.size(); i++) {
			// Auto skills fire before planned actions.
			model = (Player) rootList.elementAt(i);
			if (model != null) {
				doAutoSkill(model);
			}
		}

		// 第四步::接受并处理玩家或怪物攻击。
		resultList = sortModelListBySpeed();

		// Re-sorted, so speed changes from buffers or auto skills affect the action order.
		for (int i = 0; i < resultList.size(); i++) {
			model = (Player) resultList.elementAt(i);
			if (model != null) {
				// Plans are looked up by current position; a type-3 combatant with no plan does
				// nothing this round.
				plan = getPlanData(model.position);
				boolean isRootActionF = false;

				if (plan != null) {
					isRootActionF = doPlayerPlan(model, plan);
				}
				// 没有执行行动命令的非玩家对象由AI处理
				if (!isRootActionF && model.getType() != 3) {
					// Unplanned pets attack by AI and unplanned monsters run monster AI.
					if (model.getType() == 4) {
						doPetAI(model);
					} else if (model instanceof Monster) {
						doMonsterAI((Monster) model);
					}
				}
			}
		}

		// 走完流程后，回合结束检测Buffer
		doEndRoundCheckBuffer();

		// The round advances after the end-of-round buffer pass; the next deadline is then 40 s.
		round++;
		updateRoundEndTime();

		// All wait bits are cleared for the next planning phase.
		waitStatus = 0;

		// Result is updated last so it sees this round's deaths and the new round number.
		updateBattleResult();
	}

	/**
	 * Draws from the seeded generator, so each call advances the shared sequence; returns 0 when
	 * the generator is null.
	 */
	public int randInt(int r) {
		if (random == null)
			return 0;
		else
			return Math.abs(random.nextInt()) % r;
	}

	/**
	 * Inclusive of both ends; e.g. 95..105 is 95 + randInt(11).
	 */
	public int randRange(int r1, int r2) {
		if (r1 == r2) {
			return r1;
		}
		int rand = r2 - r1;
		int rand2 = r1 + randInt(rand + 1);
		return rand2;
	}

	/**
	 * Deterministic search: picks the best-scoring position, first one on ties.
	 */
	public int searchAICursor(Player model, byte areaType) {
		return searchAICursor(model, areaType, false);
	}

	/** 智能搜索查找符合条件的目标 */
	public int searchAICursor(Player model, byte areaType, boolean rand) {
		// Returns 0 for a null model.
		int startPos, endPos;
		startPos = 0;
		endPos = LEFT_MAX_POS;
		int pos = 0;
		int max = 0;
		if (model == null) {
			// pass
		} else {
			// Area 38 targets the caster, and areas 31–34 delegate to MonsterAI.selectValueTarget
			// with modes 3, 4, 7 and 8.
			switch (areaType) {
            case 38: {// 只有自己,不用计算位置
                return model.position;
            }
            case 31:
                return MonsterAI.selectValueTarget(this, model, 3, true);
            case 32:
                return MonsterAI.selectValueTarget(this, model, 4, true);
            case 33:
                return MonsterAI.selectValueTarget(this, model, 7, false);
            case 34:
                return MonsterAI.selectValueTarget(this, model, 8, false);
            default:
                break;
			}
			// Search range by search type: 0 (except area 0) scans the whole field, area 0 falls
			// through to the enemy side, 2 scans the own side, 3 and 4 return self or owner.
			switch (Define.getSearchTypeByArea(areaType)) {
            case 0:
                // Only non-zero areas with search type 0 scan everything; area 0 reaches the enemy
                // branch below.
                if (areaType != 0) {
                    startPos = 0;
                    endPos = MAX_POS;
                    break;
                }
                // 区域0按敌方搜索
            case 1: {
                // 搜索对方
                if (isLeftSide(model.position)) {
                    startPos = LEFT_MAX_POS;
                    endPos = MAX_POS;
                } else {
                    startPos = 0;
                    endPos = LEFT_MAX_POS;
                }
                break;
            }
            case 2: {
                // 搜索己方
                if (isLeftSide(model.position)) {
                    startPos = 0;
                    endPos = LEFT_MAX_POS;
                } else {
                    startPos = LEFT_MAX_POS;
                    endPos = MAX_POS;
                }
                break;
            }
            case 3: {
                return model.position;
            }
            case 4: {
                return getPetOwnerPos(model);
            }
            default:
                startPos = 0;
                endPos = MAX_POS;
                break;
			}

			// A count of -1 marks whole-side areas, for which the first active position in range
			// is returned.
			int size = Define.getSkillAreaPlayerNum(areaType);

			Hashtable dataCache = new Hashtable();
			int temp1 = 0;
			int targetPos = startPos;
			Vector it;
			// Each candidate is scored by the active combatants its area would cover.
			for (int i = startPos; i < endPos; i++) {
				int pos2 = i;
				// For 36 and 37 the caster's own position is not a candidate.
				if (size == -1) {
					if ((areaType == 36 || areaType == 37) && pos2 == model.position) {
						continue;
					}
					if (isValidBattlePlayer(getPlayerByPos(pos2))) {
						return pos2;
					}
					continue;
				}
				byte[] area = getSelectArea(model.position, pos2, areaType);
				int num = countNotNullPlayerPos(area);
				// In random mode positions are grouped by score and one of the best group is
				// picked with Tool.rand, outside the seeded generator.
				if (rand) {
					if (num > 0) {
						Integer numC = new Integer(num);
						it = (Vector) dataCache.get(numC);
						if (it == null) {
							it = new Vector();
							dataCache.put(numC, it);
						}
						it.addElement(new Integer(pos2));
						if (num > temp1) {
							temp1 = num;
						}
					}
					continue;
				}
				// A position whose area is full returns at once; otherwise the first strictly
				// better score wins.
				if (num == Define.getSkillAreaPlayerNum(areaType)) {
					return pos2;
				} else if (num > max) {
					targetPos = pos2;
					max = num;
				}
			}
			// Positions scoring 0 never enter the groups, so with no active combatants the start
			// of the range is returned.
			if (rand && dataCache.size() > 0) {
				Integer keyC = new Integer(temp1);
				it = (Vector) dataCache.get(keyC);
				if (it != null && it.size() > 0) {
					Integer in = (Integer) it
							.elementAt(Tool.rand(it.size()));
					if (in != null) {
						targetPos = in;
					}
				}
			}
			return targetPos;
		}

		return pos;
	}

	public void setBattleResult(byte result) {
		this.result = result;
	}

	public void setMonsterGroup(MonsterGroup monsterGroup) {
		this.monsterGroup = monsterGroup;
	}

	/** 存储行动命令 */
	public void setPlan(int pos, byte[] plan) {
		// Ignores null plans and out-of-range positions; a stored plan replaces any earlier one.
		if (playerPlanData == null || plan == null || pos < 0
				|| pos >= playerPlanData.length)
			return;

		playerPlanData[pos] = plan;
	}

	public void setRemoteWaiting(boolean isRemoteWaiting) {
		this.isRemoteWaiting = isRemoteWaiting;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWaitStatus(int pos) {
		// Sets the bit for pos.
		int mask = (1 << pos);
		waitStatus = waitStatus | mask;
	}

	/** 更新回合结果 */
	public void updateBattleResult() {
		// The left side is counted only over its occupied rows and the right over 20..33; a side
		// with a type-3 combatant counts only type-3 members.
		byte num1 = getActivePlayerNum(0, getLeftPosNum(), isLeftHavePlayer);
		byte num2 = getActivePlayerNum(LEFT_MAX_POS, MAX_POS, isRightHavePlayer);

		// Priority: both empty, then right win, then left win, then the 30-round limit; an already
		// set result is not reset here.
		if (num1 <= 0 && num2 <= 0) {
			result = RESULT_BOTH_LOSE;
		} else if (num1 <= 0) {
			result = RESULT_RIGHT_WIN;
		} else if (num2 <= 0) {
			result = RESULT_LEFT_WIN;
		} else if (round >= MAX_ROUND) {
			result = RESULT_ROUND_OVER;
		}
	}

	/** 更新回合结束时间 */
	public void updateRoundEndTime() {
		// Sets an absolute deadline from the current clock: 60 s for round 0 and 40 s afterwards.
		if (round == 0) {
			roundEndTime = System.currentTimeMillis() + FIRST_ROUND_PLAN_TIME;
		} else {
			roundEndTime = System.currentTimeMillis()
					+ NORMAL_ROUND_PLAN_TIME;
		}

	}

}
