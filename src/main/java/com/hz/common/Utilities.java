/*
 * Static helpers for a MIDP game: resource paths and file-name parts, anchor, transform, key and
 * color constants, plus text, image and time utilities. Text helpers build colored descriptions
 * through PowerString, wrap strings into lines of limited width, and fill "%U" markers in
 * templates, which the time formatters use for day, hour, minute and second units. Image helpers
 * load resources through the running MIDlet's class, recolor PNG bytes by finding and overwriting
 * the palette chunk before decoding, and scale pixels by nearest-neighbour sampling. Drawing
 * helpers resolve anchors or transforms and then hand off to Graphics. Every member is static and
 * final fields hold the only data, including font metrics computed when the class loads.
 */
package com.hz.common;

import com.hz.GameMIDlet;
import com.hz.core.Define;
import com.hz.main.GameView;
import com.hz.string.PowerString;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

public class Utilities
{
	public final static String PATH_ANI = "/ani/";
	/**
	 * Has no leading slash; PATH_ANI followed by this gives the same text as PATH_ANI_2.
	 */
	public final static String PATH_ANI2 = "ani2/";

	public final static String PATH_ANI_2 = "/ani/ani2/";
	public final static String PATH_MAP = "/map/";
	public final static String PATH_UI = "/ui/";
	public final static String PATH_MISSION = "/mission/";
	public final static String PATH_COMMON = "/common/";
	public final static String PATH_TITLE = "/title/";

	public final static String PATH_LOGO = "/logo/";
	
	public final static String NAME_PREFIX_MAN = "man";
	public final static String NAME_PREFIX_WOMAN = "woman";
	public final static String NAME_PREFIX_NPC = "npc";
	public final static String NAME_PREFIX_PET = "p";
	public final static String NAME_PREFIX_TRANSPORT = "hc";
	public final static String NAME_PREFIX_BATTLE = "f";
	public final static String NAME_PREFIX_EFFECT = "eff";
	public final static String NAME_LINK = "_";
	public final static String NAME_SUFFIX_FRAGMENT = ".fr";
	
	public final static String NAME_SUFFIX_PL = ".pl";
	public final static String NAME_SUFFIX_SPRITE = ".spr";
	public final static String NAME_SUFFIX_FONT = ".t";
	public final static String NAME_SUFFIX_PNG = ".png";
	public final static String NAME_SUFFIX_PAGE_DATA = ".pd";
	public final static String NAME_SUFFIX_PAGE_NAME = ".pn";
	public final static String NAME_SUFFIX_MAP = ".m";
	/**
	 * Already contains the ".m" ending, so a name built with it needs no NAME_SUFFIX_MAP as well.
	 */
	public final static String NAME_SUFFIX_MAP_MINI = "_mini.m";
	public final static String NAME_SUFFIX_UI = ".ui";
	public final static String NAME_SUFFIX_MISSION = ".mss";
	public final static String NAME_SUFFIX_MISSION_TEXT = ".txt";
	public final static String NAME_SUFFIX_EVENT = ".n";
	
	/**
	 * Equals Graphics.HCENTER | Graphics.VCENTER (1 | 2), which centers on both axes.
	 */
	public final static int H_V = 3;// 水平垂直居中
	public final static int BOTTOM_LEFT = Graphics.BOTTOM | Graphics.LEFT;
	public final static int BOTTOM_RIGHT = Graphics.BOTTOM | Graphics.RIGHT;
	public final static int LEFT_VCENTER = Graphics.LEFT | Graphics.VCENTER;
	public final static int RIGHT_VCENTER = Graphics.RIGHT | Graphics.VCENTER;
	public final static int BOTTOM_HCENTER = Graphics.BOTTOM | Graphics.HCENTER;
	public final static int TOP_HCENTER = Graphics.TOP | Graphics.HCENTER;
	public final static int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
	public final static int TOP_RIGHT = Graphics.TOP | Graphics.RIGHT;

	public final static int TRANS_MIRROR_ROT180 = Sprite.TRANS_MIRROR_ROT180;
	public final static int TRANS_MIRROR_ROT270 = Sprite.TRANS_MIRROR_ROT270;
	public final static int TRANS_MIRROR_ROT90 = Sprite.TRANS_MIRROR_ROT90;
	public final static int TRANS_NONE = Sprite.TRANS_NONE;
	public final static int TRANS_ROT90 = Sprite.TRANS_ROT90;
	public final static int TRANS_ROT180 = Sprite.TRANS_ROT180;
	public final static int TRANS_ROT270 = Sprite.TRANS_ROT270;
	public final static int TRANS_MIRROR = Sprite.TRANS_MIRROR;

	// 使用的字体大小
	public final static Font FONT = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	/**
	 * Metrics are measured once, when the class loads, from the medium system font. FONT_WIDTH
	 * measures one CJK character, so it is the width of a full-width glyph, and the HALF values
	 * use integer division (a height of 15 gives 7).
	 */
	public final static int FONT_HEIGHT = FONT.getHeight();
	public final static int FONT_HEIGHT_HALF = FONT_HEIGHT / 2;
	public final static int FONT_WIDTH = FONT.stringWidth("字");
	public final static int FONT_WIDTH_HALF = FONT_WIDTH / 2;
	
	/**
	 * Slot indices that getHotKeyValue returns for the keys that can hold shortcuts; slots 0 to 6
	 * belong to keys 1, 3, 7, 9, *, 0 and #.
	 */
	public final static int HOT_KEY_NUM0 = 5;
	public final static int HOT_KEY_NUM9 = 3;
	public final static int HOT_KEY_NUM3 = 1;
	public final static int HOT_KEY_NUM1 = 0;
	public final static int HOT_KEY_NUM7 = 2;
	public final static int HOT_KEY_STAR = 4;
	public final static int HOT_KEY_POUND = 6;
	
	//player img
	public final static int PLAYER_KEY_NUM = 1;
	/**
	 * Each feature key is kept both as its MIDP key code and as the plain digit shown for it.
	 */
	public final static int PLAYER_INFO_KEY = Canvas.KEY_NUM1;

	//bag key
	public final static int BAG_KEY_NUM = 3;
	public final static int BAG_KEY = Canvas.KEY_NUM3;

	public static final int MISSION_KEY = Canvas.KEY_NUM7;
	public static final int MISSION_KEY_NUM = 7;
	
	public final static int DIR_KEY = 9999;
	
	public final static int KEY_NUM0 = Canvas.KEY_NUM0;
	public final static int KEY_NUM1 = Canvas.KEY_NUM1;
	public final static int KEY_NUM2 = Canvas.KEY_NUM2;
	public final static int KEY_NUM3 = Canvas.KEY_NUM3;
	public final static int KEY_NUM4 = Canvas.KEY_NUM4;
	public final static int KEY_NUM5 = Canvas.KEY_NUM5;
	public final static int KEY_NUM6 = Canvas.KEY_NUM6;
	public final static int KEY_NUM7 = Canvas.KEY_NUM7;
	public final static int KEY_NUM8 = Canvas.KEY_NUM8;
	public final static int KEY_NUM9 = Canvas.KEY_NUM9;
	
	public final static int KEY_STAR = Canvas.KEY_STAR;
	public final static int KEY_POUND = Canvas.KEY_POUND;
	
