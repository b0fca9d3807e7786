package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * Static holder for the world screen's movement and pointer state; every member is static, so all
 * callers share one pending path and one pointed NPC.
 */
public class WorldPanel {
	public static UIHandler gameworldPanelUI;

	/**
	 * Pending pixel moves of the player, each a packed x/y offset
	 */
	public static Vector myMoveVector = new Vector();
	/**
	 * Id of the NPC last hit by the pointer
	 */
	private static short pointNpcId = -1;
	/**
	 * Cell offsets searched around the pointer for a passable target
	 */
	private static final byte[][] POINTER_NEARFY = { { 0, 0 }, { -1, 0 }, {
			1, 0 }, { 0, -1 }, { 0, 1 }, { -1, -1 }, { 1, -1 }, { -1, 1 }, {
			1, 1 }, { -2, 2 }, { -2, 1 }, { -2, 0 }, { -2, -1 }, { -2, -2 }, {
			-1, -2 }, { 0, -2 }, { 1, -2 }, { 2, -2 }, { 2, -1 }, { 2, 0 }, {
			2, 1 }, { 2, 2 }, { 1, 2 }, { 0, 2 }, { -1, 2 } };

	/**
	 * Converts a path of cell directions into pixel steps, starting from the
	 * path point nearest to the model's current pixel position
	 */
	public static Vector changeDirMoveVectorToPixelMove(Model model,
			int moveDis, Vector moveDirVector) {
		Vector vecAll = new Vector();
		if (moveDirVector == null) {
			return vecAll;
		}

		GameMap gameMap = GameWorld.gameMap;
		if (gameMap == null) {
			return vecAll;
		}

		int px = model.getPx();
		int py = model.getPy();
		int gx = model.getGx();
		int gy = model.getGy();
		int px1 = gx * 24;
		int py1 = gy * 24;

		int minDis = Math.abs(px - px1) + Math.abs(py - py1);
		// pixel position on the path nearest to the model
		int nearX = px1;
		int nearY = py1;
		int dirCount = moveDirVector.size();
		for (int i = 0; i < dirCount; i++) {
			byte dir = ((Byte) moveDirVector.elementAt(i)).byteValue();
			if (dir == 8) {
				continue;
			}
			byte dir2 = 8;
			if (i + 1 < dirCount) {
				dir2 = ((Byte) moveDirVector.elementAt(i + 1)).byteValue();
			}
			boolean two = true;
			// A diagonal step is only taken when the next direction exists and differs from this
			// one; a repeated or absent next direction falls back to a straight step.
			if ((dir2 == 8) || (dir2 == dir)) {
				two = false;
			}
			// This is the cell beside the current one in the second direction, so a combined move
			// is refused when it would cut across a blocked cell.
			int faceDirXY = getFaceXY(gx, gy, dir2);
			int xx = Tool.getXKey(faceDirXY);
			int yy = Tool.getYKey(faceDirXY);
			if (!gameMap.isCanPass(xx, yy)) {
				two = false;
			}
			if (two) {
				// move diagonally by combining this and the next direction
				int dis = 24;
				while (dis > 0) {
					int moveDisTemp = Math.min(dis, moveDis);
					int moveX = getMoveXByDir(dir, moveDisTemp);
					int moveY = getMoveYByDir(dir, moveDisTemp);
					int moveX2 = getMoveXByDir(dir2, moveDisTemp);
					int moveY2 = getMoveYByDir(dir2, moveDisTemp);
					int moveXY = Tool.setKeyXY(moveX + moveX2, moveY + moveY2);
					vecAll.addElement(new Integer(moveXY));
					px1 += moveX + moveX2;
					py1 += moveY + moveY2;

					// Once minDis reaches 0 the model sits exactly on a path point, so later
					// points can no longer be nearer and the steps gathered so far are kept.
					if (minDis > 0) {
						int dis2 = Math.abs(px - px1) + Math.abs(py - py1);
						// On a match the steps already collected are discarded, so the result
						// starts at the nearest path point rather than at the model's cell; "<="
						// lets a later equal point win.
						if (dis2 <= minDis) {
							minDis = dis2;
							vecAll.removeAllElements();
							nearX = px1;
							nearY = py1;
						}
					}
					// Each cell is 24 pixels wide, so with moveDis 10 the steps are 10, 10 and 4,
					// and the last one never overshoots the cell.
					dis -= moveDis;
				}

				int faceDirXY2 = getFaceXY(gx, gy, dir);
				int gx2 = Tool.getXKey(faceDirXY2);
				int gy2 = Tool.getYKey(faceDirXY2);
				int faceDirXY3 = getFaceXY(gx2, gy2, dir2);
				gx = Tool.getXKey(faceDirXY3);
				gy = Tool.getYKey(faceDirXY3);
				// The diagonal consumed both this direction and the next, so the following entry
				// is skipped.
				i++;
			} else {
				int dis = 24;
				while (dis > 0) {
					int moveDisTemp = Math.min(dis, moveDis);
					int moveX = getMoveXByDir(dir, moveDisTemp);
					int moveY = getMoveYByDir(dir, moveDisTemp);
					int moveXY = Tool.setKeyXY(moveX, moveY);
					vecAll.addElement(new Integer(moveXY));
					px1 += moveX;
					py1 += moveY;

					if (minDis > 0) {
						int dis2 = Math.abs(px - px1) + Math.abs(py - py1);
						if (dis2 <= minDis) {
							minDis = dis2;
							vecAll.removeAllElements();
							nearX = px1;
							nearY = py1;
						}
					}
					dis -= moveDis;
				}
				int tempfDirXY2 = getFaceXY(gx, gy, dir);
				gx = Tool.getXKey(tempfDirXY2);
				gy = Tool.getYKey(tempfDirXY2);
			}
		}
		// steps from the current position to the nearest path point
		Vector vecSupple = new Vector();
		if (nearX != px) {
			if (nearX > px) {
				for (int px2 = nearX - px; px2 > 0; px2 -= moveDis) {
					vecSupple.addElement(new Integer(Tool.setKeyXY(
							Math.min(px2, moveDis), 0)));
				}
			} else {
				for (int px2 = px - nearX; px2 > 0; px2 -= moveDis) {
					vecSupple.addElement(new Integer(Tool.setKeyXY(
							-Math.min(px2, moveDis), 0)));
				}
			}
		}
		if (nearY != py) {
			if (nearY > py) {
				for (int py2 = nearY - py; py2 > 0; py2 -= moveDis) {
					vecSupple.addElement(new Integer(Tool.setKeyXY(0,
							Math.min(py2, moveDis))));
				}
			} else {
				for (int py2 = py - nearY; py2 > 0; py2 -= moveDis) {
					vecSupple.addElement(new Integer(Tool.setKeyXY(0,
							-Math.min(py2, moveDis))));
				}
			}
		}
		// The gap steps are inserted at the front in reverse so they keep their order ahead of the
		// path steps.
		for (int i = vecSupple.size() - 1; i >= 0; i--) {
			vecAll.insertElementAt(vecSupple.elementAt(i), 0);
		}
		return vecAll;
	}

