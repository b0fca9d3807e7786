package com.hz.server;

import com.hz.actor.Model;
import com.hz.core.Define;
import com.hz.net.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's server stand-in (GameServerStub) for countries: found one, see it and the list of
 * countries, activate it, apply to join and have the applications dealt with, see the members,
 * leave. A new country waits inactive and stays out of the list until its king activates it. The
 * stand-in takes no money: founding and activating cost nothing here, and their answers give the
 * character's gold as it is. The founder stands on 沙地 (NPC function 10002).
 * Each character's city, the one it is master of (10511 to 10514): seen by any, renamed and signed
 * by its master, whose treasury gains a copper every COPPER_MS milliseconds, counted when the city
 * is seen, and the master takes what was counted;
 * its master enters it (10510): the city's map, one for each city, laid out as the start map and
 * named after the city. Entering a country (15009) is entering its map, the same way: a character of
 * another country pays the entry fees that the king sets (15008) into the treasury.
 * The country's storage (15024, 15026, 15027; the keeper 国库官 on 沙地, function 10009): a member
 * puts goods from the bag in at a price in honour, and a member who has that honour takes them
 * out, paying it; the king deletes goods (15025). Its welfare (the 福利官's function 10010, the
 * same requests for the system's list): goods that a member takes once a day each, which stay in
 * the list.
 * The country's missions (15028 to 15033, 15036, 15037 and 15002's type 3): each of the palace's
 * and the barracks' missions that the king or the chancellor publishes costs a mission point, of
 * ISSUE_POINTS; a general or above assigns a published one to a few members, and the members see
 * the published ones, those assigned to them among them, at 任务官 on 沙地 (NPC function 10003).
 * Donations (15023): a member gives copper, gold, or the bag's wood, stone or iron (the client's
 * items 1000 to 1002) to the country's treasury, for honour; the welfare hands out wood.
 * The country's gift (15074; 礼官 on 草地, function 10039): a member takes GIFT_COPPER copper and a
 * 清心露 once a day.
 * Its buildings (15020, 15021 and 15002's type 1; Define's buildings 1 to 9): the palace and the
 * barracks stand at level 1 when it is founded; the king or the chancellor builds one on a free
 * place and a free land, or raises its level, paying the treasury's copper, wood and stone that the
 * next level needs; the king removes one, the palace and the barracks aside, and gets its land back.
 */
class Countries extends Area {
	/**
	 * Country.STATUS_NORMAL and STATUS_INACTIVE; ranks are Define.rankText's: 1 the king
	 * (Country.isKing), up to 11, lower numbers higher offices. A member joins as 7, a soldier (士兵),
	 * which the menus' officers act on (踢出国家, 任免职位 and 转让国王 of ListPlayer and KeyUIAction go to
	 * larger numbers than their own, none to 0) and which 罢免 gives back, as
	 * Country.doCountryAdjustJob offers none on it.
	 */
	static final byte NORMAL = 1, INACTIVE = 2, MEMBER = 7, KING = 1, TOP_RANK = 11;
	/** The lowest rank that deals with applications (Country.isDealApply: ranks 1 to 4). */
	private static final byte DEALS = 4;
	/** The people a country of its first scale holds. */
	static final int MAX_PEOPLE = 50;
	/** The prosperity of a country of its first scale at most. */
	static final int PROSPERITY_MAX = 100;
	/** The slots of a country's storage. */
	private static final int STORE_SLOTS = 24;
	/** The welfare's goods, as Characters' catalog has them: one 止血草, one 清心露. */
	private static final int[][] WELFARE = { { Characters.LIFE_POTION, 1 }, { Characters.MAGIC_POTION, 1 }, { 1000, 10 } };
	/** The copper of the country's daily gift (15074). */
	private static final int GIFT_COPPER = 200;
	/** The wood that the welfare hands out (the client's item 1000, Country.doCountryPeopleDonateAction). */
	static {
		Goods.kind(1000, 28, "木材", 6, 1, "建设国家用的木材，可以捐给国家。").stackNum = 99;
	}

	/** A city's treasury gains a copper each this many milliseconds, ten a minute. */
	private static final int COPPER_MS = 6000;

	/** A character's city: its name, sign, treasury, and when its copper was last counted. */
	private static class Town {
		String name, sign = "";
		int copper;
		long counted = System.currentTimeMillis();

		/** Counts the copper gained since last counted into the treasury. */
		void count() {
			int gained = (int) ((System.currentTimeMillis() - counted) / COPPER_MS);
			copper += gained;
			counted += gained * (long) COPPER_MS;
		}
	}

	/** The mission points a country has, and how many members a mission may be assigned to. */
	private static final int ISSUE_POINTS = 3, ASSIGN_MAX = 3;
	/** The country missions, as Missions writes them, and the building whose missions each is. */
	private static final Missions.Quest[] QUESTS = {
			new Missions.Quest(0, 201, "巡视国土", 1, "替国王巡视国土，马上就能交。", Missions.LEVEL, 1, 80, 100),
			new Missions.Quest(0, 202, "筹集军饷", 1, "攒够500铜币交给国家。", Missions.MONEY3, 500, 60, 0),
			new Missions.Quest(0, 203, "操练新兵", 1, "去兵营操练新兵，马上就能交。", Missions.LEVEL, 1, 100, 150),
			new Missions.Quest(0, 204, "守卫城墙", 10, "到了10级再来守城。", Missions.LEVEL, 10, 300, 300) };
	private static final int[] QUEST_BUILDING = { 1, 1, 2, 2 };

	private final java.util.Map<Actor, Town> towns = new java.util.HashMap<Actor, Town>();

