/*
 * Integer codes for kinds of quantity designation; 0 means none was found, and no constant holds
 * 1.
 */
package com.bralatro.android.model;

public class Designator {

    public final static int NoDesignatorFound = 0;
    public final static int SBAmountPerPoint = 2;
    public final static int CFDUnits = 3;
    public final static int CFDAmount = 4;
    public final static int CFDBothQuantity = 5;

}
