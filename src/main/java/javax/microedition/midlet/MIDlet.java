package javax.microedition.midlet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.belteria.android.lcdui.Toolkit;

import java.util.Properties;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * A MIDP application hosted by an Android activity. The host sets the statics before it creates
 * the MIDlet and drives its life cycle through doStartApp, doPauseApp and doDestroyApp.
 */
public abstract class MIDlet {
	public static Activity DEFAULT_ACTIVITY;
	public static Toolkit DEFAULT_TOOLKIT;
	/** The jad properties, read by getAppProperty. */
	public static Properties DEFAULT_APPLICATION_PROPERTIES;

	private Menu menu;

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	public void doStartApp() throws MIDletStateChangeException {
		startApp();
	}

	public void doPauseApp() {
		pauseApp();
	}

	public void doDestroyApp(boolean unconditional) throws MIDletStateChangeException {
		destroyApp(unconditional);
	}

	public Activity getActivity() {
		return DEFAULT_ACTIVITY;
	}

	public Toolkit getToolkit() {
		return DEFAULT_TOOLKIT;
	}

	/** Keeps the host's options menu. */
	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public final String getAppProperty(String key) {
		return DEFAULT_APPLICATION_PROPERTIES.getProperty(key);
	}

	/** Ends the host activity; the host's onDestroy then runs doDestroyApp. */
	public final void notifyDestroyed() {
		DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				DEFAULT_ACTIVITY.finish();
			}
		});
	}

	/**
	 * Opens the URL in the app that views it. The MIDlet never has to exit first, so this returns
	 * false.
	 */
	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		try {
			DEFAULT_ACTIVITY.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			throw new ConnectionNotFoundException(url);
		}
		return false;
	}
}
