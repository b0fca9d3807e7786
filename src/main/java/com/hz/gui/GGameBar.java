/*
 * Paints a value bar in one of three styles picked by barType: a layered horizontal bar, a
 * vertical bar revealed from the bottom by clipping, or a centered row of image frames. setValue
 * stores the maximum and current value, and both bar styles scale the filled length through
 * getDrawBarLength. paint clips to the widget, computes the drawing origin, dispatches on barType,
 * then restores a full-screen clip because the draw methods narrow the clip themselves. A negative
 * color turns its layer off, and the constructor sets all six colors to -1, so the default style
 * draws no colored layers until setBgColor or setFgColor is called.
 */
package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

public class GGameBar extends GWidget implements IGPaint {
	public static final int MAX_STAT_LEVEL = 100;
	private static final byte TYPE_DEFAULT = 0;
	private static final byte TYPE_V = 1;
	private static final byte TYPE_H_STAR = 2;
	/**
	 * Selects the style in paint; any value other than the three constants draws nothing.
	 */
	byte barType;
	int fgColor1;
	int fgColor2;
	int fgColor3;
	int bgColor1;
	int bgColor2;
	int bgColor3;
	/**
	 * Read only by the star style: barValue1 is passed to GameView.getImageSet and barValue2 is
	 * the frame index.
	 */
	int barValue1;
	int barValue2;
	int curValue;
	int maxValue;

	public GGameBar(int[] wdata) {
		super(wdata);
		barType = TYPE_DEFAULT;
		// -1 disables a layer: every color is tested with >= 0 before it is drawn.
		fgColor1 = -1;
		fgColor2 = -1;
		fgColor3 = -1;
		bgColor1 = -1;
		bgColor2 = -1;
		bgColor3 = -1;
		setType(7);
	}

	/**
	 * Draws three background layers inset by 0, 1 and 2 pixels, then fills the inner area up to
	 * the value length, with a 1-pixel band at the top and a 2-pixel band at the bottom.
	 */
	private final void drawBarDefault(Graphics g, int x, int y, int w, int h) {
		if (bgColor1 >= 0) {
			g.setColor(bgColor1);
			GameView.fillArcRect(g, x, y, w, h);
		}
		if (bgColor2 >= 0) {
			g.setColor(bgColor2);
			GameView.fillArcRect2(g, x + 1, y + 1, w - 2, h - 2);
		}
		if (bgColor3 >= 0) {
			g.setColor(bgColor3);
			g.fillRect(x + 2, y + 2, w - 4, h - 4);
		}
		// The length is scaled to the inner width; for example w=104, curValue=30 and maxValue=100
		// give 30 * 100 / 100 = 30 pixels.
		int barWidth = getDrawBarLength(w - 4);
		x += 2;
		y += 2;
		h -= 4;
		if (fgColor2 >= 0) {
			g.setColor(fgColor2);
			g.fillRect(x, y, barWidth, h);
		}
		if (fgColor1 >= 0) {
			g.setColor(fgColor1);
			g.fillRect(x, y, barWidth, 1);
		}
		if (fgColor3 >= 0) {
			g.setColor(fgColor3);
			g.fillRect(x, (y + h) - 2, barWidth, 2);
		}
		// Clipping to the filled part makes the frame box show only up to the current value.
		g.setClip(x, y, barWidth, h);
		GameView.drawFrameBox(g, x, y, barWidth, h, colorTable,
				getShadeColorTable(), getFragmentTable(), null, -1, -1);
	}

	private final void drawHStarDefault(Graphics g, int x, int y, int w, int h) {
		if (curValue <= 0)
			return;
		ImageSet set = GameView.getImageSet(barValue1);
		if (set == null)
			return;
		int frame = barValue2;
		int fw = set.getFrameWidth(frame);
		int fh = set.getFrameHeight(frame);
		int fw_1_2 = fw >> 1;
		int fh_1_2 = fh >> 1;
		if (fw <= 0)
			return;
		// Each unit of fc is half a frame, at least one when curValue is positive; curValue=35
		// gives fc=3, so two frame widths are centered and the second frame is clipped to half
		// width.
		int fc = curValue / 10;
		if (fc <= 0)
			fc = 1;
		x += (w - (fc + 1) / 2 * fw) / 2;
		y += (h - fh) / 2;
		// each frame stands for two units; an odd remainder is drawn as half a frame
		while (fc > 0) {
			if (fc == 1)
				g.setClip(x, y, fw_1_2, fh);
			set.drawTopLeftFrame(g, frame, x, y);
			x += fw;
			fc -= 2;
		}
	}

