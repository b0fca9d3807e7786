package com.hz.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The social area of the game's server stand-in (GameServerStub): chat on the channels and in
 * private. A text said on a channel is pushed to each character on it, the speaker too; a channel
 * that the speaker has no place on, or a private chat to one who is not in the world, gets a
 * system line back instead; a character that turned a channel off in its settings hears none of
 * its lines; the country's channel reaches the speaker's country's members, and 盟国 those of the
 * countries of its union too; an empty text is dropped, as the client drops it. A line carries the
 * goods of the speaker's bag that its text shows, which a hearer asks for (13534), and the
 * speaker's country. The grid menu's 邀请 tells the character's invitation code. Mail between
 * characters, found by name or id, with up to three goods of the sender's bag and money that it
 * has, which go with the mail and into the receiver's bag when it takes them, paying the price that
 * the sender asks: each mail box is a list, a sent mail leaves
 * a copy in the sender's box, the receiver in the world gets the sign; a mail is read, returned or
 * taken back (its goods and money with it), and deleted once its goods are taken. Mail to the game's staff and reports of mails go to the stand-in's own mail box.
 * Friends and the blacklist: lists of characters by relation, added by name or id, listed a page
 * at a time with who is in the world and where, and removed; a character's remark for another,
 * shown in its lists and the lines it hears; 传送 to a friend in the world for a teleport stone,
 * which the grocer sells. The ranks: the characters by level,
 * all or of one sex, a page at a time, and one's own place. The team: a leader invites a
 * character in the world, or one asks to join a team; the one asked hears it as an event (10508)
 * and answers it, and those on the map see the team form (13502), change its leader, lose a member
 * (13503) or break up (13505); a team holds five at most, and team chat reaches its members. The
 * events also carry the countries' invitations (Countries). The quiz master on 沙地 asks each
 * character its three questions, one at a time, and pays copper for each right answer. The
 * matchmaker on 草地 lists the weddings held, which a character blesses once each. Luck money:
 * gold handed out in shares on a chat channel, each character taking one share. Masters: a
 * character of level 40 lists itself with a manifesto; a lower one asks a listed master in the
 * world, who answers by an event, and the two are master and apprentice until either parts. Chat
 * up: a character shows its liking to another (once each), who hears it if in the world, finds the
 * one in its list, and may show its own back.
 */
class Social extends Area {
	/** The channels of MsgHandler.createChatMsg. */
	private static final int WORLD = 1, REGION = 2, COUNTRY = 3, TEAM = 4, PRIVATE = 5, ALLY = 7, CROSS = 8;
	/** The system channel's push. */
	private static final int SYSTEM = 13515;
	/** Mail.MAIL_TYPE_ bits, and the status of a text mail unread and read. */
	private static final int SENT = 1, PLAYER = 32, BACK = 64, UNREAD = 1, READ = 4;

	/** A mail in one character's box; a sent mail's copy points at the mail that was sent. */
	static class Mail {
		final long id;
		final int type;
		/** The other side: the sender of a received mail, the receiver of a sent one. */
		final Actor other;
		final String content, time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		int status = UNREAD;
		Mail copy;
		/** The goods that it carries until they are taken; a sent mail's copy shares them. */
		List<Goods> items = new ArrayList<Goods>();
		/** The gold, gold leaf and copper sent with it, then the price asked for it, until it is taken. */
		int[] money = new int[6];

		Mail(long id, int type, Actor other, String content) {
			this.id = id;
			this.type = type;
			this.other = other;
			this.content = content;
		}
	}

	private final Map<Actor, List<Mail>> boxes = new HashMap<Actor, List<Mail>>();
	/** The stand-in's own mail box: mails to the staff and reported mails. */
	final List<String> staffBox = new ArrayList<String>();
	private long lastMail;
	/** Each character's relations: the lists by relation (0 friends, 1 blacklist, 7 close friends). */
	private final Map<Actor, Map<Integer, List<Actor>>> relations = new HashMap<Actor, Map<Integer, List<Actor>>>();
	/** The remark that each character gave others (13548), which it sees in place of their names. */
	private final Map<Actor, Map<Actor, String>> remarks = new HashMap<Actor, Map<Actor, String>>();
	/** The teleport stone that 传送 to a friend uses up (13533), which the grocer sells. */
	static final int TELEPORT_STONE = 40030;
	static {
		Goods.kind(TELEPORT_STONE, 28, "传送石", 6, 10, "传送到在线的好友身边。").stackNum = 10;
		Shops.SHOPS.get(Shops.GROCER).put(TELEPORT_STONE, new int[] { 0, 0, 10 });
	}

	/** The teams, each its leader first, by each of its members. */
	private final Map<Actor, List<Actor>> teams = new HashMap<Actor, List<Actor>>();
	private static final int TEAM_MAX = 5;

	/** The quiz master's questions (NPC function 10035): the question, its answers, the right one's number. */
	private static final Object[][] QUESTIONS = { { "草地的东边是哪里？", new String[] { "沙地", "雪山", "海边" }, 1 },
			{ "村长站在哪张地图上？", new String[] { "沙地", "草地", "城里" }, 2 },
			{ "谁能把重生点设在沙地？", new String[] { "守卫", "村长", "祭司" }, 3 } };
	/** Each character's quiz: the questions asked and those answered right. */
	private final Map<Actor, int[]> quizzes = new HashMap<Actor, int[]>();
	private static final int QUIZ_PRIZE = 10;

	/** The weddings held (the stand-in's data, NPC function 12000): each its id, the couple, and who blessed it. */
	static class Wedding {
		final int id;
		final String couple;
		final List<Actor> blessed = new ArrayList<Actor>();

		Wedding(int id, String couple) {
			this.id = id;
			this.couple = couple;
		}
	}

	private final List<Wedding> weddings = new ArrayList<Wedding>();

	/** A luck money: the gold of each share left, and who took one. */
	static class LuckMoney {
		final List<Integer> shares = new ArrayList<Integer>();
		final List<Actor> taken = new ArrayList<Actor>();
	}

	/** Masters: those listed for apprentices, with their manifestos, and each apprentice's master. */
	private final Map<Actor, String> listed = new java.util.LinkedHashMap<Actor, String>();
	private final Map<Actor, Actor> masterOf = new HashMap<Actor, Actor>();
	private static final int MASTER_LEVEL = 40, APPRENTICES = 5;

