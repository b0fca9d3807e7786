package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

/**
 * A character on the game's server stand-in (GameServerStub): what the character list and the
 * character's detail (Player.fromBytes) show of it. The areas keep the rest of its state.
 */
class Actor {
	int id, mapId = GameServerStub.START_MAP;
	String name, title = "";
	byte sex, race, job, level = 1, gx, gy;
	int money1, money2, money3, exp;
	/** The enchanting value, which absorbing equipment gives (Items). */
	int enchant;
	/** The honour points, which the team boss gives (Bosses) and the integral shop takes (Honours). */
	int integral;
	/** The experience a level takes. */
	static final int EXP_MAX = 100;
	/** Life and magic, the free attribute points and str, con, agi, ilt, wis. */
	int hp = 100, mp = 50;
	short cp = 5;
	short[] attrs = { 5, 5, 5, 5, 5 };
	/** The game settings' bits (Model.getSetting), which the settings area changes. */
	int setting;
	/**
	 * The status bits (Model.isStatusBit): TOURIST while its account is a tourist's, CARD once it
	 * has made its card.
	 */
	int status;
	/** What the character does (Model's MODE_*: 0 on the map, a battle's mode while it fights). */
	byte mode;
	static final int TOURIST = 0x00100000, CARD = 0x00000800;
	int[] icons;
	/** When a deleted character goes for good, or 0. */
	long deleteAt;
	/** When the character was made (the lottery draws of the days it has been in). */
	final long created = System.currentTimeMillis();
	/** The character's country (Countries), or -1, and its name and rank there. */
	int countryId = -1;
	String countryName = "";
	byte countryRank;
	/** The honour the character has in its country, which taking goods from its storage costs. */
	int countryHonor;
	/** The character's mercenaries (Pets), or null before it is first given any. */
	java.util.List<Pets.Mercenary> mercenaries;
	/** The character's partner (Partners), or null. */
	Actor partner;

	/** The character as MsgHandler.getMessagePlayer reads it. */
	void putListEntry(Message r) {
		r.putInt(id);
		r.putString(name);
		Area.bytes(r, sex, race, job, level, 0); // and vip
		r.putString(GameServerStub.mapName(mapId));
		Area.ints(r, icons);
		r.putInt(deleteAt > 0 ? 0x0004 : 0);
		if (deleteAt > 0) {
			r.putShort((short) ((deleteAt - System.currentTimeMillis()) / 60000));
		}
	}

	/** The automatic skills switched on, by their ids (0 an empty place), and the skill of automatic battle. */
	final short[] autoSkills = new short[3];
	short initiative;

	/** The automatic skills' places and the skill of automatic battle, as Player reads them. */
	void putAutoSkills(Message r) {
		r.putByte((byte) autoSkills.length);
		for (short id : autoSkills) {
			r.putShort(id);
		}
		r.putShort(initiative);
	}

	/** The combat points: what the level and the five attributes are worth. */
	int combatPoints() {
		return level * 100 + (attrs[0] + attrs[1] + attrs[2] + attrs[3] + attrs[4]) * 10;
	}

	/** Life's and magic's maxima as the client reckons them (Player.get(29), get(30)) from the level and attributes. */
	int hpMax() {
		return attrs[1] * 65 / 10 + attrs[0] * 3 + 100 + (level - 1) * 40;
	}

	int mpMax() {
		return attrs[3] * 75 / 10 + attrs[4] * 35 / 10 + 50 + (level - 1) * 10;
	}

	/** The character's detail as Player.fromBytes reads it, then the pet that is out and the mercenaries that fight. */
	void putDetail(GameServerStub server, Message r) {
		r.putInt(id);
		r.putString(name);
		r.putString(""); // info
		r.putString(title);
		Area.bytes(r, sex, race, job, level, 0); // and the second level
		Area.ints(r, 0, 100, icons[0], icons[1], icons[2], setting, status); // exp2, max2, icons, setting, status
		r.putByte((byte) 0); // mode
		r.putInt(countryId);
		if (countryId >= 0) {
			r.putString(countryName);
			r.putByte(countryRank);
		}
		Area.ints(r, exp, EXP_MAX, hp, mp); // exp, max, hp, mp
		r.putShort(cp);
		r.putInt(0); // sp
		Area.shorts(r, attrs[0], attrs[1], attrs[2], attrs[3], attrs[4]);
		Area.ints(r, money1, money2, money3);
		Area.bytes(r, 24, 24); // bag and store slots
		Area.ints(r, countryHonor, 0, 0, 0, 0); // country honour, city, kills, pk wins and losses
		r.putByte((byte) 0); // master
		r.putInt(partner != null ? partner.id : -1);
		if (partner != null) {
			r.putString(partner.name);
		}
		r.putString(""); // helped country
		r.putString(""); // loved one
		Area.ints(r, integral, 0, 0, combatPoints()); // integral, arena, sky arena and combat points
		Area.bytes(r, 0, 0, 0); // vip, vip2, super qq
		putAutoSkills(r);
		r.putByte((byte) 0); // item sets
		for (int i = 0; i < 3; i++) {
			r.putByte((byte) -1); // power and two title powers: none
			r.putShort((short) 0);
		}
		r.putByte((byte) 0); // country power
		r.putInt(enchant);
		Goods pet = server.area(Characters.class).at(this, PlayerBag.PET_POS);
		if (pet == null || !server.area(Pets.class).putPet(pet, r)) {
			r.putByte((byte) -1); // no pet out
		}
		Pets.putFighting(this, r);
		r.putByte((byte) 0); // no tab flag
	}
}
