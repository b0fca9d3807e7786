package com.belteria.android.lcdui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obmetra.app.uc.R;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The CheckBoxGroup class is part of the MIDP LCDUI package. A multiple selection list in which zero
 * or more items may be selected at any given time from a list of many. Content is specified in the constructor and in the insert,
 * append, delete and set methods.
 * 
 */
public class CheckBoxGroup extends GroupItem {
	/**
	 * The adapter holds the CheckBox views themselves, and numOfItems is kept in step with its
	 * count by insert, delete and deleteAll.
	 */
	private LinearLayout view;
	private TextView titleView;
	private ArrayAdapter checkBoxAdpt;
	private ListView listView;
	private int numOfItems = 0;
	private int highlightedItemIndex = -1;
	private MIDlet midlet;
	private int fitPolicy;

	/**
	 * Creates a new, empty CheckBoxGroup, specifying its title.
	 *
	 * @param label
	 *            The item's label.
	 */
	public CheckBoxGroup(String label) {
		super(label);

		listView = new ListView(MIDlet.DEFAULT_ACTIVITY);

		// each list row is the CheckBox stored in the adapter
		checkBoxAdpt = new ArrayAdapter(MIDlet.DEFAULT_ACTIVITY,
				 R.layout.midplistitem) {
			// Each stored item is already a CheckBox, so it is returned as the row view and
			// convertView is never reused; the layout id given to the adapter is not used for
			// rows.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return (View) getItem(position);
			}
		};

		listView.setAdapter(checkBoxAdpt);
		
		titleView = new TextView(MIDlet.DEFAULT_ACTIVITY);
		MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(titleView);

		view = (LinearLayout) MIDlet.DEFAULT_TOOLKIT
				.inflate(MIDlet.DEFAULT_TOOLKIT.getResourceId("layout.linearlayout"));
		
