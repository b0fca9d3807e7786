/*
 * Holds one pet seal entry's price, name, rate, type and linked pet.
 */
package com.hz.core;

import com.hz.actor.MyPet;

public class PetSeal {
	public byte        moneytype;
	public int         moneyvalue;
	public String      name;
	public int         rate;
	public int         type;
	public MyPet       pet;
}
