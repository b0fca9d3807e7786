package com.belteria.android.lcdui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * Toolkit
 * 
 * A interface provide the methods between the MIDP implementation and Android platform<br>
 * @see javax.microedition.midlet.MIDlet
 */
public interface Toolkit {
	
	/**
	 * Get a screen width in UI layout
	 * 
	 * @return screen width
	 */
	public int getScreenWidth();
	
	/**
	 * Get a screen height in UI layout
	 * 
	 * @return screen height
	 */
	public int getScreenHeight();
	
	/**
	 * Inflate a xml layout to a view
	 * 
	 * @param xmlId a id of a xml file
	 * @return a view after inflater the xml layout
	 */
	public View inflate(int xmlId);
	
	/**
	 * Get a id of resource file
	 * 
	 * @param xmlname a string format "<file_type>.<file_name>"
	 * @return a id of resource file
	 */
	public int getResourceId(String xmlname);

	/**
	 * Apply the default typeface to a text view
	 * 
	 * @param view the text view to style
	 */
	public void setDefualTypeface(TextView view);
	
	/**
	 * Send a back key down event
	 */
	public void sendBackKeyDown();
	
	/**
	 * Run the runnable and wait for it to finish.
	 *
	 * @param runnable The runnable to run
	 */
	public void invokeAndWait(Runnable runnable);


	/**
	 * Returns a Handler that can be queue the task
	 * 
	 * @return a Handler in UI system
	 */
	public Handler getHandler();

}
