/*
 * Runs the country siege activity: static handlers react to server messages (entry, refresh,
 * score, end) and to player actions (activate, fight, quit), while one instance kept in
 * GameCanvas.countryBoss holds the parsed battle state. processCountryBoss builds an instance,
 * fills it through doEntryCountryBoss, calls init and only then publishes it and changes stage.
 * While it is live, logic runs once per frame: it advances the player sprite, resolves status
 * flags into prompts, routes pointer and key input to the UI, and sends a refresh request every
 * 5000 ms when the connection is idle. A status bitmask links the message handlers to the frame
 * logic, and paint draws the UI, the sprite over the player's slot and the countdown.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CountryBoss {
   /**
    * The twelve IMAGESET_* constants take each value from 0 to 11 exactly once.
    */
   private static final byte IMAGESET_ARMY = 6;
   private static final byte IMAGESET_ATTACK_PALACE = 0;
   private static final byte IMAGESET_ATTACK_VALUE = 9;
   private static final byte IMAGESET_DEFEND_PALACE = 11;
   private static final byte IMAGESET_DEFEND_VALUE = 10;
   public static final byte IMAGESET_DESTROY = 4;
   private static final byte IMAGESET_ENEMY = 3;
   private static final byte IMAGESET_HP_NO = 8;
   private static final byte IMAGESET_HP_OK = 7;
   private static final byte IMAGESET_NOPASS = 5;
   private static final byte IMAGESET_TOWER = 2;
   private static final byte IMAGESET_WALL = 1;
   /**
    * Status flags are distinct powers of two, so each owns one bit of status and several can be
    * set at once; the methods below use the literal values 1, 2, 4, 8 and 16.
    */
   public static final int STATUS_FIGHT_EXIT = 4;
   public static final int STATUS_FIGHT_FAIL = 8;
   public static final int STATUS_FIGHT_SCORE = 16;
   public static final int STATUS_FIGHT_START = 2;
   private static final int STATUS_FIRST_ENTER = 1;
   /**
    * Matches the 5000 ms refresh interval that logic uses when it schedules nextSysnTime.
    */
   private static final int SYSN_TIME = 5000;
   /**
    * The country* fields hold the per-resource amounts and the countryall* fields hold the totals;
    * getBattleResource prints each pair as total minus amount over total, and getSourceInfo lists
    * the positive amounts.
    */
   public int countryIron;
   public int countryRock;
   public int countryWood;
   public int countryallIron;
   public int countryallRock;
   public int countryallWood;
   public int countryallmoney1;
   public int countryallmoney3;
   public int countrymoney1;
   public int countrymoney3;
   /**
    * devote is the contribution total from the entry payload, while nowdevote is the latest fight
    * score, kept until doAskContinue shows it and resets it to 0.
    */
   private int devote;
   /**
    * Absolute time in milliseconds, compared with System.currentTimeMillis by isTimeOut and used
    * by paint for the countdown.
    */
   private long endTime;
   /**
    * One-based slot of the player: myPos - 1 indexes bossList and bossXY, so 0 or a value past the
    * array end selects no boss and draws no sprite.
    */
   private byte myPos;
   /**
    * Starts at 0, so the first logic call sends a refresh at once if the connection is free.
    */
   private long nextSysnTime;
   private int nowdevote;
   /**
    * Starts with every bit clear, so the first logicOther call shows the first-enter prompt.
    */
   private int status = 0;
   private Boss[] bossList = null;
   public UIHandler countryBossUI = null;
   public ImageSet imageSet = null;
   public ImageSet numSet = null;
   private Model spriteModel = null;
   /**
    * Not set in this class; paint reads each row as x, y, width, height of a slot.
    */
   public int[][] bossXY = null;
   /**
    * Row 0 gives the countdown position, which stays at 0, 0 unless another class assigns it.
    */
   public int[][] drawXY = new int[1][2];

   /**
    * Always drops the global instance and resets the weather. When a prompt is asked for and the
    * stage is 31, the player only sees a message and stays on that stage; in every other case the
    * stage changes to 13.
    */
   public static void clearCountryBoss(boolean showPrompt) {
      GameCanvas.countryBoss = null;
      Weather.update((byte)0);
      if(showPrompt && GameCanvas.gStage == 31) {
         WorldMessage.addPromptMsg("国家攻城已经结束,您的上一场战斗未能获得贡献度，请尽快离开副本！");
      } else {
         GameWorld.changeStage(13);
      }

   }

   /**
    * Works in two requests. Message 14550 fetches an info text, or an error when the first byte is
    * negative. Message 14549 is sent only when the confirm dialog returns 10 and the safe-lock
    * check passes. A negative byte in either reply shows the server's error string.
    */
   public static void doCountryBossActivity() {
      if(MsgHandler.waitForRequest(new Message(14550))) {
         Message infoMsg = MsgHandler.getReceiveMsg();
         if(infoMsg != null) {
            if(infoMsg.getByte() < 0) {
               UIHandler.alertMessage(infoMsg.getString());
            } else {
               String info = infoMsg.getString();
               if(UIHandler.waitForTwiceSureUI(GameText.getText(15), info, 3) == 10 && SafeLock.doSafeLockVerify() && MsgHandler.waitForRequest(new Message(14549))) {
                  Message activateMsg = MsgHandler.getReceiveMsg();
                  if(activateMsg != null) {
                     if(activateMsg.getByte() < 0) {
                        UIHandler.alertMessage(activateMsg.getString());
                     } else {
                        UIHandler.alertMessage("国家已经激活国家攻城，所有国民请在系统开启活动后，准时参战。");
                        return;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Reads the end flag first and then the power byte, in that order; the power value is stored
    * even when the activity continues, and the instance is cleared, with a prompt, only when the
    * flag is true.
    */
   public static void doCountryBossEnd(Message message) {
      if(message != null) {
         Player player = GameWorld.myPlayer;
         if(player != null) {
            boolean isEnd = message.getBoolean();
            player.countrypowerValue = message.getByte();
            if(isEnd) {
               clearCountryBoss(true);
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
            }
         }
      }

   }

   /**
    * Stores the score and sets flag 16 before parsing the rest as an entry payload, so
    * doAskContinue can report it. If that parse fails, the instance is kept, unlike in doRefresh.
    */
   public static void doCountryBossGetScore(Message message) {
      if(message != null) {
         int score = message.getInt();
         if(GameCanvas.countryBoss != null) {
            GameCanvas.countryBoss.nowdevote = score;
            GameCanvas.countryBoss.setStatus(true, 16);
            if(GameCanvas.countryBoss.doEntryCountryBoss(message)) {
               if(GameCanvas.countryBoss.countryBossUI != null) {
                  UIObject uiObject = GameCanvas.countryBoss.countryBossUI.getUIObject();
                  if(uiObject != null) {
                     uiObject.setCountryBoss(GameCanvas.countryBoss);
                     UIHandler.updateCountryBossUI(GameCanvas.countryBoss.countryBossUI, false);
                  }
               }

               return;
            }
         }
      }

   }

   /**
    * Sends the quit request unless the confirm dialog returns 20, and clears the instance without
    * a prompt only when the request succeeds.
    */
   public static void doCountryBossQuit() {
      if(UIHandler.waitForTwiceSureUI("离开国家攻城", "你确定要离开国家攻城吗？", 3) != 20 && MsgHandler.waitForRequest(MsgHandler.createCountryBossQuit())) {
         clearCountryBoss(false);
      }

   }

   /**
    * Flag 8 blocks new fights. On a reply, the battle is handed to the remote-battle notifier and
    * flag 2 is set; logicOther later pairs it with flag 4 to open the continue prompt.
    */
   public static void doFight(CountryBoss countryBoss, Boss boss) {
      if(countryBoss != null && countryBoss.isStatus(8)) {
         UIHandler.alertMessage("战斗失败！你被迫撤离敌方据点！请大虾重新再来！");
      } else {
         if(countryBoss != null && boss != null) {
            if(MsgHandler.waitForRequest(MsgHandler.createCountryBossFight(boss.id))) {
               Message receiveMsg = MsgHandler.getReceiveMsg();
               if(receiveMsg != null) {
                  MsgHandler.processRemoteBattleNotify(receiveMsg);
                  countryBoss.setStatus(true, 2);
                  return;
               }
            }
         }

      }
   }

   /**
    * A captured boss only gets an alert. Otherwise the menu offers attack (action 30201) and
    * cancel (-1), under a text built from the boss's resources and its remaining num.
    */
   public static void doFightAsk(UIHandler handler, Boss boss) {
      if(boss != null) {
         if(boss.isOver()) {
            UIHandler.alertMessage("你的军队已经成功攻陷该城池！\n请前往另一个据点继续战斗，你的盟军需要支援！");
         } else {
            UIAction action = UIAction.getUIActionInstance();
            String text = Utilities.manageString("该据点资源:\n%U\n还剩下剩余%U军队驻守", new String[]{boss.getSourceInfo(), boss.num + ""});
            Vector menuNames = new Vector();
            Vector menuActions = new Vector();
            Tool.addChoiceMenu(menuNames, "攻占据点", menuActions, 30201);
            Tool.addChoiceMenu(menuNames, GameText.getText(147), menuActions, -1);
            UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(menuNames), menuActions, action, (byte)53, handler);
         }

      }
   }

   /**
    * Fire-and-wait request; the reply is not inspected.
    */
   public static void doQuitFight() {
      MsgHandler.waitForRequest(MsgHandler.createCountryBossNotFight());
   }

   /**
    * On a parse that fails, whether from a negative result or from a zero result with a false
    * flag, the instance is cleared without a prompt.
    */
   public static void doRefresh(Message message) {
      if(message != null && GameCanvas.countryBoss != null) {
         if(GameCanvas.countryBoss.doEntryCountryBoss(message)) {
            if(GameCanvas.countryBoss.countryBossUI != null) {
               UIObject uiObject = GameCanvas.countryBoss.countryBossUI.getUIObject();
               if(uiObject != null) {
                  uiObject.setCountryBoss(GameCanvas.countryBoss);
                  UIHandler.updateCountryBossUI(GameCanvas.countryBoss.countryBossUI, false);
               }
            }

            return;
         }

         clearCountryBoss(false);
      }

   }

   private void initSprite() {
      try {
         Player player = GameWorld.myPlayer;
         if(player != null) {
            GameSprite sprite = null;
            Model leaderModel = GameWorld.getModel(player.getLeaderID());
            if(leaderModel != null) {
               sprite = leaderModel.getPlayerSprite();
            }

            if(sprite == null) {
               sprite = player.getPlayerSprite();
            }

            this.spriteModel = new Model((byte)3);
            this.spriteModel.setDir((byte)1);
            this.spriteModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
            this.spriteModel.setAnimationByDir(false);
         }
      } catch (Exception e) {
         ;
      }

   }

   private void initUI() {
      try {
         this.countryBossUI = UIHandler.createUIFromXML(120);
         UIObject.getUIObj(this.countryBossUI).setCountryBoss(this);
         this.countryBossUI.setDefaultListener();
         this.countryBossUI.show();
         this.imageSet = ImageSet.createImageSet("/common/", (short)12);
         this.numSet = GameView.getImageSet(2001);
         UIHandler.updateWorldPlayerInfoUI();
         WorldMessage.initWorldShowLocation(this.countryBossUI, false);
         UIHandler.updateCountryBossUI(this.countryBossUI, true);
      } catch (Exception e) {
         ;
      }

   }

   private boolean isStatus(int flag) {
      return Tool.isBit(flag, this.status);
   }

   /**
    * In request mode the payload comes from message 14541, and in push mode from the given
    * message. The new instance is published and the stage set to 61 only after the parse succeeds
    * and init has run, so a failed parse leaves any current instance untouched.
    */
   public static void processCountryBoss(boolean request, Message message) {
      CountryBoss countryBoss = new CountryBoss();
      if(request) {
         if(!MsgHandler.waitForRequest(new Message(14541))) {
            return;
         }

         Message receiveMsg = MsgHandler.getReceiveMsg();
         if(receiveMsg == null || !countryBoss.doEntryCountryBoss(receiveMsg)) {
            return;
         }
      } else if(message == null || !countryBoss.doEntryCountryBoss(message)) {
         return;
      }

      countryBoss.init();
      GameCanvas.countryBoss = countryBoss;
      GameWorld.changeStage(61);
   }

   /**
    * Uses the boss at myPos - 1; for example, myPos 2 selects bossList[1]. The score line appears
    * only when flag 16 is set and nowdevote is positive, but flag 16 and nowdevote are reset in
    * both cases so a score is reported once. "Continue" (30202) is offered only while the boss is
    * not over, and close (30203) is always offered.
    */
   public void doAskContinue() {
      if(this.isStatus(8)) {
         UIHandler.alertMessage("战斗失败！你被迫撤离敌方据点！请大虾重新再来！");
      } else {
         CountryBoss countryBoss = GameCanvas.countryBoss;
         if(countryBoss != null) {
            Boss boss = countryBoss.getBossByIndex(this.myPos - 1);
            if(boss != null) {
               String scoreText = "";
               if(this.isStatus(16)) {
                  if(countryBoss.nowdevote > 0) {
                     String devoteText = PowerString.makeColorString(countryBoss.nowdevote + "", 65280);
                     scoreText = Utilities.manageString("获得%U点国家贡献度。\n", devoteText);
                  }

                  this.setStatus(false, 16);
                  countryBoss.nowdevote = 0;
               }

               String text;
               if(!boss.isOver()) {
                  String remainText = Utilities.manageString("你击败了敌人的军队，\n%U据点还剩余/cFFFFFF%U/p 组敌人军队。", new String[]{scoreText, boss.num + ""});
                  text = remainText;
               } else {
                  String sourceInfo = countryBoss.getSourceInfo();
                  if(!Tool.isNullText(sourceInfo)) {
                     sourceInfo = Utilities.manageString("掠夺敌人资源：\n%U\n", sourceInfo);
                  }

                  text = Utilities.manageString("你的军队已经成功攻陷敌人城池！\n%U请前往下一个据点继续战斗，你的盟军需要支援！", scoreText + sourceInfo);
               }

               UIAction action = UIAction.getUIActionInstance();
               Vector menuNames = new Vector();
               Vector menuActions = new Vector();
               if(!boss.isOver()) {
                  Tool.addChoiceMenu(menuNames, "继续攻占", menuActions, 30202);
               }

               Tool.addChoiceMenu(menuNames, GameText.getText(147), menuActions, 30203);
               UIHandler messageWin = UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(menuNames), menuActions, action, (byte)54, countryBoss.countryBossUI);
               if(messageWin != null) {
                  messageWin.setStatusFlag(false, 16);
                  return;
               }
            }
         }
      }

   }

   /**
    * Reads fields in a fixed wire order that must match the server. A negative result shows the
    * error string. A zero result continues only if the next boolean is true. A positive result
    * reads nothing more and returns false. A boss count of 0 or less leaves bossList unchanged,
    * and the count is a signed byte, so at most 127 bosses are read.
    */
   public boolean doEntryCountryBoss(Message message) {
      boolean entered = false;
      byte result = message.getByte();
      if(result <= 0) {
         if(result < 0) {
            UIHandler.alertMessage(message.getString());
         } else if(message.getBoolean()) {
            // the server sends the remaining time, stored as an absolute end time
            this.endTime = (long)message.getInt() + System.currentTimeMillis();
            this.devote = message.getInt();
            this.countrymoney1 = message.getInt();
            this.countrymoney3 = message.getInt();
            this.countryIron = message.getInt();
            this.countryWood = message.getInt();
            this.countryRock = message.getInt();
            this.countryallmoney1 = message.getInt();
            this.countryallmoney3 = message.getInt();
            this.countryallIron = message.getInt();
            this.countryallWood = message.getInt();
            this.countryallRock = message.getInt();
            this.myPos = message.getByte();
            byte bossCount = message.getByte();
            if(bossCount > 0) {
               this.bossList = new Boss[bossCount];

               for(int i = 0; i < bossCount; ++i) {
                  this.bossList[i] = Boss.fromBytesByCountryBoss(message);
                  Boss boss = this.bossList[i];
               }
            }

            entered = true;
         }
      }

      return entered;
   }

   /**
    * Sums num over the non-null bosses; returns 0 when no list was received.
    */
   public int getAllBossNum() {
      if(this.bossList != null) {
         int total = 0;

         for(int i = 0; i < this.bossList.length; ++i) {
            Boss boss = this.bossList[i];
            if(boss != null) {
               total += boss.num;
            }
         }

         return total;
      } else {
         return 0;
      }
   }

   /**
    * Adds the looted-resource section only when getSourceInfo returned text.
    */
   public String getBattleLog() {
      String sourceInfo = this.getSourceInfo();
      if(!Tool.isNullText(sourceInfo)) {
         sourceInfo = Utilities.manageString("掠夺敌人资源：\n%U\n", sourceInfo);
      }

      return Utilities.manageString("敌人军队：%U\n获得国家贡献度%U点\n%U", new String[]{this.getAllBossNum() + "", this.devote + "", sourceInfo});
   }

   /**
    * For example, countryallIron 100 and countryIron 30 give the iron line "70/100"; the other
    * four resources follow the same pattern.
    */
   public String getBattleResource() {
      return Utilities.manageString("战场资源:\n铁矿 %U/%U\n石头 %U/%U\n木材 %U/%U\n黄金 %U/%U\n铜币  %U/%U", new String[]{this.countryallIron - this.countryIron + "", this.countryallIron + "", this.countryallRock - this.countryRock + "", this.countryallRock + "", this.countryallWood - this.countryWood + "", this.countryallWood + "", this.countryallmoney1 - this.countrymoney1 + "", this.countryallmoney1 + "", this.countryallmoney3 - this.countrymoney3 + "", this.countryallmoney3 + ""});
   }

   /**
    * Linear scan that returns the first boss with a matching id, or null.
    */
   public Boss getBossByID(int id) {
      if(this.bossList != null) {
         for(int i = 0; i < this.bossList.length; ++i) {
            Boss boss = this.bossList[i];
            if(boss != null && boss.id == id) {
               return boss;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Bounds-checked, so callers can pass myPos - 1 without checking it first.
    */
   public Boss getBossByIndex(int index) {
      return this.bossList != null && index >= 0 && index < this.bossList.length?this.bossList[index]:null;
   }

   public Boss getBossByPos(int pos) {
      if(this.bossList != null) {
         for(int i = 0; i < this.bossList.length; ++i) {
            Boss boss = this.bossList[i];
            if(boss != null) {
               return boss;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   public String getFirstInfo() {
      return "请选择敌军据点进行进攻。战斗胜利可获得国家贡献度。攻陷敌人城池可获得国家资源！";
   }

   /**
    * Adds only positive amounts; every entry except iron begins with " \n", so with iron 0 and
    * rock 5 the result is " \n石材5". If all amounts are zero the result is an empty string, which
    * callers test with Tool.isNullText.
    */
   public String getSourceInfo() {
      String info = "";
      if(this.countryIron > 0) {
         info = info + "铁矿" + this.countryIron;
      }

      if(this.countryRock > 0) {
         info = info + " \n石材" + this.countryRock;
      }

      if(this.countryWood > 0) {
         info = info + " \n木材" + this.countryWood;
      }

      if(this.countrymoney1 > 0) {
         info = info + " \n黄金" + this.countrymoney1;
      }

      if(this.countrymoney3 > 0) {
         info = info + " \n铜币" + this.countrymoney3;
      }

      return info;
   }

   /**
    * Returns true whenever the UI exists, whether or not the key was used.
    */
   public boolean handleKey(int key) {
      if(this.countryBossUI == null) {
         return false;
      } else {
         this.countryBossUI.handleKey(key);
         return true;
      }
   }

   /**
    * Uses the released pointer position, where -1 on either axis means no release. A hit widget
    * becomes the action and focus widget, and layer action 0 is fired.
    */
   public boolean handleMouse() {
      boolean handled = false;
      if(this.countryBossUI != null) {
         int pointerX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
         int pointerY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
         if(pointerX != -1 && pointerY != -1) {
            GameView.setPointer(pointerX, pointerY, 1);
            GContainer frameContainer = this.countryBossUI.getFrameContainer();
            if(frameContainer != null) {
               GWidget widget = frameContainer.searchPressGWidget(pointerX, pointerY);
               if(widget != null) {
                  this.countryBossUI.setActionGWidget(widget);
                  UIHandler.setWindowFoucsGWidget(widget);
                  this.countryBossUI.notifyLayerAction(0);
                  handled = true;
               }
            }
         }
      }

      return handled;
   }

   /**
    * Sets a random weather from Tool.rand(1, 5) and builds the UI before the sprite.
    */
   public void init() {
      Weather.update((byte)Tool.rand(1, 5));
      this.initUI();
      this.initSprite();
   }

   public boolean isTimeOut() {
      return System.currentTimeMillis() > this.endTime;
   }

   /**
    * The order of calls is animation, status prompts, pointer, keys, then the sync request.
    */
   public void logic(int key) {
      if(this.spriteModel != null) {
         this.spriteModel.logic();
      }

      this.logicOther();
      this.handleMouse();
      this.handleKey(key);
      // periodically ask the server for a refresh while the connection is idle
      if((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) && System.currentTimeMillis() >= this.nextSysnTime) {
         MsgHandler.sendRequest(MsgHandler.createCountryBossRefresh());
         // The next time is set only after a send, so at most one refresh goes out every 5000 ms,
         // and none while the connection is busy.
         this.nextSysnTime = System.currentTimeMillis() + 5000L;
      }

   }

   /**
    * The first-enter prompt appears once per instance. The continue prompt needs both flag 2
    * (fight started) and flag 4, and both are cleared afterwards so it does not repeat.
    */
   public void logicOther() {
      if(!this.isStatus(1)) {
         UIHandler.alertMessage("进入副本", this.getFirstInfo());
         this.setStatus(true, 1);
      }

      if(this.isStatus(2) && this.isStatus(4)) {
         this.doAskContinue();
         this.setStatus(false, 2);
         this.setStatus(false, 4);
      }

   }

   /**
    * The sprite stands at the bottom center of its slot; for example, the row {40, 60, 32, 48}
    * draws it at (56, 108). The timer shows "结束" in white once endTime has passed, and otherwise a
    * countdown.
    */
   public void paint(Graphics g) {
      if(this.countryBossUI != null) {
         this.countryBossUI.draw(g);
      }

      if(this.spriteModel != null && this.spriteModel.getPlayerSprite() != null) {
         byte posIndex = (byte)(this.myPos - 1);
         if(this.myPos >= 1 && this.bossXY != null && this.myPos <= this.bossXY.length) {
            int x = this.bossXY[posIndex][0];
            int halfWidth = this.bossXY[posIndex][2] / 2;
            int y = this.bossXY[posIndex][1];
            int height = this.bossXY[posIndex][3];
            this.spriteModel.getPlayerSprite().draw(g, x + halfWidth, height + y);
         }
      }

      int timeX = this.drawXY[0][0];
      int timeY = this.drawXY[0][1];
      if(this.isTimeOut()) {
         GameView.drawBorderString(g, 0, 16777215, "结束", timeX, timeY, 20);
      } else {
         Utilities.drawPlanTime(g, this.endTime, timeX, timeY, 20, true);
      }

   }

   /**
    * Turns a single flag bit on or off with Tool.setBit and leaves the other bits as they are.
    */
   public void setStatus(boolean on, int flag) {
      this.status = Tool.setBit(on, flag, this.status);
   }
}
