package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the 91 channel's sign-in and billing SDK, which can't be had here: no one is ever
 * signed in.
 */
public class NineOneGameManager
{
    public static void check91Login(Activity activity)
    {
    }

    public static void dondndPause()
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

    public static void doOnDestroy()
    {
    }

    public static void dondExit()
    {
    }
}
