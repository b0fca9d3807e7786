/*
 * Holds the shared client-side state for players, NPCs, monsters, pets and mercenaries. That state
 * covers identity, levels, three packed appearance icons, the status and setting bit masks, a
 * pixel position and the team, pet and mercenary links. fromBytes fills a model from a network
 * message, and createSprite turns the icon bits and type into the sprite shown in the world.
 * Movement adds pixel offsets and records them in a five-slot ring buffer. A leader replays those
 * recorded steps as pixel-move controls, so each follower trails the one in front of it. logic
 * runs once per tick: it advances the sprite and executes the head of controlList, or queues a
 * chase step toward the followed model. The static money helpers read and write
 * GameWorld.myPlayer.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Model {
	/**
	 * Client-only tag bits, set and tested through setTabStatus and isTabStatus. These include
	 * LAST_MOVE_FILL, MOVE_END_CHECK, PET_INNER_SHOW, DEL_STATUS and HIDE_SPIRTE, plus bits 27 to
	 * 30, which setBattleIntValue overwrites.
	 */
	private int intValue1;
	/**
	 * Assigned through setPet, which also points the pet's follower field back at this model.
	 */
	private Model pet;
	/**
	 * The model this one walks after. setPet sets it for a pet, and checkFollowMove chases it once
	 * it is more than 48 pixels away.
	 */
	private Model follower;
	/**
	 * Fixed array of MAX_MERCENARY_MEMBER slots, created lazily by addMercenary. A null slot is
	 * free, and clearMercenary drops the whole array.
	 */
	Model[] merList;

	public static final byte COUNTRY_FFLAG_NONE = 1;
	public static final byte COUNTRY_FFLAG_IS_VIP = 0x01;
	public static final byte COUNTRY_FFLAG_IS_VIP_CQ = 0x02;
	public static final byte COUNTRY_FFLAG_IS_TEACHER = 0x02;
	public static final byte COUNTRY_FFLAG_IS_GM = 0x04;
	/**
	 * Bits of the status int, tested with isStatusBit and changed with setStatusBit and
	 * clearStatusBit. For example, isHasPhoto tests STATUS_IS_PHOTO.
	 */
	public static final int STATUS_IS_CITY = 0x00020000;
	public static final int STATUS_IS_TEACHER = 0x00040000;
	public static final int STATUS_IS_ROBOT = 0x00200000;
	public static final int STATUS_IS_TOURIST = 0x00100000;
	public static final int STATUS_CAN_MASTER = 0x00001000;
	public static final int STATUS_IS_CARD = 0x00000800;
	public static final int STATUS_IS_PHOTO = 0x00008000;
	public static final int STATUS_IS_HELP = 0x00004000;
	public static final int STATUS_IS_SOLDIER = 0x00002000;
	public static final int STATUS_ONLINE = 0x00000001;
	public static final int STATUS_TEMP_DEL = 0x00000004;
	public static final int STATUS_NONE = 0x00000000;
	public static final int STATUS_ENGAGE = 0x00000020;
	public static final int STATUS_ALL_DEL = 0x00000002;
	public static final int STATUS_CLOSE = 0x00000040;
	public static final int STATUS_FROST = 0x00000008;
	public static final int STATUS_SELL = 0x00000010;
	public static final int STATUS_VIP = 0x00000400;
	public static final int STATUS_OFFLINEMISSION = 0x00000200;
	public static final int STATUS_COMMENTS = 0x00000100;
	public static final int STATUS_IS_GM = 0x00010000;
	public static final int STATUS_MOUTH = 0x00000080;
	public static final int STATUS_VIP_TX_CQ = 0x00080000;
	public static final int COUNTRY_ID_SET = 116;
	public static final int COUNTRY_RANK_SET = 115;

	/**
	 * Keys passed to get and addValue. Model.get answers only ID, SEX, RACE, JOB, LEVEL, LEVEL2,
	 * COUNTRY_ID, COUNTRY_RANK, PX, PY, SETTING and STATUS; any other key returns 0 here.
	 */
	public static final int MERCENARY_INFO = 16;
	public static final int COUNTRY_HONOR = 16;
	public static final int PET_INFO = 32;
	public static final int MASTER_ID = 23;
	public static final int PARTNER_ID = 22;
	public static final int PARTNER_NAME = 69;
	public static final int MASTER_FLAG = 65;
	public static final int INTEGRAL = 68;
	public static final int LEFT_WEAPON_TYPE = 71;
	public static final int RIGHT_WEAPON_TYPE = 72;
	/**
	 * BIT_n is a mask of the n lowest bits, equal to 2^n - 1. An icon field is read as (icon >>
	 * OFFSET_x) & LEN_x, so BIT_4 = 0xF keeps a four-bit field.
	 */
	public static final int BIT_1 = 1;
	public static final int BIT_2 = 0x03;
	public static final int BIT_3 = 0x07;
	public static final int BIT_4 = 0xF;
	public static final int BIT_5 = 0x1F;
	public static final int BIT_6 = 0x3F;
	public static final int BIT_7 = 0x7F;
	public static final int BIT_8 = 0xFF;
	public static final int BIT_9 = 0x01FF;

	public static final int LEFT_ATK_MIN = 73;
	public static final int LEFT_ATK_MAX = 74;
	public static final int LEFT_ATK_TIME = 77;
	public static final int RIGHT_ATK_MIN = 75;
	public static final int RIGHT_ATK_MAX = 76;
	public static final int RIGHT_ATK_TIME = 78;
	public static final int EXP = 0;
	public static final int EXPMAX = 1;
	public static final int LEVEL = 106;
	public static final int HELP_COUNTRY = 66;
	public static final int LOVE_PLAYER = 67;
	public static final int SEX = 103;
	public static final int RACE = 104;
	public static final int JOB = 105;
	public static final int ICON = 107;
	public static final int LEVEL2 = 118;
	public static final int EXP2 = 119;
	public static final int MONEY1 = 11;
	public static final int MONEY2 = 12;
	public static final int MONEY3 = 13;
	public static final int ID = 102;
	public static final int UID = 101;
	public static final int HPMAX = 29;
	public static final int HP = 2;
	public static final int MPMAX = 30;
	public static final int MP = 3;
	public static final int TOTAL_ONLINE = 21;
	public static final int PK_WIN_COUNT = 19;
	public static final int PK_LOSE_COUNT = 20;
	public static final int STR = 6;
	public static final int CON = 7;
	public static final int AGI = 8;
	public static final int INSIGHT = 53;
	public static final int HP_DISPLAY = 91;
	public static final int MP_DISPLAY = 92;
	public static final int ILT = 9;
	public static final int WIS = 10;
	public static final int SPEED = 31;
	public static final int COUNTRY_ID = 110;
	public static final byte COUNTRY_MEMBER_IS_VIP = 1;
	public static final byte COUNTRY_MEMBER_IS_VIP_CQ = 2;
	public static final int TOUGH = 49;
	public static final int BLOCK = 51;
	public static final int BRK_ARMOR = 52;
	public static final int DEF_FIELD = 54;
	public static final int LIFE_ABSORPTION = 57;
	public static final int MAGIC_BACK = 56;
	public static final int MANA_ABSORPTION = 58;
	public static final int HEAL_RECOVERY = 60;
	public static final int MANA_RECOVERY = 61;
	public static final int RECOVERY = 62;
	public static final int ARGO = 63;
	public static final int BACK = 55;
	public static final int BACK_MAX = 64;
	public static final int COUNTRY_RANK = 111;
	public static final int CHAT_NEW_NOTICE = 0x00008000;
	public static final int MAIL_NEW_NOTICE = 0x00002000;
	public static final int ATTR_NEW_NOTICE = 0x00004000;
	public static final int CITY_ID = 17;
	public static final int KILL_COUNT = 18;
	public static final int NUM_BAG = 14;
	public static final int NUM_STROE = 15;
	public static final int MAX_STORE_NUM = 60;
	public static final int COMBATPOINT = 122;
	public static final int START_FLASH = 15000;
	public static final int SET_EXP = 5001;
	public static final int SET_EXPMAX = 5002;
	public static final int SET_EXP2 = 5003;
	public static final int SET_EXPMAX2 = 5004;
	public static final int PX = 113;
	public static final int PY = 114;
	public static final int ENCHANTVALUE = 121;

	public static final int START_TROUSERS = 7000;
	public static final int START_HELMET = 10000;
	public static final int START_PET = 12000;
	public static final int START_TRANSPORT = 14000;
	public static final int START_MINI_SPRITE = 16000;

	public static final int START_WEAPON = 8000;
	/**
	 * Derived bases: START_SHOULDER is 8000 - 4000 = 4000 and START_BACK is 4000 + 1000 = 5000.
	 * Both fall between START_FEET (3000) and START_CLOTHES (6000).
	 */
	public static final int START_SHOULDER = START_WEAPON - 4000;
	public static final int START_BACK = START_SHOULDER + 1000;
	public static final int START_FACE = 1000;
	public static final int START_HAIR = 0;
	public static final int START_HAND = 2000;
	public static final int START_FEET = 3000;
	public static final int START_CLOTHES = 6000;
	/**
	 * These power-of-two values are used as tag bits in intValue1 through setTabStatus and
	 * isTabStatus, for example DEL_STATUS, HIDE_SPIRTE and PET_INNER_SHOW.
	 */
	public static final int NPC_MISSION_LOAD = 4;
	public static final int NPC_MISSION_DISPLAY = 1024;
	public static final int NPC_MISSION_HIDE = 2048;
	public static final int SPRITE_LOADING_NPC = 65536;
	public static final int HIDE_PHOTO_COMMAND = 1048576;
	public static final int NPC_COUNTRY_BLOAD = 4096;
	public static final int MONSTER_BOOK_INFO = 128;

	public static final int DEL_STATUS = 64;

	/**
	 * LAST_MOVE_FILL is set once the lastMove ring buffer has wrapped. MOVE_END_CHECK is cleared
	 * after an idle model has been switched back to its standing animation.
	 */
	public static final int LAST_MOVE_FILL = 2;
	public static final int MOVE_END_CHECK = 1;
	public static final int MOVE_NPC_WELCOME = 8;

	public static final int LONG_TROUSERS_IN_TRANSPORT = 51;
	public static final int STATUS_SET = 117;
	/**
	 * Integer arithmetic gives MIN_HIT_RATE = 30 and MIN_HIT_MAGIC = 20.
	 */
	public static final int MIN_HIT_RATE = 100 * 30 / 100;
	public static final int MIN_HIT_MAGIC = 100 * 20 / 100;
	public static final int MIN_DEF_FIELD = -999999;
	public static final int MIN_HEAL_RECOVERY = -999999;
	public static final int MIN_MANA_RECOVERY = -999999;
	public static final int MAX_MERCENARY_MEMBER = 2;
	public static final int PET_COLOR = 81;
	public static final int PET_GRADE = 82;
	public static final int PET_GROW_LEVEL = 83;
	public static final int BUFFER_REMOVE_STATUS = 90;
	/**
	 * These four masks are exactly bits 27, 28, 29 and 30. Those are the bits that
	 * setBattleIntValue copies into intValue1.
	 */
	public static final int BUFFER_DIE_1HP_CHECK = 0x08000000;
	public static final int BUFFER_DIE_FULLHP_CHECK = 0x10000000;
	public static final int BUFFER_DIE_DELAY_CHECK = 0x20000000;
	public static final int TAG_IS_KEEP_OUT = 0x40000000;
	public static final int OFFLINE_DOING = 512;
	public static final int PET_INNER_SHOW = 256;
	public static final int IGNORE_BACK = 200;
	public static final int IGNORE_BLOCK = 202;
	public static final int IGNORE_INSIGHT = 203;
	public static final int IGNORE_WIL = 204;
	public static final int IGNORE_MAGIC_BACK = 201;
	public static final int IGNORE_TOUCH = 205;
	public static final int SELL_PLAYER_INFO_LOAD = 131072;
	public static final int SELL_PLAYER_STORE_LOAD = 262144;
	public static final int SELL_PLAYER_STORE_VIP_LOAD = 2097152;
	public static final int HIDE_SPIRTE = 524288;

	public static final short PHOTO_FLAG_VIP = 1;
	public static final short PHOTO_IS_VIP_CQ = 2;
	/**
	 * Each LEN/OFFSET pair unpacks one field from an icon word. For example, icon1 = 45 (binary
	 * 101101) gives sex = 45 & 1 = 1, race = (45 >> 1) & 3 = 2 and job = (45 >> 3) & 15 = 5.
	 */
	public static final int LEN_RACE = 3;
	public static final int OFFSET_RACE = 1;
	public static final int LEN_JOB = 15;
	public static final int OFFSET_JOB = 3;
	public static final int LEN_SEX = 1;
	public static final int OFFSET_SEX = 0;
	public static final int LEN_HAIR_STYLE = BIT_4;
	public static final int OFFSET_HAIR_STYLE = 7;
	public static final int LEN_BACK_STYLE = BIT_4;
	public static final int OFFSET_BACK_STYLE = 0;
	public static final int LEN_SHOULDER_COLOR = 3;
	public static final int OFFSET_SHOULDER_COLOR = 4;
	public static final int LEN_LVUP_STYLE = 15;
	public static final int OFFSET_LVUP_STYLE = 8;

	public static final int LEN_FACE_STYLE = BIT_4;
	public static final int OFFSET_FACE_STYLE = 13;
	// 发色
	public static final int LEN_HAIR_COLOR = 3;
	public static final int OFFSET_HAIR_COLOR = 11;

	public static final int LEN_CLOTHES_STYLE = BIT_6;
	public static final int OFFSET_CLOTHES_STYLE = 6;
	public static final int LEN_BACK_COLOR = 3;
	public static final int OFFSET_BACK_COLOR = 4;

	public static final int LEN_TROUSERS_STYLE = BIT_6;
	public static final int OFFSET_TROUSERS_STYLE = 14;
	public static final int LEN_CLOTHES_COLOR = 3;
	public static final int OFFSET_CLOTHES_COLOR = 12;

	public static final int LEN_PET_STYLE = BIT_6;
	public static final int OFFSET_PET_STYLE = 0;

	public static final int LEN_SHOULDER_STYLE = BIT_4;
	public static final int OFFSET_SHOULDER_STYLE = 0;
	public static final int LEN_PET_COLOR = 3;
	public static final int OFFSET_PET_COLOR = 6;
	public static final int LEN_WEAPON_FLASH = BIT_3;
	public static final int OFFSET_WEAPON_FLASH = 28;

	public static final int LEN_RWEAPON_STYLE = BIT_8;
	public static final int OFFSET_RWEAPON_STYLE = 16;
	public static final int LEN_RWEAPON_COLOR = 3;
	public static final int OFFSET_RWEAPON_COLOR = 24;

	/**
	 * The transport fields line up with isTwoPeopleHouse, which reads style bits 22 to 25 and add
	 * bits 29 and 31 of icon3.
	 */
	public static final int LEN_TRANSPORT_STYLE = BIT_4;
	public static final int OFFSET_TRANSPORT_STYLE = 22;
	public static final int LEN_TRANSPORT_COLOR = 3;
	public static final int OFFSET_TRANSPORT_COLOR = 26;
	public static final int LEN_HELMET_STYLE = BIT_5;
	public static final int OFFSET_HELMET_STYLE = 25;
	public static final int LEN_HELMET_COLOR = 3;
	public static final int OFFSET_HELMET_COLOR = 30;

	public static final int LEN_FEET_STYLE = BIT_2;
	public static final int OFFSET_FEET_STYLE = 21;
	public static final int LEN_FEET_COLOR = 3;
	public static final int OFFSET_FEET_COLOR = 23;

	public static final int LEN_LWEAPON_STYLE = BIT_8;
	public static final int OFFSET_LWEAPON_STYLE = 6;
	// 骑乘
	public static final int LEN_TRANSPORT_ADD = BIT_1;
	public static final int OFFSET_TRANSPORT_ADD = 29;
	public static final int LEN_LWEAPON_COLOR = 3;
	public static final int OFFSET_LWEAPON_COLOR = 14;

	public static final int LEN_HAND_STYLE = BIT_2;
	public static final int OFFSET_HAND_STYLE = 17;
	public static final int LEN_HAND_COLOR = 3;
	public static final int OFFSET_HAND_COLOR = 19;
	public static final int LEN_TROUSERS_COLOR = 3;
	public static final int OFFSET_TROUSERS_COLOR = 20;
	public static final int LEN_SHOULDER_ADD = BIT_1;
	public static final int OFFSET_SHOULDER_ADD = 31;
	public static final int LEN_BACK_ADD = BIT_1;
	public static final int OFFSET_BACK_ADD = 28;
	public static final int LEN_FASH_ADD = BIT_1;
	public static final int LEN_TRANSPORT_ADD_2 = BIT_1;
	public static final int LEN_VIP = 3;
	public static final int OFFSET_TRANSPORT_ADD_2 = 31;
	public static final int OFFSET_VIP = 26;
	public static final int OFFSET_FASH_ADD = 30;
	/**
	 * The world sprite. refreshWorldSprite rebuilds it, and logic advances it each tick.
	 */
	GameSprite playerSprite;
	// 头顶头像
	public static GameSprite myHeadSprite;

	/**
	 * Reads the fields in a fixed wire order, so every read must stay in the same sequence.
	 * setMode must run before isShopMode, because the shop name and shop type exist only in shop
	 * mode. The country name and rank exist only when the country id is 0 or more. The two
	 * position bytes are tile coordinates, which setPosition multiplies by 24; setPosition also
	 * re-snaps any pet or members onto the model.
	 */
	public static void fromBytes(Message message, Model model) {

		model.setVipLevel2(message.getByte());

		model.setId(message.getInt());

		model.setName(message.getString());

		model.setInfo(message.getString());
		model.setTitle(message.getString());
		model.setLevel(message.getByte());
		model.setLevel2(message.getByte());
		model.setIcon1(message.getInt());
		model.setIcon2(message.getInt());
		model.setIcon3(message.getInt());
		model.setSetting(message.getInt());
		model.setStatus(message.getInt());
		// 模式
		model.setMode(message.getByte());
		if (model.isShopMode()) {
			model.shopName = message.getString();
			model.setShoptype(message.getByte());
		}
		int id = message.getInt();
		model.setCountryId(id);
		if (id >= 0) {
			model.setCountryName(message.getString());
			model.setCountryRank(message.getByte());
		}

		model.setPosition(message.getByte(), message.getByte());
		model.vipLevel = message.getByte();
	}

	/**
	 * MONEY1, MONEY2 and MONEY3 get their own currency names. Any other code falls back to the
	 * world-currency name.
	 */
	public static String getMoneyText(int type) {
		String moneyName = "";
		switch (type) {
		case MONEY1:
			moneyName = "黄金";
			break;
		case MONEY2:
			moneyName = "金叶";
			break;
		case MONEY3:
			moneyName = "铜币";
			break;
		default:
			moneyName = "世界币";
			break;
		}
		return moneyName;
	}

	public static boolean checkEnoughMoney(int money1, int money2, int money3) {
		return checkEnoughMoney(money1, money2, money3, false);
	}

	/**
	 * The needBuyMoney flags start true and become false when that currency is short; result
	 * becomes false on any real shortage. A money2 shortage can be covered by the gold left after
	 * paying money1. For example, gold 100 with money1 30 leaves sum1 = 70, and leaf 10 with
	 * money2 50 gives sum2 = -40. Since 70 - 40 = 30 is not negative, this only asks for
	 * confirmation and is not counted as short.
	 */
	public static boolean checkEnoughMoney(int money1, int money2, int money3, boolean money3Need) {
		StringBuffer message = new StringBuffer();
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return false;
		}
		boolean result = true;
		boolean needConfirm = false;
		boolean needBuyMoney1 = true;
		boolean needBuyMoney2 = true;
		boolean needBuyMoney3 = true;

		int myMoney1 = player.get(MONEY1);
		int myMoney2 = player.get(MONEY2);
		int myMoney3 = player.get(MONEY3);

		int sum1 = myMoney1 - money1;
		if (sum1 < 0) {
			message.append(Utilities.manageString("%U不够，需求%U", new String[] { getMoneyText(MONEY1), "" + money1 }));
			message.append(Utilities.manageString("/cFF0000(现有%U)/p\n", player.get(MONEY1) + ""));
			needBuyMoney1 = false;
			result = false;
		}
		String confirmText_1 = "";
		int sum2 = myMoney2 - money2;
		if (sum2 < 0) {
			needConfirm = true;
			confirmText_1 = Utilities.manageString("%U不够，需求%U",
					new String[] { getMoneyText(MONEY2), PowerString.makeColorString(-sum2 + "黄金", 0xFF0000) }) + "代替\n是否继续？";
			// 金叶不足的部分由黄金补足，两者合计仍不够时才算缺钱
			if (sum2 + sum1 < 0) {
				// Reached only when money2 and the leftover gold together still fall short, as
				// with sum1 = 10 and sum2 = -40.
				message.append(Utilities.manageString("%U不够，需求%U", new String[] { getMoneyText(MONEY2), "" + money2 }));
				message.append(Utilities.manageString("/cFF0000(现有%U)/p\n", player.get(MONEY2) + ""));
				result = false;
				needBuyMoney2 = false;
			}
		}

		int sum3 = myMoney3 - money3;
		if (sum3 < 0) {
			result = false;
			message.append(Utilities.manageString("%U不够，需求%U", new String[] { getMoneyText(MONEY3), "" + money3 }));
			message.append(Utilities.manageString("/cFF0000(现有%U)/p\n", player.get(MONEY3) + ""));
			needBuyMoney3 = false;
		}
		// With gold and leaf enough, a copper shortage is handled here unless money3Need is set. A
		// copper shortage with money3Need set instead falls to the recharge prompt below.
		if (needBuyMoney1 && needBuyMoney2 && (needBuyMoney3 || !money3Need)) {
			// A return of 10 from the confirmation dialog is treated as acceptance. Any other
			// answer cancels the purchase.
			if (needBuyMoney2 && needConfirm && UIHandler.waitForTwiceSureUI("金叶不够", confirmText_1, 3) != 10) {
				result = false;
			} else if (!needBuyMoney3) {
				UIHandler.alertMessage("铜币不够", message.toString());
				result = false;
			}
		} else {
			// At least one currency is short beyond cover, so the collected lines are shown with a
			// recharge offer. The result stays false even if the player accepts.
			int sel = UIHandler.waitForTwiceSureUI("金钱不够", message.toString() + "是否跳到充值？", 6);
			if (sel == 10) {
				// 跳到充值界面
				UIHandler.createPayInfoListUI();
			}
			result = false;
		}
		return result;
	}

	/**
	 * Rejects negative amounts and a missing local player. It appends one deduct or add line for
	 * each currency whose amount changes, then writes the three new totals straight into the
	 * player. For example, gold 500 set to m1 = 300 gives changed1 = -200 and a line deducting 200
	 * gold. When changeInfo is null, a local buffer is used, so the lines are discarded.
	 */
	public static boolean setPlayerMoney(int m1, int m2, int m3, StringBuffer changeInfo) {
		if (m1 < 0 || m2 < 0 || m3 < 0) {
			return false;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return false;
		}
		if (changeInfo == null) {
			changeInfo = new StringBuffer();
		}
		int changed1 = m1 - player.get(MONEY1);
		int changed2 = m2 - player.get(MONEY2);
		int changed3 = m3 - player.get(MONEY3);
		if (changed1 < 0) {
			changeInfo.append("扣除" + PowerString.makeColorString("黄金" + (-changed1), 0xffff00) + "\n");
		} else if (changed1 > 0) {
			changeInfo.append("增加" + PowerString.makeColorString("黄金" + changed1, 0xffff00) + "\n");
		}

		if (changed2 < 0) {
			changeInfo.append("扣除" + PowerString.makeColorString("金叶" + (-changed2), 0x9acaff) + "\n");
		} else if (changed2 > 0) {
			changeInfo.append("增加" + PowerString.makeColorString("金叶" + changed2, 0x9acaff) + "\n");
		}

		if (changed3 < 0) {
			changeInfo.append("扣除" + PowerString.makeColorString("铜币" + (-changed3), 0xc45712) + "\n");
		} else if (changed3 > 0) {
			changeInfo.append("增加" + PowerString.makeColorString("铜币" + changed3, 0xc45712) + "\n");
		}

		player.money1 = m1;
		player.money2 = m2;
		player.money3 = m3;

		return true;
	}

	/**
	 * -1 means no country. fromBytes reads the name and rank only for ids of 0 or more, and
	 * clearCountry restores -1.
	 */
	int countryId = -1;
	/**
	 * px and py are pixel coordinates. One tile is 24 pixels, as used by getGx, getGy, setPosition
	 * and getNextMovePos.
	 */
	int id, px, py;
	String name = "";
	String info = "";
	String title = "";
	public String shopName = "";
	int closeness;
	byte job;
	byte level;
	byte level2;
	byte vipLevel2;
	byte race;
	byte sex;
	byte shoptype;
	int icon1, icon2, icon3;
	int iconpet1;
	/**
	 * A value above 0 means the model is in a team, and leaderID == id marks the leader. -1 means
	 * no team.
	 */
	int leaderID = -1;
	/**
	 * The leader's followers in chain order. Each member trails the entry before it, and the first
	 * member trails the leader. The field is null when there are no members.
	 */
	Vector members = null;

	int setting;

	int status = 0;

	byte mode = 0;

	String countryName = "";

	byte countryRank;

	/**
	 * A five-by-two ring buffer of recent step offsets, stored as bytes. lastMoveBeginIndex is the
	 * next slot to write, and once the buffer is full that slot also holds the oldest step.
	 */
	byte[][] lastMove = null;
	byte lastMoveBeginIndex;

	int enchantValue;

	public static final byte TYPE_NONE = 0;
	public static final byte TYPE_PET = 4;
	public static final byte TYPE_NPC = 1;
	public static final byte TYPE_PLAYER = 3;
	public static final byte TYPE_MONSTER = 2;
	public static final byte TYPE_MERCENARY = 5;
	public static final byte TYPE_PET_MONSTER = 7;
	public static final byte TYPE_PLAYER_MONSTER = 6;
	public static final byte TYPE_PLAYER_COMPETE = 8;

	public static final byte TYPE_COMPETE_PET = 9;

	public static final byte MODE_NORMAL = 0;
	public static final byte MODE_SHOP = 1;
	/**
	 * isBattleMode treats every mode of 50 or more as battle, which covers these four battle
	 * modes, 50 to 53.
	 */
	public static final byte MODE_BATTLE_REMOTE = 51;
	public static final byte MODE_BATTLE_PK = 52;
	public static final byte MODE_BATTLE_LOCAL = 50;
	public static final byte MODE_BATTLE_OB = 53;

	/**
	 * Truncating pixel-to-tile conversion, for example px 100 gives tile 4.
	 */
	public int getGx() {
		return px / 24;
	}

	public int getGy() {
		return py / 24;
	}

	String remark;

	public static final int WIL = 48;
	public static final int DEF_MAGIC = 41;
	public static final int DEF_AGI = 40;

	public static final int DEF_STR = 39;
	public static final int ATK_MAGIC = 38;
	public static final int ATK_AGI = 37;

	public static final int ATK_STR = 36;
	public static final int ATK_TIME = 35;
	public static final int ATK_MAX = 34;
	public static final int ATK_MIN = 33;

	public static final int ATK_TYPE = 32;

	public static final int EXPMAX2 = 120;
	public static final int HIT_RATE = 43;
	public static final int HIT_MAGIC = 44;
	public static final int DODGE = 42;
	public static final int CRITICAL = 45;
	public static final int FORCE_HIT = 46;

	public static final int EXP_UP = 47;

	/**
	 * Integer arithmetic gives MAX_FORCE_RATE = 70 and MIN_FORCE_HITRATE = 30.
	 */
	public static final int MAX_FORCE_RATE = 100 * 70 / 100;

	public static final int MIN_FORCE_HITRATE = 100 * 30 / 100;

	/**
	 * Values 0 to 3 are the straight directions and 4 to 7 the diagonals. setDir stores each
	 * diagonal as plain left or right.
	 */
	public static final byte DIR_START = 0;
	public static final byte DIR_RIGHT = 0;
	public static final byte DIR_LEFT = 1;
	public static final byte DIR_DOWN = 2;
	public static final byte DIR_UP = 3;
	public static final byte DIR_LEFT_UP = 4;
	public static final byte DIR_LEFT_DOWN = 5;
	public static final byte DIR_RIGHT_UP = 6;
	public static final byte DIR_RIGHT_DOWN = 7;

	public static final byte DIR_END = 7;

	/**
	 * Starts facing down. setDir only ever stores right, left, down, up or DIR_NONE.
	 */
	private byte dir = DIR_DOWN;
	public static final byte DIR_NONE = 8;
	public static final byte DIR_NUM = 8;

	public static final int CP = 4;
	public static final int SP = 5;

	public static final int STATUS = 109;

	public static final int MAX_HIT_TIME = 99;
	public static final int MIN_HIT_TIME = 1;
	public static final int SETTING = 108;
	public static final int COUNTRY_NAME = 112;
	public static final int MAGIC_PENETRATION = 59;

	public static final int MAX_PLAYER_HP = 9999999;
	public static final int MAX_PLAYER_MP = 9999999;
	public static final int MAX_MOSTER_HP = 5000000;
	public static final int MAX_ATK = 99999999;
	public static final int MAX_DEF = 65535;
	public static final short MAX_BASE_ATTRIBUTE = Short.MAX_VALUE;
	public static final int MAX_OTHER_ATTRIBUTE = 1000000;
	public static final int MAX_OTHER_PROBABILITY = 1000;

	public static final byte MAX_PROBABILITY = 100;

	public Model(byte type) {
		this.type = type;
	}

	/**
	 * Builds a player-type model with the given id and name.
	 */
	public Model(int id, String name) {
		type = TYPE_PLAYER;
		this.id = id;
		this.name = name;
	}

	public static final int KEEPOUT_ATK_TIME = 250;
	public static final int MAX_KEEPOUT_ATK_TIME = 100;

	public static final int APPRENTICE1 = 24;
	public static final int APPRENTICE2 = 25;
	public static final int APPRENTICE3 = 26;
	public static final int APPRENTICE4 = 27;
	public static final int APPRENTICE5 = 28;

	/**
	 * Only for players other than the local one, and only when icon1 is nonzero, are sex, race and
	 * job taken from the icon bits. The local player, other types, and icon1 = 0 use the stored
	 * bytes.
	 */
	private boolean isGetSexRaceJobByIcon() {
		return type == TYPE_PLAYER && id != GameWorld.getPlayerID() && icon1 != 0;
	}

	/**
	 * Trouser styles of 52 and above count as long.
	 */
	public static boolean isLongTrouses(int style) {
		return style >= 52;
	}

	/**
	 * Both models must be non-null and in a team (leader id above 0), and share the same leader
	 * id.
	 */
	public static boolean isSameTeam(Model model, Model other) {
		return model != null && other != null && model.getLeaderID() > 0 && other.getLeaderID() > 0
				&& model.getLeaderID() == other.getLeaderID();
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public void setSex(byte s) {
		sex = s;
	}

	public void setRace(byte rac) {
		this.race = rac;
	}

	public void setJob(byte job) {
		this.job = job;
	}

	/** 用户编号 */
	public void setId(int id) {
		this.id = id;
	}

	public void setIcon1(int icon) {
		this.icon1 = icon;
	}

	public void setIcon2(int icon) {
		this.icon2 = icon;
	}

	public void setIcon3(int icon) {
		this.icon3 = icon;
	}

	public void setIconpet1(int iconpet1) {
		this.iconpet1 = iconpet1;
	}

	public void setVipLevel2(byte vipLevel2) {
		this.vipLevel2 = vipLevel2;
	}

	public void setLevel2(byte league) {
		level2 = league;
	}

	/** 模型名称 */
	public void setName(String name) {
		this.name = name;
	}

	/** 模型说明 */
	public void setInfo(String info) {
		this.info = info;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private byte type = TYPE_NONE;

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getLevel() {
		return level;
	}

	/**
	 * Bit 0 of icon1 when the icon rule applies, otherwise the stored byte.
	 */
	public byte getSex() {
		return isGetSexRaceJobByIcon() ? (byte) ((icon1 >> OFFSET_SEX) & LEN_SEX) : sex;
	}

	public byte getRace() {
		return isGetSexRaceJobByIcon() ? (byte) ((icon1 >> OFFSET_RACE) & LEN_RACE) : race;
	}

	public byte getJob() {
		return isGetSexRaceJobByIcon() ? (byte) ((icon1 >> OFFSET_JOB) & LEN_JOB) : job;
	}

	public int getId() {
		return id;
	}

	public int getIcon1() {
		return icon1;
	}

	public int getIcon2() {
		return icon2;
	}

	public int getIcon3() {
		return icon3;
	}

	public int getIconpet1() {
		return iconpet1;
	}

	public byte getLevel2() {
		return level2;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getTitle() {
		return title;
	}

	public int getPx() {
		return px;
	}

	public int getPy() {
		return py;
	}

	/**
	 * Matches only player-type members, so a mercenary whose fields hold the same number is never
	 * reported.
	 */
	public boolean getMemberById(int id) {
		boolean flag = false;
		if (members != null && members.size() > 0) {
			for (int i = 0; i < members.size(); i++) {
				Model m = (Model) members.elementAt(i);
				if (m.getType() == TYPE_PLAYER && m.id == id) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	public int getEnchantValue() {
		return enchantValue;
	}

	public void setEnchantValue(int value) {
		this.enchantValue = value;
	}

	public int getIntValue1() {
		return intValue1;
	}

	public void setIntValue1(int intValue1) {
		this.intValue1 = intValue1;
	}

	/**
	 * Builds a status label. A leader or member tag is added only for teams that include players,
	 * and mercenary-only teams get none. The mode label follows. In shop mode, shop type 1 and
	 * shop type 0 each get a label, and other types get nothing. An empty result falls back to the
	 * idle text.
	 */
	public String getModelString() {
		StringBuffer sb = new StringBuffer();
		if (isPlayerTeam()) {
			if (isLeader()) {
				sb.append("(队长)");
			} else if (isMember()) {
				sb.append("(队员)");
			}
		}
		switch (getMode()) {

		case Model.MODE_SHOP:
			if (1 == getShoptype()) {
				sb.append("附魔");
			} else if (getShoptype() == 0) {
				sb.append(GameText.getText(117));
			}
			break;
		case Model.MODE_BATTLE_REMOTE:
		case Model.MODE_BATTLE_LOCAL:
			sb.append("战斗");
			break;
		case Model.MODE_BATTLE_PK:
			sb.append(GameText.getText(22));
			break;
		case Model.MODE_BATTLE_OB:
			sb.append(GameText.getText(181));
			break;
		default:

			break;
		}
		if (Tool.isNullText(sb.toString())) {
			sb.append("空闲");
		}

		return sb.toString();
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public void setShopMode(boolean shopMode) {
		setMode(shopMode ? Model.MODE_SHOP : Model.MODE_NORMAL);
	}

	public byte getMode() {
		return mode;
	}

	public byte getShoptype() {
		return shoptype;
	}

	public void setShoptype(byte shoptype) {
		this.shoptype = shoptype;
	}

	public int getCountryId() {
		return countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public byte getCountryRank() {
		return countryRank;
	}

	/**
	 * NPCs and monsters are drawn from icon1, pet types from the pet icon, and any other type gets
	 * null. Player-like types go through createPlayerSprite and, outside preview, get VIP
	 * decoration. If the local player lacks STATUS_VIP, only STATUS_VIP_TX_CQ enables the super
	 * draw, and the method then stops there. Other models with vipLevel 50 or more get the super
	 * draw instead. Otherwise vipDraw follows vipLevel > 0 and the VIP index is vipLevel2 - 3.
	 */
	public GameSprite createSprite(boolean isPreview) {
		GameSprite sprite = null;

		switch (type) {
		case TYPE_NPC:
		case TYPE_MONSTER:
			sprite = GameSprite.createSprite(icon1, isPreview);
			break;
		case TYPE_MERCENARY:
		case Model.TYPE_PLAYER:
		case TYPE_PLAYER_COMPETE:
		case Model.TYPE_PLAYER_MONSTER:
			sprite = createPlayerSprite(isPreview);

			if (sprite != null && !isPreview) {
				if (this == GameWorld.myPlayer && !isStatusBit(STATUS_VIP)) {
					if (isStatusBit(STATUS_VIP_TX_CQ)) {
						sprite.setSuperQQDraw(true);
					}
					break;
				}
				if (getVipLevel() >= 50 && this != GameWorld.myPlayer) {
					sprite.setSuperQQDraw(true);
					break;
				}
				sprite.setVipDraw(getVipLevel() > 0);
				sprite.setVipIndex(getVipLevel2() - 3);
			}

			break;
		case TYPE_PET:
		case TYPE_PET_MONSTER:
		case TYPE_COMPETE_PET:
			sprite = GameSprite.createPetSpriteByIcon(icon1, isPreview);
			if (sprite != null) {
				sprite.setVipDraw(false);
			}
			break;
		default:
			sprite = null;
			break;
		}

		return sprite;
	}

	/**
	 * A leader of player type, outside preview, with game setting bit 268435456 off and a
	 * two-person mount, looks for the first opposite-sex player member. If one is found, the pair
	 * is drawn on the shared mount. Otherwise a nonzero iconpet1 selects a pet-style sprite, or
	 * the three icons are composed.
	 */
	private final GameSprite createPlayerSprite(boolean isPreview) {
		if (isLeader() && members != null && !isPreview && type == Model.TYPE_PLAYER
				&& !GameStore.isGameSetting(268435456) && isTwoPeopleHouse()) {
			Model member = null;
			byte mySex = getSex();
			// 找出队伍中异性的玩家，与其共乘双人坐骑
			for (int i = 0; i < members.size(); i++) {
				member = (Model) members.elementAt(i);
				if (member != null) {
					if (member.type == TYPE_PLAYER && mySex != member.getSex()) {
						break;
					}
				}
				// member is reset after every iteration that does not break. It is therefore
				// non-null after the loop only when a matching partner was found.
				member = null;
			}
			if (member != null) {
				return GameSprite.createHouseTwoPeopleSprite(this, member);
			}
		}
		return iconpet1 != 0 ? GameSprite.createPetSpriteByIcon(iconpet1, isPreview)
				: GameSprite.createSpriteByIcon(icon1, icon2, icon3, isPreview);
	}

	/**
	 * True when icon3 has bits 29 and 31 clear and its four-bit field at bit 22 equals 11. For
	 * example, icon3 = 11 << 22 = 46137344 passes.
	 */
	public final boolean isTwoPeopleHouse() {
		int icon = icon3;
		if (((icon >> 29) & BIT_1) == 0 && ((icon >> 31) & BIT_1) == 0 && ((icon3 >> 22) & BIT_4) == 11) {
			return true;
		}
		return false;
	}

	/**
	 * Runs once per tick: advance the sprite animation, then process at most one queued control.
	 */
	public void logic() {
		if (playerSprite != null) {
			this.playerSprite.action();
		}
		excuteControlList(controlList);
	}

	/**
	 * The new sprite does not carry over the old facing, so the rotation is reapplied from dir.
	 * The pet link is then rebuilt against the new sprite.
	 */
	public void refreshWorldSprite() {
		playerSprite = createSprite(false);
		setSpriteRotateByDir();

		if (id == GameWorld.getPlayerID()) {
			myHeadSprite = GameSprite.createHeadSpriteByIcon(icon1);
			myHeadSprite.setRotate(true);
		}
		checkPetInner();
	}

	/**
	 * Embeds the pet's sprite inside the owner's sprite only when PET_INNER_SHOW is set and the
	 * owner's sprite has nameID 100 or more. Otherwise the flag is cleared, and the pet stays
	 * separate until setPet sets the flag again. The pet's own sprite must already exist for the
	 * link to be useful.
	 */
	public void checkPetInner() {
		if (pet != null && playerSprite != null) {
			playerSprite.innerSprite = null;
			if (isTabStatus(PET_INNER_SHOW)) {
				if (playerSprite.getnameID() >= 100) {
					playerSprite.innerSprite = pet.playerSprite;
				} else {
					setTabStatus(false, PET_INNER_SHOW);
				}
			}
		}
	}

	/**
	 * ORs a 1 into the hand style field (bit 17) and the feet style field (bit 21) and keeps every
	 * other bit. For example, an input of 0 returns 0x220000.
	 */
	protected static int setHandAndFeet(int icon0) {
		return icon0 | (BIT_1 << OFFSET_HAND_STYLE) | (BIT_1 << OFFSET_FEET_STYLE);
	}

	/**
	 * Copies bits 27 to 30 from value into intValue1, setting or clearing each one according to
	 * Tool.isBit. Every other tag bit is left untouched.
	 */
	public void setBattleIntValue(int value) {
		for (int i = 27; i <= 30; i++) {
			int offset = 1 << i;
			if (Tool.isBit(offset, value)) {
				intValue1 |= offset;
			} else {
				intValue1 &= ~offset;
			}
		}
	}

	/**
	 * Each diagonal moves the full offset on both axes. Any other direction value, including
	 * DIR_NONE, moves nothing.
	 */
	public void move(byte direction, short offset) {
		switch (direction) {
		case DIR_UP:
			move(0, -offset);
			break;
		case DIR_DOWN:
			move(0, offset);
			break;
		case DIR_LEFT:
			move(-offset, 0);
			break;
		case DIR_RIGHT:
			move(offset, 0);
			break;
		case DIR_LEFT_UP:
			move(-offset, -offset);
			break;
		case DIR_LEFT_DOWN:
			move(-offset, offset);
			break;
		case DIR_RIGHT_UP:
			move(offset, -offset);
			break;
		case DIR_RIGHT_DOWN:
			move(offset, offset);
			break;
		}
	}

	/**
	 * Changes the position first, then hands the step on for team following and recording.
	 */
	public void move(int x, int y) {
		px += x;
		py += y;
		refreshMoveData(x, y);
	}

	/**
	 * Applies only to players and mercenaries. Followers must be driven before the new step is
	 * saved, because getLastMove returns the slot that saveLastMove is about to overwrite, which
	 * is the step taken five moves earlier.
	 */
	public void refreshMoveData(int x, int y) {
		if (type == TYPE_PLAYER || type == TYPE_MERCENARY) {
			refreshFollowTeamPixelMove();
			if (isInTeam()) {
				saveLastMove(x, y);
			}
		}
	}

	/**
	 * Offsets are narrowed to byte, so only steps between -128 and 127 are kept exactly. After the
	 * fifth save the index wraps back to 0 and LAST_MOVE_FILL is set, and it stays set until
	 * cleanLastMove.
	 */
	public void saveLastMove(int x, int y) {
		if (lastMove == null) {
			lastMove = new byte[5][2];
		}
		lastMove[lastMoveBeginIndex][0] = (byte) x;
		lastMove[lastMoveBeginIndex][1] = (byte) y;

		lastMoveBeginIndex = (byte) ((lastMoveBeginIndex + 1) % lastMove.length);
		if (lastMoveBeginIndex == 0) {
			setTabStatus(true, LAST_MOVE_FILL);
		}
	}

	/**
	 * Null until the buffer has filled. After that it returns the oldest step, five moves back, as
	 * the live array row.
	 */
	public byte[] getLastMove() {
		return !isTabStatus(LAST_MOVE_FILL) || lastMove == null ? null : lastMove[lastMoveBeginIndex];
	}

	/**
	 * Only a player leader whose own buffer has filled drives the chain. Each member receives the
	 * step that the model in front of it took five moves earlier, and then becomes the front for
	 * the next member. When the front has no filled buffer, front is not advanced, so the
	 * following members read from that same front again.
	 */
	public void refreshFollowTeamPixelMove() {
		if (type == Model.TYPE_PLAYER) {
			if (isLeader()) { // 我是队长
				if (members != null) {
					if (members.size() > 0) {
						Model front = this;

						Model current = null;
						Control pixelMove = null;

						for (int i = 0; i < members.size(); i++) {
							current = (Model) members.elementAt(i);
							if (current == null) {
								continue;
							}
							if (isTabStatus(LAST_MOVE_FILL)) {
								byte[] info = front.getLastMove();
								if (info != null) {
									if (current.type == Model.TYPE_PLAYER) {
										pixelMove = Control.createPixelMove(current.getId(), info[0], info[1],
												current.type);
									} else if (current.type == Model.TYPE_MERCENARY) {
										// A mercenary's move is keyed by the leader id plus its
										// groupId, not by its own id.
										pixelMove = Control.createPixelMove(id, info[0], info[1], current.type,
												((Mercenary) current).groupId);
									}

									current.addControl(pixelMove);
									front = current;
								}

							}
						}

					}

				}

			}
		}
	}

	/**
	 * Stacks the pet, every member and each member's pet on this model's pixel position and wipes
	 * their recorded steps. Trailing therefore starts again from one spot.
	 */
	public void initFollowPos() {
		if (pet != null) {
			pet.setPos(px, py);
		}

		if (members != null) {
			Model member = null;
			for (int i = 0; i < members.size(); i++) {
				member = (Model) members.elementAt(i);
				if (member != null) {
					member.setPos(px, py);
					member.cleanLastMove();
					if (member.pet != null) {
						member.pet.setPos(member.px, member.py);
					}
				}
			}
		}
		cleanLastMove();
	}

	public Model getPet() {
		return pet;
	}

	public GameSprite getPlayerSprite() {
		return playerSprite;
	}

	/**
	 * Always clears the embedded-pet flag and link first. For a non-null pet, the pet style (low
	 * six bits of its icon1) being 3, 4, 7, 13, 17 or 26 turns embedded display back on, and
	 * checkPetInner then attaches it.
	 */
	public void setPet(Model pet) {
		this.pet = pet;
		setTabStatus(false, PET_INNER_SHOW);
		if (playerSprite != null) {
			playerSprite.innerSprite = null;
		}
		if (this.pet != null) {
			this.pet.follower = this;
			switch ((this.pet.icon1 >> OFFSET_PET_STYLE) & LEN_PET_STYLE) {
			case 3:
			case 4:
			case 7:
			case 13:
			case 17:
			case 26:
				setTabStatus(true, Model.PET_INNER_SHOW);
				break;
			}
			checkPetInner();
		}
	}

	/**
	 * SEX, RACE and JOB return the stored bytes, not the icon-derived values that getSex, getRace
	 * and getJob may give. Unknown keys return 0.
	 */
	public int get(int name) {
		switch (name) {
		case ID:
			return id;
		case SEX:
			return sex;
		case RACE:
			return race;
		case JOB:
			return job;
		case LEVEL:
			return level;

		case LEVEL2:
			return level2;
		case COUNTRY_ID:
			return countryId;
		case COUNTRY_RANK:
			return countryRank;
		case PX:
			return px;
		case PY:
			return py;
		case Model.SETTING:
			return setting;
		case Model.STATUS:
			return status;
		}
		return 0;
	}

	/**
	 * A first-in, first-out queue of Control steps; only the head is executed on each tick.
	 */
	protected Vector controlList = new Vector();

	/**
	 * checkFollowMove runs only when the queue is empty, and may enqueue a chase step as a side
	 * effect. That step is then executed in this same call. With nothing queued, a pending
	 * MOVE_END_CHECK switches the sprite to standing once. The head control stays queued and
	 * re-runs each tick until it reports status 2.
	 */
	public void excuteControlList(Vector controlList) {
		if (controlList.size() == 0 && !checkFollowMove()) {
			if (isTabStatus(MOVE_END_CHECK)) {
				setAnimationByDir(false);
				setTabStatus(false, MOVE_END_CHECK);
			}
		} else {
			Control control = (Control) controlList.elementAt(0);
			control.execute();
			if (control.isStatus(2)) {
				controlList.removeElement(control);
			}
		}
	}

	/**
	 * Chases only when the Manhattan distance exceeds 48 pixels, and each axis steps at the world
	 * speed only when it is more than 24 pixels off. For example, dx = 30 and dy = -20 gives a sum
	 * of 50, so xs = +speed and ys = 0.
	 */
	private final boolean checkFollowMove() {
		if (follower != null) {
			int dx = follower.getPx() - getPx();
			int dy = follower.getPy() - getPy();
			int absX = Math.abs(dx);
			int absY = Math.abs(dy);
			// 离跟随目标足够远时才追赶
			if (absX + absY > 48) {
				byte value = GameWorld.getSpeed(this);
				int xs = 0;
				int ys = 0;
				if (absX > 24) {
					xs = dx > 0 ? value : -value;
				}
				if (absY > 24) {
					ys = dy > 0 ? value : -value;
				}
				if (xs == 0 && ys == 0) {
					if (absY > absX) {
						ys = dy > 0 ? value : -value;
					} else {
						xs = dx > 0 ? value : -value;
					}
				}
				Control pixelMove = Control.createPixelMove(follower.getId(), xs, ys, getType());
				controlList.addElement(pixelMove);
				return true;
			}
		}
		return false;

	}

	/**
	 * Lists the tiles covered by the position after adding the offset. A point on both grid lines
	 * gives one tile, a point on one line gives two, and otherwise four. For example, 48 and 30
	 * give x on a line and y off it, so the result is tiles (2,2) and (2,1).
	 */
	public int[][] getNextMovePos(int lastx, int lasty) {
		int[][] pos = null;
		int px2 = px;
		int py2 = py;
		int x1 = px2 + lastx;
		int y1 = py2 + lasty;
		if (x1 % 24 == 0 || y1 % 24 == 0) {
			if (y1 % 24 != 0) {
				pos = new int[][] { new int[] { x1 / 24, y1 / 24 + 1 },
						new int[] { x1 / 24, y1 / 24 } };
			} else if (x1 % 24 != 0) {
				pos = new int[][] { new int[] { x1 / 24, y1 / 24 },
						new int[] { x1 / 24 + 1, y1 / 24 } };
			} else {
				pos = new int[][] { new int[] { x1 / 24, y1 / 24 } };
			}

		} else {
			pos = new int[][] { new int[] { x1 / 24, y1 / 24 + 1 },
					new int[] { x1 / 24, y1 / 24 },
					new int[] { x1 / 24 + 1, y1 / 24 + 1 },
					new int[] { x1 / 24 + 1, y1 / 24 } };
		}
		return pos;
	}

	/**
	 * Sets raw pixels without moving the pet or members.
	 */
	public void setPos(int x, int y) {
		this.px = x;
		this.py = y;
	}

	/**
	 * Tile-based: tile (3,5) becomes pixels (72,120). Any pet or members are then snapped onto the
	 * new spot.
	 */
	public void setPosition(int x, int y) {
		px = x * 24;
		py = y * 24;
		if (pet != null || members != null) {
			initFollowPos();
		}
	}

	public boolean isShopMode() {
		return mode == Model.MODE_SHOP;
	}

	public boolean isBattleMode() {
		return mode >= MODE_BATTLE_LOCAL;
	}

	/**
	 * Only remote and PK battles count; local and observer battles do not.
	 */
	public boolean isBattleRemote() {
		return mode == MODE_BATTLE_REMOTE || mode == MODE_BATTLE_PK;
	}

	public Vector getMembers() {
		return members;
	}

	public void addControl(Control control) {
		if (control != null) {

			controlList.addElement(control);

		}
	}

	/**
	 * Any player joining has its mercenaries cleared first, even if it is then rejected. Joining
	 * requires that the newcomer has no team, is not this player, and that this model is not
	 * itself a member. A stale entry with the same player id or mercenary groupId is removed
	 * before appending. Both sides then take this model's id as leader id. The newcomer starts on
	 * the tail's position with the tail's step buffer cleared, and pending controls of type 14 are
	 * dropped. Returns false when rejected.
	 */
	public boolean addMember(Model m) {
		boolean b = false;
		if (m != null) {
			if (m.type == TYPE_PLAYER) {
				m.clearMercenary();
			}
			if (!m.isInTeam() && !(m.type == Model.TYPE_PLAYER && m.getId() == getId()) && !isMember()) {
				if (members != null) {
					for (int i = 0; i < members.size(); i++) {
						Model m2 = (Model) members.elementAt(i);
						if (m2 != null && m2.type == m.type) {
							if (m.type == Model.TYPE_PLAYER && (m2.getId() == m.getId())) {
								b = true;
								break;
							}
							if (m.type == Model.TYPE_MERCENARY
									&& (((Mercenary) m2).groupId == ((Mercenary) m).groupId)) {
								b = true;
								break;
							}
						}
					}
				}
				if (b) {
					if (m.type == Model.TYPE_PLAYER) {
						removeMember(m.getId());
					} else if (m.type == Model.TYPE_MERCENARY) {
						removeMercenary(((Mercenary) m).groupId);
					}
				}
				if (members == null) {
					members = new Vector();
				}

				leaderID = id;
				m.leaderID = id;

				Model lastOne = (members.size() > 0) ? (Model) members.lastElement() : this;
				if (lastOne != null) {
					lastOne.cleanLastMove();
					m.setPos(lastOne.getPx(), lastOne.getPy());

				}
				m.removeControlByType(14);

				m.clearAutoMoveList();
				members.addElement(m);
				// An opposite-sex player joining a leader with a two-person mount rebuilds the
				// sprite, unless the sprite already has nameID 790.
				if (isTwoPeopleHouse() && getSex() != m.getSex() && m.type == TYPE_PLAYER
						&& (playerSprite == null || playerSprite.getnameID() != 790)) {
					refreshWorldSprite();
				}
				b = true;
			}
		}
		return b;
	}

	/**
	 * Looks up by mercenary groupId in merList, not in members.
	 */
	public Model getMercenaryById(int id) {
		if (merList != null) {
			for (int i = 0; i < merList.length; i++) {
				Model m2 = merList[i];
				if (m2 != null && m2.type == Model.TYPE_MERCENARY && ((Mercenary) m2).groupId == id) {

					return m2;
				}
			}
		}
		return null;
	}

	/**
	 * Clears the DEL_STATUS tag on each of the player's mercenaries and on its pet.
	 */
	public static void cleanDelType(Model player) {
		Model[] m = player.getMerList();
		Model merc;
		for (int i = 0; m != null && i < m.length; i++) {
			merc = m[i];
			if (merc != null) {
				merc.setTabStatus(false, Model.DEL_STATUS);
			}
		}
		Model pet = player.pet;
		if (pet != null) {
			pet.setTabStatus(false, Model.DEL_STATUS);
		}
	}

	public Model[] getMerList() {
		return merList;
	}

	public void setPlayerSprite(GameSprite playerSprite) {
		this.playerSprite = playerSprite;
	}

	/**
	 * Clears this model's HIDE_SPIRTE tag. It then drops nulls and every member except mercenaries
	 * still held in merList, so a leader keeps its own mercenaries. With nothing left, the model
	 * leaves the team (leader id -1) and its step buffer is reset.
	 */
	public void clearMember() {
		setTabStatus(false, Model.HIDE_SPIRTE);
		if (members != null && members.size() > 0) {
			for (int i = members.size() - 1; i >= 0; i--) {
				Model m = (Model) members.elementAt(i);
				if (m == null) {
					members.removeElement(m);
				} else if (m.getType() != TYPE_MERCENARY || getMercenaryById(((Mercenary) m).groupId) == null) {

					members.removeElement(m);
				}
			}
		}
		if (members == null || members.size() <= 0) {
			members = null;
			setLeaderID(-1);
			cleanLastMove();
		}
	}

	public void clearMemberHideStatus() {
		if (isLeader() && members != null) {
			for (int i = 0; i < members.size(); i++) {
				Model m = (Model) members.elementAt(i);
				if (m != null) {
					m.setTabStatus(false, Model.HIDE_SPIRTE);
				}
			}
		}
	}

	/**
	 * LEVEL and LEVEL2 change only for positive values, with bounds 0 and 120 passed to
	 * Tool.sumValue. The *_SET keys overwrite their field. ENCHANTVALUE adds the value, which may
	 * be negative. Other keys are ignored.
	 */
	public void addValue(int type, int value) {
		switch (type) {
		case LEVEL:
			if (value > 0) {
				level = (byte) Tool.sumValue(level, value, 0, 120);
			}
			break;
		case LEVEL2:
			if (value > 0) {
				level2 = (byte) Tool.sumValue(level2, value, 0, 120);
			}
			break;

		case COUNTRY_ID_SET:
			this.countryId = value;
			break;
		case Model.STATUS_SET:
			status = value;
			break;
		case COUNTRY_RANK_SET:
			countryRank = (byte) value;

			break;
		case ENCHANTVALUE:
			this.enchantValue += value;
			break;
		}
	}

	public void clearAutoMoveList() {

	}

	/**
	 * Runs whenever merList is non-null. It drops the array and every mercenary entry in members,
	 * then leaves the team if no members remain.
	 */
	public void clearMercenary() {
		if (merList != null && merList.length >= 0) {
			merList = null;

			if (members != null && members.size() > 0) {
				for (int i = members.size() - 1; i >= 0; i--) {
					Model m = (Model) members.elementAt(i);
					if (m == null) {
						members.removeElement(m);
					} else if (m.getType() == TYPE_MERCENARY) {
						members.removeElement(m);
					}
				}
			}
			if (members == null || members.size() <= 0) {
				members = null;
				setLeaderID(-1);
				cleanLastMove();
			}
		}
	}

	public boolean isHasPhoto() {
		return isStatusBit(Model.STATUS_IS_PHOTO);
	}

	public boolean isHasPlayerMember() {
		boolean flag = false;
		if (members != null) {
			Model m = null;
			for (int i = 0; i < members.size(); i++) {
				m = (Model) members.elementAt(i);
				if (m != null) {
					if (m.type == TYPE_PLAYER) {
						flag = true;
						break;
					}
				}
			}
		}
		return flag;
	}

	public boolean isHasCity() {
		return isStatusBit(STATUS_IS_CITY);
	}

	/** 队伍的队员 */
	public boolean isMember() {
		return isInTeam() && !isLeader();
	}

	public boolean isRobot() {
		return isStatusBit(Model.STATUS_IS_ROBOT);
	}

	public boolean isTourist() {
		return isStatusBit(Model.STATUS_IS_TOURIST);
	}

	public boolean isPlayerType() {
		return type == TYPE_PLAYER;
	}

	/**
	 * Also true for a model leading only its own mercenaries.
	 */
	public boolean isLeader() {
		return leaderID == id;
	}

	/**
	 * True for any team member, but for a leader only when at least one member is a player.
	 */
	public boolean isPlayerTeam() {
		return isInTeam() && (!isLeader() || isHasPlayerMember());
	}

	/** 队长 */
	public boolean isPlayerLeader() {
		return isLeader() && isHasPlayerMember();
	}

	public boolean isInTeam() {
		return leaderID > 0;
	}

	public int getLeaderID() {
		return leaderID;
	}

	public void setLeaderID(int leaderID) {
		this.leaderID = leaderID;

	}

	/**
	 * Shop mode shows an alert and refuses. Team members and escort status refuse silently.
	 */
	public boolean isCanMove() {
		boolean b = false;
		if (isShopMode()) {
			UIHandler.alertMessage("摆摊中不能行走");
		} else if (!isMember() && !GameCanvas.isEscortStatus()) {
			b = true;
		}
		return b;
	}

	public boolean isFollower() {
		return follower != null;
	}

	/**
	 * Keeps the array but zeroes every slot, resets the write index and clears the fill flag.
	 * getLastMove then returns null until five new steps are saved.
	 */
	public void cleanLastMove() {
		setTabStatus(false, LAST_MOVE_FILL);
		lastMoveBeginIndex = 0;
		if (lastMove != null) {
			for (int i = 0; i < lastMove.length; i++) {
				byte[] pos = lastMove[i];
				pos[0] = pos[1] = 0;
			}
		}
	}

	/**
	 * Each diagonal is stored as plain left or right, so the sprite only needs horizontal
	 * mirroring. Values outside 0 to 8 leave the current direction unchanged.
	 */
	public void setDir(byte dir) {

		switch (dir) {
		case DIR_LEFT_DOWN:
		case DIR_LEFT_UP:
			this.dir = DIR_LEFT;
			break;
		case DIR_RIGHT_DOWN:
		case DIR_RIGHT_UP:
			this.dir = DIR_RIGHT;
			break;
		case DIR_LEFT:
		case DIR_RIGHT:
		case DIR_DOWN:
		case DIR_UP:
		case DIR_NONE:
			this.dir = dir;
			break;
		default:

			break;
		}
	}

	/** 获取动画方向ID */
	public byte getDir() {
		return dir;
	}

	/**
	 * Right sets rotation and left clears it. Up, down and none keep the sprite's current
	 * rotation.
	 */
	public void setSpriteRotateByDir() {

		if (playerSprite == null) {
			return;
		}
		boolean isRotate = playerSprite.getRotate();
		switch (dir) {

		case DIR_RIGHT:
			isRotate = true;
			break;
		case DIR_LEFT:
			isRotate = false;
			break;
		}
		if (isRotate != playerSprite.getRotate()) {

			playerSprite.setRotate(isRotate);
		}
	}

	/**
	 * Moving uses animation 2. Standing tries animation 0 and falls back to 4 when setCurAnimation
	 * reports failure.
	 */
	public void setAnimationByDir(boolean isMove) {
		if (playerSprite == null) {
			return;
		}

		if (isMove) {
			playerSprite.setCurAnimation(2);
		} else {
			if (!playerSprite.setCurAnimation(0)) {
				playerSprite.setCurAnimation(4);
			}
		}
		setSpriteRotateByDir();

	}

	public boolean isControlListEmpty() {
		return controlList.isEmpty();
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCountryRank(byte countryRank) {
		this.countryRank = countryRank;
	}

	/**
	 * The rank also becomes -1, matching the no-country id.
	 */
	public void clearCountry() {
		countryId = -1;
		countryName = "";
		countryRank = -1;
	}

	/**
	 * Drops only the pet and the mercenary array. members and leaderID are not touched.
	 */
	public void clearData() {
		pet = null;

		merList = null;

	}

	/**
	 * Gives the pet the owner's step from five moves earlier, the same delay that team members
	 * get.
	 */
	public void refreshPetPixelMove() {
		if (type == Model.TYPE_PLAYER && pet != null) {
			Model mon = pet;
			if (isTabStatus(Model.LAST_MOVE_FILL)) {
				byte[] info = getLastMove();
				if (info != null) {
					mon.addControl(Control.createPixelMove(getId(), info[0], info[1], mon.getType()));
				}
			}
		}
	}

	public void removeControlByType(int type) {
		Control.removeControlByType(controlList, type);
	}

	public boolean removeMember(int id) {
		return removeMember(id, TYPE_PLAYER);
	}

	/**
	 * A non-leader member cannot remove anyone and gets false. Otherwise the result is true even
	 * when nothing matched. A match removes the entry and clears its own team state, and the
	 * remaining followers are re-stacked. A two-person mount rebuilds the sprite when a player
	 * leaves. An empty team is dissolved.
	 */
	private boolean removeMember(int uid, byte type) {
		boolean b = false;
		if (!isMember()) {

			if (members != null) {
				Model m = null;
				for (int i = 0; i < members.size(); i++) {
					m = (Model) members.elementAt(i);
					if (m != null) {
						if (m.type == type) {
							int id2 = 0;
							switch (m.type) {
							case Model.TYPE_PLAYER:
								id2 = m.id;
								break;
							case Model.TYPE_MERCENARY:
								id2 = ((Mercenary) m).groupId;
								break;
							}
							if (id2 == uid) {
								members.removeElement(m);
								m.clearMember();
								initFollowPos();
								if (isTwoPeopleHouse() && m.type == TYPE_PLAYER) {
									refreshWorldSprite();
								}
								break;
							}
						}
					}
				}
			}
			if (members == null || members.size() <= 0) {
				clearMember();
			}

			b = true;
		}

		return b;
	}

	private boolean removeMercenary(int groupId) {
		return removeMember(groupId, TYPE_MERCENARY);
	}

	/**
	 * Picks the first empty slot, or slot 0 when both slots are full. addMember must succeed
	 * before the slot is touched. For example, with slots [A, B], a new C goes to slot 0, and A is
	 * removed from the team.
	 */
	public boolean addMercenary(Model select) {
		if (select == null || select.type != TYPE_MERCENARY) {
			return false;
		}
		boolean b = false;
		if (merList == null) {
			merList = new Model[MAX_MERCENARY_MEMBER];
		}
		int insertIndex = 0;
		for (insertIndex = 0; insertIndex < merList.length; insertIndex++) {
			if (merList[insertIndex] == null) {
				break;
			}
		}
		// 没有空位时替换第一个佣兵
		if (insertIndex >= merList.length) {
			insertIndex = 0;
		}

		if (addMember(select)) {
			Model m = merList[insertIndex];
			if (m != null) {

				removeMercenary(((Mercenary) m).groupId);
			}
			merList[insertIndex] = select;
			b = true;
		}
		return b;
	}

	/**
	 * Matches by groupId. It removes the mercenary from the team and frees its slot, and returns
	 * false when there is no match.
	 */
	public boolean removeMercenary(Model mercenary) {
		boolean b = false;
		if (mercenary != null && mercenary.type == TYPE_MERCENARY && merList != null) {
			for (int i = 0; i < merList.length; i++) {
				Model m2 = merList[i];
				if (m2 != null && m2.type == mercenary.type
						&& ((Mercenary) m2).groupId == ((Mercenary) mercenary).groupId) {
					b = true;
					removeMercenary(((Mercenary) m2).groupId);
					merList[i] = null;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * Ticks the model, then its pet, then each mercenary.
	 */
	public void logicPlayer() {
		logic();
		if (pet != null) {
			pet.logic();
		}
		if (merList != null) {
			for (int i = 0; i < merList.length; i++) {
				if (merList[i] != null) {
					merList[i].logic();
				}
			}
		}

	}

	/**
	 * The pet is rebuilt first so that checkPetInner, called from the owner's refresh, links the
	 * pet's new sprite.
	 */
	public void refreshPlayerAllSprite() {
		if (pet != null) {
			pet.refreshWorldSprite();
		}
		refreshWorldSprite();
		if (merList != null) {
			for (int i = 0; i < merList.length; i++) {
				if (merList[i] != null) {
					merList[i].refreshWorldSprite();
				}
			}
		}
	}

	/**
	 * Formats the id through Define.getAreaID with login setting 1. addHead wraps the result as
	 * "(ID:...)".
	 */
	public String getClientUid(boolean addHead) {
		String str = Define.getAreaID(id, GameWorld.isLoginSetting(1));
		if (addHead) {
			str = "(ID:" + str + ")";
		}
		return str;
	}

	public int getCloseness() {
		return closeness;
	}

	public void setCloseness(int closeness) {
		this.closeness = closeness;
	}

	/**
	 * When both the soldier and help status bits are set, the soldier suffix wins.
	 */
	public String getCountryRankStr() {
		String str = Define.getRankString(countryRank);
		if (isStatusBit(STATUS_IS_SOLDIER)) {
			str += "(兵)";
		} else if (isStatusBit(STATUS_IS_HELP)) {
			str += "(援)";
		}
		return str;
	}

	public byte getVipLevel2() {
		return vipLevel2;
	}

	public boolean isHasCard() {
		return isStatusBit(Model.STATUS_IS_CARD);
	}

	/**
	 * setting, status and intValue1 are three separate masks, each with its own set, clear and
	 * test helpers.
	 */
	public void clearSettingBit(int bit) {
		setting &= ~(bit);
	}

	public void setSettingBit(int bit) {
		setting |= bit;
	}

	public void setTabStatus(boolean isTab, int bit) {
		if (isTab) {
			intValue1 |= bit;
		} else {
			intValue1 &= ~bit;
		}
	}

	public boolean isTabStatus(int bit) {
		return (intValue1 & bit) != 0;
	}

	public boolean isStatusBit(int bit) {
		return (status & bit) != 0;
	}

	public void setStatusBit(int bit) {
		status |= bit;
	}

	public boolean isSettingBit(int bit) {
		return (setting & bit) != 0;
	}

	public void clearStatusBit(int bit) {
		status &= ~bit;
	}

	/**
	 * Read last by fromBytes. createSprite treats 50 and above as super display and above 0 as
	 * VIP.
	 */
	byte vipLevel;
	public byte getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}

	public byte getSuperQqLevel() {
		return superQqLevel;
	}

	public void setSuperQqLevel(byte superQqLevel) {
		this.superQqLevel = superQqLevel;
	}

	public int getSetting() {
		return setting;
	}

	public void setSetting(int setting) {
		this.setting = setting;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	byte superQqLevel;
	byte isVIPActive;

	public byte getIsVIPActive() {
		return isVIPActive;
	}

	public void setIsVIPActive(byte isVIPActive) {
		this.isVIPActive = isVIPActive;
	}
}
