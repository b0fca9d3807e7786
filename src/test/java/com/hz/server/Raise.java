package com.hz.server;

/** For the tests: raises a character's gold or level in the stand-in's state, as a person can't. */
public class Raise {
	public static void gold(GameServerStub s, String name, int gold) {
		actor(s, name).money1 += gold;
	}

	public static void level(GameServerStub s, String name, int level) {
		actor(s, name).level = (byte) level;
	}

	/** Puts a worn hat into the character's VIP storage at the slot. */
	public static void vipHat(GameServerStub s, String name, int slot) {
		Goods g = Goods.of(Shops.OLD_HAT, 1);
		g.slotPos = (short) slot;
		s.area(Shops.class).stored(actor(s, name), true).add(g);
	}

	/** Puts up the country's building at the level. */
	public static void building(GameServerStub s, String country, int id, int level) {
		for (Countries.Land l : s.area(Countries.class).lands) {
			if (l.name.equals(country)) {
				l.levels[id] = level;
			}
		}
	}

	private static Actor actor(GameServerStub s, String name) {
		for (Account a : s.accounts()) {
			for (Actor b : a.actors()) {
				if (b.name.equals(name)) {
					return b;
				}
			}
		}
		throw new AssertionError("no " + name);
	}
}
