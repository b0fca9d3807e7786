/*
 * Client-side model of a player-owned pet, built either from a bag item or from server replies,
 * with static helpers that run its network dialogs and instance overrides that compute its stats.
 * The helpers send a Message, block on MsgHandler.waitForRequest and read the reply from
 * MsgHandler.getReceiveMsg in a fixed field order. fromBytesDetail and fromBytesDetails fill
 * fields from two different reply layouts, and tab status 32 records that the detail layout was
 * read, so later detail calls skip the request. Overrides of get, addValue and the battle-status
 * methods layer pet values and the bornStatus bitmask over Player, scaled by the owner's
 * equipment, skills and formation skill.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PetSeal;
import com.hz.core.PlayerBag;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class MyPet extends Player {
  public static final int MAX_GROW_POINT = 10;
  /**
   * Index 0 is the currency passed to Model.getMoneyText and index 1 the amount; an amount of zero
   * or less makes getPetChangeNameMoneyText return empty text, and doPetChangeNameMsg then skips
   * both the confirmation and the money check.
   */
  public static int[] PET_CHANGE_NAME_MONEY = new int[] { 12, 50 };

  /**
   * Absolute expiry time in milliseconds: fromBytesDetail adds the server's remaining duration to
   * the current clock, and getPetAge and isAlive compare it against the clock again.
   */
  public long ageTime;
  public byte atkType;
  /**
   * Bitmask of innate statuses; isBornStatus tests it with a bitwise AND, and getPetBornStatusInfo
   * walks the bits for indices 1 to 30 through Define.getBufferBitValue.
   */
  public int bornStatus;
  public byte color;
  public byte compre;
  public byte grade;
  public byte grow;
  public byte growLevel;
  public byte petAtkTime;
  public short petHitrate;
  /**
   * Bag item the pet was made from; its slotPos identifies the pet in seal, rename and detail
   * requests, and a successful rename is copied into its name.
   */
  public Item petItem;
  public byte petmaxage;
  public int petneedid;
  public String petraidersinfo;
  public short pettype;
  public Vector sealMenuList;
  public byte skillLevel1;
  public byte skillLevel2;
  public String talentSkill1;
  public String talentSkill2;
  /**
   * Its equipment, skills, formation skill and position feed this pet's stats; it is null for pets
   * built by doSeeRaidersPet.
   */
  public Player owner;

  public MyPet(Player player) {
    setType((byte) 4);
    this.owner = player;
  }

  public static MyPet clone(Player player) {
    return new MyPet(player);
  }

  /**
   * Copies only what an item carries (name, required level as level, icon, grade) and builds the
   * sprite after those fields are set.
   */
  public static MyPet createItemPet(Item item, Player owner) {
    MyPet pet = new MyPet(owner);
    pet.setName(item.name);
    pet.setLevel(item.reqLv);
    pet.setIcon1(item.icon);
    pet.grade = item.grade;
    pet.setPlayerSprite(pet.createSprite(false));
    return pet;
  }

  public static Vector doGetBagPetItem(Player owner) {
    if (owner == null) {
      return null;
    }
    PlayerBag bag = owner.bag;
    if (bag == null) {
      return null;
    }
    Vector petList = new Vector();
    // The bound is inclusive, so the slot at bagEnd is scanned too; empty slots and items whose
    // type is not 32 are skipped, and each remaining item becomes one pet in bag order.
    for (int i = 0; i <= bag.bagEnd; ++i) {
      Item item = bag.getItem(i);
      if (item == null || item.type != 32)
        continue;
      MyPet pet = MyPet.itemChangePet(item, owner);
      petList.addElement(pet);
    }
    return petList;
  }

  /**
   * Asks the server for the skill books and seal options of this pet, then opens a choice window;
   * returns true only when the window is shown. Reply order: a status byte (negative means an
   * error string follows), a skill count with that many names, then a seal count with five fields
   * per seal.
   */
  public static boolean doGetPetSealDetails(MyPet pet, UIHandler upHander) {
    if (pet == null) {
      return false;
    }
    if (pet == null || pet.petItem == null) {
      return false;
    }
    // Items for which isShopLocked is true stop here before any request is sent; the alert says a
    // listed pet cannot be renamed.
    if (pet.petItem.isShopLocked()) {
      UIHandler.alertMessage("上架的宠物不能改名！");
      return false;
    }
    Message msg = new Message(15516);
    msg.putShort(pet.petItem.slotPos);
    boolean succ = MsgHandler.waitForRequest(msg);
    if (succ) {
      Message acceptMsg = MsgHandler.getReceiveMsg();
      if (acceptMsg == null)
        return false;
      if (acceptMsg.getByte() >= 0) {
        String skillName = "";
        byte skillNum = acceptMsg.getByte();
        // Each skill name gets a trailing newline and the colour of the pet's grade, and all are
        // joined into one block for the second %U of the message.
        for (int i = 0; i < skillNum; ++i) {
          String name = acceptMsg.getString();
          skillName = skillName
              + PowerString.makeColorString(new StringBuilder(String.valueOf(String.valueOf(name))).append("\n")
                  .toString(), Define.getGradeColor(pet.petItem.grade));
        }

        // The first %U becomes the pet's item name followed, in parentheses, by its level
        // formatted through GameText 177.
        String msgText = Utilities.manageString(
            "%U\n封印有几率获得与宠物品质相对应的技能书:\n%U",
            new String[] {
                new StringBuilder(String.valueOf(String.valueOf(pet.petItem.getNameInfo()))).append("(")
                    .append(Utilities.manageString(GameText.getText(177),
                        new StringBuilder(String.valueOf(String.valueOf(pet.level))).toString()))
                    .append(")").toString(),
                skillName });
        Vector textList = new Vector();
        Vector objList = new Vector();
        // This entry is added before any seal, so it comes first in the menu and the seal options
        // follow it.
        Tool.addChoiceMenu(textList, GameText.getText(4), objList, -1);

        byte sealNum = acceptMsg.getByte();
        // Fields must be read in the server's order: type, money amount, currency code, rate,
        // name; each seal keeps a reference to the pet so the selection handler can reach its
        // item.
        for (int j = 0; j < sealNum; ++j) {
          PetSeal seal = new PetSeal();
          seal.type = acceptMsg.getInt();
          seal.moneyvalue = acceptMsg.getInt();
          seal.moneytype = acceptMsg.getByte();
          seal.rate = acceptMsg.getInt();
          seal.name = acceptMsg.getString();
          seal.pet = pet;
          textList.addElement(seal.name);
          objList.addElement(seal);
        }
        UIHandler.createAreaMessageWin(msgText, Tool.getStringArrayByVector(textList), objList,
            UIAction.getUIActionInstance(), (byte) 73, upHander);
        return true;
      } else {
        UIHandler.alertMessage(acceptMsg.getString());
        return false;
      }
    }
    return false;
  }

  /**
   * Performs one seal: safe-lock check, confirmation showing cost and rate, money check in the
   * chosen currency, the request, then removal of the pet from page and bag and the new balances
   * from the reply.
   */
  public static void doGetPetSealSelect(PetSeal sealObj, UIHandler moneyHander, UIHandler upHander) {
    if (sealObj == null) {
      return;
    }
    if (moneyHander == null || upHander == null) {
      return;
    }
    if (sealObj.pet == null || sealObj.pet.petItem == null) {
      return;
    }
    Player pa = GameWorld.myPlayer;
    if (pa == null || pa.bag == null)
      return;
    if (!SafeLock.doSafeLockVerify()) {
      return;
    }
    String moneyStr = "";
    // Currency codes 12, 11 and 13 map to the labels gold leaf, gold and copper coin; any other
    // code leaves the label empty.
    switch (sealObj.moneytype) {
      case 12:
        moneyStr = "金叶";
        break;
      case 11:
        moneyStr = "黄金";
        break;
      case 13:
        moneyStr = "铜币";
    }

    // The red note warns that the pet disappears whether sealing succeeds or fails, which matches
    // the removal below that ignores successFlag.
    String alertMsg = Utilities.manageString("是否封印%U？\n需要消耗%U\n成功率%U%\n/cff0000(注：封印宠物不论成功或失败，宠物都会消失不可恢复)/p",
        new String[] { sealObj.pet.petItem.getNameInfo(),
            new StringBuilder(String.valueOf(moneyStr)).append(sealObj.moneyvalue).toString(),
            new StringBuilder(String.valueOf(sealObj.rate)).toString() });
    // Only a result of 10 proceeds, closing moneyHander first; any other result returns before
    // anything is sent.
    int flags = UIHandler.waitForTwiceSureUI(GameText.getText(15), alertMsg, 3);
    if (flags == 10) {
      moneyHander.close();
    } else {
      return;
    }

    // The currency code picks which checkEnoughMoney argument carries the amount: 11 the first, 12
    // the second, 13 the third. An unknown code skips the check entirely.
    switch (sealObj.moneytype) {
      case 12:
        if (!Model.checkEnoughMoney(0, sealObj.moneyvalue, 0))
          return;
        break;
      case 11:
        if (!Model.checkEnoughMoney(sealObj.moneyvalue, 0, 0))
          return;
        break;
      case 13:
        if (!Model.checkEnoughMoney(0, 0, sealObj.moneyvalue))
          return;
    }
    Message send = new Message(15517);
    send.putShort(sealObj.pet.petItem.slotPos);
    send.putInt(sealObj.type);

    boolean succ = MsgHandler.waitForRequest(send);
    if (succ) {
      Message rText = MsgHandler.getReceiveMsg();
      if (rText == null)
        return;
      // Success layout: status byte, result flag, a boolean telling whether item data follows, the
      // optional item data, then three money values; reading out of this order would misalign
      // every later field.
      if (rText.getByte() < 0) {
        UIHandler.alertMessage(rText.getString());
      } else {
        byte successFlag = rText.getByte();

        boolean isUseItemBag = rText.getBoolean();

        String resultMsg = "封印成功!";
        // Only flag 2 is reported as failure; any other value keeps the success text.
        if (successFlag == 2) {
          resultMsg = "封印失败!";
        }

        // The pet is removed from the page and from the bag only while the handler still has a UI
        // object.
        UIObject uiobj = upHander.getUIObject();
        if (uiobj != null) {
          uiobj.removePageObj(sealObj.pet);
          uiobj.doRequestPageUpdate();
          pa.bag.removeItem(sealObj.pet.petItem.slotPos);
        }

        if (isUseItemBag) {
          // processAddItemMsg consumes the added-item data from this same reply, so it has to run
          // before the three balances are read.
          String addItemInfo = MsgHandler.processAddItemMsg(rText, 2);
          resultMsg = String.valueOf(resultMsg) + "\n"
              + Utilities.manageString("封印获得%U", new StringBuilder(String.valueOf(addItemInfo)).append("\n").toString());
        }

        // The reply's three balances replace the player's money fields directly.
        pa.money1 = rText.getInt();
        pa.money2 = rText.getInt();
        pa.money3 = rText.getInt();
        UIHandler.alertMessage(resultMsg);
      }
    }
  }

  /**
   * Renames a pet after the safe-lock check, an optional paid confirmation and a name form;
   * returns true only when the server replied and the new name was applied locally.
   */
  public static boolean doPetChangeNameMsg(MyPet pet, UIHandler objHander) {
    boolean ret = false;
    if (!(SafeLock.doSafeLockVerify()))
      return ret;
    if (pet == null || pet == null || pet.petItem == null)
      return ret;
    if (pet.petItem.isShopLocked()) {
      UIHandler.alertMessage("上架的宠物不能改名！");
      return ret;
    }
    String moneyText = getPetChangeNameMoneyText();
    if (!Tool.isNullText(moneyText)) {
      // A result of 20 means the player declined; any other result continues to the money check.
      if (UIHandler.waitForTwiceSureUI("宠物改名",
          new StringBuilder(String.valueOf(String.valueOf(moneyText))).append("是否继续？")
              .toString(),
          3) == 20)
        return ret;
      // The first three entries of the returned array are passed, in order, as the three
      // checkEnoughMoney arguments.
      int[] needMoney = GameWorld.getMoneyArrayValue(PET_CHANGE_NAME_MONEY);
      if (!(Model.checkEnoughMoney(needMoney[0], needMoney[1], needMoney[2])))
        return ret;
    }
    // Blocks until the rename form closes; a null result ends the method with false and nothing is
    // sent.
    Message result = GameForm
        .waitForGameForm(GameForm.createPetChangeNameForm(pet.getName()));

    if (result != null) {
      String petName = result.getString();
      if (!(Tool.isNullText(petName))) {
        Message msg = MsgHandler.createPetChangeName(pet.petItem.slotPos, petName);
        if (MsgHandler.waitForRequest(msg)) {
          Message recvMsg = MsgHandler.getReceiveMsg();
          if (recvMsg != null) {
            // The reply holds only the three money balances; the name is then set on both the pet
            // and its item so views built from the item show it as well.
            int oldMoney = recvMsg.getInt();
            int oldMoneyGold = recvMsg.getInt();
            int oldMoneyCurr = recvMsg.getInt();
            Model.setPlayerMoney(oldMoney, oldMoneyGold, oldMoneyCurr, null);

            pet.setName(petName);
            pet.petItem.name = petName;

            ret = true;
          }
        }
      }
    }

    return ret;
  }

  /**
   * Loads full detail for a pet once; tab status 32 marks that the detail layout was read, so
   * repeated calls return true without a request.
   */
  public static boolean doPetInfoMsg(MyPet pet, int slotPos, Object[] paramObj) {
    if ((paramObj == null) || (pet == null)) {
      return false;
    }

    // Details already loaded
    if (pet.isTabStatus(32)) {
      return true;
    }
    // A null message from createPetInfoMsg ends the call with false before anything is sent.
    Message sendMsg = MsgHandler.createPetInfoMsg(slotPos, paramObj);
    if (sendMsg == null) {
      return false;
    }
    if (MsgHandler.waitForRequest(sendMsg)) {
      Message backMsg = MsgHandler.getReceiveMsg();
      if (backMsg == null)
        return false;
      MyPet.fromBytesDetail(backMsg, pet);
      if (pet != null)
        pet.refreshWorldSprite();
      pet.setTabStatus(true, 32);
      return true;
    }

    return false;
  }

  /**
   * Same caching as doPetInfoMsg, keyed on the item's slot; the local player's active pet counts
   * as loaded and is never requested.
   */
  public static boolean doPetSeeMsg(MyPet pet) {
    if ((pet == null) || (pet.petItem == null)) {
      return false;
    }

    // Own active pet or details already loaded
    if ((pet == GameWorld.myPlayer.getPet()) || (pet.isTabStatus(32))) {
      return true;
    }
    Message sendMsg = MsgHandler.createPetSeeMsg(pet.petItem.slotPos);
    if (MsgHandler.waitForRequest(sendMsg)) {
      Message backMsg = MsgHandler.getReceiveMsg();
      if (backMsg == null)
        return false;
      MyPet.fromBytesDetail(backMsg, pet);
      if (pet != null)
        pet.refreshWorldSprite();
      pet.setTabStatus(true, 32);
      return true;
    }

    return false;
  }

  /**
   * Fetches a pet by petneedid into an ownerless pet, so fromBytesDetail leaves its position
   * unset; returns null on a failed request, a null reply or a negative status, the last after
   * showing the server's message.
   */
  public static MyPet doSeeRaidersPet(int petneedid) {
    Message sendMsg = new Message(15514);
    sendMsg.putInt(petneedid);
    MyPet pet = null;
    if (MsgHandler.waitForRequest(sendMsg)) {
      Message backMAsg = MsgHandler.getReceiveMsg();
      if (backMAsg == null)
        return pet;
      if (backMAsg.getByte() < 0) {
        String msg = backMAsg.getString();
        UIHandler.alertMessage(msg);
      } else {
        pet = new MyPet(null);
        MyPet.fromBytesDetail(backMAsg, pet);
      }
    }
    return pet;
  }

  /**
   * Reads the detail layout into pet in a fixed order and returns 0; returns -1 for a null pet, or
   * the negative leading byte unchanged when the server signals an error. A non-negative leading
   * byte becomes the pet id.
   */
  public static int fromBytesDetail(Message msg, MyPet pet) {
    byte flags = 0;
    if (pet == null) {
      return -1;
    }
    flags = msg.getByte();
    if (flags < 0) {
      return flags;
    }
    pet.id = flags;

    pet.name = msg.getString();

    pet.level = msg.getByte();
    pet.icon1 = msg.getInt();
    pet.hp = msg.getInt();
    pet.mp = msg.getInt();
    pet.exp = msg.getInt();
    pet.expMax = msg.getInt();
    pet.sp = msg.getInt();
    pet.str = msg.getShort();
    pet.con = msg.getShort();
    pet.agi = msg.getShort();
    pet.ilt = msg.getShort();
    pet.wis = msg.getShort();
    pet.grow = msg.getByte();
    pet.compre = msg.getByte();
    pet.cp = msg.getByte();
    pet.growLevel = msg.getByte();
    // The server sends the time remaining; e.g. 172800000 ms read at clock T stores T plus two
    // days as the expiry.
    pet.ageTime = System.currentTimeMillis() + msg.getLong();
    pet.petHitrate = msg.getShort();
    pet.atkType = msg.getByte();
    pet.atkMin = msg.getShort();
    pet.atkMax = msg.getShort();
    pet.petAtkTime = msg.getByte();
    pet.job = msg.getByte();
    pet.grade = msg.getByte();
    // skillNum sizes autoSkillID exactly, so a count of 0 gives an empty array.
    byte skillNum = msg.getByte();

    pet.autoSkillID = new short[skillNum];
    for (int i = 0; i < skillNum; ++i) {
      pet.autoSkillID[i] = msg.getShort();
    }
    pet.autoSkillID_Initiative = msg.getShort();
    // MsgHandler parses the skill list from the same message, so the fields after it rely on that
    // parser consuming exactly its part.
    pet.skillList = MsgHandler.processDataPlayerSkillMsg(msg, false);
    pet.vipLevel = msg.getByte();
    pet.bornStatus = msg.getInt();
    // Pets with an owner are placed at the owner's pixel position; ownerless pets keep their
    // current position.
    if (pet.owner != null) {
      pet.setPos(pet.owner.getPx(), pet.owner.getPy());
    }
    return 0;
  }

  /**
   * Reads the shorter info layout, with an int id, a type and talent skill names but no hp, exp or
   * skills; it has no status byte, so it fails only for a null pet.
   */
  public static int fromBytesDetails(Message msg, MyPet pet) {
    if (pet == null)
      return -1;
    pet.id = msg.getInt();
    pet.setType((byte) msg.getShort());
    pet.name = msg.getString();
    pet.job = msg.getByte();
    pet.grade = msg.getByte();
    pet.atkType = msg.getByte();
    pet.str = msg.getShort();
    pet.con = msg.getShort();
    pet.agi = msg.getShort();
    pet.ilt = msg.getShort();
    pet.wis = msg.getShort();
    pet.grow = msg.getByte();
    pet.compre = msg.getByte();
    pet.talentSkill1 = msg.getString();
    pet.talentSkill2 = msg.getString();
    pet.setIcon1(msg.getInt());
    pet.bornStatus = msg.getInt();
    return 0;
  }

  public static MyPet fromBytesInfo(Message msg, Player owner) {
    MyPet pet = new MyPet(owner);
    int ret = fromBytesDetails(msg, pet);
    if (ret < 0)
      return null;
    return pet;
  }

  /**
   * Unlike fromBytesInfo this uses the detail layout, so a negative leading byte yields null.
   */
  public static MyPet fromBytesMyPlayer(Message msg, Player owner) {
    MyPet pet = new MyPet(owner);
    int ret = fromBytesDetail(msg, pet);
    if (ret < 0) {
      return null;
    }
    return pet;
  }

  /**
   * Builds a small Model for another player's pet, placed on the grid position of serbObj; a
   * negative leading byte yields null.
   */
  public static Model fromBytesOtherPlayer(Message msg, Model serbObj) {
    byte pid = msg.getByte();
    if (pid < 0) {
      return null;
    }
    Model player = new Model((byte) 4);
    player.id = pid;
    player.name = msg.getString();

    player.icon1 = msg.getInt();
    player.setPosition(serbObj.getGx(), serbObj.getGy());

    return player;
  }

  /**
   * Adds the pet's flat skill bonus (type1) and the formation flat bonus to base, then scales by a
   * percentage summed from skills (type2), the owner's equipment and skills for itemType, and the
   * formation. E.g. base 50, flat 10, percent 20 gives 60 + 60*20/100 = 72, which then goes
   * through Tool.sumValue with the min and max bounds.
   */
  private int getBaseValue(int base, int type1, int type2, byte attrType, int min, int max, int itemType) {
    int retValue = base + getSkillPowerValue(attrType, type1);
    int attValue = getSkillPowerValue(attrType, type2);

    if (this.owner != null) {
      attValue += this.owner.getBagEquipPowerValue(itemType) + this.owner.getSkillPowerValue(1, itemType);
    }
    if ((this.owner != null) && (this.owner.formationSkill != null)) {
      retValue += this.owner.formationSkill.getPowerValue(type1);
      attValue += this.owner.formationSkill.getPowerValue(type2);
    }

    // A zero or negative percentage leaves the value unscaled, and integer division truncates the
    // bonus.
    if (attValue > 0) {
      retValue += retValue * attValue / 100;
    }

    return Tool.sumValue(retValue, 0, min, max);
  }

  /**
   * Returns empty text when the amount is zero or less; otherwise the currency name and amount,
   * coloured, inside the message, followed by a newline.
   */
  public static String getPetChangeNameMoneyText() {
    int moneyValue = PET_CHANGE_NAME_MONEY[1];
    if (moneyValue <= 0)
      return "";
    String curname = Model.getMoneyText(PET_CHANGE_NAME_MONEY[0]);
    return Utilities.manageString("宠物改名需要花费%U",
            PowerString.makeColorString(
                new StringBuilder(String.valueOf(String.valueOf(curname))).append(moneyValue).toString(),
                16711680))
        + "\n";
  }

  /**
   * Same scaling as getBaseValue, except the owner's equipment and skill percentages apply only
   * when itemType is positive, and add is passed to Tool.sumValue in place of 0.
   */
  private int getPowerValue(int base, int add, int type1, int type2, byte attrType, int min, int max, int itemType) {
    int retValue = base + getSkillPowerValue(attrType, type1);
    int attValue = getSkillPowerValue(attrType, type2);

    if ((this.owner != null) && (itemType > 0)) {
      attValue += this.owner.getBagEquipPowerValue(itemType) + this.owner.getSkillPowerValue(1, itemType);
    }
    if ((this.owner != null) && (this.owner.formationSkill != null)) {
      retValue += this.owner.formationSkill.getPowerValue(type1);
      attValue += this.owner.formationSkill.getPowerValue(type2);
    }

    if (attValue > 0) {
      retValue += retValue * attValue / 100;
    }

    return Tool.sumValue(retValue, add, min, max);
  }

  /**
   * An item in slot 1 of the local player maps to that player's current pet object, so both share
   * state; any other item gets a new pet built from the item. Either way petItem then points at
   * the item.
   */
  public static MyPet itemChangePet(Item item, Player owner) {
    if (item == null)
      return null;
    MyPet pet = null;
    if (item.slotPos == 1) {
      if (owner == GameWorld.myPlayer)
        pet = (MyPet) owner.getPet();
      else
        pet = createItemPet(item, owner);
    } else {
      pet = createItemPet(item, owner);
    }

    pet.petItem = item;

    return pet;
  }

  public void addValue(int attr, int value) {
    switch (attr) {
      case 83:
        // Attribute 83 goes through Tool.sumValue with bounds 0 and 120; all other attributes are
        // handled by Player.
        this.growLevel = (byte) Tool.sumValue(this.growLevel, value, 0, 120);
        break;
      default:
        super.addValue(attr, value);
    }
  }

  /**
   * Pet formulas for attribute lookup; derived values call get recursively for the base attributes
   * they depend on.
   */
  public int get(int attr)
  {
    int value = 0;
    switch (attr) {
      case 43:
        return getPowerValue(this.petHitrate, this.hitrate, 54, 24, (byte) 1, 0, 32767, 0);
      case 44:
        return getPowerValue(this.petHitrate, this.hitMagic, 56, 26, (byte) 1, 20, 32767, 0);
      case 73:
        return Tool.sumValue(getPowerValue(this.atkMin, 0, 0, 0, (byte) 1, 0, 1000000, 89), 0, 0,
            99999999);
      case 74:
        return Tool.sumValue(getPowerValue(this.atkMax, 0, 0, 0, (byte) 1, 0, 1000000, 89), 0, 0,
            99999999);
      case 35:
      case 77:
        // petAtkTime + 1 plus atk_time is bounded to 1..99, and the skill bonus is added after
        // that bound.
        return Tool.sumValue(this.petAtkTime + 1, this.atk_time, 1, 99) +
            getSkillPowerValue(1, 130);
      case 29:
        // E.g. get(6) 10, get(7) 20 and get(106) 3 give 100 + 30 + 130 + 40 = 300 before scaling,
        // with hpMax passed as the add term.
        return getPowerValue(100 + 3 * get(6) + get(7) * 65 / 10 + 20 * (get(106) - 1),
            this.hpMax, 11, 12, (byte) 1, 1, 9999999, 90);
      case 30:
        return getPowerValue(40 + 5 * get(9) + 2 * get(10) + 5 * (get(106) - 1),
            this.mpMax, 13, 14, (byte) 1, 1, 9999999, 91);
      case 6:
        return getBaseValue(this.str, 1, 2, (byte) 1, 0, 32767, 92);

      case 7:
        return getBaseValue(this.con, 3, 4, (byte) 1, 0, 32767, 93);

      case 8:
        return getBaseValue(this.agi, 5, 6, (byte) 1, 0, 32767, 94);

      case 9:
        return getBaseValue(this.ilt, 7, 8, (byte) 1, 0, 32767, 95);

      case 10:
        return getBaseValue(this.wis, 9, 10, (byte) 1, 0, 32767, 96);

      // These attributes always read 0 for a pet.
      case 75:
      case 76:
      case 78:
        return value;
      case 81:
        return this.color;
      case 82:
        return this.grade;
      case 83:
        return this.growLevel;
      case 32:
        return this.atkType;
      default:
        // The owner's formation skill is copied onto the pet before falling back to Player, so the
        // inherited formulas see it.
        if (this.owner != null) {
          this.formationSkill = this.owner.formationSkill;
        }
        return super.get(attr);
    }
  }

  public byte getAttakAnimePos() {
    if ((this.atkType == 0) || (this.atkType == 2)) {
      return 1;
    }

    return 0;
  }

  /**
   * Values of zero or less append nothing, so the description lists only attributes above zero.
   */
  public void getBaseAttributeDesc(String t, int value, StringBuffer buf) {
    if (value > 0)
      buf.append(
          new StringBuilder(String.valueOf(String.valueOf(t))).append(value).append("\n").toString());
  }

  public String getDescribe() {
    StringBuffer buf = new StringBuffer();
    buf.append("品质:" + PowerString.makeColorString(Define.getGradeString(this.grade, true),
        Define.getGradeColor(this.grade)) + "\n");
    buf.append("攻击类型:" + Define.getAtkTypeString(this.atkType) + "\n");
    buf.append("名称:" + this.name + "\n");
    buf.append("类型:" + Define.getJobString(this.job) + "\n");
    getBaseAttributeDesc("力量:", this.str, buf);
    getBaseAttributeDesc("体质:", this.con, buf);
    getBaseAttributeDesc("敏捷:", this.agi, buf);
    getBaseAttributeDesc("智力:", this.ilt, buf);
    getBaseAttributeDesc("感知:", this.wis, buf);

    buf.append("宠物成长:" + GameWorld.dogetResetItemInfo(this.grow) + "\n");
    buf.append("宠物领悟:" + GameWorld.dogetResetItemInfo(this.compre) + "\n");
    buf.append(
        "天赋技能:" + this.talentSkill1 + "," + this.talentSkill2 + "\n");

    // At most 3 statuses, comma-separated, each with its info string.
    String status = getPetBornStatusInfo(true, 3, true);
    if (!(Tool.isNullText(status))) {
      status = "天生状态 : \n" + status;
    }
    buf.append(status);
    return buf.toString();
  }

  public int getPetAge() {
    // Whole days remaining, truncated: 1.5 days left gives 1, and an expired pet gives 0.
    int life = (int) ((this.ageTime - System.currentTimeMillis()) / 86400000L);
    if (life < 0)
      life = 0;
    return life;
  }

  /**
   * Walks status indices 1 to 30 in order, appending each one whose bit is set in bornStatus.
   * isInfo switches the separator from newline to comma and enables the showNum cap, which appends
   * "..." only when another set status remains; showNum 0 means no cap. isGroup adds the info
   * string and colours statuses whose type is not 30.
   */
  public String getPetBornStatusInfo(boolean isInfo, int showNum, boolean isGroup) {
    StringBuffer sb = new StringBuffer();
    String split = "\n";
    if (isInfo) {
      split = ", ";
    }

    if (this.bornStatus > 0) {
      int count = 0;
      for (int i = 1; i <= 30; i += 1) {
        if (!isBornStatus(Define.getBufferBitValue(i)))
          continue;
        if ((isInfo) && (showNum > 0) && (count >= showNum)) {
          sb.append("...");
          break;
        }

        String msg = "";
        if (isGroup)
          msg = ": " + Define.getBufferInfoString(i);

        // Type 30 entries are never coloured; in every branch the separator goes before each entry
        // except the first.
        if (Define.getBufferType(i) == 30) {
          if (count > 0)
            sb.append(split);
          sb.append(new StringBuilder(String.valueOf(String.valueOf(Define.getBufferString(i))))
              .append(msg).toString());
        } else {
          if (isGroup) {
            if (count > 0)
              sb.append(split);
            sb.append(
                new StringBuilder(
                    String.valueOf(
                        String.valueOf(
                            PowerString.makeColorString(Define.getBufferString(i), 65280))))
                        .append(msg).toString());
          } else {
            if (count > 0)
              sb.append(split);
            sb.append(new StringBuilder(String.valueOf(String.valueOf(Define.getBufferString(i))))
                .append(msg).toString());
          }

        }

        ++count;
      }

    }

    return sb.toString();
  }

  /**
   * Shorter description listing every innate status (showNum 0) without colouring or info strings.
   */
  public String getPetCompositeDesc()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("名称:" + this.name + "\n");
    buf.append("类型:" + Define.getJobString(this.job) + "\n");
    buf.append(
        "天赋技能:" + this.talentSkill1 + "," + this.talentSkill2 + "\n");

    String status = getPetBornStatusInfo(true, 0, false);
    if (!(Tool.isNullText(status))) {
      status = "天生状态: " + status;
    }
    buf.append(status);
    return buf.toString();
  }

  /**
   * Alive only while ageTime is in the future; beyond that, a pet with positive vipLevel and an
   * owner is dead once GameWorld reports the owner's VIP as overdue.
   */
  public boolean isAlive()
  {
    return (((this.vipLevel <= 0) || (this.owner == null) || (!(GameWorld.isVipOverDue(this.owner)))) && (this.ageTime > System
        .currentTimeMillis()));
  }

  /**
   * Innate statuses of buffer type 25, and the status for index 30, count as active regardless of
   * Player state; type 1 and statuses absent from bornStatus go straight to Player.
   */
  public boolean isBattleStatus(int type) {
    if ((type == 1) || (!(isBornStatus(type)))) {
      return super.isBattleStatus(type);
    }
    if ((Define.getBufferType(type, true) == 25) ||
        (type == Define.getBufferBitValue(30)))
      return true;
    return super.isBattleStatus(type);
  }

  public boolean isBornStatus(int status)
  {
    return ((this.bornStatus & status) != 0);
  }

  /**
   * The innate status for index 30 counts as a buffer that blocks revival, in addition to whatever
   * Player reports.
   */
  public boolean isHaveCanNotReliveBuffer() {
    if (isBornStatus(Define.getBufferBitValue(30))) {
      return true;
    }
    return super.isHaveCanNotReliveBuffer();
  }

  /**
   * An innate status of buffer type 26 cannot be set and returns false; everything else, including
   * type 1, is handled by Player.
   */
  public boolean setBattleStatus(int type) {
    if ((type != 1) && (isBornStatus(type)))
    {
      int n = Define.getBufferType(type, true);
      if (n == 26) {
        return false;
      }
    }
    return super.setBattleStatus(type);
  }
}
