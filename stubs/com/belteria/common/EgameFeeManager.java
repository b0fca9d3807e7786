package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the telecom channel's billing SDK, which can't be had here: it starts nothing.
 */
public class EgameFeeManager
{
    public static void doInit(Activity activity)
    {
    }
}
