package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The integral shop on the game's server stand-in (GameServerStub): an NPC.NPC_SHOP NPC on map 1
 * whose shop id is in Define.SHOP_INTEGRAL's range, its goods and their prices in honour points
 * (12020), and buying them into the bag for the character's honour points (12021), which the team
 * boss (Bosses) gives at its end.
 */
class Honours extends Area {
	/** NPC type NPC.NPC_SHOP; the shop's id, Define.SHOP_INTEGRAL's first. */
	private static final int NPC_SHOP = 2, SHOP = 1300;
	/** A helmet for honour points. */
	static final int HONOUR_HELM = 1301;
	/** The goods: item id to its price in honour points. */
	private static final Map<Integer, Integer> PRICES = new LinkedHashMap<Integer, Integer>();

	static {
		Goods g = Goods.kind(HONOUR_HELM, 0, "荣誉头盔", 3, 0, "以荣誉积分换来的头盔。");
		g.defStr = 6;
		g.durMax = 50;
		PRICES.put(Characters.LIFE_POTION, 5);
		PRICES.put(HONOUR_HELM, 200);
	}

	Honours(GameServerStub server) {
		super(server);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(b);
			out.writeUTF("积分商店");
			out.writeShort(SHOP);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.area(World.class).addNpc(1, new World.Npc(100, NPC_SHOP, 1213, "荣誉官", "荣誉积分换物品", "", 7, 6,
				b.toByteArray()));
	}

	int[] types() {
		return new int[] { 12020, 12021 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		if (q.getShort() != SHOP) {
			return refuse(r, "商店不存在");
		}
		if (q.getType() == 12020) { // the goods as GameWorld.doGetIntegralShopList reads them, after the result
			bytes(r, 0, PRICES.size());
			for (Map.Entry<Integer, Integer> e : PRICES.entrySet()) {
				Goods.KINDS.get(e.getKey()).putKind(r);
				r.putInt(e.getValue());
				r.putByte((byte) 0); // status
				shorts(r, -1, -1); // no limit to buy, none to the stock
			}
			return r;
		}
		// 12021: buy count of the goods for honour points
		int id = q.getInt(), count = q.getByte();
		Integer price = PRICES.get(id);
		if (price == null || count <= 0) {
			return refuse(r, "没有这件物品");
		}
		if (a.integral < price * count) {
			return refuse(r, "荣誉积分不足");
		}
		Goods g = Goods.of(id, count);
		if (!server.area(Characters.class).give(a, g)) {
			return refuse(r, "背包已满");
		}
		a.integral -= price * count;
		r.putByte((byte) 0);
		r.putInt(0);
		r.putShort((short) 0);
		r.putByte((byte) g.quantity); // the number that GameWorld's buy for points adds (PlayerBag.addItem(item, num))
		r.putInt(a.integral);
		shorts(r, -1, -1);
		return r;
	}
}
