package javax.microedition.midlet;

/** Thrown by a MIDlet that refuses a change of state. */
public class MIDletStateChangeException extends Exception {
}
