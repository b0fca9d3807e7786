package com.hz.core;

import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.Control;
import com.hz.main.GameText;
import com.hz.main.GameText2;

import java.util.Vector;

/**
 * The game's codes and the rules on them: texts for the codes the server sends (jobs, races,
 * grades, ranks, statuses, powers), the weapons a skill allows, buffer status bits, id ranges of
 * shops, maps and items, and what item and skill powers do in battle and in the world.
 */
public class Define {
	/** Country resource types, as Country.doCountryPeopleDonateAction and the exchange use them. */
	private static final String[] RESOURCE_TEXT = { "", "铜币", "黄金", "木材", "石材", GameText.STR_COUNTRY_IRON };

	/** Donation rows: {resource type, amount} sent on, and {resource, amount} shown. */
	public static final int[][] DONATE_MONEY3_VALUE = donate(1, 10000, 50000, 100000);
	public static final int[][] DONATE_MONEY1_VALUE = donate(2, 10, 50, 100);
	public static final int[][] DONATE_WOOD_VALUE = donate(3, 10, 50, 100);
	public static final int[][] DONATE_STONE_VALUE = donate(4, 10, 50, 100);
	public static final int[][] DONATE_IRON_VALUE = donate(5, 10, 50, 100);
	public static final String[][] DONATE_MONEY3 = donateText(DONATE_MONEY3_VALUE);
	public static final String[][] DONATE_MONEY1 = donateText(DONATE_MONEY1_VALUE);
	public static final String[][] DONATE_WOOD = donateText(DONATE_WOOD_VALUE);
	public static final String[][] DONATE_STONE = donateText(DONATE_STONE_VALUE);
	public static final String[][] DONATE_IRON = donateText(DONATE_IRON_VALUE);

	/** Country ranks: 1 king, 2 to 4 appointed officers, the rest army ranks. */
	public static final String[] rankText = { "国民", "国王", "宰相", "大臣", "将军", "校尉", "都尉", "士兵", "贵族", "预备军",
			"大将军", "副将军" };
	/** Country member filters; 3 lists the applicants. */
	public static final String[] searchMemText = { GameText.STR_ALL, "在线", "离线", "申请" };
	/** Goods grades offered in the trade search. */
	public static final byte[] gradeGoods = { 0, 1, 2, 3, 4 };
	/** Goods level brackets: index n is levels 10n-9 to 10n, 0 is all. */
	public static final String[] goodsLevelText = { "全部等级", "1-10级", "11-20级", "21-30级", "31-40级", "41-50级", "51-60级",
			"61-70级", "71-80级", "81-90级", "91-100级", "101-110级", "111-120级" };
	public static final String[] goodsTypeText = { "全部", "战士", "法师", "弓箭手", "表情", "坐骑", "宝石", "其他" };
	/** Purchase (buy order) categories; the codes are the item classes of Item.ITEM_CLASS_*. */
	public static final byte[] purchaseType = { 0, Item.ITEM_CLASS_WEAPON, Item.ITEM_CLASS_ARMOR, Item.ITEM_CLASS_PET,
			Item.ITEM_CLASS_USE_ITEM };
	private static final String[] PURCHASE_TEXT = { "全部", "武器", "防具", "宠物", "道具" };

	/** Shop id ranges (100 ids from each start); any other id opens as a plain item shop. */
	public static final int SHOP_SUPER_QQ = 600, SHOP_VIP = 700, SHOP_COUNTRY = 800, SHOP_SOLDIER = 1000,
			SHOP_COUNTRY_SOLDIER = 1100, SHOP_COMPOSE = 1200, SHOP_INTEGRAL = 1300, SHOP_ARENA = 1400,
			SHOP_SKY_ARENA = 1500, SHOP_PET = 1600, SHOP_FURNACE = 1700, SHOP_ENCHANT = 1800, SHOP_ENCHANT_COUNTRY = 1900,
			SHOP_ADVANCED = 2000, SHOP_GUESS_GAME = 2100, SKILL_SHOP_PLAYER = 3000, SKILL_SHOP_PET = 3100,
			SKILL_SHOP_COUNTRY = 3200;
	/** Map ids: the id divided by MAP_KIND_SIZE gives the kind (0 common, then the MAP_* kinds). */
	public static final int MAP_KIND_SIZE = 100000, MAP_CITY = 1, MAP_COUNTRY = 2, MAP_MIRROR = 3, MAP_ESCORT = 4;
	/** A player id is area * AREA_ID_SIZE + the id within the area. */
	public static final int AREA_ID_SIZE = 1000000;
	/** Monster groups from this id on are fought on the server. */
	public static final int NET_BATTLE_ID_START = 20000;
	/** Item and skill id ranges (first and last). */
	public static final int CHANGE_JOB_ITEM_START = 42010, CHANGE_JOB_ITEM_END = 42019, HAIR_ITEM_START = 43000,
			HAIR_ITEM_END = 43099, FACE_ITEM_START = 43100, FACE_ITEM_END = 43199, PET_TALENT_SKILL_START = 9000,
			PET_TALENT_SKILL_END = 9999;

