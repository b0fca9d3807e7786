package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Working on items on the game's server stand-in (GameServerStub), the items' area after Items:
 * a player's enchanting stall, a stall of Stalls whose goods each use the keeper's enchanting
 * value, their first power's value, when sold (11522 start, 11525 its goods, 11526 its record,
 * 11523 end); gems, set in equipment (the bag's 12001 with verb 6, which Characters hands here)
 * and, past a value of 20, replaced by gems of another power (11507 asks what it takes, 11508 does
 * it); a chest (the bag's use, which Characters hands here) that a high key opens once the
 * character agrees (12039); and advancing a piece of the bag at the advanced shop (Define.
 * SHOP_ADVANCED, its list sent by Items' 11503), which adds four powers (11527); a piece's stars
 * (11506) and, once advanced, its advanced stars (11528), each for a scroll and a copper, and
 * binding it (the bag's 12001 with verb 7, which Characters hands here), after which its powers
 * grow with its stars; and identifying an advanced piece with a high key (12040). Its NPCs on map 1: the gem merchant, whose
 * shop sells the gems, the chest, the key and the star scrolls, and the advancer.
 */
class Upgrades extends Area {
	static final int ADVANCER = 111, GEM_MERCHANT = 112, GEM_SHOP = 2, ADVANCED = 2000;
	static final int STR_GEM = 40100, CON_GEM = 40101, CHEST = 40102, HIGH_KEY = 40103;
	/** The scrolls of a star and of an advanced star (GameWorld counts them by these ids). */
	static final int STAR_SCROLL = 40021, UPGRADE_SCROLL = 40026;
	/** The most stars of a piece that takes them, and of an advanced piece; what a star adds to its defences and attack, and the copper it takes. */
	static final int STARS = 5, STAR_ADDS = 2, STAR_COPPER = 1;
	/** The advanced shop's recipes, as Items.RECIPES: the piece, the same piece of the bag, copper, materials. */
	static final int[][] ADVANCES = { { Characters.SWORD, Characters.SWORD, 10, STR_GEM, 1 },
			{ Characters.COAT, Characters.COAT, 10, CON_GEM, 2 }, { Items.OLD_RING, Items.OLD_RING, 1 } };
	/** The four power pairs that advancing adds (Item.power4 to power7). */
	static final short[] ADVANCE = { 1, 5, 3, 5, 0, 0, 0, 0 };
	/** What a chest holds: pairs of an item and how many. */
	static final int[] CHEST_HOLDS = { CON_GEM, 2 };
	/** The enchanting stalls by their keepers, and the enchanting value that their sales used. */
	static final Map<Actor, Integer> STALLS = new ConcurrentHashMap<Actor, Integer>();

	static {
		Goods g = Goods.kind(STR_GEM, 30, "力量宝石", 7, 10, "镶嵌在装备上，增加力量。");
		g.stackNum = 20;
		g.powers = new short[] { 1, 10 };
		g = Goods.kind(CON_GEM, 30, "体质宝石", 7, 12, "镶嵌在装备上，增加体质。");
		g.stackNum = 20;
		g.powers = new short[] { 3, 12 };
		g = Goods.kind(CHEST, 28, "宝箱", 6, 20, "锁着的宝箱，要钥匙才能打开。");
		g.powers = new short[] { 100, 1 };
		g = Goods.kind(HIGH_KEY, 25, "高级钥匙", 8, 20, "能打开宝箱的钥匙。");
		g.stackNum = 20;
		Goods.kind(STAR_SCROLL, 25, "升星卷轴", 8, 5, "给装备升一颗星。").stackNum = 20;
		Goods.kind(UPGRADE_SCROLL, 25, "进阶强化卷轴", 8, 5, "给进阶装备升一颗进阶星。").stackNum = 20;
		Map<Integer, int[]> shop = new LinkedHashMap<Integer, int[]>();
		for (int id : new int[] { STR_GEM, CON_GEM, CHEST, HIGH_KEY, STAR_SCROLL, UPGRADE_SCROLL }) {
			shop.put(id, new int[] { 0, 0, id == STR_GEM || id == CON_GEM ? 2 : 5 });
		}
		Shops.SHOPS.put(GEM_SHOP, shop);
	}

	/** The chest that each character was asked to open with a high key (-48). */
	private final Map<Actor, Goods> chests = new HashMap<Actor, Goods>();

	Upgrades(GameServerStub server) {
		super(server);
		Goods.KINDS.get(Characters.SWORD).attachCount = 3;
		Goods.KINDS.get(Characters.SWORD).ascensionStar = Goods.KINDS.get(Characters.COAT).ascensionStar = STARS;
		World w = server.area(World.class);
		w.addNpc(1, new World.Npc(GEM_MERCHANT, 2, 1213, "宝石商", "宝石与宝箱", "", 5, 8, Social.function("宝石铺", GEM_SHOP)));
		w.addNpc(1, new World.Npc(ADVANCER, 2, 1213, "进阶师", "进阶装备", "", 7, 8, Social.function("进阶装备", ADVANCED)));
	}

	@Override
	int[] types() {
		return new int[] { 11522, 11523, 11525, 11526, 11507, 11508, 12039, 11527, 11506, 11528, 12040 };
	}

	@Override
	void entered(Client c) {
		Message m = new Message(11116); // enchanting is open (Enchant.isOpen)
		m.putShort((short) 5);
		m.putBoolean(true);
		c.send(m);
	}

	@Override
	void left(Client c) {
		STALLS.remove(c.actor);
	}

	@Override
	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 11522:
			return openStall(c, q, r);
		case 11525: // the goods of an enchanting stall, as a stall's (12010)
			return stalls(c, q, 12010);
		case 11526: // the record, as a stall's (12012), and the value used
		case 11523: { // the end, as a stall's (12008), and the value used
			if (!STALLS.containsKey(a)) {
				return q.getType() == 11523 ? refuse(r, "你不是处于附魔摆摊状态") : null;
			}
			int used = STALLS.get(a);
			r = stalls(c, q, q.getType() == 11523 ? 12008 : 12012);
			if (q.getType() == 11523) {
				STALLS.remove(a);
			}
			r.putInt(used);
			return r;
		}
		case 11507:
		case 11508:
			return replaceGem(a, q, r);
		case 12039:
			return openChest(a, r);
		case 11527:
			return advance(a, q, r);
		case 11506:
		case 11528:
			return star(c, q, r);
		case 12040:
			return identify(a, r);
		}
		return null;
	}

	/**
	 * Opens an enchanting stall (ShopItem.doPlayerShopStartMsg): the stall's name, the value left,
	 * then its goods as a stall's (12007); refused when the goods' value is more than the keeper's.
	 */
	private Message openStall(Client c, Message q, Message r) throws IOException {
		Actor a = c.actor;
		String name = q.getString();
		q.getInt(); // the value that the client counts left
		int n = q.getByte();
		Message open = new Message(12007);
		open.putString(name);
		open.putByte((byte) n);
		int need = 0;
		for (int i = 0; i < n; i++) {
			int id = q.getInt(), count = q.getByte();
			short slot = q.getShort();
			Goods g = server.area(Characters.class).at(a, slot);
			need += g == null || g.powers.length < 2 ? 0 : g.powers[1] * count;
			open.putInt(id);
			open.putByte((byte) count);
			open.putShort(slot);
			ints(open, q.getInt(), q.getInt());
		}
		if (need > a.enchant) {
			return refuse(r, "摆摊失败！身上附魔值不够。");
		}
		boolean mine = STALLS.putIfAbsent(a, 0) == null;
		r = server.area(Stalls.class).answer(c, open);
		if (r.getByte() != 0 && mine) {
			STALLS.remove(a);
		}
		r.setType((short) 11522);
		return r;
	}

	/** Stalls' answer to the request as the stall request of the type, under the request's own type. */
	private Message stalls(Client c, Message q, int type) throws IOException {
		short own = q.getType();
		q.setType((short) type);
		Message r = server.area(Stalls.class).answer(c, q);
		r.setType(own);
		return r;
	}

	/**
	 * A stall's sale (Stalls, 12013's tail): on an enchanting stall the goods' value is the keeper's
	 * no more, and the keeper is told how much.
	 */
	static void sold(Actor keeper, Goods g, int count, Message told) {
		Integer used = STALLS.get(keeper);
		told.putBoolean(used != null);
		if (used != null) {
			int value = g.powers.length < 2 ? 0 : g.powers[1] * count;
			keeper.enchant -= value;
			STALLS.put(keeper, used + value);
			told.putInt(value);
		}
	}

	/** A stall's type, which Model.fromBytes and 12014 read: 1 an enchanting stall, 0 goods. */
	static byte stallType(Actor keeper) {
		return (byte) (STALLS.containsKey(keeper) ? 1 : 0);
	}

	/**
	 * Sets a gem of the bag in the piece g (the bag's 12001, verb 6), as GameWorld.
	 * doWorldAttachItemAction reads the answer: the piece's gems now, and the gem used.
	 */
	Message attach(Actor a, Goods g, Message q, Message r) {
		Goods gem = server.area(Characters.class).at(a, q.getShort());
		if (gem == null || gem.type != 30 || gem.slotPos < PlayerBag.BAG_START) {
			return refuse(r, "背包中没有可镶嵌的宝石！");
		}
		if (g.attachCount <= 0 || g.attachDone >= g.attachCount) {
			return refuse(r, "装备已经镶满了宝石");
		}
		if (g.attachDone > 0 && g.attachPower != gem.powers[0]) {
			return refuse(r, "只能镶嵌与已嵌宝石相同属性的宝石");
		}
		g.attachDone++;
		g.attachPower = (byte) gem.powers[0];
		g.attachValue += gem.powers[1];
		use(a, gem, 1);
		bytes(r, 6, 1, g.attachDone, g.attachPower);
		r.putShort(g.attachValue);
		r.putByte((byte) 1);
		r.putShort(gem.slotPos);
		r.putInt(gem.id);
		return r;
	}

	/**
	 * Replaces the gems of a piece (GameWorld.doWorldAttachChangeGemSelect): 11507, the piece and
	 * the new gem, answers the gems of its kind that it takes, twice the gems set; 11508 takes
	 * them and sets their power, as many times their value as the gems set, and answers the piece.
	 */
	private Message replaceGem(Actor a, Message q, Message r) {
		Characters chars = server.area(Characters.class);
		Goods g = chars.at(a, q.getShort());
		if (g == null || g.id != q.getInt() || g.attachDone <= 0) {
			return refuse(r, "装备上没有宝石");
		}
		if (g.attachValue < 20) {
			return refuse(r, "宝石属性超过20才能替换");
		}
		int want = g.attachDone * 2;
		if (q.getType() == 11507) {
			Goods gem = chars.at(a, q.getShort());
			if (gem == null || gem.type != 30 || gem.slotPos < PlayerBag.BAG_START) {
				return refuse(r, "背包中没有这颗宝石");
			}
			List<Goods> stacks = new java.util.ArrayList<Goods>();
			int held = 0;
			for (Goods s : chars.bag(a)) {
				if (s.id == gem.id && s.slotPos >= PlayerBag.BAG_START && held < want) {
					stacks.add(s);
					held += s.quantity;
				}
			}
			if (held < want) {
				return refuse(r, "替换需要" + want + "颗" + gem.name + "，背包中只有" + held + "颗");
			}
			bytes(r, 0, stacks.size());
			for (Goods s : stacks) {
				r.putShort(s.slotPos);
				r.putByte((byte) Math.min(s.quantity, want));
				want -= s.quantity;
			}
			return r;
		}
		int n = q.getByte(), count = 0;
		Goods[] mats = new Goods[n];
		int[] nums = new int[n];
		for (int i = 0; i < n; i++) {
			mats[i] = chars.at(a, q.getShort());
			nums[i] = q.getByte();
			if (mats[i] == null || mats[i].type != 30 || mats[i].id != mats[0].id || nums[i] > mats[i].quantity) {
				return refuse(r, "替换的宝石不对");
			}
			count += nums[i];
		}
		if (n == 0 || count < want) {
			return refuse(r, "替换需要" + want + "颗宝石");
		}
		g.attachPower = (byte) mats[0].powers[0];
		g.attachValue = (short) (g.attachDone * mats[0].powers[1]);
		for (int i = 0; i < n; i++) {
			use(a, mats[i], nums[i]);
		}
		r.putByte((byte) 0);
		g.put(r);
		return r;
	}

	/**
	 * The use of a chest (the bag's 12001, verb 3, sent as a chest's, 4): it opens with a high key
	 * alone, which the game asks first (-48, GameWorld.doErrorJumpShop); with none it is refused.
	 */
	Message chest(Actor a, Goods chest, Message r) {
		if (key(a) == null) {
			return refuse(r, "打开宝箱需要高级钥匙");
		}
		chests.put(a, chest);
		r.putByte((byte) -48);
		r.putString("打开" + chest.name + "需要高级钥匙，是否使用一把高级钥匙打开？");
		return r;
	}

	/**
	 * Opens the chest that the character agreed to open with a high key (GameWorld.
	 * doChestUseHighKey): the key and the chest are used, and what it holds goes into the bag.
	 */
	private Message openChest(Actor a, Message r) {
		Goods chest = chests.remove(a), key = key(a);
		List<Goods> bag = server.area(Characters.class).bag(a);
		if (chest == null || !bag.contains(chest)) {
			return refuse(r, "没有要打开的宝箱");
		}
		if (key == null) {
			return refuse(r, "没有高级钥匙");
		}
		use(a, key, 1);
		use(a, chest, 1);
		r.putByte((byte) 0);
		r.putShort(key.slotPos);
		r.putByte((byte) 1);
		r.putInt(0); // nothing more to pay
		r.putShort(chest.slotPos);
		r.putByte((byte) (CHEST_HOLDS.length / 2));
		for (int i = 0; i < CHEST_HOLDS.length; i += 2) {
			give(a, CHEST_HOLDS[i], CHEST_HOLDS[i + 1], r);
		}
		return r;
	}

	/**
	 * Advances a piece of the bag (GameWorld.doItemCombin_3, the advanced shop): for the recipe's
	 * copper and materials it gets the four powers of ADVANCE, once.
	 */
	private Message advance(Actor a, Message q, Message r) {
		Characters chars = server.area(Characters.class);
		int shop = q.getShort(), id = q.getInt();
		Goods g = chars.at(a, q.getShort());
		int[] rec = null;
		for (int[] x : ADVANCES) {
			rec = x[0] == id ? x : rec;
		}
		if (shop != ADVANCED || rec == null) {
			return refuse(r, "进阶商店没有这件装备");
		}
		if (g == null || g.id != q.getInt() || g.id != rec[1] || g.slotPos < PlayerBag.BAG_START) {
			return refuse(r, "您没有足够的物品进行进阶！");
		}
		if (g.upgrade != null) {
			return refuse(r, g.name + "已经进阶过了");
		}
		if (a.money3 < rec[2]) {
			return refuse(r, "铜币不够");
		}
		Map<Goods, Integer> used = new LinkedHashMap<Goods, Integer>();
		for (int i = 3; i < rec.length; i += 2) {
			int want = rec[i + 1];
			for (Goods s : chars.bag(a)) {
				if (s.id == rec[i] && s.slotPos >= PlayerBag.BAG_START && want > 0) {
					used.put(s, Math.min(want, (int) s.quantity));
					want -= s.quantity;
				}
			}
			if (want > 0) {
				return refuse(r, "进阶需要" + rec[i + 1] + "个" + Goods.KINDS.get(rec[i]).name);
			}
		}
		a.money3 -= rec[2];
		g.upgrade = ADVANCE.clone();
		r.putByte((byte) 0);
		ints(r, a.money1, a.money2, a.money3);
		r.putByte((byte) used.size());
		for (Map.Entry<Goods, Integer> e : used.entrySet()) {
			r.putInt(e.getKey().id);
			r.putShort(e.getKey().slotPos);
			r.putByte((byte) (int) e.getValue());
			use(a, e.getKey(), e.getValue());
		}
		g.put(r);
		return r;
	}

	/**
	 * A piece's star (GameWorld.doItemStarMenu, 11506) or advanced star (doItemUpgradeStarMenu, 11528):
	 * its slot, id and the action, 1 what the next star gives, 2 the star for a scroll of the bag
	 * (refused with the shop that sells it, -10, when there is none) and STAR_COPPER, the money then
	 * pushed (16019), 3 what binding gives (doGetNextStarInfo reads the values of each). A star adds
	 * STAR_ADDS to the piece's defences and attack, an advanced star none; the powers grow with the
	 * stars once the piece is bound (Item.getpowerValueAdd).
	 */
	private Message star(Client c, Message q, Message r) {
		Actor a = c.actor;
		boolean advanced = q.getType() == 11528;
		Goods g = server.area(Characters.class).at(a, q.getShort());
		if (g == null || g.id != q.getInt() || g.slotPos < PlayerBag.BAG_START) {
			return refuse(r, "背包中没有这件装备");
		}
		int action = q.getByte(), stars = advanced ? g.upgradeStar : g.star;
		int most = advanced ? g.upgrade != null ? STARS : 0 : g.ascensionStar;
		if (most == 0) {
			return refuse(r, g.name + (advanced ? "没有进阶，不能进阶升星" : "不能升星"));
		}
		if (action != 3 && stars >= most) {
			return refuse(r, g.name + "已经升到最高星级");
		}
		if (action == 2) {
			Goods scroll = first(a, advanced ? UPGRADE_SCROLL : STAR_SCROLL);
			if (scroll == null) {
				r.putByte((byte) -10);
				r.putString("缺少" + Goods.KINDS.get(advanced ? UPGRADE_SCROLL : STAR_SCROLL).name);
				r.putShort((short) GEM_SHOP);
				return r;
			}
			if (a.money3 < STAR_COPPER) {
				return refuse(r, "铜币不足，升星要" + STAR_COPPER + "铜币");
			}
			a.money3 -= STAR_COPPER;
			Message m = new Message(16019); // the money now held
			ints(m, a.money1, a.money2, a.money3);
			c.send(m);
			use(a, scroll, 1);
			r.putByte((byte) 0);
			r.putShort(scroll.slotPos);
			r.putByte((byte) 1);
			r.putInt(STAR_COPPER); // the copper paid, which the game reads past
			r.putBoolean(true);
			if (advanced) { // Item.fromItemAscensionUpgradeStarInfo
				g.upgradeStar++;
				shorts(r, g.upgrade[0], g.upgrade[1], g.upgrade[2], g.upgrade[3], g.upgrade[4], g.upgrade[5], g.upgrade[6], g.upgrade[7]);
				bytes(r, STARS, g.upgradeStar);
			} else {
				g.star++;
				g.defStr = grown(g.defStr, STAR_ADDS);
				g.defAgi = grown(g.defAgi, STAR_ADDS);
				g.defMag = grown(g.defMag, STAR_ADDS);
				g.atkMin = grown(g.atkMin, STAR_ADDS);
				g.atkMax = grown(g.atkMax, STAR_ADDS);
				g.put(r);
			}
			return r;
		}
		boolean bound = action == 3 || (g.status & 2) != 0 || g.autoBinding != 0;
		int next = action == 3 ? g.star : g.star + 1, add = advanced || action == 3 ? 0 : STAR_ADDS;
		r.putByte((byte) 0);
		r.putBoolean(true);
		bytes(r, next, 100); // the star it comes to, and the chance
		shorts(r, grown(g.defStr, add), grown(g.defAgi, add), grown(g.defMag, add));
		for (int i = 0; i < 6; i += 2) {
			short v = i + 1 < g.powers.length ? g.powers[i + 1] : 0;
			r.putShort(com.hz.core.Item.getpowerValueAdd(v, g.ascensionStar, (byte) next, bound, true));
		}
		shorts(r, 0, 0); // no bound powers
		r.putBoolean(g.itemClass() == 1 && add > 0); // the attack it comes to
		if (g.itemClass() == 1 && add > 0) {
			shorts(r, grown(g.atkMin, add), grown(g.atkMax, add));
		}
		for (int i = 1; i < 8; i += 2) {
			short v = g.upgrade != null ? g.upgrade[i] : 0;
			r.putShort(advanced ? com.hz.core.Item.getpowerValueAdd(v, (byte) STARS, (byte) (g.upgradeStar + 1), bound, true) : v);
		}
		bytes(r, g.upgrade != null ? STARS : 0, g.upgradeStar);
		return r;
	}

	/** The value grown by add, when the piece has one. */
	private static short grown(short value, int add) {
		return (short) (value != 0 ? value + add : 0);
	}

	/**
	 * Binds a piece of the bag (GameWorld.doWorldItemBind, the bag's 12001 with verb 7); a bound piece
	 * stays bound, and binding it again is refused.
	 */
	Message bind(Goods g, Message r) {
		if (g.itemClass() > 2) {
			return refuse(r, "只有装备才能绑定");
		}
		if ((g.status & 2) != 0 || g.autoBinding != 0) {
			return refuse(r, g.name + "已经绑定了");
		}
		g.status |= 2;
		r.putByte((byte) 7);
		return r;
	}

	/**
	 * Identifies the bag's first advanced piece not yet identified with a high key (进阶鉴定, GameWorld.
	 * doWorldIdentifyItemAction's 12040, which names no piece): the result, then Items' answer as for
	 * a scroll.
	 */
	private Message identify(Actor a, Message r) {
		Goods g = null;
		for (Goods s : server.area(Characters.class).bag(a)) {
			if (g == null && s.upgrade != null && (s.status & Items.UNKNOWN) != 0 && s.slotPos >= PlayerBag.BAG_START) {
				g = s;
			}
		}
		if (g == null) {
			return refuse(r, "背包中没有未鉴定的进阶装备");
		}
		if (key(a) == null) {
			return refuse(r, "进阶鉴定需要一把高级钥匙");
		}
		r.putByte((byte) 0);
		return server.area(Items.class).identify(a, g, key(a), r);
	}

	/** The first high key of a's bag, or null. */
	private Goods key(Actor a) {
		return first(a, HIGH_KEY);
	}

	/** The first goods of the id in a's bag, or null. */
	private Goods first(Actor a, int id) {
		for (Goods g : server.area(Characters.class).bag(a)) {
			if (g.id == id && g.slotPos >= PlayerBag.BAG_START) {
				return g;
			}
		}
		return null;
	}

	/** n of the goods are used: off the stack, and out of the bag when none are left. */
	private void use(Actor a, Goods g, int n) {
		g.quantity -= n;
		if (g.quantity <= 0) {
			server.area(Characters.class).bag(a).remove(g);
		}
	}

	/** n of the item into a's bag, written as MsgHandler.processAddItemMsg reads an entry. */
	private void give(Actor a, int id, int n, Message r) {
		Characters chars = server.area(Characters.class);
		Goods g = Goods.of(id, n), stack = chars.stack(a, g);
		if (stack != null) {
			stack.quantity += n;
			bytes(r, 2, n); // more on the stack at its slot
			r.putInt(id);
			r.putByte((byte) stack.slotPos);
			return;
		}
		chars.add(a, g);
		bytes(r, 1, n, 0);
		g.put(r);
	}
}
