/*
 * Chooses the row control by view type: type 1 gets a TradeSectionControl, every other type a
 * PositionSubSummaryControl, both created with null attributes.
 */
package com.bralatro.android.controls;

import android.content.Context;

public class TradeSectionControlFactory {
    private static final int CHILD_TYPE_TRANSACTION = 1;

    public ITradeSectionControl create(Context context, int viewType) {
        switch (viewType) {
            case CHILD_TYPE_TRANSACTION:
                return new TradeSectionControl(context, null);
        }

        return new PositionSubSummaryControl(context, null);
    }
}
