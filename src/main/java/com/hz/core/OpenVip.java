package com.hz.core;

import java.util.Vector;

/**
 * Plain VIP progress holder; itemVector holds the items needed to level.
 */
public class OpenVip {

	public int curExp;//当前exp
	public int maxExp;//最大的Exp
	public String strInfo;//玩家显示信息
	public Vector itemVector;//玩家vip升级所需要的道具
}
