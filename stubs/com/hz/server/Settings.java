package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;

/**
 * The account and settings area of the game's server stand-in (GameServerStub): the character's
 * game settings.
 */
class Settings extends Area {
	Settings(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 11006 };
	}

	Message answer(Client c, Message q) throws IOException {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 11006: // the settings' bits, kept with the character
			c.actor.setting = q.getInt();
			r.putByte((byte) 0);
			return r;
		}
		return null;
	}
}