	private static final String[] JOB_TEXT = { "", "东方战士", "东方魔法师", "西方战士", "西方魔法师", "东方弓箭手", "西方弓箭手", "劈砍型",
			"穿刺型", "魔法型", "火枪手" };
	private static final String[] JOB_INFO = { "擅长近身作战，可使用剑、刀、锤和长枪。", "擅长魔法攻击，可使用法杖和法球。", "擅长远程攻击，可使用弓和弩。",
			"擅长使用火枪作战。" };
	/** Jobs chosen at creation, by race (0 east, 1 west) and choice (0 warrior, 1 magician). */
	private static final byte[][] RACE_JOB = { { 1, 2 }, { 3, 4 } };
	private static final String[] RACE_TEXT = { "东大陆", "西大陆" };
	private static final String[] SEX_TEXT = { "男", "女" };
	private static final String[] GRADE_TEXT = { GameText.STR_COMMON, "优秀", "精良", "史诗", "传说" };
	private static final String[] PET_GRADE_TEXT = { GameText.STR_COMMON, "优秀", "稀有", "史诗", "传说" };
	private static final int[] GRADE_COLOR = { 0xFFFFFF, 0x10FF00, 0x1099FF, 0xCC00FF, 0xFF9900 }; // six hex digits each, as PowerString reads after /c
	private static final String[] ATK_TYPE_TEXT = { "劈砍", "劈砍", "穿刺", "穿刺", "魔法", "诅咒", "偷袭" };
	private static final String[] ITEM_TYPE_TEXT = { "头盔", "衣服", "裤子", "护肩", "腰带", "披风", "鞋子", "手套", "项链", "戒指", "护身符",
			"坐骑", "时装", "单手剑", "双手剑", "单手刀", "双手刀", "单手锤", "双手锤", "法杖", "长枪", "单手弩", "双手弩", "弓", "箭", "任务物品", "战斗道具",
			"药品", "道具", "任务物品", "宝石", "技能书", "宠物", "任务物品", "法球", "单手火枪", "双手火枪" };
	private static final String[] SKILL_TYPE_TEXT = { "", GameText.STR_PASSIVE_SKILL, "自动技能", GameText.STR_ACTIVE_SKILL,
			GameText2.STR_FORMATION };
	/** Texts of Skill.skillWeapon, whose rules are in Skill.isValidSkillWeapon. */
	private static final String[] SKILL_WEAPON_TEXT = { "", "近战武器", "单手剑或单手刀", "双手近战武器", "弩或弓", "单手武器或空手", "单持单手剑",
			"双持单手剑", "双手剑", "刀", "双持单手刀", "双手刀", "双手锤", "长枪", "弩", "双持单手弩", "双手弩", "弓", "空手", "法杖", "剑", "单持单手刀", "法球",
			"火枪", "双持单手火枪", "双手火枪" };
	/** Skill areas: 0-9 enemies, 10-19 own side, 20-29 either side, by area % 10; then 30-38. */
	private static final String[] AREA_SIDE = { GameText.STR_ENEMY, "我方", "任意" };
	private static final String[] AREA_SHAPE = { "单体", "一排", "纵向2人", "纵向3人", "纵向4人", "纵向5人", "十字", "两排", "三排", "全体" };
	private static final byte[] AREA_NUM = { 1, 2, 2, 3, 4, 5, 4, 4, 6, -1 };
	private static final String[] AREA_SPECIAL = { "自己", "敌方生命最低者", "敌方生命最高者", "我方生命最低者", "我方生命最高者", "主人", "除自己外目标方全体",
			"除自己外全体", "自己所在一排" };
	/** Buffer statuses 1 to 30; 25 and 26 name the two groups, not statuses. */
	private static final String[] BUFFER_TEXT = { "", "法力枯竭", "禁疗", "重伤", null, "沉默", "缴械", "封印", "眩晕", "混乱", "易伤", null,
			null, null, "幻影", "魔法免疫", "物理免疫", null, null, null, null, "无敌", null, null, null, "增益", "减益", "复活", "重生", "延迟死亡",
			"不可复活" };
	private static final String[] BUFFER_INFO = { "", "无法恢复法力", "无法恢复生命", "无法恢复生命，伤害减免减半，受到伤害增加10%", null, "无法使用魔法技能",
			"无法使用物理技能", "只能普通攻击", "无法行动", "攻击目标随机", "伤害减免减半，受到伤害增加20%", null, null, null, "不受多目标技能伤害", "不受魔法攻击",
			"不受物理攻击", null, null, null, null, "不受任何伤害", null, null, null, "增益状态", "减益状态", "死亡时以1点生命复活", "死亡后在回合结束时复活",
			"生命为0时到回合结束才死亡", "无法被复活" };
	private static final String[] MONSTER_TYPE_TEXT = { GameText.STR_COMMON, "精英", "首领" };
	private static final String[] MONSTER_GROUP_TYPE_TEXT = { "普通战斗", "精英战斗", "首领战斗" };
	/** MonsterAI conditions; %U is the condition value. */
	private static final String[] MONSTER_AI_CONDITION_TEXT = { "无条件", "生命低于%U%", "生命高于%U%", "%U%几率", "第%U回合起",
			"敌方存活不少于%U人", "本方存活不少于%U人" };
	private static final String[] MONSTER_AI_TEXT = { "", "敌方仇恨最低", "敌方仇恨最高", "敌方生命最低", "敌方生命最高", "敌方速度最慢", "敌方速度最快",
			"本方生命最低", "本方生命最高", "本方速度最慢", "本方速度最快", "随机敌方", "随机本方", "自己", "本方死亡者", "除自己外随机一人", "逃跑" };
	private static final String[] BUILDING_TEXT = { GameText.STR_ALL_BUILD, GameText.STR_COUNTRY_PALACE, "兵营", "民居", "城墙",
			"仓库", "伐木场", "采石场", "铁矿场", "市场" };
	/** Country book (command) 1 to 10, as MsgHandler.createCountryBookMsg and Country use them. */
	private static final String[] COUNTRY_BOOK_TEXT = { "", "修改国名", "增加繁荣度", "资源交换", "增加民众数", "增加空余土地", "增加军力值",
			"增加军力（消耗土地）", "使用指令书", "繁荣增幅", "创建国战命令" };
	/** Attributes that powers raise, with their texts. */
	private static final short[] ATTR_ID = { 6, 7, 8, 9, 10, 29, 30, 31, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 48, 49,
			51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 250 };
	private static final String[] ATTR_TEXT = { GameText.STR_ATTR_STR, GameText.STR_ATTR_CON, GameText.STR_ATTR_AGI,
			GameText.STR_ATTR_ILT, GameText.STR_ATTR_WIS, GameText.STR_ATTR_HP, GameText.STR_ATTR_MP, GameText.STR_ATTR_SPEED,
			"劈砍攻击力", "穿刺攻击力", "魔法攻击力", "劈砍防御力", "穿刺防御力", "魔法防御力", "闪避", GameText.STR_ATTR_HIT_RATE,
			GameText.STR_ATTR_HIT_MAGIC, GameText.STR_ATTR_CRITICAL, GameText.STR_ATTR_FORCE_HIT, GameText.STR_ATTR_WIL,
			GameText.STR_ATTR_TOUGH, GameText.STR_ATTR_BLOCK, GameText.STR_ATTR_BRK, GameText.STR_ATTR_INSIGHT,
			GameText.STR_ATTR_DEF_FIELD, GameText.STR_ATTR_BACK, GameText.STR_ATTR_MAGIC_BACK, GameText.STR_ATTR_GET_HP,
			GameText.STR_ATTR_GET_MP, GameText.STR_ATTR_MAGIC_PEN, GameText.STR_ATTR_AUTO_HP, GameText.STR_ATTR_AUTO_MP,
			GameText.STR_ATTR_KEEPOUT_ATK_TIME };
	/** The attribute of percent powers 23-48, and of flat powers 53-78 (same order), as Player.get reads them. */
	private static final byte[] POWER_ATTR = { 31, 43, 42, 44, 45, 36, 37, 38, 39, 40, 41, 48, 49, 0, 51, 53, 52, 54, 55, 56,
			57, 58, 59, 46, 60, 61 };
	/** Weapon families of powers 122-130 (attack times) and 133-141 (damage), as Player uses them. */
	private static final String[] WEAPON_FAMILY = { "剑类", "刀类", "锤类", "长枪", "法杖", "空手", "弓弩", "箭", "所有武器" };
	/** Attack families of the guard powers 113-117 and 157-166. */
	private static final String[] ATK_FAMILY = { "劈砍", "穿刺", "魔法", "诅咒", "所有" };
	/** Defences that powers 151-156 lower and 168-173 ignore. */
	private static final String[] DEFENCE_TEXT = { GameText.STR_ATTR_BACK, GameText.STR_ATTR_MAGIC_BACK,
			GameText.STR_ATTR_BLOCK, GameText.STR_ATTR_INSIGHT, GameText.STR_ATTR_WIL, GameText.STR_ATTR_TOUGH };

