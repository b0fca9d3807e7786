/*
 * Adapts a Form item to the Choice interface by passing every Choice call unchanged to one
 * GroupItem, chosen once in the constructor. ChoiceGroup keeps no element or selection state of
 * its own, and its view is the group's view.
 */
package javax.microedition.lcdui;

import android.view.View;

import com.belteria.android.lcdui.CheckBoxGroup;
import com.belteria.android.lcdui.GroupItem;
import com.belteria.android.lcdui.RadioBoxGroup;

/**
 * A Choice on a Form: a CheckBoxGroup when it is MULTIPLE, else a RadioBoxGroup, to which every
 * call goes.
 */
public class ChoiceGroup extends Item implements Choice {
	/**
	 * Fixed for the item's life, so the choice type cannot change after construction.
	 */
	private final GroupItem group;

	/**
	 * Starts with no elements and no images.
	 */
	public ChoiceGroup(String label, int choiceType) {
		this(label, choiceType, new String[0], null);
	}

	public ChoiceGroup(String label, int choiceType, String[] stringElements, Image[] imageElements) {
		super(label);
		// Any type other than MULTIPLE gets radio buttons: choiceType 2 gives checkboxes, while 1,
		// or an unknown 3, gives radio buttons.
		group = choiceType == MULTIPLE ? new CheckBoxGroup(label, stringElements, imageElements)
				: new RadioBoxGroup(label, stringElements, imageElements);
	}

	/**
	 * Form.append adds and Form.delete removes whatever this returns, so the group must return the
	 * same view each time.
	 */
	public View getView() {
		return group.getView();
	}

	public int append(String stringPart, Image imagePart) {
		return group.append(stringPart, imagePart);
	}

	public void delete(int elementNum) {
		group.delete(elementNum);
	}

	public void deleteAll() {
		group.deleteAll();
	}

	public int getFitPolicy() {
		return group.getFitPolicy();
	}

	public Font getFont(int elementNum) {
		return group.getFont(elementNum);
	}

	public Image getImage(int elementNum) {
		return group.getImage(elementNum);
	}

	public int getSelectedFlags(boolean[] selectedArray) {
		return group.getSelectedFlags(selectedArray);
	}

	public int getSelectedIndex() {
		return group.getSelectedIndex();
	}

	public String getString(int elementNum) {
		return group.getString(elementNum);
	}

	public void insert(int elementNum, String stringPart, Image imagePart) {
		group.insert(elementNum, stringPart, imagePart);
	}

	public boolean isSelected(int elementNum) {
		return group.isSelected(elementNum);
	}

	public void set(int elementNum, String stringPart, Image imagePart) {
		group.set(elementNum, stringPart, imagePart);
	}

	public void setFitPolicy(int fitPolicy) {
		group.setFitPolicy(fitPolicy);
	}

	public void setFont(int elementNum, Font font) {
		group.setFont(elementNum, font);
	}

	public void setSelectedFlags(boolean[] selectedArray) {
		group.setSelectedFlags(selectedArray);
	}

	public void setSelectedIndex(int elementNum, boolean selected) {
		group.setSelectedIndex(elementNum, selected);
	}

	public int size() {
		return group.size();
	}
}