	/** Goods in a country's storage: its id there and the honour that taking them costs. */
	private static class Stored {
		final long uid;
		final int honour;
		final Goods goods;

		Stored(long uid, int honour, Goods goods) {
			this.uid = uid;
			this.honour = honour;
			this.goods = goods;
		}
	}

	/** A country: its members, the king first, and the characters who applied to join. */
	static class Land {
		int id;
		String name, affiche = "";
		byte status = INACTIVE;
		int taxRate, entryGold, entryCopper;
		long created = System.currentTimeMillis();
		final List<Actor> members = new ArrayList<Actor>(), applicants = new ArrayList<Actor>();
		final List<Stored> store = new ArrayList<Stored>();
		/** The treasury: gold, copper, wood, stone and iron (Define's resource types 2, 1, 3 to 5). */
		final int[] treasury = new int[6];
		/** The published missions by id, in order, each with the members assigned to it. */
		final java.util.Map<Integer, List<Actor>> published = new java.util.LinkedHashMap<Integer, List<Actor>>();
		/** The buildings' levels by id, the palace and the barracks built; the land not built on. */
		final int[] levels = { 0, 1, 1, 0, 0, 0, 0, 0, 0, 0 };
		int freeLand = FREE_LAND;
		/** Its command books (国书), prosperity, army strength (军力值) and populace (民众), and whether it recruits. */
		int books = CountryBooks.BOOKS, prosperity, army, populace;
		boolean recruiting = true;
		/** When each command's cool down ends (CountryBooks), by command. */
		final long[] cooled = new long[11];

		/** The places not built on. */
		int freeBuild() {
			int n = PLACES;
			for (int level : levels) {
				n -= level > 0 ? 1 : 0;
			}
			return n;
		}
	}

	/** The places for buildings a country has, and the land it is founded with. */
	private static final int PLACES = 5, FREE_LAND = 3;
	/** The first id of the cities' and the countries' maps (Define.isAllocateCityMap, isAllocateCountryMap). */
	private static final int CITY_MAP = Define.MAP_CITY * Define.MAP_KIND_SIZE, COUNTRY_MAP = Define.MAP_COUNTRY * Define.MAP_KIND_SIZE;

	final List<Land> lands = new ArrayList<Land>();
	private int lastLand;
	private long lastStored;
	/** The welfare taken: a character's id, the goods' kind and the day; and the gift taken ("gift:", id, day). */
	private final java.util.Set<String> welfareTaken = new java.util.HashSet<String>();

	Countries(GameServerStub server) {
		super(server);
		// the founder of countries on 沙地, whose choice opens the country's name form (function 10002)
		World w = server.area(World.class);
		w.addNpc(2, new World.Npc(60, World.NPC_SHOP, 1213, "建国使者", "要建立自己的国家吗？", "", 12, 10, Social.function("创建国家", 10002)));
		// the country's storage (10009) and its welfare (10010)
		w.addNpc(2, new World.Npc(170, World.NPC_SHOP, 1213, "国库官", "国家仓库由我看管", "", 14, 8, Social.function("国家仓库", 10009)));
		w.addNpc(2, new World.Npc(171, World.NPC_SHOP, 1213, "福利官", "国民每天可领福利", "", 14, 10, Social.function("国家福利", 10010)));
		// the country's missions for its members (10003)
		w.addNpc(2, new World.Npc(172, World.NPC_SHOP, 1213, "任务官", "国家发布的任务都在我这里", "", 16, 8, Social.function("国家任务", 10003)));
		// the country's daily gift (10039), on 草地: one more name on 沙地 would wrap its line of the world map
		w.addNpc(1, new World.Npc(173, World.NPC_SHOP, 1213, "礼官", "国民每天可领一份礼物", "", 16, 8, Social.function("领取奖励", 10039)));
	}

	@Override
	int[] types() {
		return new int[] { 10510, 10511, 10512, 10513, 10514, 15001, 15002, 15003, 15004, 15011, 15012, 15013, 15015, 15007, 15008, 15016, 15019, 15034, 15010, 15014, 15018, 15024,
				15025, 15026, 15027, 15009, 15023, 15028, 15029, 15030, 15031, 15032, 15033, 15036, 15037, 15020, 15021, 15074 };
	}