	private static int[][] donate(int type, int a, int b, int c) {
		return new int[][] { { type, a }, { type, b }, { type, c } };
	}

	private static String[][] donateText(int[][] rows) {
		String[][] text = new String[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			text[i] = new String[] { RESOURCE_TEXT[rows[i][0]], String.valueOf(rows[i][1]) };
		}
		return text;
	}

	/** text[index], or "" outside the array. */
	private static String text(String[] text, int index) {
		return index >= 0 && index < text.length && text[index] != null ? text[index] : "";
	}

	private static boolean in(int id, int start, int size) {
		return id >= start && id < start + size;
	}

	public static String getJobString(int job) {
		return text(JOB_TEXT, job);
	}

	public static String getJobInfoString(int job) {
		switch (job) {
		case 1:
		case 3:
			return JOB_INFO[0];
		case 2:
		case 4:
			return JOB_INFO[1];
		case 5:
		case 6:
			return JOB_INFO[2];
		case 10:
			return JOB_INFO[3];
		default:
			return "";
		}
	}

	/** The job at the given choice for a race at creation, 0 if there is none. */
	public static byte getJobByRace(int race, int index) {
		return race >= 0 && race < RACE_JOB.length && index >= 0 && index < RACE_JOB[race].length ? RACE_JOB[race][index] : 0;
	}

