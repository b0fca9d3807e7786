package com.hz.gui;

/**
 * 更新
 * 
 */
public abstract interface IGCycle {
	/**
	 * 设置是否需要执行更新动作
	 * 
	 * @param needExecuteCycle
	 */
	public void setNeedExecuteCycle(boolean needExecuteCycle);

	/**
	 * 是否需要执行更新动作
	 * 
	 * @return
	 */
	public boolean needExecuteCycle();

	/**
	 * 更新
	 */
	public void cycle();

	/**
	 * 设置控件更新速度
	 * 
	 * @param speed
	 */
	public void setSpeed(int speed);

}
