/*
 * Owns one socket connection and its reader and writer threads. getSocketServer connects on a
 * background thread. Callers poll isConnectEnd to learn that the attempt finished, and isNetOk to
 * learn whether both threads still run. sendMessage queues outgoing bytes. stopNetwork stops both
 * threads and closes the socket, whether the owner calls it or a failing Input or OutPut does.
 * Bits in setting record that the connection attempt ended, that a close was requested and that
 * the client itself closed.
 */
package com.hz.net;

import com.hz.common.Tool;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public class SocketServer implements Runnable {
    public Thread thread;
    public String url = "";

    private OutPut out = null;
    private Input in = null;
    private SocketConnection conServer = null;
    protected byte setting;
    protected final static byte IS_CONN_END = (byte) (1 << 0);
    protected final static byte IS_THREAD_CLOSE = (byte) (1 << 1);
    public final static byte IS_CLIENT_DO_CLOSE = (byte) (1 << 2);


    protected SocketServer(String url) {
        this.url = url;
    }


    private void connectTo(String url) throws IOException {
        this.url = url;
        conServer = (SocketConnection) Connector.open(url);
        out = new OutPut(conServer.openDataOutputStream(), this);
        in = new Input(conServer.openDataInputStream(), this);
    }

    public static SocketServer getSocketServer(String url) {
        SocketServer server = new SocketServer(url);
        server.thread = new Thread(server);
        server.thread.start();
        return server;
    }

    public boolean isConnectEnd() {
        return isSetting(IS_CONN_END);
    }

    public boolean isNetOk() {
        // The fields are copied into locals because stopNetwork on another thread may set them to
        // null between the checks.
        OutPut writer = out;
        Input reader = in;
        if (writer == null || !writer.isRuning() || reader == null
                || !reader.isRuning())
            return false;
        return true;
    }

    public boolean isSetting(byte type) {
        return (setting & type) != 0;
    }

    public void run() {
        try {
            connectTo(url);
        } catch (Exception e) {
            stopNetwork();
        }
        setSetting(true, IS_CONN_END);
        // If safeCloseThread ran while the connection was still opening, the streams created
        // afterwards are shut down here.
        if (isSetting(IS_THREAD_CLOSE)) {
            try {
                stopNetwork();
            } catch (Exception e) {
            }
        }
    }

    public void safeCloseThread() {
        try {
            setSetting(true, IS_THREAD_CLOSE);
            stopNetwork();
        } catch (Exception e) {
        }
        setSetting(true, IS_CONN_END);
    }

    public boolean sendMessage(Message msg) {
        boolean isOK = true;
        OutPut writer = out;
        // Returns false only when no writer exists. A message whose bytes are null is dropped but
        // still reports true.
        if (writer == null) {
            isOK = false;
        } else {
            byte data[] = msg.getDataBytes();
            if (data != null) {
                writer.addMsg(data);
            }
        }
        return isOK;
    }

    public synchronized void setSetting(boolean value, byte type) {
        setting = (byte) Tool.setBit(value, type, setting);
    }

    public void stopNetwork() {
        if (out != null) {
            out.stop();
            out = null;
        }
        if (in != null) {
            in.stop();
            in = null;
        }
        if (conServer != null) {
            try {
                conServer.close();
            } catch (IOException e) {
            }
            conServer = null;
        }
    }

}
