package javax.microedition.lcdui;

import android.view.View;

/**
 * A text, under its label, on a Form.
 */
public class StringItem extends Item {
	private final View view;

	public StringItem(String label, String text) {
		super(label);
		view = layout(textView(text));
	}

	public View getView() {
		return view;
	}
}
