package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Actor trade on the game's server stand-in (GameServerStub): a character of an account put up for
 * sale for gold and bought by another account. Two NPCs on map 1 offer it: 角色寄售 (GameWorld's
 * function 10031) lists the account's characters, each on sale or not (11039), and puts one up
 * (11040) or takes it down (11041); 角色市场 (function 10032) lists, finds and sorts those on
 * sale (11042), shows one (11049: its detail, bag, skills and formations for 查看属性 and 查看背包, the
 * bag's pets and a pet's values for 查看宠物, its storage and VIP storage, its city and its
 * country), and buying one (11048) moves it to the buyer's account and its price in gold from
 * the buyer's character to the character that put it up. A character in the world is not sold.
 */
class Trades extends Area {
	/** NPC.NPC_SHOP, whose tail's shop id is the function. */
	private static final int NPC_SHOP = 2;
	/** The prices a character may be put up for, in gold. */
	static final int MIN_PRICE = 0, MAX_PRICE = 99999;

	/** A character on sale: its account, its price, and the character the gold goes to. */
	private static class Sale {
		final Actor actor, payee;
		final Account owner;
		final int price;

		Sale(Actor actor, Account owner, Actor payee, int price) {
			this.actor = actor;
			this.owner = owner;
			this.payee = payee;
			this.price = price;
		}
	}

	private final Map<Actor, Sale> sales = new LinkedHashMap<Actor, Sale>();

	Trades(GameServerStub server) {
		super(server);
		World w = server.area(World.class);
		w.addNpc(1, new World.Npc(62, NPC_SHOP, 1213, "寄售官", "出售你的角色", "", 20, 6, Social.function("角色寄售", 10031)));
		w.addNpc(1, new World.Npc(63, NPC_SHOP, 1213, "角色商人", "买别人的角色", "", 19, 8, Social.function("角色市场", 10032)));
	}

