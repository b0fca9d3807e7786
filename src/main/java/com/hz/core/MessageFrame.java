/*
 * Draws a pop-up frame of wrapped text or an image on top of the screen, with a pointer triangle
 * or a guide arrow aimed at an anchor point. Its layout is kept in vmData, indexed by the MF_
 * constants. setMessage wraps the text and sizes the frame. The doUpdate variants, doUpdateGuide,
 * doUpdateKeyShopView and updateFrc set the anchor, tip and alignment. doDraw then centres the
 * frame on the anchor, clamps it inside the stored bounds and paints background, pointer, image
 * and lines. When timed, drawCount counts the frames it stays visible.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.IGTopDraw;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Message
 */
public class MessageFrame implements IGTopDraw {
  ImageSet hotKeySet;

  PowerString[] message;

  /**
   * Holds one slot per MF_ index, from MF_X up to MF_IMAGE_ALIGN, fourteen in all, matching
   * MF_ALL.
   */
  int[] vmData = new int[14];

  boolean isShowFrc = true;

  boolean isShowMsg = true;

  boolean isShowTime = false;

  /**
   * An Image or a GameSprite is drawn; a value of any other type is stored but never drawn.
   */
  Object imageSprite;// 显示图形 GameSprite，Image;

  public static final int BORDER = 8;// 边框

  /**
   * The padding added to the text size; HEIGHT is also the pointer triangle's size.
   */
  static public final int HEIGHT = BORDER;

  static public final int WIDTH = BORDER;

  /** 自动排版：顶部居中上 */
  public static final int TOP_MIDDLE_ALIGN = 1;

  /** 自动排版：底部居中上 */
  public static final int BOTTOM_MIDDLE_ALIGN = 2;

  /** "/common/guide.png" */
  Image arrowImage;

  /**
   * A frame countdown; doDraw and logic each decrement it.
   */
  int drawCount = 0;

  /** 描边图形 */
  public static final int IMAGE_TOP_LEFT = 0;

  public static final int IMAGE_BOTTOM_LEFT = 1;

  public static final int IMAGE_MIDDLE_CENTER = 2;

  public static final int IMAGE_TOP_MIDDLE_ALIGN = 3;

  public static final int IMAGE_BOTTOM_MIDDLE_ALIGN = 4;

  /** 快捷键引导 */
  int hotKeyGuide = -1;

  /** 时间 */
  public static final int TIME_1 = 30;

  public static final int TIME_2 = 60;

  public static final int TIME_3 = 90;

  public static final int TIME_4 = 120;

  public static final int TIME_5 = 150;

  /** 三角箭头 */
  public static final int FRC_LEFT = 1;

  public static final int FRC_MIDDLE = 2;

  public static final int FRC_RIGHT = 3;

  /** 属性定义 */
  /** 消息x坐标 */
  public static final int MF_X = 0;

  /** 消息y坐标 */
  public static final int MF_Y = 1;

  /** 消息wide */
  public static final int MF_W = 2;

  /** 消息hight */
  public static final int MF_H = 3;

  /** 描述最大范围 */
  public static final int MF_BOTTOM = 5;

  public static final int MF_TOP = 4;

  public static final int MF_LEFT = 6;

  public static final int MF_RIGHT = 7;

  /** 最大宽度 */
  public static final int MF_MAX_W = 8;

  /** 自动排版属性 */
  public static final int MF_ALIGH = 9;

  /** 描边属性 */
  public static final int MF_CSS = 10;

  /** 尖角x坐标 */
  public static final int MF_FRC_TOP_X = 11;

  public static final int MF_FRC_BOTTOM_X = 12;

  /** 底部描述图片类型 */
  public static final int MF_IMAGE_ALIGN = 13;

  /** 全部数据 */
  public static final int MF_ALL = 14;

  /** 圆角框 */
  public static final int CSS_ARC_RECT = 0X1;

  /** 半透明 */
  public static final int CSS_HALF_APHA = 0X2;

