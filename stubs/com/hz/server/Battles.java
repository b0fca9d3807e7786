package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.IntConsumer;

/**
 * The battle part of the game's server stand-in (GameServerStub): the monsters and monster groups
 * of the data block (as Monster.fromBytes and MonsterGroup.fromBytes read them), the monsters
 * that stand on the map (monster NPCs whose battle is a group), the end of a local battle (12501,
 * 12502: the client fights it with its own engine and the stand-in grants what the monsters
 * beaten are worth, nothing when it was lost or escaped, and a level for each full measure of
 * experience, and takes the items that its orders used), what the characters have
 * won, the combat points a level changes (pushed as 12049, and again with the values a battle left
 * changed, 11004), and the monster book (13001, 13002): every monster, those each character has
 * beaten; the turn-monster card (sold at the grocer), whose use from the bag gives the character
 * the wolf king's form for an hour, until it ends or the character cancels it (11142).
 */
class Battles extends Area {
	/** A monster as Monster.fromBytes reads it, and what beating it is worth here. */
	static class Mob {
		final int id, icon, level, hp, mp, speed, atkMin, atkMax, def, dodge, exp, money, drop;
		final String name;
		/** Its born statuses (Monster.bornStatus: bit 1 << status, Define's buffer statuses), none for most. */
		int born;

		Mob(int id, String name, int icon, int level, int hp, int mp, int speed, int atkMin, int atkMax, int def,
				int dodge, int exp, int money, int drop) {
			this.id = id;
			this.name = name;
			this.icon = icon;
			this.level = level;
			this.hp = hp;
			this.mp = mp;
			this.speed = speed;
			this.atkMin = atkMin;
			this.atkMax = atkMax;
			this.def = def;
			this.dodge = dodge;
			this.exp = exp;
			this.money = money;
			this.drop = drop;
		}

		void put(Message r) {
			r.putInt(id);
			r.putString(name);
			r.putInt(icon);
			bytes(r, level, 0); // a common monster
			ints(r, hp, mp);
			r.putShort((short) speed);
			r.putByte((byte) 0); // strikes
			shorts(r, atkMin, atkMax);
			r.putByte((byte) 1); // one attack a turn
			r.putShort((short) dodge); // below 0 the easier to hit
			shorts(r, atkMin, 0, 0, def, def, def); // attack and defence: strength, agility, magic
			shorts(r, 80, 80, 5, 0, 0, 0, 0, 0); // hit, magic hit, critical, will, toughness,
													// block, armour break, insight
			shorts(r, 0, 0, 0, 0, 0, 0); // field, feedbacks, absorptions, penetration
			r.putInt(born); // born statuses
		}
	}

	/** The monsters by id, the groups' monsters by group id, the monster NPCs of each map. */
	static final Map<Integer, Mob> MOBS = new LinkedHashMap<Integer, Mob>();
	static final Map<Integer, int[]> GROUPS = new LinkedHashMap<Integer, int[]>();
	/** A group the client does not hold (Define.NET_BATTLE_ID_START and up): its battle runs here. */
	static final int REMOTE_GROUP = 20001;
	/** A monster NPC: map, NPC id, name, icon, place, its group. */
	static final int[][] MAP_MONSTERS = { { 1, 40, 1501, 10, 10, 1 }, { 1, 41, 1501, 14, 14, 2 },
			{ 1, 42, 1501, 15, 13, 3 }, { 1, 43, 1501, 18, 12, REMOTE_GROUP } };
	static final String[] MAP_MONSTER_NAMES = { "野狼群", "巨熊", "狼王", "山贼" };
	/** NPC type NPC.NPC_MONSTER. */
	private static final int NPC_MONSTER = 1;
	static final int PELT = 3001, HERB = 3002;
	/** The attribute points a level brings. */
	static final int LEVEL_POINTS = 5;
	/** The monster book's lists: all the monsters, those beaten. */
	private static final int BOOK_ALL = 1, BOOK_MET = 2;
	/** The monsters each character (by id) has beaten, in the order met. */
	private final Map<Integer, Set<Integer>> met = new HashMap<Integer, Set<Integer>>();
	/** The turn-monster card: the monster whose form it gives, for how long, what the form adds and its skill. */
	static final int CARD = 3003, CARD_MOB = 4, CARD_MS = 3600 * 1000;
	private static final short[] CARD_POWERS = { 1, 10, 3, 10, 0, 0 };
	private static final String CARD_SKILL = "狼啸";
	/** When each character's card effect ends. */
	private final Map<Actor, Long> cards = new HashMap<Actor, Long>();

