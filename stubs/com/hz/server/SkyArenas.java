package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sky arena part of the game's server stand-in (GameServerStub): 天空竞技场 (SkyArena, ui 117),
 * entered at the NPC of function 11322 (天空竞技场菜单; 12511). Its tiers are guarded by the stand-in's
 * other characters, the fewest sky points lowest; challenging the tier's guardian (12510) is a remote
 * battle (Battles) against it, which fights on its own: a win is a sky point and the next tier, a
 * loss a challenge of the day spent and a kill for the guardian. Its state every few seconds (12516),
 * the guardian and the progress told (12513), leaving (12514); a character that left the world in it
 * is pushed back into it when it enters again (12512).
 */
class SkyArenas extends Area {
	/** The challenges a day. */
	static final int TRIES = 5;
	/** The NPC (its id on 草地) and its function, the menu value UIHandler.EVENT_ALL_SKY_ARENA_MENU. */
	private static final int NPC = 192, MENU = 11322;

	/** A character's climb: its tier (from 1), the challenges left. */
	private static class Climb {
		int tier = 1, tries = TRIES;
	}

	private final Map<Actor, Climb> climbs = new HashMap<Actor, Climb>();
	/** Sky points, and challengers beaten as a guardian, by character id. */
	private final Map<Integer, int[]> points = new HashMap<Integer, int[]>();

	SkyArenas(GameServerStub server) {
		super(server);
		server.area(World.class).addNpc(1, new World.Npc(NPC, World.NPC_SHOP, 1213, "天空使者", "天空竞技场每天开放", "", 12,
				11, Social.function("天空竞技场", MENU)));
	}

	int[] types() {
		return new int[] { 12510, 12511, 12513, 12514, 12516 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Climb s = a == null ? null : climbs.get(a);
		switch (q.getType()) {
		case 12511: // enter: the climb kept for the day, or a new one
			if (a == null || guardians(a).isEmpty()) {
				return refuse(r, "天空竞技场还没有守护者");
			}
			if (s == null) {
				climbs.put(a, s = new Climb());
			}
			bytes(r, 0);
			return put(r, a, s);
		case 12516: // the state every few seconds: 3 while a challenge is fought
			if (s == null) {
				bytes(r, 1); // out of it
				return r;
			}
			if (server.area(Battles.class).fighting(c)) {
				bytes(r, 3);
				return r;
			}
			bytes(r, 0);
			return put(r, a, s);
		case 12510: { // challenge the tier's guardian
			List<Actor> g = s == null ? null : guardians(a);
			if (s == null) {
				return refuse(r, "你不在天空竞技场中");
			}
			if (s.tier > g.size()) {
				return refuse(r, "你已经打败了所有守护者");
			}
			if (s.tries <= 0) {
				return refuse(r, "今天的挑战次数已经用完");
			}
			Actor guardian = g.get(s.tier - 1);
			Climb climb = s;
			bytes(r, 0);
			c.send(r);
			server.area(Battles.class).fight(q.getType(), c, guardian, null, side -> fought(a, climb, guardian, side == 2));
			return null;
		}
		case 12513: { // 敌情 (0): the guardian; 进度 (1): the climb; the guardian's kills
			int type = q.getByte();
			if (s == null) {
				return refuse(r, "你不在天空竞技场中");
			}
			List<Actor> g = guardians(a);
			Actor guardian = g.get(Math.min(s.tier, g.size()) - 1);
			bytes(r, 0);
			r.putString(type == 0
					? "第" + s.tier + "层守护者" + guardian.name + "，" + guardian.level + "级，已击败挑战者" + point(guardian)[1] + "次。"
					: "你在天空竞技场的第" + s.tier + "层，共" + g.size() + "层；今天还能挑战" + s.tries + "次，挑战积分" + point(a)[0] + "。");
			r.putInt(point(guardian)[1]);
			return r;
		}
		case 12514: // leave: the climb is kept for the day
			if (s == null) {
				return refuse(r, "你不在天空竞技场中");
			}
			climbs.remove(a);
			bytes(r, 0);
			return r;
		}
		return null;
	}

	/** A challenge's end: a win is a point and the next tier; a loss spends a challenge and is the guardian's kill. */
	private synchronized void fought(Actor a, Climb s, Actor guardian, boolean won) {
		if (won) {
			point(a)[0]++;
			s.tier++;
		} else {
			s.tries--;
			point(guardian)[1]++;
		}
	}

	/** Back in the world after leaving it in the sky arena: pushed into it again (12512). */
	void entered(Client c) {
		synchronized (this) {
			Climb s = climbs.get(c.actor);
			if (s != null && !guardians(c.actor).isEmpty()) {
				c.send(put(new Message(12512), c.actor, s));
			}
		}
	}

	/**
	 * The state as SkyArena.doGetSkyArenaDatafrombyte reads it: the challenges left, the character
	 * and its points, the tier's guardian, the tier, the guardian's kills, the rank, passed all.
	 */
	private Message put(Message r, Actor a, Climb s) {
		List<Actor> g = guardians(a);
		Actor guardian = g.get(Math.min(s.tier, g.size()) - 1);
		r.putShort((short) s.tries);
		r.putString(a.name);
		ints(r, a.icons[0], a.icons[1], a.icons[2]);
		bytes(r, a.job, a.level);
		ints(r, point(a)[0], point(a)[0]);
		ints(r, guardian.icons[0], guardian.icons[1], guardian.icons[2]);
		r.putString(guardian.name);
		bytes(r, guardian.job, guardian.level);
		r.putShort((short) s.tier);
		r.putInt(point(guardian)[1]);
		int rank = 1;
		for (int[] p : points.values()) {
			rank += p[0] > point(a)[0] ? 1 : 0;
		}
		shorts(r, 0, rank);
		r.putBoolean(s.tier > g.size());
		r.putShort((short) 0); // no pet
		return r;
	}

	private int[] point(Actor a) {
		return points.computeIfAbsent(a.id, k -> new int[2]);
	}

	/** The tiers' guardians: the stand-in's other characters, the fewest sky points first. */
	private List<Actor> guardians(Actor a) {
		List<Actor> list = others(a);
		list.sort((x, y) -> point(x)[0] - point(y)[0]);
		return list;
	}
}
