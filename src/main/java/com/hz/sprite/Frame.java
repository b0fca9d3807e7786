/*
 * A frame is a list of placed regions. Each entry picks a FragmentFile from the owning sprite's
 * fragmentFiles, a region index inside it, an offset from the anchor and a transform. fromBytes
 * fills the five parallel arrays and resolves stored ids to indexes through the sprite. draw and
 * the size methods then walk those arrays. updateCloakCoord places the cloak and inner sprites at
 * the first region that comes from a file with an ID in the 6000s.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * 帧，包含一系列的Fragment
 */
public class Frame {
	/************************************属性************************************/
	/**
	 * Fragment文件索引集合
	 */
	byte fragmentFileIndexs[] = null;
	/**
	 * Fragment索引集合
	 */
	byte fragmentIndexs[] = null;
	/**
	 * 各Fragment的X中心坐标集合
	 */
	byte centerXs[] = null;
	/**
	 * 各Fragment的Y中心坐标集合
	 */
	byte centerYs[] = null;
	/**
	 * 各Fragment的变换类型
	 */
	byte transformTypes[] = null;
	
	/************************************方法************************************/
	
	/**
	 * 绘制帧平铺出来的图像
	 */
	public void draw(Graphics g, int anchorX, int anchorY, boolean isTurn, GameSprite decSprite) {
		// 1.如果当前GameSprite无fragmentFiles，则返回
		final FragmentFile fragmentFiles[] = decSprite.fragmentFiles;
		if (fragmentFiles == null || fragmentFileIndexs == null) {
			return;
		}
		
		// 2.开始绘制帧
		for (int n = 0; n < fragmentFileIndexs.length; n++) {
			// Entries whose file slot in the sprite is null are skipped, both here and in the size
			// and cloak methods.
			FragmentFile dFragmentFile = fragmentFiles[fragmentFileIndexs[n]];
			if (dFragmentFile == null) {
				continue;
			}
			
			final int index = Tool.byte2short(fragmentIndexs[n]);
			final int triTrans = transformTypes[n];
			int newAnchorX = anchorX;
			// When turned, the X offset is mirrored about the anchor, while the Y offset always
			// adds.
			if (isTurn) {// 翻转
				newAnchorX -= centerXs[n];
			} else {
				newAnchorX += centerXs[n];
			}
			
			final int newAnchorY = anchorY + centerYs[n];
			// An anchor of 3 equals Graphics.HCENTER | Graphics.VCENTER, so each region is centred
			// on its offset point.
			dFragmentFile.draw(g, index, newAnchorX, newAnchorY, isTurn, triTrans, 3);
		}
	}
	
	/**
	 * 从byte[]创建帧实例
	 */
	public void fromBytes(DataInputStream dis, byte[] gameSpriteFragmentFileIndexs, GameSprite decSprite) {
		// A read failure is swallowed. Arrays already allocated keep zeros in the entries that
		// were never read, so those entries point at file 0, region 0.
		try {
			int size = Tool.byte2short(dis.readByte());
			if (size > 0) {
				fragmentFileIndexs = new byte[size];
				fragmentIndexs = new byte[size];
				centerXs = new byte[size];
				centerYs = new byte[size];
				transformTypes = new byte[size];
				for (int n = 0; n < size; n++) {
					// The file index must be resolved first, because getFragmentIndexById looks
					// the region id up inside that file.
					byte fIndex = GameSprite.getFragmentFileIndex(gameSpriteFragmentFileIndexs, dis.readByte());
					byte index = decSprite.getFragmentIndexById(fIndex, dis.readByte());
					fragmentFileIndexs[n] = fIndex;
					fragmentIndexs[n] = index;
					
					centerXs[n] = dis.readByte();
					centerYs[n] = dis.readByte();
					transformTypes[n] = Utilities.getTranslate(dis.readByte());
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获得帧平铺出来的图像的高度（最大100）
	 */
	public int getFrameHeight(GameSprite decSprite) {
		// Both bounds start at 0, so the anchor row is always inside the span. For example, a
		// region centred at y = -20 with height 30 gives top = -35 and bottom = 0, so the result
		// is 35.
		int top = 0;
		int bottom = 0;
		
		if (fragmentFileIndexs != null) {
			FragmentFile fragmentFiles[] = decSprite.fragmentFiles;
			if (fragmentFiles == null) {
				return top;
			}
			for (int i = 0; i < fragmentFileIndexs.length; i++) {
				FragmentFile dFragmentFile = fragmentFiles[fragmentFileIndexs[i]];
				if (dFragmentFile == null) {
					continue;
				}
				int h = dFragmentFile.getHeightByIndex(Tool.byte2short(fragmentIndexs[i]), transformTypes[i]) / 2;
				top = Math.min(top, centerYs[i] - h);
				bottom = Math.max(bottom, centerYs[i] + h);
			}
			top = Math.abs(top - bottom);
			// Heights above 100 are clamped to 100. A frame with no entries returns 0.
			if (top > 100) {
				top = 100;
			}
		}
		return top;
	}
	
	/**
	 * 获得帧平铺出来的图像的宽度
	 */
	public int getFrameWidth(GameSprite decSprite) {
		int left = 0;
		int right = 0;
		
		if (fragmentFileIndexs != null) {
			FragmentFile fragmentFiles[] = decSprite.fragmentFiles;
			if (fragmentFiles == null) {
				return left;
			}
			for (int i = 0; i < fragmentFileIndexs.length; i++) {
				FragmentFile dFragmentFile = fragmentFiles[fragmentFileIndexs[i]];
				if (dFragmentFile == null) {
					continue;
				}
				int w = dFragmentFile.getWidthByIndex(Tool.byte2short(fragmentIndexs[i]), transformTypes[i]) / 2;
				left = Math.min(centerXs[i] - w, left);
				right = Math.max(centerXs[i] + w, right);
			}
			// Width uses the same span rule as height, including the anchor column, but it has no
			// upper limit.
			left = Math.abs(left - right);
		}
		return left;
	}
	
	/**
	 * 根据anchor更新披风，内衣位置
	 */
	public void updateCloakCoord(int anchorX, int anchorY, boolean trans, GameSprite decSprite) {
		// 1.如果当前GameSprite无fragmentFiles，则返回
		int cloathX = -9999;
		// If no region from a 6000-range file is found, both sprites are moved to (-9999, -9999).
		// An early return leaves them where they were.
		int cloathY = -9999;
		FragmentFile fragmentFiles[] = decSprite.fragmentFiles;
		if (fragmentFiles == null || fragmentFileIndexs == null) {
			return;
		}
		GameSprite clothSprite = decSprite.cloakSprite;
		GameSprite innerSprite = decSprite.innerSprite;
		for (int i = 0; i < fragmentFileIndexs.length; i++) {
			FragmentFile dFragmentFile = fragmentFiles[fragmentFileIndexs[i]];
			if (dFragmentFile == null) {
				continue;
			}
			// Only the first matching entry counts. Its offset is mirrored the same way draw
			// mirrors it.
			if (dFragmentFile.getNameID() / 1000 == 6) {
				if (trans) {
					cloathX = anchorX - centerXs[i];
				} else {
					cloathX = anchorX + centerXs[i];
				}
				cloathY = anchorY + centerYs[i];
				break;
			}
		}
		if (clothSprite != null) {
			clothSprite.setSpritePosition(cloathX, cloathY);
		}
		if (innerSprite != null) {
			innerSprite.setSpritePosition(cloathX, cloathY);
		}
	}
}
