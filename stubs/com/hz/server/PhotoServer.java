package com.hz.server;

import com.hz.net.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the game's photo server, beside GameServerStub, which starts it and names its
 * address in the login's answer. It serves Photo.sendMessage's requests on this machine's loopback:
 * http://ADDRESS:28080/photo?P=ukey&S=session&D=frame as hex, a posted body (a photo) with some.
 * The frame goes to the Photos area, whose answer goes back as the reply's one frame.
 */
class PhotoServer implements HttpHandler {
	/** The port of Photo.sendMessage. */
	static final int PORT = 28080;

	private final GameServerStub game;
	private final HttpServer http;

	PhotoServer(GameServerStub game) throws IOException {
		this.game = game;
		http = HttpServer.create(new InetSocketAddress(GameServerStub.HOST, PORT), 0);
		http.createContext("/photo", this);
		http.start();
	}

	void close() {
		http.stop(0);
	}

	public void handle(HttpExchange e) throws IOException {
		long ukey = 0;
		int session = 0;
		byte[] frame = new byte[0];
		for (String pair : e.getRequestURI().getRawQuery().split("&")) {
			String value = pair.substring(pair.indexOf('=') + 1);
			if (pair.startsWith("P=")) {
				ukey = Long.parseLong(value);
			} else if (pair.startsWith("S=")) {
				session = Integer.parseInt(value);
			} else if (pair.startsWith("D=")) {
				frame = new byte[value.length() / 2];
				for (int i = 0; i < frame.length; i++) {
					frame[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
				}
			}
		}
		byte[] body = e.getRequestBody().readAllBytes();
		Message reply = null;
		if (frame.length >= 4) {
			byte[] data = new byte[frame.length - 4];
			System.arraycopy(frame, 4, data, 0, data.length);
			Message q = new Message((short) ((frame[2] & 0xFF) << 8 | frame[3] & 0xFF), data);
			synchronized (game) {
				Client c = game.session(ukey, session);
				reply = c == null ? null : game.area(Photos.class).photo(c, q, body);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (reply != null) {
			out.write(reply.getDataBytes());
		}
		e.sendResponseHeaders(reply != null ? 200 : 403, out.size() > 0 ? out.size() : -1);
		OutputStream o = e.getResponseBody();
		out.writeTo(o);
		o.close();
	}
}
