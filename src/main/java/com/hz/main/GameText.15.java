package com.hz.main;

/**
 * Holds the client's UI strings and the menus built from them. The TI_ constants are indices into
 * GAME_TEXT, so each constant's value must equal its entry's position in that array.
 */
public class GameText {
    /**
     * The numbering has gaps (4, 9, 11, 21, 104, 108 to 112, 127 and others). Those entries still
     * exist in GAME_TEXT and some are read by raw number in the static block, so a gap is not a
     * free slot.
     */
    public static final int TI_EQUIP = 0;
    public static final int TI_GEM = 1;
    public static final int TI_DROP = 2;
    public static final int TI_COMPARE_EQUIP = 3;
    public static final int TI_UN_EQUIP = 5;
    public static final int TI_PLAYER_INFO = 6;
    public static final int TI_TEST = 7;
    public static final int TI_USE = 8;
    public static final int TI_SEE_INFO = 10;
    public static final int TI_UN_RELEASE = 12;
    public static final int TI_UN_SKILL = 13;
    public static final int TI_ERROR = 14;
    public static final int TI_WARM_SHOW = 15;
    public static final int TI_JOIN_TEAM = 16;
    public static final int TI_LEAVE_TEAM = 17;
    public static final int TI_INVITE_TEAM = 18;
    public static final int TI_DISMISS_TEAM = 19;
    public static final int TI_KICK_TEAMER = 20;
    public static final int TI_PK = 22;
    public static final int TI_OK = 23;
    public static final int TI_NETWORK_ERROR = 24;
    public static final int TI_LOADING = 25;
    public static final int TI_MAP_CREATEING = 26;
    public static final int TI_SUBMIT_MISSION = 28;
    public static final int TI_DELECT_MISSION = 29;
    public static final int TI_NOT_ACCEPT_MISSION = 30;
    public static final int TI_LEARN = 31;
    public static final int TI_MISSION_REWARD = 32;
    public static final int TI_PRIVATE_CHAT = 35;
    public static final int TI_SELL_ONE = 36;
    public static final int TI_SELL_TEN = 37;
    public static final int TI_SELL_ALL = 38;
    public static final int TI_MISSION = 39;
    public static final int TI_NEAR_PLAYER = 40;
    public static final int TI_SEND_MAIL = 42;
    public static final int TI_MAIL_BOX = 43;
    public static final int TI_MAIL_TYPE_SYSTEM = 44;
    public static final int TI_MAIL_TYPE_MONEY = 45;
    public static final int TI_MAIL_TYPE_TASK = 46;
    public static final int TI_MAIL_TYPE_SERVICE = 47;
    public static final int TI_MAIL_TYPE_PLAYER = 48;
    public static final int TI_MAIL_TYPE_BACK = 49;
    public static final int TI_MAIL_TYPE_RECEIPT = 50;
    public static final int TI_MAIL_PICK_ITEM = 51;
    public static final int TI_DELETE = 52;
    public static final int TI_MAIL_TYPE_SEND = 53;
    public static final int TI_MAIL_REGAIN = 54;
    public static final int TI_SEND_MAIL_BOX = 55;
    public static final int TI_SEND_GM_MAIL = 56;
    public static final int TI_WARN = 57;
    public static final int TI_MAIL_REPLY = 58;
    public static final int TI_SHOP_BUY_NINETY_NINE = 59;
    public static final int TI_SHOP_BUY_THIRTY = 60;
    public static final int TI_SHOP_BUY_ONE = 61;
    public static final int TI_SHOP_BUY = 62;
    public static final int TI_SHOP_SELL = 63;
    public static final int TI_ITEM_X = 64;
    public static final int TI_TASK_PATH = 65;
    public static final int TI_MISSION_REFUSE = 66;
    public static final int TI_GET_MISSION = 67;
    public static final int TI_MAIL_PLAYER = 68;
    public static final int TI_MAIL_WRITE = 69;
    public static final int TI_OTHER = 70;
    public static final int TI_PET_LIST = 71;
    public static final int TI_PET_EQUIP = 72;
    public static final int TI_PET_UP_EQUIP = 73;
    public static final int TI_PET_DROP = 74;
    public static final int TI_PET_ITEM = 75;
    public static final int TI_MAIL_REFUSE = 76;
    public static final int TI_PET_INFO = 77;
    public static final int TI_CITY_INFO = 78;
    public static final int TI_DETAIL = 79;
    public static final int TI_NO_BUY_MER = 81;
    public static final int TI_EQUIP_REFRESH = 82;
    public static final int TI_SHOP_START = 83;
    public static final int TI_SHOP_END = 84;
    public static final int TI_IN_SHOP = 85;
    public static final int TI_MAIL = 86;
    public static final int TI_RELATION = 87;
    public static final int TI_MERCENARY = 88;
    public static final int TI_SKILL = 90;
    public static final int TI_ITEM = 91;
    public static final int TI_STATUS = 93;
    public static final int TI_ESCAPE = 94;
    public static final int TI_UP_SHOP = 95;
    public static final int TI_DOWN_SHOP = 96;
    public static final int TI_PLAYER_SHOP_RECORD = 98;
    public static final int TI_SHOP_TAB_SELL = 99;
    public static final int TI_PLAYER_SHOP = 100;
    public static final int TI_PLAYER_SHOP_OWNER = 101;
    public static final int TI_CHATMSG_WORLD = 102;
    public static final int TI_CHATMSG_MAP = 103;
    public static final int TI_CHATMSG_TEAM = 105;
    public static final int TI_CHATMSG_PLAYER = 106;
    public static final int TI_CHATMSG_SYSTEM = 107;
    public static final int TI_HANG_SELL = 113;
    public static final int TI_SUPPLY = 114;
    public static final int TI_PURCHASE = 115;
    public static final int TI_STORAGE = 116;
    public static final int TI_PUT_SHOP = 117;
    public static final int TI_PURCHASE_LIST = 120;
    public static final int TI_PUBLISH_ORDER = 121;
    public static final int TI_GET_ORDER = 123;
    public static final int TI_SEE_ORDER = 125;
    public static final int TI_FRIEND = 126;
    public static final int TI_IDENTIFY = 128;
    public static final int TI_FRIEND_LIST = 129;
    public static final int TI_NO_TALK = 131;
    public static final int TI_INVITE_COUNTRY = 134;
    public static final int TI_SEE_CITY = 135;
    public static final int TI_COUNTRY_INFO = 136;
    public static final int TI_SEE_PLAYER_SHOP = 137;
    public static final int TI_DEL_RELATION = 138;
    public static final int TI_UP_LEVEL = 140;
    public static final int TI_UP_LEARN = 141;
    public static final int TI_GENERAL = 143;
    public static final int TI_VICE_GENERAL = 144;
    public static final int TI_TEMP_TALK = 145;
    public static final int TI_INTO_ACTIVITY_MAP = 146;
    public static final int TI_QUIT = 147;
    public static final int TI_PET_HAND = 148;
    public static final int TI_PET_AUTO = 149;
    public static final int TI_MASTER = 150;
    public static final int TI_TO_SAY = 151;
    public static final int TI_CONTINUE_IDNITIFY = 152;
    public static final int TI_REMOVE_ARMY = 154;
    public static final int TI_INSERT_ARMY = 155;
    public static final int TI_DELETE_ARMY = 156;
    public static final int TI_ENTER = 157;
    public static final int TI_INTEGRAL = 159;
    public static final int TI_INTEGRAL_EQUIP = 160;
    public static final int TI_SOFELOCK_SET = 161;
    public static final int TI_SOFELOCK_ALTER = 162;
    public static final int TI_SOFELOCK_REMOVE = 163;
    public static final int TI_SOFELOCK_RESET = 164;
    public static final int TI_MAIL_REPORT = 165;
    public static final int TI_SEARCH_NAME = 166;
    public static final int TI_ORDER = 167;
    public static final int TI_MISSION_REFLASH = 169;
    public static final int TI_SUBMIT = 170;
    public static final int TI_MISSION_SUBMIT = 171;
    public static final int TI_MISSION_RESET = 173;
    public static final int TI_ON_LINE = 174;
    public static final int TI_UNKNOWN_STATUS = 175;
    public static final int TI_LEVEL = 177;
    public static final int TI_PREVIOUS_PAGE = 178;
    public static final int TI_NEXT_PAGE = 179;
    public static final int TI_SEE_DETAILS = 180;
    public static final int TI_VIEW_BATTLE = 181;
    public static final int TI_SEE_ACHIEVE = 182;
    public static final int TI_MAKE_FRIEND = 183;
    public static final int TI_TEAM_INVITE = 184;
    public static final int TI_SEE_ITEM = 185;
    public static final int TI_SEE_MISSION = 186;
    public static final int TI_SEE_COUNTRY = 187;
    public static final int TI_SEE_PHOTO = 190;
    public static final int TI_VIP_ACTIVATE = 191;
    public static final int TI_CHAT_SAME_CHANNEL = 192;
    public static final int TI_SYSTEM_CHAT_SET = 193;
    public static final int TI_DELETE_FRIEND = 194;
    public static final int TI_RELATION_FLY = 195;
    public static final int TI_DEL_MASTER = 196;
    public static final int TI_LEAVE_COUNTRY = 197;
    public static final int TI_SHOPPLAYER_INFO = 202;
    public static final int TI_SHOPPLAYER_BAG = 203;
    public static final int TI_SEE_PET = 204;
    public static final int TI_SEE_STORE = 205;
    public static final int TI_SHOW = 209;
    public static final int TI_HIDE = 210;
    public static final int TI_DAY = 211;
    public static final int TI_CONSUME = 213;
    public static final int TI_YOU = 214;
    public static final int TI_VIEW_EMAIL = 216;
    public static final int TI_COMMENTS = 217;
    /**
     * Order is the lookup key: inserting or removing one entry shifts every later index and breaks
     * each TI_ constant and raw index at or after it. Replace texts in place. Entries 177
     * (TI_LEVEL) and 211 (TI_DAY) carry a "%U" placeholder that callers fill in. Entry 64
     * (TI_ITEM_X) keeps its surrounding spaces. This field is declared above the static block, so
     * it is filled before the block runs.
     */
    static String[] GAME_TEXT = {"\u88c5\u5907", "\u5b9d\u77f3\u9576\u5d4c", "\u4e22\u5f03", "\u88c5\u5907\u6bd4\u8f83",
            "\u8fd4\u56de", "\u89e3\u9664\u88c5\u5907", "\u4eba\u7269", "\u6d4b\u8bd5", "\u4f7f\u7528",
            "\u8fd4\u56de\u6bd4\u8f83", "\u67e5\u770b", "\u8bbe\u4e3a\u6709\u6548", "\u53d6\u6d88\u6709\u6548",
            "\u653e\u5f03\u6280\u80fd", "\u9519\u8bef", "\u6e29\u99a8\u63d0\u793a", "\u7533\u8bf7\u5165\u961f",
            "\u79bb\u5f00\u961f\u4f0d", "\u7ec4\u961f\u9080\u8bf7", "\u89e3\u6563", "\u8e22\u4eba",
            "\u63d0\u5347\u961f\u957f", "\u51b3\u6597", "\u786e\u5b9a",
            "\u6389\u7ebf\u4e86\uff0c\u786e\u8ba4\u8fd4\u56de\u4e3b\u754c\u9762\uff01",
            "\u6b63\u5728\u8bfb\u53d6\u4e2d...", "\u6b63\u5728\u52a0\u8f7d\u5730\u56fe...", "\u63a5\u53d7\u4efb\u52a1",
            "\u5b8c\u6210\u4efb\u52a1", "\u653e\u5f03\u4efb\u52a1", "\u4e0d\u53ef\u63a5", "\u5347\u7ea7/\u5b66\u4e60",
            "\u4efb\u52a1\u5956\u52b1", "\u80cc\u5305\u5df2\u6ee1", "\u804a\u5929", "\u79c1\u804a", "\u53561\u4e2a",
            "\u535610\u4e2a", "\u5356\u5168\u90e8", "\u4efb\u52a1", "\u5468\u56f4",
            "\u6ca1\u6709\u4e3b\u52a8\u6280\u80fd", "\u53d1\u9001\u90ae\u4ef6", "\u6536\u4ef6\u7bb1",
            "\u7cfb\u7edf\u90ae\u4ef6", "\u5145\u503c\u90ae\u4ef6", "\u4efb\u52a1\u5956\u52b1\u90ae\u4ef6",
            "\u5ba2\u670d/\u7cfb\u7edf\u90ae\u4ef6", "\u73a9\u5bb6\u90ae\u4ef6",
            "\u56de\u6267/\u9000\u56de\u90ae\u4ef6", "\u56de\u6267\u90ae\u4ef6", "\u63d0\u53d6\u9644\u4ef6",
            "\u5220\u9664", "\u5df2\u53d1\u4ea4\u6613\u90ae\u4ef6", "\u6536\u56de\u90ae\u4ef6", "\u53d1\u4ef6\u7bb1",
            "\u8054\u7cfb\u5ba2\u670d", "\u8b66\u544a", "\u56de\u590d", "\u4e7099\u4e2a", "\u4e7030\u4e2a",
            "\u4e701\u4e2a", "\u8d2d\u4e70", "\u5356\u51fa", " x ", "\u4efb\u52a1\u5bfb\u8def", "\u62d2\u7edd",
            "\u9886\u53d6\u5956\u52b1", "\u8054\u7cfb\u73a9\u5bb6", "\u5199\u4fe1", "\u5176\u5b83",
            "\u5ba0\u7269\u5217\u8868", "\u51fa\u6218", "\u4f11\u606f", "\u653e\u751f", "\u9053\u5177",
            "\u62d2\u6536\u90ae\u4ef6", "\u5ba0\u7269", "\u4e2a\u4eba\u57ce\u5e02", "\u8be6\u7ec6", "\u96c7\u4f63",
            "\u89e3\u96c7", "\u6574\u7406", "\u5f00\u59cb\u6446\u644a", "\u7ed3\u675f\u6446\u644a",
            "\u8fdb\u5165\u644a\u4f4d", "\u90ae\u4ef6", "\u793e\u4ea4", "\u4f63\u5175", "\u653b\u51fb", "\u6280\u80fd",
            "\u7269\u54c1", "\u81ea\u52a8", "\u72b6\u6001", "\u9003\u8dd1", "\u4e0a\u67b6", "\u4e0b\u67b6",
            "\u4fee\u6539\u5355\u4ef7", "\u9500\u552e\u8bb0\u5f55", "\u51fa\u552e", "\u644a\u4f4d", "\u644a\u4e3b",
            "\u4e16\u754c", "\u533a\u57df", "\u56fd\u5bb6", "\u961f\u4f0d", "\u79c1\u804a", "\u7cfb\u7edf",
            "\u4e16\u754c\u804a\u5929", "\u533a\u57df\u804a\u5929", "\u56fd\u5bb6\u804a\u5929",
            "\u961f\u4f0d\u804a\u5929", "\u79c1\u804a", "\u6302\u552e", "\u4f9b\u5e94", "\u6536\u8d2d", "\u4ed3\u5e93",
            "\u6446\u644a", "\u53d6\u6d88\u6302\u552e", "\u8d2d\u4e70\u5217\u8868", "\u6536\u8d2d\u5217\u8868",
            "\u53d1\u5e03\u8ba2\u5355", "\u91cd\u9009", "\u63d0\u53d6\u8ba2\u5355", "\u53d6\u6d88\u8ba2\u5355",
            "\u6d4f\u89c8\u8ba2\u5355", "\u597d\u53cb", "\u52a0\u4e3a\u9ed1\u540d\u5355", "\u9274\u5b9a",
            "\u597d\u53cb\u5217\u8868", "\u9ed1\u540d\u5355\u5217\u8868", "\u5c4f\u853d", "\u7ed1\u5b9a",
            "\u6539\u540d", "\u9080\u8bf7\u5165\u56fd", "\u53c2\u89c2\u57ce\u5e02", "\u56fd\u5bb6",
            "\u67e5\u770b\u6446\u644a", "\u53d6\u6d88\u5c4f\u853d", "\u5c5e\u6027\u5206\u914d", "\u5347\u7ea7",
            "\u5b66\u4e60", "\u5efa\u9020", "\u4e3b\u5c06", "\u526f\u5c06", "\u4e34\u65f6",
            "\u8fdb\u5165\u6d3b\u52a8\u5730\u56fe", "\u79bb\u5f00", "\u63a7\u5236\u5ba0\u7269",
            "\u5ba0\u7269\u81ea\u52a8", "\u5e08\u5f92", "\u53d1\u8a00", "\u7ee7\u7eed\u9274\u5b9a",
            "\u66ff\u6362\u5c5e\u6027", "\u79fb\u51fa", "\u63d2\u5165", "\u8e22\u51fa", "\u8fdb\u5165",
            "\u81ea\u52a8\u6218\u6597", "\u5206\u89e3", "\u5206\u89e3\u88c5\u5907", "\u8bbe\u7f6e\u5b89\u5168\u9501",
            "\u4fee\u6539\u5b89\u5168\u9501", "\u89e3\u9664\u5b89\u5168\u9501", "\u91cd\u7f6e\u5b89\u5168\u9501",
            "\u4e3e\u62a5", "\u5173\u952e\u5b57", "\u8ba2\u5355", "\u80cc\u5305", "\u9a6c\u4e0a\u5237\u65b0",
            "\u63d0\u4ea4", "\u63d0\u4ea4\u4efb\u52a1", "\u63a5\u53d7", "\u91cd\u7f6e\u4efb\u52a1", "\u5728\u7ebf",
            "--", "\u524d", "%U\u7ea7", "\u4e0a\u4e00\u9875", "\u4e0b\u4e00\u9875", "\u67e5\u770b\u8d44\u6599",
            "\u89c2\u6218", "\u67e5\u770b\u6210\u5c31", "\u52a0\u4e3a\u597d\u53cb", "\u9080\u8bf7\u7ec4\u961f",
            "\u67e5\u770b\u7269\u54c1", "\u67e5\u770b\u4efb\u52a1", "\u67e5\u770b\u56fd\u5bb6",
            "\u7ed1\u5b9a\u624b\u673a", "\u7ed1\u5b9a\u90ae\u7bb1", "\u67e5\u770b\u7167\u7247", "VIP\u7eed\u671f",
            "\u540c\u9891\u9053\u804a\u5929", "\u9891\u9053\u8bbe\u7f6e", "\u5220\u9664\u597d\u53cb", "\u4f20\u9001",
            "\u89e3\u9664\u5e08\u5f92", "\u8e22\u51fa\u56fd\u5bb6", "\u4efb\u514d\u804c\u4f4d",
            "\u8f6c\u8ba9\u56fd\u738b", "\u8e22\u51fa\u519b\u961f", "\u8d2d\u4e70\u89d2\u8272",
            "\u67e5\u770b\u5c5e\u6027", "\u67e5\u770b\u80cc\u5305", "\u67e5\u770b\u5ba0\u7269",
            "\u67e5\u770b\u4ed3\u5e93", "\u8054\u7cfb\u5356\u5bb6", "\u62dc\u5e08", "\u67e5\u770b\u540d\u7247",
            "\u663e\u793a", "\u9690\u85cf", "%U\u5929", "\u6fc0\u6d3b", "\u6d88\u8017", "\u4f60", "\u6311\u6218",
            "\u67e5\u770b\u90ae\u4ef6", "\u8bc4\u8bba"};
    /**
     * Each row pairs two tab labels. Rows 1 to 3 are built from the same two lookups, so they hold
     * equal strings.
     */
    public static final String[][] ITEM_SHOP_TAB;
    public static final String[] RELATION_TEXT;
    public static final String[] CHAT_CHANNEL;
    public static final String[] SELECT_CHANNEL;
    /**
     * Bit flags matching SELECT_CHANNEL by position, so both arrays must stay at seven entries in
     * the same order. 8 to 128 are bits 3 to 7, 65536 is bit 16, and Integer.MIN_VALUE is bit 31
     * (0x80000000).
     */
    public static final int[] SELECT_CHANNEL2;
    public static final String[] MAIL_MENU;
    public static final String[] MAIL_BOX_MENU;
    public static final String[] PLAYER_LIST_POP_MENU;
    private static String TIP_TEXT;

