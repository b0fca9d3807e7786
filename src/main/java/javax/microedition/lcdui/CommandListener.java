package javax.microedition.lcdui;

public interface CommandListener {
	/** Called on the UI thread when the user gives command c on displayable d. */
	public void commandAction(Command c, Displayable d);
}
