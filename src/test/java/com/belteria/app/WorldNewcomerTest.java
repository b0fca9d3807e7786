/*
 * A peer enters before the character is created, and the new character should then see that peer's
 * model.
 */
package com.belteria.app;

import com.hz.main.GameWorld;

import org.junit.Test;

public class WorldNewcomerTest extends WayIn {
	@Test
	public void aCharacterEnteringSeesThoseAlreadyOnTheMap() throws Exception {
		register("secret");
		enterArea();
		try (Peer bob = new Peer("bob", "先来")) {
			create("后到");
			waitUntil("the one already there", () -> GameWorld.getModel(bob.id) != null);
		}
	}
}
