package javax.microedition.io;

import java.io.IOException;

/** The target of a URL can't be found or its protocol isn't served. */
public class ConnectionNotFoundException extends IOException {
	public ConnectionNotFoundException(String message) {
		super(message);
	}
}
