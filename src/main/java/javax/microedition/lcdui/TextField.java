package javax.microedition.lcdui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import javax.microedition.midlet.MIDlet;

/**
 * An editable text, under its label, on a Form: an EditText that takes at most maxSize characters,
 * digits only when the constraints are NUMERIC.
 */
public class TextField extends Item {
	public static final int ANY = 0;
	public static final int NUMERIC = 2;

	private final EditText edit;
	private final View view;

	public TextField(String label, String text, int maxSize, int constraints) {
		super(label);
		edit = new EditText(MIDlet.DEFAULT_ACTIVITY);
		MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(edit);
		edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxSize)});
		edit.setInputType(constraints == NUMERIC ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
		setString(text);
		view = layout(edit);
	}

	public String getString() {
		return edit.getText().toString();
	}

	/** Sets the text directly: from the UI thread, or while the field is not on screen. */
	public void setString(String text) {
		edit.setText(text);
	}

	/** Sets the text from any thread, on the UI thread. */
	public void setThreadString(final String text) {
		MIDlet.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				setString(text);
			}
		});
	}

	public View getView() {
		return view;
	}
}
