package com.hz.server;

import com.hz.actor.Model;
import com.hz.core.Define;
import com.hz.net.Message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's server, which isn't rebuilt here. It listens on this machine's loopback
 * on the client's port and answers, in com.hz.net.Message frames, the requests of the way in: the
 * edition check, the register form, register and log in, the area and line list, choosing a line,
 * the first message on the line, the character list, create, delete and restore a character,
 * enter and leave the game, the world's data, the new animation files and the heartbeat.
 * Accounts and characters live in memory while it runs; an account registered or logged in
 * without a name is the one of the handset. Maps (/map/N.m) and map images (/map/N.png) are read
 * from the class path.
 */
public class GameServerStub implements Runnable {
	/** The port of MsgHandler.getSocketLoginUrl. */
	public static final int PORT = 30000;
	private static final short AREA_ID = 1, LINE_ID = 1;
	private static final int START_MAP = 1;
	/** A deleted character stays this many minutes, and can be restored meanwhile. */
	private static final int DELETE_MINUTES = 60;
	/** Sections of MsgHandler.processDataBlockFlagMsg that the stand-in writes. */
	private static final int PLAYER = 2, MISSION_STATUS = 4, ITEMS = 16, SKILLS = 32, MAP = 256,
			NPCS = 1024, MONSTER_GROUPS = 2048, MONSTERS = 4096, MAP_IMAGES = 8192,
			TURN_MONSTER = 4194304;
	private static final int SECTIONS = PLAYER | MISSION_STATUS | ITEMS | SKILLS | MAP | NPCS
			| MONSTER_GROUPS | MONSTERS | MAP_IMAGES | TURN_MONSTER;

	private static class Actor {
		int id, mapId = START_MAP;
		String name;
		byte sex, race, job, level = 1, gx, gy;
		int[] icons;
		/** When a deleted character goes for good, or 0. */
		long deleteAt;
	}

	private static class Account {
		final String name, password;
		int loginSetting, sessionId;
		final List<Actor> actors = new ArrayList<Actor>();

		Account(String name, String password) {
			this.name = name;
			this.password = password;
		}

		/** The characters, without the deleted ones whose time is up. */
		List<Actor> actors() {
			for (Iterator<Actor> i = actors.iterator(); i.hasNext();) {
				long at = i.next().deleteAt;
				if (at > 0 && at <= System.currentTimeMillis()) {
					i.remove();
				}
			}
			return actors;
		}

		Actor actor(int id) {
			for (Actor a : actors()) {
				if (a.id == id) {
					return a;
				}
			}
			return null;
		}
	}

	/** What one connection has told: its handset, account and character. */
	private static class Client {
		String handset = "";
		Account account;
		Actor actor;
	}

	private final ServerSocket server;
	private final List<Socket> sockets = new ArrayList<Socket>();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	/** Logged-in accounts by the ukey of their login, which a line's first message brings back. */
	private final Map<Long, Account> sessions = new HashMap<Long, Account>();
	private final Random random = new Random();
	private int lastSession, lastActor;

	public GameServerStub() throws IOException {
		server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
	}

	/** Starts a stand-in that serves on a thread of its own until closed. */
	public static GameServerStub start() throws IOException {
		GameServerStub stub = new GameServerStub();
		Thread t = new Thread(stub, "game server stand-in");
		t.setDaemon(true);
		t.start();
		return stub;
	}

	public void run() {
		try {
			while (true) {
				final Socket s = server.accept();
				synchronized (sockets) {
					sockets.add(s);
				}
				new Thread(new Runnable() {
					public void run() {
						serve(s);
					}
				}).start();
			}
		} catch (IOException e) {
		}
	}

	/** Stops listening and drops the connections. */
	public void close() throws IOException {
		server.close();
		synchronized (sockets) {
			for (Socket s : sockets) {
				s.close();
			}
		}
	}

