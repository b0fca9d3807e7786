package com.belteria.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the JiFeng channel's billing SDK, which can't be had here: nothing is ever paid.
 */
public class JiFengGameManager
{
    public static void init(Activity activity)
    {
    }

    public static void doDealPay(int requestCode, int resultCode, Intent data)
    {
    }

    public static void doDealCharge(int requestCode, int resultCode, Intent data)
    {
    }
}
