/*
 * Keeps one image and a table of rectangular regions in it, and draws one region at a time at a
 * given anchor with a transform. createFragmentFile finds the table bytes, optionally loads the
 * image, and then parses the table with fromBytes. The image and the table come from the cache,
 * then from a resource file, then from pack data. Frame refers to regions by their position in the
 * table, which getIndexById resolves from the stored ids. The width and height getters report
 * sizes after a transform.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.image.GameImage;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 多个片段组成的集合。实际是一个图片集合。
 */
public class FragmentFile {
	/**
	 * 该资源集合的ID号
	 */
	private short fragmentNameID = -1;
	/**
	 * 该资源集合的图片
	 */
	protected GameImage gameImage;
	/**
	 * 各片段的ID集合
	 */
	protected byte[] ids;
	/**
	 * 各片段的X坐标集合
	 */
	protected short[] xCoords;
	/**
	 * 各片段的Y坐标集合
	 */
	protected short[] yCoords;
	/**
	 * 各片段的宽度集合
	 */
	protected short[] widthCoords;
	/**
	 * 各片段的高度集合
	 */
	protected short[] heightCoords;
	
	/**
	 * Fragment文件的构造函数
	 * 
	 * @param fragmentNameID	Fragment文件ID
	 */
	protected FragmentFile(short fragmentNameID) {
		this.fragmentNameID = fragmentNameID;
		gameImage = new GameImage(fragmentNameID, -1);
	}
	
	/**
	 * 克隆FragmentFile，并对gameImage进行引用
	 * 
	 * @param fragmentFile
	 * @return	克隆结果，参数为null时返回null
	 */
	public static FragmentFile cloneFragmentFile(FragmentFile fragmentFile) {
		if (fragmentFile == null) {
			return null;
		}
		
		// The clone shares the GameImage and every coordinate array by reference. The GameImage
		// made by the constructor is dropped, and edits to one instance's arrays show in the
		// other. clearImage on either one only nulls that instance's own reference.
		final FragmentFile clonefragmentFile = new FragmentFile(fragmentFile.fragmentNameID);
		clonefragmentFile.gameImage = fragmentFile.gameImage;
		clonefragmentFile.ids = fragmentFile.ids;
		clonefragmentFile.xCoords = fragmentFile.xCoords;
		clonefragmentFile.yCoords = fragmentFile.yCoords;
		clonefragmentFile.widthCoords = fragmentFile.widthCoords;
		clonefragmentFile.heightCoords = fragmentFile.heightCoords;
		return clonefragmentFile;
	}
	
	/**
	 * 创建FragmentFile
	 * 
	 * @param fragmentNameIDPrefix		图片路径前缀
	 * @param fragmentNameID		Fragment文件ID
	 * @return	创建失败时返回null
	 */
	public static FragmentFile createFragmentFile(String fragmentNameIDPrefix, short fragmentNameID, boolean needImage, byte[] fragmentBuf, byte[] gameImageBuf) {
		FragmentFile fragmentFile = null;
		DataInputStream dis = null;
		try {
			if (fragmentBuf == null) {
				
				// IDs fall into groups of four whose first member has (id - 1) divisible by 4. For
				// example, 1006 gives 1005 & 3 = 1. When isNeedChangeColorId agrees, it reads the
				// table of 1005, the first ID of its group.
				final int offset = (fragmentNameID - 1) & 3;
				int id = -1;
				if (offset > 0 && ResourceHandler.isNeedChangeColorId(fragmentNameID)) {
					id = fragmentNameID - offset;
				} else {
					id = fragmentNameID;
				}
				// Each source is tried in turn: the AniResourceSave cache, then the file
				// /ani/ani2/<id>.fr, then the pack data. A buffer passed in by the caller skips
				// all three.
				fragmentBuf = AniResourceSave.doGetAniResourceFromBytes(id + ".fr");
				if (fragmentBuf == null) {
					fragmentBuf = Utilities.getFileByte("/ani/ani2/" + id + ".fr");
				}
				
				if (fragmentBuf == null) {
					fragmentBuf = ResourceHandler.getPackImageData(ResourceHandler.packFrData, ResourceHandler.packFrIDList, id);
				}
			}
			// If the group's first ID gave nothing, the search repeats with the unfolded ID, this
			// time without the pack step.
			if (fragmentBuf == null) {
				fragmentBuf = AniResourceSave.doGetAniResourceFromBytes(fragmentNameID + ".fr");
			}
			if (fragmentBuf == null) {
				fragmentBuf = Utilities.getFileByte("/ani/ani2/" + fragmentNameID + ".fr");
			}
			// A buffer that is still null makes ByteArrayInputStream throw. The catch swallows
			// that, so the method returns null.
			dis = new DataInputStream(new ByteArrayInputStream(fragmentBuf));
			
			fragmentFile = new FragmentFile(fragmentNameID);
			// The image loads before the table is parsed. If parsing then throws, the loaded
			// instance is discarded and null is returned.
			if (needImage) {
				fragmentFile.loadImage(fragmentNameIDPrefix, fragmentNameID, gameImageBuf);
				
			}
			fragmentFile.fromBytes(dis, false);
			return fragmentFile;
		} catch (Exception e) {
		} finally {
			Tool.safeCloseInputStream(dis);
		}
		return null;
	}
	
