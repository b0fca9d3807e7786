package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods market on the game's server stand-in (GameServerStub): the trader NPC on map 1
 * (NPC.NPC_TRADE, whose tail is its topic), the goods that characters put up for sale from their
 * bag (13518) for gold and copper, found by name and type, and equipment by its colour and level,
 * a page at a time (13516), bought into another's bag, the price going to the seller (13517),
 * listed as one's own (13520) and taken back while unsold (13519). Purchase orders: a character
 * orders goods of a kind from the catalog (13528, by the item class) at a price each, paid at once
 * (13521); others list the orders (13525) and provide goods from their bag for that price (13526);
 * the buyer lists its own orders (13524), takes what was provided (13523) and cancels the rest, its
 * price paid back (13522).
 */
class Market extends Area {
	/** NPC type NPC.NPC_TRADE. */
	private static final int NPC_TRADE = 9;
	/** How long goods stay up for sale. */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * The goods type of the market's search (Define.goodsTypeText) that the goods are of: the
	 * weapons of each job (Define's JOB_INFO: 战士 sword, blade, hammer and spear, 法师 staff and orb,
	 * 弓箭手 bow, crossbow, arrow and gun), mounts, gems, and all else 其他; 表情 has none here.
	 */
	private static int goodsType(Goods g) {
		int t = g.type;
		return t >= 13 && t <= 18 || t == 20 ? 1 : t == 19 || t == 34 ? 2 : t >= 21 && t <= 24 || t == 35 || t == 36 ? 3
				: t == 11 ? 5 : t == 30 ? 6 : 7;
	}

	/** Goods up for sale: their order id, seller, the goods and the price in gold and copper. */
	private static class Sale {
		long id, expire;
		Actor seller;
		Goods goods;
		int money1, money3;
	}

	/** A purchase order: its id, buyer, the kind ordered, how many still wanted and how many provided
	 * and not yet taken, and the price of one in gold and copper. */
	private static class Order {
		long id, expire;
		Actor buyer;
		Goods kind;
		int need, ready, money1, money3;
	}

	private final List<Sale> sales = new ArrayList<Sale>();
	private final List<Order> orders = new ArrayList<Order>();
	private long nextId = 1;

	Market(GameServerStub server) {
		super(server);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			new DataOutputStream(b).writeUTF("交易所");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.area(World.class).addNpc(1, new World.Npc(55, NPC_TRADE, 1213, "交易商", "买卖物品", "", 19, 6,
				b.toByteArray()));
	}

