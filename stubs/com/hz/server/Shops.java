package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops and trade on the game's server stand-in (GameServerStub): the NPC shops on map 1 (an
 * NPC.NPC_SHOP NPC whose tail is its topic and shop id), their goods and prices (12004), buying
 * into the bag for the character's money (12005) and selling from the bag for copper (12006); a teacher NPC (NPC_TEACHER)
 * whose skill shop (14001) teaches its skills for their price (14002), into Characters' skills;
 * each character's storage (12017, 12018: its slots from PlayerBag.STORE_START, a new character's
 * holding a worn hat) at the storage keeper (NPC function 10008), and the VIP storage (12024,
 * 12025, function 10037: its slots from PlayerBag.VIPSTORE_START) while the account's VIP that Pay
 * keeps lasts; mending the worn equipment for its
 * price in copper (12019, the smith's function 10001 or the world panel's sign).
 */
class Shops extends Area {
	/** NPC types NPC.NPC_SHOP and NPC.NPC_TEACHER. */
	private static final int NPC_SHOP = 2, NPC_TEACHER = 7;
	/** The teacher's skill shop, a player's (Define.SKILL_SHOP_PLAYER). */
	static final int TEACHER = 3000;
	/** The teacher's skills: id, name, the price in copper and what it does. */
	private static final Object[][] LESSONS = { { 103, "雷击", 100, "以雷电击打一个敌人。" }, { 104, "治愈术", 0, "恢复自身的生命。" } };
	/** The grocer's shop id, a plain item shop (no Define.SHOP_* range). */
	static final int GROCER = 1;
	/** A worn hat that a new character's storage holds. */
	static final int OLD_HAT = 1601;
	/** The storage's slots (Actor.putDetail's store slots). */
	static final int STORE_SLOTS = 24;

	/** Each shop's goods: item id to its prices in gold, gold leaf and copper. */
	static final Map<Integer, Map<Integer, int[]>> SHOPS = new LinkedHashMap<Integer, Map<Integer, int[]>>();

	static {
		Map<Integer, int[]> grocer = new LinkedHashMap<Integer, int[]>();
		grocer.put(Characters.LIFE_POTION, new int[] { 0, 0, 10 });
		grocer.put(Characters.MAGIC_POTION, new int[] { 0, 0, 10 });
		grocer.put(Characters.SWORD, new int[] { 0, 0, 120 });
		SHOPS.put(GROCER, grocer);
		Goods g = Goods.kind(OLD_HAT, 0, "旧斗笠", 3, 20, "戴旧了的斗笠。");
		g.defStr = 2;
		g.durMax = 30;
	}

	/** Each character's storage, its goods at their slots from PlayerBag.STORE_START. */
	private final Map<Actor, List<Goods>> storage = new HashMap<Actor, List<Goods>>();
	/** Each character's VIP storage, its goods at their slots from PlayerBag.VIPSTORE_START. */
	private final Map<Actor, List<Goods>> vipStorage = new HashMap<Actor, List<Goods>>();

	Shops(GameServerStub server) {
		super(server);
		server.area(World.class).addNpc(1, new World.Npc(50, NPC_SHOP, 1213, "杂货商", "买卖杂货", "", 13, 6, Social.function("杂货铺", GROCER)));
		server.area(World.class).addNpc(1, new World.Npc(51, NPC_TEACHER, 1213, "武师", "传授技能", "", 17, 6, Social.function("学习技能", TEACHER)));
		// NPCs of GameWorld's functions: the storage (10008), the VIP storage (10037) and repair (10001)
		World w = server.area(World.class);
		w.addNpc(1, new World.Npc(52, NPC_SHOP, 1213, "仓库管理员", "存取物品", "", 11, 6, Social.function("个人仓库", 10008)));
		w.addNpc(1, new World.Npc(53, NPC_SHOP, 1213, "VIP管家", "VIP专用", "", 9, 6, Social.function("VIP仓库", 10037)));
		w.addNpc(1, new World.Npc(54, NPC_SHOP, 1213, "铁匠", "修理装备", "", 11, 8, Social.function("修理装备", 10001)));
	}

