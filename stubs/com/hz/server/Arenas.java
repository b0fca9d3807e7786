package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The arenas part of the game's server stand-in (GameServerStub): the arena (ui 205, entered at
 * its keeper on map 1: the single arena by function 10033, the team arena with the character's
 * team by 10034; 14536 to 14539, 14526, 14528, the end pushed as 14529). Its opponents are the
 * stand-in's other characters, in the arena or not; a challenge is a remote
 * battle (Battles) against the opponent, which attacks on its own, and others in the arena may
 * watch it.
 */
class Arenas extends Area {
	/** A character's stay in the arena: until when, the score won there, the challenges left. */
	static class Stay {
		long end;
		int score, tries = TRIES;
	}

	static final int TRIES = 5, WIN = 10, LOSS = 2;
	/** How long an arena stays open once entered. */
	static long time = 30 * 60 * 1000L;
	/** NPC type NPC.NPC_POWER: its tail lists map jumps, battles, functions and teachers (NPC.readPowerNPCData). */
	private static final int NPC_POWER = 5;

	private final Map<Actor, Stay> stays = new HashMap<Actor, Stay>();
	/** Arena points, and challenges fought and won, by character id. */
	private final Map<Integer, int[]> points = new HashMap<Integer, int[]>();

	Arenas(GameServerStub server) {
		super(server);
		byte[] single = Social.function("进入竞技场", 10033), team = Social.function("组队竞技场", 10034);
		byte[] tail = new byte[single.length + team.length + 10]; // no map jumps, no battles, no teachers
		tail[2] = 2; // the two functions, each wanting no mission
		System.arraycopy(single, 0, tail, 3, single.length);
		System.arraycopy(team, 0, tail, single.length + 6, team.length);
		server.area(World.class).addNpc(1, new World.Npc(20, NPC_POWER, 1213, "竞技场主管", "",
				"", 12, 8, tail));
	}

	int[] types() {
		return new int[] { 14526, 14528, 14536, 14537, 14538, 14539 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Stay s = a == null ? null : stays.get(a);
		switch (q.getType()) {
		case 14536: { // enter: 1 the single arena; 2 the team arena, the others of the character's team pushed in (14540)
			int type = q.getByte();
			List<Actor> team = a == null ? null : server.area(Social.class).team(a);
			if (a == null || type != 1 && team == null) {
				return refuse(r, "你没有队伍，不能进入组队竞技场");
			}
			bytes(r, 0);
			put(r, enter(a));
			for (Actor b : type == 1 ? new ArrayList<Actor>() : team) {
				Client o = server.area(Social.class).client(b);
				if (b != a && o != null && !stays.containsKey(b)) {
					Message in = new Message(14540);
					bytes(in, type);
					put(in, enter(b));
					in.putInt(0); // passed over by Arena.doprocessEnteryArena
					o.send(in);
				}
			}
			return r;
		}
		case 14526: // the arena's state every few seconds; past its time the arena ends
			if (s == null) {
				bytes(r, 1); // out of the arena
				return r;
			}
			if (System.currentTimeMillis() >= s.end) {
				stays.remove(a);
				Message end = new Message(14529);
				ints(end, s.score, point(a)[0]);
				end.putBoolean(true);
				c.send(end);
				bytes(r, 1);
				return r;
			}
			bytes(r, 0);
			put(r, s);
			return r;
		case 14537: { // the opponents: challengeable (0) or in a battle (1), a page (from 1)
			if (s == null) {
				return refuse(r, "你不在竞技场中");
			}
			int status = q.getByte(), num = q.getByte(), from = (Math.max(q.getShort(), 1) - 1) * num;
			List<Actor> list = status == 0 ? opponents(a) : new ArrayList<Actor>();
			bytes(r, 0);
			r.putInt(list.size());
			List<Actor> page = list.subList(Math.min(from, list.size()), Math.min(from + num, list.size()));
			bytes(r, page.size());
			for (Actor b : page) {
				int[] p = point(b);
				r.putInt(b.id);
				r.putString(b.name);
				r.putInt(b.icons[0]);
				bytes(r, b.job, b.level);
				ints(r, p[0], p[1] == 0 ? 0 : p[2] * 100 / p[1]);
				bytes(r, 0); // challengeable
			}
			return r;
		}
		case 14538: { // challenge one (its id), or the first that can be (0)
			int id = q.getInt();
			if (s == null) {
				return refuse(r, "你不在竞技场中");
			}
			Actor b = null;
			for (Actor o : opponents(a)) {
				if (id == 0 || o.id == id) {
					b = o;
					break;
				}
			}
			if (b == null || s.tries <= 0) {
				refuse(r, b == null ? (id == 0 ? "竞技场中没有可以挑战的对手" : "对手已不在竞技场中")
						: "你的挑战次数已经用完");
				if (id > 0) {
					bytes(r, 0);
				}
				return r;
			}
			Actor rival = b;
			bytes(r, 0);
			c.send(r);
			server.area(Battles.class).fight(q.getType(), c, b, null, side -> fought(c, a, rival, side == 2));
			return null;
		}
		case 14539: // watch a challenge that is fought: it comes as a push
			Message yes = new Message(q.getType());
			bytes(yes, 0);
			if (a == null || !server.area(Battles.class).watch(c, 14538, 0, yes)) {
				return refuse(r, "竞技场中现在没有进行中的战斗");
			}
			return null;
		case 14528: // leave: the points that the character has
			if (s == null) {
				return refuse(r, "你不在竞技场中");
			}
			stays.remove(a);
			bytes(r, 0);
			r.putInt(point(a)[0]);
			return r;
		}
		return null;
	}

	/** A challenge's end: the points of both, the challenger's score and its try. */
	private synchronized void fought(Client c, Actor a, Actor b, boolean won) {
		Stay s = stays.get(a);
		int[] p = point(a);
		p[1]++;
		if (won) {
			p[2]++;
		}
		p[0] += won ? WIN : LOSS;
		point(b)[1]++;
		if (!won) {
			point(b)[2]++;
		}
		if (s != null) { // the state reaches the client before its alert, which counts the challenge off the tries itself
			s.score += won ? WIN : LOSS;
			Message state = new Message(14526);
			bytes(state, 0);
			put(state, s);
			c.send(state);
			s.tries--;
		}
	}

	void left(Client c) {
		synchronized (this) {
			stays.remove(c.actor);
		}
	}

	/** The character's stay in the arena from now. */
	private Stay enter(Actor a) {
		Stay s = new Stay();
		s.end = System.currentTimeMillis() + time;
		stays.put(a, s);
		return s;
	}

	/** The state that Arena.doArenaRefurbish reads: time left, score, challenges left. */
	private static void put(Message r, Stay s) {
		r.putInt((int) Math.max(0, s.end - System.currentTimeMillis()));
		r.putShort((short) s.score);
		r.putByte((byte) s.tries);
	}

	private int[] point(Actor a) {
		int[] p = points.get(a.id);
		if (p == null) {
			points.put(a.id, p = new int[3]);
		}
		return p;
	}

	/** The other characters of the stand-in but a's team, the most arena points first. */
	private List<Actor> opponents(Actor a) {
		List<Actor> list = others(a);
		List<Actor> team = server.area(Social.class).team(a);
		if (team != null) {
			list.removeAll(team);
		}
		list.sort((x, y) -> point(y)[0] - point(x)[0]);
		return list;
	}
}
