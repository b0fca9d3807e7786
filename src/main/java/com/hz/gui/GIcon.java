package com.hz.gui;
public class GIcon extends GWidget {
	public GIcon(int[] vm) { super(vm); }
}
