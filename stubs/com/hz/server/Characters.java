package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player's area on the game's server stand-in (GameServerStub): each character's bag and
 * equipment (a list of Goods, each at its slot: the body's slots below PlayerBag.BAG_START, the
 * bag's from it), its skills, and its attribute points. Other areas reach a character's bag
 * through bag(actor) and add to it with add(actor, goods).
 */
class Characters extends Area {
	static final int SWORD = 1001, COAT = 1002, HAT = 1003, LIFE_POTION = 1101, MAGIC_POTION = 1102;

	/**
	 * Skill books (type 31): the book's id and name, and the skill it teaches, at which level, and
	 * of which type (3 active, 2 automatic).
	 */
	static final Object[][] BOOKS = { { 3111, "火球术秘籍", 101, "火球术", "向一个敌人投出火球。", 2, 3 },
			{ 3112, "冰箭秘籍", 102, "冰箭", "以冰箭射击一排敌人。", 1, 3 },
			{ 3113, "风刃秘籍", 103, "风刃", "战斗中自动以风刃割伤一个敌人。", 1, 2 } };

	static {
		Goods g = Goods.kind(SWORD, 13, "铁剑", 1, 120, "一把普通的铁剑。");
		g.atkMin = 8;
		g.atkMax = 12;
		g.durMax = 50;
		g = Goods.kind(COAT, 1, "布衣", 2, 80, "粗布缝的上衣。");
		g.defStr = 10;
		g.defAgi = 6;
		g.defMag = 4;
		g.durMax = 50;
		g.powers = new short[] { 8, 20 }; // life up
		g = Goods.kind(HAT, 0, "皮帽", 3, 60, "挡风的皮帽。");
		g.defStr = 4;
		g.defMag = 6;
		g.durMax = 40;
		g = Goods.kind(LIFE_POTION, 27, "止血草", 4, 10, "恢复50点生命。");
		g.stackNum = 20;
		g.powers = new short[] { 52, 50 };
		g.area = 10; // one of its own side
		g = Goods.kind(MAGIC_POTION, 27, "清心露", 5, 10, "恢复30点法力。");
		g.stackNum = 20;
		g.powers = new short[] { 51, 30 };
		g.area = 10;
		for (Object[] b : BOOKS) {
			Goods.kind((Integer) b[0], 31, (String) b[1], 7, 50, "记载着" + b[3] + "第" + b[5] + "级的秘籍。");
		}
	}


	/** A skill as Skill.fromBaseBytes reads it, with the combat block. */
	static class Skill {
		final int id;
		final String name, info;
		int level = 1;
		/** Skill's type: 3 an active skill, 2 an automatic one. */
		int type = 3;
		boolean fromBook;

		Skill(int id, String name, String info) {
			this.id = id;
			this.name = name;
			this.info = info;
		}

		void put(Message r) {
			r.putShort((short) id);
			r.putByte((byte) level);
			r.putString(name);
			r.putByte((byte) type);
			r.putString(info);
			Area.bytes(r, 0, -1); // any weapon, no first power
			r.putShort((short) 0);
			Area.bytes(r, -1);
			r.putShort((short) 0);
			Area.bytes(r, -1);
			r.putShort((short) 0);
			Area.bytes(r, 2, area(id), 1, 1); // magic, its area, one round, one hit
			Area.shorts(r, 5 * level, 0); // mp, hp used
			r.putByte((byte) 0);
			Area.shorts(r, 0, 0);
			Area.bytes(r, 0, 0, 0, 0);
			r.putBoolean(fromBook);
		}

		/** A skill's area (Define.getSkillAreaString): 冰箭 strikes a row (敌方一排), the others one enemy (敌方单体). */
		static int area(int id) {
			return id == 102 ? 1 : 0;
		}
	}

	private final Map<Actor, List<Goods>> bags = new HashMap<Actor, List<Goods>>();
	private final Map<Actor, List<Skill>> skills = new HashMap<Actor, List<Skill>>();

	/** Each character's card as it was last made: background, style, signature (PlayerCard). */
	private final Map<Actor, Object[]> cards = new HashMap<Actor, Object[]>();

	Characters(GameServerStub server) {
		super(server);
	}

	@Override
	int[] types() {
		return new int[] { 11003, 12001, 12003, 12016, 14003, 14004, 14005, 14006, 14007, 14008, 14009, 14010, 11021, 11022 };
	}

	/** The character's bag and equipment; a new character's holds a few things to use. */
	List<Goods> bag(Actor a) {
		List<Goods> bag = bags.get(a);
		if (bag == null) {
			bags.put(a, bag = new ArrayList<Goods>());
			add(a, Goods.of(SWORD, 1));
			add(a, Goods.of(COAT, 1));
			add(a, Goods.of(HAT, 1));
			add(a, Goods.of(LIFE_POTION, 3));
			add(a, Goods.of(MAGIC_POTION, 2));
			add(a, Goods.of(Items.OLD_RING, 1));
			add(a, Goods.of(Items.SCROLL, 1));
			add(a, Goods.of(Items.BRONZE_HELM, 1));
			add(a, Goods.of(Items.BRONZE_GLOVES, 1));
			add(a, Goods.of(Names.RENAME_CARD, 1));
			for (Object[] b : BOOKS) {
				add(a, Goods.of((Integer) b[0], 1));
			}
		}
		return bag;
	}

	/** The goods at the slot, or null. */
	Goods at(Actor a, int slot) {
		for (Goods g : bag(a)) {
			if (g.slotPos == slot) {
				return g;
			}
		}
		return null;
	}

	/** Puts the goods into the first free bag slot; false when the bag is full. */
	boolean add(Actor a, Goods g) {
		int slot = freeSlot(a);
		if (slot < 0) {
			return false;
		}
		g.slotPos = (short) slot;
		bag(a).add(g);
		return true;
	}

	/** Puts g into the bag as PlayerBag.addItem does: onto a stack of its kind with room, else a free slot. */
	boolean give(Actor a, Goods g) {
		Goods h = stack(a, g);
		if (h == null) {
			return add(a, g);
		}
		h.quantity += g.quantity;
		g.slotPos = h.slotPos;
		return true;
	}

	/** The first stack of g's kind in the bag with room for g, as PlayerBag.addItem finds one, or null. */
	Goods stack(Actor a, Goods g) {
		for (Goods h : bag(a)) {
			if (h.id == g.id && h.slotPos >= PlayerBag.BAG_START && h.stackNum > 1 && h.quantity + g.quantity <= h.stackNum) {
				return h;
			}
		}
		return null;
	}

	private int freeSlot(Actor a) {
		for (int slot = PlayerBag.BAG_START; slot < PlayerBag.BAG_START + 24; slot++) {
			if (at(a, slot) == null) {
				return slot;
			}
		}
		return -1;
	}

	List<Skill> skills(Actor a) {
		List<Skill> list = skills.get(a);
		if (list == null) {
			skills.put(a, list = new ArrayList<Skill>());
			list.add(new Skill(101, "火球术", "向一个敌人投出火球。"));
			list.add(new Skill(102, "冰箭", "以冰箭射击一排敌人。"));
		}
		return list;
	}

	@Override
	boolean putSection(Client c, int bit, Message r) {
		if (bit == GameServerStub.ITEMS) {
			List<Goods> bag = bag(c.actor);
			r.putShort((short) (bag.size() + 1));
			for (Goods g : bag) {
				g.put(r);
			}
			server.area(Pay.class).sign(c.account).put(r); // worn, lapsed or not
			return true;
		}
		if (bit == GameServerStub.SKILLS) {
			List<Skill> list = skills(c.actor);
			r.putShort((short) list.size());
			for (Skill s : list) {
				s.put(r);
				r.putByte((byte) 0); // no level added
			}
			return true;
		}
		return false;
	}

	@Override
	Message answer(Client c, Message q) {
		Message r = new Message(q.getType());
		Actor a = c.actor;
		switch (q.getType()) {
		case 11003:
			return addPoints(a, q, r);
		case 12001:
			return bagAction(a, q, r);
		case 12003: // tidy the bag: its items in order from the first slot, then the items section
			List<Goods> carried = new ArrayList<Goods>();
			for (Goods g : bag(a)) {
				if (g.slotPos >= PlayerBag.BAG_START) {
					carried.add(g);
				}
			}
			carried.sort((x, y) -> x.slotPos - y.slotPos);
			bag(a).removeAll(carried);
			for (Goods g : carried) {
				add(a, g);
			}
			r.putByte((byte) 0);
			try {
				server.putDataBlock(r, c, GameServerStub.ITEMS, null);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			return r;
		case 14003:
		case 14006:
			return dropSkill(a, q, r);
		case 14007:
		case 14008:
			return learnFromBook(a, q, r);
		case 11021: { // make one's card: the title, background, style, signature (a title is the worn one here)
			q.getShort();
			byte bg = q.getByte(), style = q.getByte();
			String sign = q.getString();
			if (sign.length() > 50) {
				return refuse(r, "签名不能超过50个字");
			}
			cards.put(a, new Object[] { bg, style, sign });
			a.status |= Actor.CARD; // others see it has a card (World.putOther)
			return putCard(a, r);
		}
		case 11022: { // a character's card by its id
			int id = q.getInt();
			for (Account o : server.accounts()) {
				for (Actor b : o.actors()) {
					if (b.id == id) {
						return putCard(b, r);
					}
				}
			}
			return refuse(r, "该玩家不存在");
		}
		case 14004: // an automatic skill switched on (14004) or off (14005)
		case 14005: {
			q.getByte();
			Skill s = skill(a, q.getInt());
			if (s == null || s.type != 2) {
				return refuse(r, "没有这个自动技能");
			}
			boolean switchOn = q.getType() == 14004;
			int at = place(a, s.id);
			if (at >= 0 == switchOn) {
				return refuse(r, s.name + (switchOn ? "已开启" : "未开启"));
			}
			at = switchOn ? place(a, 0) : at;
			if (at < 0) {
				return refuse(r, "自动技能已满");
			}
			a.autoSkills[at] = (short) (switchOn ? s.id : 0);
			r.putByte((byte) 0);
			return r;
		}
		case 14009: { // the skill for automatic battle
			q.getByte();
			Skill s = skill(a, q.getInt());
			if (s == null) {
				return refuse(r, "没有这个技能");
			}
			a.initiative = (short) s.id;
			r.putByte((byte) 0);
			return r;
		}
		case 14010:
			if (a.initiative == 0) {
				return refuse(r, "没有设置自动战斗技能");
			}
			a.initiative = 0;
			r.putByte((byte) 0);
			return r;
		case 12016: { // an item's details: its kind, and no item set
			Goods g = Goods.KINDS.get(q.getInt());
			if (g == null) {
				return refuse(r, "物品不存在");
			}
			r.putByte((byte) 0);
			g.putKind(r);
			r.putByte((byte) 0);
			return r;
		}
		}
		return null;
	}

	/** The character's card as PlayerCard.fromBytes reads it: made from what it holds now. */
	private Message putCard(Actor b, Message r) {
		Object[] card = cards.getOrDefault(b, new Object[] { (byte) 0, (byte) 0, "" });
		Goods weapon = at(b, PlayerBag.getEquipPosByType((byte) 13)[0]);
		r.putByte((byte) 0);
		r.putInt(b.id);
		r.putString(b.name);
		r.putShort((short) -1);
		r.putString(b.title);
		r.putByte(b.sex);
		r.putShort(b.level);
		r.putByte(b.job);
		r.putString(b.countryName);
		ints(r, b.icons[0], b.icons[1], b.icons[2], 0); // no pet shown
		bytes(r, (Byte) card[0], (Byte) card[1]);
		r.putString((String) card[2]);
		r.putString(weapon != null ? weapon.name : "");
		r.putString(b.title);
		List<Skill> list = skills(b);
		r.putByte((byte) (1 + list.size()));
		r.putString("战斗力 " + b.combatPoints());
		for (Skill s : list) {
			r.putString(s.name + " " + s.level + "级");
		}
		return r;
	}

	/** The place of the automatic skill among those switched on, or -1. */
	private static int place(Actor a, int id) {
		for (int i = 0; i < a.autoSkills.length; i++) {
			if (a.autoSkills[i] == id) {
				return i;
			}
		}
		return -1;
	}

	private Skill skill(Actor a, int id) {
		for (Skill s : skills(a)) {
			if (s.id == id) {
				return s;
			}
		}
		return null;
	}

	/**
	 * A skill book used on the character (Skill.doUseLearnSkillItem): 14007, the book's slot and
	 * the learner (-1, the character), asks what it teaches; 14008, the skill, its level, the slot
	 * and the learner, learns it and uses the book up. A level already held is refused; learning
	 * costs no skill points here.
	 */
	private Message learnFromBook(Actor a, Message q, Message r) {
		boolean learn = q.getType() == 14008;
		if (learn) {
			q.getInt();
			q.getByte();
			q.getBoolean();
		}
		Goods book = at(a, q.getShort());
		Object[] b = null;
		for (Object[] o : BOOKS) {
			if (book != null && book.id == (Integer) o[0]) {
				b = o;
			}
		}
		if (b == null) {
			return refuse(r, "这不是技能书");
		}
		if (q.getShort() >= 0) {
			return refuse(r, "宠物不能学习这本技能书");
		}
		int level = (Integer) b[5];
		Skill s = skill(a, (Integer) b[2]);
		if (s != null && s.level >= level) {
			return refuse(r, "你已学会" + s.name + level + "级");
		}
		if (s == null && level > 1) {
			return refuse(r, "请先学会" + b[3]);
		}
		Skill taught = new Skill((Integer) b[2], (String) b[3], (String) b[4]);
		taught.level = level;
		taught.type = (Integer) b[6];
		taught.fromBook = true;
		r.putByte((byte) 0);
		if (!learn) {
			ints(r, 0);
			bytes(r, 0);
			ints(r, 0); // the skill points it takes
			r.putShort((short) taught.id);
			bytes(r, level, 1);
			taught.put(r);
			return r;
		}
		if (s == null) {
			skills(a).add(s = taught);
		}
		s.level = level;
		short slot = book.slotPos;
		if (--book.quantity <= 0) {
			bag(a).remove(book);
		}
		ints(r, 0); // the skill points left
		s.put(r);
		r.putBoolean(false); // no level added
		r.putByte((byte) 1); // the book used, from its slot
		r.putShort(slot);
		return r;
	}

	/**
	 * Forgets a skill (14003) or one level of it (14006), as Skill.doDropSkill reads the answer:
	 * its id, the skill points, the three moneys, and the skill as it stays, if it does.
	 */
	private Message dropSkill(Actor a, Message q, Message r) {
		Skill s = skill(a, q.getInt());
		if (s == null) {
			return refuse(r, "没有这个技能");
		}
		boolean stays = q.getType() == 14006 && s.level > 1;
		if (stays) {
			s.level--;
		} else {
			skills(a).remove(s);
			a.initiative = a.initiative == s.id ? 0 : a.initiative;
			if (place(a, s.id) >= 0) {
				a.autoSkills[place(a, s.id)] = 0;
			}
		}
		r.putByte((byte) 0);
		ints(r, s.id, 0, 0, 0, 0);
		r.putBoolean(stays);
		if (stays) {
			s.put(r);
			r.putByte((byte) 0);
		}
		return r;
	}

	/** Spends free points on the five attributes; taking points back is refused, it costs money. */
	private Message addPoints(Actor a, Message q, Message r) {
		int n = q.getByte();
		int[] add = new int[5];
		int total = 0;
		for (int i = 0; i < n; i++) {
			int attr = q.getShort() - 6;
			int value = q.getInt();
			if (attr < 0 || attr >= 5) {
				return refuse(r, "属性不存在");
			}
			if (value < 0) {
				return refuse(r, "金钱不足，不能洗点");
			}
			add[attr] += value;
			total += value;
		}
		if (total > a.cp) {
			return refuse(r, "属性点不足");
		}
		a.cp -= total;
		for (int i = 0; i < 5; i++) {
			a.attrs[i] += add[i];
		}
		r.putByte((byte) 0);
		r.putShort(a.cp);
		ints(r, a.hp, a.mp);
		shorts(r, a.attrs[0], a.attrs[1], a.attrs[2], a.attrs[3], a.attrs[4]);
		ints(r, a.money1, a.money2, a.money3, a.combatPoints()); // money 1 to 3, combat points
		return r;
	}

	/**
	 * A bag action (MsgHandler.createPlayerBagMessage): 1 wear, 2 take off, 3 use, 4 drop. The client
	 * does it on its own bag at once; an answer goes back only when the client waits (a first
	 * byte other than 0), the action again.
	 */
	private Message bagAction(Actor a, Message q, Message r) {
		int wait = q.getByte();
		int verb = q.getByte();
		Goods g = at(a, q.getShort());
		if (g == null) {
			return refuse(r, "物品不存在");
		}
		if (wait == 19) { // a potential stone used on the pet of the slot
			return server.area(Pets.class).stone(a, g, q.getShort(), r);
		}
		switch (verb) {
		case 1: {
			int pos = q.getByte();
			byte[] places = pos >= 0 ? new byte[] { (byte) pos } : PlayerBag.getEquipPosByType(g.type);
			if (places == null || g.slotPos < PlayerBag.BAG_START) {
				return refuse(r, "无法装备该物品");
			}
			int to = places[0];
			for (byte p : places) {
				if (at(a, p) == null) {
					to = p;
					break;
				}
			}
			Goods worn = at(a, to);
			if (worn != null) {
				worn.slotPos = g.slotPos;
			}
			g.slotPos = (short) to;
			break;
		}
		case 2: {
			int slot = freeSlot(a);
			if (slot < 0 || g.slotPos >= PlayerBag.BAG_START) {
				return refuse(r, "无法卸下该装备");
			}
			g.slotPos = (short) slot;
			break;
		}
		case 3: {
			if (wait == 4) { // a chest
				return server.area(Upgrades.class).chest(a, g, r);
			}
			server.area(Battles.class).card(a, g);
			for (int i = 0; i + 1 < g.powers.length; i += 2) {
				if (g.powers[i] == 52) {
					a.hp += g.powers[i + 1];
				} else if (g.powers[i] == 51) {
					a.mp += g.powers[i + 1];
				}
			}
			if (--g.quantity <= 0) {
				bag(a).remove(g);
			}
			break;
		}
		case 4: // dropped
			bag(a).remove(g);
			break;
		case 5:
			return server.area(Items.class).identify(a, g, r);
		case 6:
			return server.area(Upgrades.class).attach(a, g, q, r);
		case 7:
			return server.area(Upgrades.class).bind(g, r);
		default:
			return refuse(r, "不能这样使用该物品");
		}
		if (g.type == 32 && verb <= 2) { // a pet to fight or to rest
			server.area(Pets.class).tellPet(a, g, verb == 1);
		}
		if (wait == 0) {
			return null;
		}
		r.putByte((byte) wait);
		if (wait == 2 && verb == 1) { // a pet sent to fight: its values
			server.area(Pets.class).putPet(g, r);
		} else if (wait == 3) { // a pet back to rest: where it is in the bag now
			r.putShort(g.slotPos);
		}
		if (wait == 9) { // a suit's piece: the suits' powers, no skill changed, the automatic skills
			server.area(Items.class).putSuitPowers(a, r);
			r.putByte((byte) 0);
			a.putAutoSkills(r);
		}
		return r;
	}
}
