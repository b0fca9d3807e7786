package com.hz.server;

import com.hz.net.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items' area on the game's server stand-in (GameServerStub): identifying an unknown item
 * (the bag's 12001 with verb 5, which Characters hands here) with an identify scroll from the bag,
 * after which the item holds the powers of its kind; the suits' information (11501), which the
 * details of a suit's piece show; resolving equipment into iron (11502), for half its price in
 * copper; absorbing equipment into the character's enchanting value (11519); auto sell at an
 * NPC shop: the list of the bag's goods that monsters drop (12036), sold at once for their price in
 * copper (12037); and the combining master's shop (an NPC shop of Define.SHOP_COMPOSE): its
 * recipes (11503) and combining, a piece of the bag and materials into a new piece (11504), or a
 * piece into its own kind, which draws new powers that the character's choice takes (11505).
 */
class Items extends Area {
	/** The combining master: its NPC id and its shop (Define.SHOP_COMPOSE's first). */
	static final int COMBINER = 110, COMPOSE = 1200, LEATHER_ARMOR = 1221, STEEL_SWORD = 1222;
	/**
	 * The combining shop's recipes: what it makes, the piece of the bag it is made from, its price
	 * in copper, then pairs of a material and how many.
	 */
	static final int[][] RECIPES = { { STEEL_SWORD, Characters.SWORD, 10, Items.IRON, 2 },
			{ LEATHER_ARMOR, Characters.COAT, 20, Characters.HAT, 1 }, { LEATHER_ARMOR, LEATHER_ARMOR, 5 } };
	/** The powers that combining a piece into its own kind draws, one after the other. */
	static final short[][] DRAWS = { { 9, 25, 8, 10 }, { 8, 40 }, { 9, 15, 10, 20 } };
	static final int SCROLL = 40000, IRON = 40001, OLD_RING = 1201, BRONZE_HELM = 1211, BRONZE_GLOVES = 1212, BRONZE = 1;
	/**
	 * The suits by id, each part a row: the pieces worn that it wants, a power, its value and the
	 * VIP level that it wants.
	 */
	static final Map<Integer, short[][]> SUITS = new HashMap<Integer, short[][]>();
	/** Item.isIdentifyItem: the status bit of an item not yet identified. */
	static final int UNKNOWN = 0x10;
	/** The powers that identifying gives, by kind: pairs of a power and its value. */
	static final Map<Integer, short[]> HIDDEN = new HashMap<Integer, short[]>();

	static {
		Goods g = Goods.kind(SCROLL, 28, "鉴定卷轴", 6, 50, "鉴定一件未知的装备。");
		g.stackNum = 20;
		g = Goods.kind(IRON, 25, "精铁", 8, 20, "分解装备得到的材料。");
		g.stackNum = 99;
		g = Goods.kind(OLD_RING, 9, "古旧戒指", 7, 200, "蒙着灰的戒指，不知有何力量。");
		g.durMax = 30;
		g.status = (byte) UNKNOWN;
		HIDDEN.put(OLD_RING, new short[] { 8, 40, 9, 15 });
		g = Goods.kind(BRONZE_HELM, 0, "青铜头盔", 3, 150, "青铜套装的一件。");
		g.defStr = 6;
		g.durMax = 40;
		g.itemSet = BRONZE;
		g = Goods.kind(BRONZE_GLOVES, 7, "青铜护手", 3, 150, "青铜套装的一件。");
		g.defAgi = 5;
		g.durMax = 40;
		g.itemSet = BRONZE;
		SUITS.put(BRONZE, new short[][] { { 2, 8, 20, 0 }, { 2, 9, 10, 1 } });
		g = Goods.kind(LEATHER_ARMOR, 1, "皮甲", 2, 150, "布衣缝上皮帽的皮子，更耐打。");
		g.defStr = 16;
		g.defAgi = 8;
		g.defMag = 8;
		g.durMax = 60;
		g.grade = 1;
		g.powers = new short[] { 8, 30 };
		g = Goods.kind(STEEL_SWORD, 13, "精钢剑", 1, 240, "精铁回炉重打的剑。");
		g.atkMin = 14;
		g.atkMax = 20;
		g.durMax = 60;
		g.grade = 1;
	}

	/** Each character's combined piece whose drawn powers wait for its choice (11505), and them. */
	private final Map<Actor, Object[]> drawn = new HashMap<Actor, Object[]>();
	/** How many draws each character has had. */
	private final Map<Actor, Integer> draws = new HashMap<Actor, Integer>();

	Items(GameServerStub server) {
		super(server);
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		try {
			java.io.DataOutputStream out = new java.io.DataOutputStream(b);
			out.writeUTF("合成装备");
			out.writeShort(COMPOSE);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		server.area(World.class).addNpc(1, new World.Npc(COMBINER, 2, 1213, "合成师", "合成装备", "", 21, 6, b.toByteArray()));
	}

	@Override
	int[] types() {
		return new int[] { 11501, 11502, 11503, 11504, 11505, 11519, 12036, 12037 };
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 11502:
			return resolve(c.actor, q, r);
		case 11519:
			return absorb(c.actor, q, r);
		case 12036:
			List<Goods> loot = loot(c.actor);
			r.putByte((byte) loot.size());
			for (Goods g : loot) {
				r.putString(g.name);
				r.putShort(g.quantity);
				r.putByte(g.type);
				r.putShort(g.slotPos);
				ints(r, g.id, g.price * g.quantity);
			}
			return r;
		case 12037:
			return autoSell(c.actor, q, r);
		case 11503:
			int shop = q.getShort();
			int[][] recipes = shop == COMPOSE ? RECIPES : shop == Upgrades.ADVANCED ? Upgrades.ADVANCES : null;
			if (recipes == null) {
				return refuse(r, "合成商店不存在");
			}
			bytes(r, 0, recipes.length); // the result, then the recipes
			for (int[] rec : recipes) {
				Goods.KINDS.get(rec[0]).putKind(r);
				bytes(r, 13); // its price in copper
				ints(r, rec[2]);
				r.putByte((byte) (rec.length / 2 - 1));
				for (int i = 3; i < rec.length; i += 2) {
					Goods m = Goods.KINDS.get(rec[i]);
					r.putString(m.name);
					r.putByte(m.grade);
					ints(r, rec[i + 1], m.id);
				}
				r.putInt(rec[1]);
				r.putByte((byte) 0); // combining type
				if (shop == Upgrades.ADVANCED) { // what advancing gives
					r.putBoolean(true);
					for (short v : Upgrades.ADVANCE) {
						r.putShort(v);
					}
				}
			}
			return r;
		case 11504:
			return combine(c.actor, q, r);
		case 11505: { // the drawn powers taken, or not: 0 all, 1 the powers, 2 the skill (none here)
			Object[] d = drawn.remove(c.actor);
			if (d == null) {
				return refuse(r, "没有待替换的属性");
			}
			Goods g = (Goods) d[0];
			if (q.getByte() != 2) {
				g.powers = (short[]) d[1];
			}
			r.putByte((byte) 0);
			g.put(r);
			return r;
		}
		}
		int n = q.getByte();
		List<short[][]> found = new java.util.ArrayList<short[][]>();
		List<Integer> ids = new java.util.ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			int id = q.getByte() & 0xFF;
			if (SUITS.containsKey(id)) {
				ids.add(id);
				found.add(SUITS.get(id));
			}
		}
		r.putByte((byte) found.size());
		for (int i = 0; i < found.size(); i++) {
			bytes(r, ids.get(i), found.get(i).length);
			for (short[] part : found.get(i)) {
				bytes(r, part[0], part[1]);
				r.putShort(part[2]);
				// the part holds when the character has its VIP level: the stand-in's have none
				bytes(r, part[3], part[3] <= 0 ? 1 : 0);
			}
		}
		return r;
	}

	/**
	 * The powers of the suits that a's pieces belong to, as Player.fromItemSetData reads them:
	 * for each part that holds, its key (the suit and the pieces it wants), power and value.
	 */
	void putSuitPowers(Actor a, Message r) {
		java.util.Set<Integer> sets = new java.util.TreeSet<Integer>();
		for (Goods g : server.area(Characters.class).bag(a)) {
			if (SUITS.containsKey((int) g.itemSet)) {
				sets.add((int) g.itemSet);
			}
		}
		List<Short> data = new java.util.ArrayList<Short>();
		for (int id : sets) {
			for (short[] part : SUITS.get(id)) {
				if (part[3] <= 0) {
					data.add(com.hz.actor.Player.setItemSetDataKey(id, part[0]));
					data.add(part[1]);
					data.add(part[2]);
				}
			}
		}
		r.putByte((byte) data.size());
		for (short v : data) {
			r.putShort(v);
		}
	}

	/**
	 * Identifies g with one scroll of a's bag, as GameWorld.doWorldIdentifyItemAction reads the
	 * answer for its result 2: the scroll used, then the item's new powers, shown at once.
	 */
	Message identify(Actor a, Goods g, Message r) {
		if ((g.status & UNKNOWN) == 0) {
			return refuse(r, "该物品已经鉴定过了");
		}
		Characters chars = server.area(Characters.class);
		List<Goods> bag = chars.bag(a);
		Goods scroll = null;
		for (Goods s : bag) {
			if (s.id == SCROLL && s.slotPos >= com.hz.core.PlayerBag.BAG_START) {
				scroll = s;
			}
		}
		if (scroll == null) {
			return refuse(r, "没有鉴定卷轴");
		}
		return identify(a, g, scroll, r);
	}

	/** Identifies g with the scroll, or the high key of an advanced piece (Upgrades), used up. */
	Message identify(Actor a, Goods g, Goods scroll, Message r) {
		if (--scroll.quantity <= 0) {
			server.area(Characters.class).bag(a).remove(scroll);
		}
		short[] p = HIDDEN.get(g.id);
		g.powers = p == null ? new short[0] : p;
		g.status &= ~UNKNOWN;
		bytes(r, 5, 2, 1); // identified, result 2, one scroll used
		r.putShort(scroll.slotPos);
		r.putInt(scroll.id);
		r.putShort(g.slotPos);
		r.putInt(g.id);
		r.putBoolean(false); // the powers without their additions
		for (int i = 0; i < 4; i += 2) { // two powers, then no bound powers
			r.putByte((byte) (i < g.powers.length ? g.powers[i] : 0));
			r.putShort(i < g.powers.length ? g.powers[i + 1] : 0);
		}
		bytes(r, 0);
		shorts(r, 0);
		bytes(r, 0);
		shorts(r, 0);
		r.putBoolean(false);
		return r;
	}

	/** The equipment of a's bag that the request names, each as a count of id and slot (or slot and id). */
	private List<Goods> picked(Actor a, Message q, boolean slotFirst) {
		Characters chars = server.area(Characters.class);
		List<Goods> list = new java.util.ArrayList<Goods>();
		int n = q.getByte();
		for (int i = 0; i < n; i++) {
			int id = slotFirst ? 0 : q.getInt();
			Goods g = chars.at(a, q.getShort());
			if (slotFirst) {
				id = q.getInt();
			}
			if (g == null || g.id != id || g.slotPos < com.hz.core.PlayerBag.BAG_START || g.itemClass() > 2) {
				return null;
			}
			list.add(g);
		}
		return list;
	}

	/**
	 * Resolves the equipment that the request names (GameWorld.doItemIntegral_2) for half its
	 * price in copper: each piece gives iron, one and its grade more, put on the bag's stack.
	 */
	private Message resolve(Actor a, Message q, Message r) {
		List<Goods> list = picked(a, q, false);
		if (list == null || list.isEmpty()) {
			return refuse(r, "分解栏中有不能分解的物品");
		}
		int fee = 0, iron = 0;
		for (Goods g : list) {
			fee += g.price;
			iron += 1 + g.grade;
		}
		fee /= 2;
		if (a.money3 < fee) {
			return refuse(r, "铜币不足，分解需要" + fee + "铜币");
		}
		a.money3 -= fee;
		Characters chars = server.area(Characters.class);
		chars.bag(a).removeAll(list);
		bytes(r, 0, 1);
		for (Goods g : chars.bag(a)) {
			if (g.id == IRON && g.slotPos >= com.hz.core.PlayerBag.BAG_START) {
				g.quantity += iron;
				bytes(r, 2, iron); // more on the stack at its slot
				r.putInt(IRON);
				r.putByte((byte) g.slotPos);
				return r;
			}
		}
		Goods g = Goods.of(IRON, iron);
		chars.add(a, g);
		bytes(r, 1, iron, 0);
		g.put(r);
		return r;
	}

	/**
	 * Absorbs the equipment that the request names (Enchant.doItemEnChant): to see (1), the
	 * enchanting value that it would give; for sure (2), it is gone and the value is a's.
	 */
	private Message absorb(Actor a, Message q, Message r) {
		int type = q.getByte();
		List<Goods> list = picked(a, q, true);
		if (list == null || list.isEmpty()) {
			r.putInt(-1);
			r.putString("吸收栏中有不能吸收的物品");
			return r;
		}
		int value = 0;
		for (Goods g : list) {
			value += g.price / 10 + 5 * g.grade;
		}
		if (type == 2) {
			server.area(Characters.class).bag(a).removeAll(list);
			a.enchant += value;
		}
		ints(r, value, a.enchant);
		return r;
	}

	/** The goods of a's bag that auto sell lists: those that the monsters drop. */
	private List<Goods> loot(Actor a) {
		java.util.Set<Integer> drops = new java.util.HashSet<Integer>();
		for (Battles.Mob m : Battles.MOBS.values()) {
			drops.add(m.drop);
		}
		List<Goods> list = new java.util.ArrayList<Goods>();
		for (Goods g : server.area(Characters.class).bag(a)) {
			if (drops.contains(g.id) && g.slotPos >= com.hz.core.PlayerBag.BAG_START) {
				list.add(g);
			}
		}
		return list;
	}

	/**
	 * Sells the goods that the request names (AutoSellItem.doSellItem: id, slot and count each),
	 * all of the auto sell list, at once for their price in copper.
	 */
	private Message autoSell(Actor a, Message q, Message r) {
		List<Goods> loot = loot(a);
		int n = q.getByte();
		Goods[] sold = new Goods[n];
		int[] counts = new int[n];
		int gain = 0;
		for (int i = 0; i < n; i++) {
			int id = q.getInt(), slot = q.getShort();
			counts[i] = q.getShort();
			sold[i] = server.area(Characters.class).at(a, slot);
			if (sold[i] == null || sold[i].id != id || !loot.contains(sold[i]) || counts[i] <= 0
					|| counts[i] > sold[i].quantity) {
				return refuse(r, "出售的物品中有不能智能出售的");
			}
			gain += sold[i].price * counts[i];
		}
		r.putByte((byte) n);
		for (int i = 0; i < n; i++) {
			r.putInt(sold[i].id);
			shorts(r, counts[i], sold[i].slotPos);
			if ((sold[i].quantity -= counts[i]) <= 0) {
				server.area(Characters.class).bag(a).remove(sold[i]);
			}
		}
		a.money3 += gain;
		ints(r, a.money1, a.money2, a.money3, gain);
		return r;
	}

	/**
	 * Combines (GameWorld.doItemCombin_3): the recipe of the shop's item that the request names,
	 * from the piece at its slot and the recipe's materials of the bag, for its price in copper;
	 * the new piece takes the old one's slot.
	 */
	private Message combine(Actor a, Message q, Message r) {
		int shop = q.getShort(), id = q.getInt(), slot = q.getShort(), pieceId = q.getInt();
		q.getByte(); // the money's type
		int price = q.getInt();
		int[] rec = null;
		for (int[] x : RECIPES) { // the recipe of the item at the price asked, which tells the item's recipes apart
			rec = shop == COMPOSE && x[0] == id && x[2] == price ? x : rec;
		}
		Characters chars = server.area(Characters.class);
		Goods piece = chars.at(a, slot);
		if (rec == null || piece == null || piece.id != pieceId || piece.id != rec[1]) {
			return refuse(r, "缺少合成所需的" + (rec == null ? "配方" : Goods.KINDS.get(rec[1]).name));
		}
		List<Goods> used = new java.util.ArrayList<Goods>();
		List<Integer> counts = new java.util.ArrayList<Integer>();
		for (int i = 3; i < rec.length; i += 2) {
			int need = rec[i + 1];
			for (Goods g : chars.bag(a)) {
				if (g.id == rec[i] && g.slotPos >= com.hz.core.PlayerBag.BAG_START && g != piece && need > 0) {
					used.add(g);
					counts.add(Math.min(need, (int) g.quantity));
					need -= counts.get(counts.size() - 1);
				}
			}
			if (need > 0) {
				return refuse(r, "材料不足：" + Goods.KINDS.get(rec[i]).name + " x " + rec[i + 1]);
			}
		}
		if (a.money3 < rec[2]) {
			return refuse(r, "铜币不足");
		}
		a.money3 -= rec[2];
		r.putByte((byte) 0);
		ints(r, a.money1, a.money2, a.money3);
		r.putByte((byte) (used.size() + (rec[0] == rec[1] ? 0 : 1))); // the materials and the piece used
		for (int i = 0; i < used.size(); i++) {
			Goods g = used.get(i);
			r.putInt(g.id);
			r.putShort(g.slotPos);
			r.putByte((byte) (int) counts.get(i));
			if ((g.quantity -= counts.get(i)) <= 0) {
				chars.bag(a).remove(g);
			}
		}
		if (rec[0] == rec[1]) { // into its own kind: new powers drawn, which a's choice takes
			int n = draws.merge(a, 1, Integer::sum);
			short[] p = DRAWS[(n - 1) % DRAWS.length];
			drawn.put(a, new Object[] { piece, p });
			r.putByte((byte) 2);
			piece.put(r);
			r.putBoolean(false); // no added values
			for (int i = 0; i < 10; i += 2) { // three powers, two bound ones
				r.putByte((byte) (i < p.length ? p[i] : 0));
				r.putShort(i < p.length ? p[i + 1] : 0);
			}
			r.putString(""); // no skill
			return r;
		}
		r.putInt(piece.id);
		r.putShort(piece.slotPos);
		r.putByte((byte) 1);
		chars.bag(a).remove(piece);
		Goods made = Goods.of(rec[0], 1);
		made.slotPos = piece.slotPos;
		chars.bag(a).add(made);
		r.putByte((byte) 0); // a new piece
		made.put(r);
		return r;
	}
}
