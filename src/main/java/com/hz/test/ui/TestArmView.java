/*
 * Builds an equipment screen as one 240x320 panel centred on the canvas and hands it to
 * UIHandler.createUI. TestArmView1 first loads two image sets into static fields, then calls the
 * get… helpers, which read those fields, so the helpers only work after it has set them. From top
 * to bottom the panel holds a title bar, a portrait window with 18 slot labels, a caption bar,
 * three tab labels, a window with a 3x10 icon grid and three value labels, and two corner buttons.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

//创建装备页面
public class TestArmView {
	/**
	 * Set by TestArmView1 and read by getMidLabel, getTopLabel, getTopLabelGroup, getWindow1 and
	 * the buttons; it stays null until TestArmView1 runs.
	 */
	static ImageSet attrSet1;
	/**
	 * getWindow1 reads frame 0 of this set for the portrait size, so calling getWindow1 before
	 * TestArmView1 throws NullPointerException.
	 */
	static ImageSet personSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	
	static int fontHeight = 12;
	/**
	 * Text for the three value labels in getWindow2; the loop there is bounded by labelX, so this
	 * array needs at least labelX.length entries.
	 */
	static String[] labelValue = {"124","124","124"};
	/**
	 * x of each value label; with labelW 47 they span 33..80, 111..158 and 189..236 inside the
	 * 240-wide window.
	 */
	static int[] labelX = {33,111,189};
	static int labelY = 75;
	static int labelW = 47;
	static int labelH = 17;
	/**
	 * One caption per slot, indexed by the iconArmXY loop, so both arrays must keep the same
	 * length (18 now) or getArmIconGroup runs past the end of this one.
	 */
	static String[] iconArmName = {"链","宠","戒","时","背","衣","手","武","鞋","武","腰","裤","肩","头","符","骑","戒","VIP"};
	//18 个装备图标XY
	static int[][] iconArmXY =
	{{18,13},{18,39},{18,65},{18,91},{57,14},{46,47},{56,81},{82,106},{109,106},
		{136,106},{160,14},{171,47},{160,81},{109,3},{199,13},{199,39},{199,65},{199,91}};
	
	//创建并显示装备页面
	public static void TestArmView1()
	{
		attrSet1 = ImageSet.createImageSet("/common/", (short)100);
		personSet = ImageSet.createImageSet("/common/", (short)102);
		//最外层窗口
		GLinePanel topmainWin = new GLinePanel(new int[40]);
		int[] topmainback = {0x11325D,0x11325D};
		topmainWin.setData(topmainback, null, 0);
		// Centres the panel: a 320x480 screen gives x (320-240)/2 = 40 and y (480-320)/2 = 80, and
		// a screen smaller than the panel gives negative offsets.
		topmainWin.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH)/2, (GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT)/2, WINDOW_WIDTH, WINDOW_HEIGHT);
		
		//top Label
		GLabel topLabel = getTopLabel();
		//标题Label
		GLabel midLabel = getMidLabel();
		//装备图标窗口1
		GWindow window1 = getWindow1();
		//装备图标窗口2
		GWindow window2 = getWindow2();
		//背包标签组
		GWindow topLabelGroup = getTopLabelGroup();
		
		// Child y ranges are title 0..24, window1 24..157, caption 157..179, tabs 179..204 and
		// window2 204..300, so each piece starts where the previous one ends.
		topmainWin.add(topLabel);
		topmainWin.add(window1);
		topmainWin.add(midLabel);
		topmainWin.add(window2);
		topmainWin.add(topLabelGroup);
		
		//确定
		GPixelLabel btOk = new GPixelLabel(new int[40],fontHeight);
		btOk.setData("确定", 0xFFFFFF, 0, 3);
		btOk.setBorderColor(0x004887);
		btOk.setBackground(attrSet1, 0, 0, 3);
		// Button size comes from frame 0 of attrSet1, and y = 320 - gh puts both buttons flush
		// with the bottom edge.
		int gw = attrSet1.getFrameWidth(0);
		int gh = attrSet1.getFrameHeight(0);
		btOk.setBounds((0), WINDOW_HEIGHT - gh, gw, gh);
		//返回
		GPixelLabel btBack = new GPixelLabel(new int[40],fontHeight);
		btBack.setData("返回", 0xFFFFFF, 0, 3);
		btBack.setBorderColor(0x004887);
		btBack.setBackground(attrSet1, 0, 0, 3);
		// x = 240 - gw puts the back button's right edge on the window's right edge, mirroring
		// btOk at x 0.
		btBack.setBounds((WINDOW_WIDTH - gw), WINDOW_HEIGHT - gh, gw, gh);
		
		topmainWin.add(btOk);
		topmainWin.add(btBack);
		
		// layout and setAbs run once, after every child including both buttons has been added, and
		// createUI receives the finished tree.
		topmainWin.layout();
		//生成绝对坐标
		topmainWin.setAbs();
		
		UIHandler.createUI(topmainWin);
	}
	
	//获取18个装备图标
	public static GPixelLabel[] getArmIconGroup()
	{
		// One label per iconArmXY entry, each 24x24 at its table position and captioned from
		// iconArmName at the same index.
		GPixelLabel[] labelGroup = new GPixelLabel[iconArmXY.length];
		for (int i = 0; i < iconArmXY.length; i++) {
			labelGroup[i] = new GPixelLabel(new int[40],fontHeight);
			int[] iconLabelerBack = {0x262626,0x021C3B,0xCAE4E0,0x181818};
			labelGroup[i].setBack(iconLabelerBack, null, 0);
			int[] iconLabelerBackColor = {0x4C4A4A,0x343333,0x343333,0x4C4A4A,0x343333,0x343333};
			labelGroup[i].setLineColorTable(iconLabelerBackColor, false);
			labelGroup[i].setData(iconArmName[i], 0x605F5F, 0x605F5F, 3);
			labelGroup[i].setFocusColorTable(new int[]{0x171717,0x021C3B,0xF7B551,0x0D0D0D});
			labelGroup[i].setBounds(iconArmXY[i][0], iconArmXY[i][1], 24, 24);
		}
		return labelGroup;
	}
	
	//Icon组(3行10列)
	public static GWindow getIconGroup(int xoff,int yoff)
	{
		GWindow IconGroup = new GWindow(new int[40]);
		int[] iconGridBack = {0x20373C,0x20373C};
		IconGroup.setData(iconGridBack, null, 0);
		// 231x70 fits the grid: columns at j*23+1 end at 9*23+1+22 = 230 and rows at i*23+1 end at
		// 2*23+1+22 = 69.
		IconGroup.setBounds(xoff, yoff, 231, 70);
		IconGroup.setFirstFocus();
		for (int i = 0; i < 3; i++) 
		{
			for (int j = 0; j < 10; j++)
			{
				GIcon equipIcon = new GIcon(new int[40]);
				equipIcon.setFocusColorTable(new int[]{0x0A424B,0x00FF,0x083D5D});
				int[] equipIconBack = {0x0A424B,0xD3E9E6,0x083D5D};
				equipIcon.setBack(equipIconBack, null, 0);
				// No image set is passed, so each cell starts without an icon image.
				equipIcon.setIconData(null, 0, 0, 3);
				equipIcon.setFocusColorTable(new int[]{0x0A424B,0xF7B551,0x181818});
				int[] equipIconBorder = {0x147E6F,0x0C5356,0x0C5356,0x147E6F,0x0C5356,0x0C5356};
				equipIcon.setLineColorTable(equipIconBorder, false);
				// A 23-pixel pitch with 22-pixel cells leaves a 1-pixel gap; for example, i 2 and
				// j 3 give (70, 47).
				equipIcon.setBounds((j*23+1), (i*23+1),22,22);
				IconGroup.add(equipIcon);
			}
		}
		
		return IconGroup;
	}
	//标题
	public static GLabel getMidLabel()
	{
		GPixelLabel midBackLabel = new GPixelLabel(new int[40],12);
		midBackLabel.setData("物品名称", 0xFAE3C4, 0, 3);
		int[] midLabelBack = {0x705600,0xE8E1C4,0x624B00};
		midBackLabel.setBack(midLabelBack, attrSet1, 3);
		int[] midLabelBorder = {0xD1A036,0xA17D13,0x866800,0x866800,0,0,0,0};
		midBackLabel.setLineColorTable(midLabelBorder, false);
		midBackLabel.setBounds(0, 157, WINDOW_WIDTH, 22);
		return midBackLabel;
	}
	
	//顶部Label
	public static GLabel getTopLabel()
	{
		GPixelLabel label = new GPixelLabel(new int[40],12);
		label.setData("装备", 0xFFFFFF, 0, 3);
		int[] topLabelBack = {0x3B4B,0x5C5A41,0x73ADA6};
		label.setBack(topLabelBack, attrSet1, 6,-1);
		int[] topLabelBorder = {0x026B71,0x06629F,0,0};
		label.setLineColorTable(topLabelBorder, true);
		label.setBounds(0, 0, WINDOW_WIDTH, 24);
		return label;
	}
	
	//背包标签组
	public static GWindow getTopLabelGroup()
	{
		GWindow topLabelGroup = new GWindow(new int[40]);
		topLabelGroup.setFirstFocus();
		String[] tabName = {"背包1","背包2","背包3"};
		for (int i = 0; i < tabName.length; i++) {
			GPixelLabel topLabel = new GPixelLabel(new int[40],fontHeight);
			topLabel.setBackground(attrSet1, 2, 1, 33);
			topLabel.setData(tabName[i], 0xFAE3C4, 0xFFFFFF, 33);
			// Tabs step 38 pixels but are 41 wide, so neighbours overlap by 3: x 0..41, 38..79 and
			// 76..117, all at y 179 under the caption bar.
			topLabel.setBounds(i*38, 179, 41,25);
			topLabelGroup.add(topLabel);
		}
		return topLabelGroup;
	}
	
	public static GWindow getWindow1()
	{
		GWindow IconGroupWindow = new GWindow(new int[40]);
		IconGroupWindow.SetNeedLayout(true);
		int[] backgroundBack = {0x077A88,0x104A68,0xA1CEF0,0x104A68};
		IconGroupWindow.setData(backgroundBack, attrSet1, 9);
		IconGroupWindow.setBounds(0, 24, WINDOW_WIDTH, 133);
		
		//加载人物图片
		int pw = personSet.getFrameWidth(0);
		int ph = personSet.getFrameHeight(0);
		// Centres the portrait within the 240x133 bounds set above; a 60x100 frame gives offx 90
		// and offy 16, so setBounds must stay before these reads.
		int offx = (IconGroupWindow.getW() - pw)/2;
		int offy = (IconGroupWindow.getH() - ph)/2;
		GGameIcon personIcon = new GGameIcon(new int[40]);
		personIcon.setBackground(personSet, 0, 3);
		// Needs GameWorld.myPlayer to be non-null; the player's sprite goes through
		// GameSprite.cloneSprite before it is handed to the icon.
		personIcon.setData(GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite()), true);
		personIcon.setOffsetXY(0, -5);
		personIcon.setBounds(offx, offy, pw, ph);
		IconGroupWindow.add(personIcon);
		
		// Slot labels are added after the portrait, so they follow it in the window's child order.
		GPixelLabel[] icongroup = getArmIconGroup();
		for (int i = 0; i < icongroup.length; i++)
			IconGroupWindow.add(icongroup[i]);
		
		return IconGroupWindow;
	}
	
	public static GWindow getWindow2()
	{
		GWindow Iconwindow2 = new GWindow(new int[40]);
		int[] backgroundBack = {0x2892B0,0x002734,0xB7D576};
		Iconwindow2.setData(backgroundBack, null, 0);
		Iconwindow2.setBounds(0, 204, 240, 96);
		
		// The grid sits at (5,3) and covers y 3..73, just above the value labels at y 75..92 in
		// this 96-high window.
		GWindow IconGroup = getIconGroup(5,3);
		for (int i = 0; i < labelX.length; i++) {
			GPixelLabel label2 = new GPixelLabel(new int[40],12);
			label2.setData(labelValue[i], 0xFFFFFF, 0, 3);
			int[] labelBack = {0x37637C,0x37637C};
			label2.setBack(labelBack, null,0);
			int[] label2Back = {0x259DB2,0x359DDA,0x411DB2};
			label2.setLineColorTable(label2Back, false);
			label2.setBounds(labelX[i], labelY,labelW,labelH);
			Iconwindow2.add(label2);
		}
		Iconwindow2.add(IconGroup);
		
		return Iconwindow2;
	}
	
}
