/*
 * Builds animated character and effect sprites from binary sprite resources and repaints their
 * body parts from packed icon integers. A factory such as createSpriteByIcon turns the sex and
 * weapon fields into a sprite ID. createSprite then either clones a sprite with that ID already
 * held by the player, other models, NPCs or battle players, or reads bytes from several sources
 * and parses fragment files, frames and animations in that order. doChangeSpriteIcon swaps
 * fragment images to match the icons. At run time action advances the current animation and draw
 * paints it, with an optional cloak or inner sprite and a badge. All status booleans share the one
 * bit field spriteStatusFlag.
 */
package com.hz.sprite;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A clone shares the frames array reference of its source, while its fragment and animation arrays
 * are rebuilt entry by entry through the clone helpers of those types.
 */
public class GameSprite {
  /**
   * Animation IDs are compared with Animation.animationID in getAnimation; the groups reuse the
   * same small values (2 is both ANIMATION_ARROW_DOWN and ANIMATION_MOVE), so an ID only has
   * meaning for the kind of sprite it is applied to.
   */
  public static final byte ANIMATION_ARROW_DOWN = 2;
  public static final byte ANIMATION_ARROW_LEFT = 3;
  public static final byte ANIMATION_ARROW_LEFT_DOWN = 0;
  public static final byte ANIMATION_ARROW_RIGHT_UP = 1;

  public static final byte ANIMATION_ARROW_UP = 4;
  public static final byte ANIMATION_BATTLE_ATTACK_ACTION = 7;
  public static final byte ANIMATION_BATTLE_ATTACK_DEF = 11;
  public static final byte ANIMATION_BATTLE_ATTACK_FALLBACK = 8;
  public static final byte ANIMATION_BATTLE_ATTACK_GUN = 15;
  public static final byte ANIMATION_BATTLE_ATTACK_HURT = 12;
  public static final byte ANIMATION_BATTLE_ATTACK_MOVE = 6;
  public static final byte ANIMATION_BATTLE_ATTACK_SKILL = 13;
  public static final byte ANIMATION_BATTLE_ATTACK_START = 5;
  public static final byte ANIMATION_BATTLE_ATTACK_THROW = 10;
  public static final byte ANIMATION_BATTLE_ATTACK_USE = 9;
  public static final byte ANIMATION_BATTLE_BONES = 2;
  public static final byte ANIMATION_BATTLE_CURSOR = 0;
  public static final byte ANIMATION_BATTLE_CURSOR_CANNOT = 3;
  public static final byte ANIMATION_BATTLE_CURSOR_RANGE = 4;
  public static final byte ANIMATION_BATTLE_DEF_START = 14;
  public static final byte ANIMATION_BATTLE_DIE = 1;
  public static final byte ANIMATION_BATTLE_STAND = 4;
  public static final byte ANIMATION_MAP_POINTER_PRESS = 0;
  public static final byte ANIMATION_MOVE = 2;
  public static final byte ANIMATION_MOVE_BACK = 3;
  /**
   * Passed as iconstyle2 by createPetSpriteByIcon; in doChangeSpriteIcon this value keeps
   * fragments of groups 8 and 15 on their own IDs instead of clearing them.
   */
  public static final byte ANIMATION_NONE = -99;
  public static final byte ANIMATION_STAND = 0;
  public static final byte ANIMATION_STAND_BACK = 1;
  public static final byte ANIMATION_UI_POINTER_PRESS = 1;
  public static final int ANI_BATTLE_CUR = 1207;
  public static final short EFF_HIT = 1303;
  public static final short EFF_RANGE = 1;
  /**
   * Each boolean status is one bit of spriteStatusFlag; the getters and setters below use the same
   * values as literals, so a bit changed here must also change there.
   */
  private static final byte FLAG_FRONT = 64;
  private static final byte FLAG_HASH_DATA = 1;
  private static final short FLAG_HIGH_TRANSPORT = 256;
  private static final byte FLAG_LOAD_PNG = 32;
  private static final byte FLAG_MOTION_ALIVE = 4;
  private static final byte FLAG_MOTION_TURN_OFF = 2;
  private static final byte FLAG_ROTATE = 16;
  private static final short FLAG_SIMPLE_SPRITE = 128;
  private static final byte FLAG_SPRITE_VISIBLE = 8;
  private static final short FLAG_SUPERQQ = 1024;
  private static final short FLAG_VIP = 512;
  public static final byte HOUSE_NUM_S40 = 6;
  public static final byte HOUSE_TWO_PEOPLE = 11;
  /**
   * createHouseTwoPeopleSprite loads this ID and also passes it as the refinelevel argument, which
   * doChangeSpriteIcon uses to pick its per-sex branch.
   */
  public static final int HOUSE_TWO_PEOPLE_SPRITE = 790;
  public static final int PNG_BACK = 5;
  public static final int PNG_CLOTHES = 6;
  public static final int PNG_EQUIP_OTHER = 11;
  public static final int PNG_FACE = 1;
  public static final int PNG_FEET = 3;
  public static final int PNG_HAIR = 0;
  public static final int PNG_HAND = 2;
  public static final int PNG_HELMET = 10;
  public static final int PNG_MINI = 16;
  public static final int PNG_PET = 12;
  public static final int PNG_PET_ORHTER = 13;
  public static final int PNG_SHOULDER = 4;
  public static final int PNG_TRANSPORT = 14;
  public static final int PNG_TROUSERS = 7;
  public static final int PNG_WEAPON = 8;
  public static final int PNG_WEAPON_FLASH = 15;
  public static final int SPRITE_BATTLE_LOADING = 1232;
  public static final int SPRITE_CURSOR = 1209;
  public static final int SPRITE_DEF_FIELD = 1225;
  public static final int SPRITE_GUIDE_ARROW = 1221;
  public static final int SPRITE_HEIGHT = 60;
  public static final int SPRITE_HLIGHT = 1212;
  public static final int SPRITE_JUMP_MAP = 1338;
  public static final int SPRITE_LEVUP_UP = 1217;
  public static final int SPRITE_MAN_HEAD = 1213;
  public static final int SPRITE_MYPLAYER_POS = 1231;
  public static final int SPRITE_POINTER_EFFECT = 1216;
  public static final int SPRITE_SUPER_QQ = 1227;
  public static final int SPRITE_USE_ITEM_EFFECT = 1215;
  public static final int SPRITE_VIP = 1228;
  public static final int SPRITE_VIP_VIP3 = 1359;
  public static final int SPRITE_VIP_VIP4 = 1360;
  public static final int SPRITE_VIP_VIP5 = 1361;
  public static final int SPRITE_VIP_VIP6 = 1362;
  public static final int SPRITE_VIP_VIP7 = 1363;
  public static final int SPRITE_VIP_VIP8 = 1364;
  public static final int SPRITE_VIP_VIP9 = 1365;
  public static final int SPRITE_WOMAN_HEAD = 1214;
  /**
   * Cloak sprite IDs are 1100 plus the refine level, so refine level 3 loads sprite 1103.
   */
  public static final short SPR_INDEX_CLOAK_START = 1100;
  public static final short SPR_INDEX_EFF_START = 1300;
  public static final short SPR_INDEX_MAN_BATTLE_MINI = 11;
  /**
   * Body IDs: world base 100 for sex 0 and 300 for sex 1, battle adds 100 (200 and 400); a weapon
   * type offset is added on top by getSpriteNameIDByWeapon.
   */
  public static final short SPR_INDEX_MAN_BATTLE_START = 200;
  public static final short SPR_INDEX_MAN_HOUSE_WORLD_START = 700;
  public static final short SPR_INDEX_MAN_WORLD_MINI = 1;
  public static final short SPR_INDEX_MAN_WORLD_START = 100;
  public static final short SPR_INDEX_PET_BATTLE_MINI = 13;
  public static final short SPR_INDEX_PET_BATTLE_START = 600;
  public static final short SPR_INDEX_PET_WORLD_MINI = 3;
  /**
   * Pet IDs are the start plus petID minus 1, so pet 5 is 504 in the world and 604 in battle.
   */
  public static final short SPR_INDEX_PET_WORLD_START = 500;
  /**
   * Horse IDs run from 2000 in steps of 100 per transport type; any result of 4000 or more is
   * moved up by 26000 into the range from 30000.
   */
  public static final short SPR_INDEX_WEAPON_HOUSE_ADD_DIS = 26000;
  public static final short SPR_INDEX_WEAPON_HOUSE_END = 4000;
  public static final short SPR_INDEX_WEAPON_HOUSE_START = 2000;
  public static final short SPR_INDEX_WEAPON_HOUSE_START_ADD = 30000;
  public static final short SPR_INDEX_WOMAN_BATTLE_MINI = 12;
  public static final short SPR_INDEX_WOMAN_BATTLE_START = 400;
  public static final short SPR_INDEX_WOMAN_HOUSE_WORLD_START = 900;
  public static final short SPR_INDEX_WOMAN_WORLD_MINI = 2;
  public static final short SPR_INDEX_WOMAN_WORLD_START = 300;
  /**
   * Icons of the last createSpriteByIcon call, static and so shared by every instance;
   * createRandomSprite rebuilds a sprite from them.
   */
  static int randIcon1;
  static int randIcon2;
  static int randIcon3;
  /**
   * Second sprite animated and drawn together with this one; createSpriteByIcon fills it, and
   * cloneSprite copies it one level deep.
   */
  GameSprite cloakSprite;
  /**
   * Changed only through setCurAnimation(Animation), which also recomputes widthAndHeight and
   * resets the loop time.
   */
  private Animation curAnimation;
  /**
   * Drawn in draw the same way as the cloak, at its own spriteX and spriteY.
   */
  public GameSprite innerSprite;
  /**
   * Image drawn by drawSimple when the simple flag is set and no animation is current.
   */
  public Image simplePng;
  private int spriteStatusFlag;
  /**
   * Offsets added to the draw origin; stored as short, so setSpritePosition keeps only the low 16
   * bits.
   */
  public short spriteX;
  public short spriteY;

