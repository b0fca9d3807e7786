package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A protocol message: a type and a body. The put methods append to the body, the get methods read
 * it back in the same order, big-endian. Strings and byte arrays carry a short length (read
 * unsigned) before their bytes; strings are in DataOutputStream.writeUTF form. On the wire a
 * message is a frame: a short with the whole frame's length (its four header bytes included), a
 * short with the type, then the body.
 */
public class Message {
	private short type;
	private byte[] data;
	/** Bytes of the body written so far, and the read position in it. */
	private int size, pos;
	/** Text the handlers collect while reading the message, for the reply shown to the player. */
	private String msgInfo = "", tempSb = "";

	public Message(int type) {
		this(type, new byte[32]);
		size = 0;
	}

	/** Wraps a body read from a frame. */
	public Message(int type, byte[] data) {
		this.type = (short) type;
		this.data = data;
		size = data.length;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	/** Moves the reader back to the start of the body; what was written stays. */
	public void reset() {
		pos = 0;
	}

	/** The whole frame: length, type and body. */
	public byte[] getDataBytes() {
		byte[] frame = new byte[size + 4];
		frame[0] = (byte) ((size + 4) >> 8);
		frame[1] = (byte) (size + 4);
		frame[2] = (byte) (type >> 8);
		frame[3] = (byte) type;
		System.arraycopy(data, 0, frame, 4, size);
		return frame;
	}

	private void ensure(int n) {
		if (size + n > data.length) {
			byte[] d = new byte[Math.max(data.length * 2, size + n)];
			System.arraycopy(data, 0, d, 0, size);
			data = d;
		}
	}

	private void put(long value, int n) {
		ensure(n);
		for (int shift = (n - 1) * 8; shift >= 0; shift -= 8) {
			data[size++] = (byte) (value >> shift);
		}
	}

	/** n, if the body holds n more bytes to read. */
	private int need(int n) {
		if (pos + n > size) {
			throw new ArrayIndexOutOfBoundsException(pos + n);
		}
		return n;
	}

	/** The next n bytes of the body as an unsigned big-endian number. */
	private long get(int n) {
		need(n);
		long value = 0;
		for (int i = 0; i < n; i++) {
			value = value << 8 | data[pos++] & 0xFF;
		}
		return value;
	}

	public void putByte(byte value) {
		put(value, 1);
	}

	public void putBoolean(boolean value) {
		put(value ? 1 : 0, 1);
	}

	public void putShort(short value) {
		put(value, 2);
	}

	public void putInt(int value) {
		put(value, 4);
	}

	public void putLong(long value) {
		put(value, 8);
	}

	/** A null array is written as an empty one. */
	public void putBytes(byte[] value) {
		int n = value == null ? 0 : value.length;
		put(n, 2);
		ensure(n);
		if (n > 0) {
			System.arraycopy(value, 0, data, size, n);
		}
		size += n;
	}

	/** A null string is written as an empty one. */
	public void putString(String value) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			new DataOutputStream(bos).writeUTF(value == null ? "" : value);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.toString());
		}
		byte[] utf = bos.toByteArray();
		ensure(utf.length);
		System.arraycopy(utf, 0, data, size, utf.length);
		size += utf.length;
	}

	public byte getByte() {
		return (byte) get(1);
	}

	public boolean getBoolean() {
		return get(1) != 0;
	}

	public short getShort() {
		return (short) get(2);
	}

	public int getInt() {
		return (int) get(4);
	}

	public long getLong() {
		return get(8);
	}

	public byte[] getBytes() {
		byte[] value = new byte[need((int) get(2))];
		System.arraycopy(data, pos, value, 0, value.length);
		pos += value.length;
		return value;
	}

	public String getString() {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, pos, size - pos));
		try {
			String value = in.readUTF();
			pos = size - in.available();
			return value;
		} catch (IOException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public void addMsgInfo(String info) {
		msgInfo += info;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public void addTempSb(String text) {
		tempSb += text;
	}

	public String getTempSb() {
		return tempSb;
	}
}
