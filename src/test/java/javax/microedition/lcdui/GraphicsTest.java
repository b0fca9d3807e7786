/*
 * Draws on fresh white mutable images under native graphics and reads single pixels back as ARGB
 * ints through pixel. It checks how images, strings and turned regions are anchored, how the clip
 * is kept, and how a colour's alpha byte is used.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import com.belteria.android.MidpTestRunner;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	/**
	 * Fully opaque ARGB values, as getRGB returns them; WHITE is the colour of untouched pixels.
	 */
	private static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00, WHITE = 0xffffffff;

	@Test
	public void imageAnchoredBottomRightEndsAtThePoint() {
		Image dst = Image.createImage(10, 10);
		// Anchored bottom-right at (10,10), the 2x2 image covers x and y 8 to 9, so (7,7) stays
		// white.
		dst.getGraphics().drawImage(Image.createRGBImage(new int[] { RED, RED, RED, RED }, 2, 2, true), 10, 10,
				Graphics.BOTTOM | Graphics.RIGHT);
		assertEquals(RED, pixel(dst, 8, 8));
		assertEquals(RED, pixel(dst, 9, 9));
		assertEquals(WHITE, pixel(dst, 7, 7));
	}

	@Test
	public void stringAnchoredBottomRightLiesAboveAndLeftOfThePoint() {
		Image dst = Image.createImage(60, 60);
		Graphics g = dst.getGraphics();
		g.drawString("WW", 50, 50, Graphics.BOTTOM | Graphics.RIGHT);
		// The bounding box of every non-white pixel, so the test holds whatever the font's glyphs
		// look like.
		int minX = 60, minY = 60, maxX = -1, maxY = -1;
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 60; x++) {
				if (pixel(dst, x, y) != WHITE) {
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
				}
			}
		}
		// Ink ends above and left of (50,50), at most three pixels short on the right.
		assertTrue(maxX < 50 && maxX >= 47 && maxY < 50);
		assertTrue(minX >= 50 - g.getFont().stringWidth("WW") && minY >= 50 - g.getFont().getHeight());
	}

	@Test
	public void drawingOutsideTheClipLeavesPixelsUntouched() {
		Image dst = Image.createImage(20, 20);
		Graphics g = dst.getGraphics();
		g.setColor(0xff0000);
		g.setClip(0, 0, 10, 10);
		// Intersecting (0,0,10,10) with (5,5,10,10) leaves (5,5,5,5), so only (5..9,5..9) turns
		// red.
		g.clipRect(5, 5, 10, 10);
		assertEquals(5, g.getClipWidth());
		g.fillRect(0, 0, 20, 20);
		assertEquals(RED, pixel(dst, 9, 9));
		assertEquals(WHITE, pixel(dst, 4, 4));
		assertEquals(WHITE, pixel(dst, 10, 10));
		// a new clip replaces the old one, even outside it
		g.setClip(10, 10, 10, 10);
		g.fillRect(0, 0, 20, 20);
		assertEquals(RED, pixel(dst, 15, 15));
		assertEquals(WHITE, pixel(dst, 4, 4));
	}

	@Test
	public void colourWithAnAlphaByteBlendsAndOneWithoutIsOpaque() {
		Image dst = Image.createImage(2, 1);
		Graphics g = dst.getGraphics();
		// Half-alpha black over white leaves each channel near 0x7f.
		g.setColor(0x80000000); // GIcon's mask
		g.fillRect(0, 0, 1, 1);
		int p = pixel(dst, 0, 0) & 0xff;
		assertTrue(p > 0x70 && p < 0x90);
		// getColor drops the alpha byte, so it returns 0.
		assertEquals(0, g.getColor());
		// A zero alpha byte still paints opaque red.
		g.setColor(0x00ff0000);
		g.fillRect(1, 0, 1, 1);
		assertEquals(RED, pixel(dst, 1, 0));
	}

	@Test
	public void rot90RegionTurnsClockwiseAndAnchorsByTheTurnedSize() {
		Image src = Image.createRGBImage(new int[] { GREEN, RED, BLUE }, 3, 1, true);
		Image dst = Image.createImage(4, 4);
		// Source pixels 1..2 (RED, BLUE) turned clockwise stand 1 wide and 2 tall, with RED on
		// top; anchored bottom-right at (4,4), they sit at x 3, y 2..3.
		dst.getGraphics().drawRegion(src, 1, 0, 2, 1, Sprite.TRANS_ROT90, 4, 4, Graphics.BOTTOM | Graphics.RIGHT);
		assertEquals(RED, pixel(dst, 3, 2));
		assertEquals(BLUE, pixel(dst, 3, 3));
		assertEquals(WHITE, pixel(dst, 2, 3));
		assertEquals(WHITE, pixel(dst, 3, 1));
	}

	/**
	 * Reads one ARGB pixel with a scan length of 1.
	 */
	private static int pixel(Image img, int x, int y) {
		int[] p = new int[1];
		img.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0];
	}
}
