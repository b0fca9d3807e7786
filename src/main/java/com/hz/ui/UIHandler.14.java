package com.hz.ui;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {
   private static final Hashtable uiHash;
   private UIHandler parent;
   private UIHandler innerUIHandler;
   private GContainer uiFrame;
   protected int type = 0;
   private Object obj;
   private static Vector uiList;
   public Vector gwidetLib = new Vector();
   int pressX;
   int pressY;
   int dragDistance;
   private static short mouseDragDistance;
   GContainer dragGContainer;
   private static GWidget repeatedGWidget;
   static int[][] SETTING_MENU;
   static final String[][] SETTING_TEXT;

   public static UIHandler errorMessage(String message) {
      return alertMessage(GameText.getText(14), message, true);
   }

   /**
    * The last element of uiList is the top UI, the one that gets input.
    */
   public static UIHandler getTopUI() {
      return uiList.isEmpty()?null:(UIHandler)uiList.lastElement();
   }

   public static boolean hasUI() {
      return getTopUI() != null;
   }

   public static UIHandler getUIByType(int uiType) {
      return getUIByType(uiType, -1);
   }

   /**
    * Searches from the bottom of the stack, so the oldest matching UI is returned. A subType of -1
    * matches any sub type.
    */
   public static UIHandler getUIByType(int uiType, int subType) {
      UIHandler found = null;
      if(!uiList.isEmpty()) {
         for(int index = 0; index < uiList.size(); ++index) {
            UIHandler handler = (UIHandler)uiList.elementAt(index);
            if(handler != null && handler.getType() == uiType && (subType == -1 || subType == handler.getSubType())) {
               found = handler;
               break;
            }
         }
      }

      return found;
   }

   public static void notifyUIAction(int uiType, int action) {
      UIHandler handler = getUIByType(uiType);
      if(handler != null) {
         handler.notifyLayerAction(action);
      }

   }

   /**
    * Walks up the parents so every enclosing window focuses toward the widget. It stops at the
    * first ancestor that cannot take focus.
    */
   public static final void setWindowFoucsGWidget(GWidget widget) {
      if(widget != null && widget.isEnableFocus()) {
         GContainer parent = widget.getParent();
         if(parent != null) {
            if(parent instanceof GWindow) {
               GWindow window = (GWindow)parent;
               window.setFocus(widget);
            }

            setWindowFoucsGWidget(parent);
         }
      }

   }

   /**
    * For these UI types, key -7 sends action 1 and consumes the key. Other keys and types fall
    * through and return false.
    */
   private boolean handleSpecificUIKey(int key) {
      switch(this.getType()) {
      case 2:
      case 3:
      case 7:
      case 14:
      case 21:
      case 37:
      case 44:
      case 52:
      case 54:
      case 62:
      case 63:
      case 66:
      case 67:
      case 74:
      case 79:
      case 88:
      case 92:
      case 94:
      case 95:
      case 96:
      case 97:
      case 98:
      case 101:
      case 103:
      case 104:
      case 106:
      case 117:
      case 130:
      case 151:
      case 160:
      case 173:
      case 205:
      case 213:
      case 214:
      case 215:
      case 216:
      case 217:
         if(key == -7) {
            this.notifyLayerAction(1);
            return true;
         }
      default:
         return false;
      }
   }

   private boolean handleSpecificPressed(GWidget widget) {
      switch(this.getType()) {
      default:
         return false;
      }
   }

   /**
    * Moves key input from the window with the old event type to the one with the new type, and the
    * old window gets back its oldFocusIndex focus. Event type 30 also allows x/y movement. The new
    * window focuses its first child when nothing is focused.
    */
   private void equipUIKeyWindowChange(int oldEventType, int newEventType) {
      GWidget focusWidget = null;
      GWindow window = this.getGWindowByEventType(oldEventType);
      if(window != null) {
         window.setFocus(window.oldFocusIndex);
         window.setCatchKey(false);
      }

      window = this.getGWindowByEventType(newEventType);
      if(window != null) {
         window.setCatchKey(true);
         window.setKeyValue(true);
         if(newEventType == 30) {
            window.setXYMove(true);
         }

         if(window.focusWidget == null) {
            window.setFirstFocus();
         }

         focusWidget = window.focusWidget;
      }

      updateItemNameToBagUI(this, focusWidget);
      if(this.type == 41) {
         Item item = (Item)focusWidget.getObj();
         updateDataToItemMoney(this, item);
      }

   }

   /**
    * Clears focus in the window being left, then shows the name of the item focused in the target
    * window.
    */
   private void equipUIWindowChange(boolean toEquipWindow) {
      GWindow bagWindow = (GWindow)this.getGWidgetByEventType(34);
      GWindow equipWindow = (GWindow)this.getGWidgetByEventType(30);
      GWidget focusWidget;
      if(toEquipWindow) {
         if(bagWindow != null) {
            bagWindow.setFocus((GWidget)null);
         }

         focusWidget = equipWindow.focusWidget;
      } else {
         if(equipWindow != null) {
            equipWindow.setFocus((GWidget)null);
         }

         focusWidget = bagWindow.focusWidget;
      }

      updateItemNameToBagUI(this, focusWidget);
   }

   /**
    * Afterwards exactly one of the two windows takes keys and movement.
    */
   private void furnaceKeysetFocusWindow(GWindow focusWindow, GWindow otherWindow) {
      focusWindow.setCatchKey(true);
      focusWindow.setXYMove(true);
      focusWindow.setKeyValue(true);
      otherWindow.setCatchKey(false);
      otherWindow.setXYMove(false);
      otherWindow.setKeyValue(false);
   }

   /**
    * Going to the info widget takes keys and focus from the list. Going back restores list focus
    * to its last or first child.
    */
   private void raidersPlayerInfoKeyWindowChange(GWindow infoWindow, GWidget infoWidget, GWindow listWindow, boolean focusLast, boolean toInfo) {
      if(toInfo) {
         if(listWindow != null) {
            listWindow.setKeyValue(false);
            listWindow.setFocus((GWidget)null);
         }

         infoWindow.setCatchKey(true);
         infoWidget.setFocus(true);
      } else {
         if(listWindow != null) {
            listWindow.setKeyValue(true);
            if(focusLast) {
               listWindow.setFocus(listWindow.getJavaChild(listWindow.getChildNum() - 1));
            } else {
               listWindow.setFirstFocus();
            }
         }

         infoWindow.setCatchKey(false);
         infoWidget.setFocus(false);
      }

   }

   /**
    * Same handoff as raidersPlayerInfoKeyWindowChange, except that returning to the list sets
    * widget settings 256 and 512 instead of the key value.
    */
   private void playerInfoKeyWindowChange(GWindow infoWindow, GWidget infoWidget, GWindow listWindow, boolean focusLast, boolean toInfo) {
      if(toInfo) {
         if(listWindow != null) {
            listWindow.setKeyValue(false);
            listWindow.setFocus((GWidget)null);
         }

         infoWindow.setCatchKey(true);
         infoWidget.setFocus(true);
      } else {
         if(listWindow != null) {
            listWindow.setGWidgetSetting(256, true);
            listWindow.setGWidgetSetting(512, true);
            if(focusLast) {
               listWindow.setFocus(listWindow.getJavaChild(listWindow.getChildNum() - 1));
            } else {
               listWindow.setFirstFocus();
            }
         }

         infoWindow.setCatchKey(false);
         infoWidget.setFocus(false);
      }

   }

   public static boolean isPayMultilayer() {
      return true;
   }

   /**
    * Runs press, drag, release, then repeat. A release in the same frame then sees the drag
    * container and the distance set up by the press and drag.
    */
   private void handlerMouse() {
      this.handlerMousePressed();
      this.handlerMouseDragged();
      this.handlerMouseReleased();
      this.handlerMouseRepeated();
   }

   /**
    * Passes the release to a nested UI when the point hits one of its widgets. A non-null result
    * keeps the outer UI from closing.
    */
   private GWidget handlerInnerUIMouseReleased(int x, int y) {
      GWidget pressed = null;
      if(this.innerUIHandler != null) {
         GContainer frame = this.innerUIHandler.getFrameContainer();
         if(frame != null) {
            GWidget widget = frame.searchPressGWidget(x, y);
            if(widget != null) {
               this.innerUIHandler.setActionGWidget(widget);
               this.innerUIHandler.notifyLayerAction(0);
               pressed = widget;
            }
         }
      }

      return pressed;
   }

   private void handlerMouseReleased() {
      if(this.uiFrame != null) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
         if(x != -1 && y != -1) {
            GameView.setPointer(x, y, 1);
            this.setStatusFlag(true, 8);
            GWidget pressed = this.uiFrame.searchPressGWidget(x, y);
            // some UI types let a widget lying over the hit one take the press
            if(this.getType() == 64 && pressed != null && pressed.getEventType() == 8) {
               GWidget overlay = this.getGWidgetByEventType(4);
               if(overlay != null && Tool.rectIn(overlay.getXX(), overlay.getYY(), overlay.getW(), overlay.getH(), x, y)) {
                  pressed = overlay;
               }
            }

            if((this.getType() == 37 || this.getType() == 119) && pressed != null && pressed.getEventType() == 11902) {
               GWidget overlay = this.getGWidgetByEventType(11912);
               if(overlay != null && Tool.rectIn(overlay.getXX(), overlay.getYY(), overlay.getW(), overlay.getH(), x, y)) {
                  pressed = overlay;
               }
            }

            if(this.getType() == 171 && pressed != null && pressed.getEventType() == 17104) {
               GWidget overlay = this.getGWidgetByEventType(17109);
               if(overlay != null && Tool.rectIn(overlay.getXX(), overlay.getYY(), overlay.getW(), overlay.getH(), x, y)) {
                  pressed = overlay;
               }
            }

            this.setActionGWidget(pressed);
            if(pressed == null) {
               // a tap outside the frame closes the UI
               if(this.handlerInnerUIMouseReleased(x, y) == null && this.dragDistance < 30 && this.isStatusFlag(16) && !Tool.rectIn(this.uiFrame.getXX(), this.uiFrame.getYY(), this.uiFrame.getW(), this.uiFrame.getH(), x, y) && this.getFrameSystemType() != 1) {
                  this.handleKey(-7);
               }
            } else if(pressed instanceof GScrollBar) {
               // A tap on a scroll bar steps one position: the top area moves the content down,
               // anything else moves it up. Drags over 10 pixels already scrolled, so they do
               // nothing here.
               if(this.dragDistance <= 10) {
                  GScrollBar bar = (GScrollBar)pressed;
                  GContainer parent = bar.getParent();
                  if(parent != null) {
                     if(bar.isRectInTop(x, y)) {
                        parent.moveDown();
                     } else {
                        parent.moveUp();
                     }
                  }
               }
            } else if(this.dragDistance < 30) {
               // Focus follows the tap through every enclosing window before the press becomes a
               // key: event type 998 acts as key -7 and everything else as key 53.
               setWindowFoucsGWidget(pressed);
               if(!this.handleSpecificPressed(pressed)) {
                  if(pressed.getEventType() == 998) {
                     this.handleKey(-7);
                  } else {
                     this.handleKey(53);
                  }
               }
            }

         }
      }
   }

   private void handlerMouseRepeated() {
      if(GameCanvas.isPointerRepeatePress()) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointRepeatedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointRepeatedFlag);
         if(x != -1 && y != -1) {
            if(!this.isStatusFlag(32)) {
               // The held widget is looked up only once per press, guarded by flag 32, and then
               // gets action 0 on every repeat tick. The static field is shared by all handlers.
               repeatedGWidget = this.uiFrame.searchRepeatedGWidget(x, y);
               this.setStatusFlag(true, 32);
            }

            if(repeatedGWidget != null) {
               this.setActionGWidget(repeatedGWidget);
               setWindowFoucsGWidget(repeatedGWidget);
               this.notifyLayerAction(0);
            }
         }
      }

   }

   private void handlerMousePressed() {
      if(this.uiFrame != null) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
         if(x != -1 && y != -1) {
            this.dragGContainer = null;
            this.setStatusFlag(false, 4);
            GWidget dragWidget = this.uiFrame.searchDragGWidget(x, y);
            if(dragWidget != null) {
               if(dragWidget instanceof GContainer) {
                  this.dragGContainer = (GContainer)dragWidget;
               } else if(dragWidget instanceof GScrollBar) {
                  // Grabbing the scroll bar drags its parent container. Flag 4 is set so the
                  // movement is inverted.
                  this.dragGContainer = ((GScrollBar)dragWidget).getParent();
                  this.setStatusFlag(true, 4);
               }
            }

            this.pressX = x;
            this.pressY = y;
            this.dragDistance = 0;
            mouseDragDistance = 0;
            this.setStatusFlag(false, 32);
            repeatedGWidget = null;
            // Consumes the press event. A new press also resets the drag totals and the held-press
            // target.
            GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
         }
      }

   }

   private void handlerMouseDragged() {
      if(this.uiFrame != null) {
         int x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
         int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
         if(x != -1 && y != -1) {
            int dy = y - this.pressY;
            int dx = x - this.pressX;
            int distance = Math.abs(dy) + Math.abs(dx);
            // Only drags of a scrollable container add to dragDistance. The release uses that
            // total to tell a tap (under 30) from a scroll.
            if(this.dragGContainer != null) {
               this.dragDistance += distance;
            }

            // Counts all movement since the press, with or without a dragged container. From 30
            // pixels on, the press no longer counts as a held press.
            mouseDragDistance = (short)(mouseDragDistance + distance);
            if(mouseDragDistance >= 30) {
               GameCanvas.clearRepeatedPress();
            }

            // Each drag event is measured from the previous one, not from the press point.
            this.pressX = x;
            this.pressY = y;
            if(this.dragGContainer != null) {
               GScrollBar scrollBar = this.dragGContainer.getScrollBar();
               if(scrollBar != null) {
                  int trackHeight = scrollBar.getH() - 30;
                  if(trackHeight > 0) {
                     // Turns finger movement on the track into content offset. With a bar height
                     // of 130 and a total distance of 500, the track is 100, so a 10 pixel drag
                     // scrolls 50.
                     dy = dy * scrollBar.getTotalDis() / trackHeight;
                  }
               }

               // dragging the scroll bar moves the content the other way
               if(this.isStatusFlag(4)) {
                  dy = -dy;
               }

               this.dragGContainer.pointerDrag(0, dy);
            }

            // Marks the drag event as consumed so the same point is not applied twice.
            GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
         }
      }

   }

   /**
    * Registers the container itself, then every descendant depth first.
    */
   private void initEventTypeByContainer(GContainer container) {
      if(container != null) {
         addEventGWidget(container);

         for(int index = 0; index < container.children.size(); ++index) {
            GWidget child = (GWidget)container.children.elementAt(index);
            if(child != null) {
               if(child instanceof GContainer) {
                  GContainer childContainer = (GContainer)child;
                  this.initEventTypeByContainer(childContainer);
               } else {
                  addEventGWidget(child);
               }
            }
         }
      }

   }

   public static int getWorldPlayerInfoHeight(UIHandler handler) {
      if(handler == null) {
         return 0;
      } else {
         GWidget widget = handler.getGWidgetByEventType(921);
         return widget != null?widget.getH():0;
      }
   }

   /**
    * The widget must hold a number. A missing widget or value gives "", which Integer.parseInt
    * rejects with NumberFormatException.
    */
   public static int getIntByGWidgetEvent(UIHandler handler, int eventType, boolean updateText) {
      String text = getStringByGWidgetEvent(handler, eventType, updateText);
      return text != null?Integer.parseInt(text):0;
   }

   /**
    * handler must not be null. Returns "" when the widget is missing or holds neither a String nor
    * an Integer. With updateText, a label or text area is rewritten with that text.
    */
   public static String getStringByGWidgetEvent(UIHandler handler, int eventType, boolean updateText) {
      GWidget widget = handler.getGWidgetByEventType(eventType);
      String text = "";
      if(widget != null && widget.getObj() != null) {
         Object value = widget.getObj();
         if(value instanceof String) {
            text = (String)widget.getObj();
         } else if(value instanceof Integer) {
            text = String.valueOf(((Integer)widget.getObj()).intValue());
         }
      } else {
         text = "";
      }

      if(text != null && updateText) {
         if(widget instanceof GLabel) {
            ((GLabel)widget).setText(text);
         }

         if(widget instanceof GTextArea) {
            ((GTextArea)widget).setText(text);
         }
      }

      return text;
   }

   public static boolean isShowNearPlayerSprite(UIHandler handler) {
      GWindow window = handler.getGWindowByEventType(240);
      // The focused widget of that window is taken to be a GLabel.
      return window != null && window.focusWidget != null && ((GLabel)window.focusWidget).getText().equals(GameText.getText(40));
   }

   public static boolean isShowItemIcon(Item item) {
      return true;
   }

   /**
    * Only the top UI runs each frame. The key code is cleared after one handling so it is not seen
    * again next frame. A UI that closed during cycle or input is removed at the end of the same
    * frame.
    */
   public static void logic() {
      UIHandler topUI = getTopUI();
      if(topUI != null) {
         topUI.cycle();
         if(!topUI.isClosed() && topUI.isCatchInput()) {
            topUI.handlerMouse();
            topUI.handleKey(GameCanvas.gkey);
            GameCanvas.gkey = 0;
            if(GameCanvas.pointReleasedFlag != Integer.MIN_VALUE) {
               GameCanvas.cleanPointerKey();
            }
         }

         if(topUI.isClosed()) {
            deleteUI(topUI);
         }

      }
   }

   /**
    * Each call returns a fresh stream over the cached bytes, so every caller reads from the start.
    */
   private static final DataInputStream getUIInputStream(int uiId) {
      // small cache of raw UI files, dropped whole once it grows to 10 entries
      if(uiHash.size() >= 10) {
         uiHash.clear();
      }

      Integer key = new Integer(uiId);
      byte[] data = (byte[])uiHash.get(key);
      if(data == null) {
         data = Utilities.getFileByte("/ui/" + uiId + ".ui");
         uiHash.put(key, data);
      }

      return new DataInputStream(new ByteArrayInputStream(data));
   }

   private static final GContainer loadUIFromXML(UIHandler handler, int uiId) {
      GContainer container = null;

      try {
         DataInputStream input = getUIInputStream(uiId);
         // The file holds the widget library followed by the layout, and both are read from the
         // same stream in this order. Any failure leaves the result null.
         handler.gwidetLib = XmlParse.parseGWidgetLib(handler, input);
         container = (GContainer)XmlParse.parseUI(handler, input);
      } catch (Exception e) {
         ;
      }

      return container;
   }

   public static void setMoneyChangeGWidget(int[] moneys, GContainer container, boolean showZero) {
      if(moneys != null && container != null) {
         // Picks the first unit with a positive amount and the next positive one after it. With
         // {0,5,0,3} this shows 5 in unit 1 and 3 in unit 3. With {0,0,7} the only amount is in
         // the last unit, so the first slot falls back to unit 0 and the second shows 7. With
         // {4,0,0} no later amount is found and the second slot keeps the last unit with 0, hidden
         // unless showZero.
         int secondIndex = moneys.length - 1;
         // first unit holding a positive amount, 0 if there is none
         int firstIndex = 0;
         while(firstIndex < moneys.length && moneys[firstIndex] <= 0) {
            ++firstIndex;
         }

         if(firstIndex >= moneys.length) {
            firstIndex = 0;
         }

         if(firstIndex != secondIndex) {
            for(int index = firstIndex + 1; index < moneys.length; ++index) {
               if(moneys[index] > 0) {
                  secondIndex = index;
                  break;
               }
            }
         } else {
            firstIndex = 0;
         }

         int firstMoney = moneys[firstIndex];
         int secondMoney = moneys[secondIndex];
         GLabel firstLabel = (GLabel)container.getJavaChildByEvent(30016);
         GIcon firstIcon = (GIcon)container.getJavaChildByEvent(30019);
         // Once either widget of a slot exists, both the label and the icon are used, so the
         // layout holds them as a pair.
         if(firstLabel != null || firstIcon != null) {
            boolean showFirst = firstMoney > 0 || showZero;
            firstLabel.setShow(showFirst);
            firstIcon.setShow(showFirst);
            if(showFirst) {
               firstLabel.setText(String.valueOf(firstMoney));
               firstIcon.setIconIndex(firstIndex);
            }
         }

         GLabel secondLabel = (GLabel)container.getJavaChildByEvent(30017);
         GIcon secondIcon = (GIcon)container.getJavaChildByEvent(30020);
         if(secondLabel == null && secondIcon == null) {
            return;
         }

         boolean showSecond = secondMoney > 0 || showZero;
         secondLabel.setShow(showSecond);
         secondIcon.setShow(showSecond);
         if(showSecond) {
            secondLabel.setText(String.valueOf(secondMoney));
            secondIcon.setIconIndex(secondIndex);
         }
      }
   }

   /**
    * The window's object is an int[][] whose first row holds a position. Returns the index of the
    * child at that x,y, or -1 if none matches or the data has another shape.
    */
   public static final int findPlayerListDownPos(GWindow window) {
      if(window == null) {
         return -1;
      } else {
         try {
            int[][] position = (int[][])window.getObj();
            if(position == null) {
               return -1;
            }

            for(int index = 0; index < window.getChildNum(); ++index) {
               GGameIcon icon = (GGameIcon)window.getJavaChild(index);
               if(icon != null && icon.getX() == position[0][0] && icon.getY() == position[0][1]) {
                  return index;
               }
            }
         } catch (Exception e) {
            ;
         }

         return -1;
      }
   }

   /**
    * Returns the first row holding the id, or -1 when no row has it.
    */
   static final int findSettingIndex(int settingId) {
      for(int row = 0; row < SETTING_MENU.length; ++row) {
         for(int column = 0; column < SETTING_MENU[row].length; ++column) {
            if(SETTING_MENU[row][column] == settingId) {
               return row;
            }
         }
      }

      return -1;
   }

   /**
    * Precondition: row is a valid SETTING_MENU index, such as a non-negative result of
    * findSettingIndex.
    */
   static final boolean isMultiple(int row) {
      return SETTING_MENU[row].length == 2 && (SETTING_MENU[row][1] == 0 || SETTING_MENU[row][1] == 1);
   }

   /**
    * Reads one setting from a bit set where id 10050+n lives at bit n, so id 10053 tests mask 8. A
    * two-entry row whose second entry is 0 or 1 is an on/off toggle, and a 0 there inverts the bit
    * so a clear bit reads as on.
    */
   static final boolean getSettingIndex(int flags, int settingId) {
      boolean result = false;
      int row;
      if((row = findSettingIndex(settingId)) >= 0) {
         if(isMultiple(row)) {
            boolean bit = Tool.isBit(1 << settingId - 10050, flags);
            if(SETTING_MENU[row][1] == 0) {
               result = !bit;
            } else {
               result = bit;
            }
         } else if(settingId < 10050) {
            // an id below the bit range is selected when no option of its row is set
            for(int column = 0; column < SETTING_MENU[row].length; ++column) {
               if(SETTING_MENU[row][column] >= 10050 && Tool.isBit(1 << SETTING_MENU[row][column] - 10050, flags)) {
                  return result;
               }
            }

            result = true;
         } else {
            result = Tool.isBit(1 << settingId - 10050, flags);
         }
      }

      return result;
   }

   /**
    * Returns the new flags. A toggle row flips its own bit. In any other row the options exclude
    * each other: every bit of the row is cleared first, then only the chosen id's bit is set. An
    * id below 10050 leaves the row all clear, which getSettingIndex reads as that id being chosen.
    * Ids not in SETTING_MENU return the flags unchanged.
    */
   static final int setSettingIndex(int flags, int settingId) {
      boolean set = true;
      int row;
      if((row = findSettingIndex(settingId)) >= 0) {
         int mask = 1 << settingId - 10050;
         if(isMultiple(row)) {
            set = !Tool.isBit(mask, flags);
            flags = Tool.setBit(set, 1 << settingId - 10050, flags);
         } else {
            for(int column = 0; column < SETTING_MENU[row].length; ++column) {
               if(SETTING_MENU[row][column] >= 10050) {
                  flags = Tool.setBit(false, 1 << SETTING_MENU[row][column] - 10050, flags);
               }
            }

            if(settingId >= 10050) {
               flags = Tool.setBit(set, mask, flags);
            }
         }
      }

      return flags;
   }

   /**
    * SETTING_TEXT rows start at id 10030, so id 10032 reads row 2.
    */
   static String getSettingText(int settingId, int index) {
      return SETTING_TEXT[settingId - 10030][index];
   }
}
