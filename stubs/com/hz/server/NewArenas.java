package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The new arena part of the game's server stand-in (GameServerStub): 王者争霸竞技场 (NewArena, ui 173),
 * signed up for at the NPC of function 11363 (12525) and entered at the NPC of function 11360
 * (12517). Its opponents and ranks are the characters signed up, the most points first; a challenge
 * (12522) is fought here at once, the two characters' blows as Battles deals them for ROUNDS rounds at
 * most (the game plays each for NewArena.NEWARENA_BATTLE_TIME frames), and comes back as its rounds for
 * the game to play (stage 70); the one standing, or with the larger part of its life left, wins: a win is worth WIN points, a loss LOSS, each spends a
 * challenge of the day and cools down; the one challenged, if it is in the arena, is told to load
 * its list again (12531). The state (12532), the own rank (12527), the ranks (12530, 12520), the
 * score rewards (12529, 12528), saving the own fight value (12519), more challenges for gold
 * (12521), clearing the cool down and a new list for gold leaves (12523, 12524), leaving (12518).
 */
class NewArenas extends Area {
	static final int TRIES = 5, WIN = 10, LOSS = 2, ROUNDS = 3, GOLD = 10, LEAVES = 5, ADD_MAX = 5;
	/** How long a challenge cools down. */
	static long cool = 5 * 60 * 1000L;
	/** The score rewards: points, gold, gold leaf, copper, or else an item and how many. */
	private static final int[][] REWARDS = { { 10, 0, 0, 100 }, { 30, 0, 20, 0 }, { 50, 0, 0, 0, Characters.LIFE_POTION, 5 } };
	/** The NPCs (ids on 草地) and their functions, the menu values UIDefine.EVENT_ALL_ENTER_NEWARENA and _SIGN. */
	private static final int NPC = 193, ENTER = 11360, SIGN = 11363;

	/** A character signed up: its points, fight value, challenges left and added, cool down's end, rewards taken. */
	private static class Entry {
		int score, fight, tries = TRIES, added;
		long cooled;
		final Set<Integer> taken = new HashSet<Integer>();
	}

	/** The characters signed up, by id; those in the arena now. */
	private final Map<Integer, Entry> entries = new HashMap<Integer, Entry>();
	private final Set<Actor> in = new HashSet<Actor>();

	NewArenas(GameServerStub server) {
		super(server);
		World w = server.area(World.class);
		w.addNpc(1, new World.Npc(NPC, World.NPC_SHOP, 1213, "争霸使者", "王者争霸，先报名", "", 12, 12,
				Social.function("报名争霸", SIGN)));
		w.addNpc(1, new World.Npc(NPC + 1, World.NPC_SHOP, 1213, "争霸主管", "报了名就来争霸", "", 13, 11,
				Social.function("王者争霸", ENTER)));
	}

