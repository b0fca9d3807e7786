/*
 * Label that draws its text with a bitmap pixel font when one exists for the requested size, and
 * falls back to a system font otherwise. resetSize rebuilds the PixelString from the current label
 * text and pixel font. The width, height and paint methods use that PixelString when it is present
 * and defer to GLabel when it is null. Focus swaps in the selected label and border colours and,
 * if one is set, the focus colour table.
 */
package com.hz.gui;

import com.hz.string.PixelFont;
import com.hz.string.PixelString;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 像素汉字组件
 */
public class GPixelLabel extends GLabel{
	PixelFont pixelFont;
	int[] pixelColorTable;
	int[] focusPixelColorTable;
	/**
	 * Null when no pixel font is set; every override then falls back to GLabel's system-font
	 * behaviour.
	 */
	PixelString pixelString;

	public GPixelLabel(int[] data, int fontSize) {
		this(data);
		setFont(fontSize);
	}
	public GPixelLabel(int[] data) {
		super(data);
		setType(5);
	}

	public int getBaseFontHeight() {
		return pixelString==null?super.getBaseFontHeight():pixelString.getHeight();
	}
	public GWidget getClone() {
		GPixelLabel lbl=new GPixelLabel(getVMDataCopy());
		super.setCloneData(lbl);
		super.getLabelData(lbl);
		getPixelLabelData(lbl);
		return lbl;
	}

	protected void getPixelLabelData(GPixelLabel lbl) {
		lbl.pixelFont=pixelFont;
		lbl.pixelColorTable=pixelColorTable;
		lbl.focusPixelColorTable=focusPixelColorTable;
		lbl.pixelString=pixelString;
	}

	protected int getStringWidth() {
		return pixelString==null?super.getStringWidth():pixelString.getWidth();
	}
	protected void paintLabel(Graphics graphic,int x, int y, int anchor) {
		if(pixelString==null) {
			//非像素字体时按字高下移绘制
			int abs=getBaseFontHeight()/4-2;
			super.paintLabel(graphic, x, abs>0?y+abs:y, anchor);
		} else {
			int curBarCol = labelColor;
			int boderCol = borderColor;
			int[] curColorTab = pixelColorTable;
			if(isFocus()){
				curBarCol = selectLabelColor;
				boderCol = selectBorderColor;
				if(focusPixelColorTable!=null){
					curColorTab = focusPixelColorTable;
				}
			}
			// A border colour of -1 means plain text. Otherwise setting flag 128 chooses the
			// simple border drawing instead of the full one.
			if(boderCol!=-1) {
				if(isSetting(128)) {
					pixelString.drawSimpleBorderString(graphic, boderCol, curBarCol, x, y, anchor, curColorTab);
				} else {
					pixelString.drawBorderString(graphic, boderCol, curBarCol, x, y, anchor, curColorTab);
				}
			} else {
				pixelString.draw(graphic, x, y, anchor, curBarCol, curColorTab);
			}
		}
	}

	protected void resetSize() {
		if(pixelFont!=null) {
			// Rebuilt on every size reset so the measured width and height match the current label
			// text.
			pixelString=new PixelString(label, pixelFont);
		} else {
			pixelString=null;
		}
		super.resetSize();
	}

	public void setFocusPixelColorTable(int[] focusPixelColorTable) {
		this.focusPixelColorTable=focusPixelColorTable;
		if(this.focusPixelColorTable!=null){
			for(int i=0;i<this.focusPixelColorTable.length;i++) {
				// ORs full alpha into each entry of the array passed in, so the caller's own array
				// is changed too. setPixelColorTable does the same.
				this.focusPixelColorTable[i]|=0xff000000;
			}
		}
	}

	public void setFont(int fontSize) {
		pixelFont=PixelFont.getFont(fontSize);
		// With no pixel font for this size, the label keeps the pixel path off and uses a plain
		// system font of the same size.
		if(pixelFont==null) {
			super.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize));
		}
	}

	public void setPixelColorTable(int[] pixelColorTable) {
		this.pixelColorTable=pixelColorTable;
		if(this.pixelColorTable!=null){
			for(int i=0;i<this.pixelColorTable.length;i++) {
				this.pixelColorTable[i]|=0xff000000;
			}
		}
	}

}
