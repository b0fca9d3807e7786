package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the Liebao channel's sign-in SDK, which can't be had here: no one is ever signed in.
 */
public class LiebaoManager
{
    public static void checkLiebaoLogining(Activity activity)
    {
    }
}