	static {
		MOBS.put(1, new Mob(1, "野狼", 1501, 1, 5, 0, 10, 1, 2, 1, -60, 12, 8, PELT));
		MOBS.put(2, new Mob(2, "蝙蝠", 1501, 1, 4, 0, 14, 1, 2, 0, -60, 8, 5, HERB));
		MOBS.put(3, new Mob(3, "巨熊", 1501, 9, 900, 0, 30, 60, 80, 40, 20, 200, 100, PELT));
		MOBS.put(4, new Mob(4, "狼王", 1501, 2, 8, 0, 8, 1, 2, 1, -60, 110, 20, PELT));
		MOBS.get(4).born = 1 << 14; // 幻影: a skill on more than one target leaves it unhurt
		GROUPS.put(1, new int[] { 1, 2 });
		GROUPS.put(2, new int[] { 3 });
		GROUPS.put(3, new int[] { 4 });
		MOBS.put(5, new Mob(5, "山贼", 1501, 2, 24, 0, 9, 3, 6, 2, 0, 30, 15, HERB));
		GROUPS.put(REMOTE_GROUP, new int[] { 5, 5 });
		Goods.kind(PELT, 28, "狼皮", 6, 5, "野兽的皮毛，可以卖钱。").stackNum = 20; // a 道具
		Goods g = Goods.kind(HERB, 27, "草药", 7, 3, "野外采来的草药，恢复20点生命。"); // a 药品
		g.stackNum = 20;
		g.powers = new short[] { 52, 20 };
		g.area = 10; // one of its own side
		Goods.kind(CARD, 28, "狼王变身卡", 6, 10, "使用后变身为狼王一小时：力量+10，体质+10，学会狼啸。");
		Shops.SHOPS.get(Shops.GROCER).put(CARD, new int[] { 0, 0, 10 });
	}

	/** Puts the monster NPCs on their maps: the tail of a monster NPC is its battle and its return. */
	Battles(GameServerStub server) {
		super(server);
		for (int i = 0; i < MAP_MONSTERS.length; i++) {
			int[] n = MAP_MONSTERS[i];
			server.area(World.class).addNpc(n[0], new World.Npc(n[1], NPC_MONSTER, n[2], MAP_MONSTER_NAMES[i], "", "",
					n[3], n[4], new byte[] { (byte) (n[5] >> 8), (byte) n[5], (byte) 255 }));
		}
	}

