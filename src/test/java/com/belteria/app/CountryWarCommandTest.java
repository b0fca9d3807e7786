/*
 * In a practice war the king opens 军事谋略 and uses commands. 鼓舞士气 costs one book and 200 strength,
 * taking books from 3 to 2 and strength from 1000 to 800. 火攻 is refused because the barracks are
 * too low and costs nothing. use taps a command row, waits for the choice menu of subtype 93 and
 * picks 使用.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.core.CountryWar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

public class CountryWarCommandTest extends WayIn {
	@Test
	public void theKingUsesACommandWhichTheBooksAndStrengthPayForButNotOneBeyondTheBarracks() throws Exception {
		king();
		try (Peer moon = new Peer("moon", "月王")) {
			assertEquals(0, moon.send(15001, "月影").getByte());
			assertEquals(0, moon.send(15047, GameWorld.myPlayer.getCountryId(), 0, 0, true).getByte()); // a practice war on 星辰
			enterWar();
			nextReadyPart();
			CountryWar war = GameCanvas.countryWar;
			warMenu("军事谋略");
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 135);
			assertEquals(3, war.bookNum);
			assertEquals(1000, war.strength);
			// The window is held and reused after the alert closes back to screen 135.
			GWindow commands = top().getGWindowByEventType(13501); // 指令1, 鼓舞士气, 坚守城池, 指令2, 火攻
			use(commands, 1);
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 7); // 使用计谋鼓舞士气(1级)成功
			// The war's counts are refreshed after the alert shows, so the book count is waited
			// for.
			waitUntil("the list read again", () -> war.bookNum == 2);
			assertEquals(800, war.strength);
			host.command("key BACK");
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 135);

			use(commands, 4); // 火攻 needs the barracks at level 2: the mistake
			waitFor(GameCanvas.STAGE_COUNTRY_WAR, 7);
			assertEquals("军营等级不足", ((GTextArea) top().getGWidgetByEventType(3)).getText());
			// The refusal leaves the books as they were after the first command.
			assertEquals(2, war.bookNum);
		}
	}

	/** The command's menu (查看, 使用) and its 使用. */
	private void use(GWindow commands, int row) throws Exception {
		tap(commands.getJavaChild(row));
		waitUntil("the command's menu", () -> top().getType() == UIHandler.TYPE_CHOICE_MENU && top().getSubType() == 93);
		choose("使用");
	}
}
