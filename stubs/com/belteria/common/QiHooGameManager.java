package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the 360 channel's sign-in SDK, which can't be had here: it starts nothing.
 */
public class QiHooGameManager
{
    public static void Init(Activity activity)
    {
    }
}
