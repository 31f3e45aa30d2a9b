/*
 * Tablet activity that mounts the standard order ticket fragment from the factory in the right
 * pane and closes itself on up navigation.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderTicketFragmentTabletActivity extends OrderBaseActivityTabletFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ticketFragment = OrderTicketFragmentFactory.instance.createFragment(Activities.ORDER_TICKET).fragment();
        addRootRightFragment(ticketFragment, "INITIAL_TICKET_FRAGMENT_STATE");
    }
    
    @Override
    protected void onUpPressed() {
        super.onUpPressed();

        // The base class handles the up press first; finish then closes this activity.
        finish();
    }
    
}
