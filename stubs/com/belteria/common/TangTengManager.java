package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the TangTeng channel's sign-in SDK, which can't be had here: the channel is off.
 */
public class TangTengManager
{
    public static final boolean isTangTeng = false;

    public static void initSDK(Activity activity)
    {
    }

    public static void onResume()
    {
    }

    public static void onStop()
    {
    }

    public static void onDestroy()
    {
    }
}
