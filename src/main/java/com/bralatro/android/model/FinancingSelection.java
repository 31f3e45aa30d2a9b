/*
 * Integer codes for the financing choice: minimum 0, default 1, maximum 2.
 */
package com.bralatro.android.model;

public class FinancingSelection {
    public final static Integer FinancingMin = 0;
    public final static Integer FinancingDefault = 1;
    public final static Integer FinancingMax = 2;
}
