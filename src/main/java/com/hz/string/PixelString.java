/*
 * Turns a string into per-character bitmap glyphs taken from a PixelFont and renders them, either
 * as horizontal line runs or, in draw, by writing ARGB pixels into a shared static buffer that is
 * handed to Graphics.drawRGB in a single call. The constructor fixes each glyph and the total
 * width once. draw then walks the glyphs left to right, using each glyph's byte length to tell
 * half-width Latin cells from full-width ones. splite greedily wraps text into several instances,
 * and the border methods call draw repeatedly at shifted offsets to outline or shadow the text.
 */
package com.hz.string;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class PixelString {

    /**
     * 点阵像素缓冲
     */
    public static int[] RGBArray = null;
    /**
     * 颜色查找表
     */
    public static final int[] latticeColorTable = {
        0xffffebb5, 0xffffebb5, 0xffffebb5,
        0xffe7be84, 0xffe7be84, 0xffe7be84,
        0xffd68e31, 0xffd68e31, 0xffd68e31,
        0xffd68e31, 0xffd68e31, 0xffd68e31,
    };
    private PixelFont font = null;
    /**
     * One glyph array per character of the source string, indexed like the string's chars.
     */
    private byte[][] datas = null;
    /**
     * Sum of the cell widths in pixels: the font width for each char outside 32..126 and half of
     * it for each char inside, e.g. "a中" at size 12 is 6 + 12 = 18. It is also the scanline length
     * of the pixel buffer in draw.
     */
    private int width;

    public PixelString(String str, PixelFont pf) {
        this.font = pf;
        if (str != null) {
            datas = new byte[str.length()][];
            char ch;
            int tempWidth;
            for (int i = 0; i < str.length(); i++) {
                ch = str.charAt(i);
                // Chars missing from the font get blank glyph data of their cell size, so draw
                // clears their cells and advances past them.
                datas[i] = pf.getChar(ch);
                if (datas[i] == null) {
                    // The size must match what the font would have stored, because draw infers
                    // half width from a glyph array being shorter than charLength(); at size 12 a
                    // Latin blank is 1 * 12 = 12 bytes and a full-width blank 2 * 12 = 24.
                    datas[i] = new byte[PixelFont.isEnChar(ch) ? pf.getBytePerRowEn() * pf.getHeight() : pf.charLength()];
                }

                tempWidth = pf.getFontWidth();
                if (PixelFont.isEnChar(ch)) {
                    // Integer division, so an odd font width loses a pixel for Latin cells,
                    // matching the fontWidth >> 1 used when drawing.
                    tempWidth /= 2;
                }
                width += tempWidth;
            }
        }
    }

    /**
     * 画指定点阵数据
     *
     * @param g
     * @param data
     * @param transX
     * @param transY
     * @param anchor
     * @param alpha
     * @param halfWidth
     * @return
     */
    private final int drawLattle(Graphics g, byte[] data, int transX, int transY, int anchor, int[] alpha, boolean halfWidth) {
        // Returns the cell width it advanced by, or 0 for a null glyph.
        if (data != null) {
            int fontWidth = font.getFontWidth();
            final int fontHeight = font.getHeight(),
                    bytePerRow = halfWidth ? font.getBytePerRowEn()
                    : font.getBytePerRow();
            if (halfWidth) {
                // Half-width cells use only the left half of the font width and the Latin
                // bytes-per-row stride.
                fontWidth >>= 1;
            }
            //计算偏移修正
            if ((anchor & Graphics.RIGHT) != 0) {
                // Anchors here apply per glyph: RIGHT and HCENTER shift by this cell's width, not
                // the whole string's.
                transX -= fontWidth;
            } else if ((anchor & Graphics.HCENTER) != 0) {
                transX -= (fontWidth >> 1);
            }
            if ((anchor & Graphics.BOTTOM) != 0) {
                transY -= fontHeight;
            } else if ((anchor & Graphics.VCENTER) != 0) {
                transY -= (fontHeight >> 1);
            }

            // bitLength counts the run of consecutive set bits in the current row; a run is drawn
            // as one horizontal line when a clear bit or the row end closes it, then reset.
            int bitLength = 0;
            for (int j = 0; j < fontHeight; j++) {
                if (alpha != null) {
                    if (j < alpha.length) {
                        // Row colours from alpha override the current Graphics colour; rows beyond
                        // its length keep the last colour set.
                        g.setColor(alpha[j]);
                    }
                }
                int transY2 = transY + j;
                for (int k = 0; k < fontWidth; k++) {
                    int index = (j * bytePerRow) + (k >> 3);
                    // A glyph array shorter than fontHeight rows stops drawing at its end and
                    // still reports the full cell width.
                    if (index >= data.length) {
                        return fontWidth;
                    }
                    byte b = data[index];
                    // Bits are read most significant first: pixel k of a row is bit 7 - k % 8 of
                    // byte k / 8 in that row.
                    if ((b & (1 << (7 - (k & 0x07)))) != 0) {
                        ++bitLength;
                    } else if (bitLength > 0) {
                        --bitLength;
                        // After the decrement bitLength is the run length minus one, e.g. set bits
                        // at k = 2, 3, 4 closed at k = 5 give bitLength 2 and a line from transX +
                        // 2 to transX + 4.
                        g.drawLine(transX + k - 1 - bitLength, transY2, transX + k - 1, transY2);
                        bitLength = 0;
                    }
                }
                if (bitLength > 0) {
                    --bitLength;
                    // A run reaching the right edge is closed here, ending at the cell's last
                    // column fontWidth - 1.
                    g.drawLine(transX + fontWidth - 1 - bitLength, transY2, transX + fontWidth - 1, transY2);
                    bitLength = 0;
                }
            }
            return fontWidth;
        }
        return 0;
    }

    /**
     * Writes one glyph into RGBArray, whose rows are this.width ints long, starting at column
     * index of row 0; returns the cell width so the caller can advance index.
     */
    private final int drawRGBLattle(Graphics g, byte[] data, int index, int transY, int[] alpha, boolean halfWidth, int color) {
        final int fontWidth0 = font.getFontWidth(),
                fontHeight = font.getHeight();
        int fontWidth = fontWidth0,
                bytePerRow;
        if (halfWidth) {
            fontWidth >>= 1;
            bytePerRow = font.getBytePerRowEn();
        } else {
            bytePerRow = font.getBytePerRow();
        }

        //画字符
        for (int j = 0; j < fontHeight; j++) {
            int index0;
            if (alpha != null) {
                if (j < alpha.length) {
                    // A row colour from alpha replaces the passed colour for that row and for
                    // later rows that alpha does not cover.
                    color = alpha[j];
                }
            }
            // Row j of the glyph starts at index + width * j, so glyphs sit side by side in one
            // strip.
            index0 = index + this.width * j;
            for (int k = 0; k < fontWidth; k++) {
                int k_index = (j * bytePerRow) + (k >> 3);
                if (k_index >= data.length) {
                    return fontWidth;
                }
                byte b = data[k_index];
                if ((b & (1 << (7 - (k & 0x07)))) != 0) {
                    RGBArray[index0] = color;
                } else {
                    // Clear bits are written as 0, fully transparent when drawRGB processes alpha,
                    // which also overwrites whatever an earlier call left in the shared buffer.
                    RGBArray[index0] = 0;
                }
                index0++;
            }
        }
        return fontWidth;
    }

    /**
     * Greedy wrapping by cell width: a char that would push the line past width closes the current
     * line and opens the next one, e.g. at size 12 with width 30, "AB中中" gives "AB中" (24) and "中"
     * (12). Returns null for null text.
     */
    public static PixelString[] splite(String text,
            final int width,
            PixelFont pf) {
        if (text != null) {
            Vector vector = new Vector();
            StringBuffer sb = new StringBuffer();
            char c;
            int singleWidth = 0,
                    curWidth = 0;
            for (int i = 0; i < text.length(); i++) {
                c = text.charAt(i);

                singleWidth = pf.getFontWidth();
                if (PixelFont.isEnChar(c)) {
                    singleWidth /= 2;
                }

                if ((curWidth + singleWidth) > width) {
                    vector.addElement(new PixelString(sb.toString(), pf));
                    sb.delete(0, sb.length());
                    sb.append(c);
                    curWidth = singleWidth;
                } else {
                    sb.append(c);
                    curWidth += singleWidth;
                }
            }
            // Flushes the last partial line, so empty text yields an empty array.
            if (sb.length() > 0) {
                vector.addElement(new PixelString(sb.toString(), pf));
            }

            PixelString[] strs = new PixelString[vector.size()];
            for (int i = 0; i < strs.length; i++) {
                strs[i] = (PixelString) vector.elementAt(i);
            }
            return strs;
        }
        return null;
    }

    /**
     * 画点阵字符串
     *
     * @param g Graphics
     * @param transX int
     * @param transY int
     * @param anchor int
     * @param alphas int
     */
    public void draw(Graphics g, int transX, int transY, int anchor, int alphas) {
        this.draw(g, transX, transY, anchor, alphas, null);
    }

    /**
     * 画点阵字符串
     *
     * @param g Graphics
     * @param transX int
     * @param transY int
     * @param anchor int
     * @param alphas int
     * @param latticeAlpha int[]
     */
    public void draw(Graphics g, int transX, int transY, int anchor, int alphas, int[] latticeAlpha) {
        if (datas != null) {
            final int fontHeight = this.font.getHeight();

            //计算偏移修正
            if ((anchor & Graphics.RIGHT) != 0) {
                // Anchors apply to the whole string, using width horizontally and font height
                // vertically; TOP and LEFT need no shift.
                transX -= this.width;
            } else if ((anchor & Graphics.HCENTER) != 0) {
                transX -= (this.width >> 1);
            }
            if ((anchor & Graphics.BOTTOM) != 0) {
                transY -= fontHeight;
            } else if ((anchor & Graphics.VCENTER) != 0) {
                transY -= (fontHeight >> 1);
            }

            //计算需要的内存
            int k = this.width * fontHeight * datas.length;
            // The static buffer is shared by all instances and only grows: a longer string
            // reallocates it and shorter ones reuse it. PixelFont.clear drops it.
            if (PixelString.RGBArray == null || PixelString.RGBArray.length < k) {
                PixelString.RGBArray = new int[k];
            }

            // k is reused as the running column where the next glyph starts.
            k = 0;
            for (int i = 0; i < this.datas.length; i++) {
                byte[] data = this.datas[i];
                if (data != null) {
                    boolean halfWidth = false;
                    // Half width is deduced from glyph size: Latin glyphs are stored with fewer
                    // bytes than charLength(), which the constructor's blank arrays also respect.
                    if (data.length < this.font.charLength()) {
                        halfWidth = true;
                    }
                    // OR-ing 0xff000000 makes the colour opaque, since drawRGB is called with
                    // alpha processing and a zero alpha byte would hide the pixels.
                    int len = this.drawRGBLattle(g, this.datas[i], k, transY, latticeAlpha, halfWidth, alphas | 0xff000000);
                    k += len;
                }
            }
            // Only the first width * fontHeight entries form the image; processAlpha true lets
            // cleared pixels show the background.
            g.drawRGB(PixelString.RGBArray, 0, this.width, transX, transY, this.width, fontHeight, true);
        }
    }

    /**
     * 带背景的字符串绘制方法
     *
     * @param g Graphics
     * @param bg int
     * @param fg int
     * @param x int
     * @param y int
     * @param anchor int
     * @param latticeAlpha int[]
     */
    public void drawBorderString(Graphics g, int bg, int fg,
            int x, int y,
            int anchor,
            int[] latticeAlpha) {
        if (datas != null) {
            // After the shift the text sits at (x + 1, y + 1): the background is drawn at its four
            // orthogonal neighbours, then the foreground on top, so the outline is one pixel wide
            // and the drawing order matters.
            x += 1;
            y += 1;
            this.draw(g, x - 1, y, anchor, bg);
            this.draw(g, x + 1, y, anchor, bg);
            this.draw(g, x, y + 1, anchor, bg);
            this.draw(g, x, y - 1, anchor, bg);
            this.draw(g, x, y, anchor, fg, latticeAlpha);
        }
    }

    /**
     *
     * @param g Graphics
     * @param bg int
     * @param fg int
     * @param x int
     * @param y int
     * @param anchor int
     * @param latticeAlpha int[]
     */
    public void drawSimpleBorderString(Graphics g, int bg, int fg,
            int x, int y,
            int anchor,
            int[] latticeAlpha) {
        if (datas != null) {
            x += 1;
            y += 1;
            // One background copy offset a pixel down-right acts as a drop shadow under the
            // foreground drawn at (x + 1, y + 1).
            this.draw(g, x + 1, y + 1, anchor, bg);
            this.draw(g, x, y, anchor, fg, latticeAlpha);
        }
    }

    public PixelFont getFont() {
        return this.font;
    }

    public int getHeight() {
        return this.font.getHeight();
    }

    public int getWidth() {
        return this.width;
    }
}
