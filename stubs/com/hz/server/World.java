package com.hz.server;

import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * The world's part of the game's server stand-in (GameServerStub): where each character stands
 * (its moves, 10504, kept in its Actor, so that entering again stands it where it stopped), the
 * NPCs of each map (the data block's NPC section, as NPC.fromBytes reads it, GZIP'd, each with the
 * mission sign that an area gives it for the character), jumping to another map (10506) and the
 * way to an NPC (10518), and the other characters on the same map: the players section (PLAYERS,
 * with the teams on the map), their moves (10505) and their coming and going (10501, 10502).
 * The reborn map (10517), set at the priest's NPC (a shop NPC of the function 10004) and where
 * 回城 (10506 to map -1) leads; the world map (10521 to 10523) and a VIP's jump to an activity's
 * map (10524). Other areas add NPCs of their own kinds with addNpc. A character's events (10508):
 * another area asks one with addEvent and takes its answer through the event's Answer; one is out
 * at a time, the rest wait behind it.
 */
class World extends Area {
	/** NPC types and status bits of NPC. */
	static final int NPC_SHOP = 2, NPC_JUMP_MAP = 3, NPC_GIFT = 6, VISIBLE = 1, ENABLE = 2;

	/** An NPC as NPC.fromBytes reads it: the common part, then the tail that its type reads. */
	static class Npc {
		final int id, type, icon, gx, gy;
		final String name, welcome, talk;
		/** What NPC.fromBytes reads after the common part for the type, or null. */
		final byte[] tail;

		Npc(int id, int type, int icon, String name, String welcome, String talk, int gx, int gy, byte[] tail) {
			this.id = id;
			this.type = type;
			this.icon = icon;
			this.name = name;
			this.welcome = welcome;
			this.talk = talk;
			this.gx = gx;
			this.gy = gy;
			this.tail = tail;
		}

		void write(DataOutputStream out, int sign) throws IOException {
			out.writeByte(sign); // the character's mission sign over it (NPC.readNPCSign)
			out.writeByte(id);
			out.writeByte(0); // mission group
			out.writeByte(type);
			out.writeShort(icon);
			out.writeShort(0); // business icon
			out.writeUTF(name);
			out.writeUTF(welcome);
			out.writeUTF(talk);
			out.writeByte(VISIBLE | ENABLE);
			out.writeByte(0); // direction
			out.writeByte(gx);
			out.writeByte(gy);
			out.writeByte(0); // no wandering
			out.writeByte(0);
			if (tail != null) {
				out.write(tail);
			}
		}
	}

	/** What an area does with the answer to its event: yes, or no. */
	interface Answer {
		void answered(Client c, Event e, boolean yes) throws IOException;
	}

	/**
	 * An event asked of a character (processPlayerEventMsg): its kind (1 to 3 are another
	 * player's, from), the question, the words of its two buttons, when it ends, and who answers.
	 */
	static class Event {
		final int id, type;
		final Actor from;
		final String text, yes, no;
		final long end;
		final Answer answer;

		Event(int id, int type, Actor from, String text, String yes, String no, long end, Answer answer) {
			this.id = id;
			this.type = type;
			this.from = from;
			this.text = text;
			this.yes = yes;
			this.no = no;
			this.end = end;
			this.answer = answer;
		}

		/** Whether the client has it. */
		boolean sent;

		/** As processPlayerEventMsg reads it, the time left in milliseconds. */
		Message put(Message r) {
			sent = true;
			r.putInt(id);
			r.putByte((byte) type);
			r.putInt(from == null ? 0 : from.id);
			r.putString(text);
			r.putString(yes);
			r.putString(no);
			r.putInt((int) Math.max(0, end - System.currentTimeMillis()));
			return r;
		}
	}

	/** Each character's events not yet answered, the one out to its client first. */
	private final Map<Actor, List<Event>> events = new HashMap<Actor, List<Event>>();
	private int lastEvent;

