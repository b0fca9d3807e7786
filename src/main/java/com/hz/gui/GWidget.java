/*
 * Holds the shared state and geometry of one UI widget, and all of it sits in an int array indexed
 * by the GW_VM_* constants rather than in fields. Position, size, borders, size limits, type, a
 * per-instance id and a bit set of flags live in that array, while colour tables, font and parent
 * link are plain fields. Absolute coordinates and the clip rectangle are derived by walking up the
 * parent chain. Containers and windows appear only through their parent links and the
 * needScrollBar and fullScreen fields read here.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.ui.UIHandler;
import com.hz.ui.XmlParse;

import javax.microedition.lcdui.Font;

public class GWidget {
	// 数据结构
	public static final int GW_VM_SYS_TYPE = 0;
	public static final int GW_VM_TYPE = 1;
	public static final int GW_VM_X = 2;
	public static final int GW_VM_Y = 3;
	public static final int GW_VM_W = 4;
	public static final int GW_VM_H = 5;
	public static final int GW_VM_XX = 6;
	public static final int GW_VM_YY = 7;
	public static final int GW_VM_BORDER_LEFT = 8;
	public static final int GW_VM_BORDER_TOP = 9;
	public static final int GW_VM_BORDER_RIGHT = 10;
	public static final int GW_VM_BORDER_BOTTOM = 11;
	public static final int GW_VM_MAX_WIDTH = 12;
	public static final int GW_VM_MIN_WIDTH = 13;
	public static final int GW_VM_MAX_HEIGHT = 14;
	public static final int GW_VM_MIN_HEIGHT = 15;
	public static final int GW_VM_JAVA_GWIDGET = 16; // gwidget标识id
	public static final int GW_VM_OFFSET_X = 17;
	public static final int GW_VM_OFFSET_Y = 18;
	public static final int GW_VM_EVENT_TYPE = 19; // 标识判断事件的类型
	public static final int GW_VM_EVENT_SETTING = 20; // 设置
	/**
	 * Count of slots a vmData array needs, since the highest index above is 20.
	 */
	public static final int GW_VM_DATA_SIZE = 21;

	// gwidget 系统类型
	public static final int SYS_TYPE_NORMAL = 0; // 正常控件，参与绘制，参与event事件
	public static final int SYS_TYPE_NO_PAINT_WORLD = 1; // 不参与事器本身的绘制,参与event事件，如世界地图
	public static final int SYS_TYPE_DRAW_BACKGROUND = 2;// 参与绘制背景，不参与其它绘制，参与event事件，如魔法瓶响应范围
	public static final int SYS_TYPE_NO_PAINT_PARENT = 3;// 不参与父亲的绘制，参与子控件的绘制，参与event事件，如竖线panel

	public static final int YES = 1;
	public static final int NO = 0;

	// gwidget type ===========GContainer
	public static final int TYPE_NONE = -1;
	public static final int TYPE_GWIDGET = 0;
	/**
	 * Container types start at 50 so they stay apart from the leaf widget types numbered 1 to 8
	 * below.
	 */
	public static final int TYPE_GCONTAINER = 50;
	public static final int TYPE_GLINE_PANEL = TYPE_GCONTAINER + 1;
	public static final int TYPE_GTEXT_AREA = TYPE_GCONTAINER + 2;
	public static final int TYPE_GWINDOW = TYPE_GCONTAINER + 3;
	// ==========GCONTAINER

	public static final int TYPE_GICON = 1;
	public static final int TYPE_GGAME_ICON = 2;
	public static final int TYPE_GIMAGE_NUMBER = 3;
	public static final int TYPE_GLABEL = 4;
	public static final int TYPE_GPIXEL_LABEL = 5;
	public static final int TYPE_GSCROLL_BAR = 6;
	public static final int TYPE_GGAME_BAR = 7;
	public static final int TYPE_GSPINNER = 8;

	public static final int SHADE_DATA_SIZE = 6;

	/**
	 * Each SETTING_* value is a single bit inside vmData[GW_VM_EVENT_SETTING], so several can be
	 * combined with | and passed to setGWidgetSetting or isGWidgetSetting together.
	 */
	public static final int SETTING_IS_FOCUS = 1; // 0:否，1：是
	public static final int SETTING_IS_OUTVIEW = 1 << 1; // 0:否，1：是
	public static final int SETTING_IS_SCALE = 1 << 2; // 0:否，1：是
	public static final int SETTING_IS_SHOW = 1 << 3; // 0:否，1：是
	public static final int SETTING_NO_NEED_LAYOUT = 1 << 4;
	public static final int SETTING_CAN_MOUSE_CLICKED = 1 << 5;
	public static final int SETTING_CAN_MOUSE_DRAGGED = 1 << 6;
	public static final int SETTING_CAN_FOCUS = 1 << 7;
	public static final int SETTING_CAN_KEY_UP = 1 << 8;
	public static final int SETTING_CAN_KEY_DOWN = 1 << 9;
	public static final int SETTING_CAN_KEY_LEFT = 1 << 10;
	public static final int SETTING_CAN_KEY_RIGHT = 1 << 11;
	public static final int SETTING_CAN_MOUSE_REPEATED = 1 << 12;

	int borderLayoutType;
	int outHeight;// scroll Bar 范围
	int realHeight; // scroll Bar 范围
	/**
	 * One static array is shared by every widget that keeps the default colour tables, so writing
	 * into it would change all of them.
	 */
	public static final int[] DEFAULT_INT_ARRAY = { -1 };

	/** GWidget的Javaid标识 */
	private static int maxKey = 0;
	public Font font;
	int[] colorTable, foucsColorTable, fragmentTable, focusFragmentTable,
			shadeColorTable, focusShadeColorTable;
	int pressX, pressY;
	int[] vmData, grid3Data;
	GContainer parent;
	protected UIHandler uiHandler;
	/** 容纳哪些对象，例如结构体指针等或其它 */
	Object obj;
	private static final int MAX_VALUE = Integer.MAX_VALUE;

	/**
	 * The given array is stored, not copied, so later writes here show up in the caller's array.
	 * Flags are ORed into the existing setting word, so bits already set in vm survive. A max
	 * width or height of 0 is read as "no limit" and replaced with Integer.MAX_VALUE. The id and
	 * type are always overwritten, whatever vm held.
	 */
	public GWidget(int[] vm) {
		vmData = vm;

		setShow(true);
		this.font = Utilities.FONT;

		borderLayoutType = -1;
		setScale(true);
		colorTable = DEFAULT_INT_ARRAY;
		foucsColorTable = DEFAULT_INT_ARRAY;
		if (getMaxW() == 0) {
			setMaxWidth(MAX_VALUE);
		}

		if (getMaxH() == 0) {
			setMaxHeight(MAX_VALUE);
		}
		vmData[GW_VM_JAVA_GWIDGET] = nextKey();
		setType(TYPE_GWIDGET);
	}

	/**
	 * Stores the inverse: passing true clears SETTING_NO_NEED_LAYOUT.
	 */
	public void SetNeedLayout(boolean needLayout) {
		setGWidgetSetting(SETTING_NO_NEED_LAYOUT, !needLayout);
	}

	/**
	 * Sums the relative X of this widget and every ancestor; e.g. x=5 under a parent at 10 under a
	 * root at 20 gives 35.
	 */
	public int getAbsX() {
		int ret = vmData[2];
		GWidget tmpParent = parent;
		while (tmpParent != null) {
			ret += tmpParent.vmData[2];
			tmpParent = tmpParent.parent;
		}
		return ret;

	}

	public int getAbsY() {
		int ret = vmData[3];
		GWidget tmpParent = parent;
		while (tmpParent != null) {
			ret += tmpParent.vmData[3];
			tmpParent = tmpParent.parent;
		}
		return ret;
	}

	/**
	 * The vmData is copied, but the constructor then gives the clone a new Java id and resets its
	 * type to TYPE_GWIDGET. Tables, font and parent are shared references, not copies.
	 */
	public GWidget getClone() {
		GWidget copy = new GWidget(getVMDataCopy());
		setCloneData(copy);
		return copy;
	}

	/** 获取颜色表 */
	public int[] getColorTable() {
		return colorTable;
	}

	public int getEventType() {

		return vmData[GW_VM_EVENT_TYPE];
	}

	/** 获取颜色表 */
	public int[] getFocusColorTable() {
		return foucsColorTable;
	}

	public int[] getFocusFragmentTable() {
		return focusFragmentTable;
	}

	public int[] getFocusShadeColorTable() {
		return focusShadeColorTable;
	}

	/** 获取字体 */
	public Font getFont() {
		return font;
	}

	public int[] getFragmentTable() {
		return fragmentTable;
	}

	public int getH() {
		return vmData[GW_VM_H];
	}

	/**
	 * Recursively clips this widget's absolute rectangle, shifted by the scroll offset, to the
	 * parent's clip rectangle shrunk by the parent's borders. For a parent clip of {0,0,100,50}
	 * with borders left 2, right 3, top 4 and bottom 1, the child is clipped to {2,4,95,45}.
	 * Recursion stops at a root or at a GTextArea parent, where the widget's own unclipped
	 * rectangle is returned.
	 */
	public int[] getIntersect() {
		if (parent != null && parent.getType() != TYPE_GTEXT_AREA) {
			int xx = vmData[GW_VM_XX] + vmData[GW_VM_OFFSET_X];
			int yy = vmData[GW_VM_YY] + vmData[GW_VM_OFFSET_Y];
			int w = vmData[GW_VM_W];
			int h = vmData[GW_VM_H];
			int[] parentRect = parent.getIntersect();
			int[] intersect = Tool.rectGetIntersection(xx, yy, w, h,
					parentRect[0] + parent.vmData[GW_VM_BORDER_LEFT],
					parentRect[1] + parent.vmData[GW_VM_BORDER_TOP],
					parentRect[2] - parent.vmData[GW_VM_BORDER_LEFT]
							- parent.vmData[GW_VM_BORDER_RIGHT],
					parentRect[3] - parent.vmData[GW_VM_BORDER_TOP]
							- parent.vmData[GW_VM_BORDER_BOTTOM]);
			return intersect;
		} else {
			return new int[] { vmData[GW_VM_XX] + vmData[GW_VM_OFFSET_X],
					vmData[GW_VM_YY] + vmData[GW_VM_OFFSET_Y],
					vmData[GW_VM_W], vmData[GW_VM_H] };
		}
	}

	public int getJavaID() {
		return vmData[GW_VM_JAVA_GWIDGET];
	}

	public int getMaxH() {
		return vmData[GW_VM_MAX_HEIGHT];
	}

	public int getMaxW() {
		return vmData[GW_VM_MAX_WIDTH];
	}

	public int getMinH() {
		return vmData[GW_VM_MIN_HEIGHT];
	}

	public int getMinW() {
		return vmData[GW_VM_MIN_WIDTH];
	}

	public boolean getNoNeedLayout() {
		return isGWidgetSetting(SETTING_NO_NEED_LAYOUT);

	}

	public Object getObj() {
		return obj;
	}

	public GContainer getParent() {
		return parent;
	}

	/**
	 * Finds the nearest ancestor that is a GWindow, not counting this widget, or null if there is
	 * none.
	 */
	public GWindow getParentWindow() {
		if (parent != null && parent instanceof GWindow) {
			return (GWindow) parent;
		} else if (parent != null) {
			return parent.getParentWindow();
		} else {
			return null;
		}
	}

	public int getPressX() {
		return pressX;
	}

	public int getPressY() {
		return pressY;
	}

	public int[] getShadeColorTable() {
		return shadeColorTable;
	}

	public int getSystemType() {
		return vmData[GW_VM_SYS_TYPE];
	}

	public int getType() {
		return vmData[GW_VM_TYPE];
	}

	int[] getVMDataCopy() {
		return Tool.getCopyData(vmData);
	}

	public int[] getVmData() {
		return vmData;
	}

	public int getW() {
		return vmData[GW_VM_W];
	}

	public int getX() {
		return vmData[GW_VM_X];
	}

	public int getXX() {
		return vmData[GW_VM_XX];
	}

	public int getY() {
		return vmData[GW_VM_Y];
	}

	public int getYY() {
		return vmData[GW_VM_YY];
	}

	public boolean isEnableFocus() {
		return isGWidgetSetting(SETTING_CAN_FOCUS);
	}

	/** 是否具有输入焦点 */
	public boolean isFocus() {
		return isGWidgetSetting(SETTING_IS_FOCUS);
	}

	/**
	 * True if any bit of the given mask is set.
	 */
	public boolean isGWidgetSetting(int setting) {
		return (vmData[GW_VM_EVENT_SETTING] & setting) != 0;
	}

	/** 设置 是否被覆盖 */
	public boolean isOutView() {
		return isGWidgetSetting(SETTING_IS_OUTVIEW);
	}

	/** 是否自适应页面 */
	public boolean isScale() {
		return isGWidgetSetting(SETTING_IS_SCALE);
	}

	public boolean isShow() {
		return isGWidgetSetting(SETTING_IS_SHOW);
	}

	/**
	 * Shifts both the relative and the absolute coordinates by the same delta. Children's absolute
	 * fields are not touched here.
	 */
	public void move(int offsetX, int offsetY) {
		vmData[GW_VM_X] += offsetX;
		vmData[GW_VM_Y] += offsetY;
		vmData[GW_VM_XX] += offsetX;
		vmData[GW_VM_YY] += offsetY;
	}

	/**
	 * Returns the current counter and advances it, wrapping to 0 once it reaches
	 * Integer.MAX_VALUE, so ids run from 0 to MAX_VALUE-1.
	 */
	public int nextKey() {
		int key = maxKey;
		maxKey++;
		if (maxKey >= MAX_VALUE) {
			maxKey = 0;
		}
		return key;
	}

	/** whether any parent has a scrollBar */
	public boolean parentNeedScroll() {
		// The local variable hides the field while it walks up the chain, so the field itself is
		// not changed.
		GContainer parent = this.parent;
		while (parent != null) {
			if (parent.needScrollBar) {
				return true;
			}
			parent = parent.parent;
		}
		return false;

	}

	/**
	 * The arguments come in the order top, bottom, left, right. A negative value leaves that side
	 * unchanged, so callers can pass -1 to update only some sides.
	 */
	public void setBorder(int top, int bottom, int left, int right) {
		if (top >= 0) {
			vmData[GW_VM_BORDER_TOP] = top;
		}
		if (left >= 0) {
			vmData[GW_VM_BORDER_LEFT] = left;
		}
		if (right >= 0) {
			vmData[GW_VM_BORDER_RIGHT] = right;
		}
		if (bottom >= 0) {
			vmData[GW_VM_BORDER_BOTTOM] = bottom;
		}
	}

	/**
	 * The position is set first so the absolute fields are current. Width is then capped: inside a
	 * full-screen window (this one or the nearest ancestor) so that x+w stays within the screen,
	 * e.g. x=200, w=100 on a 240-wide screen gives w=40; otherwise to GameView.uiMaxWidth. Height
	 * is stored as given, and neither value goes through the negative check used by setW and setH.
	 */
	public void setBounds(int x, int y, int w, int h) {
		setPos(x, y);
		GWindow gw = null;
		if (this instanceof GWindow) {
			gw = (GWindow) this;
		} else {
			gw = getParentWindow();
		}
		if (gw != null && gw.fullScreen) {
			if (x + w > GameCanvas.SCREEN_WIDTH) {
				w = GameCanvas.SCREEN_WIDTH - x;
			}
		} else {
			if (w > (GameView.uiMaxWidth)) {
				w = GameView.uiMaxWidth;
			}
		}
		vmData[GW_VM_W] = w;
		vmData[GW_VM_H] = h;
	}

	void setCloneData(GWidget copy) {
		copy.uiHandler = uiHandler;
		copy.borderLayoutType = borderLayoutType;
		copy.font = font;
		copy.foucsColorTable = foucsColorTable;
		copy.colorTable = colorTable;
		copy.fragmentTable = fragmentTable;
		copy.focusFragmentTable = focusFragmentTable;
		copy.shadeColorTable = shadeColorTable;
		copy.focusShadeColorTable = focusShadeColorTable;
		copy.parent = parent;
		copy.outHeight = outHeight;
		copy.realHeight = realHeight;
	}

	/** 设置颜色表 */
	public void setColorTable(int[] colorTable) {
		this.colorTable = colorTable;
	}

	/** 设置是否支持手机上的前后焦点跟踪 */
	public void setEnableFocus(int isEnableFocus) {

		// Only YES turns focus support on; any other int turns it off.
		setGWidgetSetting(SETTING_CAN_FOCUS, isEnableFocus == YES);
	}

	public void setEventType(int eventType) {
		vmData[GW_VM_EVENT_TYPE] = eventType;
	}

	/** 设置所具有的输入焦点 */
	public void setFocus(boolean focus) {
		setGWidgetSetting(SETTING_IS_FOCUS, focus);
	}

	/** 设置颜色表 */
	public void setFocusColorTable(int[] foucsColorTable) {
		this.foucsColorTable = foucsColorTable;
	}

	public void setFocusFragmentTable(int[] focusFragmentTable) {
		this.focusFragmentTable = focusFragmentTable;
	}

	/**
	 * Stores the array itself and rewrites elements 1, 2 and 5 in place through XmlParse.checkInt,
	 * so the caller's array is changed too.
	 */
	public void setFocusShadeColorTable(int[] focusShadeColorTable) {
		this.focusShadeColorTable = focusShadeColorTable;
		if (this.focusShadeColorTable != null) {
			for (int i = 0; i < this.focusShadeColorTable.length; i++) {
				if (i == 1 || i == 2 || i == 5) {
					this.focusShadeColorTable[i] = XmlParse
							.checkInt(this.focusShadeColorTable[i]);
				}
			}
		}
	}

	/** 设置字体 */
	public void setFont(Font font) {
		this.font = font;
	}

	public void setFragmentTable(int[] fragmentTable) {
		this.fragmentTable = fragmentTable;
	}

	public void setGWidgetSetting(int setting, boolean on) {
		if (on) {
			vmData[GW_VM_EVENT_SETTING] |= setting;
		} else {
			vmData[GW_VM_EVENT_SETTING] &= ~setting;
		}
	}

	public void setGrid3Data(int gdata1, int gdata2, int gdata3, int gdata4,
			int gdata5, int gdata6, int gdata7, int gdata8) {
		// A new 8-element array is made on every call instead of filling the old one.
		grid3Data = new int[8];
		grid3Data[0] = gdata1;
		grid3Data[1] = gdata2;
		grid3Data[2] = gdata3;
		grid3Data[3] = gdata4;
		grid3Data[4] = gdata5;
		grid3Data[5] = gdata6;
		grid3Data[6] = gdata7;
		grid3Data[7] = gdata8;

	}

	public void setH(int h) {
		if (h >= 0) {
			vmData[GW_VM_H] = h;
		}
	}

	/** 设置箭头 */
	public void setKeyValue(boolean on) {
		setGWidgetSetting(SETTING_CAN_KEY_UP, on);
		setGWidgetSetting(SETTING_CAN_KEY_DOWN, on);
		setGWidgetSetting(SETTING_CAN_KEY_LEFT, on);
		setGWidgetSetting(SETTING_CAN_KEY_RIGHT, on);
	}

	/**
	 * Negative values are ignored, which leaves the previous limit in place; the other min and max
	 * setters follow the same rule.
	 */
	public void setMaxHeight(int MAX_HEIGHT) {
		if (MAX_HEIGHT >= 0) {
			vmData[GW_VM_MAX_HEIGHT] = MAX_HEIGHT;
		}
	}

	public void setMaxSize(int maxWidth, int maxHeight) {
		setMaxWidth(maxWidth);
		setMaxHeight(maxHeight);
	}

	public void setMaxWidth(int MAX_WIDTH) {
		if (MAX_WIDTH >= 0) {
			vmData[GW_VM_MAX_WIDTH] = MAX_WIDTH;
		}
	}

	public void setMinHeight(int MIN_HEIGHT) {
		if (MIN_HEIGHT >= 0) {
			vmData[GW_VM_MIN_HEIGHT] = MIN_HEIGHT;
		}
	}

	public void setMinSize(int minWidth, int minHeight) {

		setMinWidth(minWidth);
		setMinHeight(minHeight);

	}

	public void setMinWidth(int MIN_WIDTH) {
		if (MIN_WIDTH >= 0) {
			vmData[GW_VM_MIN_WIDTH] = MIN_WIDTH;
		}
	}

	public void setObj(Object o) {
		obj = o;
	}

	/**
	 * These offsets are added to the absolute position in getIntersect, and move and setPos leave
	 * them unchanged.
	 */
	public void setOffsetXY(int offsetX, int offsetY) {
		vmData[GW_VM_OFFSET_X] = offsetX;
		vmData[GW_VM_OFFSET_Y] = offsetY;
	}

	/** 设置 是否被覆盖 */
	public void setOutView(boolean outview) {
		setGWidgetSetting(SETTING_IS_OUTVIEW, outview);
	}

	/** 还要设置绝对位置 */
	public void setPos(int x, int y) {
		// X and Y must be written before getAbsX and getAbsY run, since those read them. Only this
		// widget's absolute fields are refreshed.
		vmData[GW_VM_X] = x;
		vmData[GW_VM_Y] = y;
		vmData[GW_VM_XX] = getAbsX();
		vmData[GW_VM_YY] = getAbsY();
	}

	/** 设置坐标x,y 坐标 */
	public void setPressXY(int pressX, int pressY) {
		this.pressX = pressX;
		this.pressY = pressY;
	}

	/** 设置自适应页面 */
	public void setScale(boolean scale) {
		setGWidgetSetting(SETTING_IS_SCALE, scale);
	}

	/**
	 * Works like setFocusShadeColorTable, rewriting elements 1, 2 and 5 of the caller's array in
	 * place.
	 */
	public void setShadeColorTable(int[] shadeColorTable) {
		this.shadeColorTable = shadeColorTable;
		if (this.shadeColorTable != null) {
			for (int i = 0; i < this.shadeColorTable.length; i++) {
				if (i == 1 || i == 2 || i == 5) {
					this.shadeColorTable[i] = XmlParse
							.checkInt(this.shadeColorTable[i]);
				}
			}
		}
	}

	public void setShow(boolean show) {
		setGWidgetSetting(SETTING_IS_SHOW, show);
	}

	/**
	 * Unlike setBounds, no screen or uiMaxWidth cap is applied; negative sizes are ignored by setW
	 * and setH.
	 */
	public void setSize(int w, int h) {
		setW(w);
		setH(h);
	}

	public void setSystemType(int systeType) {
		vmData[GW_VM_SYS_TYPE] = systeType;
	}

	/** 设置GWidget类型 */
	public void setType(int type) {
		vmData[GW_VM_TYPE] = type;
	}

	/**
	 * Clears the click and can-focus bits but leaves SETTING_IS_FOCUS as it was, so a widget that
	 * holds focus keeps it.
	 */
	public void setUnOperate() {
		setGWidgetSetting(SETTING_CAN_MOUSE_CLICKED, false);
		setGWidgetSetting(SETTING_CAN_FOCUS, false);
	}

	public void setW(int w) {
		if (w >= 0) {
			vmData[GW_VM_W] = w;
		}
	}
}
