package com.hz.uc;

/**
 * Stand-in for the UC card-payment service, which can't be had here: nothing is ever paid.
 */
public class HttpClient
{
    /** Returns false: nothing is paid. */
    public static boolean doPay(String payUrl, String linkId, String cardNo, String cardPass,
            int count, int opeType)
    {
        return false;
    }
}