  /**
   * Two thirds of the screen width, divided first: a 240-wide screen gives 80 * 2 = 160.
   */
  public static final int WIDTH_MAX = GameCanvas.SCREEN_WIDTH / 3 * 2;

  public MessageFrame(int maxW, int css, boolean isTime) {
    setAttribute(null, maxW, -1, css, isTime, 0, GameCanvas.SCREEN_HEIGHT, 0, GameCanvas.SCREEN_WIDTH);
  }

  public MessageFrame(String tx, int maxW, int align, int css, boolean isTime) {
    setAttribute(tx, maxW, align, css, isTime, 0, GameCanvas.SCREEN_HEIGHT, 0, GameCanvas.SCREEN_WIDTH);
  }

  public MessageFrame(int css) {
    // Only this constructor loads the arrow, so doUpdateGuide and the guide-arrow cases do nothing
    // for frames built by the other constructors.
    arrowImage = Utilities.readPNGFile("/common/guide.png");
    setAttribute("", GameCanvas.SCREEN_WIDTH - 4, -1, css, false, 0, GameCanvas.SCREEN_HEIGHT, 0, GameCanvas.SCREEN_WIDTH);
  }

  public static void clearUIMsgFrame(GContainer p) {
    if (p.topDrawVector != null) {
      // Resets every MessageFrame in the container's top-draw list.
      for (int i = 0; i < p.topDrawVector.size(); i++) {
        Object obj = p.topDrawVector.elementAt(i);
        if (obj != null && obj instanceof MessageFrame) {
          ((MessageFrame) obj).doClear();
        }
      }
    }
  }

  /**
   * 快捷手填充
   */
  private final int[] drawKeyPanel(boolean isDraw) {
    return null;
  }

  public static int getTimeByStr(String str) {
    // Text with fewer than 3 newlines gets 30 frames. Otherwise 3–4 newlines give 60, 5–6 give 90,
    // 7–8 give 120 and 9 or more give 150; for example, "a\nb\nc\nd" has 3 newlines and gets 60.
    int time = 30;
    if (!Tool.isNullText(str)) {
      int count = 0;
      for (int f = str.indexOf("\n"); f != -1; f = str.indexOf("\n", f + 1)) {
        count++;
      }
      if (count >= 3) {
        return count < 5 ? TIME_2 : count < 7 ? TIME_3 : count < 9 ? TIME_4 : TIME_5;
      }
    }
    return time;
  }

  public void doClear() {
    setDrawCount(0);
    setMessage(null);
    setImageSprite(null, 0);
  }