		titleView.setText(label);
		view.addView(titleView);
		view.addView(listView);
	}

	/**
	 * Creates a new CheckBoxGroup object with the given title string, set of
	 * elements, and an array of Image objects.
	 *
	 * @param label
	 *            The label.
	 * @param stringElements
	 *            An array of strings for the list elements.
	 * @param imageElements
	 *            An array of Images corresponding to the elements. Elements of
	 *            the array may be null, in which case no icon is used. The
	 *            array itself may also be null, in which case no images at all
	 *            are used.
	 * 
	 */

	public CheckBoxGroup(String label, String[] stringElements,
			Image[] imageElements) {
		this(label);

		// When imageElements is not null it must be at least as long as stringElements, or
		// indexing it throws.
		for (int i = 0; i < stringElements.length; i++) {
			if(imageElements == null)
			append(stringElements[i], null);
			else
				append(stringElements[i], imageElements[i]);
		}
	}

	/**
	 * Insert an element into the CheckBoxGroup. Each existing element having
	 * at an index greater than or equal to elementNum is considered to have its
	 * index increased by one.
	 *
	 * @param elementNum
	 *            the index at which the new element is inserted
	 * @param stringPart
	 *            the string part (main text) of the new element.
	 * @param imagePart
	 *            the image part (optional icon) of the new element. The value
	 *            may be null, in which case no icon is shown for the element.
	 * @throws NullPointerException
	 *             If stringPart is null.
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if elementNum is out of bounds.
	 * 
	 */
	public void insert(int elementNum, String stringPart, Image imagePart) {		
		
		// elementNum equal to numOfItems is allowed and adds at the end; for example, with 3 items
		// the valid range is 0 to 3.
		if(elementNum < 0 || elementNum > numOfItems) {
			throw new IndexOutOfBoundsException();
		}
		
		// The range check runs before the null check, so a call with both a bad index and a null
		// string throws IndexOutOfBoundsException.
		if(stringPart == null ) {
			throw new NullPointerException();
		}
		
		CheckBox checkBox = new CheckBox(MIDlet.DEFAULT_ACTIVITY);
		checkBox.setText(stringPart);
		// imagePart is ignored; the row shows only the text.
		checkBoxAdpt.insert(checkBox, elementNum);
		// The counter is bumped after the adapter insert so it never exceeds the adapter's count
		// if the insert throws.
		numOfItems++;
		checkBoxAdpt.notifyDataSetChanged();
	}

	/**
	 * Append an element to the CheckBoxGroup. The element is added as if by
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
	public int append(String stringPart, Image imagePart) {
		// After insert, numOfItems already counts the new element, so the new index is numOfItems
		// - 1; for example, appending to 2 items returns 2.
		insert(numOfItems, stringPart, imagePart);
		return numOfItems - 1;
	}

	/**
	 * Delete the element referenced by elementNum. Each existing element
	 * referenced by an index greater than elementNum is considered to have its
	 * index decreased by one.
	 * <P>
	 * 
	 * @param elementNum
	 *            the index of the element to be deleted
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if elementNum is out of bounds.
	 */
	public void delete(int elementNum) {
		// The index is resolved through getItem, so an out-of-range elementNum throws there before
		// numOfItems is decremented.
		checkBoxAdpt.remove(checkBoxAdpt.getItem(elementNum));
		numOfItems--;
		checkBoxAdpt.notifyDataSetChanged();
	}

	/**
	 * Deletes all elements from the CheckBoxGroup.
	 * 
	 */
	public void deleteAll() {
		 // highlightedItemIndex is reset here only; delete leaves it unchanged.
		 numOfItems = 0;
		 highlightedItemIndex = -1;
		checkBoxAdpt.clear();
		checkBoxAdpt.notifyDataSetChanged();
	}

	@Override
	public void dispose() {
	}

	public int getFitPolicy() {
		return fitPolicy;
	}
	
	public Font getFont(int elementNum) {
		return null;
	}

	public Image getImage(int elementNum) {
		return null;
	}

	/**
	 * Get the selection status of all elements of this CheckBoxGroup, and place
	 * them into the given array. The value of a selected element is 'true', and
	 * the value of a not-selected element is 'false'.
	 *
	 * @param selectedArray
	 *            boolean array to set with the selection status
	 *            boolValues[0..size()-1] of the states.
	 * @return the number of selected elements in this CheckBoxGroup
	 * @exception java.lang.IllegalArgumentException
	 *                if the size of the array is smaller than size().
	 * @exception java.lang.NullPointerException
	 *                if selectedArray is null.
	 */
	public int getSelectedFlags(boolean[] selectedArray) {

		if (selectedArray == null) {
			throw new NullPointerException();
		}

		// A longer array is accepted; entries past numOfItems are set to false and not counted.
		if (selectedArray.length < numOfItems) {
			throw new IllegalArgumentException();
		}

		int count = 0;

		for (int i = 0; i < selectedArray.length; i++) {
			selectedArray[i] = (i < numOfItems) ? ((CheckBox)checkBoxAdpt.getItem(i)).isChecked() : false;
			count = selectedArray[i] ? count + 1 : count;

		}

		return count;
	}

	/**
	 * Get the index number of the first selected element in the CheckBoxGroup.
	 * If none is selected, -1 is returned.
	 * <P>
	 * 
	 * @return 0..size()-1 for a valid selected element, <code>-1</code>
	 *         otherwise
	 */
	public int getSelectedIndex() {
		
		int selectedIndex = -1;
		// Returns the lowest selected index even when several are selected.
		for(int i=0; i<numOfItems; i++) {
			if(((CheckBox)checkBoxAdpt.getItem(i)).isChecked()) {
				selectedIndex = i;
				break;
			}
		}

		return selectedIndex;
	}
	
	public View getView() {
		return view;
	}

	/**
	 * Return the string part of the element referenced by elementNum.
	 *
	 * @param elementNum
	 *            the index of the element
	 * @return the string part of the element.
	 */
	public String getString(int elementNum) {
		// Throws for an out-of-range index because the adapter lookup does.
		return ((CheckBox)checkBoxAdpt.getItem(elementNum)).getText().toString();
	}

	@Override
	public void init(MIDlet midlet, ViewGroup parent) {
		this.midlet = midlet;
		// The activity and the inflated layout obtained here are not stored or used afterwards.
		midlet.getActivity();
		
		Toolkit toolkit = this.midlet.getToolkit();
		LinearLayout mContaintView = (LinearLayout) toolkit.inflate(toolkit.getResourceId("layout.midpform"));
		

	}
	
	/**
	 * Whether an element is selected or not
	 * <P>
	 * 
	 * element 0..size()-1
	 */
	public boolean isSelected(int elementNum) {
			return ((CheckBox)checkBoxAdpt.getItem(elementNum)).isChecked();
	}

	/**
	 * Set the text of the element referenced by elementNum.
	 *
	 * @param elementNum
	 *            the index of the element to be replaced
	 * @param stringPart
	 *            the string part of the element
	 * @param imagePart
	 *            the image part of the element; not used.
	 * 
	 */
	public void set(int elementNum, String stringPart, Image imagePart) {
		((CheckBox)checkBoxAdpt.getItem(elementNum)).setText(stringPart);
	}

	@Override
	public void setFitPolicy(int fitPolicy) {
		this.fitPolicy = fitPolicy;
	}

	/**
	 * Set the font for an element of the CheckBoxGroup. Has no effect.
	 *
	 * @param elementNum
	 *            the index of the element
	 * @param font
	 *            the Font to be used to render the specified element
	 * 
	 */
	public void setFont(int elementNum, Font font) {
	}

	/**
	 * Selects the first element flagged in the array, or the first element if
	 * none is flagged.
	 *
	 * @param selectedArray
	 *            an array of length at least size()
	 * @throws NullPointerException
	 *             If selectedArray is null or its length is smaller than size().
	 * 
	 */
	public void setSelectedFlags(boolean[] selectedArray) {

		// A short array also throws NullPointerException here, matching the method's own
		// documentation.
		if (selectedArray == null) {
			throw new NullPointerException();
		}

		if (selectedArray.length < numOfItems) {
			throw new NullPointerException();
		}

		// Returning early on an empty group avoids selecting element 0, which does not exist.
		if(numOfItems == 0) return;
		
		int firstSelectedIndex = -1;
			
		// Only the first flagged element is applied; later flags are ignored, and other elements
		// keep their current state.
		for(int i=0; i<numOfItems; i++) { 
			if(selectedArray[i]) {
				firstSelectedIndex = i;
				break;
			}
		}
		
		
		// When nothing is flagged, element 0 is selected rather than clearing the selection.
		if(firstSelectedIndex == -1)
			setSelectedIndex(0, true);
		else
			setSelectedIndex(firstSelectedIndex, true);

		return;
	}

	/**
	 * Sets the selection state of the specified element of this CheckBoxGroup
	 * to the state specified by selected.
	 * 
	 * @param elementNum
	 * @param selected
	 */
	public void setSelectedIndex(int elementNum, boolean selected) {


		((CheckBox)checkBoxAdpt.getItem(elementNum)).setChecked(selected);
	}

	/**
	 * Get the number of elements in the CheckBoxGroup.
	 * <P>
	 * 
	 * @return The number of elements in the CheckBoxGroup.
	 */

	public int size() {
		// This reads the adapter count rather than numOfItems; the two match while every change
		// goes through insert, delete and deleteAll.
		return checkBoxAdpt.getCount();
	}
}
