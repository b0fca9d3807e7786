/*
 * Builds demo menu screens with the GUI toolkit and passes each finished tree to
 * UIHandler.createUI. getWindow and getWindow2 build a vertical window with one focusable row per
 * entry in the static menu array. Each row pairs its entry with a text hot key in getWindow or an
 * icon frame from imageSet in getWindow2. testCase1 and testCase3 wrap those windows in a bordered
 * panel with a heading, while testCase1_2 builds a scrolling window directly. The static menu
 * array is shared and testCase1_2 replaces it, and testCase3 must load imageSet before getWindow2
 * reads it.
 */
package com.hz.test.ui;

import com.hz.common.Utilities;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

public class TestMenu {
	/**栏目左边提示*/
	public static String[] hotKey = {"1", "3", "7", "9", "*", "0"};

	/**栏目文字*/
	public static String[] menu = {"充值菜单", "人物装备", "技能看浪", "国家列表", "任务信息", "系统信息"};

	/**栏目提示符帧序号*/
	public static int[] frameIdxs = {0, 1, 2, 3, 4, 5};

	/**
	 * Supplies the icon frames for getWindow2 and stays null until testCase3 loads it.
	 */
	public static ImageSet imageSet = null;

	/**
	 * Java evaluates this left to right as (SCREEN_WIDTH * 1) / 2 with integer division, so a
	 * 240-pixel screen gives 120 and an odd width rounds down. It is computed once when the class
	 * is initialised.
	 */
	public static int maxWidth =  GameCanvas.SCREEN_WIDTH * 1/2;
	public static int maxHeight =  GameCanvas.SCREEN_HEIGHT * 1/2;

	/**
	 * 创建窗口
	 */
	public static GWindow getWindow() {
		int panelW = Utilities.getMenuWidth(menu); //栏目内容最大宽度

		// With maxWidth 120 the cap is 120 - 4 - 16 = 100, so a 130-pixel widest entry is clamped
		// to 100 while a 90-pixel one keeps 90.
		if (panelW > (maxWidth - 4 -16)) {
			//若栏目文字最大宽度大与控件最大允许的宽度的话，在其基础上减去左右边框厚度
			panelW = maxWidth - 4 - 16;
		}
		//左边提示的最大宽度
		Utilities.getMenuWidth(hotKey);

		GWindow win = new GWindow(new int[40]);
		win.setVLayout(1, 512);//布局方式

		int bgColor[] = {(248 << 16) | (235 << 8) | 196};//0xf8ebc4
		win.setData(bgColor, null, 0);//设置背景

		win.setBorder(1, 1, 2, 2);//设置边框厚度
		win.setMaxSize(maxWidth, maxHeight);//设置最大尺寸
		// hotKey is indexed with the same a, so menu must not have more entries than hotKey, which
		// has six, or the loop throws ArrayIndexOutOfBoundsException.
		for (int a = 0; a < menu.length; a++) {
			GLinePanel panel = new GLinePanel(new int[40]);
			panel.setHLayout(2, 1024);
			int bgColors[] = { (232 << 16) | (209 << 8) | 149, (246 << 16) | (245 << 8) | 224};//0xe8d195, 0xf6f5e0
			panel.setData(bgColors, null, 0);
			//按键选中
			int colors[] = { -1, 0, 0};
			panel.setFocusColorTable(colors);//设置获取焦点时的颜色
			panel.setBorder(1, 1, 3, 2);//边框厚度
			panel.setMinSize(maxWidth, maxHeight);

			//序号提示
			GLabel label = new GLabel(new int[40]);
			label.setBorder(0, 0, 2, 2);//上下左右内容距离的厚度
			label.setData(hotKey[a], 0, 0, 3);
			int imgColor[] = {(255 << 16) | (240 << 8) | 114, (255 << 16) | (249 << 8) | 161,
			    (196 << 16) | (158 << 8) | 67};
			label.setBack(imgColor, null, 0);
			//菜单文字
			GLabel customer = new GLabel(new int[40]);
			customer.setNeedExecuteCycle(true);//需要滚动的时候请设置，这里仅供参考
			customer.setMaxSize(maxWidth - 4 -16, maxHeight);
			customer.setData(menu[a], 0, 0, 3);
			// Every row's text label is widened to the shared panelW so the text column lines up
			// across rows, while each label keeps the height it computed for its own text.
			customer.setMinSize(panelW, customer.getMinH());
			// 加入panel
			panel.add(label);
			panel.add(customer);
			// 加入窗口
			win.add(panel);
		}
		win.setFirstFocus();
		return win;
	}

