/*
 * Static drawing helper for a Java ME (lcdui) game. initImage loads shared image sets, PNG icons
 * and sprites into static fields. getImageSet turns a numeric id into an ImageSet, using a
 * dedicated field for known ids and a lazily filled Hashtable for all others. The draw helpers
 * paint bars, framed boxes, gradients, outlined text, image-digit numbers, scroll bars and map
 * pointers onto a caller's Graphics. All state is static and shared: the image sets, a cache of
 * pre-tiled background images, and pointer state that setPointer and setPointerNPC set and the
 * draw calls consume. initImage must run before the helpers can find their preloaded sets; the
 * clear methods drop caches, and later calls rebuild entries on demand.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.map.GameMap;
import com.hz.sprite.GameSprite;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every field and method is static, so the class is used without instances and all screens share
 * one set of images and pointer state.
 */
public class GameView {

	/** 图片集 */
	public static final short IMG_SET_ICON = 1;
	/**
	 * Image set ids handed to getImageSet: ids with a case in its switch resolve to a field that
	 * initImage preloads, and any other id is loaded from /common/ on first use and cached in
	 * imageSetMap.
	 */
	public static final short IMG_SET_MONEY = 2;
	public static final short IMG_SET_SIGN = 3;
	public static final short IMG_SET_MAP = 4;
	public static final short IMG_SET_FACE = 99;
	public static final short IMG_SET_BAR = 103;
	public static final short IMG_SET_GM = 26;
	public static final short IMG_SET_VIP = 25;
	public static final short IMG_SET_SIGN_LARGE = 11;
	public static final short IMG_SET_NUMBER = 1002;
	public static final short IMG_SET_NEW_NUMBER = 516;
	public static final short IMG_SET_HOT_KEY_NUMBER = 1003;
	public static final short IMG_SET_STAR=28;
	/**
	 * These battle number ids have no case in getImageSet's switch, so the first lookup of each
	 * loads it from /common/ and later lookups come from imageSetMap.
	 */
	public static final short IMG_SET_NUMBER_BATTLE_DMG=2000;		
	public static final short IMG_SET_NUMBER_BATTLE_ADD=2001;		
	public static final short IMG_SET_NUMBER_BATTLE_MP=2002;	
	public static final short IMG_SET_NUMBER_BATTLE_CRITICAL=2003;		
	public static final short IMG_SET_NUMBER_BATTLE_TIME=1015;		
	public static final short IMG_SET_VIP_LEVEL=31;
	/**
	 * Each of these ids has its own field, newCreatPlayer to newCreatPlayer7, which initImage
	 * fills and getImageSet returns.
	 */
	public static final short IMG_NEWCREATPLAYER = 518;
	public static final short IMG_NEWCREATPLAYER1 = 519;
	public static final short IMG_NEWCREATPLAYER2 = 520;
	public static final short IMG_NEWCREATPLAYER3 = 521;
	public static final short IMG_NEWCREATPLAYER4 = 522;
	public static final short IMG_NEWCREATPLAYER5 = 523;
	public static final short IMG_NEWCREATPLAYER6 = 524;
	public static final short IMG_NEWCREATPLAYER7 = 525;
	
	public static final short IMG_SET_TEAM_BOSS = 15;

	public static final short IMG_ID_CREATE_PLAYER = 300;

	public static final short IMG_WATERPIPEGAME1 = 316;
	public static final short IMG_WATERPIPEGAME2 = 317;
	
	/** 图片 */
	public static final int NOT_CAN_SUBMIT = 1;
	public static final int CAN_ACCEPT = 2;
	public static final int NOT_CAN_ACCEPT = 3;
	public static final int CAN_SUBMIT = 0;

	public static final int IMAGE_GEN = 0;
	public static final int IMAGE_STAR = 1;

	public static final short IMG_SET_HP_WORD = 104;
	public static final short IMG_SET_PERSON_BACK = 102;

	public static final int BAR_WIDTH_2 = 4;
	/** 人物进度条类型 */
	public static final int IDX_BAR_UP = 0;
	public static final int IDX_BAR1 = 1;
	public static final int IDX_BAR2 = 2;
	/** 人物背景图标类型 */
	public static final int IDX_PERSON_BACK = 0;

	/** 人物其他属性类型 */
	public static final int IDX_LEVEL = 0;
	public static final int IDX_LEVEL1 = 1;
	public static final int IDX_LEVEL2 = 2;
	/** 按钮类型 */
	public static final int IDX_BOTTUN = 0;
	public static final int IDX_BAN = 1;
	/** 直角图标 */
	public static final int IDX_CORNER_BIG = 4;
	public static final int IDX_CORNER_FOLLOW = 6;
	public static final int IDX_CORNER_CIRCLE = 5;
	public static final int IDX_CORNER_SMALL2 = 9;
	public static final int IDX_CORNER_SMALL = 3;

	public static final int	IDX_CBOTTON_GOBACK = 10;
	public static final int	IDX_CBOTTON_SELECT_YES = 7;
	public static final int	IDX_CBOTTON_SELECT_NO = 8;

	public static final int IDX_EXP = 2;
	public static final int IDX_HP = 0;
	public static final int IDX_MP = 1;
	
	// 人物页面
	/** 竞技场地 */
	public static final int IDX_ARENA = 4;
	/** 空岛战神 */
	public static final int IDX_SKYARENA = 5;
	/** 帮派战场 */
	public static final int IDX_BATTLEGROUND = 6;
	/** 人物属性 */
	public static final int IDX_CITY = 10;
	public static final int IDX_POTENTIAL = 9;
	public static final int IDX_LUCK = 11;
	public static final int IDX_COUNTRY = 5;

	public static final int IDX_MONEY1 = 0; 
	public static final int IDX_MONEY2 = 1; 
	public static final int IDX_MONEY3 = 2; 

	public static final int IDX_INTEGRAL = 3;
	
	/** 菜单之下 的图标 */
	public static final int IDX_LEFT_ARROW = 0 ;
	public static final int IDX_RIGHT_ARROW = 1 ;
	public static final int IDX_RIGHT_ARROW_THREE=2;
	public static final int IDX_RIGHT_ARROW_SMALL=3;
	
	public static final int IDX_UP_FINISH = 0 ;
	public static final int IDX_UP_LV = 1 ;
	
	public static final int	IDX_PET = 2;
	public static final int	IDX_TAB_SELECT = 1;
	public static final int	IDX_TAB_UN_SELECT = 2;
	public static final byte IDX_PHOTO_ICON = 6;

	public static final int IDX_CREATE_BG = 0;
	public static final int IDX_ENTER_BATTLEGROUND = 0;

	/** ***********NPC头顶状态图标*********** */
	public static final int IDX_TASK = 3;
	public static final byte IDX_TEACHER_ICON = 1;
	public static final byte IDX_GM_ICON = 0;
	public static final byte IDX_FORMATION_PIC			=6;

