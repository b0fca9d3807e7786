package com.hz.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * For the tests of events: asks a character in the world an invitation (event kind 2) from
 * another, as an area that owns events does through World.addEvent, and keeps the answers.
 */
public class Asked {
	public final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

	public Asked(GameServerStub s, String to, String from, String... questions) {
		for (String q : questions) {
			s.area(World.class).addEvent(actor(s, to), 2, actor(s, from), q, "同意", "拒绝", 60000,
					(c, e, yes) -> answers.add(e.text + (yes ? " yes" : " no")));
		}
	}

	private static Actor actor(GameServerStub s, String name) {
		for (Client c : s.inWorld()) {
			if (c.actor.name.equals(name)) {
				return c.actor;
			}
		}
		throw new AssertionError("no " + name);
	}
}