	int[] types() {
		return new int[] { 12517, 12518, 12519, 12520, 12521, 12522, 12523, 12524, 12525, 12527, 12528, 12529, 12530,
				12532 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Entry e = a == null ? null : entries.get(a.id);
		if (q.getType() == 12532) { // the state: no result byte
			r.putString("王者争霸竞技场已有" + entries.size() + "人报名。每天可挑战" + TRIES + "次，胜一场得积分" + WIN + "，负一场得积分"
					+ LOSS + "，挑战后冷却" + cool / 1000 + "秒；积分够了可领积分奖励。");
			return r;
		}
		if (q.getType() == 12525) { // sign up
			if (a == null || e != null) {
				return refuse(r, "你已经报名了");
			}
			entries.put(a.id, e = new Entry());
			e.fight = a.combatPoints();
			bytes(r, 0);
			return r;
		}
		if (e == null) {
			return refuse(r, "你还没有报名王者争霸");
		}
		switch (q.getType()) {
		case 12517: { // enter, or load again: the own state and the opponents
			in.add(a);
			bytes(r, 0, e.tries);
			r.putLong(Math.max(0, e.cooled - System.currentTimeMillis()));
			ints(r, e.fight, e.score, rank(a));
			shorts(r, GOLD, LEAVES, LEAVES, 0);
			bytes(r, ADD_MAX);
			return putOpponents(r, a);
		}
		case 12518: // leave
			in.remove(a);
			bytes(r, 0);
			return r;
		case 12519: // save the own fight value as it is now
			e.fight = a.combatPoints();
			bytes(r, 0);
			return r;
		case 12521: // one more challenge for gold
			if (e.added >= ADD_MAX || a.money1 < GOLD) {
				return refuse(r, e.added >= ADD_MAX ? "今天不能再增加挑战次数了" : "黄金不足");
			}
			a.money1 -= GOLD;
			e.added++;
			e.tries++;
			bytes(r, 0, e.tries);
			r.putInt(a.money1);
			return r;
		case 12523: // clear the cool down for gold leaves
		case 12524: // a new list for gold leaves
			if (a.money2 < LEAVES) {
				return refuse(r, "金叶不足");
			}
			a.money2 -= LEAVES;
			bytes(r, 0);
			ints(r, a.money1, a.money2);
			if (q.getType() == 12523) {
				e.cooled = 0;
				return r;
			}
			return putOpponents(r, a);
		case 12522: { // challenge one: fought here, its rounds sent back
			int id = q.getInt();
			Actor b = null;
			for (Actor o : signed()) {
				b = o.id == id && o != a ? o : b;
			}
			if (b == null) {
				return refuse(r, "对手不在王者争霸中");
			}
			if (e.tries <= 0) {
				return refuse(r, "今天的挑战次数已经用完");
			}
			if (System.currentTimeMillis() < e.cooled) {
				return refuse(r, "挑战冷却中，请稍后再来");
			}
			return challenge(a, e, b, r);
		}
		case 12527: // the own rank
			bytes(r, 0);
			r.putString("你的排名：第" + rank(a) + "名\n积分：" + e.score + "\n战力值：" + e.fight + "\n今天还能挑战" + e.tries + "次");
			return r;
		case 12530: // the ranks' kinds
			bytes(r, 0, 2, 1);
			r.putString("积分排行");
			bytes(r, 2);
			r.putString("战力排行");
			return r;
		case 12520: { // a kind's ranks: the kind, the rows a page takes, the page
			int kind = q.getByte(), rows = q.getShort(), page = q.getInt();
			List<Actor> list = signed();
			if (kind == 2) {
				list.sort((x, y) -> entries.get(y.id).fight - entries.get(x.id).fight);
			}
			bytes(r, 0);
			r.putShort((short) list.size());
			r.putString(kind == 2 ? "战力值" : "积分");
			List<Actor> shown = page(list, page, rows);
			bytes(r, shown.size());
			for (Actor o : shown) {
				bytes(r, 0); // no VIP
				ints(r, list.indexOf(o) + 1, o.id);
				r.putString(o.name);
				r.putInt(kind == 2 ? entries.get(o.id).fight : entries.get(o.id).score);
			}
			return r;
		}
		case 12529: // the score rewards: 1 not reached, 2 taken, 3 to take
			bytes(r, 0, REWARDS.length);
			for (int i = 0; i < REWARDS.length; i++) {
				ints(r, i + 1, REWARDS[i][0]);
				bytes(r, e.taken.contains(i + 1) ? 2 : e.score >= REWARDS[i][0] ? 3 : 1);
				r.putBoolean(true);
				if (REWARDS[i].length > 4) { // an item: its kind, then how many
					bytes(r, 1, 1);
					Goods.of(REWARDS[i][4], REWARDS[i][5]).putKind(r);
					r.putByte((byte) REWARDS[i][5]);
				} else {
					bytes(r, 1, 0); // money, no items
					shorts(r, REWARDS[i][1], REWARDS[i][2], REWARDS[i][3]);
				}
			}
			return r;
		case 12528: { // take a reward (its id)
			int i = q.getInt() - 1;
			if (i < 0 || i >= REWARDS.length || e.score < REWARDS[i][0] || !e.taken.add(i + 1)) {
				return refuse(r, "不能领取这个奖励");
			}
			if (REWARDS[i].length > 4) { // no potions, one new item, as processAddItemMsg reads it
				Goods g = Goods.of(REWARDS[i][4], REWARDS[i][5]);
				server.area(Characters.class).give(a, g);
				bytes(r, 0, 0, 1, 1, 1, g.quantity, 0);
				g.put(r);
				return r;
			}
			a.money1 += REWARDS[i][1];
			a.money2 += REWARDS[i][2];
			a.money3 += REWARDS[i][3];
			bytes(r, 0, 0, 0); // no potions, money
			ints(r, a.money1, a.money2, a.money3);
			return r;
		}
		}
		return null;
	}

	/** The fight, a turn at a time until one stands or ROUNDS are over, as NewArena.doChallenge reads it. */
	@SuppressWarnings("unchecked")
	private Message challenge(Actor a, Entry e, Actor b, Message r) {
		Battles battles = server.area(Battles.class);
		Battles.Fight f = battles.new Fight(12522, null);
		f.add(new Battles.Fighter(null, a, Battles.RIGHT));
		f.add(new Battles.Fighter(null, b, Battles.RIGHT - 20));
		bytes(r, 0);
		ints(r, a.money1, a.money2);
		f.put(r);
		List<Object[]> rounds = new ArrayList<Object[]>(); // each turn: its result and number, the fighters' life and magic, its blows
		while (f.result == 0 && f.round < ROUNDS) {
			f.turn();
			List<int[]> state = new ArrayList<int[]>();
			for (Battles.Fighter x : f.all()) {
				state.add(new int[] { x.pos, x.hp, x.mp });
			}
			rounds.add(new Object[] { new int[] { f.result, f.round }, state, new ArrayList<byte[]>(f.controls) });
		}
		Battles.Fighter me = f.at[Battles.RIGHT], other = f.at[Battles.RIGHT - 20];
		boolean won = f.result == 2 || f.result == 0 && me.hp * other.hpMax > other.hp * me.hpMax;
		e.score += won ? WIN : LOSS;
		e.tries--;
		e.cooled = System.currentTimeMillis() + cool;
		bytes(r, rounds.size());
		for (Object[] t : rounds) {
			bytes(r, (int[]) t[0]);
			ints(r, 0, 0); // no plan time, no wait
			List<int[]> state = (List<int[]>) t[1];
			bytes(r, state.size());
			for (int[] x : state) {
				bytes(r, x[0]);
				ints(r, x[1], x[2], 0);
			}
			List<byte[]> controls = (List<byte[]>) t[2];
			bytes(r, controls.size());
			for (byte[] control : controls) {
				r.putBytes(control);
			}
		}
		bytes(r, 2); // the reward: points, no fight value
		ints(r, won ? WIN : LOSS, 0);
		for (Client o : server.inWorld()) {
			if (o.actor == b && in.contains(b)) { // its rank may have moved
				Message push = new Message(12531);
				push.putBoolean(true);
				o.send(push);
			}
		}
		return r;
	}

	/** The opponents: the others signed up, each as NewArena.getArenaNewfromByte reads it. */
	private Message putOpponents(Message r, Actor a) {
		List<Actor> list = signed();
		list.remove(a);
		bytes(r, list.size());
		for (Actor o : list) {
			Entry x = entries.get(o.id);
			r.putInt(o.id);
			r.putString(o.name);
			ints(r, x.fight, rank(o), x.score, o.icons[0], o.level, o.job);
			bytes(r, 0);
			r.putBoolean(false); // no extra cost
		}
		return r;
	}

	private int rank(Actor a) {
		return signed().indexOf(a) + 1;
	}

	/** The characters signed up, the most points first. */
	private List<Actor> signed() {
		List<Actor> list = new ArrayList<Actor>();
		for (Account account : server.accounts()) {
			for (Actor b : account.actors()) {
				if (entries.containsKey(b.id)) {
					list.add(b);
				}
			}
		}
		list.sort((x, y) -> entries.get(y.id).score - entries.get(x.id).score);
		return list;
	}

	void left(Client c) {
		synchronized (this) {
			in.remove(c.actor);
		}
	}
}
