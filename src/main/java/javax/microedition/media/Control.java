package javax.microedition.media;

/** A control that a Player hands out through getControl. */
public interface Control {
}