	/** 成就新图片***************************** */
	public static final int IDX_ATTACH				=	4;
	public static final int IDX_PROTECT				=	2;

	public static final int IDX_LINE_ICON1 = 3;
	public static final int IDX_LINE_ICON2 = 4;

	/** VIP等级配置图片索引 */
	public static final int IDX_VIP = 6;
	
	/** 怪物图标 */
	public static final int IDX_MONSTER 			= 8;
	/** 击败怪物图标 */
	public static final int IDX_KILL_MONSTER 		= 7;
	
	public static final int IDX_STATUS_FIGHT=3;

	public static final int IDX_FORTRESS_NEUTRAL			=4;
	public static final int IDX_FORTRESS_RED				=5;
	public static final int IDX_FORTRESS_BLUE				=6;
	public static final int IDX_FORTRESS_GREEN				=7;
	/** 帮战战术界面 **/
	public static final int IDX_TOWER_RED					=8;
	public static final int IDX_TOWER_BLUE					=9;
	public static final int IDX_TOWER_GREEN					=10;
	public static final int IDX_STRONGHOLD_RED				=11;
	public static final int IDX_STRONGHOLD_BLUE				=12;
	public static final int IDX_STRONGHOLD_GREEN			=13;
	public static final int IDX_TOWER_NEUTRAL			=14;
	public static final int IDX_STRONGHOLD_NEUTRAL			=15;

	public static final boolean isHScreen = false;

	/** 图标 */
	public static Image[] backIcons;
	public static Image fightImg;// 战斗标识
	public static Image stallImg; // 摆摊标识
	public static Image defaultNpcImg; // 默认NPC图片
	public static Image blockImg;
	public static Image missImg;
	public static Image offsetImg;
	public static Image topViewImg;
	public static Image bottomViewImg;
	static Image mainMenuBack;
	static Image mainTipEnter;
	static Image mainTipMenuBack;
	/**
	 * Set by initImage from the heights of topViewImg and bottomViewImg, and left at 0 when either
	 * PNG fails to load.
	 */
	public static int topImgHeight;
	public static int bottomImgHeight;
	public static boolean forcePaintWorld = true;
	public static int leftImgWidth;
	public static int rightImgWidth;
	public static int uiMaxWidth;
	public static int uiMaxHeight;
	/** 图标集 */
	public static ImageSet moneySet;
	public static ImageSet signSet;
	public static ImageSet signSetBig;
	public static ImageSet mapSet;
	public static ImageSet barSet;
	public static ImageSet gmSet;
	public static ImageSet qqsuper;
	
	public static ImageSet vipSet;
	public static ImageSet waterPipeGame1;
	public static ImageSet waterPipeGame2;
	/**
	 * Starts at 6 and is replaced in initImage by the width of frame 1 of barSet once that set has
	 * loaded.
	 */
	public static int BAR_WIDTH = 6;

	public static ImageSet vipLevelSet;
	public static final int IMAGE_SET_STAR_HALF_WIDTH = 16;

	public static final int MAP_CAN_SUBMIT = 0;
	public static final int MAP_CAN_ACCEPT = 1;
	public static final int MAP_DIR = 2;
	public static final int MAP_MONSTER = 3;
	public static final int MAP_JUMP = 4;
	public static final int MAP_NOT_CAN_SUB = 5;
	public static final int MAP_RADAR = 6;
	public static final int MAP_NPC = 7;
	/**
	 * Size of backIcons; initImage reads ic0.png up to ic4.png from /common/ into it.
	 */
	public static final int BACK_ICON_NUM = 5;
	
	public static ImageSet gameUpGradeSet ;
	public static ImageSet levelSet;
	
	public static ImageSet newCreatPlayer;
	public static ImageSet newCreatPlayer1;
	public static ImageSet newCreatPlayer2;
	public static ImageSet newCreatPlayer3;
	
	public static ImageSet battleGround;
	public static ImageSet formation;
	public static ImageSet formation2;
	public static ImageSet newCreatPlayer4;
	public static ImageSet newCreatPlayer5;
	public static ImageSet newCreatPlayer6;
	public static ImageSet newCreatPlayer7;
	public static GameSprite lvUPSprite;
	public static ImageSet loginLottery;
	public static ImageSet uiBackgroundSet;
	public static ImageSet starSet;
	public static ImageSet faceImage;
	public static ImageSet hotKeyNumSet;
	public static ImageSet craftsman;
	public static ImageSet achieveNewNumSet;
	public static ImageSet smallNumSet;
	/**
	 * Cache from Integer id to ImageSet for ids without a dedicated field. getImageSet creates it
	 * lazily; clearImageSetMap empties it but keeps the table; clearPlayerCardImageSet removes
	 * keys 30 to 35.
	 */
	private static Hashtable imageSetMap;
	/**
	 * Maps Tool.setKeyXY(imgId, frameIdx) to an offscreen Image already tiled with that frame.
	 * clearFillImageMap sets it to null and the public drawBackGround recreates it.
	 */
	private static Hashtable fillImageMap;
	private static Hashtable alphaImageMap;
	public static ImageSet iconSet;// 图标
	static GameSprite myPlayerPosSprite = null;
	static GameSprite superQQSprite = null;
	/**
	 * Seven slots filled by initImage from seven sprite ids; drawVipSprite draws the slot whose
	 * index equals the level it is given.
	 */
	static GameSprite[] vipSprite = new GameSprite[7];
	// 场景指示动画
	public static GameSprite pointerSprite = null;
	/**
	 * Number of drawPointerNPC calls the NPC rectangle lasts. Only calls made while
	 * GameCanvas.gCounter is even draw it, so with a counter that steps once per call, the
	 * rectangle blinks and shows on about half of those 5 calls.
	 */
	private static final int POINTER_NPC_COUNTER = 5;
	/**
	 * Rectangle in map coordinates; drawPointerNPC adds GameMap.offsetLeftX and offsetTopY when
	 * drawing, so the box follows the map as it scrolls.
	 */
	public static int pointerNpcStartX = 0;
	public static int pointerNpcStartY = 0;
	public static int pointerNpcWidth = 0;
	public static int pointerNpcHeight = 0;
	public static int pointerNpcCounter = 0;
	

	/**
	 * Read by drawFrameBox as {fill color, one border color}. drawScrollBar overwrites both
	 * entries before each use, so the starting values are replaced on the first scroll bar drawn.
	 */
	private static final int[] barColorTable = { 0x160d0d, 0x3f3a32 };

