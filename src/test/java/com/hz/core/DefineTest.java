/*
 * Checks Define's and Skill's lookup rules: which skill weapon kinds fit the weapons in the two
 * hands, the buffer status bit table, area id text round trips, shop kind predicates, and power
 * description text.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belteria.android.MidpTestRunner;

@RunWith(MidpTestRunner.class)
public class DefineTest {

	/**
	 * Builds a Skill with only its weapon kind set and asks whether the two held weapon codes fit
	 * it; -1 marks an empty hand.
	 */
	private static boolean canUse(int skillWeapon, int w1, int w2) {
		Skill skill = new Skill();
		skill.skillWeapon = (byte) skillWeapon;
		return Skill.isValidSkillWeapon(w1, w2, skill);
	}

	@Test
	public void skillWeaponRulesFollowTheHeldWeapons() {
		// 6: one single one-hand sword (arrows in the other hand allowed), 7: two of them
		assertTrue(canUse(6, 13, -1));
		assertTrue(canUse(6, -1, 13));
		assertFalse(canUse(6, 13, 13));
		assertTrue(canUse(7, 13, 13));
		// 3: two-hand melee takes a two-hand sword or a lance, not a one-hand sword
		assertTrue(canUse(3, 14, -1));
		assertTrue(canUse(3, 20, -1));
		assertFalse(canUse(3, 13, -1));
		// 1: melee or bare hands, but not a broken weapon nor a bow
		assertTrue(canUse(1, -1, -1));
		assertFalse(canUse(1, -400, -1));
		// A bow code, 23, does not count as melee, and neither does the broken code -400.
		assertFalse(canUse(1, 23, -1));
	}

	@Test
	public void bufferStatusBitsAreDistinctAndKeepTheEscapeBit() {
		// Starting from 1 also asserts that no status bit equals that escape bit.
		int all = 1; // bit 1 is the escape status of Battle
		for (int status = 1; status <= 30; status++) {
			// Each status from 1 to 30 must map to a single bit that no earlier status used.
			int bit = Define.getBufferBitValue(status);
			assertEquals(1, Integer.bitCount(bit));
			assertEquals(0, all & bit);
			all |= bit;
			// Looking up the type by status and by its bit, with the flag true, must agree.
			assertEquals(Define.getBufferType(status), Define.getBufferType(bit, true));
		}
		// Status 0 has no bit.
		assertEquals(0, Define.getBufferBitValue(0));
		assertEquals(Model.BUFFER_DIE_1HP_CHECK, Define.getBufferBitValue(27));
		assertEquals(Model.BUFFER_DIE_FULLHP_CHECK, Define.getBufferBitValue(28));
		assertEquals(Model.BUFFER_DIE_DELAY_CHECK, Define.getBufferBitValue(29));
	}

	@Test
	public void areaIdRoundTrips() {
		// Ids are an area number times AREA_ID_SIZE plus a local part; myId sets the area used for
		// short ids.
		int myId = 3 * Define.AREA_ID_SIZE + 17;
		int sameArea = 3 * Define.AREA_ID_SIZE + 4242;
		int otherArea = 5 * Define.AREA_ID_SIZE + 4242;
		// The true flag gives only the local part when the id is shown in its own area.
		assertEquals("4242", Define.getAreaID(sameArea, true));
		assertEquals(sameArea, Define.getIdByAreaID(Define.getAreaID(sameArea, true), myId));
		// The false flag keeps the area in the text, so an id from area 5 comes back whole even
		// though myId is in area 3.
		assertEquals(otherArea, Define.getIdByAreaID(Define.getAreaID(otherArea, false), myId));
		// Text that is not a number yields -1.
		assertEquals(-1, Define.getIdByAreaID("abc", myId));
		assertTrue(Define.checkID("4242"));
		assertFalse(Define.checkID("42a"));
	}

	@Test
	public void shopKindsAreDistinctAndPlainShopsAreNone() {
		// shops 3 and 4 are opened by the game as plain item shops
		for (int id : new int[] { 3, 4, Define.SHOP_COMPOSE, Define.SHOP_INTEGRAL, Define.SHOP_ARENA, Define.SHOP_SKY_ARENA,
				Define.SHOP_PET, Define.SHOP_FURNACE, Define.SHOP_ENCHANT, Define.SHOP_ADVANCED, Define.SHOP_GUESS_GAME,
				Define.SHOP_SOLDIER }) {
			short shop = (short) id;
			int kinds = (Define.isSoldierShop(shop) ? 1 : 0) + (Define.isComposeShop(shop) ? 1 : 0)
					+ (Define.isIntegralShop(shop) ? 1 : 0) + (Define.isArenaShop(shop) ? 1 : 0)
					+ (Define.isSkyArenaShop(shop) ? 1 : 0) + (Define.isPetShop(shop) ? 1 : 0)
					+ (Define.isFurnaceShop(shop) ? 1 : 0) + (Define.isEnchantShop(shop) ? 1 : 0)
					+ (Define.isAdvancedShop(shop) ? 1 : 0) + (Define.isGuessGameShop(shop) ? 1 : 0);
			// Ids below 10, here 3 and 4, must match no predicate; each SHOP_ constant must match
			// exactly one, which also requires each to be 10 or more.
			assertEquals(id < 10 ? 0 : 1, kinds);
		}
	}

	@Test
	public void powerTextShowsFlatAndPercentValues() {
		assertEquals("力量+10", Define.getPowerDesc(1, 10));
		// Kind 2 renders the same value as a percent.
		assertEquals("力量+10%", Define.getPowerDesc(2, 10));
		assertEquals("劈砍攻击力-5", Define.getPowerDesc(58, -5));
		// Kind 131 yields empty text.
		assertEquals("", Define.getPowerDesc(131, 1));
	}
}
