package com.hz.net;

import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;

/**
 * Background thread for HTTP work beside the game connection: the HTTP connection attempt that
 * MsgHandler.openConnect starts, and single requests such as those to the photo server. It holds
 * one request at a time.
 */
public class HttpThread implements Runnable {
	private static HttpThread instance = null;

	private volatile boolean isRunning = true;
	private volatile ServerInfo connectInfo = null;
	private volatile HttpRequest request = null;

	private static synchronized HttpThread getInstance() {
		if (instance == null) {
			instance = new HttpThread();
			new Thread(instance).start();
		}
		return instance;
	}

	/** Starts an HTTP connection attempt; its result goes to info.connResult. */
	public static void addOpenConnect(ServerInfo info) {
		HttpThread thread = getInstance();
		synchronized (thread) {
			thread.connectInfo = info;
		}
		thread.notifyMe();
	}

	/** Returns false while an earlier request is still being sent. */
	public static boolean addHttpSend(HttpRequest httpRequest) {
		HttpThread thread = getInstance();
		if (thread.request != null) {
			return false;
		}
		thread.request = httpRequest;
		thread.notifyMe();
		return true;
	}

	public static synchronized void closeHttpThread() {
		if (instance != null) {
			instance.isRunning = false;
			instance.notifyMe();
			instance = null;
		}
	}

	private synchronized void notifyMe() {
		notifyAll();
	}

	/**
	 * Sends the server's HTTP check message, with the saved proxy setting and then with the other
	 * one; the attempt succeeds when a reply carries the check's answer.
	 */
	private static void openConnect(ServerInfo info) {
		boolean useProxy = HttpConnector.proxy;
		for (int i = 0; i < 2; i++, useProxy = !useProxy) {
			HttpRequest check = MsgHandler.getHttpSendURL(info.httpUrl, MsgHandler.createCheckHttpMsg());
			HttpConnector.sendHttpRequest(check, useProxy);
			Message[] msgs = check.parse();
			for (int k = 0; k < msgs.length; k++) {
				if (msgs[k].getType() == ProtocolDefine.LC_GAME_CHECKHTTP) {
					HttpConnector.tryProxy = useProxy;
					info.connResult = ServerInfo.CONN_SUCESS;
					return;
				}
			}
		}
		info.connResult = ServerInfo.CONN_FAILD;
	}

	public void run() {
		while (isRunning) {
			if (connectInfo != null) {
				ServerInfo info;
				synchronized (this) {
					info = connectInfo;
					connectInfo = null;
				}
				openConnect(info);
			} else if (request != null) {
				HttpConnector.sendHttpRequest(request, HttpConnector.proxy);
				request = null;
			} else {
				synchronized (this) {
					if (isRunning && connectInfo == null && request == null) {
						try {
							wait();
						} catch (InterruptedException e) {
						}
					}
				}
			}
		}
	}
}
