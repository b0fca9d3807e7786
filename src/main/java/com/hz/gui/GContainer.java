/*
 * Holds an ordered list of child widgets and sizes and places them by the mode in layoutData, then
 * sizes itself to fit the content. When the content is taller than the maximum height, it scrolls
 * through a separate GScrollBar. Scrolling shifts the children's relative y by the change in
 * gsb.scrollPos and marks children outside the view as outView. Key routing, pointer hit-testing,
 * painting and cycling all walk the same child tree recursively. Layout resets the scroll to the
 * top, so show runs layout first and only then recomputes absolute positions.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 容器控件：容纳子控件，负责布局、滚动、按键与点击查找、绘制
 * <pre>
 * layoutData数据含义
 * layoutData[0]- 布局方式 LAYOUT_
 * layoutData[1]- 水平间距
 * layoutData[2]- 垂直间距
 * layoutData[3]- 保留
 * layoutData[4]- 填充标识 FILL_W / FILL_H
 * layoutData[5]- 网格列数
 * </pre>
 */
public class GContainer extends GWidget {
	/**
	 * In this mode layout places nothing, never shrinks the container below its current size, and
	 * skips fill and the scroll update.
	 */
	public static final int LAYOUT_NONE = 0; // 子控件保持自己的坐标
	public static final int LAYOUT_V = 1;
	public static final int LAYOUT_H = 2;
	/**
	 * The modes go through a switch on the exact value, so a mode that combines bits matches no
	 * case and no child is moved.
	 */
	public static final int LAYOUT_GRID = 4; // 按layoutData[5]列逐行排列
	public static final int LAYOUT_GRID2 = 8; // 同LAYOUT_GRID
	/**
	 * The fill values are bits tested in layoutData[4], so both can be set at once; each takes
	 * effect only in its matching mode.
	 */
	public static final int FILL_W = 512; // 竖排时子控件撑满内宽
	public static final int FILL_H = 1024; // 横排时子控件撑满内高

	/**
	 * Child order is layout and paint order; pointer search walks it backwards so that a child
	 * painted later is hit first.
	 */
	public Vector children;
	public int[] layoutData;
	public boolean needScrollBar;
	/**
	 * The scroll bar is kept out of children, so layout, fill and scrolling never move it.
	 */
	GScrollBar gsb;
	/**
	 * These are recomputed only while needScrollBar is set; they are -1 when no shown child
	 * overlaps the view.
	 */
	public int firstInViewIndex, lastInViewIndex;
	boolean canCatchKey, catchHotKey;
	/**
	 * Created on the first addTopDraw; its entries are drawn after everything else in
	 * paintContainer.
	 */
	public Vector topDrawVector;

	public GContainer(int[] vm) {
		super(vm);
		children = new Vector();
		layoutData = new int[6];
		setType(TYPE_GCONTAINER);
	}

	/** 加入子控件；已在别的容器中时先从那里移出 */
	public void add(GWidget child) {
		insert(child, children.size());
	}

	public void insert(GWidget child, int index) {
		if (child == null) {
			return;
		}
		// A scroll bar replaces gsb instead of joining children.
		if (child instanceof GScrollBar) {
			addScrollBar((GScrollBar) child);
			return;
		}
		// The child is taken out of its old parent first, so moving a child within this same
		// container also works; the index then counts positions after that removal.
		if (child.parent != null) {
			child.parent.children.removeElement(child);
		}
		// Only the upper end is clamped, turning a too-large index into an append.
		if (index > children.size()) {
			index = children.size();
		}
		children.insertElementAt(child, index);
		child.parent = this;
	}

	/** destroy为true时被移出的容器同时清空自己的子控件 */
	public void remove(GWidget child, boolean destroy) {
		// removeElement returns false for a widget that is not a child, so a foreign widget keeps
		// its parent.
		if (child == null || !children.removeElement(child)) {
			return;
		}
		child.parent = null;
		// clear calls remove with destroy set, so a whole subtree of containers is emptied
		// recursively.
		if (destroy && child instanceof GContainer) {
			((GContainer) child).clear();
		}
	}

