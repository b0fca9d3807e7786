/*
 * Reads length-prefixed frames from a socket stream on a thread started by the constructor, and
 * hands each to MsgHandler as a Message. The loop ends when stop() clears the flag, a length of -1
 * arrives or a read fails. A failure while still running makes the SocketServer tear down the
 * connection and, unless the client asked to close, reports a network error to the UI.
 */
package com.hz.net;

import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.IOException;

public class Input implements Runnable {
    public static int getSize = 0;
    private short type = 0;
    private int size = 0;
    private DataInputStream in;
    private boolean runing = true;

    private SocketServer server = null;
    private final short[] zipMsgType = new short[]{

    };
    int reSize = 0;

    public Input(DataInputStream in, SocketServer server) {
        this.in = in;
        this.server = server;
        Thread t = new Thread(this);
        t.start();
    }

    public boolean isRuning() {
        return runing;
    }

    public void run() {
        try {
            while (runing) {
                size = in.readShort();
                if (size == -1) {
                    break;
                }
                // The length is read signed, and this mask maps it to 0..65535. It counts the 4
                // header bytes, so a length of 10 gives a 6-byte payload.
                size = size & 0xFFFF;
                type = in.readShort();
                byte data[] = null;
                for (int i = 0; i < zipMsgType.length; i++) {
                    if (type == zipMsgType[i]) {
                        in.readByte();
                        data = new byte[size - 5];
                        break;
                    }
                }
                if (data == null) {
                    data = new byte[size - 4];
                }
                // read may return fewer bytes than asked for, so the loop below fills the rest one
                // byte at a time, blocking until each byte arrives.
                reSize = in.read(data);
                if (reSize != data.length) {
                    while (reSize < data.length) {
                        data[reSize] = in.readByte();
                        reSize++;
                    }
                }
                MsgHandler.addMessage(new Message(type, data));
                getSize += size;
            }
        } catch (Exception e) {
            if (runing) {
                server.stopNetwork();
                if (!server.isSetting(SocketServer.IS_CLIENT_DO_CLOSE)) {
                    UIHandler.toNetWorkError(2);
                }
            }
        }
        try {
            in.close();
        } catch (IOException e) {
        }
        runing = false;
    }

    public void stop() {
        runing = false;
    }

}
