/*
 * Animates a short-lived battle popup that drifts sideways and falls back under gravity: a string
 * drawn with digit frames from an image set, a plain font string, or a lone image. The first
 * action call pins the popup above its owner's battle sprite and then drops the owner. Each later
 * call advances xMove and yMove and returns true when the popup should be removed. Draw renders it
 * relative to a caller-supplied base offset.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NumEffect
{
    /** 坐标参考点 */
	private static final int anchor = Graphics.HCENTER;
    /** 数字间距 */
	private static final int numSpace = 0;


	Image image = null;

	/** 显示位置 */
	int drawX;
	int drawY;

	/** 位移 */
	int xMove;
	int yMove;

	/** 移动终点计数器 */
	byte endCount = 0;

    /** 图像集 */
	ImageSet numSet;

    /** 图像起始索引 */
	int  startIndex;

    /** 要显示的数字 */
	String numString;

	/** 水平速度 */
	int hSpeed;

	/** 垂直速度 */
	int vSpeed;
	
	Player numPlayer;
	/** 图像集索引 */
	int setIndex;

	public NumEffect(Player owner, int setIndex, int startIndex, String numStr, int hSpeed, int vSpeed)
	{
        numPlayer =  owner;
        this.setIndex =  setIndex;
		if(this.setIndex>=0){
			numSet = GameView.getImageSet(this.setIndex);
			this.startIndex = startIndex;
		}
		numString = numStr;
		this.hSpeed = hSpeed;
		this.vSpeed = vSpeed;
	}

	public NumEffect(Image img,int hSpeed,int vSpeed){
	    image=img;
		this.hSpeed = hSpeed;
		this.vSpeed = vSpeed;
	}

	/**
	 * 每帧更新位移，返回true表示效果结束
	 */
	public boolean action()
	{
		if(numPlayer!=null){
			setDrawPosition(numPlayer);
			numPlayer=null;
		}
		// 移动
		xMove += hSpeed;

		// 左右反弹
		if(numSet==null||numString==null||hSpeed==0){
		}else if (hSpeed > 0)
		{
			// The check uses half the string width, frame width times length shifted right once;
			// at an edge the speed is reversed and doubled, so 2 becomes -4.
			if (drawX + xMove + (numSet.getFrameWidth(startIndex) * numString.length() >> 1) >= GameCanvas.SCREEN_WIDTH)
			{
				hSpeed = -(hSpeed << 1);
			}
		}
		else
		{
			if (drawX + xMove - (numSet.getFrameWidth(startIndex) * numString.length() >> 1) <= 0)
			{
				hSpeed = -(hSpeed << 1);
			}
		}

		yMove += vSpeed;
		if (endCount > 0)
		{
			vSpeed ++;
			endCount--;

			// 结束
			if (endCount == 0)
			{
				return true;
			}
		}
		else
		{
			// The popup turns around when yMove reaches 12, or 0 when there is no sideways motion.
			// With hSpeed 0 and vSpeed -3, yMove goes -3, -5, -6, -6, -5, -3, 0, then vSpeed
			// becomes -1 and four more frames follow.
			int rate = 12;
			if(hSpeed==0){
				rate = 0;
			}
			// 移动到头
			if (yMove >= rate)
			{
				// 速度反向
				vSpeed = -vSpeed / 2;
				endCount = 4;
			}
			else// 否则,受重力影响
			{
			    vSpeed += 1;
			}
		}

		return false;
	}

	/**
	 * 以(xBase, yBase)为偏移绘制
	 */
	public void draw(Graphics g, int xBase, int yBase)
	{
		// 字体高度
		int fontHeight = Utilities.FONT_HEIGHT;

		// 有图像动画
		if (numSet != null)
		{
			fontHeight = numSet.getFrameHeight(startIndex);
		}

		// 绘制位置
		int fontX = xBase + drawX + xMove;
		int fontY = yBase + drawY + yMove;

		if(numString == null)
		{
		    Utilities.drawGameImage(g, image, fontX, fontY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		else if (numSet == null)
		{
			int fontW = Utilities.FONT.stringWidth(numString);
			// The box starts one pixel left of the centred string, is two pixels wider than it,
			// and sits directly above the anchor point.
			fontX=fontX-(fontW >> 1)-1;
			fontY=fontY-Utilities.FONT_HEIGHT;
			g.setColor(0x395959);
			g.fillRect(fontX, fontY, fontW + 2, Utilities.FONT_HEIGHT);
			g.setColor(0xffff00);
			g.drawString(numString, fontX+1, fontY, 0);
		}
		else
		{
		    /** 绘制背景 */
		    if(image!=null){
    			int charWidth = numSet.getFrameWidth(startIndex);
    			int strLength = numString.length();
    			int x = charWidth * strLength;
				// The background is centred near the left end of the number and halfway up the
				// digit height, because the digits are bottom-anchored at fontY.
				int xx=fontX-(x>>1)+3;
    			int yy=fontY-fontHeight/2;
    			Utilities.drawGameImage(g, image, xx, yy, Graphics.HCENTER | Graphics.VCENTER);
		    }

			// 绘制数字
			GameView.drawImageNumber(g, numSet, startIndex, numString, fontX, fontY,numSpace, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	public void setDrawPosition(int x, int y)
	{
		drawX = x;
		drawY = y;
	}

	/**
	 * 根据玩家战斗精灵位置设置显示位置
	 */
	public void setDrawPosition(Player player)
	{
		if(player!=null){
			GameSprite sprite = player.battleSprite;
			if(sprite!=null){
				// If the player has no battle sprite, the previous position is kept.
				int y=sprite.spriteY-24;
				//boss 显示位置
				if(setIndex==2001 || setIndex==2002){
					y=sprite.spriteY-60;
				}
				setDrawPosition(sprite.spriteX, y);
			}
		}
	}

	public void setOffset(int x, int y)
	{
		 xMove = x;
		 yMove = y;
	}

	public void setImage(Image i)
	{
		image = i;
	}
}
