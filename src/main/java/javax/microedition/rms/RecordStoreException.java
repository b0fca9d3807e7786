/*
 * Checked exception with a message; RecordStore wraps its IOException text in it.
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
