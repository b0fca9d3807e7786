package com.hz.gui;
import java.util.Vector;
public class GContainer extends GWidget {
	public Vector children = new Vector();
	public GContainer(int[] vm) { super(vm); }
	void setGContainerData(GContainer c) {}
}
