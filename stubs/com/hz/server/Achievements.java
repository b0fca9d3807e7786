package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The player's achievements and titles on the game's server stand-in (GameServerStub): a catalog
 * of the first kind's (个人成长) achievements, what each character has done of them (as its state
 * shows it) and the rewards it has taken (their points, moneys, experience, items and titles), the
 * title it wears, and another character's achievements.
 */
class Achievements extends Area {
	/** An achievement: its id, name, description, points, title (an index of TITLES or -1) and reward. */
	static class Feat {
		final int id, points, title, exp, money3, item, items;
		final String name, desc;

		Feat(int id, String name, String desc, int points, int title, int exp, int money3, int item, int items) {
			this.id = id;
			this.name = name;
			this.desc = desc;
			this.points = points;
			this.title = title;
			this.exp = exp;
			this.money3 = money3;
			this.item = item;
			this.items = items;
		}
	}

	/** The titles that the achievements give, by their index: the name and up to two powers. */
	static final String[] TITLES = { "初出茅庐", "小有名气" };
	static final short[][] TITLE_POWERS = { { 8, 20 }, { 8, 40, 9, 20 } };
	static final Feat[] FEATS = {
			new Feat(1, "初出茅庐", "第一次进入世界", 10, 0, 0, 0, 0, 0),
			new Feat(2, "小有名气", "结识第一位朋友", 10, 1, 0, 0, 0, 0),
			new Feat(3, "小有积蓄", "身上带着三件装备", 20, -1, 0, 200, Characters.LIFE_POTION, 2),
			new Feat(4, "初试身手", "学会两个技能", 20, -1, 50, 100, 0, 0),
			new Feat(5, "名满天下", "成为排行榜第一", 50, -1, 0, 0, 0, 0) };

	/** What each character has done, and the rewards it has taken, by the achievements' ids. */
	private final Map<Actor, Set<Integer>> done = new HashMap<Actor, Set<Integer>>();
	private final Map<Actor, Set<Integer>> taken = new HashMap<Actor, Set<Integer>>();