	/**
	 * 创建窗口
	 */
	public static GWindow getWindow2() {
		int panelW = Utilities.getMenuWidth(menu); //栏目内容最大宽度

		if (panelW > (maxWidth - 4 -16)) {
			//若栏目文字最大宽度大与控件最大允许的宽度的话，在其基础上减去左右边框厚度
			panelW = maxWidth - 4 - 16;
		}
		//左边提示的最大宽度
		Utilities.getMenuWidth(hotKey);

		GWindow win = new GWindow(new int[40]);
		win.setVLayout(1, 512);//布局方式

		int bgColor[] = {(248 << 16) | (235 << 8) | 196};//0xf8ebc4
		win.setData(bgColor, null, 0);//设置背景

		win.setBorder(1, 1, 2, 2);//设置边框厚度
		win.setMaxSize(maxWidth, maxHeight);//设置最大尺寸
		// Rows are built as in getWindow, except the left cell is an icon. frameIdxs is indexed by
		// a, so menu must not outnumber its six frame indices.
		for (int a = 0; a < menu.length; a++) {
			GLinePanel panel = new GLinePanel(new int[40]);
			panel.setHLayout(2, 1024);
			int bgColors[] = { (232 << 16) | (209 << 8) | 149, (246 << 16) | (245 << 8) | 224};//0xe8d195, 0xf6f5e0
			panel.setData(bgColors, null, 0);
			//按键选中
			int colors[] = { -1, 0, 0};
			panel.setFocusColorTable(colors);//设置获取焦点时的颜色
			panel.setBorder(1, 1, 3, 2);//边框厚度
			panel.setMinSize(maxWidth, maxHeight);

			//序号提示图标
			GIcon icon = new GIcon(new int[40]);
			icon.setBack(new int[]{0x0F33993E}, null, 0);
			// imageSet must already be loaded here, which testCase3 does before it calls this
			// builder.
			icon.setIconData(imageSet, frameIdxs[a], 0, 3);
			//菜单文字
			GLabel customer = new GLabel(new int[40]);
			customer.setNeedExecuteCycle(true);//需要滚动的时候请设置，这里仅供参考
			customer.setMaxSize(maxWidth - 4 -16, maxHeight);
			customer.setData(menu[a], 0, 0, 3);
			customer.setMinSize(panelW, customer.getMinH());
			// 加入panel
			panel.add(icon);
			panel.add(customer);
			// 加入窗口
			win.add(panel);
		}
		win.setFirstFocus();
		return win;
	}

	public static void testCase1() {
		GLinePanel pan = new GLinePanel(new int[40]);
		int[] bgcolor = {(255 << 16) | (205 << 8) | 100,
		    0,
		    (245 << 16) | (176 << 8) | 54,
		    (214 << 16) | (111 << 8) | 27,
		    (255 << 16) | (251 << 8) | 133,
		    (214 << 16) | (111 << 8) | 27,
		    (242 << 16) | (171 << 8) | 28,
		    (242 << 16) | (171 << 8) | 28};
		pan.setData(bgcolor, null, 0);
		pan.setVLayout(2, 512);//布局方式
		pan.setBorder(8, 8, 8, 8);
		GLabel lab = new GLabel(new int[40]);
		lab.setData("请选择:", 0, 0, 3);
		GWindow win = getWindow();
		pan.add(lab);
		pan.add(win);

		// layout runs before setPos because the centring arithmetic reads the laid-out width and
		// height. For example, a 200x150 panel on a 240x320 screen lands at (20, 85).
		pan.layout();
		pan.setAbs();
		pan.setPos( (GameCanvas.SCREEN_WIDTH - pan.getW()) / 2, (GameCanvas.SCREEN_HEIGHT - pan.getH()) / 2);//因为界面尺寸可能被调整了，所以需要放到一个合适的位置
		UIHandler.createUI(pan);
	}
    
