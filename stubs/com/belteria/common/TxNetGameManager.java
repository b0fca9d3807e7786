package com.belteria.common;

/**
 * Stand-in for the Tencent channel's SDK, which can't be had here: PipActivity only holds a
 * reference to one, which stays null.
 */
public class TxNetGameManager
{
}