	int[] types() {
		return new int[] { 11004, 12501, 12502, 12503, 12505, 12506, 12507, 12508, 12509, 13001, 13002, 11142 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 12501: // a local battle begins: nothing goes back
			return null;
		case 11142: // the card's effect cancelled (PlayerTurnMonster.doCancelTurnMonsterCard): its push is the answer
			if (!carded(a)) {
				return refuse(r, "没有变身效果");
			}
			cards.remove(a);
			tellCard(a);
			return null;
		case 11004: // a battle left: the values it changed, here the combat points (Player value 122)
			if (a == null) {
				return null;
			}
			r.putByte((byte) 0);
			r.putShort((short) 122);
			r.putInt(a.combatPoints());
			return r;
		case 12502: { // a local battle's end: what the character has left, the group fought and the orders given
			q.getInt();
			q.getInt();
			int hp = q.getInt();
			q.getInt();
			q.getShort(); // seed
			int[] group = GROUPS.get(q.getShort() & 0xffff);
			boolean pet = q.getBoolean(), escaped = false;
			List<Integer> used = new ArrayList<Integer>(); // the bag slots of the character's item orders
			for (int i = q.getByte() * (pet ? 2 : 1); i > 0; i--) { // the battle's orders, the pet's beside the character's
				byte[] plan = q.getBytes();
				escaped |= plan.length > 0 && plan[0] == PLAN_ESCAPE;
				if (plan.length > 2 && plan[0] == PLAN_ITEM && (!pet || i % 2 == 0)) {
					used.add((int) plan[2]);
				}
			}
			if (a == null || group == null) {
				return refuse(r, "战斗不存在");
			}
			for (int slot : used) { // each used as Battle.doUseItem uses it, won, lost or escaped
				Goods g = server.area(Characters.class).at(a, slot);
				if (g != null && --g.quantity <= 0) {
					server.area(Characters.class).bag(a).remove(g);
				}
			}
			if (hp <= 0 || escaped) { // lost or escaped: nothing won
				bytes(r, 0);
				putRest(r);
				return r;
			}
			bytes(r, 2);
			reward(c, group, r);
			putRest(r);
			return r;
		}
		case 12503: { // a remote battle with a group the client does not hold, or a team's leader's
			int[] group = GROUPS.get(q.getShort() & 0xffff);
			if (a == null || group == null || fights.containsKey(c)) {
				return refuse(r, "战斗不存在");
			}
			Fight f = new Fight(q.getType(), group);
			for (int i = 0; i < group.length; i++) {
				f.add(new Fighter(MOBS.get(group[i]), i));
			}
			f.add(new Fighter(c, a, RIGHT));
			List<Actor> team = server.area(Social.class).team(a);
			int member = 0;
			for (Client o : team != null && team.get(0) == a ? server.inWorld() : new ArrayList<Client>()) {
				if (o != c && team.contains(o.actor) && o.actor.mapId == a.mapId && !fights.containsKey(o)) { // its members on the map fight beside it
					f.add(new Fighter(o, o.actor, MEMBERS[member++]));
				}
			}
			return start(f, c, r);
		}
		case 12505: { // the orders of the turn: the character's, and its pet's (none here)
			Fight f = fights.get(c);
			byte round = q.getByte();
			byte[] plan = q.getBytes();
			if (f != null && f.round == round && f.of(c) != null) {
				f.of(c).plan = plan;
			}
			return null;
		}
		case 12506: { // the turn: worked out once every fighter's orders are in or its time is up
			Fight f = fights.get(c);
			byte round = q.getByte();
			if (f == null) {
				return refuse(r, "战斗已经结束");
			}
			if (f.round == round && f.result == 0 && f.ready()) {
				f.turn();
			}
			if (f.round == round) { // still waiting for orders
				bytes(r, 0, 0);
				r.putInt(0);
				return r;
			}
			bytes(r, 1); // the turn that the client has not seen
			bytes(r, f.result, f.round);
			ints(r, TURN_TIME, 0);
			r.putByte((byte) f.all().size());
			for (Fighter x : f.all()) {
				r.putByte(x.pos);
				ints(r, x.hp, x.mp, x.gone ? 1 : 0, 0, 0);
			}
			r.putByte((byte) f.controls.size());
			for (byte[] b : f.controls) {
				r.putBytes(b);
			}
			if (f.result != 0) {
				end(f, c, r);
			}
			return r;
		}
		case 12507: { // ask a character near for a fight: it is asked (a player event, 10508)
			int id = q.getInt();
			Client other = null;
			for (Client o : a == null ? new ArrayList<Client>() : server.inWorld()) {
				if (o.actor.id == id && o != c && o.actor.mapId == a.mapId) {
					other = o;
				}
			}
			if (other == null || fights.containsKey(other) || fights.containsKey(c)) {
				bytes(r, 1);
				r.putString(other == null ? "对方不在附近" : "对方或你正在战斗中");
				return r;
			}
			server.area(World.class).addEvent(other.actor, 3, a, a.name + "想与你切磋一场。", "接受", "拒绝", 30000,
					(asked, e, yes) -> answerFight(c, asked, yes));
			bytes(r, 0);
			return r;
		}
		case 12508: // watch the battle that a character fights: it comes as a push
			if (a == null || !watch(c, 0, q.getInt(), null)) {
				return refuse(r, "这个玩家不在战斗中");
			}
			return null;
		case 12509: // stop watching
			Fight f = fights.get(c);
			if (f != null && f.watchers.remove(c)) {
				fights.remove(c);
				return r;
			}
			return null;
		case 13001: { // a page of the book: all the monsters (each marked beaten or not) or those beaten
			int kind = q.getByte(), size = q.getShort(), page = q.getInt();
			Set<Integer> mine = a == null ? new LinkedHashSet<Integer>() : met.getOrDefault(a.id, new LinkedHashSet<Integer>());
			List<Integer> ids = new ArrayList<Integer>(kind == BOOK_ALL ? MOBS.keySet() : mine);
			shorts(r, MOBS.size(), mine.size());
			int from = Math.min(ids.size(), Math.max(0, (page - 1) * size)), to = Math.min(ids.size(), from + size);
			r.putShort((short) (to - from));
			for (int id : ids.subList(from, to)) {
				boolean known = mine.contains(id);
				if (kind == BOOK_ALL) {
					r.putBoolean(known);
				}
				r.putShort((short) (new ArrayList<Integer>(MOBS.keySet()).indexOf(id) + 1)); // its number in the book
				if (known) {
					Mob m = MOBS.get(id);
					r.putShort((short) id);
					r.putString(m.name);
					r.putString(GameServerStub.mapName(mapOf(id)));
				}
			}
			return r;
		}
		case 13002: { // one monster beaten: what it is, what it does, its picture
			Mob m = MOBS.get((int) q.getShort());
			if (a == null || m == null || !met.getOrDefault(a.id, new LinkedHashSet<Integer>()).contains(m.id)) {
				return refuse(r, "还没有打败过这个怪物");
			}
			bytes(r, 0);
			r.putString(m.name + "  等级" + m.level + "  生命" + m.hp + "\n攻击" + m.atkMin + "-" + m.atkMax + "  防御" + m.def
					+ "\n经验" + m.exp + "  铜" + m.money + "  掉落" + Goods.of(m.drop, 1).name);
			r.putString(m.atkMax > 10 ? "重击：一次攻击，伤害很高" : "撕咬：一次攻击");
			try (InputStream in = Battles.class.getResourceAsStream("/ani/ani2/13003.png")) { // the monsters' picture
				r.putBytes(in.readAllBytes());
			}
			return r;
		}
		}
		return null;
	}

