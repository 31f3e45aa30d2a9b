/*
 * Tablet activity that mounts the close-order ticket fragment, built by the factory, as the root
 * of the right pane.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.os.Bundle;

import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderCloseFragmentTabletActivity extends OrderBaseActivityTabletFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ticketFragment = OrderTicketFragmentFactory.instance.createFragment(Activities.CLOSE_ORDER).fragment();
        addRootRightFragment(ticketFragment, "INITIAL_TICKET_FRAGMENT_STATE");
    }

    @Override
    protected boolean validateKeyDown(int keyCode) {
        // Each accepted key press first dispatches an event that clears the order ticket, then
        // reports the key as valid.
        eventDispatcher.dispatch(new ClearOrderTicketEvent());
        return true;
    }
}
