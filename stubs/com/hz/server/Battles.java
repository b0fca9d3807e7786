package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The battle part of the game's server stand-in (GameServerStub): the monsters and monster groups
 * of the data block (as Monster.fromBytes and MonsterGroup.fromBytes read them), the monsters
 * that stand on the map (monster NPCs whose battle is a group), the end of a local battle (12501,
 * 12502: the client fights it with its own engine and the stand-in grants what the monsters
 * beaten are worth, and a level for each full measure of experience), what the characters have
 * won, the combat points a level changes (pushed as 12049, and again with the values a battle left
 * changed, 11004), and the monster book (13001, 13002): every monster, those each character has
 * beaten.
 */
class Battles extends Area {
	/** A monster as Monster.fromBytes reads it, and what beating it is worth here. */
	static class Mob {
		final int id, icon, level, hp, mp, speed, atkMin, atkMax, def, dodge, exp, money, drop;
		final String name;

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
			r.putInt(0); // born status
		}
	}

	/** The monsters by id, the groups' monsters by group id, the monster NPCs of each map. */
	static final Map<Integer, Mob> MOBS = new LinkedHashMap<Integer, Mob>();
	static final Map<Integer, int[]> GROUPS = new LinkedHashMap<Integer, int[]>();
	/** A monster NPC: map, NPC id, name, icon, place, its group. */
	static final int[][] MAP_MONSTERS = { { 1, 40, 1501, 10, 10, 1 }, { 1, 41, 1501, 14, 14, 2 },
			{ 1, 42, 1501, 15, 13, 3 } };
	static final String[] MAP_MONSTER_NAMES = { "野狼群", "巨熊", "狼王" };
	/** NPC type NPC.NPC_MONSTER. */
	private static final int NPC_MONSTER = 1;
	static final int PELT = 3001, HERB = 3002;
	/** The attribute points a level brings. */
	static final int LEVEL_POINTS = 5;
	/** The monster book's lists: all the monsters, those beaten. */
	private static final int BOOK_ALL = 1, BOOK_MET = 2;
	/** The monsters each character (by id) has beaten, in the order met. */
	private final Map<Integer, Set<Integer>> met = new HashMap<Integer, Set<Integer>>();

	static {
		MOBS.put(1, new Mob(1, "野狼", 1501, 1, 5, 0, 10, 1, 2, 1, -60, 12, 8, PELT));
		MOBS.put(2, new Mob(2, "蝙蝠", 1501, 1, 4, 0, 14, 1, 2, 0, -60, 8, 5, HERB));
		MOBS.put(3, new Mob(3, "巨熊", 1501, 9, 900, 0, 30, 60, 80, 40, 20, 200, 100, PELT));
		MOBS.put(4, new Mob(4, "狼王", 1501, 2, 8, 0, 8, 1, 2, 1, -60, 110, 20, PELT));
		GROUPS.put(1, new int[] { 1, 2 });
		GROUPS.put(2, new int[] { 3 });
		GROUPS.put(3, new int[] { 4 });
		Goods.kind(PELT, 28, "狼皮", 6, 5, "野兽的皮毛，可以卖钱。").stackNum = 20; // a 道具
		Goods g = Goods.kind(HERB, 27, "草药", 7, 3, "野外采来的草药，恢复20点生命。"); // a 药品
		g.stackNum = 20;
		g.powers = new short[] { 52, 20 };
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
		return new int[] { 11004, 12501, 12502, 13001, 13002 };
	}

	Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 12501: // a local battle begins: nothing goes back
			return null;
		case 11004: // a battle left: the values it changed, here the combat points (Player value 122)
			if (a == null) {
				return null;
			}
			r.putByte((byte) 0);
			r.putShort((short) 122);
			r.putInt(a.combatPoints());
			return r;
		case 12502: { // a local battle's end: what the character has left, and the group fought
			q.getInt();
			q.getInt();
			int hp = q.getInt();
			q.getInt();
			q.getShort(); // seed
			int[] group = GROUPS.get(q.getShort() & 0xffff);
			if (a == null || group == null) {
				return refuse(r, "战斗不存在");
			}
			if (hp <= 0) { // lost: nothing won
				bytes(r, 0);
				putRest(r);
				return r;
			}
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
			bytes(r, 2);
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
				server.area(Characters.class).add(a, got); // into the bag
				bytes(r, 1, e.getValue(), 0); // a new item, its number
				got.put(r);
			}
			r.putByte((byte) 0); // no mission NPC changes
			putRest(r);
			return r;
		}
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

	boolean putSection(Client c, int bit, Message r) throws IOException {
		switch (bit) {
		case GameServerStub.MONSTER_GROUPS: {
			r.putByte((byte) GROUPS.size());
			for (Map.Entry<Integer, int[]> e : GROUPS.entrySet()) {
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