	public void clear() {
		// The loop runs backwards so that each removal does not shift the indices it has yet to
		// visit.
		for (int i = children.size() - 1; i >= 0; i--) {
			remove(getJavaChild(i), true);
		}
	}

	/** 移出全部子控件(不析构)，滚动回到顶端 */
	public void takeAway() {
		for (int i = children.size() - 1; i >= 0; i--) {
			remove(getJavaChild(i), false);
		}
		if (gsb != null) {
			gsb.reset();
		}
	}

	/**
	 * 批量加入库控件的拷贝：pos为每个拷贝的x,y，texts为GLabel拷贝的文字，events为事件类型
	 */
	public void batchAdd(UIHandler layer, GWidget lib, int count, int[] pos, String[] texts, int[] events) {
		if (lib == null) {
			return;
		}
		for (int i = 0; i < count; i++) {
			GWidget copy = lib.getClone();
			// Child i takes pos[2i] and pos[2i+1]; for example the third copy uses pos[4] and
			// pos[5]. A copy with no pair left keeps its cloned position.
			if (pos != null && i * 2 + 1 < pos.length) {
				copy.setPos(pos[i * 2], pos[i * 2 + 1]);
			}
			if (texts != null && i < texts.length && copy instanceof GLabel) {
				((GLabel) copy).setText(texts[i]);
			}
			if (events != null && i < events.length) {
				copy.setEventType(events[i]);
			}
			add(copy);
			if (layer != null) {
				layer.addEventGWidget(copy);
			}
		}
	}

	public int getChildNum() {
		return children.size();
	}

	public GWidget getJavaChild(int index) {
		// Returns null for any index outside the list, including -1, which getScrollStep relies
		// on.
		return index >= 0 && index < children.size() ? (GWidget) children.elementAt(index) : null;
	}

	public int getIndex(GWidget child) {
		return children.indexOf(child);
	}