	@Override
	Message answer(Client c, Message q) throws java.io.IOException {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		Land mine = land(a.countryId);
		switch (q.getType()) {
		case 10510: // its master enters it: the data block of its map
		case 10511: // a city, its master's id: as City.fromBytes reads it
		case 10512: // its master takes its treasury: what was taken
		case 10513: // or renames it
		case 10514: // or signs it
			return city(c, q, r);
		case 15009: { // into a country's map, the fees agreed to paid by one of another country: the gold and copper left
			Land l = land(q.getInt());
			q.getInt(); // the sections, which the stand-in's jump picks
			int gold = q.getInt(), copper = q.getInt();
			boolean pays = l != mine;
			if (l == null || a.mapId == COUNTRY_MAP + l.id) {
				return refuse(r, l == null ? "国家不存在" : "您已经在" + l.name + "了");
			}
			if (pays && (gold != l.entryGold || copper != l.entryCopper)) { // changed: they are asked again
				bytes(r, 1);
				ints(r, l.entryGold, l.entryCopper);
				return r;
			}
			if (pays && (a.money1 < gold || a.money3 < copper)) {
				return refuse(r, "金钱不足，无法缴纳入境费用");
			}
			if (pays) {
				a.money1 -= gold;
				a.money3 -= copper;
				l.treasury[2] += gold;
				l.treasury[1] += copper;
			}
			bytes(r, 0);
			ints(r, a.money1, a.money3);
			return into(c, r, COUNTRY_MAP + l.id);
		}
		case 15001: { // found a country: its id, then a money type and its balance
			String name = q.getString().trim();
			if (mine != null) {
				return refuse(r, "您已经是国家" + mine.name + "的成员");
			}
			if (name.length() == 0) {
				return refuse(r, "国家名不能为空");
			}
			if (named(name)) {
				return refuse(r, "国家名已存在");
			}
			Land l = new Land();
			l.id = ++lastLand;
			l.name = name;
			lands.add(l);
			join(l, a, KING);
			bytes(r, 0);
			r.putInt(l.id);
			r.putShort((short) Model.MONEY1);
			r.putInt(a.money1);
			return r;
		}
		case 15002: { // a country's information of the type (Country.fromBytes); the normal one
			Land l = land(q.getInt());
			byte type = q.getByte();
			if (l == null || type < 0 || type > 3) {
				return refuse(r, l == null ? "国家不存在" : "暂无该信息");
			}
			if (type == 3) { // today's missions: the common ones, then the assigned
				bytes(r, 0, 3);
				putMissions(r, l, false, true);
				putMissions(r, l, true, true);
				return r;
			}
			if (type == 1) { // the buildings, each with what its next level needs
				bytes(r, 0, 1, l.levels.length - 1);
				for (int b = 1; b < l.levels.length; b++) {
					bytes(r, b, l.levels[b]);
					putNeeds(r, l.levels[b]);
				}
				return r;
			}
			if (type == 2) { // the commands, each cooling down or not, and the online notice
				return server.area(CountryBooks.class).commands(a, l, r);
			}
			bytes(r, 0);
			putCountry(r, l);
			return r;
		}
		case 15003: { // activate: the money type and its balance
			Land l = land(q.getInt());
			if (l == null || l != mine || a.countryRank != KING) {
				return refuse(r, "只有国王才能激活国家");
			}
			if (l.status == NORMAL) {
				return refuse(r, "国家已经激活");
			}
			l.status = NORMAL;
			bytes(r, 0, Model.MONEY1);
			r.putInt(a.money1);
			return r;
		}
		case 15004: { // the active countries, a page of them whose name holds the text
			q.getByte(); // building searched for: none, the scale shows
			int rows = q.getShort(), page = q.getInt(); // as UIObject.getPageData asks
			String text = q.getString();
			List<Land> found = new ArrayList<Land>();
			for (Land l : lands) {
				if (l.status == NORMAL && l.name.contains(text)) {
					found.add(l);
				}
			}
			r.putInt(found.size());
			List<Land> shown = page(found, page, rows);
			r.putShort((short) shown.size());
			for (Land l : shown) {
				r.putInt(l.id);
				r.putString(l.name);
				ints(r, l.entryGold, l.entryCopper);
				bytes(r, 0); // scale
				r.putBoolean(false); // no enemy
			}
			r.putString("");
			return r;
		}
		case 15011: { // apply to join
			Land l = land(q.getInt());
			if (l == null) {
				return refuse(r, "国家不存在");
			}
			if (mine != null) {
				return refuse(r, "您已经是国家" + mine.name + "的成员");
			}
			if (!l.recruiting) {
				return refuse(r, "该国家暂停招募");
			}
			if (l.applicants.contains(a)) {
				return refuse(r, "您已经申请过了，请等待国王确认");
			}
			l.applicants.add(a);
			bytes(r, 0);
			return r;
		}
		case 15012: // the applications to the king's country
		case 15016: { // the members of a country
			Land l = q.getType() == 15012 ? mine : land(q.getInt());
			int rank = q.getType() == 15016 ? q.getByte() : 0; // rank searched for, 0 any
			int rows = q.getShort(), page = q.getInt(); // as UIObject.getPageData asks: rows a page, page from 1
			int status = q.getType() == 15016 ? q.getByte() : 0; // Define.searchMemText's: 0 all, 1 online, 2 offline
			if (l == null || q.getType() == 15012 && !deals(a)) {
				r.putInt(-1);
				r.putString("只有将军或将军以上阶级才能处理申请");
				return r;
			}
			List<Actor> list = new ArrayList<Actor>(q.getType() == 15012 ? l.applicants : l.members);
			list.removeIf(m -> rank > 0 && m.countryRank != rank || status > 0 && (online(m) != null) != (status == 1));
			List<Actor> shown = page(list, page, rows);
			r.putInt(list.size());
			r.putShort((short) shown.size());
			for (Actor m : shown) {
				bytes(r, 0);
				r.putInt(m.id);
				r.putString(m.name);
				bytes(r, m.level, m.job, m.sex);
				if (q.getType() == 15016) {
					bytes(r, m.countryRank);
					r.putInt(0); // honour
					r.putShort((short) 0); // books
					r.putBoolean(online(m) != null);
					if (online(m) == null) {
						r.putInt(0);
					}
				} else {
					r.putInt(0); // applied minutes ago
				}
				bytes(r, 0, 0); // no vip, no mark
			}
			return r;
		}
		case 15013: { // a general or above takes or turns down an application; the applicant hears of it
			Actor who = null;
			int id = q.getInt();
			boolean agree = q.getBoolean();
			for (Actor m : mine != null && deals(a) ? mine.applicants : new ArrayList<Actor>()) {
				who = m.id == id ? m : who;
			}
			if (who == null) {
				return refuse(r, "申请不存在");
			}
			mine.applicants.remove(who);
			if (agree && who.countryId >= 0) {
				return refuse(r, who.name + "已经加入了别的国家");
			}
			if (agree && mine.members.size() >= MAX_PEOPLE) {
				return refuse(r, "国家人数已满");
			}
			if (agree) {
				join(mine, who, MEMBER);
			}
			bytes(r, 0);
			return r;
		}
		case 15014: // an officer (ranks 1 to 4) removes a member of a lower office, who hears of it
		case 15018: { // or (ranks 1 to 3) gives one a lower office than its own, -1 taking it away; the rank it has
			Actor who = null;
			int id = q.getInt(), rank = q.getType() == 15018 ? q.getByte() : -1;
			boolean may = a.countryRank >= KING && a.countryRank <= (q.getType() == 15014 ? DEALS : DEALS - 1);
			for (Actor m : mine != null && may ? mine.members : new ArrayList<Actor>()) {
				who = m.id == id && m.countryRank > a.countryRank ? m : who;
			}
			if (who == null) {
				return refuse(r, "只能任免或踢除本国官职比自己低的成员");
			}
			if (rank < -1 || rank > TOP_RANK || rank != -1 && rank <= a.countryRank) {
				return refuse(r, "没有这个职位");
			}
			if (q.getType() == 15014) {
				mine.members.remove(who);
				who.countryId = -1;
				who.countryName = "";
				tell(who, -1, "", (byte) -1);
				bytes(r, 0);
				return r;
			}
			who.countryRank = rank < 0 ? MEMBER : (byte) rank;
			tell(who, mine.id, mine.name, who.countryRank);
			bytes(r, 0, who.countryRank);
			return r;
		}
		case 15019: { // the king hands the crown to a member, who hears of it; his rank, a cool down
			Actor who = null;
			int id = q.getInt();
			for (Actor m : mine != null && a.countryRank == KING ? mine.members : new ArrayList<Actor>()) {
				who = m.id == id && m != a ? m : who;
			}
			if (who == null) {
				return refuse(r, "只有国王才能让位给本国成员");
			}
			mine.members.remove(who);
			mine.members.add(0, who);
			a.countryRank = MEMBER;
			tell(who, mine.id, mine.name, who.countryRank = KING);
			bytes(r, 0, MEMBER, 0);
			return r;
		}
		case 15007: // the king sets the tax rate, 0 to 100 (GameForm.createCountryTaxRate)
		case 15008: { // or the entry fees, at most 100 gold and 100000 copper (createCountryEnterRateModify)
			Land l = land(q.getInt());
			int rate = q.getType() == 15007 ? q.getShort() : 0, gold = q.getType() == 15008 ? q.getInt() : 0,
					copper = q.getType() == 15008 ? q.getInt() : 0;
			if (l == null || l != mine || a.countryRank != KING) {
				return refuse(r, "您不是国王没有权利操作!");
			}
			if (rate < 0 || rate > 100) {
				return refuse(r, "国家税率只能在0到100之间");
			}
			if (gold < 0 || gold > 100 || copper < 0 || copper > 100000) {
				return refuse(r, "入境税最多100黄金、100000铜币");
			}
			if (q.getType() == 15007) {
				l.taxRate = rate;
			} else {
				l.entryGold = gold;
				l.entryCopper = copper;
			}
			bytes(r, 0);
			return r;
		}
		case 15010: { // a general or above invites a character in the world, who is asked by an event
			Client to = null;
			int id = q.getInt();
			for (Client o : server.inWorld()) {
				to = o.actor.id == id ? o : to;
			}
			if (mine == null || !deals(a)) {
				return refuse(r, "只有将军或将军以上阶级才能邀请");
			}
			if (to == null || to.actor.countryId >= 0) {
				return refuse(r, to == null ? "对方不在线" : "对方已经有国家了");
			}
			server.area(Social.class).ask(to, 4, a, a.name + "邀请你加入国家" + mine.name + "，是否同意？");
			bytes(r, 0);
			return r;
		}
		case 15034: { // the king changes the notice
			String text = q.getString();
			if (mine == null || a.countryRank != KING) {
				return refuse(r, "只有国王才能修改公告");
			}
			mine.affiche = text;
			bytes(r, 0);
			return r;
		}
		case 15028: // the missions of a building, those published marked, then the points
		case 15029: // the king or the chancellor publishes a building's missions, those chosen
		case 15030: // the published missions to assign
		case 15031: // the members to assign one to, a page of them
		case 15032: // a general or above assigns a mission to members
		case 15033: // today's missions for a member
		case 15036: // tomorrow's missions
		case 15037: // the points and the buildings with missions
			return missions(a, mine, q, r);
		case 15074: { // the day's gift: gold, 金叶 and copper, then the goods as processAddItemMsg reads them
			String day = "gift:" + a.id + ":" + java.time.LocalDate.now();
			if (mine == null || welfareTaken.contains(day)) {
				return refuse(r, mine == null ? "您还没有国家" : "今天已经领取过奖励了");
			}
			Goods g = Goods.of(Characters.MAGIC_POTION, 1);
			if (!server.area(Characters.class).give(a, g)) {
				return refuse(r, "背包已满");
			}
			welfareTaken.add(day);
			a.money3 += GIFT_COPPER;
			bytes(r, 0);
			ints(r, 0, 0, GIFT_COPPER);
			bytes(r, 1, 1, g.quantity, 0);
			g.put(r);
			return r;
		}
		case 15020: // the king or the chancellor builds or upgrades a building
		case 15021: // the king removes one
			return building(a, mine, q, r);
		case 15023: // a member's donation: the bag's slots taken, then the honour, gold and copper
			return donate(a, mine, q, r);
		case 15024: // goods from the bag into the storage, at a price in honour: their id there and name
		case 15025: // the king deletes goods of the storage
		case 15026: // the storage's or the welfare's list: its slots and the goods
		case 15027: // goods out of the storage, or the welfare's: the item added, then the honour left
			return store(a, mine, q, r);
		default: { // 15015: leave the country; a king leaves it to nobody, so he can't
			if (mine == null) {
				return refuse(r, "您没有国家");
			}
			if (a.countryRank == KING && mine.members.size() > 1) {
				return refuse(r, "国王不能离开国家，请先让位");
			}
			mine.members.remove(a);
			if (mine.members.isEmpty()) {
				lands.remove(mine);
			}
			a.countryId = -1;
			a.countryName = "";
			bytes(r, 0);
			return r;
		}
		}
	}

