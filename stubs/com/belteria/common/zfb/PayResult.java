package com.belteria.common.zfb;

/**
 * Stand-in for the Alipay payment SDK's result, which can't be had here: its status is never the
 * success code "9000".
 */
public class PayResult
{
    private String result;

    public PayResult(String rawResult)
    {
        result = rawResult;
    }

    public String getResult()
    {
        return result;
    }

    public String getResultStatus()
    {
        return "";
    }
}
