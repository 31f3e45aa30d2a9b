/*
 * Listener handed the ticket type model when the binaries ticket type changes.
 */
package com.bralatro.android.listeners.binaries;

import com.bralatro.android.model.binaries.BinariesTicketTypeModel;

public interface BinariesTicketTypeModelListener {
    void binariesTicketTypeChangedEvent(BinariesTicketTypeModel binariesTicketTypeModel);
}