  /**
   * Width and height packed together by Tool.setKeyXY and read back with Tool.getXKey and
   * Tool.getYKey.
   */
  int widthAndHeight;

  /**
   * Resource ID of this sprite and the key used by the reuse searches; the constructor always
   * overwrites the -1, and png-only sprites use 0.
   */
  int nameID = -1;

  /**
   * Positions matter: frames address fragments through the index list built while parsing, and
   * doChangeSpriteIcon replaces entries in place.
   */
  FragmentFile[] fragmentFiles = null;

  Frame[] frames = null;

  Animation[] animations = null;
  /**
   * setVipIndex never stores less than 1; -1 remains only until it is first called.
   */
  public int VipIndex = -1;

  /**
   * The flag field starts at 0, so a new sprite is visible and motion-alive with every other flag
   * cleared.
   */
  private GameSprite(int spriteID) {
    nameID = spriteID;
    setSpriteVisible(true);
    setMotionAlive(true);
  }

  /**
   * Also clones the cloak sprite.
   */
  public static GameSprite cloneSprite(GameSprite gameSprite) {
    return cloneSprite(gameSprite, true);
  }

  /**
   * Returns null for null input. Only five flags are copied; the new sprite otherwise starts with
   * the constructor's visible and motion-alive bits, so rotate, front and the load flags are not
   * carried over.
   */
  public static GameSprite cloneSprite(GameSprite gameSprite, boolean cloneCloak) {
    if (gameSprite == null) return null;

    GameSprite sprite = new GameSprite(gameSprite.nameID);
    sprite.simplePng = gameSprite.simplePng;

    sprite.setSimpleSprite(gameSprite.isSimpleSprite());
    sprite.setHighTransport(gameSprite.isHighTransport());
    sprite.setVipDraw(gameSprite.isVipDraw());
    sprite.setVipIndex(gameSprite.getVipIndex());
    sprite.setSuperQQDraw(gameSprite.isSuperQQDraw());

    sprite.frames = gameSprite.frames;
    if (gameSprite.fragmentFiles != null) {
      int i = gameSprite.fragmentFiles.length;
      sprite.fragmentFiles = new FragmentFile[i];
      for (int j = 0; j < i; ++j)
        sprite.fragmentFiles[j] =
            FragmentFile.cloneFragmentFile(gameSprite.fragmentFiles[j]);
    }

    if (gameSprite.animations != null) {
      int i = gameSprite.animations.length;
      sprite.animations = new Animation[i];
      // Each animation clone is given the new sprite as its owner.
      for (int j = 0; j < i; ++j)
        sprite.animations[j] =
            Animation.cloneAnimation(gameSprite.animations[j], sprite);
      // The clone starts on its first animation, whatever the source was playing.
      sprite.setFirstAnimation();
    }
    // The cloak is cloned with cloneCloak false, so cloaks nest only one level.
    if ((cloneCloak) && (gameSprite.cloakSprite != null))
      sprite.cloakSprite = cloneSprite(gameSprite.cloakSprite, false);
    return sprite;
  }

  public static GameSprite createBattleEffSprite(int spriteID) {
    return createSprite(spriteID, true);
  }

  /**
   * Bit 0 of the icon gives the sex, which picks sprite 1213 or 1214; the shared
   * Model.myHeadSprite is repainted in place when its ID already matches, so callers may receive
   * that shared object.
   */
  public static GameSprite createHeadSpriteByIcon(int icon) {
    int sex = 0;

    sex = icon >> 0 & 0x1;
    int spriteID;
    if (sex == 0) spriteID = 1213;
    else spriteID = 1214;

    GameSprite headSprite = Model.myHeadSprite;
    if ((headSprite == null) || (headSprite.nameID != spriteID))
      headSprite = createSprite(spriteID);
    // Only icon1 is given, so weapon fields are 0 and clothes and trousers fall back to 1 inside
    // doChangeSpriteIcon.
    if (headSprite != null)
      headSprite.doChangeSpriteIcon(icon, 0, 0, sex, 0, 0, 0, 0, false, false);
    return headSprite;
  }

  /**
   * Returns null if either model is null. Sprite 790 is loaded without hashed data or loading from
   * bytes, and each model's icons are applied in turn.
   */
  public static GameSprite createHouseTwoPeopleSprite(Model sex0Model, Model sex1Model) {
    if ((sex0Model == null) || (sex1Model == null)) return null;

    GameSprite base = createSprite(790, false, false, false);
    if (base != null) {
      int icon3 = sex0Model.getIcon3();
      // Passing 790 as refinelevel selects the branch that only touches fragments of the given
      // sex; the first call passes icon3 bits 22 to 25 as equiptype, so group-14 fragments follow
      // this model's pet status.
      base.doChangeSpriteIcon(sex0Model.getIcon1(), sex0Model.getIcon2(),
          sex0Model.getIcon3(), sex0Model.getSex(), 0, 0, 790, icon3 >> 22 & 0xF, false, false);

      // equiptype 0 here makes this second call skip the group-14 fragments, leaving the first
      // model's choice in place.
      base.doChangeSpriteIcon(sex1Model.getIcon1(), sex1Model.getIcon2(),
          sex1Model.getIcon3(), sex1Model.getSex(), 0, 0, 790, 0, false, false);

      sex0Model.setTabStatus(false, 524288);
      sex1Model.setTabStatus(true, 524288);
    }

    return base;
  }

  /**
   * Uses mini sprite 1 or 2, plus 10 in battle.
   */
  private static GameSprite createMiniSpriteByIcon(int icon1, int icon2, int icon3, boolean isBattle) {
    int sex = icon1 >> 0 & 0x1;
    int spriteID = getDefaultMiniSprNameID(sex, isBattle);

    GameSprite sprite = createSprite(spriteID, false, false, isBattle, sex);
    if (sprite != null) {
      int weaponLevel1 = icon2 >> 6 & 0xFF;
      int weaponLevel2 = icon2 >> 16 & 0xFF;
      // Weapon levels above 192 are lowered by 96, so 200 becomes 104; they arrive as iconstyle
      // and iconstyle2, which the 16100 to 16199 fragments use.
      sprite.doChangeSpriteIcon(icon1, icon2, icon3, sex,
          weaponLevel1 > 192 ? weaponLevel1 - 96 : weaponLevel1,
          weaponLevel2 > 192 ? weaponLevel2 - 96 : weaponLevel2, 0, 0, false, isBattle);
    }
    return sprite;
  }

  /**
   * Unlike createHeadSpriteByIcon, this always creates a new sprite and never touches
   * Model.myHeadSprite.
   */
  public static GameSprite createOtherHeadSpriteByIcon(int icon) {
    int sex = icon >> 0 & 0x1;
    int spriteID;
    if (sex == 0) spriteID = 1213;
    else spriteID = 1214;

    GameSprite headSprite = createSprite(spriteID);
    if (headSprite != null)
      headSprite.doChangeSpriteIcon(icon, 0, 0, sex, 0, 0, 0, 0, false, false);
    return headSprite;
  }

