package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the UC channel's sign-in and billing SDK, which can't be had here. Its sign-in
 * stands aside (isLogin answers true, ischecklogin stays false), so the game's own account login,
 * which the game's server checks, runs; the SDK never initialises (isInit stays 0), so exit takes
 * the game's own confirmation; nothing is ever paid.
 */
public class UCGameManager
{
    /** 0 initialising, 1 ready, 2 failed. */
    public static int isInit = 0;
    public static boolean ischecklogin = false;
    public static boolean isLineLoginSuccess = false;
    public static boolean isOpenFunction = false;
    public static String ucsid = "";

    public static boolean isLogin()
    {
        return true;
    }

    public static String getUcCode()
    {
        return "";
    }

    public static void checkUCLogin(Activity activity)
    {
    }

    public static void login()
    {
    }

    public static void checkUCLogOut()
    {
    }

    public static void doExit()
    {
    }

    public static void doSubmitExtendData(String roleId, String roleName, String roleLevel,
            String zoneId, String zoneName)
    {
    }

    /** Returns false: nothing is paid. */
    public static boolean pay(String linkId, String cpOrderId, String extraInfo)
    {
        return false;
    }
}
