/*
 * Shows a paged list of entries fetched from the server, fills its rows, and sends a request for
 * the entry a player picks. createWishListUI builds the list UI and derives its page size from the
 * row window. doMarryWishListMsg turns one page reply into MarryWish objects plus a total count.
 * updateDataToMarryWishListUI copies those objects into the rows. Event 22304 leads to doWishbMsg,
 * which sends the chosen id and shows the reply text.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class MarryWish {

  public int id;

  public String name;

  public static void createWishListUI() {
    UIHandler ui = UIHandler.createUIFromXML(223);

    UIObject object = UIObject.getUIObj(ui);

    ui.setDefaultListener();
    ui.show();

    GWindow gWin = ui.getGWindowByEventType(22301);

    // When the 22301 window is absent, the UI is still shown but is neither paged, loaded nor
    // registered.
    if (gWin != null) {
      // The page size is the number of row containers in the list window.
      object.setPageDisplayNum(gWin.getChildNum());
      object.getPageData();
      UIHandler.addUI(ui);
    }
  }

  public static void doEventMarrayWishList(int type, MarryWish wish) {
    switch (type) {
      case 22304:
        doWishbMsg(wish);
        break;
    }
  }

  public static Object[] doMarryWishListMsg(int page, int num) {
    Message sendMsg = MsgHandler.createMarryWishList(page, num);

    if (MsgHandler.waitForRequest(sendMsg)) {
      Message msg = MsgHandler.getReceiveMsg();

      if (msg != null) {
        // The reply is read in order: a short total count, a byte entry count, then an int id and
        // a string for each entry.
        short count = msg.getShort();
        byte size = msg.getByte();

        Vector vct = new Vector();

        // A byte count above 127 reads as negative, so the loop then adds no entries.
        for (int i = 0; i < size; i++) {
          MarryWish wish = new MarryWish();
          wish.id = msg.getInt();
          wish.name = msg.getString();

          vct.addElement(wish);
        }

        // The result is the page's entries plus the total count; null is returned when the request
        // fails or no reply arrives.
        Object[] objs = {vct, new Integer(count)};

        return objs;
      }
    }
    return null;
  }

  public static boolean doWishbMsg(MarryWish wish) {
    // Every open UI is closed before the request is sent, whatever the outcome.
    UIHandler.closeAllUI();

    Message sendMsg = new Message(13556);
    sendMsg.putInt(wish.id);

    if (MsgHandler.waitForRequest(sendMsg)) {
      Message msg = MsgHandler.getReceiveMsg();

      if (msg != null) {
        String string = msg.getString();
        UIHandler.alertMessage(string);
        return true;
      }
    }
    return false;
  }

  public static void updateDataToMarryWishListUI(UIHandler ui, Vector vct) {
    if (ui != null) {
      try {
        GWindow gWin = ui.getGWindowByEventType(22301);

        if (gWin != null) {
          if (gWin.focusWidget == null) {
            gWin.setFirstFocus();
          }

          // Rows past the end of vct get a null object, empty text and a hidden 22304 label, so a
          // short page blanks the leftover rows.
          for (int i = 0; i < gWin.getChildNum(); i++) {
            MarryWish wish = null;

            if (!Tool.isArrayIndexOutOfBounds(i, vct)) {
              wish = (MarryWish) vct.elementAt(i);
            }

            // A child that is not a GContainer throws here; the exception is swallowed and the
            // remaining rows are left unchanged.
            GContainer container = (GContainer) gWin.getJavaChild(i);
            container.setObj(wish);

            GLabel label = (GLabel) container.getJavaChildByEvent(22303);

            if (label != null) {
              label.setText((wish != null) ? wish.name : "");
            }

            label = (GLabel) container.getJavaChildByEvent(22304);
            if (label != null) {
              label.setShow(wish != null);
            }
          }
        }
      }
      catch (Exception e) {
        // quiet
      }
    }
  }
}
