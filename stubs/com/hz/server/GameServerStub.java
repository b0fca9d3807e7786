package com.hz.server;

import com.hz.actor.Model;
import com.hz.core.Define;
import com.hz.net.Message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's server, which isn't rebuilt here. It listens on this machine's loopback
 * on the client's port and answers, in com.hz.net.Message frames, the requests of the way in: the
 * edition check, the register form, register and log in, the area and line list, choosing a line,
 * the first message on the line, the character list, create, delete and restore a character,
 * a tourist's account and character (5003, 10005), binding the tourist's account and changing a
 * password (10006), enter and leave the game, the world's data (the game's notice among it), the
 * new animation files and the heartbeat.
 * Accounts and characters live in memory while it runs; an account registered or logged in
 * without a name is the one of the handset. Maps (/map/N.m) and map images (/map/N.png) are read
 * from the class path. The requests of the world's areas go to the Area that lists their type;
 * the game's photo server, which the login names, is PhotoServer beside it, started with it.
 */
public class GameServerStub implements Runnable {
	/** The port of MsgHandler.getSocketLoginUrl. */
	public static final int PORT = 30000;
	/**
	 * The loopback address that it serves on: the system property stub.host where it is set (the
	 * test run gives each of its parallel JVMs an address of its own), this machine's loopback else.
	 */
	public static final InetAddress HOST = host();
	private static final short AREA_ID = 1, LINE_ID = 1;
	static final int START_MAP = 1;
	/** A deleted character stays this many minutes, and can be restored meanwhile. */
	private static final int DELETE_MINUTES = 60;
	/** Sections of MsgHandler.processDataBlockFlagMsg that the stand-in writes. */
	static final int PLAYER = 2, MISSION_STATUS = 4, MISSIONS = 8, ITEMS = 16, SKILLS = 32, PLAYERS = 64,
			MAP = 256, NPCS = 1024, MONSTER_GROUPS = 2048, MONSTERS = 4096, MAP_IMAGES = 8192, NOTICE = 65536,
			FORMATIONS = Formations.SECTION, TURN_MONSTER = 4194304;
	static final int SECTIONS = PLAYER | MISSION_STATUS | MISSIONS | ITEMS | SKILLS | PLAYERS | MAP | NPCS
			| MONSTER_GROUPS | MONSTERS | MAP_IMAGES | NOTICE | FORMATIONS | TURN_MONSTER;
	/**
	 * The game's notice (GameCanvas.gameNotice), which a login's world data brings (NOTICE) to a
	 * character of the level from which the game offers 游戏公告 (the system and key menus), and
	 * the game shows once.
	 */
	private static final String NOTICE_TEXT = "欢迎来到一区！每天全天可以扫荡野狼，本周的活动投票正在进行，VIP可以前往沙地寻宝。";
	private static final int NOTICE_LEVEL = 10;

	private final ServerSocket server;
	private final List<Socket> sockets = new ArrayList<Socket>();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	/** Logged-in accounts by the ukey of their login, which a line's first message brings back. */
	private final Map<Long, Account> sessions = new HashMap<Long, Account>();
	/** The connections, and the areas by the request types that they answer. */
	private final List<Client> clients = new ArrayList<Client>();
	private final List<Area> areas = new ArrayList<Area>();
	private final Map<Integer, Area> byType = new HashMap<Integer, Area>();
	private final Random random = new Random();
	private int lastSession, lastActor;
	private final PhotoServer photoServer;

	public GameServerStub() throws IOException {
		server = new ServerSocket(PORT, 50, HOST);
		photoServer = new PhotoServer(this);
		// one after the other, so that an area may reach those before it
		register(new World(this));
		register(new Characters(this));
		register(new Items(this));
		register(new Furnaces(this));
		register(new Shops(this));
		register(new Market(this));
		register(new Trades(this));
		register(new Achievements(this));
		register(new Names(this));
		register(new Battles(this));
		register(new Arenas(this));
		register(new Bosses(this));
		register(new SkyArenas(this));
		register(new NewArenas(this));
		register(new Honours(this));
		register(new Pay(this));
		register(new Photos(this));
		register(new Social(this));
		register(new Countries(this));
		register(new CountryWars(this)); // after Countries: its countries
		register(new CountryBooks(this)); // after Countries: its countries' books
		register(new CountryBosses(this)); // after Countries: its countries' sieges
		register(new Rewards(this));
		register(new Settings(this));
		register(new Missions(this));
		register(new Escorts(this)); // after Missions: the escort master's 14501 and 14502, the others handed back
		register(new Pets(this));
		register(new PetEvolving(this)); // after Pets and Characters: the pets' values and the bags
		register(new Guides(this));
		register(new Formations(this));
		register(new Stalls(this));
		register(new EquipMissions(this)); // after Escorts and Missions: NPC 101's 14501 to 14504, the others handed on
		register(new Upgrades(this));
		register(new Partners(this));
	}

