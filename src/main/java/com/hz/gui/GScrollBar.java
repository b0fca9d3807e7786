package com.hz.gui;
public class GScrollBar extends GWidget {
	public GScrollBar(int[] vm) { super(vm); }
}
