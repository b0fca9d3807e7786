package javax.microedition.media;

import java.io.IOException;

public class Manager {
	/** Only capture locators are served: "capture://image" and "capture://video" open the camera. */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator.startsWith("capture://")) {
			return new CameraPlayer();
		}
		throw new MediaException("no player for " + locator);
	}
}
