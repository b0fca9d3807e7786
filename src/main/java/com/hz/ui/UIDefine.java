/*
 * Declares only public static final numeric constants, with no methods and no changing state,
 * grouped by name prefix into window type numbers (TYPE_), sub-type codes (SUB_), element or event
 * ids (EVENT_), bit flags (FLAG_) and action codes (ACTION_UI_). Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * those classes only when they are recompiled. Most EVENT_ ids sit in a block equal to a TYPE_
 * value times 100 plus a small index, for example TYPE_AUTO_SELL 166 and EVENT_AUTO_SELL_WINDOW
 * 16601. Several names within one prefix share a value.
 */
package com.hz.ui;

/**
 * Every member is static, so callers read values as UIDefine.NAME and never need an instance. No
 * constructor is declared, so the implicit public one still allows new UIDefine(), and such an
 * object carries nothing.
 */
public class UIDefine {

	/**
	 * The three SUB_KEY_BAG_ codes are 2, 3 and 4 and are distinct among themselves. 3 and 4
	 * reappear as SUB_SHOPITEM_PLAYER_ENCHANT_SHOP and SUB_SHOP_PETCOMPOSITE, which matters only
	 * if one variable ever carries codes from both groups.
	 */
	public static final byte SUB_KEY_BAG_ENCHANT = 3;

	public static final byte SUB_KEY_BAG_ENCHANT_SHOP = 4;

	public static final byte SUB_KEY_BAG_RESOLVE = 2;

	/**
	 * The SUB_PET_ codes cover 0 to 7 with no gap and no repeat, plus the separate 73 further
	 * down. A switch or an array indexed by these codes therefore fits 0..7, but
	 * SUB_PET_SEAL_MENU_SELECT would fall outside an 8-slot array.
	 */
	public static final byte SUB_PET_COUNTRY_STORAGE = 7;

	public static final byte SUB_PET_INFO_CHAT = 2;

	/**
	 * Zero is the default pet info code. A byte field that is never assigned starts at 0 in Java,
	 * so an unset code reads the same as this one.
	 */
	public static final byte SUB_PET_INFO_DEFAULT = 0;

	public static final byte SUB_PET_INFO_PETCOMPOSITE = 4;

	public static final byte SUB_PET_INFO_SEE_PLAYER = 1;

	public static final byte SUB_PET_INFO_SELL = 3;

	public static final byte SUB_PET_PLAYER_RAIDERS = 6;

	public static final byte SUB_PET_RAIDERS = 5;

	/**
	 * 73 lies far above the 0..7 run of the other SUB_PET_ codes. No SUB_TYPE_ constant uses 73,
	 * although 72 and 74 are both taken there.
	 */
	public static final byte SUB_PET_SEAL_MENU_SELECT = 73;

	/**
	 * SUB_SHOPITEM_ takes 2 and 3, and the SUB_SHOP_ codes below take 4 to 7. Across both groups,
	 * each value from 2 to 7 appears exactly once.
	 */
	public static final byte SUB_SHOPITEM_GOOD_SELL = 2;
	public static final byte SUB_SHOPITEM_PLAYER_ENCHANT_SHOP = 3;

	public static final byte SUB_SHOP_BATTLE = 7;

	public static final byte SUB_SHOP_ENCHANT = 5;
	public static final byte SUB_SHOP_EQ_UPGRADE = 6;

	public static final byte SUB_SHOP_PETCOMPOSITE = 4;
	/**
	 * The SUB_TYPE_ codes from 128 to 137 are declared short because a Java byte only holds -128
	 * to 127. For example, 136 cast to byte would read back as 136 - 256 = -120 and no longer
	 * match.
	 */
	public static final short SUB_TYPE_AUTHENTICATION = 136;
	public static final short SUB_TYPE_AUTO_SELL = 130;
	/**
	 * The byte SUB_TYPE_ codes run from 50 to 79 and from 121 to 126, with a few small values
	 * alongside. Several of them repeat, as noted at each repeat.
	 */
	public static final byte SUB_TYPE_BATTLEGROUND_ENTRY = 77;
	public static final short SUB_TYPE_CHARGE = 131;
	public static final byte SUB_TYPE_CHAT_UP_DRAW = 125;
	/**
	 * 59 is also the value of SUB_TYPE_FURNACE_OPEN_MAN. Java rejects two case labels with the
	 * same constant in one switch, so code that must tell these two apart cannot do it by value
	 * alone.
	 */
	public static final byte SUB_TYPE_CHOICE_IDENTIFY_TYPE = 59;
	public static final short SUB_TYPE_CONSUMER_ACCUMULATED = 137;
	/**
	 * The four SUB_TYPE_COUNTRY_STATUS_ codes are 0 to 3 and are unique among themselves. They
	 * reuse the same small numbers as the SUB_PET_ and SUB_KEY_BAG_ codes, so they stay distinct
	 * only within their own group.
	 */
	public static final byte SUB_TYPE_COUNTRY_STATUS_CREATE_WAR = 3;

	/**
	 * Zero, the same value an unassigned byte field holds.
	 */
	public static final byte SUB_TYPE_COUNTRY_STATUS_NORMAL = 0;

	public static final byte SUB_TYPE_COUNTRY_STATUS_OTHER_PLAYER = 2;

	public static final byte SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE = 1;
	/**
	 * 61 is shared with the safe-lock question SUB_TYPE_ code further down. Each value from 55 to
	 * 62 is held by exactly two SUB_TYPE_ constants.
	 */
	public static final byte SUB_TYPE_ENCHANT = 61;
	/**
	 * Short like its neighbours from 128 upward; 132 would turn into -124 if it were narrowed to
	 * byte.
	 */
	public static final short SUB_TYPE_ENCHANTING = 132;
	public static final byte SUB_TYPE_ENCHANT_SHOP = 63;
	/**
	 * Shares 56 with SUB_TYPE_PLAYER_RAIDERS_EQUIP.
	 */
	public static final byte SUB_TYPE_ENCHANT_SHOP_TYPE = 56;
	public static final short SUB_TYPE_EVOLVE = 129;
	/**
	 * Shares 62 with another SUB_TYPE_ login code declared further down.
	 */
	public static final byte SUB_TYPE_FORMATION = 62;
	public static final byte SUB_TYPE_FURNACE_ITEM_LIST_MENU = 124;
	/**
	 * 121 to 126 are the largest SUB_TYPE_ codes that still fit a byte: composite data menu 121,
	 * raiders menu 122, furnace menu 123, furnace item list menu 124, chat up draw 125 and online
	 * reward 126. The next code, 127, and everything after it are declared short.
	 */
	public static final byte SUB_TYPE_FURNACE_MENU = 123;
	/**
	 * Shares 59 with SUB_TYPE_CHOICE_IDENTIFY_TYPE.
	 */
	public static final byte SUB_TYPE_FURNACE_OPEN_MAN = 59;
	public static final short SUB_TYPE_GET_MOUNT = 128;
	/**
	 * 127 would still fit a byte, but this code is declared short like the 128 to 137 codes beside
	 * it. A byte holding 127 is widened before comparison and still equals it.
	 */
	public static final short SUB_TYPE_GET_PET = 127;
	public static final byte SUB_TYPE_IDENTIFY_SELECT = 72;
	/**
	 * Shares 60 with SUB_TYPE_LOGIN_LOTTERY_DRAW.
	 */
	public static final byte SUB_TYPE_IDENTIFY_UPGRADE_TYPE = 60;
	/**
	 * 75 follows SUB_TYPE_ITEM_UPGRADESTAR at 74. Neither value is shared.
	 */
	public static final byte SUB_TYPE_ITEM_STAR2 = 75;

