package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for the countries' wars. The king of a country
 * declares war on another (15047), active or not (the stand-in has no gold to activate one),
 * staking gold and copper of its treasury, or invites it to a practice war, which stakes nothing. A
 * war begins when it is declared and lasts LENGTH_MS; the defender wins unless the attacker takes
 * its palace, and the winner takes the stakes.
 * Unions (势力, 势力使者 on 草地): a king founds one for his country (15062) or applies to join one
 * (15065), which its leader's king takes in or turns away (15067); a country is in one union at
 * most. The leader's king removes members (15068) and hands the lead on (15070), a member's king
 * quits (15069) and asks the union's help in a war (15058); the lists show the unions (15063), one's
 * own (15064) and the wars going on (15066). The stand-in has no country levels and takes no costs.
 * The battlefield: a member enters the war of its country (15039), or anyone watches one; each side
 * has a palace, two walls and three towers (CountryWar's slots), a war ROUNDS rounds of a ready
 * part, when armies (a leader and its members) go to the slots (15042), and a fight part, whose
 * start lowers each enemy building by its attackers less its defenders; the refresh (15040) pushes
 * the round's building HPs (15043) and ends the war on the client once it is over.
 * The war's commands (15044, 15045): the king or a minister (CountryWar.isOpeCommand's ranks 1 and 3)
 * uses one of COMMANDS, which its barracks' level allows, spending its side's books and strength.
 * The war rank (15071): the players of the countries that fought, by the finished wars, practice
 * aside, that their country won and lost.
 * Declaring and answering, and the winner's punishment: the king lists the countries to declare
 * war on (15046); the defender's king, at 国战使者, sees the declaration (15051) and pays matching
 * stakes from its treasury or refuses (15048); the winner's king, at 惩罚使者 within two hours of a
 * war's end, sees the loser's buildings and warnings (15060) and punishes it once (15061): a
 * building a level lower, a warning to its members online and 15% of its treasury taken.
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

		// unions (势力)
		/** The countries of this war that asked their union for help (15058). */
		final java.util.Set<Countries.Land> helpAsked = new java.util.HashSet<Countries.Land>();

		// The battlefield: the buildings' HP, the armies, the fight rounds struck
		/** Each slot's HP: 0 to 5 the attacker's palace, walls and towers, 6 to 11 the defender's. */
		final int[] hp = HP.clone();
		final List<Army> armies = new ArrayList<Army>();
		/** The fight rounds struck, and what each did. */
		final List<List<String>> reports = new ArrayList<List<String>>();

		/** The country fights in this war. */
		boolean has(Countries.Land l) {
			return attack == l || defend == l;
		}

		/** The other country of this war than the one. */
		Countries.Land enemy(Countries.Land l) {
			return attack == l ? defend : attack;
		}

		/** The country whose building the slot is. */
		Countries.Land owner(int slot) {
			return slot < SLOTS ? attack : defend;
		}

		/** The winner has taken the stakes. */
		private boolean settled;

		/** Whether it is over; once it is, the winner takes the attacker's stakes and the defender's paid ones. */
		synchronized boolean over() {
			boolean over = System.currentTimeMillis() >= declared + LENGTH_MS;
			if (over && !settled) {
				settled = true;
				Countries.Land won = taken ? attack : defend;
				won.treasury[2] += answer == 1 ? 2 * gold : gold;
				won.treasury[1] += answer == 1 ? 2 * copper : copper;
			}
			return over;
		}

		/** The country that won, once it is over. */
		Countries.Land winner() {
			return over() ? taken ? attack : defend : null;
		}

		// the war's commands (15044, 15045)
		/** Each side's command books and strength (军力值), the attacker's first. */
		final int[] books = { BOOKS, BOOKS }, strength = { STRENGTH, STRENGTH };
		/** The commands used, in order: the side (0 the attacker), the command's id and the round it was used in. */
		final List<int[]> used = new ArrayList<int[]>();

		// declaring and answering, and the winner's punishment
		/** The defender's answer (Country.WAR_DECLARE_ASK_AGREE or _REFUSE), 0 while none. */
		byte answer;
		/** The winner has punished the loser. */
		boolean punished;
	}

	/** The wars, the newest last. */
	final List<War> wars = new ArrayList<War>();

	CountryWars(GameServerStub server) {
		super(server);
		// declaring and answering (10012), and the winner's punishment (10016)
		World w = server.area(World.class);
		w.addNpc(1, new World.Npc(180, World.NPC_SHOP, 1213, "国战使者", "敌国宣战，由国王应战", "", 23, 8, Social.function("应战", 10012)));
		w.addNpc(1, new World.Npc(181, World.NPC_SHOP, 1213, "惩罚使者", "战胜国可惩罚战败国", "", 21, 8, Social.function("国战惩罚", 10016)));
		// the country's army (10014), on 草地: 沙地's line of the world map has no room for one more name
		w.addNpc(1, new World.Npc(184, World.NPC_SHOP, 1213, "兵部尚书", "国家的军队由我掌管", "", 3, 8, Social.function("国家军队", 10014)));
		// unions (势力): 势力使者 on 草地 (function 10015)
		w.addNpc(1, new World.Npc(185, World.NPC_SHOP, 1213, "势力使者", "国家可以结成势力", "", 16, 10, Social.function("国家势力", 10015)));
		// the battlefield: 战场使者 (10013) and 观战使者 (10011) on 草地
		w.addNpc(1, new World.Npc(182, World.NPC_SHOP, 1213, "战场使者", "国战打响时由我送你上战场", "", 9, 4, Social.function("进入国战", 10013)));
		w.addNpc(1, new World.Npc(183, World.NPC_SHOP, 1213, "观战使者", "想看看各国的战事吗？", "", 7, 4, Social.function("观看国战", 10011)));
	}

	@Override
	int[] types() {
		return new int[] { 15047,
				15049, 15050, 15054, 15055, 15056, 15057, 15059,
				15058, 15062, 15063, 15064, 15065, 15066, 15067, 15068, 15069, 15070,
				15039, 15040, 15041, 15042, 15052, 15053,
				15044, 15045, 15071,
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
			String refused = declare(mine, target, practice ? 0 : gold, practice ? 0 : copper, practice);
			if (refused != null) {
				return refuse(r, refused);
			}
			bytes(r, 0);
			return r;
		}
		// unions (势力)
		case 15062: // found a union: its id
			return createUnion(a, mine, q.getString().trim(), r);
		case 15063: // the unions, a page of them: rows a page, then the page from 1, as UIObject.getPageData asks
			return unionList(q.getByte(), q.getShort(), r);
		case 15064: // one's own union, its members and the countries applying
			return myUnion(mine, r);
		case 15065: // apply to join a union
			return applyUnion(a, mine, q.getInt(), r);
		case 15066: // the wars going on: the own union's (1) or all (2), a page of them (rows, page)
			return unionWars(mine, q.getByte(), q.getByte(), q.getShort(), r);
		case 15067: // the leader takes in or turns away a country applying
			return dealUnion(a, mine, q.getInt(), q.getBoolean(), r);
		case 15068: // the leader removes a member
		case 15070: // or hands the lead on to it
			return leadUnion(a, mine, q.getInt(), q.getType() == 15070, r);
		case 15069: // quit the union
			return quitUnion(a, mine, r);
		case 15058: // a member asks the union's help in its war
			return unionHelp(a, mine, q.getInt(), r);
		case 15039: // the battlefield: enter, refresh, armies, reports
			return enter(c, r, q.getBoolean());
		case 15040:
			return refresh(c, r);
		case 15041:
			return armyList(c, r, q.getByte(), q.getByte(), q.getShort());
		case 15042:
			return operate(c, r, q.getByte(), q.getInt());
		case 15052:
			return battleList(c, r);
		case 15053:
			return reportList(c, r);
		// the war's commands and ranks
		case 15044: // the commands
			return commands(mine, r);
		case 15045: // a command used
			return use(a, mine, q.getShort(), r);
		case 15071: // the players' rank
			return rank(q.getByte(), q.getShort(), r);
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

	/** The attacker's war on the defender, its stakes taken from its treasury (15047, and CountryBooks' forced war): null, or why it is refused. */
	String declare(Countries.Land mine, Countries.Land target, int gold, int copper, boolean practice) {
		if (war(mine) != null || war(target) != null) {
			return "国家已在国战中";
		}
		if (gold > mine.treasury[2] || copper > mine.treasury[1]) {
			return "国库资金不足";
		}
		mine.treasury[2] -= gold;
		mine.treasury[1] -= copper;
		wars.add(new War(mine, target, gold, copper, practice));
		return null;
	}

	/** The war that the country is in and that isn't over, or null. */
	War war(Countries.Land l) {
		for (War w : wars) {
			if (w.has(l) && !w.over()) {
				return w;
			}
		}
		return null;
	}

	// unions (势力): 15058, 15062 to 15070

	/** A union of countries: its leader first, then the other members; the countries applying. */
	static class Union {
		int id;
		String name;
		final List<Countries.Land> members = new ArrayList<Countries.Land>(), applicants = new ArrayList<Countries.Land>();
	}

	final List<Union> unions = new ArrayList<Union>();
	private int lastUnion;

	/** The union that the country is a member of, the countries gone dropped first, or null. */
	Union union(Countries.Land l) {
		Countries countries = server.area(Countries.class);
		Union found = null;
		for (java.util.Iterator<Union> i = unions.iterator(); i.hasNext();) {
			Union u = i.next();
			u.members.removeIf(m -> countries.land(m.id) != m);
			u.applicants.removeIf(m -> countries.land(m.id) != m);
			if (u.members.isEmpty()) {
				i.remove();
			} else if (l != null && u.members.contains(l)) {
				found = u;
			}
		}
		return found;
	}

	private Union unionById(int id) {
		union(null);
		for (Union u : unions) {
			if (u.id == id) {
				return u;
			}
		}
		return null;
	}

	private Message createUnion(Actor a, Countries.Land mine, String name, Message r) {
		Union in = union(mine);
		if (mine == null || a.countryRank != Countries.KING) {
			return refuse(r, "只有国王才能创建势力");
		}
		if (in != null) {
			return refuse(r, "你的国家已经属于势力" + in.name);
		}
		if (name.length() == 0) {
			return refuse(r, "势力名不能为空");
		}
		for (Union u : unions) {
			if (u.name.equals(name)) {
				return refuse(r, "势力名已存在");
			}
		}
		Union u = new Union();
		u.id = ++lastUnion;
		u.name = name;
		u.members.add(mine);
		for (Union other : unions) {
			other.applicants.remove(mine);
		}
		unions.add(u);
		bytes(r, 0);
		r.putInt(u.id);
		return r;
	}

	private Message unionList(int rows, int page, Message r) {
		union(null);
		List<Union> shown = page(unions, page, rows);
		r.putInt(unions.size());
		bytes(r, 0, shown.size()); // the own country's scale: the stand-in has no levels
		for (Union u : shown) {
			r.putInt(u.id);
			r.putString(u.name);
			bytes(r, u.members.size());
			for (Countries.Land l : u.members) {
				r.putInt(l.id);
				r.putString(l.name);
				bytes(r, 0);
			}
		}
		return r;
	}

	private Message myUnion(Countries.Land mine, Message r) {
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		Union u = union(mine);
		bytes(r, 0);
		r.putBoolean(u != null);
		if (u == null) {
			return r;
		}
		r.putInt(u.id);
		r.putString(u.name);
		bytes(r, u.members.size());
		for (Countries.Land l : u.members) { // the leader first
			r.putInt(l.id);
			r.putString(l.name);
			bytes(r, 0);
			War w = war(l);
			bytes(r, w == null ? 0 : w.practice ? 3 : 2); // Country.UNION_STATUS_NORMAL, _TEST, _WAR
			if (w != null) {
				Countries.Land enemy = w.enemy(l);
				r.putString(enemy.name);
				r.putInt(enemy.id);
				r.putString(time(w));
				r.putBoolean(w.attack == l);
				ints(r, w.gold, w.copper);
				bytes(r, w.answer); // the defender's answer to the stakes (Country.getWarTypeText)
			}
		}
		bytes(r, u.applicants.size());
		for (Countries.Land l : u.applicants) {
			r.putInt(l.id);
			r.putString(l.name);
			bytes(r, 0);
		}
		return r;
	}

	private Message applyUnion(Actor a, Countries.Land mine, int id, Message r) {
		Union u = unionById(id), in = union(mine);
		if (mine == null || a.countryRank != Countries.KING) {
			return refuse(r, "只有国王才能申请加入势力");
		}
		if (u == null) {
			return refuse(r, "势力不存在");
		}
		if (in != null) {
			return refuse(r, "你的国家已经属于势力" + in.name);
		}
		if (u.applicants.contains(mine)) {
			return refuse(r, "已经申请过了，请等待盟主处理");
		}
		u.applicants.add(mine);
		bytes(r, 0);
		return r;
	}

	private Message unionWars(Countries.Land mine, int type, int rows, int page, Message r) {
		Union u = union(mine);
		List<War> found = new ArrayList<War>();
		if (type == 1 && mine == null) {
			r.putInt(-1);
			r.putString("您还没有国家");
			return r;
		}
		List<Countries.Land> side = u != null ? u.members : java.util.Collections.singletonList(mine);
		for (War w : wars) {
			if (!w.over() && (type != 1 || side.contains(w.attack) || side.contains(w.defend))) {
				found.add(w);
			}
		}
		List<War> shown = page(found, page, rows);
		r.putInt(found.size());
		bytes(r, shown.size());
		for (War w : shown) {
			r.putString(time(w));
			r.putInt(w.attack.id);
			r.putString(w.attack.name);
			r.putInt(w.defend.id);
			r.putString(w.defend.name);
			ints(r, wars.indexOf(w) + 1, w.gold, w.copper); // the war's number and stakes
			bytes(r, w.answer); // the defender's answer to the stakes (Country.getWarTypeText)
			r.putBoolean(w.practice);
		}
		return r;
	}

	/** The union that the character's country leads as its king, or null. */
	private Union led(Actor a, Countries.Land mine) {
		Union u = union(mine);
		return u != null && u.members.get(0) == mine && a.countryRank == Countries.KING ? u : null;
	}

	private Message dealUnion(Actor a, Countries.Land mine, int id, boolean agree, Message r) {
		Union u = led(a, mine);
		Countries.Land l = server.area(Countries.class).land(id);
		if (u == null) {
			return refuse(r, "只有盟主国家的国王才能处理申请");
		}
		if (l == null || !u.applicants.remove(l)) {
			return refuse(r, "该申请已不存在");
		}
		if (agree) {
			u.members.add(l);
			for (Union other : unions) {
				other.applicants.remove(l);
			}
		}
		bytes(r, 0);
		return r;
	}

	private Message leadUnion(Actor a, Countries.Land mine, int id, boolean handOver, Message r) {
		Union u = led(a, mine);
		Countries.Land l = server.area(Countries.class).land(id);
		if (u == null) {
			return refuse(r, handOver ? "只有盟主国家的国王才能转让盟主" : "只有盟主国家的国王才能踢出成员");
		}
		if (l == null || l == mine || !u.members.contains(l)) {
			return refuse(r, "该国家不是势力的其他成员");
		}
		u.members.remove(l);
		if (handOver) {
			u.members.add(0, l);
		}
		bytes(r, 0);
		return r;
	}

	private Message quitUnion(Actor a, Countries.Land mine, Message r) {
		Union u = union(mine);
		if (mine == null || a.countryRank != Countries.KING) {
			return refuse(r, "只有国王才能退出势力");
		}
		if (u == null) {
			return refuse(r, "你的国家不属于任何势力");
		}
		if (u.members.get(0) == mine && u.members.size() > 1) {
			return refuse(r, "盟主不能退出势力，请先转让盟主");
		}
		u.members.remove(mine);
		union(null); // a union left empty ends
		bytes(r, 0);
		return r;
	}

	private Message unionHelp(Actor a, Countries.Land mine, int id, Message r) {
		Union u = union(mine);
		Countries.Land l = server.area(Countries.class).land(id);
		War w = l != null ? war(l) : null;
		if (mine == null || a.countryRank != Countries.KING) {
			return refuse(r, "只有国王才能申请援军");
		}
		if (u == null || !u.members.contains(l)) {
			return refuse(r, "该国家不在你的势力中");
		}
		if (w == null || w.practice) {
			return refuse(r, "该国家不在国战中");
		}
		if (!w.helpAsked.add(l)) {
			return refuse(r, "已经申请过援军，请耐心等候");
		}
		bytes(r, 0);
		return r;
	}

	private static String time(War w) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("HH:mm");
		return f.format(new java.util.Date(w.declared)) + "-" + f.format(new java.util.Date(w.declared + LENGTH_MS));
	}

	// The battlefield: entering, the rounds, the armies at the buildings, leaving

	/** The slots of a side, the rounds of a war and each round's ready part before its fight. */
	static final int SLOTS = 6, ROUNDS = 3;
	static final long ROUND_MS = LENGTH_MS / ROUNDS, READY_MS = ROUND_MS * 5 / 6;
	/** The buildings' HP at the start, by slot: a side's palace, walls and towers. */
	private static final int[] HP = { 3, 2, 2, 1, 1, 1, 3, 2, 2, 1, 1, 1 };
	private static final String[] BUILDINGS = { "皇宫", "上城墙", "下城墙", "上箭塔", "中箭塔", "下箭塔" };
	/** The buildings that must fall before a slot can be reached, by slot of a side (CountryWar.isCanPass). */
	private static final int[][] BEFORE = { { 1, 2 }, { 3, 4 }, { 5, 4 } };

	/** An army of a country: its men, the leader first (its id the army's), and its slot, or -1 in reserve. */
	static class Army {
		final Countries.Land land;
		final List<Actor> men = new ArrayList<Actor>();
		int slot = -1;

		Army(Countries.Land land, Actor leader) {
			this.land = land;
			men.add(leader);
		}
	}

	/** A character on the battlefield: its war, whether it only watches, the round part last pushed. */
	private static class Seat {
		final War war;
		final boolean watch;
		int told;

		Seat(War war, boolean watch) {
			this.war = war;
			this.watch = watch;
		}
	}

	private final java.util.Map<Actor, Seat> seats = new java.util.HashMap<Actor, Seat>();

	/** The war's time so far, within its length. */
	private static long elapsed(War w) {
		return Math.min(System.currentTimeMillis() - w.declared, LENGTH_MS - 1);
	}

	private static int round(War w) {
		return (int) (elapsed(w) / ROUND_MS) + 1;
	}

	private static boolean fighting(War w) {
		return elapsed(w) % ROUND_MS >= READY_MS;
	}

	/** The round and its part as one number, to tell when it changes. */
	private static int part(War w) {
		return round(w) * 2 + (fighting(w) ? 1 : 0);
	}

	private static String building(War w, int slot) {
		return w.owner(slot).name + "的" + BUILDINGS[slot % SLOTS];
	}

	/** Whether a building before the slot has fallen, or none stands before it. */
	private static boolean passable(War w, int slot) {
		int side = slot / SLOTS * SLOTS, s = slot % SLOTS;
		return s >= BEFORE.length || w.hp[side + BEFORE[s][0]] == 0 || w.hp[side + BEFORE[s][1]] == 0;
	}

	/** Each fight round begun and not struck: a building loses its attackers less its defenders. */
	private static void strike(War w) {
		int begun = round(w) - (fighting(w) ? 0 : 1);
		while (w.reports.size() < begun) {
			List<String> report = new ArrayList<String>();
			int round = w.reports.size() + 1;
			for (int slot = 0; slot < 2 * SLOTS; slot++) {
				int blow = 0;
				boolean attacked = false;
				for (Army army : w.armies) {
					blow += army.slot != slot ? 0 : army.land == w.owner(slot) ? -army.men.size() : army.men.size();
					attacked |= army.slot == slot && army.land != w.owner(slot);
				}
				// a command strikes in the fights of its rounds: one's own or the enemy's powers a
				// blow harder where one's armies attack, the buildings' power a blow less on one's own
				for (int[] u : w.used) {
					Command c = command(u[1]);
					if (u[2] <= round && round < u[2] + c.rounds) {
						boolean own = w.owner(slot) == (u[0] == 0 ? w.attack : w.defend);
						blow += own ? c.powers[4] != 0 ? -1 : 0 : attacked && (c.powers[0] != 0 || c.powers[6] != 0) ? 1 : 0;
					}
				}
				blow = Math.min(blow, w.hp[slot]);
				if (blow > 0) {
					w.hp[slot] -= blow;
					report.add(building(w, slot) + "耐久度减少" + blow + (w.hp[slot] == 0 ? "，已被摧毁" : ""));
					w.taken |= slot == SLOTS && w.hp[slot] == 0;
				}
			}
			w.reports.add(report);
		}
	}

	/** The army the character is in, or null. */
	private static Army armyOf(War w, Actor a) {
		for (Army army : w.armies) {
			if (army.men.contains(a)) {
				return army;
			}
		}
		return null;
	}

	/** The character leaves its army; the next man leads it, or it goes when none is left. */
	private static void leave(War w, Actor a) {
		Army army = armyOf(w, a);
		if (army != null && army.men.remove(a) && army.men.isEmpty()) {
			w.armies.remove(army);
		}
	}

	/** The round, its part, the ms it has left, the men of each side at the buildings, the slot of one's army and the armies at each. */
	private static void putState(Message r, War w, Actor a) {
		bytes(r, round(w), fighting(w) ? 2 : 1);
		long end = (round(w) - 1) * ROUND_MS + (fighting(w) ? ROUND_MS : READY_MS);
		r.putInt((int) Math.max(0, end - (System.currentTimeMillis() - w.declared)));
		int[] men = new int[2], armies = new int[2 * SLOTS], at = new int[2 * SLOTS];
		for (Army army : w.armies) {
			if (army.slot >= 0) {
				men[army.land == w.attack ? 0 : 1] += army.men.size();
				armies[army.slot]++;
				at[army.slot] += army.men.size();
			}
		}
		shorts(r, men[0], men[1]);
		Army mine = armyOf(w, a);
		int held = 0;
		for (int n : armies) {
			held += n > 0 ? 1 : 0;
		}
		bytes(r, mine != null ? mine.slot : -1, held);
		for (int slot = 0; slot < 2 * SLOTS; slot++) {
			if (armies[slot] > 0) {
				bytes(r, slot, armies[slot], at[slot]);
			}
		}
	}

	/** A member enters its country's war (CountryWar.fromMsg), or anyone watches one. */
	private Message enter(Client c, Message r, boolean watch) {
		Actor a = c.actor;
		Countries.Land mine = a == null ? null : server.area(Countries.class).land(a.countryId);
		War w = mine != null ? war(mine) : null;
		for (int i = wars.size() - 1; w == null && watch && i >= 0; i--) {
			w = wars.get(i).over() ? null : wars.get(i);
		}
		if (w == null) {
			return refuse(r, watch ? "目前没有进行中的国战" : "你的国家没有参加国战");
		}
		Seat seat = new Seat(w, watch);
		seats.put(a, seat);
		strike(w);
		seat.told = part(w);
		bytes(r, 0);
		r.putBoolean(w.practice);
		r.putBoolean(!watch);
		bytes(r, ROUNDS);
		r.putBoolean(!watch && w.attack == mine);
		bytes(r, 2 * SLOTS);
		for (int slot = 0; slot < 2 * SLOTS; slot++) {
			bytes(r, slot, w.hp[slot], HP[slot], 1);
		}
		putState(r, w, a);
		bytes(r, 0); // no building powers
		return r;
	}

	/** The periodic refresh: the round's building HPs pushed (15043) when a round part begins; 2 once the war is over. */
	private Message refresh(Client c, Message r) {
		Seat seat = seats.get(c.actor);
		if (seat == null) {
			return refuse(r, "你不在国战战场中");
		}
		War w = seat.war;
		if (w.over()) {
			seats.remove(c.actor);
			bytes(r, 2);
			return r;
		}
		strike(w);
		if (seat.told != part(w)) {
			seat.told = part(w);
			Message m = new Message(15043);
			bytes(m, 0, 2 * SLOTS);
			for (int slot = 0; slot < 2 * SLOTS; slot++) {
				bytes(m, slot, w.hp[slot]);
			}
			ints(m, c.actor.hp, c.actor.mp, -1); // no pet
			c.send(m);
		}
		bytes(r, 0);
		putState(r, w, c.actor);
		return r;
	}

	/** A page of one's country's armies (WarArmy.fromBytes): at the buildings (-2), at one (its slot) or in reserve (-1). */
	private Message armyList(Client c, Message r, int listType, int size, int page) {
		Seat seat = seats.get(c.actor);
		Countries.Land mine = server.area(Countries.class).land(c.actor.countryId);
		List<Army> found = new ArrayList<Army>();
		for (Army army : seat != null ? seat.war.armies : new ArrayList<Army>()) {
			if ((army.land == mine || seat.watch) && (listType == -2 ? army.slot >= 0 : army.slot == listType)) {
				found.add(army);
			}
		}
		List<Army> shown = page(found, page, size);
		shorts(r, found.size());
		bytes(r, shown.size());
		for (Army army : shown) {
			bytes(r, army.men.size(), army.slot);
			for (Actor m : army.men) {
				r.putInt(m.id);
				r.putString(m.name);
				bytes(r, m.level, m.job);
				ints(r, m.icons[0], m.icons[1], m.icons[2], m.hp, m.hp);
			}
		}
		return r;
	}

	/**
	 * 15042: one joins its country's army at a slot, or leads a new one there (its own id), and a
	 * leader takes its army there; a general or above moves an army there, takes it back to the
	 * reserve (-1) or breaks it up (-3); -2 leaves the battlefield. Armies move in a ready round, to
	 * a building standing whose way is open.
	 */
	private Message operate(Client c, Message r, int type, int armyId) {
		Actor a = c.actor;
		Seat seat = seats.get(a);
		if (seat == null) {
			return refuse(r, "你不在国战战场中");
		}
		War w = seat.war;
		if (type == -2) {
			leave(w, a);
			seats.remove(a);
			bytes(r, 0);
			return r;
		}
		if (seat.watch || w.over()) {
			return refuse(r, seat.watch ? "观看模式中不能操作军队" : "国战已经结束");
		}
		if (fighting(w)) {
			return refuse(r, "战斗回合中不能调动军队");
		}
		Countries.Land mine = server.area(Countries.class).land(a.countryId);
		Army army = null, there = null;
		for (Army other : w.armies) {
			army = other.land == mine && other.men.get(0).id == armyId ? other : army;
			there = other.land == mine && type >= 0 && other.slot == type ? other : there;
		}
		boolean join = type >= 0 && armyId == a.id && army == null; // one who leads no army
		if (!join && (type < 0 || armyId != a.id) && (a.countryRank < 1 || a.countryRank > 4)) {
			return refuse(r, "只有将军或将军以上阶层才能操作军队");
		}
		if (!join && army == null) {
			return refuse(r, "没有这支军队");
		}
		if (type >= 2 * SLOTS || type >= 0 && w.hp[type] == 0) {
			return refuse(r, "这座建筑已被摧毁");
		}
		if (type >= 0 && !passable(w, type)) {
			return refuse(r, "前面的建筑还没有攻破，无法到达" + BUILDINGS[type % SLOTS]);
		}
		if (type == -3) {
			w.armies.remove(army);
		} else if (!join) {
			army.slot = type;
		} else if (there == null || !there.men.contains(a)) {
			leave(w, a);
			if (there == null) {
				w.armies.add(there = new Army(mine, a));
				there.slot = type;
			} else {
				there.men.add(a);
			}
		}
		bytes(r, 0);
		return r;
	}

	/** The armies at the buildings, both sides': each its men, its slot and its leader. */
	private Message battleList(Client c, Message r) {
		Seat seat = seats.get(c.actor);
		if (seat == null) {
			return refuse(r, "你不在国战战场中");
		}
		bytes(r, 0, seat.war.armies.size());
		for (Army army : seat.war.armies) {
			bytes(r, army.slot >= 0 ? army.men.size() : 0);
			if (army.slot >= 0) {
				bytes(r, army.slot);
				r.putInt(army.men.get(0).id);
				r.putString(army.men.get(0).name);
			}
		}
		return r;
	}

	/** What each fight round struck, by round. */
	private Message reportList(Client c, Message r) {
		Seat seat = seats.get(c.actor);
		if (seat == null) {
			return refuse(r, "你不在国战战场中");
		}
		strike(seat.war);
		List<List<String>> reports = seat.war.reports;
		bytes(r, 0, reports.size());
		for (int i = 0; i < reports.size(); i++) {
			List<String> report = reports.get(i).isEmpty() ? java.util.Arrays.asList("没有建筑受损") : reports.get(i);
			bytes(r, i + 1, report.size());
			for (String line : report) {
				r.putString(line);
			}
		}
		return r;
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

	private static Command command(int id) {
		for (Command c : COMMANDS) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	/** The side of the country in the war: 0 the attacker, 1 the defender. */
	private static int side(War w, Countries.Land l) {
		return w.attack == l ? 0 : 1;
	}

	/** The barracks' level (军营), its side's books and strength, and the commands in their two lists. */
	private Message commands(Countries.Land mine, Message r) {
		War w = mine != null ? war(mine) : null;
		bytes(r, mine != null ? campLevel(mine) : 0);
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
		Command c = command(id);
		if (c == null) {
			return refuse(r, "没有这个计谋");
		}
		int side = side(w, mine), need = Math.max(c.army, STRENGTH * c.rate / 100);
		if (campLevel(mine) < c.camp) {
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
		w.used.add(new int[] { side, id, round(w) });
		bytes(r, 0);
		return r;
	}

	/** The finished wars, practice aside, that the country won and lost. */
	private int[] record(Countries.Land l) {
		int[] n = new int[2];
		for (War w : wars) {
			if (w.has(l) && w.over() && !w.practice) {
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
		List<Actor> shown = page(list, page, rows);
		r.putInt(list.size());
		bytes(r, shown.size());
		for (Actor m : shown) { // id, name, level, job, lost, won
			r.putInt(m.id);
			r.putString(m.name);
			bytes(r, m.level, m.job);
			shorts(r, records.get(m)[1], records.get(m)[0]);
		}
		return r;
	}

	// --- the country's army and its soldiers (15049, 15050, 15054 to 15057, 15059) ---

	/** The war buildings: the palace, the walls and the towers (CountryWar's own positions 0 to 5). */
	private static final int WAR_BUILDINGS = 6, TOP_LEVEL = 5;
	/** A soldier's rank when taken in: Define.rankText's 士兵, one of createSoldierRankSelect's. */
	private static final byte SOLDIER = 7;
	/** The soldiers and the reinforcements each level of the barracks holds. */
	private static final int SOLDIERS_A_LEVEL = 10, HELPERS_A_LEVEL = 5;

	/** A country's army. */
	static class Troops {
		/** The soldiers, each with its rank, in the order taken in; the members who applied. */
		final java.util.Map<Actor, Byte> soldiers = new java.util.LinkedHashMap<Actor, Byte>();
		final List<Actor> applicants = new ArrayList<Actor>();
		/** The characters of other countries who applied to help in its wars, and those taken. */
		final List<Actor> helpApplicants = new ArrayList<Actor>(), helpers = new ArrayList<Actor>();
		/** The war buildings' levels by position. */
		final int[] levels = { 1, 1, 1, 1, 1, 1 };
	}

	private final java.util.Map<Countries.Land, Troops> troops = new java.util.HashMap<Countries.Land, Troops>();

	/** The country's army, its soldiers and applicants still members. */
	Troops troops(Countries.Land l) {
		Troops army = troops.get(l);
		if (army == null) {
			troops.put(l, army = new Troops());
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
		Troops army = troops(mine);
		int count = 0, won = 0, built = 0;
		for (War w : wars) {
			if (w.has(mine) && w.over()) {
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
			Countries.Land other = w.enemy(mine);
			r.putInt(other.id);
			r.putString(other.name);
			r.putLong(w.declared + LENGTH_MS - System.currentTimeMillis());
			ints(r, w.gold, w.copper);
		}
		ints(r, mine.treasury[2], 0, mine.treasury[1], mine.treasury[3], mine.treasury[4], mine.treasury[5]);
		r.putShort((short) mine.books);
		return r;
	}

	private Message buildings(Countries.Land mine, Message r) {
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		Troops army = troops(mine);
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
		Troops army = troops(mine);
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
		Troops army = troops(mine);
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
		Troops army = mine != null ? troops(mine) : new Troops();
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
			boolean online = server.area(Countries.class).online(m) != null;
			r.putBoolean(online);
			if (!online) {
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
		Troops army = troops(mine);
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
		Troops army = troops(mine);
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

	// declaring and answering, and the winner's punishment

	/** The army strength and command books that a declaration names: it takes neither. */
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
		List<Countries.Land> found = others(mine), shown = page(found, page, rows);
		r.putInt(found.size());
		bytes(r, shown.size());
		r.putInt(ARMY_COST);
		bytes(r, BOOK_COST);
		putLands(r, shown, building);
		return r;
	}

	/** The countries other than the character's, which a war may be declared on (15046, and CountryBooks' 15076). */
	List<Countries.Land> others(Countries.Land mine) {
		List<Countries.Land> found = new ArrayList<Countries.Land>();
		for (Countries.Land l : server.area(Countries.class).lands) {
			if (l != mine) {
				found.add(l);
			}
		}
		return found;
	}

	/** Countries as Country.doWarDeclareList reads them: the id, the name, and the scale (none kept) or the searched building's level. */
	static void putLands(Message r, List<Countries.Land> lands, int building) {
		for (Countries.Land l : lands) {
			r.putInt(l.id);
			r.putString(l.name);
			bytes(r, building > 0 && building < l.levels.length ? l.levels[building] : 0);
		}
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
		Countries.Land loser = w.enemy(mine);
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
		Countries.Land loser = w == null ? null : w.enemy(mine);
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
