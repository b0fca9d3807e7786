package com.hz.map;

import com.hz.common.Tool;
import com.hz.image.GameImage;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A layer of whole map images placed at pixel positions, drawn in file order.
 */
public class PixelLayer extends MapLayer {

	/**
	 * 物件的地图图片索引
	 */
	private short[] imgIndexs;

	private byte[] transforms;

	/**
	 * 物件左上角的地图像素坐标
	 */
	private short[] xs;

	private short[] ys;

	public PixelLayer(GameMap map) {
		super(map);
	}

	/**
	 * Layer type 3: an unsigned byte count, then per object an unsigned byte index into the
	 * map's images, a byte Sprite transform, and the short x and y of its top left in map pixels.
	 */
	public void fromBytes(DataInputStream in) throws IOException {
		int count = Tool.byte2short(in.readByte());
		imgIndexs = new short[count];
		transforms = new byte[count];
		xs = new short[count];
		ys = new short[count];
		for (int i = 0; i < count; i++) {
			imgIndexs[i] = Tool.byte2short(in.readByte());
			transforms[i] = in.readByte();
			xs[i] = in.readShort();
			ys[i] = in.readShort();
		}
	}

	public void draw(Graphics g, int x, int y, int w, int h, boolean isMainMap) {
		drawObjects(g, x, y);
	}

	/**
	 * Fills one column of the ring buffer: buffer row bufY holds map pixel row mapY, and the rows
	 * above bufY hold the map rows that wrap past the buffer's height.
	 */
	public void drawColObject(Graphics g, int bufX, int bufY, int height,
			int mapX, int mapY) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		drawPart(g, bufX, bufY, GameMap.GRID_WIDTH, height - bufY, bufX - mapX, bufY - mapY);
		drawPart(g, bufX, 0, GameMap.GRID_WIDTH, bufY, bufX - mapX, bufY - mapY - height);
		g.setClip(cx, cy, cw, ch);
	}

	/**
	 * Fills one row of the ring buffer: buffer column bufX holds map pixel column mapX, and the
	 * columns left of bufX hold the map columns that wrap past the buffer's width.
	 */
	public void drawRowObject(Graphics g, int bufX, int bufY, int width,
			int mapX, int mapY) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		drawPart(g, bufX, bufY, width - bufX, GameMap.GRID_HEIGHT, bufX - mapX, bufY - mapY);
		drawPart(g, 0, bufY, bufX, GameMap.GRID_HEIGHT, bufX - mapX - width, bufY - mapY);
		g.setClip(cx, cy, cw, ch);
	}

	private void drawPart(Graphics g, int x, int y, int w, int h, int dx, int dy) {
		if (w > 0 && h > 0) {
			g.setClip(x, y, w, h);
			drawObjects(g, dx, dy);
		}
	}

	/**
	 * Draws the objects that reach into the clip, with the map origin at (dx, dy).
	 */
	private void drawObjects(Graphics g, int dx, int dy) {
		if (imgIndexs == null) {
			return;
		}
		int cx = g.getClipX(), cy = g.getClipY();
		int cr = cx + g.getClipWidth(), cb = cy + g.getClipHeight();
		for (int i = 0; i < imgIndexs.length; i++) {
			GameImage gi = map.mapImages[imgIndexs[i]];
			Image img = gi == null ? null : gi.getImage();
			if (img != null) {
				int t = transforms[i];
				// The 90 and 270 degree transforms swap width and height.
				boolean turned = t >= GameMap.TRANS_MIRROR_ROT270;
				int w = turned ? img.getHeight() : img.getWidth();
				int h = turned ? img.getWidth() : img.getHeight();
				int x = xs[i] + dx;
				int y = ys[i] + dy;
				if (x < cr && x + w > cx && y < cb && y + h > cy) {
					g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), t, x,
							y, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
}