	/** What beating the group is worth, into the character's state, written as parseBattleNormalReward and
	 * processMissionNPCStatus read it. */
	private void reward(Client c, int[] group, Message r) {
		Actor a = c.actor;
		int exp = 0, money = 0;
		Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
		for (int id : group) {
			Mob m = MOBS.get(id);
			exp += m.exp;
			money += m.money;
			items.merge(m.drop, 1, Integer::sum);
		}
		a.exp += exp;
		a.money3 += money;
		int up = 0;
		for (; a.exp >= Actor.EXP_MAX; up++) {
			a.exp -= Actor.EXP_MAX;
			a.level++;
			a.cp += LEVEL_POINTS;
		}
		if (up > 0) { // the level's worth in combat points
			Message p = new Message(12049);
			p.putInt(a.combatPoints());
			c.send(p);
		}
		r.putInt(money);
		r.putInt(exp);
		bytes(r, up);
		if (up > 0) { // the experience left, its maximum, no skill points, the attribute points
			ints(r, a.exp, Actor.EXP_MAX);
			r.putShort((short) 0);
			r.putByte((byte) (up * LEVEL_POINTS));
		}
		r.putInt(0); // legend exp
		bytes(r, 0, 0, 0); // no legend level up, bag not full, no pet
		r.putByte((byte) group.length); // the monsters killed
		for (int id : group) {
			met.computeIfAbsent(a.id, k -> new LinkedHashSet<Integer>()).add(id);
			r.putShort((short) id);
			r.putByte((byte) 1);
		}
		r.putBoolean(false); // no escort
		r.putByte((byte) items.size());
		for (Map.Entry<Integer, Integer> e : items.entrySet()) {
			Goods got = Goods.of(e.getKey(), e.getValue());
			server.area(Characters.class).give(a, got); // into the bag
			bytes(r, 1, e.getValue(), 0); // a new item, its number
			got.put(r);
		}
		r.putByte((byte) 0); // no mission NPC changes
	}

	/** The sides of a battle (Battle.getPositionSide): left from 0, right from 20; a turn's orders. */
	static final int LEFT = 0, RIGHT = 25, TURN_TIME = 40000;
	/** The places of a team's members beside its leader, above and below it. */
	private static final int[] MEMBERS = { 23, 27, 21, 29 };
	private static final byte PLAN_ATTACK = 1, PLAN_SKILL = 2, PLAN_ITEM = 3, PLAN_ESCAPE = 4;
	/** Battle's effect bits, and its value widths (Control.toBytesBattleEffect). */
	private static final int EFFECT_HIT = 0x2, EFFECT_DIE = 0x8, EFFECT_MP = 0x40;
	/** The fights asked for and not answered, by event id: who asked, who is asked; how long an ask stands. */
	/** The remote battles by the connections that fight or watch them. */
	private final Map<Client, Fight> fights = new HashMap<Client, Fight>();
	private final Random random = new Random();

	/** A fighter of a remote battle: a character (with its connection, if it gives orders) or a monster. */
	static class Fighter {
		int id, hp, hpMax, mp, mpMax, atkMin, atkMax, def, speed, born;
		byte type, pos;
		String name;
		int[] icons;
		Client client;
		Actor actor;
		byte[] plan;
		boolean gone;

