/*
 * Pans this layout sideways by one screen width with a 300 ms animation driven by a Scroller.
 * Either scroll method starts an animation only when none is running, and computeScroll, which is
 * called while drawing, moves the view each frame and asks for another redraw until the Scroller
 * finishes. The left and right layouts are only stored for callers.
 */
package com.brasanix.share.android.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.brasanix.a.e.c;

public class MCShareLinearLayout extends LinearLayout {
	
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private Scroller mScroller; 
	private int screenWidth = 0;
    
    public MCShareLinearLayout(Context context) {
        super(context);
        init();
    }

    public MCShareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    	mScroller = new Scroller(getContext());
    	// The cast means this view must be built with an Activity context; any other Context
    	// throws ClassCastException here.
    	screenWidth = c.a((Activity)getContext());
    }
    
    @Override
    public void computeScroll() {
    	if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
    
    public LinearLayout getLeftLayout() {
        return leftLayout;
    }
    
    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public void scrollerToLeft(){
    	
    	//向左滑动
    	if(mScroller.isFinished()){
    		int startX = getScrollX();
    		// At rest the left scroll always ends at 0: with width 720, scrollX 0 starts at 720
    		// and scrollX 720 starts at 720, both ending at 0.
    		if(startX == 0){
    			startX = screenWidth;
    		}
    		int dx = -screenWidth;
    		mScroller.startScroll(startX, 0, dx, 0, 300);
            invalidate();
    	}
    }
    
    public void scrollerToRight(){
    	
    	//向右滑动
    	if(mScroller.isFinished()) {
    	// Moves one width to the right from wherever the view is, so scrollX 0 with width 720 ends
    	// at 720.
    	mScroller.startScroll(getScrollX(), 0, screenWidth, 0, 300);
    		
    		invalidate();
    	}
    }
    
    public void setLeftLayout(LinearLayout leftLayout) {
        this.leftLayout = leftLayout;
    }

    public void setRightLayout(LinearLayout rightLayout) {
        this.rightLayout = rightLayout;
    }
}
