/*
 * Picks one Connection kind from a URL's prefix and supplies private socket and file adapters for
 * two of them. Socket connections hand out the socket's own streams, so closing the connection
 * also closes those streams. File connections only keep an open flag, and every file operation
 * goes straight to java.io.File whatever that flag says.
 */
package javax.microedition.io;

import com.belteria.android.io.AndroidURLConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.file.FileConnection;

/**
 * Opens connections by URL: "socket://host:port" on a java.net.Socket, "http://" through
 * AndroidURLConnection and "file:///path" on a java.io.File.
 */
public class Connector {
	public static final int READ_WRITE = 3;

	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE);
	}

	/** The mode is not checked: every connection can read and write. */
	public static Connection open(String name, int mode) throws IOException {
		if (name.startsWith("socket://")) {
			int colon = name.lastIndexOf(':');
			return new SocketConn(new Socket(name.substring(9, colon),
					Integer.parseInt(name.substring(colon + 1))));
		}
		if (name.startsWith("http://")) {
			return new AndroidURLConnection(name);
		}
		if (name.startsWith("file://")) {
			return new FileConn(new File(name.substring(7)));
		}
		throw new ConnectionNotFoundException(name);
	}

	private static class SocketConn implements SocketConnection {
		private final Socket socket;

		SocketConn(Socket socket) {
			this.socket = socket;
		}

		public InputStream openInputStream() throws IOException {
			return socket.getInputStream();
		}

		public DataInputStream openDataInputStream() throws IOException {
			// Each call wraps the same socket stream afresh, so all wrappers read from one byte
			// sequence.
			return new DataInputStream(openInputStream());
		}

		public OutputStream openOutputStream() throws IOException {
			return socket.getOutputStream();
		}

		public DataOutputStream openDataOutputStream() throws IOException {
			return new DataOutputStream(openOutputStream());
		}

		public void close() throws IOException {
			socket.close();
		}
	}

	private static class FileConn implements FileConnection {
		private final File file;
		private boolean open = true;

		FileConn(File file) {
			this.file = file;
		}

		public boolean isOpen() {
			return open;
		}

		/**
		 * File holds no system handle, so closing only clears the flag that isOpen reports.
		 */
		public void close() {
			open = false;
		}

		public boolean exists() {
			return file.exists();
		}

		public boolean isDirectory() {
			return file.isDirectory();
		}

		public boolean canWrite() {
			return file.canWrite();
		}

		public void setWritable(boolean writable) {
			file.setWritable(writable);
		}

		public Enumeration list() throws IOException {
			Vector names = new Vector();
			File[] files = file.listFiles();
			// listFiles gives null when the path is not a readable directory, which becomes an
			// IOException rather than an empty list.
			if (files == null) {
				throw new IOException("can't list " + file);
			}
			for (File f : files) {
				// Directories get a trailing slash, so a folder "img" is listed as "img/" and a
				// file "a.txt" as "a.txt".
				names.addElement(f.isDirectory() ? f.getName() + "/" : f.getName());
			}
			return names.elements();
		}

		public void mkdir() throws IOException {
			// File.mkdir returns false if the directory already exists or its parent is missing,
			// and both cases throw here.
			if (!file.mkdir()) {
				throw new IOException("can't make " + file);
			}
		}

		public void delete() throws IOException {
			// File.delete returns false for a missing file or a non-empty directory, and both
			// cases throw here.
			if (!file.delete()) {
				throw new IOException("can't delete " + file);
			}
		}
	}
}