	/**
	 * Directions and fire use keypad digits 2, 4, 6, 8 and 5 rather than game actions, so these
	 * codes equal the matching KEY_NUMn values.
	 */
	public final static int KEY_RIGHT = Canvas.KEY_NUM6;
	public final static int KEY_UP = Canvas.KEY_NUM2;
	public final static int KEY_LEFT = Canvas.KEY_NUM4;
	public final static int KEY_DOWN = Canvas.KEY_NUM8;
	public final static int KEY_FIRE = Canvas.KEY_NUM5;
	
	//软键
	public final static int KEY_SOFT_LEFT = -6;
	public final static int KEY_SOFT_RIGHT = -7;
	
	// *键组合键：*键值左移8位后加上第二个键值
	public final static int KEY_STAR_NUM0 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM0;
	/**
	 * With MIDP's KEY_STAR of 42 and KEY_NUM1 of 49, KEY_STAR_NUM1 is 42 * 256 + 49 = 10801.
	 * Digit, star and pound codes all stay below 256, so the second key always fits in the low
	 * byte and no two combinations collide.
	 */
	public final static int KEY_STAR_NUM1 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM1;
	public final static int KEY_STAR_NUM2 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM2;
	public final static int KEY_STAR_NUM3 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM3;
	public final static int KEY_STAR_NUM4 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM4;
	public final static int KEY_STAR_NUM5 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM5;
	public final static int KEY_STAR_NUM6 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM6;
	public final static int KEY_STAR_NUM7 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM7;
	public final static int KEY_STAR_NUM8 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM8;
	public final static int KEY_STAR_NUM9 = (Canvas.KEY_STAR << 8) + Canvas.KEY_NUM9;
	
	public final static int KEY_STAR_STAR = (Canvas.KEY_STAR << 8) + Canvas.KEY_STAR;
	public final static int KEY_STAR_POUND = (Canvas.KEY_STAR << 8) + Canvas.KEY_POUND;
	
	/**
	 * The star prefix alone, with an empty low byte; adding a second key code to it gives the
	 * matching KEY_STAR_ constant.
	 */
	public static final int KEY_ALT_STAR = Canvas.KEY_STAR << 8;
	private static final int HOLD_LENGTH = 8;
	/**
	 * The game's own transform codes 0 to 7, stored as bytes; getTranslate turns each one into the
	 * matching Sprite transform.
	 */
	public static final byte MIRROR_NO = 0;
	public static final byte MIRROR = 1;
	public static final byte MIRROR_180 = 2;
	public static final byte ROTATE_90 = 3;
	public static final byte ROTATE_180 = 4;
	public static final byte ROTATE_270 = 5;
	public static final byte MIRROR_270 = 6;
	public static final byte MIRROR_90 = 7;
	/**
	 * Colors are 0xRRGGBB values without alpha, the form Graphics.setColor takes; COLOR_BACKGROUND
	 * and COLOR_BLACK share a value.
	 */
	public static final int COLOR_BROWN = 0x666666;
	public static final int COLOR_BACKGROUND = 0x000000;
	public static final int COLOR_GRAY = 0xB0A67A;
	public static final int COLOR_WHITE = 0xffffff;
	public static final int COLOR_MONEY2 = 0x9acaff;
	public static final int COLOR_MONEY3 = 0xc45712;
	public static final int COLOR_ORANGE = 0xffa500;
	public static final int COLOR_YELLOW = 0xffff00;
	public static final int COLOR_GREEN = 0x00ff00;
	public static final int COLOR_RED = 0xff0000;
	public static final int COLOR_GOLD_YELLOW = 0xfada89;
	public static final int COLOR_BLACK = 0x000000;
	public static final int COLOR_BLUE = 0x0000ff;
	public static final int COLOR_PURPLE = 0x800080;
	public static final int MILLIS_IN_SECOND = 1000;
	public static final int MILLIS_IN_MINUTE = 1000 * 60;
	/**
	 * The hour and day lengths are long, so products such as day * MILLIS_IN_DAY in
	 * getTimeStrByEndTime are computed in long arithmetic.
	 */
	public static final long MILLIS_IN_HOUR = 1000L * 60L * 60L;
	public static final long MILLIS_IN_DAY = 1000L * 60L * 60L * 24L;
	public static final int HOUR_IN_DAY = 24;
	public static final int SECOND_IN_DAY = 24 * 60 * 60;
	public static final int SECOND_IN_HOUR = 60 * 60;
	public static final int SECOND_IN_MINUTE = 60;
	public static final int MINUTE_IN_DAY = 24 * 60;
	public static final int MINUTE_IN_HOUR = 60;

