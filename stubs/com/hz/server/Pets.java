package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's server stand-in (GameServerStub) for pets and mercenaries: each character's hired
 * mercenaries (a new character starts with two), their list and their details.
 */
class Pets extends Area {
	/** A hire lasts this long. */
	private static final int HIRE_MS = 7 * 24 * 3600 * 1000;

	/** A hired mercenary: its group id, name, level, job, strength and when its hire ends. */
	static class Mercenary {
		short groupId;
		String name;
		byte level, job, strength;
		int hp, mp;
		long until;
	}

	/** Each character's mercenaries, by the character's id. */
	private final Map<Integer, List<Mercenary>> hired = new HashMap<Integer, List<Mercenary>>();
	private short lastGroup;

	Pets(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 15506, 15507 };
	}

	/** The character's mercenaries; a character that has none yet starts with two. */
	synchronized List<Mercenary> of(Actor a) {
		List<Mercenary> list = hired.get(a.id);
		if (list == null) {
			hired.put(a.id, list = new ArrayList<Mercenary>());
			list.add(hire("剑客", 3, 1, 60));
			list.add(hire("药师", 2, 3, 45));
		}
		return list;
	}

	private Mercenary hire(String name, int level, int job, int strength) {
		Mercenary m = new Mercenary();
		m.groupId = ++lastGroup;
		m.name = name;
		m.level = (byte) level;
		m.job = (byte) job;
		m.strength = (byte) strength;
		m.hp = 80 + 20 * level;
		m.mp = 40 + 10 * level;
		m.until = System.currentTimeMillis() + HIRE_MS;
		return m;
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		List<Mercenary> list = of(c.actor);
		switch (q.getType()) {
		case 15506: // none expired, then each (Mercenary.fromBytesList, not from the shop)
			bytes(r, 0, list.size());
			for (Mercenary m : list) {
				r.putShort(m.groupId);
				bytes(r, m.level, m.job);
				ints(r, c.actor.icons);
				r.putByte(m.strength);
				r.putString(m.name);
				r.putByte((byte) 0); // monster type
				r.putInt(left(m));
			}
			return r;
		default: { // 15507: the owner's id and the group (Mercenary.doMercenaryInfoMsg)
			int owner = q.getInt();
			short group = q.getShort();
			Mercenary m = find(owner == c.actor.id ? c.actor : null, group);
			if (m == null) {
				return refuse(r, "没有这个佣兵");
			}
			bytes(r, 0);
			r.putShort(m.groupId);
			r.putInt(left(m));
			putFull(r, m, c.actor.icons);
			r.putInt(-1); // no pet
			return r;
		}
		}
	}

	private Mercenary find(Actor owner, short group) {
		if (owner != null) {
			for (Mercenary m : of(owner)) {
				if (m.groupId == group) {
					return m;
				}
			}
		}
		return null;
	}

	private static int left(Mercenary m) {
		return (int) Math.max(0, m.until - System.currentTimeMillis());
	}

	/** The mercenary as Mercenary.fromBytesMercenary reads it: Monster.fromBytes, then its own. */
	private static void putFull(Message r, Mercenary m, int[] icons) {
		r.putInt(m.groupId);
		r.putString(m.name);
		r.putInt(icons[0]);
		bytes(r, m.level, 0);
		ints(r, m.hp, m.mp);
		r.putShort((short) 100); // speed
		r.putByte((byte) 0); // attack type
		shorts(r, 4 * m.level, 8 * m.level); // attack
		r.putByte((byte) 1);
		for (int i = 0; i < 21; i++) { // dodge to magic penetration
			r.putShort((short) (i < 7 ? 2 * m.level + i : 0));
		}
		r.putInt(0); // born status
		r.putString("雇来的" + m.name + "，力量" + m.strength);
		bytes(r, m.job, m.strength);
		ints(r, m.hp, m.mp, icons[1], icons[2]);
		r.putBoolean(false); // no AI
	}
}
