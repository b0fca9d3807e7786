/*
 * Loads a set of image fragments from a resource, then draws its frames and reports frame sizes
 * from the data inherited from FragmentFile. createImageSet opens the resource named by path,
 * numeric ID and ".fr". It loads the image before fromBytes reads the fragment stream. Any
 * exception returns null, and the stream is closed either way.
 */
package com.hz.image;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.sprite.FragmentFile;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ImageSet extends FragmentFile {

	public static final short CHAR_NUM0 = '0';
	public static final short CHAR_NUM9 = '9';

	public static ImageSet createImageSet(String path, short resIDNum) {
		ImageSet set = null;
		DataInputStream dis = null;
		try {
			InputStream is = Utilities.getResourceAsStream(path + resIDNum + //
					".fr");
			if (is == null)
				return null;
			dis = new DataInputStream(is);
			set = new ImageSet(resIDNum);
			// The image must load and the fragment data must read without error, or the whole set
			// is thrown away as null.
			set.loadImage(path, resIDNum);
			set.fromBytes(dis, true);
		} catch (Exception ex) {
			set = null;
		} finally {
			Tool.safeCloseInputStream(dis);
			dis = null;
		}
		return set;
	}
	public ImageSet(short filename) {
		super(filename);
	}

	public void drawFrame(Graphics g, int x, int y, int frame, int transform,
			int anchor) {
		// Utilities.getTranslate converts the transform byte before the parent draw is called.
		super.draw(g, x, y, frame, false, Utilities.getTranslate((byte) transform),
				anchor);
	}

	public void drawHVFrame(Graphics g, int x, int y, int frame) {
		drawFrame(g, x, y, frame, Sprite.TRANS_NONE, Graphics.HCENTER
				| Graphics.VCENTER);
	}

	public void drawTopLeftFrame(Graphics g, int x, int y, int frame) {
		drawFrame(g, x, y, frame, Sprite.TRANS_NONE, Graphics.TOP
				| Graphics.LEFT);
	}

	/**
	 * An index outside the loaded table, or a table that was never read, gives 0, so callers need
	 * not check the range first.
	 */
	public int getFrameHeight(int frame) {
		return (heightCoords == null || frame < 0 || frame >= heightCoords.length) ? 0
				: heightCoords[frame];
	}

	/**
	 * Same bounds rule as the height lookup: a bad index or a missing table returns 0.
	 */
	public int getFrameWidth(int frame) {
		return (widthCoords == null || frame < 0 || frame >= widthCoords.length) ? 0
				: widthCoords[frame];
	}

	public Image getImage() {
		return (gameImage == null) ? null : gameImage.getImage();
	}
}
