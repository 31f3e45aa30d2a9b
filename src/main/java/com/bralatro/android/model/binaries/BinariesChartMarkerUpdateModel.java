/*
 * Observer of chart marker data. It passes each value it sends to a listener through that
 * listener's chart marker changed callback.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.listeners.binaries.BinariesChartMarkerUpdateListener;

public class BinariesChartMarkerUpdateModel extends GenericVariableObserver<BinariesChartMarkerUpdateListener, BinariesChartMarkerDataModel> {

    @Override
    void sendMessage(BinariesChartMarkerUpdateListener listener, BinariesChartMarkerDataModel value) {
        listener.binariesChartMarkerChangedEvent(value);
    }

}
