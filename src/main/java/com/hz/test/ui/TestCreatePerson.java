/*
 * Builds a character-creation screen: a 240x320 panel centred on the canvas that holds a portrait
 * window, a five-row option window, a title label and a text area, then passes it to
 * UIHandler.createUI. TestCreatePerson1 loads attrSet1 and personSet first because the helpers
 * getTopLabel, getWindow1, getWindow2 and getWindow3 read them. The option rows are driven by the
 * parallel tables labelPanel, labelUnSelectName, labelSelectName and labelSelectXY.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestCreatePerson {

	static ImageSet attrSet1;
	static ImageSet personSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	
	/**
	 * x of each row caption; the caption's width and height are taken from labelSelectXY[i][0],
	 * which gives 55x21.
	 */
	static int labelUnSelectXY = 13;
	//	          性别 | 种族 | 职业| 造型 | 创建
	static int[][][] labelSelectXY={
		{{56,0,55,21},{138,0,55,21}},
		{{56,0,55,21},{138,0,55,21}},
		{{56,0,55,21},{138,0,55,21}},
		{{34,0,55,21},{92,0,55,21},{150,0,55,21}},
		{{40,0,160,21}}
	};
	/**
	 * There are only three captions, so only the first three of the five rows get one; the caption
	 * loop in getWindow2 is bounded by this array's length.
	 */
	static String[] labelUnSelectName= {"性别:","种族:","职业:"};
	/**
	 * Must match labelSelectXY row for row and option for option, because getWindow2 reads
	 * labelSelectXY[i][j] for every name here; each entry there is {x, y, width, height} within
	 * its row, so the third style option sits at x 150 and is 55x21.
	 */
	static String[][] labelSelectName ={
		{"男","女"},
		{"东方","西方"},
		{"战士","巫师"},
		{"造型1","造型2","造型3"},
		{"创建角色"}
	};
	static int[] labelUnSelectColor={0xBAF1FB,0x1C5470};
	static int[] labelSelectColor = {0xFFFFFF,0x2645A0};
	static int[] labelSelectColor2 = {0xFAE3C4,0x004B00};
	/**
	 * Row origins inside window2 are y 6, 29, 52, 75 and 98, a step of 23 with 21-high rows, so
	 * the last row ends at 119 inside the 122-high window; this array's length sets the row count.
	 */
	static int[][] labelPanel={
		{0,6},
		{0,29},
		{0,52},
		{0,75},
		{0,98}
	};
	
	static String textAreaWord = "非打死了科技发达送，都发生非过热阿嘎，范德萨分刚的健康的房间卡克莱德曼，发生过，范德萨分健康。";
	
	public static void TestCreatePerson1()
	{
		attrSet1 = ImageSet.createImageSet("/common/", (short)100);
		personSet = ImageSet.createImageSet("/common/", (short)105);
		GLinePanel topWindow = new GLinePanel(new int[40]);
		// Centred as (screen width - 240)/2 and (screen height - 320)/2, so a 240x320 screen gives
		// (0,0).
		topWindow.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH)/2, (GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT)/2, WINDOW_WIDTH, WINDOW_HEIGHT);
		//人物
		GLinePanel createPersonWindow1 = getWindow1();
		//人物属性
		GLinePanel createPersonWindow2 = getWindow2();
		//消息名称
		GLabel topLabel = getTopLabel();
		//消息
		GTextArea createPersonWindow3 = getWindow3();
		
		// Vertical ranges are title 0..24, portrait 24..130, options 130..252 and text area
		// 252..320.
		topWindow.add(createPersonWindow1);
		topWindow.add(createPersonWindow2);
		topWindow.add(topLabel);
		topWindow.add(createPersonWindow3);
		// layout and then setAbs run only after all four children have been added.
		topWindow.layout();
		topWindow.setAbs();
		UIHandler.createUI(topWindow);
	}
	
	//顶部Label
	public static GLabel getTopLabel()
	{
		GPixelLabel label = new GPixelLabel(new int[40],12);
		label.setData("创建人物", 0xFFFFFF, 0, 3);
		int[] topLabelBack = {0x3B4B,0x5C5A41,0x73ADA6};
		label.setBack(topLabelBack, attrSet1, 6,-1);
		label.setBorderColor(0x172F);
		int[] topLabelBorder = {0x026B71,0x06629F,0,0};
		label.setLineColorTable(topLabelBorder, false);
		label.setBounds(0, 0, WINDOW_WIDTH, 24);
		return label;
	}
	
	
	public static GLinePanel getWindow1()
	{
		GLinePanel IconGroupWindow = new GLinePanel(new int[40]);
		IconGroupWindow.SetNeedLayout(true);
		int[] backgroundBack = {0x65B7B0,0x65B7B0};
		IconGroupWindow.setData(backgroundBack, null, 0);
		IconGroupWindow.setBounds(0, 24, WINDOW_WIDTH, 106);
		
		//加载人物图片
		int pw = personSet.getFrameWidth(0);
		int ph = personSet.getFrameHeight(0);
		// Centres the portrait in the 240x106 bounds, so a 60x80 frame gives (90, 13); the sprite
		// line below requires GameWorld.myPlayer to be non-null.
		int offx = (IconGroupWindow.getW() - pw)/2;
		int offy = (IconGroupWindow.getH() - ph)/2;
		GGameIcon personIcon = new GGameIcon(new int[40]);
		personIcon.setBackground(personSet, 0, 3);
		personIcon.setData(GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite()), true);
		personIcon.setOffsetXY(0, -20);
		personIcon.setBounds(offx, offy, pw, ph);
		IconGroupWindow.add(personIcon);
		
		return IconGroupWindow;
	}
	
	public static GLinePanel getWindow2()
	{
		GLinePanel Iconwindow2 = new GLinePanel(new int[40]);
		Iconwindow2.setData(new int[]{0x2892B0,0xB7D576,0}, null, 0);
		Iconwindow2.setBounds(0, 130, WINDOW_WIDTH, 122);
		Iconwindow2.SetNeedLayout(true);
		
		//行
		GWindow[] rowwindow = new GWindow[labelPanel.length];
		for (int i = 0; i < rowwindow.length; i++) {
			rowwindow[i] = new GWindow(new int[40]);
			// Each row spans the full width, is 21 high and is placed at its labelPanel origin.
			rowwindow[i].setBounds(labelPanel[i][0], labelPanel[i][1],WINDOW_WIDTH, 21);
			Iconwindow2.add(rowwindow[i]);
		}
		//设置行项目
		for (int i = 0; i < labelUnSelectName.length; i++) {
			GPixelLabel label = new GPixelLabel(new int[40],12);
			label.setData(labelUnSelectName[i], 0xBAF1FB, 0, 3);
			label.setBorderColor(0x1C5470);
			// The caption sits at x 13 and borrows the size of its row's first option.
			label.setBounds(labelUnSelectXY, 0, labelSelectXY[i][0][2],labelSelectXY[i][0][3]);
			rowwindow[i].add(label);
		}
		//设置每个项目的选项
		for (int i = 0; i < labelSelectName.length; i++) {
			for (int j = 0; j < labelSelectName[i].length; j++) {
				GPixelLabel label = new GPixelLabel(new int[40],12);
	            int[] topLabelBack = {0x006984,0x104A68,0xA1CEF0,0x104A68};
	            label.setBack(topLabelBack, attrSet1,9);
	            label.setLineColorTable(new int[]{0xA4F1FF,0x048DA3,0x048DA3,0xFFF49E,0xD3A000,0xD3A000},false);
	            label.setFocusColorTable(new int[]{0x7E9000,0x104A68,0xA1CEF0,0x104A68});
	            // Every option gets the same colours, index 0 of labelSelectColor and
	            // labelSelectColor2, with the border from labelSelectColor[1].
	            label.setData(labelSelectName[i][j], labelSelectColor[0],labelSelectColor2[0] , 3);
	            label.setBorderColor(labelSelectColor[1]);
	            label.setBounds(labelSelectXY[i][j][0],labelSelectXY[i][j][1],labelSelectXY[i][j][2],labelSelectXY[i][j][3]);
	            
	            rowwindow[i].setFirstFocus();
	            
				rowwindow[i].add(label);
			}
		}
		
		return Iconwindow2;
	}
	
	public static GTextArea getWindow3()
	{
		GTextArea label = new GTextArea(new int[40]);
		label.SetNeedLayout(true);
		// Fills the bottom 68 pixels of the panel, from y 252 to 320.
		label.setBounds(0,252,WINDOW_WIDTH,68);
        int[] topLabelBack = {0xE8F6F7,0x0B588C,0x3BA9CE,0x0B588C};
        label.setBack(topLabelBack, attrSet1,4);
        label.setBorder(5, 5, 16, 16);
        label.setData(textAreaWord, 0x214570);
		return label;
	}

}
