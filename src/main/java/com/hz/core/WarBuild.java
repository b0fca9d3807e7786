/*
 * Holds one siege-building slot for the country war: its durability, level, effects on each side,
 * upgrade costs and the army and soldier counts stationed there. formBytesToList builds an
 * instance from a server message, and a second instance read with isNext set can be hung on
 * nextWarBuild as the next level. exeDeductUpdateLevel and doUpdateLevel both read nextWarBuild,
 * and doUpdateLevel clears it, so costs must be deducted before the upgrade is applied. The text
 * methods turn the fields into colored tooltip strings through PowerString and
 * Utilities.manageString.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class WarBuild {
	public byte buildPos;
	public String buildName;
	public short buildHP;
	public String buildInfo;

	public byte buildLevel;
	// 需求
	public int reqMoney1; // 黄金
	public int reqMoney3; // 铜币
	public int reqIron; // 铁矿
	public int reqWood; // 木材
	public int reqStone; // 石材
	public byte reqBookNum; // 指令书
	public int reqArmyValue; // 军力值
	public int reqProsperity; // 繁荣度
	public byte reqCampLevel; // 军营等级
	public int reqLand; // 土地数量

	/**
	 * Next-level data; it is non-null only while an upgrade is pending, which is what isCanUpdate
	 * reports.
	 */
	public WarBuild nextWarBuild;

	/**
	 * Final, so doUpdateLevel cannot change it; the two-argument constructor sets it to the
	 * starting durability.
	 */
	public final short buildHPMax;

	/**
	 * Army count shown before the slash in getArmyNumInfo; playerNum is shown after it.
	 */
	public byte armyNum;

	public byte playerNum;

	/**
	 * Effect ID and amount pairs for our side; a pair with either part zero is treated as absent
	 * by the text methods.
	 */
	public short power1;
	public short powerValue1;
	public short power2;
	public short powerValue2;

	/**
	 * Effect pairs applied to the enemy side, skipped on zero in the same way.
	 */
	public short enemyPower1;
	public short enemyPowerValue1;
	public short enemyPower2;
	public short enemyPowerValue2;

	public WarBuild(byte buildPos, short buildHP) {
		this(buildPos, buildHP, buildHP);
	}

	public WarBuild(byte buildPos, short buildHP, short buildHPMax) {
		this.buildPos = buildPos;
		// Uses the true form of the name, which formBytesToList overwrites with the false form.
		this.buildName = CountryWar.getBuildName(buildPos, true);
		this.buildHP = buildHP;
		this.buildHPMax = buildHPMax;
	}

	/**
	 * 战车建筑 格式 : 建筑类型(BYTE) 建筑耐久度(BYTE) 建筑等级(BYTE) 建筑描述(STRING) 作用1ID(BYTE)
	 * 作用1数值(SHORT) 作用2ID(BYTE) 作用2数值(SHORT) 敌方作用1ID(BYTE) 敌方作用1数值(SHORT)
	 * 敌方作用2ID(BYTE) 敌方作用2数值(SHORT) 黄金(INT) 铜币(INT) 铁矿(INT) 木材(INT) 石材(INT) 指令书(BYTE)
	 * 军力值(INT) 繁荣度(INT) 军营等级(BYTE) 土地数量(INT)
	 * 
	 * @param message
	 * @return WarBuild
	 */
	public static WarBuild formBytesToList(Message message, boolean isNext) {
		// A null message yields null instead of an instance.
		WarBuild warBuild = null;
		if (message != null) {
			byte buildPos = message.getByte();
			// Durability is read as a single byte and widened, so the maximum durability starts
			// equal to it.
			warBuild = new WarBuild(buildPos, message.getByte());
			warBuild.buildName = CountryWar.getBuildName(buildPos, false);
			warBuild.buildLevel = message.getByte();
			warBuild.buildInfo = message.getString();

			warBuild.power1 = (short) (message.getByte() & 0xffff);
			warBuild.powerValue1 = message.getShort();
			warBuild.power2 = (short) (message.getByte() & 0xffff);
			warBuild.powerValue2 = message.getShort();

			warBuild.enemyPower1 = (short) (message.getByte() & 0xffff);
			warBuild.enemyPowerValue1 = message.getShort();
			warBuild.enemyPower2 = (short) (message.getByte() & 0xffff);
			warBuild.enemyPowerValue2 = message.getShort();

			// Cost fields are sent only for next-level records, so the caller's flag must match
			// the message or every later read shifts; without it they stay zero.
			if (isNext) {
				warBuild.reqMoney1 = message.getInt(); // 黄金
				warBuild.reqMoney3 = message.getInt(); // 铜币
				warBuild.reqIron = message.getInt(); // 铁矿
				warBuild.reqWood = message.getInt(); // 木材
				warBuild.reqStone = message.getInt(); // 石材
				warBuild.reqBookNum = message.getByte(); // 指令书
				warBuild.reqArmyValue = message.getInt(); // 军力值
				warBuild.reqProsperity = message.getInt(); // 繁荣度
				warBuild.reqCampLevel = message.getByte(); // 军营等级
				warBuild.reqLand = message.getInt(); // 土地数量
			}
		}
		return warBuild;
	}

	/**
	 * 清除军队数量
	 */
	public void clearArmyNum() {
		this.armyNum = 0;
		this.playerNum = 0;
	}

	/**
	 * 用下一级的数据替换当前数据
	 */
	public void doUpdateLevel() {
		// Copies level, durability, description and effects, but not the name, maximum durability
		// or costs, and does nothing when no upgrade is pending.
		if (nextWarBuild != null) {
			buildPos = nextWarBuild.buildPos;

			buildHP = nextWarBuild.buildHP;
			buildLevel = nextWarBuild.buildLevel;
			buildInfo = nextWarBuild.buildInfo;
			power1 = nextWarBuild.power1;
			powerValue1 = nextWarBuild.powerValue1;
			power2 = nextWarBuild.power2;
			powerValue2 = nextWarBuild.powerValue2;
			enemyPower1 = nextWarBuild.enemyPower1;
			enemyPowerValue1 = nextWarBuild.enemyPowerValue1;
			enemyPower2 = nextWarBuild.enemyPower2;
			enemyPowerValue2 = nextWarBuild.enemyPowerValue2;
			// Clearing this makes a later exeDeductUpdateLevel a no-op, so the deduction has to
			// happen first.
			nextWarBuild = null;
		}
	}

	/** Takes what the next level needs of the treasury, and the books, from the country. */
	public void exeDeductUpdateLevel(Country country) {
		// Without a pending upgrade nothing is deducted; nothing here checks whether the country
		// can afford it.
		if (nextWarBuild != null) {
			country.money1 -= nextWarBuild.reqMoney1;
			country.money3 -= nextWarBuild.reqMoney3;
			country.iron -= nextWarBuild.reqIron;
			country.wood -= nextWarBuild.reqWood;
			country.stone -= nextWarBuild.reqStone;
			country.bookNum -= nextWarBuild.reqBookNum;
		}
	}

	/**
	 * 获取建筑信息，用于提示
	 * 
	 * @param getNext true : 还要显示下一级是什么样子，false : 不显示
	 * @return String
	 */
	public String getArmyBuildInfo(boolean getNext) {
		// Builds a yellow name and durability line, then green own-side and red enemy-side effect
		// lines, each added only when non-empty.
		StringBuffer sb = new StringBuffer();

		sb.append(PowerString.makeColorString(Utilities.manageString("%U  耐久度:%U", new String[] { getBuildName(), String.valueOf(buildHP) }), 0xffff00) + "\n");

		String str = "";
		if (power1 != 0 && powerValue1 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(power1, powerValue1), 0x00ff00) + "  ";
		}
		if (power2 != 0 && powerValue2 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(power2, powerValue2), 0x00ff00) + "  ";
		}
		if (!Tool.isNullText(str)) {
			sb.append(Utilities.manageString("对我方效果:%U", str + "\n"));
		}

		str = "";
		if (enemyPower1 != 0 && enemyPowerValue1 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(enemyPower1, enemyPowerValue1), 0xff0000) + "  ";
		}
		if (enemyPower2 != 0 && enemyPowerValue2 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(enemyPower2, enemyPowerValue2), 0xff0000) + "  ";
		}
		if (!Tool.isNullText(str)) {
			sb.append(Utilities.manageString("对敌方效果:%U", str + "\n"));
		}
		if (!Tool.isNullText(buildInfo)) {
			sb.append(Utilities.manageString("描述:%U", buildInfo + "\n"));
		}
		if (!getNext) {
			return sb.toString();
		}

		// Lists this object's own cost fields, which are filled only when it was parsed with
		// isNext, so callers pass true mainly on next-level instances. Gold and copper share the
		// first placeholder; with reqMoney1 100 and reqMoney3 50 the block starts "黄金100", then
		// "铜币50" on the next line.
		sb.append(Utilities.manageString("升级需求:\n%U铁矿:%U\n木材:%U\n石材:%U\n指令书:%U\n军力值:%U\n繁荣度:%U\n军营等级:%U\n土地:%U\n",
				new String[] { "黄金" + reqMoney1 + "\n铜币" + reqMoney3 + "\n", String.valueOf(reqIron), String.valueOf(reqWood), String.valueOf(reqStone), String.valueOf(reqBookNum), String.valueOf(reqArmyValue), String.valueOf(reqProsperity), String.valueOf(reqCampLevel), String.valueOf(reqLand) }));

		return sb.toString();
	}

	/**
	 * 返回对战信息 如 1/2
	 * 
	 * @return String
	 */
	public String getArmyNumInfo() {
		return armyNum + "/" + playerNum;
	}

	/**
	 * 返回建筑信息 城门(1级)
	 * 
	 * @return String
	 */
	public String getBuildName() {
		// The level number is placed into game text 177 and wrapped in parentheses after the name.
		return buildName + "(" + Utilities.manageString(GameText.getText(177), String.valueOf(buildLevel)) + ")";
	}

	/**
	 * 获取HP的字符串
	 * 
	 * @return String
	 */
	public String getHPInfo() {
		// Any durability of zero or below shows the destroyed text instead of a number.
		return isDestroy() ? "已摧毁" : String.valueOf(buildHP);
	}

	/**
	 * 获取信息
	 * 
	 * @return String
	 */
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append(Utilities.manageString("(%U级)\n耐久度：%U\n军队：%U\n士兵：%U\n", new String[] { String.valueOf(buildLevel), String.valueOf(buildHP), String.valueOf(armyNum), String.valueOf(playerNum) }));

		// Reads the shared war state, so the effect part is empty when no war is loaded.
		sb.append(getPowerDesc(GameCanvas.countryWar));
		return sb.toString();
	}

	/**
	 * 获取建筑，存在效果时的描述文字 在我方的攻城车攻击效果下，你的xxx
	 * 
	 * @return String
	 */
	public String getPowerDesc(CountryWar countryWar) {
		// Returns "" when there is no war or no non-zero effect pair.
		if (countryWar == null) {
			return "";
		}
		{
			StringBuffer buf = new StringBuffer();

			if (power1 != 0 && powerValue1 != 0) {
				String desc = Define.getPowerDesc(power1, powerValue1);
				// Unlike getArmyBuildInfo, color follows the sign here: 20 gives green and -20
				// gives red.
				int color = powerValue1 > 0 ? 0x00ff00 : 0xff0000;
				buf.append(PowerString.makeColorString(desc, color) + "  ");
			}

			if (power2 != 0 && powerValue2 != 0) {
				String desc = Define.getPowerDesc(power2, powerValue2);
				int color = powerValue2 > 0 ? 0x00ff00 : 0xff0000;
				buf.append(PowerString.makeColorString(desc, color) + "  ");
			}
			String dsp = buf.toString();
			if (Tool.isNullText(dsp)) {
				return "";
			}
			String fs = "在%U的%U下，你的%U";
			// 判断该建筑属于敌方还是我方
			String s = countryWar.isEnemyBuildPos(buildPos) ? "敌方" : "我方";
			return Utilities.manageString(fs, new String[] { s, CountryWar.getBuildName(buildPos, false), dsp });
		}
	}

	/**
	 * 返回此战车建筑可以升级
	 * 
	 * @return boolean
	 */
	public boolean isCanUpdate() {
		return nextWarBuild != null;
	}

	/**
	 * 建筑是否已经被摧毁
	 * 
	 * @return boolean
	 */
	public boolean isDestroy() {
		// Durability of zero or below counts as destroyed.
		return buildHP <= 0;
	}

	/**
	 * 设置军队信息，0/0
	 * 
	 * @param armyNum byte
	 * @param playerNum byte
	 */
	public void setArmyNum(byte armyNum, byte playerNum) {
		this.armyNum = armyNum;
		this.playerNum = playerNum;
	}
}
