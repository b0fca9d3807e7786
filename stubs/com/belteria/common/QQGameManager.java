package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the QQ channel's sign-in SDK, which can't be had here: no one is ever signed in.
 */
public class QQGameManager
{
    public static void checkQQLogin(Activity activity)
    {
    }

    public static void onDestroy()
    {
    }
}