	public static String getRaceString(int race) {
		return text(RACE_TEXT, race);
	}

	public static String getSexString(int sex) {
		return text(SEX_TEXT, sex);
	}

	public static String getRankString(int rank) {
		return text(rankText, rank);
	}

	public static String getGradeString(int grade, boolean isPet) {
		return text(isPet ? PET_GRADE_TEXT : GRADE_TEXT, grade);
	}

	/** The colour of a grade, white for one out of range. */
	public static int getGradeColor(int grade) {
		return grade >= 0 && grade < GRADE_COLOR.length ? GRADE_COLOR[grade] : 0xFFFFFF;
	}

	public static String getAtkTypeString(int atkType) {
		return text(ATK_TYPE_TEXT, atkType);
	}

	/** Attack types 0-3 are physical (slash, pierce); 4 magic, 5 curse and 6 sneak attack are not. */
	public static boolean isPhysicalAtkType(int atkType) {
		return atkType >= 0 && atkType <= 3;
	}

	public static String getItemTypeString(int type) {
		return text(ITEM_TYPE_TEXT, type);
	}

	public static String getSkillTypeString(int type) {
		return text(SKILL_TYPE_TEXT, type);
	}

	public static String getSkillWeaponString(int skillWeapon) {
		return text(SKILL_WEAPON_TEXT, skillWeapon);
	}

	public static String getSkillAreaString(int area) {
		if (area >= 0 && area < 30) {
			return AREA_SIDE[area / 10] + AREA_SHAPE[area % 10];
		}
		return text(AREA_SPECIAL, area - 30);
	}

	/** How many units a skill area covers at most; -1 for a whole side. */
	public static int getSkillAreaPlayerNum(int area) {
		if (area >= 0 && area < 30) {
			return AREA_NUM[area % 10];
		}
		return area == 36 || area == 37 ? -1 : area == 38 ? 2 : 1;
	}

	/** Where a skill area finds its target: 0 anyone, 1 enemies, 2 own side, 3 oneself, 4 the pet's owner. */
	public static int getSearchTypeByArea(int area) {
		if (area >= 0 && area < 30) {
			return area < 10 ? 1 : area < 20 ? 2 : 0;
		}
		switch (area) {
		case 30:
			return 3;
		case 31:
		case 32:
			return 1;
		case 33:
		case 34:
		case 38:
			return 2;
		case 35:
			return 4;
		default:
			return 0;
		}
	}

	/*
	 * Hands hold item types (Item.get(9)): -1 empty, -400 broken. 13/14 one/two-hand sword, 15/16
	 * blade, 17/18 hammer, 19 staff, 20 lance, 21/22 crossbow, 23 bow, 24 arrow, 34 ball, 35/36 gun.
	 */
	private static boolean has(int w1, int w2, int a, int b) {
		return w1 == a || w1 == b || w2 == a || w2 == b;
	}

	public static boolean isNullHand(int w1, int w2) {
		return w1 == -1 && w2 == -1;
	}

	/** A single one-hand weapon, the other hand empty or holding arrows. */
	public static boolean isOneHandWeapon(int w1, int w2) {
		return PlayerBag.isOneHandWeaponType(w1) && (w2 == -1 || w2 == 24)
				|| PlayerBag.isOneHandWeaponType(w2) && (w1 == -1 || w1 == 24);
	}

	public static boolean isValidSword(int w1, int w2) {
		return has(w1, w2, 13, 14);
	}

	public static boolean isValidOneSword(int w1, int w2) {
		return has(w1, w2, 13, 13);
	}

	public static boolean isValidTwoSword(int w1, int w2) {
		return has(w1, w2, 14, 14);
	}

