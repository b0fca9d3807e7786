package javax.microedition.lcdui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belteria.android.lcdui.Toolkit;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * A screen of items: the title, the items one under another in a scrolling view, and a row of
 * buttons, one per command, that give the command to the listener. The game changes a form from
 * its own thread, so the views change on the UI thread.
 */
public class Form extends Displayable {
	private final Vector items = new Vector();
	private final LinearLayout view;
	private final TextView titleView = Item.textView(null);
	private final LinearLayout itemsView;
	private final LinearLayout commandsView = new LinearLayout(MIDlet.DEFAULT_ACTIVITY);

	public Form(String title) {
		Toolkit toolkit = MIDlet.DEFAULT_TOOLKIT;
		view = (LinearLayout) toolkit.inflate(toolkit.getResourceId("layout.midpform"));
		itemsView = (LinearLayout) toolkit.inflate(toolkit.getResourceId("layout.linearlayout"));
		ScrollView scrollView = new ScrollView(MIDlet.DEFAULT_ACTIVITY);
		scrollView.addView(itemsView);
		titleView.setText(title);
		view.addView(titleView);
		view.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		view.addView(commandsView);
	}

	public View getView() {
		return view;
	}

	/** Adds the item at the end and returns its index. */
	public int append(final Item item) {
		items.addElement(item);
		MIDlet.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				itemsView.addView(item.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
		});
		return items.size() - 1;
	}

	/** Adds the text as a StringItem without a label. */
	public int append(String str) {
		return append(new StringItem(null, str));
	}

	public void delete(int itemNum) {
		final Item item = (Item) items.elementAt(itemNum);
		items.removeElementAt(itemNum);
		MIDlet.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				itemsView.removeView(item.getView());
			}
		});
	}

	public Item get(int itemNum) {
		return (Item) items.elementAt(itemNum);
	}

	public int size() {
		return items.size();
	}

	public void setTitle(final String title) {
		MIDlet.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			public void run() {
				titleView.setText(title);
			}
		});
	}

	/** The screen's size: a form fills the screen. */
	public int getWidth() {
		return MIDlet.DEFAULT_TOOLKIT.getScreenWidth();
	}

	public int getHeight() {
		return MIDlet.DEFAULT_TOOLKIT.getScreenHeight();
	}

	public void addCommand(Command cmd) {
		super.addCommand(cmd);
		showCommands();
	}

	public void removeCommand(Command cmd) {
		super.removeCommand(cmd);
		showCommands();
	}

	/** Lays out one button per command, as the commands stand now. */
	private void showCommands() {
		final Object[] commands = getCommands().toArray();
		final Activity activity = MIDlet.DEFAULT_ACTIVITY;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				commandsView.removeAllViews();
				for (int i = 0; i < commands.length; i++) {
					final Command cmd = (Command) commands[i];
					Button button = new Button(activity);
					MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(button);
					button.setText(cmd.getLabel());
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							CommandListener listener = getCommandListener();
							if (listener != null) {
								listener.commandAction(cmd, Form.this);
							}
						}
					});
					commandsView.addView(button, new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				}
			}
		});
	}
}
