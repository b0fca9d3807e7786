package com.hz.server;

import com.hz.net.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One connection to the game's server stand-in (GameServerStub): what it has told (its handset,
 * account and character), and the way back to it, for answers and for what the stand-in pushes.
 */
class Client {
	final Socket socket;
	private final OutputStream out;
	String handset = "";
	Account account;
	/** The character in the world, or null. */
	Actor actor;

	Client(Socket socket) throws IOException {
		this.socket = socket;
		out = socket.getOutputStream();
	}

	/** Sends a message, an answer or a push, in the frame that the client reads. */
	void send(Message m) {
		try {
			synchronized (out) {
				out.write(m.getDataBytes());
				out.flush();
			}
		} catch (IOException e) {
			// the connection has ended; its reader drops the client
		}
	}
}
