package javax.microedition.lcdui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * A message shown as a dialog over the current screen, with a button per command, or an OK button
 * when it has none.
 */
public class Alert extends Displayable {
	public static final int FOREVER = -2;

	/** The dialog buttons the first three commands go on. */
	private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE,
			DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

	private final String title;
	private final String text;

	/** The image and type are not shown. */
	public Alert(String title, String alertText, Image alertImage, AlertType alertType) {
		this.title = title;
		this.text = alertText;
	}

	/**
	 * The dialog stays until one of its buttons is pressed, as for Alert.FOREVER, the one timeout
	 * the game sets.
	 */
	public void setTimeout(int time) {
	}

	/** The message, made anew for each dialog. */
	public View getView() {
		TextView view = Item.textView(text);
		view.setPadding(24, 24, 24, 24);
		return view;
	}

	/**
	 * Shows the dialog; on the UI thread. A button gives its command to the listener, or, when
	 * there is no listener, moves the display on to next.
	 */
	void show(final Display display, final Displayable next) {
		Activity activity = MIDlet.DEFAULT_ACTIVITY;
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(getView())
				.setCancelable(false).create();
		Vector commands = getCommands();
		if (commands.isEmpty()) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(android.R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface d, int which) {
							display.setCurrent(next);
						}
					});
		}
		for (int i = 0; i < commands.size() && i < BUTTONS.length; i++) {
			final Command cmd = (Command) commands.elementAt(i);
			dialog.setButton(BUTTONS[i], cmd.getLabel(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					if (getCommandListener() != null) {
						getCommandListener().commandAction(cmd, Alert.this);
					} else {
						display.setCurrent(next);
					}
				}
			});
		}
		dialog.show();
	}
}