	/** Reads frames as SocketServer's OutPut writes them and writes back each answer. */
	private void serve(Socket s) {
		Client client = new Client();
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				int size = in.readUnsignedShort();
				short type = in.readShort();
				byte[] body = new byte[size - 4];
				in.readFully(body);
				Message reply;
				synchronized (this) {
					reply = answer(client, new Message(type, body), s);
				}
				if (reply != null) {
					out.write(reply.getDataBytes());
					out.flush();
				}
			}
		} catch (IOException e) {
		}
	}

	private static Message refuse(Message r, String text) {
		r.putByte((byte) -1);
		r.putString(text);
		return r;
	}

	private Message answer(Client c, Message q, Socket s) throws IOException {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 5000: // edition check: no update, no news, no notices, the stored address kept
			q.getShort();
			q.getInt();
			q.getShort();
			q.getByte();
			c.handset = q.getString();
			bytes(r, 0, 0, 0);
			r.putString("");
			return r;
		case 5015: // register form: the plain one, with no earlier account and no inviter
			r.putBoolean(false);
			r.putBoolean(false);
			return r;
		case 5001: {
			String name = q.getString();
			name = name.length() > 0 ? name : c.handset;
			if (accounts.containsKey(name)) {
				return refuse(r, "该账号已被注册");
			}
			accounts.put(name, new Account(name, q.getString()));
			r.putByte((byte) 0);
			return r;
		}
		case 5002: {
			q.getByte();
			String name = q.getString();
			String password = q.getString();
			c.handset = q.getString();
			Account a = accounts.get(name.length() > 0 ? name : c.handset);
			if (a == null) {
				return refuse(r, "账号不存在");
			}
			if (!a.password.equals(password)) {
				return refuse(r, "密码错误");
			}
			long ukey = random.nextLong();
			sessions.put(ukey, a);
			a.sessionId = ++lastSession;
			c.account = a;
			r.putByte((byte) 0);
			r.putLong(ukey);
			r.putInt(a.sessionId);
			r.putString(a.name); // uid
			r.putString(""); // token
			r.putString(""); // photo server: none
			r.putInt(a.loginSetting);
			return r;
		}
		case 5007: // one area with one line, which is this stand-in
			r.putByte((byte) 1);
			r.putShort(AREA_ID);
			r.putString("一区");
			r.putByte((byte) c.account.actors().size());
			r.putByte((byte) 0); // ServerInfo.SERVER_STATE_FREE
			r.putString("空闲");
			r.putString("");
			r.putBoolean(false);
			r.putByte((byte) 1);
			r.putShort(LINE_ID);
			r.putString("一线");
			r.putString("socket://" + s.getLocalAddress().getHostAddress() + ":" + s.getLocalPort());
			r.putString("");
			r.putString("");
			r.putByte((byte) 0);
			r.putString("空闲");
			return r;
		case 5006: // choosing a line
			if (q.getLong() != LINE_ID) {
				return refuse(r, "线路不存在");
			}
			r.putByte((byte) 0);
			return r;
		case 1: { // first message on the line: the login's ukey and session
			Account a = sessions.get(q.getLong());
			if (a == null || a.sessionId != q.getInt()) {
				return refuse(r, "登录已失效，请重新登录");
			}
			c.account = a;
			r.putByte((byte) 0);
			return r;
		}
		case 10001: {
			List<Actor> list = c.account.actors();
			r.putByte((byte) list.size());
			for (Actor a : list) {
				putListPlayer(r, a);
			}
			return r;
		}
		case 10002: {
			Actor a = new Actor();
			a.sex = q.getByte();
			a.race = q.getByte();
			a.job = q.getByte();
			a.icons = new int[] { q.getInt(), q.getInt(), q.getInt() };
			a.name = q.getString().trim();
			if (a.name.length() == 0) {
				return refuse(r, "角色名不能为空");
			}
			for (Account other : accounts.values()) {
				for (Actor b : other.actors()) {
					if (b.name.equals(a.name)) {
						return refuse(r, "角色名已存在");
					}
				}
			}
			a.id = AREA_ID * Define.AREA_ID_SIZE + ++lastActor;
			// the map's header after its name: columns, rows; the character starts in the middle
			DataInputStream map = map(a.mapId);
			map.readUTF();
			a.gx = (byte) (map.readUnsignedByte() / 2);
			a.gy = (byte) (map.readUnsignedByte() / 2);
			c.account.actors.add(a);
			r.putByte((byte) 0);
			putListPlayer(r, a);
			return r;
		}
		case 10003:
		case 10004: { // delete, or restore a deleted character
			Actor a = c.account.actor(q.getInt());
			if (a == null || (a.deleteAt > 0) != (q.getType() == 10004)) {
				return refuse(r, "角色不存在");
			}
			a.deleteAt = q.getType() == 10004 ? 0 : System.currentTimeMillis() + DELETE_MINUTES * 60000L;
			r.putByte((byte) 0);
			if (q.getType() == 10003) {
				r.putShort(a.job);
			}
			return r;
		}
		case 2: { // enter the game: the character, its map and the sections asked for
			Actor a = c.account.actor(q.getInt());
			int flags = q.getInt();
			c.account.loginSetting = q.getInt();
			if (a == null || a.deleteAt > 0) {
				return refuse(r, "角色不存在");
			}
			c.actor = a;
			r.putByte((byte) 0);
			r.putInt(c.account.loginSetting);
			// prices: forgetting a skill, removing attribute points, activating a country, renaming
			// a pet, adding a partner; each a money type first
			r.putByte((byte) Model.MONEY2);
			r.putInt(0);
			r.putByte((byte) Model.MONEY2);
			ints(r, 2, 100);
			r.putByte((byte) Model.MONEY1);
			r.putInt(200);
			r.putByte((byte) Model.MONEY2);
			r.putShort((short) 50);
			r.putByte((byte) Model.MONEY2);
			r.putInt(100);
			putDataBlock(r, a, flags & SECTIONS | MAP, null);
			return r;
		}
		case 10503: { // world data of the character's map
			q.getShort();
			q.getBoolean();
			int flags = q.getInt();
			short[] images = new short[q.getByte()];
			for (int i = 0; i < images.length; i++) {
				images[i] = q.getShort();
			}
			r.putByte((byte) 0);
			putDataBlock(r, c.actor, flags & SECTIONS, images);
			return r;
		}
		case 3: // leaving the game, back to the character list or the login menu
			r.putByte(q.getByte());
			r.putByte((byte) 0);
			c.actor = null;
			return r;
		case 10535: // animation files newer than the client's version: none
			r.putByte((byte) 0);
			return r;
		case 16001: // heartbeat
			return r;
		}
		return null;
	}

	/** A character as MsgHandler.getMessagePlayer reads it. */
	private static void putListPlayer(Message r, Actor a) {
		r.putInt(a.id);
		r.putString(a.name);
		bytes(r, a.sex, a.race, a.job, a.level, 0); // and vip
		r.putString(mapName(a.mapId));
		ints(r, a.icons);
		r.putInt(a.deleteAt > 0 ? 0x0004 : 0);
		if (a.deleteAt > 0) {
			r.putShort((short) ((a.deleteAt - System.currentTimeMillis()) / 60000));
		}
	}

	/**
	 * The data block: map, position, the sections in flags and each section, lowest bit first.
	 * Images are the map images asked for that the class path holds.
	 */
	private static void putDataBlock(Message r, Actor a, int flags, short[] images) throws IOException {
		r.putInt(a.mapId);
		r.putByte(a.gx);
		r.putByte(a.gy);
		r.putInt(flags);
		for (int bit = 1; bit != 0; bit <<= 1) {
			switch (flags & bit) {
			case PLAYER:
				putPlayer(r, a);
				break;
			case MISSION_STATUS:
			case NPCS:
				r.putBytes(null);
				break;
			case ITEMS:
			case SKILLS:
				r.putShort((short) 0);
				break;
			case MAP:
				r.putBytes(read("/map/" + a.mapId + ".m"));
				r.putString(mapName(a.mapId));
				r.putString(""); // tip
				r.putByte((byte) 0); // weather
				break;
			case MONSTER_GROUPS:
			case MONSTERS:
				r.putByte((byte) 0);
				break;
			case MAP_IMAGES: {
				Map<Short, byte[]> found = new LinkedHashMap<Short, byte[]>();
				for (short id : images) {
					byte[] png = read("/map/" + (id & 0xFFFF) + ".png");
					if (png != null) {
						found.put(id, png);
					}
				}
				r.putByte((byte) found.size());
				for (Map.Entry<Short, byte[]> e : found.entrySet()) {
					r.putShort(e.getKey());
					r.putBytes(e.getValue());
				}
				break;
			}
			case TURN_MONSTER:
				r.putBoolean(false);
				break;
			}
		}
	}

	/** The character's detail as Player.fromBytes reads it, then no pet and no mercenaries. */
	private static void putPlayer(Message r, Actor a) {
		r.putInt(a.id);
		r.putString(a.name);
		r.putString(""); // info
		r.putString(""); // title
		bytes(r, a.sex, a.race, a.job, a.level, 0); // and the second level
		ints(r, 0, 100, a.icons[0], a.icons[1], a.icons[2], 0, 0); // exp2, max2, icons, setting, status
		r.putByte((byte) 0); // mode
		ints(r, -1, 0, 100, 100, 50); // no country; exp, max, hp, mp
		r.putShort((short) 0); // cp
		r.putInt(0); // sp
		for (int i = 0; i < 5; i++) {
			r.putShort((short) 5); // str, con, agi, ilt, wis
		}
		ints(r, 0, 0, 0); // money 1 to 3
		bytes(r, 24, 24); // bag and store slots
		ints(r, 0, 0, 0, 0, 0); // country honour, city, kills, pk wins and losses
		r.putByte((byte) 0); // master
		r.putInt(-1); // no partner
		r.putString(""); // helped country
		r.putString(""); // loved one
		ints(r, 0, 0, 0, 0); // integral, arena, sky arena and combat points
		bytes(r, 0, 0, 0, 0); // vip, vip2, super qq, auto skills
		r.putShort((short) 0); // initiative skill
		r.putByte((byte) 0); // item sets
		for (int i = 0; i < 3; i++) {
			r.putByte((byte) -1); // power and two title powers: none
			r.putShort((short) 0);
		}
		r.putByte((byte) 0); // country power
		r.putInt(0); // enchant
		bytes(r, -1, 0, 0); // no pet, no mercenaries, no tab flag
	}

	private static void ints(Message r, int... values) {
		for (int v : values) {
			r.putInt(v);
		}
	}

	private static void bytes(Message r, int... values) {
		for (int v : values) {
			r.putByte((byte) v);
		}
	}

	/** The map file, raw as GameMap.loadMap reads it. */
	private static DataInputStream map(int mapId) throws IOException {
		return new DataInputStream(new ByteArrayInputStream(read("/map/" + mapId + ".m")));
	}

	/** The name at the head of the map file. */
	private static String mapName(int mapId) {
		try {
			return map(mapId).readUTF();
		} catch (IOException e) {
			return "";
		}
	}

	private static byte[] read(String path) throws IOException {
		InputStream in = GameServerStub.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}
}