	public static final byte SUB_TYPE_ITEM_UPGRADESTAR = 74;
	/**
	 * Shares 60 with SUB_TYPE_IDENTIFY_UPGRADE_TYPE.
	 */
	public static final byte SUB_TYPE_LOGIN_LOTTERY_DRAW = 60;
	public static final byte SUB_TYPE_LOTTERY_ITEM = 78;
	public static final byte SUB_TYPE_MILESTONE_DETAILS = 69;
	public static final byte SUB_TYPE_MILESTONE_REWARD = 70;
	/**
	 * Codes 50 to 54 are the pet, mount and player raiders menus and the two player raiders
	 * operate codes. Unlike 55 to 62, none of these values repeats.
	 */
	public static final byte SUB_TYPE_MOUNT_RAIDERS_MENU = 51;
	/**
	 * Shares 58 with SUB_TYPE_PLAYER_IDENTIFY.
	 */
	public static final byte SUB_TYPE_MOUNT_RAIDERS_SEE = 58;
	public static final short SUB_TYPE_NEWARENA = 133;
	public static final short SUB_TYPE_NEWARENA_RANK = 134;
	/**
	 * Shares 57 with SUB_TYPE_PET_RAIDERS_SEE, while its two arena neighbours above and below are
	 * shorts, 133 to 135.
	 */
	public static final byte SUB_TYPE_NEWARENA_RANK_TYPE = 57;
	public static final short SUB_TYPE_NEWARENA_REWARD = 135;
	public static final byte SUB_TYPE_ONLINE_REWARD = 126;
	public static final byte SUB_TYPE_PETCOMPOSITEDATA_MENU = 121;
	/**
	 * Shares 55 with SUB_TYPE_PLAYER_RAIDERS_COMMENT.
	 */
	public static final byte SUB_TYPE_PETCOMPOSITE_GRADE = 55;
	public static final byte SUB_TYPE_PETCOMPOSITE_TOWER = 76;
	public static final byte SUB_TYPE_PET_RAIDERS_MENU = 50;
	/**
	 * Shares 57 with SUB_TYPE_NEWARENA_RANK_TYPE.
	 */
	public static final byte SUB_TYPE_PET_RAIDERS_SEE = 57;
	/**
	 * Shares 58 with SUB_TYPE_MOUNT_RAIDERS_SEE.
	 */
	public static final byte SUB_TYPE_PLAYER_IDENTIFY = 58;
	public static final byte SUB_TYPE_PLAYER_RAIDERS_COMMENT = 55;
	/**
	 * Shares 56 with SUB_TYPE_ENCHANT_SHOP_TYPE.
	 */
	public static final byte SUB_TYPE_PLAYER_RAIDERS_EQUIP = 56;

	public static final byte SUB_TYPE_PLAYER_RAIDERS_MENU = 52;
	
	public static final byte SUB_TYPE_PLAYER_RAIDERS_OPERATE = 53;	
	public static final byte SUB_TYPE_PLAYER_RAIDERS_OPERATE2 = 54;
	
	public static final byte SUB_TYPE_PLAYER_TURNMONSTER = 71;
	public static final byte SUB_TYPE_QQ_LOGIN = 62;
	/**
	 * These two short codes are 1 and 0. They coincide with small byte SUB_ codes such as
	 * SUB_PET_INFO_SEE_PLAYER and SUB_PET_INFO_DEFAULT, so they are distinct only from each other.
	 */
	public static final short SUB_TYPE_QQ_SAFELOCK_QUESTION_RESET = 1;
	public static final short SUB_TYPE_QQ_SAFELOCK_QUESTION_SET = 0;

	/**
	 * Shares 61 with SUB_TYPE_ENCHANT.
	 */
	public static final byte SUB_TYPE_QQ_SAFE_LOCK_QUESTION = 61;
	public static final byte SUB_TYPE_RAIDERS_MENU = 122;
	public static final byte SUB_TYPE_VIP_LEVELUP_LIST = 79;
	/**
	 * 64 to 68 are unique: vitality item, com and info, then the two info codes after them.
	 */
	public static final byte SUB_TYPE_VITALITY_COM = 65;
	public static final byte SUB_TYPE_VITALITY_INFO = 66;
	public static final byte SUB_TYPE_VITALITY_ITEM = 64;
	public static final byte SUB_TYPE_WOADD_INFO = 67;
	public static final byte SUB_TYPE_WOADD_SKIP_INFO = 68;
	/**
	 * TYPE_ values are int window numbers from 118 up to 300. Multiplied by 100, many of them give
	 * the base of an EVENT_ block. For example, TYPE_ACTIVE 169 matches EVENT_VITALITY_FRAME 16901
	 * through EVENT_VITALITY_LIST_TOF 16915.
	 */
	public static final int TYPE_ACTIVE = 169;
	/**
	 * 122 × 100 + 1..7 gives the EVENT_ADVERTISEMENT_ ids 12201 to 12207.
	 */
	public static final int TYPE_ADVERTISEMENT = 122;
	public static final int TYPE_AUTO_SELL = 166;
	/**
	 * The battleground types 179 to 182 line up with the army list ids 17901-17912, the quit ids
	 * 18001-18009, the tower status ids 18101-18102 and the rank list ids 18201-18206.
	 */
	public static final int TYPE_BATTLEGROUND_ARMY_LIST = 179;
	public static final int TYPE_BATTLEGROUND_QUIT = 180;
	public static final int TYPE_BATTLEGROUND_RANK = 182;

	public static final int TYPE_BATTLEGROUND_TOWER_STATUS = 181;
	/**
	 * 178 matches the battlefield tower and stronghold ids 17801 to 17812.
	 */
	public static final int TYPE_BATTLESPACE = 178;
	/**
	 * 167 matches the EVENT_CHARGE_ACTIVITY_ ids 16701 to 16710.
	 */
	public static final int TYPE_CHANGE_ACTIVIEY = 167;
	/**
	 * 161 matches the EVENT_CHAT_UP_ ids 16101 to 16105.
	 */
	public static final int TYPE_CHAT_UP = 161;
	/**
	 * 171 matches the EVENT_COLORBOX_ ids 17101 to 17110.
	 */
	public static final int TYPE_COLORBOX = 171;
	/**
	 * 184 matches the EVENT_CONSUMER_ACCUMULATED_ ids 18401 to 18411.
	 */
	public static final int TYPE_COST_REWARD = 184;
	/**
	 * 120 matches the EVENT_COUNTRYBOSS_ ids 12001 to 12014.
	 */
	public static final int TYPE_COUNTRY_BOSS = 120;
	/**
	 * No EVENT_ id in this class falls between 16800 and 16899. Unlike its neighbours 167 and 169,
	 * this type has no numbered element block here.
	 */
	public static final int TYPE_ENCHANT = 168;
	/**
	 * 128 and 129 match the furnace ids 12801-12817 and the furnace item list ids 12901-12907.
	 */
	public static final int TYPE_FURNACE = 128;
	public static final int TYPE_FURNACE_ITEM_LIST = 129;
	/**
	 * 119 matches the EVENT_GAME_UPGRADE_ ids 11901 to 11913.
	 */
	public static final int TYPE_GRAME_UP_GRADE = 119;
	/**
	 * 183 matches the EVENT_GUESS_GAME_ ids 18301 to 18314.
	 */
	public static final int TYPE_GUESS_GAME = 183;
	/**
	 * 174 matches the EVENT_AUTHENTICATION_ ids 17402 to 17408.
	 */
	public static final int TYPE_IDENTIFY = 174;
	/**
	 * 160 matches the login lottery ids 16001 to 16028.
	 */
	public static final int TYPE_LOGIN_LOTTERYDRAW = 160;
	/**
	 * 170 matches the EVENT_MILESTONE_ ids 17001 to 17007.
	 */
	public static final int TYPE_MILESTONE = 170;
	/**
	 * 164 matches the EVENT_MOUNT_ ids 16401 to 16405, and 124 matches the mount raiders ids 12401
	 * to 12408.
	 */
	public static final int TYPE_MOUNT_GUIDE = 164;
	public static final int TYPE_MOUNT_RAIDERS = 124;
	/**
	 * The arena types 173, 175 and 176 match 17301-17323, the rank ids 17501-17513 and the check
	 * reward ids 17601-17613.
	 */
	public static final int TYPE_NEWARENA = 173;
	public static final int TYPE_NEWARENA_RANK = 175;
	public static final int TYPE_NEWARENA_REWARD = 176;

	/**
	 * 300 is the largest TYPE_ value and matches the EVENT_NEWCREATPLAYER_ ids 30001 to 30005.
	 */
	public static final int TYPE_NEW_CREATE_PLAYER = 300;

	/**
	 * 162 matches the EVENT_ONLINE_REWARD_ ids 16201 to 16205.
	 */
	public static final int TYPE_ONLINE_REWARD = 162;

	/**
	 * 118 matches the EVENT_OPEN_VIP_ ids 11801 to 11817.
	 */
	public static final int TYPE_OPEN_VIP = 118;
	/**
	 * 121 matches the EVENT_PET_COMPOSITEDATA_ ids 12101 to 12107.
	 */
	public static final int TYPE_PET_COMPOSITEDATA = 121;
	/**
	 * 165 matches the EVENT_EVOLVE_ ids 16501 to 16506.
	 */
	public static final int TYPE_PET_EVOLVE = 165;
	/**
	 * 163 matches the EVENT_PET_ ids 16301 to 16308, and 123 matches the pet raiders ids 12301 to
	 * 12308.
	 */
	public static final int TYPE_PET_GUIDE = 163;
	public static final int TYPE_PET_RAIDERS = 123;
	/**
	 * 125, 126 and 127 match the player raiders ids 12501-12526, the comment ids 12601-12605 and
	 * the raiders player ids 12701-12709.
	 */
	public static final int TYPE_PLAYER_RAIDERS = 125;
	public static final int TYPE_PLAYER_RAIDERS_COM = 126;
	public static final int TYPE_QQGAME = 222;
	public static final int TYPE_QQPAYINFO = 187;
	public static final int TYPE_QQ_SAFELOCK_QUESTION = 177;
	public static final int TYPE_RAIDERS_PLAYER_INFO = 127;
	/**
	 * 185 matches the EVENT_WATERPIPEGAME_ ids 18501 to 18508. The battlefield ids 18511 and 18512
	 * also sit in this block.
	 */
	public static final int TYPE_WATERPIPEGAME = 185;
	/**
	 * 223 matches the EVENT_WISH_ ids 22301 to 22304.
	 */
	public static final int TYPE_WISH_LIST = 223;

