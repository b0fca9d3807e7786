/*
 * Serves two concatenated frames from a local JDK HttpServer and checks that HttpConnector,
 * running on its own, splits the response body back into messages for the request.
 */
package com.hz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

public class HttpConnectorTest {
	@Test
	public void replyFramesReachTheResponses() throws Exception {
		Message check = new Message(5008);
		check.putByte((byte) 1);
		Message heart = new Message(16001);
		heart.putString("ok");
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		reply.write(check.getDataBytes());
		reply.write(heart.getDataBytes());
		final byte[] body = reply.toByteArray();
		// Port 0 lets the system pick a free port on the loopback address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		HttpConnector conn = new HttpConnector();
		try {
			HttpRequest request = new HttpRequest("http://" + server.getAddress().getHostString() + ":"
					+ server.getAddress().getPort() + "/A?S=0");
			conn.doSend(request);
			// Polls up to 500 times at 10 ms for the connector to record the result.
			for (int i = 0; i < 500 && !conn.isInResult(request); i++) {
				Thread.sleep(10);
			}
			assertTrue(conn.isInResult(request));
			assertEquals(200, request.responseCode);
			Message[] msgs = conn.getResponses();
			assertEquals(2, msgs.length);
			assertEquals(5008, msgs[0].getType());
			assertEquals(1, msgs[0].getByte());
			assertEquals("ok", msgs[1].getString());
			// getResponses hands over the messages once; a second call gets null.
			assertNull(conn.getResponses());
		} finally {
			// Clearing the flag and waking the connector ends its loop, and the server stops even
			// if an assertion failed.
			conn.isRunning = false;
			conn.notifyMe();
			server.stop(0);
		}
	}
}
