/*
 * Holds one node of an escort route map read from a server message. Its position is scaled to the
 * drawing size and later offset to centre it on the screen. fromNewEscortPoint parses a node, and
 * getAbsPx and getAbsPy then turn its stored coordinates into screen coordinates.
 */
package com.hz.core;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.net.Message;

import javax.microedition.lcdui.Image;

public class NewEscortPoint {

	public int id;

	public byte icon;

	public short px, py;

	public byte[] connectID; // 可以去的模块，每次只有连接的线

	public boolean isPass;

	public ImageSet imgSet;

	public NewEscortPoint[] pointList;

	public static final byte STATUS_NO_PASS = 0;

	public static final byte STATUS_PASS = 1;

	public static final byte STATUS_NEXT_PASS = 2;

	Image img;

	int offsetX, offsetY;

	protected int mapWidth =320;

	protected int mapHeight =480;

	public static final int STANDARD_WIDTH = 320;

	public static final int STANDARD_HEIGHT = 480;

	public static NewEscortPoint fromNewEscortPoint(Message msg, int width, int height) {
		NewEscortPoint newEscortPoint = new NewEscortPoint();
		newEscortPoint.id = msg.getInt();
		newEscortPoint.icon = msg.getByte();
		short px = msg.getShort();
		short py = msg.getShort();
		newEscortPoint.isPass = msg.getBoolean();
		// Coordinates are scaled down only for a nonzero size below 320x480; e.g. px 160 with
		// width 240 becomes 160*240/320 = 120. Larger sizes keep the raw values.
		if (width < STANDARD_WIDTH && width != 0) {
			px = (short) (px * width / STANDARD_WIDTH);
		}
		if (height < STANDARD_HEIGHT && height != 0) {
			py = (short) (py * height / STANDARD_HEIGHT);
		}
		newEscortPoint.px = px;
		newEscortPoint.py = py;
		// A byte count comes before the connected ids.
		newEscortPoint.connectID = new byte[msg.getByte()];
		for (int i = 0; i < newEscortPoint.connectID.length; i++) {
			newEscortPoint.connectID[i] = msg.getByte();
		}
		return newEscortPoint;
	}

	public short getAbsPx(int imgW) {
		short abspx = px;
		// Centres the image when the screen is wider; e.g. a 480 screen and a 320 image add
		// (480-320)/2 = 80.
		if (GameCanvas.SCREEN_WIDTH > imgW) {
			abspx = (short) (abspx + (GameCanvas.SCREEN_WIDTH - imgW) / 2);
		}
		return abspx;
	}

	public short getAbsPy(int imgH) {
		short abspy = py;
		if (GameCanvas.SCREEN_HEIGHT > imgH) {
			abspy = (short) (abspy + (GameCanvas.SCREEN_HEIGHT - imgH) / 2);
		}
		return abspy;
	}

	public byte getImageIcon() {
		byte id = 0;
		// Points not yet passed use icon 0.
		if (isPass) {
			id = icon;
		}
		return id;
	}
}
