package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The furnace on the game's server stand-in (GameServerStub), part of the items' area: the smith
 * 熔炉匠 on map 1, whose shop (a Define.SHOP_FURNACE id) is the furnace (11514). Refining (11515)
 * costs copper, gold leaf or gold, raises the furnace's quality, more for each craftsman opened,
 * and makes an item of its grade into the bag, the grade's items in turn; a character refines
 * DAILY times a day, and more refinings (11516) cost gold. A craftsman is opened for his price in
 * gold (11517), and 11518 lists the items that each grade makes.
 */
class Furnaces extends Area {
	static final int SHOP = 1701, NPC = 56, DAILY = 2, MORE = 2, MORE_GOLD = 10;
	/** The prices of a refining in gold, gold leaf and copper. */
	static final int[] COST = { 1, 5, 10 };
	/** The items that each grade makes, grade 1 first. */
	static final int[][] GRADES = { { Characters.SWORD, Characters.HAT }, { Items.BRONZE_HELM, Items.BRONZE_GLOVES } };
	/** The quality that a grade takes over the one before, and what a refining and a craftsman add. */
	static final int GRADE_QUALITY = 50, REFINE_QUALITY = 20, CRAFTSMAN_QUALITY = 10;
	/** The craftsmen: name, what he does, price in gold. */
	static final Object[][] CRAFTSMEN = { { "铁匠", "炼制时品质多加10。", 0 }, { "铸师", "炼制时品质多加10。", 0 } };

	/** A character's furnace: the refinings today and their most, its quality, what it made last. */
	static class State {
		int today, most = DAILY, quality, made;
		boolean[] open = new boolean[CRAFTSMEN.length];
		Goods last;

		int grade() {
			return Math.min(GRADES.length, 1 + quality / GRADE_QUALITY);
		}
	}

	private final Map<Actor, State> states = new HashMap<Actor, State>();

	Furnaces(GameServerStub server) {
		super(server);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF("熔炉");
			out.writeShort(SHOP);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.area(World.class).addNpc(1, new World.Npc(NPC, 2, 1213, "熔炉匠", "炼制装备", "", 17, 4, b.toByteArray()));
	}

	@Override
	int[] types() {
		return new int[] { 11514, 11515, 11516, 11517, 11518 };
	}

	@Override
	synchronized Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		if (q.getShort() != SHOP) {
			return refuse(r, "这里没有熔炉");
		}
		Actor a = c.actor;
		State s = states.get(a);
		if (s == null) {
			states.put(a, s = new State());
		}
		switch (q.getType()) {
		case 11514:
			bytes(r, 0);
			putCounts(r, s);
			ints(r, COST[0], COST[1], COST[2], MORE_GOLD);
			r.putString(tips(s));
			putCraftsmen(r, s);
			putLast(r, s);
			r.putByte((byte) MORE);
			r.putString("炼制出的装备放入背包。");
			return r;
		case 11515:
			return refine(a, s, q.getByte(), q.getInt(), r);
		case 11516:
			if (a.money1 < MORE_GOLD) {
				return refuse(r, "黄金不足");
			}
			a.money1 -= MORE_GOLD;
			s.most += MORE;
			bytes(r, 0);
			r.putInt(s.most);
			r.putString(tips(s));
			r.putInt(a.money1);
			r.putString("今日炼制次数增加了" + MORE + "次");
			return r;
		case 11517:
			for (int i = 0; i < s.open.length; i++) {
				if (!s.open[i]) {
					int price = (Integer) CRAFTSMEN[i][2];
					if (a.money1 < price) {
						return refuse(r, "黄金不足");
					}
					a.money1 -= price;
					s.open[i] = true;
					bytes(r, 0);
					putCraftsmen(r, s);
					r.putInt(a.money1);
					r.putString(CRAFTSMEN[i][0] + "来帮你炼制了");
					return r;
				}
			}
			return refuse(r, "大师已全部开启");
		default: // 11518
			bytes(r, 0, GRADES.length);
			for (int g = 0; g < GRADES.length; g++) {
				bytes(r, g + 1, GRADES[g].length);
				for (int id : GRADES[g]) {
					Goods.KINDS.get(id).putKind(r);
				}
			}
			return r;
		}
	}

	/** A refining paid in the money of the type (gold, gold leaf, copper) at its price. */
	private Message refine(Actor a, State s, int type, int price, Message r) {
		if (type < 0 || type > 2 || price != COST[type]) {
			return refuse(r, "炼制的价格不对");
		}
		if (s.today >= s.most) {
			return refuse(r, "今日的炼制次数已经用完");
		}
		int[] money = { a.money1, a.money2, a.money3 };
		if (money[type] < price) {
			return refuse(r, "钱不够炼制");
		}
		int[] items = GRADES[s.grade() - 1];
		Goods g = Goods.of(items[s.made % items.length], 1);
		if (!server.area(Characters.class).add(a, g)) {
			return refuse(r, "背包已满");
		}
		money[type] -= price;
		a.money1 = money[0];
		a.money2 = money[1];
		a.money3 = money[2];
		s.today++;
		s.made++;
		s.quality += REFINE_QUALITY;
		for (boolean open : s.open) {
			s.quality += open ? CRAFTSMAN_QUALITY : 0;
		}
		s.last = g;
		bytes(r, 0);
		r.putBoolean(true);
		r.putString("炼制成功，获得：");
		r.putBoolean(true);
		bytes(r, 1, 1, 1, 0); // one item, new to the bag, one of it
		g.put(r);
		putCounts(r, s);
		r.putString(tips(s));
		putCraftsmen(r, s);
		putLast(r, s);
		ints(r, a.money1, a.money2, a.money3);
		r.putBoolean(false);
		return r;
	}

	/** The refinings left and their most, today's and their most, the quality and the grade. */
	private static void putCounts(Message r, State s) {
		bytes(r, s.most - s.today, s.most);
		ints(r, s.today, s.most, s.quality);
		bytes(r, s.grade());
	}

	private static String tips(State s) {
		return s.grade() < GRADES.length ? "品质到" + s.grade() * GRADE_QUALITY + "升为" + (s.grade() + 1) + "档" : "已是最高档";
	}

	private static void putCraftsmen(Message r, State s) {
		bytes(r, CRAFTSMEN.length);
		for (int i = 0; i < CRAFTSMEN.length; i++) {
			bytes(r, i + 1);
			r.putBoolean(s.open[i]);
			r.putInt((Integer) CRAFTSMEN[i][2]);
			r.putString((String) CRAFTSMEN[i][0]);
			r.putString((String) CRAFTSMEN[i][1]);
		}
	}

	private static void putLast(Message r, State s) {
		r.putBoolean(s.last != null);
		if (s.last != null) {
			s.last.putKind(r);
		}
	}
}
