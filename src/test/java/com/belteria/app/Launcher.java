package com.belteria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToastPresenter;

import com.belteria.android.MidpTestRunner;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameStore;
import com.hz.main.GameWorld;
import com.hz.server.GameServerStub;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VideoControl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The device for the program: builds PipActivity under Robolectric through onCreate and onResume,
 * so that the activity starts the MIDlet of jad.properties and its game loop, keeps the main looper
 * going, and reads the person's screen and keys from standard input, one command a line:
 * tap X Y, key NAME (an Android key: BACK, MENU, DPAD_UP, ..., 0 to 9, STAR, POUND, SOFT_LEFT, SOFT_RIGHT),
 * text STRING (typed into the focused text field), wait MS, shot FILE (the screen as PNG, with a
 * dialog or toast that stands over it; a dialog then takes the taps and keys),
 * pause and resume (the device's app switch: the activity to the background and back).
 * It stands for the camera app too: a request for a picture gets the camera's snapshot; and for a
 * memory card, where the picture asked for in a file and the game's screenshots are written.
 * It ends at the end of the input. Started by main (README), not by the test run; run, the
 * README's start, has the game's server stand-in serve on the loopback meanwhile, or, where
 * another launcher's stand-in already serves there, joins it as a second handset.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	/** One turn of the main looper, in ms. */
	private static final int TICK = 10;
	private static final String END = new String("end");

	/** Standard error as it was before PipActivity sends System.err to the log. */
	private static final PrintStream ERR = System.err;

	public PipActivity activity;
	private ActivityController<PipActivity> controller;
	/** The game's thread, once found. */
	private Thread game;
	/** The last toast shown, and when it goes. */
	private Toast toast;
	private long toastEnd;
	/** Set while this launcher, joined to another's stand-in, is still to tell its handset apart. */
	private boolean joined;

	public static void main(String[] args) {
		Result r = new JUnitCore().run(Launcher.class);
		for (Failure f : r.getFailures()) {
			ERR.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		final InputStream in = System.in;
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					for (String l; (l = r.readLine()) != null;) {
						lines.put(l);
					}
				} catch (Exception e) {
					e.printStackTrace(ERR);
				}
				lines.add(END);
			}
		};
		reader.setDaemon(true);
		reader.start();
		GameServerStub server = null;
		try {
			server = GameServerStub.start();
		} catch (BindException e) {
			// another launcher's stand-in holds the port: this one joins it as another handset
			joined = true;
		}
		try {
			start();
			for (String l; (l = lines.poll()) != END;) {
				if (l == null) {
					loop(TICK);
				} else {
					try {
						if (!command(l)) {
							ERR.println("not a command: " + l);
						}
					} catch (RuntimeException e) {
						ERR.println("not a command: " + l + " (" + e + ")");
					}
				}
				// as the system does with a finished activity; its onDestroy ends the process
				if (activity.isFinishing()) {
					controller.pause().stop().destroy();
				}
			}
		} finally {
			if (server != null) {
				server.close();
			}
		}
	}

	/**
	 * Takes PipActivity through onCreate and onResume, the game's server setting on this machine's
	 * loopback. Its window is shown and laid out before onResume, so the canvas that the MIDlet's
	 * thread makes at once takes the screen's size.
	 */
	public void start() {
		GameStore.newGameIP = GameServerStub.HOST.getHostAddress();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the memory card
		controller = Robolectric.buildActivity(PipActivity.class);
		activity = controller.create().start().postCreate(null).visible().resume().topActivityResumed(true).get();
	}

	/** Runs one command line; false if it is none. */
	public boolean command(String line) throws Exception {
		String[] w = line.trim().split("\\s+", 2);
		String arg = w.length > 1 ? w[1] : "";
		if (w[0].equals("tap")) {
			String[] xy = arg.split("\\s+");
			betweenFrames();
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			loop(100);
			betweenFrames();
			touch(MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
		} else if (w[0].equals("drag")) { // a finger down at X Y, moved in steps to X2 Y2 and lifted
			String[] xy = arg.split("\\s+");
			float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
			float x2 = Float.parseFloat(xy[2]), y2 = Float.parseFloat(xy[3]);
			betweenFrames();
			touch(MotionEvent.ACTION_DOWN, x, y);
			for (int i = 1; i <= 10; i++) {
				loop(TICK);
				betweenFrames();
				touch(MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10);
			}
			loop(100);
			betweenFrames();
			touch(MotionEvent.ACTION_UP, x2, y2);
		} else if (w[0].equals("key")) {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
			if (code == KeyEvent.KEYCODE_UNKNOWN) {
				return false;
			}
			betweenFrames();
			target().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			loop(100);
			betweenFrames();
			target().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (w[0].equals("text")) {
			EditText e = focused(activity.getWindow().getDecorView());
			if (e == null) {
				ERR.println("no text field has the focus");
				return true;
			}
			int a = Math.max(e.getSelectionStart(), 0), b = Math.max(e.getSelectionEnd(), 0);
			e.getText().replace(Math.min(a, b), Math.max(a, b), arg);
		} else if (w[0].equals("wait")) {
			loop(Integer.parseInt(arg));
		} else if (w[0].equals("pause")) {
			controller.pause().stop();
		} else if (w[0].equals("resume")) {
			controller.restart().resume().topActivityResumed(true);
		} else if (w[0].equals("shot")) {
			OutputStream out = new FileOutputStream(arg);
			shot().compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} else {
			return w[0].isEmpty();
		}
		loop(TICK);
		return true;
	}

	/** Keeps the main looper going for ms milliseconds, its clock in step with the game's. */
	public void loop(long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK));
			camera();
			if (ShadowToast.getLatestToast() != toast) { // a toast shown now, for its time
				toast = ShadowToast.getLatestToast();
				toastEnd = System.currentTimeMillis() + (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
			}
			// the second handset: once the game has read jad.properties' handset, this one's is
			// that name and a 2, so that its account (registered without a name) is its own
			if (joined && GameWorld.handset.length() > 0) {
				GameWorld.handset += "2";
				joined = false;
			}
			Thread.sleep(TICK);
		}
	}

	/**
	 * As the device's camera app does: answers the activity's request for a picture with the
	 * camera's snapshot (javax.microedition.media's stand-in), as the thumbnail in "data", and
	 * in the file asked for, if any.
	 */
	private void camera() {
		ShadowActivity.IntentForResult asked = activity == null ? null : shadowOf(activity).peekNextStartedActivityForResult();
		if (asked != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
			shadowOf(activity).getNextStartedActivityForResult();
			byte[] png;
			try {
				png = ((VideoControl) Manager.createPlayer("capture://video").getControl("VideoControl")).getSnapshot(null);
				Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				if (out != null) { // the picture asked for in a file
					Files.write(Paths.get(out.getPath()), png);
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
					new Intent().putExtra("data", BitmapFactory.decodeByteArray(png, 0, png.length)));
		}
	}

	/**
	 * The screen as it stands: the activity's window drawn into a bitmap, then what stands over it
	 * as the system shows it: a dialog, centred on the screen, and a toast near its bottom.
	 */
	public Bitmap shot() {
		View root = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		android.graphics.Canvas c = new android.graphics.Canvas(b);
		root.draw(c);
		Dialog d = dialog();
		if (d != null) {
			int[] at = at(d.getWindow().getDecorView());
			c.translate(at[0], at[1]);
			d.getWindow().getDecorView().draw(c);
			c.translate(-at[0], -at[1]);
		}
		if (toast != null && System.currentTimeMillis() < toastEnd) {
			View t = ToastPresenter.getTextToastView(activity, ShadowToast.getTextOfLatestToast());
			t.measure(View.MeasureSpec.makeMeasureSpec(b.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
			t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
			c.translate((b.getWidth() - t.getWidth()) / 2, b.getHeight() - t.getHeight() - toast.getYOffset());
			t.draw(c);
		}
		return b;
	}

	/** The dialog that stands over the screen, or null. */
	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Where a window of v stands, centred on the screen: its left and top. */
	private int[] at(View v) {
		View s = activity.getWindow().getDecorView();
		return new int[] { (s.getWidth() - v.getWidth()) / 2, (s.getHeight() - v.getHeight()) / 2 };
	}

	/** What takes the taps and keys: the dialog over the screen, or the activity. */
	private Window.Callback target() {
		Dialog d = dialog();
		return d != null ? d : activity;
	}

	/** The text field that has the focus, under v. */
	private static EditText focused(View v) {
		if (v instanceof EditText && v.isFocused()) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = focused(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Waits, on a slow machine too, until the game's thread has run a frame's logic and waits for
	 * its draw: a touch or key given then is read whole by the next frame, where a release given
	 * during a frame's logic may be cleared unread at its end.
	 */
	public void betweenFrames() throws Exception {
		if (GameForm.currentForm != null || activity.curDisplay != GameCanvas.instance) {
			return; // the canvas is not drawn: the game's thread takes no pointer
		}
		for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(2)) {
			if (game == null || !game.isAlive()) {
				game = null;
				for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
					for (StackTraceElement e : t.getValue()) {
						game = e.getClassName().equals(GameCanvas.class.getName()) && e.getMethodName().equals("run") ? t.getKey() : game;
					}
				}
				if (game == null) {
					return; // no game running
				}
			}
			for (StackTraceElement e : game.getStackTrace()) {
				if (e.getMethodName().equals("serviceRepaints")) {
					return;
				}
			}
		}
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		Dialog d = dialog();
		int[] at = d != null ? at(d.getWindow().getDecorView()) : new int[2];
		MotionEvent e = MotionEvent.obtain(t, t, action, x - at[0], y - at[1], 0);
		target().dispatchTouchEvent(e);
		e.recycle();
	}
}
