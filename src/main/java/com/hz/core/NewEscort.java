/*
 * Runs a node-map escort screen. fromBytes parses a server message into a graph of NewEscortPoint
 * nodes and one or two ListPlayer sprites. logic() runs each frame: it consumes pointer events,
 * eases the camera offset, steps the escort sprite toward its node and polls the server every five
 * seconds. paint() draws the UI frame, the connection lines, the node icons, the sprites and a
 * timer. A move request goes out through doNewEscortMove, either from a tapped node or from the 5
 * key after 2/4/6/8 cycles through neighbours. The server's refresh reply is applied in
 * processEscrotRefreshPosMsg, which animates the sprite through doMove.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.KeyUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NewEscort extends Escort {
    public static final int KEYMOVE = 40;

    public static final byte DRAW_INDEX_TIME = 0;
    public static final byte DRAW_INDEX_LIB_WH = 1;
    public static final byte DRAW_INDEX_UI_WH = 2;

    public UIHandler newEscortUI;
    /**
     * Node id of the second party's position; fromBytes sets it to -1 unless the status byte is 2.
     */
    byte hunPosID;
    /**
     * Node id of the player's own escort; getMyPosXY, doMove and handleKey resolve it through
     * getNewEscortPointByID.
     */
    byte myPosID;
    /**
     * Nodes in the order the server sent them; paintPointIcon draws index 0 and the last index
     * with fixed frames, and entries may be null and are skipped by most loops.
     */
    public NewEscortPoint[] pointList;
    /**
     * Row 1 holds the node hit-box width and height, also used for the sprite's vertical foot
     * offset; row 2 holds the half width and height passed to getAbsPx/getAbsPy; row 0 is not read
     * here and all values start at zero.
     */
    public int[][] drawXY = new int[3][2];
    Image img;
    /**
     * Node picked with the keypad and used as the target when 5 is pressed; handleKey overwrites
     * it with doSelectPoint's result, so a keypress that selects nothing clears it.
     */
    public NewEscortPoint keypoint;

    protected int mapWidth = 320, mapHeight = 480;
    /**
     * Index into pointList of the keypad selection, -1 until setSelectPos finds a match.
     */
    int selectPos = -1;
    /**
     * Computed once from the initial map size, so later changes to mapWidth or mapHeight do not
     * update the half values.
     */
    protected int mapWidthHalf = mapWidth / 2;
    protected int mapHeightHalf = mapHeight / 2;
    /**
     * Camera offset added to every node and sprite draw position and subtracted from tap
     * coordinates, so taps are tested in map space.
     */
    int offsetY;
    int offsetX;
    /**
     * Static, so the neighbour cursor is shared by all instances and carries over between key
     * points; doSelectPoint advances it.
     */
    public static int selectx = 0;
    public static int checkXX = 0;
    public static int checkYY = 0;

    /**
     * Offsets that logic() eases offsetX/offsetY toward; drags set them equal to the current
     * offset so easing does not pull the view back.
     */
    int targetOffsetY;
    int targetOffsetX;
    /**
     * Sum of |dx|+|dy| pointer movement since the last press; a release with 30 or more counts as
     * a drag and selects nothing.
     */
    int dragDistance;

    int pressX;
    int pressY;
    /**
     * Lower scroll bounds; a drag only scrolls an axis whose bound is negative, and 0 is the upper
     * bound.
     */
    int offsetXMax;
    int offsetYMax;

    /**
     * Tests the tap against each node's hit box, built from the node's absolute position minus
     * half of w and h so that the w-by-h box is centred on it. Only the first hit fires event
     * 9002, which requests a move there. The result is true whatever the outcome. Example: w=h=40
     * and a node at (100,200) gives a box starting at (80,180).
     */
    private boolean checkPointSelect(int clickX, int clickY) {
        int drawHalfWidth = drawXY[2][0];
        int drawHalfHeight = drawXY[2][1];
        int w = drawXY[1][0];
        int h = drawXY[1][1];
        NewEscortPoint p;
        for (int i = 0; i < pointList.length; i++) {
            p = pointList[i];
            if (p == null) {
                continue;
            }
            if (Tool.rectIn(p.getAbsPx(drawHalfWidth) - w / 2,
                    p.getAbsPy(drawHalfHeight) - h / 2, w, h, clickX,
                    clickY) == true) {
                doEventNewEscort(9002, this, p);
                break;
            }
        }
        return true;
    }

    /**
     * Blocking request for one page of rob targets; it returns null when the request fails or no
     * reply is available. The reads must match the server layout: a short total, a byte count, and
     * for each entry an id, three money ints, a member count and per member a name, level, job and
     * type. The result is {Vector of NewEscort, Integer total}.
     */
    public static Object[] doEscortRobListMsg(int pageStart, int pageSize) {
        if (!MsgHandler.waitForRequest(MsgHandler.createNewEscortRobList(
                pageStart, pageSize))) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }
        short TotalNumber = msg.getShort();
        byte size = msg.getByte();
        Vector list = new Vector();
        for (int i = 0; i < size; i++) {
            NewEscort escort = new NewEscort();
            escort.setId(msg.getInt());//目标ID
            escort.setMoney1(msg.getInt());
            escort.setMoney2(msg.getInt());
            escort.setMoney3(msg.getInt());
            byte teamSize = msg.getByte();
            Vector team = new Vector();
            for (int j = 0; j < teamSize; j++) {
                Model m = new Model((byte) 3);
                m.setName(msg.getString()); //名称
                m.setLevel(msg.getByte()); //等级
                m.setJob(msg.getByte()); //职业
                m.setType(msg.getByte());
                team.addElement(m);
                // The short description comes from the first member only, so an entry with zero
                // members keeps no simple description.
                if (j == 0) {
                    // The two %U placeholders are filled in order with the member count and the
                    // first member's name.
                    escort.setSimpleDesc(Utilities.manageString(
                            "【%U人】%U", new String[]{
                                    teamSize + "",
                                    m.getName()
                            }));
                }
            }
            // The full description is built from every member after the inner loop has read them
            // all.
            escort.setTeamDesc(Escort.getModelListDesc(team));
            list.addElement(escort);
        }
        return new Object[]{
                list, new Integer(TotalNumber)
        };
    }

    /**
     * Event 11202 shows the chosen entry's team description; 11204 sends the rob request and
     * closes all open UI only when Escort.doEscortRobMsg reports success. Other codes are ignored.
     */
    public static void doEventEscortRobList(int event, Escort escort) {
        switch (event) {
            case 11202:
                if (escort != null) {
                    UIHandler.alertMessage("任务队伍", escort.getTeamDesc(), 6, true);
                }
                break;
            case 11204:
                if (Escort.doEscortRobMsg(escort)) {
                    UIHandler.closeAllUI();
                }
                break;
        }
    }

    /**
     * Code 9002 comes from checkPointSelect with the tapped node. The listed menu codes are passed
     * on unchanged to UIAction.doMenuButton, and any other code does nothing.
     */
    public static void doEventNewEscort(int event, NewEscort escort, NewEscortPoint point) {
        switch (event) {
            case 9002:
                doNewEscortMove(escort, point);
                break;
            case 9003:
                doEscortPostQuitMsg();
                break;
            case 9005:
                doEscortListPlayer(escort);
                break;
            case 11203:
                case 11204:
                case 11205:
                case 11206:
                case 11208:
                case 11209:
                UIAction.doMenuButton(event);
                break;
        }
    }

    /**
     * Only runs the blocking move request for point.id when isCanMove passes; isCanMove shows its
     * own alert on refusal. In the reply, a count byte above zero is followed by a tips string,
     * that many (short id, string) pairs and two timer ints, which restart the cooldowns and open
     * a message window. A zero count clears the timers instead. A trailing flag of 1 carries a new
     * own node id, stored here without animating the sprite. The result is true only when a reply
     * was parsed.
     */
    public static boolean doNewEscortMove(NewEscort escort, NewEscortPoint point) {
        boolean isMove = false;
        if (escort != null && point != null && NewEscort.isCanMove(escort, point) == true &&
                MsgHandler.waitForRequest(MsgHandler.createEscortMoveMsg(point.id, -1)) && MsgHandler.getReceiveMsg() != null) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                int lastTime = -1, moveCDTime = -1;
                byte size = msg.getByte();
                if (size > 0) {
                    String tips = msg.getString();
                    int[] id = new int[size];
                    String[] result = new String[size];
                    for (int i = 0; i < size; i++) {
                        // Ids arrive as shorts and are widened to int before being boxed into the
                        // window's payload list.
                        id[i] = msg.getShort();
                        result[i] = msg.getString();
                    }
                    moveCDTime = msg.getInt();
                    lastTime = msg.getInt();
                    escort.refreshTime(moveCDTime, lastTime);
                    Vector list = new Vector();
                    for (int i = 0; i < id.length; i++) {
                        list.addElement(new Integer(id[i]));
                    }
                    UIHandler escortTeamUI = UIHandler.createAreaMessageWin(tips, result, list, UIAction.getUIActionInstance(), (byte) 10, null);
                    if (escortTeamUI != null) {
                        escortTeamUI.setStatusFlag(false, 16);
                    }
                } else {
                    Escort.clearRefreshTime(escort);
                }
                // This byte is read in both branches, so it always follows the count-dependent
                // block.
                byte robEscortID = msg.getByte();
                if (robEscortID == 1) {
                    byte npcEscortID = msg.getByte();
                    escort.myPosID = npcEscortID;
                }
                isMove = true;
            }
        }
        return isMove;
    }

    /**
     * Keys 2, 4, 6 and 8 act the same: each press moves the shared cursor one step through
     * keypoint's connectID and selects that neighbour. Example: with three neighbours and selectx
     * at 2, the increment gives 3, which wraps to 0. Because the increment comes first, a cursor
     * at 0 selects index 1 on the next press. Any other key, or a node without neighbours, returns
     * null.
     */
    public static NewEscortPoint doSelectPoint(NewEscortPoint keypoint, NewEscort escort, int direct) {
        NewEscortPoint temp = null;
        switch (direct) {
            case Canvas.KEY_NUM2:
                case Canvas.KEY_NUM4:
                case Canvas.KEY_NUM6:
                case Canvas.KEY_NUM8:
                if (keypoint == null || keypoint.connectID == null || keypoint.connectID.length == 0) {
                    break;
                }
                selectx++;
                if (selectx > keypoint.connectID.length - 1 || selectx < 0) {
                    selectx = 0;
                }
                temp = escort.getNewEscortPointByID(keypoint.connectID[selectx]);
                if (temp != null) {
                    escort.keypoint = temp;
                    escort.setSelectPos(escort.keypoint);
                }
                break;
        }
        return temp;
    }

    /**
     * Returns null when no player exists or any read throws. Read order: node count, move cooldown
     * ms, time limit ms, round, own node, nodes, then a status byte. A status other than 2 is
     * followed by fight-power pairs that replace the player's list. Status 2 is followed by three
     * icon ints, a turn byte and the second party's node.
     */
    public static Escort fromBytes(Message msg, GameSprite mySelf) {
        NewEscort escort = null;
        try {
            if (GameWorld.myPlayer != null) {
                short round;

                int moveCDTime;
                int lastTime;
                // The layout with id 111 is created only to read its frame size, which each node
                // uses to scale its coordinates; without it the size stays 0.
                UIHandler escortUI = UIHandler.createUIFromXML(111);
                int drawWidth = 0, drawHeight = 0;
                if (escortUI != null) {
                    drawWidth = escortUI.getFrameContainer().getW();
                    drawHeight = escortUI.getFrameContainer().getH();
                }

                byte pointListSize = msg.getByte();
                moveCDTime = msg.getInt();
                lastTime = msg.getInt();
                round = msg.getShort();
                byte myPos = msg.getByte();
                NewEscortPoint[] pointList = new NewEscortPoint[pointListSize];
                for (int i = 0; i < pointList.length; i++) {
                    pointList[i] = NewEscortPoint.fromNewEscortPoint(msg, drawWidth, drawHeight);
                }
                byte status = msg.getByte();
                int icon1 = 0, icon2 = 0;
                int icon3 = 0;
                byte askRobMove = 0;
                byte enemyPos = -1;
                if (status != 2) {
                    GameWorld.myPlayer.clearFightPower();
                    byte fightMsgCount = msg.getByte();
                    for (int i = 0; i < fightMsgCount; i++) {
                        GameWorld.myPlayer.addFightPower(msg.getShort(), msg.getShort());
                    }
                    GameWorld.myPlayer.checkHPMP();
                } else {
                    icon1 = msg.getInt();
                    icon2 = msg.getInt();
                    icon3 = msg.getInt();
                    askRobMove = msg.getByte();
                    enemyPos = msg.getByte();
                }
                escort = new NewEscort();
                escort.pointList = pointList;
                escort.myPosID = myPos;
                escort.hunPosID = enemyPos;
                escort.type = status;
                escort.round = round;
                // In status 2 a clone of the caller's sprite becomes robEscortModel at the second
                // party's node, and the escort sprite is rebuilt from the three icons.
                if (status == 2) {
                    escort.setRobMove(askRobMove);
                    escort.robEscortModel = new ListPlayer();
                    escort.robEscortModel.setDir((byte) 1);
                    escort.robEscortModel.setPlayerSprite(GameSprite.cloneSprite(mySelf));
                    escort.robEscortModel.setAnimationByDir(false);
                    // The position uses drawXY as it stands on this fresh instance.
                    escort.robEscortModel.setPos(escort.getHunPosXY(true), escort.getHunPosXY(false));
                    mySelf = GameSprite.createSpriteByIcon(icon1, icon2, icon3, false);
                }
                escort.escortModel = new ListPlayer();
                escort.escortModel.setDir((byte) 0);
                escort.escortModel.setPlayerSprite(mySelf);
                escort.escortModel.setAnimationByDir(false);
                escort.imgSet = ImageSet.createImageSet("/common/", (short) 535);
                // Durations become absolute deadlines; isMoveTime and isOverTimeMove compare
                // against these, and the first refresh poll is due five seconds later.
                escort.nextMoveTime = System.currentTimeMillis() + moveCDTime;
                escort.nextOverTime = System.currentTimeMillis() + lastTime;
                escort.nextUpdateTime = System.currentTimeMillis() + 5000;
            }
        } catch (Exception e) {
            escort = null;
        }
        return escort;
    }


    /**
     * Checks run in order, and each failure shows an alert and returns false. Team members may not
     * move at all. When robEscortModel exists the player must have the turn; otherwise the move
     * cooldown must have passed. Finally, status bit 1 means an order is already pending.
     */
    public static boolean isCanMove(NewEscort escort, NewEscortPoint point) {
        boolean isCanMove = false;
        if (GameWorld.myPlayer.isMember()) {
            UIHandler.alertMessage("队员不能操作移动指令!");
            return isCanMove;
        }
        if (escort.getEscortRobModel() != null) {
            if (!escort.isRobMove()) {
                UIHandler.alertMessage("当前还未轮到您的回合,需要等待对方移动之后才能行动!");
                return isCanMove;
            }
        } else if (!escort.isMoveTime()) {
            UIHandler.alertMessage("移动CD冷却时间中,请耐心等候!");
            return isCanMove;
        }
        if (escort.isStatus(1)) { //已经下达移动指令
            UIHandler.alertMessage("你已经下达移动指令了,请等待服务器刷新!");
        } else {
            isCanMove = true;
        }
        return isCanMove;
    }

    /**
     * Every field is read even when escort is null, so the message is consumed in the same order
     * either way. The extra three bytes follow only when the boolean is true.
     */
    public static void processEscrotRefreshPosMsg(Message msg, NewEscort escort) {
        int moveCDTime, lastTime;
        byte posID = msg.getByte(); //自己的位置ID
        moveCDTime = msg.getInt();
        lastTime = msg.getInt();
        short round = msg.getShort();
        boolean isRobChg = msg.getBoolean();
        if (isRobChg) {
            byte askRobMove = msg.getByte();
            byte enemPos = msg.getByte();
            byte isHunFav = msg.getByte();
            if (escort != null) {
                escort.favourerStatus = isHunFav;
                escort.setRobMove(askRobMove);
                escort.hunPosID = enemPos;
            }
        }
        if (escort != null) {
            // Must be set before doMove, which reads the target through getMyPosXY.
            escort.myPosID = posID;
            if (escort.escortModel != null) {
                escort.doMove();
            }
            NewEscortPoint keyPoint = escort.getNewEscortPointByID(escort.myPosID);
            if (keyPoint != null) {
                keyPoint.isPass = true;
            }
            // Stored so the next refresh request in logic() sends the current round.
            escort.round = round;
            escort.refreshTime(moveCDTime, lastTime);
            Model model = escort.robEscortModel;
            if (model != null) {
                // The second party's sprite jumps straight to its node without animation.
                model.setPos(escort.getHunPosXY(true), escort.getHunPosXY(false));
            }
            UIHandler.updateDataToNewEscortUI(false);
        }
    }

    /**
     * Plans a one-pixel-per-step walk from the sprite's position to its node. The step count is
     * the larger axis distance, and the step interval spreads the remaining move cooldown over
     * those steps. Example: sprite at (100,50) and target (130,40) give deltas -30 and 10, so 30
     * steps with dirX=1 and dirY=-1. A remaining cooldown of 3000 ms then gives 100 ms per step.
     * With no distance the sprite is snapped into place.
     */
    public void doMove() {
        moveCount = 0;
        int moveXMovePixels = escortModel.getPx() - getMyPosXY(true);
        int moveYMovePixels = escortModel.getPy() - getMyPosXY(false);
        int maxMovePixels = Math.abs(moveXMovePixels) >= Math.abs(moveYMovePixels) ? Math.abs(moveXMovePixels) : Math.abs(moveYMovePixels);
        int dirX = moveXMovePixels > 0 ? -1 : moveXMovePixels == 0 ?
                0 : moveXMovePixels < 0 ? 1 : 0;
        int dirY = moveYMovePixels > 0 ? -1 : moveYMovePixels == 0 ?
                0 : moveYMovePixels < 0 ? 1 : 0;
        if ((dirX == 0 && dirY == 0) || maxMovePixels <= 0) {
            escortModel.setPos(getMyPosXY(true), getMyPosXY(false));
        } else {
            moveMaxCount = maxMovePixels;
            // If the cooldown has already run out this is zero or negative, and logic() then takes
            // one step every frame.
            moveTime = (int) ((this.nextMoveTime - System.currentTimeMillis()) / maxMovePixels);
            moveStartTime = System.currentTimeMillis();
            moveDirX = dirX;
            moveDirY = dirY;
        }
    }

    /**
     * Returns -1 when the node is missing. The y value adds half the hit-box height, so the sprite
     * stands at the lower edge of the node icon. getMyPosXY below does the same for myPosID.
     */
    public int getHunPosXY(boolean isX) {
        int result = -1;
        NewEscortPoint point = getNewEscortPointByID(hunPosID);
        if (point == null) {
            return result;
        }
        int drawHalfWidth = drawXY[2][0];
        int drawHalfHeight = drawXY[2][1];
        if (isX) {
            result = point.getAbsPx(drawHalfWidth);
        } else {
            result = point.getAbsPy(drawHalfHeight) + drawXY[1][1] / 2;
        }
        return result;
    }

    public int getMyPosXY(boolean isX) {
        int result = -1;
        NewEscortPoint point = getNewEscortPointByID(myPosID);
        if (point == null) {
            return result;
        }
        int drawHalfWidth = drawXY[2][0];
        int drawHalfHeight = drawXY[2][1];
        if (isX) {
            result = point.getAbsPx(drawHalfWidth);
        } else {
            result = point.getAbsPy(drawHalfHeight) + drawXY[1][1] / 2;
        }
        return result;
    }

    /**
     * Linear scan that returns the first node with the id; a null list or no match gives null.
     */
    public NewEscortPoint getNewEscortPointByID(int id) {
        NewEscortPoint point = null;
        if (pointList == null) {
            return point;
        }
        for (int i = 0; i < pointList.length; i++) {
            point = pointList[i];
            if (point == null) {
                continue;
            }
            if (point.id == id) {
                return point;
            }
        }
        return null;
    }

    /**
     * Key -7 is ignored entirely and -6 opens the escort menu. The escort is taken from the open
     * escort UI rather than this instance. The point whose neighbours are cycled is the own node
     * when type is 1 and the second party's node when type is 2. Any other type gives none, so
     * 2/4/6/8 then clears keypoint.
     */
    public void handleKey(int keyCode) {
        if (keyCode == -7) {
            return;
        }
        int drawHalfWidth = drawXY[2][0];
        int drawHalfHeight = drawXY[2][1];
        NewEscort.checkXX = drawXY[2][0] / 2;
        NewEscort.checkYY = drawXY[2][1] / 2;
        UIHandler escortUI = GameWorld.getEscortUI();
        if (escortUI == null) {
            return;
        }
        UIObject uiObj = escortUI.getUIObject();
        if (uiObj == null) {
            return;
        }
        NewEscort escort = (NewEscort) uiObj.getEscort();
        NewEscortPoint keyPoint = null;
        if (escort.type == 1) {
            keyPoint = escort.getNewEscortPointByID(escort.myPosID);
        } else if (escort.type == 2) {
            keyPoint = escort.getNewEscortPointByID(escort.hunPosID);
        }
        if (keyPoint != null) {
            keyPoint.getAbsPx(drawHalfWidth);
            keyPoint.getAbsPy(drawHalfHeight);
        }

        switch (keyCode) {
            case -6:
                KeyUIAction.gotoEscortMenu(escort);
                break;
            case Canvas.KEY_NUM5:
                doNewEscortMove(escort, escort.keypoint); //移动
                break;
            case Canvas.KEY_NUM2:
                case Canvas.KEY_NUM4:
                case Canvas.KEY_NUM6:
                case Canvas.KEY_NUM8:
                escort.keypoint = doSelectPoint(keyPoint, escort, keyCode);
                break;
        }
    }

    /**
     * Skips when the drag flag yields no position (-1). Otherwise it adds the movement to
     * dragDistance and scrolls each axis within its bounds through Tool.sumValue. Resetting the
     * flag to Integer.MIN_VALUE makes each drag sample apply only once.
     */
    void handlerMouseDragged() {
        int pressXX = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
        int pressYY = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
        if ((pressXX == -1) || (pressYY == -1)) {
            return;
        }
        int deltaDragX = (pressXX - pressX);
        int deltaDragY = pressYY - pressY;
        dragDistance += Math.abs(deltaDragX) + Math.abs(deltaDragY); //拖动的距离
        if (offsetXMax < 0) {
            offsetX = Tool.sumValue(offsetX, deltaDragX, offsetXMax, 0);
            targetOffsetX = offsetX;
        }
        if (offsetYMax < 0) {
            offsetY = Tool.sumValue(offsetY, deltaDragY, offsetYMax, 0);
            targetOffsetY = offsetY;
        }
        pressX = pressXX;
        pressY = pressYY;
        GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
    }

    /**
     * Records the start point and resets dragDistance, so a new touch starts from zero.
     */
    void handlerMousePressed() {
        int pressXX = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
        int pressYY = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
        if ((pressXX == -1) || (pressYY == -1)) {
            return;
        }
        pressX = pressXX;
        pressY = pressYY;
        dragDistance = 0;
        GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
    }

    /**
     * Selection happens only for a short tap; the offset is removed so the point compares with
     * node positions in map space.
     */
    void handlerMouseReleased() {
        int releaseX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int releaseY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if ((releaseX == -1) || (releaseY == -1) || (dragDistance >= 30)) {
            return;
        }
        releaseX -= offsetX;
        releaseY -= offsetY;
        checkPointSelect(releaseX, releaseY);
    }

    public boolean isNowPos(NewEscortPoint point) {
        boolean key = true;
        return key;
    }

    @Override
    public void logic() {
        // Press is handled before drag so the drag delta starts from the new press point, and
        // release comes last so it sees the final drag distance.
        handlerMousePressed();
        handlerMouseDragged();
        handlerMouseReleased();

        // Both axes are eased as soon as either differs from its target.
        if ((targetOffsetX != offsetX) || (targetOffsetY != offsetY)) {
            offsetX = Tool.entropy(offsetX, targetOffsetX, false);
            offsetY = Tool.entropy(offsetY, targetOffsetY, false);
        }
        // A pending battle message is shown once and then cleared.
        if (!Tool.isNullText(battleMsg)) {
            UIHandler.alertMessage(GameText.getText(32), battleMsg);
            battleMsg = null;
        }
        if (escortModel != null) {
            escortModel.logic();
            if (moveCount < moveMaxCount) {
                // A step is due once moveCount intervals have passed since the start; each frame
                // takes at most one step.
                if ((moveStartTime + moveCount * moveTime) < System.currentTimeMillis()) {
                    moveCount++;
                    byte dir = WorldPanel.getDirByMovePixels(moveDirX, moveDirY, false);
                    if (escortModel.getDir() != dir) {
                        escortModel.setDir(dir);
                    }
                    escortModel.setAnimationByDir(true);
                    int offsetX = moveDirX;
                    int toffsetY = moveDirY;
                    // An axis stops moving once it matches the target, so the shorter axis
                    // finishes first.
                    if (escortModel.getPx() == getMyPosXY(true)) {
                        offsetX = 0;
                    }
                    if (escortModel.getPy() == getMyPosXY(false)) {
                        toffsetY = 0;
                    }
                    escortModel.move(offsetX, toffsetY);
                    // On the last step the walk animation is switched off and the automatic-move
                    // state is cleared.
                    if (moveCount == moveMaxCount) {
                        escortModel.setAnimationByDir(false);
                        clearAutoMove();
                    }
                }
            }
            // Status bit 8 is held on only while a move is allowed and the time limit has not
            // passed.
            if (!isMoveTime() || isOverTimeMove() == true) {
                setStatus(false, 8);
            } else {
                if (!isStatus(8)) {
                    setStatus(true, 8);
                }
            }
        }
        if (robEscortModel != null) {
            robEscortModel.logic();
        }
        // Non-blocking poll that is sent only when no connection exists or it is idle; the next
        // poll is due five seconds later.
        if ((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) && System.currentTimeMillis() >= nextUpdateTime) {
            MsgHandler.sendRequest(MsgHandler.createEscortRefreshMsg(round));
            nextUpdateTime = System.currentTimeMillis() + 5000;
        }
    }

    @Override
    public void paint(Graphics g) {
        // Draw order gives the layering: background overlay, UI frame, lines, node icons, then
        // sprites on top.
        GameView.clearScreen(g);
        GameView.fillAlphaRect(g, Integer.MIN_VALUE, 0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        UIHandler escortUI = GameWorld.getEscortUI();
        if (escortUI != null) {
            escortUI.draw(g);
            paintPointLine(g);
            paintPointIcon(g);
        }

        if (escortModel != null && escortModel.getPlayerSprite() != null) {
            escortModel.getPlayerSprite().draw(g, escortModel.getPx() + offsetX, escortModel.getPy() + offsetY);
        }
        if (robEscortModel != null && robEscortModel.getPlayerSprite() != null) {
            robEscortModel.getPlayerSprite().draw(g, robEscortModel.getPx() + offsetX, robEscortModel.getPy() + offsetY);
        }
        int drawX = timeX;
        int drawY = timeY;
        g.setColor(0);
        // Type 2 shows no timers; it only shows the second party's info centred while it is not
        // the player's turn.
        if (type == 2) {
            int color = 0xffffff;
            if (!isRobMove()) {
                GameView.drawSimpleBorderString(g, 0, color, getHunInfo(), GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, Graphics.HCENTER | Graphics.TOP);
            }
            return;
        }
        drawX = drawX + 5;
        drawY = drawY + 5;
        int anchor = Graphics.LEFT | Graphics.TOP;
        g.setColor(0xff4800);
        // First a countdown until a move is allowed, then a countdown to the time limit, then a
        // timeout label.
        if (!isMoveTime()) {
            String tips = "等待:";
            g.drawString(tips, drawX, drawY, anchor);
            Utilities.drawPlanTime(g, nextMoveTime, drawX + Utilities.FONT.stringWidth(tips) + 5, drawY, anchor);
        } else if (!isOverTimeMove()) {
            String tips = "计时:";
            g.drawString(tips, drawX, drawY, anchor);
            Utilities.drawPlanTime(g, nextOverTime, drawX + Utilities.FONT.stringWidth(tips) + 5, drawY, anchor);
        } else {
            String tips = "超时";
            g.drawString(tips, drawX, drawY, anchor);
        }
    }

    /**
     * The first node uses frame 7 and the last uses frame 8, while the others use their own icon.
     * A single-node list therefore shows only frame 7.
     */
    public void paintPointIcon(Graphics g) {
        if (pointList == null || pointList.length <= 0) {
            return;
        }
        int drawHalfWidth = drawXY[2][0];
        int drawHalfHeight = drawXY[2][1];
        NewEscortPoint point;
        int drawX;
        int drawY;
        for (int i = 0; i < pointList.length; i++) {
            point = pointList[i];
            if (point == null) {
                continue;
            }
            drawX = point.getAbsPx(drawHalfWidth) + offsetX;
            drawY = point.getAbsPy(drawHalfHeight) + offsetY;
            if (i == 0) {
                imgSet.drawFrame(g, 7, drawX, drawY, 0, Graphics.VCENTER
                        | Graphics.HCENTER);
            } else if (i == pointList.length - 1) {
                imgSet.drawFrame(g, 8, drawX, drawY, 0, Graphics.VCENTER
                        | Graphics.HCENTER);
            } else {
                imgSet.drawFrame(g, point.getImageIcon(),
                        drawX, drawY, 0, Graphics.VCENTER
                        | Graphics.HCENTER);
            }
        }
    }

    /**
     * 画连接线
     *
     * @param g
     */
    public void paintPointLine(Graphics g) {
        // Draws a line for every connection id that resolves to a node; ids with no matching node
        // are skipped.
        if (pointList == null || pointList.length <= 0) {
            return;
        }
        int drawHalfWidth = drawXY[2][0];
        int drawHalfHeight = drawXY[2][1];
        NewEscortPoint point;
        byte[] connectID;
        NewEscortPoint temp;
        for (int i = 0; i < pointList.length; i++) {
            point = pointList[i];
            if (point == null) {
                continue;
            }
            connectID = point.connectID;
            if (connectID == null) {
                continue;
            }
            for (int j = 0; j < connectID.length; j++) {
                temp = getNewEscortPointByID(connectID[j]);
                if (temp != null) {
                    Utilities.drawBoldLine(point.getAbsPx(drawHalfWidth) + offsetX,
                            point.getAbsPy(drawHalfHeight) + offsetY,
                            temp.getAbsPx(drawHalfWidth) + offsetX,
                            temp.getAbsPy(drawHalfHeight) + offsetY, 0xff4800, g);
                }
            }
        }
    }

    /**
     * Snaps the sprite to its node without animation; a missing node gives -1 coordinates.
     */
    public void setHunposXY() {
        int hunPosX = getHunPosXY(true);
        int hunPosY = getHunPosXY(false);
        if (robEscortModel != null) {
            robEscortModel.setPos(hunPosX, hunPosY);
        }
    }

    public void setMyposXY() {
        int mx = getMyPosXY(true);
        int my = getMyPosXY(false);
        if (escortModel != null) {
            escortModel.setPos(mx, my);
        }
    }

    /**
     * Scans all entries, so with duplicate ids the last match wins; a null argument leaves
     * selectPos unchanged.
     */
    public void setSelectPos(NewEscortPoint temp) {
        if (temp == null) {
            return;
        }
        for (int i = 0; i < pointList.length; i++) {
            if (temp.id == pointList[i].id) {
                selectPos = i;
            }
        }
    }

    /**
     * Computes target offsets from the map and screen sizes. With jumpToPosition the view moves at
     * once; otherwise logic() eases it there.
     */
    void updateCamera(int positionX, int positionY, boolean jumpToPosition) {
        targetOffsetX = Tool.getOffsetValue(positionX, mapWidth, GameCanvas.SCREEN_WIDTH,
                GameCanvas.SCREEN_HALF_WIDTH);
        targetOffsetY = Tool.getOffsetValue(positionY, mapHeight, GameCanvas.SCREEN_HEIGHT,
                GameCanvas.SCREEN_HALF_HEIGHT);
        if (jumpToPosition == true) {
            offsetX = targetOffsetX;
            offsetY = targetOffsetY;
        }
    }


}
