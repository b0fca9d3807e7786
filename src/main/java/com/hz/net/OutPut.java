/*
 * Sends queued byte arrays over a socket stream on a writer thread started by the constructor.
 * addMsg appends to a Vector and wakes the thread. run takes the messages in FIFO order, writes
 * and flushes each, and sleeps on this object's monitor while the queue is empty. stop clears the
 * flag and wakes the thread so it exits and closes the stream. A write failure shuts down the
 * whole SocketServer connection.
 */
package com.hz.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class OutPut implements Runnable {
    public static int sendSize = 0;
    private DataOutputStream out = null;
    private Vector msgs = new Vector();
    private boolean runing = true;
    private SocketServer server = null;

    public OutPut(DataOutputStream out, SocketServer server) {
        this.out = out;
        this.server = server;
        Thread t = new Thread(this);
        t.start();
    }

    public void addMsg(byte data[]) {
        msgs.addElement(data);
        synchronized (this) {
            notifyAll();
        }
    }

    public boolean isRuning() {
        return runing;
    }

    public void run() {
        while (runing) {
            if (msgs.size() > 0) {
                byte data[] = (byte[]) msgs.elementAt(0);
                msgs.removeElementAt(0);

                try {
                    out.write(data);
                    out.flush();
                    sendSize += data.length;
                } catch (Exception e) {
                    server.stopNetwork();
                    break;
                }
            } else {
                synchronized (this) {
                    if (runing) {
                        try {
                            // The queue is checked again while holding the monitor, and addMsg
                            // notifies under that same monitor, so a message added after the
                            // earlier check cannot be left waiting.
                            if (msgs.size() == 0) {
                                wait();
                            }
                        } catch (InterruptedException e) {
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        try {
            out.close();
        } catch (IOException e) {
        }
    }

    public void stop() {
        runing = false;
        synchronized (this) {
            notifyAll();
        }
    }
}
