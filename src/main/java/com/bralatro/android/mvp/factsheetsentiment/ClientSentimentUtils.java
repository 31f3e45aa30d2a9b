/*
 * Shared helpers for the sentiment graphs: one picks whether a graph shows its long side from the
 * first usable percentage, the other turns a missing percentage into -1.
 */
package com.bralatro.android.mvp.factsheetsentiment;

import com.bralatro.android.model.product.ClientSentimentDataModel;

public class ClientSentimentUtils {

    /**
     * Queries the model up to four times: the top-data call, then the all-data call, first with
     * the third argument false and then true, stopping at the first value that is neither null nor
     * -1. With both flags false no query runs and the previous result is returned.
     */
    public boolean getIsLong(boolean showAllData, boolean showTopData, boolean isPositions, ClientSentimentDataModel dataModel, boolean previousIsPositionsLong) {
        Integer isPositionLongPercent = null;

        if (showTopData) {
            isPositionLongPercent = dataModel.getValue(false, isPositions, false);
        }

        if (showAllData && (isPositionLongPercent == null || isPositionLongPercent == -1)) {
            isPositionLongPercent = dataModel.getValue(true, isPositions, false);
        }

        if (showTopData && (isPositionLongPercent == null || isPositionLongPercent == -1)) {
            isPositionLongPercent = dataModel.getValue(false, isPositions, true);
        }

        if (showAllData && (isPositionLongPercent == null || isPositionLongPercent == -1)) {
            isPositionLongPercent = dataModel.getValue(true, isPositions, true);
        }

        boolean isLong;

        if (isPositionLongPercent == null || isPositionLongPercent == -1) {
            isLong = previousIsPositionsLong;
        } else {
            // Example: 50 gives long, 49 gives short.
            isLong = isPositionLongPercent >= 50;
        }

        return isLong;
    }

    public int safeGetValue(Integer value) {
        // -1 is the no-data marker the graphs receive for hidden or missing series.
        return value == null ? -1 : value;
    }
}
