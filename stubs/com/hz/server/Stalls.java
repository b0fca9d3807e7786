package com.hz.server;

import com.hz.actor.Model;
import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Players' stalls on the game's server stand-in (GameServerStub): a character opens a stall of
 * goods from its bag, each with its count and price in gold or copper (12007), which makes it a
 * stall keeper (Model.MODE_SHOP) that the others on its map are told of (12014) and that stays
 * where it stands; the others list the stall's goods (12010) and buy them (12011), the goods going
 * from the keeper's bag into the buyer's and the price to the keeper, who is told of each sale
 * (12013) and keeps a record of them (12012) until it closes the stall (12008) or leaves the world.
 */
class Stalls extends Area {
	/** Goods on a stall: the keeper's bag slot, the goods' id, how many and their price each. */
	private static class Ware {
		short slot;
		int id, count, money1, money3;
	}

	/** A sale of a stall: what, how many, the price paid in gold and copper, and the buyer. */
	private static class Sale {
		String name, buyer;
		int count, money1, money3;
	}

	private static class Stall {
		String name;
		final List<Ware> wares = new ArrayList<Ware>();
		final List<Sale> sales = new ArrayList<Sale>();
	}

	/** The open stalls by their keepers; World.putOther writes their names (putName). */
	private static final Map<Actor, Stall> OPEN = new ConcurrentHashMap<Actor, Stall>();

	Stalls(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 12007, 12008, 12010, 12011, 12012 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		Characters bags = server.area(Characters.class);
		Stall mine = OPEN.get(a);
		switch (q.getType()) {
		case 12007: { // open a stall: its name and goods
			String name = q.getString();
			int n = q.getByte();
			if (mine != null) {
				return refuse(r, "你已经在摆摊了");
			}
			if (a.mode != Model.MODE_NORMAL) {
				return refuse(r, "现在不能摆摊");
			}
			if (n <= 0) {
				return refuse(r, "请先选择上架物品后再开始摆摊！");
			}
			Stall s = new Stall();
			s.name = name == null || name.trim().isEmpty() ? a.name + "的摊位" : name;
			for (int i = 0; i < n; i++) {
				Ware w = new Ware();
				w.id = q.getInt();
				w.count = q.getByte();
				w.slot = q.getShort();
				w.money1 = q.getInt();
				w.money3 = q.getInt();
				Goods g = bags.at(a, w.slot);
				if (g == null || g.id != w.id || w.slot < PlayerBag.BAG_START || w.count <= 0 || w.count > g.quantity
						|| ware(s, w.slot) != null) {
					return refuse(r, "没有这件物品");
				}
				if (w.money1 < 0 || w.money3 < 0 || w.money1 + w.money3 <= 0) {
					return refuse(r, g.name + "没有价格");
				}
				s.wares.add(w);
			}
			OPEN.put(a, s);
			a.mode = Model.MODE_SHOP;
			Message told = new Message(12014);
			told.putInt(a.id);
			told.putString(s.name);
			told.putByte(Upgrades.stallType(a)); // a stall of goods, or an enchanting stall
			tell(a, told);
			r.putByte((byte) 0);
			return r;
		}
		case 12010: { // a stall's goods as ShopItem.fromBytesPlayerShopItem reads them, after its name
			Actor keeper = actor(q.getInt());
			Stall s = keeper == null ? null : OPEN.get(keeper);
			List<Ware> wares = new ArrayList<Ware>();
			for (Ware w : s == null ? wares : s.wares) {
				if (bags.at(keeper, w.slot) != null) { // still in the keeper's bag
					wares.add(w);
				}
			}
			r.putString(s == null ? "" : s.name);
			r.putByte((byte) wares.size());
			for (Ware w : wares) {
				Goods g = bags.at(keeper, w.slot).clone();
				g.quantity = (short) w.count;
				g.put(r);
				r.putByte((byte) w.count);
				ints(r, w.money1, w.money3);
			}
			return r;
		}
		case 12011: { // buy goods of another's stall: into the bag, the price to the keeper
			Actor keeper = actor(q.getInt());
			short slot = q.getShort();
			int count = q.getByte(), id = q.getInt();
			Stall s = keeper == null ? null : OPEN.get(keeper);
			Ware w = s == null ? null : ware(s, slot);
			Goods g = keeper == null ? null : bags.at(keeper, slot);
			if (s == null) {
				return refuse(r, "摊主已经收摊了");
			}
			if (keeper == a) {
				return refuse(r, "不能购买自己摊位的物品");
			}
			if (w == null || g == null || w.id != id || count <= 0 || count > w.count || count > g.quantity) {
				return refuse(r, "摊位上没有这么多这件物品");
			}
			int money1 = count * w.money1, money3 = count * w.money3;
			if (a.money1 < money1 || a.money3 < money3) {
				return refuse(r, "金钱不够");
			}
			Goods bought = g.clone();
			bought.quantity = (short) count;
			if (!put(a, bought)) {
				return refuse(r, "背包已满");
			}
			g.quantity -= count;
			if (g.quantity <= 0) {
				bags.bag(keeper).remove(g);
			}
			w.count -= count;
			if (w.count <= 0) {
				s.wares.remove(w);
			}
			a.money1 -= money1;
			a.money3 -= money3;
			keeper.money1 += money1;
			keeper.money3 += money3;
			Sale sale = new Sale();
			sale.name = g.name;
			sale.buyer = a.name;
			sale.count = count;
			sale.money1 = money1;
			sale.money3 = money3;
			s.sales.add(sale);
			Message told = new Message(12013); // processPlayerShopNotifyMsg: the slot, the count sold, the price
			told.putShort(slot);
			told.putInt(0);
			told.putByte((byte) count);
			ints(told, money1, money3);
			Upgrades.sold(keeper, g, count, told); // an enchanting stall's value used
			for (Client o : server.inWorld()) {
				if (o.actor == keeper) {
					o.send(told);
				}
			}
			r.putByte((byte) 0);
			ints(r, a.money1, a.money3);
			return r;
		}
		case 12012: // the stall's sales
			putSales(r, mine);
			return r;
		case 12008: { // close the stall: the keeper's money and what it sold
			if (mine == null) {
				return refuse(r, "你不是处于摆摊状态");
			}
			close(a);
			r.putByte((byte) 0);
			ints(r, a.money1, a.money3);
			putSales(r, mine);
			return r;
		}
		}
		return null;
	}

