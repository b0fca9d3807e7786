package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the Xiaomi channel's sign-in SDK, which can't be had here: the channel is off.
 */
public class XiaoMiManager
{
    public static final boolean isXiaoMiManager = false;

    public static void checkLogin(Activity activity)
    {
    }

    public static void dondExit()
    {
    }
}
