/*
 * Tablet activity that, after the base setup, asks the fragment factory for the cancel-order
 * ticket fragment and mounts it as the root of the right pane.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderCancelFragmentTabletActivity extends OrderBaseActivityTabletFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ticketFragment = OrderTicketFragmentFactory.instance.createFragment(Activities.CANCEL_ORDER).fragment();
        addRootRightFragment(ticketFragment, "INITIAL_TICKET_FRAGMENT_STATE");
    
    }

    @Override
    protected boolean validateKeyDown(int keyCode) {
        // Every key code passes validation here, and no event is sent first.
        return true;
    }
}