	private void register(Area a) {
		areas.add(a);
		for (int type : a.types()) {
			byType.put(type, a);
		}
	}

	/** The connections whose character is in the world. */
	synchronized List<Client> inWorld() {
		List<Client> found = new ArrayList<Client>();
		for (Client c : clients) {
			if (c.actor != null) {
				found.add(c);
			}
		}
		return found;
	}

	/** The connection in the world whose login gave the ukey and the session, or null. */
	synchronized Client session(long ukey, int sessionId) {
		Account a = sessions.get(ukey);
		for (Client c : inWorld()) {
			if (c.account == a && a.sessionId == sessionId) {
				return c;
			}
		}
		return null;
	}

	/** The accounts registered. */
	synchronized Iterable<Account> accounts() {
		return new ArrayList<Account>(accounts.values());
	}

	/** The sign over the NPC of the id for the character on its map: the first area's that has one. */
	int sign(int npc, Actor a) {
		for (Area area : areas) {
			int sign = area.sign(npc, a);
			if (sign != Missions.SIGN_NONE) {
				return sign;
			}
		}
		return Missions.SIGN_NONE;
	}

	/** The area of the class. */
	<T extends Area> T area(Class<T> type) {
		for (Area a : areas) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	private static InetAddress host() {
		try {
			String h = System.getProperty("stub.host");
			return h == null || h.isEmpty() ? InetAddress.getLoopbackAddress() : InetAddress.getByName(h);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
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
		photoServer.close();
		synchronized (sockets) {
			for (Socket s : sockets) {
				s.close();
			}
		}
	}

	/** Reads frames as SocketServer's OutPut writes them and writes back each answer. */
	private void serve(Socket s) {
		Client client = null;
		try {
			client = new Client(s);
			synchronized (this) {
				clients.add(client);
			}
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				int size = in.readUnsignedShort();
				short type = in.readShort();
				byte[] body = new byte[size - 4];
				in.readFully(body);
				synchronized (this) {
					Message reply = answer(client, new Message(type, body), s);
					if (reply != null) {
						client.send(reply);
					}
				}
			}
		} catch (IOException e) {
		}
		synchronized (this) {
			if (client != null) {
				leave(client);
				clients.remove(client);
			}
		}
	}

	/** The character of the connection leaves the world, if it is in it. */
	private void leave(Client c) {
		if (c.actor != null) {
			for (Area a : areas) {
				a.left(c);
			}
			c.actor = null;
		}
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
			Area.bytes(r, 0, 0, 0);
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
				return Area.refuse(r, "该账号已被注册");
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
				return Area.refuse(r, "账号不存在");
			}
			if (!a.password.equals(password)) {
				return Area.refuse(r, "密码错误");
			}
			if (area(Settings.class).locked.contains(a)) {
				return Area.refuse(r, "账号已冻结");
			}
			r.putByte((byte) 0);
			r.putLong(login(c, a));
			r.putInt(a.sessionId);
			r.putString(a.name); // uid
			r.putString(""); // token
			r.putString(s.getLocalAddress().getHostAddress()); // the photo server (PhotoServer)
			r.putInt(a.loginSetting);
			return r;
		}
		case 5003: { // a tourist: an account of its own ("gd" and digits), logged in, and the line
			Account a;
			do {
				a = new Account("gd" + (10000 + random.nextInt(90000)), String.valueOf(100000 + random.nextInt(900000)));
			} while (accounts.containsKey(a.name));
			accounts.put(a.name, a);
			c.handset = q.getString();
			r.putByte((byte) 0);
			r.putString(a.name);
			r.putString(a.password);
			r.putLong(login(c, a));
			r.putInt(a.sessionId);
			r.putString(s.getLocalAddress().getHostAddress()); // the photo server (PhotoServer)
			putArea(r, c); // and its line at once
			putLine(r, s);
			return r;
		}
		case 10006: { // a tourist binds its account: old name and password, then the new ones
			Account a = accounts.get(q.getString());
			String password = q.getString(), name = q.getString().trim(), newPassword = q.getString();
			if (a == null || (a != c.account && name.length() > 0) || !a.password.equals(password)) {
				return Area.refuse(r, "账号或密码错误");
			}
			if (name.length() == 0) { // no new name: 修改密码 changes the password of the account named
				a.password = newPassword;
				r.putByte((byte) 0);
				r.putBoolean(a.name.matches("gd[0-9]+")); // the account still a tourist's (Model.STATUS_IS_TOURIST)
				return r;
			}
			if (!a.name.matches("gd[0-9]+")) {
				return Area.refuse(r, "只有游客账号可以修改");
			}
			if (name.matches("(?i)gd[0-9]+") || name.length() < 4) {
				return Area.refuse(r, "账号须4位以上，且不能是游客账号");
			}
			if (accounts.containsKey(name)) {
				return Area.refuse(r, "该账号已被注册");
			}
			accounts.remove(a.name);
			for (Actor t : a.actors) {
				t.status &= ~Actor.TOURIST;
			}
			a.name = name;
			a.password = newPassword;
			accounts.put(name, a);
			r.putByte((byte) 0);
			return r;
		}
		case 5007: // one area with one line, which is this stand-in
			r.putByte((byte) 1);
			putArea(r, c);
			r.putByte((byte) 1);
			putLine(r, s);
			return r;
		case 5006: // choosing a line
			if (q.getLong() != LINE_ID) {
				return Area.refuse(r, "线路不存在");
			}
			r.putByte((byte) 0);
			return r;
		case 1: { // first message on the line: the login's ukey and session
			Account a = sessions.get(q.getLong());
			if (a == null || a.sessionId != q.getInt()) {
				return Area.refuse(r, "登录已失效，请重新登录");
			}
			c.account = a;
			r.putByte((byte) 0);
			return r;
		}
		case 10001: {
			List<Actor> list = c.account.actors();
			r.putByte((byte) list.size());
			for (Actor a : list) {
				a.putListEntry(r);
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
				return Area.refuse(r, "角色名不能为空");
			}
			for (Account other : accounts.values()) {
				for (Actor b : other.actors()) {
					if (b.name.equals(a.name)) {
						return Area.refuse(r, "角色名已存在");
					}
				}
			}
			add(c, a);
			r.putByte((byte) 0);
			a.putListEntry(r);
			return r;
		}
		case 10005: { // a tourist's character: the look chosen (sex, and the model as its job)
			Actor a = new Actor();
			a.sex = q.getByte();
			a.job = q.getByte();
			a.icons = new int[] { a.sex | a.job << 3 | 1 << 7 | 1 << 13, 0, 0 };
			a.name = "游客" + (lastActor + 1);
			a.status = Actor.TOURIST;
			add(c, a);
			r.putByte((byte) 0);
			r.putInt(a.id);
			return r;
		}
		case 10003:
		case 10004: { // delete, or restore a deleted character
			Actor a = c.account.actor(q.getInt());
			if (a == null || (a.deleteAt > 0) != (q.getType() == 10004)) {
				return Area.refuse(r, "角色不存在");
			}
			a.deleteAt = q.getType() == 10004 ? 0 : System.currentTimeMillis() + DELETE_MINUTES * 60000L;
			r.putByte((byte) 0);
			if (q.getType() == 10003) {
				r.putShort(a.job);
			}
			return r;
		}
		case 2: { // enter the game: the character, its map, the sections asked for and the map's players
			Actor a = c.account.actor(q.getInt());
			int flags = q.getInt();
			c.account.loginSetting = q.getInt() | 256; // the client's bits, and chat up open (Social)
			if (a == null || a.deleteAt > 0) {
				return Area.refuse(r, "角色不存在");
			}
			leave(c);
			c.actor = a;
			r.putByte((byte) 0);
			r.putInt(c.account.loginSetting);
			// prices: forgetting a skill, removing attribute points, activating a country, renaming
			// a pet, adding a partner; each a money type first
			r.putByte((byte) Model.MONEY2);
			r.putInt(0);
			r.putByte((byte) Model.MONEY2);
			Area.ints(r, 2, 100);
			r.putByte((byte) Model.MONEY1);
			r.putInt(200);
			r.putByte((byte) Model.MONEY2);
			r.putShort((short) 0);
			r.putByte((byte) Model.MONEY2);
			r.putInt(100);
			putDataBlock(r, c, flags & SECTIONS | MAP | PLAYERS, null);
			for (Area area : areas) {
				area.entered(c);
			}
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
			putDataBlock(r, c, flags & SECTIONS, images);
			return r;
		}
		case 3: // leaving the game, back to the character list or the login menu
			r.putByte(q.getByte());
			r.putByte((byte) 0);
			leave(c);
			return r;
		case 16001: // heartbeat
			return r;
		}
		Area area = byType.get((int) q.getType());
		return area != null ? area.answer(c, q) : null;
	}

	/** Logs the account in on the connection: its session, and the ukey that brings it back. */
	private long login(Client c, Account a) {
		long ukey = random.nextLong();
		sessions.put(ukey, a);
		a.sessionId = ++lastSession;
		c.account = a;
		return ukey;
	}

	/** This stand-in's area (ServerInfo.fromAreaBytes). */
	private static void putArea(Message r, Client c) {
		r.putShort(AREA_ID);
		r.putString("一区");
		r.putByte((byte) c.account.actors().size());
		r.putByte((byte) 0); // ServerInfo.SERVER_STATE_FREE
		r.putString("空闲");
		r.putString("");
		r.putBoolean(false);
	}

	/** This stand-in's one line (ServerInfo.fromLineBytes). */
	private static void putLine(Message r, Socket s) {
		r.putShort(LINE_ID);
		r.putString("一线");
		r.putString("socket://" + s.getLocalAddress().getHostAddress() + ":" + s.getLocalPort());
		r.putString("");
		r.putString("");
		r.putByte((byte) 0);
		r.putString("空闲");
	}

	/** A new character of the connection's account, in the middle of the start map. */
	private void add(Client c, Actor a) throws IOException {
		a.id = AREA_ID * Define.AREA_ID_SIZE + ++lastActor;
		// the map's header after its name: columns, rows; the character starts in the middle
		DataInputStream map = map(a.mapId);
		map.readUTF();
		a.gx = (byte) (map.readUnsignedByte() / 2);
		a.gy = (byte) (map.readUnsignedByte() / 2);
		c.account.actors.add(a);
	}

	/**
	 * The data block: map, position, the sections in flags and each section, lowest bit first, as
	 * the area that writes it writes it, or empty. Images are the map images asked for that the
	 * class path holds.
	 */
	void putDataBlock(Message r, Client c, int flags, short[] images) throws IOException {
		Actor a = c.actor;
		r.putInt(a.mapId);
		r.putByte(a.gx);
		r.putByte(a.gy);
		r.putInt(flags);
		sections: for (int bit = 1; bit != 0; bit <<= 1) {
			for (Area area : areas) {
				if ((flags & bit) != 0 && area.putSection(c, bit, r)) {
					continue sections;
				}
			}
			switch (flags & bit) {
			case PLAYER:
				a.putDetail(this, r);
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
			case MISSIONS:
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
			case NOTICE: // none below its level
				r.putString(a.level >= NOTICE_LEVEL ? NOTICE_TEXT : "");
				break;
			case TURN_MONSTER:
				r.putBoolean(false);
				break;
			}
		}
	}

	/** The map file, raw as GameMap.loadMap reads it. */
	static DataInputStream map(int mapId) throws IOException {
		return new DataInputStream(new ByteArrayInputStream(read("/map/" + mapId + ".m")));
	}

	/** The name at the head of the map file; none for a map the class path doesn't hold (a city's, a country's). */
	static String mapName(int mapId) {
		try {
			return read("/map/" + mapId + ".m") != null ? map(mapId).readUTF() : "";
		} catch (IOException e) {
			return "";
		}
	}

	static byte[] read(String path) throws IOException {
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
