package javax.microedition.media;

public interface Player {
	void realize() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void close();

	/** The control of that type ("VideoControl"), or null when the player has none. */
	Control getControl(String controlType);
}
