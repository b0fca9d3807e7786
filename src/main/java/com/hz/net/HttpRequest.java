package com.hz.net;

import com.hz.common.Tool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

/**
 * One HTTP request: the URL (the message frames ride in its query string), an optional body to
 * post, and the reply once HttpConnector.sendHttpRequest has sent it. The reply holds frames as
 * the socket carries them.
 */
public class HttpRequest {
	/** Status bits: the request has been sent and its reply (if any) read. */
	public static final int STATUS_END = 4;
	/** Status bits: the reply's messages are in the connector's results. */
	public static final int STATUS_RESULT = 8;

	public final String url;
	/** The HTTP status of the reply, -1 while there is none. */
	public int responseCode = -1;
	byte[] postData;
	byte[] data;
	private volatile int status;

	public HttpRequest(String url) {
		this.url = url;
	}

	/** Bytes to post; with none the request is a GET. */
	public void setPostData(byte[] postData) {
		this.postData = postData;
	}

	public boolean isTabStatus(int value) {
		return Tool.isBit(value, status);
	}

	void setTabStatus(boolean isSet, int value) {
		status = Tool.setBit(isSet, value, status);
	}

	/** The messages of the reply in order; none without a reply. A cut-off last frame is dropped. */
	public Message[] parse() {
		Vector list = new Vector();
		if (data != null) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			try {
				while (in.available() > 0) {
					int size = in.readShort() & 0xFFFF;
					short type = in.readShort();
					byte[] body = new byte[size - 4];
					in.readFully(body);
					list.addElement(new Message(type, body));
				}
			} catch (Exception e) {
			}
		}
		Message[] msgs = new Message[list.size()];
		list.copyInto(msgs);
		return msgs;
	}

	/** The first message of the photo server's reply, or null. */
	public Message parsePhoto() {
		Message[] msgs = parse();
		return msgs.length > 0 ? msgs[0] : null;
	}
}