  /**
   * The low 6 bits are the pet ID, and 0 returns null. When game setting 268435456 is on, the mini
   * pet sprite 3 or 13 is loaded and left unchanged; otherwise the ID is 500 or 600 plus petID
   * minus 1.
   */
  public static GameSprite createPetSpriteByIcon(int icon, boolean isBattle) {
    int petID = icon >> 0 & 0x3F;
    if (petID > 0) {
      boolean flag = false;
      int indexId = 0;

      if (GameStore.isGameSetting(268435456)) {
        flag = true;
        if (isBattle) indexId = 13;
        else indexId = 3;

      } else if (isBattle) {
        indexId = petID + 600 - 1;
        flag = false;
      } else {
        indexId = petID + 500 - 1;
        flag = false;
      }

      GameSprite sprite = createSprite(indexId, flag, false, isBattle);
      if ((sprite != null) && (!flag))
        sprite.doChangeSpriteIcon(icon, 0, 0, 0, 0, -99,
            icon >> 6 & 0x3, petID, false, isBattle);
      return sprite;
    }
    return null;
  }

  /**
   * Rebuilds a world sprite from the last stored icons and starts animation 2 (ANIMATION_MOVE);
   * the call stores the same icons again.
   */
  public static GameSprite createRandomSprite() {
    GameSprite sprite = createSpriteByIcon(randIcon1, randIcon2, randIcon3, false);
    if (sprite != null)
      sprite.setCurAnimation(2);
    return sprite;
  }

  /**
   * No animations are set, so draw paints the image through drawSimple.
   */
  public static GameSprite createSimplePngSprite(Image image) {
    GameSprite sprite = new GameSprite(0);
    sprite.setSimpleSprite(true);
    sprite.simplePng = image;
    return sprite;
  }

  /**
   * World sprite with loadPngFromByte true and hashData false.
   */
  public static GameSprite createSprite(int spriteID) {
    return createSprite(spriteID, false);
  }

  public static GameSprite createSprite(int spriteID, boolean isBattle) {
    return createSprite(spriteID, true, false, isBattle);
  }

  private static final GameSprite createSprite(int spriteID, boolean loadPngFromByte,
      boolean hashData, boolean isBattle) {
    return createSprite(spriteID, loadPngFromByte, hashData, isBattle, -1);
  }

  /**
   * IDs of 0 or less give null. A sprite with this ID found in the world or battle is cloned and
   * reused, with only its two load flags reset. Otherwise bytes are taken from hashed FragmentData
   * when hashData is set, then from AniResourceSave, then from the classpath, then from the pack.
   * Exceptions are swallowed; because a new sprite is assigned only after fromBytes returns, a
   * parse failure gives null.
   */
  private static final GameSprite createSprite(int spriteID, boolean loadPngFromByte,
      boolean hashData, boolean isBattle, int sex) {
    GameSprite sprite = null;
    if (spriteID <= 0)
      return sprite;
    try {
      GameSprite loaded = getSpriteByName(spriteID, isBattle);
      if (loaded != null) {
        // The flags are set before any parse because fromBytes reads them back.
        loaded.setLoadPngFromByte(loadPngFromByte);
        loaded.setHashData(hashData);
        sprite = loaded;
      } else {
        loaded = new GameSprite(spriteID);
        loaded.setLoadPngFromByte(loadPngFromByte);
        loaded.setHashData(hashData);

        DataInputStream disStream = null;
        FragmentData fragmentData;
        if ((hashData) &&
            ((fragmentData = FragmentData.getSprByID(spriteID)) != null)) {
          byte[] spriteData = fragmentData.data;
          // Type 2 data is a single image, so the sprite becomes a png-only sprite and no frame or
          // animation data is read.
          if (fragmentData.type == 2) {
            loaded.setSimpleSprite(true);
            loaded.simplePng = Utilities.loadColorImage(spriteData, null);
            return loaded;
          }
          disStream = new DataInputStream(new ByteArrayInputStream(spriteData));
        }

        if (disStream == null) {
          byte[] data = AniResourceSave.doGetAniResourceFromBytes(
              "sprite_" + spriteID + ".spr");

          if (data == null)
            data = Utilities.getFileByte("/ani/ani2/sprite_" + spriteID + ".spr");

          if (data == null)
            data = ResourceHandler.getAniSprDataInPack(spriteID);

          // The house and horse ranges fall back to 701 only for sex 0; the default sex -1 from
          // the four-argument overload picks 901.
          if (data == null) {
            // fall back to the default pet or house sprite
            if ((spriteID >= 500) && (spriteID < 700))
              data = isBattle ?
                  ResourceHandler.getAniSprDataInPack(600)
                  : ResourceHandler.getAniSprDataInPack(500);

            if (((spriteID >= 700) && (spriteID <= 999)) ||
                ((spriteID >= 2000) && (spriteID < 4000)) ||
                ((spriteID >= 30000) && (spriteID <= 39999)))

              data = sex == 0 ?
                  ResourceHandler.getAniSprDataInPack(701)
                  : ResourceHandler.getAniSprDataInPack(901);

          }
          if (data != null) {
            disStream = new DataInputStream(new ByteArrayInputStream(data));
          }

        }

        if (disStream != null) {
          loaded.fromBytes(disStream, isBattle);
          sprite = loaded;
        }
      }
    } catch (Exception e) {
    }

    return sprite;
  }

  /**
   * Stores the icons for createRandomSprite. When game setting 268435456 is on, a mini sprite is
   * built instead. Otherwise the sex and the two weapon levels (icon2 bits 6 to 13 and 16 to 23)
   * choose the sprite ID, and a cloak is attached when the refine level is above 0.
   */
  public static GameSprite createSpriteByIcon(int icon1, int icon2, int icon3, boolean isBattle) {
    GameSprite.randIcon1 = icon1;
    GameSprite.randIcon2 = icon2;
    GameSprite.randIcon3 = icon3;
    if (GameStore.isGameSetting(268435456)) {
      return createMiniSpriteByIcon(icon1, icon2, icon3, isBattle);
    }

    int sex = icon1 >> 0 & 0x1;
    int weaponLevel1 = icon2 >> 6 & 0xFF;
    int weaponLevel2 = icon2 >> 16 & 0xFF;
    // Refine level is icon3 bits 0 to 3, plus bit 28 shifted left by Tool.getBitNum(15).
    int refineLevel = icon3 >> 0 & 0xF;
    int cloakIdx = icon3 >> 28 & 0x1;
    if (cloakIdx > 0)
      refineLevel += (cloakIdx << Tool.getBitNum(15));

    // Transport type is icon3 bits 22 to 25, with bits 29 and 31 added above it as higher bits.
    int equipOther = icon3 >> 22 & 0xF;
    int equipOtherIdx = icon3 >> 29 & 0x1;
    if (equipOtherIdx > 0)
      equipOther += (equipOtherIdx << Tool.getBitNum(15));

    int equipOtherIdx2 = icon3 >> 31 & 0x1;
    if (equipOtherIdx2 > 0) {
      // + binds tighter than <<, so bit 31 is shifted by getBitNum(15) + 1, one place above bit
      // 29.
      equipOther += (equipOtherIdx2 << Tool.getBitNum(15) + 1);
    }

    // isweapon is true only when both weapon levels are above 0; it chooses the larger offsets in
    // the ID helpers.
    boolean flag = ((weaponLevel1 > 0) && (weaponLevel2 > 0)) ? true : false;
    int indexID;
    // Transports apply only outside battle. Type 11 maps straight to 711 or 911; other types get a
    // horse ID. Worked example for a world body: sex 0, weaponLevel1 20, weaponLevel2 0 gives
    // weapon type (19 >> 4) + 13 = 14, so ID 100 + 14 = 114.
    if (equipOther > 0 && !isBattle) {
      if (equipOther == 11) {
        indexID = sex == 0 ? equipOther + 700 : equipOther + 900;
      } else
        indexID = getHorseSpriteNameIDByWeapon(sex, equipOther, weaponLevel1, weaponLevel2, flag);

    } else
      indexID = getSpriteNameIDByWeapon(
          getDefaultSprNameID(sex, isBattle),
          weaponLevel1, weaponLevel2, flag, isBattle);


    GameSprite sprite = createSprite(indexID, false, false, isBattle, sex);

    if (sprite != null) {
      sprite.doChangeSpriteIcon(icon1, icon2, icon3, sex,
          weaponLevel1, weaponLevel2, refineLevel, equipOther, flag, isBattle);

      if (refineLevel > 0) {
        // The cloak is loaded through the two-argument createSprite, so it loads images from
        // bytes, and it is repainted with the same icons.
        sprite.cloakSprite = createSprite(refineLevel + 1100, isBattle);
        if (sprite.cloakSprite != null) {
          sprite.cloakSprite.doChangeSpriteIcon(icon1, icon2, icon3, sex,
              weaponLevel1, weaponLevel2, refineLevel, equipOther, flag, isBattle);
        }
      }

      // Transport types 2 and 4 in the world set the high-transport flag.
      if (((equipOther == 2) || (equipOther == 4)) && (!isBattle)) {
        sprite.setHighTransport(true);
      }
    }
    return sprite;
  }

