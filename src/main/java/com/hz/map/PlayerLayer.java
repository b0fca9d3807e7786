package com.hz.map;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.common.Tool;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The layer the actors walk on: the map's own animated sprites, and on the main map the
 * players, their pets and mercenaries and the NPCs, all drawn from the top of the map down.
 */
public class PlayerLayer extends MapLayer {

	/**
	 * 地图精灵ID, 精灵建好后置为-1
	 */
	public short[] mapSpriteIDList;

	/**
	 * 地图精灵, 由FragmentData和Worker按mapSpriteIDList建立
	 */
	public GameSprite[] mapSprites;

	/**
	 * 地图精灵脚下的地图像素坐标
	 */
	private short[] mapSpriteXs;

	private short[] mapSpriteYs;

	/**
	 * 本帧要画的对象(Model或地图精灵下标)及其脚下的y, 按y排好
	 */
	private Object[] drawList = new Object[16];

	private int[] drawYs = new int[16];

	private int drawCount;

	public PlayerLayer(GameMap map) {
		super(map);
	}

	/**
	 * Layer type 4: an unsigned byte count, then per map sprite its short sprite id and the short
	 * x and y of its foot in map pixels.
	 */
	public void fromBytes(DataInputStream in) throws IOException {
		int count = Tool.byte2short(in.readByte());
		mapSpriteIDList = new short[count];
		mapSprites = new GameSprite[count];
		mapSpriteXs = new short[count];
		mapSpriteYs = new short[count];
		for (int i = 0; i < count; i++) {
			mapSpriteIDList[i] = in.readShort();
			mapSpriteXs[i] = in.readShort();
			mapSpriteYs[i] = in.readShort();
		}
	}

	public void draw(Graphics g, int x, int y, int w, int h, boolean isMainMap) {
		drawCount = 0;
		if (mapSprites != null) {
			for (int i = 0; i < mapSprites.length; i++) {
				if (mapSprites[i] != null) {
					mapSprites[i].action();
					add(new Integer(i), mapSpriteYs[i]);
				}
			}
		}
		// The battle backdrop (not the main map) shows the map without its actors.
		if (isMainMap) {
			GameView.drawPointer(g);
			addModel(GameWorld.myPlayer);
			if (GameWorld.otherModels != null) {
				for (Enumeration e = GameWorld.otherModels.elements(); e.hasMoreElements();) {
					Model m = (Model) e.nextElement();
					if (NPC.isPlayerSHow(m)) {
						addModel(m);
					}
				}
			}
			NPC[] npcs = GameWorld.getNPCList();
			for (int i = 0; npcs != null && i < npcs.length; i++) {
				if (npcs[i] != null && npcs[i].isVisible()) {
					add(npcs[i], npcs[i].getPy() + GameMap.GRID_HEIGHT);
				}
			}
		}
		for (int i = 0; i < drawCount; i++) {
			Object o = drawList[i];
			drawList[i] = null;
			if (o instanceof Integer) {
				int s = ((Integer) o).intValue();
				mapSprites[s].draw(g, x + mapSpriteXs[s], y + mapSpriteYs[s]);
			} else {
				drawModel(g, (Model) o, x, y);
			}
		}
	}

	/**
	 * Adds a model with its pet (unless the pet rides inside its sprite) and mercenaries.
	 */
	private void addModel(Model m) {
		if (m == null) {
			return;
		}
		if (!m.isTabStatus(Model.HIDE_SPIRTE)) {
			add(m, m.getPy() + GameMap.GRID_HEIGHT);
		}
		if (m.getPet() != null && !m.isTabStatus(Model.PET_INNER_SHOW)) {
			add(m.getPet(), m.getPet().getPy() + GameMap.GRID_HEIGHT);
		}
		Model[] mers = m.getMerList();
		for (int i = 0; mers != null && i < mers.length; i++) {
			if (mers[i] != null) {
				add(mers[i], mers[i].getPy() + GameMap.GRID_HEIGHT);
			}
		}
	}

	/**
	 * Inserts o into the draw list after everything whose foot is not lower, so deeper objects
	 * are drawn later and cover the ones behind them.
	 */
	private void add(Object o, int footY) {
		if (drawCount == drawList.length) {
			Object[] list = new Object[drawCount * 2];
			int[] ys = new int[drawCount * 2];
			System.arraycopy(drawList, 0, list, 0, drawCount);
			System.arraycopy(drawYs, 0, ys, 0, drawCount);
			drawList = list;
			drawYs = ys;
		}
		int i = drawCount;
		while (i > 0 && drawYs[i - 1] > footY) {
			drawList[i] = drawList[i - 1];
			drawYs[i] = drawYs[i - 1];
			i--;
		}
		drawList[i] = o;
		drawYs[i] = footY;
		drawCount++;
	}

	/**
	 * A model stands on the bottom centre of its grid cell; an NPC also shows its mission sign
	 * above its head and its welcome text while the player is near.
	 */
	private void drawModel(Graphics g, Model m, int x, int y) {
		int px = x + m.getPx() + GameMap.GRID_HALF_WIDTH;
		int py = y + m.getPy() + GameMap.GRID_HEIGHT;
		GameSprite sprite = m.getPlayerSprite();
		int top = py - GameMap.NPC_HEIGHT;
		if (sprite != null) {
			sprite.draw(g, px, py);
			top = py - sprite.getHeight();
		} else if (m instanceof NPC && m.isTabStatus(65536)) {
			Image img = GameView.defaultNpcImg;
			if (img != null) {
				g.drawImage(img, px, py, Graphics.BOTTOM | Graphics.HCENTER);
				top = py - img.getHeight();
			}
		}
		if (m instanceof NPC) {
			NPC npc = (NPC) m;
			GameView.drawNPCSign(g, npc, px, top);
			// The frame counts down its own draws (set by GameWorld.logicNPCs).
			if (npc.welcomeFrame != null) {
				npc.welcomeFrame.doUpdate(px, top, 2);
			}
		}
	}
}
