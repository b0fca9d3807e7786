/*
 * Paints a single icon cell in layers: frame box, border lines, icon frame, grade rectangle,
 * set-colour rectangle, the two star counters, a bottom-right number, bottom text, and finally the
 * mask, each later layer over the earlier ones. The setters only store state that paint reads, so
 * any change shows on the next paint. The clip is set to the cell, or to its visible intersection
 * inside a scrolling parent, and is reset to the full screen at the end.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * 图标组件：背景框、图片集中的一帧图标、品质框、套装色框、星级、右下角数量和遮罩
 */
public class GIcon extends GWidget implements IGPaint {
	/** 套装颜色，按setItemSetColorIndex的索引取 */
	private static final int[] ITEM_SET_COLORS = { Utilities.COLOR_GREEN, Utilities.COLOR_YELLOW,
			Utilities.COLOR_ORANGE, Utilities.COLOR_PURPLE, Utilities.COLOR_BLUE, Utilities.COLOR_RED };
	/** 为true时画图标前取消裁剪，图标可以画出控件 */
	public boolean isClear;
	ImageSet iconSet;
	int iconIndex = -1;
	/**
	 * Graphics anchor bits; they choose both the offset inside the cell and how drawFrame aligns
	 * the frame.
	 */
	int iconTrans, iconAnchor;
	ImageSet cornerRes;
	int cornerIndex;
	/**
	 * When null, no border lines are drawn.
	 */
	int[] lineColorTable;
	boolean isUnder;
	/** 品质(grade)，-1为不画品质框 */
	int gradeIndex = -1;
	int itemSetColorIndex = -1;
	/** [0]:附加完成数，[1]:星级 */
	int[] starNum = new int[2];
	/**
	 * The counters and the number are drawn as image digits starting at frame numBaseIndex, with
	 * numSpace between digits.
	 */
	ImageSet numSet;
	int numBaseIndex, numSpace, numOffsetX, numOffsetY;
	int number;
	boolean isMask;
	int maskColor = 0x80000000;
	/** 画在底部中间的文字 */
	String text;

	public GIcon(int[] vmData) {
		super(vmData);
		setType(TYPE_GICON);
	}

	/**
	 * Zeroing both counters stops both star drawings.
	 */
	public void clearsetIconStarNum() {
		starNum[0] = 0;
		starNum[1] = 0;
	}