	Achievements(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 11023, 11024, 11025, 11026, 11027, 11050 };
	}

	/**
	 * What the character has done, as its state shows it, kept once done: the first on entering
	 * the world, which gave it its title already; a friend of Social's; three pieces of
	 * equipment worn and two skills, of Characters'; the first place of Social's rank.
	 */
	private Set<Integer> done(Actor a) {
		Set<Integer> set = done.computeIfAbsent(a, k -> new HashSet<Integer>());
		Social social = server.area(Social.class);
		Characters chars = server.area(Characters.class);
		int worn = 0;
		for (Goods g : chars.bag(a)) {
			worn += g.slotPos < PlayerBag.BAG_START && g.itemClass() <= 2 ? 1 : 0;
		}
		boolean[] state = { true, !social.relation(a, 0).isEmpty(), worn >= 3, chars.skills(a).size() >= 2,
				social.rank(0).get(0) == a };
		for (int i = 0; i < state.length; i++) {
			if (state[i]) {
				set.add(FEATS[i].id);
			}
		}
		return set;
	}

	private Set<Integer> taken(Actor a) {
		return taken.computeIfAbsent(a, k -> new HashSet<Integer>(List.of(1)));
	}

	/** The achievements of a tab: 1 done and not taken, 2 done, 3 all. */
	private List<Feat> list(Actor a, int tab) {
		List<Feat> list = new ArrayList<Feat>();
		for (Feat f : FEATS) {
			boolean isDone = done(a).contains(f.id);
			if (tab == 3 || tab == 2 && isDone || tab == 1 && isDone && !taken(a).contains(f.id)) {
				list.add(f);
			}
		}
		return list;
	}

	private int points(Actor a) {
		int n = 0;
		for (Feat f : FEATS) {
			n += taken(a).contains(f.id) ? f.points : 0;
		}
		return n;
	}

	/** The titles earned: those of the achievements whose reward was taken. */
	private List<Integer> titles(Actor a) {
		List<Integer> list = new ArrayList<Integer>();
		for (Feat f : FEATS) {
			if (f.title >= 0 && taken(a).contains(f.id)) {
				list.add(f.title);
			}
		}
		return list;
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		switch (q.getType()) {
		case 11023: { // the title worn, the points, rank, new ones, and each kind's new, done and all
			int fresh = list(a, 1).size();
			r.putString(a.title);
			r.putInt(points(a));
			shorts(r, 1, fresh);
			shorts(r, fresh, list(a, 2).size(), FEATS.length);
			for (int i = 3; i < 12; i++) {
				r.putShort((short) 0);
			}
			return r;
		}
		case 11024: { // a page of a kind's tab
			int kind = q.getByte(), tab = q.getByte(), page = q.getInt(), size = q.getShort();
			List<Feat> list = kind == 1 ? list(a, tab) : new ArrayList<Feat>();
			r.putInt(list.size());
			List<Feat> rows = page(list, page, size);
			r.putShort((short) rows.size());
			for (Feat f : rows) {
				r.putShort((short) f.id);
				r.putString(f.name);
				r.putBoolean(true);
				r.putString(f.desc);
				r.putInt(f.points);
				r.putString(f.title < 0 ? "" : TITLES[f.title]);
				r.putString(f.desc);
				ints(r, f.exp, 0, 0, f.money3);
				if (f.item == 0) {
					bytes(r, -1);
				} else {
					Goods g = Goods.KINDS.get(f.item);
					bytes(r, f.items);
					r.putString(g.name);
					r.putShort(g.bagIcon);
					bytes(r, g.grade);
				}
			}
			return r;
		}
		case 11025:
			return take(a, q.getShort(), r);
		case 11026: // the titles earned, each with its powers
			r.putByte((byte) titles(a).size());
			for (int i : titles(a)) {
				r.putShort((short) i);
				r.putString(TITLES[i]);
				for (int j = 0; j < 4; j += 2) {
					r.putByte((byte) power(TITLE_POWERS[i], j));
					r.putShort((short) power(TITLE_POWERS[i], j + 1));
				}
			}
			return r;
		case 11027: { // wear a title, or none (-1)
			int t = q.getShort();
			if (t != -1 && !titles(a).contains(t)) {
				return refuse(r, "没有这个称号");
			}
			a.title = t == -1 ? "" : TITLES[t];
			r.putByte((byte) 0);
			r.putString(a.title);
			for (int j = 0; j < 4; j++) {
				r.putShort((short) (t == -1 ? 0 : power(TITLE_POWERS[t], j)));
			}
			return r;
		}
		case 11050: { // another character's achievements: all, or those both have done
			Actor o = find(q.getInt());
			q.getByte();
			int view = q.getByte(), page = q.getInt(), size = q.getShort();
			if (o == null) {
				return refuse(r, "该玩家不存在");
			}
			List<Feat> list = list(o, 2);
			if (view == 2) {
				list.removeIf(f -> !done(a).contains(f.id));
			}
			r.putInt(list.size());
			List<Feat> rows = page(list, page, size);
			r.putShort((short) rows.size());
			for (Feat f : rows) {
				r.putString(f.name);
				r.putInt(f.points);
				r.putString(f.desc);
			}
			return r;
		}
		}
		return null;
	}

	/** Any character, in the world or not (a rank list names both). */
	private Actor find(int id) {
		for (Account o : server.accounts()) {
			for (Actor b : o.actors()) {
				if (b.id == id) {
					return b;
				}
			}
		}
		return null;
	}

	private static int power(short[] powers, int i) {
		return i < powers.length ? powers[i] : 0;
	}

	/**
	 * Takes the reward of one achievement, or of all that wait (-1), as processAchieveGainReward
	 * reads it: how many, the moneys, experience and no level, the points, the titles, the items.
	 */
	private Message take(Actor a, int id, Message r) {
		List<Feat> list = new ArrayList<Feat>();
		for (Feat f : list(a, 1)) {
			if (id == -1 || f.id == id) {
				list.add(f);
			}
		}
		if (list.isEmpty()) {
			return refuse(r, id == -1 ? "没有可以领取的成就奖励" : "该成就奖励不能领取");
		}
		int exp = 0, money3 = 0, points = 0;
		List<String> titles = new ArrayList<String>();
		List<Goods> items = new ArrayList<Goods>();
		for (Feat f : list) {
			taken(a).add(f.id);
			exp += f.exp;
			money3 += f.money3;
			points += f.points;
			if (f.title >= 0) {
				titles.add(TITLES[f.title]);
			}
			if (f.item != 0) {
				Goods g = Goods.of(f.item, f.items);
				if (server.area(Characters.class).give(a, g)) {
					items.add(g);
				}
			}
		}
		a.exp += exp;
		a.money3 += money3;
		r.putByte((byte) list.size());
		ints(r, 0, 0, money3, exp);
		bytes(r, 0); // no level up
		r.putInt(0); // legend exp
		bytes(r, 0); // no legend level up
		r.putInt(points);
		r.putByte((byte) titles.size());
		for (String t : titles) {
			r.putString(t);
		}
		r.putBoolean(false);
		r.putByte((byte) items.size());
		for (Goods g : items) {
			bytes(r, 1, g.quantity, 0);
			g.put(r);
		}
		return r;
	}
}