	/**
	 * The achievement ids 9210 and 9211 sit outside any TYPE_ × 100 block.
	 */
	public static final int EVENT_ACHIEVE_ICON = 9211;

	public static final int EVENT_ACHIEVE_IMAGENUM = 9210;

	/**
	 * Same number as EVENT_ACHIEVE_IMAGENUM (9210). Both names denote one value, so code cannot
	 * tell them apart by comparison.
	 */
	public static final int EVENT_ACHIEVE_LIST_LIB_COUNT_SHOW = 9210;

	/**
	 * ACOUNT takes 12207, one past SERVERLIST at 12206, and completes the 12201 to 12207 run.
	 */
	public static final int EVENT_ADVERTISEMENT_ACOUNT = 12207;
	public static final int EVENT_ADVERTISEMENT_LIB = 12202;
	public static final int EVENT_ADVERTISEMENT_LIB_CON = 12204;

	public static final int EVENT_ADVERTISEMENT_LIB_IMG = 12203;
	public static final int EVENT_ADVERTISEMENT_LIST_WINDOW = 12201;
	public static final int EVENT_ADVERTISEMENT_SERVERLIST = 12206;
	public static final int EVENT_ADVERTISEMENT_SERVERNAME = 12205;
	public static final int EVENT_ALL_BATTLE_GLINT = 11366;
	/**
	 * 967 is also EVENT_ALL_COMBAT_POINT, two names for one id. EVENT_ALL_INFO_PLAYER_LEVEL2 sits
	 * just below at 966.
	 */
	public static final int EVENT_ALL_BATTLE_POINT = 967;
	/**
	 * The EVENT_ALL_ ids are mostly in 11329 to 11368, with others at 966, 967, 8012, 10066,
	 * 11041, 11193 to 11198, 11500, 11515 to 11519, 13000 and 22208. They form no single TYPE_
	 * block.
	 */
	public static final int EVENT_ALL_CHANGE_FRIEND_REMARD = 11336;
	public static final int EVENT_ALL_CHAT_UP = 11346;
	public static final int EVENT_ALL_CNCC_BIND_ACCOUNT = 11368;
	public static final int EVENT_ALL_COMBAT_POINT = 967;
	public static final int EVENT_ALL_CONSUMER_SHOP = 11367;
	/**
	 * 8012 sits between EVENT_COUNTRY_IDEFINECATION_IMG 8011 and EVENT_COUNTRY_LIST_SEARCH 8013.
	 */
	public static final int EVENT_ALL_COUNTRY_ONLINE_INFORM = 8012;
	public static final int EVENT_ALL_CRARGE_SHOP = 11353;
	public static final int EVENT_ALL_DUIHUAN_SHOP = 11341;

	public static final int EVENT_ALL_ENCHANT_SELL = 11356;
	public static final int EVENT_ALL_ENCHANT_SELL_CON = 11357;
	public static final int EVENT_ALL_ENCHANTING = 11354;

	public static final int EVENT_ALL_ENTER_CONTINUE_PAY = 11364;

	public static final int EVENT_ALL_ENTER_COPY_SHOP = 11352;

	public static final int EVENT_ALL_ENTER_MO9_QUICK_PAY = 11361;

	public static final int EVENT_ALL_ENTER_NEWARENA = 11360;

	public static final int EVENT_ALL_ENTER_NEWARENA_SIGN = 11363;
	public static final int EVENT_ALL_ENTER_WO_ACTIVITY = 11359;
	/**
	 * 11041 is the only EVENT_ALL_ id in the 11000s below 11193.
	 */
	public static final int EVENT_ALL_GET_LUACKMONEY = 11041;
	public static final int EVENT_ALL_GETREWARD_ITEM = 11334;

	public static final int EVENT_ALL_INFO_PLAYER_LEVEL2 = 966;
	public static final int EVENT_ALL_INVITE_SHOP = 11340;
	/**
	 * The enchant item actions take 11196, 11197 and 11198. The pet combine action just before
	 * them takes 11195.
	 */
	public static final int EVENT_ALL_ITEM_CANCEL_ENCHANT = 11197;
	/**
	 * The one-key use, combine and sell actions are 11516, 11517 and 11518, all numerically above
	 * EVENT_ALL_MENU_END at 11500.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_DO_USE_BY_ONE_KEY = 11517;
	public static final int EVENT_ALL_ITEM_COMBIN_PET_DO = 11195;
	public static final int EVENT_ALL_ITEM_PUT_ENCHANT = 11196;
	public static final int EVENT_ALL_ITEM_SELL_BY_ONE_KEY = 11518;
	public static final int EVENT_ALL_ITEM_SURE_ENCHANT = 11198;
	public static final int EVENT_ALL_ITEM_USE_BY_ONE_KEY = 11516;
	public static final int EVENT_ALL_LOGIN_LOTTERYDRAW_PLAY = 11345;
	public static final int EVENT_ALL_LOGIN_LOTTERYDRAW_SHOP = 11344;
	public static final int EVENT_ALL_MARRY_CARD_SHOP = 11350;
	public static final int EVENT_ALL_MARRY_ITEM_SHOP = 11351;
	public static final int EVENT_ALL_MENU_BIND_IDCARD = 11337;

	/**
	 * 11500 sits between the 113xx EVENT_ALL_ ids and the 11515 to 11519 ids.
	 */
	public static final int EVENT_ALL_MENU_END = 11500;

	public static final int EVENT_ALL_MENU_QQGAME_PRIVILEGE = 11519;

	/**
	 * 22208 falls in the 222xx block, directly after 22207 at the end of the EVENT_OPEN_ series
	 * that starts at 22201, and outside the 11xxx range of the other EVENT_ALL_ menu ids.
	 */
	public static final int EVENT_ALL_MENU_VIP_ACTIVATE = 22208;

	/**
	 * 11515 is also EVENT_EGAMEFREE_MORE_GAME, so the two names are equal as ints.
	 */
	public static final int EVENT_ALL_MENU_VIP_LEVELUP = 11515;
	public static final int EVENT_ALL_MOUNT_RAIDERS = 11331;

	public static final int EVENT_ALL_NINE_ONE_FEEDBACK = 11342;

	public static final int EVENT_ALL_ONLINE_REWARD = 11348;

	public static final int EVENT_ALL_ONLINE_REWARD_PROMPT = 11349;

	public static final int EVENT_ALL_PET_RAIDERS = 11330;

	public static final int EVENT_ALL_PET_SEAL = 11365;
	/**
	 * 11329 is shared with EVENT_ALL_PLAY_RECORD on the next line.
	 */
	public static final int EVENT_ALL_PETRAIDERS_RAIDERS = 11329;
	public static final int EVENT_ALL_PLAY_RECORD = 11329;
	public static final int EVENT_ALL_PLAYER_IDENTIFY = 11362;
	public static final int EVENT_ALL_PLAYER_RAIDERS = 11332;
	public static final int EVENT_ALL_PLAYER_RAIDERS_APPLY = 11333;
	/**
	 * 11193 is two below EVENT_ALL_ITEM_COMBIN_PET_DO at 11195.
	 */
	public static final int EVENT_ALL_PLAYERSELL_PRICE = 11193;

	public static final int EVENT_ALL_RANDOM_NPC_AWARD = 11335;

	public static final int EVENT_ALL_SEE_COUNTRY_STORAGE_PET = 11338;

	public static final int EVENT_ALL_SEE_FORMATION = 11355;

	/**
	 * 10066 is the only EVENT_ALL_ id in the 10000s.
	 */
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_UNION = 10066;
	public static final int EVENT_ALL_SINA_MUNE = 11343;
	public static final int EVENT_ALL_SPRITE_GUIDE_GLINT = 11347;
	public static final int EVENT_ALL_TRADE_PLAT_SSO_URL_SHOP = 11339;
	/**
	 * 13000 falls in no TYPE_ × 100 block and stands alone among the EVENT_ALL_ ids.
	 */
	public static final int EVENT_ALL_URL_COMMUNITY = 13000;
	public static final int EVENT_ALL_WO_REWARD = 11358;
	/**
	 * The app lock ids 17701 to 17711 form the block of the 177 type value.
	 */
	public static final int EVENT_APPLOCK_FRAME = 17701;
	public static final int EVENT_APPLOCK_SUBMIT = 17711;
	public static final int EVENT_APPLOCK_WINDOW = 17702;
	public static final int EVENT_APPLOCK_WINDOW_LIBA = 17709;
	public static final int EVENT_APPLOCK_WINDOW_LIBA_INPUT = 17710;
	public static final int EVENT_APPLOCK_WINDOW_LIBQ = 17705;
	public static final int EVENT_APPLOCK_WINDOW_LIBQ_CHOICECONTENT = 17708;

