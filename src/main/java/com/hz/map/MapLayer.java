package com.hz.map;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * One layer of a GameMap, read from the map data in file order and drawn bottom to top.
 */
public abstract class MapLayer {

	protected final GameMap map;

	protected MapLayer(GameMap map) {
		this.map = map;
	}

	/**
	 * Reads the layer's data, which follows its type byte in the map data. The map data
	 * (GameMap.fromBytes, big-endian, /map/N.m GZIP-packed or raw): UTF name; ubyte columns,
	 * ubyte rows; ubyte image count, each a short image id and byte palette id; the tile set: ubyte
	 * tile count, byte entry count, each entry ubyte image index, byte transform, byte tiles
	 * across, byte tiles down; byte count of int cross-data words; byte layer count, each a type
	 * byte (2 TileLayer, 3 PixelLayer, 4 PlayerLayer) and that layer's data.
	 */
	public abstract void fromBytes(DataInputStream in) throws IOException;

	/**
	 * Draws the layer with the map origin at (x, y) on a view w by h.
	 */
	public abstract void draw(Graphics g, int x, int y, int w, int h,
			boolean isMainMap);
}
