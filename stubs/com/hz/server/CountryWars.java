package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for the countries' wars. The king of a country
 * declares war on another (15047), active or not (the stand-in has no gold to activate one), staking gold and copper of its treasury, or invites it
 * to a practice war, which stakes nothing. A war begins when it is declared and lasts LENGTH_MS;
 * the defender wins unless the attacker takes its palace.
 * Declaring and answering, and the winner's punishment: the king lists the countries to declare
 * war on (15046); the defender's king, at 国战使者, sees the declaration (15051) and pays matching
 * stakes from its treasury or refuses (15048); the winner's king, at 惩罚使者 within two hours of a
 * war's end, sees the loser's buildings and warnings (15060) and punishes it once (15061): a
 * building a level lower, a warning to its members online and 15% of its treasury taken.
 */
class CountryWars extends Area {
	/** How long a war lasts from its declaration. */
	static final long LENGTH_MS = 90000;

	/** A war between two countries. */
	static class War {
		final Countries.Land attack, defend;
		/** The attacker's stakes, taken from its treasury; 0 in a practice war. */
		final int gold, copper;
		final boolean practice;
		final long declared = System.currentTimeMillis();
		/** The attacker took the defender's palace. */
		boolean taken;

		War(Countries.Land attack, Countries.Land defend, int gold, int copper, boolean practice) {
			this.attack = attack;
			this.defend = defend;
			this.gold = gold;
			this.copper = copper;
			this.practice = practice;
		}

		boolean over() {
			return System.currentTimeMillis() >= declared + LENGTH_MS;
		}

		// declaring and answering, and the winner's punishment
		/** The defender's answer (Country.WAR_DECLARE_ASK_AGREE or _REFUSE), 0 while none. */
		byte answer;
		/** The winner has punished the loser. */
		boolean punished;

		/** The country that won, once it is over. */
		Countries.Land winner() {
			return over() ? taken ? attack : defend : null;
		}
	}

	/** The wars, the newest last. */
	final List<War> wars = new ArrayList<War>();

	CountryWars(GameServerStub server) {
		super(server);
		// declaring and answering (10012), and the winner's punishment (10016)
		World w = server.area(World.class);
		w.addNpc(1, new World.Npc(180, World.NPC_SHOP, 1213, "国战使者", "敌国宣战，由国王应战", "", 23, 8, Social.function("应战", 10012)));
		w.addNpc(1, new World.Npc(181, World.NPC_SHOP, 1213, "惩罚使者", "战胜国可惩罚战败国", "", 21, 8, Social.function("国战惩罚", 10016)));
	}

	@Override
	int[] types() {
		return new int[] { 15047,
				15046, 15051, 15048, 15060, 15061 };
	}

	@Override
	Message answer(Client c, Message q) throws java.io.IOException {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		Countries.Land mine = server.area(Countries.class).land(a.countryId);
		switch (q.getType()) {
		case 15047: { // the king declares war on a country, or invites it to a practice war
			Countries.Land target = server.area(Countries.class).land(q.getInt());
			int gold = q.getInt(), copper = q.getInt();
			boolean practice = q.getBoolean();
			if (mine == null || a.countryRank != Countries.KING) {
				return refuse(r, "只有国王才能宣战");
			}
			if (target == null || target == mine) {
				return refuse(r, "没有这个国家");
			}
			if (war(mine) != null || war(target) != null) {
				return refuse(r, "国家已在国战中");
			}
			if (practice) {
				gold = copper = 0;
			}
			if (gold > mine.treasury[2] || copper > mine.treasury[1]) {
				return refuse(r, "国库资金不足");
			}
			mine.treasury[2] -= gold;
			mine.treasury[1] -= copper;
			wars.add(new War(mine, target, gold, copper, practice));
			bytes(r, 0);
			return r;
		}
		// declaring and answering, and the winner's punishment
		case 15046:
			return declareList(r, a, mine, q);
		case 15051:
			return declaration(r, a, mine);
		case 15048:
			return answerWar(r, a, mine, q.getByte());
		case 15060:
			return punishment(r, mine);
		case 15061:
			return punish(r, mine, q.getInt(), q.getByte(), q.getByte());
		}
		return null;
	}

	/** The war that the country is in and that isn't over, or null. */
	War war(Countries.Land l) {
		for (War w : wars) {
			if ((w.attack == l || w.defend == l) && !w.over()) {
				return w;
			}
		}
		return null;
	}

	// declaring and answering, and the winner's punishment

	/** The army strength and command books that a declaration costs: the stand-in keeps neither. */
	private static final int ARMY_COST = 0, BOOK_COST = 0;
	/** How long the winner may punish after a war's end. */
	static final long PUNISH_MS = 2 * 3600 * 1000L;
	/** The warnings the winner may send the loser's members, by id. */
	private static final String[] WARNINGS = { "", "再犯我国，必将再败！", "速速称臣，免遭灭国之祸！", "此战只是警告，好自为之！" };

