package com.belteria.common;

/**
 * Stand-in for the mobile operator's MM billing SDK's order record, which can't be had here:
 * only the fields Tool keeps.
 */
public class MMBill
{
    public int defineid;
    public String orderid;
}
