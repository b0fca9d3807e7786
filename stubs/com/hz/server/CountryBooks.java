package com.hz.server;

import com.hz.net.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * The game's server stand-in (GameServerStub) for a country's command books (国书, 15022) and the
 * powers page (国家信息's 国家权力, the client's ui 78): a country is founded with BOOKS books, and
 * its king uses them in Define's commands 1 to 10. Each command but the resource exchange (3) cools
 * down for COOL_MINUTES after it is used, and is refused while it cools; renaming (1) takes no
 * book. 增加繁荣度 (2), 增加民众数 (4), 增加空余土地 (5) and 增加军力值 (6) take a book each and
 * add what Country's getProScale, getPopScale and getLandScale give, or 5% of ARMY_MAX, none past
 * its most; 增加军力（消耗土地） (7) turns half the free land into army strength and takes no book;
 * 使用指令书 (8) takes a book and answers no numbers, so the client lowers its count; 繁荣增幅 (9)
 * takes the 10 to 100 books that the king gives, two percent each (its form's 200% at most).
 * The king opens or closes the country's recruiting (15005, 15006; a closed country takes no
 * application), and each member sets its own online notice (15077), which the commands' list
 * (15002's type 2) gives back. Renaming takes a name that is not empty and that no country has,
 * and gives it to the members as well.
 * 资源交换 (3) lists three tables (15038), wood, stone and iron, each row trading copper for
 * EXCHANGE_UNITS of the kind, EXCHANGE_RATE a unit, or back; an exchange takes a book and what it
 * gives from the treasury, refused when the treasury holds less, and sets no cool down, as the
 * client's exchange marks none, so the king exchanges again at once.
 * 创建国战命令 (10) lists the other countries (15076) and forces a war on one, as CountryWars' 15047
 * declares it, for FORCED_ARMY army strength and FORCED_BOOKS books; the defender can't refuse and
 * pays matching stakes at once.
 */
class CountryBooks extends Area {
	/** The books a country is founded with, and the army strength it holds at most. */
	static final int BOOKS = 20, ARMY_MAX = 10000;
	/** The minutes a command cools down after it is used. */
	static final int COOL_MINUTES = 60;
	/** The characters whose online notice is on. */
	private final Set<Actor> notified = new HashSet<Actor>();

	CountryBooks(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 15022, 15038, 15076, 15005, 15006, 15077 };
	}

	@Override
	Message answer(Client c, Message q) throws java.io.IOException {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		Countries countries = server.area(Countries.class);
		Countries.Land mine = countries.land(a.countryId);
		if (q.getType() == 15077) { // the member's online notice
			if (mine == null) {
				return refuse(r, "您还没有国家");
			}
			if (q.getBoolean()) {
				notified.add(a);
			} else {
				notified.remove(a);
			}
			bytes(r, 0);
			return r;
		}
		if (q.getType() == 15005 || q.getType() == 15006) { // the king opens or closes recruiting
			Countries.Land l = countries.land(q.getInt());
			if (l == null || l != mine || a.countryRank != Countries.KING) {
				return refuse(r, "您不是国王没有权利操作!");
			}
			l.recruiting = q.getType() == 15005;
			bytes(r, 0);
			return r;
		}
		if (q.getType() == 15038) { // the resource exchange's three tables
			return exchanges(a, mine, r);
		}
		if (q.getType() == 15076) { // the countries to declare a forced war on
			return forcedList(a, mine, q, r);
		}
		int command = q.getByte();
		if (mine == null || a.countryRank != Countries.KING) {
			return refuse(r, "您不是国王没有权利操作!");
		}
		if (command < 1 || command > 10) {
			return refuse(r, "没有这个指令");
		}
		long now = System.currentTimeMillis();
		if (mine.cooled[command] > now) {
			return refuse(r, "该指令正在冷却中");
		}
		if (command == 1) { // rename: the name, not empty and no other country's
			String name = q.getString().trim();
			if (name.length() == 0) {
				return refuse(r, "国家名不能为空");
			}
			if (countries.named(name)) {
				return refuse(r, "国家名已存在");
			}
			mine.name = name;
			for (Actor m : mine.members) {
				m.countryName = name;
			}
			mine.cooled[command] = now + COOL_MINUTES * 60000L;
			bytes(r, 0);
			return r;
		}
		if (command == 3) {
			return exchange(a, mine, q, r);
		}
		if (command == 10) {
			return forcedWar(a, mine, q, r);
		}
		int spent = command == 9 ? q.getByte() : command == 7 ? 0 : 1;
		if (command == 9 && (spent < 10 || spent > 100)) {
			return refuse(r, "请输入 10-100 之间的指令书数量。");
		}
		if (mine.books < spent) {
			return refuse(r, "指令书不足");
		}
		if (command == 7 && mine.freeLand < 2) {
			return refuse(r, "空余土地不足");
		}
		mine.books -= spent;
		if (command == 2) {
			mine.prosperity = Math.min(Countries.PROSPERITY_MAX,
					mine.prosperity + Countries.PROSPERITY_MAX * com.hz.core.Country.getProScale(0) / 100);
		} else if (command == 4) {
			mine.populace = Math.min(Countries.MAX_PEOPLE, mine.populace + com.hz.core.Country.getPopScale(mine.levels[3] - 1));
		} else if (command == 5) {
			mine.freeLand += com.hz.core.Country.getLandScale(0);
		} else if (command == 6) {
			mine.army = Math.min(ARMY_MAX, mine.army + ARMY_MAX * 5 / 100);
		} else if (command == 7) {
			int land = mine.freeLand / 2;
			mine.freeLand -= land;
			mine.army = Math.min(ARMY_MAX, mine.army + land);
		}
		mine.cooled[command] = now + COOL_MINUTES * 60000L;
		bytes(r, 0);
		r.putBoolean(command != 8);
		if (command != 8) {
			Countries.refresh(r, mine);
		}
		if (command == 9) {
			r.putShort((short) (spent * 2)); // the percent that missions' prosperity rises: at most 200, the form says
		}
		return r;
	}

	/** 15002's type 2: each command, cooling or not, with its minutes, and the online notice. */
	Message commands(Actor a, Countries.Land l, Message r) {
		long now = System.currentTimeMillis();
		bytes(r, 0, com.hz.core.Country.INFO_COMMAND, 10);
		for (int command = 1; command <= 10; command++) {
			boolean cooling = l.cooled[command] > now;
			bytes(r, command);
			r.putBoolean(cooling);
			r.putInt(cooling ? (int) ((l.cooled[command] - now + 59999) / 60000) : COOL_MINUTES);
		}
		r.putBoolean(notified.contains(a));
		return r;
	}

	/**
	 * 15038: the three tables, wood, stone and iron, of rows of five shorts (Country.getLoadResourseData),
	 * with no result byte, as the client reads none; empty for a character with no country.
	 */
	private Message exchanges(Actor a, Countries.Land mine, Message r) {
		int rows = mine == null ? 0 : EXCHANGE_ROWS;
		for (int kind = 0; kind < 3; kind++) {
			bytes(r, rows);
			for (int row = 1; row <= rows; row++) {
				for (int v : exchangeRow(kind * EXCHANGE_ROWS + row)) {
					r.putShort((short) v);
				}
			}
		}
		return r;
	}

	/** 15022's command 3: the row's exchange, from the treasury; a book each. */
	private Message exchange(Actor a, Countries.Land mine, Message q, Message r) {
		int id = q.getByte();
		if (id < 1 || id > 3 * EXCHANGE_ROWS) {
			return refuse(r, "没有这项兑换");
		}
		int[] row = exchangeRow(id);
		if (mine.books < 1) {
			return refuse(r, "指令书不足");
		}
		if (mine.treasury[row[1]] < row[2]) {
			return refuse(r, "国库资源不足");
		}
		mine.books--;
		mine.treasury[row[1]] -= row[2];
		mine.treasury[row[3]] += row[4];
		bytes(r, 0);
		r.putBoolean(true);
		Countries.refresh(r, mine);
		return r;
	}

	// the resource exchange (command 3): its rows
	/** The copper a unit of wood, stone or iron is worth, the units of a row, and the rows of a kind. */
	private static final int EXCHANGE_RATE = 100, EXCHANGE_UNITS = 10, EXCHANGE_ROWS = 2;

	/**
	 * A row by its id, 1 to 6, two for each of wood, stone and iron (Define's resource types 3 to 5):
	 * {id, type given, amount given, type got, amount got}, copper for EXCHANGE_UNITS of the kind or back.
	 */
	private static int[] exchangeRow(int id) {
		int kind = 3 + (id - 1) / EXCHANGE_ROWS, copper = EXCHANGE_UNITS * EXCHANGE_RATE;
		return id % 2 == 1 ? new int[] { id, 1, copper, kind, EXCHANGE_UNITS } : new int[] { id, kind, EXCHANGE_UNITS, 1, copper };
	}

	// the forced war (创建国战命令, command 10)
	/** What a forced war takes from the attacker: army strength, books and treasury gold (no gold can be had, so none). */
	static final int FORCED_ARMY = ARMY_MAX * 5 / 100, FORCED_BOOKS = 5, FORCED_GOLD = 0;

	/** 15076: the countries that a forced war may be declared on (Country.doCommandCreateWarDeclareList), a page of them. */
	private Message forcedList(Actor a, Countries.Land mine, Message q, Message r) {
		int building = q.getByte(), rows = q.getByte(), page = q.getShort(); // as Country.doWarDeclareList asks
		if (mine == null || a.countryRank != Countries.KING) {
			r.putInt(-1);
			r.putString("您不是国王没有权利操作!");
			return r;
		}
		java.util.List<Countries.Land> found = server.area(CountryWars.class).others(mine), shown = page(found, page, rows);
		r.putInt(found.size());
		r.putInt(FORCED_ARMY);
		bytes(r, FORCED_BOOKS);
		r.putInt(FORCED_GOLD);
		bytes(r, shown.size());
		CountryWars.putLands(r, shown, building);
		r.putString("强制攻击：对方不能拒绝，须支付与你相同的国战资金。本国军力值" + mine.army + "，指令书" + mine.books);
		return r;
	}

	/**
	 * 15022's command 10: a forced war on the country (Country.doCommandCreateWarDeclare), declared as
	 * 15047 declares one, taking FORCED_ARMY, FORCED_BOOKS and FORCED_GOLD from the attacker; the
	 * defender pays matching stakes from its treasury at once, so its answer is given.
	 */
	private Message forcedWar(Actor a, Countries.Land mine, Message q, Message r) {
		Countries.Land target = server.area(Countries.class).land(q.getInt());
		int gold = q.getInt(), copper = q.getInt();
		if (target == null || target == mine) {
			return refuse(r, "没有这个国家");
		}
		if (mine.army < FORCED_ARMY) {
			return refuse(r, "军力值不足");
		}
		if (mine.books < FORCED_BOOKS) {
			return refuse(r, "指令书不足");
		}
		if (mine.treasury[2] < FORCED_GOLD + gold) {
			return refuse(r, "国库资金不足");
		}
		if (target.treasury[2] < gold || target.treasury[1] < copper) {
			return refuse(r, "对方国库资金不足");
		}
		CountryWars wars = server.area(CountryWars.class);
		String refused = wars.declare(mine, target, gold, copper, false);
		if (refused != null) {
			return refuse(r, refused);
		}
		wars.war(mine).answer = com.hz.core.Country.WAR_DECLARE_ASK_AGREE;
		target.treasury[2] -= gold;
		target.treasury[1] -= copper;
		mine.army -= FORCED_ARMY;
		mine.books -= FORCED_BOOKS;
		mine.treasury[2] -= FORCED_GOLD;
		mine.cooled[10] = System.currentTimeMillis() + COOL_MINUTES * 60000L;
		bytes(r, 0);
		r.putBoolean(true);
		Countries.refresh(r, mine);
		return r;
	}
}