	/** The country's normal information as Country.fromBytes reads it (15002; Trades' character on sale). */
	void putCountry(Message r, Land l) {
		bytes(r, 0); // Country.INFO_NORMAL
		r.putShort((short) 0); // my books
		r.putInt(l.id);
		r.putString(l.name);
		r.putLong(l.created);
		bytes(r, l.status);
		ints(r, l.taxRate, l.entryGold, l.entryCopper);
		r.putString(l.members.get(0).name);
		r.putString(l.affiche);
		CountryWars.Union union = server.area(CountryWars.class).union(l);
		r.putString(union != null ? union.name : ""); // its union
		r.putShort((short) 0); // wars
		bytes(r, 0); // won
		r.putInt(l.applicants.size());
		refresh(r, l);
		bytes(r, 0); // king change cool down
		r.putInt(-1); // no honour update
	}

	/** The country's numbers as Country.fromBytesReflash reads them. */
	static void refresh(Message r, Land l) {
		bytes(r, 0); // scale
		ints(r, l.prosperity, l.army, l.populace, MAX_PEOPLE, l.members.size(), l.freeLand); // people of at most, free land
		r.putLong(0); // league
		r.putShort((short) l.books);
		r.putBoolean(l.recruiting);
		ints(r, l.treasury[2], 0, l.treasury[1], l.treasury[3], l.treasury[4], l.treasury[5]); // money 1 to 3, wood, stone, iron
		bytes(r, l.freeBuild(), 0); // free building places, mission points
		ints(r, PROSPERITY_MAX, MAX_PEOPLE); // prosperity and populace at most
	}

