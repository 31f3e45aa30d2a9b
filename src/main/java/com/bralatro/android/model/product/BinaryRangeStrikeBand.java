/*
 * Immutable pair of start and end range integers; both are set once in the constructor, may be
 * null, and are not checked against each other.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;

public class BinaryRangeStrikeBand extends AModelObject  {

    private final Integer startRange;
    private final Integer endRange;


    public BinaryRangeStrikeBand(Integer startRange, Integer endRange) {
        this.startRange = startRange;
        this.endRange = endRange;
    }


    public Integer getEndRange() {
        return endRange;
    }

    public Integer getStartRange() {
        return startRange;
    }

}
