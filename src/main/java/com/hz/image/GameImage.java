package com.hz.image;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import javax.microedition.lcdui.Image;

/**
 * 
 * 游戏用到的Image类，包括当前image,及其nameID,palID
 * 
 */
public class GameImage {

	Image image;
	int key;

	/**
	 * 通过nameID,palID生成一个gameImage对象
	 * 
	 * @param nameID
	 * @param palID
	 */
	public GameImage(int nameID, int palID) {
		// The nameID and palID are packed into one int key; equality and both getters read back
		// from it, so image identity is the pair, not the Image object.
		key = Tool.setKeyXY(nameID, palID);
	}

	/**
	 * 获得当前image对象
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * 获得当前nameID
	 */
	public int getNameID() {
		return Tool.getXKey(key);
	}

	/**
	 * 获得当前PalID
	 */
	public int getPalID() {
		return Tool.getYKey(key);
	}

	/**
	 * 判断当前image和指定image相等
	 * 
	 * @param gi
	 */
	public boolean isEquals(GameImage gi) {
		// Compares only the packed key, so two instances with the same nameID and palID count as
		// equal even if their loaded images differ; null yields false.
		return gi != null && gi.key == key;
	}

	/**
	 * 加载图片
	 * 
	 * @param imgFile
	 *            图片
	 * @param palFile
	 *            palette
	 */
	public void loadImage(byte[] imgFile, byte[] palFile) {
		// Replaces any earlier image; the key is unchanged, so getNameID and getPalID still report
		// the constructor's values.
		image = Utilities.loadColorImage(imgFile, palFile);
	}

	/**
	 * 设置image
	 */
	public void setImage(Image img) {
		image = img;
	}

}
