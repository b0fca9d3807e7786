/*
 * Checked exception with a message; createPlayer throws it for unserved locators.
 */
package javax.microedition.media;

public class MediaException extends Exception {
	public MediaException(String message) {
		super(message);
	}
}