    /**
     * Fill and single border ring for drawScrollBar2's track, both the same near-black.
     */
    private static final int[] barColorTable2 = { 0x000200, 0x000200 };

	
	/**
	 * Blends each RGB channel linearly: channel = c0 + (c1 - c0) * i / num. For example, red 255
	 * to 0 with i = 1 and num = 4 gives 255 + (-255) / 4 = 192. i == 0 and i == num return the end
	 * colors exactly, and i == 0 is tested first, so num may be 0 only then. Only the low 24 bits
	 * are rebuilt, so any alpha byte in the inputs is dropped.
	 */
	public static int changeColor(int color0, int color1, int i, int num) {
		
		if(i == 0){
			return color0;
		}else if(i == num){
			return color1;
		}
		int r0 = (color0 >> 16) & 0xff;
		int g0 = (color0 >> 8) & 0xff;
		int b0 = (color0) & 0xff;
		
		int r1 = (color1 >> 16) & 0xff;
		int g1 = (color1 >> 8) & 0xff;
		int b1 = (color1) & 0xff;
		
		int r = r0 + (r1-r0)*i/num;
		int g = g0 + (g1-g0)*i/num;
		int b = b0 + (b1-b0)*i/num;
		return (r << 16) | (g << 8) | b;
	}
	

	/**
	 * Drops both cached-image tables and then asks for a collection. imageSetMap and the preloaded
	 * image set fields are not touched.
	 */
	public static void clearAllImage(){
		clearAlphaImageMap();
		clearFillImageMap();
		System.gc();
	}

	public static void clearAlphaImageMap(){
		if(alphaImageMap != null){
			alphaImageMap.clear();
			alphaImageMap = null;
		}
	}
	
	public static void clearFillImageMap(){
		if(fillImageMap != null){
			fillImageMap.clear();
			fillImageMap = null;
		}
	}
	
	/**
	 * Empties the cache but keeps the table. Fields that getImageSet serves by id, such as
	 * iconSet, stay loaded. Any other id is read again from /common/ on its next lookup.
	 */
	public static void clearImageSetMap(){
		if(imageSetMap != null){
			imageSetMap.clear();
		}
	}
	
	public static void clearNPCPointer(){
		pointerNpcCounter = 0;
	}
	
	/**
	 * Removes ids 30 through 35 inclusive from the lazy cache, so the next getImageSet for each
	 * reloads it.
	 */
	public static void clearPlayerCardImageSet(){
		if(imageSetMap != null){
			for(int i = 30; i <= 35; i++){
				imageSetMap.remove(new Integer(i));
			}
		}
	}
	
	/**
	 * Stops both pointer kinds: it zeroes the NPC rectangle counter and marks the sprite's motion
	 * not alive. The sprite object is kept so setPointer can reuse it.
	 */
	public static void clearPointer(){
		clearNPCPointer();
		if(pointerSprite != null){
			pointerSprite.setMotionAlive(false);
		}
	}
	
	public static void clearScreen(Graphics g){
		GameView.clearScreen(g, 0);
	}
	
