/*
 * Listener handed an IBinaryPosition whenever a binary position update is reported.
 */
package com.bralatro.android.listeners.binaries;

import com.bralatro.orders.binary.model.IBinaryPosition;

public interface BinariesPositionUpdateListener {
    void binaryPositionUpdated(IBinaryPosition iBinaryPositionOpt);
}
