package com.hz.server;

import com.hz.net.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An item on the game's server stand-in (GameServerStub): its kind, one of the stand-in's catalog
 * (KINDS), and what this one holds (quantity, durability, its place in the bag or on the body), as
 * Item.fromBytes reads them. The areas add the kinds that their jobs need to the catalog.
 */
class Goods implements Cloneable {
	/** The stand-in's catalog of item kinds, by id. */
	static final Map<Integer, Goods> KINDS = new LinkedHashMap<Integer, Goods>();

	// what this one holds (Item.fromBytesAtts1)
	short quantity = 1, durability, slotPos;
	byte status;
	/** A time item's minutes left as slot 17 (the VIP sign) sends them: none left is a lapsed sign. */
	int minutes = 60 * 24;
	/** The gems set in it (GameWorld.doWorldAttachItemAction): how many, their power and its value. */
	byte attachDone, attachPower;
	short attachValue;
	/** The four power pairs that advancing (11527) gave it, or null when not advanced. */
	short[] upgrade;
	/** Its stars (11506) of the most that its kind takes, and its advanced stars (11528) of Upgrades.STARS. */
	byte star, upgradeStar, ascensionStar;
	// its kind (Item.fromBytesAtts2)
	int id;
	byte type, bagIcon, grade, autoBinding, stackNum = 1, reqLv, itemSet, attachCount;
	String name, info = "";
	short icon, durMax, defStr, defAgi, defMag, atkMin, atkMax;
	int price;
	/** Up to three powers as pairs of a power (Define's power ids) and its value. */
	short[] powers = {};
	/** For the items used in battle (Item class 4): the turns and the area they act on (Define.getSkillAreaString; -1 none). */
	byte round, area = -1;

	/** A kind for the catalog: its id, Item type, name, bag icon and price. */
	static Goods kind(int id, int type, String name, int bagIcon, int price, String info) {
		Goods g = new Goods();
		g.id = id;
		g.type = (byte) type;
		g.name = name;
		g.bagIcon = (byte) bagIcon;
		g.price = price;
		g.info = info;
		KINDS.put(id, g);
		return g;
	}

	/** One of the catalog's kind, quantity of it. */
	static Goods of(int id, int quantity) {
		Goods g = KINDS.get(id).clone();
		g.quantity = (short) quantity;
		g.durability = g.durMax;
		return g;
	}

	@Override
	public Goods clone() {
		try {
			return (Goods) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The class that Item.getItemClass derives from the type, which decides the fields sent. */
	int itemClass() {
		if (type == 32) {
			return 3;
		}
		if (type == 30) {
			return 6;
		}
		if (type == 25 || type == 29 || type == 33) {
			return 5;
		}
		if (type >= 13 && type <= 24 || type >= 34 && type <= 36) {
			return 1;
		}
		if (type >= 26 && type <= 28 || type == 31) {
			return 4;
		}
		return 2;
	}

	private int power(int i) {
		return i < powers.length ? powers[i] : 0;
	}

	/** The item as Item.fromBytes reads it: what this one holds, then its kind. */
	void put(Message r) {
		Area.shorts(r, quantity, durability);
		Area.bytes(r, attachDone, attachPower);
		r.putShort(attachValue);
		r.putShort(slotPos);
		r.putByte(status);
		if ((status & 1) != 0) { // a time item: its minutes left
			if (slotPos == 17) {
				r.putInt(minutes);
			} else {
				r.putShort((short) (60 * 24));
			}
		}
		putKind(r);
	}

	/** Its kind as Item.fromBytesAtts2 reads it, the part that the item's details (12016) send. */
	void putKind(Message r) {
		r.putByte(type);
		int c = itemClass();
		if (c != 3) {
			r.putShort((short) id);
		}
		r.putString(name);
		Area.bytes(r, bagIcon);
		r.putString(info);
		Area.bytes(r, grade, autoBinding);
		if (c == 3) {
			r.putShort(icon);
			Area.bytes(r, reqLv, 0);
			return;
		}
		r.putByte(stackNum);
		switch (c) {
		case 1:
		case 2:
			r.putShort(icon);
			r.putShort((short) 0); // own time
			r.putByte((byte) durMax);
			r.putInt(price);
			Area.bytes(r, attachCount, itemSet, reqLv);
			Area.shorts(r, 0, 0, 0, 0, 0); // str, con, agi, ilt, wis wanted
			Area.shorts(r, defStr, defAgi, defMag);
			for (int i = 0; i < 6; i += 2) {
				r.putByte((byte) power(i));
				r.putShort((short) power(i + 1));
			}
			r.putString(""); // skill
			Area.bytes(r, 0);
			r.putShort((short) 0);
			Area.bytes(r, 0);
			r.putShort((short) 0); // no bound powers
			if (c == 1) {
				Area.bytes(r, 0, 0);
				Area.shorts(r, atkMin, atkMax);
			}
			Area.bytes(r, ascensionStar, star);
			if (c == 1) {
				r.putByte((byte) 0); // hit rate
			} else if (type == 12) {
				Area.ints(r, 0, 0, 0); // fashion icons
			}
			r.putByte((byte) 0); // vip level wanted
			Area.shorts(r, 0, 0, 0, 0); // no enchanting
			r.putBoolean(upgrade != null);
			for (int i = 0; upgrade != null && i < 8; i++) {
				r.putShort(upgrade[i]);
			}
			Area.bytes(r, upgrade != null ? Upgrades.STARS : 0, upgradeStar);
			break;
		case 4:
			r.putByte(reqLv);
			r.putShort((short) 0);
			r.putByte((byte) durMax);
			r.putInt(price);
			Area.bytes(r, round, area);
			for (int i = 0; i < (power(0) == 181 ? 6 : 4); i += 2) {
				r.putByte((byte) power(i));
				r.putShort((short) power(i + 1));
				if (i == 2) {
					r.putByte((byte) 0); // vip level wanted, between the second and third power
				}
			}
			break;
		case 6:
			r.putInt(price);
			r.putByte((byte) power(0));
			r.putShort((short) power(1));
			break;
		default:
			r.putInt(price);
			break;
		}
	}
}
