package com.brasanix.share.android.activity.helper;

import android.app.Activity;

/**
 * Stand-in for the share SDK, which can't be had here: nothing is shared.
 */
public class MCShareLaunchShareHelper
{
    public static void shareContentWithImageFile(String content, String imagePath, String url,
            String downloadUrl, Activity activity)
    {
    }
}