	/** A page of the countries that the king may declare war on, each with its scale or the building's level searched for. */
	private Message declareList(Message r, Actor a, Countries.Land mine, Message q) {
		int building = q.getByte(), rows = q.getByte(), page = q.getShort(); // as Country.doWarDeclareList asks
		if (mine == null || a.countryRank != Countries.KING) {
			r.putInt(-1);
			r.putString("只有国王才能宣战");
			return r;
		}
		List<Countries.Land> found = new ArrayList<Countries.Land>();
		for (Countries.Land l : server.area(Countries.class).lands) {
			if (l != mine) {
				found.add(l);
			}
		}
		int from = Math.min(found.size(), Math.max(0, page - 1) * rows), to = Math.min(found.size(), from + rows);
		r.putInt(found.size());
		bytes(r, to - from);
		r.putInt(ARMY_COST);
		bytes(r, BOOK_COST);
		for (Countries.Land l : found.subList(from, to)) {
			r.putInt(l.id);
			r.putString(l.name);
			bytes(r, building > 0 && building < l.levels.length ? l.levels[building] : 0); // the scale: none kept
		}
		return r;
	}

	/** The war declared on the character's country, for its king to answer. */
	private Message declaration(Message r, Actor a, Countries.Land mine) {
		War w = mine != null ? war(mine) : null;
		if (w == null || w.defend != mine) {
			return refuse(r, "没有国家向你的国家宣战");
		}
		bytes(r, 0);
		r.putInt(wars.indexOf(w));
		r.putString(w.attack.name);
		bytes(r, w.attack.levels[1] - 1); // its palace's level
		ints(r, w.gold, w.copper);
		r.putBoolean(w.practice);
		return r;
	}

	/** The defender's king pays stakes matching the attacker's from its treasury, or refuses. */
	private Message answerWar(Message r, Actor a, Countries.Land mine, byte type) {
		War w = mine != null ? war(mine) : null;
		if (w == null || w.defend != mine) {
			return refuse(r, "没有国家向你的国家宣战");
		}
		if (a.countryRank != Countries.KING) {
			return refuse(r, "只有国王才能应战");
		}
		if (w.answer != 0) {
			return refuse(r, "已经答复过了");
		}
		if (type == 1 && (w.gold > mine.treasury[2] || w.copper > mine.treasury[1])) {
			return refuse(r, "国库资金不足");
		}
		if (type == 1) {
			mine.treasury[2] -= w.gold;
			mine.treasury[1] -= w.copper;
		} else if (w.practice) {
			wars.remove(w); // an invitation refused: no practice
		}
		w.answer = type;
		bytes(r, 0);
		return r;
	}

	/** The war that the country won, not practice, over within PUNISH_MS and not yet punished, or null. */
	private War won(Countries.Land mine) {
		for (War w : wars) {
			if (w.winner() == mine && !w.practice && !w.punished && System.currentTimeMillis() < w.declared + LENGTH_MS + PUNISH_MS) {
				return w;
			}
		}
		return null;
	}

	/** What the winner may punish: the loser, the minutes left, its buildings and the warnings. */
	private Message punishment(Message r, Countries.Land mine) {
		War w = mine != null ? won(mine) : null;
		if (w == null) {
			return refuse(r, "没有可以执行的惩罚");
		}
		Countries.Land loser = w.attack == mine ? w.defend : w.attack;
		bytes(r, 0);
		r.putInt(loser.id);
		r.putString(loser.name);
		r.putInt((int) ((w.declared + LENGTH_MS + PUNISH_MS - System.currentTimeMillis()) / 60000));
		int built = 0;
		for (int level : loser.levels) {
			built += level > 0 ? 1 : 0;
		}
		bytes(r, built);
		for (int id = 0; id < loser.levels.length; id++) {
			if (loser.levels[id] > 0) {
				bytes(r, id, loser.levels[id]);
			}
		}
		bytes(r, WARNINGS.length - 1);
		for (int id = 1; id < WARNINGS.length; id++) {
			bytes(r, id);
			r.putString(WARNINGS[id]);
		}
		return r;
	}

	/**
	 * The winner's king punishes the loser once: the building a level lower (the palace and the
	 * barracks stay at 1 at least), the warning to its members in the world, and 15% of each of its
	 * treasury's resources into the winner's.
	 */
	private Message punish(Message r, Countries.Land mine, int loserId, int building, int warning) {
		War w = mine != null ? won(mine) : null;
		Countries.Land loser = w == null ? null : w.attack == mine ? w.defend : w.attack;
		if (loser == null || loser.id != loserId) {
			return refuse(r, "没有可以执行的惩罚");
		}
		if (building > 0 && building < loser.levels.length && loser.levels[building] > 0) {
			loser.levels[building] = Math.max(building <= 2 ? 1 : 0, loser.levels[building] - 1);
		}
		if (warning > 0 && warning < WARNINGS.length) {
			for (Client c : server.inWorld()) {
				if (c.actor.countryId == loser.id) {
					Social.system(c, mine.name + "国警告：" + WARNINGS[warning]);
				}
			}
		}
		for (int i = 1; i < loser.treasury.length; i++) {
			int taken = loser.treasury[i] * 15 / 100;
			loser.treasury[i] -= taken;
			mine.treasury[i] += taken;
		}
		w.punished = true;
		bytes(r, 0);
		return r;
	}
}
