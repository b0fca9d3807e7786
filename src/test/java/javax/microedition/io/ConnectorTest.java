package javax.microedition.io;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ConnectorTest {
	@Test
	public void socketExchangesBytesWithLocalServer() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// Port 0 picks a free port; with a backlog of 1 the client's connect can finish before
		// accept is called.
		try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
			SocketConnection conn = (SocketConnection) Connector.open(
					"socket://" + loopback.getHostAddress() + ":" + server.getLocalPort());
			try (Socket peer = server.accept()) {
				DataOutputStream out = conn.openDataOutputStream();
				out.writeInt(10535);
				out.flush();
				// The int must arrive whole at the peer, which is why the stream is flushed first.
				assertEquals(10535, new DataInputStream(peer.getInputStream()).readInt());
				new DataOutputStream(peer.getOutputStream()).writeUTF("ok");
				assertEquals("ok", conn.openDataInputStream().readUTF());
			}
			conn.close();
		}
	}
}
