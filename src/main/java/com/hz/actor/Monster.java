/*
 * Monster extends Player with monster stats, which fromBytes decodes from a network Message in a
 * fixed field order, setMonsterData copies, and get() serves by numeric index. Battle code gets
 * skills and targets through a MonsterAI that setAI must attach first; without one, getSkillByAI
 * returns null and getAttackTarget falls back to MonsterAI.selectValueTarget. Bits in bornStatus
 * mark innate buffers, which isBattleStatus, setBattleStatus and isHaveCanNotReliveBuffer check
 * before deferring to Player. getDesc turns the nonzero stats into multi-line text.
 */
package com.hz.actor;

import com.hz.battle.Battle;
import com.hz.battle.MonsterAI;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Skill;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class Monster extends Player {
	/**
	 * Line separator appended after each entry in getDesc.
	 */
	private final static String LINE_SIGN = "\n";
	/**攻击类型*/
	public  byte atkType;
	/**怪物类型*/
	public  byte monstertype;
	/**怪物的逃跑条件*/
	public int escapeCond;
	/**怪物的逃跑机率*/
	public int escapeRate;

	/**
	 * Speech text that checkBattleMsg shows once and then clears; null, empty or "0" shows
	 * nothing.
	 */
	public String message;
	/**本怪物的天生BUFFER*/
	public int bornStatus;
	public int rewardMoney;	//	怪物掉落的金钱
	public int rewardExp;//	怪物掉落的经验

	/**怪物的AI数据*/
	MonsterAI monsterAI = null;
	/**
	 * 构造函数
	 */
	public Monster() {
		// Every Monster is created through this constructor, so decoded and cloned monsters all
		// carry type 2.
		setType((byte) 2);
	}
	
	/**
	 * Fills a new Monster from the message; the result is null when the received id is negative.
	 */
	public static Monster fromBytes(Message msg){
		Monster monster = new Monster();
		fromBytes(monster, msg);
		return monster;
	}

	/**
	 * 将网络数据装换为怪物信息（写入怪物参数中并返回，id小于0时返回空值）
	 */
	public static Monster fromBytes(Monster monster , Message msg) {
		// An exception while reading is swallowed, so fields read before it stay set, the rest
		// keep their defaults, and the partly filled monster is still returned.
		try {
			// The id comes first; a negative id stops decoding with only the id consumed, and null
			// is returned instead of the passed monster.
			int mId = msg.getInt();		
			if (mId < 0) {
				monster = null;
			} else {
				monster.id = mId;//id
				monster.name = msg.getString();//name
				monster.icon1 = msg.getInt();//icon1
				monster.level = msg.getByte();//level
				monster.monstertype = msg.getByte();//怪物类型
				monster.hpMax = msg.getInt();//最大hp
				monster.mpMax = msg.getInt();//最大mp
				
				// Masking with 0xffff reads the short as unsigned, so a raw -1 becomes 65535;
				// fields read without the mask, such as dodge, keep their sign.
				monster.speed = msg.getShort()&0xffff;
				monster.atkType = msg.getByte();
				monster.atkMin = msg.getShort()&0xffff;
				monster.atkMax = msg.getShort()&0xffff;
				// Stored as read; get() reports it plus one for indexes 35 and 77.
				monster.atk_time = msg.getByte();
				monster.dodge = msg.getShort();//闪躲
				
				monster.atk_str = msg.getShort()&0xffff;
				monster.atk_agi = msg.getShort()&0xffff;
				monster.atk_magic = msg.getShort()&0xffff;
				
				monster.def_str = msg.getShort()&0xffff;
				monster.def_agi = msg.getShort()&0xffff;
				monster.def_magic = msg.getShort()&0xffff;
				monster.hitrate = msg.getShort();//物理命中
				monster.hitMagic = msg.getShort();//魔法命中
				monster.critical = msg.getShort();//致命
				monster.wil = msg.getShort();//意志
				monster.tough = msg.getShort();//强韧
				monster.block = msg.getShort();//格挡
				monster.brkArmor = msg.getShort();//破甲
				monster.insight = msg.getShort();//洞察

				monster.def_field = msg.getShort();//防御力场
				monster.back = msg.getShort();//物理反馈
				monster.magic_back = msg.getShort();//魔法反馈
				monster.life_absorption = msg.getShort();//生命吸收加成
				monster.mana_absorption = msg.getShort();//法力吸收加成
				monster.magic_penetration = msg.getShort();//法术穿透加成

				// Bit mask tested by isBornStatus.
				monster.bornStatus = msg.getInt();//天生BUFFER
			}
		} catch (Exception e) {
		}
		return monster;
	}

	/**
	 * 根据怪物AI获取技能
	 * true: 使用自动战斗技能
	 * false : 使用战斗技能，MP或HP不足时不使用
	 * @return 使用的技能，不使用技能时返回空值
	 */
	public Skill getSkillByAI(Battle battle,boolean isAuto) {
		Skill skillData = null;
		// Null means no skill is used, whether the battle or the AI is missing.
		if (battle == null || monsterAI == null) {
			return skillData;
		}
		if (isAuto) {
			skillData = monsterAI.getAutoSkill(battle,this);
		} else {
			skillData = monsterAI.getBattleSkill(battle,this);
			if (skillData != null) {
				// A battle skill is dropped if its MP cost exceeds get(3), which Monster.get
				// passes to Player.get, or if isEnoughHP fails; auto skills skip this check.
				if ((skillData.useMP > get(3))
						|| !skillData.isEnoughHP(this)) {
					skillData = null;
				}
			}
		}

		return skillData;
	}

	/**
	 * 设置AI信息
	 * @param ai
	 */
	public void setAI(MonsterAI ai) {
		monsterAI = ai;
	}

	
	public void checkBattleMsg() {
		// The AI must be attached for the message to appear.
		if (monsterAI != null && !Tool.isNullText(message) && !message.equals("0")) {
			// Frame width is one third of the screen, with a draw count of 20.
			dialogAIFrame = new MessageFrame(message, GameCanvas.SCREEN_WIDTH/3, 1, 1, false);
			dialogAIFrame.setDrawCount(20);
			// Clearing the text keeps the frame from being recreated on later calls.
			message = null;
		}
	}

	/**
	 * 获取怪物AI的目标位置
	 */
	public byte getAITargetPos() {
		// Returns -1 when no AI is attached.
		return monsterAI == null ? (byte) -1 : monsterAI.targetPos;
	}

	/**
	 * 获取攻击目标位置
	 */
	public byte getAttackTarget(Battle battle) {
		byte targetPos;
		if (battle == null) {
			targetPos = -1;
		} else if (monsterAI != null && battle.isValidPos(monsterAI.targetPos)) {
			targetPos = monsterAI.targetPos;
		} else {
			targetPos = MonsterAI.selectValueTarget(battle,this,2, true);
		}

		return targetPos;
	}

	/**
	 * 获取怪物的攻击动作
	 * @return
	 */
	@Override
	public byte getAttakAnimePos() {
		// Attack types 0 and 2 give anime position 1; every other type gives 0.
		byte result = 0;
		if (atkType == 0 || atkType == 2) {
			result = 1;
		}
		return result;
	}

	/**
	 * 获取怪物的攻击类型
	 * @return
	 */
	public byte getAttackType() {
		return atkType;
	}

	/**
	 * 获取一个MONSTER对象相同的拷贝
	 * @return
	 */
	public Monster getClone() {
		Monster newMonster = new Monster();
		setMonsterData(newMonster);
		return newMonster;
	}

	/**
	 * Copies only the fields assigned below; any other field, including message and Player state
	 * not listed, keeps the new object's default.
	 */
	protected void setMonsterData(Monster newMonster) {
		newMonster.id = id;//id
		newMonster.name = name;//name
		newMonster.icon1 = icon1;//icon1
		newMonster.icon2 = icon2;
		newMonster.icon3 = icon3;
		newMonster.level = level;//level
		newMonster.monstertype = monstertype;//怪物类型
		newMonster.hpMax = hpMax;//最大hp
		newMonster.mpMax = mpMax;//最大mp
		
		newMonster.speed = speed;
		newMonster.atkType = atkType;
		newMonster.atkMin = atkMin;
		newMonster.atkMax = atkMax;
		newMonster.dodge = dodge;
		newMonster.atk_time = atk_time;
		newMonster.atk_str = atk_str;
		newMonster.atk_agi = atk_agi;
		newMonster.atk_magic = atk_magic;
		
		newMonster.def_str = def_str;
		newMonster.def_agi = def_agi;
		newMonster.def_magic = def_magic;
		newMonster.hitrate = hitrate;//物理命中
		newMonster.hitMagic = hitMagic;//魔法命中
		newMonster.critical = critical;
		newMonster.wil = wil;//意志
		newMonster.tough = tough;//强韧
		newMonster.block = block;//格挡
		newMonster.brkArmor = brkArmor;//破甲
		newMonster.insight = insight;
		
		newMonster.def_field = def_field;
		newMonster.back = back;//物理反馈
		newMonster.magic_back = magic_back;//魔法反馈
		newMonster.life_absorption = life_absorption;
		newMonster.mana_absorption = mana_absorption;
		newMonster.magic_penetration = magic_penetration;

		newMonster.bornStatus = bornStatus;

		newMonster.escapeCond = escapeCond;
		newMonster.escapeRate = escapeRate;
		newMonster.rewardMoney = rewardMoney;
		newMonster.rewardExp = rewardExp;

		// The AI reference is shared, not copied, so a clone and its source see the same AI object
		// and its targetPos.
		newMonster.monsterAI = monsterAI;
	}
	
	/**
	 * 获取指定索引的怪物信息
	 */
	@Override
	public int get(int index) {
		// Indexes handled here come from Monster's own fields or fixed values; any index not
		// listed goes to Player.get.
		int result = 0;
		switch (index) {
		case 73:
			// Both attack bounds go through Tool.sumValue with limits 0 and 99999999.
			result = Tool.sumValue(atkMin, 0, 0, 99999999); //攻击力
			break;
			
		case 74:
			result = Tool.sumValue(atkMax, 0, 0, 99999999); //攻击力
			break;
			
		case 29:
			result = hpMax;
			break;

		case 30:
			result = mpMax;
			break;

		case 31: //出手
			result = speed;
			break;

		case 46:
			// A fixed 30 for every monster, whatever its stats.
			result = 30;
			break;
			
		case 48:
			result = wil;
			break;

		case 49:
			result = tough;
			break;

		case 51:
			result = block;
			break;

		case 52:
			result = brkArmor;
			break;

		case 53:
			result = insight;
			break;

		case 54:
			result = def_field;
			break;

		case 55:
			result = back;
			break;

		case 56:
			result = magic_back;
			break;

		case 57:
			result = life_absorption;
			break;

		case 58:
			result = mana_absorption;
			break;

		case 59:
			result = magic_penetration;
			break;

		case 36:
			result = atk_str;
			break;

		case 37:
			result = atk_agi;
			break;
			
		case 38:
			result = atk_magic;
			break;
			
		case 39:
			result = def_str;
			break;

		case 40:
			result = def_agi;
			break;
			
		case 41:
			result = def_magic;
			break;
			
		case 42:
			result = dodge;
			break;
			
		case 32:
			result = getAttackType();
			break;
			
		case 35:
		case 77:
			// Reports atk_time plus one with limits 1 and 99, so a stored atk_time of 0 passes 1.
			result = Tool.sumValue(atk_time + 1, 0, 1, 99);
			break;
			
		case 64:
			// A fixed 100 for every monster.
			result = 100;
			break;
			
		case 75:
		case 76:
		case 78:
			// These indexes return 0 and never reach Player.get.
			break;
			
		default:
			result = super.get(index);
			break;
		}
		return result;
	}

	@Override
	public boolean isHaveCanNotReliveBuffer() {
		// An innate bit for buffer 30 makes the monster unrevivable even if Player's own check
		// would say otherwise.
		if (isBornStatus(Define.getBufferBitValue(30))) {// 无法复活的buffer
			return true;
		}
		return super.isHaveCanNotReliveBuffer();
	}
	
	public String getDesc() {
		StringBuffer desc = new StringBuffer();
		if (name != null) {
			desc.append(PowerString.makeColorString(name,0xff));
			// Level is inserted into game text 177 through Utilities.manageString.
			desc.append(" "+Utilities.manageString(GameText.getText(177), String.valueOf(level)));
			desc.append(LINE_SIGN);
		}
		// Zero-valued stats are left out from here on, but the monster type and attack type lines
		// are always written.
		if (icon1 != 0) {
			desc.append("图标:"+icon1+LINE_SIGN);
		}
		desc.append("怪物类型:"+Define.getMonsterTypeString(monstertype)+LINE_SIGN);
		
		
		if (hpMax != 0) {
			desc.append("生命上限:"+hpMax+LINE_SIGN);
		}
		if (mpMax != 0) {
			desc.append("法力上限:"+mpMax+LINE_SIGN);
		}
		if (speed != 0) {
			desc.append("出手速度:"+speed+LINE_SIGN);
		}
		desc.append("攻击类型:"+Define.getAtkTypeString(atkType)+LINE_SIGN);
		if (atkMin != 0) {
			desc.append("最小伤害:"+atkMin+LINE_SIGN);
		}
		if (atkMax != 0) {
			desc.append("最大伤害:"+atkMax+LINE_SIGN);
		}
		if (dodge != 0) {
			desc.append("闪躲:"+dodge+LINE_SIGN);
		}
		if (atk_str != 0) {
			desc.append("劈砍攻击力:"+atk_str+LINE_SIGN);
		}
		if (atk_agi != 0) {
			desc.append("穿刺攻击力:"+atk_agi+LINE_SIGN);
		}
		if (atk_magic != 0) {
			desc.append("魔法攻击力:"+atk_magic+LINE_SIGN);
		}
		
		if (def_str != 0) {
			desc.append("劈砍防御力:"+def_str+LINE_SIGN);
		}
		if (def_agi != 0) {
			desc.append("穿刺防御力:"+def_agi+LINE_SIGN);
		}
		if (def_magic != 0) {
			desc.append("魔法防御力:"+def_magic+LINE_SIGN);
		}
		
		if (hitrate != 0) {
			desc.append("物理命中:"+hitrate+LINE_SIGN);
		}
		if (hitMagic != 0) {
			desc.append("魔法命中:"+hitMagic+LINE_SIGN);
		}
		if (critical != 0) {
			desc.append("致命率:"+(int) critical+LINE_SIGN);
		}
		if (wil != 0) {
			desc.append("意志:"+wil+LINE_SIGN);
		}
		if (tough != 0) {
			desc.append("强韧:"+tough+LINE_SIGN);
		}
		if (block != 0) {
			desc.append("格挡:"+block+LINE_SIGN);
		}
		if (brkArmor != 0) {
			desc.append("破甲:"+brkArmor+LINE_SIGN);
		}
		if (insight != 0) {
			desc.append("洞察:"+insight+LINE_SIGN);
		}
		if (def_field != 0) {
			desc.append("防御力场:"+def_field+LINE_SIGN);
		}
		if (back != 0) {
			desc.append("物理反馈:"+back+LINE_SIGN);
		}
		if (magic_back != 0) {
			desc.append("魔法反馈:"+magic_back+LINE_SIGN);
		}
		if (life_absorption != 0) {
			desc.append("生命吸收:"+life_absorption+LINE_SIGN);
		}
		if (mana_absorption != 0) {
			desc.append("法力吸收:"+mana_absorption+LINE_SIGN);
		}
		if (magic_penetration != 0) {
			desc.append("法术穿透:"+magic_penetration+LINE_SIGN);
		}
		if (bornStatus != 0) {
			desc.append("天生免疫技能:"+bornStatus+LINE_SIGN);
		}
		if (escapeCond != 0) {
			desc.append("逃跑情况:"+escapeCond+LINE_SIGN);
		}
		if (escapeRate != 0) {
			desc.append("逃跑成功率:"+escapeRate+LINE_SIGN);
		}
		if (rewardMoney != 0) {
			desc.append(Utilities.manageString("掉落%U", Model.getMoneyText(13))+":"+rewardMoney+LINE_SIGN);
		}
		if (rewardExp != 0) {
			desc.append("掉落经验:"+rewardExp+LINE_SIGN);
		}
		if (monsterAI != null) {// 怪物AI
			desc.append(LINE_SIGN);
			// AI info follows after a blank line.
			desc.append(monsterAI.getInfo());
		}

		return desc.toString();
	}

	/**
	 * 是否携带某个天生BUFFER
	 * @param id
	 * @return
	 */
	public boolean isBornStatus(int id) {
		// True if any bit of id is set in bornStatus; for example, bornStatus 6 and id 4 give
		// true, while id 1 gives false.
		return (bornStatus & id) != 0;
	}
	
	/**
	 * 检查是否有BUFFER
	 * @param bufferId
	 * @return
	 */
	@Override
	public boolean isBattleStatus(int bufferId) {
		// Buffer 0x01 ignores innate bits and always defers to Player.
		if (bufferId == 0x01) {// 01 不看天生BUFFER
			return super.isBattleStatus(bufferId);
		} else if (!isBornStatus(bufferId)) {// 没有天生 BUFFER
			return super.isBattleStatus(bufferId);
		} else if (Define.getBufferType(bufferId, true) == 25
				|| bufferId == Define.getBufferBitValue(30)) {
			// An innate buffer counts as active without Player's check when its type is 25 or it
			// is buffer 30's bit; other innate buffers still defer to Player.
			return true;
		}
		return super.isBattleStatus(bufferId);
	}
	
	/**
	 * 设置buffer，天生免疫的buffer返回false
	 */
	@Override
	public boolean setBattleStatus(int onStatus) {
		// An innate buffer of type 26 cannot be applied and returns false; any other status,
		// innate or not, goes to Player.setBattleStatus.
		if (onStatus != 0x01 && isBornStatus(onStatus)
				&& Define.getBufferType(onStatus, true) == 26) {
			return false;
		}
		return super.setBattleStatus(onStatus);
	}
}