	int[] types() {
		return new int[] { 13516, 13517, 13518, 13519, 13520, 13521, 13522, 13523, 13524, 13525, 13526, 13528 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Characters bags = server.area(Characters.class);
		switch (q.getType()) {
		case 13518: { // put the goods of the bag's slot up for sale
			int slot = q.getShort(), count = q.getByte(); // the count, which the hand-sell form sends here
			int id = q.getInt(), money1 = q.getInt(), money3 = q.getInt(); // a pet's id: 24, as Item reads it
			Goods g = bags.at(a, slot);
			if (g == null || g.id != id && g.itemClass() != 3 || slot < PlayerBag.BAG_START || count <= 0 || count > g.quantity) {
				return refuse(r, "没有这件物品");
			}
			if (money1 < 0 || money3 < 0 || money1 + money3 <= 0) {
				return refuse(r, "请输入价格");
			}
			if (count < g.quantity) { // the rest stays in the bag
				g.quantity -= count;
				g = g.clone();
				g.quantity = (short) count;
			} else {
				bags.bag(a).remove(g);
			}
			Sale s = new Sale();
			s.id = nextId++;
			s.seller = a;
			s.goods = g;
			s.money1 = money1;
			s.money3 = money3;
			s.expire = System.currentTimeMillis() + DAY;
			sales.add(s);
			r.putByte((byte) 0);
			return r;
		}
		case 13520: { // one's own goods for sale
			List<Sale> mine = new ArrayList<Sale>();
			for (Sale s : sales) {
				if (s.seller == a) {
					mine.add(s);
				}
			}
			r.putByte((byte) mine.size());
			for (Sale s : mine) {
				put(r, s);
			}
			return r;
		}
		case 13516: { // find the others' goods whose name holds the key, a page at a time
			int type = q.getByte(); // Define.goodsTypeText's, 0 (全部) all; the screen 68 chooses it (window 6801)
			int grade = q.getByte(), level = q.getByte(); // equipment's colour (that or better) and level (0 all)
			q.getByte(); // the stars of equipment and of pets, 1 each (ShopItem.getGoodsFindDataByUI): none here
			q.getByte();
			String key = q.getString();
			int size = Math.max(1, (int) q.getShort()), page = Math.max(1, q.getInt());
			List<Sale> found = new ArrayList<Sale>();
			for (Sale s : sales) {
				Goods g = s.goods;
				boolean equipment = g.itemClass() == 1 || g.itemClass() == 2;
				// Define.goodsLevelText's brackets of ten levels, from 1
				boolean shown = !equipment || g.grade >= grade && (level == 0 || (Math.max(g.reqLv, 1) + 9) / 10 == level);
				if (s.seller != a && (key == null || g.name.contains(key)) && shown && (type == 0 || type == goodsType(g))) {
					found.add(s);
				}
			}
			r.putInt(found.size());
			int from = Math.min(found.size(), (page - 1) * size), to = Math.min(found.size(), from + size);
			r.putShort((short) (to - from));
			for (Sale s : found.subList(from, to)) {
				put(r, s);
			}
			return r;
		}
		case 13517: // buy: the goods into the bag, their price to the seller
		case 13519: { // take back one's own unsold goods
			Sale s = sale(q.getLong());
			boolean buy = q.getType() == 13517;
			if (s == null) {
				return refuse(r, buy ? "商品已售出" : "没有这件挂售的物品");
			}
			if (buy == (s.seller == a)) {
				return refuse(r, buy ? "不能购买自己挂售的物品" : "这不是你挂售的物品");
			}
			if (buy && (a.money1 < s.money1 || a.money3 < s.money3)) {
				return refuse(r, "金钱不够");
			}
			if (!bags.give(a, s.goods)) { // onto a stack of its kind with room, as the client puts it
				return refuse(r, "背包已满");
			}
			sales.remove(s);
			r.putByte((byte) 0);
			bytes(r, 1, 1, s.goods.quantity, 0); // processAddItemMsg: one new item
			s.goods.put(r);
			if (buy) {
				a.money1 -= s.money1;
				a.money3 -= s.money3;
				s.seller.money1 += s.money1;
				s.seller.money3 += s.money3;
				ints(r, a.money1, a.money3);
			}
			return r;
		}
		case 13528: { // the kinds of an item class (0: all) that an order may ask for
			int kind = q.getByte();
			List<Goods> kinds = new ArrayList<Goods>();
			for (Goods g : Goods.KINDS.values()) {
				if (kind == 0 || g.itemClass() == kind) {
					kinds.add(g);
				}
			}
			r.putShort((short) kinds.size());
			for (Goods g : kinds) {
				g.putKind(r);
			}
			return r;
		}
		case 13521: { // order goods of a kind, their price paid at once
			Goods kind = Goods.KINDS.get(q.getInt());
			int count = q.getShort(), money1 = q.getInt(), money3 = q.getInt();
			if (kind == null || kind.itemClass() == 3) {
				return refuse(r, "不能收购这种物品");
			}
			if (count <= 0 || money1 < 0 || money3 < 0 || money1 + money3 <= 0) {
				return refuse(r, "请输入价格和数量");
			}
			if ((long) money1 * count > a.money1 || (long) money3 * count > a.money3) {
				return refuse(r, "金钱不够");
			}
			a.money1 -= money1 * count;
			a.money3 -= money3 * count;
			Order o = new Order();
			o.id = nextId++;
			o.buyer = a;
			o.kind = kind;
			o.need = count;
			o.money1 = money1;
			o.money3 = money3;
			o.expire = System.currentTimeMillis() + DAY;
			orders.add(o);
			r.putByte((byte) 0);
			return r;
		}
		case 13524: { // one's own orders, with what was provided
			List<Order> mine = new ArrayList<Order>();
			for (Order o : orders) {
				if (o.buyer == a) {
					mine.add(o);
				}
			}
			r.putByte((byte) mine.size());
			for (Order o : mine) {
				put(r, o, true);
			}
			return r;
		}
		case 13525: { // the others' orders of an item class (0: all) or kind (0: any), a page at a time
			int kind = q.getByte(), id = q.getInt();
			q.getByte(); // how shown and in which order: 1 and 1, all that ShopItem.doGoodsPurchaseListMsg sends
			q.getByte();
			int size = Math.max(1, (int) q.getShort()), page = Math.max(1, q.getInt());
			List<Order> found = new ArrayList<Order>();
			for (Order o : orders) {
				if (o.buyer != a && o.need > 0 && (kind == 0 || o.kind.itemClass() == kind) && (id == 0 || o.kind.id == id)) {
					found.add(o);
				}
			}
			r.putInt(found.size());
			int from = Math.min(found.size(), (page - 1) * size), to = Math.min(found.size(), from + size);
			r.putShort((short) (to - from));
			for (Order o : found.subList(from, to)) {
				put(r, o, false);
			}
			return r;
		}
		case 13526: { // provide goods of the bag to another's order, for its price
			Order o = order(q.getLong());
			int count = q.getShort();
			if (o == null || o.need <= 0) {
				return refuse(r, "订单已完成");
			}
			if (o.buyer == a) {
				return refuse(r, "不能供应自己的订单");
			}
			count = Math.min(count, o.need);
			List<Goods> held = new ArrayList<Goods>();
			int have = 0;
			for (Goods g : bags.bag(a)) {
				if (g.id == o.kind.id && g.slotPos >= PlayerBag.BAG_START && have < count) {
					held.add(g);
					have += g.quantity;
				}
			}
			if (count <= 0 || have < count) {
				return refuse(r, "物品数量不够");
			}
			r.putByte((byte) 0);
			r.putByte((byte) held.size());
			int left = count;
			for (Goods g : held) { // the slots taken from, the last one perhaps in part
				int n = Math.min(left, g.quantity);
				left -= n;
				g.quantity -= n;
				if (g.quantity == 0) {
					bags.bag(a).remove(g);
				}
				r.putShort(g.slotPos);
				r.putByte((byte) n);
				r.putInt(g.id);
			}
			o.need -= count;
			o.ready += count;
			a.money1 += o.money1 * count;
			a.money3 += o.money3 * count;
			ints(r, o.money1 * count, o.money3 * count);
			return r;
		}
		case 13523: // take the goods provided to one's order
		case 13522: { // cancel one's order, the price of what is still wanted paid back
			Order o = order(q.getLong());
			boolean take = q.getType() == 13523;
			String no = o == null || o.buyer != a ? "没有这个订单"
					: take && o.ready == 0 ? "还没有人供应" : !take && o.ready > 0 ? "请先提取订单中的物品" : null;
			if (no != null) {
				if (take) { // a count, or below 0 a refusal
					r.putShort((short) -1);
					r.putString(no);
					return r;
				}
				return refuse(r, no);
			}
			if (!take) {
				a.money1 += o.money1 * o.need;
				a.money3 += o.money3 * o.need;
				orders.remove(o);
				r.putByte((byte) 0);
				return r;
			}
			Goods g = Goods.of(o.kind.id, o.ready);
			if (!bags.give(a, g)) {
				r.putShort((short) -1);
				r.putString("背包已满");
				return r;
			}
			r.putShort((short) o.ready);
			bytes(r, 1, 1, o.ready, 0); // processAddItemMsg: one new item
			g.put(r);
			o.ready = 0;
			if (o.need == 0) {
				orders.remove(o);
			}
			return r;
		}
		}
		return null;
	}

	private Order order(long id) {
		for (Order o : orders) {
			if (o.id == id) {
				return o;
			}
		}
		return null;
	}

	/** An order as ShopItem.fromBytesGoodsPurchaseItem reads it; mine adds the count provided. */
	private static void put(Message r, Order o, boolean mine) {
		o.kind.putKind(r);
		r.putLong(o.id);
		r.putShort((short) o.need);
		if (mine) {
			r.putShort((short) o.ready);
		}
		ints(r, o.money1, o.money3);
		r.putShort((short) Math.max(0, (o.expire - System.currentTimeMillis()) / 60000)); // minutes left
	}

	/** The goods of the sale, or null (Pets shows a pet on sale). */
	synchronized Goods goods(long id) { Sale s = sale(id); return s != null ? s.goods : null; }

	private Sale sale(long id) {
		for (Sale s : sales) {
			if (s.id == id) {
				return s;
			}
		}
		return null;
	}

	/** Goods for sale as ShopItem.fromBytesGoodsItem reads them. */
	private static void put(Message r, Sale s) {
		s.goods.put(r);
		r.putLong(s.id);
		r.putByte((byte) s.goods.quantity);
		ints(r, s.money1, s.money3);
		r.putLong(s.expire);
	}
}
