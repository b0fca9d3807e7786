/*
 * Keeps sprite and fragment data received from the server in two static tables keyed by Integer
 * id, and builds requests for ids that are not cached yet. Battle players, map NPCs and map
 * sprites are scanned for server ids (4000 and up), missing ones are collected into a table and
 * sent through MsgHandler. The replies are parsed by fromNormalData (gzip-compressed sprites
 * followed by fragments) or fromSimpleData (simple sprites read straight from the message), and
 * both then queue Worker jobs so the loaded data gets used. checkCache empties both tables
 * together once their combined size reaches the limit.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.map.GameMap;
import com.hz.map.PlayerLayer;
import com.hz.net.GZIP;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class FragmentData {
	// --- 碎片数据
	final static public byte TYPE_FR = 0;
	final static public byte TYPE_SPR = 1;
	final static public byte TYPE_SIMPLE_SPR = 2; // --- 简易动画的。
	private static final int SPR_FR_START = 20000;
	/**
	 * Sprite ids at or above this value are loaded from the server; lower ones are created
	 * locally.
	 */
	private static final int SPR_SERVER_START = 4000;
	public static final int BATTLE_DEFAUT_MONSTER_ID = 1232; // 默认怪物的.
	/**
	 * Compared with the combined byte count of both tables; reaching it clears both at once.
	 */
	private static final int MAX_DATA_CACHE = 50 * 1000; // 缓存上限。
	/**
	 * Both tables stay null until the first reply creates them, so every reader checks for null
	 * first.
	 */
	private static Hashtable sprHash, frDataHash;
	public byte[] data;
	public byte[] pngData;

	public byte type = TYPE_FR;

	public static void checkCache() {
		int byteCount = Tool.countByteArrayHashSize(sprHash);
		byteCount += Tool.countByteArrayHashSize(frDataHash);
		if (byteCount >= MAX_DATA_CACHE) {
			if (sprHash != null) {
				sprHash.clear();
			}
			if (frDataHash != null) {
				frDataHash.clear();
			}
		}
	}
	/**
	 * Requests sprites only for battle players of type 2 with a server icon whose battle sprite is
	 * missing or still the default monster sprite, and only if that icon is not already cached.
	 */
	public static void doBattleSpriteRequest() {
		Battle battle = GameCanvas.battle;
		if (battle == null) {
			return;
		}
		Player[] playerList = battle.playerList;
		if (playerList == null) {
			return;
		}
		Hashtable requestSprites = new Hashtable();
		if (playerList != null) {
			for (int i = 0; i < playerList.length; i++) {
				Player player = playerList[i];
				if (player == null) {
					continue;
				}
				if (player.getType() != 2) {
					continue;
				}
				int icon1 = player.getIcon1();
				if (!isServerSpr(icon1)) {
					continue;
				}
				// --- 判断是否需要请求...
				final boolean isDefaultMonster;
				GameSprite battleSprite = player.battleSprite;
				if (battleSprite == null || battleSprite.getnameID() == BATTLE_DEFAUT_MONSTER_ID) {
					isDefaultMonster = true;
				} else {
					isDefaultMonster = false;
				}
				if (isDefaultMonster) {
					Integer integer = new Integer(icon1);
					if (sprHash == null || sprHash.get(integer) == null) {
						requestSprites.put(integer, integer);
					}
				}
			}
		}
		if (requestSprites.size() > 0) {
			doSpriteRequest(requestSprites, false);
		}
	}
	/**
	 * mapSpriteIDList and mapSprites are parallel arrays; the check is skipped entirely unless
	 * both exist with equal, non-zero length.
	 */
	private static final void doMapSpriteRequest(Hashtable requestSprites) {
		if (requestSprites == null) {
			return;
		}
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap == null) {
			return;
		}
		PlayerLayer playerLayer = gameMap.getPlayerLayer();
		if (playerLayer == null) {
			return;
		}
		final short[] mapSprIDList = playerLayer.mapSpriteIDList;
		final GameSprite[] mapSprList = playerLayer.mapSprites;
		boolean mapSprIdCheckFlag;
		if (mapSprIDList == null || mapSprIDList.length <= 0) {
			mapSprIdCheckFlag = false;
		} else if (mapSprList == null || mapSprList.length != mapSprIDList.length) {
			mapSprIdCheckFlag = false;
		} else {
			mapSprIdCheckFlag = true;
		}
		if (mapSprIdCheckFlag) {
			for (int i = 0; i < mapSprIDList.length; i++) {
				short battleSprId = mapSprIDList[i];
				// Slots that already hold a sprite need nothing.
				if (mapSprList[i] != null) {
					continue;
				}
				final boolean isServer = isServerSpr(battleSprId);
				// Ids below 4000 are created locally, e.g. 3999 is built here while 4000 goes
				// through the server cache.
				if (!isServer) {
					// --- 本地取精灵。
					GameSprite sprite = GameSprite.createSprite(battleSprId);
					mapSprList[i] = sprite;
					continue;
				}
				Integer integer = new Integer(battleSprId);
				// A cached server sprite is built now and its id set to -1 so the slot is not
				// requested again.
				if (sprHash != null && sprHash.get(integer) != null) {
					GameSprite sprite = GameSprite.createWorkerSprite(battleSprId, false);
					mapSprList[i] = sprite;
					mapSprIDList[i] = -1;
				} else {
					requestSprites.put(integer, integer);
				}
			}
		}
	}
	/**
	 * isBoolean picks waiting for the reply over just sending the request; loadAllSprites adds the
	 * map sprites to the NPC ones.
	 */
	public static void doMapSpriteRequest(boolean isBoolean, boolean loadAllSprites) {
		boolean bLockBoss = false;
		Hashtable requestSprites = new Hashtable();
		NPC[] npcList = GameWorld.getNPCList();
		if (npcList != null) {
			for (int i = 0; i < npcList.length; i++) {
				NPC npc = npcList[i];
				if (npc == null) {
					continue;
				}
				int icon1 = npc.getIcon1();
				// bLockBoss records that at least one NPC needs a server sprite, whether cached or
				// not.
				final boolean isNeedLoadSprite = npc.isNeedLoadFromServer(icon1);
				if (!isNeedLoadSprite) {
					continue;
				}
				bLockBoss = true;
				Integer integer = new Integer(icon1);
				if (sprHash == null || sprHash.get(integer) == null) {
					requestSprites.put(integer, integer);
				}
			}
		}
		// When every needed sprite is already cached no reply will come to queue job 4, so it is
		// queued here instead.
		if (requestSprites.size() <= 0 && bLockBoss) {
			Worker.addWork(4, null);
		}
		if (loadAllSprites) {
			doMapSpriteRequest(requestSprites);
		}
		if (requestSprites.size() > 0) {
			doSpriteRequest(requestSprites, isBoolean);
		}
	}
	/**
	 * Ids are narrowed to short for the message.
	 */
	private static final void doSpriteRequest(Hashtable requestSprites, boolean isBoolean) {
		short[] sprIds = new short[requestSprites.size()];
		Enumeration enumeration = requestSprites.elements();
		int i = 0;
		while (enumeration.hasMoreElements()) {
			Integer integer = (Integer) enumeration.nextElement();
			sprIds[i] = integer.shortValue();
			i++;
		}
		// Every fragment id already cached is sent along with the request; frIds stays null before
		// the first fragment arrives.
		short[] frIds = null;
		if (frDataHash != null) {
			frIds = new short[frDataHash.size()];
			enumeration = frDataHash.keys();
			i = 0;
			while (enumeration.hasMoreElements()) {
				Integer integer = (Integer) enumeration.nextElement();
				frIds[i] = integer.shortValue();
				i++;
			}
		}
		Message message = MsgHandler.createGetSpriteMessage(sprIds, frIds);
		if (isBoolean) {
			MsgHandler.loadingText = "加载数据...";
			MsgHandler.waitForRequest(message);
		} else {
			MsgHandler.sendRequest(message);
		}
	}
	/**
	 * Count is read as an unsigned byte, so a raw byte of -1 means 255 entries; each entry is a
	 * short id, data block and png block.
	 */
	private static final void fromFr(DataInputStream dataInputStream) throws Exception {
		int frCount = dataInputStream.readByte();
		frCount &= 0xFF;
		if (frCount > 0) {
			if (frDataHash == null) {
				frDataHash = new Hashtable();
			}
			for (int i = 0; i < frCount; i++) {
				short fragmentId = dataInputStream.readShort();
				FragmentData frData = new FragmentData();
				frData.data = getArrayData(dataInputStream);
				frData.pngData = getArrayData(dataInputStream);
				Integer integer = new Integer(fragmentId);
				frDataHash.put(integer, frData);
			}
		}
	}
	/**
	 * Sprites are read before fragments because the payload stores them in that order.
	 */
	public static void fromNormalData(Message message) {
		byte[] data = message.getBytes();
		if (data == null || data.length <= 0) {
			return;
		}
		// --- uncompress it...
		do {
			int size = data.length;
			try {
				// If inflation fails the message is dropped without queuing any work.
				data = GZIP.inflate(data);
			} catch (Exception ex) {
				data = null;
			}
		} while (false);
		if (data == null) {
			return;
		}
		ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(arrayInputStream);
		// A parse error is swallowed; entries read before it stay cached and the Worker jobs below
		// are still queued.
		try {
			fromSpr(dataInputStream);
			fromFr(dataInputStream);
		} catch (Exception ex) {
		} finally {
			Tool.safeCloseInputStream(arrayInputStream);
			Tool.safeCloseInputStream(dataInputStream);
		}
		Worker.addWork(16, null);
		Worker.addWork(4, null);
		// Tag 256 is set right after queuing job 8, so job 8 is not queued again for the same
		// battleAni while that tag stays set.
		if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isTag(256)) {
			Worker.addWork(8, null);
			GameCanvas.battleAni.setTag(256, true);
		}
	}
	/**
	 * Reads simple sprites directly from the message, uncompressed, and keeps entries even when
	 * their data is null.
	 */
	public static void fromSimpleData(Message message) {
		int sprCount = message.getByte();
		sprCount &= 0xFF;
		if (sprCount > 0) {
			if (sprHash == null) {
				sprHash = new Hashtable();
			}
			for (int i = 0; i < sprCount; i++) {
				short sprId = message.getShort();
				byte[] sprData = message.getBytes();
				FragmentData spr = new FragmentData();
				spr.type = TYPE_SIMPLE_SPR;
				spr.data = sprData;
				sprHash.put(new Integer(sprId), spr);
			}
		} else {
			// An empty reply queues no Worker jobs.
			return;
		}

		Worker.addWork(16, null);
		Worker.addWork(4, null);

		if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isTag(256)) {
			Worker.addWork(8, null);
			GameCanvas.battleAni.setTag(256, true);
		}

	}
	private static final void fromSpr(DataInputStream dataInputStream) throws Exception {
		int sprCount = dataInputStream.readByte();
		sprCount &= 0xFF;
		if (sprCount > 0) {
			if (sprHash == null) {
				sprHash = new Hashtable();
			}
			for (int i = 0; i < sprCount; i++) {
				short sprId = dataInputStream.readShort();
				byte[] sprData = getArrayData(dataInputStream);
				// Entries with an empty block are not stored, so they are still missing for the
				// next request.
				if (sprData != null) {
					Integer integer = new Integer(sprId);
					FragmentData spr = new FragmentData();
					spr.type = TYPE_SPR;
					spr.data = sprData;
					sprHash.put(integer, spr);
				}
			}
		}
	}
	/**
	 * The length is a signed short; zero or negative gives null and reads nothing further.
	 */
	private static final byte[] getArrayData(DataInputStream dataInputStream) throws Exception {
		byte[] data;
		int dataSize = dataInputStream.readShort();
		if (dataSize <= 0) {
			data = null;
		} else {
			data = new byte[dataSize];
			for (int i = 0; i < data.length; i++) {
				data[i] = dataInputStream.readByte();
			}
		}
		return data;
	}
	/**
	 * Returns null when no fragment has been loaded yet or the id is not cached.
	 */
	public static FragmentData getFrDataByID(int frId) {
		if (frDataHash == null) {
			return null;
		}
		FragmentData frData = (FragmentData) frDataHash.get(new Integer(frId));
		return frData;
	}
	public static FragmentData getSprByID(int sprId) {
		if (sprHash == null) {
			return null;
		}
		FragmentData data = (FragmentData) sprHash.get(new Integer(sprId));
		return data;
	}
	/**
	 * Fragment ids start at 20000, a separate range from the 4000 sprite threshold.
	 */
	public static boolean isServerFragment(int id) {
		return id >= SPR_FR_START;
	}
	public static boolean isServerSpr(int id) {
		return id >= SPR_SERVER_START;
	}
}