  public static GameSprite createWorkerSprite(int spriteID, boolean isBattle) {
    return createSprite(spriteID, true, true, isBattle);
  }

  /**
   * Decodes the icons and remaps every fragment file by its group, nameID / 1000. The new ID
   * replaces or reloads the image, and -1 clears it. Parameters are reused: iconstyle and
   * iconstyle2 carry weapon levels, refinelevel 790 marks the two-people sprite, and iconstyle2
   * -99 keeps groups 8 and 15 as they are.
   */
  private final void doChangeSpriteIcon(int icon1, int icon2, int icon3, int sex,
                                        int iconstyle, int iconstyle2, int refinelevel,
                                        int equiptype, boolean isweapon, boolean isBattle) {
    // icon1 layout: sex bit 0, mini type bits 3 to 6, hair 7 to 10 with style 11 to 12, face 13 to
    // 16, shoulder 17 to 18 with style 19 to 20, hand 21 to 22 with style 23 to 24, helmet 25 to
    // 29 with style 30 to 31.
    int iconhair = icon1 >> 7 & 0xF;
    int iconhairstyle = icon1 >> 11 & 0x3;
    int iconface = icon1 >> 13 & 0xF;
    int iconshoulder = icon1 >> 17 & 0x3;
    int iconhand = icon1 >> 21 & 0x3;
    // Shoulder value 3 forces hand 4.
    if (iconshoulder == 3)
      iconhand = 4;

    int iconhelmet = icon1 >> 25 & 0x1F;
    int iconhelmetstyle = icon1 >> 30 & 0x3;
    // icon2 layout: weapon bits 0 to 3 with style 4 to 5, feet 14 to 15 (used as the first
    // weapon's style), flash 24 to 25, effect style 28 to 30, and bit 31 added above the weapon
    // value.
    int iconweapon = icon2 >> 0 & 0xF;
    int iconweaponstyle = icon2 >> 4 & 0x3;
    int weaponhigh = icon2 >> 31 & 0x1;
    if (weaponhigh > 0) {
      iconweapon += (weaponhigh << Tool.getBitNum(15));
    }

    int iconfeet = icon2 >> 14 & 0x3;
    int iconweaponflash = icon2 >> 24 & 0x3;
    int weaponeffectstyle = icon2 >> 28 & 0x7;
    // Clothes and trousers never drop below 1, so groups 6 and 7 are always remapped.
    int iconclothes = icon3 >> 6 & 0x3F;
    int iconclothesstyle = icon3 >> 12 & 0x3;
    if (iconclothes <= 0) iconclothes = 1;

    int icontrousers = icon3 >> 14 & 0x3F;
    int icontrousersstyle = icon3 >> 20 & 0x3;
    if (icontrousers <= 0) icontrousers = 1;

    // bit 30 of icon3: the clothes also decide other body parts
    if (((icon3 >> 30 & 0x1) > 0)) {
      // Clothes 23 and 24 force shoulder 4 and hand 5, and clothes 26 forces 5 and 6. In the
      // switch, clothes 31 to 40 set helmet and weapon to fixed values, such as 31 giving helmet
      // 33 and weapon 32, with both styles copied from the clothes style. Clothes 41 and 42 set
      // the face to the style plus 16 or 20.
      if ((iconclothes == 23) || (iconclothes == 24)) {
        iconshoulder = 4;
        iconhand = 5;
      } else if (iconclothes == 26) {
        iconshoulder = 5;
        iconhand = 6;
      }
      switch (iconclothes) {
        case 29:
          iconhelmet = 43;
          iconhelmetstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;
        case 30:
          iconhelmet = 32;
          iconhelmetstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 31:
          iconhelmet = 33;
          iconweapon = 32;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 32:
          iconhelmet = 34;
          iconweapon = 33;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 33:
          iconhelmet = 35;
          iconweapon = 34;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 34:
          iconhelmet = 36;
          iconweapon = 35;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 35:
          iconhelmet = 37;
          iconweapon = 36;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 36:
          iconhelmet = 38;
          iconweapon = 37;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }

          break;

        case 37:
          iconhelmet = 39;
          iconweapon = 38;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 38:
          iconhelmet = 40;
          iconweapon = 39;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 39:
          iconhelmet = 41;
          iconweapon = 40;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 40:
          iconhelmet = 42;
          iconweapon = 41;
          iconhelmetstyle = iconweaponstyle = iconclothesstyle;
          if (sex == 1) {
            iconhand = 5;
          }
          break;

        case 41:
          iconface = iconclothesstyle + 16;
          iconshoulder = 6;
          iconhand = 7;
          iconweapon = 42;
          break;

        case 42:
          iconface = iconclothesstyle + 20;
          iconshoulder = 6;
          iconhand = 7;
          iconweapon = 43;
      }
    }

    // Pet status is icon3 bits 26 and 27, used by group 14.
    int iconpetstatus = icon3 >> 26 & 0x3;