		Fighter(Mob m, int pos) {
			this.id = 100 + pos; // below the characters' ids
			type = 2;
			this.pos = (byte) pos;
			name = m.name;
			hp = hpMax = m.hp;
			mp = mpMax = m.mp;
			atkMin = m.atkMin;
			atkMax = m.atkMax;
			def = m.def;
			speed = m.speed;
			born = m.born; // 幻影: a row skill leaves it unhurt, as in a local battle
			icons = new int[] { m.icon };
		}

		/** A character: its maxima as the client shows them, attack from strength and level, defence from constitution, speed from agility. */
		Fighter(Client client, Actor a, int pos) {
			this.client = client;
			actor = a;
			id = a.id;
			type = 3;
			this.pos = (byte) pos;
			name = a.name;
			hp = Math.max(1, a.hp);
			hpMax = Math.max(hp, a.hpMax());
			mp = a.mp;
			mpMax = Math.max(mp, a.mpMax());
			atkMin = a.level * 5 + a.attrs[0] * 3;
			atkMax = atkMin + 5;
			def = a.attrs[1];
			speed = a.attrs[2];
			icons = a.icons;
		}

		boolean alive() {
			return hp > 0 && !gone;
		}

		boolean left() {
			return pos < 20;
		}
	}

	/** A remote battle: the fighters by place, its turn, the last turn's animation, who watches. */
	class Fight {
		final int kind;
		final int[] group;
		final Fighter[] at = new Fighter[34];
		final List<byte[]> controls = new ArrayList<byte[]>();
		final List<Client> watchers = new ArrayList<Client>();
		byte round, result;
		long roundEnd = System.currentTimeMillis() + TURN_TIME;
		/** Told when the battle ends (the side that won: 1 left, 2 right). */
		IntConsumer over;

		Fight(int kind, int[] group) {
			this.kind = kind;
			this.group = group;
		}

		void add(Fighter x) {
			at[x.pos] = x;
		}

		List<Fighter> all() {
			List<Fighter> list = new ArrayList<Fighter>();
			for (Fighter x : at) {
				if (x != null) {
					list.add(x);
				}
			}
			return list;
		}

		Fighter of(Client c) {
			for (Fighter x : all()) {
				if (x.client == c) {
					return x;
				}
			}
			return null;
		}

		Fighter actor(int id) {
			for (Fighter x : all()) {
				if (x.actor != null && x.actor.id == id) {
					return x;
				}
			}
			return null;
		}

		/** Every character that gives orders has, or the turn's time is up. */
		boolean ready() {
			for (Fighter x : all()) {
				if (x.client != null && x.alive() && x.plan == null && fights.get(x.client) == this) {
					return System.currentTimeMillis() >= roundEnd;
				}
			}
			return true;
		}

		/** The battle as processRemoteBattleNotify reads it. */
		void put(Message r) {
			r.putInt(0);
			bytes(r, 2, result, round); // Battle.REMOTE
			ints(r, (int) Math.max(0, roundEnd - System.currentTimeMillis()), 0, 0); // no next battle
			r.putByte((byte) all().size());
			for (Fighter x : all()) {
				r.putInt(x.id);
				r.putByte(x.type);
				r.putString(x.name);
				r.putByte(x.pos);
				ints(r, x.hp, x.hpMax, x.mp, x.mpMax, x.gone ? 1 : 0);
				ints(r, x.icons);
				ints(r, x.born, 0); // born status, keep-out time
				r.putBoolean(false); // no formation
				r.putShort((short) 0);
			}
		}

