/*
 * A vertical scroll bar whose owner fills in scrollPos, maxScrollDis and showDis; paint draws it
 * with GameView's colour or image routine over the widget's height less cutH, and isRectInTop
 * tests a point against the thumb's top within that same shortened track.
 */
package com.hz.gui;

import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * 滚动条，由父容器放在其右边框内侧
 * <pre>
 * vmData[17]- 绘制时x方向的偏移
 * vmData[18]- 绘制时y方向的偏移
 * </pre>
 */
public class GScrollBar extends GWidget implements IGPaint {
	public static final byte STYLE_COLOR = 0; // 色块滚动条
	public static final byte STYLE_IMAGE = 1; // 图片滚动条(GameView.barSet)
	/** 当前滚动距离 */
	public int scrollPos;
	/** 最大滚动距离 */
	public int maxScrollDis;
	/** 可视区高度 */
	public int showDis;
	byte style;
	/** 绘制高度比父容器内高少的像素 */
	int cutH;

	public GScrollBar(int[] vmData) {
		super(vmData);
		setType(TYPE_GSCROLL_BAR);
	}

	/**
	 * width不大于0时用GameView.BAR_WIDTH
	 */
	public static GScrollBar getScrollBar(byte style, int width, int offsetX, int offsetY, int cutH) {
		GScrollBar bar = new GScrollBar(new int[GW_VM_DATA_SIZE]);
		bar.style = style;
		bar.cutH = cutH;
		// A width of zero or less falls back to GameView.BAR_WIDTH, set as both minimum and
		// current width.
		if (width <= 0) {
			width = GameView.BAR_WIDTH;
		}
		bar.setMinWidth(width);
		bar.setW(width);
		bar.setOffsetXY(offsetX, offsetY);
		return bar;
	}

	public static GScrollBar getScrollBar(int style, int width, int offsetX, int offsetY) {
		return getScrollBar((byte) style, width, offsetX, offsetY, 0);
	}

	public int getBarWidth() {
		return getW();
	}

	public GWidget getClone() {
		GScrollBar bar = new GScrollBar(getVMDataCopy());
		setCloneData(bar);
		bar.style = style;
		bar.cutH = cutH;
		bar.scrollPos = scrollPos;
		bar.maxScrollDis = maxScrollDis;
		bar.showDis = showDis;
		return bar;
	}

	public int getScrollPos() {
		return scrollPos;
	}

	/** 内容总高度 */
	public int getTotalDis() {
		return maxScrollDis + showDis;
	}

	/** 点(x,y)是否在滑块上方 */
	public boolean isRectInTop(int x, int y) {
		return y < vmData[GW_VM_YY] + vmData[GW_VM_OFFSET_Y] + getThumbY(vmData[GW_VM_H] - cutH);
	}

	/** 滑块在轨道内的起点，与GameView.drawScrollBar2的算法相同 */
	private int getThumbY(int h) {
		int total = getTotalDis();
		// With nothing to scroll or an empty total the thumb sits at the top, and the division
		// below never sees a zero total.
		if (maxScrollDis <= 0 || total <= 0) {
			return 0;
		}
		// Example: h 100, showDis 50, maxScrollDis 150 give total 200; scrollPos 75 puts the thumb
		// at 75*100/200 = 37, and the end position 150 gives 100 - 50*100/200 = 75, so the thumb's
		// end meets the track bottom whatever the rounding.
		return scrollPos == maxScrollDis ? h - showDis * h / total : scrollPos * h / total;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		int x = vmData[GW_VM_XX] + vmData[GW_VM_OFFSET_X];
		int y = vmData[GW_VM_YY] + vmData[GW_VM_OFFSET_Y];
		int w = vmData[GW_VM_W];
		int h = vmData[GW_VM_H] - cutH;
		g.setClip(x, y, w, h);
		if (style == STYLE_COLOR) {
			GameView.drawScrollBar2(g, x, y, w, h, scrollPos, maxScrollDis, showDis);
		} else {
			GameView.drawScrollBar(g, x, y, w, h, scrollPos, maxScrollDis, showDis);
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/** 回到顶端 */
	public void reset() {
		scrollPos = 0;
		// showDis is kept; with maxScrollDis 0 the thumb stays at the top until the owner sets a
		// new range.
		maxScrollDis = 0;
	}

	public void setScrollPos(int scrollPos) {
		this.scrollPos = scrollPos;
	}
}
