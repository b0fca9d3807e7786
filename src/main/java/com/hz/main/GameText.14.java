package com.hz.main;

/**
 * Constants for game text strings, covering war, union, VIP and world messages,
 * plus integer text identifiers.
 */
public class GameText
{
    public static final String STR_TYPE_WAR_DECLARE_INFO2="\u56fd\u6218\u8d44\u91d1\u7531\u7cfb\u7edf\u6682\u65f6\u6263\u9664\uff0c\u5728\u56fd\u6218\u7ed3\u675f\u540e\uff0c\u7531\u6218\u80dc\u56fd\u83b7\u5f97\u5168\u90e8\u56fd\u6218\u8d44\u91d1\u3002";
    public static final String STR_TYPE_WIN_ACTION_DO="\u6267\u884c\u60e9\u7f5a";
    public static final String STR_TYPE_WIN_ACTION_DO_ERROR="\u9009\u62e9\u8b66\u544a\u5bf9\u65b9\u4e00\u53e5\u8bdd\uff1a";
    public static final String STR_TYPE_WIN_ACTION_DO_LEVEL="\u9009\u62e9\u964d\u4f4e\u5efa\u7b51\u4e00\u4e2a\u7b49\u7ea7\uff1a";
    public static final String STR_TYPE_WIN_ACTION_WARN="\u56fd\u6218\u60e9\u7f5a-\u8b66\u544a";
    public static final String STR_TYPE_WIN_ACTION_WARN_TO="\u5411\u5bf9\u65b9\u53d1\u51fa\u8b66\u544a:";
    public static final String STR_UNEQUIP_BAG_NULL_ENG="\u65e0\u6cd5\u5378\u4e0b\u8be5\u88c5\u5907\uff0c\u8bf7\u68c0\u67e5\u80cc\u5305\u7a7a\u95f4\u662f\u5426\u8db3\u591f!";
    public static final String STR_UNEQUIP_INDENTIFY="\u89e3\u9664\u88c5\u5907\u540e\u624d\u53ef\u8fdb\u884c\u9274\u5b9a!";
    public static final String STR_UNIONLIB_MYUNION_LIB_VIEW="%U(\u654c)";
    public static final String STR_UNIONLIB_UNION_LIB_ADD_APPLY="\u7533\u8bf7\u52a0\u5165\u52bf\u529b";
    public static final String STR_UNIONLIB_UNION_LIB_VIEW="\u67e5\u770b\u52bf\u529b";
    public static final String STR_UNION_APPLY_HELP_APPLY="\u7533\u8bf7\u63f4\u519b";
    public static final String STR_UNION_CHANGE="\u8f6c\u8ba9\u76df\u4e3b";
    /**
     * There is a space between %U and the parenthesis here and in the next string, but none in
     * STR_UNIONLIB_MYUNION_LIB_VIEW.
     */
    public static final String STR_UNION_COUNTRY_ASSAULT="%U (\u653b)";
    public static final String STR_UNION_COUNTRY_GARRISON="%U (\u5b88)";
    public static final String STR_UNION_KICK_OUT_MENBER="\u8e22\u51fa\u52bf\u529b";
    public static final String STR_UNION_LEAVE="\u79bb\u5f00\u52bf\u529b";
    public static final String STR_UNIT_PRICE="\u5355\u4ef7";
    public static final String STR_UNLIMITED="\u65e0\u9650\u5236";
    public static final String STR_UNPARTNER="\u4f60\u8fd8\u6ca1\u6709\u7ed3\u5a5a\uff01";
    /**
     * Colour markup here is "/c" plus six hex digits and a closing "/p". The trailing \n ends the
     * line, so this string and the one below can be joined one after another.
     */
    public static final String STR_UPDATE_LV_EXP="/cFFFF00\u7ecf\u9a8c%U/p\n";
    public static final String STR_UPDATE_LV_EXP2="/cFFFF00\u4f20\u5947\u7ecf\u9a8c%U/p\n";
    public static final String STR_UP_SHOP="\u4e0a\u67b6";
    public static final String STR_USE = "\u4f7f\u7528";
    /**
     * The "+1" and "+100" are fixed in the text rather than %U slots, so this message shows the
     * same amounts whatever is granted.
     */
    public static final String STR_USE_ITEM_COUNTRY_BOOK="\u60a8\u7684\u56fd\u5bb6\u6307\u4ee4\u4e66 +1\u3002\u4e2a\u4eba\u8d21\u732e\u5ea6 +100";
    public static final String STR_USE_ITEM_TITLE_INFO="\u83b7\u53d6\u65b0\u79f0\u53f7/c00FF00%U/p";
    /**
     * There are four %U slots. Two of them sit inside /cffff00 ... /p colour spans. The last is
     * followed directly by the letters "sp", with no space or separator after it.
     */
    public static final String STR_USE_LEARN_SKILL_ITEM_ADD="%U\u7684/cffff00%U/p\u7b49\u7ea7\u63d0\u5347\u81f3/cffff00%U/p\u7ea7,\u9700\u8981\u6d88\u8017%Usp,\u662f\u5426\u7ee7\u7eed?\n";
    /**
     * There are three %U slots. The second is inside a /cffff00 ... /p colour span, and the third
     * is followed directly by "sp".
     */
    public static final String STR_USE_LEARN_SKILL_ITEM_NEW="%U\u5c06\u4e60\u5f97\u65b0\u7684\u6280\u80fd/cffff00%U/p,\u9700\u8981\u6d88\u8017%Usp,\u662f\u5426\u7ee7\u7eed?\n";
    public static final String STR_USE_SUCCESS="\u4f7f\u7528\u6210\u529f";
    public static final String STR_VERIIFICATION_CODE="\u9a8c\u8bc1\u7801";
    public static final String STR_VERSION_CHECK="\u7248\u672c\u6821\u9a8c...";
    public static final String STR_VIEW_BATTLE_LIST="\u5207\u6362\u89c2\u6218";
    public static final String STR_VIEW_MAP_NEED_PORTAL_STONE="/cFFFF00(\u9700\u8981\u4f20\u9001\u77f3\u5934)/p";
    public static final String STR_VIP="VIP";
    public static final String STR_VIP_ACTIVATE="VIP\u6fc0\u6d3b";
    /**
     * The hex digits after /c appear in both upper and lower case in this class, for example
     * /c00ff00 here and /cFFFF00 elsewhere. There are three %U slots.
     */
    public static final String STR_VIP_ACTIVATE_INFO="\u6210\u4e3a%U\u53ef\u6fc0\u6d3b%U\u7cbe\u7075\u548c\u4eab\u53d7\u5404\u79cd\u4e13\u53d7\u7279\u6743\u3002%U\u7279\u6743\u5bf9\u8d26\u53f7\u4e0b/c00ff00\u6240\u6709\u89d2\u8272/p\u751f\u6548\u3002";
    public static final String STR_VIP_ACTIVATE_SUCCEE="\u6210\u529f\u6fc0\u6d3b\uff1a\u60a8\u5df2\u6210\u529f\u6fc0\u6d3bVIP\uff0c\u83b7\u5f97VIP\u4e13\u4eab\u5c0a\u8d35\u7279\u6743\uff01";
    /**
     * There are two %U slots.
     */
    public static final String STR_VIP_ACTIVITYDATA_NOTVIP="\u60a8\u4e0d\u662f%U,\u65e0\u6cd5\u6267\u884c\u6b64\u64cd\u4f5c,\u662f\u5426\u9700\u8981\u5f00\u901a%U\u5c0a\u8d35\u7279\u6743\uff1f";
    public static final String STR_VIP_CAN_BUY="%U\u624d\u53ef\u8d2d\u4e70\n";
    public static final String STR_VIP_ITEM_INFO="\u53ea\u5bf9VIP\u6709\u6548";
    /**
     * There are four %U slots here. A /c00ff00 ... /p span sits between the last slot and the end
     * of the text.
     */
    public static final String STR_VIP_PAST_DUE_INFO="\u60a8\u7684%U\u7279\u6743\u5df2\u8fc7\u671f,\u7eed\u671f%U\u6743\u9650\uff0c\u53ef\u7ee7\u7eed\u4eab\u53d7%U\u5c0a\u8d35\u7279\u6743\uff01%U\u7279\u6743\u5bf9\u8d26\u53f7\u4e0b/c00ff00\u6240\u6709\u89d2\u8272/p\u751f\u6548\u3002";
    public static final String STR_VIP_PAY_ASK="\u7ee7\u7eed\u64cd\u4f5c\u60a8\u9700\u8981\u652f\u4ed8%U, \u662f\u5426\u786e\u8ba4\uff1f";
    public static final String STR_VIP_PRIVILEGE="VIP\u7279\u6743";
    public static final String STR_VIP_QUESTION_ANSWER_RIGHT="\u4f60\u5df2\u7b54\u4e2d/c00ff00%U/p\u9898";
    public static final String STR_VIP_QUESTION_ERROR="\u56de\u7b54\u9519\u8bef\uff01\n";
    public static final String STR_VIP_QUESTION_FINISH="\u60a8\u5df2\u7ecf\u7b54\u5b8c\u4eca\u5929\u7684\u6240\u6709\u9898\u76ee\uff0c\u8bf7\u660e\u5929\u518d\u6765\u3002";
    public static final String STR_VIP_QUESTION_MY_COUNT="\u4f60\u4eca\u5929\u8fd8\u6709%U\u6b21\u7b54\u9898\u673a\u4f1a";
    public static final String STR_VIP_QUESTION_PASS_ALL="\u606d\u559c\u60a8\u7b54\u5bf9\u4eca\u5929\u6240\u6709\u95ee\u9898\uff0c\u989d\u5916\u5956\u52b1\u5c06\u901a\u8fc7\u90ae\u4ef6\u4e0b\u53d1\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\uff01";
    public static final String STR_VIP_QUESTION_RIGHT="\u56de\u7b54\u6b63\u786e\uff01\n\u5f97\u5230 %U\n";
    public static final String STR_VIP_QUESTION_TITLE="\u8bf7\u9009\u62e9\u6b63\u786e\u7b54\u6848\uff1a\n";
    public static final String STR_VIP_RENEWAL="VIP\u7eed\u671f";
    /**
     * There are three %U slots. The text matches the STR_VIP_SHOP_RENEWAL string character for
     * character.
     */
    public static final String STR_VIP_RENEWAL_ASK="\u60a8\u7684%U\u7279\u6743\u5df2\u8fc7\u671f\uff0c\u7eed\u671f\u540e\u53ef\u7ee7\u7eed\u4eab\u53d7%U\u5c0a\u8d35\u7279\u6743\uff01\u662f\u5426\u8fdb\u884c%U\u7eed\u671f\uff1f";
    public static final String STR_VIP_RENEWAL_SUCCEE="\u6210\u529f\u7eed\u671f\uff1a\u60a8\u5df2\u6210\u529f\u7eed\u671fVIP\u6743\u9650\uff0c\u53ef\u7ee7\u7eed\u4eab\u53d7VIP\u5c0a\u8d35\u7279\u6743\uff01VIP\u7279\u6743\u5bf9\u8d26\u53f7\u4e0b/c00ff00\u6240\u6709\u89d2\u8272/p\u751f\u6548\u3002";
    public static final String STR_VIP_SELL_EQUIP="\u51fa\u552e\u88c5\u5907";
    public static final String STR_VIP_SELL_EQUIP_ASK="\u60a8\u786e\u5b9a\u8981\u51fa\u552e%U\u5417?";
    public static final String STR_VIP_SELL_EQUIP_INFO="\u5df2\u88c5\u5907\u7269\u54c1\u4e0d\u80fd\u51fa\u552e,\u8bf7\u5148\u5378\u4e0b\u88c5\u5907\uff01";
    public static final String STR_VIP_SELL_FAIL="\u51fa\u552e\u5931\u8d25";
    public static final String STR_VIP_SHOP_NOT_VIP="\u60a8\u8fd8\u4e0d\u662f%U\uff0c\u65e0\u6cd5\u8d2d\u4e70%U\u5546\u54c1\u3002\u662f\u5426\u9700\u8981\u5f00\u901a%U\u5c0a\u8d35\u7279\u6743\uff1f";
    public static final String STR_VIP_SHOP_RENEWAL="\u60a8\u7684%U\u7279\u6743\u5df2\u8fc7\u671f\uff0c\u7eed\u671f\u540e\u53ef\u7ee7\u7eed\u4eab\u53d7%U\u5c0a\u8d35\u7279\u6743\uff01\u662f\u5426\u8fdb\u884c%U\u7eed\u671f\uff1f";
    public static final String STR_VIP_STORAGE="VIP\u4ed3\u5e93";
    public static final String STR_VIP_STORAGE_SEE="\u67e5\u770b%U\u4ed3\u5e93";
    public static final String STR_VIP_STOREAGE_CNNONT_OPEN="\u60a8\u8fd8\u4e0d\u662f%U\uff0c\u65e0\u6cd5\u6253\u5f00%U\u4ed3\u5e93\u3002\u662f\u5426\u9700\u8981\u5f00\u901a%U\u5c0a\u8d35\u7279\u6743\uff1f";
    public static final String STR_VIP_TIME="\u60a8\u7684%U\u671f\u9650\u8fd8\u5269\u4e0b:%U";
    /**
     * There are three %U slots. A space follows the colon before the second slot, unlike
     * STR_VIP_TIME, which has none.
     */
    public static final String STR_VIP_TIME_INFO="\u60a8\u7684%U\u7279\u6743\u8fd8\u5269\u4e0b: %U,\u9009\u62e9\u7eed\u671f\u53ef\u5ef6\u957f%U\u4f7f\u7528\u65e5\u671f\u3002";
    public static final String STR_WAITING="\u7b49\u5f85\u4e2d...";
    public static final String STR_WAIT_NEXT_BATTLE="\u7b49\u5f85\u4e0b\u4e00\u573a\u6218\u6597...";
    public static final String STR_WAP_SCHEME="\u519b\u4e8b\u8c0b\u7565";
    public static final String STR_WARBUILD_DESTROY="\u5df2\u6467\u6bc1";
    /**
     * This string starts with a slot inside parentheses and ends with \n. It has four %U slots in
     * all, each of the last three on its own line.
     */
    public static final String STR_WARBUILD_GET_INFO="(%U\u7ea7)\n\u8010\u4e45\u5ea6\uff1a%U\n\u519b\u961f\uff1a%U\n\u58eb\u5175\uff1a%U\n";
    public static final String STR_WARBUILD_GET_POWER_DESC="\u5728%U\u7684%U\u4e0b\uff0c\u4f60\u7684%U";
    public static final String STR_WARBUILD_INFO="\u63cf\u8ff0:%U";
    public static final String STR_WARBUILD_INFO_DUR="%U  \u8010\u4e45\u5ea6:%U";
    /**
     * This string has nine %U slots, the most in this class. The first comes before the first
     * resource label with no line break. Each of the other eight follows a label and ends with \n,
     * so adding or removing a label changes how many values fill the remaining slots.
     */
    public static final String STR_WARBUILD_INFO_NEED="\u5347\u7ea7\u9700\u6c42:\n%U\u94c1\u77ff:%U\n\u6728\u6750:%U\n\u77f3\u6750:%U\n\u6307\u4ee4\u4e66:%U\n\u519b\u529b\u503c:%U\n\u7e41\u8363\u5ea6:%U\n\u519b\u8425\u7b49\u7ea7:%U\n\u571f\u5730:%U\n";
    public static final String STR_WARBUILD_TO_OTHER_ARMY_EFF="\u5bf9\u654c\u519b\u6548\u679c:%U";
    public static final String STR_WARBUILD_TO_OTHER_EFF="\u5bf9\u654c\u65b9\u6548\u679c:%U";
    public static final String STR_WARBUILD_TO_OUR_ARMY_EFF="\u5bf9\u6211\u519b\u6548\u679c:%U";
    public static final String STR_WARBUILD_TO_OUR_EFF="\u5bf9\u6211\u65b9\u6548\u679c:%U";
    public static final String STR_WARSTATUS_TAB_REPORT="\u56de\u5408\u6218\u51b5";
    public static final String STR_WAR_ADD_ARMY="\u52a0\u5165\u519b\u961f";
    public static final String STR_WAR_ARMY_LIST="\u6218\u573a\u519b\u961f";
    public static final String STR_WAR_ARMY_MENU="\u6211\u7684\u519b\u961f";
    public static final String STR_WAR_ARMY_SELECT="\u7b5b\u9009\u519b\u961f";
    public static final String STR_WAR_ARMY_TAB_READY_FAIL="\u9884\u5907\u519b\u52a0\u5165\u51fa\u6218\u519b\u540e\u624d\u53ef\u6218\u6597\uff01";
    public static final String STR_WAR_BUILD="%U\u5efa\u7b51";
    /**
     * These three requirement lines each end with \n after the /p that closes the red span. This
     * lets several of them be joined into one multi-line block.
     */
    public static final String STR_WAR_COMMAND_CAN_REQ_ARMY="\u519b\u529b\u503c\u8fd8\u5dee/cFF0000%U\u70b9/p\n";
    public static final String STR_WAR_COMMAND_CAN_REQ_BOOK="\u6307\u4ee4\u4e66\u8fd8\u5dee/cFF0000%U\u672c/p\n";
    public static final String STR_WAR_COMMAND_CAN_REQ_CAMP="\u519b\u8425\u7b49\u7ea7\u8fd8\u5dee/cFF0000%U\u7ea7/p\n";
    public static final String STR_WAR_COMMAND_DUR="\u8010\u4e45\u5ea6%U\u70b9";
    public static final String STR_WAR_COMMAND_GET_INFO_ROUND="\u6709\u6548\u56de\u5408\u6570:%U";
    public static final String STR_WAR_COMMAND_INFO_REQ_ARMY="\u519b\u529b\u503c%U  ";
    /**
     * The % straight after the second %U is followed by ')' rather than 'U', so it is a bare
     * percent sign in the text and not a third slot. The string has exactly two %U slots, the
     * second showing a value followed by a percent sign.
     */
    public static final String STR_WAR_COMMAND_INFO_REQ_ARMY_RT="\u519b\u529b\u503c%U(\u519b\u529b\u503c\u4e0a\u9650%U%)";
    public static final String STR_WAR_COMMAND_INFO_REQ_BOOK="\u6307\u4ee4\u4e66%U  ";
    public static final String STR_WAR_COMMAND_INFO_REQ_CAMP="\u519b\u8425%U\u7ea7";
    public static final String STR_WAR_COMMAND_LEVEL_INFO="%U(%U\u7ea7)";
    public static final String STR_WAR_DECLARE="\u5ba3\u6218";
    public static final String STR_WAR_EMBATTLE="\u89c6\u5bdf\u6218\u51b5";
    public static final String STR_WAR_INIT_FAIL="War\u521d\u59cb\u5316\u5931\u8d25";
    public static final String STR_WAR_MY_ARMY_NO_PLAYER="\u4f60\u8fd8\u6ca1\u6709\u5f00\u59cb\u7ec4\u961f\u5462\uff0c\u519b\u961f\u4e2d\u53ea\u6709\u4f60\u4e00\u4eba\uff01";
    public static final String STR_WAR_OPE_ARMY="\u53ea\u6709\u5c06\u519b\u6216\u5c06\u519b\u4ee5\u4e0a\u9636\u5c42\u624d\u80fd\u64cd\u4f5c\u519b\u961f";
    public static final String STR_WAR_OPE_COMMAND="\u53ea\u6709\u56fd\u738b\u8ddf\u5143\u5e05\u624d\u80fd\u4f7f\u7528\u8ba1\u8c0b";
    public static final String STR_WAR_QUIT_MENU="\u9000\u51fa\u6218\u573a";
    public static final String STR_WAR_SOLDIER_ARRAY="\u6218\u573a\u6392\u884c";
    public static final String STR_WAR_VIEW_COUNTRY_INFO="\u56fd\u5bb6\u4fe1\u606f";
    public static final String STR_WEL_WORLD_OL="\u6b22\u8fce\u6765\u5230\u4e16\u754cOL";
    public static final String STR_WEL_WORLD_OL_UC="\u6b22\u8fce\u6765\u5230\u82f1\u96c4\u56fd\u5ea6OL";
    public static final String STR_WORLD="\u4e16\u754c";
    public static final String STR_WORLD_CHAT_ROOM="\u804a\u5929\u5ba4";
    public static final String STR_WORLD_ITEM_ATTACH_WARN="\u8be5\u88c5\u5907\u4e0a\u6b21\u9576\u5d4c\u5931\u8d25\uff0c\u5982\u679c\u7ee7\u7eed\u9576\u5d4c\uff0c\u539f\u9576\u5d4c\u5c5e\u6027\u5c06\u6e05\u7a7a\uff0c\u91cd\u65b0\u8ba1\u7b97\uff01";
    public static final String STR_WORLD_SHOP="\u5546\u57ce";
    public static final String STR_WORLD_SIM="\u4e16";
    /**
     * The whole text is wrapped in a /cFF0000 ... /p span, with one %U slot inside the
     * parentheses.
     */
    public static final String STR_WORLD_USE_ITEM_INFO="/cFF0000\u5df2\u4f7f\u7528(\u5269%U)/p";
    public static final String STR_WRITE="\u5199\u4fe1";
    public static final String STR_YES="\u662f";

