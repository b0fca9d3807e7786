package com.belteria.android.lcdui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The RadioBoxGroup class is part of the MIDP LCDUI package.
 */
public class RadioBoxGroup extends GroupItem{
	private LinearLayout view;
	private TextView titleView;
	private MIDlet midlet;
	private int fitPolicy;
	/**
	 * Each RadioButton gets a unique view id from nextRadioId at insert time, and index lookups
	 * go through getChildAt.
	 */
	private RadioGroup RadioBoxList;
	private int nextRadioId;
	
	/**
	 * Creates a new, empty RadioBoxGroup, specifying its title.
	 * 
	 * @param label
	 *            The item's label.
	 */
	public RadioBoxGroup(String label) {
		super(label);
		
		RadioBoxList = new RadioGroup(MIDlet.DEFAULT_ACTIVITY);
		titleView = new TextView(MIDlet.DEFAULT_ACTIVITY);
		titleView.setText(label);
		MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(titleView);
		
		view = (LinearLayout) MIDlet.DEFAULT_TOOLKIT
				.inflate(MIDlet.DEFAULT_TOOLKIT.getResourceId("layout.linearlayout"));
	
		view.addView(titleView);
		view.addView(RadioBoxList);
	}
	
	/**
	 * displayMode is ignored; the group always behaves as a single-selection radio group.
	 */
	public RadioBoxGroup(String label, int displayMode) {
		this(label);
	}
	
	/**
	 * Creates a new RadioBoxGroup object with the given title string, set of
	 * elements, and an array of Image objects.
	 * 
	 * @param label
	 *            The item's label.
	 * @param choices
	 *            An array of strings for the list elements.
	 * @param images
	 *            An array of Images corresponding to the elements. Elements of
	 *            the array may be null, in which case no icon is used. The
	 *            array itself may also be null, in which case no images at all
	 *            are used.
	 * 
	 */
	public RadioBoxGroup(String label, String[] choices, Image[] images) {
		this(label);

		// images, when not null, must be at least as long as choices.
		for (int i = 0; i < choices.length; i++) {
			if (images != null)
				append(choices[i], images[i]);
			else
				append(choices[i], null);
		}
	}
	
	private RadioButton getRadioBox(int elementNum) {
		return (RadioButton)RadioBoxList.getChildAt(elementNum);
	}
	
	/**
	 * Append an element to the RadioBoxGroup. The element is added as if by
	 * calling insert with elementNum equal to the current size of the List.
	 *
	 * @param stringPart
	 *            the string part (main text) of the new element.
	 * @param imagePart
	 *            the image part (optional icon) of the new element. The value
	 *            may be null, in which case no icon is shown for the element.
	 * @return the index assigned to the newly added element
	 * @throws NullPointerException
	 *             If stringPart is null.
	 */
	@Override
	public int append(String stringPart, Image imagePart) {
		// Appending inserts at the current child count, so the new button's index is the count
		// minus one after insertion.
		insert(RadioBoxList.getChildCount(), stringPart, imagePart);
		return RadioBoxList.getChildCount()-1;
	}

	/**
	 * Delete the element referenced by elementNum. Each existing element
	 * referenced by an index greater than elementNum is considered to have its
	 * index decreased by one.
	 * <P>
	 * 
	 * @param elementNum
	 *            the index of the element to be deleted
	 */
	@Override
	public void delete(int elementNum) {
		RadioBoxList.removeViewAt(elementNum);
	}
	
	/**
	 * Deletes all elements from the RadioBoxGroup.
	 * 
	 */
	@Override
	public void deleteAll() {
		RadioBoxList.removeAllViews();
	}

	@Override
	public void dispose() {
	}

	@Override
	public int getFitPolicy() {
		return fitPolicy;
	}

	@Override
	public Font getFont(int elementNum) {
		return null;
	}

	@Override
	public Image getImage(int elementNum) {
		return null;
	}

	@Override
	public int getSelectedFlags(boolean[] selectedArray) {
		// Each entry reflects the checked state of the element at that position.
		int count = 0;
		for (int i = 0; i < selectedArray.length; i++) {
			selectedArray[i] = i < RadioBoxList.getChildCount() && getRadioBox(i).isChecked();
			if (selectedArray[i])
				count++;
		}
		return count;
	}

	@Override
	public int getSelectedIndex() {
		// The position of the checked button is returned, or -1 when none is checked.
		for (int i = 0; i < RadioBoxList.getChildCount(); i++) {
			if (getRadioBox(i).isChecked())
				return i;
		}
		return -1;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public String getString(int elementNum) {
		return getRadioBox(elementNum).getText().toString();
	}

	@Override
	public void init(MIDlet midlet, ViewGroup parent) {
		this.midlet = midlet;
		midlet.getActivity();
		
		Toolkit toolkit = this.midlet.getToolkit();
		LinearLayout mContaintView = (LinearLayout) toolkit.inflate(toolkit.getResourceId("layout.midpform"));
	}
	
	@Override
	public void insert(int elementNum, String stringPart, Image imagePart) {
		if(elementNum < 0 || elementNum > RadioBoxList.getChildCount())
			throw new IndexOutOfBoundsException();
		
		if(stringPart == null)
			throw new NullPointerException();
		
		RadioButton radioBox = new RadioButton(MIDlet.DEFAULT_ACTIVITY);
		// The id comes from a counter, so it stays unique across inserts and deletes.
		radioBox.setId(nextRadioId++);
		radioBox.setText(stringPart);
		
		RadioBoxList.addView(radioBox, elementNum, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(radioBox);
		// The first element added is checked automatically so a radio group always starts with a
		// selection.
		if(RadioBoxList.getChildCount() == 1)
			setSelectedIndex(0, true);
	}

	@Override
	public boolean isSelected(int elementNum) {
		return getRadioBox(elementNum).isChecked();
	}

	@Override
	public void set(int elementNum, String stringPart, Image imagePart) {
		getRadioBox(elementNum).setText(stringPart);

	}

	@Override
	public void setFitPolicy(int fitPolicy) {
		this.fitPolicy = fitPolicy;
		
	}

	@Override
	public void setFont(int elementNum, Font font) {

	}

	@Override
	public void setSelectedFlags(boolean[] selectedArray) {
		int index;
		// The whole array is scanned, not just size() entries, and only the first true entry is
		// used.
		for(index=0; index<selectedArray.length; index++) {
			if(selectedArray[index])
				break;
		}
		// nothing flagged: fall back to the first element
		if(index == selectedArray.length)
			index = 0;

		// check takes a view id, so the id of the element at that position is looked up.
		if(index < RadioBoxList.getChildCount())
			RadioBoxList.check(getRadioBox(index).getId());
	}

	@Override
	public void setSelectedIndex(int elementNum, boolean selected) {
		// Passing false does nothing, since one radio button is always left checked.
		if(selected)
			RadioBoxList.check(getRadioBox(elementNum).getId());
	}

	@Override
	public int size() {
		return RadioBoxList.getChildCount();
	}
}