	public static void testCase1_2() {
		int[] bgcolor = {(24 << 16) | (59 << 8) | 105,
		    (0 << 16) | (39 << 8) | 52,
		    (193 << 16) | (230 << 8) | 242,
		    (24 << 16) | (59 << 8) | 105};

		// This overwrites the shared static menu, so any later call to getWindow or getWindow2
		// builds five rows instead of six.
		menu = new String[]{
			"装备",
			"与身上装备比较",
			"宝石镶嵌",
			"移动",
			"丢弃"
		};
		// The width is measured on the replacement entries, so every label below gets the same
		// minimum width.
		int menuWidth = Utilities.getMenuWidth( menu);
		GWindow p = new GWindow(new int[21]);
		p.setData(bgcolor, null, 0);
		p.setBorder(3, 3, 3, 3);
		p.setMaxHeight(120);
		p.addScrollBar( GScrollBar.getScrollBar(0, 2, -2, 3));
		p.setVLayout(1, 512);//布局方式
		for (int a = 0; a < menu.length; a++) {
		  GLabel lab = new GLabel(new int[21]);
		  lab.setData(menu[a], 16511170, 0x00FFFFFF, 3);
		  lab.setBack(new int[]{(4 << 16) | (140 << 8) | 176, (170 << 16) | (244 << 8) | 209}, null, -1);
		  lab.setLeftRightBgColorDisable(true);
		  lab.setFocusColorTable(new int[]{(133 << 16) | (185 << 8) | 18, (206 << 16) | (239 << 8) | 168});
		  lab.setLineColorTable(new int[]{(0 << 16) | (112 << 8) | 136, (79 << 16) | (144 << 8)}, true);
		  // (2 << 1) is 4, so every label is at least 4 pixels wider than the widest entry; an
		  // 80-pixel widest entry gives 84.
		  lab.setMinWidth(menuWidth + (2 << 1));
		  p.add(lab);
		}
		p.setFirstFocus();
		p.layout();
		p.setAbs();
		p.setPos( (GameCanvas.SCREEN_WIDTH - p.getW()) / 2, (GameCanvas.SCREEN_HEIGHT - p.getH()) / 2);//因为界面尺寸可能被调整了，所以需要放到一个合适的位置
		// The window grows by the bar's minimum width only when layout set needScrollBar and a bar
		// is attached. refreshScrollBar is then called for the new width.
		if (p.needScrollBar &&(p.getScrollBar() != null)) {
			p.setW(p.getW() + p.getScrollBar().getMinW());
			p.refreshScrollBar();
		}
		UIHandler.createUI(p);
	}


	/**
	 * 第一个参数位置集
	 * 后面图片帧号集等
	 */
	public static void testCase2(String[] posSet, String[] animateSet, int x, int y, int width, int height) {
	}

	public static void testCase3() {
		// The frames are loaded before getWindow2 runs, because that builder reads the static
		// imageSet for every row.
		imageSet = ImageSet.createImageSet("/common/", (short)99);

		GLinePanel pan = new GLinePanel(new int[40]);
		int[] bgcolor = {(255 << 16) | (205 << 8) | 100,
		    0,
		    (245 << 16) | (176 << 8) | 54,
		    (214 << 16) | (111 << 8) | 27,
		    (255 << 16) | (251 << 8) | 133,
		    (214 << 16) | (111 << 8) | 27,
		    (242 << 16) | (171 << 8) | 28,
		    (242 << 16) | (171 << 8) | 28};
		pan.setData(bgcolor, null, 0);
		pan.setVLayout(2, 512);//布局方式
		pan.setBorder(8, 8, 8, 8);
		GLabel lab = new GLabel(new int[40]);
		lab.setData("请选择:", 0, 0, 3);
		GWindow win = getWindow2();
		pan.add(lab);
		pan.add(win);

		pan.layout();
		pan.setAbs();
		pan.setPos( (GameCanvas.SCREEN_WIDTH - pan.getW()) / 2, (GameCanvas.SCREEN_HEIGHT - pan.getH()) / 2);//因为界面尺寸可能被调整了，所以需要放到一个合适的位置
		UIHandler.createUI(pan);
	}
}
