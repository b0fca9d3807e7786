/*
 * Checks the Canvas bridge to Android: key events on its view reach keyPressed and keyReleased
 * with MIDP codes, game actions come from device and number keys, and drawing the view runs paint.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import com.belteria.android.MidpTestRunner;

@RunWith(MidpTestRunner.class)
public class CanvasTest {
	/**
	 * Presses are stored as the code and releases as -100 - code, so one ordered list records both
	 * kinds.
	 */
	private final List<Integer> keys = new ArrayList<Integer>();
	private Canvas canvas;

	@Before
	public void setUp() {
		// The Canvas builds its Android view from the default activity, so that must be set first.
		MIDlet.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
		canvas = new Canvas() {
			protected void paint(Graphics g) {
				g.setColor(0xff0000);
				g.fillRect(0, 0, 4, 4);
			}

			protected void keyPressed(int keyCode) {
				keys.add(keyCode);
			}

			protected void keyReleased(int keyCode) {
				keys.add(-100 - keyCode);
			}
		};
	}

	@Test
	public void androidKeysArriveWithMidpCodesAndBackGoesOn() {
		View v = canvas.getView();
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR));
		// Back returns false, leaving the event to Android, and it is not passed to keyPressed.
		assertFalse(v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Left arrives as -3, and its release is stored as -100 - (-3) = -97.
		assertEquals(Arrays.asList(-3, -100 + 3, Canvas.KEY_NUM7, Canvas.KEY_STAR), keys);
	}

	@Test
	public void gameActionsOfDeviceAndNumberKeys() {
		assertEquals(Canvas.LEFT, canvas.getGameAction(-3));
		assertEquals(Canvas.FIRE, canvas.getGameAction(-5));
		assertEquals(Canvas.DOWN, canvas.getGameAction(Canvas.KEY_NUM8));
		// Number key 1 has no game action, so 0.
		assertEquals(0, canvas.getGameAction(Canvas.KEY_NUM1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void viewDrawsWhatPaintDraws() {
		View v = canvas.getView();
		v.layout(0, 0, 8, 8);
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		v.draw(new android.graphics.Canvas(b));
		// paint set 0xff0000; the pixel reads back opaque, and outside the 4x4 square it stays 0.
		assertEquals(0xffff0000, b.getPixel(1, 1));
		assertEquals(0, b.getPixel(5, 5));
	}
}
