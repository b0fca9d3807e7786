/*
 * Horizontal bar widget. It draws a frame box background, then from an ImageSet a track frame, a
 * fill frame cut to the current value's width, and a pointer frame centred at the fill's end.
 * setSpinnerData picks the three frames and takes maxValue from the track frame's width.
 * setSpinnerValue sets the fill length in pixels.
 */
package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * 进度条组件
 */
public class GSpinner extends GWidget implements IGPaint{
	ImageSet set;
	int bgIndex, fgIndex, pointIndex;
	int maxValue, curValue;
	public GSpinner(int[] vmData) {
		super(vmData);
		setType(8);
	}

	public int getBgIndex() {
		return bgIndex;
	}

	public GWidget getClone() {
		GSpinner spinner=new GSpinner(getVMDataCopy());
		super.setCloneData(spinner);
		spinner.maxValue = maxValue;
		spinner.curValue = curValue;
		spinner.set = set;
		spinner.bgIndex = bgIndex;
		spinner.fgIndex = fgIndex;
		spinner.pointIndex = pointIndex;
		return spinner;
	}
	public int getCurValue() {
		return curValue;
	}
	public int getFgIndex() {
		return fgIndex;
	}
	public int getMaxValue() {
		return maxValue;
	}
	public int getPointIndex() {
		return pointIndex;
	}
	public ImageSet getSet() {
		return set;
	}
	public void paint() {
		Graphics graphic=GameCanvas.g;

		int x=vmData[6];
		int y=vmData[7];
		int w=vmData[4];
		int h=vmData[5];
		graphic.setClip(x, y, w, h);
		GameView.drawFrameBox(graphic, x,y,w,h, colorTable,
				getShadeColorTable(),
				getFragmentTable(), null, -1, -1);
		if(set!=null) {
			x=vmData[17]+vmData[6];
			// The frames are vertically centred on the widget's middle row and start at the left
			// edge plus the vmData[17] offset.
			y=vmData[18]+vmData[7]+vmData[5]/2;
			set.drawFrame(graphic, bgIndex, x, y, 0, Graphics.LEFT|Graphics.VCENTER);
			//前景按当前值裁剪显示
			graphic.setClip(x,vmData[7],curValue, vmData[5]);
			set.drawFrame(graphic, fgIndex, x, y, 0, Graphics.LEFT|Graphics.VCENTER);
			// Restores the widget clip so the pointer, which can overhang the fill, is not cut
			// off.
			graphic.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
			set.drawFrame(graphic, pointIndex, x+curValue, y, 0, Graphics.HCENTER|Graphics.VCENTER);
		}
		graphic.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}
	public void setSpinnerData(ImageSet set, int bgIndex, int fgIndex, int pointIndex) {
		this.set = set;
		this.bgIndex = bgIndex;
		this.fgIndex = fgIndex;
		this.pointIndex = pointIndex;
		if(set!=null) {
			// maxValue is the track frame's pixel width, so a full bar means curValue equals
			// maxValue. A null set leaves maxValue unchanged.
			maxValue = set.getFrameWidth(bgIndex);
		}
	}
	public void setSpinnerValue(int value) {
		curValue = value;
	}
}