	public static boolean isValidBlade(int w1, int w2) {
		return has(w1, w2, 15, 16);
	}

	public static boolean isValidOneBlade(int w1, int w2) {
		return has(w1, w2, 15, 15);
	}

	public static boolean isValidTwoBlade(int w1, int w2) {
		return has(w1, w2, 16, 16);
	}

	public static boolean isValidHeavy(int w1, int w2) {
		return has(w1, w2, 17, 18);
	}

	public static boolean isValidTwoHeavy(int w1, int w2) {
		return has(w1, w2, 18, 18);
	}

	public static boolean isValidStaff(int w1, int w2) {
		return has(w1, w2, 19, 19);
	}

	public static boolean isValidLance(int w1, int w2) {
		return has(w1, w2, 20, 20);
	}

	public static boolean isValidCrossrow(int w1, int w2) {
		return has(w1, w2, 21, 22);
	}

	public static boolean isValidTwoCrossrow(int w1, int w2) {
		return has(w1, w2, 22, 22);
	}

	public static boolean isValidBow(int w1, int w2) {
		return has(w1, w2, 23, 23);
	}

	public static boolean isValidBall(int w1, int w2) {
		return has(w1, w2, 34, 34);
	}

	public static boolean isValidGun(int w1, int w2) {
		return has(w1, w2, 35, 36);
	}

	public static boolean isValidTwoGun(int w1, int w2) {
		return has(w1, w2, 36, 36);
	}

	/**
	 * The battle status bit of buffer status 1 to 30: 1 << status, so bit 0 stays the escape bit
	 * and 27-29 are Model.BUFFER_DIE_*_CHECK. 0 for no status.
	 */
	public static int getBufferBitValue(int status) {
		return status > 0 && status <= 30 ? 1 << status : 0;
	}

	/** The group of a buffer status: 26 for the negative ones (1-13), 25 for the good ones, else the status itself. */
	public static int getBufferType(int status) {
		return status >= 1 && status <= 13 || status == 26 ? 26 : status >= 14 && status <= 29 ? 25 : status;
	}

	/** getBufferType of a status given as its bit when isBit is set. */
	public static int getBufferType(int value, boolean isBit) {
		return getBufferType(isBit && value != 0 ? Integer.numberOfTrailingZeros(value) : value);
	}

	public static String getBufferString(int status) {
		return status > 0 && status < BUFFER_TEXT.length && BUFFER_TEXT[status] == null ? GameText.STR_STATUS + status
				: text(BUFFER_TEXT, status);
	}

	public static String getBufferInfoString(int status) {
		return text(BUFFER_INFO, status);
	}

	/** Skill.anime1 holds the start type in its low 4 bits: 0, 1 or 2 pick the attacker's motion. */
	public static int getAnimeStartType(int anime) {
		return anime & 0x0F;
	}

	/** Skill.anime1 holds the trace type in bits 4-7: 0 none, 1 volley over all, 2 and 3 follow the targets. */
	public static int getAnimeTraceType(int anime) {
		return (anime >> 4) & 0x0F;
	}

	/** The text of a power and its value, e.g. "力量+10" or "剑类伤害+5%"; "" for a power with no text. */
	public static String getPowerDesc(int power, int value) {
		if (power == 88) {
			return "解除" + getBufferString(value);
		}
		String name = getPowerName(power);
		if (name == null) {
			return "";
		}
		if (name.indexOf("%U") >= 0) {
			return Utilities.manageString(name, String.valueOf(value));
		}
		boolean isPercent = name.endsWith("%");
		return (isPercent ? name.substring(0, name.length() - 1) : name) + (value > 0 ? "+" : "") + value
				+ (isPercent ? "%" : "");
	}

	/** getPowerDesc of a power on a skill or a turned monster; the owner changes nothing. */
	public static String getPowerDesc(int power, int value, Object owner) {
		return getPowerDesc(power, value);
	}

	/** getPowerDesc with the add value counted once the item is bound. */
	public static String getPowerDesc(int power, int value, int addValue, boolean isBinded) {
		return getPowerDesc(power, isBinded ? value + addValue : value);
	}

