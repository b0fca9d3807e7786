package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the Qxz channel's sign-in SDK, which can't be had here: the channel is off.
 */
public class QxzManager
{
    public static final boolean isQxzManager = false;

    public static void doInit(Activity activity)
    {
    }
}
