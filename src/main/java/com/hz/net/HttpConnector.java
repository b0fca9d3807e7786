package com.hz.net;

import com.hz.main.MsgHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Vector;

/**
 * The game's HTTP connection, used in place of the socket: requests given to doSend are sent one at
 * a time, oldest first, on the connector's own thread, and the messages of each reply are kept
 * until getResponses takes them.
 */
public class HttpConnector implements Runnable {
	/** Whether requests go through the system's proxy; saved with the settings by GameStore. */
	public static boolean proxy = false;
	/** The proxy setting the last connection attempt was answered with. */
	static boolean tryProxy = false;

	/** Cleared (then notifyMe) to end the thread. */
	public volatile boolean isRunning = true;
	/** Requests not yet answered; the first is the one being sent. */
	private final Vector requests = new Vector();
	private final Vector responses = new Vector();

	public HttpConnector() {
		new Thread(this).start();
	}

	/** Keeps the proxy setting that the connection attempt got its answer with. */
	public static void setConnSucess() {
		proxy = tryProxy;
	}

	/**
	 * Sends the request and keeps the reply's status and bytes in it; a request that fails keeps
	 * none. Either way the request is marked ended.
	 */
	public static void sendHttpRequest(HttpRequest request, boolean useProxy) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(request.url);
			conn = (HttpURLConnection) (useProxy ? url.openConnection() : url.openConnection(Proxy.NO_PROXY));
			if (request.postData != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(request.postData);
				out.close();
			}
			request.responseCode = conn.getResponseCode();
			InputStream in = conn.getInputStream();
			request.data = GZIP.readAll(in);
			in.close();
		} catch (Exception e) {
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		request.setTabStatus(true, HttpRequest.STATUS_END);
	}

	public void doSend(HttpRequest request) {
		requests.addElement(request);
		notifyMe();
	}

	/** The messages received since the last call, in order, or null if none. */
	public Message[] getResponses() {
		synchronized (responses) {
			if (responses.isEmpty()) {
				return null;
			}
			Message[] msgs = new Message[responses.size()];
			responses.copyInto(msgs);
			responses.removeAllElements();
			return msgs;
		}
	}

	/** Whether a request is still waiting for its reply. */
	public boolean isBusy() {
		return !requests.isEmpty();
	}

	/** Whether the request's reply has been handed over to getResponses. */
	public boolean isInResult(HttpRequest request) {
		return request.isTabStatus(HttpRequest.STATUS_RESULT);
	}

	public synchronized void notifyMe() {
		notifyAll();
	}

	public void run() {
		while (isRunning) {
			if (requests.isEmpty()) {
				synchronized (this) {
					// Checked under the lock so a doSend between the check and wait() is not missed.
					if (isRunning && requests.isEmpty()) {
						try {
							wait();
						} catch (InterruptedException e) {
						}
					}
				}
				continue;
			}
			HttpRequest request = (HttpRequest) requests.elementAt(0);
			sendHttpRequest(request, proxy);
			Message[] msgs = request.parse();
			if (msgs.length > 0) {
				MsgHandler.msgReceiveTag = MsgHandler.MSG_RECEIVE_HTTP;
			}
			synchronized (responses) {
				for (int i = 0; i < msgs.length; i++) {
					responses.addElement(msgs[i]);
				}
			}
			request.setTabStatus(true, HttpRequest.STATUS_RESULT);
			requests.removeElementAt(0);
		}
	}
}
