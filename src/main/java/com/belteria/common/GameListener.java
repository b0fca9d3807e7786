package com.belteria.common;

/**
 * What the host activity and the channel SDKs call on the game (GameCanvas), through
 * Tool.gameListener.
 */
public interface GameListener
{
    /** Whether the game has a UI of its own open that should take the Back key. */
    public boolean isHasUI();

    /** Hands the Back key to the game thread. */
    public void setAndroidBackListener();

    public void MSDKgetGold(String paydata);

    public void switchAccountBack();

    public void doLogin(String name, String password);

    public void doPay(int index, String param);

    public void doSinaPay(int payMoney, String tradeNumber, String userID);

    public void doEsrfingPay(String productCount, String productPrice, String productId,
            int productFixedPrice, int isFixed);
}
