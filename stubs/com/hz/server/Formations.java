package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Formations on the game's server stand-in (GameServerStub): each character's formations, which a
 * new character holds two of, in the data block's formation section (bit 1048576, read by
 * MsgHandler.processDataBlockFlagMsg); forgetting one (14013; the default one is refused), setting
 * and clearing the default (14015, id 0 clears), after which the formation in force is pushed
 * (14014). Entering the world opens formations (the push 11116, effect 6).
 */
class Formations extends Area {
	static final int SECTION = 1048576;
	/** The formations a new character holds: type, skill id, level, name, icon, the team it needs. */
	static final Object[][] START = { { 1, 1, 1, "天覆阵", 3, 3 }, { 2, 2, 2, "地载阵", 4, 2 } };

	private final Map<Actor, List<Object[]>> held = new HashMap<Actor, List<Object[]>>();
	private final Map<Actor, Integer> byDefault = new HashMap<Actor, Integer>();

	Formations(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 14013, 14015 };
	}

	private synchronized List<Object[]> of(Actor a) {
		List<Object[]> list = held.get(a);
		if (list == null) {
			list = new ArrayList<Object[]>();
			for (Object[] f : START) {
				list.add(f);
			}
			held.put(a, list);
		}
		return list;
	}

	private Object[] find(Actor a, int skillId) {
		for (Object[] f : of(a)) {
			if ((Integer) f[1] == skillId) {
				return f;
			}
		}
		return null;
	}

	/** A formation as Skill.fromByteFormationSkill reads it. */
	private void put(Message r, Actor a, Object[] f) {
		bytes(r, (Integer) f[0]);
		r.putInt(a.id * 10 + (Integer) f[1]);
		bytes(r, (Integer) f[1], (Integer) f[2]);
		r.putString((String) f[3]);
		bytes(r, (Integer) f[4]);
		shorts(r, 0, 0, 0, 0, 0, 0);
		bytes(r, (Integer) f[5]);
		r.putBoolean(f[1].equals(byDefault.get(a)));
	}

	/** The list as Skill.doGetFormation reads it. */
	synchronized void putList(Message r, Actor a) {
		List<Object[]> list = of(a);
		bytes(r, list.size());
		for (Object[] f : list) {
			put(r, a, f);
		}
	}

	/** Whether a formation is in force, and which, as the push 14014 and the section carry it. */
	private synchronized void putInForce(Message r, Actor a) {
		Object[] f = byDefault.containsKey(a) ? find(a, byDefault.get(a)) : null;
		r.putBoolean(f != null);
		if (f != null) {
			put(r, a, f);
		}
	}

	@Override
	boolean putSection(Client c, int bit, Message r) {
		if (bit != SECTION) {
			return false;
		}
		putList(r, c.actor);
		putInForce(r, c.actor);
		return true;
	}

	@Override
	void entered(Client c) {
		Message m = new Message(11116);
		m.putShort((short) 6);
		m.putBoolean(true);
		c.send(m);
	}

	@Override
	synchronized Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		int id = q.getByte();
		Object[] f = find(a, id);
		if (q.getType() == 14013) {
			if (f == null) {
				return refuse(r, "没有这个阵型");
			}
			if (f[1].equals(byDefault.get(a))) {
				return refuse(r, "默认阵型不能遗忘，请先取消默认");
			}
			of(a).remove(f);
		} else if (id == 0) {
			byDefault.remove(a);
		} else if (f == null) {
			return refuse(r, "没有这个阵型");
		} else {
			byDefault.put(a, (Integer) f[1]);
		}
		bytes(r, 0);
		putList(r, a);
		if (q.getType() == 14015) {
			Message m = new Message(14014);
			putInForce(m, a);
			c.send(m);
		}
		return r;
	}
}
