/*
 * Assembles a fixed 240x320 character-information screen centred on the display and passes it to
 * UIHandler.createUI. TestPersonInfo1 first loads four image sets into static fields, because the
 * builders below read them. It then stacks a title strip, a row of six tabs and an info panel
 * holding a portrait, three value bars and four name/value pairs. Below come a name/value pair for
 * allocatable points, an attribute panel with minus and plus icons per attribute, and two corner
 * buttons. The static arrays hold the demo values and are indexed in parallel, so each group must
 * keep matching lengths, and every child gets explicit bounds inside its parent.
 */
package com.hz.test.ui;

import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestPersonInfo {

	//次面板的整体大小
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	/**
	 * attrSet1 frame 0 sizes the bottom buttons and frame 2 backs the tabs. attrSet2 frames 0 and
	 * 1 are the minus and plus icons, and hpWordSet frames 0 to 2 label the three bars.
	 */
	static ImageSet attrSet1;
	static ImageSet attrSet2;
	static ImageSet hpWordSet;

	/**
	 * Backs the portrait; while it is null, the portrait keeps the 40x60 default size.
	 */
	static ImageSet imageSet;

	static String[] name = {
		"力量", "体质", "敏捷", "感知", "智力"
	};

	/**
	 * Holds values per attribute, indexed in step with name and countUP; row a shows them as
	 * attrCount(countUP), e.g. 11(22) for the third attribute.
	 */
	static int[] attrCount = {
		0, 1, 11, 29, 12
	};

	static int[] countUP = {
		20, 21, 22, 22, 11
	};

	static String[] labelName = {
		"种族", "职业", "国家", "官阶"
	};
	public static String[] labelValue = {
		"东方", "侠客", "大汉帝国", "国王"
	};
	/**
	 * Gives the top-left corner of each name/value pair inside the info panel, in step with
	 * labelName, while LABEL2WH gives the value label's size. The third pair starts at (4, 94)
	 * with a 107x17 value box.
	 */
	static int[][] LABELXY = {
		{
			78, 73
		}, {
			154, 73
		}, {
			4, 94
		}, {
			154, 94
		}
	};
	static int[][] LABEL2WH = {
		{
			33, 17
		}, {
			33, 17
		}, {
			107, 17
		}, {
			33, 17
		}
	};

	//字体大小
	static int fontHeight = 12;

	static String midLabelName = "可分配属性点";
	static String midLabelValue = "85";

	/**
	 * The pair sits at y 166 in the outer panel, just below the info panel, which starts at y 50
	 * and is 115 high and so ends at 165.
	 */
	static int[] midLabelXY = {
		3, 166
	};
	static int[] midLabelWH = {
		146, 17
	};

	/**
	 * Each row is the x, y, width and height of one bar. The y values step by 22, matching the
	 * 22-pixel steps in topIconxy and HPValuePos, so icon, bar and text line up row by row.
	 */
	static int[][] barPos = {
		{
			110, 14, 114, 11
		}, {
			110, 36, 114, 11
		}, {
			110, 58, 114, 11
		}
	};

	static int[][] barFgColor = {
		{
			(244 << 16) | (170 << 8) | 99,
			(240 << 16) | (2 << 8) | 2,
			(187 << 16) | (29 << 8) | 17,
		},
		{
			(101 << 16) | (211 << 8) | 247,
			(2 << 16) | (97 << 8) | 240,
			(9 << 16) | (69 << 8) | 159,
		},
		{
			(216 << 16) | (244 << 8) | 99,
			(240 << 16) | (168 << 8) | 2,
			(172 << 16) | (124 << 8) | 13,
		}

	};
	static int[][] barBgColor = {
		{
			(66 << 16) | (215 << 8) | 220,
			(0 << 16) | (54 << 8) | 76,
			(0 << 16) | (63 << 8) | 80,
		},
		{
			(66 << 16) | (215 << 8) | 220,
			(0 << 16) | (54 << 8) | 76,
			(0 << 16) | (63 << 8) | 80,
		},
		{
			(66 << 16) | (215 << 8) | 220,
			(0 << 16) | (54 << 8) | 76,
			(0 << 16) | (63 << 8) | 80,
		}

	};

	/**
	 * Each bar's current value is paired with InfoValueTotal at the same index; the first bar
	 * shows 178 of 190 and the text 178/190.
	 */
	static int[] InfoValue = {
		178, 160, 78
	};
	static int[] InfoValueTotal = {
		190, 190, 90
	};

	static int[][] HPValuePos = {
		{
			132, 3, 66, 12
		},
		{
			132, 25, 66, 12
		},
		{
			132, 47, 66, 12
		},
	};

	static String topLabelText = "莫林 等级34 (ID:32425)";
	static int[][] topIconxy = {
		{
			81, 13
		},
		{
			81, 35
		},
		{
			81, 57

		}
	};
	public static void TestPersonInfo1() {
		// The image sets are loaded before anything is built, because the panel builders and the
		// bottom buttons read these static fields while they construct their children.
		attrSet1 = ImageSet.createImageSet("/common/", (short)100);

		attrSet2 = ImageSet.createImageSet("/common/", (short)101);
		hpWordSet = ImageSet.createImageSet("/common/", (short)104);

		imageSet = ImageSet.createImageSet("/common/", (short)102);

		//最底层面板
		GLinePanel bcPane = new GLinePanel(new int[40]);
		// Centres the 240x320 panel. On a 320x480 screen it sits at (40, 80), and on a screen
		// smaller than the panel the offsets go negative.
		bcPane.setBounds( (GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH) / 2,
		                 (GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT) / 2,
		                 WINDOW_WIDTH,
		                 WINDOW_HEIGHT );

		int[] lineColors = {(34 << 16) | (102 << 8) | 123,
		    0,
		    (198 << 16) | (229 << 8) | 171
		};
		bcPane.setData(lineColors, null, 0);
		//第二层 内容窗口

		GWindow infoPane = getPersonInfoPanel();
		// Positions are relative to bcPane: the info panel at y 50, the points pair at y 166, and
		// the attribute panel at y 183, which ends at 299 given its 116-pixel height.
		infoPane.setPos(4, 50);

		//最后层属性更更
		GWindow infoPane2 = getAttrUPPanel();
		infoPane2.setPos(2, 183);

		//上层label
		GLabel label = getTopLabel();
		label.setPos( 0, 0);

		//最下层左右label
		GPixelLabel glabel = new GPixelLabel(new int[40], fontHeight);
		glabel.setData("确定", 0xffffff, 0, 3);

		glabel.setBorderColor(0x4887);
		glabel.setBackground(attrSet1, 0, 0, 3);
		// Both buttons take their size from attrSet1 frame 0 and sit on the bottom edge at y 320
		// minus the frame height. The left button is at x 0 and the right one at x 240 minus the
		// frame width.
		int FrameWidth = attrSet1.getFrameWidth(0);
		int FrameHeight = attrSet1.getFrameHeight(0);
		glabel.setBounds(0, WINDOW_HEIGHT - FrameHeight, FrameWidth, FrameHeight);

		GPixelLabel glabel1 = new GPixelLabel(new int[40], fontHeight);
		glabel1.setData("返回", 0xffffff, 0, 3);
		glabel1.setBorderColor(0x4887);
		glabel1.setBackground(attrSet1, 0, 0, 3);
		glabel1.setBounds(WINDOW_WIDTH - FrameWidth, WINDOW_HEIGHT - FrameHeight, FrameWidth, FrameHeight);

		bcPane.add(glabel);//确定
		bcPane.add(glabel1);//返回

		//中间layer
		GPixelLabel[] midGLabel = getGLabelGroup(midLabelXY[0], midLabelXY[1],
		                                         midLabelWH[0], midLabelWH[1],
		                                         midLabelName, midLabelValue, fontHeight);

		//上方的选择
		GWindow TopChoosePane = getTopLabelGroup();

		bcPane.add(label);
		bcPane.add(TopChoosePane);
		bcPane.add(infoPane);

		bcPane.add(midGLabel[0]);
		bcPane.add(midGLabel[1]);

		bcPane.add(infoPane2);

		// Layout and setAbs are called only after every child is attached, just before the tree
		// goes to createUI.
		bcPane.layout();
		bcPane.setAbs();
		UIHandler.createUI(bcPane);

	}

	public static GWindow getAttrUPPanel() {
		GWindow panel = new GWindow( new int[40]);
		int[] lineColors32 = {
		    (112 << 16) | (188 << 8) | 186,
		    (11 << 16) | (88 << 8) | 140,
		    (59 << 16) | (169 << 8) | 206,
		    (11 << 16) | (88 << 8) | 140,

		};
		panel.setData(lineColors32, attrSet1, 4);
		panel.SetNeedLayout(true);
		panel.setBounds(0, 0, 236 , 116);
		panel.setFirstFocus();

		GIcon[] icons = new GIcon[5];

		GIcon[] icons2 = new GIcon[5];
		// Rows are 21 pixels apart from y 6, so the five rows start at 6, 27, 48, 69 and 90; the
		// last ends at 111, inside the 116-pixel panel. attrCount, countUP and both icon arrays
		// need at least name.length entries.
		for ( int a = 0; a < name.length; a++) {
			GLinePanel pan = new GLinePanel(new int[40]);

			// Only even rows get a fill, so rows 0, 2 and 4 are striped.
			if (a % 2 == 0) {
				int[] lineColors31 = {
				    (193 << 16) | (230 << 8) | 242,
				    (193 << 16) | (230 << 8) | 242
				};
				pan.setData(lineColors31, null, 0);
			}
			pan.setBounds(8, a * 21 + 6, 218 , 21);
			pan.setFocusColorTable(
			    new int[] {
			    (229 << 16) | (220 << 8) | 134,
			    (176 << 16) | (139 << 8) | 68,
			    (193 << 16) | (230 << 8) | 242}
			    );

			//角色属性名称
			GPixelLabel nameLabel = new GPixelLabel(new int[40], fontHeight);
			nameLabel.setData(name[a], 0x214570, 0, 3);
			// The width allows one fontHeight per character, so a two-character name gets 24
			// pixels.
			nameLabel.setBounds(8, 5, name[a].length() * fontHeight, fontHeight);

			//角色属性值
			//总量
			String allcount = (attrCount[a]) + "(" + countUP[a] + ")";
			GPixelLabel countLabel = new GPixelLabel(new int[40], fontHeight);
			countLabel.setData(allcount, 0x214570, 0, 6);
			countLabel.setBounds(93, 5, allcount.length() * fontHeight, fontHeight);

			//减号
			icons[a] = new GIcon(new int[21]);
			icons[a].setIconData(attrSet2, 0, 0, 3);
			// The minus icon uses attrSet2 frame 0 at x 49 and the plus icon uses frame 1 at x
			// 154, which leaves the count at x 93 between them.
			icons[a].setBounds(49, 0, 28, 21);

			//加号
			icons2[a] = new GIcon(new int[21]);
			icons2[a].setIconData(attrSet2, 1, 0, 3);
			icons2[a].setBounds(154, 0, 28, 21);

			pan.add(nameLabel);
			pan.add(icons[a]);
			pan.add(countLabel);
			pan.add(icons2[a]);
			panel.add(pan);

		}
		return panel;
	}

	/**
	 * Returns a name label and a value label side by side. The name label is name.length() *
	 * fontHeight + 16 wide and h high, so a two-character name at fontHeight 12 is 40 wide. The
	 * value label starts at x plus the name label's getW and takes w and h. The pair at (78, 73)
	 * therefore puts its value at x 118.
	 */
	public static GPixelLabel[] getGLabelGroup(int x, int y, int w, int h, String name, String val, int fontHeight) {
		GPixelLabel[] mlabels = new GPixelLabel[2];
		mlabels[0] = new GPixelLabel(new int[40], fontHeight);
		mlabels[0].setData(name, 0xFAE3C4, 0, 3);

		mlabels[0].setBorderColor(0x432110);

		mlabels[0].setBack(
		    new int[] {
		    (123 << 16) | (51 << 8) | 4,
		    (35 << 16) | (18 << 8) | 0
		}, attrSet1, 3);

		mlabels[0].setLineColorTable(
		    new int[] {
		    (229 << 16) | (150 << 8) | 75,
		    (156 << 16) | (78 << 8) | 24,
		    (156 << 16) | (78 << 8) | 24,
		    (156 << 16) | (78 << 8) | 24,
		    (156 << 16) | (78 << 8) | 24,
		    (156 << 16) | (78 << 8) | 24
		}, false);

		mlabels[0].setBounds(x, y, name.length() * fontHeight + 16, h);

		mlabels[1] = new GPixelLabel(new int[40], fontHeight);
		mlabels[1].setData(val, 0xFAE3C4, 0, 3);
		mlabels[1].setBack(
		    new int[] {
		    (55 << 16) | (99 << 8) | 124,
		    (106 << 16) | (155 << 8) | 210,
		    (55 << 16) | (99 << 8) | 124
		}, null, 0);

		mlabels[1].setBounds(mlabels[0].getW() + x, y, w, h);

		return mlabels;

	}

	public static GWindow getPersonInfoPanel() {
		GWindow panel = new GWindow(new int[40]);

		int[] lineColors2 = {(40 << 16) | (146 << 8) | 176,
		    (0 << 16) | (39 << 8) | 52};
		panel.setData(lineColors2, null, 0);

		panel.SetNeedLayout(true);

		panel.setBounds(0, 0, 232, 115);

		GIcon[] icons = new GIcon[topIconxy.length];

		// Icon a uses hpWordSet frame a at topIconxy[a], and the bar and text built below use the
		// same index, so the three rows stay aligned.
		for (int a = 0; a < icons.length; a++) {
			icons[a] = new GIcon(new int[40]);
			icons[a].setIconData(hpWordSet, a, 0, 3);
			icons[a].setPos(topIconxy[a][0], topIconxy[a][1]);
			panel.add(icons[a]);

		}
		//属性值
		GGameBar[] bars = new GGameBar[3];
		for (int a = 0; a < bars.length; a++) {
			bars[a] = new GGameBar( new int[40]);

			bars[a].setBgColor(barBgColor[a][0], barBgColor[a][1], barBgColor[a][2]);
			bars[a].setFgColor(barFgColor[a][0], barFgColor[a][1], barFgColor[a][2]);

			bars[a].setBounds(barPos[a][0], barPos[a][1], barPos[a][2], barPos[a][3]);
			// The total is passed first and the current value second, matching the order in the
			// text label below.
			bars[a].setValue(InfoValueTotal[a], InfoValue[a]);
			panel.add(bars[a]);

		}
		GPixelLabel[] psValues = new GPixelLabel[3];
		for (int a = 0; a < psValues.length; a++) {

			psValues[a] = new GPixelLabel(new int[40], fontHeight);
			psValues[a].setData(InfoValue[a] + "/" + InfoValueTotal[a], 0xffffff, 0, 3);
			psValues[a].setBounds(HPValuePos[a][0], HPValuePos[a][1], HPValuePos[a][2], HPValuePos[a][3]);
			panel.add(psValues[a]);
		}

		//人物 头像
		GGameIcon img = new GGameIcon(new int[21]);

		// The portrait is built by cloneSprite from GameWorld.myPlayer's sprite, so myPlayer must
		// be non-null when this panel is built.
		GameSprite gameSprite = GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite());
		int width = 40, height = 60;

		// The portrait falls back to 40x60 only when imageSet is null; otherwise it takes the size
		// of frame 0.
		if (imageSet != null) {
			width = imageSet.getFrameWidth(0);
			height = imageSet.getFrameHeight(0);
		}

		img.setBounds(4, 11, width, height);

		img.setData(gameSprite, true);
		img.setBackground(imageSet, 0, 3);
		img.setOffsetXY(0, -5);
		panel.add(img);
		//基本属性
		GPixelLabel[][] gLabels = new GPixelLabel[labelName.length][2];
		// Each of the four rows gets its pair from getGLabelGroup at LABELXY[a] with value size
		// LABEL2WH[a], and both labels are added straight to this panel.
		for (int a = 0; a < gLabels.length; a++) {
			gLabels[a] = getGLabelGroup(LABELXY[a][0], LABELXY[a][1], LABEL2WH[a][0], LABEL2WH[a][1], labelName[a], labelValue[a], fontHeight);
			for (int b = 0; b < gLabels[a].length; b++)

			    panel.add(gLabels[a][b]);
		}

		return panel;

	}

	public static GLabel getTopLabel() {
		GLabel label = new GLabel(new int[40]);
		label.setData(topLabelText, 0xFAE3C4, 0, 3);
		label.setBack(
		    new int[] {
		    (0 << 16) | (59 << 8) | 75,
		    (92 << 16) | (90 << 8) | 65,
		    (115 << 16) | (173 << 8) | 166
		}, attrSet1, 6, -1
		    );

		label.setLineColorTable(new int[] {
		    (2 << 16) | (107 << 8) | 113,
		    (6 << 16) | (98 << 8) | 159,
		    0,
		    0
		}, false
		    );

		// The strip spans the full 240-pixel width at 24 pixels high, which is why the tab row
		// below starts at y 27.
		label.setBounds(0, 0, WINDOW_WIDTH, 24
		                );
		return label;
	}

	public static GWindow getTopLabelGroup() {

		GWindow panel = new GWindow(new int[40]);

		panel.setFirstFocus();

		GPixelLabel[] plabels = new GPixelLabel[6];
		for (int a = 0; a < plabels.length; a++) {
			plabels[a] = new GPixelLabel(new int[40], fontHeight);
			plabels[a].setBackground(attrSet1, 2, 1, 33);

			String[] labels = {
			    "基本", "属性", "技能", "社会", "称号", "照片"
			};
			plabels[a].setData(labels[a], 0xFAE3C4, 0xFFFFFF, 3);

			plabels[a].setOffsetXY(0, 3);

			// Tabs are 37 wide on a 38-pixel pitch from x 4, so the sixth starts at 194 and ends
			// at 231, inside the 240 width.
			plabels[a].setBounds(a * 38 + 4, 27, 37, 25);
			panel.add(plabels[a]);

		}
		return panel;

	}

}
