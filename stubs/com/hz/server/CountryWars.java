package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for the countries' wars. The king of a country
 * declares war on another (15047), active or not (the stand-in has no gold to activate one), staking gold and copper of its treasury, or invites it
 * to a practice war, which stakes nothing. A war begins when it is declared and lasts LENGTH_MS;
 * the defender wins unless the attacker takes its palace.
 * Unions (势力, 势力使者 on 草地): a king founds one for his country (15062) or applies to join one
 * (15065), which its leader's king takes in or turns away (15067); a country is in one union at
 * most. The leader's king removes members (15068) and hands the lead on (15070), a member's king
 * quits (15069) and asks the union's help in a war (15058); the lists show the unions (15063), one's
 * own (15064) and the wars going on (15066). The stand-in has no country levels and takes no costs.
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
		// unions (势力): 势力使者 on 草地 (function 10015)
		server.area(World.class).addNpc(1, new World.Npc(185, World.NPC_SHOP, 1213, "势力使者", "国家可以结成势力", "", 16, 10, Social.function("国家势力", 10015)));
	}

	@Override
	int[] types() {
		return new int[] { 15047,
				15058, 15062, 15063, 15064, 15065, 15066, 15067, 15068, 15069, 15070 };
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
		int from = Math.min(unions.size(), Math.max(0, page - 1) * rows), to = Math.min(unions.size(), from + rows);
		r.putInt(unions.size());
		bytes(r, 0, to - from); // the own country's scale: the stand-in has no levels
		for (Union u : unions.subList(from, to)) {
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
			bytes(r, -1);
			r.putString("您还没有国家");
			return r;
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
				Countries.Land enemy = w.attack == l ? w.defend : w.attack;
				r.putString(enemy.name);
				r.putInt(enemy.id);
				r.putString(time(w));
				r.putBoolean(w.attack == l);
				ints(r, w.gold, w.copper);
				bytes(r, 0); // the defender's answer to the stakes: not yet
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
		int from = Math.min(found.size(), Math.max(0, page - 1) * rows), to = Math.min(found.size(), from + rows);
		r.putInt(found.size());
		bytes(r, to - from);
		for (War w : found.subList(from, to)) {
			r.putString(time(w));
			r.putInt(w.attack.id);
			r.putString(w.attack.name);
			r.putInt(w.defend.id);
			r.putString(w.defend.name);
			ints(r, wars.indexOf(w) + 1, w.gold, w.copper); // the war's number and stakes
			bytes(r, 0); // the defender's answer to the stakes: not yet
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
}