	/** A name, a name ending in "%" for a percent, or a text with %U for the plain value; null if none. */
	private static String getPowerName(int power) {
		int attr = getPowerAttr(power);
		if (attr != 0) {
			for (int i = 0; i < ATTR_ID.length; i++) {
				if (ATTR_ID[i] == attr) {
					return ATTR_TEXT[i] + (isPercentPower(power) ? "%" : "");
				}
			}
		}
		if (power >= 113 && power <= 117) {
			return "守护队友(" + ATK_FAMILY[power - 113] + ")%";
		}
		if (power >= 122 && power <= 130) {
			return WEAPON_FAMILY[power - 122] + GameText.STR_ATTR_ATK_TIME;
		}
		if (power >= 133 && power <= 141) {
			return WEAPON_FAMILY[power - 133] + "伤害%";
		}
		if (power >= 151 && power <= 156) {
			return "降低目标" + DEFENCE_TEXT[power - 151];
		}
		if (power >= 157 && power <= 166) {
			return "宠物护主(" + ATK_FAMILY[(power - 157) % 5] + ")%";
		}
		if (power >= 168 && power <= 173) {
			return "忽略" + DEFENCE_TEXT[power - 168];
		}
		switch (power) {
		case 49:
			return "法力%";
		case 50:
			return "生命%";
		case 51:
			return "法力";
		case 52:
			return "生命";
		case 80:
			return "复活并恢复%U%生命";
		case 97:
			return "复活并恢复%U点生命";
		case 81:
			return GameText.STR_ATTR_ATK;
		case 82:
			return "命中";
		case 84:
			return GameText.STR_ATTR_CRITICAL;
		case 85:
			return GameText.STR_ATTR_FORCE_HIT + "%";
		case 86:
			return GameText.STR_ATTR_MAGIC_PEN;
		case 87:
			return GameText.STR_ATTR_BRK;
		case 98:
			return "战斗后恢复生命和法力%";
		case 145:
			return "命中恢复生命";
		case 146:
			return "命中恢复生命上限%";
		case 147:
			return "命中恢复法力";
		case 148:
			return "命中恢复法力上限%";
		case 149:
			return GameText.STR_ATTR_GET_HP;
		case 150:
			return GameText.STR_ATTR_GET_MP;
		case 174:
			return "法球" + GameText.STR_ATTR_ATK_TIME;
		case 175:
			return "法球伤害%";
		case 190:
			return "火枪" + GameText.STR_ATTR_ATK_TIME;
		case 191:
			return "火枪伤害%";
		default:
			return null;
		}
	}

	/**
	 * The attribute a stat power raises, as Player.get reads them: 1-10 the five base stats (odd
	 * flat, even percent), 11-14 max hp and mp, 23-48 percent and 53-78 flat, 178 the keep-out
	 * shield; 0 for other powers.
	 */
	private static int getPowerAttr(int power) {
		if (power >= 1 && power <= 10) {
			return 6 + (power - 1) / 2;
		}
		if (power >= 11 && power <= 14) {
			return power <= 12 ? 29 : 30;
		}
		if (power >= 23 && power <= 48) {
			return POWER_ATTR[power - 23];
		}
		if (power >= 53 && power <= 78) {
			return POWER_ATTR[power - 53];
		}
		return power == 178 ? 250 : 0;
	}

	private static boolean isPercentPower(int power) {
		return power <= 14 ? power % 2 == 0 : power <= 48;
	}

	/**
	 * Applies an item's or a skill's power to a unit in battle. Powers 49-52 change hp/mp at once,
	 * or every round as a buffer when round > 1; 80/97 revive; 88 removes a status; 90 clears one;
	 * stat powers raise an attribute for round rounds. A negative status can be resisted.
	 */
	public static void processBattlePower(Battle battle, Player target, Player src, Skill skill, int power, int value,
			int status, int round, int anime, Vector list) {
		if (target == null) {
			return;
		}
		if (status != 0 && getBufferType(status) == 26 && battle.isWilSuccess(target, src, skill)) {
			list.addElement(Control.createBattleTargetEffect(target.position, 0, Battle.EFFECT_HIT | Battle.EFFECT_KEEPOUT, 0));
			return;
		}
		int attr = getPowerAttr(power);
		int amount = value;
		switch (power) {
		case 80:
		case 97:
			if (target.isDead()) {
				processBattleReborn(target, power == 80 ? target.get(29) * value / 100 : value, 0, anime, list);
			}
			return;
		case 88:
			target.removeBufferByStatus((byte) value);
			break;
		case 90:
			attr = 90;
			break;
		case 49:
		case 50:
		case 51:
		case 52:
			attr = power == 50 || power == 52 ? 2 : 3;
			if (power <= 50) {
				amount = target.get(attr == 2 ? 29 : 30) * value / 100;
			}
			if (round <= 1) {
				processBattleHpMpPower(target, attr, amount, anime, list);
				battle.checkDie1Hp(target, list);
				attr = 0;
				anime = 0;
			}
			break;
		default:
			if (attr != 0) {
				target.addValue(attr, isPercentPower(power) ? target.get(attr) * value / 100 : value);
				amount = target.readAddValue;
			}
			break;
		}
		if (round > 0 && (attr != 0 || status != 0)) {
			target.addBuffer(new Buffer(battle, (short) attr, amount, (byte) status, (byte) round, (short) anime,
					attr == 0 ? 0 : amount));
		}
		if (anime > 0) {
			list.addElement(Control.createBattleTargetEffect(target.position, 0, Battle.EFFECT_HIT, anime));
		}
	}

