/*
 * Sorts open orders by how far, in percent, the market price is from each order's trigger price,
 * nearest first, using the given OpenOrderHelper for the distance. Null orders, and orders whose
 * distance cannot be computed, sort ahead of all others.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider;

import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OpenOrderHelper;

import java.math.BigDecimal;
import java.util.Comparator;

public class OpenOrderTriggerDistanceComparator implements Comparator<OpenOrder> {
    private final int O_EQUAL = 0;
    private final int O2_FIRST = 1;
    private final int O1_FIRST = -1;
    private OpenOrderHelper helper;
    public OpenOrderTriggerDistanceComparator(OpenOrderHelper helper) {
        this.helper = helper;
    }

    @Override
    public int compare(OpenOrder o1, OpenOrder o2) {
        if (o1 == null && o2 == null) {
            return O_EQUAL;
        } else if (o1 == null) {
            // A null o1 sorts before o2, so null orders come first.
            return O1_FIRST;
        } else if (o2 == null) {
            return O2_FIRST;
        }


        final BigDecimal o1Distance = helper.getTriggerDistanceInPercent(o1);
        final BigDecimal o2Distance = helper.getTriggerDistanceInPercent(o2);

        // The helper returns null when the product's price is not ready, so such orders are
        // treated like null orders and sort first.
        if (o1Distance == null && o2Distance == null) {
            return O_EQUAL;
        } else if (o1Distance == null) {
            return O1_FIRST;
        } else if (o2Distance == null) {
            return O2_FIRST;
        }

        // Ascending comparison: with distances 0.50 and 1.20 the result is negative, so the closer
        // order comes first.
        return o1Distance.compareTo(o2Distance);
    }

}