	public static final int EVENT_APPLOCK_WINDOW_LIBQ_QUESTION = 17706;
	public static final int EVENT_APPLOCK_WINDOW_LIBQ_SELECT = 17707;
	public static final int EVENT_APPLOCK_WINDOW_TITLE = 17703;
	public static final int EVENT_APPLOCK_WINDOW_TITLE1 = 17704;

	/**
	 * The authentication ids start at 17402, and no 17401 is declared.
	 */
	public static final int EVENT_AUTHENTICATION_DROPDOWN = 17407;
	public static final int EVENT_AUTHENTICATION_ENDDATE = 17404;
	public static final int EVENT_AUTHENTICATION_ID = 17403;

	public static final int EVENT_AUTHENTICATION_TIP = 17405;
	public static final int EVENT_AUTHENTICATION_TITLE = 17402;
	public static final int EVENT_AUTHENTICATION_TYPE = 17406;
	public static final int EVENT_AUTHENTICATION_WINDOW = 17408;
	/**
	 * AUTO_SELL ids 16601 to 16606 are TYPE_AUTO_SELL 166 × 100 + 1..6, with the window at index
	 * 1.
	 */
	public static final int EVENT_AUTO_SELL_ALL_PRICE = 16605;
	public static final int EVENT_AUTO_SELL_LIB = 16602;
	public static final int EVENT_AUTO_SELL_LIB_NAME = 16603;
	public static final int EVENT_AUTO_SELL_LIB_PLAY = 16604;
	public static final int EVENT_AUTO_SELL_SURE = 16606;
	public static final int EVENT_AUTO_SELL_WINDOW = 16601;
	/**
	 * The army list ids take 17901 to 17912; RANK at 17912 is the highest.
	 */
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB = 17903;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_BTN_PANEL = 17908;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_BTN_REPLACE = 17910;

	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_BTN_SEE = 17909;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_FORCE = 17911;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_JOB = 17907;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_LEVEL = 17906;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_NAME = 17905;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_RANK = 17912;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_LIB_SPRITE = 17904;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_TITLE = 17901;
	public static final int EVENT_BATTLEFIELD_ARMY_LIST_WINDOWS = 17902;
	/**
	 * CLICK_TOWER at 17811 and FORCE_INTEGRATION3 at 17812 extend the 178xx run after the
	 * stronghold icons at 17809 and 17810.
	 */
	public static final int EVENT_BATTLEFIELD_CLICK_TOWER = 17811;
	/**
	 * 18512 and ICONARROW 18511 lie in the 185xx block of TYPE_WATERPIPEGAME rather than in the
	 * battle type blocks 178 to 182.
	 */
	public static final int EVENT_BATTLEFIELD_DESC = 18512;
	public static final int EVENT_BATTLEFIELD_FORCE_INTEGRATION1 = 17805;
	public static final int EVENT_BATTLEFIELD_FORCE_INTEGRATION2 = 17806;
	public static final int EVENT_BATTLEFIELD_FORCE_INTEGRATION3 = 17812;
	public static final int EVENT_BATTLEFIELD_ICONARROW = 18511;
	public static final int EVENT_BATTLEFIELD_LIB_STRONGHOLD_ICON1 = 17809;
	public static final int EVENT_BATTLEFIELD_LIB_STRONGHOLD_ICON2 = 17810;

	/**
	 * 战场
	 */
	public static final int EVENT_BATTLEFIELD_LIB_TOWER_ICON1 = 17803;
	public static final int EVENT_BATTLEFIELD_LIB_TOWER_ICON2 = 17804;
	/**
	 * The rank list ids 18201 to 18206 are TYPE_BATTLEGROUND_RANK 182 × 100 + 1..6, with the
	 * windows id at 18201.
	 */
	public static final int EVENT_BATTLEFIELD_RANK_LIST_LIB = 18202;
	public static final int EVENT_BATTLEFIELD_RANK_LIST_LIB_NUMBER = 18203;
	public static final int EVENT_BATTLEFIELD_RANK_LIST_LIB_PLAYERNAME = 18204;
	public static final int EVENT_BATTLEFIELD_RANK_LIST_LIB_POINTS = 18205;

	public static final int EVENT_BATTLEFIELD_RANK_LIST_LIB_POINTS_BUTTON = 18206;
	public static final int EVENT_BATTLEFIELD_RANK_LIST_WINDOWS = 18201;
	public static final int EVENT_BATTLEFIELD_STRONGHOLD_LIB = 17808;
	public static final int EVENT_BATTLEFIELD_STRONGHOLD_WINDOWS = 17807;

	public static final int EVENT_BATTLEFIELD_TOWER_LIB = 17802;
	/**
	 * 18101 and 18102 are TYPE_BATTLEGROUND_TOWER_STATUS 181 × 100 + 1 and + 2.
	 */
	public static final int EVENT_BATTLEFIELD_TOWER_STATUS_DESCRIPTION = 18101;
	public static final int EVENT_BATTLEFIELD_TOWER_STATUS_OVER_TIME = 18102;

	public static final int EVENT_BATTLEFIELD_TOWER_WINDOWS = 17801;

	/**
	 * The quit ids run from 18001 (the list windows) to 18009 (rank), with no gaps.
	 */
	public static final int EVENT_BATTLEGROUND_QUIT_BATTLEFIELD_GLORY = 18005;
	public static final int EVENT_BATTLEGROUND_QUIT_BUTTON = 18008;
	public static final int EVENT_BATTLEGROUND_QUIT_FORCES_GLORY = 18006;
	public static final int EVENT_BATTLEGROUND_QUIT_LIST_LIB = 18002;

	public static final int EVENT_BATTLEGROUND_QUIT_LIST_LIB_GLORY = 18004;

	public static final int EVENT_BATTLEGROUND_QUIT_LIST_LIB_INTEGRATION = 18003;

	public static final int EVENT_BATTLEGROUND_QUIT_LIST_WINDOWS = 18001;

	public static final int EVENT_BATTLEGROUND_QUIT_PERSONAL_GLORY = 18007;

	public static final int EVENT_BATTLEGROUND_QUIT_RANK = 18009;
	/**
	 * The charge activity ids run 16701 to 16710. INFO2 takes 16710, the last slot.
	 */
	public static final int EVENT_CHARGE_ACTIVITY_CHARGE = 16708;
	public static final int EVENT_CHARGE_ACTIVITY_INFO = 16707;
	public static final int EVENT_CHARGE_ACTIVITY_INFO2 = 16710;
	public static final int EVENT_CHARGE_ACTIVITY_LIB = 16702;
	public static final int EVENT_CHARGE_ACTIVITY_LIB_ITEM = 16703;
	public static final int EVENT_CHARGE_ACTIVITY_LIB_MONEY = 16705;
	public static final int EVENT_CHARGE_ACTIVITY_LIB_PLAY = 16704;
	public static final int EVENT_CHARGE_ACTIVITY_PRO = 16709;
	public static final int EVENT_CHARGE_ACTIVITY_TITLE = 16706;
	public static final int EVENT_CHARGE_ACTIVITY_WINDOW = 16701;
	/**
	 * 语音 10开始录音 11停止录音 12取消录音
	 */
	public static final int EVENT_CHATMSG_CANCELRECORD = 12;
	/**
	 * The chat message ids are small plain numbers, 10 to 16, not a block. 12 and 13 equal
	 * EVENT_MISSION_AREA_PANEL and EVENT_MISSION_FACE_ICON, so those pairs match each other in any
	 * comparison.
	 */
	public static final int EVENT_CHATMSG_CANCELRECORD_FAKE = 15;
	public static final int EVENT_CHATMSG_CURTAIN = 13;
	/**
	 * 16 is the highest chat message id, one above the cancel variant at 15.
	 */
	public static final int EVENT_CHATMSG_ISRECORDING = 16;
	public static final int EVENT_CHATMSG_STARTRECORD = 10; // 开始录音按钮

	public static final int EVENT_CHATMSG_STOPRECORD = 11;
	/**
	 * 14 and 15 are the stop and cancel variants. Together with 16, they follow on from 10 to 13.
	 */
	public static final int EVENT_CHATMSG_STOPRECORD_FAKE = 14;

	/**
	 * CHAT_UP ids 16102 to 16105 follow the window at 16101.
	 */
	public static final int EVENT_CHAT_UP_LIB = 16102;
	public static final int EVENT_CHAT_UP_LIB_ICON = 16103;
	public static final int EVENT_CHAT_UP_LIB_NAME = 16104;
	public static final int EVENT_CHAT_UP_LIB_PLAY = 16105;

	public static final int EVENT_CHAT_UP_WINDOW = 16101;
	public static final int EVENT_CHECK_REWARD_FRAME = 17601;
	public static final int EVENT_CHECK_REWARD_LIB_DAY = 17608;
	public static final int EVENT_CHECK_REWARD_LIB_ITEMNAME = 17607;

