package com.hz.server;

import com.hz.net.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's server stand-in (GameServerStub) for pay: the UC channel's pay list and its orders,
 * the pay description's charge rewards and the paid achievements, none reached, the trade
 * platform's link, and VIP: what it gives, opening it and raising its level for gold. Like
 * billing here, it answers unpaid: an order stays open and unpaid, and no gold is ever credited.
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

	/** VIP's sign (a VIP time item, worn at slot 17) and what VIP gives besides. */
	static final int VIP_SIGN = 41001, VIP_SPIRIT = 41101, VIP_GIFT = 41102;
	/** What the QQ game privilege gives (11162). */
	private static final int QQ_GIFT = 41103, QQ_TITLE = 41104;
	/** The ways to open VIP (11053): days, and their price in gold (Model.MONEY1). */
	private static final int[] VIP_DAYS = { 30, 90 }, VIP_PRICE = { 100, 270 };
	/** The price in gold of each VIP level above 1 (11160), from level 2. */
	private static final int[] LEVEL_PRICE = { 200, 500, 1000 };
	private static final byte GOLD = 11;
	private static final long DAY_MS = 24L * 3600 * 1000;

	static {
		Goods.kind(VIP_SIGN, 28, "VIP徽章", 8, 0, "VIP的身份标识。");
		Goods.kind(VIP_SPIRIT, 28, "VIP精灵", 9, 0, "守护主人的VIP精灵，加成属性。");
		Goods.kind(VIP_GIFT, 28, "VIP礼包", 10, 0, "VIP每天登录可领取的礼物。");
		Goods.kind(QQ_GIFT, 28, "QQ特权礼包", 11, 0, "QQ游戏特权每天可领取的礼物。");
		Goods.kind(QQ_TITLE, 28, "QQ特权称号", 12, 0, "QQ游戏特权的专属称号。");
	}

	/** Each account's VIP: until when, and the level raised above 1 (vip level 2) of each character. */
	private final Map<Account, Long> vipUntil = new HashMap<Account, Long>();
	private final Map<Actor, Integer> vipLevel2 = new HashMap<Actor, Integer>();

	Pay(GameServerStub server) {
		super(server);
	}

	/** The account's VIP level: 1 while its VIP lasts, else 0. */
	int vip(Account a) {
		Long until = vipUntil.get(a);
		return until != null && until > System.currentTimeMillis() ? 1 : 0;
	}

	@Override
	int[] types() {
		return new int[] { 11067, 11072, 11078, 11083, 16017, 11053, 11054, 11055, 11160, 11161, 11162 };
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
		case 11055: { // what VIP gives (ListPlayer.getOpenVipByMSg): a text, its experience, its items
			int level2 = vipLevel2.getOrDefault(c.actor, 0);
			r.putString(vip(c.account) > 0 ? "你是VIP，特权到" + new java.sql.Date(vipUntil.get(c.account)) + "为止。"
					: "你还不是VIP，开通VIP需要黄金。");
			int max = LEVEL_PRICE[Math.min(level2, LEVEL_PRICE.length - 1)];
			ints(r, 0, max); // the gold spent towards the next level: none is ever paid here
			int[] gives = { VIP_SIGN, VIP_SPIRIT, VIP_GIFT };
			bytes(r, gives.length);
			for (int id : gives) {
				Goods.KINDS.get(id).putKind(r);
				if (id <= 41008) { // a VIP time item: its days
					r.putInt(VIP_DAYS[0]);
				}
			}
			return r;
		}
		case 11162: // what the QQ game privilege gives (ListPlayer.getOpenQQGameByMSg): a text, its items
			r.putString("QQ游戏特权：每天可领取特权礼包，并拥有专属称号。");
			bytes(r, 2);
			Goods.KINDS.get(QQ_GIFT).putKind(r);
			Goods.KINDS.get(QQ_TITLE).putKind(r);
			return r;
		case 11053: // the ways to open or renew VIP (ListPlayer.doOpenVIP): a menu of them
			q.getByte();
			bytes(r, 2);
			shorts(r, VIP_DAYS.length);
			for (int i = 0; i < VIP_DAYS.length; i++) {
				r.putShort((short) i);
				r.putString("VIP" + VIP_DAYS[i] + "天(" + VIP_PRICE[i] + "黄金)");
				r.putByte(GOLD);
				r.putInt(VIP_PRICE[i]);
			}
			return r;
		case 11054: { // open VIP by a way of 11053 (ListPlayer.vipSelect): the result byte first
			int i = q.getShort();
			if (i < 0 || i >= VIP_DAYS.length) {
				return refuse(r, "没有这种开通方式");
			}
			if (c.actor.money1 < VIP_PRICE[i]) {
				return refuse(r, "黄金不足，开通VIP需要" + VIP_PRICE[i] + "黄金");
			}
			c.actor.money1 -= VIP_PRICE[i];
			long from = Math.max(System.currentTimeMillis(), vipUntil.getOrDefault(c.account, 0L));
			vipUntil.put(c.account, from + VIP_DAYS[i] * DAY_MS);
			bytes(r, 0, GOLD);
			r.putInt(c.actor.money1);
			r.putByte((byte) 1);
			r.putLong(from + VIP_DAYS[i] * DAY_MS - System.currentTimeMillis());
			putSign(r, c);
			Message m = new Message(11058); // the others on the map see the new VIP
			m.putInt(c.actor.id);
			m.putByte((byte) 1);
			for (Client o : server.inWorld()) {
				if (o != c && o.actor.mapId == c.actor.mapId) {
					o.send(m);
				}
			}
			return r;
		}
		case 11160: { // raising the VIP level (ListPlayer.doOpenVIPLevelUp): a menu of the next one
			int level = Math.max(vipLevel2.getOrDefault(c.actor, 0), 1);
			if (vip(c.account) == 0) {
				return refuse(r, "只有VIP才能提升VIP等级");
			}
			if (level > LEVEL_PRICE.length) {
				return refuse(r, "VIP等级已是最高");
			}
			bytes(r, 0);
			shorts(r, 1, level + 1);
			r.putString("升到VIP" + (level + 1) + "(" + LEVEL_PRICE[level - 1] + "黄金)");
			r.putByte(GOLD);
			r.putInt(LEVEL_PRICE[level - 1]);
			return r;
		}
		case 11161: { // raise it (ListPlayer.vipLevelUpSelect): the result, then the state either way
			q.getShort();
			int level = Math.max(vipLevel2.getOrDefault(c.actor, 0), 1);
			String no = vip(c.account) == 0 ? "只有VIP才能提升VIP等级" : level > LEVEL_PRICE.length ? "VIP等级已是最高"
					: c.actor.money1 < LEVEL_PRICE[level - 1] ? "黄金不足，需要" + LEVEL_PRICE[level - 1] + "黄金" : null;
			if (no != null) {
				refuse(r, no);
			} else {
				c.actor.money1 -= LEVEL_PRICE[level - 1];
				vipLevel2.put(c.actor, ++level);
				bytes(r, 0);
			}
			bytes(r, GOLD);
			r.putInt(c.actor.money1);
			bytes(r, vipLevel2.getOrDefault(c.actor, 0), no == null ? 1 : 0);
			if (no == null) {
				r.putString("VIP等级提升到VIP" + level);
			}
			putSign(r, c);
			return r;
		}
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
		case 11083: { // the paid achievements (Achieve.doPayAchieveList): the page, from 1, and its size
			int page = Math.max(q.getInt(), 1), size = q.getShort(), from = (page - 1) * size;
			int n = Math.max(0, Math.min(size, CHARGE_REWARDS.length - from));
			ints(r, CHARGE_REWARDS.length); // the count, then the page's rows
			shorts(r, n);
			for (int i = from; i < from + n; i++) {
				int[] w = CHARGE_REWARDS[i];
				bytes(r, 1); // its item: the charge reward
				r.putShort((short) 1);
				Goods.of(w[1], w[2]).putKind(r);
				r.putShort((short) w[2]);
				r.putString("(未达成)"); // nothing is ever charged, so none is reached
				r.putShort((short) (i + 1));
				bytes(r, 1);
				r.putString("累计充值" + w[0] + "元");
				ints(r, w[0]);
				r.putString("");
				r.putString("累计充值达到" + w[0] + "元即可领取。");
				ints(r, 0, 0, 0, 0);
				bytes(r, 0);
			}
			return r;
		}
		default: // 16017: the trade platform's single sign-on link
			bytes(r, 0);
			r.putString("http://localhost:" + GameServerStub.PORT + "/trade/sso?account=" + c.account.name
					+ "&actor=" + c.actor.id + "&ticket=" + ++lastTicket);
			return r;
		}
	}

	/**
	 * The VIP sign as it is worn (slot 17, a time item), then no item sets, no skills and the
	 * character's automatic skills, as Player.fromSkillData reads them after the skills.
	 */
	private void putSign(Message r, Client c) {
		sign(c.account).put(r);
		bytes(r, 0, 0);
		c.actor.putAutoSkills(r);
	}

	/**
	 * The VIP sign that each character wears at slot 17, with the minutes left of its account's VIP:
	 * lapsed (none left) for one that is no VIP, as the game's VIP offers read it.
	 */
	Goods sign(Account a) {
		Goods sign = Goods.of(VIP_SIGN, 1);
		sign.slotPos = 17;
		sign.status = 1;
		Long until = vipUntil.get(a);
		sign.minutes = until == null ? 0 : (int) Math.max(0, (until - System.currentTimeMillis()) / 60000);
		return sign;
	}

	private static void way(Message r, int id, int yuan, String title, String info) {
		bytes(r, UC_ANDROID);
		ints(r, id, yuan);
		r.putString(title);
		r.putString(info);
		r.putString("");
	}
}
