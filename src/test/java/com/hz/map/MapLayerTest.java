/*
 * Renders map layers into offscreen images and reads single pixels to check where tiles, wrapped
 * pixel objects and sprites land. Maps are built from hand-written byte streams or set up field by
 * field. The last test fills GameWorld's static player and model table, which tearDown empties so
 * later tests start clear.
 */
package com.hz.map;

import static org.junit.Assert.assertEquals;

import com.belteria.android.MidpTestRunner;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.image.GameImage;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapLayerTest {
	/**
	 * Opaque ARGB colours as getRGB returns them; WHITE is what a fresh mutable image holds where
	 * nothing is drawn.
	 */
	private static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff,
			WHITE = 0xffffffff;

	@After
	public void tearDown() {
		GameWorld.myPlayer = null;
		GameWorld.otherModels.clear();
	}

	@Test
	public void tilesLandOnScreenByCameraOffset() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF("t");
		out.write(new byte[] { 3, 2, 1 }); // 3 columns, 2 rows, 1 image
		out.writeShort(1);
		out.writeByte(0); // image 1, no palette
		out.write(new byte[] { 2, 1, 0, 0, 2, 1 }); // 2 tiles: image 0 untransformed, 2 across 1 down
		out.write(new byte[] { 0, 1, 2 }); // no cross data, 1 layer: tiles
		// One byte per cell, row by row over 3 columns and 2 rows; 255 leaves a cell empty, and
		// the other values are tile indices.
		out.write(new byte[] { 0, (byte) 255, 1, 1, 0, 0 });
		GameMap map = GameMap.loadMap(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		// The 48x24 image splits into two 24x24 tiles, so each cell is 24 pixels.
		map.mapImages[0].setImage(image(48, 24, RED, BLUE)); // tile 0 red, tile 1 blue

		Image screen = Image.createImage(48, 24);
		GameMap.screenWidth = 48;
		GameMap.screenHeight = 24;
		// A screen point is its map point plus the offset, so screen x 20 is map x 32, which lies
		// in column 1: the empty cell.
		GameMap.offsetX = -12;
		GameMap.offsetY = -12;
		map.drawLayers(screen.getGraphics(), 0, 1, false, (byte) 3);
		// Screen (5, 5) is map (17, 17), the first cell, which holds tile 0.
		assertEquals(RED, pixel(screen, 5, 5));
		assertEquals(WHITE, pixel(screen, 20, 5)); // empty cell
		assertEquals(BLUE, pixel(screen, 40, 5));
		assertEquals(BLUE, pixel(screen, 5, 18));
		assertEquals(RED, pixel(screen, 20, 18));
	}

	@Test
	public void pixelObjectWrapsInBufferColumn() throws IOException {
		GameMap map = new GameMap();
		GameImage green = new GameImage(1, 0);
		green.setImage(image(24, 24, GREEN, GREEN));
		map.mapImages = new GameImage[] { green };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { 1, 0, 0 });
		out.writeShort(24);
		out.writeShort(36); // one 24x24 object at map pixel (24, 36)
		PixelLayer layer = new PixelLayer(map);
		layer.fromBytes(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		// buffer row 24 holds map row 24; buffer rows 0..23 hold map rows 48..71
		Image buf = Image.createImage(24, 48);
		Graphics g = buf.getGraphics();
		g.setClip(0, 0, 24, 48);
		// The object covers map rows 36 to 59: rows 36 to 47 land at buffer rows 36 to 47, and
		// rows 48 to 59 wrap to buffer rows 0 to 11.
		layer.drawColObject(g, 0, 24, 48, 24, 24);
		assertEquals(GREEN, pixel(buf, 5, 40));
		assertEquals(GREEN, pixel(buf, 5, 5));
		// Buffer row 18 is map row 66, below the object, and row 30 is map row 30, above it.
		assertEquals(WHITE, pixel(buf, 5, 18));
		assertEquals(WHITE, pixel(buf, 5, 30));
		// The clip must be the full buffer height again after drawing.
		assertEquals(48, g.getClipHeight());
	}

	@Test
	public void lowerFeetAreDrawnLater() throws IOException {
		PlayerLayer layer = new PlayerLayer(new GameMap());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeShort(5);
		out.writeShort(12);
		out.writeShort(32); // map sprite 5 standing at (12, 32)
		layer.fromBytes(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		layer.mapSprites[0] = GameSprite.createSimplePngSprite(image(20, 20, GREEN, GREEN));
		Player me = new Player();
		// Feet y values are 24 for the other model, 32 for the map sprite and 40 for this player,
		// so they must be drawn in that order.
		me.setPos(0, 16); // feet at (12, 40)
		me.setPlayerSprite(GameSprite.createSimplePngSprite(image(20, 20, RED, RED)));
		GameWorld.myPlayer = me;
		Model other = new Model(1, "b");
		other.setPos(0, 0); // feet at (12, 24)
		other.setPlayerSprite(GameSprite.createSimplePngSprite(image(20, 20, BLUE, BLUE)));
		GameWorld.otherModels.put(new Integer(1), other);

		Image screen = Image.createImage(24, 48);
		layer.draw(screen.getGraphics(), 0, 0, 24, 48, true);
		// Where the sprites overlap, each one drawn later covers the earlier, so the colour at
		// each sampled row shows the order.
		assertEquals(BLUE, pixel(screen, 12, 8));
		assertEquals(GREEN, pixel(screen, 12, 16));
		assertEquals(RED, pixel(screen, 12, 22));
	}

	/** An image whose left half is one colour and right half another. */
	private static Image image(int w, int h, int left, int right) {
		Image img = Image.createImage(w, h);
		Graphics g = img.getGraphics();
		g.setColor(left);
		g.fillRect(0, 0, w / 2, h);
		g.setColor(right);
		// The right half gets w - w / 2 pixels, so an odd width is still covered fully.
		g.fillRect(w / 2, 0, w - w / 2, h);
		return img;
	}

	/**
	 * Reads one ARGB pixel.
	 */
	private static int pixel(Image img, int x, int y) {
		int[] p = new int[1];
		img.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0];
	}
}
