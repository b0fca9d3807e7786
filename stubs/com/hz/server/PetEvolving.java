package com.hz.server;

import com.hz.net.Message;

/**
 * Pet evolving in the game's server stand-in (GameServerStub): a pet of the bag (Pets keeps its
 * values) that has reached its kind's evolving level evolves once, for copper, into the kind's next
 * form: a new name, a better grade and stronger values. The sprite guide (Guides) points to it.
 */
class PetEvolving extends Area {
	/** The pet kinds that evolve: the kind, the pet's level wanted, the copper, the evolved name. */
	private static final Object[][] FORMS = { { 3201, 3, 20, "战狼" }, { 3202, 5, 20, "血蝠" } };

	PetEvolving(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 15515 };
	}

	/** The form of the pet, when it may evolve now; null when it is no pet, too low or evolved. */
	private Object[] form(Goods g) {
		Pets.Pet p = g == null ? null : server.area(Pets.class).values(g);
		for (Object[] f : FORMS) {
			if (p != null && (Integer) f[0] == g.id && !f[3].equals(g.name) && p.level >= (Integer) f[1]) {
				return f;
			}
		}
		return null;
	}

	/** The first pet of the character's bag that may evolve, or null. */
	synchronized Goods evolvable(Actor a) {
		for (Goods g : server.area(Characters.class).bag(a)) {
			if (form(g) != null) {
				return g;
			}
		}
		return null;
	}

	/**
	 * The pet's evolving as PetEvolve.doGetPetEvolveData reads it: its slot and the copper, the
	 * evolved form (with the pet's level in a guide's push), then the pet as it is now.
	 */
	synchronized void putEvolve(Actor a, Goods g, boolean push, Message r) {
		Object[] f = form(g);
		Pets.Pet p = server.area(Pets.class).values(g);
		r.putShort(g.slotPos);
		r.putInt((Integer) f[2]);
		r.putString((String) f[3]);
		r.putInt(g.icon);
		if (push) {
			r.putByte(p.level);
		}
		r.putByte((byte) (p.grade + 1));
		r.putInt(g.icon);
		r.putByte(p.grade);
		r.putString(g.name);
	}

	@Override
	synchronized Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		Goods g = server.area(Characters.class).at(a, q.getShort());
		q.getInt(); // the copper the client saw; the stand-in takes its own
		Object[] f = form(g);
		if (f == null) {
			return refuse(r, "这只宠物现在不能进化");
		}
		int copper = (Integer) f[2];
		if (a.money3 < copper) {
			return refuse(r, "铜币不够，进化需要" + copper + "铜币");
		}
		a.money3 -= copper;
		Pets.Pet p = server.area(Pets.class).values(g);
		g.name = (String) f[3];
		p.grade++;
		p.grow += 10;
		p.str += 5;
		p.con += 5;
		p.agi += 5;
		p.ilt += 5;
		p.wis += 5;
		r.putByte((byte) 0);
		ints(r, a.money1, a.money2, a.money3);
		g.put(r);
		server.area(Pets.class).putPet(g, r);
		return r;
	}
}
