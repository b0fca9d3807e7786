package com.hz.gui;
public class GImageNumer extends GWidget {
	public GImageNumer(int[] vm) { super(vm); }
}
