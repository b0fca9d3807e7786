package javax.microedition.lcdui;

/**
 * A command the user can give on a Displayable; it reaches the displayable's CommandListener.
 */
public class Command {
	public static final int SCREEN = 1;
	public static final int BACK = 2;
	public static final int STOP = 6;

	private final String label;

	/**
	 * The type and priority place a command on a handset's soft keys; here every command is a
	 * button, in the order the commands were added, so neither is kept.
	 */
	public Command(String label, int commandType, int priority) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
