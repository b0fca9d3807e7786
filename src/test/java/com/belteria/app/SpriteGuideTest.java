/*
 * Opens the sprite guide for a new character and steps through its advice. It checks attribute
 * points first, then the pet evolving from 小狼 to 战狼, then points again, whose first choice opens
 * character window 3.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.SpriteGuide;
import com.hz.main.GameCanvas;

import org.junit.Test;

public class SpriteGuideTest extends WayIn {
	@Test
	public void fromLevel3TheGuideTellsInTurnWhatTheCharacterHasToDoAndLeadsThere() throws Exception {
		openSpriteGuide("助手");
		assertEquals(SpriteGuide.GUIDE_ADDATTRIBUTE, guide().guidetype);
		choose(15, 1); // 看看有没别的事情
		waitUntil("the pet to evolve", () -> guide().guidetype == SpriteGuide.GUIDE_PET_EVOLVE);
		assertEquals("小狼", guide().petEvolve.nowName);
		assertEquals("战狼", guide().petEvolve.petname);
		choose(15, 1);
		waitUntil("the points again", () -> guide().guidetype == SpriteGuide.GUIDE_ADDATTRIBUTE);
		choose(15, 0); // 去加点: the character's information
		waitFor(GameCanvas.STAGE_WORLD, 3);
	}

	/**
	 * Reads the guide through the top window's UI object, so it works only while the guide's
	 * window is on top.
	 */
	private static SpriteGuide guide() {
		return top().getUIObject().getSpriteguide();
	}
}