	/**
	 * 清空图片
	 */
	public void clearImage() {
		gameImage = null;
	}
	
	/**
	 * 绘制指定片段
	 */
	public void draw(Graphics g, int index, int anchorX, int anchorY, boolean isTurn, int triTrans, int anchor) {
		// fromBytes allocates all five arrays together with the same size, so checking xCoords
		// alone covers the other four.
		if (gameImage != null && xCoords != null && index >= 0 && index < xCoords.length) {
			final int clipX = xCoords[index];// 各Fragment的坐标x
			final int clipY = yCoords[index];// 各Fragment的坐标y
			final int clipWidth = widthCoords[index];// 各Fragment的坐标w
			final int clipHeight = heightCoords[index];// 各Fragment的坐标h
			if (isTurn) {
				// A mirrored draw of an odd-width region moves one pixel left, while an even width
				// stays put. A width of 15 shifts anchorX by 1, and a width of 16 does not. The
				// transform is also replaced by its mirrored form.
				anchorX = anchorX - (clipWidth & 1);
				triTrans = Utilities.getTransfromAfterMirror(triTrans);
			}
			Utilities.drawGameRegion(g, gameImage.getImage(), clipX, clipY, clipWidth, clipHeight, triTrans, anchorX, anchorY, anchor);
		}
	}
	
	/**
	 * 从数据流创建FragmentFile实例
	 * 
	 * @param dis
	 * @param isShortType		各片段的坐标值类型
	 * @throws Exception
	 */
	protected final void fromBytes(DataInputStream dis, boolean isShortType) throws Exception {
		// Each entry is an id byte followed by x, y, width and height. These are either 2-byte
		// big-endian shorts or single bytes converted with Tool.byte2short. A count of zero or
		// less leaves the arrays as they were, so lookups return their fallback values.
		final int size = Tool.byte2short(dis.readByte());
		if (size > 0) {
			ids = new byte[size];
			xCoords = new short[size];
			yCoords = new short[size];
			widthCoords = new short[size];
			heightCoords = new short[size];
			for (int i = 0; i < size; i++) {
				ids[i] = dis.readByte(); 
				if (isShortType) {
					xCoords[i] = dis.readShort();
					yCoords[i] = dis.readShort();
					widthCoords[i] = dis.readShort();
					heightCoords[i] = dis.readShort();
				} else {
					xCoords[i] = Tool.byte2short(dis.readByte());
					yCoords[i] = Tool.byte2short(dis.readByte());
					widthCoords[i] = Tool.byte2short(dis.readByte());
					heightCoords[i] = Tool.byte2short(dis.readByte());
				}
			}
		}
	}
	
	/**
	 * 获得指定片段旋转后，高度
	 */
	public int getHeightByIndex(int index, int triTrans) {
		// Files whose ID is in 8000..10000 or 15000..15999 always report height 0, so
		// Frame.getFrameHeight ignores them.
		if ((fragmentNameID >= 8000 && fragmentNameID <= 10000) || (fragmentNameID >= 15000 && fragmentNameID < 16000)) {
			return 0;
		}
		if (heightCoords != null && index >= 0 && index < heightCoords.length) {
			if (isRotate(triTrans)) {
				return widthCoords[index];
			}
			return heightCoords[index];
		}
		return 0;
	}
	
