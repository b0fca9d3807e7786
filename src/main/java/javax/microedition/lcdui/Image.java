package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A MIDP image held as an Android Bitmap; images made by createImage(int,int) are mutable and
 * can be drawn on through getGraphics.
 */
public class Image {
	private final Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** A mutable image, white at first. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xffffffff);
		return new Image(b);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
		if (b == null) {
			throw new IllegalArgumentException("undecodable image data");
		}
		return new Image(b);
	}

	/** Reads an image from a class-path resource such as "/common/ok.png". */
	public static Image createImage(String name) throws IOException {
		InputStream in = Image.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("no resource " + name);
		}
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("undecodable image " + name);
			}
			return new Image(b);
		} finally {
			in.close();
		}
	}

	/** Pixels are 0xAARRGGBB; without processAlpha every pixel is opaque. */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] px = rgb;
		if (!processAlpha) {
			px = rgb.clone();
			for (int i = 0; i < px.length; i++) {
				px[i] |= 0xff000000;
			}
		}
		Bitmap b = Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888);
		b.setHasAlpha(processAlpha);
		return new Image(b);
	}

	public Graphics getGraphics() {
		return new Graphics(new android.graphics.Canvas(bitmap));
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
