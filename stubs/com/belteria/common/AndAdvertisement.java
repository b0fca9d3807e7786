package com.belteria.common;

/**
 * Stand-in for the ad SDK's ad record, which can't be had here: only the fields Tool's ad table
 * and Advertisement use.
 */
public class AndAdvertisement
{
    public byte[] adImgData;
    public String adDesc;
    public String adUrl;
    public int adtype;
    public int adcpid;
    public int adscreen;
}
