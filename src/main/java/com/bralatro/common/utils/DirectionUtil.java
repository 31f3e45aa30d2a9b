/*
 * Turns a Direction into a sign for BigDecimal arithmetic: BUY gives 1, SELL gives -1, and any
 * other value, null included, gives 0.
 */
package com.bralatro.common.utils;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;

public class DirectionUtil {

    private DirectionUtil() { }

    public static BigDecimal getDirectionMultiplier(Direction direction) {
        if(direction == Direction.BUY){
            return BigDecimal.ONE;
        }
        else if (direction == Direction.SELL) {
            return BigDecimal.ONE.negate();
        }
        else{
            return BigDecimal.ZERO;
        }
    }
}