  /**
   * @param g
   * @param x : vmData[MF_X]
   * @param y : vmData[MF_Y]
   */
  public void doDraw(Graphics g, int x, int y, int fcx, int fcxY) {
    // The frame draws only if it has text or text is switched off, and, when timed, only while the
    // decremented drawCount stays at or above 0: a count of 1 draws once and then stops.
    if ((!isShowMsg || message != null) && (!isShowTime || --drawCount >= 0)) {
      final int w = vmData[MF_W] + WIDTH;
      final int h = vmData[MF_H] + HEIGHT;
      // requested anchor x, kept for the guide arrow
      final int cx = x;
      // The frame is centred on x; with TOP_MIDDLE_ALIGN it sits above y, and otherwise below it.
      x -= w / 2;
      y -= (vmData[MF_ALIGH] == TOP_MIDDLE_ALIGN) ? h : 0;

      // Clamps the frame inside the bounds with a 5 px margin. The right-hand check runs last, so
      // it wins: with w 100, right 240 and x 200, x becomes 135.
      if (x < vmData[MF_LEFT]) {
        x = vmData[MF_LEFT] + 5;
      }
      if (x + w > vmData[MF_RIGHT]) {
        x = vmData[MF_RIGHT] - w - 5;
      }
      if (y < vmData[MF_TOP]) {
        y = vmData[MF_TOP] + 5;
      }
      if (y + h > vmData[MF_BOTTOM]) {
        y = vmData[MF_BOTTOM] - h - 5;
      }
      // Keeps the lower tip x inside the frame's horizontal span.
      if (fcxY < x) {
        fcxY = x + 1;
      }
      if (fcxY > x + w) {
        fcxY = x + w - 1;
      }

      int textColor = 0;
      int bg = 0;
      // Arc rect draws a border and an inner fill whose colour the triangle reuses; half alpha
      // uses translucent black with light text. Any other value, including both flags ORed
      // together, draws no background, black text and a triangle of colour 0.
      switch (vmData[MF_CSS]) {
        case CSS_ARC_RECT:
          g.setColor(0x426974);
          GameView.fillArcRect(g, x, y, w, h);

          g.setColor(0xdbf1e7);
          GameView.fillArcRect(g, x + 1, y + 1, w - 2, h - 2);

          bg = 0xdbf1e7;
          break;

        case CSS_HALF_APHA:
          GameView.fillAlphaRect(g, 0xac000000, x, y, w, h);
          textColor = 0XFFD07E;
          break;
      }

      /** 锚点移动 */
      if (isShowFrc) {
        // Top-middle frames get the triangle just below their bottom edge, and bottom-middle
        // frames get it just above their top edge.
        switch (vmData[MF_ALIGH]) {
          case TOP_MIDDLE_ALIGN:
            GameView.fillTriangle(g, bg, fcx, y + h + HEIGHT - 1, HEIGHT, HEIGHT, fcxY, (byte) 2);
            break;

          case BOTTOM_MIDDLE_ALIGN:
            GameView.fillTriangle(g, bg, fcx, y - HEIGHT + 1, HEIGHT, HEIGHT, fcxY, (byte) 3);
            break;

          // guide arrow above the frame
          case 3:
            if (arrowImage != null) {
              // The arrow's offset from the frame changes by 2 px with GameCanvas.isMotion.
              if (GameCanvas.isMotion == 1) {
                Utilities.drawGameImage(g,
                                        arrowImage,
                                        cx,
                                        y + 2,
                                        Graphics.HCENTER | Graphics.BOTTOM,
                                        2);
              }
              else {
                Utilities.drawGameImage(g,
                                        arrowImage,
                                        cx,
                                        y + 4,
                                        Graphics.HCENTER | Graphics.BOTTOM,
                                        2);
              }
            }
            break;

          // guide arrow below the frame
          case 4:
            if (arrowImage != null) {
              if (GameCanvas.isMotion == 1) {
                g.drawImage(arrowImage, cx, y + h - 2, Graphics.HCENTER | Graphics.TOP);
              }
              else {
                g.drawImage(arrowImage, cx, y + h - 4, Graphics.HCENTER | Graphics.TOP);
              }
            }
            break;
        }
      }

      if (imageSprite != null) {
        final int gcx, gy, align;
        // Middle-centre places the image at the frame's bottom centre with anchor 0. Bottom-left
        // hangs it below the bottom-left corner, and top-left sits it above the top-left corner.
        // Other values use x with y 0.
        switch (vmData[MF_IMAGE_ALIGN]) {
          case IMAGE_MIDDLE_CENTER:
            gcx = x + w / 2;
            gy = y + h;
            align = 0;
            break;
          case IMAGE_BOTTOM_LEFT:
            gcx = x;
            gy = y + h;
            align = Graphics.TOP | Graphics.LEFT;
            break;
          case IMAGE_TOP_LEFT:
            gcx = x;
            gy = y;
            align = Graphics.LEFT | Graphics.BOTTOM;
            break;
          default:
            gcx = x;
            gy = 0;
            align = 0;
            break;
        }
        if (imageSprite instanceof Image) {
          g.drawImage(((Image) imageSprite), gcx, gy, align);
        }
        if (imageSprite instanceof GameSprite) {
          ((GameSprite) imageSprite).draw(g, gcx, gy);
        }
      }

      if (isShowMsg) {
        g.setColor(textColor);
        // Lines start half the padding inside the frame, each moving down by its own height; null
        // lines are skipped.
        for (int i = 0, hp = y + HEIGHT / 2; i < message.length; i++) {
          if (message[i] != null) {
            message[i].draw(g, x + HEIGHT / 2, hp, 0);
            hp += message[i].getHeight();
          }
        }
      }
    }
  }

