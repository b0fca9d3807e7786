/*
 * Runs one background thread that builds sprites and sends advertisement data outside the main
 * loop. Callers post work with addWork, which sets bits in addWorkFlag under the object lock and
 * wakes the thread. run moves those bits into workFlag through checkAddWork. doWork then handles
 * them in a fixed priority, creating at most one sprite per pass and stopping at the first task
 * still unfinished. The thread waits while both flag sets are empty and exits after closeWorker.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.core.Advertisement;
import com.hz.map.GameMap;
import com.hz.map.PlayerLayer;
import com.hz.sprite.GameSprite;

import java.util.Vector;

public class Worker implements Runnable {
  /**
   * Bit flags combined in workFlag and addWorkFlag; the order of checks in doWork decides which
   * task runs first.
   */
  public static final int WORK_CREATE_BATTLE_SPRITE = 1 << 3;
  public static final int WORK_CREATE_NPC_SPRITE = 1 << 2;
  public static final int WORK_ALL_DONE = 0;
  public static final int WORK_CREATE_MAP_SPRITE = 1 << 4;
  public static final int WORK_CREATE_PLAYER_SPRITE = 1 << 5;
  public static final int WORK_CREATE_PET_SPRITE = 1 << 6;

  public static final int WORK_CREATE_LOGIN_AD = 1 << 7;

  public static final int WORK_CREATE_GAME_AD = 1 << 8;

  public static final int WORK_CREATE_PAY = 1 << 9;

  /**
   * Accepted work, written only by checkAddWork and doWork on the worker thread.
   */
  int workFlag = 0;

  /**
   * Work posted by other threads, guarded by this object's lock and drained by checkAddWork.
   */
  int addWorkFlag = 0;

  private boolean isRunning = true;

  /**
   * True while run is in wait, so notifyMe calls notify only when the thread is waiting.
   */
  private boolean sleeping = false;

  Vector battleMonsterList = new Vector(); // 待创建的战斗Sprite队列

  Vector mapNPCList = new Vector(); // NPC队列

  /**
   * Model-ID queues filled by addWork, with one entry handled per doWork pass.
   */
  Vector worldModeIDList = new Vector(); // 待创建主角模型队列

  Vector worldPetModeIDList = new Vector(); // 待创建宠物模型队列

  /**
   * Created when the class loads, which starts the thread at once.
   */
  public static Worker worker = new Worker();

  public Worker() {
    new Thread(this).start();
  }

  /**
   * 
   * @param workKind
   *            处理的任务类型
   * @param oneWork
   *            待增加的任务
   */
  public static void addWork(int workKind, Object oneWork) {
    if (worker != null) {
      // Pet and player requests also queue the model ID; if both bits are set, only the pet queue
      // receives it.
      if ((workKind & Worker.WORK_CREATE_PET_SPRITE) != 0) {
        worker.addCreatePetSprite((Model) oneWork);
      } else if ((workKind & Worker.WORK_CREATE_PLAYER_SPRITE) != 0) {
        worker.addCreatePlayerSprite((Model) oneWork);
      }
      // The flag is set under the same lock run checks it under, so a waiting thread cannot miss
      // it.
      synchronized (worker) {
        worker.addWorkFlag |= workKind;
      }
      worker.notifyMe();
    }
  }

  public static void closeWorker() {
    if (worker != null) {
      // run sees this after waking from wait, or at its next loop test, and returns.
      worker.isRunning = false;
      worker.notifyMe();
    }
  }

  /**
   * 初始化Work，判断哪些战斗怪物需要创建Sprite
   * 
   * @return 是否有需要创建的怪物
   */
  private final boolean initCreateBattleMonsterSprite() {
    // 先清除上一次战斗的数据
    battleMonsterList.removeAllElements();
    Player[] playerList;
    Battle battle = GameCanvas.battle;
    if (battle != null && (playerList = battle.playerList) != null) {
      // 检查所有在该Worker工作中会用到的模型是否存在
      for (int index = 0; index < playerList.length; index++) {
        Player p = playerList[index];
        if (p != null && FragmentData.isServerSpr(p.getIcon1())
            && p.getType() == 2) {
          GameSprite s = p.battleSprite;
          if (s == null || s.getnameID() == 1232) {
            battleMonsterList.addElement(p);
          }
        }
      }
      if (battleMonsterList.size() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 初始化Work，判断哪些NPC需要创建Sprite
   * 
   * @return 是否有需要创建的NPC
   */
  private final boolean initCreateNpcSprite() {
    // 先清除上一次的NPC队列
    mapNPCList.removeAllElements();
    // 检查所有在该Worker工作中会用到的模型是否存在
    NPC[] npcList = GameWorld.getNPCList();
    // Queues NPCs that report they need loading from the server; checkAddWork ignores the returned
    // result.
    if (npcList != null) {
      for (int i = 0; i < npcList.length; i++) {
        NPC npc = npcList[i];
        if (npc != null && npc.isNeedLoadFromServer(npc.getIcon1())) {
          mapNPCList.addElement(npc);
        }
      }
      if (mapNPCList.size() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 每次为一个战斗怪物创建Sprite
   * 
   * @return 队列是否已处理完
   */
  private final boolean doCreateBattleMonsterSprites() {
    // Takes the head of the queue and builds its sprite, returning true once the queue is empty. A
    // null entry returns false, so the flag stays set and the next pass goes on with the rest.
    boolean retValue = true;
    if (battleMonsterList.size() > 0) {
      Player p = (Player) battleMonsterList.elementAt(0);
      battleMonsterList.removeElementAt(0);
      if (p == null) {
        retValue = false;
      } else {
        GameSprite oldSprite = p.battleSprite;
        GameSprite newSprite = GameSprite.createWorkerSprite(p.getIcon1(), true);
        if (newSprite != null) {
          // The simple-sprite setting is read before copying battle status from the old sprite and
          // restored afterwards, so the new sprite keeps the value it was created with; if
          // creation returns null, the old sprite stays.
          boolean isSimpleSprite = newSprite.isSimpleSprite();
          newSprite.updateBattleSpriteStatus(oldSprite);
          newSprite.setSimpleSprite(isSimpleSprite);
          p.battleSprite = newSprite;
        }
        retValue = battleMonsterList.size() <= 0;
      }
    }
    return retValue;
  }

  /**
   * 每次为一个NPC创建Sprite
   * 
   * @return 队列是否已处理完
   */
  private final boolean doCreateNpcSprites() {
    // Same one-per-call pattern as the battle queue.
    boolean retValue = true;
    if (mapNPCList.size() > 0) {
      NPC npc = (NPC) mapNPCList.elementAt(0);
      mapNPCList.removeElementAt(0);
      if (npc == null) {
        retValue = false;
      } else {
        npc.setPlayerSprite(GameSprite.createWorkerSprite(npc.getIcon1(), false));
        // Re-applies visibility and direction-based animation so the new sprite matches the NPC's
        // current state.
        npc.setVisible(npc.isVisible());
        npc.setAnimationByDir(false);
        npc.setTabStatus(false, 65536);
        retValue = mapNPCList.size() <= 0;
      }
    }
    return retValue;
  }

  private final void addCreatePetSprite(Model petOwner) {
    if (petOwner != null) {
      worldPetModeIDList.addElement(new Integer(petOwner.getId()));
    }
  }

  private final void addCreatePlayerSprite(Model needRefreshPlayer) {
    if (needRefreshPlayer != null) {
      worldModeIDList.addElement(new Integer(needRefreshPlayer.getId()));
    }
  }

  private final void checkAddWork() {
    if (addWorkFlag != 0) {
      int tmpAddWorkFlag;
      // Takes and clears the posted bits under the lock and processes them outside it. When both
      // the battle and NPC bits arrive together, the else-if rebuilds only the battle list.
      synchronized (this) {
        tmpAddWorkFlag = addWorkFlag;
        addWorkFlag ^= tmpAddWorkFlag;
      }
      if ((tmpAddWorkFlag & WORK_CREATE_BATTLE_SPRITE) != 0) {
        // 在战斗中，进行Sprite的二次创建
        initCreateBattleMonsterSprite();
      } else if ((tmpAddWorkFlag & WORK_CREATE_NPC_SPRITE) != 0) {
        // 在地图场景中，进行NPC的Sprite创建
        initCreateNpcSprite();
      }
      // OR-ing keeps any task already in progress.
      workFlag |= tmpAddWorkFlag;
    }
  }

  /**
   * 处理任务
   * 
   * @return 未完成的任务类型，全部完成时为 WORK_ALL_DONE
   */
  private final int doWork() {
    // tmpFlag stays 0, so reaching the end returns WORK_ALL_DONE.
    int tmpFlag = 0;

    // Advertisement sends are one-shot: the bit is cleared after a single call.
    if ((workFlag & WORK_CREATE_LOGIN_AD) != 0) {
      Advertisement.doAdvertisementSendData((byte) 0);
      workFlag ^= WORK_CREATE_LOGIN_AD;
    }
    if ((workFlag & WORK_CREATE_GAME_AD) != 0) {
      Advertisement.doAdvertisementSendData((byte) 1);
      workFlag ^= WORK_CREATE_GAME_AD;
    }
    // Each sprite task returns its flag while unfinished, so later tasks wait until earlier queues
    // drain.
    if ((workFlag & WORK_CREATE_BATTLE_SPRITE) != 0) {
      if (doCreateBattleMonsterSprites()) {
        workFlag ^= WORK_CREATE_BATTLE_SPRITE;
      } else {
        return WORK_CREATE_BATTLE_SPRITE;
      }
    }
    if ((workFlag & WORK_CREATE_NPC_SPRITE) != 0) {
      // 在地图场景中，进行NPC的Sprite创建
      if (doCreateNpcSprites()) {
        workFlag ^= WORK_CREATE_NPC_SPRITE;
      } else {
        return WORK_CREATE_NPC_SPRITE;
      }
    }
    if ((workFlag & WORK_CREATE_MAP_SPRITE) != 0) {
      // 在地图场景中，进行Sprite的创建
      if (doCreateMapSprites()) {
        workFlag ^= WORK_CREATE_MAP_SPRITE;
      } else {
        return WORK_CREATE_MAP_SPRITE;
      }
    }
    if ((workFlag & WORK_CREATE_PET_SPRITE) != 0) {
      if (doCreatePetSprites()) {
        workFlag ^= WORK_CREATE_PET_SPRITE;
      } else {
        return WORK_CREATE_PET_SPRITE;
      }
    }
    if ((workFlag & WORK_CREATE_PLAYER_SPRITE) != 0) {
      if (doCreatePlayerSprites()) {
        workFlag ^= WORK_CREATE_PLAYER_SPRITE;
      } else {
        return WORK_CREATE_PLAYER_SPRITE;
      }
    } 
    return tmpFlag;
  }

  /**
   * Creates the first missing server sprite found in the player layer, marks its ID -1 so it is
   * not picked again, and reports unfinished; a later pass that finds nothing returns true. It
   * requires both arrays to have the same length.
   */
  private final boolean doCreateMapSprites() {
    boolean workOver = true;
    GameMap gm = GameWorld.gameMap;
    if (gm != null) {
      PlayerLayer pl = gm.getPlayerLayer();
      if (pl != null) {
        short[] spriteIDList = pl.mapSpriteIDList;
        GameSprite[] spriteList = pl.mapSprites;
        if (spriteIDList != null && spriteIDList.length > 0 && spriteList != null
            && spriteList.length == spriteIDList.length) {
          // 每次只创建一个，创建后本轮未完成
          for (int i = 0; i < spriteIDList.length; i++) {
            if (spriteIDList[i] > 0 && spriteList[i] == null
                && FragmentData.isServerSpr(spriteIDList[i])) {
              spriteList[i] = GameSprite.createWorkerSprite(spriteIDList[i], false);
              spriteIDList[i] = -1;
              workOver = false;
              break;
            }
          }
        }
      }
    }
    return workOver;
  }

  /**
   * Builds the pet sprite for the head ID if the pet has none. If the model or pet is gone, the
   * result stays false even when the queue is now empty, and the next pass returns true.
   */
  private final boolean doCreatePetSprites() {
    boolean retValue = false;
    if (worldPetModeIDList.size() <= 0) {
      retValue = true;
    } else {
      Integer iid = (Integer) worldPetModeIDList.elementAt(0);
      int modeID = -1;
      if (iid != null) {
        modeID = iid.intValue();
      }
      worldPetModeIDList.removeElementAt(0);
      Model mode = GameWorld.getModel(modeID);
      if (mode != null && mode.getPet() != null) {
        Model pet = mode.getPet();
        if (pet.getPlayerSprite() == null) {
          pet.setPlayerSprite(pet.createSprite(false));
          pet.setSpriteRotateByDir();
        }
        if (worldPetModeIDList.size() <= 0) {
          retValue = true;
        }
      }
    }
    return retValue;
  }

  /**
   * Refreshes the world sprite of the head model and of each of its getMerList entries, with the
   * same completion rule as pets.
   */
  private final boolean doCreatePlayerSprites() {
    boolean retValue = false;
    if (worldModeIDList.size() <= 0) {
      retValue = true;
    } else {
      Integer iid = (Integer) worldModeIDList.elementAt(0);
      int modeID = -1;
      if (iid != null) {
        modeID = iid.intValue();
      }
      worldModeIDList.removeElementAt(0);
      Model mode = GameWorld.getModel(modeID);
      if (mode != null) {
        mode.refreshWorldSprite();
        Model[] merList = mode.getMerList();
        if (merList != null) {
          for (int merIndex = 0; merIndex < merList.length; merIndex++) {
            if (merList[merIndex] != null) {
              merList[merIndex].refreshWorldSprite();
            }
          }
        }
        if (worldModeIDList.size() <= 0) {
          retValue = true;
        }
      }
    }
    return retValue;
  }

  /**
   * 
   * @param sleepTime
   *            休眠时间（毫秒）
   */
  private static void sleep(long sleepTime) {
    // Interrupts are ignored, so the thread just resumes early.
    try {
      Thread.sleep(sleepTime);
    } catch (Exception e) {
    }
  }

  public void notifyMe() {
    // 解除对应Thread的Sleep
    synchronized (this) {
      if (sleeping) {
        this.notify();
      }
    }
  }

  public void run() {
    while (isRunning) {
      synchronized (this) {
        // The flags are re-checked under the lock after every wakeup, spurious ones included.
        while (workFlag == WORK_ALL_DONE && addWorkFlag == WORK_ALL_DONE) {
          try {
            // 设置休眠位
            sleeping = true;
            wait();
            sleeping = false;
          } catch (Exception e) {
          }
          if (!isRunning) {
            return;
          }
        }
      }
      // Checks again after releasing the lock and skips the pass if the thread was woken with
      // nothing posted.
      if (workFlag == WORK_ALL_DONE && addWorkFlag == WORK_ALL_DONE) {
        continue;
      }
      // 进行工作
      checkAddWork();
      if (doWork() == WORK_CREATE_NPC_SPRITE) {
        // NPC创建未完成时缩短休眠
        sleep(10);
        continue;
      }
      // Any other result, including an unfinished battle, map, pet or player task, waits 30 ms
      // before the next pass.
      sleep(30);
    }
  }

}
