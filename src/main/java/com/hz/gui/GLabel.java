/*
 * Draws a single-line label (plain text or a formatted PowerString) inside a box laid out by the
 * inherited vmData array. It can also draw a colored frame, underline lines, a background image
 * frame, corner images and up to three small icons left of the text. Index 4/5 hold width/height,
 * 6/7 the screen position, 8–11 the insets trimmed from width and height, and 17/18 an extra text
 * offset. All on/off state lives in one bitmask, labSetting, shared by private scroll flags and
 * public icon flags. setText, setPowerText and setBounds decide whether the text overflows;
 * cycle() then steps the horizontal scroll offset that paint() applies when drawing.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//内部文本模式---GLabel
public class GLabel extends GWidget implements IGPaint, IGCycle {
	private static final int HOT_KEY_WIDTH = 10;
	private static final int HOT_KEY_WIDTH_HALF = HOT_KEY_WIDTH / 2;
	/**
	 * Bits in labSetting; these private flags (1 to 0x40) and the public ones (0x80 to 0x8000)
	 * share one int, so every value must stay a distinct bit.
	 */
	private static final byte FOUCS_SCROLL = 0x10;
	private static final byte IS_LEFT_RIGHT_BGCOLORDISABLE = 0x20;
	private static final byte IS_UNDER = 0x40;
	// 是否需要执行循环
	private static final byte NEED_EXECUTE_CYCLE = 2;
	// 是否需要滚动
	private static final byte NEED_SCROLL = 4;
	// 滚动时是单方向滚动
	private static final byte SINGLE_DIR_SCROLL = 8;
	// 是否向右滚动
	private static final byte IS_RIGHTS_CROLL = 1;
	// 简单边框,不是色彩数组
	protected static final short IS_SIMPLE_BORDER = 0x80;
	// 是否有下划线
	public static final short IS_HAS_UNDER_LINE = 0x200;
	/**
	 * 图标值显示
	 */
	// 显示任务图标
	public final static short IS_MISSION_ICON = 0x400;
	// 显示金钱
	public final static short IS_MONEY_ICON = 0x1000;
	// 显示快捷键
	public final static short IS_HOT_KEY = 0x800;
	// 图标闪烁
	public final static short IS_FLICKER = 0x100;
	// 显示图片图标
	public final static short IS_PHOTO_ICON = 0x2000;
	// 显示vip标志logo
	public final static short IS_VIP_ICON = 0x4000;
	// 显示gm标志logo
	public final static int IS_GM_ICON = 0x8000;
	/**
	 * Each left icon shifts the text right by its full width. Money and VIP icons only take half
	 * their width from the space available to the text.
	 */
	private static final int MISSION_ICON_WIDTH = 16;
	private static final int MISSION_ICON_WIDTH_HALF = MISSION_ICON_WIDTH / 2;
	private static final int MONEY_ICON_WIDTH = 24;
	private static final int MONEY_ICON_WIDTH_HALF = MONEY_ICON_WIDTH / 2;
	private static final int MONEY_ICON_VIP_WIDTH = 20;
	private static final int MONEY_ICON_VIP_WIDTH_HALF = MONEY_ICON_VIP_WIDTH / 2;
	private static final int MONEY_ICON_VIP_LEVEL_WIDTH = 28;
	/**
	 * Used as the horizontal centre of the VIP icon, 10 pixels from the inner left edge.
	 */
	private static final int MONEY_ICON_VIP_LEVEL_WIDTH_HALF = 10;
	private static final int GM_ICON_WIDTH = 30;
	private static final int GM_ICON_WIDTH_HALF = GM_ICON_WIDTH / 2;
	/**
	 * A scroll step moves speed pixels once every speedDis + 1 cycles. With 6 and 3, speedCount
	 * goes 0→1→2→3 over three calls, and the fourth call moves the text 6 pixels.
	 */
	private static final int DEFULT_SPEED = 6;
	private static final int DEFULT_SPEED_DIS = 3;
	/**
	 * Frame indexes for the left icon (mission, money or VIP), the photo icon and the GM icon; a
	 * negative value means the icon is not drawn.
	 */
	byte iconValue = -1;
	byte iconValue2 = -1;
	byte iconValue3 = -1;
	public int labelColor;
	/**
	 * VIP values at or above this are drawn from the qqsuper set, at frame value minus 50.
	 */
	public final static byte QQSUPER = 50;
	public int selectLabelColor;
	/**
	 * Bitmask read by isSetting and written by setSetting; it is copied as a whole when cloning.
	 */
	private int labSetting;
	public int anchor;
	// 文本
	String label;
	/**
	 * When non-null, this takes precedence over label for width, height and drawing.
	 */
	PowerString powerLabel;
	// 文本宽度
	int strWidth;
	// 滚动的坐标
	int scrollOffset;
	int speedCount;
	// 滚动速度
	int speed = DEFULT_SPEED;
	int speedDis = DEFULT_SPEED_DIS;
	/**
	 * 下划线颜色表
	 */
	int[] underLineColorTable;
	/**
	 * 边框颜色
	 */
	int borderColor;
	/**
	 * -1 means no outline: paintLabel then draws plain text in the label color.
	 */
	int selectBorderColor;
	/**
	 * 背景
	 */
	int bgFrameIndex;
	/**
	 * Background frame drawn when not focused, and the one drawn when focused; bgAnchor positions
	 * it within the widget box.
	 */
	int bgFrameSelectIndex;
	int bgAnchor;
	ImageSet bgRes;
	/**
	 * 圆角资源
	 */
	ImageSet cornerRes;
	// 圆角帧索引
	int cornFrameIndex;
	/**
	 * Corner frame index for the bottom corners; setBack with three arguments makes it equal to
	 * cornFrameIndex.
	 */
	int bottomCornFrameIndex;

	/**
	 * Scrolling starts in back-and-forth mode, and -1 border colors mean no outline.
	 */
	public GLabel(int[] vmdata) {
		super(vmdata);
		setSetting(SINGLE_DIR_SCROLL, false);
		borderColor = -1;
		selectBorderColor = -1;
		this.setType(4);
	}

	/**
	 * Steps left by speed until the text end passes the right inset, then steps right until the
	 * offset exceeds 2, and repeats. In single-direction mode it keeps moving left and wraps
	 * around.
	 */
	private void computeScroll() {
		if (speedCount < speedDis) {
			speedCount++;
			return;
		}
		speedCount = 0;
		if (isSetting(IS_RIGHTS_CROLL)) {
			if (scrollOffset > 2) {
				setSetting(IS_RIGHTS_CROLL, false);
			} else {
				scrollOffset += speed;
			}
			return;
		}
		if (!isSetting(SINGLE_DIR_SCROLL)) {
			int w = vmData[4];
			// Most negative offset before turning back. With width 100, insets 5 and 5 and text
			// width 120, this gives 100-120-5-5-2 = -32. The offset runs 0, -6, … -36, and after
			// that the direction flips.
			int maxOffsetX = w - strWidth - vmData[8] - vmData[10] - 2;
			if (scrollOffset < maxOffsetX) {
				setSetting(IS_RIGHTS_CROLL, true);
				return;
			}
		}
		scrollOffset -= speed;
		// Once the text has fully left on the left side, it restarts at the inner width, so it
		// enters again from the right edge.
		if (scrollOffset + strWidth < 0 && isSetting(SINGLE_DIR_SCROLL)) {
			scrollOffset = vmData[4] - vmData[8] - vmData[10];
		}
	}

	/**
	 * Scrolling is only needed when the text is wider than the box minus its horizontal insets;
	 * the offset and direction always restart.
	 */
	private void setScroll() {
		// 文本宽度超出可用宽度时需要滚动
		int frameWidth = vmData[4] - vmData[8] - vmData[10];
		if (frameWidth < strWidth) {
			setSetting(NEED_SCROLL, true);
		} else {
			setSetting(NEED_SCROLL, false);
		}
		scrollOffset = 0;
		setSetting(IS_RIGHTS_CROLL, false);
	}

	@Override
	public void cycle() {
		if (needExecuteCycle()) {
			// With focus scrolling on, the text moves only while this label or its parent has
			// focus; otherwise the offset snaps back to 0 every cycle.
			if (isSetting(FOUCS_SCROLL) && !isFocus()) {
				GContainer parent = getParent();
				if (parent == null || !parent.isFocus()) {
					// 没有父那么就父不是被选中状态;那么就重置到初次值
					this.resetOffSet();
					return;
				}
			}
			computeScroll();
		}
	}

	public int getAnchor() {
		return anchor;
	}

	public ImageSet getBGRes() {
		return bgRes;
	}

	public int[] getBackColorTable() {
		return this.colorTable;
	}

	protected int getBaseFontHeight() {
		if (powerLabel != null) {
			return powerLabel.getHeight();
		}
		return font.getHeight();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBottomCornFrameIndex() {
		return bottomCornFrameIndex;
	}

	/**
	 * Copies vmData, the base widget state and the fields listed in getLabelData. Arrays and
	 * ImageSets are shared by reference.
	 */
	@Override
	public GWidget getClone() {
		GLabel label = new GLabel(getVMDataCopy());
		super.setCloneData(label);
		getLabelData(label);
		return label;
	}

	public int getCornFrameIndex() {
		return cornFrameIndex;
	}

	public ImageSet getCornerRes() {
		return cornerRes;
	}

	public boolean getIsLeftRightBgColorDisable() {
		return isSetting(IS_LEFT_RIGHT_BGCOLORDISABLE);
	}

	public int getLabelColor() {
		return labelColor;
	}

	protected void getLabelData(GLabel label) {
		label.anchor = anchor;
		label.selectLabelColor = selectLabelColor;
		label.labelColor = labelColor;
		label.borderColor = borderColor;
		label.selectBorderColor = selectBorderColor;
		label.cornerRes = cornerRes;
		label.cornFrameIndex = cornFrameIndex;
		label.bottomCornFrameIndex = bottomCornFrameIndex;
		label.bgRes = bgRes;
		label.bgFrameIndex = bgFrameIndex;
		label.bgFrameSelectIndex = bgFrameSelectIndex;
		label.bgAnchor = bgAnchor;
		label.label = this.label;
		label.strWidth = strWidth;
		label.scrollOffset = scrollOffset;
		label.speed = speed;
		label.speedDis = speedDis;
		label.speedCount = speedCount;
		label.underLineColorTable = underLineColorTable;
		label.labSetting = labSetting;
	}

	public boolean getLineColorIsUnder() {
		return isSetting(IS_UNDER);
	}

	public int[] getLineColorTable() {
		return underLineColorTable;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	public int getSelectBorderColor() {
		return selectBorderColor;
	}

	public int getSelectLabelColor() {
		return selectLabelColor;
	}

	/**
	 * Text width from the PowerString if present, else the font width of label, or 0 for no text.
	 */
	protected int getStringWidth() {
		if (powerLabel != null) {
			return powerLabel.getWidth();
		}
		return label == null ? 0 : font.stringWidth(label);
	}

	public String getText() {
		return label;
	}

	public int getbgAnchor() {
		return bgAnchor;
	}

	public int getbgFrameIndex() {
		return bgFrameIndex;
	}

	public int getbgFrameSelectIndex() {
		return bgFrameSelectIndex;
	}

	/**
	 * True if any bit of status is set.
	 */
	protected boolean isSetting(int status) {
		return (labSetting & status) != 0;
	}

	public boolean isSingleDirScroll() {
		return isSetting(SINGLE_DIR_SCROLL);
	}

	/**
	 * Cycling does work only when the owner has enabled it and setScroll found the text too wide.
	 */
	@Override
	public boolean needExecuteCycle() {
		return isSetting(NEED_EXECUTE_CYCLE) && isSetting(NEED_SCROLL);
	}

	@Override
	public void paint() {
		Graphics g = GameCanvas.g;
		int[] clip;
		// If the parent scrolls, the visible part is the intersection with it. Otherwise the clip
		// is the own box, and clip becomes the whole screen for the text intersection further
		// down.
		if (parentNeedScroll()) {
			clip = getIntersect();
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			clip = new int[4];
			clip[2] = GameCanvas.SCREEN_WIDTH;
			clip[3] = GameCanvas.SCREEN_HEIGHT;
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		if (isFocus()) {
			int x = vmData[6];
			int y = vmData[7];
			int w = vmData[4];
			int h = vmData[5];
			int[] curColorTable = getFocusColorTable();
			// With left/right background disabled, the frame is widened outward by the table
			// length on each side. For a table of length 3, x 10 and w 50 become x 7 and w 56.
			if (isSetting(IS_LEFT_RIGHT_BGCOLORDISABLE) && curColorTable != null) {
				x -= curColorTable.length;
				w += curColorTable.length * 2;
			}
			GameView.drawFrameBox(g, x, y, w, h, curColorTable, getFocusShadeColorTable(), getFocusFragmentTable(),
					cornerRes, cornFrameIndex, bottomCornFrameIndex);
			// Border thickness comes from colorTable even in the focused branch, and is 0 when it
			// is null. The box lines are drawn inside that border.
			int borderWidth = 0;
			if (colorTable != null) {
				borderWidth = colorTable.length - 1;
			}
			if (!isSetting(IS_LEFT_RIGHT_BGCOLORDISABLE)) {
				h -= (borderWidth * 2);
				y += borderWidth;
			}
			GameView.drawBoxLines(g, underLineColorTable, x + borderWidth, y, (w - borderWidth * 2 - 1), h,
					isSetting(IS_UNDER), true);
		} else if (colorTable != null) {
			int x = vmData[6];
			int y = vmData[7];
			int w = vmData[4];
			int h = vmData[5];
			if (isSetting(IS_LEFT_RIGHT_BGCOLORDISABLE)) {
				x -= colorTable.length;
				w += colorTable.length * 2;
			}
			GameView.drawFrameBox(g, x, y, w, h, colorTable, getShadeColorTable(), getFragmentTable(), cornerRes,
					cornFrameIndex, bottomCornFrameIndex);
			int borderWidth = colorTable.length - 1;
			if (!isSetting(IS_LEFT_RIGHT_BGCOLORDISABLE)) {
				h -= (borderWidth * 2);
				y += borderWidth;
			}
			GameView.drawBoxLines(g, underLineColorTable, x + borderWidth, y, w - (borderWidth * 2) - 1, h,
					isSetting(IS_UNDER), false);
		}
		if (bgRes != null) {
			int x = vmData[6];
			int y = vmData[7];
			// Moves the anchor point to the matching edge or centre of the widget, so drawFrame
			// can place the image with the same anchor.
			if ((bgAnchor & Graphics.HCENTER) != 0) {
				x += this.getW() >> 1;
			} else if ((bgAnchor & Graphics.RIGHT) != 0) {
				x += this.getW();
			}
			if ((bgAnchor & Graphics.VCENTER) != 0) {
				y += this.getH() >> 1;
			} else if ((bgAnchor & Graphics.BOTTOM) != 0) {
				y += this.getH();
			}
			int frameIndex = isFocus() ? bgFrameSelectIndex : bgFrameIndex;
			bgRes.drawFrame(g, frameIndex, x, y, 0, bgAnchor);
		}
		// Text is drawn when either the plain label or the formatted label is set.
		if (label != null || powerLabel != null) {
			// 开始偏离的坐标
			int x = vmData[17] + vmData[6] + vmData[8];
			int y = vmData[18] + vmData[7] + vmData[9];
			// 宽
			int w = vmData[4] - vmData[8] - vmData[10];
			// 高
			int h = vmData[5] - vmData[9] - vmData[11];
			int textX = x + scrollOffset;
			int offsetLeft = 0;
			// 左侧图标
			if (iconValue >= 0) {
				if (isSetting(IS_MISSION_ICON)) {
					textX += MISSION_ICON_WIDTH;
					w -= MISSION_ICON_WIDTH;
					offsetLeft += MISSION_ICON_WIDTH;
				} else if (isSetting(IS_MONEY_ICON)) {
					textX += MONEY_ICON_WIDTH;
					w -= MONEY_ICON_WIDTH_HALF;
					offsetLeft += MONEY_ICON_WIDTH;
				} else if (isSetting(IS_VIP_ICON)) {
					textX += MONEY_ICON_VIP_LEVEL_WIDTH;
					w -= MONEY_ICON_VIP_LEVEL_WIDTH_HALF;
					offsetLeft += MONEY_ICON_VIP_LEVEL_WIDTH;
				}
			}
			if (iconValue3 >= 0 && isSetting(IS_GM_ICON)) {
				textX += GM_ICON_WIDTH;
				w -= GM_ICON_WIDTH;
			}
			// 图片图标
			if (iconValue2 >= 0 && isSetting(IS_PHOTO_ICON)) {
				textX += 16;
				w -= 16;
			}
			// 按照文本显示的格式进行
			int textAnchor = anchor;
			if ((anchor & Graphics.HCENTER) != 0) {
				textX += w / 2;
			} else if ((anchor & Graphics.RIGHT) != 0) {
				textX += w;
			}
			int textY = y;
			if ((anchor & Graphics.VCENTER) != 0) {
				int labelHeight = getBaseFontHeight();
				// Centres by hand and then draws with TOP. For h 20 and a font height of 14, textY
				// moves down 3.
				textY += (h - labelHeight) / 2;
				// 文字绘制不支持VCENTER,换成TOP
				textAnchor = textAnchor & ~Graphics.VCENTER | Graphics.TOP;
			} else if ((anchor & Graphics.BOTTOM) != 0) {
				int labelHeight = getBaseFontHeight();
				// Keeps the BOTTOM anchor; for h 20 and height 14 the text bottom sits at y + 17.
				textY += h - (h - labelHeight) / 2;
			}
			// 裁剪显示区域 重新裁剪一下,防止画出文字不是panel;
			int[] cliparr = Tool.rectGetIntersection(clip[0], clip[1], clip[2], clip[3], x, y, w, h);
			g.setClip(cliparr[0], cliparr[1], cliparr[2], cliparr[3]);
			paintLabel(g, textX, textY, textAnchor);
			if (isSetting(IS_HAS_UNDER_LINE)) {
				int under_line_color;
				if (isFocus()) {
					under_line_color = selectLabelColor;
				} else {
					under_line_color = labelColor;
				}
				g.setColor(under_line_color);
				// Drawn on the last pixel row of the inner area, 1 pixel in from each side, in the
				// current text color.
				g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
			}
			// Icons are drawn after the text, centred vertically, at fixed offsets from the inner
			// left edge; they do not move with scrollOffset.
			if (iconValue >= 0) {
				if (isSetting(IS_MISSION_ICON)) {
					if (GameView.signSet != null) {
						GameView.signSet.drawFrame(g, iconValue, x + MISSION_ICON_WIDTH_HALF, y + h / 2, 0,
								Graphics.HCENTER | Graphics.VCENTER);
					}
				} else if (isSetting(IS_MONEY_ICON)) {
					if (GameView.moneySet != null) {
						GameView.moneySet.drawFrame(g, iconValue, x + MONEY_ICON_WIDTH_HALF, y + h / 2, 0,
								Graphics.HCENTER | Graphics.VCENTER);
					}
				} else if (isSetting(IS_VIP_ICON)) {
					if (iconValue >= QQSUPER) {
						if (GameView.qqsuper != null) {
							GameView.qqsuper.drawFrame(g, iconValue - QQSUPER, x + MONEY_ICON_VIP_LEVEL_WIDTH_HALF, y
									+ h / 2, 0, Graphics.HCENTER | Graphics.VCENTER);
						}
					} else {
						if (GameView.vipLevelSet != null) {
							GameView.vipLevelSet.drawFrame(g, iconValue, x + MONEY_ICON_VIP_LEVEL_WIDTH_HALF, y + h
									/ 2, 0, Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				}
			}
			if (iconValue3 >= 0 && isSetting(IS_GM_ICON)) {
				if (GameView.gmSet != null) {
					GameView.gmSet.drawFrame(g, iconValue3, x + offsetLeft + GM_ICON_WIDTH_HALF, y + h / 2, 0,
							Graphics.HCENTER | Graphics.VCENTER);
					// Only grows when the GM icon set exists, so the photo icon then moves right
					// of the GM icon.
					offsetLeft += GM_ICON_WIDTH;
				}
			}
			if (iconValue2 >= 0 && isSetting(IS_PHOTO_ICON)) {
				// 画出图片图标
				if (GameView.iconSet != null) {
					GameView.iconSet.drawFrame(g, iconValue2, x + offsetLeft + 8, y + h / 2, 0,
							Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		// Resets clip and font to the shared defaults so later drawing is not limited by this
		// label.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		g.setFont(Utilities.FONT);
	}

	/**
	 * Picks the selected or normal colors by focus. A PowerString is drawn in the current color.
	 * Plain text is drawn with a simple or table-based outline when a border color is set, or
	 * plainly otherwise.
	 */
	protected void paintLabel(Graphics g, int x, int y, int anchor) {
		int curColor;
		if (isFocus()) {
			curColor = selectLabelColor;
		} else {
			curColor = labelColor;
		}
		if (powerLabel != null) {
			g.setColor(curColor);
			powerLabel.draw(g, x, y, anchor);
		} else {
			int curBorderColor;
			if (isFocus()) {
				curBorderColor = selectBorderColor;
			} else {
				curBorderColor = borderColor;
			}
			g.setFont(font);
			if (curBorderColor != -1) {
				if (isSetting(IS_SIMPLE_BORDER)) {
					GameView.drawSimpleBorderString(g, curBorderColor, curColor, label, x, y, anchor);
				} else {
					GameView.drawBorderString(g, curBorderColor, curColor, label, x, y, anchor);
				}
			} else {
				g.setColor(curColor);
				g.drawString(label, x, y, anchor);
			}
		}
	}

	public void resetOffSet() {
		scrollOffset = 0;
	}

	/**
	 * Grows the minimum size to fit the text, then caps it at the maximum size; it never shrinks
	 * an existing minimum.
	 */
	protected void resetSize() {
		int fontHeight = getBaseFontHeight();
		strWidth = getStringWidth();
		if (fontHeight > getMinH()) {
			setMinHeight(fontHeight);
		}
		if (strWidth > getMinW()) {
			setMinWidth(strWidth);
		}
		if (getMinW() > getMaxW()) {
			setMinWidth(getMaxW());
		}
		if (getMinH() > getMaxH()) {
			setMinHeight(getMaxH());
		}
	}

	public void setBack(int[] newColorTable, ImageSet cornerRes, int whichCorner) {
		setBack(newColorTable, cornerRes, whichCorner, whichCorner);
	}

	/**
	 * The color table is always replaced, but corner image and frames change only when a non-null
	 * cornerRes is given.
	 */
	public void setBack(int[] newColorTable, ImageSet cornerRes, int whichCorner, int bottomCornFrame) {
		this.colorTable = newColorTable;
		if (cornerRes != null) {
			this.cornerRes = cornerRes;
			this.cornFrameIndex = whichCorner;
			this.bottomCornFrameIndex = bottomCornFrame;
		}
	}

	public void setBackground(ImageSet res, int frame, int selectFrame, int anchor) {
		this.bgRes = res;
		bgFrameSelectIndex = selectFrame;
		bgFrameIndex = frame;
		this.bgAnchor = anchor;
	}

	/**
	 * The selected border color follows only while it is still unset (-1).
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		if (selectBorderColor == -1) {
			this.selectBorderColor = this.borderColor;
		}
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		setScroll();
	}

	/**
	 * selectColor -1 means the same color as unselected. Only the size is recomputed here, not the
	 * scroll need.
	 */
	public void setData(String s, int color, int selectColor, int anchor) {
		this.label = s;
		this.labelColor = color;
		this.selectLabelColor = color;
		if (selectColor != -1) {
			this.selectLabelColor = selectColor;
		}
		this.anchor = anchor;
		resetSize();
	}

	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);
		if (!focus) {
			resetOffSet();
		}
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		resetSize();
	}

	public void setFoucsScroll(boolean foucsScroll) {
		setSetting(FOUCS_SCROLL, foucsScroll);
	}

	// VIP图标时等级减一;没有VIP道具且等级不足时不显示
	public void setIconValue(byte value, int type) {
		if (type == IS_VIP_ICON) {
			if (value > 0) {
				value = (byte) (value - 1);
			} else {
				value = -1;
			}
		}
		if (type == IS_VIP_ICON && !GameWorld.isHasVipItem()) {
			if (value < 1) {
				return;
			}
		}
		iconValue = value;
		setSetting(type, true);
	}

	/**
	 * Sets the frame and turns on the type's flag; the flag is never cleared here.
	 */
	public void setIconValue2(byte iconValue, int type) {
		this.iconValue2 = iconValue;
		setSetting(type, true);
	}

	public void setIconValue3(byte iconValue, int type) {
		this.iconValue3 = iconValue;
		setSetting(type, true);
	}

	public void setLabelColor(int labelColor) {
		this.labelColor = labelColor;
	}

	public void setLeftRightBgColorDisable(boolean isDisable) {
		setSetting(IS_LEFT_RIGHT_BGCOLORDISABLE, isDisable);
	}

	public void setLineColorTable(int[] lineColorTable, boolean isUnder) {
		this.underLineColorTable = lineColorTable;
		setSetting(IS_UNDER, isUnder);
	}
	

	@Override
	public void setNeedExecuteCycle(boolean need) {
		setSetting(NEED_EXECUTE_CYCLE, need);
		// Disabling the cycle also returns the text to its start position.
		if (!need) {
			resetOffSet();
		}
	}

	// 按可用宽度的百分比设置滚动偏移
	public void setOffsetScale(int scale) {
		// Percentage of the inner width: an inner width of 80 and a scale of -50 give an offset of
		// -40.
		scrollOffset = (vmData[4] - vmData[8] - vmData[10]) * scale / 100;
	}

	public void setPowerText(String label) {
		// The plain label is kept but no longer drawn or measured while powerLabel is non-null.
		powerLabel = PowerString.createPowerString(label, font);
		resetSize();
		setScroll();
	}

	public void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public void setSelectBorderColor(int selectBorderColor) {
		this.selectBorderColor = selectBorderColor;
	}

	/**
	 * Sets or clears every bit in status at once.
	 */
	public void setSetting(int status, boolean isSeting) {
		if (isSeting) {
			labSetting |= status;
		} else {
			labSetting &= ~status;
		}
	}

	public void setSingleDirScroll(boolean singleDir) {
		setSetting(SINGLE_DIR_SCROLL, singleDir);
	}

	@Override
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setSpeedDis(int speedDis) {
		this.speedDis = speedDis;
	}

	/**
	 * Sets the plain text and recomputes size and scroll need; a PowerString set earlier still
	 * takes precedence.
	 */
	public void setText(String s) {
		label = s;
		resetSize();
		setScroll();
	}
}
