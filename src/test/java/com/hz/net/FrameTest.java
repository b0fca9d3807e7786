/*
 * Checks framing between OutPut and Input: a message written on one side is read back field for
 * field, and frames split across reads are joined whole. Input places what it reads on
 * MsgHandler's shared static queue, which each test clears first and then polls.
 */
package com.hz.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.main.MsgHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Before;
import org.junit.Test;

public class FrameTest {
	/**
	 * Owns the settings that OutPut and Input consult while they run.
	 */
	private SocketServer server;

	@Before
	public void setUp() {
		// The queue is static and shared, so it is emptied to let awaitMessages count only this
		// test's messages.
		MsgHandler.allMessages.removeAllElements();
		server = new SocketServer("test");
		// the reader then ends quietly at the end of the stream, without the network error UI
		server.setSetting(true, SocketServer.IS_CLIENT_DO_CLOSE);
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 s, then requires exactly n messages and copies them
	 * out in arrival order.
	 */
	private static Message[] awaitMessages(int n) throws InterruptedException {
		for (int i = 0; i < 500 && MsgHandler.allMessages.size() < n; i++) {
			Thread.sleep(10);
		}
		assertEquals(n, MsgHandler.allMessages.size());
		Message[] msgs = new Message[n];
		MsgHandler.allMessages.copyInto(msgs);
		return msgs;
	}

	@Test
	public void messageSentByOutPutIsReadBackByInput() throws Exception {
		// The pipe joins OutPut's writes to Input's reads across threads without a socket.
		PipedInputStream pipe = new PipedInputStream();
		OutPut out = new OutPut(new DataOutputStream(new PipedOutputStream(pipe)), server);
		Input in = new Input(new DataInputStream(pipe), server);
		Message msg = new Message(13509);
		msg.putByte((byte) -3);
		msg.putBoolean(true);
		msg.putShort((short) -2);
		msg.putInt(70000);
		msg.putLong(1L << 40);
		msg.putString("名字");
		msg.putBytes(new byte[] {1, 2, 3});
		// Fields are read back in the order they were put; the trailing -1 checks that the byte
		// array was consumed at its exact length.
		msg.putInt(-1);
		out.addMsg(msg.getDataBytes());
		Message got = awaitMessages(1)[0];
		in.stop();
		out.stop();
		assertEquals(13509, got.getType());
		assertEquals(-3, got.getByte());
		assertTrue(got.getBoolean());
		assertEquals(-2, got.getShort());
		assertEquals(70000, got.getInt());
		assertEquals(1L << 40, got.getLong());
		assertEquals("名字", got.getString());
		assertArrayEquals(new byte[] {1, 2, 3}, got.getBytes());
		assertEquals(-1, got.getInt());
		// reset rewinds reading to the first body byte.
		got.reset();
		assertEquals(-3, got.getByte());
	}

	@Test
	public void framesSplitAcrossReadsAreReadWhole() throws Exception {
		byte[] body = new byte[100];
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		Message first = new Message(7);
		first.putBytes(body);
		Message second = new Message(8);
		second.putByte((byte) 9);
		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		frames.write(first.getDataBytes());
		frames.write(second.getDataBytes());
		// hands out at most three bytes a read
		new Input(new DataInputStream(new ByteArrayInputStream(frames.toByteArray()) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 3));
			}
		}), server);
		Message[] got = awaitMessages(2);
		assertArrayEquals(body, got[0].getBytes());
		assertEquals(8, got[1].getType());
		assertEquals(9, got[1].getByte());
	}
}
