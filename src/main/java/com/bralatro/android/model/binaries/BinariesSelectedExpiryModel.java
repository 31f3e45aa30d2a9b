/*
 * Observable holder for the selected binary expiry; each new Date goes to
 * BinariesExpiryUpdateListener.binaryExpiryUpdated.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.listeners.binaries.BinariesExpiryUpdateListener;

import java.util.Date;

public class BinariesSelectedExpiryModel extends GenericVariableObserver<BinariesExpiryUpdateListener, Date> {

    @Override
    void sendMessage(BinariesExpiryUpdateListener obj, Date item) {
        obj.binaryExpiryUpdated(item);
    }
}