	/**
	 * MONEY1 takes 17613 while MONEY2 and MONEY3 take 17609 and 17610, so the suffix digits do not
	 * follow numeric order.
	 */
	public static final int EVENT_CHECK_REWARD_LIB_MONEY1 = 17613;
	public static final int EVENT_CHECK_REWARD_LIB_MONEY2 = 17609;
	public static final int EVENT_CHECK_REWARD_LIB_MONEY3 = 17610;
	public static final int EVENT_CHECK_REWARD_LIB_NOT_REACHED = 17605;
	public static final int EVENT_CHECK_REWARD_LIB_POINT = 17604;
	public static final int EVENT_CHECK_REWARD_LIB_REACHED = 17606;
	public static final int EVENT_CHECK_REWARD_LIB_REACHEDED = 17612;
	public static final int EVENT_CHECK_REWARD_TITLE = 17611;
	public static final int EVENT_CHECK_REWARD_WINDOW = 17602;
	public static final int EVENT_CHECK_REWARD_WINDOW_LIB = 17603;

	/**
	 * 6 and 7 are small plain ids outside any TYPE_ block.
	 */
	public static final int EVENT_CHOICE_MENU_FRAME_PANEL = 6;

	/**
	 * 修改备注
	 */
	public static final int EVENT_CHOICE_MENU_PLAYER_REMARK = 7;
	/**
	 * Colorbox ids 17101 to 17110. The menu window ids 17107 to 17110 follow the item ids.
	 */
	public static final int EVENT_COLORBOX_FRAME = 17101;
	public static final int EVENT_COLORBOX_GTEXTAREA = 17102;

	/**
	 * 炫彩宝盒
	 */

	public static final int EVENT_COLORBOX_ITEM_LIB = 17104;
	public static final int EVENT_COLORBOX_ITEM_LIB_DAYS = 17106;
	public static final int EVENT_COLORBOX_ITEM_LIB_ID = 17105;
	public static final int EVENT_COLORBOX_ITEM_WINDOW = 17103;
	public static final int EVENT_COLORBOX_MENU_WINDOW = 17107;
	public static final int EVENT_COLORBOX_MENU_WINDOW_LIB = 17108;
	public static final int EVENT_COLORBOX_MENU_WINDOW_LIB_OPEN = 17109;

	public static final int EVENT_COLORBOX_MENU_WINDOW_LIB_SELL = 17110;
	/**
	 * The consumer ids span 18401 to 18411. LABELNUM at 18411 is the last.
	 */
	public static final int EVENT_CONSUMER_ACCUMULATED = 18401;
	public static final int EVENT_CONSUMER_ACCUMULATED_LIB = 18405;
	public static final int EVENT_CONSUMER_ACCUMULATED_LIB_BUTTON = 18410;
	public static final int EVENT_CONSUMER_ACCUMULATED_LIB_ICON = 18406;

	public static final int EVENT_CONSUMER_ACCUMULATED_LIB_ICON2 = 18408;

	public static final int EVENT_CONSUMER_ACCUMULATED_LIB_LABEL = 18407;

	public static final int EVENT_CONSUMER_ACCUMULATED_LIB_LABEL2 = 18409;

	public static final int EVENT_CONSUMER_ACCUMULATED_LIB_LABELNUM = 18411;
	public static final int EVENT_CONSUMER_ACCUMULATED_TEXTAREA = 18403;

	public static final int EVENT_CONSUMER_ACCUMULATED_TITLE = 18402;

	public static final int EVENT_CONSUMER_ACCUMULATED_WINDOW = 18404;

	/**
	 * Country boss ids 12001 to 12014. The RESOURCE id at 12014 comes after the money pair at
	 * 12011 and 12012.
	 */
	public static final int EVENT_COUNTRYBOSS_BATTLELOG = 12002;
	public static final int EVENT_COUNTRYBOSS_IROM = 12005;
	public static final int EVENT_COUNTRYBOSS_IROM_VALUE = 12006;
	
	/**
	 * The wish ids are declared amid the country boss ids, but their values 22301 to 22304 belong
	 * to the 223 block.
	 */
	public static final int EVENT_WISH_ENTER = 22304;
	public static final int EVENT_WISH_INFO = 22303;
	public static final int EVENT_WISH_LIB = 22302;
	public static final int EVENT_WISH_WINDOW = 22301;

	public static final int EVENT_COUNTRYBOSS_LIB = 12013;

	public static final int EVENT_COUNTRYBOSS_LIST_WINDOW = 12001;

	public static final int EVENT_COUNTRYBOSS_MONEY1 = 12011;

	public static final int EVENT_COUNTRYBOSS_MONEY1_VALUE = 12012;
	public static final int EVENT_COUNTRYBOSS_QUIT = 12003;

	public static final int EVENT_COUNTRYBOSS_RESOURCE = 12014;
	public static final int EVENT_COUNTRYBOSS_ROCK = 12007;

	public static final int EVENT_COUNTRYBOSS_ROCK_VALUE = 12008;

	public static final int EVENT_COUNTRYBOSS_TIME = 12004;
	public static final int EVENT_COUNTRYBOSS_WOOD = 12009;

	public static final int EVENT_COUNTRYBOSS_WOOD_VALUE = 12010;

	public static final int EVENT_COUNTRY_IDEFINECATION_IMG = 8011;

	public static final int EVENT_COUNTRY_LIST_SEARCH = 8013;

	/**
	 * 7725 sits apart from the 801x country ids declared just above.
	 */
	public static final int EVENT_COUNTRY_SEARCH_MEMBER_STATUS = 7725;

	/**
	 * Equal to EVENT_ALL_MENU_VIP_LEVELUP (11515).
	 */
	public static final int EVENT_EGAMEFREE_MORE_GAME = 11515;
	/**
	 * The evolve ids 16502 to 16506 follow the list window at 16501.
	 */
	public static final int EVENT_EVOLVE_CONDITION = 16504;
	public static final int EVENT_EVOLVE_ENTER = 16502;

	public static final int EVENT_EVOLVE_INFO = 16503;
	public static final int EVENT_EVOLVE_LATER = 16506;

	public static final int EVENT_EVOLVE_LIST_WINDOW = 16501;
	public static final int EVENT_EVOLVE_NOW = 16505;

	/**
	 * 锻造
	 */
	public static final int EVENT_FURNACE_ALL_REFINENUM = 12801;

	/**
	 * The furnace ids reach 12817 with KEY_FRAME, the largest in the 128 block.
	 */
	public static final int EVENT_FURNACE_BEGIN = 12807;

	public static final int EVENT_FURNACE_CRAFTSMAN_WINDOW = 12812;
	public static final int EVENT_FURNACE_ITEM = 12809;

	/**
	 * The item list ids follow the windows id 12901 with LIB 12902, LEVEL 12903 and ITEM1 to ITEM4
	 * at 12904 to 12907.
	 */
	public static final int EVENT_FURNACE_ITEM_LIST_LIB = 12902;
	public static final int EVENT_FURNACE_ITEM_LIST_LIB_ITEM1 = 12904;
	public static final int EVENT_FURNACE_ITEM_LIST_LIB_ITEM2 = 12905;

	public static final int EVENT_FURNACE_ITEM_LIST_LIB_ITEM3 = 12906;
	public static final int EVENT_FURNACE_ITEM_LIST_LIB_ITEM4 = 12907;
	public static final int EVENT_FURNACE_ITEM_LIST_LIB_LEVEL = 12903;

	public static final int EVENT_FURNACE_ITEM_LIST_WINDOWS = 12901;
	public static final int EVENT_FURNACE_KEY_FRAME = 12817;

	public static final int EVENT_FURNACE_LEVEL = 12806;
	public static final int EVENT_FURNACE_LIB_CRAFTSMAN = 12814;

	public static final int EVENT_FURNACE_LIB_CRAFTSMAN_NAME = 12816;

	public static final int EVENT_FURNACE_LIB_CRAFTSMAN_SPRITE = 12815;
	public static final int EVENT_FURNACE_LIB_MONEY = 12813;

	public static final int EVENT_FURNACE_MONEY_WINDOW = 12811;

	public static final int EVENT_FURNACE_NOW_REFINENUM = 12802;

	public static final int EVENT_FURNACE_NOW_REFINENUM2 = 12803;

	public static final int EVENT_FURNACE_NOW_REFINENUM_PRO = 12804;

	public static final int EVENT_FURNACE_QUALITY = 12805;
	public static final int EVENT_FURNACE_SEE_LIST = 12808;

	public static final int EVENT_FURNACE_TIPS = 12810;

	/**
	 * 云游升级
	 */

	public static final int EVENT_GAME_UPGRADE_CON = 11910;
	/**
	 * The game upgrade FRAME takes 13, the last index; the window takes index 1 (11901).
	 */
	public static final int EVENT_GAME_UPGRADE_FRAME = 11913;

