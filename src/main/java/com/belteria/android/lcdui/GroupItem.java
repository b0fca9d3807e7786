package com.belteria.android.lcdui;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Item;

/**
 * A class extends GroupItem should include at least one list(s) to present multiple elements simultaneously to the user and
 * permits the user to select one or more elements.
 * 
 */
public abstract class GroupItem extends Item implements Choice{

	/**
	 * Subclasses without a label use this constructor.
	 */
	protected GroupItem(){}

	/**
	 * The label is passed to Item; subclasses also show it in their own title view.
	 */
	protected GroupItem(String label) {
		super(label);
	}
}
