package com.hz.string;

import com.hz.image.ImageSet;
import com.hz.main.GameView;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One piece of a PowerString: a run of text with its colour and underline (type 1), an icon
 * (type 3), a face icon (type 4) or a line break (type 7).
 */
public class StringEntity {

    /**
     * Text: its colour (-1 keeps the colour of the Graphics). Face icon: the face frame. Icon: the
     * location digit of the escape (0 for a plain icon, grade + 1 for an item icon).
     */
    public int index = -1;
    private byte type;
    private int length;
    private int width;
    private int height;
    private String strValue = "";
    private boolean underLine;
    private ImageSet imgSet;
    private int frame = -1;
    private int count;

    public StringEntity(byte type) {
        this.type = type;
    }

    public void initStringData(String value, int color, boolean underLine, Font font) {
        this.strValue = value;
        this.index = color;
        this.underLine = underLine;
        this.length = value.length();
        this.width = font.stringWidth(value);
        this.height = font.getHeight();
    }

    public void initFaceIconData(int index) {
        this.index = index;
        this.length = PowerString.LENGTH_FACE_ICON;
        this.setImage(GameView.faceImage, index);
    }

    /**
     * Takes the three numbers of "/iAABBL" in order. BB is the frame: of the image set AA when L is
     * 0 (PowerString.makeIconString), else of the item icon set, AA being the item count
     * (Item.getIconString).
     */
    public void initIconData(int iconID, int count, int index) {
        this.index = index;
        this.length = PowerString.LENGTH_ICON;
        if (index > 0) {
            this.count = iconID;
            this.setImage(GameView.getImageSet(GameView.IMG_SET_ICON), count);
        } else {
            this.setImage(GameView.getImageSet(iconID), count);
        }
    }

    private void setImage(ImageSet set, int frame) {
        this.imgSet = set;
        this.frame = frame;
        if (set != null) {
            this.width = set.getFrameWidth(frame);
            this.height = set.getFrameHeight(frame);
        }
    }

    public void draw(Graphics g, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= (this.height >> 1);
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= this.height;
        }
        if (this.type == 1) {
            if (this.index != -1) {
                g.setColor(this.index);
            }
            g.drawString(this.strValue, x, y, Graphics.TOP | Graphics.LEFT);
            if (this.underLine) {
                g.drawLine(x, y + this.height - 1, x + this.width - 1, y + this.height - 1);
            }
        } else if (this.imgSet != null) {
            this.imgSet.drawFrame(g, this.frame, x, y, 0, Graphics.TOP | Graphics.LEFT);
            if (this.count > 0) {
                g.drawString(String.valueOf(this.count), x + this.width, y + this.height,
                        Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getLength() {
        return this.length;
    }

    public String getStrValue() {
        return this.strValue;
    }

    public byte getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isStringEntity() {
        return this.type == 1;
    }

    public boolean isUnderLine() {
        return this.underLine;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