	/**
	 * Checks for an NPC at the given point or along the next move
	 * 
	 * @param model
	 * @param isMouse
	 *            whether the check comes from a pointer
	 * @return true if an NPC was found (and handled)
	 */
	public static boolean checkNpc(Player model, int px, int py, boolean isMouse) {
		boolean isFind = false;
		int fXY[][] = null;
		if (isMouse) {
			// The previous pointer choice is cleared first, so a tap that misses every NPC leaves
			// the id at -1.
			setPointNpc(-1);
			fXY = new int[1][2];
			fXY[0][0] = px;
			fXY[0][1] = py;
		} else {
			fXY = model.getNextMovePos(px, py);
		}
		if (fXY != null) {
			for (int i = 0; i < fXY.length; i++) {
				NPC npc;
				if (isMouse) {
					npc = GameWorld.getPointCheckNPC(fXY[i][0], fXY[i][1]);
				} else {
					npc = GameWorld.getNPC(fXY[i][0], fXY[i][1]);
				}
				if (npc != null && npc.npcType != 1
						&& npc.npcType != 4
						&& npc.isEnable()) {
					if (isMouse) {
						setPointNpc(npc.getId());
						isFind = true;
						break;
					}
					// While a pointer path is running, only the NPC chosen by the pointer is acted
					// on, so walking past another NPC does not trigger it.
					if (myMoveVector.size() > 0) {
						if (getPointNpcId() != npc.getId()) {
							continue;
						}
					}
					isFind = NPC.doNpc(npc);
					break;
				}
			}
		}

		return isFind;
	}

