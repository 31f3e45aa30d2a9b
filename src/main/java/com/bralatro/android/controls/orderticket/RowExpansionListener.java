/*
 * Callback for a change in a row control's expansion state, with isExpanding true when the row
 * opens.
 */
package com.bralatro.android.controls.orderticket;

import com.bralatro.android.controls.IBaseOrderTicketRowControl;

public interface RowExpansionListener {
    void rowDidChangeExpansionState(IBaseOrderTicketRowControl control, boolean isExpanding);
}
