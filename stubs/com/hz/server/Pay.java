package com.hz.server;

import com.hz.net.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's server stand-in (GameServerStub) for pay: the UC channel's pay list and its orders,
 * the pay description's charge rewards, none reached, and the trade platform's link. Like billing
 * here, it answers unpaid: an order stays open and unpaid, and no gold is ever credited.
 */
class Pay extends Area {
	/** The UC channel's pay type (PayInfo.CHARGE_TYPE_UC_ANDRIOD) and its ways in yuan. */
	private static final int UC_ANDROID = 8;
	private static final int[] YUAN = { 10, 50, 100 };
	private static final int GOLD_PER_YUAN = 10;

	/** Each account's open order number; an order is never paid. */
	private final Map<Account, Integer> orders = new HashMap<Account, Integer>();
	private int lastOrder, lastTicket;
	/** The charge rewards of the pay description: the yuan to charge, the item, how many. */
	private static final int[][] CHARGE_REWARDS = { { 10, 2601, 5 }, { 50, 2602, 5 }, { 100, 2601, 20 } };

	Pay(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 11067, 11072, 11078, 16017 };
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Integer order = orders.get(c.account);
		switch (q.getType()) {
		case 11067: // the client's type, then its ways (PayInfo.fromBytes)
			q.getByte();
			r.putByte((byte) (YUAN.length + (order != null ? 1 : 0)));
			for (int i = 0; i < YUAN.length; i++) {
				way(r, i + 1, YUAN[i], YUAN[i] + "元", YUAN[i] * GOLD_PER_YUAN + "黄金");
			}
			if (order != null) {
				way(r, order, 0, "订单" + order, "未支付");
			}
			return r;
		case 11072: // a UC order (PayInfo.enterUCPay_Android): its link id, order id and extra
			q.getInt();
			if (order != null) {
				return refuse(r, "订单" + order + "尚未支付，不能再下单");
			}
			orders.put(c.account, order = ++lastOrder);
			bytes(r, 0);
			r.putString("uc" + order);
			r.putString(String.valueOf(order));
			r.putString(c.account.name);
			return r;
		case 11078: // the pay description: nothing charged, so no charge reward is reached
			bytes(r, 0, 1); // the result, then open
			r.putInt(0);
			r.putString("累计充值达到要求，即可领取对应的奖励。");
			r.putString("这里的充值从不扣款，订单一直未支付。");
			bytes(r, 0, 0, 0, 1); // no pet, mount nor fashion; one charge point, the first
			ints(r, 1);
			bytes(r, 1);
			ints(r, CHARGE_REWARDS[0][0], 0);
			bytes(r, 1);
			ints(r, 1, 0, CHARGE_REWARDS.length); // its count and experience; the rewards
			for (int i = 0; i < CHARGE_REWARDS.length; i++) {
				bytes(r, 3); // not reached
				r.putShort((short) (i + 1));
				bytes(r, 1, 1);
				r.putShort((short) CHARGE_REWARDS[i][2]);
				Goods.of(CHARGE_REWARDS[i][1], CHARGE_REWARDS[i][2]).putKind(r);
			}
			return r;
		default: // 16017: the trade platform's single sign-on link
			bytes(r, 0);
			r.putString("http://localhost:" + GameServerStub.PORT + "/trade/sso?account=" + c.account.name
					+ "&actor=" + c.actor.id + "&ticket=" + ++lastTicket);
			return r;
		}
	}

	private static void way(Message r, int id, int yuan, String title, String info) {
		bytes(r, UC_ANDROID);
		ints(r, id, yuan);
		r.putString(title);
		r.putString(info);
		r.putString("");
	}
}