	/**
	 * Fills the whole screen in one color. fillRect honours the current clip, so only the clipped
	 * part is cleared.
	 */
	public static void clearScreen(Graphics g, int color){
		g.setColor(color);
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/**
	 * Two overlapping outlines give a rectangle with cut corners. For example, w = h = 10 at (0,0)
	 * draws (1,1,8,8) and (0,2,10,6). Heights of 3 or less get a plain outline.
	 */
	public static void drawArcRect(Graphics g, int x, int y, int w, int h) {
		if (h <= 3) {
			g.drawRect(x, y, w, h);
			return;
		}
		g.drawRect(x + 1, y + 1, w - 2, h - 2);
		g.drawRect(x, y + 2, w, h - 4);
	}
	

	
	/**
	 * Tiles one frame over a w by h area through a cached offscreen image per (imgId, frameIdx),
	 * so later calls are a single drawRegion. It does nothing when w or h is not positive or when
	 * the id has no image set.
	 */
	public static void drawBackGround(Graphics g, int x, int y, int w, int h, int imgId, int frameIdx) {
		if (w <= 0 || h <= 0) {
			return;
		}
		ImageSet imgSet = getImageSet(imgId);
		if(imgSet != null){
			if(fillImageMap == null){
				fillImageMap = new Hashtable();
			}
			// Tool.setKeyXY combines id and frame into one int so that both frames of the same set
			// get separate cache entries.
			Integer imgKey = new Integer(Tool.setKeyXY(imgId, frameIdx));
			Image cacheImg = (Image)fillImageMap.get(imgKey);
			// The cached tile is rebuilt only when the requested area is bigger than the cached
			// image; a smaller request reuses the larger image and draws only its top-left w by h
			// part.
			if(cacheImg == null || w > cacheImg.getWidth() || h > cacheImg.getHeight()){
				System.gc();
				cacheImg = Image.createImage(w, h);
				fillImageMap.put(imgKey, cacheImg);
				// Draws the tiles into the new image through its own Graphics at origin (0,0),
				// using the private overload that takes the ImageSet itself.
				drawBackGround(cacheImg.getGraphics(), 0, 0, w, h, imgSet, frameIdx);
			}
			// Copies only the top-left w by h region, since the cached image may be larger from an
			// earlier, bigger request.
			g.drawRegion(cacheImg, 0, 0, w, h, 0, x, y, 0);
		}
	}
	
	/**
	 * Lays frames left to right, row by row, from (x,y). clipRect trims the last column and row to
	 * the area and intersects with the caller's clip, which is restored at the end. For example, w
	 * = 50 and fw = 16 puts tiles at x, x+16, x+32 and x+48, with the last one cut to 2 pixels.
	 */
	private static final void drawBackGround(Graphics g, int x, int y, int w, int h, ImageSet imgSet, int frameIdx){
		if(imgSet == null){
			return ;
		}
		int fw = imgSet.getFrameWidth(frameIdx);
		int fh = imgSet.getFrameHeight(frameIdx);
		// A zero-sized frame would never advance tmpX or tmpY, and the loop below would not end.
		if(fw <= 0 || fh <= 0){
			return ;
		}
		int saveX = g.getClipX();
		int saveY = g.getClipY();
		int saveW = g.getClipWidth();
		int saveH = g.getClipHeight();
		g.clipRect(x, y, w, h);
		int tmpX = x, tmpY = y;
		while(tmpY < y + h){
			imgSet.drawTopLeftFrame(g, frameIdx, tmpX, tmpY);
			tmpX += fw;
			if(tmpX >= x+w){
				tmpX = x;
				tmpY += fh;
			}
		}
		g.setClip(saveX, saveY, saveW, saveH);
	}

	/**
	 * Fill width is w * value / max. For example, w = 100, value = 30 and max = 120 give 25
	 * pixels. max == 0 fills the whole bar, and a positive value that rounds down to 0 still shows
	 * 1 pixel. Layers: an outer frame one pixel wider on each side, a dark track, the top color at
	 * full height, then the bottom color from 3 pixels down, leaving a 3-pixel strip of the top
	 * color.
	 */
	public static void drawBar(Graphics g, int x, int y, int w, int h,
			int top, int bottom, int value, int max) {
		g.setColor(0x806f65);
		fillArcRect2(g, x - 1, y, w + 2, h);

		if (max == 0) {
			max = w;
		} else {
			max = w * value / max;
		}
		if (max <= 0 && value > 0) {
			max = 1;
		}
		// Shrinking h by 2 keeps the inner fills inside the outer frame's top and bottom pixel
		// rows.
		h -= 2;
		g.setColor(0x131913);
		g.fillRect(x, y + 1, w, h);
		g.setColor(top);        
		g.fillRect(x, y + 1, max, h);
		g.setColor(bottom);
		g.fillRect(x, y + 1 + 3, max, h - 3);
	}

	/**
	 * 绘画边框字符串
	 * @param backColor		背景颜色
	 * @param frontColor	前景颜色
	 */
	public static void drawBorderString(Graphics g, int backColor,
			int frontColor, String text, int x, int y, int anchor) {
		// Four copies shifted one pixel left, right, down and up in the back color, with the front
		// color on top, outline every glyph by one pixel.
		g.setColor(backColor);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.setColor(frontColor);
		g.drawString(text, x, y, anchor);
	}

	public static void drawBorderString(Graphics g, int frontColor, String text,
			int x, int y, int anchor) {
		drawBorderString(g, 0x000000, frontColor, text, x, y, anchor); // 黑色
	}

	/**
	 * 绘画四个边角
	 * @param boxH	两个边角之间的垂直距离
	 * @param boxW	两个边角之间的水平距离
	 * @param imgs	图片集
	 * @param frame	边角帧
	 */
	public static final void drawBoxCorner(Graphics g, int boxX, int boxY,
			int boxW, int boxH, ImageSet imgs, int frame, int frame2) {
		// 左上
		int x = boxX + boxW;
		// Anchors 20, 24, 36 and 40 are Graphics TOP|LEFT, TOP|RIGHT, BOTTOM|LEFT and
		// BOTTOM|RIGHT, so each corner image sits inside the box at its own corner. A negative
		// frame or frame2 skips the top or bottom pair.
		int y = boxY + boxH;
		if (frame >= 0) {
			imgs.drawFrame(g, frame, boxX, boxY, 0, 20);
			imgs.drawFrame(g, frame, x, boxY, 1, 24);
		}
		if (frame2 >= 0) {
			imgs.drawFrame(g, frame2, boxX, y, 2, 36);
			imgs.drawFrame(g, frame2, x, y, 4, 40);
		}
	}

	/**
	 * colors holds two halves of equal length. One half, the first or with part2 the second, is
	 * drawn as one horizontal line per color going downward. With bottom set, the lines end on row
	 * y+h-1. For example, length 6, y = 10, h = 20 and bottom set draw rows 27, 28 and 29. With an
	 * odd length the last entry is never drawn.
	 */
	public static void drawBoxLines(Graphics g, int[] colors, int x,
			int y, int w, int h, boolean bottom, boolean part2) {
		if (colors == null) {
			return;
		}
		if (bottom) {
			y += h - 1;
		}
		int num = colors.length / 2;
		if (bottom) {
			y -= num - 1;
		}
		int begin = 0;
		if (part2) {
			begin = num;
		}
		for (int i = begin; i < begin + num; i++) {
			g.setColor(colors[i]);
			g.drawLine(x, y, x + w, y);
			y++;
		}
	}

	/**
	 * 每 6 个数为一组: {图片集, 帧, x, y, 变换, 锚点}, 锚点为负数时平铺背景
	 * solidBack 时只处理开头的背景组, 返回其后的下标
	 */
	private static final int drawFragmentBox(Graphics g, int x, int y,
			int w, int h, int refX, int refY, int[] params, int offset,
			boolean solidBack) {
		// In each group, w1 is the image set id, h1 the frame, ix and iy the offsets from refX and
		// refY, f the transform and ia the anchor. A background group (ia < 0) passes w1 and h1 to
		// drawBackGround as id and frame and fills the whole x, y, w, h area.
		if (params == null) {
			return 0;
		}
		try {
			int length = params.length;
			int w1, h1, f, ix, iy, ia;
			for (int i = offset; i < length;) {
				w1 = params[i ++];
				h1 = params[i ++];
				ix = params[i ++];
				iy = params[i ++];
				f = params[i ++];
				ia = params[i ++];
				// In solidBack mode only the group at offset is examined. The index after it is
				// returned if it is a background, otherwise 0, so the second pass knows where to
				// resume.
				if (solidBack) {
					if (ia < 0) {
						drawBackGround(g, x, y, w, h, w1, h1);
						return i;
					}
					return 0;
				} else {
					if (ia < 0) {
						drawBackGround(g, x, y, w, h, w1, h1);
					} else {
						ImageSet imgs = getImageSet(w1);
						if (imgs != null) {
							imgs.drawFrame(g, h1, refX + ix, refY + iy, f, ia);
						}
					}
				}
			}
			// A trailing partial group throws an out-of-bounds exception. The catch below then
			// returns 0, after the earlier groups have already been drawn.
			return length;
		} catch (Exception localException) {

		}
		return 0;
	}

	/**
	 * Drawing order: nested color rings, inner fill and gradient, a leading solid background
	 * fragment, corner images, the image border, then the remaining fragments. Each positive
	 * border color fills the current rectangle and shrinks it by one pixel per side, leaving a
	 * one-pixel ring. For example, {fill, c1, c2} on 20x10 at (0,0) fills c1 at (0,0,20,10), c2 at
	 * (1,1,18,8) and the fill at (2,2,16,6).
	 */
	public static void drawFrameBox(Graphics g, int x, int y, int w, int h,
			int[] colors, int[] drawParams1, int[] drawParams2,
			ImageSet imgs, int sign, int sign2) {
		/**
		 * colors[0] 为内部填充色, -1 表示不填充
		 * colors[1] 起为由外向内的边框颜色, 遇到负数时改画图片边框,
		 * 其相反数为图片集, 之后依次为上半部分和下半部分的边角/竖边/横边帧
		 */
		if (colors == null) {
			return;
		}
		int length = colors.length;
		if (length <= 0) {
			return;
		}
		int ix = x, iy = y;
		int iw = w, ih = h;
		int color;
		boolean dodge = false;// 覆盖效果
		// The first negative entry stops the rings and insets the content by 2 pixels per side,
		// leaving room for the image border drawn later.
		for (int i = 1; i < length; i ++) {
			color = colors[i];
			if (color < 0) {
				dodge = true;
				ix += 2;
				iy += 2;
				iw -= 4;
				ih -= 4;
				break;
			}
			g.setColor(color);
			g.fillRect(ix, iy, iw, ih);
			ix ++;
			iy ++;
			iw -= 2;
			ih -= 2;
		}
		// Only -1 skips the fill and its gradient; any other value, including another negative
		// one, is filled.
		color = colors[0];
		if (color != -1) {
			fillAlphaRect(g, color, ix, iy, iw,
					ih);
			// 渐变
			drawShadeBox(g, ix, iy, iw, ih,
					drawParams1);
		}
		// Returns the index just past a leading background group, or 0, so the call at the end
		// resumes there and does not tile that background twice.
		int sy = drawFragmentBox(g, ix, iy, iw, ih, x,
				y, drawParams2, 0, true);
		if (imgs != null) {
			drawBoxCorner(g, ix, iy, iw, ih, imgs, sign,
					sign2);
		}
		if (dodge) {
			// The image border always reads colors[1] to colors[4], with -colors[1] as the image
			// set id, so the negative marker is expected at index 1. Fewer than five entries draw
			// no image border.
			if (colors.length >= 5) {
				int sign3 = - colors[1];
				int w2 = colors[2];
				int h2 = colors[3];
				int type2 = colors[4];
				int w3;
				int h3;
				int type3;
				// Eight or more entries give separate bottom-half corner, vertical and horizontal
				// frames; otherwise the bottom half reuses the top-half ones.
				if (colors.length >= 8) {
					w3 = colors[5];
					h3 = colors[6];
					type3 = colors[7];
				} else {
					w3 = w2;
					h3 = h2;
					type3 = type2;
				}
				// The image border wraps the outer x, y, w, h rectangle, covering the 2-pixel
				// margin left by the inset.
				drawImageBox(g, x, y, w, h, sign3, w2, h2, type2, w3, h3, type3);
			}
		}
		drawFragmentBox(g, ix, iy, iw, ih, x, y,
				drawParams2, sy, false);
	}

	/**
	 * type0 is the image set id, type1 and type2 the top and bottom corner frames, type11 and
	 * type21 the upper and lower vertical edge frames, and type12 and type22 the top and bottom
	 * horizontal edge frames. Edges are tiled first, then the corners are drawn over their ends.
	 */
	public static void drawImageBox(Graphics g, int x, int y, int w, int h,
			int type0, int type1, int type11, int type12,
			int type2, int type21, int type22) {
		ImageSet imgSet = getImageSet(type0);
		if(imgSet != null){
			int x2 = x + w;
			int y2 = y + h;
			int y3 = y + (h >> 1);
			int saveX = g.getClipX();
			int saveY = g.getClipY();
			int saveW = g.getClipWidth();
			int saveH = g.getClipHeight();
			
			// 上边
			int tmpW = imgSet.getFrameWidth(type12);
			if(tmpW > 0){
				// Edge tiles are clipped 8 pixels in from each end so that the corners, drawn
				// last, cover the ends. The step uses the width of type12 for the bottom edge too.
				g.clipRect(x + 8, y, w - 16, h);
				for(int i = x; i < x2; i += tmpW){
					imgSet.drawFrame(g, type12, i, y, 0, 20);
					imgSet.drawFrame(g, type22, i, y2, 2, 36);
				}
				g.setClip(saveX, saveY, saveW, saveH);
			}
			tmpW = imgSet.getFrameHeight(type11);
			if(tmpW > 0){
				g.clipRect(x, y + 8, w, h - 16);
				int tmpType = type11;
				int i = y;
				for(; i < y2; i += tmpW){
					// 过了中线后改用下半部分的竖边帧
					if(type11 == tmpType && i >= y3){
						type11 = type21;
						// Restarting at y3 rather than carrying on from i keeps the lower-half
						// tiles aligned to the midline; setting tmpType to -1 makes the switch
						// happen only once.
						i = y3;
						tmpType = -1;
					}
					imgSet.drawFrame(g, type11, x, i, 0, 20);
					imgSet.drawFrame(g, type11, x2, i, 1, 24);
				}
				g.setClip(saveX, saveY, saveW, saveH);
			}
			drawBoxCorner(g, x, y, w, h, imgSet, type1, type2);
		}
	}

	/** 绘制图片数字 */
	public static int drawImageNumber(Graphics g, ImageSet imgSet,
			int imgBaseIndex, String src, int x, int y, int seg, int anchor) {
		int length = 0;
		if (imgSet == null) {
			return length;
		}
		int w = imgSet.getFrameWidth(imgBaseIndex);
		int h = imgSet.getFrameHeight(imgBaseIndex);
		int srcLen = src.length();
		length = w * srcLen;
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= length;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= length >> 1;
		}
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= h;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= h >> 1;
		}
		int ix = x;
		for (int i = 0; i < srcLen; i++) {
			char ch = src.charAt(i);
			if (ch >= '0' && ch <= '9') {
				ch -= 48;
			} else if (ch == '/') {
				ch = 10;
			} else if (ch == '+') {
				ch = 11;
			} else if (ch == '-') {
				ch = 12;
			}
			imgSet.drawTopLeftFrame(g, imgBaseIndex + ch, ix, y);
			ix += w + seg;
		}
		return ix - x;
	}

	public static void drawLoading(Graphics g) {
		// Clears the screen to black, then draws white (0xFFFFFF) outlined text with anchor 0x11,
		// which is TOP|HCENTER, 10 pixels above the screen center.
		GameView.clearScreen(g);
		
		String str = "加载中...";
		GameView.drawBorderString(g, 16777215, str,
				GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 10, 0x11);
	}

	/**
	 * The position marker is drawn one sprite-height above the player. The level-up sprite
	 * advances every call and is dropped once its motion ends, so each setLevelUPEffect plays
	 * exactly once.
	 */
	public static void drawMyPlayerEffect(Graphics g, Player pPlayer) {
		if(pPlayer != null){
			GameSprite pSprite = pPlayer.getPlayerSprite();
			if(pSprite != null){
				int hh = pSprite.getHeight();
				int px = pPlayer.getPx() + GameMap.offsetLeftX + 12;
				int py = pPlayer.getPy() + GameMap.offsetTopY + 24;
				if(myPlayerPosSprite != null){
					myPlayerPosSprite.action();
					myPlayerPosSprite.draw(g, px, py - hh);
				}
				if(lvUPSprite != null){
					lvUPSprite.action();
					lvUPSprite.draw(g, px, py);
					if(lvUPSprite.isMotionAlive() == false){
						lvUPSprite = null;
					}
				}
			}
		}
	}

	/**
	 * A sign of 0 draws nothing. Sign n draws frame n-1 of signSetBig, lifted 8 pixels plus
	 * GameCanvas.isMotion so that the icon moves with that value.
	 */
	public static void drawNPCSign(Graphics g, NPC pNPC, int px, int py){
		ImageSet imgSet = signSetBig;
		if(imgSet != null){
			int signMode = pNPC.getSign();
			if(signMode != 0){
				imgSet.draw(g, signMode - 1, px, py - 8 - GameCanvas.isMotion, false, 0, 0x21);
			}
		}
	}
	
	/**
	 * setPointer stored the target minus the map offset at that time; here the current offset is
	 * passed as the draw origin, so the pointer stays on its map spot as the view scrolls.
	 */
	public static void drawPointer(Graphics g){
		int offsetX = GameMap.offsetLeftX;
		int offsetY = GameMap.offsetTopY;
		if(pointerSprite != null){
			pointerSprite.action();
			pointerSprite.draw(g, offsetX, offsetY);
		}
	}
	
	/**
	 * Each call spends one count whether or not it draws, so the rectangle disappears after
	 * POINTER_NPC_COUNTER calls.
	 */
	public static void drawPointerNPC(Graphics g){
		if(pointerNpcCounter > 0){
			pointerNpcCounter --;
			
			int offsetX = GameMap.offsetLeftX;
			int offsetY = GameMap.offsetTopY;
			if((GameCanvas.gCounter & 1) == 0){
				g.setColor(0xff0000);
				g.drawRect(offsetX + pointerNpcStartX, offsetY + pointerNpcStartY, pointerNpcWidth, pointerNpcHeight);
			}
		}
	}

	/**
	 * 绘画滚动条
	 */
	public static void drawScrollBar(Graphics g, int px, int py, int w,
			int totalH, int begin, int totalNum, int showNum) {
		if (GameView.barSet != null) {
			int unitW = GameView.barSet.getFrameWidth(0);
			int unitH = GameView.barSet.getFrameHeight(0);
			int unitH2 = GameView.barSet.getFrameHeight(1);
			int unitH3 = GameView.barSet.getFrameHeight(2);
			int midH = totalH - unitH * 2;
			int topY = py + unitH;
			if (totalNum > 0 && totalNum + showNum > 0) {
				int num = showNum * midH / (totalNum + showNum);
				// Pinning the last position to the bottom keeps integer rounding from leaving a
				// gap under the thumb.
				if (begin == totalNum) {
					begin = midH - num;
				} else {
					begin = begin * midH / (totalNum + showNum);
				}

				barColorTable[0] = 0x071d22;
				barColorTable[1] = 0x826835;
				GameView.drawFrameBox(g, px + 3, topY,
						unitW - 6, midH, barColorTable, null,
						null, null, 0, 0);
				// Rounds up so the tiles cover the whole thumb; the clip below trims the
				// overshoot.
				int numU = num / unitH3;
				if (num % unitH3 != 0) {
					numU++;
				}
				// The middle of the thumb is clipped 3 pixels in from its caps; the caller's clip
				// is then put back.
				int saveX = g.getClipX();
				int saveY = g.getClipY();
				int saveW = g.getClipWidth();
				int saveH = g.getClipHeight();
				g.setClip(px, topY + begin + 3, unitW, num - 6);
				int tmpY = topY + begin;
				for (int i = 0; i < numU; i++) {
					GameView.barSet.drawFrame(g, 2, px, tmpY, 0, 0);
					tmpY += unitH3;
				}
				g.setClip(saveX, saveY, saveW, saveH);
				// The thumb's end frames are drawn after the clip is restored, so they sit over
				// the tiled middle at both ends.
				GameView.barSet.drawFrame(g, 1, px, topY + begin, 0, 0);
				GameView.barSet.drawFrame(g, 1, px, topY + begin + num - unitH2,
						2, 0);
				GameView.barSet.drawFrame(g, 0, px, topY - unitH, 0, 0);
				GameView.barSet.drawFrame(g, 0, px, topY + midH, 2, 0);
			}
		}
	}

	/**
	 * 绘画滚动条
	 */
	public static void drawScrollBar2(Graphics g, int px, int py, int w,
			int h, int begin, int totalNum, int showNum) {
		if (totalNum > 0 && totalNum + showNum > 0) {
			int num = showNum * h / (totalNum + showNum);
			if (begin == totalNum) {
				begin = h - num;
			} else {
				begin = begin * h / (totalNum + showNum);
			}
			drawFrameBox(g, px, py, w, h, barColorTable2, null,
					null, null, 0, 0);
			g.setColor(0xa78e56);
			g.fillRect(px, py + begin, w - 1, num);
		}
	}

	/**
	 * 绘画渐变色块
	 */
	public static void drawShadeBox(Graphics g, int x, int y, int w, int h,
			int color1, int color2, int sub) {
		if (h == 0 || sub == 0) {
			return;
		}
		int def = h / sub;
		if (def < 1) {
			g.setColor(color1);
			g.fillRect(x, y, w, h);
			return;
		}
		for (int i = 0; i < sub; i++) {
			g.setColor(changeColor(color1, color2, i, sub));
			// 余数分摊到前面的色块
			int h2 = def;
			if (i < h % sub) {
				h2++;
			}
			g.fillRect(x, y, w, h2);
			y += h2;
		}
	}

	/**
	 * 绘画渐变色块
	 * 格式{方向->0上/1下/2中, 偏移值, 高度, 起始颜色, 结束颜色, 分段数}
	 */
	public static void drawShadeBox(Graphics g, int x, int y, int w, int h,
			int[] box) {
		if (box == null || box.length < 6) {
			return;
		}
		int y0 = y;
		int mode = box[0];
		int y1 = box[1];
		int h1 = box[2];
		int color0 = box[3];
		int color1 = box[4];
		int sub = box[5];

		y = 0;
		switch (mode) {
		case 0:
			y = y0 + y1;
			break;
		case 1:
			// Mode 1 places the band y1 pixels above the bottom edge, ending at y0 + h - y1.
			y = y0 + h - y1 - h1;
			break;
		case 2:
			y = y0 + y1;
			// Mode 2 halves the height so the two mirrored gradients together fill the original
			// h1.
			h1 /= 2;
			break;
		}
		drawShadeBox(g, x, y, w, h1, color0, color1, sub);
		if (mode == 2) {
			// 第二部分。两边的颜色对调
			drawShadeBox(g, x, y + h1, w, h1, color1, color0, sub);
		}
	}

	/**
	 * One shadow copy at +1,+1 instead of four outline copies; this is cheaper than
	 * drawBorderString but gives a drop shadow only.
	 */
	public static void drawSimpleBorderString(Graphics g, int backColor,
			int frontColor, String text, int x, int y, int anchor) {
		g.setColor(backColor);
		g.drawString(text, x + 1, y + 1, anchor);
		g.setColor(frontColor);
		g.drawString(text, x, y, anchor);
	}

	public static void drawSuperQQSprite(Graphics g, int x, int y) {
		if(superQQSprite != null){
			superQQSprite.draw(g, x, y);
		}
	}

	/**
	 * Line height comes from the current font, and every line uses the same x and anchor. For
	 * example, "a\nb" at y = 10 with a 12-pixel font draws "a" at 10 and "b" at 22.
	 */
	public static void drawText(Graphics g, int color, String text, int x,
			int y, int anchor) {
		g.setColor(color);
		int h = g.getFont().getHeight();
		int lineTimes = 1, offsetB = 0, offsetE = 0;
		// Each '\n' ends the current line, so two newlines in a row leave an empty line.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				offsetE = i;
				g.drawString(text.substring(offsetB, offsetE), x, y + (lineTimes - 1) * h, anchor);
				offsetB = i + 1;
				lineTimes++;
			}
		}
		offsetE = text.length();
		g.drawString(text.substring(offsetB, offsetE), x, y + (lineTimes - 1) * h, anchor);
	}

	/**
	 * A level outside 0 to 6, or a slot whose sprite failed to load, draws nothing.
	 */
	public static void drawVipSprite(Graphics g, int x, int y,int level) {
		for(int i = 0; i < 7; i++){
			if (vipSprite[i] != null&&level==i) {
				vipSprite[i].draw(g, x, y);
			}
		}
	}

	/**
	 * 填充大块颜色
	 */
	public static void fillAlphaRect(Graphics g, int color0, int x, int y,
			int w, int h) {
		g.setColor(color0);
		g.fillRect(x, y, w, h);
	}

	/**
	 * Three overlapping fills step the corners in by two pixels. For example, a 10x10 block at
	 * (0,0) fills (2,0,6,10), (1,1,8,8) and (0,2,10,6). Heights of 4 or less get a plain
	 * rectangle.
	 */
	public static void fillArcRect(Graphics g, int x, int y, int w, int h) {
		if (h <= 4 || h <= 4) {
			g.fillRect(x, y, w, h);
			return;
		}
		g.fillRect(x + 2, y, w - 4, h);
		g.fillRect(x + 1, y + 1, w - 2, h - 2);
		g.fillRect(x, y + 2, w, h - 4);
	}

	/**
	 * Two overlapping fills cut a single pixel off each corner; heights of 2 or less get a plain
	 * rectangle.
	 */
	public static void fillArcRect2(Graphics g, int x, int y, int w, int h) {
		if (h <= 2 || h <= 2) {
			g.fillRect(x, y, w, h);
			return;
		}
		g.fillRect(x, y + 1, w, h - 2);
		g.fillRect(x + 1, y, w - 2, h);
	}

	/**
	 * Draws h lines from the apex (x,y) to points on row y2, spanning max - h/2 to max - h/2 + h -
	 * 1. For example, h = 6 and max = 50 end at 47 through 52. pos 3 puts y2 below the apex by w;
	 * every other value puts it above.
	 */
	public static void fillTriangle(Graphics g, int color, int x, int y,
			int w, int h, int max, byte pos) {
		int y2 = y - w;
		switch (pos) {
		case 2:
			y2 = y - w;
			break;
		case 3:
			y2 = y + w;
			break;
		}
		g.setColor(color);
		for (int i = 0; i < h; i++) {
			g.drawLine(x, y, max - (h >> 1) + i, y2);
		}
	}

	/**
	 * Returns null for an index out of range or before initImage has filled backIcons.
	 */
	public static Image getBackIcon(int index) {
		if (backIcons != null && index >= 0 && index < backIcons.length) {
			return backIcons[index];
		}
		return null;
	}

	/**
	 * 获取图片集
	 */
	public static ImageSet getImageSet(int imgId) {
		if (imgId < 0) {
			return null;
		}
		ImageSet imgSet = null;
		switch (imgId) {
		case IMG_SET_FUNCTION_ICON:
			imgSet = GameView.iconSet;
			break;
		case IMG_SET_MONEY:
			imgSet = GameView.moneySet;
			break;
		case IMG_SET_BAR:
			imgSet = GameView.barSet;
			break;
		case IMG_SET_GM:
			imgSet = GameView.gmSet;
			break;
		case IMG_SET_VIP:
			imgSet = GameView.vipSet;
			break;
		case IMG_SET_STAR:
			imgSet=GameView.starSet;
			break;
		case IMG_SET_VIP_LEVEL:
			imgSet=GameView.vipLevelSet;
			break;
		case IMG_SET_NUMBER:
			imgSet = GameView.smallNumSet;
			break;
		case IMG_UI_GAMEUPGRADE:
			imgSet = GameView.gameUpGradeSet;
			break;
		case IMG_UI_LEVEL:
			imgSet = GameView.levelSet;
			break;
		case IMG_NEWCREATPLAYER:
			imgSet = GameView.newCreatPlayer;
			break;
		case IMG_NEWCREATPLAYER1:
			imgSet = GameView.newCreatPlayer1;
			break;
		case IMG_NEWCREATPLAYER2:
			imgSet = GameView.newCreatPlayer2;
			break;
		case IMG_NEWCREATPLAYER3:
			imgSet = GameView.newCreatPlayer3;
			break;
		case IMG_UI_LOGIN_LOTTERY:
			imgSet = GameView.loginLottery;
			break;
		case IMG_SET_FORMATION:
			imgSet = GameView.formation;
			break;
		case IMG_SET_FORMATION2:
			imgSet = GameView.formation2;
			break;
		case IMG_SET_BATTLEGROUND:
			imgSet = GameView.battleGround;
			break;
		case IMG_SET_NEW_NUMBER:
			imgSet=GameView.achieveNewNumSet;
			break;
		case IMG_NEWCREATPLAYER4:
			imgSet=GameView.newCreatPlayer4;
			break;
		case IMG_NEWCREATPLAYER5:
			imgSet=GameView.newCreatPlayer5;
			break;
		case IMG_NEWCREATPLAYER6:
			imgSet=GameView.newCreatPlayer6;
			break;	
		case IMG_NEWCREATPLAYER7:
			imgSet=GameView.newCreatPlayer7;
			break;
		case IMG_UI_BACKGROUND:
			imgSet = GameView.uiBackgroundSet;
			break;
		case IMG_UI_CRAFTSMAN:
			imgSet = GameView.craftsman;
			break;
		case IMG_SET_QQ_SUPER:
			imgSet = GameView.qqsuper;
			break;
		case IMG_WATERPIPEGAME1:
			imgSet = GameView.waterPipeGame1;
			break;
		case IMG_WATERPIPEGAME2:
			imgSet = GameView.waterPipeGame2;
			break;
		default:
			if (imageSetMap == null) {
				imageSetMap = new Hashtable();
			}
			Integer key = new Integer(imgId);
			Object obj = imageSetMap.get(key);
			if (obj != null) {
				imgSet = (ImageSet) obj;
			} else {
				imgSet = ImageSet.createImageSet("/common/", (short) imgId);
				if(imgSet != null){
					imageSetMap.put(key, imgSet);
				}
			}
			break;
		}
		return imgSet;
	}

	/**
	 * Any exception stops the rest of the loading silently and leaves the later fields null, which
	 * is why the draw helpers test image sets and sprites for null.
	 */
	public static void initImage() {
		try {
			iconSet = ImageSet.createImageSet("/common/", IMG_SET_FUNCTION_ICON);
			vipSet= ImageSet.createImageSet("/common/", IMG_SET_VIP);
			vipLevelSet = ImageSet.createImageSet("/common/", IMG_SET_VIP_LEVEL);
			qqsuper = ImageSet.createImageSet("/common/", IMG_SET_QQ_SUPER);
			gmSet= ImageSet.createImageSet("/common/", IMG_SET_GM);
			faceImage = ImageSet.createImageSet("/common/", IMG_SET_FACE);
			barSet= ImageSet.createImageSet("/common/", IMG_SET_BAR);
			moneySet = ImageSet.createImageSet("/common/", IMG_SET_MONEY);
			signSet = ImageSet.createImageSet("/common/", IMG_SET_SIGN);
			signSetBig =ImageSet.createImageSet("/common/", IMG_SET_SIGN_LARGE);
			mapSet =ImageSet.createImageSet("/common/", IMG_SET_MAP);
			smallNumSet = ImageSet.createImageSet("/common/", IMG_SET_NUMBER);
			achieveNewNumSet= ImageSet.createImageSet("/common/", IMG_SET_NEW_NUMBER);
			uiBackgroundSet= ImageSet.createImageSet("/common/", IMG_UI_BACKGROUND);
			starSet = ImageSet.createImageSet("/common/", IMG_SET_STAR);
			levelSet = ImageSet.createImageSet("/common/", IMG_UI_LEVEL);
			craftsman= ImageSet.createImageSet("/common/", IMG_UI_CRAFTSMAN);
			gameUpGradeSet  = ImageSet.createImageSet("/common/", IMG_UI_GAMEUPGRADE);
			loginLottery=ImageSet.createImageSet("/common/", IMG_UI_LOGIN_LOTTERY);
			formation=ImageSet.createImageSet("/common/", IMG_SET_FORMATION);
			formation2=ImageSet.createImageSet("/common/", IMG_SET_FORMATION2);
			battleGround=ImageSet.createImageSet("/common/", IMG_SET_BATTLEGROUND);
			waterPipeGame1 = ImageSet.createImageSet("/common/", IMG_WATERPIPEGAME1);
			waterPipeGame2 = ImageSet.createImageSet("/common/", IMG_WATERPIPEGAME2);
			newCreatPlayer  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER);
			newCreatPlayer1  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER1);
			newCreatPlayer2  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER2);
			newCreatPlayer3  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER3);
			newCreatPlayer4  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER4);
			newCreatPlayer5  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER5);
			newCreatPlayer6  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER6);
			newCreatPlayer7  = ImageSet.createImageSet("/common/", IMG_NEWCREATPLAYER7);
			// Must follow the barSet load, since BAR_WIDTH is taken from frame 1 of that set.
			if (barSet != null) {
				BAR_WIDTH = barSet.getFrameWidth(1);
			}
			
			backIcons = new Image[BACK_ICON_NUM];
			for (int i = 0; i < backIcons.length; i++) {
				backIcons[i] = Utilities.readPNGFile("/common/" + "ic" + i + ".png");
			}
			fightImg = Utilities.readPNGFile("/common/" + "f.png");
			stallImg = Utilities.readPNGFile("/common/" + "9.png");
			defaultNpcImg = Utilities.readPNGFile("/common/" + "p.png");
			blockImg = Utilities.readPNGFile("/common/" + "block.png");
			missImg = Utilities.readPNGFile("/common/" + "miss.png");
			offsetImg = Utilities.readPNGFile("/common/" + "offset.png");
			topViewImg = Utilities.readPNGFile("/common/" + "v0.png");
			bottomViewImg = Utilities.readPNGFile("/common/" + "v1.png");
			if (topViewImg != null) {
				topImgHeight = topViewImg.getHeight();
			}
			if (bottomViewImg != null) {
				bottomImgHeight = bottomViewImg.getHeight();
			}
			// The pointer sprite is created but marked not alive; only setPointer starts its
			// animation.
			pointerSprite = GameSprite.createSprite(1216);
			if(pointerSprite != null){
				pointerSprite.setMotionAlive(false);
			}
			myPlayerPosSprite = GameSprite.createSprite(1231);
			// Seven sprite ids match the seven vipSprite slots, so index i holds the sprite for
			// level i.
			int[] sprite_vip ={1359,1360,1361,1362,1363,1364,1365};
			for (int i = 0; i < sprite_vip.length; i++) {
				vipSprite [i]= GameSprite.createSprite(sprite_vip [i]);
			}
		} catch (Exception localException1) {
		}
	}

	/**
	 * Creates a fresh sprite on each call, replacing any effect still playing. The settings here
	 * let drawMyPlayerEffect drop it once its motion stops, after one pass.
	 */
	public static void setLevelUPEffect(){
		lvUPSprite = GameSprite.createSprite(1217);
		if(lvUPSprite != null){
			lvUPSprite.setMotionAlive(true);
			lvUPSprite.setMotionTurnOff(true);
			lvUPSprite.setCurAnimationLoopTime(1);
		}
	}
	
	/**
	 * Clears the NPC rectangle first so that only one pointer kind shows. The position is stored
	 * relative to the map offset at this moment, so drawPointer can add the current offset back.
	 */
	public static void setPointer(int px, int py, int animationID) {
		if (pointerSprite != null) {
			GameView.clearNPCPointer();
			pointerSprite.setSpritePosition(px - GameMap.offsetLeftX,
					py - GameMap.offsetTopY);
			pointerSprite.setMotionAlive(true);
			pointerSprite.setMotionTurnOff(true);
			pointerSprite.setCurAnimation(animationID, 1);
		}
	}
	
	/**
	 * Stops the sprite pointer, then shows the rectangle for POINTER_NPC_COUNTER calls of
	 * drawPointerNPC.
	 */
	public static void setPointerNPC(int startX, int startY, int width, int height){
		clearPointer();
		pointerNpcStartX = startX;
		pointerNpcStartY = startY;
		pointerNpcWidth = width;
		pointerNpcHeight = height;
		pointerNpcCounter = POINTER_NPC_COUNTER;
	}
	
	public static boolean isLoading = false;

	
	/**
	 * Declared after the methods that use them; Java allows this because the references sit inside
	 * method bodies, not in field initialisers.
	 */
	public static final short IMG_SET_ARENA = 16;
	
	public static final short IMG_SET_ATTR_1 = 100;
	public static final short IMG_SET_ATTR_2 = 101;
	public static final short IMG_SET_COMBAT_NUMBER = 238;
	public static final short IMG_SET_CREATE_BG = 105;
	
	/**
	 * getImageSet serves this id from iconSet, which initImage loads first.
	 */
	public static final short IMG_SET_FUNCTION_ICON = 8;
	
	public static final short IMG_SET_QQ_DIAMOND = 27;
	public static final short IMG_SET_QQ_SUPER = 29;
	public static final short IMG_SET_WAR_ICON = 12;
	public static final short IMG_UI_GAMEUPGRADE = 111;
	public static final short IMG_UI_LEVEL = 216;
	public static final short IMG_UI_LOGIN_LOTTERY = 310;
	public static final short IMG_UI_BACKGROUND = 210;
	public static final short IMG_SET_FORMATION = 312;
	public static final short IMG_SET_FORMATION2 = 313;
	public static final short IMG_UI_CRAFTSMAN = 528;
	public static final short IMG_SET_BATTLEGROUND=314;
	
}
