/*
 * Client-side state and control for a country war battle: twelve building slots, round timing,
 * soldier totals and the battle screen. Static do* methods send a request through
 * MsgHandler.waitForRequest, then read the reply from MsgHandler.getReceiveMsg in a fixed field
 * order into a CountryWar instance, usually the one held in GameCanvas.countryWar. fromMsg must
 * parse the opening snapshot before anything that looks up buildings. After that, init builds the
 * UI and army sprite. Each frame, logic raises one-shot alerts keyed on warState bits and polls
 * the server, while doRefresh and doRoundNotice apply pushed updates. paint draws the result.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds one battle's state; most static helpers take the instance as a parameter and skip their
 * work or use defaults when it is null, so they can run before or after a battle exists.
 */
public class CountryWar
{
  //<editor-fold defaultstate="collapsed" desc="字段与常量">
  public static final int ARMY_LIST_ALL = -2;
  public static final int ARMY_LIST_READY = -1;
  /**
   * Slot count: positions 0..11, attack side 0..5 and defend side 6..11; sizes buildXY and bounds
   * mySlotPos in paint.
   */
  public static final byte BUILD_NUM_MAX = 12;
  private static final byte ARMY_HALF_MAX = 3;
  /**
   * Frame indexes into imageSet; getBuildIcon returns the same numbers as literals, so both must
   * change together.
   */
  private static final byte IMAGESET_ARMY = 6;
  private static final byte IMAGESET_ATTACK_PALACE = 0;
  private static final byte IMAGESET_ATTACK_VALUE = 9;
  private static final byte IMAGESET_DEFEND_PALACE = 11;
  private static final byte IMAGESET_DEFEND_VALUE = 10;
  private static final byte IMAGESET_DESTROY = 4;
  private static final byte IMAGESET_ENEMY = 3;
  private static final byte IMAGESET_HP_NO = 8;
  private static final byte IMAGESET_HP_OK = 7;
  private static final byte IMAGESET_NOPASS = 5;
  private static final byte IMAGESET_TOWER = 2;
  private static final byte IMAGESET_WALL = 1;
  /**
   * Milliseconds before a ready round ends during which isLockTime is true and the ten-second
   * notice is shown.
   */
  private static final int LOCK_TIME = 10000;
  /**
   * Values of roundState as sent by the server; any other value shows as unknown in
   * getRoundStateStr.
   */
  private static final byte ROUND_FIGHT = 2;
  private static final byte ROUND_READY = 1;
  private static final byte SLOTPOS_ATTACK_DOWN_TOWER = 5;
  private static final byte SLOTPOS_ATTACK_DOWN_WALL = 2;
  private static final byte SLOTPOS_ATTACK_MIDDLE_TOWER = 4;
  /**
   * Attack slots must stay contiguous from 0 to 5 because isAttackBuildPos tests that range.
   */
  private static final byte SLOTPOS_ATTACK_PALACE = 0;
  private static final byte SLOTPOS_ATTACK_UP_TOWER = 3;
  private static final byte SLOTPOS_ATTACK_UP_WALL = 1;
  private static final byte SLOTPOS_DEFEND_DOWN_TOWER = 11;
  private static final byte SLOTPOS_DEFEND_DOWN_WALL = 8;
  private static final byte SLOTPOS_DEFEND_MIDDLE_TOWER = 10;
  private static final byte SLOTPOS_DEFEND_PALACE = 6;
  private static final byte SLOTPOS_DEFEND_UP_TOWER = 9;
  private static final byte SLOTPOS_DEFEND_UP_WALL = 7;
  /**
   * Minimum milliseconds between update requests sent from logic.
   */
  private static final int SYSN_TIME = 5000;
  /**
   * Each WAR_ flag is a distinct power of two, so all of them share the one warState int through
   * Tool.setBit and Tool.isBit.
   */
  private static final int WAR_STATE_IS_ATTACK = 2;
  private static final int WAR_STATE_IS_FIGHT_ROUND = 16;
  private static final int WAR_STATE_IS_FIRST_ENTER = 8;
  public static final int WAR_STATE_IS_INIT_SUCCESS = 1;
  private static final int WAR_STATE_IS_LOCK_TIME = 4;
  private static final int WAR_STATE_IS_READY_ROUND = 32;
  private static final int WAR_UI_IS_LOAD_REPORT_LIST = 4096;
  private static final int WAR_UI_IS_LOAD_VIEW_LIST = 2048;
  public byte armyLevel;
  public Vector armyList;
  public Model armySprite;
  public int bookNum;
  public WarBuild[] buildList;
  public Vector command1List;
  public Vector command2List;
  public UIHandler countryWarUI;
  public ImageSet imageSet;
  private boolean isNotViewWar;
  private boolean isTest;
  /**
   * Starts at 0, so the first logic call with an idle connection sends an update at once.
   */
  private long nextSysnTime;
  public Vector reportList;
  private byte round;
  /**
   * Absolute local time in milliseconds, computed in refreshWar from the interval the server
   * sends.
   */
  private long roundEndTime;
  private byte roundMax;
  private byte roundState;
  private short soldierAttack;
  private short soldierDefend;
  public Vector sortList;
  public int strength;
  public int strengthMax;
  /**
   * -1 means the player holds no slot; paint then draws the army at the player's own palace.
   */
  public byte mySlotPos = -1;
  public Vector viewArmyList;
  private int warState;
  /**
   * Text anchors read by paint: [0] round and phase lines, [1] attack soldier count, [2] defend
   * soldier count.
   */
  public int[][] drawXY = new int[3][2];
  /**
   * Per-slot rectangle read by paint as x, y, width, height, indexed by slot position.
   */
  public int[][] buildXY = new int[BUILD_NUM_MAX][4];
  /**连续收到战斗中状态的次数，超过3次时重新同步数据*/
  int battleStatusCount = 0;
  //</editor-fold>

