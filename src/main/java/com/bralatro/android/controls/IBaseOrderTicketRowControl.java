/*
 * Contract for an order ticket row. The row exposes its view, reacts to ticket updates and change
 * events, and supports optional expansion, animated or not, with a RowExpansionListener. It also
 * receives level 2 visibility changes and its ticket fragment.
 */
package com.bralatro.android.controls;

import android.view.View;

import com.bralatro.android.controls.orderticket.RowExpansionListener;
import com.bralatro.android.fragments.ticket.OrderBaseFragmentNative;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public interface IBaseOrderTicketRowControl
{
    View getView();

    void orderTicketUpdated(IOrderTicketModel model);

    void orderTicketChangedEvent(BaseOrderModel model);

    boolean rowSupportsExpansion();

    boolean isExpanded();

    void setExpanded(boolean newExpanded);

    void setExpanded(boolean newExpanded, boolean animated);

    void toggleExpanded(boolean animated);

    void setExpansionListener(RowExpansionListener ec);

    void level2VisibilityChanged(int visibility);

    void setTicketFragment(OrderBaseFragmentNative tf);
}
