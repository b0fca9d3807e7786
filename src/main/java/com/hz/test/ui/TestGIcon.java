/*
 * Shows a grid of icons, each with an image and a count, by building a GContainer of GIcon cells
 * from two image sets and passing it to UIHandler.createUI. TestGIcon1 calls setIconGroup with a
 * 2x8 grid and 16 ids and counts.
 */
package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

public class TestGIcon {
	
	public static void TestGIcon1()
	{
		// Leading-zero literals such as 01 and 06 are octal in Java, but all their digits are
		// below 8, so they equal their decimal values.
		setIconGroup(30, 10, 2,8, 3, (short)1000, new short[]{0,1,2,3,4,0,1,2,3,4,0,1,2,3,4,0}, (short)1002, new short[]{3,11,22,3,4,01,01,02,03,04,06,01,02,03,04,10}, 0,0, new int[]{0,0x123456,0x236543,0x888888});
	}
	
	public static void setIconGroup(int idwidth,int idheight,int rows,int clos,int idspace,short idtype,short[] iconId,short numId,short[] idcouts,int offx,int offy,int[] back)
	{
		GContainer iconGroup = new GContainer(new int[40]);
		ImageSet imageset = ImageSet.createImageSet("/common/", idtype);
		ImageSet numset = ImageSet.createImageSet("/common/", numId);
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < clos; j++)
			{
				//下标 2..5: x, y, 宽, 高
				int[] labeldata = new int[40];
				// Cells step by the frame size plus idspace from the idwidth/idheight origin; a
				// 20-wide frame, idspace 3 and j 2 give x 2*23+30 = 76.
				labeldata[2] = j * (imageset.getFrameWidth(0) + idspace) + idwidth;
				labeldata[3] = i * (imageset.getFrameHeight(0) + idspace) + idheight;
				labeldata[4] = imageset.getFrameWidth(0) + 2;
				labeldata[5] = imageset.getFrameHeight(0) + 2;
				GIcon iconLabel = new GIcon(labeldata);
				iconLabel.setBack(back, null, 0);
				// iconId and idcouts are read at i*clos+j, so each needs at least rows*clos
				// entries, 16 here.
				iconLabel.setIconData(imageset, iconId[i*clos+j], 0, 3);
				iconLabel.setNumberData(numset, 0, 0, 0, 0);
				iconLabel.setNumber(idcouts[i*clos + j]);
				iconLabel.setPos(labeldata[2],  labeldata[3]);
				
				// Only the second row gets the mask.
				if(i==1)
				{
					iconLabel.setMask(true, 0x8F000000);
				}
				
				iconGroup.add(iconLabel);
			}
		}
		UIHandler.createUI(iconGroup);
	}
	
	
}
