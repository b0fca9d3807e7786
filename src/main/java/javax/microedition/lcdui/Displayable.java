package javax.microedition.lcdui;

import android.view.View;

import java.util.Vector;

/**
 * Something the Display can show: an Android view, with the commands the user can give on it and
 * the listener they go to.
 */
public abstract class Displayable {
	private final Vector commands = new Vector();
	private CommandListener listener;

	/** The view the host activity shows for this displayable. */
	public abstract View getView();

	public void addCommand(Command cmd) {
		commands.addElement(cmd);
	}

	public void removeCommand(Command cmd) {
		commands.removeElement(cmd);
	}

	/** The commands in the order they were added. */
	public Vector getCommands() {
		return commands;
	}

	public void setCommandListener(CommandListener l) {
		listener = l;
	}

	public CommandListener getCommandListener() {
		return listener;
	}
}
