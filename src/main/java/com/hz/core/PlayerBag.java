/*
 * Holds one player's items in a single 210-slot array split into fixed ranges: equipment slots
 * 0–29, bag slots 30 to bagEnd (89 by default), storage from 90 for the player's storage count,
 * and VIP storage 150–209. Add and withdraw calls go through getStartEndPos and nextFreePos to
 * pick a slot, and swapItem moves items between any two slots. Every placement also writes the
 * item's slotPos so it matches its array index. The equip paths check a requested slot against the
 * item type via getEquipPosByType, then route weapons through equipWeapon. Bag queries scan the
 * bag range and filter on item flags, and durability and repair code walks only the equipment
 * range.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;

import java.util.Vector;

/**
 * The Class PlayerBag
 */
public class PlayerBag {

	/** entity of player */
	Player player;
	/** player ID */
	int playerID;

	/** SIZE of store */
	public Item store[] = new Item[210];

	// pos of equip
	/** The Constant EQUIP_POS_START */
	public static final byte EQUIP_POS_START = 0;
	/** The Constant EQUIP_POS_END */
	public static final byte EQUIP_POS_END = 30;

	/** The Constant PET_POS */
	public static final byte PET_POS = 1;

	/** The Constant ARMOR_NECKLACE_POS : 项链 */
	public static final byte ARMOR_NECKLACE_POS = 0;
	/** The Constant ARMOR_FASHION_POS : 时装 */
	public static final byte ARMOR_FASHION_POS = 3;
	/** The Constant ARMOR_RING_LEFT_POS */
	public static final byte ARMOR_RING_LEFT_POS = 2;
	/** The Constant ARMOR_RING_RIGHT_POS */
	public static final byte ARMOR_RING_RIGHT_POS = 16;
	/** The Constant ARMOR_BACK_POS : 披风 */
	public static final byte ARMOR_BACK_POS = 4;
	/**
	 * Clothes slot; getEquipPosByType sends item type 1 here.
	 */
	public static final byte ARMOR_CLOTHES_POS = 5;
	/** The Constant ARMOR_HAND_POS : 手套 */
	public static final byte ARMOR_HAND_POS = 6;
	/** The Constant ARMOR_HEAD_POS : 头盔 */
	public static final byte ARMOR_HEAD_POS = 7;

	/**
	 * Waist, shoes, shoulder and transport slots; getEquipPosByType maps item types 4, 6, 3 and 11
	 * to them in that order.
	 */
	public static final byte ARMOR_WAIST_POS = 11;
	public static final byte ARMOR_SHOES_POS = 9;
	public static final byte ARMOR_SHOULDER_POS = 13;
	public static final byte ARMOR_TRANSPORT_POS = 15;
	/** The Constant ARMOR_AMULET_POS : 护身符 */
	public static final byte ARMOR_AMULET_POS = 14;
	/** The Constant SPIRIT_POS : 精灵位 */
	public static final byte SPIRIT_POS = 17;
	/**
	 * Trousers slot, filled by item type 2.
	 */
	public static final byte ARMOR_TROUSERS_POS = 12;

	/**
	 * The two hand slots, 8 and 10. Item types 13–24 and 34 may go in either, and equipWeapon
	 * fills the left one first.
	 */
	public static final byte WEAPON_LEFT_POS = 8;
	public static final byte WEAPON_RIGHT_POS = 10;

	/** The Constant BAG_START */
	public static final byte BAG_START = 30;

	/** The Constant MAX_STORE_SIZE */
	public static final byte MAX_STORE_SIZE = 60;

	/** Position types */
	public static final int TYPE_EQUIP_POS = 1;
	/**
	 * Range selectors for getStartEndPos. The storage and VIP storage types are used by the store
	 * and withdraw helpers below.
	 */
	public static final int TYPE_BAG_POS = 2;
	public static final int TYPE_STORAGE_POS = 3;
	public static final int TYPE_VIPSTORAGE_POS = 4;

	/** bagEnd */
	public int bagEnd = 89;

	/** each pkg bag SIZE */
	public static final int EACH_BAG_SIZE = 30;

	/** SIZE of all bag */
	public static final int BAG_SIZE = 90;

	/** max num of bag */
	public static final int MAX_BAG_NUM = 2;

	// pos of store
	/** The Constant STORE_START */
	public static final int STORE_START = BAG_START + MAX_BAG_NUM * EACH_BAG_SIZE;

	/** The Constant STORE_END */
	public static final int STORE_END = STORE_START + MAX_STORE_SIZE;

	/** The Constant VIPSTORE_START */
	public static final int VIPSTORE_START = STORE_END;

	/** The Constant MAX_VIPSTORE_SIZE */
	public static final byte MAX_VIPSTORE_SIZE = 60;

	/** The Constant VIPSTORE_END */
	public static final int VIPSTORE_END = VIPSTORE_START + MAX_VIPSTORE_SIZE;

	/**
	 * handlePlayerDurability subtracts this many points from each equipped item when the player is
	 * alive.
	 */
	public static final int DUR_DOWN_POINT = 1;

	/**
	 * Percentage taken from equipped durability on death. It is passed negated, so -10 gives a
	 * factor of 90%.
	 */
	public static final int DEAD_DUR_DOWN = 10;

	/**
	 * Tells changeDurability whether point is an absolute change or a percentage change.
	 */
	public static final byte DUR_CHANGE_TYPE_POINT = 1;
	public static final byte DUR_CHANGE_TYPE_PERCENT = 2;

	/**
	 * clearType codes for clearBagAllItemStatus, one for each per-item flag it resets.
	 */
	public static final int CLEAR_BAG_SELLING_STATUS = 0;
	public static final int CLEAR_BAG_MAIL_SELECT = 1;
	public static final int CLEAR_BAG_SHOP_LOCKED = 2;
	public static final int CLEAR_BAG_INTEGRAL = 3;

	/**
	 * PlayerBag constructor
	 * 
	 * @param _player
	 *            entity of player
	 */
	public PlayerBag(Player _player) {
		// A null player is not stored. Every storage method that reads player.numStroe then needs
		// a real player.
		if (_player != null) {
			player = _player;
		}
	}

	/**
	 * Last VIP storage index: 150 + 60 - 1 = 209, which is the last index of the 210-slot store.
	 */
	public int getVipStorageEnd() {
		return VIPSTORE_END - 1;
	}

	public boolean isValidVipStoragePos(int index) {
		return (index >= VIPSTORE_START && index <= getVipStorageEnd());
	}

	public int getStorageNum() {
		return player.numStroe;
	}

	/**
	 * The storage range grows with the player's storage count. With numStroe 0 the end is 89,
	 * which is below STORE_START, so no storage slot is valid.
	 */
	public int getStorageEnd() {
		return STORE_START + player.numStroe - 1;
	}

	public boolean isValidStoragePos(int index) {
		return (index >= STORE_START && index <= getStorageEnd());
	}

