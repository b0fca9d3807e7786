package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

/**
 * MIDP drawing on an Android Canvas: a Canvas view's canvas during paint, or a mutable Image's
 * bitmap. Colours are 0xRRGGBB, opaque; one with a non-zero high byte is drawn with that alpha, as
 * the game's translucent fills (GameView.fillAlphaRect) ask.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final android.graphics.Canvas canvas;
	/** The canvas's save count before the clip; setClip goes back to it. */
	private final int base;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	/** drawRegion's transform, kept between calls: drawRegion draws every map tile each frame. */
	private final Matrix region = new Matrix();
	private final float[] regionValues = new float[9];
	private Paint text;
	private Font font;
	private int color;
	private int clipX, clipY, clipW, clipH;

	Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		base = canvas.save();
		stroke.setStyle(Paint.Style.STROKE);
		setFont(Font.getDefaultFont());
		clipW = canvas.getWidth();
		clipH = canvas.getHeight();
	}

	public void setColor(int rgb) {
		color = rgb & 0xffffff;
		int argb = (rgb & 0xff000000) == 0 ? 0xff000000 | rgb : rgb;
		fill.setColor(argb);
		stroke.setColor(argb);
		text.setColor(argb);
	}

	public int getColor() {
		return color;
	}

	public void setFont(Font font) {
		if (font == this.font) {
			return;
		}
		this.font = font;
		text = new Paint(font.getTypefacePaint());
		text.setColor(fill.getColor());
	}

	public Font getFont() {
		return font;
	}

	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		clipX = x;
		clipY = y;
		clipW = width;
		clipH = height;
	}

	/** Narrows the clip to its intersection with the rectangle. */
	public void clipRect(int x, int y, int width, int height) {
		canvas.clipRect(x, y, x + width, y + height);
		int right = Math.min(clipX + clipW, x + width);
		int bottom = Math.min(clipY + clipH, y + height);
		clipX = Math.max(clipX, x);
		clipY = Math.max(clipY, y);
		clipW = Math.max(0, right - clipX);
		clipH = Math.max(0, bottom - clipY);
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	/** Lines, like rectangle outlines, cover both end points. */
	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + .5f, y1 + .5f, x2 + .5f, y2 + .5f, stroke);
		canvas.drawPoint(x2 + .5f, y2 + .5f, stroke);
	}

	/** The outline covers width + 1 by height + 1 pixels. */
	public void drawRect(int x, int y, int width, int height) {
		canvas.drawRect(x + .5f, y + .5f, x + width + .5f, y + height + .5f, stroke);
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, fill);
	}

	/** Angles in degrees, counter-clockwise from three o'clock. */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, false, stroke);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true, fill);
	}

	public void drawString(String str, int x, int y, int anchor) {
		int baseline = (anchor & BASELINE) != 0 ? y
				: alignY(y, font.getHeight(), anchor) + font.getBaselinePosition();
		canvas.drawText(str, alignX(x, font.stringWidth(str), anchor), baseline, text);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap b = img.getBitmap();
		canvas.drawBitmap(b, alignX(x, b.getWidth(), anchor), alignY(y, b.getHeight(), anchor), null);
	}

	/**
	 * Draws the region (xSrc, ySrc, width, height) of src turned by a Sprite transform, anchored
	 * at (xDest, yDest) by the turned region's size.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor) {
		// (x, y) in the region goes to (a*x + b*y + c, d*x + e*y + f)
		float a = 1, b = 0, c = 0, d = 0, e = 1, f = 0;
		switch (transform) {
		case Sprite.TRANS_MIRROR_ROT180: e = -1; f = height; break;
		case Sprite.TRANS_MIRROR: a = -1; c = width; break;
		case Sprite.TRANS_ROT180: a = -1; c = width; e = -1; f = height; break;
		case Sprite.TRANS_MIRROR_ROT270: a = 0; b = 1; d = 1; e = 0; break;
		case Sprite.TRANS_ROT90: a = 0; b = -1; c = height; d = 1; e = 0; break;
		case Sprite.TRANS_ROT270: a = 0; b = 1; d = -1; e = 0; f = width; break;
		case Sprite.TRANS_MIRROR_ROT90: a = 0; b = -1; c = height; d = -1; e = 0; f = width; break;
		}
		int w = transform >= Sprite.TRANS_MIRROR_ROT270 ? height : width;
		int h = transform >= Sprite.TRANS_MIRROR_ROT270 ? width : height;
		int x = alignX(xDest, w, anchor);
		int y = alignY(yDest, h, anchor);
		float[] v = regionValues;
		v[0] = a; v[1] = b; v[2] = c - a * xSrc - b * ySrc + x;
		v[3] = d; v[4] = e; v[5] = f - d * xSrc - e * ySrc + y;
		v[6] = 0; v[7] = 0; v[8] = 1;
		region.setValues(v);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawBitmap(src.getBitmap(), region, null);
		canvas.restore();
	}

	/** Draws 0xAARRGGBB pixels; without processAlpha they are drawn opaque. */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, null);
	}

	/**
	 * Draws the image scaled to width by height at the origin; keepRatio scales both ways by the
	 * smaller ratio, as com.belteria.common.Tool.zoomImage does.
	 */
	public void drawZoomImage(Image image, int width, int height, boolean keepRatio) {
		Bitmap b = image.getBitmap();
		float sx = (float) width / b.getWidth();
		float sy = (float) height / b.getHeight();
		if (keepRatio) {
			sx = sy = Math.min(sx, sy);
		}
		Matrix m = new Matrix();
		m.setScale(sx, sy);
		canvas.drawBitmap(b, m, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	private static int alignX(int x, int width, int anchor) {
		return (anchor & RIGHT) != 0 ? x - width : (anchor & HCENTER) != 0 ? x - width / 2 : x;
	}

	private static int alignY(int y, int height, int anchor) {
		return (anchor & BOTTOM) != 0 ? y - height : (anchor & VCENTER) != 0 ? y - height / 2 : y;
	}
}
