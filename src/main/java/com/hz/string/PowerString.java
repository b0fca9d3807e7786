/*
 * Parses a marked-up string into a sequence of StringEntity objects (plain text runs, face icons,
 * item icons and line breaks), measures the sequence, wraps it to a pixel width and draws it left
 * to right. Markup starts with '/': "/f" plus two digits is a face icon, "/i" plus five digits an
 * item icon, and "/cRRGGBB" text "/p" a coloured run that may nest and may start with "{}" for
 * underline; a newline character becomes its own break entity. The make* helpers build these tags.
 * createPowerString runs analyzeString and then initWidthAndHeight, and split and draw rely on
 * those cached sizes.
 */
package com.hz.string;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PowerString {

    /**背包道具操作类型*/
    private static final char CHAR_BAG = 'b';
    /**颜色字符类型*/
    private static final char CHAR_COLOR_STRING = 'c';
    /**字符串结束标志类型*/
    private static final char CHAR_END = 'p';
    /**脸图标类型*/
    private static final char CHAR_FACE_ICON = 'f';
    /**右侧消息图标类型*/
    private static final char CHAR_ICON = 'i';
    /**任务类型*/
    private static final char CHAR_MISSION = 'm';
    /**特殊字符分割类型*/
    private static final char CHAR_SPLIT = '/';
    /**背包操作长度*/
    public static final int LENGTH_BAG = 4;
    /**脸图标长度*/
    public static final int LENGTH_FACE_ICON = 4;
    /**仅对得到物品时右侧消息图标*/
    public static final int LENGTH_ICON = 7;
    /**任务图标长度*/
    public static final int LENGTH_MISSION = 6;
    /**颜色图标长度*/
    public static final int LENGTH_STRING = 8;
    public static final String UNDERLINE_CHAR = "{}";
    /**
     * Entities in display order; null until the first one is added, a state draw skips, getValue
     * reports as "" and split returns as a single line.
     */
    private StringEntity[] entities = null;
    /**
     * Tallest entity height and summed entity widths, set only by initWidthAndHeight, so they read
     * 0 until it runs.
     */
    private int height;
    private int width;
    private Font font = null;

    private PowerString(Font font) {
        this.font = font;
    }

    /**
     * Grows the array by exactly one slot per call, copying the old entries; null is ignored.
     */
    private void addEntity(StringEntity entity) {
        if (entity != null) {
            if (this.entities == null) {
                this.entities = new StringEntity[1];
                this.entities[0] = entity;
            } else {
                StringEntity[] temp = new StringEntity[this.entities.length + 1];
                System.arraycopy(this.entities, 0, temp, 0, this.entities.length);
                temp[temp.length - 1] = entity;
                this.entities = temp;
            }
        }
    }

    private StringEntity addNormalStringEntity(String value, int color, boolean underline, Font font) {
        // Type 1 marks plain text; value, colour and underline flag come from the caller's current
        // markup context.
        StringEntity se = new StringEntity((byte) 1);
        se.initStringData(value, color, underline, font);
        this.addEntity(se);
        return se;
    }

    /**
     * Scans left to right with last marking the start of pending plain text. Each recognised tag
     * first flushes str[last, pos) as a plain entity in the current colour, then adds its own
     * entity and moves both last and pos past it; incomplete tags stay text.
     */
    private final void analyzeString(String str, int color, boolean underline) {
        if (str == null || str.equals("")) {
            return;
        }

        char ch;
        int pos = 0,
                last = 0;
        final int len = str.length();
        boolean stepOver;

        while (pos < len) {
            ch = str.charAt(pos);
            // A line break ends the pending text and becomes a type 7 entity of length 1, so the
            // newline itself never ends up in any text.
            if (ch == '\n') {
                if (last < pos) {
                    this.addNormalStringEntity(str.substring(last, pos), color, underline, this.font);
                }
                // 换行实体
                StringEntity se = new StringEntity((byte) 7);
                se.setLength(1);
                this.addEntity(se);
                last = pos + se.getLength();
                pos = last;
                continue;
            } else if (ch != CHAR_SPLIT || pos + 1 >= len) {
                pos++;
                continue;
            }
            stepOver = false;
            switch (str.charAt(pos + 1)) {
                case CHAR_FACE_ICON:
                    // Needs all four chars of "/fNN"; shorter tails are left as text.
                    if (pos + LENGTH_FACE_ICON <= len) {
                        if (last < pos) {
                            this.addNormalStringEntity(str.substring(last, pos), color, underline, this.font);
                        }

                        StringEntity se = new StringEntity((byte) 4);
                        String value;
                        int index;
                        // "/f07" gives value "07" and index 7; the digits go through Tool.parseInt
                        // with -1 as the fallback argument.
                        value = "" + str.charAt(pos + 2) + str.charAt(pos + 3);
                        index = Tool.parseInt(value, -1);
                        se.initFaceIconData(index);
                        this.addEntity(se);

                        // Advances by the length the entity reports rather than by
                        // LENGTH_FACE_ICON.
                        last = pos + se.getLength();
                        pos = last;
                        stepOver = true;
                    }
                    break;
                case CHAR_ICON:
                    if (pos + LENGTH_ICON <= len) {
                        if (last < pos) {
                            this.addNormalStringEntity(str.substring(last, pos), color, underline, this.font);
                        }
                        StringEntity se = new StringEntity((byte) 3);
                        String value;
                        int iconID, index, count;

                        //图标ID
                        value = "" + str.charAt(pos + 2) + str.charAt(pos + 3);
                        iconID = Tool.parseInt(value, -1);

                        //图标数量
                        value = str.charAt(pos + 4) + "" + str.charAt(pos + 5);
                        count = Tool.parseInt(value, -1);

                        value = str.charAt(pos + 6) + "";
                        index = Tool.parseInt(value, -1);

                        se.initIconData(iconID, count, index);
                        this.addEntity(se);

                        last = pos + se.getLength();
                        pos = last;
                        stepOver = true;
                    }
                    break;
                case CHAR_COLOR_STRING:
                    // Requires at least one char after the eight-char header "/cRRGGBB" before
                    // searching for the closing "/p", which may enclose nested colour tags.
                    if (pos + 8 < len) {
                        int endCharPos = this.findEndCharIndex(str, pos + 8, len);
                        if (endCharPos != -1) {
                            if (last < pos) {
                                this.addNormalStringEntity(str.substring(last, pos), color, underline, this.font);
                            }
                            stepOver = true;
                            pos += 2;
                            // The six hex digits give the run's colour, with -1 as the fallback
                            // argument, the same value createPowerString uses as the default
                            // colour.
                            int color2 = Tool.parseInt16(str.substring(pos, pos + 6), -1);
                            pos += 6;
                            String value = str.substring(pos, endCharPos);
                            boolean islUnderLine = false;
                            // A leading "{}" is removed and turns underline on for the inner run;
                            // without it the inner run is not underlined even if the outer one
                            // was.
                            if (value != null && value.length() >= UNDERLINE_CHAR.length() && value.startsWith(UNDERLINE_CHAR)) {
                                value = value.substring(UNDERLINE_CHAR.length());
                                islUnderLine = true;
                            }
                            // Recursion handles nested tags and newlines inside the run, each
                            // inner entity taking color2 unless a deeper tag sets its own.
                            this.analyzeString(value,
                                    color2,
                                    islUnderLine);

                            // Skips the two chars of "/p", e.g. "/cff0000Hi/p" has endCharPos 10
                            // and value "Hi", and scanning continues at 12.
                            last = pos = endCharPos + 2;
                        }
                    }
                    break;
                default:
                    break;
            }
            // A '/' whose tag was not consumed, including the "/b" and "/m" tags built by
            // makeBagString and makeMissionString, is passed over and stays in the plain text.
            if (!stepOver) {
                ++pos;
            }
        }
        // Flushes text after the last tag, so a string without tags becomes one plain entity.
        if (last < len) {
            this.addNormalStringEntity(str.substring(last, len), color, underline, this.font);
        }
    }

    /**
     * 通过字符串生成PowerString
     * @param str String 作构PowerString的字符串源文件
     * @param font Font 原始字符的相应的字体
     * @return PowerString 返回所构造的PowerString对象
     */
    public static PowerString createPowerString(
            String str,
            Font font) {
        PowerString ps = new PowerString(font);
        // Any exception while parsing is dropped; the entities added so far are kept and the sizes
        // are still computed from them.
        try {
            ps.analyzeString(str, -1, false);
        } catch (Exception e) {
        }

        ps.initWidthAndHeight();
        return ps;
    }

    /**
     *
     * @param str String
     * @param begin int
     * @param end int
     * @return int
     */
    private final int findEndCharIndex(String str, int begin, int end) {
        // Returns the index of the '/' in the "/p" that closes the run opened before begin, or -1
        // if none does; n counts "/c" tags opened in between so each inner "/p" closes its own tag
        // first. E.g. in "a/c000000b/pc/p" scanned from 0 the first "/p" closes the inner tag and
        // index 13 is returned.
        int result = -1;
        int n = 0;
        int i = begin,
                pos = -1;
        char ch;
        while (i < end) {
            ch = str.charAt(i);
            if (ch == CHAR_SPLIT && i + 1 < end) {
                ch = str.charAt(i + 1);
                if (ch == CHAR_COLOR_STRING) {
                    ++n;
                    i += 2;
                    continue;
                } else if (ch == CHAR_END) {
                    if (n > 0) {
                        --n;
                        i += 2;
                    } else {
                        pos = i;
                        break;
                    }
                    continue;
                }
            }
            ++i;
        }
        result = pos;
        return result;
    }

    /**
     * Width is the sum of entity widths on one line and height the largest entity height; with no
     * entities both keep their previous values.
     */
    private void initWidthAndHeight() {
        if (this.entities != null) {
            StringEntity se;
            int tempHeight = 0,
                    tempWidth = 0;
            for (int i = 0; i < this.entities.length; i++) {
                se = this.entities[i];
                if (se != null) {
                    tempWidth += se.getWidth();
                    if (se.getHeight() > tempHeight) {
                        tempHeight = se.getHeight();
                    }
                }
            }
            this.width = tempWidth;
            this.height = tempHeight;
        }
    }

    /**
     * Builds "/b" plus the two-digit location, e.g. location 3 gives "/b03".
     */
    public static String makeBagString(int location) {
        return makeIndexValue(CHAR_BAG, location, -1, -1);
    }

    public static String makeColorString(String str, int color) {
        return makeColorString(str, color, false);
    }

    /**
     * Produces the tag analyzeString reads: "/c", six hex digits, optional "{}", the text, then
     * "/p", e.g. ("Hi", 0xff0000) gives "/cff0000Hi/p".
     */
    public static String makeColorString(String str, int color, boolean isUnderLine) {
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);

        sb.append(CHAR_COLOR_STRING);
        String c_value = toHexString(color);

        sb.append(c_value);
        if (isUnderLine) {
            sb.append(UNDERLINE_CHAR);
        }
        sb.append(str);

        sb.append(CHAR_SPLIT);
        sb.append(CHAR_END);
        return sb.toString();
    }

    public static String makeCountryString() {
        return "<c>";
    }

    /**
     * E.g. index 7 gives "/f07", the four-char form analyzeString expects.
     */
    public static String makeFaceString(int index) {
        return makeIndexValue(CHAR_FACE_ICON, index, -1, -1);
    }

    /**
     * Writes index into the first two-digit field, iconID into the second and 0 as the final
     * digit; analyzeString reads these fields as icon ID, count and index.
     */
    public static String makeIconString(int index, int iconID) {
        return makeIndexValue(CHAR_ICON, index, iconID, 0);
    }

    /**
     * Pads index and sum to two digits only when below 10, so values of 100 or more give longer
     * fields; sum and location are omitted when negative, and location is appended without
     * padding.
     */
    private static final String makeIndexValue(char header, int index, int sum, int location) {
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);
        sb.append(header);
        if (index < 10) {
            sb.append("0");
        }
        sb.append(index);
        if (sum >= 0) {
            if (sum < 10) {
                sb.append("0");
            }
            sb.append(sum);
        }
        if (location >= 0) {
            sb.append(location);
        }
        return sb.toString();
    }

    /**
     * E.g. count 3, location 1, iconID 5 gives "/i05032", the last digit being location + 1.
     */
    public static String makeItemIconString(int count, int location, int iconID) {
        return makeIndexValue(CHAR_ICON, iconID, count, location + 1);
    }

    /**
     * Left-pads the digits after "/m" with zeros to a total length of six, e.g. 5 gives "/m05" and
     * then "/m0005", and 123 gives "/m0123".
     */
    public static String makeMissionString(int missionID) {
        String value = makeIndexValue(CHAR_MISSION, missionID, -1, -1);
        int count = LENGTH_MISSION - value.length();
        if (count > 0 && value.length() > 2) {
            String tmpX = "";
            for (int i = 0; i < count; i++) {
                tmpX += "0";
            }
            return value.substring(0, 2) + tmpX + value.substring(2);
        }
        return value;
    }

    /**
     * A null source gives an empty array rather than null.
     */
    private static final PowerString[] spiltPowerString(PowerString ps, int width) {
        if (ps == null) {
            return new PowerString[0];
        }

        return ps.split(width);
    }

    /**
     * 按指定宽度分割
     * @param width int 指定的划分宽度
     * @return PowerString[] 返回PowerString数组
     */
    private PowerString[] split(int width) {
        // Greedy wrapping: entities join the current line while they fit. A line break closes the
        // line, a non-text entity that does not fit opens a new line, and an overflowing text
        // entity is cut with Utilities.splitString, first to fill the remaining space and then
        // into full-width lines.
        if (this.entities != null) {
            Vector vector = new Vector();

            PowerString temp = new PowerString(this.font);
            StringEntity tempSe;
            int curWidth = 0;
            String tempStr;

            for (int i = 0; i < this.entities.length; i++) {
                tempSe = this.entities[i];
                if (tempSe != null) {
                    if (tempSe.getType() == 7) {
                        vector.addElement(temp);
                        temp = new PowerString(this.font);
                        // The new line starts at the break entity's width, though the break entity
                        // itself is added to no line.
                        curWidth = tempSe.getWidth();
                    } else {
                        if (tempSe.getWidth() + curWidth <= width) {
                            curWidth += tempSe.getWidth();
                            temp.addEntity(tempSe);
                        } else {
                            if (!tempSe.isStringEntity()) {
                                vector.addElement(temp);
                                temp = new PowerString(this.font);
                                temp.addEntity(tempSe);
                                curWidth = tempSe.getWidth();
                            } else {
                                tempStr = tempSe.getStrValue();
                                String[] tempStrs =
                                        Utilities.splitString(tempStr, this.font, width - curWidth);
                                //进行第一次分割填充
                                if (tempStrs != null
                                        && tempStrs.length > 0) {
                                    // The first piece is used only if it really fits the remaining
                                    // space, otherwise the whole text moves on; the rest is
                                    // rejoined with Tool.appendString before being split again at
                                    // full width.
                                    if (this.font.stringWidth(tempStrs[0]) <= width - curWidth) {
                                        // tempSe.index is passed as the colour argument, so each
                                        // piece keeps the source entity's value of that field and
                                        // its underline flag.
                                        temp.addNormalStringEntity(tempStrs[0], tempSe.index, tempSe.isUnderLine(), this.font);
                                        tempStr = Tool.appendString(tempStrs, 1, tempStrs.length);
                                    }
                                } else {
                                    // When splitString returns nothing the entity is skipped and
                                    // the current line stays open.
                                    continue;
                                }

                                // The current line is closed here whether or not the first piece
                                // was added.
                                vector.addElement(temp);
                                temp = new PowerString(this.font);
                                tempStrs = Utilities.splitString(tempStr, this.font, width);

                                if (tempStrs != null
                                        && tempStrs.length > 0) {
                                    // Every piece but the last becomes a complete line; the last
                                    // piece opens the new current line so later entities can still
                                    // join it.
                                    for (int j = 0; j < tempStrs.length - 1; j++) {
                                        PowerString ps = new PowerString(this.font);
                                        ps.addNormalStringEntity(
                                                tempStrs[j],
                                                tempSe.index,
                                                tempSe.isUnderLine(),
                                                this.font);
                                        vector.addElement(ps);
                                    }
                                    temp = new PowerString(this.font);
                                    tempSe = temp.addNormalStringEntity(
                                            tempStrs[tempStrs.length - 1],
                                            tempSe.index,
                                            tempSe.isUnderLine(),
                                            this.font);
                                    curWidth = tempSe.getWidth();
                                } else {
                                    curWidth = 0;
                                }
                            }
                        }
                    }
                }
            }

            // The trailing line is kept only if it has width, so a line holding only zero-width
            // entities is not added.
            if (curWidth != 0) {
                vector.addElement(temp);
            }

            // An empty result returns null, unlike the single-line array returned when there are
            // no entities.
            if (vector.size() == 0) {
                return null;
            }

            PowerString[] psa = new PowerString[vector.size()];
            for (int i = 0; i < psa.length; i++) {
                psa[i] = (PowerString) vector.elementAt(i);

                if (psa[i] != null) {
                    // Each line's sizes are recomputed here because addEntity does not update
                    // them.
                    psa[i].initWidthAndHeight();
                }
            }
            return psa;
        } else {
            PowerString[] psa = new PowerString[]{this};
            return psa;
        }
    }

    /**
     * 按指定字体&宽度划分字符串
     * @param str String 作构PowerString的字符串源文件
     * @param font Font 原始字符的相应的字体
     * @param width int 指定的划分宽度
     * @return PowerString[] 返回PowerString数组
     */
    public static PowerString[] splitPowerString(String str, Font font, int width) {
        return spiltPowerString(createPowerString(str, font), width);
    }

    /**
     * Left-pads to six hex digits so the colour fills the fixed-width header analyzeString reads,
     * e.g. 0xff gives "0000ff".
     */
    private static final String toHexString(int value) {
        String c_value = "";
        try {
            c_value = Integer.toHexString(value);
            int cLength = c_value.length();
            if (cLength > 0 && cLength < 6) {
                for (int i = 0; i < 6 - cLength; i++) {
                    c_value = "0" + c_value;
                }
            }
        } catch (Exception e) {
        }
        return c_value;
    }

    /**
     * Anchors use the cached width and height; each entity is drawn at the line's vertical centre
     * with VCENTER | LEFT, and x advances by its width.
     */
    public void draw(Graphics g, int x, int y, int anchor) {
        if (this.entities != null) {
            if ((anchor & Graphics.HCENTER) != 0) {
                x -= (this.width >> 1);
            } else if ((anchor & Graphics.RIGHT) != 0) {
                x -= this.width;
            }
            if ((anchor & Graphics.VCENTER) != 0) {
                y -= (this.height >> 1);
            } else if ((anchor & Graphics.BOTTOM) != 0) {
                y -= this.height;
            }

            int c = g.getColor();
            g.setFont(this.font);
            int height = this.height;
            for (int i = 0; i < this.entities.length; i++) {
                StringEntity se = this.entities[i];
                if (se != null) {
                    se.draw(g, x, y + (height >> 1), Graphics.VCENTER | Graphics.LEFT);
                    // The Graphics colour is restored after each entity so a coloured run does not
                    // tint the next one.
                    g.setColor(c);
                    x += se.getWidth();
                }
            }
            g.setColor(c);
            // The font is reset to Utilities.FONT, not to whatever the Graphics held before the
            // call.
            g.setFont(Utilities.FONT);
        }
    }

    public Font getFont() {
        return this.font;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Concatenates each entity's string value in order, and returns "" when there are no entities.
     */
    public String getValue() {
        if (this.entities == null) {
            return "";
        } else {
            String tempValue = "";
            for (int i = 0; i < this.entities.length; i++) {
                StringEntity se = this.entities[i];
                if (se != null) {
                    tempValue += se.getStrValue();
                }
            }
            return tempValue;
        }
    }

    public int getWidth() {
        return this.width;
    }
}