	public static void processBattleHpMpPower(Player player, int attr, int value, int anime, Vector list) {
		processBattleHpMpPower(player, attr, value, anime, list, false);
	}

	/**
	 * Adds value to a unit's hp (attr 2) or mp (3) and shows the number over it; isSelf marks the
	 * acting unit's own change, such as a skill's cost.
	 */
	public static void processBattleHpMpPower(Player player, int attr, int value, int anime, Vector list, boolean isSelf) {
		if (player == null || value == 0) {
			return;
		}
		player.addValue(attr, value);
		int effect = Battle.EFFECT_HIT | (attr == 3 ? Battle.EFFECT_MP_CHANGE : 0);
		if (attr == 2 && player.isDeadNoWithDelay()) {
			effect |= Battle.EFFECT_DIE;
		}
		list.addElement(Control.createBattleTargetEffect(isSelf, player.position, value, effect, anime));
	}

	/** Brings a unit back with hp and mp added from zero hp. */
	public static void processBattleReborn(Player player, int hp, int mp, int anime, Vector list) {
		if (player == null) {
			return;
		}
		player.hp = 0;
		player.addValue(2, hp);
		player.addValue(3, mp);
		list.addElement(Control.createBattleTargetEffect(player.position, player.hp, Battle.EFFECT_REBORN | Battle.EFFECT_HIT,
				anime));
	}

	/** Applies an hp/mp power (49-52) used outside battle; false for a power kept for the next fights. */
	public static boolean processWorldPower(Player player, int power, int value) {
		if (player == null || power < 49 || power > 52) {
			return false;
		}
		int attr = power == 50 || power == 52 ? 2 : 3;
		player.addValue(attr, power <= 50 ? player.get(attr == 2 ? 29 : 30) * value / 100 : value);
		return true;
	}

	/** Adds value, or value percent of attribute maxAttr, to attribute attr. */
	public static void addValuePlayer(Player player, int attr, int value, boolean isPercent, int maxAttr) {
		if (player != null) {
			player.addValue(attr, isPercent ? player.get(maxAttr) * value / 100 : value);
		}
	}

	/** A player id as shown: within the area when the area setting is on, else whole. */
	public static String getAreaID(int id, boolean isAreaSetting) {
		return String.valueOf(isAreaSetting ? id % AREA_ID_SIZE : id);
	}

	/** The id typed by a player: an id within an area is taken in the area of myId; -1 if not a number. */
	public static int getIdByAreaID(String text, int myId) {
		int id = Tool.parseInt(text == null ? null : text.trim(), -1);
		return id >= 0 && id < AREA_ID_SIZE ? myId / AREA_ID_SIZE * AREA_ID_SIZE + id : id;
	}

	/** Whether a typed player id can be one: digits only, a positive int. */
	public static boolean checkID(String text) {
		return Tool.isNumberString(text) && Tool.parseInt(text, 0) > 0;
	}

	public static boolean isCommonMap(int mapID) {
		return mapID >= 0 && mapID < MAP_KIND_SIZE;
	}

	private static boolean isMapKind(int mapID, int kind) {
		return mapID >= 0 && mapID / MAP_KIND_SIZE == kind;
	}

	public static boolean isAllocateCityMap(int mapID) {
		return isMapKind(mapID, MAP_CITY);
	}

	public static boolean isAllocateCountryMap(int mapID) {
		return isMapKind(mapID, MAP_COUNTRY);
	}

	public static boolean isAllocateMirrorMap(int mapID) {
		return isMapKind(mapID, MAP_MIRROR);
	}

	public static boolean isEscortMap(int mapID) {
		return isMapKind(mapID, MAP_ESCORT);
	}

	public static boolean isNetBattleID(int battleID) {
		return battleID >= NET_BATTLE_ID_START;
	}

	public static boolean isSoldierShop(int shopID) {
		return in(shopID, SHOP_SOLDIER, 200);
	}

	public static boolean isCountrySoldierShop(int shopID) {
		return in(shopID, SHOP_COUNTRY_SOLDIER, 100);
	}

	public static boolean isCountryShop(int shopID) {
		return in(shopID, SHOP_COUNTRY, 100);
	}

	public static boolean isVipShop(int shopID) {
		return in(shopID, SHOP_VIP, 100);
	}

	public static boolean isSuperQQShop(int shopID) {
		return in(shopID, SHOP_SUPER_QQ, 100);
	}

	public static boolean isComposeShop(int shopID) {
		return in(shopID, SHOP_COMPOSE, 100);
	}

	public static boolean isIntegralShop(int shopID) {
		return in(shopID, SHOP_INTEGRAL, 100);
	}

	public static boolean isArenaShop(int shopID) {
		return in(shopID, SHOP_ARENA, 100);
	}

