/*
 * Impact levels as bit flags: All is 7, the combined bits of Low 1, Medium 2 and High 4.
 */
package com.bralatro.android.view.model;

public enum MarketImpact {
    None(0),
    Low(1),
    Medium(2),
    High(4),
    All(7);

    private int _value;

    MarketImpact(int value) { _value = value; }

    public int getValue(){
        return _value;
    }
}
