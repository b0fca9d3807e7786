/*
 * Callback for a result given as order id, amount and payway.
 */
package com.hz.sdkInterface;

public interface YouMiSDKInterface {
    void onResult(String orderid, int amount, String payway);
}