	synchronized void left(Client c) {
		if (OPEN.containsKey(c.actor)) {
			close(c.actor);
		}
	}

	/** The keeper is back on the map as before, which the others hear (11005). */
	private void close(Actor a) {
		OPEN.remove(a);
		a.mode = Model.MODE_NORMAL;
		Message m = new Message(11005);
		m.putInt(a.id);
		m.putByte(a.mode);
		tell(a, m);
	}

	/** A stall keeper's stall name and type, which Model.fromBytes reads after its mode. */
	static void putName(Message r, Actor a) {
		if (a.mode == Model.MODE_SHOP) {
			Stall s = OPEN.get(a);
			r.putString(s == null ? "" : s.name);
			r.putByte(Upgrades.stallType(a));
		}
	}

	/** The sales as MsgHandler.showPlayerShopRecordMsg reads them. */
	private static void putSales(Message r, Stall s) {
		List<Sale> sales = s == null ? new ArrayList<Sale>() : s.sales;
		r.putShort((short) sales.size());
		for (Sale e : sales) {
			r.putString(e.name);
			r.putByte((byte) e.count);
			ints(r, e.money1, e.money3);
			r.putString(e.buyer);
			r.putString("一区");
		}
	}

	private static Ware ware(Stall s, int slot) {
		for (Ware w : s.wares) {
			if (w.slot == slot) {
				return w;
			}
		}
		return null;
	}

	/**
	 * The goods into the buyer's bag as PlayerBag.addItem puts them: onto the first stack of theirs
	 * with room that isn't on its own stall, else into a free slot.
	 */
	private boolean put(Actor a, Goods g) {
		Characters bags = server.area(Characters.class);
		Stall own = OPEN.get(a);
		for (int slot = PlayerBag.BAG_START; slot < PlayerBag.BAG_START + 24; slot++) {
			Goods h = bags.at(a, slot);
			if (h != null && h.id == g.id && h.stackNum > 1 && (h.status & 1) == 0 && h.quantity + g.quantity <= h.stackNum
					&& (own == null || ware(own, slot) == null)) {
				h.quantity += g.quantity;
				return true;
			}
		}
		return bags.add(a, g);
	}

	/** The character in the world of the id, or null. */
	private Actor actor(int id) {
		for (Client o : server.inWorld()) {
			if (o.actor.id == id) {
				return o.actor;
			}
		}
		return null;
	}

	/** Pushes the message to the others on the character's map. */
	private void tell(Actor a, Message m) {
		for (Client o : server.inWorld()) {
			if (o.actor != a && o.actor.mapId == a.mapId) {
				o.send(m);
			}
		}
	}
}
