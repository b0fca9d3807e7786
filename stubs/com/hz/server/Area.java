package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A part of the game's server stand-in (GameServerStub): it answers the request types of one area
 * of the game, keeps that area's state, and may write data block sections of its own and hear of
 * characters entering and leaving the world. GameServerStub hands each area its types.
 */
abstract class Area {
	protected final GameServerStub server;

	Area(GameServerStub server) {
		this.server = server;
	}

	/** The request types that this area answers. */
	abstract int[] types();

	/** The answer to a request of one of its types, or null when none goes back. */
	abstract Message answer(Client c, Message q) throws IOException;

	/** Writes the data block section of the bit when it is this area's; false when not. */
	boolean putSection(Client c, int bit, Message r) throws IOException {
		return false;
	}

	/** The connection's character has entered the world. */
	void entered(Client c) {
	}

	/** The connection's character leaves the world, or its connection ends. */
	void left(Client c) {
	}

	/** The sign (Missions' SIGN_*) over the area's NPC of the id for the character on its map. */
	int sign(int npc, Actor a) {
		return Missions.SIGN_NONE;
	}

	/** The stand-in's other characters, in the world or not. */
	List<Actor> others(Actor a) {
		List<Actor> list = new ArrayList<Actor>();
		for (Account account : server.accounts()) {
			for (Actor b : account.actors()) {
				if (b != a && b.id != a.id) {
					list.add(b);
				}
			}
		}
		return list;
	}

	/** The page of the list (from 1, as UIObject.getPageData asks for one) of at most rows. */
	static <T> List<T> page(List<T> list, int page, int rows) {
		int from = Math.min(list.size(), Math.max(0, page - 1) * rows);
		return list.subList(from, Math.min(list.size(), from + rows));
	}

	static Message refuse(Message r, String text) {
		r.putByte((byte) -1);
		r.putString(text);
		return r;
	}

	static void ints(Message r, int... values) {
		for (int v : values) {
			r.putInt(v);
		}
	}

	static void bytes(Message r, int... values) {
		for (int v : values) {
			r.putByte((byte) v);
		}
	}

	static void shorts(Message r, int... values) {
		for (int v : values) {
			r.putShort((short) v);
		}
	}
}
