/*
 * Shows MIDP Forms and Alerts on a Robolectric PipActivity and acts on the Android widgets they
 * produce: typed text and radio choices read back through the MIDP items, command buttons reach
 * the listener, and an alert moves on to the next screen.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belteria.android.MidpTestRunner;
import com.belteria.app.PipActivity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(MidpTestRunner.class)
public class FormTest {
	private PipActivity activity;
	private Command given;
	private Displayable givenOn;
	/**
	 * Records the last command and screen so the tests can check what a button delivered.
	 */
	private final CommandListener listener = new CommandListener() {
		public void commandAction(Command c, Displayable d) {
			given = c;
			givenOn = d;
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(PipActivity.class).create().get();
		MIDlet.DEFAULT_ACTIVITY = activity;
		// The same activity acts as default activity and toolkit, so Display shows screens in it.
		MIDlet.DEFAULT_TOOLKIT = activity;
	}

	/** The views of class c under v, in layout order. */
	private static <T> List<T> find(View v, Class<T> c) {
		List<T> found = new ArrayList<T>();
		if (c.isInstance(v)) {
			found.add(c.cast(v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			found.addAll(find(((ViewGroup) v).getChildAt(i), c));
		}
		return found;
	}

	private View content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void shownFormReadsBackWhatTheUserEntered() {
		Form form = new Form("login");
		TextField field = new TextField("name", "", 20, TextField.ANY);
		form.append(field);
		ChoiceGroup group = new ChoiceGroup("by", Choice.EXCLUSIVE, new String[] {"ID", "name"}, null);
		form.append(group);
		Display.getDisplay(null).setCurrent(form);

		find(content(), EditText.class).get(0).setText("hero");
		// The second radio button belongs to choice "name", which is index 1.
		find(content(), RadioButton.class).get(1).performClick();

		assertSame(form, activity.curDisplay);
		assertEquals("hero", field.getString());
		assertEquals(1, group.getSelectedIndex());
	}

	@Test
	public void commandButtonGoesToTheListener() {
		Form form = new Form("");
		Command ok = new Command("OK", Command.STOP, 1);
		form.addCommand(ok);
		form.addCommand(new Command("back", Command.BACK, 1));
		// The removed command must leave no button, so only back remains.
		form.removeCommand(ok);
		form.setCommandListener(listener);
		Display.getDisplay(null).setCurrent(form);

		List<Button> buttons = find(content(), Button.class);
		assertEquals(1, buttons.size());
		buttons.get(0).performClick();

		assertEquals("back", given.getLabel());
		assertSame(form, givenOn);
	}

	@Test
	public void alertWithoutListenerMovesOnToNext() {
		Form next = new Form("next");
		Display.getDisplay(null).setCurrent(new Alert("", "no such ID", null, AlertType.INFO), next);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The move to the next screen runs as posted work on the main looper, so the looper is
		// idled before checking.
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(next, activity.curDisplay);
	}
}