	/**
	 * Shows msg in an INFO alert with an empty title that stays up until the user dismisses it
	 * (Alert.FOREVER); after that the display moves to next.
	 */
	public static void alertForm(final String msg, final Displayable next
			 )
	{
		Alert alert = new Alert("", msg, null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		GameMIDlet.display.setCurrent(alert, next);
	}

	/**
	 * 先判断是否大于最大宽度，然后再决定是否换行
	 * 
	 * @param str
	 *            需要添加的字符串
	 * @param isNewLine
	 *            是否是新行
	 * @param sb
	 *            保存信息的字符串
	 * @param maxWidth
	 *            最大宽度
	 * @param c
	 *            颜色
	 * @return 字符串是否换行
	 */
	private final static boolean appenDescString(String str, boolean isNewLine,
			StringBuffer sb, int maxWidth, int c)
	{
		// Lays entries out in two columns per line when they fit. An entry that starts a line
		// (isNewLine true) and fits in maxWidth is padded with spaces up to maxWidth and returns
		// false. The next entry that fits is appended, followed by "\n", and returns true. An
		// entry wider than maxWidth gets a line of its own, and so does every entry when maxWidth
		// is -1. The caller passes the return value back as isNewLine for the next entry.
		boolean isDrawLine = false; // 是否已以换行结尾

		// A null buffer, or an entry that Tool.isNullText flags, adds nothing and passes isNewLine
		// through unchanged, so skipped entries do not break the column pairing.
		if (sb == null || Tool.isNullText(str))
			return isNewLine;

		int size = FONT.stringWidth(str);

		boolean isEnter = false; // 是否换行
		if (maxWidth == -1) // 不限宽度时直接换行
		{
			isEnter = true;
			str += "\n";
		} else if (maxWidth < size) //长度超过允许长度时根据isNewLine决定是否换行，如果不是新行，则在前面增加换行标识
		{
			isEnter = true;
			// When the wide entry follows a padded left column, a leading "\n" closes that line
			// first, so the wide entry starts on a fresh line.
			if (isNewLine)
			{
				str += "\n";
			} else
			{
				str = "\n" + str + "\n";
			}
		}

		// Only the entry text is colored. Any "\n" added above ends up inside the colored string,
		// while the padding spaces and trailing newline added below stay outside it.
		if (c != -1) // 如果使用颜色来绘制信息
		{
			sb.append(PowerString.makeColorString(str, c));
		} else
		// 使用默认信息
		{
			sb.append(str);
		}

		if (isEnter) // 换行了直接返回
		{
			isDrawLine = true;
		} else
		{
			if (!isNewLine)// 如果前面字符串的最后一个是换行，则这里不用增加换行
			{
				sb.append("\n");
			} else
			// 不用换行，则用空格填充
			{
				// Worked example: maxWidth 100, entry width 30, space width 4. The loop appends
				// spaces until size reaches 102, which is 18 spaces, so the next entry starts at
				// the column boundary.
				int width = FONT.stringWidth(" ");// 获得半角空格宽度
				if (width <= 0) // 没法填充空格
				{
					// A zero space width would never advance size, so the entry is ended with "\n"
					// instead of being padded.
					sb.append("\n");
				} else
				{
					do
					{
						sb.append(" ");
						size += width;
					} while (size < maxWidth);
				}
			}

			if (!isNewLine)
			{
				isDrawLine = true;
			}
		}

		return isDrawLine;
	}

	/**
	 * 在调色板中应用指定颜色值
	 * 
	 * @param image
	 *            字节形式的图片
	 * @param argbValues
	 *            调色板数据
	 * @param offset
	 *            图片调色板的偏移位置
	 */
	private final static void applyPalette(byte[] image, byte[] argbValues,
			int offset)
	{
		// Overwrites the palette chunk's data and its CRC in place. offset must point at the
		// chunk's 4-byte length field, which is the position parsePalette returns.
		if (image == null || argbValues == null)
			return;

		int plteCount = 0;
		try
		{
			// Tool.getInt reads the chunk's data length at offset; if it throws, image is left
			// unchanged.
			plteCount = Tool.getInt(image, offset);
		} catch (Exception e)
		{
			return;
		}
		offset += 8;// 跳过4字节长度和4字节PLTE标识
		// The copy count is the data length plus the 4 CRC bytes, capped at the length of
		// argbValues. For 9 data bytes and a 20-byte argbValues, 13 bytes are written. A 10-byte
		// argbValues writes the 9 data bytes and only the first CRC byte.
		plteCount += 4;// 加上4字节CRC
		if (plteCount > argbValues.length)
		{
			plteCount = argbValues.length;
		}
		// 把设定的颜色值赋予指定位置
		for (int i = 0; i < plteCount; i++)
		{
			image[offset + i] = argbValues[i];
		}
	}

	/**
	 * 检测输入的非法字符串
	 * 
	 * @param name
	 * @return
	 */
	public static final boolean checkName(String name)
	{
		// Returns false as soon as name contains any listed character (ASCII or full-width space,
		// ASCII or CJK full stop, %, &, *, #); otherwise it returns true, including for an empty
		// name.
		boolean result = false;

		String[] str = { " ", "　", ".", "。", "%", "&", "*", "#" };

		for (int i = 0; i < str.length; i++)
		{
			if (name.indexOf(str[i]) >= 0)
				return result;
		}

		result = true;

		return result;
	}

	/**
	 * Produces "old -> new" with only the new value colored. (5, 8) gives "5 -> " followed by 8 in
	 * green; (5, 5) gives a plain "5 -> 5"; (5, 3) shows 3 in red.
	 */
	public static String compareColorText(int oldValue, int newValue)
	{
		return oldValue + " -> " + compareColorText(oldValue, newValue, ""
				+ newValue);
	}
	
	/**
	 * 对比改变值
	 * @param oldValue1 改变前数值1
	 * @param oldValue2 改变前数值2
	 * @param newValue1 改变后数值1
	 * @param newValue2 改变后数值2
	 * @param str 分割字符串
	 * @return 改变值描述：(1,2) -> (2,3)
	 */
	public static String compareColorText(int oldValue1, int oldValue2, int newValue1, int newValue2, String str)
	{
		// Each new value is colored against its own old value, so (1,2) -> (2,2) colors only the
		// first number green.
		StringBuffer buf = new StringBuffer();
		buf.append("(").append(oldValue1).append(str).append(oldValue2).append(") -> (");
		buf.append(compareColorText(oldValue1, newValue1, ""+newValue1));
		buf.append(str).append(compareColorText(oldValue2, newValue2, ""+newValue2));
		buf.append(")");
		return buf.toString();
	}

	/**
	 * 对比文字游戏描述的颜色字符串
	 * 
	 * @param oldValue
	 *            之前值
	 * @param newValue
	 *            之后值
	 * @param str
	 *            显示的文字
	 * @return 比较值
	 */
	public static String compareColorText(int oldValue, int newValue, String str)
	{
		StringBuffer buf = new StringBuffer();
		// A rise is green, a fall is red, and equal values leave str plain. Because str is any
		// text, callers can color a description by how its parameter moved.
		if (newValue > oldValue)
		{
			buf.append(PowerString.makeColorString(str,
					COLOR_GREEN));
		} else if (newValue == oldValue)
		{
			buf.append(str);
		} else
		{
			buf.append(PowerString.makeColorString(str,
					COLOR_RED));
		}
		return buf.toString();
	}
	
	/**
	 * Builds "old -> new" effect text. An id of 0 or less, or an id equal to 131, prints "没有效果",
	 * and so does an empty description from Define.getPowerDesc. When the ids differ, both
	 * described effects are green. When they match, the old one stays plain and the new one is
	 * colored by comparing power_old_p1 with power_new_p1 through compareColorText.
	 */
	public static String comparePower(int power_old_id, short power_old_p1,
			int power_new_id, short power_new_p1)
	{
		StringBuffer buf = new StringBuffer();
		boolean same = power_old_id == power_new_id;
		{
			if (power_old_id > 0 && power_old_id != 131)
			{
				String desc = Define.getPowerDesc(power_old_id,
						power_old_p1);
				if (Tool.isNullText(desc))
				{
					desc = "没有效果";
				} else
				{
					if (!same)
					{
						desc = PowerString.makeColorString(desc,
								COLOR_GREEN);
					}
				}
				buf.append(desc);
			} else
			{
				buf.append("没有效果");
			}

			buf.append(" -> ");

			if (power_new_id > 0 && power_new_id != 131)
			{
				String desc = Define
						.getPowerDesc(power_new_id, power_new_p1);
				if (Tool.isNullText(desc))
				{
					desc = "没有效果";
				} else
				{
					if (same)
					{
						desc = Utilities.compareColorText(power_old_p1,
								power_new_p1, desc);
					} else
					{
						desc = PowerString.makeColorString(desc,
								COLOR_GREEN);
					}
				}
				buf.append(desc);
			} else
			{
				buf.append("没有效果");
			}

		}
		return buf.toString();
	}

	/**
	 * 组合字符串
	 * @param description
	 * @param maxWidth
	 * @param interval
	 * @return
	 */
	public static String composeString(Vector description, int maxWidth,
			int interval)
	{
		StringBuffer buf = new StringBuffer();
		if (description != null && description.size() > 0)
		{
			String str;
			Object[] obj;
			// isPrint starts true because the first entry begins a line; each call's result
			// becomes the next call's isNewLine.
			boolean isPrint = true;
			int c = -1;
			for (int i = 0; i < description.size(); i++)
			{
				str = null;
				c = -1;
				if (description.elementAt(i) != null)
				{
					// Each element is an Object[] whose [0] is the String and whose [1] is an
					// Integer color, or null for the default color. A null element leaves str
					// null, so appenDescString passes isPrint through unchanged.
					obj = (Object[])description.elementAt(i);
					str = (String)obj[0];
					if (obj[1] != null)
					{
						c = ((Integer)obj[1]).intValue();
					}
				}
				// Halving the width makes two columns: with maxWidth 200, entries up to 100 pixels
				// wide can share a line.
				isPrint = appenDescString(str, isPrint, buf, maxWidth / 2,
						c);
			}
			// If the last call left an open left column (it returned false), "\n" closes it so the
			// text ends on a line break.
			if (!isPrint)
				buf.append("\n");
		}
		return buf.toString();
	}
	
	/**
	 * 按照给定颜色创建图片
	 * 
	 * @param rgbValue
	 * @return
	 */
	public static Image createRGBImage(int rgbValue, int width, int height)
	{
		// The overload below passes processAlpha as true, so the top byte of rgbValue is alpha.
		// 0xFF000000 | color gives an opaque fill, while a plain 0xRRGGBB value is fully
		// transparent.
		int[] data = new int[width * height];
		for (int i = 0; i < data.length; i++)
		{
			data[i] = rgbValue;
		}

		return createRGBImage(data, width, height);
	}

	/**
	 * 按照给定的颜色数据创建图片
	 * 
	 * @param data
	 * @param width
	 * @param height
	 * @return
	 */
	public static Image createRGBImage(int[] data, int width, int height)
	{
		return Image.createRGBImage(data, width, height, true);
	}

	/**
	 * 画一条加粗线(目前只对水平或者垂直直线加粗)
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param g
	 */
	public static void drawBoldLine(int x1, int y1, int x2, int y2, int color,
			final Graphics g)
	{
		// The four shifted copies widen horizontal and vertical lines to 3 pixels and extend each
		// end by one pixel; a diagonal line just gains four overlapping neighbours.
		g.setColor(color);
		g.drawLine(x1, y1, x2, y2);
		// 画上下左右四条偏移线
		g.drawLine(x1 - 1, y1, x2 - 1, y2);
		g.drawLine(x1 + 1, y1, x2 + 1, y2);
		g.drawLine(x1, y1 - 1, x2, y2 - 1);
		g.drawLine(x1, y1 + 1, x2, y2 + 1);
	}

	/**
	 * Draw general image
	 * 
	 * @param g
	 * @param img
	 * @param x
	 * @param y
	 * @param anchor
	 */
	public static void drawGameImage(Graphics g, Image img, int x, int y,
			int anchor)
	{
		if (img == null)
			return;

		// The anchor is applied here by hand and the image is drawn at TOP|LEFT. A 20x10 image
		// drawn at (50, 50) with BOTTOM|HCENTER lands with its top-left corner at (40, 40). If no
		// horizontal or vertical flag is set, LEFT or TOP is assumed.
		if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= img.getWidth();
		} else if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= img.getWidth() >> 1;
		}
		if ((anchor & Graphics.BOTTOM) != 0)
		{
			y -= img.getHeight();
		} else if ((anchor & Graphics.VCENTER) != 0)
		{
			y -= img.getHeight() >> 1;
		}