	private Message city(Client c, Message q, Message r) throws java.io.IOException {
		Actor a = c.actor;
		int id = q.getInt();
		Actor master = id == a.id ? a : null;
		for (Client o : server.inWorld()) {
			master = o.actor.id == id ? o.actor : master;
		}
		if (master == null) {
			return refuse(r, "城主不在线，看不到这座城市");
		}
		Town t = town(master);
		if (q.getType() != 10511 && master != a) {
			return refuse(r, "你不是这座城市的城主");
		}
		if (q.getType() == 10510) {
			if (a.mapId == CITY_MAP + a.id % Define.MAP_KIND_SIZE) {
				return refuse(r, "你已经在" + t.name + "里了");
			}
			bytes(r, 0);
			return into(c, r, CITY_MAP + a.id % Define.MAP_KIND_SIZE);
		} else if (q.getType() == 10511) {
			bytes(r, 0);
			putCity(r, master);
		} else if (q.getType() == 10512) {
			if (t.copper == 0) {
				return refuse(r, "城市金库已经没有金钱可以提现！");
			}
			master.money3 += t.copper;
			bytes(r, 0);
			ints(r, 0, 0, t.copper);
			t.copper = 0;
		} else {
			String text = q.getString().trim();
			if (q.getType() == 10513 && text.length() == 0) {
				return refuse(r, "城市名不能为空");
			}
			if (q.getType() == 10513) {
				t.name = text;
			} else {
				t.sign = text;
			}
			bytes(r, 0);
		}
		return r;
	}

	/** The character's city, made at its first sight. */
	private Town town(Actor master) {
		Town t = towns.get(master);
		if (t == null) {
			towns.put(master, t = new Town());
			t.name = master.name + "城";
		}
		return t;
	}

	/** The city of the master as City.fromBytes reads it (10511; Trades' character on sale). */
	void putCity(Message r, Actor master) {
		Town t = town(master);
		t.count();
		r.putString(t.name);
		r.putString("村"); // its scale
		r.putString("和平"); // its state
		r.putString(t.sign);
		r.putInt(master.id);
		r.putString(master.name);
		bytes(r, master.level);
		ints(r, master.icons[0], master.icons[1], master.icons[2], 0, 0); // prosperity and army
		r.putString(master.countryName);
		r.putString(""); // union
		ints(r, 0, 0, t.copper);
	}

	/** The character stands in the middle of a city's or a country's map: the data block of its map. */
	private Message into(Client c, Message r, int map) throws java.io.IOException {
		World w = server.area(World.class);
		java.io.DataInputStream m = GameServerStub.map(GameServerStub.START_MAP);
		m.readUTF();
		w.left(c);
		c.actor.mapId = map;
		c.actor.gx = (byte) (m.readUnsignedByte() / 2);
		c.actor.gy = (byte) (m.readUnsignedByte() / 2);
		w.entered(c);
		server.putDataBlock(r, c, GameServerStub.MAP | GameServerStub.NPCS | GameServerStub.PLAYERS, null);
		return r;
	}

	/** A city's or a country's map: the start map's layout, named after the city or the country. */
	@Override
	boolean putSection(Client c, int bit, Message r) throws java.io.IOException {
		int map = c.actor.mapId;
		if (bit != GameServerStub.MAP || map < CITY_MAP || map >= COUNTRY_MAP + Define.MAP_KIND_SIZE) {
			return false;
		}
		String name = "";
		for (java.util.Map.Entry<Actor, Town> e : towns.entrySet()) {
			name = map == CITY_MAP + e.getKey().id % Define.MAP_KIND_SIZE ? e.getValue().name : name;
		}
		Land l = land(map - COUNTRY_MAP);
		r.putBytes(GameServerStub.read("/map/" + GameServerStub.START_MAP + ".m"));
		r.putString(l != null ? l.name : name);
		r.putString(""); // tip
		bytes(r, 0); // weather
		return true;
	}

