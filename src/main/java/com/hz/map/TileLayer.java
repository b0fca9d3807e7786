package com.hz.map;

import com.hz.image.GameImage;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A layer of grid tiles, one tile index per map cell.
 */
public class TileLayer extends MapLayer {

	/**
	 * 每格的瓦片索引, 行优先, GameMap.TILES_NONE为空
	 */
	private byte[] tiles;

	public TileLayer(GameMap map) {
		super(map);
	}

	/**
	 * Layer type 2: mapColumns * mapRows bytes, row by row, each an unsigned index into the map's
	 * tile set (GameMap.fromTileSetBytes) or 255 (GameMap.TILES_NONE) for an empty cell.
	 */
	public void fromBytes(DataInputStream in) throws IOException {
		tiles = new byte[map.mapColumns * map.mapRows];
		in.readFully(tiles);
	}

	public void draw(Graphics g, int x, int y, int w, int h, boolean isMainMap) {
		drawTiles(g, x, y, 0, w, h);
	}

	/**
	 * Draws the tiles on the map's view area, which starts topOffset pixels down the screen.
	 */
	public void drawTileLayer(Graphics g, int x, int y, int topOffset) {
		drawTiles(g, x, y, topOffset, GameMap.screenWidth, GameMap.screenHeight);
	}

	private void drawTiles(Graphics g, int x, int y, int top, int w, int h) {
		int c0 = Math.max(0, -x / GameMap.GRID_WIDTH);
		int c1 = Math.min(map.mapColumns - 1, (w - x - 1) / GameMap.GRID_WIDTH);
		int r0 = Math.max(0, -y / GameMap.GRID_HEIGHT);
		int r1 = Math.min(map.mapRows - 1, (h - y - 1) / GameMap.GRID_HEIGHT);
		for (int r = r0; r <= r1; r++) {
			for (int c = c0; c <= c1; c++) {
				drawTiteObject(g, c, r, x + c * GameMap.GRID_WIDTH, top + y + r
						* GameMap.GRID_HEIGHT);
			}
		}
	}

	/**
	 * Draws the tile of cell (col, row) with its top left at (x, y); an empty cell, a cell off
	 * the map or a tile whose image isn't loaded draws nothing.
	 */
	public void drawTiteObject(Graphics g, int col, int row, int x, int y) {
		if (tiles == null || col < 0 || row < 0 || col >= map.mapColumns
				|| row >= map.mapRows) {
			return;
		}
		int t = tiles[row * map.mapColumns + col] & 0xff;
		if (t == GameMap.TILES_NONE || map.tileMapImgIndexs == null
				|| t >= map.tileMapImgIndexs.length) {
			return;
		}
		GameImage gi = map.mapImages[map.tileMapImgIndexs[t]];
		Image img = gi == null ? null : gi.getImage();
		if (img != null) {
			g.drawRegion(img, map.tileCoordXs[t], map.tileCoordYs[t],
					GameMap.GRID_WIDTH, GameMap.GRID_HEIGHT, map.tileTransforms[t],
					x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
