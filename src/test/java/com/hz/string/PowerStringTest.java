/*
 * Checks that PowerString keeps only the visible text of a string with escapes, in its value and
 * its width, and that splitting breaks lines at a newline.
 */
package com.hz.string;

import static org.junit.Assert.assertEquals;

import com.belteria.android.MidpTestRunner;
import com.hz.common.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class PowerStringTest {

	@Test
	public void escapesBecomeEntitiesOfTheirOwnLength() {
		// face "/f01" and icon "/i02020" are consumed whole; coloured text keeps only its text
		PowerString ps = PowerString.createPowerString("a/f01b/i02020c/cff0000{}red/pd", Utilities.FONT);
		assertEquals("abcredd", ps.getValue());
		// The expected width is the sum of the kept pieces' widths, so the escapes add none.
		assertEquals(Utilities.FONT.stringWidth("a") + Utilities.FONT.stringWidth("b")
				+ Utilities.FONT.stringWidth("c") + Utilities.FONT.stringWidth("red")
				+ Utilities.FONT.stringWidth("d"), ps.getWidth());
	}

	@Test
	public void lineBreakStartsANewLine() {
		// A width of 1000 leaves the newline as the only break.
		PowerString[] lines = PowerString.splitPowerString("ab\ncd", Utilities.FONT, 1000);
		assertEquals(2, lines.length);
		assertEquals("ab", lines[0].getValue());
		assertEquals("cd", lines[1].getValue());
	}
}
