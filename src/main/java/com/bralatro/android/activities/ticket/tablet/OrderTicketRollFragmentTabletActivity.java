/*
 * Tablet activity that creates the ticket roll fragment directly and mounts it as the right pane's
 * root fragment.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketRollFragmentNative;

public class OrderTicketRollFragmentTabletActivity extends OrderBaseActivityTabletFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ticketFragment = new OrderTicketRollFragmentNative();
        addRootRightFragment(ticketFragment, "INITIAL_TICKET_FRAGMENT_STATE");
    }
}
