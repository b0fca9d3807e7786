package com.belteria.common;

import android.app.Activity;

/**
 * Stand-in for the Vivo channel's sign-in SDK, which can't be had here: the channel is off.
 */
public class VivoUnionGameManager
{
    public static final boolean isVIVO = false;

    public static void initSDK(Activity activity)
    {
    }
}
