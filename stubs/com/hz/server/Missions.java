package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The missions' part of the game's server stand-in (GameServerStub): a mission NPC on the first
 * map and its missions (14501, as Mission.fromBytes reads them), accepting (14502), delivering
 * when the mission's condition holds, with its reward put on the character (14503), abandoning
 * (14504), and the NPC's sign for each character (14505, also in each of those answers). The
 * missions each character holds and has finished are kept here; the finished ones go out as the
 * data block's mission status section. A second NPC offers the offline missions (its shop is the
 * NPC function 10006): their list (14512), where the one a character runs is marked, and taking one
 * on (14513), refused while another runs. The activities (16004), one of them a poll that each
 * character votes in once (16007), two with a map or a shop for a VIP (World's 10524, Shops), and the game's help, a tree of entries (16005). 试炼官 (NPC 120)
 * offers a trial whose experience brings a character to level 30, where the challenge missions
 * begin: their state (14534), taking one or paying for a new one (14531), delivering its goods from
 * the bag (14532) and giving it up to cool down (14533). What one member of a team takes on and
 * delivers, the team's others take on (14506) and deliver (14507) too; the missions of a chat line
 * (13535); joining and leaving the cross-server activity (13544, 13545), and a member's country
 * joining and leaving it (13546, 13547). A country's missions
 * (Countries) are taken and delivered here too, once the member's country has offered them.
 */
class Missions extends Area {
	/** The mission NPC: its map and id, the trial's NPC, and the finished-missions bitset's size. */
	static final int MAP = 1, NPC = 3, TRIAL = 120, STATUS_BYTES = 64;
	/** Condition types of Condition and the NPC signs of NPC (NPC_MSS_*). */
	static final int LEVEL = 1, MONEY3 = 5, SHOP = 2;
	static final int SIGN_NONE = 0, SIGN_SUBMIT = 1, SIGN_NOT_SUBMIT = 2, SIGN_ACCEPT = 3, SIGN_NOT_ACCEPT = 4;

	/** A mission of the NPC: who may accept it, what it takes to deliver, what it gives. */
	static class Quest {
		final int npc, id, level, condType, condValue, exp, money3;
		final String name, desc;

		Quest(int npc, int id, String name, int level, String desc, int condType, int condValue, int exp, int money3) {
			this.npc = npc;
			this.id = id;
			this.name = name;
			this.level = level;
			this.desc = desc;
			this.condType = condType;
			this.condValue = condValue;
			this.exp = exp;
			this.money3 = money3;
		}

		boolean met(Actor a) {
			return condType == LEVEL ? a.level >= condValue : a.money3 >= condValue;
		}

		/** The mission as Mission.fromBytes reads it: no special parts, one submit condition. */
		byte[] bytes() throws IOException {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(b);
			out.writeShort(id);
			out.writeUTF(name);
			out.writeByte(level);
			out.writeUTF(desc); // brief
			out.writeUTF(desc);
			out.writeShort(0); // setting
			out.writeShort(MAP);
			out.writeByte(npc);
			out.writeShort(0); // no radar
			out.writeUTF("等级不够，再历练历练吧。");
			out.writeUTF("还没办完呢。");
			out.writeUTF("办得好，这是你的报酬。");
			out.writeInt(exp);
			out.writeShort(0); // money 2
			out.writeShort(money3);
			out.writeByte(0); // reward items
			out.writeByte(0); // items to choose
			out.writeByte(0); // accept conditions
			out.writeByte(1); // submit conditions
			out.writeByte(condType);
			out.writeByte(0); // not negated
			out.writeByte(condType == LEVEL ? 1 : 4);
			if (condType == LEVEL) {
				out.writeByte(condValue);
			} else {
				out.writeInt(condValue);
			}
			out.close();
			return b.toByteArray();
		}
	}

	private static final Quest[] QUESTS = {
			new Quest(NPC, 1, "送信", 1, "把信送到就好，马上就能交。", LEVEL, 1, 50, 100),
			new Quest(NPC, 2, "攒钱", 1, "攒够500铜币再来找我。", MONEY3, 500, 20, 0),
			new Quest(NPC, 3, "历练", 10, "到了10级再来。", LEVEL, 10, 200, 300),
			new Quest(TRIAL, 4, "百炼成钢", 1, "试炼官传你毕生修为：交了这个任务，经验足以升到30级。", LEVEL, 1, 2900, 0) };

	/** The challenge missions, from level 30, a few a day: the goods to collect, how many, the experience and copper. */
	static final int CHALLENGE_LEVEL = 30, CHALLENGES = 3, RESET_PRICE = 5, COOLING = 15 * 60000;
	private static final int[][] CHALLENGE = { { Characters.LIFE_POTION, 3, 300, 200 },
			{ Characters.MAGIC_POTION, 5, 400, 300 }, { Battles.PELT, 2, 500, 400 } };
	/** The characters that joined the cross-server activity (13544), by id. */
	private final Set<Integer> joined = java.util.Collections.synchronizedSet(new LinkedHashSet<Integer>());
	/** The countries that joined it (13546), by id. */
	private final Set<Integer> countriesJoined = java.util.Collections.synchronizedSet(new LinkedHashSet<Integer>());
	/** Each character's challenge: the one taken (-1 none), how many delivered, the next offered, the end of cooling. */
	private final Map<Integer, long[]> challenges = new HashMap<Integer, long[]>();

	/** The offline missions: id, name, description and minutes. */
	private static final Object[][] OFFLINE = { { 101, "挂机修炼", "离线时自动修炼，获得经验。", 60 },
			{ 102, "离线采集", "离线时采集草药。", 120 } };
	/** The offline mission each character runs, and when it ends, by character id. */
	private final Map<Integer, long[]> offline = new HashMap<Integer, long[]>();
	/** The missions each character holds and has finished, by character id. */
	private final Map<Integer, Set<Integer>> held = new HashMap<Integer, Set<Integer>>();
	private final Map<Integer, Set<Integer>> done = new HashMap<Integer, Set<Integer>>();
	private boolean placed;

	/**
	 * The activities: id, date, title, text, the poll's choices (none for a plain one), and the map
	 * and cell or the shop that a VIP's 前往 leads to (ActivityData.doJumpMap; 0 none).
	 */
	private static final Object[][] ACTIVITIES = {
			{ 1, "每天全天", "扫荡野狼", "草地西边的野狼群扰民已久，击败它们可得经验和铜币。", new String[0], 0, 0, 0, 0 },
			{ 2, "本周", "下周活动投票", "选出下周想玩的活动，每人一票。", new String[] { "攻城战", "答题大会" }, 0, 0, 0, 0 },
			{ 3, "每天全天", "沙地寻宝", "沙地里埋着宝物，VIP可以直接传送过去。", new String[0], 2, 4, 10, 0 },
			{ 4, "本周", "活动特卖", "杂货铺的货物，VIP可以直接进店购买。", new String[0], 0, 0, 0, Shops.GROCER } };
	/** The votes of each poll's choices, and who has voted, by activity id. */
	private final Map<Integer, int[]> votes = new HashMap<Integer, int[]>();
	private final Map<Integer, Set<Integer>> voters = new HashMap<Integer, Set<Integer>>();
	/** The help's entries: id, parent, title, text (null for an entry that holds others). */
	private static final Object[][] HELP = { { 10, 0, "新手入门", null }, { 20, 0, "战斗", null },
			{ 11, 10, "行走", "点地图上的格子，角色就走过去；点NPC就走到它跟前和它说话。" },
			{ 12, 10, "任务", "任务使者那里能接任务，完成后回去交任务领奖励。" },
			{ 21, 20, "遇怪", "走到怪物身边就会进入战斗，自动可以让角色自己打。" } };

	Missions(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 14501, 14502, 14503, 14504, 14512, 14513, 16004, 16005, 16007, 14531, 14532, 14533, 14534,
				13535, 13544, 13545, 13546, 13547 };
	}

	static Quest quest(int id) {
		for (Quest q : QUESTS) {
			if (q.id == id) {
				return q;
			}
		}
		return Countries.mission(id);
	}

	private synchronized Set<Integer> of(Map<Integer, Set<Integer>> m, Actor a) {
		Set<Integer> s = m.get(a.id);
		if (s == null) {
			m.put(a.id, s = new LinkedHashSet<Integer>());
		}
		return s;
	}

	Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		if (a == null) {
			return refuse(r, "角色不在游戏中");
		}
		switch (q.getType()) {
		case 14501: { // the NPC's missions
			int npc = q.getShort(), n = 0;
			for (Quest m : QUESTS) {
				n += m.npc == npc && a.mapId == MAP ? 1 : 0;
			}
			r.putByte((byte) n);
			for (Quest m : QUESTS) {
				if (m.npc == npc && a.mapId == MAP) {
					r.putBytes(m.bytes());
				}
			}
			bytes(r, 0, 0); // no monster groups, no monsters
			return r;
		}
		case 14502: { // accept: the NPC's id, then the mission's
			q.getShort();
			Quest m = quest(q.getShort());
			if (m == null || (m.npc == 0 ? !server.area(Countries.class).offered(a, m.id) : a.mapId != MAP)) { // a country's: published to it
				return refuse(r, "没有这个任务");
			}
			if (of(held, a).contains(m.id) || of(done, a).contains(m.id)) {
				return refuse(r, "已经接过这个任务");
			}
			if (a.level < m.level) {
				return refuse(r, "等级不够");
			}
			of(held, a).add(m.id);
			r.putByte((byte) 0);
			putSign(r, a);
			r.putBoolean(false); // taken on, not finished at once
			for (Client o : teammates(a)) { // the team's others take it on too
				if (!of(held, o.actor).contains(m.id) && !of(done, o.actor).contains(m.id) && o.actor.level >= m.level) {
					of(held, o.actor).add(m.id);
					Message p = new Message(14506);
					putSign(p, o.actor);
					p.putBoolean(false);
					p.putBytes(m.bytes());
					o.send(p);
				}
			}
			return r;
		}
		case 14503: { // deliver: the NPC's id, the mission's, the chosen item's
			q.getShort();
			Quest m = quest(q.getShort());
			if (m == null || !of(held, a).contains(m.id)) {
				return refuse(r, "没有接这个任务");
			}
			if (!m.met(a)) {
				return refuse(r, "任务还没有完成");
			}
			r.putByte((byte) 0);
			deliver(c, m, r);
			for (Client o : teammates(a)) { // and the team's others that hold it and meet it deliver it
				if (of(held, o.actor).contains(m.id) && m.met(o.actor)) {
					Message p = new Message(14507);
					p.putShort((short) m.id);
					deliver(o, m, p);
					o.send(p);
				}
			}
			return r;
		}
		case 14504: { // abandon
			Quest m = quest(q.getShort());
			if (m == null || !of(held, a).remove(m.id)) {
				return refuse(r, "没有接这个任务");
			}
			r.putByte((byte) 0);
			putSign(r, a);
			return r;
		}
		case 14512: { // the offline missions, the running one marked
			long[] run = running(a);
			r.putByte((byte) OFFLINE.length);
			for (Object[] o : OFFLINE) {
				r.putShort((short) (int) (Integer) o[0]);
				r.putString(o[1] + (run != null && run[0] == (Integer) o[0] ? "（进行中）" : ""));
				r.putString((String) o[2]);
				r.putShort((short) (int) (Integer) o[3]);
			}
			return r;
		}
		case 14513: { // take one on: not while another runs
			int id = q.getShort();
			for (Object[] o : OFFLINE) {
				if ((Integer) o[0] == id) {
					if (running(a) != null) {
						return refuse(r, "已有离线任务在进行");
					}
					synchronized (this) {
						offline.put(a.id, new long[] { id, System.currentTimeMillis() + 60000L * (Integer) o[3] });
					}
					r.putByte((byte) 0);
					return r;
				}
			}
			return refuse(r, "没有这个离线任务");
		}
		case 14534: // the challenge mission (no result byte): its state, the reset's price, those delivered today
			putChallenge(r, a);
			ints(r, 12, RESET_PRICE); // in gold leaf (Model.MONEY2)
			bytes(r, (int) challenge(a)[1], CHALLENGES);
			return r;
		case 14531: { // take one, or pay for a new one at once
			boolean reset = q.getBoolean();
			long[] ch = challenge(a);
			if (a.level < CHALLENGE_LEVEL) {
				return refuse(r, CHALLENGE_LEVEL + "级才能接挑战任务");
			}
			if (ch[1] >= CHALLENGES) {
				return refuse(r, "今天的挑战任务已全部完成");
			}
			if (reset) {
				if (a.money2 < RESET_PRICE) {
					return refuse(r, "金叶不足");
				}
				a.money2 -= RESET_PRICE;
			} else if (ch[0] >= 0) {
				return refuse(r, "已经接了挑战任务");
			} else if (ch[3] > System.currentTimeMillis()) {
				return refuse(r, "挑战任务还在冷却中");
			}
			ch[0] = ch[2]++ % CHALLENGE.length;
			ch[3] = 0;
			r.putByte((byte) 0);
			ints(r, a.money1, a.money2);
			putChallenge(r, a);
			return r;
		}
		case 14532: { // deliver it: the goods go, the reward comes
			long[] ch = challenge(a);
			if (ch[0] < 0) {
				return refuse(r, "没有接挑战任务");
			}
			int[] m = CHALLENGE[(int) ch[0]];
			if (have(a, m[0]) < m[1]) {
				return refuse(r, "还差" + (m[1] - have(a, m[0])) + "个" + Goods.KINDS.get(m[0]).name);
			}
			ch[0] = -1;
			ch[1]++;
			r.putByte((byte) 0);
			r.putBoolean(false); // no mission of the list finished
			r.putShort((short) 0); // reputation, exp and money taken
			ints(r, 0, 0, 0, m[3]); // money 2 and 3 given
			a.money3 += m[3];
			putExp(c, r, m[2]);
			r.putBoolean(false); // no pet
			java.util.List<int[]> taken = new java.util.ArrayList<int[]>(); // the id, slot and count of each
			int left = m[1];
			for (java.util.Iterator<Goods> i = server.area(Characters.class).bag(a).iterator(); i.hasNext() && left > 0;) {
				Goods g = i.next();
				if (g.id == m[0] && g.slotPos >= com.hz.core.PlayerBag.BAG_START) {
					int k = Math.min(left, g.quantity);
					taken.add(new int[] { g.id, g.slotPos, k });
					left -= k;
					if ((g.quantity -= k) == 0) {
						i.remove();
					}
				}
			}
			r.putByte((byte) taken.size());
			for (int[] t : taken) {
				r.putInt(t[0]);
				bytes(r, t[1], t[2]);
			}
			bytes(r, 0, 0, 0); // no items given, no city change, no country part
			return r;
		}
		case 14533: { // give it up: a while before the next
			long[] ch = challenge(a);
			if (ch[0] < 0) {
				return refuse(r, "没有接挑战任务");
			}
			ch[0] = -1;
			ch[3] = System.currentTimeMillis() + COOLING;
			r.putByte((byte) 0);
			return r;
		}
		case 13535: { // missions sent in chat: the sender's id, the missions' ids; the count is the result byte
			q.getInt();
			java.util.List<Quest> seen = new java.util.ArrayList<Quest>();
			for (int i = q.getByte(); i > 0; i--) {
				Quest m = quest(q.getShort());
				if (m != null) {
					seen.add(m);
				}
			}
			if (seen.isEmpty()) {
				return refuse(r, "没有这个任务");
			}
			r.putByte((byte) seen.size());
			for (Quest m : seen) {
				r.putBytes(m.bytes());
			}
			return r;
		}
		case 13544: // joining the cross-server activity, once
			if (!joined.add(a.id)) {
				return refuse(r, "你已经报名了个人跨服活动");
			}
			r.putByte((byte) 0);
			r.putString("报名成功！活动开始时会通知你。");
			return r;
		case 13545: // leaving it
			if (!joined.remove(a.id)) {
				return refuse(r, "你还没有报名个人跨服活动");
			}
			r.putByte((byte) 0);
			return r;
		case 13546: // a member's country joining it, once
		case 13547: { // and leaving it
			Countries.Land l = server.area(Countries.class).land(a.countryId);
			if (l == null) {
				return refuse(r, "你还没有加入国家");
			}
			if (q.getType() == 13546 ? !countriesJoined.add(l.id) : !countriesJoined.remove(l.id)) {
				return refuse(r, l.name + (q.getType() == 13546 ? "已经报名了国家跨服活动" : "还没有报名国家跨服活动"));
			}
			r.putByte((byte) 0);
			if (q.getType() == 13546) {
				r.putString(l.name + "报名成功！活动开始时会通知国家的成员。");
			}
			return r;
		}
		case 16004: { // the activities
			r.putByte((byte) ACTIVITIES.length);
			for (Object[] o : ACTIVITIES) {
				putActivity(r, o, a);
			}
			return r;
		}
		case 16007: { // a vote: the activity's id, the choice's
			int id = q.getInt(), choice = q.getByte();
			Object[] o = id > 0 && id <= ACTIVITIES.length ? ACTIVITIES[id - 1] : null;
			String[] choices = o != null ? (String[]) o[4] : new String[0];
			if (choice < 1 || choice > choices.length) {
				return refuse(r, "没有这个选项");
			}
			synchronized (this) {
				if (!of(voters, id).add(a.id)) {
					return refuse(r, "你已经投过票了");
				}
				votes(id)[choice - 1]++;
			}
			r.putByte((byte) 0);
			r.putString("投票成功：" + choices[choice - 1]);
			return r;
		}
		case 16005: { // the help's entries under one, and the id to go back to
			int parent = q.getInt(), up = -1; // the entries above, to go back to; -1 leaves
			String title = "攻略指南";
			int n = 0;
			for (Object[] h : HELP) {
				n += (Integer) h[1] == parent ? 1 : 0;
				if ((Integer) h[0] == parent) {
					title = (String) h[2];
					up = (Integer) h[1];
				}
			}
			r.putInt(up);
			r.putString(title);
			r.putByte((byte) n);
			for (Object[] h : HELP) {
				if ((Integer) h[1] == parent) {
					r.putInt((Integer) h[0]);
					r.putByte((byte) (h[3] == null ? 0 : 1));
					r.putString((String) h[2]);
					if (h[3] != null) {
						r.putString((String) h[3]);
					}
				}
			}
			return r;
		}
		}
		return null;
	}

	private synchronized Set<Integer> of(Map<Integer, Set<Integer>> m, int key) {
		Set<Integer> s = m.get(key);
		if (s == null) {
			m.put(key, s = new LinkedHashSet<Integer>());
		}
		return s;
	}

	private synchronized int[] votes(int id) {
		int[] v = votes.get(id);
		if (v == null) {
			votes.put(id, v = new int[((String[]) ACTIVITIES[id - 1][4]).length]);
		}
		return v;
	}

	/** An activity as ActivityData.fromBytes reads it; a poll the character voted in shows its votes. */
	private void putActivity(Message r, Object[] o, Actor a) {
		int id = (Integer) o[0];
		String[] choices = (String[]) o[4];
		r.putInt(id);
		r.putString((String) o[1]);
		r.putString((String) o[2]);
		r.putString((String) o[3]);
		r.putShort(((Integer) o[5]).shortValue()); // its map, or none
		bytes(r, (Integer) o[6], (Integer) o[7], 1, choices.length); // gx, gy, level, polls
		for (int i = 0; i < choices.length; i++) {
			r.putByte((byte) (i + 1));
			r.putString(choices[i]);
		}
		if (choices.length > 0) {
			boolean voted = of(voters, id).contains(a.id);
			r.putBoolean(voted);
			if (voted) {
				StringBuilder b = new StringBuilder("票数：");
				for (int i = 0; i < choices.length; i++) {
					b.append(choices[i]).append(' ').append(votes(id)[i]).append(i + 1 < choices.length ? "，" : "");
				}
				r.putString(b.toString());
			}
		}
		r.putInt((Integer) o[8]); // its shop, or none
	}

	/** The map and cell of the activity of the id (10524), or null when it has none. */
	static int[] activityMap(int id) {
		Object[] o = id > 0 && id <= ACTIVITIES.length ? ACTIVITIES[id - 1] : null;
		return o != null && (Integer) o[5] > 0 ? new int[] { (Integer) o[5], (Integer) o[6], (Integer) o[7] } : null;
	}

	/** The ids of the missions that a line of chat sends (PowerString.makeMissionString: /m and four digits). */
	static short[] inChat(String text) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("/m(\\d{4})").matcher(text);
		java.util.List<Short> ids = new java.util.ArrayList<Short>();
		while (m.find()) {
			ids.add(Short.valueOf(m.group(1)));
		}
		short[] out = new short[ids.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ids.get(i);
		}
		return out;
	}

	/** The missions of a chat line, as processChatMessageReceive reads them under the flag 8. */
	static void putChat(Message m, short[] ids) {
		if (ids.length > 0) {
			m.putByte((byte) ids.length);
			for (short id : ids) {
				m.putShort(id);
			}
		}
	}

	/** A mission's state for the character: 0 not taken, 1 held, 2 finished (the milestones read it). */
	synchronized int state(Actor a, int quest) {
		return of(done, a).contains(quest) ? 2 : of(held, a).contains(quest) ? 1 : 0;
	}

	/** The offline mission that the character runs (its id and end), or null. */
	private synchronized long[] running(Actor a) {
		long[] run = offline.get(a.id);
		return run != null && run[1] > System.currentTimeMillis() ? run : null;
	}

	/** The mission delivered by the connection's character: its reward on it, the signs and the reward written. */
	private void deliver(Client c, Quest m, Message r) {
		Actor a = c.actor;
		of(held, a).remove(m.id);
		of(done, a).add(m.id);
		a.money3 += m.money3;
		putSign(r, a);
		r.putBoolean(true); // finished
		r.putShort((short) 0); // reputation, exp and money taken
		ints(r, 0, 0, 0, m.money3); // money 2 and 3 given
		putExp(c, r, m.exp);
		bytes(r, 0, 0, 0); // no pet, no items taken or given
		r.putBoolean(false); // no city change
		r.putBoolean(false); // no country part
	}

	/** Experience onto the character, a level for each full measure, as processUpLevelMsg reads it. */
	private static void putExp(Client c, Message r, int exp) {
		Actor a = c.actor;
		a.exp += exp;
		int up = 0;
		for (; a.exp >= Actor.EXP_MAX; up++) {
			a.exp -= Actor.EXP_MAX;
			a.level++;
			a.cp += Battles.LEVEL_POINTS;
		}
		r.putInt(exp);
		bytes(r, up);
		if (up > 0) { // the experience left, its maximum, no skill points, the attribute points
			ints(r, a.exp, Actor.EXP_MAX);
			r.putShort((short) 0);
			r.putByte((byte) (up * Battles.LEVEL_POINTS));
			Message p = new Message(12049); // the levels' worth in combat points
			p.putInt(a.combatPoints());
			c.send(p);
		}
		r.putInt(0); // no legend exp or level
		bytes(r, 0);
	}

	/** The others of the character's team in the world. */
	private java.util.List<Client> teammates(Actor a) {
		java.util.List<Client> out = new java.util.ArrayList<Client>();
		java.util.List<Actor> team = server.area(Social.class).team(a);
		for (Client o : server.inWorld()) {
			if (team != null && o.actor != a && team.contains(o.actor)) {
				out.add(o);
			}
		}
		return out;
	}

	private synchronized long[] challenge(Actor a) {
		long[] ch = challenges.get(a.id);
		if (ch == null) {
			challenges.put(a.id, ch = new long[] { -1, 0, 0, 0 });
		}
		return ch;
	}

	/** How many of the goods the character carries in its bag. */
	int have(Actor a, int id) {
		int n = 0;
		for (Goods g : server.area(Characters.class).bag(a)) {
			n += g.id == id && g.slotPos >= com.hz.core.PlayerBag.BAG_START ? g.quantity : 0;
		}
		return n;
	}

	/** The challenge as RandomMission.fromRandomMission reads it: its status, and the mission while one is taken. */
	private void putChallenge(Message r, Actor a) {
		long[] ch = challenge(a);
		long wait = ch[3] - System.currentTimeMillis();
		if (ch[0] < 0) {
			bytes(r, ch[1] >= CHALLENGES ? 4 : wait > 0 ? 2 : 3);
			if (ch[1] < CHALLENGES && wait > 0) {
				r.putLong(wait);
			}
			return;
		}
		int[] m = CHALLENGE[(int) ch[0]];
		String name = Goods.KINDS.get(m[0]).name;
		bytes(r, have(a, m[0]) >= m[1] ? 1 : 0);
		r.putString("挑战：带" + m[1] + "个" + name + "来交。");
		bytes(r, 1); // goods to collect
		r.putString(name);
		shorts(r, m[1], Math.min(have(a, m[0]), m[1]));
		ints(r, m[2], 0, m[3]); // exp, money 2 and 3
		bytes(r, 0); // no reward items
	}

	/** The mission NPCs' signs for the character, as processMissionNPCStatus reads them. */
	void putSign(Message r, Actor a) {
		bytes(r, 2);
		for (int npc : new int[] { NPC, TRIAL }) {
			bytes(r, npc, sign(npc, a));
		}
	}

	@Override
	int sign(int npc, Actor a) {
		int sign = SIGN_NONE;
		for (Quest m : QUESTS) {
			if (m.npc != npc || a.mapId != MAP) {
				continue;
			}
			if (of(held, a).contains(m.id)) {
				sign = m.met(a) ? SIGN_SUBMIT : sign == SIGN_NONE || sign == SIGN_NOT_ACCEPT ? SIGN_NOT_SUBMIT : sign;
			} else if (!of(done, a).contains(m.id) && a.level >= m.level && sign != SIGN_SUBMIT) {
				sign = SIGN_ACCEPT;
			} else if (!of(done, a).contains(m.id) && sign == SIGN_NONE) {
				sign = SIGN_NOT_ACCEPT; // one kept back until the character's level reaches it
			}
		}
		return sign;
	}

	boolean putSection(Client c, int bit, Message r) throws IOException {
		synchronized (this) {
			if (!placed) { // the world area is registered after this one is built
				placed = true;
				server.area(World.class).addNpc(MAP, new World.Npc(NPC, 0, 1213, "任务使者",
						"有事要办吗？", "我这里有几件差事。", 12, 9, null));
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(b);
				out.writeUTF("离线任务");
				out.writeShort(10006); // the NPC function of the offline missions
				server.area(World.class).addNpc(MAP, new World.Npc(NPC + 1, SHOP, 1213, "修炼师",
						"离线也能修炼", "下线前来领个离线任务吧。", 17, 8, b.toByteArray()));
				server.area(World.class).addNpc(MAP, new World.Npc(TRIAL, 0, 1213, "试炼官",
						"想要挑战任务？先到30级。", "交了我的任务，就有30级的本事。", 9, 8, null));
			}
		}
		if (bit != GameServerStub.MISSION_STATUS) {
			return false;
		}
		byte[] status = new byte[STATUS_BYTES];
		for (int id : of(done, c.actor)) {
			status[id / 8] |= 1 << id % 8;
		}
		r.putBytes(status);
		return true;
	}

	void entered(Client c) {
		Message m = new Message(14505);
		putSign(m, c.actor);
		c.send(m);
	}
}
