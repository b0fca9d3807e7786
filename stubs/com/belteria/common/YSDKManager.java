package com.belteria.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the YSDK channel's sign-in SDK, which can't be had here: the channel is off.
 */
public class YSDKManager
{
    public static final boolean isYSDK = false;

    public static void doInit(Activity activity)
    {
    }

    public static void doOnResume()
    {
    }

    public static void doOnPause()
    {
    }

    public static void doOnStop()
    {
    }

    public static void doOnRestart()
    {
    }

    public static void doOnDestroy()
    {
    }

    public static void onNewIntent(Intent intent)
    {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
