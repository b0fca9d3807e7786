/*
 * Checks small static helpers of Tool: bit flags, index and rectangle range checks, text parsing,
 * money text with 万 and 亿 units, and unsigned byte reads.
 */
package com.hz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belteria.android.MidpTestRunner;

@RunWith(MidpTestRunner.class)
public class ToolTest {

	@Test
	public void bitsAreSetTestedAndCleared() {
		// setBit(true, 1, 0) gives 1, and setting 64 on that gives 65.
		int flags = Tool.setBit(true, 64, Tool.setBit(true, 1, 0));
		assertTrue(Tool.isBit(64, flags));
		assertFalse(Tool.isBit(128, flags));
		// Clearing 64 from 65 leaves only the low bit, 1.
		assertEquals(1, Tool.setBit(false, 64, flags));
		// a 4-bit field (max 15) is widened by the bits above it: refine level 3 with the extra bit is 19
		assertEquals(19, 3 + (1 << Tool.getBitNum(15)));
	}

	@Test
	public void indexAndPointRanges() {
		Vector list = new Vector();
		list.addElement("a");
		// With one element, index 0 is in range and index 1 is out.
		assertFalse(Tool.isArrayIndexOutOfBounds(0, list));
		assertTrue(Tool.isArrayIndexOutOfBounds(1, list));
		assertTrue(Tool.isArrayIndexOutOfBounds(-1, new byte[3]));
		// A null Vector counts as out of range for any index instead of failing.
		assertTrue(Tool.isArrayIndexOutOfBounds(0, (Vector) null));
		assertTrue(Tool.rectIn(10, 10, 20, 5, 10, 14));
		assertFalse(Tool.rectIn(10, 10, 20, 5, 30, 12));
	}

	@Test
	public void textHelpers() {
		assertTrue(Tool.isNullText(""));
		// A single space is not treated as empty, so the check does not trim.
		assertFalse(Tool.isNullText(" "));
		assertEquals(12, Tool.parseInt("12", -1));
		// Text that is not all digits falls back to the given default, -1.
		assertEquals(-1, Tool.parseInt("1a", -1));
		assertEquals("9999", Tool.getMoneyText(9999, 1));
		// 123456 is shown in units of 万 with one decimal: 12.3456 becomes 12.3.
		assertEquals("12.3万", Tool.getMoneyText(123456, 1));
		assertEquals("2.5亿", Tool.getMoneyText(250000000, 1));
	}

	@Test
	public void byteReadsUnsigned() {
		// Byte -1 reads as 255, so the sign bit is not extended.
		assertEquals(255, Tool.byte2short((byte) -1));
		assertEquals(127, Tool.byte2short((byte) 127));
	}
}