	private final void drawVDefault(Graphics g, int x, int y, int w, int h) {
		if (curValue <= 0)
			return;
		// Only the bottom barHeight rows are unclipped, so the bar fills upward; h=50, curValue=20
		// and maxValue=100 give 10 rows starting at y+40.
		int barHeight = getDrawBarLength(h);
		g.setClip(x, y + (h - barHeight), w, barHeight);
		GameView.drawFrameBox(g, x, y, w, h, colorTable, getShadeColorTable(),
				getFragmentTable(), null, -1, -1);

	}

	/**
	 * Proportional length rounded down, raised to 1 when curValue is positive so a small value
	 * stays visible; returns 0 when maxValue is not positive, which avoids dividing by zero.
	 */
	private final int getDrawBarLength(int wh) {
		int barWidth = 0;
		if (maxValue > 0) {
			barWidth = curValue * wh / maxValue;
			if (barWidth <= 0 && curValue > 0) {
				barWidth = 1;
			}
		}
		return barWidth;
	}

	public int getBarType() {
		return barType;
	}

	public int getBarValue1() {
		return barValue1;
	}

	public int getBarValue2() {
		return barValue2;
	}

	/**
	 * Returns a new array on each call, so changing it does not change the bar.
	 */
	public int[] getBgColor() {
		int ands[] = new int[3];
		ands[0] = bgColor1;
		ands[1] = bgColor2;
		ands[2] = bgColor3;
		return ands;
	}

	/**
	 * The constructor resets type and colors, so every bar field is copied after construction.
	 */
	public GWidget getClone() {
		GGameBar wimage = new GGameBar(getVMDataCopy());
		super.setCloneData(wimage);
		wimage.maxValue = this.maxValue;
		wimage.curValue = this.curValue;
		wimage.fgColor1 = this.fgColor1;
		wimage.fgColor2 = this.fgColor2;
		wimage.fgColor3 = this.fgColor3;
		wimage.bgColor1 = this.bgColor1;
		wimage.bgColor2 = this.bgColor2;
		wimage.bgColor3 = this.bgColor3;
		wimage.barType = this.barType;
		wimage.barValue1 = this.barValue1;
		wimage.barValue2 = this.barValue2;
		return wimage;
	}

	public int getCurValue() {
		return this.curValue;
	}

	public int[] getFgColor() {
		int ands[] = new int[3];
		ands[0] = fgColor1;
		ands[1] = fgColor2;
		ands[2] = fgColor3;
		return ands;
	}

	public int getMaxValue() {
		return this.maxValue;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		int border = 0;
		int x, y, w, h;
		boolean parentscroll = this.parentNeedScroll();
		// Inside a scrolling parent the clip is the intersection from getIntersect, otherwise the
		// widget rectangle from vmData.
		if (parentscroll) {
			int clip[] = getIntersect();
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		// vmData[17] and vmData[18] shift the drawing origin but not the clip set above.
		x = vmData[6] + border + vmData[17];
		y = vmData[7] + border + vmData[18];
		w = vmData[4];
		h = vmData[5];
		switch (this.barType) {
		case TYPE_DEFAULT:
			drawBarDefault(g, x, y, w, h);
			break;
		case TYPE_V:
			drawVDefault(g, x, y, w, h);
			break;
		case TYPE_H_STAR:
			drawHStarDefault(g, x, y, w, h);
			break;
		default:
			break;
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		return;
	}

	/**
	 * value1 and value2 take effect only in the star style.
	 */
	public void setBarType(int bartype, int value1, int value2) {
		this.barType = (byte) bartype;
		this.barValue1 = value1;
		this.barValue2 = value2;
	}

	public void setBgColor(int bgColor1, int bgColor2, int bgColor3) {
		this.bgColor1 = bgColor1;
		this.bgColor2 = bgColor2;
		this.bgColor3 = bgColor3;
	}

	public void setFgColor(int fgColor1, int fgColor2, int fgColor3) {
		this.fgColor1 = fgColor1;
		this.fgColor2 = fgColor2;
		this.fgColor3 = fgColor3;
	}

	/**
	 * Clamps curValue down to maxValue but not up from zero; a value of zero or less makes the
	 * vertical and star styles draw nothing.
	 */
	public void setValue(int maxValue, int curValue) {
		this.maxValue = maxValue;
		this.curValue = curValue;
		if (this.curValue > this.maxValue) {
			this.curValue = this.maxValue;
		}
	}
}
