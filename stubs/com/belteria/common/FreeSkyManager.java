package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for a billing SDK, which can't be had here: it starts nothing.
 */
public class FreeSkyManager
{
    public static void doInit(Activity activity)
    {
    }
}
