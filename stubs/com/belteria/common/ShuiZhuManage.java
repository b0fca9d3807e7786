package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the ShuiZhu channel's sign-in SDK, which can't be had here: no one is ever signed
 * in.
 */
public class ShuiZhuManage
{
    public static void checkUCLogin(Activity activity)
    {
    }
}
