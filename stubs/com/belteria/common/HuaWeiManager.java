package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the Huawei channel's sign-in and billing SDK, which can't be had here: the
 * channel is off.
 */
public class HuaWeiManager
{
    public static final boolean isHuaWeiManager = false;

    public static void initSDK(Activity activity)
    {
    }

    public static void onResume()
    {
    }

    public static void onPause()
    {
    }

    public static void onDestory()
    {
    }
}