	/**
	 * 获得指定片段的索引
	 */
	public byte getIndexById(byte id) {
		if (ids != null) {
			final int length = ids.length;
			// A table with a single entry always yields index 0, whatever id is asked for. An id
			// that is not found, or a missing table, gives -1.
			if (length == 1) {
				return 0;
			}
			// The loop counter is an int, so every entry is searched; indexes above 127 come back
			// as negative bytes, which callers read unsigned.
			for (int i = 0; i < length; i++) {
				if (ids[i] == id) {
					return (byte) i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 获得Fragment文件ID
	 */
	public int getNameID() {
		return fragmentNameID;
	}
	
	/**
	 * 获得图片的调色板ID
	 */
	public int getPalID() {
		if (gameImage == null) {
			return -1;
		}
		return gameImage.getPalID();
	}
	
	/**
	 * 获得指定片段旋转后，宽度
	 */
	public int getWidthByIndex(int index, int triTrans) {
		if (widthCoords != null && index >= 0 && index < widthCoords.length) {
			if (isRotate(triTrans)) {
				return heightCoords[index];
			}
			return widthCoords[index];
		}
		return 0;
	}
	
	private final boolean isRotate(int triTrans) {
		// For transform values 5 and 6, both size getters swap width and height.
		return triTrans == 5 || triTrans == 6;
	}
	
	/**
	 * 判断图片是否存在
	 */
	protected boolean isNullImage() {
		return gameImage == null || gameImage.getImage() == null;
	}
	
	protected final void loadImage(String fragmentNameIDPrefix, short fragmentNameID) {
		loadImage(fragmentNameIDPrefix, fragmentNameID, null);
	}
	
	protected final void loadImage(String fragmentNameIDPrefix, short fragmentNameID, byte[] gameImageBuf) {
		Image image = null;
		// Image bytes passed in by the caller win over every lookup and are loaded with no
		// palette. The "/common/" prefix loads prefix + id + ".png" directly.
		if (gameImageBuf != null) {
			image = Utilities.loadColorImage(gameImageBuf, null);
		} else if (fragmentNameIDPrefix == "/common/") {
			image = Utilities.readPNGFile(fragmentNameIDPrefix + fragmentNameID + ".png");
		} else {
			// Here a grouped ID reads its own .pl data but the PNG of its group's first ID. For
			// 1007 the offset is 2, so it loads 1007.pl together with 1005.png. Each resource
			// tries the cache, then /ani/ani2, then the pack.
			final int offset = (fragmentNameID - 1) & 3;
			if (offset > 0 && ResourceHandler.isNeedChangeColorId(fragmentNameID)) {
				byte[] plRes = AniResourceSave.doGetAniResourceFromBytes(fragmentNameID + ".pl");
				if (plRes == null) {
					plRes = Utilities.getFileByte("/ani/ani2/" + fragmentNameID + ".pl");
				}
				if (plRes == null) {
					plRes = ResourceHandler.getAniPlDataInPack(fragmentNameID);
				}
				byte[] pngRes = AniResourceSave.doGetAniResourceFromBytes((fragmentNameID - offset) + ".png");
				if (pngRes == null) {
					pngRes = Utilities.getFileByte("/ani/ani2/" + (fragmentNameID - offset) + ".png");
				}
				image = Utilities.loadColorImage(pngRes == null ? ResourceHandler.getAniPngDataInPack(fragmentNameID - offset) : pngRes, plRes);
			} else {
				byte[] pngRes = AniResourceSave.doGetAniResourceFromBytes(fragmentNameID + ".png");
				if (pngRes == null) {
					pngRes = Utilities.getFileByte("/ani/ani2/" + fragmentNameID + ".png");
				}
				image = Utilities.loadColorImage(pngRes == null ? ResourceHandler.getAniPngDataInPack(fragmentNameID) : pngRes, null);
			}
		} 
		// The GameImage is recreated after clearImage, using the instance's own ID rather than the
		// parameter. If every source failed, image is null and isNullImage reports true.
		if (gameImage == null) {
			gameImage = new GameImage(this.fragmentNameID, -1);
		}
		gameImage.setImage(image);
	 }
}