    /**
     * The integer identifiers are listed alphabetically by name, so their values are in no numeric
     * order and have gaps. No two values in this list are equal. A new entry needs a value not
     * already used here.
     */
    public static final int TI_ACCEPT = 172;
    public static final int TI_ACCEPT_MISSION = 27;
    public static final int TI_ACTIVATE = 212;
    public static final int TI_ADD_BLACK = 127;
    public static final int TI_ADJUST_JOB = 198;
    public static final int TI_ADUST_PRICE = 97;
    public static final int TI_APPRENTICE = 207;
    public static final int TI_ARMY_DELETE = 200;
    public static final int TI_ATTACK = 89;
    public static final int TI_ATTR_SET = 139;
    public static final int TI_AUTO = 92;
    public static final int TI_AUTO_FIGHT = 158;
    public static final int TI_AUTO_RELEASE = 11;
    public static final int TI_BACK = 4;
    public static final int TI_BACK_COMPARE = 9;
    public static final int TI_BACK_SELECT = 122;
    public static final int TI_BAG = 168;
    public static final int TI_BAG_FULL = 33;
    public static final int TI_BATTLE_NO_SKILL = 41;
    public static final int TI_BECOME_KING = 199;
    public static final int TI_BEFORE = 176;
    public static final int TI_BIND = 132;
    public static final int TI_BIND_EMAIL = 189;
    public static final int TI_BIND_PHONE = 188;
    public static final int TI_BLACK_LIST = 130;
    public static final int TI_BUILD = 142;
    public static final int TI_BUY_LIST = 119;
    public static final int TI_BUY_MERCENARY = 80;
    public static final int TI_BUY_PLAYER = 201;
    public static final int TI_CANCEL_HANG_SELL = 118;
    public static final int TI_CANCEL_ORDER = 124;
    public static final int TI_CANTACT_SELLER = 206;
    public static final int TI_CARD_VIEW = 208;
    public static final int TI_CHALLENGE = 215;
    public static final int TI_CHANGE_ATTRIBUTE = 153;
    public static final int TI_CHANGE_LEADER = 21;
    public static final int TI_CHANGE_NAME = 133;
    /**
     * The five channel identifiers are 108 to 112 with no gaps, but their alphabetical order is
     * country, map, player, team, world. This differs from their numeric order of world, map,
     * country, team, player.
     */
    public static final int TI_CHANNEL_COUNTRY = 110;
    public static final int TI_CHANNEL_MAP = 109;
    public static final int TI_CHANNEL_PLAYER = 112;
    public static final int TI_CHANNEL_TEAM = 111;
    public static final int TI_CHANNEL_WORLD = 108;
    public static final int TI_CHAT = 34;
    public static final int TI_CHATMSG_COUNTRY = 104;
};
