package com.hz.string;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Bitmap font loaded from "/common/<size>.t" and cached per size; each glyph is stored as rows of
 * bytes, most significant bit leftmost, with half-width rows for printable ASCII.
 */
public class PixelFont {

    /**点阵字体客尺寸*/
    public final static int FONT_SIZE_12 = 12;
    public final static int FONT_SIZE_14 = 14;
    public final static int FONT_SIZE_16 = 16;
    public final static int FONT_SIZE_20 = 20;

    /**英文点阵中的开始字符点阵*/
    public final static int START_OFFSET_EN = 32;
    /**英文点阵中的结束字符点阵*/
    public final static int END_OFFSET_EN = 126;

    /**点阵字库*/
    private static Hashtable fontHash;

    /**在点阵字库中指定字体像素*/
    private int fontWidth = FONT_SIZE_12,
            fontHeight = FONT_SIZE_12;

    /**汉字的引用，可以为点阵字表建立索引*/
    private Hashtable reference = null;

    /**英文字符每行需要的字节数*/
    private int bytePerRow_en,
    /**中文字符每行需要的字节数*/
    bytePerRow_char;

    /**
     * 清除点阵字库中的内容
     */
    public static void clear() {
        // Clearing the cache also drops the shared pixel buffer in PixelString, so the next draw
        // reallocates it.
        if (fontHash != null) {
            fontHash.clear();
            fontHash = null;
            //释放相应点阵资源
            com.hz.string.PixelString.RGBArray = null;
        }
    }

    public static PixelFont getFont() {
        return getFont(FONT_SIZE_12);
    }

    /**
     * 以相应字体尺寸获取点阵字库
     *
     * @param size 字体尺寸
     * @return PixelFont 相应点阵字库
     */
    public static PixelFont getFont(int size) {
        // The cache is created lazily and rebuilt after clear().
        if (fontHash == null) {
            fontHash = new Hashtable();
        }
        Integer key = new Integer(size);
        PixelFont pf = (PixelFont) fontHash.get(key);
        if (pf == null) {
            // A missing or unreadable file yields null, which is returned without being cached,
            // since a Hashtable rejects a null value.
            pf = PixelFont.getPixelFont(size + ".t", size, size);
            if (pf != null) {
                fontHash.put(key, pf);
            }
        }
        return pf;
    }

    /**
     *
     * @param fileName 字体文件名
     * @param fontWidth 字体宽
     * @param fontHeight 字体高
     * @return PixelFont
     */
    private static final PixelFont getPixelFont(String fileName, int fontWidth, int fontHeight) {
        PixelFont pf = null;
        // File layout: a short glyph count, then for each glyph a char code followed by enLength()
        // or charLength() bytes, depending on isEnChar.
        InputStream input = Utilities.getResourceAsStream("/common/" + fileName);
        if (input != null) {
            DataInputStream dis = new DataInputStream(input);
            pf = new PixelFont(fontWidth, fontHeight);
            byte data[];

            int l_charLength = pf.charLength();
            int l_enLength = pf.enLength();

            try {
                short count = dis.readShort();
                for (int i = 0; i < count; i++) {
                    char tmpC = dis.readChar();
                    Integer key = new Integer(tmpC);
                    if (isEnChar(tmpC)) {
                        data = new byte[l_enLength];
                    } else {
                        data = new byte[l_charLength];
                    }
                    dis.readFully(data);
                    pf.reference.put(key, data);
                }
            } catch (Exception ex) {
                // Any read error, including a truncated file, discards the whole font rather than
                // returning a partial one.
                pf = null;
            } finally {
                Tool.safeCloseInputStream(input);
                Tool.safeCloseInputStream(dis);
            }
        }
        return pf;
    }

    /**
     * 是否为英文字符
     */
    public static boolean isEnChar(final char c) {
        // Only codes 32 through 126 count as half-width; every other char, including tabs and
        // Latin-1, uses the full cell.
        return c >= START_OFFSET_EN && c <= END_OFFSET_EN;
    }

    /**
     * 获得当前字体库的宽
     *
     * @return int
     */
    public int getFontWidth() {
        return this.fontWidth;
    }

    /**
     * 获得当前字体库的高
     *
     * @return int
     */
    public int getHeight() {
        return this.fontHeight;
    }

    /**
     * 获得一行所需要的字节数
     *
     * @return int
     */
    public int getBytePerRow() {
        return this.bytePerRow_char;
    }

    /**
     * 获得英文字符一行所需要的字节数
     *
     * @return int
     */
    public int getBytePerRowEn() {
        return this.bytePerRow_en;
    }

    /**
     * 建立字体库实例
     *
     * @param fontWidth int
     * @param fontHeight int
     */
    private PixelFont(int fontWidth, int fontHeight) {
        this.reference = new Hashtable();
        this.fontWidth = fontWidth;
        this.fontHeight = fontHeight;
        //根据点阵尺寸算出至少需要的字节数
        //现在只比较中英文未考虑特殊字符的点阵尺寸

        int t_l = fontWidth % 8 == 0 ? 0 : 1;
        this.bytePerRow_char = fontWidth / 8 + t_l;

        // Half-width glyphs use fontWidth/2 columns, e.g. 12 gives 6 columns, so 1 byte per row
        // and 12 bytes per glyph versus 24.
        int width = fontWidth / 2;
        t_l = width % 8 == 0 ? 0 : 1;
        this.bytePerRow_en = width / 8 + t_l;
    }

    /**
     * 获得一个标准的中文点阵所需要的字节数
     */
    public int charLength() {
        return bytePerRow_char * fontHeight;
    }

    /**
     * 获得一个标准的英文点阵所需要的字节数
     */
    public int enLength() {
        return bytePerRow_en * fontHeight;
    }

    /**
     * 获得相应字符的点阵数据
     *
     * @param ch char
     * @return byte[]
     */
    public byte[] getChar(char ch) {
        // Returns null for chars absent from the font file; PixelString draws such glyphs as blank
        // cells.
        return reference == null ? null : (byte[]) reference.get(new Integer(ch));
    }
}
