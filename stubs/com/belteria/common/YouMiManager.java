package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the YouMi billing SDK, which can't be had here: it starts nothing.
 */
public class YouMiManager
{
    public static void YouMiInit(Activity activity)
    {
    }

    public static void YouMiLogout()
    {
    }
}