	public GWidget getClone() {
		GIcon icon = new GIcon(getVMDataCopy());
		setCloneData(icon);
		icon.isClear = isClear;
		icon.iconSet = iconSet;
		icon.iconIndex = iconIndex;
		icon.iconTrans = iconTrans;
		icon.iconAnchor = iconAnchor;
		icon.cornerRes = cornerRes;
		icon.cornerIndex = cornerIndex;
		// The image sets and lineColorTable are shared with the copy, while starNum is copied so
		// that setIconStarNum on one does not change the other.
		icon.lineColorTable = lineColorTable;
		icon.isUnder = isUnder;
		icon.gradeIndex = gradeIndex;
		icon.itemSetColorIndex = itemSetColorIndex;
		icon.starNum = starNum.clone();
		icon.numSet = numSet;
		icon.numBaseIndex = numBaseIndex;
		icon.numSpace = numSpace;
		icon.numOffsetX = numOffsetX;
		icon.numOffsetY = numOffsetY;
		icon.number = number;
		icon.isMask = isMask;
		icon.maskColor = maskColor;
		icon.text = text;
		return icon;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		int[] clip;
		// Inside a scrolling parent, the visible intersection clips a partly scrolled icon.
		// Otherwise the clip is the cell itself, using the same vmData values paint draws with.
		if (parentNeedScroll()) {
			clip = getIntersect();
		} else {
			clip = new int[] { vmData[6], vmData[7], vmData[4], vmData[5] };
		}
		g.setClip(clip[0], clip[1], clip[2], clip[3]);
		int x = vmData[6];
		int y = vmData[7];
		int w = vmData[4];
		int h = vmData[5];
		boolean focus = isFocus();
		GameView.drawFrameBox(g, x, y, w, h, focus ? getFocusColorTable() : colorTable,
				focus ? getFocusShadeColorTable() : getShadeColorTable(),
				focus ? getFocusFragmentTable() : getFragmentTable(), cornerRes, cornerIndex, cornerIndex);
		if (lineColorTable != null) {
			GameView.drawBoxLines(g, lineColorTable, x, y, w - 1, h, isUnder, focus);
		}
		if (iconSet != null && iconIndex >= 0) {
			// The vmData 17 and 18 offset is added before the anchor shift; with HCENTER and w 40,
			// ix is x plus the offset plus 20.
			int ix = x + vmData[17];
			int iy = y + vmData[18];
			if ((iconAnchor & Graphics.HCENTER) != 0) {
				ix += w >> 1;
			} else if ((iconAnchor & Graphics.RIGHT) != 0) {
				ix += w;
			}
			if ((iconAnchor & Graphics.VCENTER) != 0) {
				iy += h >> 1;
			} else if ((iconAnchor & Graphics.BOTTOM) != 0) {
				iy += h;
			}
			// Clipping is lifted only for the icon frame and is restored right after, so later
			// layers stay clipped.
			if (isClear) {
				g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
			}
			iconSet.drawFrame(g, iconIndex, ix, iy, iconTrans, iconAnchor);
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		if (gradeIndex >= 0) {
			g.setColor(Define.getGradeColor(gradeIndex));
			// w-1 and h-1 keep the outline inside the w×h cell.
			g.drawRect(x, y, w - 1, h - 1);
		}
		if (itemSetColorIndex >= 0) {
			// The index wraps around, so 7 picks the same colour as 1.
			g.setColor(ITEM_SET_COLORS[itemSetColorIndex % ITEM_SET_COLORS.length]);
			// Inset by one pixel, so it sits just inside the grade outline.
			g.drawRect(x + 1, y + 1, w - 3, h - 3);
		}
		// 附加完成数在左上角，星级在右上角：星图标后接数字
		for (int type = 0; type < starNum.length; type++) {
			if (starNum[type] > 0 && GameView.starSet != null) {
				int sw = GameView.starSet.getFrameWidth(type);
				// Space for the digits is reserved right of the star. With w 40, star width 8,
				// digit width 6, space 1 and count 12, sx is x+39-8-14, so x+17; without numSet no
				// space is reserved.
				int sx = type == 0 ? x + 1 : x + w - 1 - sw - (numSet == null ? 0
						: (numSet.getFrameWidth(numBaseIndex) + numSpace) * String.valueOf(starNum[type]).length());
				GameView.starSet.drawFrame(g, type, sx, y + 1, 0, Graphics.TOP | Graphics.LEFT);
				GameView.drawImageNumber(g, numSet, numBaseIndex, String.valueOf(starNum[type]), sx + sw, y + 1,
						numSpace, Graphics.TOP | Graphics.LEFT);
			}
		}
		// Right- and bottom-anchored at the cell's last pixel, then moved by the offsets.
		if (number > 0) {
			GameView.drawImageNumber(g, numSet, numBaseIndex, String.valueOf(number), x + w - 1 + numOffsetX,
					y + h - 1 + numOffsetY, numSpace, Graphics.RIGHT | Graphics.BOTTOM);
		}
		if (text != null) {
			g.setFont(font);
			GameView.drawBorderString(g, Utilities.COLOR_BLACK, Utilities.COLOR_WHITE, text, x + w / 2, y + h,
					Graphics.HCENTER | Graphics.BOTTOM);
			// The default font is restored for whatever draws next.
			g.setFont(Utilities.FONT);
		}
		if (isMask) {
			GameView.fillAlphaRect(g, maskColor, x, y, w, h);
		}
		// The full-screen clip is restored so later painting is not limited to this cell.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	public void setBack(int[] colorTable, ImageSet cornerRes, int cornerIndex) {
		this.colorTable = colorTable;
		// colorTable is always replaced, while a null cornerRes keeps the previous corner image
		// and index.
		if (cornerRes != null) {
			this.cornerRes = cornerRes;
			this.cornerIndex = cornerIndex;
		}
	}

	/**
	 * 图标为iconSet的第index帧，按anchor对齐控件；最小尺寸随帧大小变大
	 */
	public void setIconData(ImageSet iconSet, int index, int transform, int anchor) {
		this.iconSet = iconSet;
		iconTrans = transform;
		iconAnchor = anchor;
		setIconIndex(index);
		if (iconSet != null) {
			// The minimum size only grows, so switching to a smaller frame keeps the earlier
			// minimum.
			setMinSize(Math.max(getMinW(), iconSet.getFrameWidth(index)),
					Math.max(getMinH(), iconSet.getFrameHeight(index)));
		}
	}

	/** -1为不画图标 */
	public void setIconIndex(int index) {
		iconIndex = index;
	}

	/** 物品图标：帧号和品质 */
	public void setIconIndex(int index, int grade) {
		iconIndex = index;
		gradeIndex = grade;
	}

	/** type 0:附加完成数，1:星级 */
	public void setIconStarNum(int num, int type) {
		// type must be 0 or 1, the length of starNum.
		starNum[type] = num;
	}

	public void setItemSetColorIndex(int index) {
		itemSetColorIndex = index;
	}

	public void setLineColorTable(int[] lineColorTable, boolean isUnder) {
		this.lineColorTable = lineColorTable;
		this.isUnder = isUnder;
	}

	public void setMask(boolean isMask) {
		this.isMask = isMask;
	}

	public void setMask(boolean isMask, int maskColor) {
		this.isMask = isMask;
		this.maskColor = maskColor;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** 大于0时显示 */
	public void setNumber(int number) {
		// A value of 0 or less hides the number.
		this.number = number;
	}

	/** 数字用numSet从baseIndex起的帧画在右下角，偏移offsetX,offsetY */
	public void setNumberData(ImageSet numSet, int baseIndex, int space, int offsetX, int offsetY) {
		this.numSet = numSet;
		numBaseIndex = baseIndex;
		numSpace = space;
		numOffsetX = offsetX;
		numOffsetY = offsetY;
	}
}
