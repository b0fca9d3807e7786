package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the mobile operator's billing SDK, which can't be had here: it checks nothing.
 */
public class NewCmccManager
{
    public static void checkCmcc(Activity activity)
    {
    }
}
