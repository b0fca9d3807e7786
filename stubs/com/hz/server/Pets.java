package com.hz.server;

import com.hz.net.Message;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's server stand-in (GameServerStub) for pets and mercenaries. A pet is a pet item (type
 * 32) in the character's bag (Characters), with its values here; a new character is given two as
 * its first detail is written. Each character's hired mercenaries (a new character starts with two,
 * resting), their list and details, setting one to
 * fight or rest (two fight at most, in Model.addMercenary's places: a third takes the first place,
 * whose mercenary rests), dismissing one and a hire's end (a fighting one's clears the fighting
 * ones, 15513); the others in the world hear when one goes to fight or rests, and
 * those on the map when a pet does (or, fighting, is renamed). Seals: a pet of the bag is sealed
 * for money (it goes, whatever comes of it); a seal adds its rate to the character's luck, and it
 * succeeds, giving the pet's seal book, when the luck reaches 100. A seal book teaches its skill
 * to a pet of the bag. The raiders: each pet kind and mount kind with its way of training, listed
 * by the pet's job or the mount's level range, a page at a time, and a pet kind's values.
 * Composing: the pet composite shop's pets and recipes, each taking resting pets of the bag of a
 * grade and copper for a new pet. Potential stones (sold at shop 3): a stone gives a pet a skill,
 * or offers it in place of its first when the pet has no room. The guide items (sold at shop 3 too,
 * which Guides' push points at): a pet box's pets and a mount egg's mounts, and the one chosen,
 * which takes the item's place in the bag.
 */
class Pets extends Area {
	/** A new character's mercenaries' hire lasts this long. */
	private static final int HIRE_MS = 7 * 24 * 3600 * 1000;
	/** Mercenary.SOLDIER_STATE_FIGHT, and how many fight at once (Model's merList). */
	private static final byte FIGHT = 2;
	private static final int FIGHTING_MAX = 2;

	/** A hired mercenary: its group id, name, level, job, strength and when its hire ends. */
	static class Mercenary {
		short groupId;
		String name;
		byte level, job, strength;
		int hp, mp;
		long until;
		boolean fighting;
		/** Its place among the fighting ones, as Model's merList holds them, while it fights. */
		int slot;
	}

	/** The pet kinds: id, name, the monster look (Battles' icon), level. */
	private static final int WOLF = 3201, BAT = 3202, PET_ICON = 1501;
	static {
		Goods.kind(WOLF, 32, "小狼", 6, 0, "山里捡来的狼崽。").icon = PET_ICON;
		Goods.kind(BAT, 32, "灵蝠", 6, 0, "夜里飞来的蝙蝠。").icon = PET_ICON;
		Goods.KINDS.get(WOLF).reqLv = 3;
		Goods.KINDS.get(BAT).reqLv = 1;
	}

	/** Item.isPetSealSkillBook's power, and the seal books: the pet kind, the book, its skill and text. */
	private static final short POWER_SEAL_BOOK = 186;
	private static final Object[][] SEAL_BOOKS = { { WOLF, 3211, 301, "撕咬", "咬住一个敌人，造成伤害。" },
			{ BAT, 3212, 302, "吸血", "吸取一个敌人的生命。" } };
	/** The seals: type, money, money type (11 gold, 12 leaf, 13 copper), rate, name. */
	private static final Object[][] SEALS = { { 1, 10, 13, 100, "普通封印" }, { 2, 5, 11, 100, "精炼封印" } };
	/** The pet raiders: the pet kind, its job (Define's 7 to 9) and its way of training. */
	private static final Object[][] PET_RAIDERS = { { WOLF, 7, "小狼成长快，先练力量，带上撕咬，前期打怪最稳。" },
			{ BAT, 9, "灵蝠悟性高，主练智力，学会吸血后可以久战。" } };
	/** The mounts (item type 11): id, name, level wanted, way of training. */
	private static final Object[][] MOUNTS = { { 3301, "小马", 10, "新手的第一匹坐骑，10级可骑，走得比人快。" },
			{ 3302, "战马", 45, "45级的战马，加移动速度，国战里跑得最快。" } };
	/** MountRaiders' level ranges by their code (1 to 6): lowest and highest level. */
	private static final int[][] MOUNT_LEVELS = { { 1, 40 }, { 41, 50 }, { 51, 60 }, { 61, 70 }, { 71, 80 }, { 81, 90 } };
	static {
		for (Object[] m : MOUNTS) {
			Goods g = Goods.kind((Integer) m[0], 11, (String) m[1], 8, 500, "一匹" + m[1] + "。");
			g.reqLv = (byte) (int) (Integer) m[2];
			g.icon = 1;
			g.durMax = 100;
		}
	}
	/**
	 * The pet composite shop (Define.SHOP_PET's first id) and its recipes: id, the pet made, its
	 * grade, how many of the bag's resting pets it takes, their lowest grade, the copper it costs.
	 */
	private static final short PET_SHOP = 1600;
	private static final int THUNDER_WOLF = 3203, FIRE_BIRD = 3204;
	private static final int[][] RECIPES = { { 1, THUNDER_WOLF, 3, 2, 2, 0 }, { 2, THUNDER_WOLF, 4, 2, 3, 10 },
			{ 3, FIRE_BIRD, 3, 3, 2, 0 } };
	/** The pet items' shop (the one UIHandler.createWorldItemListUI offers) and the potential stone. */
	private static final int PET_GOODS = 3, STONE = 40020;
	/** The skills that potential stones give a pet, each the first that it lacks. */
	private static final Object[][] STONE_SKILLS = { { 401, "狂暴", "攻击提高，防御降低。" }, { 402, "护主", "替主人挡下一次攻击。" },
			{ 403, "疾风", "速度提高。" } };
	static {
		Goods.kind(THUNDER_WOLF, 32, "雷狼", 6, 0, "合成所得，身带雷电的狼。").icon = PET_ICON;
		Goods.kind(FIRE_BIRD, 32, "火凤", 6, 0, "合成所得，浴火的凤鸟。").icon = PET_ICON;
		Goods.KINDS.get(THUNDER_WOLF).reqLv = Goods.KINDS.get(FIRE_BIRD).reqLv = 1;
		Goods.kind(STONE, 28, "宠物潜能石", 6, 5, "让宠物领悟一个新技能；技能满时可替换它最早的技能。").stackNum = 10;
		java.util.Map<Integer, int[]> goods = new java.util.LinkedHashMap<Integer, int[]>();
		goods.put(STONE, new int[] { 0, 0, 5 });
		Shops.SHOPS.put(PET_GOODS, goods);
	}
	/** The guide items (Item power 179, a pet's, and 180, a mount's, which GuideManager's push names) and the pets a box holds. */
	static final int PET_BOX = 40110, MOUNT_EGG = 40111;
	static final short PET_GUIDE = 179, MOUNT_GUIDE = 180;
	private static final int[] BOX_PETS = { THUNDER_WOLF, FIRE_BIRD };
	static {
		Goods.kind(PET_BOX, 25, "宠物礼盒", 6, 5, "从雷狼和火凤中选一只宠物。").powers = new short[] { PET_GUIDE, 0 };
		Goods.kind(MOUNT_EGG, 25, "坐骑蛋", 6, 5, "从小马和战马中选一匹坐骑。").powers = new short[] { MOUNT_GUIDE, 0 };
		Shops.SHOPS.get(PET_GOODS).put(PET_BOX, new int[] { 0, 0, 5 });
		Shops.SHOPS.get(PET_GOODS).put(MOUNT_EGG, new int[] { 0, 0, 5 });
	}
	/** The skill that a stone offers in place of a pet's first, until the character says yes (12022). */
	private final Map<Pet, Characters.Skill> offered = new IdentityHashMap<Pet, Characters.Skill>();
	/** Each character's luck in sealing. */
	private final Map<Actor, Integer> luck = new IdentityHashMap<Actor, Integer>();
	static {
		for (Object[] b : SEAL_BOOKS) {
			Goods.kind((Integer) b[1], 31, b[3] + "秘籍", 7, 0, "宠物封印所得，可让宠物学会" + b[3] + "。").powers = new short[] {
					POWER_SEAL_BOOK, (short) (int) (Integer) b[2] };
		}
	}

	/** A pet's values (MyPet.fromBytesDetail), beside its item. */
	static class Pet {
		byte id, level, grow, compre, grade;
		int hp, mp, exp;
		short str, con, agi, ilt, wis;
		final List<Characters.Skill> skills = new ArrayList<Characters.Skill>();
	}

	/** The pets by their items in the bags. */
	private final Map<Goods, Pet> pets = new IdentityHashMap<Goods, Pet>();
	private short lastGroup;
	private byte lastPet;

	/** The mercenary shop (Define.SHOP_SOLDIER's first id), its NPC on the first map, and what it hires out (and for how many minutes). */
	private static final short SHOP = 1000;
	private static final int FOR_HIRE_ID = 9001;
	private static final String[][] FOR_HIRE = { { "枪兵", "4", "1", "70", "10080" }, { "弓手", "3", "2", "55", "1" } };
	/** Ends each hire when its time is over. */
	private final java.util.Timer hires = new java.util.Timer(true);

	Pets(GameServerStub server) {
		super(server);
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		try {
			java.io.DataOutputStream out = new java.io.DataOutputStream(b);
			out.writeUTF("雇佣佣兵"); // NPC.fromBytes's shop NPC: its topic and shop
			out.writeShort(SHOP);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		server.area(World.class).addNpc(1, new World.Npc(21, 2, 1213, "佣兵商人", "要雇佣兵吗？", "佣兵按周雇佣。", 13, 8,
				b.toByteArray()));
		server.area(World.class).addNpc(1, new World.Npc(140, 2, 1213, "宠物合成师", "用宠物合成新宠物", "", 23, 10, Social.function("宠物合成", PET_SHOP)));
		server.area(World.class).addNpc(1, new World.Npc(141, 2, 1213, "宠物商人", "卖宠物道具", "", 22, 4, Social.function("宠物道具", PET_GOODS)));
	}

	@Override
	int[] types() {
		return new int[] { 15502, 15503, 15504, 15505, 15506, 15507, 15508, 15510, 15511, 15516, 15517, 14016, 14017, 16009,
				16010, 15514, 15512, 11509, 11510, 11511, 11512, 11513, 12022, 12032, 12033, 12034, 12035 };
	}

	/** Before a character's detail is first written, it is given its pets and mercenaries. */
	@Override
	synchronized boolean putSection(Client c, int bit, Message r) {
		if (bit == GameServerStub.PLAYER && c.actor.mercenaries == null) {
			of(c.actor);
			Characters bag = server.area(Characters.class);
			give(bag, c.actor, WOLF, 60, 55);
			give(bag, c.actor, BAT, 45, 70);
		}
		return false;
	}

	private void give(Characters bag, Actor a, int kind, int grow, int compre) {
		Goods g = Goods.of(kind, 1);
		if (bag.add(a, g)) {
			Pet p = pet(g, grow, compre);
			p.id = ++lastPet;
			pets.put(g, p);
		}
	}

	/** The character of the id in the world, or null. */
	private Actor actor(int id) {
		for (Client o : server.inWorld()) {
			if (o.actor.id == id) {
				return o.actor;
			}
		}
		return null;
	}

	/** A pet of the kind as it comes. */
	private static Pet pet(Goods kind, int grow, int compre) {
		Pet p = new Pet();
		p.level = kind.reqLv;
		p.grow = (byte) grow;
		p.compre = (byte) compre;
		p.grade = 2;
		p.hp = 60 + 15 * p.level;
		p.mp = 20 + 10 * p.level;
		p.str = p.con = p.agi = p.ilt = p.wis = (short) (4 + p.level);
		return p;
	}

	/** A page (from 1) of the pet raiders (16009) or the mount raiders (16010) that the filter lets through. */
	private Message raiders(Message q, Message r) {
		boolean mounts = q.getType() == 16010;
		int size = q.getShort(), first = (q.getInt() - 1) * size, filter = q.getByte();
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Object[] o : mounts ? MOUNTS : PET_RAIDERS) {
			int level = mounts ? (Integer) o[2] : 0;
			if (filter < 0 || (mounts ? filter <= MOUNT_LEVELS.length && level >= MOUNT_LEVELS[filter - 1][0]
					&& level <= MOUNT_LEVELS[filter - 1][1] : (Integer) o[1] == filter)) {
				rows.add(o);
			}
		}
		if (rows.isEmpty()) {
			r.putInt(-1);
			r.putString(mounts ? "暂无这个等级的坐骑攻略" : "暂无这类宠物的攻略");
			return r;
		}
		r.putInt(rows.size());
		List<Object[]> page = rows.subList(Math.max(0, Math.min(first, rows.size())), Math.min(first + size, rows.size()));
		r.putByte((byte) page.size());
		for (Object[] o : page) {
			Goods g = Goods.KINDS.get((Integer) o[0]);
			if (mounts) {
				g.putKind(r);
				r.putString((String) o[3]);
			} else { // MyPet.fromBytesDetails
				putDetails(g, (Integer) o[1], pet(g, 60, 60), r);
				r.putString((String) o[2]);
			}
		}
		return r;
	}

	/** The character's mercenaries; a character that has had none yet starts with two. */
	synchronized List<Mercenary> of(Actor a) {
		if (a.mercenaries == null) {
			a.mercenaries = new ArrayList<Mercenary>();
			hired(a, hire("剑客", 3, 1, 60));
			hired(a, hire("药师", 2, 3, 45));
		}
		return a.mercenaries;
	}

	/** The shop's i-th mercenary, hired from now for the shop's minutes. */
	private Mercenary forHire(int i) {
		String[] f = FOR_HIRE[i];
		Mercenary m = hire(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]));
		m.until = System.currentTimeMillis() + Integer.parseInt(f[4]) * 60000L;
		return m;
	}

	/** The mercenary joins the character's until its hire ends. */
	private void hired(Actor a, Mercenary m) {
		a.mercenaries.add(m);
		hires.schedule(new java.util.TimerTask() {
			public void run() {
				ended(a, m);
			}
		}, left(m));
	}

	/**
	 * A hire over: the mercenary goes. If it fought, the character in the world is told that its
	 * fighting ones are cleared (15513, which empties Model's merList), so all of them rest.
	 */
	private void ended(Actor a, Mercenary m) {
		synchronized (server) { // the connections' lock before this area's, as their requests take them
			synchronized (this) {
				a.mercenaries.remove(m);
				for (Client c : m.fighting ? server.inWorld() : new ArrayList<Client>()) {
					if (c.actor == a) {
						Message p = new Message(15513);
						p.putBoolean(true);
						c.send(p);
						for (Mercenary f : a.mercenaries) {
							if (f.fighting) {
								f.fighting = false;
								tell(c, f);
							}
						}
						m.fighting = false;
						tell(c, m);
					}
				}
			}
		}
	}

	private Mercenary hire(String name, int level, int job, int strength) {
		Mercenary m = new Mercenary();
		m.groupId = ++lastGroup;
		m.name = name;
		m.level = (byte) level;
		m.job = (byte) job;
		m.strength = (byte) strength;
		m.hp = 80 + 20 * level;
		m.mp = 40 + 10 * level;
		m.until = System.currentTimeMillis() + HIRE_MS;
		return m;
	}

	@Override
	synchronized Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		List<Mercenary> list = of(a);
		switch (q.getType()) {
		case 15502: { // a pet of the bag by its slot (MyPet.doPetSeeMsg)
			Goods g = server.area(Characters.class).at(a, q.getShort());
			Pet p = g != null ? pets.get(g) : null;
			if (p == null) {
				return refuse(r, "没有这只宠物");
			}
			r.putByte((byte) 0);
			putPet(g, r);
			return r;
		}
		case 15503: { // the shop, sort, page (Mercenary.doMercenaryListMsg): all on one page
			q.getShort();
			shorts(r, FOR_HIRE.length);
			bytes(r, FOR_HIRE.length);
			for (int i = 0; i < FOR_HIRE.length; i++) {
				r.putShort((short) (FOR_HIRE_ID + i)); // a shop's mercenary by its place
				ints(r, 0, 0, 0); // free
				bytes(r, Integer.parseInt(FOR_HIRE[i][1]), Integer.parseInt(FOR_HIRE[i][2]));
				ints(r, a.icons);
				r.putByte(Byte.parseByte(FOR_HIRE[i][3]));
				r.putString(FOR_HIRE[i][0]);
				r.putByte((byte) 0);
				r.putShort(Short.parseShort(FOR_HIRE[i][4])); // minutes
			}
			return r;
		}
		case 15504: { // a shop's mercenary (Mercenary.doMercenaryInfoMsg)
			int i = q.getShort() - FOR_HIRE_ID;
			if (i < 0 || i >= FOR_HIRE.length) {
				r.putInt(-1);
				r.putString("没有这个佣兵");
				return r;
			}
			Mercenary m = forHire(i);
			m.groupId = (short) (FOR_HIRE_ID + i);
			putFull(r, m, a.icons);
			return r;
		}
		case 15505: { // the shop, the shop's mercenary, whether its details are wanted (doMercenaryBuyMsg)
			q.getShort();
			int i = q.getShort() - FOR_HIRE_ID;
			if (i < 0 || i >= FOR_HIRE.length) {
				return refuse(r, "没有这个佣兵");
			}
			for (Mercenary m : list) {
				if (m.name.equals(FOR_HIRE[i][0])) {
					return refuse(r, "已雇佣了" + m.name);
				}
			}
			Mercenary m = forHire(i);
			hired(a, m);
			bytes(r, 0);
			r.putShort(m.groupId);
			r.putInt(left(m));
			bytes(r, 1); // resting
			ints(r, a.money1, a.money2, a.money3); // the money left
			return r;
		}
		case 15506: { // none expired, then the resting ones (Mercenary.fromBytesList, not the shop's);
			// the client holds the fighting ones from the character's detail
			List<Mercenary> resting = new ArrayList<Mercenary>();
			for (Mercenary m : list) {
				if (!m.fighting) {
					resting.add(m);
				}
			}
			bytes(r, 0, resting.size());
			for (Mercenary m : resting) {
				r.putShort(m.groupId);
				bytes(r, m.level, m.job);
				ints(r, a.icons);
				r.putByte(m.strength);
				r.putString(m.name);
				r.putByte((byte) 0); // monster type
				r.putInt(left(m));
			}
			return r;
		}
		case 15507: { // the owner's id (only one's own here) and the group (Mercenary.doMercenaryInfoMsg)
			int owner = q.getInt();
			Mercenary m = owner == a.id ? find(list, q.getShort()) : null;
			if (m == null) {
				return refuse(r, "没有这个佣兵");
			}
			bytes(r, 0);
			r.putShort(m.groupId);
			r.putInt(left(m));
			putFull(r, m, a.icons);
			return r;
		}
		case 15508: { // the group, whether its details are wanted, the state (doMercenarySetStatus)
			Mercenary m = find(list, q.getShort());
			boolean details = q.getBoolean();
			boolean fight = q.getByte() == FIGHT;
			if (m == null) {
				return refuse(r, "没有这个佣兵");
			}
			if (m.fighting == fight) {
				return refuse(r, m.name + (fight ? "已在出战" : "已在休息"));
			}
			if (fight) { // Model.addMercenary's place: the first free one, else the first, whose mercenary rests
				m.slot = 0;
				for (int i = FIGHTING_MAX - 1; i >= 0; i--) {
					m.slot = at(list, i) == null ? i : m.slot;
				}
				Mercenary first = at(list, m.slot);
				if (first != null) {
					first.fighting = false;
					tell(c, first);
				}
			}
			m.fighting = fight;
			tell(c, m);
			bytes(r, 0);
			if (fight && details) {
				putFull(r, m, a.icons);
			}
			return r;
		}
		case 15511: { // a pet of the bag by its slot, its new name (MyPet.doPetChangeNameMsg): free here
			Goods g = server.area(Characters.class).at(a, q.getShort());
			String name = q.getString().strip();
			if (g == null || !pets.containsKey(g)) {
				return refuse(r, "没有这只宠物");
			}
			if (name.isEmpty() || name.length() > 6) {
				return refuse(r, "宠物名须为1~6个字");
			}
			g.name = name;
			if (g.slotPos < com.hz.core.PlayerBag.BAG_START) {
				tellPet(a, g, true);
			}
			bytes(r, 0);
			ints(r, a.money1, a.money2, a.money3); // the money left
			return r;
		}
		case 15516: // a pet's seals (MyPet.doGetPetSealDetails)
		case 15517: // the pet sealed with a seal's type (MyPet.doGetPetSealSelect)
			return seal(a, q, r);
		case 14016: // a seal book used on a pet (Skill.doUsePetSealItemLearnSkill)
		case 14017:
			return learn(a, q, r);
		case 16009: // the page's size and number, the pet's job or -1 (Raiders.doPetRaidersGetData)
		case 16010: // the page's size and number, the level range or -1 (MountRaiders.doGetMountRaidersData)
			return raiders(q, r);
		case 15512: { // another's pet (MsgHandler.createPetInfoMsg): how it is seen, then where it is
			Goods g = null;
			switch (q.getByte()) {
			case 1: // a character's, by its id and the pet's slot (a stall, the pet list, chat)
			case 5:
				Actor o = actor(q.getInt());
				g = o != null ? server.area(Characters.class).at(o, q.getShort()) : null;
				break;
			case 2: // on sale in the market, by the sale's id
				g = server.area(Market.class).goods(q.getLong());
				break;
			case 4: { // a character's fighting pet, by its id
				Actor f = actor(q.getInt());
				for (Goods w : f != null ? server.area(Characters.class).bag(f) : new ArrayList<Goods>()) {
					g = w.slotPos < com.hz.core.PlayerBag.BAG_START && pets.containsKey(w) ? w : g;
				}
				break;
			}
			default: // a mail's: none here
				break;
			}
			if (g == null || !pets.containsKey(g)) {
				return refuse(r, "没有这只宠物");
			}
			r.putByte((byte) 0);
			putPet(g, r);
			return r;
		}
		case 12034: // a pet box's pets (PetGuide.doPetGuideList), 12032 the one chosen (doPetGuideSelect)
		case 12032:
		case 12035: // a mount egg's mounts (MountGuide.doGetMountGuideItemList), 12033 the one chosen (doMountGuideSelect)
		case 12033:
			return guide(a, q, r);
		case 11509: // the pet composite shop (PetComposite)
		case 11510:
		case 11511:
		case 11512:
		case 11513:
			return compose(a, q, r);
		case 12022: { // the pet's id, yes: the skill a stone offered takes its first's place (doSelectPetAddSkillMenu)
			int id = q.getByte();
			for (Goods g : server.area(Characters.class).bag(a)) {
				Pet p = pets.get(g);
				if (p != null && p.id == id && offered.containsKey(p)) {
					p.skills.remove(0);
					p.skills.add(offered.remove(p));
					r.putByte((byte) 0);
					return r;
				}
			}
			return refuse(r, "没有可替换的技能");
		}
		case 15514: { // a pet kind of the raiders (MyPet.doSeeRaidersPet)
			int kind = q.getInt();
			for (Object[] p : PET_RAIDERS) {
				if ((Integer) p[0] == kind) {
					Goods g = Goods.KINDS.get(kind);
					r.putByte((byte) 0);
					putPet(g.name, g.icon, pet(g, 60, 60), r);
					return r;
				}
			}
			return refuse(r, "没有这种宠物");
		}
		default: { // 15510: the group to dismiss (Mercenary.doMercenaryDelMsg)
			Mercenary m = find(list, q.getShort());
			if (m == null) {
				return refuse(r, "没有这个佣兵");
			}
			if (m.fighting) {
				return refuse(r, "出战中的佣兵不能解雇，请先让它休息");
			}
			list.remove(m);
			bytes(r, 0);
			return r;
		}
		}
	}

	private Message seal(Actor a, Message q, Message r) {
		Characters bag = server.area(Characters.class);
		Goods g = bag.at(a, q.getShort());
		Pet p = g != null ? pets.get(g) : null;
		Object[] book = null;
		for (Object[] b : SEAL_BOOKS) {
			book = g != null && g.id == (Integer) b[0] ? b : book;
		}
		if (p == null || book == null) {
			return refuse(r, "没有这只宠物");
		}
		if (g.slotPos < com.hz.core.PlayerBag.BAG_START) {
			return refuse(r, "出战中的宠物不能封印，请先让它休息");
		}
		if (q.getType() == 15516) {
			bytes(r, 0, 1);
			r.putString(book[3] + "秘籍");
			bytes(r, SEALS.length);
			for (Object[] s : SEALS) {
				ints(r, (Integer) s[0], (Integer) s[1]);
				bytes(r, (Integer) s[2]);
				ints(r, (Integer) s[3]);
				r.putString((String) s[4]);
			}
			return r;
		}
		int type = q.getInt();
		Object[] seal = null;
		for (Object[] s : SEALS) {
			seal = (Integer) s[0] == type ? s : seal;
		}
		if (seal == null) {
			return refuse(r, "没有这种封印");
		}
		int cost = (Integer) seal[1], money = (Integer) seal[2];
		if ((money == 11 ? a.money1 : money == 12 ? a.money2 : a.money3) < cost) {
			return refuse(r, "金钱不够");
		}
		a.money1 -= money == 11 ? cost : 0;
		a.money2 -= money == 12 ? cost : 0;
		a.money3 -= money == 13 ? cost : 0;
		bag.bag(a).remove(g);
		pets.remove(g);
		int l = (luck.containsKey(a) ? luck.get(a) : 0) + (Integer) seal[3];
		Goods got = l >= 100 ? Goods.of((Integer) book[1], 1) : null;
		if (got != null && !bag.add(a, got)) {
			got = null;
		}
		luck.put(a, got != null ? l - 100 : l);
		bytes(r, 0, got != null ? 1 : 2);
		r.putBoolean(got != null);
		if (got != null) {
			bytes(r, 1, 1, 1, 0); // processAddItemMsg: one new item
			got.put(r);
		}
		ints(r, a.money1, a.money2, a.money3);
		return r;
	}

	/** 14016 asks what a seal book teaches the pet, 14017 (the skill, its level, yes) teaches it. */
	private Message learn(Actor a, Message q, Message r) {
		boolean learn = q.getType() == 14017;
		if (learn) {
			q.getInt();
			q.getByte();
			q.getBoolean();
		}
		Characters bag = server.area(Characters.class);
		Goods book = bag.at(a, q.getShort());
		short at = q.getShort();
		Goods g = bag.at(a, at);
		Pet p = g != null ? pets.get(g) : null;
		Object[] b = null;
		for (Object[] s : SEAL_BOOKS) {
			b = book != null && book.id == (Integer) s[1] ? s : b;
		}
		if (b == null) {
			return refuse(r, "这不是宠物技能书");
		}
		if (p == null) {
			return refuse(r, "请对宠物使用这本技能书");
		}
		for (Characters.Skill s : p.skills) {
			if (s.id == (Integer) b[2]) {
				return refuse(r, g.name + "已学会" + s.name);
			}
		}
		Characters.Skill s = new Characters.Skill((Integer) b[2], (String) b[3], (String) b[4]);
		r.putByte((byte) 0);
		if (!learn) {
			ints(r, 0);
			bytes(r, 0);
			ints(r, 0); // the skill points it takes
			r.putShort((short) s.id);
			bytes(r, 1, 1);
			s.put(r);
			return r;
		}
		p.skills.add(s);
		bag.bag(a).remove(book);
		ints(r, 0); // the pet's skill points left
		s.put(r);
		r.putBoolean(false); // no level added
		r.putByte((byte) 1); // the book used, from its slot
		r.putShort(book.slotPos);
		return r;
	}

	/**
	 * A guide item of the bag, by its slot and id: a pet box's pets (12034) or a mount egg's mounts
	 * (12035), as PetGuide and MountGuide read them; then the one chosen (12032, 12033) takes the
	 * item's place, a pet with its values, for which the game refreshes the world.
	 */
	private Message guide(Actor a, Message q, Message r) {
		boolean mounts = q.getType() == 12033 || q.getType() == 12035;
		Characters bag = server.area(Characters.class);
		Goods g = bag.at(a, q.getShort());
		if (g == null || g.id != q.getInt() || g.id != (mounts ? MOUNT_EGG : PET_BOX) || g.slotPos < com.hz.core.PlayerBag.BAG_START) {
			return refuse(r, mounts ? "这不是坐骑蛋" : "这不是宠物礼盒");
		}
		List<Integer> kinds = new ArrayList<Integer>();
		for (int i = 0; i < (mounts ? MOUNTS.length : BOX_PETS.length); i++) {
			kinds.add(mounts ? (Integer) MOUNTS[i][0] : BOX_PETS[i]);
		}
		if (q.getType() >= 12034) {
			bytes(r, 0, kinds.size());
			for (int kind : kinds) {
				Goods k = Goods.KINDS.get(kind);
				if (mounts) {
					k.putKind(r);
					continue;
				}
				Pet p = pet(k, 60, 60);
				r.putInt(kind);
				r.putString(k.name);
				ints(r, p.level, kind == FIRE_BIRD ? 9 : 7, p.compre, p.grow, k.icon);
				r.putByte(p.grade);
			}
			return r;
		}
		int kind = q.getInt();
		if (!kinds.contains(kind)) {
			return refuse(r, "没有这个选择");
		}
		Goods got = Goods.of(kind, 1);
		got.slotPos = g.slotPos;
		bag.bag(a).remove(g);
		bag.bag(a).add(got);
		if (!mounts) {
			Pet p = pet(got, 60, 60);
			p.id = ++lastPet;
			pets.put(got, p);
		}
		bytes(r, 0, 1, 1, 1, 0); // processAddItemMsg: one new item
		got.put(r);
		r.putBoolean(!mounts); // a new pet
		return r;
	}

	/**
	 * The pet composite shop: its pets with their recipes (11509); a recipe's kind, grade, shop and
	 * id then ask for the pet it makes (11511), the bag's pets that fit it (11510), those that
	 * composing at once takes (11513), or compose with the chosen slots and the money (11512).
	 */
	private Message compose(Actor a, Message q, Message r) {
		Characters bag = server.area(Characters.class);
		if (q.getType() == 11509) {
			if (q.getShort() != PET_SHOP) {
				return refuse(r, "商店不存在");
			}
			bytes(r, 0, 2);
			for (int kind : new int[] { THUNDER_WOLF, FIRE_BIRD }) {
				Goods g = Goods.KINDS.get(kind);
				putDetails(g, kind == FIRE_BIRD ? 9 : 7, pet(g, 60, 60), r);
				r.putString(g.name);
				r.putByte((byte) 0); // the back icon
				List<int[]> recipes = new ArrayList<int[]>();
				for (int[] rc : RECIPES) {
					if (rc[1] == kind) {
						recipes.add(rc);
					}
				}
				r.putInt(recipes.size());
				for (int[] rc : recipes) { // PetComposite.getPetCompositefrombytes
					r.putInt(rc[0]);
					r.putString("宠物");
					r.putShort((short) kind);
					bytes(r, rc[2], rc[3]);
					ints(r, 0, 0, rc[5]);
					bytes(r, rc[4]);
				}
			}
			return r;
		}
		int kind = q.getShort(), grade = q.getByte();
		q.getShort(); // the shop
		short[] slots = new short[q.getType() == 11512 ? q.getByte() : 0];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = q.getShort();
		}
		if (q.getType() == 11512) {
			for (int i = 0; i < 3; i++) {
				q.getInt(); // the money that the client saw
			}
		}
		int id = q.getInt();
		int[] rc = null;
		for (int[] x : RECIPES) {
			rc = x[0] == id && x[1] == kind && x[2] == grade ? x : rc;
		}
		if (rc == null) {
			return refuse(r, "没有这种合成");
		}
		Goods made = Goods.KINDS.get(kind);
		List<Goods> fit = new ArrayList<Goods>(); // the resting pets of the grade
		for (Goods g : bag.bag(a)) {
			if (pets.containsKey(g) && g.slotPos >= com.hz.core.PlayerBag.BAG_START && pets.get(g).grade >= rc[4]) {
				fit.add(g);
			}
		}
		r.putByte((byte) 0);
		switch (q.getType()) {
		case 11511:
			putPet(made.name, made.icon, made(rc), r);
			r.putShort((short) kind);
			r.putByte((byte) 30); // its most age
			return r;
		case 11510:
			r.putBoolean(!fit.isEmpty());
			if (fit.isEmpty()) {
				r.putString("背包里没有可用于合成的宠物（休息中、品质够的）");
				return r;
			}
			bytes(r, rc[3]);
			r.putShort((short) kind);
			bytes(r, grade, fit.size());
			for (Goods g : fit) {
				r.putBoolean(false);
				r.putShort(g.slotPos);
				r.putString(g.name);
				bytes(r, pets.get(g).level, pets.get(g).grade);
			}
			ints(r, 0, 0, rc[5]);
			r.putString("合成后得到" + made.name + "。");
			return r;
		case 11513: {
			String want = fit.size() < rc[3] ? "合成" + made.name + "需要" + rc[3] + "只宠物，背包里只有" + fit.size() + "只"
					: a.money3 < rc[5] ? "铜币不足" : null;
			r.putBoolean(want == null);
			if (want != null) {
				r.putString(want);
				return r;
			}
			r.putString("将用背包里最前的" + rc[3] + "只宠物合成" + made.name + "。");
			bytes(r, rc[3]);
			for (int i = 0; i < rc[3]; i++) {
				r.putShort(fit.get(i).slotPos);
			}
			ints(r, 0, 0, rc[5]);
			return r;
		}
		default: { // 11512
			List<Goods> used = new ArrayList<Goods>();
			for (short slot : slots) {
				Goods g = bag.at(a, slot);
				if (!fit.contains(g) || used.contains(g)) {
					return refuse(new Message(11512), "这只宠物不能用于合成");
				}
				used.add(g);
			}
			if (used.size() != rc[3] || a.money3 < rc[5]) {
				return refuse(new Message(11512), used.size() != rc[3] ? "需要" + rc[3] + "只宠物" : "铜币不足");
			}
			Goods g = Goods.of(kind, 1); // into a free slot, before the materials' slots are freed
			if (!bag.add(a, g)) {
				return refuse(new Message(11512), "背包已满");
			}
			Pet p = made(rc);
			p.id = ++lastPet;
			pets.put(g, p);
			a.money3 -= rc[5];
			bytes(r, 1, 1, 1, 0); // processAddItemMsg: one new item
			g.put(r);
			ints(r, a.money1, a.money2, a.money3);
			r.putInt(used.size());
			for (Goods u : used) {
				r.putShort(u.slotPos);
				bag.bag(a).remove(u);
				pets.remove(u);
			}
			return r;
		}
		}
	}

	/** The pet that the recipe makes. */
	private static Pet made(int[] rc) {
		Pet p = pet(Goods.KINDS.get(rc[1]), 60 + 5 * rc[2], 55 + 5 * rc[2]);
		p.grade = (byte) rc[2];
		p.str += 2 * rc[2];
		return p;
	}

	/**
	 * A potential stone used on a pet of the bag (Characters' bag action of send type 19): the pet
	 * is given the first stone skill that it lacks while it has room (one skill, and one more every
	 * three levels); when full, the skill is offered in place of its first (12022 takes it).
	 */
	synchronized Message stone(Actor a, Goods stone, short at, Message r) {
		Characters bag = server.area(Characters.class);
		Goods g = bag.at(a, at);
		Pet p = g != null ? pets.get(g) : null;
		if (p == null) {
			return refuse(r, "请选择要使用的宠物");
		}
		Characters.Skill s = null;
		for (Object[] k : STONE_SKILLS) {
			boolean has = false;
			for (Characters.Skill o : p.skills) {
				has |= o.id == (Integer) k[0];
			}
			s = s == null && !has ? new Characters.Skill((Integer) k[0], (String) k[1], (String) k[2]) : s;
		}
		if (s == null) {
			return refuse(r, g.name + "已领悟了全部潜能技能");
		}
		if (--stone.quantity <= 0) {
			bag.bag(a).remove(stone);
		}
		boolean room = p.skills.size() <= p.level / 3;
		offered.remove(p);
		bytes(r, 19, 1); // GameWorld.doPetAddSkill: the skills it replaces, then the new ones
		r.putShort((short) (room ? -1 : p.skills.get(0).id));
		if (room) {
			p.skills.add(s);
		} else {
			offered.put(p, s);
		}
		bytes(r, 1);
		s.put(r);
		return r;
	}

	/** The pet kind as MyPet.fromBytesDetails reads it. */
	private static void putDetails(Goods g, int job, Pet p, Message r) {
		r.putInt(g.id);
		r.putShort((short) 4); // a pet
		r.putString(g.name);
		bytes(r, job, p.grade, 0);
		shorts(r, p.str, p.con, p.agi, p.ilt, p.wis);
		bytes(r, p.grow, p.compre);
		r.putString("");
		r.putString("");
		ints(r, g.icon, 0);
	}

	private static Mercenary find(List<Mercenary> list, short group) {
		for (Mercenary m : list) {
			if (m.groupId == group) {
				return m;
			}
		}
		return null;
	}

	/** The fighting mercenary in the place of Model's merList, or null. */
	private static Mercenary at(List<Mercenary> list, int slot) {
		for (Mercenary m : list) {
			if (m.fighting && m.slot == slot) {
				return m;
			}
		}
		return null;
	}

	/** The values of the pet of the item, or null when it is no pet. */
	synchronized Pet values(Goods g) {
		return pets.get(g);
	}

	/** The pet of the item as MyPet.fromBytesDetail reads it; false when the item is no pet. */
	synchronized boolean putPet(Goods g, Message r) {
		Pet p = pets.get(g);
		if (p == null) {
			return false;
		}
		putPet(g.name, g.icon, p, r);
		return true;
	}

	private static void putPet(String name, int icon, Pet p, Message r) {
		r.putByte(p.id);
		r.putString(name);
		r.putByte(p.level);
		ints(r, icon, p.hp, p.mp, p.exp, 100 * p.level, 0); // icon, life, magic, exp and its most, sp
		shorts(r, p.str, p.con, p.agi, p.ilt, p.wis);
		bytes(r, p.grow, p.compre, 5, 0); // growth, understanding, cp, growth level
		r.putLong(30L * 24 * 3600 * 1000); // its life left
		r.putShort((short) 80); // hit rate
		r.putByte((byte) 0); // attack type
		shorts(r, 3 * p.level, 6 * p.level);
		bytes(r, 1, 0, p.grade, 0); // attack time, job, grade, no auto skills
		r.putShort((short) 0); // initiative skill
		r.putShort((short) p.skills.size());
		for (Characters.Skill s : p.skills) {
			s.put(r);
		}
		r.putByte((byte) 0); // vip
		r.putInt(0); // born status
	}

	/** Tells the others on the character's map of the pet that now fights, or that none does (15501). */
	synchronized void tellPet(Actor a, Goods g, boolean fights) {
		Pet p = pets.get(g);
		if (p == null) {
			return;
		}
		for (Client o : server.inWorld()) {
			if (o.actor != a && o.actor.mapId == a.mapId) {
				Message m = new Message(15501);
				m.putInt(a.id);
				bytes(m, fights ? p.id : -1);
				if (fights) {
					m.putString(g.name);
					m.putInt(g.icon);
				}
				o.send(m);
			}
		}
	}

	/** Tells the others in the world that the mercenary fights or rests (15509). */
	private void tell(Client c, Mercenary m) {
		for (Client o : server.inWorld()) {
			if (o != c) {
				Message p = new Message(15509);
				ints(p, c.actor.id, m.groupId);
				bytes(p, m.fighting ? FIGHT : 1);
				if (m.fighting) { // Mercenary.fromBytesSimpleData
					ints(p, m.groupId);
					ints(p, c.actor.icons);
				}
				o.send(p);
			}
		}
	}

	private static int left(Mercenary m) {
		return (int) Math.max(0, m.until - System.currentTimeMillis());
	}

	/** The character's fighting mercenaries as processDataPlayerDetail reads them (fromBytesFull). */
	static void putFighting(Actor a, Message r) {
		List<Mercenary> fighting = new ArrayList<Mercenary>();
		if (a.mercenaries != null) {
			for (Mercenary m : a.mercenaries) {
				if (m.fighting) {
					fighting.add(m);
				}
			}
		}
		fighting.sort((x, y) -> x.slot - y.slot);
		r.putByte((byte) fighting.size());
		for (Mercenary m : fighting) {
			m.slot = fighting.indexOf(m); // the client fills its places in this order
			r.putShort(m.groupId);
			r.putInt(left(m));
			putFull(r, m, a.icons);
		}
	}

	/**
	 * The mercenary as Mercenary.fromBytesMercenary reads it (Monster.fromBytes, then its own),
	 * then its pet's: none.
	 */
	private static void putFull(Message r, Mercenary m, int[] icons) {
		r.putInt(m.groupId);
		r.putString(m.name);
		r.putInt(icons[0]);
		bytes(r, m.level, 0);
		ints(r, m.hp, m.mp);
		r.putShort((short) 100); // speed
		r.putByte((byte) 0); // attack type
		shorts(r, 4 * m.level, 8 * m.level); // attack
		r.putByte((byte) 1);
		for (int i = 0; i < 21; i++) { // dodge to magic penetration
			r.putShort((short) (i < 7 ? 2 * m.level + i : 0));
		}
		r.putInt(0); // born status
		r.putString("雇来的" + m.name + "，力量" + m.strength);
		bytes(r, m.job, m.strength);
		ints(r, m.hp, m.mp, icons[1], icons[2]);
		r.putBoolean(false); // no AI
		r.putInt(-1); // no pet
	}
}
