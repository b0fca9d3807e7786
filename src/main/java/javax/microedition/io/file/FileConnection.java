package javax.microedition.io.file;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connection;

/** A file or directory, opened by Connector for "file:///path" URLs. */
public interface FileConnection extends Connection {
	boolean isOpen();

	boolean exists();

	boolean isDirectory();

	boolean canWrite();

	void setWritable(boolean writable) throws IOException;

	/** Names of the directory's entries; a directory's name ends with '/'. */
	Enumeration list() throws IOException;

	void mkdir() throws IOException;

	void delete() throws IOException;
}
