/*
 * Loads a tile map from a compressed binary stream and renders it through a wrap-around back
 * buffer. It also answers cell passability, runs a grid path search and draws a minimap and path
 * arrows. loadLocalMap inflates a file and loadMap hands the stream to fromBytes, which reads
 * name, size, image list, tile table, a passability bitmask and the layers; the caller then runs
 * init to load images and build the buffer. Each frame, draw compares the static camera offsets
 * set by setPos with last frame's, repaints only the buffer cells that scrolling exposed, copies
 * the buffer to screen and then draws the layers from the player layer up. Camera and screen
 * values are static and so shared by every GameMap instance.
 */
package com.hz.map;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Escort;
import com.hz.core.Mission;
import com.hz.core.NewEscort;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.GameImage;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.net.GZIP;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap {

	public static final int TILES_NONE = 255;

	/**
	 * Grid cells are 24 by 24 pixels; grid coordinates times these sizes give the pixel
	 * coordinates used by the buffer, path and arrow code.
	 */
	public static final int GRID_WIDTH = 24;

	public static final int GRID_HEIGHT = 24;

	public static final int GRID_HALF_WIDTH = GRID_WIDTH / 2;
	
	public static final int GRID_HALF_HALF_WIDTH = GRID_HALF_WIDTH / 2;

	public static final int GRID_HALF_HEIGHT = GRID_HEIGHT / 2;

	/**
	 * Bit flags combined in tagValue and read or changed through isTag and setTag; set only once
	 * initMapBuffer has finished building the buffer, and draw skips the map while it is clear.
	 */
	public static final byte TAG_IS_INIT = 0x1;

	/**
	 * When set, the next draw rebuilds the whole back buffer and then clears this flag.
	 */
	public static final byte TAG_FORCE_PAINT = 0x2;

	/**
	 * Set by loadMapPalette from a player setting; draw then paints plain passability blocks
	 * through drawOFFMap instead of the buffer.
	 */
	public static final byte TAG_MAP_IMG_OFF = 0x4;

	public static final byte TAG_MAP_STAGE_INIT = 0x8;

	public static final int NPC_WIDTH = 36;

	public static final int NPC_HEIGHT = 50;

	/**
	 * Transform codes read per tile block; 4, 5, 6 and 7 are the ones isRotateRowColumn picks out
	 * when tile coordinates are expanded.
	 */
	public static final int TRANS_NONE = 0;

	public static final int TRANS_MIRROR_ROT180 = 1;

	public static final int TRANS_MIRROR = 2;

	public static final int TRANS_ROT180 = 3;

	public static final int TRANS_MIRROR_ROT270 = 4;

	public static final int TRANS_ROT90 = 5;

	public static final int TRANS_ROT270 = 6;

	public static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * 地图图片集
	 */
	protected GameImage[] mapImages;

	/**
	 * 瓦片coordinate X
	 */
	protected short[] tileCoordXs;

	/**
	 * 瓦片coordinate Y
	 */
	protected short[] tileCoordYs;

	/**
	 * 瓦片对应的地图图片索引
	 */
	protected short[] tileMapImgIndexs;

	/**
	 * 瓦片中地图tranform表
	 */
	protected byte[] tileTransforms;

	/**
	 * 障碍物信息
	 */
	private int[] crossData;

	/**
	 * 地图的列数
	 */
	public int mapColumns;

	/**
	 * 地图行数
	 */
	public int mapRows;

	/**
	 * 地图宽度
	 */
	protected int mapWidth;

	/**
	 * 地图高度
	 */
	protected int mapHeight;

	/**
	 * 各个图层
	 */
	private MapLayer[] layers;

	/**
	 * Visible map area: full canvas width, and canvas height minus the top and bottom bars; the C
	 * values are halves, used to centre the camera.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int screenWidthC;
	public static int screenHeightC;
	/**
	 * A map pixel x appears at screen x plus offsetX (see drawOFFMap); offsetTopY also adds the
	 * top bar height, while offsetX and offsetY are the raw values used inside the back buffer.
	 */
	public static int offsetX;
	public static int offsetLeftX;
	public static int offsetY;
	public static int offsetTopY;

	/**
	 * Minimap modes returned by getSettingMap.
	 */
	private static final byte MAP_SIMPLE = 0;

	private static final byte MAP_ALL = 1;

	private static final byte MAP_OFF = 2;

	/**
	 * Back buffer holding m_bbNumCols by m_bbNumRows cells as a ring: buffer column m_bbx and row
	 * m_bby hold map cell m_x, m_y, and later cells follow with wrap-around.
	 */
	public Image m_bbImage = null;

	/**
	 * Index of the last type-4 layer read; layers below it are baked into the back buffer, it and
	 * the layers above are drawn every frame.
	 */
	byte playerLayerIndex;

	private byte tagValue;

	public String name = "";

	public int m_bby;

	public int m_bbx;

	public Graphics m_bbGraphics = null;

	/**
	 * One flag per buffer column or row, set when scrolling exposes it and cleared when fillCol or
	 * fillRow repaints it.
	 */
	public boolean[] m_bbColRepaint = null;

	public boolean[] m_bbRowRepaint = null;

	public int m_bbScreenHeight;

	public int m_bbScreenWidth;

	/**
	 * Minimap screen position, -1 until initSmallMapWidth runs.
	 */
	private static int MAP_X = -1;

	private static int MAP_Y = -1;

	/**
	 * Side of the visible minimap window in pixels; 30 unless a layout widget supplies its width.
	 */
	public static int SMALL_SHOW_MAP_WIDTH = 30;

	/**
	 * Net cells scrolled in the last updateMapBuffer call, negative for left or up.
	 */
	public int m_mov_x;

	public int m_mov_y;

	/**
	 * Offsets seen at the last draw; a difference makes the next draw scroll the buffer.
	 */
	public static int oldOffsetX;

	public static int oldOffsetY;

	public int m_bbNumCols;

	public int m_bbNumRows;

	public int m_bbHeight;

	public int m_bbWidth;

	/**
	 * Map cell shown at the ring start of the back buffer.
	 */
	public int m_x;

	public int m_y;

	protected static final int SMALL_MAP_SCALE = 12;

	private static final int SMALL_MAP_SPACE = 2;

	/**
	 * Modes for drawLayers: the battle-buffer mode uses the raw offsets so layers land inside the
	 * back buffer, the other two use screen offsets that include the top bar.
	 */
	private static final byte DRAW_MAP_CLOSE = 0x1;

	private static final byte DRAW_NORMAL_MAP = 0x2;

	private static final byte DRAW_BATTLE_BUFFER = 0x3;

	/**
	 * 小地图
	 */
	private Image smallMap = null;

	/**
	 * Each map cell becomes a 2 by 2 pixel block in the minimap image.
	 */
	protected static final int SMALL_MAP_SMAPLING_WIDTH = 2;

	protected static final int SMALL_MAP_SMAPLING_HEIGHT = 2;

	/**
	 * Minimap margin in pixels before cell (0,0), set by createSimpleSamllMap and used to place
	 * markers.
	 */
	private int mapSpaceX = 0;

	private int mapSpaceY = 0;

	/**
	 * Slots of the int[4] node records in the path search: pixel x, pixel y, cost, and the
	 * direction code used to reach the node.
	 */
	public static final int INDEX_X = 0;

	public static final int INDEX_Y = 1;

	public static final int INDEX_COST = 2;

	public static final int INDEX_DIR = 3;

	public static final int MAX_INDEX = 4;

	int mapID;

	public byte nextSearchPosX[];

	public byte nextSearchPosY[];

	/**
	 * Per-cell search marks indexed [row][column]: clearSearchTable sets -1, and 1 means the cell
	 * was already queued or visited.
	 */
	public byte[][] searchStep;

	/**
	 * Arrow sprites along a guide path; drawArrowGuide sets it to null once the player reaches the
	 * last arrow.
	 */
	public Vector arrowGuideList = new Vector();

	/**
	 * While non-null, draw and key and pointer handling go to this UI instead of the map.
	 */
	private UIHandler escortUI;

	/**
	 * Visible cell range clamped to the map, set by updateRectange and walked by drawOFFMap.
	 */
	protected int mapStartGx;

	protected int mapStartGy;

	protected int mapEndGx;

	protected int mapEndGy;

	/**
	 * Builds the minimap as an RGB image: blocked colour everywhere, passable cells painted in the
	 * map colour, padded so it is at least the window width. Example: 10 columns gives a requested
	 * width of 24; 24 is below 30, so mapSpaceX becomes 2 + 3 = 5 and the width 30, and column 9
	 * fills pixels 23 and 24.
	 */
	private Image createSimpleSamllMap(int mapCols, int mapRows) {
		try {
			int filterRGB = 0xd5635148;
			int mapColor = 0xd5988b69;

			// Base margin of 2 pixels, matching the +4 added to each size by initSmallMap.
			mapSpaceY = SMALL_MAP_SMAPLING_HEIGHT;
			mapSpaceX = SMALL_MAP_SMAPLING_WIDTH;

			// A map narrower or shorter than the window is widened to the window size and centred
			// by growing the margin by half the difference.
			if (mapCols < SMALL_SHOW_MAP_WIDTH) {
				mapSpaceX += (SMALL_SHOW_MAP_WIDTH - mapCols) / 2;
				mapCols = SMALL_SHOW_MAP_WIDTH;
			}

			if (mapRows < SMALL_SHOW_MAP_WIDTH) {
				mapSpaceY += (SMALL_SHOW_MAP_WIDTH - mapRows) / 2;
				mapRows = SMALL_SHOW_MAP_WIDTH;
			}

			// Every pixel starts as the blocked colour; only passable cells are painted over
			// below.
			int[][] c = new int[mapRows][mapCols];

			for (int i = 0; i < c.length; i++) {
				for (int j = 0; j < c[i].length; j++) {
					c[i][j] = filterRGB;
				}
			}

			// 可通行的格子用地图颜色标出
			int rows, cols, rs, cs;
			for (rows = 0; rows < this.mapRows; rows++) {
				for (cols = 0; cols < this.mapColumns; cols++) {
					if (isCanPass(cols, rows)) {
						for (rs = 0; rs < SMALL_MAP_SMAPLING_HEIGHT; rs++) {
							for (cs = 0; cs < SMALL_MAP_SMAPLING_WIDTH; cs++) {
								c[(rows * SMALL_MAP_SMAPLING_HEIGHT) + mapSpaceY + rs][(cols * SMALL_MAP_SMAPLING_WIDTH) + mapSpaceX + cs] = mapColor;
							}
						}
					}
				}
			}

			// Flattens the grid row by row, the layout createRGBImage reads.
			int[] buffer = new int[mapCols * mapRows];

			int index = 0;
			for (int row = 0; row < c.length; row++) {
				for (int col = 0; col < c[row].length; col++) {
					buffer[index++] = c[row][col];
				}
			}
			return Utilities.createRGBImage(buffer, mapCols, mapRows);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Advances and draws every guide arrow each frame. The last arrow in the list is the
	 * destination: when the player's 24 by 24 box at its pixel position overlaps a same-sized box
	 * centred on that arrow, the list is dropped and the guide ends.
	 */
	private final void drawArrowGuide(Graphics g) {
		if (arrowGuideList != null) {
			int arrowGuideLength = arrowGuideList.size();
			if (arrowGuideLength > 0) {
				Player player = GameWorld.myPlayer;
				if (player != null) {
					GameSprite arrowSprite = (GameSprite) arrowGuideList
							.elementAt(arrowGuideLength - 1);
					if (arrowSprite != null) {
						if (Tool.isColliding(player.getPx(), player.getPy(),
								GRID_WIDTH, GRID_HEIGHT, arrowSprite.spriteX
										- GRID_HALF_WIDTH, arrowSprite.spriteY
										- GRID_HALF_WIDTH, GRID_WIDTH,
								GRID_HEIGHT)) {
							arrowGuideList = null;
						} else {
							for (int j = 0; j < arrowGuideLength; j++) {
								arrowSprite = (GameSprite) arrowGuideList
										.elementAt(j);
								if (arrowSprite != null) {
									arrowSprite.action();
									arrowSprite.draw(g, offsetLeftX,
											offsetTopY);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the minimap in the top layout area: framed window scrolled to keep the player centred,
	 * NPC markers, a blinking radar marker, the player arrow, a coordinate label and the map name.
	 * Nothing is drawn without a player or when the setting is off.
	 */
	private void drawSmallMap(Graphics g) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			int gx = player.getGx();
			int gy = player.getGy();
			int drawType = getSettingMap();
			if (drawType != MAP_OFF) {
				ImageSet is = GameView.mapSet;
				int mx = MAP_X;
				int my = MAP_Y;
				int mw = 0;
				int mh = 0;

				// Without an image set or minimap image, the framed window is skipped and only the
				// label and name are drawn.
				boolean hasSmallMap = smallMap != null && is != null;
				if (hasSmallMap) {
					mw = SMALL_SHOW_MAP_WIDTH;
					mh = SMALL_SHOW_MAP_WIDTH;

					if (mw > 0) {
						mw = SMALL_SHOW_MAP_WIDTH;
					} else {
						mw = smallMap.getWidth();
					}

					if (mh <= 0) {
						mh = smallMap.getHeight();
					}

					// Black outer and white inner frame, then clip so the scrolled image stays
					// inside the window.
					g.setColor(0x000000);
					g.drawRect(mx - 2, my - 2, mw + 3, mh + 3);
					g.setColor(0xffffff);
					g.drawRect(mx - 1, my - 1, mw + 1, mh + 1);
					g.setClip(mx, my, mw, mh);

					// Player position in minimap pixels, before and after adding the margin.
					int tx = gx * SMALL_MAP_SMAPLING_WIDTH;
					int ty = gy * SMALL_MAP_SMAPLING_HEIGHT;
					int cx = tx + mapSpaceX;
					int cy = ty + mapSpaceY;
					int winX = mx;
					int winY = my;
					// Scrolls the image so the player sits at the window centre, clamped at the
					// image edges. Example: window 30, cx 40, image 64: 15 + 40 < 64, so winX = mx
					// - 25 and the player lands at mx + 15; with cx 55, 70 >= 64, so winX = mx -
					// 34 and the right edge shows.
					if (cx > mw / 2) {
						if (mw / 2 + cx >= smallMap.getWidth()) {
							winX = mx - (smallMap.getWidth() - mw);
						} else {
							winX = mx - (cx - mw / 2);
						}
					}

					if (cy > mh / 2) {
						if (mh / 2 + cy >= smallMap.getHeight()) {
							winY = my - (smallMap.getHeight() - mh);
						} else {
							winY = my - (cy - mh / 2);
						}
					}

					g.drawImage(smallMap, winX, winY, Graphics.TOP
							| Graphics.LEFT);

					// From here mx and my are the screen position of map cell (0,0) in the
					// scrolled image.
					mx = winX + mapSpaceX;
					my = winY + mapSpaceY;

					NPC[] npcs = GameWorld.getNPCList();
					if (npcs != null && npcs.length > 0) {
						int sx;
						int sy;
						NPC n;

						for (int i = 0; i < npcs.length; i++) {
							n = npcs[i];
							if (n != null && n.isVisible()) {
								sx = mx + (n.getGx() * SMALL_MAP_SMAPLING_WIDTH);
								sy = my + (n.getGy() * SMALL_MAP_SMAPLING_HEIGHT);

								// Markers are drawn only when their point falls inside the window.
								if (Tool.rectIn(MAP_X, MAP_Y, mw, mh, sx, sy)) {
									// Type 1 is drawn only in the full mode; 3 and 8 share frame
									// 4; other types get frame 4 or 7 by their jump icon plus an
									// overlay frame chosen by their sign.
									switch (n.npcType) {
									case 1:
										if (drawType == MAP_ALL) {
											is.drawFrame(g, 3, sx, sy, 0,
													Graphics.HCENTER
															| Graphics.VCENTER);
										}
										break;
									case 3:
									case 8:
										is.drawFrame(g, 4, sx, sy, 0,
												Graphics.HCENTER
														| Graphics.VCENTER);
										break;
									default:
										if (n.isJumpIcon()) {
											is.drawFrame(g, 4, sx, sy, 0,
													Graphics.HCENTER
															| Graphics.VCENTER);
										} else {
											is.drawFrame(g, 7, sx, sy, 0,
													Graphics.HCENTER
															| Graphics.VCENTER);
										}
										switch (n.getSign()) {
										case 1:
											is.drawFrame(g, 0, sx, sy, 0,
													Graphics.HCENTER
															| Graphics.VCENTER);
											break;
										case 2:
											is.drawFrame(g, 5, sx, sy, 0,
													Graphics.HCENTER
															| Graphics.VCENTER);
											break;
										case 3:
											is.drawFrame(g, 1, sx, sy, 0,
													Graphics.HCENTER
															| Graphics.VCENTER);
											break;
										}
										break;
									}
								}
							}
						}
					}

					// The radar marker shows only on its own map and only while isMotion is 1, so
					// it blinks as that value toggles.
					if (Mission.newRadarMapID == mapID) {
						byte gx1 = Mission.newRadarGx;
						byte gy1 = Mission.newRadarGy;
						if (GameCanvas.isMotion == 1) {
							is.drawFrame(g, 6, mx + (gx1 * SMALL_MAP_SMAPLING_WIDTH), my
									+ (gy1 * SMALL_MAP_SMAPLING_HEIGHT), 0,
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}

					// Maps player directions 0 to 3 to the transform passed to drawFrame; any
					// other direction uses 0.
					int dir = 0;
					switch (player.getDir()) {
					case 0:
						dir = 5;
						break;
					case 1:
						dir = 3;
						break;
					case 2:
						dir = 0;
						break;
					case 3:
						dir = 4;
						break;
					}

					is.drawFrame(g, 2, mx + tx, my + ty, dir, Graphics.HCENTER
							| Graphics.VCENTER);
					// Resets the clip to the full canvas for later drawing.
					g.setClip(0, 0, GameCanvas.SCREEN_WIDTH,
							GameCanvas.SCREEN_HEIGHT);
				}

				// Coordinate label five digit widths wide, centred on the window and raised by
				// half its height so it straddles the top frame.
				int drawHeight = 0;
				if (GameView.smallNumSet != null) {
					int iw = GameView.smallNumSet.getFrameWidth(0);
					int ih = GameView.smallNumSet.getFrameHeight(0);

					drawHeight = ih;

					int w = iw * 5;

					int tw = w >> 1;
					int y = MAP_Y - (ih >> 1);
					int x = MAP_X + (mw / 2) - tw;

					g.setColor(0xffffff);
					g.fillRect(x - 1, y, w + 2, ih + 2);
					y += 1;
					g.setColor(0x000000);
					g.fillRect(x, y, w, ih);
					GameView.drawImageNumber(g, GameView.smallNumSet, 0,
							gx + " " + gy, x + tw, y, 0, Graphics.TOP
									| Graphics.HCENTER);
				}

				// Map name is right-aligned under the window, or just below the label when there
				// is no minimap image.
				int x = MAP_X;
				int y = MAP_Y + mh;
				if (!hasSmallMap) {
					y = drawHeight + 3;
				}

				String n = name;
				if (n == null || "".equals(n)) {
					n = "--";
				}

				GameView.drawBorderString(g, 0xffffff, 0x0C0C0D, n, x + mw, y,
						Graphics.RIGHT | Graphics.TOP);
			}
		}
	}

	/**
	 * 填冲行显示区列buffer
	 * 
	 * @param mapX
	 *            地图的x点
	 * @param mapY
	 *            地图的y点
	 * @param bufPosX
	 *            buffer的x点
	 * @param bufPosY
	 *            buffer的y点
	 */
	private final void fillCol(int mapX, int mapY, int bufPosX, int bufPosY) {
		// Repaints one buffer column from every layer below the player layer. The clip keeps
		// wrapped tile draws inside the column and the repaint flag is cleared first.
		m_bbGraphics.setClip(bufPosX * GRID_WIDTH, 0, GRID_WIDTH, m_bbHeight);
		m_bbColRepaint[bufPosX] = false;
		MapLayer layer;
		for (int i = 0; i < playerLayerIndex; i++) {
			layer = layers[i];
			if (layer != null) {
				if (layer instanceof PixelLayer) {
					((PixelLayer) layer).drawColObject(m_bbGraphics, bufPosX
							* GRID_WIDTH, bufPosY * GRID_HEIGHT, m_bbHeight,
							mapX * GRID_WIDTH, mapY * GRID_HEIGHT);
				} else if (layer instanceof TileLayer) {
					// Tile layers walk the column's map rows from mapY while the buffer row wraps
					// to 0 past the last row. Example: 5 rows and bufPosY 3 put map rows mapY to
					// mapY+4 into buffer rows 3, 4, 0, 1, 2.
					int row = m_bbNumRows - 1;
					int r = mapY;
					int y = bufPosY;
					while (row >= 0) {
						if (y >= m_bbNumRows) {
							y = 0;
						}
						((TileLayer) layer).drawTiteObject(m_bbGraphics, mapX,
								r, bufPosX * GRID_WIDTH, y * GRID_HEIGHT);
						r++;
						row--;
						y++;
					}
				}
			}
		}

	}

	/**
	 * 填冲行显示区行buffer
	 * 
	 * @param mapX
	 *            地图的x点
	 * @param mapY
	 *            地图的y点
	 * @param bufPosX
	 *            buffer的x点
	 * @param bufPosY
	 *            buffer的y点
	 */
	private final void fillRow(int mapX, int mapY, int bufPosX, int bufPosY) {

		// Row counterpart of fillCol: clips to one buffer row and repaints it from the layers
		// below the player layer.
		m_bbGraphics.setClip(0, bufPosY * GRID_HEIGHT, m_bbWidth, GRID_HEIGHT);

		m_bbRowRepaint[bufPosY] = false;

		MapLayer layer;
		for (int i = 0; i < playerLayerIndex; i++) {
			layer = layers[i];
			if (layer != null) {
				if (layer instanceof PixelLayer) {
					((PixelLayer) layer).drawRowObject(m_bbGraphics, bufPosX
							* GRID_WIDTH, bufPosY * GRID_HEIGHT, m_bbWidth,
							mapX * GRID_WIDTH, mapY * GRID_HEIGHT);
				} else if (layer instanceof TileLayer) {
					// Tile layers walk the row's map columns from mapX while the buffer column
					// wraps to 0 past the last column, as in fillCol.
					int col = m_bbNumCols - 1;
					int c = mapX;
					int x = bufPosX;
					while (col >= 0) {
						if (x >= m_bbNumCols) {
							x = 0;
						}
						((TileLayer) layer).drawTiteObject(m_bbGraphics, c,
								mapY, x * GRID_WIDTH, bufPosY * GRID_HEIGHT);
						c++;
						col--;
						x++;
					}
				}
			}
		}
	}

	/**
	 * 将地图的读取出来
	 * 
	 * @param in
	 */
	private final void fromBytes(DataInputStream in) throws IOException {
		// 读取地图的名字
		name = in.readUTF();

		// 读取地图的列数
		mapColumns = Tool.byte2short(in.readByte());

		// 读取地图的行数
		mapRows = Tool.byte2short(in.readByte());

		// 设置地图的宽度
		mapWidth = mapColumns * GRID_WIDTH;

		// 设置地图的高度
		mapHeight = mapRows * GRID_HEIGHT;

		// Search tables sized to the map, one entry per cell.
		searchStep = new byte[mapRows][mapColumns];

		nextSearchPosX = new byte[mapRows * mapColumns];

		nextSearchPosY = new byte[mapRows * mapColumns];

		// 读取地图的图片个数
		mapImages = new GameImage[Tool.byte2short(in.readByte())];
		// Each image entry is a short name id and a byte, both handed to GameImage.
		for (int i = 0; i < mapImages.length; i++) {
			mapImages[i] = new GameImage((short) in.readShort(), in.readByte());
		}

		// 读取瓦片数据
		fromTileSetBytes(in);

		// 读取障碍物信息
		crossData = new int[Tool.byte2short(in.readByte())];

		// Passability bitmask read as ints, one bit per cell in row-major order, 32 cells per int;
		// isCanPass reads it.
		for (int i = 0; i < crossData.length; i++) {
			crossData[i] = in.readInt();
		}

		MapLayer layer = null;
		// Layer type bytes: 2 tile, 3 pixel, 4 player layer, which also records its index; each
		// layer reads its own data next, so layer order in the stream matters.
		layers = new MapLayer[in.readByte()];
		for (int i = 0; i < layers.length; i++) {
			switch (in.readByte()) {
			case 2:
				layer = new TileLayer(this);
				break;
			case 3:
				layer = new PixelLayer(this);
				break;
			case 4:
				layer = new PlayerLayer(this);
				playerLayerIndex = (byte) i;
				break;
			}
			layer.fromBytes(in);
			layers[i] = layer;
		}
	}

	/**
	 * 将读取出来的字节数据转换成瓦片
	 * 
	 * @param in
	 */
	private final void fromTileSetBytes(DataInputStream in) {
		// Expands the tile blocks into per-tile tables. Each block gives an image index, a
		// transform and two sizes; each of its size-product tiles gets the image index, the
		// transform and its pixel position inside the image. An exception stops expansion with the
		// entries filled so far.
		try {
			short tileCount = Tool.byte2short(in.readByte());
			byte[] rows = new byte[in.readByte()];
			byte[] columns = new byte[rows.length];
			short[] indexArray = new short[columns.length];
			byte[] transformArray = new byte[columns.length];
			for (int i = 0; i < rows.length; i++) {
				indexArray[i] = Tool.byte2short(in.readByte());
				transformArray[i] = in.readByte();
				rows[i] = in.readByte();
				columns[i] = in.readByte();
			}

			tileMapImgIndexs = new short[tileCount];
			tileCoordXs = new short[tileCount];
			tileCoordYs = new short[tileCount];
			tileTransforms = new byte[tileCount];

			int index = 0;

			for (int i = 0; i < indexArray.length; i++) {
				byte row = rows[i];
				byte column = columns[i];
				short mapImageIndex = indexArray[i];
				byte transform = transformArray[i];
				// Example: sizes 2 and 3 with transform 0 use rows as the stride, so tiles 0 to 5
				// sit at (0,0), (24,0), (0,24), (24,24), (0,48), (24,48); transforms 4 to 7 use
				// columns as the stride instead.
				for (int j = 0; j < row * column; j++) {
					tileMapImgIndexs[index] = mapImageIndex;
					if (isRotateRowColumn(transform)) {
						tileCoordXs[index] = (short) ((j % column) * GRID_WIDTH);
						tileCoordYs[index] = (short) ((j / column) * GRID_HEIGHT);
					} else {
						tileCoordXs[index] = (short) ((j % row) * GRID_WIDTH);
						tileCoordYs[index] = (short) ((j / row) * GRID_HEIGHT);
					}
					tileTransforms[index] = transform;
					index++;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取地图显示类型
	 * 
	 * @return
	 */
	private static byte getSettingMap() {
		// Checks one player setting bit for off, then another for the full minimap; the first
		// match wins, otherwise the simple minimap; no player means off.
		Player player = GameWorld.myPlayer;
		byte drawType = MAP_OFF;
		if (player != null) {
			if (player.isSettingBit(524288)) {
				drawType = MAP_OFF;
			} else if (player.isSettingBit(262144)) {
				drawType = MAP_ALL;
			} else {
				drawType = MAP_SIMPLE;
			}
		}
		return drawType;
	}

	/**
	 * 初始化绘制缓存区
	 */
	private final void initDrawBuffer() {
		// Each column is painted full height from the ring start, so every row is painted too and
		// the row flags are just cleared.
		for (int i = m_bbNumCols - 1; i >= 0; i--) {
			fillCol(m_x + i, m_y, i, 0);
		}

		for (int i = m_bbNumRows - 1; i >= 0; i--) {
			m_bbRowRepaint[i] = false;
		}
	}

	/**
	 * Caches screen sizes; the map height excludes the top and bottom bar images.
	 */
	public static void initGameMapData() {
		screenWidth = GameCanvas.SCREEN_WIDTH;
		screenHeight = (GameCanvas.SCREEN_HEIGHT - GameView.topImgHeight - GameView.bottomImgHeight);
		screenWidthC = screenWidth >> 1;
		screenHeightC = screenHeight >> 1;
	}

	/**
	 * Rebuilds the minimap when it is missing, or when the back buffer is missing or no longer
	 * matches its recorded size.
	 */
	private void initSmallMap() {
		if (layers != null && mapImages != null) {
			if (smallMap == null || m_bbImage == null
					|| m_bbWidth != m_bbImage.getWidth()
					|| m_bbHeight != m_bbImage.getHeight()) {
				smallMap = createSimpleSamllMap(mapColumns * SMALL_MAP_SMAPLING_WIDTH
						+ 4, mapRows * SMALL_MAP_SMAPLING_HEIGHT + 4);
			}
		}
	}

	/**
	 * 设置小地图位置
	 */
	public static final void initSmallMapWidth(UIHandler temp) {
		// With no layout handler the window sits in the top-right corner with a 2-pixel inset;
		// otherwise it follows the widget with event type 939. The current map's minimap is then
		// rebuilt so its margins fit the new width.
		if (temp == null) {
			MAP_X = GameCanvas.SCREEN_WIDTH - SMALL_SHOW_MAP_WIDTH - 2;
			MAP_Y = 2;
		} else {
			GWidget wg = temp.getGWidgetByEventType(939);
			if (wg != null) {
				SMALL_SHOW_MAP_WIDTH = wg.getW();
				MAP_X = wg.getAbsX();
				MAP_Y = wg.getAbsY();
			}
		}

		if (GameWorld.gameMap != null) {
			GameWorld.gameMap.initSmallMap();
		}
	}

	/**
	 * 判断瓦片方向是否为拼接的
	 * 
	 * @param transform
	 * @return
	 */
	private final boolean isRotateRowColumn(byte transform) {
		return (transform == TRANS_MIRROR_ROT90 || transform == TRANS_MIRROR_ROT270
				|| transform == TRANS_ROT90 || transform == TRANS_ROT270);
	}

	/**
	 * 载入本地地图
	 * 
	 * @param mapID
	 *            地图ID
	 * @return
	 */
	public static GameMap loadLocalMap(int mapID, boolean isSmall) {
		// Builds the resource path from the id, ".m" or "_mini.m". If inflating fails, the bytes
		// as read are parsed directly.
		String filePath = "/map/" + mapID;
		if (isSmall) {
			filePath += "_mini.m";
		} else {
			filePath += ".m";
		}
		byte[] input = Utilities.getFileByte(filePath);
		try {
			input = GZIP.inflate(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameMap map = loadMap(new DataInputStream(new ByteArrayInputStream(
				input)));
		if (map != null) {
			map.setMapID(mapID);
		}
		return map;
	}

	/**
	 * 将地图数据流初始化成地图
	 * 
	 * @param in
	 * @return
	 */
	public static GameMap loadMap(DataInputStream in) {
		// Any exception while parsing gives null instead of a half-read map.
		GameMap map = new GameMap();
		try {
			map.fromBytes(in);
		} catch (Exception e) {
			map = null;
		}
		return map;
	}

	/**
	 * 设置地图偏移位置
	 * 
	 * @param x
	 * @param y
	 */
	public static void setPos(int x, int y) {
		// offsetLeftX equals offsetX; offsetTopY moves the map below the top bar image.
		offsetX = x;
		offsetY = y;
		offsetLeftX = offsetX;
		offsetTopY = offsetY + GameView.topImgHeight;

	}

	/**
	 * 更新绘制缓存区
	 * 
	 * @param ax
	 *            X点的偏移量
	 * @param ay
	 *            Y点的偏移量
	 */
	private final void updateMapBuffer(int ax, int ay) {
		// dx is how far the visible left edge (-ax) lies past the ring origin column m_x. Steps
		// move the origin one cell at a time until 0 <= dx < 24, flagging the buffer column that
		// now holds new cells. Example: m_x 3 and ax -100 give dx 28, one step right, m_x 4, dx 4.
		int dx = -ax - (m_x * GRID_WIDTH);
		int dy = -ay - (m_y * GRID_HEIGHT);
		// A map no taller than the screen never scrolls vertically.
		if (mapHeight <= screenHeight) {
			dy = 0;
		}
		m_mov_x = 0;
		m_mov_y = 0;

		// 左移动缓存区
		while (dx < 0) {
			m_x--;
			m_bbx--;
			m_mov_x--;
			if (m_bbx < 0) {
				m_bbx = m_bbNumCols - 1;
			}
			m_bbColRepaint[m_bbx] = true;
			dx += GRID_WIDTH;
		}

		// 右移动缓存区
		while (dx >= GRID_WIDTH) {
			// Stepping right reuses the column that was the ring start, which ends up just before
			// the new start after wrapping, and flags it for repaint.
			m_x++;
			m_bbx++;
			m_mov_x++;
			if (m_bbx >= m_bbNumCols) {
				m_bbx = 0;
				m_bbColRepaint[m_bbNumCols - 1] = true;
			} else {
				m_bbColRepaint[m_bbx - 1] = true;
			}
			dx -= GRID_WIDTH;
		}

		int curx = m_bbx;
		int y;
		// Walks buffer columns from the ring start so that map column m_x + x lands in buffer
		// column curx.
		for (int x = 0; x < m_bbNumCols; x++) {
			if (curx >= m_bbNumCols) {
				curx -= m_bbNumCols;
			}
			if (m_bbColRepaint[curx]) {
				fillCol(m_x + x, m_y, curx, m_bby);
			}
			curx++;
		}

		// 上移动缓存区
		while (dy < 0) {
			m_y--;
			m_bby--;
			m_mov_y--;
			if (m_bby < 0) {
				m_bby = m_bbNumRows - 1;
			}
			m_bbRowRepaint[m_bby] = true;
			dy += GRID_HEIGHT;
		}
		// 下移动缓存区
		while (dy >= GRID_HEIGHT) {
			m_y++;
			m_bby++;
			m_mov_y++;
			if (m_bby >= m_bbNumRows) {
				m_bby = 0;
				m_bbRowRepaint[m_bbNumRows - 1] = true;
			} else {
				m_bbRowRepaint[m_bby - 1] = true;
			}
			dy -= GRID_HEIGHT;
		}

		// Rows follow the same ring rules as columns; fillRow also receives m_bbx so its tiles
		// start at the ring start.
		int cury = m_bby;
		for (y = 0; y < m_bbNumRows; y++) {
			if (cury >= m_bbNumRows) {
				cury -= m_bbNumRows;
			}
			if (m_bbRowRepaint[cury]) {
				fillRow(m_x, m_y + y, m_bbx, cury);
			}
			cury++;
		}
	}

	/**
	 * 更新屏幕显示区域
	 * 
	 * @param x
	 *            X点偏移量
	 * @param y
	 *            Y点偏移量
	 */
	private final void updateRectange(int x, int y) {
		// Integer division truncates toward zero. Example: x -100 and width 240 give start 100 /
		// 24 = 4 and end (240 + 100 - 1) / 24 = 14, then both are clamped to the map.
		mapStartGx = -x / GRID_WIDTH;
		if (mapStartGx < 0) {
			mapStartGx = 0;
		}

		mapEndGx = (screenWidth - x - 1) / GRID_WIDTH;
		if (mapEndGx >= mapColumns) {
			mapEndGx = mapColumns - 1;
		}

		mapStartGy = -y / GRID_HEIGHT;
		if (mapStartGy < 0) {
			mapStartGy = 0;
		}

		mapEndGy = (screenHeight - y - 1) / GRID_HEIGHT;
		if (mapEndGy >= mapRows) {
			mapEndGy = mapRows - 1;
		}
	}

	/**
	 * Queues one neighbour pixel position when its cell is inside the map, not yet marked, and
	 * passable or the goal cell with an NPC on it. Cost is getCost to the start plus getCost to
	 * the goal, and i is the direction code to the neighbour.
	 */
	protected void calculateCost(int xPos, int yPos, int startX, int startY,
			int endX, int endY, int endGridX, int endGridY, Vector v,
			Vector visitVector, int i) {
		int gridX = xPos / GRID_WIDTH;
		int gridY = yPos / GRID_HEIGHT;
		if (gridX >= 0 && gridX < mapColumns && gridY >= 0 && gridY < mapRows) {
			if (isCanPass(gridX, gridY)
					|| (gridX == endGridX && gridY == endGridY && GameWorld
							.getNPC(endGridX, endGridY) != null)) {
				if (searchStep[gridY][gridX] <= 0) {
					int[] arr = new int[MAX_INDEX];
					arr[INDEX_X] = xPos;
					arr[INDEX_Y] = yPos;
					arr[INDEX_COST] = Tool.getCost(xPos, yPos, startX, startY)
							+ Tool.getCost(xPos, yPos, endX, endY);
					arr[INDEX_DIR] = i;
					v.addElement(arr);
					searchStep[gridY][gridX] = 1;
				}
			}
		}
	}

	public void clearEscortUI() {
		escortUI = null;
	}

	/**
	 * Marks every cell unvisited so findPath starts fresh.
	 */
	public void clearSearchTable() {
		for (int c = 0; c < mapColumns; c++) {
			for (int r = 0; r < mapRows; r++) {
				searchStep[r][c] = -1;
			}
		}
	}

	/**
	 * For each image of this map not yet loaded, reuses an equal image object from the previous
	 * map, so it need not be loaded again.
	 */
	public void copyOldImage(GameMap oldMap) {
		if (oldMap == null) {
			return;
		}
		GameImage[] oldMapImages = oldMap.mapImages;
		if (mapImages == null || oldMapImages == null) {
			return;
		}

		int mapImagesLength = mapImages.length;
		int oldMapImagesLength = oldMapImages.length;
		GameImage j2me;
		GameImage old;

		for (int i = 0; i < mapImagesLength; i++) {
			j2me = mapImages[i];
			if (j2me != null) {
				if (j2me.getImage() == null) {
					for (int a = 0; a < oldMapImagesLength; a++) {
						old = oldMapImages[a];
						if (old != null) {
							if (j2me.isEquals(old)) {
								mapImages[i] = old;
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the escort UI for layout id 90; while it is set, draw and input go to it.
	 */
	public void createEscortUI(Escort escort) {
		if (escort != null) {
			escortUI = UIHandler.createUIFromXML(90);
			UIObject.getUIObj(escortUI).setEscort(escort);
			escortUI.setDefaultListener();
			escortUI.show();
			WorldMessage.initWorldShowLocation(escortUI, false);
			UIHandler.updateDataToEscortUI(true);
		}
	}

	/**
	 * Same as createEscortUI with layout 111, which handleEscortKey treats separately; the escort
	 * is cast to NewEscort.
	 */
	public void createNewEscortUI(Escort escort) {
		if (escort != null) {
			escortUI = UIHandler.createUIFromXML(111);
			UIObject.getUIObj(escortUI).setEscort(escort);
			escortUI.setDefaultListener();
			escortUI.show();
			WorldMessage.initWorldShowLocation(escortUI, false);
			UIHandler.updateDataToNewEscortUI(true);
			NewEscort newescort = (NewEscort) escort;
			newescort.setMyposXY();
			newescort.setHunposXY();
		}
	}

	/**
	 * An escort UI replaces the map entirely. Otherwise, with images off, passability blocks,
	 * arrows and only the player layer are drawn; in normal mode the buffer is rebuilt if forced,
	 * scrolled if the camera moved, copied, then arrows and layers from the player layer up are
	 * drawn.
	 */
	public void draw(Graphics g, boolean isMainMap) {
	    
        if (escortUI != null) {
            escortUI.draw(g);
        } else {

            if (layers != null && mapImages != null && isTag(TAG_IS_INIT)) {
                if (isTag(TAG_MAP_IMG_OFF)) {
                    drawOFFMap(g);
                    drawArrowGuide(g);
                    drawLayers(g, playerLayerIndex, playerLayerIndex + 1,
                            isMainMap, DRAW_MAP_CLOSE);
                } else {
                    if (isTag(TAG_FORCE_PAINT)) {
                        initMapBuffer();
                        setTag(TAG_FORCE_PAINT, false);
                    }
                    if (oldOffsetX != offsetX || oldOffsetY != offsetY) {
                        updateMapBuffer(offsetX, offsetY);
                    }
                    // Records the offsets after any scroll so the next frame only updates on a
                    // change.
                    oldOffsetX = offsetX;
                    oldOffsetY = offsetY;
                    drawMapBuffer(g, GameView.topImgHeight);
                    drawArrowGuide(g);
                    drawLayers(g, playerLayerIndex, layers.length, isMainMap,
                            DRAW_NORMAL_MAP);
                }
                Utilities.drawGameImage(g, GameView.topViewImg, 0, 0, 0);
                
                if (isMainMap)
                    drawSmallMap(g);
               
            }

        }

    }

	/**
	 * Draws layers in [min, max). Tile layers in normal mode get the raw offsets plus the top bar
	 * height; pixel and player layers get the mode's offsets with the screen size.
	 */
	public void drawLayers(Graphics g, int min, int max, boolean isMainMap,
			byte drawType) {
	    int offset_x, offset_y;
		if (drawType == DRAW_BATTLE_BUFFER) {
			offset_x = offsetX;
			offset_y = offsetY;
		} else {
			offset_x = offsetLeftX;
			offset_y = offsetTopY;
		}
		for (int i = min; i < max; i++) {
			MapLayer layer = layers[i];
			if (layer != null) {
				if (layer instanceof TileLayer) {
				    int topOffset = 0;
				    int tile_x = offset_x, tile_y = offset_y;
					if (drawType == DRAW_NORMAL_MAP){
					    tile_x = offsetX;
	                    tile_y = offsetY;
	                    topOffset = GameView.topImgHeight;
					}
						
					((TileLayer) layer).drawTileLayer(g, tile_x, tile_y, topOffset);
				} else {
					layer.draw(g, offset_x, offset_y, screenWidth, screenHeight,
							isMainMap);
				}

			}
		}
	}

	/**
	 * Copies the ring buffer to screen as four tiles so its wrapped part fills the remainder.
	 * Example: m_bbx 2 and offsetX -100 give x_e 48 + 100 % 24 = 52; the left copy starts at -52
	 * and the right copy at m_bbWidth - 52.
	 */
	public void drawMapBuffer(Graphics g, int topRectHeight) {
		if (m_bbImage != null) {
			int curOffsetX = -offsetX;
			int curOffsetY = -offsetY;
			int curBufferLeft = m_bbx;
			int curBufferTop = m_bby;
			int x_e = curBufferLeft * GRID_WIDTH + (curOffsetX % GRID_WIDTH);
			int y_e = curBufferTop * GRID_HEIGHT + (curOffsetY % GRID_HEIGHT);
			// When the map fits vertically, the buffer is not scrolled vertically and the clip
			// follows the offset.
			if (mapHeight <= screenHeight) {
				y_e = -offsetY;
				g.setClip(0, -y_e + topRectHeight, m_bbScreenWidth,
						m_bbScreenHeight);
			} else g.setClip(0, topRectHeight, m_bbScreenWidth,
                    m_bbScreenHeight);
			
			int left = -x_e;
			int right = m_bbWidth - x_e;
			int up = -y_e + topRectHeight;
			int down = m_bbHeight - y_e + topRectHeight;
			
			g.drawImage(m_bbImage, left, up, 0);
			g.drawImage(m_bbImage, left, down, 0);
			g.drawImage(m_bbImage, right, up, 0);
			g.drawImage(m_bbImage, right, down, 0);
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}

	/**
	 * Fills the screen with the passable colour, then paints each blocked visible cell in the
	 * blocked colour.
	 */
	public void drawOFFMap(Graphics g) {
		g.setColor(0x988B69);
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		int sX = offsetLeftX;
		int sY = offsetTopY;
		for (int ay = mapStartGy; ay <= mapEndGy; ay++) {
			for (int ax = mapStartGx; ax <= mapEndGx; ax++) {
				if (!isCanPass(ax, ay)) {
					g.setColor(0x635148);
					g.fillRect((sX + (ax * GRID_WIDTH)),
							(sY + (ay * GRID_HEIGHT)), GRID_WIDTH, GRID_HEIGHT);
				}
			}
		}
	}

	/**
	 * Tries the four neighbours one step of x pixels away: up with code 2, down 3, left 0, right
	 * 1.
	 */
	protected void findAndCalculate(int xPos, int yPos, int startX, int startY,
			int endX, int endY, int endGridX, int endGridY, Vector v,
			Vector visitVector, int x) {
		/** 判断前面点 */
		calculateCost(xPos, yPos - x, startX, startY, endX, endY, endGridX,
				endGridY, v, visitVector, 2);
		/** 判断后面点 */
		calculateCost(xPos, yPos + x, startX, startY, endX, endY, endGridX,
				endGridY, v, visitVector, 3);
		/** 判断左边点 */
		calculateCost(xPos - x, yPos, startX, startY, endX, endY, endGridX,
				endGridY, v, visitVector, 0);
		/** 判断右边点 */
		calculateCost(xPos + x, yPos, startX, startY, endX, endY, endGridX,
				endGridY, v, visitVector, 1);
	}

	/**
	 * Linear scan of the open list for the lowest cost; ties keep the earlier entry; null when the
	 * list is empty.
	 */
	protected int[] findLessCostPos(Vector v) {
		int[] arr;
		if (v.size() == 0) {
			arr = null;
		} else {
			arr = (int[]) v.elementAt(0);
			int size = v.size();
			for (int i = 1; i < size; i++) {
				int[] temp = (int[]) v.elementAt(i);
				if (temp[INDEX_COST] < arr[INDEX_COST]) {
					arr = temp;
				}
			}
		}
		return arr;
	}

	/**
	 * Best-first search over pixel positions spaced by step. Each round expands the current node,
	 * moves the cheapest open node to the visited list and marks it; it returns a direction list
	 * once that node is exactly the goal pixel, or null when the open list empties or start equals
	 * goal. Reaching the goal needs the step to land exactly on it.
	 */
	public Vector findPath(int startGridX, int startGridY, int endGridX,
			int endGridY, int step) {
		if (startGridX != endGridX || startGridY != endGridY) {
			int startX = startGridX * GRID_WIDTH;
			int startY = startGridY * GRID_HEIGHT;
			int endX = endGridX * GRID_WIDTH;
			int endY = endGridY * GRID_HEIGHT;
			clearSearchTable();
			Vector v = new Vector();
			Vector visitVector = new Vector();
			// Local m_x and m_y shadow the fields, so the buffer position is untouched.
			int m_x = startX;
			int m_y = startY;
			int[] intArr = new int[MAX_INDEX];
			intArr[INDEX_X] = startX;
			intArr[INDEX_Y] = startY;
			intArr[INDEX_COST] = Tool.getCost(startX, startY, endX, endY);
			intArr[INDEX_DIR] = 8;
			visitVector.addElement(intArr);
			searchStep[startGridY][startGridX] = 1;
			do {
				findAndCalculate(m_x, m_y, startX, startY, endX, endY,
						endGridX, endGridY, v, visitVector, step);
				if ((intArr = findLessCostPos(v)) == null) {
					return null;
				} else {
					m_x = intArr[INDEX_X];
					m_y = intArr[INDEX_Y];
					v.removeElement(intArr);
					visitVector.addElement(intArr);
					searchStep[m_y / GRID_HEIGHT][m_x / GRID_WIDTH] = 1;
					if (m_x == endX && m_y == endY) {
						return getPath(visitVector, intArr, startX, startY, step);
					}
				}
			} while (true);
		} else {
			return null;
		}
	}

	public UIHandler getEscortUI() {
		return escortUI;
	}

	public int getMapID() {
		return mapID;
	}

	/**
	 * Walks back from the goal node: its direction and speed give, through getMoveXByDir and
	 * getMoveYByDir, the previous position, which is looked up in the visited list and removed.
	 * Each node prepends getReverseDir of its direction, so the list starts at the start end.
	 * Returns null if the chain breaks.
	 */
	protected Vector getPath(Vector v, int[] curArr, int startX, int startY,
			int speed) {
		if (curArr != null && (curArr[INDEX_X] != startX || curArr[INDEX_Y] != startY)) {
			Vector path = new Vector();
			int x = curArr[INDEX_X] + WorldPanel.getMoveXByDir((byte) curArr[INDEX_DIR], speed);
			int y = curArr[INDEX_Y] + WorldPanel.getMoveYByDir((byte) curArr[INDEX_DIR], speed);
			// Positions go through the packed x/y key and back as shorts before each lookup.
			int key = Tool.setKeyXY(x, y);
			path.insertElementAt(new Byte(WorldPanel
					.getReverseDir(curArr[INDEX_DIR])), 0);
			do {
				x = (short) Tool.getXKey(key);
				y = (short) Tool.getYKey(key);
				if (x == startX && y == startY) {
					return path;
				} else {
					int arr[] = getPathInfoByPos(x, y, v);
					if (arr == null) {
						return null;
					} else {
						v.removeElement(arr);
						x = arr[INDEX_X]
								+ WorldPanel.getMoveXByDir((byte) arr[INDEX_DIR],
										speed);
						y = arr[INDEX_Y]
								+ WorldPanel.getMoveYByDir((byte) arr[INDEX_DIR],
										speed);

						key = Tool.setKeyXY(x, y);
						path.insertElementAt(new Byte(WorldPanel
								.getReverseDir(arr[INDEX_DIR])), 0);
					}
				}
			} while (true);
		} else {
			return null;
		}
	}

	/**
	 * Searches from the newest entry backwards and returns the first node at exactly that pixel
	 * position.
	 */
	protected int[] getPathInfoByPos(int x, int y, Vector v) {
		for (int i = v.size() - 1; i >= 0; i--) {
			int[] arr = (int[]) v.elementAt(i);
			if (arr[INDEX_X] == x && arr[INDEX_Y] == y) {
				return arr;
			}
		}
		return null;
	}

	public PlayerLayer getPlayerLayer() {
		if (layers == null) {
			return null;
		} else if (playerLayerIndex < 0 || playerLayerIndex >= layers.length) {
			return null;
		} else {
			MapLayer layer = layers[playerLayerIndex];
			if (layer == null) {
				return null;
			} else if (layer instanceof PlayerLayer) {
				return (PlayerLayer) layer;
			} else {
				return null;
			}
		}
	}

	/**
	 * Lists ids still needed by unloaded images: each image id that is neither cached nor in the
	 * pack, and each palette key (plus 10000) not cached. The Hashtable removes duplicates; ids
	 * are cast to short and their order follows Hashtable enumeration.
	 */
	public short[] getReqImageAndPlList() {
		if (mapImages != null) {
			int mapImageLength = mapImages.length;

			Hashtable h = new Hashtable();
			short result[] = null;
			// 找出需要的瓦片
			GameImage j2me;
			int palID;
			int imgID;
			for (int i = 0; i < mapImageLength; i++) {
				j2me = mapImages[i];
				if (j2me != null) {
					if (j2me.getImage() == null) {
						imgID = j2me.getNameID();
						Integer id = new Integer(imgID);

						if (ResourceHandler.mapImage.get(id) == null
								&& !ResourceHandler
										.isMapImageInPack((short) imgID)) {
							h.put(id, id);
						}

						palID = j2me.getPalID();
						if (palID > 0) {
							id = new Integer(Utilities.setPlKey(imgID, palID)
									+ 10000);
							if (ResourceHandler.mapImage.get(id) == null) {
								h.put(id, id);
							}
						}
					}
				}
			}
			result = new short[h.size()];

			Enumeration e = h.elements();
			int i = 0;
			while (e.hasMoreElements()) {
				int id = ((Integer) e.nextElement()).intValue();
				result[i] = (short) id;
				i++;
			}

			return result;
		} else {
			return null;
		}
	}

	/**
	 * Returns true when an escort UI consumed the key; layout 111 sends keys to its NewEscort
	 * instead of the UI.
	 */
	public boolean handleEscortKey(int keyCode) {

		if (escortUI != null) {
			if (escortUI.getType() != 111) {
				escortUI.handleKey(keyCode);
				return true;
			} else {
				UIObject obj = escortUI.getUIObject();
				if (obj != null) {
					NewEscort e = (NewEscort) obj.getEscort();
					if (e != null) {
						e.handleKey(keyCode);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true when the pointer hit a widget in the escort UI, which then gets focus and the
	 * action.
	 */
	public boolean handleEscortMouse(int x, int y) {
		boolean result = false;
		if (escortUI != null) {
			GameView.setPointer(x, y, 1);
			GContainer gContainer = escortUI.getFrameContainer();

			if (gContainer != null) {
				GWidget gWidget = gContainer.searchPressGWidget(x, y);
				if (gWidget != null) {
					escortUI.setActionGWidget(gWidget);
					UIHandler.setWindowFoucsGWidget(gWidget);
					escortUI.notifyLayerAction(0);
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 初始化地图
	 */
	public void init() {
		// Images are loaded first because the buffer is painted from them.
		loadMapPalette();
		initMapBuffer();
		setTag(TAG_MAP_STAGE_INIT, true);
	}

	/**
	 * Redraws every layer into the back buffer with raw offsets, then darkens it with an alpha
	 * fill.
	 */
	public void initBattleBuffer() {
		if (m_bbImage != null && m_bbGraphics != null) {
			if (layers != null) {
				m_bbGraphics.setClip(0, 0, m_bbWidth, m_bbHeight);
				drawLayers(m_bbGraphics, 0, layers.length, false,
						DRAW_BATTLE_BUFFER);
				GameView.fillAlphaRect(m_bbGraphics, 0x84000000, 0, 0,
						m_bbWidth, m_bbHeight);
				m_bbGraphics.setColor(0);
			}
		}
	}

	/**
	 * Centres the camera on the player, then sizes the ring buffer with one spare cell each way.
	 * Example: width 240 gives (240 + 23) / 24 + 1 = 11 columns.
	 */
	public void initMapBuffer() {
		setTag(TAG_IS_INIT, false);
		setCameraToPlayer(GameWorld.myPlayer);

		m_x = -offsetX / GRID_WIDTH;
		m_y = -offsetY / GRID_HEIGHT;

		m_bbx = 0;
		m_bby = 0;
		m_bbScreenWidth = GameCanvas.SCREEN_WIDTH;
		m_bbScreenHeight = screenHeight;
		m_bbNumCols = ((GameCanvas.SCREEN_WIDTH + GRID_WIDTH) - 1) / GRID_WIDTH + 1;
		m_bbNumRows = ((screenHeight + GRID_HEIGHT) - 1) / GRID_HEIGHT + 1;
		m_bbWidth = m_bbNumCols * GRID_WIDTH;
		m_bbHeight = m_bbNumRows * GRID_HEIGHT;

		// A map no taller than the screen is buffered whole with its exact row count and no
		// vertical scrolling.
		if (mapHeight <= screenHeight) {
			m_y = 0;
			m_bbNumRows = mapRows;
			m_bbHeight = mapHeight;
			m_bbScreenHeight = mapHeight;
		}

		// Image and flag arrays are replaced only when the size changed.
		if (m_bbImage == null || m_bbWidth != m_bbImage.getWidth()
				|| m_bbHeight != m_bbImage.getHeight()) {

			m_bbColRepaint = new boolean[m_bbNumCols];
			m_bbRowRepaint = new boolean[m_bbNumRows];

			if (m_bbImage != null) {
				m_bbImage = null;
				m_bbGraphics = null;
				System.gc();
			}

			// A zero size returns early with TAG_IS_INIT clear, so draw skips the map.
			if (m_bbWidth != 0 && m_bbHeight != 0) {
				m_bbImage = Image.createImage(m_bbWidth, m_bbHeight);
				m_bbGraphics = m_bbImage.getGraphics();
				m_bbGraphics.setColor(0);
				m_bbGraphics.fillRect(0, 0, m_bbWidth, m_bbHeight);
			} else {
				return;
			}

		}
		initDrawBuffer();

		oldOffsetX = offsetX;
		oldOffsetY = offsetY;
		setTag(TAG_IS_INIT, true);
	}

	/**
	 * A set bit means blocked. Cells outside the map are blocked; with no bitmask, or past its
	 * end, a cell is passable. Example: 40 columns and cell (5,3) give position 125, int 3, bit
	 * 29.
	 */
	public boolean isCanPass(int gridX, int gridY) {
		if (crossData != null) {
			if (gridX < 0 || gridY < 0 || gridX >= mapColumns
					|| gridY >= mapRows) {
				return false;
			}
			int pos = gridY * mapColumns + gridX;
			int index = pos >> 5;
			if (index >= 0 && index < crossData.length) {
				if ((crossData[index] & (1 << (pos & 31))) != 0) {
					return false;
				} else {
					return true;
				}
			}
			return true;
		}
		return true;
	}

	public boolean isTag(byte tag) {
		return (tagValue & tag) != 0;
	}

	/**
	 * A player setting bit switches to the image-free view. Otherwise each unloaded image gets
	 * bytes from the cache or the pack, and palette bytes from the cache under the same plus-10000
	 * key as getReqImageAndPlList.
	 */
	public void loadMapPalette() {
		if (mapImages != null) {
			if (GameWorld.myPlayer != null
					&& GameWorld.myPlayer
							.isSettingBit(67108864)) {
				setTag(TAG_MAP_IMG_OFF, true);
			} else {
				int mapImageLength = mapImages.length;
				for (int i = 0; i < mapImageLength; i++) {
					GameImage j2me = mapImages[i];
					if (j2me != null) {
						if (j2me.getImage() == null) {
							int imgID = j2me.getNameID();
							byte[] imgData = (byte[]) ResourceHandler.mapImage
									.get(new Integer(imgID));
							byte[] plData = null;

							int palID = j2me.getPalID();

							if (palID > 0) {
								int id = Utilities.setPlKey(imgID, palID);
								plData = (byte[]) ResourceHandler.mapImage
										.get(new Integer(id + 10000));
							}

							if (imgData == null) {
								imgData = ResourceHandler.getPackImageData(
										ResourceHandler.packImgData,
										ResourceHandler.packImgIDList,
										(short) imgID);
							}

							j2me.loadImage(imgData, plData);
						}
					}
				}
			}
		}
	}

	public void logic() {

	}

	/**
	 * Finds a path on the current world map, converts it to per-step pixel moves with WorldPanel,
	 * and adds up the moves from the player's position. An arrow is placed after every space + 1
	 * moves. Example: space 2 puts arrows after moves 3, 6 and so on.
	 */
	public void makeArrowGuide(Model player, int fromGX, int fromGY, int toGX,
			int toGY, int space) {

		Vector v = GameWorld.gameMap.findPath(fromGX, fromGY, toGX, toGY,
				GRID_WIDTH);
		if ((v = WorldPanel.changeDirMoveVectorToPixelMove(player, 6, v)) != null) {
			arrowGuideList = new Vector();
			int x = player.getPx();
			int y = player.getPy();
			short xOffset, yOffset;
			int v_size = v.size();
			byte dir;
			int dataArr;
			GameSprite arrowSprite;
			GameSprite tmp = GameSprite.createSprite(1221);
			int arrowedAdd = 0;
			for (int i = 0; i < v_size; i++) {
				dataArr = ((Integer) v.elementAt(i)).intValue();
				xOffset = (short) Tool.getXKey(dataArr);
				yOffset = (short) Tool.getYKey(dataArr);
				x += xOffset;
				y += yOffset;
				if (arrowedAdd < space) {
					arrowedAdd++;
				} else {
					arrowedAdd = 0;
					dir = WorldPanel.getDirByMovePixels(xOffset, yOffset, true);
					// Direction 8 gets no arrow. Cases 0, 4 and 7 set rotation and fall through to
					// share animations with 1, 6 and 5.
					if (dir != 8) {
						arrowSprite = GameSprite.cloneSprite(tmp);
						switch (dir) {
						case 0:
							arrowSprite.setRotate(true);
						case 1:
							arrowSprite.setCurAnimation(3);
							break;
						case 2:
							arrowSprite.setCurAnimation(2);
							break;
						case 3:
							arrowSprite.setCurAnimation(4);
							break;
						case 4:
							arrowSprite.setRotate(true);
						case 6:
							arrowSprite.setCurAnimation(1);
							break;
						case 7:
							arrowSprite.setRotate(true);
						case 5:
							arrowSprite.setCurAnimation(0);
							break;
						}
						arrowSprite.setSpritePosition(x, y);
						arrowGuideList.addElement(arrowSprite);
					}
				}
			}
		}
	}

	/**
	 * 设置相机位置
	 * 
	 * @param player
	 */
	public void setCameraToPlayer(Player player) {
		// The visible cell range is refreshed even with no player, from the current offsets.
		if (player != null) {
			setPos(Tool.getOffsetValue(player.getPx(), mapWidth, screenWidth,
					screenWidthC), Tool.getOffsetValue(player.getPy(),
					mapHeight, screenHeight, screenHeightC));
		}
		updateRectange(offsetX, offsetY);
	}

	public void setMapID(int mapID) {
		this.mapID = mapID;
	}

	/**
	 * Sets or clears the given bits without touching the others.
	 */
	public void setTag(byte tag, boolean value) {
		if (value) {
			tagValue |= tag;
		} else {
			tagValue &= ~tag;
		}
	}
}
