/*
 * Describes one queued game or battle action as a Control whose type picks both what execute()
 * does and how toBytes()/fromBytes() encode it. The generic fields byte0, byte1, byte2, int0, int1
 * and counter mean different things per type, as the static create methods assign them. Movement,
 * map-jump and stage actions run through execute(), which is meant to be called repeatedly until
 * isStatus(FLAG_FINISH) is true. A TYPE_MOVE_TO control breaks its path into one TYPE_MOVE
 * sub-control per step and runs them one at a time through executeSubControls(). The battle
 * escape, skill and effect types are only converted to and from byte arrays here, with skill
 * controls nesting their sub-controls in that encoding.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.battle.Battle;
import com.hz.common.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Control {

	public static final short TYPE_NONE = 0; // 无操作
	public static final short TYPE_JUMP_MAP = 1; // 跳转地图
	public static final short TYPE_MOVE_TO = 14; // 自动寻路移动
	public static final short TYPE_MOVE = 15; // 走一步
	public static final short TYPE_BATTLE_SKILL = 31; // 战斗技能
	public static final short TYPE_BATTLE_ESCAPE = 32; // 战斗逃跑
	public static final short TYPE_BATTLE_TARGET_EFFECT = 33; // 目标类型的战斗效果.
	public static final short TYPE_BATTLE_SELF_EFFECT = 34; // 自身类型的战斗效果.
	public static final short TYPE_CHANGE_STAGE = 81; // 切换场景
	public static final short TYPE_PIXEL_MOVE = 80; // 像素移动。不需要二次寻路的
	/**
	 * Stored in int1 by setAutoMoveEndStep; a move-to then stops one step short of the target and
	 * triggers the NPC standing there.
	 */
	public static final int AUTO_MOVE_END_STEP = 0x01; // 最后一步即可。
	/**
	 * FLAG_FINISH and FLAG_INIT are separate bits of spriteStatusFlag, set and tested through
	 * setStatus and isStatus.
	 */
	public static final int FLAG_FINISH = 2; // 完成标志
	public static final int FLAG_INIT = 4; // 初始化已经执行了。
	public static final byte BCONTROL_HAS_AREA_LIST = 0x01;// 有区域挂接表标志
	public static final byte BCONTROL_HAS_NAME = 0x02; // 有名字
	public static final byte BCONTROL_HAS_ANIME2 = 0x04;
	public static final byte DEFAULT_MOVE_SPEED = 6;

	/**
	 * byte0, byte1, int0, int1 and counter are reused per type, e.g. for TYPE_MOVE byte0 is the
	 * direction and byte1 the step distance, for move-to, pixel move and map jump byte0/byte1 are
	 * x/y, and for battle effects counter holds the effect id and its encoding flags.
	 */
	public byte byte0;
	public byte byte1;

	public int type = TYPE_NONE;

	public int counter;
	public int int0;
	public int int1;
	/**
	 * Set from int0 when a TYPE_CHANGE_STAGE control runs.
	 */
	public int controlStage = 0; // 完成到哪个阶段.

	public byte[] datas; // 数据

	/**
	 * Number of execute() ticks a TYPE_MOVE needs, computed once at its initialisation.
	 */
	int maxCounter;
	byte byte2;
	/**
	 * Position of the sub-control currently being run by executeSubControls.
	 */
	int subControlIndex;

	Model model;
	private int spriteStatusFlag;
	public Control[] subControls; // 子指令列表.
	/**
	 * A single zero byte, equal to TYPE_NONE, so decoding it gives a Control with no payload;
	 * written for null sub-controls and returned by toBytes on failure.
	 */
	private static final byte[] noneControlData = new byte[1];

	public Control(int type) {
		this.type = type;
	}
	public static Control createBattleEscape(int index, byte escapeId) {
		Control control = new Control(Control.TYPE_BATTLE_ESCAPE);
		control.byte0 = (byte) index;
		control.byte1 = escapeId;
		return control;
	}
	public static Control createBattleTargetEffect(int index, int type, int effectId, int actionId) {
		final boolean selfEffect = false;
		return createBattleTargetEffect(selfEffect, index, type, effectId, actionId);
	}
	/**
	 * The two effect types share one encoding; only the type value tells the self effect from the
	 * target effect.
	 */
	public static Control createBattleTargetEffect(boolean isSelfControl, int index, int type, int effectId, int actionId) {
		// --- 目标类型的.
		Control control = new Control(Control.TYPE_BATTLE_TARGET_EFFECT);
		if (isSelfControl) {
			control.type = Control.TYPE_BATTLE_SELF_EFFECT;
		}
		control.byte0 = (byte) index;
		control.counter = effectId;
		control.int0 = type;
		control.int1 = actionId;
		return control;
	}
	/**
	 * Packs the skill parameters into datas instead of the generic fields; returns null if writing
	 * fails.
	 */
	public static Control createBattleUseSkillControl(int index, int skillId, byte actionId, byte vic, int hp, int mp, int sp, String title) {
		Control control = new Control(Control.TYPE_BATTLE_SKILL);
		control.byte0 = (byte) index;
		ByteArrayOutputStream arrayOutStream = new ByteArrayOutputStream();
		DataOutputStream dataOutStream = new DataOutputStream(arrayOutStream);
		try {
			byte[] data;
			// Layout: skillId byte, flag byte, optional actionId byte, vic byte, hp byte, mp
			// short, optional sp short, optional UTF title, where each optional part is written
			// only when its flag is present in bstatus.
			dataOutStream.writeByte(skillId);
			int bstatus = 0;
			// A negative actionId means no area list, so neither its flag nor its byte is written.
			if (actionId >= 0) {
				bstatus = Tool.setBit(true, BCONTROL_HAS_AREA_LIST, bstatus);
			}
			if (sp > 0) {
				bstatus = Tool.setBit(true, BCONTROL_HAS_ANIME2, bstatus);
			}
			if (title != null) {
				bstatus = Tool.setBit(true, BCONTROL_HAS_NAME, bstatus);
			}
			// The flag byte must precede the optional fields so a reader can tell which of them
			// follow.
			dataOutStream.writeByte(bstatus);
			if (Tool.isBit(BCONTROL_HAS_AREA_LIST, bstatus)) {
				dataOutStream.writeByte(actionId);
			}
			dataOutStream.writeByte(vic);
			dataOutStream.writeByte(hp);
			dataOutStream.writeShort(mp);
			if (Tool.isBit(BCONTROL_HAS_ANIME2, bstatus)) {
				dataOutStream.writeShort(sp);
			}
			if (Tool.isBit(BCONTROL_HAS_NAME, bstatus)) {
				dataOutStream.writeUTF(title);
			}
			data = arrayOutStream.toByteArray();
			control.datas = data;
		} catch (Exception ex) {
			control = null;
		} finally {
			Tool.safeCloseOutputStream(arrayOutStream);
			Tool.safeCloseOutputStream(dataOutStream);
		}
		return control;
	}

	public static Control createChangeStage(int stageId) {
		Control control = new Control(Control.TYPE_CHANGE_STAGE);
		control.int0 = stageId;
		return control;
	}

	public static Control createJumpMap(int mapId, int x, int y) {
		Control control = new Control(Control.TYPE_JUMP_MAP);
		control.int0 = mapId;
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		return control;
	}

	/**
	 * The distance is the pixel amount per tick; executeMove divides 24 by it to get the tick
	 * count.
	 */
	public static Control createMove(int id, byte dir, byte distance, byte modelType) {
		Control control = new Control(Control.TYPE_MOVE);
		control.byte1 = distance;
		control.byte0 = dir;
		control.byte2 = modelType;
		control.int0 = id;
		return control;
	}

	public static Control createMoveTo(int id, int x, int y) {
		Control control = new Control(Control.TYPE_MOVE_TO);
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		control.int0 = id;
		return control;
	}

	public static Control createPixelMove(int id, int x, int y, byte modelType) {
		final int index = 0;
		return createPixelMove(id, x, y, modelType, index);
	}
	public static Control createPixelMove(int id, int x, int y, byte modelType, int index) {
		Control control = new Control(Control.TYPE_PIXEL_MOVE);
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		control.byte2 = modelType;
		control.int0 = id;
		control.int1 = index;
		return control;
	}

	/**
	 * Finishes on its first call; it only records the target stage in controlStage.
	 */
	private void executeChangeStage() {
		setStatus(FLAG_FINISH, true);
		controlStage = int0;
	}
	/**
	 * Marks itself finished before jumping, so a caller that checks the flag after doJumpMap sees
	 * it done.
	 */
	private void executeJumpMap() {
		int int0 = this.int0;
		byte byte0 = this.byte0;
		byte byte1 = this.byte1;
		setStatus(FLAG_FINISH, true);
		GameWorld.doJumpMap(int0, byte0, byte1);
	}

	/**
	 * First call resolves the model and sets its facing, later calls only move it; the FLAG_INIT
	 * bit keeps the setup from repeating.
	 */
	private void executeMove() {
		byte x = byte0;
		byte y = byte1;
		byte modelType = this.byte2;
		int modelId = this.int0;
		if (!isStatus(FLAG_INIT)) {
			// --- init.
			model = getMoveModel(modelId, modelType);
			// If no model matches, the control finishes immediately rather than retrying.
			if (model == null) {
				setStatus(FLAG_FINISH, true);
				return;
			}
			// E.g. distance 6 (DEFAULT_MOVE_SPEED) gives 24 / 6 = 4 ticks of 6 pixels each.
			maxCounter = 24 / y;
			if (model.getDir() != x) {
				model.setDir(x);
			}
			model.setAnimationByDir(true);
			setStatus(FLAG_INIT, true);
		}
		model.move(x, y);
		counter++;
		if (counter >= maxCounter) {
			model.setTabStatus(true, 1);
			setStatus(FLAG_FINISH, true);
		}
	}
	/**
	 * Plans the route on the first call (counter 0) and then advances one sub-move per call until
	 * all steps are done.
	 */
	private void executeMoveTo() {
		byte x = byte0;
		byte y = byte1;
		int modelId = int0;

		if (counter == 0) {
			// Model type 3 is fixed here, so move-to only looks models up through
			// GameWorld.getModel.
			model = getMoveModel(modelId, (byte) 3);
			// Returns without finishing, so the lookup is retried on the next call.
			if (model == null) {
				return;
			}
			if (model.isMember()) {
				setStatus(FLAG_FINISH, true); // 已经是队友了。
				return;
			}
			// While GameCanvas.gStage equals 31 the model is placed at the target at once and no
			// path is walked.
			if (GameCanvas.gStage == 31) {
				// --- 角色战斗时，直接传送就好啦。客户端只负责模拟移动过程。
				model.setTabStatus(true, 1);
				model.setPosition(x, y);
				setStatus(FLAG_FINISH, true);
				return;
			}
			int startX = model.getGx();
			int startY = model.getGy();
			Vector path = GameWorld.searchPath(startX, startY, x, y, false);
			int stepSize = path.size();
			// With the end-step flag the last path step is dropped, e.g. a 5-step path becomes 4
			// sub-moves and the model stops next to the target tile.
			if (isAutoMoveEndStep()) {
				stepSize--;
			}
			// No steps left: with the end-step flag the model stays where it is and the NPC at the
			// target is triggered; otherwise it is placed on the target.
			if (stepSize <= 0) {
				model.setTabStatus(true, 1);
				NPC npc;
				if (isAutoMoveEndStep()) {
					// --- 模拟点击寻路动画.
					npc = GameWorld.getNPC(x, y);
					if (npc != null) {
						NPC.doNpc(npc);
					}
				} else {
					model.setPosition(x, y);
				}
				setStatus(FLAG_FINISH, true);
				return;
			}
			// Each path element is a Byte direction, turned into a TYPE_MOVE at DEFAULT_MOVE_SPEED
			// for the same model id and type.
			subControls = new Control[stepSize];
			for (int i = 0; i < subControls.length; i++) {
				byte dir = ((Byte) path.elementAt(i)).byteValue();
				Control moveControl = Control.createMove(modelId, dir, DEFAULT_MOVE_SPEED, model.getType());
				subControls[i] = moveControl;
			}
			// Non-zero counter marks the route as planned so later calls skip straight to the
			// sub-controls.
			counter = 1;
		}

		// After the last step the NPC at the target is triggered here too when the end-step flag
		// is set.
		boolean result = executeSubControls();
		if (result) {
			setStatus(FLAG_FINISH, true);
			NPC npc;
			if (isAutoMoveEndStep()) {
				// --- 模拟点击寻路动画.
				npc = GameWorld.getNPC(x, y);
				if (npc != null) {
					NPC.doNpc(npc);
				}
			}
		}
	}
	/**
	 * Finishes in a single call; byte0/byte1 are pixel offsets rather than tile coordinates, and
	 * the facing is derived from them.
	 */
	private void executePixelMove() {
		byte x = byte0;
		byte y = byte1;
		byte modelType = this.byte2;
		int modelId = int0;
		int whichOne = this.int1;
		setStatus(FLAG_FINISH, true);
		model = getMoveModel(modelId, whichOne, modelType);
		if (model != null) {
			byte dir = WorldPanel.getDirByMovePixels(x, y, false);
			if (model.getDir() != dir) {
				model.setDir(dir);
			}
			model.setAnimationByDir(true);
			model.move((int) x, (int) y);
			model.setTabStatus(true, 1);
		}
	}
	/**
	 * The first byte is the type; the rest is read by the instance decoder. Returns null on any
	 * read error such as truncated data.
	 */
	public static Control fromBytes(byte[] data) {
		ByteArrayInputStream byteInStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(byteInStream);
		Control control;
		try {
			byte type = dataInputStream.readByte();
			control = new Control(type);
			control.fromBytes(dataInputStream);
		} catch (Exception ex) {
			control = null;
		} finally {
			Tool.safeCloseInputStream(byteInStream);
			Tool.safeCloseInputStream(dataInputStream);
		}
		return control;
	}
	/**
	 * Types other than the four battle ones carry no payload, so only the type byte is consumed
	 * for them.
	 */
	private void fromBytes(DataInputStream dataInputStream) throws Exception {
		switch (type) {
		case TYPE_BATTLE_ESCAPE:
			fromBytesBattleEscape(dataInputStream);
			break;
		case TYPE_BATTLE_SKILL:
			fromBytesBattleSkill(dataInputStream);
			break;
		case TYPE_BATTLE_TARGET_EFFECT:
		case TYPE_BATTLE_SELF_EFFECT:
			fromBytesBattleEffect(dataInputStream);
			break;
		}
	}
	/**
	 * Mirrors toBytesBattleEffect: the flag bits 8192, 4096 and 2048 (0x2000, 0x1000, 0x800) in
	 * counter decide whether int0 is an int, short or byte, and 1024 (0x400) whether int1 follows.
	 */
	private final void fromBytesBattleEffect(DataInputStream dataInputStream) throws Exception {
		byte0 = dataInputStream.readByte();
		counter = dataInputStream.readShort();
		if (Battle.isEffectStatus(counter, 8192)) {
			int0 = dataInputStream.readInt();
		} else if (Battle.isEffectStatus(counter, 4096)) {
			int0 = dataInputStream.readShort();
		} else if (Battle.isEffectStatus(counter, 2048)) {
			int0 = dataInputStream.readByte();
		}
		if (Battle.isEffectStatus(counter, 1024)) {
			// Masking makes int1 an unsigned 16-bit value, so 40000 written as a short reads back
			// as 40000.
			int1 = dataInputStream.readShort() & 0xFFFF;
		}
	}
	private final void fromBytesBattleEscape(DataInputStream dataInputStream) throws Exception {
		byte0 = dataInputStream.readByte();
		byte1 = dataInputStream.readByte();
	}
	/**
	 * Reads a length-prefixed datas block and then a count of nested controls, each starting with
	 * its own type byte, matching toBytesBattleSkill.
	 */
	private final void fromBytesBattleSkill(DataInputStream dataInputStream) throws Exception {
		byte0 = dataInputStream.readByte();
		int dataSize = dataInputStream.readShort();
		if (dataSize > 0) {
			datas = new byte[dataSize];
			dataInputStream.readFully(datas);
		}
		// The count is a signed byte, as written by toBytesBattleSkill.
		dataSize = dataInputStream.readByte();
		if (dataSize > 0) {
			subControls = new Control[dataSize];
			for (int i = 0; i < dataSize; i++) {
				byte type = dataInputStream.readByte();
				Control control = new Control(type);
				control.fromBytes(dataInputStream);
				subControls[i] = control;
			}
		}
	}
	private Model getMoveModel(int modelId, byte modelType) {
		final int index = 0;
		return getMoveModel(modelId, index, modelType);
	}
	/**
	 * Model types 1, 3, 4 and 5 are handled; any other type returns null. whichOne is only used
	 * for type 5.
	 */
	private Model getMoveModel(int modelId, int whichOne, byte modelType) {
		Model model = null;
		switch (modelType) {
		case 1:
			model = GameWorld.getNpcByID(modelId, false);
			break;
		case 3:
			model = GameWorld.getModel(modelId);
			break;
		case 4:
			Model petOwner = GameWorld.getModel(modelId);
			if (petOwner != null) {
				model = petOwner.getPet();
			}
			break;
		case 5:
			Model mercenary = GameWorld.getModel(modelId);
			if (mercenary != null) {
				model = mercenary.getMercenaryById(whichOne);
			}
			break;
		}
		return model;
	}
	/**
	 * Walks from the end so removing an element does not shift entries not yet visited.
	 */
	public static void removeControlByType(Vector controlVector, int type) {
		if (controlVector == null) {
			return;
		}
		int size = controlVector.size();
		if (size == 0) {
			return;
		}
		for (int i = size - 1; i >= 0; i--) {
			Control control = (Control) controlVector.elementAt(i);
			if (control == null) {
				continue;
			}
			if (control.type == type) {
				controlVector.removeElement(control);
			}
		}
	}
	/**
	 * Chooses the smallest width that fits int0, e.g. 50 is written as a byte with 0x800, 500 as a
	 * short with 0x1000, 40000 as an int with 0x2000.
	 */
	private final void toBytesBattleEffect(DataOutputStream dataOutputStream) throws Exception {
		// The bits are OR-ed into counter, so any bits already in counter stay set and are written
		// too.
		if (int0 > 30000 || int0 < -30000) {
			counter |= 0x2000;
		} else if (int0 > 120 || int0 < -120) {
			counter |= 0x1000;
		} else {
			counter |= 0x800;
		}
		// int1 is written only when non-zero; the reader leaves int1 at 0 otherwise.
		if (int1 != 0) {
			counter |= 0x400;
		}
		dataOutputStream.writeByte(byte0);
		dataOutputStream.writeShort(counter);
		if (Battle.isEffectStatus(counter, 8192)) {
			dataOutputStream.writeInt(int0);
		} else if (Battle.isEffectStatus(counter, 4096)) {
			dataOutputStream.writeShort(int0);
		} else if (Battle.isEffectStatus(counter, 2048)) {
			dataOutputStream.writeByte(int0);
		}
		if (Battle.isEffectStatus(counter, 1024)) {
			dataOutputStream.writeShort(int1);
		}
	}
	private final void toBytesBattleEscape(DataOutputStream dataOutputStream) throws Exception {
		dataOutputStream.writeByte(byte0);
		dataOutputStream.writeByte(byte1);
	}
	/**
	 * The datas length is a short and the sub-control count a single byte; each sub-control writes
	 * its own type byte through toBytes.
	 */
	private final void toBytesBattleSkill(DataOutputStream dataOutputStream) throws Exception {
		dataOutputStream.writeByte(byte0);
		int dataSize = datas == null ? 0 : datas.length;
		dataOutputStream.writeShort(dataSize);
		if (datas != null) {
			dataOutputStream.write(datas);
		}
		dataSize = subControls == null ? 0 : subControls.length;
		dataOutputStream.writeByte(dataSize);
		if (subControls != null) {
			for (int i = 0; i < subControls.length; i++) {
				Control control = subControls[i];
				// A null entry becomes the one-byte TYPE_NONE record, keeping the written count
				// equal to the array length.
				if (control == null) {
					dataOutputStream.write(noneControlData);
					continue;
				}
				byte[] data = control.toBytes();
				dataOutputStream.write(data);
			}
		}
	}
	/**
	 * Types without a case here, including all battle types, do nothing and never set FLAG_FINISH.
	 */
	public void execute() {
		switch (type) {
		case Control.TYPE_MOVE:
			executeMove();
			break;
		case Control.TYPE_MOVE_TO:
			executeMoveTo();
			break;
		case Control.TYPE_JUMP_MAP:
			executeJumpMap();
			break;
		case Control.TYPE_CHANGE_STAGE:
			executeChangeStage();
			break;
		case Control.TYPE_PIXEL_MOVE:
			executePixelMove();
			break;
		}
	}
	/**
	 * Runs at most one sub-control tick per call; returns true only once the index is past the
	 * end, so the call after the last sub-control finishes is the one that reports completion.
	 */
	public boolean executeSubControls() {
		boolean result;
		if (subControls == null || subControlIndex < 0 || subControlIndex >= subControls.length) {
			result = true;
		} else {
			// A null entry is skipped, using up one call.
			if (subControls[subControlIndex] == null) {
				subControlIndex++;
			} else {
				subControls[subControlIndex].execute();
				if (subControls[subControlIndex].isStatus(FLAG_FINISH)) {
					subControlIndex++;
				}
			}
			result = false;
		}
		return result;
	}
	public boolean isAutoMoveEndStep() {
		boolean result = int1 == AUTO_MOVE_END_STEP;
		return result;
	}

	/**
	 * True if any bit of status is set in the flags.
	 */
	public boolean isStatus(int status) {
		final boolean result = (spriteStatusFlag & status) != 0;
		return result;
	}

	public void setAutoMoveEndStep() {
		int1 = AUTO_MOVE_END_STEP;
	}

	/**
	 * Clears the given bits first, so passing false resets them and true sets them.
	 */
	public void setStatus(int status, boolean bl) {
		spriteStatusFlag &= ~status;
		if (bl) {
			spriteStatusFlag |= status;
		}
	}
	public void setSubControlList(Control[] controls) {
		this.subControls = controls;
	}
	/**
	 * Writes the type byte followed by the payload for the battle types; other types encode as the
	 * type byte alone.
	 */
	public byte[] toBytes() {
		byte[] data;
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteOutputStream);
		try {
			dataOutputStream.writeByte((byte) type);
			switch (type) {
			case TYPE_BATTLE_TARGET_EFFECT:
			case TYPE_BATTLE_SELF_EFFECT:
				// --- BATTLE TARGET / SELF EFFECT...
				toBytesBattleEffect(dataOutputStream);
				break;
			case TYPE_BATTLE_ESCAPE:
				// --- ESCAPE...
				toBytesBattleEscape(dataOutputStream);
				break;
			case TYPE_BATTLE_SKILL:
				// --- BATTLE SKILL...
				toBytesBattleSkill(dataOutputStream);
				break;
			}
			data = byteOutputStream.toByteArray();
		} catch (Exception ex) {
			// On failure the shared one-byte TYPE_NONE array is returned instead of a partial
			// record.
			data = noneControlData;
		} finally {
			Tool.safeCloseOutputStream(byteOutputStream);
			Tool.safeCloseOutputStream(dataOutputStream);
		}
		return data;
	}
}