	private Message store(Actor a, Land mine, Message q, Message r) {
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		Characters bags = server.area(Characters.class);
		if (q.getType() == 15024) {
			int slot = q.getShort(), count = q.getByte(), id = q.getInt(), honour = q.getInt();
			Goods g = bags.at(a, slot);
			if (g == null || g.id != id) {
				return refuse(r, "没有这件物品");
			}
			if (count < 1 || count > g.quantity || honour < 0) {
				return refuse(r, count < 1 || count > g.quantity ? "物品数量不对" : "贡献度不对");
			}
			if (mine.store.size() >= STORE_SLOTS) {
				return refuse(r, "国家仓库已满");
			}
			Goods put = g.clone();
			put.quantity = (short) count;
			put.slotPos = -1;
			g.quantity -= count;
			if (g.quantity == 0) {
				bags.bag(a).remove(g);
			}
			Stored s = new Stored(++lastStored, honour, put);
			mine.store.add(s);
			bytes(r, 0);
			r.putLong(s.uid);
			r.putString(put.name);
			return r;
		}
		if (q.getType() == 15025) {
			long uid = q.getLong();
			if (a.countryRank != KING) {
				return refuse(r, "只有国王才能删除国家仓库的物品");
			}
			if (!mine.store.removeIf(s -> s.uid == uid)) {
				return refuse(r, "国家仓库里没有这件物品");
			}
			bytes(r, 0);
			return r;
		}
		boolean welfare = q.getBoolean();
		List<Stored> list = welfare ? welfare() : mine.store;
		if (q.getType() == 15026) {
			bytes(r, 0, welfare ? list.size() : STORE_SLOTS);
			r.putShort((short) list.size());
			for (Stored s : list) {
				r.putLong(s.uid);
				r.putInt(s.honour);
				s.goods.put(r);
			}
			return r;
		}
		long uid = q.getLong();
		Stored s = null;
		for (Stored t : list) {
			s = t.uid == uid ? t : s;
		}
		String day = a.id + ":" + uid + ":" + java.time.LocalDate.now();
		if (s == null || welfare && welfareTaken.contains(day)) {
			return refuse(r, s == null ? "国家仓库里没有这件物品" : "今天已经领取过" + s.goods.name + "了");
		}
		if (a.countryHonor < s.honour) {
			return refuse(r, "贡献度不够");
		}
		Goods g = s.goods.clone();
		if (!bags.give(a, g)) {
			return refuse(r, "背包已满");
		}
		if (welfare) {
			welfareTaken.add(day);
		} else {
			mine.store.remove(s);
		}
		a.countryHonor -= s.honour;
		bytes(r, 0, 1, 1, g.quantity, 0); // processAddItemMsg: one new item
		g.put(r);
		r.putInt(a.countryHonor);
		return r;
	}