	public static final int EVENT_GAME_UPGRADE_LIB = 11902;

	public static final int EVENT_GAME_UPGRADE_LIB_ICON = 11904;
	public static final int EVENT_GAME_UPGRADE_LIB_KEY = 11903;

	public static final int EVENT_GAME_UPGRADE_LIB_NAME = 11905;

	public static final int EVENT_GAME_UPGRADE_LIB_STATUS = 11906;
	public static final int EVENT_GAME_UPGRADE_LIB_STATUS_CON = 11907;

	public static final int EVENT_GAME_UPGRADE_PLAYER = 11909;

	public static final int EVENT_GAME_UPGRADE_PLAYER_AREA = 11912;

	public static final int EVENT_GAME_UPGRADE_PLAYER_INFO = 11911;
	public static final int EVENT_GAME_UPGRADE_TITLE = 11908;

	public static final int EVENT_GAME_UPGRADE_WINDOW = 11901;

	/**
	 * The guess game runs 18301 to 18314. Each of the three windows has an icons id three above
	 * it, for example 18302 and 18305.
	 */
	public static final int EVENT_GUESS_GAME = 18301;
	public static final int EVENT_GUESS_GAME_DECISION = 18308;
	public static final int EVENT_GUESS_GAME_DESC = 18314;
	public static final int EVENT_GUESS_GAME_EXIT = 18310;
	public static final int EVENT_GUESS_GAME_LABEL1 = 18311;
	public static final int EVENT_GUESS_GAME_LABEL2 = 18312;
	public static final int EVENT_GUESS_GAME_TITLE = 18309;
	public static final int EVENT_GUESS_GAME_WINDOW1 = 18302;
	public static final int EVENT_GUESS_GAME_WINDOW1_ICONS = 18305;
	public static final int EVENT_GUESS_GAME_WINDOW2 = 18303;
	public static final int EVENT_GUESS_GAME_WINDOW2_ICONS = 18306;
	public static final int EVENT_GUESS_GAME_WINDOW3 = 18304;
	public static final int EVENT_GUESS_GAME_WINDOW3_ICONS = 18307;
	public static final int EVENT_GUESS_GAME_WINDOWS_UNKNOWICONS = 18313;

	/**
	 * BUTTON1 at 16020 sits between DESC2 at 16019 and DESC3 at 16021.
	 */
	public static final int EVENT_LOGIN_LOTTERYDRAW_BUTTON1 = 16020;

	public static final int EVENT_LOGIN_LOTTERYDRAW_DESC2 = 16019;

	public static final int EVENT_LOGIN_LOTTERYDRAW_DESC3 = 16021;

	/**
	 * The item slots follow ITEMn = 16001 + n. ITEM1 is 16002, and ITEM10 is 16001 + 10 = 16011,
	 * up to ITEM16 at 16017.
	 */
	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM1 = 16002;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM10 = 16011;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM11 = 16012;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM12 = 16013;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM13 = 16014;

	/**
	 * 登陆抽奖
	 */
	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM14 = 16015;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM15 = 16016;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM16 = 16017;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM2 = 16003;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM3 = 16004;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM4 = 16005;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM5 = 16006;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM6 = 16007;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM7 = 16008;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM8 = 16009;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM9 = 16010;

	public static final int EVENT_LOGIN_LOTTERYDRAW_ITEM_WINDOWS = 16001;

	/**
	 * 16028 is the highest login lottery id, well past the 16021 run.
	 */
	public static final int EVENT_LOGIN_LOTTERYDRAW_LOTTERY_WINDOW = 16028;

	/**
	 * The milestone ids 17001 to 17007 are TYPE_MILESTONE 170 × 100 + 1..7.
	 */
	public static final int EVENT_MILESTONE_FRAME = 17001;

	public static final int EVENT_MILESTONE_WINDOW = 17002;
	public static final int EVENT_MILESTONE_WINDOW_LIB = 17004;

	public static final int EVENT_MILESTONE_WINDOW_LIB_BUTTON = 17006;

	public static final int EVENT_MILESTONE_WINDOW_LIB_BUTTON_REWARD = 17007;
	public static final int EVENT_MILESTONE_WINDOW_LIB_CONTENT = 17005;
	public static final int EVENT_MILESTONE_WINDOW_LIST_NAME = 17003;

	/**
	 * 12 and 13 are also the cancel-record and curtain chat message ids.
	 */
	public static final int EVENT_MISSION_AREA_PANEL = 12;

	public static final int EVENT_MISSION_FACE_ICON = 13;

	/**
	 * The mount guide ids 16401 to 16405 line up with TYPE_MOUNT_GUIDE 164.
	 */
	public static final int EVENT_MOUNT_ADDTION = 16405;
	public static final int EVENT_MOUNT_ENTER = 16402;

	public static final int EVENT_MOUNT_INFO = 16403;
	public static final int EVENT_MOUNT_LIST_WINDOW = 16401;
	public static final int EVENT_MOUNT_NAME = 16404;

	/**
	 * The mount raiders ids 12401 to 12408 line up with TYPE_MOUNT_RAIDERS 124.
	 */
	public static final int EVENT_MOUNT_RAIDERS_DETAILS = 12406;

	public static final int EVENT_MOUNT_RAIDERS_LIB = 12402;

	public static final int EVENT_MOUNT_RAIDERS_LIB_LEVEL = 12404;
	public static final int EVENT_MOUNT_RAIDERS_LIB_NAME = 12403;

	public static final int EVENT_MOUNT_RAIDERS_LIST_WINDOW = 12401;
	public static final int EVENT_MOUNT_RAIDERS_SELECT = 12407;

	public static final int EVENT_MOUNT_RAIDERS_SELECT_CON = 12408;

	public static final int EVENT_MOUNT_RAIDERS_SPRITE = 12405;

	/**
	 * The arena ids span 17301 to 17323. STATE at 17323 is the last.
	 */
	public static final int EVENT_NEWARENA_ADJUST = 17305;

	public static final int EVENT_NEWARENA_CHALLENGE = 17314;

	public static final int EVENT_NEWARENA_CHECK = 17306;

	public static final int EVENT_NEWARENA_COOLING = 17302;

	public static final int EVENT_NEWARENA_COOLING_CLICK = 17319;

	public static final int EVENT_NEWARENA_EXIT = 17316;

	public static final int EVENT_NEWARENA_FRAME = 17301;

	public static final int EVENT_NEWARENA_OTHER_LIB = 17318;

	public static final int EVENT_NEWARENA_OTHER_RANKING = 17313;

	/**
	 * 竟技场界面
	 */

	public static final int EVENT_NEWARENA_OTHER_WINDOW = 17307;

	public static final int EVENT_NEWARENA_OTHER_WINDOW_LIB = 17308;
	public static final int EVENT_NEWARENA_OTHER_WINDOW_LIB_LEVEL = 17310;

	public static final int EVENT_NEWARENA_OTHER_WINDOW_LIB_LEVEL2 = 17311;
	public static final int EVENT_NEWARENA_OTHER_WINDOW_LIB_POWERVALUE = 17312;
	public static final int EVENT_NEWARENA_OTHER_WINDOW_LIB_SPRITE = 17309;

	/**
	 * The rank ids span 17501 to 17513. TITLE3 at 17513 is the last.
	 */
	public static final int EVENT_NEWARENA_RANK_FRAME = 17501;

	public static final int EVENT_NEWARENA_RANK_MYRANK = 17507;

	public static final int EVENT_NEWARENA_RANK_REWARD = 17508;

	/**
	 * 竟技场排行界面
	 */

	public static final int EVENT_NEWARENA_RANK_SELECT_STATUS = 17510;

	public static final int EVENT_NEWARENA_RANK_STATUS = 17509;
	public static final int EVENT_NEWARENA_RANK_TITLE = 17511;
	public static final int EVENT_NEWARENA_RANK_TITLE2 = 17512;
	public static final int EVENT_NEWARENA_RANK_TITLE3 = 17513;

	/**
	 * 竟技场界面
	 */

	public static final int EVENT_NEWARENA_RANK_WINDOW = 17502;

	public static final int EVENT_NEWARENA_RANK_WINDOW_LIB = 17503;
	public static final int EVENT_NEWARENA_RANK_WINDOW_LIB_MSG = 17504;
	public static final int EVENT_NEWARENA_RANK_WINDOW_LIB_MSG2 = 17505;
	public static final int EVENT_NEWARENA_RANK_WINDOW_LIB_RANK = 17506;

	public static final int EVENT_NEWARENA_REFRESH = 17315;
	public static final int EVENT_NEWARENA_SELF_POWERVALUE = 17303;

	public static final int EVENT_NEWARENA_SELF_RANKING = 17304;

	public static final int EVENT_NEWARENA_SELF_RESIDUE_CHALLENGE = 17317;

	public static final int EVENT_NEWARENA_SELF_RESIDUE_CHALLENGE_CLICK = 17320;
	public static final int EVENT_NEWARENA_SELF_RESIDUE_MY_INTEGRAL = 17321;

