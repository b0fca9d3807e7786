package com.hz.server;

import com.hz.net.Message;

import java.util.List;

/**
 * The items' area on the game's server stand-in (GameServerStub): identifying an unknown item
 * (the bag's 12001 with verb 5, which Characters hands here) with an identify scroll from the bag,
 * after which the item holds the powers of its kind.
 */
class Items extends Area {
	static final int SCROLL = 40000, OLD_RING = 1201;
	/** Item.isIdentifyItem: the status bit of an item not yet identified. */
	static final int UNKNOWN = 0x10;
	/** The powers that identifying gives, by kind: pairs of a power and its value. */
	static final java.util.Map<Integer, short[]> HIDDEN = new java.util.HashMap<Integer, short[]>();

	static {
		Goods g = Goods.kind(SCROLL, 28, "鉴定卷轴", 6, 50, "鉴定一件未知的装备。");
		g.stackNum = 20;
		g = Goods.kind(OLD_RING, 9, "古旧戒指", 7, 200, "蒙着灰的戒指，不知有何力量。");
		g.durMax = 30;
		g.status = (byte) UNKNOWN;
		HIDDEN.put(OLD_RING, new short[] { 8, 40, 9, 15 });
	}

	Items(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] {};
	}

	@Override
	Message answer(Client c, Message q) {
		return null;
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
		if (--scroll.quantity <= 0) {
			bag.remove(scroll);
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
}
