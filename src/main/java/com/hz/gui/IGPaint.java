package com.hz.gui;

/**
 * 绘制接口
 * 
 */
public abstract interface IGPaint {
	/**
	 * 绘制控件，采用Z坐标根据父容器坐标设置的方式进行绘制，如子控件Z坐标不好设置，也可不设置Z坐标，采用本接口的方式继承后重写本方法进行绘制
	 * 
	 */
	public void paint();
}
