/*
 * A second client's invitation, raised through Asked with two questions, first shows as a dialog
 * (14). It is dismissed with BACK and kept as an event. From the events screen (104) the kept row
 * is opened and answered yes with button 2. The next question then follows as a dialog and is
 * answered no with button 3. Asked records the answers in the order given.
 */
package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.server.Asked;
import com.hz.ui.UIHandler;

import java.util.Arrays;

import org.junit.Test;

public class PlayerEventTest extends WayIn {
	@Test
	public void anEventPutAsideIsAnsweredFromTheEventsAndTheNextOneFollows() throws Exception {
		register("secret");
		enterArea();
		try (Peer bob = new Peer("bob", "邀请者")) {
			create("应邀者");
			waitUntil("the one asking", () -> GameWorld.getModel(bob.id) != null);
			Asked asked = new Asked(server, "应邀者", "邀请者", "一起走吗", "一起打怪吗");
			waitFor(GameCanvas.STAGE_WORLD, 14);
			assertEquals("一起走吗", ((GTextArea) top().getGWidgetByEventType(1)).getText());
			host.command("key BACK");
			waitUntil("the dialog closed", () -> top() == null || top().getType() != 14);

			tap(UIHandler.EVENT_ALL_INFO_NEW_EVENT);
			waitFor(GameCanvas.STAGE_WORLD, 104);
			GWindow rows = (GWindow) top().getGWidgetByEventType(10401);
			assertEquals(1, rows.getChildNum());
			// Strips a leading bracketed tag from the row's label before comparing it with the
			// question.
			assertEquals("一起走吗", ((GLabel) ((GContainer) rows.getJavaChild(0)).getJavaChildByEvent(10403)).getText().replaceAll("^\\[.*\\]", ""));
			tap(rows.getJavaChild(0));
			waitFor(GameCanvas.STAGE_WORLD, 14);
			tap(2);
			waitUntil("the next event", () -> top() != null && top().getType() == 14
					&& "一起打怪吗".equals(((GTextArea) top().getGWidgetByEventType(1)).getText()));
			tap(3);
			// Each answer arrives after its tap, so this waits on both answers, an empty player
			// event list and no dialog on top.
			waitUntil("no event left", () -> asked.answers.size() == 2 && GameWorld.playerEventList.isEmpty()
					&& (top() == null || top().getType() != 14));
			assertEquals(Arrays.asList("一起走吗 yes", "一起打怪吗 no"), asked.answers);
		}
	}
}