	/**
	 * Full means no null slot in the storage range. If the range is empty (numStroe 0), the loop
	 * never runs and the result is true.
	 */
	public boolean isStorageFull() {
		boolean result = false;
		int[] startEnd = getStartEndPos(TYPE_STORAGE_POS);
		if (startEnd != null) {
			for (int pos = startEnd[0]; pos <= startEnd[1]; pos++) {
				if (getItem(pos) == null) {
					return false;
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Moves a bag item into storage, either onto a storage stack with room or into the first empty
	 * storage slot. The bag slot is cleared only when the returned index is a real storage index,
	 * so negative error codes leave the bag untouched.
	 */
	public boolean putItemByStorage(Item item) {
		boolean result = false;
		if (item != null) {
			short bagItemPos = item.slotPos;
			if (isValidBagPos(bagItemPos)) {
				// When the item stacks, its quantity is added to the existing storage stack and
				// the bag copy is simply dropped. Otherwise the item object itself moves and
				// addItem rewrites its slotPos.
				short pos = (short) addStorageItem(item);
				if (isValidStoragePos(pos)) {
					store[bagItemPos] = null;
					result = true;
				}
			}
		}
		return result;
	}

	public boolean putItemByVIPStorage(Item item) {
		boolean result = false;
		if (item != null) {
			short bagItemPos = item.slotPos;
			if (isValidBagPos(bagItemPos)) {
				short pos = (short) addVIPStorageItem(item);
				if (isValidVipStoragePos(pos)) {
					store[bagItemPos] = null;
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * The reverse of putItemByStorage. The item must sit inside the current storage range, and its
	 * storage slot is emptied only after addItem returns a bag index.
	 */
	public boolean getItemByStorage(Item item) {
		boolean result = false;
		if (item != null) {
			int storeItemPos = item.slotPos;
			if (isValidStoragePos(storeItemPos)) {
				short pos = (short) addItem(item);
				if (isValidBagPos(pos)) {
					store[storeItemPos] = null;
					result = true;
				}
			}
		}
		return result;
	}

	public boolean getItemByVIPStorage(Item item) {
		boolean result = false;
		if (item != null) {
			int storeItemPos = item.slotPos;
			if (isValidVipStoragePos(storeItemPos)) {
				short pos = (short) addItem(item);
				if (isValidBagPos(pos)) {
					store[storeItemPos] = null;
					result = true;
				}
			}
		}
		return result;
	}

	public void clearStorageItem() {
		clearItem(STORE_START, getStorageEnd());
	}

	public void clearVipStorageItem() {
		clearItem(VIPSTORE_START, getVipStorageEnd());
	}

	public void clearEquipAndBagItem() {
		// Clears equipment and bag slots 0 through bagEnd inclusive. Storage ranges are left
		// alone.
		clearItem(EQUIP_POS_START, bagEnd);
	}

	private void clearItem(int start, int end) {
		for (int pos = start; pos <= end; pos++) {
			store[pos] = null;
		}
	}

	/**
	 * The clone receives copies of the equipped items only. Bag and storage slots of the new bag
	 * stay empty, and only bagEnd is carried over.
	 */
	public PlayerBag getClone(Player _player) {
		PlayerBag cloneBag = new PlayerBag(_player);
		setPlayerBagData(cloneBag);
		return cloneBag;
	}

	private void setPlayerBagData(PlayerBag bag) {
		bag.bagEnd = bagEnd;
		if (store != null) {
			for (short pos = 0; pos < store.length; pos++) {
				// Slots are visited in order, so the loop stops at the first bag slot once all 30
				// equipment slots are done.
				if (pos < PlayerBag.BAG_START) {
					Item item = getItem(pos);
					if (item != null) {
						Item cloneItem = item.clone();
						// Copies the item's variable data onto the clone in addition to what
						// clone() produced.
						item.setVarItemDataTo(cloneItem);
						bag.setItem(cloneItem);
					}
				} else {
					break;
				}
			}
		}
	}

	/**
	 * Places each item at its own slotPos and overwrites whatever was there. Items with an
	 * out-of-range slotPos are skipped, because setItem returns -3 for them. Returns -1 without a
	 * store, -2 without a list, otherwise 1.
	 */
	public int initBagItem(Vector itemList) {
		if (store == null) {
			return -1;
		}
		if (itemList == null) {
			return -2;
		}
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			setItem(item);
		}
		return 1;
	}

	/**
	 * Attributes 1–3 are summed over all equipment slots, 4–7 over the two hand slots, and 8 is
	 * the weapon attack type. Any other code gives 0.
	 */
	public int get(int attribute) {
		int value = 0;
		switch (attribute) {
		case 1:
		case 2:
		case 3:
			value = get(attribute, EQUIP_POS_START, BAG_START);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			value = get(attribute, new int[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS });
			break;
		case 8:
			value = getItemAtkType();
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * Returns -1 for an empty or out-of-range slot, so callers can tell "no item" apart from a
	 * value of 0.
	 */
	public int get(int attribute, short pos) {
		return isValidPos(pos) && store[pos] != null ? store[pos].get(attribute) : -1;
	}

	/**
	 * A null or empty position list sums to 0.
	 */
	public int get(int attribute, int[] posArray) {
		int tmpValue = 0;
		if (posArray == null || posArray.length <= 0) {
			return tmpValue;
		}
		for (short i = 0; i < posArray.length; i++) {
			int pos = posArray[i];
			if (isValidPos(i)) {
				if (store[pos] != null) {
					tmpValue += store[pos].get(attribute);
				}
			}
		}
		return tmpValue;
	}

	// 不包含从EQUIP_POS_END开始的所有位置
	public int get(int attribute, short start, short end) {
		int tmpValue = 0;
		// The end index is exclusive. get(attribute) passes BAG_START, so the sum covers slots
		// 0–29.
		for (short pos = start; pos < end; pos++) {
			if (isValidPos(pos) && store[pos] != null) {
				tmpValue += store[pos].get(attribute);
			}
		}
		return tmpValue;
	}

	public int getItemAtkType() {
		// The left hand wins. The right hand is read only when the left one gives -1, and 0 is
		// returned when both give -1.
		int type = get(8, WEAPON_LEFT_POS);
		if (type == -1) {
			type = get(8, WEAPON_RIGHT_POS);
			type = type != -1 ? type : 0;
		}
		return type;
	}

	/**
	 * Adds each equipped item's value for the given power. A power of 0 or below skips the scan
	 * and returns 0.
	 */
	public int getEquipPowerValue(int power) {
		int powerValue = 0;
		if (power > 0) {
			for (short pos = EQUIP_POS_START; pos < BAG_START; pos++) {
				if (store[pos] != null) {
					powerValue += store[pos].getPowerValue(power);
				}
			}
		}
		return powerValue;
	}

	/**
	 * Counts equipped items whose attribute 10 equals setID. Set IDs of 0 or below always count 0.
	 */
	public int getEquipItemSetNum(int setID) {
		int count = 0;
		if (setID > 0) {
			for (short pos = EQUIP_POS_START; pos < BAG_START; pos++) {
				Item item = store[pos];
				if (item != null) {
					if (item.get(10) == setID) {
						count++;
					}
				}
			}
		}
		return count;
	}

	public synchronized int addItem(Item item) {
		return item == null ? -1 : addItem(item, item.quantity);
	}

	/**
	 * Adds into the bag range. The returned index is the slot used, or a negative code from the
	 * private addItem.
	 */
	public synchronized int addItem(Item item, short num) {
		return addItem(TYPE_BAG_POS, item, num);
	}

	private synchronized int addStorageItem(Item item) {
		return item == null ? -1 : addItem(TYPE_STORAGE_POS, item, item.quantity);
	}

	private synchronized int addVIPStorageItem(Item item) {
		return item == null ? -1 : addItem(TYPE_VIPSTORAGE_POS, item, item.quantity);
	}

	/**
	 * Returns the slot that received the item. Error codes: -1 null item, -2 num of 0 or less, -3
	 * a stackable num above one full stack, -4 no slot in range, -5 slot occupied by a
	 * non-stackable, -6 stack overflow.
	 */
	private synchronized int addItem(int type, Item item, short num) {
		short freeSlot = -1;
		if (item == null) {
			return freeSlot;
		}
		if (num <= 0) {
			return freeSlot = -2;
		}
		if (item.isStackable() && num > item.stackNum) {
			return freeSlot = -3;
		}
		// Prefers an existing stack of the same id with room for num, and otherwise the first
		// empty slot in the range.
		freeSlot = (short) nextFreePos(type, item, num, true);
		if (!isValidPos(freeSlot)) {
			return freeSlot = -4;
		}
		if (store[freeSlot] != null) {
			if (!item.isStackable()) {
				return freeSlot = -5;
			}
			// Merging adds only the count. The passed item object is not stored, so callers must
			// drop their own reference to it.
			if (store[freeSlot].quantity + num <= store[freeSlot].stackNum) {
				store[freeSlot].quantity += num;
			} else {
				return freeSlot = -6;
			}
		} else {
			if (!item.isStackable()) {
				// A non-stackable always occupies a fresh slot with quantity 1, whatever num was
				// passed.
				item.quantity = 1;
			} else {
				item.quantity = num;
			}
			item.slotPos = freeSlot;
			store[freeSlot] = item;
		}
		return freeSlot;
	}

	/**
	 * Both ends are inclusive. An unknown type returns {0, 0}, which is equipment slot 0.
	 */
	public int[] getStartEndPos(int _type) {
		int start = 0;
		int end = 0;
		switch (_type) {
		case TYPE_EQUIP_POS:
			start = EQUIP_POS_START;
			end = EQUIP_POS_END - 1;
			break;
		case TYPE_BAG_POS:
			start = BAG_START;
			end = bagEnd;
			break;
		case TYPE_STORAGE_POS:
			start = STORE_START;
			end = getStorageEnd();
			break;
		case TYPE_VIPSTORAGE_POS:
			start = VIPSTORE_START;
			end = getVipStorageEnd();
			break;
		default:
			break;
		}
		return new int[] { start, end };
	}

	/**
	 * For stackable items, scans start to end for the first stack with the same id that is not
	 * shop-locked and can take addCount more. With isNext false, only such a stack is returned and
	 * otherwise -1, so callers can test "can this merge?" without claiming an empty slot.
	 */
	public int nextFreePos(int _type, Item item, int addCount, boolean isNext) {
		int result = -1;
		if (item == null) {
			return result;
		}
		int[] startEnd = getStartEndPos(_type);
		short start = (short) startEnd[0];
		int end = startEnd[1];

		if (item.isStackable()) {
			for (short pos = start; pos <= end; pos++) {
				if (isValidPos(pos) && store[pos] != null && !store[pos].isShopLocked() && store[pos].id == item.id
						&& store[pos].quantity + addCount <= store[pos].stackNum) {
					result = pos;
					break;
				}
			}
		}
		if (!isValidPos(result) && isNext) {
			result = nextFreePos(_type);
		}
		return result;
	}

	public int nextFreePos(int _type) {
		int[] startEnd = getStartEndPos(_type);
		return findFreePos(startEnd[0], startEnd[1]);
	}

	/**
	 * Returns the first null slot from start to end inclusive, or -1. When start > end the
	 * do-while still reads start once, but slotPos then exceeds end and -1 comes back.
	 */
	public int findFreePos(int start, int end) {
		int slotPos = start;
		do {
			if (isValidPos(slotPos) && store[slotPos] == null) {
				break;
			}
			slotPos++;
		} while (slotPos <= end);
		if (slotPos > end) {
			slotPos = -1;
		}
		return slotPos;
	}

	/**
	 * Counts empty slots from BAG_START through bagEnd. With the default bagEnd that is up to 60.
	 */
	public short countFreePos() {
		short count = 0;
		for (short i = BAG_START; i <= bagEnd; i++) {
			if (store[i] == null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts occupied slots among the listed positions. Invalid positions are ignored.
	 */
	public short countUsedSlot(short[] slot) {
		byte usedCount = 0;
		if (slot != null) {
			for (short i = 0; i < slot.length; i++) {
				short pos = slot[i];
				if (isValidPos(pos)) {
					if (store[pos] != null) {
						usedCount++;
					}
				}
			}
		}

		return (short) usedCount;
	}

	public short countUsedSlot(short slotStart, short slotEnd) {
		byte usedCount = 0;
		for (short i = slotStart; i <= slotEnd; i++) {
			if (isValidPos(i)) {
				if (store[i] != null) {
					usedCount++;
				}
			}
		}
		return usedCount;
	}

	/**
	 * Returns 1 on success or a negative code. -1 means no store, -2 an empty source slot, -3 no
	 * target positions, -4 a target not allowed for the item type, -5 to -7 refusals in the hand
	 * logic, and -11 to -16 come from equipWeapon. Every target in pos must be legal for the item
	 * type before anything moves.
	 */
	public synchronized int equipItem(short itemPos, byte[] pos) {
		int result = -5;
		if (store == null) {
			return -1;
		}
		Item item = getItem(itemPos);

		if (item == null) {
			return -2;
		}

		if (pos == null || pos.length <= 0) {
			return -3;
		}

		for (int index = 0; index < pos.length; index++) {
			if (!isValidByEquipTypeAndPos(pos[index], item.type)) {
				return -4;
			}
		}

		boolean isHandEquip = false;
		// Looks for a type-24 item in either hand. Both hand indexes are above 0, so any hit sets
		// the flag below.
		int oneHandPos = isHaveEquipOneHandHand();
		if (oneHandPos > 0) {
			if (isOneHandWeaponType(item.type)) {// 是单手武器
				isHandEquip = true;
			}
		}

		// Goes to equipWeapon when the hands hold a different weapon type than the new item, or
		// when the new item is two-handed. A type-24 item on this path is refused with -5.
		if (!isHandEquip && isValidWeaponPos(pos[0]) && (isSameWeaponType(item.type) < 0 || isTwoHandWeaponType(item.type))) {
			if (item.type == 24) {
				return result;
			}
			return equipWeapon(item.slotPos);
		}

		// Tries each allowed slot in order. An empty slot takes the item at once, a type-24 item
		// may replace another type-24, and a one-hand weapon may replace a one-hand weapon beside
		// an equipped type-24 item.
		for (int index = 0; index < pos.length; index++) {
			byte slotPos = pos[index];
			if (!isValidEquipPos(slotPos)) {
				return result;
			}
			Item getSwapItem = store[slotPos];
			if (getSwapItem == null) {
				return swapItem(slotPos, item.slotPos);
			} else {
				// 要装备的武器为箭或者可以交换
				if (item.type == 24) {
					if (getSwapItem.type == 24) {
						return swapItem(slotPos, item.slotPos);
					}
				} else {// 一手武器可以交换
					if (isHandEquip && isOneHandWeaponType(getSwapItem.type)) {// 同是单手武器可以交换
						return swapItem(slotPos, item.slotPos);
					}
				}
			}
		}

		// When no slot qualified, a type-24 item gives -6 and the type-24 pairing case gives -7.
		// Otherwise the item is swapped into the first allowed slot and the old item goes to the
		// source slot.
		return item.type == 24 ? -6 : isHandEquip ? -7
				: swapItem(pos[0], item.slotPos);
	}

	/**
	 * Picks target slots from the item type. A type with no slots gives a null array, which
	 * equipItem turns into -3. An empty source slot gives -23.
	 */
	public synchronized int equipItem(short itemPos) {
		Item item = getItem(itemPos);
		if (item == null) {
			return -23;
		}
		byte[] pos = getEquipPosByType(item.type);
		return equipItem(itemPos, pos);
	}

	/**
	 * Always leaves the new weapon in the left hand. Example with two weapons equipped: left A,
	 * right B, new C in bag slot 35, free slot 36. swap(8,35) puts C left and A in 35, then
	 * swap(10,36) moves B to 36 and the right hand is empty. If the second swap fails, the first
	 * is undone.
	 */
	private final synchronized int equipWeapon(short itemPos) {
		int status = 1;
		/* 是否装备了两把武器 */
		int equipNum = countUsedSlot(new short[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS });
		if (equipNum == 2) {
			// Two weapons come off but one returns to the item's old slot, so a single free bag
			// slot is enough.
			if (countFreePos() < equipNum - 1) {
				return -11;
			}
			short pos = (short) nextFreePos(TYPE_BAG_POS);
			int result = swapItem(PlayerBag.WEAPON_LEFT_POS, itemPos);/* 卸下左手武器 */
			if (result != 1) {
				return -12;
			}
			result = swapItem(PlayerBag.WEAPON_RIGHT_POS, pos);/* 卸下右手武器 */
			if (result != 1) {
				swapItem(itemPos, PlayerBag.WEAPON_LEFT_POS);
				return -13;
			}
		}
		/* 是否装备了一把武器 */
		else if (equipNum == 1) {
			// With one weapon held, it is first moved to the left hand if it was in the right. The
			// following swap then sends it to the new item's old slot.
			if (store[PlayerBag.WEAPON_RIGHT_POS] != null) {
				int result = swapItem(PlayerBag.WEAPON_LEFT_POS, PlayerBag.WEAPON_RIGHT_POS);/* 把右手的武器换到左手 */
				if (result != 1) {
					return -14;
				}
			}
			int result = swapItem(PlayerBag.WEAPON_LEFT_POS, itemPos);/* 在需要装备的武器换上左手 */
			if (result != 1) {
				return -15;
			}
		}
		/* 没装备武器 */
		else if (equipNum == 0) {
			int result = swapItem(PlayerBag.WEAPON_LEFT_POS, itemPos);/* 直接装备武器 */
			if (result != 1) {
				return -16;
			}
		}
		return status;
	}

	public static boolean isOneHandWeaponType(int itemtype) {
		return itemtype == 13 || itemtype == 15 || itemtype == 21;
	}

	/**
	 * Returns the hand slot holding a type-24 item, left checked first, or -1.
	 */
	private int isHaveEquipOneHandHand() {
		if ((store[WEAPON_LEFT_POS] != null && store[WEAPON_LEFT_POS].type == 24)) {
			return WEAPON_LEFT_POS;
		}
		if ((store[WEAPON_RIGHT_POS] != null && store[WEAPON_RIGHT_POS].type == 24)) {
			return WEAPON_RIGHT_POS;
		}
		return -1;
	}

	/**
	 * For type 24, returns 3 when one hand holds a type 13, 15 or 21 weapon and the other is empty
	 * or type 24, and -5 otherwise. For other types, returns -3 or -4 when the left or right hand
	 * holds a different type, 2 when both hands are empty, and 1 when every held weapon matches.
	 */
	public byte isSameWeaponType(byte itemtype) {
		int result = 3;
		if (store == null) {
			return -2;
		}
		if (itemtype == 24) {
			int leftItemType = -1;
			if (store[WEAPON_LEFT_POS] != null) {
				leftItemType = store[WEAPON_LEFT_POS].type;
			}
			int rightItemType = -1;
			if (store[WEAPON_RIGHT_POS] != null) {
				rightItemType = store[WEAPON_RIGHT_POS].type;
			}
			if (isOneHandWeaponType(leftItemType) && (rightItemType == -1 || rightItemType == 24)) {
				result = 3;
			} else if (isOneHandWeaponType(rightItemType) && (leftItemType == -1 || leftItemType == 24)) {
				result = 3;
			} else {
				result = -5;
			}
			return (byte) result;
		}
		if (store[WEAPON_LEFT_POS] != null && itemtype != store[WEAPON_LEFT_POS].type) {
			return -3;
		}
		if (store[WEAPON_RIGHT_POS] != null && itemtype != store[WEAPON_RIGHT_POS].type) {
			return -4;
		}
		if (store[WEAPON_LEFT_POS] == null && store[WEAPON_RIGHT_POS] == null) {
			return 2;
		}
		return 1;
	}

	/**
	 * Moves an equipped item to the first free bag slot and returns that slot, or -1 for a null
	 * item, -2 outside the equipment range, -3 when the bag is full.
	 */
	public synchronized int unequipItem(Item item) {
		short freeSlot = -1;
		if (item == null) {
			return freeSlot;
		}
		short pos = item.slotPos;
		if (!isValidEquipPos(pos)) {
			return freeSlot = -2;
		}
		freeSlot = (short) nextFreePos(TYPE_BAG_POS);
		if (freeSlot < 0) {
			return freeSlot = -3;
		}

		boolean isOneHandCheck = false;
		int oneHandEquipPos = isHaveEquipOneHandHand();

		// Taking off a one-hand weapon while a type-24 item is held also sends the type-24 item to
		// the bag. This needs two free slots, and the slot returned is the second one.
		if (isOneHandWeaponType(item.type) && oneHandEquipPos > 0) {
			isOneHandCheck = true;
		}

		if (isOneHandCheck && countFreePos() < 2) {
			return freeSlot = -4;
		}

		swapItem(pos, freeSlot);

		if (isOneHandCheck) {
			freeSlot = (short) nextFreePos(TYPE_BAG_POS);
			if (isValidBagPos(freeSlot)) {
				swapItem((byte) oneHandEquipPos, freeSlot);
			}
		}
		return freeSlot;
	}

	public Item getItem(int slotPos) {
		return store != null && isValidPos((short) slotPos) ? store[slotPos] : null;
	}

	public Item getBagItemBySlotPos(short slotPos) {
		return !isValidBagPos(slotPos) ? null : getItem(slotPos);
	}

	public int setItem(Item item) {
		return item == null ? -1 : setItem(item, item.slotPos);
	}

	/**
	 * Overwrites the target slot without checking it first. Any item already there is dropped, and
	 * the new item's slotPos is set to match.
	 */
	public int setItem(Item item, short slotPos) {
		int result = -1;
		if (store == null) {
			return result;
		}
		if (item == null) {
			return result = -2;
		}
		if (!isValidPos(slotPos)) {
			return result = -3;
		}
		item.slotPos = slotPos;
		store[slotPos] = item;
		return result = 1;
	}

	public synchronized int removeItem(short pos) {
		int result = -1;
		if (!isValidPos(pos)) {
			return result;
		}
		Item item = getItem(pos);
		if (item == null) {
			return result = -2;
		}
		store[pos] = null;
		return result = 1;
	}

	/**
	 * Accepts any valid slot, not only the bag. Quantity 0 succeeds and changes nothing, a
	 * negative quantity gives -5, and more than the stack holds gives -4. The slot is emptied when
	 * the stack reaches 0.
	 */
	public synchronized int removeBagItemByPos(short pos, int quantity) {
		int result = -3;
		Item item = getItem(pos);
		if (item == null) {
			return result;
		}
		if (quantity > item.quantity) {
			return result = -4;
		}

		if (quantity >= 0) {
			item.quantity -= quantity;
			if (item.quantity <= 0) {
				store[pos] = null;
			}
		} else {
			return result = -5;
		}
		return result = 1;
	}

	/**
	 * 删除包裹里面指定的物品数量
	 * 
	 * @param itemID
	 *            物品的ID
	 * @param deleteNum
	 *            删除的数量
	 * @return int 成功返回1，失败返回负数
	 * 
	 */
	public synchronized int removeBagItemByNum(int itemID, int deleteNum) {
		int result = -1;
		// Fails with -1 before touching anything when the bag holds fewer than deleteNum in total,
		// so a request is never half-removed.
		int itemNum = getItemNumByID(itemID);
		if (itemNum >= deleteNum) {
			// Takes from the highest bag slot downward. Example: 5 at slot 31 and 3 at slot 40,
			// deleting 6. Slot 40 is emptied, leaving 3 to delete, then slot 31 drops to 2.
			for (int pos = bagEnd; pos >= BAG_START; pos--) {
				Item item = getItem(pos);
				if (item != null && item.id == itemID) {
					if (item.quantity > deleteNum) {
						item.quantity -= deleteNum;
						return result = 1;
					} else if (item.quantity == deleteNum) {
						store[pos] = null;
						return result = 1;
					} else {
						deleteNum -= item.quantity;
						store[pos] = null;
					}
				}
			}
			if (deleteNum <= 0) {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * Collects bag items with the first pet-usable flag. Items flagged not operable are skipped,
	 * and a null store gives null rather than an empty list.
	 */
	public Vector getCanUsePetItemList() {
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.isPetCanUseItem()) {
					useItem.addElement(item);
				}
			}
		}
		return useItem;
	}

	/**
	 * Same scan as getCanUsePetItemList but filtered by the second pet-usable check.
	 */
	public Vector getCanUsePetItemList2() {
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.isPetCanUseItem2()) {
					useItem.addElement(item);
				}
			}
		}
		return useItem;
	}

	/**
	 * Same bag scan, keeping items that pass the first pet reset check.
	 */
	public Vector getPetItemReset1() {
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();

		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.isPetReset1()) {
					useItem.addElement(item);
				}
			}
		}
		return useItem;
	}

	/**
	 * Same bag scan, keeping items that pass the second pet reset check.
	 */
	public Vector getPetItemReset2() {
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();

		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.isPetReset2()) {
					useItem.addElement(item);
				}
			}
		}

		return useItem;
	}

	/**
	 * 获取宠物的天数道具
	 * 
	 * @return
	 */
	public Vector getPetAgeItem() {
		// Returns null only when the store is missing. Otherwise the result is a possibly empty
		// list of operable pet age items.
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();

		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.isPetAgeItem()) {
					useItem.addElement(item);
				}
			}
		}

		return useItem;
	}