	public static void clearMyMove() {
		if (myMoveVector != null) {
			myMoveVector.removeAllElements();
		}
	}

	/**
	 * Corrects a key/pointer move against obstacles
	 * 
	 * @param px
	 * @param py
	 * @param pDx
	 * @param pDy
	 * @return the corrected packed offset
	 */
	public static int correctMoveDis(int px, int py, int pDx, int pDy, int moveDis) {
		int DisX = 0, DisY = 0;
		if (pDx != 0) {
			DisX = getCanMoveDisX(px, py, pDx);
		}
		if (pDy != 0) {
			DisY = getCanMoveDisY(px, py, pDy);
		}
		// When neither axis can move at all, a sideways slide around the obstacle is tried instead
		// of stopping.
		if (DisX == 0 && DisY == 0) {
			return findMoveDis(px, py, pDx, pDy, moveDis);
		}

		return Tool.setKeyXY(DisX, DisY);
	}

	private static void doAskCancelAutoMove() {
		int sureIndex = UIHandler.waitForTwiceSureUI("\u653e\u5f03\u5bfb\u8def",
				"\u662f\u5426\u653e\u5f03\u81ea\u52a8\u5bfb\u8def\uff1f", 17);
		if (sureIndex == 10) {
			GameWorld.myPlayer.clearAutoMoveList();
		}
	}

	/**
	 * Finds a sideways offset that lets a blocked move slide around an obstacle
	 * 
	 * @param x
	 * @param y
	 * @return the packed offset, or 0
	 */
	private static int findMoveDis(int x, int y, int movex, int movey, int moveSpeed) {
		if (GameWorld.gameMap == null) {
			return 0;
		}

		if (Math.abs(movex) > Math.abs(movey)) {
			if (movex == 0) {
				return 0;
			}
			int nextX = x + (movex >= 0 ? 24 : -24);
			int DisUp = getCanNotMoveDisY(nextX, y, (byte) 3);
			if (DisUp != -1) {
				int lastY = -getCanMoveDisY(x, y, -DisUp);
				// A slide side is dropped unless the model can move at least the full distance to
				// the free row, so it never slides into a wall.
				if (lastY == 0 || lastY < DisUp) {
					DisUp = -1;
				}
			}
			int DisDown = getCanNotMoveDisY(nextX, y, (byte) 2);
			if (DisDown != -1) {
				int lastY = getCanMoveDisY(x, y, DisDown);
				if (lastY == 0 || lastY < DisDown) {
					DisDown = -1;
				}
			}
			if (DisUp == -1 && DisDown == -1) {
				return 0;
			}
			// The nearer free side wins, and downward wins on a tie; the slide is capped at
			// moveSpeed per step.
			if (DisUp == -1 || DisUp >= DisDown && DisDown != -1) {
				return Tool.setKeyXY(0, Math.min(moveSpeed, DisDown));
			}
			return Tool.setKeyXY(0, -Math.min(moveSpeed, DisUp));
		} else {
			if (movey == 0) {
				return 0;
			}
			int nextY = y + (movey >= 0 ? 24 : -24);
			int DisLeft = getCanNotMoveDisX(x, nextY, (byte) 1);
			if (DisLeft != -1) {
				int lastX = -getCanMoveDisX(x, y, -DisLeft);
				if (lastX == 0 || lastX < DisLeft) {
					DisLeft = -1;
				}
			}
			int DisRight = getCanNotMoveDisX(x, nextY, (byte) 0);
			if (DisRight != -1) {
				int lastX = getCanMoveDisX(x, y, DisRight);
				if (lastX == 0 || lastX < DisRight) {
					DisRight = -1;
				}
			}
			if (DisLeft == -1 && DisRight == -1) {
				return 0;
			}
			// The nearer free side wins, and rightward wins on a tie; the slide is capped at
			// moveSpeed per step.
			if (DisLeft == -1 || DisLeft >= DisRight && DisRight != -1) {
				return Tool.setKeyXY(Math.min(moveSpeed, DisRight), 0);
			}
			return Tool.setKeyXY(-Math.min(moveSpeed, DisLeft), 0);
		}

	}

