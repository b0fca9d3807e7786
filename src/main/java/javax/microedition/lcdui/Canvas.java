package javax.microedition.lcdui;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.midlet.MIDlet;

/**
 * A MIDP canvas shown as an Android view: the view's onDraw runs paint, and its key and touch
 * events come in as keyPressed/keyReleased with MIDP key codes and pointerPressed/Dragged/Released.
 * The direction keys give the device codes -1 up, -2 down, -3 left, -4 right and -5 fire; keys
 * without a MIDP code (back, menu) go on to the activity.
 */
public abstract class Canvas extends Displayable {
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8;
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	/** How long serviceRepaints waits for the view to draw, in ms. */
	private static final int REPAINT_WAIT = 100;

	private volatile View view;
	private final Object lock = new Object();
	private boolean repaintPending;

	/** The view, made on first call with MIDlet.DEFAULT_ACTIVITY as its context. */
	public View getView() {
		if (view == null) {
			view = new CanvasView(MIDlet.DEFAULT_ACTIVITY);
		}
		return view;
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case -1: case KEY_NUM2: return UP;
		case -2: case KEY_NUM8: return DOWN;
		case -3: case KEY_NUM4: return LEFT;
		case -4: case KEY_NUM6: return RIGHT;
		case -5: case KEY_NUM5: return FIRE;
		}
		return 0;
	}

	/** The view's width, or the toolkit's screen width before the view is laid out. */
	public int getWidth() {
		View v = view;
		return v != null && v.getWidth() > 0 ? v.getWidth() : MIDlet.DEFAULT_TOOLKIT.getScreenWidth();
	}

	public int getHeight() {
		View v = view;
		return v != null && v.getHeight() > 0 ? v.getHeight() : MIDlet.DEFAULT_TOOLKIT.getScreenHeight();
	}

	/** The activity's window has neither title nor status bar, so the view is always full screen. */
	public void setFullScreenMode(boolean mode) {
	}

	public final void repaint() {
		View v = view;
		if (v != null) {
			synchronized (lock) {
				repaintPending = true;
			}
			v.postInvalidate();
		}
	}

	/** Waits, off the UI thread and for a shown view only, until the view has drawn. */
	public final void serviceRepaints() {
		View v = view;
		if (v == null || !v.isShown() || Looper.myLooper() == Looper.getMainLooper()) {
			return;
		}
		synchronized (lock) {
			if (repaintPending) {
				try {
					lock.wait(REPAINT_WAIT);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/** The MIDP code of an Android key, or 0 for none. */
	private static int toKeyCode(int androidKey) {
		if (androidKey >= KeyEvent.KEYCODE_0 && androidKey <= KeyEvent.KEYCODE_9) {
			return KEY_NUM0 + androidKey - KeyEvent.KEYCODE_0;
		}
		switch (androidKey) {
		case KeyEvent.KEYCODE_STAR: return KEY_STAR;
		case KeyEvent.KEYCODE_POUND: return KEY_POUND;
		case KeyEvent.KEYCODE_DPAD_UP: return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER: return -5;
		case KeyEvent.KEYCODE_SOFT_LEFT: return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT: return -7;
		}
		return 0;
	}

	private class CanvasView extends View {
		CanvasView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			requestFocus();
		}

		@Override
		protected void onDraw(android.graphics.Canvas c) {
			int n = c.save();
			paint(new Graphics(c));
			c.restoreToCount(n);
			synchronized (lock) {
				repaintPending = false;
				lock.notifyAll();
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			int key = toKeyCode(keyCode);
			if (key == 0) {
				return super.onKeyDown(keyCode, event);
			}
			if (event.getRepeatCount() == 0) {
				keyPressed(key);
			}
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			int key = toKeyCode(keyCode);
			if (key == 0) {
				return super.onKeyUp(keyCode, event);
			}
			keyReleased(key);
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int x = (int) e.getX();
			int y = (int) e.getY();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: pointerPressed(x, y); break;
			case MotionEvent.ACTION_MOVE: pointerDragged(x, y); break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: pointerReleased(x, y); break;
			}
			return true;
		}
	}
}
