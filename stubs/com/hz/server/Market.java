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
 * bag (13518) for gold and copper, found by name a page at a time (13516), bought into another's
 * bag, the price going to the seller (13517), listed as one's own (13520) and taken back while
 * unsold (13519).
 */
class Market extends Area {
	/** NPC type NPC.NPC_TRADE. */
	private static final int NPC_TRADE = 9;
	/** How long goods stay up for sale. */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	/** Goods up for sale: their order id, seller, the goods and the price in gold and copper. */
	private static class Sale {
		long id, expire;
		Actor seller;
		Goods goods;
		int money1, money3;
	}

	private final List<Sale> sales = new ArrayList<Sale>();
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
		return new int[] { 13516, 13517, 13518, 13519, 13520 };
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
			q.getByte(); // type, colour, kind, target and order: the market holds few goods here
			q.getByte();
			q.getByte();
			q.getByte();
			q.getByte();
			String key = q.getString();
			int size = Math.max(1, (int) q.getShort()), page = Math.max(1, q.getInt());
			List<Sale> found = new ArrayList<Sale>();
			for (Sale s : sales) {
				if (s.seller != a && (key == null || s.goods.name.contains(key))) {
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
			if (!bags.add(a, s.goods)) {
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
		}
		return null;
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
