/*
 * Listener handed the new chart marker data model each time the marker changes.
 */
package com.bralatro.android.listeners.binaries;

import com.bralatro.android.model.binaries.BinariesChartMarkerDataModel;

public interface BinariesChartMarkerUpdateListener {
    void binariesChartMarkerChangedEvent(BinariesChartMarkerDataModel chartMarkerDataModel);
}