	/** 按事件类型在所有后代中深度优先查找 */
	public GWidget getJavaChildByEvent(int eventType) {
		// A child's own event type is checked before its descendants, so the first match in child
		// order wins at every depth.
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			if (child.getEventType() == eventType) {
				return child;
			}
			if (child instanceof GContainer) {
				GWidget found = ((GContainer) child).getJavaChildByEvent(eventType);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public GWidget getClone() {
		GContainer copy = new GContainer(getVMDataCopy());
		setCloneData(copy);
		setGContainerData(copy);
		return copy;
	}

	/** 子控件、滚动条都拷贝一份 */
	protected void setGContainerData(GContainer copy) {
		copy.layoutData = layoutData.clone();
		copy.needScrollBar = needScrollBar;
		copy.canCatchKey = canCatchKey;
		copy.catchHotKey = catchHotKey;
		if (gsb != null) {
			copy.addScrollBar((GScrollBar) gsb.getClone());
		}
		for (int i = 0; i < children.size(); i++) {
			// The cloned children go through add, so their parent becomes the copy.
			copy.add(getJavaChild(i).getClone());
		}
	}

	/*------------------------------ layout ------------------------------*/

	public void setLayoutMode(int mode, int hGap, int vGap, int reserved, int fill, int columns) {
		// A fresh array replaces layoutData, so an array shared with a clone is never written
		// through.
		layoutData = new int[] { mode, hGap, vGap, reserved, fill, columns };
	}

	public void setVLayout(int gap, int fill) {
		setLayoutMode(LAYOUT_V, 0, gap, 0, fill, 0);
	}

	public void setHLayout(int gap, int fill) {
		setLayoutMode(LAYOUT_H, gap, 0, 0, fill, 0);
	}

	/** 网格列数，至少为1 */
	public int getLayoutGColumn() {
		return layoutData[5] > 0 ? layoutData[5] : 1;
	}

	/**
	 * 先布局子容器，再按布局方式排列显示中的子控件，按内容定出自身尺寸(受最小/最大尺寸限制)；
	 * 内容高于最大高度时需要滚动，滚动位置回到顶端。
	 */
	public void layout() {
		// The first pass sizes every child, hidden ones too, and keeps the largest width and
		// height as the grid cell size.
		int mode = layoutData[0];
		int hGap = layoutData[1], vGap = layoutData[2];
		int bl = vmData[GW_VM_BORDER_LEFT], bt = vmData[GW_VM_BORDER_TOP];
		int cellW = 0, cellH = 0;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			// Clearing outView here lets every child be tested again; without scrolling nothing
			// sets it back.
			child.setOutView(false);
			if (child instanceof GContainer) {
				((GContainer) child).layout();
			} else {
				// Clamps to min and max; for example w 10 with min 20 and max 100 becomes 20.
				child.setSize(Math.min(Math.max(child.getW(), child.getMinW()), child.getMaxW()),
						Math.min(Math.max(child.getH(), child.getMinH()), child.getMaxH()));
			}
			cellW = Math.max(cellW, child.getW());
			cellH = Math.max(cellH, child.getH());
		}
		int cols = getLayoutGColumn();
		int x = bl, y = bt, right = 0, bottom = 0, k = 0;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			// Hidden children are skipped. In a layout mode, children flagged noNeedLayout keep
			// their position and do not count toward the content size.
			if (!child.isShow() || mode != LAYOUT_NONE && child.getNoNeedLayout()) {
				continue;
			}
			switch (mode) {
			case LAYOUT_V:
				place(child, bl, y, child.getW(), child.getH());
				y += child.getH() + vGap;
				break;
			case LAYOUT_H:
				place(child, x, bt, child.getW(), child.getH());
				x += child.getW() + hGap;
				break;
			case LAYOUT_GRID:
			case LAYOUT_GRID2:
				// Row-major cells; with cols 3 the fifth placed child (k 4) sits in column 1, row
				// 1, at bl+cellW+hGap, bt+cellH+vGap.
				place(child, bl + k % cols * (cellW + hGap), bt + k / cols * (cellH + vGap), child.getW(),
						child.getH());
				break;
			}
			// k counts only placed children, so hidden ones leave no empty cell.
			k++;
			// Child coordinates already include the left and top borders, so only the right and
			// bottom borders are added below.
			right = Math.max(right, child.getX() + child.getW());
			bottom = Math.max(bottom, child.getY() + child.getH());
		}
		int w = right + vmData[GW_VM_BORDER_RIGHT];
		int h = bottom + vmData[GW_VM_BORDER_BOTTOM];
		if (mode == LAYOUT_NONE) {
			w = Math.max(w, getW());
			h = Math.max(h, getH());
		}
		// fullH is the unclamped content height. With content 300 and maxH 200 the container gets
		// height 200, scroll range 100, and needScrollBar becomes true.
		int fullH = Math.max(h, getMinH());
		setSize(Math.min(Math.max(w, getMinW()), getMaxW()), Math.min(fullH, getMaxH()));
		if (mode != LAYOUT_NONE) {
			// Fill needs this container's final size, so it runs after setSize.
			fill(mode);
			needScrollBar = fullH > getH();
			if (gsb != null) {
				// The children have just been placed unscrolled, so the scroll position must go
				// back to 0 to match them.
				gsb.reset();
				gsb.maxScrollDis = fullH - getH();
				// The visible span is the inner height, without the top and bottom borders.
				gsb.showDis = getH() - bt - vmData[GW_VM_BORDER_BOTTOM];
			}
			updateInView();
		}
		// This runs in every mode, so the bar follows the container's new size even in
		// LAYOUT_NONE.
		refreshScrollBar();
	}

	/** 普通控件用setBounds定位，使其按新尺寸更新(如文字滚动) */
	private static void place(GWidget child, int x, int y, int w, int h) {
		// On a container, setPos also repositions its descendants.
		if (child instanceof GContainer) {
			child.setPos(x, y);
			child.setSize(w, h);
		} else {
			child.setBounds(x, y, w, h);
		}
	}