	public static boolean isSkyArenaShop(int shopID) {
		return in(shopID, SHOP_SKY_ARENA, 100);
	}

	public static boolean isPetShop(int shopID) {
		return in(shopID, SHOP_PET, 100);
	}

	public static boolean isFurnaceShop(int shopID) {
		return in(shopID, SHOP_FURNACE, 100);
	}

	public static boolean isEnchantShop(int shopID) {
		return in(shopID, SHOP_ENCHANT, 100);
	}

	public static boolean isEnchantCountryShop(int shopID) {
		return in(shopID, SHOP_ENCHANT_COUNTRY, 100);
	}

	public static boolean isAdvancedShop(int shopID) {
		return in(shopID, SHOP_ADVANCED, 100);
	}

	public static boolean isGuessGameShop(int shopID) {
		return in(shopID, SHOP_GUESS_GAME, 100);
	}

	public static boolean isCountrySkillShop(int shopID) {
		return in(shopID, SKILL_SHOP_COUNTRY, 100);
	}

	/** 1 for a pet skill shop, 0 for a player's. */
	public static byte getTypeBySkillShopID(int shopID) {
		return (byte) (in(shopID, SKILL_SHOP_PET, 100) ? 1 : 0);
	}

	public static boolean isChangeJobItem(int id) {
		return id >= CHANGE_JOB_ITEM_START && id <= CHANGE_JOB_ITEM_END;
	}

	public static boolean isHairItem(int id) {
		return id >= HAIR_ITEM_START && id <= HAIR_ITEM_END;
	}

	public static boolean isFaceItem(int id) {
		return id >= FACE_ITEM_START && id <= FACE_ITEM_END;
	}

	public static boolean isPetTalentSkill(int id) {
		return id >= PET_TALENT_SKILL_START && id <= PET_TALENT_SKILL_END;
	}

	/** Player events that change a lasting bond (4 join a country, 6 take a master, 8 marry) ask for the safe lock. */
	public static boolean isNeedLockVerify(int eventType) {
		return eventType == 4 || eventType == 6 || eventType == 8;
	}

	/** The goods type sent for the search, from the type chosen in the list. */
	public static byte getGoodsType(int index) {
		return (byte) index;
	}

	public static String getGoodsTypeText(int type) {
		return text(goodsTypeText, type);
	}

	public static String getGoodsLevelText(int level) {
		return text(goodsLevelText, level);
	}

	/** Icon frame of the goods type shown at index. */
	public static int getGoodsIcon(int index) {
		return index;
	}

	public static byte getPurchaseType(int index) {
		return index >= 0 && index < purchaseType.length ? purchaseType[index] : 0;
	}

	public static String getPurchaseTypeText(int type) {
		return text(PURCHASE_TEXT, type);
	}

	public static int getPurchaseIcon(int index) {
		return index;
	}

	/** The filter of the nearby list, as GameWorld.getTypeModel takes it. */
	public static String getNearStr(int type) {
		switch (type) {
		case 1:
			return GameText.STR_TYPE_PLAYER_SHOP_NAME;
		case 2:
			return GameText.getText(GameText.TI_PURCHASE);
		case 3:
			return GameText.STR_TEAM;
		case 4:
			return GameText.STR_BATTLE;
		case 5:
			return GameText.STR_PHOTO;
		case 6:
			return GameText.STR_FREE;
		default:
			return GameText.STR_ALL;
		}
	}

	/** A mercenary's place in the fight: 0 general, 1 vice general. */
	public static String getMercenaryFightString(int type) {
		return type == 0 || type == 1 ? GameText.getText(type == 0 ? GameText.TI_GENERAL : GameText.TI_VICE_GENERAL) : "";
	}

	public static String getMonsterTypeString(int type) {
		return type >= 0 && type < MONSTER_TYPE_TEXT.length ? MONSTER_TYPE_TEXT[type] : String.valueOf(type);
	}

	public static String getMonsterGroupTypeString(int type) {
		return type >= 0 && type < MONSTER_GROUP_TYPE_TEXT.length ? MONSTER_GROUP_TYPE_TEXT[type] : String.valueOf(type);
	}

	public static String getMonsterAIConditionString(int type) {
		return text(MONSTER_AI_CONDITION_TEXT, type);
	}

	public static String getMonsterAIString(int type) {
		return text(MONSTER_AI_TEXT, type);
	}

	public static String getBuildingText(int id) {
		return text(BUILDING_TEXT, id);
	}

	/** The title of a building's country missions. */
	public static String getBuildingText2(int id) {
		return getBuildingText(id) + "任务";
	}

	public static String getCountryBookText(int command) {
		return text(COUNTRY_BOOK_TEXT, command);
	}

	/** An amount of a country resource, e.g. "100木材". */
	public static String getResourseText(int type, int num) {
		return num + text(RESOURCE_TEXT, type);
	}
}
