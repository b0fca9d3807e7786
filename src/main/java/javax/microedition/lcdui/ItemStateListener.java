/*
 * An interface whose one method receives the Item whose state changed.
 */
package javax.microedition.lcdui;

public interface ItemStateListener {
	public void itemStateChanged(Item item);
}
