/*
 * Checks GContainer layout, scrolling, key focus and child lookup on widgets built directly from
 * GWidget data arrays, with no canvas. Each test builds its own tree, and only GameView.uiMaxWidth
 * is shared static state.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belteria.android.MidpTestRunner;
import com.hz.main.GameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class GContainerTest {

	@Before
	public void setUp() {
		// setBounds caps widths at uiMaxWidth, which the canvas sets at start
		GameView.uiMaxWidth = 240;
	}

	/**
	 * A bare widget whose minimum size is the only size the layouts see.
	 */
	private static GWidget widget(int w, int h) {
		GWidget widget = new GWidget(new int[GWidget.GW_VM_DATA_SIZE]);
		widget.setMinSize(w, h);
		return widget;
	}

	@Test
	public void verticalLayoutStacksShownChildrenInOrder() {
		GContainer box = new GContainer(new int[GWidget.GW_VM_DATA_SIZE]);
		// Gap 2 between children; the border order proven by the checks is top 3, bottom 3, left
		// 4, right 4.
		box.setVLayout(2, 0);
		box.setBorder(3, 3, 4, 4);
		GWidget a = widget(30, 10), hidden = widget(99, 99), b = widget(50, 20), c = widget(40, 10);
		hidden.setShow(false);
		box.add(a);
		box.add(hidden);
		box.add(b);
		box.add(c);
		box.setPos(100, 200);
		box.layout();
		box.setAbs();
		// The hidden child takes no room: a sits at top 3, b at 3 + 10 + 2 = 15, and c at 15 + 20
		// + 2 = 37, all at left 4.
		assertEquals(3, a.getY());
		assertEquals(15, b.getY());
		assertEquals(37, c.getY());
		assertEquals(4, b.getX());
		// setAbs adds the container's position, so c's absolute y is 200 + 37.
		assertEquals(237, c.getYY());
		// Width is 4 + widest 50 + 4 = 58; height is 3 + 10 + 2 + 20 + 2 + 10 + 3 = 50.
		assertEquals(58, box.getW());
		assertEquals(50, box.getH());
	}

	@Test
	public void scrollingMovesTheInViewRange() {
		GContainer list = new GContainer(new int[GWidget.GW_VM_DATA_SIZE]);
		list.setVLayout(0, 0);
		list.setMaxHeight(50);
		list.addScrollBar(GScrollBar.getScrollBar(0, 4, 0, 0));
		// Five rows of 20 give 100 pixels of content against a 50-pixel cap, so the bar's range is
		// 100 - 50 = 50.
		for (int i = 0; i < 5; i++) {
			list.add(widget(30, 20));
		}
		list.show();
		assertTrue(list.needScrollBar);
		assertEquals(50, list.getScrollBar().maxScrollDis);
		assertEquals(0, list.firstInViewIndex);
		// The view covers 0 to 50, so rows 0 (0 to 20), 1 (20 to 40) and 2 (40 to 60, partly) are
		// in view.
		assertEquals(2, list.lastInViewIndex);

		// An offset of -30 moves the view to 30 to 80, which holds rows 1 to 3; row 0 ends at 20
		// and is marked out of view.
		list.setChildrenOffset(0, -30);
		assertEquals(30, list.getScrollBar().getScrollPos());
		assertEquals(1, list.firstInViewIndex);
		assertEquals(3, list.lastInViewIndex);
		assertTrue(list.getJavaChild(0).isOutView());

		list.pointerDrag(0, -100); // past the end stops at maxScrollDis
		assertEquals(50, list.getScrollBar().getScrollPos());
		assertEquals(4, list.lastInViewIndex);
		// At scroll 50 the last row, at content y 80, sits at 80 - 50 = 30 within the view.
		assertEquals(30, list.getJavaChild(4).getY());
	}

	@Test
	public void arrowKeysMoveFocusThroughTheCatchingWindow() {
		GContainer frame = new GContainer(new int[GWidget.GW_VM_DATA_SIZE]);
		GWindow window = new GWindow(new int[GWidget.GW_VM_DATA_SIZE]);
		window.setVLayout(0, 0);
		// Only a window with key values on is returned as the container that catches arrow keys.
		window.setKeyValue(true);
		GWidget[] items = new GWidget[3];
		for (int i = 0; i < items.length; i++) {
			items[i] = widget(30, 10);
			items[i].setEnableFocus(GWidget.YES);
			window.add(items[i]);
		}
		frame.add(window);
		frame.show();
		window.setFirstFocus();

		GContainer catcher = frame.getCatchKeyContainer(false, GWidget.SETTING_CAN_KEY_DOWN);
		assertSame(window, catcher);
		catcher.keyPressDown();
		assertSame(items[1], window.focusWidget);
		assertFalse(items[0].isFocus());
		assertTrue(items[1].isFocus());
		// From the second item, the first up press reaches the first item and the second wraps to
		// the last.
		catcher.keyPressUp();
		catcher.keyPressUp(); // wraps from the first to the last
		assertSame(items[2], window.focusWidget);

		window.setKeyValue(false);
		assertNull(frame.getCatchKeyContainer(false, GWidget.SETTING_CAN_KEY_DOWN));
	}

	@Test
	public void childByEventIsFoundInNestedContainers() {
		GContainer frame = new GContainer(new int[GWidget.GW_VM_DATA_SIZE]);
		GLinePanel panel = new GLinePanel(new int[GWidget.GW_VM_DATA_SIZE]);
		GWidget deep = widget(10, 10);
		// The event type is the key getJavaChildByEvent matches; the search must descend into the
		// nested panel to reach it.
		deep.setEventType(77);
		frame.add(widget(10, 10));
		frame.add(panel);
		panel.add(deep);
		assertSame(deep, frame.getJavaChildByEvent(77));
		assertNull(frame.getJavaChildByEvent(78));
	}
}