	private Message missions(Actor a, Land mine, Message q, Message r) throws java.io.IOException {
		int type = q.getType();
		if (mine == null) {
			if (type == 15031) {
				r.putInt(-1);
				r.putString("您还没有国家");
				return r;
			}
			return refuse(r, "您还没有国家");
		}
		if (type == 15037) {
			bytes(r, 0, mine.published.size(), ISSUE_POINTS, 2);
			for (int b = 1; b <= 2; b++) {
				int n = 0;
				for (int id : mine.published.keySet()) {
					n += QUEST_BUILDING[quest(id)] == b ? 1 : 0;
				}
				bytes(r, b, n);
			}
			return r;
		}
		if (type == 15028) {
			int b = q.getByte();
			bytes(r, 0, b == 1 || b == 2 ? 2 : 0);
			for (int i = 0; i < QUESTS.length; i++) {
				if (QUEST_BUILDING[i] == b) {
					r.putBoolean(mine.published.containsKey(QUESTS[i].id));
					bytes(r, ASSIGN_MAX, QUESTS[i].level);
					r.putBytes(QUESTS[i].bytes());
				}
			}
			bytes(r, mine.published.size(), ISSUE_POINTS);
			return r;
		}
		if (type == 15029) {
			int b = q.getByte(), n = q.getByte();
			java.util.Set<Integer> chosen = new java.util.LinkedHashSet<Integer>();
			for (int i = 0; i < n; i++) {
				int id = q.getShort();
				if (quest(id) < 0 || QUEST_BUILDING[quest(id)] != b) {
					return refuse(r, "没有这个任务");
				}
				chosen.add(id);
			}
			if (a.countryRank != KING && a.countryRank != 2) {
				return refuse(r, "您没有权限发布任务");
			}
			int others = 0;
			for (int id : mine.published.keySet()) {
				others += QUEST_BUILDING[quest(id)] != b ? 1 : 0;
			}
			if (others + chosen.size() > ISSUE_POINTS) {
				return refuse(r, "任务点不足，最多发布" + ISSUE_POINTS + "个任务");
			}
			for (java.util.Iterator<Integer> i = mine.published.keySet().iterator(); i.hasNext();) {
				int id = i.next();
				if (QUEST_BUILDING[quest(id)] == b && !chosen.contains(id)) {
					i.remove();
				}
			}
			for (int id : chosen) {
				if (!mine.published.containsKey(id)) {
					mine.published.put(id, new ArrayList<Actor>());
				}
			}
			bytes(r, 0);
			return r;
		}
		if (type == 15030) {
			bytes(r, 0, mine.published.size());
			for (java.util.Map.Entry<Integer, List<Actor>> e : mine.published.entrySet()) {
				Missions.Quest m = QUESTS[quest(e.getKey())];
				r.putShort((short) e.getValue().size());
				bytes(r, m.level);
				r.putShort((short) ASSIGN_MAX);
				r.putBytes(m.bytes());
				for (Actor o : e.getValue()) {
					r.putString(o.name);
				}
			}
			return r;
		}
		if (type == 15031) { // the mission's id, rows a page, the page, whether its members are wanted
			int id = q.getShort(), rows = q.getShort(), page = q.getInt();
			boolean first = q.getBoolean();
			List<Actor> assigned = mine.published.get(id);
			if (assigned == null) {
				r.putInt(-1);
				r.putString("该任务还没有发布");
				return r;
			}
			List<Actor> shown = page(mine.members, page, rows);
			r.putInt(mine.members.size());
			r.putShort((short) shown.size());
			for (Actor m : shown) {
				putMember(r, m);
			}
			r.putBoolean(first);
			if (first) {
				bytes(r, assigned.size());
				for (Actor m : assigned) {
					putMember(r, m);
				}
			}
			return r;
		}
		if (type == 15032) {
			int id = q.getShort(), n = q.getByte();
			List<Actor> chosen = new ArrayList<Actor>();
			for (int i = 0; i < n; i++) {
				int who = q.getInt();
				for (Actor m : mine.members) {
					if (m.id == who && !chosen.contains(m)) {
						chosen.add(m);
					}
				}
			}
			if (!deals(a)) {
				return refuse(r, "您没有权限指派成员");
			}
			if (!mine.published.containsKey(id)) {
				return refuse(r, "该任务还没有发布");
			}
			if (chosen.size() > ASSIGN_MAX) {
				return refuse(r, "最多指派" + ASSIGN_MAX + "人");
			}
			mine.published.put(id, chosen);
			bytes(r, 0);
			return r;
		}
		if (type == 15033) { // the common ones and those assigned to the character, which are its own
			bytes(r, 0);
			List<Integer> common = new ArrayList<Integer>(), mineToDo = new ArrayList<Integer>();
			for (java.util.Map.Entry<Integer, List<Actor>> e : mine.published.entrySet()) {
				if (e.getValue().isEmpty()) {
					common.add(e.getKey());
				} else if (e.getValue().contains(a)) {
					mineToDo.add(e.getKey());
				}
			}
			for (List<Integer> list : java.util.Arrays.asList(common, mineToDo)) {
				r.putShort((short) list.size());
				for (int id : list) {
					putValid(r, mine, id);
				}
			}
			r.putBoolean(true);
			return r;
		}
		// 15036: tomorrow's, the published ones as they stand, the assigned ones with their members
		bytes(r, 0);
		for (boolean assigned : new boolean[] { false, true }) {
			putMissions(r, mine, assigned, false);
		}
		return r;
	}

	/**
	 * The published missions, the assigned ones or the common ones, with a byte count: as
	 * ObjectData.fromCountryValidListBytes reads them, or as fromCountryAllMissionBytes.
	 */
	private static void putMissions(Message r, Land l, boolean assigned, boolean valid) throws java.io.IOException {
		List<Integer> ids = new ArrayList<Integer>();
		for (java.util.Map.Entry<Integer, List<Actor>> e : l.published.entrySet()) {
			if (e.getValue().isEmpty() != assigned) {
				ids.add(e.getKey());
			}
		}
		bytes(r, ids.size());
		for (int id : ids) {
			if (valid) {
				putValid(r, l, id);
				continue;
			}
			List<Actor> to = l.published.get(id);
			bytes(r, to.size());
			for (Actor m : to) {
				r.putString(m.name);
			}
			Missions.Quest m = QUESTS[quest(id)];
			bytes(r, m.level);
			r.putShort((short) (to.isEmpty() ? -1 : ASSIGN_MAX));
			r.putBytes(m.bytes());
		}
	}

	/** A published mission as ObjectData.fromCountryValidListBytes reads it. */
	private static void putValid(Message r, Land l, int id) throws java.io.IOException {
		Missions.Quest m = QUESTS[quest(id)];
		List<Actor> to = l.published.get(id);
		bytes(r, m.level);
		shorts(r, to.size(), to.isEmpty() ? -1 : ASSIGN_MAX);
		r.putBytes(m.bytes());
		bytes(r, to.size());
		for (Actor o : to) {
			r.putInt(o.id);
			r.putString(o.name);
		}
	}

	/** A member as ListPlayer.fromBytesToCountryAssingMem reads it. */
	private void putMember(Message r, Actor m) {
		r.putInt(m.id);
		r.putString(m.name);
		bytes(r, m.level, m.job, m.sex, m.countryRank);
		r.putInt(m.countryHonor);
		r.putShort((short) 0); // books
		r.putBoolean(online(m) != null);
		if (online(m) == null) {
			r.putInt(0);
		}
		bytes(r, 0, 0); // no vip, no mark
	}

