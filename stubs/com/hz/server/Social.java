package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.List;

/**
 * The social area of the game's server stand-in (GameServerStub): chat on the channels and in
 * private. A text said on a channel is pushed to each character on it, the speaker too; a channel
 * that the speaker has no place on, or a private chat to one who is not in the world, gets a
 * system line back instead; an empty text is dropped, as the client drops it.
 */
class Social extends Area {
	/** The channels of MsgHandler.createChatMsg. */
	private static final int WORLD = 1, REGION = 2, COUNTRY = 3, TEAM = 4, PRIVATE = 5, ALLY = 7, CROSS = 8;
	/** The system channel's push. */
	private static final int SYSTEM = 13515;

	Social(GameServerStub server) {
		super(server);
	}

	int[] types() {
		return new int[] { 13509 };
	}

	Message answer(Client c, Message q) throws IOException {
		Message r = new Message(q.getType());
		switch (q.getType()) {
		case 13509:
			chat(c, q.getByte(), q.getString().trim(), q);
			r.putShort((short) -1); // no horn used up
			return r;
		}
		return null;
	}

	/** Pushes a text on the channel to the characters on it. */
	private void chat(Client c, int channel, String text, Message q) {
		q.getByte(); // the speech bubble
		if (text.length() == 0) {
			return;
		}
		Actor me = c.actor;
		if (channel == CROSS) {
			Message m = new Message(13554);
			m.putByte((byte) 1);
			m.putString("一区");
			m.putInt(me.id);
			m.putString(me.name);
			m.putString(text);
			m.putByte((byte) 0); // vip
			m.putString(""); // remark
			m.putShort((short) 0); // flag
			m.putByte((byte) channel);
			for (Client to : server.inWorld()) {
				to.send(m);
			}
			return;
		}
		if (channel == PRIVATE) {
			int to = q.getInt();
			for (Client other : server.inWorld()) {
				if (other.actor.id == to) {
					Message m = line(13514, me, text);
					other.send(m);
					c.send(m);
					return;
				}
			}
			system(c, "对方不在线");
			return;
		}
		if (channel == COUNTRY || channel == ALLY) {
			system(c, "你还没有加入国家");
			return;
		}
		if (channel == TEAM) {
			system(c, "你还没有队伍");
			return;
		}
		Message m = line(channel == REGION ? 13511 : 13510, me, text);
		for (Client to : server.inWorld()) {
			if (channel == WORLD || to.actor.mapId == me.mapId) {
				to.send(m);
			}
		}
	}

	/** A line of chat as MsgHandler.processChatMessageReceive reads it. */
	private static Message line(int type, Actor from, String text) {
		Message m = new Message(type);
		m.putByte((byte) 1);
		m.putInt(from != null ? from.id : 0);
		m.putString(from != null ? from.name : "系统");
		m.putShort((short) 0); // flag: no vip, items, missions or country
		m.putString(text);
		m.putByte((byte) 0); // vip2
		m.putString(""); // remark
		return m;
	}

	/** A line on the system channel to the connection. */
	static void system(Client c, String text) {
		c.send(line(SYSTEM, null, text));
	}
}