	/** Chat up: who showed each character its liking, the latest first, each when and whether still new. */
	static class ChatUp {
		final Actor from;
		final long time = System.currentTimeMillis();
		boolean isNew = true;

		ChatUp(Actor from) {
			this.from = from;
		}
	}

	private final Map<Actor, List<ChatUp>> chatUps = new HashMap<Actor, List<ChatUp>>();

	private final Map<Long, LuckMoney> luckMoney = new HashMap<Long, LuckMoney>();
	private long lastLuckMoney;
	private final java.util.Random random = new java.util.Random();

	Social(GameServerStub server) {
		super(server);
		server.area(World.class).addNpc(2, new World.Npc(61, World.NPC_SHOP, 1213, "答题官", "来答题吧", "", 10, 8, function("每日答题", 10035)));
		server.area(World.class).addNpc(1, new World.Npc(160, World.NPC_SHOP, 1213, "月老", "今天有人成亲", "", 5, 6, function("婚宴祝福", 12000)));
		weddings.add(new Wedding(1, "牛郎与织女"));
		weddings.add(new Wedding(2, "梁山伯与祝英台"));
	}

	/** What an NPC of functions holds after the common part: the function's name and number. */
	static byte[] function(String name, int id) {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		try {
			java.io.DataOutputStream out = new java.io.DataOutputStream(b);
			out.writeUTF(name);
			out.writeShort(id);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return b.toByteArray();
	}

	int[] types() {
		return new int[] { 13509, 11007, 11008, 11034, 11009, 11010, 11011, 11012, 11013, 11031, 11051, 13529, 13530,
				13531, 13541, 13542, 13543, 13501, 13506, 13507, 13532, 11056, 11057, 13555, 13556, 13558, 11060, 11062, 13536, 13537, 11163, 11111, 11113,
				13548, 13533, 13534, 16018 };
	}

	Message answer(Client c, Message q) throws IOException {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 13509:
			chat(c, q.getByte(), q.getString().trim(), q);
			r.putShort((short) -1); // no horn used up
			return r;
		case 11031: { // the new mails: player, task, money, service, receipts and returns
			int[] news = new int[5];
			for (Mail m : box(c.actor)) {
				if (m.status < READ) {
					news[(m.type & BACK) != 0 ? 4 : 0]++;
				}
			}
			r.putByte((byte) 0);
			bytes(r, news);
			return r;
		}
		case 11007: { // a page of the box: the mails of the type's bits
			int type = q.getByte() & 0xff, size = q.getByte(), page = Math.max(q.getShort(), 1);
			List<Mail> found = new ArrayList<Mail>();
			for (Mail m : box(c.actor)) {
				if ((m.type & type) != 0) {
					found.add(m);
				}
			}
			List<Mail> shown = found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()));
			r.putShort((short) found.size());
			r.putByte((byte) shown.size());
			for (Mail m : shown) {
				r.putLong(m.id);
				r.putString(m.other.name);
				r.putByte((byte) (m.status + (m.items.isEmpty() ? 0 : 1))); // a text mail's status, or an item mail's
				r.putBoolean(false); // no title: the client makes it
				r.putBoolean(false); // no safe lock
			}
			return r;
		}
		case 11008: { // a mail read
			Mail m = mail(c.actor, q.getLong());
			if (m == null) {
				return refuse(r, "邮件不存在");
			}
			m.status = READ;
			r.putByte((byte) 0);
			ints(r, m.other.id, m.type);
			r.putBoolean(false);
			r.putString(m.content);
			r.putString(m.time);
			ints(r, m.money); // money sent and asked
			r.putByte((byte) m.items.size()); // the goods, as Item.fromMailBytes reads them
			for (Goods g : m.items) {
				r.putShort((short) g.id);
				r.putByte((byte) g.quantity);
				r.putString(g.name);
				bytes(r, g.bagIcon, g.grade, g.type);
				r.putShort(g.slotPos); // its place in the mail: the sender's bag slot
				r.putBoolean(false);
			}
			r.putByte((byte) 0); // none to choose from
			return r;
		}
		case 11034: { // one of a mail's goods in full, by its place in the mail
			Mail m = mail(c.actor, q.getLong());
			int place = q.getByte() & 0xff;
			for (Goods g : m != null ? m.items : new ArrayList<Goods>()) {
				if (g.slotPos == place) {
					r.putByte((byte) 0);
					g.put(r);
					r.putByte((byte) 0); // no item set
					return r;
				}
			}
			return refuse(r, "物品不存在");
		}
		case 11009:
			return send(c, q, r);
		case 11010: // to the staff: the kind and the text
			staffBox.add(c.actor.name + " [" + q.getByte() + "] " + q.getString());
			r.putByte((byte) 0);
			return r;
		case 11051: { // a mail reported to the staff
			Mail m = mail(c.actor, q.getLong());
			if (m == null) {
				return refuse(r, "邮件不存在");
			}
			staffBox.add(c.actor.name + " 举报 " + m.other.name + ": " + m.content);
			r.putByte((byte) 0);
			return r;
		}
		case 11011: { // a received mail's goods and money into the bag, all at once, for the price asked
			Mail m = mail(c.actor, q.getLong());
			if (m == null || (m.type & SENT) != 0 || m.items.isEmpty() && m.money[0] + m.money[1] + m.money[2] == 0) {
				return refuse(r, "邮件没有附件");
			}
			if (c.actor.money1 < m.money[3] || c.actor.money2 < m.money[4] || c.actor.money3 < m.money[5]) {
				return refuse(r, "金钱不足");
			}
			Characters bags = server.area(Characters.class);
			int held = 0;
			for (Goods g : bags.bag(c.actor)) {
				held += g.slotPos >= PlayerBag.BAG_START ? 1 : 0;
			}
			if (held + m.items.size() > 24) { // the bag's slots (Characters.add)
				return refuse(r, "背包已满");
			}
			c.actor.money1 += m.money[0] - m.money[3];
			c.actor.money2 += m.money[1] - m.money[4];
			c.actor.money3 += m.money[2] - m.money[5];
			m.other.money1 += m.money[3];
			m.other.money2 += m.money[4];
			m.other.money3 += m.money[5];
			java.util.Arrays.fill(m.money, 0); // the sender's copy too
			r.putByte((byte) 0);
			ints(r, c.actor.money1, c.actor.money2, c.actor.money3);
			r.putByte((byte) m.items.size()); // as MsgHandler.processAddItemMsg reads them
			for (Goods g : m.items) {
				Goods stack = bags.stack(c.actor, g);
				if (stack != null) {
					stack.quantity += g.quantity;
					bytes(r, 2, g.quantity);
					r.putInt(g.id);
					r.putByte((byte) stack.slotPos);
				} else {
					bags.add(c.actor, g);
					bytes(r, 1, g.quantity, 0);
					g.put(r);
				}
			}
			m.items.clear(); // the sender's copy too
			return r;
		}
		case 11012: { // a received mail sent back, or a sent one taken back while unread
			Mail m = mail(c.actor, q.getLong());
			if (m == null || (m.type & (PLAYER | SENT)) == 0) {
				return refuse(r, "邮件不存在");
			}
			if ((m.type & SENT) != 0) {
				if (m.copy.status != UNREAD || !box(m.other).remove(m.copy)) {
					return refuse(r, "对方已读，无法收回");
				}
				for (Goods g : m.items) { // its goods back into the bag
					server.area(Characters.class).give(c.actor, g);
				}
				c.actor.money1 += m.money[0]; // and the money sent
				c.actor.money2 += m.money[1];
				c.actor.money3 += m.money[2];
			} else {
				box(m.other).remove(m.copy);
				Mail back = new Mail(++lastMail, BACK, c.actor, m.content);
				back.items = m.items;
				back.money = new int[] { m.money[0], m.money[1], m.money[2], 0, 0, 0 }; // the money, no price
				deliver(m.other, back);
			}
			box(c.actor).remove(m);
			r.putByte((byte) 0);
			return r;
		}
		case 13529: { // a page of a relation's list; 3 the master, or the apprentices
			int relation = q.getByte();
			List<Actor> list = relation == 3 ? masters(c.actor) : relation(c.actor, relation);
			int size = q.getByte(), page = Math.max(q.getShort(), 1);
			List<Actor> shown = list.subList(Math.min((page - 1) * size, list.size()), Math.min(page * size, list.size()));
			r.putShort((short) list.size());
			if (list.size() > 0) {
				r.putByte((byte) shown.size());
				if (relation == 3) {
					r.putByte((byte) (masterOf.containsKey(c.actor) ? 3 : 4)); // a master's, or apprentices
				}
				for (Actor a : shown) {
					r.putInt(a.id);
					r.putString(a.name);
					bytes(r, a.level, 0); // and vip
					if (list == relation(c.actor, 7)) {
						r.putInt(0); // closeness
					}
					Client on = client(a);
					r.putBoolean(on != null);
					if (on != null) {
						r.putString(GameServerStub.mapName(a.mapId));
					}
					r.putByte((byte) 0); // flag: no vip, gm or teacher
					r.putString(remark(c.actor, a));
				}
			}
			return r;
		}
		case 13530: { // a character added to a relation, by id or by name
			int relation = q.getByte(), by = q.getByte();
			int id = by == 1 ? q.getInt() : 0;
			String name = by == 2 ? q.getString().trim() : null;
			Actor a = actor(id, name);
			if (a == null) {
				return refuse(r, "玩家不存在");
			}
			if (a == c.actor) {
				return refuse(r, "不能添加自己");
			}
			List<Actor> list = relation(c.actor, relation);
			if (list.contains(a)) {
				return refuse(r, "已在列表中");
			}
			if (relation <= 1) {
				relation(c.actor, 1 - relation).remove(a); // a friend is not blacklisted, nor the other way
			}
			list.add(a);
			r.putByte((byte) 0);
			return r;
		}
		case 13531:
			if (!relation(c.actor, q.getByte()).remove(actor(q.getInt(), null))) {
				return refuse(r, "不在列表中");
			}
			r.putByte((byte) 0);
			return r;
		case 13548: { // a remark for a character: 14 characters at most, a Chinese one counting two; an empty one removes it
			String remark = q.getString().trim();
			Actor a = actor(q.getInt(), null);
			if (a == null) {
				return refuse(r, "玩家不存在");
			}
			if (remark.replaceAll("[^\\x00-\\x7f]", "xx").length() > com.hz.main.GameForm.MAX_FRIEND_REMARDS) {
				return refuse(r, "备注不能超过14个字符或7个中文字");
			}
			remarks.computeIfAbsent(c.actor, k -> new HashMap<Actor, String>()).put(a, remark);
			r.putByte((byte) 0);
			return r;
		}
		case 13533: { // to a friend in the world, for a teleport stone: the stone's bag slot, 2 and the data block there; or -1 and why not
			Client to = online(q.getInt());
			List<Goods> bag = server.area(Characters.class).bag(c.actor);
			Goods stone = null;
			for (Goods g : bag) {
				stone = g.id == TELEPORT_STONE && g.slotPos >= PlayerBag.BAG_START ? g : stone;
			}
			if (to == null || stone == null) {
				r.putShort((short) -1);
				r.putString(to == null ? "对方不在线" : "没有传送石，杂货商有卖");
				return r;
			}
			if (--stone.quantity == 0) {
				bag.remove(stone);
			}
			r.putShort(stone.slotPos);
			r.putByte((byte) 2);
			World world = server.area(World.class);
			world.left(c);
			c.actor.mapId = to.actor.mapId;
			c.actor.gx = to.actor.gx;
			c.actor.gy = to.actor.gy;
			world.entered(c);
			server.putDataBlock(r, c, GameServerStub.MAP | GameServerStub.NPCS | GameServerStub.PLAYERS, null);
			return r;
		}
		case 13534: { // the goods that a line of chat shows: the speaker, the bag slots that the line carries; no suits' information
			Actor from = actor(q.getInt(), null);
			List<Goods> shown = new ArrayList<Goods>();
			for (int i = q.getByte(); i > 0; i--) {
				Goods g = from != null ? server.area(Characters.class).at(from, q.getByte() & 0xff) : null;
				if (g != null) {
					shown.add(g);
				}
			}
			if (shown.isEmpty()) {
				return refuse(r, "物品不存在");
			}
			r.putByte((byte) shown.size()); // the result byte, which the client reads again as the count
			for (Goods g : shown) {
				g.put(r);
			}
			r.putByte((byte) 0);
			return r;
		}
		case 16018: // the grid menu's 邀请: the character's invitation code, its id
			r.putByte((byte) 0);
			r.putString("你的邀请码：" + c.actor.id);
			return r;
		case 13541: // the rank types: by level, of all, of men or of women
			bytes(r, 1, 1);
			r.putString("等级");
			r.putByte((byte) 3);
			r.putByte((byte) 0);
			r.putString("全部");
			r.putByte((byte) 1);
			r.putString("男");
			r.putByte((byte) 2);
			r.putString("女");
			return r;
		case 13542: { // a page of a rank
			q.getByte();
			List<Actor> rank = rank(q.getByte());
			int size = q.getByte(), page = Math.max(q.getShort(), 1), from = Math.min((page - 1) * size, rank.size());
			r.putShort((short) rank.size());
			r.putByte((byte) 2);
			r.putString("名字");
			r.putString("等级");
			List<Actor> shown = rank.subList(from, Math.min(page * size, rank.size()));
			r.putByte((byte) shown.size());
			for (Actor a : shown) {
				r.putByte((byte) 0); // vip2
				r.putInt(a.id);
				r.putString(a.name);
				r.putByte((byte) 0); // flag: no photo nor vip
				r.putShort((short) (++from));
				r.putByte((byte) 2);
				r.putString(from + ". " + a.name);
				r.putString(a.level + "级");
				r.putByte((byte) 0); // neither teacher nor gm
			}
			return r;
		}
		case 13543: // one's own place among all
			q.getByte();
			r.putString("你的等级排名：第" + (rank(0).indexOf(c.actor) + 1) + "名");
			return r;
		case 13532: { // another character seen: whether in the world, then what ListPlayer.doSeePlayerMsg reads
			Client on = online(q.getInt());
			r.putBoolean(on != null);
			if (on == null) {
				return r;
			}
			Actor a = on.actor;
			r.putInt(a.id);
			r.putString(a.name);
			bytes(r, a.level, 0, a.job);
			ints(r, a.icons[0], a.icons[1], a.icons[2]);
			r.putString(""); // no partner
			ints(r, a.combatPoints(), 0, 0, 0); // kills, pk wins and losses
			r.putString(a.countryName);
			r.putString(a.title);
			bytes(r, 0, 0); // vip, no item sets
			List<Goods> worn = new ArrayList<Goods>();
			for (Goods g : server.area(Characters.class).bag(a)) {
				if (g.slotPos < com.hz.core.PlayerBag.BAG_START) {
					worn.add(g);
				}
			}
			r.putByte((byte) worn.size());
			for (Goods g : worn) {
				g.put(r);
			}
			r.putInt(0); // enchant
			r.putShort((short) 0); // no pet
			return r;
		}
		case 11056: { // the next question, if any is left: the questions left, its number, text and answers
			int[] quiz = quiz(c.actor);
			r.putByte((byte) 0);
			r.putByte((byte) (QUESTIONS.length - quiz[0]));
			if (quiz[0] < QUESTIONS.length) {
				Object[] question = QUESTIONS[quiz[0]];
				r.putShort((short) quiz[0]);
				r.putString((String) question[0]);
				String[] answers = (String[]) question[1];
				r.putByte((byte) answers.length);
				for (int i = 0; i < answers.length; i++) {
					r.putByte((byte) (i + 1));
					r.putString(answers[i]);
				}
			}
			return r;
		}
		case 11057: { // an answer to the question asked; a right one earns copper
			int[] quiz = quiz(c.actor);
			int id = q.getShort(), answer = q.getByte();
			if (id != quiz[0] || id >= QUESTIONS.length) {
				return refuse(r, "题目已过期");
			}
			boolean right = answer == (Integer) QUESTIONS[id][2];
			quiz[0]++;
			quiz[1] += right ? 1 : 0;
			r.putByte((byte) 0);
			r.putByte((byte) (QUESTIONS.length - quiz[0]));
			r.putBoolean(right);
			r.putShort((short) quiz[1]);
			if (right) {
				c.actor.money3 += QUIZ_PRIZE;
				r.putBoolean(false); // no prize for all right
				r.putBoolean(false); // as MsgHandler.processMissionReward reads it: no mission
				r.putShort((short) 0); // reputation, exp and money taken
				ints(r, 0, 0, 0, QUIZ_PRIZE); // money 2 and 3 given
				r.putInt(0); // no exp, level, legend exp or level
				bytes(r, 0);
				r.putInt(0);
				bytes(r, 0, 0, 0, 0); // no pet, no items taken or given
				r.putBoolean(false); // no city change
				r.putBoolean(false); // no country part
			}
			return r;
		}
		case 13501: // 1: invite the character to the team; 2: ask to join its team
			return invite(c.actor, online(q.getInt()), q.getByte(), r);
		case 13506: { // the leader: 2 hands on the lead, 3 breaks up the team, 4 sends a member away
			byte type = q.getByte();
			List<Actor> team = teams.get(c.actor);
			Actor other = type == 2 || type == 4 ? actor(q.getInt(), null) : null;
			if (team == null || team.get(0) != c.actor) {
				return refuse(r, "你不是队长");
			}
			if (type == 3) {
				dismiss(team);
			} else if ((type == 2 || type == 4) && other != c.actor && team.contains(other)) {
				if (type == 4) {
					leave(team, other);
				} else {
					team.remove(other);
					team.add(0, other);
					Message m = new Message(13504);
					m.putInt(c.actor.id);
					teamData(m, team);
					toMap(c.actor, m);
				}
			} else {
				return refuse(r, "队伍中没有此人");
			}
			r.putByte((byte) 0);
			return r;
		}
		case 13507: { // a member leaves the team
			List<Actor> team = teams.get(c.actor);
			if (team == null) {
				return refuse(r, "你不在队伍中");
			}
			leave(team, c.actor);
			r.putByte((byte) 0);
			return r;
		}
		case 11060: // listed as a master, with a manifesto
			if (c.actor.level < MASTER_LEVEL) {
				return refuse(r, MASTER_LEVEL + "级才能收徒");
			}
			if (apprentices(c.actor).size() >= APPRENTICES) {
				return refuse(r, "最多同时收" + APPRENTICES + "个徒弟");
			}
			listed.put(c.actor, q.getString());
			r.putByte((byte) 0);
			return r;
		case 11062: { // a page of the masters listed: status 1 in the world, 2 not, 3 all; a job or -1
			int status = q.getByte(), job = q.getByte(), size = q.getByte(), page = Math.max(q.getShort(), 1);
			List<Actor> found = new ArrayList<Actor>();
			for (Actor a : listed.keySet()) {
				if ((status == 3 || status == 1 == (client(a) != null)) && (job == -1 || a.job == job)) {
					found.add(a);
				}
			}
			List<Actor> shown = found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()));
			r.putShort((short) found.size());
			r.putByte((byte) shown.size());
			for (Actor a : shown) {
				r.putInt(a.id);
				r.putString(a.name);
				bytes(r, 0, a.job); // flag: no gm
				r.putString(listed.get(a));
				bytes(r, a.level, 0); // and vip
				r.putBoolean(client(a) != null);
			}
			return r;
		}
		case 13536: { // asks a listed master to take the character: by an event, its answer by a system line
			Actor master = actor(q.getInt(), null);
			Client to = master != null ? client(master) : null;
			String no = c.actor.level >= MASTER_LEVEL ? MASTER_LEVEL + "级以上不能拜师" : masterOf.containsKey(c.actor) ? "你已经有师父了"
					: to == null || !listed.containsKey(master) ? "对方不在线或没有挂名收徒" : null;
			if (no != null) {
				system(c, no);
			} else {
				Actor me = c.actor;
				server.area(World.class).addEvent(master, 2, me, me.name + "想拜你为师，是否收下？", "同意", "拒绝", 60000, (m, e, yes) -> {
					Client asker = client(me);
					if (!yes || masterOf.containsKey(me) || apprentices(master).size() >= APPRENTICES) {
						if (asker != null) {
							system(asker, master.name + "没有收你为徒");
						}
						return;
					}
					masterOf.put(me, master);
					if (asker != null) {
						system(asker, master.name + "收你为徒了");
					}
				});
			}
			r.putByte((byte) 0);
			return r;
		}
		case 11163: // the tutors: the masters listed, each with its manifesto
			r.putInt(0);
			r.putByte((byte) listed.size());
			for (Actor a : listed.keySet()) {
				r.putInt(a.id);
				r.putString(a.name);
				r.putString(listed.get(a));
				r.putString(a.title);
				bytes(r, a.sex, a.race, a.job, a.level);
			}
			return r;
		case 13537: { // master and apprentice part: the gold returned, none here
			Actor other = actor(q.getInt(), null);
			if (other != null && masterOf.get(c.actor) == other) {
				masterOf.remove(c.actor);
			} else if (other == null || masterOf.get(other) != c.actor) {
				return refuse(r, "你们不是师徒");
			} else {
				masterOf.remove(other);
			}
			r.putByte((byte) 0);
			return r;
		}
		case 13558:
			return q.getByte() == 1 ? giveLuckMoney(c, q, r) : takeLuckMoney(c.actor, q.getLong(), r);
		case 13555: { // a page of the weddings: the rows a page and the page
			int size = q.getByte(), page = Math.max(q.getShort(), 1), from = Math.min((page - 1) * size, weddings.size());
			List<Wedding> shown = weddings.subList(from, Math.min(page * size, weddings.size()));
			r.putShort((short) weddings.size());
			r.putByte((byte) shown.size());
			for (Wedding w : shown) {
				r.putInt(w.id);
				r.putString(w.couple + "（" + w.blessed.size() + "人祝福）");
			}
			return r;
		}
		case 13556: { // a wedding blessed, once a character: what happened, as a text
			int id = q.getInt();
			for (Wedding w : weddings) {
				if (w.id == id) {
					if (w.blessed.contains(c.actor)) {
						r.putString("你已经祝福过" + w.couple + "了");
					} else {
						w.blessed.add(c.actor);
						r.putString("你祝福了" + w.couple + "，是第" + w.blessed.size() + "位送上祝福的宾客");
					}
					return r;
				}
			}
			r.putString("婚宴已经结束");
			return r;
		}
		case 11111: { // chat up a character: the answer is a text the client shows either way
			Actor to = actor(q.getInt(), null);
			if (to == null || to == c.actor) {
				return refuse(r, "无法向该玩家表达好感");
			}
			for (ChatUp u : chatUps(to)) {
				if (u.from == c.actor) {
					return refuse(r, "你已向" + to.name + "表达过好感");
				}
			}
			chatUps(to).add(0, new ChatUp(c.actor));
			Client other = client(to);
			if (other != null) { // 11110 to one who showed its liking first, now answered; else 11112
				boolean answered = false;
				for (ChatUp u : chatUps(c.actor)) {
					answered |= u.from == to;
				}
				Message push = new Message(answered ? 11110 : 11112);
				push.putBoolean(true); // a new one to show
				other.send(push);
			}
			r.putByte((byte) 0);
			r.putString("你向" + to.name + "表达了好感");
			return r;
		}
		case 11113: { // those who chatted the character up, as ChatUp.getChatUpfromByte reads them
			List<ChatUp> list = chatUps(c.actor);
			r.putByte((byte) 0);
			r.putInt(list.size());
			for (ChatUp u : list) {
				r.putBoolean(true);
				r.putInt(u.from.id);
				r.putString(u.from.name);
				r.putByte(u.from.sex);
				ints(r, u.from.icons[0], u.from.icons[1], u.from.icons[2]);
				r.putLong(u.time);
				r.putBoolean(u.isNew);
				u.isNew = false;
			}
			return r;
		}
		case 11013: {
			Mail m = mail(c.actor, q.getLong());
			if (m == null) {
				return refuse(r, "邮件不存在");
			}
			if (!m.items.isEmpty()) {
				return refuse(r, "请先提取附件");
			}
			box(c.actor).remove(m);
			r.putByte((byte) 0);
			return r;
		}
		}
		return null;
	}

	/** The character's master, or its apprentices. */
	private List<Actor> masters(Actor a) {
		if (masterOf.containsKey(a)) {
			return java.util.Collections.singletonList(masterOf.get(a));
		}
		return apprentices(a);
	}

	private List<Actor> apprentices(Actor master) {
		List<Actor> list = new ArrayList<Actor>();
		for (Map.Entry<Actor, Actor> e : masterOf.entrySet()) {
			if (e.getValue() == master) {
				list.add(e.getKey());
			}
		}
		return list;
	}

	private int[] quiz(Actor a) {
		int[] quiz = quizzes.get(a);
		if (quiz == null) {
			quizzes.put(a, quiz = new int[2]);
		}
		return quiz;
	}

	/** The team of the character, its leader first, or null. */
	List<Actor> team(Actor a) {
		return teams.get(a);
	}

	/** Asks the other, or its team's leader, by an event; 1 an invitation, 2 a request to join. */
	private Message invite(Actor me, Client other, byte kind, Message r) {
		List<Actor> mine = teams.get(me), theirs = other != null ? teams.get(other.actor) : null;
		if (other == null || other.actor == me) {
			return refuse(r, "对方不在线");
		}
		if (kind == 1 && theirs != null || kind == 2 && mine != null) {
			return refuse(r, kind == 1 ? "对方已经有队伍了" : "你已经在队伍中");
		}
		if (kind == 1 && mine != null && mine.get(0) != me) {
			return refuse(r, "你不是队长不能邀请别人入队");
		}
		List<Actor> team = kind == 1 ? mine : theirs;
		if (team != null && team.size() >= TEAM_MAX) {
			return refuse(r, "队伍已满");
		}
		if (kind != 1 && kind != 2) {
			return refuse(r, "无效的请求");
		}
		Client to = kind == 1 || team == null ? other : online(team.get(0).id);
		if (to == null) {
			return refuse(r, "队长不在线");
		}
		ask(to, kind, me, kind == 1 ? me.name + "邀请你加入队伍，是否同意？" : me.name + "申请加入你的队伍，是否同意？");
		r.putByte((byte) 0);
		return r;
	}

	/**
	 * Asks the connection's character by an event of the kind (World's events, 10508), for a
	 * minute: yes joins the team (1 invited, 2 asked to join) or the country (4); a no is told to
	 * the one that asked.
	 */
	void ask(Client to, int kind, Actor from, String question) {
		server.area(World.class).addEvent(to.actor, kind, from, question, "同意", "拒绝", 60000, (c, e, yes) -> {
			Client asker = online(from.id);
			if (asker != null && !yes) {
				system(asker, c.actor.name + "拒绝了你的" + (kind == 1 ? "组队邀请" : kind == 2 ? "入队申请" : "邀请"));
			} else if (asker != null && kind == 4) {
				server.area(Countries.class).invited(from, c.actor);
			} else if (asker != null && kind == 1) {
				join(from, c.actor);
			} else if (asker != null) {
				join(c.actor, from);
			}
		});
	}

	/** The member joins the leader's team, made if the leader has none; the map sees it. */
	private void join(Actor leader, Actor member) {
		List<Actor> team = teams.get(leader);
		if (teams.get(member) != null || team != null && (team.get(0) != leader || team.size() >= TEAM_MAX)) {
			return;
		}
		if (team == null) {
			teams.put(leader, team = new ArrayList<Actor>());
			team.add(leader);
		}
		team.add(member);
		teams.put(member, team);
		member.gx = leader.gx;
		member.gy = leader.gy;
		Message m = new Message(13502);
		m.putInt(member.id);
		m.putInt(leader.id);
		toMap(leader, m);
	}

	/** The member leaves, or is sent away; a team of one left breaks up. */
	private void leave(List<Actor> team, Actor member) {
		if (team.get(0) == member) {
			dismiss(team);
			return;
		}
		Message m = new Message(13503);
		m.putInt(team.get(0).id);
		m.putInt(member.id);
		bytes(m, member.gx, member.gy);
		toMap(team.get(0), m);
		team.remove(member);
		teams.remove(member);
		if (team.size() == 1) {
			dismiss(team);
		}
	}

	private void dismiss(List<Actor> team) {
		Message m = new Message(13505);
		m.putInt(team.get(0).id);
		toMap(team.get(0), m);
		for (Actor a : team) {
			teams.remove(a);
		}
	}

	/** The teams as MsgHandler.processDataTeamMsg reads them: each leader and its members. */
	private static void teamData(Message m, List<Actor>... teams) {
		m.putShort((short) teams.length);
		for (List<Actor> team : teams) {
			m.putInt(team.get(0).id);
			m.putByte((byte) (team.size() - 1));
			for (Actor a : team.subList(1, team.size())) {
				m.putInt(a.id);
			}
		}
	}

	/** Pushes the message to each character on the map of the one given. */
	private void toMap(Actor on, Message m) {
		for (Client to : server.inWorld()) {
			if (to.actor.mapId == on.mapId) {
				to.send(m);
			}
		}
	}

	private Client online(int id) {
		for (Client c : server.inWorld()) {
			if (c.actor.id == id) {
				return c;
			}
		}
		return null;
	}

	/** A character leaving the world leaves its team. */
	void left(Client c) {
		List<Actor> team = c.actor != null ? teams.get(c.actor) : null;
		if (team != null) {
			leave(team, c.actor);
		}
	}

	/** A character entering the world gets the sign of each mail unread in its box, and the teams. */
	void entered(Client c) {
		List<List<Actor>> all = onMap(c.actor.mapId);
		if (!all.isEmpty()) {
			Message m = new Message(13508);
			teamData(m, all.toArray(new List[0]));
			c.send(m);
		}
		for (Mail m : box(c.actor)) {
			if (m.status == UNREAD) {
				c.send(sign(m));
			}
		}
	}

	/** The teams whose leader is on the map. */
	private List<List<Actor>> onMap(int mapId) {
		List<List<Actor>> all = new ArrayList<List<Actor>>();
		for (List<Actor> team : teams.values()) {
			if (!all.contains(team) && team.get(0).mapId == mapId) {
				all.add(team);
			}
		}
		return all;
	}

	/** The teams on the map, as the world data's players section ends with them. */
	void putTeams(Message m, int mapId) {
		teamData(m, onMap(mapId).toArray(new List[0]));
	}

	/** The character of the id or the name, not deleted, or null. */
	private Actor actor(int id, String name) {
		for (Account a : server.accounts()) {
			for (Actor b : a.actors()) {
				if (b.deleteAt == 0 && (b.id == id || b.name.equals(name))) {
					return b;
				}
			}
		}
		return null;
	}

	/** The characters by level, highest first, then by age; sub 1 and 2 the men's or women's. */
	List<Actor> rank(int sub) {
		List<Actor> rank = new ArrayList<Actor>();
		for (Account a : server.accounts()) {
			for (Actor b : a.actors()) {
				if (b.deleteAt == 0 && (sub == 0 || b.sex == sub - 1)) {
					rank.add(b);
				}
			}
		}
		rank.sort((a, b) -> a.level != b.level ? b.level - a.level : a.id - b.id);
		return rank;
	}

	/** The connection of the character in the world, or null. */
	Client client(Actor a) {
		for (Client c : server.inWorld()) {
			if (c.actor == a) {
				return c;
			}
		}
		return null;
	}

	List<Actor> relation(Actor a, int relation) {
		Map<Integer, List<Actor>> all = relations.get(a);
		if (all == null) {
			relations.put(a, all = new HashMap<Integer, List<Actor>>());
		}
		List<Actor> list = all.get(relation);
		if (list == null) {
			all.put(relation, list = new ArrayList<Actor>());
		}
		return list;
	}

	private List<ChatUp> chatUps(Actor a) {
		List<ChatUp> list = chatUps.get(a);
		if (list == null) {
			chatUps.put(a, list = new ArrayList<ChatUp>());
		}
		return list;
	}

	private List<Mail> box(Actor a) {
		List<Mail> box = boxes.get(a);
		if (box == null) {
			boxes.put(a, box = new ArrayList<Mail>());
		}
		return box;
	}

	private Mail mail(Actor a, long id) {
		for (Mail m : box(a)) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** A mail to a character named or numbered, with goods of the sender's bag, money sent and a price asked. */
	private Message send(Client c, Message q, Message r) {
		String content = q.getString();
		int[] money = new int[6];
		for (int i = 0; i < 6; i++) {
			money[i] = q.getInt();
		}
		int items = q.getByte();
		int[][] sent = new int[items][];
		for (int i = 0; i < items; i++) {
			sent[i] = new int[] { q.getShort(), q.getInt(), q.getByte() }; // the bag slot, the kind and how many
		}
		int by = q.getByte();
		Actor to = actor(by == 1 ? q.getInt() : 0, by == 2 ? q.getString().trim() : null);
		if (to == null) {
			return refuse(r, "收件人不存在");
		}
		if (to == c.actor) {
			return refuse(r, "不能给自己发邮件");
		}
		if (Math.min(money[0], Math.min(money[1], money[2])) < 0 || c.actor.money1 < money[0] || c.actor.money2 < money[1]
				|| c.actor.money3 < money[2]) {
			return refuse(r, "金钱不足");
		}
		Characters bags = server.area(Characters.class);
		for (int[] item : sent) {
			Goods g = bags.at(c.actor, item[0]);
			if (g == null || g.slotPos < PlayerBag.BAG_START || g.id != item[1] || item[2] <= 0 || g.quantity < item[2]) {
				return refuse(r, "物品不足");
			}
		}
		List<Goods> carried = new ArrayList<Goods>();
		for (int[] item : sent) { // out of the bag: the whole stack, or part of it
			Goods g = bags.at(c.actor, item[0]);
			if (g.quantity == item[2]) {
				bags.bag(c.actor).remove(g);
			} else {
				g.quantity -= item[2];
				g = Goods.of(g.id, item[2]);
				g.slotPos = (short) item[0];
			}
			carried.add(g);
		}
		Mail mail = new Mail(++lastMail, PLAYER, c.actor, content);
		Mail copy = new Mail(++lastMail, SENT, to, content);
		mail.items = copy.items = carried;
		mail.money = copy.money = money;
		c.actor.money1 -= money[0];
		c.actor.money2 -= money[1];
		c.actor.money3 -= money[2];
		copy.status = READ;
		copy.copy = mail;
		mail.copy = copy;
		box(c.actor).add(0, copy);
		deliver(to, mail);
		r.putByte((byte) 0);
		return r;
	}

	/** Puts the mail first in the box and gives its sign to the character, if in the world. */
	void deliver(Actor to, Mail m) {
		box(to).add(0, m);
		Client other = client(to);
		if (other != null) {
			other.send(sign(m));
		}
	}

	/** The sign of a new mail, as MsgHandler.processMailNotifyMsg reads it. */
	private static Message sign(Mail m) {
		Message sign = new Message(11014);
		sign.putLong(m.id);
		sign.putString(m.other.name + "的邮件");
		return sign;
	}

	/**
	 * A luck money handed out on a chat channel: its gold split in shares (1 by luck, 2 the same
	 * with a phrase said, 3 evenly) and taken from the giver, and a line on the channel that
	 * carries it (flag 32768) for those on it to take.
	 */
	private Message giveLuckMoney(Client c, Message q, Message r) {
		Actor me = c.actor;
		int amount = q.getShort(), count = q.getByte(), channel = q.getByte(), type = q.getByte();
		String text = q.getString();
		if (amount <= 0 || count <= 0) {
			return refuse(r, "红包金额和数量都要大于0");
		}
		if (amount < count) {
			return refuse(r, "每个红包至少1黄金");
		}
		if (me.money1 < amount) {
			return refuse(r, "黄金不足");
		}
		List<Client> on = new ArrayList<Client>();
		for (Client to : server.inWorld()) {
			List<Actor> team = teams.get(me);
			if (channel == WORLD || channel == REGION && to.actor.mapId == me.mapId || channel == TEAM && team != null && team.contains(to.actor)) {
				on.add(to);
			}
		}
		if (on.isEmpty()) {
			return refuse(r, channel == TEAM ? "你还没有队伍" : "这个频道不能派发红包");
		}
		me.money1 -= amount;
		LuckMoney money = new LuckMoney();
		for (int i = 0, left = amount; i < count; i++) {
			int share = type == 3 ? amount / count + (i < amount % count ? 1 : 0)
					: i == count - 1 ? left : 1 + random.nextInt(left - (count - i) + 1);
			money.shares.add(share);
			left -= share;
		}
		luckMoney.put(++lastLuckMoney, money);
		Message m = line(channel == WORLD ? 13510 : channel == REGION ? 13511 : 13513, me,
				(type == 2 ? "口令：" + text : "发了" + count + "个黄金红包，快来抢") + "（" + amount + "黄金）", 32768, new ArrayList<Integer>(), "");
		m.putLong(lastLuckMoney);
		for (Client to : on) {
			to.send(m);
		}
		r.putByte((byte) 0);
		r.putInt(me.money1);
		return r;
	}

	/** A share of the luck money to the character, once each, while any is left. */
	private Message takeLuckMoney(Actor a, long id, Message r) {
		LuckMoney money = luckMoney.get(id);
		if (money == null) {
			return refuse(r, "红包不存在");
		}
		if (money.taken.contains(a)) {
			return refuse(r, "你已经抢过这个红包了");
		}
		if (money.shares.isEmpty()) {
			return refuse(r, "红包已经被抢光了");
		}
		int gold = money.shares.remove(0);
		money.taken.add(a);
		a.money1 += gold;
		r.putByte((byte) 0);
		ints(r, gold, a.money1);
		return r;
	}

	/** Pushes a text on the channel to the characters on it. */
	private void chat(Client c, int channel, String text, Message q) {
		q.getByte(); // the speech bubble
		if (text.length() == 0) {
			return;
		}
		Actor me = c.actor;
		if (channel == CROSS) {
			Message m = new Message(13554);
			m.putByte((byte) 1);
			m.putString("一区");
			m.putInt(me.id);
			m.putString(me.name);
			m.putString(text);
			m.putByte((byte) 0); // vip
			m.putString(""); // remark
			m.putShort((short) 0); // flag
			m.putByte((byte) channel);
			for (Client to : server.inWorld()) {
				if (hears(to.actor, channel)) {
					to.send(m);
				}
			}
			return;
		}
		if (channel == PRIVATE) {
			int to = q.getInt();
			for (Client other : server.inWorld()) {
				if (other.actor.id == to) {
					if (hears(other.actor, channel)) {
						other.send(heard(13514, me, text, other.actor));
					}
					c.send(heard(13514, me, text, me));
					return;
				}
			}
			system(c, "对方不在线");
			return;
		}
		if (channel == COUNTRY || channel == ALLY) {
			Countries.Land mine = server.area(Countries.class).land(me.countryId);
			if (mine == null) {
				system(c, "你还没有加入国家");
				return;
			}
			CountryWars.Union union = channel == ALLY ? server.area(CountryWars.class).union(mine) : null;
			for (Countries.Land land : union != null ? union.members : java.util.Collections.singletonList(mine)) {
				for (Actor a : land.members) {
					Client to = client(a);
					if (to != null && hears(a, channel)) {
						to.send(heard(channel == COUNTRY ? 13512 : 13550, me, text, a));
					}
				}
			}
			return;
		}
		if (channel == TEAM) {
			if (teams.get(me) == null) {
				system(c, "你还没有队伍");
			}
			for (Actor a : teams.get(me) != null ? teams.get(me) : new ArrayList<Actor>()) {
				Client to = client(a);
				if (to != null && hears(a, channel)) {
					to.send(heard(13513, me, text, a));
				}
			}
			return;
		}
		for (Client to : server.inWorld()) {
			if ((channel == WORLD || to.actor.mapId == me.mapId) && hears(to.actor, channel)) {
				to.send(heard(channel == REGION ? 13511 : 13510, me, text, to.actor));
			}
		}
	}

	/** Whether the character hears the channel: its settings' bit for it (GameText.SELECT_CHANNEL2) is not set. */
	private static boolean hears(Actor a, int channel) {
		return (a.setting & (channel == ALLY ? 65536 : channel == CROSS ? Integer.MIN_VALUE : 8 << channel - 1)) == 0;
	}

	/**
	 * The character's line as the hearer gets it: with the bag slots of the goods that its text shows
	 * (PowerString.makeBagString: /b and the slot; a slot that holds none is left out), and the
	 * remark that the hearer gave the speaker.
	 */
	private Message heard(int type, Actor from, String text, Actor hearer) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("/b(\\d{2})").matcher(text);
		List<Integer> slots = new ArrayList<Integer>();
		while (m.find()) {
			if (server.area(Characters.class).at(from, Integer.parseInt(m.group(1))) != null) {
				slots.add(Integer.parseInt(m.group(1)));
			}
		}
		return line(type, from, text, 0, slots, remark(hearer, from));
	}

	/** The remark that the character gave the other, or none. */
	String remark(Actor of, Actor other) {
		return remarks.getOrDefault(of, new HashMap<Actor, String>()).getOrDefault(other, "");
	}

	/** A line of chat as MsgHandler.processChatMessageReceive reads it. */
	private static Message line(int type, Actor from, String text) {
		return line(type, from, text, 0, new ArrayList<Integer>(), "");
	}

	/**
	 * A line with the flag's parts in the order that the client reads them: 4 the goods' bag slots,
	 * 32768 a luck money (whose id the caller puts after it), 8 the missions and 128 the speaker's
	 * country, those two not with a luck money.
	 */
	private static Message line(int type, Actor from, String text, int flag, List<Integer> slots, String remark) {
		Message m = new Message(type);
		m.putByte((byte) 1);
		m.putInt(from != null ? from.id : 0);
		m.putString(from != null ? from.name : "系统");
		short[] missions = flag == 0 ? Missions.inChat(text) : new short[0];
		boolean country = flag == 0 && from != null && from.countryId > 0;
		m.putShort((short) (flag | (slots.isEmpty() ? 0 : 4) | (missions.length > 0 ? 8 : 0) | (country ? 128 : 0))); // no vip
		m.putString(text);
		m.putByte((byte) 0); // vip2
		m.putString(remark);
		if (!slots.isEmpty()) {
			m.putByte((byte) slots.size());
			for (int slot : slots) {
				m.putByte((byte) slot);
			}
		}
		Missions.putChat(m, missions);
		if (country) {
			m.putInt(from.countryId);
		}
		return m;
	}

	/** A line on the system channel to the connection. */
	static void system(Client c, String text) {
		c.send(line(SYSTEM, null, text));
	}
}