	private Message donate(Actor a, Land mine, Message q, Message r) {
		int type = q.getByte(), num = q.getInt();
		if (mine == null) {
			return refuse(r, "您还没有国家");
		}
		if (type < 1 || type > 5 || num <= 0) {
			return refuse(r, "捐赠数据出错");
		}
		List<int[]> taken = new ArrayList<int[]>(); // slot, count, id
		if (type == 1 ? a.money3 < num : type == 2 ? a.money1 < num : server.area(Missions.class).have(a, 997 + type) < num) {
			return refuse(r, "捐赠的数量不够");
		}
		if (type == 1) {
			a.money3 -= num;
		} else if (type == 2) {
			a.money1 -= num;
		} else {
			int left = num;
			for (java.util.Iterator<Goods> i = server.area(Characters.class).bag(a).iterator(); i.hasNext() && left > 0;) {
				Goods g = i.next();
				if (g.id == 997 + type && g.slotPos >= com.hz.core.PlayerBag.BAG_START) {
					int k = Math.min(left, g.quantity);
					taken.add(new int[] { g.slotPos, k, g.id });
					left -= k;
					if ((g.quantity -= k) == 0) {
						i.remove();
					}
				}
			}
		}
		mine.treasury[type] += num;
		a.countryHonor += type == 1 ? num / 1000 : type == 2 ? num * 10 : num;
		bytes(r, 0, taken.size());
		for (int[] t : taken) {
			r.putShort((short) t[0]);
			bytes(r, t[1]);
			r.putInt(t[2]);
		}
		ints(r, a.countryHonor, a.money1, a.money3);
		return r;
	}

	private Message building(Actor a, Land mine, Message q, Message r) {
		int b = q.getByte();
		boolean up = q.getType() == 15020;
		if (mine == null || a.countryRank != KING && (!up || a.countryRank != 2)) {
			return refuse(r, up ? "您没有权限建造或升级建筑" : "您没有权限拆除建筑");
		}
		if (b < 1 || b >= mine.levels.length) {
			return refuse(r, "没有这个建筑");
		}
		int level = mine.levels[b];
		if (!up) {
			if (b <= 2 || level == 0) {
				return refuse(r, "该建筑不能拆除!");
			}
			mine.levels[b] = 0;
			mine.freeLand++;
			bytes(r, 0);
			r.putInt(mine.freeLand);
			r.putShort((short) mine.freeBuild());
			putNeeds(r, 0);
			return r;
		}
		int[] needs = needs(level);
		if (level == 0 && (mine.freeBuild() == 0 || mine.freeLand == 0)) {
			return refuse(r, mine.freeLand == 0 ? "没有空余土地" : "没有空余的建筑位置");
		}
		if (mine.treasury[1] < needs[1] || mine.treasury[3] < needs[2] || mine.treasury[4] < needs[3]) {
			return refuse(r, "国库资源不足");
		}
		mine.treasury[1] -= needs[1];
		mine.treasury[3] -= needs[2];
		mine.treasury[4] -= needs[3];
		mine.freeLand -= needs[4];
		mine.levels[b]++;
		bytes(r, 0);
		r.putShort((short) mine.freeBuild());
		putNeeds(r, level + 1);
		bytes(r, ISSUE_POINTS);
		return r;
	}

	/** What a building's next level needs of the treasury: gold, copper, wood, stone, and land. */
	private static int[] needs(int level) {
		return new int[] { 0, 1000 * level, 5 * (level + 1), 5 * level, level == 0 ? 1 : 0 };
	}

	/** The needs, as Country.fromBytesBuildingAttr reads them: iron, no scale, no prosperity. */
	private static void putNeeds(Message r, int level) {
		int[] n = needs(level);
		ints(r, n[0], n[1], n[2], n[3], 0, n[4]);
		bytes(r, 0);
		r.putInt(0);
	}

	/** A country mission, which Missions lets a member take (14502) and deliver, or null. */
	static Missions.Quest mission(int id) {
		return quest(id) >= 0 ? QUESTS[quest(id)] : null;
	}

	/** Whether the character's country has published the mission, for all or for it among others. */
	boolean offered(Actor a, int id) {
		Land l = land(a.countryId);
		List<Actor> to = l != null ? l.published.get(id) : null;
		return to != null && (to.isEmpty() || to.contains(a));
	}

	/** The index of a country mission in QUESTS, or -1. */
	private static int quest(int id) {
		for (int i = 0; i < QUESTS.length; i++) {
			if (QUESTS[i].id == id) {
				return i;
			}
		}
		return -1;
	}

	/** The welfare's list, its goods' ids their kinds' ids. */
	private static List<Stored> welfare() {
		List<Stored> list = new ArrayList<Stored>();
		for (int[] w : WELFARE) {
			list.add(new Stored(w[0], 0, Goods.of(w[0], w[1])));
		}
		return list;
	}

	/** The one invited said yes: it joins the inviter's country, if both still may. */
	void invited(Actor inviter, Actor a) {
		Land l = land(inviter.countryId);
		if (l != null && a.countryId < 0 && l.members.size() < MAX_PEOPLE) {
			join(l, a, MEMBER);
		}
	}

	static boolean deals(Actor a) {
		return a.countryRank >= KING && a.countryRank <= DEALS;
	}

	private void join(Land l, Actor a, byte rank) {
		for (Land other : lands) {
			other.applicants.remove(a);
		}
		l.members.add(a);
		a.countryId = l.id;
		a.countryName = l.name;
		a.countryRank = rank;
		if (rank != KING) {
			tell(a, l.id, l.name, rank);
		}
	}

	/**
	 * The character, if in the world, hears of its country and rank, or that it has none
	 * (MsgHandler.processCountryNotify).
	 */
	private void tell(Actor a, int id, String name, byte rank) {
		Client c = online(a);
		if (c != null) {
			Message m = new Message(15035);
			m.putInt(id);
			m.putString(name);
			bytes(m, rank);
			c.send(m);
		}
	}

	/** The character's connection in the world, or null when it is not there. */
	Client online(Actor a) {
		for (Client c : server.inWorld()) {
			if (c.actor == a) {
				return c;
			}
		}
		return null;
	}

	/** Whether a country has the name (founding, renaming). */
	boolean named(String name) {
		for (Land l : lands) {
			if (l.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	Land land(int id) {
		for (Land l : lands) {
			if (l.id == id) {
				return l;
			}
		}
		return null;
	}
}
