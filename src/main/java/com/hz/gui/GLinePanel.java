/*
 * Draws a container's background as a frame box built from colour tables and optional corner
 * images, then lets subclasses paint their own content through paintData. paint clips to the
 * visible area, chooses the focus or normal tables, and offsets the box by vmData[17] and
 * vmData[18]. It can then overlay the shared top and bottom view images and an underline, and
 * finally resets the clip to the full screen. setData supplies the normal colour table and the
 * corner frames that paint passes to GameView.drawFrameBox.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * 特殊绘制组件，
 * <pre>
 * vmData数据含义
 * vmData[17]- 背景区域x方向的偏移像素值
 * vmData[18]- 背景区域y方向的偏移像素值
 * </pre>
 *
 */
public class GLinePanel extends GContainer implements IGPaint{
	boolean isDrawViewImage;
	ImageSet cornerRes;
	int frameIndex, bottomFrameIndex;
	/**
	 * -1 means no underline; any other value is the colour of a one-pixel line drawn along the
	 * panel's bottom row.
	 */
	int underLineColor=-1;
	/**
	 * When true, paint widens the box by the colour table's length on each side, so the colour
	 * rows extend past the panel's left and right edges.
	 */
	boolean isLeftRightBgColorDisable;
	int iscanbatchuse=0;
	public GLinePanel(int[] vmData) {
		super(vmData);
		setType(51);
	}

	public int getBottomFrameIndex() {
		return bottomFrameIndex;
	}

	public GWidget getClone() {
		GLinePanel clone=new GLinePanel(getVMDataCopy());
		// Copies the base widget data, then the container data, then this panel's own corner,
		// frame, underline and widening settings into the new instance.
		super.setCloneData(clone);
		super.setGContainerData(clone);
		setGLinePanelData(clone);
		return clone;
	}
	public int[] getColorTable() {
		return colorTable;
	}
	public ImageSet getCornerRes() {
		return cornerRes;
	}
	public int getFrameIndex() {
		return frameIndex;
	}
	//是否能合并使用
	public int getIsCanBatchUse()
	{
		return iscanbatchuse;
	}
	public int getUnderLineColor() {
		return underLineColor;
	}

	public void paint()
	{
		Graphics graphic=GameCanvas.g;
		// Inside a scrolling parent, drawing is clipped to the part of the panel that overlaps the
		// parent. Otherwise it is clipped to the panel's own rectangle (vmData[6], vmData[7],
		// vmData[4], vmData[5]).
		if(parentNeedScroll()) {
			int[] ints=getIntersect();
			graphic.setClip(ints[0], ints[1], ints[2], ints[3]);
		} else {
			graphic.setClip(vmData[6],vmData[7],vmData[4],vmData[5]);
		}
		if(isFocus()){
			int x=vmData[17]+vmData[6];
            int y=vmData[18];
            y+=vmData[7];
            int w=vmData[4];
            int h=vmData[5];
			int[] table=getFocusColorTable();
			// Example: with a focus table of length 2, x=10 and w=100, the box becomes x=8 and
			// w=104. With a null table, no widening happens.
			if(isLeftRightBgColorDisable&&table!=null) {
				x-=table.length;
                w+=table.length*2;
			}
			GameView.drawFrameBox(graphic, x,y,w,h, table, getFocusShadeColorTable(),
					getFocusFragmentTable(), cornerRes, frameIndex, bottomFrameIndex);
		} else {
			// An unfocused panel with no colour table draws no box, but the view images, underline
			// and paintData still run.
			if(colorTable!=null) {
				int x=vmData[17]+vmData[6];
				int y=vmData[18];
				y+=vmData[7];
				int w=vmData[4];
				int h=vmData[5];
				if(isLeftRightBgColorDisable) {
					x-=colorTable.length;
					w+=colorTable.length*2;
				}
				GameView.drawFrameBox(graphic, x,y,w,h, colorTable, getShadeColorTable(),
						getFragmentTable(), cornerRes, frameIndex, bottomFrameIndex);
			}
		}
		if(isDrawViewImage) {
			Utilities.drawGameImage(graphic, GameView.topViewImg, vmData[6], vmData[7], 0);
			// The bottom image is anchored bottom-left at the panel's bottom edge
			// (vmData[7]+vmData[5]), so it stays flush whatever its height.
			Utilities.drawGameImage(graphic, GameView.bottomViewImg, vmData[6], vmData[7]+vmData[5], Graphics.BOTTOM|Graphics.LEFT);
		}
		if(underLineColor!=-1) {
			graphic.setColor(underLineColor);
			int x=vmData[17]+vmData[6];
			// The line sits on the last pixel row (y+getH()-1) and runs from x to x+getW()-2.
			int y=vmData[18]+vmData[7]+getH()-1;
			graphic.drawLine(x, y, x+getW()-2, y);
		}
		// Subclasses draw inside the clip set above. The clip is reset to the whole screen
		// afterwards so later widgets are not cut off.
		paintData(graphic);
		graphic.setClip(0,0,GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
	}

	public void paintData(Graphics graphic) {}
	public void setData(int[] colorTable,ImageSet cornerRes, int frameIndex) {
		setData(colorTable, cornerRes, frameIndex, frameIndex);
	}

	public void setData(int[] colorTable,
			ImageSet cornerRes, int frameIndex, int bottomFrameIndex) {
		this.colorTable = colorTable;
		// The colour table is always replaced. The corner resource and both frame indices change
		// only when a non-null cornerRes is given, so passing null keeps the previous corner
		// frames.
		if(cornerRes!=null) {
			this.cornerRes = cornerRes;
			this.frameIndex = frameIndex;
			this.bottomFrameIndex = bottomFrameIndex;
		}
	}
	protected void setGLinePanelData(GLinePanel panel) {
		panel.cornerRes = cornerRes;
		panel.frameIndex=frameIndex;
		panel.bottomFrameIndex = bottomFrameIndex;
		panel.underLineColor = underLineColor;
		panel.isLeftRightBgColorDisable = isLeftRightBgColorDisable;
	}
	//设置是否能合并使用
	public void setIsCanBatchUse(int iscanbatchuse)
	{
		this.iscanbatchuse = iscanbatchuse;
	}
	public void setIsDrawViewImage(boolean isDrawViewImage) {
		this.isDrawViewImage = isDrawViewImage;
	}
	public void setLeftRightBgColorDisable(boolean isLeftRightBgColorDisable) {
		this.isLeftRightBgColorDisable = isLeftRightBgColorDisable;
	}
	public void setUnderLineColor(int underLineColor) {
		this.underLineColor = underLineColor;
	}
}