    if (fragmentFiles != null) {
      FragmentFile firstWeaponFile = null;

      // When refinelevel is 790 it is only this marker, and group 5 does not run in that branch.
      boolean isTwoPeople = refinelevel == 790;
      for (int i = 0; i < fragmentFiles.length; ++i) {
        FragmentFile fragmentFile = fragmentFiles[i];
        if (fragmentFile == null)
          continue;
        int fragmentNameID = fragmentFile.getNameID();
        int newNameID = -1;
        boolean reuseFirst = false;
        if (isTwoPeople) {
          // only the fragments of this model's sex are changed
          switch (fragmentNameID / 1000) {
            case 0:
              if (iconhair > 0) {
                // A fragment's sex is bit 2 of its ID minus 1. Hair 4 with style 1 for sex 1 gives
                // (4 << 3) - 7 + 4 + 1 = 30, and (29 >> 2) & 1 = 1, which matches sex 1.
                if ((fragmentNameID - 1 >> 2 & 0x1) != sex)
                  continue;
                newNameID = (iconhair << 3) + 0 - 7 + (sex << 2) + iconhairstyle;
              }
              break;
            case PNG_FACE:
              if (iconface > 0) {
                if ((fragmentNameID - 1 >> 2 & 0x1) != sex)
                  continue;
                newNameID = (iconface << 3) + 1000 - 7 + (sex << 2);
              }
              break;
            // Here the sex test comes before the weapon test, so other-sex weapon fragments are
            // skipped even when iconweapon is 0.
            case 4:
              if ((fragmentNameID - 1 >> 2 & 0x1) != sex)
                continue;
              if (iconweapon > 0)
                newNameID = (iconweapon << 3) + 4000 - 7 + (sex << 2) + iconweaponstyle;
              break;
            case 6:
              if (iconclothes > 0) {
                if ((fragmentNameID - 1 >> 2 & 0x1) != sex)
                  continue;
                newNameID = (iconclothes << 3) + 6000 - 7 + (sex << 2) + iconclothesstyle;
              }
              break;
            case 7:
              if (icontrousers > 0) {
                if ((fragmentNameID - 1 >> 2 & 0x1) != sex)
                  continue;
                newNameID = (icontrousers << 3) + 7000 - 7 + (sex << 2) + icontrousersstyle;
              }
              break;
            case 14:
              if (equiptype > 0) {
                newNameID = fragmentNameID - (fragmentNameID - 1 & 0x3) + iconpetstatus;
                reuseFirst = false;
              } else
                continue;
              break;
            // Groups without a case, including shoulder, hand, back and weapon level, are left as
            // they are and only have a missing image loaded.
            default:
              if (fragmentFile.isNullImage()) {
                fragmentFile.loadImage("/ani/", (short) fragmentNameID);
              }
              continue;
          }
        } else {
          // Most parts use group*1000 + (value << 3) - 7 + (sex << 2) + style, which gives eight
          // IDs per value, four per sex, starting at group*1000 + 1. Clothes 3, style 2, sex 1
          // gives 6000 + 24 - 7 + 4 + 2 = 6023.
          switch (fragmentNameID / 1000) {
            case 0:
              if (iconhair > 0) {
                newNameID = (iconhair << 3) + 0 - 7 + (sex << 2) + iconhairstyle;
                reuseFirst = false;
              }
              break;
            case PNG_FACE:
              if (iconface > 0) {
                newNameID = (iconface << 3) + 1000 - 7 + (sex << 2);
                reuseFirst = false;
              }
              break;
            case 2:
              if (iconshoulder > 0) {
                newNameID = (iconshoulder << 3) + 2000 - 7 +
                    (sex << 2) + (icon1 >> 19 & 0x3);
                reuseFirst = false;
              }
              break;
            case 3:
              if (iconhand > 0) {
                newNameID = (iconhand << 3) + 3000 - 7 +
                    (sex << 2) + (icon1 >> 23 & 0x3);
                reuseFirst = false;
              }
              break;
            case 4:
              if (iconweapon > 0) {
                newNameID = (iconweapon << 3) + 4000 - 7 +
                    (sex << 2) + iconweaponstyle;
                reuseFirst = false;
              }
              break;
            case PNG_BACK:
              if (refinelevel > 0) {
                // Back and helmet use four IDs per value with no sex bit; helmet 5 with style 1
                // gives 10000 + 20 - 3 + 1 = 10018.
                newNameID = (refinelevel << 2) + 5000 - 3 + (icon3 >> 4 & 0x3);
                reuseFirst = false;
              }
              break;
            case 6:
              if (iconclothes > 0) {
                newNameID = (iconclothes << 3) + 6000 - 7 + (sex << 2) + iconclothesstyle;
                reuseFirst = false;
              }
              break;
            case 7:
              if (icontrousers > 0) {
                newNameID = (icontrousers << 3) + 7000 - 7 + (sex << 2) + icontrousersstyle;
                reuseFirst = false;
              }
              break;
            case 8:
              // With two weapons, the first group-8 fragment uses iconstyle with the feet value,
              // and every later one uses iconstyle2 with the flash value. getWeaponIcon(20, 1) is
              // 80 + 8000 - 3 + 1 = 8078.
              if (isweapon) {
                // the second weapon fragment may reuse the first one
                if (firstWeaponFile == null) {
                  if (iconstyle > 0)
                    newNameID = getWeaponIcon(iconstyle, iconfeet);
                  firstWeaponFile = fragmentFile;
                } else {
                  reuseFirst = true;
                  if (iconstyle2 > 0)
                    newNameID = getWeaponIcon(iconstyle2, iconweaponflash);
                }
              } else {
                if (iconstyle > 0)
                  newNameID = getWeaponIcon(iconstyle, iconfeet);
                if (iconstyle2 > 0) {
                  newNameID = getWeaponIcon(iconstyle2, iconweaponflash);
                  reuseFirst = false;
                } else if (iconstyle2 == -99) {
                  reuseFirst = false;
                  newNameID = fragmentNameID;
                }
              }
              break;
            case 10:
              if (iconhelmet > 0) {
                newNameID = (iconhelmet << 2) + 10000 - 3 + iconhelmetstyle;
                reuseFirst = false;
              }
              break;
            case 12:
              if (equiptype > 0) {
                // Snaps to the first ID of a set of four (IDs 4k + 1) and adds refinelevel: 12006
                // loses (12005 & 3) = 1 and becomes 12005, and refine 2 then gives 12007.
                newNameID = fragmentNameID - (fragmentNameID - 1 & 0x3) + refinelevel;
                reuseFirst = false;
              }
              break;
            case 14:
              if (equiptype > 0) {
                newNameID = fragmentNameID - (fragmentNameID - 1 & 0x3) + iconpetstatus;
                reuseFirst = false;
              }
              break;
            case 15:
              if (weaponeffectstyle > 0) {
                // Effect style 3 gives offset 2 inside the set of four; style 0 clears the image
                // unless iconstyle2 is -99.
                newNameID = fragmentNameID - (fragmentNameID - 1 & 0x3) + (weaponeffectstyle - 1);
                reuseFirst = false;
              } else if (iconstyle2 == -99) {
                reuseFirst = false;
                newNameID = fragmentNameID;
              }
              break;
            case 16:
              if ((fragmentNameID >= 16100) && (fragmentNameID < 16200)) {
                // Treats the two weapon levels like body weapon levels on base 16100; a result
                // equal to 16100 means no weapon offset, and the image is cleared.
                newNameID = getSpriteNameIDByWeapon(
                    16100, iconstyle, iconstyle2, false, true);
                if (newNameID == 16100) {
                  newNameID = -1;
                  reuseFirst = false;
                }
              } else if ((fragmentNameID >= 16007) && (fragmentNameID < 16100)) {
                // Mini type values 4, 2 and 1 pick their own ID pairs, and any other value picks
                // 16007 to 16010; firstGroup decides which ID of each sex pair the fragment takes.
                int miniType = icon1 >> 3 & 0xF;

                boolean firstGroup = false;
                if ((fragmentNameID == 16007) || (fragmentNameID == 16008) || (fragmentNameID == 16011)
                    || (fragmentNameID == 16013) || (fragmentNameID == 16015) || (fragmentNameID == 16017)
                    || (fragmentNameID == 16019) || (fragmentNameID == 16021))
                  firstGroup = true;

                if (miniType == 4) {
                  if (firstGroup) {
                    newNameID = sex == 0 ? 16015 : 16017;
                    reuseFirst = false;
                  } else {
                    newNameID = sex == 0 ? 16016 : 16018;
                    reuseFirst = false;
                  }
                } else if (miniType == 2) {
                  if (firstGroup) {
                    newNameID = sex == 0 ? 16019 : 16021;
                    reuseFirst = false;
                  } else {
                    newNameID = sex == 0 ? 16020 : 16022;
                    reuseFirst = false;
                  }
                } else if (miniType == 1) {
                  if (firstGroup) {
                    newNameID = sex == 0 ? 16011 : 16013;
                    reuseFirst = false;
                  } else {
                    newNameID = sex == 0 ? 16012 : 16014;
                    reuseFirst = false;
                  }
                } else if (firstGroup) {
                  newNameID = sex == 0 ? 16007 : 16008;
                  reuseFirst = false;
                } else {
                  newNameID = sex == 0 ? 16009 : 16010;
                  reuseFirst = false;
                }
              } else {
                if (fragmentFile.isNullImage()) {
                  fragmentFile.loadImage("/ani/", (short) fragmentNameID);
                }
                continue;
              }
              break;
            default:
              if (fragmentFile.isNullImage())
                fragmentFile.loadImage("/ani/", (short) fragmentNameID);
              continue;
          }
        }
        // Equal IDs keep the entry and only load a missing image.
        if (newNameID == -1) {
          fragmentFile.clearImage();
        } else {
          if (newNameID != fragmentNameID) {
            // firstWeaponFile is the entry as it was before its own remap, so the match is against
            // its earlier ID; on a match the entry becomes a clone of it.
            if ((reuseFirst) && (firstWeaponFile != null) && (firstWeaponFile.getNameID() == newNameID)) {
              fragmentFiles[i] = FragmentFile.cloneFragmentFile(
                  firstWeaponFile);

              if (fragmentFiles[i].isNullImage()) {
                fragmentFiles[i].loadImage("/ani/", (short) newNameID);
              }
              continue;
            }
            fragmentFile = updateFragmentByPngName("/ani/", (short) newNameID, isBattle);
            // If no fragment can be found or made, the old entry stays in the array with its image
            // cleared.
            if (fragmentFile == null) fragmentFiles[i].clearImage();
            else fragmentFiles[i] = fragmentFile;
          }

          if (fragmentFile != null) {
            if (fragmentFile.isNullImage())
              fragmentFile.loadImage("/ani/", (short) newNameID);
          }
        }
      }
    }
  }

  /**
   * Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM, so the image's bottom centre sits at the
   * sprite position.
   */
  private final void drawSimple(Graphics g, int x, int y) {
    boolean rotate;
    if (simplePng == null) return;
    rotate = getRotate();

    Utilities.drawGameImage(g, simplePng, spriteX + x, spriteY + y,
        33, rotate ? 1 : 0);
  }

  /**
   * The count comes from one byte through Tool.byte2short; a count of 0 leaves animations null.
   */
  private final void fromAnimationBytes(DataInputStream disStream) throws Exception {
    int count = Tool.byte2short(disStream.readByte());
    if (count > 0) {
      animations = new Animation[count];
      for (int i = 0; i < count; i++) {
        Animation animation = new Animation();
        animation.fromBytes(disStream, this);
        animations[i] = animation;
      }
    }
  }

  /**
   * The stream is read strictly in sequence, so fragments must come before frames, which need the
   * fragment index list, and frames before animations. The load flags must be set beforehand.
   */
  private final void fromBytes(DataInputStream disStream, boolean isBattle) throws Exception {
    byte[] fragmentIndexList = fromFragmentFileBytes(disStream, isBattle, isLoadPngFromByte(), isHashData());
    fromFrameBytes(disStream, fragmentIndexList);
    fromAnimationBytes(disStream);
    setFirstAnimation();
  }

  /**
   * Each entry is one index byte followed by a short fragment ID. A matching fragment held by
   * another sprite is reused, and its image is loaded only when loading from bytes is on;
   * otherwise a new fragment is created. Hashed FragmentData, when enabled, supplies the data and
   * png bytes.
   */
  private final byte[] fromFragmentFileBytes(DataInputStream disStream,
                                             boolean isBattle, boolean isLoadPngFromByte, boolean isHasData)
      throws Exception {

    byte[] fragmentIndexList = null;
    int size = Tool.byte2short(disStream.readByte());
    if (size > 0) {
      fragmentFiles = new FragmentFile[size];
      fragmentIndexList = new byte[size];
      for (int i = 0; i < size; ++i) {
        fragmentIndexList[i] = disStream.readByte();
        short shortData = disStream.readShort();

        byte[] data = null;
        byte[] pngData = null;

        FragmentData fragmentData;
        if ((isHasData) &&
            ((fragmentData = FragmentData.getFrDataByID(shortData)) != null)) {
          data = fragmentData.data;
          pngData = fragmentData.pngData;
        }

        FragmentFile fragmentFile = getFragmentByName(shortData, isBattle);
        if (fragmentFile != null) {
          if ((fragmentFile.isNullImage()) && (isLoadPngFromByte)) {
            fragmentFile.loadImage("/ani/", shortData, pngData);
          }
          fragmentFiles[i] = fragmentFile;
        } else
          fragmentFiles[i] = FragmentFile.createFragmentFile("/ani/",
              shortData, isLoadPngFromByte, data, pngData);
      }
    }
    return fragmentIndexList;
  }

  private final void fromFrameBytes(DataInputStream disStream, byte[] fragmentIndexList)
      throws Exception {
    int count = Tool.byte2short(disStream.readByte());
    if (count > 0) {
      frames = new Frame[count];
      for (int i = 0; i < count; i++) {
        Frame frame = new Frame();

        frame.fromBytes(disStream, fragmentIndexList, this);
        frames[i] = frame;
      }
    }
  }

  /**
   * Linear search by animation ID; returns null when nothing matches or no animations were parsed.
   */
  private final Animation getAnimation(int animationID) {
    if (animations != null) {
      for (int i = 0; i < animations.length; i++) {
        Animation animation = animations[i];
        if ((animation != null) && (animation.animationID == animationID)) {
          return animation;
        }
      }
      return null;
    }
    return null;
  }

  /**
   * 1 or 2 by sex, plus 10 in battle.
   */
  private static final int getDefaultMiniSprNameID(int sex, boolean isBattle) {
    int spriteID = 0;
    if (sex == 0)
      spriteID = 1;
    else
      spriteID = 2;
    if (isBattle)
      spriteID += 10;
    return spriteID;
  }

  /**
   * 100 or 300 by sex, plus 100 in battle.
   */
  private static final int getDefaultSprNameID(int sex, boolean isBattle) {
    int spriteID = 0;
    if (sex == 0)
      spriteID = 100;
    else
      spriteID = 300;
    if (isBattle) spriteID += 100;
    return spriteID;
  }

  /**
   * Search order: battle players (battle only), then the player and other models, then NPCs. Every
   * result is a clone from FragmentFile.cloneFragmentFile.
   */
  public static FragmentFile getFragmentByName(short nameID, boolean isBattle) {
    FragmentFile fragmentFile = null;
    if (isBattle) {
      fragmentFile = getFragmentInBattle(nameID);
      if (fragmentFile != null) return fragmentFile;
    }
    if ((fragmentFile = getFragmentInAllModelList(nameID)) == null) {
      if ((fragmentFile = getFragmentInNPCList(nameID)) == null)
        return null;
    }
    return fragmentFile;
  }

  /**
   * Returns the position of the first matching index byte, or -1; the byte counter limits useful
   * lists to 127 entries.
   */
  protected static byte getFragmentFileIndex(byte[] indexList, byte index) {
    if (indexList != null) {
      int length = indexList.length;
      for (byte pos = 0; pos < length; pos = (byte) (pos + 1)) {
        byte value = indexList[pos];
        if (value == index) return pos;
      }
    }
    return -1;
  }

  /**
   * The player is searched before the other models; when GameWorld.otherModels is null the result
   * is null even if the player holds the fragment.
   */
  private static final FragmentFile getFragmentInAllModelList(short nameID) {
    Hashtable table = GameWorld.otherModels;
    FragmentFile fragmentFile;
    if (table == null)
      return null;
    FragmentFile playerFragment = getFragmentInModel(GameWorld.myPlayer, nameID);
    if (playerFragment == null) {
      Enumeration enumeration = table.elements();
      while (enumeration.hasMoreElements()) {
        fragmentFile = getFragmentInModel((Model) enumeration.nextElement(), nameID);
        if (fragmentFile != null) {
          return fragmentFile;
        }
      }
      fragmentFile = null;
    } else {
      fragmentFile = playerFragment;
    }
    return fragmentFile;
  }

  private static final FragmentFile getFragmentInBattle(short nameID) {
    if (GameCanvas.battle != null) {
      Player[] playerList = GameCanvas.battle.playerList;
      FragmentFile fragmentFile;
      if (playerList != null) {
        for (int i = 0; i < playerList.length; ++i) {
          Player player = playerList[i];
          if (player == null)
            continue;
          GameSprite battleSprite = player.battleSprite;
          if (battleSprite == null)
            continue;
          fragmentFile = battleSprite.getFragmentFileByNameID(nameID);
          if (fragmentFile == null)
            continue;
          return FragmentFile.cloneFragmentFile(fragmentFile);
        }
      }
    }
    return null;
  }

  /**
   * Checks the model's sprite, then its cloak, then its pet's sprite.
   */
  private static final FragmentFile getFragmentInModel(Model model, short nameID) {
    if (model != null) {
      FragmentFile fragmentFile;
      GameSprite playerSprite = model.getPlayerSprite();
      if (playerSprite != null) {
        fragmentFile = playerSprite.getFragmentFileByNameID(nameID);
        if (fragmentFile != null)
          return FragmentFile.cloneFragmentFile(fragmentFile);

        GameSprite cloakSprite = playerSprite.cloakSprite;
        if (cloakSprite != null) {
          fragmentFile = cloakSprite.getFragmentFileByNameID(nameID);
          if (fragmentFile != null)
            return FragmentFile.cloneFragmentFile(fragmentFile);
        }
      }
      Model pet = model.getPet();
      if (pet != null) {
        GameSprite petSprite = pet.getPlayerSprite();
        if (petSprite != null) {
          fragmentFile = petSprite.getFragmentFileByNameID(nameID);
          if (fragmentFile != null)
            return FragmentFile.cloneFragmentFile(fragmentFile);
        }
      }
    }

    return null;
  }

  private static final FragmentFile getFragmentInNPCList(short nameID) {
    NPC[] npcList = GameWorld.getNPCList();
    if (npcList != null) {
      NPC[] npcs = npcList;
      int j = npcs.length;
      for (int i = 0; i < j; ++i) {
        NPC npc = npcs[i];
        if (npc == null) continue;
        FragmentFile fragmentFile = getFragmentInModel(npc, nameID);
        if (fragmentFile == null)
          continue;
        return fragmentFile;
      }
    }

    return null;
  }

  /**
   * The second weapon level wins when it is nonzero. Transport 3, sex 1, weaponLevel0 40 and
   * weaponLevel1 0: type (39 >> 4) + 13 = 15; ID 2000 + 200 + 50 = 2250; case 15 without isweapon
   * adds 15, giving 2265. Transport 21 gives 4000, which moves to 30000.
   */
  private static final int getHorseSpriteNameIDByWeapon(int sex, int transportType,
                                                        int weaponLevel0, int weaponLevel1, boolean isweapon) {
    int weaponType = 0;
    if (weaponLevel0 > 0) {
      weaponType = (weaponLevel0 - 1 >> 4) + 13;
      if (weaponType == 25) {
        weaponType = 34;
      } else if (weaponType == 26) {
        weaponType = 35;
      } else if (weaponType == 27) {
        weaponType = 36;
      }
    }
    int weaponType2 = 0;
    if (weaponLevel1 > 0) {
      int rawType = (weaponLevel1 - 1 >> 4) + 13;
      if (rawType == 25)
        weaponType2 = 34;
      else if (rawType == 26)
        weaponType2 = 35;
      else if (rawType == 27)
        weaponType2 = 36;
      else
        weaponType2 = rawType;
    }
    if (weaponType2 != 0)
      weaponType = weaponType2;
    int spriteID = (transportType - 1) * 100 + 2000;

    if (spriteID >= 4000) {
      spriteID += 26000;
    }
    if (sex == 1)
      spriteID += 50;

    switch (weaponType) {
      // With no weapon, or types 17 and 24, the horse ID is dropped and the plain transport ID 700
      // or 900 plus the type is used.
      case 0:
      case 17:
      case 24:
        if (sex == 0)
          spriteID = transportType + 700;
        else
          spriteID = transportType + 900;
        break;
      case 13:
        if (isweapon)
          spriteID += 33;
        else
          spriteID += 13;
        break;
      case 21:
        if (isweapon)
          spriteID += 41;
        else
          spriteID += 21;
        break;
      case 15:
        if (isweapon)
          spriteID += 35;
        else
          spriteID += 15;
        break;
      case 35:
        spriteID += 42;
        break;
      case 36:
        spriteID += 43;
        break;
      default:
        spriteID += weaponType;
    }

    return spriteID;
  }

  /**
   * In battle, battle players are searched and then NPCs; outside battle, the player and models
   * and then NPCs. Matches are cloned without their cloak.
   */
  private static final GameSprite getSpriteByName(int spriteID, boolean isBattle) {
    GameSprite sprite = null;
    if (isBattle) {
      if ((sprite = getSpriteInBattle(spriteID)) != null)
        return sprite;
      if ((sprite = getSpriteInNPCList(spriteID)) != null)
        return sprite;
    } else {
      if ((sprite = getSpriteInAllModelList(spriteID)) != null)
        return sprite;
      if ((sprite = getSpriteInNPCList(spriteID)) != null) {
        return sprite;
      }
    }
    return null;
  }

  private static final GameSprite getSpriteInAllModelList(int spriteID) {
    Hashtable table = GameWorld.otherModels;
    GameSprite sprite;
    if (table == null)
      return null;
    GameSprite playerSprite = getSpriteInModel(GameWorld.myPlayer, spriteID);
    if (playerSprite == null) {
      Enumeration enumeration = table.elements();
      while (enumeration.hasMoreElements()) {
        sprite = getSpriteInModel((Model) enumeration.nextElement(), spriteID);
        if (sprite != null) {
          return sprite;
        }
      }
      sprite = null;
    } else {
      sprite = playerSprite;
    }
    return sprite;
  }

  private static final GameSprite getSpriteInBattle(int spriteID) {
    if (GameCanvas.battle != null) {
      Player[] playerList = GameCanvas.battle.playerList;
      if (playerList != null) {
        for (int i = 0; i < playerList.length; ++i) {
          Player player = playerList[i];
          if (player == null) continue;
          GameSprite battleSprite = player.battleSprite;
          if ((battleSprite == null) || (battleSprite.nameID != spriteID)) {
            continue;
          }
          return cloneSprite(battleSprite, false);
        }
      }
    }

    return null;
  }

  private static final GameSprite getSpriteInModel(Model model, int spriteID) {
    if (model != null) {
      GameSprite sprite;
      GameSprite playerSprite = model.getPlayerSprite();
      if (playerSprite != null) {
        if (playerSprite.nameID == spriteID) {
          return cloneSprite(playerSprite, false);
        }
        sprite = playerSprite.cloakSprite;
        if ((sprite != null) && (sprite.nameID == spriteID)) {
          return cloneSprite(sprite, false);
        }
      }
      Model pet = model.getPet();
      if (pet != null) {
        sprite = pet.getPlayerSprite();
        if ((sprite != null) && (sprite.nameID == spriteID)) {
          return cloneSprite(sprite, false);
        }
      }
    }
    return null;
  }

  private static final GameSprite getSpriteInNPCList(int spriteID) {
    NPC[] npcList = GameWorld.getNPCList();
    if (npcList != null) {
      int j = npcList.length;
      for (int i = 0; i < j; ++i) {
        NPC npc = npcList[i];
        if (npc == null) continue;
        GameSprite playerSprite = npc.getPlayerSprite();
        if ((playerSprite == null) || (playerSprite.nameID != spriteID))
          continue;
        return cloneSprite(playerSprite, false);
      }
    }

    return null;
  }

  /**
   * A second weapon level that maps to a nonzero type wins over the first, and raw type 24 maps to
   * 0. isweapon gives the larger offsets for types 13, 15 and 21 (63, 65, 71 instead of 13, 15,
   * 21); other types add themselves, so level 20 on base 100 gives 114.
   */
  private static final int getSpriteNameIDByWeapon(int baseID, int weaponLevel1,
                                                   int weaponLevel2, boolean isweapon, boolean isBattle) {
    int weaponType1 = 0;
    if (weaponLevel1 > 0) {
      weaponType1 = (weaponLevel1 - 1 >> 4) + 13;
      if (weaponType1 == 24) {
        weaponType1 = 0;
      } else if (weaponType1 == 25) {
        weaponType1 = 34;
      } else if (weaponType1 == 26) {
        weaponType1 = 35;
      } else if (weaponType1 == 27) {
        weaponType1 = 36;
      }
    }
    int weaponType = 0;
    if (weaponLevel2 > 0) {
      int rawType = (weaponLevel2 - 1 >> 4) + 13;
      if (rawType == 24)
        weaponType = 0;
      else if (rawType == 25)
        weaponType = 34;
      else if (rawType == 26)
        weaponType = 35;
      else if (rawType == 27)
        weaponType = 36;
      else
        weaponType = rawType;
    }
    if (weaponType == 0)
      weaponType = weaponType1;
    switch (weaponType) {
      case 17:
      case 24:
        break;
      case 13:
        if (isweapon)
          baseID += 63;
        else
          baseID += 13;
        break;
      case 21:
        if (isweapon)
          baseID += 71;
        else
          baseID += 21;
        break;
      case 15:
        if (isweapon)
          baseID += 65;
        else
          baseID += 15;
        break;
      case 35:
        baseID += 72;
        break;
      case 36:
        baseID += 73;
        break;
      case 0:
      default:
        baseID += weaponType;
    }

    return baseID;
  }

  private static final int getWeaponIcon(int weaponLevel, int style) {
    return weaponLevel * 4 + 8000 - 3 + style;
  }

  /**
   * A nonzero stored width or height is kept over the arguments, so only the first nonzero size
   * sticks. For sprite 1338 a missing stored height becomes 40 instead of the argument.
   */
  private final void initWidthAndHeight(int width, int height) {
    int size = getWidth();
    if (size != 0)
      width = size;
    size = getHeight();
    if (size == 0) {
      if (nameID == 1338)
        height = 40;
    } else
      height = size;
    widthAndHeight = Tool.setKeyXY(width, height);
  }

  /**
   * Reuses a fragment cloned from another sprite and loads its image if missing; otherwise creates
   * one that loads its png.
   */
  private final FragmentFile updateFragmentByPngName(String path, short pngName, boolean isBattle) {
    FragmentFile fragmentFile = getFragmentByName(pngName, isBattle);

    if (fragmentFile == null)
      fragmentFile = FragmentFile.createFragmentFile(path, pngName, true, null, null);
    else if (fragmentFile.isNullImage()) {
      fragmentFile.loadImage(path, pngName);
    }
    return fragmentFile;
  }

  /**
   * The cloak advances only while this sprite is motion-alive and has a current animation.
   */
  public void action() {
    if (isMotionAlive()) {
      Animation animation = getCurAnimation();
      if (animation != null) {
        animation.action();
        if (cloakSprite != null)
          cloakSprite.action();
      }
    }
  }

  /**
   * With a cloak or inner sprite, the body is drawn first with the last argument true, then the
   * other sprite at its own spriteX and spriteY without this x and y, then the body again with
   * false. The badge sits 20 pixels toward the facing side and height minus 10 above the origin.
   */
  public void draw(Graphics graphics, int x, int y) {
    if ((isSpriteVisible()) && (isMotionAlive())) {
      Animation animation = getCurAnimation();
      if (animation == null) {
        if (isSimpleSprite()) drawSimple(graphics, x, y);
      } else {
        boolean rotate = getRotate();
        int drawX = x + spriteX;
        int drawY = y + spriteY;
        Animation otherAnimation;
        if (cloakSprite != null) {
          otherAnimation = cloakSprite.getCurAnimation();
          if (otherAnimation != null) {
            animation.draw(graphics, drawX, drawY, rotate, true);
            otherAnimation.draw(graphics, cloakSprite.spriteX, cloakSprite.spriteY, rotate, false);
          }
        }
        if (innerSprite != null) {
          otherAnimation = innerSprite.getCurAnimation();
          if (otherAnimation != null) {
            animation.draw(graphics, drawX, drawY, rotate, true);
            otherAnimation.draw(graphics, innerSprite.spriteX, innerSprite.spriteY, rotate, false);
          }
        }
        animation.draw(graphics, drawX, drawY, rotate, false);
        if (isVipDraw()) {
          GameView.drawVipSprite(graphics, rotate ? drawX - 20 : drawX + 20, drawY - (getHeight() - 10), VipIndex);
        } else if (isSuperQQDraw())
          GameView.drawSuperQQSprite(graphics, rotate ? drawX - 20 : drawX + 20, drawY - (getHeight() - 10));
      }
    }
  }

  public int getCurAniID() {
    Animation animation = getCurAnimation();
    return animation != null ? animation.getAnimationID() : -1;
  }

  public Animation getCurAnimation() {
    return curAnimation;
  }

  /**
   * Returns -1 when there is no animation.
   */
  public int getCurAnimationLoopTime() {
    Animation animation = getCurAnimation();
    return animation != null ? (int) animation.getLoopTime() : -1;
  }

  /**
   * Only entries whose gameImage is loaded can match.
   */
  protected FragmentFile getFragmentFileByNameID(short nameID) {
    if (fragmentFiles != null) {
      FragmentFile[] files = fragmentFiles;
      int length = files.length;
      for (byte index = 0; index < length; ++index) {
        FragmentFile fragmentFile = files[index];
        if ((fragmentFile == null) || (fragmentFile.gameImage == null) ||
            (fragmentFile.getNameID() != nameID)) {
          continue;
        }
        return fragmentFile;
      }
    }

    return null;
  }

  /**
   * Returns -1 for an out-of-range position or an empty slot.
   */
  protected byte getFragmentIndexById(byte fragmentIndex, byte id) {
    if (fragmentFiles != null) {
      if ((fragmentIndex >= 0) && (fragmentIndex < fragmentFiles.length)) {
        FragmentFile fragmentFile = fragmentFiles[fragmentIndex];
        if (fragmentFile != null) {
          return fragmentFile.getIndexById(id);
        }
      }
    }

    return -1;
  }

  public int getHeight() {
    return Tool.getYKey(widthAndHeight);
  }

  public boolean getRotate() {
    return (spriteStatusFlag & FLAG_ROTATE) != 0;
  }

  public int getVipIndex() {
    return VipIndex;
  }

  public int getWidth() {
    return Tool.getXKey(widthAndHeight);
  }

  public int getnameID() {
    return nameID;
  }

  public boolean isFront() {
    return (spriteStatusFlag & 64) != 0;
  }

  public boolean isHashData() {
    return (spriteStatusFlag & 1) != 0;
  }

  public boolean isHighTransport() {
    return (spriteStatusFlag & 256) != 0;
  }

  public boolean isLoadPngFromByte() {
    return (spriteStatusFlag & 32) != 0;
  }

  public boolean isMotionAlive() {
    return (spriteStatusFlag & 4) != 0;
  }

  public boolean isMotionTurnOff() {
    return (spriteStatusFlag & 2) != 0;
  }

  public boolean isSimpleSprite() {
    return (spriteStatusFlag & 128) != 0;
  }

  public boolean isSpriteVisible() {
    return (spriteStatusFlag & 8) != 0;
  }

  public boolean isSuperQQDraw() {
    return (spriteStatusFlag & 1024) != 0;
  }

  public boolean isVipDraw() {
    return (spriteStatusFlag & 512) != 0;
  }

  /**
   * The loop time is set afterwards because a change of animation resets it to -1.
   */
  public void setCurAnimation(int animationID, int loopTime) {
    setCurAnimation(animationID);
    setCurAnimationLoopTime(loopTime);
  }

  public boolean setCurAnimation(int animationID) {
    return setCurAnimation(getAnimation(animationID));
  }

  /**
   * null only resizes to simplePng and returns false. Setting the current animation again keeps
   * its progress; a different one resizes the sprite, resets the loop time to -1 and calls init.
   */
  public boolean setCurAnimation(Animation animation) {
    if (animation == null) {
      if (simplePng != null) {
        initWidthAndHeight(simplePng.getWidth(), simplePng.getHeight());
      }

      return false;
    }
    if (getCurAnimation() != animation) {
      curAnimation = animation;
      initWidthAndHeight(curAnimation.getWidth(),
          curAnimation.getHeight());

      curAnimation.loopTime = -1;
      curAnimation.init();
    }
    return true;
  }

  public void setCurAnimationLoopTime(int loopTime) {
    Animation animation = getCurAnimation();
    if (animation != null)
      animation.setLoopTime(loopTime);
  }

  public void setFirstAnimation() {
    if (animations != null) {
      if (animations.length > 0)
        setCurAnimation(animations[0]);
    }
  }

  public void setFront(boolean front) {
    // Each setter clears its bit with the complement (-65 is ~64) and then sets it again if asked.
    spriteStatusFlag &= -65;
    if (front)
      spriteStatusFlag |= 64;
  }

  public void setHashData(boolean hashData) {
    spriteStatusFlag &= -2;
    if (hashData)
      spriteStatusFlag |= 1;
  }

  public void setHighTransport(boolean highTransport) {
    spriteStatusFlag &= -257;
    if (highTransport)
      spriteStatusFlag |= 256;
  }

  public void setLoadPngFromByte(boolean loadPngFromByte) {
    spriteStatusFlag &= -33;
    if (loadPngFromByte)
      spriteStatusFlag |= 32;
  }

  public void setMotionAlive(boolean alive) {
    spriteStatusFlag &= -5;
    if (alive)
      spriteStatusFlag |= 4;
  }

  public void setMotionTurnOff(boolean turnOff) {
    spriteStatusFlag &= -3;
    if (turnOff)
      spriteStatusFlag |= 2;
  }

  public void setRotate(boolean rotate) {
    spriteStatusFlag &= -17;
    if (rotate)
      spriteStatusFlag |= 16;
  }

  public void setSimpleSprite(boolean simple) {
    spriteStatusFlag &= -129;
    if (simple)
      spriteStatusFlag |= 128;
  }

  public void setSpritePosition(int x, int y) {
    spriteX = (short) x;
    spriteY = (short) y;
  }

  public void setSpriteVisible(boolean visible) {
    spriteStatusFlag &= -9;
    if (visible)
      spriteStatusFlag |= 8;
  }

  public void setSuperQQDraw(boolean superQQ) {
    spriteStatusFlag &= -1025;
    if (superQQ)
      spriteStatusFlag |= 1024;
  }

  public void setVipDraw(boolean isVIP) {
    spriteStatusFlag &= -513;
    if (isVIP) {
      spriteStatusFlag |= 512;
    }
  }

  public void setVipIndex(int vipIndex) {
    // Values of 0 or less are stored as 1.
    VipIndex = (vipIndex > 0 ? vipIndex : 1);
  }

  /**
   * Copies every flag bit, including rotate, visible and the load flags, together with the
   * position.
   */
  public void updateBattleSpriteStatus(GameSprite sprite) {
    if (sprite != null) {
      spriteStatusFlag = sprite.spriteStatusFlag;
      spriteX = sprite.spriteX;
      spriteY = sprite.spriteY;
    }
  }
}
