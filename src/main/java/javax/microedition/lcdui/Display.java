package javax.microedition.lcdui;

import com.belteria.app.PipActivity;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's screen: it shows one Displayable at a time as the host activity's content, on the
 * UI thread, and alerts as dialogs over it.
 */
public class Display {
	private static final Display display = new Display();

	private Displayable current;

	private Display() {
	}

	/** The one display; there is one MIDlet. */
	public static Display getDisplay(MIDlet m) {
		return display;
	}

	/** The displayable shown as the content; an alert over it does not count. */
	public Displayable getCurrent() {
		return current;
	}

	/**
	 * Shows d. The host (PipActivity) takes its view as the content and keeps d for its Back key.
	 * An alert is shown over the current displayable, which comes back when it is dismissed.
	 */
	public void setCurrent(final Displayable d) {
		if (d instanceof Alert) {
			setCurrent((Alert) d, current);
			return;
		}
		current = d;
		MIDlet.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				((PipActivity) MIDlet.DEFAULT_ACTIVITY).setCurrentDisplay(d);
			}
		});
	}

	/** Shows the alert, then, when it is dismissed without a listener, next. */
	public void setCurrent(final Alert alert, final Displayable next) {
		MIDlet.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				alert.show(Display.this, next);
			}
		});
	}
}
