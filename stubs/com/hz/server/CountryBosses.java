package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The country boss part of the game's server stand-in (GameServerStub): 国家攻城 (CountryBoss, ui
 * 120). The king activates it at the NPC of function 11326 (国君激活; 14550 tells what it is, 14549
 * activates), which opens it for the country at once: its members in the world are pushed into it
 * (14547), and the others enter it at the NPC of function 11324 (国君; 14541). Its strongholds are
 * shared by the country's members: each holds armies, groups of the monsters that Battles holds,
 * fought as remote battles (14543), each won taking an army off and worth its level in contribution
 * (pushed as 14548), and a stronghold taken gives its resources to the country's treasury. The state
 * every few seconds (14542), not fighting on (14546), leaving (14544); past its time it ends (14545).
 */
class CountryBosses extends Area {
	/** A stronghold: id, level, armies, its picture (CountryBoss's image set), gold, copper, iron, wood, stone, its group. */
	private static final int[][] STRONGHOLDS = { { 1, 30, 2, 1, 0, 300, 100, 0, 0, 1 }, { 2, 40, 2, 2, 0, 300, 0, 100, 100, 1 },
			{ 3, 50, 1, 0, 10, 500, 0, 0, 0, 3 } };
	/** The treasury's places (Countries.Land.treasury) of the resources in the order above. */
	private static final int[] TREASURY = { 2, 1, 5, 3, 4 };
	/** How long a siege lasts once activated. */
	static long time = 30 * 60 * 1000L;
	/** The NPCs (ids on 草地, where the war's stand) and their functions, the menu values UIHandler.EVENT_ALL_COUNTRY_BOSS and _ACTIVATE. */
	private static final int NPC = 190, ENTER = 11324, ACTIVATE = 11326, MAP = 1;

	/** A country's siege: until when, the armies left, each member's contribution and the stronghold it fights at. */
	private static class Siege {
		long end = System.currentTimeMillis() + time;
		int[] left = new int[STRONGHOLDS.length];
		final Map<Actor, Integer> devote = new HashMap<Actor, Integer>(), pos = new HashMap<Actor, Integer>();

		Siege() {
			for (int i = 0; i < STRONGHOLDS.length; i++) {
				left[i] = STRONGHOLDS[i][2];
			}
		}
	}

	/** The sieges by country id. */
	private final Map<Integer, Siege> sieges = new HashMap<Integer, Siege>();

	CountryBosses(GameServerStub server) {
		super(server);
		World w = server.area(World.class);
		w.addNpc(MAP, new World.Npc(NPC, World.NPC_SHOP, 1213, "攻城令官", "国王可激活国家攻城", "", 1, 8,
				Social.function("国君激活", ACTIVATE)));
		w.addNpc(MAP, new World.Npc(NPC + 1, World.NPC_SHOP, 1213, "攻城将军", "国家攻城由我带队", "", 1, 6,
				Social.function("国家攻城", ENTER)));
	}