	private void fill(int mode) {
		int fill = layoutData[4];
		int innerW = getW() - vmData[GW_VM_BORDER_LEFT] - vmData[GW_VM_BORDER_RIGHT];
		int innerH = getH() - vmData[GW_VM_BORDER_TOP] - vmData[GW_VM_BORDER_BOTTOM];
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			if (child.getNoNeedLayout()) {
				continue;
			}
			if (mode == LAYOUT_V && (fill & FILL_W) != 0) {
				// Only widens: with innerW 100, child width 60 and maxW 80, the child becomes 80
				// wide.
				place(child, child.getX(), child.getY(), Math.min(Math.max(child.getW(), innerW), child.getMaxW()),
						child.getH());
			} else if (mode == LAYOUT_H && (fill & FILL_H) != 0) {
				place(child, child.getX(), child.getY(), child.getW(),
						Math.min(Math.max(child.getH(), innerH), child.getMaxH()));
			}
		}
	}

	/** 重新布局并刷新绝对坐标 */
	public void show() {
		// layout changes relative positions and sizes, so absolute positions must be refreshed
		// afterwards.
		layout();
		setAbs();
	}

	/** 按相对坐标刷新自己及所有后代的绝对坐标 */
	public void setAbs() {
		setPos(getX(), getY());
	}

	public void setPos(int x, int y) {
		super.setPos(x, y);
		// Each child re-applies its own relative position against this container's new one; nested
		// containers recurse through this same override.
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			child.setPos(child.getX(), child.getY());
		}
		if (gsb != null) {
			gsb.setPos(gsb.getX(), gsb.getY());
		}
	}

	/*------------------------------ scroll ------------------------------*/

	public GScrollBar getScrollBar() {
		return gsb;
	}

	public void addScrollBar(GScrollBar bar) {
		gsb = bar;
		if (bar != null) {
			bar.parent = this;
		}
	}

	/** 滚动条靠右边框，高为内高 */
	public void refreshScrollBar() {
		if (gsb == null) {
			return;
		}
		int bt = vmData[GW_VM_BORDER_TOP];
		// The bar goes inside the right border, in coordinates relative to this container.
		gsb.setPos(getW() - vmData[GW_VM_BORDER_RIGHT] - gsb.getBarWidth(), bt);
		gsb.setH(getH() - bt - vmData[GW_VM_BORDER_BOTTOM]);
	}

	/** 滚动到pos(0..maxScrollDis)，布局中的子控件随之上下移动 */
	void scrollTo(int pos) {
		if (gsb == null) {
			return;
		}
		// The upper clamp comes first, so a negative maxScrollDis still ends at 0.
		if (pos > gsb.maxScrollDis) {
			pos = gsb.maxScrollDis;
		}
		if (pos < 0) {
			pos = 0;
		}
		// Going from 0 to 40 gives dy -40, so every laid-out child moves up 40.
		int dy = gsb.scrollPos - pos;
		gsb.scrollPos = pos;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			// Children flagged noNeedLayout stay fixed while the content scrolls.
			if (!child.getNoNeedLayout()) {
				child.setPos(child.getX(), child.getY() + dy);
			}
		}
		updateInView();
	}

	/** 完全在可视区外的子控件标为outView；记录首个和末个可见子控件的索引 */
	private void updateInView() {
		// Without scrolling, the flags keep the false value that layout set, and the indices keep
		// their old values.
		if (!needScrollBar) {
			return;
		}
		int top = vmData[GW_VM_BORDER_TOP];
		int bottom = getH() - vmData[GW_VM_BORDER_BOTTOM];
		firstInViewIndex = -1;
		lastInViewIndex = -1;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			// Any partial overlap counts as in view; with top 4, a child at y -10 with height 20
			// is in view.
			boolean in = child.getY() + child.getH() > top && child.getY() < bottom;
			child.setOutView(!in);
			// A hidden child inside the view is not marked outView but is left out of the indices.
			if (in && child.isShow()) {
				if (firstInViewIndex < 0) {
					firstInViewIndex = i;
				}
				lastInViewIndex = i;
			}
		}
	}

	/** oy为负的滚动位置，例如-40表示滚动到40 */
	public void setChildrenOffset(int ox, int oy) {
		scrollTo(-oy);
	}

	/** 滚动到控件完全可见 */
	public void setScrollBar(GWidget widget) {
		if (widget == null || gsb == null) {
			return;
		}
		// The widget's y is taken from absolute coordinates, so it can be a deeper descendant
		// rather than a direct child.
		int y = widget.getAbsY() - getAbsY();
		int over = y + widget.getH() - (getH() - vmData[GW_VM_BORDER_BOTTOM]);
		// The top check wins. A widget taller than the inner height is aligned to the top.
		if (y < vmData[GW_VM_BORDER_TOP]) {
			scrollTo(gsb.scrollPos + y - vmData[GW_VM_BORDER_TOP]);
		} else if (over > 0) {
			scrollTo(gsb.scrollPos + over);
		}
	}

	/** 焦点从lastFocus移到focus时滚动到focus可见 */
	public void setSrollBar(GWidget lastFocus, GWidget focus) {
		setScrollBar(focus);
	}

	/** 一步滚动的距离：首个可见子控件的高度加间距 */
	private int getScrollStep() {
		// When nothing is in view or no scrolling was computed, the index can be -1 or stale; a
		// null child then falls back to the font height.
		GWidget child = getJavaChild(firstInViewIndex);
		return child != null ? child.getH() + layoutData[2] : Utilities.FONT_HEIGHT;
	}

	/** 内容向上移(看下面) */
	public void moveUp() {
		if (gsb != null) {
			scrollTo(gsb.scrollPos + getScrollStep());
		}
	}

	/** 内容向下移(看上面) */
	public void moveDown() {
		if (gsb != null) {
			scrollTo(gsb.scrollPos - getScrollStep());
		}
	}

	/** 向下拖动(yrel>0)看上面的内容 */
	public void pointerDrag(int xrel, int yrel) {
		if (needScrollBar && gsb != null) {
			// Dragging down by 10 lowers scrollPos by 10, revealing content above.
			scrollTo(gsb.scrollPos - yrel);
		}
	}

	/*------------------------------ key ------------------------------*/

	public boolean canCatchKey() {
		return canCatchKey;
	}

	public void setCatchKey(boolean catchKey) {
		canCatchKey = catchKey;
	}

	public void setCatchHotKey(boolean catchHotKey) {
		this.catchHotKey = catchHotKey;
	}

	/**
	 * 找出接收按键的容器(自己优先，再按子控件顺序)：热键要求catchHotKey，方向键要求canCatchKey且
	 * 设置了该方向(SETTING_CAN_KEY_)
	 */
	public GContainer getCatchKeyContainer(boolean hotKey, int keySetting) {
		if (!isShow()) {
			return null;
		}
		// For a direction key, a keySetting of 0 accepts any direction. This container is checked
		// before its children, so a catching ancestor shadows catching descendants.
		if (hotKey ? catchHotKey : canCatchKey && (keySetting == 0 || isGWidgetSetting(keySetting))) {
			return this;
		}
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			if (child instanceof GContainer) {
				GContainer found = ((GContainer) child).getCatchKeyContainer(hotKey, keySetting);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void hotKeyPress(int key) {}

	public void keyPressUp() {
		// The up key shows the content above, which is what moveDown does.
		moveDown();
	}

	public void keyPressDown() {
		moveUp();
	}

	public void keyPressLeft() {}

	public void keyPressRight() {}

	/*------------------------------ pointer ------------------------------*/

	public GWidget searchPressGWidget(int x, int y) {
		return searchGWidget(x, y, SETTING_CAN_MOUSE_CLICKED);
	}

	/** 拖动只找需要滚动的容器或其滚动条 */
	public GWidget searchDragGWidget(int x, int y) {
		return searchGWidget(x, y, SETTING_CAN_MOUSE_DRAGGED);
	}

	public GWidget searchRepeatedGWidget(int x, int y) {
		return searchGWidget(x, y, SETTING_CAN_MOUSE_REPEATED);
	}

	/** 后画的在上面，所以子控件从后往前找，最深的先命中 */
	private GWidget searchGWidget(int x, int y, int setting) {
		// Hit-testing uses the rectangle from getIntersect, and a container that fails the test
		// hides its whole subtree.
		if (!isShow() || isOutView() || !isIn(this, x, y)) {
			return null;
		}
		boolean drag = setting == SETTING_CAN_MOUSE_DRAGGED;
		// The bar is tested before the children, so it wins over children under it; repeated
		// presses never hit it.
		if (needScrollBar && gsb != null && gsb.isShow() && setting != SETTING_CAN_MOUSE_REPEATED
				&& isIn(gsb, x, y)) {
			return gsb;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			GWidget child = getJavaChild(i);
			if (!child.isShow() || child.isOutView()) {
				continue;
			}
			if (child instanceof GContainer) {
				GWidget found = ((GContainer) child).searchGWidget(x, y, setting);
				if (found != null) {
					return found;
				}
			} else if (!drag && child.isGWidgetSetting(setting) && isIn(child, x, y)) {
				return child;
			}
		}
		// If no child matched, the container itself answers: for a drag only when it scrolls,
		// otherwise only when it has that setting.
		if (drag ? needScrollBar : isGWidgetSetting(setting)) {
			return this;
		}
		return null;
	}

	private static boolean isIn(GWidget widget, int x, int y) {
		int[] r = widget.getIntersect();
		// Half-open bounds: a point on the right or bottom edge is outside.
		return x >= r[0] && y >= r[1] && x < r[0] + r[2] && y < r[1] + r[3];
	}

	/*------------------------------ draw ------------------------------*/

	public void addTopDraw(IGTopDraw draw) {
		if (topDrawVector == null) {
			topDrawVector = new Vector();
		}
		topDrawVector.addElement(draw);
	}

	public IGTopDraw getJavaTopDraw(int index) {
		return topDrawVector != null && index >= 0 && index < topDrawVector.size()
				? (IGTopDraw) topDrawVector.elementAt(index) : null;
	}

	/**
	 * 画自己(SYS_TYPE_NO_PAINT_WORLD/NO_PAINT_PARENT不画)，再画子控件(SYS_TYPE_DRAW_BACKGROUND不画)，
	 * 然后画滚动条和最前端的内容；可视区外的子控件不画
	 */
	public void paintContainer() {
		if (!isShow() || isOutView()) {
			return;
		}
		int sysType = getSystemType();
		// Only NORMAL and DRAW_BACKGROUND paint the container itself; DRAW_BACKGROUND then skips
		// the children.
		if (this instanceof IGPaint && (sysType == SYS_TYPE_NORMAL || sysType == SYS_TYPE_DRAW_BACKGROUND)) {
			((IGPaint) this).paint();
		}
		if (sysType != SYS_TYPE_DRAW_BACKGROUND) {
			for (int i = 0; i < children.size(); i++) {
				GWidget child = getJavaChild(i);
				if (!child.isShow() || child.isOutView()) {
					continue;
				}
				int childType = child.getSystemType();
				if (child instanceof GContainer) {
					((GContainer) child).paintContainer();
				} else if (child instanceof IGPaint
						&& (childType == SYS_TYPE_NORMAL || childType == SYS_TYPE_DRAW_BACKGROUND)) {
					((IGPaint) child).paint();
				}
			}
		}
		// The bar and the top draws come after the children, so they appear over them.
		if (needScrollBar && gsb != null && gsb.isShow()) {
			gsb.paint();
		}
		for (int i = 0; topDrawVector != null && i < topDrawVector.size(); i++) {
			((IGTopDraw) topDrawVector.elementAt(i)).draw();
		}
	}

	/** 更新自己(IGCycle)和显示中的子控件 */
	public void cycleContainer() {
		// The container's own cycle runs even when it is hidden; hidden children and their
		// subtrees are skipped, while outView children still cycle.
		if (this instanceof IGCycle) {
			((IGCycle) this).cycle();
		}
		for (int i = 0; i < children.size(); i++) {
			GWidget child = getJavaChild(i);
			if (!child.isShow()) {
				continue;
			}
			if (child instanceof GContainer) {
				((GContainer) child).cycleContainer();
			} else if (child instanceof IGCycle) {
				((IGCycle) child).cycle();
			}
		}
	}
}
