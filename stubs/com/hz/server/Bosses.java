package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The bosses part of the game's server stand-in (GameServerStub): the team boss (ui 200, started
 * at the NPC of function 10019 on map 1; 14518 to 14524, its end pushed as 14523). Its monster
 * legions are groups of the monsters that Battles holds; fighting one is a remote battle there,
 * and each legion beaten is worth its level in honour points, twice that when all are beaten in
 * time.
 */
class Bosses extends Area {
	/** A legion: its id, its level, how many groups it has, the monsters of a group. */
	private static final int[][] LEGIONS = { { 1, 30, 1, 1 }, { 2, 40, 2, 3 }, { 3, 50, 1, Battles.REMOTE_GROUP } };
	/** How long the team boss lasts once started. */
	static long time = 10 * 60 * 1000L;
	/** NPC type NPC.NPC_SHOP: its tail is a topic and the function. */
	private static final int NPC_SHOP = 2, NPC = 70;

	/** A character's team boss: until when, its score, the legion it fights at, the groups left, lost. */
	private static class Run {
		long end = System.currentTimeMillis() + time;
		int score, pos = -1;
		int[] left = new int[LEGIONS.length];
		boolean lost;

		Run() {
			for (int i = 0; i < LEGIONS.length; i++) {
				left[i] = LEGIONS[i][2];
			}
		}

		boolean cleared() {
			for (int n : left) {
				if (n > 0) {
					return false;
				}
			}
			return true;
		}
	}

	private final Map<Actor, Run> runs = new HashMap<Actor, Run>();

	Bosses(GameServerStub server) {
		super(server);
		byte[] topic = "团队副本".getBytes(StandardCharsets.UTF_8);
		byte[] tail = new byte[topic.length + 4];
		tail[1] = (byte) topic.length;
		System.arraycopy(topic, 0, tail, 2, topic.length);
		tail[topic.length + 2] = (byte) (10019 >> 8);
		tail[topic.length + 3] = (byte) 10019;
		server.area(World.class).addNpc(1, new World.Npc(NPC, NPC_SHOP, 1213, "副本守将", "", "", 17, 10, tail));
	}

	int[] types() {
		return new int[] { 14518, 14519, 14520, 14522, 14524 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Run run = a == null ? null : runs.get(a);
		switch (q.getType()) {
		case 14518: // start: a new team boss, or the one running
			if (a == null) {
				return refuse(r, "你不在游戏世界中");
			}
			if (run == null) {
				runs.put(a, run = new Run());
			}
			bytes(r, 0);
			ints(r, (int) Math.max(0, run.end - System.currentTimeMillis()), run.score);
			bytes(r, run.pos, LEGIONS.length);
			for (int i = 0; i < LEGIONS.length; i++) {
				bytes(r, LEGIONS[i][0], LEGIONS[i][1]);
				r.putShort((short) run.left[i]);
			}
			return r;
		case 14519: // its state every few seconds; lost, cleared or past its time, it ends
			if (run == null) {
				bytes(r, 2); // not in it
				return r;
			}
			if (run.lost || run.cleared() || System.currentTimeMillis() >= run.end) {
				runs.remove(a);
				Message end = new Message(14523);
				end.putBoolean(run.cleared());
				end.putInt(run.cleared() ? run.score * 2 : run.score);
				a.integral += run.cleared() ? run.score * 2 : run.score;
				c.send(end);
				bytes(r, 1);
				return r;
			}
			bytes(r, 0);
			ints(r, (int) Math.max(0, run.end - System.currentTimeMillis()), run.score);
			bytes(r, run.pos, LEGIONS.length);
			for (int i = 0; i < LEGIONS.length; i++) {
				bytes(r, LEGIONS[i][0]);
				r.putShort((short) run.left[i]);
			}
			return r;
		case 14520: { // fight a legion (its id): a remote battle with one of its groups
			int id = q.getByte();
			int i = id - 1;
			if (run == null) {
				return refuse(r, "你不在团队副本中");
			}
			if (i < 0 || i >= LEGIONS.length || run.left[i] <= 0) {
				return refuse(r, "该怪物军团已经全部消灭");
			}
			if (server.area(Battles.class).fighting(c)) {
				return refuse(r, "你正在战斗中");
			}
			Run fought = run;
			return server.area(Battles.class).fight(q.getType(), c, Battles.GROUPS.get(LEGIONS[i][3]), r,
					side -> fought(fought, i, side == 2));
		}
		case 14524: // not to fight on: no legion chosen
			if (run == null) {
				return refuse(r, "你不在团队副本中");
			}
			run.pos = -1;
			bytes(r, 0);
			return r;
		case 14522: // leave
			if (run == null) {
				return refuse(r, "你不在团队副本中");
			}
			runs.remove(a);
			bytes(r, 0);
			return r;
		}
		return null;
	}

	/** A fight's end: a won one takes a group off the legion and scores its level; a lost one ends the run. */
	private synchronized void fought(Run run, int i, boolean won) {
		if (won) {
			run.left[i] = Math.max(0, run.left[i] - 1);
			run.score += LEGIONS[i][1];
			run.pos = LEGIONS[i][0];
		} else {
			run.lost = true;
		}
	}

	void left(Client c) {
		synchronized (this) {
			runs.remove(c.actor);
		}
	}
}