	/** The NPCs of each map by map id. */
	private final Map<Integer, List<Npc>> npcs = new HashMap<Integer, List<Npc>>();
	/** Each character's reborn map and place, once set. */
	private final Map<Actor, int[]> reborn = new HashMap<Actor, int[]>();

	World(GameServerStub server) {
		super(server);
		addNpc(1, new Npc(1, NPC_GIFT, 1213, "村长", "欢迎来到草地", "草地的东边是沙地，找守卫就能过去。", 15, 6, null));
		addNpc(1, jump(2, "守卫", "去沙地", 19, 10, 2, 4, 10));
		addNpc(2, jump(1, "守卫", "回草地", 2, 10, 1, 17, 10));
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			new DataOutputStream(b).writeUTF("设为重生点");
			new DataOutputStream(b).writeShort(10004); // the function that sets the reborn map
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		addNpc(2, new Npc(3, NPC_SHOP, 1213, "祭司", "", "", 8, 10, b.toByteArray()));
	}

	/**
	 * A jump NPC (NPC_JUMP_MAP) at gx, gy: its choice's topic, then the map and the place it leads
	 * to, the tail's last two bytes.
	 */
	static Npc jump(int id, String name, String topic, int gx, int gy, int map, int toGx, int toGy) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF(topic);
			out.writeShort(map);
			out.writeByte(toGx);
			out.writeByte(toGy);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Npc(id, NPC_JUMP_MAP, 1214, name, "", "", gx, gy, b.toByteArray());
	}

	/** Adds an NPC to a map; the map's NPC section holds it from the next time it is sent. */
	synchronized void addNpc(int mapId, Npc npc) {
		List<Npc> list = npcs.get(mapId);
		if (list == null) {
			npcs.put(mapId, list = new ArrayList<Npc>());
		}
		list.add(npc);
	}

	/**
	 * Asks the character an event that lasts life milliseconds: pushed to its client at once
	 * when no other event of its is out, else sent as the answer to the one before it.
	 */
	synchronized Event addEvent(Actor to, int type, Actor from, String text, String yes, String no, int life, Answer answer) {
		Event e = new Event(++lastEvent, type, from, text, yes, no, System.currentTimeMillis() + life, answer);
		List<Event> list = pending(to);
		list.add(e);
		Event first = list.get(0);
		if (!first.sent) { // none is out: the one before ended unanswered, or there was none
			for (Client c : server.inWorld()) {
				if (c.actor == to) {
					c.send(first.put(new Message(10508)));
				}
			}
		}
		return e;
	}

	/** The character's events, those ended dropped. */
	private List<Event> pending(Actor a) {
		List<Event> list = events.computeIfAbsent(a, k -> new ArrayList<Event>());
		list.removeIf(e -> e.end < System.currentTimeMillis());
		return list;
	}

	synchronized Npc npc(int mapId, int id) {
		for (Npc n : npcs.getOrDefault(mapId, new ArrayList<Npc>())) {
			if (n.id == id) {
				return n;
			}
		}
		return null;
	}

	int[] types() {
		return new int[] { 10504, 10505, 10506, 10508, 10517, 10518, 10521, 10522, 10523, 10524 };
	}

	Message answer(Client c, Message q) throws IOException {
		Actor a = c.actor;
		Message r = new Message(q.getType());
		if (a == null) {
			return q.getType() == 10504 ? null : refuse(r, "角色不在游戏中");
		}
		switch (q.getType()) {
		case 10504: // a move: the character stands there now; the others on its map see it
			a.gx = q.getByte();
			a.gy = q.getByte();
			return null;
		case 10505: { // where the others on the map stand
			List<Actor> others = others(c);
			r.putShort((short) others.size());
			for (Actor o : others) {
				r.putInt(o.id);
				bytes(r, o.gx, o.gy, o.mode); // and its mode
			}
			return r;
		}
		case 10506: { // jump: to a map the class path holds
			int mapId = q.getShort();
			byte gx = q.getByte(), gy = q.getByte();
			if (mapId == -1) { // 回城: to the reborn map, the start map's middle until one is set
				DataInputStream m = GameServerStub.map(GameServerStub.START_MAP);
				m.readUTF();
				int[] to = reborn.getOrDefault(a, new int[] { GameServerStub.START_MAP, m.readUnsignedByte() / 2, m.readUnsignedByte() / 2 });
				return jump(c, r, to[0], (byte) to[1], (byte) to[2], false);
			}
			return jump(c, r, mapId, gx, gy, false);
		}
		case 10508: { // an event answered (1 yes): its area takes the answer; the next event goes back
			int id = q.getInt();
			boolean yes = q.getByte() == 1;
			Event e = null, next;
			synchronized (this) {
				List<Event> list = pending(a);
				for (Event p : list) {
					e = p.id == id ? p : e;
				}
				list.remove(e);
				// With none left, a player's event from no one there, which the client drops.
				next = list.isEmpty() ? new Event(0, 1, null, "", "", "", 0, null) : list.get(0);
			}
			if (e != null) {
				e.answer.answered(c, e, yes);
			}
			return next.put(r);
		}
		case 10517: { // the reborn map: the map where the character stands, at its place
			if (q.getShort() != a.mapId) {
				return refuse(r, "只能把所在的地图设为重生点");
			}
			reborn.put(a, new int[] { a.mapId, a.gx, a.gy });
			r.putByte((byte) 0);
			return r;
		}
		case 10521: { // the world map: each map of the class path, a point on it (no result byte)
			int n = 0;
			while (GameServerStub.read("/map/" + (n + 1) + ".m") != null) {
				n++;
			}
			r.putByte((byte) n);
			for (int i = 1; i <= n; i++) {
				r.putByte((byte) i);
				r.putString(GameServerStub.mapName(i));
				shorts(r, 40 + i * 80, 120); // its place on the picture
				r.putByte((byte) 0); // no event there
			}
			return r;
		}
		case 10522: { // a point's maps: the map itself, its NPCs told
			int mapId = q.getInt();
			if (GameServerStub.read("/map/" + mapId + ".m") == null) {
				return refuse(r, "地图不存在");
			}
			StringBuilder d = new StringBuilder(GameServerStub.mapName(mapId)).append(":");
			for (Npc n : npcs.getOrDefault(mapId, new ArrayList<Npc>())) {
				d.append(" ").append(n.name);
			}
			bytes(r, 0, 1);
			r.putShort((short) mapId);
			r.putString(GameServerStub.mapName(mapId));
			r.putString(d.toString());
			bytes(r, 0, 0); // no stone, no event
			return r;
		}
		case 10524: { // a VIP to an activity's map and cell (ActivityData.doJumpMap, which reads no stone)
			if (server.area(Pay.class).vip(c.account) == 0) {
				return refuse(r, "只有VIP才能传送");
			}
			int[] to = Missions.activityMap(q.getInt());
			return to == null ? refuse(r, "这个活动没有地图") : jump(c, r, to[0], (byte) to[1], (byte) to[2], false);
		}
		case 10523: { // go to a map of the world map, where the jump NPCs to it lead
			int mapId = q.getInt();
			if (mapId == a.mapId) {
				return refuse(r, "你已经在这张地图上");
			}
			int[] at = { 1, 1 };
			for (List<Npc> list : npcs.values()) {
				for (Npc n : list) {
					if (n.type == NPC_JUMP_MAP && ((n.tail[n.tail.length - 4] & 0xff) << 8 | n.tail[n.tail.length - 3] & 0xff) == mapId) {
						at = new int[] { n.tail[n.tail.length - 2], n.tail[n.tail.length - 1] };
					}
				}
			}
			return jump(c, r, mapId, (byte) at[0], (byte) at[1], true);
		}
		case 10518: { // the way to an NPC: a jump NPC's hop when it is on another map
			if (q.getByte() != 1) {
				return refuse(r, "没有可以寻路的任务");
			}
			int mapId = q.getShort(), id = q.getByte();
			Npc to = npc(mapId, id);
			if (to == null) {
				return refuse(r, "找不到目标");
			}
			r.putByte((byte) 0);
			Npc gate = null;
			for (Npc n : npcs.getOrDefault(a.mapId, new ArrayList<Npc>())) {
				gate = mapId != a.mapId && n.type == NPC_JUMP_MAP ? n : gate;
			}
			if (mapId != a.mapId && gate == null) {
				return refuse(new Message(q.getType()), "无法到达");
			}
			r.putByte((byte) (gate != null ? 1 : 0));
			if (gate != null) {
				bytes(r, gate.gx, gate.gy + 1);
				r.putShort((short) mapId);
				bytes(r, gate.tail[gate.tail.length - 2], gate.tail[gate.tail.length - 1]);
			}
			bytes(r, to.gx, to.gy + 1);
			return r;
		}
		}
		return null;
	}

	/** Moves the character to the map's place, if the class path holds the map (from the world map: no stone used). */
	Message jump(Client c, Message r, int mapId, byte gx, byte gy, boolean worldMap) throws IOException {
		if (GameServerStub.read("/map/" + mapId + ".m") == null) {
			return refuse(r, "地图不存在");
		}
		left(c);
		c.actor.mapId = mapId;
		c.actor.gx = gx;
		c.actor.gy = gy;
		entered(c);
		r.putByte((byte) 0);
		if (worldMap) {
			r.putByte((byte) 0); // no stone used
		}
		server.putDataBlock(r, c, GameServerStub.MAP | GameServerStub.NPCS | GameServerStub.PLAYERS, null);
		return r;
	}

	boolean putSection(Client c, int bit, Message r) throws IOException {
		if (bit == GameServerStub.NPCS) {
			List<Npc> list = npcs.getOrDefault(c.actor.mapId, new ArrayList<Npc>());
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(new GZIPOutputStream(b));
			out.writeByte(list.size());
			for (Npc n : list) {
				n.write(out, server.sign(n.id, c.actor));
			}
			out.close();
			r.putBytes(list.isEmpty() ? null : b.toByteArray());
			return true;
		}
		if (bit == GameServerStub.PLAYERS) {
			List<Actor> others = others(c);
			r.putShort((short) others.size());
			for (Actor o : others) {
				putOther(r, o, server.area(Social.class).remark(c.actor, o));
			}
			server.area(Social.class).putTeams(r, c.actor.mapId);
			return true;
		}
		return false;
	}

	/** The character as Model.fromBytes and processDataPlayerListBase read another player, with the remark that the viewer gave it. */
	static void putOther(Message r, Actor o, String remark) {
		r.putByte((byte) 0); // vip
		r.putInt(o.id);
		r.putString(o.name);
		r.putString(""); // info
		r.putString(""); // title
		bytes(r, o.level, 0);
		ints(r, o.icons[0], o.icons[1], o.icons[2], 0, o.status & Actor.CARD); // icons, setting, status: its card
		r.putByte(o.mode);
		Stalls.putName(r, o); // a stall keeper's stall
		r.putInt(-1); // no country
		bytes(r, o.gx, o.gy, 0, -1, 0); // place, vip, no pet, no mercenaries
		r.putString(remark);
		r.putInt(0); // enchant
		r.putShort((short) 0); // pet icon
	}

	/** The characters of the other connections on the connection's map. */
	private List<Actor> others(Client c) {
		List<Actor> found = new ArrayList<Actor>();
		for (Client o : server.inWorld()) {
			if (o != c && o.actor.mapId == c.actor.mapId) {
				found.add(o.actor);
			}
		}
		return found;
	}

	void entered(Client c) {
		for (Actor o : others(c)) {
			Message m = new Message(10501);
			putOther(m, c.actor, server.area(Social.class).remark(o, c.actor));
			server.area(Social.class).client(o).send(m);
		}
	}

	void left(Client c) {
		Message m = new Message(10502);
		m.putInt(c.actor.id);
		tell(c, m);
	}

	/** Pushes the message to the others on the connection's map. */
	private void tell(Client c, Message m) {
		for (Client o : server.inWorld()) {
			if (o != c && o.actor.mapId == c.actor.mapId) {
				o.send(m);
			}
		}
	}
}
