/*
 * Keeps static login state for a platform sign-in, a stored code string and a flag telling whether
 * a login is in effect, alongside fixed identifiers for the game and its distribution channel. The
 * flag is recomputed only by setUcCode, so isLogin reports the code as it stood at the last such
 * call.
 */
package com.belteria.common;

import android.app.Activity;
import android.content.Intent;

public class UCGameManagerOld
{
    public static final boolean isUC = false;
    
    public static final String GAME_NAME = "英雄国度OL";
    public static final int CP_ID = 0;
    public static final int APP_ID = 0;
    public static final int GAME_ID = 0;
    public static final int SERVER_ID = 0;
    public static final String SECRET_KEY = "YOUR_SECRET_KEY"; 
    public static final int CHANNEL_ID = 2;  //渠道id

    private static Activity sContext = null;
    private static String ucCode = "";
    /**
     * Starts false and is changed only by setUcCode; isLogin returns it unchanged.
     */
    private static boolean isLogining = false;
    public static final String UC_TAB = "UCLog";
    
    public static boolean isLogin()
    {
        return isLogining;
    }
    
    public static String getUcCode()
    {
        return ucCode;
    }
    
    /**
     * 根据当前的ucCode更新登录状态，ucCode为空时视为未登录
     * 
     * @param data 
     * 
     */
    public static void setUcCode(final Intent data)
    {
        isLogining = true;
        // ucCode starts as an empty string, and a code such as "   " trims to empty, so in both
        // cases the flag ends up false.
        if (ucCode == null || ucCode.trim().equals(""))
        {
            isLogining = false;
        }
    }
    
    public static void checkUCLogin(Activity activity)
    {
    }
    
    public static void login()
    {   
    }
    
    public static int pay(UCListener listener,int uid,final String accessToken)
    {
    	return 0;
    }
}
