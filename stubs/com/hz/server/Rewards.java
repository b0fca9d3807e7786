package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The rewards and events of the game's server stand-in (GameServerStub): the login lottery (its
 * wheel of prizes, the free draws of the day and the draws bought with gold), the online rewards
 * due after time online, the cost rewards for the gold spent, the charge activity (nothing is ever
 * paid, so none is reached), the network offer's daily gift, the push of what is open, and the day's
 * vitality: its ways (entering, an online reward taken, a lottery draw) and its reward boxes, and the
 * milestones: chapters opened by level, whose sections are the mission NPC's missions (Missions
 * keeps their state), and a chapter's reward, taken once; the copies (the upgrade data), opened by
 * level, whose map an open one jumps to; the gift codes that the NPC 礼品使者 takes (its function
 * 10007), each granted once to a character, its money pushed and told in a mail; the daily lottery
 * draw: the day's lucky number, each character's number of the day, and the characters made by
 * then whose number is the nearest to the lucky one, today's and those of the week before, each
 * given the draw's prize once (its money, and its item in a mail); the two mini games
 * at their NPCs (shops of Define.SHOP_GUESS_GAME's ids): the guess game, whose rounds the stand-in
 * deals and checks against the picks sent, and the water pipe game, whose flow it works out from
 * the pipes laid, each played a few times a day and won for a prize; the random award (12030) that
 * 奖励使者 gives once a day (its NPC function 11335, UIDefine.EVENT_ALL_RANDOM_NPC_AWARD), a potion
 * drawn at random. Prizes go to the character: its money and experience on the Actor, items into
 * its bag (Characters).
 */
class Rewards extends Area {
	/** Free login lottery draws a day, and the gold that one more draw costs. */
	static final int FREE_DRAWS = 2, DRAW_GOLD = 50;
	/** The kinds of the non-item prizes (LoginLotteryDraw.type): the three moneys and experience. */
	static final int GOLD = 1, LEAVES = 2, COPPER = 3, EXP = 4;
	static final String[] PRIZE_NAMES = { "", "黄金", "金叶", "铜币", "经验" };

	static {
		Goods g = Goods.kind(2601, 26, "小还丹", 1, 20, "战斗中恢复生命");
		g.stackNum = 20;
		g.powers = new short[] { 52, 100 }; // life up
		g.area = 10; // one of its own side
		g = Goods.kind(2602, 26, "回灵散", 2, 30, "战斗中恢复法力");
		g.stackNum = 20;
		g.powers = new short[] { 51, 50 }; // magic up
		g.area = 10;
	}

	/** The wheel's 16 slots: a prize kind (GOLD to EXP) or an item id, and how much. */
	static final int[][] WHEEL = { { COPPER, 500 }, { 2601, 2 }, { EXP, 20 }, { LEAVES, 5 }, { COPPER, 1000 },
			{ 2602, 2 }, { EXP, 50 }, { GOLD, 50 }, { COPPER, 200 }, { 2601, 1 }, { EXP, 30 }, { LEAVES, 10 },
			{ COPPER, 800 }, { 2602, 1 }, { EXP, 40 }, { GOLD, 10 } };
	/** The online rewards in turn: an item id, how many, and the seconds online before it is due. */
	static final int[][] ONLINE = { { 2601, 3, 20 }, { 2602, 3, 10 } };
	/**
	 * The cost rewards, for the gold spent in the lottery: an id, the gold, the reward (an item
	 * id, or -3 for copper), how much, and its group (one reward of a group is taken at most).
	 */
	static final int[][] COST = { { 1, 50, 2601, 5, 1 }, { 2, 100, 2602, 5, 2 }, { 3, 100, -3, 2000, 2 } };
	/** The charge activity's rewards: the yuan charged, the item id, how many. */
	static final int[][] CHARGE = { { 10, 2601, 10 }, { 50, 2602, 10 }, { 100, 2601, 30 } };
	/**
	 * The effects of the push 11116 that the stand-in opens: online, lottery, charge, network offer
	 * (with its charge reward not shown, as 11125 answers), cost.
	 */
	static final int[] OPEN = { 1, 2, 4, 7, 12 };
	/** The network offer's daily sign-in: the traffic it grants (M), the item id and how many. */
	static final int[] SIGN_IN = { 10, 2601, 2 };

	/** The ways to vitality (Vitality's kinds: entering, an online reward, a lottery draw, a charge), and what each gives. */
	static final int[] VIT_WAYS = { 1, 2, 20, 17 }, VIT_VALUES = { 10, 20, 20, 30 };
	static final String[] VIT_TEXTS = { "每日上线", "领取在线奖励", "参加每日抽奖", "充值钱币" };
	/** The vitality reward boxes: the vitality each needs (its id), the item, how many, the copper. */
	static final int[][] VIT_BOXES = { { 10, 2601, 2, 100 }, { 30, 2602, 2, 200 }, { 50, 2601, 5, 500 } };

	/** The milestones' chapters: id, text, the level that opens it, its reward item, how many, copper. */
	static final Object[][] CHAPTERS = { { 1, "初入江湖", 1, 2602, 3, 300 }, { 2, "崭露头角", 10, 2601, 10, 1000 } };
	/** Each chapter's sections: the mission NPC's missions, by their ids. */
	static final int[][] SECTIONS = { { 1, 2 }, { 3 } };

	/** The copies (upgrade data of kind 1): id, icon, the level that opens it, title, text, its map and cell. */
	static final Object[][] COPIES = { { 1, 1, 1, "沙地副本", "沙地上的副本，去沙地历练一番。", 2, 5, 5 },
			{ 2, 2, 20, "荒原副本", "荒原上的副本，20级开启。", 3, 5, 5 } };

	/** The gift codes the stand-in holds: the code, the gold leaf and the copper it gives. */
	static final Object[][] CODES = { { "XINSHOU2026", 10, 500 }, { "HUOYUE888", 20, 0 } };
	/** The lottery draw's prize: the item, how many, the gold leaf and the copper. */
	static final int[] DRAW_PRIZE = { 2602, 5, 20, 1000 };
	/** The draws whose prize is given, by "id:date". */
	private final Set<String> prized = new HashSet<String>();
	/** The sender of the game's own mails. */
	private static final Actor GAME = new Actor();
	/** Each character's gift codes used, and the ids of the mails they bring. */
	private final Map<Actor, List<String>> codesUsed = new HashMap<Actor, List<String>>();
	private long lastMail = Long.MAX_VALUE / 2;

	/** The mini games: the shop id, name, kind (0 the guess game, 1 the water pipe game), plays a day, the seconds a round or a game. */
	static final Object[][] GAMES = { { 2100, "猜猜乐", 0, 2, 8 }, { 2101, "接水管", 1, 2, 90 } };
	/** The guess game's choices ("icon,colour"), its rounds, the picks a round and the rounds that win. */
	static final String[] GUESS_CHOICES = { "0,1", "1,2", "2,3", "3,4" };
	static final int GUESS_ROUNDS = 2, GUESS_PICKS = 3, GUESS_WIN = 1;
	/** The water pipes by image id (from 1): their openings up, down, left, right. */
	static final int[][] PIPES = { { 1, 1, 0, 0 }, { 0, 0, 1, 1 }, { 1, 0, 0, 1 }, { 1, 0, 1, 0 }, { 0, 1, 0, 1 }, { 0, 1, 1, 0 } };
	/** The pipes dealt (image ids), the grid's side, and the pipes the flow must pass to win. */
	static final int[] PIPES_DEALT = { 1, 2, 1, 1, 3 };
	static final int PIPE_SIDE = 5, PIPE_WIN = 3;
	/** A mini game's prize: the item, how many, the copper. */
	static final int[] GAME_PRIZE = { 2601, 2, 200 };
	/** Each character's game under way: the shop, and the guess game's rounds as the picks are sent. */
	private final Map<Actor, Object[]> playing = new HashMap<Actor, Object[]>();
	/** The plays of each character's games today, by "id:shop:day". */
	private final Map<String, Integer> plays = new HashMap<String, Integer>();

	private final Random random = new Random();
	/** Each character's chapters whose reward is taken. */
	private final Map<Actor, List<Integer>> chaptersTaken = new HashMap<Actor, List<Integer>>();
	/** Each character's vitality boxes taken. */
	private final Map<Actor, List<Integer>> boxesTaken = new HashMap<Actor, List<Integer>>();
	/** Each character's free draws used, on the day kept beside them. */
	private final Map<Actor, Integer> drawsUsed = new HashMap<Actor, Integer>();
	private final Map<Actor, String> drawDay = new HashMap<Actor, String>();
	/** Each character's last prizes: what, then when. */
	private final Map<Actor, List<String[]>> won = new HashMap<Actor, List<String[]>>();
	/** Each character's online rewards taken, and when the next is due. */
	private final Map<Actor, Integer> onlineTaken = new HashMap<Actor, Integer>();
	private final Map<Actor, Long> onlineDue = new HashMap<Actor, Long>();
	/** Each character's gold spent in the lottery, and the groups of the cost rewards taken. */
	private final Map<Actor, Integer> goldSpent = new HashMap<Actor, Integer>();
	private final Map<Actor, List<Integer>> costTaken = new HashMap<Actor, List<Integer>>();
	/** Each account's traffic granted by the network offer, and the day of its last sign-in. */
	private final Map<Account, Integer> traffic = new HashMap<Account, Integer>();
	private final Map<Account, String> signedIn = new HashMap<Account, String>();
	/** The day each character (by id) last took the random award. */
	private final Map<Integer, String> awarded = new HashMap<Integer, String>();

	Rewards(GameServerStub server) {
		super(server);
		GAME.name = "系统";
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			new DataOutputStream(b).writeUTF("领取礼包");
			new DataOutputStream(b).writeShort(10007); // the function that takes a gift code
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.area(World.class).addNpc(1, new World.Npc(57, 2, 1213, "礼品使者", "有领取码吗？", "", 20, 4, b.toByteArray()));
		for (int i = 0; i < GAMES.length; i++) { // a shop NPC's tail: the topic and the shop id
			b = new ByteArrayOutputStream();
			try {
				new DataOutputStream(b).writeUTF("玩" + GAMES[i][1]);
				new DataOutputStream(b).writeShort((Integer) GAMES[i][0]);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.area(World.class).addNpc(1, new World.Npc(58 + i, 2, 1213, GAMES[i][1] + "使者", "来玩个小游戏吧",
					"", 14 + 2 * i, 4, b.toByteArray()));
		}
		server.area(World.class).addNpc(1, new World.Npc(198, 2, 1213, "奖励使者", "每天来领一份随机奖励", "", 21, 3,
				Social.function("随机奖励", 11335)));
	}

	int[] types() {
		return new int[] { 11106, 11107, 11109, 11150, 11151, 11120, 11121, 11125, 11126, 14551, 14553, 14554,
				14556, 14557, 14558, 14559, 16008, 10525, 16006, 11064, 11065, 17501, 17502, 17503, 17504, 17505, 12030 };
	}

	@Override
	void entered(Client c) {
		for (int effect : OPEN) {
			Message m = new Message(11116);
			m.putShort((short) effect);
			m.putBoolean(true);
			if (effect == 7) { // GameWorld.doGetIsOpen reads WoAdd.woAddIsChargeRewardShow after it
				m.putBoolean(false);
			}
			c.send(m);
		}
		Message m = new Message(11115); // the login lottery is open, with the free draws left
		m.putInt(freeDraws(c.actor));
		m.putBoolean(true);
		c.send(m);
		Actor a = c.actor;
		int taken = onlineTaken.containsKey(a) ? onlineTaken.get(a) : 0;
		m = new Message(11108); // the next online reward, due after its time online from now
		m.putBoolean(taken < ONLINE.length);
		if (taken < ONLINE.length) {
			onlineDue.put(a, System.currentTimeMillis() + ONLINE[taken][2] * 1000L);
			putOnline(m, a, taken);
		}
		c.send(m);
	}

	@Override
	void left(Client c) { // the time online counts again from the next entry
		onlineDue.remove(c.actor);
	}

	/** The online reward, its time left and item, as OnLineReWard reads them. */
	private void putOnline(Message m, Actor a, int index) {
		m.putLong(Math.max(0, onlineDue.get(a) - System.currentTimeMillis()));
		m.putBoolean(true);
		m.putInt(ONLINE[index][1]);
		Goods.of(ONLINE[index][0], ONLINE[index][1]).putKind(m);
	}

	Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 11106: { // the login lottery: its texts, draws, the wheel; no draw at login
			r.putByte((byte) 0);
			r.putString("每天登录可免费抽奖" + FREE_DRAWS + "次，次数用完后可花费" + DRAW_GOLD + "黄金再抽");
			r.putString("VIP每天可多抽奖");
			r.putByte((byte) 0);
			ints(r, FREE_DRAWS, freeDraws(a));
			List<String[]> last = won(a);
			for (int i = 0; i < 3; i++) {
				String[] w = i < last.size() ? last.get(last.size() - 1 - i) : new String[] { "", "" };
				r.putString(w[0]);
				r.putString(w[1]);
			}
			r.putByte((byte) WHEEL.length);
			for (int[] slot : WHEEL) {
				boolean item = slot[0] > EXP;
				r.putBoolean(item);
				if (item) {
					r.putBoolean(true);
					Goods.of(slot[0], slot[1]).putKind(r);
					r.putShort((short) slot[1]);
				} else {
					ints(r, slot[0], slot[1]);
					r.putString(slot[1] + PRIZE_NAMES[slot[0]]);
				}
			}
			r.putByte((byte) 0);
			return r;
		}
		case 11107: { // a draw: free while the day's draws last, else for gold
			boolean gold = q.getByte() == 1;
			if (!gold && freeDraws(a) <= 0) {
				return refuse(r, "今天的免费抽奖次数已用完");
			}
			if (gold && a.money1 < DRAW_GOLD) {
				return refuse(r, "黄金不足");
			}
			if (gold) {
				a.money1 -= DRAW_GOLD;
				goldSpent.put(a, spent(a) + DRAW_GOLD);
			} else {
				drawsUsed.put(a, FREE_DRAWS - freeDraws(a) + 1);
				if (freeDraws(a) == FREE_DRAWS - 1) {
					pushVitality(c, 20);
				}
			}
			int at = random.nextInt(WHEEL.length);
			int[] slot = WHEEL[at];
			r.putByte((byte) 0);
			r.putInt(at);
			boolean item = slot[0] > EXP;
			r.putBoolean(item);
			String what;
			if (item) {
				Goods g = Goods.of(slot[0], slot[1]);
				server.area(Characters.class).give(a, g);
				what = g.name + "x" + slot[1];
				bytes(r, 1, 1, slot[1], 0); // one item, new to the bag, how many
				g.put(r);
				ints(r, freeDraws(a), FREE_DRAWS);
			} else {
				add(a, slot[0], slot[1]);
				what = slot[1] + PRIZE_NAMES[slot[0]];
				ints(r, a.money1, a.money2, a.money3, a.exp, freeDraws(a), FREE_DRAWS);
				r.putString("恭喜您，您抽中：" + what);
			}
			won(a).add(new String[] { a.name + "抽中" + what, new SimpleDateFormat("HH:mm").format(new Date()) });
			if (gold && item) {
				Message m = new Message(16019); // the gold paid
				ints(m, a.money1, a.money2, a.money3);
				c.send(r);
				c.send(m);
				return null;
			}
			return r;
		}
		case 11109: { // take the online reward that is due
			int taken = onlineTaken.containsKey(a) ? onlineTaken.get(a) : 0;
			if (taken >= ONLINE.length || !onlineDue.containsKey(a)) {
				return refuse(r, "今天的在线奖励已全部领取");
			}
			if (onlineDue.get(a) > System.currentTimeMillis()) {
				r.putByte((byte) 1); // not yet: the time left
				r.putLong(onlineDue.get(a) - System.currentTimeMillis());
				return r;
			}
			Goods g = Goods.of(ONLINE[taken][0], ONLINE[taken][1]);
			server.area(Characters.class).give(a, g);
			r.putByte((byte) 0);
			bytes(r, 1, 1, ONLINE[taken][1], 0);
			g.put(r);
			onlineTaken.put(a, ++taken);
			if (taken == 1) {
				pushVitality(c, 2);
			}
			r.putInt(ONLINE.length - taken);
			if (taken < ONLINE.length) {
				onlineDue.put(a, System.currentTimeMillis() + ONLINE[taken][2] * 1000L);
				putOnline(r, a, taken);
			} else {
				onlineDue.remove(a);
			}
			return r;
		}
		case 14551: { // vitality: open, the day's vitality, the boxes, the ways
			r.putBoolean(true);
			shorts(r, vitality(a), 0, VIT_BOXES.length);
			for (int[] b : VIT_BOXES) {
				r.putShort((short) b[0]);
				r.putByte((byte) boxState(a, b));
			}
			r.putShort((short) VIT_WAYS.length);
			for (int i = 0; i < VIT_WAYS.length; i++) {
				r.putByte((byte) VIT_WAYS[i]);
				r.putString(VIT_TEXTS[i]);
				ints(r, progress(a, VIT_WAYS[i]), 1);
				r.putShort((short) VIT_VALUES[i]);
				r.putBoolean(false); // no way to walk
			}
			return r;
		}
		case 14553: // a box's reward
		case 14554: { // take it
			int[] b = box(q.getInt());
			String no = b == null ? "没有这个宝箱" : q.getType() == 14553 ? null
					: boxState(a, b) == 0 ? "活跃度不足" + b[0] : boxState(a, b) == 2 ? "今天已经领取过了" : null;
			if (no != null) {
				r.putByte((byte) -1);
				r.putString(no);
				return r;
			}
			bytes(r, 0, 1, 1);
			Goods g = Goods.of(b[1], b[2]);
			if (q.getType() == 14553) {
				g.putKind(r);
				r.putByte((byte) b[2]);
				shorts(r, 0, 0, b[3]);
				return r;
			}
			boxesTaken.get(a).add(b[0]);
			server.area(Characters.class).give(a, g);
			a.money3 += b[3];
			bytes(r, 1, 1, b[2], 0);
			g.put(r);
			ints(r, a.money1, a.money2, a.money3);
			return r;
		}
		case 14556: { // the milestones: the chapters, the first one's sections
			r.putBoolean(true);
			r.putByte((byte) CHAPTERS.length);
			for (Object[] ch : CHAPTERS) {
				r.putByte((byte) (int) (Integer) ch[0]);
				r.putString((String) ch[1]);
			}
			r.putByte((byte) 1);
			putChapter(r, a, 1);
			return r;
		}
		case 14557: { // a chapter's sections
			int ch = q.getByte();
			if (ch < 1 || ch > CHAPTERS.length) {
				bytes(r, 0);
				r.putString("没有这一章");
				return r;
			}
			putChapter(r, a, ch);
			return r;
		}
		case 14558: { // a section's details: its mission, open once its chapter is
			int ch = q.getByte(), part = q.getShort();
			if (ch < 1 || ch > CHAPTERS.length || a.level < (Integer) CHAPTERS[ch - 1][2]) {
				r.putBoolean(false);
				r.putString(ch < 1 || ch > CHAPTERS.length ? "没有这一章" : CHAPTERS[ch - 1][2] + "级开启这一章");
				return r;
			}
			if (part < 1 || part > SECTIONS[ch - 1].length) {
				bytes(r, 1, 0);
				return r;
			}
			Missions.Quest m = Missions.quest(SECTIONS[ch - 1][part - 1]);
			bytes(r, 1, 1, Math.max(1, server.area(Missions.class).state(a, m.id)), 0);
			r.putShort((short) 0);
			r.putByte((byte) 0); // no way to find
			r.putString(m.desc);
			r.putString(m.name);
			shorts(r, 0, m.money3);
			r.putInt(m.exp);
			r.putBoolean(false);
			return r;
		}
		case 14559: { // take an open chapter's reward, once
			int ch = q.getByte();
			if (ch < 1 || ch > CHAPTERS.length || a.level < (Integer) CHAPTERS[ch - 1][2]
					|| chaptersTaken(a).contains(ch)) {
				r.putByte((byte) -1);
				r.putString(ch < 1 || ch > CHAPTERS.length ? "没有这一章"
						: chaptersTaken(a).contains(ch) ? "这一章的奖励已经领取过了" : "这一章还没有开启");
				return r;
			}
			Object[] chapter = CHAPTERS[ch - 1];
			Goods g = Goods.of((Integer) chapter[3], (Integer) chapter[4]);
			chaptersTaken(a).add(ch);
			server.area(Characters.class).give(a, g);
			a.money3 += (Integer) chapter[5];
			bytes(r, 0, 1, 1, 1, 1, g.quantity, 0);
			g.put(r);
			ints(r, a.money1, a.money2, a.money3);
			return r;
		}
		case 16008: { // the upgrade data of a kind: the copies (1), open (0) from their level, else locked (1)
			int kind = q.getByte();
			r.putByte((byte) (kind == 1 ? COPIES.length : 0));
			for (int i = 0; kind == 1 && i < COPIES.length; i++) {
				Object[] o = COPIES[i];
				r.putInt((Integer) o[0]);
				r.putByte((byte) 1);
				r.putInt((Integer) o[1]);
				r.putByte((byte) (int) (Integer) o[2]);
				r.putString((String) o[3]);
				r.putString((String) o[4]);
				r.putInt(0);
				bytes(r, 0, a.level >= (Integer) o[2] ? 0 : 1); // no stones; open or locked
				r.putInt((Integer) o[5]);
			}
			return r;
		}
		case 10525: { // the jump to an open copy's map
			int map = q.getInt();
			for (Object[] o : COPIES) {
				if ((Integer) o[5] == map && a.level >= (Integer) o[2]) {
					if (a.mapId == map) {
						return refuse(r, "你已经在这张地图上");
					}
					return server.area(World.class).jump(c, r, map, (byte) (int) (Integer) o[6], (byte) (int) (Integer) o[7], true);
				}
			}
			return refuse(r, "这个副本还没有开启");
		}
		case 16006: { // a gift code: one the stand-in holds, once a character
			String code = q.getString().trim();
			Object[] gift = null;
			for (Object[] o : CODES) {
				gift = o[0].equals(code) ? o : gift;
			}
			if (gift == null) {
				return refuse(r, "领取码无效");
			}
			if (!codesUsed.containsKey(a)) {
				codesUsed.put(a, new ArrayList<String>());
			}
			if (codesUsed.get(a).contains(code)) {
				return refuse(r, "这个领取码已经领取过了");
			}
			codesUsed.get(a).add(code);
			a.money2 += (Integer) gift[1];
			a.money3 += (Integer) gift[2];
			synchronized (this) {
				server.area(Social.class).deliver(a, new Social.Mail(++lastMail, 32, GAME,
						"领取码" + code + "的奖励：金叶" + gift[1] + "，铜币" + gift[2] + "，已经放进你的钱袋。"));
			}
			Message m = new Message(16019); // the money now held
			ints(m, a.money1, a.money2, a.money3);
			c.send(m);
			r.putByte((byte) 0);
			r.putBoolean(true);
			return r;
		}
		case 11064: // a page of today's lottery draw: its numbers, prize and winners
		case 11065: { // a page of the past draws' winners, a week back
			boolean now = q.getType() == 11064;
			int size = q.getByte(), from = (Math.max(q.getShort(), 1) - 1) * size; // the page, from 1
			String today = today();
			List<Object[]> winners = new ArrayList<Object[]>();
			for (int day = 0; day < (now ? 1 : 8); day++) {
				String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - day * 86400000L));
				List<Actor> all = new ArrayList<Actor>();
				int best = 100;
				for (Account acc : server.accounts()) {
					for (Actor o : acc.actors()) { // those made by the day's end
						if (new SimpleDateFormat("yyyyMMdd").format(new Date(o.created)).compareTo(date) <= 0) {
							all.add(o);
							best = Math.min(best, Math.abs(drawNumber(o, date) - luckyNumber(date)));
						}
					}
				}
				for (Actor o : all) { // the numbers nearest the lucky one win, and the prize once
					if ((day == 0) == now && Math.abs(drawNumber(o, date) - luckyNumber(date)) == best) {
						winners.add(new Object[] { o, date });
						if (prized.add(o.id + ":" + date)) {
							prize(o, date);
						}
					}
				}
			}
			r.putByte((byte) 0);
			if (now) {
				r.putString(String.format("%02d", luckyNumber(today)));
				r.putInt(drawNumber(a, today));
				r.putBoolean(true);
				Goods.of(DRAW_PRIZE[0], DRAW_PRIZE[1]).put(r);
				ints(r, DRAW_PRIZE[2], DRAW_PRIZE[3]);
			}
			r.putInt(winners.size());
			List<Object[]> page = winners.subList(Math.min(from, winners.size()), Math.min(from + size, winners.size()));
			r.putByte((byte) page.size());
			for (Object[] w : page) {
				r.putInt(((Actor) w[0]).id);
				r.putString(((Actor) w[0]).name);
				if (!now) {
					r.putString((String) w[1]);
				}
			}
			return r;
		}
		case 11150: { // the cost rewards: the gold spent, each reward and its state, the groups taken
			r.putByte((byte) 0);
			ints(r, spent(a), 0, 0);
			String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			r.putString(day + " 00:00");
			r.putString(day + " 23:59");
			r.putByte((byte) COST.length);
			for (int[] cost : COST) {
				r.putInt(cost[0]);
				r.putByte((byte) -1); // gold
				ints(r, cost[1], cost[2] > 0 ? 1 : cost[2]);
				if (cost[2] > 0) {
					Goods.of(cost[2], cost[3]).putKind(r);
				}
				ints(r, cost[3], cost[4]);
				r.putByte((byte) (costTaken(a).contains(cost[4]) ? 2 : spent(a) >= cost[1] ? 1 : 0));
			}
			r.putByte((byte) costTaken(a).size());
			for (int group : costTaken(a)) {
				r.putByte((byte) group);
			}
			return r;
		}
		case 11151: { // take a cost reward
			int id = q.getInt();
			int[] cost = null;
			for (int[] each : COST) {
				cost = each[0] == id ? each : cost;
			}
			if (cost == null) {
				return refuse(r, "奖励不存在");
			}
			if (costTaken(a).contains(cost[4])) {
				return refuse(r, "该奖励已领取");
			}
			if (spent(a) < cost[1]) {
				return refuse(r, "消费金额未达到，还需消费" + (cost[1] - spent(a)) + "黄金");
			}
			costTaken(a).add(cost[4]);
			r.putByte((byte) 0);
			r.putInt(cost[2] > 0 ? 1 : cost[2]);
			if (cost[2] > 0) {
				Goods g = Goods.of(cost[2], cost[3]);
				server.area(Characters.class).give(a, g);
				bytes(r, 1, 1, cost[3], 0);
				g.put(r);
			} else {
				add(a, -cost[2], cost[3]);
				r.putInt(cost[3]);
			}
			return r;
		}
		case 11120: { // the charge activity: nothing is ever paid here, so nothing is charged
			r.putByte((byte) 0);
			ints(r, 0, CHARGE[CHARGE.length - 1][0]);
			r.putByte((byte) CHARGE.length);
			for (int[] charge : CHARGE) {
				r.putInt(charge[0]);
				Goods.of(charge[1], charge[2]).putKind(r);
				r.putInt(charge[2]);
				r.putByte((byte) 0);
			}
			r.putString("活动期间累计充值达到要求，即可领取对应的奖励");
			return r;
		}
		case 11121: // take a charge reward: none is reached
			q.getInt();
			return refuse(r, "累计充值未达到要求");
		case 12030: { // the random award, once a day: a potion at random, as processAddItemMsg reads it (GameWorld.doGetRandomNpcAward)
			String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			Goods g = Goods.of(random.nextBoolean() ? Characters.LIFE_POTION : Characters.MAGIC_POTION, 1);
			if (day.equals(awarded.get(a.id))) {
				return refuse(r, "今天已经领取过随机奖励了");
			}
			if (!server.area(Characters.class).give(a, g)) {
				return refuse(r, "背包已满");
			}
			awarded.put(a.id, day);
			bytes(r, 0, 1, 1, g.quantity, 0); // one new item
			g.put(r);
			return r;
		}
		case 11125: { // the network offer's daily sign-in: shown (0), or taken
			boolean take = q.getByte() != 0;
			boolean signed = today().equals(signedIn.get(c.account));
			if (take && signed) {
				return refuse(r, "今天已经签到领取过了，明天再来");
			}
			r.putByte((byte) 0);
			Goods g = Goods.of(SIGN_IN[1], SIGN_IN[2]);
			if (take) {
				signedIn.put(c.account, today());
				traffic.put(c.account, traffic(c.account) + SIGN_IN[0]);
				server.area(Characters.class).give(a, g);
				bytes(r, 1, 1, SIGN_IN[2], 0);
				g.put(r);
			} else {
				r.putByte((byte) SIGN_IN[2]);
				g.putKind(r);
			}
			r.putInt(take ? traffic(c.account) : SIGN_IN[0]);
			r.putBoolean(false); // no charge reward
			r.putByte((byte) (take || signed ? 1 : 0));
			return r;
		}
		case 17501: // a mini game's information: its level, plays left, prize and cost (none), kind
		case 17502: // begin the guess game
		case 17504: { // begin the water pipe game
			Object[] game = null;
			int shop = q.getShort();
			for (Object[] g : GAMES) {
				game = (Integer) g[0] == shop ? g : game;
			}
			String key = a.id + ":" + shop + ":" + today();
			int left = game == null ? 0 : (Integer) game[3] - (plays.containsKey(key) ? plays.get(key) : 0);
			if (game == null || q.getType() != 17501 && (Integer) game[2] != (q.getType() == 17502 ? 0 : 1)) {
				return refuse(r, "没有这个游戏");
			}
			if (q.getType() != 17501 && left <= 0) {
				return refuse(r, "今天的" + game[1] + "次数已用完");
			}
			r.putByte((byte) 0);
			if (q.getType() == 17501) {
				r.putString((String) game[1]);
				shorts(r, 1, 99);
				r.putByte((byte) 0);
				r.putInt(left);
				r.putBoolean(true);
				ints(r, 0, 0, GAME_PRIZE[2]);
				r.putByte((byte) 1);
				r.putString(Goods.of(GAME_PRIZE[0], 1).name);
				r.putShort((short) GAME_PRIZE[1]);
				r.putBoolean(false); // no item taken to play
				ints(r, 0, 0, 0); // nor money
				r.putByte((byte) (int) (Integer) game[2]);
				return r;
			}
			plays.put(key, (Integer) game[3] - left + 1);
			Random deal = new Random(a.id * 10L + plays.get(key)); // each character's plays dealt alike on each run
			if (q.getType() == 17502) {
				String[] rounds = new String[GUESS_ROUNDS];
				r.putByte((byte) GUESS_ROUNDS);
				for (int i = 0; i < GUESS_ROUNDS; i++) {
					r.putByte((byte) GUESS_PICKS);
					rounds[i] = "";
					for (int j = 0; j < GUESS_PICKS; j++) {
						String pick = GUESS_CHOICES[deal.nextInt(GUESS_CHOICES.length)];
						r.putString(pick);
						rounds[i] += pick + ";"; // as the picks are sent
					}
				}
				r.putByte((byte) GUESS_CHOICES.length);
				for (String choice : GUESS_CHOICES) {
					r.putString(choice);
				}
				playing.put(a, new Object[] { shop, rounds });
			} else {
				r.putByte((byte) PIPES_DEALT.length);
				for (int id : PIPES_DEALT) {
					r.putByte((byte) id);
					bytes(r, PIPES[id - 1]);
				}
				playing.put(a, new Object[] { shop, null });
			}
			r.putBoolean(false); // no item taken
			if (q.getType() == 17504) {
				r.putByte((byte) PIPE_SIDE);
			}
			ints(r, a.money1, a.money2, a.money3);
			bytes(r, q.getType() == 17502 ? GUESS_WIN : PIPE_WIN, 1);
			r.putInt((Integer) game[4]);
			r.putString(q.getType() == 17502 ? "记住每关的" + GUESS_PICKS + "张牌，再按顺序选出来；过" + GUESS_WIN + "关即胜。"
					: "从顶上中间的入口接起，水流过" + PIPE_WIN + "节管子即胜。");
			return r;
		}
		case 17503: // the guess game's picks: the rounds guessed right
		case 17505: { // the water pipe game's grid: the pipes the flow passes
			Object[] game = playing.remove(a);
			if (game == null || (Integer) game[0] != q.getShort()) {
				return refuse(r, "游戏没有开始");
			}
			int passed = 0, n = q.getByte();
			if (q.getType() == 17503) {
				String[] rounds = (String[]) game[1];
				for (int i = 0; i < n; i++) {
					passed += i < rounds.length && rounds[i].equals(q.getString()) ? 1 : 0;
				}
				if (passed < GUESS_WIN) {
					return refuse(r, "猜对" + passed + "关，未达到胜利条件");
				}
			} else {
				byte[] grid = new byte[n];
				for (int i = 0; i < n; i++) {
					grid[i] = q.getByte();
				}
				passed = flow(grid);
				if (passed < PIPE_WIN) {
					return refuse(r, "水流过了" + passed + "节管子，未达到" + PIPE_WIN + "节");
				}
			}
			Goods g = Goods.of(GAME_PRIZE[0], GAME_PRIZE[1]);
			server.area(Characters.class).give(a, g);
			a.money3 += GAME_PRIZE[2];
			r.putByte((byte) 0);
			r.putBoolean(true);
			bytes(r, 1, 1, GAME_PRIZE[1], 0);
			g.put(r);
			ints(r, a.money1, a.money2, a.money3);
			return r;
		}
		case 11126: // the network offer's centre: its address, the traffic granted, signed in today
			r.putByte((byte) 0);
			r.putString("http://localhost/");
			r.putInt(traffic(c.account));
			r.putBoolean(today().equals(signedIn.get(c.account)));
			return r;
		}
		return null;
	}

	/** A draw's prize to its winner: the money at once, the item in a mail that tells it. */
	private synchronized void prize(Actor o, String date) {
		Goods g = Goods.of(DRAW_PRIZE[0], DRAW_PRIZE[1]);
		Social.Mail mail = new Social.Mail(++lastMail, 32, GAME, date + "期抽奖中奖：" + g.name + "x" + g.quantity
				+ "在附件里，金叶" + DRAW_PRIZE[2] + "，铜币" + DRAW_PRIZE[3] + "，已经放进你的钱袋。");
		mail.items.add(g);
		o.money2 += DRAW_PRIZE[2];
		o.money3 += DRAW_PRIZE[3];
		server.area(Social.class).deliver(o, mail);
		Client c = server.area(Social.class).client(o);
		if (c != null) {
			Message m = new Message(16019); // the money now held
			ints(m, o.money1, o.money2, o.money3);
			c.send(m);
		}
	}

	/** The pipes that the water reaches from the entry above the top row's middle, through their openings. */
	private static int flow(byte[] grid) {
		List<Integer> reached = new ArrayList<Integer>();
		int entry = PIPE_SIDE / 2;
		if (grid.length == PIPE_SIDE * PIPE_SIDE && grid[entry] > 0 && PIPES[grid[entry] - 1][0] > 0) {
			reached.add(entry);
		}
		for (int k = 0; k < reached.size(); k++) {
			int at = reached.get(k), row = at / PIPE_SIDE, col = at % PIPE_SIDE;
			int[] open = PIPES[grid[at] - 1];
			int[][] ways = { { -1, 0, 0, 1 }, { 1, 0, 1, 0 }, { 0, -1, 2, 3 }, { 0, 1, 3, 2 } }; // row, col, this side, the other's
			for (int[] w : ways) {
				int r = row + w[0], c = col + w[1], to = r * PIPE_SIDE + c;
				if (open[w[2]] > 0 && r >= 0 && r < PIPE_SIDE && c >= 0 && c < PIPE_SIDE && grid[to] > 0
						&& PIPES[grid[to] - 1][w[3]] > 0 && !reached.contains(to)) {
					reached.add(to);
				}
			}
		}
		return reached.size();
	}

	/** A chapter as Milestone.getChapterInfo reads it: its sections, its level, open, its reward. */
	private void putChapter(Message r, Actor a, int ch) {
		Object[] c = CHAPTERS[ch - 1];
		r.putByte((byte) SECTIONS[ch - 1].length);
		for (int i = 0; i < SECTIONS[ch - 1].length; i++) {
			Missions.Quest m = Missions.quest(SECTIONS[ch - 1][i]);
			r.putShort((short) (i + 1));
			r.putString(m.name);
			r.putByte((byte) Math.max(1, server.area(Missions.class).state(a, m.id)));
		}
		boolean open = a.level >= (Integer) c[2], taken = chaptersTaken(a).contains(ch);
		r.putByte((byte) (int) (Integer) c[2]);
		r.putBoolean(open);
		r.putInt(open ? 60 * 24 : 0); // the reward's time left, in minutes
		if (open) {
			r.putBoolean(taken);
			if (!taken) {
				r.putBoolean(true);
				r.putBoolean(true); // one item
				r.putByte((byte) 1);
				r.putBoolean(true);
				Goods g = Goods.of((Integer) c[3], (Integer) c[4]);
				r.putShort((short) g.id);
				r.putByte((byte) g.quantity);
				r.putString(g.name);
				bytes(r, g.bagIcon, g.grade);
				shorts(r, 0, 0, (Integer) c[5]);
				return;
			}
		}
		bytes(r, 1, 0); // part details: none here
	}

	private List<Integer> chaptersTaken(Actor a) {
		if (!chaptersTaken.containsKey(a)) {
			chaptersTaken.put(a, new ArrayList<Integer>());
		}
		return chaptersTaken.get(a);
	}

	/** The lucky number of a day's draw, 0 to 99. */
	private static int luckyNumber(String date) {
		return Math.abs(date.hashCode() * 31 + 17) % 100;
	}

	/** A character's number in a day's draw, 0 to 99. */
	private static int drawNumber(Actor a, String date) {
		return Math.abs(a.id * 7919 + date.hashCode()) % 100;
	}

	/** How far the character is on a way to vitality: 1 when done today. */
	private int progress(Actor a, int way) {
		switch (way) {
		case 2:
			return onlineTaken.containsKey(a) && onlineTaken.get(a) > 0 ? 1 : 0;
		case 20:
			return freeDraws(a) < FREE_DRAWS ? 1 : 0;
		case 17: // a charge: nothing is ever paid
			return 0;
		default:
			return 1; // in the world today
		}
	}

	private int vitality(Actor a) {
		int v = 0;
		for (int i = 0; i < VIT_WAYS.length; i++) {
			v += progress(a, VIT_WAYS[i]) * VIT_VALUES[i];
		}
		return v;
	}

	/** A box's state: 0 not reached, 1 to take, 2 taken. */
	private int boxState(Actor a, int[] box) {
		if (!boxesTaken.containsKey(a)) {
			boxesTaken.put(a, new ArrayList<Integer>());
		}
		return boxesTaken.get(a).contains(box[0]) ? 2 : vitality(a) >= box[0] ? 1 : 0;
	}

	private static int[] box(int id) {
		for (int[] b : VIT_BOXES) {
			if (b[0] == id) {
				return b;
			}
		}
		return null;
	}

	/** The vitality a way now gives, pushed (14555) when it is done. */
	private void pushVitality(Client c, int way) {
		for (int i = 0; i < VIT_WAYS.length; i++) {
			if (VIT_WAYS[i] == way) {
				Message m = new Message(14555);
				m.putString(VIT_TEXTS[i] + "，活跃度+" + VIT_VALUES[i]);
				c.send(m);
			}
		}
	}

	private int traffic(Account a) {
		return traffic.containsKey(a) ? traffic.get(a) : 0;
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	private int spent(Actor a) {
		return goldSpent.containsKey(a) ? goldSpent.get(a) : 0;
	}

	private List<Integer> costTaken(Actor a) {
		if (!costTaken.containsKey(a)) {
			costTaken.put(a, new ArrayList<Integer>());
		}
		return costTaken.get(a);
	}

	/** The character's free draws left today. */
	private int freeDraws(Actor a) {
		if (!today().equals(drawDay.get(a))) {
			drawDay.put(a, today());
			drawsUsed.put(a, 0);
		}
		return FREE_DRAWS - drawsUsed.get(a);
	}

	private List<String[]> won(Actor a) {
		List<String[]> list = won.get(a);
		if (list == null) {
			won.put(a, list = new ArrayList<String[]>());
		}
		return list;
	}

	/** Adds money of a kind (GOLD to COPPER) or experience to the character. */
	static void add(Actor a, int kind, int value) {
		switch (kind) {
		case GOLD:
			a.money1 += value;
			break;
		case LEAVES:
			a.money2 += value;
			break;
		case COPPER:
			a.money3 += value;
			break;
		default:
			a.exp += value;
			break;
		}
	}
}