		/** One turn: the fastest first, each by its orders (a monster's or an absent one's: attack). */
		void turn() {
			controls.clear();
			List<Fighter> order = all();
			order.sort((x, y) -> y.speed - x.speed);
			for (Fighter x : order) {
				if (!x.alive() || result != 0) {
					continue;
				}
				byte[] p = x.plan == null ? new byte[] { PLAN_ATTACK, -1 } : x.plan;
				Fighter target = p.length > 1 && p[1] >= 0 && p[1] < 34 ? at[p[1]] : null;
				switch (p[0]) {
				case PLAN_ESCAPE:
					x.gone = true;
					controls.add(control(32, x.pos, new byte[] { 1 })); // Battle.ESCAPE_SUCCESS
					break;
				case PLAN_ITEM: { // its powers as Define.processBattlePower reads them: 52 life, 51 magic, 50 and 49 their percent
					Goods g = x.actor == null ? null : server.area(Characters.class).at(x.actor, p[2]);
					if (g != null && --g.quantity <= 0) { // spent as the client spends it, on any target
						server.area(Characters.class).bag(x.actor).remove(g);
					}
					if (g != null && target != null && target.alive()) {
						List<byte[]> heals = new ArrayList<byte[]>();
						for (int i = 0; i + 1 < g.powers.length; i += 2) {
							int power = g.powers[i], heal = g.powers[i + 1];
							boolean life = power == 50 || power == 52;
							if (power >= 49 && power <= 52) {
								heal = power <= 50 ? (life ? target.hpMax : target.mpMax) * heal / 100 : heal;
								heal = Math.min(heal, life ? target.hpMax - target.hp : target.mpMax - target.mp);
								target.hp += life ? heal : 0;
								target.mp += life ? 0 : heal;
								heals.add(effect(target.pos, heal, life ? EFFECT_HIT : EFFECT_MP | EFFECT_HIT));
							}
						}
						controls.add(skill(x.pos, target.pos, heals.toArray(new byte[0][])));
					}
					break;
				}
				default: // attack; a skill is a magic attack of double worth, while the magic lasts
					if (target == null || !target.alive() || target.left() == x.left()) {
						target = foe(x);
					}
					if (target == null) {
						break;
					}
					int damage = Math.max(1, x.atkMin + random.nextInt(x.atkMax - x.atkMin + 1) - target.def / 2);
					byte[] mp = null;
					if (p[0] == PLAN_SKILL && x.mp >= 10) {
						x.mp -= 10;
						damage *= 2;
						mp = effect(x.pos, -10, EFFECT_MP | EFFECT_HIT);
					}
					// a row skill (Characters.Skill.area) strikes the one beside the target too, and leaves 幻影's bearer unhurt
					boolean row = mp != null && p.length > 3 && Characters.Skill.area(p[2] << 8 | p[3] & 0xff) == 1;
					List<byte[]> hits = new ArrayList<byte[]>();
					for (Fighter y : new Fighter[] { target, row ? at[target.pos ^ 1] : null }) {
						if (y != null && y.alive()) {
							int d = row && (y.born & 1 << 14) != 0 ? 0 : damage;
							y.hp = Math.max(0, y.hp - d);
							hits.add(effect(y.pos, -d, EFFECT_HIT | (y.hp == 0 ? EFFECT_DIE : 0)));
						}
					}
					if (mp != null) {
						hits.add(mp);
					}
					controls.add(skill(x.pos, target.pos, hits.toArray(new byte[0][])));
				}
				result = won();
			}
			for (Fighter x : all()) {
				x.plan = null;
			}
			round++;
			roundEnd = System.currentTimeMillis() + TURN_TIME;
		}

		/** A living fighter of the other side. */
		private Fighter foe(Fighter x) {
			List<Fighter> foes = new ArrayList<Fighter>();
			for (Fighter y : all()) {
				if (y.alive() && y.left() != x.left()) {
					foes.add(y);
				}
			}
			return foes.isEmpty() ? null : foes.get(random.nextInt(foes.size()));
		}

		/** 0 while both sides stand, else the side left standing (1 left, 2 right). */
		private byte won() {
			boolean left = false, right = false;
			for (Fighter y : all()) {
				if (y.alive()) {
					left |= y.left();
					right |= !y.left();
				}
			}
			return (byte) (left && right ? 0 : left ? 1 : 2);
		}
	}

	/** Starts a battle: the connections that fight are in it (pushed 12504, but for the one asking, answered with r) and their characters' mode tells the map. */
	private Message start(Fight f, Client c, Message r) {
		for (Fighter x : f.all()) {
			if (x.client != null) {
				fights.put(x.client, f);
				mode(x.actor, 51); // Model.MODE_BATTLE_REMOTE
				if (x.client != c) {
					Message push = new Message(12504);
					f.put(push);
					x.client.send(push);
				}
			}
		}
		if (r != null) {
			bytes(r, 0);
			f.put(r);
		}
		return r;
	}

	/** Watches a battle of the kind (or, kind 0, one the character fights): answers yes, then pushes it (12504); false if none runs. */
	synchronized boolean watch(Client c, int kind, int id, Message yes) {
		for (Fight f : new LinkedHashSet<Fight>(fights.values())) {
			if (f.result == 0 && (kind == 0 ? f.actor(id) != null : f.kind == kind) && !fights.containsKey(c)) {
				fights.put(c, f);
				f.watchers.add(c);
				if (yes != null) {
					c.send(yes);
				}
				Message push = new Message(12504);
				f.put(push);
				c.send(push);
				return true;
			}
		}
		return false;
	}