		g.drawImage(img, x, y, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Draw general image with direction
	 * 
	 * @param g
	 * @param img
	 * @param x
	 * @param y
	 * @param anchor
	 * @param trans
	 */
	public static void drawGameImage(Graphics g, Image img, int x, int y,
			int anchor, int trans)
	{
		if (img == null)
			return;

		// trans is one of the game's byte codes (MIRROR_NO to MIRROR_90) and getTranslate converts
		// it; drawRegion then applies the anchor to the transformed size.
		drawGameRegion(g, img, 0, 0, img.getWidth(), img.getHeight(),
				Utilities.getTranslate((byte) trans), x, y, anchor);
	}

	/**
	 * Draw general image with direction
	 * 
	 * @param g
	 * @param img
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param transform
	 * @param x_dest
	 * @param y_dest
	 * @param anchor
	 */
	public static void drawGameRegion(Graphics g, Image img, int x, int y,
			int w, int h, int transform, int x_dest, int y_dest, int anchor)
	{
		if (img == null)
			return;

		g.drawRegion(img, x, y, w, h, transform, x_dest, y_dest, anchor);
	}

	/**
	 * 画倒计时，以秒计算
	 * 
	 * @param g
	 * @param planTime
	 * @param x
	 * @param y
	 * @param anchor
	 */
	public static void drawPlanTime(Graphics g, long planTime, int x, int y,
			int anchor)
	{
		Utilities.drawPlanTime(g, planTime, x, y, anchor, false);
	}

	/**
	 * 画倒计时
	 * 
	 * @param g
	 * @param planTime
	 * @param x
	 * @param y
	 * @param anchor
	 * @param isMinute
	 *            是否以分钟显示，否则以秒显示
	 */
	public static void drawPlanTime(Graphics g, long planTime, int x, int y,
			int anchor, boolean isMinute)
	{
		// Remaining milliseconds are rounded up to whole seconds, and in minute mode rounded up
		// again to whole minutes: 2500 ms shows 3, or 1 in minute mode, and 60000 ms shows 60, or
		// 1. Nothing is drawn once the time has passed. GameView.drawImageNumber draws the digits
		// as images.
		int time = Utilities.getPlanTime(planTime);
		if (time > 0)
		{
			int second = time / 1000;
			if (second <= 0)
			{
				second = 0;
			}
			if (time % 1000 != 0)
			{
				second += 1;
			}
			if (isMinute)
			{
				time = second / 60;
				if ((second % 60) != 0)
				{
					time += 1;
				}
			} else
			{
				time = second;
			}

			GameView.drawImageNumber(g, GameView.getImageSet(1015), 0,
					String.valueOf(time), x, y, 0, anchor);
		}
	}

	/**
	 * 
	 * @param g
	 *            The graphics context
	 * @param img
	 *            Source image
	 * @param x_src
	 *            The x coordinate of the source origin for the region to draw
	 * @param y_src
	 *            The y coordinate of the source origin for the region to draw
	 * @param w_src
	 *            The width of the source region
	 * @param h_src
	 *            The height of the source region
	 * @param transform
	 *            Type of transform
	 * @param w_dst
	 *            The sampling step in the source region
	 * @param x_dest
	 *            The destination x coordinate of rectangle to be drawn to
	 * @param y_dest
	 *            The destination y coordinate of rectangle to be drawn to
	 * @param anchor
	 *            The anchor point for positioning the region within the image
	 */
	public static void drawThumbnail(Graphics g, Image img, int x_src,
			int y_src, int w_src, int h_src, int transform, int w_dst,
			int x_dest, int y_dest, int anchor)
	{
		// w_dst is a sampling step, not a width: every w_dst-th source pixel becomes one
		// destination pixel, so a 64x32 region with step 4 draws a 16x8 thumbnail. A region that
		// runs past the image edge draws nothing, and the step must be at least 1. Each pixel is a
		// separate 1x1 drawRegion call, so the cost grows with the thumbnail area.
		if (img == null)
			return;

		if (x_src + w_src > img.getWidth() || y_src + h_src > img.getHeight())
			return;

		int w = w_src / w_dst;
		int h = h_src / w_dst;

		for (int row = 0; row < h; row++)
		{
			for (int column = 0; column < w; column++)
			{
				drawGameRegion(g, img, x_src + column * w_dst, y_src + row
						* w_dst, 1, 1, transform, x_dest + column, y_dest + row,
						anchor);
			}
		}
	}

	public static String getChangeChar2(int num)
	{
		String str = "";
		// Only 1 through 10 map to Chinese numerals; any other value, including 0, gives an empty
		// string.
		if (num >= 1 && num <= 10)
		{
			switch (num)
			{
				case 1:
					str = "一";
					break;
				case 2:
					str = "二";
					break;
				case 3:
					str = "三";
					break;
				case 4:
					str = "四";
					break;
				case 5:
					str = "五";
					break;
				case 6:
					str = "六";
					break;
				case 7:
					str = "七";
					break;
				case 8:
					str = "八";
					break;
				case 9:
					str = "九";
					break;
				case 10:
					str = "十";
					break;
			}
		} else
		{
			str = "";
		}
		return str;
	}

	/**
	 * Builds Chinese numerals below 100. 15 gives "十五", because a tens digit of 1 becomes "十" with
	 * no second "十"; 25 gives "二十五"; 20 gives "二十", because a units digit of 0 adds nothing.
	 * Values of 100 and above, and of 0 or less, give an empty string.
	 */
	public static String getChangeChnChar(int num)
	{
		String str = "";
		if (num >= 100)
		{
			str = "";
		} else if (num <= 10)
		{
			str = getChangeChar2(num);
		} else
		{
			int left = (num) / 10;
			if (left == 1)
			{
				left = 10;
			}
			str = String.valueOf(getChangeChar2(left))
					+ (left == 10 ? "" : "十")
					+ getChangeChar2(num % 10);
		}
		return str;
	}

	/**
	 * Reads the stream to its end in 4000-byte chunks. Any exception gives null rather than
	 * partial data. The wrapper around is and the buffer are both handed to Tool's close helpers
	 * in every case, so this call consumes the stream.
	 */
	public final static byte[] getFileByte(InputStream is)
	{
		byte[] data = null;
		DataInputStream dis = null;
		ByteArrayOutputStream temp = null;
		try
		{
			dis = new DataInputStream(is);
			temp = new ByteArrayOutputStream();
			byte[] buff = new byte[4000];
			int length = 0;
			while ((length = dis.read(buff)) != -1)
			{
				temp.write(buff, 0, length);
			}
			data = temp.toByteArray();
		} catch (Exception e)
		{
		} finally
		{
			Tool.safeCloseInputStream(dis);
			Tool.safeCloseOutputStream(temp);
		}
		return data;
	}

	/**
	 * Returns null when the resource is missing or cannot be read.
	 */
	public final static byte[] getFileByte(String fileName)
	{
		byte[] data = null;
		InputStream is = Utilities.getResourceAsStream(fileName);
		if (is != null)
		{
			data = Utilities.getFileByte(is);
		}

		return data;
	}

	/**
	 * Returns one string per ChoiceGroup or TextField, in form order, and skips every other item.
	 * A one-element choice gives "true" or "false" for whether that element is selected, a larger
	 * choice gives its selected index as text, and a text field gives its contents. The first pass
	 * only counts these items so the array can be sized exactly.
	 */
	public static String[] getForm(Form f)
	{
		int size = f.size();
		int count = 0;

		for (int i = 0; i < size; i++)
		{
			if (f.get(i) instanceof ChoiceGroup || f.get(i) instanceof TextField)
			{
				count++;
			}
		}

		String[] result = new String[count];
		int j = 0;
		for (int i = 0; i < size; i++)
		{
			Item item = f.get(i);
			if (item instanceof ChoiceGroup)
			{
				ChoiceGroup cg = (ChoiceGroup) item;
				if (cg.size() == 1)
				{
					result[j] = "" + cg.isSelected(0);
				} else
				{
					result[j] = "" + cg.getSelectedIndex();
				}
				j++;
			} else if (item instanceof TextField)
			{
				TextField tf = (TextField) item;
				result[j] = tf.getString();
				j++;
			}
		}
		return result;
	}

	/**
	 * Returns the shortcut slot for *, #, 1, 3, 7, 9 and 0, or -1 for any other key, including the
	 * star combinations.
	 */
	public static int getHotKeyValue(int keyCode)
	{
		int index = -1;

		switch (keyCode)
		{
			case KEY_STAR:
				index = HOT_KEY_STAR;
				break;
			case KEY_POUND:
				index = HOT_KEY_POUND;
				break;
			case KEY_NUM1:
				index = HOT_KEY_NUM1;
				break;
			case KEY_NUM7:
				index = HOT_KEY_NUM7;
				break;
			case KEY_NUM3:
				index = HOT_KEY_NUM3;
				break;
			case KEY_NUM9:
				index = HOT_KEY_NUM9;
				break;
			case KEY_NUM0:
				index = HOT_KEY_NUM0;
				break;
		}

		return index;
	}

	/**
	 * 获得当前的最长字符串的宽度
	 * 
	 * @param str
	 * @return
	 */
	public final static int getMenuWidth(String[] str)
	{
		return getMenuWidth(str, FONT);
	}

	/**
	 * 获得当前的最长字符串的宽度
	 * 
	 * @param str
	 * @param f
	 * @return
	 */
	public final static int getMenuWidth(String[] str, Font f)
	{
		// Gives the pixel width of the widest string; a null array or a null font gives 0.
		int size = 0;

		if (str == null || f == null)
			return size;

		for (int i = 0; i < str.length; i++)
		{
			int temp = f.stringWidth(str[i]);
			size = (size < temp ? temp : size);
		}

		return size;
	}

	/**
	 * 获得可用于显示货币的数组（二维数组，每组为数量和所在位置）
	 * 
	 * @param money
	 *            数量
	 * @return
	 */
	public static int[][] getMoneyArray(int[] money)
	{
		// Picks two (amount, index) pairs for display; money needs at least two entries. {0, 5, 0,
		// 3} gives begin 1 and end 3 and returns {{5, 1}, {3, 3}}. Three zeros give {{0, 0}, {0,
		// 2}}. A null array gives null.
		if (money != null)
		{
			// 前两个中第一个大于0的位置，都不大于0则取0
			int begin = 0;
			for (int i = 0; i < 2; i++)
			{
				if (money[i] > 0)
				{
					begin = i;
					break;
				}
			}

			// 之后第一个大于0的位置，没有则取最后一个
			int end = money.length - 1;
			for (int i = begin + 1; i < money.length; i++)
			{
				if (money[i] > 0)
				{
					end = i;
					break;
				}
			}

			int[][] temp = new int[2][2];
			temp[0][0] = money[begin];
			temp[0][1] = 0 + begin;
			temp[1][0] = money[end];
			temp[1][1] = 0 + end;

			return temp;
		}

		return null;
	}

	/**
	 * setPlKey packs the low 15 bits of imgID above the low 5 bits of plID: imgID 3 and plID 2
	 * give 3 << 5 | 2 = 98, and these two getters recover 3 and 2.
	 */
	public static int getPlKey_imgID(int plKey)
	{
		return ((plKey >> 5) & 0x7fff);
	}

	public static int getPlKey_plID(int plKey)
	{
		return (plKey & 0x1f);
	}

	/**
	 * 获得距离指定时间的剩余毫秒数
	 * 
	 * @param planTime
	 * @return
	 */
	public static int getPlanTime(long planTime)
	{
		// Negative once planTime has passed. The long difference is narrowed to int, so gaps
		// beyond Integer.MAX_VALUE ms (about 24.8 days) wrap around.
		return (int) (planTime - System.currentTimeMillis());
	}

	/**
	 * 获取qq本地登陆的token，即为关心参数
	 * 
	 * @param token
	 *            url
	 * @param isFromBegin
	 *            是否是从头开始获取
	 * @return 关心参数
	 */
	public static String getQQToken(String token, boolean isFromBegin)
	{
		// Splits at the first '&'. With isFromBegin the part before it is used, otherwise the part
		// from the '&' onward, and the method returns everything after that part's first '='.
		// "a=1&b=2" gives "1" or "2", and "a=1&b=2&c=3" without isFromBegin gives "2&c=3". Text
		// without '&', or a part without '=', gives null.
		String tokenString = null;

		if (Tool.isNullText(token))
			return tokenString;

		int offset = token.indexOf('&');

		if (offset < 0)
			return tokenString;

		int startOffset = 0;
		int endOffset = 0;
		if (isFromBegin) // 从头开始
		{
			startOffset = 0;
			endOffset = offset;
		} else
		{
			startOffset = offset;
			endOffset = token.length();
		}

		token = token.substring(startOffset, endOffset);

		offset = token.indexOf('=');
		if (offset < 0)
			return tokenString;

		tokenString = token.substring(offset + 1, token.length());

		return tokenString;
	}

	/**
	 * Get resource stream
	 * 
	 * @param name
	 * @return
	 */
	public static InputStream getResourceAsStream(String name)
	{
		// The lookup goes through the class of the running MIDlet, so names starting with "/" are
		// found from the root of the application's resources, as the PATH_ constants expect.
		return GameMIDlet.instance.getClass().getResourceAsStream(name);
	}

	/**
	 * Gives whole days plus, when isTwoUnit, the leftover hours: 50 gives "2天" followed by "2小时".
	 * Under 24 gives hours only, and 0 or less gives an empty string.
	 */
	private final static String getTimeStrByHour(int hour, boolean isTwoUnit)
	{
		String str = "";

		if (hour <= 0)
			return str;

		// 小于1天
		if (hour < HOUR_IN_DAY)
		{
			str = manageString("%U小时", hour + "");
		}
		// 大于等于1天
		else
		{
			int day = hour / HOUR_IN_DAY;
			str = manageString("%U天", day + "");

			// 去余
			hour %= HOUR_IN_DAY;

			if (hour > 0 && isTwoUnit)
			{
				str += manageString("%U小时", hour + "");
			}
		}

		return str;
	}

	/**
	 * 根据分钟返回显示字符串，从大到小，不足切换走下一个等级
	 * 
	 * @param min
	 *            分钟
	 * @param isTwoUnit
	 *            是否是两个单位显示
	 * @return 显示字符串
	 */
	public static String getTimeStrByMin(int min, boolean isTwoUnit)
	{
		// Below an hour the result is minutes. Below a day it is hours, plus the leftover minutes
		// when isTwoUnit (90 gives "1小时30分钟"). A day or more goes to getTimeStrByHour as whole
		// hours, which drops the leftover minutes: 1500 gives "1天1小时" in two-unit mode.
		String str = "";
		if (min <= 0)
			return str;

		if (min < MINUTE_IN_HOUR)
		{
			str = manageString("%U分钟", min + "");
		} else
		{
			int day = min / MINUTE_IN_DAY;
			int hour = min / MINUTE_IN_HOUR;
			// 大于1天
			if (day > 0)
			{
				str = getTimeStrByHour(hour, isTwoUnit);
			} else
			// 小于1天
			{
				min %= MINUTE_IN_HOUR;

				str = manageString("%U小时", hour + "");

				if (min > 0 && isTwoUnit)
				{
					str += manageString("%U分钟", min + "");
				}
			}
		}

		return str;
	}

	/**
	 * 根据结束时间返回剩余时间的显示字符串，从大到小
	 * 
	 * @param endTime
	 *            结束时间（毫秒）
	 * @return 显示字符串
	 */
	public static String getTimeStrByEndTime(long endTime)
	{
		// Lists each nonzero unit from days down to seconds: 90,061,000 ms left gives
		// "1天1小时1分钟1秒", and exactly one hour gives "1小时". A time already past, or less than one
		// second away, gives an empty string.
		String str = "";

		long time = endTime - System.currentTimeMillis();

		if (time > 0)
		{
			int day = (int) (time / MILLIS_IN_DAY);
			if (day > 0)
			{
				str += manageString("%U天", day + "");
			}

			time -= day * MILLIS_IN_DAY;

			int hour = (int) (time / MILLIS_IN_HOUR);
			if (hour > 0)
			{
				str += manageString("%U小时", hour + "");
			}

			time -= hour * MILLIS_IN_HOUR;

			int min = (int) (time / MILLIS_IN_MINUTE);
			if (min > 0)
			{
				str += manageString("%U分钟", min + "");
			}

			time -= min * MILLIS_IN_MINUTE;

			int sec = (int) (time / MILLIS_IN_SECOND);
			if (sec > 0)
			{
				str += manageString("%U秒", sec + "");
			}
		}

		return str;
	}

	public static byte getTransfromAfterMirror(int vertical)
	{
		// Swaps each Sprite transform with its mirrored partner (NONE and MIRROR, ROT90 and
		// MIRROR_ROT270, ROT270 and MIRROR_ROT90, ROT180 and MIRROR_ROT180), so applying it twice
		// gives back the input. An unknown value gives TRANS_NONE.
		int result = Utilities.TRANS_NONE;
		switch (vertical)
		{
			case Utilities.TRANS_NONE:
				result = Utilities.TRANS_MIRROR;
				break;

			case Utilities.TRANS_MIRROR:
				result = Utilities.TRANS_NONE;
				break;

			case Utilities.TRANS_ROT90:
				result = Utilities.TRANS_MIRROR_ROT270;
				break;

			case Utilities.TRANS_MIRROR_ROT270:
				result = Utilities.TRANS_ROT90;
				break;

			case Utilities.TRANS_ROT270:
				result = Utilities.TRANS_MIRROR_ROT90;
				break;

			case Utilities.TRANS_MIRROR_ROT90:
				result = Utilities.TRANS_ROT270;
				break;

			case Utilities.TRANS_ROT180:
				result = Utilities.TRANS_MIRROR_ROT180;
				break;

			case Utilities.TRANS_MIRROR_ROT180:
				result = Utilities.TRANS_ROT180;
				break;
		}

		return (byte) result;
	}

	public static byte getTranslate(byte transform)
	{
		// Unknown codes fall back to TRANS_NONE; the Sprite constants run from 0 to 7, so the byte
		// cast keeps them intact.
		int result = Utilities.TRANS_NONE;
		switch (transform)
		{
			case MIRROR_NO:
				result = Utilities.TRANS_NONE;
				break;
			case MIRROR:
				result = Utilities.TRANS_MIRROR;
				break;
			case MIRROR_180:
				result = Utilities.TRANS_MIRROR_ROT180;
				break;
			case ROTATE_90:
				result = Utilities.TRANS_ROT90;
				break;
			case ROTATE_180:
				result = Utilities.TRANS_ROT180;
				break;
			case ROTATE_270:
				result = Utilities.TRANS_ROT270;
				break;
			case MIRROR_270:
				result = Utilities.TRANS_MIRROR_ROT270;
				break;
			case MIRROR_90:
				result = Utilities.TRANS_MIRROR_ROT90;
				break;
		}

		return (byte) result;
	}

	/**
	 * 判断是否是中文字符
	 * 
	 * @param c
	 * @return
	 */
	private final static boolean isChinese(int c)
	{
		// Covers code points 0x2E80 to 0xABFF, the CJK compatibility ideographs at 0xF900 to
		// 0xFAFF and the halfwidth and fullwidth forms at 0xFF00 to 0xFFDF, so full-width
		// punctuation and letters count too. splitString treats each such character as a word of
		// its own.
		return (c >= 0x2E80 && c < 0xAC00) || (c >= 0xF900 && c < 0xFB00)
				|| (c >= 0xFF00 && c < 0xFFE0);
	}

	/**
	 * 是否只是字母或数字组成
	 * 
	 * @param str
	 * @return
	 */
	public final static boolean isLetterOrNumber(String str)
	{
		// Accepts only ASCII digits and letters; null or empty input gives false.
		boolean result = false;

		if (str == null || str.length() <= 0)
			return result;

		for (int i = 0; i < str.length(); i++)
		{
			char ch = str.charAt(i);
			boolean resultChar = ((ch >= '0' && ch <= '9')
					|| (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z'));
			if (!resultChar)
				return result;
		}

		result = true;

		return result;
	}

	/**
	 * True for ids of PL_START_ID (10000) and above.
	 */
	public static boolean isPl(int imgID)
	{
		return imgID >= PL_START_ID;
	}

	public static final int PL_START_ID = 10000;

	public static Image j2meZoomImage(Image image, int dst_w, int dst_h,
			boolean isScale)
	{
		// Scales by nearest-neighbour sampling. With isScale, an image that already fits within
		// dst_w x dst_h is returned unchanged. Otherwise one target side is shrunk to keep the
		// aspect ratio, using whole-number percentages: 200x100 into 100x100 gives percentW 50 and
		// percentH 100, so dst_h becomes 100 * 50 / 100 = 50 and the result is 100x50. Without
		// isScale the image is stretched to exactly dst_w x dst_h.
		Image img_out = null;
		if (image == null)
			return img_out;

		int img_w = image.getWidth();
		int img_h = image.getHeight();
		int temp;
		if (isScale == true)
		{
			if (img_w <= dst_w && img_h <= dst_h)
			{
				img_out = image;
				return img_out;
			} else
			{
				// 按照最大宽度缩放
				int percentW = 100 * dst_w / img_w;
				// 按照最大高度缩放
				int percentH = 100 * dst_h / img_h;
				// / 宽比例大于高比例
				if (percentW > percentH)
				{
					// 那么使用高比例
					temp = img_w * percentH / 100;
					dst_w = temp;
				} else if (percentH > percentW)
				{
					temp = img_h * percentW / 100;
					dst_h = temp;
				}

			}
		}
		int[] rgb = new int[img_w * img_h];
		int[] rgb_out = new int[dst_w * dst_h];
		image.getRGB(rgb, 0, img_w, 0, 0, img_w, img_h);

		int i = 0, j = 0;
		// 源坐标、目标坐标以及各自的累加量
		int s_x, s_y, d_x, d_y, s_acc, d_acc;
		s_y = 0;
		d_y = 0;
		s_acc = 0;
		d_acc = 0;

		int[] x_map, y_map;
		x_map = new int[dst_w];
		y_map = new int[dst_h];

		// The row map steps through both sizes with accumulators measured against the larger one.
		// Each y_map slot is overwritten until d_y advances, so the last source row reached is the
		// one kept. For img_h 4 and dst_h 2 the loop leaves y_map = {1, 3}.
		temp = (img_h > dst_h) ? img_h : dst_h;

		// 建立目标行到源行的映射
		for (i = 0; i <= temp; i++)
		{
			y_map[d_y] = s_y;
			s_acc += img_h;
			d_acc += dst_h;
			if (s_acc > temp)
			{
				s_acc -= temp;
				s_y++;
			}
			if (d_acc > temp)
			{
				d_acc -= temp;
				d_y++;
			}
		}

		s_x = 0;
		d_x = 0;
		s_acc = 0;
		d_acc = 0;
		// The same stepping fills x_map, the source column for each target column.
		temp = (img_w > dst_w) ? img_w : dst_w;

		// 建立目标列到源列的映射
		for (i = 0; i <= temp; i++)
		{
			x_map[d_x] = s_x;
			s_acc += img_w;
			d_acc += dst_w;
			if (s_acc > temp)
			{
				s_acc -= temp;
				s_x++;
			}
			if (d_acc > temp)
			{
				d_acc -= temp;
				d_x++;
			}
		}

		// When consecutive target rows map to the same source row, the row just written is copied
		// instead of being sampled again.
		int line = -1;
		int img_ptr = 0;
		int out_put = 0;
		for (i = 0; i < dst_h; i++)
		{
			/* Do our "remember last line" trick */
			if (line != y_map[i])
			{
				img_ptr = y_map[i] * img_w;
				for (j = 0; j < dst_w; j++)
				{
					rgb_out[out_put + j] = rgb[x_map[j] + img_ptr];
				}
				// img_ptr is set from the mapped source row before the row is read.
			} else
			{
				System.arraycopy(rgb_out, out_put - dst_w, rgb_out, out_put,
						dst_w);
			}
			/* Record the last line we used */
			line = y_map[i];
			out_put += dst_w;
		}

		img_out = Image.createRGBImage(rgb_out, dst_w, dst_h, true);
		return img_out;
	}

	/**
	 * 利用在调色板中应用指定颜色值的方式读取图片
	 * 
	 * @param imageNoColor
	 *            没颜色（透明色）的图片数据
	 * @param palette
	 *            颜色值，一般配置文件指定
	 * @return
	 */
	public static Image loadColorImage(byte[] imageNoColor, byte[] palette)
	{
		// When palette is null the PNG bytes are decoded as they are. Otherwise a copy is
		// recolored, so the caller's array stays unchanged, and palette replaces the palette
		// chunk's data and CRC (see applyPalette). If no palette chunk is found the copy is
		// decoded unchanged. Any exception gives null.
		Image result = null;
		if (imageNoColor == null)
			return result;

		try
		{
			if (palette == null)
			{
				result = Image.createImage(imageNoColor, 0, imageNoColor.length);
			} else
			{
				byte[] image = new byte[imageNoColor.length];
				System.arraycopy(imageNoColor, 0, image, 0, imageNoColor.length);
				byte[] argbValues = palette;
				int offset = parsePalette(image);
				if (offset >= 0)
				{
					applyPalette(image, argbValues, offset);
				}
				result = Image.createImage(image, 0, imageNoColor.length);
			}
		} catch (Exception e)
		{
		}

		return result;
	}

	/**
	 * 把字符串中指定标识替换
	 * 
	 * @param str
	 *            原始字符串
	 * @param replace
	 *            需要替换的字符串
	 * @return 结果字符串
	 */
	public static String manageString(String str, String replace)
	{
		// Replaces every "%U" in str: ("%U分钟", "5") gives "5分钟".
		return Utilities.manageString(str, "%U", replace, true);
	}

	/**
	 * 把字符串中指定标识数组替换
	 * 
	 * @param str
	 *            原始字符串
	 * @param repArr
	 *            需要替换的字符串数组
	 * @return 结果字符串
	 */
	public static String manageString(String str, String[] repArr)
	{
		// Fills "%U" markers left to right, one per array element: ("%U天%U小时", {"2", "3"}) gives
		// "2天3小时". Extra markers stay in the text and extra elements are ignored.
		String strT = new String(str);
		for (int i = 0; i < repArr.length; i++)
		{
			strT = Utilities.manageString(strT, "%U", repArr[i], false);
		}
		return strT;
	}

	/**
	 * 把字符串中指定标识替换
	 * 
	 * @param str
	 *            原始字符串
	 * @param regex
	 *            原始字符串中需要被替换的内容
	 * @param replace
	 *            需要替换的字符串
	 * @param checkAll
	 *            是否找遍整个字符串
	 * @return 结果字符串
	 */
	public final static String manageString(String str, String regex,
			String replace, boolean checkAll)
	{
		// regex is matched as plain text. With checkAll false only the first match is replaced;
		// with checkAll true the search restarts from the beginning after each replacement until
		// no match is left.
		do
		{
			int index = str.indexOf(regex);
			if (index == -1)
				return str;

			str = str.substring(0, index)
					+ replace
					+ str.substring(index + regex.length());
		} while (checkAll);

		return str;
	}

	/**
	 * 分析字节数组中的PLTE数据，获得该段数据的位置
	 * 
	 * @param image
	 *            表示图片的byte数组
	 * @return PLTE区域位置，没有找到返回-1
	 */
	private final static int parsePalette(byte[] image)
	{
		// Skips the 8-byte PNG signature, then walks the chunks (length, type, data, CRC) until
		// one whose four type bytes match the tag checked below. It returns the offset of that
		// chunk's length field, which is what applyPalette expects.
		int result = -1;

		int number = image.length;
		int offset = 8;
		int length;
		while ((offset < number - 8))
		{
			// 每个数据块：4字节长度、4字节类型、数据、4字节CRC
			length = Tool.getInt(image, offset);
			if (image[offset + 4] == 80 && image[offset + 4 + 1] == 76
					&& image[offset + 4 + 2] == 84
					&& image[offset + 4 + 3] == 69)
			{
				return offset;
			}
			// Moves past the 8-byte header, the data and the 4-byte CRC to the next chunk's length
			// field.
			offset += 8;
			offset += length;
			offset += 4;
		}

		return result;
	}

	/**
	 * Read PNG File From Resource
	 * 
	 * @param name
	 * @return
	 */
	public static Image readPNGFile(String name)
	{
		// name is a resource path; any failure, such as a missing file, gives null.
		Image img = null;
		try
		{
			img = Image.createImage(name);
		} catch (Exception ex)
		{
		}
		return img;
	}

	/**
	 * Packs the two ids into one int; see getPlKey_imgID and getPlKey_plID for the reverse.
	 */
	public static int setPlKey(int imgID, int plID)
	{
		return (imgID & 0x7fff) << 5 | (plID & 0x1f);
	}

	/**
	 * 把一段字符切割为小段字符
	 * 
	 * @param str
	 *            字符串
	 * @param begin
	 *            开始的位置
	 * @return 处理位置
	 */
	private final static int splitString(String str, int begin)
	{
		// Returns the index just past the word that starts at begin. A character that isChinese
		// accepts is a word of one character. Otherwise the word is a run of other characters
		// ending just after the next space, or at the end of the string, and cut short before any
		// Chinese character. From 0, "ab cd" gives 3 ("ab " with its space) and "ab中" gives 2.
		if (!isChinese(str.charAt(begin)))
		{
			// 如果只是数字或字母，则判断有没有空格
			while (true)
			{
				int index = str.indexOf(' ', begin);
				if (index != 0)
				{
					if (index == -1)
					{
						index = str.length();
					} else
					{
						index += 1;
					}

					begin++;
					// 从第二个开始是不是有汉字
					while (begin < index)
					{
						if (isChinese(str.charAt(begin)))
						{
							break;
						}
						begin++;
					}

					// a space that ends str (begin past it) ends the word at str's end
					return Math.min(begin, str.length());
				}

				begin++;
			}
		}

		begin++;

		return begin;
	}

	public static final String[] splitString(String str, Font f,
			int maxWordWidth)
	{
		// Wraps str into lines whose width in f is at most maxWordWidth. It adds whole words from
		// the private splitString and breaks at each '\n', which is dropped from the output. If
		// the font fits three characters, "ab cd" gives {"ab ", "cd"}, because "cd" does not fit
		// after "ab ". Null or empty input gives {""}.
		String strs[] = null;
		if (str != null && !str.equals(""))
		{
			Vector vec = new Vector();

			String temp = null;
			int length = str.length();
			int lineBegin = 0;
			while (true)
			{
				// The next '\n' is looked up once per line, and a word that runs past it is cut
				// there.
				int newLine = str.indexOf('\n', lineBegin);
				int wordBegin = lineBegin;
				int wordEnd;
				// 逐词累加，直到超出宽度、遇到换行符或到达结尾
				while (true)
				{
					wordEnd = splitString(str, wordBegin);
					if (newLine > -1 && newLine < wordEnd)
					{
						wordEnd = newLine;
					}
					String line = str.substring(lineBegin, wordEnd);
					// 检测是否可以
					if (f.stringWidth(line) > maxWordWidth)
					{
						// A word that alone exceeds the width is cut to its longest prefix that
						// fits. If not even one character fits, the whole word is kept so the loop
						// still advances. Otherwise wordEnd goes back to the start of the word
						// that failed, so the next line begins with that word.
						if (wordBegin == lineBegin)
						{
							// 单个词就超出宽度，需要切割
							temp = line;
							for (int subLength = line.length() - 1; subLength > 0; subLength--)
							{
								String sub = line.substring(0, subLength);
								if (f.stringWidth(sub) <= maxWordWidth)
								{
									temp = sub;
									wordEnd = wordBegin + subLength;
									break;
								}
							}
						} else
						{
							// 当前词放不下，从该词处换行
							wordEnd = wordBegin;
						}
						break;
					}
					temp = line;
					if (wordEnd == newLine)
					{
						// 跳过换行符
						wordEnd++;
						break;
					}
					if (wordEnd >= length)
					{
						break;
					}
					wordBegin = wordEnd;
				}
				vec.addElement(temp);
				if (wordEnd >= length)
				{
					break;
				}
				lineBegin = wordEnd;
			}

			strs = new String[vec.size()];
			vec.copyInto(strs);
		} else
		{
			strs = (new String[]
			{ "" });
		}
		return strs;
	}

	/**
	 * A null image gives null. Otherwise the scaling is done by zoomImage of a fully qualified
	 * Tool class from another package, not the Tool used elsewhere in this class.
	 */
	public static Image zoomImage(Image image, int width, int height,
			boolean aspectRatio)
	{
		if (image == null)
		{
			return null;
		}
		return com.belteria.common.Tool.zoomImage(image, width, height,
				aspectRatio);
	}
}
