package com.belteria.common;

/**
 * Receives the result of a payment made through the channel's SDK.
 */
public interface UCListener
{
    public void submitPayResult(int amount, String cpOrderId, int payType);
}
