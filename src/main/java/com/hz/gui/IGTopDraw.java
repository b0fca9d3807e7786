/*
 * Declares one draw() callback for content drawn in front.
 */
package com.hz.gui;

/**
 * 显示在最前端
 * 
 */
public abstract interface IGTopDraw {
	public void draw();
}
