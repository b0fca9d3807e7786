package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the Lenovo channel's sign-in SDK, which can't be had here: the channel is off.
 */
public class LenovoManager
{
    public static final boolean isLenovo = false;

    public static void InitLennovoSDK(Activity activity)
    {
    }

    public static void logout()
    {
    }
}
