/*
 * Draws a number string as digit frames of an ImageSet, centred in the widget's rectangle plus the
 * draw offsets vmData[17] and vmData[18]; setData and setNumerString each recompute the minimum
 * size, which only grows.
 */
package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * 图片数字组件，数字串居中画在控件中
 */
public class GImageNumer extends GWidget implements IGPaint {
	ImageSet numSet;
	/** '0'所在的帧 */
	int baseIndex;
	/** 数字间距 */
	int space;
	String numer;

	public GImageNumer(int[] vmData) {
		super(vmData);
		setType(TYPE_GIMAGE_NUMBER);
	}

	public GWidget getClone() {
		GImageNumer copy = new GImageNumer(getVMDataCopy());
		setCloneData(copy);
		copy.numSet = numSet;
		copy.baseIndex = baseIndex;
		copy.space = space;
		copy.numer = numer;
		return copy;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		// Inside a scrolling parent only the visible intersection is clipped, otherwise the
		// widget's own x, y, w, h; the clip goes back to the full screen afterwards.
		if (parentNeedScroll()) {
			int[] clip = getIntersect();
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		if (numer != null) {
			GameView.drawImageNumber(g, numSet, baseIndex, numer, vmData[17] + vmData[6] + vmData[4] / 2,
					vmData[18] + vmData[7] + vmData[5] / 2, space, Graphics.HCENTER | Graphics.VCENTER);
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/** 最小尺寸随数字串变大，不缩小 */
	private void resetSize() {
		if (numSet != null && numer != null) {
			// Every glyph is taken as wide as the baseIndex frame: width 8, space 2 and "123" give
			// (8+2)*3-2 = 28.
			int w = (numSet.getFrameWidth(baseIndex) + space) * numer.length() - space;
			if (w > getMinW()) {
				setMinWidth(w);
			}
			if (numSet.getFrameHeight(baseIndex) > getMinH()) {
				setMinHeight(numSet.getFrameHeight(baseIndex));
			}
		}
	}

	public void setData(ImageSet numSet, int baseIndex, int space) {
		this.numSet = numSet;
		this.baseIndex = baseIndex;
		this.space = space;
		resetSize();
	}

	/** 只认0-9和/+- */
	public void setNumerString(String numer) {
		this.numer = numer;
		resetSize();
	}
}