	int[] types() {
		return new int[] { 14541, 14542, 14543, 14544, 14546, 14549, 14550 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Countries.Land land = a == null ? null : server.area(Countries.class).land(a.countryId);
		Siege s = land == null ? null : sieges.get(land.id);
		if (s != null && System.currentTimeMillis() >= s.end) { // over: ended for those in it at their next state
			s = null;
		}
		switch (q.getType()) {
		case 14550: // what activating is
			if (land == null) {
				return refuse(r, "你还没有加入国家");
			}
			bytes(r, 0);
			r.putString("激活国家攻城后，国民可在" + time / 60000 + "分钟内攻打敌军的" + STRONGHOLDS.length
					+ "个据点，每击败一支军队得国家贡献度，攻陷据点的资源归入国库。是否激活？");
			return r;
		case 14549: // activate: the king opens it, and the members in the world are pushed into it
			if (land == null || a.countryRank != Countries.KING) {
				return refuse(r, "只有国王才能激活国家攻城");
			}
			if (s != null) {
				return refuse(r, "国家攻城已经激活");
			}
			sieges.put(land.id, s = new Siege());
			bytes(r, 0);
			c.send(r);
			for (Actor m : land.members) {
				Client o = server.area(Countries.class).online(m);
				if (o != null) {
					o.send(put(new Message(14547), s, m));
				}
			}
			return null;
		case 14541: // enter the siege that runs
			if (s == null) {
				return refuse(r, land == null ? "你还没有加入国家" : "你的国家还没有激活国家攻城");
			}
			return put(r, s, a);
		case 14542: // the state every few seconds; past its time the siege ends
			if (land == null || !sieges.containsKey(land.id)) {
				bytes(r, 1);
				return r;
			}
			if (s == null) {
				sieges.remove(land.id);
				Message end = new Message(14545);
				end.putBoolean(true);
				bytes(end, 1); // country power kept
				c.send(end);
				bytes(r, 1);
				return r;
			}
			return put(r, s, a);
		case 14543: { // fight a stronghold (its id): a remote battle with one of its armies
			int i = q.getByte() - 1;
			if (s == null) {
				return refuse(r, "你不在国家攻城中");
			}
			if (i < 0 || i >= STRONGHOLDS.length || s.left[i] <= 0) {
				return refuse(r, "该据点已经被攻陷");
			}
			if (server.area(Battles.class).fighting(c)) {
				return refuse(r, "你正在战斗中");
			}
			s.pos.put(a, i + 1);
			Siege fought = s;
			return server.area(Battles.class).fight(q.getType(), c, Battles.GROUPS.get(STRONGHOLDS[i][9]), r,
					side -> fought(c, fought, i, side == 2));
		}
		case 14546: // not to fight on
		case 14544: // leave
			if (s == null) {
				return refuse(r, "你不在国家攻城中");
			}
			s.pos.remove(a);
			bytes(r, 0);
			return r;
		}
		return null;
	}

	/** A fight's end: a won one takes an army off the stronghold and pushes the contribution (14548); a stronghold taken fills the treasury. */
	private synchronized void fought(Client c, Siege s, int i, boolean won) {
		if (!won || s.left[i] <= 0) {
			return;
		}
		int[] h = STRONGHOLDS[i];
		if (--s.left[i] == 0) {
			Countries.Land land = server.area(Countries.class).land(c.actor.countryId);
			for (int k = 0; land != null && k < TREASURY.length; k++) {
				land.treasury[TREASURY[k]] += h[4 + k];
			}
		}
		s.devote.merge(c.actor, h[1], Integer::sum);
		Message score = new Message(14548);
		score.putInt(h[1]);
		c.send(put(score, s, c.actor));
	}

	/** The siege as CountryBoss.doEntryCountryBoss reads it: time, contribution, the resources taken and in all, the strongholds. */
	private static Message put(Message r, Siege s, Actor a) {
		bytes(r, 0);
		r.putBoolean(true);
		ints(r, (int) Math.max(0, s.end - System.currentTimeMillis()), s.devote.getOrDefault(a, 0));
		int[] now = new int[5], all = new int[5];
		for (int i = 0; i < STRONGHOLDS.length; i++) {
			for (int k = 0; k < 5; k++) {
				all[k] += STRONGHOLDS[i][4 + k];
				now[k] += s.left[i] > 0 ? 0 : STRONGHOLDS[i][4 + k];
			}
		}
		ints(r, now);
		ints(r, all);
		bytes(r, s.pos.getOrDefault(a, 0), STRONGHOLDS.length);
		for (int i = 0; i < STRONGHOLDS.length; i++) {
			int[] h = STRONGHOLDS[i];
			bytes(r, h[0], h[1]);
			r.putShort((short) s.left[i]);
			bytes(r, h[3]);
			ints(r, h[4], h[5], h[6], h[7], h[8]);
		}
		return r;
	}
}
