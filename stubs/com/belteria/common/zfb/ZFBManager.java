package com.belteria.common.zfb;

/**
 * Stand-in for the Alipay payment SDK, which can't be had here: nothing is ever paid.
 */
public class ZFBManager
{
    /** Returns false: nothing is paid. */
    public static boolean doPay(String sigData)
    {
        return false;
    }
}
