package com.belteria.app;

import static org.junit.Assert.assertEquals;

import com.hz.net.Message;
import com.hz.server.GameServerStub;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * A second player for the tests of jobs that pass between players: a connection of its own to the
 * server stand-in, in com.hz.net.Message frames, that registers, logs in, creates a character and
 * enters the world with it, then sends requests and reads what comes back.
 */
class Peer implements AutoCloseable {
	private final Socket socket;
	private final DataInputStream in;
	/** The character's id in the world. */
	final int id;

	Peer(String account, String name) throws IOException {
		socket = new Socket(GameServerStub.HOST, GameServerStub.PORT);
		socket.setSoTimeout(20000);
		in = new DataInputStream(socket.getInputStream());
		ok(send(5001, account, "secret"));
		Message login = send(5002, (byte) 0, account, "secret", account);
		ok(login);
		ok(send(1, login.getLong(), login.getInt()));
		Message made = send(10002, (byte) 1, (byte) 0, (byte) 1, 0, 0, 0, name);
		ok(made);
		id = made.getInt();
		ok(send(2, id, 0, 0));
	}

	private static void ok(Message m) {
		assertEquals("answer to " + m.getType(), 0, m.getByte());
	}

	/** Sends a request of the values (byte, short, int, long or String) and reads its answer. */
	Message send(int type, Object... values) throws IOException {
		post(type, values);
		return next(type);
	}

	/** Sends a request that has no answer; byte arrays and booleans go as well. */
	void post(int type, Object... values) throws IOException {
		Message q = new Message(type);
		for (Object v : values) {
			if (v instanceof Byte) {
				q.putByte((Byte) v);
			} else if (v instanceof Short) {
				q.putShort((Short) v);
			} else if (v instanceof Integer) {
				q.putInt((Integer) v);
			} else if (v instanceof Long) {
				q.putLong((Long) v);
			} else if (v instanceof byte[]) {
				q.putBytes((byte[]) v);
			} else if (v instanceof Boolean) {
				q.putBoolean((Boolean) v);
			} else {
				q.putString((String) v);
			}
		}
		socket.getOutputStream().write(q.getDataBytes());
	}

	/** The next message of the type that comes, those before it passed over. */
	Message next(int type) throws IOException {
		while (true) {
			int size = in.readUnsignedShort();
			short t = in.readShort();
			byte[] body = new byte[size - 4];
			in.readFully(body);
			if (t == type) {
				return new Message(t, body);
			}
		}
	}

	public void close() throws IOException {
		socket.close();
	}
}
