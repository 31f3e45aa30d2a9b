/*
 * Listener handed the selected-strike data model each time the selected strike changes.
 */
package com.bralatro.android.listeners.binaries;

import com.bralatro.android.model.BinariesSelectedStrikeDataModel;

public interface BinariesSelectedStrikeUpdateListener {
    void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel binariesSelectedStrikeDataModel);
}
