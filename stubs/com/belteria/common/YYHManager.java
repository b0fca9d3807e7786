package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the YYH channel's sign-in SDK, which can't be had here: it starts nothing.
 */
public class YYHManager
{
    public static void initSDK(Activity activity)
    {
    }
}
