/*
 * Tablet activity that, once the base setup has run, mounts the modify-order ticket fragment from
 * the factory as the right pane's root fragment.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderModifyFragmentTabletActivity extends OrderBaseActivityTabletFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ticketFragment = OrderTicketFragmentFactory.instance.createFragment(Activities.MODIFY_ORDER).fragment();
        addRootRightFragment(ticketFragment, "INITIAL_TICKET_FRAGMENT_STATE");
    }
}
