package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for the countries' wars. The king of a country
 * declares war on another (15047), active or not (the stand-in has no gold to activate one), staking gold and copper of its treasury, or invites it
 * to a practice war, which stakes nothing. A war begins when it is declared and lasts LENGTH_MS;
 * the defender wins unless the attacker takes its palace.
 * The country's army (兵部尚书 on 草地, NPC function 10014): the camp (15057) shows the country, its
 * barracks' level, its soldiers and wars and its treasury; a member applies to be a soldier (15054),
 * a general or above takes in or turns down the applications (15056) and dismisses a soldier
 * (15059); the war buildings (15049) stand at level 1, and the king or the chancellor raises one
 * (15050) up to the barracks' level, paying the treasury's wood.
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
	}

	/** The wars, the newest last. */
	final List<War> wars = new ArrayList<War>();

	CountryWars(GameServerStub server) {
		super(server);
		// the country's army (10014), on 草地: 沙地's line of the world map has no room for one more name
		server.area(World.class).addNpc(1, new World.Npc(184, World.NPC_SHOP, 1213, "兵部尚书", "国家的军队由我掌管", "", 3, 8, Social.function("国家军队", 10014)));
	}

	@Override
	int[] types() {
		return new int[] { 15047,
				15049, 15050, 15054, 15055, 15056, 15057, 15059 };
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
		// the army and its soldiers
		case 15049: // the war buildings
			return buildings(mine, r);
		case 15050: // the king or the chancellor raises one
			return raise(a, mine, q, r);
		case 15054: // a member applies to be a soldier
			return apply(a, mine, r);
		case 15055: // the soldiers, or the applications, a page of them
			return soldiers(mine, q, r);
		case 15056: // a general or above deals with an application, or all of them
			return deal(a, mine, q, r);
		case 15057: // the camp
			return camp(mine, r);
		case 15059: // a general or above dismisses a soldier
			return dismiss(a, mine, q, r);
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

	// --- the country's army and its soldiers (15049, 15050, 15054 to 15057, 15059) ---

	/** The war buildings: the palace, the walls and the towers (CountryWar's own positions 0 to 5). */
	private static final int WAR_BUILDINGS = 6, TOP_LEVEL = 5;
	/** A soldier's rank when taken in: Define.rankText's 士兵, one of createSoldierRankSelect's. */
	private static final byte SOLDIER = 7;
	/** The soldiers and the reinforcements each level of the barracks holds. */
	private static final int SOLDIERS_A_LEVEL = 10, HELPERS_A_LEVEL = 5;

	/** A country's army. */
	static class Army {
		/** The soldiers, each with its rank, in the order taken in; the members who applied. */
		final java.util.Map<Actor, Byte> soldiers = new java.util.LinkedHashMap<Actor, Byte>();
		final List<Actor> applicants = new ArrayList<Actor>();
		/** The characters of other countries who applied to help in its wars, and those taken. */
		final List<Actor> helpApplicants = new ArrayList<Actor>(), helpers = new ArrayList<Actor>();
		/** The war buildings' levels by position. */
		final int[] levels = { 1, 1, 1, 1, 1, 1 };
	}

	private final java.util.Map<Countries.Land, Army> armies = new java.util.HashMap<Countries.Land, Army>();

	/** The country's army, its soldiers and applicants still members. */
	Army army(Countries.Land l) {
		Army army = armies.get(l);
		if (army == null) {
			armies.put(l, army = new Army());
		}
		army.soldiers.keySet().retainAll(l.members);
		army.applicants.retainAll(l.members);
		return army;
	}

	/** The barracks' level: Countries' building 2. */
	private static int campLevel(Countries.Land l) {
		return l.levels[2];
	}

	/** The wood that raising a war building from the level takes. */
	private static int wood(int level) {
		return 5 * level;
	}

	private Message camp(Countries.Land mine, Message r) {
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		Army army = army(mine);
		int count = 0, won = 0, built = 0;
		for (War w : wars) {
			if ((w.attack == mine || w.defend == mine) && w.over()) {
				count++;
				won += w.winner() == mine ? 1 : 0;
			}
		}
		for (int level : army.levels) {
			built += level;
		}
		bytes(r, 0);
		r.putInt(mine.id);
		r.putString(mine.name);
		r.putInt(mine.members.get(0).id);
		r.putString(mine.members.get(0).name);
		bytes(r, campLevel(mine));
		r.putLong(0); // no union
		ints(r, 10 * army.soldiers.size(), 10 * built); // the army's and the buildings' strength
		shorts(r, army.soldiers.size(), SOLDIERS_A_LEVEL * campLevel(mine), army.helpers.size(), HELPERS_A_LEVEL * campLevel(mine), count);
		bytes(r, count == 0 ? 0 : won * 100 / count);
		War w = war(mine);
		if (w == null) {
			r.putInt(-1);
		} else {
			Countries.Land other = w.attack == mine ? w.defend : w.attack;
			r.putInt(other.id);
			r.putString(other.name);
			r.putLong(w.declared + LENGTH_MS - System.currentTimeMillis());
			ints(r, w.gold, w.copper);
		}
		ints(r, mine.treasury[2], 0, mine.treasury[1], mine.treasury[3], mine.treasury[4], mine.treasury[5]);
		r.putShort((short) 0); // books
		return r;
	}

	private Message buildings(Countries.Land mine, Message r) {
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		Army army = army(mine);
		bytes(r, 0, WAR_BUILDINGS);
		for (int b = 0; b < WAR_BUILDINGS; b++) {
			putBuilding(r, b, army.levels[b], false);
			r.putBoolean(army.levels[b] < TOP_LEVEL);
			if (army.levels[b] < TOP_LEVEL) {
				putBuilding(r, b, army.levels[b] + 1, true);
			}
		}
		return r;
	}

	/**
	 * A war building of the level as WarBuild.formBytesToList reads it: its durability, no powers,
	 * and for the next level what it needs: the wood, and the barracks at the level below.
	 */
	private static void putBuilding(Message r, int b, int level, boolean next) {
		bytes(r, b, 20 * level, level);
		r.putString("国战中守护国家的建筑，等级越高越坚固");
		for (int i = 0; i < 4; i++) {
			bytes(r, 0);
			r.putShort((short) 0);
		}
		if (next) {
			ints(r, 0, 0, 0, wood(level - 1), 0); // gold, copper, iron, wood, stone
			bytes(r, 0); // books
			ints(r, 0, 0); // army, prosperity
			bytes(r, level - 1);
			r.putInt(0); // land
		}
	}

	private Message raise(Actor a, Countries.Land mine, Message q, Message r) {
		int b = q.getByte();
		if (mine == null || a.countryRank != Countries.KING && a.countryRank != 2) {
			return refuse(r, "您没有权限升级建筑");
		}
		Army army = army(mine);
		if (b < 0 || b >= WAR_BUILDINGS) {
			return refuse(r, "没有这个建筑");
		}
		int level = army.levels[b];
		if (level >= TOP_LEVEL) {
			return refuse(r, "建筑已经是最高等级");
		}
		if (campLevel(mine) < level) {
			return refuse(r, "军营等级不足，需要军营" + level + "级");
		}
		if (mine.treasury[3] < wood(level)) {
			return refuse(r, "国库资源不足");
		}
		mine.treasury[3] -= wood(level);
		army.levels[b] = ++level;
		bytes(r, 0);
		r.putBoolean(level < TOP_LEVEL);
		if (level < TOP_LEVEL) {
			putBuilding(r, b, level + 1, true);
		}
		return r;
	}

	private Message apply(Actor a, Countries.Land mine, Message r) {
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		Army army = army(mine);
		if (army.soldiers.containsKey(a)) {
			return refuse(r, "您已经是士兵了");
		}
		if (army.applicants.contains(a)) {
			return refuse(r, "您已经申请过了，请耐心等待处理结果");
		}
		army.applicants.add(a);
		bytes(r, 0);
		return r;
	}

	/** Rows a page, the page from 1, the list's type (Country.SOLDIER_TYPE_*) and the rank, -1 any. */
	private Message soldiers(Countries.Land mine, Message q, Message r) {
		int rows = q.getByte(), page = q.getShort(), type = q.getByte(), rank = q.getByte();
		Army army = mine != null ? army(mine) : new Army();
		List<Actor> list = new ArrayList<Actor>(type == 2 ? army.applicants : type == 3 ? army.helpApplicants : army.soldiers.keySet());
		if (type == 1 && rank >= 0) {
			list.removeIf(m -> army.soldiers.get(m) != rank);
		}
		int from = Math.min(list.size(), Math.max(0, page - 1) * rows), to = Math.min(list.size(), from + Math.max(0, rows));
		r.putShort((short) list.size());
		bytes(r, to - from);
		for (Actor m : list.subList(from, to)) {
			bytes(r, 0);
			r.putInt(m.id);
			r.putString(m.name);
			bytes(r, m.level, m.job, m.sex, type == 1 ? army.soldiers.get(m) : m.countryRank);
			r.putString(m.countryName);
			Client c = null;
			for (Client o : server.inWorld()) {
				c = o.actor == m ? o : c;
			}
			r.putBoolean(c != null);
			if (c == null) {
				r.putInt(0);
			}
		}
		return r;
	}

	private Message deal(Actor a, Countries.Land mine, Message q, Message r) {
		int id = q.getInt();
		boolean agree = q.getBoolean();
		int type = q.getByte();
		if (mine == null || !Countries.deals(a)) {
			return refuse(r, "只有将军或将军以上阶级才能处理申请");
		}
		Army army = army(mine);
		List<Actor> list = type == 3 ? army.helpApplicants : army.applicants, dealt = new ArrayList<Actor>();
		for (Actor m : list) {
			if (id == -1 || m.id == id) {
				dealt.add(m);
			}
		}
		if (dealt.isEmpty()) {
			return refuse(r, "申请不存在");
		}
		int room = type == 3 ? HELPERS_A_LEVEL * campLevel(mine) - army.helpers.size() : SOLDIERS_A_LEVEL * campLevel(mine) - army.soldiers.size();
		if (agree && dealt.size() > room) {
			return refuse(r, type == 3 ? "援军人数已满" : "军队人数已满");
		}
		list.removeAll(dealt);
		for (Actor m : agree ? dealt : new ArrayList<Actor>()) {
			if (type == 3) {
				army.helpers.add(m);
			} else {
				army.soldiers.put(m, SOLDIER);
			}
		}
		bytes(r, 0);
		return r;
	}

	private Message dismiss(Actor a, Countries.Land mine, Message q, Message r) {
		int id = q.getInt();
		if (mine == null || !Countries.deals(a)) {
			return refuse(r, "只有将军或将军以上阶级才能踢出士兵");
		}
		Army army = army(mine);
		Actor who = null;
		for (Actor m : army.soldiers.keySet()) {
			who = m.id == id ? m : who;
		}
		if (who == null) {
			return refuse(r, "该玩家不是士兵");
		}
		army.soldiers.remove(who);
		bytes(r, 0);
		return r;
	}
}
