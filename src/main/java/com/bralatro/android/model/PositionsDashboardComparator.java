/*
 * Orders positions by size of profit or loss, largest absolute value first, so -50 precedes 30;
 * positions without a profit/loss value go last and tie among themselves.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.Position;

import java.util.Comparator;

public class PositionsDashboardComparator implements Comparator<Position> {

    @Override
    public int compare(Position position1, Position position2) {
        if (position1.getProfitLoss() == null) {
            if (position2.getProfitLoss() == null) {
                return 0;
            }
            return 1;
        }
        if (position2.getProfitLoss() == null) {
            return -1;
        }

        return position2.getProfitLoss().abs().compareTo(position1.getProfitLoss().abs());
    }
}
