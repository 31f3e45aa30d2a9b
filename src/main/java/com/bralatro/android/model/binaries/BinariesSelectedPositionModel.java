/*
 * Observable holder for the selected binary position; each update goes to binaryPositionUpdated,
 * and BinariesProductsModel keeps one instance.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.listeners.binaries.BinariesPositionUpdateListener;
import com.bralatro.orders.binary.model.IBinaryPosition;

public class BinariesSelectedPositionModel extends GenericVariableObserver<BinariesPositionUpdateListener, IBinaryPosition> {

    @Override
    void sendMessage(BinariesPositionUpdateListener obj, IBinaryPosition item) {
        obj.binaryPositionUpdated(item);
    }
}