	int[] types() {
		return new int[] { 11039, 11040, 11041, 11042, 11048, 11049 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 11039: { // the account's characters as ListPlayer.fromBytesToActorSellList reads them, then the price range
			List<Actor> own = new ArrayList<Actor>();
			for (Actor a : c.account.actors()) {
				if (a.deleteAt == 0) {
					own.add(a);
				}
			}
			bytes(r, 0, own.size());
			for (Actor a : own) {
				putLook(r, a);
				Sale s = sales.get(a);
				r.putBoolean(s != null);
				if (s != null) {
					r.putInt(s.price);
				}
			}
			ints(r, MIN_PRICE, MAX_PRICE);
			return r;
		}
		case 11040: { // put a character up for a price
			Actor a = c.account.actor(q.getInt());
			int price = q.getInt();
			if (a == null) {
				return refuse(r, "角色不存在");
			}
			if (sales.containsKey(a)) {
				return refuse(r, "该角色已在出售中");
			}
			if (playing(a)) {
				return refuse(r, "不能出售正在游戏中的角色");
			}
			if (price < MIN_PRICE || price > MAX_PRICE) {
				return refuse(r, "价格须在" + MIN_PRICE + "~" + MAX_PRICE + "黄金之间");
			}
			sales.put(a, new Sale(a, c.account, c.actor, price));
			bytes(r, 0);
			return r;
		}
		case 11041: { // take it down
			Actor a = c.account.actor(q.getInt());
			if (a == null || sales.remove(a) == null) {
				return refuse(r, "该角色没有出售");
			}
			bytes(r, 0);
			return r;
		}
		case 11042: { // a page of those on sale, found by name, by id or by job and sex, and sorted
			byte by = q.getByte();
			String name = null;
			int id = 0, job = -1, sex = -1, order = -1;
			if (by == 2) {
				name = q.getString().trim();
			} else if (by == 3) {
				id = q.getInt();
			} else {
				job = q.getByte();
				sex = q.getByte();
				order = q.getByte();
			}
			int size = Math.max(1, (int) q.getByte()), page = Math.max(1, (int) q.getShort());
			List<Sale> found = new ArrayList<Sale>();
			for (Sale s : sales.values()) {
				Actor a = s.actor;
				if ((name == null || a.name.contains(name)) && (by != 3 || a.id == id) && (job < 0 || a.job == job)
						&& (sex < 0 || a.sex == sex)) {
					found.add(s);
				}
			}
			Comparator<Sale> level = Comparator.comparingInt(s -> s.actor.level);
			Comparator<Sale> price = Comparator.comparingInt(s -> s.price);
			Comparator<Sale> sort = order == 1 ? level : order == 2 ? level.reversed() : order == 3 ? price
					: order == 4 ? price.reversed() : null;
			if (sort != null) {
				found.sort(sort);
			}
			int from = Math.min(found.size(), (page - 1) * size), to = Math.min(found.size(), from + size);
			r.putShort((short) found.size());
			r.putByte((byte) (to - from));
			for (Sale s : found.subList(from, to)) {
				putLook(r, s.actor);
				ints(r, s.price, s.payee != null ? s.payee.id : 0);
			}
			return r;
		}
		case 11049: { // one on sale seen (ListPlayer.doSeeSellActorInfo): by the type, a pet, its storages, city or country
			Sale s = sale(q.getInt());
			byte type = q.getByte();
			if (s == null) {
				return refuse(r, "该角色已不在出售");
			}
			Characters characters = server.area(Characters.class);
			if (type == 5) { // a pet of its bag, by its slot
				Goods g = characters.at(s.actor, q.getShort());
				Pets pets = server.area(Pets.class);
				if (g == null || pets.values(g) == null) {
					return refuse(r, "没有这只宠物");
				}
				bytes(r, 0);
				pets.putPet(g, r);
				return r;
			}
			if (type == 6 || type == 9) { // its storage, its slots first; its VIP storage while its account is VIP, its count first (passed over)
				List<Goods> stored = type == 6 || server.area(Pay.class).vip(s.owner) > 0 ? server.area(Shops.class).stored(s.actor, type == 9)
						: new ArrayList<Goods>();
				bytes(r, 0, type == 6 ? Shops.STORE_SLOTS : stored.size());
				putGoods(r, stored);
				return r;
			}
			Countries countries = server.area(Countries.class);
			if (type == 7) { // its city
				bytes(r, 0);
				countries.putCity(r, s.actor);
				return r;
			}
			if (type == 8) { // its honour, rank and status, then its country
				bytes(r, 0);
				ints(r, s.actor.countryHonor);
				bytes(r, s.actor.countryRank);
				ints(r, s.actor.status);
				Countries.Land l = countries.land(s.actor.countryId);
				if (l != null) {
					countries.putCountry(r, l);
				} else { // a layout that Country.fromBytes reads nothing of: its Country(-1) stays temp, the page's none
					bytes(r, -1);
				}
				return r;
			}
			if (type < 1 || type > 4) {
				return refuse(r, "暂不能查看");
			}
			bytes(r, 0); // types 1 to 4: its detail, bag (whose pets 查看宠物 lists), skills and formations
			s.actor.putDetail(server, r);
			putGoods(r, characters.bag(s.actor));
			r.putShort((short) characters.skills(s.actor).size());
			for (Characters.Skill k : characters.skills(s.actor)) {
				k.put(r);
				r.putByte((byte) 0); // no level added
			}
			server.area(Formations.class).putList(r, s.actor);
			return r;
		}
		default: { // 11048: buy one; the buyer's gold after
			Sale s = sale(q.getInt());
			Actor a = s != null ? s.actor : null;
			if (s == null) {
				return refuse(r, "该角色已不在出售");
			}
			if (s.owner == c.account) {
				return refuse(r, "不能购买自己的角色");
			}
			if (playing(a)) {
				return refuse(r, "该角色正在游戏中");
			}
			if (c.actor.money1 < s.price) {
				return refuse(r, "黄金不够");
			}
			sales.remove(a);
			s.owner.actors.remove(a);
			c.account.actors.add(a);
			c.actor.money1 -= s.price;
			if (s.payee != null) {
				s.payee.money1 += s.price;
			}
			bytes(r, 0);
			r.putInt(c.actor.money1);
			return r;
		}
		}
	}

	/** The goods as MsgHandler.processDataPlayerItemMsg reads them. */
	private static void putGoods(Message r, List<Goods> goods) {
		r.putShort((short) goods.size());
		for (Goods g : goods) {
			g.put(r);
		}
	}

	/** What both lists show of a character before their own fields. */
	private static void putLook(Message r, Actor a) {
		r.putInt(a.id);
		r.putString(a.name);
		bytes(r, a.sex, a.race, a.job, a.level);
		ints(r, a.icons);
	}

	/** The sale of the character of the id, or null. */
	private Sale sale(int id) {
		for (Sale s : sales.values()) {
			if (s.actor.id == id) {
				return s;
			}
		}
		return null;
	}

	/** Whether a connection plays the character. */
	private boolean playing(Actor a) {
		for (Client c : server.inWorld()) {
			if (c.actor == a) {
				return true;
			}
		}
		return false;
	}
}
