/*
 * Describes one war command skill: its requirements, how many rounds it lasts, and its effects on
 * our troops, on buildings and on the enemy. formBytes fills every field from a server message in
 * a fixed order. getInfo and getNameInfo render tooltip text, and getBuildPowerDesc renders the
 * building-durability effect. getReqArmyRateValue and isCanUse compare the requirements with the
 * shared GameCanvas.countryWar state.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class WarCommand {

	public short did; // 技能ID

	private String name; // 技能名称
	private String info; // 技能描述

	private byte level; // 技能等级
	private byte reqCamp; // 需求 军营等级
	private byte reqBook; // 需求 指令书
	private int reqArmy; // 需求 军力值
	/**
	 * Percentage of the war's maximum strength; getReqArmyRateValue turns it into points.
	 */
	private byte reqArmyRate; // 需求 军力值 % ?/army
	private byte round; // 有效的回合数

	private short power1;
	private short powervalue1;
	private short power2;
	private short powervalue2;

	/**
	 * Target ID matched against the BUILD_BUFF_ID constants; buildPowerValue is the signed
	 * durability change.
	 */
	private byte buildPower;
	private short buildPowerValue;

	private short enemypower1;
	private short enemypowervalue1;
	private short enemypower2;
	private short enemypowervalue2;

	public static final byte BUILD_BUFF_ID_NULL = 0;
	public static final byte BUILD_BUFF_ID_PALACE = 1; //皇宫
	public static final byte BUILD_BUFF_ID_UP_WALL = 2;
	public static final byte BUILD_BUFF_ID_DOWN_WALL = 3; //下城墙
	public static final byte BUILD_BUFF_ID_UP_TOWER = 4;
	public static final byte BUILD_BUFF_ID_MIDDLE_TOWER = 5;
	public static final byte BUILD_BUFF_ID_DOWN_TOWER = 6;
	public static final byte BUILD_BUFF_ID_ALL = 100;

	/**
	 * 数字码格式 特别要注意：敌方的值
	 * 
	 * 技能ID(SHORT) 技能名称(STRING) 技能描述(STRING) 技能级别(BYTE) 需求军营等级(BYTE) 指令书需求数量(BYTE)
	 * 军力值需求(INT) 有效回合数(BYTE) 我方效果ID1(BYTE) 我方效果数值1(SHORT) 我方效果ID2(BYTE)
	 * 我方效果数值2(SHORT) 战车效果ID(BYTE) 战车效果数值(SHORT) 敌方效果ID1(BYTE)
	 * 敌方效果数值1(SHORT) 敌方效果ID2(BYTE) 敌方效果数值2(SHORT) 需求军力值百分比(BYTE)
	 * 
	 * @param dis
	 * @return WarCommand
	 */
	public static WarCommand formBytes(Message dis) {
		// Reads must follow the wire order exactly; reqArmyRate comes last even though it is
		// declared earlier.
		WarCommand command = new WarCommand();
		command.did = dis.getShort();
		command.name = dis.getString();
		command.info = dis.getString();
		command.level = dis.getByte();
		command.reqCamp = dis.getByte();
		command.reqBook = dis.getByte();
		command.reqArmy = dis.getInt();
		command.round = dis.getByte();
		// The byte is masked to its unsigned value, so IDs of 0x80 or more stay positive shorts.
		command.power1 = (short) (dis.getByte() & 0xff);
		command.powervalue1 = dis.getShort();
		command.power2 = (short) (dis.getByte() & 0xff);
		command.powervalue2 = dis.getShort();
		// Read as a signed byte without masking; every BUILD_BUFF_ID constant is at most 100, so
		// they all still match.
		command.buildPower = dis.getByte();
		command.buildPowerValue = dis.getShort();
		command.enemypower1 = (short) (dis.getByte() & 0xff);
		command.enemypowervalue1 = dis.getShort();
		command.enemypower2 = (short) (dis.getByte() & 0xff);
		command.enemypowervalue2 = dis.getShort();
		command.reqArmyRate = dis.getByte();
		return command;
	}

	/**
	 * 获取建筑效果文字
	 * 
	 * @param powerID int
	 * @param powerValue int
	 * @return String
	 */
	public static final String getBuildPowerDesc(int powerID, int powerValue) {
		// A zero target or zero amount means no effect and yields "".
		if (powerID == 0 || powerValue == 0) {
			return "";
		}

		StringBuffer buf = new StringBuffer();
		if (powerValue > 0) {
			buf.append("恢复");
		} else {
			buf.append("减少");
		}

		// An ID outside the constants appends no target name, leaving just the verb and durability
		// text.
		switch (powerID) {
		case BUILD_BUFF_ID_PALACE:
			// 皇宫
			buf.append("皇宫");
			break;
		case BUILD_BUFF_ID_UP_WALL:
			buf.append("上城墙");
			break;
		case BUILD_BUFF_ID_DOWN_WALL:
			buf.append("下城墙");
			break;
		case BUILD_BUFF_ID_UP_TOWER:
			buf.append("上箭塔");
			break;
		case BUILD_BUFF_ID_MIDDLE_TOWER:
			buf.append("中箭塔");
			break;
		case BUILD_BUFF_ID_DOWN_TOWER:
			buf.append("下箭塔");
			break;
		case BUILD_BUFF_ID_ALL: {
			buf.append("所有建筑");
			break;
		}
		}
		// The signed value is inserted as is. With ID 2 and -30 the red text reads "减少上城墙耐久度-30点".
		buf.append(Utilities.manageString("耐久度%U点", String.valueOf(powerValue)));
		return PowerString.makeColorString(buf.toString(), powerValue > 0 ? 0x00ff00 : 0xff0000);
	}

	/**
	 * 获取信息，此信息用于提示完整
	 * 
	 * @return String
	 */
	public String getInfo() {
		StringBuffer sb = new StringBuffer();

		sb.append(PowerString.makeColorString(Utilities.manageString("%U(%U级)", new String[] { name, String.valueOf(level) }), 0xffff00) + "\n");
		// Rounds of zero or less leave out the duration line.
		if (round > 0) {
			sb.append(Utilities.manageString("有效回合数:%U", String.valueOf(round) + "\n"));
		}

		String str = "";
		if (reqCamp > 0) {
			str = str + Utilities.manageString("军营%U级", String.valueOf(reqCamp)) + "  ";
		}
		if (reqBook > 0) {
			str = str + Utilities.manageString("指令书%U  ", String.valueOf(reqBook) + "  ");
		}
		// A fixed strength requirement hides the percentage one here, even though isCanUse checks
		// both.
		if (reqArmy > 0) {
			str = str + Utilities.manageString("军力值%U  ", String.valueOf(reqArmy) + "  ");
		} else if (reqArmyRate > 0) {
			// With strengthMax 250 and reqArmyRate 30 this shows 75 points and 30%.
			str = str + Utilities.manageString("军力值%U(军力值上限%U%)", new String[] { String.valueOf(getReqArmyRateValue()), String.valueOf(reqArmyRate) }) + "  ";
		}

		if (!Tool.isNullText(str)) {
			sb.append(Utilities.manageString("需求:%U", str + "\n"));
		}

		str = "";
		if (power1 != 0 && powervalue1 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(power1, powervalue1), 0x00ff00) + "  ";
		}
		if (power2 != 0 && powervalue2 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(power2, powervalue2), 0x00ff00) + "  ";
		}

		if (!Tool.isNullText(str)) {
			sb.append(Utilities.manageString("对我军效果:%U", str + "\n"));
		}

		// The building effect is added between the own-side and enemy-side effect lines.
		if (buildPower != 0 && buildPowerValue != 0) {
			sb.append(getBuildPowerDesc(buildPower, buildPowerValue) + "\n");
		}

		str = "";
		if (enemypower1 != 0 && enemypowervalue1 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(enemypower1, enemypowervalue1), 0xff0000) + "  ";
		}
		if (enemypower2 != 0 && enemypowervalue2 != 0) {
			str = str + PowerString.makeColorString(Define.getPowerDesc(enemypower2, enemypowervalue2), 0xff0000) + "  ";
		}

		if (!Tool.isNullText(str)) {
			sb.append(Utilities.manageString("对敌军效果:%U", str + "\n"));
		}
		if (!Tool.isNullText(info)) {
			sb.append(Utilities.manageString("描述:%U", info + "\n"));
		}
		return sb.toString();
	}

	/**
	 * 获取名称及等级的显示文字
	 * 
	 * @return String
	 */
	public String getNameInfo() {
		StringBuffer sb = new StringBuffer();

		sb.append(PowerString.makeColorString(Utilities.manageString("%U(%U级)", new String[] { name, String.valueOf(level) }), 0xffff00));

		return sb.toString();
	}

	/**
	 * Integer division rounds down, for example 333 * 10 / 100 = 33; it returns 0 when no war is
	 * loaded.
	 */
	public int getReqArmyRateValue() {
		CountryWar countryWar = GameCanvas.countryWar;
		if (countryWar == null) {
			return 0;
		}
		return countryWar.strengthMax * reqArmyRate / 100;
	}

	/**
	 * 查看是否可以使用此技能
	 * 
	 * @param msg StringBuffer
	 * @return boolean
	 */
	public boolean isCanUse(StringBuffer msg) {
		// Checks camp level, books, fixed strength and percentage strength in that order, and
		// reports only the first shortfall.
		boolean result = false;
		// A null buffer is replaced by a local one, so the reason is built but lost to the caller.
		if (msg == null) {
			msg = new StringBuffer();
		}
		CountryWar countryWar = GameCanvas.countryWar;
		// With no war loaded the command is unusable and no reason is written.
		if (countryWar != null) {
			if (countryWar.armyLevel < reqCamp) {
				// For example, camp level 2 against a requirement of 5 reports a shortfall of 3
				// levels.
				msg.append(Utilities.manageString("军营等级还差/cFF0000%U级/p\n", String.valueOf(reqCamp - countryWar.armyLevel)));
			} else if (countryWar.bookNum < reqBook) {
				msg.append(Utilities.manageString("指令书还差/cFF0000%U本/p\n", String.valueOf(reqBook - countryWar.bookNum)));
			} else if (countryWar.strength < reqArmy) {
				msg.append(Utilities.manageString("军力值还差/cFF0000%U点/p\n", String.valueOf(reqArmy - countryWar.strength)));
			} else {

				// Computed the same way as getReqArmyRateValue; a zero rate gives zero and always
				// passes.
				int reqArmyRate_vaule = countryWar.strengthMax * reqArmyRate / 100;
				if (countryWar.strength < reqArmyRate_vaule) {
					msg.append(Utilities.manageString("军力值还差/cFF0000%U点/p\n", String.valueOf(reqArmyRate_vaule - countryWar.strength)));
				} else {
					result = true;
				}
			}
		}
		return result;
	}
}
