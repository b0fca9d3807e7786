package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/** Shows a player's video and takes snapshots of it. */
public interface VideoControl extends Control {
	/** initDisplayMode then returns an lcdui Item to append to a Form. */
	int USE_GUI_PRIMITIVE = 0;

	Object initDisplayMode(int mode, Object arg);

	void setDisplayLocation(int x, int y);

	void setDisplaySize(int width, int height) throws MediaException;

	int getSourceWidth();

	int getSourceHeight();

	/** The picture encoded as the settings ask; null settings take the default encoding. */
	byte[] getSnapshot(String imageType) throws MediaException;
}
