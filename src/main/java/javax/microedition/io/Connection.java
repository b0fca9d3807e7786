/*
 * Base contract for every connection: a single close that may throw IOException.
 */
package javax.microedition.io;

import java.io.IOException;

public interface Connection {
	void close() throws IOException;
}
