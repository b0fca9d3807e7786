package javax.microedition.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.control.VideoControl;

/**
 * Stand-in for the device camera, which can't be had here: the player does nothing, and its
 * VideoControl shows and snaps a plain grey picture of the source size as PNG bytes, whatever
 * encoding is asked for.
 */
class CameraPlayer implements Player, VideoControl {
	private static final int WIDTH = 320;
	private static final int HEIGHT = 240;

	public void realize() {
	}

	public void start() {
	}

	public void stop() {
	}

	public void close() {
	}

	public Control getControl(String controlType) {
		return "VideoControl".equals(controlType) ? this : null;
	}

	public Object initDisplayMode(int mode, Object arg) {
		byte[] png = getSnapshot(null);
		return new ImageItem("", Image.createImage(png, 0, png.length), ImageItem.LAYOUT_DEFAULT, "");
	}

	public void setDisplayLocation(int x, int y) {
	}

	public void setDisplaySize(int width, int height) {
	}

	public int getSourceWidth() {
		return WIDTH;
	}

	public int getSourceHeight() {
		return HEIGHT;
	}

	public byte[] getSnapshot(String imageType) {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GRAY);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
