package com.hz.ui;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Vitality;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class UIHandler {

    // 活跃度数据绑定到活跃度界面
    public static void updteDataToVitality(UIHandler ui) { // 更新活动度
        if (ui == null) {
            return;
        }
        // Any exception, such as a failed cast or a missing template row, ends the update
        // silently; widgets already filled keep what they were given.
        try {
            if (GameWorld.myPlayer == null) {
                return;
            }
            UIObject obj = ui.getUIObject();
            if (obj == null) {
                return;
            }
            Vitality vitality = obj.getVitality();

            boolean flag = false;
            // item类活跃
            GWindow win = ui.getGWindowByEventType(16902);
            GLinePanel cellPanel = (GLinePanel) ui.getGWidgetByEventType(16903);
            if (win != null) {
                // The window is emptied before being refilled, so each call rebuilds the list
                // instead of appending to it.
                win.takeAway();
                if (vitality != null && vitality.vItemVitality != null) {
                    Vitality vTemp;
                    GLinePanel gContainer;
                    GIcon icon;
                    GLabel text;
                    for (int i = 0; i < vitality.vItemVitality.size(); i++) {
                        vTemp = ((Vitality) vitality.vItemVitality.elementAt(i));
                        if (vTemp != null) {
                            // Rows are clones of the template row; if cloning fails, the remaining
                            // entries are not listed.
                            gContainer = (GLinePanel) cellPanel.getClone();
                            if (gContainer == null) {
                                break;
                            }
                            gContainer.setObj(vTemp);
                            icon = (GIcon) gContainer.getJavaChildByEvent(16904);
                            if (icon != null) {
                                // Every icon starts masked; only status 1 unmasks it and sets
                                // flag, which later gives focus to the 16909 label.
                                icon.setMask(true);
                                if (vTemp.status == 0) {
                                    icon.setIconIndex(28);
                                } else if (1 == vTemp.status) {
                                    icon.setIconIndex(28);
                                    icon.setMask(false);
                                    flag = true;
                                } else if (2 == vTemp.status) {
                                    icon.setIconIndex(28);
                                }
                                icon.setObj(vTemp);
                            }

                            text = (GLabel) gContainer.getJavaChildByEvent(16905);
                            if (text != null) {
                                if (vTemp.status == 0) {
                                    text.setPowerText(PowerString.makeColorString(String.valueOf(vTemp.rewardid), 0xff0000));
                                } else if (1 == vTemp.status) {
                                    text.setPowerText(PowerString.makeColorString("可领取", 0x00ff00));
                                } else if (2 == vTemp.status) {
                                    text.setPowerText(PowerString.makeColorString("已领取", 0xb0a67a));
                                }
                            }

                            win.add(gContainer);
                        }
                    }
                }
                win.show();
            }
            // 活跃进度列表
            GWindow taskWin = ui.getGWindowByEventType(16910);
            if (taskWin != null) {
                GLinePanel taskCellPanel = (GLinePanel) ui.getGWidgetByEventType(16911);
                taskWin.takeAway();
                if (vitality != null && vitality.vConVitality != null) {
                    Vitality vTemp;
                    GLinePanel gContainer;
                    GLabel text;
                    for (int i = 0; i < vitality.vConVitality.size(); i++) {
                        vTemp = ((Vitality) vitality.vConVitality.elementAt(i));
                        if (vTemp != null) {
                            gContainer = (GLinePanel) taskCellPanel.getClone();
                            if (gContainer == null) {
                                break;
                            }
                            gContainer.setObj(vTemp);
                            // A row counts as done only when progress equals activeCount exactly,
                            // e.g. 3/3 is green with a tick, while 2/3 or 4/3 stays in the normal
                            // color.
                            int hold = vTemp.progress == vTemp.activeCount ? 1 : 0;
                            int color = hold != 0 ? 0x00ff00 : 0xfada89;

                            text = (GLabel) gContainer.getJavaChildByEvent(16912);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(vTemp.content, color));
                            }
                            text = (GLabel) gContainer.getJavaChildByEvent(16913);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(vTemp.progress + "/" + vTemp.activeCount, color));
                            }
                            text = (GLabel) gContainer.getJavaChildByEvent(16914);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(String.valueOf(vTemp.activeValue), color));
                            }
                            text = (GLabel) gContainer.getJavaChildByEvent(16915);
                            if (text != null) {
                                text.setPowerText(PowerString.makeColorString(hold != 0 ? "√" : "", color));
                            }
                            taskWin.add(gContainer);
                        }
                    }
                }
                taskWin.show();
            }
            // 总活跃
            GLabel text = (GLabel) ui.getGWidgetByEventType(16906);
            if (text != null) {
                text.setText(vitality != null ? Utilities.manageString("活跃度：%U", String.valueOf(vitality.allvalue)) : "");
            }
            // 有可领取项时获得焦点
            text = (GLabel) ui.getGWidgetByEventType(16909);
            if (text != null) {
                text.setFocus(flag);
            }
            // VIP文本
            text = (GLabel) ui.getGWidgetByEventType(16907);
            if (text != null) {
                text.setText(vitality != null ? Utilities.manageString("%U+100", "VIP") : "");
            }
            // 有活跃度数据时显示
            text = (GLabel) ui.getGWidgetByEventType(16908);
            if (text != null) {
                // The label is shown only when vitality data exists.
                text.setShow(vitality != null);
            }
        } catch (Exception e) {
        }
    }

    // 第一个窗口接管按键，第二个窗口不接管
    private void vitalityKeySetFocusWindow(GWindow focusWin, GWindow otherWin) {
        // Both windows reset to their first focus; only focusWin catches keys.
        focusWin.setFirstFocus();
        focusWin.setCatchKey(true);
        focusWin.setKeyValue(true);
        otherWin.setFirstFocus();
        otherWin.setCatchKey(false);
        otherWin.setKeyValue(false);
    }

    /**
     * The default vector holds Integer 20 then 10 and is passed unchanged to the four-argument
     * overload.
     */
    public static final short waitForKeyTwiceSureUI(String title, String title2, String[] opts) {
        Vector vec = new Vector();
        vec.addElement(new Integer(20));
        vec.addElement(new Integer(10));
        return waitForKeyTwiceSureUI(title, title2, opts, vec);
    }

    /**
     * Blocks the caller by running game logic and repaint about every 50 ms until the dialog
     * closes. subType is preset to 1 as the "no answer" value, so a close that leaves it at 1, or
     * a dialog that could not be created, returns 20.
     */
    public static final short waitForKeyTwiceSureUI(String title, String title2, String[] opts, Vector vec) {
        UIHandler handler = createKeyTwiceSureUI(title, title2, opts, vec);
        if (handler != null) {
            handler.setSubType((short) 1);

            // Clear pending key and pointer input so nothing pressed before the dialog opened
            // reaches it.
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();

            while (true) {
                // Logic runs before the closed check, so the final pass that closes the dialog is
                // not repainted.
                GameCanvas.instance.logic();
                if (handler.isClosed()) {
                    break;
                }

                GameCanvas.instance.doRepaint();
                Tool.sleep(50);
            }

            if (handler.subType != 1) {
                return handler.subType;
            }
        }

        return 20;
    }

    public static final short waitForTwiceSureUI(String title, String title2) {
        // Defaults type to 3.
        return waitForTwiceSureUI(title, title2, 3);
    }

    public static final short waitForTwiceSureUI(String title, String title2, int type) {
        return waitForTwiceSureUI(title, title2, GameText.getText(23), GameText.getText(4), type);
    }

    /**
     * Same blocking loop as the key variant: returns the handler's subType unless it is still 1 or
     * no handler was created, in which case it returns 20.
     */
    public static final short waitForTwiceSureUI(String title, String title2, String text1, String text2, int type) {
        UIHandler handler = createTwiceSureUI(title, title2, text1, text2, type);
        if (handler != null) {
            handler.setSubType((short) 1);

            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();

            while (true) {
                GameCanvas.instance.logic();
                if (handler.isClosed()) {
                    break;
                }

                GameCanvas.instance.doRepaint();
                Tool.sleep(50);
            }

            if (handler.subType != 1) {
                return handler.subType;
            }
        }

        return 20;
    }

    public static UIHandler warnMessage(String title2) {
        return alertMessage(GameText.getText(57), title2, true);
    }
    protected UIListener listener;


    // 控件库
    public Vector gwidetLib = new Vector();
    // 事件映射
    private Hashtable vmGWidgets;
    private UIHandler parent;
    private UIHandler innerUIHandler;
    private GWidget actionGWidget;
    private GWidget oldGWidget;
    GContainer dragGContainer;
    int flagStatus;
    short subType = -1;
    protected int type = 0;
    private GContainer uiFrame;
    private Object obj;

    public void addEventGWidget(GWidget gwidget) {
        // Widgets with a negative event type are never registered; registering a second widget
        // with the same type replaces the first.
        if (gwidget == null || gwidget.getEventType() < 0) {
            return;
        }
        if (vmGWidgets == null) {
            vmGWidgets = new Hashtable();
        }
        vmGWidgets.put(new Integer(gwidget.getEventType()), gwidget);
    }

    /**
     * Copies every entry of the other handler's map into this one; on a shared event type the
     * other handler's widget wins.
     */
    public void addEventGWidget(UIHandler uiHandler) {
        if (uiHandler != null) {
            Hashtable ht = uiHandler.getVMGWidgets();
            if (ht != null) {
                Enumeration k = ht.keys();
                while (k.hasMoreElements()) {
                    addEventGWidget((GWidget) ht.get((Integer) k.nextElement()));
                }
            }
        }
    }

    /**
     * The widget is registered under its new type, but any entry under its old type is not removed
     * here.
     */
    public void changeEventGWidget(GWidget gwidget, int eventType) {
        if (gwidget != null) {
            gwidget.setEventType(eventType);
            addEventGWidget(gwidget);
        }
    }

    public void close() {
        setStatusFlag(true, 2);
    }

    public void cycle() {
        // A handler with no frame closes itself on its next cycle.
        if (uiFrame == null) {
            close();
        } else {
            if (uiFrame.isShow()) {
                uiFrame.cycleContainer();
            }
        }
    }

    public void draw(Graphics g) {
        if (uiFrame == null || !uiFrame.isShow()) {
            return;
        }

        uiFrame.paintContainer();

        // The inner handler is drawn only while flag 64 is set, after the frame so it appears on
        // top.
        if (isStatusFlag(64) && innerUIHandler != null) {
            innerUIHandler.draw(g);
        }
    }

    public GWidget getActionGWidget() {
        return actionGWidget;
    }

    public GContainer getFrameContainer() {
        return uiFrame;
    }

    public int getFrameSystemType() {
        return uiFrame != null ? uiFrame.getSystemType() : 0;
    }

    public GWidget getGWidgetByEventType(int eventType) {
        // Returns null until the first widget has been registered.
        return (vmGWidgets == null) ? null : (GWidget) vmGWidgets.get(new Integer(eventType));
    }

    public GWindow getGWindowByEventType(int eventType) {
        GWidget gwidget = getGWidgetByEventType(eventType);
        return (gwidget instanceof GWindow) ? (GWindow) gwidget : null;
    }

    public UIHandler getInnerUIHandler() {
        return innerUIHandler;
    }

    public GWidget getLibGWidget(int index) {
        return ((gwidetLib == null) || (index < 0) || (index >= gwidetLib.size())) ? null : (GWidget) gwidetLib.elementAt(index);
    }

    public UIListener getListener() {
        return listener;
    }

    public Object getObj() {
        return obj;
    }

    public GWidget getOldActionGWidget() {
        return oldGWidget;
    }

    public UIHandler getParent() {
        return parent;
    }

    public short getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    // 返回UIObject，若obj不是UIObject，则返回null
    public UIObject getUIObject() {
        return (obj == null || !(obj instanceof UIObject)) ? null : (UIObject) obj;
    }

    public Hashtable getVMGWidgets() {
        return vmGWidgets;
    }

    public void handleKey(int key) {
        if (uiFrame == null) {
            return;
        }
        // 0 means no new press; only type 3 handlers turn a held key into a repeat.
        if (key == 0) {
            key = handleKeyRepeat();
            if (key == 0) {
                return;
            }
        }
        // A true result consumes the key before the default mapping below.
        if (handleSpecificUIKey(key)) {
            return;
        }
        GContainer gcon = null;
        switch (key) {
            // -7 closes the layer; -6 and 53 trigger action 0.
            case -7:
                notifyLayerClose();
                break;
            case -6:
            case 53:
                notifyLayerAction(0);
                break;
            // 热键：# * 0 1 3 7 9
            case 35:
            case 42:
            case 48:
            case 49:
            case 51:
            case 55:
            case 57:
                // Hot keys go to the container that catches keys and also trigger action 0;
                // direction keys 50, 52, 54 and 56 pass masks 256, 1024, 2048 and 512.
                gcon = uiFrame.getCatchKeyContainer(true, 0);
                if (gcon != null) {
                    gcon.hotKeyPress(key);
                    notifyLayerAction(0);
                }
                break;
            case 50:
                gcon = uiFrame.getCatchKeyContainer(false, 256);
                if (gcon != null) {
                    gcon.keyPressUp();
                }
                break;
            case 52:
                gcon = uiFrame.getCatchKeyContainer(false, 1024);
                if (gcon != null) {
                    gcon.keyPressLeft();
                }
                break;
            case 54:
                gcon = uiFrame.getCatchKeyContainer(false, 2048);
                if (gcon != null) {
                    gcon.keyPressRight();
                }
                break;
            case 56:
                gcon = uiFrame.getCatchKeyContainer(false, 512);
                if (gcon != null) {
                    gcon.keyPressDown();
                }
                break;
        }
        // Only window containers update the action widget; the previous one is kept in oldGWidget.
        if (gcon != null && gcon instanceof GWindow) {
            setActionGWidget(((GWindow) gcon).focusWidget);
        }
        // Runs for every key that reaches here, even when no container handled it.
        updateUI(key, gcon);
    }

    public int handleKeyRepeat() {
        int key = 0;
        if (GameCanvas.isKeyRepeatePress()) {
            switch (type) {
                case 3:
                    key = GameCanvas.pressingkey;
                    break;
            }
        }
        return key;
    }

    public boolean isCatchInput() {
        return isStatusFlag(1);
    }

    public boolean isClosed() {
        return isStatusFlag(2);
    }

    public boolean isStatusFlag(int status) {
        return (flagStatus & status) != 0;
    }

    // 清除释放拖拽控件
    void logicReleaseDragContainer() {
        // 若没有标记拖拽
        if (!isStatusFlag(8)) {
            return;
        }
        // 标记了拖拽但拖拽容器为空，只清除标记
        if (dragGContainer == null) {
            setStatusFlag(false, 8);
            return;
        }
        // 否则取消拖拽
        setStatusFlag(false, 8);
        dragGContainer = null;
    }

    // 通知结构改变
    public void notifyLayerAction(int type) {
        if (listener != null) {
            // Listener exceptions are swallowed so a failing handler cannot break key processing.
            try {
                listener.processLayerAction(this, type);
            } catch (Exception e) {
            }
        }
    }

    // 通知关闭
    public void notifyLayerClose() {
        if (listener != null) {
            try {
                listener.processLayerClose(this);
            } catch (Exception err) {
            }
        }
    }

    public void removeEventGWidget(GWidget gwidget) {
        if (gwidget == null) {
            return;
        }

        if (vmGWidgets == null) {
            return;
        }

        // Removes by the widget's current event type, whichever widget is stored under that key.
        Integer eventType = new Integer(gwidget.getEventType());
        vmGWidgets.remove(eventType);
    }

    public void setActionGWidget(GWidget actionGWidget) {
        oldGWidget = this.actionGWidget;
        this.actionGWidget = actionGWidget;
    }

    public void setCatchInput(boolean catchInput) {
        setStatusFlag(catchInput, 1);
    }

    public void setDefaultListener() {
        listener = UIAction.getUIActionInstance();
    }

    public void setInnerUIHandler(UIHandler innerUIHandler) {
        this.innerUIHandler = innerUIHandler;
    }

    public void setListener(UIListener listener) {
        this.listener = listener;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setParent(UIHandler parent) {
        this.parent = parent;
    }

    // 设置是否显示上一层UI
    public void setShowLastLayer(boolean show) {
        GContainer gcon = getFrameContainer();
        if (gcon != null) {
            // Passing true leaves the system type unchanged; only false sets it to 3.
            if (!show) {
                gcon.setSystemType(3);
            }
        }
    }

    // 设置UI标记
    public void setStatusFlag(boolean flag, int status) {
        // status may hold several bits, which are all set or cleared together.
        if (flag) {
            flagStatus = flagStatus | status;
        } else {
            flagStatus = flagStatus & (~status);
        }
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void show() {
        if (uiFrame != null) {
            // Layout must run before the size is read. Example: screen width 240, dialog width 200
            // gives x = 20; a dialog wider than the screen is pinned at 0.
            uiFrame.setAbs();
            uiFrame.layout();

            // show at center screen
            GWidget dlg = uiFrame;
            int dlgw = dlg.getW();
            int dlgh = dlg.getH();
            int dlgx = (GameCanvas.SCREEN_WIDTH > dlgw) ? ((GameCanvas.SCREEN_WIDTH - dlgw) / 2) : 0;
            int dlgy = (GameCanvas.SCREEN_HEIGHT > dlgh) ? ((GameCanvas.SCREEN_HEIGHT - dlgh) / 2) : 0;
            dlg.setPos(dlgx, dlgy);
        }
    }
}