	public static final int EVENT_NEWARENA_SELF_RESIDUE_MY_MSG = 17322;

	public static final int EVENT_NEWARENA_STATE = 17323;
	/**
	 * EAST takes 30001, before BGPLAYER 30002, LEFT 30003, RIGHT 30004 and MODEL 30005.
	 */
	public static final int EVENT_NEWCREATPLAYER_BGPLAYER = 30002;
	public static final int EVENT_NEWCREATPLAYER_EAST = 30001;

	public static final int EVENT_NEWCREATPLAYER_LEFT = 30003;
	public static final int EVENT_NEWCREATPLAYER_MODEL = 30005;
	public static final int EVENT_NEWCREATPLAYER_RIGHT = 30004;
	/**
	 * The online reward ids run 16201 to 16205, with ITEM first at 16201.
	 */
	public static final int EVENT_ONLINE_REWARD_DESC = 16203;
	public static final int EVENT_ONLINE_REWARD_GET = 16205;

	public static final int EVENT_ONLINE_REWARD_ITEM = 16201;
	public static final int EVENT_ONLINE_REWARD_NAME = 16202;
	public static final int EVENT_ONLINE_REWARD_UNTIMELY = 16204;
	public static final int EVENT_OPEN_QQGAME_ITEM_WINDOW = 22201;

	public static final int EVENT_OPEN_QQGAME_LIB = 22202;
	public static final int EVENT_OPEN_QQGAME_LIB_ICON = 22203;
	public static final int EVENT_OPEN_QQGAME_LIB_NAME = 22204;
	public static final int EVENT_OPEN_QQGAME_OPEN_INFO = 22206;
	public static final int EVENT_OPEN_QQGAME_OPEN_MENU = 22205;

	public static final int EVENT_OPEN_QQGAME_OPEN_TITLE = 22207;

	/**
	 * The five explain ids cover VIP level ranges. Level 1 takes 11816, apart from 11808 to 11811
	 * for the other ranges.
	 */
	public static final int EVENT_OPEN_VIP_1_EXPLAIN = 11816;
	public static final int EVENT_OPEN_VIP_2_3_EXPLAIN = 11808;
	public static final int EVENT_OPEN_VIP_4_6_EXPLAIN = 11809;

	public static final int EVENT_OPEN_VIP_7_8_EXPLAIN = 11810;

	public static final int EVENT_OPEN_VIP_9_EXPLAIN = 11811;

	/**
	 * open vip
	 */
	public static final int EVENT_OPEN_VIP_EXP = 11814;
	public static final int EVENT_OPEN_VIP_EXP_LABEL = 11813;

	public static final int EVENT_OPEN_VIP_EXPLAIN_SHOW = 11815;

	public static final int EVENT_OPEN_VIP_ITEM_WINDOW = 11801;
	public static final int EVENT_OPEN_VIP_LEVEL = 11812;
	public static final int EVENT_OPEN_VIP_LIB = 11802;
	public static final int EVENT_OPEN_VIP_LIB_ICON = 11803;
	public static final int EVENT_OPEN_VIP_LIB_NAME = 11804;

	public static final int EVENT_OPEN_VIP_OPEN_INFO = 11806;

	public static final int EVENT_OPEN_VIP_OPEN_MENU = 11805;

	/**
	 * 通用充值和开通VIP界面
	 */
	public static final int EVENT_OPEN_VIP_OPEN_TITLE = 11807;
	public static final int EVENT_OPEN_VIP_WINDOW = 11817;
	/**
	 * The pay describe ids span 11601 to 11624. No TYPE_ constant here equals 116.
	 */
	public static final int EVENT_PAY_DESCRIBE_AWARD_MONEY = 11607;
	public static final int EVENT_PAY_DESCRIBE_BUTTONDES = 11609;
	public static final int EVENT_PAY_DESCRIBE_BUTTONDES_AREA = 11615;
	public static final int EVENT_PAY_DESCRIBE_DRAW_AWARD = 11608;
	public static final int EVENT_PAY_DESCRIBE_ITEM_LIB = 11617;
	public static final int EVENT_PAY_DESCRIBE_ITEM_LIB_ICON = 11618;
	public static final int EVENT_PAY_DESCRIBE_ITEM_LIB_NAME = 11619;

	public static final int EVENT_PAY_DESCRIBE_ITEM_LIB_STATUS = 11620;
	public static final int EVENT_PAY_DESCRIBE_ITEM_LIB_STATUS_G = 11621;
	public static final int EVENT_PAY_DESCRIBE_ITEM_WINODW = 11616;
	public static final int EVENT_PAY_DESCRIBE_LEVEL = 11622;
	public static final int EVENT_PAY_DESCRIBE_LIB1 = 11603;
	public static final int EVENT_PAY_DESCRIBE_LIB2 = 11611;
	public static final int EVENT_PAY_DESCRIBE_LIB3 = 11612;
	public static final int EVENT_PAY_DESCRIBE_LIB_DES = 11613;
	public static final int EVENT_PAY_DESCRIBE_LIB_GICON = 11604;
	public static final int EVENT_PAY_DESCRIBE_LIB_NAME = 11605;
	public static final int EVENT_PAY_DESCRIBE_MONEY = 11606;
	public static final int EVENT_PAY_DESCRIBE_PRO_INFO = 11623;
	public static final int EVENT_PAY_DESCRIBE_PRO_VALUE = 11624;
	public static final int EVENT_PAY_DESCRIBE_RECHARGE = 11610;
	public static final int EVENT_PAY_DESCRIBE_TOPDES = 11601;
	public static final int EVENT_PAY_DESCRIBE_TOPDES_AREA = 11614;
	public static final int EVENT_PAY_DESCRIBE_WINDOW = 11602;
	/**
	 * The composite data ids 12101 to 12107 line up with TYPE_PET_COMPOSITEDATA 121.
	 */
	public static final int EVENT_PET_COMPOSITEDATA_ENSURE = 12106;
	public static final int EVENT_PET_COMPOSITEDATA_INFO = 12107;
	public static final int EVENT_PET_COMPOSITEDATA_LIB = 12102;
	public static final int EVENT_PET_COMPOSITEDATA_LIB_DETAIL = 12105;
	public static final int EVENT_PET_COMPOSITEDATA_LIB_ICON = 12103;
	public static final int EVENT_PET_COMPOSITEDATA_LIB_NAME = 12104;
	public static final int EVENT_PET_COMPOSITEDATA_LIST_WINDOW = 12101;

	/**
	 * The pet ids 16302 to 16308 follow the list window at 16301.
	 */
	public static final int EVENT_PET_ENTER = 16302;
	public static final int EVENT_PET_GROW = 16307;
	public static final int EVENT_PET_INFO = 16303;

	public static final int EVENT_PET_LIST_WINDOW = 16301;

	public static final int EVENT_PET_NAME = 16304;
	public static final int EVENT_PET_QUALTY = 16306;
	/**
	 * The pet raiders ids 12301 to 12308 line up with TYPE_PET_RAIDERS 123.
	 */
	public static final int EVENT_PET_RAIDERS_DETAILS = 12306;

	public static final int EVENT_PET_RAIDERS_LIB = 12302;

	public static final int EVENT_PET_RAIDERS_LIB_NAME = 12303;

	public static final int EVENT_PET_RAIDERS_LIB_TYPE = 12304;
	public static final int EVENT_PET_RAIDERS_LIST_WINDOW = 12301;
	public static final int EVENT_PET_RAIDERS_SELECT = 12307;
	public static final int EVENT_PET_RAIDERS_SELECT_CON = 12308;
	public static final int EVENT_PET_RAIDERS_SPRITE = 12305;

	public static final int EVENT_PET_TYPE = 16305;
	public static final int EVENT_PET_UNDERSTAND = 16308;
	/**
	 * 3201 and 3202 fall in no TYPE_ × 100 block here.
	 */
	public static final int EVENT_PLAYER_INFO_SKILL_GRASP = 3202;
	public static final int EVENT_PLAYER_INFO_SKILL_RESIDUE = 3201;

	/**
	 * The player raiders ids span 12501 to 12526, with lib fields at 12503 to 12513 and detail
	 * fields above them.
	 */
	public static final int EVENT_PLAYER_RAIDERS_BACKGROUND = 12521;
	public static final int EVENT_PLAYER_RAIDERS_COMMENT = 12523;

	/**
	 * The comment ids 12601 to 12605 line up with TYPE_PLAYER_RAIDERS_COM 126.
	 */
	public static final int EVENT_PLAYER_RAIDERS_COM_GM = 12604;
	public static final int EVENT_PLAYER_RAIDERS_COM_LIB = 12602;

	/**
	 * 历练列表-GM评价
	 */

	public static final int EVENT_PLAYER_RAIDERS_COM_LIST_WINDOW = 12601;

	public static final int EVENT_PLAYER_RAIDERS_COM_PLAYER = 12605;

