package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belteria.android.lcdui.Toolkit;

import javax.microedition.midlet.MIDlet;

/**
 * Something a Form holds: an Android view with an optional label.
 */
public abstract class Item {
	private final String label;

	protected Item() {
		this(null);
	}

	protected Item(String label) {
		this.label = label;
	}

	/** The view the Form shows for this item. */
	public abstract View getView();

	public void init(MIDlet midlet, ViewGroup parent) {
	}

	public void dispose() {
	}

	/** The item's view: its label, when it has one, above the content. */
	LinearLayout layout(View content) {
		Toolkit toolkit = MIDlet.DEFAULT_TOOLKIT;
		LinearLayout view = (LinearLayout) toolkit.inflate(toolkit.getResourceId("layout.linearlayout"));
		if (label != null && label.length() > 0) {
			view.addView(textView(label));
		}
		view.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		return view;
	}

	/** A text view in the default typeface. */
	static TextView textView(String text) {
		TextView view = new TextView(MIDlet.DEFAULT_ACTIVITY);
		view.setText(text);
		MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(view);
		return view;
	}
}