	int[] types() {
		return new int[] { 12004, 12005, 12006, 12017, 12018, 12019, 12024, 12025, 14001,
				14002 };
	}

	Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		if (q.getType() == 14001 || q.getType() == 14002) {
			return teach(a, q, r);
		}
		if ((q.getType() == 12024 || q.getType() == 12025) && server.area(Pay.class).vip(c.account) == 0) {
			if (q.getType() == 12024) { // none, which the game takes for its offer to open VIP
				bytes(r, 0, 0);
				return r;
			}
			return refuse(r, "只有VIP才能使用VIP仓库");
		}
		if (q.getType() == 12017 || q.getType() == 12018 || q.getType() == 12024 || q.getType() == 12025) {
			return store(a, q, r);
		}
		if (q.getType() == 12019) {
			return repair(a, r);
		}
		Map<Integer, int[]> shop = SHOPS.get((int) q.getShort());
		if (shop == null) {
			return refuse(r, "商店不存在");
		}
		switch (q.getType()) {
		case 12004: // the goods as ShopItem.fromBytesShopItem reads them, after the result
			r.putByte((byte) 0);
			r.putByte((byte) shop.size());
			for (Map.Entry<Integer, int[]> e : shop.entrySet()) {
				Goods.KINDS.get(e.getKey()).putKind(r);
				ints(r, e.getValue());
				r.putByte((byte) 0); // status
				shorts(r, -1, -1); // no limit to buy, none to the stock
				r.putByte((byte) 0); // neither hot nor new
			}
			return r;
		case 12005: { // buy: the goods into the bag for their price
			int id = q.getInt(), count = q.getByte();
			int[] price = shop.get(id);
			if (price == null || count <= 0) {
				return refuse(r, "没有这种商品");
			}
			if (a.money1 < price[0] * count || a.money2 < price[1] * count || a.money3 < price[2] * count) {
				return refuse(r, "金钱不够");
			}
			if (!server.area(Characters.class).give(a, Goods.of(id, count))) { // onto a stack of it with room, else a free slot
				return refuse(r, "背包已满");
			}
			a.money1 -= price[0] * count;
			a.money2 -= price[1] * count;
			a.money3 -= price[2] * count;
			r.putByte((byte) 0);
			r.putInt(id);
			r.putShort((short) 0);
			r.putByte((byte) count);
			ints(r, a.money1, a.money2, a.money3);
			shorts(r, -1, -1);
			return r;
		}
		case 12006: { // sell: the count of the goods at the slot, for their price in copper
			int id = q.getInt(), slot = q.getShort(), count = q.getByte();
			Characters bags = server.area(Characters.class);
			Goods g = bags.at(a, slot);
			if (g == null || g.id != id || slot < PlayerBag.BAG_START || count <= 0 || count > g.quantity) {
				return refuse(r, "没有这件物品");
			}
			g.quantity -= count;
			if (g.quantity == 0) {
				bags.bag(a).remove(g);
			}
			a.money3 += g.price * count;
			r.putByte((byte) 0);
			r.putInt(a.money3);
			return r;
		}
		}
		return null;
	}

	/** The skill shop's list (14001) and learning one of its skills (14002). */
	private Message teach(Actor a, Message q, Message r) {
		int shopId = q.getShort();
		List<Characters.Skill> known = server.area(Characters.class).skills(a);
		if (q.getType() == 14001) {
			r.putShort((short) shopId);
			if (shopId != TEACHER) {
				return refuse(r, "技能商店不存在");
			}
			bytes(r, LESSONS.length, 10); // the skills, and the most a character holds
			for (Object[] l : LESSONS) {
				lesson(l).put(r);
				shorts(r, 0, 0, 0); // skill points, gold, gold leaf
				r.putInt((Integer) l[2]); // copper
				bytes(r, a.job, 1, 1); // the job and level wanted, the most levels
			}
			return r;
		}
		int id = q.getInt();
		Object[] lesson = null;
		for (Object[] l : LESSONS) {
			lesson = (Integer) l[0] == id ? l : lesson;
		}
		if (shopId != TEACHER || lesson == null) {
			return refuse(r, "没有这个技能");
		}
		for (Characters.Skill s : known) {
			if (s.id == id) {
				return refuse(r, "已经学会这个技能");
			}
		}
		if (a.money3 < (Integer) lesson[2]) {
			return refuse(r, "铜币不够");
		}
		a.money3 -= (Integer) lesson[2];
		Characters.Skill s = lesson(lesson);
		known.add(s);
		r.putByte((byte) 0);
		ints(r, id, 0, a.money1, a.money2, a.money3); // the skill, skill points, money
		r.putByte((byte) 0); // no next level
		r.putBoolean(true);
		s.put(r);
		r.putByte((byte) 0); // no level added
		return r;
	}

	private static Characters.Skill lesson(Object[] l) {
		return new Characters.Skill((Integer) l[0], (String) l[1], (String) l[3]);
	}

	/**
	 * The storage's list (12017) and putting goods in from the bag (12018, 1) or taking them out
	 * (0); the VIP storage's the same (12024, 12025).
	 */
	private Message store(Actor a, Message q, Message r) {
		boolean vip = q.getType() >= 12024;
		int start = vip ? PlayerBag.VIPSTORE_START : PlayerBag.STORE_START;
		int slots = vip ? PlayerBag.MAX_VIPSTORE_SIZE : STORE_SLOTS;
		List<Goods> stored = stored(a, vip);
		if (q.getType() == 12017 || q.getType() == 12024) {
			r.putByte((byte) 0);
			r.putByte((byte) stored.size());
			for (Goods g : stored) {
				g.put(r);
			}
			return r;
		}
		int op = q.getByte(), slot = q.getShort();
		Characters bags = server.area(Characters.class);
		if (op == 1) { // as PlayerBag.putItemByStorage: onto a stack of it with room, else the first free slot
			Goods g = bags.at(a, slot);
			if (g == null || slot < PlayerBag.BAG_START) {
				return refuse(r, "没有这件物品");
			}
			int to = -1;
			for (int s = start; s < start + slots && to < 0; s++) {
				Goods h = at(stored, s);
				to = h != null && h.id == g.id && h.stackNum > 1 && h.quantity + g.quantity <= h.stackNum ? s : -1;
			}
			for (int s = start; s < start + slots && to < 0; s++) {
				to = at(stored, s) == null ? s : -1;
			}
			Goods stack = at(stored, to);
			if (to < 0) {
				return refuse(r, "仓库已满");
			}
			bags.bag(a).remove(g);
			if (stack != null) {
				stack.quantity += g.quantity;
			} else {
				g.slotPos = (short) to;
				stored.add(g);
			}
		} else {
			Goods g = at(stored, slot);
			if (g == null) {
				return refuse(r, "没有这件物品");
			}
			if (!bags.give(a, g)) {
				return refuse(r, "背包已满");
			}
			stored.remove(g);
		}
		r.putByte((byte) 0);
		return r;
	}

	/** The character's storage, or its VIP storage (also Trades' character on sale's). */
	List<Goods> stored(Actor a, boolean vip) {
		Map<Actor, List<Goods>> kept = vip ? vipStorage : storage;
		List<Goods> stored = kept.get(a);
		if (stored == null) {
			kept.put(a, stored = new ArrayList<Goods>());
			if (!vip) { // a new character's storage holds a worn hat, its VIP storage nothing
				Goods hat = Goods.of(OLD_HAT, 1);
				hat.durability = 8;
				hat.slotPos = (short) PlayerBag.STORE_START;
				stored.add(hat);
			}
		}
		return stored;
	}

	private static Goods at(List<Goods> goods, int slot) {
		for (Goods g : goods) {
			if (g.slotPos == slot) {
				return g;
			}
		}
		return null;
	}

	/** Mends all the worn equipment for what Item.getRepairCost asks, in copper (12019). */
	private Message repair(Actor a, Message r) {
		int cost = 0;
		List<Goods> worn = new ArrayList<Goods>();
		for (Goods g : server.area(Characters.class).bag(a)) {
			if (g.slotPos < PlayerBag.BAG_START && g.durability < g.durMax) {
				worn.add(g);
				cost += (g.durMax - g.durability) * (g.grade + 1) * (g.reqLv / 10 + 1);
			}
		}
		if (worn.isEmpty()) {
			return refuse(r, "身上没有要修理的装备");
		}
		if (a.money3 < cost) {
			return refuse(r, "铜币不够");
		}
		a.money3 -= cost;
		for (Goods g : worn) {
			g.durability = g.durMax;
		}
		r.putByte((byte) 0);
		r.putInt(a.money3);
		return r;
	}
}