	public static final int EVENT_PLAYER_RAIDERS_COM_TITLE = 12603;
	public static final int EVENT_PLAYER_RAIDERS_COUNT = 12519;

	public static final int EVENT_PLAYER_RAIDERS_DESC = 12518;

	/**
	 * 首领历练 - 点击 - 历练祥情
	 */

	public static final int EVENT_PLAYER_RAIDERS_DETAIL = 12524;

	public static final int EVENT_PLAYER_RAIDERS_JOB = 12517;
	public static final int EVENT_PLAYER_RAIDERS_LEVEL = 12516;

	public static final int EVENT_PLAYER_RAIDERS_LEVEL2 = 12520;

	/**
	 * 玩家信息 - 历练
	 */

	public static final int EVENT_PLAYER_RAIDERS_LIB = 12502;

	public static final int EVENT_PLAYER_RAIDERS_LIB_BACKGROUND = 12512;

	public static final int EVENT_PLAYER_RAIDERS_LIB_COMMENT = 12509;
	public static final int EVENT_PLAYER_RAIDERS_LIB_COUNT = 12508;
	public static final int EVENT_PLAYER_RAIDERS_LIB_DESC = 12507;
	public static final int EVENT_PLAYER_RAIDERS_LIB_DETAIL = 12510;
	public static final int EVENT_PLAYER_RAIDERS_LIB_JOB = 12506;

	public static final int EVENT_PLAYER_RAIDERS_LIB_LEVEL = 12505;
	public static final int EVENT_PLAYER_RAIDERS_LIB_LEVEL2 = 12511;

	/**
	 * lib控件
	 */
	public static final int EVENT_PLAYER_RAIDERS_LIB_NAME = 12503;

	public static final int EVENT_PLAYER_RAIDERS_LIB_PANEL = 12513;
	public static final int EVENT_PLAYER_RAIDERS_LIB_SPRITE = 12504;
	public static final int EVENT_PLAYER_RAIDERS_LIST_WINDOW = 12501;
	public static final int EVENT_PLAYER_RAIDERS_NAME = 12514;
	public static final int EVENT_PLAYER_RAIDERS_PANEL = 12522;

	public static final int EVENT_PLAYER_RAIDERS_SELECT = 12525;

	public static final int EVENT_PLAYER_RAIDERS_SELECT_CON = 12526;

	public static final int EVENT_PLAYER_RAIDERS_SPRITE = 12515;
	public static final int EVENT_QQGETGOLD_BUTTON = 18702;

	/**
	 * 获取金币弹窗
	 */

	public static final int EVENT_QQGETGOLD_TEXTAREA = 18701;

	/**
	 * 玩家
	 */

	public static final int EVENT_RAIDERS_PLAYER_ATTR_WINDOW = 12706;

	/**
	 * The raiders player ids 12701 to 12709 line up with TYPE_RAIDERS_PLAYER_INFO 127.
	 */
	public static final int EVENT_RAIDERS_PLAYER_BOTTOM_FRAME = 12709;

	public static final int EVENT_RAIDERS_PLAYER_FRAME = 12708;

	public static final int EVENT_RAIDERS_PLAYER_NAME = 12707;
	public static final int EVENT_RAIDERS_PLAYER_TAB_ATTR = 12703;
	public static final int EVENT_RAIDERS_PLAYER_TAB_BASE = 12702;

	public static final int EVENT_RAIDERS_PLAYER_TAB_SKILL = 12704;

	public static final int EVENT_RAIDERS_PLAYER_TAB_SOCIETY = 12705;
	public static final int EVENT_RAIDERS_PLAYER_TOP_WINDOW = 12701;
	/**
	 * The relation ids 6007 to 6010 fall in no TYPE_ block.
	 */
	public static final int EVENT_RELATION_EXPLAIN = 6008;

	public static final int EVENT_RELATION_LIB_CLOSE = 6007;
	public static final int EVENT_RELATION_LIB_CLOSE_FRIEND = 6010;
	public static final int EVENT_RELATION_LIB_CLOSE_PARTNER = 6009;

	/**
	 * 4230 and 4231 are consecutive ids for the two identifying icons.
	 */
	public static final int EVENT_SHOPITEM_SHOW_ITEMICON_IDENTIFYING1 = 4230;

	public static final int EVENT_SHOPITEM_SHOW_ITEMICON_IDENTIFYING2 = 4231;
	/**
	 * 20111 and 20112 fall in no TYPE_ block here.
	 */
	public static final int EVENT_SPECIAL_SHOP_BATTLE_PANEL = 20112;
	public static final int EVENT_SPECIAL_SHOP_SPRITE = 20111;
	/**
	 * 18 and 19 are small plain tab ids.
	 */
	public static final int EVENT_TASKLIST_TAB_MILESTONE = 19;
	public static final int EVENT_TASKLIST_TAB_UPGRADE = 18;

	/**
	 * 活力
	 */

	public static final int EVENT_VITALITY_FRAME = 16901;

	/**
	 * The vitality ids run 16901 to 16915. GET takes 16909, just before the list window at 16910.
	 */
	public static final int EVENT_VITALITY_GET = 16909;

	public static final int EVENT_VITALITY_ITEM_ID = 16904;
	public static final int EVENT_VITALITY_ITEM_LIB = 16903;

	public static final int EVENT_VITALITY_ITEM_STATUS = 16905;
	public static final int EVENT_VITALITY_ITEM_WINDOW = 16902;

	/**
	 * 活力获取
	 */

	public static final int EVENT_VITALITY_LIST = 16911;

	public static final int EVENT_VITALITY_LIST_CONTENT = 16912;

	public static final int EVENT_VITALITY_LIST_SCHEDULE = 16913;
	public static final int EVENT_VITALITY_LIST_TOF = 16915;

	public static final int EVENT_VITALITY_LIST_VALUE = 16914;

	/**
	 * 活力看板
	 */

	public static final int EVENT_VITALITY_LIST_WINDOW = 16910;
	public static final int EVENT_VITALITY_STATE = 16908;
	public static final int EVENT_VITALITY_VALUE = 16906;
	public static final int EVENT_VITALITY_VIP_ADD = 16907;
	/**
	 * The waterpipe ids run 18501 to 18508, with EXIT at 18508.
	 */
	public static final int EVENT_WATERPIPEGAME_EXIT = 18508;

	public static final int EVENT_WATERPIPEGAME_INFO = 18507;
	public static final int EVENT_WATERPIPEGAME_LIB = 18505;
	public static final int EVENT_WATERPIPEGAME_TIME = 18506;
	public static final int EVENT_WATERPIPEGAME_TITLE = 18501;
	public static final int EVENT_WATERPIPEGAME_WINDOWS5 = 18502;
	public static final int EVENT_WATERPIPEGAME_WINDOWS7 = 18503;
	public static final int EVENT_WATERPIPEGAME_WINDOWSALL = 18504;

	/**
	 * The world ids are plain 51 to 54. The battlespace id 54 follows the three ad ids.
	 */
	public static final int EVENT_WORLD_AD_IMG = 52;
	public static final int EVENT_WORLD_AD_PANEL = 51;

	public static final int EVENT_WORLD_AD_PLAYER = 53;

	/**
	 * 战场
	 */
	public static final int EVENT_WORLD_BATTLESPACE = 54;

	/**
	 * Each FLAG_ is a single distinct bit, from bit 15 (0x8000) to bit 19 (0x80000). They can be
	 * combined with | and tested with &. For example, FLAG_IS_PET_GUIDE | FLAG_IS_MOUNT_GUIDE =
	 * 0x30000, and (0x30000 & FLAG_IS_MOUNT_GUIDE) != 0.
	 */
	public static final int FLAG_IS_ENCHANT_SELL = 0x40000;

	public static final int FLAG_IS_IDENTIFY_UPGRADE = 0x80000;

	/**
	 * The underscore in 0x2_0000 is Java digit grouping only; the value is 0x20000, bit 17.
	 */
	public static final int FLAG_IS_MOUNT_GUIDE = 0x2_0000;

	public static final int FLAG_IS_PET_GUIDE = 0x1_0000;

	public static final int FLAG_IS_SUPERQQ_SHOW_MES = 0x8000;

	/**
	 * The ACTION_UI_ codes take 102 to 108 with no gaps, each value once, all within the byte
	 * range.
	 */
	public static final byte ACTION_UI_QQ_SAFELOCK_QUESTION = 106;

	public static final byte ACTION_UI_QUIT_GAME = 103;

	public static final byte ACTION_UI_QUIT_GAME_NOTICE = 104;
	public static final byte ACTION_UI_QUIT_UC_LOGIN = 105;
	public static final byte ACTION_UI_TOURIST_USER_BACK = 102;

	/**
	 * 107 and 108 follow 106 and complete the run.
	 */
	public static final byte ACTION_UI_GUESSGAME = 107;
	public static final byte ACTION_UI_GUESSGAME_SHOW = 108;

}
