package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for the countries' wars. The king of a country
 * declares war on another (15047), active or not (the stand-in has no gold to activate one), staking gold and copper of its treasury, or invites it
 * to a practice war, which stakes nothing. A war begins when it is declared and lasts LENGTH_MS;
 * the defender wins unless the attacker takes its palace.
 * The war's commands (15044, 15045): the king or a minister (CountryWar.isOpeCommand's ranks 1 and 3)
 * uses one of COMMANDS, which its barracks' level allows, spending its side's books and strength.
 * The war rank (15071): the players of the countries that fought, by the finished wars, practice
 * aside, that their country won and lost.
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

		/** The country that won, once it is over. */
		Countries.Land winner() {
			return over() ? taken ? attack : defend : null;
		}

		// the war's commands (15044, 15045)
		/** Each side's command books and strength (军力值), the attacker's first. */
		final int[] books = { BOOKS, BOOKS }, strength = { STRENGTH, STRENGTH };
		/** The commands used, in order: the side (0 the attacker) and the command's id; the rounds apply them. */
		final List<int[]> used = new ArrayList<int[]>();
	}

	/** The wars, the newest last. */
	final List<War> wars = new ArrayList<War>();

	CountryWars(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 15047,
				15044, 15045, 15071 };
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
		// the war's commands and ranks
		case 15044: // the commands
			return commands(mine, r);
		case 15045: // a command used
			return use(a, mine, q.getShort(), r);
		case 15071: // the players' rank
			return rank(q.getByte(), q.getShort(), r);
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

	// the war's commands (15044, 15045) and rank (15071)
	/** A side's command books and strength (军力值) when a war begins. */
	static final int BOOKS = 3, STRENGTH = 1000;

	/** A command of the war, as WarCommand.formBytes reads it, and the list (1 or 2) that shows it. */
	private static class Command {
		final int list, id, level, camp, books, army, rounds, rate;
		final String name, info;
		/** Our powers 1 and 2, the buildings', the enemy's 1 and 2: each an id and a value. */
		final int[] powers;

		Command(int list, int id, String name, String info, int level, int camp, int books, int army, int rate, int rounds, int... powers) {
			this.list = list;
			this.id = id;
			this.name = name;
			this.info = info;
			this.level = level;
			this.camp = camp;
			this.books = books;
			this.army = army;
			this.rate = rate;
			this.rounds = rounds;
			this.powers = powers;
		}
	}

	/**
	 * The commands. Powers are Define's: 28 and 29 劈砍 and 穿刺攻击力 %, 31 and 32 劈砍 and 穿刺防御力
	 * %; the buildings' 100 all of them. The second needs a fifth of the most strength.
	 */
	private static final Command[] COMMANDS = {
			new Command(1, 1, "鼓舞士气", "激励我军将士，提升攻击力。", 1, 1, 1, 200, 0, 2, 28, 10, 29, 10, 0, 0, 0, 0, 0, 0),
			new Command(1, 2, "坚守城池", "加固我方所有建筑。", 1, 1, 1, 0, 20, 1, 0, 0, 0, 0, 100, 20, 0, 0, 0, 0),
			new Command(2, 3, "火攻", "火烧敌营，降低敌军防御力。", 2, 2, 2, 300, 0, 2, 0, 0, 0, 0, 0, 0, 31, -10, 32, -10) };

	/** The side of the country in the war: 0 the attacker, 1 the defender. */
	private static int side(War w, Countries.Land l) {
		return w.attack == l ? 0 : 1;
	}

	/** The barracks' level (军营), its side's books and strength, and the commands in their two lists. */
	private Message commands(Countries.Land mine, Message r) {
		War w = mine != null ? war(mine) : null;
		bytes(r, mine != null ? mine.levels[2] : 0);
		ints(r, w != null ? w.books[side(w, mine)] : 0, w != null ? w.strength[side(w, mine)] : 0, STRENGTH);
		for (int list = 1; list <= 2; list++) {
			List<Command> in = new ArrayList<Command>();
			for (Command c : COMMANDS) {
				if (c.list == list) {
					in.add(c);
				}
			}
			bytes(r, in.size());
			for (Command c : in) {
				shorts(r, c.id);
				r.putString(c.name);
				r.putString(c.info);
				bytes(r, c.level, c.camp, c.books);
				ints(r, c.army);
				bytes(r, c.rounds);
				for (int i = 0; i < c.powers.length; i += 2) {
					bytes(r, c.powers[i]);
					shorts(r, c.powers[i + 1]);
				}
				bytes(r, c.rate);
			}
		}
		return r;
	}

	/** The king or a minister uses the command, which the barracks, the books and the strength allow. */
	private Message use(Actor a, Countries.Land mine, int id, Message r) {
		War w = mine != null ? war(mine) : null;
		if (w == null) {
			return refuse(r, "国家不在国战中");
		}
		if (a.countryRank != Countries.KING && a.countryRank != 3) {
			return refuse(r, "只有国王和大臣才能使用计谋");
		}
		Command c = null;
		for (Command o : COMMANDS) {
			c = o.id == id ? o : c;
		}
		if (c == null) {
			return refuse(r, "没有这个计谋");
		}
		int side = side(w, mine), need = Math.max(c.army, STRENGTH * c.rate / 100);
		if (mine.levels[2] < c.camp) {
			return refuse(r, "军营等级不足");
		}
		if (w.books[side] < c.books) {
			return refuse(r, "指令书不足");
		}
		if (w.strength[side] < need) {
			return refuse(r, "军力值不足");
		}
		w.books[side] -= c.books;
		w.strength[side] -= need;
		w.used.add(new int[] { side, id });
		bytes(r, 0);
		return r;
	}

	/** The finished wars, practice aside, that the country won and lost. */
	private int[] record(Countries.Land l) {
		int[] n = new int[2];
		for (War w : wars) {
			if ((w.attack == l || w.defend == l) && w.over() && !w.practice) {
				n[w.winner() == l ? 0 : 1]++;
			}
		}
		return n;
	}

	/** A page of the players of the countries that fought, the most wars won first, then the fewest lost. */
	private Message rank(int rows, int page, Message r) {
		List<Countries.Land> lands = new ArrayList<Countries.Land>();
		for (War w : wars) {
			for (Countries.Land l : new Countries.Land[] { w.attack, w.defend }) {
				if (w.over() && !w.practice && !lands.contains(l)) {
					lands.add(l);
				}
			}
		}
		List<Actor> list = new ArrayList<Actor>();
		java.util.Map<Actor, int[]> records = new java.util.HashMap<Actor, int[]>();
		for (Countries.Land l : lands) {
			for (Actor m : l.members) {
				list.add(m);
				records.put(m, record(l));
			}
		}
		list.sort((x, y) -> {
			int[] m = records.get(x), n = records.get(y);
			return m[0] != n[0] ? n[0] - m[0] : m[1] - n[1];
		});
		int from = Math.min(list.size(), Math.max(0, page - 1) * rows), to = Math.min(list.size(), from + rows);
		r.putInt(list.size());
		bytes(r, to - from);
		for (Actor m : list.subList(from, to)) { // id, name, level, job, lost, won
			r.putInt(m.id);
			r.putString(m.name);
			bytes(r, m.level, m.job);
			shorts(r, records.get(m)[1], records.get(m)[0]);
		}
		return r;
	}
}