    static {
        // All menus below are copied from GAME_TEXT once, at class initialization. Later changes
        // to GAME_TEXT, which is non-final and visible to this package, do not reach these arrays.
        String tab0 = getText(TI_SHOP_BUY);
        String tab1 = getText(TI_SHOP_TAB_SELL);
        String tab2 = getText(TI_PLAYER_SHOP);
        String tab3 = getText(TI_PLAYER_SHOP_OWNER);
        String tab4 = getText(TI_PLAYER_SHOP);
        String tab5 = getText(TI_PLAYER_SHOP_OWNER);
        String tab6 = getText(TI_PLAYER_SHOP);
        String tab7 = getText(TI_PLAYER_SHOP_OWNER);
        
        ITEM_SHOP_TAB = new String[][]{
            {tab0,tab1}, {tab2,tab3}, {tab4,tab5}, {tab6,tab7}
        };

        String relation0 = getText(TI_FRIEND);
        String relation1 = getText(TI_NO_TALK);
        String relation2 = getText(TI_MASTER);
        String relation3 = getText(TI_TEMP_TALK);
        
        // Six labels whose position is the relation index: two literals sit at 0 and 2, and table
        // lookups fill 1 and 3 to 5. Keep this order when adding entries.
        RELATION_TEXT = new String[]{"密友", relation0, "导师", relation1, relation2, relation3};

        String channel0 = getText(TI_CHATMSG_WORLD);
        String channel1 = getText(TI_CHATMSG_MAP);
        // Index 104 has no named constant. It sits between TI_CHATMSG_MAP and TI_CHATMSG_TEAM, so
        // the six channels are table entries 102 to 107 in order.
        String channel2 = getText(104);
        String channel3 = getText(TI_CHATMSG_TEAM);
        String channel4 = getText(TI_CHATMSG_PLAYER);
        String channel5 = getText(TI_CHATMSG_SYSTEM);

        CHAT_CHANNEL = new String[]{ channel0, channel1, channel2, channel3, channel4, channel5 };

        // The first five labels are table entries 108 to 112, read by raw index. The last two are
        // literals with no table entry.
        SELECT_CHANNEL = new String[]{
            getText(108), getText(109), getText(110), getText(111), getText(112), "盟国", "跨服"
        };

        // Channel flag bits, parallel to SELECT_CHANNEL
        SELECT_CHANNEL2 = new int[]{8, 16, 32, 64, 128, 65536, Integer.MIN_VALUE};

        String mailSendBox = getText(TI_SEND_MAIL_BOX);
        String mailInBox = getText(TI_MAIL_BOX);
        // Index 4 has no named constant. It also ends MAIL_BOX_MENU and opens
        // PLAYER_LIST_POP_MENU.
        String mailBack = getText(4);

        // Three entries, and callers select by position: 0 is the send box, 1 the inbox, 2 the
        // index-4 entry.
        MAIL_MENU = new String[]{ mailSendBox, mailInBox, mailBack };

        String mailType0 = getText(TI_MAIL_TYPE_SEND);
        String mailType1 = getText(TI_MAIL_TYPE_SYSTEM);
        String mailType2 = getText(TI_MAIL_TYPE_MONEY);
        String mailType3 = getText(TI_MAIL_TYPE_TASK);
        String mailType4 = getText(TI_MAIL_TYPE_SERVICE);
        String mailType5 = getText(TI_MAIL_TYPE_PLAYER);
        String mailType6 = getText(TI_MAIL_TYPE_BACK);
        String mailType7 = getText(TI_MAIL_TYPE_RECEIPT);
        String mailType8 = getText(4);

        // Nine entries: eight mail types, from TI_MAIL_TYPE_SEND through TI_MAIL_TYPE_RECEIPT,
        // then the index-4 entry last.
        MAIL_BOX_MENU = new String[]{ mailType0, mailType1, mailType2, mailType3, mailType4, mailType5, mailType6, mailType7, mailType8 };

        String popItem0 = getText(4);
        String popItem1 = getText(TI_JOIN_TEAM);
        String popItem2 = getText(TI_INVITE_TEAM);
        String popItem3 = getText(TI_LEAVE_TEAM);
        String popItem4 = getText(TI_KICK_TEAMER);
        String popItem5 = getText(TI_DISMISS_TEAM);
        // Index 21 has no named constant. It lies between TI_KICK_TEAMER and TI_PK.
        String popItem6 = getText(21);
        String popItem7 = getText(TI_PK);
        String popItem8 = getText(TI_PRIVATE_CHAT);
        String popItem9 = getText(TI_CITY_INFO);
        String popItem10 = getText(TI_IN_SHOP);
        String popItem11 = getText(TI_FRIEND);
        // Index 127 has no named constant. It follows TI_FRIEND.
        String popItem12 = getText(127);

        // Thirteen entries whose positions act as action ids for the player pop-up. Appending is
        // fine, but reordering changes what each position means.
        PLAYER_LIST_POP_MENU = new String[]{ popItem0, popItem1, popItem2, popItem3, popItem4, popItem5, popItem6, popItem7, popItem8, popItem9, popItem10, popItem11, popItem12 };

        // Default tip until setTip replaces it.
        TIP_TEXT = "欢迎进入游戏";
    }

    /**
     * Never throws for any id. It returns a marker string instead, so a bad id shows up as visible
     * text, for example getText(300) gives "TX_300".
     */
    public static String getText(int id) {
        // "T_" + id appears only while GAME_TEXT is null, either before it is assigned or after
        // package code clears it.
        if (GAME_TEXT == null) {
            return "T_" + id;
        }
        // Ids from 0 to GAME_TEXT.length - 1 come from the table. Negative or larger ids give
        // "TX_" + id, for example getText(-1) gives "TX_-1".
        if (id < 0 || id >= GAME_TEXT.length) {
            return "TX_" + id;
        }
        return GAME_TEXT[id];
    }

    /**
     * Returns the latest value passed to setTip, or the default set during class initialization.
     * It can be null if setTip was given null.
     */
    public static String getTips() {
        return TIP_TEXT;
    }

    /**
     * Overwrites the shared tip for every caller. No check for null or empty text, and no
     * synchronization.
     */
    public static void setTip(String text) {
        TIP_TEXT = text;
    }
}
