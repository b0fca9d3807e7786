package com.belteria.android.lcdui;

/**
* Indicate that the class can get focus
*/
public interface Focusable {
	/**
	 * Implementers move input focus to themselves when this is called.
	 */
	public void requestFocus();
}