  /**
   * @param x
   * @param y
   * @param isUp 显示坐标。方向 1: < 2:就中 3:>
   */
  public void doUpdate(int x, int y, int isUp) {
    // Direction 1 moves the tips left (top by 2, bottom by 7), 3 moves them right by the same
    // amounts, and any other value leaves both at x.
    int fx = x;
    int fx_s = x;
    switch (isUp) {
      case 1:
        fx = x - 2;
        fx_s = x - 7;
        break;

      case 2:
        fx = x;
        fx_s = x;
        break;

      case 3:
        fx = x + 2;
        fx_s = x + 7;
        break;
    }

    vmData[MF_X] = x;
    vmData[MF_Y] = y;
    vmData[MF_FRC_TOP_X] = fx;
    vmData[MF_FRC_BOTTOM_X] = fx_s;
    // Unlike the other updates, this one draws at once.
    draw();
  }

  /**
   * @param str
   * @param x
   * @param y
   */
  public void doUpdate(String str, int x, int y, boolean isUp, int isFrc) {
    int fx = x;
    int fx_s = x;
    switch (isFrc) {
      case 1:
        fx = x - 2;
        fx_s = x - 7;
        break;

      case 2:
        fx = x;
        fx_s = x;
        break;

      case 3:
        fx = x + 2;
        fx_s = x + 7;
        break;
    }

    vmData[MF_X] = x;
    vmData[MF_Y] = y;
    vmData[MF_FRC_TOP_X] = fx;
    vmData[MF_FRC_BOTTOM_X] = fx_s;
    // When isUp is true the frame hangs below the anchor with the pointer on top; when false it
    // sits above.
    vmData[MF_ALIGH] = (isUp) ? BOTTOM_MIDDLE_ALIGN : TOP_MIDDLE_ALIGN;
    setMessage(str);
  }

  public void doUpdate(String str, GWidget g, boolean isUp, int isFrc) {
    int w = g.getW();
    int h = g.getH();
    // The anchor is the widget's horizontal centre, on its bottom edge when isUp is true and its
    // top edge otherwise.
    doUpdate(str, g.getAbsX() + w / 2, g.getAbsY() + ((!isUp) ? 0 : h), isUp, isFrc);
  }

  /**
   * @param tx
   * @param x
   * @param y
   * @param dir
   */
  public void doUpdateGuide(String tx, int x, int y, int dir) {
    if (arrowImage != null) {
      setMessage(tx);
      int h = arrowImage.getHeight();

      // setMessage has already set MF_H, so direction 4 lifts the frame by arrow height plus text
      // height, and direction 3 drops it by arrow height. doDraw adds no offset for either.
      if (dir == 4) {
        y -= h + vmData[MF_H];
      }
      else if (dir == 3) {
        y += h;
      }

      vmData[MF_X] = x;
      vmData[MF_Y] = y;
      vmData[MF_ALIGH] = dir;
    }
  }

  public void doUpdateKeyShopView(int x, int y, GameSprite p) {
    if (p == null) {
      doClear();
    }
    else {
      final int w = p.getWidth();
      final int h = p.getHeight();
      int iw = GameCanvas.SCREEN_WIDTH / 3;
      // The image sets the size, with width capped at a third of the screen; text is turned off,
      // the image hangs below the frame's bottom centre, and the frame lasts 90 frames without a
      // pointer.
      setWH(w > iw ? iw : w, h);
      vmData[MF_X] = x;
      vmData[MF_Y] = y;
      setImageSprite(p, IMAGE_MIDDLE_CENTER);
      setDrawCount(TIME_3);
      vmData[MF_ALIGH] = BOTTOM_MIDDLE_ALIGN;
      isShowFrc = false;
    }
  }