	/** The end for one connection: what it has won, then it leaves the battle. */
	private void end(Fight f, Client c, Message r) {
		Fighter me = f.of(c);
		fights.remove(c);
		if (me == null) { // a watcher
			r.putBoolean(false);
		} else {
			mode(me.actor, 0);
			boolean won = !me.gone && me.left() == (f.result == 1); // an escape is worth nothing
			if (f.group != null) {
				r.putBoolean(won);
				if (won) {
					r.putByte((byte) 2);
					reward(c, f.group, r);
				}
			} else if (f.kind != 12507) { // an arena's challenge: its points are the arena's
				r.putBoolean(false);
			} else {
				r.putBoolean(true);
				r.putByte((byte) 4); // the wins and losses of fights between players
				int[] pk = pk(me.actor);
				pk[won ? 0 : 1]++;
				ints(r, pk[0], pk[1]);
			}
		}
		bytes(r, 1, 1, 0); // power kept, country power kept, no mercenary gone
		if (!f.all().stream().anyMatch(x -> x.client != null && fights.get(x.client) == f) && f.over != null) {
			IntConsumer over = f.over;
			f.over = null;
			int side = f.result;
			new Thread(() -> over.accept(side)).start(); // out of this area's lock: the hearer may hold its own
		}
	}

	/** The fights between players won and lost, by character id. */
	private final Map<Integer, int[]> pks = new HashMap<Integer, int[]>();

	private int[] pk(Actor a) {
		return pks.computeIfAbsent(a.id, k -> new int[2]);
	}

	/** Tells the players on the character's map its mode (11005). */
	private void mode(Actor a, int mode) {
		a.mode = (byte) mode;
		Message m = new Message(11005);
		m.putInt(a.id);
		m.putByte((byte) mode);
		for (Client o : server.inWorld()) {
			if (o.actor != a && o.actor.mapId == a.mapId) {
				o.send(m);
			}
		}
	}

	/** The answer to a fight asked for (World's event): yes starts it for both, no tells the one that asked. */
	private void answerFight(Client asker, Client c, boolean yes) throws IOException {
		Actor a = c.actor;
		Message told = new Message(5); // a notice
		told.putByte((byte) 0);
		if (asker.actor == null || !server.inWorld().contains(asker)) {
			told.putString("对方已经离开");
		} else if (yes && !fights.containsKey(asker) && !fights.containsKey(c)) {
			fight(12507, asker, a, c, null);
			return;
		} else {
			Message no = new Message(12507);
			no.putByte((byte) 1);
			no.putString(a.name + "拒绝了你的切磋");
			asker.send(no);
			told.putString("你拒绝了" + asker.actor.name + "的切磋");
		}
		c.send(told);
	}

	/** A battle between two characters, pushed to both (12504): the one that asks on the right, the other on the left, by its connection's orders or, with none, attacking; over hears the side that won. */
	synchronized void fight(int kind, Client c, Actor other, Client otherClient, IntConsumer over) {
		Fight f = new Fight(kind, null);
		f.add(new Fighter(c, c.actor, RIGHT));
		f.add(new Fighter(otherClient, other, RIGHT - 20));
		f.over = over;
		start(f, null, null);
	}

	/** A remote battle of the character against a group of monsters, answered with r (kind is its request's type); over hears the side that won. */
	synchronized Message fight(int kind, Client c, int[] group, Message r, IntConsumer over) {
		Fight f = new Fight(kind, group);
		for (int i = 0; i < group.length; i++) {
			f.add(new Fighter(MOBS.get(group[i]), i));
		}
		f.add(new Fighter(c, c.actor, RIGHT));
		f.over = over;
		return start(f, c, r);
	}

	boolean fighting(Client c) {
		return fights.containsKey(c);
	}

	/** A control as Control.fromBytes reads it: the type, the place, then its own bytes. */
	private static byte[] control(int type, int pos, byte[] body) {
		byte[] b = new byte[body.length + 2];
		b[0] = (byte) type;
		b[1] = (byte) pos;
		System.arraycopy(body, 0, b, 2, body.length);
		return b;
	}

