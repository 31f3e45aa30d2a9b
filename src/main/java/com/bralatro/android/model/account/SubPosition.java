/*
 * Builds positions holding only those open trades of another position whose guaranteed-stop-loss
 * flag matches, optionally also by direction. The selected trades are the same objects as in the
 * source, and the flag used is stored on the result.
 */
package com.bralatro.android.model.account;

import com.bralatro.common.model.Direction;

public class SubPosition extends Position {
    protected boolean isGslo;

    public static SubPosition subPositionByFilteringPosition (Position originalPosition, boolean isGslo) {
        // A null position or trade list gives null instead of an empty sub-position.
        if (originalPosition == null || originalPosition.openTrades == null) {
            return null; // invalid input, return null
        }

        SubPosition newPosition = new SubPosition();
        for (OpenTrade trade : originalPosition.openTrades) {
            if (trade.isGuaranteedStopLoss() == isGslo) {
                newPosition.openTrades.add(trade);
            }
        }

        newPosition.isGslo = isGslo;

        return newPosition;
    }

    public boolean isGslo () {
        return isGslo;
    }

    public static SubPosition subPositionByFilteringPosition (Position position, boolean isGslo, Direction directionCheck) {
        SubPosition subPosition = new SubPosition();
        for (OpenTrade trade : position.openTrades) {
            // Directions match by constant name, so the trade's direction and the Direction
            // argument need not share a type.
            if (trade.isGuaranteedStopLoss() == isGslo && trade.getDirection().name().equals(directionCheck.name())) {
                subPosition.openTrades.add(trade);
            }
        }

        subPosition.isGslo = isGslo;

        return subPosition;
    }
}