  public static void clearCountryWar(boolean isShowPrompt)
  {
    //清空国战
    GameCanvas.countryWar = null;
    // The global is dropped first either way; only the stage-31 prompt case keeps the current
    // stage, while every other call switches to stage 13.
    if (isShowPrompt && GameCanvas.gStage == 31)
    {
      WorldMessage.addPromptMsg("国战已经结束！");
    }
    else
    {
      GameWorld.changeStage(13);
    }
  }

  /**
   * Joins the player's own army to slotPos; on success, layer action 121 is raised and mySlotPos
   * is recorded before the message is built.
   */
  public static void doAddArmy(UIHandler parent, CountryWar cw, int slotPos)
  {
    if (MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(slotPos, GameWorld.getPlayerID())))
    {
      if (parent != null)
      {
        parent.notifyLayerAction(121);
      }
      if (cw != null)
      {
        cw.mySlotPos = (byte)slotPos;
      }
      // Without an instance the verb defaults to garrison, because enemy-side detection needs the
      // attack flag.
      String msg = cw != null ? cw.getOpeBuildInfo(slotPos) : "驻守";
      UIHandler.alertMessage(Utilities.manageString("你已成功加入%U的军队，请耐心等候所有军队准备完成，国战即将开始！", msg + getBuildName(slotPos, false)));
    }
  }

  /**
   * Returns true only when a reply was parsed; the reply order is level, book count, strength, max
   * strength, then two counted WarCommand lists.
   */
  public static boolean doCommandList(CountryWar cw)
  {
    boolean flag = false;
    if (cw != null && MsgHandler.waitForRequest(MsgHandler.createCountryWarCommandList()))
    {
      Message msg = MsgHandler.getReceiveMsg();
      if (msg != null)
      {
        flag = true;
        cw.armyLevel = msg.getByte();
        cw.bookNum = msg.getInt();
        cw.strength = msg.getInt();
        cw.strengthMax = msg.getInt();
        // The mask does not make the count unsigned: a byte of -1 widens to 0xFFFFFFFF, masks to
        // 0xFFFF and casts back to -1, so counts work in 0..127 and a negative count leaves the
        // list empty.
        short size = (short)(msg.getByte() & 0xffff);
        cw.command1List = new Vector();
        for (int i = 0; i < size; i++)
        {
          cw.command1List.addElement(WarCommand.formBytes(msg));
        }
        size = (short)(msg.getByte() & 0xffff);
        cw.command2List = new Vector();
        for (int i1 = 0; i1 < size; i1++)
        {
          cw.command2List.addElement(WarCommand.formBytes(msg));
        }
      }
    }
    return flag;
  }

  /**
   * Needs the safe-lock check, an officer rank of 1..4 and a confirmation; any dialog result other
   * than 20 goes ahead with operation -3 on the army ID.
   */
  public static void doDeleteArmy(UIHandler parent, WarArmy war)
  {
    if (SafeLock.doSafeLockVerify() && war != null)
    {
      if (isOpeArmy(GameWorld.myPlayer))
      {
        String msg = "您确定要踢出军队【/c00FF00%U/p】吗？";
        if (UIHandler.waitForTwiceSureUI("踢出军队", Utilities.manageString(msg, war.getLeaderName()), 3) != 20 && MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(-3, war.getArmyID())))
        {
          // Sets status bit 1 locally without waiting for a refresh, then asks the parent layer to
          // redraw with action 122.
          war.setStatus(1, true);
          if (parent != null)
          {
            parent.notifyLayerAction(122);
          }
          UIHandler.alertMessage("成功踢出军队");
        }
      }
      else
      {
        UIHandler.alertMessage("只有将军或将军以上阶层才能操作军队");
      }
    }
  }

  /**
   * Sends the enter request with the viewing flag and waits; nothing from the reply is read here.
   */
  public static void doEnterWar(boolean isViewWar)
  {
    if (!MsgHandler.waitForRequest(MsgHandler.createCountryWarEnter(isViewWar)))
    {
      return;
    }
  }

  public static void doGetReportList(CountryWar cw)
  {
    // The load-once flag is set before the request, so a failed load is not retried until
    // clearWarStatusParam clears it.
    if (cw != null && !cw.isWarState(WAR_UI_IS_LOAD_REPORT_LIST))
    {
      cw.setWarState(WAR_UI_IS_LOAD_REPORT_LIST, true);
      if (MsgHandler.waitForRequest(MsgHandler.createWarTextInfo((byte)-1)))
      {
        Message msg = MsgHandler.getReceiveMsg();
        if (msg != null)
        {
          // Produces a flat list: each round contributes a header line followed by its report
          // strings. For example, rounds with 1 and 2 reports give 5 entries.
          cw.reportList = new Vector();
          byte size = msg.getByte();
          for (int i = 0; i < size; i++)
          {
            byte round = msg.getByte();
            byte report = msg.getByte();
            cw.reportList.addElement(Utilities.manageString("第%U回合：", round + ""));
            for (int j = 0; j < report; j++)
            {
              cw.reportList.addElement(msg.getString());
            }
          }
        }
      }
    }
  }

  /**
   * Same load-once guard as doGetReportList; the vector is created before the request, so callers
   * see an empty list rather than null when the request fails.
   */
  public static void doGetViewArmyList(CountryWar cw)
  {
    if (cw != null && !cw.isWarState(WAR_UI_IS_LOAD_VIEW_LIST))
    {
      cw.setWarState(WAR_UI_IS_LOAD_VIEW_LIST, true);
      cw.viewArmyList = new Vector();
      if (MsgHandler.waitForRequest(MsgHandler.createWarBattleList()))
      {
        Message msg = MsgHandler.getReceiveMsg();
        if (msg != null)
        {
          byte size = msg.getByte();
          for (int i = 0; i < size; i++)
          {
            byte num = msg.getByte();
            // An empty entry carries only its count byte, so skipping the other reads keeps the
            // stream aligned for the next entry.
            if (num > 0)
            {
              byte pos = msg.getByte();
              int leaderID = msg.getInt();
              String leaderName = msg.getString();
              WarArmy w = new WarArmy();
              w.armyPlayerNum = num;
              w.buildPos = pos;
              w.leader = new Model(leaderID, leaderName);
              cw.viewArmyList.addElement(w);
            }
          }
        }
      }
    }
  }

  /**
   * Moves another army into slotPos with the same rank and safe-lock checks; on success the army's
   * buildPos is updated locally to match.
   */
  public static void doInsertArmy(UIHandler parent, int slotPos, WarArmy war)
  {
    if (SafeLock.doSafeLockVerify() && war != null)
    {
      if (isOpeArmy(GameWorld.myPlayer))
      {
        if (MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(slotPos, war.getArmyID())))
        {
          war.setStatus(1, true);
          war.buildPos = (byte)slotPos;
          if (parent != null)
          {
            parent.notifyLayerAction(122);
          }
          UIHandler.alertMessage("成功插入军队");
        }
      }
      else
      {
        UIHandler.alertMessage("只有将军或将军以上阶层才能操作军队");
      }
    }
  }

  public static void doQuitCountryWar(CountryWar cw)
  {
    if (cw != null)
    {
      String msg = "您确定要离开国战战场吗？";
      // isNotViewWar false means the player is only watching, so the prompt talks about leaving
      // viewing mode.
      if (!cw.isNotViewWar())
      {
        msg = "您确定要离开观看模式吗？";
      }
      // Operation -2 with the player's own ID leaves the battle; the local state is cleared
      // without a prompt, which switches to stage 13.
      if (UIHandler.waitForTwiceSureUI("离开战场", msg, 3) != 20 && MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(-2, GameWorld.getPlayerID())))
      {
        clearCountryWar(false);
      }
    }
  }

  /**
   * State below 0 is an error, 1 means a battle is still in progress, 2 means the war ended, and
   * any other value carries a full refreshWar payload.
   */
  public static void doRefresh(Message msg)
  {
    if (msg != null)
    {
      byte state = msg.getByte();
      if (state < 0)
      {
        //出错
        UIHandler.errorMessage(msg.getString());
      }
      else
      {
        CountryWar cw = GameCanvas.countryWar;
        if (cw != null)
        {
          if (state == 1)
          {
            // Only consecutive in-progress replies count: any other state resets the counter. Four
            // 1s in a row trigger one world data resync and restart the count.
            cw.battleStatusCount++;
            if (cw.battleStatusCount > 3)
            {
              cw.battleStatusCount = 0;
              //重新同步数据
              MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
            }
          }
          else
          {
            cw.battleStatusCount = 0;
            if (state == 2)
            {
              clearCountryWar(false);
            }
            else
            {
              cw.refreshWar(msg);
            }
          }
        }
      }
    }
  }

  public static void doRemoveArmy(UIHandler parent, WarArmy war)
  {
    if (SafeLock.doSafeLockVerify() && war != null)
    {
      if (isOpeArmy(GameWorld.myPlayer))
      {
        String msg = "您确定要移出军队【/c00FF00%U/p】吗？";
        if (UIHandler.waitForTwiceSureUI("移出军队", Utilities.manageString(msg, war.getLeaderName()), 3) != 20 && MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(-1, war.getArmyID())))
        {
          war.setStatus(1, true);
          war.buildPos = -1;
          if (parent != null)
          {
            parent.notifyLayerAction(122);
          }
          UIHandler.alertMessage("成功移出军队");
        }
      }
      else
      {
        UIHandler.alertMessage("只有将军或将军以上阶层才能操作军队");
      }
    }
  }

  /**
   * Both states 1 and 2 end the war with a prompt; state 0 carries HP updates. The message must
   * not be null.
   */
  public static void doRoundNotice(Message msg)
  {
    byte state = msg.getByte();
    if (state == 1)
    {
      //国战已经结束
      clearCountryWar(true);
    }
    else if (state == 2)
    {
      //国战已经结束
      clearCountryWar(true);
    }
    else if (state == 0)
    {
      CountryWar cw = GameCanvas.countryWar;
      if (cw != null)
      {
        byte size = msg.getByte();
        for (int i = 0; i < size; i++)
        {
          byte pos = msg.getByte();
          // Masking and casting back to byte leaves the value unchanged, so HP values arrive in
          // -128..127.
          byte hp = (byte)(msg.getByte() & 0xffff);
          WarBuild b = cw.getBuildByPos(pos);
          if (b != null)
          {
            b.buildHP = hp;
          }
        }
        int oldHP = msg.getInt();
        int oldMP = msg.getInt();
        Player myselft = GameWorld.myPlayer;
        if (myselft != null)
        {
          myselft.hp = oldHP;
          myselft.mp = oldMP;
        }
        int petHP = msg.getInt();
        // Pet MP is present in the stream only when pet HP is non-negative, so a negative pet HP
        // ends the message.
        if (petHP >= 0)
        {
          int petMP = msg.getInt();
          MyPet p = (MyPet)myselft.getPet();
          if (p != null)
          {
            p.hp = petHP;
            p.mp = petMP;
          }
        }
        UIHandler.updateWorldPlayerInfoUI();
        UIHandler.updateCountryWarUI(cw.countryWarUI, false);
      }
    }
  }

  /**
   * If the slot is blocked, explains why; during a ready round, opens the build info; during a
   * fight, opens the battle status screen.
   */
  public static void doUIOpeTouchBuild(UIHandler parent, CountryWar cw, int buildPos)
  {
    if (cw != null)
    {
      if (!cw.isCanPass(buildPos))
      {
        UIHandler.alertMessage(Utilities.manageString("目前您还没办法%U", cw.getOpeBuildInfo(buildPos) + getBuildName(buildPos, false)));
      }
      else if (cw.isReadyRound())
      {
        UIHandler.createWarBuildInfo(parent, cw, buildPos);
      }
      else
      {
        UIHandler.createCountryWarStatusUI(cw);
      }
    }
  }

  /**
   * Returns true only when the server answers with a non-negative state for the command's did; a
   * negative state shows the server's error text.
   */
  public static boolean doUseCommand(WarCommand wc)
  {
    boolean flag = false;
    if (SafeLock.doSafeLockVerify() && wc != null)
    {
      if (MsgHandler.waitForRequest(MsgHandler.createCountryWarUseCommand(wc.did)))
      {
        Message msg = MsgHandler.getReceiveMsg();
        if (msg != null)
        {
          int state = msg.getByte();
          if (state < 0)
          {
            //失败
            UIHandler.errorMessage(msg.getString());
          }
          else
          {
            flag = true;
            //成功
            UIHandler.alertMessage(Utilities.manageString("使用计谋%U成功", wc.getNameInfo()));
          }
        }
      }
    }
    return flag;
  }

  /**
   * 获取兵力列表
   * @param cw
   * @param content
   * @param page
   * @param pageSize
   * @return
   */
  public static Object[] doWarArmyList(CountryWar cw, int content, int page, int pageSize)
  {
    // Returns {armyList, total count as Integer}, or null when there is no reply; cw must be
    // non-null once a reply arrives, because its armyList is replaced.
    Object obj[] = null;
    if (MsgHandler.waitForRequest(MsgHandler.createCountryWarArmyList(content, page, pageSize)))
    {
      Message msg = MsgHandler.getReceiveMsg();
      if (msg != null)
      {
        obj = new Object[2];
        short totalNum = msg.getShort();
        byte list = msg.getByte();
        cw.armyList = new Vector();
        for (int i = 0; i < list; i++)
        {
          cw.armyList.addElement(WarArmy.fromBytes(msg));
        }
        obj[0] = cw.armyList;
        obj[1] = new Integer(totalNum);
      }
    }
    return obj;
  }

  /**
   * 获取建筑名
   * @param buildPos
   * @return
   */
  public static String getBuildName(int buildPos, boolean isLongName)
  {
    // Positions outside 0..11 keep this generic name. With isLongName, a side suffix is added:
    // slot 7 gives the upper wall name plus the defend suffix.
    String name = "建筑";
    switch (buildPos)
    {
      case SLOTPOS_ATTACK_PALACE:
      case SLOTPOS_DEFEND_PALACE:
      {
        name = "皇宫";
      }
      break;
      case SLOTPOS_ATTACK_DOWN_TOWER:
      case SLOTPOS_DEFEND_DOWN_TOWER:
      {
        name = "下箭塔";
      }
      break;
      case SLOTPOS_ATTACK_MIDDLE_TOWER:
      case SLOTPOS_DEFEND_MIDDLE_TOWER:
      {
        name = "中箭塔";
      }
      break;
      case SLOTPOS_ATTACK_UP_TOWER:
      case SLOTPOS_DEFEND_UP_TOWER:
      {
        name = "上箭塔";
      }
      break;
      case SLOTPOS_ATTACK_DOWN_WALL:
      case SLOTPOS_DEFEND_DOWN_WALL:
      {
        name = "下城墙";
      }
      break;
      case SLOTPOS_ATTACK_UP_WALL:
      case SLOTPOS_DEFEND_UP_WALL:
      {
        name = "上城墙";
      }
      break;
    }
    if (isLongName)
    {
      name += isAttackBuildPos(buildPos) ? "(攻)" : "(守)";
    }
    return name;
  }

  /**
   * Yields the phase label followed by a colon, which paint measures to place the countdown after
   * it.
   */
  private String getRoundStateStr()
  {
    String str = "未知";
    if (roundState == ROUND_READY)
    {
      str = "准备";
    }
    else if (roundState == ROUND_FIGHT)
    {
      str = "战斗";
    }
    return str + ":";
  }

  public static int getWindowBuildPos(GWindow win)
  {
    // Widget event types are slot position plus one, so event type 1 maps to slot 0; -1 when there
    // is no window or no focused widget.
    return win != null && win.focusWidget != null ? win.focusWidget.getEventType() - 1 : -1;
  }

  private void initArmySprite()
  {
    // Any exception leaves armySprite unset, and paint then skips drawing the army.
    try
    {
      Player myselft = GameWorld.myPlayer;
      if (myselft != null)
      {
        GameSprite gs = myselft.getPlayerSprite();
        int leaderID = myselft.getLeaderID();
        Model m = GameWorld.getModel(leaderID);
        // The leader's sprite takes precedence when the leader model is known; otherwise the
        // player's own sprite is cloned.
        if (m != null && m.getPlayerSprite() != null)
        {
          gs = m.getPlayerSprite();
        }
        armySprite = new Model((byte)3);
        // Direction 0 for the attacking side and 1 for the defending side, so the army faces the
        // enemy.
        armySprite.setDir((byte)0);
        if (!isWarState(WAR_STATE_IS_ATTACK))
        {
          armySprite.setDir((byte)1);
        }
        armySprite.setPlayerSprite(GameSprite.cloneSprite(gs));
        armySprite.setAnimationByDir(false);
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Returns the result of the first updateCountryWarUI call, or false if any step throws; the
   * UIObject must be bound to this instance before that update runs.
   */
  private final boolean initUI()
  {
    boolean flag = false;
    try
    {
      countryWarUI = UIHandler.createUIFromXML(130);
      UIObject uio = UIObject.getUIObj(countryWarUI);
      uio.setCountryWar(this);
      countryWarUI.setDefaultListener();
      countryWarUI.show();
      imageSet = ImageSet.createImageSet("/common/", (short)12);
      UIHandler.updateWorldPlayerInfoUI();
      WorldMessage.initWorldShowLocation(countryWarUI, false);
      flag = UIHandler.updateCountryWarUI(countryWarUI, true);
    }
    catch (Exception e)
    {
    }
    return flag;
  }

  public static boolean isAttackBuildPos(int buildPos)
  {
    // True for slots 0..5; any negative or defend-side value is false.
    return buildPos >= SLOTPOS_ATTACK_PALACE && buildPos <= SLOTPOS_ATTACK_DOWN_TOWER;
  }

  public static boolean isOpeArmy(Player player)
  {
    // True only for country ranks 1 to 4 inclusive; a null player is false.
    boolean flag = true;
    if (player != null)
    {
      byte rank = player.getCountryRank();
      if (rank >= 0x01 && rank <= 0x04)
      {
        return flag;
      }
    }
    flag = false;
    return flag;
  }

  /**
   * 判断是否能操作计谋
   * @param player
   * @return
   */
  public static boolean isOpeCommand(Player player)
  {
    // Narrower than isOpeArmy: only ranks 1 and 3 may use stratagems.
    boolean flag = true;
    if (player != null)
    {
      byte rank = player.getCountryRank();
      if (rank == 1
        || rank == 3)
      {
        return flag;
      }
    }
    flag = false;
    return flag;
  }

  private void paintBuildInfo(Graphics g)
  {
    if (buildList == null || imageSet == null)
    {
      return;
    }
    // Entries whose position falls outside buildXY are skipped, so malformed positions cannot
    // index past the array.
    for (int i = 0; i < buildList.length; i++)
    {
      WarBuild bd = buildList[i];
      if (bd != null)
      {
        byte pos = bd.buildPos;
        if (pos < 0 || pos >= buildXY.length)
        {
          continue;
        }

        if (bd.armyNum > 0)
        {
          int armyX = buildXY[pos][0] + 5;
          // Army icons start 5 px in from the left, at two-thirds of the slot height less 10. For
          // example, with a height of 50, integer division gives 50/3*2 = 32, then 32 - 10 = 22.
          int armyY = buildXY[pos][1] + buildXY[pos][3] / 3 * 2 - 10;
          int fw = imageSet.getFrameWidth(IMAGESET_ARMY);
          int fh = imageSet.getFrameHeight(IMAGESET_ARMY);
          int posX = armyX;
          for (int ii = 0; ii < bd.armyNum; ii++)
          {
            imageSet.drawFrame(g, IMAGESET_ARMY, posX, armyY, 0, Graphics.LEFT | Graphics.TOP);
            // Icons overlap by 2 px. After the fourth icon (ii == 3) the row wraps once, so 6
            // armies draw as 4 on the first row and 2 below.
            posX += fw - 2;
            if (ii == 3)
            {
              armyY += fh - 2;
              posX = armyX;
            }
          }
        }
        if (bd.buildHP > 0)
        {
          // HP column sits 15 px in from the right edge; the outline is sized for buildHPMax
          // frames and filled with buildHP frames downward, so 3 of 5 shows three filled cells in
          // a five-cell box.
          int hpX = buildXY[pos][0] + buildXY[pos][2] - 15;
          int hpY = buildXY[pos][1] + 5;
          int hpW = imageSet.getFrameWidth(IMAGESET_HP_OK);
          int hpH = imageSet.getFrameHeight(IMAGESET_HP_OK);
          g.setColor(0x00ffffff);
          g.drawRect(hpX - 1, hpY - 1, hpW + 1, bd.buildHPMax * hpH + 1);
          for (int j = 0; j < bd.buildHP; j++)
          {
            imageSet.drawFrame(g, IMAGESET_HP_OK, hpX, hpY, 0, Graphics.LEFT | Graphics.TOP);
            hpY += hpH;
          }
        }
      }
    }
  }

  private void setWarState(int flag, boolean flog)
  {
    // Sets or clears the given bit without touching the other flags.
    warState = Tool.setBit(flog, flag, warState);
  }

  /**
   * 清空兵力数
   */
  public void clearBuildArmyNum()
  {
    // Run by refreshWar before occupancy is applied, so buildings missing from an update show zero
    // armies rather than stale counts.
    if (buildList != null)
    {
      for (int i = 0; i < buildList.length; i++)
      {
        WarBuild bd = buildList[i];
        if (bd != null)
        {
          bd.clearArmyNum();
        }
      }
    }
  }

  /**
   * 清空状态数据
   */
  public void clearWarStatusParam()
  {
    // Clearing the load-once bits lets the next doGetViewArmyList and doGetReportList fetch again.
    viewArmyList = null;
    setWarState(WAR_UI_IS_LOAD_VIEW_LIST, false);
    reportList = null;
    setWarState(WAR_UI_IS_LOAD_REPORT_LIST, false);
  }

  /**
   * Read order: test flag, viewing flag, round max, attack flag, buildings, the refreshWar block,
   * then per-building powers. Any exception returns false, and the init-success bit stays unset.
   */
  public boolean fromMsg(Message msg)
  {
    try
    {
      byte pos;
      isTest = msg.getBoolean();
      isNotViewWar = msg.getBoolean();
      roundMax = msg.getByte();
      setWarState(WAR_STATE_IS_ATTACK, msg.getBoolean());
      byte num = msg.getByte();
      // buildList is sized to the server's count, not to BUILD_NUM_MAX; getBuildByPos searches it
      // by buildPos, not by index.
      buildList = new WarBuild[num];
      for (byte i = 0; i < num; i++)
      {
        pos = msg.getByte();
        short hp = (short)(msg.getByte() & 0xffff);
        short hpMax = (short)(msg.getByte() & 0xffff);
        byte sz = msg.getByte();
        WarBuild bd = new WarBuild(pos, hp, hpMax);
        bd.buildLevel = sz;
        buildList[i] = bd;
      }
      refreshWar(msg);
      num = msg.getByte();
      for (int i = 0; i < num; i++)
      {
        pos = msg.getByte();
        short power1 = (short)(msg.getByte() & 0xffff);
        short power2;
        short powerValue1 = 0;
        if (power1 > 0)
        {
          // A power value follows only when its power is positive, so both reads depend on the
          // preceding byte.
          powerValue1 = msg.getShort();
        }
        power2 = (short)(msg.getByte() & 0xffff);
        short powerValue2 = 0;
        if (power2 > 0)
        {
          powerValue2 = msg.getShort();
        }
        WarBuild bd = getBuildByPos(pos);
        if (bd != null)
        {
          bd.power1 = power1;
          bd.powerValue1 = powerValue1;
          bd.power2 = power2;
          bd.powerValue2 = powerValue2;
        }
      }
    }
    catch (Exception e)
    {
      return false;
    }
    // Set only after the whole snapshot has parsed.
    setWarState(WAR_STATE_IS_INIT_SUCCESS, true);
    return true;
  }

  public WarArmy getArmyByList(int index)
  {
    WarArmy wa = null;
    // Returns null for any index outside the current list, including when the list is empty or
    // null.
    if (armyList != null && !armyList.isEmpty() && index >= 0 && index < armyList.size())
    {
      wa = (WarArmy)armyList.elementAt(index);
    }
    return wa;
  }

  public WarBuild getBuildByPos(int slotPos)
  {
    // Linear search by slot; buildList must already exist, so fromMsg has to run first. A slot
    // with no building returns null.
    for (int i = 0; i < buildList.length; i++)
    {
      WarBuild bd = buildList[i];
      if (bd != null && bd.buildPos == slotPos)
      {
        return bd;
      }
    }
    return null;
  }

  public String getBuildHP(int buildPos)
  {
    // Slots without a building report "0".
    String info = "0";
    WarBuild bd = getBuildByPos(buildPos);
    if (bd != null)
    {
      info = bd.getHPInfo();
    }
    return info;
  }

  public int getBuildIcon(int buildPos)
  {
    // Returns frame indexes matching the IMAGESET_ constants. Palaces are checked before
    // passability, so they never show the blocked frame.
    int iconID = 4;//已摧毁的建筑
    WarBuild bd = getBuildByPos(buildPos);
    if (bd != null && !bd.isDestroy())
    {
      if (buildPos == SLOTPOS_ATTACK_PALACE)
      {
        return 0;
      }
      if (buildPos == SLOTPOS_DEFEND_PALACE)
      {
        return 11;
      }
      if (!isCanPass(buildPos))
      {
        iconID = 5;
      }
      else
      {
        boolean isAttacker = isWarState(WAR_STATE_IS_ATTACK);
        boolean isAttackPos = isAttackBuildPos(buildPos);
        // A slot is an enemy slot when its side differs from ours. For example, a defender viewing
        // passable slot 2 gets frame 3.
        if ((isAttacker && !isAttackPos) || !isAttacker && isAttackPos)
        {
          iconID = 3;//敌方建筑
        }
        else//是我方的建筑
        {
          switch (buildPos)
          {
            case SLOTPOS_ATTACK_DOWN_TOWER:
            case SLOTPOS_ATTACK_MIDDLE_TOWER:
            case SLOTPOS_ATTACK_UP_TOWER:
            case SLOTPOS_DEFEND_DOWN_TOWER:
            case SLOTPOS_DEFEND_MIDDLE_TOWER:
            case SLOTPOS_DEFEND_UP_TOWER:
            {
              iconID = 2;//箭塔
            }
            break;
            case SLOTPOS_ATTACK_DOWN_WALL:
            case SLOTPOS_ATTACK_UP_WALL:
            case SLOTPOS_DEFEND_DOWN_WALL:
            case SLOTPOS_DEFEND_UP_WALL:
            {
              iconID = 1;//城墙
            }
            break;
          }
        }
      }
    }
    return iconID;
  }

  public String getFirstEnterInfo()
  {
    String info = "";
    // Defenders get a third victory condition, holding their own palace.
    if (!isWarState(WAR_STATE_IS_ATTACK))
    {
      info += "胜利条件（达到以下条件之一）：\n1. 10回合内攻陷对方皇宫\n2. 10回合内让对方兵力值减少为0\n";
      info += "3. 10回合内我方皇宫不被攻陷\n\n";
    }
    else
    {
      info += "胜利条件（达到以下条件之一）：\n1. 10回合内攻陷对方皇宫\n2. 10回合内让对方兵力值减少为0\n";
    }
    info += "你现在的身份是预备军，请先选择可进入的据点。只有正式加入军队后，才能参与国战。将军或将军以上官阶，可通过军权调度军队。";
    return info;
  }

  public byte getMyPalace()
  {
    // Slot 0 for attackers, slot 6 for defenders; paint uses it when mySlotPos is not set.
    return isWarState(WAR_STATE_IS_ATTACK) ? SLOTPOS_ATTACK_PALACE : SLOTPOS_DEFEND_PALACE;
  }

  public String getOpeBuildInfo(int buildPos)
  {
    // Verb for the action on a slot: attack on enemy slots, garrison on our own.
    return isEnemyBuildPos(buildPos) ? "进攻" : "驻守";
  }

  /**
   * 获取战斗回合结束后的战报信息
   * @return
   */
  public String getRoundFightToReadyInfo()
  {
    // Each row pairs an attack slot with its mirror defend slot, built from the current soldier
    // counts and building HP.
    StringBuffer sb = new StringBuffer();
    sb.append("              攻方   :   守方\n");
    sb.append("兵力值  " + soldierAttack + "   :   " + soldierDefend + "\n");
    sb.append("皇宫  " + getBuildHP(SLOTPOS_ATTACK_PALACE) + "   :   " + getBuildHP(SLOTPOS_DEFEND_PALACE) + "\n");
    sb.append("上城墙   " + getBuildHP(SLOTPOS_ATTACK_UP_WALL) + "   :   " + getBuildHP(SLOTPOS_DEFEND_UP_WALL) + "\n");
    sb.append("下城墙   " + getBuildHP(SLOTPOS_ATTACK_DOWN_WALL) + "   :   " + getBuildHP(SLOTPOS_DEFEND_DOWN_WALL) + "\n");
    sb.append("上箭塔   " + getBuildHP(SLOTPOS_ATTACK_UP_TOWER) + "   :   " + getBuildHP(SLOTPOS_DEFEND_UP_TOWER) + "\n");
    sb.append("中箭塔   " + getBuildHP(SLOTPOS_ATTACK_MIDDLE_TOWER) + "   :   " + getBuildHP(SLOTPOS_DEFEND_MIDDLE_TOWER) + "\n");
    sb.append("下箭塔  " + getBuildHP(SLOTPOS_ATTACK_DOWN_TOWER) + "   :   " + getBuildHP(SLOTPOS_DEFEND_DOWN_TOWER) + "\n");
    return sb.toString();
  }

  /**
   * 获取准备到战斗回合的信息
   * @return
   */
  public String getRoundReadyToFightInfo()
  {
    return "进入战斗阶段，可以打开军权->视察战况->观战列表参看他人的战斗情况！";
  }

  public ListPlayer getSortListPlayer(int index)
  {
    ListPlayer lp = null;
    if (sortList != null && !sortList.isEmpty() && index >= 0 && index < sortList.size())
    {
      lp = (ListPlayer)sortList.elementAt(index);
    }
    return lp;
  }

  public boolean handleKey(int key)
  {
    // Returns false only when there is no UI; otherwise the key is passed to the UI and counts as
    // handled.
    if (countryWarUI == null)
    {
      return false;
    }
    countryWarUI.handleKey(key);
    return true;
  }

  public boolean handleMouse()
  {
    boolean evented = false;
    if (countryWarUI == null)
    {
      return evented;
    }
    // Reads the released-pointer position; -1 in either coordinate means no release this frame.
    int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
    int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
    if (x != -1 && y != -1)
    {
      GameView.setPointer(x, y, 1);
      GContainer con = countryWarUI.getFrameContainer();
      if (con != null)
      {
        GWidget gw = con.searchPressGWidget(x, y);
        if (gw != null)
        {
          // The touched widget becomes both the action and focus widget before action 0 is raised,
          // so listeners see it as the target.
          countryWarUI.setActionGWidget(gw);
          UIHandler.setWindowFoucsGWidget(gw);
          countryWarUI.notifyLayerAction(0);
          evented = true;
        }
      }
    }
    return evented;
  }

  /**
   * 初始化
   */
  public void init()
  {
    // Arms the lock-time notice so logic shows it once, when the first ready round enters its last
    // ten seconds.
    setWarState(WAR_STATE_IS_LOCK_TIME, true);
    initUI();
    initArmySprite();
  }

  public boolean isCanPass(int buildPos)
  {
    // Missing buildings are not passable; towers and other slots are always passable.
    boolean flag = false;
    WarBuild bd = getBuildByPos(buildPos);
    if (bd == null)
    {
      return flag;
    }
    switch (buildPos)
    {
      case SLOTPOS_ATTACK_PALACE://攻方皇宫
      case SLOTPOS_DEFEND_PALACE://守方皇宫
      {
        // A palace opens once either wall on its own side is destroyed.
        flag = isCanPass(buildPos == SLOTPOS_ATTACK_PALACE ? new int[]
        {
          SLOTPOS_ATTACK_UP_WALL,
          SLOTPOS_ATTACK_DOWN_WALL
        } : new int[]
        {
          SLOTPOS_DEFEND_UP_WALL,
          SLOTPOS_DEFEND_DOWN_WALL
        });
      }
      break;
      case SLOTPOS_ATTACK_UP_WALL://攻方上城墙
      case SLOTPOS_DEFEND_UP_WALL://守方上城墙
      {
        // An upper wall opens once its side's upper or middle tower is destroyed; the lower wall
        // uses the lower or middle tower. For example, destroying slot 4 opens both attack walls.
        flag = isCanPass(buildPos == SLOTPOS_ATTACK_UP_WALL ? new int[]
        {
          SLOTPOS_ATTACK_UP_TOWER,
          SLOTPOS_ATTACK_MIDDLE_TOWER
        } : new int[]
        {
          SLOTPOS_DEFEND_UP_TOWER,
          SLOTPOS_DEFEND_MIDDLE_TOWER
        });
      }
      break;
      case SLOTPOS_ATTACK_DOWN_WALL://攻方下城墙
      case SLOTPOS_DEFEND_DOWN_WALL://守方下城墙
      {
        flag = isCanPass(buildPos == SLOTPOS_ATTACK_DOWN_WALL ? new int[]
        {
          SLOTPOS_ATTACK_DOWN_TOWER,
          SLOTPOS_ATTACK_MIDDLE_TOWER
        } : new int[]
        {
          SLOTPOS_DEFEND_DOWN_TOWER,
          SLOTPOS_DEFEND_MIDDLE_TOWER
        });
      }
      break;
      default:
      {
        flag = true;
      }
      break;
    }
    return flag;
  }

  /**
   * 只要其中任一建筑已被摧毁即可通过
   */
  public boolean isCanPass(int slotPos[])
  {
    // An empty array gives false.
    boolean flag = false;
    for (int i = 0; i < slotPos.length; i++)
    {
      WarBuild bd = getBuildByPos(slotPos[i]);
      if (bd != null && bd.isDestroy())
      {
        flag = true;
        break;
      }
    }
    return flag;
  }

  public boolean isEnemyBuildPos(int slotPos)
  {
    boolean isAttacker = isWarState(WAR_STATE_IS_ATTACK);
    boolean isAttackPos = isAttackBuildPos(slotPos);
    // True when the player's side and the slot's side differ.
    return isAttacker && !isAttackPos || !isAttacker && isAttackPos;
  }

  /**
   * 准备回合是否已进入锁定时间
   * @return
   */
  public boolean isLockTime()
  {
    // Also stays true after the end time passes, because the difference turns negative. With 8000
    // ms left, it is already true.
    return roundState == ROUND_READY && roundEndTime - System.currentTimeMillis() < LOCK_TIME;
  }

  public boolean isNotViewWar()
  {
    return isNotViewWar;
  }

  public boolean isReadyRound()
  {
    return roundState == ROUND_READY;
  }

  public boolean isWarState(int flag)
  {
    return Tool.isBit(flag, warState);
  }

  public void logic(int key)
  {
    if (armySprite != null)
    {
      armySprite.logic();
    }
    // The notice bit is cleared once shown and re-armed by refreshWar during each fight round, so
    // the notice appears once per ready round.
    if (isLockTime() && isWarState(WAR_STATE_IS_LOCK_TIME))
    {
      WorldMessage.addNoticeMsg("/c00FF00距离战斗时间不到10秒，请各位玩家做好准备！/p");
      setWarState(WAR_STATE_IS_LOCK_TIME, false);
    }
    if (!isWarState(WAR_STATE_IS_FIRST_ENTER))
    {
      UIHandler.alertMessage(GameText.getText(15), getFirstEnterInfo(), 6, true);
      setWarState(WAR_STATE_IS_FIRST_ENTER, true);
    }
    // READY_ROUND is set by every ready update; the message fires on the first frame after the
    // state becomes fight, then the bit is cleared.
    if (roundState == ROUND_FIGHT && isWarState(WAR_STATE_IS_READY_ROUND))
    {
      UIHandler.alertMessage(getRoundReadyToFightInfo());
      setWarState(WAR_STATE_IS_READY_ROUND, false);
    }
    if (roundState == ROUND_READY && isWarState(WAR_STATE_IS_FIGHT_ROUND))
    {
      // Shows the report for the round just fought. A ready update carrying round 3 produces the
      // round-2 report built from the current totals.
      UIHandler.alertMessage(Utilities.manageString("第%U回合战报", (round - 1) + ""), getRoundFightToReadyInfo(), 6, true);
      setWarState(WAR_STATE_IS_FIGHT_ROUND, false);
    }

    handleMouse();
    handleKey(key);
    // Polls only when there is no connection or it is idle; nextSysnTime advances only on send, so
    // a busy connection defers the poll rather than skipping it.
    if (MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy())
    {
      if (System.currentTimeMillis() >= nextSysnTime)
      {
        MsgHandler.sendRequest(MsgHandler.createCountryWarUpdate());
        nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
      }
    }
  }

  /** Draw */
  public void paint(Graphics g)
  {
    if (countryWarUI != null)
    {
      countryWarUI.draw(g);
    }
    if (armySprite != null && armySprite.getPlayerSprite() != null)
    {
      // Falls back to the player's palace when mySlotPos is outside 0..11; the sprite is anchored
      // at the horizontal center of the slot's bottom edge.
      byte slotPos = mySlotPos >= 0 && mySlotPos < BUILD_NUM_MAX ? mySlotPos : getMyPalace();
      int armyDrawX = buildXY[slotPos][0];
      int armyOffsetX = buildXY[slotPos][2] / 2;
      int armyDrawY = buildXY[slotPos][1];
      int armyOffsetY = buildXY[slotPos][3];
      armySprite.getPlayerSprite().draw(g, armyDrawX + armyOffsetX, armyDrawY + armyOffsetY);
    }
    int drawX = drawXY[0][0];
    int drawY = drawXY[0][1];
    // Round counter drawn as current/max.
    GameView.drawBorderString(g, 0, 0x00ffffff, Utilities.manageString("回合数:%U", round + "/" + roundMax), drawX, drawY, Graphics.LEFT | Graphics.TOP);
    int diffY = (Utilities.FONT_HEIGHT + 1);
    drawY += diffY;
    String info = getRoundStateStr();
    GameView.drawBorderString(g, 0, 0x00ffffff, info, drawX, drawY, Graphics.LEFT | Graphics.TOP);
    drawX += Utilities.FONT.stringWidth(info) + 5;
    // Once the local end time passes, a waiting text replaces the countdown until the next
    // refreshWar resets roundEndTime.
    if (System.currentTimeMillis() > roundEndTime)
    {
      GameView.drawBorderString(g, 0, 0x00ffffff, "时间到请等待", drawX, drawY, Graphics.LEFT | Graphics.TOP);
    }
    else
    {
      Utilities.drawPlanTime(g, roundEndTime, drawX, drawY, Graphics.LEFT | Graphics.TOP);
    }
    drawX = drawXY[1][0];
    drawY = drawXY[1][1];
    GameView.drawBorderString(g, 0, 0x00ffffff, soldierAttack + "", drawX, drawY, Graphics.LEFT | Graphics.TOP);
    drawX = drawXY[2][0];
    drawY = drawXY[2][1];
    GameView.drawBorderString(g, 0, 0x00ffffff, soldierDefend + "", drawX, drawY, Graphics.LEFT | Graphics.TOP);

    paintBuildInfo(g);

    // Viewers get a centered yellow label.
    if (!isNotViewWar)
    {
      GameView.drawBorderString(g, 0, 0x00ffff00, "观看模式中", GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, Graphics.HCENTER | Graphics.TOP);
    }
  }

  /**
   * 刷新
   * @param msg
   */
  public void refreshWar(Message msg)
  {
    // Read order: round, phase, interval in ms, attack and defend soldiers, our slot, then
    // occupancy entries of position, army count and state. fromMsg and doRefresh both rely on this
    // layout.
    round = msg.getByte();
    roundState = msg.getByte();
    if (roundState == ROUND_READY)
    {
      //进入准备回合
      setWarState(WAR_STATE_IS_READY_ROUND, true);
    }
    else if (roundState == ROUND_FIGHT)
    {
      //进入战斗回合
      setWarState(WAR_STATE_IS_FIGHT_ROUND, true);
    }
    int roundInterval = msg.getInt();
    // The interval is relative, so the end time follows the local clock. For example, 30000 gives
    // now + 30 s.
    roundEndTime = System.currentTimeMillis() + roundInterval;
    soldierAttack = msg.getShort();
    soldierDefend = msg.getShort();
    mySlotPos = msg.getByte();
    // Occupancy is rebuilt from zero on every refresh.
    clearBuildArmyNum();
    byte hold = msg.getByte();
    for (int i = 0; i < hold; i++)
    {
      byte pos = msg.getByte();
      byte num = msg.getByte();
      byte state = msg.getByte();
      WarBuild bd = getBuildByPos(pos);
      if (bd != null)
      {
        bd.setArmyNum(num, state);
      }
    }

    if (roundState == ROUND_FIGHT)
    {
      // Re-arms the lock notice during each fight so the next ready round can show it again.
      setWarState(WAR_STATE_IS_LOCK_TIME, true);
    }
  }
}
