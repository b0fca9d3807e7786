/*
 * Draws a blinking highlight frame around a rectangle whose bounds come from a widget's vmData or
 * from setPos and setSize. As an IGTopDraw it draws through the shared GameCanvas.g in draw(), and
 * the animation advances one step per call. Only TYPE_DEFAULT draws; any other type draws nothing.
 */
package com.hz.ui;

import com.hz.gui.GWidget;
import com.hz.gui.IGTopDraw;
import com.hz.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * 交互框/选择框/指示框
 */
public class UISelectRect implements IGTopDraw {
	public static final byte	TYPE_DEFAULT	= 0;
	public static final byte	TYPE_SUIT		= 1;
	byte						type			= 0;
	/**
	 * Bounds start at zero, so nothing is drawn until setSize or setBounds gives a positive width
	 * and height.
	 */
	int							x, y, w, h;
	boolean						isShow			= true;
	/**
	 * Animation step, advanced on every draw of a TYPE_DEFAULT frame and reset after reaching 14.
	 */
	int							curCounter		= 0;

	/** 构造 */
	public UISelectRect(byte type) {
		this.type = type;
	}

	/**
	 * Draws three 1-pixel rectangles at insets 0, -1 and -2: the inner and outer ones in
	 * color_outline and the middle one in color, giving a three-line frame.
	 */
	public static void drawCursor(Graphics g, int x, int y, int w, int h, int color_outline, int color) {
		g.setColor(color_outline);
		g.drawRect(x, y, w, h);
		g.drawRect(x - 2, y - 2, w + 4, h + 4);

		g.setColor(color);
		g.drawRect(x - 1, y - 1, w + 2, h + 2);
	}

	@Override
	public void draw() {
		Graphics g = GameCanvas.g;

		if (w > 0 && h > 0 && isShow()) {
			switch (type) {
			case TYPE_DEFAULT: {
				curCounter++;
				// curCounter runs 1..14, so temp is 0 for steps 1–4, 1 for steps 5–9 and 2 for
				// steps 10–14; at step 14 temp is taken as 2 before the reset.
				int temp = curCounter / 5;
				if (curCounter == 14) curCounter = 0;

				// The frame starts 1 pixel inside the bounds and grows by temp on every side; with
				// temp 2 it is drawn at x-1 with width w+2.
				drawCursor(g, x + 1 - temp, y + 1 - temp, w - 2 + (temp << 1), h - 2 + (temp << 1), 0xff1200, 0xe1fdff);
			}
				break;
			default:
				break;
			}
		}
	}

	public boolean isShow() {
		return isShow;
	}

	public void setBounds(GWidget widget) {
		if (widget != null) {
			int[] vmData = widget.getVmData();
			// Each coordinate is the sum of two vmData entries and the size comes from entries 4
			// and 5; a null widget leaves the bounds unchanged.
			int x = vmData[17 ] + vmData[6 ];
			int y = vmData[18 ] + vmData[7 ];
			int w = vmData[4 ];
			int h = vmData[5 ];
			setPos(x, y);
			setSize(w, h);
		}
	}

	public void setPos(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setSize(int w, int h) {
		this.w = w;
		this.h = h;
	}
}
