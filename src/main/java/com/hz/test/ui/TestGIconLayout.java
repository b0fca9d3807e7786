/*
 * Tests automatic placement: 60 GIcon cells are given only a 20x20 size, added to a 200x160
 * container at (20,20) that is configured with setLayoutMode, and then layout() runs before setAbs
 * and createUI.
 */
package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

public class TestGIconLayout {
	public static int LAYOUTTYPE = 0;
	
	//测试GIcon布局
	public static void testGLabel1()
	{
		ImageSet imageset = ImageSet.createImageSet("/common/", (short)1000);
		ImageSet numset = ImageSet.createImageSet("/common/", (short)1002);
		GIcon[] iconLabel = new GIcon[60];
		for (int i = 0; i < iconLabel.length; i++) {
			//下标 4, 5: 宽, 高
			int[] labeldata = new int[80];
			labeldata[4] = 20;
			labeldata[5] = 20;
			GIcon label = new GIcon(labeldata);
			label.setBack(new int[]{0,0x123456,0x236543,0x888888}, null, 0);
			label.setIconData(imageset, 1, 0, 3);
			label.setNumberData(numset, 0, 0, 0, 0);
			// Counts run from 1 to 60, one per icon, in the order the icons are added.
			label.setNumber(i+1);
			
			iconLabel[i] = label;
		}
		
		//下标 2..5: x, y, 宽, 高
		int[] containerdata = new int[40];
		containerdata[2] = 20;
		containerdata[3] = 20;
		containerdata[4] = 200;
		containerdata[5] = 160;
		GContainer iconGroup = new GContainer(containerdata);
		iconGroup.setLayoutMode(4,0,2,0,4,10);
		
		for (int i = 0; i < iconLabel.length; i++) {
			iconGroup.add(iconLabel[i]);
		}
		
		// Runs after all 60 icons have been added, and setAbs follows it.
		iconGroup.layout();
		iconGroup.setAbs();
		
		UIHandler.createUI(iconGroup);
	}
}