	/***************************************************************************
	 * Checks how far a move along X is possible, shortening it at obstacles
	 * 
	 * @param x
	 * @param y
	 * @param pDis
	 * @return the possible distance
	 **************************************************************************/
	public static int getCanMoveDisX(int x, int y, int pDis) {
		int dDis = 0;
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap == null) {
			return dDis;
		}

		int gx = x / 24;
		int gy = y / 24;
		// gyBig is the row holding the lower edge; when y is not on a row boundary the model spans
		// two rows, and both must be passable.
		int gyBig = (y + 24 - 1) / 24;
		if (pDis < 0) {
			// The partial cell is covered first; at x 30 moving -4, the 6 pixels back to x 24
			// already cover the move, so -4 is returned without checking the map.
			if (x % 24 != 0) {
				dDis -= x % 24;
				if (dDis <= pDis) {
					dDis = pDis;
					return dDis;
				}
			}
			gx--;
			while (gx >= 0 && gameMap.isCanPass(gx, gy)
					&& (gyBig == gy || gameMap.isCanPass(gx, gyBig))) {
				dDis -= 24;
				// The result is clamped to pDis, so it never goes past the request; a blocked cell
				// stops the loop and returns only the distance reached so far.
				if (dDis <= pDis) {
					dDis = pDis;
					return dDis;
				}
				gx--;
			}
		} else {
			// gx starts at the cell holding the right edge, so the next whole cell checked is the
			// one past that edge.
			gx = (x + 24 - 1) / 24;
			if (x % 24 != 0) {
				dDis += 24 - x % 24;
				if (dDis >= pDis) {
					dDis = pDis;
					return dDis;
				}
			}
			gx++;
			while (gx < gameMap.mapColumns && gameMap.isCanPass(gx, gy)
					&& (gyBig == gy || gameMap.isCanPass(gx, gyBig))) {
				dDis += 24;
				if (dDis >= pDis) {
					dDis = pDis;
					return dDis;
				}
				gx++;
			}
		}
		return dDis;
	}

	/**
	 * Checks how far a move along Y is possible, shortening it at obstacles
	 * 
	 * @param x
	 * @param y
	 * @param pDis
	 * @return the possible distance
	 */
	public static int getCanMoveDisY(int x, int y, int pDis) {
		int dDis = 0;
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap == null) {
			return dDis;
		}

		int gy = y / 24;
		int gx = x / 24;
		// gxBig is the column holding the right edge; a model between columns needs both columns
		// free.
		int gxBig = (x + 24 - 1) / 24;
		if (pDis < 0) {
			if (y % 24 != 0) {
				dDis -= y % 24;
				if (dDis <= pDis) {
					dDis = pDis;
					return dDis;
				}
			}
			gy--;
			while (gy >= 0 && gameMap.isCanPass(gx, gy)
					&& (gxBig == gx || gameMap.isCanPass(gxBig, gy))) {
				dDis -= 24;
				if (dDis <= pDis) {
					dDis = pDis;
					return dDis;
				}
				gy--;
			}
		} else {
			gy = (y + 24 - 1) / 24;
			if (y % 24 != 0) {
				dDis += 24 - y % 24;
				if (dDis >= pDis) {
					dDis = pDis;
					return dDis;
				}
			}
			gy++;
			while (gy < gameMap.mapRows && gameMap.isCanPass(gx, gy)
					&& (gxBig == gx || gameMap.isCanPass(gxBig, gy))) {
				dDis += 24;
				if (dDis >= pDis) {
					dDis = pDis;
					return dDis;
				}
				gy++;
			}
		}
		return dDis;
	}

	/***************************************************************************
	 * Distance along X to the nearest passable cell in the given direction
	 * 
	 * @param x
	 * @param y
	 * @param dir
	 * @return the distance, or -1 if there is none
	 **************************************************************************/
	private static int getCanNotMoveDisX(int x, int y, byte dir) {
		int wDis = 0;
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap == null) {
			return wDis;
		}

		int gx = x / 24;
		int xbig = x % 24;
		// xbig is the pixel offset inside the cell; when it is non-zero and both overlapped cells
		// are passable, 0 is returned because the model can already pass here.
		int xbig2 = (x + 24 - 1) / 24;
		int gy = y / 24;
		// A row outside the map gives -1, so callers treat it as having no slide room.
		if (gy < 0 || gy >= gameMap.mapRows) {
			wDis = -1;
			return wDis;
		}
		if (dir == 1) {
			if (xbig != 0) {
				if (gameMap.isCanPass(gx, gy)
						&& gameMap.isCanPass(xbig2, gy)) {
					return wDis;
				}
				wDis = xbig;
			}
			gx = (x - wDis) / 24;
			while (gx >= 0) {
				if (gameMap.isCanPass(gx, gy)) {
					return wDis;
				}
				gx--;
				wDis += 24;
			}
			// Reaching the map edge without a passable cell gives -1, and so does any direction
			// other than 0 or 1.
			wDis = -1;
			return wDis;
		}
		if (dir == 0) {
			if (xbig != 0) {
				if (gameMap.isCanPass(gx, gy)
						&& gameMap.isCanPass(xbig2, gy)) {
					return wDis;
				}
				wDis = 24 - xbig;
			}
			gx = (x + wDis) / 24;
			while (gx < gameMap.mapColumns) {
				if (gameMap.isCanPass(gx, gy)) {
					return wDis;
				}
				gx++;
				wDis += 24;
			}
			wDis = -1;
			return wDis;
		}
		wDis = -1;

		return wDis;
	}

	/**
	 * Distance along Y to the nearest passable cell in the given direction
	 * 
	 * @param x
	 * @param y
	 * @param dir
	 * @return the distance, or -1 if there is none
	 */
	private static int getCanNotMoveDisY(int x, int y, byte dir) {
		int wDis = 0;
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap == null) {
			return wDis;
		}

		int gy = y / 24;
		int gyBig = y % 24;
		int gyBig2 = (y + 24 - 1) / 24;
		int gx = x / 24;
		// A column outside the map gives -1, so callers treat it as having no slide room.
		if (gx < 0 || gx >= gameMap.mapColumns) {
			wDis = -1;
			return wDis;
		}
		if (dir == 3) {
			if (gyBig != 0) {
				if (gameMap.isCanPass(gx, gy)
						&& gameMap.isCanPass(gx, gyBig2)) {
					return wDis;
				}
				wDis = gyBig;
			}
			gy = (y - wDis) / 24;
			while (gy >= 0) {
				if (gameMap.isCanPass(gx, gy)) {
					return wDis;
				}
				gy--;
				wDis += 24;
			}
			// Reaching the map edge without a passable cell gives -1, and so does any direction
			// other than 2 or 3.
			wDis = -1;
			return wDis;
		}
		if (dir == 2) {
			if (gyBig != 0) {
				if (gameMap.isCanPass(gx, gy)
						&& gameMap.isCanPass(gx, gyBig2)) {
					return wDis;
				}
				wDis = 24 - gyBig;
			}
			gy = (y + wDis) / 24;
			while (gy < gameMap.mapRows) {
				if (gameMap.isCanPass(gx, gy)) {
					return wDis;
				}
				gy++;
				wDis += 24;
			}
			wDis = -1;
			return wDis;
		}
		wDis = -1;

		return wDis;
	}

	/**
	 * Direction for a pressed number key
	 * 
	 * @param keyCode
	 * @return the direction, or 8 for none
	 */
	public static byte getDirByKeyPressed(int keyCode) {
		// Only the keys 2, 4, 6 and 8 map to a direction; any other key gives 8, which means no
		// key move.
		byte dir = 8;
		switch (keyCode) {
		case '2':
			dir = 3;
			break;
		case '4':
			dir = 1;
			break;
		case '6':
			dir = 0;
			break;
		case '8':
			dir = 2;
			break;
		}
		return dir;
	}

	/**
	 * Direction of a pixel move
	 * 
	 * @param dx
	 * @param dy
	 * @param diag
	 *            whether diagonal directions are allowed
	 * @return the direction, or 8 for none
	 */
	public static byte getDirByMovePixels(int dx, int dy, boolean diag) {
		// Diagonal directions are used only when diag is set and both axes move; otherwise a move
		// with any X part resolves to its X direction.
		byte dir = 8;
		if (dx > 0) {
			dir = 0;
			if (diag) {
				if (dy > 0) {
					dir = 7;
				} else if (dy < 0) {
					dir = 6;
				}
			}
		} else if (dx < 0) {
			dir = 1;
			if (diag) {
				if (dy > 0) {
					dir = 5;
				} else if (dy < 0) {
					dir = 4;
				}
			}
		} else {
			if (dy > 0) {
				dir = 2;
			} else if (dy < 0) {
				dir = 3;
			}
		}
		return dir;
	}

	/**
	 * Cell next to the given one in the given direction
	 * 
	 * @param gx
	 * @param gy
	 * @param dir
	 * @return the packed cell position
	 */
	public static int getFaceXY(int gx, int gy, int dir) {
		switch (dir) {
		case 1:
			gx--;
			break;
		case 0:
			gx++;
			break;
		case 3:
			gy--;
			break;
		case 2:
			gy++;
			break;
		case 4:
			gx--;
			gy--;
			break;
		case 6:
			gx++;
			gy--;
			break;
		case 5:
			gx--;
			gy++;
			break;
		case 7:
			gx++;
			gy++;
			break;
		}
		return Tool.setKeyXY(gx, gy);
	}

	/**
	 * Horizontal offset of a move in the given direction
	 * 
	 * @param dir
	 * @param dis
	 * @return
	 */
	public static int getMoveXByDir(byte dir, int dis) {
		int movePx = 0;
		if (dir == 1) {
			movePx = -dis;
		} else if (dir == 0) {
			movePx = dis;
		}
		return movePx;
	}

	/**
	 * Vertical offset of a move in the given direction
	 * 
	 * @param dir
	 * @param dis
	 * @return
	 */
	public static int getMoveYByDir(byte dir, int dis) {
		int movePy = 0;
		if (dir == 3) {
			movePy = -dis;
		} else if (dir == 2) {
			movePy = dis;
		}
		return movePy;
	}

	private static short getPointNpcId() {
		return pointNpcId;
	}

	/**
	 * Opposite of the given direction
	 * 
	 * @param dir
	 * @return the reverse direction, or 8
	 */
	public static byte getReverseDir(int dir) {
		// Only the four straight directions are reversed; diagonals and 8 give 8.
		int rDir = 8;
		switch (dir) {
		case 3:
			rDir = 2;
			break;
		case 2:
			rDir = 3;
			break;
		case 1:
			rDir = 0;
			break;
		case 0:
			rDir = 1;
			break;
		}
		return (byte) rDir;
	}

	/**
	 * Handles pointer and key movement on the world map
	 * 
	 * @param mapId
	 * @param keyCode
	 */
	public static void handleKey(int mapId, int keyCode) {
		// Any key pressed during an auto move only asks whether to cancel it and does not move the
		// player.
		if (keyCode > 0 && GameWorld.myPlayer != null && GameWorld.myPlayer.isAutoMove()) {
			doAskCancelAutoMove();
			return;
		}
		Player myModel = GameWorld.myPlayer;
		if (myModel == null) {
			return;
		}

		byte oneStepspeed = GameWorld.getSpeed(myModel);

		// pointer input
		if (!UIHandler.hasUI()) {
			int touchX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int touchY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			handleWorldPointer(myModel, touchX, touchY, oneStepspeed);
		}
		// key input
		if (!myModel.isControlListEmpty()) {
			return;
		}
		byte dir = getDirByKeyPressed(keyCode);
		int pointMoveXY = 0;

		// Without a key, one step of the pointer path is taken per call, in order.
		if (dir == 8) {
			// no key: continue the pointer path
			int vecCount = myMoveVector.size();
			if (vecCount > 0) {
				pointMoveXY = ((Integer) myMoveVector.elementAt(0)).intValue();
				myMoveVector.removeElementAt(0);
			}
		} else {
			// A direction key overrides the pointer path and discards it.
			myMoveVector.removeAllElements();
		}
		if (dir == 8 && pointMoveXY == 0) {
			return;
		}
		if (!myModel.isCanMove()) {
			return;
		}

		// With a UI open the pointer path is dropped, so it does not resume when the UI closes.
		if (UIHandler.hasUI()) {
			myMoveVector.removeAllElements();
			return;
		}

		if (pointMoveXY == 0) {
			int movePx = getMoveXByDir(dir, oneStepspeed);
			int movePy = getMoveYByDir(dir, oneStepspeed);

			int px = myModel.getPx();
			int py = myModel.getPy();
			pointMoveXY = correctMoveDis(px, py, movePx, movePy, oneStepspeed);
		}
		if (pointMoveXY != 0) {
			short moveX = (short) Tool.getXKey(pointMoveXY);
			short moveY = (short) Tool.getYKey(pointMoveXY);

			handleMoveKey(myModel, moveX, moveY, dir);
		}
	}

	/***************************************************************************
	 * Moves the player by the given offset unless an NPC is in the way
	 * 
	 * @param myModel
	 * @param deltaX
	 * @param deltaY
	 * @param keyDir
	 **************************************************************************/
	public static void handleMoveKey(Player myModel, int deltaX, int deltaY, byte keyDir) {
		boolean isNeedMove = !(0 == deltaX && 0 == deltaY);

		if (isNeedMove) {
			// For key moves the offset is passed as the position to check, and getNextMovePos
			// turns it into the cells to test.
			boolean isPass = !checkNpc(myModel, deltaX, deltaY, false);
			if (isPass) {
				myModel.addControl(Control.createPixelMove(myModel.getId(),
						deltaX, deltaY, myModel.getType()));
			}
		}
	}

	/**
	 * Handles a pointer on the world panel UI
	 */
	private static final boolean handleWorldPanelMouse(int pX, int pY) {
		boolean pointer = false;
		if (gameworldPanelUI == null) {
			return false;
		}
		GContainer container = gameworldPanelUI.getFrameContainer();
		if (container == null) {
			return false;
		}
		GWidget control = container.searchPressGWidget(pX, pY);
		if (control != null) {
			GameView.setPointer(pX, pY, 1);
			gameworldPanelUI.setActionGWidget(control);
			gameworldPanelUI.notifyLayerAction(0);
			pointer = true;
		}
		return pointer;
	}

	/**
	 * Handles a pointer on the world
	 */
	private static final void handleWorldPointer(Player model, int pX, int pY,
			int stepSpeed) {
		// A coordinate of -1 means there was no pointer release this frame.
		if (pX == -1 || pY == -1) {
			return;
		}

		if (GameCanvas.isEscortStatus()) {
			GameWorld.gameMap.handleEscortMouse(pX, pY);
			return;
		}

		// A tap on a panel widget goes to the UI and stops any pointer path.
		boolean clickGui = handleWorldPanelMouse(pX, pY);
		if (clickGui) {
			myMoveVector.removeAllElements();
			return;
		}
		GameView.setPointer(pX, pY, 0);
		if (model.isCanMove()) {
			if (GameWorld.myPlayer.isAutoMove()) {
				doAskCancelAutoMove();
			} else {
				updatePointerMoveVector(model, pX, pY, stepSpeed);
			}
		}
	}

	public static void setPointNpc(int pId) {
		pointNpcId = (short) pId;
	}

	/**
	 * Builds the pointer move path towards the touched cell
	 * 
	 * @param model
	 * @param pX
	 * @param pY
	 * @param stepSpeed
	 */
	private static final void updatePointerMoveVector(Player model, int pX,
			int pY, int stepSpeed) {
		if (GameWorld.gameMap == null) {
			return;
		}
		int gFy = 0;
		int gFx = 0;
		int pX1 = pX - GameMap.offsetLeftX;
		int pY1 = pY - GameMap.offsetTopY;
		gFx = pX1 / 24;
		gFy = pY1 / 24;

		// Only the upper bounds are clamped; a tap left of or above the map gives negative cells,
		// which the passability search then has to reject.
		if (gFx >= GameWorld.gameMap.mapColumns) {
			gFx = GameWorld.gameMap.mapColumns - 1;
		}
		if (gFy >= GameWorld.gameMap.mapRows) {
			gFy = GameWorld.gameMap.mapRows - 1;
		}
		// When the tap hits an NPC, the path target becomes that NPC's cell.
		boolean checkPx = checkNpc(model, pX1, pY1, true);
		if (checkPx) {
			NPC npc = GameWorld.getNpcByID(getPointNpcId());
			if (npc != null) {
				gFx = npc.getGx();
				gFy = npc.getGy();
			}
		}
		int tmpGFy = gFy;
		int tmpGFx = gFx;
		boolean find = false;
		// The offsets are tried in order, the tapped cell first, then the 8 neighbours, then the
		// ring at distance 2; the first passable one becomes the target.
		for (int i = 0; i < POINTER_NEARFY.length; i++) {
			tmpGFx = gFx + POINTER_NEARFY[i][0];
			tmpGFy = gFy + POINTER_NEARFY[i][1];
			if (GameWorld.gameMap.isCanPass(tmpGFx, tmpGFy)
					|| ((i == 0) && checkPx)) {
				find = true;
				break;
			}
		}
		// With no passable cell nearby the old path is kept.
		if (!find) {
			return;
		}
		int gx = model.getGx();
		int gy = model.getGy();
		Vector destMoveVector = GameWorld.gameMap.findPath(gx, gy, tmpGFx,
				tmpGFy, 24);
		// The old path is replaced in full, and the new one starts at the model's current pixel
		// position.
		myMoveVector = WorldPanel.changeDirMoveVectorToPixelMove(model,
				stepSpeed, destMoveVector);
	}
}
