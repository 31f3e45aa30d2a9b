/*
 * Observable holder for the current BinariesTicketTypeModel, delivering each change to
 * binariesTicketTypeChangedEvent.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.listeners.binaries.BinariesTicketTypeModelListener;

public class BinariesTicketTypeOrdersModel extends GenericVariableObserver<BinariesTicketTypeModelListener, BinariesTicketTypeModel> {

    @Override
    void sendMessage(BinariesTicketTypeModelListener obj, BinariesTicketTypeModel item) {
        obj.binariesTicketTypeChangedEvent(item);
    }
}
