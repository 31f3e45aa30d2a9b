/*
 * Listener handed the nested SelectedDirectionUpdateData of BinariesSelectedDirectionUpdateModel
 * each time the selected direction changes.
 */
package com.bralatro.android.listeners.binaries;

import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;

public interface BinariesDirectionUpdateListener {
    void binariesSelectedDirectionChangedEvent(BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData selectedDirectionUpdateData);
}