  @Override
  public void draw() {
    drawKeyPanel(true);
    doDraw(GameCanvas.g, vmData[MF_X], vmData[MF_Y], vmData[MF_FRC_TOP_X], vmData[MF_FRC_BOTTOM_X]);
  }

  public int getAttribute(int id) {
    // An id outside vmData gives -1.
    return Tool.isArrayIndexOutOfBounds(id, vmData) ? -1 : vmData[id];
  }

  public int getMaxW() {
    return getAttribute(MF_MAX_W);
  }

  public boolean logic() {
    // Returns true once the countdown has gone below zero.
    return --drawCount < 0;
  }

  public void setAttribute(String tx,
                           int maxw,
                           int align,
                           int css,
                           boolean isTime,
                           int top,
                           int bottom,
                           int left,
                           int rigth) {
    this.isShowTime = isTime;
    vmData[MF_MAX_W] = maxw;
    vmData[MF_ALIGH] = align;
    vmData[MF_CSS] = css;
    // These bounds limit where doDraw can place the frame; every constructor passes the full
    // screen.
    vmData[MF_TOP] = top;
    vmData[MF_BOTTOM] = bottom;
    vmData[MF_LEFT] = left;
    vmData[MF_RIGHT] = rigth;
    setMessage(tx);
  }

  public void setDrawCount(int count) {
    this.drawCount = count;
  }

  public void setHotKey(String key, int hPos) {

  }

  /**
   * Object : GameSprite,Image
   * @param p void
   */
  public void setImageSprite(Object p, int align) {
    this.imageSprite = p;
    vmData[MF_IMAGE_ALIGN] = align;
  }

  /**
   * @param tx void
   */
  public void setMessage(String tx) {
    if (tx != null && tx.trim().length() > 0) {
      // Wrapping uses the maximum width. A single line shrinks the frame to that line's width:
      // with a maximum of 160, one 90-wide line gives a width of 90, while three lines keep 160
      // and a height of 3 font heights. Blank text clears message but keeps the old size.
      vmData[MF_W] = vmData[MF_MAX_W];
      PowerString[] message = PowerString.splitPowerString(tx, Utilities.FONT, vmData[MF_W]);
      if (message.length == 1) {
        vmData[MF_W] = Math.min(vmData[MF_MAX_W], message[0].getWidth());
      }
      vmData[MF_H] = Utilities.FONT_HEIGHT * message.length;
      this.message = message;
    }
    else {
      this.message = null;
    }
  }

  public void setWH(int w, int h) {
    // Text is switched off, so doDraw no longer needs a message to draw.
    isShowMsg = false;
    vmData[MF_W] = w;
    vmData[MF_H] = h;
  }

  public void updateFrc(int align, int anchor_x) {
    // With no width there is nothing to aim at, so the tips stay as they are.
    if (vmData[MF_W] == 0) {
      return;
    }

    // Keeps the tip at least 10 px short of the frame centre.
    if (anchor_x >= vmData[MF_W] / 2) {
      anchor_x = vmData[MF_W] / 2 - 10;
    }
    int fx = vmData[MF_X], fx_s = vmData[MF_X];
    if (align == FRC_LEFT) {
      // The tip is measured from the frame's left edge: with X 120, W 100 and anchor 20, the value
      // is 90, giving tips 92 and 97. FRC_RIGHT mirrors this from the right edge, and other values
      // put both tips at X.
      final int value = vmData[MF_X] - vmData[MF_W] / 2 + anchor_x;
      fx = value + 2;
      fx_s = value + 7;
    }
    else if (align == FRC_RIGHT) {
      final int valueX = vmData[MF_X];
      final int value = valueX + vmData[MF_W] / 2 - anchor_x;
      fx = value - 2;
      fx_s = value - 7;
    }
    vmData[MF_FRC_TOP_X] = fx;
    vmData[MF_FRC_BOTTOM_X] = fx_s;
  }
}
