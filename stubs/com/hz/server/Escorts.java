package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The escort part of the game's server stand-in (GameServerStub): the escort master on map 1 gives
 * an escort mission (Mission.MISSION_IS_ESCORT), whose accept (14502) starts the escort, pushed as
 * 14508 (Escort.fromBytes, ui 90): a board of 4 by 4 cells from its start to its end, moved a cell
 * at a time after a wait (14510), with what lies on the cells (14514: wolves to fight or to lure
 * off with copper), its state (14511: the place, what was found, the end with its reward), its team
 * (14517) and giving it up (14509). The robber at the NPC of function 10005 lists the escorts that
 * run (14515, ui 89); robbing one (14516) puts the robber on that board at its end, and catching
 * the escort there is a fight (Battles) against its owner. The NPC missions other than the escort
 * go on to Missions, which this area is registered after. The mountain-road master gives the second
 * kind of escort (14508's kind 1, NewEscort, ui 111): points joined by roads, moved along one road at a
 * time (14510 names the point), with the same finds, wolves, state, team and end. The mountain robber at
 * the NPC of function 11314 (新的保护) lists those escorts (14535, ui 112); robbing one (14516) puts
 * the robber on its road at the end (14508's kind 1, status 2), moved a point at a time in turns as on
 * the board.
 */
class Escorts extends Area {
	/** The escort master and the robber (NPC ids, a signed byte on the client), the mission's id. */
	static final int MASTER = 130, ROBBER = 131, MISSION = 130, MAP = 1;
	/** The mountain-road master (NPC id) and its mission's id. */
	static final int ROAD_MASTER = 132, ROAD_MISSION = 132;
	/** The mountain robber (NPC id) and its NPC function, the menu value of the mountain road's escorts to rob. */
	static final int ROAD_ROBBER = 133, ROAD_ROB_LIST = 11314;
	/** What lies on the cells (Escort.IMAGE_*): -1 can't be passed; start and end are the corners. */
	private static final int ITEM = 2, REST = 3, WOLVES = 4;
	private static final int[][] BOARD = { { 0, ITEM, 0, -1 }, { 0, -1, WOLVES, 0 }, { REST, 0, 0, -1 },
			{ -1, 0, 0, 0 } };
	/**
	 * The mountain road's points (NewEscortPoint): id, what lies there, its place on a 320 by 480
	 * board, the points it joins; the first is the start, the last the end.
	 */
	private static final int[][] POINTS = { { 1, 7, 160, 90, 2, 3 }, { 2, ITEM, 60, 190, 1, 4 },
			{ 3, REST, 260, 190, 1, 4 }, { 4, WOLVES, 160, 300, 2, 3, 5 }, { 5, 8, 160, 390, 4 } };
	/** The wait between moves, the time for a move, in ms; the monster group of the wolves. */
	static long wait = 2000, time = 10 * 60 * 1000L;
	private static final int WOLF_GROUP = 1, LURE = 30, FIGHT = 1, PAY = 2;
	/** The reward at the end, half of it for a robber who wins, and the tries a day. */
	private static final int EXP = 100, MONEY3 = 200, TRIES = 3;
	/** Escort.ESCORT_TURN_*, the kinds of escort in 14508 and the end's kinds (Escort.ESCORT_STATE_*). */
	private static final int TURN_OWNER = 1, TURN_ROBBER = 2, OWN = 1, ROB = 2, LOST_TO_ROBBER = 6, CANCELLED = 7,
			ARRIVED = 8;

	/**
	 * An escort on its way: its place, the cells seen and done, the wolves' cell ahead that it waits
	 * at, what was found for the next refresh, its end.
	 */
	private static class Run {
		final Actor owner;
		/** On the mountain road: its place is the point (index) col. */
		boolean road;
		int row, col, round, seen = 1, done, wolves = -1;
		long nextMove, over;
		final List<String> found = new ArrayList<String>();
		Rob rob;
		/** 0 runs; OK arrived; else the kind of the failed end, with its words. */
		int end;
		String why = "";

		Run(Actor owner) {
			this.owner = owner;
		}
	}

	/** A robber on an escort's board: its place, whose turn (and when it comes back), its end's kind. */
	private static class Rob {
		final Run run;
		int row = 3, col = 3, turn = TURN_ROBBER, end;
		long turnBack;

		Rob(Run run) {
			this.run = run;
		}
	}

	private static final int OK = -1;
	private final Map<Actor, Run> runs = new HashMap<Actor, Run>();
	private final Map<Actor, Rob> robs = new HashMap<Actor, Rob>();
	/** The escorts done today, by character id. */
	private final Map<Integer, Integer> tries = new HashMap<Integer, Integer>();

	Escorts(GameServerStub server) throws IOException {
		super(server);
		World w = server.area(World.class);
		w.addNpc(MAP, new World.Npc(MASTER, 0, 1213, "镖局总镖头", "要押镖吗？", "镖车要平安送到才有赏钱。", 21, 10, null));
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		out.writeUTF("劫镖");
		out.writeShort(10005); // the NPC function of the escorts to rob
		w.addNpc(MAP, new World.Npc(ROBBER, 2, 1213, "绿林好汉", "有镖车路过吗？", "", 23, 6, b.toByteArray()));
		w.addNpc(MAP,
				new World.Npc(ROAD_MASTER, 0, 1213, "山路镖头", "走山路押镖吗？", "山路岔口多，认准相连的路。", 23, 4, null));
		w.addNpc(MAP, new World.Npc(ROAD_ROBBER, 2, 1213, "山路劫匪", "山路上的镖车归我", "", 24, 5,
				Social.function("劫山路镖", ROAD_ROB_LIST)));
	}

	int[] types() {
		return new int[] { 14501, 14502, 14509, 14510, 14511, 14514, 14515, 14516, 14517, 14535 };
	}

	synchronized Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		int npc = q.getType() == 14501 || q.getType() == 14502 ? q.getShort() : 0;
		if ((q.getType() == 14501 || q.getType() == 14502) && npc != (byte) MASTER && npc != (byte) ROAD_MASTER) {
			q.reset(); // another NPC's missions
			return server.area(Missions.class).answer(c, q);
		}
		if (a == null) {
			return refuse(r, "角色不在游戏中");
		}
		Run run = runs.get(a);
		Rob rob = robs.get(a);
		switch (q.getType()) {
		case 14501: // the master's missions: the escort
			bytes(r, 1);
			r.putBytes(npc == (byte) MASTER
					? mission(MISSION, MASTER, "押送镖车", "镖车走在四乘四的路上，每次走一格，路上有野狼，也可能遇上劫镖的。")
					: mission(ROAD_MISSION, ROAD_MASTER, "山路押镖", "镖车沿山路每次走到相连的下一个路口，路上有野狼。"));
			bytes(r, 0, 0); // no monster groups, no monsters
			return r;
		case 14502: { // accept: the escort starts, pushed
			if (q.getShort() != (npc == (byte) MASTER ? MISSION : ROAD_MISSION)) {
				return refuse(r, "没有这个任务");
			}
			if (run != null || rob != null) {
				return refuse(r, "你已经在押镖了");
			}
			if (tries(a) >= TRIES) {
				return refuse(r, "今天的押镖次数已经用完");
			}
			runs.put(a, run = new Run(a));
			run.road = npc != (byte) MASTER;
			run.nextMove = System.currentTimeMillis() + wait;
			run.over = run.nextMove + time;
			bytes(r, 0, 1, npc, 0); // the master's sign: nothing more to take
			r.putBoolean(false); // taken on
			c.send(r);
			Message start = new Message(14508);
			start(start, a, run.road ? 1 : 0);
			if (run.road) {
				putRoad(start, run);
			} else {
				putBoard(start, run);
			}
			bytes(start, OWN, 0); // no powers
			c.send(start);
			return null;
		}
		case 14510: { // a move to a cell next to it
			int row = q.getByte(), col = q.getByte();
			long now = System.currentTimeMillis();
			if (rob != null) {
				return robberMoves(c, a, rob, row, col, r);
			}
			if (run == null || run.end != 0) {
				return refuse(r, "你不在押镖中");
			}
			if (now < run.nextMove) {
				return refuse(r, "镖车还在赶路，请稍候");
			}
			if (run.road) {
				return roadMoves(a, run, row, r);
			}
			if (row < 0 || row > 3 || col < 0 || col > 3 || Math.abs(row - run.row) + Math.abs(col - run.col) != 1
					|| BOARD[row][col] < 0) {
				return refuse(r, "此路不通");
			}
			run.nextMove = now + wait;
			run.over = run.nextMove + time;
			int cell = row * 4 + col;
			if ((run.done & 1 << cell) == 0 && BOARD[row][col] == WOLVES) {
				run.wolves = cell; // the escort waits until they are dealt with
				return wolves(r);
			}
			moveTo(a, run, cell);
			bytes(r, 0);
			return r;
		}
		case 14514: { // what to do with the wolves ahead: fight them, or lure them off if the copper is there
			int what = q.getShort();
			if (run == null || run.wolves < 0) {
				return refuse(r, "这里没有事件");
			}
			int cell = run.wolves;
			run.wolves = -1;
			run.done |= 1 << cell;
			bytes(r, 0);
			if (what == PAY && a.money3 >= LURE) {
				a.money3 -= LURE;
				run.found.add("丢下" + LURE + "铜币，狼群散去");
				r.putShort((short) 0);
			} else { // the battle (12503), fought where Battles fights; the escort goes on after it
				if (what == PAY) {
					run.found.add("铜币不足" + LURE + "，狼群扑了上来");
				}
				r.putShort((short) WOLF_GROUP);
			}
			moveTo(a, run, cell);
			return r;
		}
		case 14511: // the state every five seconds
			if (rob != null) {
				return robState(c, rob, r);
			}
			if (run == null) {
				return refuse(r, "你不在押镖中");
			}
			if (run.end != 0) {
				runs.remove(a);
				tries.put(a.id, tries(a) + 1);
				bytes(r, 1, 0);
				putEnd(r, c, run.end, run.why, MONEY3, true);
				return r;
			}
			bytes(r, 0);
			putFound(r, a, run.found);
			if (run.road) { // Escort.NEWESCORT: the point
				bytes(r, 1, POINTS[run.col][0]);
			} else { // Escort.OLDESCORT: the board of Escort
				bytes(r, 0, run.row, run.col);
			}
			putTimes(r, run);
			r.putShort((short) run.round);
			r.putBoolean(false); // the owner's board shows no robber
			return r;
		case 14509: // give it up: the deposit is kept
			if (rob != null) {
				robs.remove(a);
				rob.run.rob = null;
			} else if (run != null) {
				runs.remove(a);
				if (run.rob != null) {
					run.rob.end = CANCELLED;
				}
			} else {
				return refuse(r, "你不在押镖中");
			}
			bytes(r, 0);
			server.putDataBlock(r, c, 0, null);
			return r;
		case 14517: { // the escort's team: its owner, and a robber on it
			Run on = rob != null ? rob.run : run;
			if (on == null) {
				return refuse(r, "你不在押镖中");
			}
			bytes(r, on.rob == null ? 1 : 2);
			putMember(r, on.owner);
			if (on.rob != null) {
				putMember(r, robberOf(on));
			}
			return r;
		}
		case 14515: { // the escorts to rob: the rows a page takes, the page (from 1)
			int num = q.getByte(), from = (Math.max(q.getShort(), 1) - 1) * num;
			List<Run> list = new ArrayList<Run>();
			for (Run o : runs.values()) {
				if (o.owner != a && o.end == 0 && o.rob == null && !o.road) {
					list.add(o);
				}
			}
			return putList(r, list, num, from);
		}
		case 14535: { // the mountain road's escorts to rob (NewEscort.doEscortRobListMsg): the rows a page takes, the page
			int num = q.getByte(), from = (Math.max(q.getShort(), 1) - 1) * num;
			List<Run> list = new ArrayList<Run>();
			for (Run o : runs.values()) {
				if (o.owner != a && o.end == 0 && o.rob == null && o.road) {
					list.add(o);
				}
			}
			return putList(r, list, num, from);
		}
		case 14516: { // rob one: the robber goes on its board at the end
			int id = q.getInt();
			Run target = null;
			for (Run o : runs.values()) {
				if (o.owner.id == id) {
					target = o;
				}
			}
			if (run != null || rob != null) {
				return refuse(r, "你已经在押镖了");
			}
			if (target == null || target.end != 0) {
				return refuse(r, "这支镖队已经不在路上");
			}
			if (target.rob != null) {
				return refuse(r, "这支镖队已经有人在劫了");
			}
			robs.put(a, rob = new Rob(target));
			target.rob = rob;
			bytes(r, 0);
			c.send(r);
			Message start = new Message(14508);
			start(start, a, target.road ? 1 : 0);
			if (target.road) { // on the road's end point
				rob.row = 0;
				rob.col = POINTS.length - 1;
				putRoad(start, target);
			} else {
				putBoard(start, target);
			}
			bytes(start, ROB);
			ints(start, target.owner.icons[0], target.owner.icons[1], target.owner.icons[2]);
			if (target.road) {
				bytes(start, rob.turn, POINTS[rob.col][0]);
			} else {
				bytes(start, rob.turn, rob.row, rob.col);
			}
			c.send(start);
			return null;
		}
		}
		return null;
	}

	/**
	 * A character back in the world has no board: an escort or a robbery that it left behind when it
	 * went is given up (a robber on that escort told so at its next refresh).
	 */
	void entered(Client c) {
		synchronized (this) {
			Run run = runs.remove(c.actor);
			if (run != null && run.rob != null) {
				run.rob.end = CANCELLED;
			}
			Rob rob = robs.remove(c.actor);
			if (rob != null) {
				rob.run.rob = null;
			}
		}
	}

	/** The escort goes onto the cell: what lies there is found, the end arrived at, a robber there caught. */
	private void moveTo(Actor a, Run run, int cell) {
		int row = run.road ? 0 : cell / 4, col = run.road ? cell : cell % 4;
		int kind = run.road ? POINTS[cell][1] : BOARD[row][col];
		run.row = row;
		run.col = col;
		run.round++;
		run.seen |= 1 << cell;
		if ((run.done & 1 << cell) == 0 && kind == ITEM) {
			a.money3 += LURE;
			run.found.add("路边拾到一袋铜币，得铜币" + LURE);
		} else if ((run.done & 1 << cell) == 0 && kind == REST) {
			a.hp = 100;
			run.found.add("茶摊歇脚，气血回满");
		}
		run.done |= 1 << cell;
		if (run.road ? cell == POINTS.length - 1 : row == 3 && col == 3) {
			run.end = OK;
		}
		if (run.rob != null && run.rob.row == row && run.rob.col == col) {
			catchIt(run.rob);
		} else if (run.rob != null) {
			run.rob.turn = TURN_ROBBER;
		}
	}

	/**
	 * A move on the mountain road to the point of that id, joined to the escort's: as on the board,
	 * and NewEscort reads after the event's list whether the escort's point (its id) follows.
	 */
	private Message roadMoves(Actor a, Run run, int id, Message r) {
		int to = -1;
		for (int j = 4; j < POINTS[run.col].length; j++) {
			to = POINTS[run.col][j] == id ? id - 1 : to;
		}
		if (to < 0) {
			return refuse(r, "此路不通");
		}
		run.nextMove = System.currentTimeMillis() + wait;
		run.over = run.nextMove + time;
		if ((run.done & 1 << to) == 0 && POINTS[to][1] == WOLVES) {
			run.wolves = to;
			wolves(r);
			bytes(r, 0);
			return r;
		}
		moveTo(a, run, to);
		bytes(r, 0, 1, id);
		return r;
	}

	/** The wolves' event: the two ways with them (14514), and the times of the next move. */
	private static Message wolves(Message r) {
		bytes(r, 2);
		r.putString("一群野狼拦住了镖车！");
		r.putShort((short) FIGHT);
		r.putString("迎战");
		r.putShort((short) PAY);
		r.putString("丢下" + LURE + "铜币引开");
		ints(r, (int) wait, (int) (wait + time));
		return r;
	}

	/** The robber's move: on its turn, a cell next to it; reaching the escort is the fight. */
	private Message robberMoves(Client c, Actor a, Rob rob, int row, int col, Message r) {
		if (rob.end != 0) {
			return refuse(r, "劫镖已经结束");
		}
		if (rob.turn != TURN_ROBBER) {
			return refuse(r, "还没轮到你");
		}
		if (rob.run.road) { // row is the point's id
			int to = -1;
			for (int j = 4; j < POINTS[rob.col].length; j++) {
				to = POINTS[rob.col][j] == row ? row - 1 : to;
			}
			if (to < 0) {
				return refuse(r, "此路不通");
			}
			row = 0;
			col = to;
		} else if (row < 0 || row > 3 || col < 0 || col > 3 || Math.abs(row - rob.row) + Math.abs(col - rob.col) != 1
				|| BOARD[row][col] < 0) {
			return refuse(r, "此路不通");
		}
		rob.row = row;
		rob.col = col;
		rob.turn = TURN_OWNER; // the owner's turn, until it moves or its wait is over
		rob.turnBack = System.currentTimeMillis() + wait;
		if (row == rob.run.row && col == rob.run.col) {
			rob.turn = TURN_ROBBER;
			catchIt(rob);
		}
		bytes(r, 0);
		if (rob.run.road) { // NewEscort's move: no event, the escort's point unchanged
			bytes(r, 0);
		}
		return r;
	}

	/** The robber reaches the escort: a fight against its owner, who fights on its own. */
	private void catchIt(Rob rob) {
		Client robber = null;
		for (Client o : server.inWorld()) {
			if (robs.get(o.actor) == rob) {
				robber = o;
			}
		}
		if (robber == null || server.area(Battles.class).fighting(robber)) {
			return;
		}
		Actor owner = rob.run.owner;
		server.area(Battles.class).fight(14516, robber, owner, null, side -> robbed(rob, side == 2));
	}

	/** The fight's end: a robber who wins ends the escort and takes half its reward; one who loses goes. */
	private synchronized void robbed(Rob rob, boolean won) {
		if (won) {
			rob.end = OK;
			rob.run.end = LOST_TO_ROBBER;
			rob.run.why = "镖车被劫走了！";
		} else {
			rob.end = LOST_TO_ROBBER;
			rob.run.rob = null;
		}
	}

	/** The robber's state: the escort's place and its own, or its end. */
	private Message robState(Client c, Rob rob, Message r) throws IOException {
		Run run = rob.run;
		if (rob.end == 0 && run.end != 0) {
			rob.end = run.end == OK ? ARRIVED : CANCELLED;
		}
		if (rob.end != 0) {
			robs.remove(c.actor);
			bytes(r, 1, 0);
			putEnd(r, c, rob.end, "", MONEY3 / 2, false);
			return r;
		}
		if (rob.turn == TURN_OWNER && System.currentTimeMillis() >= rob.turnBack) {
			rob.turn = TURN_ROBBER;
		}
		if (run.road) {
			bytes(r, 0, 0, 1, POINTS[run.col][0]);
		} else {
			bytes(r, 0, 0, 0, run.row, run.col);
		}
		putTimes(r, run);
		r.putShort((short) run.round);
		r.putBoolean(true);
		boolean online = false;
		for (Client o : server.inWorld()) {
			online |= o.actor == run.owner;
		}
		if (run.road) {
			bytes(r, rob.turn, POINTS[rob.col][0], online ? 0 : 2);
		} else {
			bytes(r, rob.turn, rob.row, rob.col, online ? 0 : 2);
		}
		return r;
	}

	/** A page of the escorts to rob, as Escort's and NewEscort's doEscortRobListMsg read it: each owner alone. */
	private static Message putList(Message r, List<Run> list, int num, int from) {
		r.putShort((short) list.size());
		List<Run> page = list.subList(Math.min(from, list.size()), Math.min(from + num, list.size()));
		bytes(r, page.size());
		for (Run o : page) {
			ints(r, o.owner.id, 0, 0, 0); // no deposit asked of the robber
			bytes(r, 1);
			r.putString(o.owner.name);
			bytes(r, o.owner.level, o.owner.job, 3);
		}
		return r;
	}

	/** 14508's start: the money after the deposit (none asked here), the kind of board (0 Escort's, 1 NewEscort's). */
	private static void start(Message m, Actor a, int kind) {
		ints(m, a.money1, a.money2, a.money3);
		bytes(m, kind);
	}

	/** NewEscort.fromBytes's road: the points, the times, the round, the escort's point, each point. */
	private static void putRoad(Message m, Run run) {
		bytes(m, POINTS.length);
		putTimes(m, run);
		m.putShort((short) run.round);
		bytes(m, POINTS[run.col][0]);
		for (int i = 0; i < POINTS.length; i++) {
			int[] p = POINTS[i];
			m.putInt(p[0]);
			bytes(m, p[1]);
			shorts(m, p[2], p[3]);
			m.putBoolean((run.seen & 1 << i) != 0);
			bytes(m, p.length - 4);
			for (int j = 4; j < p.length; j++) {
				bytes(m, p[j]);
			}
		}
	}

	/** Escort.fromBytes's board: its size, the times, the cells seen, the round, the place, the cells. */
	private static void putBoard(Message m, Run run) {
		bytes(m, 4, 4);
		putTimes(m, run);
		m.putInt(run.seen);
		m.putShort((short) run.round);
		bytes(m, run.row, run.col);
		for (int[] row : BOARD) {
			bytes(m, row);
		}
	}

	private static void putTimes(Message m, Run run) {
		long now = System.currentTimeMillis();
		ints(m, (int) Math.max(0, run.nextMove - now), (int) Math.max(0, run.over - now));
	}

	/** What was found since the last refresh, each as MsgHandler.processEscortEventReword reads it. */
	private static void putFound(Message r, Actor a, List<String> found) {
		bytes(r, found.size());
		for (String text : found) {
			bytes(r, 0);
			r.putString(text);
			shorts(r, -1, 0); // no item taken, no power
			ints(r, a.hp, a.mp, a.money1, a.money2, a.money3);
			r.putBoolean(false); // no items
		}
		found.clear();
	}

	/**
	 * The end (Escort.processEscostEndMsg): arrived (OK) with its reward, given here and written as
	 * MsgHandler.processMissionReward reads it, or failed with its kind and words; then the escorts
	 * left today and a data block.
	 */
	private void putEnd(Message r, Client c, int end, String why, int money3, boolean own) throws IOException {
		Actor a = c.actor;
		r.putBoolean(end == OK);
		if (end == OK) {
			int exp = own ? EXP : EXP / 2; // a robber's half
			a.money3 += money3;
			a.exp += exp;
			r.putBoolean(false); // no mission marked finished
			r.putShort((short) 0);
			ints(r, 0, 0, 0, money3, exp); // nothing taken; money 2 and 3 given; processUpLevelMsg: exp
			bytes(r, 0);
			r.putInt(0);
			bytes(r, 0, 0, 0, 0); // no pet, no items taken or given
			r.putBoolean(false); // no city change
			r.putBoolean(false); // no country part
		} else {
			bytes(r, end);
			if (own) { // the robber's board (Escort's kind 2) has no words
				r.putString(why);
			}
		}
		bytes(r, Math.max(0, TRIES - tries(a)));
		server.putDataBlock(r, c, 0, null);
	}

	private int tries(Actor a) {
		return tries.getOrDefault(a.id, 0);
	}

	/** ListPlayer.fromBytesToEscortTeam: a player (3), its looks, name, level, job and life. */
	private static void putMember(Message r, Actor b) {
		r.putInt(b.id);
		bytes(r, 3);
		ints(r, b.icons[0], b.icons[1], b.icons[2]);
		r.putString(b.name);
		bytes(r, b.level, b.job);
		ints(r, b.hp, 100);
	}

	private Actor robberOf(Run run) {
		for (Map.Entry<Actor, Rob> e : robs.entrySet()) {
			if (e.getValue() == run.rob) {
				return e.getKey();
			}
		}
		return run.owner;
	}

	/** The escort mission as Mission.fromBytes reads it: setting MISSION_IS_ESCORT, its deposit. */
	private static byte[] mission(int id, int npc, String name, String how) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		out.writeShort(id);
		out.writeUTF(name);
		out.writeByte(1);
		out.writeUTF("把镖车从起点押到终点。");
		out.writeUTF(how + "到达终点得经验" + EXP + "、铜币" + MONEY3 + "。");
		out.writeShort(64); // Mission.MISSION_IS_ESCORT
		out.writeShort(MAP);
		out.writeByte(npc);
		out.writeShort(0); // no radar
		out.writeUTF("");
		out.writeUTF("");
		out.writeUTF("");
		out.writeInt(EXP);
		out.writeShort(0);
		out.writeShort(MONEY3);
		out.writeInt(0); // the deposit: none of each money
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeByte(0);
		out.write(new byte[] { 0, 0, 0, 0 }); // no items, no conditions
		out.close();
		return b.toByteArray();
	}
}
