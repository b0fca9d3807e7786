package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for the countries' wars. The king of a country
 * declares war on another (15047), active or not (the stand-in has no gold to activate one), staking gold and copper of its treasury, or invites it
 * to a practice war, which stakes nothing. A war begins when it is declared and lasts LENGTH_MS;
 * the defender wins unless the attacker takes its palace.
 */
class CountryWars extends Area {
	/** How long a war lasts from its declaration. */
	static final long LENGTH_MS = 90000;

	/** A war between two countries. */
	static class War {
		final Countries.Land attack, defend;
		/** The attacker's stakes, taken from its treasury; 0 in a practice war. */
		final int gold, copper;
		final boolean practice;
		final long declared = System.currentTimeMillis();
		/** The attacker took the defender's palace. */
		boolean taken;

		War(Countries.Land attack, Countries.Land defend, int gold, int copper, boolean practice) {
			this.attack = attack;
			this.defend = defend;
			this.gold = gold;
			this.copper = copper;
			this.practice = practice;
		}

		boolean over() {
			return System.currentTimeMillis() >= declared + LENGTH_MS;
		}

		/** The country that won, once it is over. */
		Countries.Land winner() {
			return over() ? taken ? attack : defend : null;
		}
	}

	/** The wars, the newest last. */
	final List<War> wars = new ArrayList<War>();

	CountryWars(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 15047 };
	}

	@Override
	Message answer(Client c, Message q) throws java.io.IOException {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		Countries.Land mine = server.area(Countries.class).land(a.countryId);
		switch (q.getType()) {
		case 15047: { // the king declares war on a country, or invites it to a practice war
			Countries.Land target = server.area(Countries.class).land(q.getInt());
			int gold = q.getInt(), copper = q.getInt();
			boolean practice = q.getBoolean();
			if (mine == null || a.countryRank != Countries.KING) {
				return refuse(r, "只有国王才能宣战");
			}
			if (target == null || target == mine) {
				return refuse(r, "没有这个国家");
			}
			if (war(mine) != null || war(target) != null) {
				return refuse(r, "国家已在国战中");
			}
			if (practice) {
				gold = copper = 0;
			}
			if (gold > mine.treasury[2] || copper > mine.treasury[1]) {
				return refuse(r, "国库资金不足");
			}
			mine.treasury[2] -= gold;
			mine.treasury[1] -= copper;
			wars.add(new War(mine, target, gold, copper, practice));
			bytes(r, 0);
			return r;
		}
		}
		return null;
	}

	/** The war that the country is in and that isn't over, or null. */
	War war(Countries.Land l) {
		for (War w : wars) {
			if ((w.attack == l || w.defend == l) && !w.over()) {
				return w;
			}
		}
		return null;
	}
}