	/** A blow (Control.TYPE_BATTLE_SKILL as Battle.doAttak makes it) and its effects. */
	private static byte[] skill(int pos, int target, byte[]... effects) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		try {
			o.writeShort(6);
			o.write(new byte[] { (byte) target, 0, 1, 0, 0, 0 }); // no area list, the near blow, no range anime
			o.writeByte(effects.length);
			for (byte[] e : effects) {
				o.write(e);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return control(31, pos, b.toByteArray());
	}

	/** A change of life or magic (Control.TYPE_BATTLE_TARGET_EFFECT) at a place. */
	private static byte[] effect(int pos, int value, int bits) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		try {
			o.writeByte(33);
			o.writeByte(pos);
			boolean small = Math.abs(value) <= 120;
			o.writeShort(bits | (small ? 0x800 : 0x1000));
			if (small) {
				o.writeByte(value);
			} else {
				o.writeShort(value);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return b.toByteArray();
	}

	void left(Client c) {
		synchronized (this) {
			fights.remove(c);
		}
	}

	/** The map where a monster's group stands. */
	private static int mapOf(int mob) {
		for (int[] n : MAP_MONSTERS) {
			for (int id : GROUPS.get(n[5])) {
				if (id == mob) {
					return n[0];
				}
			}
		}
		return GameServerStub.START_MAP;
	}

	/** What follows the reward: power kept, no mercenary gone, no refresh, country power kept. */
	private static void putRest(Message r) {
		r.putBoolean(true);
		r.putByte((byte) 0);
		r.putBoolean(false);
		r.putBoolean(true);
	}

	/** The bag's use of a turn-monster card (sent with no answer awaited): its form for an hour, from now. */
	synchronized void card(Actor a, Goods g) {
		if (g.id == CARD) {
			cards.put(a, System.currentTimeMillis() + CARD_MS);
			tellCard(a);
		}
	}

	private boolean carded(Actor a) {
		return cards.containsKey(a) && cards.get(a) > System.currentTimeMillis();
	}

	/** The character's card effect pushed to it (11142) and its look to the others on its map (12043). */
	private void tellCard(Actor a) {
		for (Client o : server.inWorld()) {
			Message m = new Message(o.actor == a ? 11142 : 12043);
			if (o.actor == a) {
				m.putByte((byte) 0);
				putCard(a, m);
			} else if (o.actor.mapId == a.mapId) {
				m.putInt(a.id);
				m.putShort((short) (carded(a) ? MOBS.get(CARD_MOB).icon : 0));
			} else {
				continue;
			}
			o.send(m);
		}
	}

	/**
	 * Whether the card's effect is on, then (on) the monster, its powers, look, the time left and its
	 * skill, as PlayerTurnMonster.setPlayerTurnMonsterInfo reads them; then the skills (none changed).
	 */
	private void putCard(Actor a, Message r) {
		r.putBoolean(carded(a));
		if (carded(a)) {
			Mob m = MOBS.get(CARD_MOB);
			r.putShort((short) m.id);
			r.putString(m.name);
			shorts(r, CARD_POWERS[0], CARD_POWERS[1], CARD_POWERS[2], CARD_POWERS[3], CARD_POWERS[4], CARD_POWERS[5]);
			r.putShort((short) m.icon);
			r.putLong(cards.get(a) - System.currentTimeMillis());
			r.putByte((byte) 1);
			r.putString(CARD_SKILL);
			r.putByte((byte) 1);
		}
		r.putByte((byte) 0);
		a.putAutoSkills(r);
	}

	boolean putSection(Client c, int bit, Message r) throws IOException {
		switch (bit) {
		case GameServerStub.TURN_MONSTER: // the card's effect, when it is on
			r.putBoolean(carded(c.actor));
			if (carded(c.actor)) {
				r.putByte((byte) 0);
				putCard(c.actor, r);
			}
			return true;
		case GameServerStub.MONSTER_GROUPS: {
			r.putByte((byte) (GROUPS.size() - 1));
			for (Map.Entry<Integer, int[]> e : GROUPS.entrySet()) {
				if (e.getKey() == REMOTE_GROUP) {
					continue;
				}
				r.putShort((short) (int) e.getKey());
				r.putByte((byte) 0); // type
				r.putShort((short) 0); // no next battle
				r.putByte((byte) 0); // ten monster places, no NPCs
				for (int i = 0; i < 10; i++) {
					r.putShort((short) (i < e.getValue().length ? e.getValue()[i] : 0));
				}
			}
			return true;
		}
		case GameServerStub.MONSTERS:
			r.putByte((byte) MOBS.size());
			for (Mob m : MOBS.values()) {
				m.put(r);
			}
			bytes(r, 0, 0); // the AI part: no skills, no AI
			return true;
		}
		return false;
	}

}
