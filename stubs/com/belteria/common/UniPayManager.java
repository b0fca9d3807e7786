package com.belteria.common;

/**
 * Stand-in for the unicom operator's billing SDK, which can't be had here: it starts nothing.
 */
public class UniPayManager
{
    public static void initSDK()
    {
    }
}
