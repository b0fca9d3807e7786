package javax.microedition.io;

/** A TCP connection, opened by Connector for "socket://host:port". */
public interface SocketConnection extends InputConnection, OutputConnection {
}