	/**
	 * 获取包裹里，宠物加技能的物品
	 * 
	 * @return
	 */
	public Vector getPetItemAddSkillList() {
		// Same bag scan, keeping operable items that add a pet skill.
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.isPetAddSkill()) {
					useItem.addElement(item);
				}
			}
		}
		return useItem;
	}

	/**
	 * 获取主角包裹宠物加技能道具的数量
	 * 
	 * @return
	 */
	public static int getMyBagPetItemAddSkillNum() {
		// Reads the locally controlled player from GameWorld rather than this bag's owner. It
		// totals the quantity of one fixed item id and gives 0 when there is no player or bag.
		int num = 0;
		Player player = GameWorld.myPlayer;
		if (player != null && player.bag != null) {
			num = player.bag.getItemNumByID(40020);
		}
		return num;
	}

	/**
	 * 获取可使用的物品列表
	 * 
	 * @param useType
	 *            使用的类型
	 * @return
	 */
	public Vector getCanUseItemList(int useType) {
		// Pet items are always excluded. VIP gating applies twice: an item needing a higher VIP
		// level is skipped, and a VIP-only item is skipped while a VIP level above 0 has expired.
		Vector useItem = null;
		if (store == null) {
			return useItem;
		}
		useItem = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate() || item.isPetCanUseItem()) {
					continue;
				}
				// 判断vip等级
				if (item.vipLevelReq > player.getVipLevel()) {
					continue;
				}
				if (item.isVipItem()) {
					if (player.getVipLevel() > 0 && GameWorld.isVipOverDue(player)) {
						// 如果商城的物品是vip专用，而且vip过期，则不可使用此物品
						continue;
					}
				}
				if (item.isCanUse(useType)) {
					useItem.addElement(item);
				}
			}
		}
		return useItem;
	}

	/**
	 * 获得包裹内能镶嵌的宝石
	 * 
	 * @param attachItem
	 *            当前选中的装备
	 * @return
	 */
	public Vector getAttachGemItemList(Item attachItem) {
		// Only type-30 items qualify. All of them fit an equipment piece that is broken or has
		// nothing attached yet; otherwise only gems whose power1 equals its attached power fit.
		Vector itemList = null;
		if (store == null || attachItem == null) {
			return itemList;
		}
		itemList = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.type == 30) {
					// 如果装备是损坏装备，可镶嵌所有宝石，否则只可镶与已嵌宝石相同属性的宝石
					if (attachItem.isAttackBroken() || attachItem.attachDone <= 0 || attachItem.attachPower == item.power1) {
						itemList.addElement(item);
					}
				}
			}
		}
		return itemList;
	}

	/**
	 * 获取可替换已镶嵌宝石的宝石列表
	 */
	public Vector getCanChangeAttachGemItemList(Item attachItem) {
		// Keeps type-30 items that Item.isReplaceInlayGem accepts for their power1, excluding
		// those whose powerValue1 is exactly 1.
		Vector itemList = null;
		if (store == null || attachItem == null) {
			return itemList;
		}
		itemList = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			Item item = store[i];
			if (item != null) {
				if (item.isNotOperate()) {
					continue;
				}
				if (item.type == 30) {
					// 判断能否成为替换宝石,能就加入列表,否则就过滤
					if (Item.isReplaceInlayGem(item.power1) && item.powerValue1 != 1) {
						itemList.addElement(item);
					}
				}
			}
		}
		return itemList;
	}

	/**
	 * 根据物品类型,查找对应装备位置的用来比较的装备
	 * 
	 * @param bag
	 *            包裹
	 * @param itemtype
	 *            物品类型
	 * @return
	 */
	public static Item getCompareEquip(PlayerBag bag, byte itemtype) {
		// Returns the first occupied slot the type may use, for example the left ring before the
		// right. For type 24 only an equipped type-24 item counts, so the weapon in the other hand
		// is passed over.
		Item item = null;
		if (bag == null) {
			return item;
		}
		byte[] canEquipPos = getEquipPosByType(itemtype);

		if (canEquipPos != null) {
			for (short pos = 0; pos < canEquipPos.length; pos++) {
				int itemPos = canEquipPos[pos];
				if (isValidEquipPos((byte) itemPos)) {
					item = bag.getItem(itemPos);
					if (item == null) {
						continue;
					}

					if (itemtype == 24 && item.type != itemtype) {
						continue;
					}
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * The reverse of getEquipPosByType. Each slot lists the item types it accepts, the spirit slot
	 * gives an empty list, and unknown slots give null.
	 */
	public static Vector getTypeByEquipPos(byte pos) {
		Vector itemtype = new Vector();
		switch (pos) {
		case ARMOR_NECKLACE_POS:
			itemtype.addElement(new Byte((byte) 8));
			break;
		case ARMOR_FASHION_POS:
			itemtype.addElement(new Byte((byte) 12));
			break;
		case ARMOR_RING_LEFT_POS:
		case ARMOR_RING_RIGHT_POS:
			itemtype.addElement(new Byte((byte) 9));
			break;
		case ARMOR_BACK_POS:
			itemtype.addElement(new Byte((byte) 5));
			break;
		case ARMOR_CLOTHES_POS:
			itemtype.addElement(new Byte((byte) 1));
			break;
		case ARMOR_HAND_POS:
			itemtype.addElement(new Byte((byte) 7));
			break;
		case ARMOR_SHOES_POS:
			itemtype.addElement(new Byte((byte) 6));
			break;
		case ARMOR_TROUSERS_POS:
			itemtype.addElement(new Byte((byte) 2));
			break;
		case ARMOR_WAIST_POS:
			itemtype.addElement(new Byte((byte) 4));
			break;
		case ARMOR_HEAD_POS:
			itemtype.addElement(new Byte((byte) 0));
			break;
		case ARMOR_SHOULDER_POS:
			itemtype.addElement(new Byte((byte) 3));
			break;
		case ARMOR_TRANSPORT_POS:
			itemtype.addElement(new Byte((byte) 11));
			break;
		case PET_POS:
			itemtype.addElement(new Byte((byte) 32));
			break;
		case ARMOR_AMULET_POS:
			itemtype.addElement(new Byte((byte) 10));
			break;
		case WEAPON_LEFT_POS:
		case WEAPON_RIGHT_POS:
			itemtype.addElement(new Byte((byte) 13));
			itemtype.addElement(new Byte((byte) 14));
			itemtype.addElement(new Byte((byte) 15));
			itemtype.addElement(new Byte((byte) 16));
			itemtype.addElement(new Byte((byte) 17));
			itemtype.addElement(new Byte((byte) 18));
			itemtype.addElement(new Byte((byte) 19));
			itemtype.addElement(new Byte((byte) 20));
			itemtype.addElement(new Byte((byte) 21));
			itemtype.addElement(new Byte((byte) 22));
			itemtype.addElement(new Byte((byte) 23));
			itemtype.addElement(new Byte((byte) 24));
			itemtype.addElement(new Byte((byte) 34));
			break;
		case SPIRIT_POS:
			break;
		default:
			return null;
		}
		return itemtype;
	}

	/**
	 * Returns null for a type with no slot, which equipItem reports as -3. Rings and weapons get
	 * two candidates, with the left slot first.
	 */
	public static byte[] getEquipPosByType(byte itemtype) {
		byte[] pos = null;
		switch (itemtype) {
		case 8:
			pos = new byte[] { ARMOR_NECKLACE_POS };
			break;
		case 12:
			pos = new byte[] { ARMOR_FASHION_POS };
			break;
		case 9:
			pos = new byte[] { ARMOR_RING_LEFT_POS, ARMOR_RING_RIGHT_POS };
			break;
		case 11:
			pos = new byte[] { ARMOR_TRANSPORT_POS };
			break;
		case 1:
			pos = new byte[] { ARMOR_CLOTHES_POS };
			break;
		case 7:
			pos = new byte[] { ARMOR_HAND_POS };
			break;
		case 6:
			pos = new byte[] { ARMOR_SHOES_POS };
			break;
		case 4:
			pos = new byte[] { ARMOR_WAIST_POS };
			break;
		case 2:
			pos = new byte[] { ARMOR_TROUSERS_POS };
			break;
		case 0:
			pos = new byte[] { ARMOR_HEAD_POS };
			break;
		case 3:
			pos = new byte[] { ARMOR_SHOULDER_POS };
			break;
		case 5:
			pos = new byte[] { ARMOR_BACK_POS };
			break;
		case 10:
			pos = new byte[] { ARMOR_AMULET_POS };
			break;
		case 32:
			pos = new byte[] { PET_POS };
			break;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 34:
			pos = new byte[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS };
			break;
		default:
			break;
		}
		return pos;
	}

	/**
	 * Either slot may be empty, and both items get their slotPos rewritten. An item leaving for a
	 * non-equipment slot has durability above durMax clamped down, while equipping keeps any
	 * excess.
	 */
	public synchronized int swapItem(short oldPos, short newPos) {
		int result = -501;
		if (!isValidPos(oldPos)) {
			return result;
		}
		if (!isValidPos(newPos)) {
			return result = -502;
		}
		Item oldItem = store[oldPos];
		Item newItem = store[newPos];
		if (oldItem != null) {
			oldItem.slotPos = newPos;
			// 更换装备时，判断耐久
			if (!isValidEquipPos(newPos)) {
				if (oldItem.durability > oldItem.durMax) {
					oldItem.durability = oldItem.durMax;
				}
			}
		}
		store[newPos] = oldItem;
		if (newItem != null) {
			newItem.slotPos = oldPos;
			if (!isValidEquipPos(oldPos)) {
				if (newItem.durability > newItem.durMax) {
					newItem.durability = newItem.durMax;
				}
			}
		}
		store[oldPos] = newItem;
		return result = 1;
	}

	/**
	 * Works in three passes: merge stacks, sort, then rewrite the bag slots. Merging runs from the
	 * last slot down, and a stack is folded into the first same-id stack with room only if its
	 * whole quantity fits there.
	 */
	public synchronized int refreshBag() {
		int result = 1;

		for (int pos = bagEnd; pos >= BAG_START; pos--) {
			Item item = getItem(pos);
			if (item != null && item.isStackable()) {
				short slotPos = (short) nextFreePos(TYPE_BAG_POS, item, item.quantity, false);
				if (isValidBagPos(slotPos)) {
					// Skips the case where the stack found is the item itself.
					if (getItem(slotPos) != null && slotPos != item.slotPos) {
						if (store[slotPos].quantity + item.quantity <= store[slotPos].stackNum) {
							store[slotPos].quantity += item.quantity;
							store[pos] = null;
						}
					}
				}
			}
		}

		Vector itemList = new Vector();

		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null) {
				int offsetIndex = 0;

				for (offsetIndex = 0; offsetIndex < itemList.size(); offsetIndex++) {
					Item listItem = (Item) itemList.elementAt(offsetIndex);
					if (listItem == null) {
						return result = -1;
					}

					// Items are ordered by type, then grade, then required level, ascending. The
					// insertion point is the first listed item this one sorts strictly before, so
					// equal keys keep their original slot order.
					byte[] sortKey1 = { item.type, item.grade, item.reqLv };
					byte[] sortKey2 = { listItem.type, listItem.grade, listItem.reqLv };
					if (canInsertByOrder(sortKey1, sortKey2)) {
						itemList.insertElementAt(item, offsetIndex);
						break;
					}
				}
				if (offsetIndex == itemList.size()) {
					itemList.addElement(item);
				}
			}
		}

		// Writes the sorted items back from BAG_START with fresh slotPos values. Positions with no
		// item taken from the list are set to null.
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = null;
			if (!Tool.isArrayIndexOutOfBounds(pos - BAG_START, itemList)) {
				item = (Item) itemList.elementAt(pos - BAG_START);
			}
			if (item != null) {
				item.slotPos = (short) pos;
			}
			store[pos] = item;
		}

		return result;
	}

	/**
	 * Lexicographic strict-less test. For example {1,2,5} against {1,3,0} first differs at index
	 * 1, and 2 < 3 gives true. Equal keys or keys of different lengths give false.
	 */
	private boolean canInsertByOrder(byte[] sortKey1, byte[] sortKey2) {
		boolean result = false;
		if (sortKey1.length == sortKey2.length) {
			for (int i = 0; i < sortKey1.length; i++) {
				if (sortKey1[i] != sortKey2[i]) {
					if (sortKey1[i] < sortKey2[i]) {
						result = true;
					}
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Any index of the 210-slot store, 0 to 209, whatever region it belongs to.
	 */
	public boolean isValidPos(int pos) {
		return pos >= 0 && pos < store.length;
	}

	/**
	 * Uses the instance bagEnd, so the valid bag range follows any change to it.
	 */
	public boolean isValidBagPos(short pos) {
		return pos >= BAG_START && pos <= bagEnd;
	}

	public static boolean isValidEquipPos(short pos) {
		return pos >= EQUIP_POS_START && pos < BAG_START;
	}

	public static boolean isValidWeaponPos(short pos) {
		return pos == WEAPON_LEFT_POS || pos == WEAPON_RIGHT_POS;
	}

	public boolean isTwoHandWeaponType(byte itemtype) {
		return itemtype == 14 || itemtype == 16
				|| itemtype == 18 || itemtype == 19
				|| itemtype == 20 || itemtype == 22
				|| itemtype == 34 || itemtype == 23;
	}

	/**
	 * True only when equipPos is one of the slots getEquipPosByType gives for the type.
	 */
	public boolean isValidByEquipTypeAndPos(byte equipPos, byte itemtype) {
		boolean result = false;
		byte[] validPos = getEquipPosByType(itemtype);
		if (validPos != null && validPos.length > 0) {
			for (int i = 0; i < validPos.length; i++) {
				if (validPos[i] == equipPos) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * Runs each equipped item's time check. It then sets status bit 64 on VIP items while the
	 * player's VIP level is above 0 but expired, and clears it on every other equipped item.
	 */
	public void checkEquipTimeItem() {
		boolean isVipTimeOut = false;// vip时间是否过期

		if (player != null && player.getVipLevel() > 0 && GameWorld.isVipOverDue(player)) {
			isVipTimeOut = true;
		}

		for (byte pos = EQUIP_POS_START; pos < BAG_START; pos++) {
			Item item = getItem(pos);
			if (item != null) {
				item.checkTimeItem();
				item.setStatusBit(false, 64);
				if (item.isVipItem() && isVipTimeOut) {
					item.setStatusBit(true, 64);
				}
			}
		}
	}

	/**
	 * Only negative changes are applied; a point of 0 or above leaves durability as it was. Items
	 * already at 0 and the spirit slot are skipped. Example for percent type: point -10 gives 90%,
	 * so 200 becomes 180, and results below 0 are clamped to 0.
	 */
	public void changeDurability(int point, byte type) {
		for (byte pos = EQUIP_POS_START; pos < BAG_START; pos++) {
			Item item = getItem(pos);
			if (item != null) {
				if (pos != SPIRIT_POS) {
					int newDur = item.durability;
					if (item.durability != 0) {
						if (point < 0) {
							if (type == DUR_CHANGE_TYPE_POINT) {
								newDur += point;
							} else if (type == DUR_CHANGE_TYPE_PERCENT) {
								int percent = point + 100;
								newDur = (newDur * percent) / 100;
							}
							if (newDur < 0) {
								newDur = 0;
							}
						}
						item.durability = (short) newDur;
					}
				}
			}
		}

	}

	public void handlePlayerDurability(boolean isDead) {
		if (isDead) {
			changeDurability(-DEAD_DUR_DOWN, DUR_CHANGE_TYPE_PERCENT);
		} else {
			changeDurability(-DUR_DOWN_POINT, DUR_CHANGE_TYPE_POINT);
		}

	}

	/**
	 * Totals stack quantities of the id across the bag range only. Equipment and storage are not
	 * counted.
	 */
	public int getItemNumByID(int id) {
		int count = 0;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null && item.id == id) {
				count += item.quantity;
			}
		}
		return count;
	}

	/**
	 * 根据ID判断有没有在装备栏
	 * 
	 * @param id
	 * @return
	 */
	public boolean isEquipItemByIdInEquip(int id) {
		boolean result = false;
		for (int pos = 0; pos < BAG_START; pos++) {
			Item item = getItem(pos);
			if (item != null && item.id == id) {
				return true;
			}
		}
		return result;
	}

	/**
	 * Checks a single item with no selected items.
	 */
	public synchronized boolean isBagFull(Item item) {
		Item[] itemList = { item };
		return isBagFull(itemList, new Item[0]);
	}

	public synchronized boolean isBagFull(Item[] itemList, Item selectItem) {
		Item[] selectList = { selectItem };
		return isBagFull(itemList, selectList);
	}

	/**
	 * Each item is tested alone against the current bag. A non-stackable, or a stackable with no
	 * same-id stack that can take its quantity, needs one slot. The selected list adds at most one
	 * slot, at the first entry that needs one. Example: 1 free slot and two non-stackables need 2,
	 * so the bag is full.
	 */
	public synchronized boolean isBagFull(Item[] itemList, Item[] selectList) {
		boolean result = false;
		short freePos = countFreePos();
		short needPos = 0;
		if (itemList != null && itemList.length > 0) {
			for (int i = 0; i < itemList.length; i++) {
				Item item = itemList[i];
				if (item == null)
					continue;
				if (!item.isStackable()) {
					needPos++;
				} else {
					short slotPos = (short) nextFreePos(TYPE_BAG_POS, item, item.quantity, false);
					if (!isValidBagPos(slotPos)) {
						needPos++;
					}
				}
			}
		}

		if (selectList != null && selectList.length > 0) {
			for (int i = 0; i < selectList.length; i++) {
				Item item = selectList[i];
				if (item == null)
					continue;
				if (!item.isStackable()) {
					needPos++;
					break;
				}
				short slotPos = (short) nextFreePos(TYPE_BAG_POS, item, item.quantity, false);
				if (!isValidBagPos(slotPos)) {
					needPos++;
					break;
				}
			}
		}
		return freePos < needPos ? true : result;
	}

	/**
	 * 是否有装备被销毁
	 * 
	 * @return 是否有装备被销毁
	 */
	public boolean isDestroyEquip(boolean isFullBad) {
		return isDestroyEquip(isFullBad, null);
	}

	/**
	 * Skips the pet and spirit slots. With isFullBad true only destroyed items count; otherwise
	 * items about to be destroyed count too. Each one adds a line with its name and durability
	 * over its max to sb.
	 */
	public boolean isDestroyEquip(boolean isFullBad, StringBuffer sb) {
		boolean isDestory = false;
		for (int pos = 0; pos < BAG_START; pos++) {
			if (pos == PET_POS || pos == SPIRIT_POS) {
				continue;
			}
			Item item = getItem(pos);
			if (item != null) {
				if (item.isDestroy()) {
					if (sb != null) {
						sb.append("\n" + item.getNameInfo() + "(" + item.durability + "/" + item.getDurMax(player) + ")");
					}
					isDestory = true;
				} else if (!isFullBad) {
					if (item.isWillDestroy()) {
						if (sb != null) {
							sb.append("\n" + item.getNameInfo() + "(" + item.durability + "/" + item.getDurMax(player) + ")");
						}
						isDestory = true;
					}
				}
			}
		}
		return isDestory;
	}

	/**
	 * 获取包裹里面鉴定卷轴的数量
	 */
	public int getIdentifyScrollNum() {
		// Adds up quantities of identify scrolls in the bag range.
		int num = 0;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null && item.isIdentifyScrollItem()) {
				num += item.quantity;
			}
		}
		return num;
	}

	/**
	 * 获取包裹里面高级鉴定卷轴的数量
	 */
	public int getHighIdentifyScrollNum() {
		// Adds up quantities of high identify scrolls in the bag range.
		int num = 0;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null && item.isHighIdentifyScrollItem()) {
				num += item.quantity;
			}
		}
		return num;
	}

	/**
	 * 获取包裹里面进阶鉴定卷轴的数量
	 */
	public int getUpgradeIdentifyScrollNum() {
		// Adds up quantities of upgrade identify scrolls in the bag range.
		int num = 0;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null && item.isUpgradeIdentifyScrollItem()) {
				num += item.quantity;
			}
		}
		return num;
	}

	/**
	 * 获取包裹里面带有hp的物品，并按升序排列。
	 * 
	 * @param player
	 * @return
	 */
	public static Vector getQuickHPItemVector(Player player) {
		Vector itemList = null;
		if (player == null) {
			return itemList;
		}

		PlayerBag bag = player.bag;
		if (bag == null) {
			return itemList;
		}

		itemList = new Vector();
		for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
			Item item = bag.getItem(pos);
			if (item != null) {
				// Ranks items by their combined power value for code 50. Only positive values that
				// are usable under mode 1 or 3 are listed.
				int powerValue = item.getPower1AndPower2(50);
				if (powerValue > 0 && (item.isCanUse(1) || item.isCanUse(3))) {
					if (!itemList.isEmpty()) {
						int i = 0;
						while (true) {
							Item compareItem = (Item) itemList.elementAt(i);
							// Insertion sort, ascending. A new item goes before the first entry
							// with an equal or higher value, so later bag slots come first among
							// ties.
							if (powerValue <= compareItem.getPower1AndPower2(50)) {
								itemList.insertElementAt(item, i);
								break;
							}
							if (i == itemList.size() - 1) {// 最后一个
								itemList.addElement(item);
								break;
							}
							i++;
						}
					} else {
						itemList.insertElementAt(item, 0);
					}
				}
			}
		}
		return itemList;

	}

	/**
	 * Lists bag items that pass isIdentifyItem and are not flagged not operable.
	 */
	public static Vector getIdentifyItemVector(Player player) {
		Vector itemList = null;
		if (player == null) {
			return itemList;
		}

		PlayerBag bag = player.bag;
		if (bag == null) {
			return itemList;
		}

		itemList = new Vector();
		for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
			Item item = bag.getItem(pos);
			if (item != null && item.isIdentifyItem() && !item.isNotOperate()) {
				itemList.addElement(item);
			}
		}
		return itemList;
	}

	/**
	 * Lists every non-empty bag slot in slot order.
	 */
	public static Vector getPagItemVector(Player player) {
		Vector itemList = null;
		if (player == null) {
			return itemList;
		}

		PlayerBag bag = player.bag;
		if (bag == null) {
			return itemList;
		}

		itemList = new Vector();
		for (int i = PlayerBag.BAG_START; i <= bag.bagEnd; i++) {
			Item item = bag.getItem(i);
			if (item != null) {
				itemList.addElement(item);
			}
		}
		return itemList;
	}

	/**
	 * Resets one flag on every bag item. An unknown clearType changes nothing but still returns
	 * true. Only a missing player or bag returns false.
	 */
	public static boolean clearBagAllItemStatus(Player player, int clearType) {
		boolean result = false;
		if (player == null || player.bag == null) {
			return result;
		}

		for (int pos = PlayerBag.BAG_START; pos <= player.bag.bagEnd; pos++) {
			Item item = player.bag.getItem(pos);
			if (item != null) {
				switch (clearType) {
				case CLEAR_BAG_SELLING_STATUS:
					item.setSelling(false);
					break;
				case CLEAR_BAG_MAIL_SELECT:
					item.setMailSelect(false);
					break;
				case CLEAR_BAG_SHOP_LOCKED:
					item.setShopLocked(false);
					break;
				case CLEAR_BAG_INTEGRAL:
					item.setIntegral(false);
					break;
				default:
					break;
				}
			}
		}
		return true;

	}

	/**
	 * Covers equipment and bag slots, but not storage.
	 */
	public Vector getAllEquip() {
		Vector equipList = new Vector();
		for (int pos = 0; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null && item.isCanEquip()) {
				equipList.addElement(item);
			}
		}
		return equipList;
	}

	/**
	 * A valid equipment position limits the work to that one slot; any other value covers slots
	 * 0–29. With isCountCost true, repairable items' costs are summed, with negative costs taken
	 * as 0. Otherwise durability is restored to max and 0 is returned. A missing player or bag
	 * gives -1.
	 */
	public static int repairEquip(Player player, short inputPos, boolean isCountCost) {
		int totalCost = -1;
		if (player == null || player.bag == null) {
			return totalCost;
		}

		short startPos = PlayerBag.EQUIP_POS_START;
		short endPos = PlayerBag.EQUIP_POS_END - 1;
		if (PlayerBag.isValidEquipPos(inputPos)) {
			startPos = inputPos;
			endPos = inputPos;
		}

		totalCost = 0;
		for (short pos = startPos; pos <= endPos; pos++) {
			Item equip = player.bag.getItem(pos);
			if (equip != null && equip.isCanRepair(player)) {
				if (isCountCost) {
					int cost = equip.getRepairCost(player);// 防止返回worning
					if (cost < 0) {
						cost = 0;
					}
					totalCost += cost;
				} else {
					equip.durability = (short) equip.getDurMax(player);
				}
			}
		}
		return totalCost;

	}

	/**
	 * Lists each bag stack with the given id separately, so two stacks of the same id give two
	 * entries.
	 */
	public static Vector getBagItemByID(Player player, int itemID) {
		Vector itemList = null;
		if (player == null) {
			return itemList;
		}

		PlayerBag bag = player.bag;
		if (bag == null) {
			return itemList;
		}

		itemList = new Vector();
		for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
			Item item = bag.getItem(pos);
			if (item != null && item.id == itemID) {
				itemList.addElement(item);
			}
		}
		return itemList;
	}
}
