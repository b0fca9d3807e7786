/*
 * Plain data holder for one craftsman entry, with public fields for id, name, description, price
 * and open state.
 */
package com.hz.core;

public class Craftsman {
   public String desc;
   public byte id;
   public boolean isOpen;
   public String name;
   public int price;
}
